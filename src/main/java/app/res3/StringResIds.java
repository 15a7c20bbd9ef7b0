/*
 * Holds one public static final int per name, for other code to read as StringResIds.<name>. Most
 * fields take their value from a literal in the declaration. The ten sau_dialog fields without an
 * initializer get their values in the static block when the class initializes. Fields are declared
 * in the character order of their names, and the values rise strictly in that same order, so no
 * two fields share a value. Names that share a prefix mostly sit on runs of consecutive values,
 * with gaps between some neighbours. The class has no methods and no instance state.
 */
package app.res3;

/**
 * Every field with a literal initializer is a compile-time constant, so javac copies its number
 * into each class that reads it. Editing one of those numbers therefore changes nothing in callers
 * that are already compiled until they are rebuilt. The fields assigned in the static block are
 * not constants, so callers read them from this class at run time.
 */
public final class StringResIds {
    /**
     * The numbering starts here at 2131820544 and grows by at least one per declaration, so abc,
     * declared next, holds 2131820545.
     */
    public static final int a = 2131820544;
    public static final int abc = 2131820545;
    /**
     * The abc_ prefixed fields down to abc_toolbar_collapse_description form an unbroken run: 27
     * names on 2131820546 through 2131820572, one value each.
     */
    public static final int abc_action_bar_home_description = 2131820546;
    public static final int abc_action_bar_up_description = 2131820547;
    public static final int abc_action_menu_overflow_description = 2131820548;
    public static final int abc_action_mode_done = 2131820549;
    public static final int abc_activity_chooser_view_see_all = 2131820550;
    public static final int abc_activitychooserview_choose_application = 2131820551;
    public static final int abc_capital_off = 2131820552;
    public static final int abc_capital_on = 2131820553;
    public static final int abc_menu_alt_shortcut_label = 2131820554;
    public static final int abc_menu_ctrl_shortcut_label = 2131820555;
    public static final int abc_menu_delete_shortcut_label = 2131820556;
    public static final int abc_menu_enter_shortcut_label = 2131820557;
    public static final int abc_menu_function_shortcut_label = 2131820558;
    public static final int abc_menu_meta_shortcut_label = 2131820559;
    public static final int abc_menu_shift_shortcut_label = 2131820560;
    public static final int abc_menu_space_shortcut_label = 2131820561;
    public static final int abc_menu_sym_shortcut_label = 2131820562;
    public static final int abc_prepend_shortcut_label = 2131820563;
    public static final int abc_search_hint = 2131820564;
    public static final int abc_searchview_description_clear = 2131820565;
    public static final int abc_searchview_description_query = 2131820566;
    public static final int abc_searchview_description_search = 2131820567;
    public static final int abc_searchview_description_submit = 2131820568;
    public static final int abc_searchview_description_voice = 2131820569;
    public static final int abc_shareactionprovider_share_with = 2131820570;
    public static final int abc_shareactionprovider_share_with_application = 2131820571;
    public static final int abc_toolbar_collapse_description = 2131820572;
    /**
     * Neighbouring values are not always consecutive: afternoon is 2131820578, six above
     * abc_toolbar_collapse_description at 2131820572. Code must therefore name each field directly
     * rather than reach one by adding an offset to another.
     */
    public static final int afternoon = 2131820578;
    public static final int appbar_scrolling_view_behavior = 2131820593;
    /**
     * The month fields follow alphabetical name order, not calendar order. For example, april is
     * 2131820594 and august 2131820595, but january is 2131820872. Subtracting one month field
     * from another does not give a month distance.
     */
    public static final int april = 2131820594;
    public static final int august = 2131820595;
    public static final int b = 2131820598;
    public static final int bottom_recommended_header_title = 2131820603;
    public static final int bottom_sheet_behavior = 2131820604;
    public static final int bottomsheet_action_expand_halfway = 2131820605;
    /**
     * Each size unit has a Speed field and a Short field on adjacent values. For the prefixed
     * units the Speed field comes first because an uppercase B sorts before a lowercase b, as in
     * kiloByteSpeed 2131820878 and kilobyteShort 2131820879. For the plain byte pair the order
     * flips: byteShort is 2131820617 and byteSpeed is 2131820618.
     */
    public static final int byteShort = 2131820617;
    public static final int byteSpeed = 2131820618;
    public static final int c = 2131820619;
    /**
     * The five calendar_picker_ fields run consecutively from 2131820621 to 2131820625.
     */
    public static final int calendar_picker_day_of_week_typeface = 2131820621;
    public static final int calendar_picker_day_typeface = 2131820622;
    public static final int calendar_picker_month_typeface = 2131820623;
    public static final int calendar_picker_next_content = 2131820624;
    public static final int calendar_picker_prev_content = 2131820625;
    public static final int character_counter_content_description = 2131820628;
    public static final int character_counter_overflowed_content_description = 2131820629;
    public static final int character_counter_pattern = 2131820630;
    public static final int chip_text = 2131820631;
    public static final int clear_text_end_icon_content_description = 2131820636;
    public static final int copy = 2131820659;
    /**
     * The coui_ fields form one unbroken run of 32 values, 2131820663 through 2131820694. The
     * names inside the run are in character order, so coui_year is the last one.
     */
    public static final int coui_allow_text = 2131820663;
    public static final int coui_day = 2131820664;
    public static final int coui_hour = 2131820665;
    public static final int coui_hour_abbreviation = 2131820666;
    public static final int coui_install_download_progress_textview = 2131820667;
    public static final int coui_install_load_progress_apostrophe = 2131820668;
    public static final int coui_loading_rotating_json = 2131820669;
    public static final int coui_loading_rotating_json_dark = 2131820670;
    public static final int coui_loading_view_access_string = 2131820671;
    public static final int coui_lottie_loading_large_json = 2131820672;
    public static final int coui_lottie_loading_small_json = 2131820673;
    public static final int coui_lunar_leap_string = 2131820674;
    public static final int coui_minute = 2131820675;
    public static final int coui_minute_abbreviation = 2131820676;
    public static final int coui_month = 2131820677;
    public static final int coui_number_keyboard_delete = 2131820678;
    public static final int coui_numeric_keyboard_sure = 2131820679;
    public static final int coui_reject_text = 2131820680;
    public static final int coui_search_view_cancel = 2131820681;
    public static final int coui_search_view_text = 2131820682;
    public static final int coui_security_alertdailog_privacy = 2131820683;
    public static final int coui_security_alertdailog_statement = 2131820684;
    public static final int coui_security_alertdialog_checkbox_msg = 2131820685;
    public static final int coui_side_pane_icon_content_desciption = 2131820686;
    public static final int coui_simple_lock_access_description = 2131820687;
    public static final int coui_slide_delete = 2131820688;
    public static final int coui_time_picker_day = 2131820689;
    public static final int coui_time_picker_today = 2131820690;
    public static final int coui_tool_tips_delete_icon_description = 2131820691;
    public static final int coui_touchsearch_dot = 2131820692;
    public static final int coui_view_inflater_class = 2131820693;
    public static final int coui_year = 2131820694;
    public static final int d = 2131820701;
    public static final int december = 2131820702;
    public static final int def = 2131820717;
    public static final int dialog_cancel = 2131820746;
    public static final int dialog_ok = 2131820756;
    public static final int e = 2131820776;
    public static final int error_icon_content_description = 2131820788;
    public static final int expand_button_title = 2131820801;
    public static final int exposed_dropdown_menu_content_description = 2131820803;
    public static final int f = 2131820805;
    public static final int fab_transformation_scrim_behavior = 2131820806;
    public static final int fab_transformation_sheet_behavior = 2131820807;
    public static final int fast_scroller_dots = 2131820809;
    public static final int februry = 2131820811;
    public static final int g = 2131820842;
    public static final int ghi = 2131820846;
    public static final int gigaByteSpeed = 2131820847;
    public static final int gigabyteShort = 2131820848;
    public static final int h = 2131820852;
    public static final int hide_bottom_view_on_scroll_behavior = 2131820858;
    public static final int i = 2131820860;
    public static final int icon_content_description = 2131820861;
    public static final int item_view_role_description = 2131820870;
    public static final int j = 2131820871;
    public static final int january = 2131820872;
    public static final int jkl = 2131820873;
    public static final int july = 2131820874;
    public static final int june = 2131820875;
    public static final int k = 2131820876;
    public static final int kiloByteSpeed = 2131820878;
    public static final int kilobyteShort = 2131820879;
    public static final int l = 2131820880;
    public static final int loading_button_dots = 2131820882;
    /**
     * The lockscreen_access_pattern_ fields take the five consecutive values 2131820883 to
     * 2131820887. The alphabetical order puts lockscreen_access_pattern_area first and
     * lockscreen_access_pattern_start last.
     */
    public static final int lockscreen_access_pattern_area = 2131820883;
    public static final int lockscreen_access_pattern_cell_added_verbose = 2131820884;
    public static final int lockscreen_access_pattern_cleared = 2131820885;
    public static final int lockscreen_access_pattern_detected = 2131820886;
    public static final int lockscreen_access_pattern_start = 2131820887;
    /**
     * As with the plain months, the lunar_ months are alphabetical: lunar_april is 2131820889 and
     * lunar_september 2131820900. lunar_februry, at 2131820892, is one below lunar_january at
     * 2131820893, so value order is not month order here either.
     */
    public static final int lunar_april = 2131820889;
    public static final int lunar_august = 2131820890;
    public static final int lunar_december = 2131820891;
    public static final int lunar_februry = 2131820892;
    public static final int lunar_january = 2131820893;
    public static final int lunar_july = 2131820894;
    public static final int lunar_june = 2131820895;
    public static final int lunar_march = 2131820896;
    public static final int lunar_may = 2131820897;
    public static final int lunar_november = 2131820898;
    public static final int lunar_october = 2131820899;
    public static final int lunar_september = 2131820900;
    public static final int m = 2131820901;
    public static final int march = 2131820911;
    /**
     * The material_ fields occupy 20 consecutive values, 2131820915 through 2131820934, and may
     * follows at 2131820935.
     */
    public static final int material_clock_display_divider = 2131820915;
    public static final int material_clock_toggle_content_description = 2131820916;
    public static final int material_hour_selection = 2131820917;
    public static final int material_hour_suffix = 2131820918;
    public static final int material_minute_selection = 2131820919;
    public static final int material_minute_suffix = 2131820920;
    public static final int material_motion_easing_accelerated = 2131820921;
    public static final int material_motion_easing_decelerated = 2131820922;
    public static final int material_motion_easing_emphasized = 2131820923;
    public static final int material_motion_easing_linear = 2131820924;
    public static final int material_motion_easing_standard = 2131820925;
    public static final int material_slider_range_end = 2131820926;
    public static final int material_slider_range_start = 2131820927;
    public static final int material_timepicker_am = 2131820928;
    public static final int material_timepicker_clock_mode_description = 2131820929;
    public static final int material_timepicker_hour = 2131820930;
    public static final int material_timepicker_minute = 2131820931;
    public static final int material_timepicker_pm = 2131820932;
    public static final int material_timepicker_select_time = 2131820933;
    public static final int material_timepicker_text_input_mode_description = 2131820934;
    public static final int may = 2131820935;
    public static final int megaByteSpeed = 2131820936;
    public static final int megabyteShort = 2131820937;
    public static final int mno = 2131820961;
    public static final int more_time_download = 2131820963;
    public static final int morning = 2131820964;
    public static final int most_time_download = 2131820965;
    /**
     * The mtrl_ fields are a run of 35 consecutive values, 2131820971 through 2131821005, and n
     * follows immediately at 2131821006.
     */
    public static final int mtrl_badge_numberless_content_description = 2131820971;
    public static final int mtrl_chip_close_icon_content_description = 2131820972;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820973;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820974;
    public static final int mtrl_picker_a11y_next_month = 2131820975;
    public static final int mtrl_picker_a11y_prev_month = 2131820976;
    public static final int mtrl_picker_announce_current_selection = 2131820977;
    public static final int mtrl_picker_cancel = 2131820978;
    public static final int mtrl_picker_confirm = 2131820979;
    public static final int mtrl_picker_date_header_selected = 2131820980;
    public static final int mtrl_picker_date_header_title = 2131820981;
    public static final int mtrl_picker_date_header_unselected = 2131820982;
    public static final int mtrl_picker_day_of_week_column_header = 2131820983;
    public static final int mtrl_picker_invalid_format = 2131820984;
    public static final int mtrl_picker_invalid_format_example = 2131820985;
    public static final int mtrl_picker_invalid_format_use = 2131820986;
    public static final int mtrl_picker_invalid_range = 2131820987;
    public static final int mtrl_picker_navigate_to_year_description = 2131820988;
    public static final int mtrl_picker_out_of_range = 2131820989;
    public static final int mtrl_picker_range_header_only_end_selected = 2131820990;
    public static final int mtrl_picker_range_header_only_start_selected = 2131820991;
    public static final int mtrl_picker_range_header_selected = 2131820992;
    public static final int mtrl_picker_range_header_title = 2131820993;
    public static final int mtrl_picker_range_header_unselected = 2131820994;
    public static final int mtrl_picker_save = 2131820995;
    public static final int mtrl_picker_text_input_date_hint = 2131820996;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820997;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820998;
    public static final int mtrl_picker_text_input_day_abbr = 2131820999;
    public static final int mtrl_picker_text_input_month_abbr = 2131821000;
    public static final int mtrl_picker_text_input_year_abbr = 2131821001;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821002;
    public static final int mtrl_picker_toggle_to_day_selection = 2131821003;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821004;
    public static final int mtrl_picker_toggle_to_year_selection = 2131821005;
    public static final int n = 2131821006;
    public static final int not_set = 2131821020;
    public static final int november = 2131821026;
    public static final int o = 2131821027;
    public static final int october = 2131821028;
    public static final int p = 2131821040;
    public static final int password_toggle_content_description = 2131821044;
    /**
     * The four path_password_ fields take 2131821048 through 2131821051 in name order.
     */
    public static final int path_password_eye = 2131821048;
    public static final int path_password_eye_mask_strike_through = 2131821049;
    public static final int path_password_eye_mask_visible = 2131821050;
    public static final int path_password_strike_through = 2131821051;
    public static final int petaByteSpeed = 2131821053;
    public static final int petabyteShort = 2131821054;
    public static final int picker_talkback_tip = 2131821057;
    public static final int pqrs = 2131821060;
    public static final int preference_copied = 2131821061;
    public static final int q = 2131821074;
    public static final int r = 2131821077;
    public static final int red_dot_description = 2131821084;
    public static final int s = 2131821108;
    /**
     * The sau_dialog_ block is contiguous from 2131821110 to 2131821122. Only
     * sau_dialog_description_head, sau_dialog_size and sau_dialog_vername carry literals here. The
     * static block fills the ten values between them, 2131821111 to 2131821115 and 2131821117 to
     * 2131821121.
     */
    public static final int sau_dialog_description_head = 2131821110;
    /**
     * Without an initializer this field is a blank final, not a constant expression. It cannot be
     * used as a switch case label or an annotation argument, and javac requires the static block
     * to assign it exactly once.
     */
    public static final int sau_dialog_downloaded_prompt;
    public static final int sau_dialog_install_later;
    public static final int sau_dialog_install_now;
    public static final int sau_dialog_mobile_propmt;
    public static final int sau_dialog_new_version;
    public static final int sau_dialog_size = 2131821116;
    public static final int sau_dialog_upgrade_exit;
    public static final int sau_dialog_upgrade_installing;
    public static final int sau_dialog_upgrade_later;
    public static final int sau_dialog_upgrade_now;
    public static final int sau_dialog_upgrade_running;
    public static final int sau_dialog_vername = 2131821122;
    public static final int search_menu_title = 2131821135;
    public static final int september = 2131821139;
    public static final int star_character = 2131821155;
    public static final int status_bar_notification_info_overflow = 2131821161;
    public static final int summary_collapsed_preference_list = 2131821242;
    /**
     * These support_abc_ fields mirror abc_ names but take their own values, 2131821243 through
     * 2131821247, so they are never equal to the abc_ fields they resemble.
     */
    public static final int support_abc_searchview_description_clear = 2131821243;
    public static final int support_abc_searchview_description_search = 2131821244;
    public static final int support_abc_searchview_description_submit = 2131821245;
    public static final int support_abc_searchview_description_voice = 2131821246;
    public static final int support_abc_toolbar_collapse_description = 2131821247;
    /**
     * switch_loading, switch_off and switch_on take 2131821248, 2131821249 and 2131821250.
     */
    public static final int switch_loading = 2131821248;
    public static final int switch_off = 2131821249;
    public static final int switch_on = 2131821250;
    public static final int t = 2131821253;
    public static final int teraByteSpeed = 2131821257;
    public static final int terabyteShort = 2131821258;
    public static final int tuv = 2131821319;
    public static final int u = 2131821320;
    public static final int v = 2131821337;
    /**
     * v7_preference_off comes one below v7_preference_on, 2131821338 and 2131821339.
     */
    public static final int v7_preference_off = 2131821338;
    public static final int v7_preference_on = 2131821339;
    public static final int w = 2131821342;
    public static final int well_character = 2131821344;
    public static final int wxyz = 2131821350;
    public static final int x = 2131821351;
    public static final int y = 2131821352;
    /**
     * The three ymdw prefixed fields are consecutive, 2131821353 to 2131821355, and z closes the
     * list at 2131821356.
     */
    public static final int ymdw = 2131821353;
    public static final int ymdwhm = 2131821354;
    public static final int ymdwshm = 2131821355;
    public static final int z = 2131821356;

    static {
        // Assignments follow declaration order, so each value lands between its literal
        // neighbours. sau_dialog_downloaded_prompt is one above sau_dialog_description_head, and
        // sau_dialog_upgrade_running is one below sau_dialog_vername.
        sau_dialog_downloaded_prompt = 2131821111;
        sau_dialog_install_later = 2131821112;
        sau_dialog_install_now = 2131821113;
        sau_dialog_mobile_propmt = 2131821114;
        sau_dialog_new_version = 2131821115;
        sau_dialog_upgrade_exit = 2131821117;
        sau_dialog_upgrade_installing = 2131821118;
        sau_dialog_upgrade_later = 2131821119;
        sau_dialog_upgrade_now = 2131821120;
        sau_dialog_upgrade_running = 2131821121;
    }
}
