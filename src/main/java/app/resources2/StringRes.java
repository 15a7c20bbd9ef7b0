/*
 * Maps string names to int IDs: 23 fields in one unbroken run from 2131689472 to 2131689494. Four
 * of them get their values in the static block, so those four are not compile-time constants and
 * cannot be switch case labels.
 */
package app.resources2;

public final class StringRes {
    public static final int decompress_file_num_beyond = 2131689472;
    public static final int decompress_success_num = 2131689473;
    public static final int del_dialog_notice = 2131689474;
    public static final int del_dialog_notice_size_over = 2131689475;
    public static final int detail_dialog_status_files = 2131689476;
    public static final int detail_dialog_status_folders = 2131689477;
    public static final int encrypt_failed_hint_mix = 2131689478;
    /**
     * A blank final, filled in the static block with 2131689479, which falls between
     * encrypt_failed_hint_mix and mtrl_badge_content_description.
     */
    public static final int mark_selected_items_new;
    public static final int mtrl_badge_content_description = 2131689480;
    public static final int os12_del_x_items = 2131689481;
    public static final int os12_del_x_items_forever = 2131689482;
    public static final int red_dot_with_number_description = 2131689483;
    public static final int scan_pic_grid_num_des = 2131689484;
    public static final int scan_vid_grid_num_des = 2131689485;
    public static final int search_result_count = 2131689486;
    public static final int string_x_days_ago;
    public static final int string_x_hours_ago;
    public static final int string_x_min_ago;
    public static final int text_x_items = 2131689490;
    public static final int tip_recycle_bin_had_x_files = 2131689491;
    public static final int tip_recycle_bin_will_be_deleted_after_x_days = 2131689492;
    public static final int tip_recycle_file_count_and_time_tips = 2131689493;
    public static final int tip_restore_x_item = 2131689494;

    static {
        // Assigned once at class initialization. The three string_x_ fields take 2131689487
        // through 2131689489 in declaration order, just before text_x_items at 2131689490.
        mark_selected_items_new = 2131689479;
        string_x_days_ago = 2131689487;
        string_x_hours_ago = 2131689488;
        string_x_min_ago = 2131689489;
    }
}
