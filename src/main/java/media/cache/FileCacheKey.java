/*
 * Glide cache key for one byte range of a file, named by path, start offset and length. equals and
 * hashCode both use all three fields, and the hash is computed once and kept in hash.
 * updateDiskCacheKey writes the same three values as UTF-8 text into the digest, so equal keys
 * feed the digest identical bytes.
 */
package media.cache;

import com.bumptech.glide.load.Key;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FileCacheKey implements Key {

    static {
        new Companion(null);
    }

    public final String path;

    public final long offset;

    public final long length;

    /**
     * Reused across updateDiskCacheKey calls; it is cleared before each use so text from an
     * earlier call never reaches a later digest.
     */
    public StringBuilder keyBuilder;

    /**
     * Filled lazily by hashCode; zero means not yet computed.
     */
    public int hash;

    public FileCacheKey(String filePath, long offset, long length) {
        Intrinsics.checkNotNullParameter(filePath, "mFilePath");
        this.path = filePath;
        this.offset = offset;
        this.length = length;
        this.keyBuilder = new StringBuilder();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    @Override
    public boolean equals(Object o) {
        boolean z = false;
        if (o instanceof FileCacheKey) {
            String str = this.path;
            FileCacheKey fileCacheKey = (FileCacheKey) o;
            if (Intrinsics.areEqual(str, fileCacheKey.path) && this.offset == fileCacheKey.offset && this.length == fileCacheKey.length) {
                z = true;
            }
        }
        return z;
    }

    @Override
    public int hashCode() {
        // A key whose combined hash really is zero recomputes on every call, which still gives the
        // same value.
        if (this.hash == 0) {
            int hashCode = this.path.hashCode();
            int i = hashCode * 31;
            long offset = this.offset;
            // Folds the 64-bit offset into 32 bits by XOR of its two halves, the same result
            // Long.hashCode gives for length below.
            int h = i + ((int) (offset ^ (offset >>> 32)));
            this.hash = (h * 31) + Long.hashCode(this.length);
        }
        return this.hash;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        Intrinsics.checkNotNullParameter(messageDigest, "messageDigest");
        // The digits follow the path directly, e.g. path "/v.mp4", offset 0, length 4096 gives
        // "/v.mp404096".
        StringsKt.clear(this.keyBuilder).append(this.path).append(this.offset).append(this.length);
        String sb = this.keyBuilder.toString();
        Intrinsics.checkNotNullExpressionValue(sb, "mStringBuilder.toString()");
        Charset charset = Charsets.UTF_8;
        byte[] bytes = sb.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        messageDigest.update(bytes);
    }
}
