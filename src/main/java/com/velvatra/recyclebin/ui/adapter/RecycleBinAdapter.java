/*
 * Adapts a list of recycle-bin entries to a selectable RecyclerView that uses three holder types:
 * file rows, label rows and a header tips row, picked per item from its wrapper view type.
 * updateData replaces the items and selected keys, and onCreateViewHolder and onBindViewHolder
 * then route each position to bindFileItem, bindLabel or bindHeaderTips. File rows get a
 * thumbnail, a title and a detail line. The size or item count in the detail line is computed by
 * DetailLoadTask on a ThreadManager worker, posted back through a main-looper Handler, and cached
 * under path plus recycle date. The keyword from setKeyWord switches title highlighting and
 * changes the prefix, footer and tips behaviour, and at lifecycle ON_DESTROY the cache is cleared
 * and pending main-thread posts are dropped.
 */
package com.velvatra.recyclebin.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.coui.appcompat.checkbox.COUICheckBox;
import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;
import com.velvatra.common.view.FileThumbView;
import com.velvatra.common.view.TextViewSnippet;

import app.files.sort.SortPreferences;
import app.resources.AppContext;
import app.selection2.BaseListViewHolder;
import app.selection2.SelectionRecycleAdapter;
import app.ui.base.ItemClickListener;
import app.executor.NamedRunnable;
import app.file.util.JavaFileHelper;
import app.util2.ActivityUtils;
import app.util2.FileImageLoader;
import app.util2.FileLogger;
import app.util2.ViewUtils;
import app.res2.DimenIds;
import res.LayoutIds;
import app.res2.StringIds;
import app.res2.StringIds2;
import app.res2.ViewIds;
import lifecycle.AdapterLifecycleObserver;
import mediafile.RecycleFileWrapper;
import recyclebin.RecycleBinUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Items are keyed by Integer keys for selection. The constructor registers the adapter as a
 * lifecycle observer, which is what lets the annotated onDestroy run.
 */
public final class RecycleBinAdapter extends SelectionRecycleAdapter<BaseListViewHolder, RecycleFileWrapper> implements AdapterLifecycleObserver {
    private static final String TAG = "RecycleBinAdapter";

    /**
     * Initialised from CommonUtils.isRtl() and refreshed on every updateData. When true, bindFileItem
     * adjusts the left padding instead of the right.
     */
    public boolean isEditMode = CommonUtils.isRtl();

    /**
     * Maps path concatenated with recycle date to the formatted size or item count, for example
     * "/a/b" + 5000 becomes the key "/a/b5000". It is written only in updateDetailText, which runs
     * through mainHandler, read in bindDetail, and emptied in onDestroy.
     */
    public final HashMap<String, String> mDetailCache;
    /**
     * Bound to the main looper so that detail results computed on worker threads are applied to
     * views on the UI thread.
     */
    public Handler mainHandler;

    /**
     * May be null, in which case clicks and long clicks on file rows report nothing.
     */
    public ItemClickListener listener;

    /**
     * Null or empty means no search is active. Any other value sets the footer count to 0, counts
     * 101-type items as prefix rows, hides the tips row and enables title highlighting.
     */
    public String keyWord;

    /**
     * Built from the lifecycle passed to the constructor and used only to run DetailLoadTask
     * instances.
     */
    public ThreadManager threadManager;

    /**
     * Corner radius in pixels from file_list_bg_radius, read from the application context. It is
     * used both for the thumbnail border and for the image load.
     */
    public final int radius;

    public RecycleBinAdapter(Context context, Lifecycle lifecycle) {
        super(context);
        this.mDetailCache = new HashMap<>();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.threadManager = new ThreadManager(lifecycle);
        this.radius = AppContext.companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_list_bg_radius);
        lifecycle.addObserver(this);
    }

    /**
     * Reports the holder's layout position read at click time rather than the position it was
     * bound at, so the index follows rows that have moved since binding.
     */
    public static final void handleItemClick(RecycleBinAdapter adapter, FileViewHolder holder, View it) {
        ItemClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            View view = holder.itemView;
            itemClickListener.onItemClick(view, holder.getLayoutPosition());
        }
    }

    /**
     * Returns true even without a listener, so every long press on a file row counts as handled.
     */
    public static final boolean handleItemLongClick(RecycleBinAdapter adapter, FileViewHolder holder, View it) {
        ItemClickListener itemClickListener = adapter.listener;
        if (itemClickListener != null) {
            View view = holder.itemView;
            itemClickListener.onItemLongClick(view, holder.getLayoutPosition());
        }
        return true;
    }

    /**
     * Counts rows only when the recycle-bin mode is 2; any other mode gives 0. For example, mode 2
     * with item types [103, null, 103, 101] gives 2. The whole list is rescanned on every call.
     */
    @Override
    public int getHeaderCount() {
        int viewMode = SortPreferences.getRecycleBinMode(getContext());
        if (viewMode == 2) {
            int headerCount = 0;
            for (RecycleFileWrapper recycleFileWrapper : getItems()) {
                Integer fileWrapperViewType = recycleFileWrapper.getFileWrapperViewType();
                if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 103) {
                    headerCount++;
                }
            }
            return headerCount;
        }
        return 0;
    }

    @Override
    public void onChoiceModeChanged(boolean changed) {
        notifyChoiceModeChangeAnim(changed);
    }

    public final void releaseResources() {
    }

    public final void restoreLayoutState(LinearLayoutManager layoutManager) {
    }

    /**
     * The title is made visible before the path is checked, so a file with a null recycle path
     * keeps a visible title but has no thumbnail, title text or detail rebound. Thumbnail, title
     * and detail are then bound in that order, and the title and detail views are each tagged with
     * the path.
     */
    public final void bindFileContent(RecycleFileWrapper file, FileViewHolder holder) {
        if (file == null) {
            return;
        }
        holder.getTitleView().setVisibility(View.VISIBLE);
        String string = file.getRecyclePath();
        int localType = file.getLocalType();
        if (string == null) {
            return;
        }
        bindThumb(holder, file, string, localType);
        bindTitle(holder, file, string);
        bindDetail(holder, file, string);
    }

    /**
     * Binding is skipped entirely once the hosting activity is destroyed.
     */
    public final void bindFileItem(FileViewHolder holder, int i) {
        if (ActivityUtils.isActivityDestroyed(getContext())) {
            FileLogger.debugWithTag(TAG, "onBindViewHolder: Activity is Destroyed!");
            return;
        }
        RecycleFileWrapper item = this.getItems().get(i);
        // Four padding cases are handled. isEditMode pads the left side and otherwise the right
        // side, and in each case choice mode uses category_edit_mode_padding_end while normal mode
        // uses default_margin. The other three sides keep their current values.
        if (this.isEditMode) {
            if (!this.isChoiceMode()) {
                holder.getTitleView().setPadding(getContext().getResources().getDimensionPixelSize(DimenIds.default_margin), holder.getTitleView().getPaddingTop(), holder.getTitleView().getPaddingRight(), holder.getTitleView().getPaddingBottom());
                holder.getDetailView().setPadding(getContext().getResources().getDimensionPixelSize(DimenIds.default_margin), holder.getDetailView().getPaddingTop(), holder.getTitleView().getPaddingRight(), holder.getDetailView().getPaddingBottom());
            } else {
                holder.getTitleView().setPadding(getContext().getResources().getDimensionPixelSize(DimenIds.category_edit_mode_padding_end), holder.getTitleView().getPaddingTop(), holder.getDetailView().getPaddingRight(), holder.getTitleView().getPaddingBottom());
                holder.getDetailView().setPadding(getContext().getResources().getDimensionPixelSize(DimenIds.category_edit_mode_padding_end), holder.getDetailView().getPaddingTop(), holder.getDetailView().getPaddingRight(), holder.getDetailView().getPaddingBottom());
            }
        } else if (!this.isChoiceMode()) {
            holder.getTitleView().setPadding(holder.getTitleView().getPaddingLeft(), holder.getTitleView().getPaddingTop(), getContext().getResources().getDimensionPixelSize(DimenIds.default_margin), holder.getTitleView().getPaddingBottom());
            holder.getDetailView().setPadding(holder.getDetailView().getPaddingLeft(), holder.getDetailView().getPaddingTop(), getContext().getResources().getDimensionPixelSize(DimenIds.default_margin), holder.getDetailView().getPaddingBottom());
        } else {
            holder.getTitleView().setPadding(holder.getTitleView().getPaddingLeft(), holder.getTitleView().getPaddingTop(), getContext().getResources().getDimensionPixelSize(DimenIds.category_edit_mode_padding_end), holder.getTitleView().getPaddingBottom());
            holder.getDetailView().setPadding(holder.getDetailView().getPaddingLeft(), holder.getDetailView().getPaddingTop(), getContext().getResources().getDimensionPixelSize(DimenIds.category_edit_mode_padding_end), holder.getDetailView().getPaddingBottom());
        }
        // Listeners are replaced on every bind and capture this holder, so a recycled holder
        // always reports through its own current position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecycleBinAdapter.handleItemClick(RecycleBinAdapter.this, holder, view);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public final boolean onLongClick(View view) {
                return RecycleBinAdapter.handleItemLongClick(RecycleBinAdapter.this, holder, view);
            }
        });
        // Holders whose layout has no checkbox skip the animation. Otherwise the checkbox is
        // synced to the current choice mode for position i.
        COUICheckBox checkBox = holder.getCheckBox();
        if (checkBox != null) {
            startCheckBoxAnim(false, isChoiceMode(), null, checkBox, i, true);
        }
        // Content is bound last, after padding and listeners are in place.
        bindFileContent(item, holder);
    }

    @Override
    public int getItemCount() {
        return getItems().size();
    }

    @Override
    public long getItemId(int i) {
        Integer itemKey = getItemKey(i);
        return itemKey == null ? -1L : itemKey.intValue();
    }

    @Override
    public Integer getItemKey(RecycleFileWrapper item, int i) {
        // Items without an id fall back to Integer.hashCode(i), which equals i itself, so an
        // id-less item at position 5 gets the key 5.
        return item.getId() == null ? Integer.valueOf(Integer.hashCode(i)) : item.getId();
    }

    // 0: file item, 1: group label, 2: search label, 3: header tips
    @Override
    public int getItemViewType(int i) {
        int result = 0;
        // A null item at position i yields type 0. Otherwise 103 maps to 1, 101 to 2 and 3 to 3,
        // and any other or missing wrapper type maps to 0.
        RecycleFileWrapper item = getItem(i);
        Integer fileWrapperViewType = item == null ? null : item.getFileWrapperViewType();
        if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 103) {
            result = 1;
        } else if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 101) {
            result = 2;
        } else if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 3) {
            result = 3;
        }
        return result;
    }

    /**
     * With no keyword, counts the actual file rows. For example, 10 items in mode 2 with two 103
     * labels give 10 − 0 prefix − 2 headers − 1 footer = 7.
     */
    public final void bindHeaderTips(HeaderTipsViewHolder headerTipsViewHolder) {
        String str = this.keyWord;
        CharSequence charSequence = str;
        // The tips are hidden while a search keyword is set
        if (!(charSequence == null || charSequence.length() == 0)) {
            headerTipsViewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        int size = getItemCount() - getPrefixCount() - getHeaderCount() - getFooterCount();
        TextView countView = headerTipsViewHolder.getCountView();
        if (countView != null) {
            Resources resources = getContext().getResources();
            // When resources are unavailable, null is passed to wrapBidi. The quantity string
            // receives the size both as its quantity and as its format argument.
            countView.setText(CommonUtils.wrapBidi(resources == null ? null : resources.getQuantityString(StringIds.tip_recycle_file_count_and_time_tips, size, Integer.valueOf(size)), 3));
        }
    }

    /**
     * Reads the item directly from getItems, so i must be a valid list index.
     */
    public final void bindLabel(LabelViewHolder labelViewHolder, int i) {
        RecycleFileWrapper item = this.getItems().get(i);
        RecycleFileWrapper recycleFileWrapper = item;
        Integer fileWrapperViewType = recycleFileWrapper.getFileWrapperViewType();
        if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 103) {
            labelViewHolder.getHeaderLayout().setVisibility(View.VISIBLE);
            labelViewHolder.getHeaderLayout().setOnClickListener(null);
            TextView headerView = labelViewHolder.getHeaderView();
            String label = null;
            Number labelRes = recycleFileWrapper.getFileWrapperLabel();
            if (labelRes != null) {
                // Without a label resource, label stays null, and StringBuilder.append(Object)
                // then writes "null" before the count. With a label "Photos" and a count of 4, the
                // text is "Photos 4".
                label = getContext().getString(labelRes.intValue());
            }
            StringBuilder append = new StringBuilder().append((Object) label).append(' ');
            Integer string = recycleFileWrapper.getFileWrapperTypeNum();
            headerView.setText(append.append((Object) string).toString());
            return;
        }
        Integer fileWrapperViewType2 = recycleFileWrapper.getFileWrapperViewType();
        if (fileWrapperViewType2 != null && fileWrapperViewType2.intValue() == 101) {
            labelViewHolder.getHeaderLayout().setVisibility(View.VISIBLE);
            // Header click listeners are cleared because holders are recycled and an earlier bind
            // may have set one.
            labelViewHolder.getHeaderLayout().setOnClickListener(null);
            // A 101 label at position 0 shows the search-result string; a 101 label at any later
            // position shows the related-files string. Other types hide the header layout.
            if (i == 0) {
                labelViewHolder.getHeaderView().setText(getContext().getString(StringIds2.string_search_result_files, recycleFileWrapper.getFileWrapperTypeNum()));
            } else {
                labelViewHolder.getHeaderView().setText(getContext().getString(StringIds2.string_related_files, recycleFileWrapper.getFileWrapperTypeNum()));
            }
        } else {
            labelViewHolder.getHeaderLayout().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindViewHolder(BaseListViewHolder holder, int i) {
        // File rows get their real item key, while label rows always get -2 and the tips row -1.
        // These fixed keys are distinct from the -1 and position-based keys used for files only as
        // far as ids allow.
        if (holder instanceof FileViewHolder) {
            holder.setItemKey(getItemKey(i));
            bindFileItem((FileViewHolder) holder, i);
        } else if (holder instanceof LabelViewHolder) {
            holder.setItemKey(-2);
            bindLabel((LabelViewHolder) holder, i);
        } else if (holder instanceof HeaderTipsViewHolder) {
            holder.setItemKey(-1);
            bindHeaderTips((HeaderTipsViewHolder) holder);
        }
    }

    @Override
    public BaseListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types 1 and 2 share one label layout, and 3 uses the tips layout. Every other type,
        // including 0, inflates a file row.
        if (2 == viewType || 1 == viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.recycle_bin_list_label_item, parent, false);
            return new LabelViewHolder(v);
        } else if (3 == viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.recycle_file_list_header_tips_item, parent, false);
            return new HeaderTipsViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.recycle_bin_file_list_item, parent, false);
            return new FileViewHolder(v);
        }
    }

    /**
     * Items and selected keys are replaced together before a full refresh. isEditMode is re-read
     * from the current layout direction on every update.
     */
    public final void updateData(ArrayList<RecycleFileWrapper> fileList, ArrayList<Integer> chosenKeyList) {
        setItems(fileList);
        setSelectedKeys(chosenKeyList);
        notifyDataSetChanged();
        this.isEditMode = CommonUtils.isRtl();
    }

    /**
     * The detail view is tagged with the path so that a late background result can check whether
     * this view still shows the same file.
     */
    public final void bindDetail(FileViewHolder holder, RecycleFileWrapper file, String path) {
        TextView detailView = holder.getDetailView();
        detailView.setTag(path);
        long mRecycleDate = file.getRecycleDate();
        String mDetailCache = this.mDetailCache.get(path + mRecycleDate);
        String formatFileRecycleDate = CommonUtils.formatDateMillis(this.getContext(), mRecycleDate);

        RecycleBinUtils recycleBinUtils = RecycleBinUtils.INSTANCE;

        long currentTimeMillis = System.currentTimeMillis();

        // The tip is built from the current time and the file's recycle date. It is recomputed on
        // every bind, even on a cache hit.
        String string = recycleBinUtils.getWillBeDeletedTip(currentTimeMillis, mRecycleDate);
        if (!(mDetailCache == null || mDetailCache.length() == 0)) {
            detailView.setText(recycleBinUtils.buildDetailText(mDetailCache, formatFileRecycleDate, string));
            detailView.setVisibility(View.VISIBLE);
        } else {
            // Show a placeholder until the detail has been loaded in the background
            detailView.setVisibility(View.INVISIBLE);
            // The placeholder uses the text_x_items quantity string for 0 while the view stays
            // invisible. The layout is therefore sized and nothing flickers when the real text
            // arrives. Each cache miss submits its own load task.
            detailView.setText(recycleBinUtils.buildDetailText(getContext().getResources().getQuantityString(StringIds.text_x_items, 0), formatFileRecycleDate, string));
            submitDetailLoad(detailView, path, file);
        }
    }

    /**
     * Only the exact local type 1610612736 sets the DRM state to true; every other value sets it
     * to false.
     */
    public final void bindDrmState(int localType, FileViewHolder holder) {
        boolean isDrm;
        if (localType == 1610612736) {
            isDrm = true;
        } else {
            isDrm = false;
        }
        holder.getThumbView().setDrmState(isDrm);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy() {
        this.mDetailCache.clear();
        this.mainHandler.removeCallbacksAndMessages(null);
    }

    public final void submitDetailLoad(TextView textView, String path, RecycleFileWrapper file) {
        // The TextView is held weakly so that a queued task does not keep a recycled or destroyed
        // view alive. The cache map is shared by reference with the task.
        this.threadManager.submit(new DetailLoadTask(new WeakReference(textView), this.mDetailCache, file, this.mainHandler, path));
    }

    /**
     * Wraps computeDetail in a NamedRunnable labelled with the adapter TAG so that ThreadManager
     * can run it.
     */
    public static final class DetailLoadTask extends NamedRunnable {
        public DetailLoadTask(WeakReference<TextView> weakTextView, HashMap<String, String> mDetailCache, RecycleFileWrapper file, Handler handler, String path) {
            super(() -> computeDetail(file, handler, weakTextView, path, mDetailCache), TAG, null, 4, null);
        }

        /**
         * Runs off the main thread and touches no views. Directories are counted with
         * countFiles(file, false) and formatted with text_x_items, so 3 entries select the
         * quantity string for 3. Plain files get formatFileSize. Application-context resources are
         * used because no view context is available here.
         */
        public static final void computeDetail(final RecycleFileWrapper file, final Handler mainHandler,
                                               final WeakReference<TextView> weakTextView,
                                               final String path, final HashMap<String, String> mDetailCache) {
            final long recycleDate = file.getRecycleDate();

            RecycleBinUtils recycleBinUtils = RecycleBinUtils.INSTANCE;
            long currentTimeMillis = System.currentTimeMillis();
            String willBeDeletedTip = recycleBinUtils.getWillBeDeletedTip(recycleDate, currentTimeMillis);
            final String formatFileDetail;
            if (file.isDirectory()) {
                JavaFileHelper javaFileHelper = JavaFileHelper.INSTANCE;
                final int fileCount = javaFileHelper.countFiles(file, false);
                formatFileDetail = AppContext.companion.getAppContext().getResources().getQuantityString(StringIds.text_x_items, fileCount, fileCount);
            } else {
                formatFileDetail = recycleBinUtils.formatFileSize(file);
            }
            // Without a handler the result is dropped and nothing is cached.
            if (mainHandler != null) {
                mainHandler.post(() -> updateDetailText(weakTextView, recycleDate, path, mDetailCache, formatFileDetail, willBeDeletedTip));
            }
        }

        public static final void updateDetailText(final WeakReference<TextView> weakTextView,
                                                  final long mRecycleDate, final String path,
                                                  final HashMap<String, String> mDetailCache,
                                                  final String formatFileDetail, final String timeLeftTip) {
            // The view may already have been garbage-collected, in which case the result is
            // discarded.
            TextView textView = weakTextView.get();
            if (textView == null) {
                return;
            }

            String formatFileRecycleDate = CommonUtils.formatDateMillis(textView.getContext(), mRecycleDate);
            Object tag = textView.getTag();
            // Only apply the result if the view still shows the same file
            if (Objects.equals(path, tag instanceof String ? (String) tag : null)) {
                mDetailCache.put(path + mRecycleDate, formatFileDetail);
                textView.setText(RecycleBinUtils.INSTANCE.buildDetailText(formatFileDetail, formatFileRecycleDate, timeLeftTip));
                textView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The image-loader tag and the previous image are cleared before loading, so a recycled
     * thumbnail does not keep the prior file's picture. Local types 4 and 16 reserve the divider
     * background height in the border; all other types use 0.
     */
    public final void bindThumb(FileViewHolder holder, RecycleFileWrapper file,
                                String path, int localType) {
        bindDrmState(localType, holder);
        FileThumbView thumbView = holder.getThumbView();
        thumbView.setTag(ViewIds.glide_tag_id, null);
        int fileLocalType = file.getLocalType();
        boolean shouldReserveDividerSpace = fileLocalType == 4 || fileLocalType == 16;
        float backgroundHeight = shouldReserveDividerSpace ? ViewUtils.getDividerBackgroundHeight() : 0.0f;
        thumbView.setBorderStyle(radius, backgroundHeight);
        FileThumbView thumb = thumbView;
        FileImageLoader.companion.getInstance().clearImage(getContext(), thumb);
        FileImageLoader.loadSizedDefault(FileImageLoader.companion.getInstance(), file, thumb, 0, radius, 0, 0, 48, null);
    }

    /**
     * No refresh is triggered here; the new keyword only takes effect on later binds and count
     * queries.
     */
    public final void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    /**
     * The view is tagged with the path as well. Titles are plain when there is no keyword or when
     * isTargetLanguage("si") is true, and are highlighted against the keyword otherwise.
     * refreshAndEllipsize runs in every case.
     */
    public final void bindTitle(FileViewHolder holder, RecycleFileWrapper file, String path) {
        TextViewSnippet titleView = holder.getTitleView();
        titleView.setTag(path);
        if (TextUtils.isEmpty(keyWord)) {
            titleView.setText(file.getDisplayName());
        } else if (CommonUtils.isTargetLanguage("si")) {
            titleView.setText(file.getDisplayName());
        } else {
            titleView.setFullTextAndSearch(file.getDisplayName(), keyWord);
        }
        titleView.refreshAndEllipsize();
    }

    @Override
    public int getFooterCount() {
        String str = keyWord;
        CharSequence charSequence = str;
        return (charSequence == null || charSequence.length() == 0) ? 1 : 0;
    }

    @Override
    public int getPrefixCount() {
        String str = keyWord;
        CharSequence charSequence = str;
        if (!(charSequence == null || charSequence.length() == 0)) {
            int prefixCount = 0;
            for (RecycleFileWrapper recycleFileWrapper : getItems()) {
                Integer fileWrapperViewType = recycleFileWrapper.getFileWrapperViewType();
                if (fileWrapperViewType != null && fileWrapperViewType.intValue() == 101) {
                    prefixCount++;
                }
            }
            return prefixCount;
        }
        return 0;
    }

    /**
     * Looks up the thumbnail, title, detail and checkbox views once per inflated row. The checkbox
     * is handed to the base holder through setCheckBox.
     */
    public static final class FileViewHolder extends BaseListViewHolder {
        public View itemView;

        public FileThumbView thumbView;
        public TextViewSnippet titleView;
        public TextView detailView;

        public FileViewHolder(View view) {
            super(view);
            this.itemView = view;
            View viewById = view.findViewById(ViewIds.file_list_item_icon);
            this.thumbView = (FileThumbView) viewById;
            View viewById2 = itemView.findViewById(ViewIds.file_list_item_title);
            this.titleView = (TextViewSnippet) viewById2;
            View viewById3 = itemView.findViewById(ViewIds.file_list_item_detail);
            this.detailView = (TextView) viewById3;
            setCheckBox((COUICheckBox) itemView.findViewById(ViewIds.listview_scrollchoice_checkbox));
        }

        public final FileThumbView getThumbView() {
            return this.thumbView;
        }

        public final TextViewSnippet getTitleView() {
            return this.titleView;
        }

        public final TextView getDetailView() {
            return this.detailView;
        }
    }


    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Holds the header layout that bindLabel shows or hides and the text view that receives the
     * label string.
     */
    public static final class LabelViewHolder extends BaseListViewHolder {
        public View itemView;
        public RelativeLayout headerLayout;
        public TextView headerView;

        public LabelViewHolder(View view) {
            super(view, false);
            this.itemView = view;
            View viewById = view.findViewById(ViewIds.header_layout);
            this.headerLayout = (RelativeLayout) viewById;
            View viewById2 = itemView.findViewById(ViewIds.header_view);
            this.headerView = (TextView) viewById2;
        }

        public final RelativeLayout getHeaderLayout() {
            return this.headerLayout;
        }

        public final TextView getHeaderView() {
            return this.headerView;
        }
    }

    /**
     * Holds the count text view for the tips row. bindHeaderTips tolerates a null countView.
     */
    public static final class HeaderTipsViewHolder extends BaseListViewHolder {
        public View itemView;
        public TextView countView;

        public HeaderTipsViewHolder(View view) {
            super(view, false);
            this.itemView = view;
            this.countView = (TextView) view.findViewById(ViewIds.header_tips_count_view);
        }

        public final TextView getCountView() {
            return this.countView;
        }
    }

}
