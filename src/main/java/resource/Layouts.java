package resource;

/**
 * Layout resource ids this package reads, from the app's R.
 */
public final class Layouts {
    public static final int category_audio_gird_footer_item = com.oneplus.filemanager.R.layout.category_audio_gird_footer_item;
    public static final int item_main_ad = com.oneplus.filemanager.R.layout.item_main_ad;
}
