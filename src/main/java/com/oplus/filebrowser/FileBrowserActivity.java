/*
 * Hosts one file-list fragment for a directory given in the launch intent. Menus, navigation
 * items, back presses, activity results and config changes are passed to that fragment. initViews
 * reads the directory and title, gets the activity-scoped view model and adds the fragment. After
 * that, the fragment field is the target of most callbacks, which do nothing or fall back to the
 * base class while it is null. Storage broadcasts arrive through refreshCurrentPage and either
 * close the page or re-attach the fragment's observers. The navigation bar and select-path
 * controllers are built lazily, each tied to this activity's lifecycle.
 */
package com.oplus.filebrowser;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.oplus.encrypt.EncryptActivity;
import com.oplus.selectdir.SelectPathController;

import app.resources.AppContext;
import app.folderpicker.ViewModelWithLoader;
import app.resources3.ResourceIds;
import app.resources3.StringIds;
import app.category3.CloudConfigManager;
import app.ui.base.FileShareView;
import app.ui.base.ItemCountProvider;
import app.ui.base.OnActivityResultListener;
import app.ui.base.ReadyChecker;
import app.util2.FileHelper;
import app.util2.FileLogger;
import app.util2.IntentUtils;
import ads.AdManager;
import ads.AdRequestLogger;

import config.ConfigItem;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;

import navigation.NavigationInterface;

import annotation.Router;

import ui.loader.LoaderController;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;
import java.util.Collection;

@Router
public final class FileBrowserActivity extends EncryptActivity implements NavigationInterface, COUINavigationView.OnNavigationItemSelectedListener, FileShareView, ItemCountProvider {

    /**
     * Read from the fromDetail extra, defaulting to false, and passed to the fragment as an
     * argument.
     */
    public boolean fromDetail;

    public final Lazy selectPathLazy;

    /**
     * Created in initData only when ads are enabled. Otherwise it stays null, and
     * getLifecycleObserver returns null.
     */
    public AdRequestLogger lifecycleObserver;

    /**
     * The coordinator view found in initViews. onPermissionGranted posts its deferred refresh
     * through it, so while this is null that refresh is skipped.
     */
    public ViewGroup coordinatorLayout;

    public final Lazy navigationLazy;

    /**
     * Set in initViews. Every reader throws an uninitialized-property exception if it reads this
     * before then.
     */
    public ViewModelWithLoader viewModel;

    /**
     * Set by addBrowserFragment. While it is null, the delegating methods skip the fragment or
     * defer to the base class.
     */
    public FileBrowserFragment fragment;

    /**
     * Directory from the CurrentDir extra. It is null when the extra is missing, and it is not
     * updated by onNewIntent.
     */
    public String currentDir;

    /**
     * Computed once in initViews. When true, storage-removal broadcasts never close this page.
     */
    public boolean isInternalStorage;

    /**
     * A single slot, replaced by each setActivityResultListener call; onActivityResult forwards
     * only to the last one set.
     */
    public OnActivityResultListener actionResultListener;

    /**
     * Starts empty so it is never null before initViews resolves the real title.
     */
    public String pageTitle;

    static {
        new CompanionHolder(null);
    }

    /**
     * Both controllers are wrapped in lazies, so they are built on first use, once the activity
     * and its lifecycle exist.
     */
    public FileBrowserActivity() {
        this.pageTitle = "";
        this.navigationLazy = LazyKt.lazy(new NavigationFactory());
        this.selectPathLazy = LazyKt.lazy(new SelectPathFactory());
    }

    /**
     * Posted from onPermissionGranted. Re-attaches the fragment's observers to the view model's loader
     * controller, and does nothing until a fragment exists.
     */
    public static final void refreshFragmentLater(FileBrowserActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FileBrowserFragment fileBrowserFragment = activity.fragment;
        if (fileBrowserFragment != null) {
            ViewModelWithLoader fileBrowserViewModel = activity.viewModel;
            if (fileBrowserViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFileBrowserActivityViewModel");
                fileBrowserViewModel = null;
            }
            fileBrowserFragment.initObservers(fileBrowserViewModel.getLoaderController());
        }
    }

    /**
     * Re-attaches the fragment's observers to the view model's loader controller. It does nothing
     * while no fragment exists.
     */
    public static final void refreshFragment(FileBrowserActivity activity) {
        FileBrowserFragment fileBrowserFragment = activity.fragment;
        if (fileBrowserFragment != null) {
            ViewModelWithLoader fileBrowserViewModel = activity.viewModel;
            // The Kotlin uninitialized-property check throws here, so the null assignment after it
            // is never reached.
            if (fileBrowserViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFileBrowserActivityViewModel");
                fileBrowserViewModel = null;
            }
            fileBrowserFragment.initObservers(fileBrowserViewModel.getLoaderController());
        }
    }

    /**
     * The text goes into the select-path dialog through the fragment manager, not into a system
     * toast.
     */
    @Override
    public void showToast(String text) {
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        selectPathController.updateDialogText(fragmentManager, text);
    }

    @Override
    public void refreshCurrentPage(String action, String data) {
        // Scanner-finished broadcasts are ignored. Removal broadcasts on external storage may
        // close the page. Every other case refreshes the fragment.
        boolean noPath = false;
        FileLogger.debugWithTag("FileBrowserActivity", "refreshCurrentPage  " + action + "-->" + ((Object) data) + " ;  " + ((Object) this.currentDir));
        if (Intrinsics.areEqual("android.intent.action.MEDIA_SCANNER_FINISHED", action)) {
            return;
        }
        // Close the page when the storage holding the current directory goes away
        if (this.currentDir != null && !this.isInternalStorage && (Intrinsics.areEqual("android.intent.action.MEDIA_BAD_REMOVAL", action) || Intrinsics.areEqual("android.intent.action.MEDIA_REMOVED", action) || Intrinsics.areEqual("android.intent.action.MEDIA_UNMOUNTED", action) || Intrinsics.areEqual("android.intent.action.MEDIA_EJECT", action))) {
            String path = null;
            try {
                if (data != null) {
                    path = Uri.parse(data).getPath();
                }
            } catch (Exception e) {
                FileLogger.warnWithTag("FileBrowserActivity", Intrinsics.stringPlus("refreshCurrentPage data err: ", e.getMessage()));
            }
            // With no usable path the removed volume cannot be matched, so the page closes
            // whichever volume went away.
            if (path == null || path.length() == 0) {
                noPath = true;
            }
            if (noPath) {
                finish();
                return;
            } else if (this.currentDir != null && StringsKt.startsWith(this.currentDir, path, false)) {
                finish();
                return;
            }
        }
        // Reached for every other action, for internal storage, and for a removed volume that does
        // not hold the current directory.
        refreshFragment(this);
    }

    @Override
    public void setActivityResultListener(OnActivityResultListener actionActivityResultListener) {
        Intrinsics.checkNotNullParameter(actionActivityResultListener, "actionActivityResultListener");
        this.actionResultListener = actionActivityResultListener;
    }

    @Override
    public void hideNavigation() {
        getNavigationController().hideNavigation(this);
    }

    public final AdRequestLogger getLifecycleObserver() {
        return this.lifecycleObserver;
    }

    /**
     * The first call builds the controller through NavigationFactory; later calls return the same
     * instance.
     */
    public final NavigationController getNavigationController() {
        return (NavigationController) this.navigationLazy.getValue();
    }

    public final SelectPathController getSelectPathController() {
        return (SelectPathController) this.selectPathLazy.getValue();
    }

    /**
     * Reuses a fragment already registered under the tag, such as one the fragment manager
     * restored, and otherwise creates one. In either case its arguments are overwritten with the
     * current directory, title and fromDetail flag.
     */
    public final void addBrowserFragment() {
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentByTag("file_browser_tag");
        if (fragmentByTag == null || !(fragmentByTag instanceof FileBrowserFragment)) {
            fragmentByTag = new FileBrowserFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("CurrentDir", this.currentDir);
        bundle.putString("P_TITLE", this.pageTitle);
        bundle.putBoolean("fromDetail", this.fromDetail);
        FileBrowserFragment fileBrowserFragment = (FileBrowserFragment) fragmentByTag;
        fileBrowserFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        // replace removes whatever occupies the content container and adds this fragment under the
        // same tag that the lookup above searches for.
        transaction.replace(ResourceIds.content, fragmentByTag, "file_browser_tag");
        transaction.show(fragmentByTag);
        // commit is asynchronous, so the field below is set before the fragment is attached.
        transaction.commit();
        this.fragment = fileBrowserFragment;
    }

    @Override
    public void setNavigateItemEnable(boolean isEnable, boolean hasDrm) {
        getNavigationController().setNavigateItemEnable(isEnable, hasDrm);
    }

    public void setNavigationVisibility(boolean shouldShow, boolean changeSelectedItem) {
        getNavigationController().updateVisibility(this, shouldShow);
    }

    /**
     * Exposes the view model's loader controller and throws if called before initViews.
     */
    @Override
    public LoaderController getPresenter() {
        ViewModelWithLoader fileBrowserViewModel = this.viewModel;
        if (fileBrowserViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFileBrowserActivityViewModel");
            fileBrowserViewModel = null;
        }
        return fileBrowserViewModel.getLoaderController();
    }

    @Override
    public void onPermissionGranted() {
        // The base class handles the grant first, then cloud config is initialised, and only then
        // is the fragment refresh queued.
        super.onPermissionGranted();
        CloudConfigManager.INSTANCE.initCloudConfig();
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup != null) {
            // Runs on a later main-thread turn rather than inside onPermissionGranted. Skipped if the
            // coordinator layout was not found.
            viewGroup.post(() -> refreshFragmentLater(this));
        }
    }

    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        Intrinsics.checkNotNullParameter(configList, "configList");
        // The base class sees the change first, then the fragment, and finally the select-path
        // dialog adjusts its height if needed.
        super.onConfigChanged(configList);
        FileBrowserFragment fileBrowserFragment = this.fragment;
        if (fileBrowserFragment != null) {
            fileBrowserFragment.onConfigChanged(configList);
        }
        getSelectPathController().updateDialogHeightIfNeed(getSupportFragmentManager());
    }

    @Override
    public void scrollToTop() {
        FileManagerRecyclerView recyclerView;
        super.scrollToTop();
        FileBrowserFragment fileBrowserFragment = this.fragment;
        // Nothing is scrolled while the fragment or its list is missing.
        if (fileBrowserFragment == null || (recyclerView = fileBrowserFragment.getRecyclerView()) == null) {
            return;
        }
        recyclerView.scrollToTop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultListener onActivityResultListener = this.actionResultListener;
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // The fragment may consume the back press: when it implements ReadyChecker and onCleared
        // returns true, the activity stays open. In every other case, including when there is no
        // fragment, the default back handling runs.
        Object handled;
        ReadyChecker readyChecker = this.fragment;
        if (!(readyChecker instanceof ReadyChecker)) {
            readyChecker = null;
        }
        if (readyChecker == null) {
            handled = null;
        } else {
            handled = Boolean.valueOf(readyChecker.onCleared());
        }
        if (Intrinsics.areEqual(handled, true)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        // With a fragment present, the fragment fills the menu and true is returned so the menu is
        // shown; otherwise the base class decides.
        if (this.fragment != null) {
            FileBrowserFragment fileBrowserFragment = this.fragment;
            Intrinsics.checkNotNull(fileBrowserFragment);
            MenuInflater menuInflater = getMenuInflater();
            Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
            fileBrowserFragment.onCreateOptionsMenu(menu, menuInflater);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initViews registered.
        unregisterVmChangedReceiver();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        FileBrowserFragment fileBrowserFragment = this.fragment;
        // Returning false tells the navigation view that the item was not handled.
        if (fileBrowserFragment == null) {
            return false;
        }
        return fileBrowserFragment.onNavigationItemSelected(menuItem);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        super.onNewIntent(intent);
        // A missing CurrentDir extra becomes an empty path before it reaches the fragment.
        String path = IntentUtils.getString(intent, "CurrentDir");
        if (path == null) {
            path = "";
        }
        FileBrowserFragment fileBrowserFragment = this.fragment;
        if (fileBrowserFragment != null) {
            fileBrowserFragment.setCurrentPath(path);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        if (this.fragment != null) {
            FileBrowserFragment fileBrowserFragment = this.fragment;
            Intrinsics.checkNotNull(fileBrowserFragment);
            return fileBrowserFragment.onMenuItemSelected(item);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setLoadingState(int state) {
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // Shows the select-path dialog in the given loading state, creating its controller on
        // first use.
        selectPathController.showSelectPathFragmentDialog(fragmentManager, state);
    }

    @Override
    public int getLayoutId() {
        return app.resources3.R.layout.filebrowser_activity;
    }

    @Override
    public void showResultMessage(int type, String message) {
        // The select-path controller is torn down before the fragment receives the result.
        getSelectPathController().onDestroy();
        FileBrowserFragment fileBrowserFragment = this.fragment;
        if (fileBrowserFragment != null) {
            fileBrowserFragment.fromSelectPathResult(type, message);
        }
    }

    @Override
    public void initData() {
        // The ad logger observes this activity's lifecycle and exists only when ads are enabled.
        if (AdManager.Defaults.isAdEnabled()) {
            FileBrowserActivity fileBrowserActivity = FileBrowserActivity.this;
            Lifecycle lifecycle = fileBrowserActivity.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "this@FileBrowserActivity.lifecycle");
            fileBrowserActivity.lifecycleObserver = new AdRequestLogger(lifecycle);
        }
    }

    @Override
    public void showNavigation() {
        getNavigationController().showNavigation(this);
    }

    @Override
    public void initViews() {
        // Registered before the intent check, so the unregister in onDestroy has a matching
        // register even when the page finishes at once.
        registerVmChangedReceiver(null);
        Intent intent = getIntent();
        // Without an intent there is no directory to show, so the page closes.
        if (intent == null) {
            FileLogger.verboseWithTag("FileBrowserActivity", "intent null");
            finish();
            return;
        }
        this.currentDir = IntentUtils.getString(intent, "CurrentDir");
        int titleResId = IntentUtils.getInt(intent, "TITLE_RES_ID", -1);
        // A positive TITLE_RES_ID wins over the TITLE string. The absent default of -1 falls back
        // to TITLE, and an empty or missing result then becomes the internal-storage label.
        this.pageTitle = titleResId > 0 ? getString(titleResId) : IntentUtils.getString(intent, "TITLE");
        if (TextUtils.isEmpty(this.pageTitle)) {
            this.pageTitle = getResources().getString(StringIds.storage_internal);
        }
        // The separator is appended before the check, so a directory "/a/b" is tested as "/a/b/".
        this.isInternalStorage = FileHelper.INSTANCE.isInternalStorage(this, Intrinsics.stringPlus(this.currentDir, File.separator));
        // A ViewModelProvider scoped to this activity returns the same view model instance across
        // configuration changes.
        this.viewModel = new ViewModelProvider(this).get(ViewModelWithLoader.class);
        this.coordinatorLayout = (ViewGroup) findViewById(ResourceIds.coordinator_layout);
        this.fromDetail = IntentUtils.getBoolean(intent, "fromDetail", false);
        // Runs last so that the fragment arguments carry the values read above.
        addBrowserFragment();
    }

    @Override
    public void initObservers() {
    }

    @Override
    public int getItemCount() {
        return 2;
    }

    /**
     * Builds the navigation controller bound to the activity lifecycle and the navigation_tool
     * view.
     */
    public final class NavigationFactory extends Lambda<NavigationController> implements Function0<NavigationController> {

        @Override
        public final NavigationController invoke() {
            Lifecycle lifecycle = FileBrowserActivity.this.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
            return new NavigationController(lifecycle, null, ResourceIds.navigation_tool, 2, null);
        }

        public NavigationFactory() {
            super(0);
        }
    }

    /**
     * Builds the select-path controller bound to the activity lifecycle, on first use from
     * getSelectPathController.
     */
    public final class SelectPathFactory extends Lambda<SelectPathController> implements Function0<SelectPathController> {

        @Override
        public final SelectPathController invoke() {
            Lifecycle lifecycle = FileBrowserActivity.this.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
            return new SelectPathController(lifecycle);
        }

        public SelectPathFactory() {
            super(0);
        }
    }

    public static final class CompanionHolder {
        public CompanionHolder() {
        }

        public CompanionHolder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
