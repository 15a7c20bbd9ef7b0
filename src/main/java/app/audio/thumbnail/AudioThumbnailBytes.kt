/*
 * Wraps an optional thumbnail byte array in a Serializable holder, so it can be written to a file
 * and read back, and compares holders by array contents rather than by array identity.
 */
package app.audio.thumbnail

import java.io.Serializable

/**
 * 音频缩略图结果类
 * 用于存储音频文件的缩略图字节数组
 *
 * @param bitmapBytes 缩略图的字节数组，可为空
 */
class AudioThumbnailBytes(
    private val bitmapBytes: ByteArray? = null,
) : Serializable {

    /**
     * 获取缩略图的字节数组
     * @return 缩略图的字节数组，若不存在则返回null
     */
    fun getBitmapBytes(): ByteArray? {
        return bitmapBytes
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as AudioThumbnailBytes

        // Two holders are equal when both arrays are null or both hold the same bytes in the same
        // order; hashCode uses contentHashCode (0 for null), so equal holders hash alike.
        if (bitmapBytes != null) {
            if (other.bitmapBytes == null) return false
            if (!bitmapBytes.contentEquals(other.bitmapBytes)) return false
        } else if (other.bitmapBytes != null) return false

        return true
    }

    override fun hashCode(): Int {
        return bitmapBytes?.contentHashCode() ?: 0
    }

    override fun toString(): String {
        return "AudioThumbnailResultByteArray(mBitmapByteArray=${bitmapBytes.contentToString()})"
    }
}
