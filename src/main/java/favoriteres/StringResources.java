package favoriteres;

/**
 * String resource ids this package reads, from the app's R.
 */
public final class StringResources {
    public static final int favorite = com.oneplus.filemanager.R.string.favorite;
}
