package res;

/**
 * Plural resource ids this package reads, from the app's R.
 */
public final class PluralIds {
    public static final int mark_selected_items_new = com.oneplus.filemanager.R.plurals.mark_selected_items_new;
    public static final int text_x_items = com.oneplus.filemanager.R.plurals.text_x_items;
    public static final int tip_restore_x_item = com.oneplus.filemanager.R.plurals.tip_restore_x_item;
}
