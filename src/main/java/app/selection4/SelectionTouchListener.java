/*
 * Receives raw motion events; the builder's default returns false for each.
 */
package app.selection4;

import android.view.MotionEvent;

public interface SelectionTouchListener {
    boolean onTouch2(MotionEvent motionEvent);
}
