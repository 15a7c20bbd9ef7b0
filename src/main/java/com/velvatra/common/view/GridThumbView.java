/*
 * Draws two optional decorations on a grid thumbnail: a video-duration label near the bottom-left
 * and a checkbox in the bottom-right corner. Both are painted before the base class's own
 * decorations. setVideoState works out the label's box and text position once, so drawDurationText
 * only turns stored offsets from the bottom edge into canvas coordinates. setCheckedState takes a
 * three-way Boolean: null hides the checkbox, FALSE shows it unchecked, and TRUE also adds the
 * all-select drawable state. Drawables and geometry objects are created on first need and reused
 * afterwards.
 */
package com.velvatra.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import app.fastscroll.VideoDurationPaint;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import resources.StateIds;

import com.velvatra.common.utils.CommonUtils;

import kotlin.text.StringsKt;

import java.util.LinkedHashMap;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GridThumbView extends FileThumbView {

    static {
        new Companion(null);
    }

    /**
     * Holds the label Paint, which the VideoDurationPaint initializer creates on the first
     * getMTextPaint call.
     */
    public final Lazy textPaintLazy;
    public final int[] checkedStateAttr;
    /**
     * Upper limit in pixels for the duration background's width; setVideoState clamps to it.
     */
    public final int durationWidth;

    public String durationText;
    public Rect durationTextBounds;
    public RectF durationRect;
    public Drawable durationBackground;
    /**
     * Null means no checkbox is shown; TRUE or FALSE shows it, and only TRUE adds checkedStateAttr
     * to the drawable state.
     */
    public Boolean checkedState;
    public Drawable checkboxDrawable;
    /**
     * Insets of the checkbox from the right and bottom edges. setCheckedState sets them to (0,0)
     * the first time a non-null state arrives.
     */
    public Pair<Integer, Integer> offsets;

    public GridThumbView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridThumbView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new LinkedHashMap<>();
        this.textPaintLazy = LazyKt.lazy(new VideoDurationPaint(this));
        this.durationWidth = getResources().getDimensionPixelSize(DimenIds.grid_item_video_duration_width);
        this.checkedStateAttr = new int[]{StateIds.coui_state_allSelect};
    }

    private final Paint getMTextPaint() {
        return (Paint) this.textPaintLazy.getValue();
    }

    @Override 
    public void drawableStateChanged() {
        // Pushes the view's current state (including the all-select state added in
        // onCreateDrawableState) into the checkbox so its state-list image follows.
        super.drawableStateChanged();
        Drawable drawable = this.checkboxDrawable;
        if (drawable != null) {
            drawable.setState(getDrawableState());
        }
        // With no checked state, the checkbox snaps to its new state and does not play a
        // transition animation.
        if (this.checkedState == null) {
            Drawable checkbox = this.checkboxDrawable;
            if (checkbox != null) {
                checkbox.jumpToCurrentState();
            }
        }
    }

    @Override 
    public void drawDecorations(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Drawing order sets the stacking: duration label first, checkbox over it, and the base
        // class's decorations on top.
        drawDurationText(canvas);
        drawCheckbox(canvas);
        super.drawDecorations(canvas);
    }

    @Override 
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.checkboxDrawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override 
    public int[] onCreateDrawableState(int extraSpace) {
        // Only TRUE reserves one extra slot and merges the all-select state. FALSE and null both
        // return the plain base state.
        if (Intrinsics.areEqual(this.checkedState, Boolean.TRUE)) {
            int[] mergeDrawableStates = ImageView.mergeDrawableStates(super.onCreateDrawableState(extraSpace + 1), this.checkedStateAttr);
            Intrinsics.checkNotNullExpressionValue(mergeDrawableStates, "{\n            mergeDrawa\u2026eckedStateAttr)\n        }");
            return mergeDrawableStates;
        }
        int[] onCreateDrawableState = super.onCreateDrawableState(extraSpace);
        Intrinsics.checkNotNullExpressionValue(onCreateDrawableState, "{\n            super.onCr\u2026ate(extraSpace)\n        }");
        return onCreateDrawableState;
    }

    /**
     * Returns true whenever the checkbox is in use, even if the state is FALSE, because it only
     * tests for null.
     */
    public final boolean isChecked() {
        return this.checkedState != null;
    }

    public final void setCheckedState(Boolean checked) {
        if (checked != null) {
            // The checkbox drawable and the offsets are created only once, so later calls reuse
            // them.
            if (this.checkboxDrawable == null) {
                this.checkboxDrawable = androidx.core.content.ContextCompat.getDrawable(getContext(), DrawableIds.coui_shape_checkbox_state);
            }
            if (this.offsets == null) {
                this.offsets = new Pair<>(0, 0);
            }
        } else {
            checked = null;
        }
        this.checkedState = checked;
        // Triggers onCreateDrawableState and then drawableStateChanged, which moves the new state
        // into the checkbox.
        refreshDrawableState();
    }

    public final void setVideoState(String str) {
        // Null, empty or all-whitespace text skips the layout work and stores null, so
        // drawDurationText then draws nothing.
        if (!(str == null || str.length() == 0) && !(str == null || StringsKt.isBlank(str))) {
            if (this.durationBackground == null) {
                this.durationBackground = androidx.core.content.ContextCompat.getDrawable(getContext(), DrawableIds.item_video_duration_view_bg);
            }
            if (this.durationRect == null) {
                this.durationRect = new RectF();
            }
            if (this.durationTextBounds == null) {
                this.durationTextBounds = new Rect();
            }
            Paint mTextPaint = getMTextPaint();
            Intrinsics.checkNotNull(str);
            // The text's measured bounds are first written into durationTextBounds. The same Rect
            // is then reused to hold the background box.
            mTextPaint.getTextBounds(str, 0, str.length(), this.durationTextBounds);
            Rect rect = this.durationTextBounds;
            Intrinsics.checkNotNull(rect);
            int textWidth = rect.right - rect.left;
            int textHeight = rect.bottom - rect.top;
            Resources resources = getResources();
            int paddingId = DimenIds.dimen_3dp;
            // The background is the text width plus the 3dp padding resource on each side, capped
            // at durationWidth.
            int backgroundWidth = textWidth + (resources.getDimensionPixelSize(paddingId) * 2);
            int maxWidth = this.durationWidth;
            if (backgroundWidth > maxWidth) {
                backgroundWidth = maxWidth;
            }
            int marginStart = getResources().getDimensionPixelSize(DimenIds.dimen_6dp);
            rect.left = marginStart;
            rect.right = marginStart + backgroundWidth;
            int marginBottom = getResources().getDimensionPixelSize(DimenIds.dimen_5dp);
            // The top and bottom fields here are distances up from the view's bottom edge, so top
            // is larger than bottom. For example, with a 5px margin and a 20px-high background,
            // top is 25 and bottom is 5.
            rect.bottom = marginBottom;
            Drawable drawable = this.durationBackground;
            rect.top = marginBottom + (drawable != null ? drawable.getMinimumHeight() : textHeight);
            RectF rectF = this.durationRect;
            Intrinsics.checkNotNull(rectF);
            // Centers the text inside the background using integer halving. For example, a 50px
            // background and 40px text start the text 5px in from the box's left edge.
            float textLeft = rect.left + ((backgroundWidth - textWidth) / 2);
            rectF.left = textLeft;
            // The text baseline is placed at twice the bottom margin above the view's bottom edge.
            // It is stored in both top and bottom of durationRect.
            float textBaseline = rect.bottom * 2;
            rectF.top = textBaseline;
            rectF.bottom = textBaseline;
            rectF.right = textLeft + textWidth;
        } else {
            str = null;
        }
        this.durationText = str;
    }

    public final void drawCheckbox(Canvas canvas) {
        if (this.checkedState == null) {
            return;
        }
        Drawable drawable = this.checkboxDrawable;
        if (drawable == null) {
            return;
        }
        Pair<Integer, Integer> pair = this.offsets;
        if (pair == null) {
            return;
        }
        // Anchors the checkbox at its intrinsic size to the bottom-right corner, minus the
        // offsets. For example, a 200x200 view with a 40x40 drawable and offsets (0,0) gives
        // 160,160 to 200,200.
        drawDrawable(canvas, drawable, (getWidth() - drawable.getIntrinsicWidth()) - pair.getFirst().intValue(), (getHeight() - drawable.getIntrinsicHeight()) - pair.getSecond().intValue(), getWidth() - pair.getFirst().intValue(), getHeight() - pair.getSecond().intValue());
    }

    public final void drawDurationText(Canvas canvas) {
        CharSequence charSequence = this.durationText;
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        Rect rect = this.durationTextBounds;
        if (rect == null) {
            return;
        }
        Drawable drawable = this.durationBackground;
        if (drawable == null) {
            return;
        }
        // Turns the offsets from the bottom into canvas y values by subtracting them from the view
        // height.
        drawDrawable(canvas, drawable, rect.left, getHeight() - rect.top, rect.right, getHeight() - rect.bottom);
        RectF rectF = this.durationRect;
        if (rectF == null) {
            return;
        }
        float textX = rectF.left;
        float height = getHeight() - rectF.top;
        // In right-to-left layouts the text's x position is mirrored from the right edge.
        if (CommonUtils.isRtl()) {
            textX = getWidth() - rectF.right;
        }
        String str = this.durationText;
        Intrinsics.checkNotNull(str);
        canvas.drawText(str, textX, height, getMTextPaint());
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
