/*
 * A Kotlin zero-argument function that builds a white, anti-aliased text Paint for a
 * GridThumbView's video duration label. Each call returns a new Paint.
 */
package app.fastscroll;

import android.graphics.Paint;
import android.widget.ImageView;

import com.velvatra.common.view.GridThumbView;

import app.resources.ColorIds;
import app.resources.DimenIds;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.media2.DisplayUtil;

public final class VideoDurationPaint extends Lambda<Paint> implements Function0<Paint> {

    public final GridThumbView gridThumbView;

    @Override
    public final Paint invoke() {
        Paint paint = new Paint();
        ImageView imageView = this.gridThumbView;
        paint.setAntiAlias(true);
        paint.setColor(imageView.getContext().getColor(ColorIds.coui_color_white));
        // The base size comes from the video_duration_text_size dimension.
        // DisplayUtil.getSuitableFontSize then adjusts it, with 4 passed as its third argument.
        paint.setTextSize(DisplayUtil.getSuitableFontSize(imageView.getContext(), imageView.getResources().getDimension(DimenIds.video_duration_text_size), 4));
        return paint;
    }

    public VideoDurationPaint(GridThumbView view) {
        super(0);
        this.gridThumbView = view;
    }
}
