/*
 * Hosts a tabbed list of documents: one "total" tab plus one tab per format in the intent's
 * document_format_array, each backed by a DocumentFragment. The intent supplies the SQL, title,
 * URI and format list, which initViews reads before initData builds the titles, creates every page
 * into mPages, attaches the pager adapter and binds the tabs to the pager. onTabSelected keeps
 * currentTabIndex up to date, and getCurrentPage uses it to route menu, navigation, back, result
 * and refresh events to the visible page. Selection mode swaps the toolbar between the document
 * menu and the selection menu, and locks the pager and tabs while it is active. initData relies on
 * initViews having run first, because it reads mDocArray and the views found there.
 */
package com.oplus.filemanager.category.document.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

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

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.coui.appcompat.tablayout.COUITabLayout;
import com.coui.appcompat.toolbar.COUIToolbar;
import com.velvatra.common.controller.navigation.NavigationController;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.velvatra.common.view.ViewPagerWrapperForPC;
import com.google.android.material.appbar.COUIDividerAppBarLayout;
import com.oplus.encrypt.EncryptActivity;
import com.oplus.selectdir.SelectPathController;

import app.categoryentry.DrawableRes;
import res.LayoutIds;
import app.categoryentry.MenuIds;
import res.PluralIds;
import app.categoryentry.StringIds;
import app.categoryentry.ViewIds;

import document.DocumentFragment;
import document.DocumentSwitchModel;

import app.ui.base.FileShareView;
import app.ui.base.OnActivityResultListener;
import app.ui.base.ReadyChecker;
import app.ui.base.ScanModeView;

import app.selection2.RecyclerFragmentAdapter;
import app.selection2.RecyclerSelectionFragment;

import app.util2.AnimationHelper;
import app.util2.FileLogger;
import app.util2.IntentUtils;

import config.ConfigItem;
import config.ConfigItemSelected;
import config.ListConfigItem;

import navigation.NavigationInterface;

import app.resources.AppContext;

import ads.AdManager;
import ads.AdRequestLogger;

import app.file.util.FileUtils;

import app.media2.DisplayUtil;

import mediafile.MediaFileWrapper;

import panel.StatusBarHelper;

import ui.loader.LoaderController;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.apache.commons.io.FilenameUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Also acts as the scan-mode view and the file-share view for its pages; each page gets this
 * activity through setTabListener.
 */
public final class DocumentActivity extends EncryptActivity implements NavigationInterface, COUINavigationView.OnNavigationItemSelectedListener, COUITabLayout.OnTabSelectedListener, FileShareView, ScanModeView<MediaFileWrapper> {

    private static final String TAG = "DocumentActivity";

    static {
        new Companion(null);
    }

    /**
     * Created in initData only when ads are enabled and native ads are not hidden, so
     * getLifecycleHelper may return null.
     */
    public AdRequestLogger adRequestLogger;
    /**
     * Index into both mPages and mTabTitles; starts at 0 and this class changes it only in
     * onTabSelected.
     */
    public int currentTabIndex;
    /**
     * Used only when the intent carries no data URI; it is then parsed into mDocUri.
     */
    public String mExternalUri;
    public Uri mDocUri;
    public ArrayList<String> mDocArray;
    public String mTitle;
    public String mSql;
    public ViewGroup mRootView;
    public ViewPager2 mViewPager;
    public ViewPagerWrapperForPC mViewPagerWrapper;
    public COUIToolbar mToolbar;
    public COUITabLayout mTabLayout;
    public DocumentSwitchModel mTabSwitchModel;
    public OnActivityResultListener mOnActivityResultListener;
    /**
     * This class only reads this value; every new page receives it as TEMP_SORT_TYPE.
     */
    public int mTempSortType = -1;
    /**
     * Entry 0 is always the "total" label, followed by one upper-cased entry per format, so there
     * are 1 + formats entries.
     */
    public ArrayList<String> mTabTitles = new ArrayList<>();
    /**
     * Filled in tab order by createTabFragment and emptied in onDestroy; DocumentPagerAdapter
     * serves pages straight from this list.
     */
    public ArrayList<DocumentFragment> mPages = new ArrayList<>();
    /**
     * Built on first use from the activity lifecycle and the navigation_tool view id; register and
     * unregister both go through this one instance.
     */
    public final Lazy navigationController = LazyKt.lazy(new Function0<NavigationController>() {
        @Override
        public final NavigationController invoke() {
            Lifecycle lifecycle = DocumentActivity.this.getLifecycle();
            return new NavigationController(lifecycle, null, ViewIds.navigation_tool, 2, null);
        }
    });
    /**
     * Built lazily with the activity lifecycle; the path dialog, its text, its height and its
     * teardown all go through this one instance.
     */
    public final Lazy selectPathControllerLazy = LazyKt.lazy(new Function0<SelectPathController>() {
        @Override
        public final SelectPathController invoke() {
            Lifecycle lifecycle = DocumentActivity.this.getLifecycle();
            return new SelectPathController(lifecycle);
        }
    });

    public DocumentActivity() {
        new LinkedHashMap<>();
    }

    /**
     * Reports one item per tab title and hands back the page already built at that index, so
     * mPages must hold at least as many entries as mTabTitles when the pager asks for a fragment.
     */
    public final class DocumentPagerAdapter extends RecyclerFragmentAdapter {

        public DocumentPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            return DocumentActivity.tabTitlesOf(DocumentActivity.this).size();
        }

        @Override
        public Fragment createFragment(int index) {
            Object obj = DocumentActivity.pagesOf(DocumentActivity.this).get(index);
            return (Fragment) obj;
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    // Accessors used by the pager adapter
    public static final ArrayList pagesOf(DocumentActivity activity) {
        return activity.mPages;
    }

    public static final ArrayList tabTitlesOf(DocumentActivity activity) {
        return activity.mTabTitles;
    }

    /**
     * Builds or reuses the page for one tab and, when it is a DocumentFragment, wires it to the
     * toolbar and this activity and appends it to mPages. Calls must run in index order so that
     * list positions match tab positions.
     */
    public final Fragment createTabFragment(int index) {
        Fragment fragment;
        DocumentFragment documentFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Reuse a fragment the pager already restored for this position, if any
        Fragment restored = fragmentManager.findFragmentByTag("f" + index);
        if (restored == null) {
            documentFragment = new DocumentFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("TAB_POSITION", index);
            // Example: with mDocArray ["pdf", "docx"], index 2 gets the title "DOCX" as its
            // extension filter, and index 0 gets the "total" label.
            bundle.putString("P_Extension", this.mTabTitles.get(index));
            // String.valueOf turns a null mDocUri into the text "null", not a null argument.
            bundle.putString("URI", String.valueOf(this.mDocUri));
            bundle.putString("SQL", this.mSql);
            bundle.putInt("TEMP_SORT_TYPE", this.mTempSortType);
            bundle.putStringArrayList("document_format_array", this.mDocArray);
            documentFragment.setArguments(bundle);
            fragment = documentFragment;
        } else {
            fragment = restored;
            // A restored fragment of another type is returned to the caller but is neither wired
            // up nor added to mPages.
            documentFragment = (DocumentFragment) (!(restored instanceof DocumentFragment) ? null : restored);
        }
        if (documentFragment != null) {
            // A null title is passed on as an empty string.
            documentFragment.setToolbar(this.mToolbar, this.mTitle != null ? this.mTitle : "");
            documentFragment.setTabListener(this);
            this.mPages.add(documentFragment);
        }
        return fragment;
    }

    public final AdRequestLogger getLifecycleHelper() {
        return this.adRequestLogger;
    }

    public final NavigationController getNavigationController() {
        return (NavigationController) this.navigationController.getValue();
    }

    public final SelectPathController getSelectPathController() {
        return (SelectPathController) this.selectPathControllerLazy.getValue();
    }

    /**
     * Appends to mTabTitles and never clears it, so each extra call adds a duplicate set of tabs.
     * With a null or empty format list, only the "total" tab exists.
     */
    public final void buildTabTitles() {
        String upperCase;
        this.mTabTitles.add(getResources().getString(StringIds.total));
        ArrayList<String> arrayList = this.mDocArray;
        if (arrayList != null) {
            if (arrayList.size() > 0) {
                ArrayList<String> docArray = this.mDocArray;
                for (String name : docArray) {
                    // Example: "report.pdf" gives "pdf", which becomes "PDF"; "txt" has no
                    // extension, so the whole name becomes "TXT". Upper-casing uses the default
                    // locale.
                    String extension = FilenameUtils.getExtension(name);
                    if (TextUtils.isEmpty(extension)) {
                        Locale locale = Locale.getDefault();
                        upperCase = name.toUpperCase(locale);
                    } else {
                        Locale locale2 = Locale.getDefault();
                        upperCase = extension.toUpperCase(locale2);
                    }
                    this.mTabTitles.add(upperCase);
                }
            }
        }
    }

    public final DocumentFragment getCurrentPage() {
        return getPageAt(this.currentTabIndex);
    }

    public final int getCurrentTabIndex() {
        return this.currentTabIndex;
    }

    /**
     * Returns null when the index is past the pages built so far, so callers can ask for a page
     * before the pages exist.
     */
    public final DocumentFragment getPageAt(int index) {
        DocumentFragment documentFragment;
        if (index >= this.mPages.size()) {
            documentFragment = null;
        } else {
            documentFragment = this.mPages.get(index);
        }
        return documentFragment;
    }

    /**
     * Resolves the title from a positive TITLE_RES_ID resource, falling back to the TITLE extra.
     * It resolves the URI from the intent data, falling back to EXTERNALURI. If none of URI, SQL
     * or title is present, it logs the problem, finishes the activity and returns false.
     */
    public final boolean initIntentData() {
        String title;
        this.mSql = IntentUtils.getString(getIntent(), "SQL");
        int mTitleResId = IntentUtils.getInt(getIntent(), "TITLE_RES_ID", -1);
        if (mTitleResId > 0) {
            title = getString(mTitleResId);
        } else {
            title = "";
        }
        this.mTitle = title;
        if (title == null || title.length() == 0) {
            this.mTitle = IntentUtils.getString(getIntent(), "TITLE");
        }
        this.mDocArray = IntentUtils.getStringArrayList(getIntent(), "document_format_array");
        this.mDocUri = getIntent().getData();
        String string = IntentUtils.getString(getIntent(), "EXTERNALURI");
        this.mExternalUri = string;
        FileLogger.debugWithTag(TAG, "initIntentData mSql = " + this.mSql + " ,\n mTitle = " + this.mTitle);
        FileLogger.debugWithTag(TAG, "initIntentData mDocArray = " + this.mDocArray + " ,\n mUri = " + this.mDocUri + " ,\n mExternalUri = " + this.mExternalUri);
        // Marks the state unavailable when the URI came only from EXTERNALURI, and available in
        // every other case.
        if (this.mDocUri == null && this.mExternalUri != null) {
            CommonUtils.setAvailable(false);
            this.mDocUri = Uri.parse(string);
        } else {
            CommonUtils.setAvailable(true);
        }
        if (this.mDocUri != null || !TextUtils.isEmpty(this.mSql) || !TextUtils.isEmpty(this.mTitle)) {
            return true;
        }
        FileLogger.errorWithTag(TAG, "initIntentData data(uri, sql, title) error");
        finish();
        return false;
    }

    /**
     * initData calls this after setupViewPager, so the pager already has its adapter when the tab
     * mediator attaches to it.
     */
    public final void initToolbarAndTabs() {
        COUIToolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            toolbar.getMenu().clear();
            toolbar.setIsTitleCenterStyle(false);
            toolbar.setTitle(this.mTitle);
            toolbar.inflateMenu(MenuIds.category_doc_menu);
        }
        setSupportActionBar(this.mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(DrawableRes.coui_back_arrow);
        }
        ViewGroup rootView = this.mRootView;
        if (rootView != null) {
            // Keep the content below the status bar
            rootView.setPadding(rootView.getPaddingLeft(), StatusBarHelper.getStatusBarHeight(this), rootView.getPaddingRight(), rootView.getPaddingBottom());
        }
        if (this.mTabLayout != null && this.mViewPager != null) {
            COUITabLayout tabLayout = this.mTabLayout;
            ViewPager2 viewPager2 = this.mViewPager;
            DocumentActivity activity = this;
            // Each tab shows the title stored at its position in mTabTitles.
            com.coui.appcompat.tablayout.TabLayoutMediator.TabConfigStrategy titleBinder = (tab, position) -> bindTabTitle(activity, tab, position);
            new com.coui.appcompat.tablayout.TabLayoutMediator(tabLayout, viewPager2, titleBinder).attach();
            // The activity registers itself as the tab listener, so onTabSelected() keeps currentTabIndex in
            // step with the selected tab.
            this.mTabLayout.addOnTabSelectedListener(this);
        }
    }

    /**
     * The offscreen limit equals the tab count, so all pages stay alive; for example, 3 tabs give
     * a limit of 3. The count is at least 1, because the "total" tab is always present.
     */
    public final void setupViewPager() {
        ViewPager2 viewPager2 = this.mViewPager;
        if (viewPager2 != null) {
            viewPager2.setAdapter(new DocumentPagerAdapter(this));
            viewPager2.setOffscreenPageLimit(this.mTabTitles.size());
            viewPager2.setOverScrollMode(View.OVER_SCROLL_NEVER);
            viewPager2.setCurrentItem(0);
        }
    }

    /**
     * Re-registers the visible page's observers against the switch model's shared repository; it
     * does nothing if the model or the page is missing.
     */
    public final void refreshCurrentPage() {
        DocumentSwitchModel documentSwitchModel = this.mTabSwitchModel;
        if (documentSwitchModel != null) {
            DocumentFragment currentPage = getCurrentPage();
            if (currentPage != null) {
                currentPage.initObservers(documentSwitchModel.getRepository());
            }
        }
    }

    /**
     * Ignores action and dataString and simply refreshes the visible page.
     */
    @Override
    public void refreshCurrentPage(String action, String dataString) {
        refreshCurrentPage();
    }

    /**
     * A scan mode value of 1 counts as list mode, so the item shows the grid icon and grid
     * description to offer the switch. Any other value, or a missing one, shows the list icon.
     */
    @Override
    public void refreshScanModeItemIcon(boolean withAnimation) {
        FileLogger.debugWithTag(TAG, "refreshScanModeItemIcon withAnimation=" + withAnimation);
        COUIToolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            Menu menu = toolbar.getMenu();
            if (menu != null) {
                MenuItem item = menu.findItem(ViewIds.actionbar_scan_mode);
                if (item != null) {
                    DocumentSwitchModel documentSwitchModel = this.mTabSwitchModel;
                    LiveData scanMode;
                    Integer scanModeValue;
                    boolean isListMode = documentSwitchModel != null
                            && (scanMode = documentSwitchModel.getScanMode()) != null
                            && (scanModeValue = (Integer) scanMode.getValue()) != null
                            && scanModeValue.intValue() == 1;
                    String description;
                    int iconRes;
                    if (isListMode) {
                        description = getResources().getString(StringIds.btn_change_grid_mode);
                        iconRes = DrawableRes.color_tool_menu_ic_mode_grid;
                    } else {
                        description = getResources().getString(StringIds.btn_change_list_mode);
                        iconRes = DrawableRes.color_tool_menu_ic_mode_list;
                    }
                    item.setContentDescription(description);
                    if (withAnimation) {
                        AnimationHelper.INSTANCE.swapMenuIcon(item, iconRes);
                    } else {
                        item.setIcon(iconRes);
                    }
                }
            }
        }
    }

    @Override
    public void setActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.mOnActivityResultListener = onActivityResultListener;
    }

    public void registerNavigation() {
        getNavigationController().showNavigation(this);
    }

    /**
     * Opens the select-path dialog with the given code only once the switch model exists.
     */
    @Override
    public void setLoadingState(int code) {
        DocumentSwitchModel documentSwitchModel = this.mTabSwitchModel;
        if (documentSwitchModel == null) {
            return;
        }
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager fragmentManager = getSupportFragmentManager();
        selectPathController.showSelectPathFragmentDialog(fragmentManager, code);
    }

    /**
     * Shows the text inside the select-path dialog, not as a system toast.
     */
    @Override
    public void showToast(String str) {
        SelectPathController selectPathController = getSelectPathController();
        FragmentManager fragmentManager = getSupportFragmentManager();
        selectPathController.updateDialogText(fragmentManager, str);
    }

    public void unregisterNavigation() {
        getNavigationController().hideNavigation(this);
    }

    public static final void bindTabTitle(DocumentActivity documentActivity, COUITabLayout.Tab tab, int position) {
        tab.setText(documentActivity.mTabTitles.get(position));
    }

    /**
     * Runs the page's select-all callback; the clicked view is ignored.
     */
    public static final void onSelectAllClicked(Function0 clickSelectAll, View view) {
        clickSelectAll.invoke();
    }

    /**
     * Blocks swipes only; tabs stay clickable, unlike enterEditMode.
     */
    public final void disablePagerInput() {
        ViewPager2 viewPager2 = this.mViewPager;
        if (viewPager2 != null) {
            viewPager2.setUserInputEnabled(false);
        }
    }

    /**
     * Blocks swiping, tab clicks and the wrapper's input so the visible page cannot change during
     * selection; exitEditMode undoes all three.
     */
    public final void enterEditMode() {
        ViewPager2 viewPager2 = this.mViewPager;
        if (viewPager2 != null) {
            viewPager2.setUserInputEnabled(false);
        }
        COUITabLayout cOUITabLayout = this.mTabLayout;
        if (cOUITabLayout != null) {
            cOUITabLayout.setEnabled(false);
        }
        ViewPagerWrapperForPC viewPagerWrapperForPC = this.mViewPagerWrapper;
        if (viewPagerWrapperForPC != null) {
            viewPagerWrapperForPC.setEditMode(true);
        }
    }

    public final void exitEditMode() {
        ViewPager2 viewPager2 = this.mViewPager;
        if (viewPager2 != null) {
            viewPager2.setUserInputEnabled(true);
        }
        COUITabLayout cOUITabLayout = this.mTabLayout;
        if (cOUITabLayout != null) {
            cOUITabLayout.setEnabled(true);
        }
        ViewPagerWrapperForPC viewPagerWrapperForPC = this.mViewPagerWrapper;
        if (viewPagerWrapperForPC != null) {
            viewPagerWrapperForPC.setEditMode(false);
        }
    }

    @Override
    public void onPermissionGranted() {
        super.onPermissionGranted();
        ViewGroup viewGroup = this.mRootView;
        if (viewGroup != null) {
            // The refresh is posted to the root view's queue so it runs on a later main-loop pass,
            // not inside the permission callback. It is skipped when the root view is null.
            viewGroup.post(new Runnable() {
                @Override
                public final void run() {
                    DocumentActivity.refreshCurrentPageOf(DocumentActivity.this);
                }
            });
        }
    }

    public static final void refreshCurrentPageOf(DocumentActivity documentActivity) {
        documentActivity.refreshCurrentPage();
    }

    /**
     * The observer is bound to the activity lifecycle; each change redraws the scan-mode icon with
     * animation, and the new value itself is not read.
     */
    public final void observeScanMode() {
        LiveData<Integer> scanMode;
        DocumentSwitchModel documentSwitchModel = this.mTabSwitchModel;
        if (!(documentSwitchModel == null || (scanMode = documentSwitchModel.getScanMode()) == null)) {
            scanMode.observe(this, new Observer<Integer>() {
                @Override
                public final void onChanged(Integer value) {
                    DocumentActivity.onScanModeChanged(DocumentActivity.this, value);
                }
            });
        }
    }

    public static final void onScanModeChanged(DocumentActivity documentActivity, Integer num) {
        documentActivity.refreshScanModeItemIcon(true);
    }

    /**
     * Enables the navigation items when something is selected; hasDrm is passed through for the
     * controller's own handling.
     */
    public void onSelectAllStateChanged(boolean isEnable, boolean hasDrm) {
        getNavigationController().setNavigateItemEnable(isEnable, hasDrm);
    }

    /**
     * Returns the switch model's repository, or null before initObservers has created the model.
     */
    @Override
    public LoaderController getPresenter() {
        DocumentSwitchModel documentSwitchModel = this.mTabSwitchModel;
        if (documentSwitchModel == null) {
            return null;
        }
        return documentSwitchModel.getRepository();
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.activity_document;
    }

    @Override
    public void initObservers() {
        // ViewModelProvider scopes the model to this activity, so all pages share it and it
        // survives configuration changes.
        this.mTabSwitchModel = new ViewModelProvider(this).get(DocumentSwitchModel.class);
    }

    @Override
    public void initViews() {
        registerVmChangedReceiver(null);
        // Runs before the views are looked up; mDocArray, mTitle and mDocUri must be set before
        // initData builds tabs and pages.
        initIntentData();
        this.mRootView = (ViewGroup) findViewById(ViewIds.coordinator_layout);
        COUIDividerAppBarLayout cOUIDividerAppBarLayout = (COUIDividerAppBarLayout) findViewById(ViewIds.appbar_layout);
        this.mToolbar = (COUIToolbar) findViewById(ViewIds.toolbar);
        this.mTabLayout = (COUITabLayout) findViewById(ViewIds.tab_layout);
        this.mViewPager = (ViewPager2) findViewById(ViewIds.viewPager);
        this.mViewPagerWrapper = (ViewPagerWrapperForPC) findViewById(ViewIds.view_pager_wrapper);
    }

    @Override
    public void initData() {
        // Example: two formats give three titles, so three pages are created before the adapter is
        // attached, and DocumentPagerAdapter can index mPages right away.
        buildTabTitles();
        int size = this.mTabTitles.size();
        for (int index = 0; index < size; index++) {
            createTabFragment(index);
        }
        setupViewPager();
        initToolbarAndTabs();
        observeScanMode();
        if (AdManager.Defaults.isAdEnabled() && !AdRequestLogger.Defaults.shouldHideNative(AppContext.Companion.getAppContext())) {
            Lifecycle lifecycle = getLifecycle();
            this.adRequestLogger = new AdRequestLogger(lifecycle);
        }
    }

    /**
     * Forwards the change to every page, then resizes the path dialog if needed. If any item is a
     * selection or list config item, it scrolls the pager adapter back to the current tab once and
     * stops looking.
     */
    @Override
    public void onConfigChanged(Collection<? extends ConfigItem> configList) {
        super.onConfigChanged(configList);
        Iterator<DocumentFragment> iterator = this.mPages.iterator();
        while (iterator.hasNext()) {
            iterator.next().onConfigChanged(configList);
        }
        getSelectPathController().updateDialogHeightIfNeed(getSupportFragmentManager());
        for (ConfigItem configItem : configList) {
            if (!(configItem instanceof ConfigItemSelected) && !(configItem instanceof ListConfigItem)) {
                continue;
            }
            ViewPager2 viewPager2 = this.mViewPager;
            RecyclerFragmentAdapter pagerAdapter = null;
            RecyclerView.Adapter adapter;
            if (viewPager2 == null) {
                adapter = null;
            } else {
                adapter = viewPager2.getAdapter();
            }
            if (adapter instanceof RecyclerFragmentAdapter) {
                pagerAdapter = (RecyclerFragmentAdapter) adapter;
            }
            if (pagerAdapter != null) {
                pagerAdapter.scrollToItem(this.currentTabIndex);
            }
            break;
        }
    }

    @Override
    public void onBackPressed() {
        DocumentFragment currentPage = getCurrentPage();
        // When the current page is a ReadyChecker and onCleared returns true, the page has
        // consumed back, and the activity stays open.
        if (!(currentPage instanceof ReadyChecker) ? false : ((ReadyChecker) currentPage).onCleared()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        DocumentFragment currentPage = getCurrentPage();
        if (currentPage == null) {
            return false;
        }
        // Returns false when no page exists yet; otherwise the current page decides.
        return currentPage.onNavigationItemSelected(menuItem);
    }

    @Override
    public void showResultMessage(int code, String path) {
        // The select-path controller is torn down before the current page performs the chosen
        // operation on the path.
        getSelectPathController().onDestroy();
        DocumentFragment currentPage = getCurrentPage();
        if (currentPage != null) {
            currentPage.performOperation(code, path);
        }
    }

    /**
     * Leaves selection mode and restores the back-arrow indicator, undoing the cancel icon that
     * refreshScanModeItems sets.
     */
    @Override
    public void updateScanModeState(boolean resetMenu, boolean isEmpty) {
        exitEditMode();
        COUIToolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            // When resetMenu is true, the normal document menu and title replace the selection menu. When
            // isEmpty is true, the edit action is hidden and sorting is disabled.
            if (resetMenu) {
                Menu menu = toolbar.getMenu();
                menu.clear();
                toolbar.setIsTitleCenterStyle(false);
                String title = this.mTitle;
                toolbar.setTitle(title);
                toolbar.inflateMenu(MenuIds.category_doc_menu);
            }
            MenuItem findItem = toolbar.getMenu().findItem(ViewIds.actionbar_edit);
            if (findItem != null) {
                findItem.setVisible(!isEmpty);
            }
            MenuItem findItem3 = toolbar.getMenu().findItem(ViewIds.navigation_sort);
            if (findItem3 != null) {
                findItem3.setEnabled(!isEmpty);
            }
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(DrawableRes.coui_back_arrow);
        }
    }

    @Override
    public void scrollToTop() {
        super.scrollToTop();
        RecyclerSelectionFragment currentPage = getCurrentPage();
        if (currentPage != null) {
            FileManagerRecyclerView recyclerView = currentPage.getRecyclerView();
            if (recyclerView != null) {
                recyclerView.scrollToTop();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only one listener is held; each setActivityResultListener call replaces the previous
        // one.
        OnActivityResultListener onActivityResultListener = this.mOnActivityResultListener;
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Switches the toolbar into selection mode. The selection menu is inflated only when
     * needInitMenu is true and the tab layout reports no edit mode. The title, the select-all box
     * and the navigation items then reflect the counts.
     */
    @Override
    public void refreshScanModeItems(boolean needInitMenu, int totalCount, int selectedCount, ArrayList<MediaFileWrapper> selectItems, Function0<Unit> clickSelectAll) {
        COUIToolbar toolbar = this.mToolbar;
        if (toolbar != null) {
            if (needInitMenu) {
                COUITabLayout tabLayout = this.mTabLayout;
                if (!(tabLayout != null && tabLayout.isInEditMode())) {
                    toolbar.getMenu().clear();
                    toolbar.inflateMenu(MenuIds.file_list_selected_mode_menu);
                }
            }
            enterEditMode();
            MenuItem item = toolbar.getMenu().findItem(ViewIds.action_select_all);
            CheckBox checkBox = null;
            View actionView;
            if (item == null) {
                actionView = null;
            } else {
                actionView = item.getActionView();
            }
            if (actionView instanceof CheckBox) {
                checkBox = (CheckBox) actionView;
            }
            if (checkBox != null) {
                // Adds a 9 dp left inset to the select-all box and keeps its other paddings.
                checkBox.setPadding(DisplayUtil.dpToPx(AppContext.Companion.getAppContext(), 9), checkBox.getPaddingTop(), checkBox.getPaddingRight(),
                        checkBox.getPaddingBottom());
                checkBox.setOnClickListener(view -> onSelectAllClicked(clickSelectAll, view));
                // The box is checked when every item is selected; for example, 5 of 5 is checked
                // and 4 of 5 is not. 0 of 0 also counts as checked.
                checkBox.setChecked(totalCount == selectedCount);
            }
            AppContext.Companion appContext = AppContext.Companion;
            String title = appContext.getAppContext().getResources().getString(StringIds.mark_selected_no_items);
            // Example: with 3 selected, the title is the plural string filled with 3; with 0, it
            // is the fixed "no items" string.
            if (selectedCount > 0) {
                title = appContext.getAppContext().getResources()
                        .getQuantityString(PluralIds.mark_selected_items_new, selectedCount, Integer.valueOf(selectedCount));
            }
            onSelectAllStateChanged(selectedCount > 0, FileUtils.containsFlaggedBean(selectItems));
            toolbar.setTitle(title);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The up indicator becomes a cancel icon while selecting; updateScanModeState turns it
            // back into the back arrow.
            actionBar.setHomeAsUpIndicator(DrawableRes.coui_menu_ic_cancel);
        }
    }

    @Override
    public void onTabSelected(COUITabLayout.Tab tab) {
        // A null tab leaves currentTabIndex unchanged; otherwise the newly visible page
        // re-registers its observers.
        if (tab != null) {
            this.currentTabIndex = tab.getPosition();
            refreshCurrentPage();
        }
    }

    @Override
    public void onTabUnselected(COUITabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(COUITabLayout.Tab tab) {
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.category_doc_menu, menu);
        // Syncs the scan-mode icon with the current mode only once the toolbar exists.
        if (this.mToolbar != null) {
            ScanModeView.DefaultImpls.refreshScanModeItemIconWithDefaults(this, false, 1, null);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterVmChangedReceiver();
        // Drops the page references so the list holds no fragments after the activity is gone.
        this.mPages.clear();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Boolean handled;
        DocumentFragment currentPage = getCurrentPage();
        if (currentPage == null) {
            handled = null;
        } else {
            handled = currentPage.handleMenuItem(menuItem);
        }
        // A null answer, from no page or from the page itself, falls through to the default
        // handling; a non-null answer is returned as is.
        return handled == null ? super.onOptionsItemSelected(menuItem) : handled.booleanValue();
    }
}
