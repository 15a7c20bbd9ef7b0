package app.keymove.model

import app.selection2.BaseFileBean

/** A group of the choice list (images, videos, audio, documents, APKs): its count and size are of the chosen files. */
class FileItemGroup(val name: String, val children: ArrayList<out MoveItem>) : MoveItem() {
    override var state: Int
        get() = stateOf(children)
        set(value) = children.forEach { it.state = value }

    override val checked: ArrayList<BaseFileBean>
        get() = children.flatMapTo(ArrayList()) { it.checked }

    val count: Int get() = checked.size

    val size: Long get() = checked.sumOf { it.size }
}
