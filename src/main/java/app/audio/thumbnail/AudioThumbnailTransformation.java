/*
 * Lets any Glide Bitmap transformation, such as a crop, apply to AudioThumbnailResult. transform
 * unwraps the bitmap, wraps it in a BitmapResource backed by the app's bitmap pool, runs the
 * wrapped transformation and rewraps its output in a new result resource. A result with no bitmap
 * passes through unchanged. Equality, hashing and the disk cache key all defer to the wrapped
 * transformation, so two instances wrapping equal transformations share cache entries.
 */
package app.audio.thumbnail;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.log.ThumbnailLogger;

public final class AudioThumbnailTransformation implements  Transformation<AudioThumbnailResult> {
    public AudioThumbnailTransformation(Transformation<Bitmap> wrapped) {
        Intrinsics.checkNotNullParameter(wrapped, "wrapped");
        Object checked = Preconditions.checkNotNull(wrapped);
        Intrinsics.checkNotNullExpressionValue(checked, "checkNotNull(wrapped)");
        // Preconditions throws on null before the field is assigned, so wrapped is never null
        // afterwards.
        this.wrapped = (Transformation)checked;
    }

    static {
        new Companion(null);
    }

    public final Transformation<Bitmap> wrapped;

    public boolean equals(Object o) {
        return o instanceof AudioThumbnailTransformation ? Intrinsics.areEqual(this.wrapped, ((AudioThumbnailTransformation)o).wrapped) : false;
    }

    public int hashCode() {
        return this.wrapped.hashCode();
    }

    public Resource<AudioThumbnailResult> transform(Context context, Resource<AudioThumbnailResult> resource, int outWidth, int outHeight) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(resource, "resource");
        AudioThumbnailResult audioResult = resource.get();
        if (audioResult.getBitmap() != null) {
            BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
            Intrinsics.checkNotNullExpressionValue(bitmapPool, "get(context).bitmapPool");
            Bitmap bitmap = audioResult.getBitmap();
            Intrinsics.checkNotNull(bitmap);
            BitmapResource bitmapResource = new BitmapResource(bitmap, bitmapPool);
            Resource transdResult = this.wrapped.transform(context, (Resource)bitmapResource, outWidth, outHeight);
            Intrinsics.checkNotNullExpressionValue(transdResult, "wrapped.transform(contex…rce, outWidth, outHeight)");
            // A Glide transformation returns the same resource when it changes nothing; the input
            // bitmap goes back to the pool only when a new resource was produced, so an untouched
            // bitmap is not recycled while still in use.
            if (!Intrinsics.areEqual(bitmapResource, transdResult)) {
                bitmapResource.recycle();
            }

            ThumbnailLogger.logger.log("AudioThumbnailTransformation", Intrinsics.stringPlus("transform result is ", transdResult.get()));
            AudioThumbnailResult audioThumbnailResult = new AudioThumbnailResult((Bitmap)transdResult.get());
            AudioThumbnailResultResource thumbResult = new AudioThumbnailResultResource(audioThumbnailResult);
            // The returned resource holds the transformed bitmap; the incoming resource is not
            // recycled here.
            resource = (Resource)thumbResult;
        }

        // With a null bitmap the original resource comes back as is, with no transformation and no
        // logging.
        return resource;
    }

    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        // Only the wrapped transformation feeds the digest, so this wrapper adds nothing of its
        // own to the cache key.
        this.wrapped.updateDiskCacheKey(messageDigest);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
