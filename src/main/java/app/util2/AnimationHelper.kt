/*
 * Builds reusable view animations and runs two cross-fades, one for a Toolbar title and one for a
 * MenuItem icon. Each cross-fade runs a ValueAnimator from alpha 255 to 0, swaps the content in
 * its end listener, then animates from 0 back to 255. Title fades write the alpha into an
 * otherwise black title color, while icon fades write it straight to the Drawable's alpha.
 */
package app.util2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.animation.AlphaAnimation
import android.view.animation.PathInterpolator
import android.view.animation.TranslateAnimation
import androidx.appcompat.widget.Toolbar
import app.resources.AppContext

/**
 * 动画辅助类
 */
object AnimationHelper {

    /**
     * Fades alpha from 0 to 1, 100 ms by default, on the same symmetric ease-in-out curve that
     * createFadeOut uses.
     */
    fun createFadeIn(duration: Long = 100L): AlphaAnimation {
        return AlphaAnimation(0f, 1f).apply {
            interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
            this.duration = duration
        }
    }

    /**
     * 创建淡出动画
     */
    fun createFadeOut(duration: Long = 300L): AlphaAnimation {
        return AlphaAnimation(1f, 0f).apply {
            interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)
            this.duration = duration
        }
    }

    /**
     * Moves from 288 pixels below the resting position up to it over 460 ms, starting fast and
     * settling slowly.
     */
    fun createSlideUpAnimation(): TranslateAnimation {
        return TranslateAnimation(
            0f, 0f,
            288f, 0f
        ).apply {
            interpolator = PathInterpolator(0.22f, 0f, 0f, 1f)
            duration = 460L
        }
    }

    /**
     * 动画改变标题
     */
    fun animateTitleChange(toolbar: Toolbar?, title: String?) {
        // The whole change takes about 200 ms: 100 ms fading out, the title is set, then 100 ms
        // fading in.
        val titleFadeOut = ValueAnimator.ofInt(255, 0)
        titleFadeOut.addUpdateListener {
            updateToolbarTextAlpha(toolbar, it)
        }
        titleFadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                toolbar?.title = title
                val titleFadeIn = ValueAnimator.ofInt(0, 255)
                titleFadeIn.addUpdateListener {
                    updateTitleAlpha(toolbar, it)
                }
                titleFadeIn.duration = 100
                titleFadeIn.start()
            }
            // A cancelled fade-out leaves the title fully transparent.
            override fun onAnimationCancel(animation: Animator) {
                toolbar?.setTitleTextColor(Color.argb(0, 0, 0, 0))
            }
        })
        titleFadeOut.duration = 100
        titleFadeOut.start()
    }

    /**
     * 替换菜单ICON
     */
    fun swapMenuIcon(item: MenuItem?, iconRes: Int) {
        // Both vars are captured by the listeners, so the fade-in reads whatever oldDrawable holds
        // when it runs, not the icon present at call time.
        var oldDrawable: Drawable? = item?.icon
        var newDrawable: Drawable? = null

        val fadeOut = ValueAnimator.ofInt(255, 0)
        fadeOut.addUpdateListener {
            fadeOutDrawableAlpha(oldDrawable, it)
        }
        fadeOut.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // 旧图标移入 newDrawable, 新图标载入 oldDrawable 供淡入动画使用
                newDrawable = oldDrawable
                oldDrawable = AppContext.application.resources
                    .getDrawable(iconRes, null)
                // The new icon starts invisible so the fade-in can raise it from 0 to 255, and the
                // previous Drawable gets full alpha back once it has left the item.
                oldDrawable?.alpha = 0
                item?.icon = oldDrawable
                newDrawable?.alpha = 255
            }
            override fun onAnimationCancel(animation: Animator) {
                // On cancel both Drawables are forced back to full opacity so neither is left
                // half-faded.
                oldDrawable?.alpha = 255
                newDrawable?.alpha = 255
            }
        })
        fadeOut.duration = 200L
        fadeOut.interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)

        // Runs second, so it animates the newly loaded icon; both end and cancel force it to full
        // opacity.
        val fadeIn = ValueAnimator.ofInt(0, 255)
        fadeIn.addUpdateListener {
            fadeInDrawableAlpha(oldDrawable, it)
        }
        fadeIn.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                oldDrawable?.alpha = 255
            }
            override fun onAnimationCancel(animation: Animator) {
                oldDrawable?.alpha = 255
            }
        })
        fadeIn.duration = 200L
        fadeIn.interpolator = PathInterpolator(0.33f, 0f, 0.67f, 1f)

        val sequenceAnimator = AnimatorSet()
        // fadeIn starts only after fadeOut ends, giving a 400 ms swap in total.
        sequenceAnimator.playSequentially(fadeOut, fadeIn)
        sequenceAnimator.start()
    }

    private fun updateToolbarTextAlpha(toolbar: Toolbar?, animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        // Only alpha varies, and RGB stays 0,0,0, so any earlier title color is replaced with
        // black.
        toolbar?.setTitleTextColor(Color.argb(value, 0, 0, 0))
    }

    private fun updateTitleAlpha(toolbar: Toolbar?, animation: ValueAnimator) {
        val value = animation.animatedValue as Int
        toolbar?.setTitleTextColor(Color.argb(value, 0, 0, 0))
    }

    private fun fadeOutDrawableAlpha(drawable: Drawable?, animation: ValueAnimator) {
        drawable?.alpha = animation.animatedValue as Int
    }

    private fun fadeInDrawableAlpha(drawable: Drawable?, animation: ValueAnimator) {
        drawable?.alpha = animation.animatedValue as Int
    }
}
