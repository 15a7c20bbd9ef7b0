package resources;

/**
 * Attribute resource ids this package reads, from the app's R.
 */
public final class ColorAttrs {
    public static final int couiColorBackground = com.oneplus.filemanager.R.attr.couiColorBackground;
}
