/*
 * Lets the user browse storage folders and confirm one as a save location. onAttach builds the
 * adapter and reads the file_name argument; initView looks up the toolbar, list and select button;
 * initData creates the view model, sets up a single-column list and seeds the path helper with
 * "/storage", after which initCurrentPath picks the start folder. initObservers asks the view
 * model to load rootPath, and initListeners attaches LiveData observers whose callbacks refresh
 * the adapter, divider, title and button visibility. Clicks go back to the view model: list items
 * navigate, the select button saves with fileName, and onCleared steps up the path stack.
 */
package app.folderpicker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.filepicker.DimenIds;
import app.filepicker.LayoutIds;
import app.filepicker.MenuRes;
import app.filepicker.StringResources;
import app.filepicker.ViewIds;

import app.resources.AppContext;

import app.selection2.BaseFileBean;
import app.selection2.BaseVMFragment;

import app.ui.base.ItemClickListener;
import app.ui.base.ReadyChecker;
import app.ui.base.RecyclerHost;

import app.util2.FileLogger;
import app.util2.PathStack;
import app.util2.StatusBarUtil;
import app.util2.ViewUtils;

import com.coui.appcompat.button.COUIButton;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.LoadingController;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import com.oplus.filemanager.filechoose.adapter.FolderPickerAdapter;

import androidx.lifecycle.ViewModelProvider;

import filebrowser2.FileBrowserViewModel;

import mediafile.PathFileWrapper;

import org.apache.commons.io.FilenameUtils;

import ui.loader.LoaderController;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.TypeIntrinsics;

public final class FolderPickerFragment extends BaseVMFragment<FileBrowserViewModel> implements ReadyChecker, ItemClickListener, View.OnClickListener, Toolbar.OnMenuItemClickListener, RecyclerHost {
    /**
     * Created in onAttach only when an activity is present; every later use null-checks it, so
     * without it the list stays empty.
     */
    public FolderPickerAdapter adapter;
    public AppBarLayout appBarLayout;
    /**
     * Drives updateButtons: the select button and its container are shown only while this is true.
     * initCurrentPath sets it true on a single-volume device, and updateTitle sets it false at the
     * path helper's root and true in any other folder.
     */
    public boolean isRootPath;
    /**
     * True when both internal and external storage paths exist. The root then lists both volumes,
     * the internal volume is titled storage_internal, and onCleared may step back up to
     * "/storage".
     */
    public boolean isStorageRoot;
    /**
     * Set in initData; updateDividerVisibility dereferences it without a null check, so it must
     * exist before a non-empty list arrives.
     */
    public GridLayoutManager layoutManager;
    public COUIButton selectButton;
    public FolderPickerViewModel viewModel;
    public COUIToolbar toolbar;
    public View divider;
    public View buttonParent;
    public FileManagerRecyclerView recyclerView;
    /**
     * Integer-keyed view cache, emptied by clearViewCache when the fragment's view is destroyed.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();
    /**
     * Toolbar title. setTitleText can set it before initView applies it, and updateTitle replaces
     * it on every folder change.
     */
    public String title = "";
    /**
     * Folder handed to selectPath in initObservers. It is "/storage" unless initCurrentPath finds
     * only internal storage, in which case it becomes the internal storage path.
     */
    public String rootPath = "/storage";
    /**
     * Volume entries shown at the root, internal then external, filled by initCurrentPath only
     * when both paths exist.
     */
    public final ArrayList<BaseFileBean> pathItems = new ArrayList<>();
    /**
     * Main-thread handler used to delay the divider check until after layout.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Name passed to saveResult when the select button is pressed. It comes from the "file_name"
     * argument and is "" when absent.
     */
    public String fileName = "";

    static {
        new Companion(null);
    }

    @Override
    public FileManagerRecyclerView getRecyclerView() {
        return this.recyclerView;
    }

    @Override
    public FolderPickerViewModel getScrollHelper() {
        return this.viewModel;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.folder_picker_fragment;
    }

    /**
     * Reads the storage paths from the view model's path helper, so initPathHelper must have run
     * first. Without a view model or helper nothing changes.
     */
    public final void initCurrentPath() {
        PathStack pathHelper;
        FolderPickerViewModel folderPickerViewModel = this.viewModel;
        if (folderPickerViewModel == null || (pathHelper = folderPickerViewModel.getPathHelper()) == null) {
            return;
        }
        String internalStoragePath = pathHelper.getInternalStoragePath();
        // Without an internal path nothing is set: rootPath stays "/storage" and both flags keep
        // their values.
        if (internalStoragePath == null || internalStoragePath.length() == 0) {
            FileLogger.errorWithTag("FolderPickerFragment", "initCurrentPath: can not get internalPath");
            return;
        }
        String externalStoragePath = pathHelper.getExternalStoragePath();
        // Single-volume case: start directly in internal storage with the select button shown.
        if (externalStoragePath == null || externalStoragePath.length() == 0) {
            this.rootPath = pathHelper.getInternalStoragePath();
            isRootPath = true;
        } else {
            // Two-volume case: the root shows one entry per volume and rootPath stays "/storage".
            ArrayList<BaseFileBean> arrayList = this.pathItems;
            String internalStoragePath2 = pathHelper.getInternalStoragePath();
            Intrinsics.checkNotNull(internalStoragePath2);
            arrayList.add(new PathFileWrapper(internalStoragePath2));
            ArrayList<BaseFileBean> pathItems = this.pathItems;
            String externalStoragePath2 = pathHelper.getExternalStoragePath();
            Intrinsics.checkNotNull(externalStoragePath2);
            pathItems.add(new PathFileWrapper(externalStoragePath2));
            isRootPath = false;
            isStorageRoot = true;
        }
    }

    @Override
    public void initData(Bundle bundle) {
        // The view model is scoped to this fragment, so it survives configuration changes but not
        // the fragment's removal.
        this.viewModel = new ViewModelProvider(this).get(FolderPickerViewModel.class);
        // Pushes the app bar content below the status bar by the status bar's height.
        LinearLayout linearLayout = this.appBarLayout;
        if (linearLayout != null) {
            linearLayout.setPadding(0, StatusBarUtil.instance.getStatusBarHeight(), 0, 0);
        }
        // List setup needs initView to have set recyclerView first; otherwise the whole block is
        // skipped.
        FileManagerRecyclerView fileManagerRecyclerView = this.recyclerView;
        if (fileManagerRecyclerView != null) {
            final FolderPickerFragment folderPickerFragment = this;
            // A span count of 1 gives a single-column list while keeping the LinearLayoutManager
            // position lookups used elsewhere.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 1);
            fileManagerRecyclerView.setLayoutManager(gridLayoutManager);
            this.layoutManager = gridLayoutManager;
            fileManagerRecyclerView.setNestedScrollingEnabled(true);
            // Children may draw into the padding set by updateListPadding, so rows scroll beneath
            // the app bar instead of being cut off at the padding edge.
            fileManagerRecyclerView.setClipToPadding(false);
            RecyclerView.ItemAnimator itemAnimator = fileManagerRecyclerView.getItemAnimator();
            if (itemAnimator != null) {
                // Zero durations make adds, removes, moves and changes show at once when one
                // folder's contents replace another's.
                itemAnimator.setChangeDuration(0L);
                itemAnimator.setAddDuration(0L);
                itemAnimator.setRemoveDuration(0L);
                itemAnimator.setMoveDuration(0L);
            }
            FolderPickerAdapter folderPickerAdapter = this.adapter;
            if (folderPickerAdapter != null) {
                fileManagerRecyclerView.setAdapter(folderPickerAdapter);
            }
            COUIToolbar cOUIToolbar = this.toolbar;
            if (cOUIToolbar != null) {
                // Posted so the top padding is computed after the toolbar and app bar have been
                // laid out and have a real height.
                cOUIToolbar.post(new Runnable() {
                    @Override
                    public final void run() {
                        FolderPickerFragment.updateListPadding(folderPickerFragment, fileManagerRecyclerView);
                    }
                });
            }
        }
        FolderPickerViewModel folderPickerViewModel = this.viewModel;
        if (folderPickerViewModel != null) {
            // Must run before initCurrentPath, which reads the path helper from the view model and
            // does nothing if it is missing.
            folderPickerViewModel.initPathHelper("/storage");
        }
        initCurrentPath();
    }

    /**
     * Sets the top padding to the app bar height plus its padding, so the first row starts below
     * the bar, and the bottom padding to file_list_bottom_padding. The isAdded check covers a
     * posted run that happens after the fragment was detached.
     */
    public static final void updateListPadding(FolderPickerFragment folderPickerFragment, FileManagerRecyclerView fileManagerRecyclerView) {
        Intrinsics.checkNotNullParameter(folderPickerFragment, "this$0");
        Intrinsics.checkNotNullParameter(fileManagerRecyclerView, "$recyclerView");
        if (folderPickerFragment.isAdded()) {
            fileManagerRecyclerView.setPadding(fileManagerRecyclerView.getPaddingLeft(), ViewUtils.INSTANCE.getAppBarHeightWithPadding(folderPickerFragment.appBarLayout, 0), fileManagerRecyclerView.getPaddingRight(), AppContext.instance.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_list_bottom_padding));
        }
    }

    @Override
    @SuppressLint({"RestrictedApi"})
    public void initView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.appBarLayout = (AppBarLayout) view.findViewById(ViewIds.appbar);
        // The toolbar shows whatever title setTitleText stored earlier; clicks on the inflated
        // menu come back to onMenuItemClick.
        COUIToolbar toolbar = (COUIToolbar) view.findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setTitle(this.title);
            toolbar.setIsTitleCenterStyle(true);
            toolbar.inflateMenu(MenuRes.folder_picker_option);
            toolbar.setOnMenuItemClickListener(this);
        }
        this.toolbar = toolbar;
        FileManagerRecyclerView fileManagerRecyclerView = (FileManagerRecyclerView) view.findViewById(ViewIds.recycler_view);
        if (fileManagerRecyclerView != null) {
            // Only the bottom padding is set now; the top padding waits for updateListPadding,
            // once the app bar has been measured.
            fileManagerRecyclerView.setPadding(fileManagerRecyclerView.getPaddingLeft(), fileManagerRecyclerView.getPaddingTop(), fileManagerRecyclerView.getPaddingRight(), AppContext.instance.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_list_bottom_padding));
        }
        this.recyclerView = fileManagerRecyclerView;
        COUIButton cOUIButton = (COUIButton) view.findViewById(ViewIds.select_button);
        if (cOUIButton != null) {
            // The same string doubles as the content description, so accessibility services read
            // the button's text.
            cOUIButton.setText(StringResources.safe_decryption);
            cOUIButton.setContentDescription(cOUIButton.getContext().getString(StringResources.safe_decryption));
            cOUIButton.setOnClickListener(this);
        }
        this.selectButton = cOUIButton;
        // The adapter exists only if onAttach ran with an activity. Choice mode is turned off
        // without animation, and taps are delivered to onItemClick.
        FolderPickerAdapter folderPickerAdapter = this.adapter;
        if (folderPickerAdapter != null) {
            folderPickerAdapter.setChoiceMode(false);
            folderPickerAdapter.notifyChoiceModeChangeAnim(false);
            folderPickerAdapter.setOnItemClickListener(this);
        }
        AppCompatActivity baseActivity = getBaseActivity();
        if (baseActivity != null) {
            androidx.appcompat.app.ActionBar actionBar = baseActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }
        // Applies the current isRootPath to the select button before the first folder has loaded.
        updateButtons();
        this.divider = view.findViewById(ViewIds.button_divider);
        this.buttonParent = view.findViewById(ViewIds.button_parent);
    }

    @Override
    public void initObservers(LoaderController mLoaderController) {
        Intrinsics.checkNotNullParameter(mLoaderController, "mLoaderController");
        FolderPickerFragment folderPickerFragment = this;
        // Starts loading at rootPath, which initCurrentPath has already adjusted if initData ran
        // earlier.
        String str = folderPickerFragment.rootPath;
        if (str != null) {
            FolderPickerViewModel folderPickerViewModel = folderPickerFragment.viewModel;
            if (folderPickerViewModel != null) {
                folderPickerViewModel.selectPath(mLoaderController, str);
            }
        }
    }

    @Override
    public void initListeners() {
        ViewGroup viewGroup = this.recyclerView;
        if (viewGroup != null) {
            final FolderPickerFragment folderPickerFragment = this;
            // Posted to the list's message queue, so observers attach only after the current view
            // setup has finished.
            viewGroup.post(new Runnable() {
                @Override
                public final void run() {
                    FolderPickerFragment.registerObservers(folderPickerFragment);
                }
            });
        }
    }

    /**
     * Observers use this fragment as their lifecycle owner, so they stop once it is destroyed. The
     * isAdded check skips registration if the fragment was detached before the post ran, and
     * showLoading starts only after both observers are in place.
     */
    public static final void registerObservers(FolderPickerFragment folderPickerFragment) {
        Intrinsics.checkNotNullParameter(folderPickerFragment, "this$0");
        if (folderPickerFragment.isAdded()) {
            FolderPickerViewModel folderPickerViewModel = folderPickerFragment.viewModel;
            if (folderPickerViewModel != null) {
                folderPickerViewModel.getFileList().observe(folderPickerFragment, fileListState -> onFileListChanged(folderPickerViewModel, folderPickerFragment, fileListState));
                folderPickerViewModel.getSelectedFolder().observe(folderPickerFragment, pathTarget -> onSelectedFolderChanged(folderPickerFragment, pathTarget));
                folderPickerFragment.showLoading();
            }
        }
    }

    /**
     * Expects a path helper and a selected folder to exist; checkNotNull throws if either is
     * missing.
     */
    public static final void onFileListChanged(FolderPickerViewModel folderPickerViewModel, FolderPickerFragment folderPickerFragment, FolderPickerViewModel.FileListState fileListState) {
        Intrinsics.checkNotNullParameter(folderPickerViewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(folderPickerFragment, "this$0");
        PathStack pathHelper = folderPickerViewModel.getPathHelper();
        Intrinsics.checkNotNull(pathHelper);
        PathStack.PathInfo pathTarget = folderPickerViewModel.getSelectedFolder().getValue();
        String currentPath = pathTarget != null ? pathTarget.getPath() : null;
        Intrinsics.checkNotNull(currentPath);
        // At the root path the adapter shows pathItems, and a new FileListState built from
        // pathItems is put on getFileList(), once: that state comes back to this observer.
        if (pathHelper.isRootPath(currentPath)) {
            FolderPickerAdapter folderPickerAdapter = folderPickerFragment.adapter;
            if (folderPickerAdapter != null) {
                folderPickerAdapter.updateData(folderPickerFragment.pathItems);
            }
            // The comparison is by reference, so any state whose list is not pathItems itself
            // causes a repost, even when the contents are equal.
            if (fileListState.getFiles() != folderPickerFragment.pathItems) {
                folderPickerViewModel.getFileList().postValue(new FolderPickerViewModel.FileListState(TypeIntrinsics.asMutableList(folderPickerFragment.pathItems), true));
            }
        } else if (fileListState.getFiles() instanceof ArrayList) {
            FolderPickerAdapter folderPickerAdapter2 = folderPickerFragment.adapter;
            if (folderPickerAdapter2 != null) {
                folderPickerAdapter2.updateData((ArrayList) fileListState.getFiles());
            }
        }
        // An empty folder has nothing to scroll past, so the divider is hidden straight away.
        if (fileListState.getFiles().isEmpty()) {
            View view = folderPickerFragment.divider;
            if (view != null) {
                view.setAlpha(0.0f);
            }
        } else {
            final FileManagerRecyclerView fileManagerRecyclerView = folderPickerFragment.recyclerView;
            if (fileManagerRecyclerView != null) {
                // Waits for the next layout pass and removes itself so it fires only once. The
                // divider is then checked 10 ms later on the main thread, after the rows have
                // positions.
                fileManagerRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        fileManagerRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        Handler handler = folderPickerFragment.handler;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public final void run() {
                                updateDividerVisibility(folderPickerFragment);
                            }
                        }, 10L);
                    }

                    // Shows the divider when rows are hidden below or the list is scrolled, and
                    // hides it when every row fits. With 20 rows: last fully visible 12 < 19 shows
                    // it; last 19 with first 3 shows it; last 19 with first 0 hides it. With no
                    // adapter the count becomes -2 after the decrement, so only the first-position
                    // test decides.
                    public final void updateDividerVisibility(FolderPickerFragment folderPickerFragment) {
                        Intrinsics.checkNotNullParameter(folderPickerFragment, "this$0");
                        int findLastCompletelyVisibleItemPosition = folderPickerFragment.layoutManager.findLastCompletelyVisibleItemPosition();
                        int findFirstCompletelyVisibleItemPosition = folderPickerFragment.layoutManager.findFirstCompletelyVisibleItemPosition();
                        int itemCount = folderPickerFragment.adapter != null ? folderPickerFragment.adapter.getItemCount() : -1;
                        // The pre-decrement turns the item count into the last index before the
                        // comparison.
                        if (findLastCompletelyVisibleItemPosition < --itemCount) {
                            View view2 = folderPickerFragment.divider;
                            if (view2 != null) {
                                view2.setAlpha(1.0f);
                            }
                        } else {
                            if (findFirstCompletelyVisibleItemPosition > 0) {
                                View view3 = folderPickerFragment.divider;
                                if (view3 != null) {
                                    view3.setAlpha(1.0f);
                                }
                            } else {
                                View view4 = folderPickerFragment.divider;
                                if (view4 != null) {
                                    view4.setAlpha(0.0f);
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Restores the saved first position and pixel offset for the folder, then updates the title
     * before the buttons. That order matters because updateTitle sets the isRootPath value that
     * updateButtons reads. A null target changes nothing.
     */
    public static final void onSelectedFolderChanged(FolderPickerFragment folderPickerFragment, PathStack.PathInfo pathTarget) {
        GridLayoutManager gridLayoutManager;
        Intrinsics.checkNotNullParameter(folderPickerFragment, "this$0");
        if (pathTarget != null && (gridLayoutManager = folderPickerFragment.layoutManager) != null) {
            gridLayoutManager.scrollToPositionWithOffset(pathTarget.getPosition(), pathTarget.getScrollY());
        }
        if (pathTarget != null) {
            folderPickerFragment.updateTitle(pathTarget.getPath());
            folderPickerFragment.updateButtons();
        }
    }

    /**
     * Null keeps the current title. The value reaches the toolbar only when initView runs, unless
     * updateTitle overwrites it first.
     */
    public final void setTitleText(String title) {
        if (title != null) {
            this.title = title;
        }
    }

    /**
     * Needs both an activity and a view model; without either, no loading UI appears. Mask 2
     * leaves the second observe argument at its default.
     */
    public final void showLoading() {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            final LoadingController loadingController = new LoadingController(activity, this);
            final FolderPickerViewModel folderPickerViewModel = this.viewModel;
            if (folderPickerViewModel != null) {
                // Watches the view model's position LiveData. The callback answers true while the
                // view model's loader is disabled.
                LoadingController.observeDefault(loadingController, folderPickerViewModel.getPosition(), null, new Function0<Boolean>() {
                    @Override
                    public final Boolean invoke() {
                        return Boolean.valueOf(!folderPickerViewModel.getLoader().getEnabled());
                    }

                }, 2, null);
            }
        }
    }

    /**
     * The button and its container are both VISIBLE while isRootPath is true. Otherwise they are
     * GONE and take no layout space.
     */
    public final void updateButtons() {
        Button button = this.selectButton;
        if (button != null) {
            button.setVisibility(this.isRootPath ? View.VISIBLE : View.GONE);
        }
        View view = this.buttonParent;
        if (view != null) {
            view.setVisibility(this.isRootPath ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Chooses the title by comparing the path, in order, with the helper's root, internal storage
     * and external storage, and falls back to the last path segment:
     * "/storage/emulated/0/Download" becomes "Download". The comparisons are null-safe, so without
     * a view model every match fails and the last segment is used.
     */
    public final void updateTitle(String currentPath) {
        String rootPath;
        String internalStoragePath;
        String externalStoragePath;
        PathStack pathHelper;
        PathStack pathHelper2;
        PathStack pathHelper3;
        String storageTitle;
        FolderPickerViewModel folderPickerViewModel = this.viewModel;
        if (folderPickerViewModel == null || (pathHelper = folderPickerViewModel.getPathHelper()) == null) {
            rootPath = null;
        } else {
            rootPath = pathHelper.getRootPath();
        }
        boolean z = true;
        // At the helper's root the title is save_path_select and isRootPath ends false, hiding the
        // select button; every other branch leaves it true.
        if (Intrinsics.areEqual(currentPath, rootPath)) {
            String rootTitle = getString(StringResources.save_path_select);
            Intrinsics.checkNotNullExpressionValue(rootTitle, "getString(R.string.save_path_select)");
            this.title = rootTitle;
            z = false;
        } else {
            FolderPickerViewModel viewModel = this.viewModel;
            if (viewModel == null || (pathHelper2 = viewModel.getPathHelper()) == null) {
                internalStoragePath = null;
            } else {
                internalStoragePath = pathHelper2.getInternalStoragePath();
            }
            if (Intrinsics.areEqual(currentPath, internalStoragePath)) {
                // With two volumes the internal volume is labelled storage_internal. With one
                // volume it is the start folder and gets save_path_select.
                if (this.isStorageRoot) {
                    storageTitle = getString(StringResources.storage_internal);
                    Intrinsics.checkNotNullExpressionValue(storageTitle, "{\n                    ge\u2026ternal)\n                }");
                } else {
                    storageTitle = getString(StringResources.save_path_select);
                    Intrinsics.checkNotNullExpressionValue(storageTitle, "{\n                    ge\u2026select)\n                }");
                }
                this.title = storageTitle;
            } else {
                FolderPickerViewModel folderPickerViewModel3 = this.viewModel;
                if (folderPickerViewModel3 == null || (pathHelper3 = folderPickerViewModel3.getPathHelper()) == null) {
                    externalStoragePath = null;
                } else {
                    externalStoragePath = pathHelper3.getExternalStoragePath();
                }
                if (Intrinsics.areEqual(currentPath, externalStoragePath)) {
                    String externalTitle = getString(StringResources.storage_external);
                    Intrinsics.checkNotNullExpressionValue(externalTitle, "getString(R.string.storage_external)");
                    this.title = externalTitle;
                } else {
                    String name = FilenameUtils.getName(currentPath);
                    Intrinsics.checkNotNullExpressionValue(name, "getName(currentPath)");
                    this.title = name;
                }
            }
        }
        this.isRootPath = z;
        COUIToolbar cOUIToolbar = this.toolbar;
        if (cOUIToolbar != null) {
            cOUIToolbar.setTitle(this.title);
        }
    }

    /**
     * Steps the path stack up one level and, if a current entry exists afterwards, hands it to the
     * view model and returns that result. Returns false when the stack cannot go up or no path is
     * found. It also returns false when the new path is "/storage" on a single-volume device,
     * which has no volume list to go back to.
     */
    @Override
    public boolean onCleared() {
        FolderPickerViewModel folderPickerViewModel = this.viewModel;
        boolean z = false;
        if (folderPickerViewModel != null) {
            PathStack pathHelper = folderPickerViewModel.getPathHelper();
            if (pathHelper != null && pathHelper.goUp() != null) {
                PathStack.PathInfo pathInfoCurrentPathInfo = pathHelper.currentPathInfo();
                if (pathInfoCurrentPathInfo != null) {
                    String path = pathInfoCurrentPathInfo.getPath();
                    if (path != null && (this.isStorageRoot || !Intrinsics.areEqual(path, "/storage"))) {
                        FolderPickerViewModel viewModel = this.viewModel;
                        Intrinsics.checkNotNull(viewModel);
                        z = viewModel.onPathInfo(pathInfoCurrentPathInfo);
                    }
                }
            }
        }
        return z;
    }

    /**
     * Passes the tapped position and the current scroll state to the view model: the first visible
     * position and its top offset relative to the list's top padding. With top padding 240 and the
     * first row's top at 180, the offset is -60. When that row's view is not found, the offset is
     * 0.
     */
    @Override
    public void onItemClick(View view, int position) {
        Intrinsics.checkNotNullParameter(view, "view");
        ViewGroup viewGroup = this.recyclerView;
        if (viewGroup != null) {
            LinearLayoutManager linearLayoutManager = this.layoutManager;
            // Position 0 is used when there is no layout manager.
            int iFindFirstVisibleItemPosition = linearLayoutManager != null ? linearLayoutManager.findFirstVisibleItemPosition() : 0;
            LinearLayoutManager layoutManager = this.layoutManager;
            View viewFindViewByPosition = layoutManager != null ? layoutManager.findViewByPosition(iFindFirstVisibleItemPosition) : null;
            int viewTop;
            if (viewFindViewByPosition != null) {
                viewTop = viewFindViewByPosition.getTop();
            } else {
                viewTop = viewGroup.getPaddingTop();
            }
            FolderPickerViewModel folderPickerViewModel = this.viewModel;
            if (folderPickerViewModel != null) {
                folderPickerViewModel.onItemClick(getBaseActivity(), position, iFindFirstVisibleItemPosition, viewTop - viewGroup.getPaddingTop());
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Everything after super needs a host activity. The base activity is kept only when it is
        // a BaseVMActivity and is set to null otherwise.
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            setBaseActivity(getActivity() instanceof BaseVMActivity ? (BaseVMActivity) getActivity() : null);
            FolderPickerAdapter folderPickerAdapter = new FolderPickerAdapter(activity, getLifecycle());
            // Stable ids let RecyclerView match rows across updates, so the adapter's getItemId
            // must return a distinct, unchanging id for each item.
            folderPickerAdapter.setHasStableIds(true);
            this.adapter = folderPickerAdapter;
            Bundle arguments = getArguments();
            // A missing bundle or missing key both end up as "".
            String string = arguments != null ? arguments.getString("file_name", "") : null;
            this.fileName = string != null ? string : "";
        }
    }

    @Override
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        // Only the select button is handled; other views that use this listener are ignored.
        if (v.getId() == ViewIds.select_button) {
            FolderPickerViewModel folderPickerViewModel = this.viewModel;
            if (folderPickerViewModel != null) {
                folderPickerViewModel.saveResult(getBaseActivity(), this.fileName);
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Without a base activity no action can run, so the click is reported as not consumed.
        if (getBaseActivity() == null) {
            FileLogger.warnWithTag("FolderPickerFragment", "onMenuItemClick: mActivity is null");
            return false;
        }
        int itemId = item.getItemId();
        // Cancel closes the host activity, and new folder asks the view model to confirm the
        // selection with that activity. Any other item id is still reported as consumed.
        if (itemId == ViewIds.action_cancel) {
            Activity baseActivity = getBaseActivity();
            Intrinsics.checkNotNull(baseActivity);
            baseActivity.finish();
        } else if (itemId == ViewIds.action_new_folder) {
            FolderPickerViewModel folderPickerViewModel = this.viewModel;
            if (folderPickerViewModel != null) {
                BaseVMActivity baseActivity2 = getBaseActivity();
                Intrinsics.checkNotNull(baseActivity2);
                folderPickerViewModel.confirmSelectedFolder(baseActivity2);
            }
        }
        return true;
    }

    public void clearViewCache() {
        this.views.clear();
    }

    @Override
    public void onDestroyView() {
        // Clears the cache after the base class has torn down the view, so cached views are not
        // held past that point.
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onItemLongClick(View view, int i) {
        // Long presses are accepted but do nothing.
        Intrinsics.checkNotNullParameter(view, "view");
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
