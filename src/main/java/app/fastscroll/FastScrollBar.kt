/*
 * Draws a fading vertical scrollbar and a horizontal scrollbar over a COUIRecyclerView, and lets
 * the user drag either thumb to scroll the list. The object registers itself as item decoration,
 * item touch listener and scroll listener. Scroll callbacks and size changes seen in onDrawOver
 * feed updateScrollPositions, which sets visibility and thumb positions that onDrawOver then
 * paints. Visibility follows two state fields: mState (hidden, visible, dragging) and
 * mAnimationState, driven by one ValueAnimator whose 0..1 value becomes the vertical drawables'
 * alpha. A posted runnable fades the bar out after each show, and touch moves during a drag become
 * scrollBy or scrollToPosition calls.
 */
package app.fastscroll

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.FileLogger
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import androidx.core.view.ViewCompat

/**
 * defaultWidth is a lower bound for every thumb and track dimension. mScrollbarMinRange is the
 * smallest view width or height at which a bar may show, and margin becomes the vertical start and
 * end insets.
 */
class FastScrollBar(
    recyclerView: COUIRecyclerView,
    private val verticalThumbDrawable: StateListDrawable,
    private val verticalTrackDrawable: Drawable,
    private val horizontalThumbDrawable: StateListDrawable,
    private val horizontalTrackDrawable: Drawable,
    defaultWidth: Int,
    private val mScrollbarMinRange: Int,
    margin: Int,
) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener, View.OnAttachStateChangeListener {
    /**
     * Drawable sizes are fixed in init as the larger of defaultWidth and the drawable's intrinsic
     * size.
     */
    private var mVerticalThumbWidth = 0
    private var mVerticalThumbHeight = 0
    private var mVerticalTrackWidth = 0
    private var mHorizontalThumbHeight = 0
    private var mHorizontalTrackHeight = 0
    /**
     * One of STATE_HIDDEN, STATE_VISIBLE or STATE_DRAGGING; setState reads the previous value
     * before overwriting it.
     */
    private var mState = 0
    /**
     * One of the ANIMATION_STATE_* values; onDrawOver paints nothing while it is
     * ANIMATION_STATE_OUT.
     */
    private var mAnimationState = 0

    /**
     * Thumb centre in view pixels, including top padding. While dragging it follows the finger
     * instead of the scroll offset.
     */
    @JvmField
    var verticalThumbCenterY = 0

    @JvmField
    var verticalVisible = false
    /**
     * Y of the last handled drag move; cleared to 0 when the finger lifts.
     */
    private var mVerticalDragY = 0f

    @JvmField
    var horizontalThumbCenterX = 0

    @JvmField
    var horizontalVisible = false
    private var mHorizontalDragX = 0f

    /**
     * Null until attachToRecyclerView runs. Most methods dereference it with !! and so need the
     * bar to be attached.
     */
    @JvmField
    var recyclerView: COUIRecyclerView? = null

    /**
     * Cached size of the list, refreshed in onDrawOver whenever it differs. It is zero before the
     * first draw, which makes isContentTooShort report true.
     */
    @JvmField
    var viewWidth = 0

    @JvmField
    var viewHeight = 0
    /**
     * Reused buffers returned by the range getters, so each read overwrites the values a caller
     * got earlier.
     */
    private val mVerticalRange = IntArray(2)
    private val mHorizontalRange = IntArray(2)

    /**
     * Thumb length in pixels, proportional to the visible share of the horizontal content.
     */
    @JvmField
    var horizontalThumbLength = 0
    /**
     * Shared by fade-in and fade-out. Each fade starts from the current animatedValue, so
     * reversing mid-fade continues from the present alpha.
     */
    private val mAnimator: ValueAnimator =
        ValueAnimator.ofFloat(0F, 1f)
    /**
     * Posted by scheduleHide and removed by cancelHide. At most one is pending because
     * scheduleHide cancels first.
     */
    private val mHideRunnable =
        Runnable {
            fadeOutDelayed(
                this@FastScrollBar,
            )
        }
    /**
     * Which axis the current drag moves: STATE_DRAG_NONE, STATE_DRAG_X or STATE_DRAG_Y.
     */
    private var mDragState = 0

    /**
     * When false, the next scroll event hides the bar and skips position updates.
     */
    var isScrollbarEnabled = true
    private val mOnScrollListener: RecyclerView.OnScrollListener =
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                // While dragging, the thumb is placed from the touch point, so scroll callbacks
                // must not move it.
                if (getState(this@FastScrollBar) == STATE_DRAGGING) {
                    return
                }
                if (!isScrollbarEnabled) {
                    if (getState(this@FastScrollBar) != STATE_HIDDEN) {
                        setState(STATE_HIDDEN)
                    }
                    return
                }
                val verticalRange = recyclerView.computeVerticalScrollRange()
                // Also hides the bar when the adapter holds too few items.
                if (checkContentTooShort(this@FastScrollBar, verticalRange)) {
                    return
                }
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()
                updateScrollPositions(offsetX, offsetY, verticalRange)
            }
        }

    /**
     * Gaps between the vertical track ends and the thumb's travel limits, both set from margin.
     * The horizontal insets stay 0 unless callers change them.
     */
    var mVerticalStartInset = 0

    var mVerticalEndInset = 0

    var mHorizontalStartInset = 0

    var mHorizontalEndInset = 0

    /**
     * Drawables start fully opaque. The animator listeners added here are removed by
     * cancelAnimations on detach from the window, and onViewAttachedToWindow adds a new pair.
     */
    init {
        verticalThumbDrawable.alpha = 255
        verticalTrackDrawable.alpha = 255
        mAnimator.addListener(FadeAnimatorListener())
        mAnimator.addUpdateListener(AlphaUpdateListener())
        mVerticalThumbWidth = max(defaultWidth, verticalThumbDrawable.intrinsicWidth)
        mVerticalThumbHeight = max(defaultWidth, verticalThumbDrawable.intrinsicHeight)
        mVerticalTrackWidth = max(defaultWidth, verticalTrackDrawable.intrinsicWidth)
        mHorizontalThumbHeight = max(defaultWidth, horizontalThumbDrawable.intrinsicWidth)
        mHorizontalTrackHeight = max(defaultWidth, horizontalTrackDrawable.intrinsicWidth)
        mVerticalStartInset = margin
        mVerticalEndInset = margin
        // Registration runs last, after the sizes above are set.
        attachToRecyclerView(recyclerView)
    }

    val bottomPadding: Int
        get() = recyclerView?.getPaddingBottom() ?: 0

    val topPadding: Int
        get() = recyclerView?.getPaddingTop() ?: 0

    val isRtl: Boolean get() {
        // 1 is the RTL value of the ViewCompat layout direction.
        return ViewCompat.getLayoutDirection(recyclerView!!) == 1
    }

    /**
     * Listeners are removed before cancel so the cancel's end callback cannot change
     * mAnimationState or mState.
     */
    fun cancelAnimations() {
        mAnimator.removeAllUpdateListeners()
        mAnimator.removeAllListeners()
        mAnimator.cancel()
    }

    fun invalidateView() {
        recyclerView!!.invalidate()
    }

    fun scheduleHide(
        time: Int
    ) {
        cancelHide()
        recyclerView!!.postDelayed(mHideRunnable, time.toLong())
    }

    // Maps a thumb position inside the track range to a scroll distance from the current offset.
    fun computeScrollDelta(
        from: Float,
        to: Float,
        range: IntArray,
        max: Int,
        step: Int,
        width: Int,
    ): Int {
        // Clamps the touch point into the track range and turns its position along the track into
        // a target scroll offset of (max - width) * fraction. It returns the distance from the
        // current offset step. Example: range [10, 110], to 60, max 2000, width 500 and step 300
        // give fraction 0.5, target 750 and result 450. A zero-length track returns 0, which
        // avoids dividing by zero.
        val scrollbarRange = range[1] - range[0]
        if (scrollbarRange == 0) {
            return 0
        }
        var clamped = to
        if (clamped < range[0]) {
            clamped = range[0].toFloat()
        } else if (clamped > range[1]) {
            clamped = range[1].toFloat()
        }
        val frac = (clamped - range[0]) / scrollbarRange
        val scrolled = ((max - width) * frac).toInt()
        // A target inside [0, max) or beyond the current offset yields a move; any other value
        // yields 0.
        return if ((scrolled >= 0 && scrolled < max) || step < scrolled) {
            scrolled - step
        } else {
            0
        }
    }

    /**
     * Entering a drag presses the thumb and cancels any pending hide; any state other than hidden
     * fades the bar in. Leaving a drag hides after 1200 ms, showing hides after 1500 ms, and
     * hiding runs the fade-out runnable at once.
     */
    fun setState(state: Int) {
        if (state == STATE_DRAGGING && mState != STATE_DRAGGING) {
            verticalThumbDrawable.setState(PRESSED_STATE_SET)
            cancelHide()
        }
        if (state == STATE_HIDDEN) {
            invalidateView()
        } else {
            fadeIn()
        }
        if (mState == STATE_DRAGGING && state != STATE_DRAGGING) {
            verticalThumbDrawable.setState(EMPTY_STATE_SET)
            scheduleHide(1200)
        } else if (state == STATE_VISIBLE) {
            scheduleHide(1500)
        } else if (state == STATE_HIDDEN) {
            scheduleHide(0)
        }
        // Assigned last because the checks above compare against the previous state.
        mState = state
    }

    /**
     * Counterpart of detachFromRecyclerView, which removes the same three registrations.
     */
    fun attachListeners() {
        recyclerView!!.addItemDecoration(this)
        recyclerView!!.addOnItemTouchListener(this)
        recyclerView!!.addOnScrollListener(mOnScrollListener)
    }

    /**
     * Starts a 500 ms fade to full alpha only from ANIMATION_STATE_OUT, or reverses a fade-out in
     * progress. While fading in or fully in, it does nothing.
     */
    fun fadeIn() {
        val idleState = ANIMATION_STATE_OUT
        if (mAnimationState != idleState) {
            if (mAnimationState == ANIMATION_STATE_FADING_OUT) {
                // The cancel sets FadeAnimatorListener's flag, so its end callback leaves the new
                // state alone.
                mAnimator.cancel()
            } else {
                return
            }
        }
        mAnimationState = ANIMATION_STATE_FADING_IN
        mAnimator.setFloatValues((mAnimator.animatedValue as Float), 1f)
        mAnimator.setDuration(500)
        mAnimator.setStartDelay(0)
        mAnimator.start()
    }

    /**
     * Derives visibility and thumb positions from scroll offsets. Example for the vertical thumb:
     * no padding, insets 10, thumb height 40, viewHeight 1000 and verticalRange 3000 give 2000 px
     * of scroll. At offset 1000 the centre is 10 + 20 + (1000 - 40 - 20) * 0.5 = 500.
     */
    fun updateScrollPositions(
        horizontalOffset: Int,
        verticalOffset: Int,
        verticalRange: Int,
    ) {
        val topPadding = topPadding
        val paddingBottom = bottomPadding
        val recyclerHeight = viewHeight - topPadding - paddingBottom
        val availableVerticalScroll = verticalRange - recyclerHeight
        // A bar shows only when its content overflows the view and the view is at least
        // mScrollbarMinRange long.
        verticalVisible = availableVerticalScroll > 0 && viewHeight >= mScrollbarMinRange
        val horizontalRange = recyclerView!!.computeHorizontalScrollRange()
        val availableHorizontalScroll: Int = horizontalRange - viewWidth
        horizontalVisible = availableHorizontalScroll > 0 && viewWidth >= mScrollbarMinRange
        if (!verticalVisible && !horizontalVisible) {
            if (mState != STATE_HIDDEN) {
                setState(STATE_HIDDEN)
            }
            return
        }
        if (verticalVisible) {
            val verticalPos =
                topPadding + mVerticalStartInset + mVerticalThumbHeight / 2 +
                    ((recyclerHeight - mVerticalThumbHeight - mVerticalStartInset -
                        mVerticalEndInset) * (verticalOffset.toFloat() / availableVerticalScroll)).toInt()
            verticalThumbCenterY = verticalPos
        }
        // Example: viewWidth 400, horizontalRange 1600 and offset 0 give centre 400 * 200 / 1600 =
        // 50 and length 100, so the thumb spans 0 to 100.
        if (horizontalVisible) {
            val horizontalPos =
                ((viewWidth * (horizontalOffset + viewWidth / 2.0f)) / horizontalRange).toInt()
            horizontalThumbCenterX = horizontalPos
            horizontalThumbLength = min(
                viewWidth,
                (viewWidth * viewWidth) / horizontalRange,
            )
        }
        // A drag in progress keeps STATE_DRAGGING. Otherwise the bar is shown again, which renews
        // its hide timer.
        if (mState == STATE_HIDDEN || mState == STATE_VISIBLE) {
            setState(STATE_VISIBLE)
        }
    }

    /**
     * Moves under 2 px from the thumb centre are ignored.
     */
    fun dragVerticalThumb(y: Float) {
        val bounds = validVerticalThumbCenterRange
        val centerY = verticalThumbCenterY
        val deltaY = y - centerY
        if (abs(deltaY.toDouble()) < 2.0) {
            return
        }
        val topPadding = topPadding
        val paddingBottom = bottomPadding
        val viewLength = viewHeight - topPadding - paddingBottom
        val verticalRange = recyclerView!!.computeVerticalScrollRange()
        val scrollOffsetY = recyclerView!!.computeVerticalScrollOffset()
        val to = computeScrollDelta(
            mVerticalDragY,
            y,
            bounds,
            verticalRange,
            scrollOffsetY,
            viewLength,
        )
        FileLogger.debugWithTag(
            TAG,
            "verticalScrollTo scrollingBy: $to",
        )
        if (to != 0) {
            // A jump longer than one viewport uses scrollToPosition instead of scrollBy. The
            // position is the target offset's share of the range times the last index, rounded up:
            // offset 1000, move 3000, range 10000 and 101 items give ceil(0.4 * 100) = 40. The
            // adapter must be set here.
            if (abs(to) > viewLength) {
                val adapter = recyclerView!!.adapter!!
                val p = ceil(
                    (scrollOffsetY + to) / verticalRange.toFloat() * (adapter.itemCount - 1),
                )
                val view = recyclerView!!.getChildAt(0)
                var offset = 0
                if (view != null) {
                    // The pixel offset is the first child's top plus the move's remainder within
                    // one child height.
                    offset = view.top + to % view.height
                }
                FileLogger.debugWithTag(
                    TAG,
                    "verticalScrollTo scrollToPosition: p=$p, offset=$offset",
                )
                val lm = recyclerView!!.layoutManager
                if (lm is LinearLayoutManager) {
                    lm.scrollToPositionWithOffset(p.toInt(), offset)
                } else lm?.scrollToPosition(p.toInt())
            } else {
                recyclerView!!.scrollBy(0, to)
            }
        }
        mVerticalDragY = y
        // The thumb follows the finger, clamped to the valid centre range, while the scroll
        // listener is suppressed.
        if (mState == STATE_DRAGGING) {
            var nextCenter = y
            if (nextCenter > bounds[1]) {
                nextCenter = bounds[1].toFloat()
            } else if (nextCenter < bounds[0]) {
                nextCenter = bounds[0].toFloat()
            }
            verticalThumbCenterY = nextCenter.toInt()
        }
    }

    /**
     * Codes 0, 1 and 2 are MotionEvent ACTION_DOWN, ACTION_UP and ACTION_MOVE. When the bar is
     * visible, only a down on a thumb is intercepted, and it starts a drag; the horizontal thumb
     * wins if both are hit. When hidden, nothing is intercepted. During a drag every event is
     * claimed so it reaches onTouchEvent.
     */
    override fun onInterceptTouchEvent(
        recyclerView: RecyclerView,
        motionEvent: MotionEvent,
    ): Boolean {
        if (mState == STATE_VISIBLE) {
            val onVerticalThumb = isVerticalThumbHit(
                motionEvent.x,
                motionEvent.y,
            )
            val onHorizontalThumb = isHorizontalThumbHit(
                motionEvent.x,
                motionEvent.y,
            )
            if (motionEvent.action == 0 && (onVerticalThumb || onHorizontalThumb)) {
                if (onHorizontalThumb) {
                    mDragState = STATE_DRAG_X
                    mHorizontalDragX = motionEvent.x
                } else if (onVerticalThumb) {
                    mDragState = STATE_DRAG_Y
                    mVerticalDragY = motionEvent.y
                }
                setState(STATE_DRAGGING)
            } else {
                return false
            }
        } else return mState == STATE_DRAGGING
        return true
    }

    /**
     * Lifting the finger ends the drag with STATE_VISIBLE, which through setState schedules the
     * 1200 ms hide. Each move keeps the bar faded in and scrolls along the dragged axis.
     */
    override fun onTouchEvent(recyclerView: RecyclerView, motionEvent: MotionEvent) {
        if (mState == STATE_HIDDEN) {
            return
        }
        if (motionEvent.action == 0) {
            val onVerticalThumb = isVerticalThumbHit(
                motionEvent.x,
                motionEvent.y,
            )
            val onHorizontalThumb = isHorizontalThumbHit(
                motionEvent.x,
                motionEvent.y,
            )
            if (onVerticalThumb || onHorizontalThumb) {
                if (onHorizontalThumb) {
                    mDragState = STATE_DRAG_X
                    mHorizontalDragX = motionEvent.x
                } else if (onVerticalThumb) {
                    mDragState = STATE_DRAG_Y
                    mVerticalDragY = motionEvent.y
                }
                setState(STATE_DRAGGING)
            }
        } else if (motionEvent.action == 1 && mState == STATE_DRAGGING) {
            mVerticalDragY = 0f
            mHorizontalDragX = 0f
            setState(STATE_VISIBLE)
            mDragState = STATE_DRAG_NONE
        } else if (motionEvent.action == 2 && mState == STATE_DRAGGING) {
            fadeIn()
            if (mDragState == STATE_DRAG_X) {
                dragHorizontalThumb(motionEvent.x)
            }
            if (mDragState == STATE_DRAG_Y) {
                dragVerticalThumb(motionEvent.y)
            }
        }
    }

    /**
     * Requests from children are ignored; interception depends only on mState.
     */
    override fun onRequestDisallowInterceptTouchEvent(
        disallowIntercept: Boolean,
    ) {
    }

    /**
     * Reattaching the same view does nothing, which prevents duplicate registrations. Before a
     * different view is attached, the old one is unhooked first.
     */
    fun attachToRecyclerView(recyclerView: COUIRecyclerView?) {
        if (this.recyclerView === recyclerView) {
            return
        }
        if (this.recyclerView != null) {
            detachFromRecyclerView()
        }
        this.recyclerView = recyclerView
        if (recyclerView != null) {
            attachListeners()
            this.recyclerView!!.addOnAttachStateChangeListener(this)
        }
    }

    /**
     * Must run while recyclerView still points to the old view, since cancelHide uses it.
     */
    private fun detachFromRecyclerView() {
        recyclerView!!.removeItemDecoration(this)
        recyclerView!!.removeOnItemTouchListener(this)
        recyclerView!!.removeOnScrollListener(mOnScrollListener)
        cancelHide()
    }

    fun cancelHide() {
        recyclerView!!.removeCallbacks(mHideRunnable)
    }

    /**
     * A view not yet measured counts as too short. Otherwise the content is too short when the
     * item count is at or below getMinListSize, for example 60 items against the default threshold
     * of 60. With no adapter the count stays 0.
     */
    private fun isContentTooShort(verticalRange: Int): Boolean {
        if (viewHeight <= 0) {
            return true
        }
        var itemCount = 0
        var minListSize = 0
        if (recyclerView?.adapter != null) {
            run {
                itemCount = recyclerView?.adapter!!.itemCount
                if (itemCount > 0) {
                    minListSize = getMinListSize(this@FastScrollBar)
                }
            }
        }
        FileLogger.debugWithTag(
            TAG,
            "checkContentTooShort, itemCount=$itemCount, minListSize=$minListSize",
        )
        // Hides at once: setState schedules a zero-delay hide, which cancelHide drops in favour of
        // an immediate zero-duration fade-out.
        if (itemCount <= minListSize) {
            verticalVisible = false
            if (mState != STATE_HIDDEN) {
                setState(STATE_HIDDEN)
                cancelHide()
                fadeOut(0)
            }
            return true
        }
        return false
    }

    /**
     * The track spans the full width along the bottom edge, and the thumb is offset by its left
     * edge. The canvas translations are undone at the end.
     */
    private fun drawHorizontalScrollbar(canvas: Canvas) {
        val viewHeight = viewHeight
        val extendedVerticalOffset = viewHeight - mHorizontalThumbHeight
        val centerX = horizontalThumbCenterX
        val offsetX = centerX - horizontalThumbLength / 2
        horizontalThumbDrawable.setBounds(
            0,
            0,
            horizontalThumbLength,
            mHorizontalThumbHeight,
        )
        horizontalTrackDrawable.setBounds(
            0,
            0,
            viewWidth,
            mHorizontalTrackHeight,
        )
        canvas.translate(0f, extendedVerticalOffset.toFloat())
        horizontalTrackDrawable.draw(canvas)
        canvas.translate(offsetX.toFloat(), 0f)
        horizontalThumbDrawable.draw(canvas)
        canvas.translate(-offsetX.toFloat(), -extendedVerticalOffset.toFloat())
    }

    /**
     * In LTR, track and thumb are drawn at the right edge. In RTL they are drawn at the left edge,
     * with the thumb mirrored horizontally after shifting by its width so it still covers 0 to
     * mVerticalThumbWidth.
     */
    private fun drawVerticalScrollbar(canvas: Canvas) {
        val viewWidth = viewWidth
        val left = viewWidth - mVerticalThumbWidth
        val top = verticalThumbCenterY - mVerticalThumbHeight / 2
        verticalThumbDrawable.setBounds(
            0,
            0,
            mVerticalThumbWidth,
            mVerticalThumbHeight,
        )
        verticalTrackDrawable.setBounds(
            0,
            0,
            mVerticalTrackWidth,
            viewHeight,
        )
        if (isRtl) {
            verticalTrackDrawable.draw(canvas)
            canvas.translate(mVerticalThumbWidth.toFloat(), top.toFloat())
            canvas.scale(-1f, 1f)
            verticalThumbDrawable.draw(canvas)
            canvas.scale(-1f, 1f)
            canvas.translate(-mVerticalThumbWidth.toFloat(), -top.toFloat())
        } else {
            canvas.translate(left.toFloat(), 0f)
            verticalTrackDrawable.draw(canvas)
            canvas.translate(0f, top.toFloat())
            verticalThumbDrawable.draw(canvas)
            canvas.translate(-left.toFloat(), -top.toFloat())
        }
    }

    /**
     * Limits for the horizontal thumb centre, written into the shared mHorizontalRange buffer.
     */
    val horizontalRange: IntArray
        get() {
            mHorizontalRange[0] = mHorizontalStartInset
            mHorizontalRange[1] = (viewWidth - mHorizontalEndInset)
            return mHorizontalRange
        }

    /**
     * Positions are recomputed here only when the view size changes, which includes the first draw
     * after layout; scroll events update them otherwise.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (viewWidth != recyclerView!!.width || viewHeight != recyclerView!!.height) {
            viewWidth = recyclerView!!.width
            viewHeight = recyclerView!!.height
            if (isContentTooShort(recyclerView!!.computeVerticalScrollRange())) {
                return
            }
            val offsetX = recyclerView!!.computeHorizontalScrollOffset()
            val offsetY = recyclerView!!.computeVerticalScrollOffset()
            val verticalRange = recyclerView!!.computeVerticalScrollRange()
            updateScrollPositions(offsetX, offsetY, verticalRange)
        }
        if (mAnimationState != ANIMATION_STATE_OUT) {
            if (verticalVisible) {
                drawVerticalScrollbar(canvas)
            }
            if (horizontalVisible) {
                drawHorizontalScrollbar(canvas)
            }
        }
    }

    /**
     * setState(1) is STATE_VISIBLE, so attaching fades the bar in and schedules the 1500 ms hide.
     */
    override fun onViewAttachedToWindow(v: View) {
        mAnimator.addListener(FadeAnimatorListener())
        mAnimator.addUpdateListener(AlphaUpdateListener())
        setState(1)
    }

    override fun onViewDetachedFromWindow(v: View) {
        cancelAnimations()
    }

    /**
     * Limits for the vertical thumb centre, keeping half a thumb inside the insets and padding. At
     * scroll offset 0, updateScrollPositions yields exactly the lower limit.
     */
    private val validVerticalThumbCenterRange: IntArray
        get() {
            mVerticalRange[0] = mVerticalStartInset + topPadding + mVerticalThumbHeight / 2
            mVerticalRange[1] = (viewHeight - mVerticalEndInset - bottomPadding - mVerticalThumbHeight / 2)
            return mVerticalRange
        }

    /**
     * Fades toward alpha 0 from the current value, cancelling a fade-in first. When the bar is
     * already out or fading out, it does nothing. A duration of 0 finishes at once.
     */
    fun fadeOut(duration: Int) {
        if (mAnimationState == ANIMATION_STATE_FADING_IN) {
            mAnimator.cancel()
            mAnimationState = ANIMATION_STATE_FADING_OUT
            mAnimator.setFloatValues((mAnimator.animatedValue as Float), 0f)
            mAnimator.setDuration(duration.toLong())
            mAnimator.start()
        } else if (mAnimationState == ANIMATION_STATE_IN) {
            mAnimationState = ANIMATION_STATE_FADING_OUT
            mAnimator.setFloatValues((mAnimator.animatedValue as Float), 0f)
            mAnimator.setDuration(duration.toLong())
            mAnimator.start()
        }
    }

    /**
     * Unlike the vertical drag, the point is clamped before the 2 px check, and the scroll is
     * always done with scrollBy.
     */
    fun dragHorizontalThumb(x: Float) {
        val range = horizontalRange
        val minX = range[0]
        val maxX = range[1]
        val clampedX = max(
            minX.toFloat(),
            min(maxX.toFloat(), x),
        )
        if (abs((horizontalThumbCenterX - clampedX).toDouble()) < 2.0) {
            return
        }
        val deltaDragX = mHorizontalDragX
        val horizontalRange = recyclerView!!.computeHorizontalScrollRange()
        val scrollOffsetX = recyclerView!!.computeHorizontalScrollOffset()
        val to = computeScrollDelta(
            deltaDragX,
            clampedX,
            range,
            horizontalRange,
            scrollOffsetX,
            viewWidth,
        )
        if (to != 0) {
            recyclerView!!.scrollBy(to, 0)
        }
        mHorizontalDragX = clampedX
        if (mState == STATE_DRAGGING) {
            horizontalThumbCenterX = clampedX.toInt()
        }
    }

    /**
     * A hit needs the touch in the bottom band of thumb height and within the thumb's horizontal
     * span.
     */
    private fun isHorizontalThumbHit(x: Float, y: Float): Boolean {
        if (y >= viewHeight - mHorizontalThumbHeight) {
            val leftThumbBound = horizontalThumbCenterX - horizontalThumbLength / 2
            val rightThumbBound = horizontalThumbCenterX + horizontalThumbLength / 2
            if (x >= leftThumbBound && x <= rightThumbBound) {
                return true
            }
        }
        return false
    }

    /**
     * The hit strip is the leftmost thumb width in RTL and the rightmost one otherwise, matching
     * drawVerticalScrollbar.
     */
    private fun isVerticalThumbHit(x: Float, y: Float): Boolean {
        if (if ((isRtl)) {
                x <= mVerticalThumbWidth
            } else {
                x >= viewWidth - mVerticalThumbWidth
            }
        ) {
            val top = verticalThumbCenterY - mVerticalThumbHeight / 2
            val bottom = verticalThumbCenterY + mVerticalThumbHeight / 2
            if (y >= top && y <= bottom) {
                return true
            }
        }
        return false
    }

    /**
     * A cancelled animator also calls onAnimationEnd, so the flag makes that end call do nothing
     * and then resets itself.
     */
    private inner class FadeAnimatorListener : AnimatorListenerAdapter() {
        private var mCanceled = false

        override fun onAnimationCancel(animation: Animator) {
            mCanceled = true
        }

        override fun onAnimationEnd(animation: Animator) {
            if (mCanceled) {
                mCanceled = false
                return
            }
            // Ending at 0 marks the bar out and hidden; ending at any other value marks it fully
            // in.
            if ((mAnimator.animatedValue as Float) == 0f) {
                mAnimationState = ANIMATION_STATE_OUT
                setState(STATE_HIDDEN)
            } else {
                mAnimationState = ANIMATION_STATE_IN
                invalidateView()
            }
        }
    }

    /**
     * Maps the animated 0..1 value to 0..255 alpha on the vertical drawables and redraws on each
     * frame.
     */
    private inner class AlphaUpdateListener : ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val newAlpha = ((animator.animatedValue as Float) * 255.0f).toInt()
            verticalThumbDrawable.alpha = newAlpha
            verticalTrackDrawable.alpha = newAlpha
            invalidateView()
        }
    }

    companion object {
        private const val TAG = "FastScrollBar"
        private val PRESSED_STATE_SET = intArrayOf(android.R.attr.state_pressed)
        private val EMPTY_STATE_SET = intArrayOf()
        /**
         * Animation states and visibility states are separate sets. The drag axis values share
         * numbers with them but are unrelated.
         */
        private const val ANIMATION_STATE_OUT = 0
        private const val ANIMATION_STATE_FADING_IN = 1
        private const val ANIMATION_STATE_IN = 2
        private const val ANIMATION_STATE_FADING_OUT = 3
        private const val STATE_HIDDEN = 0
        private const val STATE_VISIBLE = 1
        private const val STATE_DRAGGING = 2
        private const val STATE_DRAG_NONE = 0
        private const val STATE_DRAG_X = 1
        private const val STATE_DRAG_Y = 2
        /**
         * Item count at or below which the bar stays hidden, unless a grid of four or more spans
         * raises it.
         */
        private const val THRESHOLD_COUNT = 60
        private fun getMinListSize(fastScrollBar: FastScrollBar): Int {
            var grid = THRESHOLD_COUNT
            val layoutManager = fastScrollBar.recyclerView?.layoutManager
            if (layoutManager is GridLayoutManager) {
                val spanCount = layoutManager.spanCount
                // Grids with at least four spans use spanCount * 140 / 4: 4 spans give 140, and 6
                // give 210.
                if (spanCount >= 4) {
                    grid = spanCount * 140 / 4
                }
            }
            return grid
        }

        private fun checkContentTooShort(
            fastScrollBar: FastScrollBar,
            verticalRange: Int,
        ): Boolean {
            return fastScrollBar.isContentTooShort(verticalRange)
        }

        private fun getState(fastScrollBar: FastScrollBar): Int {
            return fastScrollBar.mState
        }

        /**
         * Body of mHideRunnable: a fixed 500 ms fade-out.
         */
        private fun fadeOutDelayed(fastScrollBar: FastScrollBar) {
            fastScrollBar.fadeOut(500)
        }
    }
}
