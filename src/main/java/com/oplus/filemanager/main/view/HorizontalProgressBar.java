/*
 * A COUI horizontal progress bar that draws itself as a rounded track in a state-dependent
 * background colour, with a white fill clipped to the track's rounded shape. The constructor reads
 * the corner radius from app resources and the background colour list from styled attributes, and
 * sets up one shared paint. onDraw reuses the paint, rects and paths on every frame, resetting the
 * paths first. The fill rect is always the full track width, shifted so that only the progress
 * fraction overlaps the track. The path intersection keeps just that overlap, and the shift is
 * mirrored for right-to-left layouts.
 */
package com.oplus.filemanager.main.view;

import kotlin.math.MathKt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.coui.appcompat.progressbar.COUIHorizontalProgressBar;

import app.resources.AppContext;
import resources.Attrs;
import app.resources2.Dimens;
import resources.Styleable;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@SuppressLint({"CustomViewStyleable", "WrongConstant"})
public final class HorizontalProgressBar extends COUIHorizontalProgressBar {
    public final Paint paint;
    // Pixel radius used for both axes of the track corners and of the clip outline.
    public float cornerRadius;
    // Track bounds inside the padding, recomputed in each onDraw.
    public final RectF trackRect;
    // A full-width rect offset so that its overlap with the track equals the progress.
    public final RectF progressRect;
    public final Path trackPath;
    public final Path progressPath;
    // This may be null when the style supplies no value; resolveColor then falls back to
    // defaultBackgroundColor.
    public ColorStateList backgroundColor;
    // A fixed opaque white used to paint the fill in onDraw.
    public final int progressColor;
    // Black at alpha 76 of 255, about 30 percent opaque.
    public final int defaultBackgroundColor;

    static {
        new Companion(null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    // Default-argument bridge: bit 2 drops the attribute set, bit 4 uses the default style attribute.
    public HorizontalProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? Attrs.couiHorizontalProgressBarStyle : defStyleAttr);
    }

    public HorizontalProgressBar(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        new LinkedHashMap<>();
        this.paint = new Paint();
        this.trackRect = new RectF();
        this.progressRect = new RectF();
        this.trackPath = new Path();
        this.progressPath = new Path();
        this.progressColor = Color.parseColor("#FFFFFF");
        this.defaultBackgroundColor = Color.argb(76, 0, 0, 0);
        if (attributeSet != null && attributeSet.getStyleAttribute() != 0) {
            int styleAttribute = attributeSet.getStyleAttribute();
        }
        this.cornerRadius = (float) AppContext.Companion.getApplicationContext().getResources().getDimensionPixelSize(Dimens.main_category_phone_space_progress_radius);
        // Reads the style using defStyleAttr and no default style resource, and the array is
        // recycled once the colours are read.
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, Styleable.COUIHorizontalProgressBar, defStyleAttr, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "context.obtainStyledAttr\u2026ressBar, defStyleAttr, 0)");
        this.backgroundColor = typedArray.getColorStateList(Styleable.COUIHorizontalProgressBar_couiHorizontalProgressBarBackgroundColor);
        ColorStateList colorStateList = typedArray.getColorStateList(Styleable.COUIHorizontalProgressBar_couiHorizontalProgressBarProgressColor);
        typedArray.recycle();
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        // The view renders through a software layer with
        // this paint.
        setLayerType(LAYER_TYPE_SOFTWARE, this.paint);
    }

    // Returns the colour for the view's current drawable state, or defaultColor when the list is
    // null or has no matching entry.
    private final int resolveColor(ColorStateList colorStateList, int defaultColor) {
        return colorStateList != null ? colorStateList.getColorForState(getDrawableState(), defaultColor) : defaultColor;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // Clears the canvas to transparent, so nothing drawn earlier shows outside the rounded
        // shapes.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        // Paths accumulate shapes, so both are reset before they are rebuilt.
        this.progressPath.reset();
        this.trackPath.reset();
        int width = (getWidth() - getPaddingLeft()) - getPaddingRight();
        this.paint.setColor(resolveColor(this.backgroundColor, this.defaultBackgroundColor));
        this.trackRect.set((float) getPaddingLeft(), (float) getPaddingTop(), (float) (getPaddingLeft() + width), (float) (getHeight() - getPaddingBottom()));
        RectF rect = this.trackRect;
        float radius = this.cornerRadius;
        canvas.drawRoundRect(rect, radius, radius, this.paint);
        Path clipPath = this.trackPath;
        RectF clipRect = this.trackRect;
        float clipRadius = this.cornerRadius;
        // trackPath repeats the track's rounded outline, so the fill can be clipped to it.
        clipPath.addRoundRect(clipRect, clipRadius, clipRadius, Path.Direction.CCW);
        // A fraction from 0 to 1 while progress stays within max; for example, 30 of 120 gives
        // 0.25.
        float progress = ((float) getProgress()) / ((float) getMax());
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            // Right to left, the fill grows from the right. Example: width 200, padding 0,
            // progress 0.25 gives left 150 and a rect from 150 to 350; the clip leaves 150 to 200.
            int left = MathKt.roundToInt(getPaddingLeft() + width - progress * width);
            this.progressRect.set((float) left, (float) getPaddingTop(), (float) (left + width), (float) (getHeight() - getPaddingBottom()));
        } else {
            // Left to right, the rect starts (1 - progress) widths to the left of the padding.
            // Example: width 200, padding 0 and progress 0.25 give left -150 and a rect from -150
            // to 50, leaving 0 to 50 after the clip.
            int left = MathKt.roundToInt(((float) getPaddingLeft()) - ((1.0f - progress) * ((float) width)));
            this.progressRect.set((float) left, (float) getPaddingTop(), (float) (left + width), (float) (getHeight() - getPaddingBottom()));
        }
        this.paint.setColor(this.progressColor);
        // Square corners here; the rounded ends come from the intersection with trackPath.
        this.progressPath.addRoundRect(this.progressRect, 0.0f, 0.0f, Path.Direction.CCW);
        // op replaces progressPath with its overlap with the track outline.
        this.progressPath.op(this.trackPath, Path.Op.INTERSECT);
        canvas.drawPath(this.progressPath, this.paint);
    }

    public HorizontalProgressBar(Context context, AttributeSet attributeSet) {
        // Uses the COUI horizontal progress bar style attribute as defStyleAttr.
        this(context, attributeSet, Attrs.couiHorizontalProgressBarStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
