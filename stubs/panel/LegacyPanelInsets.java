// Stands in for the vendor UI library's panel keyboard-insets helper before Android R: keeps the
// panel's content above the soft keyboard, whose height it reads from the window's bottom inset.
package panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.coui.appcompat.panel.COUIPanelContentLayout;

public class LegacyPanelInsets extends PanelInsetsAdapter {
    public COUIPanelContentLayout contentLayout;
    public View target;
    public int basePadding;
    public boolean visible = true;
    public int offset;

    public int keyboardHeight(WindowInsets windowInsets) {
        return windowInsets.getSystemWindowInsetBottom();
    }

    @Override
    public void applyInsets(Context context, ViewGroup view, WindowInsets windowInsets, View decorView, boolean i) {
        View next = contentLayout != null ? contentLayout : view;
        if (!visible || next == null || windowInsets == null) {
            return;
        }
        if (target != next) {
            reset();
            target = next;
            basePadding = next.getPaddingBottom();
        }
        int lift = Math.max(0, keyboardHeight(windowInsets) - offset);
        next.setPadding(next.getPaddingLeft(), next.getPaddingTop(), next.getPaddingRight(), basePadding + lift);
    }

    @Override
    public void reset() {
        if (target != null) {
            target.setPadding(target.getPaddingLeft(), target.getPaddingTop(), target.getPaddingRight(), basePadding);
            target = null;
        }
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public void setContentLayout(COUIPanelContentLayout contentLayout) {
        this.contentLayout = contentLayout;
    }

    @Override
    public void setVisibleState(boolean isVisible) {
        visible = isVisible;
    }

    @Override
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
