/*
 * Lists storage locations, each as a row with a title, an icon and a detail line of storage-space
 * text. That text is computed on a ThreadManager worker and posted back through a main-looper
 * Handler. Each detail TextView is tagged with the path it is showing, so a late result for a row
 * that has since been rebound to another path is dropped. Taps and long presses go to one
 * ItemClickListener with the holder's current layout position, and on destroy any callbacks still
 * queued on the handler are removed.
 */
package com.oplus.filebrowser.sellalor;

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

import app.executor.NamedRunnable;

import app.resources.AppContext;

import res.R;
import app.resources3.ResourceIds;

import app.selection2.SelectionRecycleAdapter;

import app.ui.base.ItemClickListener;

import lifecycle.AdapterLifecycleObserver;

import storage.StorageItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class MoreStorageAdapter
        extends SelectionRecycleAdapter<MoreStorageAdapter.StorageItemHolder, StorageItem>
        implements AdapterLifecycleObserver {

    public ItemClickListener clickListener;

    public ThreadManager threadManager;
    /**
     * Bound to the main looper so that results from worker threads are applied on the UI thread;
     * onDestroy empties its queue.
     */
    public final Handler uiHandler;

    public MoreStorageAdapter(Context context, Lifecycle lifecycle) {
        super(context);
        uiHandler = new Handler(Looper.getMainLooper());
        threadManager = new ThreadManager(lifecycle);
        lifecycle.addObserver(this);
    }

    public static final void onItemClick(MoreStorageAdapter adapter, StorageItemHolder holder, View view) {
        ItemClickListener listener = adapter.clickListener;
        if (listener != null) {
            View itemView = holder.itemView;
            listener.onItemClick(itemView, holder.getLayoutPosition());
        }
    }

    public static final boolean onItemLongClick(MoreStorageAdapter adapter, StorageItemHolder holder, View view) {
        ItemClickListener listener = adapter.clickListener;
        if (listener != null) {
            View itemView = holder.itemView;
            listener.onItemLongClick(itemView, holder.getLayoutPosition());
        }
        // It always returns true, so the long press is consumed even when no listener is set.
        return true;
    }

    @Override
    public Integer getItemKey(int position) {
        // Both key lookups return null, so rows carry no selection key.
        return null;
    }

    @Override
    public Integer getItemKey(StorageItem item, int position) {
        return null;
    }

    @Override
    public void onChoiceModeChanged(boolean selectionMode) {
        notifyChoiceModeChangeAnim(selectionMode);
    }

    public final void bindItemView(StorageItem item, StorageItemHolder holder) {
        TextView titleView = holder.getTitleView();
        if (titleView != null) {
            // The title is made visible before the null check, so even a row with no item shows
            // its title view.
            titleView.setVisibility(View.VISIBLE);
        }
        // A null item leaves the title text, icon and detail text as the recycled holder last had
        // them.
        if (item == null) {
            return;
        }
        TextView titleView4 = holder.getTitleView();
        if (titleView4 != null) {
            titleView4.setText(item.getTitle());
        }
        ImageView iconView = holder.getIconView();
        if (iconView != null) {
            iconView.setImageDrawable(AppContext.INSTANCE.getAppContext().getResources().getDrawable(item.getIconRes()));
        }
        loadPathText(holder.getDetailView(), item.getPath());
    }

    @Override
    public void onBindViewHolder(StorageItemHolder holder, int position) {
        List<StorageItem> list = getItems();
        // A null list yields a null item, which bindItemView accepts; an index past the list's end
        // is not guarded here.
        StorageItem item = list == null ? null : list.get(position);
        MoreStorageAdapter adapter = this;
        // The listeners are set again on every bind, and getLayoutPosition is read at click time,
        // so a moved row reports its current position.
        holder.itemView.setOnClickListener((view) -> onItemClick(adapter, holder, view));

        holder.itemView.setOnLongClickListener((view) -> onItemLongClick(adapter, holder, view));
        bindItemView(item, holder);
    }

    @Override
    public StorageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.filebrowser_more_storage_select_item, parent, false);
        return new StorageItemHolder(v);
    }

    public final void setData(ArrayList<StorageItem> data) {
        setItems(data);
        // The whole list is replaced and fully redrawn, so no change animations run.
        notifyDataSetChanged();
    }

    // Resolves the text off the main thread and posts it back to the view.
    public final void loadPathText(TextView textView, String path) {
        if (textView != null) {
            // The tag records which path this view should show; showPathText compares against it
            // before writing.
            textView.setTag(path);
        }
        // The task is submitted even when textView is null; its result is then dropped because the
        // weak reference yields null.
        threadManager.submit(new MoreStorageAdapter.PathTextTask(new WeakReference<>(textView), uiHandler, path));
    }


    public final void setOnItemClickListener(ItemClickListener onRecyclerItemClickListener) {
        clickListener = onRecyclerItemClickListener;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        Handler handler = uiHandler;
        if (handler != null) {
            // Passing null removes every queued showPathText post, so none runs after destroy.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public static final class StorageItemHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        public TextViewSnippet titleView;
        public TextView detailView;

        public StorageItemHolder(View convertView) {
            super(convertView);
            iconView = convertView.findViewById(ResourceIds.file_list_item_icon);
            ImageView jumpMarkView = convertView.findViewById(ResourceIds.jump_mark);
            titleView = convertView.findViewById(ResourceIds.file_list_item_title);
            detailView = convertView.findViewById(ResourceIds.mark_file_list_item_detail);
        }

        public final ImageView getIconView() {
            return iconView;
        }

        public final TextViewSnippet getTitleView() {
            return titleView;
        }

        public final TextView getDetailView() {
            return detailView;
        }
    }

    public static final class PathTextTask extends NamedRunnable {
        public static final void computeDisplayPath(String path, Handler uiHandler,
                                       WeakReference weakTextView) {
            // Runs on the worker thread; only the finished string is handed to the main thread.
            final String displayPath = CommonUtils.getStorageSpaceText(AppContext.INSTANCE.getAppContext(), path);
            uiHandler.post(() -> showPathText(path, weakTextView, displayPath));
        }

        public static final void showPathText(String path, WeakReference weakTextView, String displayPath) {
            TextView textView = (TextView) weakTextView.get();
            // Suppose the view was first bound to "/a" and then rebound to "/b" before the "/a"
            // task finished; the tag is now "/b", so the "/a" text is discarded. A view that has
            // been garbage-collected is skipped as well.
            if (textView != null && path.equals(textView.getTag())) {
                textView.setText(displayPath);
            }

        }

        public PathTextTask(
                WeakReference<TextView> weakTextView,
                Handler uiHandler,
                String path) {
            // Wraps computeDisplayPath as the task body; the weak reference keeps a queued task
            // from holding the view alive.
            super(() -> computeDisplayPath(path, uiHandler, weakTextView), "SellaLorAdapter", null, 4, null);
        }
    }
}
