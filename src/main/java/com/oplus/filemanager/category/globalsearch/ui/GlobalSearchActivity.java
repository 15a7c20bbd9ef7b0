/*
 * Hosts a search screen with one result page per file category in a swipeable pager under a tab
 * strip, plus a toolbar search box and a history panel shown when the query is empty. Typed text
 * arrives through postSearchText, which runs startSearch at once and a debounced reloadData half a
 * second later. reloadData hands the query to the view model, whose result and filter live data
 * are observed and fanned out to every existing page fragment. The intent category picks the
 * opening tab, and the selected tab and last keyword are kept in the view model's saved state so
 * they come back after recreation. Selection mode swaps the toolbar menu, locks paging and tabs,
 * and drives the bottom navigation, while lazily built controllers own the search view, history
 * panel and path dialog.
 */
package com.oplus.filemanager.category.globalsearch.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.InputFilter;
import android.util.ArrayMap;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.searchview.COUISearchView;
import com.coui.appcompat.tablayout.COUITabLayout;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.base.BaseVMActivity;
import com.velvatra.common.controller.LoadingController;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.controller.navigation.NavigationType;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.velvatra.common.view.ViewPagerWrapperForPC;
import com.google.android.material.appbar.COUIDividerAppBarLayout;
import com.oplus.encrypt.EncryptActivity;
import com.oplus.filemanager.category.globalsearch.controller.GlobalSearchHistoryController;
import com.oplus.filemanager.category.globalsearch.controller.SearchController;
import com.oplus.selectdir.SelectPathController;

import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.selection2.RecyclerFragmentAdapter;
import config.ConfigItem;
import config.ConfigItemSelected;
import config.ListConfigItem;
import display.DisplayUtils;
import filter.FilterItem;
import app.fileaction.GlobalSearchFragment;
import app.fileaction.GlobalSearchViewModel;
import helper.SelectionHelper;
import app.ui.base.FileShareView;
import app.ui.base.OnActivityResultListener;
import app.ui.base.ReadyChecker;
import app.ui.base.ScanModeView;
import ui.loader.LoaderController;
import ui.loader.PrivacyPolicyController;
import navigation.NavigationInterface;
import res.R;
import search.FilterClickListener;
import searchfilter.chips.HistoryListener;
import search.SearchCallback;
import panel.StatusBarHelper;
import uriloader.UriLoadResult;
import app.log.Logger;
import app.util2.PermissionUtils;
import app.util2.StatisticsUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GlobalSearchActivity extends EncryptActivity implements NavigationInterface, SearchCallback, COUINavigationView.OnNavigationItemSelectedListener, FilterClickListener, COUITabLayout.OnTabSelectedListener, FileShareView, HistoryListener, ScanModeView<BaseFileBean> {
    public static final Companion Companion = new Companion();
    private static final String TAG = "GlobalSearchActivity";
    public ViewGroup coordinatorLayout;
    /**
     * Main-thread handler: message 100 runs startSearch with the message object as text, and
     * message 101 runs reloadData. onDestroy sets it to null, so each use checks for null first.
     */
    public Handler handler;
    public NavigationController navigationController;
    public COUITabLayout tabLayout;
    public ViewPager2 viewPager;
    public ViewPagerWrapperForPC viewPagerWrapper;
    public GlobalSearchViewModel viewModel;
    /**
     * Edit mode last applied by setEditMode; null until the first call, so the first non-edit call
     * rebuilds the toolbar menu.
     */
    public Boolean lastEditMode;
    /**
     * Created by the first showLoading call that gets past its keyword check, then reused.
     */
    public LoadingController loadingController;
    public OnActivityResultListener actionResultListener;
    /**
     * Cleared the first time a tab is reselected, so only that first reselect hides the keyboard.
     */
    public boolean needsSearch = true;
    /**
     * Index into mTabCategory of the selected page; set from the intent category in initTab,
     * updated by onTabSelected and saved under LAST_SELECT_TAB in onDestroy.
     */
    public int tabPosition;
    // Category type passed in by the caller through the intent
    public int categoryType = Integer.MIN_VALUE;

    /**
     * Page fragments built or reused by initTab, in tab order; the pager adapter's createFragment
     * hands them out by position.
     */
    public ArrayList<GlobalSearchFragment> pages = new ArrayList<>();
    /**
     * Each lazy controller is created on first access and bound to this activity's lifecycle.
     */
    public final Lazy<SearchController> searchController = LazyKt.lazy(new SearchControllerInitializer());
    public final Lazy<SelectPathController> selectPathControllerLazy = LazyKt.lazy(new SelectPathControllerInitializer());
    public final Lazy<GlobalSearchHistoryController> historyController = LazyKt.lazy(new HistoryControllerInitializer());
    /**
     * One view pool, exposed to the pages through getRecyclerPool and cleared in onDestroy.
     */
    public final Lazy<RecyclerView.RecycledViewPool> recycledPool = LazyKt.lazy(RecycledPoolFactory.INSTANCE);
    /**
     * Category of each tab in tab order; configureTab labels them, with MIN_VALUE as the total
     * tab. Example: an intent category of 4 makes initTab select index 2.
     */
    public final ArrayList<Integer> mTabCategory = CollectionsKt.arrayListOf(Integer.MIN_VALUE, 1, 4, 2, 3, 16, 32);
    public COUIDividerAppBarLayout appBarLayout;
    public COUIToolbar toolbar;
    /**
     * Set in onCreate; onDestroy reports the time spent on screen in whole seconds.
     */
    public long startTime;

    private final class SearchControllerInitializer extends Lambda<SearchController> implements Function0<SearchController> {
        SearchControllerInitializer() {
            super(0);
        }

        @Override
        public final SearchController invoke() {
            Lifecycle lifecycle = GlobalSearchActivity.this.getLifecycle();
            return new SearchController(lifecycle);
        }
    }

    private final class SelectPathControllerInitializer extends Lambda<SelectPathController> implements Function0<SelectPathController> {
        SelectPathControllerInitializer() {
            super(0);
        }

        @Override
        public final SelectPathController invoke() {
            Lifecycle lifecycle = GlobalSearchActivity.this.getLifecycle();
            return new SelectPathController(lifecycle);
        }
    }

    private final class HistoryControllerInitializer extends Lambda<GlobalSearchHistoryController> implements Function0<GlobalSearchHistoryController> {
        HistoryControllerInitializer() {
            super(0);
        }

        @Override
        public final GlobalSearchHistoryController invoke() {
            Lifecycle lifecycle = GlobalSearchActivity.this.getLifecycle();
            return new GlobalSearchHistoryController(lifecycle);
        }
    }

    public GlobalSearchActivity() {
        // Bound to the main looper, so search work queued from postSearchText runs on the UI
        // thread.
        Looper mainLooper = Looper.getMainLooper();
        this.handler = new Handler(mainLooper) {
            @Override
            public void handleMessage(Message msg) {
                int what = msg.what;
                // Codes other than 100 and 101 are ignored.
                if (what != 100) {
                    if (what == 101) {
                        reloadData();
                    }
                } else {
                    Object obj = msg.obj;
                    // A null object gives a null query, which startSearch treats like empty text.
                    startSearch(obj == null ? null : obj.toString());
                }
            }
        };
    }

    public final SearchController getSearchController() {
        return this.searchController.getValue();
    }

    public final GlobalSearchHistoryController getHistoryController() {
        return this.historyController.getValue();
    }

    public final RecyclerView.RecycledViewPool getRecycledPool() {
        return this.recycledPool.getValue();
    }

    /**
     * Same pool as getRecycledPool under a second name.
     */
    public final RecyclerView.RecycledViewPool getRecyclerPool() {
        return getRecycledPool();
    }

    public final SelectPathController getSelectPathController() {
        return this.selectPathControllerLazy.getValue();
    }

    public final void initTab() {
        // Finds the tab whose category equals the intent category; when none matches, tabPosition
        // keeps its earlier value, which is zero for a new activity.
        Iterator<Integer> it = this.mTabCategory.iterator();
        int index = 0;
        while (it.hasNext()) {
            Object obj = it.next();
            int next = index + 1;
            int intValue = ((Number) obj).intValue();
            if (this.categoryType == intValue) {
                this.tabPosition = index;
            }
            index = next;
        }
        int size = this.mTabCategory.size();
        // Reuses a fragment the fragment manager already holds under tag f plus position, as after
        // recreation, so restored pages are not duplicated; otherwise a new page is built whose
        // arguments carry its category.
        for (int position = 0; position < size; position++) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + position);
            if (fragment == null) {
                fragment = new GlobalSearchFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("CATEGORY_TYPE", this.mTabCategory.get(position).intValue());
                bundle.putInt("CATEGORY_TYPE", this.mTabCategory.get(position).intValue());
                fragment.setArguments(bundle);
            }
            // Each page, new or reused, gets this activity as tab listener and is appended to
            // pages, whose order must follow mTabCategory for createFragment.
            if (fragment instanceof GlobalSearchFragment) {
                ((GlobalSearchFragment) fragment).setTabListener(this);
                this.pages.add((GlobalSearchFragment) fragment);
            }
        }
        final ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            // Seven categories give an offscreen limit of 7 / 2 = 3 pages kept on each side of the
            // current one.
            viewPager2.setOffscreenPageLimit(this.mTabCategory.size() / 2);
            // 2 is View.OVER_SCROLL_NEVER.
            viewPager2.setOverScrollMode(2);
            viewPager2.setAdapter(new CategoryPagerAdapter(this, this.mTabCategory));
            // Posted so the jump to the start tab happens after the adapter is attached; the tab
            // listener is added only after that jump, so the jump itself does not reach
            // onTabSelected and its statistics event.
            viewPager2.post(new Runnable() {
                @Override
                public final void run() {
                    GlobalSearchActivity.selectInitialTab(viewPager2, GlobalSearchActivity.this);
                }
            });
        }
    }

    public static final void selectInitialTab(ViewPager2 it, GlobalSearchActivity activity) {
        try {
            it.setCurrentItem(activity.tabPosition, false);
            COUITabLayout layout = activity.tabLayout;
            if (layout != null) {
                layout.addOnTabSelectedListener(activity);
            }
        } catch (Exception e) {
            Logger.error(TAG, "ViewPager setCurrentItem failed in init: tab=" + activity.tabPosition + ", " + e.getMessage());
        }
    }

    /**
     * Starts with an untitled toolbar with a back arrow and a hidden tab strip; startSearch shows
     * the tabs once the query is non-empty.
     */
    public final void initToolbar() {
        COUIToolbar toolbar = this.toolbar;
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.setIsTitleCenterStyle(false);
            toolbar.setTitle("");
            toolbar.inflateMenu(R.menu.global_search_menu);
        }
        COUITabLayout layout = this.tabLayout;
        if (layout != null) {
            layout.setVisibility(View.GONE);
        }
        setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.coui_back_arrow);
        }
        ViewGroup viewGroup = this.coordinatorLayout;
        if (viewGroup != null) {
            // Top padding equal to the status bar height keeps the content below the status bar.
            viewGroup.setPadding(viewGroup.getPaddingLeft(), StatusBarHelper.getStatusBarHeight(this), viewGroup.getPaddingRight(), viewGroup.getPaddingBottom());
        }
        COUIDividerAppBarLayout dividerAppBarLayout = this.appBarLayout;
        if (dividerAppBarLayout != null) {
            // Posted until after the app bar is laid out; onAppBarReady then builds the search
            // view and restores the last query and tab.
            dividerAppBarLayout.post(new Runnable() {
                @Override
                public final void run() {
                    GlobalSearchActivity.onAppBarReady(GlobalSearchActivity.this);
                }
            });
        }
        // The mediator creates one tab per pager page and names each through configureTab; it
        // needs both views present.
        if (this.tabLayout != null && this.viewPager != null) {
            COUITabLayout tabLayout = this.tabLayout;
            ViewPager2 viewPager2 = this.viewPager;
            com.coui.appcompat.tablayout.TabLayoutMediator.TabConfigStrategy strategy = (tab, position) -> GlobalSearchActivity.configureTab(GlobalSearchActivity.this, tab, position);
            new com.coui.appcompat.tablayout.TabLayoutMediator(tabLayout, viewPager2, strategy).attach();
        }
    }

    public static final void onAppBarReady(GlobalSearchActivity activity) {
        // Non-edit mode with needBack true installs the animated search view, which restoreState
        // then fills; the order matters because the keyword is written into that view.
        activity.setEditMode(false, true);
        activity.restoreState();
    }

    public static final void configureTab(GlobalSearchActivity activity, COUITabLayout.Tab tab, int position) {
        int intValue = activity.mTabCategory.get(position).intValue();
        // Label per category: 1 photos, 2 audio, 3 documents, 4 videos, 16 apk, 32 compressed, and
        // MIN_VALUE or any other value total.
        tab.setText(intValue != Integer.MIN_VALUE
                ? intValue != 16
                ? intValue != 32
                ? intValue != 1
                ? intValue != 2
                ? intValue != 3 ? intValue != 4 ? R.string.total : R.string.string_videos : R.string.string_documents
                : R.string.string_audio : R.string.string_photos : R.string.string_compress : R.string.string_apk : R.string.total);
    }

    /**
     * Runs 500 ms after the latest postSearchText. A non-empty query shows the loading dialog and
     * an empty one shows history; either way the view model gets the query, null when there is no
     * search view.
     */
    public final void reloadData() {
        SearchView searchView = getSearchController().getSearchView();
        CharSequence query = searchView == null ? null : searchView.getQuery();
        Logger.debug(TAG, "reloadData: start=" + query);
        if (!(query == null || query.length() == 0)) {
            showLoading();
        } else {
            getHistoryController().show(this, this.coordinatorLayout);
        }
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel != null) {
            globalSearchViewModel.onQueryChanged(query == null ? null : query.toString());
        }
        // Leaves selection mode; when lastEditMode is already false this changes nothing.
        setEditMode(false, false);
    }

    /**
     * Reads the keyword and tab kept in the view model's saved state; a failed read or cast is
     * logged and leaves both null.
     */
    public final void restoreState() {
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel != null) {
            Integer lastTab = null;
            String lastKey = null;
            try {
                lastKey = (String) globalSearchViewModel.getMSavedState().get("LAST_SEARCH_KEY");
                lastTab = (Integer) globalSearchViewModel.getMSavedState().get("LAST_SELECT_TAB");
            } catch (Exception e) {
                Logger.debug(TAG, "restoreState failed: " + e.getMessage());
            }
            // A saved keyword is put back into the search box after pausing the view model's
            // search, and the keyboard is then hidden; with no keyword the keyboard is shown
            // instead.
            if (!(lastKey == null || lastKey.length() == 0)) {
                globalSearchViewModel.pauseSearch();
                getSearchController().setSearchQuery(lastKey, false);
            }
            // The saved tab is applied without animation.
            if (lastTab != null) {
                ViewPager2 viewPager2 = this.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(lastTab, false);
                }
            }
            if (lastKey == null || lastKey.length() == 0) {
                getSearchController().showSoftInput2();
            } else {
                hideSoftInput();
            }
        }
    }

    /**
     * Skips the dialog when the current result already belongs to the text in the search box,
     * compared as strings; with no search view that text is the string null.
     */
    public final void showLoading() {
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel != null) {
            GlobalSearchViewModel.GlobalSearchResult value = globalSearchViewModel.getSearchResultLiveData().getValue();
            if (value != null) {
                String keyword = value.getKeyword();
                SearchView searchView = getSearchController().getSearchView();
                if (Objects.equals(keyword, String.valueOf(searchView == null ? null : searchView.getQuery()))) {
                    return;
                }
            }
            // Built once on first need and then reused; nothing is shown when there is no view
            // model.
            if (this.loadingController == null) {
                this.loadingController = new LoadingController(this, this);
            }
            LoadingController controller = this.loadingController;
            if (controller != null) {
                controller.show();
            }
        }
    }

    /**
     * Runs at once for each posted text: stops the running search, empties the current result and
     * resets every existing page to the new keyword with no data, before the delayed reloadData
     * fetches fresh results.
     */
    public final void startSearch(String str) {
        Logger.debug(TAG, "readySearch: start=" + str);
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel != null) {
            SearchView searchView = getSearchController().getSearchView();
            if (searchView != null) {
                searchView.getQuery();
            }
            globalSearchViewModel.pauseSearch();
            GlobalSearchViewModel.GlobalSearchResult value = globalSearchViewModel.getSearchResultLiveData().getValue();
            if (value != null) {
                value.clear2();
            }
        }
        for (GlobalSearchFragment globalSearchFragment : getAllFragments()) {
            globalSearchFragment.applyFilterItem(null, str);
            globalSearchFragment.resetSearchState();
        }
        // The tabs and the pager are hidden for empty text and shown
        // otherwise.
        final int visibility = str == null || str.length() == 0 ? View.GONE : View.VISIBLE;
        COUITabLayout layout = this.tabLayout;
        if (layout != null) {
            layout.setVisibility(visibility);
        }
        final ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            // Pager visibility changes on a post, after the tab strip has already changed.
            viewPager2.post(new Runnable() {
                @Override
                public final void run() {
                    GlobalSearchActivity.setPagerVisibility(viewPager2, visibility);
                }
            });
        }
        // Empty text brings back history and closes the loading dialog; other text removes history
        // and shows loading unless the result already matches.
        if (str == null || str.length() == 0) {
            getHistoryController().show(this, this.coordinatorLayout);
            dismissLoading();
        } else {
            getHistoryController().removeHistoryView();
            showLoading();
        }
    }

    public static final void setPagerVisibility(ViewPager2 it, int visibility) {
        it.setVisibility(visibility);
    }

    /**
     * Observer of the search result: logs the item count, null when the result, its load result or
     * its items are missing, then pushes the result and its keyword to every existing page and
     * closes the loading dialog.
     */
    public static final void onSearchResultChanged(GlobalSearchActivity activity, GlobalSearchViewModel.GlobalSearchResult globalSearchResult) {
        Integer size;
        UriLoadResult<Integer, BaseFileBean> loadResult;
        List<BaseFileBean> items;
        if (globalSearchResult != null && (loadResult = globalSearchResult.getUriLoadResult()) != null && (items = loadResult.getItems()) != null) {
            size = items.size();
        } else {
            size = null;
        }
        Logger.debug(TAG, "mSearchDataModel observe: size=" + size);
        for (GlobalSearchFragment globalSearchFragment : activity.getAllFragments()) {
            globalSearchFragment.applyFilterItem(globalSearchResult, globalSearchResult == null ? null : globalSearchResult.getKeyword());
            globalSearchFragment.resetFilterState();
        }
        activity.dismissLoading();
        int position = activity.tabPosition;
        ViewPager2 currentPager = activity.viewPager;
        // If the pager is not on tabPosition it is moved back without animation; a failure is only
        // logged.
        if (currentPager == null || position != currentPager.getCurrentItem()) {
            try {
                ViewPager2 viewPager2 = activity.viewPager;
                if (viewPager2 != null) {
                    viewPager2.setCurrentItem(activity.tabPosition, false);
                }
            } catch (Exception e) {
                Logger.error(TAG, "ViewPager setCurrentItem failed in observe: tab=" + activity.tabPosition + ", " + e.getMessage());
            }
        }
    }

    /**
     * Observer of the filter map: each existing page receives the same selection map.
     */
    public static final void onFilterSelectionChanged(GlobalSearchActivity activity, ArrayMap arrayMap) {
        Logger.debug(TAG, "mFilterSelectedDataModel observer, selected size =" + arrayMap.size());
        for (GlobalSearchFragment globalSearchFragment : activity.getAllFragments()) {
            globalSearchFragment.applyFilterSelection(arrayMap, true);
        }
    }

    /**
     * Click bridge for the select-all checkbox; the callback comes from the caller of
     * refreshScanModeItems.
     */
    public static final void onSelectAllClick(Function0 clickSelectAll, View view) {
        clickSelectAll.invoke();
    }

    public final int getCategoryType() {
        return this.categoryType;
    }

    /**
     * Collects only pages the fragment manager currently holds under tag f plus index, so pages
     * the pager has not created yet are skipped and the list can be shorter than the tab count.
     */
    public final ArrayList<GlobalSearchFragment> getAllFragments() {
        ArrayList<GlobalSearchFragment> arrayList = new ArrayList<>();
        int size = this.mTabCategory.size();
        int index = 0;
        while (index < size) {
            int next = index + 1;
            GlobalSearchFragment fragmentAt = getFragmentAt(index);
            if (fragmentAt != null) {
                arrayList.add(fragmentAt);
            }
            index = next;
        }
        return arrayList;
    }

    public final GlobalSearchViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Forwards results to the listener set through setActivityResultListener; with none set, only
     * the base class sees them.
     */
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
    public void onFilterClick(FilterItem filterItem) {
        Logger.debug(TAG, "onFilterClick: " + filterItem.getDesc());
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel == null) {
            return;
        }
        globalSearchViewModel.onFilterSelected(filterItem);
    }

    @Override
    public void onSearchCleared() {
    }

    @Override
    public void onTabReselected(COUITabLayout.Tab tab) {
        // Only the first reselect hides the keyboard, because the flag is cleared here and never
        // set again.
        if (this.needsSearch) {
            hideSoftInput();
            this.needsSearch = false;
        }
    }

    @Override
    public void onTabSelected(COUITabLayout.Tab tab) {
        if (tab != null) {
            this.tabPosition = tab.getPosition();
            BaseVMActivity.refreshCurrentPageWithDefaults(this, null, null, 3, null);
            Context context = AppContext.Companion.getSAppContext();
            int intValue = this.mTabCategory.get(this.tabPosition).intValue();
            StatisticsUtils.reportEventKey(context,
                    intValue != 1
                    ? intValue != 2
                    ? intValue != 3
                    ? intValue != 4
                    ? intValue != 16 ? intValue != 32 ? "search_type_tab_all_click" : "search_type_tab_archives_click"
                    : "search_type_tab_apk_click" : "search_type_tab_video_click" : "search_type_tab_doc_click"
                    : "search_type_tab_audio_click" : "search_type_tab_picture_click");
        }
    }

    @Override
    public void onTabUnselected(COUITabLayout.Tab tab) {
    }

    /**
     * Stores the keyword in the search history through the history controller.
     */
    public final void addSearchHistory(String text) {
        getHistoryController().searchKeyword(text);
    }

    /**
     * A current page that implements ReadyChecker can consume back by returning true from
     * onCleared; otherwise the base class handles it.
     */
    @Override
    public void onBackPressed() {
        ReadyChecker readyChecker;
        Object currentFragment = getCurrentFragment();
        if (currentFragment instanceof ReadyChecker) {
            readyChecker = (ReadyChecker) currentFragment;
        } else {
            readyChecker = null;
        }
        if (readyChecker != null && readyChecker.onCleared()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Does nothing when no loading controller was ever created.
     */
    public final void dismissLoading() {
        LoadingController controller = this.loadingController;
        if (controller != null) {
            controller.dismiss(true);
        }
    }

    /**
     * Undoes enterEditMode: swiping, tab taps and the wrapper's edit flag come back.
     */
    public final void exitEditMode() {
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.setUserInputEnabled(true);
        }
        COUITabLayout layout = this.tabLayout;
        if (layout != null) {
            layout.setEnabled(true);
        }
        ViewPagerWrapperForPC viewPagerWrapperForPC = this.viewPagerWrapper;
        if (viewPagerWrapperForPC != null) {
            viewPagerWrapperForPC.setEditMode(false);
        }
    }

    /**
     * Locks the pager against swipes and disables the tabs while items are being selected.
     */
    public final void enterEditMode() {
        ViewPager2 viewPager2 = this.viewPager;
        if (viewPager2 != null) {
            viewPager2.setUserInputEnabled(false);
        }
        COUITabLayout layout = this.tabLayout;
        if (layout != null) {
            layout.setEnabled(false);
        }
        ViewPagerWrapperForPC viewPagerWrapperForPC = this.viewPagerWrapper;
        if (viewPagerWrapperForPC != null) {
            viewPagerWrapperForPC.setEditMode(true);
        }
    }

    /**
     * Page for tabPosition, or null when the pager has not created it yet.
     */
    public final GlobalSearchFragment getCurrentFragment() {
        return getFragmentAt(this.tabPosition);
    }

    public final GlobalSearchFragment getFragmentAt(int index) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + index);
        GlobalSearchFragment result = null;
        if (fragment instanceof GlobalSearchFragment) {
            result = (GlobalSearchFragment) fragment;
        }
        return result;
    }

    @Override
    public int getLayoutId() {
        return R.layout.search_activity;
    }

    /**
     * Null until initObservers has set the view model.
     */
    @Override
    public LoaderController getPresenter() {
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel == null) {
            return null;
        }
        return globalSearchViewModel.getLoaderController();
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void initData() {
        initTab();
        initToolbar();
        NavigationController controller;
        if (this.categoryType == 1001) {
            Lifecycle lifecycle = getLifecycle();
            controller = new NavigationController(lifecycle, NavigationType.RECYCLE_EDIT, R.id.navigation_tool);
        } else {
            Lifecycle lifecycle = getLifecycle();
            controller = new NavigationController(lifecycle, null, R.id.navigation_tool, 2, null);
        }
        this.navigationController = controller;
        getHistoryController().setHistoryListener(this);
    }

    @Override
    public void initObservers() {
        // The saved-state factory gives the view model the state that restoreState and onDestroy
        // use for LAST_SEARCH_KEY and LAST_SELECT_TAB.
        GlobalSearchViewModel globalSearchViewModel = new ViewModelProvider(this, new SavedStateViewModelFactory(getApplication(), this)).get(GlobalSearchViewModel.class);
        int type = this.categoryType;
        Intent intent = getIntent();
        globalSearchViewModel.onSearchIntent(type, intent);
        GlobalSearchActivity activity = this;
        // Both observers are tied to this activity's lifecycle, so they stop when it is destroyed.
        globalSearchViewModel.getSearchResultLiveData().observe(this, result -> GlobalSearchActivity.onSearchResultChanged(activity, result));
        globalSearchViewModel.getFiltersLiveData().observe(this, map -> GlobalSearchActivity.onFilterSelectionChanged(activity, map));
        this.viewModel = globalSearchViewModel;
    }

    @Override
    public void initViews() {
        try {
            this.categoryType = getIntent().getIntExtra("CATEGORY_TYPE", Integer.MIN_VALUE);
        } catch (Exception e) {
            Logger.error(TAG, "initData failed: " + e.getMessage());
        }
        registerVmChangedReceiver(null);
        this.appBarLayout = (COUIDividerAppBarLayout) findViewById(R.id.appbar_layout);
        this.toolbar = (COUIToolbar) findViewById(R.id.toolbar);
        this.tabLayout = (COUITabLayout) findViewById(R.id.tab_layout);
        this.viewPager = (ViewPager2) findViewById(R.id.viewPager);
        this.viewPagerWrapper = (ViewPagerWrapperForPC) findViewById(R.id.view_pager_wrapper);
        this.coordinatorLayout = (ViewGroup) findViewById(R.id.coordinator_layout);
    }

    public void notifyNavigation() {
        NavigationController navigationHandler = this.navigationController;
        if (navigationHandler != null) {
            navigationHandler.showNavigation(this);
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        hideSoftInput();
        NavigationController navigationHandler = this.navigationController;
        if (navigationHandler != null) {
            navigationHandler.showNavigation(this);
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem p0) {
        // Bottom navigation actions go to the visible page; with no page the item is not handled.
        GlobalSearchFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return false;
        }
        return currentFragment.onNavigationItemSelected(p0);
    }

    @Override
    public void performSearch(String str) {
        // Empty or null text is ignored; other text is placed in the search box with true as the
        // second argument.
        if (!(str == null || str.length() == 0)) {
            getSearchController().setSearchQuery(str, true);
        }
    }

    @Override
    public void postSearchText(String text) {
        // Debounce: message 100 starts the search at once, while any pending 101 is dropped and a
        // new one queued 500 ms out. Typing a, ab and abc 100 ms apart runs startSearch three
        // times but reloadData once, 500 ms after abc.
        Handler handler = this.handler;
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(100, text));
            handler.removeMessages(101);
            handler.sendEmptyMessageDelayed(101, 500L);
        }
    }

    @Override
    public void onQueryTextSubmit(String text) {
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        // No new search is posted while the view model reports loading, but the text still goes
        // into history.
        if (!(globalSearchViewModel != null && globalSearchViewModel.isLoading())) {
            postSearchText(text);
        }
        addSearchHistory(text);
    }

    @Override
    public void refreshCurrentPage(String action, String dataString) {
        // Rebinds the visible page to the view model's loader controller.
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel != null) {
            GlobalSearchFragment currentFragment = getCurrentFragment();
            if (currentFragment != null) {
                currentFragment.onChanged(globalSearchViewModel.getLoaderController());
            }
        }
    }

    public void dismissPopup() {
        hideSoftInput();
        GlobalSearchFragment currentFragment = getCurrentFragment();
        if (currentFragment != null) {
            currentFragment.hidePopup();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // While a page's popup is open, a touch at or above the tab strip's bottom edge closes it
        // and is consumed, so no view receives it; a null event counts as y 0 and also closes it.
        GlobalSearchFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.isPopupShowing()) {
            float y = event == null ? 0.0f : event.getY();
            COUITabLayout layout = this.tabLayout;
            if (y <= (layout != null ? layout.getBottom() : 0)) {
                dismissPopup();
                return true;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after finishing, so the screen leaves with the push-down exit animation.
        overridePendingTransition(0, R.anim.coui_push_down_exit);
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        SearchView searchView = getSearchController().getSearchView();
        CharSequence query = searchView == null ? null : searchView.getQuery();
        if (query == null || query.length() == 0) {
            getHistoryController().show(this, this.coordinatorLayout);
            Handler handler = this.handler;
            if (handler != null) {
                handler.postDelayed(() -> GlobalSearchActivity.delayShowSoftInput(this), 500L);
            }
        }
    }

    public static final void delayShowSoftInput(GlobalSearchActivity activity) {
        activity.getSearchController().showSoftInput2();
    }

    /**
     * Clears focus before hiding the keyboard, then asks the controller to reset its layout.
     */
    public final void hideSoftInput() {
        SearchController controller = getSearchController();
        controller.clearFocus();
        controller.hideSoftInput();
        controller.markNeedsLayoutReset();
    }

    /**
     * Scrolls the current page to the top only when it is resumed and has a list.
     */
    public void refreshRecyclerView() {
        GlobalSearchFragment currentFragment = getCurrentFragment();
        if (currentFragment != null && currentFragment.isResumed()) {
            FileManagerRecyclerView recyclerView = currentFragment.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToTop();
            }
        }
    }

    @Override
    public void setActivityResultListener(OnActivityResultListener actionResultListener) {
        this.actionResultListener = actionResultListener;
    }

    /**
     * Entering edit mode only hides the search header. Leaving it rebuilds the menu only when the
     * mode differs from the last call or on the first call: with needBack the animated search view
     * is installed and capped at 500 characters, without it the header is shown again.
     * lastEditMode is updated in every case.
     */
    public final void setEditMode(boolean isEditMode, boolean needBack) {
        if (isEditMode) {
            getSearchController().setSearchHeaderVisible(false);
        } else {
            Boolean bool = this.lastEditMode;
            if (!Objects.equals(bool, Boolean.valueOf(isEditMode))) {
                COUIToolbar toolbar = this.toolbar;
                if (toolbar != null) {
                    toolbar.getMenu().clear();
                    toolbar.inflateMenu(R.menu.global_search_menu);
                    SearchController controller = getSearchController();
                    if (needBack) {
                        controller.showAnimateSearchView(this, toolbar, R.id.actionbar_search_view, this);
                        COUISearchView searchView = controller.getSearchView();
                        if (searchView != null) {
                            AutoCompleteTextView searchAutoComplete = searchView.getSearchAutoComplete();
                            if (searchAutoComplete != null) {
                                InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(500);
                                InputFilter[] filters = searchAutoComplete.getFilters();
                                // Appends the length cap after existing filters; with two filters
                                // the new array holds three and the cap sits at index 2.
                                int length = filters == null ? 0 : filters.length;
                                InputFilter[] inputFilterArr = new InputFilter[length + 1];
                                System.arraycopy(filters, 0, inputFilterArr, 0, length);
                                inputFilterArr[length] = lengthFilter;
                                searchAutoComplete.setFilters(inputFilterArr);
                            }
                        }
                    } else {
                        controller.setSearchHeaderVisible(true);
                    }
                }
            }
        }
        this.lastEditMode = Boolean.valueOf(isEditMode);
    }

    @Override
    public void setLoadingState(int state) {
        // The path dialog is shown only once the view model exists.
        if (this.viewModel != null) {
            SelectPathController selectPathController = getSelectPathController();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            selectPathController.showSelectPathFragmentDialog(supportFragmentManager, state);
        }
    }

    public void setScanModeVisible(boolean visible) {
    }

    @Override
    public void refreshScanModeItemIcon(boolean exitScanMode) {
    }

    @Override
    public void showToast(String name) {
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        selectPathController.updateDialogText(supportFragmentManager, name);
    }

    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        super.onConfigChanged(configList);
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        selectPathController.updateDialogHeightIfNeed(supportFragmentManager);
        // Only the first item that is ConfigItemSelected or ListConfigItem matters: the adapter
        // scrolls to the current tab once and the loop stops.
        for (ConfigItem configItem : configList) {
            if (!(configItem instanceof ConfigItemSelected) && !(configItem instanceof ListConfigItem)) {
                continue;
            }
            ViewPager2 viewPager2 = this.viewPager;
            RecyclerView.Adapter adapter = viewPager2 == null ? null : viewPager2.getAdapter();
            RecyclerFragmentAdapter recyclerFragmentAdapter = adapter instanceof RecyclerFragmentAdapter ? (RecyclerFragmentAdapter) adapter : null;
            if (recyclerFragmentAdapter != null) {
                recyclerFragmentAdapter.scrollToItem(this.tabPosition);
            }
            break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Each created page recomputes its empty view for the new configuration.
        for (GlobalSearchFragment globalSearchFragment : getAllFragments()) {
            globalSearchFragment.updateEmptyState();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.startTime = System.currentTimeMillis();
    }

    @Override
    public void onDestroy() {
        // Saves the tab for restoreState and reports seconds on screen with integer division, so
        // 2,500 ms gives 2; then drops queued handler work and nulls the handler so later posts do
        // nothing.
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        if (globalSearchViewModel != null) {
            globalSearchViewModel.getMSavedState().set("LAST_SELECT_TAB", this.tabPosition);
        }
        Map params = MapsKt.mapOf(TuplesKt.to("search_time", String.valueOf((System.currentTimeMillis() - this.startTime) / 1000)));
        StatisticsUtils.reportEventWithParams(AppContext.Companion.getSAppContext(), "search_time", params);
        getRecycledPool().clear();
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        this.handler = null;
        unregisterVmChangedReceiver();
        this.pages.clear();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Boolean bool;
        // The visible page may claim the item by returning a Boolean; null means unclaimed and the
        // base class handles it.
        GlobalSearchFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            bool = null;
        } else {
            bool = currentFragment.handleHomeOption(item);
        }
        return bool == null ? super.onOptionsItemSelected(item) : bool.booleanValue();
    }

    public void onViewDetached() {
        NavigationController navigationHandler = this.navigationController;
        if (navigationHandler != null) {
            navigationHandler.hideNavigation(this);
        }
    }

    @Override
    public void onResume() {
        // Without policy consent or storage permission the keyboard is hidden before the screen
        // resumes.
        if (!PrivacyPolicyController.isPolicyAgreed() || !PermissionUtils.INSTANCE.hasStoragePermission()) {
            hideSoftInput();
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        GlobalSearchViewModel globalSearchViewModel = this.viewModel;
        boolean hasRange = false;
        if (globalSearchViewModel != null) {
            LiveData<GlobalSearchViewModel.GlobalSearchResult> searchResultLiveData = globalSearchViewModel.getSearchResultLiveData();
            if (searchResultLiveData != null) {
                GlobalSearchViewModel.GlobalSearchResult value = searchResultLiveData.getValue();
                if (value != null) {
                    Map<Integer, Pair<Integer, Integer>> rangeMap = value.getRangeMap();
                    if (rangeMap != null && !rangeMap.isEmpty()) {
                        hasRange = true;
                    }
                }
            }
        }
        // Hides the path dialog when the current result has no range entries; a non-empty range
        // map leaves it alone.
        if (!hasRange) {
            SelectPathController selectPathController = getSelectPathController();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            selectPathController.hideSelectPathFragmentDialog(supportFragmentManager);
        }
    }

    @Override
    public void refreshScanModeItems(boolean initMenu, int totalFileSize, int selectedFileSize, ArrayList<BaseFileBean> selectItems, final Function0<Unit> clickSelectAll) {
        // Switches the toolbar into selection mode. The menu is swapped when initMenu is true and
        // tabLayout does not report isInEditMode, while the pager is locked on each call.
        COUIToolbar toolbar = this.toolbar;
        if (toolbar != null) {
            if (initMenu) {
                COUITabLayout layout = this.tabLayout;
                if (!(layout != null && layout.isInEditMode())) {
                    toolbar.getMenu().clear();
                    toolbar.inflateMenu(R.menu.file_list_selected_mode_menu);
                }
            }
            enterEditMode();
            MenuItem selectAllItem = toolbar.getMenu().findItem(R.id.action_select_all);
            CheckBox checkBox = null;
            View actionView;
            if (selectAllItem == null) {
                actionView = null;
            } else {
                actionView = selectAllItem.getActionView();
            }
            if (actionView instanceof CheckBox) {
                checkBox = (CheckBox) actionView;
            }
            if (checkBox != null) {
                // Sets 9 dp of left padding on the select-all checkbox.
                checkBox.setPadding(DisplayUtils.dip2px(AppContext.Companion.getSAppContext(), 9), checkBox.getPaddingTop(), checkBox.getPaddingRight(), checkBox.getPaddingBottom());
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        GlobalSearchActivity.onSelectAllClick(clickSelectAll, view);
                    }
                });
                // Checked when the counts are equal, so 5 of 5 is checked and 4 of 5 is not.
                checkBox.setChecked(totalFileSize == selectedFileSize);
            }
            AppContext.Companion companion = AppContext.Companion;
            String title = companion.getSAppContext().getResources().getString(R.string.mark_selected_no_items);
            // Zero selected uses the no-items string; any positive count uses the plural string,
            // so 3 gives the three-items form.
            if (selectedFileSize > 0) {
                title = companion.getSAppContext().getResources().getQuantityString(R.plurals.mark_selected_items_new, selectedFileSize, Integer.valueOf(selectedFileSize));
            }
            // Navigation actions are enabled only when something is selected.
            updateNavigationState(selectedFileSize > 0, SelectionHelper.isSelectInsideDrawer(selectItems));
            toolbar.setTitle(title);
        }
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            // The up button becomes a cancel icon while selecting.
            supportActionBar.setHomeAsUpIndicator(R.drawable.coui_menu_ic_cancel);
        }
    }

    @Override
    public void showResultMessage(int action, String totalItem) {
        // Hides the keyboard, then passes the action result to the visible page if there is one.
        hideSoftInput();
        GlobalSearchFragment currentFragment = getCurrentFragment();
        if (currentFragment == null) {
            return;
        }
        currentFragment.onCategoryAction(action, totalItem);
    }

    @Override
    public void onSearchBack() {
        hideSoftInput();
        finish();
    }

    public void updateNavigationState(boolean isEnable, boolean isSelectInsideDrawer) {
        NavigationController navigationHandler = this.navigationController;
        if (navigationHandler != null) {
            navigationHandler.setNavigateItemEnable(isEnable, isSelectInsideDrawer);
        }
    }

    @Override
    public void updateScanModeState(boolean resetMenu, boolean isEmpty) {
        // Any scan-mode update leaves edit mode, whatever the arguments.
        exitEditMode();
    }

    /**
     * Pager adapter serving the prebuilt pages list; its item count comes from mTabCategory, so
     * pages must hold a fragment for each category before the pager asks.
     */
    public final class CategoryPagerAdapter extends RecyclerFragmentAdapter {

        public CategoryPagerAdapter(GlobalSearchActivity activity, ArrayList<Integer> categoryList) {
            super(activity);
        }

        @Override
        public Fragment createFragment(int position) {
            return (Fragment) GlobalSearchActivity.this.pages.get(position);
        }

        @Override
        public int getItemCount() {
            return GlobalSearchActivity.this.mTabCategory.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Starts the screen with the category under CATEGORY_TYPE, which initViews reads back, and
         * the tag under P_PACKAGE, then plays the enter animation; a null activity does nothing.
         */
        public final void enterSearchActivity(Activity startActivity, int categoryType, String tag) {
            if (startActivity != null) {
                Intent intent = new Intent(startActivity, GlobalSearchActivity.class);
                intent.putExtra("CATEGORY_TYPE", categoryType);
                intent.putExtra("P_PACKAGE", tag);
                startActivity.startActivity(intent);
                startActivity.overridePendingTransition(R.anim.search_push_up_enter, R.anim.app_zoom_fade_exit);
            }
        }
    }
}
