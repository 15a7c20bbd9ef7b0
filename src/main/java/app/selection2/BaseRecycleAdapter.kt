package app.selection2

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter whose items have keys: subclasses give each item's key, and the selection is the list
 * of selected keys.
 */
abstract class BaseRecycleAdapter<V : RecyclerView.ViewHolder, K, T> : RecyclerView.Adapter<V>() {
    private val selectionArray = ArrayList<K>()

    fun getSelectionArray(): ArrayList<K> = selectionArray

    /** Replaces the selection with a copy of keys. */
    fun setSelectedKeys(keys: List<K>) {
        selectionArray.clear()
        selectionArray.addAll(keys)
    }

    abstract fun getItemKey(item: T, position: Int): K?
}
