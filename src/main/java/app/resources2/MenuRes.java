/*
 * Maps thirteen menu names to int IDs. Unlike the other tables, the values skip numbers; for
 * example, 2131558415 jumps to 2131558422. So no ID can be worked out from its neighbor.
 */
package app.resources2;

public final class MenuRes {
    public static final int file_list_selected_mode_menu = 2131558415;
    public static final int main_category_menu;
    public static final int main_recent_edit_menu = 2131558423;
    public static final int main_recent_menu;
    public static final int menu_panel_cancel = 2131558426;
    public static final int navigation_safe_file_picker = 2131558430;
    public static final int navigation_tab_home = 2131558431;
    public static final int navigation_tool_decompress = 2131558432;
    public static final int navigation_tool_recycle_bin = 2131558433;
    public static final int navigation_tool_recycle_bin_normal = 2131558434;
    public static final int navigation_tool_replace = 2131558435;
    public static final int selectdir_folder_select_option = 2131558437;
    public static final int selectdir_more_storage_menu = 2131558438;

    static {
        // These two flank main_recent_edit_menu at 2131558423. Because they are assigned here,
        // they are read at runtime rather than inlined as constants.
        main_category_menu = 2131558422;
        main_recent_menu = 2131558424;
    }
}
