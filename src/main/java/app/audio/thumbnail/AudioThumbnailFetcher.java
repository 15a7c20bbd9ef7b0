/*
 * Fetches the cover picture embedded in an audio file for Glide. Glide calls loadData, which
 * checks the volatile cancel flag, runs extractCover on the calling thread, then checks the flag
 * again. That second check means a cancel that arrives during extraction still ends in
 * onDataReady(null) rather than a delivered cover. extractCover opens a MediaMetadataRetriever on
 * the model's path, reads the embedded picture and closes the retriever on both paths. A
 * RuntimeException becomes a logged null, which loadData reports as a load failure.
 */
package app.audio.thumbnail;

import android.media.MediaMetadataRetriever;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.log.ThumbnailLogger;

public final class AudioThumbnailFetcher implements DataFetcher<AudioThumbnailBytes> {
    public final AudioThumbnailModel model;
    /**
     * Written by cancel, possibly from another thread, and read by loadData; volatile makes that
     * write visible without locking.
     */
    public volatile boolean isCancelled;

    static {
        new Companion(null);
    }

    public AudioThumbnailFetcher(AudioThumbnailModel mModel, int width, int height) {
        Intrinsics.checkNotNullParameter(mModel, "mModel");
        this.model = mModel;
    }


    // 读取音频文件内嵌的封面图片，失败时返回 null
    public final AudioThumbnailBytes extractCover() {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            AudioThumbnailBytes thumbnail;
            try {
                retriever.setDataSource(model.getFilePath());
                byte[] bytes = retriever.getEmbeddedPicture();
                // A file with no picture still yields a non-null holder with null bytes, so
                // loadData delivers it as data rather than failing; decoding it later gives a null
                // bitmap.
                thumbnail = bytes != null ? new AudioThumbnailBytes(bytes) : new AudioThumbnailBytes(null);
            }catch (Throwable throwable){
                // Closes the retriever, attaching any close error to the original, then rethrows
                // so the outer catch logs it if it is a RuntimeException.
                AutoCloseableKt.closeFinally(retriever, throwable);
                throw throwable;
            }
            AutoCloseableKt.closeFinally(retriever, null);
            return thumbnail;
         }catch (RuntimeException exception){
            ThumbnailLogger.logger.log("AudioThumbnailFetcher", Intrinsics.stringPlus("Failed to create thumbnail: ", exception));
            return null;
        }
    }

    public void cancel() {
        this.isCancelled = true;
    }

    public void cleanup() {
    }

    public Class<AudioThumbnailBytes> getDataClass() {
        return AudioThumbnailBytes.class;
    }

    public DataSource getDataSource() {
        // Reporting REMOTE makes Glide treat these bytes like downloaded source data, which
        // affects what its automatic disk-cache strategy stores.
        return DataSource.REMOTE;
    }


    public void loadData(Priority priority, DataCallback<? super AudioThumbnailBytes> callback) {
        Intrinsics.checkNotNullParameter(priority, "priority");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // Cancelled before starting, so extraction is skipped and Glide receives null data.
        if (this.isCancelled) {
            callback.onDataReady(null);
            return;
        }
        AudioThumbnailBytes thumbnail = extractCover();
        if (this.isCancelled) {
            callback.onDataReady(null);
        } else if (thumbnail == null) {
            callback.onLoadFailed(new Exception("load audio cover failed"));
        } else {
            callback.onDataReady(thumbnail);
        }
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
