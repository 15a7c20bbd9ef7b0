/*
 * Animates a packed 32-bit colour between keyframes by blending each of its four bytes on its own.
 * Both getCurrentValue and the overridden getValueAt go through getValueForKeyframe. That method
 * rejects keyframes missing either value and returns a value callback's result when it is
 * non-null. Otherwise it falls back to the per-byte blend.
 */
package app.anim.keyframe;

import app.animation2.Keyframe;

import com.airbnb.lottie.utils.MiscUtils;

import java.util.List;

public class ColorKeyframeAnimation extends SingleKeyframeAnimation<Integer> {
    public ColorKeyframeAnimation(List<Keyframe<Integer>> keyframes) {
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
            Integer value = this.valueCallback.getValueAt(keyframe.startFrame, keyframe.endFrame, keyframe.startValue, keyframe.endValue, keyframeProgress,
                    getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        return blendChannels(keyframe.getStartValueInt(), keyframe.getEndValueInt(), keyframeProgress);
    }

    private static int blendChannels(int start, int end, float progress) {
        int result = 0;
        // Walks the bytes from lowest to highest. For example, start 0xFF000000, end 0xFF0000FF
        // and progress 0.5 give a low byte of 127 (the int lerp truncates 127.5), and the top byte
        // stays 255, so the result is 0xFF00007F.
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (start >>> shift) & 0xff;
            int b = (end >>> shift) & 0xff;
            // If progress falls outside 0..1, clamping keeps each byte within 0..255, so an
            // out-of-range result cannot spill into the neighbouring byte through the OR below.
            int c = MiscUtils.clamp(MiscUtils.lerp(a, b, progress), 0, 255);
            result |= c << shift;
        }
        return result;
    }

    @Override
    public Integer getValueAt(Keyframe<Integer> keyframe, float interpolatedKeyframeProgress) {
        return getValueForKeyframe(keyframe, interpolatedKeyframeProgress);
    }
}
