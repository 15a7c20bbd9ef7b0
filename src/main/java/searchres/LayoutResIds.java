package searchres;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutResIds {
    public static final int search_history_keyword_item = com.oneplus.filemanager.R.layout.search_history_keyword_item;
    public static final int search_histroy = com.oneplus.filemanager.R.layout.search_histroy;
}
