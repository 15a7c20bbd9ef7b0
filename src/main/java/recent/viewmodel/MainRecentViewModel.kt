package recent.viewmodel

import android.view.MotionEvent
import androidx.core.app.ComponentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cache.ResultCallback
import app.openfile.FileActionOpen
import app.openfile.FileOpenObserver
import app.recent.RecentFileLoader
import app.resources2.StringRes2
import app.selection2.BaseViewModel
import app.selection2.LoadStateHolder
import app.util2.ToastUtils
import filelist.model.FileEntity
import filelist.model.FolderGroup
import kotlinx.coroutines.launch
import lifecycle.ext.MutableLiveDataCompat

/**
 * Recent tab data: the recent files grouped by date and folder, loaded through RecentFileLoader
 * from the media-database cache task and then the media store scan. The load state is 1 while a
 * load runs and 0 otherwise.
 */
class MainRecentViewModel : BaseViewModel(), ResultCallback {
    val recentLiveData = MutableLiveData<List<FolderGroup>>()
    private val loadState = MutableLiveDataCompat(0)
    val stateModel = LoadStateHolder(loadState)
    private val loader = RecentFileLoader()

    /** Selection is offered once a non-empty list is shown; null before the first result. */
    fun initListeners(): Boolean? = recentLiveData.value?.isNotEmpty()

    /** Starts a load unless one is running; results arrive through the ResultCallback members. */
    fun loadRecentFiles() {
        loadState.postValue(1)
        loader.loadRecentData(0, null, this)
    }

    override fun onResult(update: Int, dataList: List<FolderGroup>?) {
        recentLiveData.postValue(dataList ?: emptyList())
        // The cache (type 0) shows first; the media store scan (type 1) then brings it up to date.
        if (update == 0) loader.loadRecentData(1, null, this) else loadState.postValue(0)
    }

    /** The load found nothing new; the shown list stays. */
    override fun onUpdate(fileState: Int, file: Any?) {
        loadState.postValue(0)
    }

    override fun onEmpty() {
        recentLiveData.postValue(emptyList())
        loadState.postValue(0)
    }

    /** Opens the file with the system, as a recent open; a missing file only shows a toast. */
    fun onItemClick(activity: ComponentActivity, file: FileEntity?, event: MotionEvent?) {
        file ?: return
        viewModelScope.launch {
            if (!file.checkExist()) {
                ToastUtils.showLongRes(StringRes2.toast_file_not_exist)
                return@launch
            }
            FileActionOpen.Companion.Builder(activity, file).setRecent(true).build().execute(FileOpenObserver(activity))
        }
    }

    override fun onCleared() {
        super.onCleared()
        loader.loadCancel()
    }
}
