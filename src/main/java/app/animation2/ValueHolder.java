/*
 * Carries a start and end value; setValues stores only those two, ignores its frame and progress
 * arguments, and returns this same holder.
 */
package app.animation2;

public class ValueHolder<T> {
   public T startValue;
   public T endValue;

   public ValueHolder<T> setValues(float startFrame, float endFrame, T startValue, T endValue, float startProgress, float endProgress, float progress) {
      this.startValue = startValue;
      this.endValue = endValue;
      return this;
   }
}
