/*
 * A fragment that shows one tab of APK file entries in a grid. It uses a per-tab ApkViewModel and
 * an activity-scoped ApkScanViewModel that holds the scan mode. onAttach reads the arguments and
 * builds the adapter. initView and initData set up the recycler view, grid manager and decoration,
 * initObservers starts the loader, and initListeners registers the observers once the recycler
 * view posts. List-state changes flow through onUiDataStateChanged into the adapter, the empty
 * view, the tab listener and ad requests, and scan-mode changes re-span the grid through
 * updateGridSpan. Touches, menu items and bottom-navigation items go to
 * NormalFileOperateController or to the view model.
 */
package com.oplus.filemanager.category.apk.ui

import operate.FileOperateListener
import ads.AdRequestLogger
import ads.AdManager
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.selection.ItemDetailsLookup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.media2.OnCancelCallback
import app.media2.OnConfirmCallback
import app.media2.RecyclerLayoutAnimator
import app.resources.AppContext
import app.selection2.RecyclerSelectionFragment
import app.selection2.ItemDecoration
import app.selection2.BaseListState
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.controller.SortPopupController
import navigation.NavigationInterface
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.fileoperate.NormalFileOperateController
import com.oplus.filemanager.category.apk.adapter.CategoryApkAdapter
import config.ConfigItem
import albumgrid.GridSizer
import ui.loader.LoaderController
import mediafile.MediaFileWrapper
import resources.R
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import app.ui.base.GenericMotionBlocker
import app.ui.base.ReadyChecker
import app.ui.base.ScanModeView
import app.util2.FileLogger
import app.util2.PermissionUtils
import app.util2.PreferencesUtils
import app.util2.StatisticsUtils
import app.util2.ViewUtils
import apk.viewmodel.ApkScanViewModel
import apk.viewmodel.ApkViewModel

/**
 * Serves as the bottom navigation's item listener, while the selection base class calls the init
 * hooks, createViewModel and onItemEvent.
 */
class ApkFragment :
    RecyclerSelectionFragment<ApkViewModel>(),
    ReadyChecker,
    COUINavigationView.OnNavigationItemSelectedListener {

    /**
     * Argument keys read in onAttach; the value under ARG_FILE_TYPE also becomes the key of this
     * tab's view model in createViewModel.
     */
    companion object {
        private const val TAG: String = "ApkFragment"
        const val ARG_URI = "URI"
        const val ARG_SQL = "SQL"
        const val ARG_SORT_TYPE = "TEMP_SORT_TYPE"
        const val ARG_CLEAN_MODE = "IS_NEED_FILTER"
        const val ARG_FILE_TYPE = "TAB_POSITION"
    }

    private var adapter: CategoryApkAdapter? = null
    /**
     * Filled on the first ad request that passes the checks and handed to the adapter; after that
     * it is reused for every later request.
     */
    private var adTag: String? = null

    /**
     * Lazy so the fragment's lifecycle is read only when the controller is first used.
     */
    private val fileEmptyController: FileEmptyController by lazy {
        FileEmptyController(lifecycle)
    }
    private val sortPopupController: SortPopupController by lazy {
        SortPopupController(lifecycle)
    }
    private var fileOperateController: NormalFileOperateController? = null
    private var toolbar: COUIToolbar? = null
    private var rootView: ViewGroup? = null
    /**
     * Activity-scoped, so all tabs share it; it is null until initListeners runs, and
     * observeScanMode and onConfigChanged fall back when it is missing.
     */
    private var apkViewModel: ApkScanViewModel? = null

    /**
     * Its span count is reset in updateGridSpan alongside the layout manager's, so item spacing
     * follows the current column count; the two leading arguments match those given to
     * computeSpanCount.
     */
    private val mItemDecoration: ItemDecoration by lazy {
        GridSizer.Companion.createDecoration(5, 0, null)
    }

    private var uri: Uri? = null
    private var sqlQuery: String? = null
    /**
     * Stays -1 when the argument is absent, and is passed unchanged to the sort popup.
     */
    private var tempSortType: Int = -1
    private var needFilter: Boolean = false
    private var tabPosition: Int = 0

    private var scrollHelper: RecyclerLayoutAnimator? = null

    override val layoutId: Int
        get() = R.layout.apk_list_fragment

    /**
     * Sets up the recycler view: the grid starts with one span until updateGridSpan runs, and the
     * padding is applied last from the stored layout mode.
     */
    override fun initData(bundle: Bundle?) {
        getRecyclerView()?.apply {
            addItemDecoration(mItemDecoration)
            setNestedScrollingEnabled(true)
            setClipToPadding(false)
            val gridLayoutManager = GridLayoutManager(this@ApkFragment.context, 1)
            // Rows of view type 101, 103 or 105 take the full width; for example, with 4 spans a
            // type-101 item gets 4 and any other item gets 1.
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = this@ApkFragment.adapter?.getItemViewType(position)
                    return if (isSelectableMode(viewType)) gridLayoutManager.spanCount else 1
                }
            })
            setLayoutManager(gridLayoutManager)
            // All item animation durations are zeroed and change animations are turned off, so
            // data refreshes and span switches redraw in place without moving items.
            val animator = getItemAnimator()?.apply {
                setChangeDuration(0)
                setAddDuration(0)
                setRemoveDuration(0)
                setMoveDuration(0)
            }
            if (animator is SimpleItemAnimator) {
                animator.setSupportsChangeAnimations(false)
            }
            // The adapter exists only when onAttach found both the URI and the SQL arguments;
            // otherwise the list gets no adapter.
            this@ApkFragment.adapter?.also {
                getRecyclerView()!!.setAdapter(it)
            }
        }
        updatePadding(lastLayoutMode)
    }

    override fun initView(view: View) {
        rootView = view.findViewById(R.id.root_view)
        setRecyclerView(view.findViewById(R.id.recycler_view))
        getRecyclerView()?.apply {
            setOnGenericMotionListener(GenericMotionBlocker())
        }
        // Needs the recycler view set two lines above, since the non-null assertion throws if the
        // layout lacks it.
        scrollHelper = RecyclerLayoutAnimator(getRecyclerView()!!)
    }

    /**
     * Compares the current installed-apps permission with lastLayoutMode and, when they differ,
     * updates the in-memory value and the top padding; the loader is then started with the
     * arguments from onAttach.
     */
    override fun initObservers(mLoaderController: LoaderController) {
        viewModel?.let { vm ->
            val newMode = PermissionUtils.hasInstalledAppsPermission()

            if (lastLayoutMode != newMode) {
                lastLayoutMode = newMode
                val initState = vm.listLiveData.value?.stateModel?.initState == true
                // Only while the list state is not yet initialized does the tab listener get the
                // scan-mode update and the navigation bar get hidden.
                if (!initState) {
                    tabListener?.updateScanModeState(true, false)
                    (baseActivity as? NavigationInterface)?.hideNavigation()
                }
                updatePadding(newMode)
            }

            vm.initLoader(mLoaderController, uri, sqlQuery, tabPosition, needFilter)
        }
    }

    override fun initListeners() {
        baseActivity?.also { act ->
            apkViewModel = ViewModelProvider(act).get(ApkScanViewModel::class.java)
        }

        // Posting puts the observer setup after the current message, and the isAdded check skips
        // it if the fragment was removed in the meantime.
        getRecyclerView()?.post {
            if (isAdded) {
                observeSelectMode()
                observeUiData()
                observeScrollPosition()
                observeScanMode()
                showLoading()
            }
        }
    }

    /**
     * The lambda hides the empty view and returns whether the view model's layoutId is positive;
     * that result goes to the loading controller on each mode change.
     */
    fun showLoading() {
        activity?.also { act ->
            val loadingController = LoadingController(act, this)
            loadingController.observe(viewModel?.modeLiveData, rootView) {
                fileEmptyController.hideEmpty()
                (viewModel?.layoutId ?: 0) > 0
            }
        }
    }

    /**
     * No ads are requested when the activity has no data collector, or on tab 1 when
     * shouldHideNative reports true; otherwise a sub request and a common request are logged with
     * the current list.
     */
    fun requestAd(list: ArrayList<MediaFileWrapper>) {
        FileLogger.infoWithTag(TAG, "startRequestAd:  mTabPosition:$tabPosition   $list")
        baseActivity?.also { act ->
            (act as ApkActivity).dataCollector?.let { collector ->
                if (tabPosition == 1 && AdRequestLogger.Defaults.shouldHideNative(AppContext.appContext)) {
                    return
                }
                if (adTag.isNullOrEmpty()) {
                    val tag = collector.passThroughName(TAG)
                    adTag = tag
                    adapter?.setKey(tag)
                }
                collector.logSubAdRequest(act, adTag!!, adapter!!, list, false)
                collector.logCommonAdRequest(act, adapter!!, list)
            }
        }
    }

    /**
     * Each scan mode emitted by the shared view model reaches refreshScanMode while this
     * fragment's lifecycle is active.
     */
    fun observeScanMode() {
        val holder = apkViewModel?.getScanModeState()
        holder?.also { hld ->
            hld.observe(this) { mode ->
                refreshScanMode(mode)
            }
        }
    }

    /**
     * A null position is ignored; any other value scrolls the grid to that adapter position.
     */
    fun observeScrollPosition() {
        viewModel?.positionModel?.observe(this) { position ->
            if (position != null) {
                (getRecyclerView()?.layoutManager as GridLayoutManager).scrollToPosition(position)
            }
        }
    }

    fun observeUiData() {
        viewModel?.listLiveData!!.observe(this) { state ->
            onUiDataStateChanged(state)
        }
    }

    /**
     * Uses layoutId as the item count. In mode 2, the selection mode, it only refreshes the tab
     * listener's counts, the adapter data and the collector. In other modes it also applies the
     * search keyword, requests ads and toggles the empty view.
     */
    private fun onUiDataStateChanged(uiModel: BaseListState<MediaFileWrapper>) {
        val apkSize = viewModel!!.layoutId
        FileLogger.debugWithTag(
            TAG,
            "startUIDataStateObserver apkSize=$apkSize, selectSize=${uiModel.selectedList.size}, keyWord=${uiModel.searchKey} "
        )
        updateApkCount(uiModel.fileList)
        if (uiModel.stateModel.modeLiveData.value == 2) {
            tabListener?.also { listener ->
                listener.refreshScanModeItems(
                    false,
                    viewModel!!.layoutId,
                    uiModel.selectedList.size,
                    viewModel!!.getSelectItems2(),
                    viewModel!!::clickToolbarSelectAll
                )
            }
            // Only ArrayList instances are pushed to the adapter; any other list type leaves the
            // adapter unchanged.
            if (uiModel.fileList is ArrayList) {
                adapter?.setData(uiModel.fileList, uiModel.selectedList)
                (baseActivity as? ApkActivity)?.dataCollector?.refreshIfListChanged()
            }
        } else {
            if (uiModel.fileList is ArrayList) {
                adapter?.also {
                    it.setKeyword(uiModel.searchKey)
                    it.setData(uiModel.fileList, uiModel.selectedList)
                    requestAd(uiModel.fileList)
                }
            }
            if (apkSize == 0) {
                if (baseActivity != null && rootView != null) {
                    FileEmptyController.showDefault(fileEmptyController, baseActivity!!, rootView!!, null, 0, 12, null)
                }
                // The empty text is set after showDefault, and bringToFront keeps the recycler
                // view above the empty view in drawing order.
                fileEmptyController.setEmptyTextId(R.string.empty_file)
                getRecyclerView()?.bringToFront()
            } else {
                fileEmptyController.hideEmpty()
            }
            tabListener?.also { listener ->
                listener.updateScanModeState(false, apkSize == 0)
                listener.refreshScanModeItemIcon(false)
            }
            // The list wraps its content when the count is 0 and fills its parent otherwise.
            getRecyclerView()?.layoutParams?.height =
                if (apkSize == 0) ViewGroup.LayoutParams.WRAP_CONTENT else ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * Ad entries are not counted: a list of 12 wrappers holding 2 ads shows 10.
     */
    private fun updateApkCount(list: List<MediaFileWrapper>) {
        (baseActivity as ApkActivity).showApkCount(
            list.size - AdManager.Defaults.countAds(list as ArrayList<MediaFileWrapper>)
        )
    }

    /**
     * The view model is updated first, and the grid changes only when a toolbar is set. The first
     * call applies the span directly; later calls block touch, stop any fling and change the span
     * inside a layout animation that scrolls back to the top.
     */
    private fun refreshScanMode(scanMode: Int) {
        viewModel?.updateScanMode(scanMode)
        if (toolbar != null) {
            if (consumePendingScroll()) {
                updateGridSpan(scanMode)
            } else {
                getRecyclerView()?.also {
                    it.mTouchable = false
                    it.stopScroll()
                }
                // Change the span count mid-animation, then re-enable touch once it ends
                scrollHelper?.startLayoutAnimation(object : OnConfirmCallback {
                    override fun onConfirm() {
                        (getRecyclerView()?.layoutManager as? GridLayoutManager)?.scrollToPosition(0)
                        updateGridSpan(scanMode)
                    }
                }, object : OnCancelCallback {
                    override fun onCancel() {
                        // Touch is restored here, in the cancel callback, not in onConfirm.
                        getRecyclerView()?.mTouchable = true
                    }
                })
            }
        }
    }

    /**
     * Keyed by the tab position so each tab's instance in this fragment's store is distinct; the
     * file-operate controller is built here with the same view model so operations report back to
     * it.
     */
    override fun createViewModel(): ApkViewModel {
        val vm = ViewModelProvider(this).get(tabPosition.toString(), ApkViewModel::class.java)
        fileOperateController = NormalFileOperateController(lifecycle, 16, vm).apply {
            addListener(FileOperateListener(vm, false))
        }
        return vm
    }

    /**
     * Forwards the permission or path result to the controller, then returns the list to mode 1.
     */
    fun fromSelectPathResult(code: Int, path: String?) {
        activity?.also {
            fileOperateController?.onPermissionResult(it, code, path)
        }
        viewModel?.setSelectionMode(1)
    }

    /**
     * Acts only when the view model's state is initialized and this fragment's tab is the
     * activity's current tab; otherwise it just marks the toolbar tag. In mode 2 it disables
     * view-pager input, pads the list above the navigation tool view and shows navigation with its
     * items disabled; leaving mode 2 restores the fixed bottom margin and hides navigation.
     */
    fun observeSelectMode() {
        viewModel?.modeState!!.modeLiveData.observe(this) { listMode ->
            val inScope = viewModel!!.modeState.initState && isCurrentTab()
            if (inScope) {
                FileLogger.debugWithTag(TAG, "startListSelectModeObserver: mListModel=$listMode")
                val inSelectMode = listMode == 2
                adapter?.setChoiceMode(inSelectMode)
                if (inSelectMode) {
                    (activity as? ApkActivity)?.disableViewPagerInput()
                }
                getRecyclerView()?.also { rv ->
                    val final = if (inSelectMode) {
                        val toolbarTool = baseActivity?.findViewById<View>(R.id.navigation_tool)
                        ViewUtils.INSTANCE.getBottomPadding(rv, toolbarTool)
                    } else {
                        AppContext.appContext.resources.getDimensionPixelSize(R.dimen.ftp_text_margin_bottom)
                    }
                    rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, final)
                }
                if (baseActivity is NavigationInterface) {
                    val nav = baseActivity as NavigationInterface
                    if (inSelectMode) {
                        nav.showNavigation()
                        nav.setNavigateItemAble(false, false)
                    } else {
                        nav.hideNavigation()
                    }
                }
                toolbar?.also {
                    // The tag is absent on the first pass and true afterwards, and
                    // changeActionModeAnim receives that as its third argument before the tag is
                    // set.
                    changeActionModeAnim(
                        it,
                        Runnable { animateSelectMode(inSelectMode) },
                        it.getTag(R.id.toolbar_animation_id) == true
                    )
                    it.setTag(R.id.toolbar_animation_id, true)
                }
            } else {
                toolbar?.setTag(R.id.toolbar_animation_id, true)
            }
        }
    }

    /**
     * On entering selection, it passes the tab listener the layoutId, the selected list's size (0
     * with no state), the selectable items and the select-all callback. On leaving, it reports
     * whether layoutId is 0 and resets the icon.
     */
    private fun animateSelectMode(selectionMode: Boolean) {
        if (selectionMode) {
            tabListener?.also { listener ->
                val vm = viewModel!!
                val selectedCount = vm.layoutId
                val state = vm.listLiveData.value
                val totalCount = state?.selectedList?.size ?: 0
                val allItems = vm.getSelectItems2()
                listener.refreshScanModeItems(true, selectedCount, totalCount, allItems, vm::clickToolbarSelectAll)
            }
        } else {
            tabListener?.also { listener ->
                val vm = viewModel!!
                listener.updateScanModeState(true, vm.layoutId == 0)
                listener.refreshScanModeItemIcon(false)
            }
        }
    }

    /**
     * Returns false when there is no view model, and otherwise whatever exitSelectMode reports.
     */
    override fun onCleared(): Boolean {
        return viewModel?.exitSelectMode() ?: false
    }

    /**
     * Reacts only to display changes. It re-spans the grid when the shared scan mode is 2 (a
     * missing value counts as 1), reshows the empty view, closes the sort popup and cancels the
     * running file task.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            val mode = apkViewModel?.getScanModeState()?.value ?: 1
            if (mode == 2) {
                updateGridSpan(mode)
            }
            if (baseActivity != null) {
                fileEmptyController.showEmpty()
            }
            sortPopupController.dismiss()
            fileOperateController?.cancelCurrentTask()
        }
    }

    /**
     * Adds the toolbar's measured height, the activity's header height, the tab layout height when
     * showTabLayout is true, and the sort padding: for example 150 + 40 + 90 + 20 = 300, or 210
     * without tabs.
     */
    private fun getRecyclerViewTopPadding(showTabLayout: Boolean): Int {
        val findMoreViewHeight = (baseActivity as ApkActivity).getHeaderHeight()
        FileLogger.infoWithTag(TAG, "getRecyclerViewTopPadding findMoreViewHeight:$findMoreViewHeight")
        val resources = AppContext.appContext.resources
        return (toolbar?.measuredHeight ?: 0) +
            (if (showTabLayout) {
                findMoreViewHeight + resources.getDimensionPixelSize(R.dimen.tablayout_small_layout_height)
            } else {
                findMoreViewHeight
            }) +
            resources.getDimensionPixelSize(R.dimen.sort_list_padding_top)
    }

    /**
     * Item touches are handled only in mode 1 and when not clicked too fast; an unknown selection
     * key is ignored. Every path returns true, so the event counts as consumed.
     */
    override fun onItemEvent(item: ItemDetailsLookup.ItemDetails<Int?>, e: MotionEvent): Boolean {
        viewModel?.listLiveData?.value?.let { uiState ->
            if (uiState.stateModel.modeLiveData.value == 1 && !CommonUtils.isClickTooFastFor(101)) {
                val wrapper = uiState.keyMap[item.selectionKey]
                FileLogger.debugWithTag(TAG, "onItemClick baseFile=$wrapper")
                if (wrapper == null) {
                    return true
                }
                activity?.also {
                    fileOperateController?.onFileTouch(it, wrapper, e)
                }
            }
        }
        return true
    }

    /**
     * Returns false for too-fast clicks or when there is no activity; otherwise it returns true
     * only when the controller handles the item.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (CommonUtils.isClickTooFastFor(101)) return false
        activity?.also {
            return fileOperateController?.onMenuItemSelected(it, item, false) == true
        }
        return false
    }

    private fun isCurrentTab(): Boolean {
        return (baseActivity as? ApkActivity)?.getCurrentTabIndex() == tabPosition
    }

    // View types that take a full row in the grid
    private fun isSelectableMode(viewType: Int?): Boolean {
        return viewType == 101 || viewType == 103 || viewType == 105
    }

    /**
     * Returns false for a null item, a too-fast click or an unknown id, and true for each id
     * handled below.
     */
    fun onMenuItemSelected(item: MenuItem?): Boolean {
        if (item == null || CommonUtils.isClickTooFastFor(101)) {
            return false
        }
        when (item.itemId) {
            android.R.id.home -> {
                // Home first leaves selection mode; only outside mode 2 does it finish the
                // activity.
                if (viewModel?.modeState?.modeLiveData?.value == 2) {
                    viewModel?.setSelectionMode(1)
                } else {
                    baseActivity?.finish()
                }
            }
            R.id.actionbar_search -> GlobalSearchManager.INSTANCE.startGlobalSearch(activity, 16, null)
            R.id.actionbar_edit -> viewModel?.setSelectionMode(2)
            R.id.navigation_sort -> {
                baseActivity?.also { act ->
                    StatisticsUtils.onCommon(act, "sequence_action")
                    // The list is reloaded only when the popup's callback reports true.
                    sortPopupController.showSortPopup(act, tempSortType, R.id.actionbar_search, 16) { flag ->
                        if (flag) {
                            viewModel?.sortReload()
                        }
                    }
                }
            }
            R.id.actionbar_scan_mode -> apkViewModel?.toggleApkSwitch(baseActivity)
            R.id.action_setting -> SettingBridge.INSTANCE.startSettingActivity(activity)
            else -> return false
        }
        return true
    }

    /**
     * The span comes from the scan mode and is written to the layout manager and the decoration
     * together so spacing matches. The adapter's layout type is then switched and fully rebound,
     * and the collector is refreshed only when an adapter exists.
     */
    private fun updateGridSpan(scanMode: Int) {
        val span = GridSizer.Companion.computeSpanCount(activity, scanMode, 5, 0)
        val lm = getRecyclerView()?.layoutManager as? GridLayoutManager
        lm?.setSpanCount(span)
        mItemDecoration.setSpanCount(span)
        adapter?.also {
            it.setLayoutType(scanMode)
            it.notifyDataSetChanged()
            (activity as ApkActivity).dataCollector?.refreshByScanModeChanged()
        }
    }

    /**
     * Runs inside a toolbar post so the toolbar's measured height is available; with no toolbar
     * set nothing happens. A zero bottom padding is replaced by the fixed margin, and any other
     * bottom padding is kept.
     */
    private fun updatePadding(showTabLayout: Boolean) {
        getRecyclerView()?.also { rv ->
            toolbar?.post {
                if (isAdded) {
                    val bottom = if (rv.paddingBottom == 0) {
                        AppContext.appContext.resources.getDimensionPixelSize(R.dimen.ftp_text_margin_bottom)
                    } else {
                        rv.paddingBottom
                    }
                    rv.setPadding(rv.paddingLeft, getRecyclerViewTopPadding(showTabLayout), rv.paddingRight, bottom)
                }
            }
        }
    }

    fun setTabListener(tabListener: ScanModeView<MediaFileWrapper>) {
        this.tabListener = tabListener
    }

    fun setToolbar(toolbar: COUIToolbar?, title: String) {
        this.toolbar = toolbar
    }

    private var tabListener: ScanModeView<MediaFileWrapper>? = null
    /**
     * Starts true, so only the first scan-mode refresh after creation skips the animated switch.
     */
    private var scrollPending: Boolean = true
    /**
     * Read once at construction; when the preference is missing the layout mode defaults to true.
     */
    private var lastLayoutMode: Boolean =
        PreferencesUtils.getBoolean(key = "last_installed_apps_PERMISSION", defaultValue = true)

    /**
     * Returns the flag and clears it, so it yields true at most once.
     */
    fun consumePendingScroll(): Boolean {
        val pending = scrollPending
        scrollPending = false
        return pending
    }

    /**
     * Returns early without an activity or arguments. uri and the adapter are set only when both
     * the URI and the SQL strings are present, so without them the list stays without data. The
     * adapter's boolean is true only for tab 0, and stable ids let the list match items across
     * full rebinds.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val act = activity ?: return
        baseActivity = activity as BaseVMActivity
        val args = arguments ?: return
        val uriString = args.getString(ARG_URI)
        sqlQuery = args.getString(ARG_SQL)
        tempSortType = args.getInt(ARG_SORT_TYPE, -1)
        needFilter = args.getBoolean(ARG_CLEAN_MODE)
        tabPosition = args.getInt(ARG_FILE_TYPE)

        if (uriString == null || sqlQuery == null) return
        uri = Uri.parse(uriString)
        adapter = CategoryApkAdapter(act, tabPosition == 0, lifecycle).apply {
            setHasStableIds(true)
        }
    }
}
