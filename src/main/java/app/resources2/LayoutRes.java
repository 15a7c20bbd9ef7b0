package app.resources2;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutRes {
    public static final int pull_refresh_header_default = com.oneplus.filemanager.R.layout.pull_refresh_header_default;
}
