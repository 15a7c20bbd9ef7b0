package filebrowser2

import android.content.Context
import app.file.util.HiddenFileUtils
import app.file.util.JavaFileHelper
import app.files.sort.SortHelper
import app.files.sort.SortPreferences
import app.selection2.AsyncTaskLoader
import app.selection2.BaseFileBean
import app.selection2.PathLoadResult
import mediafile.PathFileWrapper
import java.util.Locale

/**
 * Lists one folder with java.io on the loader thread, sorted by the order stored for the browser.
 * Hidden entries are left out unless the settings switch shows them. Each item's key is the hash of
 * its lower-cased path, the key the selection uses.
 */
class FilePickerPresenter(context: Context, private var path: String) :
    AsyncTaskLoader<PathLoadResult<Int, BaseFileBean>>(context) {

    private var result: PathLoadResult<Int, BaseFileBean>? = null

    /** Set by the single picker; the listing is the same in both modes. */
    private var pickerMode = false

    fun setPickerMode(pickerMode: Boolean) {
        this.pickerMode = pickerMode
    }

    fun setPath(path: String) {
        this.path = path
    }

    /** Lists the current path again and delivers the new result. */
    fun refresh() {
        forceLoad()
    }

    override fun loadInBackground2(): PathLoadResult<Int, BaseFileBean> {
        val list = ArrayList<BaseFileBean>()
        JavaFileHelper.listFiles2(PathFileWrapper(path), !HiddenFileUtils.INSTANCE.isNeedShowHiddenFiles())?.let {
            list.addAll(it)
        }
        SortHelper.instance.sortFiles(list, SortPreferences.getCategoryOrder(context, "browser"), 0)
        val map = HashMap<Int, BaseFileBean>()
        list.forEach { bean ->
            bean.data?.let { map[it.lowercase(Locale.getDefault()).hashCode()] = bean }
        }
        return PathLoadResult(list, map)
    }

    override fun deliverResult(data: PathLoadResult<Int, BaseFileBean>?) {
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
