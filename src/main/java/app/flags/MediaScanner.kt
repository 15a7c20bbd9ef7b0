/*
 * Asks the system to rescan media after files change, and picks one of two routes from a build
 * flag. On scoped-storage builds, paths go straight to MediaScannerConnection.scanFile, and any
 * exception is logged and swallowed. On other builds, an explicit broadcast with a custom scan
 * action is sent to a receiver inside the media provider package. That broadcast carries either
 * one directory or a list of directories, plus a scene tag. The object keeps no state between
 * calls.
 */
package app.flags

import android.content.ComponentName
import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Bundle
import app.resources.AppContext
import app.util2.BuildFlavor
import app.util2.FileLogger

object MediaScanner {
    /**
     * Passes no MIME types and no completion callback, so the caller never learns when the scan
     * ends.
     */
    fun scanSingleFile(path: String?) {
        try {
            MediaScannerConnection.scanFile(AppContext.context, arrayOf(path), null, null)
        } catch (e: Exception) {
            FileLogger.warnWithTag("MediaScannerCompat", "internalMediaScanner :$path, error: $e")
        }
    }

    @JvmStatic
    fun scanPath(path: String?, scanScene: String?) {
        // Only the scoped-storage route drops a null or empty path. The broadcast route still
        // sends, just without the singleDir extra.
        if (BuildFlavor.isScopedStorage()) {
            if (path.isNullOrEmpty()) {
                FileLogger.debugWithTag("MediaScannerCompat", "sendMediaScanner empty path to scan")
                return
            }
            scanSingleFile(path)
        } else {
            broadcastSingleDir(path, scanScene)
        }
    }


    @JvmStatic
    fun scanPaths(
        paths: ArrayList<String>,
        scanScene: String,
        listener: MediaScannerConnection.OnScanCompletedListener? = null
    ) {
        // The listener is handed to scanFile only on this route. The broadcast route never calls
        // it.
        if (BuildFlavor.isScopedStorage()) {
            if (paths.isEmpty()) {
                FileLogger.errorWithTag("MediaScannerCompat", "sendMultiDirMediaScanner empty path to scan")
                return
            }
            scanMultiDirs(ArrayList(paths), listener)
        } else {
            broadcastMultiDir(paths, scanScene)
        }
    }

    private fun scanMultiDirs(dirs: List<String>, listener: MediaScannerConnection.OnScanCompletedListener?) {
        try {
            MediaScannerConnection.scanFile(AppContext.context, dirs.toTypedArray(), null, listener)
        } catch (e: Exception) {
            FileLogger.warnWithTag("MediaScannerCompat", "internalMultiDirMediaScanner :$dirs, error: $e")
        }
    }

    private fun broadcastMultiDir(dirs: ArrayList<String>, scanScene: String?) {
        val scanIntent = Intent("oplus.intent.action.MEDIA_SCAN_ALL")
        scanIntent.putStringArrayListExtra("multiDir", dirs)
        // The scene tag is the package name with scanScene appended directly, with no separator,
        // so package "a.b" and scene "Del" give "a.bDel". A null scene appends the text "null".
        scanIntent.putExtra("scanScene", AppContext.context.packageName + scanScene)
        scanIntent.component = ComponentName("com.android.providers.media", "com.oppo.media.OppoMediaReceiver")
        AppContext.context.sendBroadcast(scanIntent)
    }

    private fun broadcastSingleDir(path: String?, scanScene: String?) {
        val scanIntent = Intent("oplus.intent.action.MEDIA_SCAN_ALL")
        val bundle = Bundle()
        // Explicitly sent as false so the receiver does not check disk space for this
        // single-directory scan.
        bundle.putBoolean("needCheckDiskSpace", false)
        // 只更新单一文件对应的dir
        if (!path.isNullOrEmpty()) {
            bundle.putString("singleDir", path)
        }
        scanIntent.component = ComponentName("com.android.providers.media", "com.oppo.media.OppoMediaReceiver")
        scanIntent.putExtras(bundle)
        scanIntent.putExtra("scanScene", AppContext.context.packageName + scanScene)
        AppContext.context.sendBroadcast(scanIntent)
    }
}
