package animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Fades the items of a short list in one after another as they are bound.
 */
public final class ItemAnimationHelper {
    private static final long STEP_MS = 40;
    private static final long TOTAL_MS = 400;

    private ItemAnimationHelper() {
    }

    /** The item at position starts later than the one before it; the whole list within TOTAL_MS. */
    public static long calculateDelay(int itemCount, int position) {
        long step = itemCount > 0 ? Math.min(STEP_MS, TOTAL_MS / itemCount) : STEP_MS;
        return position * step;
    }

    public static void applyAnimation(View view, long delay) {
        view.setAlpha(0f);
        // A fade cancelled before its end (the list's item animator ends a rebound row's animations)
        // leaves the row shown.
        view.animate().alpha(1f).setStartDelay(delay).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                view.setAlpha(1f);
            }
        }).start();
    }
}
