package app.util2;

import android.content.Intent;
import android.os.Build;

import app.resources.AppContext;

/**
 * Storage and platform checks. This build runs on stock Android, without the vendor MediaStore
 * (which keeps its rows in step with the files and has its own media types) or ace storage.
 */
public final class StorageFeature {
    private StorageFeature() {
    }

    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static boolean isAndroidROrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAtLeastR() {
        return isAndroidROrLater();
    }

    /** Android R and later: the no-media filter and the R flag set apply. */
    public static boolean isSupported() {
        return isAndroidROrLater();
    }

    /** From Android R, apps cannot read Android/data of other apps. */
    public static boolean isDataAccessLimited() {
        return isAndroidROrLater();
    }

    public static boolean isOplusStorage() {
        return false;
    }

    public static boolean isAceStorage() {
        return false;
    }

    /** With the vendor MediaStore its rows need no check that the file exists. */
    public static boolean isEnabled() {
        return isOplusStorage();
    }

    public static boolean isExistCheckSkipped() {
        return isOplusStorage();
    }

    /** True when some app answers the boot registration statement page. */
    public static boolean isStatementPageSupported() {
        Intent intent = new Intent("com.oplus.bootreg.activity.statementpage").setPackage("com.coloros.bootreg");
        return AppContext.getContext().getPackageManager().resolveActivity(intent, 0) != null;
    }
}
