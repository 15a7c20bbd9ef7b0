package app.util2;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DensityUtilsKt {
    public static final int dpToPx(Context context, int dpValue) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Truncates toward zero: 3 dp at density 1.5 gives 4.5, then 4 px.
        return (int) (((float) dpValue) * context.getResources().getDisplayMetrics().density);
    }
}
