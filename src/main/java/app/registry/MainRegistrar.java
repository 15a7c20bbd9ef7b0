package app.registry;

/**
 * The "Main" component has no implementation in the tree yet: it stays unregistered, and
 * isComponentResolvable("Main") answers false.
 */
public final class MainRegistrar {
    public static void register() {
    }
}
