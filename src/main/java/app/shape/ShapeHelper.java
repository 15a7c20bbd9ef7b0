package app.shape;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Builds the outline paths of rounded backgrounds.
 */
public final class ShapeHelper {
    private static final ShapeHelper INSTANCE = new ShapeHelper();

    private ShapeHelper() {
    }

    public static ShapeHelper getInstance() {
        return INSTANCE;
    }

    /** A rectangle over bounds whose four corners are rounded by radius (at most half a side). */
    public Path createPath(Rect bounds, float radius) {
        float r = Math.max(0f, Math.min(radius, Math.min(bounds.width(), bounds.height()) / 2f));
        Path path = new Path();
        path.addRoundRect(new RectF(bounds), r, r, Path.Direction.CW);
        return path;
    }
}
