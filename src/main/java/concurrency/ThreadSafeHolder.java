/*
 * Abstract generic base class that subclasses extend through its one no-argument constructor.
 */
package concurrency;

import java.util.concurrent.locks.ReentrantLock;

public abstract class ThreadSafeHolder<T> {

    public ThreadSafeHolder() {
        // 创建的对象未被保存
        new ThreadLocal<>();
        new ReentrantLock(true);
    }
}
