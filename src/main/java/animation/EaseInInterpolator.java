/*
 * Animation progress starts with zero slope and speeds up toward the end.
 */
package animation;

import android.view.animation.PathInterpolator;

/**
 * 自定义cubic-bezier(0.30, 0, 1, 1)插值器
 */
public class EaseInInterpolator extends PathInterpolator {
    public EaseInInterpolator() {
        super(0.3f, 0f, 1f, 1f);
    }
}
