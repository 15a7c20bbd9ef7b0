/*
 * Named int constants grouped under menu names. As static final compile-time constants, their
 * values are copied into each class that uses them, so a changed value reaches callers only once
 * they are recompiled.
 */
package album.navigation;

public final class AlbumMenuIds {
    /**
     * The nine names shared with FileListMenuIds hold the same values there; only album_menu is
     * unique to this class.
     */
    public static final int album_menu = 2131558401;
    public static final int file_list_selected_mode_menu = 2131558415;
    public static final int menu_panel_cancel = 2131558426;
    public static final int navigation_safe_file_picker = 2131558430;
    public static final int navigation_tool_decompress = 2131558432;
    public static final int navigation_tool_recycle_bin = 2131558433;
    public static final int navigation_tool_recycle_bin_normal = 2131558434;
    public static final int navigation_tool_replace = 2131558435;
    public static final int selectdir_folder_select_option = 2131558437;
    public static final int selectdir_more_storage_menu = 2131558438;
}
