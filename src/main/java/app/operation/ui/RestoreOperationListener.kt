/*
 * Shows a non-cancelable progress dialog while a restore runs, then reports the result to the
 * callback with code 2 and shows a toast on failure. onStart replaces any old dialog and posts a
 * delayed show message. onProgress sets the bar directly once the dialog is showing, or defers the
 * value by 100 ms through the handler. handleMessage carries out the deferred show and updates.
 * onFinish clears pending messages before dismissing, and release drops the callback and dialog
 * before the parent release.
 */
package app.operation.ui

import android.app.Activity
import android.os.Message
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import v2.AlertDialogBuilder
import app.res2.StringIds2
import app.resources.R
import app.res2.ViewIds
import app.resources.AppContext
import app.recyclebin.OperationCallback
import app.util2.FileLogger
import app.util2.ToastUtils
import com.coui.appcompat.progressbar.COUIHorizontalProgressBar
import com.velvatra.recyclebin.operation.BaseOperation

class RestoreOperationListener(
    activity: ComponentActivity,
    private var callback: OperationCallback?
) : OperationListener(activity) {
    companion object {
        /**
         * Returns null when the activity is finishing or destroyed; otherwise the dialog is
         * created unshown and is shown later by message 0.
         */
        private fun createProgressDialog(activity: Activity): AlertDialog? {
            if (activity.isFinishing || activity.isDestroyed) {
                FileLogger.warnWithTag(
                    "RestoreOperationListener", "createProgressDialog ACTIVITY INVALID"
                )
                return null
            }
            val dialog = AlertDialogBuilder(
                activity,
                R.style.COUIAlertDialog_Progress
            ).setTitle(StringIds2.send_file_message).setCancelable(false)
                .create()
            dialog.setCanceledOnTouchOutside(false)
            return dialog
        }
    }

    private var progressDialog: AlertDialog? = null

    override fun onProgress(progress: Int?) {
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
        FileLogger.debugWithTag("RestoreOperationListener", "onProgressStart")
        activityRef.get()?.let { activity ->
            progressDialog?.let {
                if (it.isShowing) {
                    it.dismiss()
                }
                progressDialog = null
            }
            progressDialog = createProgressDialog(activity)
            // Deferred show; a restore that finishes within 100 ms has this message removed in
            // onFinish, so no dialog appears.
            handler.sendEmptyMessageDelayed(0, 100L)
        }
    }

    override fun onFinish(operation: BaseOperation.OperationItems?, result: BaseOperation.OperationResult) {
        FileLogger.debugWithTag("RestoreOperationListener", "onProgressComplete result: $result")
        // Removing queued messages before dismissing keeps a late show from reopening the dialog.
        handler.removeCallbacksAndMessages(null)
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog?.dismiss()
        }
        callback?.onOperationResult(
            2, result
        )
        val statusCode = result.statusCode
        // Status -2 gets a storage-specific toast and any other nonzero status a generic one. Zero
        // only logs, with a warning when totalCount is 0 or less.
        when {
            // not enough storage space
            statusCode == -2 -> {
                val context = AppContext.appContext
                // The storage message is formatted with two arguments: the internal storage name
                // and the restore error text.
                ToastUtils.showLong(
                    context.resources.getString(
                        StringIds2.disk_space_not_enough,
                        context.getString(StringIds2.storage_internal),
                        context.getString(StringIds2.toast_restore_file_error)
                    )
                )
            }
            statusCode != 0 -> {
                ToastUtils.showLongRes(StringIds2.toast_restore_file_exception)
            }
            else -> {
                if (result.totalCount > 0) {
                    FileLogger.debugWithTag(
                        "RestoreOperationListener", "onProgressComplete success " + result.totalCount
                    )
                } else {
                    FileLogger.warnWithTag(
                        "RestoreOperationListener", "onProgressComplete error totalCount: " + result.totalCount
                    )
                }
            }
        }
    }

    override fun handleMessage(message: Message, activity: ComponentActivity) {
        FileLogger.debugWithTag(
            "RestoreOperationListener",
            "handleMessage what : " + message.what
        )
        // Messages that arrive after the activity reference is cleared are ignored.
        if (activityRef.get() == null) return
        // 0: show the progress dialog, 1: update its progress
        when (message.what) {
            0 -> {
                progressDialog?.show()
            }
            1 -> if (message.obj is Int) {
                progressDialog?.window?.findViewById<COUIHorizontalProgressBar>(ViewIds.progress)?.progress =
                    message.obj as Int
            }
            else -> {}
        }
    }

    override fun release() {
        // Clearing the callback first means a later onFinish reports nothing; dismiss errors are
        // swallowed so the rest of the cleanup still runs.
        callback = null
        try {
            progressDialog?.dismiss()
        } catch (_: Exception) {
        }
        progressDialog = null
        super.release()
    }
}
