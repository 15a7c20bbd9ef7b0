package app.res2;

/**
 * Colour resource ids this package reads, from the app's R.
 */
public final class ColorIds {
    public static final int navigation_bar_color = com.oneplus.filemanager.R.color.navigation_bar_color;
}
