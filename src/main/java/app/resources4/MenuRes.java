package app.resources4;

/**
 * Menu resource ids this package reads, from the app's R.
 */
public final class MenuRes {
    public static final int menu_panel_cancel = com.oneplus.filemanager.R.menu.menu_panel_cancel;
}
