/*
 * Shows one tab of a document list in a grid RecyclerView, with its state held in a
 * DocumentViewModel that is keyed by tab position. onAttach reads the tab's arguments and builds
 * the adapter, createViewModel pairs the view model with a file-operate controller, and initView
 * and initData configure the recycler. initListeners fetches the activity-wide scan-mode model and
 * posts initObservers. From then on, LiveData drives everything: list state feeds the adapter and
 * the empty view, edit mode switches padding, navigation and the toolbar animation, and scan mode
 * changes the span count. Menu clicks, navigation clicks and item touches are debounced before
 * they reach the view model or the operate controller.
 */
package document

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import ads.AdManager
import app.media2.OnCancelCallback
import app.media2.OnConfirmCallback
import app.media2.RecyclerLayoutAnimator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.controller.FileEmptyController
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.controller.SortPopupController
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileManagerRecyclerView
import com.velvatra.fileoperate.NormalFileOperateController
import com.google.android.material.appbar.AppBarLayout
import com.oplus.filemanager.category.document.adapter.DocListAdapter
import com.oplus.filemanager.category.document.ui.DocumentActivity
import config.ConfigItem
import app.file.util.containsFlaggedBean
import app.resources.AppContext
import albumgrid.GridSizer
import ui.loader.LoaderController
import mediafile.MediaFileWrapper
import navigation.NavigationInterface
import operate.FileOperateListener
import app.selection2.BaseListState
import app.selection2.RecyclerSelectionFragment
import app.categoryentry.DimenResources
import res.LayoutIds
import app.categoryentry.StringIds2
import app.categoryentry.ViewIds
import app.category3.GlobalSearchManager
import app.category3.SettingBridge
import app.selection.ItemDetailsLookup
import app.ui.base.GenericMotionBlocker
import app.ui.base.ReadyChecker
import app.ui.base.ScanModeView
import app.util2.FileLogger
import app.util2.StatisticsUtils
import app.util2.ViewUtils

/**
 * Bottom-navigation selections are forwarded to the operate controller, while toolbar menu items
 * come in through handleMenuItem.
 */
class DocumentFragment : RecyclerSelectionFragment<DocumentViewModel?>(), ReadyChecker, COUINavigationView.OnNavigationItemSelectedListener {
    private var uri: Uri? = null
    private var sql: String? = null
    /**
     * takeFirstLoad consumes this once, so the first scan mode sets the span count directly and
     * every later one goes through the layout animation.
     */
    private var firstLoad = true
    private var title: String? = null
    private var rootView: ViewGroup? = null
    private var toolbar: COUIToolbar? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * This stays null unless onAttach received both URI and SQL. loadFileList is only reached from
     * inside mAdapter?.let, so its mAdapter!! holds.
     */
    private var mAdapter: DocListAdapter? = null
    /**
     * This model is obtained from the activity's ViewModelProvider, so all tabs hosted by that
     * activity share one scan mode.
     */
    private var scanModeViewModel: DocumentSwitchModel? = null
    private var scrollController: RecyclerLayoutAnimator? = null
    private var operateController: NormalFileOperateController? = null
    private var tabListener: ScanModeView<MediaFileWrapper?>? = null
    private var mExtension: String? = null
    private var mFormats: ArrayList<String>? = null
    /**
     * This is read from the arguments with a default of -1 and is used here only in the attach
     * log.
     */
    private var mTempSortType = -1
    /**
     * This is the key for this tab's view model and is compared against the activity's current tab
     * index.
     */
    private var mTabPosition = 0

    private val emptyController by lazy {
        FileEmptyController(lifecycle)
    }

    private val sortPopupController by lazy {
        SortPopupController(lifecycle)
    }

    private val itemDecoration by lazy {
        // updateSpanCount keeps this decoration's span count in step with the layout manager.
        GridSizer.Companion.createDecoration(7, 0, null)
    }

    /**
     * 检查当前 tab 是否为活动 tab
     * @return true 如果当前 tab 是活动的，false 其他情况
     */
    private fun isTabActive(): Boolean {
        // If the host is not a DocumentActivity, the left side is null, which never equals an Int,
        // so the tab counts as inactive.
        val activity = baseActivity as? DocumentActivity
        return activity?.currentTabIndex == mTabPosition
    }

    /**
     * get layoutxml id for create view
     * @return layout id
     */
    override val layoutId: Int
        get() = LayoutIds.document_fragment

    /**
     * On the first call only the span count changes. Later calls block touches and stop scrolling,
     * then run the layout animation; the span count changes in its confirm callback, and the
     * cancel callback restores touches.
     */
    private fun applyScanMode(scanMode: Int) {
        viewModel?.viewType = scanMode
        if (takeFirstLoad()) {
            updateSpanCount(scanMode)
        } else {
            recyclerView2?.apply {
                mTouchable = false
                stopScroll()
            }
            scrollController?.startLayoutAnimation(
                object : OnConfirmCallback {
                    override fun onConfirm() {
                        (recyclerView2?.layoutManager as? GridLayoutManager)?.scrollToPosition(0)
                        updateSpanCount(scanMode)
                    }
                },
                object : OnCancelCallback {
                    override fun onCancel() {
                        // Touches were blocked before the animation started, so cancelling must
                        // re-enable them.
                        recyclerView2?.mTouchable = true
                    }
                }
            )
        }
    }

    override fun initData(bundle: Bundle?) {
        recyclerView2?.run {
            addItemDecoration(itemDecoration)
            (itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)
            setNestedScrollingEnabled(true)
            setClipToPadding(false)
            this@DocumentFragment.layoutManager = GridLayoutManager(baseActivity, 1)
            // The plain one-span manager above is replaced when ads are enabled. View type 105
            // then takes gridLayoutManager.getSpanCount() spans, and every other item takes one.
            if (AdManager.Defaults.isAdEnabled()) {
                val gridLayoutManager = GridLayoutManager(baseActivity, 1)
                val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(i: Int): Int {
                        return when (mAdapter?.getItemViewType(i)) {
                            // The span count is read on every lookup, so a later setSpanCount is
                            // followed. For example, with 4 columns an item of type 105 spans all
                            // 4.
                            105 -> gridLayoutManager.getSpanCount()
                            else -> 1
                        }
                    }
                }
                gridLayoutManager.setSpanSizeLookup(spanSizeLookup)
                this@DocumentFragment.layoutManager = gridLayoutManager
            }
            // Whichever manager was chosen above is both installed and kept in the field that
            // observeScrollRequests scrolls.
            setLayoutManager(this@DocumentFragment.layoutManager)
            // 屏蔽动画
            itemAnimator?.setChangeDuration(0L)
            itemAnimator?.setAddDuration(0L)
            itemAnimator?.setRemoveDuration(0L)
            itemAnimator?.setMoveDuration(0L)
            mAdapter?.let { adapter = it }
            // The call is posted through the toolbar, so the app bar height is read on a later
            // message-loop turn instead of during setup.
            toolbar?.post {
                applyBottomPadding(this)
            }
            setLoadStateForScroll(this@DocumentFragment)
        }
    }

    override fun initView(view: View) {
        rootView = view.findViewById(ViewIds.root_view)
        setRecyclerView(view.findViewById(ViewIds.recycler_view))
        recyclerView2?.setOnGenericMotionListener(GenericMotionBlocker())
        // This requires the recycler_view lookup in the layout to succeed, because the !! throws
        // otherwise.
        scrollController = RecyclerLayoutAnimator(recyclerView2!!)
    }

    override fun initObservers(mLoaderController: LoaderController) {
        // Every value passed here was taken from the arguments in onAttach.
        viewModel?.setupAndLoad(mLoaderController, mTabPosition, mExtension, uri, sql, mFormats)
    }

    override fun initListeners() {
        baseActivity?.let {
            scanModeViewModel = ViewModelProvider(it).get(DocumentSwitchModel::class.java)
        }
        // Observers are attached on a later turn; initObservers re-checks isAdded because the
        // fragment may be detached by then.
        recyclerView2?.post { initObservers() }

    }

    override fun onCleared(): Boolean {
        // The return value reports whether the view model left edit mode.
        return viewModel?.exitEditMode() ?: false
    }

    /**
     * 创建 ViewModel & 操作控制器
     * @return ViewModel
     */
    override fun createViewModel(): DocumentViewModel {
        // The tab position is the key, so each tab's fragment gets its own DocumentViewModel from
        // its own store.
        val vm = ViewModelProvider(this).get(mTabPosition.toString(), DocumentViewModel::class.java)

        val opCtrl = NormalFileOperateController(lifecycle, 3, vm)
        opCtrl.addListener(FileOperateListener(vm, false))

        operateController = opCtrl
        return vm
    }

    /**
     * After the permission result is forwarded, the list is put back into mode 1, which is the
     * normal, non-edit mode.
     */
    fun performOperation(cmd: Int, requestCode: String?) {
        activity?.let {
            operateController?.onPermissionResult(it, cmd, requestCode)
        }
        viewModel?.setSelectionMode(1)
    }

    /**
     * This returns true exactly once, and every later call returns false.
     */
    private fun takeFirstLoad(): Boolean {
        val oldValue = firstLoad
        firstLoad = false
        return oldValue
    }

    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (UIConfigMonitor.containsDisplayChange(configList)) {
            // With no scan mode value yet, 1 is assumed, and only mode 2 recomputes the columns on
            // a display change.
            val scanMode = scanModeViewModel?.getScanMode()?.value ?: 1
            if (scanMode == 2) {
                updateSpanCount(scanMode)
            }
            if (baseActivity != null) {
                // Showing the empty view needs a host activity.
                emptyController.showEmpty()
            }
            // Any open sort popup or running file task is dropped when the display changes.
            sortPopupController.dismiss()
            operateController?.cancelCurrentTask()
        }
    }

    /**
     * 处理选项菜单点击事件
     *
     * @param item 菜单项
     * @return 是否处理
     */
    fun handleMenuItem(item: MenuItem?): Boolean {
        // A null item or a click that comes too soon after the last one (checked for 101) is not
        // handled.
        if (item == null || CommonUtils.isClickTooFastFor(101)) {
            return false
        }

        when (item.itemId) {
            android.R.id.home -> {
                // In edit mode (2), Home leaves edit mode; otherwise it finishes the activity.
                if (viewModel?.editModeState?.modeLiveData?.value == 2) {
                    viewModel?.setSelectionMode(1)
                } else {
                    baseActivity?.finish()
                }
            }
            ViewIds.actionbar_search -> {
                GlobalSearchManager.INSTANCE.startGlobalSearch(activity, 3, null)
            }
            ViewIds.actionbar_edit -> {
                viewModel?.setSelectionMode(2)
            }
            ViewIds.navigation_sort -> {
                baseActivity?.let { base ->
                    StatisticsUtils.reportEvent(base, "sequence_action")
                    // A true result from the popup resets and reloads the list through
                    // onSortChanged.
                    sortPopupController.showSortPopup(base, -1, ViewIds.actionbar_search, 3) { result ->
                        onSortChanged(result)
                    }
                }
            }
            ViewIds.actionbar_scan_mode -> {
                // The activity-wide scan-mode model is toggled, and observeScanMode applies the
                // change in every tab that observes it.
                scanModeViewModel?.toggleDocSwitch(baseActivity)
            }
            ViewIds.action_setting -> {
                SettingBridge.INSTANCE.startSettingActivity(activity)
            }
            else -> return false
        }
        // Every matched item reports handled, and unmatched ids return false above.
        return true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val target = activity
        if (target != null) {
            // The host must be a DocumentActivity, because the unchecked cast throws for any other
            // activity.
            baseActivity = target as DocumentActivity
            // With no arguments, the tab position stays 0 and no adapter is created.
            val args = arguments ?: return
            mTabPosition = args.getInt("TAB_POSITION")
            mTempSortType = args.getInt("TEMP_SORT_TYPE", -1)
            val uriStr = args.getString("URI")
            sql = args.getString("SQL")
            mExtension = args.getString("P_Extension")
            mFormats = args.getStringArrayList("document_format_array")
            FileLogger.debugWithTag(TAG, "onAttach mTabPosition = " + mTabPosition + ", mTempSortType = " + mTempSortType + ",\n mSql = " + sql)
            // The URI is parsed and the adapter built only when both URI and SQL are present.
            if (uriStr != null && sql != null) {
                uri = Uri.parse(uriStr)
                FileLogger.debugWithTag(TAG, "onAttach mUri = $uri")
                mAdapter = DocListAdapter(target, lifecycle).apply {
                    setHasStableIds(true)
                }
            }
        }
    }

    /**
     * This returns false for a too-fast click or when no activity is attached, and otherwise
     * returns the controller's result.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return if (!CommonUtils.isClickTooFastFor(101)) {
            activity?.let {
                operateController?.onMenuItemSelected(it, item, false)
            } ?: false
        } else {
            false
        }
    }

    /**
     * 更新网格列数
     * @param scanMode 扫描模式
     */
    private fun updateSpanCount(scanMode: Int) {
        // The column count comes from GridSizer using the activity and the scan mode.
        val spanCount = GridSizer.Companion.computeSpanCount(
            activity,
            scanMode,
            7, 0
        )
        
        // A layout manager that is not a GridLayoutManager is left unchanged.
        recyclerView2?.layoutManager?.let { 
            (it as? GridLayoutManager)?.setSpanCount(spanCount)
        }
        
        // 更新 itemDecoration 的 spanCount
        itemDecoration.setSpanCount(spanCount)
        
        // 通知 adapter 更新视图模式和数据
        mAdapter?.apply {
            setViewMode(scanMode)
            notifyDataSetChanged()
        }
    }

    fun setTabListener(tabListener: ScanModeView<MediaFileWrapper?>) {
        this.tabListener = tabListener
    }

    fun setToolbar(toolbar: COUIToolbar?, title: String) {
        this.toolbar = toolbar
    }

    /**
     * item 触摸事件回调
     * @param item 触摸的 item 信息
     * @param e 触摸事件
     * @return 始终返回 true
     */
    override fun onItemEvent(item: ItemDetailsLookup.ItemDetails<Int?>, e: MotionEvent): Boolean {
        // Touches are only acted on in mode 1. Edit mode and debounced touches are swallowed
        // without any action.
        val uiModel = viewModel?.getListLiveData()?.getValue()
        if (uiModel?.stateModel?.modeLiveData?.value != 1
            || CommonUtils.isClickTooFastFor(101)) {
            return true
        }
        // The file is looked up by selection key, and a key missing from keyMap ends the call with
        // no action.
        val curFile = uiModel.keyMap[item.selectionKey]
        FileLogger.debugWithTag(TAG, "onItemClick baseFile=$curFile")
        curFile ?: return true
        activity?.let {
            operateController?.onFileTouch(it, curFile, e)
        }
        return true
    }

    private fun onSortChanged(sortResult: Boolean) {
        if (sortResult) {
            viewModel?.resetAndReload()
        }
    }

    private fun onScanModeChanged(scanMode: Int) {
        applyScanMode(scanMode)
    }

    /**
     * initObservers runs from a post, so the fragment may already be detached; the isAdded check
     * skips observing in that case.
     */
    private fun initObservers() {
        if (isAdded) {
            observeEditMode()
            observeUiState()
            observeScrollRequests()
            observeScanMode()
            observeLoading()
        }
    }

    private fun observeEditMode() {
        // 观察编辑模式状态
        viewModel!!.editModeState.modeLiveData.observe(this, object : Observer<Int?> {
            override fun onChanged(editMode: Int?) {
                // 检查当前标签页是否为活动标签页
                if (!viewModel!!.editModeState.initState || !isTabActive()) {
                    toolbar?.setTag(ViewIds.toolbar_animation_id, true)
                    return
                }

                FileLogger.debugWithTag(TAG, "startNormalModeObserver: mListModel=" + editMode)
                val isEditMode = editMode == 2
                mAdapter?.setChoiceMode(isEditMode)
                // 在选择模式下禁用 ViewPager 输入
                if (isEditMode) {
                    (activity as? DocumentActivity)?.disablePagerInput()
                }
                recyclerView2?.run {
                    // In edit mode, the bottom padding is derived from the navigation_tool view;
                    // outside it, a fixed dimension is used.
                    val bottom = if (isEditMode) {
                        ViewUtils.INSTANCE.getBottomPadding(
                            this,
                            baseActivity?.findViewById(ViewIds.navigation_tool)
                        )
                    } else {
                        AppContext.instance.getContext().resources.getDimensionPixelSize(DimenResources.ftp_text_margin_bottom)
                    }
                    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
                }
                (baseActivity as? DocumentActivity)?.let { navigationInterface ->
                    if (isEditMode) {
                        navigationInterface.registerNavigation()
                        // 进入编辑模式时，重置底部栏状态
                        navigationInterface.onSelectAllStateChanged(false, false)
                    } else {
                        navigationInterface.unregisterNavigation()
                    }
                }
                // The mode is captured in a val for the animation callback.
                val flag = isEditMode
                //action mode animation
                toolbar?.run {
                    changeActionModeAnim(
                        this, {
                            if (flag) {
                                tabListener?.refreshScanModeItems(
                                    true,
                                    viewModel!!.layoutId,
                                    viewModel!!.getListLiveData().getValue()?.selectedList?.size ?: 0,
                                    viewModel!!.selectItems2,
                                    viewModel!!::toggleSelectAll
                                )
                            } else {
                                val items = viewModel?.getListLiveData()?.getValue()?.fileList
                                tabListener?.updateScanModeState(true, items.isNullOrEmpty())
                                tabListener?.refreshScanModeItemIcon(false)
                            }
                        }, getTag(ViewIds.toolbar_animation_id) == true
                    )
                    // After the first handled change, every later animation call passes true as
                    // its last argument.
                    setTag(ViewIds.toolbar_animation_id, true)
                }
            }
        })
    }

    private fun observeUiState() {
        // This assumes the list LiveData is never null and never emits null, because both !! would
        // throw.
        viewModel?.getListLiveData()!!.observe(this, object : Observer<BaseListState<MediaFileWrapper>?> {
            override fun onChanged(uiModel: BaseListState<MediaFileWrapper>?) {
                onUiStateChanged(uiModel!!)
            }
        })
    }

    private fun onUiStateChanged(uiModel: BaseListState<MediaFileWrapper>) {
        FileLogger.debugWithTag(
            TAG,
            "LannoTraUiModel mUiState: total=${uiModel.fileList.size},select=${uiModel.selectedList.size}, keyword=${uiModel.searchKey}"
        )
        // Outside edit mode, the handler refreshes the empty view, tab state, adapter data and ad
        // loading. In edit mode, it refreshes the selection items and adapter and reports the
        // select-all state to the activity.
        if (uiModel.stateModel.modeLiveData.value != 2) {
            val isEmpty = viewModel?.getListLiveData()?.getValue()?.fileList.isNullOrEmpty()
            if (isEmpty) {
                baseActivity?.let { safeActivity ->
                    rootView?.let { safeRootView ->
                        FileEmptyController.showDefault(emptyController,
                            safeActivity,
                            safeRootView, null, 0, 12, null
                        )
                    }
                }
                emptyController.setEmptyTextId(StringIds2.empty_file)
            } else {
                emptyController.hideEmpty()
            }
            tabListener?.let {
                it.updateScanModeState(false, isEmpty)
                it.refreshScanModeItemIcon(false)
            }
            // updateData is called only when fileList is an ArrayList; other list types leave the
            // adapter untouched.
            if (uiModel.fileList is ArrayList) {
                mAdapter?.let {
                    it.updateData(
                        uiModel.fileList,
                        uiModel.selectedList
                    )
                    // This is passed the same list that was just given to the adapter.
                    loadFileList(uiModel.fileList)
                }
            }
        } else {
            // The activity is told whether anything is selected and whether the selection contains
            // a flagged bean.
            tabListener?.refreshScanModeItems(
                false,
                viewModel!!.layoutId,
                uiModel.selectedList.size,
                viewModel!!.selectItems2,
                viewModel!!::toggleSelectAll
            )
            if (uiModel.fileList is ArrayList) {
                mAdapter?.updateData(
                    uiModel.fileList,
                    uiModel.selectedList
                )
            }
            (baseActivity as? DocumentActivity)?.onSelectAllStateChanged(
                uiModel.selectedList.isNotEmpty(),
                containsFlaggedBean(viewModel!!.selectItems2)
            )
        }
    }

    private fun observeScrollRequests() {
        viewModel?.selectAllResult?.observe(this, object : Observer<Int?> {
            override fun onChanged(position: Int?) {
                // The list scrolls to the position emitted by select-all; a null value is ignored.
                position?.let { layoutManager?.scrollToPosition(it) }
            }
        })
    }

    private fun observeScanMode() {
        scanModeViewModel?.getScanMode()?.observe(this, object : Observer<Int> {
            override fun onChanged(mode: Int) {
                // Every emission, including the first one on subscription, goes through
                // applyScanMode.
                onScanModeChanged(mode)
            }
        })
    }

    private fun observeLoading() {
        activity?.let {
            val loadingController = LoadingController(it, this)
            // The predicate treats a null layoutId as 0, so loading counts only when layoutId is
            // positive.
            loadingController.observe(viewModel?.modeLiveData, rootView) {
                (viewModel?.layoutId ?: 0) > 0
            }
        }
    }

    /**
     * This returns early when there is no activity or the activity has no lifecycleHelper. The
     * title is resolved once through passThroughName(TAG), cached and set as the adapter path, and
     * later calls reuse it.
     */
    private fun loadFileList(theList: ArrayList<MediaFileWrapper>?) {
        val current = baseActivity ?: return
        val lifecycleHelper = (current as DocumentActivity).lifecycleHelper ?: return
        val sloganTitle = title.takeUnless { it.isNullOrEmpty() }
            ?: lifecycleHelper.passThroughName(TAG).also {
                title = it
                mAdapter?.setCurrentPath(it)
            }
        lifecycleHelper.logSubAdRequest(current, sloganTitle, mAdapter!!, theList, false)
    }

    /**
     * The top padding becomes the app bar height. A non-zero bottom padding is kept, so 48 stays
     * 48, while 0 is replaced by the ftp_text_margin_bottom dimension.
     */
    private fun applyBottomPadding(recyclerView: FileManagerRecyclerView) {
        if (!isAdded) return
        val bottomPadding = recyclerView.paddingBottom.takeUnless { it == 0 }
            ?: AppContext.instance.getContext().resources.getDimensionPixelSize(DimenResources.ftp_text_margin_bottom)
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            ViewUtils.INSTANCE.getAppBarHeightWithPadding(toolbar?.parent as? AppBarLayout),
            recyclerView.paddingRight,
            bottomPadding
        )
    }

    companion object {
        /**
         * This is the tag for every log line in the fragment and the name passed to
         * passThroughName.
         */
        private const val TAG = "DocumentFragment"
    }
}
