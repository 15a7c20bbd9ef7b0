package app.album;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int album_activity = com.oneplus.filemanager.R.layout.album_activity;
    public static final int album_gire_footer_item = com.oneplus.filemanager.R.layout.album_gire_footer_item;
}
