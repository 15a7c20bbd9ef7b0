/*
 * Eleven int fields, each set from the same-named field of com.oneplus.filemanager.R.layout when
 * the class loads, so code in this package can name a layout without reaching into the app's R.
 */
package app.resources;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutRes {
    /**
     * Fields are in alphabetical order of their R names; keeping that order makes a missing or
     * duplicate id easy to spot.
     */
    public static final int dragshadow_item_layout = com.oneplus.filemanager.R.layout.dragshadow_item_layout;
    public static final int empty_layout = com.oneplus.filemanager.R.layout.empty_layout;
    public static final int file_browser_recycler_item = com.oneplus.filemanager.R.layout.file_browser_recycler_item;
    public static final int file_browser_scan_grid_item = com.oneplus.filemanager.R.layout.file_browser_scan_grid_item;
    public static final int guide_document_ui_layout = com.oneplus.filemanager.R.layout.guide_document_ui_layout;
    public static final int loading_layout = com.oneplus.filemanager.R.layout.loading_layout;
    public static final int normal_scan_list_item = com.oneplus.filemanager.R.layout.normal_scan_list_item;
    public static final int path_bar = com.oneplus.filemanager.R.layout.path_bar;
    public static final int permission_common_view_layout = com.oneplus.filemanager.R.layout.permission_common_view_layout;
    public static final int privacy_content = com.oneplus.filemanager.R.layout.privacy_content;
    public static final int select_dialog_singlechoice = com.oneplus.filemanager.R.layout.select_dialog_singlechoice;
}
