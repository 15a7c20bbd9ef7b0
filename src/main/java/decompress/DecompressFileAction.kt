/*
 * Extracts an archive, or a chosen subset of its entries, into a destination folder as a
 * background file action. computeFlag drives the run: it validates the paths, shows progress,
 * checks free space, picks a decompressor from the archive type, asks for a password when needed,
 * and then calls doDecompress. The password prompt and the worker thread meet through lock3: the
 * worker blocks in waitForLock until the dialog callback or notifyCancelled calls notifyLock. The
 * decompressor reports back through a listener that sets decompressing, and doDecompress polls
 * that flag every 200 ms before it returns.
 */
package decompress

import android.content.DialogInterface
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import app.resources.AppContext
import app.selection2.BaseFileBean
import com.velvatra.common.utils.CommonUtils
import com.velvatra.fileoperate.base.BaseFileNameDialog
import app.compress.CompressorFactory
import fileaction.BaseFileActionObserver
import fileaction.FileActionBase
import app.file.util.checkStorageSpace
import app.file.util.fetchFileName
import app.file.util.getCompressFileType
import app.file.util.JavaFileHelper
import androidx.lifecycle.LifecycleOwner
import app.flags.MediaScanner
import mediafile.PathFileWrapper
import resources.R
import app.util2.FileHelper
import app.util2.FileLogger
import java.io.File

open class DecompressFileAction : FileActionBase<DecompressDialogTask> {
    /**
     * Monitor used only by waitForLock and notifyLock to park the worker thread while the password
     * dialog is open.
     */
    private val lock3: Object

    val sourceFile: BaseFileBean
    var destParentFile: BaseFileBean
    private var inPlace = false
    var password: String? = null
    /**
     * Entries to extract, where null or empty means the whole archive. checkSpace sums their
     * sizes, and doDecompress casts the list to the entry type of the chosen helper.
     */
    var items: MutableList<out BaseDecompressFile>? = null
    @Volatile
    var decompressing: Boolean? = null
    /**
     * Chosen in computeFlag, and replaced by the type-5 helper either there or in the listener's
     * onFail.
     */
    var helper: DecompressHelper<out BaseDecompressFile>? = null

    /**
     * Name of the extracted output inside the destination folder
     */
    private var outputName: String? = null

    constructor(
        lifecycle: LifecycleOwner,
        sourceFile: BaseFileBean,
        destParentFile: BaseFileBean,
        inPlace: Boolean,
        items: List<BaseDecompressFile>? = null,
        password: String? = null
    ) : super(lifecycle) {
        this.lock3 = Object()
        this.sourceFile = sourceFile
        this.destParentFile = destParentFile
        this.inPlace = inPlace
        // The list is copied, so the clear in onRecycle works on this copy and not on the caller's
        // list.
        if (items != null) this.items = ArrayList<BaseDecompressFile>(items)
    }

    /**
     * First wakes a worker that is blocked in waitForLock, and then stops an extraction that is
     * already running.
     */
    override fun notifyCancelled() {
        notifyLock()
        if (decompressing == true) {
            helper?.cancelDecompress()
        }
        super.notifyCancelled()
    }

    /**
     * Drops the selected entries when the action is recycled.
     */
    override fun onRecycle() {
        items?.clear()
    }

    /**
     * Returns false on any early stop. These are missing paths or a missing source file (code 13),
     * too little space, no helper for the type (code 10), or a password prompt that is declined or
     * cancelled.
     */
    override fun computeFlag(): Boolean {
        if (sourceFile.data.isNullOrEmpty() || destParentFile.data
                .isNullOrEmpty() || !JavaFileHelper.fileExists(sourceFile)
        ) {
            FileLogger.debugWithTag(
                TAG, "Select file size: " + items?.size + ", sourceFile: "
                        + sourceFile.data + ", destFile: " + destParentFile.data
            )
            notifyObserver(13)
            return false
        }

        notifyObserver(
            -2000,
            BaseFileActionObserver.ProgressDialogBean(getAppContext().getString(R.string.dialog_open_compress_file), true, 0),
            200L
        )

        // checkSpace returns true when space is short, and it has already hidden the progress and
        // posted the error.
        if (checkSpace()) {
            return false
        }

        val compressType = getCompressFileType(sourceFile)
        helper = CompressorFactory.FACTORY.createDecompressor(compressType)
        if (helper == null) {
            hideProgress()
            notifyObserver(10)
            FileLogger.debugWithTag(
                TAG,
                "getDecompressHelper is null, compressType=" + compressType
            )
            return false
        }
        // If the chosen helper cannot handle this file, the type-5 helper is tried instead. onFail
        // casts that helper to P7zipDecompressHelper.
        val isSupport: Boolean = helper!!.canHandle(sourceFile)
        if (!isSupport) {
            FileLogger.debugWithTag(TAG, " checkIsSupport false")
            helper = CompressorFactory.FACTORY.createDecompressor(5)
        }
        // The result of doDecompress is returned only if the password step passed and the action
        // was not cancelled. Otherwise the progress is dropped.
        if (checkPassword() && !isCancelled) {
            return doDecompress()
        }
        hideProgress()
        return false
    }

    /**
     * Removes the -2000 progress and posts -2002. It is called before each dialog or error.
     */
    fun hideProgress() {
        cancelNotification(-2000)
        notifyObserver(-2002)
    }

    /**
     * Returns true when no password is needed, when P7zipDecompressHelper already holds one for
     * the path, or when the user enters one that validateFile accepts. Otherwise it posts a dialog
     * (code 3) and loops. Each positive click stores the text in password and wakes this thread,
     * which validates it and posts 4 on success, or posts 5 and waits again. A negative click or a
     * cancellation makes it return false.
     */
    fun checkPassword(): Boolean {
        if (helper!!.canDecompress(sourceFile)) {
            if (TextUtils.isEmpty(P7zipDecompressHelper.getPassword(sourceFile.data!!))) {
                hideProgress()
                val dialogState = DecompressDialogTask.DialogState(null)
                dialogState.setRequest(object : BaseFileNameDialog.ClickListener {
                    override fun onClick(dialog: AlertDialog, which: Int, data: String?) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            password = data
                            notifyLock()
                        } else {
                            dialogState.clearRequest()
                            cancel()
                        }
                    }
                })

                notifyObserver(3, dialogState)
                while (!isCancelled) {
                    // A wait that throws counts as failure and ends the prompt.
                    if (!waitForLock()) {
                        return false
                    }
                    if (isCancelled) {
                        return false
                    }

                    FileLogger.debugWithTag(TAG, "Continue to check password")
                    if (helper!!.validateFile(sourceFile, password)) {
                        dialogState.clearRequest()
                        notifyObserver(4)
                        return true
                    } else {
                        notifyObserver(5)
                    }
                }
            }
        }
        hideProgress()
        return true
    }

    /**
     * Blocks on lock3 until notifyLock is called, and returns false if the wait throws.
     */
    fun waitForLock(): Boolean {
        try {
            synchronized(lock3) { lock3.wait() }
            return true
        } catch (ignored: Exception) {
            return false
        }
    }

    private fun notifyLock() {
        try {
            synchronized(lock3) { lock3.notify() }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Names the output, starts the helper with a listener, and then blocks until the listener
     * marks the run over or the action is cancelled. The listener turns helper events into
     * observer codes: -2001 with the percent, -1000 with the output path on success, and -1001 on
     * failure.
     */
    open fun doDecompress(): Boolean {
        val baseName: String = FileHelper.INSTANCE.getFileBaseName(sourceFile.displayName!!)
        val fileName: BaseFileBean? =
            fetchFileName(destParentFile, baseName, "")
        // Kept in outputName because the success path in the listener builds the reported path
        // from it.
        outputName = fileName?.displayName

        if (isCancelled) {
            return true
        }
        if (isCancelled) {
            return false
        }
        val target = PathFileWrapper(destParentFile.data + File.separator + outputName)
        val listener: DecompressHelper.DecompressListener = object : DecompressHelper.DecompressListener {
            override fun onStart() {
                // Only the first onStart posts the decompressing progress, so a second start
                // during the onFail retry does not post it again.
                if (decompressing == null || decompressing == false) {
                    decompressing = true
                    notifyObserver(
                        -2000, BaseFileActionObserver.ProgressDialogBean(
                            getAppContext().getString(R.string.decompressing),
                            false, 0
                        )
                    )
                }
            }

            override fun onProgress(percentDone: Int) {
                notifyObserver(-2001, percentDone)
            }

            override fun onFinish(success: Boolean) {
                FileLogger.debugWithTag(TAG, "reallyDecompressFile: decompress finished: " + success)
                cancelNotification(-2000)
                if (success) {
                    // When the action was not started in place, the output still counts as in
                    // place if the archive's folder equals the destination, and the path is then
                    // built from the archive's folder. For example, extracting /sdcard/a.zip into
                    // /sdcard reports /sdcard/ plus outputName.
                    var isInPlace = false
                    if (!inPlace) {
                        val parentFile = File(sourceFile.data).getParentFile()
                        if (parentFile != null) {
                            isInPlace = parentFile.equals(File(destParentFile.data))
                        }
                    }
                    val parent = File(sourceFile.data).getParent()
                    val inPlacePath: String = parent?.plus(File.separator) + outputName
                    val destPath: String =
                        destParentFile.data + File.separator + outputName
                    notifyObserver(
                        -1000,
                        if (isInPlace) inPlacePath else destPath
                    )
                } else {
                    notifyObserver(-1001)
                }
                // Set only after the result is posted, so the wait loop in doDecompress ends after
                // the observer has the result.
                decompressing = false
            }

            override fun onCancel() {
                FileLogger.debugWithTag(TAG, "reallyDecompressFile: decompress cancelled")
                cancelNotification(-2000)
                decompressing = false
            }

            override fun onFail() {
                FileLogger.debugWithTag(TAG, "reallyDecompressFile: decompress onTryAgain")
                // The retry passes this same listener, so its finish or cancel still ends the wait
                // in doDecompress.
                helper = CompressorFactory.FACTORY.createDecompressor(5)
                (helper as P7zipDecompressHelper).decompress(
                    sourceFile,
                    target,
                    password,
                    items as? MutableList<StringEntry>,
                    this
                )
            }
        }

        // Each helper takes its own entry type, so items is cast to match it. For any other helper
        // type the method returns true at once, without waiting.
        val decompressHelper = helper!!
        if (decompressHelper is ZipDecompressHelper) {
            decompressHelper.decompress(sourceFile, target, password, items as MutableList<ZipFileEntry>?, listener)
        } else if (decompressHelper is JarDecompressHelper) {
            decompressHelper.decompress(sourceFile, target, password, items as MutableList<JarFileEntry>?, listener)
        } else if (decompressHelper is RarDecompressHelper) {
            decompressHelper.decompress(sourceFile, target, password, items as MutableList<RarFileEntry>?, listener)
        } else if (decompressHelper is P7zipDecompressHelper) {
            decompressHelper.decompress(
                sourceFile,
                target,
                password,
                items as? MutableList<StringEntry>,
                listener
            )
        } else {
            return true
        }

        // Null counts as still running, so the loop also waits for a start that has not happened
        // yet. If the sleep throws, the wait ends early.
        while (!isCancelled && decompressing != false) {
            try {
                Thread.sleep(200)
            } catch (e: Exception) {
                FileLogger.errorWithTag(TAG, "reallyDecompressFile: Wait decompress result failed: " + e.message)
                break
            }
        }

        // Indexes the output path after the wait, when CommonUtils allows database work for that
        // path.
        if (CommonUtils.canOperateDatabase(AppContext.getContext(), target.data)) {
            MediaScanner.scanPath(target.data, "_decompress")
        }

        FileLogger.debugWithTag(TAG, "reallyDecompressFile: decompress done, return")
        return true
    }

    /**
     * Returns true when there is not enough room. The needed size is the sum of the selected
     * entries, so entries of 3 and 5 bytes need 8, or the archive's own size when nothing is
     * selected. The message from checkStorageSpace is sent with code 8.
     */
    fun checkSpace(): Boolean {
        var decompressFileSize: Long = 0
        if (items != null && !items!!.isEmpty()) {
            for (file in items!!) {
                decompressFileSize += file.size
            }
        } else {
            decompressFileSize = sourceFile.size
        }

        val checkResult: Pair<Boolean, String> = checkStorageSpace(
            destParentFile,
            decompressFileSize
        )
        val isNoSpace: Boolean = checkResult.first
        if (isNoSpace) {
            hideProgress()
            notifyObserver(8, checkResult.second)
        }
        return isNoSpace
    }

    /**
     * Nothing is done here, because results are posted by the listener in doDecompress.
     */
    override fun onCompleted(isCancel: Boolean) {
    }

    companion object {
        private const val TAG = "FileActionDecompress"
    }
}
