/*
 * Shows a single-column list of storage locations for the paths passed in the fragment arguments,
 * and opens the tapped path in the hosting activity. onAttach reads the path list and title and
 * creates the adapter. initView binds the views and sets up the toolbar, and initData gets
 * MoreStorageViewModel and attaches the adapter. A posted step then pads the list and asks the
 * view model to load. The rows reach the adapter through the LiveData that observeStorageItems
 * subscribes to, and pathList is shared by loading and click handling.
 */
package sellalor

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.category3.FileChooserLauncher
import app.resources.AppContext
import app.resources3.Dimens
import app.resources3.DrawableIds
import filebrowser.R
import app.resources3.ResourceIds
import app.selection2.BaseVMFragment
import app.ui.base.ItemClickListener
import app.ui.base.RecyclerHost
import app.util2.FileLogger
import app.util2.StatusBarUtil
import app.util2.ViewUtils
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.utils.CommonUtils
import com.velvatra.common.view.FileManagerRecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.oplus.filebrowser.otg.OtgFileBrowserActivity
import com.oplus.filebrowser.sellalor.MoreStorageAdapter
import filebrowser2.FileBrowserViewModel
import storage.StorageItem
import ui.loader.LoaderController

class MoreStorageFragment : BaseVMFragment<FileBrowserViewModel>(), ItemClickListener, RecyclerHost {

    companion object {
        private const val TAG = "SellaLorFragment"
    }

    private var recyclerView: FileManagerRecyclerView? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbar: COUIToolbar? = null
    private var adapter: MoreStorageAdapter? = null
    private var viewModel: MoreStorageViewModel? = null
    private var layoutManager: GridLayoutManager? = null

    /**
     * Paths from the P_PATH_LIST argument. The view model builds exactly one row per path in the
     * same order, so a row position indexes straight into this list in onItemClick.
     */
    private var pathList: ArrayList<String>? = null
    private var title: String = ""

    override val layoutId: Int
        get() = R.layout.more_storage_fragment

    override fun initData(savedInstanceState: Bundle?) {
        if (viewModel == null) {
            viewModel = ViewModelProvider(this)[MoreStorageViewModel::class.java]
        }

        recyclerView?.run {
            // A span count of 1 makes the grid a single column.
            this@MoreStorageFragment.layoutManager = GridLayoutManager(this@MoreStorageFragment.context, 1)
            setNestedScrollingEnabled(true)
            setClipToPadding(false)
            setLayoutManager(this@MoreStorageFragment.layoutManager!!)
            // Zero durations make adapter updates take effect at once, with no change, add, remove
            // or move animation.
            itemAnimator?.changeDuration = 0L
            itemAnimator?.addDuration = 0L
            itemAnimator?.removeDuration = 0L
            itemAnimator?.moveDuration = 0L
            // The adapter stays null if onAttach found no arguments or no activity, and then no
            // adapter or click listener is set.
            this@MoreStorageFragment.adapter?.let {
                setAdapter(it)
                it.setOnItemClickListener(this@MoreStorageFragment)
            }
            // Padding and loading are posted to the toolbar's queue rather than run inline, so
            // they happen after the current setup pass. Nothing is posted if recyclerView was not
            // yet bound.
            toolbar?.post {
                applyPaddingAndLoad(this)
            }
        }
    }

    private fun applyPaddingAndLoad(recycler: FileManagerRecyclerView) {
        // A nonzero bottom padding from the layout is kept, and only a zero value is replaced by
        // the dimension resource.
        val defaultBottomPadding = recycler.paddingBottom.takeIf { it != 0 }
            ?: AppContext.getAppContext().resources.getDimensionPixelSize(Dimens.ftp_text_margin_bottom)
        // The top padding equals the app bar height, so the first row starts below the bar. With
        // clipToPadding off, rows can scroll up under it.
        recycler.setPadding(
            recycler.paddingLeft,
            ViewUtils.INSTANCE.getAppBarHeightWithPadding(appBarLayout),
            recycler.paddingRight,
            defaultBottomPadding
        )
        // Does nothing when pathList is null, for example when the fragment had no arguments.
        viewModel?.loadStorageItems(pathList)
    }

    override fun initView(view: View) {
        view.findViewById<ViewGroup>(ResourceIds.coordinator_layout)
        appBarLayout = view.findViewById(ResourceIds.appbar_layout)
        recyclerView =
            view.findViewById(ResourceIds.recycler_view)
        toolbar = view.findViewById(ResourceIds.toolbar)
        setupToolbar()
    }

    override fun initObservers(loaderController: LoaderController) {
        FileLogger.debugWithTag(TAG, "onResumeLoadData size ${pathList?.size ?: "null"}")
        // This is the same request as in applyPaddingAndLoad, and each call builds and posts a new
        // full list.
        viewModel?.loadStorageItems(pathList)
    }

    override fun initListeners() {
        // Subscribing is deferred to the list's message queue, and it is skipped if recyclerView
        // is still null.
        recyclerView?.post {
            observeStorageItems()
        }
    }

    override fun getRecyclerView() = recyclerView

    override fun getScrollHelper() = viewModel

    private fun observeStorageItems() {
        // The fragment is the lifecycle owner, so delivery follows its lifecycle. Each posted list
        // replaces the adapter's data.
        viewModel?.getStorageItems()?.observe(this) { list ->
            submitStorageList(list)
        }
    }

    private fun submitStorageList(list: ArrayList<StorageItem>) {
        adapter?.setData(list)
    }

    private fun setupToolbar() {
        toolbar?.run {
            title = this@MoreStorageFragment.title
            titleMarginStart = 0
            setIsTitleCenterStyle(false)
            setNavigationIcon(DrawableIds.coui_back_arrow)
            inflateMenu(R.menu.more_storage_menu)
        }
        appBarLayout?.let { appbar ->
            StatusBarUtil.instance.createStatusBarView(appbar.context, 0)?.also { view ->
                appbar.addView(view, 0, view.layoutParams)
            }
        }

        // Makes the toolbar the activity's action bar, so the home arrow arrives as
        // android.R.id.home in handleHomeClick.
        baseActivity?.run {
            setSupportActionBar(toolbar)
            this.supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                setHomeAsUpIndicator(DrawableIds.coui_back_arrow)
            }
        }
    }

    /**
     * Returns true for any home item that passes the click throttle, even when the host is neither
     * activity type and nothing happens. It returns false for a null item, a throttled click or
     * any other menu item.
     */
    fun handleHomeClick(item: MenuItem?): Boolean {
        if (item != null && !CommonUtils.isClickTooFastFor(101)) {
            if (android.R.id.home == item.itemId) {
                if (baseActivity is OtgFileBrowserActivity) {
                    (baseActivity as OtgFileBrowserActivity).onBackPressed()
                } else if (FileChooserLauncher.instance.isSinglePickerActivity(baseActivity)) {
                    FileChooserLauncher.instance.singlePickerOnBackPressed(baseActivity)
                }
                return true
            }
        }
        return false
    }

    override fun onItemClick(view: View, position: Int) {
        // Nothing happens if pathList is null. The position is used as an index into the raw
        // paths, not into the built rows; this works because the rows are in the same order.
        pathList?.let { paths ->
            val temPath = paths[position]
            if (baseActivity is OtgFileBrowserActivity) {
                (baseActivity as OtgFileBrowserActivity).showDirectory(temPath)
            } else if (FileChooserLauncher.instance.isSinglePickerActivity(baseActivity)) {
                FileChooserLauncher.instance.singlePickerTransformToPickerFragment(baseActivity, temPath)
            } else {
                // Any other host activity only logs the tap.
                FileLogger.errorWithTag(TAG, "onItemClick do nothing")
            }
        }
    }

    /**
     * Long presses are deliberately ignored.
     */
    override fun onItemLongClick(view: View, position: Int) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            baseActivity = getActivity() as BaseVMActivity
            // Without arguments the method returns before pathList, title and adapter are set,
            // which leaves the list empty.
            val arguments = arguments ?: return
            pathList = arguments.getStringArrayList("P_PATH_LIST")
            title = arguments.getString("P_TITLE") ?: ""
            // The adapter is created with the activity as its context and is bound to this
            // fragment's lifecycle.
            adapter = MoreStorageAdapter(it, this.lifecycle).apply {
                setHasStableIds(true)
            }
        }
    }
}
