/*
 * Wraps a point keyframe and precomputes the curve between its start and end points, so that a
 * path animation can sample positions along it. The constructor copies the wrapped keyframe's
 * values, interpolators and frame range into the superclass. It then builds the path.
 */
package app.anim.keyframe;

import android.graphics.Path;
import android.graphics.PointF;

import app.animation2.Keyframe;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.utils.Utils;

public class PathKeyframe extends Keyframe<PointF> {

    /**
     * Kept so that createPath can read the wrapped keyframe's path points.
     */
    public final Keyframe<PointF> keyframe;
    // Populated internally. Used by the PathKeyframeAnimation.
    public Path path;

    public PathKeyframe(LottieComposition composition, Keyframe<PointF> keyframe) {
        super(composition, keyframe.startValue, keyframe.endValue, keyframe.interpolator,
                keyframe.xInterpolator, keyframe.yInterpolator, keyframe.startFrame, keyframe.endFrame);
        this.keyframe = keyframe;
        createPath();
    }

    public void createPath() {
        // When either end is missing or both ends are the same point, no path is built. The path
        // is then left unset and PathKeyframeAnimation returns the start value.
        boolean endEqualsStart = this.endValue != null && this.startValue != null && this.startValue.equals(this.endValue.x, this.endValue.y);
        if (this.startValue == null || this.endValue == null || endEqualsStart) {
            return;
        }
        // Utils.createPath uses the wrapped keyframe's path points as curve control points between
        // the two positions.
        path = Utils.createPath(startValue, endValue, keyframe.startPathPoint, keyframe.endPathPoint);
    }

    public Path getPath() {
        return path;
    }
}
