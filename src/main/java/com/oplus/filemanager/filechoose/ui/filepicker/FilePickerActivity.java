/*
 * Hosts the file-picking screen. initViews fetches the FilePresenter view model, reads the
 * requested category from the intent and installs one FilePickerFragment. Menu, toolbar,
 * navigation-bar, scroll and config events are then forwarded to that fragment. refreshCurrentPage
 * and the post from onPermissionGranted rebind the fragment's observers to the presenter's helper,
 * so viewModel must be set before a fragment exists or those paths throw. The bottom navigation
 * bar is driven through a NavigationController that is built lazily.
 */
package com.oplus.filemanager.filechoose.ui.filepicker;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.OnActivityResultListener;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.controller.navigation.NavigationType;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.oplus.encrypt.EncryptActivity;

import config.ConfigItem;

import filepicker2.FilePickerFragment;
import filepicker2.FilePresenter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import navigation.NavigationInterface;

import res.LayoutRes;
import app.filepicker.ViewIds;

import app.util2.FileLogger;
import app.util2.IntentUtils;

import java.util.Collection;
import java.util.LinkedHashMap;

public final class FilePickerActivity extends EncryptActivity implements NavigationInterface, COUINavigationView.OnNavigationItemSelectedListener {
    static {
        new Companion(null);
    }

    /**
     * Built on first use by showNavigation, hideNavigation or setNavigateItemEnable, bound to this
     * activity's lifecycle with the FILE_PICK type and the navigation_tool view id.
     */
    public final Lazy<NavigationController> navigationController;
    /**
     * Handed to the fragment as CATEGORY_TYPE. It stays -1 until initViews reads it, and -1 is
     * also what initViews stores when the intent lacks the extra.
     */
    public int categoryType;
    /**
     * Set only by showFileSelectFragment. A null value makes the forwarding methods skip their
     * work.
     */
    public FilePickerFragment fileSelectFragment;
    /**
     * Used only as a handler to post the refresh in onPermissionGranted; if it is null the refresh
     * is skipped.
     */
    public ViewGroup coordinatorLayout;
    public FilePresenter viewModel;

    public FilePickerActivity() {
        new LinkedHashMap();
        this.categoryType = -1;
        this.navigationController = LazyKt.lazy(new Function0<NavigationController>() {
            @Override
            public final NavigationController invoke() {
                Lifecycle lifecycle = FilePickerActivity.this.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                return new NavigationController(lifecycle, NavigationType.FILE_PICK, ViewIds.navigation_tool);
            }
        });
    }

    /**
     * Posted from onPermissionGranted. Rebinds the fragment's observers to the view model's loader. Does
     * nothing if no fragment is shown yet, and throws if a fragment exists but initViews has not
     * yet set viewModel.
     */
    public static final void refreshSelection(FilePickerActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FilePickerFragment filePickerFragment = activity.fileSelectFragment;
        if ((filePickerFragment != null ? filePickerFragment : null) != null) {
            FilePresenter filePresenter = activity.viewModel;
            if (filePresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFilePickerActivityViewModel");
                filePresenter = null;
            }
            filePickerFragment.initObservers(filePresenter.getHelper());
        }
    }

    @Override
    public void refreshCurrentPage(String from, String to) {
        FilePickerFragment filePickerFragment = this.fileSelectFragment;
        if ((filePickerFragment != null ? filePickerFragment : null) != null) {
            FilePresenter filePresenter = this.viewModel;
            if (filePresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mFilePickerActivityViewModel");
                filePresenter = null;
            }
            filePickerFragment.initObservers(filePresenter.getHelper());
        }
    }

    @Override
    public void showNavigation() {
        getNavigationController().showNavigation(this);
    }

    public final NavigationController getNavigationController() {
        return navigationController.getValue();
    }

    /**
     * A fragment already under file_select_tag, for example after the activity is recreated, is
     * reused instead of adding a second one. That tag must only ever hold a FilePickerFragment
     * because of the cast at the end.
     */
    public final void showFileSelectFragment() {
        Fragment filePickerFragment;
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("file_select_tag");
        if (existingFragment == null) {
            filePickerFragment = new FilePickerFragment();
        } else {
            filePickerFragment = existingFragment;
        }
        // Arguments are rebuilt on every call, so a reused fragment receives the current
        // categoryType: 3 if the intent carried 3, or -1 when none was given.
        Bundle bundle = new Bundle();
        bundle.putInt("CATEGORY_TYPE", this.categoryType);
        filePickerFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        transaction.replace(ViewIds.main_frame, filePickerFragment, "file_select_tag");
        transaction.show(filePickerFragment);
        // commitAllowingStateLoss lets the transaction run even after state was saved, at the cost
        // of the change being lost if the activity is restored from that state.
        transaction.commitAllowingStateLoss();
        this.fileSelectFragment = (FilePickerFragment) filePickerFragment;
    }

    @Override
    public void setNavigateItemEnable(boolean enable, boolean hasDrm) {
        getNavigationController().setNavigateItemEnable(enable, hasDrm);
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.file_selection_activity;
    }

    @Override
    public void initObservers() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
        // Order matters here: viewModel must be assigned before showFileSelectFragment installs
        // the fragment, because the refresh paths throw on a fragment without a view model.
        registerVmChangedReceiver(null);
        this.viewModel = new ViewModelProvider(this).get(FilePresenter.class);
        this.coordinatorLayout = (ViewGroup) findViewById(ViewIds.coordinator_layout);
        // A missing extra yields -1, the same value as the field default.
        int initData = IntentUtils.getInt(getIntent(), "selected_current_file_type", -1);
        this.categoryType = initData;
        FileLogger.debugWithTag("FileSelectionActivity", "initData: mCurrentFileType: " + initData);
        showFileSelectFragment();
    }

    @Override
    public void setActivityResultListener(OnActivityResultListener actionActivityResultListener) {
        Intrinsics.checkNotNullParameter(actionActivityResultListener, "actionActivityResultListener");
    }

    @Override
    public void hideNavigation() {
        getNavigationController().hideNavigation(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        FilePickerFragment filePickerFragment = this.fileSelectFragment;
        if (filePickerFragment != null) {
            MenuInflater menuInflater = getMenuInflater();
            Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
            filePickerFragment.onCreateOptionsMenu(menu, menuInflater);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterVmChangedReceiver();
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        FilePickerFragment filePickerFragment = this.fileSelectFragment;
        // The fragment may be missing or may not yet have a recycler view; either null stops the
        // scroll.
        FileManagerRecyclerView recyclerView = filePickerFragment != null ? filePickerFragment.getRecyclerView() : null;
        if (recyclerView != null) {
            recyclerView.scrollToTop();
        }
    }

    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        Intrinsics.checkNotNullParameter(configList, "configList");
        super.onConfigChanged(configList);
        FilePickerFragment filePickerFragment = this.fileSelectFragment;
        if (filePickerFragment != null) {
            filePickerFragment.onConfigChanged(configList);
        }
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup != null) {
            viewGroup.post(new Runnable() {
                @Override
                public final void run() {
                    FilePickerActivity.refreshSelection(FilePickerActivity.this);
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        Intrinsics.checkNotNullParameter(item, "item");
        FilePickerFragment filePickerFragment = this.fileSelectFragment;
        if (filePickerFragment != null) {
            Intrinsics.checkNotNull(filePickerFragment);
            handled = filePickerFragment.onToolbarItemSelected(item);
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        FilePickerFragment filePickerFragment = this.fileSelectFragment;
        // Without a fragment the selection is reported as not handled.
        return filePickerFragment != null ? filePickerFragment.onNavigationItemSelected(menuItem) : false;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
