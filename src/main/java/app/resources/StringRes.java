package app.resources;

/**
 * Plural resource ids this package reads, from the app's R.
 */
public final class StringRes {
    public static final int scan_pic_grid_num_des = com.oneplus.filemanager.R.plurals.scan_pic_grid_num_des;
    public static final int text_x_items = com.oneplus.filemanager.R.plurals.text_x_items;
}
