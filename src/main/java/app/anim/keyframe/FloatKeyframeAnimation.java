/*
 * Animates one float between the start and end values of a keyframe. Both getCurrentValue and
 * getValueAt go through getValueForKeyframe. That method throws on keyframes missing either value
 * and prefers a non-null value from the value callback. Otherwise it interpolates linearly.
 */
package app.anim.keyframe;

import app.animation2.Keyframe;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

public class FloatKeyframeAnimation extends SingleKeyframeAnimation<Float> {
    public FloatKeyframeAnimation(List<Keyframe<Float>> keyframes) {
        super(keyframes);
    }

    /**
     * Returns the interpolated value for the current frame.
     */
    public float getCurrentValue() {
        return getValueForKeyframe(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public float getValueForKeyframe(Keyframe<Float> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (this.valueCallback != null) {
            // The callback receives the frame range, both end values, the eased keyframe progress,
            // the linear keyframe progress and the overall progress.
            Float value =
                    this.valueCallback.getValueAt(keyframe.startFrame, keyframe.endFrame, keyframe.startValue,
                            keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }

        // A linear blend driven by the eased progress: start 10, end 20 and progress 0.25 give
        // 12.5. Nothing clamps the progress here, so values outside 0..1 extrapolate past the end
        // values.
        return MiscUtils.lerp(keyframe.getStartValueFloat(), keyframe.getEndValueFloat(), keyframeProgress);
    }

    @Override
    public Float getValueAt(Keyframe<Float> keyframe, float interpolatedKeyframeProgress) {
        return getValueForKeyframe(keyframe, interpolatedKeyframeProgress);
    }
}
