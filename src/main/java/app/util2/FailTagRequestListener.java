/*
 * Observes bitmap loads of document previews started by FileImageLoader.loadRequest and records
 * the outcome in the view's fail tag, which the next load into that view reads as its placeholder.
 */
package app.util2;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Glide listener that, when no explicit placeholder was given, stores in the
 * ImageView's fail tag the fallback drawable id on failure, or -1 on success.
 */
public final class FailTagRequestListener implements RequestListener<Bitmap> {
    public final int placeholderOverride;
    public final ImageView imageView;
    public final int failTagId;
    public final int fallbackRes;

    public FailTagRequestListener(int placeholderOverride, ImageView imageView,
                                  int failTagId, int fallbackRes) {
        this.placeholderOverride = placeholderOverride;
        this.imageView = imageView;
        this.failTagId = failTagId;
        this.fallbackRes = fallbackRes;
    }

    @Override
    public boolean onResourceReady(Bitmap resource, Object model,
                                   Target<Bitmap> target, DataSource dataSource,
                                   boolean isFirstResource) {
        // With an explicit placeholder, such as any value other than -1, the tag is left alone in
        // both callbacks.
        if (placeholderOverride == -1) {
            imageView.setTag(failTagId, -1);
        }
        // Returning false lets Glide go on and set the bitmap on the ImageView as usual.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model,
                                Target<Bitmap> target, boolean isFirstResource) {
        if (placeholderOverride == -1) {
            imageView.setTag(failTagId, fallbackRes);
        }
        // Returning false lets Glide show the errorRes drawable itself, after the tag already
        // holds that same id.
        return false;
    }
}
