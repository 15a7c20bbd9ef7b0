/*
 * Shows a guide screen for the key-move flow and lets the user start it, but only while an
 * external SD card path exists and is mounted; otherwise the host activity is finished during
 * initView. initView picks a guide image by tablet and fold state, sets up the toolbar with a
 * status bar spacer, and wires the start button to the host's showChoiceFragment. The guide
 * image's top margin is computed in a one-shot global layout listener. That listener is registered
 * again on each configuration change, so the margin follows the new container size.
 */
package keymove.guide

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.media2.DisplayUtil
import app.media2.VolumeEnvironment
import app.resource5.R
import app.resources.AppContext
import app.selection2.BaseVMFragment
import app.selection2.BaseViewModel
import config.ConfigItem
import app.util2.FileLogger
import app.util2.StatusBarUtil
import com.coui.appcompat.button.COUIButton
import com.coui.appcompat.toolbar.COUIToolbar
import com.velvatra.common.helper.uiconfig.UIConfigMonitor
import com.velvatra.common.utils.AppUtils
import com.google.android.material.appbar.AppBarLayout
import com.oplus.filemanager.keymove.ui.AKeyToMoveActivity
import ui.loader.LoaderController

class KeyMoveGuideFragment : BaseVMFragment<BaseViewModel>() {
    /**
     * Cleared in onDestroyView so cached Views do not outlive the destroyed view hierarchy.
     */
    val mViewCache: MutableMap<Int, View> = mutableMapOf()
    /**
     * Both are set only in initView on the image branch; while they are null,
     * adjustGuideImageMargin does nothing.
     */
    var mGuideImageView: ImageView? = null
    var mGuideCenterRl: RelativeLayout? = null

    override val layoutId: Int get() = R.layout.key_move_guide

    fun clearViewCache() {
        mViewCache.clear()
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initObservers(mLoaderController: LoaderController) {}

    override fun initListeners() {}

    override fun initView(view: View) {
        val sdcardExist = sdcardExist()
        if (sdcardExist) {
            val mTextView = view.findViewById<View>(R.id.move_title_tv) as? TextView
            DisplayUtil.adjustTextSize(AppContext.context, mTextView)
            val mTipView = view.findViewById<View>(R.id.move_tip_tv) as? TextView
            DisplayUtil.adjustTextSize(AppContext.context, mTipView)
            // The guide image and its margin are set up only when the AppUtils device check
            // returns false; otherwise both fields stay null.
            if (!AppUtils.INSTANCE.isOnePlus()) {
                mGuideImageView = view.findViewById<View>(R.id.move_guide_img) as? ImageView
                mGuideCenterRl = view.findViewById<View>(R.id.guide_center_rl) as? RelativeLayout
                mGuideImageView?.let {
                    // Tablets get their own image; on other devices the image depends on the fold
                    // state reported by UIConfigMonitor.
                    if (it.resources.getBoolean(app.resources.R.bool.is_tablet)) {
                        it.setImageResource(app.resource5.R.drawable.akey_move_tablet_guide)
                    } else {
                        if (UIConfigMonitor.instance.isFolded()) {
                            it.setImageResource(app.resource5.R.drawable.akey_move_guide)
                        } else {
                            it.setImageResource(app.resource5.R.drawable.akey_move_screenfold_guide)
                        }
                    }
                    adjustGuideImageMargin()
                }
            }
            setupToolbar(view)
            val mStartBtn = view.findViewById<COUIButton>(R.id.start_btn)
            mStartBtn?.setOnClickListener {
                onStartClick(it)
            }
        } else {
            // Without a usable SD card the guide is not shown at all.
            baseActivity?.finish()
        }
    }

    private fun setupToolbar(view: View) {
        val toolbar: COUIToolbar = view.findViewById(app.resource5.R.id.toolbar)
        baseActivity?.let { appCompatActivity ->
            appCompatActivity.setSupportActionBar(toolbar)
            val actionBar = appCompatActivity.supportActionBar
            actionBar?.setDisplayHomeAsUpEnabled(true)
            actionBar?.setHomeAsUpIndicator(app.resource5.R.drawable.coui_back_arrow)
        }
        val appBarLayout = view.findViewById<AppBarLayout>(app.resource5.R.id.appbar)
        appBarLayout?.apply {
            // createStatusBarView may return null, in which case no spacer is added; otherwise it
            // goes in at index 0, ahead of the toolbar.
            val statusBar = StatusBarUtil.instance.createStatusBarView(context, 0)
            statusBar?.let {
                addView(it, 0, it.layoutParams)
            }
        }
    }

    /**
     * 判断sd卡是否已经插入
     */
    private fun sdcardExist(): Boolean {
        val externalSdPath = VolumeEnvironment.getExternalSdPath(AppContext.context)
        FileLogger.debugWithTag(TAG, "sdcardExist,  mExternalPath = $externalSdPath")
        // TextUtils.isEmpty covers both null and empty paths; a path alone is not enough, because
        // the volume must also be mounted.
        return !TextUtils.isEmpty(externalSdPath) && VolumeEnvironment.isExternalMounted(AppContext.context)
    }

    private fun onStartClick(view: View) {
        val baseActivity = baseActivity
        // With any other host the click does nothing.
        if (baseActivity is AKeyToMoveActivity) {
            baseActivity.showChoiceFragment(true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    private fun adjustGuideImageMargin() {
        mGuideCenterRl?.viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the listener runs once per registration instead of on every
                // later layout pass.
                mGuideCenterRl?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                mGuideImageView?.let {
                    // UNSPECIFIED with size 0 measures the image at its natural height,
                    // independent of the parent.
                    val measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    it.measure(measureSpec, measureSpec)
                    FileLogger.debugWithTag(
                        TAG, "measuredHeight,  mGuideCenterRl = ${mGuideCenterRl!!.measuredHeight}"
                                + " ,mGuideImageView = ${it.measuredHeight}"
                    )
                    // Places the image 30% of the way down the free space: a 1000 px container and
                    // a 600 px image give 120 px. An image taller than the container gives a
                    // negative value, which the coerce below turns into 0.
                    val topMargin = (mGuideCenterRl!!.measuredHeight - it.measuredHeight) * 0.3f
                    val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.topMargin = topMargin.toInt().coerceAtLeast(0)
                    it.layoutParams = layoutParams
                    // The image is shown once a margin has been applied.
                    if(it.visibility == View.GONE){
                        it.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    override fun onConfigChanged(configList: Collection<ConfigItem>) {
        // requestLayout forces a new layout pass, so the listener just registered fires with the
        // new container size.
        adjustGuideImageMargin()
        mGuideCenterRl?.requestLayout()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity != null) {
            // baseActivity is null unless the host is an AKeyToMoveActivity. In that case the
            // toolbar setup is skipped and finish() does nothing.
            baseActivity = activity as? AKeyToMoveActivity
        }
    }

    companion object {
        private const val TAG = "KeyMoveGuideFragment"
    }
}
