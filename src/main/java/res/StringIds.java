package res;

/**
 * String resource ids this package reads, from the app's R.
 */
public final class StringIds {
    public static final int storage_external = com.oneplus.filemanager.R.string.storage_external;
    public static final int storage_internal = com.oneplus.filemanager.R.string.storage_internal;
}
