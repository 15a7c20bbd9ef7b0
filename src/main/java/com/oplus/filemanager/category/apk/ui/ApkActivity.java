/*
 * Shows APK files in a view pager with one or two list pages, each an ApkFragment built from the
 * intent's URI, SQL and filter flag. initViews reads the intent and finishes the activity when no
 * URI can be found. initData creates both fragments, fills the fragments list according to the
 * installed-apps permission, wires the adapter and tab mediator, and observes the scan mode. The
 * fragments list is the adapter's backing list, so every rebuild clears and refills it and then
 * notifies the adapter. Menu, back and navigation events go to the fragment at selectedTabIndex,
 * and path-selection results pass through a lazily created SelectPathController.
 */
package com.oplus.filemanager.category.apk.ui;

import ads.AdManager;
import ads.AdRequestLogger;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.AppContext;

import app.selection2.RecyclerFragmentAdapter;
import app.selection2.RecyclerSelectionFragment;

import app.ui.base.FileShareView;
import app.ui.base.ItemCountProvider;
import app.ui.base.OnActivityResultListener;
import app.ui.base.ReadyChecker;
import app.ui.base.ScanModeView;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.tablayout.COUITabLayout;
import com.coui.appcompat.tablayout.TabLayoutMediator;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.velvatra.common.view.ViewPagerWrapperForPC;
import com.google.android.material.appbar.COUIDividerAppBarLayout;
import com.oplus.encrypt.EncryptActivity;
import com.oplus.selectdir.SelectPathController;

import config.ConfigItem;
import config.ConfigItemSelected;
import config.ListConfigItem;

import app.media2.DisplayUtil;

import app.file.util.FileUtils;

import app.flags.FeatureFlags;

import java.util.ArrayList;
import java.util.Collection;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.loader.LoaderController;

import mediafile.MediaFileWrapper;

import navigation.NavigationInterface;

import app.category3.OapsBridge;

import app.resources6.DrawableIds;
import res.LayoutIds;
import app.resources6.MenuResIds;
import app.resources6.StringIds;
import app.resources6.StringResIds;
import app.resources6.ViewIds;

import panel.StatusBarHelper;

import app.util2.AnimationHelper;
import app.util2.FileLogger;
import app.util2.IntentUtils;
import app.util2.PermissionUtils;
import app.util2.PreferencesUtils;

import apk.viewmodel.ApkScanViewModel;

public final class ApkActivity extends EncryptActivity implements NavigationInterface, COUINavigationView.OnNavigationItemSelectedListener, COUITabLayout.OnTabSelectedListener, FileShareView, ScanModeView<MediaFileWrapper>, ItemCountProvider {
    /**
     * Stays null unless, when initData runs, ads are enabled and native ads are not hidden.
     */
    public AdRequestLogger dataCollector;
    /**
     * Read once in the constructor; together with the overseas region flag it decides whether
     * initHeaderView adds the header.
     */
    public final boolean exportAdEnabled;
    /**
     * Holds two titles, and their order fixes which page is position 0 and which is position 1;
     * configureTab indexes it by pager position.
     */
    public String[] tabTitles;
    public String title;
    /**
     * Receives every onActivityResult call after the base handling; only the most recently set
     * listener is kept.
     */
    public OnActivityResultListener activityResultListener;
    public ApkScanViewModel viewModel;
    public COUIToolbar toolbar;
    public COUIDividerAppBarLayout appBarLayout;
    public COUITabLayout tabLayout;
    public ViewPager2 viewPager;
    public ViewPagerWrapperForPC viewPagerWrapper;
    public ViewGroup coordinatorLayout;
    public Uri uri;
    public String sql;
    /**
     * Index into fragments of the page that menu, back, scroll and navigation events go to; it is
     * reset to 0 whenever only one page is left.
     */
    public int selectedTabIndex;
    /**
     * Passed to each new fragment as IS_NEED_FILTER; false only when the URI came from the
     * EXTERNALURI extra.
     */
    public boolean needFilter;
    /**
     * Shared by reference with PagerAdapter, so clearing and refilling it changes the pages the
     * pager shows once the adapter is notified.
     */
    public ArrayList<ApkFragment> fragments = new ArrayList<>();
    /**
     * Set by createFragment for any position other than 0; it is added to the list only when the
     * installed-apps permission is granted.
     */
    public ApkFragment hasInstallFragment;
    /**
     * Set by createFragment for position 0; it is always the first entry whenever the list is
     * filled.
     */
    public ApkFragment noInstallFragment;
    /**
     * Null unless initHeaderView inflated the header; getHeaderHeight and showApkCount both handle
     * the null case.
     */
    public View headerView;
    public TextView headerCountText;
    /**
     * Both controllers are created on first access through the factory lambdas at the end of the
     * class.
     */
    public final Lazy navigationControllerLazy;
    public final Lazy selectPathControllerLazy;
    /**
     * Null until setupTabLayout first runs with both views present; its non-null value keeps later
     * calls from attaching a second mediator.
     */
    private TabLayoutMediator tabLayoutMediator;

    static {
        new Companion(null);
    }

    public static final class ApkPagerAdapter {
        private ApkPagerAdapter() {
        }
    }

    /**
     * Pager adapter over the activity's fragments list; it keeps the list reference rather than a
     * copy, so counts and pages follow later edits once notified.
     */
    public final class PagerAdapter extends RecyclerFragmentAdapter {
        public final ArrayList<ApkFragment> mFragments;

        public PagerAdapter(FragmentActivity fragmentActivity, ArrayList<ApkFragment> fragments) {
            super(fragmentActivity);
            Intrinsics.checkNotNullParameter(fragmentActivity, "fragmentActivity");
            Intrinsics.checkNotNullParameter(fragments, "fragments");
            this.mFragments = fragments;
        }

        @Override
        public int getItemCount() {
            return this.mFragments.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the instance kept in the list rather than creating one, so the activity's
            // references to each page stay the ones the pager shows.
            ApkFragment fragment = this.mFragments.get(position);
            Intrinsics.checkNotNullExpressionValue(fragment, "mFragments[position]");
            return fragment;
        }
    }

    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        Intrinsics.checkNotNullParameter(configList, "configList");
        super.onConfigChanged(configList);
        for (ApkFragment apkFragment : this.fragments) {
            if (apkFragment.isAdded()) {
                apkFragment.onConfigChanged(configList);
            }
        }
        getSelectPathController().updateDialogHeightIfNeed(getSupportFragmentManager());
        for (ConfigItem configItem : configList) {
            if (!(configItem instanceof ConfigItemSelected) && !(configItem instanceof ListConfigItem)) {
                continue;
            }
            ViewPager2 pager = this.viewPager;
            RecyclerView.Adapter adapter = null;
            if (pager != null) {
                adapter = pager.getAdapter();
            }
            // The adapter may be absent or of another type, in which case no scroll happens.
            RecyclerFragmentAdapter recyclerFragmentAdapter = adapter instanceof RecyclerFragmentAdapter ? (RecyclerFragmentAdapter) adapter : null;
            if (recyclerFragmentAdapter != null) {
                recyclerFragmentAdapter.scrollToItem(this.selectedTabIndex);
            }
            break;
        }
    }

    public static final void onFindMoreClick(ApkActivity apkActivity, View view) {
        Intrinsics.checkNotNullParameter(apkActivity, "this$0");
        // The flag is true only when the pager exists and currently shows position 0, the first
        // page.
        OapsBridge.INSTANCE.openAppStoreDetail(apkActivity, apkActivity.viewPager != null && apkActivity.viewPager.getCurrentItem() == 0);
    }

    public static final void configureTab(ApkActivity apkActivity, COUITabLayout.Tab tab, int position) {
        Intrinsics.checkNotNullParameter(apkActivity, "this$0");
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Position indexes tabTitles directly, so the mediator must never report more pages than
        // there are titles.
        tab.setText(apkActivity.tabTitles[position]);
    }

    /**
     * Reapplies the page set for the given permission, refreshes the current page's observers
     * after a delay, and makes sure the tab mediator exists.
     */
    public final void refreshTabs(boolean hasPermission) {
        updateTabVisibility(hasPermission);
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup != null) {
            // The refresh runs 100 ms later rather than inline; without the coordinator layout it
            // is skipped entirely.
            viewGroup.postDelayed(() -> refreshCurrentFragment(this), 100L);
        }
        setupTabLayout();
    }

    /**
     * Installs the adapter on the first call and afterwards only notifies it, since the adapter
     * already reads the shared fragments list.
     */
    public final void updateAdapter() {
        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            if (pager.getAdapter() == null) {
                pager.setAdapter(new PagerAdapter(this, this.fragments));
            } else {
                RecyclerView.Adapter adapter = pager.getAdapter();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Rebuilds the fragments list for the permission state: with it, position 0 then position 1;
     * without it, position 0 alone, with the tabs hidden and both the pager and selectedTabIndex
     * forced back to 0 so getCurrentFragment still finds a page.
     */
    public final void updateTabVisibility(boolean hasPermission) {
        // With fewer than two entries the second reference may not be set yet, so both fragments
        // are looked up or created again; the branches below dereference noInstallFragment and
        // hasInstallFragment with null checks that would throw otherwise.
        if (this.fragments.size() < 2) {
            for (int i = 0; i < this.tabTitles.length; i++) {
                createFragment(i);
            }
        }
        // Cleared before refilling so the list never holds a page twice.
        this.fragments.clear();
        if (hasPermission) {
            ApkFragment noInstall = this.noInstallFragment;
            Intrinsics.checkNotNull(noInstall);
            this.fragments.add(noInstall);
            ApkFragment hasInstall = this.hasInstallFragment;
            Intrinsics.checkNotNull(hasInstall);
            this.fragments.add(hasInstall);
            COUITabLayout tabs = this.tabLayout;
            if (tabs != null) {
                // Both tabs are reachable.
                tabs.setVisibility(View.VISIBLE);
            }
        } else {
            ApkFragment noInstall = this.noInstallFragment;
            Intrinsics.checkNotNull(noInstall);
            this.fragments.add(noInstall);
            COUITabLayout tabs = this.tabLayout;
            if (tabs != null) {
                // Only the not-installed page remains.
                tabs.setVisibility(View.GONE);
            }
            ViewPager2 pager = this.viewPager;
            if (pager != null) {
                pager.setCurrentItem(0);
            }
            this.selectedTabIndex = 0;
        }
        updateAdapter();
    }

    /**
     * Called for each scan-mode change; the value itself is ignored and the icon is re-read from
     * the view model with animation.
     */
    public static final void onScanModeChanged(ApkActivity apkActivity, Integer value) {
        Intrinsics.checkNotNullParameter(apkActivity, "this$0");
        apkActivity.refreshScanModeItemIcon(true);
    }

    // Rebuilds the tabs and stores the new state when the installed-apps permission changed since the last check.
    public static final void refreshTabsForPermission(ApkActivity apkActivity) {
        Intrinsics.checkNotNullParameter(apkActivity, "this$0");
        boolean hasInstalledAppsPermission = PermissionUtils.INSTANCE.hasInstalledAppsPermission();
        // Compares with the value stored under last_installed_apps_PERMISSION, which defaults to
        // false, so the first check with permission granted counts as a change.
        if (hasInstalledAppsPermission != PreferencesUtils.getBoolean("filemanager_preferences", "last_installed_apps_PERMISSION", false)) {
            PreferencesUtils.putValue("filemanager_preferences", "last_installed_apps_PERMISSION", hasInstalledAppsPermission);
        } else {
            // An unchanged state only needs the tab visibility reapplied; refreshTabs below runs
            // in both branches.
            COUITabLayout tabs = apkActivity.tabLayout;
            if (tabs != null) {
                tabs.setVisibility(hasInstalledAppsPermission ? View.VISIBLE : View.GONE);
            }
        }
        apkActivity.refreshTabs(hasInstalledAppsPermission);
    }

    public static final void refreshCurrentFragment(ApkActivity apkActivity) {
        Intrinsics.checkNotNullParameter(apkActivity, "this$0");
        apkActivity.updateCurrentFragment();
    }

    /**
     * Wraps the select-all callback for the checkbox click; the clicked view is not used.
     */
    public static final void onSelectAllClick(Function0 clickSelectAll, View view) {
        Intrinsics.checkNotNullParameter(clickSelectAll, "$clickSelectAll");
        clickSelectAll.invoke();
    }

    @Override
    public LoaderController getPresenter() {
        ApkScanViewModel apkScanViewModel = this.viewModel;
        if (apkScanViewModel == null) {
            return null;
        }
        return apkScanViewModel.getScanner();
    }

    public final NavigationController getNavigationController() {
        return (NavigationController) this.navigationControllerLazy.getValue();
    }

    public final SelectPathController getSelectPathController() {
        return (SelectPathController) this.selectPathControllerLazy.getValue();
    }

    public final AdRequestLogger getDataCollector() {
        return this.dataCollector;
    }

    /**
     * Creates or reattaches both fragments before populateFragments, which dereferences both page
     * references; the ad logger, when created, is bound to the activity lifecycle.
     */
    @Override
    public void initData() {
        for (int i = 0; i < this.tabTitles.length; i++) {
            createFragment(i);
        }
        populateFragments();
        setupToolbar();
        observeData();
        if (AdManager.Defaults.isAdEnabled() && !AdRequestLogger.Defaults.shouldHideNative(AppContext.Companion.getSAppContext())) {
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "this@ApkActivity.lifecycle");
            this.dataCollector = new AdRequestLogger(lifecycle);
        }
    }

    /**
     * Reuses a fragment the fragment manager already holds under tag "f" plus the position, for
     * example "f1", or builds a new one with the intent-derived arguments. Either way an
     * ApkFragment gets the toolbar, title and tab listener again and becomes the stored reference
     * for its position; a found fragment of another type is returned unchanged.
     */
    public final Fragment createFragment(int position) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(Intrinsics.stringPlus("f", Integer.valueOf(position)));
        if (fragment == null) {
            fragment = new ApkFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TAB_POSITION", position);
            bundle.putString("URI", String.valueOf(this.uri));
            bundle.putString("SQL", this.sql);
            bundle.putBoolean("IS_NEED_FILTER", this.needFilter);
            fragment.setArguments(bundle);
        }
        if (fragment instanceof ApkFragment) {
            ApkFragment apkFragment = (ApkFragment) fragment;
            String currentTitle = this.title;
            apkFragment.setToolbar(this.toolbar, currentTitle == null ? "" : currentTitle);
            apkFragment.setTabListener(this);
            // Position 0 fills noInstallFragment; every other position fills hasInstallFragment.
            if (position == 0) {
                this.noInstallFragment = apkFragment;
            } else {
                this.hasInstallFragment = apkFragment;
            }
        }
        return fragment;
    }

    /**
     * Replaces the toolbar menu with the category menu, registers the toolbar as the action bar
     * with a back arrow, and pads the coordinator layout's top by the status bar height so content
     * starts below it.
     */
    public final void setupToolbar() {
        COUIToolbar currentToolbar = this.toolbar;
        if (currentToolbar != null) {
            // Cleared first so repeated calls do not stack duplicate menu items.
            currentToolbar.getMenu().clear();
            currentToolbar.setIsTitleCenterStyle(false);
            currentToolbar.setTitle(this.title);
            currentToolbar.inflateMenu(MenuResIds.category_apk_menu);
        }
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow);
        }
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup != null) {
            viewGroup.setPadding(viewGroup.getPaddingLeft(), StatusBarHelper.getStatusBarHeight(this), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
        }
    }

    /**
     * Fills the list the same way as updateTabVisibility but without touching tab visibility, and
     * only when the pager exists; the adapter and mediator steps at the end run either way and
     * check their views themselves.
     */
    public final void populateFragments() {
        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            this.fragments.clear();
            if (PermissionUtils.INSTANCE.hasInstalledAppsPermission()) {
                ArrayList<ApkFragment> list = this.fragments;
                ApkFragment noInstall = this.noInstallFragment;
                Intrinsics.checkNotNull(noInstall);
                list.add(noInstall);
                ArrayList<ApkFragment> fragments = this.fragments;
                ApkFragment hasInstall = this.hasInstallFragment;
                Intrinsics.checkNotNull(hasInstall);
                fragments.add(hasInstall);
            } else {
                ArrayList<ApkFragment> list = this.fragments;
                ApkFragment noInstall = this.noInstallFragment;
                Intrinsics.checkNotNull(noInstall);
                list.add(noInstall);
            }
            // Starts on the first page; the offscreen limit equals the title count, two, so both
            // pages are kept created while swiping.
            pager.setCurrentItem(0);
            pager.setOffscreenPageLimit(this.tabTitles.length);
            pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        updateAdapter();
        setupTabLayout();
    }

    public final void setupTabLayout() {
        if (this.tabLayout != null && this.viewPager != null && this.tabLayoutMediator == null) {
            // The first call attaches one mediator that rebuilds the tab row whenever the pager's
            // pages change. It runs after the adapter is set, so the tabs match the list.
            this.tabLayoutMediator = new TabLayoutMediator(this.tabLayout, this.viewPager, new TabLayoutMediator.TabConfigStrategy() {
                @Override
                public final void onConfigureTab(COUITabLayout.Tab tab, int position) {
                    ApkActivity.configureTab(ApkActivity.this, tab, position);
                }
            });
            this.tabLayoutMediator.attach();
            COUITabLayout tabs = this.tabLayout;
            Intrinsics.checkNotNull(tabs);
            // Added inside the same guard, so the activity registers as tab listener only once.
            tabs.addOnTabSelectedListener((COUITabLayout.OnTabSelectedListener) this);
        }
    }

    /**
     * Adds a tappable header to the app bar only in the overseas region with the export entrance
     * enabled; its count text is filled later by showApkCount.
     */
    public final void initHeaderView() {
        if (FeatureFlags.isOverseasRegion() && this.exportAdEnabled) {
            FileLogger.infoWithTag("ApkActivity", "init Export Ad Find More");
            View inflate = getLayoutInflater().inflate(LayoutIds.category_apk_header_view, (ViewGroup) this.appBarLayout, false);
            this.headerView = inflate;
            this.headerCountText = inflate == null ? null : (TextView) inflate.findViewById(ViewIds.head_tv_apk_count_num);
            View view = this.headerView;
            if (view != null) {
                view.setOnClickListener(clicked -> onFindMoreClick(this, clicked));
                LinearLayout linearLayout = this.appBarLayout;
                if (linearLayout != null) {
                    // Inserts before the last child when there are two or more, for example at
                    // index 2 with three children; with zero or one child the header is appended.
                    linearLayout.addView(view, linearLayout.getChildCount() > 1 ? linearLayout.getChildCount() - 1 : linearLayout.getChildCount());
                }
            }
        }
    }

    /**
     * The activity is the lifecycle owner, so LiveData stops delivering changes once it is
     * destroyed; nothing is observed if the view model is not set yet.
     */
    public final void observeData() {
        ApkScanViewModel apkScanViewModel = this.viewModel;
        if (apkScanViewModel != null) {
            LiveData<Integer> scanModeState = apkScanViewModel.getScanModeState();
            if (scanModeState != null) {
                scanModeState.observe(this, (Observer<Integer>) value -> onScanModeChanged(this, value));
            }
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.apk_activity;
    }

    @Override
    public void initViews() {
        registerVmChangedReceiver(null);
        this.coordinatorLayout = (ViewGroup) findViewById(ViewIds.coordinator_layout);
        this.appBarLayout = (COUIDividerAppBarLayout) findViewById(ViewIds.appbar_layout);
        this.toolbar = (COUIToolbar) findViewById(ViewIds.toolbar);
        this.tabLayout = (COUITabLayout) findViewById(ViewIds.tab_layout);
        this.viewPager = (ViewPager2) findViewById(ViewIds.viewPager);
        this.viewPagerWrapper = (ViewPagerWrapperForPC) findViewById(ViewIds.view_pager_wrapper);
        this.uri = getIntent().getData();
        String externalUri = IntentUtils.getString(getIntent(), "EXTERNALURI");
        // Cases: a data URI gives needFilter true; no data but an external string gives that URI
        // with needFilter false; neither leaves the URI null and needFilter true, and the activity
        // finishes below.
        if (this.uri != null || externalUri == null) {
            this.needFilter = true;
        } else {
            this.needFilter = false;
            this.uri = Uri.parse(externalUri);
        }
        // Without a URI the activity finishes and returns before reading the SQL, the title or the
        // header.
        if (this.uri == null) {
            FileLogger.infoWithTag("ApkActivity", "mUri null");
            finish();
            return;
        }
        this.sql = IntentUtils.getString(getIntent(), "SQL");
        // A resource id above 0 supplies the title; the default of -1 or an empty string falls
        // back to the plain TITLE extra.
        int titleResId = IntentUtils.getInt(getIntent(), "TITLE_RES_ID", -1);
        String titleText = "";
        if (titleResId > 0) {
            titleText = getString(titleResId);
        }
        this.title = titleText;
        if (titleText == null || titleText.length() == 0) {
            this.title = IntentUtils.getString(getIntent(), "TITLE");
        }
        // Tabs start hidden; the later permission refresh shows them when the second page is
        // available.
        COUITabLayout tabs = this.tabLayout;
        if (tabs != null) {
            tabs.setVisibility(View.GONE);
        }
        initHeaderView();
    }

    @Override
    public void showNavigation() {
        getNavigationController().showNavigation(this);
    }

    @Override
    public void hideNavigation() {
        getNavigationController().hideNavigation(this);
    }

    @Override
    public void initObservers() {
        // ViewModelProvider returns the same view model across configuration changes, so the
        // scanner persists when the activity is recreated.
        this.viewModel = new ViewModelProvider(this).get(ApkScanViewModel.class);
    }

    public final int getCurrentTabIndex() {
        return this.selectedTabIndex;
    }

    /**
     * Zero when no header exists or before it has been measured.
     */
    public final int getHeaderHeight() {
        View view = this.headerView;
        return view == null ? 0 : view.getMeasuredHeight();
    }

    public final void showApkCount(int count) {
        TextView textView = this.headerCountText;
        if (textView != null) {
            // The count is formatted into the have_some_apks string.
            textView.setText(getString(StringIds.have_some_apks, Integer.valueOf(count)));
        }
    }

    @Override
    public void onTabSelected(COUITabLayout.Tab tab) {
        if (tab != null) {
            this.selectedTabIndex = tab.getPosition();
            updateCurrentFragment();
        }
    }

    @Override
    public void onTabUnselected(COUITabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(COUITabLayout.Tab tab) {
    }

    @Override
    public void setNavigateItemEnable(boolean enabled, boolean hasFlagged) {
        getNavigationController().setNavigateItemEnable(enabled, hasFlagged);
    }

    /**
     * Null when selectedTabIndex points past the list, for example index 1 while only the first
     * page is present.
     */
    public final ApkFragment getCurrentFragment() {
        return getFragmentAt(this.selectedTabIndex);
    }

    public final void updateCurrentFragment() {
        // Hands the scanner to the current fragment; does nothing before the view model exists or
        // when no current page is found.
        ApkScanViewModel apkScanViewModel = this.viewModel;
        if (apkScanViewModel != null) {
            ApkFragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.initObservers(apkScanViewModel.getScanner());
            }
        }
    }

    @Override
    public void refreshScanModeItemIcon(boolean withAnimation) {
        FileLogger.debugWithTag("ApkActivity", Intrinsics.stringPlus("refreshScanModeItemIcon withAnimation=", Boolean.valueOf(withAnimation)));
        COUIToolbar currentToolbar = this.toolbar;
        if (currentToolbar != null) {
            Menu menu = currentToolbar.getMenu();
            if (menu != null) {
                MenuItem item = menu.findItem(ViewIds.actionbar_scan_mode);
                if (item != null) {
                    ApkScanViewModel apkScanViewModel = this.viewModel;
                    LiveData<Integer> scanModeState;
                    Integer scanMode;
                    boolean isListMode = apkScanViewModel != null
                            && (scanModeState = apkScanViewModel.getScanModeState()) != null
                            && (scanMode = scanModeState.getValue()) != null
                            && scanMode.intValue() == 1;
                    String description;
                    int iconResId;
                    if (isListMode) {
                        description = getResources().getString(StringIds.btn_change_grid_mode);
                        Intrinsics.checkNotNullExpressionValue(description, "resources.getString(R.string.btn_change_grid_mode)");
                        iconResId = DrawableIds.color_tool_menu_ic_mode_grid;
                    } else {
                        description = getResources().getString(StringIds.btn_change_list_mode);
                        Intrinsics.checkNotNullExpressionValue(description, "resources.getString(R.string.btn_change_list_mode)");
                        iconResId = DrawableIds.color_tool_menu_ic_mode_list;
                    }
                    item.setContentDescription(description);
                    if (withAnimation) {
                        AnimationHelper.INSTANCE.swapMenuIcon(item, iconResId);
                    } else {
                        Intrinsics.checkNotNullExpressionValue(item.setIcon(iconResId), "{\n                it.setIcon(resId)\n            }");
                    }
                }
            }
        }
    }

    @Override
    public void updateScanModeState(boolean resetMenu, boolean isEmpty) {
        exitEditMode();
        COUIToolbar currentToolbar = this.toolbar;
        if (currentToolbar != null) {
            if (resetMenu) {
                currentToolbar.getMenu().clear();
                currentToolbar.setIsTitleCenterStyle(false);
                currentToolbar.setTitle(this.title);
                currentToolbar.inflateMenu(MenuResIds.category_apk_menu);
            }
            MenuItem editItem = currentToolbar.getMenu().findItem(ViewIds.actionbar_edit);
            if (editItem != null) {
                editItem.setVisible(!isEmpty);
            }
            MenuItem sortItem = currentToolbar.getMenu().findItem(ViewIds.navigation_sort);
            if (sortItem != null) {
                sortItem.setEnabled(!isEmpty);
            }
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow);
        }
    }

    /**
     * Blocks pager swipes and tab taps and marks the wrapper as editing; exitEditMode undoes each
     * of these three steps.
     */
    public final void enterEditMode() {
        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            pager.setUserInputEnabled(false);
        }
        COUITabLayout tabs = this.tabLayout;
        if (tabs != null) {
            tabs.setEnabled(false);
        }
        ViewPagerWrapperForPC wrapper = this.viewPagerWrapper;
        if (wrapper != null) {
            wrapper.setEditMode(true);
        }
    }

    public final void exitEditMode() {
        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            pager.setUserInputEnabled(true);
        }
        COUITabLayout tabs = this.tabLayout;
        if (tabs != null) {
            tabs.setEnabled(true);
        }
        ViewPagerWrapperForPC wrapper = this.viewPagerWrapper;
        if (wrapper != null) {
            wrapper.setEditMode(false);
        }
    }

    /**
     * Only stops swiping; unlike enterEditMode it leaves the tabs and the wrapper untouched.
     */
    public final void disableViewPagerInput() {
        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            pager.setUserInputEnabled(false);
        }
    }

    @Override
    public void refreshScanModeItems(boolean refreshMenu, int totalCount, int selectedCount, ArrayList<MediaFileWrapper> selectItems, Function0<Unit> clickSelectAll) {
        CheckBox checkBox;
        Intrinsics.checkNotNullParameter(selectItems, "selectItems");
        Intrinsics.checkNotNullParameter(clickSelectAll, "clickSelectAll");
        COUIToolbar currentToolbar = this.toolbar;
        if (currentToolbar != null) {
            boolean hasSelection = false;
            if (refreshMenu) {
                COUITabLayout tabs = this.tabLayout;
                // The menu is replaced only when refreshMenu is set and the tab layout does not
                // report edit mode.
                if (!(tabs != null && tabs.isInEditMode())) {
                    currentToolbar.getMenu().clear();
                    currentToolbar.inflateMenu(MenuResIds.file_list_selected_mode_menu);
                }
            }
            enterEditMode();
            MenuItem selectAllItem = currentToolbar.getMenu().findItem(ViewIds.action_select_all);
            View actionView = selectAllItem == null ? null : selectAllItem.getActionView();
            if (actionView instanceof CheckBox) {
                checkBox = (CheckBox) actionView;
            } else {
                checkBox = null;
            }
            if (checkBox != null) {
                // Left padding becomes 9 dp converted to pixels; the other paddings are kept.
                checkBox.setPadding(DisplayUtil.dpToPx(AppContext.Companion.getSAppContext(), 9), checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
                checkBox.setOnClickListener(view -> onSelectAllClick(clickSelectAll, view));
                // Checked when every item is selected, for example 5 of 5; 0 of 0 also counts as
                // checked.
                checkBox.setChecked(totalCount == selectedCount);
            }
            AppContext.Companion companion = AppContext.Companion;
            String titleText = companion.getSAppContext().getResources().getString(StringIds.mark_selected_no_items);
            Intrinsics.checkNotNullExpressionValue(titleText, "MyApplication.sAppContex\u2026g.mark_selected_no_items)");
            // Zero selected keeps the no-items text; otherwise the plural string receives the
            // count, so 3 selected picks the form for three.
            if (selectedCount > 0) {
                titleText = companion.getSAppContext().getResources().getQuantityString(StringResIds.mark_selected_items_new, selectedCount, Integer.valueOf(selectedCount));
                Intrinsics.checkNotNullExpressionValue(titleText, "MyApplication.sAppContex\u2026leSize, selectedFileSize)");
            }
            if (selectedCount > 0) {
                hasSelection = true;
            }
            // The second argument comes from FileUtils.containsFlaggedBean on the selected items.
            setNavigateItemEnable(hasSelection, FileUtils.containsFlaggedBean(selectItems));
            currentToolbar.setTitle(titleText);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(DrawableIds.coui_menu_ic_cancel);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "p0");
        ApkFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return false;
        }
        return currentFragment.onNavigationItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        ApkFragment currentFragment = getCurrentFragment();
        ReadyChecker readyChecker = currentFragment instanceof ReadyChecker ? (ReadyChecker) currentFragment : null;
        if (!(readyChecker != null && readyChecker.onCleared())) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        getMenuInflater().inflate(MenuResIds.category_apk_menu, menu);
        if (this.toolbar != null) {
            ScanModeView.DefaultImpls.refreshScanModeItemIconWithDefaults(this, false, 1, null);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        ApkFragment currentFragment = getCurrentFragment();
        Boolean handled = null;
        if (!(currentFragment == null || (handled = currentFragment.onMenuItemSelected(menuItem)) == null)) {
            return handled.booleanValue();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup != null) {
            viewGroup.post(() -> refreshTabsForPermission(this));
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        RecyclerSelectionFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            FileManagerRecyclerView recyclerView = currentFragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToTop();
            }
        }
    }

    @Override
    public void refreshCurrentPage(String action, String data) {
        updateCurrentFragment();
    }

    public final ApkFragment getFragmentAt(int position) {
        // Returns null for positions at or beyond the list size instead of throwing.
        return position < this.fragments.size() ? this.fragments.get(position) : null;
    }

    @Override
    public void setActivityResultListener(OnActivityResultListener onActivityResultListener) {
        Intrinsics.checkNotNullParameter(onActivityResultListener, "actionActivityResultListener");
        this.activityResultListener = onActivityResultListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        OnActivityResultListener onActivityResultListener = this.activityResultListener;
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void onDestroy() {
        unregisterVmChangedReceiver();
        this.fragments.clear();
        super.onDestroy();
    }

    @Override
    public void showResultMessage(int code, String path) {
        getSelectPathController().onDestroy();
        ApkFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.fromSelectPathResult(code, path);
        }
    }

    @Override
    public void setLoadingState(int code) {
        if (this.viewModel != null) {
            SelectPathController selectPathController = getSelectPathController();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            selectPathController.showSelectPathFragmentDialog(supportFragmentManager, code);
        }
    }

    @Override
    public void showToast(String text) {
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
        selectPathController.updateDialogText(supportFragmentManager, text);
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public ApkActivity() {
        // Titles are read from the application context during construction, before the activity
        // has its own resources.
        String noInstallText = AppContext.Companion.getSAppContext().getResources().getString(StringIds.no_install_text);
        String hasInstallText = AppContext.Companion.getSAppContext().getResources().getString(StringIds.has_install_text);
        this.tabTitles = new String[]{noInstallText, hasInstallText};
        // The lazies defer controller creation until first use; exportAdEnabled is sampled once
        // here and never updated.
        this.navigationControllerLazy = LazyKt.lazy(new NavigationControllerFactory(this));
        this.selectPathControllerLazy = LazyKt.lazy(new SelectPathControllerFactory(this));
        this.exportAdEnabled = OapsBridge.INSTANCE.isApkEntranceShown();
    }

    /**
     * Builds the navigation controller on first use with the activity lifecycle and the
     * navigation_tool view id.
     */
    static final class NavigationControllerFactory extends Lambda<NavigationController> implements Function0<NavigationController> {
        final ApkActivity activity;

        NavigationControllerFactory(ApkActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final NavigationController invoke() {
            Lifecycle lifecycle = this.activity.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
            return new NavigationController(lifecycle, null, ViewIds.navigation_tool, 2, null);
        }
    }

    /**
     * Builds the path controller on first use, bound to the activity lifecycle.
     */
    static final class SelectPathControllerFactory extends Lambda<SelectPathController> implements Function0<SelectPathController> {
        final ApkActivity activity;

        SelectPathControllerFactory(ApkActivity activity) {
            super(0);
            this.activity = activity;
        }

        @Override
        public final SelectPathController invoke() {
            Lifecycle lifecycle = this.activity.getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
            return new SelectPathController(lifecycle);
        }
    }
}
