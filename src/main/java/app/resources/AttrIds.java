package app.resources;

/**
 * Attribute resource ids this package reads, from the app's R.
 */
public final class AttrIds {
    public static final int couiColorBackground = com.oneplus.filemanager.R.attr.couiColorBackground;
    public static final int couiColorCardBackground = com.oneplus.filemanager.R.attr.couiColorCardBackground;
    public static final int couiColorPrimary = com.oneplus.filemanager.R.attr.couiColorPrimary;
}
