/*
 * Counts the files in a media category and returns the count as a long. countCategory is the entry
 * point. It sends id 2 to an audio query, id 1 to an image total, id 64 to a folder listing and id
 * 1008 to an installed-app count. Every other id goes to a MediaStore query built from a SQL
 * selection. The two cursor-based counters walk the rows in Java, skip null paths and apply a
 * minimum size taken from BlacklistParser. Both add up the sizes they count and report the total
 * through StatisticsUtils. All of this work uses the application context from AppContext.
 */
package app.category2;

import android.database.Cursor;
import android.util.SparseArray;

import com.velvatra.common.utils.BlacklistParser;
import com.velvatra.common.utils.CommonUtils;

import app.resources.AppContext;

import kotlin.text.StringsKt;

import app.util2.FileLogger;
import app.util2.StatisticsUtils;
import app.util2.StorageFeature;

import java.io.File;
import java.util.ArrayList;

import app.flags.FeatureFlags;
import app.flags.MediaStoreCompat;

import storage.ShareFolderPaths;
import storage.StorageConfig;

import app.category3.AppManagerEntry;

import superapp.SuperAppHelper;

import app.file.util.HiddenFileUtils;
import app.file.util.UriHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.media2.CategoryHelper;
import app.media2.VolumeEnvironment;

public final class MediaCategoryCounter {

    /**
     * Internal storage root, resolved once in the constructor. It is passed to the audio filter
     * selection and to SuperAppHelper.isFileOfApp.
     */
    public final String internalPath;

    public MediaCategoryCounter() {
        // checkNotNullExpressionValue throws if VolumeEnvironment returns null, so construction
        // fails instead of storing a null root.
        String internalSdPath = VolumeEnvironment.getInternalSdPath(
                AppContext.Companion.getSAppContext());
        Intrinsics.checkNotNullExpressionValue(internalSdPath, "getInternalSdPath(MyApplication.sAppContext)");
        this.internalPath = internalSdPath;
    }

    /**
     * Queries the category's media URI for path and size, filtered by CategoryHelper's audio
     * selection over the internal and external roots. A row counts when its path is non-null, it
     * passes the file check and its size meets the threshold. On an exception, the count reached
     * so far is returned and no size is reported.
     */
    public final long getAudioCountByUri(int mainCategoryId) {
        AppContext.Companion holder = AppContext.Companion;
        String externalSdPath = VolumeEnvironment.getExternalSdPath(holder.getSAppContext());
        // The value is used only as a minimum size. Zero or below disables the check; otherwise a
        // row needs size >= value. With 500, a 300-byte row is skipped and a 500-byte row counts.
        int categoryType = BlacklistParser.getCategoryType(mainCategoryId);
        long count = 0;
        Cursor cursor = null;
        try {
            cursor = holder.getSAppContext().getContentResolver().query(
                    UriHelper.getMediaUri(mainCategoryId),
                    new String[]{"_data", "_size"},
                    CategoryHelper.getAudioFilterSelection(holder.getSAppContext(), this.internalPath, externalSdPath),
                    null, null);
            if (cursor != null) {
                // Read once so the loop can poll for interruption on each row. An interrupted
                // worker stops early, and its partial count is still logged, reported and
                // returned.
                Thread currentThread = Thread.currentThread();
                FileLogger.debugWithTag("MainCategoryHelper", Intrinsics.stringPlus("getAudioCountByUri cur count =", cursor.getCount()));
                long totalSize = 0;
                while (cursor.moveToNext()) {
                    if (currentThread.isInterrupted()) {
                        break;
                    }
                    String path = cursor.getString(0);
                    long size = cursor.getLong(1);
                    if (!(path == null)) {
                        File file = new File(path);
                        // With StorageFeature enabled, the file system is not touched and every
                        // row with a path passes this part. Otherwise the path must exist and must
                        // not be a directory.
                        if ((StorageFeature.isEnabled() || (file.exists() && !file.isDirectory())) && (categoryType <= 0 || size >= ((long) categoryType))) {
                            count += 1;
                            totalSize = totalSize + size;
                        }
                    }
                }
                FileLogger.debugWithTag("MainCategoryHelper", Intrinsics.stringPlus("getAudioCountByUri count =", Long.valueOf(count)));
                // Reported only when a cursor was obtained. A null cursor returns 0 with no
                // report.
                StatisticsUtils.reportSizeOncePerDay(mainCategoryId, CommonUtils.formatSize(totalSize));
            }
        } catch (Exception ex) {
            FileLogger.errorWithTag("MainCategoryHelper", ex.getMessage());
        } finally {
            // Closed in finally so that early breaks and exceptions do not leave the cursor open.
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * In the overseas region, id 2 does not use the audio counter. It falls through to
     * getOthersCount like every id not matched here.
     */
    public final long countCategory(int category) {
        if (category == 2 && !FeatureFlags.isOverseasRegion()) {
            return getAudioCountByUri(category);
        }
        if (category == 1) {
            return MediaStoreCompat.getImageTotalCount();
        }
        if (category == 64) {
            // Only the first default share path is counted, taken relative to each storage root in
            // getCountByUri.
            String str = ShareFolderPaths.defaultPaths[0];
            Intrinsics.checkNotNullExpressionValue(str, "Constants.CATEGORY_PATH_DOWNLOAD[0]");
            return getCountByUri(str);
        }
        if (category == 1008) {
            return AppManagerEntry.INSTANCE.getInstallAppNumber();
        }
        return getOthersCount(category, MediaStoreCompat.getMediaCountSqlQuery(category));
    }

    /**
     * Counts non-folder entries directly inside the relative folder str under each root: internal,
     * external, and StorageConfig.storageRoot when multi-app is supported. Null roots are skipped.
     * A folder present on two roots is counted on both and the totals are added.
     */
    public final long getCountByUri(String str) {
        ArrayList<String> arrayList = new ArrayList();
        AppContext.Companion holder = AppContext.Companion;
        String internalSdPath = VolumeEnvironment.getInternalSdPath(holder.getSAppContext());
        if (internalSdPath != null) {
            arrayList.add(internalSdPath);
        }
        String externalSdPath = VolumeEnvironment.getExternalSdPath(holder.getSAppContext());
        if (externalSdPath != null) {
            arrayList.add(externalSdPath);
        }
        if (FeatureFlags.isMultiAppSupported()) {
            String storageRoot = StorageConfig.storageRoot;
            if (storageRoot != null) {
                arrayList.add(storageRoot);
            }
        }
        long count = 0;
        for (String basePath : arrayList) {
            File file = new File(basePath + File.separator + str);
            if (file.exists() && file.isDirectory()) {
                String[] strArr = null;
                try {
                    // File.list can return null, for example when listing is denied. The null case
                    // is logged below and adds nothing for that root.
                    strArr = file.list();
                } catch (Exception ex) {
                    FileLogger.errorWithTag("MainCategoryHelper", ex.getMessage());
                }
                if (strArr == null) {
                    FileLogger.verboseWithTag("BasePathLoader", "file system can not fetch data");
                } else {
                    for (String entry : strArr) {
                        // Names that start with a dot count only when the hidden-files setting is
                        // on.
                        if (!HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles() &&
                                StringsKt.startsWith(entry, ".", false)) {
                            continue;
                        }
                        // Each entry whose joined path does not report as a directory adds one.
                        if (!new File(basePath + File.separator + str + entry).isDirectory()) {
                            count += 1;
                        }
                    }
                }
            }
        }
        return count;
    }

    /**
     * Counts the rows of the category's media URI that match sql, then filters each row in Java.
     * The filters are a folder or existence check, app-file exclusion with the ignored paths
     * loaded here first, the minimum size, and BlacklistParser.isDocFile. Logging and size
     * reporting run after finally, so they also run with zero totals when the query fails or
     * returns no rows.
     */
    public final long getOthersCount(int mainCategoryId, String sql) {
        FileLogger.verboseWithTag("MainCategoryHelper", "getOthersCount , category = " + mainCategoryId + " sql = " + sql);
        AppContext.Companion holder = AppContext.Companion;
        SparseArray<String> ignoredPathsByType = CategoryHelper.loadIgnoredPathsByType(
                holder.getSAppContext(), mainCategoryId);
        int categoryType = BlacklistParser.getCategoryType(mainCategoryId);
        long count = 0;
        long totalSize = 0;
        Cursor cursor = null;
        try {
            // Ids 1, 2 and 4 request only path and size. Other ids also request the format column,
            // which is read at index 2 below.
            String[] strArr = mainCategoryId == 1 || mainCategoryId == 2 || mainCategoryId == 4 ? new String[]{"_data", "_size"} : new String[]{"_data", "_size", "format"};
            cursor = holder.getSAppContext().getContentResolver().query(UriHelper.getMediaUri(mainCategoryId), strArr, sql, null, null);
            // moveToFirst places the cursor on row 0. The loop then runs getCount times and
            // advances the cursor by hand.
            if (cursor != null && cursor.moveToFirst()) {
                int count2 = cursor.getCount();
                FileLogger.debugWithTag("MainCategoryHelper", "getOthersCount , category = " + mainCategoryId + " cur count = " + count2);
                Thread currentThread = Thread.currentThread();
                for (int i = 0; i < count2; i++) {
                    if (currentThread.isInterrupted()) {
                        break;
                    }
                    String path = cursor.getString(0);
                    long size = cursor.getLong(1);
                    if (path != null) {
                        if (StorageFeature.isEnabled()) {
                            // With StorageFeature enabled, ids 2 and 4 get no folder check at all.
                            if (mainCategoryId != 2 && mainCategoryId != 4) {
                                boolean isDirectory;
                                // When the format column is null, whether the row is a folder
                                // comes from the file system instead.
                                if (cursor.isNull(2)) {
                                    FileLogger.debugWithTag("MainCategoryHelper", "getOthersCount: format is null");
                                    isDirectory = new File(path).isDirectory();
                                } else {
                                    // 12289 is the MTP format code of a folder
                                    isDirectory = cursor.getInt(2) == 12289;
                                }
                                if (isDirectory) {
                                    // Every skip must call moveToNext before continue. Without it,
                                    // the next pass would reread the same row while the loop
                                    // counter moves on.
                                    cursor.moveToNext();
                                    continue;
                                }
                            }
                        } else {
                            File file = new File(path);
                            // Without StorageFeature, missing paths and directories are skipped
                            // before the other filters.
                            if (!file.exists() || file.isDirectory()) {
                                cursor.moveToNext();
                                continue;
                            }
                        }
                        // A row counts only if it is not a file of an app for this category, its
                        // size meets the threshold, and it is not a doc file for this category.
                        if (!SuperAppHelper.INSTANCE.isFileOfApp(AppContext.Companion.getSAppContext(), mainCategoryId, path, this.internalPath, ignoredPathsByType) && (categoryType <= 0 || size >= ((long) categoryType)) && !BlacklistParser.isDocFile(mainCategoryId, path)) {
                            count++;
                            totalSize = totalSize + size;
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception ex) {
            FileLogger.errorWithTag("MainCategoryHelper", ex.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        FileLogger.debugWithTag("MainCategoryHelper", "getOthersCount , category = " + mainCategoryId + " count = " + count);
        StatisticsUtils.reportSizeOncePerDay(mainCategoryId, CommonUtils.formatSize(totalSize));
        return count;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Created at class load and not stored.
        new Companion(null);
    }
}
