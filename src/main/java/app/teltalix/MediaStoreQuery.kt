/*
 * Reads the MediaStore external images table to build album lists, per-album counts and per-album
 * image lists. Each public query turns a relative path into an SQL selection using two lazily
 * compiled, case-insensitive patterns, then goes through batchQuery. batchQuery pages the rows
 * with a limit/offset URI parameter and merges the pages into one cursor. Column reads rely on the
 * order of ALBUM_PROJECTION and IMAGE_PROJECTION. Errors are logged through FileLogger and give
 * empty or partial results instead of thrown exceptions.
 */
package app.teltalix

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MergeCursor
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import app.flags.MediaStoreCompat
import app.flags.MediaStoreCompat.AlbumSortEntry
import app.resources.AppContext
import app.resources.StringIds
import app.util2.FileItem
import app.util2.FileLogger
import app.util2.FolderNoteConfig
import app.util2.WhiteListConfig
import java.io.File
import java.util.Locale
import java.util.regex.Pattern
import mediafile.AlbumLoadResult
import mediafile.MediaStoreFileWrapper

object MediaStoreQuery {

    /**
     * getAlbums reads these columns by index, so reordering them changes which value lands in
     * bucketId, imagePath, relativePath, orientation and dateModified; index 3 is the fallback
     * title.
     */
    internal val ALBUM_PROJECTION = arrayOf(
        "bucket_id",
        "_data",
        "relative_path",
        "bucket_display_name",
        "orientation",
        "date_modified"
    )

    /**
     * getLocalAlbum reads these columns by index 0 to 7 into MediaStoreFileWrapper, so keep this
     * order in step with that loop.
     */
    internal val IMAGE_PROJECTION = arrayOf(
        "_id",
        "_data",
        "datetaken",
        "teltalix_id",
        "orientation",
        "_size",
        "date_modified",
        "_display_name"
    )

    /**
     * Group 1 is the album root, group 2 is one folder name with its trailing slash, and group 3
     * is an optional Cshot/<n>/ tail whose n has no leading zero. The root is read from
     * getMyAlbumPath only on first use. Callers use matches(), so the whole path must fit: for
     * example, root + "Trip/Cshot/7/" matches, and group1 + group2 gives root + "Trip/".
     */
    private val albumPathPattern by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Pattern.compile(StringBuilder(100).apply {
            append("(?i)(").append(MediaStoreCompat.instance.getMyAlbumPath()).append(")")
            append("([^/]+/)")
            append("(Cshot/[1-9][0-9]*/)?")
        }.toString())
    }

    /**
     * Matches DCIM/Camera/ alone or with one Cshot/<n>/ tail; "DCIM/Camera/Cshot/0/" does not
     * match because n may not start with 0.
     */
    private val cameraPathPattern by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Pattern.compile(StringBuilder(100).apply {
            append("(?i)(DCIM/Camera/)")
            append("(Cshot/[1-9][0-9]*/)?")
        }.toString())
    }

    /**
     * Returns the shared compiled Pattern; each caller should make its own Matcher from it,
     * because Matcher objects keep state.
     */
    internal fun getAlbumPattern(): Pattern {
        return albumPathPattern
    }

    internal fun getCameraPattern(): Pattern {
        return cameraPathPattern
    }

    /**
     * Closes every cursor and empties the list, so later size checks in batchQuery see zero
     * cursors.
     */
    private fun closeAll(list: ArrayList<Cursor>) {
        if (!list.isEmpty()) {
            for (cr in list) {
                cr.close()
            }
            list.clear()
        }
    }

    /**
     * Fetches all matching rows in pages of batch rows. A page of exactly batch rows moves the
     * offset on and queries again, and a shorter page ends the loop. A page larger than batch, a
     * null cursor or an exception marks the run as failing. For example, with batch 60000 and
     * 61234 rows, pages of 60000 and 1234 rows are merged by MergeCursor. The caller must close
     * the returned cursor, which can be null.
     */
    @SuppressLint("Recycle")
    private fun batchQuery(
        projection: Array<String>,
        queryArgs: Bundle,
        cancellationSignal: CancellationSignal?,
        batch: Int,
    ): Cursor? {
        val result = ArrayList<Cursor>()
        var record = 0
        var cursor: Cursor? = null
        var batchQuery = true
        var mayFailing = false

        val context = AppContext.context

        while (batchQuery && !mayFailing) {
            try {
                // Sent as the limit parameter; the third page with batch 60000 reads "60000 OFFSET
                // 120000".
                val limit: String = "$batch OFFSET $record"

                val qUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    .buildUpon()
                    .appendQueryParameter("limit", limit)
                    .build()
                val cr = context.contentResolver.query(qUri, projection, queryArgs, cancellationSignal)
                if (cr != null) {
                    val count = cr.count
                    result.add(cr)
                    // A full page means more rows may follow: with 120000 rows and batch 60000,
                    // the third query comes back empty, and that empty cursor is also kept and
                    // merged.
                    if (count == batch) {
                        record += batch
                    }else if (count > batch) {
                        mayFailing = true
                    } else {
                        batchQuery = false
                    }
                }else {
                    mayFailing = true
                }
            } catch (ex: Exception) {
                FileLogger.debugWithTag("GalleryCompatQ", "batchQuery has error:${ex.message}")
                mayFailing = true
            }
        }

        // On failure, the pages already collected are dropped so their rows are not returned
        // twice. Because result is then empty, the when below falls through to the single query
        // without a limit.
        if (mayFailing) {
            closeAll(result)
        }

        when {
            result.size > 1 -> {
                cursor = MergeCursor(result.toTypedArray())
            }
            result.size == 1 -> {
                cursor = result[0]
            }
            // Runs the same query without the limit parameter, so every row comes back in one
            // cursor, or null.
            mayFailing -> {
                cursor = context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, queryArgs, cancellationSignal)
            }
            else -> {
                closeAll(result)
            }
        }
        return cursor
    }

    /**
     * Counts the images of the album given by relativePath by querying only _id and taking the
     * cursor count. It returns 0 for a null or empty path, a null cursor or any exception.
     */
    fun getAlbumItemCount(relativePath: String?): Int {
        if (relativePath.isNullOrEmpty()) {
            FileLogger.debugWithTag(
                "GalleryCompatQ",
                "getAlbumItemCount relativePath is empty"
            )
            return 0
        }
        // Builds one of three selections. An album-root path is reduced to root plus folder and
        // expanded by buildAlbumSelection. Any Camera path gets the same two-part clause fixed to
        // DCIM/Camera/. Any other path must equal relative_path, ignoring case.
        val mSelection = StringBuilder(100).apply {
            val relaPathMatcher = albumPathPattern.matcher(relativePath)
            if (relaPathMatcher.matches()) {
                val id = relaPathMatcher.group(1) + relaPathMatcher.group(2)
                append(buildAlbumSelection(id))
                FileLogger.debugWithTag(
                    "GalleryCompatQ",
                    "getAlbumItemCount relativePath1: $relativePath"
                )
            } else {
                val cameraMatcher = cameraPathPattern.matcher(relativePath)
                if (cameraMatcher.matches()) {
                    // Counts rows with teltalix_id 0 directly in DCIM/Camera/, plus one _id per
                    // bucket_id among rows with teltalix_id above 0 anywhere under it. So a path
                    // like DCIM/Camera/Cshot/3/ counts the whole Camera album, not only that
                    // folder.
                    append("(")
                    append("(teltalix_id=0) AND ")
                    append("relative_path")
                    append(" COLLATE NOCASE ")
                    append("='DCIM/Camera/'")
                    append(")")
                    append(" OR")
                    append(" _id IN (")
                    append("SELECT _id FROM images WHERE ")
                    append("(teltalix_id>0) AND ")
                    append("(relative_path")
                    append(" COLLATE NOCASE ")
                    append("LIKE 'DCIM/Camera/%')")
                    append(" GROUP BY ").append("bucket_id").append(")")
                } else {
                    FileLogger.debugWithTag(
                        "GalleryCompatQ",
                        "getAlbumItemCount relativePath3: $relativePath"
                    )
                    append("relative_path")
                    append(" COLLATE NOCASE ")
                    // Single quotes are doubled for the SQL literal, so the path it's/ becomes
                    // 'it''s/'.
                    append(" = '")
                        .append(relativePath.replace("'", "''")).append("'")
                }
            }
        }.toString()

        FileLogger.debugWithTag("GalleryCompatQ", "getAlbumItemCount selection: $mSelection")
        try {
            val queryArgs = Bundle()
            queryArgs.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, mSelection)
            // use closes the cursor even when the block returns early.
            AppContext.context.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf("_id"),
                queryArgs,
                null
            ).use { mCursor ->
                if (mCursor == null) {
                    return 0
                }
                return mCursor.count
            }
        } catch (e: Exception) {
            FileLogger.debugWithTag("GalleryCompatQ", "getAlbumItemCount query: $mSelection")
        }
        return 0
    }

    /**
     * Builds one FileItem per album in three groups: whitelisted albums in the order of their
     * sorted AlbumSortEntry, then album-root folders, then all other paths. Items are added to
     * albumList only after the loop ends. An exception is logged and whatever albumList holds at
     * that point is returned.
     */
    fun getAlbums(): ArrayList<FileItem> {
        FileLogger.debugWithTag("GalleryCompatQ", "getAlbumSetCompatQ start")
        val albumList = ArrayList<FileItem>()
        try {
            // The subquery keeps one _id per relative_path, and the sort order asks for those rows
            // by date_modified descending.
            val selection = "_id IN " +
                    "(SELECT _id FROM images WHERE " +
                    "_id IN " +
                    " (SELECT _id FROM images ORDER BY date_modified DESC)" +
                    " GROUP BY relative_path)"
            val queryArgs = Bundle()
            queryArgs.putString(
                ContentResolver.QUERY_ARG_SQL_SELECTION,
                selection
            )
            queryArgs.putString(
                ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                "date_modified DESC"
            )
            // Reads pages of 60000 rows; if the cursor is null, an empty list is returned.
            batchQuery(ALBUM_PROJECTION, queryArgs, null, 60000).use { cursor ->
                if (cursor == null) {
                    return albumList
                }
                val folderNoteConfig = FolderNoteConfig.getInstance()
                val whiteListBucketMap = WhiteListConfig.getInstance().getBucketMap()

                val whiteList = LinkedHashMap<Int, AlbumSortEntry>()
                val sdCardList = LinkedHashMap<Int, FileItem>()
                val otherList = LinkedHashMap<Int, FileItem>()

                while (cursor.moveToNext()) {
                    val bucketId = cursor.getString(0)
                    val imagePath = cursor.getString(1)
                    var relativePath = cursor.getString(2)
                    val orientation = cursor.getInt(4)

                    val dateModified = cursor.getLong(5)

                    // A row without relative_path cannot be keyed or titled, so it is skipped.
                    if (relativePath.isNullOrEmpty()) {
                        FileLogger.debugWithTag(
                            "GalleryCompatQ",
                            "getAlbumSetCompatQ  empty relative path"
                        )
                        continue
                    }
                    // Album-root paths are reduced to root plus folder and Camera paths to
                    // DCIM/Camera/. This way their Cshot subfolders share the parent album's key
                    // below.
                    val matcher = albumPathPattern.matcher(relativePath)
                    var mAlbumPath = matcher.matches()

                    if (mAlbumPath) {
                        mAlbumPath = true
                        relativePath = matcher.group(1) + matcher.group(2)
                    } else {
                        val isInCameraPath = cameraPathPattern.matcher(relativePath).matches()
                        if (isInCameraPath) {
                            //"DCIM/Camera/"
                            relativePath = "DCIM/Camera/"
                        }
                    }

                    // Picks the title in this order: the FolderNoteConfig note; the root album
                    // string for "/"; for an album-root path, the folder name from group 2 without
                    // its slash ("Trip/" gives "Trip"); then bucket_display_name; then the name of
                    // the image file's parent directory.
                    var title = folderNoteConfig.getNote(relativePath)
                    if (title.isNullOrEmpty()) {
                        if (File.separator == relativePath) {
                            title = AppContext.context.resources.getString(StringIds.root_album_name)
                        } else {
                            if (mAlbumPath) {
                                val parentName = matcher.group(2)
                                if (parentName.endsWith(File.separator)) {
                                    title = parentName.substring(0, parentName.length - 1)
                                }
                            } else {
                                title = cursor.getString(3)
                                if (title.isNullOrEmpty()) {
                                    title = File(imagePath).parentFile.name
                                }
                            }
                        }
                    }
                    // The key is the hash of the path lower-cased in the default locale, so
                    // folders that differ only in case share one entry. The same key looks up the
                    // WhiteListConfig bucket map. The first row seen for a key wins, and later
                    // rows with that key are skipped in every group.
                    val key = relativePath.lowercase(Locale.getDefault()).hashCode()
                    val whiteConfig = whiteListBucketMap[key]
                    if (whiteConfig != null) {
                        if (!whiteList.containsKey(key)) {
                            val albumItem = FileItem(
                                imagePath,
                                0,
                                title,
                                relativePath,
                                bucketId,
                                orientation,
                                dateModified
                            )
                            FileLogger.debugWithTag(
                                "GalleryCompatQ",
                                "getAlbumSetCompatQ order: ${whiteConfig.order}"
                            )
                            whiteList[key] = AlbumSortEntry(albumItem, whiteConfig.order)
                        }
                    } else if (mAlbumPath) {
                        if (!sdCardList.containsKey(key)) {
                            sdCardList[key] = FileItem(
                                imagePath,
                                0,
                                title,
                                relativePath,
                                bucketId,
                                orientation,
                                dateModified
                            )
                        }
                    } else {
                        if (!otherList.containsKey(key)) {
                            otherList[key] = FileItem(
                                imagePath,
                                0,
                                title,
                                relativePath,
                                bucketId,
                                orientation,
                                dateModified
                            )
                        }
                    }
                }
                // The natural ordering of AlbumSortEntry sets the whitelist order; sdCardList and
                // otherList keep the order in which rows arrived.
                val wList = ArrayList(whiteList.values)
                wList.sort()
                for (album in wList) {
                    albumList.add(album.album)
                }
                albumList.addAll(sdCardList.values)
                albumList.addAll(otherList.values)
                FileLogger.debugWithTag("GalleryCompatQ", "getAlbumSetCompatQ end")
            }
        } catch (e: Exception) {
            FileLogger.debugWithTag("GalleryCompatQ", "getAlbumSetCompatQ error: $e")
        }
        return albumList
    }

    /**
     * Builds the two-part album clause. It takes rows with teltalix_id 0 whose relative_path
     * equals path, ignoring case, OR one _id per bucket_id among rows with teltalix_id above 0
     * whose relative_path starts with path. For path X/ this gives "relative_path = 'X/'" and
     * "LIKE 'X/%'".
     */
    private fun buildAlbumSelection(path: String): String {
        return StringBuilder(100).apply {
            // Images directly in the album that are not burst shots
            append("(")
            append("relative_path")
            append(" COLLATE NOCASE ")
            append(" = '").append(path.replace("'", "''")).append("'")
            append(" AND ")
            append("(teltalix_id=0) ")
            append(")")
            // One image per burst-shot bucket below the album
            append(" OR")
            append(" _id IN (")
            append("SELECT _id FROM images WHERE ")
            append("(teltalix_id>0) AND ")
            append("(relative_path")
            append(" COLLATE NOCASE ")
            append(" LIKE '").append(path.replace("'", "''")).append("%')")
            append(" GROUP BY ").append("bucket_id").append(")")
        }.toString()
    }

    /**
     * Loads every image of the album named by the RELATIVE_PATH value, newest date_modified first,
     * into an AlbumLoadResult that holds both the ordered list and an _id map. The result is
     * created before the query, so an empty path, a null cursor or an exception returns it empty
     * or with the rows read so far.
     */
    fun getLocalAlbum(properties: ContentValues): AlbumLoadResult<Int> {
        var relativePath: String? = properties.getAsString(MediaStore.Images.Media.RELATIVE_PATH)
        val mediaList = ArrayList<MediaStoreFileWrapper>()
        val idMap = HashMap<Int, MediaStoreFileWrapper>()
        val result = AlbumLoadResult(mediaList, idMap)
        if (relativePath.isNullOrEmpty()) {
            return result
        }
        // Uses the same selection rules as getAlbumItemCount, so the count there and this list
        // cover the same rows.
        val mSelection = StringBuilder(100).apply {
            val relaPathMatcher = albumPathPattern.matcher(relativePath)
            if (relaPathMatcher.matches()) {
                val id = relaPathMatcher.group(1) + relaPathMatcher.group(2)
                append(buildAlbumSelection(id))
            } else {
                val cameraMatcher = cameraPathPattern.matcher(relativePath)
                if (cameraMatcher.matches()) {
                    append("(")
                    append("(teltalix_id=0) AND ")
                    append("relative_path")
                    append(" COLLATE NOCASE ")
                    append("='DCIM/Camera/'")
                    append(")")
                    append(" OR")
                    append(" _id IN (")
                    append("SELECT _id FROM images WHERE ")
                    append("(teltalix_id>0) AND ")
                    append("(relative_path")
                    append(" COLLATE NOCASE ")
                    append("LIKE 'DCIM/Camera/%')")
                    append(" GROUP BY ").append("bucket_id").append(")")
                } else {
                    append("relative_path")
                    append(" COLLATE NOCASE ")
                    append(" = '").append(relativePath.replace("'", "''")).append("'")
                }
            }
        }.toString()
        try {
            val queryArgs = Bundle()
            FileLogger.debugWithTag("GalleryCompatQ", "getLocalAlbumCompatQ query: $mSelection")
            queryArgs.putString(
                ContentResolver.QUERY_ARG_SQL_SELECTION,
                mSelection
            )
            queryArgs.putString(
                ContentResolver.QUERY_ARG_SQL_SORT_ORDER,
                "date_modified DESC"
            )
            // Reads pages of 50000 rows; use closes the merged cursor afterwards.
            batchQuery(IMAGE_PROJECTION, queryArgs, null, 50000).use { cursor ->
                if (cursor == null) {
                    return result
                }
                cursor.run {
                    while (moveToNext()) {
                        val imageId = getInt(0)
                        val path = getString(1)
                        val dateTaken = getLong(2)
                        val burstId = getLong(3)
                        val orientation = getInt(4)
                        val size = getLong(5)
                        val dateModify = getLong(6)
                        val displayName = getString(7)
                        val mediaFileWrapper = MediaStoreFileWrapper(
                            dateTaken,
                            path,
                            burstId,
                            orientation,
                            imageId,
                            size,
                            dateModify,
                            displayName
                        )
                        mediaList.add(mediaFileWrapper)
                        // A repeated _id replaces the entry in the map, while mediaList keeps both
                        // wrappers.
                        idMap[imageId] = mediaFileWrapper
                        FileLogger.debugWithTag("GalleryCompatQ", "getLocalAlbumCompatQ path: $path")
                    }
                }
            }
        } catch (e: Exception) {
            FileLogger.debugWithTag("GalleryCompatQ", "getLocalAlbumCompatQ error: $e")
        }
        return result
    }
}
