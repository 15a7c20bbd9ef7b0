/*
 * Drives a folder-picking list. A path stack records the folders opened, and a DirLoader lists the
 * folder that positionModel names. Clicks, path-bar taps and back all go through open, which posts
 * the target path and scroll state and then refreshes the loader at that path. Each result reaches
 * onLoaded, which posts the entries and then re-posts the position. navigateTo must run first
 * because it creates the loader; until then, loads do nothing.
 */
package selectdir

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
import filecheck.BaseResultCallback
import filecheck.FileCheckTask
import mediafile.PathFileWrapper
import lifecycle.ext.MutableLiveDataCompat
import ui.loader.LoaderController

/**
 * View model of the destination chooser's folder page: the path history, the listed entries of
 * the current folder and the position to restore when a folder opens.
 */
class SelectDirViewModel : BaseViewModel() {
    private val uiModel = MutableLiveDataCompat<SelectDirUiModel>()
    private val positionModel = MutableLiveDataCompat<PositionModel>()
    private val pageIndex = MutableLiveDataCompat<Int>()
    /**
     * This must stay below pageIndex: DirLoader's constructor reads viewModel.pageIndex, and
     * Kotlin initializes properties in declaration order, so placed above it would see null.
     */
    private val browseCallback = DirLoader(this)
    private var forceRefresh = false
    private var enabled = true

    var pathStack: PathStack? = null
        private set

    fun getUiModelData() = uiModel

    fun getPositionModelData() = positionModel

    fun getPageIndexData() = pageIndex

    fun getBrowseCallback() = browseCallback

    fun getForceRefresh() = forceRefresh

    fun setForceRefresh(forceRefresh: Boolean) {
        this.forceRefresh = forceRefresh
    }

    fun getEnabled() = enabled

    /**
     * Only the first call takes effect, so the stack keeps the root it was made with.
     */
    fun setCurrentPath(path: String) {
        if (pathStack == null) {
            pathStack = PathStack(path)
        }
    }

    fun hasPathHistory() = pathStack?.hasParent() == true

    /** The first call starts the loader on the host's controller; later calls reload. */
    fun navigateTo(controller: LoaderController, path: String) {
        if (browseCallback.getLoader() == null) {
            // This is posted before initLoader because createLoader takes its path from
            // positionModel; otherwise the presenter would start with an empty path.
            positionModel.setValue(PositionModel(path, 0, 0))
            pathStack?.navigateTo(path)
            controller.initLoader(LOADER_ID, browseCallback)
        } else {
            // The loader already exists, so the folder it currently lists is refreshed and the
            // path argument is not applied.
            browseCallback.load(null)
        }
    }

    fun onItemClick(activity: BaseVMActivity?, position: Int, firstVisible: Int, offset: Int) {
        // A position past the end of the list, or no list yet, stops here through getOrNull.
        val file = uiModel.getValue()?.getFileList()?.getOrNull(position) ?: return
        if (activity == null || CommonUtils.isClickTooFastFor(101)) return
        launch {
            if (!file.checkExist()) {
                ToastUtils.showShortRes(StringResourceIds.toast_file_not_exist)
                return@launch
            }
            val path = file.data
            if (!file.isDirectory || path == null) return@launch
            // The list position and offset at the moment of the click are stored with the path,
            // and the new folder opens at the top.
            pathStack?.pushPathInfo(PathStack.PathInfo(path, firstVisible, offset))
            open(path, 0, 0)
        }
    }

    fun onPathBarClicked(index: Int) {
        val info = pathStack?.popPathInfo(index) ?: return
        open(info.path, info.position, info.scrollY)
    }

    /** Goes up one folder; false at the top of the volume. */
    fun handleBack(): Boolean {
        val stack = pathStack ?: return false
        // A null from goUp means there is no folder above, so the host handles back itself.
        if (stack.goUp() == null) return false
        val info = stack.currentPathInfo()
        open(info.path, info.position, info.scrollY)
        return true
    }

    fun confirmSelectedPath(activity: BaseVMActivity, dialog: SelectPathDialogInterface?) {
        val path = positionModel.getValue()?.getCurrentPath() ?: return
        FileLogger.debugWithTag(TAG, "confirmSelectedPath $path")
        FileCheckTask(activity, PathFileWrapper(path)).start(object : BaseResultCallback(activity) {
            override fun onResult(success: Boolean, result: Any?) {
                super.onResult(success, result)
                // Only a passing check reloads, with a null path so the current folder is listed
                // again.
                if (success) {
                    browseCallback.load(null)
                }
            }
        })
    }

    private fun open(path: String, position: Int, offset: Int) {
        forceRefresh = true
        // This is set before load so that onLoaded, which re-posts positionModel, carries this
        // folder's position rather than the previous one.
        positionModel.setValue(PositionModel(path, position, offset))
        browseCallback.load(path)
    }

    private fun onLoaded(list: List<BaseFileBean>) {
        // Entries are copied into a new list and the selection starts empty. The position is
        // posted after the list so that observers scroll against the new entries.
        uiModel.setValue(SelectDirUiModel(ArrayList(list), ArrayList()))
        positionModel.setValue(positionModel.getValue())
    }

    class SelectDirUiModel(private val fileList: List<BaseFileBean>, private val selectedList: ArrayList<Int>) {
        fun getFileList() = fileList

        fun getSelectedList() = selectedList
    }

    class PositionModel(private val currentPath: String, private var position: Int, private var offset: Int) {
        fun getCurrentPath() = currentPath

        fun getPosition() = position

        fun setPosition(position: Int) {
            this.position = position
        }

        fun getOffset() = offset

        fun setOffset(offset: Int) {
            this.offset = offset
        }
    }

    /** Lists the current folder with the browser's java.io presenter. */
    class DirLoader(viewModel: SelectDirViewModel) :
        BaseLoaderPresenter<SelectDirViewModel, FilePickerPresenter, PathLoadResult<Int, BaseFileBean>>(viewModel, viewModel.pageIndex) {
        private var firstLoad = true

        fun getFirstLoad() = firstLoad

        override fun createLoader(viewModel: SelectDirViewModel?): FilePickerPresenter =
            FilePickerPresenter(AppContext.getAppContext(), viewModel?.positionModel?.getValue()?.getCurrentPath() ?: "")

        override fun handleResult(viewModel: SelectDirViewModel?, result: PathLoadResult<Int, BaseFileBean>?) {
            // This is cleared on the first result even when the result is null.
            firstLoad = false
            result?.let { viewModel?.onLoaded(it.resultList) }
        }

        fun load(path: String?) {
            // Does nothing until initLoader has created the presenter. A null path refreshes the
            // folder already set.
            getLoader()?.let {
                path?.let { p -> it.setPath(p) }
                it.refresh()
            }
        }
    }

    companion object {
        private const val TAG = "SelectDirViewModel"
        private const val LOADER_ID = 10
    }
}
