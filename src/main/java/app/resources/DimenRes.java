package app.resources;

/**
 * Integer resource ids this package reads, from the app's R.
 */
public final class DimenRes {
    public static final int files_filter_duration_values = com.oneplus.filemanager.R.integer.files_filter_duration_values;
    public static final int files_filter_size_values = com.oneplus.filemanager.R.integer.files_filter_size_values;
    public static final int is_oneplus = com.oneplus.filemanager.R.integer.is_oneplus;
}
