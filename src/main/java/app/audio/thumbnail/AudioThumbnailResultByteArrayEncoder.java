/*
 * Glide source-data encoder that writes an AudioThumbnailBytes to a disk-cache file using Java
 * object serialization. The stream is closed on success and on failure through closeFinally. Any
 * Exception, whether from opening the file, writing or closing, is logged and turned into a false
 * return, so Glide treats the write as failed instead of crashing.
 */
package app.audio.thumbnail;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Options;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.log.ThumbnailLogger;

public final class AudioThumbnailResultByteArrayEncoder implements Encoder<AudioThumbnailBytes> {
    private static final String TAG = "AudioThumbnailResultByteArrayEncoder";

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public boolean encode(AudioThumbnailBytes data, File file, Options options) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(file, "file");
        Intrinsics.checkNotNullParameter(options, "options");
        try {
            ObjectOutputStream outPutStream = new ObjectOutputStream(new FileOutputStream(file));
            try {
                // writeObject throws NotSerializableException if anything in the object graph
                // isn't serializable, which ends here in a logged false.
                outPutStream.writeObject(data);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable throwable) {
                try {
                    // Closes the stream, adding any close failure as suppressed on the original,
                    // then rethrows so the catch just below logs it and returns false.
                    CloseableKt.closeFinally(outPutStream, throwable);
                    throw throwable;
                }catch (Exception error){
                    ThumbnailLogger.logger.log(TAG, Intrinsics.stringPlus("Failed to encode Bitmap: ", error));
                    return false;
                }
            }
            // Normal path: closing flushes the buffered object bytes to the file; a failure while
            // closing lands in the outer catch.
            CloseableKt.closeFinally(outPutStream, null);
            return true;
        }catch (Exception error){
            ThumbnailLogger.logger.log(TAG, Intrinsics.stringPlus("Failed to encode Bitmap: ", error));
            return false;
        }

    }
}
