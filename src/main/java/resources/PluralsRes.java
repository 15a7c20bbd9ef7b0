package resources;

/**
 * Plural resource ids this package reads, from the app's R.
 */
public final class PluralsRes {
    public static final int detail_dialog_status_files = com.oneplus.filemanager.R.plurals.detail_dialog_status_files;
    public static final int detail_dialog_status_folders = com.oneplus.filemanager.R.plurals.detail_dialog_status_folders;
}
