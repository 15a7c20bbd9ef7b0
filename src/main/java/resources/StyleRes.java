package resources;

/**
 * Style resource ids this package reads, from the app's R.
 */
public final class StyleRes {
    public static final int COUIAlertDialog_Bottom = com.oneplus.filemanager.R.style.COUIAlertDialog_Bottom;
}
