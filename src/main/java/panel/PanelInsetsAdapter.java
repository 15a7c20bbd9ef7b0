/*
 * Declares what a window-insets strategy for a panel must provide. That covers applying insets to
 * a view against the decor view, resetting, reporting support, and receiving the content layout,
 * visibility and an offset. PanelInsetsController picks one implementation by API level.
 */
package panel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import com.coui.appcompat.panel.COUIPanelContentLayout;

/**
 * 面板 insets 处理的抽象基类
 */
public abstract class PanelInsetsAdapter {

    public abstract void applyInsets(Context context, ViewGroup view, WindowInsets windowInsets, View decorView, boolean i);

    public abstract void reset();

    public abstract boolean isSupported();

    public abstract void setContentLayout(COUIPanelContentLayout contentLayout);

    public abstract void setVisibleState(boolean isVisible);

    public abstract void setOffset(int offset);
}
