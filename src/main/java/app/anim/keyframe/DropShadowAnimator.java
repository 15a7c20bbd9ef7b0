/*
 * Drives a paint's shadow layer from five keyframe animations of a drop-shadow effect: colour,
 * opacity, direction, distance and blur radius. The constructor creates each animation, subscribes
 * to it and registers it with the layer. Any change marks the animator dirty and is forwarded to
 * the outer listener. applyShadow rebuilds the shadow only while dirty. The set*Callback methods
 * let callers override single values.
 */
package app.anim.keyframe;

import android.graphics.Color;
import android.graphics.Paint;

import app.anim.keyframe.BaseKeyframeAnimation.AnimationListener;
import app.animation2.ValueHolder;
import app.animation2.ValueProvider;

import layer.BaseLayer;
import effect.DropShadowEffect;

public class DropShadowAnimator implements BaseKeyframeAnimation.AnimationListener {
    public final BaseKeyframeAnimation<Integer, Integer> color;
    public final BaseKeyframeAnimation<Float, Float> opacity;
    public final BaseKeyframeAnimation<Float, Float> angle;
    public final BaseKeyframeAnimation<Float, Float> distance;
    public final BaseKeyframeAnimation<Float, Float> blurRadius;
    public final AnimationListener listener;
    /**
     * Starts true, so the first applyShadow call writes the shadow. It is cleared once the shadow
     * has been set and raised again by onValueChanged.
     */
    public boolean dirty = true;

    public DropShadowAnimator(AnimationListener listener, BaseLayer layer, DropShadowEffect dropShadowEffect) {
        this.listener = listener;
        this.color = dropShadowEffect.getColor().createAnimation();
        this.color.addUpdateListener(this);
        layer.addAnimation(this.color);
        this.opacity = dropShadowEffect.getOpacity().createAnimation();
        this.opacity.addUpdateListener(this);
        layer.addAnimation(this.opacity);
        this.angle = dropShadowEffect.getDirection().createAnimation();
        this.angle.addUpdateListener(this);
        layer.addAnimation(this.angle);
        this.distance = dropShadowEffect.getDistance().createAnimation();
        this.distance.addUpdateListener(this);
        layer.addAnimation(this.distance);
        this.blurRadius = dropShadowEffect.getRadius().createAnimation();
        this.blurRadius.addUpdateListener(this);
        layer.addAnimation(this.blurRadius);
    }

    public void applyShadow(Paint paint) {
        // When no animation has changed since the last applied shadow, the paint is left
        // untouched.
        if (!dirty) {
            return;
        }
        dirty = false;

        // Degrees to radians.
        double angleRadians = angle.getValue() * 0.017453292519943295;
        float distanceValue = distance.getValue();
        // Direction is measured clockwise from straight up. sin gives x, and cos(angle + π), which
        // is -cos(angle), gives y, because screen y grows downward. With distance 10, angle 90
        // gives (10, 0), angle 0 gives (0, -10) and angle 180 gives (0, 10).
        float x = (float) Math.sin(angleRadians) * distanceValue;
        float y = (float) Math.cos(angleRadians + Math.PI) * distanceValue;

        int colorValue = color.getValue();
        // The rounded opacity becomes the alpha and replaces the colour's own alpha; red, green
        // and blue come from the colour animation. For example, 127.5 rounds to 128.
        int newColor = Color.argb(Math.round(opacity.getValue()), Color.red(colorValue), Color.green(colorValue), Color.blue(colorValue));
        paint.setShadowLayer(blurRadius.getValue(), x, y, newColor);
    }

    @Override
    public void onValueChanged() {
        // Marks dirty before notifying, so a redraw that the listener triggers picks up the new
        // shadow.
        dirty = true;
        listener.onValueChanged();
    }

    public void setColorCallback(ValueProvider<Integer> valueProvider) {
        color.setValueCallback(valueProvider);
    }

    public void setOpacityCallback(final ValueProvider<Float> callback) {
        // Null is passed through rather than wrapped, because the wrapper would call through to
        // it.
        if (callback == null) {
            opacity.setValueCallback(null);
        } else {
            // Wraps the caller's provider so its values are scaled. For example, 50 becomes 127.5,
            // which applyShadow then rounds to alpha 128.
            opacity.setValueCallback(new ValueProvider<Float>() {
                @Override
                public Float getValue(ValueHolder<Float> valueHolder) {
                    Float value = callback.getValue(valueHolder);
                    // A null result is returned as is, because multiplying it would throw on
                    // unboxing.
                    if (value == null) {
                        return null;
                    }
                    // Scales a 0-100 value to the 0-255 alpha range.
                    return value * 2.55f;
                }
            });
        }
    }

    public void setAngleCallback(ValueProvider<Float> valueProvider) {
        angle.setValueCallback(valueProvider);
    }

    public void setDistanceCallback(ValueProvider<Float> valueProvider) {
        distance.setValueCallback(valueProvider);
    }

    public void setBlurRadiusCallback(ValueProvider<Float> valueProvider) {
        blurRadius.setValueCallback(valueProvider);
    }
}
