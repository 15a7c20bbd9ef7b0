/*
 * Builds a Glide FileLoader factory whose opener reads one serialized AudioThumbnailBytes object
 * back from a file using Java deserialization. Any exception, such as a missing file, corrupt data
 * or an object of another class failing the cast, is logged under TAG and turns into a null
 * result. close has nothing to do because use has already closed the stream.
 */
package app.audio.thumbnail

import app.log.ThumbnailLogger
import com.bumptech.glide.load.model.FileLoader
import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream

/**
 * 音频缩略图工厂类
 * 继承FileLoader.Factory，用于创建和管理音频缩略图数据
 */
class AudioThumbnailFactory : FileLoader.Factory<AudioThumbnailBytes>(
    object : FileLoader.FileOpener<AudioThumbnailBytes> {
        override fun open(file: File): AudioThumbnailBytes? {
            try {
                ObjectInputStream(FileInputStream(file)).use {
                    val bytes = it.readObject() as AudioThumbnailBytes
                    return bytes
                }
            } catch (e: Exception) {
                ThumbnailLogger.logger.log(
                    TAG,
                    "Failed to decode AudioThumbnailResult: $e"
                )
            }
            return null
        }

        override fun close(data: AudioThumbnailBytes?) {

        }

        override fun getDataClass(): Class<AudioThumbnailBytes> {
            return AudioThumbnailBytes::class.java
        }
    }
) {
    companion object {
        private const val TAG = "AudioThumbnailResultByteArrayFactory"
    }
}
