package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Animator listener that switches the view to a hardware layer while animating.
 * When the animation begins, sets a layer type to View#LAYER_TYPE_HARDWARE if the view
 * has no layer yet. When the animation finishes, restores the transition alpha to 1 and
 * resets the layer type to View#LAYER_TYPE_NONE if it was changed.
 */
public final class HardwareLayerListener extends AnimatorListenerAdapter {

    public final View view;
    public boolean layerChanged;

    /**
     * Constructs a new HardwareLayerListener for the given view
     * @param view The view to optimize
     */
    public HardwareLayerListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The layer is switched only when the view had none. The flag records this so the end
        // undoes only what this listener set and leaves an existing layer type alone.
        if (ViewCompat.hasOverlappingRendering(view) && view.getLayerType() == View.LAYER_TYPE_NONE) {
            layerChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onAnimationEnd(Animator animation) {
        // Runs on end and after cancel, so the view never stays partly transparent.
        view.setTransitionAlpha(1f);
        if (layerChanged) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
