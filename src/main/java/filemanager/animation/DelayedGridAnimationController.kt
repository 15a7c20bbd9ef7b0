/*
 * When directionPriority is -1, delays each grid child by its row index times stepDelay instead of
 * the default grid delay. getOrderedIndex maps the row through the order setting and then reverses
 * the result for a bottom-to-top direction.
 */
package filemanager.animation

import android.view.View
import android.view.animation.Animation
import android.view.animation.GridLayoutAnimationController
import java.util.Random

class DelayedGridAnimationController(animation: Animation, val stepDelay:Long) : GridLayoutAnimationController(animation){

    fun computeViewDelay(view: View):Long{
        val params = view.layoutParams.layoutAnimationParameters
        return if (params is GridLayoutAnimationController.AnimationParameters) {
            getOrderedIndex(params) * stepDelay
        } else {
            0
        }
    }
    fun getOrderedIndex(params: GridLayoutAnimationController.AnimationParameters): Int {
        val index: Int
        val rowsCount = params.rowsCount - 1

        when(order) {
            ORDER_NORMAL -> index = params.row
            ORDER_REVERSE -> index = rowsCount - params.row
            // The random index is the row count times a float in [0, 1), so it falls between 0 and
            // rowsCount - 1.
            ORDER_RANDOM -> index = mRandomizer?.nextFloat()?.run {
                (params.rowsCount * this).toInt()
            } ?: (params.rowsCount * Random().nextFloat()).toInt()
            else -> index = params.row
        }

        // Example: with 4 rows and ORDER_REVERSE, row 0 gives index 3, and a bottom-to-top
        // direction turns that back into 0.
        return when(direction and DIRECTION_VERTICAL_MASK){
            DIRECTION_BOTTOM_TO_TOP -> rowsCount - index
                else -> index
        }
    }
    override fun getDelayForView(view: View): Long {
        // -1 selects the row-based delay; any other priority uses the default grid delay
        return if( this.directionPriority == -1) {
            computeViewDelay(view)
        }else {
            super.getDelayForView(view)
        }
    }

    override fun willOverlap(): Boolean {
        return stepDelay > 0
    }
    companion object{

    }

}
