package res;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutRes {
    public static final int file_browser_activity = com.oneplus.filemanager.R.layout.file_browser_activity;
    public static final int file_selection_activity = com.oneplus.filemanager.R.layout.file_selection_activity;
    public static final int folder_picker_activity = com.oneplus.filemanager.R.layout.folder_picker_activity;
}
