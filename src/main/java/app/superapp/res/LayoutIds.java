package app.superapp.res;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int super_app_list_fragment = com.oneplus.filemanager.R.layout.super_app_list_fragment;
}
