/*
 * Computes grid item offsets in one of two modes chosen by isVertical, keyed on each child's span
 * index and span group from the GridLayoutManager. One mode spreads spacing evenly over the
 * columns, with edgeSpacing above the first row and below every item. The other uses the same
 * edge-padding formula as the album-set grid, with padding at the outer edges and topEdge on the
 * first span group. Grids of one column get no offsets.
 */
package albumgrid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.selection2.ItemDecoration
import com.velvatra.common.utils.CommonUtils

/**
 * RecyclerView.ItemDecoration for gird item
 */
class GridItemDecoration(
    columns: Int,
    var spacing: Int,
    var isVertical: Boolean,
    var padding:Int = 0,
    var edgeSpacing: Int = spacing,
    var topEdge: Int = 0,
) : ItemDecoration() {

  private val isRtlLazy = lazy { CommonUtils.isRtl() }

  private fun isRtl(): Boolean {
    return isRtlLazy.value
  }

  init {
    columnCount = columns
  }

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (columnCount > 1) {
      // When the adapter position is unavailable, oldPosition is tried so the holder still gets
      // offsets; if both are missing, nothing is set.
      var position = parent.getChildViewHolder(view).adapterPosition
      if (position == RecyclerView.NO_POSITION) {
        position = parent.getChildViewHolder(view).oldPosition
        if (position == RecyclerView.NO_POSITION) {
          return
        }
      }
      val layoutManager = parent.layoutManager as GridLayoutManager
      val column = layoutManager.spanSizeLookup.getSpanIndex(position, layoutManager.spanCount)
      val row = layoutManager.spanSizeLookup.getSpanGroupIndex(position, layoutManager.spanCount)
      if (isVertical) {
        // Example with spacing 12 and 3 columns: columns 0, 1, 2 get left 12, 8, 4 and right 4, 8,
        // 12, so each gap sums to 12 and both edges get 12.
        outRect.left = spacing - column * spacing / columnCount
        outRect.right = (column + 1) * spacing / columnCount
        if (position < columnCount) {
          outRect.top = edgeSpacing
        }
        outRect.bottom = edgeSpacing
      } else {
        val adapter = parent.adapter
        val viewType: Int? = adapter?.getItemViewType(position)
        // View types 103 and 101 keep the empty rect, while 105 gets spacing on both sides and
        // edgeSpacing below.
        if (viewType == 103 || viewType == 101) {
          // These view types get no offsets
        } else if (viewType == 105) {
          outRect.set(spacing, 0, spacing, edgeSpacing)
          return
        } else {
          val itemWidth = (padding * 2 + (columnCount - 1) * spacing) / columnCount
          val leftSpacing = padding + (column + 1 - 1) * ((itemWidth - padding - padding) / (columnCount - 1))
          val rightSpacing = itemWidth - leftSpacing
          when {
            isRtl() -> {
              when (row) {
                0 -> outRect.set(rightSpacing, topEdge, leftSpacing, edgeSpacing)
                else -> outRect.set(rightSpacing, 0, leftSpacing, edgeSpacing)
              }
            }
            else -> {
              when (row) {
                0 -> outRect.set(leftSpacing, topEdge, rightSpacing, edgeSpacing)
                else -> outRect.set(leftSpacing, 0, rightSpacing, edgeSpacing)
              }
            }
          }
        }
      }
    }
  }


}
