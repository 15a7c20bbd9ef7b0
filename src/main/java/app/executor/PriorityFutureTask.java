/*
 * FutureTask around a NamedRunnable that carries the priority, tag, callbacks and silent flag that
 * BaseExecutor reads in its hooks. It orders itself by priority value for a PriorityBlockingQueue.
 */
package app.executor;

import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;

import java.util.concurrent.FutureTask;

import kotlin.jvm.internal.Intrinsics;

public abstract class PriorityFutureTask<T> extends FutureTask<T> implements Comparable<Prioritized>, Prioritized {
    public CancelCallback cancelCallback;

    /**
     * Volatile, so a setSilent call on another thread is seen by afterExecute on the worker.
     */
    public volatile boolean silent;

    public NamedRunnable task;

    public Callback callback;

    public PriorityFutureTask(NamedRunnable namedRunnable, T result, Callback callback) {
        super(namedRunnable, result);
        Intrinsics.checkNotNullParameter(namedRunnable, "runnable");
        this.task = namedRunnable;
        this.callback = callback;
    }

    @Override
    public abstract ThreadPriority getPriority();

    public abstract ThreadType getThreadType();

    @Override
    public int compareTo(Prioritized prioritized) {
        Intrinsics.checkNotNullParameter(prioritized, "priorityComparable");
        // A smaller getValue sorts first in a PriorityBlockingQueue: values 1 and 3 give -2, so
        // this task is taken first.
        return getPriority().getValue() - prioritized.getPriority().getValue();
    }

    public final CancelCallback getCancelCallback() {
        return this.cancelCallback;
    }

    public final Callback getCallback() {
        return this.callback;
    }

    public final NamedRunnable getTask() {
        return this.task;
    }

    public abstract String getTag();

    public final boolean isSilent() {
        return this.silent;
    }

    public final void setCancelCallback(CancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    public final void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Override
    public boolean equals(Object obj) {
        // super.equals is Object identity, so equality holds only for the same instance,
        // consistent with the identity hashCode.
        if (obj == null || !(obj instanceof Prioritized) || ((Prioritized) obj).getPriority() != getPriority() || !super.equals(obj)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
