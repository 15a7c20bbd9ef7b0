/*
 * Deletes recycle-bin entries older than thirty days along with their database records, then
 * deletes files in the recycle root folders that no record points to.
 * AutoCleanCompanion.startAutoClean creates and executes the operation. The constructor posts
 * registerLifecycle to the UI thread, doInBackground runs autoClean, and onPostExecute calls
 * onDestroy, which posts unregisterLifecycle. autoClean opens a cursor over the records, newest
 * first, and hands it to cleanExpiredRecords. That method checks the cursor against the on-disk
 * listing from getRecyclePaths and reports the cleaned count through the companion.
 */
package com.velvatra.recyclebin.operation;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import app.file.util.JavaFileHelper;
import app.recycle.DoubleParamsDeleteAction;
import app.resources.AppContext;
import app.resources.RecycleStore;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import app.util2.StatisticsUtils;

import com.velvatra.common.utils.CommonUtils;

import recyclefile.RecycleFileDeleter;

import kotlin.Unit;

import mediafile.PathFileWrapper;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AutoCleanOperation extends BaseOperation<Activity> {
    private static final String TAG = "AutoCleanOperation";

    /**
     * cleanExpiredRecords relies on this column order, reading the id, path and date by index 0, 1
     * and 2.
     */
    public static final String[] projection = {
            "_id",
            "recycle_path",
            "recycle_date"
    };

    public static final AutoCleanCompanion companion = new AutoCleanCompanion(null);

    public AutoCleanOperation(ComponentActivity componentActivity) {
        super(componentActivity, null);
        // Registration is posted to the UI thread because the activity's androidx
        // LifecycleRegistry only accepts addObserver on the main thread; onDestroy posts the
        // removal for the same reason.
        componentActivity.runOnUiThread(() -> registerLifecycle(componentActivity, AutoCleanOperation.this));
    }

    public AutoCleanOperation(ComponentActivity componentActivity, DefaultConstructorMarker marker) {
        this(componentActivity);
    }

    public static final void registerLifecycle(ComponentActivity activity, AutoCleanOperation instance) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(instance, "this$0");
        activity.getLifecycle().addObserver(instance);
    }

    /**
     * Only a ComponentActivity exposes a Lifecycle, so for any other Activity nothing is removed.
     */
    public static final void unregisterLifecycle(Activity it, AutoCleanOperation instance) {
        Lifecycle lifecycle;
        Intrinsics.checkNotNullParameter(it, "$it");
        Intrinsics.checkNotNullParameter(instance, "this$0");
        ComponentActivity activity = it instanceof ComponentActivity ? (ComponentActivity) it : null;
        if (activity == null || (lifecycle = activity.getLifecycle()) == null) {
            return;
        }
        lifecycle.removeObserver(instance);
    }

    @Override
    public void onPreExecute() {
    }

    /**
     * The result is always (0, 0, 0). Failures inside autoClean are logged and swallowed, so
     * callers cannot tell from it whether anything was deleted.
     */
    @Override
    public BaseOperation.OperationResult doInBackground(Void... voids) {
        Intrinsics.checkNotNullParameter(voids, "voids");
        autoClean();
        return new BaseOperation.OperationResult(0, 0, 0);
    }

    @Override
    public void onPostExecute(BaseOperation.OperationResult operationResult) {
        Intrinsics.checkNotNullParameter(operationResult, "result");
        onDestroy();
    }

    /**
     * If the target activity is no longer available, the observer removal is skipped and only the
     * base cleanup runs.
     */
    @Override
    public void onDestroy() {
        Activity it = getTargetRef().get();
        if (it != null) {
            it.runOnUiThread(() -> unregisterLifecycle(it, AutoCleanOperation.this));
        }
        super.onDestroy();
    }

    @Override
    public BaseOperation.OperationItems buildParams() {
        return null;
    }

    /**
     * Any exception from the query or the cleanup is caught and logged, so the background task
     * never fails from here; a null cursor simply ends the run.
     */
    public final void autoClean() {
        try {
            RecycleStore.RecycleUris instance = RecycleStore.RecycleUris.instance;
            ContentResolver contentResolver = AppContext.instance.getContext().getContentResolver();
            Uri internalRootUri = instance.getInternalRootUri();
            // Records come newest first, so the loop meets unexpired entries before expired ones.
            Cursor cursorQuery = contentResolver.query(internalRootUri, projection, null, null, "recycle_date DESC ");
            if (cursorQuery == null) {
                return;
            }
            // If cleanup throws, CloseableKt.closeFinally closes the cursor and attaches any close
            // failure as suppressed to the original error, which is then rethrown to the outer
            // catch; on success the cursor is closed after this block.
            try {
                Cursor cursor = cursorQuery;
                cleanExpiredRecords(cursor);
                Unit unit = Unit.INSTANCE;
            } catch (Throwable error) {
                try {
                    throw error;
                } catch (Throwable rethrown) {
                    CloseableKt.closeFinally(cursorQuery, error);
                    throw rethrown;
                }
            }
            CloseableKt.closeFinally(cursorQuery, null);
        } catch (Exception e) {
            FileLogger.warnWithTag(TAG, "autoClean error: "+ e.getMessage());
        }
    }

    /**
     * Entries with an empty path lose only their record. Entries older than the cutoff have their
     * file deleted and, on success, their record queued on deleteAction. Each record whose file
     * exists is struck from the disk listing, so the list left after the loop holds only
     * unreferenced files, which are deleted too.
     */
    public final void cleanExpiredRecords(Cursor cursor) {
        ArrayList<String> recyclePaths = getRecyclePaths();
        long cleanedSize = 0;
        RecycleFileDeleter FileDeleter = RecycleFileDeleter.companion.getInstance();
        DoubleParamsDeleteAction deleteAction = new DoubleParamsDeleteAction("_id", "recycle_path");
        // Records older than 30 days are expired
        long expireTime = System.currentTimeMillis() - 2592000000L;
        // Example: with the clock at 3,000,000,000,000 ms the cutoff is 3,000,000,000,000 -
        // 2,592,000,000 = 2,997,408,000,000, and any recycle_date below it counts as expired.
        while (cursor.moveToNext()) {
            String id = cursor.getString(0);
            String recyclePath = cursor.getString(1);
            long recycleDate = cursor.getLong(2);
            // When CommonUtils.isEnabled() returns true the scan stops early, but the count report
            // and flushAll below still run for what was queued so far.
            if (CommonUtils.isEnabled()) {
                FileLogger.warnWithTag(TAG, "autoclean doing something1 in recyclebin");
                break;
            }
            if (recyclePath == null || recyclePath.length() == 0) {
                deleteAction.addParams(id, null);
                continue;
            }

            // Every present file is removed from the listing, expired or not, so it is not later
            // treated as unreferenced.
            boolean exists = new File(recyclePath).exists();
            if (exists) {
                recyclePaths.remove(recyclePath);
            }
            if (recycleDate < expireTime) {
                // Read before the delete, because the path is gone afterwards and isDirectory
                // would then return false.
                boolean isDirectory = new File(recyclePath).isDirectory();
                // On a failed delete the record is kept, so the entry is tried again on a later
                // run.
                if (!FileDeleter.deleteRecycleFile(recyclePath)) {
                    FileLogger.debugWithTag(TAG, "autoclean " + " recyclePath: " + recyclePath);
                } else {
                    // Example: for a directory at /r/a the second parameter becomes /r/a/%,
                    // matching records of paths beneath it.
                    if (isDirectory) {
                        // Also removes the records of everything below the directory
                        deleteAction.addParams(id, recyclePath + File.separator + "%");
                    } else {
                        deleteAction.addParams(id, null);
                    }
                    // Counts deleted entries, not bytes.
                    cleanedSize++;
                    BaseOperation.Companion.recordDuration(5, recycleDate);
                }
            }
        }
        AutoCleanCompanion.reportCleaned(companion, cleanedSize);
        // The queued record deletions take effect only here, after the loop.
        deleteAction.flushAll();
        // Files left in the recycle folders without a record
        for (String path : recyclePaths) {
            // The same early stop applies to the unreferenced-file pass.
            if (CommonUtils.isEnabled()) {
                FileLogger.warnWithTag(TAG, "autoclean doing something2 in recyclebin");
                break;
            }
            FileDeleter.deleteRecycleFile(path);
            FileLogger.debugWithTag(TAG, "autoclean wild file recyclePath: " + path);
        }
    }

    /**
     * Collects the paths of the entries listed under each recycle root and skips entries with no
     * path. An exception ends the listing, and the paths gathered so far are returned.
     */
    public final ArrayList<String> getRecyclePaths() {
        ArrayList<String> recyclePaths = new ArrayList<>();
        try {
            for (String rootPath : RecycleStore.instance.getRootPaths()) {   
                Intrinsics.checkNotNullExpressionValue(rootPath, "rootPath");
                List<BaseFileBean> recycleFiles = JavaFileHelper.INSTANCE.listFiles2(new PathFileWrapper(rootPath), false);
                if (recycleFiles == null) {
                    continue;
                }
                Iterator<BaseFileBean> it = recycleFiles.iterator();
                while (it.hasNext()) {
                    BaseFileBean fileBean = it.next();
                    String data = fileBean.getData();
                    boolean isEmpty = false;
                    if (data == null || data.length() == 0) {
                        isEmpty = true;
                    }
                    if (!isEmpty) {
                        recyclePaths.add(fileBean.getData());
                    }
                }
            }
        } catch (Exception e) {
            FileLogger.warnWithTag(TAG, "getRecycleFileList error: "+ e);
        }
        return recyclePaths;
    }

    public static final class AutoCleanCompanion {
        public AutoCleanCompanion() {
        }

        public AutoCleanCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Static entry used by cleanExpiredRecords to report through the shared companion
         * instance.
         */
        public static final void reportCleaned(AutoCleanCompanion companion, long count) {
            companion.reportCleanedSize(count);
        }

        /**
         * Does nothing when CommonUtils.isEnabled() returns true; otherwise it creates a new
         * operation bound to the activity and executes it with no arguments.
         */
        public final void startAutoClean(ComponentActivity activity) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            if (CommonUtils.isEnabled()) {
                return;
            }
            new AutoCleanOperation(activity, null).execute(new Void[0]);
        }

        /**
         * A count of zero or less is not reported, so a run that deleted nothing sends no
         * statistics event.
         */
        public final void reportCleanedSize(long count) {
            if (count <= 0) {
                return;
            }
            StatisticsUtils.reportRecycleBinCleanCount(AppContext.instance.getContext(), 5, count);
        }
    }
}
