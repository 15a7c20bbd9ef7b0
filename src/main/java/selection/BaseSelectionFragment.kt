package selection

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.velvatra.common.base.BaseVMActivity
import ui.loader.LoaderController

/**
 * Base of the pages shown inside the destination chooser's bottom sheet: inflates the page's
 * layout, then runs its hooks in order (views, list, ready). The page stays hidden until its first
 * layout pass is done. Keys go to the sheet's dialog.
 */
abstract class BaseSelectionFragment<VM> : Fragment() {
    private var vmActivity: BaseVMActivity? = null

    fun setVmActivity(activity: BaseVMActivity?) {
        vmActivity = activity
    }

    fun getVmActivity(): BaseVMActivity? = vmActivity

    abstract fun getLayoutId(): Int

    abstract fun initViews(view: View)

    open fun setupRecyclerView() {}

    open fun loadData(loaderController: LoaderController) {}

    open fun onViewReady() {}

    fun requireContentView(): View = requireView()

    fun setOnDialogKeyListener(listener: DialogInterface.OnKeyListener) {
        (parentFragment as? DialogFragment)?.dialog?.setOnKeyListener(listener)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setupRecyclerView()
        onViewReady()
        view.post { view.visibility = View.VISIBLE }
    }
}
