/*
 * Prepares an archive for browsing by checking the source, choosing a decompress helper from its
 * file type and copying a content-URI source into a temp file. It asks for a password when the
 * archive needs one and scans the entries into checkResult. computeFlag does all of this and
 * blocks inside checkEncryption on a lock. The lock is released by the dialog's positive button or
 * by notifyCancelled. onCompleted then turns the status code in checkResult into observer
 * notifications, so any failure found during computeFlag is carried by checkResult while
 * computeFlag still returns true.
 */
package app.decompress.action

import android.content.DialogInterface
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.appcompat.app.AlertDialog
import app.selection2.BaseFileBean
import com.velvatra.fileoperate.base.BaseFileNameDialog
import app.resources.AppContext
import app.compress.CompressorFactory
import decompress.BaseDecompressFile
import decompress.DecompressDialogTask
import decompress.DecompressHelper
import decompress.P7zipDecompressHelper
import fileaction.BaseFileActionObserver
import fileaction.FileActionBase
import app.file.util.deleteUriTempDirectory
import app.file.util.getCompressFileType
import app.file.util.checkStorageSpace
import app.file.util.getFileName
import app.file.util.getUriTempDirectory
import app.file.util.copyUriToFile
import app.file.util.JavaFileHelper
import androidx.lifecycle.LifecycleOwner
import app.resources4.StringRes
import app.util2.FileLogger
import app.util2.ToastUtils
import java.io.File

/**
 * destFile is used only when the source has no path, as the target whose storage is checked before
 * the URI is copied.
 */
class PreviewCompressFileAction(private val lifecycle: LifecycleOwner, val sourceFile: BaseFileBean, dialogTask: DecompressDialogTask? = null, val destFile: BaseFileBean? = null, isTemp: Boolean = true) : FileActionBase<DecompressResultHandler>(lifecycle){

    var decompressHelper: DecompressHelper<*>? = null
    /**
     * first is a status code such as 11 or 14, second the scanned entries grouped by string key;
     * it is filled by a scan or by a failed copy and read in onCompleted.
     */
    var checkResult: Pair<Int, Map<String, List<BaseDecompressFile>>?>? = null
    private val lock = Object()
    /**
     * Records a release under lock, so a notify that arrives before waitForLock starts waiting is
     * not lost; waitForLock resets it, so each password attempt needs a new release.
     */
    private var lockReleased = false
    /**
     * Set from the dialog's text when the positive button is pressed, then stored in
     * P7zipDecompressHelper by archive path before scanning.
     */
    var password: String? = null

    /**
     * Wakes a thread blocked in waitForLock, so the password loop in checkEncryption can notice
     * the cancellation and return.
     */
    override fun notifyCancelled() {
        notifyLockReleased()
        super.notifyCancelled()
    }

    override fun computeFlag():Boolean{
        // A path that is set but points to no existing file is reported with code 17.
        if (!sourceFile.data.isNullOrEmpty() && !JavaFileHelper.fileExists(sourceFile)) {
            FileLogger.debugWithTag(TAG, "Source file not exist")
            notifyObserver(17)
            return false
        }
        // With neither a path nor a URI there is nothing to open; this returns false without any
        // notification.
        if (sourceFile.data.isNullOrEmpty() && sourceFile.localFileUri == null) {
            FileLogger.debugWithTag(TAG, "Source is null")
            return false
        }
        // Delayed by 500 ms, so quick checks finish before the dialog shows; each later exit
        // cancels it through id -2000.
        notifyObserverDelayed(
            -2000,
            BaseFileActionObserver.ProgressDialogBean(
                appContext.getString(StringRes.dialog_open_compress_file),
                true, 0
            ), 500L
        )
        // Empties the temp directory for URI copies before a new copy may be written there.
        deleteUriTempDirectory()
        val compressFileType = getCompressFileType(sourceFile)
        decompressHelper = CompressorFactory.FACTORY.createDecompressor(compressFileType)
        if(decompressHelper == null){
            cancelNotification(-2000)
            notifyObserver(16)
            FileLogger.debugWithTag(TAG, "getDecompressHelper is null, compressType=$compressFileType")
            return false
        }
        // A URI-only source is copied to a temp file, and sourceFile's data and size are then
        // overwritten so every later step works on the copy.
        if (sourceFile.data.isNullOrEmpty() && destFile != null) {
            val copyInfo = copyToTempFile(sourceFile.localFileUri!!, destFile)
            // A failed copy still returns true with checkResult holding the copy's code. For
            // example, low storage gives Triple(false, null, 15), and onCompleted then shows a
            // toast and notifies 15.
            if (!copyInfo.first || copyInfo.second == null) {
                cancelNotification(-2000)
                checkResult = Pair(copyInfo.third, null)
                FileLogger.debugWithTag(TAG, "checkDestStorageSpace false")
                return true
            }
            sourceFile.data = copyInfo.second!!.data
            sourceFile.size = copyInfo.second!!.size
        }
        // Type 5 archives are scanned only after checkEncryption passes; other types are scanned
        // straight away, with any password stored first.
        if (compressFileType != 5 || checkEncryption()) {
            if (!TextUtils.isEmpty(password)) {
                P7zipDecompressHelper.putPassword(sourceFile.data!!, password!!)
            }
            checkResult = decompressHelper!!.scanSourceFiles(sourceFile)
            // If a non-P7zip helper reports status 14, the scan is retried with the type 5 helper
            // after its own encryption check; if that check fails, the earlier status 14 stays in
            // checkResult.
            if (checkResult != null && checkResult!!.first == 14 && decompressHelper !is P7zipDecompressHelper) {
                decompressHelper = CompressorFactory.FACTORY.createDecompressor(5)
                if (checkEncryption()) {
                    if (!TextUtils.isEmpty(password)) {
                        P7zipDecompressHelper.putPassword(sourceFile.data!!, password!!)
                    }
                    checkResult = decompressHelper!!.scanSourceFiles(sourceFile)
                }
            }
        }
        // Returns true even when the scan failed, because onCompleted reads the outcome from
        // checkResult.
        cancelNotification(-2000)
        return true
    }

    /**
     * Withdraws the delayed progress dialog and sends -2002. checkEncryption calls it before
     * prompting and on its non-prompt exits, not only after a real cancel.
     */
    fun onPasswordCanceled() {
        cancelNotification(-2000)
        notifyObserver(-2002)
    }


    /**
     * Asks for a password if the archive is encrypted and waits until a correct one is entered.
     * @return false if waiting failed or the action was cancelled while waiting
     */
    private fun checkEncryption(): Boolean {
        Log.d(TAG, "checkPreviewNeedEncrypted start")
        val decompressHelper = decompressHelper
        // Helpers other than P7zipDecompressHelper are never asked for a password and count as
        // passing.
        if (decompressHelper == null || !(decompressHelper is P7zipDecompressHelper)) {
            onPasswordCanceled()
            return true
        }
        val needsEncryption = decompressHelper.checkPreviewEncrypted(sourceFile)
        if (needsEncryption) {
            onPasswordCanceled()
            // Positive button stores the typed password and releases the lock; any other button
            // clears the request and cancels the action.
            val dialogState = DecompressDialogTask.DialogState(null)
            dialogState.setRequest(object: BaseFileNameDialog.ClickListener {
                override fun onClick(
                    dialog: AlertDialog,
                    which: Int,
                    name: String?
                ) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        password = name
                        notifyLockReleased()
                    } else {
                        dialogState.clearRequest()
                        cancel()
                    }
                }

            })
            // Code 3 hands the dialog state to observers; the loop then blocks until a password
            // arrives or the action is cancelled.
            notifyObserver(3, dialogState)
            while (!isCancelled) {
                if(!waitForLock()){
                    return false
                }
                if (isCancelled) {
                    return false
                }
                FileLogger.debugWithTag(TAG, "Continue to check password")
                // A wrong password sends 5 and the loop waits for the next entry; a right one
                // sends 4, clears the dialog request and lets scanning go ahead.
                val checkPassword = decompressHelper.checkPassword(sourceFile, password)
                if (checkPassword) {
                    dialogState.clearRequest()
                    notifyObserver(4)
                    return true
                } else {
                    notifyObserver(5)
                }
            }
        }
        // Reached when no password is needed or the loop ended by cancellation, so false here
        // means cancelled.
        onPasswordCanceled()
        return !isCancelled
    }

    /**
     * Returns success, the temp file bean and a status code: 11 on success, 15 when
     * checkStorageSpace reports true in first, 14 on a failed copy or any exception. The size
     * comes from statSize, or 0 when no descriptor opens.
     */
    fun copyToTempFile(uri: Uri, destFile: BaseFileBean): Triple<Boolean, BaseFileBean?, Int> {
        try {
            val pfd = AppContext.context.contentResolver.openFileDescriptor(uri, "r")
            val fileSize = pfd?.statSize ?: 0L
            pfd?.close()

            val storageState = checkStorageSpace(destFile, fileSize)
            FileLogger.debugWithTag(TAG, "copyToTempFileByUri storageState.first = ${storageState.first}")
            if (storageState.first) {
                return Triple(false, null, 15)
            }

            var fileName = getFileName(uri.toString())
            // A name without a dot gets one before the millisecond timestamp is appended, for
            // example "archive" becomes "archive." followed by the current time in milliseconds.
            if (fileName.indexOf(".") == -1) {
                fileName += "."
            }

            val tempFile = File(getUriTempDirectory()).resolve(
                fileName + System.currentTimeMillis()
            ).toPath()

            // A progress dialog is requested only for sources larger than 512 * 1024 = 524288
            // bytes.
            val progressDialogNeeded = fileSize > 512 * 1024
            val success = copyUriToFile(uri, tempFile, progressDialogNeeded)

            return if (success) {
                val tempFileBean = BaseFileBean().apply {
                    data = tempFile.toString()
                    size = fileSize
                }
                Triple(true, tempFileBean, 11)
            }
            else Triple(false, null, 14)

        } catch (e: Exception) {
            FileLogger.errorWithTag(TAG, "copyFileWithUri e=$e")
        }
        return Triple(false, null, 14)
    }

    /**
     * The flag is set under the lock before notify, so a waiter woken here sees it; exceptions are
     * only logged.
     */
    fun notifyLockReleased() {
        try {
            synchronized(lock) {
                lockReleased = true
                (lock as java.lang.Object).notify()
            }
        } catch (e: Exception) {
            FileLogger.debugWithTag(TAG, "notifyLockReleased: ${e.message}")
        }
    }

    /**
     * The while loop guards against spurious wakeups; an interrupted or failed wait returns false,
     * which makes checkEncryption give up.
     */
    fun waitForLock():Boolean{
        try {
            synchronized(lock) {
                while (!lockReleased) {
                    (lock as java.lang.Object).wait()
                }
                lockReleased = false
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    override fun onRecycle() {
    }

    /**
     * Status 11 with entries sends -1000 with the archive path and entry map, and 11 without
     * entries sends -1001 with 14. Codes 12, 13 and 14 are forwarded, and 15 also shows a toast. A
     * false result or missing checkResult sends -1001 with 14, and any other status sends nothing.
     */
    override fun onCompleted(result: Boolean) {
        if(result && checkResult != null){
            when(checkResult!!.first){
                11 ->{
                    if(checkResult!!.second == null){
                        notifyObserver(-1001, 14)
                        return
                    }
                    notifyObserver(-1000, Pair(sourceFile.data!!,checkResult!!.second!!))
                }
                12, 13 -> {
                    notifyObserver(checkResult!!.first)
                }
                14 -> {
                    notifyObserver(14)
                }
                15 -> {
                    ToastUtils.showShortRes(StringRes.storage_space_not_enough)
                    notifyObserver(15)
                }
            }
            return
        }
        notifyObserver(-1001, 14)
    }

    companion object {
        private const val TAG = "FileActionPreviewCompress"
    }
}
