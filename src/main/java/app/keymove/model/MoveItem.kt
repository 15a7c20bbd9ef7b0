package app.keymove.model

import app.selection2.BaseFileBean

/**
 * A row of the one-key move lists: a file, an album of files or a group. state is 0 when none of
 * its files is chosen, 1 when some are and 2 when all are.
 */
abstract class MoveItem {
    abstract var state: Int

    /** The chosen files. */
    abstract val checked: ArrayList<BaseFileBean>

    protected fun stateOf(children: List<MoveItem>): Int = when {
        children.isNotEmpty() && children.all { it.state == 2 } -> 2
        children.any { it.state != 0 } -> 1
        else -> 0
    }
}
