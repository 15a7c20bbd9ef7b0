package app.anim.keyframe;

import app.animation2.Keyframe;
import app.animation2.Vec2;

import mathutils.FloatMath;

import java.util.List;

public class ShapeKeyframeAnimation extends SingleKeyframeAnimation<Vec2> {
    public ShapeKeyframeAnimation(List<Keyframe<Vec2>> keyframes) {
        super(keyframes);
    }

    /**
     * Reused for every result; callers must copy it before the next call.
     */
    public final Vec2 shapeResult = new Vec2();

    @Override
    public Vec2 getValueAt(Keyframe<Vec2> keyframe, float keyframeProgress) {
        // Both endpoints are required, even when a callback would supply the value.
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        Vec2 startValue = keyframe.startValue;
        Vec2 endValue = keyframe.endValue;
        if (this.valueCallback != null) {
            Vec2 value =
                    this.valueCallback.getValueAt(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // Each component interpolates independently with the same progress.
        shapeResult.set(FloatMath.lerp(startValue.getX(), endValue.getX(), keyframeProgress), FloatMath.lerp(startValue.getY(), endValue.getY(), keyframeProgress));
        return shapeResult;
    }
}
