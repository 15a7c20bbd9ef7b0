/*
 * Binds BaseFileBean folders to rows of a selectable RecyclerView and treats the internal and
 * external storage roots as special rows that show a storage name and space text instead of a
 * thumbnail. For ordinary folders, onBindViewHolder fills in the title, alias, thumbnail and a
 * detail line that joins an item count with the modification date. Counts come from sizeCache when
 * present. Otherwise loadFolderSize submits a FolderSizeTask to threadManager, which counts the
 * entries off the main thread, posts the text back through uiHandler and stores it in sizeCache.
 * The adapter observes the given Lifecycle, so onDestroy can clear the cache and any queued posts.
 */
package com.oplus.filemanager.filechoose.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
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

import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.selection2.SelectionRecycleAdapter;
import app.category3.CloudConfigManager;
import app.executor.NamedRunnable;
import app.flags.FeatureFlags;
import app.file.util.HiddenFileUtils;
import app.file.util.JavaFileHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import lifecycle.AdapterLifecycleObserver;
import app.ui.base.ItemClickListener;
import app.filepicker.DimenIds;
import res.LayoutIds;
import res.PluralIds;
import res.StringIds;
import app.filepicker.ViewIds;
import app.media2.VolumeEnvironment;
import app.util2.ActivityUtils;
import app.util2.FileImageLoader;
import app.util2.FileLogger;
import app.util2.ViewUtils;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.common.view.FileThumbView;
import com.velvatra.common.view.TextViewSnippet;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class FolderPickerAdapter extends SelectionRecycleAdapter<RecyclerView.ViewHolder, BaseFileBean>
        implements AdapterLifecycleObserver {
    static {
        new Companion(null);
    }

    /**
     * Storage root paths resolved once at construction; onBindViewHolder compares each item's path
     * against them to decide which rows are storage rows.
     */
    public final String externalPath;
    public final String internalPath;
    /**
     * Maximum title width in pixels, applied to every title; the constructor may replace the
     * dimension default with a value taken from the screen width.
     */
    public int maxWidth;
    /**
     * Maps the path with the modification time appended to a formatted item count, e.g.
     * "/storage/Music" modified at 1000 gives key "/storage/Music1000"; a changed modification
     * time makes a new key, so an old count is not reused.
     */
    public final HashMap<String, String> sizeCache = new HashMap<>();
    public final int thumbRadius;
    /**
     * Main-looper handler that FolderSizeTask uses to deliver results, so cache writes and view
     * updates happen on the main thread.
     */
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    public ItemClickListener itemClickListener;
    /**
     * Built from the lifecycle in the constructor and used to run each FolderSizeTask.
     */
    public ThreadManager threadManager;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public void onChoiceModeChanged(boolean choiceMode) {
        notifyChoiceModeChangeAnim(choiceMode);
    }

    /**
     * Holds the five row views, each looked up once and checked as non-null, so a layout missing
     * any of them fails when the holder is created.
     */
    public static final class FolderViewHolder extends RecyclerView.ViewHolder {
        public TextViewSnippet anotherNameView;
        public TextView detailView;
        public FileThumbView thumbView;
        public ImageView jumpMark;
        public TextViewSnippet titleView;

        public FolderViewHolder(View convertView) {
            super(convertView);
            Intrinsics.checkNotNullParameter(convertView, "convertView");
            View findViewById = convertView.findViewById(ViewIds.file_list_item_icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "convertView.findViewById(R.id.file_list_item_icon)");
            this.thumbView = (FileThumbView) findViewById;
            View findViewById2 = convertView.findViewById(ViewIds.jump_mark);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "convertView.findViewById(R.id.jump_mark)");
            this.jumpMark = (ImageView) findViewById2;
            View findViewById3 = convertView.findViewById(ViewIds.file_list_item_title);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "convertView.findViewById\u2026.id.file_list_item_title)");
            this.titleView = (TextViewSnippet) findViewById3;
            View findViewById4 = convertView.findViewById(ViewIds.mark_file_list_item_detail);
            Intrinsics.checkNotNullExpressionValue(findViewById4, "convertView.findViewById\u2026rk_file_list_item_detail)");
            this.detailView = (TextView) findViewById4;
            View findViewById5 = convertView.findViewById(ViewIds.another_name_view);
            Intrinsics.checkNotNullExpressionValue(findViewById5, "convertView.findViewById(R.id.another_name_view)");
            this.anotherNameView = (TextViewSnippet) findViewById5;
        }

        public final TextViewSnippet getAnotherNameView() {
            return this.anotherNameView;
        }

        public final TextView getDetailView() {
            return this.detailView;
        }

        public final FileThumbView getThumbView() {
            return this.thumbView;
        }

        public final ImageView getJumpMark() {
            return this.jumpMark;
        }

        public final TextViewSnippet getTitleView() {
            return this.titleView;
        }
    }

    /**
     * Background job that counts a folder's entries and hands the formatted text back to the main
     * thread; it holds the target TextView only weakly, so a pending task does not keep the row
     * alive.
     */
    public static final class FolderSizeTask extends NamedRunnable {
        public FolderSizeTask(WeakReference<TextView> weakTextView,
                              HashMap<String, String> sizeCache,
                              BaseFileBean file,
                              Handler uiHandler,
                              String path) {
            super(() -> countItemsAndPost(file, uiHandler, weakTextView, path, sizeCache), "FolderPickerAdapter", null, 4, null);
            Intrinsics.checkNotNullParameter(weakTextView, "weakTextView");
            Intrinsics.checkNotNullParameter(sizeCache, "sizeCache");
            Intrinsics.checkNotNullParameter(file, "file");
            Intrinsics.checkNotNullParameter(uiHandler, "uiHandler");
            Intrinsics.checkNotNullParameter(path, "path");
        }

        /**
         * Runs on the worker thread: countFiles gets true when hidden files are not to be shown,
         * and the count is formatted with the text_x_items plural, e.g. a count of 3 picks the
         * plural form for 3, before showItemCount is posted.
         */
        public static final void countItemsAndPost(BaseFileBean baseFileBean, Handler handler, WeakReference weakReference, String path, HashMap sizeCache) {
            Intrinsics.checkNotNullParameter(baseFileBean, "$file");
            Intrinsics.checkNotNullParameter(handler, "$uiHandler");
            Intrinsics.checkNotNullParameter(weakReference, "$weakTextView");
            Intrinsics.checkNotNullParameter(path, "$path");
            Intrinsics.checkNotNullParameter(sizeCache, "$sizeCache");
            int countFiles = JavaFileHelper.INSTANCE.countFiles(baseFileBean, true ^ HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles());
            Resources resources = AppContext.Companion.getContext().getResources();
            String formatStorageDetail = resources.getQuantityString(PluralIds.text_x_items, countFiles, Integer.valueOf(countFiles));
            Intrinsics.checkNotNullExpressionValue(formatStorageDetail, "MyApplication.sAppContex\u2026ms, fileCount, fileCount)");
            // Posting to the main-looper handler keeps the cache write and setText off the worker
            // thread.
            handler.post(() -> showItemCount(weakReference, baseFileBean, path, sizeCache, formatStorageDetail));
        }

        /**
         * Writes only if the TextView is still reachable and its tag still equals the path this
         * task started for; a row recycled for another folder carries a different tag, so the
         * stale count is neither shown nor cached.
         */
        public static final void showItemCount(WeakReference weakReference, BaseFileBean baseFileBean, String path, HashMap sizeCache, String formatStorageDetail) {
            Intrinsics.checkNotNullParameter(weakReference, "$weakTextView");
            Intrinsics.checkNotNullParameter(baseFileBean, "$file");
            Intrinsics.checkNotNullParameter(path, "$path");
            Intrinsics.checkNotNullParameter(sizeCache, "$sizeCache");
            Intrinsics.checkNotNullParameter(formatStorageDetail, "$formatStorageDetail");
            TextView textView = (TextView) weakReference.get();
            if (textView != null) {
                Object tag = textView.getTag();
                if (!(tag instanceof String)) {
                    tag = null;
                }
                long dateModified = baseFileBean.getDateModified();
                if (Intrinsics.areEqual(path, tag)) {
                    String timeDetail = CommonUtils.formatDateMillis(textView.getContext(), dateModified);
                    // Uses the same key that bindFolderSize builds, so the next bind of the same
                    // unchanged folder skips the background count.
                    sizeCache.put(path + dateModified, formatStorageDetail);
                    textView.setText(CommonUtils.formatInfoSpanned(formatStorageDetail, timeDetail));
                }
            }
        }
    }

    public FolderPickerAdapter(Context context, Lifecycle lifecycle) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.internalPath = VolumeEnvironment.getInternalSdPath(AppContext.Companion.getContext());
        this.externalPath = VolumeEnvironment.getExternalSdPath(AppContext.Companion.getContext());
        this.maxWidth = AppContext.Companion.getContext().getResources().getDimensionPixelOffset(DimenIds.file_list_item_info_selected_width_new);
        this.thumbRadius = AppContext.Companion.getContext().getResources().getDimensionPixelSize(DimenIds.file_list_bg_radius);
        // Screen width minus file_list_adapter_folder_max_size replaces the default maxWidth when
        // the context is an Activity and the result is positive, e.g. 1080 px minus 360 px gives
        // 720; any other context or a non-positive result keeps the dimension default.
        int i = 0;
        if (context instanceof Activity) {
            i = ViewUtils.INSTANCE.getScreenSize((Activity) context).x - AppContext.Companion.getContext().getResources().getDimensionPixelOffset(DimenIds.file_list_adapter_folder_max_size);
        }
        if (i > 0) {
            this.maxWidth = i;
        }
        // Observer registration comes before threadManager is created; both rely on the same
        // lifecycle.
        lifecycle.addObserver(this);
        this.threadManager = new ThreadManager(lifecycle);
    }

    /**
     * Forwards a tap with the holder's layout position read at click time; does nothing while no
     * listener is set.
     */
    public static final void onItemClicked(FolderPickerAdapter folderPickerAdapter, RecyclerView.ViewHolder viewHolder, View view) {
        Intrinsics.checkNotNullParameter(folderPickerAdapter, "this$0");
        Intrinsics.checkNotNullParameter(viewHolder, "$holder");
        if (folderPickerAdapter.itemClickListener != null) {
            View view2 = viewHolder.itemView;
            Intrinsics.checkNotNullExpressionValue(view2, "holder.itemView");
            folderPickerAdapter.itemClickListener.onItemClick(view2, viewHolder.getLayoutPosition());
        }
    }

    /**
     * Binds a storage root row: the title is storage_internal when the path equals internalPath
     * and storage_external otherwise, the alias is cleared, the detail shows the space text for
     * the path and the thumbnail is hidden.
     */
    public final void bindStorageItem(FolderViewHolder folderViewHolder, String path) {
        folderViewHolder.getJumpMark().setVisibility(View.VISIBLE);
        folderViewHolder.getJumpMark().setTag(ViewIds.mark_dir, true);
        folderViewHolder.getTitleView().setMaxWidth(this.maxWidth);
        folderViewHolder.getTitleView().setTag(path);
        folderViewHolder.getDetailView().setTag(path);
        folderViewHolder.getTitleView().setText(Intrinsics.areEqual(this.internalPath, path) ? getContext().getString(StringIds.storage_internal) : getContext().getString(StringIds.storage_external));
        folderViewHolder.getTitleView().refreshText();
        folderViewHolder.getTitleView().setVisibility(View.VISIBLE);
        folderViewHolder.getAnotherNameView().setText("");
        folderViewHolder.getDetailView().setText(CommonUtils.getStorageSpaceText(getContext(), path));
        folderViewHolder.getDetailView().setVisibility(View.VISIBLE);
        folderViewHolder.getThumbView().setVisibility(View.GONE);
    }

    /**
     * Replaces the items and rebinds every row; selection keys are left untouched here.
     */
    public final void updateData(ArrayList<BaseFileBean> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        setItems(data);
        notifyDataSetChanged();
    }

    /**
     * A null path submits nothing, so the detail view keeps its previous text.
     */
    public final void loadFolderSize(TextView textView, String path, BaseFileBean baseFileBean) {
        if (path != null) {
            this.threadManager.submit(new FolderSizeTask(new WeakReference<>(textView), this.sizeCache, baseFileBean, this.uiHandler, path));
        }
    }

    public final void setOnItemClickListener(ItemClickListener onRecyclerItemClickListener) {
        Intrinsics.checkNotNullParameter(onRecyclerItemClickListener, "onRecyclerItemClickListener");
        this.itemClickListener = onRecyclerItemClickListener;
    }

    /**
     * A non-empty cache entry for this path and modification time is formatted at once; a missing
     * or empty entry starts a background count, and the detail keeps its current text until the
     * result arrives.
     */
    public final void bindFolderSize(BaseFileBean baseFileBean, FolderViewHolder folderViewHolder, String path) {
        long dateModified = baseFileBean.getDateModified();
        String cachedDetail = this.sizeCache.get(path + dateModified);
        if (cachedDetail != null && cachedDetail.length() != 0) {
            String timeDetail = CommonUtils.formatDateMillis(getContext(), dateModified);
            folderViewHolder.getDetailView().setText(CommonUtils.formatInfoSpanned(cachedDetail, timeDetail));
        } else {
            loadFolderSize(folderViewHolder.getDetailView(), path, baseFileBean);
        }
    }

    /**
     * Returns before doing anything when the Activity behind the context is destroyed, so no
     * listener, image load or count is started.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderPickerAdapter folderPickerAdapter;
        String path;
        Intrinsics.checkNotNullParameter(holder, "holder");
        if (!ActivityUtils.isActivityDestroyed(getContext())) {
            folderPickerAdapter = this;
        } else {
            FileLogger.debugWithTag("FolderPickerAdapter", "onBindViewHolder: Activity is Destroyed!");
            return;
        }
        // The click listener is set for every holder type, before the FolderViewHolder check.
        holder.itemView.setOnClickListener(view -> onItemClicked(this, holder, view));
        if (holder instanceof FolderViewHolder) {
            BaseFileBean baseFileBean = getItems().get(position);
            String path2 = baseFileBean.getData();
            String internalPath = this.internalPath;
            // Paths equal to neither storage root take the ordinary folder branch; a root path
            // falls through to bindStorageItem below.
            if (!Intrinsics.areEqual(internalPath, path2) && !Intrinsics.areEqual(this.externalPath, path2)) {
                path = path2;
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                folderViewHolder.getJumpMark().setVisibility(View.VISIBLE);
                folderViewHolder.getAnotherNameView().setTag(path2);
                folderViewHolder.getAnotherNameView().setVisibility(View.VISIBLE);
                // The alias is looked up only when dark theme is off. Otherwise the alias view
                // is cleared, so a recycled row drops the previous folder's alias.
                if (!FeatureFlags.isOverseasRegion()) {
                    // Taken when FeatureFlags.isOverseasRegion() returns false: CloudConfigManager
                    // fills anotherNameView with the alias for this path.
                    CloudConfigManager.updateViewByAliasWithDefaults(CloudConfigManager.INSTANCE, folderViewHolder.getAnotherNameView(), path, null, 4, null);
                } else {
                    folderViewHolder.getAnotherNameView().setText("");
                }
                folderViewHolder.getJumpMark().setTag(ViewIds.mark_dir, true);
                folderViewHolder.getTitleView().setMaxWidth(this.maxWidth);
                folderViewHolder.getTitleView().setTag(path);
                // The detail view's tag is the path that FolderSizeTask.showItemCount compares
                // against, so it has to be updated before bindFolderSize can start a load.
                folderViewHolder.getDetailView().setTag(path);

                folderViewHolder.getTitleView().setText(baseFileBean.getDisplayName());
                folderViewHolder.getTitleView().setVisibility(View.VISIBLE);
                folderViewHolder.getTitleView().refreshText();
                FileThumbView thumbView = folderViewHolder.getThumbView();
                int localType = baseFileBean.getLocalType();
                float dividerBackgroundHeight = 0.0f;
                // Local types 4 and 16 get a border height from
                // ViewUtils.getDividerBackgroundHeight(); every other type gets 0.
                if (localType == 4 || localType == 16) {
                    dividerBackgroundHeight = ViewUtils.getDividerBackgroundHeight();
                }
                thumbView.setBorderStyle(folderPickerAdapter.thumbRadius, dividerBackgroundHeight);
                // Clearing first keeps a recycled row's previous image from showing while the new
                // thumbnail loads.
                FileImageLoader.companion.getInstance().clearImage(getContext(), thumbView);
                FileImageLoader.loadSizedDefault(FileImageLoader.companion.getInstance(), baseFileBean, thumbView, 0, folderPickerAdapter.thumbRadius, 0, 0, 48, null);
                folderViewHolder.getDetailView().setVisibility(View.VISIBLE);
                // Detail and thumbnail are made visible again because bindStorageItem hides the
                // thumbnail, and rows are recycled between both kinds.
                folderViewHolder.getThumbView().setVisibility(View.VISIBLE);
                // Runs last, after the detail tag holds the current path.
                bindFolderSize(baseFileBean, folderViewHolder, path);
                return;
            }
            path = path2;
            bindStorageItem((FolderViewHolder) holder, path);
        }
    }

    /**
     * viewType is ignored; every row is inflated from folder_picker_item without attaching it to
     * the parent.
     */
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.folder_picker_item, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new FolderViewHolder(v);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        // Clears the count cache and removes queued result posts from uiHandler when the observed
        // lifecycle is destroyed.
        this.sizeCache.clear();
        this.uiHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Returns null for every position.
     */
    public Integer getItemKeyByPosition(int position) {
        return null;
    }

    /**
     * Returns null for every item and position, so no selection key is derived from a folder.
     */
    public Integer getItemKey(BaseFileBean item, int position) {
        Intrinsics.checkNotNullParameter(item, "item");
        return null;
    }

    public long getItemId(int position) {
        // The adapter position itself serves as the id, so ids follow positions rather than items.
        return position;
    }
}
