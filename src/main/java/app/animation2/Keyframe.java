/*
 * Describes one segment of an animation between a start and an end value, with the frames it spans
 * and either one interpolator or a per-axis pair. Progress bounds are worked out lazily from the
 * composition's start frame and frame count and cached in fields, and the numeric getters likewise
 * cache the unboxed start and end values on first call. Every constructor sets each cache field to
 * a marker value, and a getter computes and stores its result while the field still equals that
 * marker. A keyframe without a composition spans progress 0 to 1.
 */
package app.animation2;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe<T> {
   public final LottieComposition composition;

   public final T startValue;

   /**
    * Not final, unlike startValue, so it can be reassigned after construction, but
    * getEndValueFloat and getEndValueInt keep whatever they cached first.
    */
   public T endValue;
   public final float startFrame;

   /**
    * May be null, and getEndProgress then treats the keyframe as running to progress 1; a change
    * made after getEndProgress has cached its result is not picked up.
    */
   public Float endFrame;

   /**
    * isStatic is true only when this and both axis interpolators are null, so the
    * single-interpolator constructor with a null interpolator also yields a static keyframe.
    */
   public final Interpolator interpolator;

   public final Interpolator xInterpolator;

   public final Interpolator yInterpolator;

   // Sentinel values mark cached results that are not computed yet
   public float startValueFloat;
   public float endValueFloat;
   public int startValueInt;
   public int endValueInt;

   /**
    * Float.MIN_VALUE, the smallest positive float, marks these as not yet computed, so a real
    * progress equal to it is simply recomputed on each call with the same result.
    */
   public float startProgress;
   public float endProgress;

   public PointF startPathPoint;
   public PointF endPathPoint;

   public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, float startFrame, Float endFrame) {
      this.startValueFloat = -3.9876458E6F;
      this.endValueFloat = -3.9876458E6F;
      this.startValueInt = 784923401;
      this.endValueInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.startPathPoint = null;
      this.endPathPoint = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.xInterpolator = null;
      this.yInterpolator = null;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Per-axis form: the single interpolator stays null, so the keyframe counts as static only if
    * both axis interpolators are null as well.
    */
   public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
      this.startValueFloat = -3.9876458E6F;
      this.endValueFloat = -3.9876458E6F;
      this.startValueInt = 784923401;
      this.endValueInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.startPathPoint = null;
      this.endPathPoint = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = null;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   public Keyframe(LottieComposition composition, T startValue, T endValue, Interpolator interpolator, Interpolator xInterpolator, Interpolator yInterpolator, float startFrame, Float endFrame) {
      this.startValueFloat = -3.9876458E6F;
      this.endValueFloat = -3.9876458E6F;
      this.startValueInt = 784923401;
      this.endValueInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.startPathPoint = null;
      this.endPathPoint = null;
      this.composition = composition;
      this.startValue = startValue;
      this.endValue = endValue;
      this.interpolator = interpolator;
      this.xInterpolator = xInterpolator;
      this.yInterpolator = yInterpolator;
      this.startFrame = startFrame;
      this.endFrame = endFrame;
   }

   /**
    * Builds a constant keyframe: no composition and no interpolators, so isStatic is true, the
    * progress getters return 0 and 1, and endValue is the same reference as startValue.
    */
   public Keyframe(T startValue) {
      this.startValueFloat = -3.9876458E6F;
      this.endValueFloat = -3.9876458E6F;
      this.startValueInt = 784923401;
      this.endValueInt = 784923401;
      this.startProgress = Float.MIN_VALUE;
      this.endProgress = Float.MIN_VALUE;
      this.startPathPoint = null;
      this.endPathPoint = null;
      this.composition = null;
      this.startValue = startValue;
      this.endValue = startValue;
      this.interpolator = null;
      this.xInterpolator = null;
      this.yInterpolator = null;
      // These frame bounds never reach the progress math, because the null composition makes both
      // progress getters return their fixed values first.
      this.startFrame = Float.MIN_VALUE;
      this.endFrame = Float.MAX_VALUE;
   }

   public boolean isStatic() {
      return this.interpolator == null && this.xInterpolator == null && this.yInterpolator == null;
   }

   /**
    * Half-open range: with bounds 0.25 and 0.5, progress 0.25 is inside and 0.5 is not; on a
    * keyframe without a composition, 1.0 itself is outside.
    */
   public boolean containsProgress(float progress) {
      return progress >= this.getStartProgress() && progress < this.getEndProgress();
   }

   public float getStartProgress() {
      if (this.composition == null) {
         return 0.0F;
      } else {
         if (this.startProgress == Float.MIN_VALUE) {
            // Example: composition start frame 10 and 100 frames long, startFrame 35 gives (35 -
            // 10) / 100 = 0.25.
            this.startProgress = (this.startFrame - this.composition.getStartFrame()) / this.composition.getDurationFrames();
         }

         return this.startProgress;
      }
   }

   public float getEndProgress() {
      if (this.composition == null) {
         return 1.0F;
      } else {
         if (this.endProgress == Float.MIN_VALUE) {
            if (this.endFrame == null) {
               this.endProgress = 1.0F;
            } else {
               // Goes through getStartProgress so the result is right even if the start was never
               // read; continuing the example, endFrame 60 gives 0.25 + (60 - 35) / 100 = 0.5.
               float startProgress = this.getStartProgress();
               float range = this.endFrame - this.startFrame;
               float frameDuration = this.composition.getDurationFrames();
               this.endProgress = startProgress + range / frameDuration;
            }
         }

         return this.endProgress;
      }
   }

   public float getStartValueFloat() {
      if (this.startValueFloat == -3.9876458E6F) {
         // The cast unboxes startValue, so it must be a non-null Float: null throws
         // NullPointerException and another type throws ClassCastException; a genuine value equal
         // to the marker is re-read on each call.
         this.startValueFloat = (Float)this.startValue;
      }

      return this.startValueFloat;
   }

   public float getEndValueFloat() {
      if (this.endValueFloat == -3.9876458E6F) {
         this.endValueFloat = (Float)this.endValue;
      }

      return this.endValueFloat;
   }

   public int getStartValueInt() {
      if (this.startValueInt == 784923401) {
         // Same rule for Integer: startValue must be a non-null Integer, or the unboxing cast
         // throws.
         this.startValueInt = (Integer)this.startValue;
      }

      return this.startValueInt;
   }

   public int getEndValueInt() {
      if (this.endValueInt == 784923401) {
         this.endValueInt = (Integer)this.endValue;
      }

      return this.endValueInt;
   }

   @Override
   public String toString() {
      return "Keyframe{startValue=" + this.startValue + ", endValue=" + this.endValue + ", startFrame=" + this.startFrame + ", endFrame=" + this.endFrame + ", interpolator=" + this.interpolator + '}';
   }
}
