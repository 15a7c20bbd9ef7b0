// Stand-in for the vendor UI library's press-feedback helper: while pressed, the target view
// shrinks slightly and dims, and it springs back on release.
package feedback;

import android.view.View;

public class FeedbackUtils {
    private static final float PRESSED_SCALE = 0.97f;
    private static final float PRESSED_ALPHA = 0.9f;
    private static final long DURATION = 200L;

    private final View view;

    /** type is the caller's feedback style; every style gets the same shrink here. */
    public FeedbackUtils(View view, int type) {
        this.view = view;
    }

    public void setPressed(boolean pressed) {
        if (view == null) {
            return;
        }
        view.animate().cancel();
        view.animate()
                .scaleX(pressed ? PRESSED_SCALE : 1f)
                .scaleY(pressed ? PRESSED_SCALE : 1f)
                .alpha(pressed ? PRESSED_ALPHA : 1f)
                .setDuration(DURATION)
                .start();
    }
}
