/*
 * Holds integer string resource ids as static final ints, covering counts, relative times, dialogs
 * and the recycle bin. Some are initialized inline and others in the static block at the end.
 */
package app.res2;

public final class StringIds {
    public final static int decompress_success_num = 2131689473;
    public final static int decompress_file_num_beyond = 2131689472;
    public final static int encrypt_failed_hint_mix = 2131689478;

    public final static int detail_dialog_status_files = 2131689476;
    public final static int detail_dialog_status_folders = 2131689477;

    public final static int del_dialog_notice = 2131689474;
    public final static int del_dialog_notice_size_over = 2131689475;
    public final static int tip_recycle_bin_had_x_files = 2131689491;
    public final static int scan_pic_grid_num_des = 2131689484;
    public final static int scan_vid_grid_num_des = 2131689485;

    public final static int search_result_count = 2131689486;

    // time.
    public final static int string_x_min_ago = 2131689489;
    public final static int string_x_hours_ago = 2131689488;
    public final static int string_x_days_ago = 2131689487;

    /**
     * Blank final set in the static block below. Unlike the inline ids it is not a compile-time
     * constant, so it cannot be a switch case label and callers read it at runtime instead of
     * inlining it.
     */
    public static final int mark_selected_items_new;
    public static final int mtrl_badge_content_description = 2131689480;
    public static final int red_dot_with_number_description = 2131689483;

    public static final int os12_del_x_items;
    public static final int os12_del_x_items_forever;
    public static final int text_x_items;

    public static final int tip_recycle_bin_will_be_deleted_after_x_days;
    public static final int tip_recycle_file_count_and_time_tips;
    public static final int tip_restore_x_item;

    public final static int button_cancel_text = 2131820615;
    public final static int os12_btn_restore_all = 2131821035;
    public final static int text_recycle_bin = 2131821261;

    static {
        mark_selected_items_new = 2131689479;
        os12_del_x_items = 2131689481;
        os12_del_x_items_forever = 2131689482;
        text_x_items = 2131689490;
        tip_recycle_bin_will_be_deleted_after_x_days = 2131689492;
        tip_recycle_file_count_and_time_tips = 2131689493;
        tip_restore_x_item = 2131689494;
    }
}
