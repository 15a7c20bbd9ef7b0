/*
 * Registers the audio cover path with Glide: build ignores the multi-factory and returns a new
 * AudioThumbnailModelLoader on each call, and teardown has nothing to release because the loader
 * keeps no shared state.
 */
package app.audio.thumbnail;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

import kotlin.jvm.internal.Intrinsics;

/**
 * 音频缩略图的 ModelLoader 工厂类，
 * 负责创建提供音频缩略图数据 fetcher 的 ModelLoader
 */
public final class AudioThumbnailFetcherFactory implements ModelLoaderFactory<AudioThumbnailModel, AudioThumbnailBytes> {


    public ModelLoader<AudioThumbnailModel, AudioThumbnailBytes> build(MultiModelLoaderFactory multiFactory) {
        Intrinsics.checkNotNullParameter(multiFactory, "multiFactory");
        return new AudioThumbnailModelLoader();
    }

    public void teardown() {
    }
}
