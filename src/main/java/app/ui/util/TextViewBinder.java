package app.ui.util;

import android.widget.TextView;

/**
 * Binds formatted resource text to a TextView.
 */
public final class TextViewBinder {
    private TextViewBinder() {
    }

    /** Sets the string resId formatted with args, e.g. "%1$s free of %2$s". */
    public static void setFormattedText(TextView textView, int resId, Object... args) {
        textView.setText(textView.getContext().getString(resId, args));
    }
}
