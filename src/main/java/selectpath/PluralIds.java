package selectpath;

/**
 * Plural resource ids this package reads, from the app's R.
 */
public final class PluralIds {
    public static final int text_x_items = com.oneplus.filemanager.R.plurals.text_x_items;
}
