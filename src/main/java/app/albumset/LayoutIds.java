package app.albumset;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int album_recycler_item = com.oneplus.filemanager.R.layout.album_recycler_item;
    public static final int album_set_fragment = com.oneplus.filemanager.R.layout.album_set_fragment;
    public static final int album_set_grid_item = com.oneplus.filemanager.R.layout.album_set_grid_item;
}
