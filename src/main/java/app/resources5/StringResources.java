/*
 * Holds integer ids for string resources: each public static final int is named after the resource
 * given in its @string tag and holds that resource's number. The class has no methods and no state
 * beyond these fields, so callers only read a field and pass the number on to whatever resolves
 * resource ids. Most fields take a literal inline, which makes them constant variables that the
 * Java compiler copies into each calling class. The eleven blank finals are set in the static
 * block at the end, so reading one is a real field access that first initializes this class. In
 * declaration order the ids rise, mostly one apart, with some gaps.
 */
package app.resources5;

/**
 * Being final, the class cannot be subclassed. With no declared constructor it gets the implicit
 * public no-argument constructor, and an instance would carry no state, since every field is
 * static. Reading an inline-initialized field from another class does not load or initialize this
 * class, because the compiler embeds the literal. Reading any of the eleven fields set in the
 * static block runs the whole block once. When adding an id, keep its value distinct from every
 * other field, including the gap values. For example, 2131820582 and 2131821318 are not held by
 * any field here, so neighbours cannot be used to infer a missing id.
 */
public final class StringResources {
    /**
     * @string a
     */
    public static final int a = 2131820544;

    /**
     * @string abc
     */
    public static final int abc = 2131820545;

    /**
     * @string abc_action_bar_home_description
     */
    public static final int abc_action_bar_home_description = 2131820546;

    /**
     * @string abc_action_bar_up_description
     */
    public static final int abc_action_bar_up_description = 2131820547;

    /**
     * @string abc_action_menu_overflow_description
     */
    public static final int abc_action_menu_overflow_description = 2131820548;

    /**
     * @string abc_action_mode_done
     */
    public static final int abc_action_mode_done = 2131820549;

    /**
     * @string abc_activity_chooser_view_see_all
     */
    public static final int abc_activity_chooser_view_see_all = 2131820550;

    /**
     * @string abc_activitychooserview_choose_application
     */
    public static final int abc_activitychooserview_choose_application = 2131820551;

    /**
     * @string abc_capital_off
     */
    public static final int abc_capital_off = 2131820552;

    /**
     * @string abc_capital_on
     */
    public static final int abc_capital_on = 2131820553;

    /**
     * @string abc_menu_alt_shortcut_label
     */
    public static final int abc_menu_alt_shortcut_label = 2131820554;

    /**
     * @string abc_menu_ctrl_shortcut_label
     */
    public static final int abc_menu_ctrl_shortcut_label = 2131820555;

    /**
     * @string abc_menu_delete_shortcut_label
     */
    public static final int abc_menu_delete_shortcut_label = 2131820556;

    /**
     * @string abc_menu_enter_shortcut_label
     */
    public static final int abc_menu_enter_shortcut_label = 2131820557;

    /**
     * @string abc_menu_function_shortcut_label
     */
    public static final int abc_menu_function_shortcut_label = 2131820558;

    /**
     * @string abc_menu_meta_shortcut_label
     */
    public static final int abc_menu_meta_shortcut_label = 2131820559;

    /**
     * @string abc_menu_shift_shortcut_label
     */
    public static final int abc_menu_shift_shortcut_label = 2131820560;

    /**
     * @string abc_menu_space_shortcut_label
     */
    public static final int abc_menu_space_shortcut_label = 2131820561;

    /**
     * @string abc_menu_sym_shortcut_label
     */
    public static final int abc_menu_sym_shortcut_label = 2131820562;

    /**
     * @string abc_prepend_shortcut_label
     */
    public static final int abc_prepend_shortcut_label = 2131820563;

    /**
     * @string abc_search_hint
     */
    public static final int abc_search_hint = 2131820564;

    /**
     * @string abc_searchview_description_clear
     */
    public static final int abc_searchview_description_clear = 2131820565;

    /**
     * @string abc_searchview_description_query
     */
    public static final int abc_searchview_description_query = 2131820566;

    /**
     * @string abc_searchview_description_search
     */
    public static final int abc_searchview_description_search = 2131820567;

    /**
     * @string abc_searchview_description_submit
     */
    public static final int abc_searchview_description_submit = 2131820568;

    /**
     * @string abc_searchview_description_voice
     */
    public static final int abc_searchview_description_voice = 2131820569;

    /**
     * @string abc_shareactionprovider_share_with
     */
    public static final int abc_shareactionprovider_share_with = 2131820570;

    /**
     * @string abc_shareactionprovider_share_with_application
     */
    public static final int abc_shareactionprovider_share_with_application = 2131820571;

    /**
     * @string abc_toolbar_collapse_description
     */
    public static final int abc_toolbar_collapse_description = 2131820572;

    /**
     * @string action_close
     */
    public static final int action_close = 2131820573;

    /**
     * @string action_complete
     */
    public static final int action_complete = 2131820574;

    /**
     * @string actions_favorite
     */
    public static final int actions_favorite = 2131820575;

    /**
     * @string actions_unfavorite
     */
    public static final int actions_unfavorite = 2131820576;

    /**
     * @string activity_mark
     */
    public static final int activity_mark = 2131820577;

    /**
     * @string afternoon
     */
    public static final int afternoon = 2131820578;

    /**
     * @string akey_already_chosen
     */
    public static final int akey_already_chosen = 2131820579;

    /**
     * @string akey_to_move_pictures_add_selected
     */
    public static final int akey_to_move_pictures_add_selected = 2131820580;

    /**
     * @string akey_to_move_preview_select_photo
     */
    public static final int akey_to_move_preview_select_photo = 2131820581;

    /**
     * @string alert_dialog_cancel
     */
    public static final int alert_dialog_cancel = 2131820583;

    /**
     * @string alert_dialog_no
     */
    public static final int alert_dialog_no = 2131820584;

    /**
     * @string all_files
     */
    public static final int all_files = 2131820585;

    /**
     * @string apk_version
     */
    public static final int apk_version = 2131820586;

    /**
     * @string apk_version_name
     */
    public static final int apk_version_name = 2131820587;

    /**
     * @string app_enable_button
     */
    public static final int app_enable_button = 2131820588;

    /**
     * @string app_name
     */
    public static final int app_name = 2131820589;

    /**
     * @string app_store_disable_message
     */
    public static final int app_store_disable_message = 2131820590;

    /**
     * @string appbar_scale_behavior
     */
    public static final int appbar_scale_behavior = 2131820591;

    /**
     * @string appbar_scale_scrollview
     */
    public static final int appbar_scale_scrollview = 2131820592;

    /**
     * @string appbar_scrolling_view_behavior
     */
    public static final int appbar_scrolling_view_behavior = 2131820593;

    /**
     * @string april
     */
    public static final int april = 2131820594;

    /**
     * @string august
     */
    public static final int august = 2131820595;

    /**
     * @string available
     */
    public static final int available = 2131820596;

    /**
     * @string available_space
     */
    public static final int available_space = 2131820597;

    /**
     * @string b
     */
    public static final int b = 2131820598;

    /**
     * @string bad_file
     */
    public static final int bad_file = 2131820599;

    /**
     * @string bbm
     */
    public static final int bbm = 2131820600;

    /**
     * @string bluetooth
     */
    public static final int bluetooth = 2131820601;

    /**
     * @string boot_wizard_disable_message
     */
    public static final int boot_wizard_disable_message = 2131820602;

    /**
     * @string bottom_recommended_header_title
     */
    public static final int bottom_recommended_header_title = 2131820603;

    /**
     * @string bottom_sheet_behavior
     */
    public static final int bottom_sheet_behavior = 2131820604;

    /**
     * @string bottomsheet_action_expand_halfway
     */
    public static final int bottomsheet_action_expand_halfway = 2131820605;

    /**
     * @string btn_change_grid_mode
     */
    public static final int btn_change_grid_mode;

    /**
     * @string btn_change_list_mode
     */
    public static final int btn_change_list_mode;

    /**
     * @string btn_clear_now
     */
    public static final int btn_clear_now = 2131820608;

    /**
     * @string btn_restore
     */
    public static final int btn_restore = 2131820609;

    /**
     * @string btn_restore_all
     */
    public static final int btn_restore_all = 2131820610;

    /**
     * @string btn_runtime_dialog_agree_and_continue
     */
    public static final int btn_runtime_dialog_agree_and_continue = 2131820611;

    /**
     * @string btn_runtime_dialog_cancel
     */
    public static final int btn_runtime_dialog_cancel = 2131820612;

    /**
     * @string btn_runtime_dialog_ok
     */
    public static final int btn_runtime_dialog_ok = 2131820613;

    /**
     * @string btn_view
     */
    public static final int btn_view = 2131820614;

    /**
     * @string button_cancel_text
     */
    public static final int button_cancel_text = 2131820615;

    /**
     * @string button_paste_text
     */
    public static final int button_paste_text = 2131820616;

    /**
     * @string byteShort
     */
    public static final int byteShort = 2131820617;

    /**
     * @string byteSpeed
     */
    public static final int byteSpeed = 2131820618;

    /**
     * @string c
     */
    public static final int c = 2131820619;

    /**
     * @string caesura_sign
     */
    public static final int caesura_sign = 2131820620;

    /**
     * @string calendar_picker_day_of_week_typeface
     */
    public static final int calendar_picker_day_of_week_typeface = 2131820621;

    /**
     * @string calendar_picker_day_typeface
     */
    public static final int calendar_picker_day_typeface = 2131820622;

    /**
     * @string calendar_picker_month_typeface
     */
    public static final int calendar_picker_month_typeface = 2131820623;

    /**
     * @string calendar_picker_next_content
     */
    public static final int calendar_picker_next_content = 2131820624;

    /**
     * @string calendar_picker_prev_content
     */
    public static final int calendar_picker_prev_content = 2131820625;

    /**
     * @string can_clean
     */
    public static final int can_clean = 2131820626;

    /**
     * @string card_case
     */
    public static final int card_case = 2131820627;

    /**
     * @string character_counter_content_description
     */
    public static final int character_counter_content_description = 2131820628;

    /**
     * @string character_counter_overflowed_content_description
     */
    public static final int character_counter_overflowed_content_description = 2131820629;

    /**
     * @string character_counter_pattern
     */
    public static final int character_counter_pattern = 2131820630;

    /**
     * @string chip_text
     */
    public static final int chip_text = 2131820631;

    /**
     * @string clean_phone_storage_space
     */
    public static final int clean_phone_storage_space = 2131820632;

    /**
     * @string clean_up
     */
    public static final int clean_up = 2131820633;

    /**
     * @string clear_recently_all_data
     */
    public static final int clear_recently_all_data = 2131820634;

    /**
     * @string clear_sdcard_space
     */
    public static final int clear_sdcard_space = 2131820635;

    /**
     * @string clear_text_end_icon_content_description
     */
    public static final int clear_text_end_icon_content_description = 2131820636;

    /**
     * @string cloud_data_del_move_otg
     */
    public static final int cloud_data_del_move_otg = 2131820637;

    /**
     * @string cloud_data_del_move_sd
     */
    public static final int cloud_data_del_move_sd = 2131820638;

    /**
     * @string cloud_disk_desc
     */
    public static final int cloud_disk_desc = 2131820639;

    /**
     * @string cloud_disk_item_menu
     */
    public static final int cloud_disk_item_menu = 2131820640;

    /**
     * @string cloud_service_disable_message
     */
    public static final int cloud_service_disable_message = 2131820641;

    /**
     * @string collapse_items
     */
    public static final int collapse_items = 2131820642;

    /**
     * @string color_runtime_dialog_ok_r
     */
    public static final int color_runtime_dialog_ok_r = 2131820643;

    /**
     * @string color_runtime_external_storage
     */
    public static final int color_runtime_external_storage = 2131820644;

    /**
     * @string color_runtime_internet
     */
    public static final int color_runtime_internet = 2131820645;

    /**
     * @string color_support_value
     */
    public static final int color_support_value = 2131820646;

    /**
     * @string compress_current_path
     */
    public static final int compress_current_path = 2131820647;

    /**
     * @string compress_error
     */
    public static final int compress_error = 2131820648;

    /**
     * @string compress_file
     */
    public static final int compress_file = 2131820649;

    /**
     * @string compress_prompt
     */
    public static final int compress_prompt = 2131820650;

    /**
     * @string compress_selected_target
     */
    public static final int compress_selected_target = 2131820651;

    /**
     * @string compress_space_less_then_100M
     */
    public static final int compress_space_less_then_100M = 2131820652;

    /**
     * @string compress_success
     */
    public static final int compress_success = 2131820653;

    /**
     * @string compress_too_large_detail
     */
    public static final int compress_too_large_detail = 2131820654;

    /**
     * @string compressing
     */
    public static final int compressing = 2131820655;

    /**
     * @string confirm
     */
    public static final int confirm = 2131820656;

    /**
     * @string confirm_delete_data
     */
    public static final int confirm_delete_data = 2131820657;

    /**
     * @string connect_wifi
     */
    public static final int connect_wifi = 2131820658;

    /**
     * @string copy
     */
    public static final int copy = 2131820659;

    /**
     * @string copy_file_dialog_title
     */
    public static final int copy_file_dialog_title = 2131820660;

    /**
     * @string copy_selected_target
     */
    public static final int copy_selected_target = 2131820661;

    /**
     * @string copy_success
     */
    public static final int copy_success = 2131820662;

    /**
     * @string coui_allow_text
     */
    public static final int coui_allow_text = 2131820663;

    /**
     * @string coui_day
     */
    public static final int coui_day = 2131820664;

    /**
     * @string coui_hour
     */
    public static final int coui_hour = 2131820665;

    /**
     * @string coui_hour_abbreviation
     */
    public static final int coui_hour_abbreviation = 2131820666;

    /**
     * @string coui_install_download_progress_textview
     */
    public static final int coui_install_download_progress_textview = 2131820667;

    /**
     * @string coui_install_load_progress_apostrophe
     */
    public static final int coui_install_load_progress_apostrophe = 2131820668;

    /**
     * @string coui_loading_rotating_json
     */
    public static final int coui_loading_rotating_json = 2131820669;

    /**
     * @string coui_loading_rotating_json_dark
     */
    public static final int coui_loading_rotating_json_dark = 2131820670;

    /**
     * @string coui_loading_view_access_string
     */
    public static final int coui_loading_view_access_string = 2131820671;

    /**
     * @string coui_lottie_loading_large_json
     */
    public static final int coui_lottie_loading_large_json = 2131820672;

    /**
     * @string coui_lottie_loading_small_json
     */
    public static final int coui_lottie_loading_small_json = 2131820673;

    /**
     * @string coui_lunar_leap_string
     */
    public static final int coui_lunar_leap_string = 2131820674;

    /**
     * @string coui_minute
     */
    public static final int coui_minute = 2131820675;

    /**
     * @string coui_minute_abbreviation
     */
    public static final int coui_minute_abbreviation = 2131820676;

    /**
     * @string coui_month
     */
    public static final int coui_month = 2131820677;

    /**
     * @string coui_number_keyboard_delete
     */
    public static final int coui_number_keyboard_delete = 2131820678;

    /**
     * @string coui_numeric_keyboard_sure
     */
    public static final int coui_numeric_keyboard_sure = 2131820679;

    /**
     * @string coui_reject_text
     */
    public static final int coui_reject_text = 2131820680;

    /**
     * @string coui_search_view_cancel
     */
    public static final int coui_search_view_cancel = 2131820681;

    /**
     * @string coui_search_view_text
     */
    public static final int coui_search_view_text = 2131820682;

    /**
     * @string coui_security_alertdailog_privacy
     */
    public static final int coui_security_alertdailog_privacy = 2131820683;

    /**
     * @string coui_security_alertdailog_statement
     */
    public static final int coui_security_alertdailog_statement = 2131820684;

    /**
     * @string coui_security_alertdialog_checkbox_msg
     */
    public static final int coui_security_alertdialog_checkbox_msg = 2131820685;

    /**
     * @string coui_side_pane_icon_content_desciption
     */
    public static final int coui_side_pane_icon_content_desciption = 2131820686;

    /**
     * @string coui_simple_lock_access_description
     */
    public static final int coui_simple_lock_access_description = 2131820687;

    /**
     * @string coui_slide_delete
     */
    public static final int coui_slide_delete = 2131820688;

    /**
     * @string coui_time_picker_day
     */
    public static final int coui_time_picker_day = 2131820689;

    /**
     * @string coui_time_picker_today
     */
    public static final int coui_time_picker_today = 2131820690;

    /**
     * @string coui_tool_tips_delete_icon_description
     */
    public static final int coui_tool_tips_delete_icon_description = 2131820691;

    /**
     * @string coui_touchsearch_dot
     */
    public static final int coui_touchsearch_dot = 2131820692;

    /**
     * @string coui_view_inflater_class
     */
    public static final int coui_view_inflater_class = 2131820693;

    /**
     * @string coui_year
     */
    public static final int coui_year = 2131820694;

    /**
     * @string could_find_any_files
     */
    public static final int could_find_any_files;

    /**
     * @string cut_dialog_confirm_message
     */
    public static final int cut_dialog_confirm_message = 2131820696;

    /**
     * @string cut_dialog_confirm_message_continue
     */
    public static final int cut_dialog_confirm_message_continue = 2131820697;

    /**
     * @string cut_file_dialog_title
     */
    public static final int cut_file_dialog_title = 2131820698;

    /**
     * @string cut_to_otg_dialog_confirm_message
     */
    public static final int cut_to_otg_dialog_confirm_message = 2131820699;

    /**
     * @string cut_to_sd_dialog_confirm_message
     */
    public static final int cut_to_sd_dialog_confirm_message = 2131820700;

    /**
     * @string d
     */
    public static final int d = 2131820701;

    /**
     * @string december
     */
    public static final int december = 2131820702;

    /**
     * @string decompress_all_files
     */
    public static final int decompress_all_files = 2131820703;

    /**
     * @string decompress_compress_file_path
     */
    public static final int decompress_compress_file_path = 2131820704;

    /**
     * @string decompress_current_path
     */
    public static final int decompress_current_path = 2131820705;

    /**
     * @string decompress_error
     */
    public static final int decompress_error = 2131820706;

    /**
     * @string decompress_error_password
     */
    public static final int decompress_error_password = 2131820707;

    /**
     * @string decompress_file
     */
    public static final int decompress_file = 2131820708;

    /**
     * @string decompress_file_error
     */
    public static final int decompress_file_error = 2131820709;

    /**
     * @string decompress_file_password
     */
    public static final int decompress_file_password = 2131820710;

    /**
     * @string decompress_file_size_beyond
     */
    public static final int decompress_file_size_beyond = 2131820711;

    /**
     * @string decompress_selected_target
     */
    public static final int decompress_selected_target = 2131820712;

    /**
     * @string decompress_space_less_then_100M
     */
    public static final int decompress_space_less_then_100M = 2131820713;

    /**
     * @string decompress_success
     */
    public static final int decompress_success = 2131820714;

    /**
     * @string decompress_too_large_detail
     */
    public static final int decompress_too_large_detail = 2131820715;

    /**
     * @string decompressing
     */
    public static final int decompressing = 2131820716;

    /**
     * @string def
     */
    public static final int def = 2131820717;

    /**
     * @string del_all_file
     */
    public static final int del_all_file = 2131820718;

    /**
     * @string del_all_file_forever
     */
    public static final int del_all_file_forever = 2131820719;

    /**
     * @string del_all_file_to_recycle
     */
    public static final int del_all_file_to_recycle = 2131820720;

    /**
     * @string del_dialog_notice
     */
    public static final int del_dialog_notice = 2131820721;

    /**
     * @string del_dialog_notice_size_over
     */
    public static final int del_dialog_notice_size_over = 2131820722;

    /**
     * @string del_many_file
     */
    public static final int del_many_file = 2131820723;

    /**
     * @string del_many_file_forever
     */
    public static final int del_many_file_forever = 2131820724;

    /**
     * @string del_many_file_to_recycle
     */
    public static final int del_many_file_to_recycle = 2131820725;

    /**
     * @string del_notice_size_over
     */
    public static final int del_notice_size_over = 2131820726;

    /**
     * @string del_size_include_external_file_notice
     */
    public static final int del_size_include_external_file_notice = 2131820727;

    /**
     * @string del_size_over_include_external_file_notice
     */
    public static final int del_size_over_include_external_file_notice = 2131820728;

    /**
     * @string del_total_size
     */
    public static final int del_total_size = 2131820729;

    /**
     * @string delete_file
     */
    public static final int delete_file = 2131820730;

    /**
     * @string delete_files
     */
    public static final int delete_files = 2131820731;

    /**
     * @string delete_folder
     */
    public static final int delete_folder = 2131820732;

    /**
     * @string delete_folders
     */
    public static final int delete_folders = 2131820733;

    /**
     * @string delete_recently_all_data
     */
    public static final int delete_recently_all_data = 2131820734;

    /**
     * @string delete_recently_data
     */
    public static final int delete_recently_data = 2131820735;

    /**
     * @string delete_recently_files_and_data
     */
    public static final int delete_recently_files_and_data = 2131820736;

    /**
     * @string delete_recently_files_from_dir
     */
    public static final int delete_recently_files_from_dir = 2131820737;

    /**
     * @string delete_recently_record
     */
    public static final int delete_recently_record = 2131820738;

    /**
     * @string delete_recently_record_not_delete_file
     */
    public static final int delete_recently_record_not_delete_file = 2131820739;

    /**
     * @string delete_selected_item
     */
    public static final int delete_selected_item = 2131820740;

    /**
     * @string delete_the_file_at_the_same_time
     */
    public static final int delete_the_file_at_the_same_time = 2131820741;

    /**
     * @string detail
     */
    public static final int detail = 2131820742;

    /**
     * @string detail_message
     */
    public static final int detail_message = 2131820743;

    /**
     * @string detail_selected_items
     */
    public static final int detail_selected_items = 2131820744;

    /**
     * @string device_storage
     */
    public static final int device_storage = 2131820745;

    /**
     * @string dialog_cancel
     */
    public static final int dialog_cancel = 2131820746;

    /**
     * @string dialog_create_folder
     */
    public static final int dialog_create_folder = 2131820747;

    /**
     * @string dialog_cutting_message
     */
    public static final int dialog_cutting_message = 2131820748;

    /**
     * @string dialog_decompress_password_incorrect
     */
    public static final int dialog_decompress_password_incorrect = 2131820749;

    /**
     * @string dialog_deleting
     */
    public static final int dialog_deleting = 2131820750;

    /**
     * @string dialog_input_password_hint
     */
    public static final int dialog_input_password_hint = 2131820751;

    /**
     * @string dialog_input_password_title
     */
    public static final int dialog_input_password_title = 2131820752;

    /**
     * @string dialog_not_supported_preview_compress
     */
    public static final int dialog_not_supported_preview_compress = 2131820753;

    /**
     * @string dialog_not_supported_preview_compress_title
     */
    public static final int dialog_not_supported_preview_compress_title = 2131820754;

    /**
     * @string dialog_notice
     */
    public static final int dialog_notice = 2131820755;

    /**
     * @string dialog_ok
     */
    public static final int dialog_ok = 2131820756;

    /**
     * @string dialog_open_compress_file
     */
    public static final int dialog_open_compress_file = 2131820757;

    /**
     * @string dialog_preview_compress_file
     */
    public static final int dialog_preview_compress_file = 2131820758;

    /**
     * @string dialog_preview_need_password
     */
    public static final int dialog_preview_need_password = 2131820759;

    /**
     * @string dialog_rename_file_title
     */
    public static final int dialog_rename_file_title = 2131820760;

    /**
     * @string dialog_rename_folder_title
     */
    public static final int dialog_rename_folder_title = 2131820761;

    /**
     * @string dialog_renaming
     */
    public static final int dialog_renaming = 2131820762;

    /**
     * @string dialog_status_contains
     */
    public static final int dialog_status_contains = 2131820763;

    /**
     * @string dialog_status_date
     */
    public static final int dialog_status_date = 2131820764;

    /**
     * @string dialog_status_file_position
     */
    public static final int dialog_status_file_position = 2131820765;

    /**
     * @string dialog_status_files
     */
    public static final int dialog_status_files = 2131820766;

    /**
     * @string dialog_status_folders
     */
    public static final int dialog_status_folders = 2131820767;

    /**
     * @string dialog_status_name
     */
    public static final int dialog_status_name = 2131820768;

    /**
     * @string dialog_status_size
     */
    public static final int dialog_status_size = 2131820769;

    /**
     * @string directory_exist_error
     */
    public static final int directory_exist_error = 2131820770;

    /**
     * @string disk_space_not_enough
     */
    public static final int disk_space_not_enough = 2131820771;

    /**
     * @string do_for_similar_files
     */
    public static final int do_for_similar_files = 2131820772;

    /**
     * @string download
     */
    public static final int download = 2131820773;

    /**
     * @string download_application
     */
    public static final int download_application = 2131820774;

    /**
     * @string dynamic_weather_alert
     */
    public static final int dynamic_weather_alert = 2131820775;

    /**
     * @string e
     */
    public static final int e = 2131820776;

    /**
     * @string empty_file
     */
    public static final int empty_file;

    /**
     * @string enable_request_title
     */
    public static final int enable_request_title = 2131820778;

    /**
     * @string encryp_disk_space_not_enough
     */
    public static final int encryp_disk_space_not_enough = 2131820779;

    /**
     * @string encryp_disk_space_not_enough_title
     */
    public static final int encryp_disk_space_not_enough_title = 2131820780;

    /**
     * @string encryp_progress_text
     */
    public static final int encryp_progress_text = 2131820781;

    /**
     * @string encryption_file_select_title
     */
    public static final int encryption_file_select_title = 2131820782;

    /**
     * @string encryption_item_menu
     */
    public static final int encryption_item_menu = 2131820783;

    /**
     * @string enter_file_name
     */
    public static final int enter_file_name = 2131820784;

    /**
     * @string enter_folder_name
     */
    public static final int enter_folder_name = 2131820785;

    /**
     * @string enter_ftp_name_and_pwd
     */
    public static final int enter_ftp_name_and_pwd = 2131820786;

    /**
     * @string error_has_dot_at_first
     */
    public static final int error_has_dot_at_first = 2131820787;

    /**
     * @string error_icon_content_description
     */
    public static final int error_icon_content_description = 2131820788;

    /**
     * @string error_strange_filename
     */
    public static final int error_strange_filename = 2131820789;

    /**
     * @string exp_page_title_2739_2
     */
    public static final int exp_page_title_2739_2 = 2131820790;

    /**
     * @string exp_tag_name_474
     */
    public static final int exp_tag_name_474 = 2131820791;

    /**
     * @string exp_tag_name_475
     */
    public static final int exp_tag_name_475 = 2131820792;

    /**
     * @string exp_tag_name_476
     */
    public static final int exp_tag_name_476 = 2131820793;

    /**
     * @string exp_tag_name_477
     */
    public static final int exp_tag_name_477 = 2131820794;

    /**
     * @string exp_tag_name_478
     */
    public static final int exp_tag_name_478 = 2131820795;

    /**
     * @string exp_tag_name_479
     */
    public static final int exp_tag_name_479 = 2131820796;

    /**
     * @string exp_tag_name_480
     */
    public static final int exp_tag_name_480 = 2131820797;

    /**
     * @string exp_tag_name_481
     */
    public static final int exp_tag_name_481 = 2131820798;

    /**
     * @string exp_tag_name_482
     */
    public static final int exp_tag_name_482 = 2131820799;

    /**
     * @string expand_all_items
     */
    public static final int expand_all_items = 2131820800;

    /**
     * @string expand_button_title
     */
    public static final int expand_button_title = 2131820801;

    /**
     * @string expand_show_all_items
     */
    public static final int expand_show_all_items = 2131820802;

    /**
     * @string exposed_dropdown_menu_content_description
     */
    public static final int exposed_dropdown_menu_content_description = 2131820803;

    /**
     * @string external
     */
    public static final int external = 2131820804;

    /**
     * @string f
     */
    public static final int f = 2131820805;

    /**
     * @string fab_transformation_scrim_behavior
     */
    public static final int fab_transformation_scrim_behavior = 2131820806;

    /**
     * @string fab_transformation_sheet_behavior
     */
    public static final int fab_transformation_sheet_behavior = 2131820807;

    /**
     * @string facebook
     */
    public static final int facebook = 2131820808;

    /**
     * @string fast_scroller_dots
     */
    public static final int fast_scroller_dots = 2131820809;

    /**
     * @string favorite
     */
    public static final int favorite = 2131820810;

    /**
     * @string februry
     */
    public static final int februry = 2131820811;

    /**
     * @string file
     */
    public static final int file = 2131820812;

    /**
     * @string file_encripted
     */
    public static final int file_encripted = 2131820813;

    /**
     * @string file_encripted_error
     */
    public static final int file_encripted_error = 2131820814;

    /**
     * @string file_exist_in_dest
     */
    public static final int file_exist_in_dest = 2131820815;

    /**
     * @string file_format
     */
    public static final int file_format = 2131820816;

    /**
     * @string file_list_editor_deselect_all
     */
    public static final int file_list_editor_deselect_all = 2131820817;

    /**
     * @string file_list_editor_select_all
     */
    public static final int file_list_editor_select_all = 2131820818;

    /**
     * @string file_location
     */
    public static final int file_location = 2131820819;

    /**
     * @string file_manager_permission_privacy
     */
    public static final int file_manager_permission_privacy = 2131820820;

    /**
     * @string file_manager_slogan
     */
    public static final int file_manager_slogan = 2131820821;

    /**
     * @string file_move_exception
     */
    public static final int file_move_exception = 2131820822;

    /**
     * @string file_name
     */
    public static final int file_name = 2131820823;

    /**
     * @string file_name_null
     */
    public static final int file_name_null = 2131820824;

    /**
     * @string file_occupied_damaged_title
     */
    public static final int file_occupied_damaged_title = 2131820825;

    /**
     * @string file_size_too_large
     */
    public static final int file_size_too_large = 2131820826;

    /**
     * @string filtrate
     */
    public static final int filtrate = 2131820827;

    /**
     * @string find_more_apps
     */
    public static final int find_more_apps = 2131820828;

    /**
     * @string folder
     */
    public static final int folder = 2131820829;

    /**
     * @string from_big_to_small
     */
    public static final int from_big_to_small = 2131820830;

    /**
     * @string ftp_info_cancel
     */
    public static final int ftp_info_cancel = 2131820831;

    /**
     * @string ftp_info_save
     */
    public static final int ftp_info_save = 2131820832;

    /**
     * @string ftp_input_illegal
     */
    public static final int ftp_input_illegal = 2131820833;

    /**
     * @string ftp_input_limits
     */
    public static final int ftp_input_limits = 2131820834;

    /**
     * @string ftp_name
     */
    public static final int ftp_name = 2131820835;

    /**
     * @string ftp_name_exceed_limit
     */
    public static final int ftp_name_exceed_limit = 2131820836;

    /**
     * @string ftp_pwd
     */
    public static final int ftp_pwd = 2131820837;

    /**
     * @string ftp_pwd_exceed_limit
     */
    public static final int ftp_pwd_exceed_limit = 2131820838;

    /**
     * @string ftp_session_intro_msg
     */
    public static final int ftp_session_intro_msg = 2131820839;

    /**
     * @string ftp_title
     */
    public static final int ftp_title = 2131820840;

    /**
     * @string full_page_statement_statement_title
     */
    public static final int full_page_statement_statement_title = 2131820841;

    /**
     * @string g
     */
    public static final int g = 2131820842;

    /**
     * @string garbage_cleanup
     */
    public static final int garbage_cleanup = 2131820843;

    /**
     * @string get_installed_permission_des
     */
    public static final int get_installed_permission_des = 2131820844;

    /**
     * @string get_installed_permission_title
     */
    public static final int get_installed_permission_title = 2131820845;

    /**
     * @string ghi
     */
    public static final int ghi = 2131820846;

    /**
     * @string gigaByteSpeed
     */
    public static final int gigaByteSpeed = 2131820847;

    /**
     * @string gigabyteShort
     */
    public static final int gigabyteShort = 2131820848;

    /**
     * @string go_to_download
     */
    public static final int go_to_download = 2131820849;

    /**
     * @string goto_permission_setting
     */
    public static final int goto_permission_setting = 2131820850;

    /**
     * @string grant_permission
     */
    public static final int grant_permission = 2131820851;

    /**
     * @string h
     */
    public static final int h = 2131820852;

    /**
     * @string has_install_text
     */
    public static final int has_install_text = 2131820853;

    /**
     * @string have_some_apks
     */
    public static final int have_some_apks = 2131820854;

    /**
     * @string help_and_feedback
     */
    public static final int help_and_feedback = 2131820855;

    /**
     * @string hey_pc_name
     */
    public static final int hey_pc_name = 2131820856;

    /**
     * @string hidden_file_switch
     */
    public static final int hidden_file_switch = 2131820857;

    /**
     * @string hide_bottom_view_on_scroll_behavior
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131820858;

    /**
     * @string hot_apps_and_games
     */
    public static final int hot_apps_and_games = 2131820859;

    /**
     * @string i
     */
    public static final int i = 2131820860;

    /**
     * @string icon_content_description
     */
    public static final int icon_content_description = 2131820861;

    /**
     * @string ignore_this_file
     */
    public static final int ignore_this_file = 2131820862;

    /**
     * @string imo
     */
    public static final int imo = 2131820863;

    /**
     * @string input_compress_password
     */
    public static final int input_compress_password = 2131820864;

    /**
     * @string input_over_upper_limit
     */
    public static final int input_over_upper_limit = 2131820865;

    /**
     * @string instruction
     */
    public static final int instruction = 2131820866;

    /**
     * @string instruction_pre
     */
    public static final int instruction_pre = 2131820867;

    /**
     * @string internal
     */
    public static final int internal = 2131820868;

    /**
     * @string internet_tip
     */
    public static final int internet_tip = 2131820869;

    /**
     * @string item_view_role_description
     */
    public static final int item_view_role_description = 2131820870;

    /**
     * @string j
     */
    public static final int j = 2131820871;

    /**
     * @string january
     */
    public static final int january = 2131820872;

    /**
     * @string jkl
     */
    public static final int jkl = 2131820873;

    /**
     * @string july
     */
    public static final int july = 2131820874;

    /**
     * @string june
     */
    public static final int june = 2131820875;

    /**
     * @string k
     */
    public static final int k = 2131820876;

    /**
     * @string keep_double
     */
    public static final int keep_double = 2131820877;

    /**
     * @string kiloByteSpeed
     */
    public static final int kiloByteSpeed = 2131820878;

    /**
     * @string kilobyteShort
     */
    public static final int kilobyteShort = 2131820879;

    /**
     * @string l
     */
    public static final int l = 2131820880;

    /**
     * @string line
     */
    public static final int line = 2131820881;

    /**
     * @string loading_button_dots
     */
    public static final int loading_button_dots = 2131820882;

    /**
     * @string lockscreen_access_pattern_area
     */
    public static final int lockscreen_access_pattern_area = 2131820883;

    /**
     * @string lockscreen_access_pattern_cell_added_verbose
     */
    public static final int lockscreen_access_pattern_cell_added_verbose = 2131820884;

    /**
     * @string lockscreen_access_pattern_cleared
     */
    public static final int lockscreen_access_pattern_cleared = 2131820885;

    /**
     * @string lockscreen_access_pattern_detected
     */
    public static final int lockscreen_access_pattern_detected = 2131820886;

    /**
     * @string lockscreen_access_pattern_start
     */
    public static final int lockscreen_access_pattern_start = 2131820887;

    /**
     * @string lower_battery
     */
    public static final int lower_battery = 2131820888;

    /**
     * @string lunar_april
     */
    public static final int lunar_april = 2131820889;

    /**
     * @string lunar_august
     */
    public static final int lunar_august = 2131820890;

    /**
     * @string lunar_december
     */
    public static final int lunar_december = 2131820891;

    /**
     * @string lunar_februry
     */
    public static final int lunar_februry = 2131820892;

    /**
     * @string lunar_january
     */
    public static final int lunar_january = 2131820893;

    /**
     * @string lunar_july
     */
    public static final int lunar_july = 2131820894;

    /**
     * @string lunar_june
     */
    public static final int lunar_june = 2131820895;

    /**
     * @string lunar_march
     */
    public static final int lunar_march = 2131820896;

    /**
     * @string lunar_may
     */
    public static final int lunar_may = 2131820897;

    /**
     * @string lunar_november
     */
    public static final int lunar_november = 2131820898;

    /**
     * @string lunar_october
     */
    public static final int lunar_october = 2131820899;

    /**
     * @string lunar_september
     */
    public static final int lunar_september = 2131820900;

    /**
     * @string m
     */
    public static final int m = 2131820901;

    /**
     * @string main_menu_ftp
     */
    public static final int main_menu_ftp = 2131820902;

    /**
     * @string main_page_title
     */
    public static final int main_page_title = 2131820903;

    /**
     * @string main_source
     */
    public static final int main_source = 2131820904;

    /**
     * @string main_storage_notice
     */
    public static final int main_storage_notice = 2131820905;

    /**
     * @string main_tab_category
     */
    public static final int main_tab_category = 2131820906;

    /**
     * @string main_tab_recently
     */
    public static final int main_tab_recently = 2131820907;

    /**
     * @string main_tab_with_search_behavior
     */
    public static final int main_tab_with_search_behavior = 2131820908;

    /**
     * @string manage_files_permission_desc
     */
    public static final int manage_files_permission_desc = 2131820909;

    /**
     * @string manage_files_permission_title
     */
    public static final int manage_files_permission_title = 2131820910;

    /**
     * @string march
     */
    public static final int march = 2131820911;

    /**
     * @string mark_selected_items
     */
    public static final int mark_selected_items = 2131820912;

    /**
     * @string mark_selected_items_new
     */
    public static final int mark_selected_items_new = 2131820913;

    /**
     * @string mark_selected_no_items
     */
    public static final int mark_selected_no_items;

    /**
     * @string material_clock_display_divider
     */
    public static final int material_clock_display_divider = 2131820915;

    /**
     * @string material_clock_toggle_content_description
     */
    public static final int material_clock_toggle_content_description = 2131820916;

    /**
     * @string material_hour_selection
     */
    public static final int material_hour_selection = 2131820917;

    /**
     * @string material_hour_suffix
     */
    public static final int material_hour_suffix = 2131820918;

    /**
     * @string material_minute_selection
     */
    public static final int material_minute_selection = 2131820919;

    /**
     * @string material_minute_suffix
     */
    public static final int material_minute_suffix = 2131820920;

    /**
     * @string material_motion_easing_accelerated
     */
    public static final int material_motion_easing_accelerated = 2131820921;

    /**
     * @string material_motion_easing_decelerated
     */
    public static final int material_motion_easing_decelerated = 2131820922;

    /**
     * @string material_motion_easing_emphasized
     */
    public static final int material_motion_easing_emphasized = 2131820923;

    /**
     * @string material_motion_easing_linear
     */
    public static final int material_motion_easing_linear = 2131820924;

    /**
     * @string material_motion_easing_standard
     */
    public static final int material_motion_easing_standard = 2131820925;

    /**
     * @string material_slider_range_end
     */
    public static final int material_slider_range_end = 2131820926;

    /**
     * @string material_slider_range_start
     */
    public static final int material_slider_range_start = 2131820927;

    /**
     * @string material_timepicker_am
     */
    public static final int material_timepicker_am = 2131820928;

    /**
     * @string material_timepicker_clock_mode_description
     */
    public static final int material_timepicker_clock_mode_description = 2131820929;

    /**
     * @string material_timepicker_hour
     */
    public static final int material_timepicker_hour = 2131820930;

    /**
     * @string material_timepicker_minute
     */
    public static final int material_timepicker_minute = 2131820931;

    /**
     * @string material_timepicker_pm
     */
    public static final int material_timepicker_pm = 2131820932;

    /**
     * @string material_timepicker_select_time
     */
    public static final int material_timepicker_select_time = 2131820933;

    /**
     * @string material_timepicker_text_input_mode_description
     */
    public static final int material_timepicker_text_input_mode_description = 2131820934;

    /**
     * @string may
     */
    public static final int may = 2131820935;

    /**
     * @string megaByteSpeed
     */
    public static final int megaByteSpeed = 2131820936;

    /**
     * @string megabyteShort
     */
    public static final int megabyteShort = 2131820937;

    /**
     * @string menu_all_delete
     */
    public static final int menu_all_delete = 2131820938;

    /**
     * @string menu_file_list_compress
     */
    public static final int menu_file_list_compress = 2131820939;

    /**
     * @string menu_file_list_copy
     */
    public static final int menu_file_list_copy = 2131820940;

    /**
     * @string menu_file_list_cut
     */
    public static final int menu_file_list_cut = 2131820941;

    /**
     * @string menu_file_list_decompress
     */
    public static final int menu_file_list_decompress = 2131820942;

    /**
     * @string menu_file_list_delete
     */
    public static final int menu_file_list_delete = 2131820943;

    /**
     * @string menu_file_list_detail
     */
    public static final int menu_file_list_detail = 2131820944;

    /**
     * @string menu_file_list_edit
     */
    public static final int menu_file_list_edit = 2131820945;

    /**
     * @string menu_file_list_more
     */
    public static final int menu_file_list_more = 2131820946;

    /**
     * @string menu_file_list_move
     */
    public static final int menu_file_list_move = 2131820947;

    /**
     * @string menu_file_list_new_folder
     */
    public static final int menu_file_list_new_folder = 2131820948;

    /**
     * @string menu_file_list_rename
     */
    public static final int menu_file_list_rename = 2131820949;

    /**
     * @string menu_file_list_share
     */
    public static final int menu_file_list_share = 2131820950;

    /**
     * @string menu_file_list_sort
     */
    public static final int menu_file_list_sort = 2131820951;

    /**
     * @string menu_item_sort_by_lastmodify
     */
    public static final int menu_item_sort_by_lastmodify = 2131820952;

    /**
     * @string menu_item_sort_by_name
     */
    public static final int menu_item_sort_by_name = 2131820953;

    /**
     * @string menu_item_sort_by_size
     */
    public static final int menu_item_sort_by_size = 2131820954;

    /**
     * @string menu_item_sort_by_type
     */
    public static final int menu_item_sort_by_type = 2131820955;

    /**
     * @string menu_new_folder
     */
    public static final int menu_new_folder = 2131820956;

    /**
     * @string menu_recent_file_edit
     */
    public static final int menu_recent_file_edit = 2131820957;

    /**
     * @string menu_recycle_delete_forever
     */
    public static final int menu_recycle_delete_forever = 2131820958;

    /**
     * @string menu_recycle_restore
     */
    public static final int menu_recycle_restore = 2131820959;

    /**
     * @string messenger_plus
     */
    public static final int messenger_plus = 2131820960;

    /**
     * @string mno
     */
    public static final int mno = 2131820961;

    /**
     * @string modify_time
     */
    public static final int modify_time = 2131820962;

    /**
     * @string more_time_download
     */
    public static final int more_time_download = 2131820963;

    /**
     * @string morning
     */
    public static final int morning = 2131820964;

    /**
     * @string most_time_download
     */
    public static final int most_time_download = 2131820965;

    /**
     * @string move_failure
     */
    public static final int move_failure = 2131820966;

    /**
     * @string move_selected_target
     */
    public static final int move_selected_target = 2131820967;

    /**
     * @string move_success
     */
    public static final int move_success = 2131820968;

    /**
     * @string move_to_recycle
     */
    public static final int move_to_recycle = 2131820969;

    /**
     * @string move_to_sd
     */
    public static final int move_to_sd = 2131820970;

    /**
     * @string mtrl_badge_numberless_content_description
     */
    public static final int mtrl_badge_numberless_content_description = 2131820971;

    /**
     * @string mtrl_chip_close_icon_content_description
     */
    public static final int mtrl_chip_close_icon_content_description = 2131820972;

    /**
     * @string mtrl_exceed_max_badge_number_content_description
     */
    public static final int mtrl_exceed_max_badge_number_content_description = 2131820973;

    /**
     * @string mtrl_exceed_max_badge_number_suffix
     */
    public static final int mtrl_exceed_max_badge_number_suffix = 2131820974;

    /**
     * @string mtrl_picker_a11y_next_month
     */
    public static final int mtrl_picker_a11y_next_month = 2131820975;

    /**
     * @string mtrl_picker_a11y_prev_month
     */
    public static final int mtrl_picker_a11y_prev_month = 2131820976;

    /**
     * @string mtrl_picker_announce_current_selection
     */
    public static final int mtrl_picker_announce_current_selection = 2131820977;

    /**
     * @string mtrl_picker_cancel
     */
    public static final int mtrl_picker_cancel = 2131820978;

    /**
     * @string mtrl_picker_confirm
     */
    public static final int mtrl_picker_confirm = 2131820979;

    /**
     * @string mtrl_picker_date_header_selected
     */
    public static final int mtrl_picker_date_header_selected = 2131820980;

    /**
     * @string mtrl_picker_date_header_title
     */
    public static final int mtrl_picker_date_header_title = 2131820981;

    /**
     * @string mtrl_picker_date_header_unselected
     */
    public static final int mtrl_picker_date_header_unselected = 2131820982;

    /**
     * @string mtrl_picker_day_of_week_column_header
     */
    public static final int mtrl_picker_day_of_week_column_header = 2131820983;

    /**
     * @string mtrl_picker_invalid_format
     */
    public static final int mtrl_picker_invalid_format = 2131820984;

    /**
     * @string mtrl_picker_invalid_format_example
     */
    public static final int mtrl_picker_invalid_format_example = 2131820985;

    /**
     * @string mtrl_picker_invalid_format_use
     */
    public static final int mtrl_picker_invalid_format_use = 2131820986;

    /**
     * @string mtrl_picker_invalid_range
     */
    public static final int mtrl_picker_invalid_range = 2131820987;

    /**
     * @string mtrl_picker_navigate_to_year_description
     */
    public static final int mtrl_picker_navigate_to_year_description = 2131820988;

    /**
     * @string mtrl_picker_out_of_range
     */
    public static final int mtrl_picker_out_of_range = 2131820989;

    /**
     * @string mtrl_picker_range_header_only_end_selected
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2131820990;

    /**
     * @string mtrl_picker_range_header_only_start_selected
     */
    public static final int mtrl_picker_range_header_only_start_selected = 2131820991;

    /**
     * @string mtrl_picker_range_header_selected
     */
    public static final int mtrl_picker_range_header_selected = 2131820992;

    /**
     * @string mtrl_picker_range_header_title
     */
    public static final int mtrl_picker_range_header_title = 2131820993;

    /**
     * @string mtrl_picker_range_header_unselected
     */
    public static final int mtrl_picker_range_header_unselected = 2131820994;

    /**
     * @string mtrl_picker_save
     */
    public static final int mtrl_picker_save = 2131820995;

    /**
     * @string mtrl_picker_text_input_date_hint
     */
    public static final int mtrl_picker_text_input_date_hint = 2131820996;

    /**
     * @string mtrl_picker_text_input_date_range_end_hint
     */
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131820997;

    /**
     * @string mtrl_picker_text_input_date_range_start_hint
     */
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131820998;

    /**
     * @string mtrl_picker_text_input_day_abbr
     */
    public static final int mtrl_picker_text_input_day_abbr = 2131820999;

    /**
     * @string mtrl_picker_text_input_month_abbr
     */
    public static final int mtrl_picker_text_input_month_abbr = 2131821000;

    /**
     * @string mtrl_picker_text_input_year_abbr
     */
    public static final int mtrl_picker_text_input_year_abbr = 2131821001;

    /**
     * @string mtrl_picker_toggle_to_calendar_input_mode
     */
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131821002;

    /**
     * @string mtrl_picker_toggle_to_day_selection
     */
    public static final int mtrl_picker_toggle_to_day_selection = 2131821003;

    /**
     * @string mtrl_picker_toggle_to_text_input_mode
     */
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131821004;

    /**
     * @string mtrl_picker_toggle_to_year_selection
     */
    public static final int mtrl_picker_toggle_to_year_selection = 2131821005;

    /**
     * @string n
     */
    public static final int n = 2131821006;

    /**
     * @string name_file
     */
    public static final int name_file = 2131821007;

    /**
     * @string name_folder
     */
    public static final int name_folder = 2131821008;

    /**
     * @string netdisk_refreshing
     */
    public static final int netdisk_refreshing = 2131821009;

    /**
     * @string no_content
     */
    public static final int no_content = 2131821010;

    /**
     * @string no_install_text
     */
    public static final int no_install_text = 2131821011;

    /**
     * @string no_internet_connection
     */
    public static final int no_internet_connection = 2131821012;

    /**
     * @string no_search_results
     */
    public static final int no_search_results = 2131821013;

    /**
     * @string no_support_open
     */
    public static final int no_support_open = 2131821014;

    /**
     * @string no_wifi
     */
    public static final int no_wifi = 2131821015;

    /**
     * @string not_accessible
     */
    public static final int not_accessible = 2131821016;

    /**
     * @string not_accessible_info
     */
    public static final int not_accessible_info = 2131821017;

    /**
     * @string not_enough_storage_internal
     */
    public static final int not_enough_storage_internal = 2131821018;

    /**
     * @string not_install_wps
     */
    public static final int not_install_wps = 2131821019;

    /**
     * @string not_set
     */
    public static final int not_set = 2131821020;

    /**
     * @string not_support_document_preview
     */
    public static final int not_support_document_preview = 2131821021;

    /**
     * @string not_support_document_preview_title
     */
    public static final int not_support_document_preview_title = 2131821022;

    /**
     * @string notif_not_supported
     */
    public static final int notif_not_supported = 2131821023;

    /**
     * @string notif_title
     */
    public static final int notif_title = 2131821024;

    /**
     * @string notification_channel_name
     */
    public static final int notification_channel_name = 2131821025;

    /**
     * @string november
     */
    public static final int november = 2131821026;

    /**
     * @string o
     */
    public static final int o = 2131821027;

    /**
     * @string october
     */
    public static final int october = 2131821028;

    /**
     * @string oneplus_share
     */
    public static final int oneplus_share = 2131821029;

    /**
     * @string op_about_year_oneplus
     */
    public static final int op_about_year_oneplus = 2131821030;

    /**
     * @string open_source_statement
     */
    public static final int open_source_statement = 2131821031;

    /**
     * @string open_storage_permission
     */
    public static final int open_storage_permission = 2131821032;

    /**
     * @string open_with_other_app
     */
    public static final int open_with_other_app = 2131821033;

    /**
     * @string oppo_share
     */
    public static final int oppo_share = 2131821034;

    /**
     * @string os12_btn_restore_all
     */
    public static final int os12_btn_restore_all = 2131821035;

    /**
     * @string os12_del_all_file
     */
    public static final int os12_del_all_file = 2131821036;

    /**
     * @string os12_del_all_file_forever
     */
    public static final int os12_del_all_file_forever = 2131821037;

    /**
     * @string os12_del_total_size
     */
    public static final int os12_del_total_size = 2131821038;

    /**
     * @string os12_tagprogressbar
     */
    public static final int os12_tagprogressbar = 2131821039;

    /**
     * @string p
     */
    public static final int p = 2131821040;

    /**
     * @string panel_back_toast
     */
    public static final int panel_back_toast = 2131821041;

    /**
     * @string panel_click_outside_view_toast
     */
    public static final int panel_click_outside_view_toast = 2131821042;

    /**
     * @string panel_pull_down_toast
     */
    public static final int panel_pull_down_toast = 2131821043;

    /**
     * @string password_toggle_content_description
     */
    public static final int password_toggle_content_description = 2131821044;

    /**
     * @string paste_error_source_folder
     */
    public static final int paste_error_source_folder = 2131821045;

    /**
     * @string paste_error_sub_source_folder
     */
    public static final int paste_error_sub_source_folder = 2131821046;

    /**
     * @string paste_same_file_normal
     */
    public static final int paste_same_file_normal = 2131821047;

    /**
     * @string path_password_eye
     */
    public static final int path_password_eye = 2131821048;

    /**
     * @string path_password_eye_mask_strike_through
     */
    public static final int path_password_eye_mask_strike_through = 2131821049;

    /**
     * @string path_password_eye_mask_visible
     */
    public static final int path_password_eye_mask_visible = 2131821050;

    /**
     * @string path_password_strike_through
     */
    public static final int path_password_strike_through = 2131821051;

    /**
     * @string permission_privacy_declare_content
     */
    public static final int permission_privacy_declare_content = 2131821052;

    /**
     * @string petaByteSpeed
     */
    public static final int petaByteSpeed = 2131821053;

    /**
     * @string petabyteShort
     */
    public static final int petabyteShort = 2131821054;

    /**
     * @string phone_manager_disable_message
     */
    public static final int phone_manager_disable_message = 2131821055;

    /**
     * @string phonebook_import
     */
    public static final int phonebook_import = 2131821056;

    /**
     * @string picker_talkback_tip
     */
    public static final int picker_talkback_tip = 2131821057;

    /**
     * @string pictures_add_selected
     */
    public static final int pictures_add_selected = 2131821058;

    /**
     * @string positive_ok
     */
    public static final int positive_ok = 2131821059;

    /**
     * @string pqrs
     */
    public static final int pqrs = 2131821060;

    /**
     * @string preference_copied
     */
    public static final int preference_copied = 2131821061;

    /**
     * @string preview_need_password
     */
    public static final int preview_need_password = 2131821062;

    /**
     * @string privacy_policy_declare
     */
    public static final int privacy_policy_declare = 2131821063;

    /**
     * @string privacy_policy_declare_content_r
     */
    public static final int privacy_policy_declare_content_r = 2131821064;

    /**
     * @string privacy_policy_declare_content_r_external
     */
    public static final int privacy_policy_declare_content_r_external = 2131821065;

    /**
     * @string privacy_policy_declare_r
     */
    public static final int privacy_policy_declare_r = 2131821066;

    /**
     * @string privacy_policy_declare_r_exclude_cloud_sync
     */
    public static final int privacy_policy_declare_r_exclude_cloud_sync = 2131821067;

    /**
     * @string privacy_policy_declare_r_include_cloud_sync
     */
    public static final int privacy_policy_declare_r_include_cloud_sync = 2131821068;

    /**
     * @string privacy_policy_declare_submit_more
     */
    public static final int privacy_policy_declare_submit_more = 2131821069;

    /**
     * @string privacy_policy_declare_title
     */
    public static final int privacy_policy_declare_title = 2131821070;

    /**
     * @string privacy_policy_link
     */
    public static final int privacy_policy_link = 2131821071;

    /**
     * @string privacy_policy_ok
     */
    public static final int privacy_policy_ok = 2131821072;

    /**
     * @string private_safe_disable_message
     */
    public static final int private_safe_disable_message = 2131821073;

    /**
     * @string q
     */
    public static final int q = 2131821074;

    /**
     * @string questionnaire_ignore_btn
     */
    public static final int questionnaire_ignore_btn = 2131821075;

    /**
     * @string questionnaire_page_title
     */
    public static final int questionnaire_page_title = 2131821076;

    /**
     * @string r
     */
    public static final int r = 2131821077;

    /**
     * @string rar_file_num_beyond
     */
    public static final int rar_file_num_beyond = 2131821078;

    /**
     * @string rar_file_size_beyond
     */
    public static final int rar_file_size_beyond = 2131821079;

    /**
     * @string realme_share
     */
    public static final int realme_share = 2131821080;

    /**
     * @string recent_expand_more
     */
    public static final int recent_expand_more = 2131821081;

    /**
     * @string recently_added_files
     */
    public static final int recently_added_files = 2131821082;

    /**
     * @string recommended_apps
     */
    public static final int recommended_apps = 2131821083;

    /**
     * @string red_dot_description
     */
    public static final int red_dot_description = 2131821084;

    /**
     * @string refresh
     */
    public static final int refresh = 2131821085;

    /**
     * @string refresh_tips_keep_drop_down
     */
    public static final int refresh_tips_keep_drop_down = 2131821086;

    /**
     * @string refresh_tips_pull_to_scan
     */
    public static final int refresh_tips_pull_to_scan = 2131821087;

    /**
     * @string refresh_tips_scan_succ
     */
    public static final int refresh_tips_scan_succ = 2131821088;

    /**
     * @string reject
     */
    public static final int reject = 2131821089;

    /**
     * @string rename_yes
     */
    public static final int rename_yes = 2131821090;

    /**
     * @string replace_file
     */
    public static final int replace_file = 2131821091;

    /**
     * @string replace_file_text
     */
    public static final int replace_file_text = 2131821092;

    /**
     * @string replace_folder
     */
    public static final int replace_folder = 2131821093;

    /**
     * @string replace_this_file
     */
    public static final int replace_this_file = 2131821094;

    /**
     * @string replace_yes
     */
    public static final int replace_yes = 2131821095;

    /**
     * @string resourceFile
     */
    public static final int resourceFile = 2131821096;

    /**
     * @string result_view
     */
    public static final int result_view = 2131821097;

    /**
     * @string ringtone_app_default
     */
    public static final int ringtone_app_default = 2131821098;

    /**
     * @string ringtone_custom_title
     */
    public static final int ringtone_custom_title = 2131821099;

    /**
     * @string ringtone_default
     */
    public static final int ringtone_default = 2131821100;

    /**
     * @string ringtone_from_filemanager
     */
    public static final int ringtone_from_filemanager = 2131821101;

    /**
     * @string ringtone_from_network
     */
    public static final int ringtone_from_network = 2131821102;

    /**
     * @string ringtone_settings_alert_tones
     */
    public static final int ringtone_settings_alert_tones = 2131821103;

    /**
     * @string ringtone_settings_ringtones
     */
    public static final int ringtone_settings_ringtones = 2131821104;

    /**
     * @string ringtone_silent
     */
    public static final int ringtone_silent = 2131821105;

    /**
     * @string ringtone_system_title
     */
    public static final int ringtone_system_title = 2131821106;

    /**
     * @string root_album_name
     */
    public static final int root_album_name = 2131821107;

    /**
     * @string s
     */
    public static final int s = 2131821108;

    /**
     * @string safe_decryption
     */
    public static final int safe_decryption = 2131821109;

    /**
     * @string save_path_select
     */
    public static final int save_path_select = 2131821123;

    /**
     * @string scan_recently_files
     */
    public static final int scan_recently_files = 2131821124;

    /**
     * @string scanning
     */
    public static final int scanning = 2131821125;

    /**
     * @string sdcard_bad
     */
    public static final int sdcard_bad = 2131821126;

    /**
     * @string sdcard_checking
     */
    public static final int sdcard_checking = 2131821127;

    /**
     * @string search_filtrate_format
     */
    public static final int search_filtrate_format = 2131821128;

    /**
     * @string search_filtrate_source
     */
    public static final int search_filtrate_source = 2131821129;

    /**
     * @string search_filtrate_time
     */
    public static final int search_filtrate_time = 2131821130;

    /**
     * @string search_hide_text
     */
    public static final int search_hide_text = 2131821131;

    /**
     * @string search_history
     */
    public static final int search_history = 2131821132;

    /**
     * @string search_history_clear
     */
    public static final int search_history_clear = 2131821133;

    /**
     * @string search_history_clear_success
     */
    public static final int search_history_clear_success = 2131821134;

    /**
     * @string search_menu_title
     */
    public static final int search_menu_title = 2131821135;

    /**
     * @string select_target_folder
     */
    public static final int select_target_folder = 2131821136;

    /**
     * @string select_target_path
     */
    public static final int select_target_path = 2131821137;

    /**
     * @string send_file_message
     */
    public static final int send_file_message = 2131821138;

    /**
     * @string september
     */
    public static final int september = 2131821139;

    /**
     * @string set_button_text
     */
    public static final int set_button_text = 2131821140;

    /**
     * @string set_ringtone
     */
    public static final int set_ringtone = 2131821141;

    /**
     * @string setting_about
     */
    public static final int setting_about = 2131821142;

    /**
     * @string settings_about_app_version
     */
    public static final int settings_about_app_version = 2131821143;

    /**
     * @string settings_close_button
     */
    public static final int settings_close_button = 2131821144;

    /**
     * @string settings_close_cleanup_notice
     */
    public static final int settings_close_cleanup_notice = 2131821145;

    /**
     * @string settings_close_cloud_notice
     */
    public static final int settings_close_cloud_notice = 2131821146;

    /**
     * @string settings_function
     */
    public static final int settings_function = 2131821147;

    /**
     * @string settings_function_menu_cleanup
     */
    public static final int settings_function_menu_cleanup = 2131821148;

    /**
     * @string settings_function_menu_cloud
     */
    public static final int settings_function_menu_cloud = 2131821149;

    /**
     * @string show_30d_recently_files
     */
    public static final int show_30d_recently_files = 2131821150;

    /**
     * @string show_hide_file_key
     */
    public static final int show_hide_file_key = 2131821151;

    /**
     * @string show_hide_file_summary
     */
    public static final int show_hide_file_summary = 2131821152;

    /**
     * @string sing_in
     */
    public static final int sing_in = 2131821153;

    /**
     * @string skip_continue_button_text
     */
    public static final int skip_continue_button_text = 2131821154;

    /**
     * @string star_character
     */
    public static final int star_character = 2131821155;

    /**
     * @string start_compress
     */
    public static final int start_compress = 2131821156;

    /**
     * @string start_decompress
     */
    public static final int start_decompress = 2131821157;

    /**
     * @string start_server
     */
    public static final int start_server = 2131821158;

    /**
     * @string statement_access_internet
     */
    public static final int statement_access_internet = 2131821159;

    /**
     * @string statement_access_storage_space
     */
    public static final int statement_access_storage_space = 2131821160;

    /**
     * @string status_bar_notification_info_overflow
     */
    public static final int status_bar_notification_info_overflow = 2131821161;

    /**
     * @string stop_server
     */
    public static final int stop_server = 2131821162;

    /**
     * @string storage_available_size_and_total_size
     */
    public static final int storage_available_size_and_total_size = 2131821163;

    /**
     * @string storage_checking
     */
    public static final int storage_checking = 2131821164;

    /**
     * @string storage_cleanup
     */
    public static final int storage_cleanup = 2131821165;

    /**
     * @string storage_disable
     */
    public static final int storage_disable = 2131821166;

    /**
     * @string storage_enable
     */
    public static final int storage_enable = 2131821167;

    /**
     * @string storage_external
     */
    public static final int storage_external = 2131821168;

    /**
     * @string storage_external_manager
     */
    public static final int storage_external_manager = 2131821169;

    /**
     * @string storage_internal
     */
    public static final int storage_internal = 2131821170;

    /**
     * @string storage_nofs
     */
    public static final int storage_nofs = 2131821171;

    /**
     * @string storage_otg
     */
    public static final int storage_otg = 2131821172;

    /**
     * @string storage_permission_descrption
     */
    public static final int storage_permission_descrption = 2131821173;

    /**
     * @string storage_removed
     */
    public static final int storage_removed = 2131821174;

    /**
     * @string storage_space_not_enough
     */
    public static final int storage_space_not_enough = 2131821175;

    /**
     * @string storage_space_size
     */
    public static final int storage_space_size = 2131821176;

    /**
     * @string storage_unmounted
     */
    public static final int storage_unmounted = 2131821177;

    /**
     * @string storage_unmounted_tip
     */
    public static final int storage_unmounted_tip = 2131821178;

    /**
     * @string storage_used_and_total_info
     */
    public static final int storage_used_and_total_info = 2131821179;

    /**
     * @string storage_used_size_and_total_size
     */
    public static final int storage_used_size_and_total_size = 2131821180;

    /**
     * @string string_a_key_move_detailed_description
     */
    public static final int string_a_key_move_detailed_description = 2131821181;

    /**
     * @string string_a_key_moving_menue
     */
    public static final int string_a_key_moving_menue = 2131821182;

    /**
     * @string string_alert_description
     */
    public static final int string_alert_description = 2131821183;

    /**
     * @string string_already_chosen
     */
    public static final int string_already_chosen = 2131821184;

    /**
     * @string string_apk
     */
    public static final int string_apk = 2131821185;

    /**
     * @string string_app_files
     */
    public static final int string_app_files = 2131821186;

    /**
     * @string string_appmanager
     */
    public static final int string_appmanager = 2131821187;

    /**
     * @string string_audio
     */
    public static final int string_audio;

    /**
     * @string string_back
     */
    public static final int string_back = 2131821189;

    /**
     * @string string_being_calculated
     */
    public static final int string_being_calculated = 2131821190;

    /**
     * @string string_being_transferred
     */
    public static final int string_being_transferred = 2131821191;

    /**
     * @string string_clear_sdcard_space
     */
    public static final int string_clear_sdcard_space = 2131821192;

    /**
     * @string string_cloud_disk
     */
    public static final int string_cloud_disk = 2131821193;

    /**
     * @string string_compress
     */
    public static final int string_compress = 2131821194;

    /**
     * @string string_delete_all
     */
    public static final int string_delete_all = 2131821195;

    /**
     * @string string_delete_notice
     */
    public static final int string_delete_notice = 2131821196;

    /**
     * @string string_delete_password_number
     */
    public static final int string_delete_password_number = 2131821197;

    /**
     * @string string_delete_password_pattern
     */
    public static final int string_delete_password_pattern = 2131821198;

    /**
     * @string string_documents
     */
    public static final int string_documents;

    /**
     * @string string_drm_unable_to_modify_extension
     */
    public static final int string_drm_unable_to_modify_extension = 2131821200;

    /**
     * @string string_drm_unable_to_open
     */
    public static final int string_drm_unable_to_open = 2131821201;

    /**
     * @string string_drm_unable_to_send
     */
    public static final int string_drm_unable_to_send = 2131821202;

    /**
     * @string string_dynamic_alert
     */
    public static final int string_dynamic_alert = 2131821203;

    /**
     * @string string_encrypt_menu
     */
    public static final int string_encrypt_menu = 2131821204;

    /**
     * @string string_few_mins_ago
     */
    public static final int string_few_mins_ago = 2131821205;

    /**
     * @string string_my_files
     */
    public static final int string_my_files = 2131821206;

    /**
     * @string string_one_month
     */
    public static final int string_one_month = 2131821207;

    /**
     * @string string_one_to_three_months
     */
    public static final int string_one_to_three_months = 2131821208;

    /**
     * @string string_other
     */
    public static final int string_other;

    /**
     * @string string_other_apps_to_open
     */
    public static final int string_other_apps_to_open = 2131821210;

    /**
     * @string string_phone_space
     */
    public static final int string_phone_space = 2131821211;

    /**
     * @string string_photos
     */
    public static final int string_photos;

    /**
     * @string string_please_select_the_file_type
     */
    public static final int string_please_select_the_file_type = 2131821213;

    /**
     * @string string_privacy_success_toast
     */
    public static final int string_privacy_success_toast = 2131821214;

    /**
     * @string string_privacy_success_toast1
     */
    public static final int string_privacy_success_toast1 = 2131821215;

    /**
     * @string string_private_safe_toast
     */
    public static final int string_private_safe_toast = 2131821216;

    /**
     * @string string_pull_refresh
     */
    public static final int string_pull_refresh = 2131821217;

    /**
     * @string string_qq
     */
    public static final int string_qq = 2131821218;

    /**
     * @string string_refresh_completed
     */
    public static final int string_refresh_completed = 2131821219;

    /**
     * @string string_refreshing
     */
    public static final int string_refreshing = 2131821220;

    /**
     * @string string_related_files
     */
    public static final int string_related_files = 2131821221;

    /**
     * @string string_release_refresh
     */
    public static final int string_release_refresh = 2131821222;

    /**
     * @string string_sdcard_available_space
     */
    public static final int string_sdcard_available_space = 2131821223;

    /**
     * @string string_sdcard_shortage_msg
     */
    public static final int string_sdcard_shortage_msg = 2131821224;

    /**
     * @string string_sdcard_space_shortage
     */
    public static final int string_sdcard_space_shortage = 2131821225;

    /**
     * @string string_search_file_in_phone
     */
    public static final int string_search_file_in_phone = 2131821226;

    /**
     * @string string_search_result_files
     */
    public static final int string_search_result_files = 2131821227;

    /**
     * @string string_select_data_transferred
     */
    public static final int string_select_data_transferred = 2131821228;

    /**
     * @string string_six_months_ago
     */
    public static final int string_six_months_ago = 2131821229;

    /**
     * @string string_storage_details
     */
    public static final int string_storage_details = 2131821230;

    /**
     * @string string_storage_position
     */
    public static final int string_storage_position = 2131821231;

    /**
     * @string string_three_to_six_months
     */
    public static final int string_three_to_six_months = 2131821232;

    /**
     * @string string_today
     */
    public static final int string_today = 2131821233;

    /**
     * @string string_transfer_completed
     */
    public static final int string_transfer_completed = 2131821234;

    /**
     * @string string_transfer_interruption
     */
    public static final int string_transfer_interruption = 2131821235;

    /**
     * @string string_transfer_interruption_description
     */
    public static final int string_transfer_interruption_description = 2131821236;

    /**
     * @string string_transfer_success
     */
    public static final int string_transfer_success = 2131821237;

    /**
     * @string string_videos
     */
    public static final int string_videos;

    /**
     * @string string_weather_alert
     */
    public static final int string_weather_alert = 2131821239;

    /**
     * @string string_wechat
     */
    public static final int string_wechat = 2131821240;

    /**
     * @string string_yesterday
     */
    public static final int string_yesterday = 2131821241;

    /**
     * @string summary_collapsed_preference_list
     */
    public static final int summary_collapsed_preference_list = 2131821242;

    /**
     * @string support_abc_searchview_description_clear
     */
    public static final int support_abc_searchview_description_clear = 2131821243;

    /**
     * @string support_abc_searchview_description_search
     */
    public static final int support_abc_searchview_description_search = 2131821244;

    /**
     * @string support_abc_searchview_description_submit
     */
    public static final int support_abc_searchview_description_submit = 2131821245;

    /**
     * @string support_abc_searchview_description_voice
     */
    public static final int support_abc_searchview_description_voice = 2131821246;

    /**
     * @string support_abc_toolbar_collapse_description
     */
    public static final int support_abc_toolbar_collapse_description = 2131821247;

    /**
     * @string switch_loading
     */
    public static final int switch_loading = 2131821248;

    /**
     * @string switch_off
     */
    public static final int switch_off = 2131821249;

    /**
     * @string switch_on
     */
    public static final int switch_on = 2131821250;

    /**
     * @string system_update
     */
    public static final int system_update = 2131821251;

    /**
     * @string system_update_wipe_button
     */
    public static final int system_update_wipe_button = 2131821252;

    /**
     * @string t
     */
    public static final int t = 2131821253;

    /**
     * @string tagprogressbar
     */
    public static final int tagprogressbar = 2131821254;

    /**
     * @string telegram
     */
    public static final int telegram = 2131821255;

    /**
     * @string temporarily_unable_to_jump_please_try_again_later
     */
    public static final int temporarily_unable_to_jump_please_try_again_later = 2131821256;

    /**
     * @string teraByteSpeed
     */
    public static final int teraByteSpeed = 2131821257;

    /**
     * @string terabyteShort
     */
    public static final int terabyteShort = 2131821258;

    /**
     * @string text_file_source
     */
    public static final int text_file_source = 2131821259;

    /**
     * @string text_onetap_to_move_sdcard
     */
    public static final int text_onetap_to_move_sdcard = 2131821260;

    /**
     * @string text_recycle_bin
     */
    public static final int text_recycle_bin = 2131821261;

    /**
     * @string text_recycle_detail_delete_date
     */
    public static final int text_recycle_detail_delete_date = 2131821262;

    /**
     * @string text_recycle_detail_origin_path
     */
    public static final int text_recycle_detail_origin_path = 2131821263;

    /**
     * @string text_runtime_dialog_disc
     */
    public static final int text_runtime_dialog_disc = 2131821264;

    /**
     * @string text_runtime_external_storage
     */
    public static final int text_runtime_external_storage = 2131821265;

    /**
     * @string text_runtime_internet
     */
    public static final int text_runtime_internet = 2131821266;

    /**
     * @string text_runtime_read_phone_state
     */
    public static final int text_runtime_read_phone_state = 2131821267;

    /**
     * @string text_runtime_write_external_storage
     */
    public static final int text_runtime_write_external_storage = 2131821268;

    /**
     * @string text_security_alertdialog_statement
     */
    public static final int text_security_alertdialog_statement = 2131821269;

    /**
     * @string text_storage_available_size_and_total_size
     */
    public static final int text_storage_available_size_and_total_size = 2131821270;

    /**
     * @string text_storage_used_size_and_total_size
     */
    public static final int text_storage_used_size_and_total_size = 2131821271;

    /**
     * @string tip_delete_files_size_lager_is_delete_forever
     */
    public static final int tip_delete_files_size_lager_is_delete_forever = 2131821272;

    /**
     * @string tip_file_over_count_cant_set_as_private
     */
    public static final int tip_file_over_count_cant_set_as_private = 2131821273;

    /**
     * @string tip_recycle_bin_only_save_deleted_files_in_the_last_30_days
     */
    public static final int tip_recycle_bin_only_save_deleted_files_in_the_last_30_days = 2131821274;

    /**
     * @string tip_selected_files_will_delete_forever
     */
    public static final int tip_selected_files_will_delete_forever = 2131821275;

    /**
     * @string tips_the_file_will_be_hide_after_rename
     */
    public static final int tips_the_file_will_be_hide_after_rename = 2131821276;

    /**
     * @string title_onetap_to_move
     */
    public static final int title_onetap_to_move = 2131821277;

    /**
     * @string title_runtime_dialog_title
     */
    public static final int title_runtime_dialog_title = 2131821278;

    /**
     * @string title_security_alertdialog_privacy
     */
    public static final int title_security_alertdialog_privacy = 2131821279;

    /**
     * @string toast_copy_file_error
     */
    public static final int toast_copy_file_error = 2131821280;

    /**
     * @string toast_copy_large_file_error
     */
    public static final int toast_copy_large_file_error = 2131821281;

    /**
     * @string toast_create_folder_error
     */
    public static final int toast_create_folder_error = 2131821282;

    /**
     * @string toast_create_folder_exist_error
     */
    public static final int toast_create_folder_exist_error = 2131821283;

    /**
     * @string toast_cut_file_error
     */
    public static final int toast_cut_file_error = 2131821284;

    /**
     * @string toast_cut_large_file_error
     */
    public static final int toast_cut_large_file_error = 2131821285;

    /**
     * @string toast_decompress_preview_not_support
     */
    public static final int toast_decompress_preview_not_support = 2131821286;

    /**
     * @string toast_delete_file_error
     */
    public static final int toast_delete_file_error = 2131821287;

    /**
     * @string toast_delete_file_exception
     */
    public static final int toast_delete_file_exception = 2131821288;

    /**
     * @string toast_file_exist
     */
    public static final int toast_file_exist = 2131821289;

    /**
     * @string toast_file_has_deleted_view_after_restore
     */
    public static final int toast_file_has_deleted_view_after_restore = 2131821290;

    /**
     * @string toast_file_has_restored
     */
    public static final int toast_file_has_restored = 2131821291;

    /**
     * @string toast_file_name_deep_path
     */
    public static final int toast_file_name_deep_path = 2131821292;

    /**
     * @string toast_file_name_empty
     */
    public static final int toast_file_name_empty = 2131821293;

    /**
     * @string toast_file_name_file_exist
     */
    public static final int toast_file_name_file_exist = 2131821294;

    /**
     * @string toast_file_name_illegal
     */
    public static final int toast_file_name_illegal = 2131821295;

    /**
     * @string toast_file_name_illegal_input_char
     */
    public static final int toast_file_name_illegal_input_char = 2131821296;

    /**
     * @string toast_file_name_is_original
     */
    public static final int toast_file_name_is_original = 2131821297;

    /**
     * @string toast_file_not_exist
     */
    public static final int toast_file_not_exist = 2131821298;

    /**
     * @string toast_file_path_not_exist
     */
    public static final int toast_file_path_not_exist = 2131821299;

    /**
     * @string toast_folder_exist
     */
    public static final int toast_folder_exist = 2131821300;

    /**
     * @string toast_input_exceeded
     */
    public static final int toast_input_exceeded = 2131821301;

    /**
     * @string toast_opened_without_window_mode
     */
    public static final int toast_opened_without_window_mode = 2131821302;

    /**
     * @string toast_protected_file_delete_tip
     */
    public static final int toast_protected_file_delete_tip = 2131821303;

    /**
     * @string toast_recycle_file_error_tip
     */
    public static final int toast_recycle_file_error_tip = 2131821304;

    /**
     * @string toast_rename_file_error
     */
    public static final int toast_rename_file_error = 2131821305;

    /**
     * @string toast_rename_folder_error
     */
    public static final int toast_rename_folder_error = 2131821306;

    /**
     * @string toast_restore_file_error
     */
    public static final int toast_restore_file_error = 2131821307;

    /**
     * @string toast_restore_file_exception
     */
    public static final int toast_restore_file_exception = 2131821308;

    /**
     * @string toast_searching
     */
    public static final int toast_searching = 2131821309;

    /**
     * @string toast_send_beyond_count
     */
    public static final int toast_send_beyond_count = 2131821310;

    /**
     * @string toast_send_beyond_count_new
     */
    public static final int toast_send_beyond_count_new = 2131821311;

    /**
     * @string toast_send_file_error
     */
    public static final int toast_send_file_error = 2131821312;

    /**
     * @string toast_send_info_size_exceed_limit
     */
    public static final int toast_send_info_size_exceed_limit = 2131821313;

    /**
     * @string toast_share_failture
     */
    public static final int toast_share_failture = 2131821314;

    /**
     * @string toast_upload_beyond_count_new
     */
    public static final int toast_upload_beyond_count_new = 2131821315;

    /**
     * @string toast_upload_file_error
     */
    public static final int toast_upload_file_error = 2131821316;

    /**
     * @string total
     */
    public static final int total;

    /**
     * @string tuv
     */
    public static final int tuv = 2131821319;

    /**
     * @string u
     */
    public static final int u = 2131821320;

    /**
     * @string unable_to_compress
     */
    public static final int unable_to_compress = 2131821321;

    /**
     * @string unable_to_decompress
     */
    public static final int unable_to_decompress = 2131821322;

    /**
     * @string unable_to_encrypted
     */
    public static final int unable_to_encrypted = 2131821323;

    /**
     * @string unable_to_paste
     */
    public static final int unable_to_paste = 2131821324;

    /**
     * @string unknown_file_download
     */
    public static final int unknown_file_download = 2131821325;

    /**
     * @string unknown_file_message1
     */
    public static final int unknown_file_message1 = 2131821326;

    /**
     * @string unknown_file_message2
     */
    public static final int unknown_file_message2 = 2131821327;

    /**
     * @string unsupported_input_the_char
     */
    public static final int unsupported_input_the_char = 2131821328;

    /**
     * @string update_confirm_tip_not_wipe
     */
    public static final int update_confirm_tip_not_wipe = 2131821329;

    /**
     * @string update_confirm_tip_wipe
     */
    public static final int update_confirm_tip_wipe = 2131821330;

    /**
     * @string update_confirm_tip_wipe1_new
     */
    public static final int update_confirm_tip_wipe1_new = 2131821331;

    /**
     * @string update_confirm_tip_wipe2
     */
    public static final int update_confirm_tip_wipe2 = 2131821332;

    /**
     * @string update_now
     */
    public static final int update_now = 2131821333;

    /**
     * @string upgrade_otg_risk_warning_content
     */
    public static final int upgrade_otg_risk_warning_content = 2131821334;

    /**
     * @string upgrade_sdacrd_risk_warning_content
     */
    public static final int upgrade_sdacrd_risk_warning_content = 2131821335;

    /**
     * @string used_size
     */
    public static final int used_size = 2131821336;

    /**
     * @string v
     */
    public static final int v = 2131821337;

    /**
     * @string v7_preference_off
     */
    public static final int v7_preference_off = 2131821338;

    /**
     * @string v7_preference_on
     */
    public static final int v7_preference_on = 2131821339;

    /**
     * @string verify_data_failed_local
     */
    public static final int verify_data_failed_local = 2131821340;

    /**
     * @string volume_cleanup
     */
    public static final int volume_cleanup = 2131821341;

    /**
     * @string w
     */
    public static final int w = 2131821342;

    /**
     * @string warning_modify_extention_file_name
     */
    public static final int warning_modify_extention_file_name = 2131821343;

    /**
     * @string well_character
     */
    public static final int well_character = 2131821344;

    /**
     * @string whatapp
     */
    public static final int whatapp = 2131821345;

    /**
     * @string within_30_days
     */
    public static final int within_30_days = 2131821346;

    /**
     * @string within_3_days
     */
    public static final int within_3_days = 2131821347;

    /**
     * @string within_7_days
     */
    public static final int within_7_days = 2131821348;

    /**
     * @string wps_preview_disable_message
     */
    public static final int wps_preview_disable_message = 2131821349;

    /**
     * @string wxyz
     */
    public static final int wxyz = 2131821350;

    /**
     * @string x
     */
    public static final int x = 2131821351;

    /**
     * @string y
     */
    public static final int y = 2131821352;

    /**
     * @string ymdw
     */
    public static final int ymdw = 2131821353;

    /**
     * @string ymdwhm
     */
    public static final int ymdwhm = 2131821354;

    /**
     * @string ymdwshm
     */
    public static final int ymdwshm = 2131821355;

    /**
     * @string z
     */
    public static final int z = 2131821356;

    /**
     * @string zalo
     */
    public static final int zalo = 2131821357;

    /**
     * @string zip
     */
    public static final int zip = 2131821358;

    // These ids are assigned here rather than inline, so they are not compile-time constants.
    static {
        // Each blank final above must be assigned exactly once in this block. Removing an
        // assignment or adding a second one is a compile error. Because these values are not
        // constant expressions, they cannot appear as switch case labels or annotation element
        // values, unlike the inline fields. Changing one here takes effect for callers without
        // recompiling them, while changing an inline literal leaves stale copies in any caller not
        // rebuilt. This value fills the slot between bottomsheet_action_expand_halfway at
        // 2131820605 and the next line's 2131820607, keeping the sequence ordered.
        btn_change_grid_mode = 2131820606;
        // Set to 2131820607, one above the previous line's 2131820606 and one below btn_clear_now
        // at 2131820608. Together the two btn_change fields close the gap between 2131820605 and
        // 2131820608 in the inline sequence. Like every assignment in this block it uses a plain
        // literal and reads no other field. Its order within the block therefore does not affect
        // the result.
        btn_change_list_mode = 2131820607;
        // Takes 2131820695, the slot between coui_year at 2131820694 and
        // cut_dialog_confirm_message at 2131820696. Its declaration sits between those two fields,
        // so the value matches the field's place in the sorted listing. Any code reading this
        // field from another class triggers this static block if the class is not yet initialized.
        could_find_any_files = 2131820695;
        // Set to 2131820777, which lies between e at 2131820776 and enable_request_title at
        // 2131820778. No inline field holds this value, so there is no collision. Since the field
        // is not a constant variable, a lookup keyed on it must read it at run time rather than
        // rely on a compiled-in number.
        empty_file = 2131820777;
        // Receives 2131820914, sitting after mark_selected_items_new at 2131820913 and before
        // material_clock_display_divider at 2131820915. This keeps the run of ids around the
        // mark_selected fields contiguous once the block has run. Before initialization completes,
        // code that reads the field reflectively during class setup would see the default 0.
        mark_selected_no_items = 2131820914;
        // Holds 2131821188, the value between string_appmanager at 2131821187 and string_back at
        // 2131821189. Four other string_ fields below also get their ids in this block, so none of
        // these five can be used where a compile-time constant is required.
        string_audio = 2131821188;
        // Set to 2131821199, between string_delete_password_pattern at 2131821198 and
        // string_drm_unable_to_modify_extension at 2131821200. Each value in this block is an int
        // literal within the positive int range, so no conversion or overflow occurs on
        // assignment.
        string_documents = 2131821199;
        // Gets 2131821209, placed after string_one_to_three_months at 2131821208 and before
        // string_other_apps_to_open at 2131821210. The two neighbouring names share a prefix but
        // are separate fields with ids one apart. Mixing them up would resolve to a different
        // resource rather than fail.
        string_other = 2131821209;
        // Assigned 2131821212, which falls between string_phone_space at 2131821211 and
        // string_please_select_the_file_type at 2131821213. That keeps the sorted declaration
        // order and the numeric order in step for this field.
        string_photos = 2131821212;
        // Takes 2131821238, the slot between string_transfer_success at 2131821237 and
        // string_weather_alert at 2131821239. The value is unique across the class, so a reverse
        // lookup from number to field name finds exactly one match.
        string_videos = 2131821238;
        // Set to 2131821317, one above toast_upload_file_error at 2131821316. The next inline
        // field, tuv, is 2131821319, so 2131821318 is left unassigned by this class. Code must not
        // assume that total plus one names any resource here.
        total = 2131821317;
    }
}
