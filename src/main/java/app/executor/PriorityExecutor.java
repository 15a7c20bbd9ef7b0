/*
 * Concrete BaseExecutor with no added behaviour; ThreadPoolsKt builds both of its pools from this
 * type, one with a priority queue and one with a bounded FIFO queue.
 */
package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;

import kotlin.jvm.internal.Intrinsics;

public final class PriorityExecutor extends BaseExecutor {
    public PriorityExecutor(ExecutorParams params, ThreadFactory threadFactory, BlockingQueue<Runnable> blockingQueue) {
        super(params, threadFactory, blockingQueue);
        Intrinsics.checkNotNullParameter(params, "params");
        Intrinsics.checkNotNullParameter(threadFactory, "mThreadFactory");
        Intrinsics.checkNotNullParameter(blockingQueue, "mBlockingQueue");
    }
}
