/*
 * Turns menu, dialog and touch events from a file-selection screen into file tasks: delete,
 * rename, compress, decompress, copy, cut, share, favourite, encrypt, upload, detail and open.
 * Most of these run against the SelectionViewModel's selectItems2. The operation handlers first
 * return early when the activity is finishing or destroyed or the view model has been released,
 * then give an optional interceptor the first chance to consume the call. Most started tasks get
 * an observer that forwards their done, cancelled and release callbacks to the registered
 * OperationListener under a fixed integer code for that action. Operations needing a destination
 * either use the parent folder of the first selected item or ask the activity, as a FileShareView,
 * for a path via setLoadingState; the chosen path comes back through onPermissionResult. onDestroy
 * dismisses the dialogs and drops listener, interceptor and view model, so later handler calls
 * return early.
 */
package com.velvatra.fileoperate

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.MenuItem
import android.view.MotionEvent
import androidx.core.app.ComponentActivity
import androidx.lifecycle.Lifecycle
import cloud.zallario.UploadResultHandler
import cloud.zallario.CloudUploadPresenter
import app.category3.CompressPreviewManager
import app.category3.RecycleBinBridge
import app.compress.FileCompressAction
import app.compress.FileCompressObserver
import app.decompress.action.DecompressResultHandler
import app.decompress.action.PreviewCache
import app.decompress.action.PreviewCompressFileAction
import app.encrypt.EncryptAction
import app.encrypt.EncryptObserver
import app.file.rename.RenameAction
import app.file.rename.RenameDialogController
import app.fastscroll.DialogHelper
import app.solvilia.CutObserver
import app.solvilia.FileActionCut
import app.filemanager.copy.FileCopyAction
import app.filemanager.copy.FileCopyObserver
import app.newfolder.NewFolderAction
import app.newfolder.NewFolderObserverBase
import app.openfile.FileActionOpen
import app.openfile.FileOpenObserver
import app.recycle.callbacks.ActivityInterceptor
import app.resources.StringIds
import app.resources.ViewIds
import app.selection2.BaseFileBean
import app.selection2.BaseListState
import app.selection2.SelectionViewModel
import app.sendtask.FileShareObserver
import app.sendtask.FileShareTask
import app.ui.favorite.FavoritePresenter
import app.ui.detail.FileDetailPresenter
import app.ui.detail.FileDetailTask
import app.ui.detail.FileFavoriteTask
import app.update.UpgradeFileChecker
import app.util2.ActivityUtils
import app.util2.FileLogger
import app.util2.PcConnectManager
import app.util2.StatisticsUtils
import app.util2.ToastUtils
import fileaction.BaseFileActionObserver
import fileaction.FileActionBase
import decompress.DecompressDialogTask
import decompress.DecompressFileAction
import com.velvatra.common.controller.BaseLifeController
import com.velvatra.common.controller.FileEncryptController
import com.velvatra.common.controller.MoreItemController
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.oplus.encrypt.EncryptActivity
import encrypt.EncryptSupport
import mediafile.PathFileWrapper
import java.io.File

/**
 * Normal 模式文件操作控制器
 * 负责处理文件的 各种操作，如重命名、删除、移动、压缩和复制。
 */
class NormalFileOperateController(
    lifecycle: Lifecycle,
    private val mode: Int,
    viewModel: SelectionViewModel<out BaseFileBean, out BaseListState<out BaseFileBean>>,
    private val extraId: Int? = null
) : BaseLifeController, ActivityInterceptor {
    /**
     * Created lazily, so the MoreItemController is only built the first time the More navigation
     * item is chosen.
     */
    private val moreItemController by lazy {
        MoreItemController(lifecycle)
    }

    /**
     * Optional second ActivityInterceptor set by addInterceptor; when its method returns true for
     * a call, this controller skips its own work for that call.
     */
    private var interceptor: ActivityInterceptor? = null
    /**
     * Decompress-destination dialog, kept so a new dialog can dismiss the previous one before
     * replacing it and so onDestroy can dismiss it.
     */
    private var decompressDialog: Dialog? = null
    /**
     * Compress-destination dialog, held for the same reasons as decompressDialog.
     */
    private var compressDialog: Dialog? = null
    /**
     * Receives every forwarded task callback; only one is kept, so a later addListener replaces
     * the earlier listener.
     */
    private var listener: ActivityInterceptor.OperationListener? = null

    init {
        lifecycle.addObserver(this)
    }

    /**
     * Nullable copy of the constructor's view model so onDestroy can release it; a null value
     * makes isRecycled report true and the handlers return early.
     */
    private var viewModel: SelectionViewModel<out BaseFileBean, out BaseListState<out BaseFileBean>>? = viewModel

    /**
     * Archive remembered when its preview reports a message; onCopyFile decompresses it when the
     * selection is not a single localType 128 item, then clears it.
     */
    private var pendingFile: BaseFileBean? = null
    /**
     * Most recent task from rename, compress, new folder or the single-selection decompress
     * branch; cancelCurrentTask notifies it finished.
     */
    private var currentTask: FileActionBase<*>? = null

    /**
     * True when the controller can no longer act: view model released, or the activity finishing
     * or destroyed, and a warning is logged. Handlers return true in that case, so the call counts
     * as consumed while nothing runs.
     */
    private fun isRecycled(activity: Activity): Boolean {
        return (viewModel == null || activity.isFinishing || activity.isDestroyed).also {
            if (it) {
                FileLogger.warnWithTag(TAG, "isRecycled: mViewModel=$viewModel")
            }
        }
    }

    // 模式 1006、1007 以外返回 true，传给解压和预览操作
    private fun canOperateInMode(): Boolean {
        return mode != 1006 &&
                mode != 1007
    }

    /**
     * Does nothing while currentTask is null, for example before any stored task has started;
     * otherwise it reaches only the latest stored task.
     */
    fun cancelCurrentTask() {
        currentTask?.notifyFinished()
    }

    /**
     * Called from the encryption service callback, so the selection is read when the service
     * arrives rather than when encryption was requested. If onDestroy has already cleared
     * viewModel, no action starts. Results use listener code 5.
     */
    private fun runEncryptOperation(
        activity: EncryptActivity,
        service: FileEncryptController.RemoteService
    ) {
        viewModel?.selectItems2?.let { selectItems ->
            val action = EncryptAction(activity, service, selectItems)
            action.execute(object : EncryptObserver(activity) {
                override fun onActionDone(success: Boolean, result: Any?) {
                    listener?.onActionDone(5, success, result)
                }

                override fun onCancelled() {
                    listener?.onCancelled(5)
                }

                override fun onRelease() {
                    listener?.onRelease(5)
                }
            })
        }
    }

    /**
     * Replaces rather than adds: only the last listener passed here receives callbacks.
     */
    override fun addListener(listener: ActivityInterceptor.OperationListener) {
        this.listener = listener
    }

    /**
     * 删除选中的文件。
     */
    override fun onKeyDown(activity: ComponentActivity, deleteType: Int): Boolean {
        if (isRecycled(activity))
            return true
        if (interceptor?.onKeyDown(activity, deleteType) == true)
            return true
        val selectItems = viewModel!!.selectItems2
        // isSelectAllBefore is true when the selection count equals viewModel.layoutId, e.g. 3
        // selected with layoutId 3 gives true. It goes to deleteSelectedFiles together with mode,
        // a 0 and deleteType.
        val isSelectAllBefore = selectItems.size == viewModel!!.layoutId
        // 启动删除任务
        val task = RecycleBinBridge.INSTANCE.deleteSelectedFiles(
            selectItems,
            isSelectAllBefore,
            mode,
            0,
            deleteType
        )
        // deleteSelectedFiles may return null; then only a warning is logged and true is still
        // returned. The statistics event is reported only when a task exists, and its results use
        // listener code 12.
        if (task != null) {
            StatisticsUtils.reportEventKey(
                activity,
                "delete_menu_pressed"
            )
            task.configure(object : BaseFileActionObserver(activity) {
                override fun onActionDone(success: Boolean, result: Any?) {
                    listener?.onActionDone(
                        12,
                        success,
                        result
                    )
                }

                override fun onCancelled() {
                    listener?.onCancelled(12)
                }

                override fun onRelease() {
                    listener?.onRelease(12)
                }
            })
        } else {
            FileLogger.warnWithTag(TAG, "onDelete failed: action get null")
        }
        return true
    }

    /**
     * 重命名选中的单个文件。
     */
    override fun onBackPressed(activity: ComponentActivity): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onBackPressed(activity) == true)
            return true
        // 获取当前选中项
        val selectItems = viewModel!!.selectItems2
        // Rename needs exactly one item; zero or several selected items return false, so the
        // caller sees the call as unhandled.
        if (selectItems.size != 1) {
            FileLogger.debugWithTag(TAG, "onRename: select item size not only one [${selectItems.size}]")
            return false
        }
        // The rename is stored in currentTask so cancelCurrentTask can reach it; its callbacks use
        // listener code 4.
        currentTask = RenameAction(activity, selectItems[0]).execute(object : RenameDialogController(
            activity
        ) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(4, success, result)
            }

            override fun onCancelled() {
                listener?.onCancelled(4)
            }

            override fun onRelease() {
                listener?.onRelease(4)
            }
        })
        return true
    }

    /**
     * Decompresses an archive taken from one of two sources: a single selected localType 128 item,
     * or otherwise pendingFile left by a preview message. The target is destPath when it is
     * non-empty, else the archive's parent folder.
     */
    override fun onCopyFile(activity: ComponentActivity, destPath: String?): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onCopyFile(activity, destPath) == true)
            return true
        // 仅选中一个 localType 为 128 的文件时直接解压
        val items = viewModel!!.selectItems2
        // Example: one selected item /sdcard/Download/a.zip with destPath null extracts into
        // /sdcard/Download. If the item's data is null or empty and there is no destPath, destDir
        // stays empty and the method returns false.
        if (items.size == 1 && items[0].localType == 128) {
            val destDir = destPath.takeIf { !it.isNullOrEmpty() }
                ?: items[0].data.takeIf { !it.isNullOrEmpty() }?.let { File(it).parent }
            
            if (destDir.isNullOrEmpty()) {
                FileLogger.debugWithTag(TAG, "onDecompress failed: dir is null or empty.")
                return false
            }
            
            // Only this branch stores the decompress action in currentTask; results use listener
            // code 3.
            currentTask = DecompressFileAction(
                activity,
                items[0],
                PathFileWrapper(destDir),
                canOperateInMode() // 传入模式信息
            ).execute(object : DecompressDialogTask(activity) {
                override fun onActionDone(success: Boolean, result: Any?) {
                    FileLogger.debugWithTag(
                        "BaseFileActionObserver",
                        "onDecompress onActionDone $success"
                    )
                    listener?.onActionDone(3, success, result)
                }

                override fun onCancelled() {
                    listener?.onCancelled(3)
                }

                override fun onRelease() {
                    listener?.onRelease(3)
                }
            })
            // Clears pendingFile so an archive remembered from an earlier preview is not
            // decompressed later by a path-chooser result.
            pendingFile = null
            return true
        }
        // Reached when the selection is not a single localType 128 item, e.g. after a preview
        // message set pendingFile; when pendingFile is null nothing starts and true is still
        // returned.
        pendingFile?.let {
            val destDir = destPath.takeIf { !it.isNullOrEmpty() }
                ?: it.data.takeIf { !it.isNullOrEmpty() }?.let { path ->
                    File(path).parent
                }
            if (destDir.isNullOrEmpty()) {
                FileLogger.debugWithTag(TAG, "onDecompress failed: dir is null or empty.")
                return false
            }
            DecompressFileAction(
                activity,
                it,
                PathFileWrapper(destDir),
                canOperateInMode()
            ).execute(object : DecompressDialogTask(activity) {
                override fun onActionDone(success: Boolean, result: Any?) {
                    FileLogger.debugWithTag(
                        "BaseFileActionObserver",
                        "onDecompress onActionDone $success"
                    )
                    listener?.onActionDone(3, success, result)
                }

                override fun onCancelled() {
                    listener?.onCancelled(3)
                }

                override fun onRelease() {
                    listener?.onRelease(3)
                }
            })
            // Cleared after starting, so one preview message leads to at most one decompression of
            // that archive.
            pendingFile = null
        }
        return true
    }

    /**
     * Compresses the whole selection into destPath, or with no destPath into the parent folder of
     * the first selected item. An empty selection returns true without doing anything.
     */
    override fun onMoveFile(
        activity: ComponentActivity,
        destPath: String?
    ): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onMoveFile(activity, destPath) == true)
            return true
        val selectItems = viewModel!!.selectItems2
        if (selectItems.isEmpty())
            return true
        val destDir = destPath.takeIf { !it.isNullOrEmpty() }
            ?: selectItems[0].data.takeIf { !it.isNullOrEmpty() }?.let { path ->
                File(path).parent
            }
        if (destDir.isNullOrEmpty()) {
            FileLogger.debugWithTag(TAG, "onCompress failed: dir is null or empty.")
            return false
        }
        // Stored in currentTask so cancelCurrentTask can reach it; results use listener code 2.
        currentTask = FileCompressAction(
            activity,
            selectItems,
            PathFileWrapper(destDir),
            1
        ).execute(object : FileCompressObserver(activity) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(2, success, result)
            }

            override fun onCancelled() {
                listener?.onCancelled(2)
            }

            override fun onRelease() {
                listener?.onRelease(2)
            }
        })
        return true
    }

    /**
     * Maps navigation ids onto handlers: delete goes to onKeyDown with the menu id as deleteType,
     * send to onDestroy2, and copy and cut to onSort and onPause, which only ask for a
     * destination. The handlers' return values are ignored, and true is returned for every id,
     * including ignored ones.
     */
    override fun onMenuItemSelected(
        activity: ComponentActivity,
        item: MenuItem,
        hasExtAction: Boolean
    ): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onMenuItemSelected(activity, item, hasExtAction) == true)
            return true
        when (item.itemId) {
            ViewIds.navigation_delete -> {
                onKeyDown(activity, ViewIds.navigation_delete)
            }

            ViewIds.navigation_send -> {
                onDestroy2(activity)
            }

            ViewIds.navigation_copy -> {
                onSort(activity)
            }

            ViewIds.navigation_cut -> {
                onPause(activity)
            }

            ViewIds.navigation_more -> {
                StatisticsUtils.reportEventKey(
                    activity,
                    "more_item"
                )
                val selectItems = viewModel!!.selectItems2
                // Passing this as the interceptor lets rows chosen in the More menu come back into
                // this controller's handlers.
                moreItemController.showMenuWithInterceptor(
                    activity,
                    selectItems,
                    hasExtAction,
                    this
                )
            }

            else -> {
                FileLogger.debugWithTag(TAG, "onNavigationItemSelected ignore: ${item.itemId}")
            }
        }
        return true
    }

    /**
     * Runs FileCopyAction on the current selection with destPath as target; it is reached from
     * onPermissionResult with request code 12. Results use listener code 10, and the action is not
     * kept in currentTask.
     */
    override fun onDeleteFile(
        activity: ComponentActivity,
        destPath: String
    ): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onDeleteFile(activity, destPath) == true)
            return true
        val selectItems = viewModel!!.selectItems2
        val params = PathFileWrapper(destPath)
        FileCopyAction(activity, selectItems, params).execute(object : FileCopyObserver(activity) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(10, success, result)
            }

            override fun onCancelled() {
                listener?.onCancelled(10)
            }

            override fun onRelease() {
                listener?.onRelease(10)
            }
        })
        return true
    }

    /**
     * Copy only asks the screen (FileShareView) for a destination with code 12; the copy itself starts in
     * onDeleteFile when that path comes back.
     */
    override fun onSort(activity: ComponentActivity): Boolean {
        if (isRecycled(activity))
            return true
        if (interceptor?.onSort(activity) == true)
            return true
        // When the activity is not a FileShareView, no destination is requested and true is still
        // returned.
        if (activity is app.ui.base.FileShareView) {
            activity.setLoadingState(12)
        }
        return true
    }

    /**
     * Starts a new-folder action inside currentPath and does not use the selection; it is stored
     * in currentTask, and results use listener code 14.
     */
    override fun onSelectPath(activity: ComponentActivity, currentPath: String): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onSelectPath(activity, currentPath) == true)
            return true
        currentTask = NewFolderAction(
            activity,
            PathFileWrapper(currentPath)
        ).execute(object : NewFolderObserverBase(activity) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(14, success, result)
            }

            override fun onCancelled() {
                listener?.onCancelled(14)
            }

            override fun onRelease() {
                listener?.onRelease(14)
            }
        })
        return true
    }



    /**
     * Shows the compress destination dialog, dismissing any earlier one first so only one is
     * tracked. Choice 0 compresses next to the first selected item, then calls
     * setSelectionMode(1); choice 1 asks the FileShareView for a path with code 5, which returns
     * through onPermissionResult to onMoveFile.
     */
    override fun onSelectAllItems(activity: ComponentActivity): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onSelectAllItems(activity) == true)
            return true
        compressDialog?.dismiss()
        compressDialog = DialogHelper.createCompressDialog(
            activity
        ) { _: DialogInterface?, item: Int ->
            when (item) {
                0 -> {
                    onMoveFile(activity, null)
                    viewModel?.setSelectionMode(1)
                }

                1 -> {
                    if (activity is app.ui.base.FileShareView) {
                        activity.setLoadingState(5)
                    }
                }

                else -> {
                    FileLogger.debugWithTag(TAG, "onSelectCompressDest click ignore: $item")
                }
            }
        }
        return true
    }

    override fun onFileTouch(
        activity: ComponentActivity,
        file: BaseFileBean,
        event: MotionEvent
    ): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onFileTouch(activity, file, event) == true)
            return true
        // A non-null viewType other than 102 ends the call with true, so the touch counts as
        // handled without opening anything.
        file.fileWrapperViewType?.also { viewType ->
            if (viewType != 102) {
                FileLogger.debugWithTag(TAG, "onFileClick ignore: viewType=$viewType")
                return true
            }
        } // 如果 viewType 为 null，继续执行 viewModel.launch 块

        // The checks inside launch run in order, and each can end the work. A missing file shows a
        // toast. A remote PC open may take the file. Anything not localType 128 opens normally. A
        // 128 file may be taken by the upgrade-file check. Only then is a preview attempted.
        viewModel!!.launch {
            if (!file.checkExist()) {
                ToastUtils.showLongRes(StringIds.toast_file_not_exist)
                return@launch
            }
            // try to open file in Pc
            if (PcConnectManager.openFileOnRemote(file, event)) {
                return@launch
            }
            // 如果是普通文件，直接打开
            if (file.localType != 128) {
                // Opens with extraId as order type and a plain FileOpenObserver, so this
                // controller forwards none of its results to listener.
                FileActionOpen.Companion.Builder(activity, file)
                    .setOrderType(extraId)
                    .build()
                    .execute(FileOpenObserver(activity))
                return@launch
            }
            // 如果是 ZIP 文件，检查升级文件
            if (UpgradeFileChecker.checkOzipFile(activity, file)) {
                return@launch
            }
            // 执行预览压缩文件
            PreviewCompressFileAction(
                activity,
                file,
                object : DecompressDialogTask(activity) {
                    // This observer, handed to the preview action, reports under code 3, the
                    // decompress code, while the handler passed to execute reports under 13.
                    override fun onActionDone(success: Boolean, result: Any?) {
                        listener?.onActionDone(3, success, result)
                    }

                    override fun onCancelled() {
                        listener?.onCancelled(3)
                    }

                    override fun onRelease() {
                        listener?.onRelease(3)
                    }
                },
                null,
                canOperateInMode()
            ).execute(object : DecompressResultHandler(activity) {
                override fun onActionDone(success: Boolean, result: Any?) {
                    FileLogger.debugWithTag(
                        "BaseFileActionObserver",
                        "FileActionPreviewCompress onActionDone $success"
                    )
                    // The preview opens only when the task succeeds with a Pair whose second
                    // element is null or a Map. That value is cached in PreviewCache before the
                    // preview activity starts for file.data. Any other result skips the preview,
                    // and code 13 reaches listener either way.
                    if (success && result is Pair<*, *>) {
                        val map = result.second
                        if (map == null || map is Map<*, *>) {
                            PreviewCache.setCache(map as Map<*, *>?)
                            CompressPreviewManager.INSTANCE.startCompressPreviewActivity(activity, file.data)
                        }
                    }
                    listener?.onActionDone(13, success, result)
                }

                override fun onCancelled() {
                    listener?.onCancelled(13)
                }

                override fun onRelease() {
                    listener?.onRelease(13)
                }

                override fun showMessage(msg: String?) {
                    // Remembering the file here is what lets a later onCopyFile call decompress
                    // it. Choice 0 extracts next to the archive through onCopyFile(null), then
                    // calls setSelectionMode(1). Choice 1 asks for a folder with code 10, which
                    // returns through onPermissionResult to onCopyFile.
                    pendingFile = file
                    decompressDialog?.dismiss()
                    decompressDialog = DialogHelper.createDecompressDialogWithMessage(
                        activity,
                        false,
                        { _, item ->
                            when (item) {
                                0 -> {
                                    onCopyFile(activity, null)
                                    viewModel?.setSelectionMode(1)
                                }

                                1 -> {
                                    if (activity is app.ui.base.FileShareView) {
                                        activity.setLoadingState(10)
                                    }
                                }

                                else -> {
                                    FileLogger.debugWithTag(
                                        TAG,
                                        "onSelectDecompressDest click ignore: $item"
                                    )
                                }
                            }
                        },
                        "",
                        msg
                    )
                }
            })
        }

        return true
    }

    /**
     * Opens the single selected item with setOpenFlag(true) and extraId as order type; any other
     * selection size returns false. Results use listener code 7.
     */
    override fun onRestart(activity: ComponentActivity): Boolean {
        if (isRecycled(activity))
            return true
        if (interceptor?.onRestart(activity) == true)
            return true
        val selectItems = viewModel!!.selectItems2
        if (selectItems.size != 1) {
            FileLogger.debugWithTag(TAG, "onOpenByOther: select item size not only one [${selectItems.size}]")
            return false
        }
        FileActionOpen.Companion.Builder(activity, selectItems[0])
            .setOrderType(extraId)
            .setOpenFlag(true)
            .build()
            .execute(object : FileOpenObserver(activity) {
                override fun onActionDone(success: Boolean, result: Any?) {
                    listener?.onActionDone(7, success, result)
                }

                override fun onCancelled() {
                    listener?.onCancelled(7)
                }

                override fun onRelease() {
                    listener?.onRelease(7)
                }
            })
        return true
    }

    /**
     * Runs FileActionCut on the selection into destPath; it is reached from onPermissionResult
     * with request code 13 after onPause asked for a destination. Results use listener code 11.
     */
    override fun onRenameFile(
        activity: ComponentActivity,
        destPath: String
    ): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onRenameFile(
                activity,
                destPath
            ) == true
        ) return true
        val selectItems = viewModel!!.selectItems2
        val params = PathFileWrapper(destPath)
        FileActionCut(
            activity,
            selectItems,
            params
        ).execute(object : CutObserver(activity) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(
                    11,
                    success,
                    result
                )
            }

            override fun onCancelled() {
                listener?.onCancelled(11)
            }

            override fun onRelease() {
                listener?.onRelease(11)
            }
        })
        return true
    }

    /**
     * Runs FileDetailTask on the selection with false as third argument and reports code 17;
     * onSelectAll runs the same task with true.
     */
    override fun onSearch(activity: ComponentActivity): Boolean {
        if (isRecycled(activity))
            return true
        if (interceptor?.onSearch(
                activity
            ) == true
        )
            return true
        val selectItems = viewModel!!.selectItems2
        FileDetailTask(
            activity,
            selectItems,
            false
        ).execute(object : FileDetailPresenter(activity) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(17, success, result)
            }

            override fun onCancelled() {
                listener?.onCancelled(17)
            }

            override fun onRelease() {
                listener?.onRelease(17)
            }
        })
        return true
    }

    override fun onStop(activity: ComponentActivity): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onStop(activity) == true)
            return true
        val selectItems = viewModel!!.selectItems2
        // Hands the selection to CloudUploadPresenter with the activity as both first and third
        // argument; results use listener code 8.
        CloudUploadPresenter(
            activity,
            selectItems,
            activity
        ).execute(object : UploadResultHandler(activity) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(8, success, result)
            }

            override fun onCancelled() {
                listener?.onCancelled(8)
            }

            override fun onRelease() {
                listener?.onRelease(8)
            }
        })
        return true
    }

    /**
     * Only requests a cut destination with code 13; the cut itself starts in onRenameFile when
     * that path returns. True is returned whether or not the interceptor consumed the call.
     */
    override fun onPause(activity: ComponentActivity): Boolean {
        if (isRecycled(activity))
            return true
        if (interceptor?.onPause(activity) != true) {
            if (activity is app.ui.base.FileShareView) {
                activity.setLoadingState(13)
            }
        }
        return true
    }

    /**
     * Adds the selection to favourites; onResume is the removing counterpart.
     */
    override fun onStart(activity: ComponentActivity): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onStart(activity) == true)
            return true
        return favorite(activity, true)
    }

    // The More menu's unfavourite row.
    override fun onResume(activity: ComponentActivity): Boolean =
        isRecycled(activity) || interceptor?.onResume(activity) == true || favorite(activity, false)

    /**
     * Shared by onStart with isAdd true and onResume with isAdd false; both report code 6. It has
     * no recycled or interceptor check of its own, so callers run those first. It returns true, so
     * onResume's || chain counts the call as handled.
     */
    private fun favorite(activity: ComponentActivity, isAdd: Boolean): Boolean {
        val selectItems = viewModel!!.selectItems2
        FileFavoriteTask(
            activity,
            selectItems,
            isAdd
        ).execute(object : FavoritePresenter(activity) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(6, success, result)
            }

            override fun onCancelled() {
                listener?.onCancelled(6)
            }

            override fun onRelease() {
                listener?.onRelease(6)
            }
        })
        return true
    }

    override fun onDestroy2(activity: ComponentActivity): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onDestroy2(activity) == true)
            return true
        // The zoom-window check only shows a toast; sharing continues either way.
        if (UIConfigMonitor.isZoomWindowShown()) {
            ToastUtils.showLongRes(StringIds.toast_opened_without_window_mode)
        }

        StatisticsUtils.reportEventKey(
            activity,
            "send_menu_pressed"
        )
        val selectItems = viewModel!!.selectItems2
        // Shares the current selection; results use listener code 9.
        FileShareTask(
            activity,
            selectItems,
            activity
        ).execute(object : FileShareObserver(activity) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(9, success, result)
            }

            override fun onCancelled() {
                listener?.onCancelled(9)
            }

            override fun onRelease() {
                listener?.onRelease(9)
            }
        })
        return true
    }

    /**
     * After this, isRecycled is true and the handlers return early; callbacks from tasks still
     * running find listener null, so they are dropped.
     */
    override fun onDestroy() {
        compressDialog?.dismiss()
        compressDialog = null
        decompressDialog?.dismiss()
        decompressDialog = null
        listener = null
        interceptor = null
        viewModel = null
    }

    override fun onPermissionResult(
        activity: ComponentActivity,
        requestCode: Int,
        destPath: String?
    ): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onPermissionResult(activity, requestCode, destPath) == true)
            return true
        // 如果路径为空，则忽略
        if (destPath.isNullOrEmpty()) return true

        // A chosen path is sent to the operation that asked for it: 5 compress, 10 decompress, 12
        // copy, 13 cut. These are the same codes the menu and dialog handlers pass to
        // setLoadingState.
        when (requestCode) {
            5 -> onMoveFile(activity, destPath)
            10 -> onCopyFile(activity, destPath)
            12 -> onDeleteFile(activity, destPath)
            13 -> onRenameFile(activity, destPath)
            else -> FileLogger.debugWithTag(TAG, "onSelectPathReturn ignore: code=$requestCode")
        }
        // Returns true whatever the called handler returned; for example, false from onMoveFile
        // for an empty destDir is not passed on.
        return true
    }

    override fun onEncryptRequest(activity: ComponentActivity): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onEncryptRequest(activity) == true) return true

        // The method continues only when isEncryptionEnabled returns true; otherwise it returns
        // false and the request is not handled here.
        if (!EncryptSupport.INSTANCE.isEncryptionEnabled(activity)) {
            return false
        }
        // For an EncryptActivity the work is deferred: a callback is bound on its controller, and
        // encryption runs in runEncryptOperation only once onResult delivers the service and the
        // activity is still usable.
        return if (activity is EncryptActivity) {
            activity.controller?.bindListener(object : FileEncryptController.ResultCallback {
                override fun onResult(service: FileEncryptController.RemoteService) {
                    // 确保 activity 仍然有效
                    if (!ActivityUtils.isRecycled(activity)) {
                        runEncryptOperation(activity, service)
                    }
                }
            })
            true
        } else {
            FileLogger.debugWithTag(TAG, "onEncrypt: not EncryptActivity")
            false
        }
    }

    override fun onSelectAll(activity: ComponentActivity): Boolean {
        if (isRecycled(activity)) {
            return true
        }

        if (interceptor?.onSelectAll(activity) == true) {
            return true
        }
        // Same detail task as onSearch but with true as third argument, reporting code 18 instead
        // of 17.
        val action = FileDetailTask(
            activity,
            viewModel!!.selectItems2,
            true
        )
        action.execute(object : FileDetailPresenter(activity) {
            override fun onActionDone(success: Boolean, result: Any?) {
                listener?.onActionDone(18, success, result)
            }

            override fun onCancelled() {
                listener?.onCancelled(18)
            }

            override fun onRelease() {
                listener?.onRelease(18)
            }
        })
        return true
    }

    companion object {
        private const val TAG = "FileOperateController"
    }

    /**
     * Replaces any earlier interceptor; it gets first refusal on the handler calls until onDestroy
     * clears it.
     */
    override fun addInterceptor(interceptor: ActivityInterceptor) {
        this.interceptor = interceptor
    }

    /**
     * Shows the decompress destination dialog only for a single localType 128 selection; otherwise
     * nothing happens and true is still returned. Choice 0 extracts next to the archive; choice 1
     * asks for a folder with code 10, which returns through onPermissionResult to onCopyFile.
     */
    override fun onSelectDecompressDestFor(activity: ComponentActivity): Boolean {
        if (isRecycled(activity)) return true
        if (interceptor?.onSelectDecompressDestFor(activity) == true)
            return true
        val selectItems = viewModel!!.selectItems2
        if (selectItems.size == 1 && selectItems[0].localType == 128) {
            decompressDialog?.dismiss()
            decompressDialog = DialogHelper.createDecompressDialog(
                activity,
                false,
                { _: DialogInterface?, item: Int ->
                    when (item) {
                        0 -> {
                            onCopyFile(activity, null)
                            viewModel?.setSelectionMode(1)
                        }

                        1 -> {
                            if (activity is app.ui.base.FileShareView) {
                                activity.setLoadingState(10)
                            }
                        }

                        else -> {
                            FileLogger.debugWithTag(TAG, "onSelectDecompressDest click ignore: $item")
                        }
                    }
                },
                ""
            )
        }
        return true
    }
}
