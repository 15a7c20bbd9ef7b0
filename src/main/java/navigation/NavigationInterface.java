package navigation;

import android.app.Activity;

import app.ui.base.OnActivityResultListener;

/**
 * Bottom tool bar control shared by the hosting activities and NavigationController. Fragments
 * call it on their activity to show, hide and enable the tool bar while items are selected. Every
 * member defaults to doing nothing, so a host overrides only what its screen has.
 */
public interface NavigationInterface {
    default void showNavigation() {
    }

    default void hideNavigation() {
    }

    default void showNavigation(Activity activity) {
    }

    default void hideNavigation(Activity activity) {
    }

    /**
     * Enables the tool items for a non-empty selection; hasDrm keeps send disabled.
     */
    default void setNavigateItemEnable(boolean isEnable, boolean hasDrm) {
    }

    /** The screens' name for setNavigateItemEnable: the selection is non-empty, and holds DRM files. */
    default void setNavigateItemAble(boolean enable, boolean enableAll) {
        setNavigateItemEnable(enable, enableAll);
    }

    default void updateNavigation(boolean selectedIsEmpty, boolean selectedIsOverLimit) {
    }

    default void onPageVisibilityChanged(boolean isVisible) {
    }

    default void setActivityResultListener(OnActivityResultListener listener) {
    }
}
