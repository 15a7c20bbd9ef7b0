/*
 * Decides whether an empty-state view should show and shrinks its image on short screens. It uses
 * View visibility codes (0 visible, 8 gone) and dp values converted through DisplayUtil.
 */
package app.util2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.media2.DisplayUtil;
import app.resources.DimenIds;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewLayoutKt {
    public static final EmptyViewLayoutKt INSTANCE = new EmptyViewLayoutKt();

    public static final int visibilityFor(Context context, int minHeightPx, int containerHeightPx) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A container at least as tall as the minimum hides the view; otherwise the view shows
        // only when the minimum converts to more than 200 dp.
        if (containerHeightPx >= minHeightPx) {
            return 8;
        }
        if (DisplayUtil.pxToDp(context, minHeightPx) > 200) {
            return 0;
        }
        return 8;
    }

    public static int visibilityForWithDefaults(Context context, int minHeightPx, int containerHeightPx, int mask, Object marker) {
        // Bit 4 of mask replaces the container height with 0, so any positive minimum then fails
        // the first check in visibilityFor.
        return visibilityFor(context, minHeightPx, (mask & 4) != 0 ? 0 : containerHeightPx);
    }

    public static final void adjustEmptyImageSize(View view, int heightForEmpty, int rootHeight) {
        if (view != null) {
            int deviceHeightDp = DisplayUtil.pxToDp(view.getContext(), heightForEmpty);
            int rootHeightDp = DisplayUtil.pxToDp(view.getContext(), rootHeight);
            float scale = 1.0f;
            // Either value below its threshold scales both image sides to 60 percent; for example,
            // a 200 px width becomes 120.
            if (deviceHeightDp < 360 || rootHeightDp < 420) {
                scale = 0.6f;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = (int) (((float) view.getResources().getDimensionPixelSize(DimenIds.empty_content_img_width)) * scale);
            params.height = (int) (((float) view.getResources().getDimensionPixelSize(DimenIds.empty_content_img_height)) * scale);
            view.setLayoutParams(params);
        }
    }
}
