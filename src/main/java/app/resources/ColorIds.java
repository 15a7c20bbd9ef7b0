/*
 * Fourteen int fields, each set from the same-named field of com.oneplus.filemanager.R when the
 * class loads; thirteen come from R.color and name colour resources, the remaining one does not.
 */
package app.resources;

/**
 * Attribute and Colour resource ids this package reads, from the app's R.
 */
public final class ColorIds {
    public static final int black = com.oneplus.filemanager.R.color.black;
    public static final int color_text_ripple_bg_color = com.oneplus.filemanager.R.color.color_text_ripple_bg_color;
    public static final int color_transparent = com.oneplus.filemanager.R.color.color_transparent;
    public static final int color_white = com.oneplus.filemanager.R.color.color_white;
    /**
     * Read from R.attr, not R.color, so this is a theme attribute id that has to be resolved
     * against a theme, not looked up as a colour; it holds the same value as
     * AttrIds.couiColorPrimary.
     */
    public static final int couiColorPrimary = com.oneplus.filemanager.R.attr.couiColorPrimary;
    public static final int coui_color_white = com.oneplus.filemanager.R.color.coui_color_white;
    public static final int coui_transparence = com.oneplus.filemanager.R.color.coui_transparence;
    public static final int drag_shadow_item_bottom_color = com.oneplus.filemanager.R.color.drag_shadow_item_bottom_color;
    public static final int drag_shadow_item_middle_color = com.oneplus.filemanager.R.color.drag_shadow_item_middle_color;
    public static final int drag_shadow_item_shadow_color = com.oneplus.filemanager.R.color.drag_shadow_item_shadow_color;
    public static final int drag_shadow_item_stride_color = com.oneplus.filemanager.R.color.drag_shadow_item_stride_color;
    public static final int drag_shadow_layout_background_color = com.oneplus.filemanager.R.color.drag_shadow_layout_background_color;
    public static final int navigation_bar_color = com.oneplus.filemanager.R.color.navigation_bar_color;
    public static final int text_color_black_alpha_60 = com.oneplus.filemanager.R.color.text_color_black_alpha_60;
}
