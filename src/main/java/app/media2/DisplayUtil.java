/*
 * Converts between dp and pixel sizes using the screen density, reads a system ROM version number
 * by reflection, and rescales a TextView's pixel text size against the user's font scale.
 */
package app.media2;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import app.util2.FileLogger;

import com.oplus.util.OplusChangeTextUtil;

public class DisplayUtil {
    /**
     * Returns 0 when the build class or its method is absent or the call fails, and logs the
     * error; the static method is invoked with the class as a receiver that is ignored.
     */
    public static int getRomVersionCode() {
        int i = 0;
        try {
            Class<?> cls = Class.forName("com.color.os.ColorBuild");
            i = (Integer) cls.getDeclaredMethod("getColorOSVERSION").invoke(cls);
        } catch (Exception e) {
            FileLogger.errorWithTag("RomVersionUtil", "getRomVersionCode failed. error = " + e.getMessage());
        }
        return i;
    }

    public static int dpToPx(Context context, int i) {
        if (i == 0) {
            return 0;
        }
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) ((((float) i) * context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static int pxToDp(Context context, int i) {
        if (i == 0) {
            return 0;
        }
        // Same rounding in reverse, e.g. 28 px at density 2.75 gives about 10.18 + 0.5, which
        // truncates to 10.
        return (int) ((((float) i) / context.getResources().getDisplayMetrics().density) + 0.5f);
    }

    public static void adjustTextSize(Context context, TextView textView) {
        // Always passes level 3 to the size calculation.
        setSuitableTextSize(context, textView, 3);
    }

    public static void setSuitableTextSize(Context context, TextView textView, int i) {
        // The size is in pixels, matching getTextSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getSuitableFontSize(context, textView.getTextSize(), i));
    }

    public static float getSuitableFontSize(Context context, float f, int i) {
        return OplusChangeTextUtil.getSuitableFontSize(f, context.getResources().getConfiguration().fontScale, i);
    }
}
