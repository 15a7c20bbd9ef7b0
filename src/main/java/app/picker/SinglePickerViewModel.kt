/*
 * Drives a single-file picker. Folder navigation goes through a PathStack and a PageLoader that
 * refreshes one FilePickerPresenter, and every load ends in onFilesLoaded. That method publishes
 * the list, keeps the selection when the same path is still present, and emits any scroll target
 * saved before the load. Opening a folder pushes a stack entry and loads it, while going up pops
 * the stack and restores the saved position. initPathStack must run before the first navigateTo,
 * otherwise createLoader gets an empty path.
 */
package app.picker

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.file.util.UriHelper
import app.filepicker.StringResources
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.selection2.BaseViewModel
import app.selection2.PathLoadResult
import app.ui.base.BaseLoaderPresenter
import app.util2.FileLogger
import app.util2.PathStack
import app.util2.ToastUtils
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.utils.CommonUtils
import filebrowser2.FilePickerPresenter
import java.io.File
import lifecycle.ext.MutableLiveDataCompat
import ui.loader.LoaderController

class SinglePickerViewModel : BaseViewModel() {

    companion object {
        private const val TAG = "SinglePickerFragmentViewModel"
    }

    val fileList = MutableLiveDataCompat<List<BaseFileBean>>()
    val selectedFile = MutableLiveDataCompat<BaseFileBean>()
    val openTarget = MutableLiveDataCompat<PathStack.PathInfo>()
    val selectedPosition = MutableLiveDataCompat<Int>()

    val pageLoader = PageLoader(this)

    var pathStack: PathStack? = null

    // Position to restore once the next file list has been loaded
    private var pendingTarget: PathStack.PathInfo? = null

    /**
     * Does nothing when no file is selected. Otherwise it returns the file's uri as both intent
     * data and EXTRA_STREAM with read and write grants, adds a file-scheme path under SELECT_PATH
     * when data is set, and finishes the activity.
     */
    fun clickOkButton(activity: BaseVMActivity) {
        selectedFile.getValue()?.let { targetBean ->
            val uri = UriHelper.getFileUri(targetBean, null, null)

            val intent = Intent(Intent.ACTION_SEND, uri).apply {
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
            FileLogger.debugWithTag(TAG, "clickOkButton targetPath = ${targetBean.data}  uri = $uri")
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            targetBean.data?.let {
                intent.putExtra("SELECT_PATH", Uri.fromFile(File(it)).toString())
            }
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    @SuppressLint("NullSafeMutableLiveData")
    fun onFilesLoaded(list: List<BaseFileBean>) {
        // Re-points the selection at the matching bean in the new list, compared by data path.
        // When there is no match, the old selection object stays.
        selectedFile.getValue()?.let {
            val findFile = list.firstOrNull { item -> item.data == it.data }
            findFile?.let {
                selectedFile.setValue(findFile)
            }
        }
        fileList.setValue(list)
        // Emitted only after fileList is set, so the target applies to the new list. Clearing it
        // makes the target fire once.
        pendingTarget?.let {
            openTarget.setValue(it)
            pendingTarget = null
        }
    }

    fun navigateTo(controller: LoaderController?, path: String, reload: Boolean) {
        // On the first call or on reload, this clears the selection, moves the stack to path and
        // starts loader id 1. Otherwise it only refreshes the existing loader on its current path.
        if (reload || pageLoader.getLoader() == null) {
            selectedFile.postValue(null)
            pathStack?.navigateTo(path)
            controller?.initLoader(1, pageLoader)
        } else {
            pageLoader.loadPage()
        }
    }

    fun initPathStack(currentPath: String) {
        pathStack = PathStack(currentPath)
    }

    fun onItemClick(activity: BaseVMActivity?, position: Int, pathPosition: Int, pathScrollY: Int) {
        val count = fileList.getValue()?.size ?: 0
        // With a null or empty list, count is 0, so every position is rejected.
        if (position < 0 || position >= count) {
            FileLogger.debugWithTag(TAG, "onItemClick: position index out of bounds")
            return
        }

        if (CommonUtils.isClickTooFastFor(101)) return

        val fileBean = fileList.getValue()?.get(position)
        // The existence check runs inside the coroutine. A missing file shows a toast and changes
        // neither selection nor path.
        launch {
            activity?.let { act ->
                if (!(fileBean?.checkExist() ?: false)) {
                    ToastUtils.showShortRes(StringResources.toast_file_not_exist)
                    return@launch
                }
                if (fileBean?.isDirectory == true) {
                    selectedFile.setValue(null)
                    fileBean.data?.let { path ->
                        pendingTarget = PathStack.PathInfo(path, 0, 0)
                        pathStack?.pushPathInfo(PathStack.PathInfo(path, pathPosition, pathScrollY))
                        pageLoader.loadPage(path, true)
                    }
                } else {
                    selectedFile.setValue(fileBean)
                }
            }
        }
    }

    /**
     * Returns true only when goUp succeeds and the new current entry has a path; that folder is
     * then loaded at its saved position. When goUp returns null, an empty list is published and
     * false is returned.
     */
    fun restoreLastPath(): Boolean {
        selectedFile.setValue(null)
        if (pathStack?.goUp() != null) {
            val targetInfo = pathStack?.currentPathInfo()
            targetInfo?.path?.let {
                pendingTarget = PathStack.PathInfo(it, targetInfo.position, targetInfo.scrollY)
                pageLoader.loadPage(it, true)
                return true
            }
        } else {
            onFilesLoaded(ArrayList())
        }
        return false
    }

    class PageLoader(
        viewModel: SinglePickerViewModel
    ) : BaseLoaderPresenter<SinglePickerViewModel, FilePickerPresenter, PathLoadResult<Int, BaseFileBean>>(
        viewModel, viewModel.selectedPosition
    ) {

        override fun createLoader(viewModel: SinglePickerViewModel?): FilePickerPresenter {
            val path = viewModel?.pathStack?.let {
                // The loader opens the top stack entry (index depth minus one).
                it.getPathInfo(it.depth() - 1)?.path
            }
            return FilePickerPresenter(AppContext.getAppContext(), path ?: "").apply {
                setPickerMode(true)
            }
        }

        override fun handleResult(viewModel: SinglePickerViewModel?, result: PathLoadResult<Int, BaseFileBean>?) {
            FileLogger.debugWithTag(TAG, "onLoadFinished size" + result?.resultList?.size)
            // A null result or view model is dropped without touching the lists.
            if (result != null && viewModel != null) {
                viewModel.onFilesLoaded(result.resultList)
            }
        }

        var autoLoad = true

        /**
         * autoLoad is stored before the refresh. A null or empty path keeps the loader's current
         * path, and without a loader nothing is loaded.
         */
        fun loadPage(path: String? = null, autoLoad: Boolean = false) {
            this.autoLoad = autoLoad
            getLoader()?.let {
                if (path?.isNotEmpty() == true) {
                    it.setPath(path)
                }
                it.refresh()
            }
        }

    }

}
