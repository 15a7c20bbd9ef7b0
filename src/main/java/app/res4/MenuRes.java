/*
 * Holds menu resource IDs as static int fields; values rise with the alphabetical names but skip
 * numbers, running from 2131558411 to 2131558438.
 */
package app.res4;

public final class MenuRes {
    /**
     * Blank final, set to 2131558411 in the static block, so unlike the literal-initialized fields
     * it is not a compile-time constant and is not inlined by callers.
     */
    public static final int compress_preview_menu;
    public static final int file_list_selected_mode_menu;
    public static final int filebrowser_mark_file_list_option = 2131558416;
    public static final int menu_panel_cancel = 2131558426;
    public static final int navigation_safe_file_picker = 2131558430;
    public static final int navigation_tool_decompress = 2131558432;
    public static final int navigation_tool_recycle_bin = 2131558433;
    public static final int navigation_tool_recycle_bin_normal = 2131558434;
    public static final int navigation_tool_replace = 2131558435;
    public static final int selectdir_folder_select_option = 2131558437;
    public static final int selectdir_more_storage_menu = 2131558438;

    static {
        compress_preview_menu = 2131558411;
        file_list_selected_mode_menu = 2131558415;
    }
}
