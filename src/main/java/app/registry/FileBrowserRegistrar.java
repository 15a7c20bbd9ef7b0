package app.registry;

/**
 * The "FileBrowser" component has no implementation in the tree yet: it stays unregistered, and
 * isComponentResolvable("FileBrowser") answers false.
 */
public final class FileBrowserRegistrar {
    public static void register() {
    }
}
