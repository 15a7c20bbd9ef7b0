/*
 * Converts a motion event's position to a Point; the float coordinates are cast to int, so 12.9
 * becomes 12.
 */
package app.selection4;

import android.graphics.Point;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public final class MotionEvents {
    static {
        new MotionEvents();
    }

    public static final Point toPoint(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "e");
        return new Point((int) motionEvent.getX(), (int) motionEvent.getY());
    }
}
