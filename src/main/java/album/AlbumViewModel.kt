package album

import android.content.ContentValues
import android.content.Context
import app.album.ImageLoaderTask
import app.resources.AppContext
import app.selection2.BaseListState
import app.selection2.LoadStateHolder
import app.selection2.SelectionViewModel
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import app.util2.ConfigPreferences
import lifecycle.ext.MutableLiveDataCompat
import mediafile.AlbumLoadResult
import mediafile.MediaStoreFileWrapper
import ui.loader.LoaderController

/**
 * The images of one album (the relative_path in the content values), loaded by ImageLoaderTask,
 * shown as a list (scan mode 1) or a grid (2), with selection mode 1 normal and 2 selecting.
 */
class AlbumViewModel : SelectionViewModel<MediaStoreFileWrapper, BaseListState<MediaStoreFileWrapper>>() {
    val modeState = LoadStateHolder(MutableLiveDataCompat(1))
    val scanModeLiveData = MutableLiveDataCompat(ConfigPreferences.companion.getInt(SCAN_MODE_KEY, 2))
    private var values = ContentValues()

    // modeLiveData carries the loader state (0 started, 1 done, 2 canceled)
    private val loaderCallback = object :
        BaseLoaderPresenter<AlbumViewModel, ImageLoaderTask, AlbumLoadResult<Int>>(this, modeLiveData) {
        override fun createLoader(viewModel: AlbumViewModel?) =
            viewModel?.let { ImageLoaderTask(AppContext.getAppContext(), it.values) }

        override fun handleResult(viewModel: AlbumViewModel?, result: AlbumLoadResult<Int>?) {
            val vm = viewModel ?: return
            val loaded = result ?: return
            // Selected keys that are still in the album stay selected.
            val selected = ArrayList(vm.listLiveData.value?.selectedList?.filter { loaded.resultMap.containsKey(it) } ?: emptyList())
            vm.modeState.setLoading(true)
            vm.listLiveData.postValue(BaseListState(loaded.resultList, vm.modeState, selected, loaded.resultMap))
        }
    }

    /** The first call registers the loader; later calls reload. */
    fun initLoader(loaderController: LoaderController?, contentValues: ContentValues) {
        values = contentValues
        if (loaderCallback.loader == null) {
            loaderController?.initLoader(LOADER_ID, loaderCallback)
        } else {
            loadData()
        }
    }

    override fun loadData() {
        loaderCallback.loader?.forceLoad()
    }

    /** The number of images listed. */
    override fun getLayoutId(): Int = listLiveData.value?.fileList?.size ?: 0

    override fun getLayoutType(): SelectionTracker.LayoutType =
        if (scanModeLiveData.value == 1) SelectionTracker.LayoutType.LIST else SelectionTracker.LayoutType.GRID

    /** Selects every image, or clears the selection when all are selected. */
    fun toggleSelectAll() {
        val state = listLiveData.value ?: return
        val allSelected = state.selectedList.size == getLayoutId()
        state.selectedList.clear()
        if (!allSelected) {
            state.selectedList.addAll(state.keyMap.keys)
        }
        listLiveData.value = state
    }

    /** Switches between list and grid and remembers the choice. */
    fun clickScanModeItem(context: Context?) {
        val mode = if (scanModeLiveData.value == 1) 2 else 1
        scanModeLiveData.value = mode
        ConfigPreferences.companion.putInt(SCAN_MODE_KEY, mode)
    }

    /** Back leaves selection mode first. */
    fun pressBack(): Boolean {
        if (modeState.modeLiveData.value == 2) {
            setSelectionMode(1)
            return true
        }
        return false
    }

    companion object {
        private const val LOADER_ID = 11
        private const val SCAN_MODE_KEY = "album_image_scan_mode"
    }
}
