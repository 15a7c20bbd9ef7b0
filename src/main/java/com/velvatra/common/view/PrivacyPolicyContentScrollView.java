/*
 * A ScrollView whose height is capped by the max_height attribute, read once in the constructor.
 * onMeasure rewrites only the height spec before letting ScrollView measure as usual.
 */
package com.velvatra.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import resources.StyleableIds;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyPolicyContentScrollView extends ScrollView {
    public int maxHeight;

    public PrivacyPolicyContentScrollView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PrivacyPolicyContentScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.PrivacyPolicyContentScrollView);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026yPolicyContentScrollView)");
        // Defaults to 0 when the attribute is missing. In that case every height spec is clamped
        // to 0.
        this.maxHeight = obtainStyledAttributes.getDimensionPixelOffset(StyleableIds.PrivacyPolicyContentScrollView_max_height, 0);
        obtainStyledAttributes.recycle();
    }

    @Override 
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);
        // An unspecified parent gives no size, so the cap itself is used as the size.
        int size = mode == View.MeasureSpec.UNSPECIFIED ? this.maxHeight : View.MeasureSpec.getSize(heightMeasureSpec);
        if (mode == View.MeasureSpec.UNSPECIFIED) {
            mode = View.MeasureSpec.AT_MOST;
        }
        // Keeps the parent's mode (UNSPECIFIED becomes AT_MOST the cap) and clamps the size,
        // e.g. AT_MOST 800 with a 500 cap becomes AT_MOST 500.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(Math.min(size, this.maxHeight), mode));
    }
}
