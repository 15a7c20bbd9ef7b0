package resources;

/**
 * Colour resource ids this package reads, from the app's R.
 */
public final class ColorIds {
    public static final int black_30_percent = com.oneplus.filemanager.R.color.black_30_percent;
    public static final int color_text_ripple_bg_color = com.oneplus.filemanager.R.color.color_text_ripple_bg_color;
    public static final int navigation_bar_color = com.oneplus.filemanager.R.color.navigation_bar_color;
}
