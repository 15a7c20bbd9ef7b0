// Stands in for the vendor's com.oplus.anim.EffectiveAnimationView, a view that plays an animation
// described in an asset. Here it is an ImageView that shows its still image (the layout's src)
// and only keeps whether it was told to play.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class EffectiveAnimationView extends AppCompatImageView {
    private boolean animating;

    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The animation asset is not drawn: the still image stays. */
    public void setAnimation(String assetName) {
    }

    public void setImageAssetsFolder(String folder) {
    }

    public void setProgress(float progress) {
    }

    public boolean isAnimating() {
        return animating;
    }

    public void playAnimation() {
        animating = true;
    }

    public void resumeAnimation() {
        animating = true;
    }

    public void pauseAnimation() {
        animating = false;
    }

    public void cancelAnimation() {
        animating = false;
    }
}
