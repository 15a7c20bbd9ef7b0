package app.resource;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutRes {
    public static final int category_audio_fragment = com.oneplus.filemanager.R.layout.category_audio_fragment;
}
