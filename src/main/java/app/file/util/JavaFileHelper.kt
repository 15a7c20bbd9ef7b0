/*
 * Runs java.io and java.nio file operations on the path held in a BaseFileBean's data field,
 * logging any exception through FileLogger and returning false, 0 or null instead of throwing. The
 * listing and counting methods share one name filter: an entry is kept when includeHidden is
 * false, or when HiddenFileUtils does not treat its name as hidden. Deletion and size calculation
 * walk directory trees depth-first. safeCheck runs any call on the IO dispatcher with a 500 ms
 * limit and returns a fallback value on timeout or error.
 */
package app.file.util

import app.selection2.BaseFileBean
import app.util2.FileLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import mediafile.PathFileWrapper
import java.io.File
import java.nio.file.Files
import java.nio.file.Paths

object JavaFileHelper {

    /**
     * A null path makes the File constructor throw NullPointerException, which is caught here and
     * reported as false.
     */
    fun canRead2(file: BaseFileBean): Boolean {
        return try {
            File(file.data).canRead()
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "canRead failed: ${file.data}, ${e.message}")
            false
        }
    }

    fun canWrite2(file: BaseFileBean): Boolean {
        return try {
            File(file.data).canWrite()
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "canWrite failed: ${file.data}, ${e.message}")
            false
        }
    }

    /**
     * Files.copy is called without options, so an existing destination throws
     * FileAlreadyExistsException, which ends up as false; on success it returns the non-null
     * target path, giving true.
     */
    fun copyFile(sourceFile: BaseFileBean, dest: BaseFileBean): Boolean {
        return try {
            if (!sourceFile.data.isNullOrEmpty() && !dest.data.isNullOrEmpty()) {
                val sourcePath = Paths.get(sourceFile.data)
                val destPath = Paths.get(dest.data)
                Files.copy(sourcePath, destPath) != null
            } else {
                false
            }
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "Copy file failed: ${dest.data}, ${e.message}")
            false
        }
    }

    /**
     * The move is a plain File.renameTo, which reports failure by returning false rather than
     * throwing, and that value is passed straight through.
     */
    fun cutFile(sourceFile: BaseFileBean, dest: BaseFileBean): Boolean {
        return try {
            if (!sourceFile.data.isNullOrEmpty() && !dest.data.isNullOrEmpty()) {
                val sourcePath = File(sourceFile.data)
                val destPath = File(dest.data)
                val rename = sourcePath.renameTo(destPath)
                rename
            } else {
                false
            }
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "Cut file failed: ${dest.data}, ${e.message}")
            false
        }
    }

    /**
     * 删除文件
     */
    fun deleteFile(file: BaseFileBean): Boolean {
        return try {
            deleteRecursive(File(file.data))
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "Delete file failed: ${file.data}, ${e.message}")
            false
        }
    }

    /**
     * 递归删除文件夹内容及文件夹本身
     */
    private fun deleteRecursive(file: File): Boolean {
        // Children are deleted first because File.delete fails on a non-empty directory. Their
        // results are ignored, so only the final delete of this file decides the return value.
        if (file.isDirectory) file.listFiles()?.forEach { deleteRecursive(it) }
        return file.delete()
    }

    /**
     * 文件是否存在
     */
    fun fileExists(file: BaseFileBean): Boolean {
        return try {
            File(file.data).exists()
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "exists file failed: ${file.data}, ${e.message}")
            false
        }
    }

    /**
     * 文件大小
     * */
    fun getSize(file: BaseFileBean): Long {
        // A null or empty path returns 0 without touching the disk.
        return if (file.data.isNullOrEmpty()) 0 else getFileSize(File(file.data))
    }

    /**
     * 文件/文件夹大小
     */
    fun getFileSize(file: File): Long {
        // The local function adds to the captured size variable. It counts each directory's own
        // length() as well as its files, so a folder holding files of 10 and 20 bytes yields 30
        // plus the directory's reported length.
        var size = 0L

        /**
         * 计算大小
         * */
        fun accumulateSize(dir: File) {
            dir.listFiles()?.forEach { accumulateSize(it) }
            size += dir.length()
        }

        accumulateSize(file)
        return size
    }

    /**
     * 列表中是否存在文件夹
     */
    fun containsDirectory(list: List<BaseFileBean>): Boolean {
        // Returns on the first directory found, so the rest of the list is not scanned.
        if (list.isNotEmpty()) list.forEach { if (it.isDirectory) return true }
        return false
    }

    /**
     * 文件下文件夹个数
     */
    fun countDirectories(file: BaseFileBean, includeHidden: Boolean): Int {
        return if (file.data.isNullOrEmpty())
            0
        else try {
            val list = File(file.data).listFiles()
            // The filter keeps directories only, and files are skipped. A null listFiles result,
            // from a non-directory or an I/O error, counts as 0.
            list?.filter { (!includeHidden || !HiddenFileUtils.INSTANCE.isHiddenName(it.name)) &&
                    it.isDirectory}?.size ?: 0
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "listDirCount failed: ${file.data}, ${e.message}")
            0
        }
    }

    /**
     * 目录下文件列表
     */
    fun listFiles2(file: BaseFileBean, includeHidden: Boolean): List<BaseFileBean>? {
        // A null or empty path gives null, but a failed listing gives an empty list, so callers
        // cannot tell a listing error from an empty directory.
        return if (file.data.isNullOrEmpty())
            null
        else {
            val list = ArrayList<BaseFileBean>()
            try {
                File(file.data).listFiles()?.forEach {
                    if (!includeHidden || !HiddenFileUtils.INSTANCE.isHiddenName(it.name)) list.add(PathFileWrapper(it.absolutePath))
                }
            } catch (e: Exception) {
                FileLogger.warnWithTag("JavaFileHelper", "listFiles failed: ${file.displayName}, ${e.message}")
            }
            list
        }
    }

    /**
     * 目录下文件个数
     */
    fun countFiles(file: BaseFileBean, includeHidden: Boolean): Int {
        return if (file.data.isNullOrEmpty())
            0
        else try {
            var number = 0
            // list() returns names only, so files and directories are counted together.
            File(file.data).list()?.let {
                number = it.filter { name -> !includeHidden || !HiddenFileUtils.INSTANCE.isHiddenName(name) }.size
            }
            number
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "listFilesCount failed: ${file.displayName}, ${e.message}")
            0
        }
    }

    /**
     * 列出目录下文件列表
     */
    fun listJavaFiles(file: File, includeHidden: Boolean): List<File>? {
        return try {
            // list stays null when listFiles returns null, for a non-directory or an I/O error,
            // while an empty directory yields an empty list.
            var list: ArrayList<File>? = null
            file.listFiles()?.let {
                list = ArrayList<File>()
                for (f in it) {
                    if (!includeHidden || !HiddenFileUtils.INSTANCE.isHiddenName(f.name)) list!!.add(f)
                }
            }
            list
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "listJavaFiles failed: ${file.name}, ${e.message}")
            null
        }
    }

    /**
     * 创建文件夹
     */
    fun makeDirs(file: BaseFileBean): Boolean {
        return try {
            File(file.data).mkdirs()
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "mkdir failed: ${file.data}, ${e.message}")
            false
        }
    }

    /**
     * 文件重命名
     */
    fun renameFile(file: BaseFileBean, name: String): Boolean {
        // isBlank also covers the empty case. The new name is resolved against the same parent, so
        // the file stays in its directory.
        return if (name.isEmpty() || name.isBlank())
            false
        else try {
            val destFile = File(file.data)
            destFile.renameTo(File(destFile.parent, name))
        } catch (e: Exception) {
            FileLogger.warnWithTag("JavaFileHelper", "Rename file failed: ${file.data}, ${e.message}")
            false
        }
    }
    /**
     * Blocks the calling thread for up to 500 ms. Because the async job is launched in
     * GlobalScope, the timeout cancels only the wait, and method keeps running on the IO
     * dispatcher. A method that returns null is treated like a timeout, and its exceptions
     * resurface from await and are caught below, so default is returned in both cases.
     */
    fun <T> safeCheck(method: () -> T, default: T): T {
        FileLogger.debugWithTag("JavaFileHelper", "safeCheck start")
        // 500ms 超时 + 默认值逻辑
        return try {
            runBlocking {
                withTimeoutOrNull(500) {
                    GlobalScope.async(Dispatchers.IO) { method() }.await()
                } ?: run {
                    FileLogger.debugWithTag("JavaFileHelper", "safeCheck timeout: default=$default")
                    default
                }
            }
        } catch (e: Exception) {
            FileLogger.debugWithTag("JavaFileHelper", "safeCheck failed: default=${default}, ${e.message}")
            default
        }
    }
}
