/*
 * Consumes every generic motion event by returning true, so the view never handles any of them.
 */
package app.ui.base;

import android.view.MotionEvent;
import android.view.View;

public final class GenericMotionBlocker implements View.OnGenericMotionListener {
    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {
        return true;
    }
}
