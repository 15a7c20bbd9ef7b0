package app.executor;

/**
 * Sizes of a pool: core threads, maximum threads and the idle keep-alive in seconds.
 */
public final class ExecutorParams {
    private final int corePoolSize;
    private final int maximumPoolSize;
    private final long keepAliveSeconds;

    public ExecutorParams(int corePoolSize, int maximumPoolSize, long keepAliveSeconds) {
        this.corePoolSize = corePoolSize;
        this.maximumPoolSize = maximumPoolSize;
        this.keepAliveSeconds = keepAliveSeconds;
    }

    public int getCorePoolSize() {
        return corePoolSize;
    }

    public int getMaximumPoolSize() {
        return maximumPoolSize;
    }

    public long getKeepAliveSeconds() {
        return keepAliveSeconds;
    }
}
