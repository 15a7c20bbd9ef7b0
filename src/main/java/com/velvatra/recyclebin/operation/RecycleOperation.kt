/*
 * Moves files, paths or URIs into the recycle bin on a background thread and reports percentage
 * progress and an OperationResult. One of the three add methods fills a single input list.
 * doInBackground checks free space and the bin directory, then snapshots the visible files for
 * statistics. It then recycles each item in one of two ways: internal items by inserting a
 * provider record, and others by moving them. Each recycled path is queued in a batch that is
 * flushed at the end. The task observes the activity's lifecycle from construction and unregisters
 * itself after finishing or on destroy.
 */
package com.velvatra.recyclebin.operation

import android.app.Activity
import android.content.ContentValues
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import app.resources.AppContext
import app.resources.RecycleStore
import app.recyclebin.OperationArgs
import app.buffer.ItemBatch
import app.selection2.BaseFileBean
import com.velvatra.common.utils.CommonUtils
import com.oplus.os.OplusUsbEnvironment
import app.file.util.listFilePaths
import app.flags.MediaScanner
import recycle.RecycleManager
import app.privacy2.OpTracker
import app.privacy2.OpTrackerParams
import app.privacy2.OpType
import app.util2.FileLogger
import app.util2.StatisticsUtils
import java.io.File

class RecycleOperation(
    activity: ComponentActivity,
    listener: BaseOperation.Listener,
    private val useMediaStore: Boolean
) : BaseOperation<Activity>(activity, listener) {

    companion object {
        /**
         * Inserts the row and then asks RecycleManager to record the origin and recycle paths. A
         * nonzero status code undoes the insert by deleting that row, so a null return always
         * means that no row was kept. Any exception also yields null.
         */
        private fun insertRecordToStore(values: ContentValues): Uri? {
            val ctx = AppContext.getAppContext()
            val resolver = ctx.contentResolver

            return try {
                var postUri = resolver.insert(RecycleStore.RecycleUris.instance.internalFileUri, values)
                if (postUri == null) return null

                val statusManager = RecycleManager.getInstance()
                val originPath = values.getAsString("origin_path")
                val recyclePath = values.getAsString("recycle_path")
                val statusCode = statusManager.recordStatus(originPath, recyclePath)

                if (statusCode != 0) {
                    val rows = resolver.delete(postUri, null, null)
                    FileLogger.warnWithTag("RecycleOperation", "internalStoreInsert DELETE ITEM failed: $rows")
                    postUri = null
                }
                FileLogger.debugWithTag("RecycleOperation", "internalStoreInsert $originPath, statuCode: $statusCode")
                postUri
            } catch (e: Exception) {
                FileLogger.warnWithTag("RecycleOperation", "internalStoreInsert error: $e")
                null
            }
        }
    }

    var uris: ArrayList<Uri>? = null
    var paths: ArrayList<String>? = null
    var files: ArrayList<BaseFileBean>? = null

    val recycledFiles = ArrayList<String>()

    /**
     * Created on first use. With useMediaStore, each flush deletes the media-store rows for the
     * queued paths and rescans them. Otherwise a flush only rescans the paths.
     */
    val batch: ItemBatch<String> by lazy { if (useMediaStore) DeleteBatch() else RestoreBatch() }


    /**
     * Return the count of FileBean that the user want transfer to `Recycle.bin`.
     */
    fun countItems(): Int {
        // Checks uris first, while doInBackground and collectFiles check paths first. The two
        // orders differ only when more than one list has been added.
        return when {
            uris != null -> uris!!.size
            paths != null -> paths!!.size
            files != null -> files!!.size
            else -> 0
        }
    }

    /**
     * Each list can be set only once per task. A second call, or a null list, returns false and
     * leaves the current list unchanged. The input is copied, so later changes by the caller are
     * not seen.
     */
    fun addFiles(list: ArrayList<BaseFileBean>?): Boolean {
        if (files != null) {
            FileLogger.warnWithTag("RecycleOperation", "addFiles already add a task")
            return false
        }
        if (list == null) return false
        files = ArrayList<BaseFileBean>().apply { addAll(list) }
        return true
    }

    fun addPaths(list: ArrayList<String>?): Boolean {
        if (paths != null) {
            FileLogger.warnWithTag("RecycleOperation", "addPaths already add a task")
            return false
        }
        if (list == null) return false
        paths = ArrayList<String>().apply { addAll(list) }
        return true
    }

    fun addUris(list: ArrayList<Uri>?): Boolean {
        if (uris != null) {
            FileLogger.warnWithTag("RecycleOperation", "addUris already add a task")
            return false
        }
        if (list == null) return false
        uris = ArrayList<Uri>().apply { addAll(list) }
        return true
    }

    /**
     * Only sends a change notification for the collected paths on flush.
     */
    class RestoreBatch(capacity: Int = 50) :
        ItemBatch<String>(capacity) {
        @Override
        override fun flush() {
            if (items.size > 0) {
                MediaScanner.scanPaths(items, "_recycle_restore")
                items.clear()
            }
        }
    }

    /**
     * Used to delete batches of files from the media store.
     */
    class DeleteBatch(capacity: Int = 50) :
        ItemBatch<String>(capacity) {
        /**
         * Builds one "?" per queued non-empty path, joined by commas, matching the bind arguments
         * used by flush.
         */
        private val placeholders = StringBuilder()
        private val resolver = AppContext.getAppContext().contentResolver
        /**
         * The deletedata=false query parameter asks the provider to drop only the index rows,
         * because the files themselves are handled by the recycle step.
         */
        private val deleteUri = MediaStore.Files.getContentUri("external").buildUpon()
            .appendQueryParameter("deletedata", "false").build()

        @Override
        override fun add2(pending: String) {
            if (pending.isNotEmpty()) {
                if (placeholders.isNotEmpty()) {
                    placeholders.append(",")
                }
                placeholders.append("?")
            }
            super.add2(pending)
        }

        @Override
        override fun flush() {
            val count = items.size
            if (count <= 0) return

            try {
                val args = items.toTypedArray()
                // For three queued paths this becomes "_data IN (?,?,?)", with items as the bind
                // arguments.
                val where = "_data IN ($placeholders)"
                val rows = resolver.delete(deleteUri, where, args)
                MediaScanner.scanPaths(items, "_recycle_restore")
                FileLogger.debugWithTag("RecycleOperation", "flush size: $count numrows: $rows")
            } catch (e: Exception) {
                FileLogger.warnWithTag("RecycleOperation", "flush Failed $e")
            } finally {
                // Cleared in finally together with items, so the placeholders and the arguments
                // stay in step even after a failed delete.
                placeholders.also {
                    it.setLength(0)
                    it.clear()
                }
                items.clear()
            }
        }
    }

    init {
        // register lifecycle at activity,
        // also to unregister when task finished.
        val owner: ComponentActivity = activity
        // The observer is added on the UI thread, because androidx Lifecycle registration must run
        // on the main thread, even when the task is built on another thread.
        owner.runOnUiThread { owner.lifecycle.addObserver(this) }
    }

    @Override
    override fun buildParams(): OperationItems {
        // The object built here is what the listener receives in onFinish once the base
        // onPostExecute runs.
        return OperationArgs(uris, paths, files, useMediaStore)
    }

    @Override
    override fun onPostExecute(result: OperationResult) {
        super.onPostExecute(result)
        // Unregisters the lifecycle observer as soon as the result has been delivered.
        onDestroy()
    }

    @Override
    override fun onDestroy() {
        // The activity is read before super.onDestroy() clears targetRef. Otherwise the observer
        // could not be removed.
        val owner = targetRef.get()
        if (owner != null) {
            owner.runOnUiThread {
                val component = owner as? ComponentActivity
                component?.lifecycle?.removeObserver(this)
            }
        }
        super.onDestroy()
    }

    @Override
    override fun doInBackground(vararg params: Void?): OperationResult {
        val manager = RecycleManager.getInstance()

        // check disk whether enough.
        val freeSpace = CommonUtils.getStorageAvailableSize(
            OplusUsbEnvironment.getInternalPath(AppContext.getAppContext())
        )
        val count = countItems()
        // Stops early when the internal storage has less than 10 MiB (10,485,760 bytes) free.
        // Every item is counted as failed, with status -2.
        if (freeSpace < 10 * 1024 * 1024) {
            FileLogger.warnWithTag("RecycleOperation", "doInBackground LOW SPACE: $freeSpace")
            return OperationResult(count, count, -2)
        }

        // make directory recyclebin, if there's no one.
        if (!manager.ensureRecycleDirectory()) {
            FileLogger.warnWithTag("RecycleOperation", "doInBackground  ensureRecycleDirectory failed")
            return OperationResult(count, count, -1)
        }

        // Records the visible target files before any are moved, since afterwards they no longer
        // exist at their source paths.
        collectFiles()

        try {
            return when {
                // A status of 0 means every item succeeded, and -1 means at least one failed. Any
                // exception falls through to the all-failed result below.
                paths !== null -> recyclePaths(manager)
                uris !== null -> recycleUris(manager)
                files !== null -> recycleFiles(manager)
                else -> OperationResult(count, count, -1)
            }
        } catch (e: Exception) {
            FileLogger.warnWithTag("RecycleOperation", "doInBackground failed $e")
        } finally {
            // Runs whether the work succeeded or threw. Each recycle method has already flushed,
            // so this usually finds an empty batch, and both batch types return early when they
            // are empty. Statistics are reported here even after an exception, but not after the
            // two early returns above.
            batch.flush()

            // report statistics.
            reportStatistics()
        }
        return OperationResult(count, count, -1)
    }

    /**
     * Directories are expanded into their files with listFilePaths. Top-level entries whose name
     * starts with "." are skipped. The resulting list is used only by reportStatistics.
     */
    fun collectFiles() {
        recycledFiles.clear()
        if (paths != null) {
            for (path in paths!!) {
                val descriptor = File(path)
                if (descriptor.isDirectory) recycledFiles.addAll(listFilePaths(descriptor))
                else if (!descriptor.name.startsWith(".")) recycledFiles.add(path)
            }
        } else if (uris != null) {
            for (uri in uris!!) {
                val descriptor = File(uri.path)
                if (descriptor.isDirectory()) recycledFiles.addAll(listFilePaths(descriptor))
                else if (!descriptor.name.startsWith(".")) recycledFiles.add(uri.path!!)
            }
        } else if (files != null) {
            for (file in files!!) {
                // A bean without a data path is left out of the statistics, and recycleFiles later
                // counts it as failed.
                val data = file.data ?: continue
                val it = File(data)
                when {
                    it.isDirectory -> recycledFiles.addAll(listFilePaths(it))
                    // The display name, when present, decides whether the entry counts as hidden.
                    // Otherwise the file's own name is used.
                    !(file.displayName ?: it.name).startsWith(".") -> recycledFiles.add(data)
                }
            }
        }
    }

    fun recycleUris(manager: RecycleManager): OperationResult {
        val count = countItems()
        val files = count
        var failed = 0
        var index = 0

        for (uri in uris!!) {
            // Internal URIs are recycled by recording them in the provider, and all other URIs are
            // moved with moveToRecycle.
            val isValidUri = manager.isInternalUri(uri)
            if (isValidUri) {
                if (!recycleUriInternal(manager, uri)) {
                    failed++
                    FileLogger.warnWithTag("RecycleOperation", "recycleUris internal recycle index: $index")
                }
            } else {
                if (!recycleUriExternal(manager, uri)) {
                    failed++
                    FileLogger.warnWithTag("RecycleOperation", "recycleUris  external recycle index: $index")
                }
            }
            // Percentage of items processed so far, for example 1 of 3 gives 33 and 3 of 3 gives
            // 100.
            publishProgress(((++index).toFloat() / files * 100).toInt())
        }
        batch.flush()
        return OperationResult(count, failed, if (failed > 0) -1 else 0)
    }

    fun recyclePaths(manager: RecycleManager): OperationResult {
        val files = paths!!.size
        var failed = 0
        var index = 0

        for (path in paths!!) {
            if (manager.isInternalPath(path)) {
                if (!recyclePathInternal(manager, path)) {
                    failed++
                    FileLogger.warnWithTag("RecycleOperation", "recyclePaths internalRecycle index: $index")
                }
            } else {
                if (!recyclePathExternal(manager, path)) {
                    failed++
                    FileLogger.warnWithTag("RecycleOperation", "recyclePaths  externalRecycle index: $index")
                }
            }

            publishProgress(((++index).toFloat() / files * 100).toInt())
        }
        batch.flush()
        return OperationResult(files, failed, if (failed > 0) -1 else 0)
    }

    fun recycleFiles(manager: RecycleManager): OperationResult {
        val size = files!!.size
        var failed = 0
        var index = 0

        for (file in files!!) {
            val path = file.data
            // A missing path counts as failed and is skipped without publishing progress.
            if (path.isNullOrEmpty()) {
                failed++
                index++
                continue
            }

            if (manager.isInternalPath(path)) {
                if (!recyclePathInternal(manager, path)) {
                    failed++
                    index++
                    FileLogger.warnWithTag(
                        "RecycleOperation",
                        "recycleFiles internalRecycle index: $index failedCount: $failed"
                    )
                    continue
                }
            } else {
                // external store recycle.
                if (!recyclePathExternal(manager, path)) {
                    failed++
                    index++
                    FileLogger.warnWithTag(
                        "RecycleOperation",
                        "recycleFiles  externalRecycle index: $index failedCount: $failed"
                    )
                    continue
                }
            }
            // Only reached on success, so failed items add no progress event of their own. With 4
            // items where the second fails, the values published are 25, 75 and 100.
            publishProgress(((++index).toFloat() / size * 100).toInt())
        }
        batch.flush()
        // Every loop path advances index once, so after a full loop index equals size and this
        // adds nothing.
        failed += (size - index)
        return OperationResult(size, failed, if (failed > 0) -1 else 0)
    }

    fun recycleUriInternal(
        manager: RecycleManager,
        sourceUri: Uri
    ): Boolean {
        try {
            val sourcePath = sourceUri.path ?: return false

            // There's no file to remove.
            val descriptor = File(sourcePath)
            // A source that is already gone counts as recycled. Its path is still queued so that
            // the batch clears its stale index entry.
            if (!descriptor.exists()) {
                FileLogger.debugWithTag("RecycleOperation", "internalRecycle FILE NOT EXIST")
                batch.add2(sourcePath)
                return true
            }

            // insert-record to recycle provider.
            val recycleValues = manager.buildUriValues(sourceUri) ?: return false
            // The path is queued only after the provider record has been kept. A rejected or
            // rolled-back insert returns false.
            if (insertRecordToStore(recycleValues) != null) {
                batch.add2(sourcePath)
                return true
            }
        } catch (e: Exception) {
            FileLogger.errorWithTag("RecycleOperation", "internalRecycle $sourceUri failed: $e")
        }
        return false
    }

    fun recyclePathInternal(manager: RecycleManager, sourcePath: String): Boolean {
        try {
            // make sure there's a file to be removed.
            val file = File(sourcePath)
            if (!file.exists()) {
                FileLogger.debugWithTag("RecycleOperation", "internalRecycle FILE NOT EXIST")
                batch.add2(sourcePath)
                return true
            }

            // insert-record to recycle provider.
            val values = manager.buildPathValues(sourcePath) ?: return false
            if (insertRecordToStore(values) == null) return false

            // add to the flush batch.
            batch.add2(sourcePath)
            return true
        } catch (e: Exception) {
            FileLogger.errorWithTag("RecycleOperation", "internalRecycle $sourcePath failed: $e")
        }
        return false
    }

    fun recycleUriExternal(manager: RecycleManager, sourceUri: Uri): Boolean {
        try {
            val sourcePath = sourceUri.path ?: return false

            // moveToRecycle both decides and performs the move. The path is queued only when it
            // reports success.
            if (manager.moveToRecycle(sourcePath)) {
                batch.add2(sourcePath)
                return true
            }
        } catch (e: Exception) {
            FileLogger.errorWithTag("RecycleOperation", "internalRecycle $sourceUri failed: $e")
        }
        return false
    }

    fun recyclePathExternal(manager: RecycleManager, sourcePath: String): Boolean {
        try {
            // first move path to recycle path.
            if (manager.moveToRecycle(sourcePath)) {
                batch.add2(sourcePath)
                return true
            }
        } catch (e: Exception) {
            FileLogger.errorWithTag("RecycleOperation", "internalRecycle $sourcePath failed: $e")
        }
        return false
    }

    fun reportStatistics() {
        // buried point for transfer selected-files to recycle-bin.
        val opPrivacy = OpTracker(AppContext.getAppContext())

        // Tags the event with the activity's class name, or "default" when the activity has been
        // collected.
        val path = targetRef.get()?.let {
            (it as? ComponentActivity)?.javaClass!!.name
        } ?: "default"

        FileLogger.debugWithTag("RecycleOperation", "buriedPointForMedia path = $path")
        val trackerParams = OpTrackerParams.Builder().apply {
            op(OpType.DELETE)
            opTime(System.currentTimeMillis().toString())
            opPath(path)
            filePaths(recycledFiles)
        }.build()

        // OpTracker turns the delete operation and the collected file paths into event maps. Each
        // map is sent as its own "file_operation" event.
        val trackMapList = opPrivacy.getItemMaps(trackerParams)
        for (track in trackMapList) {
            val eventVersion = "file_operation"
            StatisticsUtils.reportEventWithParams(AppContext.getAppContext(), eventVersion, track)
        }
    }
}
