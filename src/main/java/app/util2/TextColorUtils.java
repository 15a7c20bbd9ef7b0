/*
 * Resolves text colours from theme attributes, not colour resources. setAdaptiveTextColor applies
 * attribute i, but uses couiColorPrimary when a COUI theme overlay is enabled for the context or i
 * is -1.
 */
package app.util2;

import android.content.Context;
import android.widget.TextView;

import com.coui.appcompat.theme.COUIThemeOverlay;

import app.resources.AttrIds;
import theme.AttrUtils;

public final class TextColorUtils {
    public static final TextColorUtils instance = new TextColorUtils();

    public static final int getColor(Context context, int i) {
        return AttrUtils.getAttrColor(context, i);
    }

    public final boolean isNightMode(Context context) {
        return COUIThemeOverlay.getInstance().isThemeOverlayEnabled(context);
    }

    /**
     * Bit 0x02 of mask resets i to -1, which gives the primary colour.
     */
    public static void setAdaptiveTextColor(TextColorUtils textColorUtils, TextView textView, int i, int mask, Object marker) {
        if((mask & 0x02) != 0)
            i = -1;
        textColorUtils.setAdaptiveTextColor(textView, i);
    }

    public final void setAdaptiveTextColor(TextView textView, int i) {
        if (textView != null) {
            Context context = textView.getContext();
            TextColorUtils textColorUtils = instance;
            // isNightMode is called on the shared instance, not on this receiver. A null textView
            // does nothing.
            if (!textColorUtils.isNightMode(context) && i != -1) {
                textView.setTextColor(getColor(context, i));
            } else {
                textView.setTextColor(getColor(context, AttrIds.couiColorPrimary));
            }
        }
    }
}
