/*
 * Holds int identifiers under string names as public static final fields. The values are
 * consecutive in declaration order, one apart, and mark_selected_items_new fills its slot from the
 * static block.
 */
package app.resources6;

public final class StringResIds {
    public final static int decompress_file_num_beyond = 2131689472;
    public final static int decompress_success_num = 2131689473;
    public final static int del_dialog_notice = 2131689474;
    public final static int del_dialog_notice_size_over = 2131689475;
    public final static int detail_dialog_status_files = 2131689476;
    public final static int detail_dialog_status_folders = 2131689477;
    public final static int encrypt_failed_hint_mix = 2131689478;
    /**
     * Declared blank and assigned in the static initializer, so it isn't a constant expression. It
     * can't serve as a switch case label, and reading it triggers this class's initialization.
     */
    public final static int mark_selected_items_new;
    public final static int mtrl_badge_content_description = 2131689480;
    public final static int os12_del_x_items = 2131689481;
    public final static int os12_del_x_items_forever = 2131689482;
    public final static int red_dot_with_number_description = 2131689483;
    public final static int scan_pic_grid_num_des = 2131689484;
    public final static int scan_vid_grid_num_des = 2131689485;
    public final static int search_result_count = 2131689486;
    public final static int string_x_days_ago = 2131689487;
    public final static int string_x_hours_ago = 2131689488;
    public final static int string_x_min_ago = 2131689489;
    public final static int text_x_items = 2131689490;
    public final static int tip_recycle_bin_had_x_files = 2131689491;
    public final static int tip_recycle_bin_will_be_deleted_after_x_days = 2131689492;
    public final static int tip_recycle_file_count_and_time_tips = 2131689493;
    public final static int tip_restore_x_item = 2131689494;

    static {
        mark_selected_items_new = 2131689479;
    }
}
