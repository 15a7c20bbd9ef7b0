/*
 * Holds the shared log tag that PathStack passes to FileLogger.
 */
package app.util2;

public final class PathLogTagKt {
    public static final String TAG = "PathHelper";

    public static final String getTag() {
        return TAG;
    }
}
