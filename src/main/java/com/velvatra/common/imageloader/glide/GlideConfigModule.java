/*
 * Configures Glide for the app: a 200 MiB disk cache in internal cache storage, a memory cache and
 * bitmap pool cut to 70% of the sizes Glide computes for one screen, a replacement connectivity
 * monitor factory, and custom loaders. Audio thumbnails come from File or AudioThumbnailModel
 * models through loaders that produce AudioThumbnailBytes. A decoder in the
 * bucket_audio_file_result bucket turns those bytes into AudioThumbnailResult, with encoders for
 * caching and a transcoder for output. DRM covers load as InputStream and document thumbnails load
 * as Bitmap.
 */
package com.velvatra.common.imageloader.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

import app.image.transform.DrmCoverModel;
import app.image.transform.DrmCoverModelLoaderFactory;
import app.image.transform.NoOpConnectivityMonitorFactory;

import app.audio.thumbnail.AudioCoverResource;
import app.audio.thumbnail.AudioThumbnailBytes;
import app.audio.thumbnail.AudioThumbnailFactory;
import app.audio.thumbnail.AudioThumbnailFetcherFactory;
import app.audio.thumbnail.AudioThumbnailModel;
import app.audio.thumbnail.AudioThumbnailResult;
import app.audio.thumbnail.AudioThumbnailResultByteArrayEncoder;
import app.audio.thumbnail.AudioThumbnailResultDecoder;
import app.audio.thumbnail.AudioThumbnailResultResourceEncoder;
import app.audio.thumbnail.AudioThumbnailResultTranscoder;

import app.thumbnail2.DocThumbnail;
import app.thumbnail2.DocThumbnailLoaderFactory;

import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;

/**
 * Glide's annotation processor generates the module Glide reads at startup from this annotated
 * class, and an app may have only one AppGlideModule.
 */
@GlideModule
public class GlideConfigModule extends AppGlideModule {
    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // 200 * 1024 * 1024 = 209,715,200 bytes.
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, 200 * 1024 * 1024));

        // One screen's worth of pixels is used as the base, and both sizes below are then scaled
        // down.
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context)
                .setMemoryCacheScreens(1f)
                .build();
        // Example: a computed 20 MB cache becomes 14 MB, and the cast truncates any fraction of a
        // byte.
        builder.setMemoryCache(new LruResourceCache((long) (calculator.getMemoryCacheSize() * 0.7)));
        builder.setBitmapPool(new LruBitmapPool((long) (calculator.getBitmapPoolSize() * 0.7)));

        // Replaces the factory Glide uses to watch network state for restarting requests.
        builder.setConnectivityMonitorFactory(new NoOpConnectivityMonitorFactory());
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // append places these loaders after any already registered for the same model and data
        // types, so they have lower priority.
        registry.append(DrmCoverModel.class, InputStream.class, new DrmCoverModelLoaderFactory());
        registry.append(DocThumbnail.class, Bitmap.class, new DocThumbnailLoaderFactory());
        // 设置解码器优先级
        registry.setResourceDecoderBucketPriorityList(Arrays.asList("Gif", "Bitmap", "BitmapDrawable", "bucket_audio_file_result"));
        // 注册音频解码器
        registry.append("bucket_audio_file_result", AudioThumbnailBytes.class, AudioThumbnailResult.class, new AudioThumbnailResultDecoder());
        // 注册音频编码器
        registry.append(AudioCoverResource.class, new AudioThumbnailResultResourceEncoder());
        // 注册音频数据抓取器
        registry.append(File.class, AudioThumbnailBytes.class, new AudioThumbnailFactory());
        // The data encoder lets Glide write fetched AudioThumbnailBytes to the disk cache as
        // source data.
        registry.append(AudioThumbnailBytes.class, new AudioThumbnailResultByteArrayEncoder());
        // Both this loader and the File loader feed the same decoder, which the priority list
        // places last.
        registry.append(AudioThumbnailModel.class, AudioThumbnailBytes.class, new AudioThumbnailFetcherFactory());
        // 注册音频转换器
        registry.register(AudioThumbnailBytes.class, AudioThumbnailResult.class, new AudioThumbnailResultTranscoder());
        // 注册 Bitmap 编码器
        registry.append(Bitmap.class, new BitmapEncoder(glide.getArrayPool()));
    }
}
