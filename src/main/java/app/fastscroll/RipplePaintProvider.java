/*
 * A Kotlin zero-argument function that builds an anti-aliased stroke Paint for a FileThumbView. It
 * reads the color and stroke width from the view's context resources, and each call returns a new
 * Paint.
 */
package app.fastscroll;

import android.graphics.Paint;
import android.widget.ImageView;

import com.velvatra.common.view.FileThumbView;

import app.resources.ColorIds;
import app.resources.DimenIds;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class RipplePaintProvider extends Lambda<Paint> implements Function0<Paint> {

    public final FileThumbView thumbView;

    @Override
    public final Paint invoke() {
        Paint paint = new Paint();
        ImageView imageView = this.thumbView;
        paint.setAntiAlias(true);
        paint.setColor(imageView.getContext().getColor(ColorIds.color_text_ripple_bg_color));
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is the divider height dimension, already in pixels.
        paint.setStrokeWidth(imageView.getContext().getResources().getDimension(DimenIds.divider_background_height));
        return paint;
    }

    public RipplePaintProvider(FileThumbView view) {
        // super(0) declares a function that takes no arguments.
        super(0);
        this.thumbView = view;
    }
}
