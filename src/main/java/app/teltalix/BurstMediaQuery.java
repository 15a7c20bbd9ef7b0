/*
 * Runs MediaStore queries on the external images table, all built around the teltalix_id column.
 * Three selection and projection values are built lazily, once, from their Lambda singletons and
 * shared through the getters. getBurstFiles binds one argument per input bean and wraps each
 * matching row in a MediaStoreFileWrapper. The three query*Ids methods pass a raw selection
 * through a query Bundle and collect one long column. Each method takes its Context from
 * AppContext, catches Exception failures, logs them under "CameraCompatQ" and returns whatever it
 * collected so far instead of throwing.
 */
package app.teltalix;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import app.flags.MediaStoreCompat;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import mediafile.MediaStoreFileWrapper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.io.CloseableKt;

/**
 * 查询CShot相关信息的工具类
 */
public final class BurstMediaQuery {

    /**
     * Each Lazy runs its Lambda at most once, on the first getValue(), under a lock
     * (SYNCHRONIZED), and then hands the same cached value to every caller.
     */
    public static final Lazy bucketIdSelection;
    public static final Lazy burstColumns;
    public static final Lazy dcimSelection;
    public static final BurstMediaQuery instance;

    static {
        instance = new BurstMediaQuery();
        bucketIdSelection = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, BucketIdSelection.instance);
        dcimSelection = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DcimBucketSelection.instance);
        burstColumns = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, BurstColumns.instance);
    }

    public final String getBucketSelection() {
        return (String) bucketIdSelection.getValue();
    }

    /**
     * Returns the cached array itself rather than a copy, so a caller that writes into it changes
     * the projection used by every later getBurstFiles call.
     */
    public final String[] getBurstColumns() {
        return (String[]) burstColumns.getValue();
    }

    public final String getDcimSelection() {
        return (String) dcimSelection.getValue();
    }

    /**
     * Finds MediaStore images whose teltalix_id matches a value taken from each entry of fileList. An
     * empty list returns an empty result without querying. Failures are logged, and the rows read
     * before the failure are returned.
     */
    public final ArrayList<MediaStoreFileWrapper> getBurstFiles(List<? extends BaseFileBean> fileList) {
        MediaStoreFileWrapper item;
        // Declared outside the try so the finally block can close it whether the query fails, a
        // row fails, or nothing fails.
        Cursor cursor = null;
        StringBuilder selection = new StringBuilder();
        ArrayList<MediaStoreFileWrapper> burstFiles = new ArrayList<MediaStoreFileWrapper>();
        ArrayList<String> burstMappingIds = new ArrayList<String>();
        // fileList is iterated outside any try, so a null list throws here instead of being
        // logged.
        Iterator<? extends BaseFileBean> it = fileList.iterator();
        while (it.hasNext()) {
            BaseFileBean next = it.next();
            // One placeholder per entry keeps the placeholder count equal to the argument count.
            // Three entries give "teltalix_id IN (?,?,?)" with three arguments.
            if (selection.length() > 0) {
                selection.append(",");
            }
            selection.append("?");
            String mappingId;
            // The getBurstId() value of a MediaStoreFileWrapper is bound as the teltalix_id, and any
            // other bean contributes "0". A duplicate value only repeats an argument and does not
            // repeat result rows.
            if (next instanceof MediaStoreFileWrapper) {
                mappingId = String.valueOf(((MediaStoreFileWrapper) next).getBurstId());
            } else {
                mappingId = "0";
            }
            burstMappingIds.add(mappingId);
        }

        if (!burstMappingIds.isEmpty()) {
            String stringBuilder = "teltalix_id IN (" + selection + ")";
            try {
                // Arguments are bound in placeholder order, so the n-th entry of fileList fills
                // the n-th "?".
                String[] args = burstMappingIds.toArray(new String[burstMappingIds.size()]);
                Context context = AppContext.Companion.getContext();
                // No sort order is passed, so rows come back in the provider's order, not in the
                // order of fileList. Any exception from the query itself goes to the outer catch
                // and yields an empty list.
                cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, getBurstColumns(), stringBuilder, args, null);
                if (cursor != null) {
                    FileLogger.debugWithTag("CameraCompatQ", "getTeltaLixFiles getCount: " + cursor.getCount());
                    // A failure while reading one row is caught inside the loop, so that row is
                    // skipped and the following rows are still read.
                    while (cursor.moveToNext()) {
                        try {
                            // Indices 0 to 7 follow the order of the BurstColumns array, so
                            // reordering that array means changing these reads.
                            String data = cursor.getString(0);
                            long dateTaken = cursor.getLong(1);
                            int orientation = cursor.getInt(2);
                            int id = cursor.getInt(3);
                            long burstId = cursor.getLong(4);
                            long size = cursor.getLong(5);
                            long dateModified = cursor.getLong(6);
                            String displayName = cursor.getString(7);
                            // The constructor takes dateTaken before data, which is not the column
                            // order, so the first two reads are passed in swapped.
                            item = new MediaStoreFileWrapper(dateTaken, data, burstId, orientation, id, size, dateModified, displayName);
                            burstFiles.add(item);
                        } catch (Exception e) {
                            FileLogger.errorWithTag("CameraCompatQ", "add teltaLix file error: " + e.getMessage());
                        }
                    }
                }
            } catch (Exception e) {
                // Reached for failures in the query or in cursor movement; burstFiles keeps every
                // row added before the failure.
                FileLogger.errorWithTag("CameraCompatQ", "getTeltalixFiles error: " + e.getMessage());
            } finally {
                // Runs on success and on failure, so the cursor is closed on every path that
                // opened one.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return burstFiles;
    }

    /**
     * Collects the _id of one image per bucket among images with teltalix_id above 0 under the album
     * path from MediaStoreCompat.
     */
    public final ArrayList<Long> queryBucketIdsByPath(String key) {
        ArrayList<Long> bucketIds = new ArrayList<Long>();
        try {
            Bundle queryArgs = new Bundle();
            StringBuilder stringBuilder = new StringBuilder(100);
            // Example: for an album path of "Pictures/X/" the finished selection is the bucket
            // selection plus " AND (relative_path='Pictures/X/')" before GROUP BY, matching that
            // exact path only.
            stringBuilder.append("_id IN (SELECT _id FROM images WHERE (teltalix_id>0)");
            stringBuilder.append(" AND (relative_path='");
            stringBuilder.append(MediaStoreCompat.instance.getMyAlbumPath());
            stringBuilder.append("') GROUP BY bucket_id)");
            // The selection goes in the Bundle with no selection arguments, so it must be complete
            // SQL on its own.
            queryArgs.putString("android:query-arg-sql-selection", stringBuilder.toString());
            Context context = AppContext.Companion.getContext();
            // Projects _id, so the list holds image ids, one per matching bucket, not bucket ids.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, queryArgs, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        bucketIds.add(Long.valueOf(cursor.getLong(0)));
                    }
                }
            } catch (Throwable e) {
                // On a read failure the cursor is closed with the failure attached and the failure
                // is rethrown; an Exception then reaches the outer catch, which logs it and
                // returns the ids read so far.
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            // On success the cursor is closed before returning; closeFinally accepts a null cursor
            // here.
            CloseableKt.closeFinally(cursor, null);
            return bucketIds;
        } catch (Exception e) {
            FileLogger.debugWithTag("CameraCompatQ", "getBucketIdsForTeltalixCompatQ error: " + e);
            return bucketIds;
        }
    }

    /**
     * Same Bundle query as queryBucketIdsByPath, but with the cached bucket selection and a
     * bucket_id projection, so each value is a bucket id, one per bucket that has a row with
     * teltalix_id above 0.
     */
    public final ArrayList<Long> queryBucketIds() {
        ArrayList<Long> bucketIds = new ArrayList<Long>();
        try {
            Bundle queryArgs = new Bundle();
            queryArgs.putString("android:query-arg-sql-selection", getBucketSelection());
            Context context = AppContext.Companion.getContext();
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_id"}, queryArgs, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        bucketIds.add(Long.valueOf(cursor.getLong(0)));
                    }
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            CloseableKt.closeFinally(cursor, null);
            return bucketIds;
        } catch (Exception e) {
            // The tag and message match the other two query methods, so this log line does not say
            // which of them failed.
            FileLogger.debugWithTag("CameraCompatQ", "getBucketIdsForTeltalixCompatQ error: " + e);
            return bucketIds;
        }
    }

    /**
     * Uses the cached DCIM selection and projects _id, so the values are image ids, one per
     * bucket, limited to rows whose relative_path is DCIM/Camera/.
     */
    public final ArrayList<Long> queryDcimBucketIds() {
        ArrayList<Long> bucketIds = new ArrayList<Long>();
        try {
            Bundle queryArgs = new Bundle();
            queryArgs.putString("android:query-arg-sql-selection", getDcimSelection());
            Context context = AppContext.Companion.getContext();
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, queryArgs, null);
            try {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        bucketIds.add(Long.valueOf(cursor.getLong(0)));
                    }
                }
            } catch (Throwable e) {
                CloseableKt.closeFinally(cursor, e);
                throw e;
            }
            CloseableKt.closeFinally(cursor, null);
            return bucketIds;
        } catch (Exception e) {
            FileLogger.debugWithTag("CameraCompatQ", "getBucketIdsForTeltalixCompatQ error: " + e);
            return bucketIds;
        }
    }
}
