/*
 * Shows one tab's archive files in a grid and handles selection, sorting, view-mode switching and
 * file operations for that tab. The tab key read in onAttach names the view model instance and is
 * passed to it. initView, initData and initListeners then wire up the RecyclerView, the adapter
 * and the LiveData observers in that order. The observers react to list state, selection mode,
 * scroll target and a scan-mode value held at activity scope; mode 2 is treated as choice mode.
 * Menu, toolbar and item clicks go to fileOperateController or the view model, and changes come
 * back through LiveData to the adapter and the tab listener.
 */
package app.lannotra

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.lannotra.ui.LannoTraActivity
import com.velvatra.lannotra.ui.CompressAdapter
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.controller.SortPopupController
import navigation.NavigationInterface
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.fileoperate.NormalFileOperateController
import com.google.android.material.appbar.AppBarLayout
import app.res2.DimenIds
import app.dimen.LayoutIds
import app.dimen.StringResIds
import app.dimen.ViewIds
import app.resources.AppContext
import app.selection.ItemDetailsLookup
import app.selection2.BaseListState
import app.selection2.RecyclerSelectionFragment
import app.ui.base.GenericMotionBlocker
import app.ui.base.ReadyChecker
import app.ui.base.ScanModeView
import config.ConfigItem
import app.util2.FileLogger
import app.util2.StatisticsUtils
import app.util2.ViewUtils
import app.media2.OnCancelCallback
import app.media2.OnConfirmCallback
import app.media2.RecyclerLayoutAnimator
import operate.FileOperateListener
import compress.CategoryCompressViewModel
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import albumgrid.GridSizer
import mediafile.MediaFileWrapper
import ui.loader.LoaderController

/**
 * 压缩包列表视图
 */
class CompressFragment : RecyclerSelectionFragment<CompressViewModel>(),
    ReadyChecker, COUINavigationView.OnNavigationItemSelectedListener {
    /**
     * Set from outside through setToolbar. applyScanMode returns early while it is null, and
     * observeSelectMode keeps an animation flag in its tags.
     */
    private var toolbar: COUIToolbar? = null
    private var rootView: ViewGroup? = null
    private var adapter: CompressAdapter? = null
    /**
     * Set through setTabListener. The list and mode observers call it to refresh scan-mode items
     * and icons; those calls are skipped while it is null.
     */
    private var tabListener: ScanModeView<MediaFileWrapper>? = null
    private var scrollHelper: RecyclerLayoutAnimator? = null
    /**
     * Fetched from the activity's ViewModelProvider, so any other component that asks the same
     * activity for this class gets the same instance and the same scan-mode value.
     */
    private var scanModeViewModel: CategoryCompressViewModel? = null
    /**
     * Created inside createViewModel, so it stays null until the view model exists; the menu and
     * item-touch paths return or skip while it is null.
     */
    private var fileOperateController: NormalFileOperateController? = null
    /**
     * Lazy, so it is built on first use. It is shared by observeUiState, showLoading and
     * onConfigChanged, which all show or hide the same empty view.
     */
    private val emptyController by lazy { FileEmptyController(lifecycle) }
    private val sortPopupController by lazy { SortPopupController(lifecycle) }
    /**
     * Starts true so that the first scan-mode value applies its span count directly.
     * consumePendingGridUpdate clears it, and every later value goes through the layout animation
     * instead.
     */
    private var pendingGridUpdate = true

    /**
     * item decoration
     */
    private val itemDecoration by lazy { GridSizer.Companion.createDecoration(6, 0, null) }

    /**
     * Defaults to "all". It is the key of this fragment's view model and the value compared with
     * the host activity's current tab type.
     */
    private var tabPosition: String = "all"

    override val layoutId: Int
        get() = LayoutIds.category_compress_fragment

    /**
     * Builds the adapter before any view exists, because stable IDs have to be set before initData
     * attaches the adapter to the RecyclerView.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val baseActivity = activity ?: return
        // A missing TAB_POSITION key yields "all". Null arguments return before the adapter is
        // created, so the adapter is never attached in that case.
        tabPosition = arguments?.getString("TAB_POSITION", "all") ?: return
        adapter = CompressAdapter(baseActivity, lifecycle).apply {
            setHasStableIds(true)
        }
    }

    /**
     * Starts the grid at one column. applySpanCount later replaces this count with one computed
     * from the scan mode.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val recyclerView = getRecyclerView2() ?: return
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.setNestedScrollingEnabled(true)
        recyclerView.clipToPadding = false
        val layoutManager = GridLayoutManager(context, 1)
        recyclerView.layoutManager = layoutManager
        // Zero durations make the full rebinds from applySpanCount and adapter updates appear at
        // once instead of being animated.
        val animator = recyclerView.itemAnimator
        if (animator != null) {
            animator.setChangeDuration(0L)
            animator.setAddDuration(0L)
            animator.setRemoveDuration(0L)
            animator.setMoveDuration(0L)
        }
        // Turning off change animations stops rebound items from cross-fading when their selection
        // state changes.
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
        adapter?.let { recyclerView.adapter = it }
        // Posted to the toolbar so the app bar can be measured first. The isAdded check drops the
        // work if the fragment was detached before the post ran.
        toolbar?.post(Runnable {
            if (!isAdded) {
                return@Runnable
            }
            // Keeps any bottom padding already set and uses the dimension resource only when the
            // padding is 0. Top padding is the app bar height, so the first row starts below the
            // bar.
            val bottomPadding = if (recyclerView.paddingBottom == 0) AppContext.getAppContext().resources
                .getDimensionPixelSize(DimenIds.ftp_text_margin_bottom) else recyclerView.paddingBottom
            val itemTopMargin = ViewUtils.INSTANCE.getAppBarHeightWithPadding(
                (toolbar?.parent as? AppBarLayout)
            )
            recyclerView.setPadding(recyclerView.paddingLeft, itemTopMargin, recyclerView.paddingRight, bottomPadding)
        })
    }

    override fun initView(view: View) {
        rootView = view.findViewById(ViewIds.root_view)
        setRecyclerView(view.findViewById(ViewIds.recycler_view))
        getRecyclerView2()?.setOnGenericMotionListener(GenericMotionBlocker())
        // The !! relies on setRecyclerView on the line above having found the recycler_view view.
        scrollHelper = RecyclerLayoutAnimator(getRecyclerView2()!!)
    }

    /**
     * Passes the loader controller and the tab key so that the view model loads only this tab's
     * archive type.
     */
    override fun initObservers(controller: LoaderController) {
        val viewModel = getViewModel()
        viewModel?.setCompressType(controller, tabPosition)
    }

    /**
     * scanModeViewModel is assigned before the post, so it is already set when observeScanMode
     * runs inside the posted block.
     */
    override fun initListeners() {
        baseActivity?.let {
            scanModeViewModel = ViewModelProvider(it).get(CategoryCompressViewModel::class.java)
        }
        val recyclerView = getRecyclerView2() ?: return
        // Registering observers inside a post defers them to a later message, and the isAdded
        // check skips all of them if the fragment is detached by then.
        recyclerView.post {
            if (!isAdded) {
                return@post
            }
            observeSelectMode()
            observeUiState()
            observeScrollPosition()
            observeScanMode()
            showLoading()
        }
    }

    /**
     * Gives the view model's resetToNormalMode result, and false when no view model exists.
     */
    override fun onCleared(): Boolean {
        val viewModel = getViewModel()
        if (viewModel != null) {
            return viewModel.resetToNormalMode()
        }
        return false
    }

    /**
     * Every call stores the mode on the view model, even when the toolbar is not set yet and the
     * grid is left untouched.
     */
    private fun applyScanMode(viewMode: Int) {
        getViewModel()?.viewMode = viewMode
        if (toolbar == null) {
            return
        }
        // On the first value the span count is applied at once. Later values freeze touch and
        // scrolling, run the layout animation, and on confirm scroll to the top before applying
        // the new span count.
        if (consumePendingGridUpdate()) {
            applySpanCount(viewMode)
        } else {
            getRecyclerView2()?.apply {
                mTouchable = false
                stopScroll()
            }
            scrollHelper?.startLayoutAnimation(
                OnConfirmCallback {
                    getRecyclerView2()?.run {
                        (layoutManager as? GridLayoutManager)?.let {
                            it.scrollToPosition(0)
                        }
                    }
                    applySpanCount(viewMode)
                },
                OnCancelCallback {
                    // The cancel path gives touch handling back to the RecyclerView.
                    getRecyclerView2()?.mTouchable = true
                }
            )
        }
    }

    /**
     * Keyed by tabPosition, so each tab gets its own instance in this fragment's store. The file
     * controller and its listener are tied to that same instance.
     */
    override fun createViewModel(): CompressViewModel {
        val viewModel = ViewModelProvider(this).get(
            tabPosition,
            CompressViewModel::class.java
        )
        fileOperateController = NormalFileOperateController(lifecycle, 32, viewModel).apply {
            addListener(FileOperateListener(viewModel, false))
        }
        return viewModel
    }

    /**
     * Forwards the permission result only when an activity is attached, but always sets selection
     * mode 1 afterwards.
     */
    fun handleFileOperation(action: Int, source: String) {
        val baseActivity = activity
        if (baseActivity != null) {
            fileOperateController?.onPermissionResult(baseActivity, action, source)
        }
        getViewModel()?.setSelectionMode(1)
    }

    /**
     * Returns false for debounced clicks, when no activity is attached, or when the controller is
     * missing. isSelectOne is true only when exactly one item is selected, and a null selection
     * counts as false.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (CommonUtils.isClickTooFastFor(101)) {
            return false
        }
        val baseActivity = activity ?: return false
        val controller = fileOperateController ?: return false
        val selectedItems = getViewModel()?.getSelectItems2()
        val isSelectOne = selectedItems?.size == 1
        return controller.onMenuItemSelected(baseActivity, item, isSelectOne)
    }

    /**
     * Returns true for every item it handles and false for null items, debounced clicks and
     * unknown IDs.
     */
    fun handleToolbarItemClick(item: MenuItem?): Boolean {
        if (item == null || CommonUtils.isClickTooFastFor(101)) {
            return false
        }
        when (item.itemId) {
            android.R.id.home -> {
                val state = getViewModel()?.compressState
                val mode = state?.modeLiveData?.value
                // From choice mode (2), home returns to mode 1 instead of closing the activity.
                if (mode == 2) {
                    getViewModel()?.setSelectionMode(1)
                } else {
                    baseActivity?.finish()
                }
                return true
            }
            ViewIds.actionbar_search -> {
                GlobalSearchManager.INSTANCE.startGlobalSearch(activity, 32, null)
            }
            ViewIds.actionbar_edit -> {
                getViewModel()?.setSelectionMode(2)
            }
            ViewIds.navigation_sort -> {
                val baseActivity = baseActivity
                if (baseActivity != null) {
                    StatisticsUtils.reportEvent(baseActivity, "sequence_action")
                    // The callback reloads data only when the popup reports that the sort order
                    // changed.
                    sortPopupController.showSortPopup(
                        baseActivity, -1, ViewIds.actionbar_search, 32
                    ) { needReload ->
                        onSortResultOf(needReload)
                    }
                }
            }
            ViewIds.actionbar_scan_mode -> {
                scanModeViewModel?.switchScanMode(baseActivity)
            }
            ViewIds.action_setting -> {
                SettingBridge.INSTANCE.startSettingActivity(activity)
            }
            else -> return false
        }
        return true
    }

    /**
     * Computes the column count from the view mode and gives it to both the layout manager and the
     * decoration so that spacing stays consistent. The adapter then switches its item view type
     * and rebinds everything, because item layouts change.
     */
    private fun applySpanCount(viewMode: Int) {
        val spanCount = GridSizer.Companion.computeSpanCount(activity, viewMode, 6, 0)
        val layoutManager = getRecyclerView2()?.layoutManager as? GridLayoutManager
        layoutManager?.setSpanCount(spanCount)
        itemDecoration.setSpanCount(spanCount)
        adapter?.let { gridAdapter ->
            gridAdapter.setItemViewType(viewMode)
            gridAdapter.notifyDataSetChanged()
        }
    }

    fun setToolbar(toolbar: COUIToolbar?) {
        this.toolbar = toolbar
    }

    fun setTabListener(listener: ScanModeView<MediaFileWrapper>) {
        this.tabListener = listener
    }

    /**
     * Reacts only to display changes. A null scan mode counts as 1, and only mode 2 has its span
     * count recomputed.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            val model = scanModeViewModel
            val data = model?.getScanModeLiveData()
            val mode = data?.value ?: 1
            if (mode == 2) {
                applySpanCount(mode)
            }
            if (baseActivity != null) {
                // Runs only while an activity is attached. After that, any open sort popup is
                // dismissed and the current file task is cancelled.
                this.emptyController.showEmpty()
            }
            sortPopupController.dismiss()
            fileOperateController?.cancelCurrentTask()
        }
    }

    /**
     * Always returns true, so every event is consumed. A file is opened only in mode 1 and only
     * when the click is not debounced.
     */
    override fun onItemEvent(
        details: ItemDetailsLookup.ItemDetails<Int?>,
        e: MotionEvent
    ): Boolean {
        val viewModel = getViewModel()
        val listLiveData = viewModel?.getListLiveData()
        val state = listLiveData?.value
        val mode = state?.stateModel?.modeLiveData?.value
        if (state != null && mode == 1 && !CommonUtils.isClickTooFastFor(101)) {
            // Finds the file by its selection key in keyMap; when no file is found the event is
            // still consumed and nothing happens.
            val baseFile = state.keyMap.get(details.getSelectionKey())
            FileLogger.debugWithTag(
                TAG,
                "onItemClick baseFile=$baseFile"
            )
            if (baseFile == null) {
                return true
            }
            val activity = activity ?: return true
            fileOperateController?.onFileTouch(activity, baseFile, e)
            return true
        }
        return true
    }

    private fun onSortResultOf(isSortChanged: Boolean) {
        if (isSortChanged) {
            getViewModel()?.loadData()
        }
    }

    /**
     * Returns the flag once and clears it, so the first call gives true and every later call gives
     * false.
     */
    private fun consumePendingGridUpdate(): Boolean {
        val requiredApply = pendingGridUpdate
        pendingGridUpdate = false
        return requiredApply
    }

    /**
     * 观察滚动定位
     */
    private fun observeScrollPosition() {
        // The observed value is an adapter position to scroll to; null values are ignored.
        getViewModel()?.selectedIds?.observe(this) { adapterPosition: Int? ->
            if (adapterPosition != null) {
                val grid = (getRecyclerView2()?.layoutManager as? GridLayoutManager)
                grid?.scrollToPosition(adapterPosition)
            }
        }
    }

    /**
     * 观察当前childFragment选择模式
     */
    private fun observeSelectMode() {
        // The !! assumes compressState exists once the view model has been created.
        val state = getViewModel()?.compressState
        val data = state!!.modeLiveData
        data.observe(this) { mListModel: Int? ->
            val viewModel = getViewModel()!!
            if (viewModel.compressState.initState && isCurrentTabActive()) {
                FileLogger.debugWithTag(
                    TAG,
                    "startListSelectModeObserver: mListModel=$mListModel"
                )
                val isChoiceMode = mListModel == 2
                adapter?.setChoiceMode(isChoiceMode)
                if (isChoiceMode) {
                    (activity as? LannoTraActivity)?.lockPagerScroll()
                }
                val recyclerView = getRecyclerView2()
                if (recyclerView != null) {
                    // In choice mode the bottom padding comes from the navigation tool view so
                    // that the last rows stay visible; otherwise the fixed dimension is restored.
                    val bottomPadding = if (isChoiceMode) {
                        ViewUtils.INSTANCE.getBottomPadding(
                            recyclerView,
                            baseActivity?.findViewById<View>(ViewIds.navigation_tool)
                        )
                    } else {
                        AppContext.getAppContext().resources.getDimensionPixelSize(DimenIds.ftp_text_margin_bottom)
                    }
                    recyclerView.setPadding(
                        recyclerView.paddingLeft,
                        recyclerView.paddingTop,
                        recyclerView.paddingRight,
                        bottomPadding
                    )
                }
                val activity = baseActivity
                // Choice mode shows the host's navigation bar with both item flags set to false;
                // leaving choice mode hides the bar.
                if (activity is NavigationInterface) {
                    if (isChoiceMode) {
                        val mainActivity = activity
                        mainActivity.showNavigation()
                        mainActivity.setNavigateItemAble(false, false)
                    } else {
                        activity.hideNavigation()
                    }
                }
                val livedata = toolbar
                if (livedata != null) {
                    // In choice mode this refreshes the listener's items with the selected count
                    // and items. Otherwise it updates the scan-mode state using whether the file
                    // list is empty and refreshes the item icon.
                    val changeActionModeAnimRunnable = Runnable {
                        val tabListener = tabListener
                        if (isChoiceMode) {
                            if (tabListener != null) {
                                val viewModel = getViewModel()
                                val layoutId = viewModel!!.getLayoutId()
                                val listState = viewModel
                                    .getListLiveData()
                                    .value
                                val selectCount = listState?.selectedList?.size ?: 0
                                val selectItems = viewModel.getSelectItems2()
                                tabListener.refreshScanModeItems(
                                    true,
                                    layoutId,
                                    selectCount,
                                    selectItems,
                                    viewModel::syncSelectedSizes
                                )
                            }
                            return@Runnable
                        }
                        tabListener?.updateScanModeState(
                            true,
                            getViewModel()?.getListLiveData()?.value?.fileList
                                .isNullOrEmpty()
                        )
                        tabListener?.refreshScanModeItemIcon(false)
                    }
                    // The flag is true once the tag has already been set to true, and the tag is
                    // set right after, so only the first call on a new toolbar passes false.
                    changeActionModeAnim(
                        livedata,
                        changeActionModeAnimRunnable,
                        livedata.getTag(ViewIds.toolbar_animation_id) == true
                    )
                    livedata.setTag(ViewIds.toolbar_animation_id, true)
                }
            } else {
                toolbar?.setTag(ViewIds.toolbar_animation_id, true)
            }
        }
    }

    /**
     * 观察UI状态
     */
    private fun observeUiState() {
        // The !! assumes a view model exists when this is called from the posted block.
        val viewModel = getViewModel()
        viewModel?.getListLiveData()!!.observe(
            this, { state: BaseListState<MediaFileWrapper> ->
                FileLogger.debugWithTag(
                TAG,
                "startUIDataStateObserver: total=" + state.fileList
                    .size + ",select=" + state.selectedList.size + ", keyword=" + state.searchKey
            )
            val selectionMode = state.stateModel.modeLiveData.value
            // Outside choice mode the empty view and the scan-mode state follow whether the list
            // is empty. In choice mode only the listener's items are refreshed.
            if (selectionMode != 2) {
                val needEmpty = state.fileList.isEmpty()
                if (needEmpty) {
                    val activity = baseActivity
                    if (activity != null && rootView != null) {
                        FileEmptyController.showDefault(emptyController, activity, rootView!!, null, 0, 12, null)
                    }
                    emptyController.setEmptyTextId(StringResIds.empty_file)
                } else {
                    emptyController.hideEmpty()
                }
                tabListener?.updateScanModeState(false, needEmpty)
                tabListener?.refreshScanModeItemIcon(false)
                // The adapter is updated only when fileList is an ArrayList; other list types
                // leave the adapter's current data in place.
                if (state.fileList is ArrayList<*>) {
                    adapter?.updateData(
                        state.fileList as ArrayList<MediaFileWrapper>?,
                        state.selectedList
                    )
                }
            } else {
                val viewModel = getViewModel()
                tabListener?.let {
                    val layoutId = viewModel!!.getLayoutId()
                    val selectCount = state.selectedList.size
                    val selectItems = viewModel.getSelectItems2()
                    it.refreshScanModeItems(
                        false,
                        layoutId,
                        selectCount,
                        selectItems,
                        viewModel::syncSelectedSizes
                    )
                }

                if (state.fileList is ArrayList<*>) {
                    adapter?.updateData(
                        state.fileList as ArrayList<MediaFileWrapper>?,
                        state.selectedList
                    )
                }
            }
        })
    }

    /**
     * 视图模式切换状态观察
     */
    private fun observeScanMode() {
        val model = scanModeViewModel
        // Each scan-mode value, including the first one delivered on registration, goes through
        // applyScanMode.
        model?.getScanModeLiveData()?.observe(this) { viewMode: Int -> applyScanMode(viewMode) }
    }

    /**
     * 观察刷新loading状态
     */
    private fun showLoading() {
        val activity = activity
        if (activity != null) {
            // Ties loading display to the view model's mode LiveData on rootView. The callback
            // hides the empty view and returns whether the view model's layout ID is greater than
            // 0.
            LoadingController(activity, this).apply {
                val viewModel = getViewModel()
                observe(
                    viewModel?.getModeLiveData(),
                    rootView
                ) {
                    emptyController.hideEmpty()
                    (getViewModel()?.getLayoutId() ?: 0) > 0
                }
            }
        }
    }

    /**
     * 是否为当前tab
     */
    private fun isCurrentTabActive(): Boolean {
        val compressActivity = baseActivity as? LannoTraActivity
        // False when the host is not a LannoTraActivity or its current type differs from
        // this tab's position.
        return compressActivity?.getCurrentTabType() == tabPosition
    }

    companion object {
        /**
         * Tag used for the debug log lines in onItemEvent, observeSelectMode and observeUiState.
         */
        private const val TAG = "LannoTraFragment"
    }
}
