/*
 * Exposes a ThreadPriority, used for queue ordering and equality in PriorityFutureTask.
 */
package app.executor;

import com.velvatra.common.thread.ThreadPriority;

public interface Prioritized {
    ThreadPriority getPriority();
}
