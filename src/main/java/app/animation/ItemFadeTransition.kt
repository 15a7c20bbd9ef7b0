/*
 * Animates a view's transitionAlpha as it appears or disappears in a transition: it fades in to 1
 * and fades out only to 0.8, never to invisible. captureStartValues records the view's current
 * transitionAlpha. onAppear and onDisappear read it back through readStartAlpha, and animateAlpha
 * builds an ObjectAnimator that drives alphaProperty toward the target.
 */
package app.animation

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.util.Log
import android.util.Property
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

@SuppressLint("NewApi")
class ItemFadeTransition(
    mode: Int
) : Visibility() {

    /**
     * Property adapter through which each animator built here reads and writes transitionAlpha.
     */
    @JvmField
    val alphaProperty: Property<View, Float> = TranslationAlphaProperty(
        Float::class.java
    )

    init {
        setMode(mode)
    }

    fun animateAlpha(
        view: View,
        start: Float,
        end: Float
    ): Animator? {
        // Equal endpoints yield no animator, so nothing runs for this view; e.g. a disappearing
        // view already at 0.8.
        if (start == end)
            return null
        // The start is written to the view first because ofFloat with a single value reads its
        // start from the property's current value.
        view.transitionAlpha = start
        val animator = ObjectAnimator.ofFloat(
            view,
            alphaProperty,
            end
        )
        animator.addListener(
            HardwareLayerListener(view)
        )
        animator.addUpdateListener { animation ->
            view.transitionAlpha = animation.animatedValue as Float
        }
        return animator
    }

    override fun captureStartValues(
        transitionValues: TransitionValues
    ) {
        super.captureStartValues(transitionValues)
        transitionValues.values["layout:item_fade:transitionAlpha"] =
            transitionValues.view.transitionAlpha
    }

    fun readStartAlpha(transitionValues: TransitionValues, defaultValue: Float): Float {
        val result = transitionValues.values.get("layout:item_fade:transitionAlpha")
        // Falls back to defaultValue when the key is missing or not a Float.
        return result as? Float ?: defaultValue
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues
    ): Animator? {
        val startAlpha = readStartAlpha(startValues, 0f)
        Log.d("ItemFadeTransition", "onAppear -> startAlpha = $startAlpha")
        // A fully opaque start begins the fade-in at 0.8 instead
        val animator = animateAlpha(
            view = view,
            start = if (startAlpha == 1f) 0.8f else startAlpha,
            end = 1f
        )
        return animator
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues,
        endValues: TransitionValues
    ): Animator? {
        // Defaults to 1, so a view with no captured value fades from 1 to 0.8 and stays at 0.8.
        val startAlpha = readStartAlpha(startValues, 1f)
        Log.d("ItemFadeTransition", "onDisappear -> startAlpha = $startAlpha")
        val animator = animateAlpha(
            view = view,
            start = startAlpha,
            end = 0.8f
        )
        return animator
    }


    class TranslationAlphaProperty(type: Class<Float>) :
        Property<View, Float>(type, "translationAlpha") {
        override fun get(view: View?): Float? {
            return view?.transitionAlpha
        }

        override fun set(view: View?, value: Float) {
            view?.transitionAlpha = value
        }
    }
}
