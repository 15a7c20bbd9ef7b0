/*
 * Gives this package constants for four layout ids, each copied from the same-named field of the
 * app's R class, so code here can inflate those layouts.
 */
package res;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class Layouts {
    public static final int activity_recycle_bin = com.oneplus.filemanager.R.layout.activity_recycle_bin;
    public static final int filebrowser_lable_item = com.oneplus.filemanager.R.layout.filebrowser_lable_item;
    public static final int filebrowser_more_storage_select_item = com.oneplus.filemanager.R.layout.filebrowser_more_storage_select_item;
    public static final int item_main_ad = com.oneplus.filemanager.R.layout.item_main_ad;
}
