/*
 * Feeds a RecyclerView with file entries, switching between a list layout and several grid layouts
 * according to viewMode. setViewMode stores the mode and, for grid mode 2, measures the column and
 * inset values that binding later applies to thumbnail holders. getItemViewType turns the mode
 * into a view type, onCreateViewHolder maps that type to a holder class, and onBindViewHolder
 * dispatches on the holder's class. Item keys come from the lowercased file path and serve as both
 * item ids and selection keys. The key cache and thread manager are shared with every holder, and
 * the lifecycle passed in triggers cleanup on destroy.
 */
package com.velvatra.superapp.ui.superapp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;

import androidx.lifecycle.LifecycleObserver;

import app.resources.AppContext;

import app.selection2.BaseFileBean;
import app.selection2.SelectionRecycleAdapter;

import app.util2.ActivityUtils;
import app.util2.FileLogger;
import app.util2.WpsPreviewUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.browser.holder.FileBrowserGridViewHolder;
import app.browser.holder.FileDocGridHolder;
import app.browser.holder.GridThumbHolder;
import app.browser.holder.NormalListVH;

import app.resources5.ResourceIds;

import albumgrid.GridSizer;

/**
 * Holders receive this adapter itself when bound, and the constructor registers it as an observer
 * of the given lifecycle so that onDestroy runs with it.
 */
public final class SuperListAdapter extends SelectionRecycleAdapter<RecyclerView.ViewHolder, BaseFileBean> implements LifecycleObserver {
    /**
     * Handed to every holder through the bind calls and emptied in onDestroy; the holders decide
     * what goes into it.
     */
    public final HashMap<String, String> keyCache;
    public final Handler mainHandler;
    public ThreadManager threadManager;
    /**
     * Added to every mode except 1 to form the view type, so the same mode can resolve to
     * different holders.
     */
    public final int viewTypeOffset;
    /**
     * Read by GridThumbHolder.setThumbSize on bind. setViewMode refreshes it only for mode 2 with
     * an Activity context; otherwise it keeps its last value, which starts at 0.
     */
    public int columnCount;
    /**
     * Passed to FileDocGridHolder.resizeThumb on bind and refreshed under the same rule as
     * columnCount.
     */
    public int listInset;
    /**
     * 1 means list; every other value takes the grid path in getItemViewType.
     */
    public int viewMode = 2;
    /**
     * Read once from application resources when the adapter is built, then handed to every
     * NormalListVH it creates.
     */
    public final int bgRadius = AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(ResourceIds.file_list_bg_radius);

    public SuperListAdapter(Context context, int viewTypeOffset, Lifecycle lifecycle) {
        super(context);
        this.viewTypeOffset = viewTypeOffset;
        CommonUtils.isRtl();
        this.keyCache = new HashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Built from the same lifecycle this adapter observes, and this one instance is passed to
        // every bound holder.
        this.threadManager = new ThreadManager(lifecycle);
        lifecycle.addObserver(this);
    }

    @Override
    public void onChoiceModeChanged(boolean isChoiceMode) {
        // Only list mode animates the choice-mode switch; grid modes skip the animation.
        if (this.viewMode == 1) {
            notifyChoiceModeChangeAnim(isChoiceMode);
        }
    }

    public final void onFilterKey(String filterKey) {
    }

    @Override
    public Integer getItemKey(BaseFileBean item, int position) {
        String data = item.getData();
        // Items without a path fall back to their position, so their key changes whenever the list
        // shifts.
        if (data == null || data.length() == 0) {
            return Integer.valueOf(position);
        }
        String str = data.toLowerCase();
        FileLogger.debugWithTag("SuperListAdapter", "getItemKey key: " + str.hashCode() + " ");
        // Lowercasing gives paths that differ only in letter case the same key, and two distinct
        // paths can also share a key if their hashCode values collide.
        return Integer.valueOf(data.toLowerCase().hashCode());
    }

    public final void setData(ArrayList<BaseFileBean> data, ArrayList<Integer> selectionArray) {
        // Items and selection are replaced together before one full refresh, so selectionArray
        // must hold keys that getItemKey produces for the new items.
        setItems(data);
        setSelectedKeys(selectionArray);
        notifyDataSetChanged();
        CommonUtils.isRtl();
    }

    public final void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        // Only grid mode 2 with an Activity context recomputes sizes; every other mode and every
        // non-Activity context keep the previous columnCount and listInset.
        if (viewMode != 2 || !(getContext() instanceof Activity)) {
            return;
        }
        this.columnCount = GridSizer.Companion.getWeixinGridSpacing((Activity) getContext(), 2);
        this.listInset = GridSizer.Companion.getFileDocGridSpacing((Activity) getContext());
    }

    @Override
    public long getItemId(int position) {
        // The int key is widened to a long, and -1 is returned when the position yields no key.
        Integer num = getItemKey(position);
        if (num != null) {
            return num.intValue();
        }
        return -1L;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = this.viewMode;
        // With viewMode 2 and viewTypeOffset 4 the type is 6, which onCreateViewHolder resolves to
        // FileDocGridHolder or FileBrowserGridViewHolder; viewMode 1 stays 1 whatever the offset.
        return viewType == 1 ? viewType : viewType + this.viewTypeOffset;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Returns without binding when the position no longer matches the current item list.
        if (position < 0 || position >= getItems().size()) {
            return;
        }
        // Binding is skipped once the hosting activity is destroyed, so the holder keeps its
        // previous content.
        if (ActivityUtils.isActivityDestroyed(getContext())) {
            FileLogger.debugWithTag("SuperListAdapter", "onBindViewHolder: Activity is Destroyed!");
            return;
        }
        BaseFileBean item = getItems().get(position);
        if (holder instanceof NormalListVH) {
            ((NormalListVH) holder).bindNormalItem(getContext(), getItemKey(item, position), item, isChoiceMode(), getSelectionArray(), this.keyCache, this.threadManager, this);
        } else if (holder instanceof FileBrowserGridViewHolder) {
            ((FileBrowserGridViewHolder) holder).bindItem(getContext(), getItemKey(item, position), item, isChoiceMode(), getSelectionArray(), this.keyCache, this.threadManager, this);
        } else if (holder instanceof FileDocGridHolder) {
            FileDocGridHolder fileDocGridHolder = (FileDocGridHolder) holder;
            // Sized from listInset before binding, so the thumbnail follows the latest grid
            // measurement.
            fileDocGridHolder.resizeThumb(this.listInset);
            fileDocGridHolder.bindItem(getContext(), getItemKey(item, position), item, isChoiceMode(), getSelectionArray(), this.keyCache, this.threadManager, this);
        } else if (holder instanceof GridThumbHolder) {
            GridThumbHolder gridThumbHolder = (GridThumbHolder) holder;
            // Sized from columnCount before binding, which setViewMode computes only for mode 2.
            gridThumbHolder.setThumbSize(this.columnCount);
            gridThumbHolder.bindNormalItem(getContext(), getItemKey(item, position), item, isChoiceMode(), getSelectionArray(), this.keyCache, this.threadManager, this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case 1:
                // Type 1 and every type not listed below get the list holder with the rounded
                // background radius.
                View inflate = LayoutInflater.from(parent.getContext()).inflate(NormalListVH.companion.getLayoutId(), parent, false);
                viewHolder = new NormalListVH(inflate, this.bgRadius);
                break;
            case 2:
                FileBrowserGridViewHolder.Companion companion = FileBrowserGridViewHolder.Companion;
                View inflate2 = LayoutInflater.from(parent.getContext()).inflate(FileBrowserGridViewHolder.Companion.getLayoutRes(), parent, false);
                viewHolder = new FileBrowserGridViewHolder(inflate2);
                break;
            case 3:
                // Types 3 and 4 build the same GridThumbHolder.
                View inflate3 = LayoutInflater.from(parent.getContext()).inflate(GridThumbHolder.layoutIds.getLayoutResId(), parent, false);
                viewHolder = new GridThumbHolder(inflate3);
                break;
            case 4:
                View inflate4 = LayoutInflater.from(parent.getContext()).inflate(GridThumbHolder.layoutIds.getLayoutResId(), parent, false);
                viewHolder = new GridThumbHolder(inflate4);
                break;
            case 5:
                FileBrowserGridViewHolder.Companion companion5 = FileBrowserGridViewHolder.Companion;
                View inflate5 = LayoutInflater.from(parent.getContext()).inflate(FileBrowserGridViewHolder.Companion.getLayoutRes(), parent, false);
                // Types 2, 5 and 7 build the same FileBrowserGridViewHolder; this branch returns
                // directly instead of going through viewHolder, with the same result.
                return new FileBrowserGridViewHolder(inflate5);
            case 6:
                // The holder class for type 6 is fixed when the holder is created, so a later
                // change to the WPS tip setting only affects newly created holders. Binding works
                // either way because onBindViewHolder dispatches on the holder's class.
                if (WpsPreviewUtils.instance.shouldShowWpsTip()) {
                    View inflate6 = LayoutInflater.from(parent.getContext()).inflate(FileDocGridHolder.layoutIds.getLayoutResId(), parent, false);
                    viewHolder = new FileDocGridHolder(inflate6);
                    break;
                } else {
                    FileBrowserGridViewHolder.Companion companion7 = FileBrowserGridViewHolder.Companion;
                    View inflate7 = LayoutInflater.from(parent.getContext()).inflate(FileBrowserGridViewHolder.Companion.getLayoutRes(), parent, false);
                    viewHolder = new FileBrowserGridViewHolder(inflate7);
                    break;
                }
            case 7:
                FileBrowserGridViewHolder.Companion companion8 = FileBrowserGridViewHolder.Companion;
                View inflate8 = LayoutInflater.from(parent.getContext()).inflate(FileBrowserGridViewHolder.Companion.getLayoutRes(), parent, false);
                viewHolder = new FileBrowserGridViewHolder(inflate8);
                break;
            default:
                View inflate9 = LayoutInflater.from(parent.getContext()).inflate(NormalListVH.companion.getLayoutId(), parent, false);
                viewHolder = new NormalListVH(inflate9, this.bgRadius);
                break;
        }
        return viewHolder;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Runs on the lifecycle's ON_DESTROY because the constructor registered this adapter as an
        // observer; the null token makes removeCallbacksAndMessages drop every pending post on
        // mainHandler.
        this.keyCache.clear();
        this.mainHandler.removeCallbacksAndMessages(null);
    }
}
