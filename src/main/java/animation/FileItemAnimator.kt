/*
 * Two flags set by callers make this animator report add, remove and change animations finished at
 * once; otherwise each call goes to DefaultItemAnimator. A flag stays set until it is cleared.
 */
package animation

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * The list's item animator: while a skip flag is set, adds and removes, or changes, end at once
 * instead of animating.
 */
class FileItemAnimator : DefaultItemAnimator() {
    private var skipAddRemove = false
    private var skipChange = false

    fun setSkipAddRemoveAnimation(skip: Boolean) {
        skipAddRemove = skip
    }

    fun setSkipChangeAnimation(skip: Boolean) {
        skipChange = skip
    }

    override fun animateAdd(holder: RecyclerView.ViewHolder): Boolean {
        if (skipAddRemove) {
            dispatchAddFinished(holder)
            // Returning false tells RecyclerView that nothing was queued, so runPendingAnimations
            // has nothing to run for this holder.
            return false
        }
        return super.animateAdd(holder)
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder): Boolean {
        if (skipAddRemove) {
            dispatchRemoveFinished(holder)
            return false
        }
        return super.animateRemove(holder)
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder, newHolder: RecyclerView.ViewHolder,
        fromX: Int, fromY: Int, toX: Int, toY: Int
    ): Boolean {
        if (skipChange) {
            dispatchChangeFinished(oldHolder, true)
            // When a change reuses one holder, only the old-holder dispatch is sent, so that
            // holder is not finished twice.
            if (newHolder !== oldHolder) {
                dispatchChangeFinished(newHolder, false)
            }
            return false
        }
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY)
    }
}
