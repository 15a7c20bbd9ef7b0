/*
 * Turns a drag selection into a DragScanResult that holds ClipData, a drag-shadow icon, a title
 * and extra text. scan picks the input: paths2 (raw path strings, wrapped by scanPathList) takes
 * priority over the inherited paths list (scanFileList). Both feed buildResult, which walks the
 * top-level items while scanDirectory recurses into type-2 entries. The two share one ScanData, so
 * MIME types, clip items, the drm counter and the status code build up across the whole tree.
 * Every result with a status other than 0 carries no clip data.
 */
package app.dragdrop

import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Size
import app.dragdrop2.DragDropScanner
import app.dragdrop2.DragListener
import app.dragdrop2.DragScanResult
import app.file.util.HiddenFileUtils
import app.file.util.JavaFileHelper
import app.file.util.UriHelper
import app.resources.AppContext
import app.resources.DimenIds
import app.selection2.BaseFileBean
import app.util2.FileHelper
import app.util2.FileLogger
import app.util2.PcConnectManager
import mediafile.PathFileWrapper

/**
 * Scans the dragged files and folders and builds the clip data for drag-and-drop.
 */
class FileDragDropScanner(
    context: Context,
    listener: DragListener?
) : DragDropScanner<BaseFileBean>(context, listener) {

    /**
     * Raw path strings to drag; when non-null, scan uses them instead of paths.
     */
    var paths2: ArrayList<String>? = null

    companion object {
        private const val TAG = "FileDragDropScanner"
    }

    /**
     * An exception during scanning is logged and turned into a null result, and so is the case
     * where neither input list is set.
     */
    override fun scan(): DragScanResult? {
        try {
            when {
                paths2 != null -> return scanPathList()
                paths != null -> return scanFileList()
                else -> FileLogger.warnWithTag(TAG, "doInBackground nothing to do")
            }
        } catch (e: Exception) {
            FileLogger.warnWithTag(TAG, "doInBackground error: $e")
        }
        return null
    }

    /**
     * files[0] seeds lastFile, so the list must be non-empty. lastFile ends as the last top-level
     * entry that passed the existence check, and it supplies the shadow icon, the display name and
     * the extra text. The count in the result is files.size, which includes skipped entries.
     */
    fun buildResult(files: ArrayList<BaseFileBean>): DragScanResult {
        val clipItems = ArrayList<ClipData.Item>()
        val clipTypes = ArrayList<String>()
        var lastFile: BaseFileBean? = files[0]
        // clipItems and clipTypes are the same lists stored in scanData, so items that
        // scanDirectory adds show up in them too.
        val scanData = ScanData(clipItems, clipTypes, 0)
        // Collects only top-level URIs, nulls included, for the permission grant below; files
        // found inside directories are never added here.
        val fileUris = ArrayList<Uri?>()
        for (file in files) {
            if (file == null || !JavaFileHelper.fileExists(file)) {
                FileLogger.warnWithTag(TAG, "innerscanFiles FILE not exist ")
                continue
            }
            FileLogger.debugWithTag(TAG, "innerscanFiles file.type : ${file.localType} ")
            when (file.localType) {
                // Items of this type are only counted and never added to the clip.
                0x60000000 -> scanData.drmCount++
                2 -> {
                    scanDirectory(file, scanData)
                    // scanDirectory reports through scanData.statusCode; status 4 means the item
                    // limit was exceeded somewhere inside the directory tree.
                    when (scanData.statusCode) {
                        3 ->
                            return DragScanResult(3, null, null, null, null, null)
                        4 ->
                            return DragScanResult(4, null, null, null, null, null)
                    }
                }
                else -> {
                    if (file.localType == 1) {
                        DragUtils.INSTANCE.addMimeType(file, scanData.clipTypes)
                    } else {
                        scanData.clipTypes.add(DragUtils.INSTANCE.getMimeTypeForType(file.localType))
                    }
                    val fileUri = UriHelper.getFileUriForDragDrop(file, null, null)
                    FileLogger.debugWithTag(TAG, "doInBackground fileUri : $fileUri ")
                    if (fileUri != null) {
                        scanData.items.add(ClipData.Item(fileUri))
                    }
                    fileUris.add(fileUri)
                    // The count includes items from earlier directories, so the limit applies
                    // across the whole selection.
                    if (isOverLimit(scanData.items.size)) {
                        return DragScanResult(4, null, null, null, null, null)
                    }
                }
            }
            lastFile = file
        }
        // With an empty clip the status is 1 if any item was counted in drmCount, else 2. For
        // example, two top-level items of type 0x60000000 give drmCount 2 and status 1.
        if (clipItems.isEmpty()) {
            FileLogger.warnWithTag(TAG, "doInBackground clipItem is NULL ")
            fileUris.clear()
            val status = if (scanData.drmCount != 0)
                1
            else
                2
            return DragScanResult(status, null, null, null, null, null)
        }
        val clipDescription = ClipDescription("", clipTypes.toTypedArray())
        val context: Context = AppContext.context
        // Types 4 and 16 get a square thumbnail whose side is drag_shadow_item_cover_width, with
        // corner radius drag_shadow_item_cover_radius; every other type uses the file icon.
        val fileIcon: Drawable = when (lastFile!!.localType) {
            2 -> DragUtils.INSTANCE.getFileIcon(context, lastFile!!)
            4, 16 -> {
                val dragThumbSize = context.getResources()
                    .getDimensionPixelOffset(DimenIds.drag_shadow_item_cover_width)
                val radius = context.getResources()
                    .getDimensionPixelOffset(DimenIds.drag_shadow_item_cover_radius)
                DragUtils.INSTANCE.getThumbnail(context, lastFile!!, Size(dragThumbSize, dragThumbSize), radius)
            }
            else -> DragUtils.INSTANCE.getFileIcon(context, lastFile!!)
        }
        // Type 2 entries show detail text from DragUtils; other items show their file path.
        val extraInfo = if (lastFile!!.localType == 2)
            DragUtils.INSTANCE.getDetailText(context, lastFile!!)
        else
            FileHelper.INSTANCE.getFilePath(lastFile!!)
        // Permission is granted for the collected top-level URIs before the clip is built and
        // returned.
        PcConnectManager.grantUriPermissionForPad(fileUris)
        val clipData = DragUtils.INSTANCE.buildClipData(clipDescription, clipItems)
        return DragScanResult(
            0,
            clipData,
            fileIcon,
            lastFile!!.displayName,
            files.size,
            extraInfo
        )
    }

    fun scanFileList(): DragScanResult {
        val files = paths!!
        return buildResult(files)
    }

    /**
     * Null or blank paths are dropped before wrapping, so buildResult never receives them.
     */
    fun scanPathList(): DragScanResult {
        val files = ArrayList<BaseFileBean>()
        for (path in paths2!!) {
            if (path.isNullOrEmpty()) continue
            files.add(PathFileWrapper(path))
        }
        return buildResult(files)
    }

    /**
     * Recurses depth-first, leaving out hidden files unless the setting to show them is on; a null
     * listing ends this level silently, and entries without a display name are skipped. When the
     * limit is exceeded it sets statusCode to 4 and returns from this level only. Enclosing levels
     * keep looping, but the item count only grows, so the next item they add trips the check
     * again. buildResult reads statusCode once the top-level call returns.
     */
    fun scanDirectory(fileBean: BaseFileBean, scanData: ScanData) {
        val fileList = JavaFileHelper.listFiles2(fileBean, !HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles())
            ?: return
        for (currentFile in fileList) {
            if (currentFile == null || !JavaFileHelper.fileExists(currentFile)) continue
            val name = currentFile.displayName
            if (name.isNullOrEmpty()) continue
            when (currentFile.localType) {
                0x60000000.toInt() -> scanData.drmCount++
                2 -> scanDirectory(currentFile, scanData)
                else -> {
                    if (currentFile.localType == 1) {
                        DragUtils.INSTANCE.addMimeType(currentFile, scanData.clipTypes)
                    } else {
                        scanData.clipTypes.add(DragUtils.INSTANCE.getMimeTypeForType(currentFile.localType))
                    }
                    UriHelper.getFileUriForDragDrop(currentFile, null, null)?.let {
                        scanData.items.add(ClipData.Item(it))
                    }
                    if (isOverLimit(scanData.items.size)) {
                        scanData.statusCode = 4
                        return
                    }
                }
            }
        }
    }

    /**
     * True once more than 100 items are collected: 100 passes, 101 fails.
     */
    fun isOverLimit(itemCount: Int): Boolean = itemCount > 100
}
