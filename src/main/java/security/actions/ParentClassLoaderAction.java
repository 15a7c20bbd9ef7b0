package security.actions;

import java.security.PrivilegedAction;

import org.apache.commons.logging.impl.LogFactoryImpl;

/**
 * Class that wraps the ClassLoader.getParent()
 *         when running in protected mode.
 */
public class ParentClassLoaderAction implements PrivilegedAction {

    /** class loader for which the parent has to be found */
    public final ClassLoader classLoader;

    /**
     * The LogFactoryImpl argument is not kept; only the loader is stored.
     */
    public ParentClassLoaderAction(LogFactoryImpl impl, ClassLoader loader) {
        super();
        classLoader = loader;
    }

    /**
     * @see java.security.PrivilegedAction#run()
     */
    @Override
    public Object run() {
        // A null loader throws NullPointerException here. A null result means the parent is the
        // bootstrap loader.
        return (classLoader.getParent());
    }
}
