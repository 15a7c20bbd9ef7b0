/*
 * Wraps a ViewPager2 and, at the start of each gesture, turns its swiping off for events from a
 * connected PC, then back on at the next ordinary touch unless editMode is set.
 * onInterceptTouchEvent finds the pager as the first child and asks resolveUserInput for the new
 * enabled state. swipeStarted remembers across gestures that a PC event turned swiping off.
 */
package com.velvatra.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import app.util2.PcConnectManager;

import java.util.LinkedHashMap;

public final class ViewPagerWrapperForPC extends FrameLayout {
    public ViewPager2 viewPager;
    public boolean swipeStarted;
    public boolean editMode;

    public ViewPagerWrapperForPC(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        new LinkedHashMap();
    }

    /**
     * A PC down with paging on sets swipeStarted and returns false. The next non-PC down clears it
     * and returns true unless in edit mode. Every other case keeps pagerFlag.
     */
    public final boolean resolveUserInput(boolean isPcEvent, boolean pagerFlag, boolean editMode) {
        if (isPcEvent) {
            if (pagerFlag) {
                this.swipeStarted = true;
                return false;
            }
        } else if (this.swipeStarted) {
            this.swipeStarted = false;
            return !editMode;
        }
        return pagerFlag;
    }

    public final ViewPager2 getMViewPager() {
        return this.viewPager;
    }

    @Override // android.view.ViewGroup
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        View childAt;
        if (this.viewPager == null && (childAt = getChildAt(0)) != null && (childAt instanceof ViewPager2)) {
            this.viewPager = (ViewPager2) childAt;
        }
        // Paging is decided once per gesture, at its start.
        if (motionEvent != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            ViewPager2 viewPager = getMViewPager();
            if (viewPager != null) {
                boolean isPcEvent = PcConnectManager.INSTANCE.isFromPc(motionEvent);
                ViewPager2 viewPager2 = getMViewPager();
                viewPager.setUserInputEnabled(resolveUserInput(isPcEvent, viewPager2 != null ? viewPager2.isUserInputEnabled() : false, this.editMode));
            }
        }
        // Interception itself is left to FrameLayout.
        return super.onInterceptTouchEvent(motionEvent);
    }

    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public final void setMViewPager(ViewPager2 viewPager2) {
        this.viewPager = viewPager2;
    }

    public ViewPagerWrapperForPC(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        new LinkedHashMap();
    }
}
