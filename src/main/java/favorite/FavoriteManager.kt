package favorite

import android.app.Activity
import app.stitch.ActionInvoker
import component.ClassResolver

/**
 * The favourites component as the More menu asks it, through the component registry
 * ("CategoryFavorite"): whether it is present, and whether a screen is its favourites list.
 */
object FavoriteManager {
    fun isEnabled(): Boolean = ClassResolver.resolveClass("CategoryFavorite") != null

    fun isFavorite(activity: Activity): Boolean {
        val component = ClassResolver.resolveClass("CategoryFavorite") ?: return false
        return ActionInvoker.findActionMethod(component, "isFavoriteActivity")?.invoke(null, activity) == true
    }
}
