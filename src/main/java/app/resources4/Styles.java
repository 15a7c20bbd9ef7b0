package app.resources4;

/**
 * Style resource ids this package reads, from the app's R.
 */
public final class Styles {
    public static final int COUIAlertDialog_Progress = com.oneplus.filemanager.R.style.COUIAlertDialog_Progress;
    public static final int COUIAlertDialog_Rotating = com.oneplus.filemanager.R.style.COUIAlertDialog_Rotating;
}
