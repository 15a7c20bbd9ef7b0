/*
 * Builds the list of storage categories that the file browser shows for messaging apps and a few
 * fixed sources (download, share, bluetooth, PC connect), each carrying the folders it covers.
 * getCategoryItems takes the package list from preference config for the device region, or from
 * built-in per-region defaults. It keeps only installed packages, appends the fixed categories and
 * writes a compact "flag:name" install cache. getInitAppList and getMainSuperInitList read that
 * cache back to build a list without querying the package manager. Several path helpers call
 * getCategoryItems again, so each of them rescans packages and rewrites the cache.
 */
package superapp

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.oplusdevicepolicy.OplusDevicepolicyManager
import android.text.TextUtils
import android.util.SparseArray
import app.flags.FeatureFlags
import app.flags.PropertyCompat
import app.media2.CategoryHelper
import app.media2.VolumeEnvironment
import app.resources.AppContext
import app.util2.FileLogger
import app.util2.PackageUtils
import app.util2.PcConnectManager
import app.util2.PreferencesUtils
import app.util2.StatisticsUtils
import com.velvatra.common.utils.BlacklistParser
import com.velvatra.common.utils.CommonUtils
import java.io.File
import java.util.Locale

object SuperAppHelper {

    /**
     * Folder lists here and below are relative to the storage root and end with a separator.
     * isNotQQAndWeChatFile joins them to the internal storage path, and findSourceBean matches
     * paths against them as raw strings.
     */
    val messengerDirs = arrayOf(
        "Pictures/Messenger/",
        "Movies/Messenger/"
    )

    val lineDirs = arrayOf(
        "Pictures/LINE/",
        "Pictures/LINE_MOVIE/"
    )

    val zaloDirs = arrayOf(
        "zalo/picture/",
        "zalo/video/download/",
        "zalo/paint/",
        "zalo/audio/",
        "Zalo/downloads/",
        "Downloads/zalo/",
        "Download/Zalo/",
        "Pictures/Zalo/",
        "Movies/Zalo/"
    )

    val whatsappDirs = arrayOf(
        "WhatsApp/Media/WhatsApp Images/",
        "WhatsApp/Media/WhatsApp Video/",
        "WhatsApp/Media/WhatsApp Documents/",
        "WhatsApp/Media/WhatsApp Audio/",
        "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Images/",
        "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/",
        "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Documents/",
        "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Audio/"
    )

    val wechatDirs = arrayOf(
        "Tencent/MicroMsg/WeiXin/",
        "Tencent/MicroMsg/Download/",
        "Tencent/MicroMsg/WeChat/",
        "Pictures/Weixin/",
        "Pictures/Wechat/",
        "Android/data/com.tencent.mm/MicroMsg/Download/",
        "Download/WeiXin/"
    )

    val qqDirs = arrayOf(
        "Tencent/QQfile_recv/",
        "Tencent/QQ_Images/",
        "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/",
        "Pictures/QQ/"
    )

    val imoDirs = arrayOf(
        "IMO/IMO images/",
        "IMO/IMO audio/",
        "IMO/IMO documents/",
        "IMO/IMO apps/",
        "DCIM/imo/",
        "IMO/IMO archives/"
    )

    val telegramDirs = arrayOf(
        "Telegram/Telegram Audio/",
        "Telegram/Telegram Documents/",
        "Telegram/Telegram Video/",
        "Telegram/Telegram Images/",
        "Telegram/Telegram Themes/",
        "Pictures/Telegram/",
        "Music/Telegram/"
    )

    val telegramFullDirs = arrayOf(
        "Telegram/Telegram Audio/",
        "Telegram/Telegram Documents/",
        "Telegram/Telegram Images/",
        "Telegram/Telegram Video/",
        "Movies/Telegram/",
        "Pictures/Telegram/",
        "Download/Telegram/",
        "Music/Telegram/"
    )

    val downloadDirs = arrayOf(
        "Download/"
    )

    val oppoShareDirs = arrayOf(
        "OPPO Share/",
        "Documents/OPPO Share/",
        "Movies/OPPO Share/",
        "Music/OPPO Share/",
        "Pictures/OPPO Share/",
        "Download/OPPO Share/"
    )

    val realmeShareDirs = arrayOf(
        "Realme Share/",
        "Documents/Realme Share/",
        "Movies/Realme Share/",
        "Music/Realme Share/",
        "Pictures/Realme Share/",
        "Download/Realme Share/"
    )

    val oneplusShareDirs = arrayOf(
        "OnePlusShare/",
        "Documents/OnePlus Share/",
        "Movies/OnePlus Share/",
        "Music/OnePlus Share/",
        "Pictures/OnePlus Share/",
        "Download/OnePlus Share/"
    )

    val bluetoothDirs = arrayOf(
        "bluetooth/",
        "Download/Bluetooth/"
    )

    /**
     * This array runs parallel to appPackages: icon i belongs to package i. Both must keep the
     * same length and order for iconMapByPackage.
     */
    private val categoryIcons = arrayOf<Int>(
        R.drawable.file_facebook_icon,
        R.drawable.file_whatsapp_icon,
        R.drawable.file_bbm_icon,
        R.drawable.file_zalo_icon,
        R.drawable.file_line_icon,
        R.drawable.main_category_qq,
        R.drawable.main_category_wechat,
        R.drawable.file_telegram_icon,
        R.drawable.file_imo_icon,
        R.drawable.file_messager_plus_icon
    )

    /**
     * Parallel to categoryIcons. A package configured in preferences but missing here gets no
     * bundled icon, so getCategoryItems falls back to the system application icon for it.
     */
    private val appPackages = arrayOf<String>(
        "com.facebook.orca",
        "com.whatsapp",
        "com.bbm",
        "com.zing.zalo",
        "jp.naver.line.android",
        "com.tencent.mobileqq",
        "com.tencent.mm",
        "org.telegram.messenger",
        "com.imo.android.imoim",
        "org.telegram.plus"
    )

    /**
     * Preference key used as the fallback when no package list is stored under the device's own
     * region key.
     */
    const val ALL_REGION = "ALL"

    /**
     * Shared mutable state, overwritten on every getCategoryItems call. It holds the device code
     * overseas and "CN" otherwise, and is read by later steps of the same call.
     */
    var region = "CN"

    /**
     * These flag codes are the values persisted in the install cache by saveInstallCacheState and
     * decoded by getInitAppList. Changing a code makes entries that are already cached unreadable
     * or map them to the wrong app.
     */
    private const val APP_FLAG_FACEBOOK = "1"

    private const val APP_FLAG_WHATAPP = "2"

    private const val APP_FLAG_BBM = "3"

    private const val APP_FLAG_ZALO = "4"

    private const val APP_FLAG_LINE = "5"

    private const val APP_FLAG_QQCHAT = "6"

    private const val APP_FLAG_WECHAT = "7"

    private const val APP_FLAG_IMO = "8"

    private const val APP_FLAG_TELEGRAM_PLUS = "9"

    @JvmStatic
    @Synchronized
    fun getCategoryItems(context: Context): List<CategoryData> {

        // The same region rule is repeated in getInitAppList. Both must agree, because the cache
        // is written and read under this region key.
        region = if (FeatureFlags.isOverseasRegion()) {
            PropertyCompat.getDeviceCode()
        } else {
            "CN"
        }
        FileLogger.infoWithTag("SuperAppHelper", "getCategoryItems region= $region")
        // The config value is a '#'-separated list of package names, for example
        // "com.whatsapp#com.tencent.mm". An empty value under the region key falls back to the ALL
        // key.
        var packageList = PreferencesUtils.getString("filemanager_category_view_app_config", region)
        if (TextUtils.isEmpty(packageList)) {
            packageList = PreferencesUtils.getString("filemanager_category_view_app_config", ALL_REGION)
        }

        FileLogger.debugWithTag("SuperAppHelper", "getCategoryItems: $region + package=$packageList")

        val items = ArrayList<CategoryData>()
        val initItems = ArrayList<SaveInitItem>()
        if (!packageList.isNullOrEmpty()) {
            // Splitting a non-empty string always yields at least one element, so the packages[0]
            // in the log below cannot go out of range.
            val packages = packageList!!.split("#".toRegex()).toTypedArray()
            val len = packages.size

            FileLogger.infoWithTag(
                "SuperAppHelper",
                "getCategoryItems packagenameList size= $len ${packages[0]}"
            )

            val pm = context.packageManager
            for (i in 0 until len) {
                var packageInfo: PackageInfo? = null
                val appName: String

                try {
                    // A package that is not installed is skipped before any init item is recorded,
                    // so it does not appear in the install cache either.
                    packageInfo = pm.getPackageInfo(packages[i], 0)
                    appName = packageInfo!!.applicationInfo.loadLabel(pm) as String
                } catch (e: PackageManager.NameNotFoundException) {
                    FileLogger.infoWithTag("SuperAppHelper", "${packages[i]} is not installed")
                    continue
                }

                // The same preference table also maps each package name to its own '#'-separated
                // folder list. That folder list decides whether the package becomes a visible
                // category.
                val dirs = PreferencesUtils.getString("filemanager_category_view_app_config", packages[i])

                if (!TextUtils.isEmpty(dirs)) {
                    val pathList = dirs!!.split("#".toRegex()).toTypedArray()
                    // Normalizes every folder to end with a separator, e.g. "DCIM/app" becomes
                    // "DCIM/app/". This keeps the prefix checks in isNotQQAndWeChatFile from
                    // matching sibling folders that merely share a prefix.
                    for (j in pathList.indices) {
                        if (!pathList[j].endsWith(File.separator)) {
                            pathList[j] += File.separator
                        }
                    }

                    var icon: Int? = null
                    // Packages listed in appPackages get a bundled drawable id. Any other package
                    // falls through to the branch below.
                    if (getAppIconMap() != null) {
                        icon = getAppIconMap()!![packages[i]]
                    }

                    var appIcon: Drawable? = null
                    // With no bundled icon, the resource id is set to 0 and the icon comes from
                    // the package manager as a Drawable, which is passed separately to
                    // CategoryData.
                    if (icon == null) {
                        icon = 0
                        try {
                            if (CommonUtils.isAtLeastApi12()) {
                                appIcon = pm.getApplicationIcon(packages[i])
                            }
                        } catch (e: Exception) {
                            FileLogger.infoWithTag("SuperAppHelper", "getIcon failed")
                            // A failed icon lookup drops the package completely: it gets no
                            // category and no init item.
                            continue
                        }

                    }

                    FileLogger.infoWithTag(
                        "SuperAppHelper",
                        "initMainCategoryItems appName = $appName icon i = ${packages[i].length}"
                    )

                    val bean = CategoryData(
                        512,
                        appName, icon!!, 0, 0, appIcon,
                        0
                    )
                    // packageInfo is non-null here because getPackageInfo either returned it or
                    // threw, and the throw case already continued the loop.
                    bean.packageName = packageInfo!!.packageName
                    bean.fileList = pathList
                    items.add(bean)

                    // Storing the loaded label lets getInitAppList later show the installed app's
                    // own name instead of the bundled string.
                    initItems.add(SaveInitItem(bean.packageName, appName))
                } else {
                    // Installed but without configured folders: the package is recorded in the
                    // cache without a name, but no category is shown for it.
                    initItems.add(SaveInitItem(packages[i]))
                }

            }
        } else {
            // With no config at all, each region gets a hard-coded pair of apps. Only pairs that
            // are actually installed are added, through addAppIfInstalled.
            FileLogger.infoWithTag("SuperAppHelper", "addDefaultItems= $region")
            if (!FeatureFlags.isOverseasRegion()) {
                addAppIfInstalled(
                    items, initItems, context, "com.tencent.mm",
                    R.drawable.main_category_wechat, R.string.string_wechat, wechatDirs
                )
                addAppIfInstalled(
                    items, initItems, context, "com.tencent.mobileqq",
                    R.drawable.main_category_qq, R.string.string_qq, qqDirs
                )
            } else if (region.equals("ID", ignoreCase = true)) {
                addAppIfInstalled(
                    items, initItems, context, "com.facebook.orca",
                    R.drawable.file_facebook_icon, R.string.facebook, messengerDirs
                )
                addAppIfInstalled(
                    items, initItems, context, "com.whatsapp",
                    R.drawable.file_whatsapp_icon, R.string.whatapp, whatsappDirs
                )
            } else if (region.equals("VN", ignoreCase = true)) {
                addAppIfInstalled(
                    items, initItems, context, "com.zing.zalo",
                    R.drawable.file_zalo_icon, R.string.zalo, zaloDirs
                )
                addAppIfInstalled(
                    items, initItems, context, "com.facebook.orca",
                    R.drawable.file_facebook_icon, R.string.facebook, messengerDirs
                )
            } else if (region.equals("TH", ignoreCase = true) || region.equals("TW", ignoreCase = true)) {
                addAppIfInstalled(
                    items, initItems, context, "jp.naver.line.android",
                    R.drawable.file_line_icon, R.string.line, lineDirs
                )
                addAppIfInstalled(
                    items, initItems, context, "com.facebook.orca",
                    R.drawable.file_facebook_icon, R.string.facebook, messengerDirs
                )
            } else if (region.equals("UZ", ignoreCase = true)) {
                addAppIfInstalled(
                    items, initItems, context, "com.imo.android.imoim",
                    R.drawable.file_imo_icon, R.string.imo, imoDirs
                )
                addAppIfInstalled(
                    items, initItems, context, "org.telegram.plus",
                    R.drawable.file_messager_plus_icon, R.string.messenger_plus, telegramDirs
                )
            } else if (region.equals("ZA", ignoreCase = true) || region.equals("MD", ignoreCase = true)
                || region.equals("RU", ignoreCase = true)) {
                addAppIfInstalled(
                    items, initItems, context, "org.telegram.messenger",
                    R.drawable.file_telegram_icon, R.string.telegram, telegramFullDirs
                )
                addAppIfInstalled(
                    items, initItems, context, "com.whatsapp",
                    R.drawable.file_whatsapp_icon, R.string.whatapp, whatsappDirs
                )
            } else {
                addAppIfInstalled(
                    items, initItems, context, "com.facebook.orca",
                    R.drawable.file_facebook_icon, R.string.facebook, messengerDirs
                )
                addAppIfInstalled(
                    items, initItems, context, "com.whatsapp",
                    R.drawable.file_whatsapp_icon, R.string.whatapp, whatsappDirs
                )
            }
        }

        // Only the app categories collected so far are typed here: the second one gets 2 and every
        // other one gets 1, so three apps become 1, 2, 1. This loop must run before
        // addFixedCategories, or it would overwrite the types those entries set.
        for (i in items.indices) {
            items[i].type = if (i == 1) 2 else 1
        }

        addFixedCategories(context, items)

        // The cache is rewritten on every call, including the calls made from findSourceBean,
        // isNotQQAndWeChatFile and getAllFilePaths.
        saveInstallCacheState(context, initItems, region)
        return items
    }

    /**
     * Appends the fixed categories in a set order: download always, the brand share folder unless
     * excluded, bluetooth always, and PC connect when supported. getCategoryItems and
     * getMainSuperInitList both call it, so both lists end with the same tail.
     */
    fun addFixedCategories(context: Context, items: MutableList<CategoryData>) {
        var bean = CategoryData(
            64,
            context.getString(R.string.download),
            R.drawable.main_category_download,
            0,
            0,
            null,
            0
        )
        bean.packageName = context.getString(R.string.download)
        bean.stringId = R.string.download
        bean.fileList = downloadDirs
        bean.type = 32
        items.add(bean)

        // The share category is left out for overseas devices of brand "oneplus", and also when
        // device policy disables it. The policy value is read once per process through
        // isOShareDisabledCached.
        if (!(FeatureFlags.isOverseasRegion() && AppContext.getBrand() == "oneplus") && !isOShareDisabledCached) {
            val brand = AppContext.getBrand()
            var shareDirs: Array<String>
            var shareString: Int
            // The brand only picks the folder set and the label. Any brand other than "oneplus" or
            // "realme" uses the oppoShareDirs folders.
            if (brand == "oneplus") {
                shareDirs = oneplusShareDirs
                shareString = R.string.oneplus_share
            } else if (brand == "realme") {
                shareDirs = realmeShareDirs
                shareString = R.string.realme_share
            } else {
                shareDirs = oppoShareDirs
                shareString = R.string.oppo_share
            }
            bean = CategoryData(
                1004,
                context.getString(shareString),
                R.drawable.main_category_share,
                0,
                0,
                null, 0
            )
            // For these fixed entries, packageName holds the display title instead of a real
            // package name.
            bean.packageName = bean.title
            bean.stringId = shareString
            bean.fileList = shareDirs
            bean.type = 64
            items.add(bean)
        }

        bean = CategoryData(
            256,
            context.getString(R.string.bluetooth),
            R.drawable.main_category_bluetooth,
            0,
            0,
            null,
            0
        )
        bean.packageName = context.getString(R.string.bluetooth)
        bean.stringId = R.string.bluetooth
        bean.fileList = bluetoothDirs
        bean.type = 128
        items.add(bean)

        if (PcConnectManager.isMultiScreenConnectSupport()) {
            bean = CategoryData(
                1005,
                context.getString(R.string.hey_pc_name),
                R.drawable.pc_connect_icon,
                0,
                0,
                null,
                0
            )
            bean.packageName = context.getString(R.string.hey_pc_name)
            bean.stringId = R.string.hey_pc_name
            bean.type = 256
            bean.fileList = PcConnectManager.getMultiScreenConnectDirList()
            items.add(bean)
            // The statistics event is reported every time this category is added, which happens on
            // each list build on a supported device.
            StatisticsUtils.reportEventKey(context, "pc_connect")
        }
    }

    /**
     * Adds a category with the given bundled icon, string and folders only when the package is
     * installed, and returns whether it was. The init item carries no name, so the cache stores
     * only the flag and getInitAppList falls back to the bundled string.
     */
    fun addAppIfInstalled(
        out: MutableList<CategoryData>, initItems: ArrayList<SaveInitItem>, context: Context, packageStr: String, id: Int, stringId: Int, dirs: Array<String>
    ): Boolean {
        val installed = PackageUtils.isPackageInstalled(context, packageStr)
        FileLogger.debugWithTag("SuperAppHelper", "addOneApkInfo $packageStr installed $installed")
        if (installed) {
            val bean = CategoryData(
                512,
                context.getString(stringId),
                id,
                0,
                0,
                null, 0
            )
            bean.packageName = packageStr
            bean.fileList = dirs
            out.add(bean)

            initItems.add(SaveInitItem(packageStr))
        }
        return installed
    }

    /**
     * Rebuilds the full category list and returns the first category with a folder entry that
     * contains path as a case-sensitive substring. The folder must contain the path, not the other
     * way round. Because app categories come before the fixed ones, a path of "Download/" can
     * match a category holding "Download/Telegram/" before it reaches the download category.
     */
    fun findSourceBean(context: Context, path: String?): CategoryData? {
        if (path == null || path.isEmpty()) {
            return null
        }

        var source: CategoryData? = null

        for (bean in getCategoryItems(context)) {
            val dirs = bean.fileList

            val result = dirs!!.find { it.contains(path, false) }
            if (result != null) {
                source = bean
                break
            }
        }

        FileLogger.debugWithTag("SuperAppHelper", "find source bean from path $path result:$source")

        return source
    }

    /**
     * Returns null for any package outside this table, for example "org.telegram.messenger".
     * saveInstallCacheState then leaves such packages out of the cache.
     */
    private fun getAppFlag(context: Context?, packageName: String?): String? {
        if (context == null || TextUtils.isEmpty(packageName)) {
            FileLogger.warnWithTag("SuperAppHelper", "getAppFlag invalidate parameters")
            return null
        }

        val flag = when (packageName) {
            "com.facebook.orca" -> APP_FLAG_FACEBOOK
            "com.whatsapp" -> APP_FLAG_WHATAPP
            "com.bbm" -> APP_FLAG_BBM
            "com.zing.zalo" -> APP_FLAG_ZALO
            "jp.naver.line.android" -> APP_FLAG_LINE
            "com.tencent.mobileqq" -> APP_FLAG_QQCHAT
            "com.tencent.mm" -> APP_FLAG_WECHAT
            "com.imo.android.imoim" -> APP_FLAG_IMO
            "org.telegram.plus" -> APP_FLAG_TELEGRAM_PLUS
            else -> null
        }

        FileLogger.debugWithTag("SuperAppHelper", "getAppFlag flag : $flag")

        return flag
    }

    /**
     * Decodes the cache written by saveInstallCacheState for the current region into icon and name
     * pairs. It returns null when nothing is cached, and returns an empty list when no entry has a
     * known flag.
     */
    @Synchronized
    fun getInitAppList(context: Context?): ArrayList<AppItem>? {
        if (context == null) {
            FileLogger.debugWithTag("SuperAppHelper", "getInitAppList context is null")
            return null
        }
        var region = PropertyCompat.getDeviceCode()
        if (!FeatureFlags.isOverseasRegion()) {
            region = "CN"
        }
        // This local region shadows the object's region field on purpose, so reading the cache
        // does not change the state that getCategoryItems sets.
        var appCache = PreferencesUtils.getString("app_install_state_cache", region, null);
        FileLogger.debugWithTag("SuperAppHelper", "getInitAppList appCache: $appCache region: $region")

        if (TextUtils.isEmpty(appCache)) {
            FileLogger.errorWithTag("SuperAppHelper", "getInitAppList appCache = null")
            return null
        }

        val appList = appCache!!.split(",".toRegex()).toTypedArray()
        val resultList = ArrayList<AppItem>()

        // The written cache always ends with ",", so the final element after splitting is empty
        // and gets skipped. For example, "2:WhatsApp,7," yields two entries.
        for (value in appList) {
            if (TextUtils.isEmpty(value)) {
                continue
            }

            // String split always returns at least one element, so item[0] is always present. A
            // name that itself contains ':' keeps only the part before its second colon.
            val item = value.split(":").toTypedArray()
            if (item.isEmpty()) {
                continue
            }
            when (item[0]) {
                APP_FLAG_FACEBOOK -> resultList.add(AppItem(
                    R.drawable.file_facebook_icon,
                    if (item.size > 1) item[1] else context.getString(R.string.facebook)))
                APP_FLAG_WHATAPP -> resultList.add(AppItem(
                    R.drawable.file_whatsapp_icon,
                    if (item.size > 1) item[1] else context.getString(R.string.whatapp)))
                APP_FLAG_BBM -> resultList.add(AppItem(
                    R.drawable.file_bbm_icon,
                    if (item.size > 1) item[1] else context.getString(R.string.bbm)))
                APP_FLAG_ZALO -> resultList.add(AppItem(
                    R.drawable.file_zalo_icon,
                    if (item.size > 1) item[1] else context.getString(R.string.zalo)))
                APP_FLAG_LINE -> resultList.add(AppItem(
                    R.drawable.file_line_icon,
                    if (item.size > 1) item[1] else context.getString(R.string.line)))
                APP_FLAG_QQCHAT -> resultList.add(AppItem(
                    R.drawable.main_category_qq,
                    if (item.size > 1) item[1] else context.getString(R.string.string_qq)))
                APP_FLAG_WECHAT -> resultList.add(AppItem(
                    R.drawable.main_category_wechat,
                    if (item.size > 1) item[1] else context.getString(R.string.string_wechat)))
                APP_FLAG_IMO -> resultList.add(AppItem(
                    R.drawable.file_imo_icon,
                    if (item.size > 1) item[1] else context.getString(R.string.imo)))
                APP_FLAG_TELEGRAM_PLUS -> resultList.add(AppItem(
                    R.drawable.file_messager_plus_icon,
                    if (item.size > 1) item[1] else context.getString(R.string.messenger_plus)))
                else -> {
                }
            }
        }

        return resultList
    }

    /**
     * Builds a quick category list from the cache alone, with no package queries, and returns null
     * when the cache is missing or empty. These entries use the app name as packageName, pass -1
     * for two of the CategoryData arguments and have no folder list.
     */
    fun getMainSuperInitList(): ArrayList<CategoryData>? {
        val appList = getInitAppList(AppContext.getContext())

        if (appList == null || appList.isEmpty()) {
            return null
        }

        val superList = ArrayList<CategoryData>()

        for (appItem in appList) {
            val bean = CategoryData(
                512,
                appItem.appName,
                appItem.resourceId,
                -1, -1,
                null, 0
            )

            bean.packageName = appItem.appName
            superList.add(bean)
        }

        addFixedCategories(AppContext.getContext(), superList)

        FileLogger.debugWithTag("SuperAppHelper", "getMainSuperInitList appList: ${superList.size}")

        return superList
    }

    fun getAppIconMap(): HashMap<String, Int>? {
        return iconMapByPackage
    }

    /**
     * Type 1 only checks the ignored-path rule. Type 3 also requires the path to lie outside every
     * category folder. Any other type returns false.
     */
    fun isFileOfApp(context: Context, type: Int, absolutePath: String, rootPath: String,
                    ignoredPaths: SparseArray<String>?): Boolean {
        return when (type) {
            1 -> CategoryHelper.isIgnoredPathWithType(absolutePath, rootPath, ignoredPaths)
            3 -> return CategoryHelper.isIgnoredPathWithType(absolutePath, rootPath, ignoredPaths) && isNotQQAndWeChatFile(absolutePath, context)
            else -> false
        }
    }

    /**
     * Despite the name, this checks the path against the folders of every category from
     * getCategoryItems, fixed ones included. A null path or context counts as not belonging.
     */
    fun isNotQQAndWeChatFile(path: String?, context: Context?): Boolean {
        if (path == null || context == null) {
            return true
        }

        val appList = getCategoryItems(AppContext.getContext())
        if (appList.isNotEmpty()) {
            for (appItem in appList) {
                val appFolders = appItem.fileList
                val internalSdPath = VolumeEnvironment.getInternalSdPath(context)

                if (appFolders != null) {
                    for (folder in appFolders) {
                        // With internal storage "/storage/emulated/0" and folder "Download/", the
                        // prefix becomes "/storage/emulated/0/Download/". The comparison
                        // lower-cases both sides with the default locale.
                        val appFolderPath = internalSdPath + File.separator + folder
                        if (folder != null && path.toLowerCase(Locale.getDefault())
                                .startsWith(appFolderPath.toLowerCase(Locale.getDefault()))
                        ) {
                            FileLogger.verboseWithTag("SuperAppHelper",
                                "isNotQQAndWeChatFile  yes it is  path = " + path.toLowerCase(Locale.getDefault()))
                            return false
                        }
                    }
                }
            }
        }
        return true
    }

    /**
     * Evaluated once per process, on first access. A later change to the device policy is not seen
     * until the process restarts.
     */
    @JvmStatic
    val isOShareDisabledCached: Boolean by lazy { isOShareDisabledByCustomize() }

    fun isOShareDisabledByCustomize(): Boolean {
        val flag = OplusDevicepolicyManager.getInstance().getBoolean(
            "customize_set_oshare_disabled", 1, false)

        FileLogger.debugWithTag("SuperAppHelper", "isOShareDisabledByCustomize $flag")
        return flag
    }

    fun openInstallCache(context: Context) {
        context.getSharedPreferences("app_install_state_cache", Context.MODE_PRIVATE)
    }

    /**
     * Replaces the whole cache entry under the region key with one string built from initItems, in
     * list order. Any exception is logged and swallowed, so a failed write leaves the previous
     * value in place.
     */
    fun saveInstallCacheState(context: Context?, initItems: ArrayList<SaveInitItem>?, region: String) {
        if (context == null || initItems == null) {
            FileLogger.warnWithTag("SuperAppHelper", "saveInstallCacheState invalid paramters")
            return
        }

        try {
            val flagList = StringBuilder()
            for (item in initItems) {
                // Entries are written as "flag:appName," so WhatsApp labelled "WhatsApp" becomes
                // "2:WhatsApp,". Entries without a name are written as "flag," and packages
                // without a flag are skipped.
                val appFlag = getAppFlag(context, item.packageName)
                if (appFlag != null) {
                    flagList.append(if (item.appName != null) "$appFlag:${item.appName}" else appFlag).append(",")
                }
            }

            FileLogger.debugWithTag("SuperAppHelper", "saveInstallCacheState flagList: $flagList")
            PreferencesUtils.putValue("app_install_state_cache", region, flagList.toString())
        } catch (e: Exception) {
            FileLogger.warnWithTag("SuperAppHelper", "saveInstallCacheState error: $e")
        }
    }

    /**
     * Gathers the folder lists of every category, fixed ones included, through BlacklistParser.
     * The context argument is only null-checked; the list itself is built with the application
     * context.
     */
    fun getAllFilePaths(context: Context?): ArrayList<String> {
        val blackFilePaths = ArrayList<String>()
        if (context == null) {
            return blackFilePaths
        }
        val appList = getCategoryItems(AppContext.getContext())
        if (appList.isNotEmpty()) {
            for (appItem in appList) {
                blackFilePaths.addAll(BlacklistParser.toList(appItem.fileList))
            }
        }
        return blackFilePaths
    }

    data class AppItem(val resourceId: Int, val appName: String )

    /**
     * A null appName makes the cache store only the flag for this package.
     */
    data class SaveInitItem(val packageName: String, val appName: String? = null)

    /**
     * Built once from the two parallel arrays, which both hold ten entries, so index i pairs a
     * package with its icon. The declared type is nullable, but this initializer always returns a
     * map.
     */
    private val iconMapByPackage : HashMap<String, Int>? by lazy{
        val iconMap = HashMap<String, Int>()
        for (i in appPackages.indices) {
            iconMap[appPackages[i]] = categoryIcons[i]
        }
        iconMap
    }
}
