/*
 * Restores recycle-bin entries in the background, taking either file beans handed in through
 * addFiles or content URIs. Each item is reduced to a recycle id, and every id is appended to a
 * QueryBatchAction. After that, each id's ContentValues are read from its resultMap and passed to
 * RecycleDatabase.restoreRow. Restored ids and their origin paths are queued in RecycleRowBatch,
 * whose flushes delete the matching recycle rows through the content resolver and hand the paths
 * to MediaScanner. The operation registers itself as a lifecycle observer of the activity when
 * created, and unregisters in onDestroy, which onPostExecute calls once the result is delivered.
 */
package com.velvatra.recyclebin.operation

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import androidx.activity.ComponentActivity
import app.buffer.DualBuffer
import app.database.RecycleDatabase
import app.flags.MediaScanner
import app.recycle.QueryBatchAction
import app.resources.AppContext
import app.resources.RecycleStore
import app.selection2.BaseFileBean
import app.util2.FileLogger
import mediafile.RecycleFileWrapper

class RestoreOperation(activity: ComponentActivity, listener: BaseOperation.Listener) :
    BaseOperation<Activity>(activity, listener) {

    /**
     * Collects the ids of restored rows and their origin paths; it is flushed at the end of each
     * restore pass and again in the finally block of doInBackground.
     */
    private val recycleRowBatch = RecycleRowBatch(mColumnName1 = "_id")
    private var fileUris: ArrayList<Uri>? = null
    private var filePaths: ArrayList<String>? = null
    private var files: ArrayList<BaseFileBean>? = null

    /**
     * Adding a lifecycle observer must happen on the main thread, so registration is posted with
     * runOnUiThread; the constructor can return before the observer is attached.
     */
    init {
        activity.runOnUiThread { registerLifecycleObserver(activity, this) }
    }

    companion object {
        private const val TAG = "RestoreOperation"

        private fun registerLifecycleObserver(
            activity: ComponentActivity,
            restoreOperation: RestoreOperation
        ) {
            activity.lifecycle.addObserver(restoreOperation)
        }

        /**
         * Takes a plain Activity because that is what targetRef yields; the as? cast turns an
         * activity that is not a ComponentActivity into a no-op.
         */
        private fun unregisterLifecycleObserver(
            t: Activity,
            restoreOperation: RestoreOperation
        ) {
            (t as? ComponentActivity)?.lifecycle?.removeObserver(restoreOperation)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onPostExecute(result: OperationResult) {
        super.onPostExecute(result)
        onDestroy()
    }

    /**
     * Accepts one batch only: a second call, or a null list, returns false and leaves the stored
     * list as it was. The list is copied, so later changes to the caller's list do not reach the
     * background restore.
     */
    fun addFiles(files: ArrayList<BaseFileBean>?): Boolean {
        if (this.files != null) {
            FileLogger.warnWithTag(TAG, "addFiles already add a task")
            return false
        }

        if (files == null) return false

        this.files = ArrayList<BaseFileBean>().apply {
            addAll(files)
        }
        return true
    }

    /**
     * Removal is posted to the UI thread for the same reason as registration; if targetRef no
     * longer yields the activity, nothing is unregistered.
     */
    override fun onDestroy() {
        targetRef.get()?.apply {
            runOnUiThread { unregisterLifecycleObserver(this, this@RestoreOperation) }
        }
        super.onDestroy()
    }

    /**
     * Picks the source by precedence, URIs first, then file beans; with neither set, every item is
     * reported as failed with status -1. Any exception maps to that same failure result, and
     * flushAll in the finally block runs on every path, including early returns.
     */
    override fun doInBackground(vararg params: Void?): OperationResult? {
        return try {
            when {
                fileUris != null -> {
                    restoreUris()
                }
                files != null -> {
                    restoreFiles()
                }
                else -> {
                    OperationResult(getItemCount(), getItemCount(), -1)
                }
            }
        } catch (ex: Exception) {
            FileLogger.warnWithTag(TAG, "doInBackground failed: $ ex")
            OperationResult(getItemCount(), getItemCount(), -1)
        } finally {
            recycleRowBatch.flushAll()
        }
    }

    override fun buildParams(): OperationItems? {
        return null
    }

    /**
     * Returns restoreRow's row count, or -1 when the database or the values are null (the !!
     * throws) or when restoreRow throws. Only a count of 0 leads to recording the duration and
     * queueing the id with its origin path.
     */
    private fun internalRestore(
        db: RecycleDatabase?,
        paramsItem: ContentValues?
    ): Int {
        try {
            val rowsNum = db!!.restoreRow(paramsItem!!)
            if (rowsNum == 0) { /* 恢复完成，转移db数据到MediaStore */
                val filePath = paramsItem.getAsString("origin_path")
                val recycleId = paramsItem.getAsString("_id")
                val recycleDate = paramsItem.getAsLong("recycle_date")
                BaseOperation.recordDuration(2, recycleDate)
                recycleRowBatch.addRecycleId(recycleId, filePath)
            }
            return rowsNum
        } catch (ex: Exception) {
            FileLogger.warnWithTag(TAG, "internalRestore error: $ex")
        }
        return -1
    }

    /**
     * Checks URIs, then paths, then files, and returns 0 when none is set.
     */
    fun getItemCount(): Int {
        return when {
            fileUris != null -> fileUris?.size ?: 0
            filePaths != null -> filePaths?.size ?: 0
            files != null -> files?.size ?: 0
            else -> 0
        }
    }

    /**
     * Works in two passes: it first collects recycle ids, then restores each one. Entries that are
     * not RecycleFileWrapper, or that have an empty mediaId, are skipped and count as failed
     * through total minus recycleIds.size.
     */
    private fun restoreFiles(): OperationResult {
        if (files.isNullOrEmpty()) {
            return OperationResult(0, 0, -1)
        }

        val total = files?.size ?: 0
        var failedCount = 0

        val batchAction = QueryBatchAction(RecycleStore.RecycleUris.instance.internalFileUri, "_id", QueryBatchAction.BATCH_COUNT)
        val recycleIds = ArrayList<String>()
        files?.forEach { file ->
            if (file is RecycleFileWrapper) {
                val recycleId = file.mediaId
                if (recycleId.isNullOrEmpty()) {
                    FileLogger.debugWithTag(TAG, "restoreFiles recycleId is null")
                } else {
                    batchAction.append(recycleId)
                    recycleIds.add(recycleId)
                }
            } else {
                FileLogger.debugWithTag(TAG, "restoreFiles file is not recycle bin file")
            }
        }

        // onFull() runs before any resultMap lookup below; an id with no entry there yields null,
        // which internalRestore reports as -1, so it counts as a failure.
        batchAction.onFull()
        failedCount = total - recycleIds.size

        val db = RecycleDatabase.instance
        var index = 0
        recycleIds.forEach { mediaId ->
            val data = batchAction.resultMap[mediaId]
            val ret = internalRestore(db, data)
            // A -2 from internalRestore ends the loop at once and returns status -2 without
            // reaching the flushAll below; the finally block in doInBackground still calls
            // flushAll.
            when (ret) {
                -2 -> {
                    val cancelFailedCount = failedCount + 1 + (total - (index + 1))
                    return OperationResult(total, cancelFailedCount, -2)
                }
                0 -> {}
                else -> {
                    failedCount++
                }
            }
            index++

            when (ret) {
                // Progress is measured against total, which includes skipped items; e.g. with
                // total 4, the third processed id gives (3/4)*100 = 75.
                0 -> publishProgress(((index.toFloat() / total) * 100).toInt())
                else -> {
                    FileLogger.warnWithTag(TAG, "restorePaths  index: $index failedCount: $failedCount")
                }
            }
        }
        recycleRowBatch.flushAll()

        // Once the loop completes, index equals recycleIds.size, so count is the skipped items
        // plus the restore failures. For example, total 5 with one skipped item and one failed
        // restore gives count 2 and status -1; no failures give status 0.
        val count: Int = failedCount + (recycleIds.size - index)
        return OperationResult(
            total, count,
            if (count > 0) -1 else 0
        )
    }

    /**
     * Follows restoreFiles, but takes each recycle id from the URI's trailing numeric id. A URI
     * whose id cannot be parsed gets -2L and is left out, so it counts as failed like the other
     * skipped URIs.
     */
    private fun restoreUris(): OperationResult {
        if (fileUris.isNullOrEmpty()) {
            return OperationResult(0, 0, -1)
        }

        val total = fileUris?.size ?: 0
        var failedCount = 0

        val batchAction = QueryBatchAction(RecycleStore.RecycleUris.instance.internalFileUri, "_id", QueryBatchAction.BATCH_COUNT)
        val recycleIds = ArrayList<String>()
        fileUris?.forEach { uri ->
            try {
                // URIs outside the internal volume are skipped. They count as failed through total
                // minus recycleIds.size.
                if (RecycleStore.RecycleUris.instance.isInternalVolume(uri)) {
                    val recycleId = try {
                        ContentUris.parseId(uri)
                    } catch (ex: Exception) {
                        FileLogger.warnWithTag(TAG, "restoreUris  parseId uri failed:")
                        -2L
                    }
                    if (recycleId != -2L) {
                        batchAction.append(recycleId.toString())
                        recycleIds.add(recycleId.toString())
                    }
                }
            } catch (ex: Exception) {
                FileLogger.warnWithTag(TAG, "restoreUris parseId error: $ex uri: $uri")
            }
        }

        batchAction.onFull()
        failedCount = total - recycleIds.size

        val db = RecycleDatabase.instance
        var index = 0
        recycleIds.forEach { mediaId ->
            val data = batchAction.resultMap[mediaId]
            val ret = internalRestore(db, data)
            when (ret) {
                -2 -> {
                    val cancelFailedCount = failedCount + 1 + (total - (index + 1))
                    return OperationResult(total, cancelFailedCount, -2)
                }
                0 -> {}
                else -> {
                    failedCount++
                }
            }
            index++

            when (ret) {
                0 -> publishProgress(((index.toFloat() / total) * 100).toInt())
                else -> {
                    FileLogger.warnWithTag(TAG, "restoreUris  index: $index failedCount: $failedCount")
                }
            }
        }
        recycleRowBatch.flushAll()

        val count: Int = failedCount + (recycleIds.size - index)
        return OperationResult(
            total, count,
            if (count > 0) -1 else 0
        )
    }

    /**
     * The first buffer holds recycle ids to delete and the second holds origin paths to scan.
     * selectionBuilder gains one placeholder for each non-empty id that is queued.
     */
    class RecycleRowBatch(
        val mUri: Uri = RecycleStore.RecycleUris.instance.internalFileUri,
        val mColumnName1: String
    ) : DualBuffer<String, String>(100, 100) {

        private val selectionBuilder = StringBuilder()
        private val resolver = AppContext.application.contentResolver

        /**
         * Deletes the buffered ids through the content resolver, using a "column IN (?,?,...)"
         * selection bound to firstList. The finally block resets the placeholders and the list
         * even when delete throws, so a failed batch is dropped, not retried.
         */
        override fun flushFirst() {
            val count: Int = firstList.size
            if (count <= 0) return
            FileLogger.debugWithTag(TAG, "flushParams1 delete recycle bin db data $count")

            try {
                val selectionArgs = firstList.toTypedArray()
                val rowsNum = resolver.delete(
                    mUri, "$mColumnName1 IN ($selectionBuilder)", selectionArgs
                )
                FileLogger.debugWithTag(TAG, "flush size: $count rowsNum: $rowsNum")
            } catch (ex: Exception) {
                FileLogger.warnWithTag(TAG, "flush Failed $ex")
            } finally {
                selectionBuilder.setLength(0)
                firstList.clear()
            }
        }

        /**
         * Hands the buffered paths to MediaScanner with the "_recycle_restore" tag, then clears
         * them; an empty buffer makes no call.
         */
        override fun flushSecond() {
            if (secondList.size > 0) {
                FileLogger.debugWithTag(TAG, "flushParams2 notify MediaStore update ")
                MediaScanner.scanPaths(secondList, "_recycle_restore")
                secondList.clear()
            }
        }

        /**
         * A comma comes before every placeholder after the first, so three ids give "?,?,?"; the
         * placeholder is added before add3 queues the pair.
         */
        fun addRecycleId(mediaId: String?, path: String?) {
            if (!mediaId.isNullOrEmpty()) {
                if (selectionBuilder.isNotEmpty()) selectionBuilder.append(",")
                selectionBuilder.append("?")
            }
            super.add3(mediaId, path)
        }
    }
}
