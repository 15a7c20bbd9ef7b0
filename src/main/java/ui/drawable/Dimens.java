/*
 * Copies four dimension resource ids into int constants, so this package's references to the app's
 * generated resource class sit in one place.
 */
package ui.drawable;

/**
 * Dimension resource ids this package reads, from the app's R.
 */
public final class Dimens {
    /**
     * Each constant holds only an id; the pixel size comes from resolving it through Resources at
     * runtime.
     */
    public static final int coui_dot_stroke_width = com.oneplus.filemanager.R.dimen.coui_dot_stroke_width;
    public static final int coui_hint_red_dot_ellipsis_spacing = com.oneplus.filemanager.R.dimen.coui_hint_red_dot_ellipsis_spacing;
    public static final int coui_hint_red_dot_navi_small_width = com.oneplus.filemanager.R.dimen.coui_hint_red_dot_navi_small_width;
    public static final int coui_hint_red_dot_rect_radius = com.oneplus.filemanager.R.dimen.coui_hint_red_dot_rect_radius;
}
