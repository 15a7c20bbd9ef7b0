/*
 * Shows the empty state of the recent-files screen: an animation plus a tip text. On each layout
 * change the animation is shown or hidden and resized to fit the available height and width. The
 * child views are looked up by id on the first layout or animation update, not in the constructor.
 * Touch dispatch records where a gesture starts and lets the parent intercept only mainly
 * horizontal drags, so the parent is kept from intercepting vertical ones.
 */
package com.oplus.filemanager.recent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velvatra.common.utils.CommonUtils;
import com.oplus.anim.EffectiveAnimationView;

import app.resources2.ViewIds;
import app.util2.EmptyViewLayoutKt;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainRecentEmptyLayout extends ConstraintLayout {

    public EffectiveAnimationView emptyImageView;

    public TextView emptyTv;

    /**
     * Down-event coordinates in this view's local pixels. Each move event is compared against them
     * to judge the gesture's direction.
     */
    public int downX;

    public int downY;

    /**
     * Default-argument bridge: bit 2 of mask replaces attributeSet with null, and bit 4 replaces
     * defStyleAttr with 0. The two-argument constructor passes mask 4, so it keeps the attribute
     * set and uses style 0.
     */
    public MainRecentEmptyLayout(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void ensureViews() {
        // The lookup is keyed on the image view only. Once that view is found, the tip view is not
        // searched again, even if its own lookup returned null.
        if (this.emptyImageView == null) {
            this.emptyImageView = (EffectiveAnimationView) findViewById(ViewIds.empty_iv);
            this.emptyTv = (TextView) findViewById(ViewIds.emptybottle);
        }
    }

    public final EffectiveAnimationView getMEmptyImageView() {
        return this.emptyImageView;
    }

    public final TextView getMEmptyTv() {
        return this.emptyTv;
    }

    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.ViewGroup, android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        ensureViews();
        // Visibility and size are recomputed only when the bounds change. A relayout with the same
        // bounds keeps the earlier result.
        if (changed) {
            int height = bottom - top;
            int width = right - left;
            ImageView imageView = this.emptyImageView;
            if (imageView != null) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                imageView.setVisibility(EmptyViewLayoutKt.visibilityForWithDefaults(context, height, 0, 4, null));
            }
            EmptyViewLayoutKt.adjustEmptyImageSize(this.emptyImageView, width, height);
        }
    }

    public final void setMEmptyImageView(EffectiveAnimationView effectiveAnimationView) {
        this.emptyImageView = effectiveAnimationView;
    }

    public final void setMEmptyTv(TextView textView) {
        this.emptyTv = textView;
    }

    /**
     * emptyTv is set only by ensureViews or setMEmptyTv, so calling this before the first layout
     * or updateEmptyAnimation does nothing.
     */
    public final void setTipResId(int resId) {
        TextView textView = this.emptyTv;
        if (textView != null) {
            textView.setText(resId);
        }
    }

    @Override // android.view.ViewGroup
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Intrinsics.checkNotNullParameter(ev, "ev");
        int action = ev.getAction();
        // The action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel. Other
        // actions leave the parent's interception setting unchanged.
        if (action != 0) {
            if (action != 1) {
                if (action != 2) {
                    if (action == 3) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    // A horizontal drag hands control back to the parent. Example: down at (100,
                    // 100) and a move to (130, 110) give 30 > 10, so the parent may intercept. A
                    // move to (105, 140) gives 5 against 40 and keeps the parent out. Ties count
                    // as vertical.
                    if (Math.abs(x - this.downX) > Math.abs(y - this.downY)) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                }
            } else {
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else {
            this.downX = (int) ev.getX();
            this.downY = (int) ev.getY();
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.dispatchTouchEvent(ev);
    }

    public final void updateEmptyAnimation() {
        ensureViews();
        EffectiveAnimationView effectiveAnimationView = this.emptyImageView;
        if (effectiveAnimationView != null) {
            // Night mode uses the night asset at half opacity. Day mode sets full opacity again,
            // because the same view may have been dimmed by an earlier call.
            if (CommonUtils.isNightMode(effectiveAnimationView.getContext())) {
                effectiveAnimationView.setAlpha(0.5f);
                effectiveAnimationView.setAnimation("empty_file_night.json");
            } else {
                effectiveAnimationView.setAnimation("empty_file.json");
                effectiveAnimationView.setAlpha(1.0f);
            }
            if (!effectiveAnimationView.isAnimating()) {
                effectiveAnimationView.playAnimation();
            }
        }
    }

    public MainRecentEmptyLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public MainRecentEmptyLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap();
    }
}
