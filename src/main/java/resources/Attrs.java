package resources;

/**
 * Attribute resource ids this package reads, from the app's R.
 */
public final class Attrs {
    public static final int couiHorizontalProgressBarStyle = com.oneplus.filemanager.R.attr.couiHorizontalProgressBarStyle;
}
