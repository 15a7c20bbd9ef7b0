/*
 * Binds one album to a grid cell: shows its name, loads a rounded thumbnail and fills in the item
 * count. The thumbnail load waits for the next layout pass, while the count comes either from the
 * file's cached state or from the shared loadDetail path in AlbumSetHolder. The companion gives
 * the grid item layout id.
 */
package app.albumset2;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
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

public final class AlbumGridHolder extends AlbumSetHolder {
    public static final Companion companion = new Companion((DefaultConstructorMarker) null);
    public FileThumbView iconView;

    public TextView nameView;
    public TextView countView;
    public final int radius;

    public AlbumGridHolder(View convertView) {
        super(convertView);
        Intrinsics.checkNotNullParameter(convertView, "convertView");
        this.iconView = (FileThumbView) convertView.findViewById( ViewIds.album_icon);
        this.nameView = (TextView) convertView.findViewById( ViewIds.album_name);
        this.countView = (TextView) convertView.findViewById( ViewIds.album_num);
        // Corner radius in pixels, read once per holder from a dimension resource and used for the
        // icon border and the image loader.
        this.radius = AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.album_set_grid_radius);
    }

    /**
     * Static accessors that the anonymous layout listener in bindItem uses to reach this holder's
     * fields.
     */
    public static final FileThumbView getIconView(AlbumGridHolder holder) {
        return holder.iconView;
    }

    public static final int getRadius(AlbumGridHolder holder) {
        return holder.radius;
    }

    @Override
    public void bindItem(final Context context, final FileItem file, final ThreadManager threadManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(threadManager, "threadManager");
        this.iconView.setMBorderRadius(this.radius);
        final BaseFileBean bean = createThumbInfo(file, context);
        TextView textView = this.nameView;
        textView.setText(bean.getDisplayName());
        // The listener removes itself on its first callback, so each one loads once, after the
        // cell has been laid out. The old image is cleared first so a recycled cell stops showing
        // the previous album.
        this.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                AlbumGridHolder.this.itemView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                FileImageLoader.Companion imageLoader = FileImageLoader.companion;
                imageLoader.getInstance().clearImage(context, getIconView(AlbumGridHolder.this));
                FileImageLoader.loadSizedDefault(imageLoader.getInstance(), bean, getIconView(AlbumGridHolder.this),  file.getType(), getRadius(AlbumGridHolder.this), 1, 0, 32, (Object) null);
            }
        });
        // State 0 means no count is cached yet, so the count is queried asynchronously, keyed by
        // the file's description. Any other state is a count stored by an earlier query. An album
        // whose real count is 0 stays at state 0 and is queried again on every bind.
        if (file.getState() == 0) {
            TextView countView = this.countView;
            String key = file.getDescription();
            Intrinsics.checkNotNullExpressionValue(key, "file.key");
            loadDetail(threadManager, file, countView, key);
            return;
        }
        setCountText(this.countView, file.getState());
    }

    public static final class Companion {
        public Companion() {
        }

        public final int getLayoutId() {
            return LayoutIds.album_set_grid_item;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
