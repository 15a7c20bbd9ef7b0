/*
 * Holds integer menu resource ids as static ints. Two of them are blank finals set in the static
 * block, so they are runtime values rather than compile-time constants.
 */
package app.res2;

public final class MenuIds {
    public final static int file_list_selected_mode_menu;
    public final static int recycle_bin_file_list_option;
    public final static int menu_panel_cancel = 2131558426;
    public final static int mark_file_list_option = 2131558425;
    public final static int navigation_safe_file_picker = 2131558430;
    public final static int navigation_tool_recycle_bin = 2131558433;
    public final static int navigation_tool_recycle_bin_normal = 2131558434;
    public final static int navigation_tool_decompress = 2131558432;
    public final static int navigation_tool_replace = 2131558435;

    static {
        file_list_selected_mode_menu = 2131558415;
        recycle_bin_file_list_option = 2131558436;
    }
}
