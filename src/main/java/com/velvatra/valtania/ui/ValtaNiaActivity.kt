/*
 * Previews an archive named by the launching intent's data URI. On the first permission grant it
 * checks the intent and the file, then runs PreviewCompressFileAction. On success the returned
 * directory goes into currentDir, the listing goes into PreviewCache, and CompressPreviewFragment
 * is shown. When started with a "CurrentDir" extra, the fragment is shown at once and later only
 * reloaded. Navigation, menu, back and dialog events are passed to the fragment or to the lazily
 * created controllers. finish clears 7zip passwords, and onDestroy queues temp-directory deletion
 * on a worker thread.
 */
package com.velvatra.valtania.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.text.TextUtils
import android.view.MenuItem
import android.view.ViewGroup
import annotation.ActivityMarker
import app.category3.FileBrowserLauncher
import config.ConfigItem
import app.decompress.action.DecompressResultHandler
import app.decompress.action.PreviewCache
import app.decompress.action.PreviewCompressFileAction
import app.executor.NamedRunnable
import app.file.util.FileMediaHelper
import app.file.util.deleteUriTempDirectory
import app.file.util.getFileName
import app.media2.MimeTypeHelper
import app.file.util.JavaFileHelper
import ui.loader.LoaderController
import app.res4.AnimRes
import app.res4.LayoutIds
import app.res4.StringIds
import app.dimen.ViewIds
import app.selection2.BaseFileBean
import app.ui.base.FileShareView
import app.ui.base.OnActivityResultListener
import app.ui.base.ReadyChecker
import app.util2.FileLogger
import app.util2.IntentUtils
import app.util2.StatisticsUtils
import com.coui.appcompat.bottomnavigation.COUINavigationView
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.controller.navigation.NavigationController
import com.velvatra.common.controller.navigation.NavigationType
import com.velvatra.common.thread.ThreadManager
import com.oplus.selectdir.SelectPathController
import valtania.fragment.CompressPreviewFragment
import valtania.fragment.CompressPreviewHost
import decompress.DecompressDialogTask
import decompress.DecompressHelper
import decompress.P7zipDecompressHelper
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import androidx.lifecycle.ViewModelProvider
import mediafile.PathFileWrapper
import navigation.NavigationInterface
import java.io.File

@ActivityMarker
class ValtaNiaActivity : BaseVMActivity(), COUINavigationView.OnNavigationItemSelectedListener, NavigationInterface, FileShareView {
    /**
     * Taken from the intent data in parseIntentData and later resolved to a file path in
     * checkCompressFile.
     */
    private var compressFileUri: Uri? = null
    /**
     * Stays null until checkCompressFile sets it, either to a path wrapper or to a bean that
     * carries the URI. Its displayName becomes the fragment's root title.
     */
    private var compressFileBean: BaseFileBean? = null
    /**
     * Comes from the "CurrentDir" extra or from the preview result. Whether it is empty decides if
     * initPreviewOnce starts a new preview or only reloads the fragment.
     */
    private var currentDir: String? = null
    private var previewErrorMessage: String? = null
    /**
     * Always the default Download directory. Its data is passed as the destination path when the
     * preview fails.
     */
    private var destFileBean: BaseFileBean? = null
    private var coordinatorLayout: ViewGroup? = null
    private var fragment: CompressPreviewFragment? = null
    private var activityResultListener: OnActivityResultListener? = null
    /**
     * Assigned in initViews, so getPresenter must not be called before that.
     */
    private lateinit var mViewModel: CompressPreviewHost
    private var isFirstLoad = true


    /**
     * Runs at most once per activity instance. It is called from onPermissionGranted, which may
     * fire more than once.
     */
    private fun initPreviewOnce() {
        // The flag flips before any work starts, so a second permission callback cannot start a
        // second preview action.
        if (isFirstLoad) {
            isFirstLoad = false
        } else {
            return
        }
        if (currentDir.isNullOrEmpty()) {
            // prepareIntent returns 0 when the archive can be previewed. Codes 1, 4 and 5 end the
            // activity with that code as its result.
            val intentError = prepareIntent()
            when (intentError) {
                0 -> {
                    compressFileBean?.let { fileBean ->
                        val activity = this
                        // Handles the later extraction task: on success it opens the returned path
                        // in the file browser, and in every outcome it finishes the activity.
                        val decompressObserver = object : DecompressDialogTask(activity) {
                            override fun onActionDone(success: Boolean, data: Any?) {
                                FileLogger.debugWithTag(TAG, "decompressObserver onActionDone $success , data=$data")
                                if (success) {
                                    val uri = data as String
                                    FileBrowserLauncher.instance.openPath(activity, uri, true)
                                }
                                activity.finish()
                            }

                            override fun onCancelled() {
                                FileLogger.debugWithTag(TAG, "decompressObserver onActionCancelled")
                                activity.finish()
                            }
                        }
                        decompressObserver.setSuppressSuccess(true)
                        // Receives the preview result. Success is expected as a Pair of the
                        // preview directory and an optional listing map; anything else falls
                        // through to the error handling below.
                        val observer: DecompressResultHandler = object : DecompressResultHandler(activity) {
                            override fun onActionDone(success: Boolean, data: Any?) {
                                FileLogger.debugWithTag(TAG, "FileActionPreviewCompress onActionDone $success,data=$data")
                                if (success && data is Pair<*, *>) {
                                    val previewCompressFileMap = data.second
                                    // A null map is accepted as a success. A non-map second value
                                    // drops to the error path.
                                    if (previewCompressFileMap == null || previewCompressFileMap is Map<*, *>) {
                                        val previewCompressFile = data.first as String?
                                        currentDir = previewCompressFile
                                        @Suppress("UNCHECKED_CAST")
                                        PreviewCache.setCache(previewCompressFileMap as Map<Int, List<BaseFileBean>>?)
                                        showPreviewFragment(true)
                                        return
                                    }
                                }
                                // Non-Int data gives null and leaves previewErrorMessage
                                // unchanged. Only 14 and 15 map to a message.
                                val errorCode = data as? Int
                                if (errorCode == 14) {
                                    previewErrorMessage = getString(StringIds.decompress_file_error)
                                } else if (errorCode == 15) {
                                    previewErrorMessage = getString(StringIds.storage_space_not_enough)
                                }
                                // The error case still shows the fragment, with the message and
                                // the Download path as its destination.
                                showPreviewFragment(true, destFileBean?.data)
                            }

                            override fun onCancelled() {
                                super.onCancelled()
                                FileLogger.debugWithTag(TAG, "FileActionPreviewCompress onActionCancelled")
                                activity.finish()
                            }

                            // A message from the action ends the preview exactly like a cancel.
                            override fun showMessage(msg: String?) {
                                super.onCancelled()
                                FileLogger.debugWithTag(TAG, "FileActionPreviewCompress onActionPreviewOverCount")
                                activity.finish()
                            }
                        }
                        // The action receives the source bean, the extraction observer for a later
                        // decompress, and the default destination.
                        val action = PreviewCompressFileAction(this, fileBean, decompressObserver, PathFileWrapper(getDefDestDirectoryPath()))
                        action.execute(observer)
                    }
                }

                // The check code itself becomes the activity result.
                1, 4, 5 -> {
                    setResult(intentError)
                    finish()
                    previewErrorMessage = null
                }

                else -> {
                    previewErrorMessage = getString(StringIds.decompress_file_error)
                    showPreviewFragment(true, destFileBean?.data)
                }
            }
        } else {
            // A "CurrentDir" launch already added the fragment in initViews, so only a reload is
            // needed.
            fragment?.loadPreview()
        }
    }

    /**
     * Used as the initializer of a lazy value, so the public Download path is computed once for
     * the whole process.
     */
    object DownloadDirProvider : () -> String {
        override fun invoke(): String {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
        }
    }

    override fun getLayoutId(): Int {
        return LayoutIds.file_browser_activity
    }

    override fun initObservers() {}

    override fun initData() {}

    override fun shouldHandleBack(): Boolean {
        return false
    }

    override fun showNavigation() {
        navigationController.showNavigation(this)
    }

    override fun hideNavigation() {
        navigationController.hideNavigation(this)
    }

    override fun setNavigateItemAble(enable: Boolean, selectState: Boolean) {
        navigationController.setNavigateItemAble(enable, selectState)
    }

    /**
     * Base handling runs first, then the same items go to the current fragment.
     */
    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        super.onConfigChanged(configList)
        fragment?.onConfigChanged(configList)
    }

    /**
     * The receiver registered here is unregistered in onDestroy. Without a "CurrentDir" extra,
     * nothing is shown until permission is granted.
     */
    override fun initViews() {
        registerVmChangedReceiver(null)
        val intent = intent ?: run {
            FileLogger.infoWithTag(TAG, "intent null")
            finish()
            return
        }
        mViewModel = ViewModelProvider(this)[CompressPreviewHost::class.java]
        coordinatorLayout = findViewById(ViewIds.coordinator_layout)
        currentDir = IntentUtils.getString(intent, "CurrentDir")
        if (!currentDir.isNullOrEmpty()) {
            showPreviewFragment(false)
        }
    }

    /**
     * Returns 1 when no path resolves, 5 when the file check throws, 4 when the destination is
     * unusable, and 0 otherwise with compressFileBean set.
     */
    private fun checkCompressFile(): Int {
        val uriPath = resolveFilePath(compressFileUri)
        // resolveFilePath returns "" for archive type 1, so that case also lands here and yields
        // 1.
        if (uriPath.isNullOrEmpty()) {
            FileLogger.warnWithTag(TAG, "CompressFile path empty.  error 2")
            return 1
        }

        val file = File(uriPath)
        // Blocks the calling thread. A TimeoutCancellationException is an Exception, so it is
        // caught and becomes 5.
        val result = runBlocking {
            try {
                withTimeout(300) {
                    // When the path is missing, is a directory or cannot be read, the original URI
                    // is kept instead, with a name taken from the URI path.
                    if (!file.exists() || file.isDirectory || !file.canRead()) {
                        compressFileBean = BaseFileBean().apply {
                            localFileUri = compressFileUri
                            displayName = getFileName(compressFileUri?.path.orEmpty())
                        }
                    } else {
                        compressFileBean = PathFileWrapper(uriPath)
                    }
                }
                0 // 成功
            } catch (e: Exception) {
                FileLogger.errorWithTag(TAG, "getFileByUri error ${e.message}")
                5
            }
        }

        if (result == 5) return 5

        // The Download directory must be an existing directory that is both readable and writable.
        destFileBean = PathFileWrapper(getDefDestDirectoryPath())
        if (!destFileBean!!.isDirectory || !JavaFileHelper.canRead2(PathFileWrapper(getDefDestDirectoryPath())) || !JavaFileHelper.canWrite2(PathFileWrapper(getDefDestDirectoryPath()))) {
            return 4
        }
        return 0
    }

    /**
     * Reports the caller package first, then returns the first non-zero code from parsing and from
     * the file check.
     */
    private fun prepareIntent(): Int {
        val intent = intent ?: return 1

        val packageName = IntentUtils.getString(intent, "package_name")
        if (!TextUtils.isEmpty(packageName)) {
            StatisticsUtils.reportCompressPreviewCaller(this, packageName)
        }

        val dataResult = parseIntentData(intent)
        if (dataResult != 0) {
            return dataResult
        }

        return checkCompressFile()
    }

    /**
     * Turns the URI into a filesystem path where the scheme allows it. Unknown schemes give null.
     */
    private fun resolveFilePath(uri: Uri?): String? {
        if (uri == null) return null

            val path = when {
                DocumentsContract.isDocumentUri(this, uri) -> {
                    // The part after the first ':' is appended to the external storage root. For
                    // example, "primary:Download/a.zip" becomes "<root>/Download/a.zip".
                    val filePath = FileMediaHelper.INSTANCE.getFilePathFromUri(this, uri)
                    if (!filePath.isNullOrEmpty()) {
                        val fileSplits = filePath.split(":")
                        Environment.getExternalStorageDirectory().toString() + File.separator + fileSplits[1]
                    } else {
                        FileLogger.debugWithTag(TAG, "DocumentUri:$uri" + "  format fail")
                        null
                    }
                }
                // Content URIs with the "media" authority go through the helper. The others have
                // their path markers stripped.
                uri.scheme.equals("content", ignoreCase = true) -> {
                    when {
                        uri.authority.equals("media", ignoreCase = true) -> FileMediaHelper.INSTANCE.getFilePathFromUri(this, uri)
                        else ->  {
                            var contentPath = uri.path
                            when {
                                // This return leaves the whole function with null, skipping the
                                // archive-type check.
                                contentPath.isNullOrEmpty() -> return null
                                // Only this replaced string is the branch result. For example,
                                // "/root/sdcard/a.zip" gives "/sdcard/a.zip".
                                contentPath.contains("/root") -> contentPath.replace("/root", "")
                                // For example, "/extfiles/file:/sdcard/a.zip" loses both markers
                                // and becomes "/sdcard/a.zip".
                                contentPath.contains("/extfiles") -> {
                                    contentPath = contentPath.replace("/extfiles", "")
                                    if (contentPath.contains("/file:")) {
                                        contentPath = contentPath.replace("/file:", "")
                                    }
                                    contentPath
                                }
                                else -> contentPath
                            }
                        }
                    }
                }
                uri.scheme.equals("file", ignoreCase = true) -> uri.path
                else -> null
            }

        // Archive type 1 is treated like an unresolved path. Other paths are URI-decoded, so "%20"
        // becomes a space.
        return if (!path.isNullOrEmpty() && MimeTypeHelper.companion.getArchiveType(path) != 1)  Uri.decode(path) else ""
    }


    /**
     * Stores the data URI for checkCompressFile. Returns 1 when there is no data URI and 5 when
     * its string has archive type 1.
     */
    private fun parseIntentData(intent: Intent): Int {
        compressFileUri = intent.data
        if (compressFileUri == null) {
            FileLogger.warnWithTag(TAG, "intent data empty.  error 1")
            return 1
        }

        FileLogger.debugWithTag(TAG, "getUriByIntent mCompressFileUri=$compressFileUri")

        if (MimeTypeHelper.companion.getArchiveType(compressFileUri.toString()) == 1) {
            return 5
        }

        return 0
    }

    /**
     * Reuses the tagged fragment when it is a CompressPreviewFragment, otherwise creates one. Its
     * arguments are replaced on every call before the replace transaction commits.
     */
    private fun showPreviewFragment(initLoad: Boolean, destPath: String? = null) {
        var fileBrowserFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG)
        if (fileBrowserFragment == null || fileBrowserFragment !is CompressPreviewFragment) {
            fileBrowserFragment = CompressPreviewFragment()
        }
        val arg: Bundle = Bundle()
        arg.putString(
            "CurrentDir",
            currentDir
        )
        arg.putString(
            "P_PREVIEW_ERROR_MSG",
            previewErrorMessage
        )
        arg.putString(
            "P_PREVIEW_DEST_PATH",
            destPath
        )
        // Null when no archive bean exists, as on a "CurrentDir" launch.
        arg.putString(
            "p_preview_root_title",
            compressFileBean?.displayName
        )
        arg.putBoolean(
            "P_INIT_LOAD",
            initLoad
        )
        fileBrowserFragment.arguments = arg
        supportFragmentManager.beginTransaction().replace(ViewIds.content, fileBrowserFragment, FRAGMENT_TAG)
            .show(fileBrowserFragment).commit()
        fragment = fileBrowserFragment
    }


    /**
     * Throws if called before initViews has assigned mViewModel.
     */
    override fun getPresenter(): LoaderController {
        return mViewModel.getResponder()
    }

    /**
     * Text is shown in the select-path dialog rather than as a toast.
     */
    override fun showToast(msg: String?) {
        selectPathController.updateDialogText(supportFragmentManager, msg)
    }

    override fun onPermissionGranted() {
        super.onPermissionGranted()
        // The post defers the preview until the layout's message queue runs it. If
        // coordinatorLayout was never found, the preview never starts.
        coordinatorLayout?.post {    initPreviewOnce() }

    }

    /**
     * The arguments are ignored. This throws if currentDir is set but no fragment has been shown
     * yet.
     */
    override fun refreshCurrentPage(path: String?, name: String?) {
        currentDir?.let {
            fragment!!.updateCurrentPath(it)
            fragment!!.loadPreview()
        }
    }

    /**
     * Only one listener is kept, and each new call replaces it.
     */
    override fun setActivityResultListener(actionActivityResultListener: OnActivityResultListener) {
        activityResultListener = actionActivityResultListener
    }

    override fun scrollToTop() {
        super.scrollToTop()
        fragment?.getRecyclerView()?.scrollToTop()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The base activity handles the result first, then the stored listener receives every
        // result.
        activityResultListener?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // When the fragment reports it consumed the back press, the activity does not go back.
        if ((fragment as? ReadyChecker)?.onCleared() == true) return
        super.onBackPressed()
    }

    /**
     * Every exit path, including error results, clears the stored 7zip passwords after setting the
     * close animation.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(AnimRes.coui_close_slide_enter, AnimRes.coui_close_slide_exit)
        P7zipDecompressHelper.clearPasswords()
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterVmChangedReceiver()
        // Temporary URI files are removed off the main thread once the activity is gone.
        ThreadManager.getInstance().submit(NamedRunnable(DeleteTempDirTask(), "DeleteUriTempDir", null, 4, null))
    }

    override fun onNavigationItemSelected(menuItem: MenuItem): Boolean {
        // Reports not handled when no fragment exists.
        return fragment?.onNavigationItemSelected(menuItem) ?: false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Falls back to base handling only when no fragment exists.
        return fragment?.handleMenuItem(item) ?: super.onOptionsItemSelected(item)
    }

    /**
     * Created on first dialog use and tied to the activity lifecycle.
     */
    private val selectPathController: SelectPathController by lazy {
        SelectPathController(
            lifecycle
        )
    }
    override fun setLoadingState(loadingState: Int) {
        selectPathController.showSelectPathFragmentDialog(supportFragmentManager, loadingState)
    }

    override fun showResultMessage(what: Int, msg: String?) {
        // The controller is destroyed before the result is forwarded to the fragment.
        selectPathController.onDestroy()
        fragment?.onPathDialogResult(what, msg)
    }

    private class DeleteTempDirTask : Runnable {
        override fun run() {
            deleteUriTempDirectory()
        }
    }

    companion object {
        private const val TAG = "ValtaNiaActivity"
        private const val FRAGMENT_TAG = "file_browser_tag"
        /**
         * Shared by all instances of the activity; the value is computed on the first call to
         * getDefDestDirectoryPath.
         */
        private val defDestDirectory = lazy(DownloadDirProvider)
        fun getDefDestDirectoryPath(): String {
            return defDestDirectory.value
        }
    }
    /**
     * Created on first navigation call and bound to the activity lifecycle with the
     * decompress-preview navigation type.
     */
    private val navigationController: NavigationController by lazy { NavigationController(lifecycle, NavigationType.DECOMPRESS_PREVIEW, ViewIds.navigation_tool) }

}
