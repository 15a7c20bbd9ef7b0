package base;

/**
 * One-shot yes/no answer from an asynchronous step, such as the app-store setup in initOaps.
 */
public interface BooleanCallback {
    void onResult(boolean result);
}
