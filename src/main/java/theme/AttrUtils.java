package theme;

import android.content.Context;
import android.content.res.TypedArray;

/**
 * Reads theme attributes of a context.
 */
public final class AttrUtils {
    private AttrUtils() {
    }

    /** The colour the context's theme gives the attribute; 0 when the theme does not set it. */
    public static int getAttrColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
