/*
 * Recycler adapter for an album's media thumbnails that switches between list rows and grid cells.
 * The current viewMode (1 for list, 2 for grid) becomes the view type of any item that has no type
 * of its own. onCreateViewHolder maps that type to a holder, and onBindViewHolder gives each
 * holder the item, the selection state, a shared bind cache and the lifecycle-bound ThreadManager.
 * setData replaces the items and the selection and refreshes the HeaderTracker, which backs the
 * fast-scroll answers of getCount and isEditable. A trailing item of type 104 is a footer, and
 * getItemCount hides it outside grid mode.
 */
package com.oplus.filemanager.category.album.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import album.navigation.DimenIds;
import app.album.LayoutIds;
import app.browser.holder.BaseNormalHolder;
import app.browser.holder.FooterHolder;
import app.browser.holder.GridThumbHolder;
import app.browser.holder.NormalListVH;
import app.fastscroll.HeaderTracker;
import app.fastscroll.ListDataSource;
import albumgrid.GridSizer;
import app.resources.AppContext;
import app.resources.StringRes;
import app.selection2.SelectionRecycleAdapter;
import app.util2.FileLogger;
import app.util2.ViewUtils;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

import mediafile.MediaStoreFileWrapper;

/**
 * 专辑页面-图片类型。缩略图适配器
 */
public final class AlbumAdapter extends SelectionRecycleAdapter<BaseNormalHolder, MediaStoreFileWrapper> implements LifecycleObserver, ListDataSource {

    /**
     * Side length in pixels given to each GridThumbHolder before binding; it stays 0 until
     * setViewMode computes it for grid mode in an Activity context.
     */
    public int thumbSize;

    /**
     * 显示模式：普通或者大图
     */
    public int viewMode;
    public ThreadManager threadManager;
    public HeaderTracker<MediaStoreFileWrapper> headerTracker;
    /**
     * Main-looper handler whose pending callbacks are cleared when the lifecycle reaches
     * ON_DESTROY.
     */
    public final Handler handler;
    /**
     * Shared by the binds of all holders, so its entries live as long as the adapter.
     */
    public final HashMap<String, String> bindCache;
    /**
     * Corner radius in pixels for list rows, read once from resources and passed to each
     * NormalListVH.
     */
    public final int itemBgRadius;

    static {
        new Companion(null);
    }

    public AlbumAdapter(Context context, Lifecycle lifecycle) {
        super(context);
        this.viewMode = 2; // 默认为网格展示
        this.threadManager = new ThreadManager(lifecycle);
        this.headerTracker = new HeaderTracker<>(this);
        this.handler = new Handler(Looper.getMainLooper());
        this.bindCache = new HashMap<>();
        AppContext appContext = AppContext.INSTANCE;
        this.itemBgRadius = appContext.getContext().getResources().getDimensionPixelSize(DimenIds.file_list_bg_radius);
        // Registering here makes onDestroy run when the given lifecycle reaches ON_DESTROY.
        lifecycle.addObserver(this);
    }

    @Override
    public void onChoiceModeChanged(boolean z) {
        // Only list mode animates the choice-mode switch; in any other mode the call does nothing.
        if (this.viewMode != 1) {
            return;
        }
        notifyChoiceModeChangeAnim(z);
    }

    @Override
    public Integer getItemKey(MediaStoreFileWrapper fileWrapper, int i) {
        // The media id serves as the selection key and, through getItemId, as the item id.
        return fileWrapper.getMediaId();
    }

    @Override
    public void onBindViewHolder(BaseNormalHolder baseNormalHolder, final int position) {
        // Positions outside the item list, such as a hidden footer slot, are skipped without
        // binding.
        if (position >= 0 && position < getItems().size()) {
            if (baseNormalHolder instanceof GridThumbHolder) {
                ((GridThumbHolder) baseNormalHolder).setThumbSize(this.thumbSize);
            }
            MediaStoreFileWrapper fileWrapper = getItems().get(position);
            Integer itemType = getItemKey(fileWrapper, position);
            boolean isChoiceMode = isChoiceMode();
            Context context = getContext();
            baseNormalHolder.bindNormalItem(context, itemType, fileWrapper, isChoiceMode, getSelectionArray(), this.bindCache, this.threadManager, this);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public BaseNormalHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Type 1 gives a list row and 104 the footer; every other type, including grid mode 2 and
        // 0, gives a grid thumbnail cell.
        if (i == 1) {
            Object object = NormalListVH.companion;
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(NormalListVH.companion.getLayoutId(), viewGroup, false);
            return new NormalListVH(view, this.itemBgRadius);
        } else if (i == 2) {
            Object archPixelConverter = GridThumbHolder.layoutIds;
            View view2 = LayoutInflater.from(viewGroup.getContext()).inflate(GridThumbHolder.layoutIds.getLayoutResId(), viewGroup, false);
            return new GridThumbHolder(view2);
        } else if (i != 104) {
            Object archPixelConverter2 = GridThumbHolder.layoutIds;
            View view3 = LayoutInflater.from(viewGroup.getContext()).inflate(GridThumbHolder.layoutIds.getLayoutResId(), viewGroup, false);
            return new GridThumbHolder(view3);
        } else {
            View footerView = LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.album_gire_footer_item, viewGroup, false);
            return new FooterHolder(footerView);
        }
    }

    /**
     * 判断是否是footer
     */
    @Override
    public boolean isEnabled(int i) {
        return getItemViewType(i) == 104;
    }

    /**
     * 设置刷新数据
     */
    public final void setData(ArrayList<MediaStoreFileWrapper> arrayList, ArrayList<Integer> arrayList2) {
        setItems(arrayList);
        setSelectedKeys(arrayList2);
        // The tracker reads the new items, so this call must follow setItems.
        this.headerTracker.updateHeader(getItems());
        CommonUtils.isRtl();
        FileLogger.debugWithTag("AlbumAdapter", "setData");
        notifyDataSetChanged();
    }

    public final void setViewMode(int i) {
        this.viewMode = i;
        // In other modes, or with a non-Activity context, the previous thumbSize is kept.
        if (i != 2 || !(getContext() instanceof Activity)) {
            return;
        }
        Context context = getContext();
        // The cell's side: the screen width shared by the columns, less the gaps between them.
        int columns = GridSizer.Companion.computeSpanCount((Activity) context, 2, 2, 0);
        this.thumbSize = ViewUtils.INSTANCE.calculateGridItemWidth((Activity) context,
                context.getResources().getDimensionPixelSize(DimenIds.album_grid_space), columns, 0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        // Example: in list mode with 10 items whose last one has type 104, the count is 9 and the
        // footer is not shown; in grid mode all 10 are counted.
        if (!isSelectionMode() && getItems().size() > 0) {
            Integer fileWrapperViewType = CollectionsKt.last(getItems()).getFileWrapperViewType();
            if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 104) {
                return getItems().size() - 1;
            }
        }
        return getItems().size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public long getItemId(int i) {
        Integer itemKey = getItemKey(i);
        // Items without a key get -1 as their id.
        return itemKey == null ? -1L : itemKey.intValue();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int i) {
        // An item's own type wins, and items without one take the current viewMode, so a mode
        // change alters the holder type of every untyped row.
        if (i < getItems().size()) {
            if (getItems().get(i).getFileWrapperViewType() == null) {
                return this.viewMode;
            }
            Integer fileWrapperViewType = getItems().get(i).getFileWrapperViewType();
            return fileWrapperViewType == null ? 0 : fileWrapperViewType;
        }
        return super.getItemViewType(i);
    }

    @Override
    public int getCount() {
        // Reports the header position found by the last setData as the fast-scroll count.
        return this.headerTracker.getHeaderPosition();
    }

    @Override
    public String getTitle(int i) {
        AppContext appContext = AppContext.INSTANCE;
        // Plural-aware text for i: the quantity form is chosen for i, and i is also formatted into
        // the string.
        return appContext.getContext().getResources().getQuantityString(StringRes.scan_pic_grid_num_des, i, Integer.valueOf(i));
    }

    @Override
    public boolean isEditable() {
        return this.headerTracker.isHeaderFound();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public boolean isSelectionMode() {
        // True exactly in grid mode; getItemCount uses it to decide whether a trailing footer is
        // counted.
        return this.viewMode == 2;
    }

    /**
     * 伴生对象。
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
