/*
 * Helpers for file operations: a storage space check, path containment, unique name generation,
 * recursive path listing, archive type detection by extension or header bytes, and copying uri
 * content into a temp directory under the app cache. checkStorageSpace and fetchFileName take a
 * BaseFileBean and read its data path, and fetchFileName hands back a PathFileWrapper.
 * copyUriToFile and deleteUriTempDirectory share the temp directory path, which is built once on
 * first use.
 */
@file:JvmName("FileUtils")
package app.file.util

import android.net.Uri
import app.resources.AppContext
import app.resources.StringIds
import app.util2.FileHelper
import app.util2.FileLogger
import app.selection2.BaseFileBean
import app.media2.VolumeEnvironment
import com.velvatra.common.utils.CommonUtils
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.file.Files
import java.nio.file.Path
import mediafile.PathFileWrapper
import storage.ArchiveSignatures

/**
 * Built lazily on first access, so the context must be ready by then; the path always ends with a
 * separator, giving the cache dir plus ".uriFileTemp/".
 */
private val uriTempDirPath by lazy {
    AppContext.getContext().cacheDir.absolutePath + File.separator + ".uriFileTemp" + File.separator
}

/**
 * @return Boolean 剩余空间小于文件大小
 * @param dest 待检查文件路径/文件夹路径
 * @param srcSize 源文件大小
 */
fun checkStorageSpace(
    dest: BaseFileBean,
    srcSize: Long
): Pair<Boolean, String> {
    // The storage type picks the root whose free space is checked, and key is the message to show;
    // key stays empty for types other than 1, 11 and 2. Example: srcSize 100 and availableSize 50
    // give (true, key).
    var rootPath: String
    var key = ""
    val destPath = dest.data
    val ctx = AppContext.getContext()
    when (FileHelper.INSTANCE.getStorageType(ctx, destPath)) {
        // internal storage
        1, 11 -> {
            rootPath = VolumeEnvironment.getInternalSdPath(ctx)
            key = ctx.getString(StringIds.not_enough_storage_internal)
        }

        // external sd card
        2 -> {
            rootPath = VolumeEnvironment.getExternalSdPath(ctx)
            key = ctx.getString(StringIds.storage_external)
        }

        else -> {
            // Keeps the first two segments of an absolute path: "/mnt/usb/x/y" splits into "",
            // "mnt", "usb", ... and gives "/mnt/usb".
            val split: Array<String?> = destPath!!.split("/").toTypedArray()
            rootPath = File.separator + split[1] + File.separator + split[2]
        }
    }
    val availableSize = CommonUtils.getStorageAvailableSize(rootPath)
    FileLogger.debugWithTag(
        "FileUtils",
        "srcSize =$srcSize,availableSize =$availableSize,rootPath =$rootPath"
    )
    return Pair(availableSize < srcSize, key)
}

/**
 * Returns true when parent equals path or lies below it. A slash is appended to path first, so
 * path "/a/b" matches parent "/a/b/c" but not "/a/bc". A null parent gives false unless path is
 * also null, which returns false first.
 */
fun containsPath(path: String?, parent: String?): Boolean {
    var result = false
    if (path == null) {
        return false
    }
    if (path == parent) {
        return true
    }
    val dirPath = if (!path.endsWith("/")) "$path/" else path
    if (parent != null) {
        result = parent.startsWith(dirPath)
    }
    return result
}

fun containsFlaggedBean(items: List<BaseFileBean>?): Boolean {
    if (items.isNullOrEmpty()) {
        return false
    }
    // Only beans whose localType equals this exact value count; a null or empty list gives false.
    return items.any { it.localType == 1610612736 }
}

// Copies the content behind the uri into the file at destPath
fun copyUriToFile(uri: Uri, destPath: Path, useIoBuffer: Boolean): Boolean {
    if (!Files.isDirectory(destPath.parent)) {
        Files.createDirectories(destPath.parent)
    }
    // The output is opened before the try, so a failure to create the file is thrown to the caller
    // instead of returning false.
    val output = FileOutputStream(destPath.toFile())
    var tmpInputStream: InputStream? = null
    var bufferedInputStream: BufferedInputStream? = null
    var bufferedOutputStream: BufferedOutputStream? = null
    try {
        tmpInputStream = AppContext.getContext().contentResolver.openInputStream(uri)
        // With useIoBuffer both streams get a 524288-byte (512 KiB) buffer; otherwise they use the
        // default size.
        bufferedInputStream = if (useIoBuffer) {
            BufferedInputStream(tmpInputStream, 524288)
        } else {
            BufferedInputStream(tmpInputStream)
        }
        bufferedOutputStream = if (useIoBuffer) {
            BufferedOutputStream(output, 524288)
        } else {
            BufferedOutputStream(output)
        }

        val buff = ByteArray(524288)
        var len: Int
        // read returns -1 at end of stream, which ends the loop; each chunk is written with its
        // real length.
        while (bufferedInputStream.read(buff).also { len = it } > 0) {
            bufferedOutputStream.write(buff, 0, len)
        }
        return true
    } catch (e: Exception) {
        FileLogger.errorWithTag("FileUtils", "copyToFileByUri copy e=$e")
        return false
    } finally {
        // Each stream is closed in its own try so one failing close does not skip the others.
        try {
            bufferedInputStream?.close()
        } catch (e: IOException) {
            FileLogger.errorWithTag("FileUtils", "copyToFileByUri close e=$e")
        }

        try {
            bufferedOutputStream?.close()
        } catch (e: IOException) {
            FileLogger.errorWithTag("FileUtils", "copyToFileByUri close e=$e")
        }
        try {
            output.close()
        } catch (e: IOException) {
            FileLogger.errorWithTag("FileUtils", "copyToFileByUri close e=$e")
        }
        try {
            tmpInputStream?.close()
        } catch (e: IOException) {
            FileLogger.errorWithTag("FileUtils", "copyToFileByUri close e=$e")
        }
    }
}

fun deleteUriTempDirectory() {
    val dirPath = getUriTempDirectory()
    if (dirPath != null) {
        FileLogger.debugWithTag(
            "FileUtils",
            "deleteUriTempDirectory mUriToFileDirectoryPath=$dirPath"
        )
        JavaFileHelper.deleteFile(PathFileWrapper(dirPath))
    }
}

/**
 * Tries up to 100 names and returns the first that does not exist. Example with "photo" and
 * ".jpg": "photo.jpg", then "photo_1.jpg", "photo_2.jpg". With an empty base name the suffix goes
 * after ext, e.g. ".jpg_1". Returns null if parentDir has no path or all 100 names exist.
 */
fun fetchFileName(
    parentDir: BaseFileBean,
    fileNameWithoutExt: String,
    ext: String
): BaseFileBean? {
    if (parentDir.data.isNullOrEmpty()) {
        return null
    }

    for (i in 0 until 100) {
        val sb = StringBuilder()
        val numWithUnderscore = "_$i"
        val containsExt = fileNameWithoutExt.isNotEmpty()
        if (containsExt) {
            sb.append(fileNameWithoutExt)
            if (i > 0) {
                sb.append(numWithUnderscore)
            }
            sb.append(ext)
        } else {
            sb.append(ext)
            if (i > 0) {
                sb.append(numWithUnderscore)
            }
        }
        var fileName = sb.toString()
        sb.clear()

        // cut short the name when it reaches 255 bytes
        val maxLen = 255
        // For i = 5 the suffix "_5" has length 2, so 3 characters are trimmed from the base name,
        // or from ext when the base name is too short.
        val deltaIndexLen = numWithUnderscore.length + 1

        // The length is measured in bytes but trimmed in characters, and the plain name at i = 0
        // is never shortened.
        if (i > 0 && fileName.toByteArray().size >= maxLen) {
            var tmpName = fileNameWithoutExt
            var tmpExt = ext
            if (fileNameWithoutExt.length > deltaIndexLen) {
                tmpName = fileNameWithoutExt.substring(0, fileNameWithoutExt.length - deltaIndexLen)
            } else if (ext.length > deltaIndexLen) {
                tmpExt = ext.substring(0, ext.length - deltaIndexLen)
            }

            if (containsExt) {
                sb.append(tmpName)
                sb.append(numWithUnderscore)
                sb.append(tmpExt)
            } else {
                sb.append(tmpName)
                sb.append(tmpExt)
                sb.append(numWithUnderscore)
            }
            fileName = sb.toString()
            sb.clear()
            FileLogger.debugWithTag(
                "FileUtils",
                "fetchFileName newName is too long, cut short -> $fileName"
            )
        }

        val file = File(parentDir.data, fileName)
        if (!JavaFileHelper.safeCheck({ file.exists() }, false)) {
            return PathFileWrapper(file.absolutePath)
        }
    }
    return null
}

/**
 * Returns a new mutable list holding the result of collectFilePaths.
 */
fun listFilePaths(file: File): List<String> {
    val filePaths = mutableListOf<String>()
    filePaths.addAll(collectFilePaths(file))
    return filePaths
}

/**
 * Walks directories recursively and collects only file paths, skipping files whose name starts
 * with a dot; hidden directories are still entered. Directories themselves are never added, and a
 * directory whose listing is null adds nothing.
 */
fun collectFilePaths(file: File): List<String> {
    val filePaths = mutableListOf<String>()

    if (file.isDirectory) {
        for (child in file.listFiles() ?: arrayOf()) {
            if (child.isDirectory) {
                filePaths.addAll(collectFilePaths(child))
            } else {
                if (!child.name.startsWith(".")) {
                    filePaths.add(child.absolutePath)
                }
            }
        }
    } else {
        if (!file.name.startsWith(".")) {
            filePaths.add(file.absolutePath)
        }
    }

    return filePaths
}

fun getCompressFileType(baseFileBean: BaseFileBean): Int {
    // The extension checks come first and skip reading the header.
    if (baseFileBean.data?.endsWith(".7z") == true) {
        return 5
    }
    if (baseFileBean.data?.endsWith(".jar") == true) {
        return 2
    }

    if (baseFileBean.data.isNullOrEmpty() && baseFileBean.localFileUri == null) {
        return 100
    }

    val head = ByteArray(3)
    // Without a data path the content is read through localFileUri. Opening happens before the
    // try, so a missing file throws to the caller; only read failures return 100.
    val fileInputStream: InputStream? = if (baseFileBean.data.isNullOrEmpty()) {
        AppContext.getContext().contentResolver.openInputStream(baseFileBean.localFileUri!!)
    } else {
        FileInputStream(File(baseFileBean.data))
    }
    try {
        if (fileInputStream != null) {
            // If the stream is null or shorter than 3 bytes, the unread bytes stay 0.
            fileInputStream.read(head)
        }
    } catch (e: Exception) {
        FileLogger.errorWithTag("FileUtils", "getCompressFileType failed: ${e.message}")
        return 100
    } finally {
        try {
            fileInputStream?.close()
        } catch (e: Exception) {
        }
    }
    // toHexString does not pad and sign-extends negative bytes: 0x0B gives "b", and a byte of -1
    // gives "ffffffff". The lookup key must match that form.
    val headOne: String = Integer.toHexString(head[0].toInt())
    val headTwo: String = Integer.toHexString(head[1].toInt())
    val headThree: String = Integer.toHexString(head[2].toInt())
    val headString = headOne + headTwo + headThree
    FileLogger.debugWithTag("FileUtils", "getCompressFileType headString=$headString")
    val compressType = ArchiveSignatures.signatureTypes[headString]
    // A header not in the table falls back to 100, the same value as no source and a read failure.
    return compressType ?: 100
}

fun getFileName(data: String): String {
    // Keeps everything after the last slash: "a/b/c.txt" gives "c.txt". With no slash it
    // returns the name itself.
    val index = data.lastIndexOf('/')
    return if (index != -1) {
        data.substring(index + 1)
    } else {
        data
    }
}

/**
 * Returns the lazily built path and never returns null.
 */
fun getUriTempDirectory() = uriTempDirPath
