/*
 * Runs tasks on a ThreadPoolExecutor that handles PriorityFutureTask in its own way. submit
 * executes such tasks unchanged and wraps any other NamedRunnable in an ExecutableTask.
 * beforeExecute sets the worker's Android thread priority from the task, and afterExecute fires
 * the task's callbacks. Pool sizes and keep-alive seconds come from ExecutorParams.
 */
package app.executor;

import android.os.Process;

import app.util2.FileLogger;

import com.velvatra.common.thread.ThreadPriority;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseExecutor extends ThreadPoolExecutor {

    static {
        new ConstructorMarker(null);
    }

    public BaseExecutor(ExecutorParams params, ThreadFactory mThreadFactory, BlockingQueue<Runnable> mBlockingQueue) {
        // With DiscardOldestPolicy, a full queue at maximum pool size silently drops the oldest
        // queued task, which then never runs and never reaches either hook.
        super(params.getCorePoolSize(), params.getMaximumPoolSize(), params.getKeepAliveSeconds(), TimeUnit.SECONDS, mBlockingQueue, mThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(mThreadFactory, "mThreadFactory");
        Intrinsics.checkNotNullParameter(mBlockingQueue, "mBlockingQueue");
    }

    @Override
    public void afterExecute(Runnable runnable, Throwable th) {
        super.afterExecute(runnable, th);
        if (runnable != null && (runnable instanceof PriorityFutureTask)) {
            PriorityFutureTask<?> task = (PriorityFutureTask<?>) runnable;
            String tag = task.getTag();
            // Order: cancel callback, then the NamedRunnable callback, which fires even for silent
            // tasks; silence or a null tag skips only onFinished.
            if (task.isCancelled()) {
                CancelCallback cancelCallback = task.getCancelCallback();
                if (cancelCallback != null) {
                    cancelCallback.onCancel();
                }
            }
            NamedRunnable namedRunnable = task.getTask();
            if (namedRunnable != null) {
                Function1<String, Unit> functionCallback = namedRunnable.getCallback();
                if (functionCallback != null) {
                    functionCallback.invoke(tag);
                }
            }
            if (task.isSilent()) {
                return;
            }
            if (tag != null) {
                Callback callback = task.getCallback();
                if (callback != null) {
                    callback.onFinished(tag);
                }
            }
        }
    }

    @Override
    public void beforeExecute(Thread thread, Runnable runnable) {
        ThreadPriority priorityStatus;
        Intrinsics.checkNotNullParameter(thread, "thread");
        super.beforeExecute(thread, runnable);
        if (runnable != null) {
            if (runnable instanceof PriorityFutureTask) {
                priorityStatus = ((PriorityFutureTask<?>) runnable).getPriority();
            } else {
                priorityStatus = null;
            }
            // Map the task priority onto the running thread's OS priority
            if (priorityStatus != null) {
                // Runs on the worker, so myTid is the thread about to run the task. The values are
                // Android nice levels: 0 default, 10 background, 19 lowest. Nothing resets them,
                // so the thread keeps the level until a later task sets another.
                switch (priorityStatus) {
                    case HIGH:
                        Process.setThreadPriority(Process.myTid(), 0);
                        return;
                    case BACKGROUND:
                        Process.setThreadPriority(Process.myTid(), 10);
                        return;
                    case LOW:
                        Process.setThreadPriority(Process.myTid(), 19);
                        return;
                    default:
                        return;
                }
            }
        }
    }

    @Override
    public Future<?> submit(Runnable runnable) {
        // A null runnable yields null instead of the NullPointerException that
        // ThreadPoolExecutor.submit would throw.
        if (runnable == null) {
            return null;
        }
        if (runnable instanceof PriorityFutureTask) {
            try {
                execute(runnable);
                return (Future) runnable;
            } catch (Exception e) {
                FileLogger.warnWithTag("BaseExecutor", e.getMessage());
                return null;
            }
        } else {
            try {
                // Wrapped tasks get no cancel callback or Callback, so only the NamedRunnable's
                // own callback can fire for them. A runnable that is not a NamedRunnable fails the
                // cast, which is logged and yields null.
                ExecutableTask<Object> wrappedTask = new ExecutableTask<>((NamedRunnable) runnable, null, null, null);
                execute(wrappedTask);
                return wrappedTask;
            } catch (Exception e) {
                FileLogger.warnWithTag("BaseExecutor", e.getMessage());
                return null;
            }
        }
    }

    public static final class ConstructorMarker {
        public ConstructorMarker() {
        }

        public ConstructorMarker(DefaultConstructorMarker marker) {
            this();
        }
    }
}
