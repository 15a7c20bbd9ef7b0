/*
 * Builds the dialogs of the copy flow: an SD-card error alert, a replace prompt and a
 * garbage-cleanup prompt. The error and replace builders first check isContextAlive and return
 * null when the context is not a live activity. The cleanup builder skips that check and only
 * creates its dialog without showing it. Button handlers are static methods wired in through
 * lambdas.
 */
package app.filemanager.copy;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvatra.common.utils.AppUtils;

import app.resources4.StringRes;

import v2.AlertDialogBuilder;

public final class DialogHelper {
    public static final DialogHelper instance = new DialogHelper();

    /**
     * Empty on purpose, because the positive button of an AlertDialog already dismisses the dialog
     * by default.
     */
    public static final void onSdcardErrorConfirm(DialogInterface d, int which) {
    }

    public static final void onGarbageCleanupClick(Context context, DialogInterface d, int which) {
        // Starts the phone manager through AppUtils; the dialog and button index are ignored.
        AppUtils.startPhoneManagerDefault(AppUtils.INSTANCE, context, null, 2, null);
    }

    public final Dialog showSdcardErrorDialog(Context context) {
        if (!isContextAlive(context)) {
            return null;
        } else {
            // show() runs before the view lookup, so the dialog's content exists when findViewById
            // searches it.
            Dialog dialog = new AlertDialogBuilder(context).setTitle(StringRes.sdcard_bad).setPositiveButton(StringRes.positive_ok, (d, which) -> onSdcardErrorConfirm(d, which)).show();
            View revolveTv = dialog.findViewById(16908299);
            // The text is re-aligned only when the lookup yields a TextView; a missing view leaves
            // the dialog as it is.
            if (revolveTv instanceof TextView) {
                ((TextView) revolveTv).setGravity(1);
            }
            return dialog;
        }
    }

    public final ReplaceDialog createReplaceDialog(Context context, FileCopyObserver.FileReplaceBean replaceBean) {
        return isContextAlive(context) ? new ReplaceDialog(context, replaceBean) : null;
    }

    public final AlertDialog createGarbageCleanupDialog(Context context, String msg) {
        AlertDialog create = new AlertDialogBuilder(context).setTitle(msg).setPositiveButton(StringRes.garbage_cleanup, (d, which) -> onGarbageCleanupClick(context, d, which)).setNegativeButton(StringRes.alert_dialog_cancel, null).create();
        // A touch outside the dialog cannot close it.
        create.setCanceledOnTouchOutside(false);
        return create;
    }

    // Only an activity that is neither finishing nor destroyed can host a dialog.
    public final boolean isContextAlive(Context context) {
        // Any non-Activity context, such as an application context, gives false.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return true;
            }
        }
        return false;
    }
}
