/*
 * Base for the album list and grid holders. bind forwards to each subclass's bindItem, and
 * createThumbInfo turns a file into the bean used for its name and thumbnail. The count path runs
 * in three steps: loadDetail tags the view and submits a task; loadImageCount queries the count
 * and caches it on the file; applyImageCount runs on the view's thread and writes the count only
 * if the view's tag still matches.
 */
package app.albumset2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvatra.common.thread.ThreadManager;

import app.albumset.ResourceIds;
import app.executor.NamedRunnable;
import app.flags.MediaStoreCompat;
import app.selection2.BaseFileBean;
import app.selection2.BaseListViewHolder;
import app.util2.FileItem;
import app.util2.FileLogger;

import java.util.Arrays;
import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public abstract class AlbumSetHolder extends BaseListViewHolder {
    static {
        new Companion((DefaultConstructorMarker) null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public AlbumSetHolder(View convertView) {
        super(convertView);
        Intrinsics.checkNotNullParameter(convertView, "convertView");
    }

    /**
     * Runs inside the submitted task. The count is stored in the file's state so later binds can
     * show it without another query. If the query throws, the error is logged and nothing is
     * posted, so the view keeps its previous text.
     */
    public static final void loadImageCount(final String key, final FileItem file, final TextView detail, final AlbumSetHolder holder) {
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(file, "$file");
        Intrinsics.checkNotNullParameter(detail, "$mDetail");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        final Ref.IntRef imageCount = new Ref.IntRef();
        try {
            int queryCountByPath = MediaStoreCompat.queryCountByPath(key);
            imageCount.element = queryCountByPath;
            file.setState(queryCountByPath);
        } catch (Exception e) {
            FileLogger.errorWithTag("BaseAlbumSetVH", Intrinsics.stringPlus("cursorImage err : ", e.getMessage()));
            return;
        }
        detail.post(new Runnable() {
            @Override
            public void run() {
                applyImageCount(detail, key, holder, imageCount);
            }
        });
    }

    /**
     * Holders are recycled, so the view may have been rebound before the query finished. Example:
     * the view is tagged "A", then rebound and retagged "B" before A's result arrives. The tag no
     * longer equals "A", so the text is left for B's own result.
     */
    public static final void applyImageCount(TextView detail, String key, AlbumSetHolder holder, Ref.IntRef imageCount) {
        Intrinsics.checkNotNullParameter(detail, "$mDetail");
        Intrinsics.checkNotNullParameter(key, "$key");
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Intrinsics.checkNotNullParameter(imageCount, "$imageCount");
        Object tag = detail.getTag();
        if (Intrinsics.areEqual(key, tag instanceof String ? (String) tag : null)) {
            holder.setCountText(detail, imageCount.element);
        }
    }

    /**
     * The tag must be set before the task is submitted, because applyImageCount compares against
     * it when the result comes back.
     */
    public final void loadDetail(ThreadManager threadManager, final FileItem fileItem, final TextView textView, final String str) {
        Intrinsics.checkNotNullParameter(threadManager, "threadManager");
        Intrinsics.checkNotNullParameter(fileItem, "file");
        Intrinsics.checkNotNullParameter(textView, "mDetail");
        Intrinsics.checkNotNullParameter(str, "key");
        textView.setTag(str);

        final AlbumSetHolder holder = this;
       threadManager.submit(new NamedRunnable(new Runnable() {

           @Override
           public void run() {
               loadImageCount(str, fileItem, textView, holder);
           }
       }, "BaseAlbumSetVH", null, 4, null));
    }

    /**
     * The album whose description equals the card-case path resource gets a fixed display name and
     * local type 1536, and that name is also written back as the file's label. Every other album
     * uses its own label and path hash.
     */
    public final BaseFileBean createThumbInfo(FileItem fileItem, Context context) {
        Intrinsics.checkNotNullParameter(fileItem, "file");
        Intrinsics.checkNotNullParameter(context, "context");
        BaseFileBean bean = new BaseFileBean();
        if (Intrinsics.areEqual(fileItem.getDescription(), context.getString(ResourceIds.album_set_card_case_path))) {
            bean.setDisplayName(context.getResources().getString(ResourceIds.card_case));
            bean.setLocalType(1536);
            fileItem.setLabel(bean.getDisplayName());
        } else {
            bean.setDisplayName(fileItem.getLabel());
            bean.setLocalType(fileItem.getPathHash());
        }
        bean.setData(fileItem.getPath());
        bean.setDateModified(fileItem.getTimeMillis());
        return bean;
    }

    public final void bind(Context context, FileItem fileItem, ThreadManager threadManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileItem, "file");
        Intrinsics.checkNotNullParameter(threadManager, "threadManager");
        bindItem(context, fileItem, threadManager);
    }

    public abstract void bindItem(Context context, FileItem fileItem, ThreadManager threadManager);

    /**
     * Formats with the default locale, so the digits follow that locale's numbering; a null view
     * is ignored.
     */
    public final void setCountText(TextView view, int count) {
        if (view != null) {
            Locale locale = Locale.getDefault();
            String format = String.format(locale, "%d", Arrays.copyOf(new Object[]{Integer.valueOf(count)}, 1));
            Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
            view.setText(format);
        }
    }
}
