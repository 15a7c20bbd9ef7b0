package security.actions;

import java.security.PrivilegedAction;

/**
 * Class that wraps the actions of getting at system properties when running
 * in protected mode
 */
public final class SystemPropertyAction implements PrivilegedAction {

    /**
     * @param name of the system property to be retrieved
     * @param defaultValue value returned when the property is not set
     */
    public SystemPropertyAction(String name, String defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    /**
     * The name of the system property to retrieve.
     */
    public final String name;

    /**
     * The default value to use
     */
    public final String defaultValue;

    /**
     * @see java.security.PrivilegedAction#run()
     */
    @Override
    public Object run() {
        // Yields defaultValue, which may be null, when the property is unset. A null name throws
        // NullPointerException and an empty name throws IllegalArgumentException.
        return System.getProperty(name, defaultValue);
    }
}
