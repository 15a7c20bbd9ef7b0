package app.drawable;

/**
 * Colour resource ids this package reads, from the app's R.
 */
public final class ColorResources {
    public static final int coui_color_background = com.oneplus.filemanager.R.color.coui_color_background;
}
