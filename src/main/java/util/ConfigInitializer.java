package util;

import android.util.Log;

/**
 * Logging for the version and configuration checks.
 */
public final class ConfigInitializer {
    private static final String TAG = "ConfigInitializer";

    private ConfigInitializer() {
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
