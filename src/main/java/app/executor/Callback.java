/*
 * Receives a finished task's tag from BaseExecutor.afterExecute, unless silent.
 */
package app.executor;

public interface Callback {
    void onFinished(String tag);
}
