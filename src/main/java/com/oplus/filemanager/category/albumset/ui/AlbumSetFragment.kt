/*
 * Shows album sets in a RecyclerView grid whose column count follows a scan mode held as LiveData
 * in AlbumSetFragmentViewModel. Setup runs in order: onAttach creates the adapter, initView finds
 * the views and builds the toolbar, initData installs the grid layout manager and adapter,
 * initObservers restores the saved scan mode, and initListeners posts the observer registration.
 * The shared needsRefresh flag picks how the next scan-mode value is applied. When it is set, the
 * span count changes at once; when it is clear, a layout animation runs first. Each album list
 * update drives the empty view, the toolbar items, the adapter data and the host activity's
 * pageHelper.
 */
package com.oplus.filemanager.category.albumset.ui

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.albumset.AlbumSetMenuIds
import app.albumset.DimenIds
import app.albumset.DrawableIds
import app.albumset.LayoutIds
import app.albumset.ResourceIds
import app.albumset.ViewIds
import app.albumset3.AlbumSetFragmentViewModel
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import app.media2.OnCancelCallback
import app.media2.OnConfirmCallback
import app.media2.RecyclerLayoutAnimator
import app.resources.AppContext
import app.selection2.BaseVMFragment
import app.ui.base.ItemClickListener
import app.ui.base.ReadyChecker
import app.ui.base.RecyclerHost
import config.ConfigItem
import app.util2.AnimationHelper
import app.util2.ConfigPreferences
import app.util2.FileLogger
import app.util2.ViewUtils
import albumgrid.GridSizer
import panel.StatusBarHelper
import androidx.lifecycle.ViewModelProvider
import ui.loader.LoaderController
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileManagerRecyclerView
import com.google.android.material.appbar.COUIDividerAppBarLayout
import com.oplus.filemanager.category.albumset.adapter.AlbumSetAdapter

/**
 * Item clicks and long clicks go straight to the view model with the tapped position.
 */
class AlbumSetFragment :
    BaseVMFragment<AlbumSetFragmentViewModel>(),
    ReadyChecker,
    ItemClickListener,
    RecyclerHost {
    /**
     * Created in onAttach only when an activity is present, so every use null-checks it.
     */
    private var adapter: AlbumSetAdapter? = null
    private var appBarLayout: COUIDividerAppBarLayout? = null
    private var coordinatorLayout: ViewGroup? = null
    private var gridLayoutManager: GridLayoutManager? = null
    /**
     * Starts true, so the first scan-mode value observed is applied without animation.
     * consumeNeedsRefresh clears it on each change, and it is set again before each programmatic
     * setValue.
     */
    private var needsRefresh: Boolean = true
    private var recyclerHelper: RecyclerLayoutAnimator? = null
    private var recyclerView: FileManagerRecyclerView? = null
    private var title: String? = null
    private var toolbar: COUIToolbar? = null
    private var viewModel: AlbumSetFragmentViewModel? = null

    private val emptyController by lazy { FileEmptyController(lifecycle) }

    /**
     * Created with one span on first use in initData. applyScanMode keeps its span count equal to
     * the layout manager's.
     */
    private val layoutConfig by lazy {
        GridSizer.Companion.createDecoration(1, 0, activity)
    }

    companion object {}

    override val layoutId: Int
        get() = LayoutIds.album_set_fragment

    /**
     * Needs initView to have run first. Without a recycler view it returns after creating the view
     * model, so no layout manager or adapter is installed.
     */
    override fun initData(mBundle: Bundle?) {
        if (viewModel == null) {
            viewModel = ViewModelProvider(this).get(AlbumSetFragmentViewModel::class.java)
        }
        val rv = recyclerView ?: return
        // One column is only a placeholder. The real count arrives through applyScanMode once a
        // scan mode is observed.
        val lm = GridLayoutManager(context, 1)
        // Items of view type 105 take lm.getSpanCount() spans. Every other item takes a single span.
        lm.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                val itemViewType = adapter?.getItemViewType(position)
                return if (itemViewType != null && itemViewType == 105) {
                    lm.getSpanCount()
                } else {
                    1
                }
            }
        })
        gridLayoutManager = lm
        rv.setNestedScrollingEnabled(true)
        rv.addItemDecoration(layoutConfig)
        rv.setClipToPadding(false)
        rv.setLayoutManager(lm)
        // Item animations are zeroed so notifyDataSetChanged during a mode switch redraws at once;
        // the visible transition comes from recyclerHelper instead.
        rv.itemAnimator?.setChangeDuration(0L)
        rv.itemAnimator?.setAddDuration(0L)
        rv.itemAnimator?.setRemoveDuration(0L)
        rv.itemAnimator?.setMoveDuration(0L)

        val ad = adapter
        if (ad != null) {
            rv.setAdapter(ad)
            ad.setOnItemClickListener(this)
        }

        val tb = toolbar
        if (tb != null) {
            // Posted so the app bar has been laid out and its height can be measured.
            tb.post {
                applyBottomPadding(rv)
            }
        }
    }

    /**
     * Top padding is the app bar height and bottom padding is the content bottom margin. It then
     * sets needsRefresh and passes getScanModeData()'s getValue() back to setValue(), so the scan-mode observer
     * reapplies the layout immediately, without the layout animation.
     */
    private fun applyBottomPadding(rv: FileManagerRecyclerView) {
        // The posted runnable may run after the fragment is detached, and resources and view model
        // state are only touched while it is still added.
        if (isAdded) {
            rv.setPadding(
                rv.paddingLeft,
                ViewUtils.INSTANCE.getAppBarHeightWithPadding(appBarLayout),
                rv.paddingRight,
                AppContext.getAppContext()
                    .getResources()
                    .getDimensionPixelSize(DimenIds.content_margin_bottom)
            )
            needsRefresh = true
            viewModel?.getScanModeData()?.setValue(viewModel?.getScanModeData()?.getValue())
        }
    }

    override fun initView(view: View) {
        coordinatorLayout = view.findViewById(ViewIds.coordinator_layout)
        appBarLayout = view.findViewById(ViewIds.appbar_layout)
        toolbar = view.findViewById(ViewIds.toolbar)
        recyclerView = view.findViewById(ViewIds.recycler_view)
        // The helper exists only when the recycler view was found; onScanModeChanged calls it
        // through a null-safe call.
        if (recyclerView != null) {
            recyclerHelper = RecyclerLayoutAnimator(recyclerView!!)
        }
        // Uses the title stored by setTitle, so setTitle has to be called before the view is
        // created for the title to show.
        setupToolbar()
    }

    override fun initObservers(mLoaderController: LoaderController) {
        viewModel?.loadOrRequest(mLoaderController)
        // A stored value of 0, which is also the default, leaves the view model's own mode in
        // place. For example, a stored 2 against a live value of 1 sets needsRefresh and posts 2,
        // so the observer applies two-mode spans directly.
        val savedMode = ConfigPreferences.companion.getInt("album_scan_mode", 0)
        if (savedMode != 0) {
            val alreadySet = (viewModel?.getScanModeData()?.getValue() == savedMode)
            if (!alreadySet) {
                needsRefresh = true
                viewModel?.getScanModeData()?.setValue(savedMode)
            }
        }
    }

    override fun initListeners() {
        // Registration waits for the recycler view's message queue, so observers attach only after
        // the view is laid out.
        recyclerView?.post {
            setupObservers()
        }
    }

    /**
     * Read-and-clear: returns true at most once for each time needsRefresh is set.
     */
    private fun consumeNeedsRefresh(): Boolean {
        val result = needsRefresh
        needsRefresh = false
        return result
    }

    override fun getRecyclerView(): FileManagerRecyclerView? {
        return recyclerView
    }

    override fun getScrollHelper(): AlbumSetFragmentViewModel? {
        return viewModel
    }

    private fun setupToolbar() {
        val tb = toolbar
        if (tb != null) {
            tb.setTitle(title)
            tb.setTitleMarginStart(0)
            tb.setIsTitleCenterStyle(false)
            tb.inflateMenu(AlbumSetMenuIds.album_set_menu)
        }

        val coordLayout = coordinatorLayout
        if (coordLayout != null) {
            // The coordinator is padded by the status bar height so the toolbar sits below it.
            val padding = StatusBarHelper.getStatusBarHeight(baseActivity)
            coordLayout.setPadding(
                coordLayout.paddingLeft,
                padding,
                coordLayout.paddingRight,
                coordLayout.paddingBottom,
            )
        }

        val activity = baseActivity
        if (activity != null) {
            // Makes the toolbar the support action bar with a back arrow as the home indicator.
            activity.setSupportActionBar(toolbar)
            val supportActionBar = activity.supportActionBar
            if (supportActionBar != null) {
                supportActionBar.setDisplayHomeAsUpEnabled(true)
                supportActionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
            }
        }
    }

    /**
     * Any non-null item passing the click throttle returns true, even an id matching none of the
     * three branches. A null item or a throttled click returns false. A scan-mode toggle here does
     * not set needsRefresh, so a change it causes takes the animated path.
     */
    fun handleMenuItem(item: MenuItem?): Boolean {
        if (item != null && !CommonUtils.isClickTooFastFor(101)) {
            val itemId = item.getItemId()
            if (itemId == ViewIds.actionbar_search) {
                GlobalSearchManager.INSTANCE.startGlobalSearch(activity, 1, null)
            } else if (itemId == ViewIds.actionbar_scan_mode) {
                viewModel?.toggleScanMode(baseActivity)
            } else if (itemId == ViewIds.action_setting) {
                SettingBridge.INSTANCE.startSettingActivity(activity)
            }
            return true
        }
        return false
    }

    /**
     * The scan mode value is passed in as spanCount. The column count computed from it goes to the
     * layout manager and decoration, while the adapter receives the raw mode. The pageHelper
     * refresh runs only when an adapter exists and the host is AlbumSetActivity.
     */
    private fun applyScanMode(spanCount: Int) {
        val sc = GridSizer.Companion.computeSpanCount(activity, spanCount, 1, 0)
        gridLayoutManager?.setSpanCount(sc)
        layoutConfig.setSpanCount(sc)
        val ad = adapter
        if (ad != null) {
            ad.setSpanCount(spanCount)
            ad.notifyDataSetChanged()
            (activity as? AlbumSetActivity)?.let {
                it.pageHelper?.refreshByScanModeChanged()
            }
        }
    }

    /**
     * True only when a view model exists and reports canLoadMore; with no view model it returns
     * false.
     */
    override fun onCleared(): Boolean {
        return viewModel?.canLoadMore() == true
    }

    /**
     * Mode 1 selects the grid icon and description, and any other value, null included, selects
     * the list ones. When animate is true the icon is set directly; when false, scrolling stops
     * and AnimationHelper swaps it.
     */
    private fun updateScanModeIcon(toolbar: COUIToolbar, animate: Boolean = true) {
        val menuItem = toolbar.getMenu().findItem(ViewIds.actionbar_scan_mode)
        if (menuItem != null) {
            val scanMode = viewModel?.getScanModeData()?.getValue()
            val isGridMode = (scanMode == 1)
            val contentDescription: String
            val iconRes: Int
            if (isGridMode) {
                contentDescription = resources.getString(ResourceIds.btn_change_grid_mode)
                iconRes = DrawableIds.color_tool_menu_ic_mode_grid
            } else {
                contentDescription = resources.getString(ResourceIds.btn_change_list_mode)
                iconRes = DrawableIds.color_tool_menu_ic_mode_list
            }
            menuItem.setContentDescription(contentDescription)
            if (animate) {
                menuItem.setIcon(iconRes)
            } else {
                recyclerView?.stopScroll()
                AnimationHelper.swapMenuIcon(menuItem, iconRes)
            }
        }
    }

    /**
     * Runs on every album update, and a menu without the edit item is left unchanged.
     */
    private fun hideEditAction(toolbar: COUIToolbar) {
        val editItem = toolbar.menu.findItem(ViewIds.actionbar_edit)
        if (editItem != null) {
            editItem.isVisible = false
        }
    }

    /**
     * Only stores the value; setupToolbar reads it.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    private fun showLoading() {
        val act = activity
        if (act != null) {
            // The controller is bound to this fragment as its owner.
            val ctrl = LoadingController(act, this)
            // The block reports whether any albums are loaded. It is evaluated against
            // getAlbumCountData() to decide whether the loading view shows.
            ctrl.observe(
                viewModel?.getAlbumCountData(), null,
                {
                    val uiState = viewModel?.getAlbumSetsData()?.getValue()
                    !(uiState?.albums.isNullOrEmpty())
                }
            )
        }
    }

    private fun observeScanMode() {
        val vm = viewModel ?: return
        // Bound to the fragment lifecycle, so updates arrive only while it is active.
        vm.getScanModeData()?.observe(this) { newMode ->
            onScanModeChanged(newMode)
        }
    }

    /**
     * With no toolbar it returns before consuming needsRefresh, so the flag survives for the next
     * change. Otherwise a set flag applies spans at once, and a clear flag stops scrolling and
     * animates, applying spans only on confirm.
     */
    private fun onScanModeChanged(scanMode: Int) {
        val tb = toolbar ?: return
        val refresh = consumeNeedsRefresh()
        if (refresh) {
            applyScanMode(scanMode)
        } else {
            val rv = recyclerView
            // Touch stays disabled until the animation callback enables it again
            rv?.mTouchable = false
            rv?.stopScroll()
            recyclerHelper?.startLayoutAnimation(object : OnConfirmCallback {
                override fun onConfirm() {
                    // Scrolls to the top before the span count changes, so the new layout starts
                    // from the first item.
                    gridLayoutManager?.scrollToPosition(0)
                    applyScanMode(scanMode)
                }
            }, object : OnCancelCallback {
                override fun onCancel() {
                    recyclerView?.mTouchable = true
                }
            })
        }
        // Passes the refresh flag as animate, so a direct refresh sets the icon plainly and an
        // animated switch swaps it through AnimationHelper.
        updateScanModeIcon(tb, refresh)
    }

    private fun setupObservers() {
        // Runs from a posted runnable, so it checks isAdded again. With no view model nothing is
        // observed.
        if (!isAdded) return
        val vm = viewModel ?: return
        vm.getAlbumSetsData().observe(this) { state ->
            onAlbumStateChanged(state)
        }
        observeScanMode()
        showLoading()
    }

    private fun onAlbumStateChanged(state: AlbumSetFragmentViewModel.AlbumSetListResult) {
        FileLogger.debugWithTag("AlbumSetFragment", "mUiState =" + state.albums.size)
        // An empty list shows the default empty view in the coordinator only when both activity
        // and parent exist, and the empty text id is set either way.
        if (state.albums.isEmpty()) {
            val act = baseActivity
            val parent = coordinatorLayout
            if (act != null && parent != null) {
                FileEmptyController.showDefault(emptyController, act, parent, null, 0, 12, null)
            }
            emptyController.setEmptyTextId(ResourceIds.empty_file)
        } else {
            emptyController.hideEmpty()
        }
        val tb = toolbar
        if (tb != null) {
            updateScanModeIcon(tb)
            hideEditAction(tb)
        }

        val ad = adapter
        if (ad != null) {
            ad.setData(state.albums)
        }

        val ad1 = adapter
        if (ad1 != null) {
            // Expects the host to be AlbumSetActivity. refreshIfListChanged runs after the adapter
            // already holds the new list.
            val litelatestAdManager =
                (baseActivity as AlbumSetActivity).pageHelper
            if (litelatestAdManager != null) {
                litelatestAdManager.refreshIfListChanged()
            }
        }
    }

    override fun onItemClick(view: View, position: Int) {
        viewModel?.onItemClick(baseActivity, position)
    }

    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            // A missing value counts as mode 1. Only mode 2 has its column count recomputed for
            // the new display size, and modes 1 and 0 keep their current spans.
            val mode = viewModel?.getScanModeData()?.getValue() ?: 1
            if (mode == 2) {
                applyScanMode(mode)
            }
            if (baseActivity != null) {
                emptyController.showEmpty()
            }
        }
    }

    /**
     * Stable ids are turned on here, before initData attaches the adapter to the recycler view.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val act = getActivity()
        if (act != null) {
            baseActivity = getActivity() as BaseVMActivity
            val ad = AlbumSetAdapter(act, lifecycle)
            adapter = ad
            ad.setHasStableIds(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(AlbumSetMenuIds.album_set_menu, menu)
    }

    override fun onItemLongClick(view: View, position: Int) {
        viewModel?.onPositionChanged(position)
    }

    /**
     * Only delegates to the superclass. The view fields keep their references after the view is
     * destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
