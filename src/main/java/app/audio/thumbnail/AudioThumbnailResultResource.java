/*
 * Glide resource wrapper around an AudioThumbnailResult, returned by the decoder, transcoder and
 * transformation.
 */
package app.audio.thumbnail;

import com.bumptech.glide.load.resource.SimpleResource;

public final class AudioThumbnailResultResource extends SimpleResource<AudioThumbnailResult> {

    public AudioThumbnailResultResource(AudioThumbnailResult audioResult) {
        super(audioResult);
    }
}
