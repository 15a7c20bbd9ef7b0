/*
 * Runs one background load of recent files at a time and relays the outcome to a ResultCallback.
 * loadRecentData picks a cache task (type 0), a media database task (type 1) or a local scan of
 * folder groups (type 2), and submits it to the loader thread at high priority. Results come back
 * through the shared RecentCache observable: the tasks' notifications reach update, which clears
 * isLoading and dispatches to the callback. loadCancel stops whichever task is running and resets
 * the loader.
 */
package app.recent;

import com.velvatra.common.thread.ThreadManager;
import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;

import app.cache.BaseCacheTask;
import app.cache.BaseMediaDBTask;
import app.cache.FileDbCacheTask;
import app.cache.LocalLoadTask;
import app.cache.MediaDbCacheTask;
import app.cache.RecordDBTask;
import app.cache.RecordingsDBTask;
import app.cache.ResultCallback;
import app.executor.NamedRunnable;
import app.util2.BuildFlavor;
import app.util2.FileLogger;
import filelist.model.FolderGroup;
import filelist.model.OperationResult;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecentFileLoader implements Observer {

    public static final Companion Companion = new Companion(null);

    private static final String TAG = "RecentFileUtils";

    public final RecentCache recentCache = RecentCache.Companion.getInstance();

    /**
     * -1 means idle. Values 0, 1 and 2 select which task field is in use.
     */
    public int loadType = -1;
    /**
     * Blocks overlapping loads. loadRecentData sets it after submitting, and both update and
     * loadCancel clear it.
     */
    public boolean isLoading;

    /**
     * Only the field that matches loadType is set during a load. loadCancel nulls it again.
     */
    public BaseCacheTask mResultCallback;

    public BaseMediaDBTask mediaTask;

    public LocalLoadTask localScanLoad;

    public ResultCallback callback;

    public RecentFileLoader() {
        // Dropping every earlier observer means only the most recently constructed loader gets
        // results from the shared cache.
        this.recentCache.deleteObservers();
        this.recentCache.addObserver(this);
    }

    /**
     * Stops a task only while a load is marked active. checkNotNull throws if the field for the
     * current loadType is null. Either way, the loader ends idle with loadType -1.
     */
    public final void loadCancel() {
        FileLogger.debugWithTag(TAG, Intrinsics.stringPlus("loadCancel ", Integer.valueOf(this.loadType)));
        if (this.isLoading) {
            int type = this.loadType;
            if (type != 0) {
                if (type != 1) {
                    if (type == 2) {
                        LocalLoadTask localLoadTask = this.localScanLoad;
                        Intrinsics.checkNotNull(localLoadTask);
                        localLoadTask.stop();
                        this.localScanLoad = null;
                    }
                } else {
                    BaseMediaDBTask baseMediaDBTask = this.mediaTask;
                    Intrinsics.checkNotNull(baseMediaDBTask);
                    baseMediaDBTask.stop();
                    this.mediaTask = null;
                }
            } else {
                BaseCacheTask baseCacheTask = this.mResultCallback;
                Intrinsics.checkNotNull(baseCacheTask);
                // The cache task is stopped through cancel, while the media and local tasks use
                // stop.
                baseCacheTask.cancel();
                this.mResultCallback = null;
            }
            // Clearing the callback makes any late notification from the cancelled task get logged
            // and dropped in update.
            this.callback = null;
        }
        this.isLoading = false;
        this.loadType = -1;
    }

    /**
     * Any notification ends the loading state, even when there is no callback. Result 0 hands the
     * folders to onResult, 1 (nothing new) calls onUpdate and 2 (failure) calls onEmpty; other
     * values are ignored.
     * The callback stays set afterwards, so later notifications still reach it.
     */
    @Override // java.util.Observer
    public void update(Observable observable, Object data) {
        Intrinsics.checkNotNullParameter(observable, "observable");
        Intrinsics.checkNotNullParameter(data, "data");
        this.isLoading = false;
        if (this.callback == null) {
            FileLogger.warnWithTag(TAG, "update callback is null");
            return;
        }
        ResultCallback resultCallback = null;
        // Data that is not an OperationResult is ignored, but the loading flag has already been
        // cleared.
        if (data instanceof OperationResult) {
            int result = ((OperationResult) data).mResult;
            FileLogger.debugWithTag(TAG, "update Result = " + ((OperationResult) data).mResult + "  type = " + ((OperationResult) data).mType);
            if (result != 0) {
                if (result != 1) {
                    if (result == 2 && (resultCallback = this.callback) != null) {
                        resultCallback.onEmpty();
                    }
                } else {
                    ResultCallback callback = this.callback;
                    if (callback != null) {
                        callback.onUpdate(((OperationResult) data).mType, null);
                    }
                }
            } else {
                ResultCallback resultCallback3 = this.callback;
                if (resultCallback3 != null) {
                    resultCallback3.onResult(((OperationResult) data).mType, ((OperationResult) data).result);
                }
            }
        }
    }

    /**
     * Refused while a load is running or when resultCallback is null. A type other than 0, 1 or 2
     * still records loadType and the callback but submits nothing and leaves isLoading false. list
     * is read only for type 2.
     */
    public final void loadRecentData(int type, List<FolderGroup> list, ResultCallback resultCallback) {
        BaseMediaDBTask recordingsDBTask;
        if (this.isLoading || resultCallback == null) {
            FileLogger.warnWithTag(TAG, "loadRecentData loadType = " + this.loadType + " isLoading = " + this.isLoading + ", new LoadType = " + type + " or callback is null");
            return;
        }
        this.loadType = type;
        this.callback = resultCallback;
        if (type == 0) {
            FileLogger.debugWithTag(TAG, "loadRecentData TYPE_CACHE");
            BaseCacheTask cacheTask;
            // The build flavor decides which cache task implementation loads the data.
            if (BuildFlavor.isSpecialFlavor()) {
                cacheTask = new FileDbCacheTask();
            } else {
                cacheTask = new MediaDbCacheTask();
            }
            this.mResultCallback = cacheTask;
            ThreadManager companion = ThreadManager.Companion.getInstance();
            companion.submitWithPriority(new NamedRunnable(cacheTask, "RecentFileUtils_loadRecentData_CacheTask", null, 4, null), ThreadType.LOADER_THREAD, ThreadPriority.HIGH);
            this.isLoading = true;
            return;
        }
        if (type == 1) {
            FileLogger.debugWithTag(TAG, "loadRecentData TYPE_MEDIA");
            // The build flavor decides which recordings task implementation is used.
            if (BuildFlavor.isSpecialFlavor()) {
                recordingsDBTask = new RecordDBTask();
            } else {
                recordingsDBTask = new RecordingsDBTask();
            }
            this.mediaTask = recordingsDBTask;
            ThreadManager companion2 = ThreadManager.Companion.getInstance();
            companion2.submitWithPriority(new NamedRunnable(recordingsDBTask, "RecentFileUtils_loadRecentData_MediaTask", null, 4, null), ThreadType.LOADER_THREAD, ThreadPriority.HIGH);
            this.isLoading = true;
            return;
        }
        if (type != 2) {
            return;
        }
        FileLogger.debugWithTag(TAG, "loadRecentData TYPE_LOCAL");
        // The folder groups are passed straight to the local scan. The tasks for types 0 and 1
        // take no input.
        LocalLoadTask localLoadTask = new LocalLoadTask(list);
        this.localScanLoad = localLoadTask;
        ThreadManager companion3 = ThreadManager.Companion.getInstance();
        companion3.submitWithPriority(new NamedRunnable(localLoadTask, "RecentFileUtils_loadRecentData_lacalTask", null, 4, null), ThreadType.LOADER_THREAD, ThreadPriority.HIGH);
        this.isLoading = true;
        return;
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
