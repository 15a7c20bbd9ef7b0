/*
 * Arranges its children left to right in wrapped rows, counting each child's margins as part of
 * its size. onMeasure measures every visible child and sums the row heights to size the layout,
 * and onLayout repeats the same wrapping to fill rows, rowHeights and rowWidths before placing
 * each row by mGravity. Views in rows at index maxLine and above are set INVISIBLE and passed to
 * the listener from setOnNotAddViewListener. The row lists are rebuilt on every layout pass and
 * cleared when the view is detached.
 */
package com.oplus.filemanager.category.globalsearch.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.velvatra.common.utils.CommonUtils
import kotlin.math.max

open class FlowLayout(context: Context, attr: AttributeSet) : ViewGroup(context, attr) {

    companion object {
        private const val GRAVITY_CENTER = 0
        private const val GRAVITY_LEFT = -1
        private const val GRAVITY_RIGHT = 1
    }

    /**
     * Parallel lists built by onLayout: entry i of rows, rowHeights and rowWidths describes the
     * same row, with widths and heights that include child margins.
     */
    private val rows: MutableList<MutableList<View>> = mutableListOf<MutableList<View>>()

    private val rowHeights: MutableList<Int> = mutableListOf()

    private val rowWidths: MutableList<Int> = mutableListOf()

    /**
     * Row being filled while onLayout wraps children; the placement loop then reuses it to point
     * at each finished row.
     */
    private var currentRow: MutableList<View> = mutableListOf()

    /**
     * The setter stores the value as given, then under RTL swaps left and right and turns any
     * other value into center; the initial 0 bypasses the setter and means center.
     */
    var mGravity: Int = 0
        set(gravity) {
            field = gravity
            if (CommonUtils.isRtl()) {
                // Mirror left and right alignment for right-to-left layouts
                field = when (gravity) {
                    GRAVITY_LEFT -> GRAVITY_RIGHT
                    GRAVITY_RIGHT -> GRAVITY_LEFT
                    else -> GRAVITY_CENTER
                }
            }
        }

    /**
     * Number of rows kept visible; Int.MAX_VALUE leaves every row shown.
     */
    var maxLine: Int = Int.MAX_VALUE

    private var notAddViewListener: ((MutableList<out View>) -> Unit)? = null

    /**
     * All three factories produce MarginLayoutParams, which onMeasure and onLayout rely on when
     * they cast each child's params.
     */
    public override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
    }

    public override fun generateLayoutParams(p: LayoutParams): LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateLayoutParams(attrs: AttributeSet): LayoutParams {
        return MarginLayoutParams(getContext(), attrs)
    }

    /**
     * Releases the views held in the row lists and the listener so they are not kept after the
     * layout leaves the window.
     */
    public override fun onDetachedFromWindow() {
        rows.clear()
        rowWidths.clear()
        rowHeights.clear()
        currentRow.clear()
        notAddViewListener = null
        super.onDetachedFromWindow()
    }

    public override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = this.childCount
        val width = this.width
        rows.clear()
        rowHeights.clear()
        rowWidths.clear()
        currentRow.clear()
        var currentHeight = 0
        var currentWidth = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            if (childView.visibility != GONE) {
                val layoutParams = childView.layoutParams as MarginLayoutParams
                val childWidth = childView.measuredWidth
                val childHeight = childView.measuredHeight
                val margin = childWidth + currentWidth + layoutParams.leftMargin + layoutParams.rightMargin
                // A child starts a new row only when the current row is not empty, so a child
                // wider than the content width still gets a row to itself. With a content width of
                // 300 and margined widths 120, 120, 120, the third would make 360, giving rows
                // [120, 120] and [120].
                if (margin > (width - paddingLeft - paddingRight) && currentRow.isNotEmpty()) {
                    rowHeights.add(currentHeight)
                    rows.add(currentRow)
                    rowWidths.add(currentWidth)
                    // The new row's height starts from this child; the max below then leaves it
                    // unchanged.
                    currentHeight = layoutParams.topMargin + childHeight + layoutParams.bottomMargin
                    currentRow = ArrayList()
                    currentWidth = 0
                }
                currentWidth += layoutParams.leftMargin + childWidth + layoutParams.rightMargin
                currentHeight = max(currentHeight, childHeight + layoutParams.topMargin + layoutParams.bottomMargin)
                currentRow.add(childView)
            }
        }
        // The last row is always added, so a layout with no visible children still has one empty
        // row of height 0.
        rowHeights.add(currentHeight)
        rowWidths.add(currentWidth)
        rows.add(currentRow)
        // When the row count equals maxLine, the hidden list is empty but the listener is still
        // called with it.
        if (this.rows.size >= maxLine) {
            // Hide the views of rows beyond maxLine and report them to the listener
            val notVisibleViews = ArrayList<View>()
            for (index in maxLine until this.rows.size) {
                for (view in rows[index]) {
                    notVisibleViews.add(view)
                    // Hidden rows stay in rows and are still positioned below; INVISIBLE keeps the
                    // space they take up.
                    view.visibility = INVISIBLE
                }
            }
            notAddViewListener?.invoke(notVisibleViews)
        }
        var currentLeft = this.paddingLeft
        var currentTop = this.paddingTop
        val rowCount = rows.size
        for (i in 0 until rowCount) {
            this.currentRow = rows[i]
            val rowHeight = rowHeights[i]
            val rowWidth = rowWidths[i]
            when (mGravity) {
                GRAVITY_LEFT -> currentLeft = paddingLeft
                GRAVITY_RIGHT -> {
                    // Reversing in place lets the placement loop run left to right from the row's
                    // start while the first child ends up at the right edge.
                    currentLeft = width - rowWidth - this.paddingRight
                    currentRow.reverse()
                }
                // Example: width 1000, rowWidth 600, paddingLeft and paddingRight 20 give a left edge of 200.
                // paddingRight is subtracted too.
                GRAVITY_CENTER -> currentLeft = ((width - paddingLeft - paddingRight - rowWidth) / 2) + paddingLeft
            }
            for (childView in currentRow) {
                if (childView.visibility == GONE) continue
                val layoutParams = childView.layoutParams as MarginLayoutParams
                val childLeft = currentLeft + layoutParams.leftMargin
                val childTop = currentTop + layoutParams.topMargin
                val childRight = childLeft + childView.measuredWidth
                val childBottom = childTop + childView.measuredHeight
                childView.layout(childLeft, childTop, childRight, childBottom)
                currentLeft += childView.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            }
            // Rows stack by their recorded height, which already includes the children's vertical
            // margins.
            currentTop += rowHeight
        }
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val childCount = this.childCount
        var maxRowWidth = 0
        var currentRowWidth = 0
        var totalHeight = 0
        var currentRowHeight = 0
        for (i in 0 until childCount) {
            val childView = getChildAt(i)
            // A GONE last child still has to close the final row, or that row's width and height
            // would never be counted.
            if (childView.visibility == GONE) {
                if (i == childCount - 1) {
                    maxRowWidth = max(currentRowWidth, maxRowWidth)
                    totalHeight += currentRowHeight
                }
            } else {
                // measureChild accounts for this layout's padding but not for the child's margins,
                // so the margins are added by hand below.
                measureChild(childView, widthMeasureSpec, heightMeasureSpec)
                val layoutParams = childView.layoutParams as MarginLayoutParams
                val childWidthWithMargin = childView.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
                val childHeightWithMargin = childView.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
                val newRowWidth = currentRowWidth + childWidthWithMargin
                // Unlike onLayout there is no non-empty check, but a too-wide first child only
                // closes an empty row and adds nothing. With widthSize 400, no padding and
                // margined sizes 150x40, 150x50 and 150x30, the first two share a row of width 300
                // and height 50, and the third wraps, giving 300 wide and 80 high.
                if (newRowWidth > (widthSize - paddingLeft - paddingRight)) {
                    maxRowWidth = max(maxRowWidth, currentRowWidth)
                    totalHeight += currentRowHeight
                    currentRowWidth = childWidthWithMargin
                    currentRowHeight = childHeightWithMargin
                } else {
                    currentRowHeight = max(currentRowHeight, childHeightWithMargin)
                    currentRowWidth = newRowWidth
                }
                if (i == childCount - 1) {
                    maxRowWidth = max(currentRowWidth, maxRowWidth)
                    totalHeight += currentRowHeight
                }
            }
        }
        // Under AT_MOST or UNSPECIFIED the width becomes the widest row plus padding; the height
        // follows the same rule against EXACTLY.
        if (widthMode != MeasureSpec.EXACTLY) {
            widthSize = maxRowWidth + this.paddingLeft + this.paddingRight
        }
        val finalHeight = if (heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            totalHeight + paddingTop + paddingBottom
        }
        setMeasuredDimension(widthSize, finalHeight)
    }

    /**
     * The listener receives the views hidden by maxLine on every layout pass that reaches maxLine
     * rows.
     */
    fun setOnNotAddViewListener(listener: (MutableList<out View>) -> Unit) {
        notAddViewListener = listener
    }
}
