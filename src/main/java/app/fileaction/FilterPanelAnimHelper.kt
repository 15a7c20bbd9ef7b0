/*
 * Drives a filter panel's open and close transition as one batch of value animators started
 * together. A caller runs buildAnimations with a direction flag and a block on AnimBuilder. Each
 * build method there appends animators for one view: a dimming mask, the panel group with its
 * rounded background, the panel content, or a rotating indicator. play then wraps the collected
 * list in an AnimatorSet. The animators have no target property; each writes alpha, margins,
 * rotation or corner radii through its own update listener, and reset discards both the set and
 * the collected list after every run.
 */
package app.fileaction

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import app.util2.FileLogger.debugWithTag
import app.util2.FileLogger.errorWithTag

/**
 * 筛选面板展开/收起的组合动画，先构建各个view的动画，再统一播放
 */

internal class FilterPanelAnimHelper {
    /**
     * Set true by the set's start callback and false by its end callback; while true, play ignores
     * further calls.
     */
    private var playing = false
    /**
     * Holds the set started by the most recent play, or null after reset.
     */
    var animatorSet: AnimatorSet? = null

    /**
     * Animators taken from the last builder; play hands all of them to one AnimatorSet, and reset
     * empties the list.
     */
    private val animators: MutableList<Animator> = mutableListOf()


    /**
     * Cancels before removing listeners, so a running set still gets its cancel callbacks, such as
     * the mask's handler that snaps alpha to its final value. After this, calling play without a
     * new build starts an empty set.
     */
    fun reset() {
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
        animatorSet = null
        animators.clear()
    }

    /**
     * 每次播放前，都需要重新进行动画配置，且依赖外部view的测量参数，需要在预加载后执行
     */
    fun buildAnimations(
        showing: Boolean, block: AnimBuilder.() -> Unit
    ): FilterPanelAnimHelper {
        // The block runs before reset, so it reads view sizes while an earlier set may still be
        // running; reset then cancels that set and the new builder's animators replace the old
        // list. Returns this so play can be chained.
        val builder = AnimBuilder(showing).apply(block)
        reset()
        animators.addAll(builder.animators)
        return this
    }

    fun play(animatorListener: Animator.AnimatorListener?) {
        // A second play while a set runs is dropped, not queued, and its listener is never
        // attached; the flag only turns true at the start callback.
        if (playing) {
            debugWithTag(TAG, "play: anim is playing")
            return
        }

        // All animators start at once and only their own startDelay values stagger them. The set
        // ends with the longest, at 417 ms for the panel slide, the mask and the content margin.
        val set = AnimatorSet().apply {
            playTogether(animators)
        }

        // The caller's listener is added before the internal one, so it receives the end callback
        // before reset clears the state.
        animatorListener?.let {
            set.addListener(it)
        }
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                playing = true
            }

            // reset clears animatorSet and the list, so every run needs a fresh buildAnimations
            // before the next play.
            override fun onAnimationEnd(animation: Animator) {
                debugWithTag(TAG, "onAnimationEnd: play all anim end")
                playing = false
                reset()
            }
        })
        set.start()
        animatorSet = set

    }

    /**
     * Collects animators for one direction; each build method adds zero, one or two animators and
     * returns the builder itself for chaining.
     */
    internal class AnimBuilder(
        private val showing: Boolean,
    ) {
        companion object

        /**
         * Each array holds the two cubic Bézier control points x1, y1, x2, y2 passed to
         * PathInterpolator; the mask and panel share one curve, rotation and radius another.
         */
        private val contentInterpolator = floatArrayOf(0.33f, 0.00f, 0.67f, 1.00f)
        private val  maskInterpolator= floatArrayOf(0.3f, 0.0f, 0.1f, 1.0f)
        private val panelInterpolator = floatArrayOf(0.3f, 0.0f, 0.1f, 1.0f)
        private val rotateInterpolator = floatArrayOf(0.33f, 0.00f, 0.33f, 1.00f)
        private val radiusInterpolator = floatArrayOf(0.33f, 0.00f, 0.33f, 1.00f)

        /**
         * Read by buildAnimations after the block runs; entry order does not matter because all
         * are played together.
         */
        val animators: MutableList<Animator> = mutableListOf()


        private fun updateMaskAlpha(view: View, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.alpha = value
        }

        private fun updateGroupTopMargin(group: ViewGroup, animation: ValueAnimator) {
            val value = animation.animatedValue as Int
            // The group's layout params must support margins or the cast throws. Negating the
            // value moves the group up by that many pixels, e.g. 300 gives topMargin -300, and
            // reassigning layoutParams requests a new layout.
            val params = group.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = -value
            group.layoutParams = params
        }

        private fun updateCornerRadius(
            drawable: GradientDrawable,
            group: ViewGroup,
            animation: ValueAnimator
        ) {
            val value = animation.animatedValue as Float
            // cornerRadii takes x and y radii for top-left, top-right, bottom-right and
            // bottom-left in that order, so only the two bottom corners are rounded.
            val round = floatArrayOf(
                0f,
                0f,
                0f,
                0f,
                value,
                value,
                value,
                value
            )
            drawable.cornerRadii = round
            group.background = drawable
        }

        private fun updateContentAlpha(view: View, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.alpha = value
        }

        /**
         * 进出时机，都是反向的
         */
        private fun updateContentMargin(view: View, animation: ValueAnimator) {
            val value = animation.animatedValue as Int

            val params = view.layoutParams as ViewGroup.MarginLayoutParams
            // Integer division halves the panel offset and rounds down, e.g. 301 becomes 150;
            // unlike the group's margin, this one stays positive.
            params.topMargin = value / 2
            view.layoutParams = params
        }

        private fun updateRotation(view: View, animation: ValueAnimator) {
            val value = animation.animatedValue as Float
            view.rotation = value
        }


        /**
         * 单view动画构造器
         */
        fun buildMask(maskView: View?) = this.apply {
            // A null view only logs and returns from apply, so nothing is added for it and the
            // other views still animate.
            val target = maskView ?: run {
                errorWithTag(TAG, "buildMaskAnim: null target ")
                return@apply
            }
            target.clearAnimation()
            // With showing true the mask fades from 0.4 to fully transparent; otherwise it rises
            // from 0 to 0.4.
            val valueAnimation = if (showing) {
                ObjectAnimator.ofFloat(0.400f, 0.0f)
            } else {
                ObjectAnimator.ofFloat(0.0f, 0.400f)
            }
            valueAnimation.apply {
                interpolator = PathInterpolator(
                    maskInterpolator[0], maskInterpolator[1], maskInterpolator[2], maskInterpolator[3]
                )
                duration = 417
                addUpdateListener {
                    updateMaskAlpha(target, it)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        debugWithTag(TAG, "buildMaskAnim:onAnimationStart")
                    }

                    // Cancel and end both force the target alpha, so a cancelled run, for example
                    // through reset, leaves the mask at its final value rather than mid-fade.
                    override fun onAnimationCancel(animation: Animator) {
                        debugWithTag(TAG, "buildMaskAnim:onAnimationCancel")
                        if (showing) {
                            target.alpha = 0.0f
                        } else {
                            target.alpha = 0.4f
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        debugWithTag(TAG, "buildMaskAnim:onAnimationEnd ")
                        if (showing) {
                            target.alpha = 0.0f
                        } else {
                            target.alpha = 0.4f
                        }
                    }
                })
            }
            animators.add(valueAnimation)
        }

        fun buildPanel(
            popupGroupView: ViewGroup?,
            groupViewBackground: GradientDrawable?,
            needAnimPanelHeight: Int,
            grayScreenHeight: Int,
        ) = this.apply {
            val target = popupGroupView ?: run {
                errorWithTag(
                    TAG, "buildPanel: null target "
                )
                return@apply
            }
            val drawable = groupViewBackground ?: run {
                errorWithTag(
                    TAG, "buildPanel: null bgDrawable "
                )
                return@apply
            }
            target.clearAnimation()

            // Falls back to the full gray-screen height when no panel height is given or it would
            // exceed that height. For example, 800 with 1200 gives 800, while 0 or 1500 with 1200
            // gives 1200.
            val animHeight = if (needAnimPanelHeight == 0 || needAnimPanelHeight >= grayScreenHeight) grayScreenHeight
            else needAnimPanelHeight
            val layoutParams: ViewGroup.LayoutParams = target.layoutParams
            debugWithTag(TAG, "buildPanel -> height = $animHeight")
            // The group's height is fixed to the animated distance before any frame, so the margin
            // sweep moves it by exactly its own height.
            layoutParams.height = animHeight
            target.layoutParams = layoutParams

            // With showing true the top margin goes from 0 to -animHeight; otherwise it goes from
            // -animHeight back to 0.
            val animTranslation = if (showing) {
                ObjectAnimator.ofInt(0, animHeight)
            } else {
                ObjectAnimator.ofInt(animHeight, 0)
            }
            animTranslation.apply {
                duration = 417
                interpolator = PathInterpolator(
                    panelInterpolator[0], panelInterpolator[1], panelInterpolator[2], panelInterpolator[3]
                )
                addUpdateListener {
                    updateGroupTopMargin(target, it)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        debugWithTag(TAG, "buildPanel:animTranslation onAnimationStart")
                    }

                    override fun onAnimationEnd(animation: Animator, isReverse: Boolean) {
                        debugWithTag(TAG, "buildPanel:animTranslation onAnimationEnd isReverse=$isReverse")
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        debugWithTag(TAG, "buildPanel:animTranslation onAnimationCancel")
                    }
                })
            }

            // With showing true the bottom corners straighten from 66 to 0, starting 100 ms in and
            // ending at 417 ms together with the slide. Otherwise they round from 0 to 66 within
            // the first 200 ms.
            val animRadius = if (showing) {
                ValueAnimator.ofFloat(66f, 0f).apply {
                    startDelay = 100
                    duration = 317
                }
            } else {
                ValueAnimator.ofFloat(0f, 66f).apply {
                    duration = 200
                }
            }.apply {
                interpolator = PathInterpolator(
                    radiusInterpolator[0], radiusInterpolator[1], radiusInterpolator[2], radiusInterpolator[3]
                )
                addUpdateListener {
                    updateCornerRadius(drawable, target, it)
                }

            }
            animators.add(animTranslation)
            animators.add(animRadius)
        }

        fun buildPanelContent(view: View?) = this.apply {
            val target = view ?: run {
                errorWithTag(
                    TAG, "buildPanelContent: null target "
                )
                return@apply
            }

            target.clearAnimation()
            // Alpha is set to the start value immediately, which matters most for the delayed
            // fade-in, since the view would otherwise keep its current alpha until frames begin.
            // With showing true the content fades out within 100 ms; otherwise it waits 100 ms and
            // fades in over 317 ms, also ending at 417 ms.
            val animAlpha = if (showing) {
                target.alpha = 1.0f
                ObjectAnimator.ofFloat(1.0f, 0.0f).apply {
                    duration = 100
                }
            } else {
                target.alpha = 0.0f
                ObjectAnimator.ofFloat(0.0f, 1.0f).apply {
                    startDelay = 100
                    duration = 317
                }
            }
            animAlpha.apply {
                interpolator = PathInterpolator(
                    contentInterpolator[0], contentInterpolator[1], contentInterpolator[2], contentInterpolator[3]
                )
                addUpdateListener {
                    updateContentAlpha(target, it)
                }
                addListener(object : AnimatorListenerAdapter() {
                    // Only the end callback forces the final alpha; cancel leaves whatever alpha
                    // the last frame wrote.
                    override fun onAnimationEnd(animation: Animator) {
                        debugWithTag(TAG, "buildPanelAlpha:onAnimationEnd ")
                        if (showing) {
                            target.alpha = 0.0f
                        } else {
                            target.alpha = 1.0f
                        }
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        debugWithTag(TAG, "buildPanelAlpha:onAnimationCancel")
                    }
                })
            }

            // measuredHeight is zero until the view has been measured, which would animate the
            // margin from 0 to 0, so buildAnimations must run after layout.
            val animHeight = target.measuredHeight
            val animMargin = if (showing) {
                ObjectAnimator.ofInt(0, animHeight)
            } else {
                ObjectAnimator.ofInt(animHeight, 0)
            }
            // Uses the panel's duration and curve so the content offset tracks the group's slide
            // frame by frame.
            animMargin.apply {
                duration = 417
                interpolator = PathInterpolator(panelInterpolator[0], panelInterpolator[1], panelInterpolator[2], panelInterpolator[3])
                addUpdateListener {
                    updateContentMargin(target, it)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        debugWithTag(TAG, "buildPanelContent:onAnimationStart")
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        debugWithTag(TAG, "buildPanelContent:onAnimationEnd:")
                    }

                    override fun onAnimationCancel(animation: Animator) {
                        debugWithTag(TAG, "buildPanelContent:onAnimationCancel")
                    }
                })

            }
            animators.add(animAlpha)
            animators.add(animMargin)
        }

        fun buildRotate(view: View?) = this.apply {
            val target = view ?: run {
                errorWithTag(
                    TAG, "buildRotate: null target "
                )
                return@apply
            }
            target.clearAnimation()
            // The indicator turns through 180 degrees in 200 ms, back to 0 when showing is true
            // and to 180 otherwise.
            val animRota = if (showing) {
                ObjectAnimator.ofFloat(180f, 0f)
            } else {
                ObjectAnimator.ofFloat(0f, 180f)
            }
            animRota.apply {
                duration = 200
                interpolator = PathInterpolator(
                    rotateInterpolator[0], rotateInterpolator[1], rotateInterpolator[2], rotateInterpolator[3]
                )

                addUpdateListener {
                    updateRotation(target, it)
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        debugWithTag(TAG, "buildRotate:onAnimationEnd ")
                    }
                })
            }
            animators.add(animRota)
        }

    }

    internal companion object {
        /**
         * Tag used by every log call in the helper and its builder.
         */
        private const val TAG = "GlobalSearchFilterPanelAnimHelper"
    }
}
