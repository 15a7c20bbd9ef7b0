package app.registry;

/**
 * The "Provider" component has no implementation in the tree yet: it stays unregistered, and
 * isComponentResolvable("Provider") answers false.
 */
public final class ProviderRegistrar {
    public static void register() {
    }
}
