package app.registry;

/**
 * No component action of the tree belongs to LorlaNor.
 */
public final class LorlaNorRegistrar {
    public static void register() {
    }
}
