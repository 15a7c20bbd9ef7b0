/*
 * Base for keyframe animations whose keyframe values and output share the one type T.
 */
package app.anim.keyframe;

import app.animation2.Keyframe;

import java.util.List;

public abstract class SingleKeyframeAnimation<T> extends BaseKeyframeAnimation<T, T> {
    public SingleKeyframeAnimation(List<? extends Keyframe<T>> keyframes) {
        super(keyframes);
    }
}
