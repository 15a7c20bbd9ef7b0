/*
 * Shows one category's audio files in a RecyclerView that switches between a list layout (scan
 * mode 1) and a grid layout (scan mode 2), and between normal mode (1) and selection mode (2).
 * onAttach reads the arguments and builds the adapter, and initObservers passes those values to
 * the view model. initData installs the grid layout manager, and initListeners posts
 * observeViewModel so the observers attach after the recycler view's pending work. The mode
 * LiveData swaps the toolbar menus and the navigation bar, the list LiveData feeds the adapter and
 * the empty view, and the scan-mode LiveData resizes the grid through setGridSpan. firstLoad is
 * shared by onCreateOptionsMenu and applyScanMode, so the first scan mode applied after either
 * point skips the layout animation.
 */
package app.category

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import app.resource.Dimen
import app.resource.DrawableRes
import app.resource.LayoutRes
import app.resource.MenuRes
import app.resource.PluralRes
import app.resource.StringResources
import app.resource.ViewIds
import app.resources.AppContext as MyApplication
import app.selection.ItemDetailsLookup
import app.selection2.RecyclerSelectionFragment
import app.ui.base.ReadyChecker
import app.util2.AnimationHelper
import app.util2.FileLogger
import app.util2.StatisticsUtils
import app.util2.ViewUtils
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import app.media2.DisplayUtil
import app.media2.OnCancelCallback
import app.media2.OnConfirmCallback
import app.media2.RecyclerLayoutAnimator
import app.file.util.containsFlaggedBean
import albumgrid.GridSizer
import ads.AdManager
import mediafile.MediaFileWrapper
import operate.FileOperateListener
import panel.StatusBarHelper
import ui.loader.LoaderController
import config.ConfigItem
import androidx.lifecycle.ViewModelProvider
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
import com.google.android.material.appbar.COUIDividerAppBarLayout
import com.oplus.filemanager.category.audiovideo.adapter.CategoryAudioAdapter
import com.oplus.filemanager.category.audiovideo.ui.CategoryAudioActivity

/**
 * Both the host's navigation item clicks and the RecyclerSelectionFragment item events run through
 * this fragment, and both are passed on to fileOperateController; the view model type is fixed by
 * the type parameter.
 */
class CategoryAudioFragment :
    RecyclerSelectionFragment<CategoryAudioFragmentViewModel>(),
    ReadyChecker,
    COUINavigationView.OnNavigationItemSelectedListener {

    /**
     * Created on first use and bound to the fragment lifecycle; the list observer shows or hides
     * it and onConfigChanged uses it too.
     */
    private val emptyController: FileEmptyController by lazy { FileEmptyController(lifecycle) }
    /**
     * Lazy like emptyController; it is shown from the sort menu item and dismissed on display
     * changes.
     */
    private val sortPopupController: SortPopupController by lazy { SortPopupController(lifecycle) }

    /**
     * Parsed in onAttach from the "URI" argument and handed to viewModel.initialize in
     * initObservers.
     */
    private var uri2: Uri? = null

    /**
     * Read from the "SQL" argument and passed unchanged to the view model.
     */
    private var sqlFilter: String? = null

    /**
     * Stays -1 until onAttach reads "CATEGORY_TYPE". It is used for the span count, the
     * decoration, the operate controller, statistics and search.
     */
    private var categoryType: Int = -1

    /**
     * Defaults to -1 when the "TEMP_SORT_TYPE" argument is absent, and is passed to the sort
     * popup.
     */
    private var tempSortType: Int = -1

    /**
     * Read from "IS_NEED_FILTER" and passed to the view model with the other arguments.
     */
    private var needFilter: Boolean = false

    private var coordinatorLayout: ViewGroup? = null

    private var title: String? = null

    /**
     * Built in initView around the recycler view, and used by applyScanMode to animate switches
     * between later scan modes.
     */
    private var scrollHelper: RecyclerLayoutAnimator? = null

    private var appBarLayout: COUIDividerAppBarLayout? = null

    private var toolbar: COUIToolbar? = null

    /**
     * Created in onAttach only when arguments exist, so every use is null-guarded except in
     * bindSelectionList.
     */
    private var adapter: CategoryAudioAdapter? = null

    /**
     * Assigned in initData. setGridSpan changes its span count, and the scroll-position observer
     * scrolls it.
     */
    private var layoutManager: GridLayoutManager? = null

    private var fileOperateController: NormalFileOperateController? = null

    /**
     * Empty until bindSelectionList obtains it from playbackManager.passThroughName(TAG). While it
     * is empty, syncSelection returns at once.
     */
    private var viewKey: String? = null

    /**
     * Lazy, so categoryType is read on first access in initData, after onAttach has set it.
     * setGridSpan keeps its span count equal to the layout manager's.
     */
    private val itemDecoration by lazy {
        GridSizer.Companion.createDecoration(
            8,
            categoryType, null
        )
    }

    // 首次应用扫描模式时不播放切换动画
    private var firstLoad: Boolean = true

    /**
     * Stores the title only. setupToolbar applies it during initView, and resetNormalToolbarItems
     * applies it again on every return to normal mode.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    override val layoutId: Int get() = LayoutRes.category_audio_fragment

    /**
     * Sets the media type first, then builds the grid from the current scan mode, falling back to
     * 1 (list) when no scan mode has been set yet.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel?.setMediaType(categoryType)
        getRecyclerView2()?.let { recyclerView ->
            recyclerView.addItemDecoration(itemDecoration)
            val scanMode = viewModel?.scanMode?.value ?: 1
            // Uses the same arguments as setGridSpan, so the first layout matches later
            // recalculations for the same mode.
            val spanCount = GridSizer.Companion.computeSpanCount(getActivity(), scanMode, 8, categoryType)
            val gridLayoutManager = GridLayoutManager(context, spanCount)
            // Returns the full span count for rows that must fill the whole width and 1 for the
            // others. With 4 spans, view type 108 gets 4 and an ordinary item gets 1. View type
            // 105 also gets 4, but only while AdManager.Defaults.isAdEnabled() returns true.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = adapter?.getItemViewType(position)
                    // 这些类型的条目占满整行
                    if (AdManager.Defaults.isAdEnabled()) {
                        return if (viewType == 108 || viewType == 105) gridLayoutManager.spanCount else 1
                    }
                    return if (viewType == 108) gridLayoutManager.spanCount else 1
                }
            }
            layoutManager = gridLayoutManager
            recyclerView.isNestedScrollingEnabled = true
            recyclerView.clipToPadding = false
            recyclerView.layoutManager = layoutManager!!
            // All item animation durations are zero and change animations are off, so
            // notifyDataSetChanged in setGridSpan rebinds at once; scan-mode changes are animated
            // by scrollHelper instead.
            recyclerView.itemAnimator?.setChangeDuration(0L)
            recyclerView.itemAnimator?.setAddDuration(0L)
            recyclerView.itemAnimator?.setRemoveDuration(0L)
            recyclerView.itemAnimator?.setMoveDuration(0L)
            (recyclerView.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // If the adapter is null (no arguments), the recycler view gets no adapter here.
            // setGridSpan can attach it later only when the adapter exists.
            adapter?.let { recyclerView.adapter = it }
            // Posting on the toolbar delays the padding until after layout, so
            // getAppBarHeightWithPadding can read the measured app bar. The isAdded check skips
            // the work if the fragment was detached in the meantime.
            toolbar?.post {
                if (isAdded) {
                    // A bottom padding that is already non-zero is kept. Zero is replaced by
                    // ftp_text_margin_bottom so the last row clears the bottom edge.
                    val bottomPadding = if (recyclerView.paddingBottom == 0) {
                        MyApplication.sAppContext.resources.getDimensionPixelSize(Dimen.ftp_text_margin_bottom)
                    } else {
                        recyclerView.paddingBottom
                    }
                    recyclerView.setPadding(
                        recyclerView.paddingLeft,
                        ViewUtils.INSTANCE.getAppBarHeightWithPadding(appBarLayout, 0),
                        recyclerView.paddingRight,
                        bottomPadding
                    )
                    recyclerView.setPadding(
                        recyclerView.paddingLeft,
                        ViewUtils.INSTANCE.getAppBarHeightWithPadding(appBarLayout, 0),
                        recyclerView.paddingRight,
                        bottomPadding
                    )
                    // 重新分发当前扫描模式
                    viewModel?.scanMode?.setValue(viewModel?.scanMode?.value)
                }
            }
        }
    }

    /**
     * The lookups must succeed; in particular the RecyclerView must be registered with
     * setRecyclerView before scrollHelper is built, because getRecyclerView2()!! throws otherwise.
     */
    override fun initView(view: View) {
        coordinatorLayout =
            view.findViewById(ViewIds.coordinator_layout)
        appBarLayout =
            view.findViewById(ViewIds.appbar_layout)
        val recyclerView = view.findViewById<FileManagerRecyclerView>(ViewIds.recycler_view)
        recyclerView.setLoadStateForScroll(this)
        setRecyclerView(recyclerView)
        toolbar = view.findViewById(ViewIds.toolbar)
        scrollHelper = RecyclerLayoutAnimator(getRecyclerView2()!!)
        setupToolbar()
    }

    /**
     * Runs with the values captured in onAttach. If the arguments were missing, the defaults
     * (null, -1, false) go through instead.
     */
    override fun initObservers(loaderController: LoaderController) {
        viewModel?.initialize(loaderController, uri2, sqlFilter, categoryType, needFilter)
    }

    /**
     * Does nothing without a host activity. Otherwise observeViewModel is posted to the recycler
     * view's queue rather than called directly.
     */
    override fun initListeners() {
        if (baseActivity == null) {
            return
        }

        getRecyclerView2()?.post {
            observeViewModel()
        }
    }

    /**
     * The view model is scoped to this fragment. The operate controller is given that view model
     * and a FileOperateListener wrapping it, and is kept for menu, touch and permission handling.
     */
    override fun createViewModel(): CategoryAudioFragmentViewModel {
        val categoryViewModel = ViewModelProvider(this).get(CategoryAudioFragmentViewModel::class.java)
        val controller = NormalFileOperateController(lifecycle, categoryType, categoryViewModel)
        controller.addListener(FileOperateListener(categoryViewModel, false))
        fileOperateController = controller
        return categoryViewModel
    }

    /**
     * Returns whatever exitGridModeIfNeeded reports, and false when there is no view model.
     */
    override fun onCleared(): Boolean {
        return viewModel?.exitGridModeIfNeeded() ?: false
    }

    /**
     * Returns the old value and clears it, so consecutive calls give true, false, false until
     * onCreateOptionsMenu sets firstLoad back to true.
     */
    private fun resetAndReloadFlag(): Boolean {
        val load = firstLoad
        firstLoad = false
        return load
    }

    /**
     * Sets the title and the normal menu, pads the coordinator layout down by the status bar
     * height, and installs the toolbar as the support action bar with a back arrow.
     */
    private fun setupToolbar() {
        toolbar?.apply {
            setTitle(this@CategoryAudioFragment.title)
            titleMarginStart = 0
            setIsTitleCenterStyle(false)
            inflateMenu(MenuRes.category_audio_menu)
        }

        coordinatorLayout?.apply {
            setPadding(
                paddingLeft,
                StatusBarHelper.getStatusBarHeight(baseActivity),
                paddingRight,
                paddingBottom
            )
        }

        baseActivity?.apply {
            setSupportActionBar(this@CategoryAudioFragment.toolbar)
            supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(DrawableRes.coui_back_arrow)
            }
        }
    }

    /**
     * The menu is cleared before inflating so that leaving selection mode does not leave those
     * items or duplicate the normal ones. The edit and sort items are then fitted to the current
     * list.
     */
    private fun resetNormalToolbarItems(toolbar: COUIToolbar) {
        baseActivity?.supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(DrawableRes.coui_back_arrow)
        }

        toolbar.menu.clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.title = title
        toolbar.inflateMenu(MenuRes.category_audio_menu)
        updateToolbarActions(toolbar)
    }

    /**
     * The edit item is shown and the sort item enabled only when the file list is non-empty. A
     * missing view model or list state counts as empty.
     */
    private fun updateToolbarActions(toolbar: COUIToolbar) {
        val editMenuItem: MenuItem? = toolbar.menu.findItem(ViewIds.actionbar_edit)
        val menuItem: MenuItem? = toolbar.menu.findItem(ViewIds.navigation_sort)
        val isAdapterNotEmpty = viewModel?.listLiveData?.value?.fileList?.isNotEmpty() == true
        if (isAdapterNotEmpty) {
            editMenuItem?.setVisible(true)
            menuItem?.setEnabled(true)
        } else {
            editMenuItem?.setVisible(false)
            menuItem?.setEnabled(false)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a BaseVMActivity; otherwise the cast throws.
        baseActivity = activity as BaseVMActivity

        baseActivity?.let { activity ->
            val args = arguments ?: return@let
            val url = args.getString("URI")
            sqlFilter = args.getString("SQL")
            // Bundle.getInt returns 0 when the key is missing, so a missing category type becomes
            // 0, not -1.
            categoryType = args.getInt("CATEGORY_TYPE")
            tempSortType = args.getInt("TEMP_SORT_TYPE", -1)
            needFilter = args.getBoolean("IS_NEED_FILTER")
            uri2 = Uri.parse(url)

            adapter = CategoryAudioAdapter(
                activity,
                categoryType,
                lifecycle
            ).apply {
                // Stable IDs let the RecyclerView match items across the full notifyDataSetChanged
                // calls made by setGridSpan.
                setHasStableIds(true)
            }
        }
    }

    /**
     * Setting firstLoad back to true makes the next applyScanMode regrid without the layout
     * animation. The icon is set directly rather than animated.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.category_audio_menu, menu)
        toolbar?.let { toolbar ->
            firstLoad = true
            updateScanModeIcon(toolbar, true)
        }
    }

    /**
     * Returns false when the click comes too soon after the last one, when there is no activity,
     * or when the controller is null. Otherwise it returns the controller's result.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        if (CommonUtils.isClickTooFastFor(101)) {
            return false
        }

        return getActivity()?.let { activity ->
            fileOperateController?.onMenuItemSelected(activity, menuItem, false)
        } ?: false
    }

    /**
     * 根据扫描模式更新网格列数并刷新列表。
     */
    private fun setGridSpan(scanMode: Int, isInitData: Boolean) {
        val spanCount = GridSizer.Companion.computeSpanCount(
            getActivity(),
            scanMode,
            8,
            categoryType
        )

        // Changes the layout manager and the decoration together so that item spacing matches the
        // new column count.
        layoutManager?.spanCount = spanCount
        itemDecoration.setSpanCount(spanCount)
        adapter?.apply {
            // Setting the adapter again makes the RecyclerView discard its current views. This
            // happens only on an initial switch into list mode.
            if (isInitData && scanMode == 1) {
                getRecyclerView2()?.adapter = this
            }
            // Takes effect only after the full rebind done by notifyDataSetChanged below.
            setLayoutType(scanMode)
            notifyDataSetChanged()
        }

        // Only runs while AdManager.Defaults.isAdEnabled() returns true.
        if (AdManager.Defaults.isAdEnabled()) {
            syncSelection(scanMode)
        }
    }

    /**
     * The host must be a CategoryAudioActivity, or the cast throws. isNewCustom is true only for
     * scan mode 2 together with category type 4. For example, mode 2 with type 4 gives true, and
     * mode 1 with type 4 gives false.
     */
    private fun syncSelection(scanMode: Int) {
        baseActivity?.let { activity ->
            (activity as CategoryAudioActivity).playbackManager?.let { playbackManager ->
                if (viewKey.isNullOrEmpty()) return
                val isNewCustom =
                    scanMode == 2 && categoryType == 4
                playbackManager.logScanModeChange(viewKey!!, isNewCustom)
                playbackManager.refreshByScanModeChanged()
            }
        }
    }

    /**
     * On the first call that has a playbackManager, it fetches viewKey once and gives it to the
     * adapter; later calls reuse it. The adapter must exist here because of adapter!!.
     */
    private fun bindSelectionList(list: ArrayList<MediaFileWrapper>) {
        baseActivity?.let { activity ->
            (activity as CategoryAudioActivity).playbackManager?.let { playbackManager ->
                if (viewKey.isNullOrEmpty()) {
                    val key = playbackManager.passThroughName(TAG)
                    viewKey = key
                    adapter?.setKeyword(key)
                }
                val scanMode = viewModel?.scanMode?.value ?: 1
                val isNewCustom = scanMode == 2 && categoryType == 4
                playbackManager.logSubAdRequest(activity, viewKey!!, adapter!!, list, isNewCustom)
                playbackManager.logCommonAdRequest(activity, adapter!!, list)
            }
        }
    }

    private fun updateScanModeIcon(toolbar: COUIToolbar, isNormal: Boolean = true) {
        // Returns without changes when the loaded menu has no scan-mode item, for example while
        // the selection menu is shown.
        val scanModeItem = toolbar.menu.findItem(ViewIds.actionbar_scan_mode) ?: return

        // The icon and description offer the other mode: in list mode (1) the grid icon and the
        // "change to grid" text appear. In any other mode the list icon and text appear.
        val isListMode = viewModel?.scanMode?.value == 1
        val title =
            if (isListMode) MyApplication.sAppContext.getString(StringResources.btn_change_grid_mode) else MyApplication.sAppContext.getString(
                StringResources.btn_change_list_mode
            )
        val iconRes =
            if (isListMode) DrawableRes.color_tool_menu_ic_mode_grid else DrawableRes.color_tool_menu_ic_mode_list

        scanModeItem.contentDescription = title
        // isNormal sets the icon at once. false lets AnimationHelper.swapMenuIcon change it.
        if (isNormal) {
            scanModeItem.setIcon(iconRes)
        } else {
            AnimationHelper.swapMenuIcon(scanModeItem, iconRes)
        }
    }

    /**
     * The home indicator becomes a cancel icon; onMenuItemClick's home branch then returns to mode
     * 1 instead of finishing the activity.
     */
    private fun enterSelectModeToolbar(toolbar: COUIToolbar) {
        baseActivity?.supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(DrawableRes.coui_menu_ic_cancel)
        }

        // 清除普通模式的菜单，加载全选模式的菜单
        toolbar.menu.clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.inflateMenu(MenuRes.file_list_selected_mode_menu)

        val selectAllCheckBox = toolbar.menu.findItem(ViewIds.action_select_all)?.actionView as? CheckBox
        selectAllCheckBox?.apply {
            // Insets the select-all checkbox by 9 dp and routes its clicks to toggleSelectAll
            // through onSelectAllClick.
            updatePadding(left = DisplayUtil.dpToPx(MyApplication.sAppContext, 9))
            setOnClickListener { view -> onSelectAllClick(view) }
        }
    }

    private fun updateSelectAllState(toolbar: COUIToolbar) {
        val selectAllCheckBox = toolbar.menu.findItem(ViewIds.action_select_all)?.actionView as? CheckBox
        if (selectAllCheckBox != null) {
            val checkedCount = viewModel?.listLiveData?.value?.selectedList?.size ?: 0
            selectAllCheckBox.isChecked = viewModel?.getLayoutId() == viewModel?.listLiveData?.value?.selectedList?.size

            // With 3 selected, the title is the plural string filled with 3. With 0, it falls back
            // to the "no items" string.
            val title = if (checkedCount > 0) {
                MyApplication.sAppContext.resources.getQuantityString(
                    PluralRes.mark_selected_items_new,
                    checkedCount,
                    checkedCount
                )
            } else {
                MyApplication.sAppContext.resources.getString(StringResources.mark_selected_no_items)
            }

            // 设置 Toolbar 标题
            toolbar.title = title
        }

        // The navigation items are enabled only while at least one item is selected. The second
        // flag comes from containsFlaggedBean on the view model's selected items.
        if (baseActivity is NavigationInterface) {
            (baseActivity as NavigationInterface).setNavigateItemAble(
                viewModel?.listLiveData?.value?.selectedList?.let { it.isNotEmpty() } == true,
                containsFlaggedBean(viewModel?.selectItems2)
            )
        }
    }

    private fun onSelectAllClick(view: View) {
        viewModel?.toggleSelectAll()
    }

    /**
     * Reloads only when the popup reports that the sort actually changed.
     */
    private fun onSortCallback(isSortChanged: Boolean) {
        if (isSortChanged) {
            viewModel?.resetAndReload()
        }
    }

    /**
     * Acts only in normal mode (1) and when the click is not too fast. It always returns true,
     * even when the key has no file in keyMap.
     */
    override fun onItemEvent(item: ItemDetailsLookup.ItemDetails<Int>, e: MotionEvent): Boolean {
        viewModel?.listLiveData?.value?.let { state ->
            if (state.stateModel.modeLiveData.value == 1 && !CommonUtils.isClickTooFastFor(101)) {
                StatisticsUtils.reportCategoryClick(baseActivity, categoryType)
                val baseFile = state.keyMap[item.selectionKey]
                FileLogger.debugWithTag(TAG, "onItemClick baseFile=$baseFile")
                if (baseFile == null) {
                    return true
                }
                getActivity()?.let { activity ->
                    fileOperateController?.onFileTouch(activity, baseFile, e)
                }
            }
        }
        return true
    }

    /**
     * Returns false for a null item or a too-fast click. Each handled id returns true and unknown
     * ids return false.
     */
    fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null || CommonUtils.isClickTooFastFor(101)) return false
        
        return when (item.itemId) {
            android.R.id.home -> {
                // In selection mode the home button leaves selection mode. In normal mode it
                // closes the activity.
                val isSelectionMode = viewModel?.getLoadStateHolder()?.modeLiveData?.value == 2
                if (isSelectionMode) {
                    viewModel?.setSelectionMode(1)
                } else {
                    baseActivity?.finish()
                }
                true
            }
            ViewIds.actionbar_search -> {
                GlobalSearchManager.INSTANCE.startGlobalSearch(activity, categoryType, null)
                true
            }
            ViewIds.actionbar_edit -> {
                viewModel?.setSelectionMode(2)
                true
            }
            ViewIds.navigation_sort -> {
                baseActivity?.apply {
                    StatisticsUtils.reportEvent(this, "sequence_action")
                    sortPopupController.showSortPopup(this, tempSortType, ViewIds.actionbar_search, categoryType) { sortChanged ->
                        onSortCallback(sortChanged)
                    }
                }
                true
            }

            ViewIds.actionbar_scan_mode -> {
                // Changing the scan mode in the view model reaches applyScanMode through the
                // observer added in observeScanMode.
                viewModel?.toggleScanMode(baseActivity)
                true
            }

            ViewIds.action_setting -> {
                SettingBridge.INSTANCE.startSettingActivity(activity)
                true
            }

            else -> {
                false
            }
        }
    }

    private fun observeViewModel() {
        // Bails out if the fragment was detached or has no view model before the posted call ran.
        if (!isAdded || viewModel == null) return

        viewModel!!.getLoadStateHolder().modeLiveData.observe(this) { listModel ->
            if (!viewModel!!.getLoadStateHolder().initState) {
                toolbar?.setTag(ViewIds.toolbar_animation_id, true)
                return@observe
            }

            FileLogger.debugWithTag(TAG, "CategoryAudioFragment mListModel=$listModel")
            if (listModel != 2) {
                // 普通模式
                adapter?.setChoiceMode(false)
                // Restores the normal bottom padding that selection mode replaced with the
                // navigation-tool padding.
                getRecyclerView2()?.apply {
                    setPadding(
                        paddingLeft,
                        paddingTop,
                        paddingRight,
                        MyApplication.sAppContext.resources?.getDimensionPixelSize(Dimen.ftp_text_margin_bottom) ?: 0
                    )
                }

                toolbar?.let { toolbar ->
                    val resetNormalMode = java.lang.Runnable {
                        resetNormalToolbarItems(toolbar)
                        updateScanModeIcon(toolbar)
                    }
                    // The first normal-mode pass uses whatever the tag holds. Every pass then sets
                    // it to true for the next change.
                    changeActionModeAnim(
                        toolbar, resetNormalMode, toolbar.getTag(ViewIds.toolbar_animation_id) == true
                    )
                    toolbar.setTag(ViewIds.toolbar_animation_id, true)
                }

                if (baseActivity is NavigationInterface) {
                    (baseActivity as NavigationInterface).showNavigation()
                }
            } else {
                if (baseActivity is NavigationInterface) {
                    (baseActivity as NavigationInterface).hideNavigation()
                }
                // 选择模式
                adapter?.setChoiceMode(true)
                // Pads the list bottom so the last rows can scroll above the navigation_tool view
                // shown in selection mode.
                getRecyclerView2()?.let { recyclerView ->
                    recyclerView.setPadding(
                        recyclerView.paddingLeft,
                        recyclerView.paddingTop,
                        recyclerView.paddingRight,
                        ViewUtils.INSTANCE.getBottomPadding(
                            recyclerView,
                            baseActivity?.findViewById(ViewIds.navigation_tool)
                        )
                    )
                }

                toolbar?.let { toolbar ->
                    val enterSelect = java.lang.Runnable {
                        enterSelectModeToolbar(toolbar)
                        updateSelectAllState(toolbar)
                    }
                    changeActionModeAnim(toolbar, enterSelect, true)
                    toolbar.setTag(ViewIds.toolbar_animation_id, true)
                }
            }
        }

        // Each list state either refreshes the selection toolbar and adapter, or, in normal mode,
        // updates the empty view, the toolbar and the adapter.
        viewModel!!.listLiveData.observe(this) { state ->
            FileLogger.debugWithTag(
                TAG,
                "CategoryAudioFragment mUiState =${state.fileList.size},${state.selectedList.size}," +
                        "${state.searchKey},${state.stateModel}"
            )

            val isSelectMode = state.stateModel.modeLiveData.value == 2

            if (isSelectMode) {
                // 选择模式：更新 Toolbar 全选状态
                toolbar?.let { updateSelectAllState(it) }

                // The adapter takes an ArrayList, so a file list of any other List type is not
                // pushed to the adapter.
                if (state.fileList is ArrayList) {
                    adapter?.setData(
                        state.fileList as ArrayList<MediaFileWrapper>,
                        state.selectedList
                    )
                    (baseActivity as? CategoryAudioActivity)?.playbackManager?.refreshIfListChanged()
                }
            } else {
                // An empty list shows the default empty view, but only when both the activity and
                // the coordinator layout are present. The empty text is set either way.
                if (state.fileList.isEmpty()) {
                    if (baseActivity != null && coordinatorLayout != null) {
                        FileEmptyController.showDefault(emptyController, baseActivity!!, coordinatorLayout!!, null, 0, 12, null)
                    }
                    emptyController.setEmptyTextId(StringResources.empty_file)
                } else {
                    emptyController.hideEmpty()
                }

                toolbar?.let { toolbar ->
                    updateScanModeIcon(toolbar)
                    updateToolbarActions(toolbar)
                }

                if (state.fileList is ArrayList) {
                    adapter?.let { adapter ->
                        adapter.setData(
                            state.fileList as ArrayList<MediaFileWrapper>,
                            state.selectedList
                        )
                        // Called after setData so the playbackManager calls receive the same list
                        // the adapter now holds.
                        bindSelectionList(state.fileList as ArrayList<MediaFileWrapper>)
                    }
                }
            }
        }

        // 观察滚动位置
        observeScrollPosition()

        // 观察扫描模式
        observeScanMode()

        // 初始化加载控制器
        initLoadingController()
    }

    /**
     * Scrolls the grid to each posted position. Null values are ignored.
     */
    private fun observeScrollPosition() {
        viewModel?.getScrollToTop()?.observe(this) { position ->
            position?.let { pos ->
                layoutManager?.scrollToPosition(pos)
            }
        }
    }

    private fun observeScanMode() {
        viewModel?.scanMode?.observe(this) { scanMode ->
            applyScanMode(scanMode)
        }
    }

    /**
     * Without a toolbar nothing happens and firstLoad is left unchanged. The first application
     * regrids at once; later ones block touches, stop any fling, and regrid inside the layout
     * animation.
     */
    private fun applyScanMode(mode: Int) {
        toolbar?.let {tb ->
            val isFirst = resetAndReloadFlag()

            if (isFirst) {
                setGridSpan(mode, true)
            } else {
                getRecyclerView2()?.apply {
                    mTouchable = false
                    stopScroll()
                }

                scrollHelper?.let { layoutAnimator ->
                    layoutAnimator.startLayoutAnimation(object : OnConfirmCallback {
                        // Scrolls to the top before regridding so the new layout starts from the
                        // first item.
                        override fun onConfirm() {
                            layoutManager?.scrollToPosition(0)
                            setGridSpan(mode, true)
                        }
                    }, object : OnCancelCallback {
                        // Only cancellation restores touch here.
                        override fun onCancel() {
                            getRecyclerView2()?.mTouchable = true
                        }
                    })
                }
            }

            // The first application sets the icon directly, and later ones animate the swap.
            updateScanModeIcon(tb, isFirst)
        }
    }

    /**
     * The loading controller observes the view model's mode LiveData. The lambda reports true only
     * when getLayoutId() is greater than 0.
     */
    private fun initLoadingController() {
        getActivity()?.let { activity ->
            LoadingController(activity, this).observe(viewModel?.getModeLiveData(), null) {
                (viewModel?.getLayoutId() ?: 0) > 0
            }
        }
    }

    /**
     * Reacts only to display changes. The grid is resized only in scan mode 2, because list mode
     * has no column count to recompute. The sort popup is dismissed and the current file task is
     * cancelled.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            val scanMode = viewModel?.scanMode?.value ?: 1
            if (scanMode == 2) {
                // 网格模式
                setGridSpan(scanMode, false)
            }

            if (baseActivity != null) {
                emptyController.showEmpty()
            }
            sortPopupController.dismiss()
            fileOperateController?.cancelCurrentTask()
        }
    }

    /**
     * Forwards the result to the operate controller, then always returns to normal mode (1).
     */
    fun onPermissionResult(
        requestCode: Int,
        destDirectory: String?
    ) {
        getActivity()?.let { activity ->
            fileOperateController?.onPermissionResult(activity, requestCode, destDirectory)
        }

        viewModel?.setSelectionMode(1)
    }

    companion object {
        /**
         * Used as the log tag and as the name given to playbackManager.passThroughName.
         */
        private const val TAG = "CategoryAudioFragment"
    }

}
