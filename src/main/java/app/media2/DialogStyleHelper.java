/*
 * Chooses a dialog's gravity and animation style from whether the smallest screen width is at
 * least 480dp and whether an anchor view is given. The mask overloads clear arguments for set
 * bits, then delegate.
 */
package app.media2;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import app.resources.R;

import kotlin.jvm.internal.Intrinsics;

public final class DialogStyleHelper {

    public static final boolean isLargeScreen(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        return context.getResources().getConfiguration().smallestScreenWidthDp >= 480;
    }

    public static final int getDialogGravity(Context context,
            View anchor) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Large screen with anchor gives TOP|LEFT, large without anchor CENTER, any smaller screen
        // BOTTOM whatever the anchor.
        return isLargeScreen(context) ? anchor != null ? Gravity.TOP | Gravity.LEFT
                : Gravity.CENTER : Gravity.BOTTOM;
    }

    public static int getDialogGravity(Context context, View anchor, int mask, Object arg) {
        if ((mask & 2) != 0) {
            anchor = null;
        }

        return getDialogGravity(context, anchor);
    }

    public static final int getDialogAnimationStyle(Context context, boolean multiChoice,
            View anchor) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Multi-choice without an anchor takes the auto-keyboard style on any screen; otherwise
        // large screens use the popup style with an anchor or the alpha style without, and smaller
        // screens the plain dialog style.
        return multiChoice && anchor == null ?
                R.style.Animation_COUI_Dialog_AutoShowKeyboard
                : isLargeScreen(context) ?
                        (anchor != null ?
                                R.style.Animation_COUI_PopupListWindow
                                : R.style.Animation_COUI_Dialog_Alpha)
                        : R.style.Animation_COUI_Dialog;
    }

    public static int getDialogAnimationStyle(Context context, boolean multiChoice, View anchor,
            int mask, Object arg) {
        if ((mask & 2) != 0) {
            multiChoice = false;
        }

        if ((mask & 4) != 0) {
            anchor = null;
        }

        return getDialogAnimationStyle(context, multiChoice, anchor);
    }
}
