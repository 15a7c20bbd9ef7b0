package selectpath;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int selectdir_path_recycler_item = com.oneplus.filemanager.R.layout.selectdir_path_recycler_item;
}
