/*
 * Converts dp to pixels, rounding; at density 2.75, 16 dp gives 44 px.
 */
package display;

import android.content.Context;

public final class DisplayUtils {
    public static int dip2px(Context context, int dip) {
        return Math.round(dip * context.getResources().getDisplayMetrics().density);
    }
}
