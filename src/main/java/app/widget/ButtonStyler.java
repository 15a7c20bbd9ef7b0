package app.widget;

import android.widget.TextView;

import app.media2.DisplayUtil;

/** Gives a text button the text size its font-scale level allows. */
public final class ButtonStyler {
    private ButtonStyler() {
    }

    public static void applyStyle(TextView button) {
        if (button != null) {
            DisplayUtil.adjustTextSize(button.getContext(), button);
        }
    }
}
