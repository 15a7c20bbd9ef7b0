package favorite

import app.selection2.BaseFileBean

/**
 * The favourites as listed, and the same beans by selection key.
 */
class FavoriteResult<K, T : BaseFileBean>(val fileList: List<T>, val keyMap: HashMap<K, T>)
