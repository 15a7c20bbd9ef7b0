package app.resources4;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutRes {
    public static final int fop_dialog_detial = com.oneplus.filemanager.R.layout.fop_dialog_detial;
    public static final int fop_dialog_replace_layout = com.oneplus.filemanager.R.layout.fop_dialog_replace_layout;
}
