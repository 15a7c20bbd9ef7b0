// Stand-in for the vendor UI library's list: a RecyclerView with switches for its over-scroll
// effect (platform over-scroll only) and for showing a row as pressed at once on the first touch (else after the tap timeout).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class COUIRecyclerView extends RecyclerView {
    private boolean pointerDownAction = true;

    public COUIRecyclerView(Context context) {
        super(context);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOverScrollEnable(boolean enable) {
        setOverScrollMode(enable ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER);
    }

    /** Only the platform's over-scroll is here: true gives its default mode, false none. */
    public void setIsUseNativeOverScroll(boolean useNative) {
        setOverScrollMode(useNative ? View.OVER_SCROLL_IF_CONTENT_SCROLLS : View.OVER_SCROLL_NEVER);
    }

    public void setEnablePointerDownAction(boolean enable) {
        pointerDownAction = enable;
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return !pointerDownAction;
    }
}
