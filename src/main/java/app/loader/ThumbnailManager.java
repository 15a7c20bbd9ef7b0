package app.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import app.selection2.BaseFileBean;
import app.util2.ActivityUtils;
import app.util2.FileIconProvider;
import media.cache.FileCacheKey;

/**
 * Loads image and video thumbnails and drawable resources into an ImageView through Glide, with
 * rounded corners when a radius is given. Callers share one instance through
 * companion.getInstance().
 */
public final class ThumbnailManager {

    public static final Companion companion = new Companion();

    private static final ThumbnailManager INSTANCE = new ThumbnailManager();

    /**
     * The file's own icon stands in when decoding fails. level (0, or a folder's child count),
     * grid and spanCount come from the caller's layout; the target size is taken from the view.
     */
    public void loadThumbnail(Context context, BaseFileBean file, int radius, int level, ImageView view, boolean grid, int spanCount) {
        if (ActivityUtils.isActivityInvalid(context)) {
            return;
        }
        String path = file.getData() == null ? "" : file.getData();
        // The key ties the cache entry to path, modification time and size.
        RequestOptions options = RequestOptions.signatureOf(new FileCacheKey(path, file.getDateModified(), file.getSize()));
        options = radius > 0 ? options.transform(new CenterCrop(), new RoundedCorners(radius)) : options.centerCrop();
        Glide.with(context).load(new File(path)).apply(options)
                .error(FileIconProvider.instance.getFileIcon(context, file.getLocalType()))
                .into(view);
    }

    public void loadResource(Context context, int resId, int radius, ImageView view) {
        if (ActivityUtils.isActivityInvalid(context)) {
            return;
        }
        RequestOptions options = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
        Glide.with(context).load(resId).apply(options).into(view);
    }

    public static final class Companion {
        public ThumbnailManager getInstance() {
            return INSTANCE;
        }
    }
}
