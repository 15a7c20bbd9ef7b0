// Stand-in for the vendor cross-device connect library's helper. A PC or pad cast to the phone over
// the cast app's link sends its touches as UIBC input; on this host the cast app is the package
// CAST_PACKAGE in the host's PackageManager, and a touch from a mouse is the connected PC's.
package app.common;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.InputDevice;
import android.view.MotionEvent;

public final class CommonUtil {
    /** The cast app's package, as this stand-in names it. */
    public static final String CAST_PACKAGE = "com.oplus.cast";

    private CommonUtil() {
    }

    /** The cast app's version code; 0 when it is not installed. */
    public static long getCastAppVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(CAST_PACKAGE, 0).getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /** Whether the event came over a UIBC link the cast app of that version supports. */
    public static boolean isSupportedTouchEvent(int castVersion, MotionEvent event) {
        return castVersion > 0 && event != null && getUibcDeviceType(event) != null;
    }

    /** The kind of remote device that sent the event: "PC_UIBC" for a mouse's; null for a local touch. */
    public static String getUibcDeviceType(MotionEvent event) {
        return event.isFromSource(InputDevice.SOURCE_MOUSE) ? "PC_UIBC" : null;
    }
}
