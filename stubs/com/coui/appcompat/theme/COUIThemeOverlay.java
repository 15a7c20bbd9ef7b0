// Stand-in for the vendor UI library's theme-overlay switch: this host sets no theme overlays, so
// none is enabled and applying them leaves the activity's theme as it is.
package com.coui.appcompat.theme;

import android.app.Activity;
import android.content.Context;

public class COUIThemeOverlay {
    private static final COUIThemeOverlay INSTANCE = new COUIThemeOverlay();

    public static COUIThemeOverlay getInstance() {
        return INSTANCE;
    }

    public boolean isThemeOverlayEnabled(Context context) {
        return false;
    }

    public void applyThemeOverlays(Activity activity) {
    }
}
