package apk.viewmodel

import android.net.Uri
import ads.AdManager
import app.resources.AppContext
import app.selection2.BaseListState
import app.selection2.LoadStateHolder
import app.selection2.SelectionViewModel
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import lifecycle.ext.MutableLiveDataCompat
import mediafile.MediaFileWrapper
import ui.loader.LoaderController
import uriloader.UriLoadResult

/**
 * One APK tab: tab 0 lists the APKs whose package is not installed, tab 1 those installed. Mode
 * 1 is normal and 2 selection; scan mode 1 is the list layout, any other the grid.
 */
class ApkViewModel : SelectionViewModel<MediaFileWrapper, BaseListState<MediaFileWrapper>>() {
    val modeState = LoadStateHolder(MutableLiveDataCompat(1))
    /** Scroll requests: the position to bring into view. */
    val positionModel = MutableLiveDataCompat<Int>()
    private var scanMode = 1
    private var uri: Uri? = null
    private var sql: String? = null
    private var tabPosition = 0
    private var needFilter = false
    private val loaderCallBack = ApkLoaderCallBack(this)

    /** The APKs listed, ads left out. */
    override fun getLayoutId(): Int {
        val items = listLiveData.value?.fileList ?: return 0
        return items.size - AdManager.Defaults.countAds(ArrayList(items))
    }

    override fun getLayoutType(): SelectionTracker.LayoutType =
        if (scanMode == 1) SelectionTracker.LayoutType.LIST else SelectionTracker.LayoutType.GRID

    override fun loadData() {
        loaderCallBack.loader?.forceLoad()
    }

    fun initLoader(loaderController: LoaderController, uri: Uri?, sql: String?, tabPosition: Int, needFilter: Boolean) {
        this.uri = uri
        this.sql = sql
        this.tabPosition = tabPosition
        this.needFilter = needFilter
        if (loaderCallBack.loader == null) {
            loaderController.initLoader(tabPosition, loaderCallBack)
        } else {
            loadData()
        }
    }

    fun updateScanMode(scanMode: Int) {
        this.scanMode = scanMode
    }

    /** Reloads after the sort order changed, then scrolls back to the top. */
    fun sortReload() {
        loadData()
        positionModel.value = 0
    }

    /** Selects every APK, or none when all are selected already. */
    fun clickToolbarSelectAll() {
        val state = listLiveData.value ?: return
        if (state.selectedList.size == layoutId) {
            state.selectedList.clear()
        } else {
            state.selectedList.clear()
            state.fileList.forEach { file -> file.id?.let { state.selectedList.add(it) } }
        }
        listLiveData.value = state
    }

    /** Leaves selection mode; false when not in it. */
    fun exitSelectMode(): Boolean {
        if (modeState.modeLiveData.value != 2) return false
        setSelectionMode(1)
        return true
    }

    class ApkLoaderCallBack(viewModel: ApkViewModel) :
        BaseLoaderPresenter<ApkViewModel?, ApkLoader, UriLoadResult<Int, MediaFileWrapper>?>(viewModel, viewModel.modeLiveData) {
        override fun createLoader(viewModel: ApkViewModel?): ApkLoader? = viewModel?.let {
            ApkLoader(AppContext.getContext(), it.uri, it.sql, it.tabPosition, it.needFilter)
        }

        override fun handleResult(viewModel: ApkViewModel?, result: UriLoadResult<Int, MediaFileWrapper>?) {
            val vm = viewModel ?: return
            val items = result?.items ?: return
            vm.modeState.setLoading(true)
            // Selected keys whose file is gone drop out of the selection.
            val selected = ArrayList(vm.listLiveData.value?.selectedList?.filter { result.itemsByKey.containsKey(it) } ?: emptyList())
            if (items.isEmpty() && vm.modeState.modeLiveData.value == 2) {
                vm.modeState.modeLiveData.value = 1
            }
            vm.listLiveData.value = BaseListState(items, vm.modeState, selected, result.itemsByKey)
        }
    }
}
