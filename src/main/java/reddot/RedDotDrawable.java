/*
 * Wraps a RedDotRenderer as a Drawable. The style, count and rectangle fixed at construction are
 * handed to drawByStyle on every draw. Alpha and color-filter calls change nothing.
 */
package reddot;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import ui.drawable.Styleables;
import ui.drawable.ThemeAttributes;

public class RedDotDrawable extends Drawable {
    public RedDotRenderer mRenderer;
    public int mRedDotCount;
    public RectF mRedDotRect;
    public int mRedDotStyle;

    public RedDotDrawable(int redDotStyle, int redDotCount, Context context, RectF bounds) {
        this.mRedDotStyle = redDotStyle;
        this.mRedDotCount = redDotCount;
        this.mRedDotRect = bounds;
        // The renderer reads its colors and sizes from the small hint red dot theme style, with no
        // attribute set, so every instance is sized the same way.
        this.mRenderer = new RedDotRenderer(context, null, Styleables.COUIHintRedDot, 0, ThemeAttributes.Widget_COUI_COUIHintRedDot_Small);
    }

    @Override
    public void draw(Canvas canvas) {
        // Drawing targets mRedDotRect rather than getBounds(), so setBounds does not move or
        // resize the dot.
        this.mRenderer.drawByStyle(canvas, this.mRedDotStyle, this.mRedDotCount, this.mRedDotRect);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
