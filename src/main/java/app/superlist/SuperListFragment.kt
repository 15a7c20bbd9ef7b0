/*
 * Shows one tab's file list in a grid RecyclerView. The list switches between a normal browsing
 * mode and a selection mode, and the grid layout follows a scan mode shared across the activity.
 * onAttach reads the tab arguments and builds the adapter. createViewModel builds a view model
 * keyed by tab and a file-operation controller. initData sets up the grid, and initObservers
 * starts loading. initListeners gets the activity-scoped ScanModeManager and posts
 * observeScanMode, which registers every observer: selection mode, list state, scroll requests,
 * scan mode and loading. The toolbar and tab listener are injected through setters, and several
 * paths do nothing until the toolbar is set.
 */
package app.superlist

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.controller.SortPopupController
import navigation.NavigationInterface
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileManagerRecyclerView
import com.velvatra.fileoperate.NormalFileOperateController
import com.velvatra.superapp.ui.superapp.SuperAppActivity
import com.velvatra.superapp.ui.superapp.SuperListAdapter
import com.google.android.material.appbar.AppBarLayout
import albumgrid.GridSizer
import operate.FileOperateListener
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import app.files.sort.SortPreferences
import app.resources.AppContext
import app.selection.ItemDetailsLookup
import app.superapp.res.LayoutIds
import app.resources5.ResourceIds
import app.resources5.StringResources
import app.resources5.ViewIds
import app.media2.OnCancelCallback
import app.media2.OnConfirmCallback
import androidx.recyclerview.widget.DefaultItemAnimator
import app.selection2.BaseFileBean
import app.selection2.RecyclerSelectionFragment
import app.selection2.BaseListState
import app.media2.RecyclerLayoutAnimator
import app.ui.base.GenericMotionBlocker
import app.ui.base.ReadyChecker
import app.ui.base.ScanModeView
import config.ConfigItem
import app.util2.FileLogger
import app.util2.StatisticsUtils
import app.util2.ViewUtils
import ui.loader.LoaderController
import java.util.ArrayList

/**
 * The class also serves as the bottom-navigation listener, so menu picks from the navigation bar
 * go to the same operate controller as toolbar actions.
 */
class SuperListFragment : RecyclerSelectionFragment<SuperListViewModel>(), ReadyChecker, COUINavigationView.OnNavigationItemSelectedListener {

    /**
     * Created in onAttach with stable ids. It stays null when the fragment attaches without an
     * activity or without arguments.
     */
    private var adapter: SuperListAdapter? = null
    /**
     * Assigned only in initData, so span changes and scroll requests do nothing before then.
     */
    private var layoutManager: GridLayoutManager? = null
    private var operateController: NormalFileOperateController? = null
    private var toolbar: COUIToolbar? = null
    private var packageName: String? = null
    private var scrollHelper: RecyclerLayoutAnimator? = null
    private var rootView: ViewGroup? = null
    /**
     * Handed to initLoad and later replaced by updatePaths, which also reapplies the filter.
     */
    private var paths: Array<String>? = null
    private var superDirDepth = 0
    /**
     * Used in several roles: the view model key, an adapter argument, an input to span
     * computation, and the id compared in isCurrentTab.
     */
    private var tabPosition = 0
    private val emptyController by lazy { FileEmptyController(lifecycle) }
    private val sortPopupController by lazy { SortPopupController(lifecycle) }
    /**
     * Lazily built on first access in initData, after onAttach has set tabPosition, so the
     * decoration captures the real tab.
     */
    private val itemDecoration by lazy { GridSizer.Companion.createDecoration(4, tabPosition, null) }
    /**
     * Consumed by isBlocked, so only the first scan-mode change applies spans without the layout
     * animation.
     */
    private var pendingFlag = true
    /**
     * Holds -1 when the argument is absent, and is handed unchanged to the sort popup.
     */
    private var tempSortType = -1
    private var tabListener: ScanModeView<BaseFileBean>? = null
    /**
     * Obtained from an activity-scoped provider, so every fragment of the same activity sees the
     * same scan-mode state.
     */
    private var scanModeModel: ScanModeManager? = null

    override val layoutId: Int
        get() = LayoutIds.super_app_list_fragment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val act = activity ?: return
        baseActivity = activity as BaseVMActivity
        // Without arguments, the tab fields keep their defaults (0 or null) and no adapter is
        // created.
        val args = arguments ?: return
        tabPosition = args.getInt("TAB_POSITION")
        packageName = args.getString("P_PACKAGE")
        paths = args.getStringArray("super_list_path")
        superDirDepth = args.getInt("SUPER_DIR_DEPTH")
        tempSortType = args.getInt("TEMP_SORT_TYPE", -1)
        // Stable ids are switched on here, before initData attaches the adapter to the
        // RecyclerView.
        adapter = SuperListAdapter(act, tabPosition, this@SuperListFragment.lifecycle).apply { setHasStableIds(true) }
    }

    override fun initView(view: View) {
        rootView = view.findViewById(ViewIds.root_view)
        setRecyclerView(view.findViewById(ViewIds.recycler_view))
        recyclerView?.setOnGenericMotionListener(GenericMotionBlocker())
        // Wraps the RecyclerView that setRecyclerView just installed. onScanModeChanged uses it to
        // animate layout changes.
        scrollHelper = RecyclerLayoutAnimator(recyclerView!!)
    }

    override fun initData(bundle: Bundle?) {
        // Tells the view model which tab it serves before any loading starts.
        viewModel?.category = tabPosition
        recyclerView?.apply {
            addItemDecoration(itemDecoration)
            // If scanModeModel isn't assigned yet, the initial span count falls back to
            // DEFAULT_SCAN_MODE, which is 1.
            this@SuperListFragment.layoutManager = GridLayoutManager(
                this@SuperListFragment.context,
                GridSizer.Companion.computeSpanCount(activity, scanModeModel?.getModeState()?.value ?: DEFAULT_SCAN_MODE, 4, tabPosition)
            )
            isNestedScrollingEnabled = true
            clipToPadding = false
            // The qualified name separates the fragment's field from RecyclerView.layoutManager
            // inside this apply block.
            layoutManager = this@SuperListFragment.layoutManager!!
            val animator = DefaultItemAnimator()
            itemAnimator = animator
            // All durations are zeroed and change animations are off, so the delayed
            // notifyDataSetChanged in setSpanCount redraws items instantly.
            animator.addDuration = 0
            animator.changeDuration = 0
            animator.moveDuration = 0
            animator.removeDuration = 0
            animator.supportsChangeAnimations = false
            // The qualified name picks the fragment's adapter, and the assignment is skipped if
            // onAttach never built one.
            this@SuperListFragment.adapter?.let { adapter = it }
            // Runs later on the toolbar's message queue so the app bar height can be read. Nothing
            // runs if the toolbar is still null.
            toolbar?.post { updateRecyclerPadding(this) }
            setLoadStateForScroll(this@SuperListFragment)
        }
    }

    override fun initListeners() {
        baseActivity?.let {
            scanModeModel = ViewModelProvider(it).get(ScanModeManager::class.java)
        }
        // Posted so observers register after the view is set up. observeScanMode then re-checks
        // isAdded and the view model.
        recyclerView?.post { observeScanMode() }
    }

    override fun createViewModel(): SuperListViewModel {
        // The tab-position key gives each tab its own view model inside this fragment's store.
        val vm = ViewModelProvider(this).get(tabPosition.toString(), SuperListViewModel::class.java)
        val category = SortPreferences.getSortOrder(AppContext.appContext, "particular_category")
        val controller = NormalFileOperateController(lifecycle, 512, vm, category)
        // The listener links operation results back to the same view model the fragment observes.
        controller.addListener(FileOperateListener(vm, false))
        operateController = controller
        return vm
    }

    override fun initObservers(mLoaderController: LoaderController) {
        viewModel?.initLoad(mLoaderController, tabPosition, paths, superDirDepth)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Rapid repeat taps are rejected with false.
        if (CommonUtils.isClickTooFastFor(101)) return false
        // Returns false when there is no activity or controller.
        return activity?.let { operateController?.onMenuItemSelected(it, item, false) } ?: false
    }

    /**
     * Back presses go to the view model, which reports whether it consumed them.
     */
    override fun onCleared(): Boolean = viewModel?.handleBackPressed() ?: false

    /**
     * Every path returns true, so the touch is always consumed. Only in normal mode and past the
     * debounce is the file looked up by selection key and handed to the controller. A missing key
     * just consumes the event.
     */
    override fun onItemEvent(item: ItemDetailsLookup.ItemDetails<Int?>, e: MotionEvent): Boolean {
        viewModel?.listLiveData?.value?.let { uiModel ->
            if (uiModel.stateModel.modeLiveData.value == NORMAL_MODE && !CommonUtils.isClickTooFastFor(101)) {
                val baseFile = uiModel.keyMap[item.selectionKey]
                FileLogger.debugWithTag(TAG, "onItemClick baseFile=$baseFile")
                if (baseFile == null) return true
                activity?.let {
                    operateController?.onFileTouch(it, baseFile, e)
                }
            }
        }
        return true
    }

    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        // Only display changes matter here. Span count is recomputed only while the scan mode is
        // 2. The empty view is reshown, the sort popup is closed and the running operation is
        // cancelled.
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            val scanMode = scanModeModel?.getModeState()?.value ?: DEFAULT_SCAN_MODE
            if (scanMode == 2) setSpanCount(scanMode)
            if (baseActivity != null) {
                emptyController.showEmpty()
            }
            sortPopupController.dismiss()
            operateController?.cancelCurrentTask()
        }
    }

    /**
     * Returns early once the fragment is detached. Top padding becomes the app bar height. Bottom
     * padding keeps any nonzero value, and a value of 0 is replaced by the margin dimension.
     */
    private fun updateRecyclerPadding(recyclerView: FileManagerRecyclerView) {
        if (!isAdded) {
            return
        }
        val bottomPadding =
            if (recyclerView.paddingBottom == 0) {
                AppContext.appContext.resources.getDimensionPixelSize(ResourceIds.ftp_text_margin_bottom)
            } else {
                recyclerView.paddingBottom
            }
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            ViewUtils.INSTANCE.getAppBarHeightWithPadding((toolbar?.parent as? AppBarLayout)),
            recyclerView.paddingRight,
            bottomPadding
        )
    }

    /**
     * Needs an added fragment and a view model. It is reached once through the post in
     * initListeners.
     */
    private fun observeScanMode() {
        if (!isAdded || viewModel == null) return
        viewModel!!.selectionState.modeLiveData.observe(
            this@SuperListFragment,
            object : Observer<Int> {
                override fun onChanged(scanMode: Int?) {
                    // Reacts only when the selection state is initialised and this tab is the
                    // current one in SuperAppActivity. Other tabs only mark the toolbar tag.
                    val isAction: Boolean = viewModel!!.selectionState.initState && isCurrentTab()
                    if (isAction) {
                        FileLogger.debugWithTag(TAG, "mListModel=$scanMode")
                        // Entering selection mode shows the navigation bar, switches the adapter
                        // to choice mode, stops paging, pads the bottom for the navigation view
                        // and animates the toolbar before refreshing the selection items.
                        if (scanMode == SELECTION_MODE) {
                            if (baseActivity is NavigationInterface) {
                                (baseActivity as NavigationInterface).showNavigation()
                            }
                            adapter?.setChoiceMode(true)
                            (activity as? SuperAppActivity)?.disablePaging()
                            recyclerView?.let { rv ->
                                val bottomNav = baseActivity?.findViewById<View>(ViewIds.navigation_tool)
                                rv.setPadding(
                                    rv.paddingLeft, rv.paddingTop, rv.paddingRight,
                                    ViewUtils.INSTANCE.getBottomPadding(rv, bottomNav)
                                )
                            }
                            toolbar?.let {
                                changeActionModeAnim(
                                    it, Runnable { refreshSelectItems() }, true
                                )
                                // Marks that a toolbar transition has run, so later exits from
                                // selection mode animate.
                                it.setTag(ViewIds.toolbar_animation_id, true)
                            }
                        } else {
                            adapter?.setChoiceMode(false)
                            (recyclerView)?.let { rv ->
                                rv.setPadding(
                                    rv.paddingLeft,
                                    rv.paddingTop,
                                    rv.paddingRight,
                                    AppContext.appContext.resources.getDimensionPixelSize(ResourceIds.ftp_text_margin_bottom)
                                )
                            }
                            (toolbar)?.let {
                                // Animates only when the tag was already true. Before any tag is
                                // set, the switch back is applied without animation.
                                changeActionModeAnim(
                                    it, Runnable { refreshScanModeState() }, it.getTag(
                                        ViewIds.toolbar_animation_id
                                    ) == true
                                )
                                it.setTag(ViewIds.toolbar_animation_id, true)
                            }
                            if (baseActivity is NavigationInterface) {
                                (baseActivity as NavigationInterface).hideNavigation()
                            }
                        }
                    } else {
                        // Non-current tabs still set the tag, so their next real mode change
                        // animates.
                        toolbar?.setTag(ViewIds.toolbar_animation_id, true)
                    }
                }
            })
        viewModel!!.listLiveData.observe(
            this@SuperListFragment,
            object : Observer<BaseListState<BaseFileBean>?> {
                override fun onChanged(value: BaseListState<BaseFileBean>?) {
                    // Assumes the list state is never null.
                    updateUiState(value!!)
                }
            })
        // These observers register only after the mode and list observers above.
        observeScrollPosition()
        observeScanModeLive()
        setupLoadingController()
    }

    /**
     * Reports the selected count (0 when there is no list state) and passes the view model's
     * updateSelection as the callback.
     */
    private fun refreshSelectItems() {
        tabListener?.let {
            it.refreshScanModeItems(
                true,
                viewModel!!.layoutId,
                viewModel!!.listLiveData.value?.selectedList?.size ?: 0,
                viewModel!!.selectItems2,
                viewModel!!::updateSelection
            )
        }
    }

    private fun refreshScanModeState() {
        val scanModeView = tabListener ?: return
        // A null list counts as no data, the same as an empty one.
        val isNoData: Boolean = viewModel?.listLiveData?.value?.fileList.isNullOrEmpty()
        scanModeView.updateScanModeState(true, isNoData)
        scanModeView.refreshScanModeItemIcon(false)
    }

    /**
     * Outside selection mode this updates the empty view, the scan-mode state and the adapter data
     * with the search key. In selection mode it only refreshes the selection items and the data.
     */
    private fun updateUiState(uiModel: BaseListState<BaseFileBean>) {
        FileLogger.debugWithTag(
            TAG, "SuperListUiModel mUiState =" + uiModel.fileList.size + "," + uiModel.selectedList
                .size + "," + uiModel.searchKey
        )
        if (uiModel.stateModel.modeLiveData.value != SELECTION_MODE) {
            val isNoData: Boolean = uiModel.fileList.isEmpty()
            if (isNoData) {
                if (baseActivity != null && rootView != null) {
                    FileEmptyController.showDefault(emptyController, baseActivity!!, rootView!!, null, 0, 12, null)
                }
                // The empty text is set on every empty update, after the default empty view is
                // shown.
                emptyController.setEmptyTextId(StringResources.empty_file)
            } else {
                emptyController.hideEmpty()
            }
            tabListener?.let {
                it.updateScanModeState(false, isNoData)
                it.refreshScanModeItemIcon(false)
            }
            // Data reaches the adapter only when the list is an ArrayList, because setData takes
            // that type. Other list types leave the adapter unchanged.
            if (uiModel.fileList is ArrayList<*>) {
                adapter?.let {
                    it.onFilterKey(uiModel.searchKey)
                    it.setData(uiModel.fileList as ArrayList<BaseFileBean>, uiModel.selectedList)
                }
            }
            return
        }
        // Selection-item refresh is skipped until a toolbar has been injected.
        if (toolbar != null) {
            tabListener?.let { holder ->
                holder.refreshScanModeItems(
                    false,
                    viewModel!!.layoutId,
                    uiModel.selectedList.size,
                    viewModel!!.selectItems2,
                    viewModel!!::updateSelection
                )
            }
        }
        if (uiModel.fileList is ArrayList<*>) {
            adapter?.setData(uiModel.fileList as ArrayList<BaseFileBean>, uiModel.selectedList)
        }
    }

    /**
     * The lambda hides the empty view and reports whether the view model's layoutId is positive.
     * For example, a layoutId of 0 yields false.
     */
    fun setupLoadingController() {
        activity?.let { act ->
            LoadingController(act, this)
                .observe(viewModel?.modeLiveData, rootView) {
                    emptyController.hideEmpty()
                    (viewModel?.layoutId ?: 0) > 0
                }
        }
    }

    fun observeScanModeLive() {
        scanModeModel?.let { holder ->
            holder.getModeState()?.observe(this, object : Observer<Int> {
                override fun onChanged(scanMode: Int?) {
                    // Assumes the shared scan mode value is never null.
                    onScanModeChanged(scanMode!!)
                }
            })
        }
    }

    fun observeScrollPosition() {
        viewModel?.scrollRequest?.observe(this, object : Observer<Int> {
            override fun onChanged(position: Int?) {
                position?.let {
                    // Scrolls the grid without animation. A null position is ignored.
                    layoutManager?.scrollToPosition(it)
                }
            }
        })
    }

    /**
     * The view model always learns the new mode. Layout work only happens once a toolbar exists.
     * The first call sets spans directly. Later calls freeze touch and scrolling and animate. On
     * confirm, the grid returns to the top and spans are recomputed. Only the cancel callback here
     * sets mTouchable back to true.
     */
    fun onScanModeChanged(scanMode: Int) {
        viewModel?.setViewMode(scanMode)
        if (toolbar != null) {
            if (isBlocked()) {
                setSpanCount(scanMode)
            } else {
                recyclerView?.let { rv ->
                    rv.mTouchable = false
                    rv.stopScroll()
                }
                scrollHelper?.startLayoutAnimation(
                    object : OnConfirmCallback {
                        override fun onConfirm() {
                            layoutManager?.scrollToPosition(0)
                            setSpanCount(scanMode)
                        }
                    },
                    object : OnCancelCallback {
                        override fun onCancel() {
                            recyclerView?.mTouchable = true
                        }
                    })
            }
        }
    }

    /**
     * The argument is a scan mode, not a span count. computeSpanCount turns it into the span count
     * for both the layout manager and the decoration. The adapter is redrawn 100 ms later.
     */
    fun setSpanCount(count: Int) {
        val spanCount = GridSizer.Companion.computeSpanCount(activity, count, 4, tabPosition)
        layoutManager?.spanCount = spanCount
        itemDecoration.setSpanCount(spanCount)
        adapter?.let {
            it.setViewMode(count)
            recyclerView?.postDelayed({ it.notifyDataSetChanged() }, 100)
        }
    }

    fun fromSelectPathResult(requestCode: Int, path: String?) {
        activity?.let {
            // Forwards the chosen path to the controller, then always drops back to normal mode.
            operateController?.onPermissionResult(it, requestCode, path)
        }
        viewModel?.setSelectionMode(NORMAL_MODE)
    }

    fun onToolbarItemSelected(item: MenuItem?): Boolean {
        // A null item or a too-fast click returns false without acting.
        if (item == null || CommonUtils.isClickTooFastFor(101)) return false
        return when (item.itemId) {
            android.R.id.home -> {
                // Home leaves selection mode if active. Otherwise it finishes the activity.
                val isSelectionMode = viewModel?.selectionState?.modeLiveData?.value == SELECTION_MODE
                if (isSelectionMode) {
                    viewModel?.setSelectionMode(NORMAL_MODE)
                } else {
                    baseActivity?.finish()
                }
                true
            }

            ViewIds.actionbar_search -> {
                GlobalSearchManager.INSTANCE.startGlobalSearch(activity, 512, packageName)
                true
            }

            ViewIds.actionbar_edit -> {
                viewModel?.setSelectionMode(SELECTION_MODE)
                true
            }

            ViewIds.navigation_sort -> {
                baseActivity?.let {
                    StatisticsUtils.reportEvent(it, "sequence_action")
                    // Reports the event first. The loader refreshes only when the popup says the
                    // sort changed.
                    sortPopupController.showSortPopup(it, tempSortType, ViewIds.actionbar_search, 512) { changed -> onSortChanged(changed) }
                }
                true
            }

            ViewIds.actionbar_scan_mode -> {
                // Toggles the shared scan mode, which reaches onScanModeChanged through
                // observeScanModeLive.
                scanModeModel?.toggleOtherSwitch(baseActivity); true
            }

            ViewIds.action_setting -> {
                SettingBridge.INSTANCE.startSettingActivity(activity); true
            }

            else -> false
        }
    }

    private fun onSortChanged(sortChanged: Boolean) {
        if (sortChanged) viewModel?.refreshLoader()
    }

    // Returns true only on the first call, then clears the flag.
    private fun isBlocked(): Boolean {
        val wasBlocked = pendingFlag
        pendingFlag = false
        return wasBlocked
    }

    /**
     * Returns false when the host isn't a SuperAppActivity.
     */
    private fun isCurrentTab(): Boolean =
        (baseActivity as? SuperAppActivity)?.getCurrentTabId() == tabPosition

    fun updatePaths(paths: Array<String>?, packageName: String?) {
        this.paths = paths
        this.packageName = packageName
        // The stored paths are reapplied as a filter. packageName is later used for global search.
        viewModel?.applyFilter(this.paths)
    }

    fun setTabListener(tabListener: ScanModeView<BaseFileBean>) {
        this.tabListener = tabListener
    }

    fun setToolbar(toolbar: COUIToolbar?, title: String) {
        // Until this is called with a non-null toolbar, scan-mode layout changes and
        // selection-item refreshes are skipped.
        this.toolbar = toolbar
    }

    companion object {
        private const val TAG = "SuperListFragment"
        /**
         * NORMAL_MODE and SELECTION_MODE are compared with the selection mode LiveData.
         * DEFAULT_SCAN_MODE is the fallback for the separate scan-mode state.
         */
        private const val NORMAL_MODE = 1
        private const val SELECTION_MODE = 2
        private const val DEFAULT_SCAN_MODE = 1
    }
}
