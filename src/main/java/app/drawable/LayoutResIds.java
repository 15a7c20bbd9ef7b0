package app.drawable;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutResIds {
    public static final int search_filter_group = com.oneplus.filemanager.R.layout.search_filter_group;
    public static final int search_filter_item = com.oneplus.filemanager.R.layout.search_filter_item;
    public static final int search_filter_title = com.oneplus.filemanager.R.layout.search_filter_title;
}
