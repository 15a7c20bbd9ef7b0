package security.actions;

import java.security.PrivilegedAction;

/**
 * Class that wraps the actions of getting InputStream to named resource when
 * running in protected mode.
 */
public final class ResourceStreamAction implements PrivilegedAction {
    /**
     * @param name of resource to open stream to
     */
    public ResourceStreamAction(String name) {
        this.name = name;
    }

    /**
     * The name of ths stream to retrieve.
     */
    public final String name;

    /**
     * @see java.security.PrivilegedAction#run()
     */
    @Override
    public Object run() {
        ClassLoader threadCL = Thread.currentThread().getContextClassLoader();

        // Without a context loader, falls back to the system class loader. Either path returns
        // null when the resource is absent, and the caller must close any stream.
        if (threadCL != null) {
            return threadCL.getResourceAsStream(name);
        } else {
            return ClassLoader.getSystemResourceAsStream(name);
        }
    }
}
