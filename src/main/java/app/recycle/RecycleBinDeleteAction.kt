/*
 * Passes a one-time selection of files and a mode value to RecycleFileManager.restoreFiles, and
 * reports the outcome to a FileRestoreObserver. After each execute call that gets past the empty
 * check, selectedFiles is cleared and mode is set to -1, so a repeat call logs an empty selection
 * and returns. RecycleBinOperationListener turns the manager's OperationResult into a yes or no
 * for the observer.
 */
package app.recycle

import androidx.activity.ComponentActivity
import app.operation.ui.FileRestoreObserver
import app.recyclebin.OperationCallback
import app.recycle.entry.RecycleFileManager
import app.selection2.BaseFileBean
import app.util2.FileLogger
import com.velvatra.common.utils.DeleteSoundUtil
import com.velvatra.recyclebin.operation.BaseOperation.OperationResult
import androidx.lifecycle.LifecycleOwner

class RecycleBinDeleteAction(
    private val lifecycle: LifecycleOwner,
    private var selectedFiles: List<BaseFileBean>?,
    private var mode :Int
) {

    companion object {
        private const val TAG = "FileActionDelete"
    }

    /**
     * 执行还原
     *
     * @param uiObserver 接收操作结果的 observer
     */
    fun execute(uiObserver: FileRestoreObserver) {
        if (selectedFiles.isNullOrEmpty()) {
            FileLogger.warnWithTag(TAG, "executeRecycleBinRestore, Failed to execute: select file is empty")
            return
        }

        val context = uiObserver.getContext()
        // restoreFiles is given a ComponentActivity. Any other context also discards the
        // selection, just as a finished call does.
        if (context !is ComponentActivity) {
            FileLogger.warnWithTag(TAG, "executeRecycleBinRestore,  Failed to execute: context is null or not an activity")
            selectedFiles = null
            mode = -1
            return
        }

        val recycleBinOperationListener = RecycleBinOperationListener(uiObserver)

        // The manager receives a fresh ArrayList holding the selected files, not the list passed
        // to the constructor.
        val files = ArrayList<BaseFileBean>(selectedFiles!!.size)
        selectedFiles?.let { files.addAll(it) }

        FileLogger.debugWithTag(TAG, "executeRecycleBinRestore,  Use recycle bin delete function to execute")
        RecycleFileManager.getInstance().restoreFiles(context, files, recycleBinOperationListener,mode)

        selectedFiles = null
        mode = -1
    }

    class RecycleBinOperationListener(
        private val observer: FileRestoreObserver
    ) : OperationCallback {
        override fun onOperationResult(operationType: Int, result: OperationResult) {
            FileLogger.debugWithTag(TAG, "RecycleBinOperationListener total = ${result.totalCount} failed = ${result.failedCount}")
            // Success means at least one file went through. Total 5 with 2 failed plays the delete
            // sound and reports true, while total 3 with 3 failed stays silent and reports false.
            if(result.totalCount > result.failedCount){
                DeleteSoundUtil.prepareOrPlaySound()
            }
            observer.onActionDone(result.totalCount > result.failedCount, null)
        }
    }
}
