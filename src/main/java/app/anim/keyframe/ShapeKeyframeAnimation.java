/*
 * Animates a pair of x and y scale factors between keyframes, with both axes sharing one eased
 * progress. The result is written into one reused ScaleXY unless a value callback supplies a
 * non-null value.
 */
package app.anim.keyframe;

import app.animation2.Keyframe;

import com.airbnb.lottie.utils.MiscUtils;
import com.airbnb.lottie.value.ScaleXY;

import java.util.List;

public class ShapeKeyframeAnimation extends SingleKeyframeAnimation<ScaleXY> {
    public ShapeKeyframeAnimation(List<Keyframe<ScaleXY>> keyframes) {
        super(keyframes);
    }

    /**
     * Overwritten on every call and returned directly.
     */
    public final ScaleXY shapeResult = new ScaleXY();

    @Override
    public ScaleXY getValueAt(Keyframe<ScaleXY> keyframe, float keyframeProgress) {
        if (keyframe.startValue == null || keyframe.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        ScaleXY startValue = keyframe.startValue;
        ScaleXY endValue = keyframe.endValue;
        if (this.valueCallback != null) {
            ScaleXY value =
                    this.valueCallback.getValueAt(keyframe.startFrame, keyframe.endFrame, startValue, endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // For example, scale (1,1) to (2,3) at progress 0.5 gives (1.5, 2).
        shapeResult.set(MiscUtils.lerp(startValue.getScaleX(), endValue.getScaleX(), keyframeProgress), MiscUtils.lerp(startValue.getScaleY(), endValue.getScaleY(), keyframeProgress));
        return shapeResult;
    }
}
