package content;

import app.anim.keyframe.BaseKeyframeAnimation;

/**
 * A value given by keyframes, which makes a new animation of itself on each call.
 */
public interface AnimatableValue<K, A> {
    BaseKeyframeAnimation<K, A> createAnimation();
}
