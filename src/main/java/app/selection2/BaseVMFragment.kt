/*
 * Inflates the subclass's layoutId without attaching it to the container. Once the view exists, it
 * calls initView, initData and initListeners in that order, then registers the fragment with
 * PcConnectManager. Hidden-state changes are forwarded to the same manager.
 */
package app.selection2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.util2.PcConnectManager
import config.ConfigItem
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import ui.loader.LoaderController

/**
 * Base fragment that inflates layoutId and runs the subclass init hooks in a fixed order.
 */
abstract class BaseVMFragment<VM : BaseViewModel> : Fragment(), UIConfigMonitor.ConfigListener {

    var baseActivity: BaseVMActivity? = null

    @get:LayoutRes
    abstract val layoutId: Int

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Stays null when the host is not a BaseVMActivity, so callers must null-check
        // baseActivity.
        baseActivity = activity as? BaseVMActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        PcConnectManager.onFragmentHiddenChanged(this, hidden)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initView runs first so views exist before initData fills them and initListeners wires
        // them. PcConnectManager is attached only after the super call.
        initView(view)
        initData(savedInstanceState)
        initListeners()
        super.onViewCreated(view, savedInstanceState)
        PcConnectManager.attachToLifecycle(this)
    }

    override fun onConfigChanged(configList: Collection<ConfigItem>) {}

    override fun onDestroyView() {
        super.onDestroyView()
    }

    abstract fun initView(rootView: View)
    abstract fun initData(savedInstanceState: Bundle?)
    abstract fun initObservers(loaderController: LoaderController)
    abstract fun initListeners()
}
