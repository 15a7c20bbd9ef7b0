/*
 * Drives a bottom COUINavigationView inside an activity. showNavigation finds the bar by
 * containerId on first use, fills its menu through the chosen NavigationType, then slides and
 * fades it in. hideNavigation detaches the activity's selection listener and plays the reverse.
 * Both recolor the window's system navigation bar and run the animation on the UI thread through
 * updateVisibility and playAnimation. The two AnimatorSets are built lazily from navigationView
 * and bottomMarginDecorator, then reused, and each carries an AnimationVisibilityListener that
 * toggles the view's visibility. setNavigateItemEnable forwards enable and DRM state to the type's
 * items, and onDestroy cancels running animations and drops the view.
 */
package com.velvatra.common.controller.navigation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;

import com.coui.appcompat.bottomnavigation.COUINavigationView;
import com.velvatra.common.controller.BaseLifeController;

import java.util.HashMap;

import kotlin.Pair;

import navigation.NavigationInterface;

import app.resources.AppContext;
import resources.ColorAttrs;
import resources.ColorIds;
import app.resources.DimenIds;

import theme.AttrUtils;

import app.util2.FileLogger;
import app.util2.StatusBarUtil;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationController implements BaseLifeController, NavigationInterface {
    public static final Companion Companion = new Companion(null);
    public final int containerId;
    /**
     * Built on the first hide and reused for later hides; showAnimator works the same way for
     * shows. Both stay null while no view is bound.
     */
    public AnimatorSet hideAnimator;
    /**
     * Items returned by type.createMenuItems, keyed by menu item id. Null until a view is bound,
     * or when the type's menu was empty.
     */
    public HashMap<Integer, MenuItem> menuItems;
    public AnimatorSet showAnimator;
    public NavigationType type;
    public BottomMarginDecorator bottomMarginDecorator;
    /**
     * Null until findAndBindNavigationView finds the view, and null again after onDestroy. While
     * it is null, createAnimatorSet returns null and the listener skips its visibility change.
     */
    public COUINavigationView navigationView;

    /**
     * Bit 2 of mask selects DEFAULT in place of the passed type: mask 2 with RECYCLE_EDIT gives a
     * DEFAULT controller, while mask 0 keeps RECYCLE_EDIT. The marker is not used.
     */
    public NavigationController(Lifecycle lifecycle, NavigationType navigationType, int containerId, int mask, DefaultConstructorMarker marker) {
        this(lifecycle, (mask & 2) != 0 ? NavigationType.DEFAULT : navigationType, containerId);
    }

    public static final void playAnimation(boolean show, NavigationController navigationController) {
        Intrinsics.checkNotNullParameter(navigationController, "this$0");
        if (show) {
            // If the hide set is running, cancelling it makes Android deliver its end callback,
            // which sets the view GONE. Doing this before the setVisibility(VISIBLE) below keeps
            // the view visible for the show.
            if (navigationController.hideAnimator != null) {
                navigationController.hideAnimator.cancel();
            }
            if (navigationController.showAnimator == null) {
                navigationController.showAnimator = navigationController.createAnimatorSet(true);
            }
            FrameLayout frameLayout = navigationController.navigationView;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.VISIBLE);
            }
            AnimatorSet animatorSet = navigationController.showAnimator;
            if (animatorSet == null) {
                return;
            }
            animatorSet.start();
            return;
        }
        // Hiding does not change visibility directly; the listener sets GONE only once the hide
        // animation ends.
        if (navigationController.hideAnimator == null) {
            navigationController.hideAnimator = navigationController.createAnimatorSet(false);
        }
        AnimatorSet animatorSet2 = navigationController.hideAnimator;
        if (animatorSet2 == null) {
            return;
        }
        animatorSet2.start();
    }

    /**
     * Builds the animation that fades the navigation view and slides it via its bottom margin.
     */
    public final AnimatorSet createAnimatorSet(boolean isShow) {
        Pair alphaPair;
        Pair marginPair;
        long duration;
        PathInterpolator pathInterpolator;
        if (this.navigationView == null || this.bottomMarginDecorator == null) {
            return null;
        }
        int dimensionPixelSize = AppContext.Companion.getAppContext().getResources().getDimensionPixelSize(DimenIds.tool_navigation_translation);
        // Worked example with a 100 px dimension: show runs the margin from -100 to 0 and alpha
        // from 0 to 1 over 300 ms. Hide runs the margin from 0 to -100 and alpha from 1 to 0 over
        // 230 ms.
        if (isShow) {
            pathInterpolator = new PathInterpolator(0.17f, 0.17f, 0.67f, 1.0f);
            duration = 300;
            alphaPair = new Pair<>(0.0f, 1.0f);
            marginPair = new Pair<>(-dimensionPixelSize, 0);
        } else {
            pathInterpolator = new PathInterpolator(0.33f, 0.0f, 0.83f, 0.83f);
            duration = 230;
            alphaPair = new Pair<>(1.0f, 0.0f);
            marginPair = new Pair<>(0, -dimensionPixelSize);
        }
        COUINavigationView view = this.navigationView;
        Intrinsics.checkNotNull(view);
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(view, "alpha", ((Number) alphaPair.getFirst()).floatValue(), ((Number) alphaPair.getSecond()).floatValue());
        alphaAnimator.setInterpolator(pathInterpolator);
        alphaAnimator.setDuration(duration);
        BottomMarginDecorator bottomMarginDecorator = this.bottomMarginDecorator;
        Intrinsics.checkNotNull(bottomMarginDecorator);
        // Animates the decorator rather than the view, since a margin is not a View property;
        // ObjectAnimator calls the decorator's setBottomMargin on each frame.
        ObjectAnimator marginAnimator = ObjectAnimator.ofInt(bottomMarginDecorator, "bottomMargin", ((Number) marginPair.getFirst()).intValue(), ((Number) marginPair.getSecond()).intValue());
        marginAnimator.setInterpolator(pathInterpolator);
        marginAnimator.setDuration(duration);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(marginAnimator, alphaAnimator);
        animatorSet.addListener(new AnimationVisibilityListener(isShow, this));
        return animatorSet;
    }

    /**
     * Binds only once. Later calls only re-attach the selection listener, which hideNavigation
     * clears. Selections reach the activity only if it implements COUINavigationView.OnNavigationItemSelectedListener. If the
     * id is not found, navigationView stays null and the next call retries.
     */
    public final void findAndBindNavigationView(Activity activity) {
        COUINavigationView view = this.navigationView;
        if (view == null) {
            COUINavigationView foundView = (COUINavigationView) activity.findViewById(this.containerId);
            if (foundView != null) {
                this.menuItems = this.type.createMenuItems(foundView);
                foundView.setOnNavigationItemSelectedListener(activity instanceof COUINavigationView.OnNavigationItemSelectedListener ? (COUINavigationView.OnNavigationItemSelectedListener) activity : null);
                // Created only here and never cleared, so it is non-null whenever
                // createAnimatorSet finds a bound view.
                this.bottomMarginDecorator = new BottomMarginDecorator().addView(foundView);
                removeHorizontalMargins(foundView);
                view = foundView;
            } else {
                view = null;
            }
            this.navigationView = view;
            return;
        }
        Intrinsics.checkNotNull(view);
        view.setOnNavigationItemSelectedListener(activity instanceof COUINavigationView.OnNavigationItemSelectedListener ? (COUINavigationView.OnNavigationItemSelectedListener) activity : null);
    }

    /**
     * Edits the existing params in place only when they are CoordinatorLayout params; any other
     * params type is left untouched.
     */
    public final void removeHorizontalMargins(COUINavigationView view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        ViewGroup.MarginLayoutParams marginLayoutParams = layoutParams instanceof CoordinatorLayout.LayoutParams ? (CoordinatorLayout.LayoutParams) layoutParams : null;
        if (marginLayoutParams == null) {
            return;
        }
        marginLayoutParams.leftMargin = 0;
        marginLayoutParams.rightMargin = 0;
    }

    /**
     * A null activity is ignored. runOnUiThread runs at once when already on the UI thread and
     * posts otherwise, so callers may use any thread.
     */
    public final void updateVisibility(Activity activity, boolean show) {
        if (activity == null) {
            return;
        }
        NavigationController controller = this;
        activity.runOnUiThread(() -> playAnimation(show, controller));
    }

    @Override
    public void setNavigateItemEnable(boolean isEnable, boolean hasDrm) {
        FileLogger.debugWithTag("NavigationController", "setNavigateItemEnable isEnable = " + isEnable + ",mHasDrm = " + hasDrm);
        // Null before the first successful bind. In that case the call is only logged and has no
        // effect, and the state is not kept for later.
        HashMap<Integer, MenuItem> map = this.menuItems;
        if (map != null) {
            this.type.updateMenuItems(map, isEnable, hasDrm);
        }
    }

    @Override
    public void hideNavigation(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Only a bound view is detached and hidden. The selection listener is cleared first so
        // taps during the fade are not delivered; showNavigation re-attaches it.
        COUINavigationView view = this.navigationView;
        if (view != null) {
            view.setOnNavigationItemSelectedListener(null);
            updateVisibility(activity, false);
            activity.getWindow().setNavigationBarColor(AttrUtils.getAttrColor(activity, ColorAttrs.couiColorBackground));
        }
        StatusBarUtil.instance.adaptNavigationBarForOS12(activity);
    }

    @Override
    public void showNavigation(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Binding must come first: on the first call it finds the view and builds the menu, so the
        // animation below has a view to run on.
        findAndBindNavigationView(activity);
        updateVisibility(activity, true);
        activity.getWindow().setNavigationBarColor(activity.getResources().getColor(ColorIds.navigation_bar_color, activity.getTheme()));
        StatusBarUtil.instance.resetAdaptingNavigationBarForOS12(activity);
    }

    @Override
    public void onDestroy() {
        // Cancelling a running set fires its listener, so a cancelled hide sets the view GONE.
        // navigationView is cleared only afterwards, so that callback still finds the view.
        AnimatorSet animatorSet = this.showAnimator;
        if (animatorSet != null && animatorSet.isRunning()) {
            AnimatorSet showAnimator = this.showAnimator;
            if (showAnimator != null) {
                showAnimator.cancel();
            }
        }
        AnimatorSet hideAnimator = this.hideAnimator;
        if (hideAnimator != null && hideAnimator.isRunning()) {
            AnimatorSet animatorSet4 = this.hideAnimator;
            if (animatorSet4 != null) {
                animatorSet4.cancel();
            }
        }
        this.navigationView = null;
    }

    public NavigationController(Lifecycle lifecycle, NavigationType navigationType, int containerId) {
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        Intrinsics.checkNotNullParameter(navigationType, "type");
        this.containerId = containerId;
        this.type = navigationType;
        lifecycle.addObserver(this);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * A null item is ignored. Disabled items get icon alpha (int)(0.3 * 255) = 76 and enabled
         * items get 255, so a disabled icon is also drawn dimmed.
         */
        public final void setItemEnabled(MenuItem menuItem, boolean enabled) {
            if (menuItem != null) {
                menuItem.setEnabled(enabled);
            }
            Drawable icon = menuItem == null ? null : menuItem.getIcon();
            if (icon == null) {
                return;
            }
            icon.setAlpha((int) ((enabled ? 1.0f : 0.3f) * 255));
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
