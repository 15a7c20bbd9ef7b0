/*
 * Reports screen orientation from the display's full real size rather than the window size. It
 * returns landscape only when width exceeds height and the context is not an activity in
 * multi-window mode. For example, 2400x1080 gives landscape, but the same display in split screen
 * gives portrait.
 */
package display;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

public class ScreenUtils {
    public static int getScreenOrientation(Context context) {
        Point point = ScreenUtils.getRealScreenSize(context);
        boolean isInMultiWindowMode = ScreenUtils.isInMultiWindowMode2(context);
        if (point.x > point.y &&
                !isInMultiWindowMode) {
            return Configuration.ORIENTATION_LANDSCAPE;
        } else {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }

    public static Point getRealScreenSize(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        manager.getDefaultDisplay().getRealSize(point);
        return point;
    }

    /**
     * Only an Activity on API 24 or later can report multi-window mode; any other context returns
     * false.
     */
    public static boolean isInMultiWindowMode2(Context context) {
        if (context instanceof  Activity &&
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ((Activity) context).isInMultiWindowMode();
        }

        return false;
    }
}
