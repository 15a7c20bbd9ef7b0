package app.selection2

import androidx.recyclerview.widget.RecyclerView

/**
 * Grid decoration whose spacing follows the column count.
 */
abstract class ItemDecoration : RecyclerView.ItemDecoration() {
    var columnCount: Int = 0

    /** Recomputes the spacing after the column count changed. */
    open fun updateSpacing() {}

    fun setSpanCount(spanCount: Int) {
        columnCount = spanCount
        updateSpacing()
    }
}
