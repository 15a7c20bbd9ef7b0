/*
 * Keeps the navigation view's visibility in step with a show or hide animation. A show listener
 * makes the view VISIBLE as the animation starts, and a hide listener makes it GONE once it ends,
 * so the view stays laid out for the whole fade in both directions. navigationView is read from
 * the controller at callback time, so a view cleared by NavigationController.onDestroy is skipped.
 */
package com.velvatra.common.controller.navigation;

import android.animation.Animator;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationVisibilityListener implements Animator.AnimatorListener {
    public final NavigationController controller;
    public final boolean show;

    public AnimationVisibilityListener(boolean show, NavigationController navigationController) {
        this.show = show;
        this.controller = navigationController;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        // Android also delivers onAnimationEnd after a cancel, so a cancelled hide still ends with
        // the view GONE.
        if (this.show) {
            return;
        }
        FrameLayout navigationView = this.controller.navigationView;
        if (navigationView == null) {
            return;
        }
        navigationView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
    }

    @Override
    public void onAnimationStart(Animator animator) {
        Intrinsics.checkNotNullParameter(animator, "animation");
        if (this.show) {
            FrameLayout navigationView = this.controller.navigationView;
            if (navigationView == null) {
                return;
            }
            navigationView.setVisibility(View.VISIBLE);
        }
    }
}
