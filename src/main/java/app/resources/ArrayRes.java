/*
 * Maps each named entry to a unique int, rising by one from 2130903040 at category_activity_title
 * to 2130903070 at special_touchsearch_keys across 31 fields. Six of them, such as compress_dialog
 * and sort_popup_items, are blank finals set in the static initializer rather than inline. They
 * are not compile-time constants, so other classes read them at run time.
 */
package app.resources;

public final class ArrayRes {
    public static final int category_activity_title = 2130903040;
    public static final int category_activity_title_new = 2130903041;
    public static final int category_compress_type = 2130903042;
    /**
     * Takes its place in the sequence at 2130903043, between category_compress_type at 2130903042
     * and coui_lunar_month at 2130903044.
     */
    public static final int compress_dialog;
    public static final int coui_lunar_month = 2130903044;
    public static final int coui_number_keyboard_letters = 2130903045;
    public static final int coui_solor_mounth = 2130903046;
    public static final int coui_theme_arrays_default_patch = 2130903047;
    public static final int coui_theme_arrays_default_patch_r = 2130903048;
    public static final int coui_theme_arrays_fifth = 2130903049;
    public static final int coui_theme_arrays_first = 2130903050;
    public static final int coui_theme_arrays_fourth = 2130903051;
    public static final int coui_theme_arrays_ids = 2130903052;
    public static final int coui_theme_arrays_second = 2130903053;
    public static final int coui_theme_arrays_single = 2130903054;
    public static final int coui_theme_arrays_third = 2130903055;
    public static final int coui_time_picker_ampm = 2130903056;
    public static final int decompress_dialog;
    public static final int default_sort_popup_items;
    public static final int downLoadListOldComponentName = 2130903059;
    public static final int mark_action_more_cmcc;
    public static final int normal_touchsearch_keys = 2130903061;
    public static final int recycle_sort_popup_items;
    public static final int search_filter_audio_ext = 2130903063;
    public static final int search_filter_compress_ext = 2130903064;
    public static final int search_filter_doc_ext = 2130903065;
    public static final int search_filter_img_ext = 2130903066;
    public static final int search_filter_video_ext = 2130903067;
    public static final int sort_dialog_items = 2130903068;
    public static final int sort_popup_items;
    public static final int special_touchsearch_keys = 2130903070;

    static {
        // Each of the six blank finals declared above must be assigned here exactly once. The
        // values fill the gaps left in the inline sequence, for example 2130903057 and 2130903058
        // for decompress_dialog and default_sort_popup_items.
        compress_dialog = 2130903043;
        decompress_dialog = 2130903057;
        default_sort_popup_items = 2130903058;
        mark_action_more_cmcc = 2130903060;
        recycle_sort_popup_items = 2130903062;
        sort_popup_items = 2130903069;
    }
}
