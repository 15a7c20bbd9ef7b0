package app.executor;

/**
 * Told when a pool task was cancelled, after it left the pool.
 */
public interface CancelCallback {
    void onCancel();
}
