/*
 * Deletes a set of files given as paths or file beans and shows progress while a background task
 * works through them. Callers hand over a list through addPaths or addFileBeans before execution.
 * onPreExecute creates the ProgressChecker and posts message 0 on DeleteHandler after 150 ms;
 * handleProgressMessage turns each message 0 into a published percentage of totalSize and posts
 * the next. doInBackground expands the input into expandedPaths for statistics through
 * collectFiles and reportBuriedPoint. deleteFiles then checks each item, queues accepted paths on
 * fileDeleter and flushes them. onPostExecute calls onDestroy, which releases the handler and
 * removes the lifecycle observer added by the constructor.
 */
package com.velvatra.recyclebin.operation;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.Lifecycle;

import app.file.util.FileUtils;
import app.file.util.JavaFileHelper;
import fileutil.ProgressChecker;
import app.privacy2.OpTracker;
import app.privacy2.OpTrackerParams;
import app.privacy2.OpType;
import app.recyclebin.DeleteAction;
import app.recyclebin.DeleteHandler;
import app.recyclebin.MediaStoreOperation;
import app.recyclebin.UriOperation;
import app.resources.AppContext;
import app.selection2.BaseFileBean;
import app.util2.FileLogger;
import app.util2.StatisticsUtils;

import com.velvatra.common.utils.FileTraceUtil;

import kotlin.text.StringsKt;

import recyclefile.RecycleFileDeleter;

import mediafile.PathFileWrapper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class DeleteOperation extends BaseOperation<Activity> {
    private static final String TAG = "DeleteOperation";

    public static final DeleteCompanion companion = new DeleteCompanion(null);
    /**
     * Created in onPreExecute; deleteFiles runs each item through check, and handleProgressMessage
     * reads its running progress.
     */
    public ProgressChecker progressChecker;
    /**
     * addUris never assigns this list, so getTotalCount only counts it if the public field is set
     * directly.
     */
    public ArrayList<Uri> uris;
    public ArrayList<String> paths;
    public ArrayList<BaseFileBean> fileBeans;
    /**
     * Chosen once in the constructor. Paths are collected through add2 and deleted on flush.
     */
    public final UriOperation fileDeleter;
    /**
     * Set to null in onDestroy, which ends the rescheduling in handleProgressMessage.
     */
    public DeleteHandler handler;
    /**
     * The sum of item sizes, added up in deleteFiles before any deletion; it is the denominator of
     * the progress percentage.
     */
    public long totalSize;

    /**
     * Static and shared by all instances; filled on the first doInBackground from the external
     * storage root and reused afterwards.
     */
    public static String colorOsPath;
    public static String hiddenColorOsPath;

    /**
     * Filled by collectFiles with individual file paths, which reportBuriedPoint sends to
     * statistics.
     */
    public final ArrayList<String> expandedPaths = new ArrayList<>();

    public DeleteOperation(ComponentActivity activity, Listener listener, boolean useDeleteAction) {
        super(activity, listener);
        Intrinsics.checkNotNullParameter(activity, "activity");
        activity.runOnUiThread(
                () -> registerLifecycle(activity, DeleteOperation.this)
        );
        // With useDeleteAction, the deleter targets the external files content URI with
        // deletedata=false appended, keyed on the _data column; otherwise a MediaStoreOperation is
        // used.
        this.fileDeleter = useDeleteAction ? new DeleteAction(
                AppContext.instance.getContext().getContentResolver(),
                MediaStore.Files.getContentUri("external").buildUpon().appendQueryParameter("deletedata", "false").build(),
                "_data", 50) : new MediaStoreOperation(0, 1, null);
        this.handler = new DeleteHandler(activity, DeleteOperation.this);
    }

    public static final void registerLifecycle(ComponentActivity componentActivity, DeleteOperation deleteOperation) {
        Intrinsics.checkNotNullParameter(componentActivity, "$activity");
        Intrinsics.checkNotNullParameter(deleteOperation, "this$0");
        componentActivity.getLifecycle().addObserver(deleteOperation);
    }

    /**
     * Only a ComponentActivity has a Lifecycle; for any other activity there is nothing to remove.
     */
    public static final void unregisterLifecycle(Activity activity, DeleteOperation deleteOperation) {
        Lifecycle lifecycle;
        Intrinsics.checkNotNullParameter(activity, "$it");
        Intrinsics.checkNotNullParameter(deleteOperation, "this$0");
        ComponentActivity componentActivity = activity instanceof ComponentActivity ? (ComponentActivity) activity : null;
        if (componentActivity == null || (lifecycle = componentActivity.getLifecycle()) == null) {
            return;
        }
        lifecycle.removeObserver(deleteOperation);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        // The checker must exist before the first progress message, which is posted 150 ms later.
        this.progressChecker = new ProgressChecker();
        DeleteHandler deleteHandler = this.handler;
        if (deleteHandler != null) {
            deleteHandler.sendEmptyMessageDelayed(0, 150L);
        }
    }

    /**
     * Paths take precedence over file beans when both were added. If neither was added, or any
     * step throws, the result reports the total count, zero failures and status -1.
     */
    @Override
    public BaseOperation.OperationResult doInBackground(Void... params) {
        Intrinsics.checkNotNullParameter(params, "params");
        StatisticsUtils.reportEvent(AppContext.instance.getContext(), "delete_action");

        // Both folder paths are resolved once from the external storage root and kept in the
        // static fields, so later operations reuse the same values.
        String colorOs = colorOsPath;
        if (colorOs == null) {
            colorOs = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ColorOS";
        }
        colorOsPath = colorOs;

        String hiddenColorOs = hiddenColorOsPath;
        if (hiddenColorOs == null) {
            hiddenColorOs = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.ColorOS";
        }
        hiddenColorOsPath = hiddenColorOs;

        try {
            collectFiles();
            if (this.paths != null) {
                reportBuriedPoint();
                ArrayList<String> pathList = this.paths;
                Intrinsics.checkNotNull(pathList);
                return deletePaths(pathList);
            } else if (this.fileBeans == null) {
                FileLogger.warnWithTag(TAG, "doInBackground invalid parameters");
            } else {
                reportBuriedPoint();
                ArrayList<BaseFileBean> beanList = this.fileBeans;
                Intrinsics.checkNotNull(beanList);
                return deleteFiles(beanList);
            }

        } catch (Exception e) {
            FileLogger.warnWithTag(TAG, "doInBackground failed "+ e);
        }
        return new BaseOperation.OperationResult(getTotalCount(), 0, -1);
    }

    @Override
    public void onPostExecute(BaseOperation.OperationResult operationResult) {
        Intrinsics.checkNotNullParameter(operationResult, "result");
        super.onPostExecute(operationResult);
        onDestroy();
    }

    /**
     * Releasing the handler and nulling the field stops further progress polls. The observer
     * removal is posted to the UI thread and skipped if the activity is gone.
     */
    @Override
    public void onDestroy() {
        DeleteHandler deleteHandler = this.handler;
        if (deleteHandler != null) {
            deleteHandler.release();
        }
        this.handler = null;
        Activity activity = getTargetRef().get();
        if (activity != null) {
            activity.runOnUiThread(
                    () -> unregisterLifecycle(activity, DeleteOperation.this)
            );
        }
        super.onDestroy();
    }

    @Override
    public BaseOperation.OperationItems buildParams() {
        return null;
    }

    /**
     * Always refuses, so uris is never filled through this class.
     */
    public boolean addUris(ArrayList<Uri> list) {
        FileLogger.warnWithTag(TAG, "addUris not support");
        return false;
    }

    /**
     * Accepts only the first non-null list and copies its contents, so later changes to the
     * caller's list do not affect the operation. Returns false if a list was already added or the
     * argument is null.
     */
    public boolean addPaths(ArrayList<String> list) {
        if (this.paths != null) {
            FileLogger.warnWithTag(TAG, "addPaths already add a task");
            return false;
        } else if (list == null) {
            return false;
        } else {
            ArrayList<String> copy = new ArrayList<>();
            this.paths = copy;
            Intrinsics.checkNotNull(copy);
            copy.addAll(list);
            return true;
        }
    }

    /**
     * Same rules as addPaths, for file beans.
     */
    public boolean addFileBeans(ArrayList<BaseFileBean> list) {
        if (this.fileBeans != null) {
            FileLogger.warnWithTag(TAG, "addFileBeans already add a task");
            return false;
        } else if (list == null) {
            return false;
        } else {
            ArrayList<BaseFileBean> copy = new ArrayList<>();
            this.fileBeans = copy;
            Intrinsics.checkNotNull(copy);
            copy.addAll(list);
            return true;
        }
    }

    /**
     * Only message 0 is handled. Progress above totalSize is shown as 100; otherwise the
     * percentage is computed. The next poll is posted 150 ms later only while the activity is
     * neither finishing nor destroyed and the handler still exists.
     */
    public final void handleProgressMessage(Message message, Activity activity) {
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (message.what == 0) {
            ProgressChecker progressChecker = this.progressChecker;
            // Without a checker, progress counts as 0.
            long checked = progressChecker == null ? 0L : progressChecker.getProgress();
            long total = this.totalSize;
            
            if (checked > total) {
                publishProgress(new Integer[]{100});
            } else {
                int preProgress = calcProgressPercent(total, checked);
                publishProgress(new Integer[]{preProgress});
            }
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                DeleteHandler deleteHandler = this.handler;
                if (deleteHandler != null) {
                    deleteHandler.sendEmptyMessageDelayed(0, 150L);
                }
            }
        }
    }

    /**
     * Returns 0 when total is 0 or less or progress is negative, so there is no division by zero
     * before sizes are known. Example: total 2000 and progress 500 give 100*500/2000 = 25.
     */
    public final int calcProgressPercent(long total, long progress) {
        if (total > 0 && progress >= 0) {
            return (int) ((100 * progress) / total);
        }
        return 0;
    }

    /**
     * Wraps each path in a PathFileWrapper, so path input goes through the same deleteFiles logic
     * as bean input.
     */
    public final OperationResult deletePaths(ArrayList<String> pathList) {
        ArrayList<BaseFileBean> fileList = new ArrayList<>();
        for (String path : pathList) {
            Intrinsics.checkNotNullExpressionValue(path, "path");
            fileList.add(new PathFileWrapper(path));
        }
        return deleteFiles(fileList);
    }

    /**
     * Sums all sizes first so progress has a full denominator, then walks the items. index counts
     * every item. failCount counts items that have no path, have view type 101 or 103, or fail the
     * progress check. Queued paths are deleted by the single flush after the loop.
     */
    public final OperationResult deleteFiles(ArrayList<BaseFileBean> fileList) {
        for (BaseFileBean baseFileBean: fileList) {
            this.totalSize += JavaFileHelper.INSTANCE.getSize(baseFileBean);
        }
        int size = fileList.size();
        int failCount = 0;
        boolean needRefreshDirty = false;
        int index = 0;
        int code = -1;

        for (BaseFileBean baseFileBean: fileList) {
            String path = baseFileBean.getData();
            // Items with an empty path, or with view type 101 or 103, skip every branch and reach
            // the failure count at the bottom.
            if (path != null && path.length() != 0) {
                Integer fileWrapperViewType = baseFileBean.getFileWrapperViewType();
                if (fileWrapperViewType == null || fileWrapperViewType.intValue() != 101) {
                    Integer fileWrapperViewType2 = baseFileBean.getFileWrapperViewType();
                    if (fileWrapperViewType2 == null || fileWrapperViewType2.intValue() != 103) {
                        int localType = baseFileBean.getLocalType();
                        // The first directory met sets the deleter's ready flag, and it stays set
                        // for the rest of the list.
                        if (!this.fileDeleter.isReady() && baseFileBean.isDirectory()) {
                            this.fileDeleter.setReady(true);
                        }
                        // Only this exact path takes the rename branch, and only while
                        // hiddenColorOsPath is set.
                        if (Intrinsics.areEqual(path, colorOsPath) && hiddenColorOsPath != null) {
                            // The ColorOS folder is moved to its hidden name instead
                            PathFileWrapper pathFileWrapper = new PathFileWrapper(hiddenColorOsPath);
                            JavaFileHelper fileHelper = JavaFileHelper.INSTANCE;
                            Intrinsics.checkNotNullExpressionValue(baseFileBean, "fileBean");
                            // If the rename fails, the original path is still queued for deletion
                            // and counted as handled, not failed.
                            if (!fileHelper.renameFile(baseFileBean, hiddenColorOsPath)) {
                                this.fileDeleter.add2(path);
                                index++;
                                continue;
                            }
                            ProgressChecker progressChecker = this.progressChecker;
                            boolean check = true;
                            if (progressChecker != null) {
                                // The check runs on the renamed location, since the original path
                                // no longer exists after a successful rename.
                                check = progressChecker.check(pathFileWrapper);
                            }
                            // If this check fails, the item falls through to the failure count
                            // without setting status -3.
                            if (check) {
                                FileTraceUtil.getInstance().traceAction("mark_delete", localType, path);
                                this.fileDeleter.add2(path);
                                index++;
                                continue;
                            }
                        } else {
                            ProgressChecker progressChecker2 = this.progressChecker;
                            boolean checked = true;
                            if (progressChecker2 != null) {
                                Intrinsics.checkNotNullExpressionValue(baseFileBean, "fileBean");
                                checked = progressChecker2.check(baseFileBean);
                            }
                            // Accepted items are traced and queued. localType 4 makes traceLayout
                            // run once after the flush.
                            if (checked) {
                                if (localType == 4) {
                                    needRefreshDirty = true;
                                }
                                FileTraceUtil.getInstance().traceAction("mark_delete", localType, path);
                                this.fileDeleter.add2(path);
                                index++;
                                continue;
                            }
                            RecycleFileDeleter.Companion recycleFileDeleter = RecycleFileDeleter.companion;
                            // A restricted or locked path sets the overall status to -3, which
                            // outranks -1 in the result.
                            if (recycleFileDeleter.isRestricted(path)
                                    || recycleFileDeleter.isLocked(path)) {
                                code = -3;
                            }
                        }
                    }
                }
            }
            index++;
            failCount++;
        }
        // The queued deletions are carried out here, and the needRefreshDirty trace runs only
        // after them.
        this.fileDeleter.flush();
        if (needRefreshDirty) {
            FileTraceUtil.getInstance().traceLayout();
        }
        FileLogger.warnWithTag(TAG, "deleteFiles totalSize: " + size + ", faileCount: " + failCount + ", index: " + index + ", statusCode: "+ code);
        // index rises on every iteration, so size - index is 0 after a full loop and sumCount
        // equals failCount. Example: 5 items with 2 failures and no restricted path give 2
        // failures and status -1; with no failures the status is 0.
        int sumCount = failCount + (size - index);
        return new OperationResult(size, sumCount, code == -3 ? -3 : sumCount > 0 ? -1 : 0);
    }

    /**
     * Sends one file_operation statistics event for each map OpTracker builds from the DELETE
     * type, the current time, the activity's class name and expandedPaths.
     */
    public final void reportBuriedPoint() {
        OpTracker opTracker = new OpTracker(AppContext.instance.getContext());
        Activity it = getTargetRef().get();
        // Stays "default" when the target activity is no longer available.
        String opPath = "default";
        if (it != null) {
            ComponentActivity componentActivity = it instanceof ComponentActivity ? (ComponentActivity) it : null;
            Class activityClass = componentActivity != null ? componentActivity.getClass() : null;
            Intrinsics.checkNotNull(activityClass);
            String name = activityClass.getName();
            Intrinsics.checkNotNullExpressionValue(name, "it as? ComponentActivity)?.javaClass!!.name");
            opPath = name;
        }
        FileLogger.debugWithTag(TAG, "buriedPointForMedia");
        OpTrackerParams.Builder filePaths = new OpTrackerParams.Builder().op(OpType.DELETE)
                .opTime(String.valueOf(System.currentTimeMillis()))
                .opPath(opPath).filePaths(this.expandedPaths);
        List<Map<String, String>> jsonList = opTracker.getItemMaps(filePaths.build());
        for (Map<String, String> map : jsonList) {
            StatisticsUtils.reportEventWithParams(AppContext.instance.getContext(), "file_operation", map);
        }
    }

    /**
     * Checks uris first, then paths, then file beans, and returns 0 when none is set.
     */
    public int getTotalCount() {
        if (this.uris != null) {
            ArrayList<Uri> uriList = this.uris;
            return uriList == null ? 0 : uriList.size();
        } else if (this.paths != null) {
            ArrayList<String> pathList = this.paths;
            return pathList == null ? 0 : pathList.size();
        } else if (this.fileBeans == null) {
            return 0;
        } else {
            ArrayList<BaseFileBean> beanList = this.fileBeans;
            return beanList == null ? 0 : beanList.size();
        }
    }

    /**
     * Rebuilds expandedPaths from scratch on each call. Directories are expanded through
     * FileUtils.listFilePaths, and single files whose name starts with a dot are left out.
     */
    public final void collectFiles() {
        this.expandedPaths.clear();
        if (this.paths != null) {
            ArrayList<String> pathList = this.paths;
            Intrinsics.checkNotNull(pathList);
            for (String pathName: pathList) {
                File file = new File(pathName);
                if (file.isDirectory()) {
                    this.expandedPaths.addAll(FileUtils.listFilePaths(file));
                } else {
                    String name = file.getName();
                    Intrinsics.checkNotNullExpressionValue(name, "file.name");
                    if (!StringsKt.startsWith(name, ".", false)) {
                        this.expandedPaths.add(file.getAbsolutePath());
                    }
                }
            }
        } else if (this.fileBeans != null) {
            ArrayList<BaseFileBean> beanList = this.fileBeans;
            Intrinsics.checkNotNull(beanList);
            Iterator<BaseFileBean> it = beanList.iterator();

            while (it.hasNext()) {
                BaseFileBean next = it.next();
                // For beans, the dot test uses the display name, while the stored path is the
                // bean's data.
                File file2 = new File(next.getData());
                if (file2.isDirectory()) {
                    this.expandedPaths.addAll(FileUtils.listFilePaths(file2));
                } else {
                    String displayName = next.getDisplayName();
                    Intrinsics.checkNotNull(displayName);
                    if (!StringsKt.startsWith(displayName, ".", false)) {
                        ArrayList<String> collected = this.expandedPaths;
                        String data = next.getData();
                        Intrinsics.checkNotNull(data);
                        collected.add(data);
                    }
                }
            }
        }
    }

    public static final class DeleteCompanion {
        public DeleteCompanion() {

        }

        public DeleteCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
