/*
 * Gives names to fixed int values, one public static final field per name. There are no methods
 * and no mutable state, so callers only read fields and no call order is needed. Most fields carry
 * their value in the declaration and are constant variables, which the Java compiler copies into
 * every class that reads them. The rest are blank finals that the static initializer at the end
 * assigns once, when the class is first initialized. Those are read from this class at run time
 * and are not constant expressions. Across all 498 fields, with static-block ones counted at their
 * declared position, the values strictly rise in declaration order, so no two fields share a
 * value.
 */
package app.filemanager.category;

/**
 * Declared final with only static members, so it cannot be subclassed. Each value is reached
 * through the class name, as in DrawableIds.drm, and no instance is needed to read any field.
 */
public final class DrawableIds {
    /**
     * The lowest value in the class. From here each line adds exactly one, so abc_vector_test,
     * seventy-eight lines further on, is 2131231278 + 78 = 2131231356. Because this field has an
     * initializer, a class that reads it stores 2131231278 in its own compiled code. After the
     * number here changes, every class that reads the field has to be recompiled, or it keeps the
     * old value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131231278;
    public static final int abc_action_bar_item_background_material = 2131231279;
    public static final int abc_btn_borderless_material = 2131231280;
    public static final int abc_btn_check_material = 2131231281;
    public static final int abc_btn_check_material_anim = 2131231282;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131231283;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131231284;
    public static final int abc_btn_colored_material = 2131231285;
    public static final int abc_btn_default_mtrl_shape = 2131231286;
    public static final int abc_btn_radio_material = 2131231287;
    public static final int abc_btn_radio_material_anim = 2131231288;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131231289;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131231290;
    /**
     * The suffixes 00001 and 00012 in the names say nothing about the values: this field and the
     * next differ by exactly one, 2131231291 and 2131231292.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131231291;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131231292;
    public static final int abc_cab_background_internal_bg = 2131231293;
    public static final int abc_cab_background_top_material = 2131231294;
    public static final int abc_cab_background_top_mtrl_alpha = 2131231295;
    public static final int abc_control_background_material = 2131231296;
    public static final int abc_dialog_material_background = 2131231297;
    public static final int abc_edit_text_material = 2131231298;
    public static final int abc_ic_ab_back_material = 2131231299;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131231300;
    public static final int abc_ic_clear_material = 2131231301;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131231302;
    public static final int abc_ic_go_search_api_material = 2131231303;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131231304;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131231305;
    public static final int abc_ic_menu_overflow_material = 2131231306;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131231307;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131231308;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131231309;
    public static final int abc_ic_search_api_material = 2131231310;
    public static final int abc_ic_voice_search_api_material = 2131231311;
    public static final int abc_item_background_holo_dark = 2131231312;
    public static final int abc_item_background_holo_light = 2131231313;
    public static final int abc_list_divider_material = 2131231314;
    public static final int abc_list_divider_mtrl_alpha = 2131231315;
    public static final int abc_list_focused_holo = 2131231316;
    public static final int abc_list_longpressed_holo = 2131231317;
    public static final int abc_list_pressed_holo_dark = 2131231318;
    public static final int abc_list_pressed_holo_light = 2131231319;
    public static final int abc_list_selector_background_transition_holo_dark = 2131231320;
    public static final int abc_list_selector_background_transition_holo_light = 2131231321;
    public static final int abc_list_selector_disabled_holo_dark = 2131231322;
    public static final int abc_list_selector_disabled_holo_light = 2131231323;
    public static final int abc_list_selector_holo_dark = 2131231324;
    public static final int abc_list_selector_holo_light = 2131231325;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131231326;
    public static final int abc_popup_background_mtrl_mult = 2131231327;
    public static final int abc_ratingbar_indicator_material = 2131231328;
    public static final int abc_ratingbar_material = 2131231329;
    public static final int abc_ratingbar_small_material = 2131231330;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131231331;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131231332;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131231333;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131231334;
    public static final int abc_scrubber_track_mtrl_alpha = 2131231335;
    public static final int abc_seekbar_thumb_material = 2131231336;
    public static final int abc_seekbar_tick_mark_material = 2131231337;
    public static final int abc_seekbar_track_material = 2131231338;
    public static final int abc_spinner_mtrl_am_alpha = 2131231339;
    public static final int abc_spinner_textfield_background_material = 2131231340;
    public static final int abc_star_black_48dp = 2131231341;
    public static final int abc_star_half_black_48dp = 2131231342;
    public static final int abc_switch_thumb_material = 2131231343;
    public static final int abc_switch_track_mtrl_alpha = 2131231344;
    public static final int abc_tab_indicator_material = 2131231345;
    public static final int abc_tab_indicator_mtrl_alpha = 2131231346;
    public static final int abc_text_cursor_material = 2131231347;
    public static final int abc_text_select_handle_left_mtrl = 2131231348;
    public static final int abc_text_select_handle_middle_mtrl = 2131231349;
    public static final int abc_text_select_handle_right_mtrl = 2131231350;
    public static final int abc_textfield_activated_mtrl_alpha = 2131231351;
    public static final int abc_textfield_default_mtrl_alpha = 2131231352;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131231353;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131231354;
    public static final int abc_textfield_search_material = 2131231355;
    public static final int abc_vector_test = 2131231356;
    /**
     * The sequence jumps by seven here, from 2131231356 to 2131231363, and the next jump follows
     * at once, 2131231364 to 2131231372. No field in this class holds the values in between, so a
     * lookup from one of those numbers back to a name finds nothing.
     */
    public static final int avd_hide_password = 2131231363;
    public static final int avd_show_password = 2131231364;
    /**
     * These eight fields hold the consecutive values 2131231372 through 2131231379 in the order
     * declared, so each entry is the previous one plus one.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231372;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231373;
    public static final int btn_checkbox_unchecked_mtrl = 2131231374;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231375;
    public static final int btn_radio_off_mtrl = 2131231376;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231377;
    public static final int btn_radio_on_mtrl = 2131231378;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231379;
    /**
     * Two small skips start here. 2131231379 is followed by 2131231382 on this line, and the next
     * field takes 2131231384, so no field holds 2131231383.
     */
    public static final int color_fast_scroll_icon = 2131231382;
    public static final int color_horizontal_fast_scroll_selector = 2131231384;
    public static final int color_menu_add_folder = 2131231385;
    public static final int color_menu_ic_add_normal = 2131231386;
    /**
     * Values spread out across these three lines: 2131231386 before, then 2131231390, 2131231394
     * and 2131231397. Code that walks the range by adding one to a known field reaches numbers
     * that no field here holds.
     */
    public static final int color_menu_ic_ok = 2131231390;
    public static final int color_menu_tab_ic_encryption = 2131231394;
    public static final int color_tool_menu_ic_copy = 2131231397;
    public static final int color_tool_menu_ic_cut = 2131231398;
    public static final int color_tool_menu_ic_decompress = 2131231399;
    public static final int color_tool_menu_ic_delete = 2131231400;
    public static final int color_tool_menu_ic_mode_grid = 2131231401;
    public static final int color_tool_menu_ic_mode_list = 2131231402;
    public static final int color_tool_menu_ic_more = 2131231403;
    public static final int color_tool_menu_ic_search = 2131231404;
    public static final int color_tool_menu_ic_send = 2131231405;
    public static final int color_tool_menu_recycle_bin_detail = 2131231406;
    public static final int color_tool_menu_recycle_bin_restore = 2131231407;
    public static final int color_vertical_fast_scroll_selector = 2131231408;
    /**
     * A long unbroken run starts here. Each line up to coui_menu_ic_save_disable adds one, so that
     * field is 2131231409 + 105 = 2131231514.
     */
    public static final int coui_activity_title_bar = 2131231409;
    public static final int coui_alert_bottom_dialog_corner_button_background = 2131231410;
    public static final int coui_alert_dialog_background = 2131231411;
    public static final int coui_alert_dialog_builder_background = 2131231412;
    public static final int coui_alert_dialog_builder_bottom_background = 2131231413;
    public static final int coui_alert_dialog_item_background = 2131231414;
    public static final int coui_alertdialog_button_background = 2131231415;
    public static final int coui_alertdialog_content_background = 2131231416;
    public static final int coui_alertdialog_content_full_background = 2131231417;
    public static final int coui_alertdialog_list_area = 2131231418;
    public static final int coui_alertdialog_title_bar = 2131231419;
    public static final int coui_app_expander_close = 2131231420;
    public static final int coui_app_expander_close_default = 2131231421;
    public static final int coui_app_expander_open = 2131231422;
    public static final int coui_app_expander_open_default = 2131231423;
    public static final int coui_back_arrow = 2131231424;
    public static final int coui_back_arrow_disabled = 2131231425;
    public static final int coui_back_arrow_normal = 2131231426;
    public static final int coui_back_arrow_pressed = 2131231427;
    public static final int coui_bottom_alert_dialog_bg = 2131231428;
    public static final int coui_bottom_tool_navigation_item_bg = 2131231429;
    public static final int coui_bottom_tool_navigation_item_bg_dark = 2131231430;
    public static final int coui_btn_check = 2131231431;
    public static final int coui_btn_check_mark = 2131231432;
    public static final int coui_btn_check_off_disabled = 2131231433;
    public static final int coui_btn_check_off_normal = 2131231434;
    public static final int coui_btn_check_on_disabled = 2131231435;
    public static final int coui_btn_check_on_normal = 2131231436;
    public static final int coui_btn_eye_off = 2131231437;
    public static final int coui_btn_eye_off_anim = 2131231438;
    public static final int coui_btn_eye_on = 2131231439;
    public static final int coui_btn_eye_on_anim = 2131231440;
    public static final int coui_btn_next = 2131231441;
    public static final int coui_btn_next_disabled = 2131231442;
    public static final int coui_btn_next_normal = 2131231443;
    public static final int coui_btn_next_pressed = 2131231444;
    public static final int coui_btn_part_check_on_disabled = 2131231445;
    public static final int coui_btn_part_check_on_normal = 2131231446;
    public static final int coui_btn_radio = 2131231447;
    public static final int coui_btn_radio_off = 2131231448;
    public static final int coui_btn_radio_off_disabled = 2131231449;
    public static final int coui_btn_radio_off_to_on_animation = 2131231450;
    public static final int coui_btn_radio_on = 2131231451;
    public static final int coui_btn_radio_on_disabled = 2131231452;
    public static final int coui_btn_radio_on_to_off_animation = 2131231453;
    public static final int coui_btn_select = 2131231454;
    public static final int coui_btn_select_disable = 2131231455;
    public static final int coui_btn_select_normal = 2131231456;
    public static final int coui_btn_select_pressed = 2131231457;
    public static final int coui_center_alert_dialog_bg = 2131231458;
    public static final int coui_checkbox_part_to_selected = 2131231459;
    public static final int coui_checkbox_part_to_unselected = 2131231460;
    public static final int coui_checkbox_selected_to_part = 2131231461;
    public static final int coui_checkbox_selected_to_unselected = 2131231462;
    public static final int coui_checkbox_state = 2131231463;
    public static final int coui_checkbox_unselected_to_part = 2131231464;
    public static final int coui_checkbox_unselected_to_selected = 2131231465;
    public static final int coui_date_picker_expand_icon_down = 2131231466;
    public static final int coui_detail_floating_arrow_down = 2131231467;
    public static final int coui_detail_floating_arrow_up = 2131231468;
    public static final int coui_detail_floating_background = 2131231469;
    public static final int coui_divider_horizontal_default = 2131231470;
    public static final int coui_divider_horizontal_without_padding = 2131231471;
    public static final int coui_divider_preference_default = 2131231472;
    public static final int coui_edittext_default_background = 2131231473;
    public static final int coui_edittext_default_background_focus = 2131231474;
    public static final int coui_edittext_default_background_focus_tint = 2131231475;
    public static final int coui_edittext_default_background_normal = 2131231476;
    public static final int coui_edittext_password_icon = 2131231477;
    public static final int coui_edittext_warning_background = 2131231478;
    public static final int coui_edittext_warning_background_normal = 2131231479;
    public static final int coui_expander_group = 2131231480;
    public static final int coui_fast_scroller_message_background = 2131231481;
    public static final int coui_fast_scroller_slide_bar_background = 2131231482;
    public static final int coui_fast_scroller_union = 2131231483;
    public static final int coui_free_bottom_alert_dialog_background = 2131231484;
    public static final int coui_grid_selector_background = 2131231485;
    public static final int coui_grid_selector_background_focus = 2131231486;
    public static final int coui_grid_selector_background_pressed = 2131231487;
    public static final int coui_ic_chevron_end = 2131231488;
    public static final int coui_ic_chevron_start = 2131231489;
    public static final int coui_icon_btn_check = 2131231490;
    public static final int coui_icon_btn_check_off_normal = 2131231491;
    public static final int coui_icon_btn_check_on_normal = 2131231492;
    public static final int coui_icon_btn_selected_to_unselected = 2131231493;
    public static final int coui_icon_btn_unselected_to_selected = 2131231494;
    public static final int coui_install_load_progress_circle_load = 2131231495;
    public static final int coui_install_load_progress_circle_pause = 2131231496;
    public static final int coui_install_load_progress_circle_reload = 2131231497;
    public static final int coui_list_preference_bg = 2131231498;
    public static final int coui_list_selector_background = 2131231499;
    public static final int coui_list_selector_background_disabled = 2131231500;
    public static final int coui_list_selector_background_transition = 2131231501;
    public static final int coui_list_statusbar_bg = 2131231502;
    public static final int coui_list_toolbar_bg = 2131231503;
    public static final int coui_lock_pattern_inner_circle = 2131231504;
    public static final int coui_lock_pattern_outer_circle = 2131231505;
    public static final int coui_menu_background = 2131231506;
    public static final int coui_menu_dropdown_panel = 2131231507;
    public static final int coui_menu_ic_cancel = 2131231508;
    public static final int coui_menu_ic_cancel_disable = 2131231509;
    public static final int coui_menu_ic_cancel_normal = 2131231510;
    public static final int coui_menu_ic_checkbox = 2131231511;
    public static final int coui_menu_ic_checkbox_selected = 2131231512;
    public static final int coui_menu_ic_save = 2131231513;
    public static final int coui_menu_ic_save_disable = 2131231514;
    /**
     * Skips one value, 2131231515, so this field is two above coui_menu_ic_save_disable even
     * though the names pair up, and neither can be computed from the other by adding one. From
     * here the values again rise by one per line through coui_with_card_toolbar_bg, which is
     * 2131231516 + 113 = 2131231629.
     */
    public static final int coui_menu_ic_save_normal = 2131231516;
    public static final int coui_navigation_item_icon = 2131231517;
    public static final int coui_navigation_popup_bg = 2131231518;
    public static final int coui_number_keyboard_blur_circle = 2131231519;
    public static final int coui_number_keyboard_delete = 2131231520;
    public static final int coui_number_keyboard_normal_circle = 2131231521;
    public static final int coui_page_indicator_dot = 2131231522;
    public static final int coui_page_indicator_dot_stroke = 2131231523;
    public static final int coui_pane_fold_normal = 2131231524;
    public static final int coui_pane_icon_bg = 2131231525;
    public static final int coui_panel_bg_with_shadow = 2131231526;
    public static final int coui_panel_bg_without_shadow = 2131231527;
    public static final int coui_panel_drag_view = 2131231528;
    public static final int coui_panel_nine_patch_bg_with_shadow = 2131231529;
    public static final int coui_popup_list_bottom_normal = 2131231530;
    public static final int coui_popup_list_bottom_pressed = 2131231531;
    public static final int coui_popup_list_bottom_selector = 2131231532;
    public static final int coui_popup_list_center_normal = 2131231533;
    public static final int coui_popup_list_center_pressed = 2131231534;
    public static final int coui_popup_list_center_selector = 2131231535;
    public static final int coui_popup_list_selector = 2131231536;
    public static final int coui_popup_list_top_normal = 2131231537;
    public static final int coui_popup_list_top_pressed = 2131231538;
    public static final int coui_popup_list_top_selector = 2131231539;
    public static final int coui_popup_window_bg = 2131231540;
    public static final int coui_preference_bg_selector = 2131231541;
    public static final int coui_progress_horizontal = 2131231542;
    public static final int coui_progress_indeterminate_horizontal = 2131231543;
    public static final int coui_progressbar_bg_full = 2131231544;
    public static final int coui_progressbar_indeterminate1 = 2131231545;
    public static final int coui_progressbar_indeterminate2 = 2131231546;
    public static final int coui_progressbar_indeterminate3 = 2131231547;
    public static final int coui_progressbar_progress_full = 2131231548;
    public static final int coui_rate_star_big_half = 2131231549;
    public static final int coui_rate_star_big_off = 2131231550;
    public static final int coui_rate_star_big_on = 2131231551;
    public static final int coui_rate_star_small_half = 2131231552;
    public static final int coui_rate_star_small_off = 2131231553;
    public static final int coui_rate_star_small_on = 2131231554;
    public static final int coui_ratingbar_drawable_big = 2131231555;
    public static final int coui_ratingbar_drawable_small = 2131231556;
    public static final int coui_recommended_last_bg = 2131231557;
    public static final int coui_round_image_view_shadow = 2131231558;
    public static final int coui_scrollbar_handle_vertical = 2131231559;
    public static final int coui_scrollbar_handle_vertical_dark = 2131231560;
    public static final int coui_scrollbar_thumb = 2131231561;
    public static final int coui_search_clear_selector = 2131231562;
    public static final int coui_search_view_close_button_selector = 2131231563;
    public static final int coui_search_view_cursor = 2131231564;
    public static final int coui_search_view_icon = 2131231565;
    public static final int coui_searchview_cancel_button_bg = 2131231566;
    public static final int coui_searchview_corner_rect_bg = 2131231567;
    public static final int coui_searchview_edit_background = 2131231568;
    public static final int coui_searchview_textfield_default = 2131231569;
    public static final int coui_searchview_textfield_disable = 2131231570;
    public static final int coui_searchview_voice = 2131231571;
    public static final int coui_searchview_voice_normal = 2131231572;
    public static final int coui_searchview_voice_pressed = 2131231573;
    public static final int coui_seek_thumb = 2131231574;
    public static final int coui_seek_thumb_disable = 2131231575;
    public static final int coui_seek_thumb_normal = 2131231576;
    public static final int coui_shape_btn_check = 2131231577;
    public static final int coui_shape_btn_check_off_disabled = 2131231578;
    public static final int coui_shape_btn_check_off_normal = 2131231579;
    public static final int coui_shape_checkbox_part_to_unselected = 2131231580;
    public static final int coui_shape_checkbox_selected_to_unselected = 2131231581;
    public static final int coui_shape_checkbox_state = 2131231582;
    public static final int coui_shape_checkbox_unselected_to_part = 2131231583;
    public static final int coui_shape_checkbox_unselected_to_selected = 2131231584;
    public static final int coui_simple_lock_filled_rectangle_icon = 2131231585;
    public static final int coui_simple_lock_outlined_rectangle_icon = 2131231586;
    public static final int coui_simple_lock_transparent_filled_rectangle_icon = 2131231587;
    public static final int coui_simple_lock_transparent_outlined_rectangle_icon = 2131231588;
    public static final int coui_slide_copy_background = 2131231589;
    public static final int coui_slide_delete_background = 2131231590;
    public static final int coui_slide_rename_background = 2131231591;
    public static final int coui_slide_view_delete = 2131231592;
    public static final int coui_snack_bar_background = 2131231593;
    public static final int coui_spinner_dropdown_background = 2131231594;
    public static final int coui_spinner_dropdown_background_down = 2131231595;
    public static final int coui_spinner_dropdown_background_up = 2131231596;
    public static final int coui_support_menu_item_cover = 2131231597;
    public static final int coui_tab_navigation_view_bg = 2131231598;
    public static final int coui_tab_navigation_view_bg_dark = 2131231599;
    public static final int coui_tablayout_bg = 2131231600;
    public static final int coui_tablayout_bg_dark = 2131231601;
    public static final int coui_text_cursor_default = 2131231602;
    public static final int coui_text_select_left_default = 2131231603;
    public static final int coui_text_select_left_tint = 2131231604;
    public static final int coui_text_select_middle_default = 2131231605;
    public static final int coui_text_select_middle_tint = 2131231606;
    public static final int coui_text_select_right_default = 2131231607;
    public static final int coui_text_select_right_tint = 2131231608;
    public static final int coui_tool_tips_arrow_down = 2131231609;
    public static final int coui_tool_tips_arrow_left = 2131231610;
    public static final int coui_tool_tips_arrow_right = 2131231611;
    public static final int coui_tool_tips_arrow_up = 2131231612;
    public static final int coui_tool_tips_background = 2131231613;
    public static final int coui_tool_tips_delete_icon = 2131231614;
    public static final int coui_toolbar_menu_bg = 2131231615;
    public static final int coui_toolbar_menu_icon_more = 2131231616;
    public static final int coui_toolbar_menu_icon_more_disable = 2131231617;
    public static final int coui_toolbar_menu_icon_more_normal = 2131231618;
    public static final int coui_toolbar_menu_icon_more_pressed = 2131231619;
    public static final int coui_toolbar_text_menu_bg = 2131231620;
    public static final int coui_touch_search_popup_bg = 2131231621;
    public static final int coui_touchsearch_collect_normal = 2131231622;
    public static final int coui_touchsearch_point = 2131231623;
    public static final int coui_touchsearch_second_name_background = 2131231624;
    public static final int coui_touchsearch_second_name_bg = 2131231625;
    public static final int coui_window_background_selector = 2131231626;
    public static final int coui_window_background_with_card_selector = 2131231627;
    public static final int coui_window_bg_with_card = 2131231628;
    public static final int coui_with_card_toolbar_bg = 2131231629;
    /**
     * Continues directly from the previous run at 2131231630. The following entries keep rising by
     * one up to file_album_set_card_case at 2131231642.
     */
    public static final int design_fab_background = 2131231630;
    public static final int design_ic_visibility = 2131231631;
    public static final int design_ic_visibility_off = 2131231632;
    public static final int design_password_eye = 2131231633;
    public static final int design_snackbar_background = 2131231634;
    public static final int dragshadow_layout_background = 2131231635;
    public static final int drm = 2131231636;
    public static final int empty_file = 2131231637;
    public static final int empty_recent = 2131231638;
    public static final int empty_search = 2131231639;
    public static final int external_icon = 2131231640;
    public static final int fail_result = 2131231641;
    public static final int file_album_set_card_case = 2131231642;
    /**
     * First of the blank finals. It has no initializer, so Java requires the static block below to
     * assign it exactly once, and its value 2131231643 is set only when the class initializes. It
     * cannot serve as a switch case label or an annotation value, while its neighbors with
     * initializers can. Its value still fits between 2131231642 above and 2131231644 below.
     */
    public static final int file_bbm_icon;
    public static final int file_browser_scan_grid_item_bg = 2131231644;
    /**
     * Blank final that gets 2131231646 in the static block. The field above ends at 2131231644, so
     * no field holds 2131231645.
     */
    public static final int file_facebook_icon;
    public static final int file_grid_thumbnail_doc_error_rect = 2131231647;
    public static final int file_grid_thumbnail_doc_error_square = 2131231648;
    /**
     * Six blank finals in a row, from this one through the last file_ icon field, take 2131231649
     * to 2131231654 from the static block. The values are one apart and follow the same order as
     * the declarations here.
     */
    public static final int file_imo_icon;
    public static final int file_line_icon;
    public static final int file_messager_plus_icon;
    public static final int file_telegram_icon;
    public static final int file_whatsapp_icon;
    public static final int file_zalo_icon;
    /**
     * Back to an initializer. 2131231655 follows directly after the last static-block value,
     * 2131231654, so the two kinds of field share one ascending sequence.
     */
    public static final int grid_album_set_card_case = 2131231655;
    public static final int grid_checkbox_select_none_bg = 2131231656;
    public static final int guide_document_ui_btn_bg = 2131231657;
    public static final int ic_arrow_down_24dp = 2131231658;
    /**
     * Four blank finals take 2131231659 to 2131231662. Then ic_category_oaps carries 2131231663 in
     * its declaration, and the last two take 2131231664 and 2131231665. Within this group only
     * ic_category_oaps is a constant expression, so a switch over these values can use it as a
     * case label but none of the other six.
     */
    public static final int ic_category_apk;
    public static final int ic_category_archive;
    public static final int ic_category_audio;
    public static final int ic_category_doc;
    /**
     * Holds its value inline, so reading it from another class never triggers the static block.
     * Reading any of its six neighbors does, initializing the class first.
     */
    public static final int ic_category_oaps = 2131231663;
    public static final int ic_category_pic;
    public static final int ic_category_video;
    public static final int ic_clock_black_24dp = 2131231666;
    /**
     * Skips 2131231667 and takes 2131231668. The next field holds 2131231669, and ic_drm_thumb
     * after it is 2131231671, skipping 2131231670 as well.
     */
    public static final int ic_coui_btn_next = 2131231668;
    public static final int ic_teltalix_btn = 2131231669;
    public static final int ic_drm_thumb = 2131231671;
    public static final int ic_edit_text_delete = 2131231672;
    public static final int ic_edit_text_delete_search_view = 2131231673;
    /**
     * Jumps from 2131231673 to 2131231676, then rises by one per line through
     * ic_keyboard_black_24dp, which is 2131231676 + 26 = 2131231702.
     */
    public static final int ic_file_apk_icon = 2131231676;
    public static final int ic_file_audio = 2131231677;
    public static final int ic_file_audio_err_icon = 2131231678;
    public static final int ic_file_calendar_icon = 2131231679;
    public static final int ic_file_compress_7z = 2131231680;
    public static final int ic_file_compress_jar = 2131231681;
    public static final int ic_file_compress_rar = 2131231682;
    public static final int ic_file_compress_zip = 2131231683;
    public static final int ic_file_doc = 2131231684;
    public static final int ic_file_ebook_icon = 2131231685;
    public static final int ic_file_excl = 2131231686;
    public static final int ic_file_folder_icon = 2131231687;
    public static final int ic_file_html_icon = 2131231688;
    public static final int ic_file_image_def_icon = 2131231689;
    public static final int ic_file_image_err_icon = 2131231690;
    public static final int ic_file_lrc_icon = 2131231691;
    public static final int ic_file_other_icon = 2131231692;
    public static final int ic_file_pdf = 2131231693;
    public static final int ic_file_ppt = 2131231694;
    public static final int ic_file_sms_icon = 2131231695;
    public static final int ic_file_theme_icon = 2131231696;
    public static final int ic_file_torrent_icon = 2131231697;
    public static final int ic_file_txt = 2131231698;
    public static final int ic_file_vcard_icon = 2131231699;
    public static final int ic_file_video_def_icon = 2131231700;
    public static final int ic_file_video_err_icon = 2131231701;
    public static final int ic_keyboard_black_24dp = 2131231702;
    /**
     * Larger gaps cluster here: 2131231702 to 2131231704 on this line, 2131231704 to 2131231710 on
     * the next, and later 2131231714 to 2131231719 at ic_sd_storage.
     */
    public static final int ic_launcher_filemanager = 2131231704;
    /**
     * The four fields from here hold 2131231710 to 2131231713, one apart, before the next gap.
     */
    public static final int ic_mtrl_checked_circle = 2131231710;
    public static final int ic_mtrl_chip_checked_black = 2131231711;
    public static final int ic_mtrl_chip_checked_circle = 2131231712;
    public static final int ic_mtrl_chip_close_circle = 2131231713;
    public static final int ic_otg_storage = 2131231714;
    public static final int ic_sd_storage = 2131231719;
    public static final int ic_search_clear_normal = 2131231720;
    public static final int ic_search_clear_pressed = 2131231721;
    public static final int ic_sort_popup_icon_checked = 2131231722;
    public static final int ic_sort_popup_icon_uncheck = 2131231723;
    public static final int icon_fast_scroll = 2131231724;
    public static final int internal_icon = 2131231725;
    public static final int item_video_duration_view_bg = 2131231726;
    /**
     * In the main_category_ group the fields alternate between initializers and static-block
     * assignment. This one has 2131231728 inline, and the next, main_category_apk_bg, gets
     * 2131231729 from the static block. The _bg ending does not decide which kind a field is,
     * because main_category_default_bg further down is initialized inline.
     */
    public static final int main_category_apk = 2131231728;
    /**
     * Blank final, so another class that reads it gets this class's field at run time. A change to
     * its value in the static block reaches those readers without recompiling them, unlike
     * main_category_apk above.
     */
    public static final int main_category_apk_bg;
    /**
     * Inline 2131231732, three above main_category_apk_bg at 2131231729. No field holds 2131231730
     * or 2131231731.
     */
    public static final int main_category_audio = 2131231732;
    public static final int main_category_audio_bg;
    /**
     * Two blank finals in a row: main_category_audio_bg at 2131231733 and this one at 2131231734.
     * main_category_compress then skips to 2131231736.
     */
    public static final int main_category_bluetooth;
    public static final int main_category_compress = 2131231736;
    public static final int main_category_compress_bg;
    /**
     * Initialized inline with 2131231738, although its neighbors main_category_compress_bg and
     * main_category_document_bg are both assigned in the static block.
     */
    public static final int main_category_default_bg = 2131231738;
    public static final int main_category_document = 2131231739;
    public static final int main_category_document_bg;
    public static final int main_category_download;
    /**
     * Skips two values, 2131231742 and 2131231743, after main_category_download at 2131231741.
     */
    public static final int main_category_other = 2131231744;
    public static final int main_category_picture = 2131231745;
    public static final int main_category_picture_bg;
    /**
     * This field and the next are blank finals holding 2131231747 and 2131231748.
     * main_category_vedio after them returns to an inline value, 2131231749.
     */
    public static final int main_category_qq;
    public static final int main_category_share;
    /**
     * Inline 2131231749. main_category_vedio_bg next gets 2131231750 from the static block, one
     * above, which is the same pairing seen at main_category_apk and its _bg field.
     */
    public static final int main_category_vedio = 2131231749;
    public static final int main_category_vedio_bg;
    /**
     * Last blank final of the group, at 2131231751. material_cursor_drawable below skips
     * 2131231752 and, with an initializer, starts a run that rises by one per line to
     * mtrl_tabs_default_indicator at 2131231753 + 21 = 2131231774.
     */
    public static final int main_category_wechat;
    public static final int material_cursor_drawable = 2131231753;
    public static final int material_ic_calendar_black_24dp = 2131231754;
    public static final int material_ic_clear_black_24dp = 2131231755;
    public static final int material_ic_edit_black_24dp = 2131231756;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231757;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231758;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231759;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231760;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231761;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231762;
    /**
     * The two menu_choice_ok_ fields hold 2131231763 and 2131231764, consecutive inside the run
     * that began at material_cursor_drawable.
     */
    public static final int menu_choice_ok_disabled = 2131231763;
    public static final int menu_choice_ok_normal = 2131231764;
    public static final int mtrl_dialog_background = 2131231765;
    public static final int mtrl_dropdown_arrow = 2131231766;
    public static final int mtrl_ic_arrow_drop_down = 2131231767;
    public static final int mtrl_ic_arrow_drop_up = 2131231768;
    public static final int mtrl_ic_cancel = 2131231769;
    public static final int mtrl_ic_error = 2131231770;
    public static final int mtrl_navigation_bar_item_background = 2131231771;
    public static final int mtrl_popupmenu_background = 2131231772;
    public static final int mtrl_popupmenu_background_dark = 2131231773;
    public static final int mtrl_tabs_default_indicator = 2131231774;
    /**
     * Jumps from 2131231774 to 2131231777, then rises by one per line through
     * preference_list_divider_material at 2131231777 + 23 = 2131231800. pc_connect_icon, in the
     * middle of this run, takes its 2131231796 from the static block.
     */
    public static final int navigation_empty_icon = 2131231777;
    public static final int no_search = 2131231778;
    public static final int notification_action_background = 2131231779;
    public static final int notification_bg = 2131231780;
    public static final int notification_bg_low = 2131231781;
    public static final int notification_bg_low_normal = 2131231782;
    public static final int notification_bg_low_pressed = 2131231783;
    public static final int notification_bg_normal = 2131231784;
    public static final int notification_bg_normal_pressed = 2131231785;
    public static final int notification_icon_background = 2131231786;
    public static final int notification_template_icon_bg = 2131231787;
    public static final int notification_template_icon_low_bg = 2131231788;
    public static final int notification_tile_bg = 2131231789;
    public static final int notify_panel_notification_icon_bg = 2131231790;
    public static final int path_bar_left_gradient = 2131231791;
    public static final int path_bar_left_gradient_pop_night = 2131231792;
    public static final int path_bar_right_gradient = 2131231793;
    public static final int path_bar_right_gradient_pop_night = 2131231794;
    public static final int pathbar_middle_img = 2131231795;
    /**
     * Last blank final declared. The static block gives it 2131231796, exactly between
     * pathbar_middle_img at 2131231795 and permission_reject_back_icon at 2131231797, so the
     * rising order holds here too.
     */
    public static final int pc_connect_icon;
    public static final int permission_reject_back_icon = 2131231797;
    public static final int permission_reject_layout_icon = 2131231798;
    public static final int permission_settin_btn_bg = 2131231799;
    public static final int preference_list_divider_material = 2131231800;
    /**
     * Skips 2131231801. The next two lines skip again, from 2131231803 to 2131231805.
     */
    public static final int recommended_text_ripple_bg = 2131231802;
    public static final int red_dot_stroke_circle = 2131231803;
    public static final int search_linear_divider = 2131231805;
    /**
     * From here to the end each line adds one, so tooltip_frame_light is 2131231806 + 20 =
     * 2131231826.
     */
    public static final int select_list_item_background_selector = 2131231806;
    public static final int shortcut_search = 2131231807;
    public static final int sort_popup_icon_selector = 2131231808;
    public static final int statusbar_bg = 2131231809;
    public static final int success_result = 2131231810;
    /**
     * The four switch_custom_track_ fields hold 2131231811 to 2131231814 inside this final run, in
     * declared order.
     */
    public static final int switch_custom_track_off = 2131231811;
    public static final int switch_custom_track_off_disable = 2131231812;
    public static final int switch_custom_track_on = 2131231813;
    public static final int switch_custom_track_on_disable = 2131231814;
    public static final int switch_loading = 2131231815;
    public static final int switch_themed_checked_drawable = 2131231816;
    public static final int switch_themed_loading_checked_background = 2131231817;
    public static final int switch_themed_loading_unchecked_background = 2131231818;
    public static final int switch_themed_unchecked_drawable = 2131231819;
    public static final int switch_track_background = 2131231820;
    public static final int test_custom_background = 2131231821;
    public static final int text_ripple_bg = 2131231822;
    public static final int thumbnail_icon = 2131231823;
    public static final int thumbnail_load_default_place_holder = 2131231824;
    public static final int tooltip_frame_dark = 2131231825;
    /**
     * Highest value in the class. The 498 fields span 2131231278 to 2131231826, a range of 549
     * numbers, so no field holds 51 of them. The top value sits 2147483647 - 2131231826 = 16251821
     * below Integer.MAX_VALUE. As a result, int arithmetic that adds a large offset, or sums two
     * of these values, wraps negative: 2131231278 + 2131231279 evaluates to -32504739.
     */
    public static final int tooltip_frame_light = 2131231826;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Runs once, when the class is initialized, for example on the first read of any blank
        // final here. A read from another class of a field with an initializer does not trigger
        // it, because that value was compiled into the reader. Each statement only stores a
        // literal and reads no other field, so the order of these assignments does not change any
        // result.
        file_bbm_icon = 2131231643;
        file_facebook_icon = 2131231646;
        // These six assignments continue by one, 2131231649 through 2131231654, matching the
        // declaration order of the six fields.
        file_imo_icon = 2131231649;
        file_line_icon = 2131231650;
        file_messager_plus_icon = 2131231651;
        file_telegram_icon = 2131231652;
        file_whatsapp_icon = 2131231653;
        file_zalo_icon = 2131231654;
        // The ic_category_ values run from 2131231659 to 2131231665 but skip 2131231663, which
        // ic_category_oaps already holds through its initializer.
        ic_category_apk = 2131231659;
        ic_category_archive = 2131231660;
        ic_category_audio = 2131231661;
        ic_category_doc = 2131231662;
        ic_category_pic = 2131231664;
        ic_category_video = 2131231665;
        // The main_category_ values here are not consecutive: 2131231729, 2131231733, 2131231734,
        // 2131231737, 2131231740, 2131231741, 2131231746, 2131231747, 2131231748, 2131231750 and
        // 2131231751. The numbers between them belong either to the inline-initialized
        // main_category_ fields or to no field.
        main_category_apk_bg = 2131231729;
        main_category_audio_bg = 2131231733;
        main_category_bluetooth = 2131231734;
        main_category_compress_bg = 2131231737;
        main_category_document_bg = 2131231740;
        main_category_download = 2131231741;
        main_category_picture_bg = 2131231746;
        main_category_qq = 2131231747;
        main_category_share = 2131231748;
        main_category_vedio_bg = 2131231750;
        main_category_wechat = 2131231751;
        // Every blank final declared above needs exactly one assignment in this block, or
        // compilation fails, and a field that already has an initializer cannot be assigned here
        // either. A new field of this kind takes its assignment here. Placing its value in the
        // ascending order the rest of the class follows keeps every value distinct.
        pc_connect_icon = 2131231796;
    }
}
