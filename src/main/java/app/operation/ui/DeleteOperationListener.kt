/*
 * Shows a non-cancelable progress dialog while a delete runs, then passes the result to the
 * callback and shows a toast on failure. onStart builds the dialog and posts a delayed show
 * through the inherited handler. onProgress writes to the bar directly or queues the value, and
 * handleMessage applies the queued show and updates. onFinish clears every pending message before
 * dismissing, so a delete that finishes within SHOW_DIALOG_DELAY never shows the dialog at all.
 * release detaches the callback and dismisses the dialog.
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
 * 删除操作监听器
 * 负责管理删除操作的UI和事件处理
 *
 * @param activity 关联的Activity(弱引用,避免内存泄漏)
 */
class DeleteOperationListener(
    activity: ComponentActivity,
    private var callback: OperationCallback?
) : OperationListener(activity) {

    /**
     * Message codes read in handleMessage; the delay is in milliseconds and applies both to the
     * first show and to queued progress values.
     */
    companion object {
        private const val MSG_SHOW_PROGRESS = 0
        private const val MSG_UPDATE_PROGRESS = 1
        private const val SHOW_DIALOG_DELAY = 100L
        private const val TAG = "DeleteOperationListener"
    }

    /**
     * Null before onStart, after onFinish or release, and when the activity was finishing or
     * destroyed at creation, so every access is null-safe.
     */
    private var progressDialog: AlertDialog? = null

    override fun onProgress(progress: Int?) {
        FileLogger.debugWithTag(TAG, "onProgressUpdate")
        progress ?: return
        progressDialog ?: return

        // Drops any queued value so only the newest is applied, e.g. values 10 then 20 arriving
        // before the dialog shows leave only 20 pending.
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

        // A dialog left from an earlier start is dismissed first so two dialogs never stack.
        progressDialog?.let {
            if (it.isShowing) it.dismiss()
            progressDialog = null
        }
        progressDialog = DeleteDialogFactory.createDialog(activity)

        handler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESS, SHOW_DIALOG_DELAY)
    }

    override fun onFinish(items: BaseOperation.OperationItems?, result: BaseOperation.OperationResult) {
        FileLogger.debugWithTag(TAG, "onProgressComplete result: $result")
        // Passing null removes every pending message, including a show that has not fired yet.
        handler.removeCallbacksAndMessages(null)

        try {
            // Exceptions from dismiss are swallowed so the callback and toast below still run.
            progressDialog?.dismiss()
        } catch (_: Exception) { }
        progressDialog = null

        callback?.onOperationResult(3, result)

        // -3 gets its own protected-file tip, 0 is silent, and any other code shows the generic
        // delete error.
        when (result.statusCode) {
            -3  -> ToastUtils.showShortRes(StringIds2.toast_protected_file_delete_tip)
            0   -> Unit
            else -> ToastUtils.showShortRes(StringIds2.toast_delete_file_error)
        }
    }

    override fun handleMessage(msg: Message, activity: ComponentActivity) {
        FileLogger.debugWithTag(TAG, "handleMessage what : ${msg.what}")

        // Queued messages are ignored once activityRef no longer yields an activity.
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
        callback = null
        try {
            progressDialog?.dismiss()
        } catch (_: Exception) { }
        progressDialog = null
        super.release()
    }

    /**
     * 对话框工厂
     */
    private object DeleteDialogFactory {

        fun createDialog(activity: Activity): AlertDialog? {
            return createProgressDialog(activity)
        }

        private fun createProgressDialog(activity: Activity): AlertDialog? {
            if (activity.isFinishing || activity.isDestroyed) {
                FileLogger.warnWithTag(TAG, "createProgressDialog ACTIVITY INVALID")
                return null
            }
            val dlg = AlertDialogBuilder(activity, R.style.COUIAlertDialog_Progress )
                .setTitle(StringIds2.dialog_deleting).setCancelable(false).create()
            dlg.setCanceledOnTouchOutside(false)
            return dlg
        }
    }
}
