/*
 * Static dark-theme helpers: allowing force-dark on a view where the platform supports it, and
 * reading night mode from the current configuration.
 */
package app.darkmode;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

public class ForceDarkHelper {
    public static void setForceDarkAllowed(View view, boolean isAllowed) {
        // Below API 29 (Q) this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(isAllowed);
        }
    }

    public static boolean isNightModeOn(Context context) {
        int currentNightMode = context.getResources().getConfiguration().uiMode & 48;
        return Configuration.UI_MODE_NIGHT_YES == currentNightMode;
    }
}
