/*
 * Shows the storage paths passed in the fragment arguments as a single-column list and lets the
 * user pick one. onAttach reads the paths and builds the adapter. initViews and setupRecyclerView
 * then wire up the views and a SelectMoreStorageViewModel, which turns the paths into StorageItem
 * rows; those rows arrive through its liveData and go to the adapter. A click looks the path up by
 * position in the same argument list. It hands that path to a SelectPathDialogInterface, which is
 * found again by fragment tag after recreation, or falls back to a toast.
 */
package selectdir.sellalor

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.resources.AppContext
import app.ui.base.FileShareView
import app.ui.base.ItemClickListener
import app.ui.base.ReadyChecker
import app.ui.base.RecyclerHost
import app.util2.FileLogger
import app.util2.ViewUtils
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.view.FileManagerRecyclerView
import com.google.android.material.appbar.AppBarLayout
import selectdir.DimenIds
import selectdir.IdResources
import com.oplus.selectdir.sellalor.SelectMoreStorageAdapter
import selectdir.R
import selectdir.SelectPathDialogInterface
import selectdir.StringResourceIds
import filebrowser2.FileBrowserViewModel
import panel.StatusBarHelper
import selection.BaseSelectionFragment
import storage.StorageItem
import ui.loader.LoaderController

/**
 * Argument key under which the caller stores the ArrayList of paths that onAttach reads.
 */
private const val P_PATH_LIST = "P_PATH_LIST"
/**
 * Used both to show the path dialog and to find it again in onViewCreated, so the two uses must
 * stay the same string.
 */
private const val MORE_DIALOG_FRAGMENT_TAG = "MORE_DIALOG_FRAGMENT_TAG"

class SelectMoreStoragePanelFragment :
    BaseSelectionFragment<FileBrowserViewModel>(),
    ReadyChecker,
    ItemClickListener,
    RecyclerHost {

    private var recyclerView: FileManagerRecyclerView? = null
    private var appBarLayout: AppBarLayout? = null
    private var toolbar: COUIToolbar? = null
    private var coordinatorLayout: ViewGroup? = null
    private var adapter: SelectMoreStorageAdapter? = null
    private var viewModel: SelectMoreStorageViewModel? = null
    private var layoutManager: GridLayoutManager? = null
    /**
     * Row order follows this list, because the view model emits one item per path in sequence;
     * onItemClick relies on that to map a position back to a path.
     */
    private var pathList: ArrayList<String>? = null
    private var title: String = ""
    private var selectPathDialog: SelectPathDialogInterface? = null

    override fun getLayoutId(): Int = R.layout.selectdir_more_storage_fragment

    override fun initViews(view: View) {
        this.coordinatorLayout = view.findViewById(IdResources.coordinator_layout)
        this.appBarLayout = view.findViewById(IdResources.appbar)
        this.recyclerView = view.findViewById(IdResources.recycler_view)
        // The title was filled in onAttach, so onAttach must run before this; the navigation icon
        // is cleared and the menu is inflated onto the layout's toolbar.
        this.toolbar = view.findViewById<COUIToolbar?>(IdResources.toolbar)?.also {
            it.title = this.title
            it.setIsTitleCenterStyle(true)
            it.navigationIcon = null
            it.inflateMenu(R.menu.selectdir_more_storage_menu)
        }
        adjustContainerHeight()
    }

    override fun setupRecyclerView() {
        // Created once and reused, so repeated setup keeps the same instance and the same
        // liveData.
        if (this.viewModel == null) {
            this.viewModel = ViewModelProvider(this).get(SelectMoreStorageViewModel::class.java)

        }
        val recyclerView = this.recyclerView ?: return
        // A span count of 1 gives a single column.
        this.layoutManager = GridLayoutManager(context, 1).also {
            recyclerView.isNestedScrollingEnabled = true
            recyclerView.clipToPadding = false
            recyclerView.layoutManager = it
        }
        // Zero durations make the list replacements from setData appear at once, without
        // animation.
        recyclerView.itemAnimator?.apply {
            addDuration = 0L
            changeDuration = 0L
            moveDuration = 0L
            removeDuration = 0L
        }
        // The adapter stays null when onAttach had no activity or arguments; the list then has no
        // adapter and clicks are never delivered.
        this.adapter?.apply {
            recyclerView.adapter = this
            setOnItemClickListener(this@SelectMoreStoragePanelFragment)
        }

        // Posted to the toolbar so it runs after layout, when the app bar height is known for the
        // top padding.
        this.toolbar?.post { applyRecyclerPadding(recyclerView, this) }
    }

    override fun onViewReady() {
        val recyclerView = this.recyclerView ?: return
        // Observation is posted to run after pending layout and is tied to this fragment's
        // lifecycle.
        recyclerView.post { observeStorageList(this) }
    }

    override fun getRecyclerView(): FileManagerRecyclerView? = recyclerView

    override fun getScrollHelper(): SelectMoreStorageViewModel? = viewModel

    fun reloadPathList(loaderController: LoaderController) {
        FileLogger.debugWithTag(
            "SellaLorPanelFragment",
            "onResumeLoadData size ${this.pathList?.size ?: "null"}"
        )
        // A null pathList makes the view model do nothing.
        this.viewModel?.loadStorageItems(this.pathList)
    }

    // Stretches the container to the available height below the status bar.
    private fun adjustContainerHeight() {
        val container = this.coordinatorLayout ?: return
        val activity = getVmActivity() ?: return
        // The container is sized only when the activity is a Context; otherwise the layout's own
        // height stays.
        if (activity is Context) {
            val layoutParams = container.layoutParams
            val screenHeight = activity.resources.displayMetrics.heightPixels
            val statusHeight = StatusBarHelper.getStatusBarHeight(activity)
            // For example, heightPixels 2400 and a status bar of 80 give a container height of
            // 2320.
            layoutParams.height = screenHeight - statusHeight
            container.layoutParams = layoutParams
        }
    }

    fun setSelectPathDialog(selectPathDialogInterface: SelectPathDialogInterface) {
        this.selectPathDialog = selectPathDialogInterface
    }

    override fun onItemClick(view: View, position: Int) {
        // Position indexes pathList directly, so the rows and this list must keep the same order
        // and size.
        val path = this.pathList?.get(position) ?: return
        val dialog = this.selectPathDialog
        val activity = getVmActivity()
        // The dialog needs both the dialog and the activity; otherwise a toast is shown only if
        // the activity implements FileShareView, and the click does nothing else.
        if (dialog != null && activity != null) {
            dialog.show(activity.supportFragmentManager, MORE_DIALOG_FRAGMENT_TAG, path)
        } else {
            val fileShareView = getVmActivity() as? FileShareView
            fileShareView?.showToast(path)
        }
    }

    override fun onItemLongClick(view: View, position: Int) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let {
            // The host must be a BaseVMActivity, because this cast throws for any other type.
            setVmActivity(activity as BaseVMActivity)
            arguments?.let { args ->
                this.pathList = args.getStringArrayList(P_PATH_LIST);
                this.title = AppContext.sAppContext.getString(StringResourceIds.select_target_folder)
                // Stable ids are set here, before setupRecyclerView attaches the adapter, because
                // RecyclerView rejects this change once observers are registered.
                this.adapter = SelectMoreStorageAdapter(it, lifecycle).apply {
                    setHasStableIds(true)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // After recreation the dialog can outlive this field, so it is recovered by tag; a
        // fragment of another type yields null.
        if (this.selectPathDialog == null) {
            activity?.supportFragmentManager?.findFragmentByTag(MORE_DIALOG_FRAGMENT_TAG)
                ?.let { dialog ->
                    this.selectPathDialog = dialog as? SelectPathDialogInterface
                }
        }
        reloadPathList(LoaderController())
    }

    companion object

    private fun applyRecyclerPadding(
        recyclerView: FileManagerRecyclerView,
        fragment: SelectMoreStoragePanelFragment,
    ) {
        // A nonzero bottom padding from the layout is kept; only 0 is replaced by the dimension,
        // so 24 stays 24.
        val bottomPadding =
            if (recyclerView.paddingBottom == 0) AppContext.sAppContext.resources.getDimensionPixelSize(
                DimenIds.ftp_text_margin_bottom
            ) else recyclerView.paddingBottom
        recyclerView.setPadding(
            recyclerView.paddingLeft,
            ViewUtils.INSTANCE.getAppBarHeightWithPadding(fragment.appBarLayout),
            recyclerView.paddingRight,
            bottomPadding
        )
        // This is a second load request besides the one from onViewCreated; each posts a full
        // list, and the last one to arrive is shown.
        fragment.viewModel?.loadStorageItems(fragment.pathList)
    }

    private fun observeStorageList(fragment: SelectMoreStoragePanelFragment) {
        fragment.viewModel?.liveData?.observe(fragment) {
            submitStorageList(fragment, it)
        }
    }

    private fun submitStorageList(
        fragment: SelectMoreStoragePanelFragment,
        list: ArrayList<StorageItem>,
    ) {
        // Each emission replaces the whole adapter data.
        fragment.adapter?.setData(list)
    }

    override fun onCleared(): Boolean {
        return false;
    }
}
