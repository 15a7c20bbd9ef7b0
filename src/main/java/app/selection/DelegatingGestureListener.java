/*
 * Gesture listener base that adds down, up and cancel dispatch hooks to the platform's simple
 * listener; each hook here only null-checks its event and returns false, so subclasses override
 * just the hooks they handle.
 */
package app.selection;

import android.view.GestureDetector;
import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

public class DelegatingGestureListener extends GestureDetector.SimpleOnGestureListener {

    public boolean dispatchDown(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return false;
    }

    public boolean dispatchUp(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return false;
    }

    public boolean dispatchCancel(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return false;
    }
}
