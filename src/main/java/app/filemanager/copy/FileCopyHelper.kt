/*
 * Checks whether a paste is legal, detects whether an SD card volume is abnormal or mounted
 * read-only, and copies files or directory trees while reporting progress through a CopyListener.
 * copyFile works out once whether the destination is on OTG or external storage. copyRecursive
 * then walks the tree, creating directories and passing each regular file to internalCopyFile,
 * which uses either a chunked transferTo path or a 64 KiB buffer loop. Every step reports bytes
 * through CopyListener.addProgress and polls the listener's cancelFlag. Each step also checks the
 * shared volatile interruptFlag, which enableInterrupt sets and clearInterrupt resets for every
 * copy running in the process.
 */
package app.filemanager.copy

import android.content.Context
import android.os.storage.StorageManager
import android.text.TextUtils
import app.selection2.BaseFileBean
import app.util2.FileLogger
import app.resources.AppContext
import app.resources4.StringRes
import u8.StorageVolumeUtils
import app.init.InitializationException
import app.media2.VolumeEnvironment
import java.io.BufferedReader
import java.io.Closeable
import java.io.EOFException
import java.io.File
import java.io.FileReader
import java.io.RandomAccessFile
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

object FileCopyHelper {

    private const val TAG = "FileCopyHelper"

    /**
     * Process-wide force-stop signal shared by every copy: any non-null value fails the next
     * directory in copyRecursive and throws on the next chunk in internalCopyFile, and it stays
     * set until clearInterrupt runs, so it must be cleared before a new copy starts.
     */
    @Volatile
    var interruptFlag: Byte? = null

    /**
     * 粘贴前校验源路径是否合法（目标路径不能与源文件相同，源路径不能是目标目录本身，目标目录也不能是源路径的子目录）
     * @param sourceList 源文件列表
     * @param destDir    目标目录
     * @return Pair<Boolean, String?> — 第一个为是否是非法拷贝，第二个为错误信息
     */
    fun checkPasteSource(sourceList: List<BaseFileBean>, destDir: BaseFileBean): Pair<Boolean, String?> {
        val destPath = destDir.data
        // An empty destination path cannot be checked, so it is reported as legal rather than as
        // an error.
        if (destPath.isNullOrEmpty()) {
            return Pair(false, null)
        }

        for (s in sourceList) {
            // Sources without a path or display name are skipped, not rejected.
            if (s.data.isNullOrEmpty() || s.displayName.isNullOrEmpty()) {
                continue
            }

            // 目标路径 = 目标目录 + 源文件名
            val targetPath = File(destDir.data, s.displayName).absolutePath
            // Cases are tried in order and the first match wins; with destDir /a/b, source /a/b/x
            // gives target /a/b/x and hits the same-file case, source /a/b gives /a/b/b and falls
            // to the source-folder case, and source /a gives /a/b/a and reaches the sub-folder
            // case.
            val errorInfo = when {
                // 目标路径与源路径完全相同
                targetPath == s.data -> AppContext.sAppContext
                    .getString(StringRes.paste_same_file_normal)

                // 源路径本身就是目标目录
                s.data == destDir.data -> String.format(
                    AppContext.sAppContext.getString(StringRes.paste_error_source_folder),
                    s.data
                )

                // 目标目录是源路径的子目录（禁止把文件夹粘贴进自身子目录）
                destPath.startsWith(s.data!! + File.separator) -> {
                    String.format(
                        AppContext.sAppContext.getString(StringRes.paste_error_sub_source_folder),
                        s.data
                    )
                }

                else -> null
            }

            if (!errorInfo.isNullOrEmpty()) {
                // The first illegal source ends the scan; later sources are not examined.
                return Pair(true, errorInfo)
            }
        }

        return Pair(false, null)
    }

    /**
     * 检查 SD 卡是否异常（卷类型异常 或 只读卡）
     * @return Pair<是否异常, 是否为只读卡>
     */
    fun checkBadSdCard(path: String): Pair<Boolean, Boolean> {
        FileLogger.debugWithTag(TAG, "checkIsBadSdDialog: $path")
        try {
            val storageVolume = (AppContext.sAppContext
                .getSystemService(Context.STORAGE_SERVICE) as StorageManager)
                .getStorageVolume(File(path))

            if (storageVolume != null) {
                // -1 stays when getVolumeType throws InitializationException, and it matches
                // neither abnormal type, so the read-only probe still runs.
                var volumeType = -1
                try {
                    volumeType = StorageVolumeUtils.getVolumeType(storageVolume)
                } catch (e: InitializationException) {
                    FileLogger.errorWithTag(TAG, "checkIsBadSdDialog has error ${e.message}")
                }
                FileLogger.debugWithTag(TAG, "checkIsBadSdDialog: type=$volumeType")

                // Types 1 and 2 are reported as abnormal but not read-only, and the read-only
                // probe is skipped for them.
                if (volumeType == 1 || volumeType == 2) {
                    return Pair(true, false)
                }
                // 通过 /proc/mounts 检查是否为只读卡
                if (isReadOnlyType(path)) {
                    return Pair(true, true)
                }
            }
        } catch (e: NoSuchMethodError) {
            // 方法不存在时忽略
        }
        // A path StorageManager cannot resolve to a volume, or a NoSuchMethodError from the
        // storage calls, yields (false, false).
        return Pair(false, false)
    }

    /**
     * 递归获取文件/目录总大小（单位：Byte）
     */
    fun getFileSize(file: File): Long {
        // The directory's own length is counted along with its children's, which matches
        // copyRecursive adding source.length() for each directory so that progress can reach this
        // total.
        var length = file.length()
        if (file.isDirectory) {
            // A null listFiles result leaves only the directory's own length.
            file.listFiles()?.forEach { child ->
                length += getFileSize(child)
            }
        }
        return length
    }

    /**
     * 复制文件/文件夹到目标路径
     * @param sourceFile  源路径
     * @param destFile    目标路径
     * @param listener    进度/结果回调
     */
    fun copyFile(sourceFile: File, destFile: File, listener: CopyListener): Boolean {
        // Storage type is resolved once for the destination root and passed down, so every file in
        // the tree uses the same copy strategy.
        val isTargetOtg = VolumeEnvironment.isPathInOtg(AppContext.sAppContext, destFile.absolutePath)
        val isTargetExternal =
            VolumeEnvironment.isPathInExternal(AppContext.sAppContext, destFile.absolutePath)
        FileLogger.debugWithTag(
            TAG,
            "copyFile: sourceFile=${sourceFile.absolutePath}, destDir=${destFile.absolutePath}"
        )
        return copyRecursive(
            listener, sourceFile,
            destFile, isTargetOtg, isTargetExternal
        )
    }

    /**
     * 递归复制文件/文件夹
     */
    private fun copyRecursive(
        listener: CopyListener,
        source: File,
        target: File,
        isTargetOtg: Boolean,
        isTargetExternal: Boolean
    ): Boolean {
        if (source.isDirectory) {
            // mkdir needs the parent of target to exist: the destination given to copyFile at the
            // top level, or the directory created one level up. A set interruptFlag takes the same
            // failure path, and handleFailure's answer becomes the result.
            if (interruptFlag != null || !target.exists() && !target.mkdir()) {
                FileLogger.debugWithTag(TAG, "copyFile: failed to create dir: ${target.absolutePath}")
                return listener.handleFailure(source, target)
            }

            // Counts the directory entry's own length, as getFileSize does.
            listener.addProgress(source.length())

            // 递归遍历子文件/文件夹
            val children = source.listFiles()
            if (children == null) {
                FileLogger.debugWithTag(TAG, "internalCopyFile ${source.absolutePath} listFiles is null")
            } else {
                for (child in children) {
                    // Cancel is polled before each child, so a cancelled tree stops between files
                    // and already copied children are left in place.
                    if (listener.cancelFlag()) {
                        return false
                    }
                    // A child returning false ends the walk, while a failed child whose
                    // handleFailure answered true lets its siblings continue.
                    if (!copyRecursive(listener, child, File(target, child.name), isTargetOtg, isTargetExternal)) {
                        return false
                    }
                }
            }

            // A directory's onComplete fires only after all its children have been copied.
            listener.onComplete(source, target)
            return true
        } else {
            return internalCopyFile(source, target, isTargetOtg, isTargetExternal, listener)
        }
    }

    /**
     * 底层文件拷贝（NIO FileChannel 方式）
     */
    private fun internalCopyFile(
        source: File,
        target: File,
        isTargetOtg: Boolean,
        isTargetExternal: Boolean,
        listener: CopyListener
    ): Boolean {
        FileLogger.debugWithTag(TAG, "internalCopyFile: sourceFile=${source.absolutePath}, destFile=${target.absolutePath}")

        var randomTarget: RandomAccessFile? = null
        var randomSource: RandomAccessFile? = null
        var sourceChannel: FileChannel? = null
        var targetChannel: FileChannel? = null
        // 当前文件已拷贝的字节数
        var copiedBytes = 0L
        var shouldAbort = false
        var hasError = false

        try {
            randomTarget = RandomAccessFile(target, "rw")
            randomSource = RandomAccessFile(source, "r")
            sourceChannel = randomSource.channel
            targetChannel = randomTarget.channel

            val sourceLength = sourceChannel.size()

            // Files below Int.MAX_VALUE bytes going to neither OTG nor external storage use
            // transferTo; all other files use the buffer loop.
            if (sourceLength < Int.MAX_VALUE && !isTargetOtg && !isTargetExternal) {
                // 普通文件：使用 transferTo 分块传输
                var remainingBytes = sourceLength
                // 分块大小：128 KiB
                val maxChunkSize = 131072L

                while (true) {
                    if (listener.cancelFlag()) {
                        shouldAbort = true
                        break
                    }

                    if (remainingBytes == 0L) break

                    // Interrupt throws so the catch below deletes the partial target and the file
                    // counts as failed.
                    if (interruptFlag != null) {
                        throw InterruptedException("Force interrupted by external")
                    }

                    // Example: a 300 KiB file moves as 128, 128 and 44 KiB chunks, each starting
                    // at sourceLength - remainingBytes.
                    val chunkSize = if (remainingBytes < maxChunkSize) remainingBytes else maxChunkSize
                    val transferred = sourceChannel.transferTo(sourceLength - remainingBytes, chunkSize, targetChannel)
                    // Nothing moves once the source has shrunk below its starting length.
                    if (transferred == 0L) throw EOFException("Source shrank while copying")
                    listener.addProgress(transferred)
                    remainingBytes -= transferred
                    copiedBytes += transferred
                }
            } else {
                // 大文件 / OTG / 外部存储：使用 ByteBuffer 手动读写
                val buf = ByteBuffer.allocate(65536) // 64 KiB

                while (true) {
                    if (listener.cancelFlag()) {
                        shouldAbort = true
                        break
                    }

                    // Reads from the channel's current position, which advances with each read; -1
                    // marks end of file.
                    val bytesRead = sourceChannel.read(buf)
                    if (-1 == bytesRead) break

                    if (interruptFlag != null) {
                        throw InterruptedException("Force interrupted by external")
                    }

                    // flip limits the write to the bytes just read, and clear readies the buffer
                    // for the next read.
                    buf.flip()
                    targetChannel.write(buf)
                    listener.addProgress(bytesRead.toLong())
                    buf.clear()
                    copiedBytes += bytesRead
                }
            }

            // 取消时删除不完整的目标文件
            if (shouldAbort && target.exists()) {
                target.delete()
            }

        } catch (e: Exception) {
            hasError = true
            try {
                FileLogger.errorWithTag(TAG, "copyFileData failed: ${e.message}")
                // Adds the uncopied remainder so that bytesCopied still advances by the full
                // source length when a file fails, keeping it in step with getFileSize. The
                // deletion sits in finally so it runs even if logging or the listener throws.
                listener.addProgress(source.length() - copiedBytes)
            } finally {
                if (target.exists()) {
                    target.delete()
                }
            }
        } catch (e: Throwable) {
            // Throwables that are not Exceptions also remove the partial target, but they are
            // rethrown instead of reported.
            if (target.exists()) {
                target.delete()
            }
            throw e
        } finally {
            // Each resource is closed separately, so one failing close does not skip the others.
            closeQuietly(randomSource)
            closeQuietly(sourceChannel)
            closeQuietly(targetChannel)
            closeQuietly(randomTarget)
        }

        // Cancel takes priority over error and success and is read again here, so a cancel raised
        // after the last chunk still yields false; otherwise handleFailure's answer, or true, is
        // returned.
        return if (listener.cancelFlag()) {
            FileLogger.debugWithTag(TAG, "copyFileData failed: listener.isCancel = true")
            false
        } else if (hasError) {
            listener.handleFailure(source, target)
        } else {
            listener.onComplete(source, target)
            true
        }
    }

    /**
     * 开启中断标记，用于强制取消正在进行的拷贝任务
     */
    fun enableInterrupt() {
        // Any non-null value counts; 0 only marks the flag as set.
        interruptFlag = 0
    }

    /**
     * 关闭中断标记
     */
    fun clearInterrupt() {
        interruptFlag = null
    }

    /**
     * 检查 /proc/mounts 中该 SD 卡挂载点是否为只读
     */
    fun isReadOnlyType(path: String?): Boolean {
        if (path.isNullOrEmpty() || !VolumeEnvironment.isPathInExternal(AppContext.sAppContext, path)) {
            return false
        }

        // Example: /storage/ABCD/x splits into "", storage, ABCD, x, so segments[2] is ABCD and
        // the mount looked for is /mnt/media_rw/ABCD.
        val segments = path.split("/").toTypedArray()
        if (segments.size < 3) return false

        val vol = segments[2]
        if (TextUtils.isEmpty(vol)) return false

        val mountsFile = File("/proc/mounts")
        var reader: BufferedReader? = null
        try {
            reader = BufferedReader(FileReader(mountsFile))
            val targetMount = "/mnt/media_rw/$vol"
            while (true) {
                val line = reader.readLine() ?: break
                // 找到对应挂载点且为只读
                if (line.contains(targetMount) && line.contains("ro,")) {
                    return true
                }
            }
        } catch (e: Exception) {
            FileLogger.debugWithTag(TAG, "isReadOnlyType failed: ${e.message}")
        } finally {
            closeQuietly(reader)
        }
        // Read failures are logged and reported as not read-only.
        return false
    }

    /**
     * Close failures are swallowed so that cleanup in finally blocks cannot replace the original
     * result or exception.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: Exception) {
        }
    }

    // =========================================================================
    // 内部辅助类
    // =========================================================================

    /**
     * 拷贝进度/结果回调
     */
    abstract class CopyListener {

        /**
         * Cumulative across every file and directory in one copy, because the same listener is
         * passed down the whole recursion; only addProgress changes it.
         */
        var bytesCopied: Long = 0L
            private set

        /**
         * 累加已拷贝字节数并回调进度
         */
        fun addProgress(delta: Long) {
            bytesCopied += delta
            // onProgress receives the running total, not the delta.
            onProgress(bytesCopied)
        }

        /** 单个文件/目录拷贝完成 */
        abstract fun onComplete(source: File, destination: File)

        /** 取消标志 */
        abstract val cancelFlag: () -> Boolean

        /** 拷贝失败回调 */
        abstract fun handleFailure(source: File, destination: File): Boolean

        /** 进度回调（累计字节） */
        abstract fun onProgress(copied: Long)
    }
}
