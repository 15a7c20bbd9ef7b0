/*
 * Runs a given Runnable when an animator reports its end; Android also reports the end after a
 * cancel, so the Runnable runs in that case too.
 */
package app.selection2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final Runnable runnable;

    public AnimationEndListener(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        Intrinsics.checkNotNullParameter(animation, "animation");
        runnable.run();
    }
}
