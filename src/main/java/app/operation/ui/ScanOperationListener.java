/*
 * Drives the dialogs around a scan-then-delete operation. onStart dismisses leftover dialogs and
 * posts message 100 with a 100 ms delay; handleMessage turns that message into a progress dialog,
 * so an operation that finishes within the delay never shows one. onFinish removes the pending
 * message, closes the progress dialog, and then either shows a confirmation dialog, when the
 * parameters ask for one, or calls RecycleBinUtils at once to delete or recycle. Presses in the
 * confirmation dialogs reach DeleteDialogListener or onDeleteChoice, which pick among
 * innerEraseRecycle, innerDelete and innerRecycle. release dismisses both dialogs and drops the
 * callback before the base release.
 */
package app.operation.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Message;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AlertDialog;

import app.fastscroll.DialogHelper;
import app.flags.FeatureFlags;
import app.media2.DialogStyleHelper;
import app.recycle.entry.RecycleFileManager;
import app.recyclebin.ExpiringOperationArgs;
import app.recyclebin.OperationCallback;
import app.res2.StringIds;
import app.res2.StringIds2;
import app.resources.R;
import app.util2.FileLogger;

import com.velvatra.recyclebin.operation.BaseOperation;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import recyclebin.RecycleBinUtils;

import v2.AlertDialogBuilder;

import java.lang.ref.WeakReference;

public final class ScanOperationListener extends OperationListener {
    static {
        new ScanOperationListener.Companion(null);
    }

    public final ComponentActivity activity;
    /**
     * The confirmation dialog last built by onFinish. onStart and release dismiss it, so a stale
     * dialog does not stay on screen across runs.
     */
    public AlertDialog alertDialog;
    public int anchorViewId;
    /**
     * Created on message 100 in handleMessage, and dismissed in onStart, onFinish and release.
     */
    public Dialog progressDialog;
    /**
     * Not final because release sets it to null. It is passed to every RecycleBinUtils call that
     * this class makes.
     */
    public OperationCallback operationInfo;
    /**
     * Supplies the category, the selected-all flag and whether a confirmation dialog is shown
     * instead of acting at once.
     */
    public final RecycleFileManager.RecycleFileParameters recycleParams;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Button and cancel handler for createSelectAllDialog and createDeleteDialog. It captures the
     * operation, the callback, the category and the selected-all flag when the dialog is built, so
     * a press acts on those values even if the outer listener's fields change or are released
     * later.
     */
    public static final class DeleteDialogListener implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        public final int category;
        public final OperationCallback info;
        public final BaseOperation.OperationItems operation;
        public final boolean selectedAll;
        /**
         * Weak, so a dialog that outlives its activity does not keep it. If the reference is
         * cleared, a confirm press only dismisses the dialog.
         */
        public final WeakReference<ComponentActivity> activityRef;

        public DeleteDialogListener(ComponentActivity activity, BaseOperation.OperationItems operation, OperationCallback info, int category, boolean selectedAll) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            this.operation = operation;
            this.info = info;
            this.category = category;
            this.selectedAll = selectedAll;
            this.activityRef = new WeakReference<>(activity);
        }

        public final int getCategory() {
            return this.category;
        }

        public final boolean isSelectedAll() {
            return this.selectedAll;
        }

        public final OperationCallback getInfo() {
            return this.info;
        }

        public final BaseOperation.OperationItems getOperation() {
            return this.operation;
        }

        @Override
        public void onClick(DialogInterface di, int which) {
            FileLogger.warnWithTag("ScanOperationListener", Intrinsics.stringPlus("onClick which: ", Integer.valueOf(which)));
            // The neutral button is the confirm button added with
            // setNeutralButton.
            if (which == DialogInterface.BUTTON_NEUTRAL) {
                ComponentActivity activity = this.activityRef.get();
                if (activity != null) {
                    // Category 1001 is the same value that onFinish treats as the recycle-bin
                    // category. Here it erases through innerEraseRecycle instead of deleting or
                    // recycling.
                    if (getCategory() == 1001) {
                        RecycleBinUtils.INSTANCE.innerEraseRecycle(activity, getOperation(), getInfo());
                    } else {
                        boolean isExpired = false;
                        // Only ExpiringOperationArgs carry a permanent flag, so any other
                        // operation type counts as not permanent and is recycled unless the light
                        // version is active.
                        if (getOperation() instanceof ExpiringOperationArgs) {
                            isExpired = ((ExpiringOperationArgs) getOperation()).isPermanent();
                        }
                        // In the light version or for a permanent operation, files are deleted
                        // directly. Otherwise they are moved to the recycle bin.
                        if (FeatureFlags.isLightVersion() || isExpired) {
                            FileLogger.debugWithTag("ScanOperationListener", "isLightVersion = " + FeatureFlags.isLightVersion() + " file Delete Directly  is category = " + getCategory());
                            RecycleBinUtils recycleBinUtils = RecycleBinUtils.INSTANCE;
                            // The category is reduced to a boolean through isValidCode before it
                            // reaches RecycleBinUtils, and the recycle call below does the same.
                            recycleBinUtils.innerDelete(activity, getOperation(), getInfo(), recycleBinUtils.isValidCode(getCategory()));
                        } else {
                            RecycleBinUtils recycleBinUtils2 = RecycleBinUtils.INSTANCE;
                            recycleBinUtils2.innerRecycle(activity, getOperation(), getInfo(), recycleBinUtils2.isValidCode(getCategory()), isSelectedAll());
                        }
                    }
                }
            }
            // Every button, the negative one included, ends by dismissing the dialog, after any
            // delete or recycle call has been started.
            if (di != null) {
                di.dismiss();
            }
        }

        @Override
        public void onCancel(DialogInterface di) {
            // Cancelling through back or an outside touch only dismisses the dialog and starts no
            // action, which matters on large screens where no negative button is added.
            if (di != null) {
                di.dismiss();
            }
        }
    }

    /**
     * Item-click handler for createRecycleConfirmDialog, whose items are built as the
     * delete-forever text followed by the recycle text. Index 0 deletes directly and any other
     * index recycles, and in the light version every choice deletes. Unlike DeleteDialogListener,
     * it reads operationInfo and recycleParams from the listener at click time, not at dialog
     * creation.
     */
    public static final void onDeleteChoice(ComponentActivity activity, BaseOperation.OperationItems operation, ScanOperationListener listener, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(listener, "this$0");
        FileLogger.debugWithTag("ScanOperationListener", Intrinsics.stringPlus("which  = ", Integer.valueOf(which)));
        if (FeatureFlags.isLightVersion() || which == 0) {
            FileLogger.debugWithTag("ScanOperationListener", "isLightVersion = " + FeatureFlags.isLightVersion() + " file Delete Directly");
            RecycleBinUtils recycleBinUtils = RecycleBinUtils.INSTANCE;
            recycleBinUtils.innerDelete(activity, operation, listener.operationInfo, recycleBinUtils.isValidCode(listener.recycleParams.getCategory()));
            return;
        }
        RecycleBinUtils recycleBinUtils2 = RecycleBinUtils.INSTANCE;
        recycleBinUtils2.innerRecycle(activity, operation, listener.operationInfo, recycleBinUtils2.isValidCode(listener.recycleParams.getCategory()), listener.recycleParams.isSelectedAll());
    }

    /**
     * operationInfo may be null; only the activity and the parameters are null-checked.
     */
    public ScanOperationListener(ComponentActivity activity, OperationCallback operationInfo, RecycleFileManager.RecycleFileParameters recycleFileParameters, int anchorViewId) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(recycleFileParameters, "recycleFileParameters");
        this.activity = activity;
        this.operationInfo = operationInfo;
        this.recycleParams = recycleFileParameters;
        this.anchorViewId = anchorViewId;
    }

    @Override
    public void onStart() {
        FileLogger.debugWithTag("ScanOperationListener", "onProgressStart");
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        AlertDialog alertDialog = this.alertDialog;
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Message 100 after 100 ms. If onFinish runs first, removeCallbacksAndMessages drops the
        // message and no progress dialog appears.
        getHandler().sendEmptyMessageDelayed(100, 100);
    }

    @Override
    public void onFinish(BaseOperation.OperationItems operation, BaseOperation.OperationResult result) {
        Intrinsics.checkNotNullParameter(result, "result");
        FileLogger.debugWithTag("ScanOperationListener", Intrinsics.stringPlus("onProgressComplete result: ", result));
        // Removes a still-pending message 100. A progress dialog that already appeared is
        // dismissed a few lines below.
        getHandler().removeCallbacksAndMessages(null);
        ComponentActivity activity = getActivityRef().get();
        if (activity != null) {
            // A finishing or destroyed activity cannot host dialogs, so this path returns early:
            // no dialog is shown and no delete or recycle call is made.
            if (activity.isFinishing() || activity.isDestroyed()) {
                FileLogger.warnWithTag("ScanOperationListener", "onProgressComplete activity finished or destroy");
                return;
            }
            Dialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            long timeMillis = 0;
            boolean isRecycleBinCategory = false;
            boolean isPermanent = false;
            // For operations that are not ExpiringOperationArgs, timeMillis stays 0 and
            // isPermanent stays false. Both values feed the getSizeNotice text.
            if (operation instanceof ExpiringOperationArgs) {
                isPermanent = ((ExpiringOperationArgs) operation).isPermanent();
                timeMillis = ((ExpiringOperationArgs) operation).getTimeMillis();
            }
            // When a confirmation dialog is requested, the action waits for the user's choice.
            // Otherwise it runs immediately in the branches below.
            if (getRecycleParams().isShowConfigDialog()) {
                if (getRecycleParams().getCategory() == 1001) {
                    isRecycleBinCategory = true;
                }
                // Status -5 passes true as the first getSizeNotice argument. It is also the only
                // status that can lead to the two-choice list dialog.
                if (result.getStatusCode() == -5) {
                    String msg = RecycleBinUtils.INSTANCE.getSizeNotice(true, result.getTotalCount(), timeMillis, isPermanent, isRecycleBinCategory);
                    // The recycle-bin category and permanent operations both get
                    // createDeleteDialog, and everything else gets createRecycleConfirmDialog. For
                    // example, category 1001 with status -5 always gets the delete dialog,
                    // whatever isPermanent is.
                    this.alertDialog = isRecycleBinCategory ? createDeleteDialog(activity, operation, getOperationInfo(), msg, getRecycleParams().isSelectedAll(), result.getTotalCount()) : isPermanent ? createDeleteDialog(activity, operation, getOperationInfo(), msg, getRecycleParams().isSelectedAll(), result.getTotalCount()) : createRecycleConfirmDialog(activity, operation, msg, result.getTotalCount(), getRecycleParams().isSelectedAll());
                    return;
                }
                String msg2 = RecycleBinUtils.INSTANCE.getSizeNotice(false, result.getTotalCount(), timeMillis, isPermanent, isRecycleBinCategory);
                // For other statuses, isPermanent only changes the notice text. Category 1001 gets
                // createDeleteDialog, and all other categories get createSelectAllDialog.
                this.alertDialog = isRecycleBinCategory ? createDeleteDialog(activity, operation, getOperationInfo(), msg2, getRecycleParams().isSelectedAll(), result.getTotalCount()) : createSelectAllDialog(activity, operation, getOperationInfo(), msg2, getRecycleParams().isSelectedAll(), result.getTotalCount());
            } else if (FeatureFlags.isLightVersion()) {
                FileLogger.debugWithTag("ScanOperationListener", "isLightVersion = " + FeatureFlags.isLightVersion() + " file Delete Directly");
                RecycleBinUtils recycleBinUtils = RecycleBinUtils.INSTANCE;
                recycleBinUtils.innerDelete(activity, operation, getOperationInfo(), recycleBinUtils.isValidCode(getRecycleParams().getCategory()));
            } else {
                RecycleBinUtils recycleBinUtils2 = RecycleBinUtils.INSTANCE;
                recycleBinUtils2.innerRecycle(activity, operation, getOperationInfo(), recycleBinUtils2.isValidCode(getRecycleParams().getCategory()), getRecycleParams().isSelectedAll());
            }
        }
    }

    @Override
    public void handleMessage(Message message, ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(activity, "activity");
        FileLogger.debugWithTag("ScanOperationListener", Intrinsics.stringPlus("innerHandleMessage what : ", Integer.valueOf(message.what)));
        if (message.what == 100) {
            ComponentActivity activity3 = getActivityRef().get();
            if (activity3 != null) {
                this.progressDialog = DialogHelper.createProgressDialog(activity3);
            }
            Dialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.show();
            }
        }
    }

    @Override
    public void onProgress(Integer progress) {
    }

    @Override
    public void release() {
        this.operationInfo = null;
        try {
            AlertDialog alertDialog = this.alertDialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
        } catch (Exception e) {
        }
        try {
            Dialog dialog = this.progressDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
        this.alertDialog = null;
        this.progressDialog = null;
        super.release();
    }

    /**
     * Builds from the activity passed to the constructor, not from the weak reference, and every
     * dialog here uses the bottom alert style.
     */
    public final AlertDialogBuilder createDialogBuilder() {
        return new AlertDialogBuilder(this.activity, R.style.COUIAlertDialog_Bottom);
    }

    /**
     * A confirm dialog whose neutral button carries the action label: the delete-all string when
     * everything is selected, or otherwise a quantity string formatted with the count. For
     * example, totalCount 3 selects the plural form of os12_del_x_items and fills in 3. The
     * neutral press runs DeleteDialogListener.onClick.
     */
    public final AlertDialog createSelectAllDialog(ComponentActivity activity, BaseOperation.OperationItems operation, OperationCallback operationInfo, String msg, boolean isSelectedAll, int totalCount) {
        String string;
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(msg, "message");
        DeleteDialogListener listener = new DeleteDialogListener(activity, operation, operationInfo, this.recycleParams.getCategory(), isSelectedAll);
        if (isSelectedAll) {
            string = activity.getResources().getString(StringIds2.os12_del_all_file);
        } else {
            string = activity.getResources().getQuantityString(StringIds.os12_del_x_items, totalCount, new Object[]{Integer.valueOf(totalCount)});
        }
        Intrinsics.checkNotNullExpressionValue(string, "if (isSelectedAll) {\n   …nt, totalCount)\n        }");
        boolean isLargeScreen = DialogStyleHelper.isLargeScreen(activity);
        AlertDialogBuilder negativeButton = createDialogBuilder().setGravity(DialogStyleHelper.getDialogGravity(activity, null, 2, null)).setAnimationStyle(DialogStyleHelper.getDialogAnimationStyle(activity, false, null, 6, null)).setMessage(msg).setNeutralButton(string, listener);
        // Large screens get no negative button. The dialog is then closed by cancelling, which
        // goes through DeleteDialogListener.onCancel.
        if (!isLargeScreen) {
            negativeButton.setNegativeButton(StringIds2.alert_dialog_no, listener);
        }
        AlertDialog show = negativeButton.show();
        // Set on the dialog after show, so cancels use the same dismiss-only path as the negative
        // button.
        show.setOnCancelListener(listener);
        Intrinsics.checkNotNullExpressionValue(show, "dialog");
        return show;
    }

    /**
     * Same layout as createSelectAllDialog, but the neutral label comes from getDeleteForeverText.
     * The confirm press still runs DeleteDialogListener with the category it captured, so category
     * 1001 erases and other categories delete or recycle.
     */
    public final AlertDialog createDeleteDialog(ComponentActivity activity, BaseOperation.OperationItems operation, OperationCallback operationInfo, String msg, boolean isSelectedAll, int totalCount) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(msg, "message");
        DeleteDialogListener listener = new DeleteDialogListener(activity, operation, operationInfo, this.recycleParams.getCategory(), isSelectedAll);
        boolean isLargeScreen = DialogStyleHelper.isLargeScreen(activity);
        String deleteForeverText = RecycleBinUtils.INSTANCE.getDeleteForeverText(isSelectedAll, totalCount, activity);
        AlertDialogBuilder negativeButton = createDialogBuilder().setGravity(DialogStyleHelper.getDialogGravity(activity, null, 2, null)).setAnimationStyle(DialogStyleHelper.getDialogAnimationStyle(activity, false, null, 6, null)).setMessage(msg).setNeutralButton(deleteForeverText, listener);
        if (!isLargeScreen) {
            negativeButton.setNegativeButton(StringIds2.alert_dialog_no, listener);
        }
        AlertDialog show = negativeButton.show();
        show.setOnCancelListener(listener);
        Intrinsics.checkNotNullExpressionValue(show, "dialog");
        return show;
    }

    /**
     * Shows a list instead of confirm buttons. Item 0 is the delete-forever text, and item 1 is
     * the recycle text for all files or for a count (for example "5" when totalCount is 5). A
     * click passes its index to onDeleteChoice.
     */
    public final AlertDialog createRecycleConfirmDialog(ComponentActivity activity, BaseOperation.OperationItems operation, String msg, int totalCount, boolean isSelectedAll) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(msg, "message");
        FileLogger.debugWithTag("ScanOperationListener", "createRecycleConfirmDialog");
        String addTodelayDeletion = isSelectedAll ? activity.getResources().getString(StringIds2.del_all_file_to_recycle) : activity.getResources().getString(StringIds2.del_many_file_to_recycle, String.valueOf(totalCount));
        Intrinsics.checkNotNullExpressionValue(addTodelayDeletion, "if (isSelectedAll) {\n   …nt.toString())\n\n        }");
        String deleteForeverText = RecycleBinUtils.INSTANCE.getDeleteForeverText(isSelectedAll, totalCount, activity);
        String[] strArr = {deleteForeverText, addTodelayDeletion};
        boolean isLargeScreen = DialogStyleHelper.isLargeScreen(activity);
        AlertDialogBuilder gravity = createDialogBuilder().setGravity(DialogStyleHelper.getDialogGravity(activity, null, 2, null));
        AlertDialogBuilder message = gravity.setAnimationStyle(DialogStyleHelper.getDialogAnimationStyle(activity, false, null, 6, null)).setMessage(msg);
        AlertDialogBuilder items = message.setItems(strArr, (dialog, which) -> onDeleteChoice(activity, operation, this, dialog, which));
        if (!isLargeScreen) {
            // This negative button has a null listener and no cancel listener is set, so closing
            // the dialog without choosing an item takes no action.
            items.setNegativeButton(StringIds2.alert_dialog_no, null);
        }
        AlertDialog show = items.show();
        Intrinsics.checkNotNullExpressionValue(show, "builder.show(anchorView)");
        return show;
    }

    public final OperationCallback getOperationInfo() {
        return this.operationInfo;
    }

    public final RecycleFileManager.RecycleFileParameters getRecycleParams() {
        return this.recycleParams;
    }
}
