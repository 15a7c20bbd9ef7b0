/*
 * Holds the state of a file list that can switch between normal mode 1 and selection mode 2, and
 * tracks selected items as hash codes of their lowercased paths. initLoad stores the category,
 * filter paths and sort type, then either asks the LoaderController to start a loader through
 * SuperLoaderCallBack or forces the existing loader to reload. When a load finishes, the callback
 * keeps only the selections still present in the result map. It also falls back to normal mode if
 * the result is empty, then posts a new BaseListState to listLiveData.
 */
package app.superlist

import app.resources.AppContext
import app.selection2.BaseFileBean
import app.selection2.BaseListState
import app.selection2.LoadStateHolder
import app.selection2.PathLoadResult
import app.selection2.SelectionViewModel
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import ui.loader.LoaderController
import app.util2.FileLogger
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ext.MutableLiveDataCompat

class SuperListViewModel : SelectionViewModel<BaseFileBean, BaseListState<BaseFileBean>>() {

    // 模式：1 为普通模式，2 为选择模式
    val selectionState: LoadStateHolder = LoadStateHolder(MutableLiveDataCompat(1))
    /**
     * Created in init with this view model. Its loader stays null until the LoaderController
     * starts it, and initLoad uses that to choose between starting a loader and reloading.
     */
    val loaderCallBack: SuperLoaderCallBack

    /**
     * Receives 0 after a finished load when pendingLoad is set.
     */
    val scrollRequest = MutableLiveDataCompat<Int>()
    private var pendingLoad = false

    var category: Int = 0
    var filterArgs: Array<String>? = null
        private set
    var sortType: Int = 0
        private set
    /**
     * Only 1 gives the list layout; the default 2, like any other value, gives a grid.
     */
    private var viewMode: Int = 2

    init {
        loaderCallBack = SuperLoaderCallBack(this)
    }

    override fun getLayoutType(): SelectionTracker.LayoutType {
        if (viewMode == 1) {
            return SelectionTracker.LayoutType.LIST
        } else {
            return SelectionTracker.LayoutType.GRID
        }
    }

    override fun getLayoutId(): Int {
        // Returns the number of loaded files, or 0 when no list state has been posted yet.
        return listLiveData.value?.fileList?.size ?: 0
    }

    override fun loadData() {
        loaderCallBack.loader?.forceLoad()
    }

    /**
     * Example: 5 files with 5 selected clears the selection, while 5 files with 2 selected
     * rebuilds the set from all 5 paths. Items with null or empty paths are never added, so the
     * counts then stay unequal and each call selects all again.
     */
    fun updateSelection() {
        // 全部已选中时清空选择，否则全选
        val listSize = listLiveData.value?.fileList?.size
        val selectedSize = listLiveData.value?.selectedList?.size
        if (listSize == selectedSize) {
            listLiveData.value?.selectedList?.clear()
            // Reassigning the same object makes LiveData notify observers of the in-place change.
            listLiveData.value = listLiveData.value
        } else {
            listLiveData.value?.selectedList?.clear()
            listLiveData.value?.fileList?.forEach { item ->
                // 获取item对应的数据并计算哈希
                item?.let { fileBean ->
                    val filePath = fileBean.data
                    if (!filePath.isNullOrEmpty()) {
                        // Ids ignore case, so paths that differ only in letter case share one id.
                        val id = filePath.lowercase(Locale.getDefault()).hashCode()
                        listLiveData.value?.selectedList?.add(id)
                    }
                }
            }
            listLiveData.value = listLiveData.value
        }
    }

    /**
     * Returns true only when it consumed the back press by leaving selection mode.
     */
    fun handleBackPressed(): Boolean {
        val state = selectionState.modeLiveData.value
        if (state == null || state != 2) {
            return false
        }
        setSelectionMode(1)
        return true
    }

    fun setViewMode(viewMode: Int) {
        this.viewMode = viewMode
    }

    fun refreshLoader() {
        loaderCallBack.loader?.forceLoad()
    }

    /**
     * Forwards non-null paths only to an already created loader. The filterArgs field is not
     * updated, so a loader created later still uses the paths from initLoad.
     */
    fun applyFilter(filterArgs: Array<String>?) {
        val loader = loaderCallBack.loader
        if (loader != null && filterArgs != null) {
            loader.setPaths(filterArgs)
        }
    }

    /**
     * The fields are set first because createLoader reads them when the controller builds the
     * loader.
     */
    fun initLoad(loaderController: LoaderController?, category: Int, filterArgs: Array<String>?, sortType: Int) {
        this.category = category
        this.filterArgs = filterArgs
        this.sortType = sortType
        if (loaderCallBack.loader == null) {
            loaderController?.initLoader(category, loaderCallBack)
        } else {
            loadData()
        }
    }

    class SuperLoaderCallBack(
        viewModel: SuperListViewModel
    ) : BaseLoaderPresenter<SuperListViewModel, BasePathLoader, PathLoadResult<Int, BaseFileBean>>(viewModel, viewModel.getModeLiveData()) {

        /**
         * A null filter becomes an empty array; without a view model no loader is made.
         */
        override fun createLoader(viewModel: SuperListViewModel?): BasePathLoader? {
            return viewModel?.let {
                BasePathLoader(
                    AppContext.getAppContext(),
                    it.category,
                    it.filterArgs ?: arrayOf(),
                    it.sortType
                )
            }
        }

        override fun handleResult(viewModel: SuperListViewModel?, data: PathLoadResult<Int, BaseFileBean>?) {
            FileLogger.debugWithTag("SuperListViewModel", "SuperListViewModel onLoadFinished size${data?.resultList?.size}")
            data?.let { loadResult ->
                viewModel?.let { vm ->
                    vm.selectionState.setLoading(true)
                    // The work runs in a coroutine, and the membership test below moves to
                    // Dispatchers.Default.
                    vm.launch {
                        // 新建临时列表用于存储选中id
                        val tmpSelectedIdList = arrayListOf<Int>()
                        val selectedCount = vm.listLiveData.value?.selectedList?.size ?: 0
                        if (selectedCount > 0) {
                            // A copied snapshot is iterated so the check against the resultMap
                            // keys runs over a fixed list; ids of files missing from the new
                            // result are dropped.
                            val selectedSnapshot = vm.listLiveData.value!!.selectedList?.toList()
                            withContext(Dispatchers.Default) {
                                // 遍历选中id并判断列表是否包含
                                selectedSnapshot?.forEach { selectedId ->
                                    if (loadResult.resultMap.containsKey(selectedId)) {
                                        tmpSelectedIdList.add(selectedId)
                                    }
                                }
                            }
                        }
                        // 如果结果列表为空且处于选择模式，则切换为普通模式
                        if (loadResult.resultList.isEmpty()) {
                            val state = vm.selectionState.modeLiveData.value
                            if (state == 2) {
                                FileLogger.debugWithTag("SuperListViewModel", "onLoadComplete mResultList is empty change to normal mode")
                                // An empty result in selection mode drops back to normal mode
                                // before the new state is posted.
                                vm.selectionState.modeLiveData.value = 1
                            }
                        }
                        // postValue delivers the new state asynchronously, carrying only the
                        // surviving selected ids.
                        vm.listLiveData.postValue(BaseListState(loadResult.resultList, vm.selectionState, tmpSelectedIdList, loadResult.resultMap))
                        // Requests one scroll to position 0 and clears the flag, so later loads do
                        // not scroll again.
                        if (vm.pendingLoad) {
                            vm.scrollRequest.value = 0
                            vm.pendingLoad = false
                        }
                    }
                } ?: run {
                    FileLogger.debugWithTag("SuperListViewModel", "onLoadComplete viewModel is null")
                }
            }
        }
    }
}
