/*
 * Exposes three static entry points, each tagged with an action name, that act on a context only
 * when it is a SinglePickerActivity: a type test, a forwarded back press and navigation to a path.
 * For any other context the two void methods do nothing, so callers need no type check of their
 * own.
 */
package app.filepicker;

import android.content.Context;

import action.ActionMethod;

import com.oplus.filemanager.filechoose.ui.singlepicker.SinglePickerActivity;

public final class SinglePickerKt {
    static {
        new SinglePickerKt();
    }

    @ActionMethod("isSinglePickerActivity")
    public static final boolean isSinglePickerActivity(Context context) {
        return context instanceof SinglePickerActivity;
    }

    @ActionMethod("singlePickerOnBackPressed")
    public static final void singlePickerOnBackPressed(Context context) {
        SinglePickerActivity singlePickerActivity = context instanceof SinglePickerActivity ? (SinglePickerActivity) context : null;
        if (singlePickerActivity != null) {
            singlePickerActivity.onBackPressed();
        }
    }

    /**
     * The path is handed to the activity unchanged; no check is made here for null or empty
     * values.
     */
    @ActionMethod("singlePickerTransformToPickerFragment")
    public static final void singlePickerTransformToPickerFragment(Context context, String path) {
        SinglePickerActivity singlePickerActivity = context instanceof SinglePickerActivity ? (SinglePickerActivity) context : null;
        if (singlePickerActivity != null) {
            singlePickerActivity.navigateToPath(path);
        }
    }
}
