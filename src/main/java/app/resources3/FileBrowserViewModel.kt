/*
 * Drives a directory browser: it keeps a PathStack of visited folders, a PositionModel with the
 * current path and scroll state, and a loader that asks a FilePickerPresenter to reload.
 * Navigation methods update the current path and scroll flags, set or clear a pending stack entry,
 * and then call browserLoader.load. When a load finishes, handleLoadComplete keeps only the
 * selections still present in the result, pushes the pending entry, leaves selection mode if the
 * folder is empty, and publishes a new FileListState. Mode 1 is normal and mode 2 is selection,
 * and the persisted scan mode picks list or grid layout.
 */
package app.resources3

import android.content.Context
import app.media2.VolumeEnvironment
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.selection2.BaseListState
import app.selection2.LoadStateHolder
import app.selection2.PathLoadResult
import app.selection2.SelectionViewModel
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import app.util2.ConfigPreferences
import app.util2.FileLogger
import app.util2.PathStack
import app.util2.StatisticsUtils
import app.util2.ToastUtils
import com.velvatra.common.base.BaseVMActivity
import filebrowser2.FilePickerPresenter
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ext.MutableLiveDataCompat
import ui.loader.LoaderController

class FileBrowserViewModel : SelectionViewModel<BaseFileBean, FileBrowserViewModel.FileListState>() {

    /**
     * Stays null until updatePathInfo runs; navigation calls reach it through safe calls, so
     * before that they still reload but record no history.
     */
    var pathInfo: PathStack? = null
        private set

    /**
     * Set by every navigation method so that handleLoadComplete re-posts the position model after
     * the new list is published.
     */
    var needScroll: Boolean = false
    /**
     * Holds the entry for a folder opened by onDirClick; it is pushed onto pathInfo only once that
     * load completes, and other navigations clear it so a stale entry is never pushed.
     */
    var pendingPathInfo: PathStack.PathInfo? = null
    /**
     * When true, handleBack returns false instead of going up if the shown path lies inside
     * currentPath.
     */
    var fromOtherSide: Boolean = false
    // state 1: normal mode, state 2: selection mode
    val stateModel = LoadStateHolder(MutableLiveDataCompat(1))
    /**
     * Set true by onDirClick and setCurrentFromOtherSide, and false by clickPathBar and
     * handleBack.
     */
    var needsReload: Boolean = true
    val positionLiveData = MutableLiveDataCompat<PositionModel?>()
    /**
     * The preference is read on first access; switchScanMode writes changes back under the same
     * key.
     */
    val scanModeLiveData by lazy {
        val mode = ConfigPreferences.companion.getInt("file_browser_scan_mode", 0)
        // an unset value falls back to the list mode
        MutableLiveDataCompat(if (mode == 0) SCAN_MODE_SEPARATED else mode)
    }

    /**
     * Navigation methods change these fields in place through positionLiveData.value, which does
     * not notify observers, so handleLoadComplete re-posts the same object. Equality compares all
     * three fields.
     */
    class PositionModel(var mCurrentPath: String, var mPosition: Int, var mOffset: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is PositionModel) return false
            return mCurrentPath == other.mCurrentPath && mPosition == other.mPosition && mOffset == other.mOffset
        }

        override fun hashCode(): Int {
            // For example, with a path hash of 0, position 1 and offset 2 this gives 31 * (31 * 0
            // + 1) + 2 = 33.
            return 31 * (31 * mCurrentPath.hashCode() + mPosition.hashCode()) + mOffset.hashCode()
        }

        override fun toString(): String {
            return "PositionModel(mCurrentPath=$mCurrentPath, mPosition=$mPosition, mOffset=$mOffset)"
        }
    }

    /**
     * Counts real file entries: an entry without a wrapper label adds one, and view type 105
     * subtracts one. For labels and types (none), (none), (label), (none, 105) the result is 2. It
     * returns 0 when there is no list state.
     */
    override fun getLayoutId(): Int {
        var result = 0
        listLiveData.value?.fileList?.forEach {
            if (it.fileWrapperLabel == null) {
                result++
            }
            // entries of view type 105 are not counted as files
            if (it.fileWrapperViewType == 105) {
                result--
            }
        }
        FileLogger.debugWithTag("FileBrowserViewModel", "getRealFileSize $result")
        return result
    }

    /**
     * The separated mode maps to the list layout, and any other value maps to the grid layout.
     */
    override fun getLayoutType(): SelectionTracker.LayoutType {
        return if(scanModeLiveData.value == SCAN_MODE_SEPARATED) SelectionTracker.LayoutType.LIST else SelectionTracker.LayoutType.GRID
    }

    override fun loadData() {
        browserLoader.load()
    }

    /**
     * Links the view model to a FilePickerPresenter; openDirectory registers it through
     * initLoader, and load does nothing until that loader exists.
     */
    class FileListLoader(viewModel: FileBrowserViewModel) :
        BaseLoaderPresenter<FileBrowserViewModel, FilePickerPresenter, PathLoadResult<Int, BaseFileBean>>(
            viewModel,
            viewModel.modeLiveData
        ) {

        var autoLoad = true
            private set

        /**
         * The presenter starts at the path in positionLiveData, or at an empty path if none is
         * set.
         */
        override fun createLoader(viewModel: FileBrowserViewModel?): FilePickerPresenter? {
            viewModel?.let {
                return FilePickerPresenter(
                    AppContext.context,
                    it.positionLiveData.value?.mCurrentPath ?: ""
                )
            }
            return null
        }

        /**
         * A null result is ignored, and a null view model is only logged.
         */
        override fun handleResult(
            viewModel: FileBrowserViewModel?,
            data: PathLoadResult<Int, BaseFileBean>?
        ) {
            FileLogger.debugWithTag("FileBrowserViewModel", "onLoadComplete in browser: size=${data?.resultList?.size}")
            if (data != null) {
                if (viewModel != null) {
                    handleLoadComplete(viewModel, data.resultList, data.resultMap)
                } else {
                    FileLogger.debugWithTag("FileBrowserViewModel", "onLoadComplete viewModel is null")
                }
            }
        }

        /**
         * A null or empty path keeps the presenter's current path, so load() with no arguments
         * only refreshes. Navigation callers pass autoLoad true, and plain refreshes leave it
         * false.
         */
        fun load(path: String? = null, autoLoad: Boolean = false) {
            this.autoLoad = autoLoad
            if (null != loader) {
                loader?.let { presenter ->
                    if (!path.isNullOrEmpty()) {
                        presenter.setPath(path)
                    }
                    presenter.refresh()
                }
            }
        }
    }

    /**
     * Built with this while the view model is still constructing; the loader takes modeLiveData
     * from it.
     */
    val browserLoader = FileListLoader(this)

    fun clickPathBar(position: Int) {
        // Leaves selection mode first, so the chosen folder opens in normal mode.
        if (stateModel.modeLiveData.value == 2) setSelectionMode(
            1
        )
        // Pops the entries above the clicked one: with 4 entries, clicking position 1 pops 4 - 1 -
        // 1 = 2. With no stack the count is 0, and the pop is skipped anyway.
        val pop = (pathInfo?.size() ?: (position + 1)) - position - 1
        val poppedInfo = pathInfo?.popPathInfo(pop)
        FileLogger.debugWithTag("FileBrowserViewModel", "clickPathBar pathInfo=$poppedInfo")
        poppedInfo?.let {
            // The pending entry is cleared so that the completed load does not push an entry back
            // onto the stack that was just popped.
            needsReload = false
            positionLiveData.value?.mCurrentPath = it.path
            needScroll = true
            clearPendingPathInfo()
            browserLoader.load(it.path, true)
        }
    }

    /**
     * Flips between the separated and integrated modes, logs "1" for separated and "0" for
     * integrated, and then persists the new value.
     */
    fun switchScanMode(context: Context) {
        if (scanModeLiveData.value != SCAN_MODE_SEPARATED) {
            scanModeLiveData.value = SCAN_MODE_SEPARATED
            StatisticsUtils.onCommon(
                context,
                "sdcard_switch",
                mapOf("sdcard_switch" to "1")
            )
        } else {
            scanModeLiveData.value = SCAN_MODE_INTEGRATED
            StatisticsUtils.onCommon(
                context,
                "sdcard_switch",
                mapOf("sdcard_switch" to "0")
            )
        }
        scanModeLiveData.value?.let {
            ConfigPreferences.companion.putInt("file_browser_scan_mode", it)
        }
    }

    fun toggleSelectAll() {
        val totalCount = getLayoutId()
        val selectedCount = listLiveData.value?.selectedList?.size
        // selectedCount is nullable, so a missing list state never counts as all selected.
        val allSelected = selectedCount == totalCount

        // 清空当前选择 Toggle select/deselect all
        if (allSelected) {
            listLiveData.value?.selectedList?.clear()
            listLiveData.value = listLiveData.value // ✅ 手动刷新一次
        } else {
            // 清空当前选择
            listLiveData.value?.selectedList?.clear()

            // 全选
            listLiveData.value?.fileList?.forEach { fileBean ->
                if (fileBean.fileWrapperLabel == null && fileBean.fileWrapperViewType != 105) {
                    // A selection key is the hash of the path lowercased in the default locale;
                    // entries with null data are skipped. The filter matches getLayoutId, so a
                    // full selection equals that count.
                    val hashCode = fileBean.data?.lowercase(Locale.getDefault())?.hashCode()
                    hashCode?.let { listLiveData.value?.selectedList?.add(it) }
                }
            }
            listLiveData.value = listLiveData.value // ✅ 手动刷新一次
        }
    }

    companion object {
        private const val TAG = "FileBrowserViewModel"
        private const val SCAN_MODE_SEPARATED = 1
        private const val SCAN_MODE_INTEGRATED = 2

        /**
         * Built lazily from the internal storage root; onDirClick compares it case-insensitively
         * to log an event. OBB_PATH is built the same way.
         */
        val ANDROID_DATA_PATH by lazy {
                VolumeEnvironment.getInternalSdPath(AppContext.context).toString() +
                File.separator + "android" + File.separator + "data"
        }

        val OBB_PATH by lazy {
            VolumeEnvironment.getInternalSdPath(AppContext.context).toString() +
                    File.separator + "android" + File.separator + "obb"
        }

        /**
         * Does nothing for a null list. Otherwise it marks loading and does the rest in a
         * coroutine on the view model.
         */
        private fun handleLoadComplete(
            viewModel: FileBrowserViewModel,
            fileList: List<BaseFileBean>?,
            resultMap: HashMap<Int, BaseFileBean>
        ) {
            fileList?.let {
                viewModel.stateModel.setLoading(true)
                viewModel.launch {
                    val list = ArrayList<Int>()
                    if ((viewModel.listLiveData.value?.selectedList?.size ?: 0) > 0) {
                        // Copies the selected keys before switching to Dispatchers.Default, so the
                        // filtering does not iterate the live list.
                        val selected = viewModel.listLiveData.value!!.selectedList.toList()
                        withContext(Dispatchers.Default) {
                            // keep only the selections that are still part of the new result
                            for (i in selected) {
                                if (resultMap.containsKey(i)) {
                                    list.add(i)
                                }
                            }
                        }
                    }
                    // The pending entry is pushed only after its folder has loaded, and only when
                    // a current path is set; it is cleared either way.
                    viewModel.pendingPathInfo?.let {
                        if (viewModel.positionLiveData.value?.mCurrentPath != null) {
                            viewModel.pathInfo?.pushPathInfo(it)
                        }
                        viewModel.pendingPathInfo = null
                    }
                    // An empty folder cannot stay in selection mode, so the mode drops back to 1.
                    if (fileList.isEmpty()
                        && viewModel.stateModel.modeLiveData.value == 2
                    ) {
                        FileLogger.debugWithTag(
                            TAG,
                            "onLoadComplete mResultList is empty change to normal mode"
                        )
                        viewModel.stateModel.modeLiveData.value = 1
                    }
                    // Replaces the list state with one that carries only the surviving selected
                    // keys.
                    viewModel.listLiveData.value =
                        FileListState(
                            fileList,
                            viewModel.stateModel,
                            list,
                            viewModel.positionLiveData,
                            resultMap
                        )
                    FileLogger.debugWithTag(
                        TAG,
                        "handleLoadComplete mNeedScroll=${viewModel.needScroll},mPositionModel=${viewModel.positionLiveData.value}"
                    )
                    // Posting the same object notifies observers, so the view can scroll to
                    // mPosition and mOffset.
                    if (viewModel.needScroll) {
                        viewModel.positionLiveData.postValue(viewModel.positionLiveData.value)
                    }
                }
            }
        }
    }

    /**
     * Read by handleBack when fromOtherSide is set.
     */
    var currentPath: String = "" // 保存当前路径

    /**
     * The first call creates a fresh position model at zero scroll, records the path in the stack
     * and starts loader id 1. Later calls ignore path and only refresh.
     */
    fun openDirectory(loaderController: LoaderController?, path: String) {
        if (null == browserLoader.loader) {
            positionLiveData.value = PositionModel(path, 0, 0)
            pathInfo?.navigateTo(path)
            loaderController?.initLoader(1, browserLoader)
        } else {
            browserLoader.load()
        }
    }

    /**
     * Creates the stack on the first call. After that it replaces the root only when currentPath
     * falls outside it, compared case-insensitively; a null root becomes "*", which no path starts
     * with, so the root is replaced.
     */
    fun updatePathInfo(currentPath: String) {
        if (null == pathInfo) {
            pathInfo = PathStack(currentPath)
        } else {
            val root = pathInfo?.rootPath ?: "*"
            if (!currentPath.startsWith(root, true)) {
                pathInfo!!.updateRootPath(currentPath)
            }
        }
    }

    fun onDirClick(
        activity: BaseVMActivity?,
        baseFile: BaseFileBean,
        pos: Int,
        scrollY: Int
    ) {
        // A missing file shows a toast. A null activity or a non-directory does nothing.
        launch {
            if (!baseFile.checkExist()) {
                ToastUtils.showShortRes(R.string.toast_file_not_exist)
                return@launch
            }
            if (activity != null && baseFile.isDirectory) {
                baseFile.data?.let { data ->
                    positionLiveData.value?.mCurrentPath = data
                    needsReload = true
                    needScroll = true
                    clearPendingPathInfo()
                    // Stores the clicked position and scroll offset with the new folder;
                    // handleBack restores mPosition and mOffset from stack entries.
                    pendingPathInfo = PathStack.PathInfo(data, pos, scrollY)
                    if (ANDROID_DATA_PATH.equals(data, true)) {
                        StatisticsUtils.onCommon(AppContext.context, "android_data")
                    }
                    browserLoader.load(data, true)
                }
            }
        }
    }

    /**
     * Returns true when it consumed the back event. It tries, in order, leaving selection mode,
     * the fromOtherSide check, and moving up the stack.
     */
    fun handleBack(): Boolean {
        if (stateModel.modeLiveData.value == 2) {
            setSelectionMode(1)
            return true
        }
        // For example, a shown path of /storage/x inside a currentPath of /storage/x/y returns
        // false, leaving the back event to the caller.
        if (fromOtherSide
            && currentPath.isNotEmpty()
            && (positionLiveData.value?.mCurrentPath)?.let { it.isNotEmpty() && currentPath.contains(it) } == true
        ) {
            return false
        }
        // Moves up only when goUp returns an entry, then restores the path, position and scroll
        // from the new top entry.
        pathInfo?.goUp()?.let {
            val currentPathInfo = pathInfo?.currentPathInfo()
            currentPathInfo?.path?.let {
                needsReload = false
                positionLiveData.value?.mCurrentPath = it
                positionLiveData.value?.mPosition = currentPathInfo.position
                positionLiveData.value?.mOffset = currentPathInfo.scrollY
                needScroll = true
                clearPendingPathInfo()
                browserLoader.load(it, true)
                return true
            }
        }
        return false
    }

    private fun clearPendingPathInfo() {
        pendingPathInfo = null
    }

    /**
     * Leaves selection mode, navigates the stack to path and reloads with scrolling.
     */
    fun setCurrentFromOtherSide(path: String) {
        FileLogger.debugWithTag(TAG, "setCurrentFromOtherSide path $path")
        if (stateModel.modeLiveData.value == 2) setSelectionMode(
            1
        )
        pathInfo?.navigateTo(path)
        positionLiveData.value?.mCurrentPath = path
        needsReload = true
        needScroll = true
        clearPendingPathInfo()
        browserLoader.load(path, true)
    }

    fun refreshList() {
        browserLoader.load()
    }

    /**
     * Bundles the loaded files, the shared state holder, the selected keys and the key map for the
     * base list state.
     */
    class FileListState(
        fileList: List<BaseFileBean>,
        stateModel: LoadStateHolder,
        selectedList: ArrayList<Int>,
        positionModel: MutableLiveDataCompat<PositionModel?>?,
        keyMap: HashMap<Int, BaseFileBean>
    ) : BaseListState<BaseFileBean>(fileList, stateModel, selectedList, keyMap) {
    }
}
