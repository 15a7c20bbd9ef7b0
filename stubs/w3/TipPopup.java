package w3;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stand-in for the vendor UI library's tip popup: a PopupWindow holding one line of text, shown
 * beside an anchor view.
 */
public class TipPopup extends PopupWindow {
    private final TextView textView;

    public TipPopup(Context context) {
        super(context);
        textView = new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        textView.setPadding(pad, pad, pad, pad);
        setContentView(textView);
        setWidth(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    /** Shows the tip below the anchor (offset by x and y); gravity and the arrow flag are kept for the caller's form. */
    public void showAtAnchor(View anchor, int gravity, boolean withArrow, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset, gravity);
    }
}
