package app.res4;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int file_browser_activity = com.oneplus.filemanager.R.layout.file_browser_activity;
}
