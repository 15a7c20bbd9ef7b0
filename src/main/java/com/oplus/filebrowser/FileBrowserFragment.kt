/*
 * Shows one directory's contents in a RecyclerView, as a list or a grid, with a path bar above it
 * and a toolbar that switches between a normal mode and a selection mode. onAttach reads the path,
 * title and detail flag from the arguments and builds the adapter, and createViewModel builds the
 * view model together with the NormalFileOperateController. initView and initData then wire the
 * views, the grid layout manager and the path bar. initObservers opens the directory, and
 * initListeners posts observeViewModel, which subscribes to the mode, list, position and scan-mode
 * LiveData that drive the toolbar, the padding, the empty page and the span count. Taps on items
 * and menus go either to the view model (navigation, mode changes, sorting, refresh) or to the
 * file-operation controller (opening files, new folders, bottom-navigation actions).
 */
package com.oplus.filebrowser

import android.content.Context
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import animation.FileItemAnimator
import app.resources.AppContext as MyApplication
import app.selection2.BaseFileBean
import app.selection2.RecyclerSelectionFragment
import app.ui.base.ReadyChecker
import app.file.util.containsFlaggedBean
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.controller.SortPopupController
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.BrowserPathBar
import com.velvatra.common.view.FileManagerRecyclerView
import com.velvatra.fileoperate.NormalFileOperateController
import com.google.android.material.appbar.AppBarLayout
import com.oplus.filebrowser.adapter.FileBrowserAdapter
import config.ConfigItem
import app.resources3.FileBrowserViewModel
import filebrowser.R
import albumgrid.GridSizer
import app.media2.DisplayUtil
import app.media2.OnCancelCallback
import app.media2.OnConfirmCallback
import app.media2.RecyclerLayoutAnimator
import ui.loader.LoaderController
import navigation.NavigationInterface
import operate.FileOperateListener
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import app.selection.ItemDetailsLookup
import app.files.sort.SortPreferences
import panel.StatusBarHelper
import app.util2.AnimationHelper
import app.util2.FileLogger
import app.util2.StorageFeature
import app.util2.StatisticsUtils
import app.util2.ViewUtils
import java.io.File

// 文件浏览器主Fragment
// 功能：显示文件列表、处理文件操作、管理工具栏状态

internal class FileBrowserFragment : RecyclerSelectionFragment<FileBrowserViewModel>(), ReadyChecker,
    COUINavigationView.OnNavigationItemSelectedListener {
    
    companion object {
        private const val TAG = "FileBrowserFragment"
    }
    
    // UI控件
    private var toolbar: COUIToolbar? = null
    /**
     * Its height becomes the recycler's top padding in applyRecyclerPadding.
     */
    private var appBarLayout: AppBarLayout? = null
    /**
     * Parent for the empty-page views; setupToolbar gives it a top padding equal to the status bar
     * height.
     */
    private var coordinatorLayout: ViewGroup? = null
    /**
     * Besides showing the path, its bottom edge sets the top margin of the guide page shown for
     * restricted directories.
     */
    private var pathBar: BrowserPathBar? = null
    
    // 滚动管理器
    protected var scrollHelper: RecyclerLayoutAnimator? = null
    
    // 数据
    private var currentPath: String? = null
    /**
     * Starts as the argument title, then follows the focused path-bar segment; normal mode shows
     * it, while selection mode overwrites the toolbar title with the selected count.
     */
    private var title: String? = null
    
    // 适配器
    private var adapter: FileBrowserAdapter? = null
    
    // 布局管理器
    private var layoutManager: GridLayoutManager? = null
    
    /**
     * The durations are set to 100 ms in initData; its skip flags are switched before each data
     * update and each scan-mode change.
     */
    private val itemAnimator by lazy {
        FileItemAnimator()
    }

    /**
     * Lazily bound to the fragment lifecycle; it serves both the default empty page and the guide
     * page.
     */
    private val emptyController by lazy {
        FileEmptyController(lifecycle)
    }

    // 排序控制器
    private val sortPopupController by lazy {
        // Dismissed in onConfigChanged when the display changes, so a popup does not outlive the
        // old layout.
        SortPopupController(lifecycle)
    }
    
    // 文件操作控制器
    private var fileOperateController: NormalFileOperateController? = null
    
    // 是否来自详情页
    private var fromDetail = false

    /**
     * applyListMode keeps its span count equal to the layout manager's, so the spacing matches the
     * number of columns.
     */
    private val itemDecoration by lazy {
        GridSizer.Companion.createDecoration(3, 0, null)
    }

    // 首次收到扫描模式时直接应用，之后切换时带动画
    private var firstLoad = true
    /**
     * Returns the old value and then clears it: the first call gives true and every later call
     * gives false, so only the first scan-mode emission skips the animation.
     */
    private fun consumeFirstLoad(): Boolean = firstLoad.also { firstLoad = false }

    /**
     * When there are no arguments the method returns early, leaving currentPath, title and adapter
     * null, and initObservers then shows the default empty page.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity ?: return
        // Unchecked cast: a host that is not a BaseVMActivity throws ClassCastException here.
        baseActivity = activity as BaseVMActivity
        val args = arguments ?: return

        currentPath = args.getString("CurrentDir")
        title = args.getString("P_TITLE")
        adapter = FileBrowserAdapter(activity, lifecycle)
        // Stable ids let RecyclerView keep the views of the same items across repeated setData
        // calls.
        adapter?.setHasStableIds(true)
        // Copied into viewModel.fromOtherSide in onViewCreated.
        fromDetail = args.getBoolean("fromDetail", false)
    }
    
    /**
     * 创建ViewModel，同时创建文件操作控制器
     */
    override fun createViewModel(): FileBrowserViewModel {
        // Scoped to this fragment, so the same view model survives a configuration change.
        val viewModel = ViewModelProvider(this).get(FileBrowserViewModel::class.java)
        // The sort order stored under the "browser" key is handed to the controller that runs the
        // file operations.
        val sortType = SortPreferences.getCategoryOrder(MyApplication.sAppContext, "browser")
        
        fileOperateController = NormalFileOperateController(
            lifecycle,
            1006,
            viewModel,
            sortType
        )
        // Results of the file operations are reported back to the view model through this
        // listener.
        fileOperateController?.addListener(FileOperateListener(viewModel, false))
        return viewModel
    }
    
    /**
     * Configures the recycler once the views exist and then prepares the path bar.
     */
    override fun initData(savedInstanceState: Bundle?) {
        recyclerView?.let { view ->
            val gridLayoutManager = GridLayoutManager(context, 1)
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val viewType = adapter?.getItemViewType(position)
                    // 这几种条目类型占满整行
                    return if (viewType == 101 || viewType == 103 || viewType == 105) gridLayoutManager.getSpanCount() else 1
                }
            }
            layoutManager = gridLayoutManager
            view.addItemDecoration(itemDecoration)
            view.isNestedScrollingEnabled = true
            view.clipToPadding = false
            // layoutManager was assigned a few lines above, so the non-null assertion holds.
            view.layoutManager = layoutManager!!
            view.itemAnimator = itemAnimator
            // All four animation kinds share 100 ms so that inserts, removals, moves and changes
            // finish together.
            view.itemAnimator?.let {
                it.addDuration = 100L
                it.removeDuration = 100L
                it.moveDuration = 100L
                it.changeDuration = 100L
            }
            adapter?.let { view.adapter = it }
            // Posted so the padding is computed after layout, when the app bar has been measured.
            toolbar?.post { applyRecyclerPadding(view) }
            view.setLoadStateForScroll(this)
        }
        // Runs after the recycler setup; it returns without effect when the path bar or
        // currentPath is missing.
        setupPathBar()
    }
    
    /**
     * recyclerView!! throws if the layout has no recycler_view, because the scroll helper needs
     * the view.
     */
    override fun initView(view: View) {
        coordinatorLayout = view.findViewById(R.id.coordinator_layout)
        appBarLayout = view.findViewById(R.id.appbar_layout)
        pathBar = view.findViewById(R.id.path_bar)
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.recycler_view)
        scrollHelper = RecyclerLayoutAnimator(recyclerView!!)
        // The toolbar shows the title read in onAttach, so onAttach must have run first.
        setupToolbar()
    }
    
    /**
     * Switches directory from outside: the root path is stored in the path info first, then the
     * view model moves to it; the path bar and toolbar are not touched here directly.
     */
    fun setCurrentPath(path: String) {
        currentPath = path
        viewModel?.pathInfo?.updateRootPath(path)
        viewModel?.setCurrentFromOtherSide(path)
    }
    
    /**
     * A null or blank path shows the default empty page and loads nothing; any other path opens
     * that directory through the loader.
     */
    override fun initObservers(loaderController: LoaderController) {
        val path = currentPath
        if (path.isNullOrBlank()) {
            FileLogger.warnWithTag(TAG, "onResumeLoadData mCurrentPath is null or empty")
            if (baseActivity != null && coordinatorLayout != null) {
                FileEmptyController.showDefault(emptyController,
                    baseActivity!!,
                    coordinatorLayout!!, null, 0, 12, null
                )
            }
        } else {
            viewModel?.openDirectory(loaderController, currentPath!!)
        }
    }
    
    override fun initListeners() {
        // Posting defers the LiveData subscriptions until the recycler's queued work has run.
        recyclerView?.post { observeViewModel() }
    }
    
    /**
     * The loading dialog follows modeLiveData; the lambda reads initState and falls back to false
     * when there is no view model.
     */
    private fun initLoadingController() {
        val activity = activity
        if (activity == null) return
        LoadingController(activity, this).observe(viewModel?.modeLiveData, null) {
            viewModel?.stateModel?.initState ?: false
        }
    }

    /**
     * 观察ViewModel数据变化
     */
    private fun observeViewModel() {
        // The post may run after the fragment is detached, so the fragment is checked again here.
        if (!isAdded || viewModel == null) {
            return
        }
        // 1. 监听普通/选择模式切换
        viewModel!!.stateModel.modeLiveData.observe(this) { listModel ->
            if (!viewModel!!.stateModel.initState) {
                // Before initialisation only the tag is set, so the first real normal-mode
                // emission passes true as the animation flag.
                toolbar?.setTag(R.id.toolbar_animation_id, true)
                return@observe
            }
            FileLogger.debugWithTag(TAG, "mListModel=$listModel")
            // Every value other than 2, null included, is treated as normal mode.
            if (listModel != 2) {
                // In normal mode the bottom padding goes back to a fixed dimension, because the
                // bottom navigation is hidden.
                adapter?.setChoiceMode(false)
                recyclerView?.let { view ->
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        MyApplication.sAppContext.resources.getDimensionPixelSize(R.dimen.ftp_text_margin_bottom)
                    )
                }
                // The Runnable swaps the menu and icons inside the mode animation; the third
                // argument is true only when the tag was set by an earlier emission or before
                // initialisation.
                toolbar?.let { tb ->
                    changeActionModeAnim(tb, Runnable {
                        showNormalToolbar(tb)
                        updateScanModeIcon(tb)
                    }, tb.getTag(R.id.toolbar_animation_id) == true)
                    tb.setTag(R.id.toolbar_animation_id, true)
                }
                // Only hosts that implement NavigationInterface get their bottom navigation
                // toggled; it shows only in selection mode.
                if (baseActivity is NavigationInterface) {
                    (baseActivity as NavigationInterface).hideNavigation()
                }
            } else {
                if (baseActivity is NavigationInterface) {
                    (baseActivity as NavigationInterface).showNavigation()
                }
                adapter?.setChoiceMode(true)
                recyclerView?.let { view ->
                    val navigationView = baseActivity?.findViewById<View>(R.id.navigation_tool)
                    // The bottom padding comes from the navigation view, so the last rows can
                    // still be scrolled above it.
                    view.setPadding(
                        view.paddingLeft,
                        view.paddingTop,
                        view.paddingRight,
                        ViewUtils.INSTANCE.getBottomPadding(view, navigationView)
                    )
                }
                toolbar?.let { tb ->
                    changeActionModeAnim(tb, Runnable {
                        showSelectionToolbar(tb)
                        updateSelectAllCheckbox(tb)
                    }, true)
                    // Marks that a mode change has happened, so later normal-mode switches
                    // animate.
                    tb.setTag(R.id.toolbar_animation_id, true)
                }
            }
        }

        // 2. 监听列表数据变化
        observeListData()

        // 3. 监听路径与滚动位置变化
        viewModel!!.positionLiveData.observe(this) { positionModel ->
            if (!viewModel!!.stateModel.initState) {
                // Scroll restores are ignored until the state is initialised.
                return@observe
            }
            if (positionModel != null) {
                pathBar?.let { bar ->
                    if (bar.getCurrentPath() != positionModel.mCurrentPath) {
                        // The path is set only when it differs, so the bar is not rebuilt on every
                        // emission.
                        bar.setCurrentPath(positionModel.mCurrentPath)
                    }
                }
                // Posting delays the scroll until pending layout work, such as a new adapter list,
                // has been applied.
                appBarLayout?.postDelayed({
                    layoutManager?.scrollToPositionWithOffset(positionModel.mPosition, positionModel.mOffset)
                    // Clearing position, offset and needScroll on the stored value means a later
                    // emission of the same object scrolls to the top instead of the old spot.
                    viewModel?.positionLiveData?.value?.mPosition = 0
                    viewModel?.positionLiveData?.value?.mOffset = 0
                    viewModel?.needScroll = false
                }, 0L)
            }
        }

        // 4. 监听扫描模式变化
        observeScanMode()

        // 5. 加载中弹框
        initLoadingController()
    }

    /**
     * 观察列表数据变化
     */
    private fun observeListData() {
        // Each emission picks its branch from the mode stored in the UI model itself.
        viewModel?.listLiveData?.observe(this) { uiModel ->
            FileLogger.debugWithTag(
                TAG,
                "UiModel mUiState =" + uiModel.fileList.size + "," + uiModel.selectedList.size + "," + uiModel.searchKey
            )
            val listModel = uiModel.stateModel.modeLiveData.value
            if (listModel != 2) {
                // An empty page appears only when the activity, the coordinator and the current
                // path are all known.
                if (uiModel.fileList.isEmpty()) {
                    if (baseActivity != null && coordinatorLayout != null) {
                        viewModel?.positionLiveData?.value?.mCurrentPath?.let { path ->
                            // 受限目录显示专用的空页面
                            if (StorageFeature.isAtLeastR() && (FileBrowserViewModel.ANDROID_DATA_PATH.equals(path, true)
                                        || path.startsWith(FileBrowserViewModel.ANDROID_DATA_PATH + File.separator, true)
                                        || FileBrowserViewModel.OBB_PATH.equals(path, true)
                                        || path.startsWith(FileBrowserViewModel.OBB_PATH + File.separator, true))
                            ) {
                                // The guide sits just below the path bar: a bar at y=200 that is
                                // 48 px tall gives a margin of 248; with no bar the margin is 0.
                                val topMargin = pathBar?.let { (it.y + it.measuredHeight).toInt() } ?: 0
                                emptyController.showGuide(baseActivity!!, coordinatorLayout!!, path, topMargin)
                            } else {
                                // The default empty page is shown first and its text is then
                                // replaced with the empty-folder string.
                                FileEmptyController.showDefault(emptyController, baseActivity!!, coordinatorLayout!!, null, 0, 12, null)
                                emptyController.setEmptyTextId(R.string.empty_file)
                            }
                        }
                    }
                } else {
                    // Any non-empty list removes an empty page left from an earlier directory.
                    emptyController.hideEmpty()
                }
                // The icons and items are refreshed on every list emission, because the edit and
                // sort state depend on whether the list has data.
                toolbar?.let {
                    updateScanModeIcon(it)
                    updateToolbarItems(it)
                }
                // Only ArrayList instances reach the adapter; other List types leave the displayed
                // data unchanged.
                if (uiModel.fileList is ArrayList<*>) {
                    adapter?.let { adapter ->
                        adapter.onKeyChanged(uiModel.searchKey)
                        // Add and remove animations run only when needsReload is true: true gives
                        // skip=false, while false or null gives skip=true.
                        itemAnimator.setSkipAddRemoveAnimation(viewModel?.needsReload?.not() ?: true)
                        adapter.setData(uiModel.fileList, uiModel.selectedList, viewModel?.needsReload)
                        // The lifecycle observer is asked to refresh only when the current path
                        // equals the external storage root.
                        val rootPath = Environment.getExternalStorageDirectory().absolutePath
                        if (viewModel?.positionLiveData?.value?.mCurrentPath == rootPath) {
                            (baseActivity as FileBrowserActivity).getLifecycleObserver()?.refreshIfListChanged()
                        }
                    }
                }
            } else {
                // In selection mode only the checkbox, the count title and the navigation state
                // change; the empty page is left as it is.
                toolbar?.let { updateSelectAllCheckbox(it) }
                if (uiModel.fileList is ArrayList<*>) {
                    itemAnimator.setSkipAddRemoveAnimation(viewModel?.needsReload?.not() ?: true)
                    // Selection changes go through the same setData, so the checked state is
                    // redrawn with the same animation rule as normal mode.
                    adapter?.setData(uiModel.fileList, uiModel.selectedList, viewModel?.needsReload)
                    (baseActivity as FileBrowserActivity).getLifecycleObserver()?.refreshIfListChanged()
                }
            }
        }
    }
    
    /**
     * 观察扫描模式变化
     */
    private fun observeScanMode() {
        // The first emission applies the mode at once; later ones stop scrolling and block touches
        // while the layout animation runs, and the icon is set directly on the first load and
        // swapped with animation afterwards.
        viewModel?.scanModeLiveData?.observe(this) { scanMode ->
            toolbar?.let { toolBar ->
                val isFirstLoad = consumeFirstLoad()
                if (isFirstLoad) {
                    applyListMode(scanMode)
                } else {
                    // mTouchable is turned back on by the cancel callback.
                    recyclerView?.let { view ->
                        view.mTouchable = false
                        view.stopScroll()
                    }

                    scrollHelper?.startLayoutAnimation(object : OnConfirmCallback {
                        override fun onConfirm() {
                            // The list goes back to the top before the new span count is applied,
                            // so the reflow starts from position 0.
                            layoutManager?.scrollToPosition(0)
                            applyListMode(scanMode)
                        }
                    }, object : OnCancelCallback {
                        override fun onCancel() {
                            recyclerView?.mTouchable = true
                        }
                    })
                }

                // 更新工具栏图标
                updateScanModeIcon(toolBar, isFirstLoad)
            }
        }
    }
    
    /**
     * 更新工具栏菜单项：有数据时显示编辑按钮并启用排序按钮
     */
    private fun updateToolbarItems(toolbar: COUIToolbar) {
        // Reads the view model's current list, not the emission, so a null state counts as no
        // data.
        val editItem = toolbar.menu?.findItem(R.id.actionbar_edit)
        val sortItem = toolbar.menu?.findItem(R.id.navigation_sort)
        
        val listState = viewModel?.listLiveData?.value
        val hasData = listState?.fileList?.isNotEmpty() == true
        
        if (hasData) {
            editItem?.isVisible = true
            sortItem?.isEnabled = true
        } else {
            editItem?.isVisible = false
            sortItem?.isEnabled = false
        }
    }
    
    /**
     * Back is handled by the view model; false is returned when there is no view model.
     */
    override fun onCleared(): Boolean {
        return viewModel?.handleBack() ?: false
    }
    
    /**
     * A width change can change the column count, so the current scan mode (1 when unset) is
     * applied again, the empty view is shown again and the sort popup is closed.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            val scanMode = viewModel?.scanModeLiveData?.value ?: 1
            applyListMode(scanMode)
            
            if (baseActivity != null) {
                emptyController.showEmpty()
            }
            
            sortPopupController.dismiss()
        }
    }

    /**
     * The scan-mode icon is set as soon as the menu exists, before any list emission.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.file_browser_menu, menu)
        toolbar?.let { updateScanModeIcon(it) }
    }

    /**
     * Returns false when clicks come too fast or there is no activity; otherwise the controller's
     * result decides whether the item was handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return if (CommonUtils.isClickTooFastFor(101)) {
            false
        } else {
            val activity = getActivity()
            activity?.let { fileOperateController?.onMenuItemSelected(it, item, true) } ?: false
        }
    }

    /**
     * Runs after super, so the view model exists; a null path is stored as an empty string.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel?.fromOtherSide = fromDetail
        viewModel?.currentPath = currentPath ?: ""
    }

    /**
     * 列表条目点击：目录则进入，文件则交给文件操作控制器打开
     */
    override fun onItemEvent(
        details: ItemDetailsLookup.ItemDetails<Int>,
        e: MotionEvent
    ): Boolean {
        // Every exit returns true, so the touch is consumed even when nothing happens.
        val currentState = viewModel?.listLiveData?.value ?: return true
        val listModel = currentState.stateModel.modeLiveData.value
        // Items open only when the mode is 1; any other mode, null included, ignores the tap here.
        if (listModel != 1) {
            return true
        }
        if (CommonUtils.isClickTooFastFor(101)) {
            return true
        }
        // The selection key is looked up in keyMap; an unknown key is consumed without action.
        val baseFile = currentState.keyMap[details.selectionKey]
        FileLogger.debugWithTag(TAG, "onItemClick baseFile=$baseFile")
        baseFile ?: return true

        // Before entering a folder, the first visible row and its offset below the top padding are
        // saved: row 12 at top 180 with padding 150 gives offset 30, the same pair
        // scrollToPositionWithOffset takes.
        if (baseFile.isDirectory) {
            recyclerView?.let { view ->
                val paddingTop = view.paddingTop
                val manager = layoutManager
                val position = manager?.findFirstVisibleItemPosition() ?: 0
                // If the row view is not found, top falls back to paddingTop, giving an offset of
                // 0.
                val top = layoutManager?.findViewByPosition(position)?.top ?: paddingTop
                viewModel?.onDirClick(
                    baseActivity,
                    baseFile,
                    position,
                    top - paddingTop
                )
            }
        } else {
            activity?.let {
                // Opening a file is left to the controller, which also receives the touch event.
                fileOperateController?.onFileTouch(it, baseFile, e)
            }
        }
        return true
    }
    
    /**
     * 设置路径栏：只有设置了 currentPath 后才显示路径条
     */
    private fun setupPathBar() {
        // Without a path bar or a path the bar stays unconfigured and the title is never driven by
        // it.
        val bar = pathBar ?: return
        if (TextUtils.isEmpty(currentPath)) {
            return
        }
        // The path info is updated before it is handed to the bar, so the bar reads the new root.
        viewModel?.updatePathInfo(currentPath!!)
        bar.setPathHelper(viewModel?.pathInfo)
        // Tapping a segment passes only its index to the view model.
        bar.setOnPathSelectedListener(object : BrowserPathBar.OnPathSelectedListener { override fun onPathSelected(position: Int, path: String?) {
            viewModel?.clickPathBar(position)
        } }).setOnPathChangedListener(object : BrowserPathBar.OnPathChangedListener { override fun onPathChanged(currentFocusText: String) {
            // 路径变化时更新标题
            title = currentFocusText
            // The title change animates only during a reload; otherwise the text is set directly.
            if (viewModel?.needsReload == true) {
                AnimationHelper.animateTitleChange(toolbar, title)
            } else {
                toolbar?.title = title
            }
        } }).showRootPath(currentPath!!)
        // The root is shown first and then the same path is made current, so both start at the
        // opened directory.
        bar.setCurrentPath(currentPath!!)
    }
    
    override val layoutId: Int
        get() = R.layout.filebrowser_fragment
    
    /**
     * 设置Toolbar
     */
    private fun setupToolbar() {
        // The title may still be null here when onAttach found no arguments.
        toolbar?.let { tb ->
            tb.title = title
            tb.titleMarginStart = 0
            tb.setIsTitleCenterStyle(false)
            tb.inflateMenu(R.menu.file_browser_menu)
        }
        
        // 顶部留出状态栏高度
        coordinatorLayout?.let { coord ->
            coord.setPadding(
                coord.paddingLeft,
                StatusBarHelper.getStatusBarHeight(baseActivity),
                coord.paddingRight,
                coord.paddingBottom
            )
        }
        
        // Installing the toolbar as the support action bar turns the home button into
        // android.R.id.home, which onMenuItemSelected handles.
        baseActivity?.let { activity ->
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(R.drawable.coui_back_arrow)
            }
        }
    }
    
    /**
     * 显示普通模式Toolbar
     */
    private fun showNormalToolbar(toolbar: COUIToolbar) {
        // 显示返回按钮
        baseActivity?.let { activity ->
            activity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(R.drawable.coui_back_arrow)
            }
        }
        
        // inflateMenu adds to the existing menu, so clearing it first prevents duplicate items
        // after each mode switch.
        toolbar.menu?.clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.title = title
        toolbar.inflateMenu(R.menu.file_browser_menu)

        // 更新菜单项（编辑和排序）
        updateToolbarItems(toolbar)
    }
    
    /**
     * 显示选择模式Toolbar
     */
    private fun showSelectionToolbar(toolbar: COUIToolbar) {
        // 显示取消按钮
        baseActivity?.let { activity ->
            activity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                // The cancel icon keeps the home id; onMenuItemSelected turns a home tap in mode 2
                // back into mode 1.
                actionBar.setHomeAsUpIndicator(R.drawable.coui_menu_ic_cancel)
            }
        }
        
        toolbar.menu?.clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.inflateMenu(R.menu.file_list_selected_mode_menu)

        // The select-all checkbox is an action view, so its clicks are wired here and not through
        // onMenuItemSelected.
        val selectAllMenuItem = toolbar.menu?.findItem(R.id.action_select_all)
        (selectAllMenuItem?.actionView as? CheckBox)?.let {
            // Only the left padding changes, to 9 dp converted to pixels for the current density.
            it.setPadding(DisplayUtil.dpToPx(MyApplication.sAppContext, 9), it.paddingTop, it.paddingRight, it.paddingBottom)
            it.setOnClickListener { v -> onSelectAllClick(v) }
        }
    }

    /**
     * Skipped when the fragment is no longer added, since the post can run late; a bottom padding
     * of 0 is replaced with the fixed dimension, and any other value is kept.
     */
    private fun applyRecyclerPadding(recyclerView: FileManagerRecyclerView) {
        if (isAdded()) {
            val paddingBottom = if (recyclerView.getPaddingBottom() == 0)
                    MyApplication.sAppContext.resources.getDimensionPixelSize(R.dimen.ftp_text_margin_bottom) else
                    recyclerView.getPaddingBottom()

            recyclerView.setPadding(
                recyclerView.getPaddingLeft(),
                ViewUtils.INSTANCE.getAppBarHeightWithPadding(appBarLayout),
                recyclerView.getPaddingRight(),
                paddingBottom
            )
        }
    }

    /**
     * Sets the columns for a scan mode and rebinds every item; the decoration gets the same span
     * count so the spacing stays consistent.
     */
    private fun applyListMode(scanMode: Int) {
        val context = getActivity()
        val spanCount = GridSizer.Companion.computeSpanCount(context, scanMode, 3, 0)
        
        layoutManager?.setSpanCount(spanCount)
        itemDecoration.setSpanCount(spanCount)
        
        adapter?.let { adapter ->
            adapter.selectionMode = scanMode
            itemAnimator.setSkipChangeAnimation(true)
            // notifyDataSetChanged rebinds all items, so change animations are switched off first
            // to avoid flicker.
            adapter.notifyDataSetChanged()

            // 仅在存储根目录时通知广告刷新
            val path = Environment.getExternalStorageDirectory().absolutePath
            // The lifecycle observer is notified only when the current path is the external
            // storage root; here a host of another type is skipped by the safe cast.
            viewModel?.positionLiveData
                ?.value
                ?.mCurrentPath
                ?.takeIf { it == path }
                ?.let {
                    (baseActivity as? FileBrowserActivity)?.getLifecycleObserver()?.refreshByScanModeChanged()
                }
        }
    }
    
    /**
     * 更新扫描模式图标
     */
    private fun updateScanModeIcon(toolbar: COUIToolbar, forceInvalidate: Boolean = true) {
        val scanItem = toolbar.menu?.findItem(R.id.actionbar_scan_mode)
        if (scanItem != null) {
            // True only when the stored scan mode is 1: then the grid title and icon are shown,
            // and any other value, null included, shows the list ones.
            val scanMode = viewModel?.scanModeLiveData?.value == 1
            
            val titleId = if (scanMode) {
                R.string.btn_change_grid_mode
            } else {
                R.string.btn_change_list_mode
            }
            val iconId = if (scanMode) {
                R.drawable.color_tool_menu_ic_mode_grid
            } else {
                R.drawable.color_tool_menu_ic_mode_list
            }
            val title = MyApplication.sAppContext.getString(titleId)
            scanItem.contentDescription = title
            // The default true sets the icon directly; observeScanMode passes isFirstLoad, so only
            // later switches animate the swap.
            if(forceInvalidate) {
                scanItem.setIcon(iconId)
            } else {
                AnimationHelper.swapMenuIcon(scanItem, iconId)
            }
        }
    }
    
    /**
     * 更新全选CheckBox状态、选择模式标题及底部导航可用状态
     */
    private fun updateSelectAllCheckbox(toolbar: COUIToolbar) {
        // Nothing on the checkbox or title changes when the selection menu is not inflated, but
        // the navigation state below is still updated.
        val selectAllMenuItem = toolbar.menu?.findItem(R.id.action_select_all)
        val selectAllCheckBox = selectAllMenuItem?.actionView as? CheckBox
        if (selectAllCheckBox != null) {
            val selectedCount = viewModel?.listLiveData?.value?.selectedList?.size ?: 0
            val realFileCount: Int? = viewModel?.getLayoutId()
            // The box is checked when the count returned by getLayoutId() equals the selected list
            // size.
            selectAllCheckBox.isChecked = realFileCount == viewModel?.listLiveData?.value?.selectedList?.size
            // The title is a plural with the count, such as 3 selected items; 0 gives the no-items
            // string.
            val subTitle = if (selectedCount > 0) {
                MyApplication.sAppContext.resources.getQuantityString(
                    R.plurals.mark_selected_items_new,
                    selectedCount,
                    selectedCount
                )
            } else {
                MyApplication.sAppContext.resources.getString(R.string.mark_selected_no_items)
            }
            toolbar.title = subTitle
        }
        // Bottom actions are enabled only when something is selected; the second flag comes from
        // containsFlaggedBean on selectItems2.
        if (baseActivity is NavigationInterface) {
            val hasSelected = viewModel?.listLiveData?.value?.selectedList?.isNotEmpty() ?: false
            (baseActivity as NavigationInterface).setNavigateItemAble(
                hasSelected,
                containsFlaggedBean(viewModel?.selectItems2)
            )
        }
    }

    private fun onSelectAllClick(view: View) {
        viewModel?.toggleSelectAll()
    }

    /**
     * 选择路径返回后执行对应操作，并退出选择模式、重新加载
     */
    fun fromSelectPathResult(requestCode: Int, path: String?) {
        // The controller finishes the pending operation first; only then does the view model leave
        // selection mode and reload the list.
        activity?.let {
            fileOperateController?.onPermissionResult(it, requestCode, path)
        }
        viewModel?.setSelectionMode(1)
        viewModel?.refreshList()
    }

    /**
     * Returns false for null items, clicks that come too fast and unknown ids, and true for
     * handled ids even when the action was ignored.
     */
    fun onMenuItemSelected(item: MenuItem?): Boolean {
        if (item == null || CommonUtils.isClickTooFastFor(101)) {
            return false
        }
        when (item.itemId) {
            android.R.id.home -> {
                // 选择模式下返回普通模式，否则退出页面
                if (viewModel?.stateModel?.modeLiveData?.value == 2) {
                    viewModel?.setSelectionMode(1)
                } else {
                    baseActivity?.onBackPressed()
                }
            }
            R.id.actionbar_search -> GlobalSearchManager.INSTANCE.startGlobalSearch(baseActivity, 0, null)
            R.id.actionbar_edit -> {
                // A value of 0, named STATE_START in the log, only logs, so editing cannot start
                // while that state lasts.
                if (viewModel?.modeLiveData?.value == 0) {
                    FileLogger.debugWithTag(TAG, "onMenuItemSelected actionbar_edit mFileLoadState = STATE_START")
                } else {
                    StatisticsUtils.onCommon(activity, "file_browser_edit")
                    viewModel?.setSelectionMode(2)
                }
            }
            R.id.navigation_sort -> {
                if (viewModel?.modeLiveData?.value == 0) {
                    FileLogger.debugWithTag(TAG, "onMenuItemSelected navigation_sort mFileLoadState = STATE_START")
                } else {
                    baseActivity?.let { activity ->
                        StatisticsUtils.onCommon(activity, "sequence_action")
                        // The list reloads only when the popup reports that the sort changed.
                        sortPopupController.showSortPopup(activity, 0, R.id.actionbar_search, 0) { changed ->
                            if (changed) {
                                viewModel?.refreshList()
                            }
                        }
                    }
                }
            }
            R.id.navigation_new_folder -> {
                // A new folder needs a known current path; without one the tap does nothing but
                // still returns true.
                viewModel?.positionLiveData?.value?.mCurrentPath?.let { path ->
                    StatisticsUtils.onCommon(activity, "file_browser_new_folder")
                    activity?.let {
                        fileOperateController?.onSelectPath(it, path)
                    }
                }
            }
            // The switch needs the activity; the resulting scan mode reaches observeScanMode.
            R.id.actionbar_scan_mode -> baseActivity?.let { viewModel?.switchScanMode(it) }
            R.id.action_setting -> {
                StatisticsUtils.onCommon(activity, "file_browser_setting")
                SettingBridge.INSTANCE.startSettingActivity(activity)
            }
            else -> return false
        }
        // Every id matched above counts as handled.
        return true
    }
}
