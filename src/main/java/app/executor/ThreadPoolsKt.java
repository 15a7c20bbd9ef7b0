/*
 * Holds the two shared executors and the Factory that picks one by ThreadType. One is an eager,
 * priority-ordered pool sized from the processor count; the other is a lazily built FIFO pool
 * whose core threads may time out.
 */
package app.executor;

import com.velvatra.common.thread.ThreadType;

import java.util.concurrent.PriorityBlockingQueue;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ThreadPoolsKt {

    static {
        factory = new Factory(null);
        // Half the processors, with a floor of 2: 8 processors give coreCount 4, maximumPoolSize 5
        // and extendedPoolSize 9; 2 processors give 2, 3 and 5.
        int availableProcessors = Runtime.getRuntime().availableProcessors() / 2;
        halfCoreCount = availableProcessors;
        int count = availableProcessors;
        if (availableProcessors < 2) {
            count = 2;
        }
        coreCount = count;
        maximumPoolSize = count + 1;
        extendedPoolSize = (count * 2) + 1;
        // PriorityBlockingQueue is unbounded and 16 is only its initial capacity, so offers never
        // fail and the pool never grows past its core size of maximumPoolSize threads.
        loaderExecutor = new PriorityExecutor(new ExecutorParams(ThreadPoolsKt.maximumPoolSize, ThreadPoolsKt.extendedPoolSize, 10L), new BaseThreadFactory(), new PriorityBlockingQueue(16));
        loaderLazy = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, ExecutorInitializer.instance);
    }

    public static final PriorityExecutor getLoaderExecutor() {
        return loaderExecutor;
    }

    public static final Lazy getLoaderLazy() {
        return loaderLazy;
    }

    public static final int coreCount;

    public static final int extendedPoolSize;

    public static final Factory factory;

    public static final int halfCoreCount;

    public static final PriorityExecutor loaderExecutor;

    public static final Lazy loaderLazy;

    public static final int maximumPoolSize;


    public static final class Factory {

        public Factory() {
        }

        public final BaseExecutor getExecutor(ThreadType threadType) {
            Intrinsics.checkNotNullParameter(threadType, "type");
            switch (threadType) {
                case NORMAL_THREAD:
                    return ThreadPoolsKt.getLoaderExecutor();
                case LOADER_THREAD:
                    PriorityExecutor loader = getLoader();
                    // Set on every call, letting idle core threads of this pool end after its
                    // 1-second keep-alive.
                    loader.allowCoreThreadTimeOut(true);
                    return loader;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        public final PriorityExecutor getLoader() {
            return (PriorityExecutor) ThreadPoolsKt.getLoaderLazy().getValue();
        }

        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
