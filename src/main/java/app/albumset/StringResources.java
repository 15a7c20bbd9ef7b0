package app.albumset;

/**
 * String resource ids this package reads, from the app's R.
 */
public final class StringResources {
    public static final int string_photos = com.oneplus.filemanager.R.string.string_photos;
}
