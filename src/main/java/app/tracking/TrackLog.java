/*
 * A logging facade over android.util.Log that prefixes every tag with OplusTrack- and takes
 * messages as suppliers. Verbose, debug and info are gated by the static enabled flag, and their
 * supplier is never called while it is false. Error and warn always log.
 */
package app.tracking;

import android.util.Log;

public class TrackLog {

    /**
     * Starts false, so only warn and error output appears until setEnabled(true) is called.
     */
    public static boolean enabled;

    public static void verbose(String tag, StringSupplier<String> message) {
        if (enabled) {
            Log.v("OplusTrack-" + tag, message.get());
        }
    }

    public static void debug(String tag, StringSupplier<String> message) {
        if (enabled) {
            Log.d("OplusTrack-" + tag, message.get());
        }
    }

    public static void info(String tag, StringSupplier<String> message) {
        if (enabled) {
            Log.i("OplusTrack-" + tag, message.get());
        }
    }

    public static void error(String tag, StringSupplier<String> message) {
        Log.e("OplusTrack-" + tag, message.get());
    }

    public static void warn(String tag, StringSupplier<String> message) {
        Log.w("OplusTrack-" + tag, message.get());
    }

    public static void setEnabled(boolean shouldEnable) {
        enabled = shouldEnable;
    }
}
