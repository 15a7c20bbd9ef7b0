package resources;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutResources {
    public static final int selectdir_more_storage_select_item = com.oneplus.filemanager.R.layout.selectdir_more_storage_select_item;
}
