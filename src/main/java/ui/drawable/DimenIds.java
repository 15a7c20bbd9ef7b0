package ui.drawable;

/**
 * Dimension ids of the preference screens.
 */
public final class DimenIds {
    public static final int coui_preference_icon_max_radius = 2131165807;
    public static final int coui_preference_icon_min_radius = 2131165808;
    public static final int toolbar_divider_height = 2131166913;
}
