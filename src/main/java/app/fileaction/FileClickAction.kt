/*
 * Handles touches on search results shown as a list. After the base handling runs, a result whose
 * localType is 2 is checked inside a block started with launch. If the file still exists, its data
 * path is handed to FileBrowserLauncher and the touch is reported as consumed; other types return
 * false.
 */
package app.fileaction

import android.view.MotionEvent
import androidx.core.app.ComponentActivity
import app.category3.FileBrowserLauncher
import app.drawable.StringResources2
import app.selection2.BaseFileBean
import app.selection4.SelectionTracker.LayoutType
import app.util2.ToastUtils

class FileClickAction : GlobalSearchFragmentViewModel() {
    override fun getLayoutId(): Int {
        // Gives the current size of the file list in listLiveData, or 0 while the value or its
        // list is null.
        return listLiveData.value?.fileList?.size ?: 0
    }

    override fun getLayoutType(): LayoutType {
        return LayoutType.LIST
    }

    override fun onFileTouch(
        activity: ComponentActivity,
        file: BaseFileBean,
        event: MotionEvent
    ): Boolean {
        super.onFileTouch(activity, file, event)
        return when (file.localType) {
            // Entries of local type 2 are opened in the file browser
            2 -> {
                launch {
                    if (!file.checkExist()) {
                        ToastUtils.showShortRes(StringResources2.toast_file_not_exist)
                        return@launch
                    }
                    file.data?.let {
                        FileBrowserLauncher.instance.openPath(activity, it, false)
                    }
                }
                // Returns true at once, before the launched block has checked whether the file
                // exists.
                true
            }
            else -> false
        }
    }

    companion object {
    }
}
