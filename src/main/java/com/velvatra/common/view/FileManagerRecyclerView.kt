/*
 * A RecyclerView for file lists that adds an optional fast-scroll bar, row-aware layout animations
 * for grids, touch arbitration with the parent and image-loading pauses while scrolling.
 * Construction reads styled attributes and, when fast scrolling is enabled, builds a
 * FastScrollBar, using default drawables for any the attributes leave out. Slide-selection
 * callbacks hide the scrollbar during a slide select and show it again afterwards. For grid
 * layouts, attachLayoutAnimationParameters rebuilds a position-to-row map when child 0 is attached
 * and reads that map for every later child. dispatchTouchEvent lets the parent intercept only
 * after the first clearly horizontal move of a gesture.
 */
package com.velvatra.common.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.GridLayoutAnimationController
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.fastscroll.FastScrollBar
import resources.R
import app.selection4.SlideSelectionListener
import app.util2.FileImageLoader
import app.util2.FileLogger
import kotlin.math.ceil

class FileManagerRecyclerView(context: Context, attrs: AttributeSet?) :
    COUIRecyclerView(context, attrs), SlideSelectionListener
{
    // Replaced whenever initFastScroller runs; outside code can read it but not set it.
    var fastScroller: FastScrollBar? = null
        private set
    // Total row count from the last computeRowIndices run, copied into every child's animation
    // parameters.
    private var rowsCount = 0
    private var downX = 0
    private var downY = 0

    // Maps adapter position to animation row; refilled when child 0 is laid out.
    private val mRowIndexMap: MutableMap<Int, Int> by lazy { mutableMapOf<Int, Int>() }

    private var fastScrollBarEnabled = false
    // Stays true until the first move beyond 10 px fixes the direction of the current gesture.
    private var directionPending = true
    // When true, lifting or cancelling a touch clears the pressed state of the children.
    var mIsSupportDragSlide = false

    var mTouchable = true

    init {
        initAttributes(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle)
    }

    private fun initFastScroller(
        verticalThumbDrawable: StateListDrawable?,
        verticalTrackDrawable: Drawable?,
        horizontalThumbDrawable: StateListDrawable?,
        horizontalTrackDrawable: Drawable?
    ) {
        // Throws IllegalArgumentException if any drawable is null; initAttributes substitutes
        // defaults, so none is null on that path.
        require(
            !(verticalThumbDrawable == null || verticalTrackDrawable == null ||
                    horizontalThumbDrawable == null ||
                    horizontalTrackDrawable == null)
        ) { "Trying to set fast scroller without both required drawables." }

        val res = context.resources
        // The old bar is detached from this view before a new one takes its place.
        if (fastScroller != null) {
            fastScroller?.run {
                attachToRecyclerView(null)
            }
            fastScroller = null
        }
        fastScroller = FastScrollBar(
            this,
            verticalThumbDrawable,
            verticalTrackDrawable,
            horizontalThumbDrawable,
            horizontalTrackDrawable,
            res.getDimensionPixelSize(R.dimen.fastscroll_default_thickness),
            res.getDimensionPixelSize(R.dimen.fastscroll_minimum_range),
            res.getDimensionPixelOffset(R.dimen.fastscroll_margin)
        )
    }

    private fun setFastScrollerShowEnable(enable: Boolean) {
        fastScroller?.run {
            isScrollbarEnabled = enable
        }
    }

    public fun initAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        // Children cannot take focus.
        setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS)
        val typedArray = context.obtainStyledAttributes(
            attrs, R.styleable.FileManagerRecyclerView, defStyle, 0
        )
        fastScrollBarEnabled = typedArray.getBoolean(R.styleable.FileManagerRecyclerView_fastScrollBarEnabled, false)
        if (fastScrollBarEnabled) {
            val verticalThumb =
                typedArray.getDrawable(R.styleable.FileManagerRecyclerView_fastScrollBarVerticalThumbDrawable) as StateListDrawable?
            val verticalTrack =
                typedArray.getDrawable(R.styleable.FileManagerRecyclerView_fastScrollBarVerticalTrackDrawable)
            val horizontalThumb =
                typedArray.getDrawable(R.styleable.FileManagerRecyclerView_fastScrollBarHorizontalThumbDrawable) as StateListDrawable?
            val horizontalTrack =
                typedArray.getDrawable(R.styleable.FileManagerRecyclerView_fastScrollBarHorizontalTrackDrawable)
            // Fallbacks: a shared state-list selector for missing thumbs and a transparent
            // drawable for missing tracks.
            val stateList = (context.getDrawable(R.drawable.color_horizontal_fast_scroll_selector) as StateListDrawable)
            val transparent = context.getDrawable(R.color.color_transparent) as Drawable
            initFastScroller(
                verticalThumb ?: stateList,
                verticalTrack ?: transparent,
                horizontalThumb ?: stateList,
                horizontalTrack ?: transparent
            )
        }
        // The typed array is recycled only after every attribute has been read.
        typedArray.recycle()
    }


    // The scrollbar is hidden for the whole slide selection and re-enabled in onSlideSelectEnd.
    override fun onSlideSelectStart() {
        setFastScrollerShowEnable(false)
    }

    override fun onSlideSelectEnd() {
        setFastScrollerShowEnable(true)
    }

    override fun attachLayoutAnimationParameters(
        child: View?,
        lp: ViewGroup.LayoutParams,
        index: Int,
        count: Int
    ) {
        val lm =
            layoutManager
        var animationParams = lp.layoutAnimationParameters
        if (animationParams == null) {
            animationParams = GridLayoutAnimationController.AnimationParameters()
        }

        // Only a grid with an adapter gets row and column values; any other layout falls back to
        // the default parameters.
        if (adapter != null && lm is GridLayoutManager &&
            animationParams is GridLayoutAnimationController.AnimationParameters
        ) {
            animationParams.count = count
            animationParams.index = index

            // Row indices are recomputed whenever the first item is laid out
            if (index == 0) {
                computeRowIndices(lm, count)
            }

            animationParams.rowsCount = rowsCount
            animationParams.columnsCount = lm.spanCount
            // Column is the plain position modulo spanCount, for example index 7 with 3 spans
            // gives column 1.
            animationParams.column = animationParams.index % animationParams.columnsCount
            // Falls back to row 0 when the map has no entry for this position.
            animationParams.row = mRowIndexMap.get( index) ?: 0
            lp.layoutAnimationParameters = animationParams
        } else {
            super.attachLayoutAnimationParameters(child, lp, index, count)
        }
    }

    /**
     * 计算行索引
     */
    private fun computeRowIndices(manager: GridLayoutManager, count: Int) {
        // firstRow is really a running count of grid cells filled. Example with spanCount 3 and
        // span sizes 1, 1, 3: after items 0 and 1 the count is 2, so both are in row 0. Item 2
        // does not fit the 1 cell left, so the count is padded to 3 and then becomes 6, giving row
        // 1 and rowsCount 2.
        mRowIndexMap.clear()
        var firstRow = 0
        for (i in 0 until count) {
            var span = 1
            val spanSize = manager.spanSizeLookup.getSpanSize(i)
            if (spanSize > 1) {
                // A wide item that would overflow the current row is pushed to the start of the
                // next row.
                if (firstRow % manager.spanCount + spanSize > manager.spanCount) {
                    // The column will be changed to 0 because of spanSize, so perform the next line firstly.
                    firstRow += manager.spanCount - firstRow % manager.spanCount
                }
                span = spanSize
            } else {
                span = manager.spanSizeLookup.getSpanSize(i)
            }

            firstRow += span
            // After the last item this holds the total number of rows.
            rowsCount = ceil(firstRow.toFloat() / manager.spanCount).toInt()

            mRowIndexMap.put(i, rowsCount - 1)
        }
    }

    override fun getTopFadingEdgeStrength(): Float {
        // Turns off the top fading edge.
        return 0f
    }

    fun resetOverScroll() {
        super.overScrollBy(0, 0, 0, 0, 0, 0, 0, 0, false)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when(ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x.toInt()
                downY = ev.y.toInt()
                directionPending = true
                // The parent is blocked from intercepting until the gesture's direction is known.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val disX = Math.abs(ev.x.toInt() - downX)
                val disY = Math.abs(ev.y.toInt() - downY)
                // The first move beyond 10 px on either axis decides the gesture. For example dx
                // 12 and dy 4 is horizontal, so the parent may take over; a vertical move keeps
                // the touches here.
                if (directionPending && Math.max(disX, disY) > 10) {
                    if (disX > disY) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(true)
                    }
                    directionPending = false
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (mIsSupportDragSlide) {
                    dispatchSetPressed(false)
                }
                // Each gesture ends by releasing the hold on the parent.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun isPaddingOffsetRequired(): Boolean {
        // Together with getBottomPaddingOffset, this extends the fading-edge region by the bottom
        // padding.
        return true
    }

    override fun getBottomPaddingOffset(): Int {
        return paddingBottom
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // A layout exception is logged and swallowed instead of crashing the app.
        try {
            super.onLayout(changed, l, t, r, b)
        }catch (e: Exception){
            FileLogger.errorWithTag(TAG,"onLayout error: $e")
        }
    }

    fun setLoadStateForScroll(fragment: Fragment) {
        addOnScrollListener(
            object: RecyclerView.OnScrollListener() {

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Image loading for the fragment resumes when scrolling is idle and pauses
                    // while dragging or settling.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        FileImageLoader.companion.getInstance().resumeLoading(fragment)
                    } else {
                        FileImageLoader.companion.getInstance().pauseLoading(fragment)
                    }
                }

            }
        )
    }

    override fun stopScroll() {
        // Over-scroll is reset before the scroll itself is stopped.
        resetOverScroll()
        super.stopScroll()
    }

    fun scrollToTop() {
        if (layoutManager is LinearLayoutManager) {
            stopScroll()
            val firstVisible: Int =
                (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // Jumps near the top first so the smooth scroll covers only a short distance; for
            // example, with the first visible item at 500 and 12 children, the list jumps to
            // position 12 and then glides to 0.
            val startPosition: Int = firstVisible.coerceAtMost(childCount)
            scrollToPosition(startPosition)
            // Posting lets the jump be laid out before the smooth scroll begins.
            post {
                smoothScrollToPosition(0)
            }
        }
    }

    companion object {
        private const val TAG = "FileManagerRecyclerView"
    }
}
