package app.resource3;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutResources {
    public static final int favorite_fragment = com.oneplus.filemanager.R.layout.favorite_fragment;
    public static final int filebrowser_activity = com.oneplus.filemanager.R.layout.filebrowser_activity;
}
