/*
 * Shows a non-cancelable progress dialog while an erase runs, then passes the result to the
 * callback and shows a long toast on failure. onStart creates the dialog and posts a show delayed
 * by SHOW_DIALOG_DELAY through the inherited handler. onProgress writes to the bar or queues the
 * newest value, and handleMessage applies queued messages. onFinish cancels everything pending
 * before dismissing, so a short erase may never show the dialog.
 */
package app.operation.ui

import android.app.Activity
import android.os.Message
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AlertDialog
import com.coui.appcompat.progressbar.COUIHorizontalProgressBar
import com.velvatra.recyclebin.operation.BaseOperation
import app.recyclebin.OperationCallback
import app.util2.FileLogger
import app.util2.ToastUtils
import app.res2.StringIds2
import app.resources.R
import app.res2.ViewIds
import v2.AlertDialogBuilder

/**
 * 清空操作监听器
 * 负责管理清空操作的UI
 *
 * @param activity 关联的Activity(弱引用,避免内存泄漏)
 */
class EraseOperationListener(
    activity: ComponentActivity,
    private var callback: OperationCallback?
) : OperationListener(activity) {

    companion object {
        private const val MSG_SHOW_PROGRESS = 0
        private const val MSG_UPDATE_PROGRESS = 1
        private const val SHOW_DIALOG_DELAY = 100L
        private const val TAG = "EraseOperationListener"
    }

    /**
     * Null before onStart, after onFinish or release, and when the activity could not host a
     * dialog; all uses are null-safe.
     */
    private var progressDialog: AlertDialog? = null

    override fun onProgress(progress: Int?) {
        FileLogger.debugWithTag(TAG, "onProgressUpdate")

        progress ?: return
        progressDialog ?: return

        // Keeps at most one queued update, so a burst of values arriving before the dialog shows
        // ends on the newest one.
        handler.removeMessages(MSG_UPDATE_PROGRESS)
        if (progressDialog?.isShowing == true) {
            progressDialog?.window?.findViewById<COUIHorizontalProgressBar>(ViewIds.progress)?.progress = progress
        } else {
            handler.sendMessageDelayed(
                handler.obtainMessage(MSG_UPDATE_PROGRESS, progress),
                SHOW_DIALOG_DELAY
            )
        }
    }

    override fun onStart() {
        FileLogger.debugWithTag(TAG, "onProgressStart")
        val activity = activityRef.get() ?: return

        // An earlier dialog is dismissed before being replaced so only one can be on screen.
        progressDialog?.let {
            if (it.isShowing) it.dismiss()
            progressDialog = null
        }

        progressDialog = EraseDialogFactory.createDialog(activity)

        handler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, SHOW_DIALOG_DELAY)

    }

    override fun onFinish(items: BaseOperation.OperationItems?, result: BaseOperation.OperationResult) {
        FileLogger.debugWithTag(TAG, "onProgressComplete")

        // Clearing all messages first stops a delayed show from reopening the dialog after it is
        // dismissed below.
        handler.removeCallbacksAndMessages(null)
        try {
            // Exceptions from dismiss are swallowed so the callback and toast still run.
            progressDialog?.dismiss()
        } catch (_: Exception) { }
        progressDialog = null

        callback?.onOperationResult(3, result)

        // There is no separate code here: every nonzero status gets the same long exception toast.
        when (result.statusCode) {
            0    -> Unit
            else -> ToastUtils.showLongRes(StringIds2.toast_delete_file_exception)
        }
    }

    override fun handleMessage(msg: Message, activity: ComponentActivity) {
        FileLogger.debugWithTag(TAG, "handleMessage what : ${msg.what}")

        if (activityRef.get() == null) return

        when (msg.what) {
            MSG_SHOW_PROGRESS   -> progressDialog?.show()
            MSG_UPDATE_PROGRESS -> {
                if (msg.obj is Int) {
                    progressDialog?.window?.findViewById<COUIHorizontalProgressBar>(ViewIds.progress)?.progress =
                        msg.obj as Int
                }
            }
        }
    }

    override fun release() {
        // Cleared first so no result reaches the callback after release.
        callback = null
        try {
            progressDialog?.dismiss()
        } catch (_: Exception) { }
        progressDialog = null
        super.release()
    }

    private object EraseDialogFactory {

        fun createDialog(activity: Activity): AlertDialog? {
            return createProgressDialog(activity)
        }

        /**
         * Returns null for a finishing or destroyed activity, which leaves progressDialog null and
         * turns later progress and show steps into no-ops.
         */
        private fun createProgressDialog(activity: Activity): AlertDialog? {
            if (activity.isFinishing || activity.isDestroyed) {
                FileLogger.warnWithTag(TAG, "createProgressDialog ACTIVITY INVALID")
                return null
            }
            val dlg = AlertDialogBuilder(activity, R.style.COUIAlertDialog_Progress)
                .setTitle(StringIds2.dialog_deleting).setCancelable(false).create()
            dlg.setCanceledOnTouchOutside(false)
            return dlg
        }
    }
}
