/*
 * Turns the state numbers a file action publishes into dialog and toast behaviour for renaming.
 * State 0 with a RenameRequest opens the rename dialog. States 1, 2, 3, 5, 6 and 7 become warnings
 * inside the dialog while it shows, and 9 shows a not-exist toast. States -1000, -1001 and -1002
 * dismiss the dialog, with -1001 also showing an error toast. RenameRequest carries the entry, a
 * type and the click callback the dialog reports to.
 */
package app.file.rename;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.velvatra.fileoperate.base.BaseFileNameDialog;
import com.velvatra.fileoperate.rename.FileRenameDialog;

import app.resources4.StringRes;
import app.selection2.BaseFileBean;
import app.util2.ToastUtils;
import fileaction.BaseFileActionObserver;
import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class RenameDialogController extends BaseFileActionObserver {
    /**
     * Held across results so warnings reach the open dialog; dismissDialog2 drops it, while
     * onFinished keeps it.
     */
    public FileRenameDialog renameDialog;

    public RenameDialogController(ContextThemeWrapper context) {
        super(context);
    }

    @Override
    public void onFinished() {
        BaseFileNameDialog baseFileNameDialog = this.renameDialog;
        if (baseFileNameDialog != null) {
            // Unlike dismissDialog, this keeps the dialog reference, so a later showDialog reuses
            // the same dialog.
            baseFileNameDialog.dismissKeepingText();
        }
    }

    @Override
    public boolean interceptResult(Context context, Pair<? extends Object, ? extends Object> result) {
        Object state = result.getFirst();
        // Intrinsics.areEqual compares boxed values, so the int literals match Integer states.
        if (Intrinsics.areEqual(state, 0)) {
            if (result.getSecond() instanceof RenameRequest) {
                showDialog(context, (RenameRequest) result.getSecond());
            }
        } else if (Intrinsics.areEqual(state, Integer.valueOf(1)) || Intrinsics.areEqual(state, Integer.valueOf(2))
                || Intrinsics.areEqual(state, Integer.valueOf(3)) || Intrinsics.areEqual(state, Integer.valueOf(7))
                || Intrinsics.areEqual(state, Integer.valueOf(5)) || Intrinsics.areEqual(state, Integer.valueOf(6))) {
            // Warnings are only shown while the dialog is on screen
            BaseFileNameDialog baseFileNameDialog = this.renameDialog;
            // A warning for a closed or never-built dialog is dropped.
            if (baseFileNameDialog != null && Intrinsics.areEqual(baseFileNameDialog.isDialogShowing(), Boolean.TRUE)) {
                FileRenameDialog fileRenameDialog = this.renameDialog;
                if (fileRenameDialog != null) {
                    fileRenameDialog.showWarning((Integer) result.getFirst());
                }
            }
        } else {
            if (!Intrinsics.areEqual(state, 9)) {
                if (Intrinsics.areEqual(state, -1001)) {
                    dismissDialog2();
                    // -1001 carries whether the entry is a folder; anything other than a true
                    // Boolean picks the file error text.
                    ToastUtils.showShortRes((result.getSecond() instanceof Boolean) && ((Boolean) result.getSecond()).booleanValue() ? StringRes.toast_rename_folder_error : StringRes.toast_rename_file_error);
                    return false;
                }
                // Remaining states return false, after a dismiss for -1000 and -1002. Only state
                // 0, the warning states and 9 reach true.
                if (Intrinsics.areEqual(state, Integer.valueOf(-1000)) || Intrinsics.areEqual(state, Integer.valueOf(-1002))) {
                    dismissDialog2();
                }
                return false;
            }
            ToastUtils.showShortRes(StringRes.toast_file_not_exist);
        }

        return true;
    }

    @Override
    public void recycle() {
        // The dialog is dismissed and its reference dropped before the base class recycles.
        dismissDialog2();
        super.recycle();
    }

    public final void showDialog(Context context, RenameRequest request) {
        // The dialog is built only when none is held, so a later request is ignored and the first
        // request's callback stays in use.
        if (this.renameDialog == null) {
            this.renameDialog = new FileRenameDialog(context, request);
        }

        FileRenameDialog dialog = this.renameDialog;
        if (dialog != null) {
            dialog.onDismissed();
        }
    }

    public final void dismissDialog2() {
        try {
            BaseFileNameDialog dialog = this.renameDialog;
            if (dialog != null) {
                dialog.dismissDialog();
            }
        } catch (Exception ignored) {
            // Failures while dismissing are ignored
        }

        // Cleared even if dismissing threw, so the next showDialog builds a new dialog for its own
        // request.
        this.renameDialog = null;
    }

    /**
     * Equality and hash use only type and file, so two requests with different callbacks are
     * equal.
     */
    public static final class RenameRequest {
        public BaseFileNameDialog.ClickListener callback;
        public int type;
        public BaseFileBean file;

        static {
            new Companion(null);
        }

        public RenameRequest(int type, BaseFileBean file) {
            this.type = type;
            this.file = file;
        }

        public final BaseFileNameDialog.ClickListener getCallback() {
            return this.callback;
        }

        public final BaseFileBean getFile() {
            return this.file;
        }

        public final int getType() {
            return this.type;
        }

        public final void clearCallback() {
            this.callback = null;
        }

        public final void setCallback(BaseFileNameDialog.ClickListener callback) {
            this.callback = callback;
        }

        public final void setType(int type) {
            this.type = type;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof RenameRequest)) {
                return false;
            } else {
                RenameRequest request = (RenameRequest) other;
                if (this.type != request.type) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.file, request.file);
                }
            }
        }

        @Override
        public int hashCode() {
            int result = Integer.hashCode(this.type);
            result = result * 31 + this.file.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "FileRenameBean(type=" + this.type + ", srcOrParentFile=" + this.file + ")";
        }

        public static final class Companion {
            public Companion() {
            }

            public Companion(DefaultConstructorMarker marker) {
                this();
            }
        }
    }
}
