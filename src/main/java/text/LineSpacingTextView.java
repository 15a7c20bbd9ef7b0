/*
 * Text view that takes its line spacing multiplier from its text appearance when the view's own
 * attributes do not set one. The constructor reads the COUITextView attributes for
 * lineSpacingMultiplier first. Only when that is 1.0 does it look up the textAppearance resource
 * and apply that appearance's COUITextAppearance multiplier. setTextAppearance applies a new
 * appearance's multiplier the same way. In every case, appearance multipliers below 1.0 are
 * ignored and the added spacing is 0.
 */
package text;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ui.drawable.Styleables;

public class LineSpacingTextView extends AppCompatTextView {

    public final Context context;

    public LineSpacingTextView(Context context, AttributeSet attributeSet) {
        // Uses the platform textViewStyle as the default style attribute.
        this(context, attributeSet, android.R.attr.textViewStyle);
    }

    public LineSpacingTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        Resources.Theme theme = this.context.getTheme();
        int defStyleRes = -1;
        // An explicit lineSpacingMultiplier on the view takes precedence over the text appearance
        if (hasLineSpacingMultiplier(context, theme, attributeSet, defStyleAttr, defStyleRes)) {
            return;
        }
        int textAppearance = findViewAppearanceResourceId(theme, attributeSet, defStyleAttr, defStyleRes);
        if (textAppearance != -1) {
            applyTextAppearanceLineSpacing(theme, textAppearance);
        }
    }

    /**
     * A value of exactly 1.0 counts as unset, since it is also the default. An explicit 1.0 in XML
     * therefore still lets the appearance decide.
     */
    public static boolean hasLineSpacingMultiplier(Context context, Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, Styleables.COUITextView, defStyleAttr, defStyleRes);
        float lineSpacingMultiplier = typedArray.getFloat(Styleables.COUITextView_android_lineSpacingMultiplier, 1.0f);
        typedArray.recycle();
        return lineSpacingMultiplier != 1.0f;
    }

    // defStyleRes为-1
    public static int findViewAppearanceResourceId(Resources.Theme theme, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray typedArray = theme.obtainStyledAttributes(attributeSet, Styleables.COUITextView, defStyleAttr, defStyleRes);
        // Returns -1 when no textAppearance resolves, and the constructor then leaves the spacing
        // alone.
        int appearance = typedArray.getResourceId(Styleables.COUITextView_android_textAppearance, -1);
        typedArray.recycle();
        return appearance;
    }

    public final void applyTextAppearanceLineSpacing(Resources.Theme theme, int appearance) {
        TypedArray typedArray = theme.obtainStyledAttributes(appearance, Styleables.COUITextAppearance);
        float lineSpacingMultiplier = typedArray.getFloat(Styleables.COUITextAppearance_android_lineSpacingMultiplier, 1.0f);
        // Only multipliers of at least 1.0 apply: 1.2 gives setLineSpacing(0, 1.2), while 0.8
        // leaves the current spacing unchanged.
        if (lineSpacingMultiplier >= 1.0f) {
            setLineSpacing(0.0f, lineSpacingMultiplier);
        }
        typedArray.recycle();
    }

    @Override
    public void setTextAppearance(int appearance) {
        // Reapplies the new appearance's multiplier after the super call, even when the view's XML
        // set its own multiplier.
        super.setTextAppearance(appearance);
        applyTextAppearanceLineSpacing(context.getTheme(), appearance);
    }

}
