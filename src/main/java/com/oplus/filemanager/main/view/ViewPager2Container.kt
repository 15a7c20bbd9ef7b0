package com.oplus.filemanager.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2

/**
 * Holds the home ViewPager2. While selection mode turns user input off, the container stops
 * intercepting touches and the pager inside stops swiping, so only the page content gets them.
 */
class ViewPager2Container @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var userInputEnabled = true

    fun setUserInputEnabled(enabled: Boolean) {
        userInputEnabled = enabled
        for (i in 0 until childCount) {
            (getChildAt(i) as? ViewPager2)?.isUserInputEnabled = enabled
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return userInputEnabled && super.onInterceptTouchEvent(ev)
    }
}
