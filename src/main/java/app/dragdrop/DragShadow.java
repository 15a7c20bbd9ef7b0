/*
 * Renders the drag image for a set of dragged items: an inflated item view with a cover, title,
 * count badge and detail text, drawn over a soft shadow and, for several items, over one or two
 * offset cards. The constructor reads all sizes and colors from resources once. setCoverDrawable,
 * updateTitle and setDetailText fill the view and must run before the drag starts, because
 * updateTitle stores the count that onDrawShadow uses to choose how many cards to draw. The system
 * then calls onProvideShadowMetrics for the fixed size and centre touch point, and onDrawShadow to
 * paint.
 */
package app.dragdrop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.coui.appcompat.reddot.COUIHintRedDot;

import app.resources.AttrIds;
import app.resources.ColorIds;
import app.resources.DimenIds;
import app.resources.DrawableIds;
import app.resources.LayoutRes;
import app.resources.ViewIds;
import app.util2.FileLogger;

import theme.AttrUtils;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Drag shadow built from an inflated item layout, with one or two stacked cards drawn behind it
 * when several items are dragged. The layout is kept by a strong field and read through a weak
 * reference. Every user checks it for null and skips its work if it is gone.
 */
public final class DragShadow extends View.DragShadowBuilder {
    public final int backgroundColor;
    public final float backgroundRadius;
    public final float blurRadius;
    public final int bottomColor;
    /**
     * Horizontal gap between the clip edge and the back card's far edge: itemLayoutPadding minus
     * two paddings. With itemLayoutPadding 16 and padding 4 it is 8, which places the back card
     * two paddings beyond the item rect on its side.
     */
    public final float itemInset;
    public final float itemLayoutPadding;
    public boolean mIsRtl;
    /**
     * Set by updateTitle from the dragged count: 0 or 1 draws only the shadow, 2 adds one card,
     * and 3 or more adds two.
     */
    public int mSelectedCount;
    public final float marginEnd;
    public final float marginTop;
    public final int middleColor;
    public final float padding;
    /**
     * Shared by the view's hardware layer and the card drawing; onDrawShadow resets its color and
     * shadow layer on every call.
     */
    public final Paint shadowPaint;
    public final int shadowColor;
    public final int shadowHeight;
    public final WeakReference<View> shadowViewRef;
    private final View shadowView;
    public final int shadowWidth;
    public final int strideColor;
    public final float strideWidth;

    static {
        new Companion();
    }

    public static final class Companion {
        public Companion() {
        }
    }

    public DragShadow(Context context) {
        super();
        int itemWidth = context.getResources().getDimensionPixelOffset(DimenIds.drag_shadow_item_layout_width);
        int itemHeight = context.getResources().getDimensionPixelOffset(DimenIds.drag_shadow_item_layout_height);
        this.blurRadius = (float) context.getResources().getDimensionPixelOffset(DimenIds.drag_shadow_blur_radius);
        this.padding = (float) context.getResources().getDimensionPixelOffset(DimenIds.drag_shadow_padding);
        this.itemLayoutPadding = (float) context.getResources().getDimensionPixelOffset(DimenIds.drag_shadow_item_layout_padding);
        this.itemInset = this.itemLayoutPadding - (2.0f * this.padding);
        this.marginEnd = (float) context.getResources().getDimensionPixelOffset(DimenIds.drag_shadow_item_layout_margin_end);
        this.marginTop = (float) context.getResources().getDimensionPixelOffset(DimenIds.drag_shadow_item_layout_margin_top);
        // Shadow width is the item layout plus padding on both sides plus marginEnd on one side;
        // for example, a 200 px item with 16 px padding and an 8 px marginEnd gives 200 + 32 + 8 =
        // 240.
        this.shadowWidth = (int) (((float) itemWidth) + (2.0f * this.itemLayoutPadding) + this.marginEnd);
        // Height adds marginTop instead of marginEnd, so the extra room is at the top only.
        this.shadowHeight = (int) (((float) itemHeight) + (2.0f * this.itemLayoutPadding) + this.marginTop);
        this.backgroundRadius = (float) context.getResources().getDimensionPixelOffset(DimenIds.drag_shadow_layout_background_radius);
        this.shadowColor = context.getColor(ColorIds.drag_shadow_item_shadow_color);
        this.middleColor = context.getColor(ColorIds.drag_shadow_item_middle_color);
        this.bottomColor = context.getColor(ColorIds.drag_shadow_item_bottom_color);
        this.backgroundColor = context.getColor(ColorIds.drag_shadow_layout_background_color);
        this.strideColor = context.getColor(ColorIds.drag_shadow_item_stride_color);
        this.strideWidth = (float) context.getResources().getDimensionPixelOffset(DimenIds.drag_shadow_layout_background_stride_width);
        // Inflated without a parent, so it is measured and laid out by hand in onDrawShadow.
        View inflate = LayoutInflater.from(context).inflate(LayoutRes.dragshadow_item_layout, null);
        this.shadowView = inflate;
        this.shadowViewRef = new WeakReference<>(inflate);
        // The direction is read once from the default locale at construction, so a
        // later locale change does not reach this instance.
        this.mIsRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        FileLogger.debugWithTag("DragDropShadow", "mIsRtl : " + this.mIsRtl);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shadowPaint = paint;
        // The view is rendered in a hardware layer drawn with the
        // anti-aliased shadowPaint.
        inflate.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    /**
     * Ignores a null drawable and keeps whatever the layout shows; when the view is present, the
     * cover child is cast straight to ImageView.
     */
    public final void setCoverDrawable(Drawable drawable) {
        if (drawable != null) {
            View view = this.shadowViewRef.get();
            if (view != null) {
                View findViewById = view.findViewById(ViewIds.dragshadow_item_cover);
                ((ImageView) findViewById).setImageDrawable(drawable);
            }
        }
    }

    public final void setDetailText(String detail) {
        FileLogger.debugWithTag("DragDropShadow", "updateShadowDetail : " + detail);
        // A null or empty detail leaves the existing text in place.
        if (!(detail == null || detail.length() == 0)) {
            View view = this.shadowViewRef.get();
            if (view != null) {
                TextView textView = (TextView) view.findViewById(ViewIds.dragshadow_item_details);
                if (textView != null) {
                    textView.setText(detail);
                }
            }
        }
    }

    public final void updateTitle(String title, Integer count) {
        FileLogger.debugWithTag("DragDropShadow", "updateShadowTitle: " + title + ", dragDropCount: " + count);
        View view = this.shadowViewRef.get();
        if (view != null) {
            if (!(title == null || title.length() == 0)) {
                TextView textView = (TextView) view.findViewById(ViewIds.dragshadow_item_title);
                // If a non-empty title is given but the title view is missing, the method returns
                // before the badge step, so mSelectedCount keeps its previous value.
                if (textView == null) {
                    return;
                }
                textView.setText(title);
            }
            COUIHintRedDot redDot = (COUIHintRedDot) view.findViewById(ViewIds.dragshadow_item_count);
            if (redDot != null) {
                // A null count becomes 0, which hides the badge and suppresses the stacked cards.
                this.mSelectedCount = count != null ? count.intValue() : 0;
                redDot.setPointMode(2);
                // The badge background follows the theme's primary color, resolved from the
                // badge's own context.
                redDot.setBgColor(AttrUtils.getAttrColor(redDot.getContext(), AttrIds.couiColorPrimary));
                // The badge shows only for more than one item.
                if (this.mSelectedCount > 1) {
                    redDot.setPointNumber(this.mSelectedCount);
                    redDot.setVisibility(View.VISIBLE);
                    return;
                }
                redDot.setVisibility(View.GONE);
            }
        }
    }

    // With more than one item, stacked cards are drawn behind the item view; a third card appears for more than two.
    @Override
    public void onDrawShadow(Canvas canvas) {
        // A null canvas or null clip bounds skips drawing entirely.
        Rect clipBounds = canvas != null ? canvas.getClipBounds() : null;
        if (clipBounds != null) {
            View view = this.shadowViewRef.get();
            if (view != null) {
                FileLogger.debugWithTag("DragDropShadow", "onDrawShadow");
                // The view is measured exactly to the clip bounds and laid out over them on each
                // call, since it never joins a view hierarchy that would do this.
                view.measure(View.MeasureSpec.makeMeasureSpec(clipBounds.right - clipBounds.left, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(clipBounds.bottom - clipBounds.top, View.MeasureSpec.EXACTLY));
                view.layout(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom);
                float left;
                float top;
                float right;
                float bottom;
                float radius;
                if (this.mSelectedCount > 1) {
                    this.shadowPaint.setColor(this.backgroundColor);
                    // The shadow is cast 12 px downward with the configured blur; only fills drawn
                    // with shadowPaint carry it.
                    this.shadowPaint.setShadowLayer(this.blurRadius, 0.0f, 12.0f, this.shadowColor);
                    // Paint flag 1 is anti-aliasing; this paint fills each card, and the stroke
                    // paint below outlines it.
                    Paint bottomPaint = new Paint(1);
                    bottomPaint.setStyle(Paint.Style.FILL);
                    Paint stridePaint = new Paint(1);
                    stridePaint.setStrokeWidth(this.strideWidth);
                    stridePaint.setStyle(Paint.Style.STROKE);
                    stridePaint.setColor(this.strideColor);
                    // Each card below is the item rect moved one padding further down per layer
                    // and one padding further sideways: toward the right in RTL, toward the left
                    // otherwise. The back card is drawn first, so the middle card and then the
                    // item view cover it.
                    if (this.mIsRtl) {
                        if (this.mSelectedCount > 2) {
                            // Back card, drawn only for three or more items: a shadow fill, a
                            // bottomColor fill, then an outline. Its right edge, R - itemInset,
                            // equals R - itemLayoutPadding + 2 * padding.
                            left = clipBounds.left + this.itemLayoutPadding + this.marginEnd + 2.0f * this.padding;
                            top = clipBounds.top + 2.0f * this.padding + this.itemLayoutPadding + this.marginTop;
                            right = clipBounds.right - this.itemInset;
                            bottom = clipBounds.bottom - this.itemLayoutPadding + 2.0f * this.padding;
                            canvas.drawRoundRect(left, top, right, bottom, this.backgroundRadius, this.backgroundRadius, this.shadowPaint);
                            bottomPaint.setColor(this.bottomColor);
                            radius = this.backgroundRadius;
                            canvas.drawRoundRect(left, top, right, bottom, radius, radius, bottomPaint);
                            radius = this.backgroundRadius;
                            canvas.drawRoundRect(left, top, right, bottom, radius, radius, stridePaint);
                        }
                        // Middle card, offset one padding from the item rect.
                        left = clipBounds.left + this.itemLayoutPadding + this.marginEnd + this.padding;
                        top = clipBounds.top + this.itemLayoutPadding + this.marginTop + this.padding;
                        right = clipBounds.right - this.itemInset - this.padding;
                        bottom = clipBounds.bottom - this.itemLayoutPadding + this.padding;
                        // When a back card is present, the middle card is filled without a shadow,
                        // so only the back card's shadow shows; with two items, the middle card
                        // casts the shadow itself.
                        if (this.mSelectedCount > 2) {
                            bottomPaint.setColor(this.backgroundColor);
                            radius = this.backgroundRadius;
                            canvas.drawRoundRect(left, top, right, bottom, radius, radius, bottomPaint);
                        } else {
                            radius = this.backgroundRadius;
                            canvas.drawRoundRect(left, top, right, bottom, radius, radius, this.shadowPaint);
                        }
                        bottomPaint.setColor(this.middleColor);
                        radius = this.backgroundRadius;
                        canvas.drawRoundRect(left, top, right, bottom, radius, radius, bottomPaint);
                        radius = this.backgroundRadius;
                        canvas.drawRoundRect(left, top, right, bottom, radius, radius, stridePaint);
                    } else {
                        if (this.mSelectedCount > 2) {
                            // Mirror of the RTL back card: its left edge, L + itemInset, lies two
                            // paddings left of the item rect's left edge, L + itemLayoutPadding.
                            left = clipBounds.left + this.itemInset;
                            top = clipBounds.top + this.itemLayoutPadding + this.marginTop + 2.0f * this.padding;
                            right = clipBounds.right - this.itemLayoutPadding - this.marginEnd - 2.0f * this.padding;
                            bottom = clipBounds.bottom - this.itemLayoutPadding + 2.0f * this.padding;
                            canvas.drawRoundRect(left, top, right, bottom, this.backgroundRadius, this.backgroundRadius, this.shadowPaint);
                            bottomPaint.setColor(this.bottomColor);
                            radius = this.backgroundRadius;
                            canvas.drawRoundRect(left, top, right, bottom, radius, radius, bottomPaint);
                            radius = this.backgroundRadius;
                            canvas.drawRoundRect(left, top, right, bottom, radius, radius, stridePaint);
                        }
                        left = clipBounds.left + this.itemInset + this.padding;
                        top = clipBounds.top + this.itemLayoutPadding + this.marginTop + this.padding;
                        right = clipBounds.right - this.itemLayoutPadding - this.marginEnd - this.padding;
                        bottom = clipBounds.bottom - this.itemLayoutPadding + this.padding;
                        if (this.mSelectedCount > 2) {
                            bottomPaint.setColor(this.backgroundColor);
                            radius = this.backgroundRadius;
                            canvas.drawRoundRect(left, top, right, bottom, radius, radius, bottomPaint);
                        } else {
                            radius = this.backgroundRadius;
                            canvas.drawRoundRect(left, top, right, bottom, radius, radius, this.shadowPaint);
                        }
                        bottomPaint.setColor(this.middleColor);
                        radius = this.backgroundRadius;
                        canvas.drawRoundRect(left, top, right, bottom, radius, radius, bottomPaint);
                        radius = this.backgroundRadius;
                        canvas.drawRoundRect(left, top, right, bottom, radius, radius, stridePaint);
                    }
                } else {
                    // Color 0 is fully transparent, so this draw leaves only the shadow layer
                    // around the item rect.
                    this.shadowPaint.setColor(0);
                    this.shadowPaint.setShadowLayer(this.blurRadius, 0.0f, 12.0f, this.shadowColor);
                    // The item rect is the clip bounds inset by itemLayoutPadding, plus marginTop
                    // at the top and marginEnd on the right.
                    left = clipBounds.left + this.itemLayoutPadding;
                    top = clipBounds.top + this.itemLayoutPadding + this.marginTop;
                    right = clipBounds.right - this.itemLayoutPadding - this.marginEnd;
                    bottom = clipBounds.bottom - this.itemLayoutPadding;
                    radius = this.backgroundRadius;
                    canvas.drawRoundRect(left, top, right, bottom, radius, radius, this.shadowPaint);
                }
                // The item view is drawn last, so it sits above the shadow and any cards.
                view.draw(canvas);
            }
        }
    }

    @Override
    public void onProvideShadowMetrics(Point outShadowSize, Point outShadowTouchPoint) {
        super.onProvideShadowMetrics(outShadowSize, outShadowTouchPoint);
        // Replaces the base sizes with the fixed sizes from the constructor, ignoring the view's
        // own measurement.
        outShadowSize.set(this.shadowWidth, this.shadowHeight);
        // The touch point is the centre, using integer halves: a 241 px width gives 120.
        outShadowTouchPoint.set(this.shadowWidth / 2, this.shadowHeight / 2);
        View view = this.shadowViewRef.get();
        if (view != null) {
            ImageView imageView = (ImageView) view.findViewById(ViewIds.dragshadow_item_cover);
            if (imageView != null) {
                // The cover background is set here, when the system asks for metrics before it
                // draws the shadow.
                imageView.setBackgroundResource(DrawableIds.thumbnail_icon);
            }
        }
    }
}
