package app.resources3;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int filebrowser_activity = com.oneplus.filemanager.R.layout.filebrowser_activity;
    public static final int filebrowser_fragment = com.oneplus.filemanager.R.layout.filebrowser_fragment;
    public static final int more_storage_fragment = com.oneplus.filemanager.R.layout.more_storage_fragment;
}
