package app.resources3;

/**
 * Plural resource ids this package reads, from the app's R.
 */
public final class PluralIds {
    public static final int mark_selected_items_new = com.oneplus.filemanager.R.plurals.mark_selected_items_new;
}
