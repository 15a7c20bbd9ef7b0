/*
 * Reacts to the result codes of a compress action, carried as the first element of a Pair, by
 * dismissing dialogs or by showing a name dialog, alert, confirm dialog, toast or snackbar. For
 * codes 6, 7 and 11 it also ends the action as failed through ActionDoneCallback. The current name
 * dialog is the one piece of shared state: interceptResult replaces it on code 1, and
 * dismissDialog3 closes and clears it when called from codes 1 and 2 and from recycle.
 * NameDialogBean carries the source files, the destination and a click listener to that dialog.
 */
package app.compress;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.annotation.NonNull;

import app.category3.FileBrowserLauncher;
import app.flags.FeatureFlags;
import app.recycle.callbacks.ActionDoneCallback;
import app.resources4.StringRes;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import app.util2.SnackBarUtils;
import app.util2.ToastUtils;

import com.velvatra.fileoperate.base.BaseFileNameDialog;
import com.velvatra.fileoperate.compress.FileCompressNameDialog;

import fileaction.BaseFileActionObserver;

import kotlin.Pair;

import java.util.List;
import java.util.Objects;

public class FileCompressObserver extends BaseFileActionObserver {
    /**
     * Holds the name dialog built for the last code-1 result, or null once dismissDialog3 has run.
     */
    public FileCompressNameDialog nameDialog;

    public FileCompressObserver(@NonNull ContextThemeWrapper context) {
        super(context);
    }

    /**
     * Casts without checks because it is only wired up from the -1000 branch, after context was
     * checked to be an Activity and the Pair's second element a String, which is the path opened.
     */
    public static final void onCompressSuccessClick(Context context, Pair result, View v) {
        FileBrowserLauncher.openPathDefault(FileBrowserLauncher.instance, (Activity) context, (String) result.getSecond(), false, 4, null);
    }

    @Override
    public void onFinished() {
        if (nameDialog != null) {
            nameDialog.dismissKeepingText();
        }
    }

    @Override
    public boolean interceptResult(@NonNull Context context, @NonNull Pair<?, ?> pair) {
        final Object cmd = pair.getFirst();
        if (Integer.valueOf(1).equals(cmd)) {
            // The old dialog is dismissed and cleared before a new one is built, so at most one is
            // held at a time.
            dismissDialog3();
            if (pair.getSecond() instanceof NameDialogBean) {
                NameDialogBean bean = NameDialogBean.class.cast(pair.getSecond());
                nameDialog = CompressDialogs.INSTANCE.createNameDialog(context, bean);
                if (nameDialog != null) {
                    nameDialog.onDismissed();
                }
                return false;
            }
            return false;
        }
        if (Integer.valueOf(2).equals(cmd)) {
            dismissDialog3();
            return false;
        }
        if (Integer.valueOf(7).equals(cmd)) {
            // This uses the inherited dismissDialog, not dismissDialog3, so the name dialog field
            // is left as it is.
            dismissDialog();
            Object obj = pair.getSecond();
            // A non-String detail shows no space dialog, but the action still ends as failed.
            if (obj instanceof String) {
                showDiskSpaceDialog(context, (String) obj);
            }
            ActionDoneCallback.DefaultImpls.onActionDone(this, false, null, 2, null);
            return true;
        } else if (Integer.valueOf(6).equals(cmd)) {
            dismissDialog();
            String detail = context.getString(StringRes.compress_too_large_detail);
            showTooLargeDialog(context, detail);
            ActionDoneCallback.DefaultImpls.onActionDone(this, false, null, 2, null);
            return true;
        } else if (Integer.valueOf(11).equals(cmd)) {
            ToastUtils.showShortRes(StringRes.toast_file_not_exist);
            ActionDoneCallback.DefaultImpls.onActionDone(this, false, null, 2, null);
            return true;
        } else if (Integer.valueOf(-1000).equals(cmd)) {
            // A snackbar needs an Activity and its click needs the path string. If either is
            // missing, a toast with the same text and no click action is shown instead.
            if (!(context instanceof Activity) || !(pair.getSecond() instanceof String)) {
                ToastUtils.showShortRes(StringRes.compress_success);
            } else {
                SnackBarUtils.instance.showSnackBarById((Activity) context, StringRes.compress_success,
                        v -> onCompressSuccessClick(context, pair, v));
            }
            return false;
        } else if (Integer.valueOf(10).equals(cmd)) {
            // Shows only a toast: unlike codes 6, 7 and 11, this code does not call onActionDone.
            ToastUtils.showShortRes(StringRes.compress_error);
            return true;
        }
        return false;
    }

    @Override
    public void recycle() {
        // The name dialog is cleared before the base class recycles.
        dismissDialog3();
        super.recycle();
    }

    public final void dismissDialog3() {
        // Errors while dismissing are logged and swallowed, so the field below is still reset to
        // null.
        try {
            if (nameDialog != null) {
                nameDialog.dismissDialog();
            }
        } catch (Exception e) {
            FileLogger.warnWithTag("FileCompressObserver", "Failed dismiss name dialog: " + e.getMessage());
        }
        nameDialog = null;
    }

    public final void showTooLargeDialog(Context context, String detail) {
        CompressDialogs.INSTANCE.createAlertDialog(context,
                context.getString(StringRes.compress_file),
                detail).show();
    }

    public final void showDiskSpaceDialog(Context context, final String str) {
        // A null or empty size string falls back to a fixed storage message that has no size in
        // it.
        if (!TextUtils.isEmpty(str)) {
            String confirmMessage = context.getString(StringRes.disk_space_not_enough, str,
                    context.getString(StringRes.unable_to_compress));
            // The same message goes into a confirm dialog only when getPhoneManagerEntry() is non-null.
            // Otherwise it is shown as a toast.
            boolean hasPhoneManager = FeatureFlags.getPhoneManagerEntry() != null;
            if (hasPhoneManager) {
                CompressDialogs.INSTANCE.createConfirmDialog(context,
                        confirmMessage).show();
            } else {
                ToastUtils.showShort(confirmMessage);
            }
        } else {
            ToastUtils.showShortRes(StringRes.storage_space_not_enough);
        }
    }

    /**
     * equals and hashCode use only sourceFiles and destFile, so two beans that differ only in
     * their listener are equal.
     */
    public static final class NameDialogBean {

        public List<? extends BaseFileBean> sourceFiles;
        public BaseFileBean destFile;
        public BaseFileNameDialog.ClickListener listener;

        public NameDialogBean(@NonNull List<? extends BaseFileBean> sourceFiles, @NonNull BaseFileBean destFile) {
            this.sourceFiles = sourceFiles;
            this.destFile = destFile;
        }

        public BaseFileBean getDestFile() {
            return destFile;
        }

        public BaseFileNameDialog.ClickListener getListener() {
            return listener;
        }

        /**
         * Returns the same list under a wider element type; no copy is made.
         */
        public List<BaseFileBean> getSourceFiles() {
            // noinspection unchecked
            return (List<BaseFileBean>) sourceFiles;
        }

        public void clearListener() {
            this.listener = null;
        }

        public void setListener(BaseFileNameDialog.ClickListener listener) {
            this.listener = listener;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NameDialogBean)) return false;

            NameDialogBean that = (NameDialogBean) o;

            if (!Objects.equals(sourceFiles, that.sourceFiles)) return false;
            if (!Objects.equals(destFile, that.destFile)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Combines the two field hashes with the usual 31 multiplier, matching the fields that
            // equals compares.
            int result = sourceFiles.hashCode();
            result = 31 * result + destFile.hashCode();
            return result;
        }

        @NonNull
        @Override
        public String toString() {
            return "NameDialogBean(sourceFiles=" + sourceFiles + ", destFile=" + destFile + ")";
        }
    }
}
