/*
 * Shows the files under a fixed screenshots folder in a grid or list through FileBrowserViewModel,
 * with a selection mode that swaps the toolbar menu. The view model is opened in initObservers,
 * and observeFileList is posted from initListeners to subscribe to the selection mode, list state,
 * saved scroll position and scan mode. List states pass through handleUiState, which either shows
 * an empty or guide view or feeds the adapter. Scan-mode changes resize the grid through
 * updateGridLayout, animated except for the first change after pendingScanMode is set. Menu and
 * item events go to the view model or to NormalFileOperateController.
 */
package app.favorite

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.controller.SortPopupController
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileManagerRecyclerView
import com.velvatra.fileoperate.NormalFileOperateController
import com.google.android.material.appbar.COUIDividerAppBarLayout
import com.oplus.filebrowser.adapter.FileBrowserAdapter
import animation.FileItemAnimator
import app.resources.AppContext
import app.ui.base.ReadyChecker
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import config.ConfigItem
import albumgrid.GridSizer
import app.file.util.containsFlaggedBean
import operate.FileOperateListener
import ui.loader.LoaderController
import navigation.NavigationInterface
import panel.StatusBarHelper
import app.resource3.DimenIds
import app.resource3.DrawableIds
import app.resource3.LayoutResources
import app.resource3.MenuResources
import app.resource3.StringResources
import app.resource3.StringResources2
import app.resource3.ViewIds
import app.selection2.RecyclerSelectionFragment
import app.selection.ItemDetailsLookup
import app.selection2.ItemDecoration
import app.files.sort.SortPreferences
import app.util2.AnimationHelper
import app.util2.FileLogger
import app.util2.StatisticsUtils
import app.util2.StorageFeature
import app.util2.ViewUtils
import app.media2.DisplayUtil
import app.media2.OnConfirmCallback
import app.media2.RecyclerLayoutAnimator
import java.io.File

class CategoryFavoriteFragment :
    RecyclerSelectionFragment<FileBrowserViewModel>(),
    ReadyChecker,
    COUINavigationView.OnNavigationItemSelectedListener {
    private var toolbar: COUIToolbar? = null
    private var coordinatorLayout: ViewGroup? = null
    private var appBarLayout: COUIDividerAppBarLayout? = null
    private var title: String? = null
    private var adapter: FileBrowserAdapter? = null
    private var layoutManager: GridLayoutManager? = null
    private var fileOperateController: NormalFileOperateController? = null
    private var scrollHelper: RecyclerLayoutAnimator? = null
    private val itemAnimator: FileItemAnimator by lazy { FileItemAnimator() }
    private val emptyController: FileEmptyController by lazy { FileEmptyController(lifecycle) }
    private val sortPopupController: SortPopupController by lazy { SortPopupController(lifecycle) }
    private val itemDecoration: ItemDecoration by lazy {
        // The decoration's span count is overwritten in updateGridLayout, so it stays in step with
        // the layout manager's span count.
        GridSizer.Companion.createDecoration(3, 0, null)
    }
    /**
     * Read-and-clear flag: while true, the next scan-mode change is applied at once without the
     * layout animation. It starts true and is set true again in onCreateOptionsMenu.
     */
    private var pendingScanMode = true

    override val layoutId: Int get() = LayoutResources.favorite_fragment

    override fun initData(bundle: Bundle?) {
        this.recyclerView?.apply {
            // The span count starts at 1 and is changed only by updateGridLayout once a scan mode
            // arrives.
            val f = GridLayoutManager(this@CategoryFavoriteFragment.context, 1).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val viewType = this@CategoryFavoriteFragment.adapter?.getItemViewType(position)
                        // These view types fill the whole row
                        return if (viewType == 101 || viewType == 103) {
                            // The current span count is returned, so with 4 columns these rows
                            // take all 4 cells while every other item takes 1.
                            getSpanCount()
                        } else {
                            1
                        }
                    }
                }
            }
            this@CategoryFavoriteFragment.layoutManager = f
            this.addItemDecoration(itemDecoration)
            this.isNestedScrollingEnabled = true
            this.clipToPadding = false
            this.layoutManager = this@CategoryFavoriteFragment.layoutManager
            this.itemAnimator = this@CategoryFavoriteFragment.itemAnimator
            this.itemAnimator?.apply {
                this.addDuration = 100
                this.removeDuration = 100
                this.moveDuration = 100
                this.changeDuration = 100
            }

            // The adapter is created in onAttach, so if no arguments were present there, the list
            // has no adapter.
            this@CategoryFavoriteFragment.adapter?.let {
                adapter = it
            }
            // Posted to the toolbar so the padding is computed after layout, when the app bar
            // height can be measured.
            toolbar?.post {
                adjustRecyclerPadding(this@CategoryFavoriteFragment, this)
            }
        }
    }

    private fun setupLoadingController() {
        activity?.let {
            val controller =
                LoadingController(it, this)
            val data = viewModel?.modeLiveData
            // The lambda reads selectState.initState and falls back to false when the view model
            // is missing.
            controller.observe(data, null) { viewModel?.selectState?.initState ?: false }
        }
    }

    override fun initView(view: View) {
        coordinatorLayout = view.findViewById(ViewIds.coordinator_layout)
        appBarLayout = view.findViewById(ViewIds.appbar_layout)
        toolbar = view.findViewById(ViewIds.toolbar)
        recyclerView = view.findViewById(ViewIds.recycler_view)
        // Throws if the layout has no recycler view, because the animator needs a non-null view.
        scrollHelper = RecyclerLayoutAnimator(recyclerView!!)

        setupToolbar()
    }

    private fun observeScanMode() {
        viewModel?.getScanModeLiveData()?.observe(this) { mode ->
            onScanModeChanged(mode)
        }
    }

    private fun onScanModeChanged(mode: Int?) {
        // Without a toolbar, nothing is applied and the pending flag is not consumed, so the next
        // change is still treated as the first.
        val m = toolbar ?: return
        // The first change after arming updates the grid directly and sets the icon plainly. Later
        // changes stop scrolling and run the layout animation, whose confirm callback scrolls to
        // the top before resizing, then swap the icon with an animation.
        val skip = consumePendingScan()
        if (skip) {
            // Throws if the live data emits null.
            updateGridLayout(mode!!)
        } else {
            recyclerView?.stopScroll()
            scrollHelper?.startLayoutAnimation(object : OnConfirmCallback {
                override fun onConfirm() {
                    layoutManager?.scrollToPosition(0)
                    updateGridLayout(mode!!)
                }
            }, null)
        }
        updateScanModeItem(m, skip)
    }

    override fun initObservers(mLoaderController: LoaderController) {
        viewModel?.openPath(mLoaderController, "/storage/emulated/0/Pictures/Screenshots")
    }

    override fun initListeners() {
        // Posted so observing starts on a later loop pass. observeFileList checks isAdded because
        // the fragment may have left by then.
        this.recyclerView?.post { this@CategoryFavoriteFragment.observeFileList() }
    }

    private fun observeFileList() {
        if (!isAdded || viewModel == null) return
        // Before initState is set, only the toolbar tag is marked. A normal-mode transition
        // animates only when this tag is already true, so just the very first one, before any
        // mark, runs without animation.
        viewModel!!.selectState.modeLiveData.observe(this) { mode ->
            if (!viewModel!!.selectState.initState) {
                val m = toolbar
                if (m != null) {
                    m.setTag(ViewIds.toolbar_animation_id, true)
                }
                return@observe
            }
            FileLogger.debugWithTag(TAG, "mListModel=" + mode)
            // Mode 2 is the choice mode: the navigation bar is shown, and the bottom padding is
            // taken from the navigation tool view so the last rows stay reachable.
            if (mode == 2) {
                if (this.baseActivity is NavigationInterface) {
                    (baseActivity as NavigationInterface).showNavigation()
                }
                adapter?.setChoiceMode(true)
                val view = this.recyclerView
                if (view != null) {
                    view.setPadding(
                        view.paddingLeft, view.paddingTop,
                        view.paddingRight,
                        ViewUtils.INSTANCE.getBottomPadding(view, baseActivity?.findViewById<View>(ViewIds.navigation_tool))
                    )
                }
                val m = toolbar
                if (m != null) {
                    changeActionModeAnim(m, Runnable {
                        setupSelectModeToolbar(m)
                        updateSelectAllCheckbox(m)
                    }, true)
                    m.setTag(ViewIds.toolbar_animation_id, true)
                }
                return@observe
            }
            // Any other mode turns choice off, restores the fixed bottom padding, rebuilds the
            // normal toolbar and hides the navigation bar.
            adapter?.setChoiceMode(false)
            val view = this.recyclerView
            if (view != null) {
                view.setPadding(
                    view.paddingLeft, view.paddingTop, view.paddingRight,
                    AppContext.sAppContext.resources.getDimensionPixelSize(DimenIds.ftp_text_margin_bottom)
                )
            }
            val m = toolbar
            if (m != null) {
                changeActionModeAnim(
                    m,
                    Runnable {
                        setupNormalToolbar(m)
                        updateScanModeItem(m)
                    },
                    m.getTag(ViewIds.toolbar_animation_id) == true
                )
                m.setTag(ViewIds.toolbar_animation_id, true)
            }
            if (this.baseActivity is NavigationInterface) {
                (baseActivity as NavigationInterface).hideNavigation()
            }
        }

        viewModel!!.listLiveData.observe(this@CategoryFavoriteFragment) {
            handleUiState(it)
        }

        // Restores a saved scroll spot, ignored until initState is set or when the value is null.
        viewModel!!.position.observe(this) {
            if (!viewModel!!.selectState.initState) return@observe
            it ?: return@observe
            // A zero delay still queues the scroll after the current layout pass.
            appBarLayout?.postDelayed(
                {
                    layoutManager?.scrollToPositionWithOffset(it.position, it.offset)
                    // The fields of the same object are zeroed in place and needScroll is cleared,
                    // so a later read of this value does not scroll again.
                    viewModel?.position?.value?.position = 0
                    viewModel?.position?.value?.offset = 0
                    viewModel?.needScroll = false
                },
                0
            )
        }

        observeScanMode()

        setupLoadingController()
    }

    private fun handleUiState(state: FileBrowserViewModel.FileListState) {
        FileLogger.debugWithTag(
            TAG,
            "UiModel mUiState =${state.fileList.size},${state.selectedList.size},${state.searchKey}"
        )
        // Outside choice mode, empty handling and toolbar items are refreshed before the data. In
        // choice mode, only the select-all state and the data are updated.
        if (state.stateModel.modeLiveData.value != 2) {
            if (state.fileList.isEmpty()) {
                if (baseActivity != null && coordinatorLayout != null) {
                    // The empty view is shown only when a current path is known; with a null path,
                    // nothing is shown for an empty list.
                    viewModel?.position?.value?.path?.let { path ->
                        // Android/data and obb folders get a guide instead of the plain empty view
                        val isRestrictedPath = StorageFeature.isDataAccessLimited() &&
                            (
                                FileBrowserViewModel.androidDataPath.equals(path, true) ||
                                    path.startsWith(
                                        "${FileBrowserViewModel.androidDataPath}${File.separator}",
                                        true
                                    ) ||
                                    FileBrowserViewModel.obbPath.equals(path, true) ||
                                    path.startsWith(
                                        "${FileBrowserViewModel.obbPath}${File.separator}",
                                        true
                                    )
                                )
                        if (isRestrictedPath) {
                            emptyController.showGuide(
                                baseActivity!!,
                                coordinatorLayout!!,
                                path,
                                appBarLayout?.let { (it.y + it.measuredHeight).toInt() } ?: 0
                            )
                        } else {
                            FileEmptyController.showDefault(emptyController, baseActivity!!, coordinatorLayout!!, null, 0, 12, null)
                            emptyController.setEmptyTextId(StringResources2.empty_file)
                        }
                    }
                }
            } else {
                emptyController.hideEmpty()
            }
            val m = toolbar
            if (m != null) {
                updateScanModeItem(m)
                updateMenuVisibility(m)
            }
            // Data is pushed only when the list is an ArrayList; other list types leave the
            // adapter unchanged.
            if (state.fileList is ArrayList<*>) {
                adapter?.let {
                    it.onKeyChanged(state.searchKey)
                    // Add and remove animations are skipped when autoLoad is false. Without a view
                    // model, they are not skipped.
                    itemAnimator.setSkipAddRemoveAnimation(viewModel?.autoLoad?.not() ?: false)
                    it.setData(
                        state.fileList,
                        state.selectedList,
                        viewModel?.needScroll
                    )
                }
            }
        } else {
            toolbar?.let { updateSelectAllCheckbox(it) }
            if (state.fileList is ArrayList<*>) {
                itemAnimator.setSkipAddRemoveAnimation(viewModel?.autoLoad?.not() ?: false)
                adapter?.setData(
                    state.fileList,
                    state.selectedList,
                    viewModel?.needScroll
                )
            }
        }
    }

    private fun updateSelectAllCheckbox(toolbar: COUIToolbar) {
        val selectAllItem = toolbar.menu.findItem(ViewIds.action_select_all)
        val checkBox = selectAllItem?.actionView as? CheckBox
        checkBox?.apply {
            val dataSize = viewModel?.listLiveData?.value?.selectedList?.size ?: 0
            val layoutId = viewModel?.getLayoutId()
            val itemCount = viewModel?.listLiveData?.value?.selectedList?.size
            isChecked = layoutId == itemCount
            // The title is set only when the select-all checkbox exists. For example, 3 selected
            // gives the plural string formatted with 3, and 0 gives the no-items string.
            toolbar.title = if (dataSize > 0) {
                AppContext.sAppContext.resources.getQuantityString(
                    StringResources.mark_selected_items_new,
                    dataSize,
                    dataSize
                )
            } else {
                AppContext.sAppContext.resources.getString(StringResources2.mark_selected_no_items)
            }
        }
        (baseActivity as? NavigationInterface)?.let { activity ->
            activity.setNavigateItemAble(
                viewModel?.listLiveData?.value?.selectedList?.isNotEmpty() == true,
                containsFlaggedBean(viewModel?.selectItems2)
            )
        }
    }

    /**
     * With an empty or missing list, the edit item is hidden and sort is disabled.
     */
    private fun updateMenuVisibility(toolbar: COUIToolbar) {
        val editItem = toolbar.menu.findItem(ViewIds.actionbar_edit)
        val sortItem = toolbar.menu.findItem(ViewIds.navigation_sort)
        val hasData = viewModel?.listLiveData?.value?.fileList?.isNotEmpty() ?: false
        if (hasData) {
            editItem?.isVisible = true
            sortItem?.isEnabled = true
        } else {
            editItem?.isVisible = false
            sortItem?.isEnabled = false
        }
    }

    /**
     * The navigator's root path is updated before the current path is set.
     */
    fun setCurrentPath(currentPath: String) {
        viewModel?.navigator?.updateRootPath(currentPath)
        viewModel?.setCurrentFromOtherSide(currentPath)
    }

    /**
     * Back handling is delegated to the view model's goBack; returns false when there is no view
     * model.
     */
    override fun onCleared(): Boolean {
        return viewModel?.goBack() ?: false
    }

    /**
     * The operate controller is built with the view model, tied to the fragment lifecycle, and
     * uses the stored "browser" sort order.
     */
    override fun createViewModel(): FileBrowserViewModel {
        return ViewModelProvider(this).get(
            FileBrowserViewModel::class.java
        ).also {
            fileOperateController = NormalFileOperateController(
                lifecycle,
                0,
                it,
                SortPreferences.getCategoryOrder(AppContext.sAppContext, "browser")
            ).apply {
                addListener(FileOperateListener(it, false))
            }
        }
    }

    /**
     * After the permission result is forwarded, selection mode is reset to 1 and the data is
     * reloaded.
     */
    fun performFileOperation(
        requestCode: Int,
        path: String?
    ) {
        activity?.let {
            fileOperateController?.onPermissionResult(it, requestCode, path)
        }
        viewModel?.setSelectionMode(1)
        viewModel?.loadData()
    }

    /**
     * Only display changes are acted on. A missing scan mode defaults to 1, so the grid is
     * recomputed only when the stored mode is 2.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            val mode = viewModel?.getScanModeLiveData()?.value ?: 1
            if (mode == 2) {
                updateGridLayout(mode)
            }
            if (baseActivity != null) {
                // The empty view is shown again, the sort popup is dismissed and any running file
                // task is cancelled, since their layout depends on the old display.
                emptyController.showEmpty()
            }
            sortPopupController.dismiss()
            fileOperateController?.cancelCurrentTask()
        }
    }

    /**
     * Returns true at most once per arming, then clears the flag.
     */
    private fun consumePendingScan(): Boolean {
        val w = pendingScanMode
        pendingScanMode = false
        return w
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.let { hostActivity ->
            baseActivity = getActivity() as BaseVMActivity
            // Returns before the adapter is created when there are no arguments.
            val arguments = arguments ?: return
            arguments.getString("CurrentDir")
            title = arguments.getString("P_TITLE")
            adapter = FileBrowserAdapter(
                hostActivity,
                lifecycle
            )
            // Stable ids let the item animator match rows across data changes.
            adapter?.setHasStableIds(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuResources.file_favorite_menu, menu)
        val m = toolbar
        if (m != null) {
            // Re-arms the flag so the scan-mode change that follows a menu rebuild is applied
            // without the layout animation.
            pendingScanMode = true
            updateScanModeItem(m)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Taps that come too close together are dropped and reported as not handled.
        if (CommonUtils.isClickTooFastFor(101)) return false
        return activity?.run {
            // Returns false when there is no activity or no controller.
            return@run fileOperateController?.onMenuItemSelected(this, item, false) == true
        } ?: false
    }

    private fun setupToolbar() {
        val m = this.toolbar
        if (m != null) {
            m.title = title
            m.setTitleMarginStart(0)
            m.setIsTitleCenterStyle(false)
            m.inflateMenu(MenuResources.file_favorite_menu)
        }

        // The top padding equals the status bar height so the app bar sits below it.
        coordinatorLayout?.let {
            it.setPadding(
                it.paddingLeft, StatusBarHelper.getStatusBarHeight(baseActivity),
                it.paddingRight, it.paddingBottom
            )
        }

        baseActivity?.let { activity ->
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
            }
        }
    }

    private fun setupNormalToolbar(toolbar: COUIToolbar) {
        baseActivity?.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
        }
        // The menu is cleared before inflating so switching modes never stacks duplicate items.
        toolbar.menu.clear()
        toolbar.apply {
            setIsTitleCenterStyle(false)
            title = this@CategoryFavoriteFragment.title
            inflateMenu(MenuResources.file_favorite_menu)
        }
        updateMenuVisibility(toolbar)
    }

    override fun onItemEvent(item: ItemDetailsLookup.ItemDetails<Int>, event: MotionEvent): Boolean {
        viewModel?.listLiveData?.value?.let { state ->
            if (state.stateModel.modeLiveData.value == 1 && !CommonUtils.isClickTooFastFor(101)) {
                val baseFile = state.keyMap[item.selectionKey]
                FileLogger.debugWithTag(TAG, "onItemClick baseFile=$baseFile")
                // An unknown selection key is consumed without any action.
                if (baseFile == null) return true
                if (baseFile.isDirectory) {
                    recyclerView?.let { recyclerView ->
                        val firstTop = recyclerView.paddingTop
                        val targetPosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
                        val topView = layoutManager?.findViewByPosition(targetPosition)
                        // The offset is the top of the first visible row relative to the top
                        // padding. For example, with padding 48 and top 20, -28 is passed. The
                        // position observer later uses it with scrollToPositionWithOffset.
                        var dy = if (layoutManager != null && topView != null) topView.top else firstTop
                        viewModel?.onDirClick(baseActivity, baseFile, targetPosition, dy - firstTop)
                    }
                } else {
                    activity?.let {
                        fileOperateController?.onFileTouch(it, baseFile, event)
                    }
                }
            }
        }

        return true
    }

    private fun setupSelectModeToolbar(toolbar: COUIToolbar) {
        baseActivity?.supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setHomeAsUpIndicator(DrawableIds.coui_menu_ic_cancel)
        }
        toolbar.menu.clear()
        toolbar.apply {
            setIsTitleCenterStyle(false)
            inflateMenu(MenuResources.file_list_selected_mode_menu)
        }
        val selectAllItem = toolbar.menu.findItem(ViewIds.action_select_all)
        val checkBox = selectAllItem?.actionView as? CheckBox
        checkBox?.apply {
            // Only the start padding changes, to 9 dp; the other sides keep their values.
            setPadding(
                DisplayUtil.dpToPx(AppContext.sAppContext, 9),
                paddingTop,
                paddingRight,
                paddingBottom
            )

            setOnClickListener {
                // Toggling goes through the view model, and the checkbox state is refreshed later
                // when the list state is delivered.
                viewModel?.toggleSelectAll()
            }
        }
    }

    /**
     * Returns false for a null item, a debounced tap or an unknown id, and true otherwise.
     */
    fun onMenuItemSelected(item: MenuItem?): Boolean {
        if (item == null || CommonUtils.isClickTooFastFor(101)) return false
        when (item.itemId) {
            // Home leaves choice mode if it is active; otherwise it acts as back.
            android.R.id.home -> {
                if (viewModel?.selectState?.modeLiveData?.value == 2) {
                    viewModel?.setSelectionMode(1)
                } else {
                    baseActivity?.onBackPressed()
                }
            }
            ViewIds.actionbar_search -> {
                GlobalSearchManager.INSTANCE.startGlobalSearch(baseActivity, 0, null)
            }
            ViewIds.actionbar_edit -> {
                // While the load mode is 0, edit is only logged and choice mode is not entered.
                if (viewModel?.modeLiveData?.value == 0) {
                    FileLogger.debugWithTag(
                        TAG,
                        "onMenuItemSelected actionbar_edit mFileLoadState = STATE_START"
                    )
                } else {
                    viewModel?.setSelectionMode(2)
                }
            }
            ViewIds.navigation_sort -> {
                if (viewModel?.modeLiveData?.value == 0) {
                    FileLogger.debugWithTag(
                        TAG,
                        "onMenuItemSelected navigation_sort mFileLoadState = STATE_START"
                    )
                } else {
                    baseActivity?.let {
                        StatisticsUtils.onCommon(it, "sequence_action")
                        // The list is refreshed only when the popup reports a changed sort.
                        sortPopupController.showSortPopup(
                            it,
                            0,
                            ViewIds.actionbar_search,
                            0
                        ) { changed ->
                            if (changed) {
                                viewModel?.refresh()
                            }
                        }
                    }
                }
            }
            ViewIds.navigation_new_folder -> {
                // Does nothing until a current path is known.
                viewModel?.position?.value?.path?.let { path ->
                    activity?.let {
                        fileOperateController?.onSelectPath(it, path)
                    }
                }
            }
            ViewIds.actionbar_scan_mode -> {
                baseActivity?.let { viewModel?.toggleLayout(it) }
            }
            ViewIds.action_setting -> {
                SettingBridge.INSTANCE.startSettingActivity(activity)
            }
            else -> return false
        }
        return true
    }

    /**
     * The span count is computed from the mode and applied to both the layout manager and the
     * decoration. The adapter learns the mode and is fully rebound with change animations skipped,
     * since every cell changes size.
     */
    private fun updateGridLayout(mode: Int) {
        val layoutConfig = GridSizer.Companion.computeSpanCount(
            activity,
            mode,
            3,
            0
        )
        layoutManager?.setSpanCount(layoutConfig)
        itemDecoration.setSpanCount(layoutConfig)
        adapter?.let {
            it.selectionMode = mode
            itemAnimator.setSkipChangeAnimation(true)
            it.notifyDataSetChanged()
        }
    }

    /**
     * Mode 1 offers the switch to the grid, with grid label and icon; any other mode offers the
     * list. With withIcon true, the icon is set directly; otherwise it is swapped with an
     * animation.
     */
    private fun updateScanModeItem(toolbar: COUIToolbar, withIcon: Boolean = true) {
        val scanModeItem = toolbar.menu.findItem(ViewIds.actionbar_scan_mode) ?: return
        val iconRes: Int
        val title: String
        val isHome = viewModel?.getScanModeLiveData()?.value == 1
        if (isHome) {
            title = AppContext.sAppContext.getString(StringResources2.btn_change_grid_mode)
            iconRes = DrawableIds.color_tool_menu_ic_mode_grid
        } else {
            title = AppContext.sAppContext.getString(StringResources2.btn_change_list_mode)
            iconRes = DrawableIds.color_tool_menu_ic_mode_list
        }
        scanModeItem.contentDescription = title
        if (withIcon) {
            scanModeItem.setIcon(iconRes)
        } else {
            AnimationHelper.swapMenuIcon(scanModeItem, iconRes)
        }
    }

    companion object {
        private const val TAG = "CategoryFavoriteFragment"

        /**
         * Returns if the fragment is no longer added, since the posted call may run after it
         * leaves.
         */
        private fun adjustRecyclerPadding(
            fragment: CategoryFavoriteFragment,
            recyclerView: FileManagerRecyclerView
        ) {
            if (!fragment.isAdded) return
            val totalHeight: Int
            // A bottom padding of 0 is replaced by the fixed dimension, and any other value is
            // kept. The top padding is set to the app bar height so the first row starts below the
            // app bar.
            val paddingBottom = if (recyclerView.paddingBottom == 0) {
                AppContext.sAppContext.resources.getDimensionPixelSize(DimenIds.ftp_text_margin_bottom)
            } else {
                recyclerView.paddingBottom
            }
            totalHeight = ViewUtils.INSTANCE.getAppBarHeightWithPadding(fragment.appBarLayout)
            recyclerView.setPadding(
                recyclerView.paddingLeft, totalHeight,
                recyclerView.paddingRight, paddingBottom
            )
        }
    }
}
