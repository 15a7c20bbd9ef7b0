/*
 * Builds ColorStateLists whose state sets are checked in order, and the first match wins;
 * EMPTY_STATE matches every state, so it must stay last as the fallback.
 */
package app.color;

import android.content.res.ColorStateList;

public class ColorStates {

    public static final int[] EMPTY_STATE = {};

    public static ColorStateList createTwoStateList(int color, int disabledColor) {
        return new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                EMPTY_STATE,
        }, new int[]{
                disabledColor,
                color,
        });
    }

    /**
     * Disabled wins over every other state, and an enabled view that is both selected and pressed
     * gets selectColor, because the selected set precedes the pressed set.
     */
    public static ColorStateList createFourStateList(int normalColor, int disabledColor, int selectColor, int pressedColor) {
        return new ColorStateList(new int[][]{
                new int[]{-android.R.attr.state_enabled},
                new int[]{android.R.attr.state_enabled, android.R.attr.state_selected},
                new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed},
                EMPTY_STATE
                }, new int[]{
                disabledColor,
                selectColor,
                pressedColor,
                normalColor
        });
    }
}
