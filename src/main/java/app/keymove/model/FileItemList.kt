package app.keymove.model

import app.selection2.BaseFileBean

/** An album of files (the images of one age); choosing it chooses all of them. */
data class FileItemList(val name: String, val items: ArrayList<FileItem>) : MoveItem() {
    override var state: Int
        get() = stateOf(items)
        set(value) = items.forEach { it.state = value }

    override val checked: ArrayList<BaseFileBean>
        get() = items.flatMapTo(ArrayList()) { it.checked }

    /** Bytes of all its files. */
    val size: Long get() = items.sumOf { it.fileBean.size }

    val chosenSize: Long get() = checked.sumOf { it.size }
}
