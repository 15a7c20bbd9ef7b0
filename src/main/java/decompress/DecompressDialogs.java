/*
 * Builds the dialogs shown around decompression: a password dialog bound to a dialog state, and an
 * alert whose positive button opens this app's system detail settings page.
 */
package decompress;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.velvatra.common.utils.AppUtils;
import com.velvatra.fileoperate.decompress.FileDecompressPasswordDialog;

import app.resources4.StringRes;
import v2.AlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;

public final class DecompressDialogs {

    public static final DecompressDialogs INSTANCE = new DecompressDialogs();

    /**
     * Click handler for the alert's positive button; the dialog and button index are not read.
     */
    public static final void openAppDetailSettings(Context context, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(context, "$context");
        AppUtils.INSTANCE.startAppDetailSettings(context, context.getPackageName());
    }

    public final FileDecompressPasswordDialog createPasswordDialog(Context context, DecompressDialogTask.DialogState second) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(second, "second");
        return new FileDecompressPasswordDialog(context, second);
    }

    public final AlertDialog createAlertDialog(final Context context, String msg) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(msg, "msg");
        // The message is shown as the title; the negative button has no listener, so it only
        // closes the dialog.
        AlertDialog create = new AlertDialogBuilder(context).setTitle(msg).setPositiveButton(StringRes.garbage_cleanup, (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int i) {
                DecompressDialogs.openAppDetailSettings(context, dialogInterface, i);
            }
        }).setNegativeButton(StringRes.alert_dialog_cancel, (DialogInterface.OnClickListener) null).create();
        Intrinsics.checkNotNullExpressionValue(create, "COUIAlertDialogBuilder(c…                .create()");
        // Touches outside do not close the alert, so it is left by a button or by going back.
        create.setCanceledOnTouchOutside(false);
        return create;
    }
}
