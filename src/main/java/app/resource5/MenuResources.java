/*
 * Maps menu names to int constants so other code can refer to each menu by a field name rather
 * than a raw number.
 */
package app.resource5;

public final class MenuResources {
    public static final int a_key_to_move_option_menu = 2131558400;
    public static final int category_doc_edit_menu = 2131558409;
    public static final int category_doc_menu = 2131558410;
    public static final int file_browser_menu = 2131558413;
    /**
     * Left blank here and assigned in the static block, so unlike its siblings it is not a
     * compile-time constant and is read from this class at run time instead of copied into
     * callers.
     */
    public static final int file_list_selected_mode_menu;
    public static final int filebrowser_mark_file_list_option = 2131558416;
    public static final int filebrowser_menu = 2131558417;
    public static final int filebrowser_more_storage_menu = 2131558418;
    public static final int menu_panel_cancel = 2131558426;
    public static final int more_storage_menu = 2131558428;
    public static final int navigation_safe_file_picker = 2131558430;
    public static final int navigation_tool_decompress = 2131558432;
    public static final int navigation_tool_recycle_bin = 2131558433;
    public static final int navigation_tool_recycle_bin_normal = 2131558434;
    public static final int navigation_tool_replace = 2131558435;
    public static final int selectdir_folder_select_option = 2131558437;
    public static final int selectdir_more_storage_menu = 2131558438;

    static {
        file_list_selected_mode_menu = 2131558415;
    }
}
