/*
 * Permanently deletes recycle-bin entries, given either content uris or file beans, as a
 * background operation tied to an activity's lifecycle. doInBackground first gathers reportable
 * paths with collectPaths, then runs eraseUris when uris were added, or else eraseFiles. Both
 * queue record ids in a QueryBatchAction, read back each record, and let eraseRecord delete the
 * file and queue its row in recycleTable. recycleTable is flushed after each erase and again in a
 * finally block, which then sends a statistics event built from filePaths. The lifecycle observer
 * registered in the constructor is removed in onDestroy, which onPostExecute calls.
 */
package com.velvatra.recyclebin.operation;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import app.selection2.BaseFileBean;
import app.resources.AppContext;
import app.resources.RecycleStore;
import app.recycle.DoubleParamsDeleteAction;
import app.recycle.QueryBatchAction;
import filesystem.RecycleFileHelper;
import app.file.util.FileUtils;
import app.media2.CheckedFile;
import app.media2.VolumeEnvironment;
import app.privacy2.MediaType;
import app.privacy2.OpTracker;
import app.privacy2.OpTrackerParams;
import app.privacy2.OpType;
import app.util2.FileLogger;
import app.util2.StatisticsUtils;
import mediafile.RecycleFileWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class EraseOperation extends BaseOperation<Activity> {
    private static final String TAG = "EraseOperation";

    public ArrayList<String> paths;
    public ArrayList<CheckedFile> recycleItems;
    public ArrayList<BaseFileBean> files;
    public ArrayList<Uri> uris;

    /**
     * Paths reported by reportBuriedPoint; collectPaths clears and rebuilds this list at the start
     * of each doInBackground.
     */
    public final ArrayList<String> filePaths = new ArrayList<>();
    /**
     * Collects id and path-pattern pairs from eraseRecord for the _id and recycle_path columns
     * until flushAll is called.
     */
    public final DoubleParamsDeleteAction recycleTable;

    public EraseOperation(ComponentActivity component, BaseOperation.Listener baseListener) {
        super(component, baseListener);
        EraseOperation operation = this;
        // Posted to the UI thread because androidx lifecycle registries must be changed on the
        // main thread.
        component.runOnUiThread(() -> component.getLifecycle().addObserver(operation));
        this.recycleTable = new DoubleParamsDeleteAction("_id", "recycle_path");
    }

    /**
     * Does nothing unless the activity is a ComponentActivity, the only kind whose lifecycle the
     * constructor observes.
     */
    public static final void detachLifecycle(Activity it, EraseOperation operation) {
        ComponentActivity activity = null;
        if (it instanceof ComponentActivity) {
            activity = (ComponentActivity) it;
        }
        Lifecycle lifecycle = null;
        if (activity != null) {
            lifecycle = activity.getLifecycle();
        }
        if (lifecycle != null) {
            lifecycle.removeObserver(operation);
        }
    }

    @Override
    public void onPostExecute(OperationResult result) {
        super.onPostExecute(result);
        // Releases the lifecycle observer once the result has been delivered.
        onDestroy();
    }

    /**
     * One-shot: a second call, or a null list, returns false and keeps the first list. The
     * argument is copied, so later changes to the caller's list do not affect the erase.
     */
    public boolean addFiles(ArrayList<BaseFileBean> files) {
        if (this.files != null) {
            FileLogger.warnWithTag(TAG, "addFiles already add a task");
            return false;
        } else if (files == null) {
            return false;
        } else {
            this.files = new ArrayList<>();
            this.files.addAll(files);
            return true;
        }
    }

    @Override
    public void onDestroy() {
        // If the target is already gone, the observer removal is skipped and only the base cleanup
        // runs.
        Activity it = getTargetRef().get();
        if (it != null) {
            Activity activity = it;
            EraseOperation operation = this;
            activity.runOnUiThread(() -> detachLifecycle(activity, operation));
        }
        super.onDestroy();
    }

    /**
     * Same one-shot rule as addFiles; uris take precedence over files in doInBackground.
     */
    public boolean addUris(ArrayList<Uri> uris) {
        if (this.uris != null) {
            FileLogger.warnWithTag(TAG, "addUris already add a task");
            return false;
        } else if (uris == null) {
            return false;
        } else {
            this.uris = new ArrayList<>();
            this.uris.addAll(uris);
            return true;
        }
    }

    /**
     * Builds one DELETE tracking request covering all collected paths and sends each item map it
     * yields as a file_operation event.
     */
    public final void reportBuriedPoint() {
        OpTracker opTracker = new OpTracker(AppContext.Companion.getAppContext());
        FileLogger.debugWithTag(TAG, "buriedPointForMedia");
        OpTrackerParams.Builder opTrackerParams = new OpTrackerParams.Builder();
        opTrackerParams.op(OpType.DELETE);
        opTrackerParams.opTime(String.valueOf(System.currentTimeMillis()));
        opTrackerParams.opPath("erase");
        opTrackerParams.filePaths(this.filePaths);
        opTrackerParams.mediaType(MediaType.MEDIA_TYPE_IMAGE);
        for (Map<String, String> params : opTracker.getItemMaps(opTrackerParams.build())) {
            StatisticsUtils.reportEventWithParams(AppContext.Companion.getAppContext(), "file_operation", params);
        }
    }

    @Override
    public OperationResult doInBackground(Void... voids) {
        // Paths are collected before erasing, while the files still exist, because collectPaths
        // checks isDirectory and lists directory contents.
        collectPaths();
        OperationResult operationResult = null;
        try {
            if (this.uris != null) {
                operationResult = eraseUris();
            } else if (this.files != null) {
                operationResult = eraseFiles();
            } else {
                FileLogger.warnWithTag(TAG, "doInBackground nothing to do");
            }
        } catch (Exception e) {
            FileLogger.warnWithTag(TAG, "doInBackground error: " + e);
        } finally {
            this.recycleTable.flushAll();
            reportBuriedPoint();
        }
        // Reached when nothing was added or an exception escaped. Every item is then counted as
        // failed; for example, 3 uris give (3, 3, -1).
        if (operationResult == null) {
            int count = countItems();
            operationResult = new OperationResult(count, count, -1);
        }
        return operationResult;
    }

    /**
     * Works in three phases: validate each bean and queue its media id, run the batch query, then
     * erase each returned record.
     */
    public final OperationResult eraseFiles() {
        if (this.files == null || files == null || ((Collection) files).isEmpty()) {
            FileLogger.warnWithTag(TAG, "eraseFiles file is null or empty");
            return new OperationResult(0, 0, -1);
        }
        int size = files == null ? 0 : files.size();
        // Without the internal volume root no path can be checked, so every bean is reported as
        // failed.
        String internalRoot = VolumeEnvironment.getInternalSdPath(AppContext.Companion.getAppContext());
        if (TextUtils.isEmpty(internalRoot)) {
            FileLogger.warnWithTag(TAG, "eraseFiles  getInternalPath failed");
            return new OperationResult(size, size, -1);
        }
        QueryBatchAction queryBatchAction = new QueryBatchAction(RecycleStore.RecycleUris.instance
                .getInternalFileUri(), "_id", QueryBatchAction.BATCH_COUNT);
        ArrayList<String> recycleId = new ArrayList<>();
        int failedCount = 0;
        for (BaseFileBean file : this.files) {
            if (file instanceof RecycleFileWrapper) {
                String recyclePath = ((RecycleFileWrapper) file).getRecyclePath();
                // The recycle path is used first; the bean's data path is the fallback.
                String path = recyclePath == null ? file.getData() : recyclePath;
                String mediaId = ((RecycleFileWrapper) file).getMediaId();
                if (path != null && !(path.length() == 0)) {
                    // Only entries under the internal root are erased; any other entry counts as a
                    // failure without being queried.
                    if (!path.startsWith(internalRoot)) {
                        FileLogger.warnWithTag(TAG, "eraseFiles external path");
                        failedCount++;
                    } else if (mediaId != null && !(mediaId.length() == 0)) {
                        queryBatchAction.append(mediaId);
                        recycleId.add(mediaId);
                    } else {
                        FileLogger.warnWithTag(TAG, "eraseFiles recycleId is null");
                        failedCount++;
                    }
                } else {
                    FileLogger.warnWithTag(TAG, "eraseFiles path is empty");
                    failedCount++;
                }
            } else {
                FileLogger.warnWithTag(TAG, "eraseFiles file is not recycle bin file");
                failedCount++;
            }
        }
        // Called once after all ids are queued and before getResultMap is read; results are looked
        // up by the same id strings.
        queryBatchAction.onFull();
        HashMap<String, ContentValues> sourceToRecycleMap = queryBatchAction.getResultMap();
        RecycleFileHelper internalChecker = RecycleFileHelper.Companion.getInstance();
        int index = 0;
        for (String eachSourcePath : recycleId) {
            // An id missing from the map yields null, which makes eraseRecord return false, so the
            // id counts as a failure.
            ContentValues recycleResultEntry = sourceToRecycleMap.get(eachSourcePath);
            if (eraseRecord(internalChecker, recycleResultEntry)) {
                index++;
                // Progress is a percentage of all beans, rejected ones included; for example, 3
                // erased of 4 beans gives 75.
                publishProgress(Integer.valueOf(((int) ((((float) index) / ((float) size)) * ((float) 100)))));
            } else {
                failedCount++;
                index++;
                FileLogger.warnWithTag(TAG, "eraseFiles  index: " + index + " failedCount: " + failedCount);
            }
        }
        this.recycleTable.flushAll();
        // Example: 5 beans, 1 external and 1 failed erase give failedCount 2, index 4 and
        // failCount 2, so the result is (5, 2, -1). With no failures the result is (5, 0, 0).
        int failCount = failedCount + (recycleId.size() - index);
        if (failCount > 0) {
            failedCount = -1;
        }
        return new OperationResult(size, failCount, failedCount);
    }

    /**
     * Same phases as eraseFiles, but the volume check and the id come from each uri instead of
     * from bean fields.
     */
    public final OperationResult eraseUris() {
        if (this.uris == null || uris == null || ((Collection) uris).isEmpty()) {
            FileLogger.warnWithTag(TAG, "eraseUris file is null or empty");
            return new OperationResult(0, 0, -1);
        }
        int size = uris == null ? 0 : uris.size();
        QueryBatchAction queryBatchAction = new QueryBatchAction(RecycleStore.RecycleUris.instance.getInternalFileUri(), "_id", QueryBatchAction.BATCH_COUNT);
        ArrayList<String> recycleId = new ArrayList<>();
        for (Uri uri : this.uris) {
            // Uris outside the internal volume, and ids that fail to parse, are not queued; they
            // count through the queued id count below.
            if (RecycleStore.RecycleUris.instance.isInternalVolume(uri)) {
                long id = -2;
                try {
                    id = ContentUris.parseId(uri);
                } catch (Exception exception) {
                    FileLogger.warnWithTag(TAG, "deleteRecyleWithUri  parseId uri failed:");
                }
                if (id == -2) {
                } else {
                    queryBatchAction.append(String.valueOf(id));
                    recycleId.add(String.valueOf(id));
                }
            } else {
                FileLogger.warnWithTag(TAG, "deleteRecyleWithUri  parseId uri failed:");
            }
        }
        queryBatchAction.onFull();
        HashMap<String, ContentValues> sourceToRecycleMap = queryBatchAction.getResultMap();
        // Starts from the uris that were not queued, e.g. 5 uris with 4 ids queued gives 1.
        int failCount = size - recycleId.size();
        RecycleFileHelper internalChecker = RecycleFileHelper.Companion.getInstance();
        int index = 0;
        for (String eachSourcePath : recycleId) {
            ContentValues recycleResultEntry = sourceToRecycleMap.get(eachSourcePath);
            if (eraseRecord(internalChecker, recycleResultEntry)) {
                index++;
                // Progress is a percentage of all uris, so uris dropped before the query keep it
                // below 100.
                publishProgress(Integer.valueOf(((int) ((((float) index) / ((float) size)) * ((float) 100)))));
            } else {
                failCount++;
                index++;
                FileLogger.warnWithTag(TAG, "eraseUris  index: " + index + " failedCount: " + failCount);
            }
        }
        this.recycleTable.flushAll();
        int failCount2 = failCount + (recycleId.size() - index);
        // The third value is -1 if anything failed, and 0 otherwise.
        return new OperationResult(size, failCount2, failCount2 > 0 ? -1 : 0);
    }

    /**
     * Deletes one recycled file and queues its row. Returns false, queueing nothing, on a null
     * entry, a missing path, a failed delete or any exception.
     */
    public final boolean eraseRecord(RecycleFileHelper checker, ContentValues result) {
        try {
            String str = "recycle_path";
            String recycleOldPath = result.getAsString(str);
            // Checked before deleting, because after deletion the path no longer exists as a
            // directory.
            boolean isDirectory = new File(recycleOldPath).isDirectory();
            if (checker.deleteFile(recycleOldPath)) {
                String id = result.getAsString("_id");
                if (isDirectory) {
                    // Directories also queue a pattern for the rows beneath them; for example,
                    // /r/d becomes /r/d/%.
                    this.recycleTable.addParams(id, recycleOldPath + File.separator + "%");
                } else {
                    this.recycleTable.addParams(id, null);
                }
                Long reycleDate = result.getAsLong("recycle_date");
                BaseOperation.Companion.recordDuration(3, reycleDate);
                return true;
            }
        } catch (Exception e) {
            FileLogger.warnWithTag(TAG, "internalRestore error: " + e);
        }
        return false;
    }

    /**
     * Checks uris, paths, recycleItems and files in that order and returns the size of the first
     * non-null list, or 0.
     */
    public int countItems() {
        if (this.uris != null) {
            return uris == null ? 0 : uris.size();
        }
        if (this.paths != null) {
            return paths == null ? 0 : paths.size();
        }
        if (this.recycleItems != null) {
            return recycleItems == null ? 0 : recycleItems.size();
        }
        if (this.files != null) {
            return files == null ? 0 : files.size();
        }
        return 0;
    }

    /**
     * Fills filePaths from the uris if present, or else from the beans. A directory adds every
     * path FileUtils.listFilePaths returns; a plain file adds its own path unless its name starts
     * with a dot.
     */
    public final void collectPaths() {
        filePaths.clear();
        if (this.uris != null) {
            for (Uri uri : this.uris) {
                String path = uri.getPath();
                File file = new File(path);
                if (file.isDirectory()) {
                    filePaths.addAll(FileUtils.listFilePaths(file));
                } else {
                    String name = file.getName();
                    // hidden files are not reported
                    if (!name.startsWith(".")) {
                        ArrayList<String> arrayList2 = this.filePaths;
                        String path2 = uri.getPath();
                        arrayList2.add(path2);
                    }
                }
            }
        } else if (this.files != null) {
            for (BaseFileBean fileBean : this.files) {
                String path = fileBean.getData();
                File file = new File(path);
                if (file.isDirectory()) {
                    filePaths.addAll(FileUtils.listFilePaths(file));
                } else {
                    // Beans use their display name for the hidden check, while uris use the file
                    // name taken from the path.
                    String it = fileBean.getDisplayName();
                    if (!it.startsWith(".")) {
                        ArrayList<String> arrayList4 = this.filePaths;
                        String path2 = fileBean.getData();
                        arrayList4.add(path2);
                    }
                }
            }
        }
    }

    @Override
    public BaseOperation.OperationItems buildParams() {
        // Returns null, so this operation supplies no operation items.
        return null;
    }

    public static final class Companion {
    }
}
