/*
 * Converts dp values to pixels and reads the album grid spacing from dimension resources.
 */
package app.util2;

import android.content.Context;

import app.resources.DimenIds;

import kotlin.jvm.internal.Intrinsics;

public final class DensityUtilsKt {
    public static final int dpToPx(Context context, int dpValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The product is truncated toward zero, not rounded: 10 dp at density 2.75 gives 27.5,
        // returned as 27.
        return (int) (((float) dpValue) * context.getResources().getDisplayMetrics().density);
    }

    /** Gap between grid items, in px: the album grid's spacing. */
    public static final int getItemSpacing(Context context) {
        return context.getResources().getDimensionPixelSize(DimenIds.album_grid_space);
    }
}
