/*
 * Hosts the recycle bin screen as an activity that puts one root fragment in the main frame and
 * forwards back presses, menu creation, menu and bottom-navigation selections and scroll-to-top
 * requests to it. initViews reads the title from the intent, gets the view model, then shows the
 * fragment. onPermissionGranted later posts a sync that hands the view model's cache to the
 * fragment's observers. Two navigation controllers, one for normal mode and one for edit mode, are
 * built lazily from the activity lifecycle, and switchNavigation shows one while hiding the other.
 * The forwarding methods all reach the fragment through currentFragment via getRecycleBinFragment.
 */
package com.velvatra.recyclebin.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.controller.navigation.NavigationType;
import com.velvatra.common.view.FileManagerRecyclerView;

import app.ui.base.OnActivityResultListener;
import app.ui.base.ReadyChecker;
import annotation.ActivityMarker;
import app.resources.AppContext;
import navigation.NavigationInterface;
import app.recycle2.CachedResourceHolder;
import app.recycle2.RecycleBinNewFragment;
import res.Layouts;
import app.res2.ViewIds;
import app.util2.IntentUtils;
import app.log.Logger;
import app.util2.StatisticsUtils;

import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

@ActivityMarker
public final class RecycleBinActivity extends BaseVMActivity implements NavigationInterface, COUINavigationView.OnNavigationItemSelectedListener {
    static {
        // Builds the companion once at class load; the instance is not kept, and the companion has
        // no members besides its constructors.
        new Companion(null);
    }

    private static final String TAG = "RecycleBinActivity";
    /**
     * Set only by showRootFragment; until then it is null, so every call forwarded through
     * getRecycleBinFragment does nothing or falls back to the default.
     */
    public Fragment currentFragment;
    /**
     * Lazy holder; the controller is created on the first getValue call, not when the activity is
     * constructed.
     */
    public final Lazy editNavigationController;
    public final Lazy normalNavigationController;
    /**
     * Assigned in initViews; syncViewModelToFragment throws if it runs before that assignment.
     */
    public CachedResourceHolder viewModel;
    public ViewGroup rootLayout;
    public String title;

    public OnActivityResultListener actionResultListener;

    // Hands the view model's data to the recycle bin fragment once the content is ready.
    public static final void syncViewModelToFragment(RecycleBinActivity activity) {
        // Rejects a null activity with a null-parameter exception before anything else runs.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        RecycleBinNewFragment recycleBinFragment = activity.getRecycleBinFragment();
        if (recycleBinFragment != null) {
            CachedResourceHolder cachedResourceHolder = activity.viewModel;
            // throwUninitializedPropertyAccessException throws, so the null assigned after it
            // never reaches getCache.
            if (cachedResourceHolder == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mViewModel");
                cachedResourceHolder = null;
            }
            recycleBinFragment.initObservers(cachedResourceHolder.getCache());
        }
    }

    @Override
    public void refreshCurrentPage(String first, String second) {
       // Only logs; both arguments are ignored and no page is reloaded.
       Logger.debug(TAG, "refreshCurrentPage");

    }

    @Override
    public void setActivityResultListener(OnActivityResultListener actionActivityResultListener) {
        Intrinsics.checkNotNullParameter(actionActivityResultListener, "actionActivityResultListener");
        // Stores the listener, replacing any earlier one.
        actionResultListener = actionActivityResultListener;
    }

    public void unregisterNavigationListeners() {
        // Hides both controllers whichever one is showing, so no bottom navigation stays visible.
        getEditNavigationController().hideNavigation(this);
        getNormalNavigationController().hideNavigation(this);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public RecycleBinActivity() {
        final class EditNavigationInitializer extends Lambda<NavigationController> implements Function0<NavigationController> {
            public EditNavigationInitializer() {
                super(0);
            }

            @Override
            public final NavigationController invoke() {
                // The lifecycle is read only when the lazy value is first requested, binding the
                // edit controller to this activity's lifecycle and the navigation_tool view.
                Lifecycle lifecycle = RecycleBinActivity.this.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                return new NavigationController(lifecycle, NavigationType.RECYCLE_EDIT, ViewIds.navigation_tool);
            }
        }
        this.editNavigationController = LazyKt.lazy(new EditNavigationInitializer());
        final class NormalNavigationInitializer extends Lambda<NavigationController> implements Function0<NavigationController> {
            public NormalNavigationInitializer() {
                super(0);
            }

            @Override
            public final NavigationController invoke() {
                Lifecycle lifecycle = RecycleBinActivity.this.getLifecycle();
                Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
                // The normal-mode controller differs only in its type and in using the
                // navigation_def view.
                return new NavigationController(lifecycle, NavigationType.RECYCLE_NORMAL, ViewIds.navigation_def);
            }
        }
        this.normalNavigationController = LazyKt.lazy(new NormalNavigationInitializer());
    }

    /**
     * Returns null both before any fragment is shown and when the current fragment is of another
     * type.
     */
    public final RecycleBinNewFragment getRecycleBinFragment() {
        RecycleBinNewFragment recycleBinNewFragment;
        Fragment fragment = currentFragment;
        if (fragment instanceof RecycleBinNewFragment) {
            recycleBinNewFragment = (RecycleBinNewFragment) fragment;
        } else {
            recycleBinNewFragment = null;
        }
        return recycleBinNewFragment;
    }

    public final NavigationController getNormalNavigationController() {
        return (NavigationController) normalNavigationController.getValue();
    }

    public final NavigationController getEditNavigationController() {
        return (NavigationController) editNavigationController.getValue();
    }

    public final void handleIntentData() {
        String newTitle;
        Logger.debug(TAG, "handleIntentData from router");
        // A missing extra yields -1. Only positive ids are looked up, so -1 or 0 gives "" and
        // falls through to the TITLE string extra.
        int titleResId = IntentUtils.getInt(getIntent(), "TITLE_RES_ID", -1);
        String string = titleResId > 0 ? getString(titleResId) : "";
        title = string;
        // Fall back to the plain title extra when no title resource was given.
        if (string == null || string.length() == 0) {
            newTitle = IntentUtils.getString(getIntent(), "TITLE");
        } else {
            newTitle = title;
        }
        title = newTitle;
    }

    public final void showRootFragment() {
        String fragmentTitle;
        // Reuses a fragment already registered under TAG, such as one restored after recreation,
        // instead of creating a second one.
        Fragment rootFragment = getSupportFragmentManager().findFragmentByTag(TAG);
        if (rootFragment == null) {
            rootFragment = new RecycleBinNewFragment();
        }
        if (rootFragment instanceof RecycleBinNewFragment) {
            RecycleBinNewFragment recycleBinNewFragment = (RecycleBinNewFragment) rootFragment;
            String currentTitle = title;
            // A null title becomes an empty string before it is passed to setTitle.
            if (currentTitle == null) {
                fragmentTitle = "";
            } else {
                fragmentTitle = currentTitle;
            }
            recycleBinNewFragment.setTitle(fragmentTitle);
        }
        // Each call gives the fragment a fresh empty Bundle, dropping any earlier arguments.
        rootFragment.setArguments(new Bundle());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "supportFragmentManager.beginTransaction()");
        // replace removes whatever is in main_frame and registers the fragment under TAG so the
        // lookup above finds it next time.
        transaction.replace(ViewIds.main_frame, rootFragment, TAG);
        transaction.show(rootFragment);
        transaction.commit();
        // currentFragment is updated right away, although commit only schedules the transaction.
        currentFragment = rootFragment;
    }

    /**
     * uiMode 1 shows the normal bar with its items enabled and hasDrm false. Any other value, for
     * example 2 from showNavigation, shows the edit bar.
     */
    public final void switchNavigation(int uiMode) {
        if (uiMode == 1) {
            getEditNavigationController().hideNavigation(this);
            getNormalNavigationController().showNavigation(this);
            getNormalNavigationController().setNavigateItemEnable(true, false);
            return;
        }
        getNormalNavigationController().hideNavigation(this);
        getEditNavigationController().showNavigation(this);
    }

    @Override
    public void setNavigateItemEnable(boolean isEnable, boolean hasDrm) {
        // Forwards only to the edit controller; the normal controller's items are left unchanged.
        Logger.debug(TAG, "setNavigateItemEnable isEnable = " + isEnable + " mHasDrm = " + hasDrm);
        getEditNavigationController().setNavigateItemEnable(isEnable, hasDrm);
    }

    @Override
    public int getLayoutId() {
        return Layouts.activity_recycle_bin;
    }

    @Override
    public void initData() {
        // Records one statistics event on each initData call, using a fixed event name and code.
        StatisticsUtils.onEvent(AppContext.getAppContext(), "recycle_bin_oepn_times", "2001609");
    }

    @Override
    public void initObservers() {
    }

    @Override
    public void initViews() {
        // Registration here is paired with unregisterVmChangedReceiver in onDestroy.
        registerVmChangedReceiver(null);
        handleIntentData();
        // Created before the fragment is shown so that the posted sync in onPermissionGranted finds it
        // set.
        this.viewModel = new ViewModelProvider(this).get(CachedResourceHolder.class);
        // Kept so onPermissionGranted can post onto this view.
        rootLayout = (ViewGroup) findViewById(ViewIds.root_layout);
        showRootFragment();
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        ViewGroup viewGroup = rootLayout;
        if (viewGroup != null) {
            // Posting defers the sync to a later main-thread message, after onPermissionGranted
            // returns. If rootLayout is null, the fragment never receives the cache.
            viewGroup.post(new Runnable() {
                @Override
                public final void run() {
                    RecycleBinActivity.syncViewModelToFragment(RecycleBinActivity.this);
                }
            });
        }
    }

    @Override
    public void showNavigation() {
        Logger.warn(TAG, "showNavigation not impl, please use showNavigation(uiMode: Int)");
        switchNavigation(2);
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // The fragment may not have a recycler view yet, so each step is null-checked and the
        // scroll is skipped rather than failing.
        RecycleBinNewFragment recyclerViewOwner = getRecycleBinFragment();
        if (recyclerViewOwner != null) {
            FileManagerRecyclerView recyclerView = recyclerViewOwner.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToTop();
            }
        }
    }

    @Override
    public void onBackPressed() {
        ReadyChecker recycleBinFragment = getRecycleBinFragment();
        // A fragment that does not implement ReadyChecker is treated like no fragment, so the
        // default back handling runs.
        if (!(recycleBinFragment instanceof ReadyChecker)) {
            recycleBinFragment = null;
        }
        // The fragment consumes the back press when it handles it itself.
        if (recycleBinFragment != null && recycleBinFragment.onCleared()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        RecycleBinNewFragment fragment = getRecycleBinFragment();
        if (fragment != null) {
            MenuInflater menuInflater = getMenuInflater();
            Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
            fragment.onCreateOptionsMenu(menu, menuInflater);
        }
        // Returns true even without a fragment, which lets the menu show with whatever the
        // fragment added, possibly nothing.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy");
        unregisterVmChangedReceiver();
    }

    @Override // com.coui.appcompat.bottomnavigation.COUINavigationView.OnNavigationItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        boolean onNavigationItemSelected;
        Intrinsics.checkNotNullParameter(menuItem, "menuItem");
        RecycleBinNewFragment recycleBinNewFragment = getRecycleBinFragment();
        // Without a fragment, the selection is reported as not handled.
        if (recycleBinNewFragment == null) {
            onNavigationItemSelected = false;
        } else {
            onNavigationItemSelected = recycleBinNewFragment.onNavigationItemSelected(menuItem);
        }
        return onNavigationItemSelected;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        Boolean onMenuItemSelected;
        Intrinsics.checkNotNullParameter(item, "item");
        RecycleBinNewFragment fragment = getRecycleBinFragment();
        if (fragment == null) {
            onMenuItemSelected = null;
        } else {
            // The fragment returns a nullable Boolean; only a null result, or having no fragment
            // at all, falls back to the superclass.
            onMenuItemSelected = fragment.onMenuItemSelected(item);
        }
        if (onMenuItemSelected == null) {
            handled = super.onOptionsItemSelected(item);
        } else {
            handled = onMenuItemSelected.booleanValue();
        }
        return handled;
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "savedInstanceState");
        super.onSaveInstanceState(bundle);
        // Every saved state is marked with need_reload set to true, after the superclass has
        // written its own state.
        bundle.putBoolean("need_reload", true);
    }
}
