/*
 * Opens one entry of an archive for viewing by extracting it into a preview cache directory and
 * reporting the resulting file to observers. computeFlag checks that the entry carries the header
 * or entry object its concrete type needs. It then points destParentFile at that entry's cache
 * directory before the base class check runs, so doDecompress relies on computeFlag having run
 * first. doDecompress reports an already cached preview at once. Otherwise it clears the entry's
 * cache and runs the current helper with a listener that saves the result to the cache and
 * notifies observers. On failure the listener retries once more through the helper that the
 * factory creates for type 5.
 */
package app.decompress.action

import app.selection2.BaseFileBean
import app.compress.CompressorFactory
import decompress.BaseDecompressFile
import decompress.DecompressFileAction
import decompress.DecompressHelper
import decompress.JarDecompressHelper
import decompress.JarFileEntry
import decompress.P7zipDecompressHelper
import decompress.RarDecompressHelper
import decompress.RarFileEntry
import decompress.StringEntry
import decompress.ZipDecompressHelper
import decompress.ZipFileEntry
import fileaction.BaseFileActionObserver
import androidx.lifecycle.LifecycleOwner
import app.media2.MimeTypeHelper
import mediafile.PathFileWrapper
import app.resources4.StringRes
import app.util2.FileLogger

/**
 * The base class gets an empty BaseFileBean as destination and a one-item list holding
 * mDecompressFile; computeFlag later replaces the destination with the entry's cache directory.
 */
class OpenCompressFileAction(
    lifecycle: LifecycleOwner, sourceFile: BaseFileBean, inPlace: Boolean, var mDecompressFile: BaseDecompressFile
) : DecompressFileAction(
    lifecycle, sourceFile, BaseFileBean(), inPlace, mutableListOf(mDecompressFile)
) {
    /**
     * Null until a cached preview is found or a successful extraction is saved; it is the payload
     * sent with code -1000.
     */
    var resultFile: BaseFileBean? = null

    /**
     * Left empty because results are reported from the decompress listener callbacks and from
     * doDecompress, not here.
     */
    override fun onCompleted(result: Boolean) {

    }

    /**
     * Fails for any entry type other than the four handled here, and for Rar, Zip or Jar entries
     * missing their header or entry object; a StringEntry passes without further checks.
     */
    override fun computeFlag(): Boolean {
        when (mDecompressFile) {
            is RarFileEntry -> {
                if ((mDecompressFile as RarFileEntry).rarFileHeader == null) {
                    FileLogger.debugWithTag(TAG, "invalid RarDecompressFile")
                    return false
                }

            }
            is ZipFileEntry -> {
                // A zip entry counts as valid if either zipEntry or zipFileHeader is set; it fails
                // only when both are null.
                if ((mDecompressFile as ZipFileEntry).zipEntry == null
                    && (mDecompressFile as ZipFileEntry).zipFileHeader == null
                ) {
                    FileLogger.debugWithTag(TAG, "invalid ZipDecompressFile")
                    return false
                }
            }
            is JarFileEntry -> {
                if ((mDecompressFile as JarFileEntry).jarEntry == null) {
                    FileLogger.debugWithTag(TAG, "invalid JarDecompressFile")
                    return false
                }
            }
            is StringEntry -> {
                FileLogger.debugWithTag(TAG, "is P7ZipDecompressFile")
            }
            else -> {
                FileLogger.debugWithTag(TAG, "unsupported DecompressFile")
                return false
            }
        }

        // The destination is the cache directory that PreviewCache derives from this entry, set
        // before super.computeFlag so the base check sees it.
        destParentFile =
            PathFileWrapper(PreviewCache.COMPANION.getCacheDir2(mDecompressFile).absolutePath)
        return super.computeFlag()
    }

    override fun doDecompress(): Boolean {
        // A cancelled action returns true without notifying anyone.
        if (isCancelled) {
            return true
        }
        // Entries whose path category is 128 are not extracted: observers get code 100 and the
        // action returns false.
        if (MimeTypeHelper.companion.getPathCategory(mDecompressFile.data) == 128) {
            notifyObserver(100)
            return false
        }
        // The progress dialog under id -2000 is posted after a 200 ms delay; onCancel cancels it
        // through the same id.
        notifyObserverDelayed(
            -2000,
            BaseFileActionObserver.ProgressDialogBean(
                appContext.getString(StringRes.dialog_open_compress_file),
                true, 0
            ), 200L
        )
        // On a cache hit, extraction is skipped entirely and the cached file is reported in the
        // else branch.
        resultFile = PreviewCache.COMPANION.getCachedPreview(sourceFile, mDecompressFile)
        if (resultFile == null) {
            // Clears whatever the cache holds for this entry, so a new extraction does not mix
            // with earlier files.
            PreviewCache.COMPANION.clearCacheFor(mDecompressFile)
            val listener = object : DecompressHelper.DecompressListener {
                override fun onStart() {
                    // decompressing stays true from onStart until onFinish or onCancel resets it.
                    decompressing = true
                }

                override fun onProgress(i: Int) {
                }

                override fun onFinish(result: Boolean) {
                    FileLogger.debugWithTag(
                        TAG,
                        "callback onFinished result = "
                                + result
                                + ",mSourceFile="
                                + sourceFile
                                + ",mDecompressFile="
                                + mDecompressFile
                    )
                    // Only a successful run is saved; if saveCache yields null, the branch below
                    // reports -1001 instead of -1000.
                    if (result) {
                        resultFile = PreviewCache.COMPANION.saveCache(sourceFile, mDecompressFile)
                    }

                    if (resultFile != null) {
                        notifyObserver(-1000, resultFile!!)
                    } else {
                        FileLogger.debugWithTag(TAG, "callback onFinished notifyObserver failed")
                        notifyObserver(-1001)
                    }
                    decompressing = false
                }

                override fun onCancel() {
                    FileLogger.debugWithTag(TAG, "callback onCancelled")
                    // Drops the cache entry for this file before reporting -1002 and withdrawing
                    // the delayed progress dialog.
                    PreviewCache.COMPANION.removeCache(sourceFile, mDecompressFile)
                    notifyObserver(-1002)
                    cancelNotification(-2000)
                    decompressing = false
                }

                override fun onFail() {
                    FileLogger.debugWithTag(TAG, "reallyDecompressFile: decompress onTryAgain")
                    // Replaces helper with the factory's type 5 helper and reruns extraction with
                    // this same listener, so the retry's outcome reaches the same onFinish and
                    // onCancel handling.
                    helper = CompressorFactory.FACTORY.createDecompressor(5)
                    (helper as P7zipDecompressHelper).decompress(
                        sourceFile,
                        destParentFile,
                        password,
                        items as? MutableList<StringEntry>,
                        this
                    )
                }
            }
            // Casts items to the entry list type that matches the helper's concrete class; a
            // helper of any other class starts no extraction.
            when (val currentHelper = helper!!) {
                is ZipDecompressHelper -> currentHelper.decompress(
                    sourceFile, destParentFile, password, items as MutableList<ZipFileEntry>, listener
                )
                is JarDecompressHelper -> currentHelper.decompress(
                    sourceFile, destParentFile, password, items as MutableList<JarFileEntry>, listener
                )
                is RarDecompressHelper -> currentHelper.decompress(
                    sourceFile, destParentFile, password, items as MutableList<RarFileEntry>, listener
                )
                is P7zipDecompressHelper -> currentHelper.decompress(
                    sourceFile, destParentFile, password, items as? MutableList<StringEntry>, listener
                )
            }
        } else {
            notifyObserver(-1000, resultFile!!)
        }
        // True means extraction was started or a cached file was reported; success or failure
        // reaches observers through notifyObserver codes, not through this value.
        return true
    }

    companion object {
        private const val TAG = "FileActionOpenCompressFile"
    }
}
