package ui.drawable;

/**
 * Colour resource ids this package reads, from the app's R.
 */
public final class Colors {
    public static final int coui_clickable_text_color = com.oneplus.filemanager.R.color.coui_clickable_text_color;
}
