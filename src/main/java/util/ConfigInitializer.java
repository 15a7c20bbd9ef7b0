package util;

import android.content.Context;
import android.util.Log;

/**
 * Logging for the version and configuration checks.
 */
public final class ConfigInitializer {
    private static final String TAG = "ConfigInitializer";

    private ConfigInitializer() {
    }

    /** Called in the system-core process only; its configuration comes from a vendor service, so this logs the start. */
    public static void init(Context context) {
        Log.i(TAG, "init " + context.getPackageName());
    }

    public static void logError(String message) {
        Log.e(TAG, message);
    }
}
