/*
 * Shows the entries of an archive as a one-column list before extraction, with a path bar for
 * moving through its folders, a selection mode and a decompress button. onAttach reads the archive
 * path, root title, error text, destination path and initial-load flag from the arguments and
 * builds the adapter, and the later steps read these fields. setupViews binds the views, initData
 * wires the RecyclerView and path bar, and initListeners posts observeStates, which attaches the
 * LiveData observers. The view model emits list states, mode changes and path positions, and this
 * class turns them into adapter data, toolbar menus, the empty view and scroll restores.
 * Extraction starts from a confirmation dialog or from onPathDialogResult, and both pass the
 * archive path and a target folder to startDecompress.
 */
package valtania.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CheckBox
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.BrowserPathBar
import com.velvatra.common.view.FileManagerRecyclerView
import com.velvatra.valtania.ui.CompressPreviewAdapter
import com.google.android.material.appbar.AppBarLayout
import animation.FileItemAnimator
import app.resources.AppContext
import app.selection2.RecyclerSelectionFragment
import valtania.R
import config.ConfigItem
import app.fastscroll.DialogHelper
import app.media2.DisplayUtil
import app.ui.base.ReadyChecker
import app.ui.base.FileShareView
import app.util2.ViewUtils
import app.util2.AnimationHelper
import app.util2.FileHelper
import navigation.NavigationInterface
import ui.loader.LoaderController
import mediafile.PathFileWrapper
import com.velvatra.common.controller.navigation.NavigationController
import app.selection.ItemDetailsLookup
import panel.StatusBarHelper
import app.util2.FileLogger
import app.util2.PathStack
import v2.AlertDialogBuilder
import java.io.File

class CompressPreviewFragment :
    RecyclerSelectionFragment<CompressPreviewViewModel>(),
    ReadyChecker,
    COUINavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener {
    /**
     * Created in onAttach only when arguments exist, so without arguments the list never gets an
     * adapter.
     */
    private var adapter: CompressPreviewAdapter? = null
    private var appBarLayout: AppBarLayout? = null
    private var buttonDivider: View? = null
    private var buttonParent: View? = null
    private var coordinatorLayout: ViewGroup? = null
    /**
     * Path of the archive being previewed; while it is null, decompress and loadPreview return
     * without doing anything.
     */
    private var currentDir: String? = null
    private var decompressButton: COUIButton? = null
    /**
     * When non-empty, the path stack is rooted here, the decompress bar is hidden and loadPreview
     * passes false as its last argument.
     */
    private var destinationPath: String? = null
    /**
     * Kept so that a repeated decompress click dismisses the previous dialog before it creates a
     * new one.
     */
    private var dialog: Dialog? = null
    private var errorMessage: String? = null
    /**
     * Main-thread handler used only to delay the divider scroll check by 10 ms.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * True only when the arguments supplied a root title, before the fallback fills rootTitle; it
     * is passed to decompress as needTransform.
     */
    private var hasRootTitle: Boolean = false
    /**
     * Read from the arguments and cleared on first use in onActivityCreated, so the deferred load
     * runs at most once per attach.
     */
    private var initialLoad: Boolean = false
    private var layoutManager: GridLayoutManager? = null
    private var pathBar: BrowserPathBar? = null
    private var rootTitle: String? = null
    /**
     * Toolbar title for normal mode, refreshed whenever the path bar's focused segment changes.
     */
    private var title: String? = null
    private var toolbar: COUIToolbar? = null

    private val emptyController: FileEmptyController by lazy { FileEmptyController(lifecycle) }

    /**
     * The same instance is installed on the RecyclerView in initData and told in onUiStateChanged
     * whether to skip add/remove animations.
     */
    private val itemAnimator: FileItemAnimator by lazy { FileItemAnimator() }

    /**
     * Returns false on every path, so a navigation item that triggers it is reported as not
     * handled. With needTransform set and a FileShareView host it only sets that host's loading
     * state; otherwise it shows a confirmation dialog that targets the archive's parent folder.
     */
    private fun decompress(needTransform: Boolean): Boolean {
        val currentPath = currentDir ?: return false
        // Computed once here and used both as the extraction target and for the dialog's display
        // name.
        val parentPath = FileHelper.INSTANCE.getParentPath(currentPath)
        if ((needTransform && baseActivity is FileShareView)) {
            (baseActivity as FileShareView).setLoadingState(10)
        } else {
            // With no base activity attached, neither a dialog nor a loading state is produced.
            baseActivity?.let { activity ->
                dialog?.dismiss()
                // Button index 0 starts extraction into the parent folder and index 1 switches a
                // FileShareView host into its loading state; other indices do nothing.
                val listener = DialogInterface.OnClickListener { _, which ->
                    when (which) {
                        // currentDir is read again when the button is pressed rather than captured
                        // from the earlier null check.
                        0 -> viewModel?.startDecompress(activity, currentDir!!, parentPath)
                        1 -> if (baseActivity is FileShareView) {
                            (baseActivity as FileShareView).setLoadingState(10)
                        }
                    }
                }
                // The display name comes from the path stack and is null when the view model has
                // no stack.
                dialog =
                    DialogHelper.createDecompressDialog(
                        activity,
                        true,
                        listener,
                        viewModel?.pathStack?.displayNameOf(parentPath)
                    )
            }
        }
        return false
    }

    /**
     * Both navigation helpers do nothing when the host activity does not implement
     * NavigationInterface.
     */
    private fun hideNavigation() {
        (baseActivity as? NavigationInterface)?.hideNavigation()
    }

    private fun showNavigation() {
        (baseActivity as? NavigationInterface)?.showNavigation()
    }

    /**
     * Registers three observers with the fragment as lifecycle owner: mode changes swap the
     * toolbar, bottom bar and adapter mode, list states go to onUiStateChanged, and path positions
     * update the path bar and restore scrolling. Each call adds new observers.
     */
    private fun observeStates() {
        if (!isAdded || viewModel == null) return

        // 列表模式监听
        viewModel!!.stateModel.modeLiveData.observe(
            this,
            Observer<Int?> { newState ->
                // ViewModel不活跃时只标记toolbar
                if (!viewModel!!.stateModel.initState) {
                    // Marking the tag makes the next switch to normal mode animate.
                    toolbar?.setTag(R.id.toolbar_animation_id, true)
                    return@Observer
                }

                FileLogger.debugWithTag(TAG, "mListModel=$newState")

                // Only 2 means selection; any other value, null included, takes the normal-mode
                // branch.
                when (newState) {
                    // 2: 选择模式
                    2 -> {
                        // In selection the decompress bar is hidden and the bottom navigation is
                        // shown, whose decompress item is handled by onNavigationItemSelected.
                        decompressButton?.visibility = View.GONE
                        buttonParent?.visibility = View.GONE
                        showNavigation()
                        adapter?.let {
                            it.setChoiceMode(true)
                            // The adapter's selectionMode is 1 here and 2 in normal mode, a
                            // numbering separate from the view model's mode values.
                            it.selectionMode = 1
                        }
                        // The menu swap runs inside changeActionModeAnim, and entering selection
                        // always animates.
                        toolbar?.let { tb ->
                            changeActionModeAnim(tb, {
                                setSelectionToolbar(tb)
                                updateSelectionTitle(tb)
                            }, true)
                            tb.setTag(R.id.toolbar_animation_id, true)
                        }
                    }
                    else -> {
                        // 正常模式
                        decompressButton?.visibility = View.VISIBLE
                        buttonParent?.visibility = View.VISIBLE
                        adapter?.let {
                            it.setChoiceMode(false)
                            it.selectionMode = 2
                        }
                        toolbar?.let { tb ->
                            changeActionModeAnim(
                                tb,
                                {
                                    // Normal mode animates only when the tag was already true;
                                    // while the tag is unset, getTag returns null, which is not
                                    // equal to true.
                                    setNormalToolbar(tb)
                                },
                                tb.getTag(R.id.toolbar_animation_id) == true
                            )
                            tb.setTag(R.id.toolbar_animation_id, true)
                        }
                        hideNavigation()
                    }
                }
            }
        )

        // UI状态监听
        viewModel!!.listLiveData.observe(this) { state ->
            onUiStateChanged(state)
        }

        // 路径和位置变化监听
        viewModel!!.positionModel.observe(
            this,
            Observer<CompressPreviewViewModel.PathPosition?> { position ->
                if (!viewModel!!.stateModel.initState) return@Observer
                // A null position is ignored, so neither the path bar nor the scroll position
                // changes.
                position?.let {
                    pathBar?.let { bar ->
                        var path = rootTitle
                        // Example: rootTitle "a.zip" and path "docs/" build "a.zip/docs/"; an
                        // empty path leaves just "a.zip".
                        if (!TextUtils.isEmpty(it.path)) {
                            path = rootTitle + File.separator + it.path
                        }
                        if (path != null) {
                            var compressPath = path
                            // A single trailing separator is removed, turning "a.zip/docs/" into
                            // "a.zip/docs" so that it matches the bar's stored form.
                            if (path.endsWith(File.separator)) {
                                compressPath = path.substring(0, path.lastIndexOf(File.separator))
                            }
                            // The bar is updated only when the path actually differs, which avoids
                            // resetting it on repeated emissions.
                            if (bar.getCurrentPath() != compressPath) {
                                bar.setCurrentPath(
                                    compressPath
                                )
                            }
                        }
                    }
                    appBarLayout?.setExpanded(false)
                    // 延迟滚动到记录的位置
                    appBarLayout?.postDelayed({
                        layoutManager?.scrollToPositionWithOffset(it.position, it.offset)
                        // Position and offset are zeroed after use, so an emission that carries no
                        // new values scrolls to the top instead of replaying the old spot.
                        viewModel?.positionModel?.value?.position = 0
                        viewModel?.positionModel?.value?.offset = 0
                        // Clearing the flag makes later title changes immediate and tells the
                        // adapter that the next data is not a navigation refresh.
                        viewModel?.isNavigating = false
                    }, 0L)
                }
            }
        )
    }

    /**
     * The isAdded check covers the fragment being detached between posting this call and running
     * it.
     */
    private fun onDeferredLoad() {
        if (isAdded) {
            loadPreview()
        }
    }

    /**
     * Pushes a list state to the adapter and, outside selection, also updates the empty view, the
     * edit menu and the divider above the button.
     */
    private fun onUiStateChanged(state: CompressPreviewViewModel.PreviewListState) {
        FileLogger.debugWithTag(TAG, "mUiState =" + state.fileList.size + "," + state.selectedList.size)
        // The branch uses the mode held in the state's own stateModel, where 2 means selection.
        when (state.stateModel.modeLiveData.value) {
            // 2: 选择模式
            2 -> {
                toolbar?.let { tb ->
                    updateSelectionTitle(tb)
                }
                // Data reaches the adapter only when the list passes Kotlin's MutableList check.
                if (state.fileList is MutableList) {
                    // Add/remove animations play only on the first load, or when the view model is
                    // missing because the elvis default is true.
                    itemAnimator.setSkipAddRemoveAnimation(!(viewModel?.isFirstLoad ?: true))
                    adapter?.let { previewAdapter ->
                        val items = state.fileList
                        val selected = state.selectedList
                        // isNavigating is forwarded so the adapter can tell a folder change from
                        // an in-place refresh.
                        previewAdapter.setData(items, selected, viewModel?.isNavigating)
                    }
                }
            }

            else -> {
                // For an empty list the default empty view is placed in the coordinator layout and
                // its text is then set to the empty-file string.
                if (state.fileList.isEmpty()) {
                    baseActivity?.let { ctx ->
                        coordinatorLayout?.let { view ->
                            FileEmptyController.showDefault(emptyController, ctx, view, null, 0, 12, null)
                        }
                    }
                    emptyController.setEmptyTextId(R.string.empty_file)
                } else {
                    emptyController.hideEmpty()
                }
                // The edit action stays visible only while the list has entries.
                toolbar?.let { updateEditMenuVisibility(it) }
                adapter?.let { previewAdapter ->
                    if (state.fileList is MutableList) {
                        itemAnimator.setSkipAddRemoveAnimation(!(viewModel?.isFirstLoad ?: true))
                        val items = state.fileList
                        val selected = state.selectedList
                        previewAdapter.setData(items, selected, viewModel?.isNavigating)
                    }
                }

                // An empty list hides the divider at once; a non-empty one is measured after the
                // next layout pass.
                if (state.fileList.isEmpty()) {
                    buttonDivider?.alpha = 0F
                } else {
                    // A fresh one-shot listener is added on each non-empty state and removes
                    // itself on its first callback.
                    recyclerView?.let { rv ->
                        rv.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

                            // The divider shows whenever the list can scroll. With 20 items and
                            // last full item 9, 9 < 19 gives alpha 1. With 3 items all visible,
                            // last 2 and first 0, it gives 0. With no adapter, itemCount -1 and
                            // positions -1 fail both tests, giving 0.
                            fun scrollCheck(fragment: CompressPreviewFragment) {
                                val lastVisible =
                                    fragment.layoutManager!!.findLastCompletelyVisibleItemPosition()
                                val firstVisible =
                                    fragment.layoutManager!!.findFirstCompletelyVisibleItemPosition()
                                val itemCount = fragment.adapter?.itemCount ?: -1
                                if (lastVisible < itemCount - 1) {
                                    fragment.buttonDivider?.alpha = 1.0f
                                } else if (firstVisible > 0) {
                                    fragment.buttonDivider?.alpha = 1.0f
                                } else {
                                    fragment.buttonDivider?.alpha = 0f
                                }
                            }

                            override fun onGlobalLayout() {
                                // Removing the listener first limits it to a single check per
                                // state change.
                                rv.viewTreeObserver.removeOnGlobalLayoutListener(this)

                                handler.postDelayed(
                                    { scrollCheck(this@CompressPreviewFragment) },
                                    10L
                                )
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * Picks the path stack root in priority order: the destination path, then an existing stack
     * root in the view model, then the root title. It then installs listeners that forward segment
     * taps and keep the toolbar title in step.
     */
    private fun setupPathBar() {
        pathBar?.let { bar ->
            val hasDestPath = !destinationPath.isNullOrEmpty()
            if (hasDestPath) {
                // With a destination path the stack is rebuilt from it, and the decompress bar is
                // hidden.
                viewModel?.pathStack = PathStack(destinationPath!!)
                decompressButton?.visibility = View.GONE
                buttonParent?.visibility = View.GONE
            } else if (!viewModel?.pathStack?.rootPath.isNullOrEmpty()) {
                // An existing stack in the view model is reused, and the bar is reset to its root.
                bar.resetPath(viewModel!!.pathStack!!.rootPath!!)
            } else if (rootTitle != null) {
                viewModel?.pathStack = PathStack(rootTitle!!)
                bar.resetPath(rootTitle!!)
            }
            bar.setPathHelper(viewModel?.pathStack)
            bar.setOnPathSelectedListener(object : BrowserPathBar.OnPathSelectedListener {
                override fun onPathSelected(index: Int, path: String?) {
                    // Only the index is forwarded; the tapped path string is not used.
                    viewModel?.clickPathBar(index)
                }
            }).setOnPathChangedListener(object : BrowserPathBar.OnPathChangedListener {
                override fun onPathChanged(currentFocusText: String) {
                    title = currentFocusText
                    // Titles animate only while a folder navigation is in progress; otherwise they
                    // are set directly.
                    if (viewModel?.isNavigating == true) {
                        AnimationHelper.animateTitleChange(toolbar, title)
                    } else {
                        toolbar?.title = title
                    }
                }
            })
            // The current path is set after the listeners are attached, so any change callback it
            // triggers reaches them.
            if (hasDestPath) {
                bar.setCurrentPath(destinationPath!!)
            }
        }
    }

    /**
     * Clearing the menu also removes the edit action, and updateEditMenuVisibility inflates
     * compress_preview_menu again when the action is missing, so the order of these calls matters.
     */
    private fun setNormalToolbar(toolbar: COUIToolbar) {
        baseActivity?.let { activity ->
            activity.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.coui_back_arrow)
            }
        }
        toolbar.menu.clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.title = title
        updateEditMenuVisibility(toolbar)
    }

    /**
     * Swaps in the cancel icon and the selected-mode menu, then moves the select-all checkbox 9 dp
     * from its start edge.
     */
    private fun setSelectionToolbar(toolbar: COUIToolbar) {
        baseActivity?.let { activity ->
            activity.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.coui_menu_ic_cancel)
            }
        }
        toolbar.menu.clear()
        toolbar.setIsTitleCenterStyle(false)
        toolbar.inflateMenu(R.menu.file_list_selected_mode_menu)
        (toolbar.menu.findItem(R.id.action_select_all)?.actionView as? CheckBox)?.let { cb ->
            cb.setPadding(DisplayUtil.dpToPx(AppContext.context, 9), cb.paddingTop, cb.paddingRight, cb.paddingBottom)
            // A tap only asks the view model to rebuild the selection; the checkbox state is
            // synced afterwards in updateSelectionTitle.
            cb.setOnClickListener { view ->
                onSelectAllClick(view)
            }
        }
    }

    private fun setupToolbar() {
        toolbar?.let { toolbarView ->
            toolbarView.title = title
            toolbarView.setTitleMarginStart(0)
            toolbarView.setIsTitleCenterStyle(false)
            toolbarView.inflateMenu(R.menu.compress_preview_menu)
        }
        coordinatorLayout?.let {
            // The top padding equals the status bar height, so the content starts below the status
            // bar.
            it.setPadding(
                it.paddingLeft,
                StatusBarHelper.getStatusBarHeight(baseActivity),
                it.paddingRight,
                it.paddingBottom
            )
        }
        baseActivity?.let { activity ->
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeAsUpIndicator(R.drawable.coui_back_arrow)
            }
        }
    }

    /**
     * The toolbar and coordinator layout are bound before setupToolbar runs, because that method
     * reads both fields.
     */
    private fun setupViews(view: View) {
        coordinatorLayout = view.findViewById(R.id.coordinator_layout)
        appBarLayout = view.findViewById(R.id.appbar_layout)
        pathBar = view.findViewById(R.id.path_bar)
        // The button's clicks go to onClick, which calls decompress.
        decompressButton = view.findViewById<COUIButton>(R.id.decompress_button)?.apply {
            setOnClickListener(this@CompressPreviewFragment)
        }
        toolbar = view.findViewById(R.id.toolbar)
        recyclerView = view.findViewById(R.id.recycler_view)
        setupToolbar()
        buttonDivider = view.findViewById(R.id.button_divider)
        buttonParent = view.findViewById(R.id.button_parent)
    }

    private fun onSelectAllClick(view: View) {
        viewModel?.rebuildSelection()
    }

    /**
     * Does nothing when the select-all checkbox is missing. Otherwise it sets the checkbox, shows
     * a plural count title or the no-items text, and enables the navigation items only when the
     * selection is not empty.
     */
    private fun updateSelectionTitle(toolbar: COUIToolbar) {
        val menuItem = toolbar.menu.findItem(R.id.action_select_all)
        (menuItem?.actionView as? CheckBox)?.let { cb ->
            val size = viewModel?.listLiveData?.value?.selectedList?.size ?: 0
            val selectedCount = viewModel?.layoutId
            val selectedSize = viewModel?.listLiveData?.value?.selectedList?.size
            val isChecked = selectedCount == selectedSize
            cb.isChecked = isChecked
            // Example: 3 selected gives the plural string formatted with 3, while 0 gives
            // mark_selected_no_items.
            val title: String = if (size > 0) {
                AppContext.context.resources.getQuantityString(
                    R.plurals.mark_selected_items_new,
                    size,
                    size
                )
            } else {
                AppContext.context.resources.getString(R.string.mark_selected_no_items)
            }
            toolbar.title = title
            if (size > 0) {
                (baseActivity as? NavigationInterface)?.setNavigateItemAble(true, false)
            } else {
                (baseActivity as? NavigationInterface)?.setNavigateItemAble(false, false)
            }
        }
    }

    override val layoutId: Int
        get() = R.layout.decompress_preview_fragment_new

    /**
     * Returns false for null items and throttled clicks. Home in selection mode goes back to mode
     * 1 instead of leaving the screen, and the edit action enters mode 2.
     */
    fun handleMenuItem(item: MenuItem?): Boolean {
        if (item == null ||
            CommonUtils.isClickTooFastFor(101)
        ) return false
        when (item.itemId) {
            android.R.id.home -> {
                if (viewModel?.stateModel?.modeLiveData?.value == 2) {
                    viewModel?.setSelectionMode(1)
                } else {
                    baseActivity?.onBackPressed()
                }
            }

            R.id.actionbar_edit -> {
                viewModel?.setSelectionMode(2)
            }

            else -> return false
        }
        return true
    }

    /**
     * Keeps the edit action present and visible only when the current file list exists and is not
     * empty; a list that is not yet loaded hides it.
     */
    private fun updateEditMenuVisibility(toolbar: COUIToolbar) {
        val item = toolbar.menu.findItem(R.id.actionbar_edit)

        if (item == null) {
            // 找不到 actionbar_edit 菜单项时重新inflate compress_preview_menu
            toolbar.inflateMenu(R.menu.compress_preview_menu)
        }

        // 重新获取菜单项
        val finalItem = toolbar.menu.findItem(R.id.actionbar_edit)
        if (finalItem != null) {
            val items = viewModel?.listLiveData?.value?.fileList
            finalItem.isVisible = items != null && items.isNotEmpty()
        }
    }

    /**
     * The bottom padding is computed only while it is still 0, from the button height plus
     * content_margin_bottom, for example 120 + 24 = 144 px; later calls keep that value. The top
     * padding always tracks the app bar height.
     */
    private fun adjustListPadding(recyclerView: FileManagerRecyclerView) {
        if (isAdded) {
            val bottom = if (recyclerView.paddingBottom == 0) {
                (decompressButton?.measuredHeight ?: 0) +
                    AppContext.context.resources.getDimensionPixelOffset(R.dimen.content_margin_bottom)
            } else {
                recyclerView.paddingBottom
            }
            recyclerView.setPadding(
                recyclerView.paddingLeft,
                ViewUtils.INSTANCE.getAppBarHeightWithPadding(appBarLayout),
                recyclerView.paddingRight,
                bottom
            )
        }
    }

    /**
     * Back handling is delegated to the view model, and the result is false when no view model
     * exists.
     */
    override fun onCleared(): Boolean = viewModel?.handleBack() ?: false

    /**
     * Reacts only to display changes by showing the empty view and cancelling the view model's
     * running task.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (!UIConfigMonitor.containsDisplayChange(configList) || baseActivity == null) return
        emptyController.showEmpty()
        viewModel?.cancelTask()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        FileLogger.debugWithTag(TAG, "onActivityCreated " + initialLoad)

        if (initialLoad) {
            initialLoad = false
            // Posting the load lets the views from initView be laid out before loadPreview runs.
            coordinatorLayout?.post {
                onDeferredLoad()
            }
        }
    }

    /**
     * The last argument is true only when no destination path was given.
     */
    fun loadPreview() {
        FileLogger.debugWithTag(TAG, "previewData " + currentDir)
        val path = currentDir ?: return
        viewModel?.let { vm ->
            vm.loadPreviewData(
                baseActivity,
                path,
                destinationPath.isNullOrEmpty()
            )
        }
    }

    /**
     * Switches to another archive: it replaces currentDir and rootTitle and resets the path bar
     * and stack root, but leaves the title field unchanged.
     */
    fun updateCurrentPath(currentPath: String) {
        currentDir = currentPath
        rootTitle = PathFileWrapper(currentPath).displayName
        val root = rootTitle
        if (root != null) {
            pathBar?.resetPath(root)
            viewModel?.pathStack?.updateRootPath(rootTitle!!)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        activity?.let {
            // The host is cast to BaseVMActivity, and that cast throws for any other activity
            // type. Without arguments, every other field keeps its default.
            baseActivity = it as BaseVMActivity
            val bundle = arguments
            if (bundle == null) {
                return
            }
            currentDir = bundle.getString("CurrentDir")
            rootTitle = bundle.getString("p_preview_root_title")
            // Checked before the fallback below, so a title derived from currentDir does not count
            // as supplied.
            hasRootTitle = rootTitle != null

            // 如果没有传入rootTitle，从currentDir构建
            if (rootTitle == null && currentDir != null) {
                rootTitle = PathFileWrapper(currentDir!!).displayName
            }

            errorMessage = bundle.getString("P_PREVIEW_ERROR_MSG")
            destinationPath = bundle.getString("P_PREVIEW_DEST_PATH")
            initialLoad = bundle.getBoolean("P_INIT_LOAD", false)
            adapter = CompressPreviewAdapter(it, lifecycle)
            // Stable ids let the RecyclerView match rows across setData calls during animations.
            adapter?.setHasStableIds(true)
            title = rootTitle
        }
    }

    override fun onClick(view: View?) {
        val viewId = view?.id

        if (viewId != null) {
            if (viewId == R.id.decompress_button) {
                decompress(hasRootTitle)
            }
        }
    }

    /**
     * Throttled like handleMenuItem, and decompress always returns false, so even the decompress
     * item reports not handled.
     */
    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        if (CommonUtils.isClickTooFastFor(101)) return false
        return if (menuItem.itemId == R.id.navigation_decompress) {
            decompress(hasRootTitle)
        } else {
            false
        }
    }

    /**
     * Records the first visible row and its offset so the view model can restore the scroll
     * position through positionModel, and it always consumes the event. Example: first row top 150
     * with padding top 200 gives offset -50.
     */
    override fun onItemEvent(
        itemDetails: ItemDetailsLookup.ItemDetails<Int?>,
        event: MotionEvent
    ): Boolean {
        val position = itemDetails.selectionKey
        if (position != null) {
            val pos: Int = position
            recyclerView?.let { recyclerView ->
                val firstVisible = layoutManager?.findFirstVisibleItemPosition() ?: 0
                // When the view for that position is not found, top falls back to the padding,
                // which makes the offset 0.
                val top = layoutManager?.findViewByPosition(firstVisible)?.top ?: recyclerView.paddingTop
                // 对于 LinearLayoutManager，offset 应该是一个相对值
                val offset = top - recyclerView.paddingTop
                viewModel?.onItemClick(baseActivity, pos, firstVisible, offset)
            }
        }
        return true
    }

    /**
     * Scoped to this fragment, so the view model and its path stack outlive view recreation.
     */
    override fun createViewModel(): CompressPreviewViewModel {
        return ViewModelProvider(this).get(CompressPreviewViewModel::class.java)
    }

    /**
     * Sets up a single-column grid with clipToPadding off, so rows scroll under the padded app bar
     * and button areas, and 100 ms item animations. It then configures the path bar and shows any
     * error text from the arguments as a blocking dialog.
     */
    override fun initData(savedInstanceState: Bundle?) {
        recyclerView?.let { recyclerView ->
            layoutManager = GridLayoutManager(context, 1)

            with(recyclerView) {
                isNestedScrollingEnabled = true
                setClipToPadding(false)
                isVerticalFadingEdgeEnabled = true
                setFadingEdgeLength(
                    AppContext.context.resources.getDimensionPixelSize(
                        R.dimen.list_fading_edge_height
                    )
                )
                // The layout manager was assigned just above, so this non-null assertion holds.
                layoutManager = this@CompressPreviewFragment.layoutManager!!
                itemAnimator = this@CompressPreviewFragment.itemAnimator
                itemAnimator?.apply {
                    addDuration = 100L
                    changeDuration = 100L
                    moveDuration = 100L
                    removeDuration = 100L
                }
            }
            adapter?.let {
                recyclerView.adapter = it
            }

            // 调整列表padding
            toolbar?.post {
                adjustListPadding(recyclerView)
            }
        }

        // 初始化PathBar
        setupPathBar()

        // The dialog cannot be cancelled, and OK sets result 2 on the host and finishes it, but
        // only while it is not already finishing or destroyed.
        if (!errorMessage.isNullOrEmpty() && baseActivity != null) {
            AlertDialogBuilder(baseActivity!!)
                .setCancelable(false)
                .setTitle(errorMessage)
                .setPositiveButton(
                    R.string.positive_ok,
                    DialogInterface.OnClickListener { dialogInterface, _ ->
                        dialogInterface.dismiss()
                        val hostActivity = activity
                        if (hostActivity != null && !hostActivity.isFinishing && !hostActivity.isDestroyed) {
                            hostActivity.setResult(2)
                            hostActivity.finish()
                        }
                    }
                )
                .show()
        }
    }

    override fun initView(view: View) {
        setupViews(view)
    }

    /**
     * Extraction starts only for result code 10 with a non-null path, and an empty string stands
     * in for a null archive path. In every case selection is reset to mode 1.
     */
    fun onPathDialogResult(resultCode: Int, path: String?) {
        if (baseActivity != null && path != null && resultCode == 10) {
            // 开始解压
            viewModel?.let { vm ->
                vm.startDecompress(
                    baseActivity,
                    currentDir ?: "",
                    path
                )
            }
        }
        // 无论结果如何都退出编辑模式
        viewModel?.setSelectionMode(1)
    }

    override fun initObservers(loaderController: LoaderController) {
    }

    override fun initListeners() {
        // Posting delays observer registration until the queued RecyclerView work, such as the
        // adapter attachment, has run.
        recyclerView?.post {
            observeStates()
        }
    }

    companion object {
        private const val TAG = "ValtaNiaFragment"
    }

}
