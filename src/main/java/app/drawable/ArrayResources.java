/*
 * Holds thirty-one named int constants, one per field, with no methods or state; the values rise
 * in steps of one from 2130903040 to 2130903070 in field order. Each value is a compile-time
 * constant that is copied into callers when they compile, so a changed value needs those callers
 * rebuilt.
 */
package app.drawable;

public final class ArrayResources {
    /**
     * The first value, 2130903040, lies above the whole 2130771968 to 2130772067 range of the
     * animation constants, so no value here equals one there.
     */
    public static final int category_activity_title = 2130903040;
    public static final int category_activity_title_new = 2130903041;
    public static final int category_compress_type = 2130903042;
    public static final int compress_dialog = 2130903043;
    /**
     * The thirteen coui_ entries run from 2130903044 to 2130903056.
     */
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
    public static final int decompress_dialog = 2130903057;
    public static final int default_sort_popup_items = 2130903058;
    public static final int downLoadListOldComponentName = 2130903059;
    public static final int mark_action_more_cmcc = 2130903060;
    public static final int normal_touchsearch_keys = 2130903061;
    public static final int recycle_sort_popup_items = 2130903062;
    public static final int search_filter_audio_ext = 2130903063;
    public static final int search_filter_compress_ext = 2130903064;
    public static final int search_filter_doc_ext = 2130903065;
    public static final int search_filter_img_ext = 2130903066;
    public static final int search_filter_video_ext = 2130903067;
    public static final int sort_dialog_items = 2130903068;
    public static final int sort_popup_items = 2130903069;
    public static final int special_touchsearch_keys = 2130903070;
}
