/*
 * Holds the metadata of one local file or directory (URI, path, name, size, modification time,
 * MIME type, type code and wrapper fields) in mutable properties, several of which subclasses can
 * override. checkExist runs the existence check on the IO dispatcher under a one-second timeout,
 * and isDirectory is derived only from localType.
 */
package app.selection2

import android.net.Uri
import app.file.util.JavaFileHelper
import app.util2.FileLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * 基础文件Bean类
 */
open class BaseFileBean   {

    var localFileUri: Uri? = null
    var data: String? = null
    open var displayName: String? = null
    open var size: Long = 0
    open var dateModified : Long = 0
    var mimeType: String? = null
    // 1: 文件, 2: 目录
    open var localType: Int = 1
    // fileLabel
    var fileWrapperLabel: Int? = null
    // fileViewType
    var fileWrapperViewType: Int? = null
    // fileTypeNum
    var fileWrapperTypeNum: Int? = null

    /**
     * 无用， 占位
     */
    fun setFlag(flag: Boolean) {

    }

    companion object {
    }
    /**
     * 是否存在， 超时则视为不存在
     */
    suspend fun checkExist():Boolean = try {
        // If the check has not finished within 1000 ms, the timeout raises
        // TimeoutCancellationException, which the catch below turns into false; any other
        // exception from the helper reaches the caller.
        withTimeout(1000) {
            withContext(Dispatchers.IO) {
                JavaFileHelper.fileExists(this@BaseFileBean)
            }
        }
    }catch (e : TimeoutCancellationException) {
        FileLogger.debugWithTag("BaseFileBean", "checkExist timeout")
        false
    }
    /**
     * Only localType 2 counts as a directory; any other value is treated as a file.
     */
    val isDirectory : Boolean
        get() = localType == 2

    /**
     * The base implementation always returns zero; subclasses may override it.
     */
    open fun getChildCount():Int{
        return 0
    }

    /**
     * The base class has no orientation; media subclasses return theirs.
     */
    open fun getOrientation2(): Int = 0

    override fun toString(): String {
        return "BaseFileBean(mLocalFileUri=$localFileUri, mData=$data, " +
                "mDisplayName=$displayName, mSize=$size, mDateModified=$dateModified, " +
                "mMimeType=$mimeType, mLocalType=$localType, mFileWrapperLabel=$fileWrapperLabel, " +
                "mFileWrapperViewType=$fileWrapperViewType, mFileWrapperTypeNum=$fileWrapperTypeNum)"
    }


}
