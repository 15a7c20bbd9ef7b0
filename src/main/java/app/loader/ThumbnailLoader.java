package app.loader;

import android.content.Context;
import android.widget.ImageView;

import app.selection2.BaseFileBean;

/**
 * Loads the thumbnail of an image or video file, or a drawable resource, into a list or grid
 * cell, with the cell's corner radius.
 */
public interface ThumbnailLoader {

    void loadThumbnail(Context context, BaseFileBean file, int radius, int orientation, ImageView imageView,
                       boolean isGrid, int spanCount);

    void loadResource(Context context, int resId, int radius, ImageView imageView);

    final class DefaultImpls {
        private DefaultImpls() {
        }

        /** Mask bit 0x20 defaults isGrid to false, 0x40 defaults spanCount to 0. */
        public static void loadThumbnailWithDefaults(ThumbnailLoader loader, Context context, BaseFileBean file, int radius,
                                                 int orientation, ImageView imageView, boolean isGrid, int spanCount,
                                                 int mask, Object marker) {
            loader.loadThumbnail(context, file, radius, orientation, imageView,
                    (mask & 0x20) == 0 && isGrid, (mask & 0x40) != 0 ? 0 : spanCount);
        }
    }
}
