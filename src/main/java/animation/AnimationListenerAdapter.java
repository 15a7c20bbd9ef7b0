/*
 * Lets animation listeners override only onAnimationStart, since the end and repeat callbacks
 * default to doing nothing.
 */
package animation;

import android.view.animation.Animation;

public abstract class AnimationListenerAdapter implements Animation.AnimationListener {
    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
