/*
 * Scales a view equally on both axes as it appears or disappears in a transition. captureValues
 * stores the view's scaleX for both scenes, and onAppear reads the start value back to grow the
 * view to 1. onDisappear always shrinks it from 1 to 0. animateScale writes the start scale, then
 * lets an ObjectAnimator drive scaleProperty.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.util.Log
import android.util.Property
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class ItemScaleTransition() : Visibility() {

    @JvmField
    val scaleProperty: Property<View, Float> = TransitionScaleProperty(
        Float::class.java
    )

    fun animateScale(
        view: View,
        start: Float,
        end: Float
    ): Animator? {
        // Equal endpoints return no animator and leave the view's scale untouched.
        if (start == end)
            return null
        // Both axes are set first because ofFloat with one value takes its start from
        // scaleProperty, which reports scaleX.
        view.scaleX = start
        view.scaleY = start
        val animator = ObjectAnimator.ofFloat(
            view,
            scaleProperty,
            end
        )
        animator.addListener(
            ScaleResetListener(view)
        )
        animator.addUpdateListener { animation ->
            view.scaleX = animation.animatedValue as Float
            view.scaleY = animation.animatedValue as Float
        }
        return animator
    }

    override fun captureEndValues(
        transitionValues: TransitionValues
    ) {
        super.captureEndValues(transitionValues)
        captureValues(transitionValues)
    }

    override fun captureStartValues(
        transitionValues: TransitionValues
    ) {
        super.captureStartValues(transitionValues)
        captureValues(transitionValues)
    }

    fun captureValues(transitionValues: TransitionValues) {

        transitionValues.view.apply {
            val scaleX = this.scaleX
            val scaleY = this.scaleY
        }

        // Only scaleX is stored, so the read side treats the view as scaled equally on both axes.
        transitionValues.values["layout:item_scale:transitionScale"] =
            transitionValues.view.scaleX
    }

    fun readStartScale(transitionValues: TransitionValues): Float {
        val result = transitionValues.values.get("layout:item_scale:transitionScale")
        // A missing or non-Float entry reads as 0, so an appearing view with no captured scale
        // grows from 0 to 1.
        return result as? Float ?: 0f
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues
    ): Animator? {
        val startAlpha = readStartScale(startValues)
        Log.d("ItemScaleTransition", "onAppear -> startAlpha = $startAlpha")
        // A captured scale of 1 starts at 0.8, giving 0.8 to 1, while 0.5 gives 0.5 to 1.
        val animator = animateScale(
            view = view,
            start = if (startAlpha == 1f) 0.8f else startAlpha,
            end = 1f
        )
        // Set on the transition itself rather than on the returned animator, so these values
        // remain for later runs.
        this.duration = 267L
        this.startDelay = 166L
        return animator
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues
    ): Animator? {
        val animator = animateScale(
            view = view,
            start = 1f,
            end = 0f
        )
        return animator
    }


    class TransitionScaleProperty(type: Class<Float>) : Property<View, Float>(
        type, "translationScale"
    ) {
        override fun get(view: View?): Float? {
            return view?.scaleX
        }

        override fun set(view: View?, value: Float) {
            view?.scaleX = value
            view?.scaleY = value
        }
    }

}
