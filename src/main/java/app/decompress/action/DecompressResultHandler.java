/*
 * Reacts to decompression results, each a pair whose first element is an integer code. Codes 3, 4
 * and 5 build, dismiss or flag the password dialog, and the other listed codes show a toast or
 * message and end the action. The dialog is kept in a field so a later result can reach the dialog
 * an earlier one created. Only the error and limit codes report the result as intercepted; the
 * dialog codes and unknown codes return false.
 */
package app.decompress.action;

import android.content.Context;
import android.view.ContextThemeWrapper;

import app.resources4.StringRes;

import app.util2.ToastUtils;

import com.velvatra.fileoperate.base.BaseFileNameDialog;
import com.velvatra.fileoperate.decompress.FileDecompressPasswordDialog;

import decompress.DecompressDialogTask;

import fileaction.BaseFileActionObserver;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public class DecompressResultHandler extends BaseFileActionObserver {
    /**
     * Current password dialog; null until a code 3 result carries a dialog state, and replaced on
     * each such result.
     */
    public FileDecompressPasswordDialog passwordDialog;
    public DecompressResultHandler(ContextThemeWrapper contextThemeWrapper) {
        super(contextThemeWrapper);

    }

    @Override
    public boolean interceptResult(Context context, Pair<? extends Object, ? extends Object> result) {
        boolean intercepted = false;

        Object first = result.getFirst();
        // Code 3 dismisses any existing dialog before building a new one, so the old dialog is not
        // left open when the field is overwritten.
        if (Intrinsics.areEqual(first, 3)) {
            BaseFileNameDialog dialog = this.passwordDialog;
            if (dialog != null) {
                dialog.dismissDialog();
            }

            Object second = result.getSecond();

            // If the second element is not a dialog state, the old dialog is still dismissed but
            // the field keeps pointing to it.
            if (second instanceof DecompressDialogTask.DialogState) {
                FileDecompressPasswordDialog newDialog = DialogFactory.factory.create(context, (DecompressDialogTask.DialogState) second);
                this.passwordDialog = newDialog;
                if (newDialog != null) {
                    newDialog.onDismissed();
                }
            }
        } else if (Intrinsics.areEqual(first, 5)) {
            FileDecompressPasswordDialog dialog = this.passwordDialog;
            if (dialog != null) {
                dialog.showPasswordIncorrect();
            }
        } else if (Intrinsics.areEqual(first, 4)) {
            BaseFileNameDialog dialog = this.passwordDialog;
            if (dialog != null) {
                dialog.dismissDialog();

            }

        } else if (Intrinsics.areEqual(first, 17)) {

            ToastUtils.showShortRes(StringRes.toast_file_not_exist);
            // Codes 17, 16 and 14 all finish the action as failed with 14 as the detail and differ
            // only in the toast text; code 15 passes 15 and shows no toast.
            onActionDone(false, 14);

            intercepted = true;

        } else if (Intrinsics.areEqual(first, 16)) {

            ToastUtils.showShortRes(StringRes.decompress_file_error);
            onActionDone(false, 14);

            intercepted = true;

        } else if (Intrinsics.areEqual(first, 14)) {

            ToastUtils.showShortRes(StringRes.decompress_file_error);
            onActionDone(false, 14);

            intercepted = true;

        } else if (Intrinsics.areEqual(first, 15)) {

            onActionDone(false, 15);

            intercepted = true;

        } else if (Intrinsics.areEqual(first, 13) || Intrinsics.areEqual(first, 12)) {
            // Code 13 picks the file-count text and code 12 the file-size text.
            String str = Intrinsics.areEqual(result.getFirst(), 13) ? context.getResources().getString(StringRes.rar_file_num_beyond) : context.getResources().getString(StringRes.rar_file_size_beyond);
            showMessage(str);
            intercepted = true;

        }

        return intercepted;
    }

    public static final class DialogFactory {
        public static final DialogFactory factory = new DialogFactory();

        public final FileDecompressPasswordDialog create(Context context,
                                                  DecompressDialogTask.DialogState dialogState) {
            return new FileDecompressPasswordDialog(context, dialogState);
        }
    }

    public void showMessage(String str) {
        throw null;
    }
}
