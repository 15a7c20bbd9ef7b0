/*
 * Builds the exit transition set: a bounds change, a slide toward the end edge, a fade in and a
 * fade out. All four start together and use one shared interpolator.
 */
package app.animation;

import android.view.Gravity;
import android.view.animation.PathInterpolator;

import androidx.transition.Fade;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import androidx.transition.ChangeBounds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExitTransitionSet extends TransitionSet {
    public static final PathInterpolator interpolator;

    static {
        new Companion(null);
        interpolator = new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F);
    }

    public ExitTransitionSet() {
        // Ordering 0 is ORDERING_TOGETHER, and no child has a start delay, so all four run at the
        // same time.
        setOrdering(0);
        Transition firstTransition = new ChangeBounds();
        // Fade(1) and Fade(2) are Fade.IN and Fade.OUT.
        addTransition(firstTransition.setInterpolator(interpolator))
                .addTransition(new Slide(Gravity.END).setInterpolator(interpolator))
                .addTransition(new Fade(1).setInterpolator(interpolator))
                .addTransition(new Fade(2).setInterpolator(interpolator));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
