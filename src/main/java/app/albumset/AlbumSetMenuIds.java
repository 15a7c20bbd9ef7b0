/*
 * Integer menu and navigation identifiers are collected here as compile-time constants, so other
 * code refers to them by name. The final class holds no state or behaviour.
 */
package app.albumset;

public final class AlbumSetMenuIds {
    public static final int album_set_edit_menu = 2131558402;
    public static final int album_set_menu = 2131558403;
    public static final int file_list_selected_mode_menu = 2131558415;
    public static final int navigation_safe_file_picker = 2131558430;
    public static final int navigation_tool_decompress = 2131558432;
    public static final int navigation_tool_recycle_bin = 2131558433;
    public static final int navigation_tool_recycle_bin_normal = 2131558434;
    public static final int navigation_tool_replace = 2131558435;
}
