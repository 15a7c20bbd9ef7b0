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

    var mLocalFileUri: Uri? = null
    var mData: String? = null
    open var mDisplayName: String? = null
    open var mSize: Long = 0
    open var mDateModified : Long = 0
    var mMimeType: String? = null
    // 1: 文件, 2: 目录
    open var mLocalType: Int = 1
    // fileLabel
    var mFileWrapperLabel: Int? = null
    // fileViewType
    var mFileWrapperViewType: Int? = null
    // fileTypeNum
    var mFileWrapperTypeNum: Int? = null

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
        // A check that exceeds 1000 ms is reported as not existing, not as an error.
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
     * Only mLocalType 2 counts as a directory; any other value is treated as a file.
     */
    val isDirectory : Boolean
        get() = mLocalType == 2

    /**
     * The base class always returns 0; subclasses may override it.
     */
    open fun getChildCount():Int{
        return 0
    }

    override fun toString(): String {
        return "BaseFileBean(mLocalFileUri=$mLocalFileUri, mData=$mData, " +
                "mDisplayName=$mDisplayName, mSize=$mSize, mDateModified=$mDateModified, " +
                "mMimeType=$mMimeType, mLocalType=$mLocalType, mFileWrapperLabel=$mFileWrapperLabel, " +
                "mFileWrapperViewType=$mFileWrapperViewType, mFileWrapperTypeNum=$mFileWrapperTypeNum)"
    }


}
