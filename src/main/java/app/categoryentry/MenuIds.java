/*
 * Holds named int constants for menu entries, read by other classes; most are fixed by constant
 * initializers, but two are set in the static block.
 */
package app.categoryentry;

public final class MenuIds {

    public static final int navigation_tool_recycle_bin = 2131558433;

    public static final int category_doc_edit_menu = 2131558409;

    public static final int navigation_safe_file_picker = 2131558430;

    public static final int navigation_tool_replace = 2131558435;

    public static final int file_list_selected_mode_menu;

    public static final int menu_panel_cancel = 2131558426;

    public static final int navigation_tool_decompress = 2131558432;

    public static final int selectdir_more_storage_menu = 2131558438;

    public static final int category_doc_menu;

    public static final int selectdir_folder_select_option = 2131558437;

    public static final int navigation_tool_recycle_bin_normal = 2131558434;

    static {
        category_doc_menu = 2131558410;
        file_list_selected_mode_menu = 2131558415;
    }
}
