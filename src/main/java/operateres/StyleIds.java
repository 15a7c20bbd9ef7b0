package operateres;

/**
 * Style resource ids this package reads, from the app's R.
 */
public final class StyleIds {
    public static final int fop_COUIAlertDialog_SingleEdit = com.oneplus.filemanager.R.style.fop_COUIAlertDialog_SingleEdit;
}
