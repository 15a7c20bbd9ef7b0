/*
 * Shows StorageItem rows in a RecyclerView, each with a title, an icon and a detail line whose
 * storage text is computed on a ThreadManager bound to the given Lifecycle. loadStoragePath tags
 * the detail TextView with the path and submits a PathLoadTask. The task posts the text back
 * through the main-thread uiHandler, where applyTextOnUi writes it only if the view still carries
 * the same tag. Clicks and long clicks go to the single clickListener with the holder's current
 * layout position. The adapter observes its own Lifecycle, and on destroy it drops any text
 * updates still queued on the handler.
 */
package com.oplus.selectdir.sellalor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.common.view.TextViewSnippet;

import app.resources.AppContext;
import app.executor.NamedRunnable;
import app.selection2.SelectionRecycleAdapter;
import app.ui.base.ItemClickListener;

import storage.StorageItem;
import selectdir.IdResources;
import resources.LayoutResources;

import lifecycle.AdapterLifecycleObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SelectMoreStorageAdapter extends SelectionRecycleAdapter<SelectMoreStorageAdapter.ItemViewHolder, StorageItem> implements AdapterLifecycleObserver {
    /**
     * Null until setOnItemClickListener is called; while it is null, clicks do nothing.
     */
    public ItemClickListener clickListener;
    /**
     * Created from the constructor's Lifecycle and runs every PathLoadTask.
     */
    public ThreadManager threadManager;
    /**
     * Bound to the main looper so posted runnables touch views on the UI thread; onDestroy clears
     * its queue.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Work item for one detail line; its inputs live only in the lambda handed to NamedRunnable.
     */
    public static final class PathLoadTask extends NamedRunnable {
        // Resolves the storage text off the main thread, then posts it back to the view.
        public static final void loadTextInBackground(String path, final Handler handler, final WeakReference weakTextView) {
            Intrinsics.checkNotNullParameter(path, "$path");
            Intrinsics.checkNotNullParameter(handler, "$uiHandler");
            Intrinsics.checkNotNullParameter(weakTextView, "$weakTextView");
            // Only this computation runs on the worker; the view is touched only inside the posted
            // runnable.
            final String storageText = CommonUtils.getStorageSpaceText(AppContext.instance.getContext(), path);
            handler.post(() -> applyTextOnUi(path, weakTextView, storageText));
        }

        /**
         * Runs on the main thread, through the post above.
         */
        public static final void applyTextOnUi(String path, WeakReference weakTextView, String storageText) {
            Intrinsics.checkNotNullParameter(path, "$path");
            Intrinsics.checkNotNullParameter(weakTextView, "$weakTextView");
            TextView textView = (TextView) weakTextView.get();
            // Drops the text when the view has been collected or rebound to another path. Example:
            // a row bound to path A, then recycled and rebound to B, carries tag B, so A's late
            // result is ignored.
            if (textView != null && path.equals(textView.getTag())) {
                textView.setText(storageText);
            }
        }

        /**
         * The null checks run only after super, which must come first; a null argument still
         * throws before the task can be submitted.
         */
        public PathLoadTask(final WeakReference<TextView> weakTextView, final Handler uiHandler, final String str) {
            super(() -> loadTextInBackground(str, uiHandler, weakTextView), "SellaLorAdapter", null, 4, null);
            Intrinsics.checkNotNullParameter(weakTextView, "weakTextView");
            Intrinsics.checkNotNullParameter(uiHandler, "uiHandler");
            Intrinsics.checkNotNullParameter(str, "path");
        }
    }

    /**
     * Looks up the row's views once, at creation, so binding needs no findViewById.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView detailView;
        public ImageView iconView;
        public TextViewSnippet titleView;

        public final TextView getDetailView() {
            return this.detailView;
        }

        public final ImageView getIconView() {
            return this.iconView;
        }

        public final TextViewSnippet getTitleView() {
            return this.titleView;
        }

        /**
         * A view missing from the inflated layout leaves its field null; bindItem and
         * loadStoragePath both allow for null.
         */
        public ItemViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "convertView");
            this.iconView = (ImageView) view.findViewById(IdResources.file_list_item_icon);
            ImageView jumpMarkView = (ImageView) view.findViewById(IdResources.jump_mark);
            this.titleView = (TextViewSnippet) view.findViewById(IdResources.file_list_item_title);
            this.detailView = (TextView) view.findViewById(IdResources.mark_file_list_item_detail);
        }
    }

    /**
     * Registers itself on the lifecycle so onDestroy runs at ON_DESTROY; the ThreadManager gets
     * the same lifecycle.
     */
    public SelectMoreStorageAdapter(final Context context, final Lifecycle lifecycle) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "content");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.threadManager = new ThreadManager(lifecycle);
        lifecycle.addObserver(this);
    }

    public static final void onItemClick(SelectMoreStorageAdapter selectMoreStorageAdapter, ItemViewHolder itemViewHolder, View view) {
        ItemClickListener itemClickListener;
        Intrinsics.checkNotNullParameter(selectMoreStorageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
        ItemClickListener itemClickListener2 = selectMoreStorageAdapter.clickListener;
        // Reads the listener at click time, so a listener set after binding still receives clicks.
        if (itemClickListener2 != null && (itemClickListener = selectMoreStorageAdapter.clickListener) != null) {
            View view2 = itemViewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
            // getLayoutPosition gives the row's position when clicked, not the position it was
            // bound at.
            itemClickListener.onItemClick(view2, itemViewHolder.getLayoutPosition());
        }
    }

    public static final boolean onItemLongClick(SelectMoreStorageAdapter selectMoreStorageAdapter, ItemViewHolder itemViewHolder, View view) {
        ItemClickListener itemClickListener;
        Intrinsics.checkNotNullParameter(selectMoreStorageAdapter, "this$0");
        Intrinsics.checkNotNullParameter(itemViewHolder, "$holder");
        ItemClickListener itemClickListener2 = selectMoreStorageAdapter.clickListener;
        // Returns true in every case, so a long press is always consumed, even when no listener is
        // set.
        if (itemClickListener2 == null || (itemClickListener = selectMoreStorageAdapter.clickListener) == null) {
            return true;
        }
        View view2 = itemViewHolder.itemView;
        Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
        itemClickListener.onItemLongClick(view2, itemViewHolder.getLayoutPosition());
        return true;
    }

    @Override
    public void onChoiceModeChanged(boolean choiceMode) {
        notifyChoiceModeChangeAnim(choiceMode);
    }

    public final void bindItem(StorageItem item, ItemViewHolder holder) {
        TextViewSnippet titleView = holder.getTitleView();
        if (titleView != null) {
            // Made visible before the null check, so a null item still shows the title view while
            // its text, icon and detail stay as they were.
            titleView.setVisibility(View.VISIBLE);
        }
        if (item == null) {
            return;
        }
        TextViewSnippet titleView2 = holder.getTitleView();
        if (titleView2 != null) {
            titleView2.setText(item.getTitle());
        }
        ImageView iconView = holder.getIconView();
        if (iconView != null) {
            iconView.setImageDrawable(AppContext.instance.getContext().getResources().getDrawable(item.getIconRes()));
        }
        // A null detail view still submits a task, whose text is then dropped; a null path makes
        // the PathLoadTask constructor throw.
        loadStoragePath(holder.getDetailView(), item.getPath());
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        List _items = getItems();
        // With no item list, the row is bound as a null item.
        StorageItem item = _items == null ? null : (StorageItem) _items.get(position);
        // Listeners are set again on each bind and read the position at click time, so they stay
        // correct after rows move.
        holder.itemView.setOnClickListener(view -> onItemClick(this, holder, view));
        holder.itemView.setOnLongClickListener(view -> onItemLongClick(this, holder, view));
        bindItem(item, holder);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResources.selectdir_more_storage_select_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new ItemViewHolder(view);
    }

    public final void setData(ArrayList<StorageItem> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Replaces the whole list and redraws every row; no diff is computed.
        setItems(data);
        notifyDataSetChanged();
    }

    public final void loadStoragePath(TextView view, String str) {
        if (view != null) {
            // applyTextOnUi compares this tag, so it must be in place before the task is
            // submitted.
            view.setTag(str);
        }
        // A weak reference keeps a queued task from holding the row's view alive.
        threadManager.submit(new PathLoadTask(new WeakReference<>(view), this.uiHandler, str));
    }

    public final void setOnItemClickListener(ItemClickListener onRecyclerItemClickListener) {
        Intrinsics.checkNotNullParameter(onRecyclerItemClickListener, "onRecyclerItemClickListener");
        this.clickListener = onRecyclerItemClickListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Handler handler = this.uiHandler;
        if (handler != null) {
            // Removes every pending post on this handler, so no queued applyTextOnUi runs after
            // destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public Integer getItemKey(StorageItem storageItem, final int i) {
        Intrinsics.checkNotNullParameter(storageItem, "item");
        return null;
    }

    @Override
    public Integer getItemKey(final int i) {
        return null;
    }
}
