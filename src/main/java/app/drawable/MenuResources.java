/*
 * Holds eleven named int constants, one per field, with no methods or state. The values rise from
 * 2131558415 to 2131558438 but skip numbers; for example, 2131558421 is followed by 2131558426.
 */
package app.drawable;

public final class MenuResources {
    public static final int file_list_selected_mode_menu = 2131558415;
    public static final int global_search_edit_menu = 2131558420;
    public static final int global_search_menu = 2131558421;
    public static final int menu_panel_cancel = 2131558426;
    public static final int navigation_safe_file_picker = 2131558430;
    public static final int navigation_tool_decompress = 2131558432;
    public static final int navigation_tool_recycle_bin = 2131558433;
    public static final int navigation_tool_recycle_bin_normal = 2131558434;
    public static final int navigation_tool_replace = 2131558435;
    public static final int selectdir_folder_select_option = 2131558437;
    public static final int selectdir_more_storage_menu = 2131558438;
}
