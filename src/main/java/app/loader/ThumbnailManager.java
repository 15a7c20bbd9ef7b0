/*
 * Loads thumbnails into image views through Glide, either from a file path or from a drawable
 * resource. For a file, loadThumbnail chains an optional rotation, a center crop and optional
 * rounded corners into one transformation. It also signs the request with a FileCacheKey of path,
 * modification time and size. One shared instance is handed out by companion.getInstance().
 */
package app.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.Rotate;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.selection2.BaseFileBean;
import com.bumptech.glide.load.MultiTransformation;
import android.graphics.Bitmap;
import media.cache.FileCacheKey;

/**
 * The shared ThumbnailLoader: Glide decodes the file (a frame for a video), turned by the
 * image's orientation, cropped to the cell and rounded by its radius; the cache entry follows the
 * file's path, modification time and size.
 */
public final class ThumbnailManager implements ThumbnailLoader {
    public static final Companion companion = new Companion();
    private static final ThumbnailManager INSTANCE = new ThumbnailManager();

    @Override
    public void loadThumbnail(Context context, BaseFileBean file, int radius, int orientation, ImageView imageView,
                              boolean isGrid, int spanCount) {
        String path = file.getData() == null ? "" : file.getData();
        List<Transformation<Bitmap>> transformations = new ArrayList<>();
        // Rotation comes first so the crop frames the turned image, and rounding comes last so the
        // corners of the final cropped bitmap are the ones rounded; an orientation of 0 adds no
        // rotation step.
        if (orientation != 0) {
            transformations.add(new Rotate(orientation));
        }
        transformations.add(new CenterCrop());
        if (radius > 0) {
            transformations.add(new RoundedCorners(radius));
        }
        // Because the signature includes modification time and size, a file rewritten in place
        // gets a new cache entry instead of showing the old thumbnail.
        RequestOptions options = RequestOptions.signatureOf(new FileCacheKey(path, file.getDateModified(), file.getSize()))
                .transform(new MultiTransformation<>(transformations));
        Glide.with(context).load(new File(path)).apply(options).into(imageView);
    }

    @Override
    public void loadResource(Context context, int resId, int radius, ImageView imageView) {
        // A radius of 0 or less loads the drawable with plain options and no rounding.
        RequestOptions options = radius > 0 ? RequestOptions.bitmapTransform(new RoundedCorners(radius)) : new RequestOptions();
        Glide.with(context).load(resId).apply(options).into(imageView);
    }

    public static final class Companion {
        public ThumbnailManager getInstance() {
            return INSTANCE;
        }
    }
}
