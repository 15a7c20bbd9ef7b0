/*
 * Reads and writes the recent-files table of a content provider. uploadRecentFiles turns
 * FileEntity changes into a batch of deletes, updates and inserts keyed by absolute path.
 * queryRecentFiles reads rows from a time window, newest first, keeps the valid ones, and stores
 * the rejected paths in RecentCache. deleteInvalidRecentFiles can then remove those rows in a
 * batch. Every method logs exceptions instead of throwing them; the query returns null in that
 * case.
 */
package app.recent;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import app.util2.BuildFlavor;
import app.util2.FileLogger;

import filelist.model.FileEntity;
import filelist.model.FileScanResult;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecentFilesProviderUtils {

    private static final String TAG = "RecentFilesProviderUtils";

    private static final String AUTHORITY = "com.coloros.providers.fileinfo";

    private static final String TABLE_RECENT_FILES = "recent_files";

    private static final String TABLE_RECENT_FILTER_FILES = "recent_filter_files";

    /**
     * Builds the table URI from the authority, the separator and the table name.
     */
    public static final Uri RECENT_FILES_URI =
        Uri.parse("content://" + AUTHORITY + File.separator + TABLE_RECENT_FILES);

    private static final Uri RECENT_FILTER_FILES_URI =
        Uri.parse("content://" + AUTHORITY + File.separator + TABLE_RECENT_FILTER_FILES);

    /**
     * Does nothing for a null context or a null or empty list. Entities that lack a mime type, a
     * thumbnail path or an absolute path, or that have a size of 0 or less, are skipped. This
     * applies to deletes too.
     */
    public static void uploadRecentFiles(Context context, List<FileEntity> list) {
        if (context == null || list == null || list.isEmpty()) {
            return;
        }

        FileLogger.debugWithTag(TAG, "uploadRecentFiles start:" + list.size());
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        try {
            for (FileEntity entity : list) {
                if (TextUtils.isEmpty(entity.getMimeType2()) || TextUtils.isEmpty(entity.getThumbnailPath())
                    || TextUtils.isEmpty(entity.getAbsolutePath()) || entity.getSize() <= 0) {
                    continue;
                }

                ContentValues values = new ContentValues();
                values.put("relative_path", entity.getRelativePath());
                values.put("volume_name", entity.getVolumeName());
                values.put("size", entity.getSize());
                values.put("last_modified", entity.getLastModified());
                values.put("display_name", entity.getDisplayName());
                values.put("type", entity.getStorageId());
                values.put("absolute_path", entity.getAbsolutePath());
                // The thumbnail path is written to the parent_date column and the mime type to
                // anothername. queryRecentFiles reads the same columns back (indexes 7 and 6), so
                // both sides must change together.
                values.put("parent_date", entity.getThumbnailPath());
                values.put("anothername", entity.getMimeType2());

                // Display mode 0 deletes the rows that match the path, 1 updates them, and 2
                // inserts a new row. Any other mode adds no operation. RecentCache.addChangedFile
                // defaults the mode to 0, which means delete.
                switch (entity.getDisplayMode()) {
                    case 0: {
                        operations.add(ContentProviderOperation.newDelete(RECENT_FILES_URI)
                            .withSelection("absolute_path = ?",
                                new String[] {
                                    entity.getAbsolutePath()
                                }).build());
                        break;
                    }
                    case 1: {
                        operations.add(ContentProviderOperation.newUpdate(RECENT_FILES_URI)
                            .withSelection("absolute_path = ?",
                                new String[] {
                                    entity.getAbsolutePath()
                                }).withValues(values).build());
                        break;
                    }
                    case 2: {
                        operations.add(ContentProviderOperation.newInsert(RECENT_FILES_URI).withValues(values).build());
                        break;
                    }
                    default:
                        break;
                }
            }
            // The batch is applied even when it is empty. If it throws, the error is logged, and
            // the caller gets no signal.
            context.getContentResolver().applyBatch(AUTHORITY, operations);
            FileLogger.debugWithTag(TAG, "uploadRecentFiles end");
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        }
    }

    // The special flavor skips the on-disk existence check.
    public static boolean fileExists(String path) {
        if (BuildFlavor.isSpecialFlavor()) {
            return true;
        }
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return new File(path).exists();
    }

    /**
     * Returns the valid files plus a map from each kept path to its index in that list, or null on
     * any exception, such as a null context. The bounds are compared with last_modified using SQL
     * between, which includes both ends.
     */
    public static FileScanResult queryRecentFiles(Context context, String startTime, String endTime) {
        List<FileEntity> files = new ArrayList<>();
        List<String> invalidFiles = new ArrayList<>();
        HashMap<String, Integer> paths = new HashMap<>();
        Cursor cursor = null;
        try {
            FileLogger.debugWithTag(TAG, "getRecentFiles startTime =" + startTime + "; endTime =" + endTime);
            ContentResolver resolver = context.getContentResolver();
            StringBuilder selection = new StringBuilder("last_modified" + " between ? and ?");
            cursor = resolver.query(RECENT_FILES_URI,
                new String[] {
                    "relative_path", "volume_name",
                    "last_modified", "size",
                    "display_name", "absolute_path",
                    "anothername", "parent_date",
                    "type"
                }, selection.toString(), new String[] {
                    startTime, endTime
                }, "last_modified DESC");

            if (cursor != null) {
                FileLogger.debugWithTag(TAG, "getRecentFiles cursor size = " + cursor.getCount());
                int index = -1;
                int type = -1;
                int pageCount = -1;
                while (cursor.moveToNext()) {

                    String absolutePath = cursor.getString(5);
                    if (!TextUtils.isEmpty(absolutePath)) {
                        // Rows are read newest first, so the first row for a path is kept. Any
                        // later, older row with the same path is marked invalid for deletion.
                        // Empty paths skip this check.
                        if (paths.containsKey(absolutePath)) {
                            invalidFiles.add(absolutePath);
                            FileLogger.debugWithTag(TAG, "getRecentFiles has repeat data");
                            continue;
                        }
                    }
                    String thumbnailPath = cursor.getString(7);
                    String mimeType = cursor.getString(6);
                    int storageId = cursor.getInt(8);
                    // fileExists returns false for an empty path, so rows without a path are
                    // always invalid unless the special flavor is active.
                    if (TextUtils.isEmpty(mimeType) || TextUtils.isEmpty(thumbnailPath) || !fileExists(absolutePath)) {
                        invalidFiles.add(absolutePath);
                    } else {
                        FileEntity entity = new FileEntity(cursor.getString(0), cursor.getString(1), cursor.getLong(2),
                            cursor.getLong(3), cursor.getString(4), absolutePath, mimeType, thumbnailPath, storageId);
                        files.add(entity);
                        index++;
                        // Counts runs of storage ids, starting at -1. For example, ids A, A, B, A
                        // give pageCount 2.
                        if (storageId != type) {
                            pageCount++;
                            type = storageId;
                        }
                        paths.put(entity.getAbsolutePath(), index);
                    }
                    // Stops once index passes 100, meaning 102 kept files, and more than six runs
                    // have been seen. Rows after that point are neither returned nor marked
                    // invalid.
                    if (index > 100 && pageCount > 5) {
                        break;
                    }
                }
                FileLogger.debugWithTag(TAG, "getRecentFiles after size = " + files.size() + " invalid size =" + invalidFiles.size());
                // Replaces the cached invalid list on every query that returns a cursor, including
                // with an empty list.
                RecentCache.getInstance().setInvalidPaths(invalidFiles);
            }
            return new FileScanResult(files, paths);
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Empty paths are skipped. A list of only empty strings still applies an empty batch.
     */
    public static void deleteInvalidRecentFiles(Context context, List<String> list) {
        if (context == null || list == null || list.isEmpty()) {
            return;
        }
        FileLogger.debugWithTag(TAG, "deleteInvalidRecentFiles start:" + list.size());
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        try {
            for (String str : list) {
                if (TextUtils.isEmpty(str)) {
                    continue;
                }

                operations.add(ContentProviderOperation.newDelete(RECENT_FILES_URI)
                    .withSelection("absolute_path = ?",
                        new String[] {
                            str
                        }).build());
            }
            FileLogger.debugWithTag(TAG, "deleteInvalidRecentFiles operations:" + operations.size());
            context.getContentResolver().applyBatch(AUTHORITY, operations);
            FileLogger.debugWithTag(TAG, "deleteInvalidRecentFiles end");
        } catch (Exception e) {
            FileLogger.errorWithTag(TAG, e.getMessage());
        }
    }
}
