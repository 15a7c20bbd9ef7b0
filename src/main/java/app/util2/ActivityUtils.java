package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.view.View;

import java.io.Closeable;

/**
 * Activity state checks and quiet release of resources.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    /** The activity behind context, unwrapping ContextWrappers; null when there is none. */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** True when context belongs to an activity that is destroyed. */
    public static boolean isActivityDestroyed(Context context) {
        Activity activity = findActivity(context);
        return activity != null && activity.isDestroyed();
    }

    public static boolean isDestroyed(Context context) {
        return isActivityDestroyed(context);
    }

    /** True when there is no activity, or it is finishing or destroyed. */
    public static boolean isActivityInvalid(Context context) {
        Activity activity = findActivity(context);
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public static boolean isRecycled(Activity activity) {
        return isActivityInvalid(activity);
    }

    public static boolean isActivityAlive(Activity activity) {
        return !isActivityInvalid(activity);
    }

    public static void releaseAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }
}
