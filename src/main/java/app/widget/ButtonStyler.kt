package app.widget

import android.util.TypedValue
import android.widget.TextView

/**
 * Style of the text buttons in the empty and guide views.
 */
object ButtonStyler {

    /** The button gets the theme's borderless press feedback; a null button is skipped. */
    @JvmStatic
    fun applyStyle(button: TextView?) {
        button ?: return
        val value = TypedValue()
        if (button.context.theme.resolveAttribute(android.R.attr.selectableItemBackground, value, true)) {
            button.setBackgroundResource(value.resourceId)
        }
    }
}
