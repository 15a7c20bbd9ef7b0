/*
 * Links the file browser's current screen to a cross-device session with a PC or pad. It
 * classifies incoming touch events, moves files, and grants or revokes read access to file URIs
 * for the receiving apps. Screens register as LifecycleOwner data sources, and the most recently
 * added one decides which view model and RecyclerView the instance methods act on. Selection
 * requests, including one resolved from touch coordinates, go through that view model.
 * buildFileInfo and buildSynergyFileInfo package a file for transfer and grant read access, which
 * the revoke methods later withdraw.
 */
package app.lorlanor

import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.RecyclerView
import app.category3.AlbumSetLauncher
import app.category3.GlobalSearchManager
import app.category3.MainCategoryBridge
import app.category3.RecycleBinBridge
import app.common.CommonUtil
import app.file.util.JavaFileHelper
import app.file.util.UriHelper
import app.flags.MediaScanner
import app.media2.MimeTypeHelper
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.selection2.SelectionViewModel
import app.selection2.BaseListState
import app.ui.base.RecyclerHost
import app.util2.FileLogger
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.oplus.filemanager.lorlanor.PcConnectController
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.LifecycleOwner
import org.apache.commons.io.FilenameUtils
import transferinfo.TransferRecord
import synergy.transfer.FileTransfer

class PcConnectDataHelper {

    companion object {
        const val TAG = "LorlaNorDataHelper"

        /**
         * Computed once, on the first call to getTimeout, and then reused for every touch check
         * for the life of the process.
         */
        private val defaultTimeout = lazy {
            CommonUtil.getCastAppVersionCode(AppContext.context)
        }

        fun getTimeout(): Long {
            return defaultTimeout.value
        }

        /**
         * True only when three checks pass: the event passes isSupportedTouchEvent with the cached
         * value, its UIBC device type is "PC_UIBC", and the controller reports a live connection.
         * The checks short-circuit left to right, and the result is logged on every call.
         */
        fun isTouchEventFromPC(event: MotionEvent): Boolean {
            val result = CommonUtil.isSupportedTouchEvent(getTimeout().toInt(), event)
                && CommonUtil.getUibcDeviceType(event) == "PC_UIBC"
                && PcConnectController.getInstance().isConnected
            FileLogger.debugWithTag(TAG, "isTouchEventFromPC: fromPC=${result}")
            return result
        }

        /**
         * Runs the same three checks as isTouchEventFromPC and differs only in the expected device
         * type string, so one event is never reported as coming from both.
         */
        fun isTouchEventFromPad(event: MotionEvent): Boolean {
            val result = CommonUtil.isSupportedTouchEvent(getTimeout().toInt(), event)
                && CommonUtil.getUibcDeviceType(event) == "PAD_UIBC"
                && PcConnectController.getInstance().isConnected
            FileLogger.debugWithTag(TAG, "isTouchEventFromPad: fromPad=${result}")
            return result
        }

        fun moveFile(sourcePath: String?, destinationPath: String?): Boolean {
            FileLogger.debugWithTag(
                TAG,
                "moveFile: source=$sourcePath, target=$destinationPath"
            )
            // A null or empty path returns false without touching any file.
            if (sourcePath.isNullOrEmpty() || destinationPath.isNullOrEmpty()) {
                return false
            }
            // The block runs inside safeCheck with false as the fallback value, and its last
            // expression, isSuccess, is the block's result.
            return JavaFileHelper.safeCheck({
                val destinationFile = File(destinationPath)
                // An existing destination file is deleted first so that renameTo does not meet a
                // file already at that path.
                if (destinationFile.exists()) {
                    FileLogger.debugWithTag(TAG, "moveFile: delete target ${destinationFile.delete()}")
                }
                // renameTo reports failure by returning false; in that case nothing is scanned and
                // false is returned.
                val isSuccess = File(sourcePath).renameTo(destinationFile)
                if (isSuccess) {
                    // Both the new and the old path are passed to the scanner with the "_move"
                    // tag, and only after a successful rename.
                    MediaScanner.scanPaths(
                        arrayListOf(destinationPath, sourcePath),
                        "_move"
                    )
                }
                isSuccess
            }, false).also { isSuccess ->
                FileLogger.debugWithTag(TAG, "moveFile: move result $isSuccess")
            }
        }

        /**
         * Grants read-only URI access to three fixed receiver packages, one call each;
         * revokeUriPermission withdraws exactly the same three grants.
         */
        private fun grantUriPermission(uri: Uri) {
            AppContext.context.grantUriPermission(
                "com.heytap.synergy",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            AppContext.context.grantUriPermission(
                "com.oplus.synergy",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            AppContext.context.grantUriPermission(
                "com.oplus.linker",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        private fun revokeUriPermission(uri: Uri) {
            AppContext.context.revokeUriPermission(
                "com.heytap.synergy",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            AppContext.context.revokeUriPermission(
                "com.oplus.synergy",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
            AppContext.context.revokeUriPermission(
                "com.oplus.linker",
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }
    }

    /**
     * Stack of registered screens with the newest at index 0; it stays null until the first
     * addDataSource call.
     */
    private var dataSources: ArrayList<LifecycleOwner>? = null
    /**
     * Set only by updateSource. When it is null or a type the instance methods do not handle,
     * those methods log and return null or do nothing.
     */
    private var viewModel: ViewModel? = null
    private var recyclerView: RecyclerView? = null

    fun addDataSource(owner: LifecycleOwner) {
        if (dataSources == null) {
            dataSources = arrayListOf()
        }
        try {
            // Removing the owner first, by identity, keeps each owner in the list at most once and
            // moves a re-added owner back to the top.
            removeFromDataSources(owner)
            dataSources?.add(0, owner)
            updateSource(owner)
        } catch (e: Exception) {
            FileLogger.warnWithTag(TAG, "addDataSource failed: $owner, ${e.message}")
        }
    }

    fun removeDataSource(owner: LifecycleOwner) {
        dataSources?.let { source ->
            try {
                removeFromDataSources(owner)
                // After removal, the new head becomes the source, or null when the list is empty,
                // so removing a background screen still re-evaluates the current one.
                updateSource(source.getOrNull(0))
            } catch (e: Exception) {
                FileLogger.warnWithTag(TAG, "removeDataSource failed: $owner, ${e.message}")
            }
        }
    }

    private fun removeFromDataSources(owner: LifecycleOwner) {
        dataSources?.removeIf { it === owner }
    }

    private fun updateSource(owner: LifecycleOwner?) {
        // The checks run in order and the first match wins. A recycle bin screen always yields no
        // view model, even if it is also a RecyclerHost, but it still gets its RecyclerView below.
        viewModel = if (RecycleBinBridge.INSTANCE.isRecycleBinFragment(owner)) {
            null
        } else if (MainCategoryBridge.INSTANCE.isMainCategoryFragment(owner)) {
            MainCategoryBridge.INSTANCE.getMainCategoryViewModel(owner)
        } else if (GlobalSearchManager.INSTANCE.isGlobalSearchFragment(owner)) {
            GlobalSearchManager.INSTANCE.getGlobalSearchFragmentViewModel(owner, true)
        } else if (owner is RecyclerHost) {
            owner.getScrollHelper()
        } else {
            null
        }
        // The RecyclerView depends only on whether the owner is a RecyclerHost, regardless of
        // which branch chose the view model.
        recyclerView = if (owner is RecyclerHost) owner.getRecyclerView() else null
        updateOverScroll()
    }

    fun getTotalItems(): List<BaseFileBean>? {
        val result: List<BaseFileBean>? = when (val vm = viewModel) {
            is SelectionViewModel<*, *> -> {
                // This is an unchecked cast that assumes the list state holds BaseFileBean items;
                // it gives null when the LiveData has no value yet.
                val listState = vm.listLiveData.value as BaseListState<BaseFileBean>?
                listState?.fileList
            }
            else -> {
                FileLogger.debugWithTag(TAG, "getTotalItems: viewModel not support, $vm")
                null
            }
        }
        return result
    }


    fun getSelectItems(): List<BaseFileBean>? {
        return when (val vm = viewModel) {
            is SelectionViewModel<*, *> -> {
                vm.getSelectItems2()
            }
            else -> {
                FileLogger.debugWithTag(TAG, "getSelectItems: viewModel not support, $vm")
                null
            }
        }
    }

    /**
     * Dispatches by view model kind in priority order: recent, main category, album set, then any
     * SelectionViewModel. Any other type is only logged.
     */
    fun loadData() {
        if (MainCategoryBridge.INSTANCE.isMainRecentViewModel(viewModel)) {
            MainCategoryBridge.INSTANCE.pullRefreshRecentData(viewModel)
        } else if (MainCategoryBridge.INSTANCE.isMainCategoryViewModel(viewModel)) {
            MainCategoryBridge.INSTANCE.loadMainCategoryItem(viewModel)
        } else if (AlbumSetLauncher.INSTANCE.isAlbumSetViewModel(viewModel)) {
            AlbumSetLauncher.INSTANCE.loadData(viewModel, true)
        } else {
            when (val vm = viewModel) {
                is SelectionViewModel<*, *> -> {
                    vm.loadData()
                }
                else -> {
                    FileLogger.debugWithTag(TAG, "loadData: viewModel not support, $vm")
                }
            }
        }
    }

    fun selectItems(data: Any?) {
        when (val vm = viewModel) {
            is SelectionViewModel<*, *> -> {
                // Returns early when the list state has not been loaded yet.
                val listState = vm.listLiveData.value as BaseListState<BaseFileBean>? ?: return
                // 仅当列表处于模式2时才选中与data相同的文件
                if (listState.stateModel.modeLiveData.value != 2) {
                    return
                }
                vm.launch {
                    withContext(Dispatchers.IO) {
                        // The lookup scans every entry on the IO dispatcher and matches by
                        // reference, so an equal but distinct object finds nothing and nothing is
                        // selected.
                        val entry = listState.keyMap.entries.firstOrNull { it.value === data }
                        if (entry != null) {
                            withContext(Dispatchers.Main) {
                                // The mode is read again on the main thread because it can change
                                // while the lookup runs; if it has left 2, it is switched back
                                // before selecting.
                                if (listState.stateModel.modeLiveData.value != 2) {
                                    vm.setSelectionMode(2)
                                }
                                // Selection uses the map key of the matched entry, not the data
                                // object itself.
                                vm.selectItems(listOf(entry.key))
                            }
                        }
                    }
                }
            }
            else -> {
                FileLogger.debugWithTag(TAG, "selectItems: viewModel not support, $vm")
            }
        }
    }

    /**
     * Resolves the list row under a touch point, asks selectItems to select it, and returns its
     * bean. The bean is returned even when selectItems declines because the mode is not 2.
     */
    fun selectPositionItem(x: Float, y: Float, isRelative: Boolean): BaseFileBean? {
        return when (val vm = viewModel) {
            is SelectionViewModel<*, *> -> {
                val selectView = recyclerView
                if (selectView != null) {
                    if (UIConfigMonitor.isZoomWindowShown()) {
                        FileLogger.debugWithTag(TAG, "selectPositionItem ignore: not support zoom window")
                        return null
                    }
                    // With isRelative, the point is treated as screen coordinates and shifted into
                    // the RecyclerView's own space: a view at screen (100, 200) and a touch at
                    // (150, 260) give (50, 60). Otherwise x and y are used as already relative to
                    // the RecyclerView.
                    val view: View? = if (isRelative) {
                        val points = intArrayOf(0, 0)
                        selectView.getLocationOnScreen(points)
                        selectView.findChildViewUnder(x - points[0], y - points[1])
                    } else {
                        selectView.findChildViewUnder(x, y)
                    }
                    if (view == null) {
                        FileLogger.debugWithTag(TAG, "selectPositionItem: view is null, position=[$x, $y]")
                        return null
                    }
                    // NO_POSITION (-1) and any position past the end of the current item list fail
                    // the range check below and yield null.
                    val position = selectView.getChildAdapterPosition(view)
                    val list = getTotalItems() ?: return null
                    // Adapter positions and list indexes are taken to match one to one.
                    val fileBean = if (position < 0 || position >= list.size) null else list[position]
                    fileBean?.let { selectItems(it) }
                    fileBean
                } else {
                    FileLogger.debugWithTag(TAG, "selectPositionItem failed: $vm")
                    null
                }
            }
            else -> {
                FileLogger.debugWithTag(TAG, "selectPositionItem failed: $vm")
                null
            }
        }
    }

    /**
     * Fills a transfer object for one file and, as a side effect, grants the three receiver
     * packages read access to its URI; revokeFilePermissions releases that grant.
     */
    fun buildFileInfo(file: BaseFileBean): FileTransfer {
        return FileTransfer().also { info ->
            info.name = file.displayName
            info.size = file.size
            info.uri = UriHelper.getFileUri(file, null, null)
            // Holds a type marker: "dir" for folders, otherwise the extension with a leading dot.
            // For example, "report.pdf" gives ".pdf" and "README" gives "".
            info.id = if (file.isDirectory) {
                "dir"
            } else {
                FilenameUtils.getExtension(file.displayName).takeUnless { it.isNullOrEmpty() }
                    ?.let { str -> ".$str" } ?: ""
            }
            grantUriPermission(info.uri)
        }
    }

    /**
     * 构建Synergy传输信息，并授予相关应用对该文件的读取权限
     */
    fun buildSynergyFileInfo(file: BaseFileBean): TransferRecord {
        // Sets the same fields and makes the same grant as buildFileInfo, mapped onto
        // TransferRecord; the type marker goes into deviceId.
        return TransferRecord().also { info ->
            info.fileName = file.displayName
            info.fileSize = file.size
            info.uri = UriHelper.getFileUri(file, null, null)
            info.deviceId = if (file.isDirectory) {
                "dir"
            } else {
                FilenameUtils.getExtension(file.displayName).takeUnless { it.isNullOrEmpty() }
                    ?.let { str -> ".$str" } ?: ""
            }
            grantUriPermission(info.uri)
        }
    }

    /**
     * Grants read access to the pad receiver package only and pairs with revokePadPermission,
     * since the three-package helpers do not cover this package.
     */
    fun grantPadPermission(uri: Uri) {
        AppContext.context.grantUriPermission(
            "com.oplus.padconnect",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
    }

    fun revokePadPermission(uri: Uri) {
        AppContext.context.revokeUriPermission(
            "com.oplus.padconnect",
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION
        )
    }

    /**
     * 撤销Synergy传输信息的读取权限
     */
    fun revokeSynergyPermissions(fileInfo: TransferRecord) {
        // Revokes using the URI stored in the record, so that field must still hold the URI set by
        // buildSynergyFileInfo.
        revokeUriPermission(fileInfo.uri)
    }

    /**
     * Rebuilds the URI from the bean with the same getFileUri arguments used when granting, so the
     * revoke targets the same URI as the grant.
     */
    fun revokeFilePermissions(source: BaseFileBean) {
        revokeUriPermission(UriHelper.getFileUri(source, null, null))
    }

    /**
     * True when localType equals either of two fixed codes or falls into MimeTypeHelper's audio,
     * document or archive categories; every other type is false.
     */
    fun isTransferable(file: BaseFileBean): Boolean {
        return 4 == file.localType
            || MimeTypeHelper.companion.isAudioCode(file.localType)
            || 16 == file.localType
            || MimeTypeHelper.companion.isDocumentCode(file.localType)
            || MimeTypeHelper.companion.isArchiveCode(file.localType)
    }

    /**
     * Over-scroll is turned off while a connection is live and on otherwise. It is re-evaluated
     * only when the data source changes, so a later connection change takes effect only at the
     * next source update.
     */
    private fun updateOverScroll() {
        (recyclerView as? COUIRecyclerView)?.setOverScrollEnable(!PcConnectController.getInstance().isConnected)
    }
}
