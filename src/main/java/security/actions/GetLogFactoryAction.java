package security.actions;

import java.security.PrivilegedAction;

/**
 * Privileged action that reads the current thread's context class loader (what commons-logging's
 * LogFactory.directGetContextClassLoader does) when running in protected mode.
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
        return (Thread.currentThread().getContextClassLoader());
    }
}
