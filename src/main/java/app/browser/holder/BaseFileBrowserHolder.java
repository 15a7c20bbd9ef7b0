/*
 * Binds file-browser rows and fills a detail TextView with a child-item count for directories or a
 * path for files. bindItem records the position as the item key and then defers to the subclass's
 * updateViewHolder. bindDetail looks up a caller-owned cache keyed by path, size, modification
 * time and the hidden-file flag. On a hit it writes the text at once; on a miss it clears the text
 * and submits computeDetail to the ThreadManager. computeDetail posts its result back to the view,
 * where applyDetail caches and writes it only if the view's tag still equals the path.
 */
package app.browser.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.executor.NamedRunnable;
import app.file.util.HiddenFileUtils;
import app.file.util.JavaFileHelper;
import app.resources.AppContext;
import app.resources.R;
import app.selection2.BaseFileBean;
import app.selection2.BaseListViewHolder;
import app.selection2.SelectionRecycleAdapter;
import app.util2.FileHelper;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.utils.CommonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * Shared holder logic for file browser items:
 * - resolve the directory/file detail string and write it to `detail`, caching the result
 */
public abstract class BaseFileBrowserHolder extends BaseListViewHolder {
    public BaseFileBrowserHolder(@NonNull View convertView) {
        super(convertView);
    }

    public abstract void updateViewHolder(Context context,
                                          Integer position,
                                          BaseFileBean file,
                                          boolean enableAnim,
                                          List<Integer> selectionArray,
                                          HashMap<String, String> sizeCache,
                                          ThreadManager threadManager,
                                          SelectionRecycleAdapter<?, ?> adapter);

    /**
     * Bind a generic item: store the position and let subclasses update the item views.
     */
    public final void bindItem(@NonNull Context context,
                               Integer position,
                               @NonNull BaseFileBean file,
                               boolean enableAnim,
                               @NonNull List<Integer> selectionArray,
                               @NonNull HashMap<String, String> sizeCache,
                               @NonNull ThreadManager threadManager,
                               @NonNull SelectionRecycleAdapter<?, ?> adapter) {
        // The key is set before the subclass update, so selection lookups made during
        // updateViewHolder already see this position.
        setItemKey(position);
        updateViewHolder(context, position, file, enableAnim, selectionArray, sizeCache, threadManager, adapter);
    }

    /**
     * Bind detail text from the cache, or compute it in the background and cache it.
     * The modified date is appended when showDate is set.
     */
    public final void bindDetail(@NonNull Context context,
                                 @NonNull BaseFileBean file,
                                 @NonNull TextView detail,
                                 @NonNull String path,
                                 @NonNull HashMap<String, String> sizeCache,
                                 @NonNull ThreadManager threadManager,
                                 boolean showDate) {
        long dateMillis = file.getDateModified();
        // Concatenates path, size, modification millis and the hidden-file flag, e.g. "/a/b" + 120
        // + 5000 + true gives "/a/b1205000true"; a change to any part, including toggling hidden
        // files, misses the cache and forces a recompute.
        String cacheKey = path + file.getSize() + dateMillis + HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles();
        String cache = sizeCache.get(cacheKey);
        // An empty cached string counts as a miss, so it is computed again rather than shown
        // blank.
        boolean hasCache = cache != null && !cache.isEmpty();

        if (hasCache) {
            String date = CommonUtils.formatDateMillis(context, dateMillis);
            if (showDate) {
                detail.setText(CommonUtils.formatInfo(cache, date));
            } else {
                detail.setText(cache);
            }
        } else {
            // Cleared first so a recycled view does not keep showing the previous item's detail
            // while the background task runs.
            detail.setText("");
            threadManager.submit(new NamedRunnable(
                    () -> computeDetail(file, detail, path, context, sizeCache, showDate),
                    "BaseFileBrowserVH", null
            ));
        }
    }

    /**
     * Runs on a ThreadManager thread, so the directory count and path lookup stay off the UI
     * thread; only the final write is posted back to the view.
     */
    private static void computeDetail(BaseFileBean file,
                                      TextView detail,
                                      String path,
                                      Context context,
                                      HashMap<String, String> sizeCache,
                                      boolean showDate) {
        String txt;
        // Captured before the work starts so the posted block can tell whether the setting changed
        // while counting.
        boolean showHidden = HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles();
        if (file.isDirectory()) {
            // The second argument is true when hidden files are not being shown, so the count
            // follows the current visibility setting.
            int count = JavaFileHelper.INSTANCE.countFiles(
                    file,
                    !showHidden
            );
            // The count is passed both as the plural selector and as the format argument.
            txt = AppContext.holder.getAppContext().getResources()
                    .getQuantityString(R.plurals.text_x_items, count, count);
        } else {
            txt = FileHelper.INSTANCE.getFilePath(file);
        }

        // post hands the result to the view's UI thread, where applyDetail may touch the TextView
        // and the cache.
        detail.post(() -> {
            // A result made under a hidden-file setting that has since changed is dropped.
            if (showHidden == HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles()) {
                applyDetail(detail, file, path, context, sizeCache, txt, showDate);
            }
        });
    }

    /**
     * Always reached on the UI thread through detail.post, so the cache is written there rather
     * than from the worker.
     */
    private static void applyDetail(TextView detail,
                                           BaseFileBean file,
                                           String path,
                                           Context context,
                                           HashMap<String, String> sizeCache,
                                           String formatStorageDetail,
                                           boolean showDate) {
        // If the tag is missing or not a String, pathInTag stays null; since path is non-null, the
        // equality check then fails and nothing is written or cached.
        Object tag = detail.getTag();
        String pathInTag = null;
        if (tag instanceof String) pathInTag = (String) tag;

        long dateMillis = file.getDateModified();

        // Only apply when the view still shows the same path
        if (Objects.equals(path, pathInTag)) {
            String date = CommonUtils.formatDateMillis(context, dateMillis);
            // Rebuilt in the same format as bindDetail, so a later bind of this file with the same
            // size, time and flag finds the entry.
            String keyMap = path + file.getSize()
                    + dateMillis
                    + HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles();
            // The cache is only filled when the view still shows this path, so a result for a
            // recycled view is dropped entirely.
            sizeCache.put(keyMap, formatStorageDetail);
            if (showDate) {
                detail.setText(CommonUtils.formatInfo(formatStorageDetail, date));
            } else {
                detail.setText(formatStorageDetail);
            }
        }
    }
}
