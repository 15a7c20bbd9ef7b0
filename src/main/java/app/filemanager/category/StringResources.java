/*
 * Maps string resource names to fixed int identifiers. They are kept as public static final fields
 * of a final class that has no instance state and no methods. Most fields are given a literal
 * inline, which makes them constant variables: the compiler copies the number into every class
 * that reads them, so a changed value reaches callers only after those callers are recompiled.
 * Sixteen fields are instead declared blank and filled by the static initializer when the class is
 * first initialised, so callers read those through the field at run time. Across the groups,
 * values mostly rise with the names sorted in case-sensitive character order, and the static-block
 * values fill gaps between the inline ones.
 */
package app.filemanager.category;

//@formatter:off
public final class StringResources {
        /**
         * This inline run starts at 2131820679, one above coui_number_keyboard_delete (2131820678)
         * at the end of the class. The two inline runs therefore join numerically even though the
         * file lists the higher run first. When looking for a value, the lowest number in the
         * class, 2131820544, is in the later run, and the highest, 2131821358, closes this run.
         * Each field here is a constant variable, so a caller compiled against an older value
         * keeps that older number until it is rebuilt.
         */
        public static final  int coui_numeric_keyboard_sure=2131820679;
        public static final  int coui_reject_text=2131820680;
        public static final  int coui_search_view_cancel=2131820681;
        public static final  int coui_search_view_text=2131820682;
        public static final  int coui_security_alertdailog_privacy=2131820683;
        public static final  int coui_security_alertdailog_statement=2131820684;
        /**
         * The three coui_security_ names share the prefix up to alertd, then differ at 'a' versus
         * 'i'. The alertdailog pair sorts first and takes 2131820683 and 2131820684, and this
         * field follows at 2131820685. Renaming any of them would move it in the sort order
         * without changing its number, so the numeric order would no longer match the names.
         */
        public static final  int coui_security_alertdialog_checkbox_msg=2131820685;
        public static final  int coui_side_pane_icon_content_desciption=2131820686;
        public static final  int coui_simple_lock_access_description=2131820687;
        public static final  int coui_slide_delete=2131820688;
        public static final  int coui_time_picker_day=2131820689;
        public static final  int coui_time_picker_today=2131820690;
        public static final  int coui_tool_tips_delete_icon_description=2131820691;
        public static final  int coui_touchsearch_dot=2131820692;
        public static final  int coui_view_inflater_class=2131820693;
        public static final  int coui_year=2131820694;
        /**
         * The value 2131820695 comes straight after coui_year at 2131820694. These names first
         * differ at the fourth character, where 'i' sorts before 'l', so each coui_ name in the
         * class holds a lower number than this one.
         */
        public static final  int could_find_any_files=2131820695;
        public static final  int cut_dialog_confirm_message=2131820696;
        public static final  int cut_dialog_confirm_message_continue=2131820697;
        public static final  int cut_file_dialog_title=2131820698;
        public static final  int cut_to_otg_dialog_confirm_message=2131820699;
        public static final  int cut_to_sd_dialog_confirm_message=2131820700;
        /**
         * Holds 2131820701, one above cut_to_sd_dialog_confirm_message and one below december. A
         * bare letter sorts before any longer name that begins with it, so it comes ahead of
         * december and the other de names rather than after them.
         */
        public static final  int d=2131820701;
        public static final  int december=2131820702;
        public static final  int decompress_all_files=2131820703;
        public static final  int decompress_compress_file_path=2131820704;
        public static final  int decompress_current_path=2131820705;
        public static final  int decompress_error=2131820706;
        /**
         * decompress_error (2131820706) is a prefix of decompress_error_password (2131820707). A
         * name that is a prefix of another sorts first, which is why the shorter name has the
         * lower number.
         */
        public static final  int decompress_error_password=2131820707;
        public static final  int decompress_file=2131820708;
        public static final  int decompress_file_error=2131820709;
        public static final  int decompress_file_password=2131820710;
        public static final  int decompress_file_size_beyond=2131820711;
        public static final  int decompress_selected_target=2131820712;
        /**
         * decompress_space_less_then_100M sits at 2131820713, between decompress_selected_target
         * and decompress_success. At the character after decompress_s, 'e' sorts before 'p' and
         * 'p' sorts before 'u'. The digits and capital letter later in the name play no part in
         * its position.
         */
        public static final  int decompress_space_less_then_100M=2131820713;
        public static final  int decompress_success=2131820714;
        public static final  int decompress_too_large_detail=2131820715;
        public static final  int decompressing=2131820716;
        public static final  int def=2131820717;
        /**
         * del_all_file (2131820718), del_all_file_forever (2131820719) and del_all_file_to_recycle
         * (2131820720) show the prefix rule and then suffix order. The bare name comes first, then
         * the suffixes sort by their first letter, 'f' before 't'.
         */
        public static final  int del_all_file=2131820718;
        public static final  int del_all_file_forever=2131820719;
        public static final  int del_all_file_to_recycle=2131820720;
        public static final  int del_dialog_notice=2131820721;
        public static final  int del_dialog_notice_size_over=2131820722;
        public static final  int del_many_file=2131820723;
        public static final  int del_many_file_forever=2131820724;
        public static final  int del_many_file_to_recycle=2131820725;
        public static final  int del_notice_size_over=2131820726;
        public static final  int del_size_include_external_file_notice=2131820727;
        public static final  int del_size_over_include_external_file_notice=2131820728;
        public static final  int del_total_size=2131820729;
        /**
         * delete_file is 2131820730, above del_total_size at 2131820729. The names split at the
         * fourth character, where '_' (code 95) sorts below 'e' (code 101). As a result, every
         * del_ name in the class holds a lower number than every delete_ name.
         */
        public static final  int delete_file=2131820730;
        public static final  int delete_files=2131820731;
        public static final  int delete_folder=2131820732;
        public static final  int delete_folders=2131820733;
        /**
         * The six delete_recently_ fields take 2131820734 to 2131820739 in suffix order: all_data,
         * data, files_and_data, files_from_dir, record, record_not_delete_file. Inserting a new
         * name into this run would shift the numbers of the names that follow it if values were
         * regenerated in sorted order.
         */
        public static final  int delete_recently_all_data=2131820734;
        public static final  int delete_recently_data=2131820735;
        public static final  int delete_recently_files_and_data=2131820736;
        public static final  int delete_recently_files_from_dir=2131820737;
        public static final  int delete_recently_record=2131820738;
        public static final  int delete_recently_record_not_delete_file=2131820739;
        public static final  int delete_selected_item=2131820740;
        public static final  int delete_the_file_at_the_same_time=2131820741;
        public static final  int detail=2131820742;
        public static final  int detail_message=2131820743;
        public static final  int detail_selected_items=2131820744;
        public static final  int device_storage=2131820745;
        public static final  int dialog_cancel=2131820746;
        public static final  int dialog_create_folder=2131820747;
        public static final  int dialog_cutting_message=2131820748;
        public static final  int dialog_decompress_password_incorrect=2131820749;
        public static final  int dialog_deleting=2131820750;
        public static final  int dialog_input_password_hint=2131820751;
        public static final  int dialog_input_password_title=2131820752;
        public static final  int dialog_not_supported_preview_compress=2131820753;
        public static final  int dialog_not_supported_preview_compress_title=2131820754;
        public static final  int dialog_notice=2131820755;
        public static final  int dialog_ok=2131820756;
        public static final  int dialog_open_compress_file=2131820757;
        public static final  int dialog_preview_compress_file=2131820758;
        public static final  int dialog_preview_need_password=2131820759;
        public static final  int dialog_rename_file_title=2131820760;
        public static final  int dialog_rename_folder_title=2131820761;
        public static final  int dialog_renaming=2131820762;
        public static final  int dialog_status_contains=2131820763;
        public static final  int dialog_status_date=2131820764;
        /**
         * dialog_status_file_position (2131820765) comes before dialog_status_files (2131820766).
         * After the shared file, '_' sorts below 's', so the longer name with the underscore wins.
         */
        public static final  int dialog_status_file_position=2131820765;
        public static final  int dialog_status_files=2131820766;
        public static final  int dialog_status_folders=2131820767;
        public static final  int dialog_status_name=2131820768;
        public static final  int dialog_status_size=2131820769;
        public static final  int directory_exist_error=2131820770;
        public static final  int disk_space_not_enough=2131820771;
        public static final  int do_for_similar_files=2131820772;
        /**
         * Holds 2131820774. The previous inline value, do_for_similar_files, is 2131820772, and
         * 2131820773 is assigned to download in the static block. The name download sorts between
         * the two, so the blank-final fields sit in the same numeric sequence as the inline ones.
         */
        public static final  int download_application=2131820774;
        public static final  int dynamic_weather_alert=2131820775;
        public static final  int e=2131820776;
        public static final  int empty_file=2131820777;
        public static final  int enable_request_title=2131820778;
        public static final  int encryp_disk_space_not_enough=2131820779;
        public static final  int encryp_disk_space_not_enough_title=2131820780;
        public static final  int encryp_progress_text=2131820781;
        public static final  int encryption_file_select_title=2131820782;
        public static final  int encryption_item_menu=2131820783;
        public static final  int enter_file_name=2131820784;
        public static final  int enter_folder_name=2131820785;
        public static final  int enter_ftp_name_and_pwd=2131820786;
        public static final  int error_has_dot_at_first=2131820787;
        public static final  int error_icon_content_description=2131820788;
        public static final  int error_strange_filename=2131820789;
        /**
         * The page title at 2131820790 precedes the nine tag names because 'p' sorts before 't'.
         * The tag names' suffixes 474 to 482 and their ids 2131820791 to 2131820799 rise together
         * one step at a time. That holds only while every suffix has three digits: as text, a
         * suffix such as 1000 would sort before 474, because '1' is below '4'.
         */
        public static final  int exp_page_title_2739_2=2131820790;
        public static final  int exp_tag_name_474=2131820791;
        public static final  int exp_tag_name_475=2131820792;
        public static final  int exp_tag_name_476=2131820793;
        public static final  int exp_tag_name_477=2131820794;
        public static final  int exp_tag_name_478=2131820795;
        public static final  int exp_tag_name_479=2131820796;
        public static final  int exp_tag_name_480=2131820797;
        public static final  int exp_tag_name_481=2131820798;
        public static final  int exp_tag_name_482=2131820799;
        /**
         * expand_all_items (2131820800), expand_button_title (2131820801) and
         * expand_show_all_items (2131820802) are ordered by the word after expand_: a, b, then s.
         */
        public static final  int expand_all_items=2131820800;
        public static final  int expand_button_title=2131820801;
        public static final  int expand_show_all_items=2131820802;
        public static final  int exposed_dropdown_menu_content_description=2131820803;
        public static final  int external=2131820804;
        public static final  int f=2131820805;
        public static final  int fab_transformation_scrim_behavior=2131820806;
        /**
         * Holds 2131820807. The next inline field, fast_scroller_dots, is 2131820809, and the
         * value between them, 2131820808, is set in the static block rather than here.
         */
        public static final  int fab_transformation_sheet_behavior=2131820807;
        public static final  int fast_scroller_dots=2131820809;
        public static final  int favorite=2131820810;
        public static final  int februry=2131820811;
        public static final  int file=2131820812;
        public static final  int file_encripted=2131820813;
        public static final  int file_encripted_error=2131820814;
        public static final  int file_exist_in_dest=2131820815;
        public static final  int file_format=2131820816;
        public static final  int file_list_editor_deselect_all=2131820817;
        public static final  int file_list_editor_select_all=2131820818;
        public static final  int file_location=2131820819;
        public static final  int file_manager_permission_privacy=2131820820;
        public static final  int file_manager_slogan=2131820821;
        public static final  int file_move_exception=2131820822;
        public static final  int file_name=2131820823;
        public static final  int file_name_null=2131820824;
        public static final  int file_occupied_damaged_title=2131820825;
        public static final  int file_size_too_large=2131820826;
        public static final  int filtrate=2131820827;
        public static final  int find_more_apps=2131820828;
        public static final  int folder=2131820829;
        public static final  int from_big_to_small=2131820830;
        public static final  int ftp_info_cancel=2131820831;
        public static final  int ftp_info_save=2131820832;
        public static final  int ftp_input_illegal=2131820833;
        public static final  int ftp_input_limits=2131820834;
        /**
         * The ftp_ names run from 2131820831 to 2131820840. ftp_info_ sorts before ftp_input_
         * because 'f' is below 'p' at the fourth letter of that word. Each bare name, such as
         * ftp_name, comes before its _exceed_limit variant.
         */
        public static final  int ftp_name=2131820835;
        public static final  int ftp_name_exceed_limit=2131820836;
        public static final  int ftp_pwd=2131820837;
        public static final  int ftp_pwd_exceed_limit=2131820838;
        public static final  int ftp_session_intro_msg=2131820839;
        public static final  int ftp_title=2131820840;
        public static final  int full_page_statement_statement_title=2131820841;
        public static final  int g=2131820842;
        public static final  int garbage_cleanup=2131820843;
        public static final  int get_installed_permission_des=2131820844;
        public static final  int get_installed_permission_title=2131820845;
        public static final  int ghi=2131820846;
        /**
         * gigaByteSpeed (2131820847) precedes gigabyteShort (2131820848) even though Short would
         * sort before Speed. The names first differ at 'B' versus 'b', and uppercase letters sort
         * below lowercase ones. The same order repeats for the kilo, mega, peta and tera pairs.
         */
        public static final  int gigaByteSpeed=2131820847;
        public static final  int gigabyteShort=2131820848;
        public static final  int go_to_download=2131820849;
        public static final  int goto_permission_setting=2131820850;
        public static final  int grant_permission=2131820851;
        public static final  int h=2131820852;
        public static final  int has_install_text=2131820853;
        public static final  int have_some_apks=2131820854;
        public static final  int help_and_feedback=2131820855;
        /**
         * Holds 2131820857. The preceding inline field, help_and_feedback, is 2131820855, and
         * 2131820856 is assigned in the static block.
         */
        public static final  int hidden_file_switch=2131820857;
        public static final  int hide_bottom_view_on_scroll_behavior=2131820858;
        public static final  int hot_apps_and_games=2131820859;
        public static final  int i=2131820860;
        public static final  int icon_content_description=2131820861;
        public static final  int ignore_this_file=2131820862;
        /**
         * Holds 2131820864, two above ignore_this_file at 2131820862. The value in between,
         * 2131820863, is set in the static block.
         */
        public static final  int input_compress_password=2131820864;
        public static final  int input_over_upper_limit=2131820865;
        public static final  int instruction=2131820866;
        public static final  int instruction_pre=2131820867;
        public static final  int internal=2131820868;
        public static final  int internet_tip=2131820869;
        public static final  int item_view_role_description=2131820870;
        public static final  int j=2131820871;
        /**
         * Holds 2131820872. Month names here sort alphabetically, so this value plus one is not
         * the second month: 2131820873 is a different field, and 2131820874 is july. Code that
         * needs months in calendar order must map each month to its field explicitly.
         */
        public static final  int january=2131820872;
        public static final  int jkl=2131820873;
        public static final  int july=2131820874;
        public static final  int june=2131820875;
        public static final  int k=2131820876;
        public static final  int keep_double=2131820877;
        /**
         * kiloByteSpeed (2131820878) sorts ahead of kilobyteShort (2131820879) because of the case
         * difference at 'B' versus 'b'. The gigaByteSpeed pair above follows the same ordering.
         */
        public static final  int kiloByteSpeed=2131820878;
        public static final  int kilobyteShort=2131820879;
        public static final  int l=2131820880;
        /**
         * Holds 2131820882. The single-letter field above is 2131820880, and 2131820881 is
         * assigned in the static block.
         */
        public static final  int loading_button_dots=2131820882;
        public static final  int lockscreen_access_pattern_area=2131820883;
        public static final  int lockscreen_access_pattern_cell_added_verbose=2131820884;
        public static final  int lockscreen_access_pattern_cleared=2131820885;
        public static final  int lockscreen_access_pattern_detected=2131820886;
        public static final  int lockscreen_access_pattern_start=2131820887;
        public static final  int lower_battery=2131820888;
        /**
         * The twelve lunar_ fields take 2131820889 to 2131820900 in alphabetical order, not
         * calendar order. For example, lunar_january is 2131820893 and the next number,
         * 2131820894, is lunar_july. An index added to one lunar month therefore cannot reach the
         * month that follows it in the year.
         */
        public static final  int lunar_april=2131820889;
        public static final  int lunar_august=2131820890;
        public static final  int lunar_december=2131820891;
        public static final  int lunar_februry=2131820892;
        public static final  int lunar_january=2131820893;
        public static final  int lunar_july=2131820894;
        public static final  int lunar_june=2131820895;
        public static final  int lunar_march=2131820896;
        public static final  int lunar_may=2131820897;
        public static final  int lunar_november=2131820898;
        public static final  int lunar_october=2131820899;
        public static final  int lunar_september=2131820900;
        public static final  int m=2131820901;
        public static final  int main_menu_ftp=2131820902;
        public static final  int main_page_title=2131820903;
        public static final  int main_source=2131820904;
        public static final  int main_storage_notice=2131820905;
        /**
         * Holds 2131820909, four above main_storage_notice at 2131820905. The three values in
         * between, 2131820906 to 2131820908, belong to the main_tab_ fields declared at the very
         * end of this run. Their position in the file is out of step with their numbers.
         */
        public static final  int manage_files_permission_desc=2131820909;
        public static final  int manage_files_permission_title=2131820910;
        public static final  int march=2131820911;
        public static final  int mark_selected_items=2131820912;
        public static final  int mark_selected_items_new=2131820913;
        public static final  int mark_selected_no_items=2131820914;
        public static final  int material_clock_display_divider=2131820915;
        public static final  int material_clock_toggle_content_description=2131820916;
        public static final  int material_hour_selection=2131820917;
        public static final  int material_hour_suffix=2131820918;
        public static final  int material_minute_selection=2131820919;
        public static final  int material_minute_suffix=2131820920;
        public static final  int material_motion_easing_accelerated=2131820921;
        public static final  int material_motion_easing_decelerated=2131820922;
        public static final  int material_motion_easing_emphasized=2131820923;
        public static final  int material_motion_easing_linear=2131820924;
        public static final  int material_motion_easing_standard=2131820925;
        public static final  int material_slider_range_end=2131820926;
        public static final  int material_slider_range_start=2131820927;
        public static final  int material_timepicker_am=2131820928;
        public static final  int material_timepicker_clock_mode_description=2131820929;
        public static final  int material_timepicker_hour=2131820930;
        public static final  int material_timepicker_minute=2131820931;
        public static final  int material_timepicker_pm=2131820932;
        public static final  int material_timepicker_select_time=2131820933;
        public static final  int material_timepicker_text_input_mode_description=2131820934;
        public static final  int may=2131820935;
        public static final  int megaByteSpeed=2131820936;
        public static final  int megabyteShort=2131820937;
        /**
         * The menu_ names run from 2131820938 to 2131820959. menu_all_delete comes first because
         * 'a' is below 'f', the first letter of menu_file_list_ that follows.
         */
        public static final  int menu_all_delete=2131820938;
        public static final  int menu_file_list_compress=2131820939;
        public static final  int menu_file_list_copy=2131820940;
        public static final  int menu_file_list_cut=2131820941;
        public static final  int menu_file_list_decompress=2131820942;
        public static final  int menu_file_list_delete=2131820943;
        public static final  int menu_file_list_detail=2131820944;
        public static final  int menu_file_list_edit=2131820945;
        public static final  int menu_file_list_more=2131820946;
        public static final  int menu_file_list_move=2131820947;
        public static final  int menu_file_list_new_folder=2131820948;
        public static final  int menu_file_list_rename=2131820949;
        public static final  int menu_file_list_share=2131820950;
        public static final  int menu_file_list_sort=2131820951;
        /**
         * The four sort-menu fields take 2131820952 to 2131820955, ordered by their last word:
         * lastmodify, name, size, type. Their numbers say nothing about any sort order the app
         * applies to files.
         */
        public static final  int menu_item_sort_by_lastmodify=2131820952;
        public static final  int menu_item_sort_by_name=2131820953;
        public static final  int menu_item_sort_by_size=2131820954;
        public static final  int menu_item_sort_by_type=2131820955;
        public static final  int menu_new_folder=2131820956;
        public static final  int menu_recent_file_edit=2131820957;
        public static final  int menu_recycle_delete_forever=2131820958;
        public static final  int menu_recycle_restore=2131820959;
        /**
         * Holds 2131820961. The preceding inline field, menu_recycle_restore, is 2131820959, and
         * 2131820960 is assigned in the static block.
         */
        public static final  int mno=2131820961;
        public static final  int modify_time=2131820962;
        public static final  int more_time_download=2131820963;
        public static final  int morning=2131820964;
        public static final  int most_time_download=2131820965;
        public static final  int move_failure=2131820966;
        public static final  int move_selected_target=2131820967;
        public static final  int move_success=2131820968;
        public static final  int move_to_recycle=2131820969;
        public static final  int move_to_sd=2131820970;
        public static final  int mtrl_badge_numberless_content_description=2131820971;
        public static final  int mtrl_chip_close_icon_content_description=2131820972;
        public static final  int mtrl_exceed_max_badge_number_content_description=2131820973;
        public static final  int mtrl_exceed_max_badge_number_suffix=2131820974;
        public static final  int mtrl_picker_a11y_next_month=2131820975;
        public static final  int mtrl_picker_a11y_prev_month=2131820976;
        public static final  int mtrl_picker_announce_current_selection=2131820977;
        public static final  int mtrl_picker_cancel=2131820978;
        public static final  int mtrl_picker_confirm=2131820979;
        public static final  int mtrl_picker_date_header_selected=2131820980;
        public static final  int mtrl_picker_date_header_title=2131820981;
        public static final  int mtrl_picker_date_header_unselected=2131820982;
        public static final  int mtrl_picker_day_of_week_column_header=2131820983;
        public static final  int mtrl_picker_invalid_format=2131820984;
        public static final  int mtrl_picker_invalid_format_example=2131820985;
        public static final  int mtrl_picker_invalid_format_use=2131820986;
        public static final  int mtrl_picker_invalid_range=2131820987;
        public static final  int mtrl_picker_navigate_to_year_description=2131820988;
        public static final  int mtrl_picker_out_of_range=2131820989;
        public static final  int mtrl_picker_range_header_only_end_selected=2131820990;
        public static final  int mtrl_picker_range_header_only_start_selected=2131820991;
        public static final  int mtrl_picker_range_header_selected=2131820992;
        public static final  int mtrl_picker_range_header_title=2131820993;
        public static final  int mtrl_picker_range_header_unselected=2131820994;
        public static final  int mtrl_picker_save=2131820995;
        public static final  int mtrl_picker_text_input_date_hint=2131820996;
        public static final  int mtrl_picker_text_input_date_range_end_hint=2131820997;
        public static final  int mtrl_picker_text_input_date_range_start_hint=2131820998;
        public static final  int mtrl_picker_text_input_day_abbr=2131820999;
        public static final  int mtrl_picker_text_input_month_abbr=2131821000;
        public static final  int mtrl_picker_text_input_year_abbr=2131821001;
        public static final  int mtrl_picker_toggle_to_calendar_input_mode=2131821002;
        public static final  int mtrl_picker_toggle_to_day_selection=2131821003;
        public static final  int mtrl_picker_toggle_to_text_input_mode=2131821004;
        public static final  int mtrl_picker_toggle_to_year_selection=2131821005;
        public static final  int n=2131821006;
        public static final  int name_file=2131821007;
        public static final  int name_folder=2131821008;
        public static final  int netdisk_refreshing=2131821009;
        public static final  int no_content=2131821010;
        public static final  int no_install_text=2131821011;
        public static final  int no_internet_connection=2131821012;
        public static final  int no_search_results=2131821013;
        public static final  int no_support_open=2131821014;
        public static final  int no_wifi=2131821015;
        public static final  int not_accessible=2131821016;
        public static final  int not_accessible_info=2131821017;
        public static final  int not_enough_storage_internal=2131821018;
        public static final  int not_install_wps=2131821019;
        public static final  int not_set=2131821020;
        public static final  int not_support_document_preview=2131821021;
        public static final  int not_support_document_preview_title=2131821022;
        public static final  int notif_not_supported=2131821023;
        public static final  int notif_title=2131821024;
        public static final  int notification_channel_name=2131821025;
        public static final  int november=2131821026;
        public static final  int o=2131821027;
        public static final  int october=2131821028;
        /**
         * Holds 2131821030. october is 2131821028, and 2131821029 is assigned in the static block.
         */
        public static final  int op_about_year_oneplus=2131821030;
        public static final  int open_source_statement=2131821031;
        public static final  int open_storage_permission=2131821032;
        public static final  int open_with_other_app=2131821033;
        /**
         * Holds 2131821035. open_with_other_app is 2131821033, and the value between them,
         * 2131821034, is set in the static block.
         */
        public static final  int os12_btn_restore_all=2131821035;
        public static final  int os12_del_all_file=2131821036;
        public static final  int os12_del_all_file_forever=2131821037;
        public static final  int os12_del_total_size=2131821038;
        public static final  int os12_tagprogressbar=2131821039;
        public static final  int p=2131821040;
        public static final  int panel_back_toast=2131821041;
        public static final  int panel_click_outside_view_toast=2131821042;
        public static final  int panel_pull_down_toast=2131821043;
        public static final  int password_toggle_content_description=2131821044;
        public static final  int paste_error_source_folder=2131821045;
        public static final  int paste_error_sub_source_folder=2131821046;
        public static final  int paste_same_file_normal=2131821047;
        public static final  int path_password_eye=2131821048;
        public static final  int path_password_eye_mask_strike_through=2131821049;
        public static final  int path_password_eye_mask_visible=2131821050;
        public static final  int path_password_strike_through=2131821051;
        public static final  int permission_privacy_declare_content=2131821052;
        /**
         * petaByteSpeed (2131821053) precedes petabyteShort (2131821054) because uppercase 'B'
         * sorts below lowercase 'b'.
         */
        public static final  int petaByteSpeed=2131821053;
        public static final  int petabyteShort=2131821054;
        public static final  int phone_manager_disable_message=2131821055;
        public static final  int phonebook_import=2131821056;
        public static final  int picker_talkback_tip=2131821057;
        public static final  int pictures_add_selected=2131821058;
        public static final  int positive_ok=2131821059;
        public static final  int pqrs=2131821060;
        public static final  int preference_copied=2131821061;
        public static final  int preview_need_password=2131821062;
        public static final  int privacy_policy_declare=2131821063;
        public static final  int privacy_policy_declare_content_r=2131821064;
        public static final  int privacy_policy_declare_content_r_external=2131821065;
        public static final  int privacy_policy_declare_r=2131821066;
        public static final  int privacy_policy_declare_r_exclude_cloud_sync=2131821067;
        public static final  int privacy_policy_declare_r_include_cloud_sync=2131821068;
        public static final  int privacy_policy_declare_submit_more=2131821069;
        public static final  int privacy_policy_declare_title=2131821070;
        public static final  int privacy_policy_link=2131821071;
        public static final  int privacy_policy_ok=2131821072;
        public static final  int private_safe_disable_message=2131821073;
        public static final  int q=2131821074;
        public static final  int questionnaire_ignore_btn=2131821075;
        public static final  int questionnaire_page_title=2131821076;
        public static final  int r=2131821077;
        public static final  int rar_file_num_beyond=2131821078;
        public static final  int rar_file_size_beyond=2131821079;
        /**
         * Holds 2131821081. rar_file_size_beyond is 2131821079, and 2131821080 is assigned in the
         * static block.
         */
        public static final  int recent_expand_more=2131821081;
        public static final  int recently_added_files=2131821082;
        public static final  int recommended_apps=2131821083;
        public static final  int red_dot_description=2131821084;
        public static final  int refresh=2131821085;
        public static final  int refresh_tips_keep_drop_down=2131821086;
        public static final  int refresh_tips_pull_to_scan=2131821087;
        public static final  int refresh_tips_scan_succ=2131821088;
        public static final  int reject=2131821089;
        public static final  int rename_yes=2131821090;
        public static final  int replace_file=2131821091;
        public static final  int replace_file_text=2131821092;
        public static final  int replace_folder=2131821093;
        public static final  int replace_this_file=2131821094;
        public static final  int replace_yes=2131821095;
        public static final  int resourceFile=2131821096;
        public static final  int result_view=2131821097;
        public static final  int ringtone_app_default=2131821098;
        public static final  int ringtone_custom_title=2131821099;
        public static final  int ringtone_default=2131821100;
        public static final  int ringtone_from_filemanager=2131821101;
        public static final  int ringtone_from_network=2131821102;
        public static final  int ringtone_settings_alert_tones=2131821103;
        public static final  int ringtone_settings_ringtones=2131821104;
        public static final  int ringtone_silent=2131821105;
        public static final  int ringtone_system_title=2131821106;
        public static final  int root_album_name=2131821107;
        public static final  int s=2131821108;
        public static final  int safe_decryption=2131821109;
        /**
         * Holds 2131821123, fourteen above safe_decryption at 2131821109. No field in this class
         * holds 2131821110 to 2131821122, so the ids are not dense. Code must never reach a
         * neighbouring string by adding one to an id.
         */
        public static final  int save_path_select=2131821123;
        public static final  int scan_recently_files=2131821124;
        public static final  int scanning=2131821125;
        public static final  int sdcard_bad=2131821126;
        public static final  int sdcard_checking=2131821127;
        public static final  int search_filtrate_format=2131821128;
        public static final  int search_filtrate_source=2131821129;
        public static final  int search_filtrate_time=2131821130;
        public static final  int search_hide_text=2131821131;
        public static final  int search_history=2131821132;
        public static final  int search_history_clear=2131821133;
        public static final  int search_history_clear_success=2131821134;
        public static final  int search_menu_title=2131821135;
        public static final  int select_target_folder=2131821136;
        public static final  int select_target_path=2131821137;
        public static final  int send_file_message=2131821138;
        public static final  int september=2131821139;
        public static final  int set_button_text=2131821140;
        public static final  int set_ringtone=2131821141;
        public static final  int setting_about=2131821142;
        public static final  int settings_about_app_version=2131821143;
        public static final  int settings_close_button=2131821144;
        public static final  int settings_close_cleanup_notice=2131821145;
        public static final  int settings_close_cloud_notice=2131821146;
        public static final  int settings_function=2131821147;
        public static final  int settings_function_menu_cleanup=2131821148;
        public static final  int settings_function_menu_cloud=2131821149;
        /**
         * show_30d_recently_files (2131821150) precedes show_hide_file_key (2131821151) because
         * the digit '3' sorts below every letter. A name beginning with a number after show_
         * always lands ahead of the lettered ones.
         */
        public static final  int show_30d_recently_files=2131821150;
        public static final  int show_hide_file_key=2131821151;
        public static final  int show_hide_file_summary=2131821152;
        public static final  int sing_in=2131821153;
        public static final  int skip_continue_button_text=2131821154;
        public static final  int star_character=2131821155;
        public static final  int start_compress=2131821156;
        public static final  int start_decompress=2131821157;
        public static final  int start_server=2131821158;
        public static final  int statement_access_internet=2131821159;
        public static final  int statement_access_storage_space=2131821160;
        public static final  int status_bar_notification_info_overflow=2131821161;
        public static final  int stop_server=2131821162;
        public static final  int storage_available_size_and_total_size=2131821163;
        public static final  int storage_checking=2131821164;
        public static final  int storage_cleanup=2131821165;
        public static final  int storage_disable=2131821166;
        public static final  int storage_enable=2131821167;
        public static final  int storage_external=2131821168;
        public static final  int storage_external_manager=2131821169;
        public static final  int storage_internal=2131821170;
        public static final  int storage_nofs=2131821171;
        public static final  int storage_otg=2131821172;
        public static final  int storage_permission_descrption=2131821173;
        public static final  int storage_removed=2131821174;
        public static final  int storage_space_not_enough=2131821175;
        public static final  int storage_space_size=2131821176;
        public static final  int storage_unmounted=2131821177;
        public static final  int storage_unmounted_tip=2131821178;
        public static final  int storage_used_and_total_info=2131821179;
        public static final  int storage_used_size_and_total_size=2131821180;
        /**
         * The string_ names take 2131821181 through 2131821241. Two values inside that range,
         * 2131821218 and 2131821240, are assigned in the static block rather than inline, so a
         * search of this run alone will not find them.
         */
        public static final  int string_a_key_move_detailed_description=2131821181;
        public static final  int string_a_key_moving_menue=2131821182;
        public static final  int string_alert_description=2131821183;
        public static final  int string_already_chosen=2131821184;
        public static final  int string_apk=2131821185;
        public static final  int string_app_files=2131821186;
        public static final  int string_appmanager=2131821187;
        public static final  int string_audio=2131821188;
        public static final  int string_back=2131821189;
        public static final  int string_being_calculated=2131821190;
        public static final  int string_being_transferred=2131821191;
        public static final  int string_clear_sdcard_space=2131821192;
        public static final  int string_cloud_disk=2131821193;
        public static final  int string_compress=2131821194;
        public static final  int string_delete_all=2131821195;
        public static final  int string_delete_notice=2131821196;
        public static final  int string_delete_password_number=2131821197;
        public static final  int string_delete_password_pattern=2131821198;
        public static final  int string_documents=2131821199;
        public static final  int string_drm_unable_to_modify_extension=2131821200;
        public static final  int string_drm_unable_to_open=2131821201;
        public static final  int string_drm_unable_to_send=2131821202;
        public static final  int string_dynamic_alert=2131821203;
        public static final  int string_encrypt_menu=2131821204;
        public static final  int string_few_mins_ago=2131821205;
        public static final  int string_my_files=2131821206;
        public static final  int string_one_month=2131821207;
        public static final  int string_one_to_three_months=2131821208;
        public static final  int string_other=2131821209;
        public static final  int string_other_apps_to_open=2131821210;
        public static final  int string_phone_space=2131821211;
        public static final  int string_photos=2131821212;
        public static final  int string_please_select_the_file_type=2131821213;
        public static final  int string_privacy_success_toast=2131821214;
        public static final  int string_privacy_success_toast1=2131821215;
        public static final  int string_private_safe_toast=2131821216;
        public static final  int string_pull_refresh=2131821217;
        /**
         * Holds 2131821219. string_pull_refresh is 2131821217, and 2131821218 is set in the static
         * block.
         */
        public static final  int string_refresh_completed=2131821219;
        public static final  int string_refreshing=2131821220;
        public static final  int string_related_files=2131821221;
        public static final  int string_release_refresh=2131821222;
        public static final  int string_sdcard_available_space=2131821223;
        public static final  int string_sdcard_shortage_msg=2131821224;
        public static final  int string_sdcard_space_shortage=2131821225;
        public static final  int string_search_file_in_phone=2131821226;
        public static final  int string_search_result_files=2131821227;
        public static final  int string_select_data_transferred=2131821228;
        public static final  int string_six_months_ago=2131821229;
        public static final  int string_storage_details=2131821230;
        public static final  int string_storage_position=2131821231;
        public static final  int string_three_to_six_months=2131821232;
        public static final  int string_today=2131821233;
        public static final  int string_transfer_completed=2131821234;
        public static final  int string_transfer_interruption=2131821235;
        public static final  int string_transfer_interruption_description=2131821236;
        public static final  int string_transfer_success=2131821237;
        public static final  int string_videos=2131821238;
        public static final  int string_weather_alert=2131821239;
        /**
         * Holds 2131821241, the top of the string_ range. string_weather_alert is 2131821239, and
         * 2131821240 is assigned in the static block.
         */
        public static final  int string_yesterday=2131821241;
        public static final  int summary_collapsed_preference_list=2131821242;
        public static final  int support_abc_searchview_description_clear=2131821243;
        public static final  int support_abc_searchview_description_search=2131821244;
        public static final  int support_abc_searchview_description_submit=2131821245;
        public static final  int support_abc_searchview_description_voice=2131821246;
        public static final  int support_abc_toolbar_collapse_description=2131821247;
        public static final  int switch_loading=2131821248;
        public static final  int switch_off=2131821249;
        public static final  int switch_on=2131821250;
        public static final  int system_update=2131821251;
        public static final  int system_update_wipe_button=2131821252;
        public static final  int t=2131821253;
        public static final  int tagprogressbar=2131821254;
        /**
         * Holds 2131821256. tagprogressbar is 2131821254, and 2131821255 is set in the static
         * block.
         */
        public static final  int temporarily_unable_to_jump_please_try_again_later=2131821256;
        /**
         * teraByteSpeed (2131821257) precedes terabyteShort (2131821258) because of the case
         * difference at 'B' versus 'b', as with the other size-unit pairs.
         */
        public static final  int teraByteSpeed=2131821257;
        public static final  int terabyteShort=2131821258;
        public static final  int text_file_source=2131821259;
        public static final  int text_onetap_to_move_sdcard=2131821260;
        public static final  int text_recycle_bin=2131821261;
        public static final  int text_recycle_detail_delete_date=2131821262;
        public static final  int text_recycle_detail_origin_path=2131821263;
        public static final  int text_runtime_dialog_disc=2131821264;
        public static final  int text_runtime_external_storage=2131821265;
        public static final  int text_runtime_internet=2131821266;
        public static final  int text_runtime_read_phone_state=2131821267;
        public static final  int text_runtime_write_external_storage=2131821268;
        public static final  int text_security_alertdialog_statement=2131821269;
        public static final  int text_storage_available_size_and_total_size=2131821270;
        public static final  int text_storage_used_size_and_total_size=2131821271;
        /**
         * The tip_ fields take 2131821272 to 2131821275, and
         * tips_the_file_will_be_hide_after_rename follows at 2131821276. The names split at the
         * fourth character, where '_' sorts below 's'.
         */
        public static final  int tip_delete_files_size_lager_is_delete_forever=2131821272;
        public static final  int tip_file_over_count_cant_set_as_private=2131821273;
        public static final  int tip_recycle_bin_only_save_deleted_files_in_the_last_30_days=2131821274;
        public static final  int tip_selected_files_will_delete_forever=2131821275;
        public static final  int tips_the_file_will_be_hide_after_rename=2131821276;
        public static final  int title_onetap_to_move=2131821277;
        public static final  int title_runtime_dialog_title=2131821278;
        public static final  int title_security_alertdialog_privacy=2131821279;
        /**
         * The toast_ names take 2131821280 through 2131821316, and total follows at 2131821317.
         * Within this run, each bare name precedes its longer variants; for example,
         * toast_copy_file_error comes before toast_copy_large_file_error because 'f' is below 'l'.
         */
        public static final  int toast_copy_file_error=2131821280;
        public static final  int toast_copy_large_file_error=2131821281;
        public static final  int toast_create_folder_error=2131821282;
        public static final  int toast_create_folder_exist_error=2131821283;
        public static final  int toast_cut_file_error=2131821284;
        public static final  int toast_cut_large_file_error=2131821285;
        public static final  int toast_decompress_preview_not_support=2131821286;
        public static final  int toast_delete_file_error=2131821287;
        public static final  int toast_delete_file_exception=2131821288;
        public static final  int toast_file_exist=2131821289;
        public static final  int toast_file_has_deleted_view_after_restore=2131821290;
        public static final  int toast_file_has_restored=2131821291;
        public static final  int toast_file_name_deep_path=2131821292;
        public static final  int toast_file_name_empty=2131821293;
        public static final  int toast_file_name_file_exist=2131821294;
        public static final  int toast_file_name_illegal=2131821295;
        public static final  int toast_file_name_illegal_input_char=2131821296;
        public static final  int toast_file_name_is_original=2131821297;
        public static final  int toast_file_not_exist=2131821298;
        public static final  int toast_file_path_not_exist=2131821299;
        public static final  int toast_folder_exist=2131821300;
        public static final  int toast_input_exceeded=2131821301;
        public static final  int toast_opened_without_window_mode=2131821302;
        public static final  int toast_protected_file_delete_tip=2131821303;
        public static final  int toast_recycle_file_error_tip=2131821304;
        public static final  int toast_rename_file_error=2131821305;
        public static final  int toast_rename_folder_error=2131821306;
        public static final  int toast_restore_file_error=2131821307;
        public static final  int toast_restore_file_exception=2131821308;
        public static final  int toast_searching=2131821309;
        public static final  int toast_send_beyond_count=2131821310;
        public static final  int toast_send_beyond_count_new=2131821311;
        public static final  int toast_send_file_error=2131821312;
        public static final  int toast_send_info_size_exceed_limit=2131821313;
        public static final  int toast_share_failture=2131821314;
        public static final  int toast_upload_beyond_count_new=2131821315;
        public static final  int toast_upload_file_error=2131821316;
        public static final  int total=2131821317;
        public static final  int tuv=2131821319;
        public static final  int u=2131821320;
        public static final  int unable_to_compress=2131821321;
        public static final  int unable_to_decompress=2131821322;
        public static final  int unable_to_encrypted=2131821323;
        public static final  int unable_to_paste=2131821324;
        public static final  int unknown_file_download=2131821325;
        public static final  int unknown_file_message1=2131821326;
        public static final  int unknown_file_message2=2131821327;
        public static final  int unsupported_input_the_char=2131821328;
        public static final  int update_confirm_tip_not_wipe=2131821329;
        public static final  int update_confirm_tip_wipe=2131821330;
        public static final  int update_confirm_tip_wipe1_new=2131821331;
        public static final  int update_confirm_tip_wipe2=2131821332;
        public static final  int update_now=2131821333;
        public static final  int upgrade_otg_risk_warning_content=2131821334;
        public static final  int upgrade_sdacrd_risk_warning_content=2131821335;
        public static final  int used_size=2131821336;
        public static final  int v=2131821337;
        public static final  int v7_preference_off=2131821338;
        public static final  int v7_preference_on=2131821339;
        public static final  int verify_data_failed_local=2131821340;
        public static final  int volume_cleanup=2131821341;
        public static final  int w=2131821342;
        public static final  int warning_modify_extention_file_name=2131821343;
        public static final  int well_character=2131821344;
        /**
         * within_30_days (2131821346) precedes within_3_days (2131821347) because, after within_3,
         * '0' (code 48) sorts below '_' (code 95). within_7_days follows at 2131821348. The value
         * below, 2131821345, is assigned in the static block.
         */
        public static final  int within_30_days=2131821346;
        public static final  int within_3_days=2131821347;
        public static final  int within_7_days=2131821348;
        public static final  int wps_preview_disable_message=2131821349;
        public static final  int wxyz=2131821350;
        public static final  int x=2131821351;
        public static final  int y=2131821352;
        public static final  int ymdw=2131821353;
        public static final  int ymdwhm=2131821354;
        public static final  int ymdwshm=2131821355;
        public static final  int z=2131821356;
        /**
         * Holds 2131821358, the highest value in the class. The value below it, 2131821357, is set
         * in the static block. Integer.MAX_VALUE is 2147483647, so 15662289 more ids would fit
         * before an int overflowed.
         */
        public static final  int zip=2131821358;
        /**
         * The three main_tab_ fields hold 2131820906 to 2131820908, which sit numerically between
         * main_storage_notice and manage_files_permission_desc. They are listed after zip, so
         * reading the file top to bottom does not give their numeric place.
         */
        public static final  int main_tab_category=2131820906;
        public static final  int main_tab_recently=2131820907;
        public static final  int main_tab_with_search_behavior=2131820908;

        /**
         * These sixteen fields are blank finals. Java requires each to be assigned exactly once in
         * the static initializer below, and compilation fails if an assignment is removed or
         * duplicated. Because they are not constant variables, callers fetch their values at run
         * time, and reading one triggers initialisation of this class. For the same reason, they
         * cannot appear as switch case labels or annotation values, unlike the inline fields.
         */
        public static final  int bbm;
        public static final  int bluetooth;
        public static final  int download;
        public static final  int facebook;
        public static final  int hey_pc_name;
        public static final  int imo;
        public static final  int line;
        public static final  int messenger_plus;
        public static final  int oneplus_share;
        public static final  int oppo_share;
        public static final  int realme_share;
        public static final  int string_qq;
        public static final  int string_wechat;
        public static final  int telegram;
        public static final  int whatapp;
        public static final  int zalo;

        static {
            // The static initializer runs once, when the class is initialised, and sets these
            // fields in the order written. This first assignment, 2131820600, falls between
            // bad_file (2131820599) and boot_wizard_disable_message (2131820602). The next
            // assignment takes 2131820601 in the same gap.
            bbm = 2131820600;
            bluetooth = 2131820601;
            // 2131820773 lies between do_for_similar_files (2131820772) and download_application
            // (2131820774), matching where download sorts among those names.
            download = 2131820773;
            facebook = 2131820808;
            hey_pc_name = 2131820856;
            imo = 2131820863;
            line = 2131820881;
            messenger_plus = 2131820960;
            oneplus_share = 2131821029;
            oppo_share = 2131821034;
            realme_share = 2131821080;
            string_qq = 2131821218;
            string_wechat = 2131821240;
            telegram = 2131821255;
            whatapp = 2131821345;
            // The last assignment, 2131821357, is one below zip, the highest value in the class.
            // Its place in the sequence matches a name sorting between z and zip.
            zalo = 2131821357;
        }

        /**
         * This second inline run starts at 2131820544, the lowest value in the class, and climbs
         * to 2131820678 on its last line. That is one below the first field of the earlier run.
         * The spaces around '=' from here on change nothing: these are constant variables just
         * like the fields above.
         */
        public static final int a = 2131820544;
        public static final int abc = 2131820545;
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
         * Holds 2131820573, one above abc_toolbar_collapse_description. At the second character,
         * 'b' sorts below 'c', so every abc name precedes the action_ names.
         */
        public static final int action_close = 2131820573;
        public static final int action_complete = 2131820574;
        public static final int actions_favorite = 2131820575;
        public static final int actions_unfavorite = 2131820576;
        public static final int activity_mark = 2131820577;
        public static final int afternoon = 2131820578;
        public static final int akey_already_chosen = 2131820579;
        public static final int akey_to_move_pictures_add_selected = 2131820580;
        public static final int akey_to_move_preview_select_photo = 2131820581;
        public static final int alert_dialog_cancel = 2131820583;
        public static final int alert_dialog_no = 2131820584;
        public static final int all_files = 2131820585;
        public static final int apk_version = 2131820586;
        public static final int apk_version_name = 2131820587;
        public static final int app_enable_button = 2131820588;
        public static final int app_name = 2131820589;
        public static final int app_store_disable_message = 2131820590;
        public static final int appbar_scale_behavior = 2131820591;
        public static final int appbar_scale_scrollview = 2131820592;
        public static final int appbar_scrolling_view_behavior = 2131820593;
        public static final int april = 2131820594;
        public static final int august = 2131820595;
        public static final int available = 2131820596;
        /**
         * Holds 2131820597. The single-letter field and bad_file follow at 2131820598 and
         * 2131820599. The next inline value jumps to 2131820602 because 2131820600 and 2131820601
         * are set in the static block.
         */
        public static final int available_space = 2131820597;

        public static final int b = 2131820598;
        public static final int bad_file = 2131820599;

        public static final int boot_wizard_disable_message = 2131820602;
        public static final int bottom_recommended_header_title = 2131820603;
        public static final int bottom_sheet_behavior = 2131820604;
        public static final int bottomsheet_action_expand_halfway = 2131820605;
        public static final int btn_change_grid_mode = 2131820606;
        public static final int btn_change_list_mode = 2131820607;
        public static final int btn_clear_now = 2131820608;
        public static final int btn_restore = 2131820609;
        public static final int btn_restore_all = 2131820610;
        public static final int btn_runtime_dialog_agree_and_continue = 2131820611;
        public static final int btn_runtime_dialog_cancel = 2131820612;
        public static final int btn_runtime_dialog_ok = 2131820613;
        public static final int btn_view = 2131820614;
        public static final int button_cancel_text = 2131820615;
        public static final int button_paste_text = 2131820616;
        /**
         * byteShort (2131820617) precedes byteSpeed (2131820618). Here the case matches, so the
         * order is decided at 'h' versus 'p'.
         */
        public static final int byteShort = 2131820617;
        public static final int byteSpeed = 2131820618;
        public static final int c = 2131820619;
        public static final int caesura_sign = 2131820620;
        public static final int calendar_picker_day_of_week_typeface = 2131820621;
        public static final int calendar_picker_day_typeface = 2131820622;
        public static final int calendar_picker_month_typeface = 2131820623;
        public static final int calendar_picker_next_content = 2131820624;
        public static final int calendar_picker_prev_content = 2131820625;
        public static final int can_clean = 2131820626;
        public static final int card_case = 2131820627;
        public static final int character_counter_content_description = 2131820628;
        public static final int character_counter_overflowed_content_description = 2131820629;
        public static final int character_counter_pattern = 2131820630;
        public static final int chip_text = 2131820631;
        public static final int clean_phone_storage_space = 2131820632;
        public static final int clean_up = 2131820633;
        public static final int clear_recently_all_data = 2131820634;
        public static final int clear_sdcard_space = 2131820635;
        public static final int clear_text_end_icon_content_description = 2131820636;
        public static final int cloud_data_del_move_otg = 2131820637;
        public static final int cloud_data_del_move_sd = 2131820638;
        public static final int cloud_disk_desc = 2131820639;
        public static final int cloud_disk_item_menu = 2131820640;
        public static final int cloud_service_disable_message = 2131820641;
        public static final int collapse_items = 2131820642;
        public static final int color_runtime_dialog_ok_r = 2131820643;
        public static final int color_runtime_external_storage = 2131820644;
        public static final int color_runtime_internet = 2131820645;
        public static final int color_support_value = 2131820646;
        public static final int compress_current_path = 2131820647;
        public static final int compress_error = 2131820648;
        public static final int compress_file = 2131820649;
        public static final int compress_prompt = 2131820650;
        public static final int compress_selected_target = 2131820651;
        /**
         * Holds 2131820652, between compress_selected_target and compress_success. This mirrors
         * decompress_space_less_then_100M in the other run, which sits between the same two
         * suffixes.
         */
        public static final int compress_space_less_then_100M = 2131820652;
        public static final int compress_success = 2131820653;
        public static final int compress_too_large_detail = 2131820654;
        public static final int compressing = 2131820655;
        public static final int confirm = 2131820656;
        public static final int confirm_delete_data = 2131820657;
        public static final int connect_wifi = 2131820658;
        public static final int copy = 2131820659;
        public static final int copy_file_dialog_title = 2131820660;
        public static final int copy_selected_target = 2131820661;
        public static final int copy_success = 2131820662;
        /**
         * The coui_ names begin here at 2131820663 and run through the end of this block, then
         * continue from the first field of the class. copy_success (2131820662) sorts just before
         * them because 'p' is below 'u'.
         */
        public static final int coui_allow_text = 2131820663;
        public static final int coui_day = 2131820664;
        public static final int coui_hour = 2131820665;
        public static final int coui_hour_abbreviation = 2131820666;
        public static final int coui_install_download_progress_textview = 2131820667;
        public static final int coui_install_load_progress_apostrophe = 2131820668;

        /**
         * Holds 2131820669, one above coui_install_load_progress_apostrophe. At the sixth
         * character, 'i' sorts below 'l'.
         */
        public static final int coui_loading_rotating_json = 2131820669;
        public static final int coui_loading_rotating_json_dark = 2131820670;
        public static final int coui_loading_view_access_string = 2131820671;
        public static final int coui_lottie_loading_large_json = 2131820672;
        public static final int coui_lottie_loading_small_json = 2131820673;
        public static final int coui_lunar_leap_string = 2131820674;
        public static final int coui_minute = 2131820675;
        public static final int coui_minute_abbreviation = 2131820676;
        public static final int coui_month = 2131820677;
        /**
         * Holds 2131820678, the top of this run. The next number, 2131820679, is
         * coui_numeric_keyboard_sure, the first field of the class, where the numeric sequence
         * continues.
         */
        public static final int coui_number_keyboard_delete = 2131820678;
    }
//@formatter:on
