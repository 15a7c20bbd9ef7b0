/*
 * Central helper for MediaStore queries in the file categories. Selection text is assembled in
 * StringBuilders and extended by appendNoMediaFilter and appendHiddenFileFilter, each of which
 * adds " AND " only when the builder already holds text. The category entry points return either a
 * lazily cached selection or one built per call from selectionArg. Burst handling combines
 * getBurstBucketIds with formatBucketIdList to leave burst buckets out of counts, and
 * partitionFileList reduces burst files in a listing. The shared state is noMediaFilter, set once
 * in the static block, plus the Lazy selections, whose provider objects call back into this class.
 */
package app.flags;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.text.TextUtils;

import app.camera.BurstCompat;
import app.camera.GalleryAlbumQuery;
import app.teltalix.BurstMediaQuery;
import app.teltalix.MediaStoreQuery;
import app.media2.MediaUris;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.ActionLogger;
import app.util2.FileItem;
import app.util2.FileLogger;
import app.util2.PreferencesUtils;
import app.util2.StorageFeature;
import com.velvatra.common.utils.CommonUtils;
import kotlin.text.StringsKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import mediafile.AlbumLoadResult;
import mediafile.MediaStoreFileWrapper;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Builds MediaStore selection strings and sends album and burst queries to one of two backends,
 * chosen by StorageFeature.isOplusStorage(). Cached selections take the storage mode seen on their
 * first read.
 */
public final class MediaStoreCompat {
    /**
     * Single instance through which the provider objects reach the non-static helpers.
     */
    public static final MediaStoreCompat instance = new MediaStoreCompat();
    /**
     * Stays empty unless the static block matches a storage mode. When it is empty,
     * appendNoMediaFilter does nothing and the default branches of both category methods return
     * empty text.
     */
    public static String noMediaFilter = "";
    /**
     * Explicitly synchronized. The lazies below use Kotlin's default mode, which is also
     * synchronized, so each initializer runs once even when several threads read it first at the
     * same time, unless the initializer throws.
     */
    public static final Lazy myAlbumPath = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, MyAlbumPathInit.INSTANCE);
    public static final Lazy burstSelection = LazyKt.lazy(BurstSelectionProvider.INSTANCE);
    public static final Lazy apkSelection = LazyKt.lazy(ApkSelectionProvider.INSTANCE);
    public static final Lazy extraNameSelection = LazyKt.lazy(ExtraNameSelectionProvider.INSTANCE);
    public static final Lazy documentSelection = LazyKt.lazy(DocumentNameSelectionProvider.INSTANCE);
    public static final Lazy apkFileSelection = LazyKt.lazy(ApkFileSelectionProvider.INSTANCE);

    static {
        // Keeps files stored under user 999 out of the media queries
        if (StorageFeature.isAceStorage()) {
            // Ace storage is tested first, so a device that reports both modes gets the ace path
            // prefix.
            noMediaFilter = " (_data not like '/storage/ace-999/%')";
        } else if (StorageFeature.isOplusStorage()) {
            noMediaFilter = " (_data not like '/storage/emulated/999/%')";
        }
    }

    /**
     * Static bridge used by the provider objects; it only forwards to appendHiddenFileFilter on
     * the given instance.
     */
    public static final void appendHiddenExclusion(MediaStoreCompat mediaStoreCompat, StringBuilder builder) {
        mediaStoreCompat.appendHiddenFileFilter(builder);
    }

    /**
     * Forwarder used by MyAlbumPathInit to fill the myAlbumPath lazy.
     */
    public static final String queryMyAlbumPath(MediaStoreCompat mediaStoreCompat, Context context) {
        return mediaStoreCompat.resolveMyAlbumPath(context);
    }

    public static final String getNoMediaFilter() {
        return noMediaFilter;
    }

    /**
     * Joins bucket ids into a comma list for a SQL IN clause: [5, 7, 9] gives "5,7,9", and a
     * single id [4] skips the loop and gives "4". An empty list is logged and returns "", which
     * lets getImageTotalCount drop its NOT IN group.
     */
    public static final String formatBucketIdList(ArrayList<Long> bucketIds) {
        Intrinsics.checkNotNullParameter(bucketIds, "bucketIds");
        if (bucketIds.isEmpty()) {
            FileLogger.debugWithTag("MediaStoreCompat", "formatSqlQuerySelectionArgument bucketId is empty");
            return "";
        }
        StringBuilder builder = new StringBuilder(100);
        // size is the last index. The loop writes every id except the last, each followed by a
        // comma, and the last id is appended afterwards, so no comma trails.
        int size = bucketIds.size() - 1;
        for (int index = 0; index < size; index++) {
            Long bucketId = bucketIds.get(index);
            Intrinsics.checkNotNullExpressionValue(bucketId, "bucketIds[index]");
            builder.append(bucketId.longValue());
            builder.append(",");
        }
        Long lastBucketId = bucketIds.get(size);
        Intrinsics.checkNotNullExpressionValue(lastBucketId, "bucketIds[size - 1]");
        builder.append(lastBucketId.longValue());
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "result.toString()");
        return result;
    }

    /**
     * Both backends take the same album path and return its item count; the storage mode is
     * checked on every call, not cached.
     */
    public static final int queryCountByPath(String albumPath) {
        return StorageFeature.isOplusStorage()
                ? GalleryAlbumQuery.INSTANCE.getAlbumItemCount(albumPath)
                : MediaStoreQuery.INSTANCE.getAlbumItemCount(albumPath);
    }

    /**
     * Returns the album list from the backend of the current storage mode, which is checked on
     * each call.
     */
    public static final ArrayList<FileItem> getAlbumList() {
        return StorageFeature.isOplusStorage()
                ? GalleryAlbumQuery.INSTANCE.getAlbums()
                : MediaStoreQuery.INSTANCE.getAlbums();
    }

    /**
     * Each burst bucket counts as one image. On isOplusStorage those buckets are left out of the
     * query, and the count starts at the number of buckets. Failures are logged, and the count
     * reached so far is returned.
     */
    public static final int getImageTotalCount() {
        long totalSize;
        int imageCount;
        String selection;
        int index = 0;
        if (StorageFeature.isOplusStorage()) {
            MediaStoreCompat mediaStoreCompat = instance;
            // On this branch getBurstBucketIds takes the same mode check, so the ids come from
            // BurstCompat.
            ArrayList<Long> burstBucketIds = mediaStoreCompat.getBurstBucketIds();
            int size = burstBucketIds.size();
            FileLogger.debugWithTag("MediaStoreCompat", Intrinsics.stringPlus("getImageTotalCount teltalix size ", Integer.valueOf(size)));
            StringBuilder builder = new StringBuilder(100);
            String bucketIdList = formatBucketIdList(burstBucketIds);
            if (!TextUtils.isEmpty(bucketIdList)) {
                // For ids 5 and 7 this writes bucket_id NOT IN (5,7), and appendNoMediaFilter then
                // joins its clause with AND. With no ids, the selection is noMediaFilter alone,
                // which may be empty.
                builder.append("bucket_id").append(" NOT IN ").append("(");
                builder.append(bucketIdList).append(")");
            }
            mediaStoreCompat.appendNoMediaFilter(builder);
            selection = builder.toString();
            // For example, 3 burst buckets plus 120 returned rows give 123.
            imageCount = size;
            totalSize = 0;
        } else {
            // Other storage keeps burst handling inside the SQL: it counts rows with teltalix_id 0
            // plus one _id per bucket_id among rows with a positive teltalix_id, so imageCount
            // starts at 0.
            selection = " teltalix_id =0 OR (_id IN (SELECT _id FROM images WHERE teltalix_id > 0 GROUP BY bucket_id)) ";
            imageCount = 0;
            totalSize = 0;
        }
        try {
            // Projection index 1 is _size, which the loop below reads. Selection args are null
            // because every value is already written into the selection text.
            Cursor query = AppContext.INSTANCE.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_size"}, selection, null, null);
            try {
                if (query != null) {
                    // The row count is added before the size loop, so a failure while reading
                    // sizes still returns a count that includes these rows.
                    imageCount += query.getCount();
                    query.moveToFirst();
                    int count = query.getCount();
                    // The loop is bounded by getCount rather than by moveToNext's result, so it
                    // reads exactly count rows and is skipped when there are none.
                    while (index < count) {
                        index++;
                        totalSize += query.getLong(1);
                        query.moveToNext();
                    }
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // closeFinally closes the cursor while keeping th as the primary error. An
                // Exception rethrown here is caught and logged by the outer catch.
                CloseableKt.closeFinally(query, th);
                throw th;
            }
            CloseableKt.closeFinally(query, null);
        } catch (Exception e) {
            FileLogger.debugWithTag("MediaStoreCompat", Intrinsics.stringPlus("getImageTotalCount error: ", e));
        }
        FileLogger.debugWithTag("MediaStoreCompat", "getImageTotalCount size: " + imageCount + " ,sqlQuery: " + selection);
        // The reported size covers only the rows this query returned, so excluded burst buckets
        // add no bytes.
        ActionLogger.reportSizeOncePerDay(1, CommonUtils.formatSize(totalSize));
        return imageCount;
    }

    /**
     * Passes the ContentValues to the active backend's getLocalAlbum and returns its
     * AlbumLoadResult unchanged; the storage mode is checked on each call.
     */
    public static final AlbumLoadResult<Integer> updateMedia(ContentValues value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return StorageFeature.isOplusStorage()
                ? GalleryAlbumQuery.INSTANCE.getLocalAlbum(value)
                : MediaStoreQuery.INSTANCE.getLocalAlbum(value);
    }

    /**
     * Maps category 1 to the burst selection, 3 to document names, 16 to apk and 32 to archive
     * extensions. Any other value gets the bare noMediaFilter, which may be empty.
     */
    public static final String getMediaCountSqlQuery(int categoryType) {
        String sql;
        String str = noMediaFilter;
        // Categories 1, 3, 16 and 32 read lazily cached strings, while every other value reads
        // noMediaFilter directly, so for example category 2 returns that filter.
        if (categoryType != 1) {
            if (categoryType != 3) {
                if (categoryType != 16) {
                    if (categoryType != 32) {
                        sql = str;
                    } else {
                        sql = instance.getExtraNameSqlQuery();
                    }
                } else {
                    sql = instance.getApkSqlQuery();
                }
            } else {
                sql = instance.getDocumentNameSqlQuery();
            }
        } else {
            sql = instance.getBurstSqlQuery();
        }
        FileLogger.debugWithTag("MediaStoreCompat", Intrinsics.stringPlus("getMediaCountSqlQuery categoryType: ", Integer.valueOf(categoryType)));
        FileLogger.debugWithTag("MediaStoreCompat", Intrinsics.stringPlus("getMediaCountSqlQuery sql = ", sql));
        return sql;
    }

    /**
     * This is the per-call variant for listings. Categories 3 and 32 are built from selectionArg
     * each time, category 16 reuses the cached apkFileSelection and ignores selectionArg, and any
     * other category returns noMediaFilter. selectionArg must be non-null, and its entries are
     * written into the SQL text as name suffixes.
     */
    public static final String getMediaStoreSqlQuery(int categoryType, ArrayList<String> selectionArg) {
        String documentNameSqlQuery;
        Intrinsics.checkNotNullParameter(selectionArg, "selectionArg");
        String str = noMediaFilter;
        if (categoryType != 3) {
            if (categoryType != 16) {
                if (categoryType != 32) {
                    documentNameSqlQuery = str;
                } else {
                    documentNameSqlQuery = instance.buildDisplayNameQuery(selectionArg);
                }
            } else {
                documentNameSqlQuery = instance.getApkFileSqlQuery();
            }
        } else {
            documentNameSqlQuery = instance.getDocumentSqlQuery(selectionArg);
        }
        FileLogger.debugWithTag("MediaStoreCompat", Intrinsics.stringPlus("getMediaStoreSqlQuery categoryType: ", Integer.valueOf(categoryType)));
        FileLogger.debugWithTag("MediaStoreCompat", Intrinsics.stringPlus("getMediaStoreSqlQuery sql = ", documentNameSqlQuery));
        return documentNameSqlQuery;
    }

    /**
     * The clause rejects any _data path that contains a segment starting with a dot. It is joined
     * with AND when text is already present and ends with a trailing space.
     */
    public final void appendHiddenFileFilter(StringBuilder builder) {
        if (!(builder.length() > 0)) {
            builder.append("_data NOT LIKE '%/.%' ");
        } else {
            builder.append(" AND ").append("_data NOT LIKE '%/.%' ");
        }
    }

    /**
     * Leaves builder untouched when noMediaFilter is empty. Otherwise an empty builder gets the
     * clause alone, and a non-empty one such as "media_type=5" becomes "media_type=5 AND "
     * followed by the clause.
     */
    public final void appendNoMediaFilter(StringBuilder builder) {
        Intrinsics.checkNotNullParameter(builder, "builder");
        String str = noMediaFilter;
        if (!(str == null || str.length() == 0)) {
            if (!(builder.length() > 0)) {
                builder.append(noMediaFilter);
            } else {
                builder.append(" AND ").append(noMediaFilter);
            }
        }
    }

    public final String getApkSqlQuery() {
        return (String) apkSelection.getValue();
    }

    public final String getApkFileSqlQuery() {
        return (String) apkFileSelection.getValue();
    }

    public final String getExtraNameSqlQuery() {
        return (String) extraNameSelection.getValue();
    }

    /**
     * Builds the category 32 listing selection from the suffixes the caller supplies, instead of
     * the cached extension list.
     */
    public final String buildDisplayNameQuery(ArrayList<String> selectionArg) {
        boolean skipped;
        StringBuilder builder = new StringBuilder(100);
        // The base depends on the mode: media_type=10001 on other storage, or noMediaFilter alone
        // on isOplusStorage, which may leave the builder empty.
        if (!StorageFeature.isOplusStorage()) {
            builder.append("media_type").append("=").append(10001);
        } else {
            appendNoMediaFilter(builder);
        }
        // With no suffixes the base is returned as it is, so on isOplusStorage the hidden-path
        // clause is not added in this case.
        if (selectionArg.isEmpty()) {
            String result = builder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
            return result;
        }
        // groupStart marks where the name group begins, so the group can be cut off again if every
        // suffix turns out to be empty.
        int groupStart = builder.length();
        builder.append(" AND ").append("(");
        int index = 0;
        // Empty entries are skipped without writing an OR. For ["", ".zip", ".7z"] the group
        // becomes AND (_display_name LIKE '%.zip' OR _display_name LIKE '%.7z').
        for (String str : selectionArg) {
            if (TextUtils.isEmpty(str)) {
                skipped = true;
            } else {
                if (index > 0) {
                    builder.append(" OR ");
                }
                builder.append("_display_name").append(" LIKE '%").append(str).append("'");
                skipped = false;
            }
            if (!skipped) {
                index++;
            }
        }
        // If no term was written, setLength removes the " AND (" that was appended before the
        // loop, instead of leaving an empty group.
        if (index == 0) {
            builder.setLength(groupStart);
        } else {
            builder.append(")");
        }
        if (StorageFeature.isOplusStorage()) {
            appendHiddenFileFilter(builder);
        }
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }

    /**
     * Returns burst bucket ids from BurstCompat on isOplusStorage, or from BurstMediaQuery
     * otherwise. getImageTotalCount relies on this list to leave those buckets out of its query.
     */
    public final ArrayList<Long> getBurstBucketIds() {
        return StorageFeature.isOplusStorage()
                ? BurstCompat.INSTANCE.getBucketIdsForBurst()
                : BurstMediaQuery.instance.queryBucketIds();
    }

    // Files with a positive burst id go through the burst filter, all others are kept as they are
    public final void partitionFileList(ArrayList<BaseFileBean> fileList) {
        Intrinsics.checkNotNullParameter(fileList, "fileList");
        ArrayList mergedFiles = new ArrayList();
        ArrayList<BaseFileBean> candidateFiles = new ArrayList<>();
        Iterator<BaseFileBean> it = fileList.iterator();
        while (it.hasNext()) {
            BaseFileBean next = it.next();
            // Only MediaStoreFileWrapper entries can carry a burst id, so every other bean type
            // always stays in the list.
            if ((next instanceof MediaStoreFileWrapper) && ((MediaStoreFileWrapper) next).getBurstId() > 0) {
                candidateFiles.add(next);
            } else {
                mergedFiles.add(next);
            }
        }
        if (StorageFeature.isOplusStorage()) {
            // The backend decides which burst files remain, and its result is appended after all
            // non-burst files.
            mergedFiles.addAll(BurstCompat.INSTANCE.filterBurstFiles(candidateFiles));
        } else {
            mergedFiles.addAll(BurstMediaQuery.instance.getBurstFiles(candidateFiles));
        }
        // The caller's list is rewritten in place: non-burst files keep their relative order and
        // come first, followed by the filtered burst files.
        fileList.clear();
        fileList.addAll(mergedFiles);
    }

    /**
     * Always uses BurstCompat, whatever the storage mode.
     */
    public final long getBurstIdByPath(String path) {
        return BurstCompat.INSTANCE.getBurstId(path);
    }

    public final String getDocumentNameSqlQuery() {
        return (String) documentSelection.getValue();
    }

    /**
     * Builds the category 3 listing selection. The media_type prefix is always written, so the
     * builder is never empty when the name group is joined, and neither storage mode adds a
     * hidden-path clause here.
     */
    public final String getDocumentSqlQuery(ArrayList<String> selectionArg) {
        StringBuilder builder = new StringBuilder(100);
        builder.append("media_type").append("=").append(MediaUris.FILE_QUERY_CODE);
        if (StorageFeature.isOplusStorage()) {
            appendNoMediaFilter(builder);
        }
        // An empty list returns only the prefix, plus noMediaFilter on isOplusStorage.
        if (selectionArg.isEmpty()) {
            FileLogger.debugWithTag("MediaStoreCompat", "getDocumentSqlQuery selectionArg is null");
            String result = builder.toString();
            Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
            return result;
        }
        int groupStart = builder.length();
        if (builder.length() > 0) {
            builder.append(" AND ");
        }
        builder.append("(");
        int index = 0;
        // Empty suffixes are skipped as in buildDisplayNameQuery. If all are empty, setLength at
        // groupStart removes the " AND (" written above.
        for (String str : selectionArg) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            if (index > 0) {
                builder.append(" OR ");
            }
            builder.append("_display_name").append(" LIKE '%").append(str).append("'");
            index++;
        }
        if (index == 0) {
            builder.setLength(groupStart);
        } else {
            builder.append(")");
        }
        FileLogger.debugWithTag("MediaStoreCompat", Intrinsics.stringPlus("getDocumentSqlQuery selection = ", builder));
        String result = builder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "builder.toString()");
        return result;
    }

    /**
     * Gets bucket ids from BurstCompat.getIdsForCameraBurst on isOplusStorage, or from
     * BurstMediaQuery.queryDcimBucketIds otherwise.
     */
    public final ArrayList<Long> getAllBucketIds() {
        return StorageFeature.isOplusStorage()
                ? BurstCompat.INSTANCE.getIdsForCameraBurst()
                : BurstMediaQuery.instance.queryDcimBucketIds();
    }

    /**
     * key goes to getIdsForMyAlbumBurst on isOplusStorage, or to queryBucketIdsByPath otherwise.
     */
    public final ArrayList<Long> getBucketIdsByKey(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return StorageFeature.isOplusStorage()
                ? BurstCompat.INSTANCE.getIdsForMyAlbumBurst(key)
                : BurstMediaQuery.instance.queryBucketIdsByPath(key);
    }

    public final String getBurstSqlQuery() {
        return (String) burstSelection.getValue();
    }

    /**
     * The value comes from resolveMyAlbumPath on the first read, so this getter does not see later
     * preference changes.
     */
    public final String getMyAlbumPath() {
        return (String) myAlbumPath.getValue();
    }

    /**
     * Turns the myalbums_default_path preference into a relative path that ends in File.separator:
     * one leading separator is removed and a trailing one is added, so "/DCIM/Camera" becomes
     * "DCIM/Camera/". A null context, or an empty or null stored value, yields "DCIM/MyAlbums/".
     */
    public final String resolveMyAlbumPath(Context context) {
        String str = "DCIM/MyAlbums/";
        if (context == null) {
            return "DCIM/MyAlbums/";
        }
        String path = PreferencesUtils.getString("myalbums_default_path", "myalbums_default_path", "DCIM/MyAlbums/");
        FileLogger.debugWithTag("MediaStoreCompat", Intrinsics.stringPlus("getMyAlbumPath path: ", path));
        if (!(path == null || path.length() == 0)) {
            String separator = File.separator;
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            if (StringsKt.startsWith(path, separator, false)) {
                path = path.substring(1);
                Intrinsics.checkNotNullExpressionValue(path, "this as java.lang.String).substring(startIndex)");
            }
            Intrinsics.checkNotNullExpressionValue(separator, "separator");
            if (!StringsKt.endsWith(path, separator, false)) {
                str = Intrinsics.stringPlus(path, separator);
            } else {
                str = path;
            }
        }
        FileLogger.debugWithTag("MediaStoreCompat", Intrinsics.stringPlus("getMyAlbumPath end path: ", str));
        return str;
    }

    /**
     * Pairs an album with its sort position. Sorting a list of entries orders the albums by
     * ascending sortIndex, and equal indexes compare as 0.
     */
    public static final class AlbumSortEntry implements Comparable<AlbumSortEntry> {
        public final int sortIndex;
        public final FileItem album;

        public AlbumSortEntry(FileItem mAlbum, int sortIndex) {
            Intrinsics.checkNotNullParameter(mAlbum, "mAlbum");
            this.album = mAlbum;
            this.sortIndex = sortIndex;
        }

        @Override
        public int compareTo(AlbumSortEntry other) {
            Intrinsics.checkNotNullParameter(other, "other");
            return this.sortIndex - other.sortIndex;
        }

        public final FileItem getAlbum() {
            return this.album;
        }
    }
}
