/*
 * A horizontal scroll view that, once its content sits at a scroll edge, drags its first child by
 * translationX as a damped overscroll and springs it back on release. dispatchTouchEvent
 * classifies each gesture after the touch slop is passed. Vertical drags are released to the
 * parent. Horizontal drags and taps keep the parent from intercepting, and the hosting
 * MainActivity's view pager stays disabled from down until up or cancel. resetPosition animates
 * the translation back to 0 with an ease-out quart curve, and cancelAnimator stops that animation
 * before a new one starts and on detach.
 */
package com.oplus.filemanager.main.view

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.Interpolator
import android.widget.HorizontalScrollView
import com.oplus.filemanager.main.ui.MainActivity
import kotlin.math.abs
import kotlin.math.pow
import app.util2.FileLogger

class LimitSlideOutHorizontalScrollView : HorizontalScrollView {

    companion object {
        private const val TAG = "LimitSlideOutHorizontalScrollView"
    }

    /**
     * Taken from the first child in onFinishInflate. While it is null, dispatchTouchEvent passes
     * events straight to super and resetPosition does nothing.
     */
    var mContentView: ViewGroup? = null
    private var downX = 0f
    private var downY = 0f
    /**
     * lastDeltaX is the previous move step, used for the direction check; totalOffset is the
     * summed drag applied as translation. resetPosition zeroes both.
     */
    private var lastDeltaX = 0
    private var totalOffset = 0
    private var horizontalMoved = false
    private var moved = false

    private val touchSlop: Int
    private val interpolator: Interpolator = EaseOutQuartInterpolator()
    var mAnimator: ObjectAnimator? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0) : super(context, attrs, defStyleAttr, defStyleRes) {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        setVerticalScrollBarEnabled(false)
        setHorizontalScrollBarEnabled(false)
        isFillViewport = true
        overScrollMode = OVER_SCROLL_NEVER
    }

    /**
     * Finger moving right gives a negative deltaX, which is allowed only at the left edge. Zero or
     * a positive value is allowed only at the right edge.
     */
    fun canSlideBy(deltaX: Int): Boolean {
        return if(deltaX < 0) isAtLeftEdge() else isAtRightEdge()
    }

    fun isAtRightEdge(): Boolean {
        // Example: content 1500 wide in a 1000 view gives maxX 500, and narrower content gives 0.
        // With no content view maxX is null, so this is never true.
        val maxX = mContentView?.let { it.measuredWidth - width }?.coerceAtLeast(0)
        return scrollX == maxX
    }

    fun isAtLeftEdge(): Boolean {
        return scrollX == 0
    }

    fun cancelAnimator() {
        mAnimator?.takeIf { it.isRunning }?.cancel()
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val contentView = mContentView ?: return super.dispatchTouchEvent(ev)
        val x: Float
        val y: Float

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                horizontalMoved = false
                moved = false
                downX = ev.x
                downY = ev.y
                parent.requestDisallowInterceptTouchEvent(true)
                setViewPagerEnabled(context, false)
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                x = ev.x
                y = ev.y
                val dx = abs(x - downX)
                val dy = abs(y - downY)

                // downX is reset on every move, so after the first move dx is only the step since
                // the last event while dy stays measured from the down point. Once set, moved and
                // horizontalMoved stay true until the next down.
                if (dx >= touchSlop || dy >= touchSlop) {
                    moved = true
                    if (dx - dy > 0) {
                        horizontalMoved = true
                    }
                }
                // Vertical gesture: the parent may intercept, and no translation is applied.
                if (moved && !horizontalMoved) {
                    parent.requestDisallowInterceptTouchEvent(false)
                    return super.dispatchTouchEvent(ev)
                }
                parent.requestDisallowInterceptTouchEvent(true)
                // Damp the drag so the content follows the finger more slowly
                val deltaX = ((downX - x) / 2.5f).toInt()
                // Example: the finger moving from 100 to 50 gives deltaX (100-50)/2.5 = 20, and
                // the next step is measured from 50.
                downX = x

                // A step is applied only if its sign matches the previous step or it is zero.
                // After last 20, a step of 15 passes and -5 is blocked, but -5 becomes last, so a
                // following -3 passes. After a reset (last 0), only a zero step passes.
                val slideAllow = (lastDeltaX > 0 || deltaX <= 0) && (lastDeltaX < 0 || deltaX >= 0)
                lastDeltaX = deltaX
                if(slideAllow && canSlideBy(deltaX)){
                    totalOffset += deltaX
                    // A positive offset shifts the content left.
                    contentView.translationX = -totalOffset.toFloat()
                }
                return super.dispatchTouchEvent(ev)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                resetPosition()
                if (horizontalMoved) {
                    parent.requestDisallowInterceptTouchEvent(true)
                } else {
                    // A tap that never passed the slop keeps the parent from intercepting, while a
                    // vertical drag lets it intercept.
                    parent.requestDisallowInterceptTouchEvent(!moved)
                }
                FileLogger.infoWithTag("LimitSlideOutHorizontalScrollView", "MotionEvent is ${ev.actionMasked} mIsMoved:$moved mIsHorizontalMoved:$horizontalMoved")
                setViewPagerEnabled(context, true)
                return super.dispatchTouchEvent(ev)
            }
            else -> {
            }
        }
        // Other actions, such as extra pointers, get the same interception rule as release and
        // re-enable the pager, but do not reset the position.
        val isMoved = horizontalMoved
        if (isMoved) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(!moved)
        }
        FileLogger.infoWithTag("LimitSlideOutHorizontalScrollView", "else mIsMoved:$moved mIsHorizontalMoved:$horizontalMoved")
        setViewPagerEnabled(context, true)
        return super.dispatchTouchEvent(ev)
    }


    /**
     * The counters are zeroed before the animation, so the next gesture starts from 0. The
     * single-value animator runs from the current translation to 0.
     */
    fun resetPosition() {
        val contentView = mContentView ?: return
        FileLogger.infoWithTag("LimitSlideOutHorizontalScrollView", "resetPosition")
        lastDeltaX = 0
        totalOffset = 0
        cancelAnimator()
        mAnimator = ObjectAnimator.ofFloat(contentView, TRANSLATION_X, 0f)
        mAnimator?.run {
            setDuration(400L).interpolator = this@LimitSlideOutHorizontalScrollView.interpolator
            start()
        }
    }

    /**
     * Only a MainActivity context is affected; the call is logged in every case.
     */
    fun setViewPagerEnabled(context: Context, enable: Boolean) {
        if (context is MainActivity) {
            context.setViewPagerScrollEnabled(enable)
        }
        FileLogger.infoWithTag(TAG, "setViewPagerScrollEnabled:$enable")
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimator()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        FileLogger.infoWithTag(TAG, "onFinishInflate mContentView:$mContentView")
        if (childCount > 0) {
            // The first child must be a ViewGroup, or this cast throws.
            mContentView = getChildAt(0) as ViewGroup
        }
    }

    class EaseOutQuartInterpolator : Interpolator {
        /**
         * Computes 1-(1-x)^4. Example: x 0.5 gives 0.9375, so most of the return happens in the
         * first half of the 400 ms.
         */
        override fun getInterpolation(x: Float): Float {
            return (1f - (1f - x).toDouble().pow(4.0)).toFloat()
        }
    }

}
