// Stand-in for the vendor cross-device connect library's helper: on a plain phone no cast app is
// installed and no touch comes from a PC or pad over UIBC, so every event is a local one.
package app.common;

import android.content.Context;
import android.view.MotionEvent;

public final class CommonUtil {
    private CommonUtil() {
    }

    /** The cast app's version code; 0 when it is not installed. */
    public static long getCastAppVersionCode(Context context) {
        return 0L;
    }

    /** Whether the event came over a UIBC link the cast app of that version supports. */
    public static boolean isSupportedTouchEvent(int castVersion, MotionEvent event) {
        return castVersion > 0 && event != null && getUibcDeviceType(event) != null;
    }

    /** The kind of remote device that sent the event ("PC_UIBC", "PAD_UIBC"); null for a local touch. */
    public static String getUibcDeviceType(MotionEvent event) {
        return null;
    }
}
