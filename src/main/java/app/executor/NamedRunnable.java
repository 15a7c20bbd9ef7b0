/*
 * Wraps a Runnable with a tag, an optional string callback and a thread name. Running it renames
 * the current thread, then delegates; BaseExecutor.afterExecute later passes the task tag to the
 * callback.
 */
package app.executor;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class NamedRunnable implements Runnable {

    public String threadName;

    public Runnable runnable;

    public String tag;

    public Function1<? super String, Unit> callback;

    public NamedRunnable(Runnable runnable, String tag, Function1<? super String, Unit> callback) {
        Intrinsics.checkNotNullParameter(runnable, "runnable");
        Intrinsics.checkNotNullParameter(tag, "tag");
        this.threadName = "";
        this.runnable = runnable;
        this.tag = tag;
        this.callback = callback;
    }

    public final Function1<String, Unit> getCallback() {
        return (Function1<String, Unit>) this.callback;
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setThreadName(String threadName) {
        Intrinsics.checkNotNullParameter(threadName, "<set-?>");
        this.threadName = threadName;
    }

    @Override
    public void run() {
        // threadName stays empty until ExecutableTask sets its generated tag, so a bare run
        // renames the thread to an empty string.
        Thread.currentThread().setName(this.threadName);
        this.runnable.run();
    }

    /**
     * Bit 4 in mask marks the callback as defaulted, which replaces it with EmptyCallback.
     */
    public NamedRunnable(Runnable runnable, String tag, Function1 callback, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(runnable, tag, (mask & 4) != 0 ? EmptyCallback.instance : callback);
    }
}
