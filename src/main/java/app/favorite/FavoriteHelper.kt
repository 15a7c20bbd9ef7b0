package app.favorite

import android.content.Context

/**
 * The favourite paths, kept as a string set in the app's preferences file.
 */
object FavoriteHelper {
    private const val KEY = "favorite_files"

    fun addFavorite(paths: List<String>, context: Context) = update(context) { it.addAll(paths) }

    fun removeFavorite(paths: List<String>, context: Context) = update(context) { it.removeAll(paths.toSet()) }

    private fun update(context: Context, change: (MutableSet<String>) -> Unit) {
        val prefs = context.getSharedPreferences("filemanager_preferences", Context.MODE_PRIVATE)
        val paths = HashSet(prefs.getStringSet(KEY, emptySet()) ?: emptySet())
        change(paths)
        prefs.edit().putStringSet(KEY, paths).apply()
    }
}
