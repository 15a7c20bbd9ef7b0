package operate

import app.recycle.callbacks.ActivityInterceptor
import app.selection2.SelectionViewModel

/**
 * Reloads a list when a file operation is done; unless keepSelectionMode, the list first leaves
 * selection mode.
 */
class FileOperateListener(
    private val viewModel: SelectionViewModel<*, *>,
    private val keepSelectionMode: Boolean
) : ActivityInterceptor.OperationListener {

    override fun onActionStart(actionType: Int) {}

    override fun onActionDone(actionType: Int, result: Boolean, data: Any?) {
        if (!keepSelectionMode) {
            viewModel.setSelectionMode(1)
        }
        viewModel.loadData()
    }

    override fun onCancelled(actionType: Int) {}

    override fun onRelease(actionType: Int) {}
}
