/*
 * Turns result codes posted by file actions into UI: a replace-confirmation dialog, toasts, an SD
 * card error dialog, bad-storage broadcasts, a disk-space warning or a success snackbar.
 * interceptResult dispatches on result.first and, for -1001, also on result.second. The observer
 * keeps the current replace dialog and SD card dialog so it can avoid stacking them, and it
 * dismisses both in recycle before the base class cleans up. FileReplaceBean carries the replace
 * choice and file name to the dialog, along with a callback slot.
 */
package app.filemanager.copy

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.ContextThemeWrapper
import com.velvatra.common.utils.CommonUtils
import app.util2.BuildFlavor
import app.util2.FileLogger
import app.util2.SnackBarUtils
import app.util2.ToastUtils
import app.flags.FeatureFlags
import app.resources4.StringRes
import app.category3.FileBrowserLauncher
import fileaction.BaseFileActionObserver

open class FileCopyObserver(context: ContextThemeWrapper) : BaseFileActionObserver(context) {

    /**
     * Kept so that an SD card error dialog that is still visible is not shown a second time.
     */
    private var sdcardDialog: Dialog? = null

    /**
     * Only the latest replace dialog is kept, and an earlier one is dismissed before a new one
     * takes its place.
     */
    private var task: ReplaceDialog? = null
    open val logTag: String = "FileCopyObserver"

    override fun interceptResult(context: Context, result: Pair<*, *>): Boolean {
        when {
            // Code 6 is the only case that returns true; -1001 and -1000 are handled but still
            // return false, and unknown codes return false untouched.
            result.first == 6 -> {
                dismissDialog()
                task?.dismissDialog()
                // A second value that is not a FileReplaceBean still consumes the result but shows
                // no dialog.
                if (result.second is FileReplaceBean) {
                    task = DialogHelper.instance.createReplaceDialog(
                        context,
                        result.second as FileReplaceBean
                    )
                    task?.showDialog()
                }
                return true
            }

            result.first == -1001 -> run {
                when {
                    result.second == 0 -> ToastUtils.showShortRes(StringRes.toast_file_not_exist)

                    result.second == 1 -> ToastUtils.showLongRes(StringRes.paste_same_file_normal)

                    result.second == 3 -> {
                        // A new dialog is created only when none exists or the previous one is no
                        // longer showing.
                        if (sdcardDialog == null || sdcardDialog?.isShowing != true) {
                            sdcardDialog = DialogHelper.instance.showSdcardErrorDialog(context)
                            sdcardDialog?.show()
                        }
                    }

                    result.second == 5 -> {
                        showBadSdcardNotice(context)
                    }

                    // For a Pair payload, first 2 treats second as a size string for the
                    // disk-space message, and first 1 shows second directly as toast text.
                    result.second is Pair<*, *> -> {
                        val pair: Pair<*, *> = result.second as Pair<*, *>
                        if (pair.first == 2) {
                            val threshold = pair.second as String
                            showDiskSpaceNotEnough(context, threshold)
                        } else if (pair.first == 1) {
                            val threshold = pair.second as String
                            ToastUtils.showShort(threshold)
                        }
                    }
                }
            }

            result.first == -1000 -> run {
                // The snackbar action opens result.second as a path in the browser; without an
                // Activity or a String path, only a toast is shown.
                if (context is Activity && result.second is String) {
                    SnackBarUtils.instance.showSnackBarById(context, StringRes.copy_success) {
                        FileBrowserLauncher.instance.openPath(context, result.second as String, true)
                    }
                } else {
                    ToastUtils.showLongRes(StringRes.copy_success)
                }
            }

            else -> return false
        }

        return false
    }

    /**
     * Dialogs are dismissed before super.recycle so that none outlive the observer.
     */
    override fun recycle() {
        task?.dismissDialog()
        sdcardDialog?.dismiss()
        super.recycle()
    }

    private fun sendStorageBroadcast(contextWrapper: Context, action: String) {
        val intent = Intent(action)
        intent.putExtra("storage_type", "sdcard")
        intent.putExtra("package_name", contextWrapper.packageName)
        // When isAtLeastApi27 is true, the broadcast is limited to the system UI package;
        // otherwise any receiver may get it.
        if (CommonUtils.isAtLeastApi27()) {
            intent.setPackage("com.android.systemui")
        }
        // 发送系统通知
        contextWrapper.sendBroadcast(intent)
    }

    private fun showBadSdcardNotice(contextWrapper: Context) {
        FileLogger.debugWithTag(logTag, "showBadSdcardNotice")
        // The first action is always sent, and the second broadcast with another action is sent
        // only when the BuildFlavor check passes.
        sendStorageBroadcast(contextWrapper, "oppo.intent.action.BAD_STORAGE_NOTICE")
        if (BuildFlavor.isOplus()) {
            sendStorageBroadcast(contextWrapper, "oplus.intent.action.BAD_STORAGE_NOTICE")
        }
    }

    private fun showDiskSpaceNotEnough(contextWrapper: Context?, fileSize: String?) {
        // A missing size falls back to a generic message without figures.
        if (fileSize == null || fileSize.isEmpty()) {
            ToastUtils.showShortRes(StringRes.storage_space_not_enough)
        } else {
            val innerString = contextWrapper?.getString(
                StringRes.disk_space_not_enough, fileSize,
                contextWrapper.getString(StringRes.unable_to_paste)
            )!!
            // A non-null phoneManagerEntry selects the cleanup dialog. Otherwise the same text appears as
            // a toast.
            if (FeatureFlags.getPhoneManagerEntry() != null) {
                DialogHelper.instance.createGarbageCleanupDialog(contextWrapper!!, innerString).show()
            } else {
                ToastUtils.showShort(innerString)
            }
        }
    }

    /**
     * Equality and hash cover isReplace and fileName only, so beans that differ only in callback
     * compare equal; for example, isReplace true with fileName null hashes to 31*1+0 = 31.
     */
    class FileReplaceBean(var isReplace: Boolean, var fileName: String?) {

        override fun toString(): String {
            return "FileReplaceBean(mIsReplace=$isReplace, mFileName=$fileName)"
        }

        var callback: ReplaceDialog.ReplaceDialogListener? = null

        /**
         * Drops the listener reference so the bean no longer holds the dialog's listener.
         */
        fun clearCallback() {
            callback = null
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FileReplaceBean) return false

            if (isReplace != other.isReplace) return false
            if (fileName != other.fileName) return false

            return true
        }

        override fun hashCode(): Int {
            var result = if (isReplace) 1 else 0
            result = 31 * result + (fileName?.hashCode() ?: 0)
            return result
        }
    }

    companion object
}
