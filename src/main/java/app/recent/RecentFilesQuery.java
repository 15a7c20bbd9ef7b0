/*
 * Queries the MediaStore files table for entries modified within a time window and turns the
 * existing ones into a FileScanResult. The selection combines several OR-ed file categories,
 * excludes one path prefix and requires a positive size. hasSpecialType scans a list for a
 * FileEntity with one particular storage id.
 */
package app.recent;

import android.content.Context;
import android.database.Cursor;

import app.category3.CategoryDocumentManager;
import app.flags.MediaStoreCompat;
import app.media2.MediaUris;
import app.util2.BuildFlavor;
import app.util2.FileLogger;

import filelist.model.BaseListItem;
import filelist.model.FileEntity;
import filelist.model.FileScanResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.io.FilenameUtils;

import storage.ArchiveSignatures;

import kotlin.jvm.internal.Intrinsics;

public final class RecentFilesQuery {

    public static final RecentFilesQuery INSTANCE = new RecentFilesQuery();

    /**
     * Returns false for null or empty lists, and true as soon as one FileEntity matches. Items
     * that are not FileEntity instances never match.
     */
    public final boolean hasSpecialType(List<? extends BaseListItem> list) {
        if (list == null || list.size() == 0) {
            return false;
        }
        for (BaseListItem baseListItem : list) {
            if ((baseListItem instanceof FileEntity) && ((FileEntity) baseListItem).getStorageId() == 1610612736) {
                return true;
            }
        }
        return false;
    }

    /**
     * excludedPathPrefix gets "%" appended and is bound as a LIKE argument, so every _data value
     * starting with it is excluded. audioSelection is pasted into the SQL as is and must be a
     * valid fragment.
     */
    public final FileScanResult queryMediaRecentFiles(Context context, String startTime, String endTime, String excludedPathPrefix, String audioSelection, String otherSelection, String extraSelection) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(startTime, "startTime");
        Intrinsics.checkNotNullParameter(endTime, "endTime");
        List<FileEntity> files = new ArrayList<>();
        HashMap<String, Integer> hashMap = new HashMap();
        Cursor cursor = null;
        try {
            StringBuilder builder = new StringBuilder();
            builder.append("date_modified");
            builder.append(" between ? and ?");
            builder.append(" AND ");
            builder.append("_data");
            builder.append(" NOT LIKE ? ");
            // The full selection has the form: date between ? and ? AND _data NOT LIKE ? AND
            // (audio OR documents OR apk-or-other OR video OR image OR archives) AND _size > 0.
            // Media types 2, 3 and 1 are MediaStore's audio, video and image.
            builder.append(" AND (");
            builder.append("(");
            builder.append("media_type");
            builder.append(" = ");
            builder.append(2);
            builder.append(" AND ");
            builder.append(audioSelection);
            builder.append(")");
            CategoryDocumentManager categoryDocumentManager = CategoryDocumentManager.INSTANCE;
            ArrayList<String> allSelectionArgs = categoryDocumentManager.getAllSelectionArgs(null);
            builder.append(" OR (");
            builder.append(MediaStoreCompat.getMediaStoreSqlQuery(3, allSelectionArgs));
            builder.append(")");
            // The special flavor matches .apk names outside hidden directories instead of the
            // media_type clause.
            if (BuildFlavor.isSpecialFlavor()) {
                builder.append(" OR (");
                builder.append("format");
                builder.append(" != ");
                builder.append(12289);
                builder.append(" AND ");
                builder.append("_display_name");
                builder.append(" LIKE '%");
                builder.append(".apk");
                builder.append("'");
                builder.append(" AND ");
                builder.append("_data");
                builder.append(" NOT LIKE '%/.%' ");
                builder.append(")");
            } else {
                builder.append(" OR (");
                builder.append("media_type");
                builder.append(" = ");
                builder.append(10002);
                builder.append(")");
            }
            builder.append(" OR (");
            builder.append("media_type");
            builder.append(" = ");
            builder.append(3);
            builder.append(")");
            builder.append(" OR (");
            builder.append("media_type");
            builder.append(" = ");
            builder.append(1);
            builder.append(")");
            builder.append(" OR (");
            builder.append(MediaStoreCompat.getMediaStoreSqlQuery(32, ArchiveSignatures.archiveExtensions));
            builder.append(")");
            builder.append(")");
            builder.append(" AND ");
            builder.append("_size");
            builder.append(" > 0");
            String tmpSortOrder = "date_modified" + " DESC";
            // The selection has exactly three placeholders, bound in order to startTime, endTime
            // and the prefix pattern. All other values are written into the SQL text directly.
            cursor = context.getContentResolver().query(MediaUris.FILE_URI, new String[]{"relative_path", "volume_name", "date_modified", "_size", "_display_name", "_data", "media_type", "orientation", "duration"}, builder.toString(), new String[]{startTime, endTime, excludedPathPrefix + "%"}, tmpSortOrder);
            // An empty cursor makes moveToFirst fail, which gives an empty result.
            if (cursor != null && cursor.moveToFirst()) {
                FileLogger.debugWithTag("MainUtils", "whereBuilder  " + builder + " size = " + cursor.getCount());
                int index = -1;
                int lastType = -1;
                int typeCount = -1;
                do {
                    String absolutePath = cursor.getString(5);
                    if (MediaUris.fileExists(absolutePath)) {
                        // The display name is taken from the last segment of the path, not from
                        // the _display_name column.
                        String fileName = FilenameUtils.getName(absolutePath);
                        FileEntity fileEntity = new FileEntity(cursor.getString(0), cursor.getString(1), cursor.getLong(2), cursor.getLong(3), fileName, absolutePath, cursor.getInt(7), cursor.getInt(6), cursor.getLong(8));
                        files.add(fileEntity);
                        index++;
                        // typeCount counts runs of storage ids the same way the provider query
                        // does.
                        if (fileEntity.getStorageId() != lastType) {
                            lastType = fileEntity.getStorageId();
                            typeCount++;
                        }
                        // Unlike the provider query, this loop never stops early, so every
                        // existing file is returned. Paths are added to the map only while index
                        // <= 100 or typeCount <= 5. For example, index 150 with typeCount 3 is
                        // mapped, but with typeCount 7 it is not.
                        if (index <= 100 || typeCount <= 5) {
                            hashMap.put(fileEntity.getAbsolutePath(), Integer.valueOf(index));
                        }
                    }
                } while (cursor.moveToNext());
            }
            return new FileScanResult(files, hashMap);
        } catch (Exception e) {
            FileLogger.errorWithTag("MainUtils", Intrinsics.stringPlus("getRecentFilesInMediaDB error: ", e.getMessage()));
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
