package previewres;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class LayoutIds {
    public static final int decompress_preview_item = com.oneplus.filemanager.R.layout.decompress_preview_item;
}
