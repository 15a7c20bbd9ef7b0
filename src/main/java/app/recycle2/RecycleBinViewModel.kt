package app.recycle2

import app.selection2.BaseListState
import app.selection2.SelectionViewModel
import app.selection2.LoadStateHolder
import app.selection4.SelectionTracker
import app.ui.base.BaseLoaderPresenter
import app.util2.FileLogger
import app.resources.AppContext
import com.velvatra.recyclebin.ui.adapter.RecycleBinAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ext.MutableLiveDataCompat
import mediafile.RecycleFileWrapper
import ui.loader.LoaderController
import uriloader.UriLoadResult

/**
 * The recycle bin's outputs are mapped onto the selection base class: getLayoutId returns a count
 * rather than a layout resource, and loadData forces the loader to reload.
 */
class RecycleBinViewModel : SelectionViewModel<RecycleFileWrapper, BaseListState<RecycleFileWrapper>>() {

    /**
     * Counts only file rows (no wrapper label). It returns 0 when no list state is loaded yet.
     */
    override fun getLayoutId(): Int {
        // The count of unlabelled rows feeds updateSelection's all-selected test. For example,
        // three rows with one labelled give 2.
        var tempSize = 0
        getListLiveData().value?.fileList?.forEach {
            if (it.fileWrapperLabel == null) {
                tempSize++
            }
        }
        FileLogger.debugWithTag("RecycleBinViewModel", "getRealFileSize:  $tempSize")
        return tempSize
    }

    override fun getLayoutType(): SelectionTracker.LayoutType {
        return SelectionTracker.LayoutType.LIST
    }


    override fun initListeners(): Boolean {
        return false
    }

    override fun loadData() {
        loaderCallBack.getLoader()?.forceLoad()
    }

    companion object

    /**
     * Read and cleared only in handleResult. When it is true after a result is posted, progress is
     * reset to 0.
     */
    private var loadPending = false

    /**
     * The mode starts at 1. Value 2 is the state that tryExitEditMode and an empty load both
     * switch back to 1.
     */
    private val modeState: LoadStateHolder = LoadStateHolder(MutableLiveDataCompat(1))

    fun getModeState() = modeState

    private val progressState: MutableLiveDataCompat<Int> = MutableLiveDataCompat()

    fun getProgressState(): MutableLiveDataCompat<Int> = progressState

    /**
     * Built during construction with this view model, so startLoader and loadData can reach the
     * same loader instance.
     */
    private val loaderCallBack = LoaderCallBack(this)

    /**
     * The first call registers loader id 1 with the controller. Later calls reuse the existing
     * loader and only force a reload.
     */
    fun startLoader(loaderController: LoaderController) {
        if (loaderCallBack.getLoader() != null) {
            loadData()
        } else {
            loaderController.initLoader(1, loaderCallBack)
        }
    }

    /**
     * 处理全选和取消全选
     */
    fun updateSelection(adapter: RecycleBinAdapter?) {
        // Selection is toggled by comparing the number of file rows with the number of selected
        // ids. With 5 rows and 5 selected, it clears; otherwise it clears and then adds the media
        // id of every row that has one.
        val isAllSelectCount = getLayoutId() == getListLiveData().value?.selectedList?.size
        if (isAllSelectCount) {
            getListLiveData().value?.selectedList?.clear()
        } else {
            getListLiveData().value?.selectedList?.clear()
            getListLiveData().value?.fileList?.forEach {
                it.getMediaId()?.let { id ->
                    getListLiveData().value?.selectedList?.add(id.toInt())
                }
            }
        }
        // The selected list was changed in place, so the same state is reassigned to make
        // observers see the change.
        getListLiveData().value = getListLiveData().value
    }

    fun tryExitEditMode(): Boolean {
        return if (getModeState().modeLiveData.value == 2) {
            setSelectionMode(1)
            true
        } else {
            false
        }
    }

    fun resetAndReload() {
        // The sort option is set to -1 before the reload so the next result uses it.
        loaderCallBack.getLoader()?.applySortOption(-1)
        loadData()
    }


    class LoaderCallBack(viewModel: RecycleBinViewModel) : BaseLoaderPresenter<RecycleBinViewModel, RecycleBinLoader, UriLoadResult<Int, RecycleFileWrapper>>(viewModel, viewModel.getModeLiveData()) {

        override fun createLoader(viewModel: RecycleBinViewModel?): RecycleBinLoader {
            return RecycleBinLoader(AppContext.context)
        }

        override fun handleResult(viewModel: RecycleBinViewModel?, data: UriLoadResult<Int, RecycleFileWrapper>?) {
            FileLogger.debugWithTag("RecycleBinViewModel", "CategoryAudioFragmentViewModel onLoadFinished size  ${data?.getItems()?.size}")
            // A null view model or null items ends the method without touching loading state or
            // the list.
            viewModel ?: return
            data?.getItems()?.let { list ->
                viewModel.getModeState().setLoading(true)
                viewModel.launch {
                    val resultList = ArrayList<Int>()
                    val selectCount = viewModel.getListLiveData().value?.selectedList?.size ?: 0
                    if (selectCount > 0) {
                        // The selection is copied on the calling thread, so the IO loop iterates a
                        // snapshot rather than the live list.
                        val selectedSnapshot = viewModel.getListLiveData().value!!.selectedList.toList()
                        withContext(Dispatchers.IO) {
                            selectedSnapshot.forEach {
                                // Only previously selected ids that still exist in the new result
                                // are kept. For example, selected [4, 7] with new keys {4, 9}
                                // keeps [4].
                                if (data.getItemsByKey().containsKey(it)) {
                                    resultList.add(it)
                                }
                            }
                        }
                    }
                    if (list.isEmpty()) {
                        // An empty result while in mode 2 switches the mode back to 1, so an empty
                        // list is never left in that mode.
                        if (viewModel.getModeState().modeLiveData.value == 2) {
                            FileLogger.debugWithTag("RecycleBinViewModel", "onLoadComplete mResultList is empty change to normal mode")
                            viewModel.getModeState().modeLiveData.value = 1
                        }
                    }
                    viewModel.getListLiveData().postValue(BaseListState(list, viewModel.getModeState(), resultList, data.getItemsByKey()))
                    if (viewModel.loadPending) {
                        viewModel.getProgressState().value = 0
                        viewModel.loadPending = false
                    }
                }
            }
        }
    }
}
