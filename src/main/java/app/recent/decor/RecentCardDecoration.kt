/*
 * Sizes and paints the card-shaped backgrounds behind the items of a grid RecyclerView of recent
 * files, and tells the fragment which group header belongs to the top of the list. getItemOffsets
 * works out a column and a row-group index for each holder, then picks an inset rule by holder
 * type. onDraw walks the attached children and picks a background routine by holder type.
 * onDrawOver hands the first child's group entry to the fragment. The prevColumn, prevSpanEnd and
 * prevPosition fields carry state from one getItemOffsets call to the next, and bgPaint is created
 * by initPaint before any drawing.
 */
package app.recent.decor

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvatra.common.utils.CommonUtils
import com.oplus.filemanager.recent.adapter.MainRecentAdapter
import com.oplus.filemanager.recent.ui.MainRecentFragment
import app.resources.AppContext
import app.image.transform.RoundedPathBuilder
import app.recent4.RecentFileListViewHolder
import app.recent4.RecentNormalGridViewHolder
import app.recent3.RecentItemLayout
import app.resources2.Dimens
import selection.BaseItemDecoration
import app.util2.ThemeColors

/**
 * The constructor values are copied into fields in init, and spanCount goes to the base class
 * through setSpanCount.
 */
class RecentCardDecoration(
    spanCount: Int,
    itemSpacing: Int,
    useFullGrid: Boolean,
    horizontalInset: Int,
    verticalSpacing: Int,
    adapter: MainRecentAdapter?,
    activity: FragmentActivity?,
    fragment: MainRecentFragment
) : BaseItemDecoration() {

    private var itemSpacing = 0
    private var useFullGrid = false
    private var horizontalInset = 0
    private var verticalSpacing = 0
    private var adapter: MainRecentAdapter? = null
    private var fragment: MainRecentFragment
    private lateinit var bgPaint: Paint
    private var bgColor = 0
    /**
     * Column, row-group index and adapter position of the last grid holder measured in
     * getItemOffsets; a prevColumn of -1 forces a span lookup for the next grid item.
     */
    private var prevColumn = -1
    private var prevSpanEnd = -1
    private var prevPosition = -1

    private val topGap = 0
    /**
     * Used both as the corner radius of the drawn paths and as the unit for vertical card offsets,
     * so the rounded overhang of one background lands in the gap above or below its neighbour.
     */
    private val cornerRadius = AppContext.context.resources.getDimensionPixelSize(Dimens.recent_bt_card_round_conner_radius)
    /**
     * Direction is read once, on first use, and then kept for the life of this decoration.
     */
    private val rtlLazy = lazy { CommonUtils.isRtl() }
    private val folderMarginTop = AppContext.context.resources.getDimensionPixelSize(Dimens.recent_folder_margin_top)
    private val sideMargin = AppContext.context.resources.getDimensionPixelSize(Dimens.dimen_16dp)

    init {
        setSpanCount(spanCount)
        this.itemSpacing = itemSpacing
        this.useFullGrid = useFullGrid
        this.horizontalInset = horizontalInset
        this.verticalSpacing = verticalSpacing
        this.adapter = adapter
        this.fragment = fragment
        // With no activity, bgColor stays 0, which is a fully transparent colour, until
        // refreshBgColor runs.
        activity?.let {
            bgColor = ThemeColors.getCardBackgroundColor(it)
        }
        // Must run after bgColor is set, because initPaint copies the colour into the new paint.
        initPaint()
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // With one span or fewer no offsets are applied, which also keeps setGridInsets from
        // dividing by spanCount() - 1 when it is zero.
        if (spanCount() <= 1) return
        val holder = parent.getChildViewHolder(view)
        var position = holder.adapterPosition
        var isOldPosition = false
        // During removal animations the adapter position can be NO_POSITION, so the old position
        // is used instead; isOldPosition then makes the column come from the holder rather than
        // from the span lookup.
        if (position == RecyclerView.NO_POSITION) {
            position = holder.oldPosition
            if (position == RecyclerView.NO_POSITION) return
            isOldPosition = true
        }
        val layoutManager = parent.layoutManager as GridLayoutManager
        var spanIndex: Int
        var spanEnd: Int
        if (holder is RecentNormalGridViewHolder) {
            // Adjacent grid items derive their column from the previously measured one
            val indexDiff = position - prevPosition
            // For a neighbour one position away, the column steps from the previous one. With 3
            // spans, prevColumn 2 and prevSpanEnd 4, the next position gives column 3 % 3 = 0 and
            // group 4 + 3 / 3 = 5. Stepping back from column 0 gives column 2 and group
            // prevSpanEnd - 1. This assumes each grid item takes one span.
            if (prevColumn >= 0 && (indexDiff == 1 || indexDiff == -1)) {
                val logicalColumn = prevColumn + indexDiff
                val rawColumn: Int
                if (logicalColumn < 0) {
                    rawColumn = logicalColumn + spanCount()
                    spanIndex = rawColumn
                    spanEnd = prevSpanEnd - 1
                } else {
                    rawColumn = logicalColumn % spanCount()
                    spanIndex = rawColumn
                    spanEnd = prevSpanEnd + (prevColumn + indexDiff) / spanCount()
                }
            } else {
                // The holder is known to be a RecentNormalGridViewHolder here, so the column comes
                // from its own getSpanIndex and falls back to 0 if that is null.
                if (isOldPosition) {
                    val normalGridViewHolder =
                        (if (holder is RecentNormalGridViewHolder) holder else null)
                    val curPos = normalGridViewHolder?.getSpanIndex()
                    spanIndex = curPos ?: 0
                    spanEnd = layoutManager.spanSizeLookup.getSpanGroupIndex(
                        position,
                        layoutManager.spanCount
                    )
                } else {
                    spanIndex = layoutManager.spanSizeLookup.getSpanIndex(
                        position,
                        layoutManager.spanCount
                    )
                    spanEnd = layoutManager.spanSizeLookup.getSpanGroupIndex(
                        position,
                        layoutManager.spanCount
                    )
                }
            }
            // Remembered so that the next adjacent grid item can skip the span lookup.
            prevColumn = spanIndex
            prevSpanEnd = spanEnd
            prevPosition = position
        } else {
            // A non-grid holder breaks the chain, so the next grid item goes back to the span
            // lookup.
            prevColumn = -1
            prevSpanEnd = -1
            if (isOldPosition) {
                val normalGridViewHolder =
                    (if (holder is RecentNormalGridViewHolder) holder else null)
                val curPos = normalGridViewHolder?.getSpanIndex()
                spanIndex = curPos ?: 0
                spanEnd = layoutManager.spanSizeLookup.getSpanGroupIndex(
                    position,
                    layoutManager.spanCount
                )
            } else {
                spanIndex = layoutManager.spanSizeLookup.getSpanIndex(
                    position,
                    layoutManager.spanCount
                )
                spanEnd = layoutManager.spanSizeLookup.getSpanGroupIndex(
                    position,
                    layoutManager.spanCount
                )
            }
        }
        if (useFullGrid) {
            // Even spacing split across columns. With itemSpacing 12 and 3 spans, the left and
            // right insets are 12 and 4 for column 0, 8 and 8 for column 1, and 4 and 12 for
            // column 2. Each gap between cells adds up to 12.
            outRect.left =
                itemSpacing - spanIndex * itemSpacing / spanCount()
            outRect.right =
                (spanIndex + 1) * itemSpacing / spanCount()
            // Only the first row gets a top inset, which assumes the items before it are
            // single-span.
            if (position < spanCount()) {
                outRect.top = verticalSpacing
            }
            outRect.bottom = verticalSpacing
        } else {
            // Each holder type has its own rule. Other types keep the zeroed rect that
            // RecyclerView passes in.
            if (holder is RecentNormalGridViewHolder) {
                setGridInsets(spanIndex, spanEnd, outRect)
            } else if (holder is MainRecentAdapter.ChildViewHolder) {
                setCardInsets(parent, position, outRect)
            } else if (holder is MainRecentAdapter.ParentViewHolder) {
                setItemTopInset(parent, position, outRect)
            } else if (holder is MainRecentAdapter.BottomTipViewHolder) {
                setTopInset(outRect)
            } else if (holder is MainRecentAdapter.ExpandViewHolder) {
                setSideInsets(outRect)
            } else if (holder is RecentFileListViewHolder) {
                setEdgeInsets(outRect)
            }
        }
    }

    /**
     * Fills the area behind a grid cell, widened into the item gap on its trailing side and the
     * vertical gap below it. First and last columns also cover horizontalInset on the outer edge.
     * When spanEnd equals spanCount, which in onDraw means the next adapter item fills the whole
     * row, the rest of the row is also filled and a rounded cap is drawn under it.
     */
    fun drawItemBackground(
        canvas: Canvas,
        child: View,
        spanIndex: Int,
        spanCount: Int,
        spanEnd: Int,
        parentWidth: Int
    ) {
        val rtl = isRtlLayout()
        when {
            spanIndex == 0 -> {
                if (rtl) {
                    canvas.drawRect(
                        child.x, child.y,
                        child.x + child.width + horizontalInset.toFloat(),
                        child.y + child.height + verticalSpacing.toFloat(),
                        bgPaint
                    )
                } else {
                    canvas.drawRect(
                        child.x - horizontalInset.toFloat(),
                        child.y,
                        child.x + child.width + itemSpacing.toFloat(),
                        child.y + child.height + verticalSpacing.toFloat(),
                        bgPaint
                    )
                }
            }
            spanIndex == spanCount - 1 -> {
                if (rtl) {
                    canvas.drawRect(
                        child.x - horizontalInset.toFloat(),
                        child.y,
                        child.x + child.width,
                        child.y + child.height + verticalSpacing.toFloat(),
                        bgPaint
                    )
                } else {
                    canvas.drawRect(
                        child.x,
                        child.y,
                        child.x + child.width + horizontalInset.toFloat(),
                        child.y + child.height + verticalSpacing.toFloat(),
                        bgPaint
                    )
                }
            }
            else -> {
                canvas.drawRect(
                    child.x,
                    child.y,
                    child.x + child.width + itemSpacing.toFloat(),
                    child.y + child.height + verticalSpacing.toFloat(),
                    bgPaint
                )
            }
        }
        // A partly filled last row has empty cells to its right. This band covers them up to the
        // right margin, or in RTL the whole width between the side margins.
        if (spanIndex < spanCount - 1 && spanEnd == spanCount) {
            if (rtl) {
                canvas.drawRect(
                    sideMargin.toFloat(),
                    child.y,
                    parentWidth.toFloat() - sideMargin,
                    child.y + child.height + verticalSpacing.toFloat(),
                    bgPaint
                )
            } else {
                canvas.drawRect(
                    child.x + child.width,
                    child.y,
                    parentWidth.toFloat() - sideMargin,
                    child.y + child.height + verticalSpacing.toFloat(),
                    bgPaint
                )
            }
        }
        if (spanEnd == spanCount) {
            // The path runs between the side margins, from the child's top to cornerRadius below
            // its bottom, so the rounded edge reaches into the gap under the row.
            val path: Path =
                RoundedPathBuilder.build(
                    sideMargin.toFloat(),
                    child.y,
                    (parentWidth - sideMargin).toFloat(),
                    child.y + child.height + cornerRadius,
                    cornerRadius,
                    false,
                    false,
                    true,
                    true
                )
            // The canvas save and restore wrap the path draw, so the canvas state that later
            // children draw with stays as it was.
            val count = canvas.save()
            canvas.drawPath(path, bgPaint)
            canvas.restoreToCount(count)
        }
    }

    /**
     * Card background for a list row, extended cornerRadius below the child so its rounded corners
     * sit in the offset gap under it.
     */
    fun drawRoundedBackground(canvas: Canvas, child: View) {
        val path: Path =
            RoundedPathBuilder.build(
                child.x,
                child.y,
                child.x + child.width,
                child.y + child.height + cornerRadius,
                cornerRadius,
                false,
                false,
                true,
                true
            )
        val count = canvas.save()
        canvas.drawPath(path, bgPaint)
        canvas.restoreToCount(count)
    }

    /**
     * Background for the expand row; since topGap is 0, the path starts exactly at the child's
     * top.
     */
    fun drawTopGroupBackground(canvas: Canvas, child: View) {
        val path: Path =
            RoundedPathBuilder.build(
                child.x,
                child.y - topGap,
                child.x + child.width,
                child.y + child.height,
                cornerRadius,
                false,
                false,
                true,
                true
            )
        val count = canvas.save()
        canvas.drawPath(path, bgPaint)
        canvas.restoreToCount(count)
    }

    /**
     * Unlike the other paths, this one starts cornerRadius above the child and sets the first two
     * corner flags instead of the last two. setCardInsets gives these children a top offset of at
     * least cornerRadius, so the extension lands in that gap.
     */
    fun drawBottomGroupBackground(canvas: Canvas, child: View) {
        val path: Path =
            RoundedPathBuilder.build(
                child.x,
                child.y - cornerRadius,
                child.x + child.width,
                child.y + child.height,
                cornerRadius,
                true,
                true,
                false,
                false
            )
        val count = canvas.save()
        canvas.drawPath(path, bgPaint)
        canvas.restoreToCount(count)
    }

    /**
     * Paints a full-width band behind the child (in LTR starting horizontalInset to its left),
     * then a rounded cap reaching cornerRadius below it.
     */
    fun drawSingleBackground(canvas: Canvas, child: View, parentWidth: Int) {
        val rtl = isRtlLayout()
        if (rtl) {
            canvas.drawRect(
                sideMargin.toFloat(),
                child.y,
                (parentWidth - sideMargin).toFloat(),
                child.y + child.height + verticalSpacing.toFloat(),
                bgPaint
            )
        } else {
            canvas.drawRect(
                child.x - horizontalInset.toFloat(),
                child.y,
                (parentWidth - sideMargin).toFloat(),
                child.y + child.height + verticalSpacing.toFloat(),
                bgPaint
            )
        }
        val path: Path =
            RoundedPathBuilder.build(
                sideMargin.toFloat(),
                child.y,
                (parentWidth - sideMargin).toFloat(),
                child.y + child.height + cornerRadius.toFloat(),
                cornerRadius,
                false,
                false,
                true,
                true
            )
        val count = canvas.save()
        canvas.drawPath(path, bgPaint)
        canvas.restoreToCount(count)
    }

    /**
     * Children are drawn in attach order, so a later background can paint over the overhang of an
     * earlier one.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        val childCount = parent.childCount
        // These locals are separate from the fields used in getItemOffsets, so drawing does not
        // disturb the offset chain.
        var prevPosition = -1
        var prevColumn = -1
        // getChildAt(childCount) returns null, and the null check below skips that pass.
        for (i in 0 until childCount + 1) {
            val child = parent.getChildAt(i)
            if (child == null) continue
            val holder = parent.getChildViewHolder(child)
            if (holder is MainRecentAdapter.ChildViewHolder) {
                drawBottomGroupBackground(canvas, child)
                prevColumn = -1
            } else if (holder is RecentItemLayout) {
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) continue
                val layoutManager = parent.layoutManager as GridLayoutManager
                val spanCount = layoutManager.spanCount
                val spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                val spanEnd =
                    layoutManager.spanSizeLookup.getSpanSize(position + 1)
                drawSingleBackground(canvas, child, parent.width)
                prevColumn = -1
            } else if (holder is RecentNormalGridViewHolder) {
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) continue
                val layoutManager = parent.layoutManager as GridLayoutManager
                val spanCount = layoutManager.spanCount
                // The same neighbour rule as in getItemOffsets, but only the column is derived
                // here.
                val indexDiff = position - prevPosition
                val spanIndex: Int
                if (prevColumn >= 0 && (indexDiff == 1 || indexDiff == -1)) {
                    val logicalColumn = prevColumn + indexDiff
                    spanIndex =
                        if (logicalColumn < 0) logicalColumn + spanCount else logicalColumn % spanCount
                } else {
                    spanIndex = layoutManager.spanSizeLookup.getSpanIndex(position, spanCount)
                }
                // This is the span size of the next adapter item, not a group index; it equals
                // spanCount when that item fills a whole row.
                val spanEnd =
                    layoutManager.spanSizeLookup.getSpanSize(position + 1)
                prevColumn = spanIndex
                prevPosition = position
                drawItemBackground(canvas, child, spanIndex, spanCount, spanEnd, parent.width)
            } else if (holder is RecentFileListViewHolder) {
                drawRoundedBackground(canvas, child)
                prevColumn = -1
            } else if (holder is MainRecentAdapter.ExpandViewHolder) {
                drawTopGroupBackground(canvas, child)
                prevColumn = -1
            }
        }
    }

    /**
     * Lets the fragment update its header for the first visible item.
     */
    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // The header is updated only while at least two children are attached. A null adapter
        // passes null to bindHeader.
        val firstView = parent.getChildAt(0)
        val oldFirstView = parent.getChildAt(1)
        if (firstView != null && oldFirstView != null) {
            val firstChildAdapterPosition = parent.getChildAdapterPosition(firstView)
            fragment.bindHeader(adapter?.getGroupEntry(firstChildAdapterPosition))
        }
    }

    /**
     * Creates a new anti-aliased fill paint in the current bgColor, replacing any earlier one.
     */
    fun initPaint() {
        bgPaint = Paint()
        bgPaint.color = bgColor
        bgPaint.isAntiAlias = true
        bgPaint.style = Paint.Style.FILL
    }

    fun setSideInsets(rect: Rect) {
        rect.left = sideMargin
        rect.right = sideMargin
    }

    /**
     * The top offset depends on the view type of the item before this one. With cornerRadius 16
     * and folderMarginTop 8, the top is 16 after type 900, 24 after type 905, and 40 otherwise,
     * including when there is no adapter.
     */
    fun setCardInsets(parent: RecyclerView, position: Int, rect: Rect) {
        val viewType = parent.adapter?.getItemViewType(position - 1)
        when (viewType) {
            VIEW_TYPE_CHILD -> rect.top = cornerRadius
            VIEW_TYPE_KM_CHILD -> rect.top = cornerRadius + folderMarginTop
            else -> rect.top = cornerRadius * 2 + folderMarginTop
        }
        rect.left = sideMargin
        rect.right = sideMargin
    }

    fun setTopInset(rect: Rect) {
        rect.top = cornerRadius
    }

    /**
     * The first item, and items that follow either child type, keep a top of 0; all others get
     * cornerRadius.
     */
    fun setItemTopInset(parent: RecyclerView, position: Int, rect: Rect) {
        val viewType = parent.adapter?.getItemViewType(position - 1)
        if (position != 0 && viewType != VIEW_TYPE_KM_CHILD && viewType != VIEW_TYPE_CHILD ) {
            rect.top = cornerRadius
        }
    }

    fun setGridInsets(spanIndex: Int, groupIndex: Int, rect: Rect) {
        // spreadLeft is the horizontal inset each cell gets so that the outer edges and the gaps
        // share the width evenly. With sideMargin 16, horizontalInset 8, itemSpacing 12 and 3
        // spans, it is 72 / 3 = 24, and the step per column is (24 - 16 - 32) / 2 = -12. The left
        // insets are then 24, 12 and 0, and the right insets 0, 12 and 24. Each inner gap adds up
        // to 12.
        val spreadLeft = (sideMargin * 2 + horizontalInset * 2 + itemSpacing * (spanCount() - 1)).toFloat()/ (spanCount() * 1f)
        val horizontalTransfer = (spreadLeft - horizontalInset * 2 - sideMargin * 2) / (spanCount() - 1) * spanIndex
        val leftSpace = horizontalTransfer + horizontalInset + sideMargin
        val rightSpace = spreadLeft - leftSpace
        // In RTL the left and right values are swapped, so column 0 gets the outer margin on the
        // right.
        if (isRtlLayout()) {
            if (groupIndex == 0) {
                rect.set(
                    rightSpace.toInt(),
                    verticalSpacing,
                    leftSpace.toInt(),
                    verticalSpacing
                )
            } else {
                rect.set(rightSpace.toInt(), 0, leftSpace.toInt(), verticalSpacing)
            }
        } else {
            // Only group 0, the first row, gets verticalSpacing on top as well as below.
            if (groupIndex == 0) {
                rect.set(
                    leftSpace.toInt(),
                    verticalSpacing,
                    rightSpace.toInt(),
                    verticalSpacing
                )
            } else {
                rect.set(leftSpace.toInt(), 0, rightSpace.toInt(), verticalSpacing)
            }
        }
    }

    fun setEdgeInsets(rect: Rect) {
        rect.left = sideMargin
        rect.right = sideMargin
    }

    private fun isRtlLayout(): Boolean {
        return rtlLazy.value
    }

    /** Reloads the card background color from the fragment's activity. */
    fun refreshBgColor() {
        // Only runs while the fragment is attached, because requireActivity needs an activity; the
        // paint created in initPaint is updated in place.
        if (fragment.activity != null) {
            bgColor =
                ThemeColors.getCardBackgroundColor(fragment.requireActivity())
            bgPaint.color = bgColor
        }
    }

    /**
     * View type ids compared with the adapter's getItemViewType for the item before the current
     * one.
     */
    companion object {
        private const val VIEW_TYPE_CHILD = 900
        private const val VIEW_TYPE_KM_CHILD = 905
    }
}
