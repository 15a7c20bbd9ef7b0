/*
 * Hosts the archive category screen: a tab bar and a ViewPager2 with one CompressFragment per
 * archive filter in typeFilters ("all", then one suffix each). initData runs in order: it builds
 * every page into mPages, attaches the pager adapter that reads from that list, sets up the
 * toolbar and tab mediator, and then observes the view model's scan mode. currentPosition tracks
 * the selected tab and routes menu, navigation, back and refresh events to that page. The toolbar
 * switches between a normal menu (updateScanModeState) and a selection menu
 * (refreshScanModeItems), and pager swipes and tab clicks are locked while selecting.
 * Path-selection dialogs and results go through a lazily created SelectPathController.
 */
package com.velvatra.lannotra.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.HorizontalScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.tablayout.COUITabLayout;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.velvatra.common.view.ViewPagerWrapperForPC;
import com.google.android.material.appbar.COUIDividerAppBarLayout;
import com.oplus.encrypt.EncryptActivity;
import com.oplus.selectdir.SelectPathController;

import androidx.annotation.Keep;

import app.resources.AppContext;

import app.lannotra.CompressFragment;
import compress.CategoryCompressViewModel;

import config.ConfigItem;
import config.ConfigItemSelected;
import config.ListConfigItem;

import app.media2.DisplayUtil;

import app.file.util.FileUtils;

import app.ui.base.FileShareView;
import app.ui.base.OnActivityResultListener;
import app.ui.base.ReadyChecker;
import app.ui.base.ScanModeView;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import ui.loader.LoaderController;

import mediafile.MediaFileWrapper;

import navigation.NavigationInterface;

import panel.StatusBarHelper;

import app.dimen.DrawableIds;
import res.LayoutIds;
import app.dimen.LayoutRes;
import app.dimen.MenuRes;
import app.dimen.StringRes;
import app.dimen.StringResIds;
import app.dimen.ViewIds;

import app.selection2.RecyclerFragmentAdapter;
import app.selection2.RecyclerSelectionFragment;

import app.util2.AnimationHelper;
import app.util2.FileLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;

@Keep
public final class LannoTraActivity extends EncryptActivity implements NavigationInterface, COUINavigationView.OnNavigationItemSelectedListener, COUITabLayout.OnTabSelectedListener, FileShareView, ScanModeView<MediaFileWrapper> {
    /**
     * Created on first use, bound to the activity lifecycle and to the navigation_tool view.
     */
    public final Lazy<NavigationController> navigationControllerLazy;
    /**
     * Created on first use; this one instance backs the path dialog, its text and its teardown in
     * showResultMessage.
     */
    public final Lazy<SelectPathController> selectPathControllerLazy;
    public ViewGroup coordinatorLayout;
    /**
     * Index of the selected tab, updated only in onTabSelected; it starts at 0 to match the
     * pager's first page.
     */
    public int currentPosition;
    // Tab filters: the first tab shows every archive, the others one suffix each
    public final String[] typeFilters = new String[]{"all", ".zip", ".rar", ".7z", ".jar"};
    public COUITabLayout tabLayout;
    public COUIToolbar toolbar;
    public CategoryCompressViewModel viewModel;
    public ViewPager2 viewPager;
    public ViewPagerWrapperForPC viewPagerWrapper;
    /**
     * Filled by createFragment in tab order during initData, so index i holds the page for
     * typeFilters[i]; emptied in onDestroy.
     */
    public ArrayList<CompressFragment> mPages = new ArrayList<>();
    public OnActivityResultListener activityResultListener;

    static {
        new Companion();
    }

    /**
     * Serves the prebuilt pages instead of creating new ones, so mPages must be filled before this
     * adapter is attached.
     */
    public final class PagerAdapter extends RecyclerFragmentAdapter {

        public PagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            return typeFilters.length;
        }

        @Override
        public Fragment createFragment(int position) {
            return mPages.get(position);
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public LannoTraActivity() {
        this.navigationControllerLazy = LazyKt.lazy(() -> {
            Lifecycle lifecycle = getLifecycle();
            // Kotlin default-argument constructor: mask 2 leaves the second parameter at its default
            return new NavigationController(lifecycle, null, ViewIds.navigation_tool, 2, null);
        });
        this.selectPathControllerLazy = LazyKt.lazy(() -> {
            Lifecycle lifecycle = getLifecycle();
            return new SelectPathController(lifecycle);
        });
    }

    /**
     * While selecting, swipes and tab taps are disabled so the selection stays on one page;
     * exitEditMode undoes each step.
     */
    public final void enterEditMode() {
        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            pager.setUserInputEnabled(false);
        }
        COUITabLayout layout = this.tabLayout;
        if (layout != null) {
            layout.setEnabled(false);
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
        COUITabLayout layout = this.tabLayout;
        if (layout != null) {
            layout.setEnabled(true);
        }
        ViewPagerWrapperForPC wrapper = this.viewPagerWrapper;
        if (wrapper != null) {
            wrapper.setEditMode(false);
        }
    }

    public final CompressFragment getCurrentFragment() {
        return getFragmentAt(this.currentPosition);
    }

    public final String getCurrentTabType() {
        int position = this.currentPosition;
        String[] filters = this.typeFilters;
        // Out-of-range positions fall back to "all"; for example, position 2 gives ".rar", and
        // position 7 gives "all".
        return position < filters.length ? filters[position] : "all";
    }

    public final NavigationController getNavigationController() {
        return this.navigationControllerLazy.getValue();
    }

    public final SelectPathController getSelectPathController() {
        return this.selectPathControllerLazy.getValue();
    }

    /**
     * Disables swiping only; unlike enterEditMode, it leaves the tabs and the wrapper unchanged.
     */
    public final void lockPagerScroll() {
        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            pager.setUserInputEnabled(false);
        }
    }

    public static final void onSelectAllClick(Function0<Unit> clickSelectAll, View view) {
        clickSelectAll.invoke();
    }

    public static final void onScanModeChanged(LannoTraActivity activity, Integer scanMode) {
        activity.refreshScanModeItemIcon(true);
    }

    public static final void reloadData(LannoTraActivity activity) {
        // Kotlin default-argument call: mask 3 leaves both action and data at their defaults.
        BaseVMActivity.refreshCurrentPageWithDefaults(activity, null, null, 3, null);
    }

    public static final void updateTabTitle(LannoTraActivity activity, COUITabLayout.Tab tab, int position) {
        String title;
        // Tab 0 uses the "total" string; any other tab n uses entry n-1 of the type array, because
        // that array has no entry for the first tab. For example, tab 2 reads entry 1 and shows it
        // upper-cased.
        if (position == 0) {
            title = activity.getString(StringResIds.total);
        } else {
            String typeName = activity.getResources().getStringArray(LayoutRes.category_compress_type)[position - 1];
            // Locale.ROOT keeps upper-casing independent of the device language.
            Locale locale = Locale.ROOT;
            title = typeName.toUpperCase(locale);
        }
        tab.setText(title);
    }

    @Override
    public void setNavigateItemEnable(boolean enabled, boolean containsFlagged) {
        getNavigationController().setNavigateItemEnable(enabled, containsFlagged);
    }

    public final void setupToolbar() {
        COUIToolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.setIsTitleCenterStyle(false);
            toolbar.setTitle(getString(StringResIds.string_compress));
            toolbar.inflateMenu(MenuRes.category_compress_menu);
        }
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow);
        }
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup != null) {
            // Top padding is set to the status bar height so the app bar sits below it.
            viewGroup.setPadding(viewGroup.getPaddingLeft(), StatusBarHelper.getStatusBarHeight(this), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
        }
        if (this.tabLayout != null && this.viewPager != null) {
            // The mediator links tabs to pager pages and names each tab through updateTabTitle;
            // this activity also listens for selections to track currentPosition.
            com.coui.appcompat.tablayout.TabLayoutMediator.TabConfigStrategy tabConfiguration = (tab, position) -> updateTabTitle(this, tab, position);
            com.coui.appcompat.tablayout.TabLayoutMediator tabLayoutMediator = new com.coui.appcompat.tablayout.TabLayoutMediator(this.tabLayout, this.viewPager, tabConfiguration);
            tabLayoutMediator.attach();
            COUITabLayout layout = this.tabLayout;
            layout.addOnTabSelectedListener(this);
        }
    }

    public final void setupViewPager() {
        ViewPager2 pager = this.viewPager;
        if (pager != null) {
            pager.setAdapter(new PagerAdapter(this));
            pager.setCurrentItem(0);
            // Limit equals the page count, so every tab stays alive off screen.
            pager.setOffscreenPageLimit(this.typeFilters.length);
            // No over-scroll glow at the first and last page.
            pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
    }

    /**
     * Builds the page for one tab and records it in mPages.
     */
    public final Fragment createFragment(int position) {
        // ViewPager2 tags its fragments "f" + position, so a restored fragment is reused
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + position);
        if (fragment == null) {
            fragment = new CompressFragment();
            Bundle bundle = new Bundle();
            // The page receives its filter under the key "TAB_POSITION", for example ".zip" for
            // position 1.
            bundle.putString("TAB_POSITION", this.typeFilters[position]);
            fragment.setArguments(bundle);
        }
        if (fragment instanceof CompressFragment) {
            CompressFragment compressFragment = (CompressFragment) fragment;
            compressFragment.setToolbar(this.toolbar);
            compressFragment.setTabListener(this);
            // The page is appended, not placed at an index, so this method must be called once per
            // position in ascending order.
            this.mPages.add(compressFragment);
        }
        return fragment;
    }

    public final CompressFragment getFragmentAt(int position) {
        if (position < this.mPages.size()) {
            return this.mPages.get(this.currentPosition);
        }
        return null;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.category_compress_activity;
    }

    @Override
    public LoaderController getPresenter() {
        CategoryCompressViewModel compressViewModel = this.viewModel;
        if (compressViewModel == null) {
            return null;
        }
        return compressViewModel.getLoaderController();
    }

    @Override
    public void initData() {
        // Pages must exist before setupViewPager attaches the adapter that reads mPages, and
        // setupToolbar needs that adapter for the tab mediator.
        int length = this.typeFilters.length;
        for (int i = 0; i < length; i++) {
            createFragment(i);
        }
        setupViewPager();
        setupToolbar();
        observeViewModel();
    }

    @Override
    public void initViews() {
        // Paired with unregisterVmChangedReceiver in onDestroy.
        registerVmChangedReceiver(null);
        this.toolbar = (COUIToolbar) findViewById(ViewIds.toolbar);
        COUIDividerAppBarLayout appBarLayout = (COUIDividerAppBarLayout) findViewById(ViewIds.appbar_layout);
        this.tabLayout = (COUITabLayout) findViewById(ViewIds.tab_layout);
        this.viewPager = (ViewPager2) findViewById(ViewIds.viewPager);
        this.viewPagerWrapper = (ViewPagerWrapperForPC) findViewById(ViewIds.view_pager_wrapper);
        this.coordinatorLayout = (ViewGroup) findViewById(ViewIds.coordinator_layout);
    }

    @Override
    public void initObservers() {
        // Until this runs, getPresenter, refreshCurrentPage, setLoadingState and the scan-mode
        // icon all see no view model.
        this.viewModel = new ViewModelProvider(this).get(CategoryCompressViewModel.class);
    }

    @Override
    public void onBackPressed() {
        Object currentFragment = getCurrentFragment();
        ReadyChecker readyChecker = currentFragment instanceof ReadyChecker ? (ReadyChecker) currentFragment : null;
        // A page that reports it handled the back press (for example by clearing its selection)
        // consumes it; otherwise normal back handling runs.
        if (readyChecker != null && readyChecker.onCleared()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        // Every page gets the change, not only the visible one, because the off-screen pages are
        // kept alive.
        super.onConfigChanged(configList);
        for (CompressFragment page : this.mPages) {
            page.onConfigChanged(configList);
        }
        getSelectPathController().updateDialogHeightIfNeed(getSupportFragmentManager());
        for (ConfigItem configItem : configList) {
            // Only selection-related or list-related config items trigger the scroll, and the
            // break makes it happen at most once even when several such items arrive.
            if (!(configItem instanceof ConfigItemSelected) && !(configItem instanceof ListConfigItem)) {
                continue;
            }
            ViewPager2 pager = this.viewPager;
            RecyclerView.Adapter<?> adapter = pager == null ? null : pager.getAdapter();
            RecyclerFragmentAdapter fragmentAdapter = adapter instanceof RecyclerFragmentAdapter ? (RecyclerFragmentAdapter) adapter : null;
            if (fragmentAdapter != null) {
                // Re-aligns the pager on the current tab after the layout change.
                fragmentAdapter.scrollToItem(this.currentPosition);
            }
            break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuRes.category_compress_menu, menu);
        if (this.toolbar != null) {
            // Kotlin default-argument call: mask 1 lets the icon-animation flag take its default
            // value.
            ScanModeView.DefaultImpls.refreshScanModeItemIconWithDefaults(this, false, 1, null);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterVmChangedReceiver();
        this.mPages.clear();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        CompressFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return false;
        }
        // Without a current page, the navigation click is reported as not handled.
        return currentFragment.onNavigationItemSelected(menuItem);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        CompressFragment currentFragment = getCurrentFragment();
        Boolean handled = currentFragment == null ? null : currentFragment.handleToolbarItemClick(menuItem);
        // A null from the page, or no page at all, falls through to the platform handling.
        return handled == null ? super.onOptionsItemSelected(menuItem) : handled.booleanValue();
    }

    @Override
    public void onTabUnselected(COUITabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(COUITabLayout.Tab tab) {
        if (tab != null) {
            // The position is stored before the refresh so refreshCurrentPage acts on the newly
            // selected page.
            this.currentPosition = tab.getPosition();
            BaseVMActivity.refreshCurrentPageWithDefaults(this, null, null, 3, null);
        }
    }

    @Override
    public void onTabReselected(COUITabLayout.Tab tab) {
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup != null) {
            // Posting to the view queue runs the reload after the current message has finished.
            viewGroup.post(() -> reloadData(this));
        }
    }

    @Override
    public void refreshCurrentPage(String action, String data) {
        CategoryCompressViewModel compressViewModel = this.viewModel;
        if (compressViewModel != null) {
            CompressFragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                // The current page re-attaches its observers to the shared loader controller,
                // which is how a refresh reaches the data.
                currentFragment.initObservers(compressViewModel.getLoaderController());
            }
        }
    }

    @Override
    public void updateScanModeState(boolean reinflateMenu, boolean isEmpty) {
        // Leaving selection mode re-enables paging and tabs before the normal menu is restored.
        exitEditMode();
        COUIToolbar toolbar = this.toolbar;
        if (toolbar != null) {
            if (reinflateMenu) {
                toolbar.getMenu().clear();
                toolbar.setIsTitleCenterStyle(false);
                toolbar.setTitle(getString(StringResIds.string_compress));
                toolbar.inflateMenu(MenuRes.category_compress_menu);
            }
            MenuItem editItem = toolbar.getMenu().findItem(ViewIds.actionbar_edit);
            if (editItem != null) {
                // With no files, the edit action is hidden and sorting is disabled.
                editItem.setVisible(!isEmpty);
            }
            MenuItem sortItem = toolbar.getMenu().findItem(ViewIds.navigation_sort);
            if (sortItem != null) {
                sortItem.setEnabled(!isEmpty);
            }
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // Restores the back arrow that refreshScanModeItems replaced with a cancel icon.
            supportActionBar.setHomeAsUpIndicator(DrawableIds.coui_back_arrow);
        }
    }

    @Override
    public void refreshScanModeItems(boolean initMenu, int totalFileSize, int selectedFileSize, ArrayList<MediaFileWrapper> selectItems, Function0<Unit> clickSelectAll) {
        COUIToolbar toolbar = this.toolbar;
        if (toolbar != null) {
            if (initMenu) {
                HorizontalScrollView tabScrollView = this.tabLayout;
                // The selection menu is inflated only when initMenu is set and the tab layout's
                // isInEditMode returns false.
                boolean inEditMode = tabScrollView != null && tabScrollView.isInEditMode();
                if (!inEditMode) {
                    toolbar.getMenu().clear();
                    toolbar.inflateMenu(MenuRes.file_list_selected_mode_menu);
                }
            }
            enterEditMode();
            MenuItem selectAllItem = toolbar.getMenu().findItem(ViewIds.action_select_all);
            View actionView = selectAllItem == null ? null : selectAllItem.getActionView();
            CheckBox checkBox = actionView instanceof CheckBox ? (CheckBox) actionView : null;
            if (checkBox != null) {
                // Only the left padding changes, set to 9dp.
                checkBox.setPadding(DisplayUtil.dpToPx(AppContext.Companion.getSAppContext(), 9), checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
                checkBox.setOnClickListener(view -> onSelectAllClick(clickSelectAll, view));
                // Checked when every file is selected, for example 5 of 5; with 0 of 0 it is also
                // checked.
                checkBox.setChecked(totalFileSize == selectedFileSize);
            }
            AppContext.Companion application = AppContext.Companion;
            String title = application.getSAppContext().getResources().getString(StringResIds.mark_selected_no_items);
            // With nothing selected a fixed "no items" title is used; otherwise the plural string
            // gets the count both to choose the plural form and to fill the text, for example "3"
            // for three items.
            if (selectedFileSize > 0) {
                title = application.getSAppContext().getResources().getQuantityString(StringRes.mark_selected_items_new, selectedFileSize, selectedFileSize);
            }
            // Navigation actions are enabled only while at least one item is selected.
            setNavigateItemEnable(selectedFileSize > 0, FileUtils.containsFlaggedBean(selectItems));
            toolbar.setTitle(title);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(DrawableIds.coui_menu_ic_cancel);
        }
    }

    @Override
    public void scrollToTop() {
        // Scrolls both the screen-level content (in super) and the list of the visible page.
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
    public void setActivityResultListener(OnActivityResultListener onActivityResultListener) {
        // Holds one listener; a later call replaces the earlier one, and onActivityResult forwards
        // results to it.
        this.activityResultListener = onActivityResultListener;
    }

    @Override
    public void setLoadingState(int state) {
        // The dialog is shown only after the view model exists.
        if (this.viewModel != null) {
            SelectPathController selectPathController = getSelectPathController();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            selectPathController.showSelectPathFragmentDialog(supportFragmentManager, state);
        }
    }

    @Override
    public void refreshScanModeItemIcon(boolean withAnimation) {
        FileLogger.debugWithTag("LannoTraActivity", "refreshScanModeItemIcon withAnimation=" + withAnimation);
        COUIToolbar toolbar = this.toolbar;
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            if (menu != null) {
                MenuItem scanModeItem = menu.findItem(ViewIds.actionbar_scan_mode);
                if (scanModeItem != null) {
                    boolean isListMode = false;
                    LiveData<Integer> scanModeLiveData;
                    CategoryCompressViewModel compressViewModel = this.viewModel;
                    if (compressViewModel != null && (scanModeLiveData = compressViewModel.getScanModeLiveData()) != null) {
                        Integer value = scanModeLiveData.getValue();
                        // Scan mode 1 means list mode, so the item offers the grid icon and
                        // description; any other or missing value offers the list ones.
                        if (value != null && value.intValue() == 1) {
                            isListMode = true;
                        }
                    }
                    String description;
                    int iconId;
                    if (isListMode) {
                        description = getResources().getString(StringResIds.btn_change_grid_mode);
                        iconId = DrawableIds.color_tool_menu_ic_mode_grid;
                    } else {
                        description = getResources().getString(StringResIds.btn_change_list_mode);
                        iconId = DrawableIds.color_tool_menu_ic_mode_list;
                    }
                    scanModeItem.setContentDescription(description);
                    // The animated swap is used when the mode changes; the plain set is used
                    // otherwise.
                    if (withAnimation) {
                        AnimationHelper.INSTANCE.swapMenuIcon(scanModeItem, iconId);
                    } else {
                        scanModeItem.setIcon(iconId);
                    }
                }
            }
        }
    }

    @Override
    public void showResultMessage(int code, String path) {
        // The path controller is torn down first, then the visible page handles the result code
        // and path.
        getSelectPathController().onDestroy();
        CompressFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.handleFileOperation(code, path);
        }
    }

    @Override
    public void showToast(String text) {
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Text goes into the open path dialog rather than a system toast.
        selectPathController.updateDialogText(supportFragmentManager, text);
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
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        OnActivityResultListener onActivityResultListener = this.activityResultListener;
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, intent);
        }
    }

    public final void observeViewModel() {
        LiveData<Integer> scanModeLiveData;
        CategoryCompressViewModel compressViewModel = this.viewModel;
        if (compressViewModel != null && (scanModeLiveData = compressViewModel.getScanModeLiveData()) != null) {
            // Any change only redraws the scan-mode icon with animation. The value itself is read
            // back in refreshScanModeItemIcon.
            scanModeLiveData.observe(this, scanMode -> onScanModeChanged(this, scanMode));
        }
    }
}
