package app.registry;

/**
 * No component action of the tree belongs to PcConnect.
 */
public final class PcConnectRegistrar {
    public static void register() {
    }
}
