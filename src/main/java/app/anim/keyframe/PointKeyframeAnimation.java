/*
 * Interpolates a 2D point between keyframes into one reused PointF. getValueAt passes the same
 * progress for both axes. The interpolate override also accepts separate x and y progress, so each
 * axis can follow its own easing. A non-null value from the value callback replaces the result.
 */
package app.anim.keyframe;

import android.graphics.PointF;

import app.animation2.Keyframe;

import java.util.List;

public class PointKeyframeAnimation extends SingleKeyframeAnimation<PointF> {
    public final PointF pointResult = new PointF();

    public PointKeyframeAnimation(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValueAt(Keyframe<PointF> keyframe, float keyframeProgress) {
        return interpolate(keyframe, keyframeProgress, keyframeProgress, keyframeProgress);
    }

    @Override
    public PointF interpolate(Keyframe<PointF> k, float keyframeProgress, float xKeyframeProgress, float yKeyframeProgress) {
        if (k.startValue == null || k.endValue == null) {
            throw new IllegalStateException("Missing values for keyframe.");
        }
        if (this.valueCallback != null) {
            // The callback receives only the shared progress, not the per-axis values.
            PointF value = this.valueCallback
                    .getValueAt(k.startFrame, k.endFrame, k.startValue, k.endValue, keyframeProgress, getLinearCurrentKeyframeProgress(), getProgress());
            if (value != null) {
                return value;
            }
        }
        // Each axis gets a linear blend with its own progress. For example, start (0,0), end
        // (10,20), x progress 0.5 and y progress 0.25 give (5,5).
        this.pointResult.set(k.startValue.x + xKeyframeProgress * (k.endValue.x - k.startValue.x), k.startValue.y + yKeyframeProgress * (k.endValue.y - k.startValue.y));
        return this.pointResult;
    }
}
