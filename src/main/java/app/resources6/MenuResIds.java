/*
 * Holds int identifiers under menu names as public static final fields.
 */
package app.resources6;

public final class MenuResIds {
    public final static int category_apk_edit_menu = 2131558405;
    public final static int category_apk_menu;
    public final static int file_list_selected_mode_menu;
    public final static int menu_panel_cancel = 2131558426;
    public final static int navigation_safe_file_picker = 2131558430;
    public final static int navigation_tool_decompress = 2131558432;
    public final static int navigation_tool_recycle_bin = 2131558433;
    public final static int navigation_tool_recycle_bin_normal = 2131558434;
    public final static int navigation_tool_replace = 2131558435;
    public final static int selectdir_folder_select_option = 2131558437;
    public final static int selectdir_more_storage_menu = 2131558438;

    static {
        // Assigned here instead of at declaration, so these two are not constant expressions and,
        // unlike the other fields, can't be used as switch case labels.
        category_apk_menu = 2131558406;
        file_list_selected_mode_menu = 2131558415;
    }
}
