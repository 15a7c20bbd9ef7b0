/*
 * Static wrappers over android.util.Log that prefix every tag with a fixed marker and drop
 * messages below a global threshold. The threshold uses the Log priority numbers (2 verbose, 3
 * debug, 4 info, 5 warn, 6 error), and each call logs only when sLogLevel is at most its own
 * priority.
 */
package app.util2;

import android.text.TextUtils;
import android.util.Log;

import app.flags.PropertyCompat;

public class FileLogger {
    /**
     * Public and mutable, so any caller can change filtering for the whole process after the
     * static initializer sets it.
     */
    public static int sLogLevel;

    static {
        // Everything is logged when PropertyCompat.isOplusDevice() is true; otherwise only warnings
        // and errors are logged.
        sLogLevel = 2;
        if (!PropertyCompat.isOplusDevice()) {
            sLogLevel = 5;
        }
    }

    public static void verbose(String msg) {
        if (sLogLevel <= 2) {
            // Untagged variants log under the bare prefix; tagged variants append the caller's tag
            // to it.
            Log.v("FileManager::", orPlaceholder(msg));
        }
    }

    public static void verboseWithTag(String tag, String msg) {
        if (sLogLevel <= 2) {
            Log.v("FileManager::" + tag, orPlaceholder(msg));
        }
    }

    public static void debug(String msg) {
        if (sLogLevel <= 3) {
            Log.d("FileManager::", orPlaceholder(msg));
        }
    }

    public static void debugWithTag(String tag, String msg) {
        if (sLogLevel <= 3) {
            Log.d("FileManager::" + tag, orPlaceholder(msg));
        }
    }

    public static void infoWithTag(String tag, String msg) {
        if (sLogLevel <= 4) {
            Log.i("FileManager::" + tag, orPlaceholder(msg));
        }
    }

    public static void warn(String msg) {
        if (sLogLevel <= 5) {
            Log.w("FileManager::", orPlaceholder(msg));
        }
    }

    public static void warnWithTag(String tag, String msg) {
        if (sLogLevel <= 5) {
            Log.w("FileManager::" + tag, orPlaceholder(msg));
        }
    }

    public static void warnWithThrowable(String tag, String msg, Throwable tr) {
        if (sLogLevel <= 5) {
            Log.w("FileManager::" + tag, orPlaceholder(msg), tr);
        }
    }

    public static void error(String msg) {
        if (sLogLevel <= 6) {
            Log.e("FileManager::", orPlaceholder(msg));
        }
    }

    public static void errorWithTag(String tag, String msg) {
        if (sLogLevel <= 6) {
            Log.e("FileManager::" + tag, orPlaceholder(msg));
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        if (sLogLevel <= 6) {
            Log.e("FileManager::" + tag, orPlaceholder(msg), tr);
        }
    }

    /**
     * Replaces a null or empty message with a fixed placeholder text; any other text passes
     * through unchanged.
     */
    public static String orPlaceholder(String message) {
        return TextUtils.isEmpty(message) ? "null or empty" : message;
    }
}
