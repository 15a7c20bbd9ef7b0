/*
 * Glide resource encoder that writes the AudioCoverResource held in a resource to a disk-cache
 * file with Java object serialization. It follows the same open, write and closeFinally pattern as
 * the byte-array encoder. Any Exception while opening, writing or closing is logged under TAG and
 * reported as false. getEncodeStrategy asks Glide to cache the transformed resource rather than
 * the source data.
 */
package app.audio.thumbnail;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.log.ThumbnailLogger;

public final class AudioThumbnailResultResourceEncoder implements ResourceEncoder<AudioCoverResource> {
    static {
        new Companion(null);
    }

    private static final String TAG = "AudioThumbnailResultByteArrayResourceEncoder";



    public boolean encode(Resource<AudioCoverResource> data, File file, Options options) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(options, "options");
        // The object written is the resource's content, not the Resource wrapper passed in.
        AudioCoverResource coverResource = data.get();

        try {
            ObjectOutputStream outPutStream = new ObjectOutputStream(new FileOutputStream(file));
            try {
                outPutStream.writeObject(coverResource);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable throwable) {
                try {
                    // Attaches any close failure to the original error, then rethrows into the
                    // catch just below, which logs it and returns false.
                    CloseableKt.closeFinally(outPutStream, throwable);
                    throw throwable;
                }catch (Exception error){
                    ThumbnailLogger.logger.log(TAG, Intrinsics.stringPlus("Failed to encode Bitmap: ", error));
                    return false;
                }
            }
            CloseableKt.closeFinally(outPutStream, null);
            return true;
        }catch (Exception error){
            ThumbnailLogger.logger.log(TAG, Intrinsics.stringPlus("Failed to encode Bitmap: ", error));
            return false;
        }

    }



    public EncodeStrategy getEncodeStrategy(Options options) {
        Intrinsics.checkNotNullParameter(options, "options");
        // TRANSFORMED tells Glide to persist the resource after transformations run, so these
        // cache entries depend on the transformation's disk cache key.
        return EncodeStrategy.TRANSFORMED;
    }


    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
