// Stands in for the office app's snapshot SDK log helper: writes a debug line to the Android log.
package snapshot;

import android.util.Log;

public final class AdapterCallback {
    private AdapterCallback() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
