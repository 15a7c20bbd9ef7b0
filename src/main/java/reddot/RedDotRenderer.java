/*
 * Draws hint badges from colors and sizes read once from theme attributes and dimension resources:
 * a filled dot, a dot shrunk by the stroke width, or a rounded pill with a number. drawByStyle
 * chooses the shape from an integer style, and the size getters map the same styles and counts to
 * the width or diameter a caller should lay out. The two paints are shared by all draw calls, and
 * drawCount changes textPaint's alpha, which stays set for later draws. Color and text-size
 * setters update the paints as well, while dimension setters only change fields read at draw or
 * measure time.
 */
package reddot;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;

import app.image.transform.RoundedPathBuilder;
import ui.drawable.Dimens;
import ui.drawable.Styleables;

public class RedDotRenderer {

    public int height;
    public int smallWidth;
    public int mediumWidth;
    public int largeWidth;
    public int dotColor;
    public int textColor;
    public int textSize;
    public int cornerRadius;
    public int dotDiameter;

    public int ellipsisDiameter;
    public int ellipsisSpacing;

    public int naviSmallWidth;
    public int strokeWidth;

    public TextPaint textPaint;
    public Paint dotPaint;

    /**
     * Any attribute missing from the resolved style defaults to 0, giving transparent colors and
     * zero sizes.
     */
    public RedDotRenderer(Context context, AttributeSet attrs, int[] styleable, int defStyle, int defaultStyleResId) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, styleable, defStyle, defaultStyleResId);
        dotColor = typedArray.getColor(Styleables.COUIHintRedDot_couiHintRedDotColor, 0);
        textColor = typedArray.getColor(Styleables.COUIHintRedDot_couiHintRedDotTextColor, 0);
        textSize = typedArray.getDimensionPixelSize(Styleables.COUIHintRedDot_couiHintTextSize, 0);
        smallWidth = typedArray.getDimensionPixelSize(Styleables.COUIHintRedDot_couiSmallWidth, 0);
        mediumWidth = typedArray.getDimensionPixelSize(Styleables.COUIHintRedDot_couiMediumWidth, 0);
        largeWidth = typedArray.getDimensionPixelSize(Styleables.COUIHintRedDot_couiLargeWidth, 0);
        height = typedArray.getDimensionPixelSize(Styleables.COUIHintRedDot_couiHeight, 0);
        cornerRadius = typedArray.getDimensionPixelSize(Styleables.COUIHintRedDot_couiCornerRadius, 0);
        dotDiameter = typedArray.getDimensionPixelSize(Styleables.COUIHintRedDot_couiDotDiameter, 0);
        ellipsisDiameter = typedArray.getDimensionPixelSize(Styleables.COUIHintRedDot_couiEllipsisDiameter, 0);
        // The TypedArray is released here and must not be read after this line; the remaining
        // sizes come straight from dimension resources.
        typedArray.recycle();
        context.getResources().getDimensionPixelSize(Dimens.coui_hint_red_dot_rect_radius);
        naviSmallWidth = context.getResources().getDimensionPixelSize(Dimens.coui_hint_red_dot_navi_small_width);
        ellipsisSpacing = context.getResources().getDimensionPixelSize(Dimens.coui_hint_red_dot_ellipsis_spacing);
        strokeWidth = context.getResources().getDimensionPixelSize(Dimens.coui_dot_stroke_width);
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        // Digits are drawn in the medium-weight sans-serif face.
        Typeface defaultFontWeight = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        textPaint.setTypeface(defaultFontWeight);
        dotPaint = new Paint();
        dotPaint.setAntiAlias(true);
        dotPaint.setColor(dotColor);
        dotPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Draws nothing for counts of zero or below. Alpha is clamped to 0..255 before use, so for
     * example 300 becomes 255.
     */
    public final void drawCount(Canvas canvas, int count, int alpha, RectF bounds) {
        if (count <= 0) {
            return;
        }
        textPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
        if (count >= 0 && count < 1000) {
            String countStr = String.valueOf(count);
            TextPaint textPaint = this.textPaint;
            Paint.FontMetricsInt fontMetrics = textPaint.getFontMetricsInt();
            int textWidth = (int) textPaint.measureText(countStr);
            // The text is centered horizontally from its measured width. The baseline is (top +
            // bottom - ascent - descent) / 2. For example, top 0, bottom 20, ascent -14 and
            // descent 4 give a baseline of 15. The glyph box then spans 1 to 19, so it is centered
            // on 10.
            canvas.drawText(countStr, ((bounds.right - bounds.left - textWidth) / 2) + bounds.left, (((bounds.top + bounds.bottom) - ((float) fontMetrics.ascent)) - ((float) fontMetrics.descent)) / 2.0f, textPaint);
        } else {
            // Counts of 1000 and more are shown as three dots
            float startX = (bounds.left + bounds.right) / 2.0f;
            float centerY = (bounds.top + bounds.bottom) / 2.0f;
            // Dot centers sit at offsets -1, 0 and +1 times (spacing + diameter) from the middle;
            // spacing 2 and diameter 4 put them at -6, 0 and +6. They use textPaint, so they take
            // the text color and the alpha just set.
            for (int i = -1; i <= 1; i++) {
                canvas.drawCircle((float) ((ellipsisSpacing + ellipsisDiameter) * i) + startX, centerY, ellipsisDiameter / 2.0f, textPaint);
            }
        }
    }

    public final void drawDot(Canvas canvas, RectF bounds) {
        // The radius is half the height and the circle touches bounds.left, so extra width beyond
        // the height stays empty.
        float radius = (bounds.bottom - bounds.top) / 2.0f;
        canvas.drawCircle(bounds.left + radius, bounds.top + radius, radius, dotPaint);
    }

    public final void drawStrokeDot(Canvas canvas, RectF bounds) {
        float radius = (bounds.bottom - bounds.top) / 2.0f;
        // This is the same circle as drawDot shrunk by strokeWidth and still filled with dotPaint.
        // With height 12 and strokeWidth 2, the radius is 4, leaving a strokeWidth-wide band
        // inside the bounds unpainted.
        canvas.drawCircle(bounds.left + radius, bounds.top + radius, radius - ((float) strokeWidth), dotPaint);
    }

    /**
     * Draws one rounded background with cornerRadius, then both counts over it with their own
     * alphas. The count with the higher alpha is drawn first and the other lands on top; when the
     * alphas are equal, countB goes first.
     */
    public void drawCounts(Canvas canvas, int countA, int alphaA, int countB, int alphaB, RectF bounds) {
        canvas.drawPath(RoundedPathBuilder.build(bounds.left, bounds.top, bounds.right, bounds.bottom, cornerRadius, true, true, true, true), dotPaint);
        if (alphaA > alphaB) {
            drawCount(canvas, countA, alphaA, bounds);
            drawCount(canvas, countB, alphaB, bounds);
            return;
        }
        drawCount(canvas, countB, alphaB, bounds);
        drawCount(canvas, countA, alphaA, bounds);
    }

    public final void drawPill(Canvas canvas, int count, RectF bounds) {
        if (count <= 0) {
            return;
        }
        // If the shorter side is less than twice cornerRadius, the radius becomes half the shorter
        // side, so the ends turn into full semicircles. For example, height 16 with cornerRadius
        // 10 uses radius 8. Otherwise cornerRadius is used. No background is drawn for counts of
        // zero or below.
        canvas.drawPath((Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top) < ((float) (cornerRadius * 2))) ? RoundedPathBuilder.build(bounds.left, bounds.top, bounds.right, bounds.bottom, ((int) Math.min(bounds.right - bounds.left, bounds.bottom - bounds.top)) / 2, true, true, true, true) : RoundedPathBuilder.build(bounds.left, bounds.top, bounds.right, bounds.bottom, cornerRadius, true, true, true, true), dotPaint);
        drawCount(canvas, count, 255, bounds);
    }

    /**
     * Style 1 is the plain dot, 2 and 3 the numbered pill, 4 the shrunk dot; any other value draws
     * nothing. The count is used only by the pill styles.
     */
    public void drawByStyle(Canvas canvas, int redDotStyle, int count, RectF bounds) {
        if (redDotStyle != 1) {
            if (redDotStyle == 2 || redDotStyle == 3) {
                drawPill(canvas, count, bounds);
            } else if (redDotStyle == 4) {
                drawStrokeDot(canvas, bounds);
            }
            return;
        }

        drawDot(canvas, bounds);
    }

    public final int getHeight() {
        return height;
    }

    /**
     * 0 to 9 gives smallWidth, 10 to 99 mediumWidth and 100 to 999 largeWidth. Counts of 1000 and
     * more return to mediumWidth because drawCount shows them as three dots instead of four
     * digits; negative counts get smallWidth.
     */
    public final int getWidthForCount(int count) {
        if (count < 10) {
            return smallWidth;
        }
        if (count < 100) {
            return mediumWidth;
        }
        return count < 1000 ? largeWidth : mediumWidth;
    }

    public final int getNaviWidthForCount(int count) {
        // Each range is one step narrower than getWidthForCount: 0 to 9 uses naviSmallWidth, 10 to
        // 99 smallWidth, and every count from 100 up mediumWidth.
        return count < 10 ? naviSmallWidth : count < 100 ? smallWidth : mediumWidth;
    }

    /**
     * Gives the size along the pill's height. Dot styles 1 and 4 use dotDiameter, style 2 the pill
     * height, style 3 half of mediumWidth, and any other style 0.
     */
    public int getSizeForStyle(int redDotStyle) {
        if (redDotStyle == 1 || redDotStyle == 4) {
            return dotDiameter;
        } else if (redDotStyle == 2) {
            return height;
        } else if (redDotStyle != 3) {
            return 0;
        } else {
            return mediumWidth / 2;
        }
    }

    public int getSizeForStyleAndCount(int redDotStyle, int count) {
        // This is the width counterpart of getSizeForStyle. Styles 1 and 4 fall through to
        // dotDiameter whatever the count, 2 and 3 size by count, and other styles give 0.
        if (redDotStyle != 1) {
            if (redDotStyle == 2) {
                return getWidthForCount(count);
            }
            if (redDotStyle != 3) {
                if (redDotStyle != 4) {
                    return 0;
                }
            } else {
                return getNaviWidthForCount(count);
            }
        }
        return dotDiameter;
    }

    /**
     * The paint is updated together with the field so the next draw uses the new color.
     */
    public void setDotColor(int dotColor) {
        this.dotColor = dotColor;
        dotPaint.setColor(dotColor);
    }

    public void setCornerRadius(int cornerRadius) {
        // This and the other dimension setters only store the value. It takes effect at the next
        // draw or size query, and nothing here triggers a redraw.
        this.cornerRadius = cornerRadius;
    }

    public void setDotDiameter(int dotDiameter) {
        this.dotDiameter = dotDiameter;
    }

    public void setEllipsisDiameter(int ellipsisDiameter) {
        this.ellipsisDiameter = ellipsisDiameter;
    }

    public void setLargeWidth(int largeWidth) {
        this.largeWidth = largeWidth;
    }

    public void setMediumWidth(int mediumWidth) {
        this.mediumWidth = mediumWidth;
    }

    public void setSmallWidth(int smallWidth) {
        this.smallWidth = smallWidth;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textPaint.setColor(textColor);
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        textPaint.setTextSize(textSize);
    }

    public void setHeight(int height) {
        this.height = height;
    }


}
