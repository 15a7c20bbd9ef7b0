/*
 * Exposes the bottom margin of a set of weakly held views as one int property named bottomMargin,
 * so one ObjectAnimator can move all of them together. addView creates the list on first use and
 * returns the decorator for chaining. The getter reads the first view still alive, and the setter
 * writes every live view. Views whose layout params carry no margins are left alone.
 */
package com.velvatra.common.controller.navigation;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BottomMarginDecorator {

    static {
        new Companion(null);
    }

    /**
     * Null until the first addView. Entries are never removed, so references to collected views
     * stay in the list and are skipped on each pass.
     */
    public List<WeakReference<View>> views;

    public final BottomMarginDecorator addView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        if (this.views == null) {
            this.views = new ArrayList();
        }
        List<WeakReference<View>> list = this.views;
        Intrinsics.checkNotNull(list);
        list.add(new WeakReference<>(view));
        return this;
    }

    /**
     * Returns 0 when the view has no layout params or its params carry no margins.
     */
    public final int getBottomMarginOf(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && (layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin;
        }
        return 0;
    }

    public final void setBottomMarginOf(View view, int bottomMargin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null || !(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
            return;
        }
        ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin = bottomMargin;
        // Setting the params again requests a layout, so the changed margin takes effect.
        view.setLayoutParams(layoutParams);
    }

    /**
     * Returns the bottom margin of the first view that is still alive.
     */
    @Keep
    public final int getBottomMargin() {
        // Returns 0 when the list is null, empty or holds only collected views; with several live
        // views, only the first one's margin is reported.
        List<WeakReference<View>> list = this.views;
        if (list != null) {
            Boolean notEmpty = list == null ? null : Boolean.valueOf(!list.isEmpty());
            Intrinsics.checkNotNull(notEmpty);
            if (notEmpty.booleanValue()) {
                List<WeakReference<View>> views = this.views;
                Intrinsics.checkNotNull(views);
                for (WeakReference<View> weakReference : views) {
                    if (weakReference.get() != null) {
                        View view = weakReference.get();
                        Intrinsics.checkNotNull(view);
                        Intrinsics.checkNotNullExpressionValue(view, "vRef.get()!!");
                        return getBottomMarginOf(view);
                    }
                }
                return 0;
            }
        }
        return 0;
    }

    /**
     * Applies the bottom margin to every view that is still alive.
     */
    @Keep
    public final void setBottomMargin(int bottomMargin) {
        List<WeakReference<View>> list = this.views;
        if (list != null) {
            Boolean notEmpty = list == null ? null : Boolean.valueOf(!list.isEmpty());
            Intrinsics.checkNotNull(notEmpty);
            if (notEmpty.booleanValue()) {
                List<WeakReference<View>> views = this.views;
                Intrinsics.checkNotNull(views);
                for (WeakReference<View> weakReference : views) {
                    if (weakReference.get() != null) {
                        View view = weakReference.get();
                        Intrinsics.checkNotNull(view);
                        Intrinsics.checkNotNullExpressionValue(view, "vRef.get()!!");
                        setBottomMarginOf(view, bottomMargin);
                    }
                }
            }
        }
    }

    @Keep
    public final String getPropertyName() {
        return "bottomMargin";
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
