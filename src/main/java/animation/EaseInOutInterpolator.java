/*
 * Progress starts and ends with zero slope, symmetric about the middle of the animation.
 */
package animation;

import android.view.animation.PathInterpolator;

/**
 * 自定义AccelerateDecelerateInterpolator
 */
public class EaseInOutInterpolator extends PathInterpolator {
    public EaseInOutInterpolator() {
        super(0.33f, 0f, 0.67f, 1f);
    }
}
