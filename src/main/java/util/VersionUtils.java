/*
 * Runtime platform checks: a vendor OS version query that falls back to false on any error, and an
 * Android 12 (S) SDK check.
 */
package util;

import android.os.Build;

import com.oplus.os.OplusBuild;

public class VersionUtils {

    public static boolean isOplusOsAtLeast22() {
        try {
            return OplusBuild.getOplusOSVERSION() >= 22;
        } catch (Throwable th) {
            ConfigInitializer.logError("Get OsVersion Exception : " + th.toString());
            return false;
        }
    }

    public static boolean isAndroidSOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
