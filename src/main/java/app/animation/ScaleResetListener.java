package app.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Animator listener that resets the view after a scale animation
 * When the animation begins, sets a layer type to View#LAYER_TYPE_HARDWARE if the view has no layer yet
 * When the animation finishes, resets the scale to 1 and the layer type to View#LAYER_TYPE_NONE if it was changed
 */
public final class ScaleResetListener extends AnimatorListenerAdapter {

    public final View view;
    public boolean layerChanged;

    /**
     * Constructs a new ScaleResetListener for the given view
     * @param view The view to optimize
     */
    public ScaleResetListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // A hardware layer is set only when the view had none. The flag ensures the end clears
        // only a layer this listener added.
        if (ViewCompat.hasOverlappingRendering(view) && view.getLayerType() == View.LAYER_TYPE_NONE) {
            layerChanged = true;
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Runs on end and after cancel, so the view never stays partly scaled.
        view.setScaleX(1f);
        view.setScaleY(1f);
        if (layerChanged) {
            view.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
