/*
 * Identifies one version of an audio file for Glide's caches: path, size and last-modified time
 * together decide equality and the hash, so a file whose size or modification time changes gets a
 * new cache key.
 */
package app.audio.thumbnail;

import kotlin.jvm.internal.Intrinsics;

/**
 * 音频缩略图的加载模型
 */
public final class AudioThumbnailModel {

    public final String filePath;
    public final long size;

    public final long lastModified;


    /**
     * Caches hashCode; zero means not yet computed, so a model whose combined hash is zero is
     * recomputed on every call.
     */
    public int hash;

    public AudioThumbnailModel(String mFilePath,long size,long lastModified) {
        Intrinsics.checkNotNullParameter(mFilePath, "mFilePath");
        this.filePath = mFilePath;
        this.size = size;
        this.lastModified = lastModified;
    }


    public final String getFilePath() { return this.filePath; }

    //两个 AudioThumbnailModel 实例之间是否相等
    public boolean equals(Object other) {
        return (other instanceof AudioThumbnailModel) && Intrinsics.areEqual(this.filePath, ((AudioThumbnailModel) other).filePath) && this.size == ((AudioThumbnailModel) other).size && this.lastModified == ((AudioThumbnailModel) other).lastModified;
    }

    // 哈希值只计算一次并缓存
    public int hashCode() {
        int result = this.hash;
        if (this.hash == 0) {
            int combined = this.filePath.hashCode();
            // The usual 31-based combination: with path hash h, size hash s and time hash t the
            // result is 31*(31*h+s)+t.
            int partial = (31 * combined) + Long.hashCode(this.size);
            combined = (31 * partial) + Long.hashCode(this.lastModified);
            result = combined;
            this.hash = combined;
        }
        return result;
    }
}
