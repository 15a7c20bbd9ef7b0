/*
 * Shows a panel where the user browses folders and picks one as the target of an action. onAttach
 * reads the starting directory, action code and title from the arguments and builds the adapter.
 * onCreateView gets the fragment-scoped view model and, from a FileShareView activity, the
 * presenter and result callback. Once the views exist, the path bar is tied to the view model's
 * path stack, and a single initial load runs. Observers posted in onViewReady feed file lists into
 * the adapter and position updates into the path bar and scroll state. The select button,
 * navigation icon and BACK key all act through the view model's current path or its back handling
 * before the dialog is dismissed.
 */
package selectdir

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.BrowserPathBar
import com.velvatra.common.view.FileManagerRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.oplus.selectdir.SelectDirPathAdapter
import app.resources.AppContext
import app.resources.BoolRes
import app.selection2.BaseFileBean
import selection.BaseSelectionFragment
import app.ui.base.FileShareView
import app.ui.base.ItemClickListener
import app.ui.base.ReadyChecker
import app.ui.base.RecyclerHost
import app.util2.AnimationHelper
import app.util2.BuildFlavor
import app.util2.FileLogger
import app.util2.StatusBarUtil
import app.util2.ViewUtils
import panel.StatusBarHelper
import animation.FileItemAnimator
import android.graphics.Rect
import filebrowser2.FileBrowserViewModel
import ui.loader.LoaderController
import androidx.lifecycle.ViewModelProvider

/**
 * Select folder page
 */
class SelectDirPathPanelFragment : BaseSelectionFragment<FileBrowserViewModel>(),
    ReadyChecker,
    Toolbar.OnMenuItemClickListener,
    ItemClickListener,
    RecyclerHost {

    /**
     * Built in onAttach only when an activity and arguments exist; while it is null,
     * setupRecyclerView attaches no adapter.
     */
    private var mAdapter: SelectDirPathAdapter? = null
    /**
     * Single-span grid; read for visible positions in onItemClick and the divider check, and used
     * by scrollToPath.
     */
    private var mLayoutManager: GridLayoutManager? = null
    private var mViewModel: SelectDirViewModel? = null

    /**
     * Presenter from a FileShareView activity; while it is null, onViewCreated clears
     * mNeedLoadData without loading anything.
     */
    private var mLoaderController: LoaderController? = null
    /**
     * Receives the action code and chosen path in onSelectClick; stays null unless the activity is
     * a FileShareView.
     */
    private var mSelectCallback: FileShareView? = null
    /**
     * Dismissed on select, on menu confirm and on a navigation click that back handling does not
     * consume; set through setDialogInterface or found by fragment tag.
     */
    private var mSelectPathDialogImp: SelectPathDialogInterface? = null
    private val mItemAnimator by lazy { FileItemAnimator() }
    private val mEmptyController by lazy { FileEmptyController(lifecycle) }

    private var mButtonDivider: View? = null
    /**
     * Starting directory from the "CurrentDir" argument; when it is null or empty, setupPathBar
     * and loadData do nothing.
     */
    private var mCurrentDir: String? = null
    /**
     * Ensures the initial load runs once per fragment instance, even if the view is created again.
     */
    private var mNeedLoadData = true
    /**
     * Stays -1 only when there are no arguments; getInt yields 0 for a missing key, which
     * updateButtonText treats as the default case.
     */
    private var mActionCode = -1
    /**
     * Initial toolbar title; replaced by the path bar's focus text on every path change.
     */
    private var mTitle: String? = null

    private var mAppBarLayout: AppBarLayout? = null
    private var mToolbar: COUIToolbar? = null
    private var mCoordinatorLayout: ViewGroup? = null
    private var mPathBar: BrowserPathBar? = null
    private var mSelectButton: COUIButton? = null
    private var mRecyclerView: FileManagerRecyclerView? = null
    /**
     * Main-looper handler for the delayed divider check after layout.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.selectdir_path_fragment
    }

    override fun initViews(view: View) {
        requireContentView().visibility = View.INVISIBLE
        mCoordinatorLayout = view.findViewById(R.id.coordinator_layout)
        mAppBarLayout = view.findViewById(R.id.appbar)
        mRecyclerView = view.findViewById(R.id.recycler_view)

        mPathBar = view.findViewById<BrowserPathBar>(R.id.path_bar)?.also {
            it.setInPopWindow(true)
        }
        mToolbar = view.findViewById<COUIToolbar>(R.id.toolbar)?.apply {
            title = mTitle
            inflateMenu(R.menu.selectdir_folder_select_option)
            setOnMenuItemClickListener(this@SelectDirPathPanelFragment)
        }
        // The click is wired through the nullable view so a missing button leaves mSelectButton
        // null without failing.
        mSelectButton = view.findViewById<COUIButton>(R.id.select_button).also {
            it?.setOnClickListener { view -> onSelectClick(view) }
        }
        // These calls depend on views found above and on mActionCode from onAttach, so they must
        // stay after the lookups.
        setPanelMaxHeight()
        setNavigationMode(true)
        updateButtonText()
        setKeyListener()
        mButtonDivider = view.findViewById(R.id.button_divider)
    }


    override fun setupRecyclerView() {
        mRecyclerView?.apply {
            // Span count 1 lays the folders out as a single-column list.
            mLayoutManager = GridLayoutManager(this@SelectDirPathPanelFragment.context, 1)
            layoutManager = mLayoutManager
            isNestedScrollingEnabled = true
            clipToPadding = false
            itemAnimator = mItemAnimator
            // Sets all four item animation durations to 100 ms.
            itemAnimator?.apply {
                setChangeDuration(100L)
                setAddDuration(100L)
                setRemoveDuration(100L)
                setMoveDuration(100L)
            }
            mAdapter?.let { adapter ->
                this.adapter = adapter
                adapter.setOnRecyclerItemClickListener(this@SelectDirPathPanelFragment)
            }
            // Posted on the toolbar so the app bar and select button have measured heights when
            // the padding is computed.
            mToolbar?.post { adjustRecyclerPadding(this) }
            isVerticalFadingEdgeEnabled = true
            setFadingEdgeLength(AppContext.getAppContext().resources.getDimensionPixelSize(R.dimen.list_fading_edge_height))
        }
        setupPathBar()
    }

    fun setupPathBar() {
        mPathBar?.let { pathBar ->
            if (!mCurrentDir.isNullOrEmpty()) {
                // The view model's path is set before the path bar receives pathStack, so the
                // stack already holds the starting directory.
                mViewModel?.setCurrentPath(mCurrentDir!!)
                pathBar.setPathHelper(mViewModel?.pathStack)
                pathBar.setOnPathSelectedListener(object : BrowserPathBar.OnPathSelectedListener {
                    override fun onPathSelected(iIndex: Int, path: String?) {
                        // Only the segment index is passed on; the view model resolves it.
                        mViewModel?.onPathBarClicked(iIndex)
                    }
                }).setOnPathChangedListener(object : BrowserPathBar.OnPathChangedListener {
                    override fun onPathChanged(currentFocusText: String) {
                        mTitle = currentFocusText
                        // The title animates only while the view model's force-refresh flag is
                        // true; scrollToPath sets that flag back to false.
                        if (mViewModel?.getForceRefresh() == true) {
                            AnimationHelper.animateTitleChange(mToolbar, mTitle)
                        } else {
                            mToolbar?.title = mTitle
                        }
                        // Runs after every path change, so the icon switches between back arrow
                        // and cancel as history appears or empties.
                        updateNavigationIcon(mToolbar)
                    }
                })
                pathBar.setCurrentPath(mCurrentDir!!)
            }
        }
    }

    override fun loadData(mLoaderController: LoaderController) {
        // No-op when no starting directory was given.
        mCurrentDir?.let { mViewModel?.navigateTo(mLoaderController, it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Nothing is read without an activity; missing arguments return early, leaving the
        // defaults and a null adapter.
        activity?.let {
            // The safe cast gives null for other activity types, which makes later getVmActivity
            // checks skip their work.
            setVmActivity(it as? BaseVMActivity)
            val arguments = arguments ?: return
            mCurrentDir = arguments.getString("CurrentDir")
            mActionCode = arguments.getInt("KEY_ACTION_CODE")
            mTitle = arguments.getString("P_TITLE")
            mAdapter = SelectDirPathAdapter(it, lifecycle).apply { setHasStableIds(true) }
        }
    }

    /**
     * Sets the height of the panel layout from the window bounds, the status bar
     * and, in multi-window mode, the navigation bar.
     */
    fun setPanelMaxHeight() {
        val activity = getVmActivity() ?: return
        val coordinatorLayout = mCoordinatorLayout ?: return
        val layoutParams = coordinatorLayout.layoutParams ?: return
        val statusHeight = StatusBarHelper.getStatusBarHeight(activity)

        // Zoomed apps on foldable builds size the panel from the window's visible frame rather
        // than from the display metrics.
        if (UIConfigMonitor.isCurrentAppZoomed() && BuildFlavor.isFoldableBuild()) {
            val configuration = activity.resources.configuration
            val navigationHeight = ViewUtils.getNavigationBarHeight(activity)


            val rect: Rect? = Rect().also { activity.window.decorView.getWindowVisibleDisplayFrame(it) }
            if (rect != null) {
                // A top of 0 is replaced by the panel_min_top_margin dimension before the height
                // is computed.
                if (rect.top == 0) {
                    FileLogger.debugWithTag(FILE_NAME, "setPanelMaxHeight: rect top is invalid, reset")
                    rect.top = AppContext.getAppContext().resources.getDimensionPixelOffset(R.dimen.panel_min_top_margin)
                }
                // Example: bottom 2000, top 100, navigation bar 120, status bar 80 gives a height
                // of 1700.
                layoutParams.height = rect.bottom - rect.top - navigationHeight - statusHeight
            }
            FileLogger.debugWithTag(FILE_NAME,
                "setPanelMaxHeight: height ${layoutParams.height} = ${rect?.bottom} - ${rect?.top} - $navigationHeight - $statusHeight")
        } else {
            // Example: heightPixels 2400 with an offset of 120 gives 2280, before any navigation
            // bar deduction.
            layoutParams.height = activity.resources.displayMetrics.heightPixels -
                    AppContext.getAppContext().resources.getDimensionPixelOffset(R.dimen.dimen_40dp)

            // The navigation bar is deducted only in multi-window mode without gesture navigation,
            // and then only on tablets not in portrait or on folding devices.
            getActivity()?.let {
                if (!it.isInMultiWindowMode ||
                    StatusBarUtil.instance.isGestureNavMode(it)) {
                    return@let
                }
                if (it.resources.getBoolean(BoolRes.is_tablet)) {
                    if (it.resources.getBoolean(BoolRes.is_tablet) &&
                        UIConfigMonitor.instance.isPortrait(it)) {
                        return@let
                    }
                    layoutParams.height -= ViewUtils.getNavigationBarHeight(it)

                } else if (UIConfigMonitor.instance.isFoldingDevice(it)) {
                    layoutParams.height -= ViewUtils.getNavigationBarHeight(it)
                }
            }

            // Assigning the params back makes the coordinator layout apply the new height.
            coordinatorLayout.layoutParams = layoutParams
        }
    }

    /**
     * true shows the cancel icon and wires navigation clicks; false clears both.
     */
    fun setNavigationMode(boolean: Boolean) {
        mToolbar?.apply {
            if (boolean) {
                setNavigationIcon(R.drawable.coui_menu_ic_cancel)
                setNavigationOnClickListener { view: View -> onNavigationClick(view) }
            } else {
                navigationIcon = null
                setNavigationOnClickListener(null)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog interface is looked up by tag only when setDialogInterface has not already
        // provided it.
        if (mSelectPathDialogImp == null) {
            mSelectPathDialogImp = activity?.supportFragmentManager?.findFragmentByTag("SELECT_DIALOG_FRAGMENT_TAG") as? SelectPathDialogInterface
        }
        if (mNeedLoadData) {
            // Cleared before loading, so a later view recreation does not reload even if this load
            // never ran.
            mNeedLoadData = false
            mLoaderController?.let { loadData(it) }
        }
    }

    override fun onViewReady() {
        // Posting defers observer and loader setup until after the recycler's pending work on the
        // main thread.
        mRecyclerView?.post {
            setupLoadingAndObservers()
        }
    }

    private fun setupLoadingAndObservers() {
        // Observers are registered only while the fragment is added; the loading controller below
        // is created whenever an activity exists.
        if (isAdded) {
            mViewModel?.apply {
                getUiModelData().observe(this@SelectDirPathPanelFragment) { model ->
                    onUiStateChanged(model)
                }
                getPositionModelData().observe(this@SelectDirPathPanelFragment) { position ->
                    onPathChanged(position)
                }
            }
        }

        activity?.let {
            LoadingController(it, this@SelectDirPathPanelFragment).also { loader ->
                loader.observe(mViewModel?.getPageIndexData(), mCoordinatorLayout) {
                    mViewModel?.getBrowseCallback()?.let { callback -> !callback.getFirstLoad() } ?: false
                }
            }
        }
    }

    private fun onUiStateChanged(model: SelectDirViewModel.SelectDirUiModel) {
        FileLogger.debugWithTag(FILE_NAME, "mUiState =${model.getFileList().size},${model.getSelectedList().size}")
        val activity = getVmActivity()
        val container = mCoordinatorLayout
        // An empty list shows the default empty view in the coordinator layout; a non-empty list
        // hides it.
        if (model.getFileList().isEmpty()) {
            if (activity != null && container != null) {
                FileEmptyController.showDefault(mEmptyController, activity, container, null, 0, 12, null)
            }
            mEmptyController.setEmptyTextId(R.string.empty_file)
        } else {
            mEmptyController.hideEmpty()
        }

        val fileList = model.getFileList()
        mAdapter?.let {
            // Only ArrayList instances reach the adapter; other list types leave the displayed
            // data unchanged.
            if (fileList is ArrayList<*>) {
                // Toggle item animations from the view model
                mItemAnimator.setSkipAddRemoveAnimation(mViewModel?.getEnabled() == false)

                @Suppress("UNCHECKED_CAST")
                it.setData(fileList as ArrayList<BaseFileBean>, useAnim = mViewModel?.getForceRefresh())
            }
        }
        // With no items the divider is hidden at once; otherwise it is decided after the next
        // layout.
        if (model.getFileList().isEmpty()) {
            mButtonDivider?.alpha = 0f
        } else {
            mRecyclerView?.run {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // The listener removes itself, so each UI update checks the divider only
                        // once, 10 ms after layout.
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        mHandler.postDelayed({
                            val lastCompletelyVisibleItemPosition: Int = mLayoutManager!!.findLastCompletelyVisibleItemPosition()
                            val firstCompletelyVisibleItemPosition: Int = mLayoutManager!!.findFirstCompletelyVisibleItemPosition()
                            // The divider shows whenever the list overflows. Example: 20 items
                            // with last fully visible 9 gives 9 < 19, so it shows; 5 items all
                            // visible from 0 to 4 hide it.
                            if (lastCompletelyVisibleItemPosition < (mAdapter?.itemCount ?: -1) - 1) {
                                mButtonDivider?.alpha = 1f
                            } else {
                                if (firstCompletelyVisibleItemPosition > 0) {
                                    mButtonDivider?.alpha = 1f
                                } else {
                                    mButtonDivider?.alpha = 0f
                                }
                            }
                        }, 10L)

                    }
                })
            }
        }
    }

    private fun onPathChanged(model: SelectDirViewModel.PositionModel?) {
        model?.let {
            mPathBar?.let { pathBar ->
                if(pathBar.getCurrentPath() != it.getCurrentPath()) {
                    pathBar.setCurrentPath(it.getCurrentPath())
                }
            }
            mRecyclerView?.let {
                // An ongoing fling is stopped so it cannot move the list after scrollToPath
                // restores the position.
                if (it.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                    it.stopScroll()
                }
            }

            mAppBarLayout?.let {
                // Collapses the app bar, then posts the scroll to run after the current
                // main-thread message.
                it.setExpanded(false)
                it.postDelayed({
                    scrollToPath(model)
                }, 0)
            }
        }
    }

    private fun scrollToPath(positionModel: SelectDirViewModel.PositionModel) {
        // Restores the saved position, then zeroes the stored position and offset and clears force
        // refresh, so later updates neither reuse them nor animate the title.
        mLayoutManager?.scrollToPositionWithOffset(positionModel.getPosition(), positionModel.getOffset())
        mViewModel?.getPositionModelData()?.getValue()?.setPosition(0)
        mViewModel?.getPositionModelData()?.getValue()?.setOffset(0)
        mViewModel?.setForceRefresh(false)
    }

    override fun onItemClick(view: View, position: Int) {
        mRecyclerView?.also { rv ->
            val currentFirstVisiblePosition = mLayoutManager?.findFirstVisibleItemPosition() ?: 0
            val rvPaddingTop = rv.paddingTop
            val currentFirstVisiblePositionOffset = mLayoutManager?.findViewByPosition(currentFirstVisiblePosition)?.top
                ?: rvPaddingTop
            mViewModel?.onItemClick(getVmActivity(), position, currentFirstVisiblePosition, currentFirstVisiblePositionOffset - rvPaddingTop)
        }
    }

    /**
     * Long clicks are ignored in this picker.
     */
    override fun onItemLongClick(view: View, position: Int) {

    }

    private fun onSelectClick(view: View) {
        // Reports the action code together with the view model's current path, which is null
        // without a position model, then dismisses the dialog.
        mSelectCallback?.showResultMessage(
            mActionCode,
            mViewModel?.getPositionModelData()?.getValue()?.getCurrentPath()
        )
        mSelectPathDialogImp?.dismiss()
    }

    override fun onCleared(): Boolean {
        // true when the view model's back handling consumed the event; false when there is no view
        // model.
        return mViewModel?.handleBack() ?: false
    }

    private fun onNavigationClick(view: View) {
        // Closes the panel only when back handling did not consume the click.
        if (!onCleared()) {
            mSelectPathDialogImp?.dismiss()
        }
    }

    private fun adjustRecyclerPadding(rv: FileManagerRecyclerView) {
        if (isAdded) {
            // Bottom padding is the content margin plus the select button height, so the last item
            // can scroll above the button. Example: 48 + 144 = 192.
            val bottomMargin = AppContext.getAppContext().resources.getDimensionPixelOffset(R.dimen.content_margin_bottom) + (mSelectButton?.measuredHeight ?: 0)
            rv.apply {
                val lp = layoutParams as ViewGroup.MarginLayoutParams
                // The top margin equals the app bar height, so the list starts below it.
                lp.topMargin = mAppBarLayout?.measuredHeight ?: 0
                setPadding(paddingLeft, 0, paddingRight, bottomMargin)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Panel height is recomputed 50 ms later through refreshPanelHeight, which also requests a
        // new layout.
        mCoordinatorLayout?.postDelayed({ refreshPanelHeight() }, 50L)
        if (getVmActivity() != null) {
            // Shows the empty view on each configuration change whenever an activity is present.
            mEmptyController.showEmpty()
        }
    }

    override fun getRecyclerView(): FileManagerRecyclerView? {
        return mRecyclerView
    }

    /**
     * The view model also serves as the scroll helper for this host.
     */
    override fun getScrollHelper(): SelectDirViewModel? {
        return mViewModel
    }

    private fun refreshPanelHeight() {
        FileLogger.debugWithTag(FILE_NAME, "onConfigurationChanged setPanelMaxHeight")
        setPanelMaxHeight()
        mCoordinatorLayout?.requestLayout()
    }


    fun setDialogInterface(selectPathDialogImp: SelectPathDialogInterface) {
        this.mSelectPathDialogImp = selectPathDialogImp
    }

    fun setButtonText(resId: Int) {
        mSelectButton?.apply {
            setText(resId)
            // The content description matches the button text.
            contentDescription = this@SelectDirPathPanelFragment.resources.getString(resId)
        }
    }

    fun updateButtonText() {
        // Action code 12 shows copy, 13 move, 5 compress and 10 decompress; any other code,
        // including the defaults, shows the OK text.
        when (mActionCode) {
            12 -> {
                setButtonText(R.string.copy_selected_target)
            }

            13 -> {
                setButtonText(R.string.move_selected_target)
            }

            5 -> {
                setButtonText(R.string.compress_selected_target)
            }

            10 -> {
                setButtonText(R.string.decompress_selected_target)
            }
            else -> {
                setButtonText(R.string.dialog_ok)
            }
        }
    }

    fun updateNavigationIcon(toolbar: Toolbar?) {
        // The back arrow appears while the view model has path history; otherwise the cancel icon
        // appears.
        if (mViewModel?.hasPathHistory() == true) {
            toolbar?.setNavigationIcon(R.drawable.coui_back_arrow)
        } else {
            toolbar?.setNavigationIcon(R.drawable.coui_menu_ic_cancel)
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before the base view is created, so the view model and presenter are ready for
        // setupPathBar and the load in onViewCreated.
        initViewModel()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    fun initViewModel() {
        activity?.let { parentActivity ->
            if (parentActivity is FileShareView) {
                val fileShareView: FileShareView = parentActivity
                mLoaderController = fileShareView.getPresenter()
                mSelectCallback = fileShareView
            }
        }
        // Scoped to this fragment, so the view model lasts as long as the fragment, not the
        // activity.
        mViewModel = ViewModelProvider(this).get(SelectDirViewModel::class.java)
    }

    /**
     * Handles the BACK key on key up: it is consumed while clicks come too fast,
     * otherwise it goes to the back handling of the view model.
     */
    fun setKeyListener() {
        setOnDialogKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                return@OnKeyListener CommonUtils.isClickTooFastFor(101) || onCleared()
            }
            // Other keys and BACK key-down events are not consumed.
            false
        })
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        return onMenuAction(item)
    }

    fun onMenuAction(item: MenuItem?): Boolean {
        // A null item or a repeated fast click returns false without acting.
        if (item == null || CommonUtils.isClickTooFastFor(101)) {
            return false
        }
        // The new-folder item asks the view model to confirm the selected path with the dialog;
        // other items are only logged, and both cases return true.
        if (item.itemId == R.id.action_new_folder) {
            getVmActivity()?.let {
                mViewModel?.confirmSelectedPath(it, mSelectPathDialogImp)
            }
        } else {
            FileLogger.warnWithTag(FILE_NAME, "call onMenuItemSelected with unknown item")
        }
        return true
    }

    companion object {
        /**
         * Tag used for every log line in this class.
         */
        private const val FILE_NAME: String = "SelectDirPathPanelFragment"
    }
}
