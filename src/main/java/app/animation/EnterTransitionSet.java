/*
 * Builds a transition set whose four children all start together: a bounds change on the
 * emphasized curve, plus an item scale and two item fades on the standard curve. The two curves
 * are public static fields, so other code can use the same timing.
 */
package app.animation;

import android.view.animation.PathInterpolator;

import androidx.transition.Transition;
import androidx.transition.TransitionSet;
import androidx.transition.ChangeBounds;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EnterTransitionSet extends TransitionSet {
    public static final PathInterpolator emphasizedInterpolator;
    public static final PathInterpolator standardInterpolator;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        new Companion(null);
        emphasizedInterpolator = new PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F);
        standardInterpolator = new PathInterpolator(0.0F, 0.0F, 0.1F, 1.0F);
    }

    public EnterTransitionSet() {
        // Ordering 0 is TransitionSet.ORDERING_TOGETHER, so the children start at once and only
        // their start delays stagger them.
        setOrdering(0);
        // addTransition returns this set, so the chained calls below add siblings to the same set
        // rather than nesting a new one.
        TransitionSet transition = addTransition(new ChangeBounds().setInterpolator(emphasizedInterpolator));
        Transition scaleTransition = new ItemScaleTransition();
        // Both item fades start 166 ms after the set begins
        transition.addTransition(scaleTransition.setInterpolator(standardInterpolator))
                .addTransition(new ItemFadeTransition(1).setStartDelay(166L).setInterpolator(standardInterpolator))
                .addTransition(new ItemFadeTransition(2).setStartDelay(166L).setInterpolator(standardInterpolator));
    }

}
