package app.resources3;

/**
 * Menu resource ids this package reads, from the app's R.
 */
public final class MenuIds {
    public static final int file_browser_menu = com.oneplus.filemanager.R.menu.file_browser_menu;
    public static final int file_list_selected_mode_menu = com.oneplus.filemanager.R.menu.file_list_selected_mode_menu;
    public static final int more_storage_menu = com.oneplus.filemanager.R.menu.more_storage_menu;
}
