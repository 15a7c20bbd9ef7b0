/*
 * Glide SimpleResource typed for AudioThumbnailBytes; its only constructor wraps no value.
 */
package app.audio.thumbnail;

import com.bumptech.glide.load.resource.SimpleResource;

public final class AudioCoverResource extends SimpleResource<AudioThumbnailBytes> {
    protected AudioCoverResource() {
        super(null);
    }
}
