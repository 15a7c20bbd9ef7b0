/*
 * Shows a snack bar with a fixed action over an activity's content view, from either a string
 * resource or literal text. The resource variant resolves the text and then delegates to
 * showSnackBarText.
 */
package app.util2;

import android.app.Activity;
import android.view.View;

import com.coui.appcompat.snackbar.COUISnackBar;

import app.resources.StringIds;
import kotlin.jvm.internal.Intrinsics;

public final class SnackBarUtils {
    public static final SnackBarUtils instance = new SnackBarUtils();

    public final void showSnackBarById(Activity activity, int descResId, View.OnClickListener onClickListener) {
        // Kotlin null checks throw for a null activity or listener before any UI work.
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(onClickListener, "clickListener");
        String description = activity.getString(descResId);
        Intrinsics.checkNotNullExpressionValue(description, "context.getString(textDescriptionId)");
        showSnackBarText(activity, description, onClickListener);
    }

    public final void showSnackBarText(Activity activity, String description, View.OnClickListener onClickListener) {
        Intrinsics.checkNotNullParameter(activity, "context");
        Intrinsics.checkNotNullParameter(description, "textDescription");
        Intrinsics.checkNotNullParameter(onClickListener, "clickListener");
        // An activity that is finishing, is destroyed or has no window gets no snack bar, and the
        // call returns without effect.
        if (!activity.isFinishing() && !activity.isDestroyed() && activity.getWindow() != null) {
            View contentView = activity.findViewById(android.R.id.content);
            if (contentView != null) {
                // Anchored to android.R.id.content with a duration of 2000. The action label is
                // StringIds.result_view and a tap runs the given listener; if the content view is
                // missing, nothing is shown.
                COUISnackBar snackBar = COUISnackBar.make(contentView, description, 2000);
                Intrinsics.checkNotNullExpressionValue(snackBar, "make(it, textDescription, DURATION)");
                snackBar.setAction(StringIds.result_view, onClickListener);
                snackBar.show();
            }
        }
    }

    public SnackBarUtils() {
    }
}
