/*
 * Builds MediaStore image queries that count the images in an album, list albums and load one
 * album's images. Paths under the app's album root or the camera folder, with an optional
 * Cshot/<n>/ subfolder, are folded into their parent album. getAlbums first calls
 * getDateModifiedSelection to collect each folder's newest modification time, then runs a query
 * grouped by relative path through batchQuery, and sorts the rows into whitelisted, app-album and
 * other groups. getAlbumItemCount and getLocalAlbum build a case-insensitive RELATIVE_PATH
 * selection, add MediaStoreCompat's no-media filter and, for app albums or the camera folder, take
 * in extra ids from MediaStoreCompat. Errors are logged rather than thrown, and the caller gets a
 * fallback count or an empty or partial result.
 */
package app.camera

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MergeCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.provider.MediaStore.Files.FileColumns
import app.util2.FileItem
import app.util2.FileLogger
import app.util2.FolderNoteConfig
import app.util2.WhiteListConfig
import app.flags.MediaStoreCompat
import app.resources.AppContext
import app.resources.StringIds
import mediafile.AlbumLoadResult
import mediafile.MediaStoreFileWrapper
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

object GalleryAlbumQuery {

    /**
     * Columns are read by position in getAlbums: 0 bucket id, 1 data path, 2 relative path, 3
     * bucket display name, 4 orientation, 5 the newest DATE_MODIFIED in the group. Reordering this
     * array breaks those reads.
     */
    private val albumProjection = arrayOf(
        MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.RELATIVE_PATH,
        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.ORIENTATION, aggregateMax(MediaStore.Images.Media.DATE_MODIFIED)
    )

    /**
     * Columns are read by position in getLocalAlbum: 0 id, 1 path, 2 date taken, 3 relative path,
     * 4 orientation, 5 size, 6 date modified, 7 display name.
     */
    private val imageProjection = arrayOf(
        MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN, MediaStore.Images.Media.RELATIVE_PATH,
        MediaStore.Images.Media.ORIENTATION, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DISPLAY_NAME
    )

    /**
     * Returns the number of images whose relative path equals the album path, ignoring case. For
     * app albums and the camera folder, the size of a bucket id list from MediaStoreCompat is
     * added to that number. A null or empty path returns 0.
     */
    fun getAlbumItemCount(relativePath: String?): Int {
        if (relativePath.isNullOrEmpty()) {
            FileLogger.debugWithTag("GalleryCompatR", "getAlbumItemCount relativePath is empty")
            return 0
        }
        val selectionBuilder = StringBuilder(100)
        var included = 0
        var relativePathx: String = relativePath
        // With album root <root>, the path "<root>Trip/Cshot/3/" matches with group 1 "<root>" and
        // group 2 "Trip/", so the count runs on "<root>Trip/". Subfolders are counted as part of
        // their parent.
        val matcher = AlbumPathPattern.instance.matcher(relativePath)
        if (matcher.matches()) {
            relativePathx = matcher.group(1) + matcher.group(2)
            selectionBuilder.append(MediaStore.MediaColumns.RELATIVE_PATH)
            selectionBuilder.append(" COLLATE NOCASE ")
            selectionBuilder.append(" = '")
            // Single quotes are doubled so that a folder name such as "Bob's/" stays inside the
            // SQL string literal.
            selectionBuilder.append(relativePathx.replace("'", "''"))
            selectionBuilder.append("'")
            val array = MediaStoreCompat.instance.getBucketIdsByKey(relativePathx)
            included = array.count()
            FileLogger.debugWithTag("GalleryCompatR", "getAlbumItemCount relativePath1: $relativePath")
        } else if (CameraPathPattern.instance.matcher(relativePath).matches()) {
            // Every DCIM/Camera/ path, with or without a Cshot/<n>/ subfolder, is counted as the
            // camera folder. The constant needs no quote escaping.
            relativePathx = "DCIM/Camera/"
            selectionBuilder.append(MediaStore.MediaColumns.RELATIVE_PATH)
            selectionBuilder.append(" COLLATE NOCASE ")
            selectionBuilder.append(" = '")
            selectionBuilder.append(relativePathx)
            selectionBuilder.append("'")
            // The camera folder adds the size of the whole bucket id list, while an app album adds
            // only the ids stored under its own key.
            included = MediaStoreCompat.instance.allBucketIds.count()
            FileLogger.debugWithTag("GalleryCompatR", "getAlbumItemCount relativePath2: $relativePath")
        } else {
            FileLogger.debugWithTag("GalleryCompatR", "getAlbumItemCount relativePath3: $relativePath")
            selectionBuilder.append(MediaStore.MediaColumns.RELATIVE_PATH)
                .append(" COLLATE NOCASE ")
                .append(" = '")
                .append(relativePath.replace("'", "''"))
                .append("'")
        }
        // Each of the three branches ends in the same no-media filter, which is appended to the
        // finished selection.
        MediaStoreCompat.instance.appendNoMediaFilter(selectionBuilder)
        FileLogger.debugWithTag("GalleryCompatR", "getAlbumItemCount selection: $selectionBuilder")
        return try {
            val args = Bundle().apply {
                putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selectionBuilder.toString())
            }
            AppContext.context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.MediaColumns._ID), args,
                null
            )?.use {
                // The id-only query is used just for its row count. If the provider returns no
                // cursor, the count falls back to the extra ids alone.
                it.count + included
            } ?: included
        } catch (ex: Exception) {
            FileLogger.debugWithTag("GalleryCompatR", "getAlbumItemCount query: $selectionBuilder")
            // A failed query still reports the extra ids. The result is then 0 for ordinary
            // folders.
            included
        }
    }

    private object CameraPathPattern {
        /**
         * Matches the whole string "DCIM/Camera/", ignoring case. It may be followed by one
         * "Cshot/<n>/" where n is a positive integer without a leading zero. For example
         * "dcim/camera/Cshot/12/" matches, but "DCIM/Camera/Cshot/0/" does not.
         */
        val instance: Pattern by lazy { Pattern.compile("(?i)(DCIM/Camera/)(Cshot/[1-9][0-9]*/)?") }
    }

    private object AlbumPathPattern {
        /**
         * The root comes from MediaStoreCompat and is compiled into the pattern once, on first
         * use, so later changes to myAlbumPath are not seen. Group 2 is exactly one folder name
         * ending in "/".
         */
        val instance: Pattern by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { Pattern.compile("(?i)(" + MediaStoreCompat.instance.myAlbumPath + ")([^/]+/)(Cshot/[1-9][0-9]*/)?") }
    }

    // Queries page by page with an SQL limit and merges the pages; on error falls back to one query without limit.
    @SuppressLint("Recycle")
    private fun batchQuery(uri: Uri, projection: Array<String>, queryArgs: Bundle, signal: CancellationSignal?, batchSize: Int): Cursor? {
        var offset = 0
        val queryCursors = ArrayList<Cursor>()
        val context = AppContext.context
        var hasMoreData = true
        var hasError = false
        while (hasMoreData && !hasError) {
            try {
                // Each pass asks for one page. With batchSize 60000 the limits are "60000 OFFSET
                // 0", then "60000 OFFSET 60000", and so on. The key is written into the caller's
                // Bundle.
                queryArgs.putString(
                    ContentResolver.QUERY_ARG_SQL_LIMIT,
                    "$batchSize OFFSET $offset"
                )
                context.contentResolver.query(uri, projection, queryArgs, signal)?.apply {
                    count.let { count ->
                        queryCursors.add(this)
                        // A full page may mean more rows follow, so the offset moves on. A shorter
                        // page ends the loop. A page larger than the limit means the limit was not
                        // applied, and it is handled as an error.
                        if (count == batchSize) {
                            offset += batchSize
                        } else if (count > batchSize) {
                            hasError = true
                        } else {
                            hasMoreData = false
                        }
                    }
                } ?: apply {
                    // A null cursor from the provider counts as an error, which stops paging.
                    hasError = true
                }
            } catch (e: Exception) {
                FileLogger.debugWithTag("GalleryCompatR", "batchQuery " + "has error:" + e.message)
                hasError = true
            }
        }

        if (hasError) {
            // After any error, every page collected so far is closed and the list is cleared. The
            // result then comes from the single query without a limit below, not from a partial
            // set of pages.
            queryCursors.closeCursors()
        }
        return if (queryCursors.size > 1) {
            // Pages are joined in query order, so the sort order requested in queryArgs carries
            // across page boundaries.
            MergeCursor(queryCursors.toTypedArray())
        } else if (queryCursors.size == 1) {
            queryCursors[0]
        } else if (hasError) {
            // The limit key is removed from the caller's Bundle before the retry, so the retry
            // returns every matching row in one cursor.
            queryArgs.remove(ContentResolver.QUERY_ARG_SQL_LIMIT)
            context.contentResolver.query(uri, projection, queryArgs, signal)
        } else {
            queryCursors.closeCursors()
            null
        }
    }

    /**
     * Closes each cursor and empties the list, so the size checks in batchQuery see no stale
     * pages.
     */
    private fun java.util.ArrayList<Cursor>.closeCursors() {
        if (isNotEmpty()) {
            for (cursor in this) {
                cursor.close()
            }
            clear()
        }
    }

    /**
     * Returns whitelisted albums in their configured order, then app albums, then every other
     * folder. Within each of the last two groups, albums follow the order in which rows arrive,
     * newest DATE_MODIFIED first. On failure the list returned may be empty.
     */
    fun getAlbums(): ArrayList<FileItem> {
        FileLogger.debugWithTag("GalleryCompatR", "getAlbumSetCompatR start")
        val fileItems = ArrayList<FileItem>()
        try {
            val args = Bundle().apply {
                // A null selection from getDateModifiedSelection removes the date filter, and the
                // grouped query then covers every folder.
                putString(
                    ContentResolver.QUERY_ARG_SQL_SELECTION,
                    getDateModifiedSelection()
                )
                putString(
                    ContentResolver.QUERY_ARG_SQL_GROUP_BY,
                    MediaStore.MediaColumns.RELATIVE_PATH
                )
                putString(
                    ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
                )
            }
            // Uses pages of 60000 grouped rows, each row standing for one relative path.
            val cursor =
                batchQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    albumProjection,
                    args,
                    null, 60000
                )
            cursor?.use {
                val folderNoteConfig = FolderNoteConfig.getInstance()
                val whiteListConfig = WhiteListConfig.getInstance().getBucketMap()
                val ordered = LinkedHashMap<Int, MediaStoreCompat.AlbumSortEntry>()
                val custom = LinkedHashMap<Int, FileItem>()
                val none = LinkedHashMap<Int, FileItem>()
                var bucketId: String?
                var coverPath: String?
                var relativePath: String?
                var orientation: Int
                var dateModified: Long
                var title: String?
                while (it.moveToNext()) {
                    // Only some columns are read up front. Column 3, the bucket display name, is
                    // read later and only for folders that are not app albums.
                    bucketId = it.getString(0)
                    coverPath = it.getString(1)
                    relativePath = it.getString(2)
                    orientation = it.getInt(4)
                    dateModified = it.getLong(5)
                    // Rows without a relative path cannot be matched or keyed, so they are skipped
                    // and produce no album.
                    if (relativePath.isNullOrEmpty()) {
                        FileLogger.debugWithTag("GalleryCompatR", "getAlbumSetCompatR " + " empty relative path")
                        continue
                    }
                    var isMyAlbum = false
                    var bucketName: String? = null
                    val matcher = AlbumPathPattern.instance.matcher(relativePath)
                    if (matcher.matches()) {
                        bucketName = matcher.group(2)
                        // Folds a subfolder such as "<root>Trip/Cshot/3/" into "<root>Trip/", so
                        // both share one hash key below.
                        relativePath = matcher.group(1) + matcher.group(2)
                        isMyAlbum = true
                    } else {
                        if (CameraPathPattern.instance.matcher(relativePath).matches()) {
                            relativePath = "DCIM/Camera/"
                        }
                    }
                    FileLogger.debugWithTag("GalleryCompatR", "getAlbumSetCompatR: $relativePath, coverPath: $coverPath")
                    // A folder note, looked up by the folded path, takes priority over every title
                    // derived below.
                    title = folderNoteConfig.getNote(relativePath)
                    if (title.isNullOrEmpty()) {
                        val separator = File.separator
                        // A relative path equal to the separator is the storage root, and it gets
                        // a title from string resources.
                        if (separator == relativePath) {
                            title =
                                AppContext.context.resources.getString(StringIds.root_album_name)
                        } else if (isMyAlbum) {

                            // bucketName is set whenever isMyAlbum is true, and the pattern makes
                            // it end with a slash. So "Trip/" becomes the title "Trip".
                            if (bucketName!!.endsWith(separator)) {
                                title = bucketName.substring(0, bucketName.length - 1)
                            }
                        } else {
                            // Other folders use the MediaStore bucket name. If that is empty, they
                            // use the name of the cover file's parent directory.
                            title = it.getString(3)
                            if (title.isNullOrEmpty()) {
                                title = File(coverPath).parentFile.name
                            }
                        }
                    }
                    // The key is the hash of the lower-cased path, so "DCIM/Camera/" and
                    // "dcim/camera/" map to one album. The whitelist map is keyed the same way.
                    val hash = relativePath.lowercase(Locale.getDefault()).hashCode()
                    val whiteItem = whiteListConfig[hash]
                    if (whiteItem != null) {
                        // Only the first row per key is kept. Since rows come newest first and
                        // Burst subfolders were folded into their parent above, the parent's
                        // newest row supplies cover and date.
                        if (!ordered.containsKey(hash)) {
                            val fileItem = FileItem(
                                coverPath, 0, title, relativePath,
                                bucketId,
                                orientation, dateModified
                            )
                            val sortOrder = whiteItem.order
                            FileLogger.debugWithTag("GalleryCompatR", "getAlbumSetCompatR order: $sortOrder")
                            ordered[hash] = MediaStoreCompat.AlbumSortEntry(fileItem, sortOrder)
                        }
                    } else if (isMyAlbum) {
                        // As with the whitelist, only the first, newest row per key becomes the
                        // album entry.
                        if (!custom.containsKey(hash)) {
                            val fileItem = FileItem(
                                coverPath, 0, title, relativePath,
                                bucketId,
                                orientation, dateModified
                            )
                            custom[hash] = fileItem
                        }
                    } else {
                        if (!none.containsKey(hash)) {
                            val fileItem = FileItem(
                                coverPath, 0, title, relativePath,
                                bucketId,
                                orientation, dateModified
                            )
                            none[hash] = fileItem
                        }
                    }
                }

                val ordersList = ArrayList(ordered.values)
                // Sorting uses AlbumSortEntry's natural ordering, which comes from the configured
                // order value.
                ordersList.sort()
                for (item in ordersList) {
                    FileLogger.debugWithTag("GalleryCompatR", "getAlbumSetCompatR order: ${item.album.description}")
                    fileItems.add(item.album)
                }
                // Custom and other albums keep their LinkedHashMap insertion order, which is the
                // order of the newest row per key.
                fileItems.addAll(custom.values)
                fileItems.addAll(none.values)
                FileLogger.debugWithTag("GalleryCompatR", "getAlbumSetCompatR end")

            }
        } catch (ex: Exception) {
            // Items are added only after the loop finishes, so an exception during the loop leaves
            // the list empty.
            FileLogger.debugWithTag("GalleryCompatR", "getAlbumSetCompatR error: $ex")
        }
        return fileItems
    }

    /**
     * Builds a filter of the form "DATE_MODIFIED IN (...)" from the newest modification time of
     * each folder, followed by the no-media filter. It returns null if there are no rows, if the
     * provider returns no cursor, or if the query fails.
     */
    private fun getDateModifiedSelection(): String? {
        return try {
            val args = Bundle().apply {
                putString(
                    ContentResolver.QUERY_ARG_SQL_GROUP_BY,
                    MediaStore.MediaColumns.RELATIVE_PATH
                )
                putString(
                    ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
                )
            }
            AppContext.context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(aggregateMax(MediaStore.Images.Media.DATE_MODIFIED)),
                args, null
            )?.use {
                val builder = StringBuilder(100)
                var dateModified: String? = null
                while (it.moveToNext()) {
                    val temp = it.getString(0)
                    // Only a value that differs from the previous row is appended. Because rows
                    // are sorted by date descending, equal maxima are usually adjacent. For
                    // example, maxima 1700, 1700, 1650 give "1700,1650".
                    if (builder.isEmpty() || dateModified != temp) {
                        dateModified = temp
                        builder.append(dateModified)
                        builder.append(",")
                    }
                }
                if (builder.isEmpty()) {
                    // Returning from inside use still closes the cursor. With no folders, null
                    // tells getAlbums to query without a date filter.
                    return null
                }
                // Removes the trailing comma left by the loop before the list is wrapped in "IN
                // (...)".
                builder.deleteCharAt(builder.length - 1)
                val value = builder.toString()
                builder.clear()
                builder.append(MediaStore.Images.Media.DATE_MODIFIED)
                builder.append(" IN ")
                builder.append("(")
                builder.append(value)
                builder.append(")")
                MediaStoreCompat.instance.appendNoMediaFilter(builder)
                FileLogger.debugWithTag("GalleryCompatR", "getDateModifiedSelection : sql = $builder")
                builder.toString()
            }
        } catch (ex: Exception) {
            FileLogger.debugWithTag("GalleryCompatR", "getDateModifiedSelection query: $ex")
            null
        }
    }

    /**
     * Reads RELATIVE_PATH from the given values and loads the matching images, newest modification
     * first. Each image is put in the item list and in the id map keyed by its MediaStore id. A
     * null or empty path returns the result with nothing added.
     */
    fun getLocalAlbum(value: ContentValues): AlbumLoadResult<Int> {
        val items = ArrayList<MediaStoreFileWrapper>()
        val idsMap = HashMap<Int, MediaStoreFileWrapper>()
        val result = AlbumLoadResult(items, idsMap)
        val relativePath = value.getAsString(MediaStore.MediaColumns.RELATIVE_PATH)
        if (relativePath.isNullOrEmpty()) {
            return result
        }
        var queryBurstId = false
        var relativePathx: String = relativePath
        val matcher = AlbumPathPattern.instance.matcher(relativePath)
        val queryBuilder = StringBuilder(100)
        if (matcher.matches()) {
            relativePathx = matcher.group(1) + matcher.group(2)
            queryBuilder.append(MediaStore.MediaColumns.RELATIVE_PATH)
            queryBuilder.append(" COLLATE NOCASE ")
            queryBuilder.append(" = '")
            queryBuilder.append(relativePathx.replace("'", "''"))
            queryBuilder.append("'")
            val array = MediaStoreCompat.instance.getBucketIdsByKey(relativePathx)
            // For the app's albums and the camera folder, rows whose _ID is in the bucket id list
            // are included even outside the folder. queryBurstId is set only when that list is
            // non-empty.
            val bucketIds = MediaStoreCompat.formatBucketIdList(array)
            // An empty formatted list adds no OR clause, so the selection stays a plain path match
            // and burst ids are not looked up.
            if (bucketIds.isNotEmpty()) {
                queryBuilder.append(" OR ")
                queryBuilder.append(FileColumns._ID)
                queryBuilder.append(" IN ")
                queryBuilder.append("(")
                queryBuilder.append(bucketIds)
                queryBuilder.append(")")
                queryBurstId = true
            }
        } else if (CameraPathPattern.instance.matcher(relativePath).matches()) {
            relativePathx = "DCIM/Camera/"
            queryBuilder.append(MediaStore.MediaColumns.RELATIVE_PATH)
            queryBuilder.append(" COLLATE NOCASE ")
            queryBuilder.append(" = '")
            queryBuilder.append(relativePathx)
            queryBuilder.append("'")
            val array = MediaStoreCompat.instance.allBucketIds
            // The camera folder takes in every id from the whole bucket id list, not only the ids
            // under one key.
            val bucketIds = MediaStoreCompat.formatBucketIdList(array)
            if (bucketIds.isNotEmpty()) {
                queryBuilder.append(" OR ")
                queryBuilder.append(FileColumns._ID)
                queryBuilder.append(" IN ")
                queryBuilder.append("(")
                queryBuilder.append(bucketIds)
                queryBuilder.append(")")
                queryBurstId = true
            }
        } else {
            queryBuilder.append(MediaStore.MediaColumns.RELATIVE_PATH)
            queryBuilder.append(" COLLATE NOCASE ")
            queryBuilder.append(" = '")
            queryBuilder.append(relativePath.replace("'", "''"))
            queryBuilder.append("'")
        }
        // The filter is appended after the OR clause with no grouping parentheses. How it combines
        // with the path and id conditions follows SQL operator precedence.
        MediaStoreCompat.instance.appendNoMediaFilter(queryBuilder)
        FileLogger.debugWithTag("GalleryCompatR", "getLocalAlbumCompatR : sql = $queryBuilder")
        try {
            val args = Bundle().apply {
                putString(
                    ContentResolver.QUERY_ARG_SQL_SELECTION,
                    queryBuilder.toString()
                )
                putString(
                    ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC"
                )
            }
            // Loads images in pages of 50000 rows.
            val cursor =
                batchQuery(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    imageProjection,
                    args,
                    null,
                    50000
                )
            cursor?.use {
                val columnIndexAlbum = 0
                while (it.moveToNext()) {
                    val id = it.getInt(columnIndexAlbum)
                    val path = it.getString(1)
                    val dateTaken = it.getLong(2)
                    val relPath = it.getString(3)
                    val orientation = it.getInt(4)
                    val fileSize = it.getLong(5)
                    val dateModified = it.getLong(6)
                    // The value is declared non-null, so a null display name throws there. The
                    // outer catch then ends the load, keeping the rows read so far.
                    val displayName: String = it.getString(7)
                    var burstId = 0L
                    if (queryBurstId) {
                        // A burst id is looked up only when the id list was added; other rows keep
                        // 0.
                        burstId = MediaStoreCompat.instance.getBurstIdByPath(relPath)
                    }
                    val wrapper = MediaStoreFileWrapper(
                        dateTaken, path, burstId, orientation, id,
                        fileSize, dateModified, displayName
                    )
                    items.add(wrapper)
                    // A repeated id replaces the earlier map entry, while the item list keeps both
                    // wrappers.
                    idsMap[id] = wrapper
                    FileLogger.debugWithTag("GalleryCompatR", "getLocalAlbum path: $path")
                }
            }
        } catch (ex: Exception) {
            FileLogger.debugWithTag("GalleryCompatR", "getLocalAlbum error: $ex")
        }
        return result
    }

    /**
     * Wraps a column name as an SQL aggregate for projections. For example, DATE_MODIFIED becomes
     * "MAX(date_modified)", and paired with a GROUP BY it gives the newest value per group.
     */
    private fun aggregateMax(column: String): String {
        return "MAX($column)"
    }
}
