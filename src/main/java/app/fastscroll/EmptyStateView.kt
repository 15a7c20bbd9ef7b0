/*
 * Shows an empty-state page, inflated straight into this ConstraintLayout, with an animated image
 * and a line of text. Callers switch it with setEmptyVisible, which stores the requested
 * visibility, starts or cancels the animation and, when showing, posts updateTopMargin to run
 * after layout. updateTopMargin reads the text bounds and, while visibleTop is still -1, calls
 * updateVisibleBounds to walk up the ancestor layouts for the lowest visible view above the text,
 * then moves this view's top margin under it. Each onMeasure pass re-decides the image's
 * visibility and size from the offered space, and detaching releases the animation.
 */
package app.fastscroll

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.resources.DimenIds
import app.resources.R
import app.resources.ViewIds
import app.util2.ActivityUtils
import app.util2.FileLogger
import app.util2.StatusBarUtil
import app.util2.EmptyViewLayoutKt.adjustEmptyImageSize
import app.util2.EmptyViewLayoutKt.visibilityFor
import com.oplus.anim.EffectiveAnimationView

class EmptyStateView(context: Context) : ConstraintLayout(context) {
    private var emptyView: View? = null
    private var emptyTextView: TextView? = null
    private var emptyAnimationView: AppCompatImageView? = null
    /**
     * visibleTop and visibleBottom bound the band the page may occupy, taken from ancestors'
     * children; -1 in visibleTop means not yet computed and gates the margin update.
     */
    private var visibleTop = -1 //子控件间隙
    private var visibleBottom = -1
    /**
     * textTop and textBottom hold the text view's vertical extent from the last updateTopMargin
     * call; updateVisibleBounds uses them to sort children into above or below the text.
     */
    private var textTop = -1
    private var textBottom = -1

    /**
     * Holds the last value passed to setEmptyVisible, even when emptyView is null.
     */
    var emptyVisibility = View.GONE
        private set //判断空页面是否显示

    companion object {
        private const val TAG = "FileEmptyView"
    }

    init {
        initView(context)
    }

    fun initView(context: Context) {
        // Because inflate is given this as root, it returns this view itself, so emptyView and its
        // layout params are those of EmptyStateView.
        emptyView =
            LayoutInflater.from(context).inflate(R.layout.empty_layout, this)
        emptyTextView = emptyView?.findViewById(ViewIds.emptybottle)
        emptyAnimationView = emptyView?.findViewById(ViewIds.empty_eav)
    }

    override fun onDetachedFromWindow() {
        (emptyAnimationView as? EffectiveAnimationView)?.let { ActivityUtils.releaseAnimation(it) }
        super.onDetachedFromWindow()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // super.onMeasure runs first so children are measured; the size parts of both specs are
        // then used as given, whatever their mode.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // 根据可用高度决定图片是否显示
        emptyAnimationView?.visibility = visibilityFor(context, height, 0)
        adjustEmptyImageSize(emptyAnimationView, width, height)
    }

    fun setEmptyAnimation(asset: String) {
        (emptyAnimationView as? EffectiveAnimationView)?.setAnimation(asset)
    }

    fun setEmptyTextViewId(resourceID: Int) {
        emptyTextView?.setText(resourceID)
    }

    fun cancelEmptyAnimation() {
        (emptyAnimationView as? EffectiveAnimationView)?.takeIf { it.isAnimating() }?.let {
            canAnimate()
            it.cancelAnimation()
        }
    }

    fun setEmptyVisible(visibility: Int) {
        emptyVisibility = visibility
        // Visibility is assigned only when it differs from the current value.
        emptyView?.takeIf { visibility != it.visibility }?.let {
            it.visibility = visibility
        }
        if (visibility == View.VISIBLE) {
            // Posted so the margin is worked out after the next layout, when the tops, bottoms and
            // measured heights it reads are current.
            emptyView?.post {
                updateTopMargin()
            }
        }
        (emptyAnimationView as? EffectiveAnimationView)?.let { view ->
            if (visibility == View.VISIBLE) {
                // The isAnimating checks keep a running animation from restarting and skip
                // cancelling one that is already stopped.
                if (!view.isAnimating()) {
                    view.playAnimation()
                }
            } else {
                if (view.isAnimating()) {
                    view.cancelAnimation()
                }
            }
        }
    }

    /**
     * Example: visibleTop 150 with currentView.top 0, which is below an app bar height of 168, and
     * a status bar of 60 gives topMargin 90; with top 200 it would give -50.
     */
    fun updateTopMargin() {
        if (emptyTextView == null) return
        val currentView = emptyView ?: return
        // Bounds are refreshed on every call, but the margin is recomputed only while visibleTop
        // is still -1.
        visibleBottom = currentView.bottom
        textTop = emptyTextView!!.top
        textBottom = emptyTextView!!.top + emptyTextView!!.measuredHeight
        if (visibleTop == -1) {
            updateVisibleBounds()
            val appBarLayoutHeight = resources.getDimension(DimenIds.appbar_layout_height)
            val topMargin = visibleTop - if (currentView.top < appBarLayoutHeight) {
                StatusBarUtil.instance.getStatusBarHeight()
            } else {
                currentView.top
            }
            val params = currentView.layoutParams
            when (params) {
                is CoordinatorLayout.LayoutParams -> {
                    params.topMargin = topMargin
                }

                is RelativeLayout.LayoutParams -> {
                    params.topMargin = topMargin
                }
            }
            // Assigning layoutParams back requests a new layout with the changed margin; params of
            // other types are reassigned unchanged.
            layoutParams = params
        }
    }

    fun updateVisibleBounds(vg: ViewGroup? = null) {
        // Starts from emptyView's parent unless an ancestor is passed in.
        val viewGroup = vg ?: emptyView?.parent as ViewGroup
        // 当父布局不是空并且当前View不是setContent,递归往上查找
        if (viewGroup.parent != null && viewGroup.parent is ViewGroup &&
            viewGroup.id != android.R.id.content
        ) {
            //父布局做递归
            updateVisibleBounds(viewGroup.parent as ViewGroup)
        }
        val mChildCount = viewGroup.childCount
        for (i in 0..mChildCount) {
            val child = viewGroup.getChildAt(i) ?: continue
            // 当child Visibility等于VISIBLE，同时bottom大于visibleTop时，表明可视区域
            if (child.visibility == View.VISIBLE) {
                // tempTop is the child's bottom edge. Example with textTop 300, textBottom 400 and
                // visibleBottom 1200: a bar at top 0, height 150 gives tempTop 150 and sets
                // visibleTop to 150; a bar at top 1100 meets 401 <= 1100 < 1200 and lowers
                // visibleBottom to 1100.
                val tempTop = child.top + child.measuredHeight
                // visibleTop <= tempTop keeps the largest qualifying bottom across all levels
                // scanned.
                if ((child.top < textTop) && (tempTop < visibleBottom) && (visibleTop <= tempTop)
                ) {
                    visibleTop = tempTop
                    FileLogger.infoWithTag(
                        TAG,
                        "update visibleTop  $visibleTop  " +
                                "top:${child.top}  H:${child.measuredHeight}  " +
                                "y:${child.y}  bottom:${child.bottom}" +
                                " child:$child"
                    )
                }
                // 当child top大于文字底部且小于 visibleBottom 值时，更新 visibleBottom 值
                if (((textBottom + 1) <= child.top) && (child.top < visibleBottom)) {
                    visibleBottom = child.top
                    FileLogger.infoWithTag(
                        TAG,
                        "update visibleBottom  $visibleBottom child:$child"
                    )
                }
            }else{
                FileLogger.warnWithTag(
                    TAG,
                    "getVisibleTop childView do not need this view: top:${child.top} " +
                            " b:${child.bottom} v:${child.visibility} h:${child.measuredHeight}" +
                            " y:${child.y} $child "
                )
            }
        }
    }
}
