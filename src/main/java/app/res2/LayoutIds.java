package app.res2;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int recycle_bin_new_fragment = com.oneplus.filemanager.R.layout.recycle_bin_new_fragment;
}
