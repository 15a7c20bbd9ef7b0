/*
 * Runs the main category screen: storage cards for the phone, SD card, OTG and cloud disk, a grid
 * of category tiles, a horizontally dragged super app list, optional encrypt, favorite and recycle
 * bin cards, and a cleanup button. initView binds views and inflates the feature-gated stubs.
 * initData creates the view model and sets up the grid from a computed span count. startObserve
 * subscribes to the view model, and initListeners starts the loads whose results come back through
 * those observers. Storage updates arrive as a list of CategoryUiState items; refreshStorageStates
 * sends each item by type to a refresh method, which binds its card lazily and has
 * StorageLayoutCompatHelper lay the card out or animate it. Display and theme changes recompute
 * the grid and relay the storage cards from the last emitted state, and onClick sends taps to
 * their target screens behind a click debounce.
 */
package com.oplus.filemanager.main.ui.category

import android.animation.AnimatorSet
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Menu
import android.view.MenuInflater
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.coui.appcompat.cardlist.COUICardListSelectedItemLayout
import com.coui.appcompat.toolbar.COUIToolbar
import com.coui.responsiveui.config.ResponsiveUIConfig
import com.coui.responsiveui.config.UIConfig
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.AppUtils
import com.velvatra.common.utils.CommonUtils
import com.google.android.material.appbar.COUICollapsingToolbarLayout
import com.oplus.filemanager.main.adapter.MainCategoryAdapter
import com.oplus.filemanager.main.adapter.MainSuperAppAdapter
import com.oplus.filemanager.main.view.FormatTextView

import ads.AdManager
import ads.LifecycleAdBinder

import app.resources.AppContext
import appbase.R as CommonR

import app.category3.FileBrowserLauncher
import app.category3.OapsBridge
import app.category3.QuestionnaireBridge
import app.category3.RecycleBinBridge

import cardhelper.CardBackgroundHelper

import config.ConfigItem
import config.DarkThemeConfig
import config.ScreenSizeConfig

import app.media2.DisplayUtil
import app.media2.VolumeEnvironment

import encrypt.EncryptStitchBridge
import encrypt.EncryptSupport
import encrypt.FileEncryptControllers

import favorite.FavoriteBridge


import app.flags.FeatureFlags

import albumgrid.GridSizer

import app.util2.FileLogger
import app.util2.PermissionUtils
import app.util2.StatisticsUtils
import app.util2.StorageTip
import app.util2.ToastUtils
import app.util2.ViewUtils

import app.ui.base.ItemClickListener

import ui.loader.LoaderController

import main.fragment.MainBaseFragment

import app.category2.MainCategoryViewModel
import app.category2.MediaCategoryCounter
import app.category2.StorageLayoutCompatHelper

import mainres.R

import app.ui.util.AnimationUtil
import app.ui.util.StorageSizeTextUtil

import router.core.RouteRequest

import panel.StatusBarHelper

import storagestate.CategoryUiState
import storagestate.CategoryUiState.CloudDiskState
import storagestate.CategoryUiState.OtgState
import storagestate.CategoryUiState.PhoneStorageState
import storagestate.CategoryUiState.SdCardState

import superapp.SuperAppHelper

import java.lang.ref.WeakReference

import kotlin.math.abs

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class MainCategoryFragment : MainBaseFragment(), View.OnClickListener {

    /**
     * Created in initData and null before that; every use goes through a safe call, so any call
     * that runs earlier does nothing.
     */
    var viewModel: MainCategoryViewModel? = null
        private set
    private var rootView: View? = null
    private var collapsingToolbar: COUICollapsingToolbarLayout? = null
    private var phoneStorageLayout: ConstraintLayout? = null
    private var toolbar: COUIToolbar? = null
    private var phoneDesc: TextView? = null
    private var phoneSpaceDesc: FormatTextView? = null
    private var phoneProgress: ProgressBar? = null
    private var fileBrowserLayout: ConstraintLayout? = null
    private var favoriteLayout: COUICardListSelectedItemLayout? = null
    private var cloudDiskLayout: ConstraintLayout? = null
    private var sdCardTitle: TextView? = null
    private var sdCardSpaceDesc: FormatTextView? = null
    private var sdCardProgress: ProgressBar? = null
    private var sdCardLayout: ConstraintLayout? = null
    private var otgLayout: ConstraintLayout? = null
    private var otgTitle: TextView? = null
    private var otgSpaceDesc: FormatTextView? = null
    private var otgProgress: ProgressBar? = null
    /**
     * Pixel text size read from the OTG description when its view is first bound. The checking
     * branch of refreshOtgUiState sets a 10sp size on that view, and the mounted branch writes
     * this stored value back.
     */
    private var otgSpaceDescTextSize: Float? = null

    private var categoryRecycler: COUIRecyclerView? = null
    private var categoryAdapter: MainCategoryAdapter? = null
    /**
     * Kept so that later span-count changes in initView and onConfigChanged update the same
     * decoration instance that was added to the grid.
     */
    private var spaceDecoration: SpaceItemDecoration? = null

    private var superAppLayout: RelativeLayout? = null
    private var superAppRecycler: COUIRecyclerView? = null
    private var superAppAdapter: MainSuperAppAdapter? = null
    private var menusBrowserLayout: LinearLayout? = null

    private var showAnimator: AnimatorSet? = null
    private var hideAnimator: AnimatorSet? = null
    private var homeAdView: LifecycleAdBinder? = null
    /**
     * Set to true when the SD card layout is hidden directly, without going through the layout
     * helper. Cleared whenever a checking state is shown for the SD card or the OTG card.
     */
    private var needSdLayoutAnim = false
    val storageController: StorageLayoutCompatHelper by lazy { StorageLayoutCompatHelper() }
    val categoryProvider: MediaCategoryCounter by lazy { MediaCategoryCounter() }
    private var encryptLayout: COUICardListSelectedItemLayout? = null
    /**
     * Set after the questionnaire has been injected, so later initListeners calls do not post it
     * again.
     */
    private var questionnaireShown = false
    /**
     * Becomes true after the first non-empty storage list has been processed. Every layout call
     * made while that first list is processed receives false, and every later call receives true.
     */
    private var hasStorageData = false

    override fun getLayoutResId(): Int = R.layout.main_category_fragment

    /**
     * When the saved state says the device was folded and the current UI status reads UNFOLD, the
     * responsive config is flushed so it matches the new posture. The flag is written in
     * onSaveInstanceState. With no saved state the check fails and nothing happens.
     */
    override fun onCreate(inState: Bundle?) {
        super.onCreate(inState)
        val status = ResponsiveUIConfig.getDefault(context)?.uiStatus?.value
        if (status != null && inState?.getBoolean("isFold") == true && status == UIConfig.Status.UNFOLD) {
            FileLogger.infoWithTag(TAG, "ResponsiveUIConfig  flush")
            ResponsiveUIConfig.getDefault(
                context
            ).flush(context)
        }
    }

    /**
     * The category adapter is built here, before the view exists, and only when the host is a
     * BaseVMActivity. Otherwise this method leaves baseActivity and categoryAdapter unset, and the
     * later adapter calls that go through safe calls are skipped.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity?.let { activity ->
            if (activity is BaseVMActivity) {
                baseActivity = activity
                categoryAdapter = MainCategoryAdapter(activity, lifecycle).apply {
                    setHasStableIds(true)
                }
            } else {
                FileLogger.warnWithTag(TAG, "onAttach: activity not instance BaseVMActivity")
            }
        }
    }

    /**
     * The animators are cancelled and their listeners removed so no callback runs on a destroyed
     * fragment. The touch listener is detached from the super app list before the base class tears
     * down.
     */
    override fun onDestroy() {
        showAnimator?.run {
            cancel()
            removeAllListeners()
            showAnimator = null
        }
        hideAnimator?.run {
            cancel()
            removeAllListeners()
            hideAnimator = null
        }
        superAppRecycler?.removeOnItemTouchListener(superAppTouchListener)
        super.onDestroy()
    }

    /**
     * Reads categoryRecycler, which initView binds, so the grid is configured only if the view is
     * already bound. The span count is computed again for the adapter's item width so that the
     * width agrees with the layout manager's column count.
     */
    override fun initData(inState: Bundle?) {
        viewModel = ViewModelProvider(this).get(MainCategoryViewModel::class.java)

        categoryRecycler?.apply {
            // The same span count feeds the decoration and the layout manager, so the gaps and the
            // columns match.
            val gridCount = GridSizer.Companion.computeSpanCount(activity, 2, 11, 0)
            val decoration = SpaceItemDecoration(gridCount)
            spaceDecoration = decoration
            addItemDecoration(decoration)
            itemAnimator = DefaultItemAnimator()
            layoutManager =
                object : GridLayoutManager(context, gridCount) {
                    override fun onLayoutChildren(
                        recycler: RecyclerView.Recycler,
                        state: RecyclerView.State
                    ) {
                        try {
                            super.onLayoutChildren(recycler, state)
                        } catch (e: Exception) {
                            FileLogger.warnWithTag(
                                TAG,
                                "onLayoutChildren exception: ${e.message}"
                            )
                        }
                    }
                }
            adapter = categoryAdapter
            isNestedScrollingEnabled = false
            setOverScrollEnable(false)
        }
        phoneStorageLayout?.setOnClickListener(this@MainCategoryFragment)
        phoneProgress?.setOnClickListener(this@MainCategoryFragment)
        fileBrowserLayout?.setOnClickListener(this@MainCategoryFragment)
        phoneProgress?.apply {
            // Progress is kept in per-mille so that refreshPhoneUiState can map the used share
            // onto 0..1000.
            max = 1000
            importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
        // The item width comes from the activity, an 8dp margin, the span count and twice the 16dp
        // side padding. onConfigChanged repeats the same computation when the screen size changes.
        categoryAdapter?.apply {
            setItemClickListener(categoryItemListener)
            val resources = AppContext.getContext().resources
            val marginStart = resources.getDimensionPixelSize(R.dimen.dimen_8dp)
            val gridCount = GridSizer.Companion.computeSpanCount(activity, 2, 11, 0)
            val parentPaddingHorizontal =
                resources.getDimensionPixelSize(R.dimen.dimen_16dp) * 2
            val itemWidth =
                ViewUtils.INSTANCE.calculateGridItemWidth(
                    activity,
                    marginStart,
                    gridCount,
                    parentPaddingHorizontal,
                )
            setItemWidth(itemWidth)
            setMainCategoryHelper(categoryProvider)
        }

        // Shows the locally available super app list before the view model emits. Then shows or
        // hides the cleanup button according to the view model's current answer.
        loadSuperAppData()
        updateCleanupGarbageVisibility()

        baseActivity?.let { activity ->
            rootView?.findViewById<TextView>(R.id.action_cleanup_garbage)?.let {
                DisplayUtil.adjustTextSize(
                    activity,
                    it,
                )
            }
        }
    }

    @SuppressLint("WrongViewCast")
    override fun initView(view: View) {
        // Stored first because the init helpers below look up their views through rootView.
        rootView = view
        // The storage controller receives the scroll view, the container and each card, so it can
        // position and animate cards later. The phone card is wrapped here, before the other cards
        // are registered.
        storageController.setScrollView(
            view.findViewById<HorizontalScrollView>(R.id.main_storage_scroll_view),
        )
        collapsingToolbar = view.findViewById(R.id.collapsingToolbarLayout)

        storageController.setLayout(
            view.findViewById<ConstraintLayout>(
                R.id.main_storage_layout,
            ),
        )
        val phoneStorageLayout =
            view.findViewById<ConstraintLayout>(
                R.id.phone_storage,
            ).also { storageController.wrapLayout(it) }
        this.phoneStorageLayout = phoneStorageLayout
        toolbar =
            view.findViewById<COUIToolbar>(
                R.id.toolbar
            )

        phoneSpaceDesc =
            view.findViewById<FormatTextView?>(
                R.id.phone_storage_space_desc,
            )?.apply {
                setOplusSansNoFont(true)
            }

        val phoneProgress =
            view.findViewById<ProgressBar?>(R.id.phone_storage_space_progress)
        this.phoneProgress = phoneProgress

        phoneDesc = view.findViewById<View>(R.id.phone_storage_desc) as? TextView

        categoryRecycler =
            view.findViewById<COUIRecyclerView>(
                R.id.main_category_recycler_view,
            )

        fileBrowserLayout =
            view.findViewById(
                R.id.action_file_browser,
            )
        // The cloud disk card is bound unconditionally here; refreshCloudDiskUiState later decides
        // whether it is shown.
        initCloudStorageView()

        baseActivity?.let {
            DisplayUtil.adjustTextSize(
                it,
                phoneSpaceDesc,
            )
        }

        // If initData has already configured the grid, the span count is recomputed for the
        // current window. If it has not, the decoration and the grid layout manager are still null
        // and only the adapter refresh, if any, takes effect.
        categoryRecycler?.let { recycler ->
            val groupCount = GridSizer.Companion.computeSpanCount(activity, 2, 11, 0)

            spaceDecoration?.updateSpanCount(groupCount)
            (recycler.layoutManager as? GridLayoutManager)?.setSpanCount(groupCount)
            recycler.adapter?.notifyDataSetChanged()
        }

        // Order matters: encrypt is inflated before favorites, and favorites before the recycle
        // bin. Each later card picks its card position from whether the earlier cards exist.
        if (EncryptSupport.INSTANCE.isSupported() || EncryptStitchBridge.INSTANCE.isEnabled()) initEncryptStorageView()

        if (FavoriteBridge.isEnabled) initFavoriteView()

        if (!FeatureFlags.isLightVersion()) initRecycleBinView(rootView)

        // The ad binder is tied to the fragment lifecycle and targets the ad view stub. The ad
        // itself is loaded later, in initListeners.
        if (AdManager.Defaults.isAdEnabled()) {
            homeAdView = LifecycleAdBinder(lifecycle).also { inner ->
                inner.bindAdView(
                    view, R.id.main_ad_vsub,
                )
            }
        }

        initToolbar()

        // Parent hierarchy animation is turned off so that cards appearing or disappearing animate
        // only inside this container.
        view.findViewById<ViewGroup>(
            R.id.content_container,
        )
            .layoutTransition
            .setAnimateParentHierarchy(false)

        showStorageNotice(view)
    }

    /**
     * Storage state comes from a flow tied to the view lifecycle. Tiles, recycle bin size and
     * super apps come from LiveData observed with the fragment as owner.
     */
    override fun startObserve() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // Collection runs only while the view is at least STARTED (lifecycle 2.3 has no
            // repeatOnLifecycle: it is suspended below that and goes on at the next start).
            run {
                viewModel?.uiState?.collect { updatedPageState ->
                    refreshStorageStates(updatedPageState.storageItems)
                    // Relaying the storage cards needs an attached activity; the card contents are
                    // refreshed either way.
                    if (activity != null) {
                        storageController.layoutStorageItems(updatedPageState.storageItems)
                    }
                }
            }
        }
        viewModel?.run {
            mainItemsLiveData.observe(this@MainCategoryFragment) { categoryAdapter?.replaceData(it) }
            recycleBinSizeLiveData.observe(
                this@MainCategoryFragment
            ) { updateDeleteStateText(it) }
            // An empty list clears the adapter and hides the section. A non-empty list runs the
            // show animation only when the adapter held zero items before. A null adapter gives a
            // null count and no animation, and showAppLayout itself skips a layout that is already
            // visible.
            superAppItemsLiveData.observe(this@MainCategoryFragment) { listSuperApp ->
                if (listSuperApp.isEmpty()) {
                    FileLogger.debugWithTag(TAG, "showSuperAppFile listSuperApp is null or empty")
                    superAppAdapter?.replaceData(listSuperApp)
                    superAppLayout?.visibility = View.GONE
                } else {
                    val preCount = superAppAdapter?.itemCount
                    superAppAdapter?.replaceData(listSuperApp)
                    superAppLayout?.visibility = View.VISIBLE
                    if (preCount == 0) {
                        showAppLayout(superAppLayout)
                    }
                }
            }
        }
    }

    /**
     * Starts every view model load; the results come back through the observers registered in
     * startObserve. Nothing runs until initData has created the view model.
     */
    override fun initListeners() {
        if (viewModel != null) {
            viewModel?.loadMainCategoryItem(PermissionUtils.hasStoragePermission())
            viewModel?.loadSuperAppData()
            viewModel?.loadRecycleBinSize()
            viewModel?.fetchStorageInfo()
            baseActivity?.let { activity ->
                homeAdView?.loadAdForActivity(activity)
                // The questionnaire is injected 500 ms later through the root view's message
                // queue, and not again once it has been shown.
                if (!questionnaireShown) {
                    rootView?.postDelayed({
                        showQuestionnaireCard(activity)
                    }, 500L)
                }
            }
        }
    }

    override fun onAttachToolbar() {
        baseActivity?.setSupportActionBar(toolbar)
    }

    /**
     * Tile clicks are passed with their adapter position to the view model, which needs the
     * activity to start screens. Long clicks do nothing.
     */
    private val categoryItemListener =
        object : ItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                baseActivity?.let { activity ->
                    viewModel?.let { viewmodel ->
                        viewmodel.onItemClick(activity, position)
                    }
                }
            }

            override fun onItemLongClick(view: View, position: Int) {
            }
        }

    private val superAppItemListener = object : ItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            baseActivity?.let { activity ->
                viewModel?.let { viewModel ->
                    viewModel.onSuperItemClick(activity, position)
                }
            }
        }

        override fun onItemLongClick(view: View, position: Int) {
        }
    }

    /** Keeps horizontal drags inside the super app list and hands other gestures to the parent. */
    private val superAppTouchListener: RecyclerView.SimpleOnItemTouchListener =
        object : RecyclerView.SimpleOnItemTouchListener() {
            // Position of the last ACTION_DOWN. It is not updated on moves, so the deltas of each
            // move are measured from where the gesture started.
            private var lastPointX = 0
            private var lastPointY = 0

            override fun onInterceptTouchEvent(
                rv: RecyclerView,
                e: MotionEvent,
            ): Boolean =
                superAppRecycler?.let { superAppRecycle ->
                    when (e.action) {
                        // On touch down the parent is told not to intercept, so the list gets the
                        // first chance at the gesture.
                        MotionEvent.ACTION_DOWN -> {
                            lastPointX = e.x.toInt()
                            lastPointY = e.y.toInt()
                            superAppRecycle.parent
                                .requestDisallowInterceptTouchEvent(true)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            val pointX = e.x.toInt()
                            val pointY = e.y.toInt()
                            val mDx = abs(pointX - lastPointX)
                            val mDy = abs(pointY - lastPointY)
                            // A mostly horizontal move stays in the list, except at its left edge
                            // while dragging right, where the parent may take over. Example: down
                            // at x=100, move to x=130 with y unchanged, and the list already at
                            // its start: dx=30 > 0 and the list cannot scroll left, so
                            // interception is allowed again.
                            if (mDx > mDy) {
                                val canScrollLeft = superAppRecycle.canScrollHorizontally(-1)
                                val dx = pointX - lastPointX
                                if (!canScrollLeft && dx > 0) {
                                    superAppRecycle.parent
                                        .requestDisallowInterceptTouchEvent(false)
                                } else {
                                    superAppRecycle.parent
                                        .requestDisallowInterceptTouchEvent(true)
                                }
                            } else {
                                // A mostly vertical move, including one where dx equals dy, hands
                                // the gesture to the parent.
                                superAppRecycle.parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }

                        MotionEvent.ACTION_CANCEL,
                        MotionEvent.ACTION_UP,
                        -> superAppRecycle.parent
                            .requestDisallowInterceptTouchEvent(false)

                        else -> {}
                    }
                    // Always false: the listener only adjusts the parent's interception and never
                    // consumes an event itself.
                    false
                } ?: false
        }

    /**
     * Returns early once the card is bound, so repeated calls from initView and from each cloud
     * disk refresh bind and register the card only once.
     */
    private fun initCloudStorageView() {
        if (cloudDiskLayout != null) return
        FileLogger.debugWithTag(TAG, "initCloudStorageView")
        cloudDiskLayout =
            rootView?.findViewById(R.id.cloud_disk_storage)
        cloudDiskLayout?.let { storageController.setCloudDiskLayout(it) }
        cloudDiskLayout?.setOnClickListener(this)
        rootView?.findViewById<TextView>(R.id.cloud_disk_storage_title)
        rootView?.findViewById<TextView>(R.id.cloud_disk_storage_space_desc)
    }

    /**
     * Inflates the encrypt stub once; the layout field serves as the already-done guard.
     */
    private fun initEncryptStorageView() {
        if (encryptLayout != null) return
        FileLogger.debugWithTag(TAG, "initEncryptStorageView")
        val viewStub =
            rootView?.findViewById<View>(R.id.encrypt_file_browser) as? ViewStub
        val encryptContainer = viewStub?.inflate()
        encryptLayout = encryptContainer?.findViewById(R.id.action_encrypt)
        encryptLayout?.setOnClickListener(this)

        encryptContainer?.findViewById<TextView>(R.id.encrypt_storage_title)
        CardBackgroundHelper.setCardPosition(encryptContainer, 1)
    }

    /**
     * Binds the OTG card on its first mounted or checking state. Until then otgLayout is null, and
     * the removed branch of refreshOtgUiState does nothing.
     */
    private fun initOtgStorageView() {
        if (otgLayout != null) return
        FileLogger.debugWithTag(TAG, "initExternalOtgView")
        otgLayout = rootView?.findViewById(R.id.otg_storage)
        otgLayout?.let { storageController.setOtgLayout(it) }
        otgLayout?.setOnClickListener(this)
        otgSpaceDesc = rootView?.findViewById(R.id.otg_external_storage_space_desc)
        otgSpaceDesc?.setOplusSansNoFont(true)
        otgSpaceDescTextSize = otgSpaceDesc?.textSize
        otgTitle = rootView?.findViewById(R.id.otg_external_storage_title)
        otgProgress = rootView?.findViewById(R.id.otg_storage_space_progress)
        otgProgress?.apply {
            max = 1000
            importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * Binds the SD card on its first mounted or checking state. Until then sdCardLayout is null,
     * and the removed branch of refreshSdCardUiState does nothing.
     */
    private fun initSdCardStorageView() {
        if (sdCardLayout != null) return
        FileLogger.debugWithTag(TAG, "initExternalStorageView")
        sdCardLayout = rootView?.findViewById(R.id.sd_card_storage)
        sdCardLayout?.let { storageController.setSdCardLayout(it) }
        sdCardLayout?.setOnClickListener(this)
        sdCardTitle = rootView?.findViewById(R.id.sd_card_storage_title)
        sdCardSpaceDesc = rootView?.findViewById(R.id.sd_card_storage_space_desc)
        sdCardSpaceDesc?.setOplusSansNoFont(true)
        sdCardProgress = rootView?.findViewById(R.id.sd_card_storage_space_progress)
        sdCardProgress?.apply {
            max = 1000
            importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
        }
    }

    /**
     * The position passed to CardBackgroundHelper depends on whether initEncryptStorageView has
     * already set encryptLayout, so this method must run after it.
     */
    private fun initFavoriteView() {
        if (favoriteLayout != null) return
        FileLogger.debugWithTag(TAG, "initFavoriteView")
        val viewStub =
            rootView?.findViewById<View>(R.id.favorite_file_browser) as? ViewStub
        val favoriteContainer = viewStub?.inflate()
        favoriteLayout = favoriteContainer?.findViewById(R.id.action_favorite)
        favoriteLayout?.setOnClickListener(this)

        if (encryptLayout == null) {
            CardBackgroundHelper.setCardPosition(
                favoriteLayout,
                1,
            )
        } else {
            CardBackgroundHelper.setCardPosition(
                favoriteLayout,
                2,
            )
        }
    }

    /**
     * Takes the root as a parameter, and logs and stops when it is null. The description view is
     * made visible so that updateDeleteStateText has somewhere to write.
     */
    private fun initRecycleBinView(rootView: View?) {
        if (rootView == null) {
            FileLogger.errorWithTag(TAG, "initRecycleBinContentView: rootView must not be null")
            return
        }
        FileLogger.debugWithTag(TAG, "initRecycleBinContentView")
        val viewStub = rootView.findViewById<View?>(R.id.recycle_bin_file_browser) as? ViewStub
        val container = viewStub?.inflate()
        recycleBinLayout = container?.findViewById(R.id.action_recycle_bin)
        recycleBinDesc = container?.findViewById(R.id.recycle_bin_desc)
        recycleBinDesc?.visibility = View.VISIBLE
        recycleBinLayout?.setOnClickListener(this)

        // The position depends only on whether both the encrypt and favorite cards are absent; if
        // either is present, the same other value is used.
        when {
            encryptLayout == null && favoriteLayout == null -> {
                CardBackgroundHelper.setCardPosition(recycleBinLayout, 4)
            }

            else -> {
                CardBackgroundHelper.setCardPosition(recycleBinLayout, 3)
            }
        }
    }

    /**
     * Builds the super app list as a single-span vertical grid. The adapter is created only when
     * baseActivity is set; otherwise the recycler is left without an adapter or a touch listener.
     */
    private fun initSuperAppView() {
        FileLogger.debugWithTag(TAG, "initSuperAppView")
        superAppLayout = rootView?.findViewById(R.id.category_super_app_layout)
        superAppRecycler = rootView?.findViewById(R.id.main_category_super_recycler_view)
        baseActivity?.let { activity ->
            superAppAdapter =
                MainSuperAppAdapter(
                    activity,
                    lifecycle,
                ).apply {
                    setHasStableIds(true)
                    setItemClickListener(superAppItemListener)
                }
            superAppRecycler?.apply {
                isLongClickable = false
                adapter = superAppAdapter
                setIsUseNativeOverScroll(true)
                itemAnimator = DefaultItemAnimator()
                layoutManager =
                    GridLayoutManager(context, 1).apply {
                        orientation = RecyclerView.VERTICAL
                    }
                isNestedScrollingEnabled = false
                setOverScrollEnable(false)
                addOnItemTouchListener(superAppTouchListener)
            }
        }
    }

    /**
     * Shows the locally available initial list, if it is non-empty, before the view model emits.
     * The layout is made visible directly, without the show animation.
     */
    private fun loadSuperAppData() {
        initSuperAppView()

        SuperAppHelper.getMainSuperInitList()?.takeIf { it.isNotEmpty() }?.also {
            superAppAdapter?.replaceData(it)
            if (menusBrowserLayout == null) {
                menusBrowserLayout = rootView?.findViewById<LinearLayout>(R.id.menus_browser)
            }
            superAppLayout?.visibility = View.VISIBLE
        }
    }

    /**
     * The button's visibility is read from the view model each time this runs (data setup, resume
     * and setupViews), and the click listener is attached only while the button is visible.
     */
    private fun updateCleanupGarbageVisibility() {
        baseActivity?.let {
            rootView?.findViewById<TextView>(R.id.action_cleanup_garbage)?.let { garbageBtn ->
                viewModel?.let { currentViewModel ->
                    garbageBtn.visibility = currentViewModel.getCleanupVisibility()
                }
                if (garbageBtn.visibility == View.VISIBLE) garbageBtn.setOnClickListener(
                    this@MainCategoryFragment,
                )
            }
        }
    }

    /**
     * Records the fold state that onCreate reads back.
     */
    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        bundle.putBoolean("isFold", UIConfigMonitor.instance.isFolded())
    }

    /**
     * Ignores config batches without a display change. A screen size change recomputes the span
     * count, the item width and the decoration spacing, and a dark theme change rebinds all tiles.
     * In either case the storage cards are then relaid from the view model's latest state.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        if (!UIConfigMonitor.containsDisplayChange(configList)) return

        configList.forEach {
            if (it is ScreenSizeConfig) {
                val groupCount = GridSizer.Companion.computeSpanCount(activity, 2, 11, 0)

                categoryAdapter?.let { adapter ->
                    val marginStart =
                        AppContext.getContext()
                            .resources
                            .getDimensionPixelSize(R.dimen.dimen_8dp)
                    val parentPaddingHorizontal =
                        AppContext.getContext()
                            .resources
                            .getDimensionPixelSize(R.dimen.dimen_16dp) * 2

                    val itemWidth =
                        ViewUtils.INSTANCE.calculateGridItemWidth(
                            activity,
                            marginStart,
                            groupCount,
                            parentPaddingHorizontal,
                        )

                    adapter.setItemWidth(itemWidth)
                }

                categoryRecycler?.let { recycler ->
                    spaceDecoration?.updateSpanCount(groupCount)
                    (recycler.layoutManager as? GridLayoutManager)?.setSpanCount(groupCount)
                    recycler.adapter?.notifyDataSetChanged()
                }
            }

            if (it is DarkThemeConfig) {
                categoryRecycler?.adapter?.notifyDataSetChanged()
            }
        }

        if (activity != null) {
            // Without a current state there is nothing to lay out, so the method returns.
            val updatedStorageUi = viewModel?.uiState?.value ?: return
            FileLogger.infoWithTag(TAG, "reLayoutStorageLayout")
            storageController.layoutStorageItems(updatedStorageUi.storageItems)
        }
    }

    /**
     * When the total size is positive the text is always rebound, but the progress animation is
     * skipped while one is still running. Progress is the used share in per-mille: a total of 128
     * with 32 available gives 96 used, and 1000 × 96 / 128 = 750. The product is computed as a
     * Long before it is narrowed. A total of zero or less hides the phone description.
     */
    private fun refreshPhoneUiState(info: PhoneStorageState) {
        FileLogger.infoWithTag(TAG, "refreshPhoneUIState -> info = $info")
        if (info.totalSize > 0L) {
            val usedSize = info.totalSize - info.availableSize
            phoneSpaceDesc?.let {
                StorageSizeTextUtil.bindStorageSize(
                    it, info.availableSize, info.totalSize,
                )
            }
            if (phoneProgress?.isAnimating == true) {
                FileLogger.debugWithTag(
                    TAG,
                    "showPhoneSpaceSize in animating",
                )
                return
            }
            val currentProgress = (1000 * usedSize / info.totalSize).toInt()
            AnimationUtil.startProgressAnimation(
                phoneProgress,
                currentProgress,
            )
        } else {
            phoneDesc?.visibility = View.GONE
        }
    }

    private fun refreshSdCardUiState(info: SdCardState) {
        FileLogger.debugWithTag(
            TAG,
            "refreshSDCardUIState state=" +
                "${info.state},mIsNeedSdLayoutAnim=$needSdLayoutAnim",
        )
        // Read before the branch because whether the cloud disk card is shown decides the
        // direction flag passed to the layout helper.
        val isCloudDiskShown = cloudDiskLayout?.visibility == View.VISIBLE
        // 1: checking, 2: mounted with space info, others: removed
        when (info.state) {
            // The layout helper runs only when the card is not yet visible, so repeated mounted
            // updates only rebind the text and the progress. The free size is the total minus the
            // used size.
            2 -> {
                initSdCardStorageView()
                sdCardLayout?.apply {
                    if (visibility != View.VISIBLE) {
                        storageController.layoutSdCard(
                            !isCloudDiskShown,
                            true,
                            hasStorageData,
                        )
                    }
                    sdCardTitle?.setText(R.string.storage_external)
                    sdCardSpaceDesc?.visibility = View.VISIBLE
                    StatisticsUtils.onCommon(
                        AppContext.getContext(),
                        "tfcard_file",
                    )
                    sdCardSpaceDesc?.let {
                        StorageSizeTextUtil.bindStorageSize(
                            it,
                            info.totalSize - info.usedSize,
                            info.totalSize,
                        )
                    }
                    if (sdCardProgress?.isAnimating == true) {
                        FileLogger.debugWithTag(
                            TAG,
                            "showSDCardSpaceSize in animating",
                        )
                        // This return leaves the whole method, not only the apply block.
                        return
                    }
                    val currentProgress =
                        CommonUtils.percent(info.usedSize, info.totalSize)
                    AnimationUtil.startProgressAnimation(sdCardProgress, currentProgress)
                }
            }

            // Checking state: the size line is hidden and the title shows the checking text until
            // a mounted state arrives.
            1 -> {
                initSdCardStorageView()
                sdCardLayout?.apply {
                    if (visibility != View.VISIBLE) {
                        storageController.layoutSdCard(
                            !isCloudDiskShown,
                            true,
                            hasStorageData,
                        )
                    }
                    sdCardSpaceDesc?.visibility = View.GONE
                    sdCardTitle?.text =
                        this@MainCategoryFragment.getString(
                            R.string.sdcard_checking,
                        )
                    needSdLayoutAnim = false
                }
            }

            else -> {
                // Removed state: a visible card is removed through the layout helper, and a hidden
                // one is only set to GONE. If the card was never bound, nothing happens.
                sdCardLayout?.let {
                    if (it.visibility == View.VISIBLE) {
                        val forwardAnimation = !isCloudDiskShown
                        storageController.layoutSdCard(forwardAnimation, false)
                    } else {
                        it.visibility = View.GONE
                        needSdLayoutAnim = true
                    }
                }
            }
        }
    }

    /**
     * The direction flag is true only when neither the SD card nor the cloud disk card is shown.
     * The statistics event fires when the card first appears and an OTG volume reports as mounted.
     */
    private fun refreshOtgUiState(info: OtgState) {
        FileLogger.debugWithTag(
            TAG,
            "refreshOTGUIState -> state=${info.state}",
        )
        val isSdCardLayoutShown = sdCardLayout?.visibility == View.VISIBLE
        val isCloudDiskLayoutShown = cloudDiskLayout?.visibility == View.VISIBLE
        // 1: checking, 2: mounted with space info, others: removed
        when (info.state) {
            2 -> {
                initOtgStorageView()
                otgLayout?.apply {
                    if (visibility != View.VISIBLE) {
                        storageController.layoutOtg(
                            !isSdCardLayoutShown && !isCloudDiskLayoutShown,
                            true,
                            hasStorageData,
                        )
                        if (VolumeEnvironment.isAnyOtgMounted(
                                activity,
                                false,
                            )
                        ) {
                            StatisticsUtils.onCommon(
                                AppContext.getContext(),
                                "otg_file",
                            )
                        }
                    } else {
                        visibility = View.VISIBLE
                    }
                    otgTitle?.setText(R.string.storage_otg)
                    otgSpaceDesc?.visibility = View.VISIBLE
                    isClickable = true
                    // storageSize is read as (total, used): first minus second is the free space,
                    // and second over first is the used share. Without it the card keeps its title
                    // and shows no size.
                    val otgStorage = info.storageSize
                    if (otgStorage == null) {
                        return
                    }
                    // The font and text size are restored before binding because the checking
                    // branch changed both on this same view.
                    otgSpaceDesc?.let {
                        it.setOplusSansNoFont(true)
                        otgSpaceDescTextSize?.let { size ->
                            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
                        }
                        StorageSizeTextUtil.bindStorageSize(
                            it,
                            otgStorage.first - otgStorage.second,
                            otgStorage.first,
                        )
                    }
                    if (otgProgress?.isAnimating == true) {
                        FileLogger.debugWithTag(
                            TAG,
                            "showOtgSpaceSize in animating",
                        )
                        return
                    }
                    val currentProgress =
                        CommonUtils.percent(otgStorage.second, otgStorage.first)
                    AnimationUtil.startProgressAnimation(otgProgress, currentProgress)
                }
            }

            // Checking state: the card becomes unclickable until a mounted state makes it
            // clickable again.
            1 -> {
                initOtgStorageView()
                otgLayout?.apply {
                    isClickable = false
                    if (visibility != View.VISIBLE) {
                        storageController.layoutOtg(
                            !isSdCardLayoutShown && !isCloudDiskLayoutShown,
                            true,
                            hasStorageData,
                        )
                    }
                    val checkingText =
                        this@MainCategoryFragment
                            .getString(R.string.sdcard_checking)
                    otgSpaceDesc?.apply {
                        // The checking text changes the font setting and sets a 10sp size on the
                        // same view. The mounted branch restores the OplusSans font on it again before writing
                        // the size.
                        setOplusSansNoFont(false)
                        textSize = 10.0f
                        text = checkingText
                    }
                    needSdLayoutAnim = false
                }
            }

            else -> {
                // Removed state: clicks are disabled first. A visible card then goes through the
                // layout helper's removal, and a hidden one is only set to GONE.
                otgLayout?.apply {
                    isClickable = false
                    if (visibility == View.VISIBLE) {
                        storageController.layoutOtg(
                            !isSdCardLayoutShown && !isCloudDiskLayoutShown,
                            false,
                        )
                    } else {
                        visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Supported: the card is bound if needed, and the helper is asked to show it only when it is
     * not already visible; a statistics count is recorded on every supported update. Not
     * supported: a visible card is removed through the helper and then hidden.
     */
    private fun refreshCloudDiskUiState(info: CloudDiskState) {
        FileLogger.infoWithTag(TAG, "refreshCloudDiskUIState -> info = $info")
        if (info.isSupported) initCloudStorageView()
        cloudDiskLayout?.run {
            if (info.isSupported) {
                StatisticsUtils.onCount(
                    AppContext.getContext(),
                    "supported_clouddriver",
                )
                if (visibility != View.VISIBLE) {
                    storageController.layoutCloudDisk(true, hasStorageData)
                }
            } else {
                if (visibility == View.VISIBLE) {
                    storageController.layoutCloudDisk(false)
                    visibility = View.GONE
                }
            }
        }
    }

    /**
     * Sets the title, inflates the menu, and installs the toolbar as the action bar without an up
     * arrow. The root's top padding is set to the status bar height so the content starts below
     * the status bar.
     */
    private fun initToolbar() {
        collapsingToolbar?.title = AppContext.getContext()
            .getString(R.string.file)
        toolbar?.inflateMenu(R.menu.main_category_menu)
        baseActivity?.apply {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }

        rootView?.run {
            setPadding(
                paddingLeft,
                StatusBarHelper.getStatusBarHeight(baseActivity),
                paddingRight,
                paddingBottom,
            )
        }
    }

    companion object {
        private const val TAG = "MainCategoryFragment"
    }

    /**
     * info.second is the item count and info.first is passed to formatSize. A count of 5 builds
     * the plural text for 5, then two spaces, a bar, two spaces and the formatted size; only the
     * bar is recoloured. A count of 0 adds no bar, so indexOf returns -1 and the plain text is
     * set.
     */
    private fun updateDeleteStateText(info: Pair<Long, Long>) {
        val context = AppContext.getContext()
        val countForText = info.second.toInt()
        val stateText =
            buildString {
                append(
                    context.resources.getQuantityString(
                        CommonR.plurals.text_x_items,
                        countForText,
                        info.second,
                    ),
                )

                if (info.second != 0L) {
                    append("  ")
                    append("|")
                    append("  ")
                    append(CommonUtils.wrapBidi(CommonUtils.formatSize(info.first), 3))
                }
            }

        val lineIndex = stateText.indexOf("|")
        FileLogger.debugWithTag(TAG, "mDeleteState observer line index: $lineIndex")
        if (lineIndex == -1) {
            recycleBinDesc?.text = stateText
            return
        }

        val text = SpannableString(stateText)
        val lineSpan =
            ForegroundColorSpan(
                ContextCompat.getColor(
                    context,
                    R.color.main_line_color,
                ),
            )
        text.setSpan(lineSpan, lineIndex, (lineIndex + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        recycleBinDesc?.text = text
    }

    /**
     * Passes the activity only through a weak reference, and marks the questionnaire as shown.
     */
    private fun showQuestionnaireCard(activity: BaseVMActivity) {
        QuestionnaireBridge.INSTANCE.injectQuestionnaire(
            WeakReference(activity),
            R.id.main_questionnaire_card_vstub,
        )
        questionnaireShown = true
    }

    /**
     * Each resume may report the home entrance and re-reads the cleanup button's visibility.
     */
    override fun onResume() {
        super.onResume()
        reportHomeEntranceShown()
        updateCleanupGarbageVisibility()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        toolbar?.inflateMenu(R.menu.main_category_menu)
    }

    /**
     * Reloads the tiles, using the base class permission check, and reloads the super app list.
     */
    fun refreshViewModelData() {
        viewModel?.run {
            loadMainCategoryItem(checkParentPermission())
            loadSuperAppData()
        }
    }

    /**
     * Only asks the view model to refresh the OTG state; the result comes back through the uiState
     * flow.
     */
    fun refreshData() {
        viewModel?.updateOtgState()
    }

    /** Reloads the storage cards, the tiles and the recycle-bin size. */
    override fun loadData() {
        viewModel?.fetchStorageInfo()
        refreshViewModelData()
        viewModel?.loadRecycleBinSize()
    }

    override fun setupViews() {
        updateCleanupGarbageVisibility()
    }

    /**
     * Each item is handled according to its type, in list order. The order matters because the SD
     * card and OTG branches read the cloud disk and SD card visibility left by the items handled
     * before them.
     */
    private fun refreshStorageStates(
        items: List<CategoryUiState>,
    ) {
        for (item in items) {
            when (item) {
                is PhoneStorageState -> refreshPhoneUiState(item)
                is OtgState -> refreshOtgUiState(item)
                is SdCardState -> refreshSdCardUiState(item)
                is CloudDiskState -> refreshCloudDiskUiState(item)
            }
        }
        if (!items.isEmpty()) {
            hasStorageData = true
        }
    }

    private var recycleBinLayout: COUICardListSelectedItemLayout? = null
    private var recycleBinDesc: TextView? = null

    /**
     * Taps that arrive too quickly are dropped. A return inside the let blocks leaves onClick
     * entirely, so a failed permission check or a missing path ends the handling without
     * navigating.
     */
    override fun onClick(view: View?) {
        if (CommonUtils.isClickTooFastFor(101)) {
            return
        }
        when (view?.id ?: return) {
            R.id.phone_storage, R.id.action_file_browser -> {
                baseActivity?.let { activity ->
                    if (!checkParentPermission()) return
                    StatisticsUtils.onCommon(
                        AppContext.getContext(),
                        "all_file",
                    )
                    FileBrowserLauncher.instance.startFileBrowserActivity(
                        activity,
                        viewModel?.cachedDataPath,
                        false,
                    )
                }
            }

            R.id.action_favorite -> {
                baseActivity?.let { activity ->
                    if (!checkParentPermission()) return
                    StatisticsUtils.onCommon(
                        AppContext.getContext(),
                        "action_favorite",
                    )
                    FavoriteBridge.openFavorite(
                        activity,
                        viewModel?.cachedDataPath,
                    )
                }
            }

            R.id.action_recycle_bin -> {
                FileLogger.debugWithTag(TAG, "action_recycle_bin is clicked")
                baseActivity?.let { activity ->
                    if (!checkParentPermission()) return
                    StatisticsUtils.onCommon(
                        AppContext.getContext(),
                        "action_recycle_bin",
                    )
                    RecycleBinBridge.INSTANCE.startRecycleBinActivity(activity)
                }
            }

            // Cleanup opens the phone manager even in zoom window mode, after showing a long
            // toast. The bundle carries the screen title and a same-task animation flag.
            R.id.action_cleanup_garbage -> {
                StatisticsUtils.onCommon(
                    AppContext.getContext(),
                    "clean_file",
                )
                if (UIConfigMonitor.isZoomWindowShown()) {
                    ToastUtils.showLongRes(R.string.toast_opened_without_window_mode)
                }
                val bundle = Bundle()
                bundle.putBoolean(
                    "same_task_animation",
                    true,
                )
                bundle.putString(
                    "filemanager_to_securesafe_string",
                    getString(R.string.garbage_cleanup),
                )
                baseActivity?.let {
                    AppUtils.INSTANCE.startPhoneManager(it, bundle)
                }
            }

            // Needs a cached path from the view model. The file browser route receives it as the
            // current directory, together with the title as a resource id and as text, and -1 as
            // the selected item.
            R.id.sd_card_storage -> {
                baseActivity?.let { activity ->
                    if (!checkParentPermission()) return
                    if (viewModel?.cachedCachePath == null) return
                    StatisticsUtils.onCommon(
                        AppContext.getContext(),
                        "all_file",
                    )
                    RouteRequest
                        .Builder(
                            activity,
                            "router://activity_file_browser",
                        ).putExtraString(
                            "CurrentDir",
                            viewModel?.cachedCachePath,
                        ).putExtraInt(
                            "TITLE_RES_ID",
                            R.string.storage_external,
                        ).putExtraString(
                            "TITLE",
                            getString(R.string.storage_external),
                        ).putExtraInt("selected_item", -1)
                        .build()
                        .dispatch()
                }
            }

            R.id.otg_storage -> {
                baseActivity?.let { activity ->
                    if (!checkParentPermission()) return
                    if (viewModel?.otgPaths == null) return
                    StatisticsUtils.onCommon(
                        AppContext.getContext(),
                        "all_file",
                    )
                    FileBrowserLauncher.instance.startOtgBrowserActivity(
                        activity,
                        viewModel!!.otgPaths!!,
                        false,
                    )
                }
            }

            // Cloud disk taps skip the permission check and let the view model start the screen.
            R.id.cloud_disk_storage -> {
                baseActivity?.let { viewModel?.startCloudDiskActivity(it) }
            }

            R.id.action_encrypt -> {
                baseActivity?.let { activity ->
                    StatisticsUtils.onCommon(
                        AppContext.getContext(),
                        "action_encrypt",
                    )
                    FileEncryptControllers.Companion.launchFileSafe(activity)
                }
            }
        }
    }

    /**
     * Does nothing for a null or already visible layout. Any hide animation is cancelled, the show
     * animator is built once and reused, and an animator that has already started is left to
     * finish rather than restarted.
     */
    private fun showAppLayout(appLayout: View?) {
        if (appLayout == null || appLayout.visibility == View.VISIBLE) {
            FileLogger.debugWithTag(
                TAG,
                "showAppLayout invalid paramters : $appLayout",
            )
            return
        }
        hideAnimator?.cancel()
        if (showAnimator == null) {
            if (menusBrowserLayout == null) menusBrowserLayout = rootView?.findViewById<LinearLayout>(R.id.menus_browser)
            showAnimator = AnimationUtil.createAppLayoutShowAnimation(appLayout)
        } else if (showAnimator!!.isStarted) {
            FileLogger.debugWithTag(
                TAG,
                "showAppLayout animation started",
            )
            return
        }
        FileLogger.debugWithTag(TAG, "showAppLayout")
        appLayout.visibility = View.VISIBLE
        showAnimator?.start()
    }

    override fun bindLoaderController(mLoaderController: LoaderController) {
    }

    override fun handleMenuItem(item: MenuItem): Boolean = false

    override fun onCleared(): Boolean = false

    override fun getRecyclerView(): RecyclerView? = null

    override fun getScrollHelper(): MainCategoryViewModel? = viewModel

    override fun onNavigationItemSelected(item: MenuItem): Boolean = false

    /**
     * Splits an 8dp gap so that every column gets the same total horizontal inset: offset = (span
     * - 1) × space / span. The item at span index i puts i × offset / (span - 1) on its left and
     * the rest on its right. With span 4 and 8px, offset is 6: index 0 gets 0/6, index 1 gets 2/4,
     * index 2 gets 4/2 and index 3 gets 6/0, so each neighbouring pair adds up to 8. Rows after
     * the first also get the vertical space on top.
     */
    class SpaceItemDecoration(private var itemSpan: Int) : RecyclerView.ItemDecoration() {
        private var spaceHorizontal = AppContext.getContext().resources.getDimensionPixelSize(R.dimen.dimen_8dp)
        private var spaceVertical = AppContext.getContext().resources.getDimensionPixelSize(R.dimen.dimen_8dp)

        /**
         * Must be called together with setSpanCount on the layout manager: the offsets use this
         * value for the split, but the grid's own count for the span index.
         */
        fun updateSpanCount(spanCount: Int) {
            itemSpan = spanCount
        }

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            recyclerView: RecyclerView,
            state: RecyclerView.State
        ) {
            val position = recyclerView.getChildAdapterPosition(view)
            // Skips views with no adapter position (-1) and a single column, where there is no gap
            // and dividing by span - 1 would divide by zero.
            if (position < 0 || itemSpan <= 1) {
                FileLogger.warnWithTag(TAG, "SpaceItemDecoration has error spanCount or position")
                return
            }
            // Assumes a GridLayoutManager; the cast throws for any other layout manager.
            val layoutManager = recyclerView.layoutManager as GridLayoutManager
            val spanIndex = layoutManager.getSpanSizeLookup().getSpanIndex(position, layoutManager.getSpanCount())
            val rowIndex = layoutManager.getSpanSizeLookup().getSpanGroupIndex(position, layoutManager.getSpanCount())
            val offset = (itemSpan - 1) * spaceHorizontal / (itemSpan * 1.0f)

            val size = spanIndex * (offset / (itemSpan - 1))
            val otherSize = offset - size

            // In RTL the left and right insets swap, so each item keeps the same gap on its visual
            // start side.
            if (CommonUtils.isRtl()) {
                if (rowIndex == 0) {
                    outRect.set(
                        otherSize.toInt(), 0,
                        size.toInt(), 0,
                    )
                } else {
                    outRect.set(
                        otherSize.toInt(), spaceVertical,
                        size.toInt(), 0,
                    )
                }
            } else {
                if (rowIndex == 0) {
                    outRect.set(
                        size.toInt(), 0,
                        otherSize.toInt(), 0,
                    )
                } else {
                    outRect.set(
                        size.toInt(), spaceVertical,
                        otherSize.toInt(), 0,
                    )
                }
            }
        }
    }

    private fun reportHomeEntranceShown(){
        // This counts only while interactive and while the entrance is marked shown.
        // interactive = false and notifyVisibility(false) run before the count; onPause sets
        // interactive back to true.
        if (!interactive) return
        if (OapsBridge.INSTANCE.isHomeEntranceShown()) {
            interactive = false
            notifyVisibility(false)
            FileLogger.debugWithTag(TAG, "home entrance show report")
            StatisticsUtils.onCount(AppContext.getContext(), "show_to_appstore_entrance_home_count")
        }
    }

    /**
     * Anchors a delayed storage tip at the bottom of the placeholder view, using the placeholder's
     * own context.
     */
    private fun showStorageNotice(root: View){
        val placeholderView: View = root.findViewById(R.id.view_placeholder)
        placeholderView.context?.let {
            val storageTip = StorageTip(it)
            storageTip.showWithDelay(placeholderView, R.string.main_storage_notice, Gravity.BOTTOM)
        }
    }
}
