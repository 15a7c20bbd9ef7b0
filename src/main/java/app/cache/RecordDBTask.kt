/*
 * Recent-files task that admits media rows by duration, size or location in four recorder folders
 * under internal storage, and document rows whose display name contains a configured suffix. Files
 * under configured prefixes of internal storage are judged by a SuperAppHelper check, and any
 * difference between the cache and the query is stored as a timestamped pending batch before
 * RecentDbRefreshService is started with that timestamp.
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

class RecordDBTask : BaseMediaDBTask() {
    /**
     * A row passes if any one term holds: duration or size at least the video filter value, or
     * _data starting with one of the four folders. Example: with internal path /storage/emulated/0
     * one term is _data LIKE '/storage/emulated/0/Recordings%'.
     */
    override fun buildMediaCondition(context: Context): String {
        val filterSize = CategoryHelper.getVideoFilterSize(context)
        val filterDuration = CategoryHelper.getVideoFilterDuration(context)

        val separator = File.separator
        val recordings =
            VolumeEnvironment.getInternalSdPath(context) + separator + "Recordings"
        val musicRecordings =
            VolumeEnvironment.getInternalSdPath(context) + separator + "Music" + separator + "Recordings"
        val record = VolumeEnvironment.getInternalSdPath(context) + separator + "Record"
        val musicRecord = VolumeEnvironment.getInternalSdPath(context) + separator + "Music" + separator + "Record"

        val uselessRecordings = "_data LIKE '$recordings%'"
        val uselessMusicRecordings = "_data LIKE '$musicRecordings%'"
        val uselessRecord = "_data LIKE '$record%'"
        val uselessMusicRecord = "_data LIKE '$musicRecord%'"

        return "( duration>=" + filterDuration +
                " OR _size>=" + filterSize +
                " OR " + uselessRecordings +
                " OR " + uselessRecord +
                " OR " + uselessMusicRecord +
                " OR " + uselessMusicRecordings +
                ") "
    }

    /**
     * Joins the colon-separated suffixes into LIKE terms on the display name; a null list gives an
     * empty condition. Example: pdf:doc gives ( _display_name LIKE '%pdf%' OR _display_name LIKE
     * '%doc%') . An empty string still splits into one empty suffix, giving a term that matches
     * every name.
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
                whereClause.append(android.provider.MediaStore.Files.FileColumns.DISPLAY_NAME)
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
     * Only files inside internal storage whose fileType is 1 or FILE_QUERY_CODE are examined; the
     * first prefix in types found after the internal path decides the result through
     * SuperAppHelper, and every other file is kept. internalFilePath must be non-null here.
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
     * Stores the diff in the cache under the current time in milliseconds and passes that same
     * value to the service in the timestamp extra; an empty diff starts nothing, and when stopped
     * or when startService throws, the batch stays stored and only a warning is logged.
     */
    override fun updateRecentDB(
        ignoredPathMap: HashMap<String, Int>?,
        allFileNotes: List<FileEntity>?
    ) {
        FileLogger.debugWithTag(
            TAG,
            "updateRecentDB"
        )
        val updatedEntities: MutableList<FileEntity> =
            compareFileEntities(getCache().fileEntities, ignoredPathMap, allFileNotes)
        if (updatedEntities.isEmpty()) {
            return
        }
        val timestamp = System.currentTimeMillis()
        getCache().putPendingEntities(
            timestamp,
            updatedEntities
        )

        val serviceIntent = Intent(
            context,
            RecentDbRefreshService::class.java
        )
        serviceIntent.putExtra("timestamp", timestamp)
        if (!isStopped()) {
            try {
                context.startService(serviceIntent)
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
        private const val TAG = "LoadMediaDBTaskR"
    }
}
