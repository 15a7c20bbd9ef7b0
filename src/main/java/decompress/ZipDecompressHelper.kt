/*
 * Extracts and previews ZIP archives using two readers: the zip4j `ZipFile` for encrypted archives
 * and `java.util.zip.ZipFile` for the rest. `doDecompress` and `scanFiles` pick between them
 * through `canDecompress`. Reading with java.util.zip tries UTF-8 first and then gbk, using a null
 * entry list as the signal to retry. Both extraction paths check each entry with `isInsideDir`
 * before writing and stop at the first failure or cancellation. Progress is reported through
 * inherited `setTotalSize`/`updateProgress`, counting entries in the zip4j path and bytes in the
 * java.util.zip path.
 */
package decompress

import android.util.ArrayMap
import app.selection2.BaseFileBean
import app.util2.FileLogger.debugWithTag
import app.util2.FileLogger.errorWithTag
import app.util2.FileLogger.verboseWithTag
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipFile as JavaZipFile
import net.lingala.zip4j.core.ZipFile
import net.lingala.zip4j.exception.ZipException
import net.lingala.zip4j.io.ZipInputStream
import net.lingala.zip4j.model.FileHeader

/**
 * 压缩包解压 工具类
 */
class ZipDecompressHelper : DecompressHelper<ZipFileEntry>() {

    companion object {
        /**
         * Tag passed to every log call in this class.
         */
        private const val ZIP = "ZipDecompressHelper"
    }

    /**
     * 解压加密的 zip 文件
     */
    fun decompressEncryptFile(
        sourceFile: BaseFileBean,
        destParentFile: BaseFileBean,
        password: String?, selectedEntries: List<ZipFileEntry>?
    ): Boolean {
        debugWithTag(ZIP, "start to decompressEncryptFile")
        val zipFile: ZipFile
        val targetPath = sourceFile.data
        // A null or empty password still opens the archive; `openZipFile` only applies the
        // password when it is non-empty and zip4j reports the archive as encrypted.
        val file = openZipFile(targetPath!!, password)
        if (file == null) {
            debugWithTag(ZIP, "decompressEncryptFile: Get zip file null")
            return false
        }
        zipFile = file
        try {
            debugWithTag(ZIP, "decompressEncryptFile: start to decompress selected files")
            // 读取Zip中的文件列表
            if (zipFile.fileHeaders.isNullOrEmpty()) {
                errorWithTag(ZIP, "internalDecompress failed: file head is empty")
                return false
            }
            // 计算总共需要解压的数目完成百分比进度
            val shouldFilter = selectedEntries?.isNotEmpty() ?: false
            val filterFiles: MutableList<FileHeader> = ArrayList()
            var totalCount: Long = 0
            // First pass: build the list to extract and count it before anything is written, so
            // `setTotalSize` knows the total before the first `updateProgress` call.
            for (fileHeader in zipFile.fileHeaders.orEmpty()) {
                if (isCancelled) {
                    debugWithTag(ZIP, "Failed to decompress: cancelled when calculate")
                    return false
                } else if (fileHeader is FileHeader) {
                    val zipFileHeader: FileHeader = fileHeader
                    // The password is also set on each encrypted header, so `extractFile` can
                    // decrypt that entry.
                    if (zipFileHeader.isEncrypted && !password.isNullOrEmpty()) {
                        zipFileHeader.password = password.toCharArray()
                    }
                    if (shouldFilter && !matchSelected(
                            zipFileHeader.fileName,
                            zipFileHeader.isDirectory,
                            selectedEntries!!
                        )
                    ) {
                        continue
                    }
                    filterFiles.add(zipFileHeader)
                    totalCount += 1
                }
            }
            // 设置解压缩总共的项，用于进度展示
            setTotalSize(totalCount)
            // 解析解压并写入文件
            for (fileHeader in filterFiles) {
                if (isCancelled) {
                    debugWithTag(ZIP, "Failed to decompress: cancelled when decompress")
                    return false
                }
                // An entry such as "../x" resolves outside the destination, so the whole run fails
                // with false. Entries already extracted stay on disk.
                if (!isInsideDir(destParentFile.data, fileHeader.fileName)) {
                    errorWithTag(ZIP, "Failed to decompress: entry outside target dir, name=${fileHeader.fileName}")
                    return false
                }
                zipFile.extractFile(fileHeader, destParentFile.data)
                updateProgress(1)
            }
            return true
        } catch (e: Exception) {
            debugWithTag(ZIP, "Failed to decompress: ${e.message}")
            return false
        }
    }

    fun decompressNormalFile(
        sourceFile: BaseFileBean,
        destParentFile: BaseFileBean,
        selectedEntries: List<ZipFileEntry>?
    ): Boolean {
        debugWithTag(ZIP, "start to decompressNormalFile")
        val targetDir = File(destParentFile.data)
        // The destination root is created up front so that later `File(destParentFile.data, name)`
        // paths have a parent to resolve against.
        forceMkdirs(targetDir)

        var zipFile: JavaZipFile? = null
        try {
            val targetPath = sourceFile.data
            var zipEntries: List<ZipEntry>?
            val gbkZipFile = openJavaZipFile(targetPath!!, "UTF-8")
            zipEntries = listJavaZipEntries(gbkZipFile)
            if (zipEntries == null) {
                // UTF_8 打开失败，重试用 gbk 打开文件
                debugWithTag(ZIP, "decompressNormalFile: failed open file by UTF_8, try gbk")
                closeQuietly(gbkZipFile)
                val gbkZipFile = openJavaZipFile(targetPath, "gbk")
                zipEntries = listJavaZipEntries(gbkZipFile)
                if (zipEntries == null) {
                    debugWithTag(ZIP, "decompressNormalFile: failed open file by gbk, exit")
                    closeQuietly(gbkZipFile)
                    return false
                } else {
                    // Only the handle that listed successfully is kept in `zipFile`, so the
                    // `finally` block closes exactly that one.
                    zipFile = gbkZipFile
                }
            } else {
                zipFile = gbkZipFile
            }

            val shouldFilter = selectedEntries?.isNotEmpty() ?: false
            var totalSize: Long = 0
            val entries: MutableList<ZipEntry> = ArrayList()
            for (entry in zipEntries) {
                val isSelected = !shouldFilter || matchSelected(
                    entry.name,
                    entry.isDirectory,
                    selectedEntries!!
                )
                if (isSelected) {
                    entries.add(entry)
                    // Here the total is a sum of uncompressed byte sizes, because
                    // `copyEntryToFile` reports progress in bytes read.
                    totalSize += entry.size
                }
                if (isCancelled) {
                    debugWithTag(ZIP, "decompressNormalFile failed: cancelled when calculate")
                    return false
                }
            }
            setTotalSize(totalSize)
            for (entry in entries) {
                // Directory entries are only created as folders. File entries create their own
                // parent folders in `copyEntryToFile`, so archives without explicit directory
                // entries still extract.
                if (entry.isDirectory) {
                    // 1. 如果是个文件夹
                    if (!isInsideDir(destParentFile.data, entry.name)) {
                        errorWithTag(ZIP, "decompressNormalFile: entry outside target dir, name=${entry.name}")
                        return false
                    }
                    val dir = File(destParentFile.data, entry.name)
                    val mkdirsRet = forceMkdirs(dir)
                    if (!mkdirsRet) {
                        debugWithTag(
                            ZIP,
                            "forceMkdirs failed,destParentFile.mData=${destParentFile.data},name=${entry.name}"
                        )
                        return false
                    }
                } else {
                    // 2. 如果是一个文件
                    copyEntryToFile(entry, zipFile!!, destParentFile)
                }
                if (isCancelled) {
                    debugWithTag(ZIP, "decompressNormalFile failed: cancelled when decompress")
                    return false
                }
            }

            return true
        } catch (e: Exception) {
            debugWithTag(ZIP, "decompressNormalFile failed: exception=${e.message}")
        } finally {
            closeQuietly(zipFile)
        }
        // Reached only after an exception, since every other path has already returned.
        debugWithTag(ZIP, "decompressNormalFile return false")
        return false
    }

    /**
     * Returns a zip4j handle only when the archive passes `isValidZipFile`. Otherwise, or when any
     * exception occurs, it returns null.
     */
    fun openZipFile(targetPath: String, password: String? = null): ZipFile? {
        try {
            val zipFile = ZipFile(targetPath)
            // Entry names in this handle are decoded as GB2312.
            zipFile.setFileNameCharset("GB2312")
            // test if zip valid
            if (zipFile.isValidZipFile) {
                if (!password.isNullOrEmpty() && zipFile.isEncrypted) {
                    zipFile.setPassword(password.toCharArray())
                }
                return zipFile
            }
        } catch (e: Exception) {
            val message = "Failed to get4JZipFile: ${e.message})"
            errorWithTag(ZIP, message)
        }
        return null
    }

    /**
     * A null or empty encoding falls back to gbk. An unknown charset name or an unreadable file
     * makes this return null instead of throwing.
     */
    fun openJavaZipFile(sourcePath: String, encoding: String?): JavaZipFile? {
        try {
            val theEncoding = if (encoding.isNullOrEmpty()) "gbk" else encoding
            return JavaZipFile(sourcePath, Charset.forName(theEncoding))
        } catch (e: Exception) {
            val message = "Failed to getJavaZipFile: ${e.message})"
            errorWithTag(ZIP, message)
        }
        return null
    }

    /**
     * Returns null both for a null archive and when reading any entry fails, for example when a
     * name cannot be decoded in the archive's charset. Callers treat null as "try another
     * charset".
     */
    fun listJavaZipEntries(zipFile: JavaZipFile?): List<ZipEntry>? {
        if (zipFile == null) return null
        val result: MutableList<ZipEntry> = ArrayList()
        val entries = zipFile.entries()
        while (entries.hasMoreElements()) {
            try {
                // One bad entry discards the whole list rather than skipping it, so a partial
                // listing never reaches the caller.
                result.add(entries.nextElement() as ZipEntry)
            } catch (ex: Exception) {
                return null
            }
        }
        return result
    }

    /**
     * Checks the password by opening the entry's stream and reading up to 16384 bytes. zip4j
     * raises an exception while opening or reading with the wrong key, which maps to false. The
     * read result itself is only logged.
     */
    fun verifyFileHeaderPassword(zipFile: ZipFile, fileHeader: FileHeader): Boolean {
        var inputStream: ZipInputStream? = null
        try {
            // 获取压缩包对应文件的输入流
            inputStream = zipFile.getInputStream(fileHeader)
            // 读取当前压缩包的数据
            if (inputStream.read(ByteArray(16384)) == -1) {
                verboseWithTag(ZIP, "verifyZipFileHeaderPsd check finish")
            }
        } catch (e: Exception) {
            val message = "verifyZipFileHeaderPsd failed: ${e.message}"
            errorWithTag(ZIP, message)
            return false
        } finally {
            try {
                inputStream?.close()
            } catch (ignore: Exception) { }
        }
        return true
    }

    /**
     * Returns null when the archive can't be opened or listed, which lets `scanFiles` retry with
     * gbk. An archive with more than 50 entries gives (13, null) without building a tree;
     * otherwise the result is (11, tree).
     */
    fun previewJavaZipFiles(
        sourceFile: BaseFileBean,
        encoding: String
    ): Pair<Int, Map<String, List<ZipFileEntry>>?>? {
        var zipFile: JavaZipFile? = null
        try {
            val targetPath = sourceFile.data
            zipFile = openJavaZipFile(targetPath!!, encoding)
            // list files
            val list = listJavaZipEntries(zipFile) ?: return null
            if (list.size > 50) {
                return Pair(13, null)
            }
            // generate result:
            val result: MutableMap<String, MutableList<ZipFileEntry>> = ArrayMap()
            for (entry: ZipEntry in list) {
                // Entries rejected by `isValidPath` are left out of the preview tree.
                if (DecompressHelper.Companion().isValidPath(entry.name)) {
                    createPreviewFileTree(ZipFileEntry(entry), result)
                }
            }
            return Pair(11, result)
        } catch (e: Exception) {
            errorWithTag(
                ZIP, "getJavaZipPreviewFiles failed: " +
                        "charset=$encoding, error=${e.message}"
            )
        } finally {
            closeQuietly(zipFile)
        }
        return null
    }

    @Throws(IOException::class)
    fun copyEntryToFile(
        entry: ZipEntry,
        zipFile: JavaZipFile,
        destParentFile: BaseFileBean
    ) {
        // Checked before any file is created, so a rejected entry leaves nothing behind.
        if (!isInsideDir(destParentFile.data, entry.name)) {
            throw IOException("entry outside target dir: ${entry.name}")
        }
        val inputStream = zipFile.getInputStream(entry)
        val decompressFile = File(destParentFile.data, entry.name)
        // 创建需要的父目录和文件
        val parentFile: File = decompressFile.parentFile
        forceMkdirs(parentFile)
        // An existing file is kept and then overwritten by the FileOutputStream below. If creation
        // fails, the method returns silently with nothing written.
        if (!decompressFile.exists() && !decompressFile.createNewFile()) {
            debugWithTag(ZIP, "decompressCopy: createNewFile failed")
            return
        }
        // 数据读写处理
        var bis: BufferedInputStream? = null
        var bos: BufferedOutputStream? = null
        val fileOutputStream = FileOutputStream(decompressFile)
        try {
            if (inputStream == null) {
                return
            }
            var len: Int
            // Entries larger than 524288 bytes get 524288-byte buffers on both streams. Smaller
            // ones use the default buffer sizes. The read chunk is always 524288 bytes.
            val fileSize = entry.size.toInt()
            val buff = ByteArray(524288)
            if (fileSize > 524288) {
                bis = BufferedInputStream(inputStream, 524288)
                bos = BufferedOutputStream(fileOutputStream, 524288)
            } else {
                bis = BufferedInputStream(inputStream)
                bos = BufferedOutputStream(fileOutputStream)
            }
            // On cancellation, the partly written file is deleted and the loop stops. The method
            // then returns normally, so the caller detects the cancellation through its own
            // `isCancelled` check.
            while (bis.read(buff).also { len = it } > 0) {
                if (isCancelled) {
                    val message = "decompressCopy: Delete file when cancel" +
                            ": [${decompressFile.delete()}], ${decompressFile.name}"
                    debugWithTag(ZIP, message)
                    break
                }
                bos.write(buff, 0, len)
                updateProgress(len.toLong())
            }
        } finally {
            closeQuietly(bis)
            closeQuietly(bos)
            closeQuietly(inputStream)
            closeQuietly(fileOutputStream)
        }
    }

    /**
     * Both paths are canonicalized, which resolves ".." and symbolic links. The method then walks
     * up from the entry's path looking for the base. For example, with base "/out", "a/b.txt"
     * becomes "/out/a/b.txt" → "/out/a" → "/out", which is accepted. "../x" becomes "/x" → "/",
     * which is rejected. A null or empty name resolves to the base itself and is accepted.
     */
    private fun isInsideDir(parentPath: String?, name: String?): Boolean {
        val base = File(parentPath, "").canonicalFile
        var current: File? = File(parentPath, name ?: "").canonicalFile
        while (current != null) {
            if (current == base) return true
            current = current.parentFile
        }
        return false
    }

    override fun createFileItem(path: String): ZipFileEntry {
        // The item carries only a path and wraps no ZipEntry.
        return ZipFileEntry(null as ZipEntry?).withPath(path) as ZipFileEntry
    }

    /**
     * True only when zip4j can read the archive and reports it as encrypted. Any read error gives
     * false.
     */
    override fun isAllowed(sourceFile: BaseFileBean): Boolean {
        try {
            return ZipFile(File(sourceFile.data)).isEncrypted
        } catch (e: Exception) {
            val message = "isEncrypted error: ${e.message})"
            errorWithTag(ZIP, message)
        }
        return false
    }

    /**
     * Sums the uncompressed sizes of all non-directory headers. An archive holding only
     * directories or empty files gives 0 and therefore false. Exceptions from opening the archive
     * are not caught here.
     */
    override fun canHandle(sourceFile: BaseFileBean): Boolean {
        // 统计所有非目录条目解压后的总大小
        val zipFile = ZipFile(File(sourceFile.data))
        var size: Long = 0
        for (index in (zipFile.fileHeaders.size - 1) downTo 0) {
            val fileHeader = zipFile.fileHeaders[index]
            if (fileHeader !is FileHeader) continue
            if (!fileHeader.isDirectory) {
                size += fileHeader.uncompressedSize
            }
        }
        return size != 0L
    }

    /**
     * Returns true only when the chosen entry is encrypted and can be read with the given
     * password. An unencrypted archive, an empty archive or an unopenable file gives false.
     */
    override fun checkPassword(sourceFile: BaseFileBean, password: String?): Boolean {
        if (sourceFile.data.isNullOrEmpty()) {
            return false
        }
        try {
            val targetPath = sourceFile.data
            val zipFile = openZipFile(targetPath!!, password)
            if (zipFile == null) {
                return false
            }
            // 读取Zip中的文件列表
            val fileHeaders = zipFile.fileHeaders
            if (fileHeaders.isNullOrEmpty()) {
                return false
            }
            // find the last file head
            var theFileHead: FileHeader? = null
            var lastFileHead: FileHeader? = null
            // Scans from the last header backwards and stops at the first non-empty file, keeping
            // the last file in the archive as a fallback. For example, [dir/, a(0), b(10), c(0)]
            // picks b, while [a(0), c(0)] falls back to c.
            for (index in (fileHeaders.size - 1) downTo 0) {
                val fileHeader = fileHeaders[index]
                if (fileHeader !is FileHeader) continue
                if (fileHeader.isDirectory) continue
                if (lastFileHead == null) {
                    lastFileHead = fileHeader
                }
                if (fileHeader.uncompressedSize > 0) {
                    theFileHead = fileHeader
                    break
                }
            }
            if (theFileHead == null) {
                theFileHead = lastFileHead
            }
            return if (theFileHead != null
                && theFileHead.isEncrypted
            ) {
                // an encrypted file found, use password to read it
                verifyFileHeaderPassword(zipFile, theFileHead)
            } else false
        } catch (e: ZipException) {
            val message = "verifyPassword error: ${e.message})"
            errorWithTag(ZIP, message)
        }
        return false
    }

    /**
     * The first element of the returned pair is one of 11, 13 or 14 as produced below, and the map
     * is non-null only with 11. Every failure, including exceptions, ends as (14, null).
     */
    override fun scanFiles(sourceFile: BaseFileBean): Pair<Int, Map<String, List<ZipFileEntry>>?> {
        try {
            val canDecompress = canDecompress(sourceFile)
            if (canDecompress) {
                val targetPath = sourceFile.data
                val zipFile = openZipFile(targetPath!!) ?: return Pair(14, null)
                val fileHeaders = zipFile.fileHeaders
                // More than 50 headers returns (13, null) without building the tree, the same
                // limit used by `previewJavaZipFiles`.
                if ((fileHeaders?.size ?: 0) > 50) {
                    return Pair(13, null)
                }
                // generate result:
                val result: MutableMap<String, MutableList<ZipFileEntry>> = ArrayMap()
                for (fileHeader in fileHeaders.orEmpty()) {
                    if (fileHeader is FileHeader) {
                        // Makes zip4j decode this header's name without treating it as UTF-8
                        // before it is validated and added to the tree.
                        fileHeader.setFileNameUTF8Encoded(false)
                        if (DecompressHelper.Companion().isValidPath(fileHeader.fileName)) {
                            createPreviewFileTree(ZipFileEntry(fileHeader), result)
                        }
                    }
                }
                return Pair(11, result)
            } else {
                // read with java.util.zip, UTF_8 first, then gbk
                var preview = previewJavaZipFiles(sourceFile, "UTF-8")
                if (preview == null) {
                    preview = previewJavaZipFiles(sourceFile, "gbk")
                }
                if (preview != null) {
                    return preview
                }
            }
        } catch (e: Exception) {
            val message = "preview failedL ${e.message}"
            errorWithTag(ZIP, message)
        }
        return Pair(14, null)
    }

    override fun doDecompress(
        sourceFile: BaseFileBean,
        destParentFile: BaseFileBean,
        password: String?,
        selectedEntries: List<ZipFileEntry>?,
        listener: DecompressHelper.DecompressListener
    ): Boolean {
        var result = false
        debugWithTag(ZIP, "start zip decompress: targetPath=${destParentFile.data}")
        // 开始用系统 zip 或者 zip4j zip4j解压
        result = if (canDecompress(sourceFile)) {
            result || decompressEncryptFile(sourceFile, destParentFile, password, selectedEntries)
        } else {
            result || decompressNormalFile(sourceFile, destParentFile, selectedEntries)
        }
        return result
    }

}
