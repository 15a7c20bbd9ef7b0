package app.favorite

import android.content.Context
import app.favorite2.FavoriteFileStore

/**
 * Marks and unmarks favourites; the paths are kept by [FavoriteFileStore].
 */
object FavoriteHelper {
    fun addFavorite(paths: List<String>, context: Context) = FavoriteFileStore.appendFavoriteFiles(paths, context)

    fun removeFavorite(paths: List<String>, context: Context) = FavoriteFileStore.removeFavoriteFiles(paths, context)
}
