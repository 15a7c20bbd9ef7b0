/*
 * Hosts the two-page main screen: a ViewPager2 whose adapter builds a recent-files page at index 0
 * and a category page at index 1, with a bottom tab bar kept in step with the pager. Tab clicks
 * and page swipes both write the shared position field, check the matching tab item and schedule a
 * refresh of the page fragment found by the "f<index>" tag that FragmentStateAdapter assigns.
 * Refreshes go through one reusable runnable stored as a tag on the pager, so a new request
 * replaces a pending one instead of stacking. Media broadcasts, config changes and menu or toolbar
 * events are forwarded to the page fragments, and onDestroy removes the pending refresh, the
 * receiver and the page callback.
 */
package com.oplus.filemanager.main.ui

import android.content.BroadcastReceiver
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.UserManager
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import cache.CacheReleaser
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.velvatra.common.controller.navigation.NavigationController
import com.velvatra.common.controller.navigation.NavigationType
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.thread.ThreadManager
import com.velvatra.common.utils.CommonUtils
import com.oplus.encrypt.EncryptActivity
import com.oplus.filemanager.main.ui.category.MainCategoryFragment
import com.oplus.filemanager.main.view.ViewPager2Container
import filelist.model.FileEntity as RecentFileEntity
import com.oplus.filemanager.recent.ui.MainRecentFragment
import com.oplus.selectdir.SelectPathController
import app.resources.AppContext
import mainres.R
import app.resources2.StringRes2
import app.resources2.ViewIds
import app.executor.NamedRunnable
import app.flags.FeatureFlags
import app.recent.RecentCache
import base.BooleanCallback
import app.ui.base.FileShareView
import app.ui.base.ItemCountProvider
import app.ui.base.OnActivityResultListener
import app.ui.base.ReadyChecker
import app.ui.util.AnimationUtil
import app.util2.FileLogger
import app.util2.PermissionUtils
import app.util2.StatisticsUtils
import app.util2.StatusBarUtil
import app.util2.ToastUtils
import app.category3.CloudConfigManager
import app.category3.GlobalSearchManager
import app.category3.OapsBridge
import app.category3.RecentCardWidgetBridge
import app.category3.RecycleBinBridge
import app.category3.SettingBridge
import config.ConfigItem
import encrypt.FileEncryptControllers
import main.fragment.MainBaseFragment
import home.MainViewModel
import navigation.NavigationInterface
import dialog.AlertDialogReport
import ui.loader.LoaderController
import ui.loader.PrivacyPolicyController
import kotlin.math.abs

class MainActivity : EncryptActivity(), NavigationInterface, COUINavigationView.OnNavigationItemSelectedListener, FileShareView, ItemCountProvider {
    /**
     * Memoizes findViewById results by id; only non-null views are stored, so an id whose view is
     * missing is looked up again on the next call.
     */
    private val viewCache = mutableMapOf<Int, View>()
    /**
     * Created on first use by showNavigation, hideNavigation or updateNavigation, bound to the
     * activity lifecycle and to the navigation_tool view.
     */
    private val navigationController by lazy { NavigationController(lifecycle, NavigationType.DEFAULT, ViewIds.navigation_tool) }
    private val selectPathController by lazy {
        SelectPathController(lifecycle)
    }

    /**
     * Starts true so the first requestStoragePermission call runs initOaps; the callback's result
     * then decides whether later calls run it again.
     */
    private var refreshDelay: Boolean = true
    private var viewPager: ViewPager2? = null
    private var rootLayout: ConstraintLayout? = null
    /**
     * Registered on the application context in initData and unregistered in onDestroy. Most media
     * events reload the category page's view model data only after the privacy policy is agreed.
     */
    private val mMainMountReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                val action = intent.action
                FileLogger.debugWithTag(TAG, "onReceive action = $action")

                when (action) {
                    Intent.ACTION_MEDIA_MOUNTED -> {
                        if (PrivacyPolicyController.isPolicyAgreed()) {
                            findCategoryFragment()?.refreshViewModelData()
                        }
                    }

                    Intent.ACTION_MEDIA_SCANNER_FINISHED -> {
                        if (PrivacyPolicyController.isPolicyAgreed()) {
                            findCategoryFragment()?.refreshViewModelData()
                        }
                    }

                    // Unlike the other actions, this one is not gated on the privacy policy and
                    // calls refreshData instead of refreshViewModelData.
                    Intent.ACTION_MEDIA_CHECKING -> {
                        val fragment = findCategoryFragment()
                        fragment?.refreshData()
                    }

                    Intent.ACTION_MEDIA_REMOVED -> {
                        if (PrivacyPolicyController.isPolicyAgreed()) {
                            findCategoryFragment()?.refreshViewModelData()
                        }
                    }

                    Intent.ACTION_MEDIA_BAD_REMOVAL -> {
                        if (PrivacyPolicyController.isPolicyAgreed()) {
                            findCategoryFragment()?.refreshViewModelData()
                        }
                    }

                    Intent.ACTION_MEDIA_UNMOUNTED -> {
                        if (PrivacyPolicyController.isPolicyAgreed()) {
                            findCategoryFragment()?.refreshViewModelData()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
    /**
     * Consumed by the first checkPermissions call, which it makes skip; onPermissionGranted also
     * reads it to choose between an immediate and a 300 ms delayed refresh.
     */
    private var isFirstResume = true
    /**
     * Index of the shown page, 0 for recent and 1 for category, and the suffix of the "f<index>"
     * fragment tag. Defaults to 1; a widget launch sets 0, and saved state overrides both.
     */
    private var position = 1
    /**
     * Only its size is used, giving the adapter an item count of 2.
     */
    private val pageIds = intArrayOf(0, 1)
    /**
     * Per-page time of the last setupViews call. A value of 0 makes the first page-change refresh
     * of that page run setupViews, since now minus 0 is far above one minute.
     */
    private var lastRefreshTimes = mutableMapOf<Int, Long>(
        0 to 0L,
        1 to 0L
    )

    private var fromRecentCardWidget: Boolean = false
    private var mRecentFileEntity: RecentFileEntity? = null
    private var activityResultListener: OnActivityResultListener? = null
    private var userManager: UserManager? = null
    private var viewModel: MainViewModel? = null

    companion object {
        private const val TAG = "MainActivity"
        private const val SAVE_POSITION_KEY = "SAVE_POSITION"
        /**
         * Milliseconds passed to isClickTooFastFor for back presses and options menu taps.
         */
        private const val TIME_CLICK_INTERVAL = 100
        /**
         * Held in the companion, so it is one flag for the process, set by whichever instance last
         * ran onCreate or onDestroy.
         */
        private var active = false
        /**
         * Process-wide, so showAlertOnce shows its dialog at most once per process, even across
         * activity recreation.
         */
        private var sAutoCleanDialogShown = false

        /**
         * 检查MainActivity是否已创建且尚未销毁
         * @return true-MainActivity处于onCreate之后、onDestroy之前
         */
        fun isActive(): Boolean {
            return active
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so the widget launch's page choice is set before anything
        // super.onCreate runs.
        fromRecentCardWidget = intent.extras?.getBoolean("isFromRecentCardWidget",false) == true
        if (fromRecentCardWidget){
            position = 0
        }
        super.onCreate(savedInstanceState)
        // On recreation the saved index wins over both the default and the widget flag; a missing
        // key falls back to 1.
        savedInstanceState?.let {
            position = it.getInt(SAVE_POSITION_KEY, 1)
        }
        active = true
    }

    // 返回现场 记录到内存
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(SAVE_POSITION_KEY, position)
    }

    override fun onDestroy() {
        active = false
        // The pending RefreshRunnable is kept as a tag keyed by the pager's own id; removing it
        // keeps a posted refresh from running after destroy.
        viewPager?.let { pager ->
            pager.getTag(pager.id)?.let { tag ->
                if (tag is Runnable) {
                    pager.removeCallbacks(tag)
                }
            }
        }

        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered; the exception is only logged.
            AppContext.getContext().unregisterReceiver(mMainMountReceiver)
            CacheReleaser.release()
        } catch (e: Exception) {
            FileLogger.errorWithTag(TAG, e.message)
        }
        ThreadManager.getInstance().cancelAll()
        unregisterVmChangedReceiver()
        RecentCache.getInstance().clear()
        viewPager?.unregisterOnPageChangeCallback(pageChangeCallback)
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only one listener is held; each setActivityResultListener call replaces the previous
        // one.
        activityResultListener?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // Presses closer together than TIME_CLICK_INTERVAL are dropped.
        if (CommonUtils.isClickTooFastFor(TIME_CLICK_INTERVAL)) {
            return
        }
        val fragment = findCurrentPageFragment()
        // A page implementing ReadyChecker can consume the press by returning true from onCleared;
        // otherwise the activity finishes.
        if (fragment is ReadyChecker && fragment.onCleared()) {
            return
        }
        super.onBackPressed()
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is built entirely by the current page fragment; returning true keeps the menu
        // shown even when no fragment is found.
        findCurrentPageFragment()?.onCreateOptionsMenu(menu, menuInflater)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Too-fast taps and missing storage permission both return false; the default argument
        // also makes isFeatureAvailable start a permission check when permission is missing.
        return if (!CommonUtils.isClickTooFastFor(TIME_CLICK_INTERVAL) && isFeatureAvailable()) {
            val currentFragment = findCurrentPageFragment()
            when (item.itemId) {
                ViewIds.actionbar_search -> {
                    StatisticsUtils.reportEventKey(AppContext.getContext(),"action_search")
                    GlobalSearchManager.INSTANCE.startGlobalSearch(this, 0, null)
                    true
                }
                ViewIds.action_setting -> {
                    StatisticsUtils.reportEventKey(AppContext.getContext(),"action_setting")
                    SettingBridge.INSTANCE.startSettingActivity(this)
                    true
                }
                else -> currentFragment?.handleMenuItem(item) ?: super.onOptionsItemSelected(item)
            }
        } else {
            false
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // Bottom toolbar selections go to the current page; false when none is found.
        return findCurrentPageFragment()?.onNavigationItemSelected(item) ?: false
    }

    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        super.onConfigChanged(configList)
        // Re-attaches the tab long-click listeners, then passes the change to both pages
        // regardless of which one is visible.
        setupTabLongClick()
        findCategoryFragment()?.onConfigChanged(configList)
        findRecentFragment()?.onConfigChanged(configList)
        selectPathController.updateDialogHeightIfNeed(supportFragmentManager)
    }

    override fun getLayoutId(): Int = R.layout.main_activity

    override fun initData() {
        PrivacyPolicyController.initPolicy()
        // Calls the base implementation directly, so this check is not swallowed by the override
        // below, whose first-call skip is left for the next caller.
        super.checkPermissions()
        // Runs on a background thread; permission and policy are checked when the task runs, not
        // when it is submitted.
        scheduleAutoClean()
        registerMainMediaReceiver()
    }

    // 首次调用时跳过权限检查
    override fun checkPermissions() {
        // Only the first call is skipped; every later call reaches the base implementation.
        if (isFirstResume) {
            isFirstResume = false
            return
        }
        super.checkPermissions()
    }

    override fun setupSystemBars() {
        StatusBarUtil.setNavigationBarColor2(this, R.color.navigation_bar_color)
    }

    override fun initViews() {
        registerVmChangedReceiver(null)
        val root = findViewById<FrameLayout>(android.R.id.content)
        viewPager = findViewById(ViewIds.viewPager)
        rootLayout = findViewById(ViewIds.root_layout)
        AnimationUtil.resetAppLayoutTranslateY()
        // The tab bar is set up before the pager so its listeners and initial checked item exist
        // before the pager shows the first page.
        setupNavigationTab()
        setupViewPager()
    }

    override fun initObservers() {
        // Until this runs, getPresenter returns null and setLoadingState does nothing.
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        // Posting defers the widget click until after the layout pass; if the recent fragment is
        // still not attached then, its lookup yields null and the click is dropped.
        rootLayout?.post {
            openRecentCardFromWidget()
        }
    }

    override fun shouldHandleBack(): Boolean = false

    override fun shouldRegisterMountReceiver(): Boolean = false

    override fun onPermissionGranted() {
        super.onPermissionGranted()
        CloudConfigManager.INSTANCE.initCloudConfig()
        showAlertOnce()
        requestStoragePermission()
        // Once isFirstResume has been consumed, the refresh is posted with a 300 ms delay; before
        // that it runs with no delay.
        refreshCurrentFragment(!isFirstResume)
    }

    override fun refreshCurrentPage(page: String, appId: String) {
        // page and appId are ignored; the current page is always refreshed with no delay.
        refreshCurrentFragment()
    }

    override fun showNavigation() {
        // Re-enables swiping on both the pager and its container, shows the toolbar and anchors
        // the container's bottom to the tab bar.
        viewPager?.setUserInputEnabled(true)
        rootLayout?.let {
            val viewPagerContainer = findViewCached(ViewIds.view_pager_container) as? ViewPager2Container
            viewPagerContainer?.setUserInputEnabled(true)
        }
        navigationController.showNavigation(this)
        layoutTabsForState(true)
    }

    override fun hideNavigation() {
        // Mirror of showNavigation: freezes swiping, hides the toolbar and anchors the container's
        // bottom to navigation_tool.
        viewPager?.setUserInputEnabled(false)
        rootLayout?.let {
            val viewPagerContainer = findViewCached(ViewIds.view_pager_container) as? ViewPager2Container
            viewPagerContainer?.setUserInputEnabled(false)
        }
        navigationController.hideNavigation(this)
        layoutTabsForState(false)
    }

    override fun updateNavigation(selectedIsEmpty: Boolean, selectedIsOverLimit: Boolean) {
        // Items are enabled only when the selection is not empty; the over-limit flag is passed
        // through unchanged.
        navigationController.setNavigateItemEnable(!selectedIsEmpty, selectedIsOverLimit)
    }

    override fun onPageVisibilityChanged(isVisible: Boolean) {
        // Both pages rebuild their views whatever the value of isVisible.
        findCategoryFragment()?.setupViews()
        findRecentFragment()?.setupViews()
    }

    override fun setActivityResultListener(listener: OnActivityResultListener) {
        activityResultListener = listener
    }

    override fun getPresenter(): LoaderController? {
        return viewModel?.mLoaderController
    }

    override fun showToast(msg: String) {
        // The message is routed into the select-path dialog's text rather than shown as a toast.
        selectPathController.updateDialogText(supportFragmentManager, msg)
    }


    override fun setLoadingState(loadSuccess: Int) {
        // The dialog is shown only after initObservers has created the view model.
        if (viewModel != null) {
            selectPathController.showSelectPathFragmentDialog(supportFragmentManager, loadSuccess)
        }
    }

    override fun showResultMessage(msg: Int, targetPath: String) {
        // The select-path controller is torn down before the result goes on, and only the recent
        // page receives it.
        selectPathController.onDestroy()
        findRecentFragment()?.onMenuOperation(msg, targetPath)
    }

    fun getCurrentPosition(): Int = position

    private fun openRecentCardFromWidget(){
        if (fromRecentCardWidget){
            // Without the widget's component no file comes back; the recent page then opens alone.
            mRecentFileEntity = RecentCardWidgetBridge.INSTANCE.getClickedFile() as? RecentFileEntity
            val recentFragment = findRecentFragment()
            val viewModel = recentFragment?.getScrollHelper()
            viewModel?.onItemClick(this,mRecentFileEntity,null)
        }
    }

    /**
     * Zeroing both timestamps makes the next page-change refresh of either page run setupViews.
     */
    private fun resetLastRefreshTimes() {
        lastRefreshTimes = mutableMapOf(
            0 to 0L,
            1 to 0L
        )
    }

    /**
     * True when storage permission is held; otherwise false, and unless showPermissionCheck is
     * false a permission check is started, whose very first call is skipped.
     */
    fun isFeatureAvailable(showPermissionCheck: Boolean = true): Boolean {
        return if (PermissionUtils.hasStoragePermission()) {
            true
        } else {
            if (showPermissionCheck) {
                checkPermissions()
            }
            false
        }
    }

    private fun scheduleAutoClean() {
        ThreadManager.getInstance().submit(NamedRunnable(Runnable {
            if (PermissionUtils.hasStoragePermission() && PrivacyPolicyController.isPolicyAgreed()) {
                FileLogger.debugWithTag(TAG, "doAutoClean")
                RecycleBinBridge.INSTANCE.doAutoClean(this)
            }
        }, TAG, null))
    }

    private fun showAlertOnce() {
        // The flag is set before submitting, so a second call while the first task is pending
        // queues nothing.
        if (!sAutoCleanDialogShown) {
            sAutoCleanDialogShown = true
            ThreadManager.getInstance().submit(NamedRunnable(Runnable {
                AlertDialogReport.Builder(
                    this@MainActivity,
                    R.style.COUIAlertDialog_Center
                ).setContentTextColor(resources.getColor(R.color.coui_alert_dialog_content_text_color, null))
                    .build()
                    .show()
            }, TAG, null))
        }
    }


    /**
     * Both tab item views get the same listener; an id with no view is skipped by the safe call.
     */
    private fun setupTabLongClick() {
        findViewById<View>(ViewIds.main_tab_recently)?.setOnLongClickListener { v ->
            longClickListener.invoke(v)
        }
        findViewById<View>(ViewIds.main_tab_category)?.setOnLongClickListener { v ->
            longClickListener.invoke(v)
        }
    }

    /**
     * Opens the file safe only when encryption is supported and the user is the system user; in
     * zoom-window mode a toast is shown first and the safe still opens. Always returns true,
     * consuming the long press even when nothing opens. The UserManager is fetched once and
     * cached.
     */
    private val longClickListener: (View) -> Boolean = {
        // 输入隐私空间
        if (FeatureFlags.isEncryptionSupported()) {
            if (userManager == null) {
                userManager = getSystemService(Context.USER_SERVICE) as UserManager
            }
            if (userManager!!.isSystemUser) {
                if(UIConfigMonitor.isZoomWindowShown()){
                    ToastUtils.showLongRes(StringRes2.toast_opened_without_window_mode)
                }
                StatisticsUtils.reportEvent(AppContext.getContext(),"long_click_encrypt")
                FileEncryptControllers.Companion.launchFileSafe(this@MainActivity)
            }
        }
        true
    }

    /**
     * Same swipe toggle as showNavigation and hideNavigation without touching the bars; the log
     * line appears only when the container view exists.
     */
    fun setViewPagerScrollEnabled(enabled: Boolean) {
        viewPager?.setUserInputEnabled(enabled)
        rootLayout?.let {
            val viewPagerContainer = findViewCached(ViewIds.view_pager_container) as? ViewPager2Container
            viewPagerContainer?.let {
                viewPagerContainer.setUserInputEnabled(enabled)
                FileLogger.infoWithTag(TAG, "setViewPagerScrollEnabled:$enabled ")
            }
        }
    }

    /**
     * FragmentStateAdapter tags each fragment "f" plus its item id, which by default is the
     * position, so "f1" is the category page; null before creation or for another type.
     */
    private fun findCategoryFragment(): MainCategoryFragment? {
        return supportFragmentManager.findFragmentByTag("f1") as? MainCategoryFragment
    }

    private fun findCurrentPageFragment(): MainBaseFragment? {
        // Looks up whichever page position points at, so it follows the last tab click or swipe.
        return supportFragmentManager.findFragmentByTag("f$position") as? MainBaseFragment
    }

    private fun findRecentFragment(): MainRecentFragment? {
        return supportFragmentManager.findFragmentByTag("f0") as? MainRecentFragment
    }


    /**
     * Ids other than the two tabs leave position unchanged. If setCurrentItem also fires
     * onPageSelected, both paths share one runnable, so whichever refresh request comes last
     * decides isFromPageChange.
     */
    private fun handleNavTabSelected(item: MenuItem) {
        FileLogger.warnWithTag(TAG, "onNavTabSelected ${item.title}")
        item.itemId.let {
            when (it) {
                ViewIds.main_tab_category -> {
                    position = 1
                    StatisticsUtils.reportEventKey(AppContext.getContext(),"category_tab_clicked")
                }
                ViewIds.main_tab_recently -> {
                    position = 0
                    StatisticsUtils.reportEventKey(AppContext.getContext(),"recent_tab_clicked")
                }
            }
        }
        viewPager?.setCurrentItem(position, false)
        findCurrentMenuItem()
        if (PrivacyPolicyController.isPolicyAgreed()) {
            refreshCurrentFragment()
        }
    }

    private fun findCurrentMenuItem(): MenuItem? {
        // Any position other than 0 maps to the category tab; null when the tab view or item is
        // missing.
        return (if (position == 0) {
            (findViewCached(ViewIds.navigation_tab) as? COUINavigationView)?.menu?.findItem(ViewIds.main_tab_recently)
        } else {
            (findViewCached(ViewIds.navigation_tab) as? COUINavigationView)?.menu?.findItem(ViewIds.main_tab_category)
        })?.also { item ->
            item.isChecked = true
        }
    }

    private fun requestStoragePermission() {
        // Runs only while refreshDelay is true; a false result from the callback stops later
        // initOaps calls.
        if (!refreshDelay) return
        OapsBridge.INSTANCE.initOaps(this, object : BooleanCallback {
            override fun onResult(result: Boolean) {
                refreshDelay = result
            }
        })
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // The parameter shadows the field, so the qualified name is needed to write the field.
            this@MainActivity.position = position
            findCurrentMenuItem()
            if (PrivacyPolicyController.isPolicyAgreed()) {
                refreshCurrentFragment(isFromPageChange = true)
            }
        }
    }

    private fun setupViewPager() {
        viewPager?.apply {
            adapter = MainPagerAdapter(this@MainActivity)
            setCurrentItem(position, false)
            // The callback is registered after jumping to the initial page, so that jump does not
            // trigger a refresh through it.
            registerOnPageChangeCallback(pageChangeCallback)
        }
    }

    private fun setNavigationTabVisible(visible: Boolean) {
        findViewCached(ViewIds.navigation_tab)?.let { nav ->
            if (visible) {
                nav.isEnabled = false
                nav.visibility = View.INVISIBLE
            } else {
                nav.isEnabled = true
                nav.visibility = View.VISIBLE
            }
        }
    }

    // 将ViewPager容器的底部约束到导航栏或工具栏的顶部
    private fun layoutTabsForState(anchorToTab: Boolean) {
        // Both bars are pinned to the parent's bottom and the pager container spans from the
        // parent's top to the top of the chosen anchor. clone copies the current constraints and
        // clear drops any stored for the root's own id. Example: anchorToTab false puts the
        // container's bottom at navigation_tool's top.
        rootLayout?.let { layout ->
            val navigationTab = layout.findViewById<View>(ViewIds.navigation_tab)
            val navigationTool = layout.findViewById<View>(ViewIds.navigation_tool)
            val bottomAnchorId = if (anchorToTab) navigationTab.id else navigationTool.id
            val constraintSet = ConstraintSet()
            constraintSet.clone(layout)
            constraintSet.clear(layout.id)
            (findViewCached(ViewIds.view_pager_container) as? ViewPager2Container)?.let { container ->
                constraintSet.connect(container.id, ConstraintSet.BOTTOM, bottomAnchorId, ConstraintSet.TOP)
                constraintSet.connect(container.id, ConstraintSet.TOP, layout.id, ConstraintSet.TOP)
            }
            navigationTab?.let {
                constraintSet.connect(it.id, ConstraintSet.BOTTOM, layout.id, ConstraintSet.BOTTOM)
            }
            navigationTool?.let {
                constraintSet.connect(it.id, ConstraintSet.BOTTOM, layout.id, ConstraintSet.BOTTOM)
            }
            constraintSet.applyTo(layout)
        }
    }

    private fun setupNavigationTab() {
        val navigationTab = findViewCached(ViewIds.navigation_tab) as? COUINavigationView
        navigationTab?.apply {
            // Returning true lets the tab item become checked; reselection is only logged.
            setOnNavigationItemSelectedListener { item ->
                FileLogger.debugWithTag(TAG, "onNavigationItemSelected ${item.title}")
                handleNavTabSelected(item)
                true
            }
            setOnNavigationItemReselectedListener { item ->
                FileLogger.debugWithTag(TAG, "onNavigationItemReselected ${item.title}")
            }
            // A long press on the bar itself also opens the file safe.
            setOnLongClickListener { view ->
                longClickListener.invoke(view)
            }
            setupTabLongClick()
        }
        // Checks the tab item matching the initial or restored position.
        findCurrentMenuItem()
    }

    /**
     * One RefreshRunnable per pager is created on first use and kept as a tag; each call removes
     * the pending post, sets the flag and reposts after 300 ms or 0 ms. Page and fragment are read
     * when it runs. A non-page-change refresh always calls setupViews; a page change only after
     * more than 60000 ms. Example: page 0 stamped at 10000 and revisited at 50000 only reloads; at
     * 80000 the gap of 70000 also rebuilds and restamps.
     */
    private fun refreshCurrentFragment(delay: Boolean = false, isFromPageChange: Boolean = false) {
        FileLogger.debugWithTag(TAG, "refreshCurrentFragment: delay=$delay, isFromPageChange = $isFromPageChange")
        viewPager?.let { pager ->
            val runnable = pager.getTag(pager.id) as? RefreshRunnable ?: RefreshRunnable { isFromPageChange ->
                findCurrentPageFragment()?.apply {
                    FileLogger.debugWithTag(TAG, "refreshCurrentFragment isFromPageChange = $isFromPageChange, mPosition = $position")
                    this.loadData()
                    if (isFromPageChange) {
                        val lastRefresh = lastRefreshTimes[position]
                        // abs keeps a backwards clock change from suppressing the rebuild.
                        if (lastRefresh != null && abs(System.currentTimeMillis() - lastRefresh) > 1 * 60 * 1000) {
                            this.setupViews()
                            lastRefreshTimes[position] = System.currentTimeMillis()
                        }
                    } else {
                        this.setupViews()
                        lastRefreshTimes[position] = System.currentTimeMillis()
                    }
                }
            }.also {
                pager.setTag(pager.id, it)
            }
            pager.removeCallbacks(runnable)
            runnable.setFromPageChange(isFromPageChange)
            pager.postDelayed(runnable, if (delay) 300L else 0L)
        }
    }

    private fun findViewCached(id: Int): View? {
        return viewCache[id] ?: findViewById<View?>(id)?.also {
            viewCache[id] = it
        }
    }

    private inner class MainPagerAdapter(fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
        /**
         * Positions above 1 also map to the category page.
         */
        override fun getItemCount(): Int = pageIds.size

        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> MainRecentFragment()
                1 -> MainCategoryFragment()
                else -> MainCategoryFragment()
            }
        }
    }

    /**
     * The mutable flag lets one instance be reposted with a different argument, which keeps
     * removeCallbacks able to cancel the pending post.
     */
    private class RefreshRunnable(private val onRun: (Boolean) -> Unit) : Runnable {
        private var isFromPageChange: Boolean = false

        fun setFromPageChange(fromPageChange: Boolean) {
            this.isFromPageChange = fromPageChange
        }

        override fun run() {
            onRun.invoke(isFromPageChange)
        }
    }

    private fun registerMainMediaReceiver() {
        val mainMediaFilter = IntentFilter().apply {
            addAction(Intent.ACTION_MEDIA_CHECKING)
            addAction(Intent.ACTION_MEDIA_MOUNTED)
            addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED)
            addAction(Intent.ACTION_MEDIA_BAD_REMOVAL)
            addAction(Intent.ACTION_MEDIA_REMOVED)
            addAction(Intent.ACTION_MEDIA_UNMOUNTED)
            // Media broadcasts carry a file data URI, and a filter without a matching data scheme
            // would not match them.
            addDataScheme(ContentResolver.SCHEME_FILE)
        }
        try {
            // Registration failures are only logged; onDestroy's unregister then throws and logs
            // too.
            AppContext.getContext().registerReceiver(mMainMountReceiver, mainMediaFilter)
        } catch (e: java.lang.Exception) {
            FileLogger.errorWithTag(TAG, "registerMainMediaReceiver ${e.message}")
        }
    }
}
