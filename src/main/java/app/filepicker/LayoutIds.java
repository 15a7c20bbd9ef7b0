package app.filepicker;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int folder_picker_fragment = com.oneplus.filemanager.R.layout.folder_picker_fragment;
    public static final int mark_list_item_file_picker = com.oneplus.filemanager.R.layout.mark_list_item_file_picker;
    public static final int picker_fragment = com.oneplus.filemanager.R.layout.picker_fragment;
}
