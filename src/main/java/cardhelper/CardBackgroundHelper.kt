package cardhelper

import android.graphics.drawable.GradientDrawable
import android.view.View
import app.util2.ThemeColors

/**
 * Rounds the cards of a vertical card group by their place in it: 1 first (top corners), 2 middle
 * (none), 3 last (bottom corners), 4 alone (all corners).
 */
object CardBackgroundHelper {
    private const val RADIUS_DP = 16f

    @JvmStatic
    fun setCardPosition(view: View?, position: Int) {
        view ?: return
        val r = RADIUS_DP * view.resources.displayMetrics.density
        val top = if (position == 1 || position == 4) r else 0f
        val bottom = if (position == 3 || position == 4) r else 0f
        view.background = GradientDrawable().apply {
            setColor(ThemeColors.getCardBackgroundColor(view.context))
            cornerRadii = floatArrayOf(top, top, top, top, bottom, bottom, bottom, bottom)
        }
    }
}
