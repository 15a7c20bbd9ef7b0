/*
 * Picks one insets strategy at construction from the running API level and forwards every call to
 * it unchanged, so callers use a single type on all versions.
 */
package panel;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.coui.appcompat.panel.COUIPanelContentLayout;

public class PanelInsetsController {
    /**
     * Public and non-final, so it can be replaced after construction; every method dereferences it
     * without a null check.
     */
    public PanelInsetsAdapter impl;

    public PanelInsetsController() {
        // API 30 and later get ApiR30PanelInsets; every earlier level falls back to
        // LegacyPanelInsets.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            this.impl = new ApiR30PanelInsets();
        } else {
            this.impl = new LegacyPanelInsets();
        }
    }

    public void applyInsets(Context context,ViewGroup view, WindowInsets windowInsets, View decorView, boolean m) {
        this.impl.applyInsets(context, view, windowInsets, decorView, m);
    }

    public void reset() {
        this.impl.reset();
    }

    public boolean isSupported() {
        return this.impl.isSupported();
    }

    public void setContentLayout(COUIPanelContentLayout contentLayout) {
        this.impl.setContentLayout(contentLayout);
    }

    public void setVisibleState(boolean isVisible) {
        this.impl.setVisibleState(isVisible);
    }

    public void setOffset(int offset) {
        this.impl.setOffset(offset);
    }
}
