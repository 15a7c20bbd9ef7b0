package fonts;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Typefaces for the storage-size texts. No brand face ships with this build, so the platform sans
 * family stands in for it.
 */
public final class FontUtils {
    private FontUtils() {
    }

    public static Typeface getOplusSansTypeface(Context context) {
        return Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
    }

    public static Typeface getDefaultTypeface(int style) {
        return Typeface.defaultFromStyle(style);
    }
}
