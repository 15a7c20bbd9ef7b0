package ui.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Header shown above a list while it is pulled down to refresh. mDragDistanceThreshold is the pull
 * distance past which a release refreshes; while mCanTranslation is set the header follows the
 * pull. Subclasses give their height and attach themselves to the list's parent.
 */
public abstract class BaseHeaderView extends FrameLayout {
    private int mDragDistanceThreshold;
    private boolean mCanTranslation = true;

    public BaseHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getMDragDistanceThreshold() {
        return mDragDistanceThreshold;
    }

    public void setMDragDistanceThreshold(int threshold) {
        mDragDistanceThreshold = threshold;
    }

    public boolean getMCanTranslation() {
        return mCanTranslation;
    }

    public abstract int getHeaderHeight();

    public abstract void setParent(ViewGroup group);
}
