/*
 * Drives a folder browser list: it tracks the shown path, its history stack and scroll position,
 * and turns each loaded file list into selection state. The navigation entry points
 * (onPathBarClick, onDirClick, navigateBack, syncFromOtherSide) set mNeedReload and mNeedScroll,
 * adjust positionModel and pendingPathInfo, and then ask the nested FileBrowserLoader to load a
 * path. The loader hands its result to handleLoadComplete. That method keeps only the earlier
 * selections still present in the new key map, commits pendingPathInfo to pathHistory and
 * publishes a new FileListState. The layout and count overrides read scanMode and the current
 * list.
 */
package filebrowser2

import android.content.Context
import androidx.lifecycle.LiveData
import app.media2.VolumeEnvironment
import app.resources.AppContext
import app.selection2.BaseFileBean
import app.selection2.BaseListState
import app.selection2.LoadStateHolder
import app.selection2.PathLoadResult
import app.selection2.SelectionViewModel
import app.ui.base.BaseLoaderPresenter
import app.selection4.SelectionTracker.LayoutType
import app.util2.ConfigPreferences
import app.util2.FileLogger
import app.util2.PathStack
import app.util2.StatisticsUtils
import app.util2.ToastUtils
import com.velvatra.common.base.BaseVMActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lifecycle.ext.MutableLiveDataCompat
import selectdir.R
import ui.loader.LoaderController
import java.io.File
import java.util.Locale

class FileBrowserViewModel : SelectionViewModel<BaseFileBean, FileBrowserViewModel.FileListState>() {
  
  // List mode: 1 = normal, 2 = selection
  val stateModel: LoadStateHolder = LoadStateHolder(MutableLiveDataCompat(1))
  
  /**
   * Every navigation path sets this to true, and handleLoadComplete then reposts positionModel so
   * observers can restore the scroll position.
   */
  var mNeedScroll = false
  /**
   * Set to false when returning to an existing history entry (path bar, back) and to true when
   * moving forward to a new path.
   */
  var mNeedReload = true
  
  var pathHistory: PathStack? = null  // Lazy initialization when first path is set
  var pendingPathInfo: PathStack.PathInfo? = null  // Pending path info waiting for onLoadComplete
  
  val positionModel = MutableLiveDataCompat<PositionModel>()
  
  // 1=列表，2=网格
  val scanMode by lazy { MutableLiveDataCompat(ConfigPreferences.companion.getInt(SCAN_MODE, 0).let { if (it == 0) 1 else it }) }
  /**
   * scanMode reads the stored preference, and an unset value 0 becomes 1 (list), so a fresh
   * install shows a list.
   */
  val scanModeData: LiveData<Int> = scanMode
  /**
   * Value 1 maps to LIST, and any other value, including null, maps to GRID.
   */
  override fun getLayoutType(): LayoutType = when (scanMode.value) {
      1 -> LayoutType.LIST
      else -> LayoutType.GRID
    }
  
  /**
   * Counts only real files, meaning items whose fileWrapperLabel is null, and returns 0 when there
   * is no list; for example, 5 items with one wrapper give 4. toggleSelectAll compares the
   * selection size against this number.
   */
  override fun getLayoutId(): Int =
    (listLiveData.value?.fileList?.count { it.fileWrapperLabel == null } ?: 0).also {
      FileLogger.debugWithTag(TAG, "getRealFileSize ${it}")
    }
  
  val loader: FileBrowserLoader = FileBrowserLoader(this)
  
  override fun loadData() {
    loader.reload()
  }
  
  // Whether the shown path was opened from the other side
  var fromOtherSide = false
  
  var currentPath: String = ""
  
  /**
   * index counts from the root, so histPos converts it to a depth from the top of the stack; with
   * size 4 and index 1, histPos is 4-1-1=2.
   */
  fun onPathBarClick(index: Int) {
    if (stateModel.modeLiveData.value == 2) {
      setSelectionMode(1)
    }
    val histPos = pathHistory?.size()?.minus(index)?.minus(1) ?: 0
    val pathInfo = pathHistory?.popPathInfo(histPos)
    FileLogger.debugWithTag(TAG, "clickPathBar pathInfo=${pathInfo}")
    if (pathInfo != null) {
      // The entry already exists in history, so any pending entry is dropped to keep
      // handleLoadComplete from pushing a stale one.
      mNeedReload = false
      positionModel.value?.mCurrentPath = pathInfo.path
      mNeedScroll = true
      clearPendingPathInfo()
      loader.loadPath(pathInfo.path, true)
    }
  }
  
  /**
   * Any value other than 1, including null, switches to 1 (list) and logs "1"; a value of 1
   * switches to grid and logs "0".
   */
  fun toggleScanMode(context: Context) {
    if (scanMode.value != 1) {
      scanMode.value = 1
      StatisticsUtils.onCommon(context, "sdcard_switch", mapOf("sdcard_switch" to "1"))
    } else {
      scanMode.value = 2
      StatisticsUtils.onCommon(context, "sdcard_switch", mapOf("sdcard_switch" to "0"))
    }
    scanMode.value?.let {
      ConfigPreferences.companion.putInt(SCAN_MODE, it)
    }
  }
  
  /**
   * When every real file is already selected, the selection is cleared; otherwise it is rebuilt
   * from scratch. Reassigning listLiveData.value to itself is needed because in-place list changes
   * do not notify observers.
   */
  fun toggleSelectAll() {
    val selectised = getLayoutId() == listLiveData.value?.selectedList?.size
    if (selectised) {
      listLiveData.value?.selectedList?.clear()
      listLiveData.value = listLiveData.value
    } else {
      listLiveData.value?.selectedList?.clear()
      listLiveData.value?.fileList?.forEach {
        if (it.fileWrapperLabel != null) return@forEach // Skip wrapper
        // Selection keys are hash codes of the lowercased path, so paths that differ only in case
        // share one key; items with null data are skipped.
        listLiveData.value?.selectedList?.add(it.data?.lowercase(Locale.getDefault())?.hashCode() ?: return@forEach)
      }
      listLiveData.value = listLiveData.value
    }
  }
  
  /**
   * On the first call there is no loader yet, so the path is seeded into positionModel before
   * initLoader, because createLoader reads its start path from there. Later calls reload without a
   * path, so the loader stays on its current path.
   */
  fun openPath(filePickerRouter: LoaderController?, path: String) {
    if (loader.getLoader() == null) {
      positionModel.value = PositionModel(path, 0, 0)
      pathHistory?.navigateTo(path)
      filePickerRouter?.initLoader(1, loader)
    } else {
      loader.reload()
    }
  }
  
  /**
   * The first call creates the stack rooted at this path. Later paths that do not start with the
   * root (compared case-insensitively) count as a root change. A null rootPath falls back to "*",
   * which normal paths do not start with.
   */
  fun updatePathHistory(currentPath: String) {
    if (pathHistory == null) {
      // First time setting, initialize with this path as root
      pathHistory = PathStack(currentPath)
    } else {
      // 检查当前路径是否存在于 pathHistory 中，不存在则认为发生了切换根目录
      val exists = currentPath.startsWith(pathHistory?.rootPath ?: "*", true)
      if (!exists) {
        pathHistory!!.updateRootPath(currentPath)
      }
    }
  }
  
  /**
   * A missing file shows a toast even when activity is null; clicks on non-directories do nothing
   * here.
   */
  fun onDirClick(activity: BaseVMActivity?, baseFile: BaseFileBean, position: Int, positionOffset: Int) {
    launch {
      if (!baseFile.checkExist()) {
        ToastUtils.showShortRes(R.string.toast_file_not_exist)
        return@launch
      }
      if (activity == null) return@launch
      if (baseFile.isDirectory) {
        val path = baseFile.data
        if (path != null) {
          positionModel.value?.mCurrentPath = path
          mNeedReload = true
          mNeedScroll = true
          clearPendingPathInfo()
          // The position and offset wait in pendingPathInfo and enter the history only when
          // handleLoadComplete runs for the new list.
          pendingPathInfo = PathStack.PathInfo(path, position, positionOffset)
          if (androidDataPath.equals(path, true)) {
            StatisticsUtils.onCommon(AppContext.context, "android_data")
          }
          loader.loadPath(path, true)
        }
      }
    }
  }
  
  /**
   * Returns true when the back press was consumed. Leaving selection mode takes priority over both
   * the other-side check and moving up the history.
   */
  fun navigateBack(): Boolean {
    // If in selection mode, exit selection mode
    if (stateModel.modeLiveData.value == 2) {
      setSelectionMode(1)
      return true
    }
    // Opened from the other side and still inside its path: not handled here
    if (fromOtherSide && currentPath.isNotEmpty()) {
      val otherPath = positionModel.value?.mCurrentPath
      // The check is a substring match, so any currentPath containing the other side's path hands
      // the back press to the caller.
      if (!otherPath.isNullOrEmpty() && currentPath.contains(otherPath)) return false
    }
    // Navigate up within this browser's stack
    if (pathHistory?.goUp() != null) {
      // After goUp, the saved position and scrollY of the revealed entry are written back into
      // positionModel, and mNeedScroll lets observers restore them.
      val pathInfo = pathHistory?.currentPathInfo()
      if (pathInfo != null) {
        val path = pathInfo.path
        if (path != null) {
          mNeedReload = false
          positionModel.value?.apply {
            this.mCurrentPath = path
            mPosition = pathInfo.position
            mOffset = pathInfo.scrollY
          }
          mNeedScroll = true
          clearPendingPathInfo()
          loader.loadPath(path, true)
          return true
        }
      }
    }
    // Reached when there is no history or goUp yields null, so the caller handles the back press
    // itself.
    return false
  }
  
  fun reloadCurrent() {
    loader.reload()
  }
  
  private fun clearPendingPathInfo() {
    pendingPathInfo = null
  }
  
  fun syncFromOtherSide(path: String) {
    FileLogger.debugWithTag(TAG, "setCurrentFromOtherSide path ${path}")
    if (stateModel.modeLiveData.value == 2) {
      setSelectionMode(1)
    }
    // Unlike onDirClick, the history is updated right away here, so no pending entry is needed.
    pathHistory?.navigateTo(path)
    positionModel.value?.mCurrentPath = path
    mNeedReload = true
    mNeedScroll = true
    clearPendingPathInfo()
    loader.loadPath(path, true)
  }
  
  class FileListState(fileList: List<BaseFileBean>, stateModel: LoadStateHolder, selectedList: ArrayList<Int>, positionModel: MutableLiveDataCompat<PositionModel>?, keyMap: HashMap<Int, BaseFileBean>) : BaseListState<BaseFileBean>(fileList, stateModel, selectedList, keyMap) {
  
  }
  
  /**
   * Connects the view model to a FilePickerPresenter; dirty keeps the flag passed with the latest
   * load request.
   */
  class FileBrowserLoader(viewModel: FileBrowserViewModel) : BaseLoaderPresenter<FileBrowserViewModel?, FilePickerPresenter, PathLoadResult<Int, BaseFileBean>>(viewModel, viewModel.modeLiveData) {
    private var dirty = true
    
    /**
     * Reloads the loader, switching to [currentPath] when it is given.
     */
    fun reload(currentPath: String? = null, fromUser: Boolean = false) {
      // With the default null path, the presenter refreshes its current path, and fromUser is
      // stored as the dirty flag.
      loadPath(currentPath, fromUser)
    }
    
    fun isDirty(): Boolean {
      return dirty
    }
    
    /**
     * Before the presenter exists, only the flag is recorded; a null or empty path refreshes the
     * current folder.
     */
    fun loadPath(path: String?, dirty: Boolean) {
      this.dirty = dirty
      getLoader()?.apply {
        if (!path.isNullOrEmpty()) {
          setPath(path)
        }
        refresh()
      }
    }
    
    override fun createLoader(viewModel: FileBrowserViewModel?): FilePickerPresenter? {
      if (viewModel == null) return null
      // The start path comes from positionModel and is empty when it is unset.
      return FilePickerPresenter(AppContext.context, viewModel.positionModel.value?.mCurrentPath ?: "")
    }
    
    /**
     * A null result is ignored, and a null view model is only logged.
     */
    override fun handleResult(viewModel: FileBrowserViewModel?, data: PathLoadResult<Int, BaseFileBean>?) {
      FileLogger.debugWithTag(TAG, "onLoadComplete in browser: size=" + data?.resultList?.size)
      if (data != null) {
        viewModel?.apply {
          handleLoadComplete(data.resultList, data.resultMap)
        } ?: FileLogger.debugWithTag(TAG, "onLoadComplete viewModel is null")
      }
    }
  }
  
  
  /**
   * The fields are changed in place, so observers learn of changes only when positionModel is
   * reposted.
   */
  data class PositionModel(var mCurrentPath: String, var mPosition: Int, var mOffset: Int) {
    
    override fun toString(): String {
      return "PositionModel(mCurrentPath=$mCurrentPath, mPosition=$mPosition, mOffset=$mOffset)"
    }
  }
  
  companion object {
    private const val TAG = "SelectFileBrowserViewModel"
    private const val SCAN_MODE = "file_browser_scan_mode"
    
    /**
     * Built once, on first use, from the internal storage root; onDirClick compares against it
     * case-insensitively.
     */
    val androidDataPath by lazy { VolumeEnvironment.getInternalSdPath(AppContext.context).toString() + File.separator + "android" + File.separator + "data" }
    val androidObbPath by lazy { VolumeEnvironment.getInternalSdPath(AppContext.context).toString() + File.separator + "android" + File.separator + "obb" }
    
    private fun FileBrowserViewModel.handleLoadComplete(list: List<BaseFileBean>?, keyList: HashMap<Int, BaseFileBean>) {
      list?.let {
        stateModel.setLoading(true)
        launch {
          val tempSelectList = arrayListOf<Int>()
          if ((listLiveData.value?.selectedList?.size ?: 0) > 0) {
            // The selection is copied before switching to Dispatchers.IO, so the filtering walks a
            // snapshot rather than the live list.
            val previousSelected = ArrayList(listLiveData.value!!.selectedList)
            withContext(Dispatchers.IO) {
              previousSelected.forEach {
                if (keyList.containsKey(it)) {
                  tempSelectList.add(it)
                }
              }
            }
          }
          // The pending entry is pushed only while positionModel holds a value, and it is cleared
          // in either case.
          pendingPathInfo?.let { pathInfo ->
            if (positionModel.value != null) {
              pathHistory?.pushPathInfo(pathInfo)
            }
            pendingPathInfo = null
          }
          // An empty result cannot hold a selection, so selection mode falls back to normal mode.
          if (list.isEmpty() && stateModel.modeLiveData.value == 2) {
            FileLogger.debugWithTag(TAG, "onLoadComplete mResultList is empty change to normal mode")
            stateModel.modeLiveData.value = 1
          }
          listLiveData.value = FileListState(list, stateModel, tempSelectList, positionModel, keyList)
          FileLogger.debugWithTag(TAG, "handleLoadComplete mNeedScroll=${mNeedScroll},mPositionModel=${positionModel.value.toString()}")
          if (mNeedScroll) {
            // Reposting the same object notifies observers, so they scroll to the stored position
            // and offset.
            positionModel.postValue(positionModel.value)
          }
        }
      }
    }
  }
}
