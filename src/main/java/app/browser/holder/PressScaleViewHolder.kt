/*
 * Gives a RecyclerView holder a press-and-release scale effect on its imageView. On touch down a
 * ScaleAnimation shrinks the view toward 0.95, and when it starts a ValueAnimator over the same
 * range and timing records the current scale in currentScale, capped by a height-based limit. On
 * up or cancel the view animates from currentScale back to 1. Touch and detach handling do nothing
 * while imageView is null, so it must be set before bindAnimationListeners and setupTouchListener.
 */
package app.browser.holder

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.PathInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import animation.AnimationListenerAdapter

open class PressScaleViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView) {

    var imageView: ImageView? = null
    var pressAnimator: ValueAnimator = createPressAnimator()
    var currentScale = 0f

    fun animateRelease(currentScale: Float) {
        imageView?.let {
            it.clearAnimation()
            it.startAnimation(createReleaseAnimation(it, currentScale))
        }
    }

    fun animatePressDown(animator: ValueAnimator) {
        imageView?.let {
            it.clearAnimation()
            it.startAnimation(createPressDownAnimation(it).apply {
                setAnimationListener(PressAnimationListener(animator))
            })
        }
    }

    fun bindAnimationListeners() {
        pressAnimator.addUpdateListener { animation ->
            imageView?.let {
                // The animator runs from 1 down to 0.95, so values at or above the limit are
                // clamped: with height 200 the limit is 0.9825, 0.99 becomes 0.9825 and 0.96 stays
                // 0.96.
                val maxScale = getPressScaleForHeight(it)
                currentScale = animation.animatedValue as Float
                if (currentScale >= maxScale) {
                    currentScale = maxScale
                }
            }
        }

        imageView?.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}

            // On detach every update listener goes and this listener unregisters itself, so
            // currentScale stops updating until bindAnimationListeners runs again.
            override fun onViewDetachedFromWindow(v: View) {
                pressAnimator.removeAllUpdateListeners()
                v.clearAnimation()
                v.removeOnAttachStateChangeListener(this)
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupTouchListener() {
        imageView?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A running animator is cancelled first so a new press restarts it from 1.
                    pressAnimator.takeIf { it.isRunning }?.cancel()
                    animatePressDown(pressAnimator)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    pressAnimator.takeIf { it.isRunning }?.cancel()
                    animateRelease(currentScale)
                }
            }
            // Returning false leaves the event to the view's other touch handling.
            false
        }
    }

    /**
     * Starts the value animator as the view animation starts, keeping the two in step.
     */
    private class PressAnimationListener(private val animator: ValueAnimator) :
        AnimationListenerAdapter() {
        override fun onAnimationStart(animation: Animation) {
            animator.start()
        }
    }

    companion object {

        fun createReleaseAnimation(target: View, currentScale: Float): ScaleAnimation {
            return ScaleAnimation(
                currentScale, 1f, currentScale, 1f,
                target.width / 2f, target.height / 2f
            ).apply {
                duration = RELEASE_DURATION
                // fillAfter keeps the ending scale of 1 once the animation finishes.
                fillAfter = true
                interpolator = INTERPOLATOR
            }
        }

        /**
         * Limits by pixel height: at least 600 gives 0.9965, at least 156 gives 0.9825, anything
         * smaller 0.9950.
         */
        fun getPressScaleForHeight(target: View): Float {
            return when {
                target.height >= 600 -> 0.9965f
                target.height >= 156 -> 0.9825f
                else -> 0.9950f
            }
        }

        /**
         * Cubic Bézier curve with control points (0.4, 0) and (0.2, 1), shared by all three
         * animations.
         */
        private val INTERPOLATOR = PathInterpolator(0.4f, 0f, 0.2f, 1f)
        private const val PRESS_DURATION = 200L
        private const val RELEASE_DURATION = 355L

        fun createPressDownAnimation(target: View): ScaleAnimation {
            return ScaleAnimation(
                1f, 0.95f, 1f, 0.95f,
                target.width / 2f, target.height / 2f
            ).apply {
                duration = PRESS_DURATION
                fillAfter = true
                interpolator = INTERPOLATOR
            }
        }

        fun createPressAnimator(): ValueAnimator {
            return ValueAnimator.ofFloat(1f, 0.95f).apply {
                duration = PRESS_DURATION
                interpolator = INTERPOLATOR
            }
        }
    }
}
