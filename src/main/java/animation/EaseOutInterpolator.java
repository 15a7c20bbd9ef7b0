/*
 * Progress rises very steeply at the start and flattens to zero slope at the end.
 */
package animation;

import android.view.animation.PathInterpolator;

/**
 * 自定义cubic-bezier(0, 0, 0.10, 1)插值器
 */
public class EaseOutInterpolator extends PathInterpolator {
    public EaseOutInterpolator() {
        super(0f, 0f, 0.1f, 1f);
    }
}
