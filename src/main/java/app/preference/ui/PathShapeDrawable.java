/*
 * A drawable that fills its bounds with a rounded shape from ShapeHelper, built with cornerRadius,
 * using an anti-aliased paint in the given color.
 */
package app.preference.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.material.shape.MaterialShapeDrawable;

import app.shape.ShapeHelper;

public class PathShapeDrawable extends MaterialShapeDrawable {
    public Paint paint;
    public Path path;

    public float cornerRadius;
    public int color;


    public PathShapeDrawable(float cornerRadius, int color) {
        super();
        this.cornerRadius = cornerRadius;
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas){
        path.reset();
        // The path is rebuilt on every draw, so it follows any change in bounds since the last
        // frame.
        path = ShapeHelper.getInstance().createPath(getBounds(), cornerRadius);
        canvas.drawPath(path, paint);
    }
}
