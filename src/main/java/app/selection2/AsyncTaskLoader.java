/*
 * Loads data off the main thread through an inner task that is both a background task and a
 * Runnable. The loader tracks one current task and one cancelling task. A new task cannot start
 * while a cancelling task exists: it waits until that task's completion callback clears the slot
 * and retries it. When an update throttle is set and the last load finished recently, the task is
 * posted on the handler for later. When that post runs, it calls executePendingTask again. A
 * result is delivered only if its task is still current; any other finished task is handled as a
 * cancellation.
 */
package app.selection2;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.velvatra.common.base.BackgroundTask;
import com.velvatra.common.thread.ThreadType;

import java.util.concurrent.CancellationException;
import app.executor.ThreadPoolsKt;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import kotlin.jvm.internal.Intrinsics;

/**
 * 在后台任务中异步加载数据的Loader
 */
public abstract class AsyncTaskLoader<D> extends Loader<D> {

    /**
     * Set by onForceLoad and cleared on delivery or cancel; while a cancelling task exists it has
     * not been started.
     */
    public volatile LoadTask task;  // 正在加载的任务
    /**
     * Non-null from a successful cancel until its completion callback; blocks executePendingTask.
     */
    public volatile LoadTask cancellingTask;  // 正在取消的任务
    /**
     * Minimum gap in uptime milliseconds between the end of one load and the start of the next;
     * zero or less disables throttling.
     */
    public long updateThrottle;
    public Executor executor;
    public long lastLoadCompleteTime;  // 上次加载完成的时间，为了保护CPU，短时间反复加载，会推迟下次加载
    public Handler handler;

    public AsyncTaskLoader(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        executor = ThreadPoolsKt.factory.getExecutor(ThreadType.LOADER_THREAD);
        // Starting at -10000 means the first load is never delayed for any throttle up to 10000
        // ms, since uptime is never negative.
        lastLoadCompleteTime = -10000L;
        // A Handler without a Looper argument binds to the constructing thread's looper, so the
        // loader must be built on a looper thread, normally the main thread.
        handler = new Handler();
    }

    /**
     * Only the current task triggers a reset notification; a stale task is ignored.
     */
    public final void onTaskCancelled(LoadTask task) {
        Intrinsics.checkNotNullParameter(task, "task");
        if (this.task == task) {
            notifyReset();
        }
    }

    public final void executePendingTask() {
        LoadTask task = this.task;
        // A pending task waits here until onCancellingTaskCompleted clears the cancelling slot and
        // calls this method again.
        if (task == null || getCancellingTask() != null) {
            return;
        }
        // Drops an earlier delayed post so the task cannot be started twice.
        if (task.isScheduled()) {
            task.setScheduled(false);
            getHandler().removeCallbacks(task);
        }
        // Example: throttle 500, last completion at 10000, now 10200; 10200 < 10500, so the task
        // is posted to run at 10500.
        if (getUpdateThrottle() > 0 && SystemClock.uptimeMillis() < getLastLoadCompleteTime() + getUpdateThrottle()) {
            // 上次加载后距离现在还太近，为了保护CPU，稍晚一点加载吧
            task.setScheduled(true);
            getHandler().postAtTime(task, getLastLoadCompleteTime() + getUpdateThrottle());
            return;
        }
        // Runs the task on the loader thread-pool executor.
        task.executeOnExecutor(executor, new Void[]{null});
    }

    public final LoadTask getCancellingTask() {
        return cancellingTask;
    }

    public final Handler getHandler() {
        return handler;
    }

    public final long getLastLoadCompleteTime() {
        return lastLoadCompleteTime;
    }

    public final long getUpdateThrottle() {
        return updateThrottle;
    }

    /**
     * Called on the executor thread from LoadTask.runInBackground.
     */
    public final D doLoadInBackground() {
        return loadInBackground2();
    }

    public final void setCancellingTask(LoadTask task) {
        this.cancellingTask = task;
    }

    public final void setTask(LoadTask task) {
        this.task = task;
    }

    public abstract D loadInBackground2();

    public final void onCancelled(D result) {
    }

    /**
     * Returns true only when a task that was already running accepted cancellation. A task that
     * was waiting or throttled is simply dropped, and false is returned.
     */
    @Override
    public boolean onCancelLoad() {
        LoadTask previous = task;
        if (previous != null) {
            if (!isStarted()) {
                // If the loader is not started, the change is recorded so it can be taken up later
                // through takeContentChanged.
                setContentChanged(true);
            }
            // While another task is cancelling, this task can never have been started, so it is
            // discarded without a cancel call.
            if (getCancellingTask() != null) {
                // 已有正在取消的任务时，直接放弃当前任务
                if (previous.isScheduled()) {
                    previous.setScheduled(false);
                    getHandler().removeCallbacks(previous);
                }
                setTask(null);
                return false;
            } else if (previous.isScheduled()) {
                previous.setScheduled(false);
                getHandler().removeCallbacks(previous);
                setTask(null);
                return false;
            } else {
                // On success, the task becomes the cancelling task, and its completion callback
                // later restarts any waiting task.
                boolean cancelled = previous.cancel(true);
                if (cancelled) {
                    setCancellingTask(previous);
                    cancelLoadInBackground();
                }
                setTask(null);
                return cancelled;
            }
        }
        return false;
    }

    @Override
    public void onForceLoad() {
        super.onForceLoad();
        // Cancels first so the new task either starts now or waits behind the task being
        // cancelled.
        cancelLoad();
        this.task = new LoadTask();
        executePendingTask();
    }

    public final void onCancellingTaskCompleted(LoadTask task, D data) {
        Intrinsics.checkNotNullParameter(task, "task");

        onCancelled(data);
        // checkForceLoad may create a new task; it cannot start while cancellingTask is still set.
        // The slot is cleared just before executePendingTask, so that task starts once, there.
        if (Intrinsics.areEqual(cancellingTask, task)) {
            checkForceLoad();
            lastLoadCompleteTime = SystemClock.uptimeMillis();
            cancellingTask = null;
            notifyCanceled();
            executePendingTask();
        }
    }

    public final void onPendingTaskCompleted(LoadTask task, D data) {
        Intrinsics.checkNotNullParameter(task, "task");

        // A task that is no longer current (replaced or cancelled) is routed to the cancellation
        // path, which ignores it unless it is the cancelling task.
        if (Intrinsics.areEqual(this.task, task)) {
            if (isAbandoned()) {
                onCancelled(data);
            } else {
                clearForceLoad();
                lastLoadCompleteTime = SystemClock.uptimeMillis();
                this.task = null;
                deliverResult(data);
            }
        } else {
            onCancellingTaskCompleted(task, data);
        }
    }

    public final void cancelLoadInBackground() {
    }

    /**
     * Counts its latch down in a finally block after either callback, so the count reaches zero
     * even when the callback throws.
     */
    public final class LoadTask extends BackgroundTask<Void, Void, D> implements Runnable {

        public final CountDownLatch doneLatch;

        /**
         * True while this task is posted on the loader's handler waiting for the throttle window
         * to pass.
         */
        public boolean scheduled;

        public LoadTask() {
            Intrinsics.checkNotNullParameter(AsyncTaskLoader.this, "this$0");

            doneLatch = new CountDownLatch(1);
        }

        @Override
        public void onTaskCancelled(D data) {
            try {
                onCancellingTaskCompleted(LoadTask.this, data);
            } finally {
                doneLatch.countDown();
            }
        }

        @Override
        public void onSuccess(D data) {
            try {
                onPendingTaskCompleted(LoadTask.this, data);
            } finally {
                doneLatch.countDown();
            }
        }

        @Override
        public D runInBackground(Void... params) {
            Intrinsics.checkNotNullParameter(params, "params");
            try {
                return doLoadInBackground();
            } catch (CancellationException ex) {
                // A CancellationException from the load is treated as a null result only when this
                // task was cancelled; otherwise it propagates.
                if (!isCancelled()) {
                    throw ex;
                }
                return null;
            }
        }

        public final boolean isScheduled() {
            return scheduled;
        }

        public final void setScheduled(boolean scheduled) {
            this.scheduled = scheduled;
        }

        @Override
        public void run() {
            // Clears the flag before retrying so executePendingTask does not remove its own
            // callback; the retry may post again if still throttled.
            scheduled = false;
            AsyncTaskLoader.this.executePendingTask();
        }
    }
}
