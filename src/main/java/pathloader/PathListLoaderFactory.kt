package pathloader

import app.folderpicker.PathListLoader
import app.resources.AppContext

/**
 * Makes the folder picker's loader for one folder, on the application context.
 */
object PathListLoaderFactory {
    fun create(path: String): PathListLoader = PathListLoader(AppContext.getAppContext(), path)
}
