package tracker;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;

/**
 * Follows which screen is in front: resume marks the screen and its start time, pause logs how
 * long it was shown.
 */
public final class OtrackConfigTracker {
    private static final String TAG = "OtrackConfigTracker";
    private static String page;
    private static long resumedAt;

    private OtrackConfigTracker() {
    }

    public static void resume(Activity activity) {
        page = activity.getClass().getName();
        resumedAt = SystemClock.elapsedRealtime();
    }

    public static void pause(Activity activity) {
        if (activity.getClass().getName().equals(page)) {
            Log.d(TAG, page + " shown for " + (SystemClock.elapsedRealtime() - resumedAt) + " ms");
            page = null;
        }
    }
}
