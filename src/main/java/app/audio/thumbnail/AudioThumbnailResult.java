/*
 * Holds the decoded cover Bitmap, which is null when the file has no picture or its bytes don't
 * decode. The Companion's decodeBitmap turns raw bytes into a Bitmap through BitmapFactory and is
 * shared by the decoder and the transcoder. Equality and hashing follow the bitmap's own equals
 * and hashCode.
 */
package app.audio.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AudioThumbnailResult {
    public AudioThumbnailResult() {
        // Kotlin default-argument pattern: mask bit 1 set means the bitmap argument was omitted,
        // so this builds a result with a null bitmap.
        this(null, 1, null);
    }

    public AudioThumbnailResult(Bitmap mBitmap) {
        this.mBitmap = mBitmap;
    }

    public AudioThumbnailResult(Bitmap bitmap, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : bitmap);
    }

    public final Bitmap getBitmap() {
        return this.mBitmap;
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Bitmap decodeBitmap(byte[] data) {
            // BitmapFactory returns null for bytes it can't decode, so a null bitmap covers both
            // missing and unreadable data.
            return data != null ? BitmapFactory.decodeByteArray(data, 0, data.length) : null;
        }
    }
    public static final Companion Companion = new Companion(null);
    public Bitmap mBitmap;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AudioThumbnailResult)) {
            return false;
        }
        AudioThumbnailResult audioResult = (AudioThumbnailResult) other;
        return Intrinsics.areEqual(this.mBitmap, audioResult.mBitmap);
    }

    public int hashCode() {
        return this.mBitmap == null ? 0 : this.mBitmap.hashCode();
    }

    public String toString() {
        return "AudioThumbnailResult(mBitmap=" + this.mBitmap + ')';
    }
}
