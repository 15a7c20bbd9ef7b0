package ui.drawable;

/**
 * Dimension ids of the preference screens.
 */
public final class DimenIds {
    public static final int toolbar_divider_height = 2131166913;
}
