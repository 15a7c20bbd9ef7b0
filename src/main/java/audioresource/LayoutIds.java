package audioresource;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int category_audio_activity = com.oneplus.filemanager.R.layout.category_audio_activity;
}
