package resources;

/**
 * Colour resource ids this package reads, from the app's R.
 */
public final class ColorRes {
    public static final int couiColorLink = com.oneplus.filemanager.R.color.couiColorLink;
}
