/*
 * Creates pool threads named with namePrefix and a per-factory counter starting at 1, e.g.
 * "BaseThreadFactory #1"; NamedRunnable.run later renames them to each task's tag.
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

public final class BaseThreadFactory implements ThreadFactory {

    public final AtomicInteger counter = new AtomicInteger(1);

    public String namePrefix = "BaseThreadFactory";

    @Override
    public Thread newThread(Runnable r) {
        Intrinsics.checkNotNullParameter(r, "r");
        return new Thread(r, this.namePrefix + " #" + this.counter.getAndIncrement());
    }
}
