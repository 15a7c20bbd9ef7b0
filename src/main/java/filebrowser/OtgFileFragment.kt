/*
 * Shows the files of one folder as a list or grid with a path bar, a toolbar and a selection mode,
 * and drives it all from a FileBrowserViewModel. The arguments read in onAttach supply the folder,
 * title and adapter, initView and initData build the views, and initListeners posts
 * observeViewModel, which subscribes to the view model's mode, list, position and scan-mode
 * LiveData. Each emission updates the toolbar, padding, empty view and adapter data, and user
 * actions go back to the view model or to the NormalFileOperateController made in createViewModel.
 * The flag menuRefreshPending is shared by onCreateOptionsMenu and handleScanMode and decides
 * whether a scan-mode change is applied at once or after a layout animation.
 */
package filebrowser

import albumgrid.GridSizer
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.activity.ComponentActivity
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import app.files.sort.SortPreferences
import app.media2.DisplayUtil
import app.media2.OnCancelCallback
import app.media2.OnConfirmCallback
import app.media2.RecyclerLayoutAnimator
import app.resources.AppContext as MyApplication
import app.resources3.Dimens
import app.resources3.DrawableIds
import filebrowser.R
import app.resources3.ResourceIds
import app.resources3.StringIds
import operate.FileOperateListener
import app.selection.ItemDetailsLookup
import app.selection2.BaseFileBean
import app.selection2.ItemDecoration
import app.selection2.RecyclerSelectionFragment
import app.ui.base.ReadyChecker
import app.util2.AnimationHelper
import app.util2.FileLogger
import app.util2.StatisticsUtils
import app.util2.ViewUtils
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.controller.SortPopupController
import navigation.NavigationInterface
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.BrowserPathBar
import com.velvatra.common.view.FileManagerRecyclerView
import com.velvatra.fileoperate.NormalFileOperateController
import com.google.android.material.appbar.AppBarLayout
import com.oplus.filebrowser.adapter.FileBrowserAdapter
import panel.StatusBarHelper
import filebrowser2.FileBrowserViewModel
import animation.FileItemAnimator
import app.file.util.containsFlaggedBean
import ui.loader.LoaderController
import config.ConfigItem

class OtgFileFragment : RecyclerSelectionFragment<FileBrowserViewModel>(), ReadyChecker,
    COUINavigationView.OnNavigationItemSelectedListener {
    /**
     * Kept in a field because applyScanMode and updateListUi switch its change and add/remove
     * animations on and off before each data update.
     */
    private val listAnimator: FileItemAnimator by lazy { FileItemAnimator() }
    private val fileEmptyController: FileEmptyController by lazy { FileEmptyController(lifecycle) }
    private val sortPopupController: SortPopupController by lazy { SortPopupController(lifecycle) }
    /**
     * Starts with 3 as its span argument and is updated together with the layout manager in
     * applyScanMode, so spacing always matches the current column count.
     */
    private val itemDecoration: ItemDecoration by lazy { GridSizer.Companion.createDecoration(3, 0, null) }
    /**
     * Comes from the "CurrentDir" argument or from setCurrentPath, and is read by initObservers,
     * onViewCreated and setupPathBar.
     */
    private var currentDir: String? = null
    private var coordinatorLayout: ViewGroup? = null
    private var appBarLayout: AppBarLayout? = null
    private var pathBar: BrowserPathBar? = null
    private var toolbar: COUIToolbar? = null
    private var recyclerHelper: RecyclerLayoutAnimator? = null
    private var layoutManager: GridLayoutManager? = null
    private var adapter: FileBrowserAdapter? = null
    private var loaderController: LoaderController? = null
    private var title: String? = null
    private var initLoad = false
    private var fileOperateController: NormalFileOperateController? = null
    /**
     * Read and cleared by consumeMenuRefresh. While true, the next scan-mode emission is applied
     * without the layout animation.
     */
    private var menuRefreshPending: Boolean = true
    /**
     * Copied into viewModel.fromOtherSide in onViewCreated. That value later picks an animated or
     * a plain title change in setupPathBar.
     */
    private var fromDetail = false

    override val layoutId: Int = R.layout.filebrowser_fragment

    override fun createViewModel(): FileBrowserViewModel {
        // The view model is scoped to this fragment, so the controller made below shares it with
        // the observers registered later.
        val fileBrowserViewModel = ViewModelProvider(this).get(FileBrowserViewModel::class.java)
        // The sort order is read once, from the "browser" category, when the view model is
        // created. The operate controller keeps this value.
        val sortOrder = SortPreferences.getCategoryOrder(MyApplication.sAppContext, "browser")
        val controller = NormalFileOperateController(lifecycle, 1007, fileBrowserViewModel, sortOrder)
        // Registers a FileOperateListener that reports operation results to the same view model.
        // The second argument is false.
        controller.addListener(FileOperateListener(fileBrowserViewModel, false))
        fileOperateController = controller
        return fileBrowserViewModel
    }

    /**
     * Works out the span count from the scan mode and applies it to both the layout manager and
     * the decoration. Then it rebinds every item with change animations turned off.
     */
    private fun applyScanMode(scanMode: Int) {
        // GridSizer picks the column count from the activity and the mode. Types 101 and 103 still
        // span the whole row through the lookup set in initData.
        val spanCount = GridSizer.Companion.computeSpanCount(activity, scanMode, 3, 0)
        layoutManager?.setSpanCount(spanCount)
        itemDecoration.setSpanCount(spanCount)
        val fileBrowserAdapter = adapter
        if (fileBrowserAdapter != null) {
            fileBrowserAdapter.selectionMode = scanMode
            listAnimator.setSkipChangeAnimation(true)
            fileBrowserAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Returns the pending flag and clears it in the same call, so only the first caller after a
     * set sees true.
     */
    private fun consumeMenuRefresh(): Boolean {
        val refreshPending = menuRefreshPending
        menuRefreshPending = false
        return refreshPending
    }

    /**
     * Callback from the sort popup. Nothing reloads unless the popup reports that the order
     * changed.
     */
    private fun reloadOnSortChange(isChanged: Boolean) {
        if (isChanged) {
            viewModel?.reloadCurrent()
        }
    }

    /**
     * Runs from a runnable posted in initListeners, so the fragment may already be detached by
     * then. The isAdded check and the null view-model check stop it from observing in that case.
     */
    private fun observeViewModel() {
        if (!isAdded) return
        val fileBrowserViewModel = viewModel ?: return
        fileBrowserViewModel.stateModel.modeLiveData.observe(this) { listModel ->
            if (!viewModel!!.stateModel.initState) {
                toolbar?.setTag(ResourceIds.toolbar_animation_id, true)
                return@observe
            }
            FileLogger.debugWithTag("OtgFileFragment", "mListModel=$listModel")
            // Any mode other than 2, including null, takes the normal branch. Mode 2 is the branch
            // that turns on choice mode and shows the selection toolbar.
            if (listModel == null || listModel != 2) {
                adapter?.let {
                    it.setChoiceMode(false)
                    it.notifyChoiceModeChangeAnim(false)
                }
                // In normal mode the bottom padding is the fixed ftp_text_margin_bottom dimension,
                // because the navigation bar is hidden below.
                recyclerView?.let { listView ->
                    listView.setPadding(
                        listView.paddingLeft,
                        listView.paddingTop,
                        listView.paddingRight,
                        MyApplication.sAppContext.resources.getDimensionPixelSize(Dimens.ftp_text_margin_bottom)
                    )
                }
                // The third argument is true only if an earlier emission already set the tag. So
                // the very first normal-mode emission, with no tag yet, passes false.
                toolbar?.let { toolbarInstance ->
                    changeActionModeAnim(
                        toolbarInstance,
                        Runnable {
                            // The runnable rebuilds the normal menu and then restores the
                            // scan-mode icon, because resetNormalToolbar clears and re-inflates
                            // the menu.
                            resetNormalToolbar(toolbarInstance)
                            updateScanModeItem(toolbarInstance)
                        },
                        toolbarInstance.getTag(ResourceIds.toolbar_animation_id) == true
                    )
                    toolbarInstance.setTag(ResourceIds.toolbar_animation_id, true)
                }
                val activity = baseActivity
                if (activity is NavigationInterface) {
                    activity.hideNavigation()
                }
            } else {
                val activity = baseActivity
                if (activity is NavigationInterface) {
                    activity.showNavigation()
                }
                adapter?.let {
                    it.setChoiceMode(true)
                    it.notifyChoiceModeChangeAnim(true)
                }
                // In selection mode the bottom padding comes from ViewUtils together with the
                // activity's navigation_tool view, so the last rows can scroll clear of the shown
                // navigation bar.
                recyclerView?.let { listView ->
                    val appCompatActivity: AppCompatActivity? = baseActivity
                    listView.setPadding(
                        listView.paddingLeft,
                        listView.paddingTop,
                        listView.paddingRight,
                        ViewUtils.INSTANCE.getBottomPadding(
                            listView,
                            appCompatActivity?.findViewById<View>(ResourceIds.navigation_tool)
                        )
                    )
                }
                // Selection mode always passes true as the third argument, whatever the tag holds.
                toolbar?.let { toolbarInstance ->
                    changeActionModeAnim(
                        toolbarInstance,
                        Runnable {
                            showSelectionToolbar(toolbarInstance)
                            updateSelectAllState(toolbarInstance)
                        }, true
                    )
                    toolbarInstance.setTag(ResourceIds.toolbar_animation_id, true)
                }
            }
        }
        fileBrowserViewModel.getListLiveData().observe(this) { uiModel ->
            updateListUi(uiModel)
        }
        // Position updates are ignored until the state model is initialised, the same as mode
        // updates.
        fileBrowserViewModel.positionModel.observe(this) { pathTarget ->
            if (!viewModel!!.stateModel.initState) {
                return@observe
            }
            if (pathTarget != null) {
                val bar: BrowserPathBar? = pathBar
                // The path is pushed to the bar only when it differs, so setCurrentPath is not
                // called again with the path the bar already shows.
                if (bar != null && bar.getCurrentPath() != pathTarget.mCurrentPath) {
                    bar.setCurrentPath(pathTarget.mCurrentPath)
                }
                val layout: AppBarLayout? = appBarLayout
                // Posting with a zero delay runs the scroll after the layout that the list update
                // triggers. Otherwise the position could be applied to stale items.
                layout?.postDelayed({ scrollToPathTarget(pathTarget) }, 0L)
            }
        }
        observeScanMode()
        setupLoadingController()
    }

    /**
     * Scrolls so that item mPosition sits mOffset pixels below the list's top padding. This
     * matches how onItemEvent records the offset before entering a folder.
     */
    private fun scrollToPathTarget(pathTarget: FileBrowserViewModel.PositionModel) {
        layoutManager?.scrollToPositionWithOffset(
            pathTarget.mPosition,
            pathTarget.mOffset
        )
        // The position model's current value is changed in place to 0/0, so a later delivery of
        // the same object scrolls to the top and not to the old spot.
        viewModel?.positionModel?.value?.mPosition = 0
        viewModel?.positionModel?.value?.mOffset = 0
        viewModel?.mNeedScroll = false
    }

    @Suppress("UNCHECKED_CAST")
    private fun updateListUi(uiModel: FileBrowserViewModel.FileListState) {
        FileLogger.debugWithTag(
            "OtgFileFragment",
            "SuperListUiModel mUiState =" + uiModel.fileList.size + "," +
                uiModel.selectedList.size + "," + uiModel.searchKey
        )
        val listModel = uiModel.stateModel.modeLiveData.value
        // The mode is read from the state model inside the list state, not from the mode
        // observer's value, so both observers agree on the branch.
        if (listModel == null || listModel != 2) {
            if (uiModel.fileList.isEmpty()) {
                val activity = baseActivity
                val rootView = coordinatorLayout
                if (activity != null && rootView != null) {
                    // showDefault needs both the activity and the coordinator layout. If either is
                    // null, only the empty text id is set.
                    FileEmptyController.showDefault(fileEmptyController, activity, rootView, null, 0, 12, null)
                }
                fileEmptyController.setEmptyTextId(StringIds.empty_file)
            } else {
                fileEmptyController.hideEmpty()
            }
            toolbar?.let {
                updateScanModeItem(it)
                updateMenuItemsVisibility(it)
            }
            // A list that is not an ArrayList is never passed to the adapter. This check is what
            // makes the unchecked cast below safe to run.
            if (uiModel.fileList is ArrayList<*>) {
                val fileBrowserAdapter = adapter
                if (fileBrowserAdapter != null) {
                    fileBrowserAdapter.onKeyChanged(uiModel.searchKey)
                    // The add/remove animation runs only when mNeedReload is true. With no view
                    // model the value falls back to true, so the animation is kept. For example,
                    // mNeedReload false makes the skip flag true.
                    listAnimator.setSkipAddRemoveAnimation(!(viewModel?.mNeedReload ?: true))
                    fileBrowserAdapter.setData(
                        uiModel.fileList as ArrayList<BaseFileBean>,
                        uiModel.selectedList,
                        viewModel?.fromOtherSide
                    )
                }
            }
        } else {
            toolbar?.let { updateSelectAllState(it) }
            if (uiModel.fileList is ArrayList<*>) {
                listAnimator.setSkipAddRemoveAnimation(!(viewModel?.mNeedReload ?: true))
                adapter?.setData(
                    uiModel.fileList as ArrayList<BaseFileBean>,
                    uiModel.selectedList,
                    viewModel?.fromOtherSide
                )
            }
        }
    }

    /**
     * Nothing happens before initView has found the toolbar. Otherwise, the first change after a
     * menu refresh is applied at once, and later changes go through the layout animation.
     */
    private fun handleScanMode(scanMode: Int) {
        val toolbarInstance = toolbar
        if (toolbarInstance != null) {
            val refreshPending = consumeMenuRefresh()
            if (refreshPending) {
                applyScanMode(scanMode)
            } else {
                // Touch is turned off and scrolling stopped so the animation runs on a list that
                // is not moving. Only the cancel callback turns touch back on.
                recyclerView?.let { listView ->
                    listView.mTouchable = false
                    listView.stopScroll()
                }
                recyclerHelper?.startLayoutAnimation(object : OnConfirmCallback {
                    override fun onConfirm() {
                        // On confirm, the list jumps to the first item before the span count
                        // changes, so the new layout starts at the top.
                        layoutManager?.scrollToPosition(0)
                        applyScanMode(scanMode)
                    }
                }, object : OnCancelCallback {
                    override fun onCancel() {
                        recyclerView?.mTouchable = true
                    }
                })
            }
            // A pending refresh means the menu was just inflated, so the icon is set directly.
            // Otherwise AnimationHelper swaps it with an animation.
            updateScanModeItem(toolbarInstance, refreshPending)
        }
    }

    /**
     * Does nothing if the current menu has no scan-mode item, as happens while the selection menu
     * is shown. Mode 1 gets the grid title and icon, and every other value, including null, gets
     * the list ones.
     */
    private fun updateScanModeItem(toolbar: COUIToolbar, skipAnimation: Boolean = true) {
        val scanItem: MenuItem = toolbar.getMenu().findItem(ResourceIds.actionbar_scan_mode) ?: return
        val isGridMode = viewModel?.scanModeData?.value == 1

        val targetTitle: String
        val targetIconId: Int
        if (isGridMode) {
            targetTitle = MyApplication.sAppContext.getString(StringIds.btn_change_grid_mode)
            targetIconId = DrawableIds.color_tool_menu_ic_mode_grid
        } else {
            targetTitle = MyApplication.sAppContext.getString(StringIds.btn_change_list_mode)
            targetIconId = DrawableIds.color_tool_menu_ic_mode_list
        }

        scanItem.setContentDescription(targetTitle)
        if (skipAnimation) {
            scanItem.setIcon(targetIconId)
        } else {
            AnimationHelper.swapMenuIcon(scanItem, targetIconId)
        }
    }

    /**
     * Builds the grid with one span to start with. applyScanMode sets the real count when the scan
     * mode is first observed.
     */
    override fun initData(savedInstanceState: Bundle?) {
        recyclerView?.let { listView ->
            val gridLayoutManager = GridLayoutManager(context, 1)
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val itemViewType = adapter?.getItemViewType(position)
                    // These item types take the whole row
                    return if (itemViewType == 101 || itemViewType == 103) gridLayoutManager.getSpanCount() else 1
                }
            })
            layoutManager = gridLayoutManager
            listView.addItemDecoration(itemDecoration)
            listView.setNestedScrollingEnabled(true)
            // With clipToPadding off, rows can scroll under the app bar that sits in the top
            // padding set by padRecyclerView.
            listView.setClipToPadding(false)
            listView.setLayoutManager(layoutManager!!)
            listView.setItemAnimator(listAnimator)
            // All four item-animator durations are set to 100 ms.
            listView.getItemAnimator()?.let { itemAnimator ->
                itemAnimator.addDuration = 100L
                itemAnimator.removeDuration = 100L
                itemAnimator.moveDuration = 100L
                itemAnimator.changeDuration = 100L
            }
            // Attaches the adapter only if onAttach created one. That needs the fragment to have
            // arguments.
            adapter?.let { fileBrowserAdapter ->
                recyclerView!!.setAdapter(fileBrowserAdapter)
            }
            // Posted on the toolbar so the app bar has been laid out before its height is read for
            // the top padding.
            toolbar?.post {
                padRecyclerView(listView)
            }
            listView.setLoadStateForScroll(this)
        }
        setupPathBar()
    }

    /**
     * Sets the top padding to the app bar height. It keeps any existing bottom padding and only
     * falls back to the ftp_text_margin_bottom dimension when the bottom padding is 0.
     */
    private fun padRecyclerView(listView: FileManagerRecyclerView) {
        if (isAdded) {
            val bottomPadding = if (listView.paddingBottom == 0) {
                MyApplication.sAppContext.resources.getDimensionPixelSize(Dimens.ftp_text_margin_bottom)
            } else {
                listView.paddingBottom
            }
            listView.setPadding(
                listView.paddingLeft,
                ViewUtils.INSTANCE.getAppBarHeightWithPadding(appBarLayout),
                listView.paddingRight,
                bottomPadding
            )
        }
    }

    /**
     * Refreshes the select-all checkbox and the selection title, then enables or disables the
     * activity's navigation items from the current selection.
     */
    private fun updateSelectAllState(toolbar: COUIToolbar) {
        val actionView = toolbar.getMenu().findItem(ResourceIds.action_select_all)?.getActionView()
        val checkBox: CheckBox? = if (actionView is CheckBox) {
            actionView
        } else {
            null
        }
        if (checkBox != null) {
            val selectedSize = viewModel?.getListLiveData()?.value?.selectedList?.size ?: 0

            val total = viewModel?.getLayoutId()
            val count = viewModel?.getListLiveData()?.value?.selectedList?.size

            checkBox.setChecked(total == count)

            // For a count of 3, for example, the plural resource gets 3 both as its quantity and
            // as its format argument. A count of 0 uses the no-items string.
            val titleText: String = if (selectedSize > 0) {
                MyApplication.sAppContext.resources.getQuantityString(
                    R.plurals.mark_selected_items_new, selectedSize, selectedSize
                )
            } else {
                MyApplication.sAppContext.resources.getString(StringIds.mark_selected_no_items)
            }
            toolbar.setTitle(titleText)
        }

        val activity = baseActivity
        if (activity is NavigationInterface) {
            // Navigation items are enabled only when the selected list exists and is not empty.
            // The second argument comes from containsFlaggedBean on selectItems2.
            val hasSelected = viewModel?.getListLiveData()?.value?.selectedList?.isEmpty() == false
            activity.setNavigateItemAble(
                hasSelected,
                containsFlaggedBean(viewModel?.selectItems2)
            )
        }
    }

    /**
     * Must run before initData, because it sets recyclerView, which the animator helper and
     * initData use. setupToolbar needs title and baseActivity, both set in onAttach.
     */
    override fun initView(view: View) {
        coordinatorLayout = view.findViewById(ResourceIds.coordinator_layout)
        appBarLayout = view.findViewById(ResourceIds.appbar_layout)
        pathBar = view.findViewById(ResourceIds.path_bar)
        toolbar = view.findViewById(ResourceIds.toolbar)
        recyclerView = view.findViewById(ResourceIds.recycler_view)
        recyclerHelper = RecyclerLayoutAnimator(recyclerView!!)
        setupToolbar()
    }

    /**
     * Updates the stored directory, the root of the path history and the view model's other-side
     * state, all from the same path.
     */
    fun setCurrentPath(currentPath: String) {
        currentDir = currentPath
        viewModel?.pathHistory?.updateRootPath(currentPath)
        viewModel?.syncFromOtherSide(currentPath)
    }

    /**
     * Opens currentDir through the given loader controller. It does nothing when no directory is
     * set.
     */
    override fun initObservers(loaderController: LoaderController) {
        currentDir?.let {
            viewModel?.openPath(loaderController, it)
        }
    }

    fun setLoaderController(controller: LoaderController?) {
        loaderController = controller
    }

    /**
     * Observation is posted to the recycler view so it starts after the views from initView and
     * initData exist.
     */
    override fun initListeners() {
        recyclerView?.post {
            observeViewModel()
        }
    }

    /**
     * The LoadingController watches the view model's mode LiveData. Its lambda reports initState,
     * and reports false when there is no view model.
     */
    private fun setupLoadingController() {
        val activity = activity
        if (activity != null) {
            val loadingController = LoadingController(activity, this)
            loadingController.observe(viewModel?.getModeLiveData(), null) {
                viewModel?.stateModel?.initState ?: false
            }
        }
    }

    private fun observeScanMode() {
        val fileBrowserViewModel = viewModel ?: return
        // Either a missing view model or missing scan-mode LiveData leaves the scan mode
        // unobserved, and the grid stays at one span.
        val scanModeData = fileBrowserViewModel.scanModeData ?: return
        scanModeData.observe(this) { scanMode ->
            handleScanMode(scanMode)
        }
    }

    /**
     * The edit item is shown and sort is enabled only when the current list has at least one file.
     * A missing list state counts as empty.
     */
    private fun updateMenuItemsVisibility(toolbar: COUIToolbar) {
        val editItem = toolbar.getMenu().findItem(ResourceIds.actionbar_edit)
        val sortItem = toolbar.getMenu().findItem(ResourceIds.navigation_sort)
        val uiState = viewModel?.getListLiveData()?.value
        val hasFiles = uiState?.fileList?.isEmpty() == false
        if (hasFiles) {
            editItem?.setVisible(true)
            sortItem?.setEnabled(true)
        } else {
            editItem?.setVisible(false)
            sortItem?.setEnabled(false)
        }
    }

    /**
     * Hands back navigation to the view model, which returns true if it handled it. It returns
     * false when there is no view model.
     */
    override fun onCleared(): Boolean {
        val fileBrowserViewModel = viewModel
        if (fileBrowserViewModel != null) {
            return fileBrowserViewModel.navigateBack()
        }
        return false
    }

    /**
     * Reacts only to display changes. The span count is recomputed only in scan mode 2, and a
     * missing mode is treated as 1. The empty view is shown again and any sort popup is dismissed.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            val scanMode = viewModel?.scanModeData?.value ?: 1
            if (scanMode == 2) {
                applyScanMode(scanMode)
            }
            if (baseActivity != null) {
                fileEmptyController.showEmpty()
            }
            sortPopupController.dismiss()
        }
    }

    /**
     * Passes the action type and path on to the operate controller's permission handling, then
     * leaves selection mode by setting mode 1 and reloads the data.
     */
    fun onOperationDone(actionType: Int, path: String?) {
        activity?.let { activity ->
            fileOperateController?.onPermissionResult(activity, actionType, path)
        }
        viewModel?.setSelectionMode(1)
        viewModel?.loadData()
    }

    /**
     * Sets baseActivity, which every later baseActivity access relies on. If there are no
     * arguments it returns early, so no directory, title or adapter is set.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val activity = activity ?: return
        baseActivity = activity as BaseVMActivity
        val bundle = arguments ?: return
        currentDir = bundle.getString("CurrentDir")
        title = bundle.getString("P_TITLE")
        initLoad = bundle.getBoolean("P_INIT_LOAD", false)
        val fileBrowserAdapter = FileBrowserAdapter(activity, lifecycle)
        // Stable ids are turned on before the adapter is attached in initData. RecyclerView does
        // not accept this change once observers are registered.
        fileBrowserAdapter.setHasStableIds(true)
        adapter = fileBrowserAdapter
        fromDetail = bundle.getBoolean("fromDetail")
    }

    /**
     * Flags a pending refresh so the next scan-mode emission sets the icon and span count without
     * animation.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.file_browser_menu, menu)
        toolbar?.let { toolbar ->
            menuRefreshPending = true
            updateScanModeItem(toolbar)
        }
    }

    /**
     * Bottom-navigation taps are ignored while CommonUtils reports clicks coming too fast.
     * Otherwise they go to the operate controller with the host activity.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (CommonUtils.isClickTooFastFor(101)) {
            return false
        }
        val activity = activity ?: return false
        return fileOperateController?.onMenuItemSelected(activity, item, true) ?: false
    }

    /**
     * initLoad is cleared before loading, so the first load happens only once. It also needs
     * setLoaderController to have been called before this point.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        viewModel?.fromOtherSide = fromDetail
        viewModel?.currentPath = currentDir ?: ""
        if (initLoad) {
            initLoad = false
            val controller = loaderController
            if (controller != null) {
                initObservers(controller)
            }
        }
    }

    /**
     * Always returns true. Clicks act only in mode 1 and when they are not too fast, and a key
     * with no bean in keyMap is ignored.
     */
    override fun onItemEvent(item: ItemDetailsLookup.ItemDetails<Int>, event: MotionEvent): Boolean {
        val uiModel = viewModel?.getListLiveData()?.value ?: return true
        val listModel = uiModel.stateModel.modeLiveData.value
        if (listModel == 1 && !CommonUtils.isClickTooFastFor(101)) {
            val baseFileBean = uiModel.keyMap.get(item.getSelectionKey())
            FileLogger.debugWithTag("OtgFileFragment", "onItemClick baseFile=$baseFileBean")
            if (baseFileBean == null) {
                return true
            }
            if (baseFileBean.isDirectory) {
                val listView = recyclerView
                if (listView != null) {
                    val paddingTop = listView.paddingTop
                    // Records where the list is before entering a folder. For example, with
                    // paddingTop 200 and the first visible view's top at 150, the offset passed is
                    // -50. If no view is found, the offset falls back to 0.
                    val firstPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                    val firstViewTop = layoutManager?.findViewByPosition(firstPosition)?.top ?: paddingTop
                    viewModel?.onDirClick(baseActivity, baseFileBean, firstPosition, firstViewTop - paddingTop)
                }
            } else {
                activity?.let { activity ->
                    fileOperateController?.onFileTouch(activity, baseFileBean, event)
                }
            }
        }
        return true
    }

    /**
     * Needs both a path bar and a non-empty currentDir. It links the bar to the view model's path
     * history before showing the root path.
     */
    private fun setupPathBar() {
        val safeCurrentDir = currentDir
        val pathBarLocal = pathBar
        if (pathBarLocal == null || TextUtils.isEmpty(safeCurrentDir)) {
            return
        }
        viewModel?.updatePathHistory(safeCurrentDir!!)
        pathBarLocal.setPathHelper(viewModel?.pathHistory)
        pathBarLocal.setOnPathSelectedListener(object : BrowserPathBar.OnPathSelectedListener {
            override fun onPathSelected(index: Int, path: String?) {
                viewModel?.onPathBarClick(index)
            }
        }).setOnPathChangedListener(object : BrowserPathBar.OnPathChangedListener {
            override fun onPathChanged(currentFocusText: String) {
                // The focused path text becomes the title. The title change is animated when the
                // view model says the path came from the other side.
                title = currentFocusText
                if (viewModel?.fromOtherSide == true) {
                    AnimationHelper.animateTitleChange(toolbar, title)
                } else {
                    toolbar?.setTitle(title)
                }
            }
        }).showRootPath(safeCurrentDir!!)
        pathBarLocal.setCurrentPath(safeCurrentDir!!)
    }

    /**
     * Sets the normal title and menu and adds the status-bar height as the coordinator layout's
     * top padding. It then makes the toolbar the activity's action bar with a back arrow.
     */
    private fun setupToolbar() {
        toolbar?.let { toolbarInstance ->
            toolbarInstance.setTitle(title)
            toolbarInstance.setTitleMarginStart(0)
            toolbarInstance.setIsTitleCenterStyle(false)
            toolbarInstance.inflateMenu(R.menu.file_browser_menu)
        }
        coordinatorLayout?.let { layout ->
            layout.setPadding(
                layout.paddingLeft,
                StatusBarHelper.getStatusBarHeight(baseActivity),
                layout.paddingRight,
                layout.paddingBottom
            )
        }
        val activity = baseActivity
        if (activity != null) {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
            }
        }
    }

    /**
     * Clears the menu before inflating the normal one so items from the selection menu do not
     * stay. It then reapplies the edit and sort state for the current list.
     */
    private fun resetNormalToolbar(toolbar: COUIToolbar) {
        val activity = baseActivity
        if (activity != null) {
            activity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
            }
        }
        toolbar.getMenu().clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.setTitle(title)
        toolbar.inflateMenu(R.menu.file_browser_menu)
        updateMenuItemsVisibility(toolbar)
    }

    /**
     * Swaps the home indicator to the cancel icon and inflates the selection menu. The select-all
     * checkbox gets a 9 dp start padding and a click handler that toggles select-all.
     */
    private fun showSelectionToolbar(toolbar: COUIToolbar) {
        val activity = baseActivity
        if (activity != null) {
            activity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(DrawableIds.coui_menu_ic_cancel)
            }
        }
        toolbar.getMenu().clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.inflateMenu(R.menu.file_list_selected_mode_menu)

        val menuItem = toolbar.getMenu().findItem(ResourceIds.action_select_all)
        val view = menuItem?.getActionView()
        val checkBox = if (view is CheckBox) view else null
        if (checkBox != null) {
            checkBox.setPadding(
                DisplayUtil.dpToPx(MyApplication.sAppContext, 9),
                checkBox.paddingTop,
                checkBox.paddingRight,
                checkBox.paddingBottom
            )
            checkBox.setOnClickListener { onSelectAllClicked(it) }
        }
    }

    private fun onSelectAllClicked(view: View) {
        viewModel?.toggleSelectAll()
    }

    /**
     * Returns false for a null item, for clicks that come too fast, and for unknown ids other than
     * the setting item. Every handled item returns true.
     */
    fun handleMenuItem(item: MenuItem?): Boolean {
        if (item == null) {
            return false
        }
        if (CommonUtils.isClickTooFastFor(101)) {
            return false
        }
        val itemId = item.getItemId()
        // In selection mode (2), home only leaves selection by setting mode 1. In any other mode
        // it acts as the activity's back press.
        if (itemId == android.R.id.home) {
            val listModel = viewModel?.stateModel?.modeLiveData?.value
            if (listModel == 2) {
                viewModel?.setSelectionMode(1)
            } else {
                val activity: ComponentActivity? = baseActivity
                activity?.onBackPressed()
            }
        } else if (itemId == ResourceIds.actionbar_search) {
            GlobalSearchManager.INSTANCE.startGlobalSearch(baseActivity, 0, null)
        } else if (itemId == ResourceIds.actionbar_edit) {
            // Edit and sort are ignored while the mode LiveData holds 0. The log text calls this
            // state STATE_START.
            if (viewModel?.getModeLiveData()?.value == 0) {
                FileLogger.debugWithTag("OtgFileFragment", "onMenuItemSelected actionbar_edit mFileLoadState = STATE_START")
            } else {
                StatisticsUtils.onCommon(activity, "file_browser_edit")
                viewModel?.setSelectionMode(2)
            }
        } else if (itemId == ResourceIds.navigation_sort) {
            if (viewModel?.getModeLiveData()?.value == 0) {
                FileLogger.debugWithTag("OtgFileFragment", "onMenuItemSelected navigation_sort mFileLoadState = STATE_START")
            } else {
                val activity = baseActivity
                if (activity != null) {
                    StatisticsUtils.onCommon(activity, "sequence_action")
                    sortPopupController.showSortPopup(activity, 0, ResourceIds.actionbar_search, 0) {
                        reloadOnSortChange(it)
                    }
                }
            }
        } else if (itemId == ResourceIds.navigation_new_folder) {
            // A new folder needs the current path from the position model. Without it the menu tap
            // does nothing but still returns true.
            val path = viewModel?.positionModel?.value?.mCurrentPath
            if (path != null) {
                StatisticsUtils.onCommon(activity, "file_browser_new_folder")
                activity?.let { act ->
                    fileOperateController?.onSelectPath(act, path)
                }
            }
        } else if (itemId == ResourceIds.actionbar_scan_mode) {
            // The view model toggles the scan mode. The resulting emission reaches handleScanMode
            // through observeScanMode.
            baseActivity?.let { viewModel?.toggleScanMode(it) }
        } else {
            if (itemId != ResourceIds.action_setting) {
                return false
            }
            StatisticsUtils.onCommon(activity, "file_browser_setting")
            SettingBridge.INSTANCE.startSettingActivity(activity)
        }
        return true
    }
}
