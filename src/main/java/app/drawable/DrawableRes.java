/*
 * Holds a fixed table of named int identifiers for drawable images, shapes, selectors and
 * animations, exposed as public static final fields of one final class that has no methods.
 * Callers read a field by name instead of writing the number, so the name is the stable handle and
 * the number is only looked up. All but two fields are compile-time constants. The other two are
 * blank finals filled in by the static initializer at the end, which changes how they can be used.
 * Values rise in step with the alphabetical order of the names and never repeat.
 */
package app.drawable;

/**
 * The fields with literal initializers are constant variables, so the Java compiler copies their
 * values into any class that reads them. A reader compiled against an older copy of this class
 * keeps the old number until it is recompiled too. The two fields assigned in the static block are
 * not copied this way, and reading either one makes the class load and initialize at run time. The
 * class keeps no state beyond these constants, and nothing here changes them after initialization.
 */
public final class DrawableRes {
	/**
	 * Lowest value in the table, 0x7f08022e; every later field counts upward from here. Where
	 * neighbours are consecutive, as on this line and the next (0x7f08022e then 0x7f08022f), each
	 * step adds one, but gaps appear further down. A value must never be derived by adding an
	 * offset to another field; read the field by name. When adding a field, keep it in name order
	 * with a value that still rises, so the table stays sorted and duplicates stay easy to spot.
	 */
	public final static int abc_ab_share_pack_mtrl_alpha = 0x7f08022e;
	public final static int abc_action_bar_item_background_material = 0x7f08022f;
	public final static int abc_btn_borderless_material = 0x7f080230;
	public final static int abc_btn_check_material = 0x7f080231;
	public final static int abc_btn_check_material_anim = 0x7f080232;
	/**
	 * Names ending in _000 and _015, and below in _00001 and _00012, are separate fields with
	 * their own values, here 0x7f080233 and 0x7f080234. The number carries no link to the digits
	 * in the name. Code that picks one of these by a computed suffix has to map each suffix to its
	 * field explicitly rather than build the value from the digits.
	 */
	public final static int abc_btn_check_to_on_mtrl_000 = 0x7f080233;
	public final static int abc_btn_check_to_on_mtrl_015 = 0x7f080234;
	public final static int abc_btn_colored_material = 0x7f080235;
	public final static int abc_btn_default_mtrl_shape = 0x7f080236;
	public final static int abc_btn_radio_material = 0x7f080237;
	public final static int abc_btn_radio_material_anim = 0x7f080238;
	public final static int abc_btn_radio_to_on_mtrl_000 = 0x7f080239;
	public final static int abc_btn_radio_to_on_mtrl_015 = 0x7f08023a;
	public final static int abc_btn_switch_to_on_mtrl_00001 = 0x7f08023b;
	public final static int abc_btn_switch_to_on_mtrl_00012 = 0x7f08023c;
	public final static int abc_cab_background_internal_bg = 0x7f08023d;
	public final static int abc_cab_background_top_material = 0x7f08023e;
	public final static int abc_cab_background_top_mtrl_alpha = 0x7f08023f;
	public final static int abc_control_background_material = 0x7f080240;
	public final static int abc_dialog_material_background = 0x7f080241;
	public final static int abc_edit_text_material = 0x7f080242;
	public final static int abc_ic_ab_back_material = 0x7f080243;
	public final static int abc_ic_arrow_drop_right_black_24dp = 0x7f080244;
	public final static int abc_ic_clear_material = 0x7f080245;
	public final static int abc_ic_commit_search_api_mtrl_alpha = 0x7f080246;
	public final static int abc_ic_go_search_api_material = 0x7f080247;
	public final static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080248;
	public final static int abc_ic_menu_cut_mtrl_alpha = 0x7f080249;
	public final static int abc_ic_menu_overflow_material = 0x7f08024a;
	public final static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08024b;
	public final static int abc_ic_menu_selectall_mtrl_alpha = 0x7f08024c;
	public final static int abc_ic_menu_share_mtrl_alpha = 0x7f08024d;
	public final static int abc_ic_search_api_material = 0x7f08024e;
	public final static int abc_ic_voice_search_api_material = 0x7f08024f;
	public final static int abc_item_background_holo_dark = 0x7f080250;
	public final static int abc_item_background_holo_light = 0x7f080251;
	public final static int abc_list_divider_material = 0x7f080252;
	public final static int abc_list_divider_mtrl_alpha = 0x7f080253;
	public final static int abc_list_focused_holo = 0x7f080254;
	public final static int abc_list_longpressed_holo = 0x7f080255;
	public final static int abc_list_pressed_holo_dark = 0x7f080256;
	public final static int abc_list_pressed_holo_light = 0x7f080257;
	public final static int abc_list_selector_background_transition_holo_dark = 0x7f080258;
	public final static int abc_list_selector_background_transition_holo_light = 0x7f080259;
	public final static int abc_list_selector_disabled_holo_dark = 0x7f08025a;
	public final static int abc_list_selector_disabled_holo_light = 0x7f08025b;
	public final static int abc_list_selector_holo_dark = 0x7f08025c;
	public final static int abc_list_selector_holo_light = 0x7f08025d;
	public final static int abc_menu_hardkey_panel_mtrl_mult = 0x7f08025e;
	public final static int abc_popup_background_mtrl_mult = 0x7f08025f;
	public final static int abc_ratingbar_indicator_material = 0x7f080260;
	public final static int abc_ratingbar_material = 0x7f080261;
	public final static int abc_ratingbar_small_material = 0x7f080262;
	public final static int abc_scrubber_control_off_mtrl_alpha = 0x7f080263;
	public final static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080264;
	public final static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080265;
	public final static int abc_scrubber_primary_mtrl_alpha = 0x7f080266;
	public final static int abc_scrubber_track_mtrl_alpha = 0x7f080267;
	public final static int abc_seekbar_thumb_material = 0x7f080268;
	public final static int abc_seekbar_tick_mark_material = 0x7f080269;
	public final static int abc_seekbar_track_material = 0x7f08026a;
	public final static int abc_spinner_mtrl_am_alpha = 0x7f08026b;
	public final static int abc_spinner_textfield_background_material = 0x7f08026c;
	public final static int abc_star_black_48dp = 0x7f08026d;
	public final static int abc_star_half_black_48dp = 0x7f08026e;
	public final static int abc_switch_thumb_material = 0x7f08026f;
	public final static int abc_switch_track_mtrl_alpha = 0x7f080270;
	public final static int abc_tab_indicator_material = 0x7f080271;
	public final static int abc_tab_indicator_mtrl_alpha = 0x7f080272;
	public final static int abc_text_cursor_material = 0x7f080273;
	public final static int abc_text_select_handle_left_mtrl = 0x7f080274;
	public final static int abc_text_select_handle_middle_mtrl = 0x7f080275;
	public final static int abc_text_select_handle_right_mtrl = 0x7f080276;
	public final static int abc_textfield_activated_mtrl_alpha = 0x7f080277;
	public final static int abc_textfield_default_mtrl_alpha = 0x7f080278;
	public final static int abc_textfield_search_activated_mtrl_alpha = 0x7f080279;
	public final static int abc_textfield_search_default_mtrl_alpha = 0x7f08027a;
	public final static int abc_textfield_search_material = 0x7f08027b;
	public final static int abc_vector_test = 0x7f08027c;
	/**
	 * The previous field holds 0x7f08027c and this one holds 0x7f080283, so the six values
	 * 0x7f08027d through 0x7f080282 belong to no field in this class. A loop or range check that
	 * assumes every value between the lowest and highest field names an entry will hit holes like
	 * this one.
	 */
	public final static int avd_hide_password = 0x7f080283;
	public final static int avd_show_password = 0x7f080284;
	/**
	 * Each value is distinct across the whole table. This holds because the values strictly
	 * increase from top to bottom, and the two static-block fields fit between their neighbours.
	 * The ints can therefore serve as keys in maps, sets or switch statements without collisions.
	 * Only the constant fields, not the two blank finals, may appear as switch case labels or
	 * annotation arguments.
	 */
	public final static int btn_checkbox_checked_mtrl = 0x7f08028c;
	public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08028d;
	public final static int btn_checkbox_unchecked_mtrl = 0x7f08028e;
	public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08028f;
	public final static int btn_radio_off_mtrl = 0x7f080290;
	public final static int btn_radio_off_to_on_mtrl_animation = 0x7f080291;
	public final static int btn_radio_on_mtrl = 0x7f080292;
	public final static int btn_radio_on_to_off_mtrl_animation = 0x7f080293;
	/**
	 * The value steps from 0x7f080293 on the line above to 0x7f080296 here, and the next field
	 * skips 0x7f080297. Entries in this part of the table are not evenly spaced, so a field's
	 * position in the file says nothing exact about its value.
	 */
	public final static int color_fast_scroll_icon = 0x7f080296;
	public final static int color_horizontal_fast_scroll_selector = 0x7f080298;
	public final static int color_menu_add_folder = 0x7f080299;
	public final static int color_menu_ic_add_normal = 0x7f08029a;
	/**
	 * Between neighbouring color_ entries the step varies: 0x7f08029a to 0x7f08029e here, then
	 * 0x7f0802a2 on the next line and 0x7f0802a5 after it. Only the rising order is kept, not a
	 * fixed stride.
	 */
	public final static int color_menu_ic_ok = 0x7f08029e;
	public final static int color_menu_tab_ic_encryption = 0x7f0802a2;
	public final static int color_tool_menu_ic_copy = 0x7f0802a5;
	public final static int color_tool_menu_ic_cut = 0x7f0802a6;
	public final static int color_tool_menu_ic_decompress = 0x7f0802a7;
	public final static int color_tool_menu_ic_delete = 0x7f0802a8;
	public final static int color_tool_menu_ic_mode_grid = 0x7f0802a9;
	public final static int color_tool_menu_ic_mode_list = 0x7f0802aa;
	public final static int color_tool_menu_ic_more = 0x7f0802ab;
	public final static int color_tool_menu_ic_search = 0x7f0802ac;
	public final static int color_tool_menu_ic_send = 0x7f0802ad;
	public final static int color_tool_menu_recycle_bin_detail = 0x7f0802ae;
	public final static int color_tool_menu_recycle_bin_restore = 0x7f0802af;
	public final static int color_vertical_fast_scroll_selector = 0x7f0802b0;
	/**
	 * The coui_ entries start here at 0x7f0802b1, one above the last color_ value 0x7f0802b0, and
	 * run through coui_with_card_toolbar_bg at 0x7f08038d. Inside this block the values are
	 * consecutive except for one skipped value. Two of its fields get their numbers from the
	 * static block rather than from an initializer on their own line.
	 */
	public final static int coui_activity_title_bar = 0x7f0802b1;
	public final static int coui_alert_bottom_dialog_corner_button_background = 0x7f0802b2;
	public final static int coui_alert_dialog_background = 0x7f0802b3;
	public final static int coui_alert_dialog_builder_background = 0x7f0802b4;
	public final static int coui_alert_dialog_builder_bottom_background = 0x7f0802b5;
	public final static int coui_alert_dialog_item_background = 0x7f0802b6;
	public final static int coui_alertdialog_button_background = 0x7f0802b7;
	public final static int coui_alertdialog_content_background = 0x7f0802b8;
	public final static int coui_alertdialog_content_full_background = 0x7f0802b9;
	public final static int coui_alertdialog_list_area = 0x7f0802ba;
	public final static int coui_alertdialog_title_bar = 0x7f0802bb;
	public final static int coui_app_expander_close = 0x7f0802bc;
	public final static int coui_app_expander_close_default = 0x7f0802bd;
	public final static int coui_app_expander_open = 0x7f0802be;
	public final static int coui_app_expander_open_default = 0x7f0802bf;
	/**
	 * Declared without an initializer, so it is a blank final that the static block below assigns
	 * 0x7f0802c0. That value is exactly the one missing between coui_app_expander_open_default
	 * (0x7f0802bf) and coui_back_arrow_disabled (0x7f0802c1), so the rising order holds. Because
	 * the field is not a constant variable, it cannot be a switch case label or an annotation
	 * argument. The compiler does not inline it into readers, and any read of it first triggers
	 * initialization of this class.
	 */
	public final static int coui_back_arrow;
	public final static int coui_back_arrow_disabled = 0x7f0802c1;
	public final static int coui_back_arrow_normal = 0x7f0802c2;
	public final static int coui_back_arrow_pressed = 0x7f0802c3;
	public final static int coui_bottom_alert_dialog_bg = 0x7f0802c4;
	public final static int coui_bottom_tool_navigation_item_bg = 0x7f0802c5;
	public final static int coui_bottom_tool_navigation_item_bg_dark = 0x7f0802c6;
	public final static int coui_btn_check = 0x7f0802c7;
	public final static int coui_btn_check_mark = 0x7f0802c8;
	public final static int coui_btn_check_off_disabled = 0x7f0802c9;
	public final static int coui_btn_check_off_normal = 0x7f0802ca;
	public final static int coui_btn_check_on_disabled = 0x7f0802cb;
	public final static int coui_btn_check_on_normal = 0x7f0802cc;
	public final static int coui_btn_eye_off = 0x7f0802cd;
	public final static int coui_btn_eye_off_anim = 0x7f0802ce;
	public final static int coui_btn_eye_on = 0x7f0802cf;
	public final static int coui_btn_eye_on_anim = 0x7f0802d0;
	public final static int coui_btn_next = 0x7f0802d1;
	public final static int coui_btn_next_disabled = 0x7f0802d2;
	public final static int coui_btn_next_normal = 0x7f0802d3;
	public final static int coui_btn_next_pressed = 0x7f0802d4;
	public final static int coui_btn_part_check_on_disabled = 0x7f0802d5;
	public final static int coui_btn_part_check_on_normal = 0x7f0802d6;
	public final static int coui_btn_radio = 0x7f0802d7;
	public final static int coui_btn_radio_off = 0x7f0802d8;
	public final static int coui_btn_radio_off_disabled = 0x7f0802d9;
	public final static int coui_btn_radio_off_to_on_animation = 0x7f0802da;
	public final static int coui_btn_radio_on = 0x7f0802db;
	public final static int coui_btn_radio_on_disabled = 0x7f0802dc;
	public final static int coui_btn_radio_on_to_off_animation = 0x7f0802dd;
	public final static int coui_btn_select = 0x7f0802de;
	public final static int coui_btn_select_disable = 0x7f0802df;
	public final static int coui_btn_select_normal = 0x7f0802e0;
	public final static int coui_btn_select_pressed = 0x7f0802e1;
	public final static int coui_center_alert_dialog_bg = 0x7f0802e2;
	public final static int coui_checkbox_part_to_selected = 0x7f0802e3;
	public final static int coui_checkbox_part_to_unselected = 0x7f0802e4;
	public final static int coui_checkbox_selected_to_part = 0x7f0802e5;
	public final static int coui_checkbox_selected_to_unselected = 0x7f0802e6;
	public final static int coui_checkbox_state = 0x7f0802e7;
	public final static int coui_checkbox_unselected_to_part = 0x7f0802e8;
	public final static int coui_checkbox_unselected_to_selected = 0x7f0802e9;
	public final static int coui_date_picker_expand_icon_down = 0x7f0802ea;
	public final static int coui_detail_floating_arrow_down = 0x7f0802eb;
	public final static int coui_detail_floating_arrow_up = 0x7f0802ec;
	public final static int coui_detail_floating_background = 0x7f0802ed;
	public final static int coui_divider_horizontal_default = 0x7f0802ee;
	public final static int coui_divider_horizontal_without_padding = 0x7f0802ef;
	public final static int coui_divider_preference_default = 0x7f0802f0;
	public final static int coui_edittext_default_background = 0x7f0802f1;
	public final static int coui_edittext_default_background_focus = 0x7f0802f2;
	public final static int coui_edittext_default_background_focus_tint = 0x7f0802f3;
	public final static int coui_edittext_default_background_normal = 0x7f0802f4;
	public final static int coui_edittext_password_icon = 0x7f0802f5;
	public final static int coui_edittext_warning_background = 0x7f0802f6;
	public final static int coui_edittext_warning_background_normal = 0x7f0802f7;
	public final static int coui_expander_group = 0x7f0802f8;
	public final static int coui_fast_scroller_message_background = 0x7f0802f9;
	public final static int coui_fast_scroller_slide_bar_background = 0x7f0802fa;
	public final static int coui_fast_scroller_union = 0x7f0802fb;
	public final static int coui_free_bottom_alert_dialog_background = 0x7f0802fc;
	public final static int coui_grid_selector_background = 0x7f0802fd;
	public final static int coui_grid_selector_background_focus = 0x7f0802fe;
	public final static int coui_grid_selector_background_pressed = 0x7f0802ff;
	public final static int coui_ic_chevron_end = 0x7f080300;
	public final static int coui_ic_chevron_start = 0x7f080301;
	public final static int coui_icon_btn_check = 0x7f080302;
	public final static int coui_icon_btn_check_off_normal = 0x7f080303;
	public final static int coui_icon_btn_check_on_normal = 0x7f080304;
	public final static int coui_icon_btn_selected_to_unselected = 0x7f080305;
	public final static int coui_icon_btn_unselected_to_selected = 0x7f080306;
	public final static int coui_install_load_progress_circle_load = 0x7f080307;
	public final static int coui_install_load_progress_circle_pause = 0x7f080308;
	public final static int coui_install_load_progress_circle_reload = 0x7f080309;
	public final static int coui_list_preference_bg = 0x7f08030a;
	public final static int coui_list_selector_background = 0x7f08030b;
	public final static int coui_list_selector_background_disabled = 0x7f08030c;
	public final static int coui_list_selector_background_transition = 0x7f08030d;
	public final static int coui_list_statusbar_bg = 0x7f08030e;
	public final static int coui_list_toolbar_bg = 0x7f08030f;
	public final static int coui_lock_pattern_inner_circle = 0x7f080310;
	public final static int coui_lock_pattern_outer_circle = 0x7f080311;
	public final static int coui_menu_background = 0x7f080312;
	public final static int coui_menu_dropdown_panel = 0x7f080313;
	/**
	 * Same pattern as coui_back_arrow: a blank final given 0x7f080314 in the static block. That
	 * value fills the single slot between coui_menu_dropdown_panel at 0x7f080313 and
	 * coui_menu_ic_cancel_disable at 0x7f080315. Moving the assignment onto this line as an
	 * initializer would keep the value but turn the field into a compile-time constant, which
	 * changes how other classes compile against it.
	 */
	public final static int coui_menu_ic_cancel;
	public final static int coui_menu_ic_cancel_disable = 0x7f080315;
	public final static int coui_menu_ic_cancel_normal = 0x7f080316;
	public final static int coui_menu_ic_checkbox = 0x7f080317;
	public final static int coui_menu_ic_checkbox_selected = 0x7f080318;
	public final static int coui_menu_ic_save = 0x7f080319;
	public final static int coui_menu_ic_save_disable = 0x7f08031a;
	/**
	 * The value jumps from 0x7f08031a on the previous line to 0x7f08031c, so 0x7f08031b matches no
	 * field here. The next field, at 0x7f08031d, follows on directly.
	 */
	public final static int coui_menu_ic_save_normal = 0x7f08031c;
	public final static int coui_navigation_item_icon = 0x7f08031d;
	public final static int coui_navigation_popup_bg = 0x7f08031e;
	public final static int coui_number_keyboard_blur_circle = 0x7f08031f;
	public final static int coui_number_keyboard_delete = 0x7f080320;
	public final static int coui_number_keyboard_normal_circle = 0x7f080321;
	public final static int coui_page_indicator_dot = 0x7f080322;
	public final static int coui_page_indicator_dot_stroke = 0x7f080323;
	public final static int coui_pane_fold_normal = 0x7f080324;
	public final static int coui_pane_icon_bg = 0x7f080325;
	public final static int coui_panel_bg_with_shadow = 0x7f080326;
	public final static int coui_panel_bg_without_shadow = 0x7f080327;
	public final static int coui_panel_drag_view = 0x7f080328;
	public final static int coui_panel_nine_patch_bg_with_shadow = 0x7f080329;
	public final static int coui_popup_list_bottom_normal = 0x7f08032a;
	public final static int coui_popup_list_bottom_pressed = 0x7f08032b;
	public final static int coui_popup_list_bottom_selector = 0x7f08032c;
	public final static int coui_popup_list_center_normal = 0x7f08032d;
	public final static int coui_popup_list_center_pressed = 0x7f08032e;
	public final static int coui_popup_list_center_selector = 0x7f08032f;
	public final static int coui_popup_list_selector = 0x7f080330;
	public final static int coui_popup_list_top_normal = 0x7f080331;
	public final static int coui_popup_list_top_pressed = 0x7f080332;
	public final static int coui_popup_list_top_selector = 0x7f080333;
	public final static int coui_popup_window_bg = 0x7f080334;
	public final static int coui_preference_bg_selector = 0x7f080335;
	public final static int coui_progress_horizontal = 0x7f080336;
	public final static int coui_progress_indeterminate_horizontal = 0x7f080337;
	public final static int coui_progressbar_bg_full = 0x7f080338;
	public final static int coui_progressbar_indeterminate1 = 0x7f080339;
	public final static int coui_progressbar_indeterminate2 = 0x7f08033a;
	public final static int coui_progressbar_indeterminate3 = 0x7f08033b;
	public final static int coui_progressbar_progress_full = 0x7f08033c;
	public final static int coui_rate_star_big_half = 0x7f08033d;
	public final static int coui_rate_star_big_off = 0x7f08033e;
	public final static int coui_rate_star_big_on = 0x7f08033f;
	public final static int coui_rate_star_small_half = 0x7f080340;
	public final static int coui_rate_star_small_off = 0x7f080341;
	public final static int coui_rate_star_small_on = 0x7f080342;
	public final static int coui_ratingbar_drawable_big = 0x7f080343;
	public final static int coui_ratingbar_drawable_small = 0x7f080344;
	public final static int coui_recommended_last_bg = 0x7f080345;
	public final static int coui_round_image_view_shadow = 0x7f080346;
	public final static int coui_scrollbar_handle_vertical = 0x7f080347;
	public final static int coui_scrollbar_handle_vertical_dark = 0x7f080348;
	public final static int coui_scrollbar_thumb = 0x7f080349;
	public final static int coui_search_clear_selector = 0x7f08034a;
	public final static int coui_search_view_close_button_selector = 0x7f08034b;
	public final static int coui_search_view_cursor = 0x7f08034c;
	public final static int coui_search_view_icon = 0x7f08034d;
	public final static int coui_searchview_cancel_button_bg = 0x7f08034e;
	public final static int coui_searchview_corner_rect_bg = 0x7f08034f;
	public final static int coui_searchview_edit_background = 0x7f080350;
	public final static int coui_searchview_textfield_default = 0x7f080351;
	public final static int coui_searchview_textfield_disable = 0x7f080352;
	public final static int coui_searchview_voice = 0x7f080353;
	public final static int coui_searchview_voice_normal = 0x7f080354;
	public final static int coui_searchview_voice_pressed = 0x7f080355;
	public final static int coui_seek_thumb = 0x7f080356;
	public final static int coui_seek_thumb_disable = 0x7f080357;
	public final static int coui_seek_thumb_normal = 0x7f080358;
	public final static int coui_shape_btn_check = 0x7f080359;
	public final static int coui_shape_btn_check_off_disabled = 0x7f08035a;
	public final static int coui_shape_btn_check_off_normal = 0x7f08035b;
	public final static int coui_shape_checkbox_part_to_unselected = 0x7f08035c;
	public final static int coui_shape_checkbox_selected_to_unselected = 0x7f08035d;
	public final static int coui_shape_checkbox_state = 0x7f08035e;
	public final static int coui_shape_checkbox_unselected_to_part = 0x7f08035f;
	public final static int coui_shape_checkbox_unselected_to_selected = 0x7f080360;
	public final static int coui_simple_lock_filled_rectangle_icon = 0x7f080361;
	public final static int coui_simple_lock_outlined_rectangle_icon = 0x7f080362;
	public final static int coui_simple_lock_transparent_filled_rectangle_icon = 0x7f080363;
	public final static int coui_simple_lock_transparent_outlined_rectangle_icon = 0x7f080364;
	public final static int coui_slide_copy_background = 0x7f080365;
	public final static int coui_slide_delete_background = 0x7f080366;
	public final static int coui_slide_rename_background = 0x7f080367;
	public final static int coui_slide_view_delete = 0x7f080368;
	public final static int coui_snack_bar_background = 0x7f080369;
	public final static int coui_spinner_dropdown_background = 0x7f08036a;
	public final static int coui_spinner_dropdown_background_down = 0x7f08036b;
	public final static int coui_spinner_dropdown_background_up = 0x7f08036c;
	public final static int coui_support_menu_item_cover = 0x7f08036d;
	public final static int coui_tab_navigation_view_bg = 0x7f08036e;
	public final static int coui_tab_navigation_view_bg_dark = 0x7f08036f;
	public final static int coui_tablayout_bg = 0x7f080370;
	public final static int coui_tablayout_bg_dark = 0x7f080371;
	public final static int coui_text_cursor_default = 0x7f080372;
	public final static int coui_text_select_left_default = 0x7f080373;
	public final static int coui_text_select_left_tint = 0x7f080374;
	public final static int coui_text_select_middle_default = 0x7f080375;
	public final static int coui_text_select_middle_tint = 0x7f080376;
	public final static int coui_text_select_right_default = 0x7f080377;
	public final static int coui_text_select_right_tint = 0x7f080378;
	public final static int coui_tool_tips_arrow_down = 0x7f080379;
	public final static int coui_tool_tips_arrow_left = 0x7f08037a;
	public final static int coui_tool_tips_arrow_right = 0x7f08037b;
	public final static int coui_tool_tips_arrow_up = 0x7f08037c;
	public final static int coui_tool_tips_background = 0x7f08037d;
	public final static int coui_tool_tips_delete_icon = 0x7f08037e;
	public final static int coui_toolbar_menu_bg = 0x7f08037f;
	public final static int coui_toolbar_menu_icon_more = 0x7f080380;
	public final static int coui_toolbar_menu_icon_more_disable = 0x7f080381;
	public final static int coui_toolbar_menu_icon_more_normal = 0x7f080382;
	public final static int coui_toolbar_menu_icon_more_pressed = 0x7f080383;
	public final static int coui_toolbar_text_menu_bg = 0x7f080384;
	public final static int coui_touch_search_popup_bg = 0x7f080385;
	public final static int coui_touchsearch_collect_normal = 0x7f080386;
	public final static int coui_touchsearch_point = 0x7f080387;
	public final static int coui_touchsearch_second_name_background = 0x7f080388;
	public final static int coui_touchsearch_second_name_bg = 0x7f080389;
	public final static int coui_window_background_selector = 0x7f08038a;
	public final static int coui_window_background_with_card_selector = 0x7f08038b;
	public final static int coui_window_bg_with_card = 0x7f08038c;
	public final static int coui_with_card_toolbar_bg = 0x7f08038d;
	/**
	 * The coui_ block ends on the line above at 0x7f08038d, and this design_ entry takes the next
	 * value, 0x7f08038e, with no gap between the two groups.
	 */
	public final static int design_fab_background = 0x7f08038e;
	public final static int design_ic_visibility = 0x7f08038f;
	public final static int design_ic_visibility_off = 0x7f080390;
	public final static int design_password_eye = 0x7f080391;
	public final static int design_snackbar_background = 0x7f080392;
	public final static int dragshadow_layout_background = 0x7f080393;
	public final static int drm = 0x7f080394;
	public final static int empty_file = 0x7f080395;
	public final static int empty_recent = 0x7f080396;
	public final static int empty_search = 0x7f080397;
	public final static int external_icon = 0x7f080398;
	public final static int fail_result = 0x7f080399;
	public final static int file_album_set_card_case = 0x7f08039a;
	public final static int file_bbm_icon = 0x7f08039b;
	public final static int file_browser_scan_grid_item_bg = 0x7f08039c;
	/**
	 * Skips 0x7f08039d: the previous field holds 0x7f08039c and this one holds 0x7f08039e.
	 */
	public final static int file_facebook_icon = 0x7f08039e;
	public final static int file_grid_thumbnail_doc_error_rect = 0x7f08039f;
	public final static int file_grid_thumbnail_doc_error_square = 0x7f0803a0;
	public final static int file_imo_icon = 0x7f0803a1;
	public final static int file_line_icon = 0x7f0803a2;
	public final static int file_messager_plus_icon = 0x7f0803a3;
	public final static int file_telegram_icon = 0x7f0803a4;
	public final static int file_whatsapp_icon = 0x7f0803a5;
	public final static int file_zalo_icon = 0x7f0803a6;
	public final static int grid_album_set_card_case = 0x7f0803a7;
	public final static int grid_checkbox_select_none_bg = 0x7f0803a8;
	public final static int guide_document_ui_btn_bg = 0x7f0803a9;
	public final static int ic_arrow_down_24dp = 0x7f0803aa;
	public final static int ic_category_apk = 0x7f0803ab;
	public final static int ic_category_archive = 0x7f0803ac;
	public final static int ic_category_audio = 0x7f0803ad;
	public final static int ic_category_doc = 0x7f0803ae;
	public final static int ic_category_oaps = 0x7f0803af;
	public final static int ic_category_pic = 0x7f0803b0;
	public final static int ic_category_video = 0x7f0803b1;
	public final static int ic_clock_black_24dp = 0x7f0803b2;
	/**
	 * Two single-value gaps sit close together: 0x7f0803b2 to 0x7f0803b4 here, and 0x7f0803b5 to
	 * 0x7f0803b7 on ic_drm_thumb. The entry ic_teltalix_btn between them still sorts by name and
	 * rises by value like the rest.
	 */
	public final static int ic_coui_btn_next = 0x7f0803b4;
	public final static int ic_teltalix_btn = 0x7f0803b5;
	public final static int ic_drm_thumb = 0x7f0803b7;
	public final static int ic_edit_text_delete = 0x7f0803b8;
	public final static int ic_edit_text_delete_search_view = 0x7f0803b9;
	/**
	 * Jumps from 0x7f0803b9 to 0x7f0803bc, leaving the two values between them unused by this
	 * class.
	 */
	public final static int ic_file_apk_icon = 0x7f0803bc;
	public final static int ic_file_audio = 0x7f0803bd;
	public final static int ic_file_audio_err_icon = 0x7f0803be;
	public final static int ic_file_calendar_icon = 0x7f0803bf;
	public final static int ic_file_compress_7z = 0x7f0803c0;
	public final static int ic_file_compress_jar = 0x7f0803c1;
	public final static int ic_file_compress_rar = 0x7f0803c2;
	public final static int ic_file_compress_zip = 0x7f0803c3;
	public final static int ic_file_doc = 0x7f0803c4;
	public final static int ic_file_ebook_icon = 0x7f0803c5;
	public final static int ic_file_excl = 0x7f0803c6;
	public final static int ic_file_folder_icon = 0x7f0803c7;
	public final static int ic_file_html_icon = 0x7f0803c8;
	public final static int ic_file_image_def_icon = 0x7f0803c9;
	public final static int ic_file_image_err_icon = 0x7f0803ca;
	public final static int ic_file_lrc_icon = 0x7f0803cb;
	public final static int ic_file_other_icon = 0x7f0803cc;
	public final static int ic_file_pdf = 0x7f0803cd;
	public final static int ic_file_ppt = 0x7f0803ce;
	public final static int ic_file_sms_icon = 0x7f0803cf;
	public final static int ic_file_theme_icon = 0x7f0803d0;
	public final static int ic_file_torrent_icon = 0x7f0803d1;
	public final static int ic_file_txt = 0x7f0803d2;
	public final static int ic_file_vcard_icon = 0x7f0803d3;
	public final static int ic_file_video_def_icon = 0x7f0803d4;
	public final static int ic_file_video_err_icon = 0x7f0803d5;
	public final static int ic_keyboard_black_24dp = 0x7f0803d6;
	/**
	 * Here and on the next line the step widens: 0x7f0803d6 to 0x7f0803d8, then 0x7f0803d8 to
	 * 0x7f0803de.
	 */
	public final static int ic_launcher_filemanager = 0x7f0803d8;
	public final static int ic_mtrl_checked_circle = 0x7f0803de;
	public final static int ic_mtrl_chip_checked_black = 0x7f0803df;
	public final static int ic_mtrl_chip_checked_circle = 0x7f0803e0;
	public final static int ic_mtrl_chip_close_circle = 0x7f0803e1;
	public final static int ic_otg_storage = 0x7f0803e2;
	/**
	 * Jumps from 0x7f0803e2 on the line above to 0x7f0803e7, leaving four values with no field.
	 */
	public final static int ic_sd_storage = 0x7f0803e7;
	public final static int ic_search_clear_normal = 0x7f0803e8;
	public final static int ic_search_clear_pressed = 0x7f0803e9;
	public final static int ic_sort_popup_icon_checked = 0x7f0803ea;
	public final static int ic_sort_popup_icon_uncheck = 0x7f0803eb;
	public final static int icon_fast_scroll = 0x7f0803ec;
	public final static int internal_icon = 0x7f0803ed;
	public final static int item_video_duration_view_bg = 0x7f0803ee;
	/**
	 * The main_category_ entries start at 0x7f0803f0, two above the previous 0x7f0803ee. Several
	 * pair an icon field with a matching _bg field whose value is one higher, such as 0x7f0803f0
	 * and 0x7f0803f1. A caller must still read the _bg field by name rather than add one, because
	 * not every icon has a _bg partner. For example, main_category_bluetooth at 0x7f0803f6 is
	 * followed directly by main_category_compress at 0x7f0803f8.
	 */
	public final static int main_category_apk = 0x7f0803f0;
	public final static int main_category_apk_bg = 0x7f0803f1;
	public final static int main_category_audio = 0x7f0803f4;
	public final static int main_category_audio_bg = 0x7f0803f5;
	public final static int main_category_bluetooth = 0x7f0803f6;
	public final static int main_category_compress = 0x7f0803f8;
	public final static int main_category_compress_bg = 0x7f0803f9;
	public final static int main_category_default_bg = 0x7f0803fa;
	public final static int main_category_document = 0x7f0803fb;
	public final static int main_category_document_bg = 0x7f0803fc;
	public final static int main_category_download = 0x7f0803fd;
	/**
	 * Skips from 0x7f0803fd on the line above to 0x7f080400 here.
	 */
	public final static int main_category_other = 0x7f080400;
	public final static int main_category_picture = 0x7f080401;
	public final static int main_category_picture_bg = 0x7f080402;
	public final static int main_category_qq = 0x7f080403;
	public final static int main_category_share = 0x7f080404;
	public final static int main_category_vedio = 0x7f080405;
	public final static int main_category_vedio_bg = 0x7f080406;
	public final static int main_category_wechat = 0x7f080407;
	/**
	 * Skips 0x7f080408: the previous field holds 0x7f080407.
	 */
	public final static int material_cursor_drawable = 0x7f080409;
	public final static int material_ic_calendar_black_24dp = 0x7f08040a;
	public final static int material_ic_clear_black_24dp = 0x7f08040b;
	public final static int material_ic_edit_black_24dp = 0x7f08040c;
	public final static int material_ic_keyboard_arrow_left_black_24dp = 0x7f08040d;
	public final static int material_ic_keyboard_arrow_next_black_24dp = 0x7f08040e;
	public final static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08040f;
	public final static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080410;
	public final static int material_ic_menu_arrow_down_black_24dp = 0x7f080411;
	public final static int material_ic_menu_arrow_up_black_24dp = 0x7f080412;
	public final static int menu_choice_ok_disabled = 0x7f080413;
	public final static int menu_choice_ok_normal = 0x7f080414;
	public final static int mtrl_dialog_background = 0x7f080415;
	public final static int mtrl_dropdown_arrow = 0x7f080416;
	public final static int mtrl_ic_arrow_drop_down = 0x7f080417;
	public final static int mtrl_ic_arrow_drop_up = 0x7f080418;
	public final static int mtrl_ic_cancel = 0x7f080419;
	public final static int mtrl_ic_error = 0x7f08041a;
	public final static int mtrl_navigation_bar_item_background = 0x7f08041b;
	public final static int mtrl_popupmenu_background = 0x7f08041c;
	public final static int mtrl_popupmenu_background_dark = 0x7f08041d;
	public final static int mtrl_tabs_default_indicator = 0x7f08041e;
	/**
	 * Jumps from 0x7f08041e on the line above to 0x7f080421.
	 */
	public final static int navigation_empty_icon = 0x7f080421;
	public final static int no_search = 0x7f080422;
	public final static int notification_action_background = 0x7f080423;
	public final static int notification_bg = 0x7f080424;
	public final static int notification_bg_low = 0x7f080425;
	public final static int notification_bg_low_normal = 0x7f080426;
	public final static int notification_bg_low_pressed = 0x7f080427;
	public final static int notification_bg_normal = 0x7f080428;
	public final static int notification_bg_normal_pressed = 0x7f080429;
	public final static int notification_icon_background = 0x7f08042a;
	public final static int notification_template_icon_bg = 0x7f08042b;
	public final static int notification_template_icon_low_bg = 0x7f08042c;
	public final static int notification_tile_bg = 0x7f08042d;
	public final static int notify_panel_notification_icon_bg = 0x7f08042e;
	public final static int path_bar_left_gradient = 0x7f08042f;
	public final static int path_bar_left_gradient_pop_night = 0x7f080430;
	public final static int path_bar_right_gradient = 0x7f080431;
	public final static int path_bar_right_gradient_pop_night = 0x7f080432;
	public final static int pathbar_middle_img = 0x7f080433;
	public final static int pc_connect_icon = 0x7f080434;
	public final static int permission_reject_back_icon = 0x7f080435;
	public final static int permission_reject_layout_icon = 0x7f080436;
	public final static int permission_settin_btn_bg = 0x7f080437;
	public final static int preference_list_divider_material = 0x7f080438;
	/**
	 * The step from 0x7f080438 to 0x7f08043a here, and from 0x7f08043b to 0x7f08043d two lines
	 * down, each leave one value unassigned in this class.
	 */
	public final static int recommended_text_ripple_bg = 0x7f08043a;
	public final static int red_dot_stroke_circle = 0x7f08043b;
	public final static int search_linear_divider = 0x7f08043d;
	public final static int select_list_item_background_selector = 0x7f08043e;
	public final static int shortcut_search = 0x7f08043f;
	public final static int sort_popup_icon_selector = 0x7f080440;
	public final static int statusbar_bg = 0x7f080441;
	public final static int success_result = 0x7f080442;
	public final static int switch_custom_track_off = 0x7f080443;
	public final static int switch_custom_track_off_disable = 0x7f080444;
	public final static int switch_custom_track_on = 0x7f080445;
	public final static int switch_custom_track_on_disable = 0x7f080446;
	public final static int switch_loading = 0x7f080447;
	public final static int switch_themed_checked_drawable = 0x7f080448;
	public final static int switch_themed_loading_checked_background = 0x7f080449;
	public final static int switch_themed_loading_unchecked_background = 0x7f08044a;
	public final static int switch_themed_unchecked_drawable = 0x7f08044b;
	public final static int switch_track_background = 0x7f08044c;
	public final static int test_custom_background = 0x7f08044d;
	public final static int text_ripple_bg = 0x7f08044e;
	public final static int thumbnail_icon = 0x7f08044f;
	public final static int thumbnail_load_default_place_holder = 0x7f080450;
	public final static int tooltip_frame_dark = 0x7f080451;
	/**
	 * Last and highest value, 0x7f080452, so every field lies between 0x7f08022e and 0x7f080452
	 * inclusive. Because of the gaps, that range holds more values than there are fields.
	 */
	public final static int tooltip_frame_light = 0x7f080452;

	static {
		// Runs once, when the class is first initialized. Each blank final must be definitely
		// assigned exactly once here, or the class does not compile, so deleting or duplicating
		// either assignment is a compile error rather than a runtime fault. The constant fields
		// above already hold their values before this block runs, so the order of these two lines
		// does not matter.
		coui_back_arrow = 0x7f0802c0;
		// Sets the value that places coui_menu_ic_cancel between its neighbours at 0x7f080313 and
		// 0x7f080315. Nothing in the class checks for a clash, so any change here must keep the
		// value unique and in the rising order.
		coui_menu_ic_cancel = 0x7f080314;
	}
}
