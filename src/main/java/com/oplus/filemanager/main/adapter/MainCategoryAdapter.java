/*
 * Feeds the home screen's category grid: the constructor seeds six categories from parallel config
 * arrays with count -1, plus an app-manager entry when that feature is on, and binding fills
 * title, icon, width and click handlers. When counts are visible, each bind tags the count view
 * with the category title, runs the count on threadManager and posts the result through
 * mainHandler, where it is applied only if the view still carries that title. The app-manager item
 * (type 1008) uses its own view type and a red dot that is filled the same way. onDestroy drops
 * pending posts and unregisters from the lifecycle.
 */
package com.oplus.filemanager.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.coui.appcompat.reddot.COUIHintRedDot;
import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.view.SmoothRoundedCornersConstraintLayout;

import app.category3.AppManagerEntry;
import app.resources.AppContext;
import app.category2.MediaCategoryCounter;
import app.executor.NamedRunnable;
import app.browser.holder.PressScaleViewHolder;
import app.ui.base.ItemClickListener;
import app.util2.FileLogger;
import app.media2.CategoryHelper;
import androidx.lifecycle.LifecycleObserver;
import app.selection2.SelectionRecycleAdapter;
import superapp.CategoryConfig;
import superapp.CategoryData;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * 文件管理首页分类列表适配器
 * 该类实现了多种功能，包括列表项的点击处理、视图类型区分、异步加载数字和更新UI等
 */
public final class MainCategoryAdapter extends SelectionRecycleAdapter<MainCategoryAdapter.CategoryViewHolder, CategoryData> implements LifecycleObserver {

    static {
        new Companion(null);
    }

    // 项宽度
    public int itemWidth;

    // 是否显示数量
    public boolean countVisible;

    // 主页分类数量统计助手
    public MediaCategoryCounter mainCategoryHelper;

    // 分类条目点击监听器
    public ItemClickListener itemClickListener;

    // 主线程处理程序
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    // 生命周期
    public androidx.lifecycle.Lifecycle lifecycle;

    // 线程管理器
    public ThreadManager threadManager;

    /**
     * 主构造函数，初始化MainCategoryAdapter实例。
     *
     * @param context   上下文对象
     * @param lifecycle 生命周期对象，用于创建线程管理器
     */
    public MainCategoryAdapter(Context context, androidx.lifecycle.Lifecycle lifecycle) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "content");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        // Built from the same lifecycle; every background count from bindItemCount and bindRedDot
        // goes through it, so it has to be set before any bind can run.
        threadManager = new ThreadManager(lifecycle);
        this.lifecycle = lifecycle;

        // All categories are collected first and handed over with one setItems call; the
        // app-manager entry, when added, lands at index 6 after the six fixed categories.
        List<CategoryData> dataList = new ArrayList<>();//把所有的分类都一次性获取出来
        final String[] title = AppContext.Companion.getAppContext().getResources().getStringArray(com.oplus.filemanager.main.R.array.category_activity_title_new);
        Intrinsics.checkNotNullExpressionValue(title, "MyApplication.sAppContex\u2026egory_activity_title_new)");
        // The first six entries come from parallel arrays indexed together, so TYPES, ICONS
        // and the title array each need at least six entries. Otherwise construction
        // throws.
        for (int i = 0; i < 6; i++) {
            // A count of -1 means "not counted yet": onBindViewHolder shows no number for it until
            // the recount it starts has stored one.
            dataList.add(new CategoryData(Integer.valueOf(CategoryConfig.TYPES[i]), title[i], CategoryConfig.ICONS[i],
                    -1L, -1L, null, Integer.valueOf(i)));
        }

        // 如果AppManagerEntry启用了应用管理器，则获取并添加应用管理器项到数据列表中
        if (AppManagerEntry.INSTANCE.checkAppManagerEnable()) {
            // Even with the feature enabled the entry can come back null, and then the list keeps
            // only the six categories.
            CategoryData appManagerItem = AppManagerEntry.INSTANCE.getAppManagerItem(AppContext.Companion.getAppContext());
            if (appManagerItem != null) {
                dataList.add(appManagerItem);
            }
        }
        setItems(dataList);// 设置初始数据列表
        // Registration is what makes onDestroy run at ON_DESTROY, where pending count updates are
        // dropped and this observer is removed again.
        lifecycle.addObserver(this);// 注册为生命周期观察者，以便在销毁时释放资源
    }

    @Override
    public void onChoiceModeChanged(boolean selecting) {
        markAnimationStarted(selecting);
    }

    /**
     * 设置分类条目点击监听器
     *
     * @param onRecyclerItemClickListener 实现了ItemClickListener接口的监听器实例，用于处理点击事件
     */
    public final void setItemClickListener(ItemClickListener onRecyclerItemClickListener) {
        Intrinsics.checkNotNullParameter(onRecyclerItemClickListener, "onRecyclerItemClickListener");
        itemClickListener = onRecyclerItemClickListener;
    }

    /**
     * 获取项目的数量
     *
     * @return 项目的数量
     */
    @Override
    public int getItemCount() {
        return getItems().size();
    }

    // 应用管理器项（类型1008）使用单独的视图类型
    @Override
    public int getItemViewType(int i) {
        // Out-of-range positions get null from getItem and fall through to view type 0; type 1
        // tells onCreateViewHolder to try the app-manager view.
        CategoryData loadCategoryData = getItem(i);
        if (loadCategoryData != null) {
            Integer itemType = loadCategoryData.getItemType();
            if (itemType != null && itemType.intValue() == 1008) {
                return 1;
            }
        }
        return 0;
    }

    public final void bindRedDot(COUIHintRedDot redDot, CategoryData data) {
        if (redDot != null) {
            // The title tag marks which category this dot currently belongs to;
            // updateDotVisibility compares it when the result arrives, so a dot recycled for
            // another entry is not given the old number.
            redDot.setTag(data.getTitle());
        }

        threadManager.submit(new NamedRunnable(() -> {
            loadAppCountAsync(data, redDot);
        }, "MainCategoryAdapter", null, 4, null));
    }

    private final void loadAppCountAsync(CategoryData data, COUIHintRedDot redDot) {
        Ref.IntRef appCount = new Ref.IntRef();
        // An order below 0 skips the lookup, and so does a null mainCategoryHelper, leaving
        // appCount at 0, which hides the dot. An exception returns early without posting, so the
        // dot keeps whatever state it had.
        if (data.getOrder().intValue() >= 0) {
            try {
                if (mainCategoryHelper != null) {
                    appCount.element = AppManagerEntry.INSTANCE.getUpdateAppNumber();
                }
            } catch (Exception exception) {
                FileLogger.errorWithTag("MainCategoryAdapter", "asyncAppManagerUpdateCount err : " + exception.getMessage());
                return;
            }
        }
        // Views are touched only after this post to the main looper, because this method runs on a
        // threadManager thread.
        mainHandler.post(() -> {
            updateDotVisibility(redDot, appCount, data);//更新小红点显示
        });
    }

    /**
     * 更新应用管理器的更新数量显示
     * @param redDot 小红点视图，用于更新UI
     * @param appCount 持有应用更新的数量
     * @param data CategoryData类型的对象，包含类别的标题
     */
    public static final void updateDotVisibility(COUIHintRedDot redDot, Ref.IntRef appCount, CategoryData data) {
        // Runs on the main thread. A positive count is shown only when the dot's tag still equals
        // this category's title; a count of 0 or less hides the dot without checking the tag.
        // Example: tag "Apps" and title "Apps" with count 3 shows 3, while count 0 hides the dot.
        Intrinsics.checkNotNullParameter(appCount, "$mCount");
        Intrinsics.checkNotNullParameter(data, "$data");
        Object taskg = null;
        if (redDot != null) {
            taskg = redDot.getTag();
        }
        String tag = taskg instanceof String ? (String) taskg : null;
        if (appCount.element > 0) {
            if (Intrinsics.areEqual(data.getTitle(), tag) && redDot != null) {
                redDot.setPointMode(2);
                redDot.setPointNumber(appCount.element);
                redDot.setVisibility(View.VISIBLE);
            }
        } else if (redDot != null) {
            redDot.setVisibility(View.GONE);
        }
    }

    /**
     * 异步加载项目数量
     * @param itemCount 显示数量的视图
     * @param data 数据源，包含分类的相关信息
     */
    public final void bindItemCount(TextView itemCount, CategoryData data) {
        if (itemCount != null) {
            // As in bindRedDot, the title tag lets the posted result be matched against whatever
            // category the view shows when it arrives.
            itemCount.setTag(data.getTitle());
        }

        threadManager.submit(new NamedRunnable(() -> {
            loadItemCountAsync(data, itemCount);//更新总数显示
        }, "MainCategoryAdapter", null, 4, null));
    }

    private final void loadItemCountAsync(CategoryData data, TextView itemCount) {
        Ref.LongRef mCount = new Ref.LongRef();
        // An order below 0, or no mainCategoryHelper yet, leaves mCount at 0, and that 0 is still
        // posted and shown as "0". A counted value is also passed to
        // CategoryHelper.updateCategoryStats; a thrown exception posts nothing, so the text keeps
        // its earlier value.
        if (data.getOrder().intValue() >= 0) {
            try {
                MediaCategoryCounter mediaCategoryCounter = mainCategoryHelper;
                if (mediaCategoryCounter != null) {
                    mCount.element = mediaCategoryCounter.countCategory(data.getItemType().intValue());
                    CategoryHelper.updateCategoryStats(data.getItemType().intValue(), mCount.element, 0L);
                }
            } catch (Exception exception) {
                FileLogger.errorWithTag("MainCategoryAdapter", "asyncItemsCount err : " + exception.getMessage());
                return;
            }
        }

        mainHandler.post(() -> {
            updateItemCountText(itemCount, data, mCount);
        });
    }

    /**
     * 更新UI界面上的项目数量文本
     * @param data 包含分类信息的CategoryData对象
     */
    public static final void updateItemCountText(TextView itemCount, CategoryData data, Ref.LongRef mCount) {
        // Does nothing when the tag no longer equals the title. Otherwise it writes the count back
        // into the shared CategoryData, so the next onBindViewHolder shows it at once instead of a
        // blank, then formats it with %d in the default locale: 1234 becomes "1234", with no
        // grouping separator and digits per the locale.
        Intrinsics.checkNotNullParameter(data, "$data");
        Intrinsics.checkNotNullParameter(mCount, "$mCount");
        Object taskg = null;
        if (itemCount != null) {
            taskg = itemCount.getTag();
        }
        String tag = taskg instanceof String ? (String) taskg : null;
        if (Intrinsics.areEqual(data.getTitle(), tag)) {
            data.setCount(mCount.element);
            String countText = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{Long.valueOf(data.getCount())}, 1));
            Intrinsics.checkNotNullExpressionValue(countText, "format(locale, format, *args)");
            if (itemCount != null) {
                itemCount.setText(countText);
            }
        }
    }

    /**
     * 根据索引获取项
     * @param i 项的索引
     * @return 如果索引在范围内，返回索引处的项；否则返回null
     */
    @Override
    public CategoryData getItem(int i) {
        // Unlike getItems().get, this returns null instead of throwing for an index outside
        // 0..size-1, which getItemViewType relies on.
        return i < 0 || i >= getItems().size() ? null : getItems().get(i);
    }

    /**
     * 当生命周期拥有者的生命周期事件为ON_DESTROY时调用此方法
     */
    @OnLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Clears every pending post on mainHandler, including count and red-dot updates that are
        // queued but not yet run, so they do not touch views after destruction.
        mainHandler.removeCallbacksAndMessages((Object) null); // 移除所有回调和消息，避免可能产生的内存泄漏
        androidx.lifecycle.Lifecycle currentLifecycle = lifecycle;
        if (currentLifecycle != null) { // 如果生命周期不为空
            currentLifecycle.removeObserver(MainCategoryAdapter.this); // 移除当前对象作为生命周期观察者
        }
        // With the field null, a repeated call skips removeObserver.
        lifecycle = null; // 释放对生命周期的引用
    }

    @Override
    public Integer getItemKey(CategoryData item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Every item gets the same key 0.
        return 0;
    }

    /**
     * 获取项宽度
     */
    public final int getItemWidth() {
        return itemWidth;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int pos) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Indexes the list directly, so pos must be in range, unlike with getItem.
        CategoryData data = getItems().get(pos);
        // 刷新卡片布局的背景
        holder.getCardLayout().refreshBackground();

        ViewGroup.LayoutParams lp = holder.getCardLayout().getLayoutParams();
        if (lp != null) {
            // The width comes from itemWidth, which stays 0 until setItemWidth is called; a card
            // with no layout params yet keeps its own width.
            lp.width = getItemWidth();
        }
        // 获取标题视图，并设置其文本为数据中的标题
        TextView titleView = holder.getTitleView();
        if (titleView != null) {
            titleView.setText(data.getTitle());
        }

        // 绑定动画监听器到ViewHolder
        holder.bindAnimationListeners();

        // 获取图像视图，并设置其图像资源ID、点击监听器和长点击监听器
        ImageView imageView = holder.getImageView();
        if (imageView != null) {
            imageView.setImageResource(data.getIconRes());
            // Taps on the icon and on the whole item both report holder.itemView and the pos
            // captured at this bind to the listener.
            imageView.setOnClickListener(v -> handleIconClick(this, holder, pos, v));
            imageView.setOnLongClickListener(v -> onIconLongClick(v));
        }

        // 获取描述视图，并根据countVisible的值来设置可见性和文本
        TextView descView = holder.getSubDescView();
        if (descView != null) {
            // While countVisible is false (until the first replaceData), descView's visibility and
            // text are left as they are.
            if (countVisible) {
                Integer itemType = data.getItemType();
                // Types 901 and 905 never show a count.
                if ((itemType == null || itemType.intValue() != 901) && (itemType == null || itemType.intValue() != 905)) {
                    descView.setVisibility(View.VISIBLE);
                    String countText = String.format(Locale.getDefault(), "%d", Arrays.copyOf(new Object[]{data.getCount()}, 1));
                    Intrinsics.checkNotNullExpressionValue(countText, "format(locale, format, *args)");
                    // A count not taken yet (-1) shows nothing until the recount below arrives.
                    descView.setText(data.getCount() >= 0 ? countText : "");
                    // Every bind starts a fresh background count, even when a count is already
                    // stored; the stored value is shown in the meantime.
                    bindItemCount(descView, data);
                } else {
                    descView.setVisibility(View.GONE);
                }
            }

            // 如果当前语言为缅甸语，对描述文本进行特殊处理
            if (Intrinsics.areEqual("my", Locale.getDefault().getLanguage())) {
                // For Burmese, spaces in the description become line breaks. This runs on whatever
                // text the view holds, even when counts are hidden, while the count text set later
                // by updateItemCountText gets no such replacement.
                String descText = descView.getText().toString();
                if (!TextUtils.isEmpty(descText)) {
                    descText = StringsKt.replace(descText, " ", "\n", false);
                    descView.setText(descText);
                }
            }
        }

        Integer dataItemType;
        if (data != null && (dataItemType = data.getItemType()) != null && dataItemType.intValue() == 1008) {
            AppManagerEntry appManagerEntry = AppManagerEntry.INSTANCE;
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            // AppManagerEntry looks up the red dot inside the item view; when none is found, no
            // update count is loaded.
            COUIHintRedDot appUpdateTextView = appManagerEntry.getAppUpdateTextView(itemView);
            if (appUpdateTextView != null) {
                bindRedDot(appUpdateTextView, data);
            }
        }

        // Click handlers are reset on every bind so that the captured pos matches this holder's
        // current item.
        holder.itemView.setOnClickListener(v -> handleItemClick(this, holder, pos, v));
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(v));
    }

    public static final boolean onItemLongClick(View v) {
        // 消费长按事件
        return true;
    }

    public static final boolean onIconLongClick(View v) {
        // 消费长按事件
        return true;
    }

    /**
     * 根据给定ViewHolder的点击事件来处理动作。
     * @param adapter 当前的MainCategoryAdapter实例
     * @param holder 包含点击视图的CategoryViewHolder实例
     * @param pos 点击的视图在列表中的位置
     * @param v 被点击的视图
     */
    public static final void handleItemClick(MainCategoryAdapter adapter, MainCategoryAdapter.CategoryViewHolder holder, int pos, View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");//// 检查传入的第一个参数是否为null
        Intrinsics.checkNotNullParameter(holder, "$holder");//// 检查传入的第二个参数是否为null

        // With no listener set, the tap is ignored.
        ItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            listener.onItemClick(itemView, pos);
        }
    }

    /**
     * Behaves the same as handleItemClick: the listener receives itemView, not the tapped icon, so
     * it cannot tell the two apart.
     */
    public static final void handleIconClick(MainCategoryAdapter adapter, MainCategoryAdapter.CategoryViewHolder holder, int pos, View v) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");//// 检查传入的第一个参数是否为null
        Intrinsics.checkNotNullParameter(holder, "$holder");//// 检查传入的第二个参数是否为null

        ItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            listener.onItemClick(itemView, pos);
        }
    }

    /**
     * 创建ViewHolder实例，将传入的parent的一个子项作为内容视图
     * @param parent 父视图，通常是RecyclerView的方法，提供了关键的上下文信息
     * @param viewType 视图类型，用于区分不同类型的视图，特别是在一个RecyclerView中有多种视图类型时
     * @return 返回创建的CategoryViewHolder实例
     */
    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");

        // When getAppManagerView returns null, view type 1 falls back to the normal layout, and
        // its holder then binds the app-manager item like any other category.
        if (viewType == 1) {
            // 获取应用管理器视图，并将其设置为内容视图
            View appManagerView = AppManagerEntry.INSTANCE.getAppManagerView(parent);
            if (appManagerView != null) {
                return new CategoryViewHolder(appManagerView);
            }
        }

        // 使用LayoutInflater从布局文件中加载视图
        View contentView = LayoutInflater.from(parent.getContext()).inflate(com.oplus.filemanager.main.R.layout.main_category_list_item, parent, false);
        // 使用加载的视图创建自定义的ViewHolder实例
        return new CategoryViewHolder(contentView);
    }

    /**
     * 替换列表中的数据
     * @param newData 新的数据列表
     */
    public final void replaceData(List<CategoryData> newData) {
        // 检查参数是否为空
        Intrinsics.checkNotNullParameter(newData, "data");
        // 设置countVisible为true，表示可见
        countVisible = true;
        // 记录原数据列表的大小
        int oldSize = getItems().size();
        // 清空原数据列表
        getItems().clear();

        // 通知RecyclerView数据集改变，更新视图
        notifyItemRangeRemoved(0, oldSize);
        // Each pair covers the old range, then the new one: going from 7 items to 5 reports
        // positions 0-6 removed and changed, then 0-4 inserted and changed.
        notifyItemRangeChanged(0, oldSize);
        // 将新数据添加到数据列表中，并通知RecyclerView更新视图
        getItems().addAll(newData);
        // Counts become visible from here on, since countVisible was set before the lists were
        // swapped, so rebound items start background recounts.
        notifyItemRangeInserted(0, newData.size());
        notifyItemRangeChanged(0, newData.size());
    }

    /**
     * 设置项的宽度
     * @param itemWidth 要设置的项的宽度
     */
    public final void setItemWidth(int itemWidth) {
        // No notify happens here; the new width reaches a card only at its next bind.
        this.itemWidth = itemWidth;
    }

    /**
     * 设置主分类助手记录媒体分类数据
     * @param mainCategoryHelper 主分类助手对象
     */
    public final void setMainCategoryHelper(MediaCategoryCounter mainCategoryHelper) {
        Intrinsics.checkNotNullParameter(mainCategoryHelper, "mainCategoryHelper");
        // Until this is set, background counts and the app-manager update count both come out 0.
        this.mainCategoryHelper = mainCategoryHelper;
    }

    /**
     * 分类项视图持有者
     * 这个类的实例持有分类项相关的视图，用于在RecyclerView中显示分类信息
     */
    public static final class CategoryViewHolder extends PressScaleViewHolder {

        public SmoothRoundedCornersConstraintLayout cardLayout;
        public TextView titleView;
        public TextView subDescView;

        public CategoryViewHolder(View convertView) {
            super(convertView);
            Intrinsics.checkNotNullParameter(convertView, "convertView");

            // 找到主分类项的视图
            View cardView = itemView.findViewById(com.oplus.filemanager.main.R.id.main_category_item);
            // The card view must exist in every layout this holder wraps, the app-manager view
            // included, and a missing one throws here; title and description may be null, and
            // onBindViewHolder checks them.
            Intrinsics.checkNotNullExpressionValue(cardView, "itemView.findViewById(R.id.main_category_item)");
            this.cardLayout = (SmoothRoundedCornersConstraintLayout) cardView;

            titleView = (TextView) itemView.findViewById(com.oplus.filemanager.main.R.id.list_item_title);
            subDescView = (TextView) itemView.findViewById(com.oplus.filemanager.main.R.id.list_item_sub_desc);
            setImageView((ImageView) itemView.findViewById(com.oplus.filemanager.main.R.id.list_item_icon));
            setupTouchListener();
        }

        public final SmoothRoundedCornersConstraintLayout getCardLayout() {
            return cardLayout;
        }

        public final TextView getSubDescView() {
            return subDescView;
        }

        public final TextView getTitleView() {
            return titleView;
        }
    }

    /**
     * 伴生对象
     */
    public static final class Companion {

        public Companion() {
        }

        // 公开的构造函数，用于通过默认构造函数标记创建Companion实例。
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
