package security.actions;

import java.security.PrivilegedAction;

import org.apache.commons.logging.impl.LogFactoryImpl;

/**
 * Privileged action that calls into LogFactoryImpl when running in protected mode.
 */
public final class GetLogFactoryAction implements PrivilegedAction {

    public GetLogFactoryAction() {
        super();
    }

    /**
     * @see java.security.PrivilegedAction#run()
     */
    @Override
    public Object run() {
        // When run through AccessController.doPrivileged, this call is checked against this
        // class's permissions only.
        return (LogFactoryImpl.access$000());
    }
}
