/*
 * Holds unique int values for six named entries. Only the first is an inline constant; the other
 * five are blank finals set in the static initializer to 2131558430 and to 2131558432 through
 * 2131558435.
 */
package app.resources;

public final class MenuRes {
    public static final int file_list_selected_mode_menu = 2131558415;
    public static final int navigation_safe_file_picker;
    public static final int navigation_tool_decompress;
    public static final int navigation_tool_recycle_bin;
    public static final int navigation_tool_recycle_bin_normal;
    public static final int navigation_tool_replace;

    static {
        // The assignments follow the declaration order, and the values stay ascending.
        navigation_safe_file_picker = 2131558430;
        navigation_tool_decompress = 2131558432;
        navigation_tool_recycle_bin = 2131558433;
        navigation_tool_recycle_bin_normal = 2131558434;
        navigation_tool_replace = 2131558435;
    }
}
