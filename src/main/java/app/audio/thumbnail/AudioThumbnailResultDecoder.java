/*
 * Glide decoder from cover bytes to AudioThumbnailResult. It accepts every source, decodes the
 * bytes with BitmapFactory through the result's companion and wraps the outcome in a resource. The
 * bitmap is decoded at its full encoded size, and null or undecodable bytes yield a result whose
 * bitmap is null rather than an error.
 */
package app.audio.thumbnail;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;

import kotlin.jvm.internal.Intrinsics;

public final class AudioThumbnailResultDecoder implements ResourceDecoder<AudioThumbnailBytes, AudioThumbnailResult> {
    public AudioThumbnailResultDecoder() { }
    public boolean handles(AudioThumbnailBytes source, Options options) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(options, "options");
        return true;
    }

    public Resource<AudioThumbnailResult> decode(AudioThumbnailBytes source, int width, int height, Options options) {
        Intrinsics.checkNotNullParameter(source, "source");
        Intrinsics.checkNotNullParameter(options, "options");
        AudioThumbnailResult audioResult = new AudioThumbnailResult(AudioThumbnailResult.Companion.decodeBitmap(source.getBitmapBytes()));
        return new AudioThumbnailResultResource(audioResult);

    }
}
