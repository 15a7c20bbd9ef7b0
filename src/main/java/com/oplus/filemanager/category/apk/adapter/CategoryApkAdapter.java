/*
 * Feeds a RecyclerView with APK media entries, choosing per item between list rows, grid cells and
 * ad slots. The host calls setData to replace the items and selected keys together, and
 * setLayoutType and setKeyword to steer view types and ad content. getItemViewType falls back to
 * layoutType unless an item carries its own wrapper view type, onCreateViewHolder maps that type
 * to a holder, and onBindViewHolder fills it, handing the shared extraMap, threadManager and
 * choice-mode state to file holders. The adapter registers itself on the given Lifecycle so
 * onDestroy drops pending main-thread messages.
 */
package com.oplus.filemanager.category.apk.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.holder.BaseFileBrowserHolder;
import app.browser.holder.FileBrowserGridViewHolder;
import app.browser.holder.NormalListVH;
import resources.Layouts;
import app.selection2.BaseFileBean;
import app.selection2.SelectionRecycleAdapter;

import ads.AdItemViewHolder;
import ads.AdManager;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;
import com.oplus.filemanager.category.apk.ui.ApkActivity;

import lifecycle.AdapterLifecycleObserver;

import mediafile.MediaFileWrapper;

import java.util.ArrayList;
import java.util.HashMap;

public final class CategoryApkAdapter extends SelectionRecycleAdapter<RecyclerView.ViewHolder, MediaFileWrapper> implements AdapterLifecycleObserver {
    private static final Companion Companion = new Companion();
    /**
     * Passed to the ad helper as the argument of createAdLayout when an ad slot is bound.
     */
    public String keyword;
    /**
     * Fallback view type for items without their own type, and the only layout (1) in which
     * choice-mode changes are animated.
     */
    public int layoutType = 1;
    public final Handler mainHandler;

    /**
     * Handed unchanged to every file holder on bind, so all rows share one map.
     */
    public final HashMap<String, String> extraMap;

    /**
     * Built from the owning Lifecycle and passed to each holder for its background work.
     */
    public ThreadManager threadManager;

    public CategoryApkAdapter(Context content, boolean isRtl, Lifecycle lifecycle) {
        super(content);
        CommonUtils.isRtl();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.extraMap = new HashMap();
        this.threadManager = new ThreadManager(lifecycle);
        // Registering here is what lets the ON_DESTROY handler below run; without it pending
        // handler messages would outlive the screen.
        lifecycle.addObserver(this);
    }

    @Override
    public void onChoiceModeChanged(boolean choiceMode) {
        // Only layoutType 1 animates; in any other layout the choice-mode flag changes without
        // this animation call.
        if (this.layoutType == 1) {
            notifyChoiceModeChangeAnim(choiceMode);
        }
    }

    @Override
    public Integer getItemKey(MediaFileWrapper item, int position) {
        // The media id serves as the selection key, so selection survives reordering as long as
        // ids stay stable.
        return item.getId();
    }

    public final void setKey(String key) {
        // Intentionally empty: this adapter does not use the key.
    }

    public final String getKeyword() {
        return this.keyword;
    }

    public final void setData(ArrayList<MediaFileWrapper> data, ArrayList<Integer> selectionArray) {
        // Items are set before the selected keys and the refresh comes last, so holders bound on
        // that refresh see both the new list and its selection.
        setItems(data);
        setSelectedKeys(selectionArray);
        notifyDataSetChanged();
    }

    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    @Override
    public long getItemId(int position) {
        Integer mediaId = getItemKey(position);
        // An item without an id reports -1 as its stable id.
        if (mediaId == null) {
            return -1;
        }
        return Integer.valueOf(mediaId.intValue()).intValue();
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions get the current layout type instead of throwing.
        if (position < 0 || position >= getItems().size()) {
            return this.layoutType;
        }
        BaseFileBean mediaFile = getItems().get(position);
        Integer viewType = mediaFile == null ? null : mediaFile.getFileWrapperViewType();
        // An item with wrapper type 105 yields 105 and so gets an ad holder; an item with no
        // wrapper type takes layoutType, e.g. 2 for the grid.
        return viewType == null ? this.layoutType : viewType.intValue();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 0 || position >= getItems().size()) {
            return;
        }
        // Ad slots are bound only when ads are enabled, the item's type is 105 and the holder is
        // an ad holder; all other cases fall through to file binding.
        if (AdManager.Defaults.isAdEnabled()) {
            MediaFileWrapper base = getItems().get(position);
            Integer fileWrapperViewType = base.getFileWrapperViewType();
            if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 105 && (holder instanceof AdItemViewHolder)) {
                // The context must be an ApkActivity here, since the cast throws otherwise.
                ApkActivity apkActivity = (ApkActivity) getContext();
                AdManager myHelper = null;
                if (apkActivity != null) {
                    myHelper = apkActivity.getDataCollector();
                }
                if (myHelper != null) {
                    ((AdItemViewHolder) holder).bindAdLayout(myHelper.createAdLayout(getKeyword()));
                    return;
                }
                // With no helper the ad slot is left unbound rather than bound as a file row.
                return;
            }
        }
        MediaFileWrapper base2 = getItems().get(position);
        // Holders that are neither of these two kinds are left unbound.
        if (holder instanceof BaseFileBrowserHolder) {
            ((BaseFileBrowserHolder) holder).bindItem(getContext(), getItemKey(position), base2, isChoiceMode(), getSelectionArray(), this.extraMap, this.threadManager, this);
        } else if (holder instanceof NormalListVH) {
            ((NormalListVH) holder).bindNormalItem(getContext(), getItemKey(position), base2, isChoiceMode(), getSelectionArray(), this.extraMap, this.threadManager, this);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 2 gives a grid cell, 105 an ad slot, and every other value a list row whose second
        // constructor argument is 0.
        if (viewType != 2) {
            if (viewType != 105) {
                View v = LayoutInflater.from(parent.getContext()).inflate(NormalListVH.companion.getLayoutId(), parent, false);
                return new NormalListVH(v, 0);
            }
            View v2 = LayoutInflater.from(parent.getContext()).inflate(Layouts.item_main_ad, parent, false);
            return new AdItemViewHolder(v2);
        }
        View v3 = LayoutInflater.from(parent.getContext()).inflate(FileBrowserGridViewHolder.Companion.getLayoutRes(), parent, false);
        return new FileBrowserGridViewHolder(v3);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Passing null removes every pending callback and message on the main-thread handler.
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
