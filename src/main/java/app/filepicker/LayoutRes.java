package app.filepicker;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutRes {
    public static final int file_selection_fragment = com.oneplus.filemanager.R.layout.file_selection_fragment;
}
