/*
 * Progress has zero slope at both ends, with most of the movement early in the animation.
 */
package animation;

import android.view.animation.PathInterpolator;

/**
 * 自定义cubic-bezier(0.30, 0, 0.10, 1)插值器
 */
public class SoftEaseOutInterpolator extends PathInterpolator {
    public SoftEaseOutInterpolator() {
        super(0.3f, 0f, 0.1f, 1f);
    }
}
