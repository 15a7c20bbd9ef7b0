package app.drawable;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutResources {
    public static final int search_filter = com.oneplus.filemanager.R.layout.search_filter;
    public static final int search_filter_container = com.oneplus.filemanager.R.layout.search_filter_container;
}
