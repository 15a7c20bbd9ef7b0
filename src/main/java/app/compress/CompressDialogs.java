/*
 * Builds the dialogs of the compress flow: the file-name dialog from a NameDialogBean, a plain
 * alert with one OK button, and a two-button confirmation whose positive button opens the phone
 * manager through openPermissionSettings. Each method only constructs and returns its dialog, and
 * the caller decides when to show it.
 */
package app.compress;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.resources4.StringRes;

import com.velvatra.common.utils.AppUtils;
import com.velvatra.fileoperate.compress.FileCompressNameDialog;

import kotlin.jvm.internal.Intrinsics;

import v2.AlertDialogBuilder;

public final class CompressDialogs {
    public static final CompressDialogs INSTANCE = new CompressDialogs();

    public final FileCompressNameDialog createNameDialog(Context context, FileCompressObserver.NameDialogBean second) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(second, "second");
        return new FileCompressNameDialog(context, second);
    }

    /**
     * The OK button has no click listener, so tapping it only dismisses the dialog.
     */
    public final AlertDialog createAlertDialog(Context context, String title, String msg) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(msg, "msg");
        final AlertDialog alertDialog = new AlertDialogBuilder(context)
                .setTitle((CharSequence) title)
                .setMessage(msg)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.ok, (DialogInterface.OnClickListener) null)
                .create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "COUIAlertDialogBuilder(c…string.ok, null).create()");
        return alertDialog;
    }

    /**
     * msg is used as the title and no message body is set. Touching outside is disabled, so the
     * user has to pick one of the two buttons to close it.
     */
    public final AlertDialog createConfirmDialog(Context context, String msg) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        final AlertDialog alertDialog = new AlertDialogBuilder(context)
                .setTitle((CharSequence) msg)
                .setPositiveButton(StringRes.garbage_cleanup, new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialog, int which) {
                        // The click goes straight to the static helper, which needs only the
                        // captured context.
                        openPermissionSettings(context, dialog, which);
                    }
                })
                .setNegativeButton(StringRes.alert_dialog_cancel, (DialogInterface.OnClickListener) null)
                .create();
        Intrinsics.checkNotNullExpressionValue(alertDialog, "COUIAlertDialogBuilder(c…                .create()");
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }

    /**
     * dialog and flags are ignored; only context is used to start the phone manager.
     */
    public static final void openPermissionSettings(Context context, DialogInterface dialog, int flags) {
        Intrinsics.checkNotNullParameter(context, "$context");
        AppUtils.startPhoneManagerDefault(AppUtils.INSTANCE, context, null, 2, null);
    }
}
