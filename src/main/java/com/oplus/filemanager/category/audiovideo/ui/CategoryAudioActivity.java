/*
 * Reads a media URI, SQL selection, category type and title from the launching intent and hosts
 * one tagged CategoryAudioFragment built from them. It forwards menu, navigation, configuration,
 * activity-result, back-press and permission callbacks to that fragment. The navigation bar and
 * select-path dialog controllers are created lazily, each bound to the activity lifecycle. A
 * CategoryHost view model supplies the loader that the fragment observes, and it is only assigned
 * in initViews. getPresenter, refreshCurrentPage and the posted refresh therefore throw if they
 * run before initViews has set it.
 */
package com.oplus.filemanager.category.audiovideo.ui;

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

import app.ui.base.FileShareView;
import app.ui.base.OnActivityResultListener;
import app.ui.base.ReadyChecker;

import ads.AdManager;
import ads.AdRequestLogger;

import app.category.CategoryAudioFragment;
import app.category.CategoryHost;

import audioresource.LayoutIds;
import app.resource.ViewIds;

import app.resources.AppContext;

import config.ConfigItem;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.oplus.encrypt.EncryptActivity;
import com.oplus.selectdir.SelectPathController;

import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.loader.LoaderController;

import app.file.util.UriHelper;

import navigation.NavigationInterface;

import app.util2.FileLogger;
import app.util2.IntentUtils;

public final class CategoryAudioActivity extends EncryptActivity implements NavigationInterface,
        FileShareView, COUINavigationView.OnNavigationItemSelectedListener {
    private static final String TAG = "CategoryAudioActivity";
    /**
     * Resolved in initViews from the intent data, the EXTERNALURI extra or the category type, then
     * passed to the fragment as its URI argument.
     */
    public Uri uri;
    public String externalUri;
    public String sql;
    public String title = "";
    /**
     * False only when the URI came from the EXTERNALURI extra; it is passed to the fragment as
     * IS_NEED_FILTER.
     */
    public boolean isNeedFilter;
    public int categoryType;
    /**
     * Stays -1 in the code here and is passed unchanged as TEMP_SORT_TYPE.
     */
    public int tempSortType = -1;
    /**
     * Assigned in initViews; a null value makes onPermissionGranted skip its refresh and makes
     * onExit finish instead of running the default back handling.
     */
    public ViewGroup rootView;
    public CategoryAudioFragment categoryFragment;
    public CategoryHost viewModel;
    public AdRequestLogger adRequestLogger;
    /**
     * Set through setActivityResultListener; while it is null, results reach only the superclass.
     */
    public OnActivityResultListener activityResultListener;

    /**
     * Built on the first getNavigationController call, tied to this lifecycle and the
     * navigation_tool view.
     */
    public final Lazy<NavigationController> navigationControllerLazy = LazyKt.lazy(() -> {
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        return new NavigationController(lifecycle, null, ViewIds.navigation_tool, 2, null);
    });

    /**
     * Built on the first getSelectPathController call, so dialogs are only set up when a path
     * operation needs them.
     */
    public final Lazy<SelectPathController> selectPathControllerLazy = LazyKt.lazy(() -> {
        Lifecycle lifecycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
        return new SelectPathController(lifecycle);
    });

    /**
     * Shows the select-path dialog for the given state rather than changing any loading view of
     * this activity.
     */
    @Override
    public void setLoadingState(int state) {
        SelectPathController controller = this.getSelectPathController();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        controller.showSelectPathFragmentDialog(fragmentManager, state);
    }

    /**
     * Writes the text into the select-path dialog instead of showing a toast.
     */
    @Override
    public void showToast(String toastText) {
        SelectPathController controller = this.getSelectPathController();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        controller.updateDialogText(fragmentManager, toastText);
    }

    @Override
    public void showNavigation() {
        this.getNavigationController().showNavigation(this);
    }

    /**
     * The fragment, when present, receives the config list after the superclass, and the dialog
     * height is then adjusted for the new configuration.
     */
    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        Intrinsics.checkNotNullParameter(configList, "configList");
        super.onConfigChanged(configList);
        CategoryAudioFragment fragment = this.categoryFragment;
        if (fragment != null) {
            fragment.onConfigChanged(configList);
        }

        this.getSelectPathController().updateDialogHeightIfNeed(this.getSupportFragmentManager());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The superclass runs first, and the registered listener then gets the same request code,
        // result code and data.
        super.onActivityResult(requestCode, resultCode, data);
        OnActivityResultListener listener = this.activityResultListener;
        if (listener != null) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.category_audio_activity;
    }

    /**
     * Tears down the select-path controller before handing the state and message to the fragment's
     * permission handler.
     */
    @Override
    public void showResultMessage(int state, String msg) {
        this.getSelectPathController().onDestroy();
        CategoryAudioFragment fragment = this.categoryFragment;
        if (fragment != null) {
            fragment.onPermissionResult(state, msg);
        }

    }

    @Override
    public LoaderController getPresenter() {
        CategoryHost host = this.viewModel;
        if (host != null) {
            return host.getLoader();
        } else {
            // The Kotlin intrinsic always throws, so the following null return is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("mCategoryAudioActivityViewModel");
            return null;
        }
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so the two calls stay paired.
        this.registerVmChangedReceiver(null);
        Intent intent = this.getIntent();
        if (intent == null) {
            FileLogger.verboseWithTag(TAG, "intent null");
            this.finish();
        } else {
            this.uri = intent.getData();
            this.externalUri = IntentUtils.getString(intent, "EXTERNALURI");
            // The intent data takes priority. For example, with no data and an EXTERNALURI extra,
            // that string is parsed and filtering is turned off. With neither, filtering stays on
            // and the URI is taken from the category type further down.
            if (this.uri == null && this.externalUri != null) {
                this.isNeedFilter = false;
                this.uri = Uri.parse(this.externalUri);
            } else {
                this.isNeedFilter = true;
            }

            this.sql = IntentUtils.getString(intent, "SQL");
            this.categoryType = IntentUtils.getInt(intent, "CATEGORY_TYPE", -1);
            int titleResId = IntentUtils.getInt(intent, "TITLE_RES_ID", -1);
            // Only a positive resource id is resolved. An id of -1, or a resource resolving to
            // empty text, falls back to the TITLE extra.
            if (titleResId > 0) {
                this.title = this.getString(titleResId);
            } else {
                this.title = "";
            }

            if (TextUtils.isEmpty(this.title)) {
                this.title = IntentUtils.getString(intent, "TITLE");
            }

            if (this.uri == null) {
                this.uri = UriHelper.getMediaUri(this.categoryType);
            }

            // ViewModelProvider returns the same CategoryHost instance for this activity across
            // configuration changes, so its loader survives recreation.
            this.viewModel = new ViewModelProvider(this).get(CategoryHost.class);
            this.rootView = (ViewGroup) this.findViewById(ViewIds.coordinator_layout);
            // Runs last because the fragment arguments read the uri, sql, category type and filter
            // flag set above.
            this.showCategoryFragment();
        }
    }

    @Override
    public void initData() {
        // A logger is created only when ads are enabled and native ads are not hidden; otherwise
        // it stays null.
        if (AdManager.Defaults.isAdEnabled() && !AdRequestLogger.Defaults.shouldHideNative(AppContext.getContext())) {
            Lifecycle lifecycle = this.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "this@CategoryAudioActivity.lifecycle");
            this.adRequestLogger = new AdRequestLogger(lifecycle);
        }

    }

    /**
     * Returns the ad request logger, which is null whenever initData skipped creating it.
     */
    public final AdRequestLogger getPlaybackManager() {
        return this.adRequestLogger;
    }

    @Override
    public void hideNavigation() {
        this.getNavigationController().hideNavigation(this);
    }

    @Override
    public void setActivityResultListener(OnActivityResultListener actionActivityResultListener) {
        Intrinsics.checkNotNullParameter(actionActivityResultListener, "actionActivityResultListener");
        this.activityResultListener = actionActivityResultListener;
    }

    public final NavigationController getNavigationController() {
        return this.navigationControllerLazy.getValue();
    }

    public final SelectPathController getSelectPathController() {
        return this.selectPathControllerLazy.getValue();
    }

    @Override
    public void updateNavigation(boolean isShow, boolean isAnim) {
        // Only isShow is handed to the navigation controller.
        this.getNavigationController().updateVisibility(this, isShow);
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        ViewGroup group = this.rootView;
        if (group != null) {
            CategoryAudioActivity activity = this;
            // Posting to the root view defers re-binding the fragment observers until the view's
            // message queue runs, after the permission callback returns.
            group.post(() -> refreshCategoryFragment(activity));
        }

    }

    public final void showCategoryFragment() {
        // A fragment already registered under the tag is reused, and only its arguments are
        // replaced; otherwise a new one is created.
        Fragment fragment = this.getSupportFragmentManager().findFragmentByTag("category_audio_tag");
        if (fragment == null) {
            fragment = new CategoryAudioFragment();
        }

        Bundle args = new Bundle();
        // String.valueOf turns a null uri into the text "null".
        args.putString("URI", String.valueOf(this.uri));
        args.putString("SQL", this.sql);
        args.putInt("CATEGORY_TYPE", this.categoryType);
        args.putBoolean("IS_NEED_FILTER", this.isNeedFilter);
        args.putInt("TEMP_SORT_TYPE", this.tempSortType);
        fragment.setArguments(args);
        FragmentTransaction ft = this.getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(ft, "supportFragmentManager.beginTransaction()");
        // Replace uses the same tag that the lookup above searches for, so later calls find this
        // fragment again.
        ft.replace(ViewIds.main_frame, fragment, "category_audio_tag");
        ft.show(fragment);
        ft.commit();
        // The cast relies on the tagged fragment always being a CategoryAudioFragment, which holds
        // because only this method adds it.
        CategoryAudioFragment audioFragment = (CategoryAudioFragment) fragment;
        audioFragment.setTitle(this.title);
        this.categoryFragment = audioFragment;
    }

    /**
     * Re-binds the fragment's observers to the host loader, the same way the posted permission
     * refresh does.
     */
    @Override
    public void refreshCurrentPage(String filePath, String displayName) {
        CategoryAudioFragment fragment = this.categoryFragment;
        if (fragment != null) {
            CategoryHost host = this.viewModel;
            if (host != null) {
                fragment.initObservers(host.getLoader());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCategoryAudioActivityViewModel");
            }
        }

    }

    /**
     * Static target for the runnable posted in onPermissionGranted; it throws if the view model
     * has not been assigned yet.
     */
    public static final void refreshCategoryFragment(CategoryAudioActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CategoryAudioFragment fragment = activity.categoryFragment;
        if (fragment != null) {
            CategoryHost host = activity.viewModel;
            if (host != null) {
                fragment.initObservers(host.getLoader());
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mCategoryAudioActivityViewModel");
            }
        }

    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        CategoryAudioFragment fragment = this.categoryFragment;
        if (fragment != null) {
            FileManagerRecyclerView recyclerView = fragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToTop();
            }
        }

    }

    /**
     * Reports the item as unhandled when no fragment exists.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        CategoryAudioFragment fragment = this.categoryFragment;
        return fragment != null ? fragment.onNavigationItemSelected(menuItem) : false;
    }

    /**
     * Returning true keeps the options menu shown even when no fragment has added items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        CategoryAudioFragment fragment = this.categoryFragment;
        if (fragment != null) {
            MenuInflater menuInflater = this.getMenuInflater();
            Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
            fragment.onCreateOptionsMenu(menu, menuInflater);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.unregisterVmChangedReceiver();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        CategoryAudioFragment fragment = this.categoryFragment;
        // The superclass handles items only when no fragment exists; otherwise the fragment's
        // result is returned as is.
        return fragment != null ? fragment.onMenuItemClick(item) : super.onOptionsItemSelected(item);
    }

    public void onExit() {
        // Finishes directly when initViews never set the root view, for example after a null
        // intent.
        if (this.rootView != null) {
            super.onBackPressed();
        } else {
            this.finish();
        }

    }

    @Override
    public void onBackPressed() {
        CategoryAudioFragment fragment = this.categoryFragment;
        ReadyChecker checker = fragment instanceof ReadyChecker ? (ReadyChecker) fragment : null;
        // A fragment that is a ReadyChecker can consume the press by returning true from
        // onCleared; otherwise default back handling runs.
        if (!(checker != null ? checker.onCleared() : false)) {
            super.onBackPressed();
        }

    }

    @Override
    public void initObservers() {
    }

    static {
        new Companion(null);
    }

    /**
     * Has no members; the static block above only constructs one instance and discards it.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
