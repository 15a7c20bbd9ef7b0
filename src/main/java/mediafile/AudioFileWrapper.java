/*
 * Extends the media file wrapper with an optional extra orientation and a bit field of flags, and
 * fills the shared file fields through the inherited initialize step.
 */
package mediafile;

import android.database.Cursor;
import android.net.Uri;

import app.util2.FileLogger;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class AudioFileWrapper extends MediaFileWrapper {
    private static final String TAG = "AudioFileWrapper";

    public Integer extraOrientation;

    static {
        new Companion(null);
    }

    public AudioFileWrapper() {
    }

    public final Integer getExtraOrientation() {
        return this.extraOrientation;
    }

    /** Bits the loader sets: 0x8 an audio row, 0x10 a video row. */
    public int flags;

    public final int getFlags() {
        return this.flags;
    }

    /**
     * Flags are OR-ed in, so setting one keeps earlier bits and nothing here ever clears a bit:
     * adding 0x8 and then 0x10 leaves 0x18.
     */
    public final void addFlag(int flag) {
        this.flags |= flag;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Reports the inherited orientation field, not extraOrientation, so the extra value is
     * reachable only through its own getter.
     */
    @Override
    public int getOrientation2() {
        return getOrientation();
    }

    @Override
    public String toString() {
        return "MediaFileWrapper(mOrientation=" + getOrientation() + ", mHeight=" + getHeight() + ", mWidth=" + getWidth() + ")+" + super.toString();
    }

    /**
     * initialize first fills the base fields, the derived content Uri, the size fallback and the
     * local type, and extraOrientation is stored last and may be null.
     */
    public AudioFileWrapper(Integer localUniqueId, String data, String displayName, String mimeType, long size, long dateModified, Integer extraOrientation, Uri mediaStoreUri) {
        initialize(localUniqueId, data, displayName, mimeType, size, dateModified, mediaStoreUri);
        this.extraOrientation = extraOrientation;
    }

    @Override
    public void loadFromCursor(Cursor cursor, Uri mediaStoreUri) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        FileLogger.warnWithTag(TAG, "Not impl, please use the method createData(id, absPath, displayName, mimeType, size, dateModified, uri) ");
    }
}
