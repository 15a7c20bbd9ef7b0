package app.folderpicker

import android.app.Activity
import android.content.Intent
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.utils.CommonUtils
import app.selection2.BaseFileBean
import app.selection2.BaseViewModel
import app.selection2.PathLoadResult
import app.ui.base.BaseLoaderPresenter
import lifecycle.ext.MutableLiveDataCompat
import app.util2.FileLogger
import app.util2.PathStack
import app.util2.ToastUtils
import app.filepicker.StringResources
import mediafile.PathFileWrapper
import app.file.util.UriHelper
import ui.loader.LoaderController
import filecheck.BaseResultCallback
import filecheck.FileCheckTask
import pathloader.PathListLoaderFactory
import java.io.File

/**
 * View model of the folder picker: keeps the path history, the selected folder
 * and the loaded file list.
 */
class FolderPickerViewModel : BaseViewModel() {

    // ========== Core: Path Navigation ==========

    /** Helper for path navigation history management (push/pop) */
    var pathHelper: PathStack? = null
        private set

    /** Currently selected target folder (path + position + scrollY) */
    val selectedFolder = MutableLiveDataCompat<PathStack.PathInfo>()

    /** Value handed to the base presenter of [loader] */
    val position = MutableLiveDataCompat<Int>()

    // ========== Core: File List Data ==========

    /** Current file list state */
    val fileList = MutableLiveDataCompat<FileListState>()

    // ========== Core: Loader ==========

    /** Loader for the file list of the selected folder */
    val loader = FileListLoader(this)

    // ========== Path Initialization ==========

    /**
     * Select a path and load its contents.
     * On the first call the path is set before the loader is initialized;
     * later calls reload the current folder.
     */
    fun selectPath(loaderController: LoaderController?, path: String) {
        // The path is set before initLoader because createLoader reads the loader path from
        // selectedFolder; a reversed order would build the loader with an empty path.
        if (loader.getLoader() == null) {
            selectedFolder.value = PathStack.PathInfo(path, 0, 0)
            // Does nothing until initPathHelper has run.
            pathHelper?.navigateTo(path)
            // Later calls take the else branch, because the loader exists once it is initialized.
            loaderController?.initLoader(1, loader)
        } else {
            loader.loadFolder()
        }
    }

    /**
     * Only the first call creates the stack, so later calls keep the existing history and ignore
     * the new path.
     */
    fun initPathHelper(currentPath: String) {
        if (pathHelper == null) {
            pathHelper = PathStack(currentPath)
        }
    }

    // ========== Operation ==========

    /**
     * Runs a check on the selected folder and reloads the list when it succeeds.
     */
    fun confirmSelectedFolder(activity: BaseVMActivity) {
        // Without a selected folder nothing is checked or reloaded.
        selectedFolder.value?.path?.let { path ->
            FileCheckTask(activity, PathFileWrapper(path)).start(
                object : BaseResultCallback(activity) {
                    override fun onResult(success: Boolean, result: Any?) {
                        super.onResult(success, result)
                        // A failed check leaves the list as it is.
                        if (success) {
                            loader.loadFolder()
                        }
                    }
                }
            )
        }
    }

    /**
     * Saves the folder path as a result and finishes the activity.
     * If no file name is given, returns the folder path as SAVE_PATH;
     * otherwise creates the file in the selected folder and returns its URI.
     */
    fun saveResult(activity: BaseVMActivity?, fileName: String) {
        activity?.let {
            val resultIntent = Intent()
            if (fileName.isEmpty()) {
                resultIntent.putExtra(
                    "SAVE_PATH",
                    "file://${selectedFolder.value?.path}"
                )
            } else {
                val file = File(selectedFolder.value?.path + File.separator + fileName)
                // An existing file is kept unchanged, because createNewFile then returns false,
                // and its URI is still returned. An IOException from it propagates out of this
                // method.
                file.createNewFile()
                val baseFileBean = BaseFileBean()
                baseFileBean.data = file.absolutePath
                val uri = UriHelper.getFileUri(baseFileBean, null, null)
                resultIntent.putExtra("save_file_path", file.absolutePath)
                // Lets the receiver of the result read and write the returned URI.
                resultIntent.addFlags(
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                resultIntent.setData(uri)
            }
            // The result is set before finish so that the caller receives it.
            it.setResult(Activity.RESULT_OK, resultIntent)
            it.finish()
        }
    }

    /**
     * Handles item click: opens the clicked folder (or the internal storage root)
     * after checking it still exists, records it in the path history and reloads.
     */
    fun onItemClick(activity: BaseVMActivity?, position: Int, progress: Int, offset: Int) {
        // A click beyond the loaded list is only logged.
        if (position >= (fileList.value?.files?.size ?: 0)) {
            FileLogger.debugWithTag(
                "FolderPickerFragmentViewModel",
                "onItemClick: position > mFileList.size"
            )
        } else {
            val baseFile = fileList.value?.files?.get(position)
            FileLogger.debugWithTag("FolderPickerFragmentViewModel", "onItemClick baseFile=$baseFile")
            // Quick repeated clicks are dropped.
            if ((baseFile != null) && !CommonUtils.isClickTooFastFor(101)) {
                launch {
                    // The item may have been removed since the list was loaded.
                    if (!baseFile.checkExist()) {
                        ToastUtils.showShortRes(StringResources.toast_file_not_exist)
                        return@launch
                    }
                    activity?.let {
                        baseFile.data?.let { clickedPath ->
                            val loadPath = if (clickedPath == "/storage/emulated") {
                                // Needs initPathHelper to have run first, or the !! throws. The
                                // emulated root is swapped for the internal storage path, or kept
                                // when that path is null.
                                val internalStoragePath = pathHelper!!.internalStoragePath ?: clickedPath
                                // The scroll progress and offset are stored so that going back can
                                // restore them.
                                pathHelper?.pushPathInfo(PathStack.PathInfo(internalStoragePath, progress, offset))
                                selectedFolder.value = PathStack.PathInfo(internalStoragePath, progress, offset)
                                internalStoragePath
                            } else {
                                pathHelper?.pushPathInfo(PathStack.PathInfo(clickedPath, progress, offset))
                                selectedFolder.value = PathStack.PathInfo(clickedPath, progress, offset)
                                clickedPath
                            }
                            loader.loadFolder(loadPath, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Navigates to a specific path entry from the path history stack.
     */
    fun onPathInfo(info: PathStack.PathInfo): Boolean {
        val data = info.path
        selectedFolder.value = PathStack.PathInfo(data, info.position, info.scrollY)
        loader.loadFolder(data, true)
        // Always reports the entry as handled.
        return true
    }

    /**
     * UI state for the folder picker file list, holding the current
     * file [files]. The path change flag is accepted but not kept.
     */
    open class FileListState(
        mFileList: List<BaseFileBean>,
        changePath: Boolean
    ) {
        /**
         * The changePath argument is not stored.
         */
        val files: List<BaseFileBean> = mFileList
    }

    /**
     * Loader for the folder picker file list.
     * Extends BaseLoaderPresenter to handle loading initialization and result processing.
     */
    class FileListLoader(
        viewModel: FolderPickerViewModel
    ) : BaseLoaderPresenter<FolderPickerViewModel, PathListLoader, PathLoadResult<Int, BaseFileBean>>(
        viewModel,
        viewModel.position
    ) {
        /**
         * Last flag passed to [loadFolder]; true until the first call.
         */
        var enabled: Boolean = true
            private set

        override fun createLoader(viewModel: FolderPickerViewModel?): PathListLoader {
            // With no selected folder the loader starts with an empty path.
            return PathListLoaderFactory.create(viewModel?.selectedFolder?.value?.path ?: "")
        }

        override fun handleResult(
            viewModel: FolderPickerViewModel?,
            result: PathLoadResult<Int, BaseFileBean>?
        ) {
            FileLogger.debugWithTag("FolderPickerFragmentViewModel", "onLoadFinished size${result?.resultList?.size}")
            viewModel?.let {
                result?.let {
                    // The list is set before the selectedFolder updates below. A
                    // null result leaves the list unchanged, but the folder is still reset.
                    viewModel.fileList.value = FileListState(result.resultList, true)
                }

                // Re-sets the same value so observers are dispatched again and can apply the saved
                // position and scrollY.
                viewModel.selectedFolder.value = viewModel.selectedFolder.value
                // Reset after dispatch, on the same object, so a later reload does not restore a
                // stale scroll.
                viewModel.selectedFolder.value?.position = 0
                viewModel.selectedFolder.value?.scrollY = 0
            }
        }

        /**
         * Loads the folder contents at the specified path.
         *
         * @param path Optional path to load; uses the internal loader path if null or empty
         * @param enabled Stored in [enabled]
         */
        fun loadFolder(path: String? = null, enabled: Boolean = false) {
            // Stored even when no loader exists yet.
            this.enabled = enabled
            // Does nothing before initLoader. A null or empty path reloads the loader's current
            // path.
            loader?.let { l ->
                path?.takeIf { it.isNotEmpty() }?.let { resolvedPath ->
                    l.setPath(resolvedPath)
                }
                l.forceLoad()
            }
        }
    }

    companion object
}
