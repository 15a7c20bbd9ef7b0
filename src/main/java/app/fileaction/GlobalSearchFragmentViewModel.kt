/*
 * Holds global search results for one filter type and publishes them as a BaseListState through
 * listLiveData. setLoadData stores the reload callback and the filter type. onSearchDataUpdate
 * cuts that type's range out of the search items, keeps earlier selections that still exist,
 * filters on the IO dispatcher and publishes on Main. onFilterSelectUpdate re-runs the same
 * filtering on the stored result when the filter choice changes. Both paths publish only if the
 * filter version read on IO still matches the one on Main, so a result computed for a superseded
 * filter choice is dropped.
 */
package app.fileaction

import android.util.ArrayMap
import android.view.MotionEvent
import androidx.core.app.ComponentActivity
import androidx.lifecycle.MutableLiveData
import app.selection4.SelectionTracker
import lifecycle.ext.MutableLiveDataCompat
import app.selection2.BaseFileBean
import app.selection2.BaseListState
import app.selection2.LoadStateHolder
import app.selection2.MediaItemInfo
import app.selection2.SelectionViewModel
import app.util2.FileLogger
import filter.FilterConditionManager
import filter.FilterItem
import filter.FilterStrategyFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.HashMap
import java.util.Locale

open class GlobalSearchFragmentViewModel : SelectionViewModel<BaseFileBean, BaseListState<BaseFileBean>>() {
    private var searchResult: SearchResult? = null
    private var loadDataCallback: (() -> Unit)? = null
    private var filterJob: Job? = null
    private var filterMap: ArrayMap<Int, FilterItem>? = null
    // Mode 1 is the normal list mode, mode 2 the selection mode
    val selectState = LoadStateHolder(MutableLiveDataCompat(1))
    val resultLiveData = MutableLiveData<BaseFileBean>()

    /**
     * Key into rangeMap and FilterConditionManager categories; it stays Int.MIN_VALUE until
     * setLoadData is called.
     */
    private var filterType: Int = Int.MIN_VALUE

    open fun onFileTouch(activity: ComponentActivity, file: BaseFileBean, event: MotionEvent): Boolean {
        // Always returns false after posting the touched file.
        resultLiveData.postValue(file)
        return false
    }

    override fun loadData() {
        loadDataCallback?.invoke()
    }

    /**
     * Reports the current list size, or 0 while no list state has been published.
     */
    override fun getLayoutId(): Int = listLiveData.value?.fileList?.size ?: 0

    override fun getLayoutType(): SelectionTracker.LayoutType = SelectionTracker.LayoutType.LIST

    override fun onCleared() {
        filterJob?.cancel()
        filterJob = null
    }

    /**
     * Toggles select-all: with 3 files and 3 selected the selection is cleared; with 2 of 3
     * selected all 3 keys are selected.
     */
    fun updateSelection() {
        listLiveData.value?.apply {
            if (fileList.size == selectedList.size) {
                selectedList.clear()
            } else {
                selectedList.clear()
                fileList.forEach {
                    getKeyHash(it)?.let { hash -> listLiveData.value?.selectedList?.add(hash) }
                }
            }
        }
        // Reassigning the same state makes observers see the changed selection.
        listLiveData.value = listLiveData.value
    }

    fun setLoadData(loadData: () -> Unit, filter: Int) {
        loadDataCallback = loadData
        filterType = filter
        // Dropping the old result makes onFilterSelectUpdate a no-op until onSearchDataUpdate
        // stores new data.
        searchResult = null
    }

    fun onFilterSelectUpdate(result: ArrayMap<Int, FilterItem>, needReFilter: Boolean) {
        filterMap = result
        if (!needReFilter) {
            return
        }
        searchResult?.let { local ->
            filterJob?.apply { if (isActive) cancel() }
            // The job is kept so a newer filter change or onCleared can cancel it.
            filterJob = GlobalScope.launch {
                withContext(Dispatchers.IO) {
                    val pendingPair = getPendingPair()
                    withContext(Dispatchers.Main) {
                        // If filterMap changed while filtering ran, the versions differ and this
                        // stale list is discarded; selections are reset to empty here.
                        if (pendingPair.first == getDataVersion()) {
                            listLiveData.value = BaseListState(pendingPair.second, selectState, arrayListOf(), local.mResultMap, local.searchKey ?: "")
                        }
                    }
                }
            }
        }
    }

    fun onSearchDataUpdate(data: GlobalSearchViewModel.GlobalSearchResult?, mKeyword: String? = data?.keyword) {
        selectState.setLoading(true)
        searchResult = null
        if (data != null) {
            // The pair is a start index and an exclusive end; with 10 items, (2,5) yields items 2
            // to 4, while (5,5) or (3,12) fail the check and become an empty list.
            data.rangeMap[filterType]?.let {
                val orginalList = data.uriLoadResult.items
                when {
                    it.first >= 0 && it.second <= orginalList.size && it.first < it.second ->
                        orginalList.subList(it.first, it.second).toMutableList()
                    else -> null
                }
            }.run {
                searchResult = SearchResult(this ?: arrayListOf(), data.uriLoadResult.itemsByKey, data.keyword)
            }
            launch {
                // The selection is captured before leaving the calling thread, so later selection
                // changes do not affect this pass.
                val selectedSnapshot = listLiveData.value?.selectedList?.toList()
                withContext(Dispatchers.IO) {
                    var selectedIds = arrayListOf<Int>()
                    // Only earlier selections whose key is still in the new itemsByKey map stay
                    // selected.
                    if (searchResult != null && !selectedSnapshot.isNullOrEmpty()) {
                        selectedSnapshot.forEach {
                            // 过滤后，找出上一次的选中项重新作为选中项
                            if (data.uriLoadResult.itemsByKey.containsKey(it)) {
                                selectedIds.add(it)
                            }
                        }
                    }
                    val pendingPair = getPendingPair()
                    withContext(Dispatchers.Main) {
                        if (pendingPair.first == getDataVersion()) {
                            listLiveData.value =
                                BaseListState(pendingPair.second, selectState, selectedIds, data.uriLoadResult.itemsByKey, data.keyword ?: "")
                        }
                    }
                }
            }
        } else {
            // Without data an empty state is published that still carries the keyword.
            listLiveData.value = BaseListState(arrayListOf(), selectState, arrayListOf(), hashMapOf(), mKeyword ?: "")
        }
    }

    /**
     * MediaItemInfo is keyed by its id, any other bean by the hash of its lower-cased path; a null
     * bean or path gives 0.
     */
    private fun getKeyHash(bean: BaseFileBean?): Int? =
        if (bean is MediaItemInfo) bean.id else bean?.data?.toLowerCase(Locale.getDefault())?.hashCode() ?: 0

    /**
     * The version is the sum of the selected conditions' desc hash codes, and 0 when no filter map
     * is set.
     */
    private fun getDataVersion(): Long = filterMap?.values?.sumOf { it.desc.hashCode().toLong() } ?: 0L

    private fun getPendingPair() = Pair(getDataVersion(), filterData())

    /**
     * Filters are applied in the order of the categories supported for filterType, each narrowing
     * the previous output. A category with no chosen condition, no strategy or a null result is
     * skipped. Without a stored result an empty list is returned.
     */
    private fun filterData(): List<BaseFileBean> {
        FileLogger.debugWithTag(TAG, "filterData begin")
        var filterList: List<BaseFileBean>? = searchResult?.mResultList
        if (filterList == null) {
            FileLogger.warnWithTag(TAG, "filterData failed: origin data is null")
            return arrayListOf()
        }
        val supportFilters = FilterConditionManager.INSTANCE.getCategories(filterType)
        if (supportFilters.isNullOrEmpty()) {
            FileLogger.debugWithTag(TAG, "filterData: supportFilter is empty")
            return filterList
        }
        for (filter in supportFilters) {
            val filterCondition = filterMap?.get(filter.type) ?: continue
            FileLogger.debugWithTag(TAG, "filterData: find filter [${filterCondition.desc}], start filter data")
            filterList = FilterStrategyFactory.INSTANCE.create(filter.type)?.filter(filterCondition, filterList!!) ?: continue
        }
        return filterList!!
    }

    // Leaves selection mode (2) by switching back to normal mode (1)
    fun exitSelectMode(): Boolean = when (selectState.modeLiveData.value) {
        // Returns true only when the mode was 2; any other mode is left unchanged and false is
        // returned.
        2 -> setSelectionMode(1).let { true }
        else -> false
    }

    /**
     * Pairs the range-cut item list with the full key-to-item map and the keyword of one search.
     */
    data class SearchResult(
        val mResultList: MutableList<BaseFileBean>,
        val mResultMap: HashMap<Int, BaseFileBean>,
        var searchKey: String?
    )

    companion object {
        private const val TAG = "GlobalSearchFragmentViewModel"
    }
}
