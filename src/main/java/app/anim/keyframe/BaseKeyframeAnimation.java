package app.anim.keyframe;

import app.animation2.Keyframe;
import app.animation2.ValueProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * A value animated over keyframes. setProgress moves it (0 to 1 over the composition) and tells
 * the listeners; getValue gives the value at the current progress, which a value callback may
 * replace.
 */
public abstract class BaseKeyframeAnimation<K, A> {
    public interface AnimationListener {
        void onValueChanged();
    }

    public final List<AnimationListener> listeners = new ArrayList<>(1);
    public final List<? extends Keyframe<K>> keyframes;
    public float progress = 0f;
    public ValueProvider<A> valueCallback;

    public BaseKeyframeAnimation(List<? extends Keyframe<K>> keyframes) {
        this.keyframes = keyframes;
    }

    public void addUpdateListener(AnimationListener listener) {
        listeners.add(listener);
    }

    public void setProgress(float progress) {
        if (progress == this.progress) {
            return;
        }
        this.progress = progress;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onValueChanged();
        }
    }

    public float getProgress() {
        return progress;
    }

    /**
     * The keyframe whose range holds the progress; before the first keyframe the first, past the
     * last the last.
     */
    public Keyframe<K> getCurrentKeyframe() {
        for (Keyframe<K> keyframe : keyframes) {
            if (keyframe.containsProgress(progress)) {
                return keyframe;
            }
        }
        Keyframe<K> first = keyframes.get(0);
        return progress < first.getStartProgress() ? first : keyframes.get(keyframes.size() - 1);
    }

    /** How far the progress is through the current keyframe, 0 to 1, before its interpolator. */
    public float getLinearCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.isStatic()) {
            return 0f;
        }
        float fraction = (progress - keyframe.getStartProgress()) / (keyframe.getEndProgress() - keyframe.getStartProgress());
        return Math.max(0f, Math.min(1f, fraction));
    }

    public float getInterpolatedCurrentKeyframeProgress() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.interpolator == null) {
            return 0f;
        }
        return keyframe.interpolator.getInterpolation(getLinearCurrentKeyframeProgress());
    }

    public A getValue() {
        Keyframe<K> keyframe = getCurrentKeyframe();
        if (keyframe.xInterpolator != null && keyframe.yInterpolator != null) {
            float linear = getLinearCurrentKeyframeProgress();
            return interpolate(keyframe, linear, keyframe.xInterpolator.getInterpolation(linear), keyframe.yInterpolator.getInterpolation(linear));
        }
        return getValueAt(keyframe, getInterpolatedCurrentKeyframeProgress());
    }

    public void setValueCallback(ValueProvider<A> valueCallback) {
        if (this.valueCallback != null) {
            this.valueCallback.setAnimation(null);
        }
        this.valueCallback = valueCallback;
        if (valueCallback != null) {
            valueCallback.setAnimation(this);
        }
    }

    public abstract A getValueAt(Keyframe<K> keyframe, float keyframeProgress);

    /** For keyframes with one interpolator per axis; only animations of points take them. */
    public A interpolate(Keyframe<K> keyframe, float keyframeProgress, float xKeyframeProgress, float yKeyframeProgress) {
        throw new UnsupportedOperationException("This animation takes no separate x and y progress");
    }
}
