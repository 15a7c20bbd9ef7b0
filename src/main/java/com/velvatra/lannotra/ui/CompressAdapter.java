/*
 * Shows media files in a RecyclerView as either list rows or grid cells, with item selection
 * handled by the base class. updateData replaces the items and selected keys, and setItemViewType
 * picks one layout for every row. Each holder is bound with the shared valueCache, thread manager
 * and this adapter. The adapter observes the lifecycle passed to its constructor and clears its
 * cache and pending handler messages when that lifecycle is destroyed.
 */
package com.velvatra.lannotra.ui;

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

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;

import app.browser.holder.FileBrowserGridViewHolder;
import app.browser.holder.NormalListVH;

import mediafile.MediaFileWrapper;

import res.LayoutIds;

import app.selection2.SelectionRecycleAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public final class CompressAdapter extends SelectionRecycleAdapter<RecyclerView.ViewHolder, MediaFileWrapper> implements LifecycleObserver {
    /**
     * Layout for every position: 2 builds grid holders, any other value builds list holders.
     * Change it only together with a full refresh, because existing holders are not rebuilt.
     */
    public int itemViewType = 1;
    public final Handler mainHandler;
    /**
     * Cache handed to every bound holder, so values computed for one row can be reused by others;
     * emptied in onDestroy.
     */
    public final HashMap<String, String> valueCache = new HashMap<>();
    public ThreadManager threadManager;

    @Override
    public void onChoiceModeChanged(boolean choiceMode) {
        // Only the list layout (type 1) plays the choice-mode animation; the grid switches without
        // it.
        if (itemViewType == 1) {
            markAnimationStarted(choiceMode);
        }
    }

    public CompressAdapter(Context content, Lifecycle lifecycle) {
        super(content);
        CommonUtils.isRtl();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.threadManager = new ThreadManager(lifecycle);
        // Registering here is what makes the ON_DESTROY handler below run.
        lifecycle.addObserver(this);
    }

    @Override
    public Integer getItemKey(MediaFileWrapper item, int position) {
        return item.getId();
    }

    public final void updateData(ArrayList<MediaFileWrapper> data, ArrayList<Integer> selectionArray) {
        // Items are set before the selected keys so the keys refer to the new data, and a full
        // refresh follows because no per-item diff is computed.
        setItems(data);
        setSelectedKeys(selectionArray);
        notifyDataSetChanged();
        CommonUtils.isRtl();
    }

    public final void setItemViewType(int viewType) {
        this.itemViewType = viewType;
    }

    @Override
    public long getItemId(int position) {
        Integer itemKey = getItemKey(position);

        // A missing key maps to -1, which is RecyclerView's NO_ID.
        return itemKey == null ? -1L : itemKey;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against positions that no longer exist after the item list has shrunk.
        if (position >= 0 && position < getItems().size()) {

            MediaFileWrapper item = getItems().get(position);
            if (holder instanceof NormalListVH) {
                ((NormalListVH) holder).bindNormalItem(getContext(), getItemKey(item, position), item, isChoiceMode(), getSelectionArray(), this.valueCache, this.threadManager, this);
            } else if (holder instanceof FileBrowserGridViewHolder) {
                ((FileBrowserGridViewHolder) holder).bindItem(getContext(), getItemKey(item, position), item, isChoiceMode(), getSelectionArray(), this.valueCache, this.threadManager, this);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(FileBrowserGridViewHolder.Companion.getLayoutRes(), parent, false);
            return new FileBrowserGridViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.normal_scan_list_item, parent, false);
        return new NormalListVH(view, 0);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        HashMap<String, String> hashMap = this.valueCache;
        if (hashMap != null) {
            hashMap.clear();
        }
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
