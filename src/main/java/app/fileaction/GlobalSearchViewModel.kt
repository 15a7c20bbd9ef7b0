/*
 * Drives a global file search screen: it keeps the chosen filters, the latest search result and
 * the search history in live data, and stores the last keyword and the last filter pick in the
 * saved state handle. Keyword changes go through SearchLoaderCallBack. On the first search it asks
 * the LoaderController to build a loader; after that it reuses the loader with a new key and
 * forces a reload. Results come back through onLoadSucceeded into searchResultLiveData. History
 * edits change the in-memory list first and then the GlobalSearchHistory store, and onSearchIntent
 * sets the request type that decides which loader is built.
 */
package app.fileaction

import android.annotation.SuppressLint
import android.content.Intent
import android.util.ArrayMap
import app.resources.AppContext as MyApplication
import app.selection2.BaseFileBean
import app.selection2.BaseViewModel
import app.selection2.Loader
import filter.FilterConditionManager
import filter.FilterItem
import app.search.GlobalSearchHistory
import lifecycle.ext.MutableLiveDataCompat
import androidx.lifecycle.SavedStateHandle
import search.BaseSearchLoader as GlobalSearchLoader
import search.NormalSearchLoader
import search.RecycleBinSearchLoader
import ui.loader.LoaderCompleteListener
import ui.loader.LoaderController
import app.util2.FileLogger
import resources.R
import uriloader.UriLoadResult
import java.lang.ref.WeakReference

/**
 * 全局搜索的ViewModel
 */
@SuppressLint("NullSafeMutableLiveData")
class GlobalSearchViewModel(val mSavedState: SavedStateHandle) : BaseViewModel() {

    /**
     * Keyed by the filter's parent type, so each type holds at most one selected filter; a new
     * pick of the same type replaces the old one.
     */
    val filtersLiveData = MutableLiveDataCompat<ArrayMap<Int, FilterItem>>()

    /**
     * The callback holds this ViewModel only through a weak reference.
     */
    private val loaderCallBack = SearchLoaderCallBack(this)

    val searchResultLiveData = MutableLiveDataCompat<GlobalSearchResult>()

    val historyLiveData = MutableLiveDataCompat<MutableList<SearchHistoryModel>>()

    private var loaderController: LoaderController? = null

    /**
     * Stays Int.MIN_VALUE until onSearchIntent sets it. It is passed as the loader id to
     * initLoader and picks the loader kind in createSearchLoader.
     */
    private var requestType = Int.MIN_VALUE

    /**
     * Builds the starting filter map. Request type 64 looks a filter up by the localized download
     * string, and 512 looks one up by the P_PACKAGE extra. Filters restored from saved state are
     * applied after that, so for the same parent type a restored filter wins over the default one.
     */
    private fun initSelectFilters(intent: Intent) {
        val filters = filtersLiveData.value ?: ArrayMap()
        var checkDefaultFilter: FilterItem? = null
        if (requestType == 64) {
            val descSuper = MyApplication.sAppContext.getString(R.string.download)
            checkDefaultFilter = FilterConditionManager.INSTANCE.findByDesc(
                Int.MIN_VALUE, descSuper
            )
        } else if (requestType == 512) {
            val packageName = intent.getStringExtra("P_PACKAGE")
            if (!packageName.isNullOrEmpty()) {
                FileLogger.debugWithTag(
                    "GlobalSearchViewModel", "checkDefaultSelectFilter: package=$packageName"
                )
                //触发完成后移除
                intent.removeExtra("P_PACKAGE")
                // The extra was removed just above, so calling again with the same intent finds no
                // package and adds no default filter.
                checkDefaultFilter = FilterConditionManager.INSTANCE.findByPackageName(
                    Int.MIN_VALUE, packageName
                )
            }
        }
        if (checkDefaultFilter != null) {
            FileLogger.debugWithTag(
                "GlobalSearchViewModel", "checkDefaultSelectFilter: Find the default filter[$checkDefaultFilter]"
            )
            filters[checkDefaultFilter.parent.type] = checkDefaultFilter
        }
        //回填上次选择的筛选，作为当前筛选状态
        val lastSelectFilters = mSavedState.get<ArrayList<FilterItem>>("LAST_SELECT_FILTERS")
        lastSelectFilters?.forEach {
            FileLogger.debugWithTag("GlobalSearchViewModel", "checkDefaultSelectFilter: Find the restore filter[$it]")
            filters[it.parent.type] = it
        }
        // Set synchronously, so observers see the merged map before the first search starts.
        filtersLiveData.value = filters
    }

    /**
     * Empties the current list object in place and posts it again; if no list was loaded yet, null
     * is posted. The stored history is cleared either way.
     */
    fun clearHistory() {
        val history = historyLiveData.value
        history?.clear()
        historyLiveData.postValue(history)
        GlobalSearchHistory.dao.clearHistory(MyApplication.sAppContext)
    }

    /**
     * Drops the filter cache and every loader the controller created; this object does not clear
     * the controller reference itself.
     */
    override fun onCleared() {
        super.onCleared()
        FilterConditionManager.INSTANCE.clearCache()
        loaderController?.destroyAll()
    }

    /**
     * 重新加载历史记录
     */
    fun loadHistory() {
        val history = GlobalSearchHistory.dao.loadHistory(MyApplication.sAppContext)
        historyLiveData.postValue(history)
    }

    /**
     * 外部输入文本变化
     *
     * @param newText
     * 1.空文本:
     *      1.1取消加载loader中完成选择的加载项;
     *      1.2重置搜索结果;
     * 2.非空文本:
     *      2.1初始化并加载关键字对应的搜索结果;
     * 3.保持最后一次操作的关键字
     */
    fun onQueryChanged(newText: String?) {
        // A null or empty text clears the result and stops loading. A blank but non-empty text
        // such as a single space still triggers a search.
        if (newText.isNullOrEmpty().not()) {
            loaderCallBack.search(newText!!)
        } else {
            searchResultLiveData.value = null
            loaderCallBack.cancelLoading()
        }
        // The keyword is saved even when it is null or empty, so a restore sees the cleared state.
        mSavedState["LAST_SEARCH_KEY"] = newText
    }

    /**
     * 外部提交了文本
     *
     * @param word
     * 输入框响应一次回车键后会通过该函数通知ViewModel关于:
     * 1.输入框呈现状态:
     *      1.1选择非空, 添加:
     *          1.1.1查找当前关键字是否在历史记录中存在, 是转至顶部;
     *          1.1.2不在:
     *              1.1.2.1更新历史记录列表;
     *              1.1.2.2更新至数据库;
     *      1.2空文本:
     *          1.2.1直接返回;
     */
    fun onQueryTextSubmit(word: String) {
        // Blank words are not stored, although onQueryChanged may already have searched for them.
        if (word.isBlank()) {
            return
        }
        val historyList = historyLiveData.value ?: mutableListOf()
        var itemIndex = -1
        for (index in historyList.indices) {
            // Matching is exact and case-sensitive on the history key, and the first match wins.
            if (word == (historyList[index].key)) {
                itemIndex = index
                break
            }
        }
        if (itemIndex >= 0) {
            moveHistoryToTop(historyList[itemIndex])
        } else {
            historyLiveData.postValue(historyList)
            val newId = GlobalSearchHistory.dao.insertHistory(MyApplication.sAppContext, word)
            // A negative id counts as a failed insert, and the in-memory list is left without the
            // new word.
            if (newId < 0) {
                FileLogger.errorWithTag("GlobalSearchViewModel", "onQueryTextSubmit: add history fail")
                return
            }

            //hint: 构建展示对象, 并直接置顶;
            val model = SearchHistoryModel(newId, word, System.currentTimeMillis())
            // The newest entry goes to index 0, so the list runs from most to least recent.
            historyList.add(0, model)

            historyLiveData.postValue(historyList)
        }
    }

    /**
     * A null result is only logged, and the previous result stays on screen.
     */
    fun onSearchDataReturn(data: GlobalSearchResult?) {
        if (data != null) {
            searchResultLiveData.postValue(data)
        } else {
            FileLogger.warnWithTag("GlobalSearchViewModel", "onSearchDataReturn: data is null")
        }
    }

    fun pauseSearch() {
        loaderCallBack.cancelLoading()
    }

    /**
     * Clears the old result and rebuilds the filters before any new search uses this request type.
     */
    fun onSearchIntent(requestType: Int, intent: Intent) {
        this.requestType = requestType
        searchResultLiveData.value = null
        initSelectFilters(intent)
    }

    fun isLoading(): Boolean {
        return loaderCallBack.isLoading()
    }


    /**
     * Toggles a filter within its parent type. For example, if type 2 already holds id 5, picking
     * id 5 again removes it, while picking id 7 replaces it. The saved list keeps only the filter
     * just added, and becomes empty on a deselect or a null pick, while the other selections stay
     * in the map.
     */
    fun onFilterSelected(filter: FilterItem?) {
        val selectFilters = filtersLiveData.value ?: ArrayMap()
        val restoreFilters = mSavedState.get<ArrayList<FilterItem>>("LAST_SELECT_FILTERS") ?: ArrayList()
        restoreFilters.clear()

        filter?.run {
            val type = parent?.type
            if (type != null) {
                val lastFilter = selectFilters[type]
                if (lastFilter != null && lastFilter.id == filter.id) {
                    selectFilters.remove(type)
                } else {
                    selectFilters[type] = filter
                    restoreFilters.add(filter)
                }
            }
        }
        mSavedState["LAST_SELECT_FILTERS"] = restoreFilters
        filtersLiveData.postValue(selectFilters)
    }

    /**
     * Entries are matched through SearchHistoryModel.equals, so id, key and time must all match
     * for an entry to be removed.
     */
    fun removeHistory(historyList: MutableList<SearchHistoryModel>) {
        val histories = historyLiveData.value
        histories?.removeAll(historyList)
        historyLiveData.postValue(histories)
        GlobalSearchHistory.dao.deleteHistory(MyApplication.sAppContext, historyList)
    }

    /**
     * Creates the controller lazily on first use and returns the same instance afterwards.
     */
    fun getLoaderController(): LoaderController {
        return loaderController ?: LoaderController().also {
            loaderController = it
        }
    }

    /**
     * 将输入框的关键字置顶
     *
     * 1.从历史记录列表中移除;
     *      1.1更新时间;
     *      1.2将目标添加至首部;
     * 2.更新历史记录列表给界面;
     * 3.更新至数据库;
     */
    fun moveHistoryToTop(model: SearchHistoryModel) {
        val historyList = historyLiveData.value ?: mutableListOf()
        // This must happen before time changes, because equals compares time and a bumped model
        // would no longer match its list entry.
        historyList.remove(model)
        model.time = System.currentTimeMillis()
        historyList.add(0, model)

        historyLiveData.postValue(historyList)
        GlobalSearchHistory.dao.updateHistory(MyApplication.sAppContext, model)
    }

    /**
     * 类型, 代表开放给外界的数据交互对象, 包含关键字对应的分组数据;
     *
     * @property uriLoadResult
     * 表示uri加载结果
     *
     * @property rangeMap
     * 表示分组数据
     */
    class GlobalSearchResult(val uriLoadResult: UriLoadResult<Int, BaseFileBean>) {
        /**
         * 分类区间: key为分类, value为起始区间
         */
        var rangeMap: MutableMap<Int, Pair<Int, Int>> = ArrayMap()

        /**
         * 给出当前执行的关键字
         */
        var keyword: String? = null

        /**
         * Items are cleared only when the list is actually mutable; itemsByKey, the ranges and the
         * keyword are always reset.
         */
        fun clear2() {
            if (uriLoadResult.items is MutableList) {
                (uriLoadResult.items as MutableList<BaseFileBean>).clear()
            }
            uriLoadResult.itemsByKey.clear()
            rangeMap.clear()
            keyword = null
        }

        /**
         * Only uriLoadResult counts for equality, so two results that differ only in rangeMap or
         * keyword compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GlobalSearchResult) return false

            if (uriLoadResult != other.uriLoadResult) return false

            return true
        }

        override fun hashCode(): Int {
            return uriLoadResult.hashCode()
        }

        override fun toString(): String {
            return "GlobalSearchResult(uriLoadResult=$uriLoadResult)"
        }
    }

    class SearchLoaderCallBack(viewModel: GlobalSearchViewModel) :
        LoaderCompleteListener<GlobalSearchResult> {
        private val viewModelRef: WeakReference<GlobalSearchViewModel> = WeakReference(viewModel)

        /**
         * Set true by search and startLoading, and false on cancel or when a result arrives.
         */
        private var loading: Boolean = false //数据是否在加载中
        private var loader: GlobalSearchLoader? = null
        private var searchWord: String? = null //给出要搜索的关键字

        fun isLoading(): Boolean {
            return loading
        }

        /**
         * If the ViewModel is gone, a plain Loader is returned and none is stored. Otherwise the
         * new loader is kept, so later searches reuse it instead of going through the controller
         * again.
         */
        override fun createLoader(): Loader<GlobalSearchResult> {
            val viewModel = viewModelRef.get()
            viewModel ?: return Loader(MyApplication.sAppContext) //返回一个空加载器

            val requestType = viewModel.requestType
            loader = createSearchLoader(requestType)
            // Applies the keyword that search recorded before the controller asked for the loader.
            searchWord?.run {
                loader!!.setSearchKey(this)
            }
            return loader as GlobalSearchLoader
        }

        /**
         * Callback to be notified when the data of the loader has changed.
         * 搜索结果直接给View层
         * @param data
         * The new data.
         */
        override fun onLoadSucceeded(data: GlobalSearchResult?) {
            val size = data?.uriLoadResult?.items?.size
            FileLogger.debugWithTag("GlobalSearchViewModel", "SearchLoaderCallBack onLoadFinished size=$size")
            // Cleared before the result is handed over, so isLoading is already false when
            // observers react.
            loading = false
            val viewModel = viewModelRef.get()
            viewModel?.run {
                onSearchDataReturn(data)
            } ?: FileLogger.warnWithTag("GlobalSearchViewModel", "onLoadComplete: viewModel is null")
        }

        fun startLoading() {
            loading = true
        }

        fun cancelLoading() {
            loading = false
            // The flag drops even when no loader exists yet, for example when cancel comes before
            // any search.
            loader?.cancelLoad()
        }

        /**
         * Records the word first so that createLoader can read it if this is the first search.
         */
        fun search(word: String) {
            loading = true
            searchWord = word
            val innerLoader = loader
            // There is no loader yet: the controller calls back into createLoader using
            // requestType as the loader id. If the ViewModel is gone, nothing is started but
            // loading stays true.
            if (innerLoader == null) {
                val viewModel = viewModelRef.get()
                viewModel?.run {
                    getLoaderController().initLoader(requestType, this@SearchLoaderCallBack)
                }
            } else {
                // Reuses the existing loader, so its kind stays the one chosen when it was
                // created, even if requestType has changed since.
                innerLoader.setSearchKey(word)
                innerLoader.forceLoad()
            }
        }

        companion object {
            /**
             * Only 1001 selects the recycle-bin loader; every other value, including the initial
             * Int.MIN_VALUE, gets the normal loader.
             */
            fun createSearchLoader(requestType: Int): GlobalSearchLoader {
                // 1001 使用回收站搜索
                return if (requestType == 1001) {
                    RecycleBinSearchLoader()
                } else {
                    NormalSearchLoader()
                }
            }
        }
    }

    /**
     * 全局搜索返回的历史纪录对象
     *
     * @property id
     * 历史纪录id
     *
     * @property key
     * 历史纪录关键字
     */
    class SearchHistoryModel(
        val id: Long,
        val key: String?,
        var time: Long?
    ) {
        /**
         * Time is part of equality and the hash, so changing time makes a model stop matching
         * copies taken before the change.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SearchHistoryModel) return false

            if (id != other.id) return false
            if (key != other.key) return false
            if (time != other.time) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + (key?.hashCode() ?: 0)
            result = 31 * result + (time?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "SearchHistoryModel(mId=$id, mKey=$key, mTime=$time)"
        }
    }

    companion object {
    }
}
