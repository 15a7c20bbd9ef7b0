/*
 * Shows the files that belong to one app source as six tabbed SuperListFragment pages in a
 * ViewPager2, all fed by one shared ScanModeManager view model. initData reads the title, path
 * list, depth and package name from the launching intent, or from SuperAppHelper when the intent
 * carries the sources action. It then sets the package scan key, builds every fragment, installs
 * the pager adapter and links the toolbar and tabs. Methods that use the view model do nothing
 * while it is null, so they only take effect once initObservers has run. mTabPosition routes menu,
 * navigation, back and scroll events to the visible page, and selection mode swaps the toolbar
 * menu and locks paging until updateScanModeState restores both.
 */
package com.velvatra.superapp.ui.superapp;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.tablayout.COUITabLayout;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.velvatra.common.view.ViewPagerWrapperForPC;
import com.google.android.material.appbar.COUIDividerAppBarLayout;
import com.oplus.encrypt.EncryptActivity;
import com.oplus.selectdir.SelectPathController;

import annotation.ActivityMarker;

import app.resources.AppContext;

import app.ui.base.FileShareView;
import app.ui.base.OnActivityResultListener;
import app.ui.base.ReadyChecker;
import app.ui.base.ScanModeView;

import app.media2.DisplayUtil;

import app.file.util.FileUtils;

import ui.loader.LoaderController;

import navigation.NavigationInterface;

import res.R;

import app.selection2.BaseFileBean;
import app.selection2.RecyclerFragmentAdapter;

import panel.StatusBarHelper;

import superapp.CategoryData;
import superapp.SuperAppHelper;

import app.superlist.ScanModeManager;
import app.superlist.SuperListFragment;

import config.ConfigItem;
import config.ConfigItemSelected;
import config.ListConfigItem;

import app.util2.AnimationHelper;
import app.util2.FileLogger;
import app.util2.IntentUtils;
import app.util2.ToastUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

/**
 * Acts as the navigation, tab and scan-mode host for its pages, so each callback either acts on
 * the toolbar and pager or forwards to the page at mTabPosition.
 */
@ActivityMarker
public final class SuperAppActivity extends EncryptActivity implements NavigationInterface,
        COUINavigationView.OnNavigationItemSelectedListener,
        COUITabLayout.OnTabSelectedListener, FileShareView, ScanModeView<BaseFileBean> {
    private static final String TAG = "SuperAppActivity";
    /**
     * Tab ids are identical to tab indexes here, so index 3 gives id 3. The length of 6 bounds the
     * fragment-creation loop and the offscreen page limit, and it must match the six entries in
     * mTabTitles, which sets the adapter's item count.
     */
    public final int[] tabIds = new int[]{0, 1, 2, 3, 4, 5};
    public String title;
    public String[] mSuperPathList;
    /**
     * Stays 0 unless the intent carries a depth extra; the sources-action path never changes it.
     */
    public int mSuperDirDepth;
    public String mPackageName;
    /**
     * Index of the selected tab. It starts at 0 and is updated only by onTabSelected.
     */
    public int mTabPosition;
    public COUIToolbar mToolbar;
    public ViewGroup mCoordinatorLayout;
    /**
     * Title order must match tabIds and the order of mFragments, because the mediator labels tab n
     * with entry n.
     */
    public ArrayList<String> mTabTitles = CollectionsKt.arrayListOf(
            AppContext.Companion.getSAppContext().getResources().getString(R.string.total),
            AppContext.Companion.getSAppContext().getResources().getString(R.string.string_photos),
            AppContext.Companion.getSAppContext().getResources().getString(R.string.string_videos),
            AppContext.Companion.getSAppContext().getResources().getString(R.string.string_audio),
            AppContext.Companion.getSAppContext().getResources().getString(R.string.string_documents),
            AppContext.Companion.getSAppContext().getResources().getString(R.string.string_other));
    public COUITabLayout mTabLayout;
    public ViewPager2 mViewPager;
    public ViewPagerWrapperForPC mViewPagerWrapper;
    /**
     * Holds one listener at a time; a later setActivityResultListener call replaces the earlier
     * one.
     */
    public OnActivityResultListener mActionResultListener;
    /**
     * Filled in tab order by createTabFragment. A page's index here equals its tab position only
     * because initData creates positions 0 to 5 in sequence. Each call appends, so a second call
     * for the same position would add a duplicate.
     */
    public ArrayList<SuperListFragment> mFragments = new ArrayList<>();
    /**
     * Built on the first getMNavigationController call, bound to this activity's lifecycle and the
     * navigation_tool view id.
     */
    public final Lazy mNavigationController = LazyKt.lazy(
            () -> new NavigationController(getLifecycle(), null, R.id.navigation_tool, 2, null));
    /**
     * Built on first use. It drives the path-selection dialog used by showToast, setLoadingState
     * and showResultMessage.
     */
    public final Lazy mSelectPathControllerLazy = LazyKt.lazy(
            () -> new SelectPathController(getLifecycle()));

    /**
     * 扫描唯一ViewModel
     */
    public ScanModeManager viewModel;

    static {
        new Companion(null);
    }

    /**
     * superapp fragments viewpager2适配器
     */
    public final class SuperAppPagerAdapter extends RecyclerFragmentAdapter {
        /**
         * Constructor
         *
         * @param fragmentActivity fragmentActivity
         */
        public SuperAppPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            return mTabTitles.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // Throws IndexOutOfBoundsException if mFragments holds fewer pages than mTabTitles has
            // titles.
            Object obj = mFragments.get(position);
            return (Fragment) obj;
        }
    }

    public final NavigationController getMNavigationController() {
        return (NavigationController) mNavigationController.getValue();
    }

    public final SelectPathController getMSelectPathController() {
        return (SelectPathController) mSelectPathControllerLazy.getValue();
    }

    @Override
    public void showToast(String message) {
        // Shows the message as text in the path-selection dialog instead of a separate toast.
        SelectPathController mSelectPathController = this.getMSelectPathController();
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        mSelectPathController.updateDialogText(supportFragmentManager, message);
    }

    @Override
    public void refreshCurrentPage(String newPath, String oldName) {
        // Ignores both arguments and simply rebinds the visible page to the shared data.
        syncCurrentFragment();
    }

    @Override
    public void setActivityResultListener(OnActivityResultListener actionActivityResultListener) {
        mActionResultListener = actionActivityResultListener;
    }

    @Override
    public void hideNavigation() {
        getMNavigationController().hideNavigation(this);
    }

    @Override
    public void initObservers() {
        // Scoped to this activity, so the same instance is returned for the whole life of the
        // activity's ViewModel store.
        viewModel = new ViewModelProvider(this).get(ScanModeManager.class);
    }

    /**
     * 禁用ViewPager滑动
     */
    public final void disablePaging() {
        // Only turns off swiping. Unlike enterEditMode, it leaves the tab layout and the wrapper's
        // edit mode as they are.
        if (mViewPager != null) {
            mViewPager.setUserInputEnabled(false);
        }
    }

    /**
     * 启用ViewPager滑动，退出编辑模式
     */
    public final void enablePaging() {
        // Undoes each of the three changes made by enterEditMode.
        if (mViewPager != null) {
            mViewPager.setUserInputEnabled(true);
        }
        if (mTabLayout != null) {
            mTabLayout.setEnabled(true);
        }
        if (mViewPagerWrapper != null) {
            mViewPagerWrapper.setEditMode(false);
        }
    }

    /**
     * Looks up the bean for the sourcePath extra. When a bean is found, it overwrites title, path
     * list and package name. When none is found, it shows a toast, returns null and leaves those
     * fields unchanged. mSuperDirDepth is never touched here.
     */
    public final CategoryData loadSourcesFromIntent(Intent intent) {
        String sourcePath = IntentUtils.getString(intent, "sourcePath");
        CategoryData sourceBean = SuperAppHelper.INSTANCE.findSourceBean(this, sourcePath);
        // Unit acts as a found marker: it is non-null only when a bean was applied.
        Unit unit;
        if (sourceBean != null) {
            this.title = sourceBean.getTitle();
            this.mSuperPathList = sourceBean.getFileList();
            this.mPackageName = sourceBean.getPackageName();
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }
        if (unit == null) {
            ToastUtils.showShortRes(R.string.could_find_any_files);
        }
        return sourceBean;
    }

    /**
     * 获取当前显示的分类列表
     */
    public final SuperListFragment getCurrentFragment() {
        // Returns null when mFragments has no entry at the current index.
        return getFragmentAt(mTabPosition);
    }

    /**
     * 获取当前分类列表Id
     *
     * @return 当前分类列表Id
     */
    public final int getCurrentTabId() {
        // For example, position 2 yields id 2, while 6 or more yields -1.
        if (mTabPosition < tabIds.length) {
            return tabIds[mTabPosition];
        }
        return -1;
    }

    public final SuperListFragment getFragmentAt(int position) {
        // Position 4 with six stored pages returns the fifth page; any index at or past the list
        // size yields null.
        if (position < mFragments.size()) {
            return mFragments.get(position);
        }
        return null;
    }

    /**
     * 创建并缓存指定tab对应的Fragment
     *
     * @param position tab index
     * @return 对应tab的Fragment
     */
    public final Fragment createTabFragment(int position) {
        // Looks up the tag "f" plus the position first. A fragment already registered under that
        // tag is reused with its existing arguments, and new arguments are only built for a fresh
        // fragment.
        String tag = "f" + position;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment == null) {
            fragment = new SuperListFragment();
            Bundle args = new Bundle();
            // Stores the tab id rather than the index; the two are the same given the identity
            // tabIds.
            args.putInt("TAB_POSITION", tabIds[position]);
            args.putString("P_PACKAGE", mPackageName);
            args.putStringArray("super_list_path", mSuperPathList);
            args.putInt("SUPER_DIR_DEPTH", mSuperDirDepth);
            fragment.setArguments(args);
        }
        // A fragment found under the tag that is not a SuperListFragment is returned but not
        // stored, which would shift later pages' indexes in mFragments.
        if (fragment instanceof SuperListFragment) {
            SuperListFragment superListFragment = (SuperListFragment) fragment;
            // Uses an empty string while title is still null, for example when no source bean or
            // title extra was found.
            superListFragment.setToolbar(mToolbar, title == null ? "" : title);
            superListFragment.setTabListener(this);
            mFragments.add(superListFragment);
        }
        return fragment;
    }

    /**
     * 设置标题、菜单和tab
     */
    public final void setupToolbarAndTabs() {
        // 设置标题
        if (mToolbar != null) {
            // Clearing first keeps repeated calls from stacking duplicate menu items. The same
            // four steps restore the normal menu in updateScanModeState.
            mToolbar.getMenu().clear();
            mToolbar.setIsTitleCenterStyle(false);
            mToolbar.setTitle(title);
            mToolbar.inflateMenu(R.menu.super_app_menu);
        }
        // The toolbar becomes the action bar so the home-as-up back arrow and
        // onOptionsItemSelected routing apply to it.
        setSupportActionBar(mToolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.coui_back_arrow);
        }

        // 调整布局顶部padding
        if (mCoordinatorLayout != null) {
            // Only the top padding changes, to the status bar height; the other sides keep their
            // current values.
            mCoordinatorLayout.setPadding(mCoordinatorLayout.getPaddingLeft(),
                    StatusBarHelper.getStatusBarHeight(this),
                    mCoordinatorLayout.getPaddingRight(), mCoordinatorLayout.getPaddingBottom());
        }
        // 关联tab与ViewPager并设置tab标题
        if (mTabLayout != null && mViewPager != null) {
            // Labels tab n with mTabTitles entry n. initData installs the pager adapter through
            // setupViewPager just before this runs.
            new com.coui.appcompat.tablayout.TabLayoutMediator(
                    mTabLayout,
                    mViewPager,
                    (tab, position) -> tab.setText(mTabTitles.get(position))
            ).attach();
            // Registers this activity for tab selection; onTabSelected() then keeps mTabPosition in step with
            // the visible page.
            mTabLayout.addOnTabSelectedListener(this);
        }
    }

    /**
     * 注册底栏
     */
    @Override
    public void showNavigation() {
        // Forwards to the lazily created NavigationController, creating it on first use.
        getMNavigationController().showNavigation(this);
    }

    @Override
    public void setNavigateItemEnable(boolean currentNavVisible, boolean currentNavEnable) {
        getMNavigationController().setNavigateItemEnable(currentNavVisible, currentNavEnable);
    }

    /**
     * 设置ViewPager2
     */
    public final void setupViewPager() {
        // Without the pager view there is nothing to configure, so no adapter is set.
        if (mViewPager == null) {
            return;
        }
        mViewPager.setAdapter(new SuperAppPagerAdapter(this));
        mViewPager.setCurrentItem(0);
        // With a limit of 6 and six pages, every page stays alive off screen, so each
        // SuperListFragment keeps its view while other tabs are shown.
        mViewPager.setOffscreenPageLimit(tabIds.length);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    /**
     * 更新fragment要显示的数据，根据当前tab
     */
    public final void syncCurrentFragment() {
        // Rebinds only the visible page to the shared data holder. It runs on tab switches,
        // permission grants, refreshCurrentPage and via post after permission. It does nothing
        // before initObservers or when the index has no page.
        if (viewModel == null) {
            return;
        }
        SuperListFragment page = getCurrentFragment();
        if (page != null) {
            page.initObservers(viewModel.getDataHolder());
        }
    }

    @Override
    public void onTabSelected(COUITabLayout.Tab tab) {
        if (tab == null) {
            return;
        }
        // The tab's position is used directly as the index into mFragments and tabIds.
        mTabPosition = tab.getPosition();
        // 切换页面后再同步数据
        syncCurrentFragment();
    }

    @Override
    public void onTabUnselected(COUITabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(COUITabLayout.Tab tab) {
    }

    /**
     * 设置包名过滤条件
     */
    public final void applyPackageFilter() {
        // With no package name, for example a path-only launch, the view model's scan key is left
        // as it was.
        if (mPackageName == null) {
            return;
        }
        if (viewModel != null) {
            viewModel.setScanKey(mPackageName);
        }
    }

    /**
     * 进入编辑模式
     */
    public final void enterEditMode() {
        // Locks swiping, disables tab taps and puts the wrapper in edit mode; enablePaging
        // reverses all three.
        if (mViewPager != null) {
            mViewPager.setUserInputEnabled(false);
        }
        if (mTabLayout != null) {
            mTabLayout.setEnabled(false);
        }
        if (mViewPagerWrapper != null) {
            mViewPagerWrapper.setEditMode(true);
        }
    }

    @Override
    public LoaderController getPresenter() {
        // Returns null until initObservers has created the view model.
        return viewModel == null ? null : viewModel.getDataHolder();
    }

    @Override
    public int getLayoutId() {
        return R.layout.super_app_activity;
    }

    /**
     * Each mode the view model emits only refreshes the toolbar icon, with animation. The
     * observation ends with this activity's lifecycle.
     */
    public final void observeScanMode() {
        if (viewModel == null) {
            return;
        }
        LiveData modeState = viewModel.getModeState();
        if (modeState != null) {
            modeState.observe(this,
                    (Observer<Integer>) mode -> onScanModeChanged(mode));
        }
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        if (mCoordinatorLayout != null) {
            // post runs the sync on a later pass of the main thread's message queue rather than
            // inside the permission callback.
            mCoordinatorLayout.post(this::syncCurrentFragment);
        }
    }

    /**
     * 扫描模式变化时刷新菜单图标
     *
     * @param mode 当前扫描模式
     */
    private void onScanModeChanged(Integer mode) {
        refreshScanModeItemIcon(true);
    }

    @Override
    public void refreshScanModeItemIcon(boolean withAnimation) {
        // Logs every call with its animation flag.
        FileLogger.debugWithTag(TAG, "refreshScanModeItemIcon withAnimation=" + withAnimation);
        if (mToolbar == null) {
            return;
        }
        Menu menu = this.mToolbar.getMenu();
        if (menu == null) {
            return;
        }
        // Returns without change when the current toolbar menu lacks the scan-mode item, for
        // example while the selection menu is shown.
        MenuItem item = menu.findItem(R.id.actionbar_scan_mode);
        if (item == null) {
            return;
        }
        LiveData modeState = viewModel == null ? null : viewModel.getModeState();
        Integer mode = modeState == null ? null : (Integer) modeState.getValue();
        // Only a mode value of 1 selects the grid icon and grid description; 2, any other value,
        // or no value yet falls back to the list icon.
        boolean isGridMode = mode != null && mode.intValue() == 1;
        String contentDescription;
        int icon;
        if (isGridMode) {
            contentDescription = this.getResources().getString(R.string.btn_change_grid_mode);
            icon = R.drawable.color_tool_menu_ic_mode_grid;
        } else {
            contentDescription = this.getResources().getString(R.string.btn_change_list_mode);
            icon = R.drawable.color_tool_menu_ic_mode_list;
        }
        item.setContentDescription(contentDescription);
        // The icon is animated for observed mode changes; onCreateOptionsMenu passes false so the
        // first icon appears without animation.
        if (withAnimation) {
            AnimationHelper.INSTANCE.swapMenuIcon(item, icon);
        } else {
            item.setIcon(icon);
        }
    }

    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        // Forwards the change to every stored page, not just the visible one, then lets the path
        // dialog adjust its height.
        super.onConfigChanged(configList);
        for (SuperListFragment fragment : mFragments) {
            fragment.onConfigChanged(configList);
        }
        this.getMSelectPathController().updateDialogHeightIfNeed(this.getSupportFragmentManager());
        for (ConfigItem item : configList) {
            // The first ConfigItemSelected or ListConfigItem found makes the adapter scroll back
            // to the current tab. The loop then breaks, so at most one scroll happens per call.
            if (item instanceof ConfigItemSelected
                    || item instanceof ListConfigItem) {
                RecyclerFragmentAdapter adapter = null;
                if (mViewPager != null) {
                    RecyclerView.Adapter pagerAdapter = mViewPager.getAdapter();
                    if (pagerAdapter instanceof RecyclerFragmentAdapter) {
                        adapter = (RecyclerFragmentAdapter) pagerAdapter;
                    }
                }
                if (adapter != null) {
                    adapter.scrollToItem(mTabPosition);
                }
                break;
            }
        }
    }

    @Override
    public void updateScanModeState(boolean toScanReset, boolean isSelectMode) {
        // Leaving selection mode always re-enables paging and tabs first, since
        // refreshScanModeItems locked them.
        enablePaging();
        if (mToolbar != null) {
            // Only a reset rebuilds the normal menu, using the same steps as setupToolbarAndTabs.
            // Without a reset, the existing menu is only adjusted.
            if (toScanReset) {
                mToolbar.getMenu().clear();
                mToolbar.setIsTitleCenterStyle(false);
                mToolbar.setTitle(title);
                mToolbar.inflateMenu(R.menu.super_app_menu);
            }

            // 选择模式下隐藏编辑、禁用排序
            MenuItem editItem = mToolbar.getMenu().findItem(R.id.actionbar_edit);
            if (editItem != null) {
                // Edit is hidden and sort is disabled while isSelectMode is true, and both come
                // back when it is false.
                editItem.setVisible(!isSelectMode);
            }
            MenuItem sortItem = mToolbar.getMenu().findItem(R.id.navigation_sort);
            if (sortItem != null) {
                sortItem.setEnabled(!isSelectMode);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Puts back the back arrow that refreshScanModeItems replaced with the cancel icon.
            actionBar.setHomeAsUpIndicator(R.drawable.coui_back_arrow);
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        // After the base scroll, the visible page's list is also scrolled to the top when it has
        // one.
        SuperListFragment fragment = getCurrentFragment();
        if (fragment != null) {
            FileManagerRecyclerView recyclerView = fragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToTop();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the registered listener after the base class has handled it.
        if (mActionResultListener != null) {
            mActionResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        SuperListFragment fragment = getCurrentFragment();
        ReadyChecker checker = fragment instanceof ReadyChecker ? (ReadyChecker) fragment : null;
        // If the visible page is a ReadyChecker and onCleared returns true, the press is consumed;
        // otherwise the default back handling runs.
        if (checker != null && checker.onCleared()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates the same menu used on the toolbar into the options menu and forces the settings
        // item visible.
        getMenuInflater().inflate(R.menu.super_app_menu,
                menu);
        MenuItem item = menu.findItem(R.id.action_setting);
        if (item != null) {
            item.setVisible(true);
        }
        if (mToolbar != null) {
            // Sets the scan-mode icon from the current mode without animation.
            refreshScanModeItemIcon(false);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerVmChangedReceiver in initViews. Clearing the list drops the
        // activity's references to its pages.
        unregisterVmChangedReceiver();
        mFragments.clear();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        SuperListFragment fragment = this.getCurrentFragment();
        // Returns false when there is no page at the current index, leaving the item unhandled.
        return fragment == null ? false : fragment.onNavigationItemSelected(item);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String action = intent == null ? null : intent.getAction();
        // Only intents with the sources action reload the screen; any other new intent, or a null
        // one, changes nothing.
        if (intent == null || !Objects.equals(action,
                "oplus.intent.action.filemanager.SOURCES_DOC")) {
            return;
        }
        CategoryData sourceBean =
                loadSourcesFromIntent(intent);
        // On a failed lookup, loadSourcesFromIntent has already shown its toast and the current
        // data stays in place.
        if (sourceBean == null) {
            return;
        }
        // 新增sources后，需要重新筛选数据
        applyPackageFilter();
        // 刷新sources
        if (viewModel != null) {
            viewModel.resetScanMode();
        }

        if (mToolbar != null) {
            mToolbar.setTitle(title);
        }

        // Every stored page gets the new paths and package, not only the visible one. Rebinding is
        // skipped when the view model does not exist yet.
        for (SuperListFragment item : mFragments) {
            item.updatePaths(mSuperPathList, mPackageName);
            if (viewModel == null) {
                continue;
            }
            item.initObservers(viewModel.getDataHolder());
        }
        if (mViewPager != null) {
            // Returns to the first tab after new sources load.
            mViewPager.setCurrentItem(0);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        SuperListFragment fragment = this.getCurrentFragment();
        // handled is null only when there is no current page. In that case the base class handles
        // the item; otherwise the page's answer is returned as is.
        Boolean handled = fragment == null ? null : fragment.onToolbarItemSelected(item);
        return handled == null ? super.onOptionsItemSelected(item) : handled;
    }

    @Override
    public void setLoadingState(int progress) {
        // Shows the path dialog with the given progress only after the view model exists.
        if (viewModel == null) {
            return;
        }
        SelectPathController mSelectPathController = this.getMSelectPathController();
        FragmentManager supportFragmentManager = this.getSupportFragmentManager();
        mSelectPathController.showSelectPathFragmentDialog(supportFragmentManager, progress);
    }

    @Override
    public void refreshScanModeItems(boolean isSelectMode, int allSize, int selectedFileSize,
                                     ArrayList<BaseFileBean> selectItems,
                                     Function0<Unit> clickSelectAll) {
        if (this.mToolbar != null) {
            // Swaps in the selection menu only while the tab layout is missing or still enabled.
            // enterEditMode then disables it, so later calls in the same selection keep the
            // existing menu instead of inflating it again.
            if (isSelectMode && (mTabLayout == null || mTabLayout.isEnabled())) {
                this.mToolbar.getMenu().clear();
                this.mToolbar.inflateMenu(R.menu.file_list_selected_mode_menu);
            }
            // Paging and tabs are locked on every call, whether or not isSelectMode is set.
            this.enterEditMode();
            MenuItem menuItem = mToolbar.getMenu().findItem(R.id.action_select_all);
            View actionView = menuItem == null ? null : menuItem.getActionView();
            CheckBox selectAllCheckbox = (CheckBox) (actionView instanceof CheckBox ? actionView : null);

            if (selectAllCheckbox != null) {
                // Sets only the left padding, to 9 dp converted to pixels, and keeps the other
                // three.
                selectAllCheckbox.setPadding(
                        DisplayUtil.dpToPx(AppContext.Companion.getSAppContext(), 9),
                        selectAllCheckbox.getPaddingTop(),
                        selectAllCheckbox.getPaddingRight(),
                        selectAllCheckbox.getPaddingBottom()
                );
                selectAllCheckbox.setOnClickListener(v -> clickSelectAll.invoke());
                // Checked only when every item is selected: 5 of 5 checks it, 4 of 5 clears it,
                // and 0 of 0 also checks it.
                selectAllCheckbox.setChecked(allSize == selectedFileSize);
            }
            String titleText = AppContext.Companion.getSAppContext().getResources()
                    .getString(R.string.mark_selected_no_items);
            // With 0 selected the title is the no-items string; with 3 selected it is the plural
            // string filled with 3.
            if (selectedFileSize > 0) {
                titleText = AppContext.Companion.getSAppContext().getResources().getQuantityString(
                        R.plurals.mark_selected_items_new,
                        selectedFileSize, selectedFileSize
                );
            }
            // Navigation items are shown only when at least one file is selected. The enable flag
            // comes from FileUtils.containsFlaggedBean over the selected items.
            this.setNavigateItemEnable(selectedFileSize > 0, FileUtils.containsFlaggedBean(selectItems));
            this.mToolbar.setTitle(titleText);
        }
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            // The home icon becomes a cancel icon during selection; updateScanModeState restores
            // the back arrow.
            actionBar.setHomeAsUpIndicator(R.drawable.coui_menu_ic_cancel);
        }
    }

    @Override
    public void showResultMessage(int stateCode, String operationType) {
        // Tears down the path controller before handing the result code and operation type to the
        // visible page.
        this.getMSelectPathController().onDestroy();
        SuperListFragment fragment = this.getCurrentFragment();
        if (fragment != null) {
            fragment.fromSelectPathResult(stateCode, operationType);
        }
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy.
        registerVmChangedReceiver(null);
        this.mToolbar = (COUIToolbar) this.findViewById(R.id.toolbar);
        COUIDividerAppBarLayout appBarLayout = (COUIDividerAppBarLayout) this.findViewById(R.id.appbar_layout);
        mTabLayout = (COUITabLayout) this.findViewById(R.id.tab_layout);
        mViewPager = (ViewPager2) this.findViewById(R.id.viewPager);
        mViewPagerWrapper = (ViewPagerWrapperForPC) this.findViewById(R.id.view_pager_wrapper);
        mCoordinatorLayout = (ViewGroup) this.findViewById(R.id.coordinator_layout);
    }

    @Override
    public void initData() {
        // The sources action takes its data from SuperAppHelper; any other launch reads title,
        // paths, depth and package straight from extras.
        boolean isFromSourceScanner = Objects.equals(this.getIntent().getAction(),
                "oplus.intent.action.filemanager.SOURCES_DOC");
        if (isFromSourceScanner) {
            Intent intent = this.getIntent();
            loadSourcesFromIntent(intent);
        } else {
            // A title resource id above 0 wins; with the default of -1 the TITLE string extra is
            // used instead.
            int titleResId = IntentUtils.getInt(this.getIntent(), "TITLE_RES_ID",
                    -1);
            this.title = titleResId > 0 ? this.getString(titleResId)
                    : IntentUtils.getString(this.getIntent(), "TITLE");
            // A failure while reading extras is only logged. Fields assigned before the failure
            // keep their new values and the rest stay at their defaults.
            try {
                this.mSuperPathList = this.getIntent().getStringArrayExtra("P_SUPER_PATH_LIST");
                this.mSuperDirDepth = this.getIntent().getIntExtra("SUPER_DIR_DEPTH", 0);
                String packageName = this.getIntent().getStringExtra("P_PACKAGE");
                this.mPackageName = packageName;
                // When a package name is given, the first category whose package matches supplies
                // the title, overriding the one read from the extras.
                if (packageName != null) {
                    Iterator<CategoryData> iterator =
                            SuperAppHelper.getCategoryItems(AppContext.Companion.getSAppContext()).iterator();

                    CategoryData element;
                    while (true) {
                        // Reaching the end of the iterator without a match leaves element null, so
                        // the title from the extras is kept.
                        if (!iterator.hasNext()) {
                            element = null;
                            break;
                        }

                        element = iterator.next();
                        if (Objects.equals(element.getPackageName(), packageName)) {
                            break;
                        }
                    }

                    if (element != null) {
                        this.title = element.getTitle();
                    }
                }
            } catch (Exception e) {
                FileLogger.errorWithTag(TAG, "initData: " + e.getMessage());
            }
        }

        // data初始化后立即设置packageName筛选条件
        this.applyPackageFilter();

        // Pages must exist in mFragments before setupViewPager installs the adapter that serves
        // them.
        int length = this.tabIds.length;
        for (int i = 0; i < length; ++i) {
            this.createTabFragment(i);
        }
        this.setupViewPager();
        // Runs after setupViewPager so the tab mediator is attached to a pager that already has
        // its adapter.
        this.setupToolbarAndTabs();

        // Observing last means the first emitted mode refreshes a toolbar that already has its
        // menu inflated.
        this.observeScanMode();
    }

    /**
     * Holds no members; the static block creates one instance that is never stored.
     */
    public static final class Companion {
        public Companion() {
        }

        /**
         * The marker parameter is ignored; this constructor just delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
