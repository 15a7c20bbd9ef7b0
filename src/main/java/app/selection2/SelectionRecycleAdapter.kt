/*
 * Base adapter for rows that can switch into a choice mode, with selection keyed by getItemKey.
 * setChoiceMode saves the previous mode, then clears the selection on exit, rebinds every row and
 * calls onChoiceModeChanged. That work is deferred through runWhenNotComputing when needed. While
 * binding, subclasses call startCheckBoxAnim, which reads the startChoiceAnimator and
 * finishChoiceAnimator flags set by notifyChoiceModeChangeAnim. Depending on them it either
 * animates the checkbox and row or snaps them to their final state. Running animators tag their
 * view, so a rebind in mid-animation only refreshes the checked state.
 */
package app.selection2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.animation.PathInterpolator
import androidx.recyclerview.widget.RecyclerView
import app.darkmode.ForceDarkHelper
import app.media2.DisplayUtil
import app.resources.AppContext
import app.resources.BoolRes
import app.resources.DimenIds
import app.resources.ViewIds
import app.util2.FileLogger
import app.util2.ViewUtils
import com.coui.appcompat.checkbox.COUICheckBox
import com.velvatra.common.view.SelectItemLayout

abstract class SelectionRecycleAdapter<V : RecyclerView.ViewHolder, T>(val context: Context) :
    BaseRecycleAdapter<V, Int, T>() {
    /**
     * Set when a lone forward fade starts and cleared when any fade ends or is cancelled.
     */
    var isAnimating = false
    /**
     * Both flags are raised by notifyChoiceModeChangeAnim and cleared when a combined animation
     * ends: startChoiceAnimator by a showing one, finishChoiceAnimator by a hiding one.
     */
    var finishChoiceAnimator = false
    var startChoiceAnimator = false
    private var choiceMode = false
    var recyclerView: RecyclerView? = null
        private set
    /**
     * The exit animation in startCheckBoxAnim runs only if this previous mode was true.
     */
    private var lastChoiceMode = false
    /**
     * These pixel offsets are filled by initAnimOffsets, and zero means not yet computed.
     */
    private var checkBoxHiddenX = 0
    private var checkBoxShownX = 0
    private var itemOffsetStart = 0
    private var itemOffsetEnd = 0
    /**
     * Float.MIN_VALUE is a sentinel for no recorded x. The first choice-mode call to
     * applyCheckBoxPosition captures an x, which every row then shares.
     */
    private var lastCheckBoxX = Float.MIN_VALUE
    protected val marginSize: Int by lazy {
        AppContext.getAppContext().resources.getDimensionPixelOffset(DimenIds.grid_item_img_margin_size)
    }

    val selectedWidth: Int by lazy {
        AppContext.getAppContext().resources.getDimensionPixelOffset(DimenIds.file_list_item_info_selected_width_new)
    }

    var items = mutableListOf<T>()
    /**
     * For an Activity, this is the screen width minus the folder max size dimension; for any other
     * context it falls back to selectedWidth.
     */
    val screenWidth: Int by lazy {
        if (context is Activity) {
            ViewUtils.INSTANCE.getScreenSize(context).x - (context).resources.getDimensionPixelOffset(
                DimenIds.file_list_adapter_folder_max_size
            )
        } else {
            selectedWidth
        }
    }

    val isTablet: Boolean by lazy {
        ForceDarkHelper.isNightModeOn(AppContext.getAppContext())
    }

    open fun getHeaderCount(): Int {
        return 0
    }

    open fun getFooterCount(): Int {
        return 0
    }

    open fun getPrefixCount(): Int {
        return 0
    }

    /**
     * Returns null for an out-of-range position instead of throwing.
     */
    open fun getItem(position: Int): T? = if (position in items.indices) items[position] else null

    open fun getItemKey(position: Int): Int? {
        val item = getItem(position) ?: return null
        return getItemKey(item, position)
    }

    val isChoiceMode: Boolean
        get() = choiceMode

    /**
     * Subtracts prefix, header and footer counts, which are all zero by default, so 10 items with
     * one header give 9.
     */
    val normalItemCount: Int
        get() = items.size - getPrefixCount() - getHeaderCount() - getFooterCount()

    fun getAttachedRecyclerView(): RecyclerView? = recyclerView

    fun runWhenNotComputing(task: () -> Unit) {
        // Posts the task when the RecyclerView is computing layout or the caller is off the main
        // thread. If no RecyclerView is attached yet, nothing is posted and the task does not run.
        if (recyclerView?.isComputingLayout == true || Looper.myLooper() != Looper.getMainLooper()) {
            recyclerView?.post {
                task.safeExecute()
            }
        } else {
            // Only IllegalStateException is logged and swallowed here; other exceptions propagate.
            try {
                task()
            } catch (e: IllegalStateException) {
                FileLogger.errorWithTag(
                    "BaseSelectionRecycleAdapter",
                    "checkComputingAndExecute UI-Thread exception: ${e.message}"
                )
            }
        }
    }

    open fun clearSelection() {
        getSelectionArray().clear()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun initAnimOffsets() {
        // Computes only while itemOffsetEnd or checkBoxShownX is still zero, so later calls reuse
        // the cached offsets.
        if (itemOffsetEnd == 0 || checkBoxShownX == 0) {
            val resources = AppContext.getAppContext().resources
            // When animations_rtl is true, every offset is negated, e.g. checkBoxShownX becomes
            // minus 44dp in pixels.
            val direction = if (resources.getBoolean(BoolRes.animations_rtl)) -1 else 1
            itemOffsetStart = direction * DisplayUtil.dpToPx(AppContext.getAppContext(), 0)
            itemOffsetEnd = direction * DisplayUtil.dpToPx(AppContext.getAppContext(), 32)
            checkBoxHiddenX = direction * DisplayUtil.dpToPx(AppContext.getAppContext(), 0)
            checkBoxShownX = direction * DisplayUtil.dpToPx(AppContext.getAppContext(), 44)
        }
    }

    /**
     * 应用统一的 CheckBox 位置信息：隐藏态基准、显示偏移、透明度等
     */
    fun applyCheckBoxPosition(checkBox: COUICheckBox, choiceMode: Boolean) {
        if (choiceMode && lastCheckBoxX == Float.MIN_VALUE) {
            lastCheckBoxX = checkBox.x
        }

        // In choice mode the checkbox sits at the recorded x with alpha 0, ready to slide in.
        // Otherwise it is placed checkBoxShownX further along and made fully opaque.
        checkBox.x = if (choiceMode) {
            lastCheckBoxX
        } else {
            lastCheckBoxX + checkBoxShownX
        }

        checkBox.alpha = if (choiceMode) 0f else 1f
    }

    fun startCheckBoxAnim(
        isForward: Boolean,
        choiceMode: Boolean,
        itemView: View?,
        checkBox: COUICheckBox,
        position: Int,
        ignoreCheckBoxPosition: Boolean = true,
    ) {
        FileLogger.debugWithTag(
            "BaseSelectionRecycleAdapter",
            "startCheckBox Anim,choiceMode = $choiceMode; mStartChoiceAnimator =$startChoiceAnimator" +
                "; mFinishChoiceAnimator =$finishChoiceAnimator; position =$position; checkbox x =${checkBox.x}"
        )
        // A true tag means a combined animation is running on this view, so only the checked state
        // is refreshed.
        if (checkBox.tag != null && checkBox.tag as Boolean) {
            updateCheckBoxState(checkBox, position)
            return
        }
        if (itemView?.tag != null && itemView.tag as Boolean) {
            updateCheckBoxState(checkBox, position)
            return
        }
        if (ignoreCheckBoxPosition) {
            // 初始化动画基准与偏移量
            initAnimOffsets()
            applyCheckBoxPosition(checkBox, choiceMode)
        }
        // When entering, the row fades out over 100 ms without moving. The checkbox slides from
        // checkBoxHiddenX to checkBoxShownX and fades in over 300 ms.
        if (startChoiceAnimator) {
            checkBox.visibility = View.VISIBLE
            startItemAnim(isForward, false, false, itemView, itemOffsetStart, itemOffsetEnd)
            startItemAnim(isForward, true, true, checkBox, checkBoxHiddenX, checkBoxShownX)
        } else if (choiceMode) {
            itemView?.visibility = View.INVISIBLE
            if (ignoreCheckBoxPosition) {
                checkBox.translationX = checkBoxShownX.toFloat()
            }
            checkBox.alpha = 1f
            checkBox.visibility = View.VISIBLE
        }
        // Only a real exit (the previous mode was on) animates: the checkbox slides back and fades
        // out, and the row fades back in.
        if (finishChoiceAnimator && lastChoiceMode) {
            startItemAnim(isForward, true, false, checkBox, checkBoxHiddenX, checkBoxShownX)
            startItemAnim(isForward, false, true, itemView, itemOffsetStart, itemOffsetEnd)
        } else if (!choiceMode) {
            if (itemView != null) {
                itemView.visibility = View.VISIBLE
                itemView.alpha = 1f
            }
            if (ignoreCheckBoxPosition) {
                checkBox.translationX = checkBoxHiddenX.toFloat()
            }
            checkBox.alpha = 0f
            checkBox.visibility = View.GONE
        }
        updateCheckBoxState(checkBox, position)
    }

    open fun updateCheckBoxState(checkBox: COUICheckBox, position: Int) {
        // A checkbox is checked only in choice mode with its key selected. Outside choice mode
        // every checkbox is unchecked and keeps its current visibility.
        if (choiceMode && getSelectionArray().contains(getItemKey(position))) {
            checkBox.visibility = View.VISIBLE
            // 2: checked
            checkBox.setState(2)
            (checkBox.parent as? SelectItemLayout)?.checked = true
        } else {
            if (choiceMode) {
                checkBox.visibility = View.VISIBLE
            }
            // 0: unchecked
            checkBox.setState(0)
            (checkBox.parent as? SelectItemLayout)?.checked = false
        }
    }


    /**
     * playBoth chooses a combined 300 ms translate-and-fade or a lone 100 ms fade. isShowing picks
     * the direction: start-to-end offsets with alpha 0 to 1, or the reverse.
     */
    fun startItemAnim(
        isForward: Boolean,
        playBoth: Boolean,
        isShowing: Boolean,
        anim: View?,
        itemStartTrans: Int,
        itemEndTrans: Int
    ) {
        if (anim == null) {
            return
        }
        val animatorSet = AnimatorSet()
        val translationValue: ObjectAnimator?
        val alphaValue: ObjectAnimator?
        if (isShowing) {
            translationValue = ObjectAnimator.ofFloat(
                anim,
                "translationX",
                itemStartTrans.toFloat(),
                itemEndTrans.toFloat()
            )
            alphaValue = ObjectAnimator.ofFloat(anim, "alpha", 0f, 1f)
        } else {
            translationValue = ObjectAnimator.ofFloat(
                anim,
                "translationX",
                itemEndTrans.toFloat(),
                itemStartTrans.toFloat()
            )
            alphaValue = ObjectAnimator.ofFloat(anim, "alpha", 1f, 0f)
        }
        // This listener fires only for playBoth, because a lone fade never starts
        // translationValue. The tag it sets is what startCheckBoxAnim checks.
        translationValue.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                anim.tag = true
            }

            override fun onAnimationEnd(animator: Animator) {
                if (isShowing) {
                    startChoiceAnimator = false
                } else {
                    finishChoiceAnimator = false
                    // A hidden view ends GONE, matching the resting state startCheckBoxAnim sets
                    // outside choice mode.
                    anim.visibility = View.GONE
                }
                anim.tag = null
                anim.clearAnimation()
            }

            override fun onAnimationCancel(animator: Animator) = Unit
            override fun onAnimationRepeat(animator: Animator) = Unit
        })
        alphaValue.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
                // A lone forward fade first resets alpha and visibility so it starts from the
                // expected opacity.
                if (!playBoth) {
                    if (isForward) {
                        isAnimating = true
                        anim.alpha = if (isShowing) 0f else 1f
                        anim.visibility = View.VISIBLE
                    }
                }
            }

            override fun onAnimationEnd(animator: Animator) {
                isAnimating = false
                // A Boolean mark_dir tag overrides isForward. A missing or non-Boolean tag makes
                // the cast throw, so isForward is kept.
                var isDirectlyShow = isForward
                try {
                    isDirectlyShow = anim.getTag(ViewIds.mark_dir) as Boolean
                } catch (e: Exception) {
                    //ignore
                }
                // Only lone fades force a final visibility, and a hidden view becomes INVISIBLE so
                // it keeps its layout space.
                if (!playBoth && isDirectlyShow) {
                    if (isShowing) {
                        anim.visibility = View.VISIBLE
                    } else {
                        anim.visibility = View.INVISIBLE
                    }
                }
            }

            // Cancellation applies the same final visibility as a normal end.
            override fun onAnimationCancel(animator: Animator) {
                isAnimating = false
                var isDirectlyShow = isForward
                try {
                    isDirectlyShow = anim.getTag(ViewIds.mark_dir) as Boolean
                } catch (e: Exception) {
                    //ignore
                }
                if (!playBoth && isDirectlyShow) {
                    if (isShowing) {
                        anim.visibility = View.VISIBLE
                    } else {
                        anim.visibility = View.INVISIBLE
                    }
                }
            }

            override fun onAnimationRepeat(animator: Animator) = Unit
        })
        if (playBoth) {
            animatorSet.interpolator =
                PathInterpolator(ENTER_CURVE[0], ENTER_CURVE[1], ENTER_CURVE[2], ENTER_CURVE[3])
            animatorSet.playTogether(translationValue, alphaValue)
            animatorSet.duration = 300L
            animatorSet.start()
        } else {
            alphaValue.interpolator =
                PathInterpolator(EXIT_CURVE[0], EXIT_CURVE[1], EXIT_CURVE[2], EXIT_CURVE[3])
            alphaValue.duration = 100L
            alphaValue.start()
        }
    }

    open fun setChoiceMode(choiceMode: Boolean) {
        // The old mode must be saved before it is overwritten, so a repeated false call is not
        // treated as an exit.
        lastChoiceMode = this.choiceMode
        this.choiceMode = choiceMode
        FileLogger.debugWithTag("BaseSelectionRecycleAdapter", "mChoiceMode =$choiceMode")
        runWhenNotComputing {
            if (!choiceMode) {
                // The selection is cleared before the rebind so no row is drawn checked after
                // leaving choice mode.
                clearSelection()
            }
            notifyDataSetChanged()
            onChoiceModeChanged(choiceMode)
        }
    }

    /**
     * The flags take effect only in later startCheckBoxAnim calls, that is, when rows rebind.
     */
    fun notifyChoiceModeChangeAnim(isStart: Boolean) {
        if (isStart) {
            startChoiceAnimator = true
        } else {
            finishChoiceAnimator = true
        }
    }

    fun markAnimationStarted(isStart: Boolean) = notifyChoiceModeChangeAnim(isStart)

    abstract fun onChoiceModeChanged(choiceMode: Boolean)

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // Non-BaseFileBean items and a null fileWrapperViewType both map to view type 0.
        return if (item is BaseFileBean) item.fileWrapperViewType ?: 0 else 0
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    companion object {
        /**
         * Control points x1, y1, x2, y2 for PathInterpolator: ENTER_CURVE is used for combined
         * animations and EXIT_CURVE for lone fades.
         */
        private val ENTER_CURVE = floatArrayOf(0.3f, 0.0f, 0.0f, 1.0f)
        private val EXIT_CURVE = floatArrayOf(0.33f, 0.0f, 0.67f, 1.0f)
        /**
         * Gives posted tasks the same IllegalStateException logging as the direct path.
         */
        private inline fun ((() -> Unit)).safeExecute() {
            try {
                invoke()
            } catch (e: IllegalStateException) {
                FileLogger.errorWithTag(
                    "BaseSelectionRecycleAdapter",
                    "checkComputingAndExecute exception: ${e.message}"
                )
            }
        }
    }
}
