/*
 * Drives a search-results filter bar made of two parts: a header container showing the result
 * count and the chosen filters, and a drop-down chip panel that is built on first use. init builds
 * and attaches the header once, and the first showPanel inflates the panel below it. Showing and
 * hiding are posted to the view queue, then animated, and each animation turns header clicks off
 * while it runs. Chip and header clicks go to a FilterChangeListener and are logged as events.
 * Selections come back through updateChipChecked, whose stored map drives both chip check state
 * and the header title.
 */
package com.oplus.filemanager.category.globalsearch.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.coui.appcompat.chip.COUIChip;
import com.velvatra.common.controller.BaseLifeController;
import com.velvatra.common.utils.CommonUtils;
import com.oplus.filemanager.category.globalsearch.view.FlowLayout;

import app.drawable.ColorResources;
import app.drawable.LayoutResources;
import app.drawable.ResourceIds;
import app.drawable.StringResources;

import app.resources.AppContext;

import searchfilter.chips.FilterChangeListener;
import searchfilter.chips.FilterChipBuilder;

import app.util2.ActionLogger;
import app.util2.FileLogger;

import filter.FilterCondition;
import filter.FilterConditionManager;
import filter.FilterItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.fileaction.FilterPanelAnimHelper;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Registers itself as a lifecycle observer in the constructor, so onDestroy runs when the owning
 * lifecycle is destroyed and drops the parent, activity and listener references.
 */
public final class GlobalSearchFilterController implements BaseLifeController {

    private static final String TAG = "GlobalSearchFilterController";

    /**
     * Static and mutable, so one value is shared by every controller; it is only read in init, so
     * changing it affects only controllers initialised afterwards.
     */
    @ColorRes
    public static int backgroundColor = ColorResources.coui_color_background;

    public boolean mIsInflated = false;
    public boolean mIsShow = false;
    /**
     * Set so the first title request blanks the header; getTitleString clears it on that first
     * call, so later calls build the full title.
     */
    public boolean mIsFirstTitle = true;
    /**
     * Stays at Integer.MIN_VALUE until init stores the panel type used to look up the supported
     * filter conditions.
     */
    public int mPanelType = Integer.MIN_VALUE;
    public int mResultCount;

    public ViewGroup mRootView;
    public View mMaskView;
    public View mFiltrateLine;
    public ImageView mExpandIv;
    public ScrollView mScrollView;
    public TextView mTitleTv;
    public TextView mContainerTextView;
    public FlowLayout mFlowLayout;
    public FilterChipBuilder mChipGroup;
    public ViewGroup mParent;
    /**
     * Maps a condition type to the item selected for that condition; updateChipChecked replaces
     * it, and getTitleString and showPanel read it.
     */
    public Map<Integer, FilterItem> mFilterMap;
    public List<FilterCondition> mSupportList;
    public GradientDrawable mBackground;
    public ViewGroup mFilterContainer;
    public FilterChangeListener mListener;
    /**
     * Held weakly so the controller does not keep a finished activity alive; each use re-reads it
     * and checks it is still alive.
     */
    public WeakReference<ComponentActivity> mActivity;
    public final FilterPanelAnimHelper mPanelAnimator = new FilterPanelAnimHelper();

    public GlobalSearchFilterController(@NonNull Lifecycle lifecycle) {
        lifecycle.addObserver(this);
    }


    public final boolean isShowing() {
        return mIsShow;
    }

    /**
     * Builds the header text: a count phrase from a plural resource, then the descriptions of the
     * selected items in the order of mSupportList. For example, with count text "5 results" and
     * selections "A" and "B", the result is "5 results\t(A,B)" in non-Chinese locales.
     */
    public final String getTitleString() {

        if (mContainerTextView == null) {
            FileLogger.errorWithTag(TAG, "getTitleString: mContainerTextView is null");
            return "";
        }
        // The first call makes the header container INVISIBLE and returns an empty string, so the
        // header is blank until a later call such as setResultCount shows real text.
        if (mIsFirstTitle) {
            if (mFilterContainer != null) {
                mFilterContainer.setVisibility(View.INVISIBLE);
            }
            mIsFirstTitle = false;
            return "";
        }
        TextView tv = mContainerTextView;
        StringBuilder sb = new StringBuilder();
        sb.append(AppContext.INSTANCE.getAppContext().getResources().getQuantityString(StringResources.search_result_count, mResultCount, mResultCount));
        List<String> filters = new ArrayList<>();
        // For each supported condition, the map is looked up by the condition's type, and the item
        // with the same id is then found in that condition's own items. Its description is used
        // rather than the one held in the map. Conditions with no entry in the map, or with no
        // matching id, add nothing.
        if (mSupportList != null) {

            Iterator it = mSupportList.iterator();
            while (it.hasNext()) {
                FilterCondition fc = (FilterCondition) it.next();
                Map map = mFilterMap;
                if (map == null || (fc.getItems() == null)) {
                    continue;
                }
                FilterItem filter = (FilterItem) map.get(fc.getType());
                if (filter == null) {
                    continue;
                }
                FilterItem item = null;
                Iterator itemIt = fc.getItems().iterator();
                while (itemIt.hasNext()) {
                    FilterItem candidate = (FilterItem) itemIt.next();
                    if (filter.getId() == candidate.getId()) {
                        item = candidate;
                        break;
                    }
                }
                if (item != null) {
                    filters.add(item.getDesc());
                }
            }
        }
        // Without selections, only the count phrase is returned and no brackets are added.
        if (filters.isEmpty()) {
            return sb.toString();
        }

        String language = Locale.getDefault().getLanguage();
        // Locales whose language equals that of any Chinese Locale constant join items with the
        // ideographic comma; all others use a plain comma.
        String segmentation = (Intrinsics.areEqual(language, Locale.CHINA.getLanguage()) ||
                Intrinsics.areEqual(language, Locale.CHINESE.getLanguage()) ||
                Intrinsics.areEqual(language, Locale.SIMPLIFIED_CHINESE.getLanguage()) ||
                Intrinsics.areEqual(language, Locale.TRADITIONAL_CHINESE.getLanguage())) ? "、" : ",";

        sb.append("\t(");
        Iterator it2 = filters.iterator();
        while (it2.hasNext()) {
            String str = (String) it2.next();
            sb.append(str);
            sb.append(segmentation);
        }
        // Each description is followed by the separator, so the trailing separator, always the
        // last character here, is swapped for the closing bracket.
        sb.replace(StringsKt.getLastIndex(sb), sb.length(), ")");
        String string = sb.toString();


        int len = (int) tv.getPaint().measureText(string);
        int measuredWidth = tv.getWidth();
        // A width of 0 means the view has not been laid out yet, so no truncation is tried;
        // truncation runs only when the view has a width and the measured text is wider.
        boolean isOverflow = 1 <= measuredWidth && measuredWidth < len;
        // 文本超出宽度时截断并添加省略号
        if (isOverflow) {
            // Replaces the two characters just before the closing bracket with "...", which adds
            // one character overall; the bracket stays last.
            sb.replace(StringsKt.getLastIndex(sb) - 2, StringsKt.getLastIndex(sb), "...");
            // Each pass replaces the four characters before the bracket with "...", so the text
            // shrinks by one character per pass. The loop ends once the text plus a 5-pixel margin
            // fits, or once fewer than five characters remain.
            while (StringsKt.getLastIndex(sb) >= 4
                    && tv.getPaint().measureText(new StringBuilder().append(sb).append("").toString()) + 5 > measuredWidth) {
                sb.replace(StringsKt.getLastIndex(sb) - 4, StringsKt.getLastIndex(sb), "...");
            }
        }
        return sb.toString();
    }

    /**
     * Marks the panel hidden at once, but the animation is posted to the root view; if the panel
     * was never inflated, only the flag changes.
     */
    public final void hidePanel() {
        mIsShow = false;
        ViewGroup viewGroup = mRootView;
        if (viewGroup != null) {
            viewGroup.post(() -> {
                startHideAnimation();
            });
        }
    }

    /**
     * Returns null and does nothing if already initialised (mParent set) or if the parent is null.
     * Otherwise it loads the supported conditions for panelType, builds the panel background from
     * backgroundColor, inflates the header and adds it to the parent unless it is already a child
     * there.
     */
    public final ViewGroup init(FragmentActivity act, ViewGroup parentView, int panelType) {
        if (this.mParent != null) {
            FileLogger.errorWithTag(TAG, "init: controller only init for once");
            return null;
        }
        if (parentView == null) {
            FileLogger.errorWithTag(TAG, "init:parent is null");
            return null;
        }
        this.mParent = parentView;
        this.mActivity = new WeakReference<>(act);
        this.mPanelType = panelType;

        this.mSupportList = FilterConditionManager.INSTANCE.getCategories(mPanelType);

        this.mBackground = new GradientDrawable();
        GradientDrawable gradientDrawable = this.mBackground;
        int color = act.getColor(backgroundColor);
        gradientDrawable.setColor(color);

        inflateFilterContainer(act, parentView);

        if (parentView.indexOfChild(mFilterContainer) == -1) {
            parentView.addView(this.mFilterContainer);
        } else {
            FileLogger.errorWithTag(TAG, "init: view is in layout");
        }

        return mFilterContainer;
    }

    /**
     * Inflates the header without attaching it, so init decides whether to add it.
     * mFilterContainer is assigned before getTitleString runs, so the first-title branch can hide
     * it.
     */
    public final void inflateFilterContainer(final FragmentActivity act, final ViewGroup rootView) {
        ViewGroup inflate = (ViewGroup) LayoutInflater.from(act)
                .inflate(LayoutResources.search_filter_container, rootView, false);
        this.mFilterContainer = inflate;
        this.mContainerTextView = inflate == null ? null : (TextView) inflate.findViewById(ResourceIds.result);
        ViewGroup viewGroup = this.mFilterContainer;
        this.mTitleTv = viewGroup == null ? null : (TextView) viewGroup.findViewById(ResourceIds.filtrate);
        ViewGroup filterContainer = this.mFilterContainer;
        this.mFiltrateLine = filterContainer == null ? null : filterContainer.findViewById(ResourceIds.filtrate_line);
        TextView textView = this.mContainerTextView;
        if (textView != null) {
            // Normally the first title request, which leaves the text empty and the container
            // INVISIBLE.
            String titleString = getTitleString();
            textView.setText(titleString);
        }

        ViewGroup viewGroup3 = this.mFilterContainer;
        this.mExpandIv = viewGroup3 == null ? null : (ImageView) viewGroup3.findViewById(ResourceIds.filter_expend);
        ViewGroup viewGroup4 = this.mFilterContainer;
        if (viewGroup4 != null) {
            // A header tap notifies the listener, if any, and always logs the click event, whether
            // or not a listener is set.
            viewGroup4.setOnClickListener((View it) -> {
                if (this.mListener != null) {
                    FilterChangeListener filterChangeListener = this.mListener;
                    if (filterChangeListener != null) {
                        filterChangeListener.onPanelClick();
                    }
                }
                ActionLogger.reportEventKey(AppContext.INSTANCE.getAppContext(), "search_condition_click");
            });
        }
    }

    /**
     * Inflates the chip panel at most once, and only while the activity is alive. It adds the
     * panel to the parent below the header, fills it with chips and leaves it INVISIBLE until a
     * show animation makes it visible.
     */
    @SuppressLint("ClickableViewAccessibility")
    public final void inflateFilterPanel() {
        WeakReference<ComponentActivity> weakReference;
        if (this.mIsInflated || (weakReference = this.mActivity) == null) {
            return;
        }
        ComponentActivity componentActivity = weakReference.get();
        if (componentActivity == null || componentActivity.isFinishing() || componentActivity.isDestroyed()) {
            return;
        }

        LayoutInflater from = LayoutInflater.from(componentActivity);
        this.mRootView = (ViewGroup) from.inflate(LayoutResources.search_filter, this.mParent, false);
        ViewGroup viewGroup = this.mRootView;
        if (viewGroup != null) {
            // While the panel is shown, a touch that reaches the root at or below the bottom of
            // the flow layout closes the panel and is consumed. Any other touch is passed on.
            viewGroup.setOnTouchListener((View it, MotionEvent event) -> {
                if (this.mIsShow) {
                    float y = event.getY();
                    FlowLayout flowLayout = mFlowLayout;
                    if (y >= (flowLayout == null ? 0 : flowLayout.getBottom())) {
                        this.showOrHidePanel(Boolean.FALSE);
                        return true;
                    }
                }
                return false;
            });
        }
        this.mMaskView = this.mRootView == null ? null : this.mRootView.findViewById(ResourceIds.search_filter_mask);
        ViewGroup rootView = this.mRootView;
        this.mScrollView = rootView == null ? null : (ScrollView) rootView.findViewById(ResourceIds.search_filter_panel_scroll_view);
        ViewGroup viewGroup3 = this.mRootView;
        this.mFlowLayout = viewGroup3 == null ? null : (FlowLayout) viewGroup3.findViewById(ResourceIds.search_filter_list);
        FlowLayout flowLayout = this.mFlowLayout;
        if (flowLayout != null) {
            flowLayout.setMGravity(-1);
            // Registering a click listener, even an empty one, marks the flow layout clickable.
            flowLayout.setOnClickListener((View it) ->
            {
            });
        }
        ViewGroup parent = this.mParent;
        // The root is added and positioned only if the parent exists and does not already hold it.
        boolean z = parent != null && parent.indexOfChild(this.mRootView) == -1;
        if (z) {
            ViewGroup viewGroup5 = this.mParent;
            if (viewGroup5 != null) {
                viewGroup5.addView(this.mRootView);
            }
            ViewGroup viewGroup6 = this.mRootView;
            ViewGroup.LayoutParams layoutParams = viewGroup6 == null ? null : viewGroup6.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                if (this.mFilterContainer != null) {
                    ((RelativeLayout.LayoutParams) layoutParams).addRule(3, mFilterContainer.getId());
                }
            }
        }

        initFilterView();
        // Set only after the views are wired, so an early return above (activity gone) lets a
        // later call try again.
        this.mIsInflated = true;
        ViewGroup viewGroup7 = this.mRootView;
        if (viewGroup7 != null) {
            viewGroup7.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Rebuilds every chip: it clears the flow layout, creates a new builder, and for each
     * condition with a non-empty item list adds a title and a chip group. It returns early,
     * leaving old chips, if no conditions are supported or the activity is gone.
     */
    public final void initFilterView() {
        if (mSupportList == null || mSupportList.isEmpty()) {
            FileLogger.errorWithTag(TAG, "initFilterView: supportList is empty");
            return;
        }
        TextView tv = mContainerTextView;
        if (tv != null) {
            String titleString = getTitleString();
            tv.setText(titleString);
        }

        WeakReference<ComponentActivity> weakReference = this.mActivity;
        if (weakReference != null) {
            ComponentActivity mActivity = weakReference.get();
            FlowLayout layout;
            if (mActivity != null && !mActivity.isFinishing() && !mActivity.isDestroyed() && (layout = mFlowLayout) != null) {
                layout.removeAllViews();
                mChipGroup = new FilterChipBuilder(layout, app.drawable.LayoutResIds.search_filter_title, app.drawable.LayoutResIds.search_filter_group, app.drawable.LayoutResIds.search_filter_item);
                Collection<FilterCondition> supportList = mSupportList;
                if (supportList != null) {
                    for (FilterCondition condition : supportList) {
                        if (!(condition.getItems() == null || condition.getItems().isEmpty())) {
                            FilterChipBuilder mChipGroup = this.mChipGroup;
                            mChipGroup.addTitle(condition.getDesc(), app.drawable.DimenResIds.dimen_16dp);
                            FilterChipBuilder filterChipBuilder = this.mChipGroup;
                            filterChipBuilder.addChipGroup(condition.getItems(), (COUIChip chip, FilterItem items) -> {
                                // Each chip carries its FilterItem under the search_filter_keyword
                                // tag key; the click handler here and updateChipChecked both read
                                // it from there.
                                chip.setTag(ResourceIds.search_filter_keyword, items);
                                chip.setOnClickListener((View v) -> {

                                    Object tag = v.getTag(ResourceIds.search_filter_keyword);
                                    if (tag != null && tag instanceof FilterItem) {
                                        if (this.mListener != null) {
                                            FilterChangeListener filterChangeListener = this.mListener;
                                            if (filterChangeListener != null) {
                                                filterChangeListener.onFilterItemSelected((FilterItem) tag);
                                            }
                                        }
                                        reportFilterClick((FilterItem) tag);
                                    }
                                });
                                return Unit.INSTANCE;
                            });
                        }
                    }
                    return;
                }
            }
        }
    }


    /**
     * Stores the selection map even if no chips exist yet, so showPanel can apply it after
     * inflating. A chip is checked only if the map's entry for its item's parent type has the same
     * id. For example, with {2 → item 64}, the type-2 chip with id 64 is checked and other type-2
     * chips are unchecked.
     */
    public final void updateChipChecked(final Map<Integer, FilterItem> filter) {
        this.mFilterMap = filter;
        FlowLayout flowLayout = this.mFlowLayout;
        if (flowLayout != null) {
            FilterChipBuilder groupBuilder = this.mChipGroup;
            if (groupBuilder != null) {
                Iterable iterChips = groupBuilder.getChips();
                COUIChip chip;
                if (iterChips != null) {
                    Iterator it = iterChips.iterator();
                    while (it.hasNext()) {
                        chip = (COUIChip) it.next();

                        Object tag = chip.getTag(ResourceIds.search_filter_keyword);
                        if ((tag instanceof FilterItem)) {
                            boolean z = true;
                            // Assumes every tagged item has a parent; its type is the key into the
                            // map.
                            FilterItem filterItem = filter.get(((FilterItem) tag).getParent().getType());
                            if (filterItem == null || filterItem.getId() != ((FilterItem) tag).getId()) {
                                z = false;
                            }
                            chip.setChecked(z);
                        }
                    }
                }
            }
        }
    }

    /**
     * 调整目标视图（通用方法）
     *
     * @param target ViewGroup 目标视图
     * @param height int 目标高度
     */
    public final void performAdjustPanel(ViewGroup target, int height) {
        // A null target is logged and left unchanged.
        if (target == null) {
            FileLogger.errorWithTag(TAG, "performAdjustPanel -> target is null");
            return;
        }

        target.clearAnimation();

        // A missing root counts as height 0, which then forces the target height to 0.
        int rootViewHeight = mRootView == null ? 0 : mRootView.getHeight();
        FileLogger.infoWithTag(TAG, "performAdjustPanel -> rootHeight = " + rootViewHeight + " ; " +
                "FlowLayout = " + (mFlowLayout == null ? null : mFlowLayout.getHeight()));
        // Takes the smaller of the root height and the flow layout height, or of the root height
        // and the passed height when there is no flow layout. For example, root 900 and flow 1200
        // gives 900, and root 900 and flow 400 gives 400.
        int updateHeight = rootViewHeight < (mFlowLayout == null ? height : mFlowLayout.getHeight())
                ? rootViewHeight
                : (mFlowLayout == null ? height : mFlowLayout.getHeight());

        ViewGroup.LayoutParams lp = target.getLayoutParams();
        lp.height = updateHeight;

        FileLogger.debugWithTag(TAG, "performAdjustPanel -> height = " + updateHeight);

        target.setLayoutParams(lp);
    }

    private void reLayoutFilterPanel() {
        // Reads the scroll view height now, before the post (-1 if absent); it is used only when
        // the flow layout is missing at adjustment time.
        final int originHeight = mScrollView == null ? -1 : mScrollView.getHeight();
        FileLogger.infoWithTag(TAG, "reLayoutFilterPanel -> originHeight = " + originHeight);

        FlowLayout flowLayout = this.mFlowLayout;
        if (flowLayout != null) {
            flowLayout.post(() -> {
                adjustPanelHeight(originHeight);
            });
        }
    }

    private void adjustPanelHeight(int height) {
        final int originHeight = height;
        performAdjustPanel(this.mScrollView, originHeight);
    }

    /**
     * Posts to the root, and reLayoutFilterPanel then posts again to the flow layout, so the
     * heights are read in a later queue turn rather than during the current pass.
     */
    public final void scheduleRelayout() {
        ViewGroup viewGroup = this.mRootView;
        if (viewGroup != null) {
            viewGroup.post(() -> {
                reLayoutFilterPanel();
            });
        }
    }

    public final void setListener(FilterChangeListener listener) {
        this.mListener = listener;
    }

    /**
     * Hidden parts use INVISIBLE, so they keep their space. The header's clickable and focusable
     * state follows the same flag.
     */
    public final void setExpandVisible(boolean isVisible) {
        if (isVisible) {
            ImageView imageView = this.mExpandIv;
            if (imageView != null) {
                imageView.setVisibility(View.VISIBLE);
            }
            TextView textView = this.mTitleTv;
            if (textView != null) {
                textView.setVisibility(View.VISIBLE);
            }
            ViewGroup viewGroup = this.mFilterContainer;
            if (viewGroup != null) {
                viewGroup.setClickable(true);
            }
            ViewGroup filterContainer = this.mFilterContainer;
            if (filterContainer != null) {
                filterContainer.setFocusable(true);
            }
        } else {
            ImageView expandIv = this.mExpandIv;
            if (expandIv != null) {
                expandIv.setVisibility(View.INVISIBLE);
            }
            TextView titleTv = this.mTitleTv;
            if (titleTv != null) {
                titleTv.setVisibility(View.INVISIBLE);
            }
            ViewGroup viewGroup3 = this.mFilterContainer;
            if (viewGroup3 != null) {
                viewGroup3.setClickable(false);
            }
            ViewGroup viewGroup4 = this.mFilterContainer;
            if (viewGroup4 != null) {
                viewGroup4.setFocusable(false);
            }
        }
    }

    /**
     * When the hide starts, header clicks are blocked. When it ends, the panel is hidden, the
     * separator line comes back and the header is clickable again.
     */
    private void startHideAnimation() {
        controlFilterPanel(true,
                it -> {
                    ViewGroup viewGroup = this.mFilterContainer;
                    if (viewGroup != null) {
                        viewGroup.setClickable(false);
                    }
                    ViewGroup filterContainer = this.mFilterContainer;
                    if (filterContainer != null) {
                        filterContainer.setFocusable(false);
                    }
                    return Unit.INSTANCE;
                },
                it -> {
                    ViewGroup rootView = this.mRootView;
                    if (rootView != null) {
                        rootView.setVisibility(View.INVISIBLE);
                    }
                    View view = this.mFiltrateLine;
                    if (view != null) {
                        view.setVisibility(View.VISIBLE);
                    }
                    ViewGroup viewGroup = this.mFilterContainer;
                    if (viewGroup != null) {
                        viewGroup.setClickable(true);
                    }
                    ViewGroup viewGroup2 = this.mFilterContainer;
                    if (viewGroup2 != null) {
                        viewGroup2.setFocusable(true);
                    }
                    return Unit.INSTANCE;
                });

    }


    /**
     * 启动面板动画，封装动画核心逻辑。
     *
     * @param isReverse 是否执行反向动画（即隐藏动画）；true 表示从展开到折叠，false 为展开
     * @param onStart   动画开始时的回调，可在其中执行额外逻辑
     * @param onEnd     动画结束后的回调，可在其中执行额外逻辑
     */
    public final void controlFilterPanel(final boolean isReverse,
                                         final Function1<? super Animator, Unit> onStart,
                                         final Function1<? super Animator, Unit> onEnd) {

        FileLogger.infoWithTag(TAG, "controlFilterPanel -> isReverse = " + isReverse + "; " +
                "targetHeight = " + (mFlowLayout == null ? null : mFlowLayout.getHeight()));

        // Posting to the flow layout defers reading its height until after layout. If there is no
        // flow layout, nothing runs, and neither callback is ever called.
        FlowLayout flowLayout = this.mFlowLayout;
        if (flowLayout != null) {
            flowLayout.post(() -> {
                runPanelAnimation(isReverse,
                        onStart,
                        onEnd);
            });
        }
    }

    /**
     * 执行面板动画
     */
    private void runPanelAnimation(final boolean isReverse,
                                   final Function1<? super Animator, Unit> onStart,
                                   final Function1<? super Animator, Unit> onEnd) {
        // The target height comes from the flow layout (-1 if absent). The root height is read
        // before a hide sets the root to GONE, so the panel animates between the root's current
        // height and the content height.
        int targetHeight = mFlowLayout == null ? -1 : mFlowLayout.getHeight();
        FileLogger.infoWithTag(TAG, "controlFilterPanel -> FlowLayout Height = " + targetHeight +
                " MeasureHeight = " + (mFlowLayout == null ? null : mFlowLayout.getMeasuredHeight()));
        int rootHeight = mRootView == null ? 0 : mRootView.getHeight();
        if (isReverse && mRootView != null) {
            mRootView.setVisibility(View.GONE);
        }
        FileLogger.debugWithTag(TAG, "controlFilterPanel -> rootHeight = " + rootHeight);

        // Adapts the animation builder callback to Function1: the untyped invoke casts and
        // forwards to the typed one. The typed one configures the mask, the expand-icon rotation,
        // the content and the panel with its background.
        class PanelAnimationSetup implements Function1 {
            @Override
            public Object invoke(Object object) {
                return invoke((FilterPanelAnimHelper.AnimBuilder) object);
            }

            public Unit invoke(final FilterPanelAnimHelper.AnimBuilder animBuilder) {
                animBuilder.buildMask(mMaskView);
                animBuilder.buildRotate(mExpandIv);
                animBuilder.buildPanelContent(mFlowLayout);
                animBuilder.buildPanel(mScrollView,
                        mBackground,
                        rootHeight,
                        targetHeight);
                return Unit.INSTANCE;
            }
        }
        // The listener only relays start and end to the given callbacks, skipping null ones.
        mPanelAnimator.buildAnimations(isReverse, new PanelAnimationSetup()).play(new AnimatorListenerAdapter() {
            public void onAnimationStart(Animator animation) {
                if (onStart != null) {
                    onStart.invoke(animation);
                }
            }

            public void onAnimationEnd(Animator animation) {
                if (onEnd != null) {
                    onEnd.invoke(animation);
                }
            }
        });
    }

    /**
     * When the show starts, the root becomes visible and header clicks are blocked; when it ends,
     * the header can be clicked again.
     */
    private void startShowAnimation() {

        controlFilterPanel(false,
                it -> {
                    ViewGroup viewGroup = this.mRootView;
                    if (viewGroup != null) {
                        viewGroup.setVisibility(View.VISIBLE);
                    }
                    ViewGroup filterContainer = this.mFilterContainer;
                    if (filterContainer != null) {
                        filterContainer.setClickable(false);
                    }
                    ViewGroup viewGroup3 = this.mFilterContainer;
                    if (viewGroup3 != null) {
                        viewGroup3.setFocusable(false);
                    }
                    return Unit.INSTANCE;
                },
                it -> {
                    ViewGroup viewGroup = this.mFilterContainer;
                    if (viewGroup != null) {
                        viewGroup.setClickable(true);
                    }
                    ViewGroup viewGroup2 = this.mFilterContainer;
                    if (viewGroup2 != null) {
                        viewGroup2.setFocusable(true);
                    }
                    return Unit.INSTANCE;
                });
    }

    /**
     * If bit 0 of the mask is set, the passed flag is replaced by true. For example, a mask of 1
     * always makes the header visible, and a mask of 0 uses z as given.
     */
    public static void setContainerVisibleDefault(GlobalSearchFilterController globalSearchFilterController, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = true;
        }
        globalSearchFilterController.setContainerVisible(z);
    }

    public final void setContainerVisible(boolean isVisible) {
        ViewGroup container = this.mFilterContainer;
        if (container != null) {
            container.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * If bit 0 of the mask is set, the argument becomes null, which makes showOrHidePanel toggle.
     */
    public static void showOrHidePanelDefault(GlobalSearchFilterController globalSearchFilterController, Boolean bool, int i, Object obj) {
        if ((i & 1) != 0) {
            bool = null;
        }
        globalSearchFilterController.showOrHidePanel(bool);
    }

    /**
     * Ignores calls that CommonUtils reports as too fast. A non-null argument sets mIsShow to its
     * opposite so the branch below carries out the request. For example, TRUE sets the flag false
     * and then showPanel runs; null toggles from the current state.
     */
    public final void showOrHidePanel(Boolean isShow) {
        if (CommonUtils.isClickTooFast()) {
            FileLogger.debugWithTag(TAG, "showOrHideFilterPanel: is quick click");
        } else {
            FileLogger.debugWithTag(TAG, "showOrHideFilterPanel: mIsShow=" + this.mIsShow);
            if (isShow != null) {
                this.mIsShow = !isShow;
            }
            if (this.mIsShow) {
                hidePanel();
            } else {
                showPanel();
            }
        }
    }

    /**
     * The flag is set even when inflation bails out; then mRootView stays null and no animation is
     * posted.
     */
    public final void showPanel() {
        if (this.mFiltrateLine != null) {
            View view = this.mFiltrateLine;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
            }
        }
        inflateFilterPanel();
        this.mIsShow = true;
        // The stored selection is reapplied here because chips built by a fresh inflation start
        // unchecked.
        if (this.mFilterMap != null) {
            final Map<Integer, FilterItem> map = this.mFilterMap;
            updateChipChecked(map);
        }
        ViewGroup viewGroup = this.mRootView;
        if (viewGroup != null) {
            viewGroup.post(() -> {
                startShowAnimation();
            });
        }
    }

    /**
     * Chooses an event id from the item's parent type and id. Any id not listed gives no id or an
     * empty value. A non-empty value is sent as a parameter keyed by the event id, and otherwise
     * only the key is sent.
     */
    public final void reportFilterClick(FilterItem filterItem) {
        String value = "";
        String eventId = null;
        switch (filterItem.getParent().getType()) {
            // Arrow cases do not fall through. An unknown parent type leaves eventId null and
            // value empty, so nothing is reported.
            case 1 -> {
                int id = filterItem.getId();
                if (id == 1) {
                    eventId = "search_condition_time_today";
                } else if (id == 2) {
                    eventId = "search_condition_time_3days";
                } else if (id == 4) {
                    eventId = "search_condition_time_7days";
                } else if (id == 8) {
                    eventId = "search_condition_time_30days";
                }
            }
            case 2 -> {
                int id2 = filterItem.getId();
                if (id2 == 1) {
                    // The package name becomes the value; if it is null or empty, the event is
                    // sent with no parameter.
                    value = filterItem.getPackageName();
                    eventId = "search_condition_superapp1";
                } else if (id2 == 2) {
                    value = filterItem.getPackageName();
                    eventId = "search_condition_superapp2";
                } else if (id2 == 32) {
                    eventId = "search_condition_download";
                } else if (id2 == 64) {
                    eventId = "search_condition_opposhare";
                } else if (id2 == 128) {
                    eventId = "search_condition_bluetooth";
                }
            }
            case 3 -> {
                int id3 = filterItem.getId();
                // Maps item id to a report value; for example, id 4 gives "3" and id 16 gives "5".
                value = id3 == 1 ? "1" : id3 == 2 ? "2" : id3 == 4 ? "3" : id3 == 8 ? "4" : id3 == 16 ? "5" : "";
                eventId = "search_condition_picture";
            }
            case 4 -> {
                int id4 = filterItem.getId();
                value = id4 == 1 ? "0" : id4 == 2 ? "1" : id4 == 4 ? "2" : id4 == 8 ? "3" : id4 == 16 ? "4" : "";
                eventId = "search_condition_video";
            }
            case 5 -> {
                int id5 = filterItem.getId();
                value = id5 == 1 ? "0" : id5 == 2 ? "1" : id5 == 4 ? "2" : id5 == 8 ? "3" : id5 == 16 ? "4" : "";
                eventId = "search_condition_audio";
            }
            case 6 -> {
                int id6 = filterItem.getId();
                // This type uses its own order; for example, id 2 gives "3" and id 4 gives "1".
                value = id6 == 1 ? "0" : id6 == 2 ? "3" : id6 == 4 ? "1" : id6 == 8 ? "2" : id6 == 16 ? "4" : "";
                eventId = "search_condition_doc";
            }
            case 7 -> {
                int id7 = filterItem.getId();
                value = id7 == 1 ? "2" : id7 == 2 ? "1" : id7 == 4 ? "4" : id7 == 8 ? "3" : "";
                eventId = "search_condition_archive";
            }
        }
        // Example: type 1 with id 4 has an empty value and sends only the time event key. Type 6
        // with id 2 sends the doc event with the parameter map {eventId → "3"}.
        if (value == null || value.isEmpty()) {
            if (eventId != null && !eventId.isEmpty()) {
                ActionLogger.reportEventKey(AppContext.INSTANCE.getAppContext(), eventId);
            }
        } else {
            Map<String, String> map = MapsKt.mapOf(TuplesKt.to(eventId, value));
            ActionLogger.reportEventWithParams(AppContext.INSTANCE.getAppContext(), eventId, map);
        }
    }

    /**
     * Rebuilds the title from the new count and resets the text alpha to 1.
     */
    public final void setResultCount(int resultCount) {
        this.mResultCount = resultCount;
        TextView textView = this.mContainerTextView;
        if (textView != null) {
            textView.setText(getTitleString());
        }
        TextView containerTextView = this.mContainerTextView;
        if (containerTextView != null) {
            containerTextView.setAlpha(1.0f);
        }
    }

    /**
     * Resets the animator and clears the weak reference, listener and parent.
     */
    @Override
    public void onDestroy() {
        this.mParent = null;
        WeakReference<ComponentActivity> weakReference = this.mActivity;
        if (weakReference != null) {
            weakReference.clear();
        }
        this.mListener = null;
        this.mPanelAnimator.reset();
    }


    public static final class Companion {

        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

}
