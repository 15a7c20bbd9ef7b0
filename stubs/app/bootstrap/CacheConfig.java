// Stands in for the vendor system-core SDK's configuration holder: how many package entries the
// verifier caches (this build's own value), and (before Android S) the name of the system-core
// process, which a plain device does not have: null, so no process matches it.
package app.bootstrap;

public final class CacheConfig {
    public static int cacheSize = 32;

    private CacheConfig() {
    }

    public static String getProcessName() {
        return null;
    }
}
