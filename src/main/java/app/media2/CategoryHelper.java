/*
 * Builds the MediaStore selection strings and ignored-path data that category scans use, and
 * records per-category count and size stats. getAudioFilterSelection combines the thresholds from
 * getVideoFilterDuration and getVideoFilterSize with the LIKE clauses from getRecordingsFilter, so
 * an audio row passes if it is long enough, big enough or sits in a Recordings folder. Ignored
 * paths come from the ignored_category_path table of a database in the app's databases directory,
 * either as a flat list or, per category, as a SparseArray keyed 0..n-1 that isIgnoredPathWithType
 * walks as prefixes. parseVideoFilterConfig accepts the same two threshold keys that the getters
 * read.
 */
package app.media2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import app.flags.MediaStoreCompat;
import app.resources.AppContext;
import app.resources.DimenRes;
import app.resources.StringIds;

import app.util2.BuildFlavor;
import app.util2.FileLogger;
import app.util2.PreferencesUtils;

import com.velvatra.common.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CategoryHelper {
    public static final String[] DOCUMENT_SUFFIXES = new String[]{".doc", ".xls", ".ppt", ".pdf"};

    public static final String getAudioFilterSelection(Context context, String internalRootPath, String externalRootPath) {
        // A null context yields an empty string instead of a selection.
        if (context == null) {
            FileLogger.errorWithTag("CategoryHelper", "getAudioFilterCondition input param error !");
            return "";
        }

        // Audio reuses the video thresholds, read from preferences with resource defaults.
        int sizeFilter = getVideoFilterSize(context);
        int durationFilter = getVideoFilterDuration(context);
        String pathFilter = getRecordingsFilter(internalRootPath, externalRootPath);
        // With duration 30000, size 102400 and root /storage/emulated/0 the result starts
        // "duration>=30000 OR _size>=102400 OR _data LIKE '%/storage/emulated/0/Recordings/%' OR
        // ...".
        StringBuilder stringBuilder = new StringBuilder("duration>=");
        stringBuilder.append(durationFilter);
        stringBuilder.append(" OR _size>=");
        stringBuilder.append(sizeFilter);
        stringBuilder.append(" OR ");
        stringBuilder.append(pathFilter);
        FileLogger.debugWithTag("CategoryHelper", "getAudioFilterSelection sizeFilter = " + sizeFilter + " durationFilter = " + durationFilter);
        String selection = stringBuilder.toString();
        // Only on Android Q or later is the builder passed to appendNoMediaFilter, which extends
        // it in place; earlier versions get the bare OR chain.
        if (BuildFlavor.isAndroidQOrLater()) {
            StringBuilder selectionBuilder = new StringBuilder(selection);
            MediaStoreCompat.instance.appendNoMediaFilter(selectionBuilder);
            selection = selectionBuilder.toString();
        }
        return selection;
    }

    /**
     * Emits two LIKE clauses per root, for <root>/Recordings/ and <root>/Music/Recordings/, joined
     * by OR; the % wildcards let the folder appear anywhere in _data, and the trailing separator
     * keeps a sibling such as RecordingsOld from matching.
     */
    public static final String getRecordingsFilter(String rootPath, String externalRootPath) {
        StringBuilder stringBuilder = new StringBuilder();
        String path = rootPath + File.separator + "Recordings" + File.separator;
        stringBuilder.append("_data");
        stringBuilder.append(" LIKE '%");
        stringBuilder.append(path);
        stringBuilder.append("%'");
        String nextPath = rootPath + File.separator + "Music" + File.separator + "Recordings" + File.separator;
        stringBuilder.append(" OR _data LIKE '%");
        stringBuilder.append(nextPath);
        stringBuilder.append("%'");
        // The external root adds its own pair only when it is non-empty, so with one root the
        // result has exactly two clauses.
        if (!TextUtils.isEmpty(externalRootPath)) {
            path = externalRootPath + File.separator + "Recordings" + File.separator;
            stringBuilder.append(" OR _data LIKE '%");
            stringBuilder.append(path);
            stringBuilder.append("%'");
            nextPath = externalRootPath + File.separator + "Music" + File.separator + "Recordings" + File.separator;
            stringBuilder.append(" OR _data LIKE '%");
            stringBuilder.append(nextPath);
            stringBuilder.append("%'");
        }
        return stringBuilder.toString();
    }

    public static List<String> getIgnoredPaths(Context context) {
        // Returns null for a null context and for a missing or zero-length database file, but an
        // empty list when the table has no rows.
        if (context == null) {
            return null;
        }

        Cursor c = null;
        String storageDatabasePath = VolumeEnvironment.joinDataDirPath(context, "databases", context.getResources().getString(StringIds.resourceFile));
        // File.length() is 0 for a file that does not exist, so this one check covers both absent
        // and empty.
        if (storageDatabasePath == null || new File(storageDatabasePath).length() <= 0) {
            FileLogger.errorWithTag("CategoryHelper", "original db not exist!");
            return null;
        }

        List<String> paths = new ArrayList();
        SQLiteDatabase mSQLiteDatabase = SQLiteDatabase.openDatabase(storageDatabasePath, null, SQLiteDatabase.OPEN_READONLY);

        try {
            c = mSQLiteDatabase.query("ignored_category_path", new String[]{"ignored_path"}, null, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                do {
                    paths.add(c.getString(0));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            // A query or read error is logged and the rows already collected are returned.
            FileLogger.errorWithTag("CategoryHelper", e.getMessage());
        } finally {
            if (mSQLiteDatabase != null) {
                mSQLiteDatabase.close();
            }

            if (c != null) {
                c.close();
            }

        }

        return paths;
    }

    public static int getVideoFilterDuration(Context context) {
        if (context == null) {
            return 0;
        } else {
            // The integer resource is the default; a value under video_filter_duration_values in
            // the filemanager_whitelist preferences overrides it. A null context gives 0, which
            // makes the clause duration>=0 in getAudioFilterSelection.
            int defaultVal = context.getResources().getInteger(DimenRes.files_filter_duration_values);
            return PreferencesUtils.getInt("filemanager_whitelist", "video_filter_duration_values", defaultVal);
        }
    }

    public static int getVideoFilterSize(Context context) {
        if (context == null) {
            return 0;
        } else {
            int defaultVal = context.getResources().getInteger(DimenRes.files_filter_size_values);
            return PreferencesUtils.getInt("filemanager_whitelist", "video_filter_size_values", defaultVal);
        }
    }

    public static boolean isIgnoredPathWithType(String path, String volumePath, SparseArray<String> ignoredPaths) {
        // An empty or null path counts as ignored.
        if (TextUtils.isEmpty(path)) {
            FileLogger.warnWithTag("CategoryHelper", "path is empty");
            return true;
        } else {
            if (ignoredPaths != null) {
                // get(i) reads by key, not by position; this works because loadIgnoredPathsByType
                // assigns keys 0..n-1.
                for (int i = 0; i < ignoredPaths.size(); ++i) {
                    String ignoredPath = volumePath + ignoredPaths.get(i);
                    // Both sides are lowercased with the default locale, so volumePath
                    // /storage/emulated/0 plus entry /Android/data gives a prefix that
                    // /storage/emulated/0/Android/Data/a.jpg starts with.
                    if (path.toLowerCase(Locale.getDefault()).startsWith(ignoredPath.toLowerCase(Locale.getDefault()))) {
                        FileLogger.verboseWithTag("CategoryHelper", "isIgnoredPathWithType path = " + path);
                        return true;
                    }
                }
            }

            return false;
        }
    }

    public static void updateCategoryStats(int categoryType, long count, long size) {
        String countKey = null;
        String sizeKey = null;
        String name = null;
        // Each known category code selects a count key, a size key and a log name; code 2, for
        // example, selects last_audio_count and last_audio_size.
        switch (categoryType) {
            case 2:
                countKey = "last_audio_count";
                sizeKey = "last_audio_size";
                name = "audio";
                break;
            case 4:
                countKey = "last_video_count";
                sizeKey = "last_video_size";
                name = "video";
                break;
            case 1:
                countKey = "last_image_count";
                sizeKey = "last_image_size";
                name = "image";
                break;
            case 16:
                countKey = "last_apk_count";
                sizeKey = "last_apk_size";
                name = "apk";
                break;
            case 3:
                countKey = "last_doc_count";
                sizeKey = "last_doc_size";
                name = "doc";
                break;
            case 64:
                countKey = "last_download_count";
                sizeKey = "last_download_size";
                name = "download";
                break;
            case 32:
                countKey = "last_compress_count";
                sizeKey = "last_compress_size";
                name = "compress";
                break;
            case 1024:
                countKey = "last_micromsg_count";
                sizeKey = "last_micromsg_size";
                name = "micromsg";
                break;
            case 512:
                countKey = "last_qq_count";
                sizeKey = "last_qq_size";
                name = "qq";
                break;
            case 11:
                countKey = "last_apk_ten_count";
                sizeKey = "last_apk_ten_size";
                name = "ten";
                break;
            case 10:
                countKey = "last_apk_nine_count";
                sizeKey = "last_apk_nine_size";
                name = "nine";
                break;
            case 12:
                countKey = "last_apk_eleven_count";
                sizeKey = "last_apk_eleven_size";
                name = "eleven";
                break;
            case 1008:
                countKey = "last_install_app_count";
                sizeKey = "last_install_app_size";
                name = "appManager";
        }

        // A code not listed leaves both keys null, so nothing is logged or recorded. Stats use the
        // context from AppContext, not one from the caller.
        if (countKey != null && sizeKey != null) {
            FileLogger.debugWithTag("CategoryHelper", name + "|| count = " + count + "; size = " + size);
            CommonUtils.recordSizeStat(AppContext.getContext(), count, countKey, size, sizeKey);
        }
    }

    public static SparseArray<String> loadIgnoredPathsByType(Context context, int categoryType) {
        // Null context or a missing or empty database yields null; no rows yields an empty
        // SparseArray.
        if (context == null) {
            return null;
        }

        Cursor c = null;
        String originalDbPath = VolumeEnvironment.joinDataDirPath(context, "databases", context.getResources().getString(StringIds.resourceFile));
        if (new File(originalDbPath).length() <= 0) {
            FileLogger.errorWithTag("CategoryHelper", "setIgnoredPath original db not exist!");
            return null;
        }

        SparseArray paths = new SparseArray();
        SQLiteDatabase mSQLiteDatabase = SQLiteDatabase.openDatabase(originalDbPath, null, 1);

        try {
            // Rows with category_type 0 are returned for every requested type, so they act as
            // ignore rules shared by all categories.
            String selection = "category_type = " + categoryType + " OR category_type = 0";
            c = mSQLiteDatabase.query("ignored_category_path", new String[]{"ignored_path"}, selection, null, null, null, null);
            if (c != null && c.moveToFirst()) {
                // Keys run consecutively from 0 in cursor order, which isIgnoredPathWithType
                // relies on.
                int i = 0;

                do {
                    paths.put(i++, c.getString(0));
                } while (c.moveToNext());
            }
        } catch (Exception e) {
            FileLogger.errorWithTag("CategoryHelper", e.getMessage());
        } finally {
            if (mSQLiteDatabase != null) {
                mSQLiteDatabase.close();
            }

            if (c != null) {
                c.close();
            }

        }

        return paths;
    }

    public static void parseVideoFilterConfig(Map<String, Object> filterMap, String configItem) {
        if (filterMap != null && !TextUtils.isEmpty(configItem)) {
            // Expects key:value and reads only the first two colon-separated parts, so
            // video_filter_size_values:1024 stores Integer 1024 under that key and anything after
            // a second colon is dropped.
            String[] split = configItem.split(":");
            if (split != null && split.length > 1) {
                FileLogger.debugWithTag("CategoryHelper", "videoFilterConfigParser key = " + split[0] + " value = " + split[1]);
                // Other keys are skipped silently; a non-numeric value throws
                // NumberFormatException out of the method.
                if ("video_filter_size_values".equals(split[0]) || "video_filter_duration_values".equals(split[0])) {
                    filterMap.put(split[0], Integer.parseInt(split[1]));
                }

            }
        } else {
            // Reached for a null map or empty item; an item with no colon is ignored without this
            // log.
            FileLogger.errorWithTag("CategoryHelper", "videoFilterConfigParser input param error !");
        }
    }
}
