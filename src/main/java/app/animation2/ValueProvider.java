/*
 * Supplies a value for an animation frame: getValueAt loads its arguments into the one holder this
 * provider owns and passes it to getValue, which by default returns the fixed value and ignores
 * the holder. Because the holder is reused, each call overwrites the previous start and end
 * values.
 */
package app.animation2;

import app.anim.keyframe.BaseKeyframeAnimation;

public class ValueProvider<T> {
   public T value = null;
   public final ValueHolder<T> holder = new ValueHolder<>();

   public ValueProvider() {
   }

   public ValueProvider(T value) {
      this.value = value;
   }

   public T getValue(ValueHolder<T> holder) {
      return this.value;
   }

   public final T getValueAt(
      float startFrame, float endFrame, T startValue, T endValue, float startProgress, float endProgress, float progress
   ) {
      return this.getValue(this.holder.setValues(startFrame, endFrame, startValue, endValue, startProgress, endProgress, progress));
   }

   /**
    * The body is empty, so the animation passed in is neither stored nor used.
    */
   public final void setAnimation(BaseKeyframeAnimation<?, ?> animation) {
   }
}
