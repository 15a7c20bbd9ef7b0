/*
 * Shows the recycle bin's file list and switches it between a normal mode (mode value 1) and a
 * selection mode (mode value 2), both read from the view model's mode LiveData. onAttach builds
 * the adapter and stores baseActivity, createViewModel builds the file operator controller, and
 * initData then attaches that adapter to the list. Once the list has been posted, the observers
 * follow mode changes, list state and scroll requests. Mode changes swap the toolbar menus with an
 * animation. List state drives the empty view, adapter data, menu items and the host's bottom
 * navigation. Item touches and bottom navigation clicks go to the operator controller.
 */
package app.recycle2

import app.selection.ItemDetailsLookup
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
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.controller.SortPopupController
import navigation.NavigationInterface
import com.velvatra.common.utils.CommonUtils
import com.velvatra.recyclebin.controller.RecycleFileOperatorController
import com.velvatra.recyclebin.ui.RecycleBinActivity
import com.velvatra.recyclebin.ui.adapter.RecycleBinAdapter
import com.google.android.material.appbar.COUIDividerAppBarLayout
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import app.file.util.containsFlaggedBean
import app.media2.DisplayUtil
import app.res2.ColorIds
import app.res2.DimenIds
import app.res2.DrawableIds
import app.res2.LayoutIds
import app.res2.MenuIds
import app.res2.StringIds
import app.res2.StringIds2
import app.res2.ViewIds
import app.resources.AppContext
import operate.FileOperateListener
import mediafile.RecycleFileWrapper
import app.selection2.RecyclerSelectionFragment
import app.ui.base.ReadyChecker
import app.util2.FileLogger
import app.util2.StatisticsUtils
import app.util2.StatusBarUtil
import androidx.lifecycle.ViewModelProvider
import panel.StatusBarHelper
import ui.loader.LoaderController

/**
 * Serves both as the selection fragment for the recycle list and as the listener for the host's
 * bottom navigation items.
 */
class RecycleBinNewFragment : RecyclerSelectionFragment<RecycleBinViewModel>(),
    ReadyChecker, COUINavigationView.OnNavigationItemSelectedListener {

    private var coordinatorLayout: ViewGroup? = null
    private var appBarLayout: COUIDividerAppBarLayout? = null
    private var toolbar: COUIToolbar? = null
    private var adapter: RecycleBinAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var operatorController: RecycleFileOperatorController? = null
    private var title: String? = null
    /**
     * Created lazily on first use. That can be the dismiss call in onConfigurationChanged, even if
     * no sort popup was ever shown.
     */
    private val sortPopupController by lazy {
        SortPopupController(lifecycle)
    }
    /**
     * Shown in the coordinator layout when the list is empty and hidden otherwise;
     * onConfigurationChanged shows it again.
     */
    private val fileEmptyController by lazy { FileEmptyController(lifecycle) }

    /**
     * Handed to the sort popup as the current sort type; it starts at -1.
     */
    private var sortType: Int = -1

    override val layoutId: Int
        get() = LayoutIds.recycle_bin_new_fragment

    override fun createViewModel(): RecycleBinViewModel {
        // Fetched under a fixed key from this fragment's own ViewModelStore, so later calls from
        // the same fragment get the same instance back.
        val viewModel: RecycleBinViewModel = ViewModelProvider(this).get(
            "RecycleBinNewFragment",
            RecycleBinViewModel::class.java
        )
        // Built here, alongside the view model, so item touches and bottom navigation clicks have
        // a controller to delegate to; its listener reports operation results to the same view
        // model.
        operatorController = RecycleFileOperatorController(
            lifecycle,
            viewModel
        ).apply {
            addListener(FileOperateListener(viewModel, false))
        }
        return viewModel
    }

    /**
     * The adapter was built in onAttach, so it is only attached here if onAttach found a
     * BaseVMActivity host; otherwise the list has no adapter.
     */
    override fun initData(savedInstanceState: Bundle?) {
        val list = recyclerView
        list?.apply {
            this@RecycleBinNewFragment.layoutManager =
                LinearLayoutManager(this@RecycleBinNewFragment.context)
            isNestedScrollingEnabled = true
            layoutManager = this@RecycleBinNewFragment.layoutManager
            itemAnimator = DefaultItemAnimator().apply {
                // Turning off change animations stops rows from cross-fading each time they are
                // rebound, for example when selection toggles their check state.
                supportsChangeAnimations = false
            }
            this@RecycleBinNewFragment.adapter?.let {
                this.adapter = it
                // Given the layout manager created just above, so any layout state the adapter
                // saved can be restored into it.
                it.restoreLayoutState(this@RecycleBinNewFragment.layoutManager)
            }
        }
        // Posted so the app bar has been measured first; the isAdded check skips the work if the
        // fragment was detached before the runnable ran.
        appBarLayout?.post {
            if (!isAdded) return@post
            val appBarHeight = appBarLayout?.measuredHeight
            val tabBarHeight =
                baseActivity!!.resources.getDimensionPixelSize(DimenIds.content_margin_top)
            recyclerView?.apply {
                // With clipToPadding off, rows can scroll through the bottom padding instead of
                // being cut off at it.
                clipToPadding = false
                val bottomPaddingPx =
                    if (paddingBottom == 0) {
                        AppContext.getAppContext().resources.getDimensionPixelSize(DimenIds.ftp_text_margin_bottom)
                    } else {
                        paddingBottom
                    }
                setPadding(paddingLeft, paddingTop, paddingRight, bottomPaddingPx)
            }
        }
    }

    override fun initView(view: View) {
        coordinatorLayout = view.findViewById(ViewIds.coordinator_layout)
        appBarLayout = view.findViewById(ViewIds.appBarLayout)
        toolbar = view.findViewById(ViewIds.toolbar)
        // The list view must be found before setupToolbar and initData run, because both work
        // through these fields.
        recyclerView = view.findViewById(ViewIds.recycler_view)
        setupToolbar()
    }

    override fun initObservers(loaderController: LoaderController) {
        // Starts the view model's loader; results arrive through the LiveData observed in
        // initListeners.
        viewModel?.startLoader(loaderController)
    }

    override fun initListeners() {
        // Without a host activity no observers are registered, so the list never updates.
        if (baseActivity == null) return
        // Observers are registered in a post to the list, so they attach after the view has been
        // laid out; the mode observer is added before the list-state observer.
        recyclerView?.post {
            observeListData()
            observeUiState()
            observeScrollPosition()
            showLoading()
        }
    }

    /**
     * 根据底部导航栏是否显示调整 RecyclerView 底部 padding。
     * @param isEdit 底部导航栏是否显示
     */
    private fun updateListBottomPadding(isEdit: Boolean) {
        // The list's current bottom padding is kept when there is no activity to resolve the
        // dimensions, through the elvis fallback below.
        val bottomPaddingPx = if (isEdit) {
            baseActivity?.resources?.getDimensionPixelSize(DimenIds.recycle_bin_list_bottom_padding)
        } else {
            baseActivity?.resources?.getDimensionPixelSize(DimenIds.ftp_text_margin_bottom)
        }
        recyclerView?.apply {
            setPadding(paddingLeft, paddingTop, paddingRight, bottomPaddingPx ?: paddingBottom)
        }
    }

    /**
     * The title must be set through setTitle before the view is created, or the toolbar starts
     * without one.
     */
    private fun setupToolbar() {
        toolbar?.apply {
            setTitle(this@RecycleBinNewFragment.title)
            setTitleMarginStart(0)
            setIsTitleCenterStyle(false)
            inflateMenu(MenuIds.recycle_bin_file_list_option)
        }
        baseActivity?.let { activity ->
            activity.setSupportActionBar(toolbar)
            //更新ToolBar
            activity.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
            }
            StatusBarUtil.instance.setStatusBarStyle(activity)
        }
        // Top padding equal to the status bar height keeps the content below the status bar; the
        // other paddings stay unchanged.
        coordinatorLayout?.apply {
            setPadding(
                paddingLeft,
                StatusBarHelper.getStatusBarHeight(baseActivity),
                paddingRight,
                paddingBottom
            )
        }
    }

    /**
     * Rebuilds the normal-mode toolbar from scratch. Clearing first stops the option items from
     * being added a second time when this runs again. updateMenuItems must come after the inflate,
     * since it looks items up in the fresh menu.
     */
    private fun applyNormalToolbar(toolbar: COUIToolbar) {
        baseActivity?.supportActionBar?.let { actionBar ->
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
        }
        toolbar.menu.clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.setTitle(title)
        toolbar.inflateMenu(MenuIds.recycle_bin_file_list_option)
        updateMenuItems(toolbar)
    }

    /**
     * Selection mode shows a cancel icon as home. Pressing it is handled in onMenuItemSelected,
     * which sets the mode back to 1.
     */
    private fun applySelectedToolbar(toolbar: COUIToolbar) {
        toolbar.apply {
            baseActivity?.supportActionBar?.let { actionBar ->
                actionBar.setDisplayHomeAsUpEnabled(true)
                actionBar.setHomeAsUpIndicator(DrawableIds.coui_menu_ic_cancel)
            }
            menu.clear()
            setIsTitleCenterStyle(false)
            inflateMenu(MenuIds.file_list_selected_mode_menu)

            val selectAllItem = toolbar.menu.findItem(ViewIds.action_select_all)
            val checkBox = selectAllItem?.actionView as? CheckBox
            checkBox?.apply {
                // The select-all checkbox gets a 9 dp start padding; clicking it lets the view
                // model update the selection through the adapter.
                setPadding(
                    DisplayUtil.dpToPx(AppContext.getAppContext(), 9),
                    paddingTop,
                    paddingRight,
                    paddingBottom
                )
                setOnClickListener {
                    viewModel?.updateSelection(adapter)
                }
            }

        }
    }

    /**
     * Refreshes the selection-mode title and checkbox from the current list state, where a missing
     * state counts as 0 selected.
     */
    private fun updateSelectAllCheckbox(toolbar: COUIToolbar) {
        val selectAllItem = toolbar.menu.findItem(ViewIds.action_select_all)
        val checkBox = selectAllItem?.actionView as? CheckBox
        checkBox?.apply {
            val selectedCount = viewModel?.getListLiveData()?.value?.selectedList?.size ?: 0
            isChecked =
                viewModel?.getLayoutId() == viewModel?.getListLiveData()?.value?.selectedList?.size
            // For example, 3 selected items give the quantity string for 3, while 0 selected gives
            // the no-items string.
            val title = if (selectedCount > 0) {
                AppContext.getAppContext().resources.getQuantityString(
                    StringIds.mark_selected_items_new,
                    selectedCount,
                    selectedCount
                )
            } else {
                AppContext.getAppContext().resources.getString(StringIds2.mark_selected_no_items)
            }
            toolbar.apply {
                setTitle(
                    title
                )
            }
        }
        // Navigation items are enabled only when something is selected; the second flag comes from
        // containsFlaggedBean over the selected items.
        if (baseActivity is NavigationInterface) {
            (baseActivity as NavigationInterface).setNavigateItemEnable(
                viewModel?.getListLiveData()?.value?.selectedList?.isNotEmpty() == true,
                containsFlaggedBean(viewModel?.getSelectItems2())
            )
        }
    }

    private fun observeListData() {
        // Bound to this fragment's lifecycle, so it stops being called once the fragment is
        // destroyed.
        viewModel?.getModeState()?.modeLiveData?.observe(this, {
            // Before the mode state is initialised, changes are ignored, but the toolbar tag is
            // set so the next switch back to normal mode animates.
            if (viewModel?.getModeState()?.initState == false) {
                toolbar?.setTag(ViewIds.toolbar_animation_id, true)
                return@observe
            }
            FileLogger.debugWithTag(
                "RecycleBinNewFragment",
                "addListDataChangeObserve mListModel=$it"
            )
            // Mode 2 puts the adapter into choice mode and swaps in the selection toolbar inside
            // the animation.
            if (it == 2) {
                adapter?.apply {
                    setChoiceMode(true)
                    notifyChoiceModeChangeAnim(true)
                }
                toolbar?.let { toolbar ->
                    changeActionModeAnim(toolbar, {
                        applySelectedToolbar(toolbar)
                        updateSelectAllCheckbox(toolbar)
                    }, true)
                    toolbar.setTag(ViewIds.toolbar_animation_id, true)
                }
            } else {
                adapter?.apply {
                    setChoiceMode(false)
                    notifyChoiceModeChangeAnim(false)
                }
                toolbar?.let { toolbar ->
                    changeActionModeAnim(toolbar, { applyNormalToolbar(toolbar) }, toolbar.getTag(ViewIds.toolbar_animation_id) as? Boolean == true)
                    toolbar.setTag(ViewIds.toolbar_animation_id, true)
                }
            }

            // Runs after either branch so the bottom navigation and list padding follow the new
            // mode.
            updateActionBarMode()
        })
    }

    override fun onCleared(): Boolean {
        // Reports whether the view model left edit mode, and false when there is no view model.
        return viewModel?.tryExitEditMode() ?: false
    }

    private fun observeUiState() {
        viewModel?.getListLiveData()?.observe(this, {
            FileLogger.debugWithTag(
                "RecycleBinNewFragment",
                "setUIDataChangeObserve mUiState =${it.fileList.size},${it.selectedList.size},${it.searchKey},${it.stateModel}"
            )
            val items = it.fileList
            // In selection mode only the title, checkbox and adapter data are refreshed; the empty
            // view and normal toolbar are left untouched.
            if (it.stateModel.modeLiveData.value == 2) {
                toolbar?.let { toolbar ->
                    updateSelectAllCheckbox(toolbar)
                    // Adapter data is only pushed when the list is an ArrayList; any other list
                    // type leaves the adapter unchanged.
                    updateSelectAllCheckbox(toolbar)
                }
                if (items is ArrayList<RecycleFileWrapper>) {
                    adapter?.updateData(items, it.selectedList)
                }
                return@observe
            }
            // An empty list shows the default empty view inside the coordinator layout and adapts
            // the navigation bar.
            if (it.fileList.isEmpty()) {
                baseActivity?.apply {
                    coordinatorLayout?.let { container ->
                        FileEmptyController.showDefault(fileEmptyController, this, container, null, 0, 12, null)
                        StatusBarUtil.instance.adaptNavigationBarForOS12(this)
                    }
                }
                fileEmptyController.setEmptyTextId(StringIds2.empty_file)
            } else {
                // A non-empty list hides the empty view and restores the navigation bar color.
                fileEmptyController.hideEmpty()
                baseActivity?.let { activity ->
                    StatusBarUtil.setNavigationBarColor2(activity, ColorIds.navigation_bar_color)
                }
            }
            updateActionBarMode()
            // The normal toolbar is rebuilt on every emission outside selection mode, so the edit
            // and sort items follow the new file count.
            toolbar?.let { toolbar ->
                applyNormalToolbar(toolbar)
            }
            if (items is ArrayList<RecycleFileWrapper>) {
                // The search key is set before the data, so rows bound by the update use the
                // current keyword.
                adapter?.setKeyWord(it.searchKey)
                adapter?.updateData(items, it.selectedList)
            }
        })
    }

    private fun observeScrollPosition() {
        viewModel?.getProgressState()?.observe(this, {
            // Null progress values are ignored; any other value scrolls the list straight to that
            // position.
            if (it != null) {
                layoutManager?.scrollToPosition(it)
            }
        })
    }

    private fun showLoading() {
        // A loading controller is created only while the fragment has a host activity; it watches
        // the view model's mode LiveData.
        val host = activity
        host?.let {
            LoadingController(it, this).also { controller ->
                controller.observe(viewModel?.getModeLiveData(), null) { (viewModel?.getLayoutId() ?: 0) > 0 }
            }
        }
    }

    fun setTitle(title: String?) {
        // Only stored here; setupToolbar and applyNormalToolbar apply it to the toolbar.
        this.title = title
    }

    /**
     * Returns true for each handled item id, and false for unknown ids or clicks rejected by
     * isClickTooFastFor.
     */
    fun onMenuItemSelected(item: MenuItem): Boolean {
        var isHomeSelect = false
        if (CommonUtils.isClickTooFastFor(101)) {
            return false;
        }
        when (item.itemId) {
            android.R.id.home -> {
                // Home leaves selection mode by setting mode 1 when the mode is 2; in any other
                // mode it finishes the activity.
                isHomeSelect =
                    viewModel?.getModeState()?.modeLiveData?.value == 2

                if (isHomeSelect) {
                    viewModel?.setSelectionMode(1)
                } else {
                    baseActivity?.finish()
                }
            }

            ViewIds.actionbar_search -> {
                GlobalSearchManager.INSTANCE.startGlobalSearch(activity, 1001, null)
                // After starting global search, navigation listeners are unregistered when the
                // host is a RecycleBinActivity.
                if (baseActivity is RecycleBinActivity) {
                    (baseActivity as RecycleBinActivity).unregisterNavigationListeners()
                }
            }

            ViewIds.actionbar_edit -> {
                viewModel?.setSelectionMode(2)
            }

            ViewIds.actionbar_sort -> {
                baseActivity?.let {
                    StatisticsUtils.reportEvent(it, "sequence_action")
                    // The popup's result goes to onSortConfirmed, which reloads only when a
                    // refresh is needed.
                    sortPopupController.showSortPopup(
                        it,
                        sortType,
                        ViewIds.actionbar_search,
                        1001
                    ) { needRefresh: Boolean ->
                        onSortConfirmed(
                            needRefresh
                        )
                    }
                }

            }
            ViewIds.action_setting -> {
                SettingBridge.INSTANCE.startSettingActivity(activity)
            }

            else -> {
                return false
            }
        }
        return true
    }

    override fun onAttach(context: Context) {
        // The adapter is only built for a BaseVMActivity host, with stable ids turned on;
        // baseActivity is null for any other host.
        super.onAttach(context)
        (activity as? BaseVMActivity)?.let { activity ->
            adapter = RecycleBinAdapter(
                activity,
                lifecycle
            ).apply {
                setHasStableIds(true)
            }
        }
        baseActivity = activity as? BaseVMActivity
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // On a configuration change the adapter releases its resources, the empty view is shown
        // again if there is an activity, and any sort popup is dismissed.
        adapter?.releaseResources()
        if (baseActivity != null) {
            fileEmptyController.showEmpty()
        }
        sortPopupController.dismiss()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuIds.recycle_bin_file_list_option, menu)
    }

    override fun onTouch2(e: MotionEvent): Boolean {
        // Returns false, so touches are not consumed here.
        return false
    }

    override fun onItemEvent(
        item: ItemDetailsLookup.ItemDetails<Int>,
        e: MotionEvent
    ): Boolean {
        // Touches open a file only in normal mode (1), and only when the key maps to an entry in
        // keyMap. The event is still reported as handled in every case.
        item.getSelectionKey()?.let { key ->
            if (viewModel?.getModeState()?.modeLiveData?.value == 1) {
                val appInfo = viewModel?.getListLiveData()?.value?.keyMap?.get(key)
                if (appInfo != null && baseActivity != null) {
                    operatorController?.onFileTouch(baseActivity!!, appInfo, e)
                }

            }
        }
        FileLogger.warnWithTag("RecycleBinNewFragment", "onItemClick ${item.getSelectionKey()}")
        return true

    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Rejected fast clicks return false. Otherwise the item is passed to the operator
        // controller, and the method returns false as well.
        if (CommonUtils.isClickTooFastFor(101)) {
            return false
        }
        activity?.let {
            operatorController?.onMenuItemSelected(it, item, false)
        }
        return false
    }

    private fun onSortConfirmed(needRefresh: Boolean) {
        // The list reloads in the new order only when the sort change requires a refresh.
        if (needRefresh) {
            viewModel?.resetAndReload()
        }
    }

    /**
     * The edit item is shown and the sort item enabled only when the file list is non-empty; a
     * missing list state counts as empty.
     */
    private fun updateMenuItems(currentToolbar: COUIToolbar) {
        val editItem = currentToolbar.menu?.findItem(ViewIds.actionbar_edit)
        val sortItem = currentToolbar.menu?.findItem(ViewIds.actionbar_sort)

        val hasItems = viewModel?.getListLiveData()?.value?.fileList?.isNotEmpty() == true
        if (hasItems) {
            editItem?.setVisible(true)
            sortItem?.setEnabled(true)
        } else {
            editItem?.setVisible(false)
            sortItem?.setEnabled(false)
        }
    }

    /**
     * The possible outcomes are: mode 2 switches the navigation to 2 and counts as edit; an empty
     * or missing list unregisters the navigation listeners and does not count as edit; otherwise
     * the navigation switches to 1 and counts as edit. A host that is not a RecycleBinActivity
     * always gets the non-edit padding.
     */
    private fun updateActionBarMode() {
        var isEdit = false
        if (baseActivity is RecycleBinActivity) {
            val mode = viewModel?.getModeState()?.modeLiveData?.value
            if (mode == 2) {
                (baseActivity as RecycleBinActivity).switchNavigation(2)
                isEdit = true
            } else {
                if (viewModel?.getListLiveData()?.value?.fileList.isNullOrEmpty())
                    (baseActivity as RecycleBinActivity).unregisterNavigationListeners()
                else {
                    (baseActivity as RecycleBinActivity).switchNavigation(1)
                    isEdit = true
                }

            }
        }
        // The edit flag picks the bottom padding: recycle_bin_list_bottom_padding when true,
        // ftp_text_margin_bottom when false.
        updateListBottomPadding(isEdit)
    }
}
