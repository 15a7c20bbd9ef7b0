/*
 * Configures the status bar and navigation bar of an activity window. adaptNavigationBarForOS12
 * and resetAdaptingNavigationBarForOS12 form a pair that acts on OS12 or later, for a
 * BaseVMActivity whose shouldHandleBack is true while gesture navigation is on. The first lets
 * content draw behind a transparent navigation bar, and the second restores fitting, contrast and
 * the theme colour. setNavigationBarColor2 sets a colour and then runs the adapt step, and
 * createStatusBarView builds a view of status-bar height to serve as the bar's background. The
 * overloads taking mask replace the colour argument with a default when bit 0x02 is set.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.velvatra.common.base.BaseVMActivity;

import app.darkmode.ForceDarkHelper;
import app.resources.AppContext;
import app.resources.AttrIds;
import app.resources.BoolRes;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.media2.DisplayUtil;
import panel.StatusBarHelper;
import theme.AttrUtils;

public final class StatusBarUtil {
    public static final StatusBarUtil instance = new StatusBarUtil();

    public final void adaptNavigationBarForOS12(Activity activity) {
        if (BuildFlavor.isAtLeastOS12()) {
            boolean isAdaptNavigationBar = isAdaptNavigationBar(activity);
            boolean isGestureNavMode = isGestureNavMode(activity);
            FileLogger.debugWithTag( "StatusBarUtil", "adaptNavigationBarForOS12 isGestureNavMode :" + isGestureNavMode +
                    "  isAdaptNavigationBar:" + isAdaptNavigationBar);
            if (isAdaptNavigationBar && isGestureNavMode) {
                // Colour 0 is fully transparent, and with decor fitting off the content extends
                // under the gesture bar.
                activity.getWindow().setDecorFitsSystemWindows(false);
                activity.getWindow().setNavigationBarContrastEnforced(false);
                activity.getWindow().setNavigationBarColor(0);
            }
        }
    }

    public final boolean isAdaptNavigationBar(Activity activity) {
        if (activity instanceof BaseVMActivity) {
            return ((BaseVMActivity) activity).shouldHandleBack();
        }
        return false;
    }

    public final boolean isGestureNavMode(Activity activity) {
        // Reads a secure setting that defaults to 0 when unset; only the values 2 and 3 count as
        // gesture navigation.
        int i = Settings.Secure.getInt(activity.getContentResolver(), "hide_navigationbar_enable", 0);
        return i == 2 || i == 3;
    }

    public final int getStatusBarHeight() {
        return StatusBarHelper.getStatusBarHeight(AppContext.instance.getContext());
    }

    /**
     * i is a colour resource id, and 0 selects the status-bar drawable instead. Returns null for a
     * null context, so the result can be null.
     */
    public final View createStatusBarView(Context context, int i) {
        ImageView imageView;
        if (context == null) {
            return null;
        }
        int m = StatusBarHelper.getStatusBarHeight(context);
        ImageView statusBarView = new ImageView(context);
        if (i == 0) {
            statusBarView.setBackgroundResource(DrawableIds.statusbar_bg);
            imageView = statusBarView;
        } else {
            statusBarView.setBackgroundColor(context.getColor(i));
            imageView = statusBarView;
        }
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The height matches the system status bar as reported by StatusBarHelper, and the width
        // fills the parent.
        statusBarView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, m));
        return statusBarView;
    }

    public final void resetAdaptingNavigationBarForOS12(Activity activity) {
        if (BuildFlavor.isAtLeastOS12()) {
            boolean isGestureNavMode = isGestureNavMode(activity);
            boolean isAdaptNavigationBar = isAdaptNavigationBar(activity);
            FileLogger.debugWithTag( "StatusBarUtil", "resetAdaptingNavigationBarForOS12 isGestureNavMode :" + isGestureNavMode +
                    "  isAdaptNavigationBar:" + isAdaptNavigationBar);
            if (isAdaptNavigationBar && isGestureNavMode) {
                activity.getWindow().setDecorFitsSystemWindows(true);
                activity.getWindow().setNavigationBarContrastEnforced(true);
                activity.getWindow().setNavigationBarColor(activity.getResources().getColor(ColorIds.navigation_bar_color, activity.getTheme()));
            }
        }
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public final void setStatusBarStyle(Activity activity) {
        Window window = activity.getWindow();
        View decorView = activity.getWindow().getDecorView();
        if (BuildFlavor.getSdkVersion() >= 21) {
            // This call replaces every earlier
            // visibility flag, and the flags below are added on top of it.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.setStatusBarColor(0);
        }
        // Read back after the reset above, so on SDK 21+ the OR operations below start from the
        // fullscreen-layout flag alone.
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // The styling below runs only when this ROM version code is 6 or higher or reads 0. Codes
        // 1 to 5 keep the visibility set above.
        int b = DisplayUtil.getRomVersionCode();
        boolean z = activity.getResources().getBoolean(BoolRes.is_status_white);
        if (b >= 6 || b == 0) {
            // The window needs this flag
            // before bar colours apply.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (ForceDarkHelper.isNightModeOn(activity)) {
                // Night mode clears the light status bar flag and the light navigation bar
                // flag, giving light icons.
                systemUiVisibility &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            } else if (BuildFlavor.getSdkVersion() >= 23) {
                // Sets dark status bar icons unless is_status_white is set; in that case
                // only LAYOUT_STABLE is added.
                systemUiVisibility = !z ? systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : systemUiVisibility | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            } else {
                systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
            }
            decorView.setSystemUiVisibility(systemUiVisibility);
        }
    }

    public static void setNavigationBarColor2(Activity activity, int i, int mask, Object marker) {
        // Bit 0x02 of mask replaces i with -1, which the overload below turns into the theme
        // background colour.
        if((mask & 0x02) != 0){
            i = -1;
        }
        setNavigationBarColor2(activity, i);
    }


    public static final void setNavigationBarColor2(Activity activity, int i) {
        if (BuildFlavor.getSdkVersion() >= 21) {
            // A colour resource other than -1 is resolved with the activity theme. The adapt call
            // after it runs last, so in gesture mode its transparent colour 0 replaces the colour
            // set here.
            activity.getWindow().setNavigationBarColor(i != -1 ? activity.getResources().getColor(i, activity.getTheme()) : AttrUtils.getAttrColor(activity, AttrIds.couiColorBackground));
        }
        instance.adaptNavigationBarForOS12(activity);
    }

    public static View createStatusBarView(StatusBarUtil statusBarUtil, Context context, int i, int mask, Object marker) {
        // Bit 0x02 of mask swaps in the transparent colour resource before the view is built.
        if ((mask & 0x02) != 0) {
            i = ColorIds.coui_transparence;
        }
        return statusBarUtil.createStatusBarView(context, i);
    }
}
