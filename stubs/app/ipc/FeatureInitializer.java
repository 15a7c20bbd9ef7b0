// Stands in for the vendor system-core SDK's feature set-up, run once inside the system-core
// process. A plain device has no vendor features to set up, so there is nothing to do.
package app.ipc;

public final class FeatureInitializer {
    private FeatureInitializer() {
    }

    public static void initialize() {
    }
}
