/*
 * Shows a list of media files in a permanent multi-select mode, and the bottom navigation action
 * hands the selection to the view model's encryption step. onAttach reads the category argument
 * and builds the adapter. Then initView finds the views and builds the toolbar, and initData
 * attaches the adapter and sets the list padding below the app bar. initObservers asks the view
 * model to load that category, and initListeners posts the observer for listLiveData. Each list
 * state then goes through onUiStateChanged, which updates the empty view, the select-all item, the
 * title, the navigation enablement and the adapter rows.
 */
package filepicker2

import app.selection.ItemDetailsLookup
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import navigation.NavigationInterface
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.google.android.material.appbar.AppBarLayout
import com.oplus.filemanager.filechoose.adapter.FilePickerAdapter
import app.filepicker.DimenIds
import app.filepicker.DrawableIds
import app.filepicker.LayoutRes
import app.filepicker.MenuRes
import app.filepicker.StringRes
import app.filepicker.StringResources
import app.filepicker.ViewIds
import app.resources.AppContext
import app.file.util.containsFlaggedBean
import mediafile.MediaFileWrapper
import ua.FilePickerFragmentViewModel
import app.media2.DisplayUtil
import app.selection2.BaseListState
import app.selection2.RecyclerSelectionFragment
import app.ui.base.ReadyChecker
import config.ConfigItem
import app.util2.FileLogger
import app.util2.StatusBarUtil
import app.util2.ViewUtils
import androidx.lifecycle.ViewModelProvider
import ui.loader.LoaderController

class FilePickerFragment : RecyclerSelectionFragment<FilePickerFragmentViewModel>(),
    ReadyChecker, COUINavigationView.OnNavigationItemSelectedListener {
    /**
     * Set only in initData. The companion helpers and updateSelectionMenu read it, so none of them
     * may run before initData.
     */
    private lateinit var mFilePickerFragmentViewModel: FilePickerFragmentViewModel
    /**
     * Created on first use and bound to this fragment's lifecycle.
     */
    private val emptyController by lazy { FileEmptyController(lifecycle) }
    private var title: String? = null
    private var coordinatorLayout: ViewGroup? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbar: COUIToolbar? = null
    /**
     * Stays -1 until onAttach finds arguments. Bundle.getInt returns 0 when the "CATEGORY_TYPE"
     * key is absent.
     */
    private var categoryType = -1
    private var pendingScrollPosition: Int = 0
    /**
     * Built in onAttach and stays null when the fragment has no arguments, so initData then
     * attaches no adapter.
     */
    private var adapter: FilePickerAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    companion object {
        @JvmStatic
        fun FilePickerFragment.viewModelOf() = viewModel

        @JvmStatic
        fun FilePickerFragment.applyListPadding() {
            // Returns early when the fragment is not added, since it reads app resources and the
            // app bar through a fragment that may be detached.
            if (!isAdded) return

            recyclerView?.apply {
                clipToPadding = false
                val defaultDimen = AppContext.appContext().resources
                // Keeps any bottom padding from the layout and falls back to the dimension
                // resource only when it is 0. The top padding is the app bar height, so the first
                // row starts below the bar.
                val bottomPadding = when (paddingBottom == 0) {
                    true -> defaultDimen.getDimensionPixelSize(DimenIds.ftp_text_margin_bottom)
                    false -> paddingBottom
                }
                setPadding(
                    paddingLeft,
                    ViewUtils.INSTANCE.getAppBarHeightWithPadding(appBarLayout),
                    paddingRight,
                    bottomPadding
                )
                // The pending position is used once and reset to 0, so a later padding pass does
                // not jump the list again.
                if (pendingScrollPosition > 0) {
                    this@applyListPadding.layoutManager?.scrollToPositionWithOffset(pendingScrollPosition, 0)
                    pendingScrollPosition = 0
                }
            }
        }

        @JvmStatic
        fun FilePickerFragment.onSelectAllClick(view: View) {
            mFilePickerFragmentViewModel.refreshSelection()
        }

        @JvmStatic
        fun FilePickerFragment.observeUiState() {
            // 监听 ViewModel 中的列表数据，交给 Adapter 显示
            mFilePickerFragmentViewModel.listLiveData.observe(this) { listState ->
                onUiStateChanged(listState)
            }
            showLoading()
        }

        @JvmStatic
        fun FilePickerFragment.onUiStateChanged(listState: BaseListState<MediaFileWrapper>) {
            FileLogger.debugWithTag("FilePickerFragment", "mUiState =${listState.fileList.size}")
            if (listState.fileList.isEmpty()) {
                if (baseActivity != null && coordinatorLayout != null) {
                    FileEmptyController.showDefault(emptyController, baseActivity!!, coordinatorLayout!!, null, 0, 12, null)
                }
                // The empty text tells apart "no files" from internal storage not being mounted.
                if (CommonUtils.isInternalMounted(baseActivity)) {
                    emptyController.setEmptyTextId(StringResources.empty_file)
                } else {
                    emptyController.setEmptyTextId(StringResources.storage_disable)
                }
            } else {
                emptyController.hideEmpty()
            }

            // 更新全选菜单、底部导航状态和 AppBar 标题
            updateSelectionMenu(false)

            // 更新列表项选中状态
            adapter?.updateData(listState.fileList as ArrayList<MediaFileWrapper>, listState.selectedList)
        }
    }

    override val layoutId: Int
        get() = LayoutRes.file_selection_fragment

    /**
     * The RecyclerView was assigned in initView, and the adapter was created in onAttach, so this
     * relies on both having run first.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mFilePickerFragmentViewModel = ViewModelProvider(this).get(FilePickerFragmentViewModel::class.java)
        recyclerView?.apply {
            this@FilePickerFragment.layoutManager = LinearLayoutManager(this@FilePickerFragment.context)
            isNestedScrollingEnabled = true
            // After the layout manager, change animations are turned off on the default animator,
            // so a row whose checkbox changes is rebound in place without a cross-fade.
            setLayoutManager(this@FilePickerFragment.layoutManager)
            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(
                false
            )
            this@FilePickerFragment.adapter?.let {
                setAdapter(it)
                it.setChoiceMode(true)
                it.notifyChoiceModeChangeAnim(true)
            }
        }
        // Posted so that the padding reads the app bar height after layout, not before
        // measurement.
        appBarLayout?.post {
            applyListPadding()
        }
        // Only hosts that implement NavigationInterface get their bottom navigation shown.
        if (baseActivity is NavigationInterface) {
            (baseActivity as NavigationInterface).showNavigation()
        }
        adapter?.setChoiceMode(true)
        adapter?.notifyChoiceModeChangeAnim(true)
    }

    override fun initObservers(mLoaderController: LoaderController) {
        // Loading is scoped to categoryType, so a fragment with no arguments requests -1.
        mFilePickerFragmentViewModel.requestLoad(mLoaderController, categoryType)
    }

    override fun initView(view: View) {
        title = getString(StringResources.encryption_file_select_title)
        coordinatorLayout = view.findViewById(ViewIds.coordinator_layout)
        appBarLayout = view.findViewById(ViewIds.appbar_layout)
        toolbar = view.findViewById(ViewIds.toolbar)
        // initData and initListeners reach the list only through this assignment.
        recyclerView = view.findViewById(ViewIds.recycler_view)
        setupToolbar()
    }


    override fun initListeners() {
        if (baseActivity == null) {
            return
        }
        // The observer is registered only after the list view is posted. If recyclerView is null,
        // nothing is ever observed and no loading indicator is set up.
        recyclerView?.post {
            observeUiState()
        }

    }

    override fun createViewModel(): FilePickerFragmentViewModel {
        return ViewModelProvider(this).get(FilePickerFragmentViewModel::class.java)
    }

    override fun onCleared(): Boolean {
        return false
    }

    /**
     * Builds the toolbar's title and menu, puts a status bar spacer at index 0 of the app bar so
     * it sits above the toolbar, and makes the toolbar the activity's action bar with a cancel
     * icon as the up indicator.
     */
    private fun setupToolbar() {
        toolbar?.apply {
            setTitle(title)
            titleMarginStart = 0
            setIsTitleCenterStyle(false)
            inflateMenu(MenuRes.file_list_selected_mode_menu)
        }

        // 添加状态栏占位视图
        appBarLayout?.apply {
            StatusBarUtil.instance.createStatusBarView(context, 0)?.let { statusBarView ->
                addView(statusBarView, 0, statusBarView.layoutParams)
            }
        }

        baseActivity?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(DrawableIds.coui_menu_ic_cancel)
            }
        }
    }

    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        // Only display changes react here, and only while an activity is attached.
        if (UIConfigMonitor.containsDisplayChange(configList) && baseActivity != null) {
            emptyController.showEmpty()
        }
    }

    /**
     * Returns true for every item event without inspecting it.
     */
    override fun onItemEvent(item: ItemDetailsLookup.ItemDetails<Int>, e: MotionEvent): Boolean {
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { fragmentActivity ->
            baseActivity = activity as BaseVMActivity
            val arguments = arguments
            // Without arguments the method stops before the category and adapter are set.
            if (arguments == null) {
                return
            }
            categoryType = arguments.getInt("CATEGORY_TYPE")
            // Stable ids let the adapter keep row identity across the updateData calls.
            adapter = FilePickerAdapter(fragmentActivity, lifecycle)
            adapter!!.setHasStableIds(true)
            FileLogger.debugWithTag("FilePickerFragment", "onAttach: mCurrentType: $categoryType")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(MenuRes.file_list_selected_mode_menu, menu)
    }

    /**
     * Passing true first clears the menu and inflates it again. The state-driven path passes false
     * and only updates the existing select-all item.
     */
    private fun updateSelectionMenu(isApplyPrevious: Boolean) {

        toolbar?.apply {
            if (isApplyPrevious) {
                menu.clear()
                setIsTitleCenterStyle(false)
                inflateMenu(MenuRes.file_list_selected_mode_menu)
            }
            menu.findItem(ViewIds.action_select_all)?.apply {
                val isSelectAll = viewModel?.getLayoutId() == viewModel?.listLiveData?.value?.selectedList?.size
                setTitle(
                    if (isSelectAll) {
                        StringResources.file_list_editor_deselect_all
                    } else {
                        StringResources.file_list_editor_select_all
                    }
                )
                isVisible = mFilePickerFragmentViewModel.listLiveData.value?.fileList?.size != 0
                val checkBox: CheckBox? = actionView as? CheckBox
                checkBox?.apply {
                    isChecked = isSelectAll
                    // Only the left padding changes, to 9 dp converted to pixels, and the other
                    // sides keep their values.
                    setPadding(
                        DisplayUtil.dpToPx(AppContext.appContext(), 9),
                        paddingTop, paddingRight, paddingBottom
                    )
                    // A click on the checkbox goes to onSelectAllClick, which calls
                    // refreshSelection on the view model.
                    setOnClickListener { onSelectAllClick(it) }
                }
            }
        }

        val selectedFileAmount = mFilePickerFragmentViewModel.listLiveData.value?.selectedList?.size ?: 0
        // With 3 selected items, the title is the plural string for quantity 3 with 3 filled in.
        // With 0 items, or with no state yet (the size falls back to 0), the "no items" string is
        // used.
        val title = if (selectedFileAmount > 0) {
            baseActivity?.resources?.getQuantityString(StringRes.mark_selected_items_new, selectedFileAmount, selectedFileAmount)
        } else {
            baseActivity?.getString(StringResources.mark_selected_no_items)
        }
        if (baseActivity is NavigationInterface) {
            // Navigation items are enabled only while the selection is non-empty. The second flag
            // comes from containsFlaggedBean over selectItems2.
            val enabled = mFilePickerFragmentViewModel.listLiveData.value?.selectedList?.isNotEmpty() ?: false
            (baseActivity as NavigationInterface)
                    .setNavigateItemEnable(enabled, containsFlaggedBean(mFilePickerFragmentViewModel.selectItems2))
        }
        toolbar?.apply {
            setTitle(title)
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Returns false without acting when CommonUtils.isClickTooFastFor reports true. Otherwise
        // it passes the activity to onClickEncryption and returns true.
        if (CommonUtils.isClickTooFastFor(101)) return false
        if (baseActivity != null) {
            val baseVMActivity = baseActivity!!
            mFilePickerFragmentViewModel.onClickEncryption(baseVMActivity)
        }
        return true
    }


    fun onToolbarItemSelected(item: MenuItem?): Boolean {
        if (baseActivity == null || item == null) return false
        if (CommonUtils.isClickTooFastFor(101)) return false
        return when (item.itemId) {
            // Home acts as cancel: the activity ends with RESULT_CANCELED and no data. Every other
            // item returns false.
            android.R.id.home -> {
                baseActivity?.apply {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
                true
            }
            else -> false
        }
    }

    private fun showLoading() {
        activity?.let {
            // The loading condition is getLayoutId() greater than 0, and a null view model counts
            // as 0, so no loading is shown in that case.
            LoadingController(it, this).observe(viewModel?.modeLiveData, null) {
                (viewModelOf()?.getLayoutId() ?: 0) > 0
            }
        }
    }
}
