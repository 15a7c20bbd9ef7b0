/*
 * Feeds document items into a selectable RecyclerView as grid cells, list rows or ad rows. The row
 * type comes from viewMode, unless an item itself is marked with view type 105, which always
 * yields an ad row. Binding hands each holder the item key, the choice-mode flag, the selection
 * array, a shared map and a lifecycle-bound ThreadManager. The adapter observes the lifecycle
 * passed to its constructor and clears the map and pending handler messages on destroy. Callers
 * set the view mode and push data through updateData, which replaces the items and the selected
 * keys together.
 */
package com.oplus.filemanager.category.document.adapter;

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
import androidx.recyclerview.widget.RecyclerView;

import ads.AdItemViewHolder;
import ads.AdManager;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;
import com.oplus.filemanager.category.document.ui.DocumentActivity;

import docresource.LayoutIds;

import albumgrid.GridSizer;

import app.browser.holder.FileBrowserGridViewHolder;
import app.browser.holder.FileDocGridHolder;
import app.browser.holder.NormalListVH;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import mediafile.MediaFileWrapper;

import app.selection2.SelectionRecycleAdapter;

import app.util2.WpsPreviewUtils;

public final class DocListAdapter extends SelectionRecycleAdapter<RecyclerView.ViewHolder, MediaFileWrapper> implements LifecycleObserver {
    /**
     * Handed to the ad manager when an ad row is bound.
     */
    public String currentPath;
    /**
     * Computed only by setViewMode for grid mode and passed to resizeThumb on FileDocGridHolder
     * rows.
     */
    public int columnCount;
    public ThreadManager threadManager;
    /**
     * A value of 2 selects grid holders and 1 enables the choice-mode animation; any other value
     * falls through to list rows.
     */
    public int viewMode = 2;
    /**
     * Shared with every bound holder and cleared when the lifecycle is destroyed.
     */
    public final HashMap<String, String> selectionMap = new HashMap<>();
    /**
     * Runs on the main looper; onDestroy removes everything still queued on it.
     */
    public final Handler handler;

    public final void updateData(ArrayList<MediaFileWrapper> data, ArrayList<Integer> selectionArray) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(selectionArray, "selectionArray");
        CommonUtils.isRtl();
        // Items are set before the selected keys, and a full refresh then redraws every row
        // against both.
        this.setItems(data);
        this.setSelectedKeys(selectionArray);
        this.notifyDataSetChanged();
    }

    public final String getCurrentPath() {
        return this.currentPath;
    }

    public final void setCurrentPath(String path) {
        this.currentPath = path;
    }

    @Override
    public long getItemId(int position) {
        Integer key = this.getItemKey(position);
        // Uses the key from the base adapter, which comes from getItemKey below. A missing key
        // gives -1.
        return key != null ? (long) key : -1L;
    }

    @Override
    public int getItemViewType(int position) {
        // An in-range item marked 105 overrides the mode. For example, with viewMode 1, such an
        // item still returns 105, while an out-of-range position returns 1.
        if (position >= 0 && position < this.getItems().size()) {
            MediaFileWrapper mediaFileWrapper = this.getItems().get(position);
            if (mediaFileWrapper != null) {
                Integer viewType = mediaFileWrapper.getFileWrapperViewType();
                if (viewType != null && viewType == 105) {
                    return 105;
                }
            }
        }

        return this.viewMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case 2:
                // In grid mode, the document grid holder is used when the WPS tip should be shown;
                // otherwise the plain browser grid holder is used.
                if (WpsPreviewUtils.instance.shouldShowWpsTip()) {
                    View view = LayoutInflater.from(parent.getContext()).inflate(FileDocGridHolder.layoutIds.getLayoutResId(), parent, false);
                    Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026ayoutId(), parent, false)");
                    holder = new FileDocGridHolder(view);
                } else {
                    View view = LayoutInflater.from(parent.getContext()).inflate(FileBrowserGridViewHolder.Companion.getLayoutRes(), parent, false);
                    Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026ayoutId(), parent, false)");
                    holder = new FileBrowserGridViewHolder(view);
                }
                break;
            case 105: {
                View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_main_ad, parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026m_main_ad, parent, false)");
                holder = new AdItemViewHolder(view);
                break;
            }
            default: {
                View view = LayoutInflater.from(parent.getContext()).inflate(NormalListVH.companion.getLayoutId(), parent, false);
                Intrinsics.checkNotNullExpressionValue(view, "from(parent.context).inf\u2026ayoutId(), parent, false)");
                holder = new NormalListVH(view, 0);
            }
        }

        return holder;
    }

    @Override
    public void onChoiceModeChanged(boolean isChoice) {
        // Only list mode animates the switch into or out of choice mode.
        if (this.viewMode == 1) {
            this.notifyChoiceModeChangeAnim(isChoice);
        }

    }

    @Override
    public Integer getItemKey(MediaFileWrapper item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The item id is the selection key, so the selected keys passed to updateData are item
        // ids.
        return item.getId();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (position >= 0 && position < this.getItems().size()) {
            // Ad rows are bound only while ads are enabled. Otherwise a 105 item falls through to
            // the holder checks below, none of which matches an AdItemViewHolder.
            if (AdManager.Defaults.isAdEnabled()) {
                Integer viewType = this.getItems().get(position).getFileWrapperViewType();
                if (viewType != null && viewType == 105 && holder instanceof AdItemViewHolder) {
                    // The ad manager comes from the hosting DocumentActivity's getLifecycleHelper.
                    DocumentActivity activity = (DocumentActivity) this.getContext();
                    AdManager adManager;
                    if (activity == null) {
                        adManager = null;
                    } else {
                        adManager = activity.getLifecycleHelper();
                    }

                    if (adManager != null) {
                        ((AdItemViewHolder) holder).bindAdLayout(adManager.createAdLayout(this.getCurrentPath()));
                    }

                    // Returns even when no ad manager was found, so such a row keeps its unbound
                    // layout.
                    return;
                }
            }

            // Each holder type gets the same key, item, choice state, selection array, map and
            // thread manager. FileDocGridHolder first resizes its thumbnail to columnCount.
            MediaFileWrapper mediaFileWrapper = this.getItems().get(position);
            if (holder instanceof NormalListVH) {
                ((NormalListVH) holder).bindNormalItem(this.getContext(), this.getItemKey(mediaFileWrapper, position), mediaFileWrapper, this.isChoiceMode(), this.getSelectionArray(), this.selectionMap, this.threadManager, this);
            } else if (holder instanceof FileBrowserGridViewHolder) {
                ((FileBrowserGridViewHolder) holder).bindItem(this.getContext(), this.getItemKey(mediaFileWrapper, position), mediaFileWrapper, this.isChoiceMode(), this.getSelectionArray(), this.selectionMap, this.threadManager, this);
            } else if (holder instanceof FileDocGridHolder) {
                ((FileDocGridHolder) holder).resizeThumb(this.columnCount);
                ((FileDocGridHolder) holder).bindItem(this.getContext(), this.getItemKey(mediaFileWrapper, position), mediaFileWrapper, this.isChoiceMode(), this.getSelectionArray(), this.selectionMap, this.threadManager, this);
            }
        }

    }

    public DocListAdapter(Context content, Lifecycle lifecycle) {
        super(content);
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        CommonUtils.isRtl();
        this.handler = new Handler(Looper.getMainLooper());
        this.threadManager = new ThreadManager(lifecycle);
        // Registering as an observer makes onDestroy run on the lifecycle's ON_DESTROY event.
        lifecycle.addObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.selectionMap.clear();
        this.handler.removeCallbacksAndMessages(null);
    }

    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        // Switching to another mode leaves the last grid column count unchanged, and a
        // non-Activity context skips the recomputation.
        if (viewMode == 2 && this.getContext() instanceof Activity) {
            this.columnCount = GridSizer.Companion.getFileDocGridSpacing((Activity) this.getContext());
        }

    }

    static {
        new Companion(null);
    }

    /**
     * Has no members; the static block only creates one throwaway instance.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
