/*
 * Turns decompression results, each a Pair of a numeric code and a payload, into user feedback
 * through interceptResult: toasts, alert dialogs, a snackbar with an open action, and a password
 * dialog. The password dialog lives in passwordDialog and is shared across calls. A code 3 result
 * replaces it, code 5 marks the password wrong on it, and code 4, onFinished and recycle close it.
 * Only recycle also drops the reference. suppressSuccess is set before results arrive and hides
 * the success snackbar. Tapping that snackbar goes to onOpenFileClick, which clears stored
 * passwords and opens the file browser at the path carried in the result.
 */
package decompress;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import app.category3.FileBrowserLauncher;
import app.flags.FeatureFlags;
import app.recycle.callbacks.ActionDoneCallback;
import app.resources4.StringRes;
import app.util2.SnackBarUtils;
import app.util2.ToastUtils;

import com.velvatra.fileoperate.base.BaseFileNameDialog;
import com.velvatra.fileoperate.decompress.FileDecompressPasswordDialog;

import fileaction.BaseFileActionObserver;

import kotlin.Pair;

import kotlin.jvm.internal.Intrinsics;

public class DecompressDialogTask extends BaseFileActionObserver {

    /**
     * When true, a -1000 result with an Activity context and a String payload shows nothing; a
     * non-Activity context still gets the toast.
     */
    public boolean suppressSuccess;
    /**
     * Holds at most one dialog. Each code 3 result replaces it; only recycle sets it back to null.
     */
    public FileDecompressPasswordDialog passwordDialog;

    public DecompressDialogTask(ContextThemeWrapper context) {
        super(context);
    }

    /**
     * A null or empty name gives the generic toast. Otherwise the message combines the name with
     * the unable-to-decompress text. It appears as an alert dialog when getPhoneManagerEntry is
     * non-null, and as a toast when it is null.
     */
    public final void showSpaceNotEnough(Context context, String sourceName) {
        if (TextUtils.isEmpty(sourceName)) {
            ToastUtils.showShortRes(StringRes.storage_space_not_enough);
        } else {
            String message = context.getString(
                    StringRes.disk_space_not_enough,
                    sourceName,
                    context.getString(StringRes.unable_to_decompress));
            if (app.flags.FeatureFlags.getPhoneManagerEntry() != null) {
                DecompressDialogs.INSTANCE.createAlertDialog(context, message).show();
            } else {
                ToastUtils.showShort(message);
            }
        }
    }

    /**
     * Casts context to Activity and the result's second value to String, so callers must ensure
     * both types; the -1000 branch checks them before wiring this in.
     */
    public static final void onOpenFileClick(Context context, Pair result, View view) {
        P7zipDecompressHelper.Companion.clearPasswords();
        // the third argument is replaced by its default value (mask 4)
        FileBrowserLauncher.startFileBrowserActivityDefault(FileBrowserLauncher.instance, (Activity) context, (String) result.getSecond(), false, 4, null);
    }

    @Override
    public void onFinished() {
        // dismissKeepingText leaves the field set, so a later code 5 result can still reach the
        // same dialog.
        BaseFileNameDialog baseFileNameDialog = passwordDialog;
        if (baseFileNameDialog != null) {
            baseFileNameDialog.dismissKeepingText();
        }
    }

    @Override
    public boolean interceptResult(Context context, Pair<? extends Object, ? extends Object> result) {
        Object getType = result.getFirst();
        if (Intrinsics.areEqual(getType, 3)) {
            // The old dialog is closed before a new one is built, so two password dialogs are
            // never left on screen from this field.
            BaseFileNameDialog baseFileNameDialog = passwordDialog;
            if (baseFileNameDialog != null) {
                baseFileNameDialog.dismissDialog();
            }
            // If the payload is not a DialogState, the old dialog is closed but the field keeps
            // pointing at that closed instance.
            if (result.getSecond() instanceof DialogState) {
                passwordDialog = DecompressDialogs.INSTANCE.createPasswordDialog(context, (DialogState) result.getSecond());
                FileDecompressPasswordDialog dialog = passwordDialog;
                if (dialog != null) {
                    dialog.onDismissed();
                }
            }
            return true;
        } else if (Intrinsics.areEqual(getType, 5)) {
            FileDecompressPasswordDialog dialog = passwordDialog;
            if (dialog != null) {
                dialog.showPasswordIncorrect();
            }
            return true;
        } else if (Intrinsics.areEqual(getType, 4)) {
            BaseFileNameDialog baseFileNameDialog = passwordDialog;
            if (baseFileNameDialog != null) {
                baseFileNameDialog.dismissDialog();
            }
            return true;
        } else if (Intrinsics.areEqual(getType, 12)) {
            ToastUtils.showShortRes(StringRes.toast_file_not_exist);
            return true;
        } else if (Intrinsics.areEqual(getType, 11)) {
            // This calls the observer's own dismissDialog, not the one on passwordDialog.
            dismissDialog();
            return true;
        } else if (Intrinsics.areEqual(getType, 8)) {
            dismissDialog();
            if (result.getSecond() instanceof String) {
                showSpaceNotEnough(context, (String) result.getSecond());
            }
            // DefaultImpls call with mask 2: the second argument (null) is replaced by its
            // default, and false reports that the action did not succeed.
            ActionDoneCallback.DefaultImpls.onActionDone(this, false, null, 2, null);
            return true;
        } else if (Intrinsics.areEqual(getType, 10)) {
            ToastUtils.showShortRes(StringRes.decompress_file_error);
            ActionDoneCallback.DefaultImpls.onActionDone(this, false, null, 2, null);
            return true;
        } else if (Intrinsics.areEqual(getType, 13)) {
            ToastUtils.showShortRes(StringRes.toast_file_not_exist);
            ActionDoneCallback.DefaultImpls.onActionDone(this, false, null, 2, null);
            return true;
        } else if (Intrinsics.areEqual(getType, -1001)) {
            ToastUtils.showShortRes(StringRes.decompress_file_error);
            // Unlike code 10, this shows the error without reporting the action done and returns
            // false.
            return false;
        } else if (Intrinsics.areEqual(getType, -1000)) {
            // Both checks are needed because onOpenFileClick casts to Activity and String.
            if (context instanceof Activity && result.getSecond() instanceof String) {
                if (!suppressSuccess) {
                    SnackBarUtils.instance.showSnackBarById((Activity) context, StringRes.decompress_success, view ->
                            onOpenFileClick(context, result, view));
                }
            } else {
                ToastUtils.showShortRes(StringRes.decompress_success);
            }
        }
        // Reached by -1000 and by any code no branch matches.
        return false;
    }

    @Override
    public void recycle() {
        // The dialog is closed and the reference dropped before the base class recycles, so no
        // dialog outlives the observer.
        BaseFileNameDialog baseFileNameDialog = passwordDialog;
        if (baseFileNameDialog != null) {
            baseFileNameDialog.dismissDialog();
        }
        passwordDialog = null;
        super.recycle();
    }

    public final void setSuppressSuccess(boolean suppress) {
        suppressSuccess = suppress;
    }


    /**
     * Carries the click listener that createPasswordDialog receives as the payload of a code 3
     * result. The listener can be cleared or replaced afterwards.
     */
    public static class DialogState  {

        public BaseFileNameDialog.ClickListener dialogRequest;

        public DialogState(BaseFileNameDialog.ClickListener request) {
            this.dialogRequest = request;
        }

        public final BaseFileNameDialog.ClickListener getRequest() {
            return this.dialogRequest;
        }

        public final void clearRequest() {
            this.dialogRequest = null;
        }

        public final void setRequest(BaseFileNameDialog.ClickListener request) {
            this.dialogRequest = request;
        }
    }
}
