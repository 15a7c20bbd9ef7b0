package selection

import androidx.recyclerview.widget.RecyclerView

/**
 * Item decoration that knows the column count of the grid it decorates; subclasses read it when
 * they compute offsets and backgrounds.
 */
open class BaseItemDecoration : RecyclerView.ItemDecoration() {
    private var columns = 1

    fun setSpanCount(spanCount: Int) {
        columns = spanCount
    }

    fun spanCount(): Int = columns
}
