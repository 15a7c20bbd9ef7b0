/*
 * Shows one directory as a single-column list and lets the user pick one file, with the list state
 * kept in SinglePickerViewModel. onAttach reads the arguments (starting directory, single-storage
 * flag, initial-load flag) and creates the adapter. The setup hooks then wire the toolbar, bottom
 * navigation and RecyclerView, seed the view model's path stack and the title, and subscribe to
 * its LiveData. fileList drives the adapter, the empty view and the bottom bar; openTarget
 * restores scroll and title after navigation; selectedFile enables the OK action. Navigation needs
 * a LoaderController passed in from outside.
 */
package app.picker

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.controller.navigation.NavigationController
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileManagerRecyclerView
import com.google.android.material.appbar.AppBarLayout
import app.ui.base.ItemClickListener
import app.ui.base.ReadyChecker
import app.ui.base.RecyclerHost
import app.selection2.BaseFileBean
import app.selection2.BaseVMFragment
import app.util2.FileLogger
import app.util2.StatusBarUtil
import app.util2.ViewUtils
import app.resources.AppContext
import app.filepicker.ColorIds
import app.filepicker.DimenIds
import app.filepicker.DrawableIds
import app.filepicker.LayoutIds
import app.filepicker.StringResources
import app.filepicker.ViewIds
import filebrowser2.FileBrowserViewModel
import filepicker.SinglePickerAdapter
import ui.loader.LoaderController
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import org.apache.commons.io.FilenameUtils
import config.ConfigItem

/**
 * Picker fragment that lists the files of a directory for a single selection.
 */
class PickerFragment : BaseVMFragment<FileBrowserViewModel>(), ReadyChecker,
    ItemClickListener, COUINavigationView.OnNavigationItemSelectedListener, RecyclerHost {

    /**
     * Created in initData; onItemClick and the openTarget observer use it to read and restore the
     * scroll position.
     */
    private var layoutManager: GridLayoutManager? = null
    /**
     * When true, the internal storage root is titled with activity_mark instead of
     * storage_internal.
     */
    private var isSingleStorage: Boolean = false
    /**
     * Directory to show, taken from the CurrentDir argument; while it is null, path-stack setup,
     * titling and navigation are skipped.
     */
    private var currentDir: String? = null
    private var recyclerView: FileManagerRecyclerView? = null
    private var adapter: SinglePickerAdapter? = null
    /**
     * One-shot flag from P_INIT_LOAD that onActivityCreated consumes to start the first load.
     */
    private var initLoad: Boolean = false
    /**
     * Set by the host through setLoaderController; onActivityCreated and onHiddenChanged navigate
     * only when it is present.
     */
    private var loaderController: LoaderController? = null
    private var coordinatorLayout: ViewGroup? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbar: COUIToolbar? = null
    private var navigationView: COUINavigationView? = null
    private var viewModel: SinglePickerViewModel? = null
    /**
     * Lazy, so it is created on first use and bound to this fragment's lifecycle.
     */
    private val emptyController by lazy {
        FileEmptyController(lifecycle)
    }

    override val layoutId: Int
        get() = LayoutIds.picker_fragment

    /**
     * The app bar's top padding is the status-bar height plus tab_searchview_margin_top, which
     * places the toolbar below the status bar.
     */
    override fun initData(savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(this).get(SinglePickerViewModel::class.java)
        appBarLayout?.setPadding(
            0,
            StatusBarUtil.instance.getStatusBarHeight() + AppContext.context
                .resources.getDimensionPixelOffset(DimenIds.tab_searchview_margin_top),
            0,
            0
        )
        recyclerView?.apply {
            this@PickerFragment.layoutManager = GridLayoutManager(this@PickerFragment.context, 1)
            isNestedScrollingEnabled = true
            clipToPadding = false
            setLayoutManager(requireNotNull(this@PickerFragment.layoutManager))
            // Zero durations make list changes appear without animation.
            itemAnimator?.apply {
                addDuration = 0
                moveDuration = 0
                changeDuration = 0
                removeDuration = 0
            }
            this@PickerFragment.adapter?.let { this.adapter = it }
            // Posted so the padding is computed after layout, once the app bar and bottom
            // navigation have measured heights.
            toolbar?.post { applyRecyclerPadding(this@apply) }
            // The elvis return exits initData itself, so without a directory the title is not set.
            viewModel?.initPathStack(currentDir ?: return)
            updateTitle(currentDir!!)
        }
    }

    override fun initView(rootView: View) {
        coordinatorLayout = rootView.findViewById(ViewIds.coordinator_layout)
        appBarLayout = rootView.findViewById(ViewIds.appbar)
        toolbar = rootView.findViewById<COUIToolbar?>(ViewIds.toolbar)?.apply {
            setIsTitleCenterStyle(false)
            setNavigationIcon(DrawableIds.coui_back_arrow)
            setNavigationOnClickListener(backClickListener)
        }
        navigationView = rootView.findViewById<COUINavigationView?>(ViewIds.navigation_tool)?.apply {
            setOnNavigationItemSelectedListener(this@PickerFragment)
        }
        // The adapter exists only if onAttach found arguments; otherwise this call does nothing.
        adapter?.setOnItemClickListener(this)
        recyclerView = rootView.findViewById(ViewIds.recycler_view)
    }

    override fun initObservers(mLoaderController: LoaderController) {
        // Passes false here, while onHiddenChanged passes true when the fragment is shown again.
        currentDir?.let { viewModel?.navigateTo(mLoaderController, it, false) }
    }

    override fun initListeners() {
        // Posted to the list's message queue, so the observers attach after the current setup pass
        // instead of during it.
        recyclerView?.post { observeViewModel() }
        observeSelection()
        showLoading()
    }

    override fun getScrollHelper(): SinglePickerViewModel? = viewModel

    override fun getRecyclerView(): FileManagerRecyclerView? = recyclerView

    /**
     * After this, initObservers no longer navigates; onHiddenChanged reads the directory from the
     * arguments again.
     */
    fun clearCurrentDir() {
        currentDir = null
    }

    fun setLoaderController(loaderController: LoaderController?) {
        this.loaderController = loaderController
    }

    /**
     * Returns the result of the view model's restoreLastPath, or false when no view model exists
     * yet.
     */
    override fun onCleared() = viewModel?.restoreLastPath() ?: false

    /**
     * A title that matches neither storage root keeps only its last segment through
     * FilenameUtils.getName, e.g. /storage/emulated/0/Download becomes Download. The internal root
     * becomes storage_internal, or activity_mark when isSingleStorage is set; the external root
     * becomes storage_external.
     */
    fun updateTitle(title: String) {
        toolbar?.apply {
            val localTitle = when (title) {
                viewModel?.pathStack?.internalStoragePath ->
                    if (!isSingleStorage) getString(StringResources.storage_internal) else getString(
                        StringResources.activity_mark
                    )

                viewModel?.pathStack?.externalStoragePath ->
                    getString(StringResources.storage_external)

                else -> FilenameUtils.getName(title)
            }
            setTitle(localTitle)
        }
    }

    /**
     * Passes the first visible position and its top offset relative to the list padding so that
     * the view model can restore the scroll position. Example: padding 200 and a first visible
     * item top of 150 give offset -50; if that view is not laid out, top falls back to the padding
     * and the offset is 0.
     */
    override fun onItemClick(view: View, adapterPosition: Int) {
        recyclerView?.let { list ->
            val visiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0
            val scrollTop = layoutManager?.findViewByPosition(visiblePosition)?.top ?: list.paddingTop
            viewModel?.onItemClick(
                baseActivity,
                adapterPosition,
                visiblePosition,
                scrollTop - list.paddingTop
            )
        }
    }

    override fun onItemLongClick(view: View, adapterPosition: Int) {
    }

    /**
     * On a display change the empty view is shown, the adapter recomputes its maximum width for
     * the activity and every row is rebound.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            baseActivity?.let {
                emptyController.showEmpty()
                adapter?.updateMaxWidth(it)
                adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Clears initLoad first, so the initial navigation runs at most once, and only if a
     * LoaderController was already set.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (initLoad) {
            initLoad = false
            loaderController?.let { initObservers(it) }
        }
    }

    /**
     * The host activity is cast to BaseVMActivity, so attaching to any other activity throws
     * ClassCastException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { attach ->
            baseActivity = attach as BaseVMActivity
            arguments?.let {
                isSingleStorage = it.getBoolean("is single storage")
                currentDir = it.getString("CurrentDir")
                initLoad = it.getBoolean("P_INIT_LOAD", false)
                adapter = SinglePickerAdapter(attach)
            }
        }
    }

    /**
     * When shown again, the directory is re-read from the arguments, the path stack and title are
     * reset, the empty view is hidden and navigation runs with the true flag. Missing arguments or
     * a missing directory end the method early.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            val args = arguments ?: return
            currentDir = args.getString("CurrentDir")
            viewModel?.initPathStack(currentDir ?: return)
            updateTitle(currentDir!!)
            fileEmptyController().hideEmpty()
            loaderController?.let { controller ->
                viewModel?.navigateTo(controller, currentDir ?: return@let, true)
            }
        }
        super.onHiddenChanged(hidden)
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // A tap that CommonUtils finds too fast for key 101 returns false, which leaves the event
        // unconsumed.
        if (CommonUtils.isClickTooFastFor(101)) return false
        when (item.itemId) {
            // Only the OK action is handled, and the view model acts on the current selection.
            ViewIds.actionbar_ok -> {
                baseActivity?.let { activity ->
                    viewModel?.clickOkButton(activity)
                }
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun fileEmptyController() = emptyController

    /**
     * isAdded covers the posted call running after the fragment has been detached. Top padding
     * equals the app bar height so the first row starts below it; bottom padding equals the bottom
     * navigation height, or 0 without one. With clipToPadding off, rows still scroll under both
     * bars.
     */
    private fun applyRecyclerPadding(recycler: FileManagerRecyclerView) {
        if (isAdded) {
            recycler.setPadding(
                recycler.paddingLeft,
                ViewUtils.INSTANCE.getAppBarHeightWithPadding(
                    appBarLayout
                ),
                recycler.paddingRight,
                navigationView?.height ?: 0
            )
        }
    }

    /**
     * The observers use this fragment as lifecycle owner; the isAdded check covers the delay
     * caused by posting.
     */
    private fun observeViewModel() {
        if (!isAdded) return
        viewModel?.fileList?.observe(this, Observer<List<BaseFileBean>> {
            FileLogger.debugWithTag(
                "SinglePickerFragment", "PickerUiModel mUiState =" + it?.size
            )
            // A null or empty list shows the default empty view in the coordinator layout, sets
            // the navigation bar color to -1 and hides the bottom bar, which holds the OK action.
            // Otherwise the bar color comes from navigation_bar_color, the empty view is hidden
            // and the bar is shown.
            if (it.isNullOrEmpty()) {
                baseActivity?.let { activity ->
                    coordinatorLayout?.let { coordinatorLayout ->
                        FileEmptyController.showDefault(fileEmptyController(), activity, coordinatorLayout, null, 0, 12, null)
                    }
                    StatusBarUtil.setNavigationBarColor2(activity, -1)
                }
                fileEmptyController().setEmptyTextId(StringResources.empty_file)
                navigationView?.visibility = View.GONE
            } else {
                baseActivity?.let {
                    StatusBarUtil.setNavigationBarColor2(
                        it,
                        ColorIds.navigation_bar_color
                    )
                }
                fileEmptyController().hideEmpty()
                navigationView?.visibility = View.VISIBLE
            }
            // The adapter is updated only for ArrayList results and also gets the current
            // selection.
            if (it is ArrayList<BaseFileBean>) {
                adapter?.setFiles(
                    it,
                    viewModel!!.selectedFile.value
                )
            }
        })
        // After navigation, scrolls to the saved position and offset and sets the title from the
        // target path.
        viewModel?.openTarget?.observe(this, Observer {
            it?.let {
                layoutManager?.scrollToPositionWithOffset(it.position, it.scrollY)
                updateTitle(it.path)
            }
        })
    }

    /**
     * The loading indicator follows selectedPosition; the lambda reports whether pageLoader has
     * autoLoad turned off.
     */
    private fun showLoading() {
        activity?.let { host ->
            LoadingController(host, this).observe(viewModel?.selectedPosition, null) { viewModel?.pageLoader?.autoLoad == false }
        }
    }

    /**
     * A null selection also clears the adapter's selection; the OK action is enabled exactly when
     * a file is selected.
     */
    private fun observeSelection() {
        viewModel?.selectedFile?.observe(this, Observer<BaseFileBean?> { selectedFile ->
            if (selectedFile == null) {
                adapter?.clearSelection()
            }
            updateOkMenu(selectedFile)
        })
    }

    private fun updateOkMenu(selectedFile: BaseFileBean?) {
        val menuItem = navigationView?.menu?.findItem(ViewIds.actionbar_ok)
        NavigationController.Companion().setItemEnabled(menuItem, selectedFile != null)
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when initView attaches it
     * to the toolbar.
     */
    private val backClickListener = View.OnClickListener {
        baseActivity?.finish()
    }

}
