/*
 * Base view holder for file rows in a recycled list. bindItem attaches touch, click and long-click
 * listeners that forward the bound FileEntity to an OnItemActionListener, then hands the rest of
 * the binding to the subclass through onBindItem. A shared touch listener keeps a copy of the
 * latest ACTION_DOWN event so that click callbacks can pass it along. bindFileDetail fills a
 * detail TextView from a caller-owned HashMap cache. On a miss it computes the text on a
 * ThreadManager worker, posts it back to the view, and applies and caches it only while the view's
 * tag still equals the file path. Clicks reach a listener only after setItemListener has been
 * given a non-null value.
 */
package app.recent4;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.executor.NamedRunnable;
import app.file.util.HiddenFileUtils;
import app.selection2.BaseFileBean;
import app.selection2.BaseListViewHolder;
import app.selection2.SelectionRecycleAdapter;
import app.util2.FileHelper;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;

import filelist.model.FileEntity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;
import java.util.List;

public abstract class FileItemViewHolder extends BaseListViewHolder {
    static {
        new Companion(null);
    }

    /**
     * While this is null, every click and long-click handler below does nothing.
     */
    public OnItemActionListener itemListener;
    public int position;
    /**
     * Holds a copy made with MotionEvent.obtain and is replaced on each ACTION_DOWN. It stays null
     * until the first touch, and null is then passed on to onItemClick.
     */
    public MotionEvent lastTouchEvent;
    /**
     * A single instance is created per holder and is reattached on every bindItem.
     */
    public final View.OnTouchListener touchListener;

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public interface OnItemActionListener {
        void onItemLongClick(View view, FileEntity fileEntity);

        void onItemClick(View view, FileEntity fileEntity, MotionEvent motionEvent);
    }

    public abstract View getSelectableView();

    /**
     * Called last from bindItem with the same arguments, after all listeners are in place.
     */
    public abstract void onBindItem(Context context, Integer num, FileEntity fileEntity, boolean z, List<Integer> list, HashMap<String, String> hashMap, ThreadManager threadManager, SelectionRecycleAdapter<?, ?> selectionRecycleAdapter, int i);

    public FileItemViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "convertView");
        // Remember the last ACTION_DOWN event so click callbacks can receive it
        this.touchListener = (v, event) -> {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                this.lastTouchEvent = MotionEvent.obtain(event);
            }
            // Returning false leaves the event unconsumed, so the view's own click and long-click
            // handling still runs.
            return false;
        };
    }

    /**
     * Defaults to true. A subclass returning false makes whole-row clicks ignored, and only
     * getSelectableView then forwards clicks.
     */
    public boolean isSelectable() {
        return true;
    }

    public final void setItemListener(OnItemActionListener onItemActionListener) {
        this.itemListener = onItemActionListener;
    }

    public final int getItemPosition() {
        return this.position;
    }

    public final void setItemPosition(int i) {
        this.position = i;
    }

    /**
     * Cache key is path, size, lastModified and the hidden-files flag joined as text, e.g.
     * "/a.txt", 120, 1000, true gives "/a.txt1201000true". On a miss or empty value the text is
     * cleared and filled in later. When showDate is true, the formatted date is appended.
     */
    public final void bindFileDetail(Context context, BaseFileBean file, TextView detail, String path, HashMap<String, String> sizeCache, ThreadManager threadManager, boolean showDate) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(detail, "detail");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(sizeCache, "sizeCache");
        Intrinsics.checkNotNullParameter(threadManager, "threadManager");
        long lastModified = file.getDateModified();
        String cachedDetail = sizeCache.get(path + file.getSize() + lastModified + HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles());
        // Blanking the text keeps a recycled row from showing the previous file's detail until the
        // background result arrives.
        if (cachedDetail == null || cachedDetail.length() <= 0) {
            detail.setText("");
            threadManager.submit(new NamedRunnable(() -> {
                postSizeDetail(file, detail, path, sizeCache, showDate, context);
            }, "BaseFileBrowserVH", null, 4, null));
            return;
        }
        if (showDate) {
            detail.setText(CommonUtils.formatInfoSpanned(cachedDetail, CommonUtils.formatDateAndTime(context, lastModified)));
        } else {
            detail.setText(cachedDetail);
        }
    }

    /**
     * Runs on the ThreadManager worker, so the FileHelper work stays off the UI thread.
     * detail.post then moves the TextView update onto the view's UI thread.
     */
    private static final void postSizeDetail(BaseFileBean file, TextView detail, String path, HashMap sizeCache, boolean showDate, Context context) {
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(detail, "$detail");
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(sizeCache, "$sizeCache");
        Intrinsics.checkNotNullParameter(context, "$context");
        String formatStorageDetail = FileHelper.INSTANCE.getFilePath(file);
        detail.post(() -> {
            applySizeDetail(detail, file, path, sizeCache, formatStorageDetail, showDate, context);
        });
    }

    /**
     * Holders are recycled, so by the time this runs the TextView may be showing another file. The
     * tag check drops such stale results, and the cache is written only when the tag matches.
     */
    private static final void applySizeDetail(TextView detail, BaseFileBean file, String path, HashMap sizeCache, String formatStorageDetail, boolean showDate, Context context) {
        Intrinsics.checkNotNullParameter(detail, "$detail");
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(path, "$path");
        Intrinsics.checkNotNullParameter(sizeCache, "$sizeCache");
        Intrinsics.checkNotNullParameter(formatStorageDetail, "$formatStorageDetail");
        Intrinsics.checkNotNullParameter(context, "$context");
        Object tag = detail.getTag();
        // A missing or non-String tag becomes null, which never equals the non-null path, so the
        // result is discarded.
        String str = tag instanceof String ? (String) tag : null;
        long lastModified = file.getDateModified();
        // Only apply the result if the view is still bound to the same path
        if (Intrinsics.areEqual(path, str)) {
            // The key is rebuilt with the current hidden-files flag. If that flag changed after
            // the task was submitted, the entry is stored under the new flag value.
            sizeCache.put(path + file.getSize() + lastModified + HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles(), formatStorageDetail);
            if (showDate) {
                detail.setText(CommonUtils.formatInfoSpanned(formatStorageDetail, CommonUtils.formatDateAndTime(context, lastModified)));
            } else {
                detail.setText(formatStorageDetail);
            }
        }
    }

    /**
     * Handles a whole-row click. It forwards the clicked view and the last recorded ACTION_DOWN
     * copy, but only when the holder is selectable and a listener is set.
     */
    private static final void onItemClick(FileItemViewHolder holder, FileEntity file, View v) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(file, "$file");
        if (holder.isSelectable()) {
            OnItemActionListener onItemActionListener = holder.itemListener;
            if (onItemActionListener != null) {
                onItemActionListener.onItemClick(v, file, holder.lastTouchEvent);
            }
        }
    }

    /**
     * Returns true even when nothing is forwarded, so the long press is always consumed.
     */
    private static final boolean onItemLongClick(FileItemViewHolder holder, FileEntity file, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(file, "$file");
        if (holder.isSelectable()) {
            OnItemActionListener onItemActionListener = holder.itemListener;
            if (onItemActionListener != null) {
                onItemActionListener.onItemLongClick(view, file);
            }
        }
        return true;
    }

    /**
     * Registered only on the selectable view when isSelectable is false, so it skips that check.
     * It reports holder.itemView rather than the clicked sub-view.
     */
    private static final void onItemViewClick(FileItemViewHolder holder, FileEntity file, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(file, "$file");
        OnItemActionListener onItemActionListener = holder.itemListener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemClick(holder.itemView, file, holder.lastTouchEvent);
        }
    }

    /**
     * Like onItemViewClick, it reports itemView and always consumes the long press.
     */
    private static final boolean onItemViewLongClick(FileItemViewHolder holder, FileEntity file, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(file, "$file");
        OnItemActionListener onItemActionListener = holder.itemListener;
        if (onItemActionListener != null) {
            onItemActionListener.onItemLongClick(holder.itemView, file);
        }
        return true;
    }

    /**
     * Listeners are rebuilt on every bind so that their lambdas capture the current file. A
     * recycled holder therefore reports the entity it now shows, not an earlier one.
     */
    public final void bindItem(Context context, Integer colors, FileEntity file, boolean isSelected, List<Integer> selectionStatusArray, HashMap<String, String> sizeCache, ThreadManager threadManager, SelectionRecycleAdapter<?, ?> selectionRecycleAdapter, int totalNumber) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(selectionStatusArray, "selectionArray");
        Intrinsics.checkNotNullParameter(sizeCache, "sizeCache");
        Intrinsics.checkNotNullParameter(threadManager, "threadManager");
        Intrinsics.checkNotNullParameter(selectionRecycleAdapter, "adapter");
        setItemKey(colors);

        this.itemView.setOnTouchListener(this.touchListener);
        this.itemView.setOnClickListener(v -> {
            onItemClick(this, file, v);
        });
        this.itemView.setOnLongClickListener(v -> {
            return onItemLongClick(this, file, v);
        });

        // In this case onItemClick and onItemLongClick ignore row clicks, so the selectable view
        // gets its own handlers. If getSelectableView returns null, no handler is attached.
        if (!isSelectable()) {
            View selectableView = getSelectableView();
            if (selectableView != null) {
                selectableView.setOnClickListener(v -> {
                    onItemViewClick(this, file, v);
                });
            }

            View selectableView2 = getSelectableView();
            if (selectableView2 != null) {
                selectableView2.setOnLongClickListener(v -> {
                    return onItemViewLongClick(this, file, v);
                });
            }
        }

        // Because it runs last, a subclass may replace any listener set above.
        onBindItem(context, colors, file, isSelected, selectionStatusArray, sizeCache, threadManager, selectionRecycleAdapter, totalNumber);
    }
}
