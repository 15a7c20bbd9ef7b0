/*
 * Collects content URIs for a list of files, descending into folders, and hands them either to a
 * share chooser or to the cloud drive helper, reporting progress and results through mFileAction.
 * execute runs collectUris, which fills mUris and files and narrows mimeType with resolveMimeType
 * for each sent file, and then onExecute, which picks the outcome. Errors are sent as
 * notifyObserver(-1001, code): 0 when nothing could be sent, 1 for too many files, 2 for an
 * oversized file, 3 when no activity can handle the intent or for another failure, and 4 for an
 * oversized binder transaction. mUris, mimeType and the two flags are never reset, so a second
 * execute call adds to the state of the first.
 */
package app.sendtask

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.TransactionTooLargeException
import androidx.annotation.AnyThread
import app.cloud.CloudDriveHelper
import app.file.util.HiddenFileUtils
import app.file.util.JavaFileHelper
import app.file.util.UriHelper
import app.media2.MimeTypeHelper
import app.resources.AppContext
import app.resources4.StringRes
import app.selection2.BaseFileBean
import app.util2.FileLogger
import app.util2.StatisticsUtils
import fileaction.BaseFileActionObserver
import fileaction.FileActionBase
import org.apache.commons.io.FilenameUtils
import java.lang.ref.WeakReference

/**
 * Send files outside.
 */
class SendTask(
        val mContext: WeakReference<Context>,
        private val mFileAction: FileActionBase<out BaseFileActionObserver>,
        private val uploadToCloud: Boolean
) {
    companion object {
        private const val TAG = "SendTask"
        /**
         * The limit checks use >, so collection stops once 101 URIs are held, and onExecute then
         * reports error code 1 instead of sending.
         */
        private const val MAX_SEND_COUNT = 100
    }

    private val mUris = ArrayList<Uri>()
    private var containsFolder = false
    /**
     * Set when a file of type 1610612736 is met; it makes the send fail with code 2 even if URIs
     * were collected.
     */
    private var sizeExceeded = false

    /**
     * Common MIME type of everything collected; null until the first file, then widened as files
     * of other types are added.
     */
    private var mimeType: String? = null
    /**
     * Holds only top-level files that got a URI; onExecute uses it just for upload statistics.
     */
    private val files = ArrayList<BaseFileBean>()

    @AnyThread
    private fun resolveMimeType(file: BaseFileBean) {
        //if mimeType equals "*/*, invalid to compare."
        if ("*/*".equals(mimeType, ignoreCase = false)) {
            return
        }
        val resolveMimeType = MimeTypeHelper.companion.getMimeTypeFromPath(file.data)
        if (resolveMimeType == null) {
            this.mimeType = "*/*"
            return
        }
        if (resolveMimeType != "*/*" && mimeType != null) {
            FileLogger.verboseWithTag(TAG, "mMimeType=$mimeType mimeType=$resolveMimeType")
            val fmt1: Array<String?> = this.mimeType!!.split("/").toTypedArray()
            val fmt2: Array<String?> = resolveMimeType.split("/").toTypedArray()
            if (fmt1.size == 2 && fmt2.size == 2 && fmt1[0].equals(fmt2[0])) {
                if (fmt1[1] != fmt2[1]) {
                    this.mimeType = fmt1[0] + "/*"
                }
            } else {
                this.mimeType = "*/*"
            }
            return
        }
        this.mimeType = resolveMimeType
    }

    private fun collectUris(list: ArrayList<out BaseFileBean>): Boolean {
        // -2000 updates the progress dialog
        mFileAction.notifyObserver(-2000,
                BaseFileActionObserver.ProgressDialogBean(AppContext.getAppContext().getString(StringRes.string_being_calculated), true, 0), 300L)
        for (file in list) {
            // onExecute also returns early when cancelled, so no result is reported.
            if (mFileAction.isCancelled) {
                return false
            }
            if (mUris.size > MAX_SEND_COUNT) {
                FileLogger.debugWithTag(TAG, "innerExecute: Reached the limit number, out of the loop")
                break
            }

                    // Missing files are skipped without any report and do not count toward the
                    // limit.
                    if (!JavaFileHelper.fileExists(file)) {
                        continue
                    }
                    var fileType: Int = file.localType
                    var uri: Uri?
                    // 1610612736: too large to send, 2: folder, 1: file whose type comes from its path
                    if (fileType == 1610612736) {
                        sizeExceeded = true
                        // Stops the whole collection; collectUris returns false and onExecute
                        // reports code 2.
                        return false
                    } else if (fileType == 2) {
                        containsFolder = true
                        // Folder contents are added to mUris only, not to files, so they are not
                        // counted in the upload statistics.
                        traverseFolder(file, HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles())
                    } else {
                        if (fileType == 1) {
                            // Type 1 is replaced by the category derived from the path before the
                            // URI is built.
                            fileType = MimeTypeHelper.companion.getPathCategory(file.data)
                        }
                        resolveMimeType(file)
                        uri = UriHelper.getFileUri(file, null, fileType)
                        if (uri != null) {
                            files.add(file)
                            mUris.add(uri)
                        } else {
                            // Falls back to the bean's own local URI when the helper gives none; a
                            // file with neither is left out.
                            uri = file.localFileUri
                            if (uri != null) {
                                files.add(file)
                                mUris.add(uri)
                            }
                        }
                    }
        }
        FileLogger.verboseWithTag(TAG, "size =" + mUris.size)
        // False when nothing was collected, or when an oversized file was met inside a folder,
        // because traversal does not stop this loop.
        return mUris.size > 0 && !sizeExceeded
    }

    private fun onExecute(success: Boolean) {
        if (mFileAction.isCancelled) {//when cancelled, do nothing.
            return
        }
        // -1001 reports an error with its reason, -1000 reports completion
        if (success) {
            // Reached only with 101 collected URIs, because the loops stop there.
            if (mUris.size > MAX_SEND_COUNT) {
                FileLogger.warnWithTag(TAG, "onExecute: mUris.size > MAX_SEND_COUNT")
                mFileAction.notifyObserver(
                        -1001,
                        1
                )
                return
            } else {
                if (uploadToCloud) {
                    files.forEach {
                        StatisticsUtils.reportEventWithParams(mContext.get(), "upload_to_cloud",
                                mapOf("file_type" to FilenameUtils.getExtension(it.data)))
                    }
                    // files is emptied once each file's extension has been reported.
                    files.clear()
                    CloudDriveHelper.sendPathsToCloudDriver(mContext.get(), mUris)
                } else {
                    startShare()
                }

            }
            // Completion is reported after either sending path, even when startShare has already
            // reported an error.
            mFileAction.notifyObserver(-1000)
        } else {
            // Code 2 for an oversized file, otherwise 0 because no URI could be collected.
            if (sizeExceeded) {
                mFileAction.notifyObserver(
                        -1001,
                        2
                )
            } else {
                mFileAction.notifyObserver(
                        -1001,
                        0
                )
            }

        }
    }

    /**
     * 上层调用
     */
    fun execute(files: ArrayList<out BaseFileBean>) {
        val success = collectUris(files)
        onExecute(success)
    }

    private fun startShare() {
        val intent = Intent()
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        // A single URI uses ACTION_SEND with one stream; two or more use ACTION_SEND_MULTIPLE with
        // the whole list.
        if (mUris.size == 1) {
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_STREAM, mUris[0])
        } else {
            intent.action = Intent.ACTION_SEND_MULTIPLE
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, mUris)
        }
        intent.putExtra("send_entrance", AppContext.getAppContext().packageName)
        if (containsFolder) {
            intent.putExtra("send_folder", true)
        }
        intent.type = mimeType
        try {
            val appContext: Context?
            val sender = mContext.get()
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK. If the weak reference was cleared, sender is null and no
            // chooser is started.
            if (sender is Activity) {
                appContext = sender
            } else {
                appContext = sender
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            appContext?.startActivity(
                    Intent.createChooser(
                            intent,
                            AppContext.getAppContext().getText(StringRes.menu_file_list_share)
                    )
            )
        } catch (e: ActivityNotFoundException) {
            mFileAction.notifyObserver(
                    -1001,
                    3
            )
        } catch (e: Throwable) {
            // An exception caused by TransactionTooLargeException is reported as code 4; any other
            // failure as code 3.
            if (e.cause is TransactionTooLargeException) {
                mFileAction.notifyObserver(
                        -1001,
                        4
                )
            } else {
                mFileAction.notifyObserver(
                        -1001,
                        3
                )
            }
        }

    }

    private fun traverseFolder(mF: BaseFileBean, mShowHiddenFiles: Boolean) {
        // A hidden folder is skipped entirely unless hidden files are shown; the same flag is
        // passed on to listFiles2.
        if (!mShowHiddenFiles && HiddenFileUtils.INSTANCE.isHiddenName(mF.displayName)) {
            return
        }
        val childTabFileModes = JavaFileHelper.listFiles2(mF, !mShowHiddenFiles) ?: return
        for (i in childTabFileModes.indices) {
            if (mUris.size > MAX_SEND_COUNT) {
                FileLogger.debugWithTag(TAG, "traversalFile: Reached the limit number, out of the loop")
                break
            }
            val tabFileMode = childTabFileModes[i]
            if (!mShowHiddenFiles && HiddenFileUtils.INSTANCE.isHiddenName(tabFileMode.displayName)) {
                continue
            }
            if (!JavaFileHelper.fileExists(tabFileMode)) {
                continue
            }
            // Unlike collectUris, this passes type 1 to getFileUri unchanged and has no fallback
            // to localFileUri.
            val fileType: Int = tabFileMode.localType
            val uri: Uri?
            if (fileType == 1610612736) {
                sizeExceeded = true
                // Returns only from this level; the caller's loop keeps running, but sizeExceeded
                // makes collectUris return false.
                return
            } else if (fileType == 2) {
                // Recursion goes as deep as the folders do; the shared limit check ends every
                // level once 101 URIs are held.
                traverseFolder(tabFileMode, mShowHiddenFiles)
            } else {
                resolveMimeType(tabFileMode)
                uri = UriHelper.getFileUri(tabFileMode, null, fileType)
                if (uri != null) {
                    mUris.add(uri)
                }
            }
        }
    }
}
