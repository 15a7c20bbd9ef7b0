/*
 * Animates an integer between keyframes. It rejects keyframes missing either value and prefers a
 * non-null value from the value callback. Otherwise it treats the start and end values as packed
 * colours and blends them with Lottie's GammaEvaluator. Unlike the per-byte blend in
 * ColorKeyframeAnimation, it clamps the progress first.
 */
package app.anim.keyframe;

import app.animation2.Keyframe;

import com.airbnb.lottie.utils.GammaEvaluator;
import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

public class IntegerKeyframeAnimation extends SingleKeyframeAnimation<Integer> {
    public IntegerKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
        super(keyframes);
    }

    /**
     * Returns the interpolated value for the current frame.
     */
    public int getCurrentValue() {
        return getValueForKeyframe(getCurrentKeyframe(), getInterpolatedCurrentKeyframeProgress());
    }

    public int getValueForKeyframe(Keyframe<Integer> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (this.valueCallback != null) {
            // The callback gets the frame range, both end values, the eased and linear keyframe
            // progress and the overall progress.
            Integer value = this.valueCallback.getValueAt(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(),
                    getProgress());
            if (value != null) {
                return value;
            }
        }
        // Progress is clamped to 0..1 before blending, so overshooting progress such as 1.2 gives
        // the same result as 1 and never extrapolates.
        return GammaEvaluator.evaluate(MiscUtils.clamp(keyframeProgress, 0f, 1f), keyframe.startValue, keyframe.endValue);
    }

    @Override
    public Integer getValueAt(Keyframe<Integer> keyframe, float interpolatedKeyframeProgress) {
        return getValueForKeyframe(keyframe, interpolatedKeyframeProgress);
    }
}
