/*
 * Converts a resource of cover bytes into an AudioThumbnailResult resource by decoding the bytes
 * with BitmapFactory. It produces the same result as AudioThumbnailResultDecoder, but starts from
 * a Glide Resource instead of raw source data.
 */
package app.audio.thumbnail;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Transcodes AudioThumbnailBytes into AudioThumbnailResult.
 */
public final class AudioThumbnailResultTranscoder implements ResourceTranscoder<AudioThumbnailBytes, AudioThumbnailResult> {
    public AudioThumbnailResultTranscoder() { }



    public Resource<AudioThumbnailResult> transcode(Resource<AudioThumbnailBytes> toTranscode, Options options) {
        Intrinsics.checkNotNullParameter(toTranscode, "toTranscode");
        Intrinsics.checkNotNullParameter(options, "options");

        // Null or undecodable bytes give a result with a null bitmap, not a failure.
        AudioThumbnailResult audioResult = new AudioThumbnailResult(AudioThumbnailResult.Companion.decodeBitmap(toTranscode.get().getBitmapBytes()));
        return new AudioThumbnailResultResource(audioResult);


    }
}
