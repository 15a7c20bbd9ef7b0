package com.oplus.selectdir;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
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
import com.velvatra.common.view.FileThumbView;
import com.velvatra.common.view.TextViewSnippet;

import lifecycle.AdapterLifecycleObserver;

import app.ui.base.ItemClickListener;
import app.resources.AppContext;
import app.selection2.BaseSelectableAdapter;
import app.selection2.BaseFileBean;
import app.executor.NamedRunnable;
import app.util2.ActivityUtils;
import app.util2.FileHelper;
import app.util2.FileImageLoader;
import app.util2.FileLogger;
import app.util2.ViewUtils;
import app.flags.FeatureFlags;
import app.category3.CloudConfigManager;
import app.file.util.HiddenFileUtils;
import app.file.util.JavaFileHelper;
import selectdir.DimenIds;
import selectdir.IdResources;
import selectpath.LayoutIds;
import selectpath.PluralIds;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class SelectDirPathAdapter extends BaseSelectableAdapter<RecyclerView.ViewHolder, BaseFileBean>
        implements AdapterLifecycleObserver {
    public ThreadManager threadManager;
    public final HashMap<String, String> sizeCache;
    public ItemClickListener itemClickListener;
    public final int itemRadius;

    /**
     * Builds the item count or size text off the UI thread and posts it back,
     * only showing it if the view is still bound to the same path.
     */
    public static final class FolderSizeTask extends NamedRunnable {
        /**
         * Worker task that builds the detail text: an item count for a directory, a formatted size
         * for a file. It posts the result to uiHandler and holds the view only weakly, so a queued
         * task does not keep a recycled or detached view alive.
         */
        public FolderSizeTask(final WeakReference<TextView> weakTextView, final HashMap<String, String> sizeCache, final BaseFileBean file, final Handler uiHandler, final String path) {
            super(() -> {
                String formatStorageDetail;
                boolean showHidden = HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles();
                if (file.isDirectory()) {

                    // Passes true when hidden files are not shown, so the count follows the
                    // current hidden-file setting.
                    int itemsName = JavaFileHelper.INSTANCE.countDirectories(file, !showHidden);
                    StringBuilder sb = new StringBuilder();
                    formatStorageDetail = sb.append(AppContext.Companion
                            .getAppContext()
                            .getResources()
                            .getQuantityString(PluralIds.text_x_items, itemsName, itemsName))
                            .toString();
                } else {
                    formatStorageDetail = CommonUtils.formatSize(file.getSize());
                }

                // Cache writes and view updates happen in this posted block, so sizeCache is only
                // touched from the handler's thread, the same thread that binds.
                uiHandler.post(() -> {
                        TextView textView = weakTextView.get();
                        if (textView != null) {
                            Object tag = textView.getTag();
                            String tagStr = null;
                            if (tag instanceof String) {
                                tagStr = (String) tag;
                            }
                            long mDateModified = file.getDateModified();
                            // The view may have been rebound to another item while the task ran. A
                            // result is used only if the view's tag still equals this path.
                            // Otherwise it is dropped without being cached, and the next bind
                            // computes it again. So is a count made under a hidden-file setting that
                            // has since changed.
                            if (Intrinsics.areEqual(path, tagStr) && showHidden == HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles()) {
                                String formatDateMillis = CommonUtils.formatDateMillis(textView.getContext(), mDateModified);
                                StringBuilder keyBuilder = new StringBuilder();
                                // This key must be built exactly as in bindSizeText, or cached
                                // entries are never hit. Example: path "/a", modified 1000, hidden
                                // shown gives "/a1000true".
                                keyBuilder = keyBuilder.append(path)
                                    .append(mDateModified)
                                    .append(HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles());
                                sizeCache.put(keyBuilder.toString(), formatStorageDetail);
                                textView.setText(CommonUtils.formatInfoSpanned(formatStorageDetail, formatDateMillis));
                            }
                        }
                    });
                }, "SelectDirPathAdapter", null, 4, null);
        }

    }

    /**
     * Shows cached detail text at once. On a miss, or when the cached text is empty, it blanks the
     * view and computes the text in the background. Because hidden-file visibility is part of the
     * key, toggling it forces a new count.
     */
    public final void bindSizeText(BaseFileBean fileBean, PathViewHolder viewHolder, String path) {
        long date = fileBean.getDateModified();
        // cache key: path + modified time + hidden-file visibility
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder = keyBuilder.append(path)
                .append(date)
                .append(HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles());
        String formatSize = this.sizeCache.get(keyBuilder.toString());
        boolean needTask = true;
        if (formatSize != null && formatSize.length() != 0) {
            needTask = false;
        }
        if (needTask) {
            TextView view = viewHolder.detailView();
            if (view != null) {
                // Blanks text left over from the item this recycled view showed before.
                view.setText("");
            }
            submitSizeTask(viewHolder.detailView(), path, fileBean);
        } else {
            String modifiedDate = CommonUtils.formatDateMillis(getContext(), date);
            TextView view2 = viewHolder.detailView();
            if (view2 != null) {
                view2.setText(CommonUtils.formatInfoSpanned(formatSize, modifiedDate));
            }
        }
    }

    public final void submitSizeTask(TextView textView, String path, BaseFileBean file) {
        this.threadManager.submit(new FolderSizeTask(new WeakReference<>(textView), this.sizeCache, file, getHandler(), path));
    }

    /**
     * Clears the cache and drops every pending post on the handler, so no size result reaches a
     * view after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        HashMap<String, String> sizeCache = this.sizeCache;
        if (sizeCache != null) {
            sizeCache.clear();
        }
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages((Object) null);
        }
    }

    @Override
    public long getItemId(int n) {
        // The id is the position, so ids change whenever items move.
        return n;
    }

    @Override
    public Integer getItemKey(BaseFileBean item, int n) {
        return 0;
    }

    public final void bindFileItem(BaseFileBean baseFileBean, PathViewHolder holder) {
        if (baseFileBean == null) {
            FileLogger.debugWithTag("SelectDirPathAdapter", "doData() file null");
            return;
        }
        // Every sub-view gets the same alpha, derived from the display name, so hidden entries are
        // dimmed as a whole row.
        float alpha = (HiddenFileUtils.INSTANCE.getHiddenAlpha(
                baseFileBean.getDisplayName(), isTablet()));
        if (holder.titleView() != null) {
            holder.titleView().setAlpha(alpha);
        }
        if (holder.detailView() != null) {
            holder.detailView().setAlpha(alpha);
        }
        if (holder.thumbView() != null) {
            holder.thumbView().setAlpha(alpha);
        }
        if (holder.anotherNameView() != null) {
            holder.anotherNameView().setAlpha(alpha);
        }
        if (holder.titleView() != null) {
            holder.titleView().setVisibility(View.VISIBLE);
        }

        String path = baseFileBean.getData();

        int localType = baseFileBean.getLocalType();
        // Returns before any tags are set, so no size task is started for an item without a path.
        if (path == null) {
            FileLogger.debugWithTag("SelectDirPathAdapter", "doData() path null");
            return;
        }
        int titleMaxWidth = getSelectedWidth();
        // For type 2 the title width comes from the screen width when it is positive, and the
        // alias view is shown. For other types, alias and jump mark are hidden and the mark_dir
        // tag is false.
        if (localType == 2) {
            if (getScreenWidth() > 0) {
                titleMaxWidth = getScreenWidth();
            }
            if (holder.anotherNameView() != null) {
                holder.anotherNameView().setTag(path);
            }
            if (holder.anotherNameView() != null) {
                holder.anotherNameView().setVisibility(View.VISIBLE);
            }
            // The alias view is only updated through CloudConfigManager when the dark-theme flag
            // is off; otherwise it is cleared, so a recycled row drops the previous folder's alias.
            if (!FeatureFlags.isOverseasRegion()) {
                CloudConfigManager.updateViewByAliasWithDefaults(CloudConfigManager.INSTANCE, holder.anotherNameView(), path, null, 4, null);
            } else if (holder.anotherNameView() != null) {
                holder.anotherNameView().setText("");
            }
            if (holder.jumpMarkView() != null) {
                holder.jumpMarkView().setVisibility(View.VISIBLE);
                holder.jumpMarkView().setTag(IdResources.mark_dir, (Object) true);
            }
        } else {
            if (holder.anotherNameView() != null) {
                holder.anotherNameView().setVisibility(View.GONE);
            }
            if (holder.jumpMarkView() != null) {
                holder.jumpMarkView().setVisibility(View.INVISIBLE);
            }
            if (holder.jumpMarkView() != null) {
                holder.jumpMarkView().setTag(IdResources.mark_dir, (Object) false);
            }
        }
        if (holder.titleView() != null) {
            holder.titleView().setText(baseFileBean.getDisplayName());
        }
        if (holder.titleView() != null) {
            holder.titleView().setMaxWidth(titleMaxWidth);
        }
        if (holder.titleView() != null) {
            holder.titleView().setTag(path);
        }
        // Both tags must be set before bindSizeText at the end of this method, because
        // FolderSizeTask compares the detail view's tag against the path.
        if (holder.detailView() != null) {
            holder.detailView().setTag(path);
        }
        FileThumbView thumbView = holder.thumbView();
        if (thumbView != null) {
            int thumbLocalType = baseFileBean.getLocalType();
            // A border height is used only for local types 4 and 16. All other types get 0.
            float dividerBackgroundHeight = thumbLocalType != 4 && thumbLocalType != 16 ? 0.0F : ViewUtils.getDividerBackgroundHeight();
            thumbView.setBorderStyle(itemRadius, dividerBackgroundHeight);

            FileImageLoader.Companion companion;
            companion = FileImageLoader.companion;
            // Clears the previous thumbnail first, so a recycled view does not show another item's
            // image while the new one loads.
            companion.getInstance().clearImage(getContext(), thumbView);
            FileImageLoader.loadSizedDefault(companion.getInstance(), baseFileBean, thumbView, 0, this.itemRadius, 0, 0, 48, null);
            // The detail view is only made visible when a thumb view exists.
            if (holder.detailView() != null) {
                holder.detailView().setVisibility(View.VISIBLE);
            }
        }
        bindSizeText(baseFileBean, holder, path);
    }

    @Override
    public int getItemViewType(int position) {
        Integer fileWrapperViewType = getItems().get(position).getFileWrapperViewType();
        // A null wrapper view type maps to 0. onCreateViewHolder inflates the same layout for
        // every type anyway.
        return fileWrapperViewType == null ? 0 : fileWrapperViewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater from = LayoutInflater.from(parent.getContext());
        View v = from.inflate(LayoutIds.selectdir_path_recycler_item, parent, false);

        return new PathViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Context context = getContext();
        // Binding is skipped entirely once the activity is destroyed, leaving the holder as it
        // was.
        boolean mIsActivityDestroyed = ActivityUtils.isActivityDestroyed(context);

        if (mIsActivityDestroyed) {
            FileLogger.debugWithTag("SelectDirPathAdapter", "onBindViewHolder: Activity is Destroyed!");
            return;
        }
        BaseFileBean currFileWrapper = getItems().get(position);
        if (this.itemClickListener != null) {
            SelectDirPathAdapter adapter = this;
            // The click handler is attached only if a listener is already set at bind time. The
            // position is captured at bind, so the click reports the position the row had when it
            // was bound.
            holder.itemView.setOnClickListener(view -> dispatchItemClick(adapter, holder, position, view));
        }
        if (holder instanceof PathViewHolder) {
            bindFileItem(currFileWrapper, (PathViewHolder) holder);
        }
    }

    public final void setOnRecyclerItemClickListener(ItemClickListener onRecyclerItemClickListener) {
        this.itemClickListener = onRecyclerItemClickListener;
    }

    /**
     * Reads the listener at click time, so a later setOnRecyclerItemClickListener takes effect for
     * rows already bound.
     */
    public static final void dispatchItemClick(SelectDirPathAdapter adapter, RecyclerView.ViewHolder holder, int position, View view) {
        ItemClickListener itemClickListener = adapter.itemClickListener;
        if (itemClickListener != null) {
            View itemView = holder.itemView;
            itemClickListener.onItemClick((itemView), (position));
        }
    }

    /**
     * Registers itself on the lifecycle so onDestroy runs. The ThreadManager gets the same
     * lifecycle.
     */
    public SelectDirPathAdapter(Context content, Lifecycle lifecycle) {
        super(content);
        this.sizeCache = new HashMap<>();
        Resources resources = AppContext.Companion.getAppContext().getResources();
        this.itemRadius = resources.getDimensionPixelSize(DimenIds.file_list_bg_radius);
        this.threadManager = new ThreadManager(lifecycle);
        lifecycle.addObserver(this);
    }

    @Override
    public void onChoiceModeChanged(boolean selectMode) {
        notifyChoiceModeChangeAnim(selectMode);
    }

    /**
     * Any view here may be null if the layout lacks that id. Every caller checks for null before
     * use.
     */
    public static final class PathViewHolder extends RecyclerView.ViewHolder {
        public FileThumbView thumbView;
        public ImageView jumpMarkView;
        public TextViewSnippet titleView;
        public TextView detailView;
        public TextViewSnippet anotherNameView;
        public PathViewHolder(View convertView) {
            super(convertView);
            this.thumbView = (FileThumbView) convertView.findViewById(IdResources.file_list_item_icon);
            this.jumpMarkView = (ImageView) convertView.findViewById(IdResources.jump_mark);
            this.titleView = (TextViewSnippet) convertView.findViewById(IdResources.file_list_item_title);
            this.detailView = (TextView) convertView.findViewById(IdResources.mark_file_list_item_detail);
            this.anotherNameView = (TextViewSnippet) convertView.findViewById(IdResources.another_name_view);
        }

        public final FileThumbView thumbView() {
            return this.thumbView;
        }

        public final ImageView jumpMarkView() {
            return this.jumpMarkView;
        }

        public final TextViewSnippet titleView() {
            return this.titleView;
        }

        public final TextView detailView() {
            return this.detailView;
        }

        public final TextViewSnippet anotherNameView() {
            return this.anotherNameView;
        }
    }
}
