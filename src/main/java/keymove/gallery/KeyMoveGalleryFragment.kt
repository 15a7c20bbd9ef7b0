/*
 * Shows a grid of gallery items from a FileItemList and lets the user toggle items one at a time
 * or all at once, keeping the toolbar title and select-all checkbox in step. onAttach creates the
 * adapter before initData attaches it to the RecyclerView. The list only appears once
 * setSelectionState has stored it. It is then pushed to the adapter from initObservers,
 * onActivityCreated or when the fragment is shown again. Clicks change item or list state and then
 * rebuild the adapter contents and toolbar. The column count starts at 4 and is recomputed after
 * the first layout pass and on screen-size changes.
 */
package keymove.gallery

import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CheckBox
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileManagerRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.oplus.filemanager.keymove.ui.AKeyToMoveActivity
import keymove.R
import app.keymove2.KeyMoveGalleryAdapter
import app.resources.AppContext
import app.selection2.BaseVMFragment
import app.superlist.SuperListViewModel
import app.ui.base.ItemClickListener
import app.ui.base.ReadyChecker
import app.ui.base.RecyclerHost
import app.media2.DisplayUtil
import albumgrid.GridSizer
import albumgrid.GridSpacingDecoration
import ui.loader.LoaderController
import app.keymove.model.FileItemList
import androidx.lifecycle.ViewModel
import config.ConfigItem
import config.ScreenSizeConfig
import app.log.Logger
import app.util2.StatusBarUtil
import app.util2.ViewUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Coroutines launched without a dispatcher run on the main thread because the scope is delegated
 * to MainScope().
 */
class KeyMoveGalleryFragment : BaseVMFragment<SuperListViewModel>(),
    ReadyChecker,
    RecyclerHost,
    ItemClickListener,
    CoroutineScope by MainScope() {
    private var toolbar: COUIToolbar? = null
    private var appBarLayout: AppBarLayout? = null
    private var galleryRecyclerView: FileManagerRecyclerView? = null
    /**
     * Created in onAttach and attached to the RecyclerView in initData, so it is null only if the
     * fragment was attached without an activity.
     */
    private var galleryAdapter: KeyMoveGalleryAdapter? = null
    /**
     * The list being edited, read by every click, menu and toolbar handler; a state of 2 is what
     * marks an item, or the whole list, as checked.
     */
    private var selectionState: FileItemList? = null

    //网格布局管理
    private var itemDecoration: GridSpacingDecoration? = null
    private var gridLayoutManager: GridLayoutManager? = null
    companion object {}


    override val layoutId: Int get() = R.layout.key_move_gallery

    override fun initView(view: View) {
        appBarLayout = view.findViewById(R.id.appbar_layout)
        toolbar = view.findViewById(R.id.toolbar)
        galleryRecyclerView = view.findViewById(R.id.gallery)
        setupToolbar()
    }

    override fun initData(bundle: Bundle?) {
        //初始化视图列表
        galleryRecyclerView?.let { recyclerView ->
            val verticalSpacingPixels =
                AppContext.instance.context.resources.getDimensionPixelSize(R.dimen.weixin_grid_vertical_spacing)
            // Built with 4 columns to match the layout manager below, until updateGridSpan
            // replaces both counts.
            itemDecoration =
                GridSpacingDecoration(4, verticalSpacingPixels, false, 0, verticalSpacingPixels, verticalSpacingPixels)
            itemDecoration?.let { recyclerView.addItemDecoration(it) }
            gridLayoutManager = GridLayoutManager(recyclerView.context, 4)
            recyclerView.apply {
                isNestedScrollingEnabled = true
                setClipToPadding(false)
                layoutManager = gridLayoutManager!!
                // Zero durations make selection toggles redraw at once instead of animating each
                // rebound cell.
                itemAnimator?.run {
                    addDuration = 0
                    changeDuration = 0
                    moveDuration = 0
                    removeDuration = 0
                }
                adapter = galleryAdapter
            }
            // Posted so it runs after layout, when the app bar height can be measured. isAdded
            // guards against the fragment being detached before the callback runs.
            toolbar?.post {
                updateGridSpan()
                if (isAdded) {
                    recyclerView.setPadding(
                        recyclerView.paddingLeft, ViewUtils.INSTANCE.getAppBarHeightWithPadding(
                            appBarLayout
                        ), recyclerView.paddingRight, AppContext.instance.context.resources.getDimensionPixelSize(
                            R.dimen.ftp_text_margin_bottom)
                    )
                }
            }
        }
    }


    override fun getRecyclerView() = galleryRecyclerView

    override fun getScrollHelper(): ViewModel? = null

    /**
     * Ignores the loader controller and just shows the selection already stored, if any.
     */
    override fun initObservers(mLoaderController: LoaderController) {
        selectionState?.let { galleryAdapter?.setItems(it.items) }
    }

    override fun initListeners() {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.run {
            // baseActivity comes from the base class and is later used by setupToolbar,
            // updateGridSpan and the menu handlers.
            baseActivity = getActivity() as AKeyToMoveActivity
            galleryAdapter = KeyMoveGalleryAdapter(this).apply {
                setHasStableIds(true)
                setListener(this@KeyMoveGalleryFragment)
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val keyMoveActivity = baseActivity as? AKeyToMoveActivity
        // A normal creation takes this path. The skip path needs an AKeyToMoveActivity flagged for
        // a config change with moveStep above 1.
        if (keyMoveActivity == null || !keyMoveActivity.fromSystemConfigModeChange || keyMoveActivity.moveStep <= 1) {
            super.onViewCreated(view, savedInstanceState)
            return
        }
        //重复创建的页面直接销毁
        keyMoveActivity.moveStep = keyMoveActivity.moveStep - 1
        // For example, moveStep 3 drops to 2 and keeps the flag, and the next recreation drops it
        // to 1 and clears the flag, so later views are created normally.
        if (keyMoveActivity.moveStep == 1) {
            keyMoveActivity.fromSystemConfigModeChange = false
        }
        onDestroy()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            selectionState?.let { galleryAdapter?.setItems(it.items) }
        } else {
            // Dropping the list on hide means setSelectionState must be called again before the
            // items can reappear.
            selectionState = null
        }
        // Runs in both cases, so after a hide with no list the title falls back to the default
        // text.
        refreshToolbar()
        super.onHiddenChanged(hidden)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        selectionState?.let { galleryAdapter?.setItems(it.items) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun setupToolbar() {
        baseActivity?.also {
            val toolbarActivity = it as AppCompatActivity
            toolbarActivity.setSupportActionBar(toolbar)
            toolbarActivity.supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(R.drawable.coui_back_arrow)
            }
        }
        appBarLayout?.run {
            val statusBar = StatusBarUtil.instance.createStatusBarView(context, 0)
            statusBar?.let {
                // Index 0 puts the status bar view above the toolbar inside the app bar.
                addView(it, 0, it.layoutParams)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        toolbar?.run {
            titleMarginStart = 0
            setIsTitleCenterStyle(false)
            inflateMenu(R.menu.file_list_selected_mode_menu)
            menu.findItem(R.id.action_select_all)?.actionView?.let {
                (it as? CheckBox)?.let { selectAllCheckBox ->
                    selectAllCheckBox.setPadding(
                        DisplayUtil.dpToPx(AppContext.instance.context, 9),
                        selectAllCheckBox.paddingTop,
                        selectAllCheckBox.paddingRight,
                        selectAllCheckBox.paddingBottom
                    )
                    selectAllCheckBox.setOnClickListener { _ ->
                        selectAllItems()
                    }
                    // The checkbox starts checked only when the whole list's state is 2.
                    selectAllCheckBox.isChecked = selectionState?.let { e ->
                        e.state == 2
                    } ?: false
                }
            }
        }
    }

    fun onMenuItemSelected(item: MenuItem?): Boolean {
        // Rejects a tap if there is no activity, no item, or clicks arrive too quickly; the value
        // 101 is passed as given.
        if (baseActivity == null || item == null || CommonUtils.isClickTooFastFor(101)) {
            Logger.i("KeyMoveGalleryFragment", "onMenuItemSelected : false")
            return false
        }
        when (item.itemId) {
            android.R.id.home -> {
                // Home returns to the choice screen with a new FileItemList built from this list's
                // name and items. Nothing happens if no list is set.
                launch {
                    selectionState?.run {
                        if (baseActivity is AKeyToMoveActivity)
                            (baseActivity as AKeyToMoveActivity).showChoiceFragment(
                                selection = FileItemList(name, items)
                            )
                    }
                }
            }
            else -> {}
        }
        // Any other item id is also reported as handled.
        return true

    }

    fun refreshToolbar() {
        toolbar?.let { toolbar ->
            launch(Dispatchers.Main) {
                val item: MenuItem? = toolbar.menu?.findItem(R.id.action_select_all)
                val isSelectAll: Boolean = withContext(Dispatchers.Default){
                    val selectCount : Int = selectionState?.checked?.size?:0
                    val allCount : Int = selectionState?.items?.size?:0
                    // With no list both counts are 0 and compare equal, so an empty or missing
                    // list shows the deselect-all state.
                    if (selectCount == allCount)
                         true
                    else false
                }
                //刷新全选按钮
                item?.setTitle(
                    if (isSelectAll) R.string.file_list_editor_deselect_all else R.string.file_list_editor_select_all
                )
                item?.actionView.let { it as? CheckBox }?.isChecked = isSelectAll
                //刷新标题
                val title: String = withContext(Dispatchers.Default) {
                    selectionState?.checked?.size?:0
                }.let { selectCount ->
                    AppContext.instance.context.resources.run {
                        var titleStr =
                            getString(R.string.akey_to_move_preview_select_photo)
                        //已选择项目个数
                        if (selectCount > 0) titleStr = getQuantityString(R.plurals.mark_selected_items_new, selectCount,selectCount)
                        return@run titleStr
                    }

                }
                toolbar.title = title
            }
        }
    }

    override fun onItemClick(v: View, position: Int) {
        selectionState?.let {
            val item = it.items?.get(position)
            if (item != null) {
                // Only state 2 maps back to 0; any other value, such as 1, becomes 2.
                item.state = if(item.state == 2) 0 else 2
                // The whole list is handed back to the adapter, not just the changed position.
                galleryAdapter?.setItems(it.items)
            }
        }
        refreshToolbar()
    }

    override fun onItemLongClick(v: View, position: Int) {
        // A long press behaves exactly like a tap.
        onItemClick(v, position)
    }

    /**
     *全选操作
     */
    fun selectAllItems() {
        launch(Dispatchers.Main) {
            val items = withContext(Dispatchers.Default){
                selectionState?.run {
                    // Flips the list-level state between 2 and 0 on a background thread. The
                    // adapter and toolbar are refreshed on the main thread afterwards.
                    val nextState =  if(selectionState?.state == 2) 0 else 2
                    state = nextState
                }
               selectionState?.items
            }
            items?.let {
                galleryAdapter?.setItems(items)
                refreshToolbar()
            }
        }
    }


    /**
     * Returns true only when the host is the key-move activity, after sending it back to the
     * choice screen without a selection.
     */
    override fun onCleared(): Boolean {
        if (baseActivity is AKeyToMoveActivity) {
            (baseActivity as AKeyToMoveActivity).showChoiceFragment()
            return true
        }
        return false
    }

    /**
     * Must be called before the fragment is shown, since every display path reads this field.
     */
    fun setSelectionState(listSecond: FileItemList) {
        this.selectionState = listSecond
    }

    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        // Only a screen-size change triggers a relayout; other config items are ignored.
        if (configList.any { it is ScreenSizeConfig }) {
            updateGridSpan()
        }
    }

    /**
     * 更新表格宽度
     */
    fun updateGridSpan() {
        //根据宽度更新布局
        val spanCount = GridSizer.Companion.computeSpanCount(
            activity,
            2,
            2,
            0
        )
        //更新间隙
        itemDecoration?.let { it.setSpanCount(spanCount) }
        // The decoration and layout manager get the same count, so spacing matches the columns.
        gridLayoutManager?.let { it.spanCount = spanCount }
        galleryRecyclerView?.run {
            // The same vertical spacing resource is used for the gaps, and doubled as the last
            // argument, when computing each cell's width.
            val verticalSpacingPixels = AppContext.instance.context.resources.getDimensionPixelSize(R.dimen.weixin_grid_vertical_spacing)
            galleryAdapter?.let {
                // Requires baseActivity to be set, which onAttach does before any layout callback
                // can run this.
                it.setItemSize(
                    ViewUtils.INSTANCE.calculateGridItemWidth(
                        baseActivity!!, verticalSpacingPixels,
                        spanCount, verticalSpacingPixels * 2
                    )
                )
                // A full rebind is needed so every visible cell picks up the new item size.
                it.notifyDataSetChanged()
            }
        }
    }


}
