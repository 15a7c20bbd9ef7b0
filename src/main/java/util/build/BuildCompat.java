package util.build;

import android.os.Build;

public final class BuildCompat {

    /**
     * <p>
     * is Android R
     * </p>
     */
    public static boolean isAndroidR() {
        // True on API 30 and every later level, not only on R itself.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
