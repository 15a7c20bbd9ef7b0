/*
 * Abstract source reporting whether it is active and an event's motion action.
 */
package app.selection;

import android.view.MotionEvent;

public abstract class TouchInputSource {
    public abstract boolean isActive();

    public abstract int getMotionAction(MotionEvent event);
}
