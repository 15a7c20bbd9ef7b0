/*
 * Caches two list scroll-choice offsets, read from dimension resources on first request, in static
 * fields shared by every caller.
 */
package app.dragdrop;

import android.content.Context;

import app.resources.DimenIds;

public final class ScrollChoiceOffsets {
    public static final ScrollChoiceOffsets INSTANCE = new ScrollChoiceOffsets();
    public static int leftOffset = -1;
    public static int rightOffset = -1;

    public final int getLeftOffset(Context context) {
        // -1 means not yet loaded; with a null context, the cached value, or -1 if none, is
        // returned unchanged.
        if (context != null && leftOffset == -1) {
            leftOffset = context.getResources().getDimensionPixelOffset(DimenIds.coui_listview_scrollchoice_left_offset);
        }
        return leftOffset;
    }

    public final int getRightOffset(Context context) {
        if (context != null && rightOffset == -1) {
            rightOffset = context.getResources().getDimensionPixelOffset(DimenIds.coui_listview_scrollchoice_right_offset);
        }
        return rightOffset;
    }
}
