/*
 * Keeps the state of a favorites-style file list: the loaded entries, which are selected, normal
 * versus multi-select mode, list versus grid layout, and the scroll position to restore. Loads are
 * started through the nested FileLoader, which calls forceLoad on a FavoriteFileLoader once a
 * LoaderController has initialised it in openPath. Each result goes through handleLoadComplete,
 * which keeps only the selections still present and publishes a FileListState. Back navigation and
 * outside path changes first update navigator and position, then set needScroll so the saved
 * position is re-posted once the reload finishes.
 */
package app.favorite

import android.content.Context
import app.category3.FileBrowserLauncher
import app.media2.VolumeEnvironment
import app.resource3.StringResources2
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.selection2.BaseListState
import app.selection2.SelectionViewModel
import app.selection2.LoadStateHolder
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import app.util2.ConfigPreferences
import app.log.Logger
import app.util2.PathStack
import app.util2.StatisticsUtils
import app.util2.ToastUtils
import com.velvatra.common.base.BaseVMActivity
import favorite.FavoriteFileLoader
import favorite.FavoriteResult
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ext.MutableLiveDataCompat
import ui.loader.LoaderController

/**
 * Selection keys are Ints; toggleSelectAll builds them from each entry's lowercased data hashCode
 * and they are checked against the loader's keyMap.
 */
class FileBrowserViewModel : SelectionViewModel<BaseFileBean, FileBrowserViewModel.FileListState>() {
    // 1: normal mode, 2: multi-select mode
    val selectState = LoadStateHolder(MutableLiveDataCompat(1))
    var autoLoad: Boolean = true
    /**
     * Holds the path, item index and pixel offset to restore; goBack and setCurrentFromOtherSide
     * change its fields in place, so observers are only notified when handleLoadComplete re-posts
     * it.
     */
    val position = MutableLiveDataCompat<PositionModel>()
    // 1: list, 2: grid; 0 means nothing saved yet and falls back to list
    private val scanMode by lazy {
        // A stored value of 0 counts as nothing saved, so the first launch shows a list (1).
        val savedMode = ConfigPreferences.companion.getInt("file_browser_scan_mode", 0)
        MutableLiveDataCompat(if (savedMode == 0) 1 else savedMode)
    }
    /**
     * Built with this ViewModel, so it can pass results back through handleLoadComplete.
     */
    val loader = FileLoader(this)
    var navigator: PathStack? = null
    var needScroll = false
    /**
     * Pushed onto navigator on the next load completion, and only if position has a path;
     * clearPendingRestore drops it before any explicit navigation.
     */
    var pendingRestore: PathStack.PathInfo? = null

    companion object {
        /**
         * Both paths are built once, from the internal storage root that AppContext gives on first
         * access.
         */
        val androidDataPath by lazy { "${VolumeEnvironment.getInternalSdPath(AppContext.getContext())}${File.separator}android${File.separator}data" }
        val obbPath by lazy { "${VolumeEnvironment.getInternalSdPath(AppContext.getContext())}${File.separator}android${File.separator}obb" }

        /**
         * A null list leaves the current state untouched; an empty list is still published.
         */
        private fun handleLoadComplete(vm: FileBrowserViewModel, list: List<BaseFileBean>?, map: HashMap<Int, BaseFileBean>) {
            list ?: return
            vm.apply {
                selectState.setLoading(true)
                launch {
                    val selectedList = ArrayList<Int>()
                    // Copied first so the old selection is not changed while the new list is
                    // built.
                    val previousSelected = ArrayList<Int>(listLiveData.value?.selectedList ?: emptyList<Int>())
                    val selectedSize = previousSelected.size
                    if (selectedSize > 0) {
                        // Keeps only keys still in the new map, so files that are gone are no
                        // longer selected; for example, with old keys [5, 9] and map keys {5, 7},
                        // only 5 survives.
                        withContext(Dispatchers.IO) {
                            previousSelected.forEach {
                                if (map.containsKey(it)) {
                                    selectedList.add(it)
                                }
                            }
                        }
                    }
                    // The inner takeIf re-reads pendingRestore, so the push happens only when a
                    // restore is pending and position.value has a path.
                    pendingRestore?.let {
                        pendingRestore?.takeIf { position.value?.path != null }?.run {
                            navigator?.pushPathInfo(this)
                        }
                        pendingRestore = null
                    }

                    // Leaving multi-select on an empty list keeps the UI out of a selection mode
                    // with nothing to select.
                    if (list.isEmpty() && selectState.modeLiveData.value == 2) {
                        Logger.debugWithTag("FileBrowserViewModel", "onLoadComplete mResultList is empty change to normal mode")
                        selectState.modeLiveData.value = 1
                    }
                    listLiveData.value = FileListState(list, selectState, selectedList, position, map)
                    Logger.debugWithTag("FileBrowserViewModel", "handleLoadComplete mNeedScroll=${needScroll},mPositionModel=${position.value}")
                    // Posting the same PositionModel again makes observers scroll to it after the
                    // new list has been delivered.
                    if (needScroll) {
                        position.postValue(position.value)
                    }
                }
            }
        }
    }

    fun getScanModeLiveData() = scanMode

    /**
     * Gives the number of real files, counting only entries whose fileWrapperLabel is null, and 0
     * before any list is loaded.
     */
    override fun getLayoutId(): Int {
        var tmp = 0
        listLiveData.value?.fileList?.apply {
            tmp = filter { it.fileWrapperLabel == null }.size
        }
        Logger.debugWithTag("FileBrowserViewModel", "getRealFileSize $tmp")
        return tmp
    }

    /**
     * Any scan mode other than 1, including 2, gives GRID.
     */
    override fun getLayoutType(): SelectionTracker.LayoutType {
        val isList = getScanModeLiveData().value == 1
        return if (isList) {
            SelectionTracker.LayoutType.LIST
        } else {
            SelectionTracker.LayoutType.GRID
        }
    }

    override fun loadData() {
        loader.load()
    }

    /**
     * Flips between 1 and 2, reports "0" when switching to grid and "1" when switching to list,
     * then saves the new mode so the next lazy read of scanMode restores it.
     */
    fun toggleLayout(context: Context) {
        if (getScanModeLiveData().value == 1) {
            getScanModeLiveData().value = 2
            StatisticsUtils.reportEventWithParams(context, "sdcard_switch", mapOf("sdcard_switch" to "0"))
        } else {
            getScanModeLiveData().value = 1
            StatisticsUtils.reportEventWithParams(context, "sdcard_switch", mapOf("sdcard_switch" to "1"))
        }
        getScanModeLiveData().value?.apply {
            ConfigPreferences.companion.putInt("file_browser_scan_mode", this)
        }
    }

    fun toggleSelectAll() {
        // Everything counts as selected when the selection size equals the real-file count; with 3
        // files and 3 keys the tap clears the selection, and with 2 of 3 it selects all.
        val selectAll = getLayoutId() == listLiveData.value?.selectedList?.size
        if (selectAll) {
            listLiveData.value?.selectedList?.clear()
            // The list was changed in place, so setting the same value again is what wakes the
            // observers.
            listLiveData.value = listLiveData.value // notify the data change
        } else {
            listLiveData.value?.selectedList?.clear()
            listLiveData.value?.fileList?.apply {
                filter { it.fileWrapperLabel == null }.forEach {
                    // Entries with null data get no key and stay unselected.
                    it.data?.lowercase(Locale.getDefault())?.hashCode()?.apply {
                        listLiveData.value?.selectedList?.add(this)
                    }
                }
            }
            listLiveData.value = listLiveData.value // notify the data change
        }
    }

    /**
     * Returns true when the back press was handled here, either by leaving multi-select or by
     * loading the parent path; false lets the caller handle it, for example at the top of the
     * stack.
     */
    fun goBack(): Boolean {
        if (selectState.modeLiveData.value != 2) {
            if (navigator?.goUp() != null) {
                val pathInfo = navigator?.currentPathInfo()
                if (pathInfo != null) {
                    val path = pathInfo.path
                    if (path != null) {
                        autoLoad = false
                        // The parent's saved index and scrollY go into position, and the re-post
                        // after loading scrolls back to them.
                        position.value?.path = path
                        position.value?.position = pathInfo.position
                        position.value?.offset = pathInfo.scrollY
                        needScroll = true
                        clearPendingRestore()
                        loader.load(path, true)
                        return true
                    }
                }
            }
            return false
        } else {
            // In multi-select, back only returns to normal mode and does not navigate.
            setSelectionMode(1)
            return true
        }
    }

    fun clearPendingRestore(){
        pendingRestore = null
    }

    fun refresh() {
        loader.load()
    }

    /**
     * Opens a path chosen elsewhere: leaves multi-select, moves navigator, then reloads with a
     * scroll request.
     */
    fun setCurrentFromOtherSide(path: String) {
        Logger.debugWithTag("FileBrowserViewModel", "setCurrentFromOtherSide path $path")
        if (selectState.modeLiveData.value == 2) {
            setSelectionMode(1)
        }
        navigator?.navigateTo(path)
        position.value?.run {
            this.path = path
        }
        autoLoad = true
        needScroll = true
        clearPendingRestore()
        loader.load(path, true)
    }

    /**
     * The path is only applied the first time, while no loader exists yet; later calls just reload
     * the current data.
     */
    fun openPath(loaderController: LoaderController?, path: String) {
        if (loader.getLoader() == null) {
            position.value = PositionModel(path, 0, 0)
            navigator?.navigateTo(path)
            // Loader id 1 ties FileLoader to the controller, which creates the loader through
            // createLoader.
            loaderController?.initLoader(1, loader)
        } else {
            loader.load()
        }
    }

    /**
     * The existence check runs inside launch, so the toast for a missing file and the opening of a
     * new browser activity for a directory happen after the coroutine starts.
     */
    fun onDirClick(activity: BaseVMActivity?, baseFile: BaseFileBean, itemPosition: Int, firstVisiblePosition: Int) {
        launch {
            if (!baseFile.checkExist()) {
                ToastUtils.showShortRes(StringResources2.toast_file_not_exist)
                return@launch
            }
            if (activity != null && baseFile.isDirectory && baseFile.data != null) {
                FileBrowserLauncher.instance.startFileBrowserActivity(activity, baseFile.data, false)
            }
        }
    }

    /**
     * Two models are equal only when path, position and offset all match.
     */
    class PositionModel(var path: String, var position: Int, var offset: Int) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PositionModel) return false

            if (path != other.path) return false
            if (position != other.position) return false
            return offset == other.offset
        }

        /**
         * Uses the usual 31-multiplier mix of the three fields, so changing any field in place
         * also changes the hash.
         */
        override fun hashCode(): Int {
            var result = path.hashCode()
            result = 31 * result + position.hashCode()
            result = 31 * result + offset.hashCode()
            return result
        }

        override fun toString(): String {
            return "PositionModel(mCurrentPath=$path, mPosition=$position, mOffset=$offset)"
        }
    }

    class FileListState(fileList: List<BaseFileBean>, stateModel: LoadStateHolder, selectedList: ArrayList<Int>, position: MutableLiveDataCompat<PositionModel>?, keyMap: HashMap<Int, BaseFileBean>) :
            BaseListState<BaseFileBean>(fileList, stateModel, selectedList, keyMap)

    /**
     * Its autoLoad is a separate field from the ViewModel's autoLoad.
     */
    class FileLoader(viewModel: FileBrowserViewModel) : BaseLoaderPresenter<FileBrowserViewModel, FavoriteFileLoader, FavoriteResult<Int, BaseFileBean>>(viewModel, viewModel.modeLiveData) {
        var autoLoad: Boolean = true

        /**
         * Does nothing until a loader has been created; skipContentChangeDetection is stored in
         * autoLoad before forcing the load.
         */
        fun load(path: String? = null, skipContentChangeDetection: Boolean = false) {
            autoLoad = skipContentChangeDetection
            getLoader()?.forceLoad()
        }

        /**
         * Gives null when the ViewModel is null, so no loader is created.
         */
        override fun createLoader(vm: FileBrowserViewModel?) = vm?.run { FavoriteFileLoader(AppContext.getContext()) }

        /**
         * A null result is ignored, and a result that arrives with no ViewModel is only logged.
         */
        override fun handleResult(viewModel: FileBrowserViewModel?, data: FavoriteResult<Int, BaseFileBean>?) {
            Logger.debugWithTag("FileBrowserViewModel", "onLoadComplete in browser: size=${data?.fileList?.size}")
            data?.apply {
                viewModel?.apply {
                    handleLoadComplete(this@apply, fileList, keyMap)
                } ?: Logger.debugWithTag("FileBrowserViewModel", "onLoadComplete viewModel is null")
            }
        }
    }
}
