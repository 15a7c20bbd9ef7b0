package favorite

import android.content.Context
import app.favorite2.FavoriteFileStore
import app.files.sort.SortHelper
import app.files.sort.SortPreferences
import app.selection2.AsyncTaskLoader
import app.selection2.BaseFileBean
import mediafile.PathFileWrapper
import java.io.File
import java.util.Locale

/**
 * Lists the marked files and folders kept in the favourites store, on the loader thread. Paths
 * that no longer exist are left out. Each item's key is the hash of its lower-cased path, the key
 * the selection uses.
 */
class FavoriteFileLoader(context: Context) : AsyncTaskLoader<FavoriteResult<Int, BaseFileBean>>(context) {

    private var result: FavoriteResult<Int, BaseFileBean>? = null

    override fun loadInBackground2(): FavoriteResult<Int, BaseFileBean> {
        val list = ArrayList<BaseFileBean>()
        FavoriteFileStore.getFavoriteFiles(context).filter { File(it).exists() }.forEach {
            list.add(PathFileWrapper(it))
        }
        SortHelper.instance.sortFiles(list, SortPreferences.getCategoryOrder(context, "browser"), 0)
        val map = HashMap<Int, BaseFileBean>()
        list.forEach { bean ->
            bean.data?.let { map[it.lowercase(Locale.getDefault()).hashCode()] = bean }
        }
        return FavoriteResult(list, map)
    }

    override fun deliverResult(data: FavoriteResult<Int, BaseFileBean>?) {
        result = data
        if (isStarted) {
            super.deliverResult(data)
        }
    }

    override fun onStartLoading() {
        result?.let { deliverResult(it) }
        if (takeContentChanged() || result == null) {
            forceLoad()
        }
    }
}
