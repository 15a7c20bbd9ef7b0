/*
 * Shows a guide panel with an animated icon, a title, a description and a button that opens the
 * system documents browser at the root of the storage volume holding currentPath. setCurrentPath
 * has to be called before a click, since the click coroutine reads currentPath and returns when it
 * is null. applyVisibility shows or hides the panel, optionally sets its top margin, picks the day
 * or night animation and plays or stops it. onMeasure compares the offered height with the
 * children's summed heights to decide whether the icon is shown, and detaching releases the icon's
 * animation.
 */
package app.fastscroll

import android.content.Context
import android.content.Intent
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.resources.AppContext
import app.resources.DimenIds
import app.resources.R
import app.resources.ViewIds
import app.util2.ActivityUtils
import com.coloros.filemanager.BuildConfig
import app.util2.BuildFlavor
import app.util2.FileLogger
import app.util2.EmptyViewLayoutKt.adjustEmptyImageSize
import app.util2.EmptyViewLayoutKt.visibilityFor
import app.widget.ButtonStyler
import com.velvatra.common.base.BaseVMActivity
import com.velvatra.common.utils.CommonUtils
import com.oplus.anim.EffectiveAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class GuideDocumentsUIView(context: Context) : ConstraintLayout(context) {
    /**
     * inflate with this as root returns this view, so rootView is the guide view itself.
     */
    private var rootView: View? = null
    private var guideIcon: EffectiveAnimationView? = null
    private var guideTitle: TextView? = null
    private var guideDescription: TextView? = null
    private var guideButton: TextView? = null
    /**
     * Set by setCurrentPath and read only when the button is clicked, so the latest path is used.
     */
    private var currentPath: String? = null
    /**
     * Records the last value passed to applyVisibility.
     */
    var guideDocumentsUIVisibility = View.GONE
        private set //判断图片、文字权限弹窗是否显示

    init {
        initView(context)
    }

    fun getViewHeight(view: View?): Int {
        // Returns 0 for a view not found by findViewById, so onMeasure can sum heights without
        // null checks.
        return view?.measuredHeight ?: 0
    }

    fun initView(context: Context) {
        rootView =
            LayoutInflater.from(context).inflate(R.layout.guide_document_ui_layout, this)
        rootView?.let {
            guideIcon = it.findViewById(ViewIds.guide_icon)
            guideTitle = it.findViewById(ViewIds.guide_title)
            guideDescription = it.findViewById(ViewIds.guide_des)
            guideButton = it.findViewById(ViewIds.guide_btn)
            ButtonStyler.applyStyle(guideButton)
            guideButton?.setOnClickListener { _ ->
                // 系统文件层跳转DocuemntsUI
                (context as? BaseVMActivity)?.launch(Dispatchers.Main) {
                    val path = currentPath ?: return@launch
                    val storageManager = AppContext.application()
                        .getSystemService(Context.STORAGE_SERVICE) as? StorageManager
                    // The volume lookup runs on the IO dispatcher; a path that belongs to no
                    // volume ends the coroutine without opening anything.
                    val storageVolume = withContext(Dispatchers.IO) {
                        storageManager?.getStorageVolume(File(path))
                    } ?: return@launch
                    // Emulated shared storage is addressed by the root id "primary", while the
                    // external storage provider names other volumes by their UUID.
                    val storageVolumeUuid: String? = if (storageVolume.isEmulated) {
                        "primary"
                    } else {
                        storageVolume.uuid
                    }
                    val rootUri = DocumentsContract.buildRootUri(
                        "com.android.externalstorage.documents",
                        storageVolumeUuid
                    )
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The target package depends on isNotDomesticRegion: the Google documents app
                    // unless the build is the domestic, non-overseas flavor.
                    if (isNotDomesticRegion()) {
                        //非国内版本
                        intent.setPackage("com.google.android.documentsui")
                    } else {
                        intent.setPackage("com.android.documentsui")
                    }
                    intent.addCategory(Intent.CATEGORY_DEFAULT)
                    // A root URI with MIME_TYPE_ITEM asks the browser to open that root; the extra
                    // asks it to show advanced roots.
                    intent.setDataAndType(rootUri, DocumentsContract.Root.MIME_TYPE_ITEM)
                    intent.putExtra("android.provider.extra.SHOW_ADVANCED", true)
                    // Any launch failure, such as the chosen package not being installed, is only
                    // logged.
                    try {
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        FileLogger.errorWithTag(TAG, e.message)
                    }
                }
            }
        }
    }

    fun isNotDomesticRegion(): Boolean {
        // Returns false only for a non-overseas build whose FLAVOR_region is "domestic"; every other
        // case picks the Google package.
        val isOverseas = BuildFlavor.isOverseas()
        val region = BuildConfig.FLAVOR_region
        return (isOverseas || region != "domestic")
    }

    fun applyVisibility(visibility: Int, topMargin: Int = -1) {
        this.guideDocumentsUIVisibility = visibility
        rootView?.visibility = visibility
        // A topMargin of -1 means keep the current margin; otherwise the params object is changed
        // in place.
        if (topMargin != -1) { // 动态设置TopMargin
            when (val params = rootView?.layoutParams) {
                is CoordinatorLayout.LayoutParams -> {
                    params.topMargin = topMargin
                }

                is RelativeLayout.LayoutParams -> {
                    params.topMargin = topMargin
                }
            }
        }

        //更新动效
        if (CommonUtils.isNightMode(context)) {
            guideIcon?.setAnimation("empty_file_night.json")
            guideIcon?.alpha = 0.5f
        } else {
            guideIcon?.setAnimation("empty_file.json")
            guideIcon?.alpha = 1.0f
        }

        guideIcon?.let {
            if (visibility == View.VISIBLE) {
                // Showing calls playAnimation on every call.
                it.playAnimation()
            } else {
                if (it.isAnimating()) {
                    it.cancelAnimation()
                }
                it.resumeAnimation()
            }
        }
    }

    override fun onDetachedFromWindow() {
        // The icon's animation is released before super detaches the view.
        guideIcon?.let {
            ActivityUtils.releaseAnimation(it)
        }
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // This runs after super.onMeasure, so the children's measured heights read below are
        // current.
        val dimension = resources.getDimension(DimenIds.dimen_8dp)
        // 根据可用高度与内容高度决定图片是否显示
        val totalHeight = getViewHeight(guideDescription) + getViewHeight(guideButton) +
                getViewHeight(guideIcon) + getViewHeight(guideTitle) + dimension.toInt()
        guideIcon?.visibility = visibilityFor(context, height, totalHeight)
        adjustEmptyImageSize(guideIcon, width, height)
    }

    fun setCurrentPath(currentPath: String) {
        // The path is logged at debug level and takes effect on the next click.
        FileLogger.debugWithTag(TAG, "setCurrentPath = $currentPath")
        this.currentPath = currentPath
    }

    companion object {
        private const val TAG = "GuideDocumentsUIView"
    }
}
