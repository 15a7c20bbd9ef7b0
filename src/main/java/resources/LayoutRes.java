package resources;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutRes {
    public static final int fop_detail_recycler_item = com.oneplus.filemanager.R.layout.fop_detail_recycler_item;
}
