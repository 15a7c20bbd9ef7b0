/*
 * Callback that receives a single boolean outcome.
 */
package app.files.sort;

public interface ResultListener {
    void onResult(boolean result);
}
