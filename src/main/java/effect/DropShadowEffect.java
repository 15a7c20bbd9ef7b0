/*
 * Holds the five keyframed inputs of a drop shadow, each turned into its own animation through
 * createAnimation; the fields are final and set once in the constructor.
 */
package effect;

import content.AnimatableValue;

/**
 * A layer's drop shadow: colour, opacity (0 to 100), direction in degrees, distance and blur
 * radius, each animated.
 */
public class DropShadowEffect {
    /**
     * Colour is keyframed as Integer; the other four values are Float.
     */
    public final AnimatableValue<Integer, Integer> color;
    public final AnimatableValue<Float, Float> opacity;
    public final AnimatableValue<Float, Float> direction;
    public final AnimatableValue<Float, Float> distance;
    public final AnimatableValue<Float, Float> radius;

    /**
     * Stores each value as given, without checks; the getters return these same objects.
     */
    public DropShadowEffect(AnimatableValue<Integer, Integer> color, AnimatableValue<Float, Float> opacity,
            AnimatableValue<Float, Float> direction, AnimatableValue<Float, Float> distance, AnimatableValue<Float, Float> radius) {
        this.color = color;
        this.opacity = opacity;
        this.direction = direction;
        this.distance = distance;
        this.radius = radius;
    }

    public AnimatableValue<Integer, Integer> getColor() {
        return color;
    }

    public AnimatableValue<Float, Float> getOpacity() {
        return opacity;
    }

    public AnimatableValue<Float, Float> getDirection() {
        return direction;
    }

    public AnimatableValue<Float, Float> getDistance() {
        return distance;
    }

    public AnimatableValue<Float, Float> getRadius() {
        return radius;
    }
}
