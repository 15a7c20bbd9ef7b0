/*
 * Activity that hosts the album grid fragment and relays calls between it and the shared
 * controllers. initViews creates the MediaPresenter, reads the bucket path and title from the
 * launching intent, and calls showAlbumFragment, which adds or reuses the AlbumFragment under a
 * fixed tag and keeps a reference to it. Menus, navigation items, back presses, config changes,
 * scroll-to-top and file-operation results go to that fragment when it exists. Progress and result
 * dialogs go through a lazily built SelectPathController and the bottom bar through a lazily built
 * NavigationController, both tied to this activity's lifecycle. Permission grants and page
 * refreshes rebind the fragment's observers to the presenter's loader.
 */
package com.oplus.filemanager.category.album.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import app.album.LayoutIds;
import album.navigation.ViewIds;
import app.album.AlbumFragment;
import app.album.MediaPresenter;
import config.ConfigItem;
import navigation.NavigationInterface;
import app.selection2.RecyclerSelectionFragment;
import app.ui.base.ReadyChecker;
import app.ui.base.FileShareView;
import app.ui.base.OnActivityResultListener;
import app.util2.FileLogger;
import app.util2.IntentUtils;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.oplus.encrypt.EncryptActivity;
import com.oplus.selectdir.SelectPathController;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

import ui.loader.LoaderController;

import java.util.Collection;

/**
 * 图片界面（宫格形式）的承载 activity
 */
public final class AlbumActivity extends EncryptActivity implements NavigationInterface, COUINavigationView.OnNavigationItemSelectedListener, FileShareView {
    /**
     * Set in initViews; it stays null if the intent was missing, and then the refresh posted on
     * permission grant does not happen.
     */
    public ViewGroup coordinatorLayout;

    public AlbumFragment albumFragment;

    /**
     * Only the latest listener receives onActivityResult calls, because each set replaces the
     * previous one.
     */
    public OnActivityResultListener actionResultListener;

    /**
     * Null until initViews runs; getPresenter and both refresh paths check it first.
     */
    public MediaPresenter presenter;

    /**
     * Title and bucketPath start empty; initViews fills them from the TITLE and BUCKETDATA intent
     * extras.
     */
    public String title;
    public String bucketPath;

    /**
     * Each controller is built on first access and then reused for the activity's life.
     */
    public final Lazy navigationControllerLazy;
    public final Lazy selectPathControllerLazy;

    static {
        new Companion(null);
    }

    public AlbumActivity() {
        this.title = "";
        this.bucketPath = "";
        this.navigationControllerLazy = LazyKt.lazy(new NavigationControllerProvider());
        this.selectPathControllerLazy = LazyKt.lazy(new SelectPathControllerProvider());
    }

    /**
     * Rebinds the fragment's observers to the presenter's loader, and does nothing unless both
     * exist.
     */
    public static final void refreshFragment(AlbumActivity albumActivity) {
        MediaPresenter presenter = albumActivity.presenter;
        if (presenter != null) {
            AlbumFragment fragment = albumActivity.albumFragment;
            if (fragment != null) {
                fragment.initObservers(presenter.getHelper());
            }
        }
    }

    @Override
    public void showToast(String str) {
        // The text is shown through the select-path dialog rather than as a toast.
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        selectPathController.updateDialogText(supportFragmentManager, str);
    }

    @Override
    public void initViews() {
        // The receiver registered here is unregistered in onDestroy.
        registerVmChangedReceiver(null);
        // ViewModelProvider returns the same presenter when this activity is recreated after a
        // configuration change.
        this.presenter = new ViewModelProvider(this).get(MediaPresenter.class);
        Intent intent = getIntent();
        // Without an intent, the activity closes before any view or fragment is set up.
        if (intent == null) {
            FileLogger.verboseWithTag("AlbumActivity", "intent null");
            finish();
            return;
        }
        this.coordinatorLayout = (ViewGroup) findViewById(ViewIds.coordinator_layout);
        String string = IntentUtils.getString(intent, "BUCKETDATA");
        // A missing bucket path becomes empty, so the fragment always receives a non-null string.
        if (string == null) {
            string = "";
        }
        this.bucketPath = string;
        // Unlike bucketPath, the title gets no default: it is whatever IntentUtils returns.
        this.title = IntentUtils.getString(intent, "TITLE");
        showAlbumFragment();
    }

    @Override
    public void refreshCurrentPage(String oldPath, String newPath) {
        // Both paths are ignored; the page is reloaded by rebinding observers, the same way
        // refreshFragment does it.
        MediaPresenter presenter = this.presenter;
        if (presenter != null) {
            AlbumFragment fragment = this.albumFragment;
            if (fragment != null) {
                fragment.initObservers(presenter.getHelper());
            }
        }
    }

    @Override
    public void setActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.actionResultListener = onActivityResultListener;
    }

    @Override
    public void showNavigation() {
        getNavigationController().showNavigation(this);
    }

    public final NavigationController getNavigationController() {
        return (NavigationController) this.navigationControllerLazy.getValue();
    }

    @Override
    public void updateNavigation(boolean isShow, boolean isAnim) {
        // Only the visibility flag is passed on to the controller.
        getNavigationController().updateVisibility(this, isShow);
    }

    public final SelectPathController getSelectPathController() {
        return (SelectPathController) this.selectPathControllerLazy.getValue();
    }

    @Override
    public void setLoadingState(int i) {
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Opens or updates the select-path dialog for the given loading state.
        selectPathController.showSelectPathFragmentDialog(supportFragmentManager, i);
    }

    @Override
    public void showResultMessage(int action, String message) {
        // Tears down the select-path controller first, then lets the fragment handle the action
        // and message.
        getSelectPathController().onDestroy();
        AlbumFragment fragment = this.albumFragment;
        if (fragment != null) {
            fragment.operateFile(action, message);
        }
    }

    @Override
    public LoaderController getPresenter() {
        MediaPresenter presenter = this.presenter;
        // Null before initViews has created the presenter.
        return presenter == null ? null : presenter.getHelper();
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup != null) {
            // Posting puts the refresh on the main thread's queue, so it runs after the current
            // callback returns.
            viewGroup.post(() -> refreshFragment(this));
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.album_activity;
    }

    public void attachNavigation() {
        getNavigationController().findAndBindNavigationView(this);
    }

    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> collection) {
        super.onConfigChanged(collection);
        AlbumFragment fragment = this.albumFragment;
        if (fragment != null) {
            fragment.onConfigChanged(collection);
        }
        // After the change is forwarded, the open dialog's height is adjusted to the new
        // configuration if needed.
        getSelectPathController().updateDialogHeightIfNeed(getSupportFragmentManager());
    }

    @Override
    public void initData() {
    }

    @Override
    public void initObservers() {
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // The activity's own scroll runs first, then the fragment's list is scrolled if its view
        // exists.
        RecyclerSelectionFragment fragment = this.albumFragment;
        if (fragment != null) {
            FileManagerRecyclerView recyclerView = fragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToTop();
            }
        }
    }

    @Override // androidx.fragment.app.FragmentActivity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultListener onActivityResultListener = this.actionResultListener;
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        AlbumFragment fragment = this.albumFragment;
        ReadyChecker backPressHandler = fragment instanceof ReadyChecker ? (ReadyChecker) fragment : null;
        // The fragment gets the first chance: if it implements ReadyChecker and onCleared returns
        // true, the press is consumed; otherwise default back handling runs.
        if (backPressHandler != null && backPressHandler.onCleared()) {
            return;
        }
        super.onBackPressed();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerVmChangedReceiver in initViews.
        unregisterVmChangedReceiver();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        AlbumFragment fragment = this.albumFragment;
        if (fragment == null) {
            // With no fragment, the item is reported as not handled.
            return false;
        }
        return fragment.onNavigationItemSelected(menuItem);
    }

    @Override // android.app.Activity
    public boolean onCreateOptionsMenu(Menu menu) {
        AlbumFragment fragment = this.albumFragment;
        if (fragment != null) {
            MenuInflater menuInflater = getMenuInflater();
            fragment.onCreateOptionsMenu(menu, menuInflater);
        }
        // Returns true even without a fragment, so the options menu is still displayed with
        // nothing added.
        return true;
    }

    @Override // android.app.Activity
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        AlbumFragment fragment = this.albumFragment;
        return fragment != null ? fragment.onMenuItemClick(menuItem) : super.onOptionsItemSelected(menuItem);
    }

    /**
     * 展示专辑下图片列表的fragment
     */
    public final void showAlbumFragment() {
        // Reusing a fragment found under the tag avoids adding a second one after the activity is
        // recreated; anything under the tag that is not an AlbumFragment is replaced with a new
        // one.
        Fragment findFragmentByTag = getSupportFragmentManager().findFragmentByTag("category_images_tag");
        if (findFragmentByTag == null || !(findFragmentByTag instanceof AlbumFragment)) {
            findFragmentByTag = new AlbumFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("images_relative_path", this.bucketPath);
        AlbumFragment fragment = (AlbumFragment) findFragmentByTag;
        fragment.setArguments(bundle);
        FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever else is in main_frame, and commit is asynchronous, so the
        // fragment is attached later, after the field below is already set.
        beginTransaction.replace(ViewIds.main_frame, findFragmentByTag, "category_images_tag");
        beginTransaction.show(findFragmentByTag);
        beginTransaction.commit();
        // The title is set directly on the fragment rather than through its arguments.
        fragment.setTitle(this.title);
        this.albumFragment = fragment;
    }

    private final class NavigationControllerProvider extends Lambda<NavigationController> implements Function0<NavigationController> {
        @Override // kotlin.jvm.functions.Function0
        public final NavigationController invoke() {
            Lifecycle lifecycle = AlbumActivity.this.getLifecycle();
            int i = ViewIds.navigation_tool;
            // Bound to the navigation_tool view id and to this activity's lifecycle.
            return new NavigationController(lifecycle, null, i, 2, null);
        }

        public NavigationControllerProvider() {
            super(0);
        }
    }

    private final class SelectPathControllerProvider extends Lambda<SelectPathController> implements Function0<SelectPathController> {
        @Override // kotlin.jvm.functions.Function0
        public final SelectPathController invoke() {
            Lifecycle lifecycle = AlbumActivity.this.getLifecycle();
            return new SelectPathController(lifecycle);
        }

        public SelectPathControllerProvider() {
            super(0);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
