/*
 * Computes per-item offsets for an album-set grid whose outer edges get a side padding and whose
 * inner gaps get an even item spacing. The init block stores the column count, reads the top
 * margin and bottom padding once, then calls updateSpacing to pick spacing and side padding for
 * that count, and getItemOffsets reads all four for each child. Pinned items go to a shared
 * GridOffsetHelper before any grid math, and layout direction decides which side gets which share.
 */
package albumgrid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.AppContext
import app.resources.DimenIds
import app.selection2.ItemDecoration
import com.velvatra.common.utils.CommonUtils

/**
 * RecyclerView.ItemDecoration for album set item
 */
internal class AlbumSetItemDecoration(columns: Int) : ItemDecoration() {

    private var itemSpacing: Int = 0
    private var paddingLeft: Int = 0
    /**
     * Lazy, so the direction is read on first use and then reused for this decoration's lifetime.
     */
    private val isRtlLazy = lazy { CommonUtils.isRtl() }

    private fun isRtl(): Boolean {
        return isRtlLazy.value
    }

    companion object

    private val offsetHelperLazy = lazy { GridOffsetHelper() }

    fun getOffsetHelper(): GridOffsetHelper {
        return offsetHelperLazy.value
    }

    private var marginTop: Int = 0
    private var paddingBottom: Int = 0

    init {
        columnCount = columns
        marginTop = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_item_margin_top)
        paddingBottom = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_padding_bottom)
        // Must run after columnCount is assigned, because updateSpacing branches on it.
        updateSpacing()
    }

    override fun updateSpacing() {
        // Only 3, 5 and 6 columns have their own dimensions; any other count uses the 5-column
        // values.
        when (columnCount) {
            3 -> {
                itemSpacing = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_item_horizontal_spacing_col_3)
                paddingLeft = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_padding_left_col_3)
            }
            5 -> {
                itemSpacing = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_item_horizontal_spacing_col_5)
                paddingLeft = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_padding_left_col_5)
            }
            6 -> {
                itemSpacing = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_item_horizontal_spacing_col_6)
                paddingLeft = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_padding_left_col_6)
            }
            else -> {
                itemSpacing = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_item_horizontal_spacing_col_5)
                paddingLeft = AppContext.context.resources.getDimensionPixelSize(DimenIds.album_set_grid_padding_left_col_5)

            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (getOffsetHelper().isPinnedItem(parent, view)) {
            getOffsetHelper().applyOffsets(itemSpacing, outRect, view, parent, state)
            return
        }

        // Also guards the division by columnCount - 1 below, which would divide by zero for one
        // column.
        if (columnCount <= 1) {
            return
        }
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) {
            return
        }
        val adapter = parent.adapter
        // Items of view type 105 get equal itemSpacing on both sides and no top margin, skipping
        // the column math.
        if (adapter?.getItemViewType(position) == 105) {
            outRect.set(itemSpacing, 0, itemSpacing, paddingBottom)
            return
        }
        // Throws ClassCastException if the grid is not laid out by a GridLayoutManager.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val columnIndex = layoutManager.spanSizeLookup.getSpanIndex(
            position, layoutManager.spanCount
        )
        // Row 0 is the positions below columnCount, and only that row gets marginTop.
        val rowIndex = position / columnCount
        // Example with paddingLeft 12, itemSpacing 6 and 3 columns: itemWidth is (24 + 12) / 3 =
        // 12 and the step is (12 - 24) / 2 = -6, so columns 0, 1, 2 get left 12, 6, 0 and right 0,
        // 6, 12, giving 12 at both outer edges and 0 + 6 = 6 between neighbours. Integer division
        // truncates, so uneven values can lose a pixel.
        val itemWidth = (paddingLeft * 2 + (columnCount - 1) * itemSpacing) / columnCount
        val leftSpacing = paddingLeft + (columnIndex + 1 - 1) * ((itemWidth - paddingLeft - paddingLeft) / (columnCount - 1))
        val rightSpacing = itemWidth - leftSpacing
        when {
            // In right-to-left layouts the two values swap so the outer padding stays on the
            // visual edge.
            isRtl() -> {
                when (rowIndex) {
                    0 -> outRect.set(rightSpacing, marginTop, leftSpacing, paddingBottom)
                    else -> outRect.set(rightSpacing, 0, leftSpacing, paddingBottom)
                }
            }
            else -> {
                when (rowIndex) {
                    0 -> outRect.set(leftSpacing, marginTop, rightSpacing, paddingBottom)
                    else -> outRect.set(leftSpacing, 0, rightSpacing, paddingBottom)
                }
            }
        }
    }
}
