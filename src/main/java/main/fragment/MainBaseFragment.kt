package main.fragment

import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import app.resources2.AnimRes
import app.selection2.BaseVMFragment
import app.selection2.BaseViewModel
import app.ui.base.ReadyChecker
import app.ui.base.RecyclerHost
import com.oplus.filemanager.main.ui.MainActivity
import com.oplus.filemanager.main.ui.category.MainCategoryFragment
import com.oplus.filemanager.recent.ui.MainRecentFragment
import ui.loader.LoaderController

abstract class MainBaseFragment : BaseVMFragment<BaseViewModel>(), ReadyChecker, RecyclerHost {

    private val viewCache = mutableMapOf<Int, View>()

    var interactive: Boolean = true

    /**
     * Only a MainCategoryFragment clears this, in its first createAnimation call, so its first
     * transition plays no animation.
     */
    @JvmField
    var animationPending = true

    /**
     * 检查父活动是否具备特定权限
     *
     * @param isHome 传给 [MainActivity] 检查的参数，默认为 true
     * @return 如果父活动是 [MainActivity] 且检查通过，则返回 true；否则返回 false
     */
    open fun checkParentPermission(isHome: Boolean = true): Boolean {
        // A detached fragment has no activity and always reports false.
        val parent = activity ?: return false
        if (parent is MainActivity) {
            return parent.isFeatureAvailable(isHome)
        }

        return false
    }

    /**
     * 创建一个动画对象
     *
     * @param context 应用的上下文环境
     * @param enter 标识是否为进入动画，true 表示进入，false 表示退出
     * @return 加载好的动画对象；MainCategoryFragment 首次调用时返回 null
     */
    fun createAnimation(context: Context, enter: Boolean): Animation? {
        // A null return means the fragment shows up with no transition. The flag is per instance,
        // so each new MainCategoryFragment skips one animation.
        if (animationPending && this is MainCategoryFragment) {
            animationPending = false
            return null
        }

        // Enter: the category fragment slides in from the left and all others from the right.
        // Exit: the recent fragment slides out to the left and all others to the right.
        val animationId = if (enter) {
            if (this is MainCategoryFragment) {
                AnimRes.fragment_slide_left_enter // 进入时，MainCategoryFragment从左侧滑入
            } else {
                AnimRes.fragment_slide_right_enter // 进入时，其他Fragment从右侧滑入
            }
        } else {
            if (this is MainRecentFragment) {
                AnimRes.fragment_slide_left_exit // 退出时，MainRecentFragment向左侧滑出
            } else {
                AnimRes.fragment_slide_right_exit // 退出时，其他Fragment向右侧滑出
            }
        }

        return AnimationUtils.loadAnimation(context, animationId)
    }

    /**
     * 重写 Fragment 的 onCreateAnimation 方法，用于创建 Fragment 转换时的动画。
     *
     * @param transit 过渡类型，表示当前的转换状态。
     * @param enter 指定是否是进入动画。若为 true，则是进入动画；若为 false，则是退出动画。
     * @param nextAnim 下一个动画的资源 ID。
     * @return 返回一个 Animation 对象，如果宿主活动是 MainActivity，就使用自定义动画；
     * 否则使用父类的默认动画。
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // 检查宿主活动是否为 MainActivity
        return if (activity is MainActivity) {
            // 特定动画
            createAnimation(activity!!, enter)
        } else {
            // Hosts other than MainActivity keep the default transition.
            super.onCreateAnimation(transit, enter, nextAnim)
        }
    }

    override val layoutId: Int
        get() = getLayoutResId()

    override fun initObservers(loaderController: LoaderController) {
        bindLoaderController(loaderController)
    }

    /** Observers are attached once the view, its data and its listeners are set up. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startObserve()
    }

    /** The page in front (the resumed one) owns the activity's action bar. */
    override fun onResume() {
        super.onResume()
        onAttachToolbar()
    }

    override fun onPause() {
        super.onPause()
        // Each pause resets interactive to true, whatever value it had before.
        interactive = true
    }

    fun notifyVisibility(value: Boolean) {

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cached views belong to the destroyed hierarchy, so they must not outlive it into a
        // recreated view.
        viewCache.clear()
    }

    abstract fun getLayoutResId(): Int
    abstract fun startObserve()
    abstract fun onAttachToolbar()
    abstract fun bindLoaderController(mLoaderController: LoaderController)
    abstract fun loadData()
    abstract fun setupViews()
    abstract fun handleMenuItem(item: MenuItem): Boolean
    abstract fun onNavigationItemSelected(item: MenuItem): Boolean
}
