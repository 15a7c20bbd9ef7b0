/*
 * Supplies the card background color from the theme attribute. In night mode it swaps that color
 * for one of three fixed colors, chosen by the system dark mode style setting that
 * getDarkModeStyle reads.
 */
package app.util2;

import android.content.Context;
import android.provider.Settings;

import app.darkmode.ForceDarkHelper;
import app.resources.AppContext;
import app.resources.AttrIds;
import kotlin.jvm.internal.Intrinsics;
import theme.AttrUtils;

/**
 * 主题颜色辅助工具类。
 */
public final class ThemeColors {

    public static final ThemeColors INSTANCE = new ThemeColors();

    public static int getCardBackgroundColor(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int sourceColor = AttrUtils.getAttrColor(context, AttrIds.couiColorCardBackground);
        // Only styles 0, 1 and 2 have a replacement; any other style value, and day mode, keep the
        // attribute color.
        if (ForceDarkHelper.isNightModeOn(context)) {
            int darkModeStyle = getDarkModeStyle();
            if (darkModeStyle == 0) {
                sourceColor = -15066598;
            } else if (darkModeStyle == 1) {
                sourceColor = -13684945;
            } else if (darkModeStyle == 2) {
                sourceColor = -12237499;
            }
        }
        return sourceColor;
    }

    public static int getDarkModeStyle() {
        // Reads the system setting through the application context and returns 0 when the key is
        // absent.
        return Settings.System.getInt(AppContext.INSTANCE.getContext().getContentResolver(),
                "DarkMode_style_key", 0);
    }
}
