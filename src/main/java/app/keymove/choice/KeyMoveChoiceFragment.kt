/*
 * Runs the selection page of a one-key move to the external SD path. The user checks groups and
 * items in an expandable list and sees the selected size against free space, then one button
 * starts, cancels or completes the move. The view model holds the list state: each uiState
 * emission refills ChildMoveAdapter and recomputes the size texts, and its progressState drives a
 * loading overlay. Starting a move swaps the list to GroupMoveAdapter progress rows and hands the
 * checked files to a FileMoveTask, whose results return through KeyMoveTaskCallback. All
 * coroutines run in the main-thread scope that onDestroy cancels.
 */
package app.keymove.choice

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.COUILinearLayoutManager
import com.coui.appcompat.rotateview.COUIRotateView
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.base.FileManagerExpandableRecyclerView
import com.velvatra.common.controller.LoadingController
import com.velvatra.common.utils.CommonUtils
import com.google.android.material.appbar.AppBarLayout
import com.oplus.filemanager.keymove.ui.AKeyToMoveActivity
import java.util.ArrayList
import java.util.HashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.ViewModelProvider
import app.resource3.DimenIds
import app.resource5.DrawableIds
import app.resource5.ResourceLayouts
import app.resource5.StringIds
import app.resource5.ViewIds
import app.media2.DisplayUtil
import app.media2.VolumeEnvironment
import app.util2.StatusBarUtil
import app.util2.StatisticsUtils
import app.util2.FileLogger
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.selection2.BaseVMFragment
import app.ui.base.ReadyChecker
import app.ui.base.RecyclerHost
import file.move.FileMoveTask
import fileaction.BaseFileActionObserver
import ui.loader.LoaderController
import v2.AlertDialogBuilder
import app.keymove2.GroupMoveAdapter
import app.keymove2.ChildMoveAdapter
import app.keymove.model.FileItemList

class KeyMoveChoiceFragment : BaseVMFragment<KeyMoveChoiceViewModel>(), ReadyChecker, CoroutineScope by MainScope(), RecyclerHost {
    /**
     * Checkable list adapter, created in onAttach so it exists before initRecyclerView attaches it
     * and initListeners wires its checkbox callbacks.
     */
    var groupAdapter: ChildMoveAdapter? = null
    var toolbar: COUIToolbar? = null
    /**
     * Progress adapter, created on the first move and reused after that; once set on the list it
     * replaces groupAdapter.
     */
    var moveAdapter: GroupMoveAdapter? = null
    var moveButton: Button? = null
    var moveTitleView: TextView? = null
    var selectedSizeView: TextView? = null
    var sdcardSpaceView: TextView? = null
    var moveTask: FileMoveTask? = null
    private var moveJob: Job? = null
    private var recyclerView: FileManagerExpandableRecyclerView? = null
    var viewModel: KeyMoveChoiceViewModel? = null
    /**
     * Tri-state mode read by onMoveButtonClick: null means no move has started, false means a move
     * is running, and true means it finished or was interrupted.
     */
    var isMoveAchieve: Boolean? = null
    var layoutManager: COUILinearLayoutManager? = null
    private var loaderController: LoaderController? = null
    var pendingLoad: Boolean = false
    /**
     * Time of the last checkbox tap. The start value of -300 lets button presses through once 100
     * ms of uptime have passed, so a first press is not dropped.
     */
    private var lastClickTime: Long = -300
    /**
     * Resolved on first use and shared by every free-space check.
     */
    private val externalPath: String by lazy { VolumeEnvironment.getExternalSdPath(AppContext.sAppContext) }

    companion object {}

    override fun getRecyclerView(): FileManagerExpandableRecyclerView? {
        return recyclerView
    }

    override fun getScrollHelper(): KeyMoveChoiceViewModel? {
        return viewModel
    }

    override val layoutId: Int get() = ResourceLayouts.key_move_choice

    fun initMoveButton(view: View) {
        this.moveButton = view.findViewById(ViewIds.move_btn)
        moveButton?.setOnClickListener {
            onMoveButtonClick(it)
        }
    }

    private fun onMoveButtonClick(it: View) {
        FileLogger.debugWithTag(
            "KeyMoveChoiceFragment",
            "mMoveButton onClick() mIsMoveAchieve=$isMoveAchieve"
        )
        // Ignore clicks that come right after a checkbox change
        if (SystemClock.elapsedRealtime() - lastClickTime <= 400L) {
            // Reached when the gap is at most 400 ms. For example, a checkbox tap at 10,000 ms and
            // a press at 10,350 ms give 350, so the press is logged and dropped.
            FileLogger.debugWithTag("KeyMoveChoiceFragment", "mMoveButton click too fast")
            return
        }
        // keyMove sets false once a move starts, and KeyMoveTaskCallback sets true on completion
        // or interruption, so the same button starts, then cancels, then leaves the page.
        when (isMoveAchieve) {
            true -> {
                val keyMoveToMoveActivity = baseActivity as? AKeyToMoveActivity
                keyMoveToMoveActivity?.showGuideAndRemoveChoice()
            }

            false -> {
                moveTask?.cancel()
            }

            else -> {
                keyMove()
            }
        }

    }

    /**
     * Does nothing unless initView has already found recyclerView. If onAttach found no activity,
     * groupAdapter is null and no adapter is attached.
     */
    fun initRecyclerView(bundle: Bundle?) {
        recyclerView?.let { list ->
            this.layoutManager = COUILinearLayoutManager(this.context)
            list.isNestedScrollingEnabled = true
            list.setClipToPadding(false)
            list.isVerticalFadingEdgeEnabled = true
            list.setFadingEdgeLength(AppContext.sAppContext.resources.getDimensionPixelSize(DimenIds.list_fading_edge_height))
            list.layoutManager = this.layoutManager
            this.groupAdapter?.let { adapter ->
                adapter.setHasStableIds(true)
                list.setAdapter(adapter)
            }
            // Only the row's indicator arrow is toggled here; false is returned to the list's own
            // group-click handling.
            list.setOnGroupClickListener { parent, v1, groupPosition, id ->
                val rotateView =
                    v1.findViewById<COUIRotateView>(ViewIds.group_indicator_image)
                rotateView?.toggleExpanded()
                false
            }
            list.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->
                viewModel?.onItemClick(baseActivity!!, groupPosition, childPosition)
                false
            }
            // Posted so the padding is set after the toolbar's pending layout and only if the
            // fragment is still added. The top padding is forced to 0 and the bottom gets a fixed
            // margin, which rows draw into because clipToPadding is off.
            toolbar?.post {
                if (isAdded) {
                    list.setPadding(
                        list.paddingLeft,
                        0,
                        list.paddingRight,
                        AppContext.sAppContext.resources.getDimensionPixelSize(DimenIds.ftp_text_margin_bottom)
                    )
                }
            }
        }
    }

    /**
     * updateSizeAndSpace launches a coroutine here. If viewModel is still null when it runs, the
     * selected size counts as 0 and the move button ends up disabled.
     */
    fun initTextViews(view: View) {
        this.moveTitleView = view.findViewById<TextView>(ViewIds.move_title_id)
        this.selectedSizeView = view.findViewById<TextView>(ViewIds.selected_size_id)
        this.sdcardSpaceView = view.findViewById<TextView>(ViewIds.sdcard_space_id)
        updateSizeAndSpace()
        DisplayUtil.adjustTextSize(AppContext.sAppContext, this.moveTitleView)
        DisplayUtil.adjustTextSize(AppContext.sAppContext, this.selectedSizeView)
        DisplayUtil.adjustTextSize(AppContext.sAppContext, this.sdcardSpaceView)
    }

    /**
     * The status bar view is inserted at index 0 of the app bar, above the toolbar. This only
     * happens when the app bar is found, since the LinearLayout cast fails on null.
     */
    fun initToolbar(view: View) {
        this.toolbar = view.findViewById(ViewIds.toolbar)
        (baseActivity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(this.toolbar)
            activity.supportActionBar?.let { supportActionBar ->
                supportActionBar.setDisplayHomeAsUpEnabled(true)
                supportActionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
            }
        }
        (view.findViewById<AppBarLayout?>(ViewIds.appbar) as? LinearLayout)?.let { linearLayout ->
            StatusBarUtil.instance.createStatusBarView(linearLayout.context, 0)
                ?.let { statusBarView ->
                    linearLayout.addView(statusBarView, 0, statusBarView.layoutParams)
                }
        }
    }

    /**
     * pendingLoad is used once: requestReload sets it, loadOrRefresh receives it, and it is then
     * cleared so later calls pass false.
     */
    override fun initObservers(loaderController: LoaderController) {
        viewModel?.loadOrRefresh(loaderController, pendingLoad)
        pendingLoad = false
    }

    /**
     * recyclerView is looked up only here, so initRecyclerView depends on this running first.
     */
    override fun initView(view: View) {
        initToolbar(view)
        initMoveButton(view)
        initTextViews(view)
        recyclerView = view.findViewById<FileManagerExpandableRecyclerView>(ViewIds.recyclerview)
    }

    override fun initData(bundle: Bundle?) {
        // The view model is scoped to this fragment, not shared with the activity.
        viewModel = ViewModelProvider(this).get(KeyMoveChoiceViewModel::class.java)
        initRecyclerView(bundle)
    }

    /**
     * Both checkbox callbacks stamp lastClickTime, which arms the 400 ms guard on the move button.
     * The uiState observer is attached in a post, so it starts only after the list is laid out and
     * only while the fragment is still added.
     */
    override fun initListeners() {
        this.groupAdapter?.setParentCheckListener(object : ChildMoveAdapter.ParentCheckListener {
            override fun onCheck(view: View, groupPosition: Int) {
                FileLogger.debugWithTag(
                    "KeyMoveChoiceFragment",
                    "GroupCheckBox onClick() groupPosition=" + groupPosition
                )
                lastClickTime = SystemClock.elapsedRealtime()
                viewModel?.onGroupCheckBoxClick(groupPosition)
            }
        })
        this.groupAdapter?.setChildCheckListener(object : ChildMoveAdapter.ChildCheckListener {
            override fun onCheck(view: View, groupPosition: Int, childPosition: Int) {
                FileLogger.debugWithTag(
                    "KeyMoveChoiceFragment", "ChildCheckBox onClick() groupPosition=" +
                            groupPosition + ",childPosition=" + childPosition
                )
                lastClickTime = SystemClock.elapsedRealtime()
                viewModel?.onChildCheckBoxClick(groupPosition, childPosition)
            }
        })
        this.recyclerView?.post {
            if (isAdded) {
                viewModel?.let { keyMoveViewModel ->
                    keyMoveViewModel.uiState.observe(this) { c ->
                        FileLogger.debugWithTag(
                            "KeyMoveChoiceFragment",
                            "mUiState =" + c.mGroupItems.size
                        )
                        // Each emission replaces every item. Each one also reruns
                        // updateSizeAndSpace, which may open the storage dialog again.
                        groupAdapter?.setItems(c.mGroupItems, c.mChildItems)
                        updateSizeAndSpace()
                    }
                    // The loading overlay is tied to the same view model, so it is set up only
                    // when viewModel exists.
                    showLoadingWhile()
                }
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only runs if setLoaderController was called before this point; otherwise no load is
        // requested here.
        loaderController?.let { initObservers(it) }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // baseActivity becomes null when the host is not an AKeyToMoveActivity. The adapter is
        // created whenever an activity is present.
        activity?.let { fragmentActivity ->
            this.baseActivity = (fragmentActivity as? AKeyToMoveActivity?)
            groupAdapter = ChildMoveAdapter()
        }
    }

    override fun onDestroy() {
        // Cancels the MainScope, which stops moveJob and any running size update. A cancelled
        // scope cannot be restarted, so coroutines launched later never run their bodies.
        cancel()
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val keyMoveToMoveActivity = this.baseActivity as? AKeyToMoveActivity
        // The normal path runs whenever the host is missing, was not recreated by a configuration
        // change, or moveStep is 1 or less.
        if (keyMoveToMoveActivity == null || !keyMoveToMoveActivity.fromSystemConfigModeChange || keyMoveToMoveActivity.moveStep <= 1) {
            super.onViewCreated(view, savedInstanceState)
            return
        }
        // Recreated by a configuration change while later steps are stacked: count down and tear this page down
        keyMoveToMoveActivity.moveStep -= 1
        if (keyMoveToMoveActivity.moveStep == 1) {
            keyMoveToMoveActivity.fromSystemConfigModeChange = false
        }
        onDestroy()
    }

    override fun onCleared(): Boolean {
        // Returns true only after handing control back to AKeyToMoveActivity; any other host gets
        // false.
        return if (baseActivity is AKeyToMoveActivity) {
            val keyMoveToMoveActivity = baseActivity as AKeyToMoveActivity?
            keyMoveToMoveActivity!!.showGuideAndRemoveChoice()
            true
        } else {
            false
        }
    }

    /**
     * One progress row: achieveCount follows progress messages, and totalCount is the group's
     * number of checked files when the move starts.
     */
    data class ItemMovingGroup(val mTitle: String, var achieveCount: Int, val totalCount: Int)

    /**
     * Reaches the fragment through thisRef and mutates the same groups list that keyMove built,
     * resubmitting it to the progress adapter.
     */
    inner class KeyMoveTaskCallback(
        private val thisRef: KeyMoveChoiceFragment,
        private val groups: ArrayList<ItemMovingGroup>,
        activity: BaseVMActivity
    ) :
        BaseFileActionObserver(activity) {
        /**
         * Returns true for the interrupted code and for progress messages; the completion code and
         * any other code return false.
         */
        override fun interceptResult(context: Context, result: Pair<Any, Any>): Boolean {
            val msgWhat: Any = result.first
            var interceptResult = true
            // -1002: move interrupted, 1: progress of one group, -1000: move finished
            if (msgWhat == -1002) {
                thisRef.moveButton?.text = AppContext.sAppContext.getString(StringIds.action_complete)
                thisRef.isMoveAchieve = true
                thisRef.moveTitleView?.text =
                    AppContext.sAppContext.getString(StringIds.string_transfer_interruption)
                thisRef.sdcardSpaceView?.visibility = View.GONE
                thisRef.moveAdapter?.selectAll()
                // Shows the copied size when the payload is a Long and shows 0 otherwise.
                val partialCopiedSize = if (result.second is Long) result.second as Long else 0L
                val formatString = AppContext.sAppContext.getString(
                    StringIds.string_transfer_interruption_description,
                    CommonUtils.formatSize(partialCopiedSize)
                )
                // U+200E marks on both sides keep the sentence's size in left-to-right order in
                // RTL layouts.
                val announceText = if (CommonUtils.isRtl()) {
                    "\u200e" + formatString + "\u200e"
                } else {
                    formatString
                }
                thisRef.selectedSizeView?.text = announceText
                thisRef.selectedSizeView?.visibility = View.VISIBLE
                StatisticsUtils.reportEvent(thisRef.activity, "move_to_sdcard_fail")
            } else {
                if (msgWhat == 1) {
                    val item = result.second
                    // A payload that is not a Pair is ignored. Otherwise the first group whose
                    // title equals the pair's first value gets the pair's second value as its
                    // count.
                    if (item is Pair<*, *>) {
                        val first = item.first
                        for (g in groups) {
                            if (g.mTitle == first) {
                                g.achieveCount = item.second as Int
                                break
                            }
                        }
                        // The whole row list is resubmitted on every progress message.
                        thisRef.moveAdapter?.setGroupItems(groups)
                    }
                } else {
                    when (msgWhat) {
                        -1000 -> {
                            thisRef.moveButton?.text =
                                AppContext.sAppContext.getString(StringIds.action_complete)
                            thisRef.isMoveAchieve = true
                            thisRef.moveTitleView?.text =
                                AppContext.sAppContext.getString(StringIds.string_transfer_success)
                            thisRef.sdcardSpaceView?.visibility = View.GONE
                            // Here the payload must be a Long, because this branch has no fallback
                            // like the interrupted one.
                            val formatString =
                                AppContext.sAppContext.getString(
                                    StringIds.string_transfer_completed,
                                    CommonUtils.formatSize(result.second as Long)
                                )
                            thisRef.selectedSizeView?.text =
                                if (CommonUtils.isRtl()) {
                                    "\u200e" + formatString + "\u200e"
                                } else {
                                    formatString
                                }
                            thisRef.selectedSizeView?.visibility = View.VISIBLE

                            thisRef.moveAdapter?.selectAll()

                        }
                    }
                    interceptResult = false
                }
            }
            return interceptResult
        }
    }

    /**
     * Computes the total on the IO dispatcher and compares it with free space on the main thread.
     * For example, 5 GB selected against 3 GB free disables the button, opens the dialog and
     * returns false, while equal sizes pass.
     */
    suspend fun checkStorageSpaceEnough(): Boolean {
        val totalSize = withContext(Dispatchers.IO) {
            viewModel?.getTotalSize() ?: 0L
        }
        if (totalSize > CommonUtils.getStorageAvailableSize(externalPath)) {
            moveButton?.isEnabled = false
            showStorageNotEnoughDialog()
            return false
        }
        return true
    }

    fun keyMove() {

        // Any missing view model, state or group list ends the call silently.
        val keyMoveViewModel = viewModel ?: return
        val uiState = keyMoveViewModel.uiState.value ?: return
        val groupItems = uiState.mGroupItems ?: return
        // Repeated presses while a move job is still running are ignored.
        if (moveJob?.isActive == true) return
        moveJob = launch {
            if (!checkStorageSpaceEnough()) {
                return@launch
            }
            val groupMap = HashMap<String, ArrayList<BaseFileBean>>()
            val groups = ArrayList<ItemMovingGroup>()
            withContext(Dispatchers.IO) {
                for (g in groupItems) {
                    // Groups with the same name share one map entry: the later group's checked
                    // list replaces the earlier one, while each still adds its own progress row.
                    groupMap[g.name] = g.checked
                    groups.add(
                        ItemMovingGroup(
                            g.name,
                            0,
                            groupMap[g.name]?.size ?: 0
                        )
                    )
                }
                // The map drops its empty-named entry and the progress rows drop the last group.
                // removeAt requires groupItems to be non-empty.
                groupMap.remove("")
                groups.removeAt(groups.size - 1)
            }

            val activity = this@KeyMoveChoiceFragment.baseActivity ?: run {
                FileLogger.errorWithTag("KeyMoveChoiceFragment", "keyMove: mActivity == null")
                return@launch
            }
            // The observer is bound before the page switches to progress mode, so results from the
            // task reach KeyMoveTaskCallback.
            moveTask = FileMoveTask(activity, groupMap)
            val thisRef = this@KeyMoveChoiceFragment
            val observer = KeyMoveTaskCallback(thisRef, groups, activity)
            moveTask?.apply { bindObserver(observer) }
            // From here on, a press cancels the task instead of starting a new one.
            isMoveAchieve = false
            moveButton?.text = AppContext.sAppContext.getString(StringIds.dialog_cancel)
            moveAdapter = moveAdapter ?: run {
                GroupMoveAdapter()
            }
            recyclerView?.apply {
                setAdapter(moveAdapter)
            }
            moveAdapter?.apply {
                setGroupItems(groups)
            }
            // The list is disabled for the rest of the move, so the selection cannot change.
            recyclerView?.isEnabled = false
            moveTitleView?.text = baseActivity?.getString(StringIds.string_being_transferred)
            selectedSizeView?.visibility = View.GONE
            sdcardSpaceView?.visibility = View.GONE
        }
    }

    /**
     * Must be called before onActivityCreated for the initial load to be requested.
     */
    fun setLoaderController(v: LoaderController?) {
        this.loaderController = v
    }

    fun requestReload() {
        // Only sets a flag; the reload happens on the next initObservers call.
        pendingLoad = true
    }

    fun onSelectionChanged(listSecond: FileItemList) {
        // Changes the view model's second list, then recomputes the size texts and button state.
        viewModel?.setListSecond(listSecond)
        updateSizeAndSpace()
    }

    fun showStorageNotEnoughDialog() {
        // Each call opens a new dialog, so repeated over-size updates can stack them.
        if (baseActivity == null || !baseActivity!!.isActive) {
            FileLogger.warnWithTag(
                "KeyMoveChoiceFragment",
                "showStorageNotEnoughDialog: mActivity should be not to use"
            )
            return
        }
        val alertDialog =
            AlertDialogBuilder(baseActivity!!)
                .setTitle(StringIds.string_clear_sdcard_space)
                .setPositiveButton(StringIds.positive_ok, null as DialogInterface.OnClickListener?)
                .show()
        val messageView = alertDialog.findViewById<View>(android.R.id.message)
        if (messageView is TextView) {
            // Centres the title text in the dialog.
            messageView.gravity = Gravity.CENTER_HORIZONTAL
        }
    }

    /**
     * The loader ends on progressState; the lambda reports whether any groups are loaded and
     * returns false when uiState or its group list is missing.
     */
    fun showLoadingWhile() {
        val activity = activity
        if (activity != null) {
            val loadingController =
                LoadingController(activity, this)
            val keyMoveViewModel = viewModel
            val editableLiveData = keyMoveViewModel?.progressState
            loadingController.observe(editableLiveData, null) {
                val keyMoveViewModel = viewModel
                keyMoveViewModel?.uiState?.value?.mGroupItems?.let {
                    return@observe it.isNotEmpty()
                }
                return@observe false
            }
        }
    }

    fun updateSizeAndSpace() {
        // The selected size is computed on the IO dispatcher, while free space is read on the main
        // thread. For example, 2 GB selected against 1 GB free shows the shortage texts, disables
        // the button and opens the dialog.
        launch {
            val selectedSize = withContext(Dispatchers.IO) {
                if (this@KeyMoveChoiceFragment.viewModel != null) this@KeyMoveChoiceFragment.viewModel?.getTotalSize() ?: 0L else 0L
            }
            val sdSpace = CommonUtils.getStorageAvailableSize(externalPath)
            // U+200E marks keep the size in left-to-right order in RTL layouts
            val selectedSizeText = if (CommonUtils.isRtl()) {
                baseActivity?.getString(StringIds.string_already_chosen) + " " + "\u200e" + CommonUtils.formatSize(selectedSize) + "\u200e"
            } else {
                baseActivity?.getString(StringIds.string_already_chosen) + " " + CommonUtils.formatSize(selectedSize)
            }


            // Both texts stay null when baseActivity is null, and the views then receive null.
            val moveTitleText: String?
            val sdcardSpaceText: String?
            if (selectedSize > sdSpace) {
                moveTitleText = baseActivity?.getString(StringIds.string_sdcard_space_shortage)
                sdcardSpaceText = baseActivity?.getString(StringIds.string_clear_sdcard_space)
                this@KeyMoveChoiceFragment.moveButton?.isEnabled = false
                showStorageNotEnoughDialog()
            } else {
                moveTitleText = baseActivity?.getString(StringIds.string_select_data_transferred)
                sdcardSpaceText = if (CommonUtils.isRtl()) {
                    baseActivity?.getString(StringIds.string_sdcard_available_space) + " " + "\u200e" + CommonUtils.formatSizeAuto(
                        sdSpace
                    ) + "\u200e"
                } else {
                    baseActivity?.getString(StringIds.string_sdcard_available_space) + " " + CommonUtils.formatSizeAuto(sdSpace)
                }
                // With enough space, the button is enabled only when something is selected, so 0
                // bytes keeps it off.
                this@KeyMoveChoiceFragment.moveButton?.isEnabled = selectedSize > 0
            }

            moveTitleView?.text = moveTitleText
            selectedSizeView?.text = selectedSizeText
            sdcardSpaceView?.text = sdcardSpaceText
        }
    }
}
