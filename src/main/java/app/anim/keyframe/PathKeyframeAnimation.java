/*
 * Moves a point along the curve precomputed in each PathKeyframe by turning keyframe progress into
 * a distance along that curve's length. The PathMeasure, the position array and the returned
 * PointF are reused between calls. lastPathKeyframe records which path the measure currently
 * holds, so a path is measured again only when the keyframe changes.
 */
package app.anim.keyframe;

import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;

import app.animation2.Keyframe;

import java.util.List;

public class PathKeyframeAnimation extends SingleKeyframeAnimation<PointF> {
    public final PointF pointResult = new PointF();
    public final float[] pathPosition = new float[2];
    public final PathMeasure pathMeasure = new PathMeasure();

    /**
     * The keyframe whose path is currently loaded into pathMeasure.
     */
    public PathKeyframe lastPathKeyframe;

    public PathKeyframeAnimation(List<? extends Keyframe<PointF>> keyframes) {
        super(keyframes);
    }

    @Override
    public PointF getValueAt(Keyframe<PointF> keyframe, float keyframeProgress) {
        // Every keyframe here must be a PathKeyframe, or the cast throws ClassCastException.
        PathKeyframe pathKeyframe = (PathKeyframe) keyframe;
        Path path = pathKeyframe.getPath();
        if (path == null) {
            // Without a path, because of missing or identical end points, the start point is
            // returned and the value callback is not consulted.
            return keyframe.startValue;
        }
        if (valueCallback != null) {
            PointF value = this.valueCallback.getValueAt(pathKeyframe.startFrame, pathKeyframe.endFrame, pathKeyframe.startValue, pathKeyframe.endValue,
                    getLinearCurrentKeyframeProgress(),
                    keyframeProgress, getProgress());
            if (value != null) {
                return value;
            }
        }

        // Reuse the measured path while the keyframe stays the same.
        if (lastPathKeyframe != pathKeyframe) {
            pathMeasure.setPath(path, false);
            lastPathKeyframe = pathKeyframe;
        }
        float pathLength = pathMeasure.getLength();
        // The distance is proportional to the eased progress. For example, progress 0.25 on a
        // curve 200 long samples the point 50 along it.
        float distance = keyframeProgress * pathLength;
        pathMeasure.getPosTan(distance, pathPosition, null);
        pointResult.set(pathPosition[0], pathPosition[1]);

        // pointResult is shared, so the next call overwrites it.
        return pointResult;
    }
}
