/*
 * Hosts a single-folder picker that adapts to the number of storage volumes. With one volume or
 * none it opens a PickerFragment at the internal storage path; otherwise it first shows a
 * MoreStorageFragment listing the volume paths, and navigateToPath swaps in the picker for a
 * chosen path. Both fragments stay in the content container and are hidden or shown, with
 * currentFragment tracking the visible one for back, menu and refresh. Back from the picker
 * returns to the storage list, and each time the picker is shown it is bound to the view model's
 * loader controller.
 */
package com.oplus.filemanager.filechoose.ui.singlepicker;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import app.ui.base.ItemCountProvider;
import app.ui.base.ReadyChecker;

import app.category3.CloudConfigManager;

import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.view.FileManagerRecyclerView;

import config.ConfigItem;

import app.selection2.BaseVMFragment;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import ui.loader.LoaderController;

import sellalor.MoreStorageFragment;

import app.picker.PickerFragment;
import app.folderpicker.ViewModelWithLoader;

import res.LayoutRes;
import app.filepicker.StringResources;
import app.filepicker.ViewIds;

import app.media2.VolumeEnvironment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;

public final class SinglePickerActivity extends BaseVMActivity implements ItemCountProvider {
    static {
        new Companion(null);
    }

    /**
     * Evaluated once, on the first getCurrentPath call, through CurrentPathSupplier.
     */
    public final Lazy<String> currentPathLazy;
    /**
     * Set only when more than one volume exists; kept so popStorageFragment can make it current
     * again.
     */
    public MoreStorageFragment moreStorageFragment;
    /**
     * Kept after being hidden, so later navigateToPath calls reuse the same picker.
     */
    public PickerFragment folderFragment;
    /**
     * Whichever fragment is visible; null until initData shows one.
     */
    public BaseVMFragment<?> currentFragment;
    /**
     * True when getVolumePaths returns at most one path. It decides both the first fragment and
     * whether back can return to the storage list.
     */
    public boolean isSingleStorage;
    /**
     * Given to the storage list as P_TITLE, and read in initViews.
     */
    public String activityMark;
    public ViewModelWithLoader viewModel;
    public View coordinatorLayout;

    public SinglePickerActivity() {
        new LinkedHashMap();
        this.currentPathLazy = LazyKt.lazy(CurrentPathSupplier.INSTANCE);
    }

    /**
     * Posted from onPermissionGranted. Unlike the other pickers this never throws: a null viewModel,
     * loader or currentFragment simply skips the rebinding.
     */
    public static final void refreshCurrentFragment(SinglePickerActivity activity) {
        LoaderController loaderController;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        CloudConfigManager.INSTANCE.initCloudConfig();
        ViewModelWithLoader pickerViewModel = activity.viewModel;
        if (pickerViewModel != null && (loaderController = pickerViewModel.getLoaderController()) != null) {
            BaseVMFragment<?> baseVMFragment = activity.currentFragment;
            if ((baseVMFragment != null ? baseVMFragment : null) != null) {
                baseVMFragment.initObservers(loaderController);
            }
        }
    }

    @Override
    public void refreshCurrentPage(String from, String to) {
        LoaderController loaderController;
        ViewModelWithLoader pickerViewModel = this.viewModel;
        if (pickerViewModel != null && (loaderController = pickerViewModel.getLoaderController()) != null) {
            BaseVMFragment<?> baseVMFragment = null;
            BaseVMFragment<?> currentFragment = this.currentFragment;
            if (currentFragment != null) {
                baseVMFragment = currentFragment;
            }
            if (baseVMFragment != null) {
                baseVMFragment.initObservers(loaderController);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutRes.file_browser_activity;
    }

    @Override
    public void initObservers() {
    }

    public final String getCurrentPath() {
        Object obj = this.currentPathLazy.getValue();
        // A null internal path would throw here rather than reach the picker.
        Intrinsics.checkNotNullExpressionValue(obj, "<get-mCurrentPath>(...)");
        return (String) obj;
    }

    /**
     * Used only in the single-storage case. It opens the picker at the internal path with a
     * replace, so anything else in the content container is removed.
     */
    public final void showFolderFragment() {
        PickerFragment pickerFragment;
        // The picker uses the tag FolderPickerActivity both here and in navigateToPath; a fragment
        // of another type under that tag is replaced by a new one.
        Fragment existingFragment = getSupportFragmentManager().findFragmentByTag("FolderPickerActivity");
        if (existingFragment != null && (existingFragment instanceof PickerFragment)) {
            pickerFragment = (PickerFragment) existingFragment;
        } else {
            pickerFragment = new PickerFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("CurrentDir", getCurrentPath());
        bundle.putBoolean("is single storage", this.isSingleStorage);
        pickerFragment.setArguments(bundle);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        transaction.replace(ViewIds.content, pickerFragment, "FolderPickerActivity");
        transaction.show(pickerFragment);
        transaction.commitAllowingStateLoss();
        this.folderFragment = pickerFragment;
        this.currentFragment = pickerFragment;
    }

    @Override
    public void initData() {
        showInitialFragment();
    }

    public final void showInitialFragment() {
        // Example: one path gives size 1, so the picker opens directly. Two paths give size 2, so
        // the storage list is shown with both paths. An empty list also counts as single storage.
        ArrayList<String> volumePaths = VolumeEnvironment.getVolumePaths(false);
        this.isSingleStorage = volumePaths.size() <= 1;
        if (!this.isSingleStorage) {
            MoreStorageFragment moreStorageFragment = new MoreStorageFragment();
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("P_PATH_LIST", volumePaths);
            bundle.putString("P_TITLE", this.activityMark);
            moreStorageFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
            // popStorageFragment later finds this fragment by the SellaLorFragment tag.
            transaction.replace(ViewIds.content, moreStorageFragment, "SellaLorFragment");
            transaction.show(moreStorageFragment);
            transaction.commitAllowingStateLoss();
            this.moreStorageFragment = moreStorageFragment;
            this.currentFragment = moreStorageFragment;
            return;
        }
        if (this.isSingleStorage) {
            showFolderFragment();
        }
    }

    @Override
    public void initViews() {
        registerVmChangedReceiver(null);
        this.viewModel = new ViewModelProvider(this).get(ViewModelWithLoader.class);
        this.coordinatorLayout = findViewById(ViewIds.coordinator_layout);
        this.activityMark = getString(StringResources.activity_mark);
    }

    @Override
    public void onPermissionGranted() {
        // Here cloud config is initialised inside the posted refresh, after the base handling.
        super.onPermissionGranted();
        View view = this.coordinatorLayout;
        if (view != null) {
            view.post(new Runnable() {
                @Override
                public final void run() {
                    SinglePickerActivity.refreshCurrentFragment(SinglePickerActivity.this);
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        unregisterVmChangedReceiver();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        BaseVMFragment<?> baseVMFragment = this.currentFragment;
        ReadyChecker readyChecker = baseVMFragment instanceof ReadyChecker ? (ReadyChecker) baseVMFragment : null;
        if (readyChecker != null ? readyChecker.onCleared() : false) {
            return;
        }
        if ((!this.isSingleStorage) && popStorageFragment()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean shouldHandleBack() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        BaseVMFragment<?> baseVMFragment = this.currentFragment;
        MoreStorageFragment moreStorageFragment = baseVMFragment instanceof MoreStorageFragment ? (MoreStorageFragment) baseVMFragment : null;
        if (moreStorageFragment != null && moreStorageFragment.handleHomeClick(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        Intrinsics.checkNotNullParameter(configList, "configList");
        super.onConfigChanged(configList);
        PickerFragment pickerFragment = this.folderFragment;
        if (pickerFragment != null) {
            pickerFragment.onConfigChanged(configList);
        }
    }

    /**
     * Returns false when the storage list is already current or was never created, as with single
     * storage. Otherwise it hides the current fragment, shows the list and makes it current again,
     * leaving the picker in place.
     */
    public final boolean popStorageFragment() {
        if (this.currentFragment instanceof MoreStorageFragment) {
            return false;
        }
        Fragment storageFragment = getSupportFragmentManager().findFragmentByTag("SellaLorFragment");
        if (storageFragment == null) {
            return false;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        BaseVMFragment<?> baseVMFragment = this.currentFragment;
        if (baseVMFragment != null) {
            transaction.hide(baseVMFragment);
        }
        transaction.show(storageFragment).commitAllowingStateLoss();
        this.currentFragment = this.moreStorageFragment;
        return true;
    }

    /**
     * Shows the picker at currentPath. On first use it creates and adds the picker, so the storage
     * list stays in the container beneath it.
     */
    public final void navigateToPath(String currentPath) {
        Intrinsics.checkNotNullParameter(currentPath, "currentPath");
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        Bundle bundle = new Bundle();
        // On first use the bundle also carries the single-storage flag and P_INIT_LOAD true, and
        // the loader controller is handed over before the fragment is added.
        if (this.folderFragment == null) {
            this.folderFragment = new PickerFragment();
            bundle.putBoolean("is single storage", this.isSingleStorage);
            bundle.putBoolean("P_INIT_LOAD", true);
            PickerFragment pickerFragment = this.folderFragment;
            Intrinsics.checkNotNull(pickerFragment);
            ViewModelWithLoader pickerViewModel = this.viewModel;
            pickerFragment.setLoaderController(pickerViewModel != null ? pickerViewModel.getLoaderController() : null);
            int contentId = ViewIds.content;
            PickerFragment folderFragment = this.folderFragment;
            Intrinsics.checkNotNull(folderFragment);
            transaction.add(contentId, folderFragment, "FolderPickerActivity");
        } else {
            // On reuse the fragment clears its current directory, and its arguments are replaced
            // by a bundle holding only CurrentDir.
            PickerFragment pickerFragment3 = this.folderFragment;
            Intrinsics.checkNotNull(pickerFragment3);
            pickerFragment3.clearCurrentDir();
        }
        bundle.putString("CurrentDir", currentPath);
        Fragment fragment = this.folderFragment;
        Intrinsics.checkNotNull(fragment);
        fragment.setArguments(bundle);
        PickerFragment pickerFragment4 = this.folderFragment;
        if (pickerFragment4 != null) {
            LoaderController loaderController = null;
            BaseVMFragment<?> baseVMFragment = this.currentFragment;
            if (baseVMFragment != null) {
                // The previous fragment, either the storage list or the picker itself, is hidden
                // rather than removed, which popStorageFragment relies on.
                Intrinsics.checkNotNull(baseVMFragment);
                transaction.hide(baseVMFragment);
            }
            transaction.show(pickerFragment4);
            transaction.commitAllowingStateLoss();
            // currentFragment is switched before rebinding, so observers attach to the picker just
            // shown.
            this.currentFragment = pickerFragment4;
            ViewModelWithLoader viewModel = this.viewModel;
            if (viewModel != null) {
                loaderController = viewModel.getLoaderController();
            }
            if (loaderController != null) {
                BaseVMFragment<?> currentFragment = this.currentFragment;
                if (currentFragment != null) {
                    currentFragment.initObservers(loaderController);
                }
            }
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // Targets the picker fragment whether or not it is the visible one; a null fragment or
        // recycler view skips the scroll.
        PickerFragment pickerFragment = this.folderFragment;
        FileManagerRecyclerView recyclerView = pickerFragment != null ? pickerFragment.getRecyclerView() : null;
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
