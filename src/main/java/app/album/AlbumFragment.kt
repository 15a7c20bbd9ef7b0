/*
 * Shows an album's media files in a RecyclerView grid whose column count follows a scan-mode
 * value, and swaps the toolbar between a browsing menu and a selection menu according to a mode
 * value, where 2 means selection. onAttach creates the adapter and stores the album's relative
 * path in contentValues, createViewModel pairs the view model with a file-operation controller,
 * initView finds the views, and initData sets up the grid and attaches the adapter. Observers
 * registered in initListeners drive the toolbar, the adapter data and the span count. The
 * toolbarRefreshPending flag and the toolbar_animation_id tag carry state between those observer
 * callbacks and onCreateOptionsMenu.
 */
package app.album

import albumgrid.GridSizer
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import app.file.util.containsFlaggedBean
import app.media2.DisplayUtil
import app.media2.OnCancelCallback
import app.media2.OnConfirmCallback
import app.media2.RecyclerLayoutAnimator
import app.resources.AppContext
import operate.FileOperateListener
import app.selection.ItemDetailsLookup
import app.selection2.ItemDecoration
import app.selection2.RecyclerSelectionFragment
import app.ui.base.ReadyChecker
import app.util2.AnimationHelper
import app.util2.FileLogger
import app.util2.ViewUtils
import android.content.ContentValues
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.GridLayoutManager
import config.ConfigItem
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.fileoperate.NormalFileOperateController
import com.google.android.material.appbar.COUIDividerAppBarLayout
import com.oplus.filemanager.category.album.R
import com.oplus.filemanager.category.album.adapter.AlbumAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import mediafile.MediaStoreFileWrapper
import navigation.NavigationInterface
import panel.StatusBarHelper
import ui.loader.LoaderController

/**
 * Acts as its own bottom-navigation listener and routes toolbar menu clicks through
 * onMenuItemClick, debouncing both with CommonUtils.isClickTooFastFor(101).
 */
class AlbumFragment : RecyclerSelectionFragment<album.AlbumViewModel>(), ReadyChecker, COUINavigationView.OnNavigationItemSelectedListener {

    companion object {
        private const val TAG = "AlbumFragment"
        /**
         * Passed both to the item decoration and to GridSizer.computeSpanCount, so spacing and
         * column count are computed from the same factor.
         */
        private const val ITEM_DECORATION_COLUMN_FACTOR = 2
    }

    /**
     * Emptied by clearViewCache, which onDestroyView calls.
     */
    var viewCache13 = mutableMapOf<Int, View>()
    private var title: String? = null
    private var coordinatorLayout: ViewGroup? = null
    private var appBarLayout: COUIDividerAppBarLayout? = null
    /**
     * Holds one entry, relative_path, filled in onAttach from the arguments and later handed to
     * the loader in initObservers.
     */
    private var contentValues = ContentValues(1)
    private var scrollHelper: RecyclerLayoutAnimator? = null
    private var toolbar: COUIToolbar? = null
    private var layoutManager: GridLayoutManager? = null
    private var operateController: NormalFileOperateController? = null
    private var adapter: AlbumAdapter? = null
    private val emptyController by lazy {
        FileEmptyController(lifecycle)
    }
    /**
     * Its span count is updated together with the layout manager's in applyScanMode so the spacing
     * matches the columns shown.
     */
    private val itemDecoration: ItemDecoration by lazy { GridSizer.Companion.createDecoration(ITEM_DECORATION_COLUMN_FACTOR, 0, null) }
    /**
     * Starts true so the first scan-mode emission applies the span without the layout animation;
     * onCreateOptionsMenu sets it again and consumeToolbarRefresh clears it.
     */
    private var toolbarRefreshPending = true

    override val layoutId: Int
        get() = R.layout.album_fragment

    /**
     * The operation controller is built here because it needs the same view model instance, and
     * its listener is attached before any file operation can run.
     */
    override fun createViewModel(): album.AlbumViewModel {
        val viewModel = ViewModelProvider(this).get(album.AlbumViewModel::class.java)
        operateController = NormalFileOperateController(lifecycle, 1, viewModel, 9).apply {
            addListener(FileOperateListener(viewModel, false))
        }
        return viewModel
    }

    /**
     * The grid starts with one span; the real column count is set later by applyScanMode. The
     * adapter is attached only if onAttach already created it.
     */
    override fun initData(savedInstanceState: Bundle?) {
        recyclerView?.let { rv ->
            rv.addItemDecoration(itemDecoration)
            layoutManager = GridLayoutManager(context, 1).apply {
                setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Items of view type 104 use the span returned by getSpanCount(); every other item
                        // takes one cell.
                        return if (adapter?.getItemViewType(position) == 104) this@apply.getSpanCount() else 1
                    }
                })
            }
            // Disabling clipToPadding lets items scroll under the top padding that the posted
            // block below sets to the app bar height.
            rv.setNestedScrollingEnabled(true)
            rv.setClipToPadding(false)
            rv.setLayoutManager(layoutManager!!)

            // Zero durations make data swaps and full rebinds update immediately, with no item
            // animations.
            rv.itemAnimator?.apply {
                setChangeDuration(0)
                setAddDuration(0)
                setRemoveDuration(0)
                setMoveDuration(0)
            }

            adapter?.let { rv.adapter = it }

            // Posted so the app bar has been laid out before its height is read. The bottom
            // padding is kept if already set, otherwise the default margin is used.
            toolbar?.post {
                if (isAdded) {
                    val bottomPadding = if (rv.paddingBottom == 0) {
                        AppContext.sAppContext.resources.getDimensionPixelSize(R.dimen.ftp_text_margin_bottom)
                    } else rv.paddingBottom
                    rv.setPadding(
                        rv.paddingLeft,
                        ViewUtils.INSTANCE.getAppBarHeightWithPadding(appBarLayout),
                        rv.paddingRight,
                        bottomPadding
                    )
                    // Setting the scan mode to its current value re-emits it, so applyScanMode
                    // runs again once the padding is in place.
                    viewModel?.scanModeLiveData?.setValue(viewModel?.scanModeLiveData?.getValue())
                }
            }
        }
    }

    /**
     * Returns without registering anything when there is no host activity; the observers are
     * registered in a post on the RecyclerView and only if the fragment is still added.
     */
    override fun initListeners() {
        if (baseActivity == null) {
            return
        }
        recyclerView?.post {
            if (isAdded) {
                viewModel?.modeState?.modeLiveData?.observe(this, object : Observer<Int?> {
                    override fun onChanged(t: Int?) {
                        // Before the mode state is initialised, only the tag is set, so later
                        // calls pass true as the animation flag; with no tag set, the first call
                        // passes false.
                        if (!viewModel!!.modeState.initState) {
                            toolbar?.setTag(R.id.toolbar_animation_id, true)
                            return
                        }
                        FileLogger.debugWithTag(TAG, "startObserve: mListModel=$t")
                        // Any mode other than 2 is treated as browsing: choice mode off, default
                        // bottom padding, browsing menu restored and navigation hidden.
                        if (t != 2) {
                            adapter?.setChoiceMode(false)
                            recyclerView?.setPadding(
                                recyclerView!!.paddingLeft,
                                recyclerView!!.paddingTop,
                                recyclerView!!.paddingRight,
                                AppContext.sAppContext.resources.getDimensionPixelSize(R.dimen.ftp_text_margin_bottom)
                            )
                            toolbar?.let {
                                changeActionModeAnim(it, {
                                    resetToolbar(it)
                                    updateScanModeMenu(it)
                                },
                                    it.getTag(R.id.toolbar_animation_id) == true
                                )
                                it.setTag(R.id.toolbar_animation_id, true)
                            }
                            if (baseActivity is NavigationInterface) {
                                (baseActivity as NavigationInterface).hideNavigation()
                            }
                            return
                        }
                        if (baseActivity is NavigationInterface) {
                            (baseActivity as NavigationInterface).showNavigation()
                        }
                        // Selection mode: the bottom padding is set to a fixed dimension first and
                        // then replaced by what getBottomPadding computes from the RecyclerView
                        // and the navigation_tool view.
                        adapter?.setChoiceMode(true)
                        recyclerView?.let { view ->
                            view.setPadding(
                                view.paddingLeft,
                                view.paddingTop,
                                view.paddingRight,
                                AppContext.sAppContext.resources.getDimensionPixelSize(R.dimen.empty_content_img_width)
                            )

                            val mNavigationView = baseActivity?.findViewById<View>(R.id.navigation_tool)
                            view.setPadding(
                                view.paddingLeft,
                                view.paddingTop,
                                view.paddingRight,
                                ViewUtils.INSTANCE.getBottomPadding(view, mNavigationView)
                            )
                        }
                        toolbar?.let {
                            changeActionModeAnim(it, {
                                setupSelectedToolbar(it)
                                updateSelectionToolbar(it)
                            }, true)

                            it.setTag(R.id.toolbar_animation_id, true)
                        }
                    }
                })

                // In selection mode, only the selection title and the data are refreshed.
                // Otherwise, the empty view and the browsing menu items are updated to match the
                // list size. Data reaches the adapter only when fileList is an ArrayList.
                viewModel?.listLiveData?.observe(this) { t ->
                    FileLogger.debugWithTag(
                        TAG,
                        "AlbumFragment mUiState =" + t.fileList
                            .size + "," + t.selectedList.size + "," + t.stateModel
                    )
                    if (t.stateModel.modeLiveData.getValue() == 2) {
                        toolbar?.let {
                            updateSelectionToolbar(it)
                        }
                        if (t.fileList is ArrayList<*>) {
                            adapter?.setData(t.fileList as ArrayList<MediaStoreFileWrapper>, t.selectedList)
                        }
                    } else {
                        if (t.fileList.isEmpty()) {
                            baseActivity?.let {
                                coordinatorLayout?.let {
                                    // Shown only when both the activity and the coordinator layout
                                    // exist; the empty text is set in either case.
                                    FileEmptyController.showDefault(emptyController, baseActivity!!, coordinatorLayout!!, null, 0, 12, null)
                                }
                            }
                            emptyController.setEmptyTextId(R.string.empty_file)
                        } else {
                            emptyController.hideEmpty()
                        }
                        toolbar?.let {
                            updateScanModeMenu(it)
                            updateEditVisibility(it)
                        }
                        if (t.fileList is ArrayList<*>) {
                            adapter?.setData(t.fileList as ArrayList<MediaStoreFileWrapper>, t.selectedList)
                        }
                    }
                }
                observeScanMode()
                showLoading()
            }
        }
    }

    /**
     * Registers nothing when the view model or its scan-mode LiveData is null.
     */
    private fun observeScanMode() {
        val vm = viewModel ?: return
        val scanModeData = vm.scanModeLiveData ?: return

        scanModeData.observe(this, object : Observer<Int> {
            override fun onChanged(scanMode: Int) {
                val toolbar = toolbar ?: return

                // A pending refresh (first emission or after onCreateOptionsMenu) applies the span
                // at once and sets the menu icon without animation. Any other change animates.
                val isConfigChanged = consumeToolbarRefresh()
                if (!isConfigChanged) {
                    // Touch is disabled and scrolling stopped so the user cannot scroll while the
                    // span count changes mid-animation.
                    recyclerView?.run {
                        mTouchable = false
                        stopScroll()
                    }
                    // The span change runs in the middle of the layout animation; touch is restored when it ends
                    scrollHelper?.startLayoutAnimation(object : OnConfirmCallback {
                        override fun onConfirm() {
                            // Scrolls to the top before the column count changes so the new grid
                            // starts at the first item.
                            layoutManager?.scrollToPosition(0)
                            applyScanMode(scanMode)
                        }
                    }, object : OnCancelCallback {
                        override fun onCancel() {
                            recyclerView?.mTouchable = true
                        }
                    })
                } else {
                    applyScanMode(scanMode)
                }

                updateScanModeMenu(toolbar, isConfigChanged)
            }
        })
    }

    /**
     * Read-and-clear: returns true once after the flag is set, then false on every later call
     * until onCreateOptionsMenu sets it again.
     */
    private fun consumeToolbarRefresh(): Boolean {
        val refreshed = toolbarRefreshPending
        toolbarRefreshPending = false
        return refreshed
    }

    /**
     * The column count comes from GridSizer for the given scan mode. The layout manager, the
     * decoration and the adapter's view mode are all updated before a full rebind so each item is
     * laid out for the new mode.
     */
    private fun applyScanMode(scanMode: Int) {
        val spanCount = GridSizer.Companion.computeSpanCount(
            activity,
            scanMode,
            ITEM_DECORATION_COLUMN_FACTOR, 0
        )
        layoutManager?.setSpanCount(spanCount)
        itemDecoration.setSpanCount(spanCount)
        adapter?.apply {
            setViewMode(scanMode)
            notifyDataSetChanged()
        }
    }

    /**
     * Scan mode 1 shows the grid icon and the grid description; any other value shows the list
     * icon and the list description. With force false, the icon change is animated by
     * AnimationHelper.
     */
    private fun updateScanModeMenu(toolbar: COUIToolbar, force: Boolean = true) {
        toolbar.getMenu().findItem(R.id.actionbar_scan_mode)?.let { menuItem ->
            val icon: Int
            val description: String

            if (viewModel?.scanModeLiveData?.getValue() == 1) {
                icon = R.drawable.color_tool_menu_ic_mode_grid
                description = AppContext.sAppContext.getString(R.string.btn_change_grid_mode)
            } else {
                icon = R.drawable.color_tool_menu_ic_mode_list
                description = AppContext.sAppContext.getString(R.string.btn_change_list_mode)
            }

            menuItem.setContentDescription(description)

            if (force) {
                menuItem.setIcon(icon)
            } else {
                AnimationHelper.swapMenuIcon(menuItem, icon)
            }
        }
    }

    /**
     * Each call creates a new LoadingController on modeLiveData. Its condition is true when
     * getLayoutId() is above 0, and false when there is no view model.
     */
    private fun showLoading() {
        activity?.let {
            val loadingController = LoadingController(it, this)
            loadingController.observe(viewModel?.modeLiveData, null) { (viewModel?.getLayoutId() ?: 0) > 0 }
        }
    }

    /**
     * The layout must contain recycler_view, since the layout animator is built from it with a
     * non-null assertion.
     */
    override fun initView(view: View) {
        coordinatorLayout = view.findViewById(R.id.coordinator_layout)
        recyclerView = view.findViewById(R.id.recycler_view)
        appBarLayout = view.findViewById(R.id.appbar_layout)
        toolbar = view.findViewById(R.id.toolbar)

        scrollHelper = RecyclerLayoutAnimator(recyclerView!!)

        setupToolbar()
    }

    override fun initObservers(loaderController: LoaderController) {
        viewModel?.initLoader(loaderController, contentValues)
    }

    /**
     * Uses the title given to setTitle before the view was created. Pads the coordinator by the
     * status bar height and installs the toolbar as the support action bar with a back arrow.
     */
    private fun setupToolbar() {
        toolbar?.apply {
            setTitle(this@AlbumFragment.title)
            titleMarginStart = 0
            setIsTitleCenterStyle(false)
            inflateMenu(R.menu.album_menu)
        }

        coordinatorLayout?.let {
            it.setPadding(
                it.paddingLeft,
                StatusBarHelper.getStatusBarHeight(baseActivity),
                it.paddingRight,
                it.paddingBottom
            )
        }

        baseActivity?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.coui_back_arrow)
            }
        }
    }

    /**
     * Shows the edit action only when the current list holds at least one file; any null along the
     * chain hides it.
     */
    internal fun updateEditVisibility(toolbar: COUIToolbar) {
        val hasData = viewModel != null && viewModel!!.listLiveData != null &&
                viewModel!!.listLiveData!!.getValue() != null &&
                viewModel!!.listLiveData!!.getValue()!!.fileList != null &&
                viewModel!!.listLiveData!!.getValue()!!.fileList!!.isNotEmpty()
        toolbar.getMenu().findItem(R.id.actionbar_edit)?.isVisible = hasData
    }

    /**
     * The menu is cleared before re-inflating because inflateMenu adds items to the existing menu.
     */
    fun resetToolbar(toolbar: COUIToolbar) {
        baseActivity?.let { activity ->
            activity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.coui_back_arrow)
            }
        }
        toolbar.menu.clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.setTitle(title)
        toolbar.inflateMenu(R.menu.album_menu)
        updateEditVisibility(toolbar)
    }

    /**
     * Uses a cancel icon in place of the back arrow. The select-all CheckBox, when the menu
     * provides one, gets a 9 dp start padding and toggles selection through the view model.
     */
    fun setupSelectedToolbar(toolbar: COUIToolbar) {
        baseActivity?.let { activity ->
            activity.supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.coui_menu_ic_cancel)
            }
        }
        toolbar.menu.clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.inflateMenu(R.menu.file_list_selected_mode_menu)
        val item = toolbar.menu.findItem(R.id.action_select_all)
        val actionView = item?.actionView
        val checkBox = actionView as? CheckBox
        checkBox?.let {
            checkBox.setPadding(
                DisplayUtil.dpToPx(AppContext.sAppContext, 9),
                checkBox.paddingTop,
                checkBox.paddingRight,
                checkBox.paddingBottom
            )
            checkBox.setOnClickListener { viewModel?.toggleSelectAll() }
        }
    }

    /**
     * The CheckBox is checked when the getLayoutId() value equals the selected-list size. For
     * example, 3 selected gives the plural title with 3, and 0 gives the no-items text. Navigation
     * items are enabled only when something is selected.
     */
    internal fun updateSelectionToolbar(toolbar: COUIToolbar) {
        val item = toolbar.menu.findItem(R.id.action_select_all)
        val actionView = item?.actionView
        val checkBox = actionView as? CheckBox
        checkBox?.let {
            val selectCount = viewModel?.listLiveData?.getValue()?.selectedList?.size ?: 0
            val itemCount = viewModel?.getLayoutId()
            val listCount = viewModel?.listLiveData?.getValue()?.selectedList?.size
            checkBox.isChecked = itemCount == listCount
            val title = if (selectCount > 0)
                AppContext.sAppContext.resources.getQuantityString(
                    R.plurals.mark_selected_items_new,
                    selectCount,
                    selectCount
                )
            else
                AppContext.sAppContext.resources.getString(R.string.mark_selected_no_items)
            toolbar.title = title
        }

        if (baseActivity is NavigationInterface)
            (baseActivity as NavigationInterface).setNavigateItemAble(
                viewModel?.listLiveData?.getValue()?.selectedList
                    ?.isNotEmpty() ?: false,
                containsFlaggedBean(viewModel?.getSelectItems2())
            )
    }

    /**
     * Returns false for a null item or a click that comes too fast; otherwise returns true for the
     * five handled ids and false for any other id.
     */
    fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item == null || CommonUtils.isClickTooFastFor(101)) {
            return false
        }
        var isBuilderEvent = true
        val id = item.itemId
        when (id) {
            android.R.id.home -> {
                // Home in selection mode returns to mode 1 instead of closing the activity.
                val value = viewModel?.modeState?.modeLiveData?.getValue() == 2

                if (value) {
                    viewModel?.setSelectionMode(1)
                } else {
                    baseActivity?.finish()
                }
            }

            R.id.actionbar_search -> {
                GlobalSearchManager.INSTANCE.startGlobalSearch(activity, 1, null)
            }

            R.id.actionbar_edit -> {
                viewModel?.setSelectionMode(2)
            }

            R.id.actionbar_scan_mode -> {
                viewModel?.clickScanModeItem(baseActivity)
            }

            R.id.action_setting -> {
                SettingBridge.INSTANCE.startSettingActivity(activity)
            }

            else -> {
                isBuilderEvent = false
            }
        }
        return isBuilderEvent
    }

    /**
     * On a display change, the span is recomputed only when the scan mode is 2 (an unset mode
     * counts as 1). The empty view is shown again when an activity is attached.
     */
    override fun onConfigChanged(list: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(list)) {
            val mode = viewModel?.scanModeLiveData?.getValue() ?: 1
            if (mode == 2) {
                applyScanMode(mode)
            }
            baseActivity?.let {
                emptyController.showEmpty()
            }
        }
    }

    /**
     * Forwards the permission result to the operation controller, then always leaves selection
     * mode.
     */
    fun operateFile(requestCode: Int, path: String?) {
        activity?.let { operateController?.onPermissionResult(it, requestCode, path) }
        viewModel?.setSelectionMode(1)
    }

    /**
     * Rebinds every item for the new configuration and cancels any running file operation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        recyclerView?.adapter?.notifyDataSetChanged()
        operateController?.cancelCurrentTask()
    }

    /**
     * Marks a refresh as pending so the next scan-mode emission applies without animation and sets
     * the icon directly.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.album_menu, menu)
        toolbar?.let {
            toolbarRefreshPending = true
            updateScanModeMenu(it)
        }
    }

    /**
     * Returns false when the click is too fast or there is no activity; otherwise returns the
     * controller's result.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return if (!CommonUtils.isClickTooFastFor(101)) {
            activity?.let {
                operateController?.onMenuItemSelected(
                    it, item,
                    false
                )
            } ?: false
        } else false
    }

    /**
     * Casts the host to BaseVMActivity. Without arguments, it returns before the path is stored
     * and before the adapter is created, so initData then attaches no adapter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            baseActivity = getActivity() as BaseVMActivity
            val args = arguments ?: return
            contentValues.put("relative_path", args.getString("images_relative_path"))
            adapter = AlbumAdapter(it, lifecycle)
            adapter?.setHasStableIds(true)
        }
    }

    /**
     * Must be called before the view is set up for the title to appear at first. resetToolbar
     * reads it again on leaving selection mode.
     */
    fun setTitle(title: String?) {
        this.title = title
    }

    /**
     * Acts only in mode 1 and when the click is not too fast. The file is found in keyMap by
     * selection key. Returns true only when no file matches the key; otherwise returns false after
     * passing the touch to the operation controller.
     */
    override fun onItemEvent(item: ItemDetailsLookup.ItemDetails<Int>, e: MotionEvent): Boolean {
        viewModel?.let {
            it.listLiveData?.let {
                it.getValue()?.let {
                    val mode = it.stateModel.modeLiveData.getValue()
                    if (mode == 1 && !CommonUtils.isClickTooFastFor(101)) {
                        val baseFile =
                            it.keyMap.get(item.getSelectionKey())
                        FileLogger.debugWithTag(TAG, "onItemClick baseFile=$baseFile")
                        if (baseFile == null) return true
                        activity?.let {
                            operateController?.onFileTouch(it, baseFile, e)
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Delegates back handling to the view model and reports false when there is none.
     */
    override fun onCleared(): Boolean {
        return viewModel?.pressBack() ?: false
    }

    override fun clearViewCache() {
        viewCache13.clear()
    }

    /**
     * The view cache is cleared after the base class has destroyed the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
