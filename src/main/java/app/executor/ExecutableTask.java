/*
 * Concrete PriorityFutureTask whose tag is built once at construction and also becomes the worker
 * thread name, while priority and thread type stay mutable fields with defaults.
 */
package app.executor;

import com.velvatra.common.thread.ThreadPriority;
import com.velvatra.common.thread.ThreadType;

import kotlin.jvm.internal.Intrinsics;

public final class ExecutableTask<T> extends PriorityFutureTask<T> {
    /**
     * Defaults to BACKGROUND, so beforeExecute applies nice level 10 unless setPriority changes
     * it.
     */
    public ThreadPriority priority = ThreadPriority.BACKGROUND;

    public ThreadType threadType = ThreadType.NORMAL_THREAD;

    public String tag = "";

    public ExecutableTask(NamedRunnable namedRunnable, CancelCallback cancelCallback, T result, Callback callback) {
        super(namedRunnable, result, callback);
        Intrinsics.checkNotNullParameter(namedRunnable, "runnable");
        StringBuilder builder = new StringBuilder();
        // The tag is millis, identity hash and runnable tag joined with no separator: millis 500,
        // hash 42 and tag "scan" give "50042scan".
        builder.append(System.currentTimeMillis());
        builder.append(hashCode());
        builder.append(namedRunnable.getTag());
        String generatedTag = builder.toString();
        this.tag = generatedTag;
        namedRunnable.setThreadName(generatedTag);
        super.setCancelCallback(cancelCallback);
    }

    @Override
    public ThreadPriority getPriority() {
        return this.priority;
    }

    @Override
    public ThreadType getThreadType() {
        return this.threadType;
    }

    @Override
    public String getTag() {
        return this.tag;
    }

    /**
     * Call before submitting: a PriorityBlockingQueue places a task by priority only when
     * inserting it.
     */
    public final void setPriority(ThreadPriority threadPriority) {
        Intrinsics.checkNotNullParameter(threadPriority, "priority");
        this.priority = threadPriority;
    }

    public final void setThreadType(ThreadType threadType) {
        Intrinsics.checkNotNullParameter(threadType, "threadType");
        this.threadType = threadType;
    }
}
