/*
 * Builds the lazily created executor once, through ThreadPoolsKt's synchronized lazy. It has 5
 * core threads and up to 128, a 1-second keep-alive, and a queue bounded at 16, beyond which extra
 * threads start.
 */
package app.executor;

import java.util.concurrent.LinkedBlockingQueue;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ExecutorInitializer extends Lambda<PriorityExecutor> implements Function0<PriorityExecutor> {
    public static final ExecutorInitializer instance = new ExecutorInitializer();

    public ExecutorInitializer() {
        super(0);
    }

    @Override
    public final PriorityExecutor invoke() {
        return new PriorityExecutor(new ExecutorParams(5, 128, 1L), new BaseThreadFactory(), new LinkedBlockingQueue(16));
    }
}
