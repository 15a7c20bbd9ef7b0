/*
 * A ConstraintLayout with a rounded-corner background drawn by PathShapeDrawable, plus touch
 * feedback. The constructor reads the attributes, then applies the background and installs a touch
 * listener. Corner radius and fill color are fixed at construction. refreshBackground rebuilds the
 * drawable from them.
 */
package com.velvatra.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.preference.ui.PathShapeDrawable;
import app.resources.DimenIds;
import resources.StyleableIds;
import app.util2.ThemeColors;

import feedback.FeedbackUtils;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SmoothRoundedCornersConstraintLayout extends ConstraintLayout {
    public float cornerRadius;
    public boolean isDefaultBg;
    public int solidColor;

    public SmoothRoundedCornersConstraintLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    // Default-argument constructor: bit 2 drops attrs, bit 4 drops defStyleAttr
    public SmoothRoundedCornersConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public SmoothRoundedCornersConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableIds.SmoothRoundedCornersConstraintLayout);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttr\u2026dCornersConstraintLayout)");
        // When default_background is true, the theme's card background color is used and the
        // solid_color attribute is ignored.
        boolean defaultBackground = obtainStyledAttributes.getBoolean(StyleableIds.SmoothRoundedCornersConstraintLayout_default_background, false);
        this.isDefaultBg = defaultBackground;
        if (defaultBackground) {
            Context viewContext = getContext();
            Intrinsics.checkNotNullExpressionValue(viewContext, "getContext()");
            this.solidColor = ThemeColors.getCardBackgroundColor(viewContext);
        } else {
            this.solidColor = obtainStyledAttributes.getColor(StyleableIds.SmoothRoundedCornersConstraintLayout_solid_color, 0);
        }
        float dimension = context.getResources().getDimension(DimenIds.dimen_16dp);
        // Corner radius falls back to the 16dp dimension resource when the attribute is absent.
        this.cornerRadius = obtainStyledAttributes.getDimension(StyleableIds.SmoothRoundedCornersConstraintLayout_corner_radius, dimension);
        obtainStyledAttributes.recycle();
        applyBackground();
        applyTouchFeedback(this);
    }

    /**
     * Reacts to MotionEvent actions: 0 (down) sets the pressed look, and 1 (up) or 3 (cancel)
     * clears it. Returning false leaves the touch to the view's normal handling, so clicks still
     * work.
     */
    public static final boolean handleTouchFeedback(FeedbackUtils feedbackUtils, View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(feedbackUtils, "$feedbackUtils");
        Integer action = motionEvent == null ? null : Integer.valueOf(motionEvent.getAction());
        if (action != null && action.intValue() == 0) {
            feedbackUtils.setPressed(true);
        } else if ((action != null && action.intValue() == 1) || (action != null && action.intValue() == 3)) {
            feedbackUtils.setPressed(false);
        }
        return false;
    }

    public final void applyBackground() {
        setBackground(new PathShapeDrawable(this.cornerRadius, this.solidColor));
    }

    public final void applyTouchFeedback(View view) {
        // Feedback type 3 is used for the default card background and 0 otherwise. The same view
        // is both the feedback target and the touch source.
        setTouchFeedback(this.isDefaultBg ? 3 : 0, view, view);
    }

    public final boolean getMIsDefaultBg() {
        return this.isDefaultBg;
    }

    public final void refreshBackground() {
        applyBackground();
    }

    /**
     * Only updates the flag. It affects feedback only if applyTouchFeedback is called again, and
     * it does not change the stored color.
     */
    public final void setMIsDefaultBg(boolean isDefaultBg) {
        this.isDefaultBg = isDefaultBg;
    }

    public final void setTouchFeedback(int type, View view, View touchView) {
        final FeedbackUtils feedbackUtils = new FeedbackUtils(view, type);
        // Without a touch view no listener is installed, and the FeedbackUtils built above is not
        // used.
        if (touchView == null) {
            return;
        }
        touchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View v, MotionEvent motionEvent) {
                return SmoothRoundedCornersConstraintLayout.handleTouchFeedback(feedbackUtils, v, motionEvent);
            }
        });
    }
}
