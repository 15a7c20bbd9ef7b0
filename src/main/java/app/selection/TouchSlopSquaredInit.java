/*
 * Lazy initializer that squares the scaled touch slop read from the application context's
 * ViewConfiguration, for comparison with squared move distances.
 */
package app.selection;

import android.view.ViewConfiguration;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import app.resources.AppContext.AppContextHolder;

public final class TouchSlopSquaredInit extends Lambda<Integer> implements Function0<Integer> {

    @Override
    public final Integer invoke() {
        int touchSlop = ViewConfiguration.get(AppContextHolder.INSTANCE.getContext()).getScaledTouchSlop();
        // Squaring lets callers compare with dx*dx + dy*dy without a square root; a slop of 8
        // gives 64.
        return touchSlop * touchSlop;
    }

    public static final TouchSlopSquaredInit INSTANCE = new TouchSlopSquaredInit();

    public TouchSlopSquaredInit() {
        super(0);
    }
}
