package favorite

import android.app.Activity
import app.favorite.FavoriteFilesKt

/**
 * Home-screen entry to the favourites screen. The favourites module is built into this app, so the
 * card is always offered and opens the screen directly.
 */
object FavoriteBridge {
    @JvmStatic
    val isEnabled: Boolean = true

    @JvmStatic
    fun openFavorite(activity: Activity, path: String?) {
        FavoriteFilesKt.startFavoriteActivity(activity, path, false)
    }
}
