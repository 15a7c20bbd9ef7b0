/*
 * Binds one album to a list row: name, rounded thumbnail and item count. Unlike the grid holder,
 * it loads the thumbnail right away during bind and takes its radius from the list background
 * dimension. The count follows the same cached-state or loadDetail path, and the companion gives
 * the row layout id.
 */
package app.albumset2;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.view.FileThumbView;

import app.albumset.DimenIds;
import app.albumset.LayoutIds;
import app.albumset.ViewIds;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.FileImageLoader;
import app.util2.FileItem;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AlbumListHolder extends AlbumSetHolder {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public final FileThumbView iconView;
    public final TextView nameView;
    public final TextView countView;
    public int radius;

    /**
     * Each lookup is null-checked, so a layout missing album_icon, album_name or album_num fails
     * here, with that view's id in the message, instead of later during binding.
     */
    public AlbumListHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "convertView");
        View findViewById = view.findViewById( ViewIds.album_icon);
        Intrinsics.checkNotNullExpressionValue(findViewById, "convertView.findViewById(R.id.album_icon)");
        this.iconView = (FileThumbView) findViewById;
        View findViewById2 = view.findViewById( ViewIds.album_name);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "convertView.findViewById(R.id.album_name)");
        this.nameView = (TextView) findViewById2;
        View findViewById3 = view.findViewById( ViewIds.album_num);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "convertView.findViewById(R.id.album_num)");
        this.countView = (TextView) findViewById3;
        // Pixel radius used both for the icon border and as the loader's corner radius; the field
        // is not final, so a change affects only later binds.
        this.radius = AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.file_list_bg_radius);
    }

    @Override
    public void bindItem(Context context, FileItem fileItem, ThreadManager threadManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(fileItem, "file");
        Intrinsics.checkNotNullParameter(threadManager, "threadManager");
        BaseFileBean bean = createThumbInfo(fileItem, context);
        TextView textView = this.nameView;
        textView.setText(bean.getDisplayName());
        this.iconView.setMBorderRadius(this.radius);

        FileImageLoader.Companion imageLoader = FileImageLoader.companion;
        // Clearing first stops a recycled row from showing the previous album's image while the
        // new one loads.
        imageLoader.getInstance().clearImage(context, this.iconView);
        FileImageLoader.loadSizedDefault(imageLoader.getInstance(), bean, this.iconView, fileItem.getType(), this.radius, 0, 0, 48, (Object) null);
        // State 0 means no count is cached, so the count is queried through the thread manager,
        // keyed by the description. Otherwise the state already holds the count; for example,
        // state 12 shows "12" with no query.
        if (fileItem.getState() == 0) {
            TextView countView = this.countView;
            String key = fileItem.getDescription();
            Intrinsics.checkNotNullExpressionValue(key, "file.key");
            loadDetail(threadManager, fileItem, countView, key);
            return;
        }
        setCountText(this.countView, fileItem.getState());
    }

    public static final class Companion {
        public Companion() {
        }

        public final int getLayoutId() {
            return LayoutIds.album_recycler_item;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
