/*
 * Connects an AudioThumbnailModel to Glide's loading engine. Every model is accepted, and each
 * request gets an ObjectKey built from the model plus a new fetcher that extracts the embedded
 * cover. Cache lookups therefore rely on the model's equals and hashCode.
 */
package app.audio.thumbnail;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.signature.ObjectKey;

import kotlin.jvm.internal.Intrinsics;

/**
 * 为 AudioThumbnailModel 提供 AudioThumbnailFetcher
 */
public final class AudioThumbnailModelLoader implements ModelLoader<AudioThumbnailModel, AudioThumbnailBytes> {

    public ModelLoader.LoadData<AudioThumbnailBytes> buildLoadData(AudioThumbnailModel model, int width, int height, Options options) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(options, "options");
        return new ModelLoader.LoadData<>(  new ObjectKey(model), new AudioThumbnailFetcher(model, width, height));
    }

    public boolean handles(AudioThumbnailModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return true;
    }


}
