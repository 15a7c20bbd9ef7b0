package app.lorlanor;

/**
 * Boolean resource ids this package reads, from the app's R.
 */
public final class ResourceIds {
    public static final int is_tablet = com.oneplus.filemanager.R.bool.is_tablet;
}
