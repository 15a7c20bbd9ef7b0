/*
 * Clickable text span that draws in the theme's clickable text color and forwards clicks to an
 * optional listener. The color list is loaded once, from the context given to the constructor.
 */
package span;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import ui.drawable.Colors;

public class ClickableColorSpan extends ClickableSpan {

    public ColorStateList colorStateList;
    public OnSpanClickListener listener;

    public ClickableColorSpan(Context context) {
        colorStateList = context.getResources().getColorStateList(Colors.coui_clickable_text_color, context.getTheme());
    }

    public void setListener(OnSpanClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onSpanClick();
        }
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The color is picked for the paint's current drawable state. A state the list does not
        // cover yields 0, a fully transparent color.
        textPaint.setColor(colorStateList.getColorForState(textPaint.drawableState, 0));
    }

    public interface OnSpanClickListener {
        void onSpanClick();
    }

}
