/*
 * Recent-files task like the one admitting four recorder folders, but its media condition covers
 * only Recordings and Music/Recordings under internal storage, and its document suffixes are
 * matched against the full _data path instead of the display name. Ignored files and the cache
 * diff with its RecentDbRefreshService start are handled the same way.
 */
package app.cache

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import app.media2.CategoryHelper
import app.media2.MediaUris
import app.media2.VolumeEnvironment
import app.resources.AppContext
import app.util2.FileLogger
import app.util2.WhiteListParser
import com.oplus.filemanager.recent.service.RecentDbRefreshService
import filelist.model.FileEntity
import superapp.SuperAppHelper
import java.io.File

class RecordingsDBTask : BaseMediaDBTask() {
    /**
     * A row passes when duration or size reaches the video filter value, or _data starts with
     * /Recordings or /Music/Recordings under the internal path.
     */
    override fun buildMediaCondition(context: Context): String {
        val filterSize = CategoryHelper.getVideoFilterSize(context)
        val filterDuration = CategoryHelper.getVideoFilterDuration(context)

        val separator = File.separator
        val recordings =
            VolumeEnvironment.getInternalSdPath(context) + separator + "Recordings"
        val musicRecordings =
            VolumeEnvironment.getInternalSdPath(context) + separator + "Music" + separator + "Recordings"

        val uselessRecordings = "_data LIKE '$recordings%'"
        val uselessMusicRecordings = "_data LIKE '$musicRecordings%'"

        return "( duration>=" + filterDuration +
                " OR _size>=" + filterSize +
                " OR " + uselessRecordings +
                " OR " + uselessMusicRecordings +
                ") "
    }

    /**
     * Suffix terms use the DATA column, so a suffix matches anywhere in the full path, directory
     * names included. Example: pdf gives ( _data LIKE '%pdf%') ; a null list gives an empty
     * string.
     */
    override fun buildDocumentCondition(context: Context): String? {
        val whereClause = StringBuilder()
        val suffixes = WhiteListParser.readDocumentFormatString(context)
        if (suffixes == null) {
            return ""
        }
        val array =
            Regex(":").split(suffixes, 0).toTypedArray<String>()
        val length = array.size
        if (array.size > 0) {
            whereClause.append("( ")
            for (i in 0..<length) {
                val suffix = array[i]
                whereClause.append(android.provider.MediaStore.Files.FileColumns.DATA)
                whereClause.append(" LIKE '%")
                whereClause.append(suffix)
                if (i < length - 1) {
                    whereClause.append("%' OR ")
                } else {
                    whereClause.append("%'")
                }
            }
            whereClause.append(") ")
        }
        return whereClause.toString()
    }

    override fun buildExtraCondition(context: Context): String {
        return ""
    }

    /**
     * Examines only internal-storage files of fileType 1 or FILE_QUERY_CODE; the first matching
     * ignored prefix hands the decision to SuperAppHelper, otherwise false.
     */
    override fun isIgnoredFile(
        entity: FileEntity,
        internalFilePath: String?,
        types: List<String>?
    ): Boolean {

        if (TextUtils.isEmpty(entity.absolutePath)) {
            return false
        }
        if (entity.absolutePath.contains(internalFilePath!!) && (entity.fileType == 1
                    || entity.fileType == MediaUris.FILE_QUERY_CODE
                    ) && types != null
        ) {
            val filePath = entity.absolutePath
            for (p in types) {
                if (filePath.contains(internalFilePath + p)) {
                    FileLogger.infoWithTag(
                        TAG,
                        "ignoredPaths $filePath"
                    )
                    return SuperAppHelper.isNotQQAndWeChatFile(
                        filePath, AppContext.getContext()
                    )
                }
            }
        }
        return false
    }

    /**
     * The millisecond timestamp keys the pending batch in the cache and is sent as the timestamp
     * extra; nothing starts for an empty diff, and a stopped task or a startService exception
     * leaves the batch stored with only a warning.
     */
    override fun updateRecentDB(
        ignoredPathMap: HashMap<String, Int>?,
        allFileNotes: List<FileEntity>?
    ) {
        FileLogger.debugWithTag(
            TAG,
            "updateRecentDB"
        )
        val updatedEntities: MutableList<FileEntity> = compareFileEntities(
            getCache().fileEntities, ignoredPathMap, allFileNotes
        )
        if (updatedEntities.isEmpty()) {
            return
        }
        val timestamp = System.currentTimeMillis()
        getCache().putPendingEntities(
            timestamp,
            updatedEntities
        )

        val intent = Intent(
            context,
            RecentDbRefreshService::class.java
        )
        intent.putExtra("timestamp", timestamp)
        if (!isStopped()) {
            try {
                context.startService(intent)
            } catch (e: Exception) {
                FileLogger.warnWithTag(
                    TAG,
                    "updateRecentDB startService Error"
                )
            }
        } else {
            FileLogger.warnWithTag(
                TAG,
                "updateRecentDB stopped"
            )
        }
    }

    companion object {
        private const val TAG = "LoadMediaDBTaskQ"
    }
}
