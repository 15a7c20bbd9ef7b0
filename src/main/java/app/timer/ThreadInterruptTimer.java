/*
 * Watchdog that starts a daemon thread which sleeps for the timeout and then interrupts a target
 * thread. The returned timer thread acts as a cancel handle: interrupting it through
 * interruptThread ends its sleep, and the empty catch leaves the target alone.
 */
package app.timer;

// Interrupts the given thread once the timeout has elapsed.
public class ThreadInterruptTimer implements Runnable {
    public final Thread thread;
    public final long timeoutMillis;

    public ThreadInterruptTimer(Thread thread, long timeoutMillis) {
        this.thread = thread;
        this.timeoutMillis = timeoutMillis;
    }

    public static Thread startCurrentThreadTimer(long timeoutMillis) {
        Thread thread = Thread.currentThread();
        return startTimer(thread, timeoutMillis);
    }

    public static Thread startTimer(Thread thread, long timeoutMillis) {
        // A zero or negative timeout starts no timer and returns null, which interruptThread
        // accepts.
        if (timeoutMillis <= 0) {
            return null;
        }
        ThreadInterruptTimer tit = new ThreadInterruptTimer(thread, timeoutMillis);
        Thread timerThread = new Thread(tit, ThreadInterruptTimer.class.getSimpleName());
        // Daemon, so a pending timer does not keep the JVM running.
        timerThread.setDaemon(true);
        timerThread.start();
        return timerThread;
    }

    public static void interruptThread(Thread thread) {
        if (thread != null) {
            thread.interrupt();
        }
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            Thread.sleep(this.timeoutMillis);
            this.thread.interrupt();
        } catch (InterruptedException e) {
        }
    }
}
