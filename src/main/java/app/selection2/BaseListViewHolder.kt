package app.selection2

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import app.gesture.ItemDetailsViewHolder
import app.selection.ItemDetailsLookup
import com.coui.appcompat.checkbox.COUICheckBox

/**
 * Row holder of the selectable lists. Its item key gives the selection details; a drag that
 * starts on the shown check box selects a range, and a long press selects the row.
 */
open class BaseListViewHolder @JvmOverloads constructor(convertView: View, val isSupportAnim: Boolean = true) :
    ItemDetailsViewHolder<Int>(convertView) {

    var checkBox: COUICheckBox? = null

    var itemKey: Int? = null
        set(value) {
            field = value
            setItemDetails(value?.let { KeyDetails(it) })
        }

    open fun inSelectionRegion(event: MotionEvent): Boolean {
        val box = checkBox
        if (box == null || !box.isShown) return false
        val rect = Rect()
        box.getGlobalVisibleRect(rect)
        return rect.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    open fun inDragRegion(event: MotionEvent): Boolean = false

    private inner class KeyDetails(private val key: Int) : ItemDetailsLookup.ItemDetails<Int>() {
        override fun getPosition(): Int = bindingAdapterPosition
        override fun getSelectionKey(): Int = key
        override fun inSelectionRegion(e: MotionEvent): Boolean = this@BaseListViewHolder.inSelectionRegion(e)
        override fun inDragRegion(e: MotionEvent): Boolean = this@BaseListViewHolder.inDragRegion(e)
        override fun inSelectionHotspot(): Boolean = true
    }
}
