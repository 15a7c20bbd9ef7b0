package previewres;

/**
 * Plural resource ids this package reads, from the app's R.
 */
public final class StringRes {
    public static final int text_x_items = com.oneplus.filemanager.R.plurals.text_x_items;
}
