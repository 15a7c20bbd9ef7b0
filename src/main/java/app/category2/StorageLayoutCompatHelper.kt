/*
 * Rearranges a horizontal row of cards inside one ConstraintLayout, using the views with ids
 * phone_storage, otg_storage, sd_card_storage and cloud_disk_storage, as cards are shown or
 * hidden. Callers first register the views through the setters. Each layout method then clones the
 * live constraints into a ConstraintSet and changes visibility, heights, margins and END links. It
 * starts a delayed transition before applying the set. createTransition picks an enter or exit set
 * and can attach a listener that scrolls the HorizontalScrollView toward a card's right edge while
 * the transition runs, and currentStorageMode decides whether a hidden card also collapses its
 * height.
 */
package app.category2

import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import app.resources2.ViewIds
import app.util2.FileLogger
import java.lang.ref.WeakReference
import app.animation.EnterTransitionSet
import app.animation.ExitTransitionSet
import storagestate.CategoryUiState as CategoryItem

class StorageLayoutCompatHelper {

    /**
     * Views are held weakly so the helper never keeps them alive; methods return early or skip
     * work once the needed reference is unset or collected.
     */
    var scrollView: WeakReference<HorizontalScrollView>? = null
    var layout: WeakReference<ConstraintLayout>? = null
    var sdCardLayout: WeakReference<ConstraintLayout>? = null
    var otgLayout: WeakReference<ConstraintLayout>? = null
    var cloudDiskLayout: WeakReference<ConstraintLayout>? = null
    /**
     * layoutOtg, layoutSdCard and layoutCloudDisk compare it with 2, 3 and 4. Only when it matches
     * the card being hidden does that card's height drop to 0 and the phone card switch to
     * wrap_content.
     */
    var currentStorageMode: Int = 1

    /**
     * Hooks the scroll animation to the start of this transition; a null right means no scroll.
     * The listener removes itself when the transition ends, so it fires for one run only.
     */
    fun addScrollListener(transition: TransitionSet, right: Int?) {
        transition.addListener(object : TransitionListenerAdapter() {
            override fun onTransitionStart(transition: Transition) {
                super.onTransitionStart(transition)
                right?.let {
                    animateScrollTo(it)
                }
            }

            override fun onTransitionEnd(endedTransition: Transition) {
                super.onTransitionEnd(endedTransition)
                transition.removeListener(this)
            }
        })
    }

    /**
     * 如果只显示手机存储需要重新更新约束
     */
    fun updateOnlyPhoneStorage(height: Int) {
        // Exact pixel match with the base height. layoutStorageItems keeps that value only when no
        // item added 160dp, so true means phone storage is the only card counted.
        val only: Boolean = height == dpToPx(216)
        modifyPhoneStorageConstraints(only)
    }

    private fun animateScrollTo(right: Int) {
        // Runs 433 ms, the same length as the sets from createTransition, so scrolling and
        // relayout finish together.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 433 // 设置动画持续时间
        animator.start()
        animator.addUpdateListener { animation ->
            scrollView?.get()?.let {
                val w = it.width
                // Interpolates from the view's width to the target right edge. With width 1080 and
                // right 1500, t = 0.5 gives 1080 + 420 × 0.5 = 1290 px. The scroll view is looked
                // up on every frame, so a collected view just stops the updates.
                val offset = w.toFloat() + (right - it.width).toFloat() * (animation.animatedValue as Float)
                it.scrollTo(offset.toInt(), it.scrollY)
            }

        }
    }

    fun dpToPx(dp: Int): Int {
        // Uses the system display density rather than a Context's and rounds half up: 16dp at
        // density 2.75 gives 44 + 0.5 = 44.5, truncated to 44 px.
        val density = Resources.getSystem().getDisplayMetrics().density
        return (dp * density + 0.5f).toInt()
    }

    fun setCloudDiskLayout(layout: ConstraintLayout) {
        this.cloudDiskLayout = WeakReference(layout)
    }

    fun setOtgLayout(layout: ConstraintLayout) {
        this.otgLayout = WeakReference(layout)
    }

    fun wrapLayout(layout: ConstraintLayout) {
        WeakReference(layout)
    }

    fun setScrollView(scrollView: HorizontalScrollView) {
        this.scrollView = WeakReference(scrollView)
    }


    fun setSdCardLayout(layout: ConstraintLayout) {
        this.sdCardLayout = WeakReference(layout)
    }

    fun setLayout(layout: ConstraintLayout) {
        this.layout = WeakReference(layout)
    }

    /**
     * With phone storage alone, its END is pinned to the parent's END (id 0) with a 16dp margin;
     * otherwise it is chained to the OTG card's START with no gap.
     */
    fun modifyPhoneStorageConstraints(isOnlyPhoneStorage: Boolean) {
        FileLogger.debugWithTag(
            TAG,
            "modifyPhoneStorageConstrainSet -> isOnlyPhoneStorage = $isOnlyPhoneStorage"
        )
        val layout = this.layout?.get() ?: return
        val constraintSet = ConstraintSet().apply { clone(layout) }
        constraintSet.apply {
            if (isOnlyPhoneStorage) {
                connect(ViewIds.phone_storage, ConstraintSet.END, 0, ConstraintSet.END, dpToPx(16))
            } else {
                connect(
                    ViewIds.phone_storage, ConstraintSet.END,
                    ViewIds.otg_storage, ConstraintSet.START, dpToPx(0)
                )
            }
        }
        // Must run before applyTo so the constraint change is animated with the default transition
        // instead of jumping.
        TransitionManager.beginDelayedTransition(layout)
        constraintSet.applyTo(layout)
    }

    /**
     * Both sets last 433 ms. layoutOtg and layoutSdCard pass isLast as isExit, while
     * layoutCloudDisk always asks for the exit set. The scroll listener is added only when
     * isScroll is true.
     */
    fun createTransition(
        isExit: Boolean,
        isScroll: Boolean,
        right: Int?
    ): TransitionSet {
        val transition: TransitionSet = if (isExit) {
            ExitTransitionSet().apply {
                duration = 433
            }
        } else {
            EnterTransitionSet().apply {
                duration = 433
            }
        }
        if (isScroll) {
            addScrollListener(transition, right)
        }
        return transition
    }

    /**
     * 云盘显示或隐藏时重新布局约束
     */
    fun layoutCloudDisk(isShow: Boolean, isScroll: Boolean = false) {
        FileLogger.debugWithTag(
            TAG,
            "reLayoutCloudDiskLayout -> isShow = $isShow ; isScroll = $isScroll"
        )
        val constraintLayout = layout?.get() ?: return
        val constraintSet = ConstraintSet().apply {
            clone(constraintLayout)
        }
        constraintSet.setVisibility(ViewIds.cloud_disk_storage, if (isShow) View.VISIBLE else View.GONE)
        // 检查otgStorage是否显示
        val isOTGVisibility = otgLayout?.get()?.visibility == View.VISIBLE
        FileLogger.debugWithTag(
            TAG, "reLayoutCloudDiskLayout -> $isOTGVisibility ; $isShow"
        )

        if (!isShow) {
            // Mode 4 with the cloud disk hidden collapses the cloud card to height 0 and lets the
            // phone card size itself.
            if (currentStorageMode == 4) {
                constraintSet.apply {
                    constrainHeight(ViewIds.phone_storage, ViewGroup.LayoutParams.WRAP_CONTENT)
                    constrainHeight(ViewIds.cloud_disk_storage, 0)
                }
            }
        }

        // The OTG card loses its end margin only while both it and the cloud disk are visible;
        // otherwise it keeps 16dp.
        if (isOTGVisibility && isShow) {
            constraintSet.setMargin(ViewIds.otg_storage, ConstraintSet.END, 0)
        } else {
            constraintSet.setMargin(ViewIds.otg_storage, ConstraintSet.END, dpToPx(16))
        }
        // isShow is passed as isLast. Showing the cloud disk builds the full chain OTG → SD →
        // cloud → parent end, while hiding it relinks against whichever cards are visible now.
        resetOtgAndSdCard(isShow, constraintSet)
        // The scroll target is the cloud card's right edge, read before the new constraints are
        // applied.
        TransitionManager.beginDelayedTransition(
            constraintLayout, createTransition(
                true, isScroll, cloudDiskLayout?.get()?.right
            )
        )
        constraintSet.applyTo(constraintLayout)
    }


    fun layoutOtg(isLast: Boolean, isShow: Boolean, isScroll: Boolean = false) {
        val constraintLayout = this.layout?.get() ?: return
        FileLogger.debugWithTag(
            TAG,
            "reLayoutOtgLayout -> isLast = $isLast ; isShow = $isShow ; isScroll = $isScroll"
        )
        val constraintSet = ConstraintSet().apply { clone(constraintLayout) }
        constraintSet.setVisibility(ViewIds.otg_storage, if (isShow) View.VISIBLE else View.GONE)
        // True when the sd card is not visible in the layout the set was cloned from.
        val sdCardVisibility: Boolean =
            constraintLayout.findViewById<View>(ViewIds.sd_card_storage)?.visibility != View.VISIBLE
        FileLogger.debugWithTag(TAG, "reLayoutOtgLayout -> $sdCardVisibility")
        // The OTG card gets 0 margin only when the SD card is hidden and OTG is not last. For
        // example, isLast true always gives 16dp.
        if (sdCardVisibility && !isLast) {
            constraintSet.setMargin(ViewIds.otg_storage, ConstraintSet.END, 0)
        } else {
            constraintSet.setMargin(ViewIds.otg_storage, ConstraintSet.END, dpToPx(16))
        }
        if (!isShow) {
            // Mode 2 with OTG hidden collapses the OTG card to height 0 and lets the phone card
            // wrap.
            if (currentStorageMode == 2) {
                constraintSet.apply {
                    constrainHeight(ViewIds.phone_storage, ViewGroup.LayoutParams.WRAP_CONTENT)
                    constrainHeight(ViewIds.otg_storage, 0)
                }
            }
        }

        // As last, OTG ends the row at the parent END with 16dp; otherwise it chains to the SD
        // card's START.
        if (isLast) {
            constraintSet.connect(
                ViewIds.otg_storage, ConstraintSet.END, 0, ConstraintSet.END, dpToPx(16)
            )
        } else {
            constraintSet.connect(
                ViewIds.otg_storage, ConstraintSet.END,
                ViewIds.sd_card_storage, ConstraintSet.START, dpToPx(0)
            )
        }
        // isLast doubles as the exit flag, and the scroll target is the OTG card's right edge
        // before relayout.
        val transition: Transition = createTransition(
            isLast, isScroll, otgLayout?.get()?.right
        )
        TransitionManager.beginDelayedTransition(constraintLayout, transition)
        constraintSet.applyTo(constraintLayout)
    }

    fun layoutSdCard(
        isLast: Boolean, isShow: Boolean, isScroll: Boolean = false
    ) {
        FileLogger.debugWithTag(
            TAG,
            "reLayoutSdCardLayout -> isLast = $isLast ; isShow = $isShow ; isScroll = $isScroll"
        )
        val constraintLayout = this.layout?.get() ?: return

        val constraintSet = ConstraintSet().apply {
            clone(constraintLayout)
        }

        constraintSet.setVisibility(ViewIds.sd_card_storage, if (isShow) View.VISIBLE else View.GONE)
        if (!isShow) {
            // Mode 3 with the SD card hidden collapses its height to 0 and lets the phone card
            // wrap.
            if (currentStorageMode == 3) {
                constraintSet.apply {
                    constrainHeight(ViewIds.phone_storage, ViewGroup.LayoutParams.WRAP_CONTENT)
                    constrainHeight(ViewIds.sd_card_storage, 0)
                }
            }
        }
        // As last, SD pins to the parent END with 16dp; otherwise it chains to the cloud card's
        // START.
        if (isLast) {
            constraintSet.connect(
                ViewIds.sd_card_storage, ConstraintSet.END, 0, ConstraintSet.END, dpToPx(16)
            )
        } else {
            constraintSet.connect(
                ViewIds.sd_card_storage, ConstraintSet.END,
                ViewIds.cloud_disk_storage, ConstraintSet.START, dpToPx(0)
            )
        }
        // The scroll target is the SD card's right edge, read before the new constraints are
        // applied.
        TransitionManager.beginDelayedTransition(
            constraintLayout, createTransition(isLast, isScroll, sdCardLayout?.get()?.right)
        )
        constraintSet.applyTo(constraintLayout)
    }

    fun layoutStorageItems(storageItems: List<CategoryItem>) {
        // Base height is 216dp, plus 160dp for an OTG card that is not removed, a mounted SD card
        // and a supported cloud disk. Other items add nothing. At density 2.0, one
        // counted item gives 432 + 320 = 752 px, so the layout is not treated as phone-only.
        var height = dpToPx(216)
        storageItems.forEach { item ->
            when (item) {
                is CategoryItem.OtgState -> {
                    // Any OTG state other than 0 counts, whereas the SD card counts only at state
                    // 2 and the cloud disk only when supported.
                    if (item.state != 0) {
                        height += dpToPx(160)
                    }
                }

                is CategoryItem.SdCardState -> {
                    if (item.state == 2) {
                        height += dpToPx(160)
                    }
                }

                is CategoryItem.CloudDiskState -> {
                    if (item.isSupported) {
                        height += dpToPx(160)
                    }
                }

                else -> {}
            }
        }
        // Only whether the total still equals the base height matters downstream.
        updateOnlyPhoneStorage(height)
    }

    /**
     * Relinks the END constraints of the OTG, SD and cloud cards in the given set. Visibility is
     * read from the live views, so it reflects the layout before this set is applied and ignores
     * visibility changes already made on the set.
     */
    fun resetOtgAndSdCard(isLast: Boolean, constraintSet: ConstraintSet) {
        val otgStorageVisibility: Boolean =
            layout?.get()?.findViewById<View>(ViewIds.otg_storage)?.visibility == View.VISIBLE
        val sdCardVisibility: Boolean =
            layout?.get()?.findViewById<View>(ViewIds.sd_card_storage)?.visibility == View.VISIBLE
        FileLogger.debugWithTag(
            TAG,
            "resetOTGAndSdCard -> otgStorageShow = $otgStorageVisibility ; sdCard = $sdCardVisibility"
        )
        // The chain OTG → SD → cloud is fixed here, with cloud pinned 16dp from the parent end
        // whichever cards are visible.
        if (isLast) {
            constraintSet.connect(
                ViewIds.otg_storage, ConstraintSet.END,
                ViewIds.sd_card_storage, ConstraintSet.START, dpToPx(0)
            )
            constraintSet.connect(
                ViewIds.sd_card_storage, ConstraintSet.END,
                ViewIds.cloud_disk_storage, ConstraintSet.START, dpToPx(0)
            )
            // 定位到终点，留出16dp边距
            constraintSet.connect(
                ViewIds.cloud_disk_storage, ConstraintSet.END, 0, ConstraintSet.END, dpToPx(16)
            )
        } else {
            // Otherwise the rightmost visible card gets the 16dp link to the parent END. With both
            // visible that is SD, with only OTG it is OTG, and with only SD it is SD.
            if (otgStorageVisibility) {
                // 存在Otg，Sd
                if (sdCardVisibility) {
                    constraintSet.connect(
                        ViewIds.otg_storage, ConstraintSet.END,
                        ViewIds.sd_card_storage, ConstraintSet.START, dpToPx(0)
                    )
                    constraintSet.connect(
                        ViewIds.sd_card_storage, ConstraintSet.END,
                        0, ConstraintSet.END, dpToPx(16)
                    )
                } else {
                    constraintSet.connect(
                        ViewIds.otg_storage, ConstraintSet.END, 0, ConstraintSet.END, dpToPx(16)
                    )
                }
            } else {
                if (sdCardVisibility) {
                    constraintSet.connect(
                        ViewIds.sd_card_storage, ConstraintSet.END, 0, ConstraintSet.END, dpToPx(16)
                    )
                } else {
                    // With neither visible, the OTG → SD → cloud chain is restored and the cloud
                    // card's END link is left unchanged.
                    constraintSet.connect(
                        ViewIds.otg_storage, ConstraintSet.END,
                        ViewIds.sd_card_storage, ConstraintSet.START, dpToPx(0)
                    )
                    constraintSet.connect(
                        ViewIds.sd_card_storage, ConstraintSet.END,
                        ViewIds.cloud_disk_storage, ConstraintSet.START, dpToPx(0)
                    )
                }
            }
        }
    }

    companion object {
        private const val TAG = "StorageLayoutCompatHelper"
    }
}
