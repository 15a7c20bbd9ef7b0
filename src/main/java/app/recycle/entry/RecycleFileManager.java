/*
 * Drives recycling and restoring of files through one lazily created shared instance. recycleFiles
 * checks its input, then runs a ScanOperation reporting to a ScanOperationListener; restoreFiles
 * checks its input and shows a confirmation dialog whose button calls restoreSelected, which runs
 * a RestoreOperation. When activity or list is unusable, the callback gets a code (6 for
 * recycling, 2 for restoring) with an OperationResult built from the list size and -1.
 * RecycleFileParameters carries the recycle options as an immutable value.
 */
package app.recycle.entry;

import androidx.activity.ComponentActivity;

import com.velvatra.recyclebin.operation.BaseOperation;
import com.velvatra.recyclebin.operation.RestoreOperation;
import com.velvatra.recyclebin.operation.ScanOperation;

import v2.AlertDialogBuilder;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.operation.ui.RestoreOperationListener;
import app.operation.ui.ScanOperationListener;

import app.recyclebin.OperationCallback;

import app.res.StringIds;
import app.resources.R;

import app.selection2.BaseFileBean;

import app.media2.DialogStyleHelper;

import app.util2.FileLogger;

public final class RecycleFileManager {
    private static final String TAG = "RecycleFileManager";
    public static final RecycleFileManager.Companion Companion = new RecycleFileManager.Companion();
    /**
     * Built on the first getValue call; SYNCHRONIZED mode makes concurrent first calls share one
     * object, though the public constructor still allows separate instances.
     */
    public static final Lazy<RecycleFileManager> instanceLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> new RecycleFileManager());

    public RecycleFileManager() {}

    public static RecycleFileManager getInstance() {
        return Companion.getInstance();
    }

    /**
     * parameters must be non-null or this throws at once; the activity and list are tested after
     * that and failing them is reported, not thrown.
     */
    public final void recycleFiles(ComponentActivity callingActivity, ArrayList<BaseFileBean> fileList, OperationCallback callback, RecycleFileParameters parameters, int categoryId) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        if (callingActivity != null && fileList != null && !fileList.isEmpty()) {
            // The operation gets only the param state from parameters, while the listener gets the
            // whole parameters object, the callback and categoryId.
            ScanOperation operation = new ScanOperation(callingActivity, new ScanOperationListener(callingActivity, callback, parameters, categoryId), parameters.getParamState());
            // execute runs only when addFiles returns true; otherwise this method reports nothing
            // to the callback.
            if (operation.addFiles(fileList)) {
                operation.execute();
            }

        } else {
            FileLogger.warnWithTag(TAG, "recycleFiles invalid parameters");
            // A null list and an empty list both give 0, so the result is OperationResult(0, 0,
            // -1); a null activity with 3 files gives (3, 3, -1).
            int totalCount = fileList != null ? fileList.size() : 0;
            if (callback != null) {
                callback.onOperationResult(6, new BaseOperation.OperationResult(totalCount, totalCount, -1));
            }

        }
    }

    /**
     * No file is touched here: restoring waits for the user to press the dialog button, and only a
     * null activity or a null or empty list is reported at once.
     */
    public final void restoreFiles(ComponentActivity activity, ArrayList<BaseFileBean> fileList, OperationCallback callback, int totalAllowCount) {
        if (activity != null && fileList != null && !fileList.isEmpty()) {
            this.showRestoreConfirmDialog(activity, fileList, totalAllowCount, callback);
        } else {
            FileLogger.warnWithTag(TAG, "restoreFiles invalid parameters");
            int totalCount = fileList != null ? fileList.size() : 0;
            if (callback != null) {
                callback.onOperationResult(2, new BaseOperation.OperationResult(totalCount, totalCount, -1));
            }

        }
    }

    /**
     * A null context only logs, and the callback is never invoked on that path.
     */
    public final void showRestoreConfirmDialog(ComponentActivity context, ArrayList<BaseFileBean> list, int totalAllowCount, OperationCallback callback) {
        if (context == null) {
            FileLogger.warnWithTag(TAG, "showRestoreConfirmDialog: context is null");
        } else {
            int selectedCount = list == null ? 0 : list.size();
            String msg;
            // With totalAllowCount 10, selecting 10 or more shows the restore-all text; selecting
            // 3 picks the plural for 3 and formats 3 into it. With totalAllowCount 0 or below the
            // restore-all text is always used.
            if (selectedCount >= totalAllowCount) {
                msg = context.getString(StringIds.os12_btn_restore_all);
            } else {
                msg = context.getResources().getQuantityString(R.plurals.tip_restore_x_item, selectedCount, selectedCount);
            }

            String button = msg;
            Intrinsics.checkNotNullExpressionValue(button, "when {\n            (sele\u2026)\n            }\n        }");
            // The masks leave the trailing helper arguments at their default values.
            new AlertDialogBuilder(context, R.style.COUIAlertDialog_Bottom)
                    .setWindowGravity(DialogStyleHelper.getDialogGravity(context, null, 2, null))
                    .setWindowAnimStyle(DialogStyleHelper.getDialogAnimationStyle(context, false, null, 6, null))
                    .setNeutralButton(button, (dialogInterface, which) -> {
                        FileLogger.debugWithTag(TAG, "showRestoreConfirmDialog: positive button clicked");
                        // Restoring starts only from this click, with the same list and callback
                        // that reached the dialog.
                        this.restoreSelected(context, list, callback);
                    })
                    .setNegativeButton(StringIds.button_cancel_text, null)
                    .show();
        }
    }

    /**
     * No input is checked here, so this relies on the caller's checks; the restore runs only if
     * addFiles accepts the list.
     */
    public final void restoreSelected(ComponentActivity activity, ArrayList<BaseFileBean> list, OperationCallback callback) {
        RestoreOperation operation = new RestoreOperation(activity, new RestoreOperationListener(activity, callback));
        if (operation.addFiles(list)) {
            operation.execute();
        }

    }

    public static final class Companion {
        public Companion() {
        }

        public final RecycleFileManager getInstance() {
            return RecycleFileManager.instanceLazy.getValue();
        }
    }

    /**
     * Equality, hashing and text cover the same four fields, so two instances with equal values
     * are interchangeable as keys.
     */
    public static final class RecycleFileParameters {
        public final boolean mIsShowConfigDialog;
        public final int mParamState;
        public final int mCategory;
        public final boolean mIsSelectedAll;

        public RecycleFileParameters() {
            // Mask 15 sets bits 1, 2, 4 and 8, so every literal is replaced and the result is
            // (true, 0, 0, false); the dialog flag defaults to true, not to the false written
            // here.
            this(false, 0, 0, false, 15, null);
        }

        public RecycleFileParameters(boolean mIsShowConfigDialog, int mParamState, int mCategory, boolean mIsSelectedAll) {
            this.mIsShowConfigDialog = mIsShowConfigDialog;
            this.mParamState = mParamState;
            this.mCategory = mCategory;
            this.mIsSelectedAll = mIsSelectedAll;
        }

        // Each set bit of mask replaces the matching argument with its default value.
        public RecycleFileParameters(boolean isShowConfigDialog, int paramState, int category, boolean isSelectedAll, int mask, DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? true : isShowConfigDialog,
                    (mask & 2) != 0 ? 0 : paramState,
                    (mask & 4) != 0 ? 0 : category,
                    (mask & 8) != 0 ? false : isSelectedAll);
        }

        public final boolean isShowConfigDialog() {
            return this.mIsShowConfigDialog;
        }

        public final int getParamState() {
            return this.mParamState;
        }

        public final int getCategory() {
            return this.mCategory;
        }

        public final boolean isSelectedAll() {
            return this.mIsSelectedAll;
        }

        @Override
        public boolean equals(Object other) {
            // Fields are compared in the same order that hashCode combines them, so equal objects
            // always hash alike.
            if (this == other) {
                return true;
            }
            if (!(other instanceof RecycleFileParameters)) {
                return false;
            }
            RecycleFileParameters parameters = (RecycleFileParameters) other;
            if (this.mIsShowConfigDialog != parameters.mIsShowConfigDialog) {
                return false;
            }
            if (this.mParamState != parameters.mParamState) {
                return false;
            }
            if (this.mCategory != parameters.mCategory) {
                return false;
            }
            return this.mIsSelectedAll == parameters.mIsSelectedAll;
        }

        @Override
        public int hashCode() {
            // For (true, 2, 3, false): 1 * 31 + 2 = 33, then (33 * 31 + 3) * 31 = 31806, then + 0
            // gives 31806.
            int result = (this.mIsShowConfigDialog ? 1 : 0) * 31 + Integer.hashCode(this.mParamState);
            result = (result * 31 + Integer.hashCode(this.mCategory)) * 31;
            return result + (this.mIsSelectedAll ? 1 : 0);
        }

        @Override
        public String toString() {
            // Prints each field under its own field name, with the m prefix kept.
            return "RecycleFileParameters(mIsShowConfigDialog=" + this.mIsShowConfigDialog + ", mParamState=" + this.mParamState + ", mCategory=" + this.mCategory + ", mIsSelectedAll=" + this.mIsSelectedAll + ')';
        }
    }
}
