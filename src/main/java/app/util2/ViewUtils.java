/*
 * Layout measurements for activities and lists: screen size minus navigation bar insets, grid item
 * width, app bar height plus padding, list bottom padding, density scale and navigation bar
 * height. It also sets the orientation based on fold state. calculateGridItemWidth falls back to
 * getScreenSize, which trims the width through removeSoftNavigationBarSize. Grid sizing therefore
 * depends on the window insets present at call time.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.WindowMetrics;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import app.resources.AppContext;
import app.resources.DimenIds;
import com.velvatra.common.helper.uiconfig.UIConfigMonitor;
import com.velvatra.common.view.FileManagerRecyclerView;
import com.google.android.material.appbar.AppBarLayout;
import kotlin.jvm.internal.Intrinsics;

/**
 * 视图辅助工具类。
 */
public final class ViewUtils {

    public static final ViewUtils INSTANCE = new ViewUtils();

    public static float getDividerBackgroundHeight() {
        // Returned in pixels as a float, resolved from the application context.
        return AppContext.INSTANCE.getContext().getResources().getDimension(DimenIds.divider_background_height);
    }

    public int getAppBarHeightWithPadding(AppBarLayout layout) {
        // A factor of 1 adds the top padding once.
        return getAppBarHeightWithPadding(layout, 1);
    }

    public static int getNavigationBarHeight(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int mNavigationBarHeight = 0;
        // Looks up the platform dimension by name; if it is not found, the id is 0 and the height
        // stays 0.
        int resourceId = activity.getResources().getIdentifier("navigation_bar_height",
                "dimen", "android");
        if (resourceId > 0) {
            mNavigationBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        return mNavigationBarHeight;
    }

    public static void removeSoftNavigationBarSize(Activity activity, Point point) {
        // Only the width is reduced, by the left and right navigation bar insets, and the height
        // is left as is. When the decor view has no root insets yet, the point is unchanged.
        WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(activity.getWindow().getDecorView().getRootView());
        Insets softNavigationBarInset = insetsCompat == null ? null : insetsCompat.getInsets(WindowInsetsCompat.Type.navigationBars());
        if (softNavigationBarInset != null) {
            FileLogger.debugWithTag("KtViewUtils", "removeSoftNavigationBarSizeIfNeed  " + softNavigationBarInset);
            point.x = point.x - softNavigationBarInset.right - softNavigationBarInset.left;
        }
    }

    public int calculateGridItemWidth(
            Activity activity,
            int itemSpace,
            int itemCount,
            int margin) {
        // A width of 0 makes the overload below measure the screen.
        return calculateGridItemWidth(activity, itemSpace, itemCount, margin, 0);
    }

    public int calculateGridItemWidth(
            Activity activity,
            int itemSpace,
            int itemCount,
            int margin,
            int width) {
        int resultWidth = 0;
        // A zero or negative count returns 0 before any division.
        if (itemCount <= 0) {
            FileLogger.debugWithTag("KtViewUtils", "getGridItemWidth error: item count=" + itemCount);
            return 0;
        }
        if (width <= 0) {
            width = getScreenSize(activity).x;
        }
        FileLogger.debugWithTag("KtViewUtils",
                "getGridItemWidth width=" + width + ", " + itemCount + "  itemSpace=" + itemSpace +
                        "  margin=" + margin);
        if (width > 0) {
            // Subtracts the margin once and one gap between each pair of items, then splits the
            // rest evenly with integer division. Example: width 1080, margin 48, space 24 and
            // count 4 give (1080 - 48 - 72) / 4 = 240.
            resultWidth = (width - (margin) - (itemSpace * (itemCount - 1))) / itemCount;
        }
        return resultWidth;
    }

    /**
     * Measured height of the AppBar plus sort_list_padding_top multiplied by the given factor.
     */
    public int getAppBarHeightWithPadding(AppBarLayout layout, int multiplicationFactor) {
        // Example: measured height 200 px, padding 16 px and factor 2 give 232. A null layout
        // counts as height 0, but the padding is still added.
        int height = layout == null ? 0 : layout.getMeasuredHeight();
        return height + multiplicationFactor * AppContext.INSTANCE.getContext().getResources().getDimensionPixelSize(DimenIds.sort_list_padding_top);
    }

    /**
     * Get density scale of the activity
     * @return density scale, 0 if activity is null
     */
    public float getDensityScale(Activity activity) {
        float densityDpi = 160.0F;
        // densityDpi is divided by the 160 dpi baseline, so 480 dpi gives 3.0.
        return activity == null ? 0.0F : (activity.getResources().getConfiguration().densityDpi ) / densityDpi;
    }

    /**
     * getBottomPadding
     *
     * @return int The bottom padding is calculated dynamically depending on the height
     * of the bottom view.
     */
    public int getBottomPadding(FileManagerRecyclerView recyclerView, View bottomView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        int padding;
        // With children, the padding is the text margin plus the bottom view's measured height, or
        // plus twice the margin when that view is missing or not yet measured. Example: margin 20
        // and no view give 20 + 40 = 60. An empty list uses the fixed list bottom padding instead.
        if (recyclerView.getChildCount() > 0) {
            int bottomTextSize = AppContext.INSTANCE.getContext().getResources().getDimensionPixelSize(DimenIds.ftp_text_margin_bottom);
            int bottomViewHeight = bottomView == null ? 0 : bottomView.getMeasuredHeight();
            padding = bottomTextSize + (bottomViewHeight <= 0 ? bottomTextSize * 2 : bottomViewHeight);
        } else {
            padding = AppContext.INSTANCE.getContext().getResources().getDimensionPixelSize(DimenIds.file_list_bottom_padding);
        }
        return padding;
    }

    /**
     * Get screen size without the soft navigation bar width.
     * @return point
     */
    @SuppressLint("NewApi")
    public Point getScreenSize(Activity activity) {
        // The lint suppression covers getCurrentWindowMetrics, which the platform added in API 30;
        // it returns the window bounds. A null activity yields 0 by 0.
        Point point = new Point();

        if (activity != null) {
            WindowMetrics windowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            point.x = bounds.width();
            point.y = bounds.height() ;
            removeSoftNavigationBarSize(activity, point);
        }
        return point;

    }

    public void updateOrientation(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Skipped in multi-window mode or when the app is zoomed.
        if (!activity.isInMultiWindowMode() && !UIConfigMonitor.Companion.isCurrentAppZoomed()) {
            int orientation = UIConfigMonitor.Companion.getInstance().isFolded() ?
                    ActivityInfo.SCREEN_ORIENTATION_NOSENSOR :
                    ActivityInfo.SCREEN_ORIENTATION_USER;
            // The orientation is requested only when it differs from the current request.
            if (activity.getRequestedOrientation() != orientation) {
                activity.setRequestedOrientation(orientation);
            }
        }
    }
}
