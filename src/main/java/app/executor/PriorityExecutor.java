package app.executor;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;

import ye.Intrinsics;

/**
 * Concrete pool type returned by ThreadPoolsKt. All scheduling and callback behaviour comes from
 * BaseExecutor.
 */
public final class PriorityExecutor extends BaseExecutor {
    public PriorityExecutor(ExecutorParams params, ThreadFactory threadFactory, BlockingQueue<Runnable> blockingQueue) {
        super(params, threadFactory, blockingQueue);
        Intrinsics.e(params, "params");
        Intrinsics.e(threadFactory, "mThreadFactory");
        Intrinsics.e(blockingQueue, "mBlockingQueue");
    }
}
