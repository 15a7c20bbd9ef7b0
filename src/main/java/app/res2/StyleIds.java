package app.res2;

/**
 * Style resource ids this package reads, from the app's R.
 */
public final class StyleIds {
    public static final int COUIAlertDialog_Bottom = com.oneplus.filemanager.R.style.COUIAlertDialog_Bottom;
    public static final int COUIAlertDialog_Progress = com.oneplus.filemanager.R.style.COUIAlertDialog_Progress;
}
