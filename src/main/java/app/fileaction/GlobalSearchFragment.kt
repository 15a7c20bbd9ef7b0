/*
 * Shows one search-result tab: it passes the host activity's search result and filter choices into
 * its view model, then observes that view model's list state to drive the adapter, the result
 * count, the empty view and the selection bar. onAttach reads the page category and builds the
 * adapter. createViewModel ties the file operation controller to the same view model.
 * initListeners wires the reload callback and observers, then pulls any result already present.
 * Mode 2 of the select state is selection mode, and each switch into or out of it flips the
 * activity's edit mode.
 */
package app.fileaction

import android.content.Context
import android.os.Bundle
import android.util.ArrayMap
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.selection.ItemDetailsLookup
import app.selection2.BaseFileBean
import app.selection2.RecyclerSelectionFragment
import app.ui.base.ReadyChecker
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.oneplus.filemanager.R
import com.oplus.filemanager.category.globalsearch.adapter.GlobalSearchAdapter
import com.oplus.filemanager.category.globalsearch.controller.GlobalSearchFilterController
import com.oplus.filemanager.category.globalsearch.ui.GlobalSearchActivity
import com.velvatra.fileoperate.NormalFileOperateController
import filter.FilterItem
import operate.FileOperateListener
import search.FilterClickListener
import searchfilter.chips.FilterChangeListener
import ui.loader.LoaderController

/**
 * One tab page of the search screen. It shows the part of the activity's search result that
 * belongs to its CATEGORY_TYPE, narrowed by the chosen filters, and hosts the filter bar.
 */
class GlobalSearchFragment : RecyclerSelectionFragment<GlobalSearchFragmentViewModel>(), FilterChangeListener,
    ReadyChecker, COUINavigationView.OnNavigationItemSelectedListener {

    /**
     * Stays Int.MIN_VALUE when the arguments carry no "CATEGORY_TYPE"; through setLoadData it
     * picks which range of the shared result and which filter categories this page uses.
     */
    private var categoryType = Int.MIN_VALUE
    private var tabListener: FilterClickListener? = null
    private var adapter: GlobalSearchAdapter? = null
    private var emptyView: View? = null
    private var fileOperateController: NormalFileOperateController? = null
    private val filterController by lazy { GlobalSearchFilterController(lifecycle) }

    override val layoutId: Int
        get() = R.layout.search_fragment

    private val searchActivity: GlobalSearchActivity?
        get() = activity as? GlobalSearchActivity

    fun setTabListener(listener: FilterClickListener) {
        tabListener = listener
    }

    fun getFragmentViewModel(): GlobalSearchFragmentViewModel? = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        categoryType = arguments?.getInt("CATEGORY_TYPE", Int.MIN_VALUE) ?: Int.MIN_VALUE
        // The adapter takes the activity's category, not this page's, and falls back to
        // Int.MIN_VALUE when the host is not a GlobalSearchActivity.
        adapter = GlobalSearchAdapter(context, lifecycle, searchActivity?.categoryType ?: Int.MIN_VALUE).apply {
            setHasStableIds(true)
        }
    }

    override fun createViewModel(): GlobalSearchFragmentViewModel {
        val vm = ViewModelProvider(this).get(GlobalSearchFragmentViewModel::class.java)
        // Created here so the controller and its listener act on the same view model instance this
        // page observes.
        fileOperateController = NormalFileOperateController(lifecycle, categoryType, vm).apply {
            addListener(FileOperateListener(vm, false))
        }
        return vm
    }

    override fun initView(rootView: View) {
        recyclerView = rootView.findViewById(R.id.recycler_view)
        emptyView = rootView.findViewById(R.id.search_empty_view)
    }

    override fun initData(savedInstanceState: Bundle?) {
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        val root = view as? ViewGroup ?: return
        val act = activity ?: return
        // init may return the filter container; the list is then placed below it, which takes
        // effect only when the recycler's layout params are RelativeLayout ones.
        filterController.init(act, root, categoryType)?.let { container ->
            (recyclerView?.layoutParams as? RelativeLayout.LayoutParams)?.addRule(RelativeLayout.BELOW, container.id)
        }
        filterController.setListener(this)
    }

    override fun initObservers(loaderController: LoaderController) {
    }

    override fun initListeners() {
        val vm = viewModel ?: return
        // Reloading means asking the activity to run the search again; loadData, and so onChanged,
        // go through this callback.
        vm.setLoadData({ searchActivity?.reloadData() }, categoryType)
        vm.listLiveData.observe(viewLifecycleOwner) { state ->
            adapter?.setKeyword(state.searchKey)
            // A copy of the file list is submitted, so the adapter does not hold the state's own
            // list object.
            adapter?.submitData(ArrayList(state.fileList), state.selectedList)
            filterController.setResultCount(state.fileList.size)
            updateEmptyState()
            // While in selection mode, counts on the selection bar are recomputed for every new
            // list.
            if (vm.selectState.modeLiveData.value == 2) {
                refreshSelection()
            }
        }
        vm.selectState.modeLiveData.observe(viewLifecycleOwner) { mode ->
            adapter?.setChoiceMode(mode == 2)
            val act = searchActivity ?: return@observe
            if (mode == 2) {
                act.setEditMode(true, false)
                act.notifyNavigation()
                refreshSelection()
            } else {
                // Leaving selection mode detaches and exits the activity's edit mode before
                // turning it off, in this order.
                act.onViewDetached()
                act.exitEditMode()
                act.setEditMode(false, true)
            }
        }
        // A page made after the search ran takes the current result and filters at once.
        searchActivity?.viewModel?.let { searchVm ->
            searchVm.filtersLiveData.value?.let { applyFilterSelection(it, false) }
            searchVm.searchResultLiveData.value?.let { applyFilterItem(it, it.keyword) }
        }
    }

    private fun refreshSelection() {
        val vm = viewModel ?: return
        val state = vm.listLiveData.value ?: return
        // Passes total and selected counts; the lambda calls updateSelection, which clears the
        // selection when every item is selected and otherwise selects all.
        searchActivity?.refreshScanModeItems(true, state.fileList.size, state.selectedList.size, vm.selectItems2) {
            vm.updateSelection()
        }
    }

    fun applyFilterItem(result: GlobalSearchViewModel.GlobalSearchResult?, keyword: String?) {
        viewModel?.onSearchDataUpdate(result, keyword)
    }

    fun applyFilterSelection(filters: ArrayMap<Int, FilterItem>, needReFilter: Boolean) {
        filterController.updateChipChecked(filters)
        // With needReFilter false the filters are only stored and apply on the next
        // onSearchDataUpdate.
        viewModel?.onFilterSelectUpdate(filters, needReFilter)
    }

    fun resetSearchState() {
        viewModel?.exitSelectMode()
        recyclerView?.scrollToPosition(0)
    }

    fun resetFilterState() {
        hidePopup()
    }

    fun updateEmptyState() {
        val state = viewModel?.listLiveData?.value
        // The empty view shows only when a keyword exists and nothing matched; no state or a blank
        // keyword hides it.
        emptyView?.visibility = if (state != null && state.searchKey.isNotEmpty() && state.fileList.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Returns null for items other than home so the caller can handle them; home first leaves
     * selection mode, and only outside it goes back from the search.
     */
    fun handleHomeOption(item: MenuItem): Boolean? {
        if (item.itemId == android.R.id.home) {
            if (viewModel?.exitSelectMode() == true) {
                return true
            }
            searchActivity?.onSearchBack()
            return true
        }
        return null
    }

    /**
     * action and totalItem are not read; any action leaves selection mode and reruns the search.
     */
    fun onCategoryAction(action: Int, totalItem: String?) {
        viewModel?.exitSelectMode()
        searchActivity?.reloadData()
    }

    fun isPopupShowing(): Boolean = filterController.isShowing()

    fun hidePopup() {
        if (filterController.isShowing()) {
            filterController.hidePanel()
        }
    }

    fun onChanged(loaderController: LoaderController?) {
        viewModel?.loadData()
    }

    /**
     * True only when selection mode was active and has been left.
     */
    override fun onCleared(): Boolean = viewModel?.exitSelectMode() ?: false

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val act = activity ?: return false
        return fileOperateController?.onMenuItemSelected(act, item, false) ?: false
    }

    /**
     * Returns true on every path; only in mode 1 with a selection key found in keyMap is the touch
     * passed to the operation controller.
     */
    override fun onItemEvent(details: ItemDetailsLookup.ItemDetails<Int>, e: MotionEvent): Boolean {
        val state = viewModel?.listLiveData?.value ?: return true
        if (state.stateModel.modeLiveData.value != 1) {
            return true
        }
        val file: BaseFileBean = state.keyMap[details.selectionKey] ?: return true
        activity?.let { fileOperateController?.onFileTouch(it, file, e) }
        return true
    }

    override fun onPanelClick() {
        filterController.showOrHidePanel(null)
    }

    /**
     * Filter chip choices go to the tab listener rather than straight to the view model.
     */
    override fun onFilterItemSelected(filterItem: FilterItem) {
        tabListener?.onFilterClick(filterItem)
    }
}
