package app.dimen;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int category_compress_fragment = com.oneplus.filemanager.R.layout.category_compress_fragment;
}
