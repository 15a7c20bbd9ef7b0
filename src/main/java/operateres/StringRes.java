/*
 * Gives this package constant names for the app's string resources, each taken from the app's
 * R.string, so code here reads them without importing R.
 */
package operateres;

/**
 * String resource ids this package reads, from the app's R.
 */
public final class StringRes {
    public static final int compress_file = com.oneplus.filemanager.R.string.compress_file;
    public static final int compress_prompt = com.oneplus.filemanager.R.string.compress_prompt;
    /**
     * Each value is bound to a name in the app's resources, so renaming or removing that string
     * there stops the matching line here from compiling.
     */
    public static final int confirm = com.oneplus.filemanager.R.string.confirm;
    public static final int dialog_cancel = com.oneplus.filemanager.R.string.dialog_cancel;
    public static final int enter_file_name = com.oneplus.filemanager.R.string.enter_file_name;
    public static final int error_has_dot_at_first = com.oneplus.filemanager.R.string.error_has_dot_at_first;
    public static final int file_name_null = com.oneplus.filemanager.R.string.file_name_null;
    public static final int input_over_upper_limit = com.oneplus.filemanager.R.string.input_over_upper_limit;
    public static final int toast_file_exist = com.oneplus.filemanager.R.string.toast_file_exist;
    public static final int unsupported_input_the_char = com.oneplus.filemanager.R.string.unsupported_input_the_char;
}
