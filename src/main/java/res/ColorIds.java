package res;

/**
 * Colour resource ids this package reads, from the app's R.
 */
public final class ColorIds {
    public static final int black_30_percent = com.oneplus.filemanager.R.color.black_30_percent;
}
