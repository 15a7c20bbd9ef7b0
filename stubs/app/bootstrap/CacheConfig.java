// Stands in for the vendor system-core SDK's configuration holder: how many package entries the
// verifier caches, and (before Android S) the name of the system-core process. These are this
// build's own values; a plain device has no vendor configuration to read them from.
package app.bootstrap;

public final class CacheConfig {
    public static int cacheSize = 32;

    private CacheConfig() {
    }

    public static String getProcessName() {
        return "com.oplus.systemcore";
    }
}
