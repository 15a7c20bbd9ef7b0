/*
 * Builds and drives the recent-files page. initData creates the view model, the adapter and a grid
 * whose span lookup gives grid cells one column and every other row the full width. Each group
 * list the view model emits is submitted to the adapter, switches between the empty layout and the
 * list, and sets the sticky header to the date of the first row's group. Loading runs when
 * listeners are set up and again after a file operation from this page, and only with storage
 * permission. A configuration change recomputes the span count and rebuilds the rows from the
 * groups already held.
 */
package com.oplus.filemanager.recent.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import albumgrid.GridSizer
import app.recent.decor.RecentCardDecoration
import app.resources2.ViewIds
import app.recent4.FileItemViewHolder
import com.coui.appcompat.toolbar.COUIToolbar
import com.oplus.filemanager.recent.adapter.MainRecentAdapter
import com.oplus.filemanager.recent.view.MainRecentEmptyLayout
import config.ConfigItem
import filelist.model.DateHeaderItem
import filelist.model.FileEntity
import main.fragment.MainBaseFragment
import mainres.R
import recent.viewmodel.GroupedListAdapter
import recent.viewmodel.MainRecentViewModel
import ui.loader.LoaderController

/**
 * Home page 0: the recently changed files, grouped by date and then by folder. Tapping a file
 * opens it; "more" rows expand a truncated folder.
 */
class MainRecentFragment : MainBaseFragment(), FileItemViewHolder.OnItemActionListener {

    var viewModel: MainRecentViewModel? = null
        private set
    private var toolbar: COUIToolbar? = null
    private var recyclerView: RecyclerView? = null
    private var emptyLayout: MainRecentEmptyLayout? = null
    private var headerView: TextView? = null
    private var adapter: MainRecentAdapter? = null

    override fun getLayoutResId(): Int = R.layout.main_recent_fragment

    override fun initView(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        toolbar?.setTitle(R.string.home_tab_recent)
        headerView = view.findViewById(R.id.recent_sticky_header)
        emptyLayout = view.findViewById(ViewIds.main_recent_empty_ll)
        recyclerView = view.findViewById(ViewIds.recent_recycle_view)
    }

    override fun initData(inState: Bundle?) {
        viewModel = ViewModelProvider(this).get(MainRecentViewModel::class.java)
        val activity = activity ?: return
        GroupedListAdapter.Companion().updateLimits(activity)
        // Stable ids are turned on before the adapter is attached, because RecyclerView rejects
        // this change once an adapter has observers.
        val recentAdapter = MainRecentAdapter(activity, this).apply { setHasStableIds(true) }
        adapter = recentAdapter
        recyclerView?.apply {
            layoutManager = GridLayoutManager(context, spanCount()).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // spanCount here is the layout manager's live property, not the helper
                    // function, so the lookup follows the value that onConfigChanged sets. With 4
                    // columns, a thumbnail takes 1 span (four per row) and a header takes all 4.
                    override fun getSpanSize(position: Int): Int =
                        if (recentAdapter.isGridCell(position)) 1 else spanCount
                }
            }
            adapter = recentAdapter
            // The gap is 8dp converted to pixels; at density 2.75 it is 22 px, and twice that (44)
            // is also passed to the decoration.
            val gap = (8 * resources.displayMetrics.density).toInt()
            addItemDecoration(
                RecentCardDecoration(spanCount(), gap, false, gap * 2, gap, recentAdapter, activity, this@MainRecentFragment)
            )
        }
    }

    override fun startObserve() {
        // Tied to the view's lifecycle, so no updates arrive after the view is destroyed.
        viewModel?.recentLiveData?.observe(viewLifecycleOwner) { groups ->
            adapter?.submit(groups)
            val empty = groups.isEmpty()
            emptyLayout?.visibility = if (empty) View.VISIBLE else View.GONE
            recyclerView?.visibility = if (empty) View.GONE else View.VISIBLE
            // With no rows, getGroupEntry(0) returns null and the header is cleared to an empty
            // string.
            bindHeader(adapter?.getGroupEntry(0))
        }
    }

    override fun initListeners() {
        loadData()
    }

    override fun onAttachToolbar() {
        baseActivity?.setSupportActionBar(toolbar)
    }

    override fun bindLoaderController(mLoaderController: LoaderController) {
    }

    /** Loads only with storage permission; without it the page stays as it is. */
    override fun loadData() {
        if (checkParentPermission(false)) {
            viewModel?.loadRecentFiles()
        }
    }

    override fun setupViews() {
        adapter?.notifyDataSetChanged()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        toolbar?.inflateMenu(R.menu.main_recent_menu)
    }

    override fun handleMenuItem(item: MenuItem): Boolean = false

    override fun onNavigationItemSelected(item: MenuItem): Boolean = false

    override fun onCleared(): Boolean = false

    override fun getRecyclerView(): RecyclerView? = recyclerView

    override fun getScrollHelper(): MainRecentViewModel? = viewModel

    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        val activity = activity ?: return
        GroupedListAdapter.Companion().updateLimits(activity)
        (recyclerView?.layoutManager as? GridLayoutManager)?.spanCount = spanCount()
        // Re-submitting the held groups rebuilds the rows under the new limits without reloading
        // any data.
        adapter?.submit(adapter?.dataList ?: emptyList())
    }

    /** A file operation started from this page finished; the list is loaded again. */
    fun onMenuOperation(msg: Int, targetPath: String) {
        loadData()
    }

    /** Shows the date of the group at the top of the list in the sticky header. */
    fun bindHeader(header: DateHeaderItem?) {
        headerView?.text = header?.formatHeaderDate() ?: ""
    }

    override fun onItemClick(view: View, fileEntity: FileEntity, motionEvent: MotionEvent?) {
        // Without a host activity, the click is dropped.
        baseActivity?.let { viewModel?.onItemClick(it, fileEntity, motionEvent) }
    }

    override fun onItemLongClick(view: View, fileEntity: FileEntity) {
    }

    private fun spanCount(): Int =
        GridSizer.Companion.computeSpanCount(activity, 2, 10, 0).coerceAtLeast(1)
}
