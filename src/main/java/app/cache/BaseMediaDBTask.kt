/*
 * Loads the files the media store reports for a window covering the last 30 days and turns them
 * into the grouped recent-files list. run() queries through RecentFilesQuery using three SQL
 * fragments supplied by subclasses, flags files the subclass's isIgnoredFile rejects as hidden,
 * groups the rest by day and then by folder display name in buildRecentItems, and posts the groups
 * to the shared RecentCache. It then calls the subclass's updateRecentDB, which can use
 * compareFileEntities to diff the cache against the query. Storage paths are cached once by
 * initPaths, and a volatile flag lets another thread stop run between phases.
 */
package app.cache

import android.content.Context
import android.text.TextUtils
import app.category3.CloudConfigManager
import app.media2.CategoryHelper
import app.media2.VolumeEnvironment
import app.recent.RecentCache
import app.recent.RecentFilesQuery
import app.resources.AppContext
import res.R
import app.util2.FileLogger
import com.velvatra.common.utils.BlacklistParser
import filelist.model.DateHeaderItem
import filelist.model.FileEntity
import filelist.model.FolderGroup
import filelist.model.FolderItem
import filelist.model.OperationResult
import storage.StorageConfig
import java.io.File
import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class BaseMediaDBTask : Runnable {
    @Volatile
    private var stopped: Boolean = false

    /**
     * 需要过滤掉的目录
     */
    private var ignoredPaths: List<String>? = null
    /**
     * 手机内存下的 Android 目录
     */
    private var androidDataPath: String? = null
    /**
     * 手机内存的路径
     */
    private var internalStoragePath: String? = null
    /**
     * SD卡路径
     */
    private var externalStoragePath: String? = null
    /**
     * 当前多应用的卷名
     */
    private var primaryVolumeName: String? = null
    /**
     * OTG路径
     */
    private var otgPaths: MutableList<String>? = null

    var storageRoots: List<String>? = null
    /**
     * Index of the root element used by resolveStorageName; with the default 0 and an absolute
     * path such as /storage/emulated/0/a, that element is the empty string before the first
     * separator.
     */
    var rootIndex = 0

    private val cache: RecentCache = RecentCache.getInstance()

    val context: Context by lazy { AppContext.getContext() }
    /**
     * Indices into a path split on File.separator; index 0 is the empty string before the leading
     * separator, so posOne is the first directory name.
     */
    private val posOne = 1
    private val posTwo = 2
    private val posThree = 3
    private val posFour = 4
    private val posFive = 5

    /**
     * Must stay below the context delegate: Kotlin runs initializers and init blocks in
     * declaration order, and initPaths reads context.
     */
    init {
        initPaths()
    }


    /**
     * A new day header opens whenever an entity is older than the start of the current day, so one
     * header per day only results when the input is ordered newest first. Within a day,
     * consecutive entities whose folders resolve to the same display name share a pair of
     * FolderItems, one for storageId 4 and one with viewMode 1 for the rest. Open items are
     * flushed through the BaseCacheTask helpers on each folder or day change and once more after
     * the loop.
     */
    fun buildRecentItems(entities: MutableList<FileEntity>): MutableList<FolderGroup> {
        FileLogger.debugWithTag(
            TAG,
            "buildRecentItems start:"
        )
        var recentItems: MutableList<FolderGroup> =
            java.util.ArrayList<FolderGroup>()
        var recentEntities: MutableList<FolderItem> =
            java.util.ArrayList<FolderItem>()
        var lastTimestamp = java.lang.Long.MAX_VALUE
        var lastFolderName: String? = ""
        var lastAnotherName: String? = ""
        var imageTitle: FolderItem? = null
        var othersTitle: FolderItem? = null
        // -1 means the current folder pair is still empty; it becomes 1 when the first entity
        // placed has storageId 4 and 0 otherwise, and is passed as is to collectRecentEntities.
        var count = -1
        var curGroup: FolderGroup? = null
        var folderName: String
        var i = 0
        val entitiesSize = entities.size
        while (i < entitiesSize) {
            val entity = entities[i]
            if (entity.isHidden) {
                i++
                continue
            }
            // lastModified is in seconds. Example: if the current day started at S, an entity at
            // S+100 stays in the day, while one at S-1 flushes the open items into the current
            // group and opens a header for its own day.
            if (entity.lastModified < lastTimestamp) {
                recentEntities = BaseCacheTask.companion.collectRecentEntities(
                    imageTitle,
                    othersTitle,
                    count,
                    recentEntities
                )
                recentItems = BaseCacheTask.companion.addRecentGroup(
                    curGroup,
                    recentEntities,
                    recentItems
                )
                val dateItem = DateHeaderItem()
                val dayText = formatDate(entity.lastModified)
                dateItem.dateValue = dayText
                val group = FolderGroup()
                group.header = dateItem
                curGroup = group
                recentEntities.clear()
                // Round-trips the formatted day back to seconds, giving local midnight of that
                // day, the lower bound tested above.
                val lastTime = parseDateToSeconds(dateItem.dateValue)
                lastFolderName = ""
                lastAnotherName = ""
                lastTimestamp = lastTime
                imageTitle = null
                othersTitle = null
            }
            // Parent directory: the path minus the display name and the separator before it, so
            // /a/b/c.jpg named c.jpg gives /a/b; displayName must be non-null.
            var tempFolderName =
                entity.absolutePath.substring(
                    0,
                    entity.absolutePath.length - entity.displayName!!.length - 1
                )
            // The alias is resolved only when the parent folder changes, and a new pair opens only
            // when the alias changes too, so adjacent folders with the same display name merge;
            // lastFolderName then stays unchanged, so later entities in that folder resolve the
            // alias again.
            if (lastFolderName != tempFolderName) {
                folderName = resolveDisplayPath(entity.absolutePath)
                if (lastAnotherName != folderName) {
                    recentEntities = BaseCacheTask.companion.collectRecentEntities(
                        imageTitle,
                        othersTitle,
                        count,
                        recentEntities
                    )
                    imageTitle = FolderItem()
                    imageTitle.dateText = folderName
                    othersTitle = FolderItem()
                    othersTitle.viewMode = 1
                    othersTitle.dateText = folderName
                    lastFolderName = tempFolderName
                    lastAnotherName = folderName
                    count = -1
                }
            }
            // Each item's timestamp keeps the newest lastModified among its files.
            if (entity.storageId == 4) {
                if (count == -1) {
                    count = 1
                }
                if (imageTitle != null) {
                    FileLogger.infoWithTag(
                        TAG,
                        "image addEntity =" + entity.displayName + "; anothername =" + imageTitle.dateText
                    )
                    imageTitle.timestamp = if (entity.lastModified > imageTitle.timestamp)
                        entity.lastModified else imageTitle.timestamp
                    // Tags the entity with its folder's display name and, in thumbnailPath, its
                    // day's start in seconds as a decimal string.
                    entity.mimeType2 = imageTitle.dateText
                    entity.thumbnailPath = lastTimestamp.toString()
                    imageTitle.files.add(entity)
                }
            } else {
                if (count == -1) {
                    count = 0
                }
                if (othersTitle != null) {
                    FileLogger.infoWithTag(
                        TAG,
                        "othersRecent addEntity =" + entity.displayName + " ; anothername =" + othersTitle.dateText
                    )
                    othersTitle.timestamp = if (entity.lastModified > othersTitle.timestamp)
                        entity.lastModified else othersTitle.timestamp
                    entity.mimeType2 = othersTitle.dateText
                    entity.thumbnailPath = lastTimestamp.toString()
                    othersTitle.files.add(entity)
                }
            }
            i++
        }
        // Flushes the last folder pair and day group, which the loop only flushes when a later
        // entity changes folder or day.
        val groups = BaseCacheTask.companion.collectRecentEntities(
            imageTitle,
            othersTitle,
            count,
            recentEntities
        )
        val group = BaseCacheTask.companion.addRecentGroup(curGroup, groups, recentItems)
        FileLogger.debugWithTag(
            TAG,
            "buildRecentItems end:" + group.size
        )
        return group
    }

    /**
     * Rebuilds the root from the first three elements, or four when the array has more than four,
     * then returns the internal or external storage label on an exact match, the OTG label for a
     * matching four-element path, and otherwise the element at posThree. The array needs at least
     * four elements. Example: /storage/emulated/0/DCIM splits into five elements and gives
     * /storage/emulated/0, which yields storage_internal when that is the internal path.
     */
    fun resolveStorageName(array: Array<String>): String {
        val sb: StringBuilder
        if (array[rootIndex].isEmpty()) {
            sb = StringBuilder(array[rootIndex])
        } else {
            sb = StringBuilder(File.separator)
            sb.append(array[rootIndex])
        }

        sb.append(File.separator)
        sb.append(array[posOne])
        sb.append(File.separator)
        sb.append(array[posTwo])

        if (array.size > 4) {
            sb.append(File.separator)
            sb.append(array[posThree])
        }
        val curPath = sb.toString()

        FileLogger.debugWithTag(
            TAG,
            "curPath = $curPath "
        )
        if (curPath == internalStoragePath) {
            return context.getString(R.string.storage_internal)
        } else if (curPath == externalStoragePath) {
            return context.getString(R.string.storage_external)
        } else {
            if (!primaryVolumeName.isNullOrEmpty() && curPath.contains(primaryVolumeName!!)) {
                FileLogger.warnWithTag(
                    TAG,
                    "Multi App Path don't be supported"
                )
                return array[posThree]
            } else if (array.size == 4 && otgPaths?.isNotEmpty() == true) {
                for (otgPath in otgPaths!!) {
                    if (curPath.contains(otgPath)) {
                        return context.getString(R.string.storage_otg)
                    }
                }
            }
        }

        return array[posThree]
    }

    /**
     * @param existingEntities: 当前最近记录缓存中的文件
     * @param ignoredPathMap: 文件路径到 latestEntities 下标的映射
     * @param latestEntities: 从媒体库查询到的文件
     */
    fun compareFileEntities(
        existingEntities: List<FileEntity>?,
        ignoredPathMap: HashMap<String, Int>?,
        latestEntities: List<FileEntity>?
    ): MutableList<FileEntity> {
        // Diffs cached entities against a fresh query: a cached path whose queried entity is
        // hidden returns the cached entity with displayMode 0, a changed toString returns the
        // queried entity with displayMode 1, identical ones are dropped, cached paths absent from
        // the map return with displayMode 0, and paths left in the map are appended. Matched paths
        // are removed from ignoredPathMap. Example: cache [A, B], map {A→0, C→1}, latest [A2, C]
        // gives A2 (if its text differs), B, then C.
        FileLogger.debugWithTag(
            TAG,
            "compareFileEntity start " + ignoredPathMap?.size
        )
        val compareResult = java.util.ArrayList<FileEntity>()
        // Taken before the loop removes entries, so it still counts every mapped path when the
        // cache is trimmed below.
        val originalLatestSize = ignoredPathMap?.size
        if (existingEntities != null) {
            for (entity in existingEntities) {
                val index =
                    if (ignoredPathMap == null) null else ignoredPathMap.remove(
                        entity.absolutePath
                    )
                // An index outside latestEntities drops the cached entry silently; a null map or
                // list sends every cached entry to the else branch.
                if (ignoredPathMap != null && latestEntities != null && index != null) {
                    if (index > -1 && index < latestEntities.size) {
                        val fileEntity = latestEntities[index]
                        if (fileEntity.isHidden) {
                            entity.displayMode = 0
                            compareResult.add(entity)
                        } else if (fileEntity.toString() != entity.toString()) {
                            fileEntity.displayMode = 1
                            compareResult.add(fileEntity)
                        }
                    }
                } else {
                    entity.displayMode = 0
                    compareResult.add(entity)
                }
            }
        }

        // What remains in the map are paths with no cached entry, so their queried entities are
        // added unchanged.
        if (ignoredPathMap != null && ignoredPathMap.isNotEmpty() && latestEntities != null) {
            for (pair in ignoredPathMap.entries) {
                compareResult.add(latestEntities[pair.value])
            }
        }
        if (originalLatestSize != null && latestEntities != null && originalLatestSize < latestEntities.size) {
            RecentCache.getInstance().setFileEntities(
                latestEntities.subList(
                    0,
                    originalLatestSize
                )
            )
        }
        FileLogger.debugWithTag(
            TAG,
            "compareFileEntity end " + ignoredPathMap?.size + " ; " + compareResult.size
        )
        return compareResult
    }

    fun isStopped(): Boolean {
        return stopped
    }

    fun getCache(): RecentCache {
        return cache
    }

    /**
     * For six or more elements it tries a cloud-config alias for the five-level directory, then
     * the four-level one, then the fifth element itself, using resolveStorageName when that
     * element is empty; four or five elements get a storage label and shorter paths an empty
     * string.
     */
    open fun resolveDisplayPath(absolutePath: String): String {
        if (TextUtils.isEmpty(absolutePath)) {
            return ""
        }
        // Kotlin's split with limit 0 keeps empty elements. Example:
        // /storage/emulated/0/DCIM/QQ/a.jpg gives seven elements, pathFour
        // /storage/emulated/0/DCIM and pathFive /storage/emulated/0/DCIM/QQ.
        val split =
            Regex(File.separator).split(
                absolutePath,
                0
            )
        val array = split.toTypedArray<String>()

        if (array.size >= 6) {
            val sb = StringBuilder(File.separator)
            sb.append(array[posOne])
            sb.append(File.separator)
            sb.append(array[posTwo])
            sb.append(File.separator)
            sb.append(array[posThree])
            sb.append(File.separator)
            sb.append(array[posFour])

            // 拼接 /storage/emulated/0/DCIM/QQ 格式的字符串path
            val pathFour = sb.toString()

            sb.append(File.separator)
            sb.append(array[posFive])
            // 拼接 /storage/emulated/0/DCIM/QQ/Chat图片 格式的字符串path
            val pathFive = sb.toString()

            FileLogger.debugWithTag(
                TAG,
                "firstPath  =$pathFour; secondPath =$pathFive"
            )

            val firstLevelAlias = CloudConfigManager.INSTANCE.getAlias(pathFive) ?: ""
            if (firstLevelAlias.isNotEmpty()) {
                // 第一级目录
                return firstLevelAlias
            } else {
                // 第二级目录
                val secondLevelAlias = CloudConfigManager.INSTANCE.getAlias(pathFour) ?: ""
                if (secondLevelAlias.isNotEmpty()) {
                    return secondLevelAlias
                }
                // 第三级目录
                return if (array[posFour].isEmpty()) {
                    resolveStorageName(array)
                } else {
                    array[posFour]
                }
            }
        } else if (array.size >= 4) {
            // Example: /storage/emulated/0/a.txt has five elements and resolves to a storage
            // label.
            return resolveStorageName(array)
        } else {
            return ""
        }
    }

    /**
     * Each path is loaded only while still null, so calls after the first cost little.
     */
    fun initPaths() {
        if (internalStoragePath == null) {
            internalStoragePath = VolumeEnvironment.getInternalSdPath(context)
        }
        if (externalStoragePath == null) {
            externalStoragePath = VolumeEnvironment.getExternalSdPath(context)
        }
        if (otgPaths == null) {
            otgPaths = VolumeEnvironment.getOtgPaths(context)
        }
        if (primaryVolumeName == null) {
            primaryVolumeName = StorageConfig.storageRoot
        }
        if (androidDataPath == null) {
            androidDataPath = StringBuilder(internalStoragePath).append(File.separator).append("Android").toString()
        }
        if (storageRoots == null) {
            val storageFilterCategories =
                BlacklistParser.getRecentFilterFileTypes(context)
            if (storageFilterCategories != null) {
                storageRoots = listOf(*storageFilterCategories)
            }
        }
    }

    fun stop() {
        FileLogger.debugWithTag(TAG, "stop")
        stopped = true
    }

    /**
     * Exits taken on a stop return without notifying the cache; every other exit ends with
     * notifyLoadFinished.
     */
    override fun run() {
        FileLogger.debugWithTag(TAG, "run start")

        val endSeconds = System.currentTimeMillis() / 1000
        // 向前 30 天
        val startSeconds = endSeconds - 2592000L
        FileLogger.debugWithTag(
            TAG,
            "run getAllFileNotesForRecent"
        )
        if (isStopped()) return

        val queryResult = RecentFilesQuery.INSTANCE.queryMediaRecentFiles(
            context,
            startSeconds.toString(),
            endSeconds.toString(),
            primaryVolumeName,
            buildMediaCondition(context),
            buildDocumentCondition(context),
            buildExtraCondition(context)
        )
        FileLogger.debugWithTag(
            TAG,
            "run getRecentFilesInMediaDB"
        )

        if (isStopped()) return

        val allFileNotes = queryResult?.files
        // A null result is reported as status 2 with no items; the empty cases below report status
        // 0 with no items after updateRecentDB gets nulls.
        if (queryResult == null || allFileNotes == null) {
            // 代表数据加载错误
            cache.notifyResult(OperationResult(1, 2, null))
            cache.notifyLoadFinished()
            return
        }

        if (allFileNotes.isEmpty()) {
            updateRecentDB(null, null)
            cache.notifyResult(OperationResult(1, 0, null))
            cache.notifyLoadFinished()
            return
        }
        val ignoredFilePaths = ignoredPaths
        if (ignoredFilePaths == null) {
            ignoredPaths = CategoryHelper.getIgnoredPaths(context)
        }

        FileLogger.debugWithTag(
            TAG,
            "run filterRelativeEntities"
        )

        if (isStopped()) return

        val latestRecent: MutableList<FileEntity> = ArrayList()
        // Rejected files are flagged rather than dropped, so allFileNotes passed to updateRecentDB
        // still holds them as hidden.
        for (fileNote in allFileNotes) {
            if (isIgnoredFile(fileNote, internalStoragePath, ignoredPaths)) {
                fileNote.setHidden(true)
            } else {
                latestRecent.add(fileNote)
            }
        }
        FileLogger.debugWithTag(
            TAG,
            "run isIgnoredFiles end"
        )

        if (isStopped()) return

        if (latestRecent.isEmpty()) {
            updateRecentDB(null, null)
            cache.notifyResult(OperationResult(1, 0, null))
            cache.notifyLoadFinished()
            return
        }

        val items = buildRecentItems(latestRecent)
        FileLogger.debugWithTag(TAG, "run buildRecentItems")

        cache.notifyResult(OperationResult(1, 0, items))
        updateRecentDB(queryResult.fileCounts, allFileNotes)

        cache.notifyLoadFinished()
    }

    /**
     * 组装查询条件中的音频部分
     */
    abstract fun buildMediaCondition(context: Context): String?

    /**
     * 组装查询条件中的文档部分
     */
    abstract fun buildDocumentCondition(context: Context): String?

    /**
     * 组装以上两部分以外的查询条件
     */
    abstract fun buildExtraCondition(context: Context): String?

    abstract fun isIgnoredFile(
        entity: FileEntity,
        internalFilePath: String?,
        types: List<String>?
    ): Boolean

    /**
     * 比较当前Db数据与media.db/file，查询出不同项
     */
    abstract fun updateRecentDB(
        ignoredPathMap: HashMap<String, Int>?,
        allFileNotes: List<FileEntity>?
    )

    companion object {
        private const val TAG = "BaseMediaDBTask"

        // Parses yyyy-MM-dd in the default locale and time zone to seconds at local midnight;
        // null, empty or unparseable input gives 0, since the ParsePosition overload returns null
        // instead of throwing.
        fun parseDateToSeconds(dateStr: String?): Long {
            if (dateStr == null || dateStr.isEmpty()) return 0L
            // 解析 yyyy-MM-dd
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = sdf.parse(dateStr, ParsePosition(0))
            return if (date != null) date.time / 1000L else 0L
        }

        // End of the current local day in milliseconds; the millisecond field is not reset, so the
        // value lies within 23:59:59.
        fun todayEndMillis(): Long {
            val c = Calendar.getInstance()
            c.set(Calendar.HOUR_OF_DAY, 23)
            c.set(Calendar.MINUTE, 59)
            c.set(Calendar.SECOND, 59)
            return c.getTimeInMillis()
        }

        // Takes seconds, hence the multiplication; with parseDateToSeconds it maps a time to its
        // day's midnight.
        fun formatDate(date: Long): String {
            val dateFormat: DateFormat =
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            return dateFormat.format(Date(date * 1000))
        }
    }
}
