/*
 * Holds the integer resource ids of the file picker's menus as named constants, so callers can
 * refer to each menu by name.
 */
package app.filepicker;

/**
 * Each field is a compile-time constant, so its value is copied into calling code; the values must
 * match the packaged resources, or inflating a menu picks the wrong one or fails.
 */
public final class MenuRes {
    public static final int category_doc_edit_menu = 2131558409;
    public static final int category_doc_menu = 2131558410;
    public static final int file_browser_menu = 2131558413;
    public static final int file_list_selected_mode_menu = 2131558415;
    public static final int filebrowser_mark_file_list_option = 2131558416;
    public static final int filebrowser_menu = 2131558417;
    public static final int filebrowser_more_storage_menu = 2131558418;
    public static final int folder_picker_option = 2131558419;
    public static final int menu_panel_cancel = 2131558426;
    public static final int more_storage_menu = 2131558428;
    public static final int navigation_file_picker = 2131558429;
    public static final int navigation_safe_file_picker = 2131558430;
    public static final int navigation_tool_decompress = 2131558432;
    public static final int navigation_tool_recycle_bin = 2131558433;
    public static final int navigation_tool_recycle_bin_normal = 2131558434;
    public static final int navigation_tool_replace = 2131558435;
    public static final int selectdir_folder_select_option = 2131558437;
    public static final int selectdir_more_storage_menu = 2131558438;
}
