package app.registry;

/**
 * No component of the tree is registered under a common name.
 */
public final class CommonRegistrar {
    public static void register() {
    }
}
