/*
 * Feeds a RecyclerView with audio or video media entries in list, grid or thumbnail form, plus ad
 * slots and a footer, and supplies fast-scroll data through ListDataSource. View types are built
 * from layoutType and categoryType, so setLayoutType (which also computes spanCount for grids)
 * must run before items are bound as thumbnails. setData replaces items and selected keys and, for
 * category 4, refreshes the header tracker whose position and found flag back getCount and
 * isEditable. onCreateViewHolder maps each type to a holder and onBindViewHolder fills it with the
 * shared extraMap, threadManager and selection state. The adapter observes the given Lifecycle so
 * onDestroy clears the map and pending main-thread messages.
 */
package com.oplus.filemanager.category.audiovideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdItemViewHolder;
import ads.AdManager;

import albumgrid.GridSizer;

import app.browser.holder.FileBrowserGridViewHolder;
import app.browser.holder.FooterHolder;
import app.browser.holder.GridThumbHolder;
import app.browser.holder.NormalListVH;
import app.fastscroll.HeaderTracker;
import app.fastscroll.ListDataSource;
import app.resource.Dimen;
import app.util2.ViewUtils;
import resource.Layouts;
import resource.Plurals;
import app.resources.AppContext;
import app.selection2.MediaItemInfo;
import app.selection2.SelectionRecycleAdapter;
import app.util2.FileLogger;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;
import com.oplus.filemanager.category.audiovideo.ui.CategoryAudioActivity;

import lifecycle.AdapterLifecycleObserver;

import mediafile.MediaFileWrapper;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CategoryAudioAdapter extends SelectionRecycleAdapter<RecyclerView.ViewHolder, MediaFileWrapper> implements AdapterLifecycleObserver, ListDataSource {
    private static final Companion Companion = new Companion();
    private static final String TAG = "CategoryAudioAdapter";
    /**
     * Built over this adapter as its data source; it is only refreshed in setData when
     * categoryType is 4, so other categories keep its initial state.
     */
    public HeaderTracker<MediaFileWrapper> headerTracker;
    /**
     * Column count for the thumbnail grid; stays at its last value, 0 at first, until
     * setLayoutType is called with 2 from an Activity context.
     */
    public int spanCount;
    /**
     * Added to layoutType to form item view types, so the same layout yields different holders per
     * category.
     */
    public int categoryType = -1;
    public String keyword;
    public ThreadManager threadManager;

    public final HashMap<String, String> extraMap = new HashMap<>();

    /**
     * Read once from the application context when the adapter is created and passed to every
     * list-row holder.
     */
    public final int bgRadius = AppContext.getContext().getResources().getDimensionPixelSize(Dimen.file_list_bg_radius);
    public final Handler mainHandler;
    /**
     * Defaults to 2, which isSelectionMode treats as true and which keeps a trailing 104 item
     * counted.
     */
    public int layoutType = 2;

    public CategoryAudioAdapter(Context content, int categoryType, Lifecycle lifecycle) {
        super(content);
        CommonUtils.isRtl();
        this.categoryType = categoryType;
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.threadManager = new ThreadManager(lifecycle);
        this.headerTracker = new HeaderTracker<>(this);
        lifecycle.addObserver(this);
    }

    @Override
    public void onChoiceModeChanged(boolean choiceMode) {
        if (this.layoutType == 1) {
            notifyChoiceModeChangeAnim(choiceMode);
        }
    }

    @Override
    public Integer getItemKey(MediaFileWrapper item, int position) {
        return item.getId();
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setData(ArrayList<MediaFileWrapper> data, ArrayList<Integer> selectionArray) {
        setItems(data);
        setSelectedKeys(selectionArray);
        // Only category 4 tracks a header; it is updated before the refresh so getCount and
        // isEditable match the new list when the view redraws.
        if (this.categoryType == 4) {
            this.headerTracker.updateHeader(getItems());
        }
        notifyDataSetChanged();
        CommonUtils.isRtl();
    }

    @Override
    public boolean isEnabled(int position) {
        // Only the footer type 108 reports enabled.
        return getItemViewType(position) == 108;
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
        // Span count is recomputed only for the grid and only from an Activity context; the
        // constants 2, 8 and the category are passed straight through to the sizer.
        if (layoutType == 2 && (getContext() instanceof Activity)) {
            this.spanCount = GridSizer.Companion.computeSpanCount((Activity) getContext(), 2, 8, this.categoryType);
        }
    }

    @Override
    public boolean isSelectionMode() {
        return this.layoutType == 2;
    }

    @Override
    public int getItemCount() {
        // Outside layout 2 a trailing item of type 104 is hidden by shortening the count, e.g. 10
        // items ending in a 104 item show 9; in layout 2 all 10 are counted and the last becomes a
        // footer.
        if (!isSelectionMode() && getItems().size() > 0) {
            MediaFileWrapper last = CollectionsKt.last(getItems());
            Integer fileWrapperViewType = last.getFileWrapperViewType();
            // A trailing item of type 104 is not counted outside grid mode.
            if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 104) {
                return getItems().size() - 1;
            }
            return getItems().size();
        }
        return getItems().size();
    }

    @Override
    public long getItemId(int position) {
        // In range, the item's id is returned, or -1 if it has none; the id is logged on the way.
        if (position >= 0 && position < getItems().size()) {
            List<MediaFileWrapper> items = getItems();
            MediaItemInfo fileBean = items == null ? null : items.get(position);
            Integer mediaId = fileBean == null ? null : fileBean.getId();
            if (mediaId == null) {
                return -1L;
            }
            FileLogger.debugWithTag(TAG, "getItemId, final id: " + (long) mediaId.intValue() + ' ');
            Integer finalId = fileBean.getId();
            if (finalId == null) {
                return -1L;
            }
            return finalId.intValue();
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getItems().size()) {
            if (getItems().get(position).getFileWrapperViewType() == null) {
                // Untyped items take 1 in list layout, otherwise layoutType plus categoryType:
                // layout 2 with category 4 gives 6, a thumbnail cell, while category 2 gives 4, a
                // browser grid cell.
                int i = this.layoutType;
                return i == 1 ? 1 : i + this.categoryType;
            }
            Integer fileWrapperViewType = getItems().get(position).getFileWrapperViewType();
            if (fileWrapperViewType == null || fileWrapperViewType.intValue() != 104) {
                Integer viewType = getItems().get(position).getFileWrapperViewType();
                return viewType == null ? 0 : viewType.intValue();
            }
            // Type 104 is shifted by the category, so category 4 gives 108, which
            // onCreateViewHolder turns into a footer and isEnabled accepts.
            return this.categoryType + 104;
        }
        // Positions past the list fall back to the parent class's view type.
        return super.getItemViewType(position);
    }

    @Override
    public int getCount() {
        // The fast-scroll count is the header position the tracker last found.
        return this.headerTracker.getHeaderPosition();
    }

    @Override
    public String getTitle(int position) {
        int ads = AdManager.Defaults.countAds((ArrayList) getItems());
        Resources resources = AppContext.getContext().getResources();
        int i = Plurals.scan_vid_grid_num_des;
        // Ads are subtracted so the title counts only media, e.g. position 12 with 2 ads in the
        // list gives a quantity of 10.
        int count = position - ads;
        return resources.getQuantityString(i, count, Integer.valueOf(count));
    }

    @Override
    public boolean isEditable() {
        // Editing is allowed only once the tracker has found a header.
        return this.headerTracker.isHeaderFound();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 0 || position >= getItems().size()) {
            return;
        }
        if (AdManager.Defaults.isAdEnabled()) {
            MediaFileWrapper base = getItems().get(position);
            Integer fileWrapperViewType = base.getFileWrapperViewType();
            if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 105 && (holder instanceof AdItemViewHolder)) {
                // The context must be a CategoryAudioActivity here, since the cast throws
                // otherwise.
                CategoryAudioActivity audioActivity = (CategoryAudioActivity) getContext();
                AdManager myHelper = null;
                if (audioActivity != null) {
                    myHelper = audioActivity.getPlaybackManager();
                }
                if (myHelper != null) {
                    ((AdItemViewHolder) holder).bindAdLayout(myHelper.createAdLayout(getKeyword()));
                    // The bound ad view is made visible; with no helper the slot is left as it
                    // was.
                    holder.itemView.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            }
        }
        MediaFileWrapper base2 = getItems().get(position);
        if (holder instanceof NormalListVH) {
            ((NormalListVH) holder).bindNormalItem(getContext(), getItemKey(base2, position), base2, isChoiceMode(), getSelectionArray(), this.extraMap, this.threadManager, this);
            // With ads enabled the list row is forced visible on every bind, so a recycled view
            // always ends up shown.
            if (AdManager.Defaults.isAdEnabled()) {
                holder.itemView.setVisibility(View.VISIBLE);
            }
        } else if (holder instanceof FileBrowserGridViewHolder) {
            ((FileBrowserGridViewHolder) holder).bindItem(getContext(), getItemKey(base2, position), base2, isChoiceMode(), getSelectionArray(), this.extraMap, this.threadManager, this);
        } else if (holder instanceof GridThumbHolder) {
            // The cell's side: the screen width shared by the columns, less the gaps between them.
            ((GridThumbHolder) holder).setThumbSize(ViewUtils.INSTANCE.calculateGridItemWidth((Activity) getContext(),
                    getContext().getResources().getDimensionPixelSize(Dimen.album_grid_space), this.spanCount, 0));
            ((GridThumbHolder) holder).bindNormalItem(getContext(), getItemKey(base2, position), base2, isChoiceMode(), getSelectionArray(), this.extraMap, this.threadManager, this);
        } else if (holder instanceof FooterHolder) {
            ((FooterHolder) holder).bindNormalItem(getContext(), getItemKey(base2, position), base2, isChoiceMode(), getSelectionArray(), this.extraMap, this.threadManager, this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // 1 gives a list row with the background radius, 4 a browser grid cell, 6 a thumbnail
        // cell, 105 an ad slot and 108 a footer; any other type gets a thumbnail holder inflated
        // from the list-row layout.
        if (viewType != 1) {
            if (viewType != 4) {
                if (viewType != 6) {
                    if (viewType != 105) {
                        if (viewType != 108) {
                            View itemView = LayoutInflater.from(parent.getContext()).inflate(NormalListVH.companion.getLayoutId(), parent, false);
                            viewHolder = new GridThumbHolder(itemView);
                        } else {
                            View itemView = LayoutInflater.from(parent.getContext()).inflate(Layouts.category_audio_gird_footer_item, parent, false);
                            viewHolder = new FooterHolder(itemView);
                        }
                    } else {
                        View itemView = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_main_ad, parent, false);
                        viewHolder = new AdItemViewHolder(itemView);
                    }
                } else {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(GridThumbHolder.layoutIds.getLayoutResId(), parent, false);
                    viewHolder = new GridThumbHolder(itemView);
                }
            } else {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(FileBrowserGridViewHolder.Companion.getLayoutRes(), parent, false);
                viewHolder = new FileBrowserGridViewHolder(itemView);
            }
        } else {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(NormalListVH.companion.getLayoutId(), parent, false);
            viewHolder = new NormalListVH(itemView, this.bgRadius);
        }
        return viewHolder;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        if (this.extraMap != null) {
            // Clearing the shared map drops what holders stored in it during this screen's life.
            this.extraMap.clear();
        }
        if (this.mainHandler != null) {
            // Passing null removes every pending callback and message on the main-thread handler.
            this.mainHandler.removeCallbacksAndMessages(null);
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
