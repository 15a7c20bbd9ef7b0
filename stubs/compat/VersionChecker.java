// Stands in for the vendor compat library's version checks (package renamed compat): the Android
// level is the host's; a plain phone has neither the vendor properties class nor the vendor IPC.
package compat;

import android.os.Build;

public class VersionChecker {

    public static boolean isAndroidLOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    public static boolean isAndroidQOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean supportsOplusSystemProperties() {
        return false;
    }

    public static boolean supportsEponaCall() {
        return false;
    }
}
