/*
 * Hosts a single CategoryFavoriteFragment that lists a directory passed in through the launching
 * intent, and forwards menus, bottom navigation, back presses, activity results, configuration
 * changes and file operation results to it. initViews reads the CurrentDir and title extras, gets
 * the FavoriteHelperHolder view model and only then shows the fragment, so from that point the
 * fragment and the view model's helper exist together. Media broadcasts arrive in
 * refreshCurrentPage, which closes the page when the storage holding the directory is removed and
 * otherwise re-binds the fragment's observers. The navigation and select-path controllers are
 * created lazily on first use and tied to the activity lifecycle.
 */
package com.oplus.filemanager.favorite.ui;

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

import app.ui.base.FileShareView;
import app.ui.base.OnActivityResultListener;
import app.ui.base.ReadyChecker;

import annotation.ActivityMarker;

import app.category3.CloudConfigManager;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.oplus.encrypt.EncryptActivity;
import com.oplus.selectdir.SelectPathController;

import config.ConfigItem;
import config.ConfigItemSelected;

import app.favorite.CategoryFavoriteFragment;
import app.favorite.FavoriteHelperHolder;

import app.resource3.LayoutResources;
import favoriteres.StringResources;
import app.resource3.ViewIds;

import app.selection2.BaseVMFragment;

import java.io.File;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import ui.loader.LoaderController;

import navigation.NavigationInterface;

import app.util2.FileHelper;
import app.util2.FileLogger;
import app.util2.IntentUtils;

@ActivityMarker
public final class CategoryFavoriteActivity extends EncryptActivity implements NavigationInterface, COUINavigationView.OnNavigationItemSelectedListener, FileShareView {
    /**
     * Directory from the CurrentDir extra, read in initViews. onNewIntent passes new paths to the
     * fragment without updating this field, so refreshCurrentPage keeps checking the original
     * directory.
     */
    public String currentDir;
    public CategoryFavoriteFragment fileBrowserFragment;
    public ViewGroup coordinatorLayout;
    /**
     * True when the directory is on internal storage; such pages are never closed by removal
     * broadcasts.
     */
    public boolean isInStorage;
    public FavoriteHelperHolder viewModel;
    /**
     * Set through setActivityResultListener; it receives every activity result after the
     * superclass has handled it.
     */
    public OnActivityResultListener actionResultListener;
    /**
     * Always the same instance as fileBrowserFragment once shown. It is kept as a BaseVMFragment
     * so onBackPressed can test whether it is a ReadyChecker.
     */
    public BaseVMFragment<?> currentFragment;
    public String title = "";
    /**
     * Created on the first getNavigationController call and bound to this activity's lifecycle.
     */
    public final Lazy<NavigationController> navigationControllerLazy = LazyKt.lazy(() -> {
        Lifecycle lifecycle = CategoryFavoriteActivity.this.getLifecycle();
        return new NavigationController(lifecycle, null, ViewIds.navigation_tool, 2, null);
    });
    /**
     * Created on first use; the dialog-related callbacks below all go through this one instance.
     */
    public final Lazy<SelectPathController> selectPathControllerLazy = LazyKt.lazy(() -> {
        Lifecycle lifecycle = CategoryFavoriteActivity.this.getLifecycle();
        return new SelectPathController(lifecycle);
    });

    static {
        new Companion(null);
    }

    public final void showFileBrowserFragment() {
        // An existing fragment under the tag is reused, and a new one is built otherwise; either
        // way its arguments are replaced with the current directory and title.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("file_browser_tag");
        if (fragment == null || !(fragment instanceof CategoryFavoriteFragment)) {
            fragment = new CategoryFavoriteFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("CurrentDir", this.currentDir);
        bundle.putString("P_TITLE", this.title);
        CategoryFavoriteFragment categoryFavoriteFragment = (CategoryFavoriteFragment) fragment;
        categoryFavoriteFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever else sits in the content container, so only this fragment is
        // shown there.
        transaction.replace(ViewIds.content, fragment, "file_browser_tag");
        transaction.show(fragment);
        transaction.commit();
        this.fileBrowserFragment = categoryFavoriteFragment;
        this.currentFragment = categoryFavoriteFragment;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        CategoryFavoriteFragment categoryFavoriteFragment = this.fileBrowserFragment;
        // Without a fragment, the item is reported as not handled.
        return categoryFavoriteFragment == null ? false : categoryFavoriteFragment.onNavigationItemSelected(menuItem);
    }

    /**
     * Posted from onPermissionGranted; it re-binds the fragment's observers to the view model
     * helper. viewModel is dereferenced without a check, which holds because initViews assigns it
     * before it creates the fragment.
     */
    public static final void refreshFragmentDataLater(CategoryFavoriteActivity activity) {
        CategoryFavoriteFragment categoryFavoriteFragment = activity.fileBrowserFragment;
        if (categoryFavoriteFragment == null) {
            return;
        }
        categoryFavoriteFragment.initObservers(activity.viewModel.getHelper());
    }

    /**
     * Called for every refresh broadcast that does not close the page; it does the same re-binding
     * as refreshFragmentDataLater, but synchronously.
     */
    public static final void refreshFragmentData(CategoryFavoriteActivity activity) {
        CategoryFavoriteFragment categoryFavoriteFragment = activity.fileBrowserFragment;
        if (categoryFavoriteFragment == null) {
            return;
        }
        categoryFavoriteFragment.initObservers(activity.viewModel.getHelper());
    }

    @Override
    public void onBackPressed() {
        BaseVMFragment<?> baseVMFragment = this.currentFragment;
        ReadyChecker readyChecker = baseVMFragment instanceof ReadyChecker ? (ReadyChecker) baseVMFragment : null;
        // The fragment consumed the back press
        if (readyChecker != null && readyChecker.onCleared()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean onCreateOptionsMenu;
        // The fragment inflates its own menu, and true is returned so that the menu is displayed.
        if (this.fileBrowserFragment != null) {
            CategoryFavoriteFragment categoryFavoriteFragment = this.fileBrowserFragment;
            MenuInflater menuInflater = getMenuInflater();
            categoryFavoriteFragment.onCreateOptionsMenu(menu, menuInflater);
            onCreateOptionsMenu = true;
        } else {
            onCreateOptionsMenu = super.onCreateOptionsMenu(menu);
        }
        return onCreateOptionsMenu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onOptionsItemSelected;
        CategoryFavoriteFragment categoryFavoriteFragment = this.fileBrowserFragment;
        if (categoryFavoriteFragment != null) {
            // The fragment's answer decides whether the item counts as handled; the superclass
            // only sees items when no fragment exists.
            onOptionsItemSelected = categoryFavoriteFragment.onMenuItemSelected(item);
        } else {
            onOptionsItemSelected = super.onOptionsItemSelected(item);
        }
        return onOptionsItemSelected;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        OnActivityResultListener onActivityResultListener = this.actionResultListener;
        if (onActivityResultListener == null) {
            return;
        }
        onActivityResultListener.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A missing extra becomes an empty path that is passed to the fragment.
        String currentPath = IntentUtils.getString(intent, "CurrentDir");
        if (currentPath == null) {
            currentPath = "";
        }
        CategoryFavoriteFragment categoryFavoriteFragment = this.fileBrowserFragment;
        if (categoryFavoriteFragment == null) {
            return;
        }
        categoryFavoriteFragment.setCurrentPath(currentPath);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerVmChangedReceiver call in initViews.
        unregisterVmChangedReceiver();
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.filebrowser_activity;
    }

    @Override
    public void initViews() {
        // Registered before the intent check, so the receiver is in place even when the activity
        // finishes right away; onDestroy unregisters it.
        registerVmChangedReceiver(null);
        Intent intent = getIntent();
        if (intent == null) {
            FileLogger.verboseWithTag("FileBrowserActivity", "intent null");
            finish();
            return;
        }
        this.currentDir = IntentUtils.getString(intent, "CurrentDir");
        // A positive resource id wins; otherwise the TITLE string is used, and an empty or absent
        // result falls back to the favorite label. Example: an absent TITLE_RES_ID gives -1, so
        // TITLE is read, and if TITLE is also absent the title becomes the favorite string.
        int titleResId = IntentUtils.getInt(intent, "TITLE_RES_ID", -1);
        String titleText = titleResId > 0 ? getString(titleResId) : IntentUtils.getString(intent, "TITLE");
        this.title = titleText;
        if (TextUtils.isEmpty(titleText)) {
            this.title = getResources().getString(StringResources.favorite);
        }
        // A separator is appended to the directory path before the internal-storage check.
        this.isInStorage = FileHelper.INSTANCE.isInternalStorage(this, this.currentDir + File.separator);
        // Must come before showFileBrowserFragment, because getPresenter and the refresh helpers
        // read viewModel without a null check.
        this.viewModel = new androidx.lifecycle.ViewModelProvider(this).get(FavoriteHelperHolder.class);
        this.coordinatorLayout = (ViewGroup) findViewById(ViewIds.coordinator_layout);
        showFileBrowserFragment();
    }

    @Override
    public void setNavigateItemAble(boolean enable, boolean enableAll) {
        getNavigationController().setNavigateItemAble(enable, enableAll);
    }

    @Override
    public LoaderController getPresenter() {
        // Valid only after initViews has assigned viewModel.
        return this.viewModel.getHelper();
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        CloudConfigManager.INSTANCE.initCloudConfig();
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup == null) {
            return;
        }
        // Posting to the view's queue delays the observer re-binding until the current message has
        // finished, after the permission callback returns.
        viewGroup.post(() -> refreshFragmentDataLater(this));
    }

    @Override
    public void setActivityResultListener(OnActivityResultListener actionActivityResultListener) {
        this.actionResultListener = actionActivityResultListener;
    }

    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        CategoryFavoriteFragment categoryFavoriteFragment = this.fileBrowserFragment;
        if (categoryFavoriteFragment != null) {
            categoryFavoriteFragment.onConfigChanged(configList);
        }
        // The fragment gets the full list first; the dialog height is then updated at most once,
        // as soon as any item is a ConfigItemSelected.
        Iterator<? extends ConfigItem> it = configList.iterator();
        while (it.hasNext()) {
            if (it.next() instanceof ConfigItemSelected) {
                getSelectPathController().updateDialogHeightIfNeed(getSupportFragmentManager());
                break;
            }
        }
    }

    @Override
    public void showResultMessage(int code, String path) {
        // The select-path controller's onDestroy runs before the result is handed to the fragment,
        // whether or not a fragment exists.
        getSelectPathController().onDestroy();
        CategoryFavoriteFragment categoryFavoriteFragment = this.fileBrowserFragment;
        if (categoryFavoriteFragment == null) {
            return;
        }
        categoryFavoriteFragment.performFileOperation(code, path);
    }

    @Override
    public void showToast(String info) {
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The message is shown as the select-path dialog's text rather than as a toast.
        selectPathController.updateDialogText(fragmentManager, info);
    }

    @Override
    public void setLoadingState(int code) {
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The code is handed to the select-path dialog, which is shown through the support
        // fragment manager.
        selectPathController.showSelectPathFragmentDialog(fragmentManager, code);
    }

    @Override
    public void scrollToTop() {
        // Besides the superclass behavior, the fragment's list is scrolled to the top when the
        // fragment and its list exist.
        super.scrollToTop();
        CategoryFavoriteFragment recyclerViewProvider = this.fileBrowserFragment;
        if (recyclerViewProvider != null) {
            FileManagerRecyclerView recyclerView = recyclerViewProvider.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToTop();
            }
        }
    }

    @Override
    public void refreshCurrentPage(String action, String data) {
        FileLogger.debugWithTag("FileBrowserActivity", "refreshCurrentPage  " + action + "-->" + data + " ;  " + this.currentDir);
        // Scanner-finished broadcasts never trigger a refresh.
        if ("android.intent.action.MEDIA_SCANNER_FINISHED".equals(action)) {
            return;
        }
        boolean pathEmpty = true;
        // Close the page when the storage holding the current directory goes away
        if (this.currentDir != null && !this.isInStorage && ("android.intent.action.MEDIA_BAD_REMOVAL".equals(action) || "android.intent.action.MEDIA_REMOVED".equals(action) || "android.intent.action.MEDIA_UNMOUNTED".equals(action) || "android.intent.action.MEDIA_EJECT".equals(action))) {
            String path = null;
            if (data != null) {
                try {
                    // Only the URI path is compared; a parse failure is logged and treated like a
                    // missing path.
                    path = Uri.parse(data).getPath();
                } catch (Exception e) {
                    FileLogger.warnWithTag("FileBrowserActivity", "refreshCurrentPage data err: " + e.getMessage());
                    path = null;
                }
            }
            if (path != null && path.length() != 0) {
                pathEmpty = false;
            }
            // Without a usable path the removed storage cannot be matched, so the page closes
            // anyway.
            if (pathEmpty) {
                finish();
                return;
            }
            boolean inRemovedStorage = false;
            String dir = this.currentDir;
            if (dir != null) {
                if (StringsKt.startsWith(dir, path, false)) {
                    inRemovedStorage = true;
                }
            }
            if (inRemovedStorage) {
                finish();
                return;
            }
        }
        // Reached for every other action, and for removals of storage that does not hold the
        // current directory.
        refreshFragmentData(this);
    }

    public final NavigationController getNavigationController() {
        return this.navigationControllerLazy.getValue();
    }

    @Override
    public void showNavigation() {
        getNavigationController().showNavigation(this);
    }

    public final SelectPathController getSelectPathController() {
        return this.selectPathControllerLazy.getValue();
    }

    @Override
    public void hideNavigation() {
        getNavigationController().hideNavigation(this);
    }

    @Override
    public void initObservers() {
    }

    @Override
    public void initData() {
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
