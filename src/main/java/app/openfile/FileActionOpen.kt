/*
 * Opens a single file for the user. It checks that the file exists, sorts its path into a numeric
 * type, builds an intent for that type and starts it from the activity given through Builder.
 * Results reach observers as FileOpenObserver codes: computeFlag turns openFile's return value
 * into a notice, and openFile also sends notices such as NEED_FINISH or NEED_CANCEL_OPEN_ANIMATION
 * along the way. Types with no branch, and any failure to start the activity, go to
 * openUnknownFile. That method either posts a file-type preview dialog or asks UnknownFileManager
 * to search an app market, using an extension table from BlacklistParser. UnknownFileManager keeps
 * the packages and type it last matched, so showUnknownFileDialog relies on an earlier
 * startMarketSearch call.
 */
package app.openfile

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.core.app.ComponentActivity
import app.category3.OapsBridge
import app.flags.FeatureFlags
import app.media2.MimeTypeHelper
import app.file.util.JavaFileHelper
import app.file.util.UriHelper
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.util2.FileLogger
import app.util2.PackageUtils
import app.util2.StatisticsUtils
import app.util2.WpsPreviewUtils
import com.velvatra.common.utils.AppUtils
import com.velvatra.common.utils.BlacklistParser
import com.velvatra.common.utils.CommonUtils
import fileaction.BaseFileActionObserver
import fileaction.FileActionBase
import mediafile.MediaStoreFileWrapper
import mediafile.PathFileWrapper
import org.apache.commons.io.FilenameUtils
import java.util.Locale

/**
 * Takes all its settings from a Builder; the init block at the end copies them into the vals
 * below.
 */
class FileActionOpen(builder: Builder) : FileActionBase<BaseFileActionObserver>(
    builder.activity
) {
    val file: BaseFileBean
    /**
     * Sent to the target app as two intent extras, decides whether a successful open is reported
     * to statistics, and turns off the tryOpenWithWps attempt when true.
     */
    val openFlag: Boolean
    /**
     * Sent to the target app as the file-manager-recent extra.
     */
    val recentFlag: Boolean
    /**
     * When true, openFile finishes the activity after the target starts; its value comes from
     * Builder.isFinish.
     */
    private val finishActivity: Boolean

    /**
     * file order by
     */
    private val orderType: Int?
    val unknownManager by lazy { UnknownFileManager() }

    /**
     * Returns false only when the file is a directory or does not exist, after notifying
     * FILE_NOT_EXIST. Every other outcome returns true, and the code from openFile is turned into
     * the matching observer notice.
     */
    override fun computeFlag(): Boolean {
        // File not exist
        if (file.isDirectory || !JavaFileHelper.fileExists(file)) {
            FileLogger.errorWithTag(TAG, "file == null or file is a directory")
            notifyObserver(FileOpenObserver.FILE_NOT_EXIST)
            return false
        }

        // The literals -1001 and -1000 are the values of FILE_OPEN_FAILED and FILE_OPEN_ACCEPTED,
        // which are every code openFile and openUnknownFile return apart from FILE_OPEN_DRM.
        when (openFile()) {
            -1001 -> {
                notifyObserver(FileOpenObserver.FILE_OPEN_FAILED)
            }

            -1000 -> {
                // can open normally
                if (openFlag) {
                    // Reported only when openFlag is set, with the extension of file.data as the
                    // file_type field; for a/b/report.pdf that field is pdf.
                    StatisticsUtils.reportEventWithParams(
                        AppContext.getAppContext(),
                        EVENT_OTHER_WAYS_TO_OPEN,
                        mapOf(
                            FIELD_FILE_TYPE to
                            FilenameUtils.getExtension(file.data)
                        )
                    )
                }
                notifyObserver(FileOpenObserver.FILE_OPEN_ACCEPTED)
            }

            FileOpenObserver.FILE_OPEN_DRM -> {
                notifyObserver(FileOpenObserver.FILE_OPEN_DRM)
            }
        }
        return true
    }

    /**
     * Counts a package as usable only when AppUtils reports its enable state as SUCCESS;
     * tryOpenWithWps calls this for each of its two candidate packages.
     */
    fun isWpsInstalled(pkg: String?): Boolean {
        val wpsState = AppUtils.INSTANCE.getAppEnableState(pkg)
        return wpsState == AppUtils.EnableState.SUCCESS
    }

    /**
     * With no network it returns false and notifies nobody, so openUnknownFile falls back to the
     * preview dialog. Otherwise it asks observers for an app-recommend dialog and returns true.
     */
    @SuppressLint("MissingPermission")
    fun showUnknownFileDialog(): Boolean {
        // Check network first
        if (!isNetworkConnected()) {
            FileLogger.debugWithTag(
                TAG,
                "initUnknownFileDialog: no network connected"
            )
            return false
        }
        // Reads entry 0 of the arrays that matchesUnknownType last stored; when the matched row
        // had exactly three fields, the primary array holds a single empty string.
        val pkg = unknownManager.getPrimaryPackages()[0]
        val downloadPackage = unknownManager.getFallbackPackages()[0]

        // NEED_FINISH goes out before the dialog request, so the observer's window-mode toast
        // comes before the dialog.
        notifyObserver(FileOpenObserver.NEED_FINISH)
        notifyObserver(FileOpenObserver.APP_RECOMMEND_DIALOG, Pair<String?, String?>(pkg, downloadPackage))
        return true
    }

    /**
     * Returns FILE_OPEN_FAILED when no URI can be built and FILE_OPEN_DRM for the DRM type;
     * otherwise it returns FILE_OPEN_ACCEPTED or whatever openUnknownFile returns. The order is:
     * classify the path, let resolveDrmCategory adjust the type, build the URI, add the common
     * extras, build the intent for the type, then start it.
     */
    fun openFile(): Int {
        FileLogger.debugWithTag(TAG, "openFile: " + file.data)
        val path = file.data
        val category = MimeTypeHelper.companion.getPathCategory(path)

        var type: Int
        // A path category of 1 is refined by getMediaCategory; any other category is used as it
        // is.
        type = if (category == 1) {
            MimeTypeHelper.companion.getMediaCategory(path)
        } else {
            category
        }

        // Runs after the media refinement, so a DRM check can still change the type; the
        // 1610612736 branch below then returns FILE_OPEN_DRM without starting anything.
        type = MimeTypeHelper.companion.resolveDrmCategory(appContext, type, path)
        // The URI depends on the final type, so a null here stops the open before any intent is
        // built.
        val uri = UriHelper.getFileUri(file, null, type)
        if (uri == null) {
            return FileOpenObserver.FILE_OPEN_FAILED
        }
        FileLogger.debugWithTag(
            TAG, "openFlag = " + openFlag + ", type = " + type + ", uri = " + uri
        )

        // The extras and the read and write URI grants are set before the type switch, so each
        // OpenFileFactory builder receives an intent that already carries them; the open flag is
        // sent under two keys.
        var openIntent = Intent()
        openIntent.putExtra("media-from", "from_file_manager")
        openIntent.putExtra("oppo_filemanager_openflag", openFlag)
        openIntent.putExtra("oplus_filemanager_openflag", openFlag)
        openIntent.putExtra("file-manager-recent", recentFlag)
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        openIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

        if (file is MediaStoreFileWrapper) {
            // Only burst shots (a positive burst id) get the extra bundle.
            if (file.burstId > 0) {
                val extras = Bundle()
                extras.putBoolean("not_display_teltalix_btn", false)
                openIntent.putExtras(extras)
            }
        }

        var wpsPreview = false
        // Each building branch passes the prepared intent to OpenFileFactory and replaces
        // openIntent with the result. All of them except the buildImageIntent branch notify
        // NEED_FINISH before the activity starts, and unlisted types go to openUnknownFile.
        when (type) {
            4 -> {
                // Image queries
                openIntent.putExtra("file-type", 2)
                // The order-type extra is written as given, then overwritten with 0 when it is 2,
                // so a requested 2 arrives as 0 and any other value arrives unchanged.
                if (orderType != null) {
                    openIntent.putExtra("order-type", orderType)
                    if (orderType == 2) {
                        openIntent.putExtra("order-type", 0)
                    }
                }
                openIntent = OpenFileFactory.instance.buildImageIntent(path, uri, openIntent)
            }
            // These types share one generic builder call; path must be non-null here because of
            // the !! assertion.
            3, 5, 6, Int.MIN_VALUE, 32, 64, 96, 112, 256, 1024, 2048, 4096, 8192, 16384, 524288 -> {
                openIntent =
                    OpenFileFactory.instance.buildIntentForType(appContext, type, path!!, uri, openIntent)
                notifyObserver(FileOpenObserver.NEED_FINISH)
            }
            8 -> {
                openIntent = OpenFileFactory.instance.buildMusicIntent(appContext, uri, openIntent)
                notifyObserver(FileOpenObserver.NEED_FINISH)
            }
            16 -> {
                openIntent = OpenFileFactory.instance.buildVideoIntent(uri, openIntent)
                notifyObserver(FileOpenObserver.NEED_FINISH)
            }

            512,
            32768,
            1048576,
            2097152,
            4194304,
            8388608,
            16777216,
            33554432,
            -> {
                // Tried only for normal opens (openFlag false) when preview is allowed. A success
                // only sets wpsPreview and retargets openIntent; the intent is still built again
                // below.
                if (!openFlag && WpsPreviewUtils.instance.canShowWpsPreview()) {
                    try {
                        val intent = OpenFileFactory.instance
                            .buildIntentForType(appContext, type, path!!, uri, openIntent)
                        // Finds the default handler for the built intent. tryOpenWithWps is tried
                        // only when nothing resolves, or when the match has an empty package name
                        // or the "android" package.
                        val resolveInfo = appContext.packageManager
                            .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        if (resolveInfo != null) {
                            val resolvePackageName =
                                resolveInfo.activityInfo.applicationInfo.packageName
                            FileLogger.debugWithTag(
                                TAG,
                                "openFile resolve=$resolvePackageName"
                            )
                            if (TextUtils.isEmpty(resolvePackageName) ||
                                "android".equals(resolvePackageName, ignoreCase = true)
                            ) {
                                wpsPreview = tryOpenWithWps(this, openIntent)
                            }
                        } else {
                            FileLogger.debugWithTag(TAG, "openFile resolveInfo null")
                            wpsPreview = tryOpenWithWps(this, openIntent)
                        }
                    } catch (e: Exception) {
                        // A failure here is only logged; the standard intent is still built and
                        // started below.
                        FileLogger.errorWithTag(TAG, "openFile " + e.message)
                    }
                }
                // Built from openIntent after tryOpenWithWps may have set a package and an extra
                // on it.
                openIntent = OpenFileFactory.instance
                    .buildIntentForType(appContext, type, path!!, uri, openIntent)
                notifyObserver(FileOpenObserver.NEED_FINISH)
            }

            // Returns before any activity starts, so computeFlag shows the DRM notice.
            1610612736 -> return FileOpenObserver.FILE_OPEN_DRM

            else -> return openUnknownFile(path, uri, openIntent, finishActivity)
        }

        try {
            // SINGLE_TOP is added to whichever intent the chosen branch produced.
            openIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Type 2048 is wrapped in a system chooser with no title; every other type starts
            // directly.
            if (type == 2048) {
                appContext.startActivity(Intent.createChooser(openIntent, null))
            } else {
                appContext.startActivity(openIntent)
            }
            if (type == 4 || wpsPreview) {
                // apply the slide transition for images and the WPS preview
                notifyObserver(FileOpenObserver.NEED_CANCEL_OPEN_ANIMATION)
            }
            // Reached only after a successful start; when the start fails, finishActivity is
            // handed to openUnknownFile instead.
            if (finishActivity) {
                (appContext as Activity).finish()
            }
        } catch (e: Exception) {
            // Any start failure, including no matching activity, falls back to the unknown-file
            // flow with the same path, URI and intent.
            return openUnknownFile(path, uri, openIntent, finishActivity)
        }
        return FileOpenObserver.FILE_OPEN_ACCEPTED
    }

    /**
     * Always reports the open_unknown_file event. It returns FILE_OPEN_ACCEPTED in every case
     * except an empty path on the market branch, which returns FILE_OPEN_FAILED.
     */
    fun openUnknownFile(
        path: String?, uri: Uri?,
        openIntent: Intent, isFinish: Boolean
    ): Int {
        StatisticsUtils.reportEvent(appContext, EVENT_OPEN_UNKNOWN_FILE)
        // With unknown files unsupported, the file-type dialog is posted straight away and the market is
        // never consulted.
        if (FeatureFlags.isUnknownFileNotSupported()) {
            notifyObserver(
                FileOpenObserver.FILE_UNKNOWN_PREVIEW, Triple<Uri?, Boolean, Boolean>(
                    uri,
                    openFlag,
                    isFinish
                )
            )
        } else {
            // Checked only on the market branch; the unsupported branch above posts the dialog
            // even when the path is empty.
            if (file.data.isNullOrEmpty()) {
                return FileOpenObserver.FILE_OPEN_FAILED
            }
            // 未知文件处理
            val searchResult = unknownManager.startMarketSearch(
                appContext, PathFileWrapper(file.data!!).apply {
                    localFileUri = uri
                }
            )

            // There are three outcomes. A false result (no market, no matching row, or an
            // OpenFileFactory opener returned false) goes straight to the preview dialog, and a
            // true result ends here. A null result first tries the recommend dialog and falls back
            // to the preview only when there is no network.
            if (searchResult == false || (searchResult == null && !showUnknownFileDialog())) {
                if (FeatureFlags.isOverseasRegion()) {
                    val mimeType = MimeTypeHelper.companion.getMimeTypeFromPath(path)
                    if (!TextUtils.isEmpty(mimeType)) {
                        openIntent.setAction(Intent.ACTION_VIEW)
                        openIntent.setDataAndType(uri, mimeType)
                    }
                }
                notifyObserver(
                    FileOpenObserver.FILE_UNKNOWN_PREVIEW, Triple<Uri?, Boolean, Boolean>(
                        uri, openFlag, isFinish
                    )
                )
            }
        }
        return FileOpenObserver.FILE_OPEN_ACCEPTED
    }

    /**
     * Holds the result of the last extension match as mutable state: the primary packages,
     * fallback packages and type. Its getters therefore reflect whichever file startMarketSearch
     * examined last.
     */
    class UnknownFileManager {
        fun getPrimaryPackages(): Array<String> {
            return primaryPackages
        }

        fun getFallbackPackages(): Array<String> {
            return fallbackPackages
        }

        private var primaryPackages = arrayOf<String>()
        private var fallbackPackages = arrayOf<String>()
        /**
         * Stays -1 until a row matches; after that it holds the last field of the matched row,
         * which startMarketSearch switches on.
         */
        var type: Int = -1

        /**
         * Looks up the lower-cased extension, with a leading dot, in the rows from BlacklistParser
         * and takes the first row that contains it and has at least three colon-separated fields.
         * Package lists inside a field are split on semicolons. Any extension is first turned into
         * ".ext" form, so "Doc" becomes ".doc".
         */
        private fun matchesUnknownType(context: Context, file: BaseFileBean): Boolean {
            val extension: String? = FilenameUtils.getExtension(file.data)
            if (extension.isNullOrEmpty()) {
                return false
            }

            val fileType = "." + extension
            val nameLowercase: String = fileType.lowercase(Locale.ROOT)
            FileLogger.debugWithTag(
                TAG,
                "isUnknownFile type = $nameLowercase"
            )
            val unknowns = BlacklistParser.getDefaultUnknownFiles(context)
            if (unknowns != null) {
                for (unknownFile in unknowns) {
                    if (unknownFile.contains(nameLowercase)) {
                        val data = unknownFile.split(":".toRegex()).toTypedArray()
                        // For example, the row "r.foo:p1;p2:q1:2" splits into four fields: primary
                        // [p1, p2], fallback [q1] and type 2. A three-field row such as
                        // "r.foo:q1:2" gives fallback [q1], type 2 and an empty primary.
                        if (data.size == 3) {
                            val requestApp = data[1]
                            primaryPackages = arrayOf("")
                            fallbackPackages =
                                requestApp.split(";".toRegex()).toTypedArray()
                            type = data[2].toInt()
                            return true
                        } else if (data.size > 3) {
                            val primaryApp = data[1]
                            val requestApp = data[2]
                            primaryPackages =
                                primaryApp.split(";".toRegex()).toTypedArray()
                            fallbackPackages =
                                requestApp.split(";".toRegex()).toTypedArray()
                            type = data[3].toInt()
                            return true
                        }
                    }
                }
            }

            return false
        }

        /**
         * Returns false when neither of the two market packages is enabled; the second is checked
         * only when the first is not. It also returns false when no row matches or the type has no
         * opener. Otherwise it returns the result of the OpenFileFactory opener for the matched
         * type.
         */
        fun startMarketSearch(context: Context, file: BaseFileBean): Boolean? {
            if (!CommonUtils.isAppStateEnabled(
                    context,
                    "com.heytap.market"
                )
            ) {
                FileLogger.warnWithTag(
                    TAG, "startUnknownFiles: new market not exist !"
                )
                if (!CommonUtils.isAppStateEnabled(context, "com.oppo.market")) {
                    FileLogger.warnWithTag(
                        TAG,
                        "startUnknownFiles: market not exist !"
                    )
                    return false
                }
            }
            var pkgs: Array<String>? = null
            var type = -1

            // Without a match, type stays -1 and pkgs stays null, so the when below yields false.
            if (matchesUnknownType(context, file)) {
                pkgs = fallbackPackages
                type = this.type
            }

            // Types 2, 4, 5 and 6 share the office opener, while 0, 1 and 3 go to the audio, video
            // and torrent openers.
            return when (type) {
                0 -> OpenFileFactory.instance.openAudioFiles(context, file, pkgs)
                1 -> OpenFileFactory.instance.openVideoFiles(context, file, pkgs)
                2, 4, 5, 6 -> OpenFileFactory.instance.openOfficeFiles(
                    context,
                    file,
                    pkgs
                )
                3 -> OpenFileFactory.instance.openTorrentFiles(context, file, pkgs)
                else -> false
            }
        }

        companion object {
            private const val TAG = "UnknownFileManager"
            private const val EVENT_DOWNLOAD_APP = "download_app"

            /**
             * Queries launcher activities through the application context's package manager and
             * returns true once any package name equals an entry of names. It returns false for
             * null or empty names or a failed query. Before comparing, replaceFirst removes the
             * first leading or trailing run of whitespace from each package name.
             */
            fun hasInstalledApp(context: Context, names: Array<String>?): Boolean {
                val packageManager = AppContext.getAppContext().packageManager
                val mainIntent = Intent(Intent.ACTION_MAIN)
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)
                // query apps
                val appInfos: List<ResolveInfo>
                try {
                    appInfos = packageManager.queryIntentActivities(
                        mainIntent, 0
                    )
                } catch (e: Exception) {
                    FileLogger.error("isForNameFindApp: queryIntentActivities failed")
                    return false
                }
                if (names.isNullOrEmpty()) {
                    return false
                }
                for (name in names) {
                    for (info in appInfos) {
                        val packageName = info.activityInfo.packageName
                        if (packageName != null) {
                            val result = packageName.replaceFirst("^[ \r\n\t\u00A0]+|[ \r\n\t\u00A0]+$".toRegex(), "")
                            FileLogger.debugWithTag(
                                TAG,
                                "isForNameFindApp: loadAllApplicationIons string = $result"
                            )
                            if (result == name) {
                                return true
                            }
                        }
                    }
                }
                return false
            }

            /**
             * Always records the download_app event, even when the app store check fails and
             * nothing is opened. Otherwise it opens the market details page for pkgName with
             * extras that request an immediate download and a return to the launcher; a failed
             * start is only logged.
             */
            fun downloadApp(context: Context, pkgName: String) {
                StatisticsUtils.reportEvent(context, EVENT_DOWNLOAD_APP)
                if (!OapsBridge.INSTANCE.checkAppStoreEnabled(context)) {
                    return
                }
                FileLogger.debugWithTag(
                    TAG,
                    "downloadApps pkg= $pkgName"
                )
                val uri = Uri.parse("oppomarket://details?packagename=$pkgName")
                val it = Intent(Intent.ACTION_VIEW, uri)
                it.putExtra("extra.key.intent.from", 1000)
                it.putExtra("extra.key.productdetail_start_with_download", true)
                it.putExtra("go_back_to_launcher_app", true)
                try {
                    context.startActivity(it)
                } catch (e: Exception) {
                    FileLogger.errorWithTag(
                        TAG,
                        "downloadApps : " + e.message
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "FileActionOpen"
        private const val EVENT_OTHER_WAYS_TO_OPEN = "other_ways_to_open"
        private const val FIELD_FILE_TYPE = "file_type"
        private const val EVENT_OPEN_UNKNOWN_FILE = "open_unknown_file"

        /**
         * True only when an active network exists, reports isConnected and is in state CONNECTED.
         * A missing service or any exception yields false.
         */
        fun isNetworkConnected(): Boolean {
            var connect = false
            try {
                val conMgr = AppContext.getAppContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                val info = conMgr?.activeNetworkInfo
                if (info != null && info.isConnected && info.state == NetworkInfo.State.CONNECTED) {
                    connect = true
                }
            } catch (e: Exception) {
                FileLogger.errorWithTag(
                    "isNetworkConnect: error",
                    e.toString()
                )
            }

            return connect
        }

        /**
         * Prefers the first package, which also needs WpsPreviewUtils' version check and gets an
         * oplusPreview extra of 1; failing that, it uses the second package if it is installed and
         * enabled. Returns true only when it has pinned openIntent to one of them.
         */
        private fun tryOpenWithWps(fileActionOpen: FileActionOpen, openIntent: Intent): Boolean {
            if (WpsPreviewUtils.instance.isWpsVersionInstalled() && fileActionOpen.isWpsInstalled("cn.wps.moffice_eng")) {
                openIntent.setPackage("cn.wps.moffice_eng")
                openIntent.putExtra("oplusPreview", 1)
                return true
            } else if (PackageUtils.isAppInstalled(fileActionOpen.appContext, "cn.wps.moffice.lite")
                && fileActionOpen.isWpsInstalled("cn.wps.moffice.lite")
            ) {
                openIntent.setPackage("cn.wps.moffice.lite")
                return true
            }
            return false
        }

        /**
         * Each setter returns the builder for chaining; build passes the builder to the
         * FileActionOpen constructor, which copies its values once.
         */
        class Builder(
            val activity: ComponentActivity,
            val file: BaseFileBean
        ) {
            var isRecent = false
                private set
            var isFinish = false
                private set
            var isOpenFlag = false
                private set
            var orderType: Int? = null
                private set

            fun setRecent(recent: Boolean): Builder {
                isRecent = recent
                return this
            }

            /**
             * A null order type leaves the image intent without an order-type extra.
             */
            fun setOrderType(type: Int?): Builder {
                orderType = type
                return this
            }

            fun setOpenFlag(flag: Boolean): Builder {
                isOpenFlag = flag
                return this
            }

            fun build(): FileActionOpen {
                return FileActionOpen(this)
            }
        }
    }

    /**
     * Assigns the vals declared at the top of the class, so none of them can change after
     * construction.
     */
    init {
        this.file = builder.file
        this.openFlag = builder.isOpenFlag
        this.recentFlag = builder.isRecent
        this.finishActivity = builder.isFinish
        this.orderType = builder.orderType
        // The activity becomes appContext, which openFile later casts to Activity when finishing.
        setAppContext(builder.activity)
    }
}
