/*
 * Holds theme resource ids in one shared instance that is created lazily. Each getter returns its
 * override field unless that field is -1, and otherwise returns the default id set when the fields
 * are initialized. The path bar gradient getters also swap their left and right defaults when
 * CommonUtils.isRtl() is true. The two style checks return 1 unless the style is NEVER_SET or
 * NORMAL.
 */
package app.theme;

import com.velvatra.common.utils.CommonUtils;

import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;

// Theme resource config: each value falls back to its default resource while its override is -1.
public class ThemeConfig {

    public final int zeroDp = DimenIds.dimen_0dp;
    public final int black = ColorIds.black;
    public final int white = ColorIds.color_white;
    public final int td05 = DimenIds.TD05;

    /**
     * Field initializers run in order, so this copies td05 as already set. getDividerSpacing falls
     * back to it.
     */
    public final int td05Fallback = td05;

    public final int m10 = DimenIds.M10;

    public final int pathBarMiddleImg = DrawableIds.pathbar_middle_img;
    public final int pathBarLeftGradientNight = DrawableIds.path_bar_left_gradient_pop_night;
    public final int pathBarRightGradientNight = DrawableIds.path_bar_right_gradient_pop_night;
    public final int pathBarLeftGradient = DrawableIds.path_bar_left_gradient;
    public final int pathBarRightGradient = DrawableIds.path_bar_right_gradient;

    /**
     * Defaults to BOLD, so isTitleStyleSet returns 1 until this field is changed.
     */
    public TextStyle titleStyle = TextStyle.BOLD;

    /**
     * Defaults to BOLD, so isSubtitleStyleSet returns 1 until this field is changed.
     */
    public TextStyle subtitleStyle = TextStyle.BOLD;

    /**
     * Acts as an override too: while it is -1, getDividerSpacing returns td05Fallback instead.
     */
    public int dividerSpacing = -1;
    public int td05Override = -1;
    public int zeroDpOverride = -1;
    public int blackOverride = -1;
    public int whiteOverride = -1;
    public int pathBarMiddleImgOverride = -1;

    public int m10Override = -1;

    public int pathBarRightGradientNightOverride = -1;
    public int pathBarLeftGradientNightOverride = -1;
    public int pathBarLeftGradientOverride = -1;
    public int pathBarRightGradientOverride = -1;

    public boolean enabled = true;
    public static ThemeConfig instance;

    /**
     * Created on the first call and then shared, so overrides set on it are seen by every caller
     * of getInstance.
     */
    public static ThemeConfig getInstance() {
        if (instance == null) {
            instance = new ThemeConfig();
        }
        return instance;
    }

    public int getWhite() {
        return isUnset(whiteOverride) ? white: whiteOverride;
    }

    public int getZeroDp() {
        return isUnset(zeroDpOverride) ? zeroDp: zeroDpOverride;
    }

    public int getTd05() {
        return isUnset(td05Override) ? td05: td05Override;
    }

    /**
     * Returns an int flag rather than a boolean. A null style also yields 1, since only NEVER_SET
     * and NORMAL give 0.
     */
    public int isSubtitleStyleSet() {
        return subtitleStyle != TextStyle.NEVER_SET && subtitleStyle != TextStyle.NORMAL ? 1: 0;
    }

    public int getPathBarMiddleImg() {
        return isUnset(pathBarMiddleImgOverride) ? pathBarMiddleImg: pathBarMiddleImgOverride;
    }

    /**
     * Example: with no override and a right-to-left layout, this returns pathBarRightGradient, and
     * getPathBarRightGradient returns pathBarLeftGradient. An override is returned as it is, with
     * no swap.
     */
    public int getPathBarLeftGradient() {
        if (isUnset(pathBarLeftGradientOverride)) {
            if (CommonUtils.isRtl()) {
                return pathBarRightGradient;
            } else {
                return pathBarLeftGradient;
            }
        } else {
            return pathBarLeftGradientOverride;
        }
    }

    public int getPathBarRightGradient() {
        if (isUnset(pathBarRightGradientOverride)) {
            if (CommonUtils.isRtl()) {
                return pathBarLeftGradient;
            } else {
                return pathBarRightGradient;
            }
        } else {
            return pathBarRightGradientOverride;
        }
    }

    public int getM10() {
        return isUnset(m10Override) ? m10: m10Override;
    }

    /**
     * The night variants follow the same right-to-left swap, applied only when no override is set.
     */
    public int getPathBarRightGradientNight() {
        if (isUnset(pathBarRightGradientNightOverride)) {
            if (CommonUtils.isRtl()) {
                return pathBarLeftGradientNight;
            } else {
                return pathBarRightGradientNight;
            }
        } else return pathBarRightGradientNightOverride;
    }

    public int getPathBarLeftGradientNight() {
        if (isUnset(pathBarLeftGradientNightOverride)) {
            if (CommonUtils.isRtl()) {
                return pathBarRightGradientNight;
            } else {
                return pathBarLeftGradientNight;
            }
        } else {
            return pathBarLeftGradientNightOverride;
        }
    }

    /**
     * Example: while dividerSpacing is -1 this returns the TD05 dimension id; any other value is
     * returned unchanged.
     */
    public int getDividerSpacing() {
        return isUnset(dividerSpacing) ? td05Fallback: dividerSpacing;
    }

    public int isTitleStyleSet() {
        return titleStyle != TextStyle.NEVER_SET && titleStyle != TextStyle.NORMAL ? 1: 0;
    }

    public int getBlack() {
        return isUnset(blackOverride) ? black: blackOverride;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * -1 is the sentinel for every override, so -1 itself can never be used as an override value.
     */
    public final boolean isUnset(int value) {
        return value == -1;
    }

    public enum TextStyle {
        NEVER_SET,
        BOLD,
        NORMAL;
    }
}
