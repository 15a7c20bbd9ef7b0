/*
 * Tracks background tasks by string tag so that they can be submitted, deduplicated and cancelled.
 * A submission wraps a NamedRunnable in an ExecutableTask that reports back through onFinished. It
 * hands the task to the executor for its ThreadType and stores the returned Future under the tag.
 * The submit, finish and cancel paths change futures and retryCounts together under mLock. An
 * instance bound to a Lifecycle cancels its tracked tasks in onDestroy.
 */
package com.velvatra.common.thread;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import com.velvatra.common.controller.BaseLifeController;

import app.executor.Callback;
import app.executor.ExecutableTask;
import app.executor.NamedRunnable;
import app.executor.PriorityFutureTask;
import app.executor.CancelCallback;
import app.executor.ThreadPoolsKt;

import app.util2.FileLogger;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ThreadManager implements BaseLifeController, Callback {

    /**
     * The first getInstance call, even from several threads, builds the one shared manager through
     * InstanceFactory.
     */
    public static final Lazy<ThreadManager> lazyInstance = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory.INSTANCE);

    public static final Companion Companion = new Companion(null);
    public final ConcurrentHashMap<String, Future<?>> futures;
    public final Object mLock;
    /**
     * Counts the duplicate submissions dropped for each tag while its future was tracked, and is
     * cleared together with the future.
     */
    public final ConcurrentHashMap<String, Integer> retryCounts;

    public ThreadManager(Lifecycle lifeController) {
        mLock = new Object();
        futures = new ConcurrentHashMap<String, Future<?>>();
        retryCounts = new ConcurrentHashMap<String, Integer>();
        // A null lifecycle, which the shared instance uses, leaves the manager unbound.
        if (lifeController != null) lifeController.addObserver(this);
    }

    // 默认参数构造：mask 第 1 位置位时 lifeController 取默认值 null
    public ThreadManager(Lifecycle lifeController, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : lifeController);
    }

    @Override
    public void onFinished(String key) {
        // Each ExecutableTask built here gets this manager as its Callback. Empty or null keys are
        // ignored.
        if (TextUtils.isEmpty(key)) return;

        synchronized (mLock) {
            futures.remove(key);
            retryCounts.remove(key);
        }
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final ThreadManager getInstance() {
            return ThreadManager.getLazyInstance().getValue();
        }
    }

    @Override
    public void onDestroy() {
        // Holding mLock keeps submissions and finishes out until the loop ends. The reentrant
        // monitor lets cancelTask lock again, and the ConcurrentHashMap iterator tolerates the
        // removals that cancelTask makes.
        synchronized (mLock) {
            Iterator<String> it = futures.keySet().iterator();
            while (it.hasNext()) {
                String str = it.next();
                cancelTask(str);
            }
        }
    }

    /**
     * Like onDestroy but without holding the lock across the loop, so tasks added meanwhile may be
     * missed.
     */
    public final void cancelAll() {
        Iterator<String> it = futures.keySet().iterator();
        while (it.hasNext()) {
            String str = it.next();
            cancelTask(str);
        }
    }

    public final boolean hasTask(String tag) {
        return futures.containsKey(tag);
    }

    public final String submit(NamedRunnable namedRunnable) {
        return submitWithPriority(namedRunnable, ThreadType.NORMAL_THREAD, ThreadPriority.LOW);
    }

    public final String submitWithPriority(NamedRunnable namedRunnable, ThreadType threadType, ThreadPriority priority) {
        return submitTask(namedRunnable, threadType, priority, (CancelCallback) null);
    }

    /**
     * A null priority or null thread type falls back to the same defaults that submit uses.
     */
    public final String submitTask(NamedRunnable namedRunnable, ThreadType threadType, ThreadPriority priority, CancelCallback callback) {
        if (namedRunnable == null) return null;
        if (priority == null) priority = ThreadPriority.LOW;
        if (threadType == null) threadType = ThreadType.NORMAL_THREAD;
        ExecutableTask executableTask = new ExecutableTask(namedRunnable, callback, null, this);
        executableTask.setPriority(priority);
        executableTask.setThreadType(threadType);
        return submitCancelable(executableTask);
    }

    /**
     * Returns the tag once the task is handed to the executor, or null when the task is null or is
     * dropped as a duplicate.
     */
    public final String submitCancelable(PriorityFutureTask<?> priorityFutureTask) {
        Future<?> future;
        if (priorityFutureTask == null) {
            FileLogger.infoWithTag("ThreadManager", "submitCancelable task null");
            return null;
        } else {
            synchronized (mLock) {
                // Trace for one tracked tag: the second, third and fourth submissions raise the
                // count to 1, 2 and 3 and return null. The fifth sees 3, is submitted, and its
                // future replaces the earlier one.
                future = futures.get(priorityFutureTask.getTag());
                Integer retryCount = retryCounts.get(priorityFutureTask.getTag());
                if (retryCount == null) retryCount = 0;
                // 同一任务仍在执行时，最多累计 3 次重复提交
                if (future != null && retryCount < 3) {
                    retryCounts.put(priorityFutureTask.getTag(), retryCount + 1);
                    return null;
                }
            }
        }

        // The executor call and the map update run under mLock, so onFinished waits until the future is stored.
        String tag = priorityFutureTask.getTag();
        synchronized (mLock) {
            Future<?> submittedFuture = submitToExecutor(priorityFutureTask, priorityFutureTask.getThreadType());
            // If the executor returns null or the task already ran, the tag is still returned but not tracked.
            if (submittedFuture != null && !submittedFuture.isDone()) {
                futures.put(tag, submittedFuture);
            }
        }

        return tag;
    }

    /**
     * Whether the returned Future is the task itself or a wrapper depends on the executor for the
     * thread type.
     */
    public final Future<?> submitToExecutor(FutureTask<?> futureTask, ThreadType threadType) {
        return ThreadPoolsKt.factory.getExecutor(threadType).submit(futureTask);
    }

    /**
     * Returns true if the tracked future was already cancelled or done, or if cancel(true)
     * succeeded. Returns false for an empty or untracked tag. A tracked tag always leaves both
     * maps.
     */
    public final boolean cancelTask(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        synchronized (mLock) {
            boolean cancelNeeded = false;
            Future<?> future = futures.get(tag);
            if (future != null) {
                if (future.isCancelled() || future.isDone() || future.cancel(true)) {
                    cancelNeeded = true;
                }
                futures.remove(tag);
                retryCounts.remove(tag);
            }
            // Runs only when the stored future is itself a PriorityFutureTask. The future is
            // removed from its executor's queue, the task's callback receives the tag, and the
            // task is marked silent.
            if (future instanceof PriorityFutureTask) {
                ThreadPoolsKt.factory.getExecutor(((PriorityFutureTask<?>) future).getThreadType()).remove((Runnable) future);
                NamedRunnable task = ((PriorityFutureTask<?>) future).getTask();
                if (task != null) {
                    Function1<String, Unit> callback = task.getCallback();
                    if (callback != null) callback.invoke(((PriorityFutureTask<?>) future).getTag());
                }
                ((PriorityFutureTask<?>) future).setSilent(true);
            }
            return cancelNeeded;
        }
    }


    public static final Lazy<ThreadManager> getLazyInstance() {
        return lazyInstance;
    }

    public static final ThreadManager getInstance() {
        return Companion.getInstance();
    }

}
