/*
 * Pairs a shape's keyframed outline with its keyframed opacity; each field builds fresh animations
 * on demand through createAnimation.
 */
package content;

import android.graphics.Path;

import com.airbnb.lottie.model.content.ShapeData;

/**
 * One animated shape: its outline and its opacity (0 to 100).
 */
public class AnimatableShapeData {
    /**
     * Keyframes hold ShapeData, while the animations it makes yield Path values.
     */
    public final AnimatableValue<ShapeData, Path> path;
    public final AnimatableValue<Integer, Integer> opacity;

    public AnimatableShapeData(AnimatableValue<ShapeData, Path> path, AnimatableValue<Integer, Integer> opacity) {
        this.path = path;
        this.opacity = opacity;
    }

    public AnimatableValue<ShapeData, Path> getPath() {
        return path;
    }

    public AnimatableValue<Integer, Integer> getOpacity() {
        return opacity;
    }
}
