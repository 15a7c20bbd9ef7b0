/*
 * Builds 7z command strings for listing, extracting and testing archives, runs them through
 * UnCompress7ZipUtils, and interprets what comes back. Listing output arrives as a flat list read
 * four items at a time: path, directory flag, encryption flag and size. That list feeds the
 * preview tree, the encryption checks and the size limits. Extraction registers this helper with
 * UnCompress7ZipUtils while its command runs, and deletes the destination when the command does
 * not return 0. The companion object holds state shared by all instances: per-path passwords, a
 * list of active paths, and a monitor that a new extraction waits on while more than two paths are
 * tracked.
 */
package decompress

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.ArrayMap
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.util2.FileLogger
import com.jalderen.util.UnCompress7ZipUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class P7zipDecompressHelper : DecompressHelper<StringEntry>() {

    /**
     * Set by doDecompress before its command is built; cancelDecompress reads it to choose between
     * tracking the path and releasing a waiting extraction.
     */
    private var sourceFilePath: String? = null
    private var progressListener: DecompressListener? = null
    /**
     * Only doDecompress sets this, to 1 or to 10. reportProgress never raises it, so with
     * lastProgress 10 a report of 7 is dropped while 12 and then 11 are both passed on.
     */
    private var lastProgress: Int = 0

    override fun canHandle(sourceFile: BaseFileBean): Boolean = true

    override fun scanFiles(sourceFile: BaseFileBean): Pair<Int, MutableMap<String, MutableList<StringEntry>>?> {
        FileLogger.debugWithTag(TAG, "internalPreview start")
        val command = StringBuilder("7z ").apply {
            append("l ")
            // Single quotes plus escape keep a path containing spaces or quotes as one argument.
            append("'${escape(sourceFile.data)}' ")
            // 处理密码
            val password = passwords[sourceFile.data]
            if (!TextUtils.isEmpty(password)) {
                append("'-p${escape(password)}' ")
            }
        }.toString()
        val lists = UnCompress7ZipUtils.getRarList(command)
        FileLogger.debugWithTag(TAG, "internalPreview start 2 lists.size = ${lists.size}")
        val treeMap = ArrayMap<String, MutableList<StringEntry>>()
        when {
            // A list of exactly two items returns code 14 with no tree; isAllowed and
            // checkPreviewEncrypted return true for this same size.
            lists.size == 2 -> {
                return Pair(14, null)
            }
            // More than 200 items, which is over 50 entries at four items each, returns code 13
            // without building the tree.
            lists.size > 200 -> {
                return Pair(13, null)
            }
            else -> {
                var i = 0
                // With 8 items the entries start at indexes 0 and 4, and the encryption flag in
                // the third slot is not read here.
                while (i < lists.size) {
                    val path = lists[i] as String
                    // Only "1" marks a directory; a non-numeric flag or size throws
                    // NumberFormatException.
                    val isDir = (lists[i + 1] as String).toInt() == 1
                    val fileSize = (lists[i + 3] as String).toInt()
                    createPreviewFileTree(
                            StringEntry(
                                    path, fileSize, isDir),
                            treeMap
                    )
                    i += 4
                }
            }
        }
        // An empty list also reaches this point and returns code 11 with an empty map.
        return Pair(11, treeMap)
    }

    override fun doDecompress(
        sourceFile: BaseFileBean,
        destFile: BaseFileBean,
        password: String?,
        entries: List<StringEntry>?,
        listener: DecompressListener?
    ): Boolean {
        FileLogger.debugWithTag(TAG, "internalDecompress")
        // Kept in a field so reportProgress and notifyTimeout, which run outside this call, reach
        // the same listener until it is cleared after the command.
        progressListener = listener
        listener?.onProgress(1)
        lastProgress = 1
        // The check and the wait share one monitor; waitLock re-enters it, and wait() releases it
        // so notifyLockReleased can take it.
        synchronized(waitLock) {
            if (hasPendingFiles()) {
                // After four seconds this only reports progress 10 to the current listener; it
                // does not wake the wait.
                Handler(Looper.getMainLooper()).postDelayed({ notifyTimeout() }, 4000)
                lastProgress = 10
                // An interrupted wait ends the call before any command runs.
                if (!waitLock()) return false
            }
        }
        // Checked after the possible wait, so a cancel made while waiting stops here.
        if (isCancelled) return false
        this.sourceFilePath = sourceFile.data
        val sourcePath = sourceFile.data
        val destPath = destFile.data
        val command = StringBuilder("7z ").apply {
            append("x ")
            append("'${escape(sourcePath)}' ")
            append("'-o${escape(destPath)}' ")
            // An explicit password takes precedence; otherwise the one stored for this archive
            // path is used, if any.
            if (!password.isNullOrEmpty()) {
                append("'-p${escape(password)}' ")
            } else {
                val newPassword = getPassword(sourceFile.data!!)
                if (!newPassword.isNullOrEmpty()) {
                    append("'-p${escape(newPassword)}' ")
                }
            }
            // Each selected entry becomes an -i! include switch, so only those are extracted; null
            // or empty entries extract the whole archive.
            if (!entries.isNullOrEmpty()) {
                for (entry in entries) {
                    append("'-i!${escape(entry.data)}' ")
                    FileLogger.debugWithTag(TAG, "internalDecompress p7file.mData =  ${entry.data}")
                }
            }
            // -aoa makes 7z overwrite existing files without prompting.
            append("-aoa ")
        }.toString()
        // Registered only while the command runs; afterwards it is cleared only if it is still
        // this instance, so a helper registered meanwhile stays in place.
        UnCompress7ZipUtils.setHelper(this)
        var result = UnCompress7ZipUtils.excuteCommand(command)
        if (!isCancelled) {
            progressListener?.onProgress(100)
        } else {
            // A cancelled run becomes -1 whatever the command returned, which selects the cleanup
            // path below.
            result = -1  // Mark as cancelled for proper cleanup handling
        }
        progressListener = null
        if (UnCompress7ZipUtils.getHelper() == this) {
            UnCompress7ZipUtils.setHelper(null)
        }
        // Any non-zero result recursively removes everything at the destination path.
        if (result != 0) {
            FileLogger.debugWithTag(TAG, "internalDecompress destParentFile.mData =  ${destFile.data} result = $result")
            deleteRecursively(File(destFile.data))
            // A result of -1 untracks the source path and wakes one waiting extraction once no
            // more than two paths remain tracked.
            if (result == -1) {
                sourceFilePath?.let { removeActiveFile(it) }
                if (!hasPendingFiles()) {
                    notifyLockReleased()
                }
            }
        }
        return result == 0
    }

    override fun checkPassword(sourceFile: BaseFileBean, password: String?): Boolean {
        val sourcePath = "'${escape(sourceFile.data)}' "
        val passwordStr = "'-p${escape(password)}' "
        // The 7z t command tests the archive with the given password; only exit result 0 counts as
        // a match.
        val command = "7z t $sourcePath${passwordStr}-r "

        val result = UnCompress7ZipUtils.excuteCommand(command)
        FileLogger.debugWithTag(TAG, "internalVerifyPassword result =  $result} ")
        return result == 0
    }

    override fun isAllowed(sourceFile: BaseFileBean): Boolean {
        FileLogger.debugWithTag(TAG, "internalIsEncrypted start")
        val sourcePath = "'${escape(sourceFile.data)}' "
        val lists = UnCompress7ZipUtils.getRarList("7z l $sourcePath")
        FileLogger.debugWithTag(TAG, "internalIsEncrypted lists size = ${lists.size}")
        // Any other list is encrypted as soon as one entry's third slot is 1; for example, flags 0
        // and then 1 return true at the second entry, and an empty list returns false.
        if (lists.size == 2) {
            return true
        }
        var i = 0
        while (i < lists.size) {
            val isPasswordNeeded = (lists[i + 2] as String).toInt() == 1
            FileLogger.debugWithTag(TAG, "internalIsEncrypted isEncrypt = $isPasswordNeeded")
            if (isPasswordNeeded) {
                return true
            }
            i += 4
        }
        return false
    }

    fun checkPreviewEncrypted(sourceFile: BaseFileBean): Boolean {
        FileLogger.debugWithTag(TAG, "checkPreviewIsEncrypted start")
        val sourcePath = "'${escape(sourceFile.data)}' "
        val lists = com.jalderen.util.UnCompress7ZipUtils.getRarList("7z l $sourcePath")
        FileLogger.debugWithTag(TAG, "checkPreviewIsEncrypted lists size = ${lists.size}")
        // Only the two-item list size is used here; per-entry flags are not read.
        return lists.size == 2
    }

    fun deleteRecursively(file: File) {
        if (file.isDirectory) {
            val lists = file.listFiles()
            // Children are deleted first because File.delete does not remove a non-empty
            // directory.
            for (child in lists) {
                deleteRecursively(child)
            }
            file.delete()
        } else {
            file.delete()
        }
    }

    private fun notifyTimeout() {
        progressListener?.onProgress(10)
    }

    fun reportProgress(progress: Int) {
        if (progress > lastProgress) {
            progressListener?.onProgress(progress)
        }
    }

    /**
     * Creates a directory entry of size 0 and then gives it the path through withPath.
     */
    override fun createFileItem(path: String): StringEntry =
        StringEntry("", 0, true).withPath(path) as StringEntry

    override fun cancelDecompress() {
        super.cancelDecompress()
        progressListener = null
        UnCompress7ZipUtils.setHelper(null)
        // Track this file as active
        val filePath = sourceFilePath
        // With no known source path, a waiting extraction is woken at once. Otherwise the path is
        // tracked, which raises the count that hasPendingFiles compares with two.
        if (filePath.isNullOrEmpty()) {
            notifyLockReleased()
        } else {
            addActiveFile(filePath)
        }
    }

    companion object {
        private const val TAG = "P7ZipDecompressHelper"
        
        /**
         * Shared by all instances and keyed by the full archive path until clearPasswords empties
         * it.
         */
        private val passwords = HashMap<String, String>()

        // Inside a quoted argument of the command a quote is written \' and a backslash \\, so
        // the name keeps them.
        private fun escape(text: String?) = text?.replace("\\", "\\\\")?.replace("'", "\\'")
        
        // Track active file operations to coordinate cancel/cleanup
        private val activeFiles = ArrayList<String>()

        fun loadSo() {
            FileLogger.debugWithTag(TAG, "initP7zipSo start")
            // The library is copied from assets into the app-private libs directory once, then
            // loaded from that absolute path.
            if (!soExists()) {
                copySoToData()
            }
            val libDir = AppContext.context.getDir("libs", Context.MODE_PRIVATE)
            val libPath = File(libDir, "libp7zip_1.so").absolutePath
            System.load(libPath)
            FileLogger.debugWithTag(TAG, "initP7zipSo end")
        }

        fun soExists(): Boolean {
            val libDir = AppContext.context.getDir("libs", Context.MODE_PRIVATE)
            val soFile = File(libDir, "libp7zip_1.so")
            return soFile.exists()
        }

        fun copySoToData() {
            FileLogger.debugWithTag(TAG, "copyP7ZipSoToData")
            var out: OutputStream? = null
            var inI: InputStream? = null
            try {
                inI = AppContext.context.assets.open("libp7zip_1.so")
                val libDir = AppContext.context.getDir("libs", Context.MODE_PRIVATE)
                val soFile = File(libDir, "libp7zip_1.so")
                out = FileOutputStream(soFile)
                val buffer = ByteArray(1024)
                var read: Int
                // The stream returns -1 at its end, and the loop stops on any value that is not
                // positive.
                while ((inI?.read(buffer) ?: 0).also { read = it } > 0) {
                    out.write(buffer, 0, read)
                }
                out.flush()
            } catch (e: IOException) {
                FileLogger.debugWithTag(TAG, "copyP7ZipSoToData e = $e")
            } finally {
                try {
                    inI?.close()
                    out?.close()
                } catch (e: IOException) {
                    FileLogger.debugWithTag(TAG, "copyP7ZipSoToData close e = $e")
                }
            }
        }

        fun putPassword(filePath: String, password: String) {
            // An empty path or password is ignored, so an earlier stored value remains.
            if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(password)) {
                passwords[filePath] = password
            }
        }

        fun getPassword(filePath: String): String? = passwords[filePath]

        fun clearPasswords() {
            passwords.clear()
        }
        
        fun addActiveFile(path: String) {
            synchronized(activeFiles) {
                activeFiles.add(path)
            }
        }
        
        fun removeActiveFile(path: String) {
            synchronized(activeFiles) {
                activeFiles.remove(path)
            }
        }
        
        /**
         * @return true if more than two files are still tracked as active,
         * in which case a new decompression waits for the lock
         */
        fun hasPendingFiles(): Boolean {
            return activeFiles.size > 2
        }

        private val waitLock = Object()

        /**
         * Blocks until notifyLockReleased calls notify; returns false only when interrupted.
         */
        fun waitLock(): Boolean {
            try {
                synchronized(waitLock) {
                    waitLock.wait()
                }
            } catch (e: InterruptedException) {
                return false
            }
            return true
        }

        fun notifyLockReleased() {
            try {
                synchronized(waitLock) {
                    // notify wakes at most one waiting thread, so each release lets a single
                    // extraction continue.
                    waitLock.notify()
                }
            } catch (e: InterruptedException) {
                FileLogger.debugWithTag(TAG, "notifyLockReleased e = $e")
            }
        }

        // The native library loadSo loads is replaced by UnCompress7ZipUtils' own code, so it is
        // no longer loaded here.
    }
}
