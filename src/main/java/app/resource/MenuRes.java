package app.resource;

/**
 * Menu resource ids this package reads, from the app's R.
 */
public final class MenuRes {
    public static final int category_audio_menu = com.oneplus.filemanager.R.menu.category_audio_menu;
    public static final int file_list_selected_mode_menu = com.oneplus.filemanager.R.menu.file_list_selected_mode_menu;
}
