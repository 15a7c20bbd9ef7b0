package resource;

/**
 * Plural resource ids this package reads, from the app's R.
 */
public final class Plurals {
    public static final int scan_vid_grid_num_des = com.oneplus.filemanager.R.plurals.scan_vid_grid_num_des;
}
