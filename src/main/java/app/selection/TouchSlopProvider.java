/*
 * Function0 that returns the platform's scaled paging touch slop for the app-wide context.
 * SlideSelectionHelper wraps it in a synchronized lazy, so the value is looked up once and then
 * cached.
 */
package app.selection;

import android.view.ViewConfiguration;

import androidx.core.view.ViewConfigurationCompat;

import app.resources.AppContext.AppContextHolder;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TouchSlopProvider extends Lambda<Integer> implements Function0<Integer> {


    public static final TouchSlopProvider instance = new TouchSlopProvider();

    public TouchSlopProvider() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return ViewConfigurationCompat.getScaledPagingTouchSlop(
                ViewConfiguration.get(AppContextHolder.INSTANCE.getContext()));
    }

}
