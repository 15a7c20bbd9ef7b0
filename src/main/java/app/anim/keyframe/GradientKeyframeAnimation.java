/*
 * Animates a gradient by interpolating between the gradients at the two ends of a keyframe into
 * one GradientColor. That same object is reused and returned on every call.
 */
package app.anim.keyframe;

import app.animation2.Keyframe;

import com.airbnb.lottie.model.content.GradientColor;

import java.util.List;

public class GradientKeyframeAnimation extends SingleKeyframeAnimation<GradientColor> {
    public final GradientColor gradientColor;

    public GradientKeyframeAnimation(List<Keyframe<GradientColor>> keyframes) {
        super(keyframes);

        int count = 0;
        // The result's number of stops comes from the first keyframe's start value, or is zero
        // when that value is null.
        GradientColor gradientColor = keyframes.get(0).startValue;
        if (gradientColor != null) {
            count = gradientColor.getSize();
        }
        this.gradientColor = new GradientColor(new float[count], new int[count]);
    }

    @Override
    public GradientColor getValueAt(Keyframe<GradientColor> keyframe, float keyframeProgress) {
        // The same object is overwritten and returned each time, so a result held across calls
        // changes underneath the holder.
        gradientColor.lerp(keyframe.startValue, keyframe.endValue, keyframeProgress);
        return gradientColor;
    }
}
