/*
 * Shows a non-cancelable progress dialog while a recycle-bin delete runs, and offers an error
 * dialog when it fails. onStart replaces any earlier dialog and posts a delayed show message.
 * onProgress sets the bar directly once the dialog is showing, or defers the value through the
 * handler. handleMessage carries out those deferred steps. onFinish clears pending messages,
 * dismisses the dialog and reports the result with code 6. On a nonzero status it opens the error
 * dialog, whose listener either reruns the delete through RecycleBinUtils or reports the same
 * counts with status -4.
 */
package app.operation.ui

import android.app.Activity
import android.content.DialogInterface
import android.os.Message
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import v2.AlertDialogBuilder
import app.media2.DialogStyleHelper
import app.recyclebin.OperationArgs
import app.recyclebin.OperationCallback
import app.res2.StringIds2
import app.resources.R
import app.res2.ViewIds
import app.util2.FileLogger
import com.coui.appcompat.progressbar.COUIHorizontalProgressBar
import com.velvatra.recyclebin.operation.BaseOperation
import java.lang.ref.WeakReference
import recyclebin.RecycleBinUtils

/**
 * The listener keeps at most one progress dialog at a time; retryAllowed only changes which
 * neutral-button text the error dialog gets.
 */
class RecycleOperationListener(
    activity: ComponentActivity,
    callback: OperationCallback?,
    private val retryAllowed: Boolean
) : OperationListener(activity) {

    companion object {
        /**
         * Returns null when the activity is finishing or destroyed, so later show and update steps
         * find no dialog and do nothing; otherwise the dialog is created but not shown, leaving
         * the show to message 0.
         */
        private fun createProgressDialog(activity: Activity): AlertDialog? {
            if (activity.isFinishing || activity.isDestroyed) {
                FileLogger.warnWithTag(
                    "RecycleOperationListener",
                    "createProgressDialog ACTIVITY INVALID"
                )
                return null
            }
            val dialog = AlertDialogBuilder(
                activity, R.style.COUIAlertDialog_Progress
            ).setTitle(StringIds2.dialog_deleting).setCancelable(false)
                .create()
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }

    /**
     * The setter is private so that release can drop the callback, after which onFinish reports
     * nothing.
     */
    var callback: OperationCallback? = callback
        private set

    private var progressDialog: AlertDialog? = null

    override fun onProgress(progress: Int?) {
        FileLogger.debugWithTag("RecycleOperationListener", "onProgressUpdate $progress ")
        progress?.let {
            progressDialog?.let { dialog ->
                handler.removeMessages(1)
                if (dialog.isShowing) {
                    dialog.window?.findViewById<COUIHorizontalProgressBar>(ViewIds.progress)?.progress =
                        it
                } else {
                    // dialog not visible yet: retry the update through the handler
                    handler.sendMessageDelayed(
                        handler.obtainMessage(1, it),
                        100L
                    )
                }
            }
        }
    }

    override fun onStart() {
        activityRef.get()?.let { activity ->
            progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
                progressDialog = null
            }
            progressDialog = createProgressDialog(activity)
            // The show waits 100 ms and runs in handleMessage; onFinish removes this message, so
            // an operation that ends sooner never shows the dialog.
            handler.sendEmptyMessageDelayed(0, 100L)
        }
        FileLogger.debugWithTag("RecycleOperationListener", "onProgressStart")
    }

    override fun onFinish(operation: BaseOperation.OperationItems?, result: BaseOperation.OperationResult) {
        FileLogger.debugWithTag("RecycleOperationListener", "onProgressComplete result: $result")
        // Clearing the pending show and deferred updates before dismissing stops a late message
        // from reopening or touching the dismissed dialog.
        handler.removeCallbacksAndMessages(null)
        try {
            // Exceptions from dismiss are swallowed so the result is still reported below.
            progressDialog?.dismiss()
        } catch (_: Exception) {
        }
        progressDialog = null
        callback?.onOperationResult(
            6, result
        )
        // Any nonzero status, including a partial failure, opens the error dialog, but only while
        // the activity is still reachable.
        if (result.statusCode != 0) {
            activityRef.get()?.let {
                showErrorDialog(it, operation, callback, result)
            }
        }
    }

    override fun handleMessage(message: Message, activity: ComponentActivity) {
        FileLogger.debugWithTag(
            "RecycleOperationListener",
            "handleMessage what : " + message.what
        )
        if (activityRef.get() == null) return
        // 0: show the progress dialog, 1: update its progress
        when (message.what) {
            0 ->
                progressDialog?.show()
            1 ->
                if (message.obj is Int) {
                    progressDialog?.window
                        ?.findViewById<COUIHorizontalProgressBar>(ViewIds.progress)?.progress =
                        message.obj as Int
                }
        }
    }

    override fun release() {
        callback = null
        try {
            // Dismiss errors are ignored so that the dialog is still cleared and the parent
            // release still runs.
            progressDialog?.dismiss()
        } catch (_: Exception) {
        }
        progressDialog = null
        super.release()
    }

    fun showErrorDialog(
        activity: ComponentActivity, operation: BaseOperation.OperationItems?, callback: OperationCallback?, result: BaseOperation.OperationResult
    ): AlertDialog {
        val listener = RecycleDialogClickListener(activity, operation, callback, result)
        return AlertDialogBuilder(
            activity, R.style.COUIAlertDialog_Bottom
        )
            .setWindowGravity(DialogStyleHelper.getDialogGravity(activity, null))
            .setWindowAnimStyle(DialogStyleHelper.getDialogAnimationStyle(activity, false, null))
            .setMessage(StringIds2.toast_recycle_file_error_tip)
            .setOnCancelListener(listener)
            .setNeutralButton(
                RecycleBinUtils.INSTANCE.getDeleteForeverText(
                    retryAllowed && result.failedCount == result.totalCount,
                    result.failedCount,
                    activity
                ),
                listener
            )
            .setNegativeButton(StringIds2.alert_dialog_no, listener)
            .show()
    }

    /**
     * Holds the activity only through a weak reference. Cancelling and the negative button both
     * report the original counts with status -4.
     */
    class RecycleDialogClickListener(
        activity: ComponentActivity,
        val operation: BaseOperation.OperationItems?,
        val callback: OperationCallback?,
        val result: BaseOperation.OperationResult
    ) : DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
        private val activityRef = WeakReference(activity)

        override fun onCancel(di: DialogInterface?) {
            di?.dismiss()
            callback?.onOperationResult(
                6,
                BaseOperation.OperationResult(
                    result.totalCount,
                    result.failedCount,
                    -4
                )
            )
        }

        override fun onClick(di: DialogInterface?, which: Int) {
            FileLogger.debugWithTag("RecycleOperationListener", "onClick which: $which")
            if (which == DialogInterface.BUTTON_NEUTRAL) {
                activityRef.get()?.let {
                    // Reruns the delete on the same items with the same callback. It is silent
                    // only when the operation is an OperationArgs with isSilent set.
                    RecycleBinUtils.INSTANCE.innerDelete(
                        it, operation, callback, (operation as? OperationArgs)?.isSilent ?: false
                    )
                }
            } else {
                callback?.onOperationResult(
                    6,
                    BaseOperation.OperationResult(
                        result.totalCount,
                        result.failedCount,
                        -4
                    )
                )
            }
            // Runs for every button, after that button's action.
            di?.dismiss()
        }
    }
}
