package animation;

import android.view.View;

/**
 * Entry animation of list items: each item fades in after a delay that grows with its position,
 * so a list appears item by item.
 */
public final class ItemAnimationHelper {
    private static final long STEP_DELAY = 30L;
    private static final long MAX_DELAY = 300L;
    private static final long DURATION = 200L;

    private ItemAnimationHelper() {
    }

    /** The delay of the item at position in a list of count items; 0 outside the list. */
    public static long calculateDelay(int count, int position) {
        if (position < 0 || position >= count) {
            return 0L;
        }
        return Math.min(position * STEP_DELAY, MAX_DELAY);
    }

    public static void applyAnimation(View view, long delay) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setStartDelay(delay).setDuration(DURATION).setInterpolator(new EaseOutInterpolator()).start();
    }
}
