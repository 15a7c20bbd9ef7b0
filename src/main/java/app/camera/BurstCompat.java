/*
 * Finds burst-shot folders, named with a Cshot segment and a numeric id, among the shared images
 * and reads ids from such paths. Three lazily compiled, case-insensitive patterns drive the work:
 * the camera-or-album one feeds getBucketIdsForBurst, the camera-only one feeds
 * getIdsForCameraBurst, and getBurstId uses the two that capture the id. getIdsForMyAlbumBurst
 * builds its own pattern from a caller key. Query failures are logged under TAG, and the method
 * returns the ids gathered so far, possibly none, instead of throwing.
 */
package app.camera;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import app.file.util.JavaFileHelper;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.FileHelper;
import app.util2.FileLogger;

import mediafile.PathFileWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

public final class BurstCompat {

    public static final BurstCompat INSTANCE = new BurstCompat();

    private static final String TAG = "CameraCompatR";

    /**
     * Each Lazy compiles its pattern once, on the first getter call, under a lock, so the album
     * path the holder reads is fixed from then on.
     */
    public static final Lazy dcimOrPrefixPattern = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DcimOrPrefixPatternHolder.INSTANCE);

    public static final Lazy dcimBurstPattern = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, DcimBurstPatternHolder.INSTANCE);

    public static final Lazy prefixBurstPattern = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, PrefixBurstPatternHolder.INSTANCE);

    /**
     * Returns one bucket id per folder whose relative_path matches the camera-or-album burst
     * pattern, using grouping by bucket_id.
     */
    public final ArrayList<Long> getBucketIdsForBurst() {
        String selection = new StringBuilder(100).append("relative_path").append(" REGEXP '").append(getDcimOrPrefixPattern().pattern()).append("'").toString();
        ArrayList<Long> arrayList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("android:query-arg-sql-selection", selection);
        bundle.putString("android:query-arg-sql-group-by", "bucket_id");
        try {
            // The Bundle-based query overload passes selection and grouping through the SQL
            // query-arg keys; only bucket_id is projected and read back as column 0.
            Cursor query = AppContext.INSTANCE.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"bucket_id"}, bundle, null);
            if (query == null) {
                CloseableKt.closeFinally(query, null);
                return arrayList;
            }
            try {
                while (query.moveToNext()) {
                    arrayList.add(query.getLong(0));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                CloseableKt.closeFinally(query, th);
                throw th;
            }
            CloseableKt.closeFinally(query, null);
        } catch (Exception e) {
            FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getBucketIdsForTeltalixCompatR error: ", e));
        }
        return arrayList;
    }

    // Collects the burst images that sit in the same folder as each given file
    public final ArrayList<BaseFileBean> filterBurstFiles(ArrayList<BaseFileBean> arrayList) {
        ArrayList<BaseFileBean> arrayList2 = new ArrayList<>();
        for (BaseFileBean baseFileBean : arrayList) {
            String data = baseFileBean.getData();
            if (data != null) {
                String parentPath = FileHelper.INSTANCE.getParentPath(data);
                // Lists only the parent folder's direct entries; inputs with null data or a null
                // listing add nothing, and two inputs sharing a folder add its matching siblings
                // twice.
                List<BaseFileBean> listFiles = JavaFileHelper.INSTANCE.listFiles2(new PathFileWrapper(parentPath), false);
                if (listFiles != null) {
                    for (BaseFileBean siblingFile : listFiles) {
                        // Only entries whose local type equals 4 are kept.
                        if (siblingFile.getLocalType() == 4) {
                            arrayList2.add(siblingFile);
                        }
                    }
                }
            }
        }
        return arrayList2;
    }

    // Extracts the numeric burst id from a Cshot folder path, 0 if none
    public final long getBurstId(String path) {
        FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getTeltalixIdCompatR path: ", path));
        if (path == null || path.length() == 0) {
            return 0L;
        }
        String burstString = null;
        long burstId = 0;

          // The album pattern is tried before the camera one, and matches() needs the whole path.
          // For example, "DCIM/Camera/Cshot/123/" yields group 2 "123" and returns 123, while
          // "DCIM/Camera/Cshot/123/a.jpg" matches neither and returns 0.
          try {
            Matcher matcher = getPrefixBurstPattern().matcher(path);
            if (matcher.matches()) {
              burstString = matcher.group(2);
              FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getTeltalixIdCompatR teltalixString1: ", burstString));
            } else {
              Matcher matcher2 = getDcimBurstPattern().matcher(path);
              if (matcher2.matches()) {
                burstString = matcher2.group(2);
                FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getTeltalixIdCompatR teltalixString2: ", burstString));
              }
            }
            // The id regex forbids a leading zero, so a parsed id is at least 1; digits too many
            // for a long make parseLong throw, and the catch leaves 0.
            if (burstString != null) {
              burstId = Long.parseLong(burstString);
            }
          } catch (Exception e) {
            FileLogger.warnWithTag(TAG, Intrinsics.stringPlus("getTeltalixIdCompatR error: ", e));
          }
          FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getTeltalixIdCompatR teltalixId: ", burstId));
        return burstId;
    }

    /**
     * Uses the same query shape as getBucketIdsForBurst, but with the camera-only pattern and
     * projecting _id, so the list holds image ids rather than bucket ids.
     */
    public final ArrayList<Long> getIdsForCameraBurst() {
        String selection = new StringBuilder(100).append("relative_path").append(" REGEXP '").append(getDcimBurstPattern().pattern()).append("'").toString();
        ArrayList<Long> arrayList = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("android:query-arg-sql-selection", selection);
        bundle.putString("android:query-arg-sql-group-by", "bucket_id");
        try {
            Cursor query = AppContext.INSTANCE.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, bundle, null);
            if (query == null) {
                CloseableKt.closeFinally(query, null);
                return arrayList;
            }
            try {
                while (query.moveToNext()) {
                    arrayList.add(query.getLong(0));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                CloseableKt.closeFinally(query, th);
                throw th;
            }
            CloseableKt.closeFinally(query, null);
        } catch (Exception e) {
            FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getIdsForCameraTeltalixCompatR error: ", e));
        }
        return arrayList;
    }

    /**
     * key must be non-null, because length() runs before the try; an empty key returns an empty
     * list without querying.
     */
    public final ArrayList<Long> getIdsForMyAlbumBurst(String key) {
        ArrayList<Long> arrayList = new ArrayList<>();
        if (key.length() == 0) {
            return arrayList;
        }
        try {
            String sb = new StringBuilder(100).append("(?i)(").append(key).append("Cshot/[1-9][0-9]*/)").toString();
            Pattern compile = Pattern.compile(sb);
            StringBuilder selection = new StringBuilder(100);
            selection.append("relative_path");
            selection.append(" REGEXP '");
            // Quotes are doubled so the pattern stays inside the SQL string literal
            selection.append(compile.pattern().replace("'", "''"));
            selection.append("'");
            FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getIdsForMyAlbumTeltalixCompatR selection: ", selection));
            Bundle bundle = new Bundle();
            bundle.putString("android:query-arg-sql-selection", selection.toString());
            // As in getIdsForCameraBurst, the grouping yields one _id per matching folder.
            bundle.putString("android:query-arg-sql-group-by", "bucket_id");
            Cursor query = AppContext.INSTANCE.getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, bundle, null);
            if (query == null) {
                CloseableKt.closeFinally(query, null);
                return arrayList;
            }
            try {
                while (query.moveToNext()) {
                    arrayList.add(query.getLong(0));
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                CloseableKt.closeFinally(query, th);
                throw th;
            }
            CloseableKt.closeFinally(query, null);
        } catch (Exception e) {
            FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("getIdsForMyAlbumTeltalixCompatR error: ", e));
        }
        return arrayList;
    }

    /**
     * Each getter forces its Lazy, so the first call from any thread compiles the pattern and
     * later calls return that same instance.
     */
    public final Pattern getDcimBurstPattern() {
        Lazy lazy = dcimBurstPattern;
        return (Pattern) lazy.getValue();
    }

    public final Pattern getDcimOrPrefixPattern() {
        Lazy lazy = dcimOrPrefixPattern;
        return (Pattern) lazy.getValue();
    }

    public final Pattern getPrefixBurstPattern() {
        Lazy lazy = prefixBurstPattern;
        return (Pattern) lazy.getValue();
    }
}
