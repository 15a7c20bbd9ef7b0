/*
 * Receives the result of an audio cover request started by FileImageLoader.loadRequest and puts it
 * into the ImageView itself, instead of letting Glide do so. A cover bitmap is shown when the
 * result has one; otherwise, and on failure, the fallbackRes drawable is set. When
 * placeholderOverride is -1, the view's failTagId tag is updated: -1 after a result and
 * fallbackRes after a failure. loadRequest reads that tag as the placeholder for the next load
 * into the same view.
 */
package app.util2;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.audio.thumbnail.AudioThumbnailResult;
import app.selection2.BaseFileBean;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import kotlin.jvm.internal.Intrinsics;

/**
 * Glide target for an {@link AudioThumbnailResult} that shows its bitmap,
 * falling back to the supplied drawable when there is none or the load fails.
 */
public final class AudioCoverTarget extends CustomViewTarget<ImageView, AudioThumbnailResult> {
    public final ImageView imageView;
    public final int fallbackRes;
    public final int placeholderOverride;
    public final int failTagId;
    public final BaseFileBean baseFileBean;

    public AudioCoverTarget(ImageView imageView, int fallbackRes,
                            int placeholderOverride, int failTagId, BaseFileBean baseFileBean) {
        super(imageView);
        this.imageView = imageView;
        this.fallbackRes = fallbackRes;
        this.placeholderOverride = placeholderOverride;
        this.failTagId = failTagId;
        this.baseFileBean = baseFileBean;
    }

    @Override
    public void onResourceReady(AudioThumbnailResult audioThumbnailResult,
                                Transition<? super AudioThumbnailResult> transition) {
        Intrinsics.checkNotNullParameter(audioThumbnailResult, "resource");
        FileLogger.debugWithTag("FileImageLoader",
                "load audio for " + baseFileBean.getData() + ": bitmap is "
                        + audioThumbnailResult.getBitmap());
        // A result with a null bitmap still counts as a success, so the fallback drawable is shown
        // but the fail tag still becomes -1.
        if (audioThumbnailResult.getBitmap() != null) {
            imageView.setImageBitmap(audioThumbnailResult.getBitmap());
        } else {
            imageView.setImageResource(fallbackRes);
        }
        // -1 means loadRequest took the placeholder from the fail tag, so the tag is kept up to
        // date; an explicit placeholder leaves the tag untouched.
        if (placeholderOverride == -1) {
            imageView.setTag(failTagId, -1);
        }
    }

    @Override
    public void onLoadFailed(Drawable transition) {
        imageView.setImageResource(fallbackRes);
        if (placeholderOverride == -1) {
            imageView.setTag(failTagId, fallbackRes);
        }
    }

    /**
     * Nothing is reset here, so whatever the view last showed stays until another load sets an
     * image.
     */
    @Override
    public void onResourceCleared(Drawable transition) {
    }
}
