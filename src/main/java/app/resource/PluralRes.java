package app.resource;

/**
 * Plural resource ids this package reads, from the app's R.
 */
public final class PluralRes {
    public static final int mark_selected_items_new = com.oneplus.filemanager.R.plurals.mark_selected_items_new;
}
