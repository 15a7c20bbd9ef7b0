/*
 * Gives this package constants for thirteen layout ids, each copied from the same-named field of
 * the app's R class. Code here reads these fields instead of R itself, and the values are whatever
 * R assigns at build time. Adding a layout means adding a field here that names the matching R
 * entry.
 */
package res;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int activity_document = com.oneplus.filemanager.R.layout.activity_document;
    public static final int album_set_activity = com.oneplus.filemanager.R.layout.album_set_activity;
    public static final int apk_activity = com.oneplus.filemanager.R.layout.apk_activity;
    public static final int category_apk_header_view = com.oneplus.filemanager.R.layout.category_apk_header_view;
    public static final int category_compress_activity = com.oneplus.filemanager.R.layout.category_compress_activity;
    public static final int document_fragment = com.oneplus.filemanager.R.layout.document_fragment;
    public static final int file_select_list_item = com.oneplus.filemanager.R.layout.file_select_list_item;
    public static final int folder_picker_item = com.oneplus.filemanager.R.layout.folder_picker_item;
    public static final int item_main_album_set = com.oneplus.filemanager.R.layout.item_main_album_set;
    public static final int normal_scan_list_item = com.oneplus.filemanager.R.layout.normal_scan_list_item;
    public static final int recycle_bin_file_list_item = com.oneplus.filemanager.R.layout.recycle_bin_file_list_item;
    public static final int recycle_bin_list_label_item = com.oneplus.filemanager.R.layout.recycle_bin_list_label_item;
    public static final int recycle_file_list_header_tips_item = com.oneplus.filemanager.R.layout.recycle_file_list_header_tips_item;
}
