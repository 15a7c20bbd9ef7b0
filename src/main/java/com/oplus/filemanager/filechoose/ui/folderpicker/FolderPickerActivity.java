/*
 * Hosts the folder-picking screen used to choose a save location. initData reads the title, the
 * isFromSafe flag and a file name from the intent, then installs one FolderPickerFragment.
 * initViews obtains the ViewModelWithLoader whose loader controller the fragment observes.
 * Fragment and view model are treated as required: refresh, back and scroll throw if either is
 * still unset. Finishing always plays a push-down exit animation.
 */
package com.oplus.filemanager.filechoose.ui.folderpicker;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ItemCountProvider;
import app.ui.base.ReadyChecker;

import app.category3.CloudConfigManager;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.view.FileManagerRecyclerView;

import app.folderpicker.FolderPickerFragment;
import app.folderpicker.ViewModelWithLoader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.filepicker.AnimRes;
import res.LayoutRes;
import app.filepicker.StringResources;
import app.filepicker.ViewIds;

import app.util2.FileLogger;
import app.util2.IntentUtils;

import java.util.LinkedHashMap;

public final class FolderPickerActivity extends BaseVMActivity implements ItemCountProvider {
    static {
        new Companion(null);
    }

    /**
     * Set by showFolderFragment and read elsewhere without any null tolerance.
     */
    public FolderPickerFragment folderFragment;
    /**
     * Read from the isFromSafe extra, false when absent; here it is only stored and logged.
     */
    public boolean isFromSafe;
    /**
     * Must be set before showFolderFragment runs; initData ensures this by assigning it first.
     */
    public String actionBarTitle;
    public ViewModelWithLoader viewModel;
    /**
     * Only used to post the refresh once permission is granted.
     */
    public View coordinatorLayout;

    public FolderPickerActivity() {
        new LinkedHashMap();
    }

    /**
     * Posted from onPermissionGranted. Throws if initData has not created the fragment or initViews has
     * not set viewModel.
     */
    public static final void refreshFolderList(FolderPickerActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        FolderPickerFragment folderPickerFragment = activity.folderFragment;
        if (folderPickerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragment");
            folderPickerFragment = null;
        }
        ViewModelWithLoader viewModelWithLoader = activity.viewModel;
        if (viewModelWithLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
            viewModelWithLoader = null;
        }
        folderPickerFragment.initObservers(viewModelWithLoader.getLoaderController());
    }

    @Override
    public void refreshCurrentPage(String from, String to) {
        FolderPickerFragment folderPickerFragment = this.folderFragment;
        ViewModelWithLoader viewModelWithLoader = null;
        if (folderPickerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragment");
            folderPickerFragment = null;
        }
        ViewModelWithLoader viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
        } else {
            viewModelWithLoader = viewModel;
        }
        folderPickerFragment.initObservers(viewModelWithLoader.getLoaderController());
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.folder_picker_activity;
    }

    @Override
    public void initObservers() {
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // With no intent the activity closes at once and no fragment is installed, leaving
        // folderFragment null.
        if (intent == null) {
            FileLogger.verboseWithTag("FolderPickerActivity", "initView: intent null");
            finish();
            return;
        }
        // This default title is replaced below only by a non-empty action_title_text extra; an
        // empty or missing extra keeps the default.
        String defaultTitle = getString(StringResources.save_path_select);
        Intrinsics.checkNotNullExpressionValue(defaultTitle, "getString(R.string.save_path_select)");
        this.actionBarTitle = defaultTitle;
        String requestedTitle = IntentUtils.getString(intent, "action_title_text");
        FileLogger.debugWithTag("FolderPickerActivity", "initView: title = " + requestedTitle);
        if (!TextUtils.isEmpty(requestedTitle)) {
            Intrinsics.checkNotNull(requestedTitle);
            this.actionBarTitle = requestedTitle;
        }
        this.isFromSafe = IntentUtils.getBoolean(intent, "isFromSafe", false);
        FileLogger.debugWithTag("FolderPickerActivity", "initData: mIsFromSafe: " + this.isFromSafe);
        showFolderFragment();
    }

    public final void showFolderFragment() {
        FolderPickerFragment folderPickerFragment;
        // The same tag is used for lookup and replace, so a recreated activity reuses its
        // fragment. If the tag holds another type, the instanceof check falls back to a new
        // fragment.
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("FolderPickerActivity");
        if (existingFragment != null && (existingFragment instanceof FolderPickerFragment)) {
            folderPickerFragment = (FolderPickerFragment) existingFragment;
        } else {
            folderPickerFragment = new FolderPickerFragment();
        }
        // May be null when the caller sent no file_name; the null goes into the bundle unchanged.
        String stringExtra = getIntent().getStringExtra("file_name");
        Bundle bundle = new Bundle();
        bundle.putString("file_name", stringExtra);
        folderPickerFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        transaction.replace(ViewIds.main_frame, folderPickerFragment, "FolderPickerActivity");
        transaction.show(folderPickerFragment);
        transaction.commitAllowingStateLoss();
        String str = this.actionBarTitle;
        // The title is applied after the commit, directly on the fragment object.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mOriginalActionBarTitle");
            str = null;
        }
        folderPickerFragment.setTitleText(str);
        this.folderFragment = folderPickerFragment;
    }

    @Override
    public void finish() {
        // The incoming activity gets no animation (0) while this one slides out with the push-down
        // exit.
        super.finish();
        overridePendingTransition(0, AnimRes.coui_push_down_exit);
    }

    @Override
    public void initViews() {
        // Registers the receiver that onDestroy unregisters.
        registerVmChangedReceiver(null);
        this.viewModel = new ViewModelProvider(this).get(ViewModelWithLoader.class);
        this.coordinatorLayout = findViewById(ViewIds.coordinator_layout);
    }

    @Override
    public void onPermissionGranted() {
        // Cloud config is initialised before the base permission handling runs.
        CloudConfigManager.INSTANCE.initCloudConfig();
        super.onPermissionGranted();
        View view = this.coordinatorLayout;
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public final void run() {
                    FolderPickerActivity.refreshFolderList(FolderPickerActivity.this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered before super.onDestroy.
        unregisterVmChangedReceiver();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        ReadyChecker folderPickerFragment = this.folderFragment;
        if (folderPickerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragment");
            folderPickerFragment = null;
        }
        ReadyChecker readyChecker = folderPickerFragment instanceof ReadyChecker ? folderPickerFragment : null;
        if (readyChecker != null ? readyChecker.onCleared() : false) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean shouldHandleBack() {
        return false;
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        FolderPickerFragment folderPickerFragment = this.folderFragment;
        if (folderPickerFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mFragment");
            folderPickerFragment = null;
        }
        FileManagerRecyclerView recyclerView = folderPickerFragment.getRecyclerView();
        if (recyclerView != null) {
            recyclerView.scrollToTop();
        }
    }

    @Override
    public int getItemCount() {
        return ItemCountProvider.super.getItemCount();
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
