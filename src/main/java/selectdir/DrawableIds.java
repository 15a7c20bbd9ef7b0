/*
 * Holds a flat table of int ids for drawables, one public static final field per name, for other
 * code to read wherever such an id is wanted; nothing here is computed or looked up. Of the 498
 * fields, 493 get a literal value in their own declaration and five are blank finals filled in by
 * the static block at the end. Every value has 0x7f08 as its upper 16 bits, and the values rise
 * strictly from the first field to the last, so no two names share an id. The two groups act
 * differently at use sites: literal fields are compile-time constants that javac copies into the
 * calling classes, while the five static-block fields are read from this class at run time, after
 * its initializer has run.
 */
package selectdir;

/**
 * Being final, the class cannot be subclassed. Since no constructor is declared, Java gives it a
 * public no-argument one, so an instance can be made, but it carries no state. Every field is
 * static, so callers read them through the class name. Changing any literal value below reaches
 * already compiled callers only when they are recompiled, because those callers hold their own
 * copy of the number.
 */
public final class DrawableIds {
  /**
   * This is the lowest id in the table, 0x7f08022e. The last field holds 0x7f080452, so the range
   * spans 0x452 - 0x22e + 1 = 549 possible values, of which 498 are held by fields here. From this
   * line to the field assigned 0x7f08027c, each id is exactly one more than the one before: 79
   * fields cover 0x22e through 0x27c with no value skipped.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08022e;
  public static final int abc_action_bar_item_background_material = 0x7f08022f;
  public static final int abc_btn_borderless_material = 0x7f080230;
  public static final int abc_btn_check_material = 0x7f080231;
  public static final int abc_btn_check_material_anim = 0x7f080232;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080233;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080234;
  public static final int abc_btn_colored_material = 0x7f080235;
  public static final int abc_btn_default_mtrl_shape = 0x7f080236;
  public static final int abc_btn_radio_material = 0x7f080237;
  public static final int abc_btn_radio_material_anim = 0x7f080238;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080239;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f08023a;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08023b;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08023c;
  public static final int abc_cab_background_internal_bg = 0x7f08023d;
  public static final int abc_cab_background_top_material = 0x7f08023e;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08023f;
  public static final int abc_control_background_material = 0x7f080240;
  public static final int abc_dialog_material_background = 0x7f080241;
  public static final int abc_edit_text_material = 0x7f080242;
  public static final int abc_ic_ab_back_material = 0x7f080243;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080244;
  public static final int abc_ic_clear_material = 0x7f080245;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080246;
  public static final int abc_ic_go_search_api_material = 0x7f080247;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080248;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080249;
  public static final int abc_ic_menu_overflow_material = 0x7f08024a;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08024b;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08024c;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08024d;
  public static final int abc_ic_search_api_material = 0x7f08024e;
  public static final int abc_ic_voice_search_api_material = 0x7f08024f;
  public static final int abc_item_background_holo_dark = 0x7f080250;
  public static final int abc_item_background_holo_light = 0x7f080251;
  public static final int abc_list_divider_material = 0x7f080252;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080253;
  public static final int abc_list_focused_holo = 0x7f080254;
  public static final int abc_list_longpressed_holo = 0x7f080255;
  public static final int abc_list_pressed_holo_dark = 0x7f080256;
  public static final int abc_list_pressed_holo_light = 0x7f080257;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080258;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080259;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08025a;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08025b;
  public static final int abc_list_selector_holo_dark = 0x7f08025c;
  public static final int abc_list_selector_holo_light = 0x7f08025d;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08025e;
  public static final int abc_popup_background_mtrl_mult = 0x7f08025f;
  public static final int abc_ratingbar_indicator_material = 0x7f080260;
  public static final int abc_ratingbar_material = 0x7f080261;
  public static final int abc_ratingbar_small_material = 0x7f080262;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080263;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080264;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080265;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080266;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080267;
  public static final int abc_seekbar_thumb_material = 0x7f080268;
  public static final int abc_seekbar_tick_mark_material = 0x7f080269;
  public static final int abc_seekbar_track_material = 0x7f08026a;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08026b;
  public static final int abc_spinner_textfield_background_material = 0x7f08026c;
  public static final int abc_star_black_48dp = 0x7f08026d;
  public static final int abc_star_half_black_48dp = 0x7f08026e;
  public static final int abc_switch_thumb_material = 0x7f08026f;
  public static final int abc_switch_track_mtrl_alpha = 0x7f080270;
  public static final int abc_tab_indicator_material = 0x7f080271;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080272;
  public static final int abc_text_cursor_material = 0x7f080273;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080274;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080275;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080276;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080277;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080278;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080279;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08027a;
  public static final int abc_textfield_search_material = 0x7f08027b;
  public static final int abc_vector_test = 0x7f08027c;
  /**
   * The sequence jumps here from 0x7f08027c to 0x7f080283, so the six values 0x27d through 0x282
   * belong to no field in this class. Code must not derive one id from another by adding an
   * offset; each name has to be read directly.
   */
  public static final int avd_hide_password = 0x7f080283;
  public static final int avd_show_password = 0x7f080284;
  /**
   * Another jump, from 0x7f080284 to 0x7f08028c, leaves seven values in between that no field here
   * holds. The eight fields from here through 0x7f080293 then run without a break.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08028c;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08028d;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08028e;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08028f;
  public static final int btn_radio_off_mtrl = 0x7f080290;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080291;
  public static final int btn_radio_on_mtrl = 0x7f080292;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080293;
  /**
   * The values go from 0x293 to 0x296, skipping two, and the next field skips one more, at 0x297.
   */
  public static final int color_fast_scroll_icon = 0x7f080296;
  public static final int color_horizontal_fast_scroll_selector = 0x7f080298;
  public static final int color_menu_add_folder = 0x7f080299;
  public static final int color_menu_ic_add_normal = 0x7f08029a;
  /**
   * Here 0x29a is followed by 0x29e, and the next field jumps again to 0x2a2, each time passing
   * over three values.
   */
  public static final int color_menu_ic_ok = 0x7f08029e;
  public static final int color_menu_tab_ic_encryption = 0x7f0802a2;
  /**
   * From 0x2a2 this field moves to 0x2a5. The twelve fields from here through 0x7f0802b0 then run
   * without a break, and the run continues unbroken through 0x7f0802bf.
   */
  public static final int color_tool_menu_ic_copy = 0x7f0802a5;
  public static final int color_tool_menu_ic_cut = 0x7f0802a6;
  public static final int color_tool_menu_ic_decompress = 0x7f0802a7;
  public static final int color_tool_menu_ic_delete = 0x7f0802a8;
  public static final int color_tool_menu_ic_mode_grid = 0x7f0802a9;
  public static final int color_tool_menu_ic_mode_list = 0x7f0802aa;
  public static final int color_tool_menu_ic_more = 0x7f0802ab;
  public static final int color_tool_menu_ic_search = 0x7f0802ac;
  public static final int color_tool_menu_ic_send = 0x7f0802ad;
  public static final int color_tool_menu_recycle_bin_detail = 0x7f0802ae;
  public static final int color_tool_menu_recycle_bin_restore = 0x7f0802af;
  public static final int color_vertical_fast_scroll_selector = 0x7f0802b0;
  public static final int coui_activity_title_bar = 0x7f0802b1;
  public static final int coui_alert_bottom_dialog_corner_button_background = 0x7f0802b2;
  public static final int coui_alert_dialog_background = 0x7f0802b3;
  public static final int coui_alert_dialog_builder_background = 0x7f0802b4;
  public static final int coui_alert_dialog_builder_bottom_background = 0x7f0802b5;
  public static final int coui_alert_dialog_item_background = 0x7f0802b6;
  public static final int coui_alertdialog_button_background = 0x7f0802b7;
  public static final int coui_alertdialog_content_background = 0x7f0802b8;
  public static final int coui_alertdialog_content_full_background = 0x7f0802b9;
  public static final int coui_alertdialog_list_area = 0x7f0802ba;
  public static final int coui_alertdialog_title_bar = 0x7f0802bb;
  public static final int coui_app_expander_close = 0x7f0802bc;
  public static final int coui_app_expander_close_default = 0x7f0802bd;
  public static final int coui_app_expander_open = 0x7f0802be;
  public static final int coui_app_expander_open_default = 0x7f0802bf;
  /**
   * This field has no initializer, so it is a blank final whose value, 0x7f0802c0, is set in the
   * static block below. That value sits exactly between the neighbours 0x7f0802bf and 0x7f0802c1,
   * keeping the ascending order intact. Because it is not a constant expression, it cannot appear
   * as a switch case label or an annotation element value, and callers read it at run time instead
   * of having it copied into their code.
   */
  public static final int coui_back_arrow;
  public static final int coui_back_arrow_disabled = 0x7f0802c1;
  public static final int coui_back_arrow_normal = 0x7f0802c2;
  public static final int coui_back_arrow_pressed = 0x7f0802c3;
  public static final int coui_bottom_alert_dialog_bg = 0x7f0802c4;
  public static final int coui_bottom_tool_navigation_item_bg = 0x7f0802c5;
  public static final int coui_bottom_tool_navigation_item_bg_dark = 0x7f0802c6;
  public static final int coui_btn_check = 0x7f0802c7;
  public static final int coui_btn_check_mark = 0x7f0802c8;
  public static final int coui_btn_check_off_disabled = 0x7f0802c9;
  public static final int coui_btn_check_off_normal = 0x7f0802ca;
  public static final int coui_btn_check_on_disabled = 0x7f0802cb;
  public static final int coui_btn_check_on_normal = 0x7f0802cc;
  public static final int coui_btn_eye_off = 0x7f0802cd;
  public static final int coui_btn_eye_off_anim = 0x7f0802ce;
  public static final int coui_btn_eye_on = 0x7f0802cf;
  public static final int coui_btn_eye_on_anim = 0x7f0802d0;
  public static final int coui_btn_next = 0x7f0802d1;
  public static final int coui_btn_next_disabled = 0x7f0802d2;
  public static final int coui_btn_next_normal = 0x7f0802d3;
  public static final int coui_btn_next_pressed = 0x7f0802d4;
  public static final int coui_btn_part_check_on_disabled = 0x7f0802d5;
  public static final int coui_btn_part_check_on_normal = 0x7f0802d6;
  public static final int coui_btn_radio = 0x7f0802d7;
  public static final int coui_btn_radio_off = 0x7f0802d8;
  public static final int coui_btn_radio_off_disabled = 0x7f0802d9;
  public static final int coui_btn_radio_off_to_on_animation = 0x7f0802da;
  public static final int coui_btn_radio_on = 0x7f0802db;
  public static final int coui_btn_radio_on_disabled = 0x7f0802dc;
  public static final int coui_btn_radio_on_to_off_animation = 0x7f0802dd;
  public static final int coui_btn_select = 0x7f0802de;
  public static final int coui_btn_select_disable = 0x7f0802df;
  public static final int coui_btn_select_normal = 0x7f0802e0;
  public static final int coui_btn_select_pressed = 0x7f0802e1;
  public static final int coui_center_alert_dialog_bg = 0x7f0802e2;
  public static final int coui_checkbox_part_to_selected = 0x7f0802e3;
  public static final int coui_checkbox_part_to_unselected = 0x7f0802e4;
  public static final int coui_checkbox_selected_to_part = 0x7f0802e5;
  public static final int coui_checkbox_selected_to_unselected = 0x7f0802e6;
  public static final int coui_checkbox_state = 0x7f0802e7;
  public static final int coui_checkbox_unselected_to_part = 0x7f0802e8;
  public static final int coui_checkbox_unselected_to_selected = 0x7f0802e9;
  public static final int coui_date_picker_expand_icon_down = 0x7f0802ea;
  public static final int coui_detail_floating_arrow_down = 0x7f0802eb;
  public static final int coui_detail_floating_arrow_up = 0x7f0802ec;
  public static final int coui_detail_floating_background = 0x7f0802ed;
  public static final int coui_divider_horizontal_default = 0x7f0802ee;
  public static final int coui_divider_horizontal_without_padding = 0x7f0802ef;
  public static final int coui_divider_preference_default = 0x7f0802f0;
  public static final int coui_edittext_default_background = 0x7f0802f1;
  public static final int coui_edittext_default_background_focus = 0x7f0802f2;
  public static final int coui_edittext_default_background_focus_tint = 0x7f0802f3;
  public static final int coui_edittext_default_background_normal = 0x7f0802f4;
  public static final int coui_edittext_password_icon = 0x7f0802f5;
  public static final int coui_edittext_warning_background = 0x7f0802f6;
  public static final int coui_edittext_warning_background_normal = 0x7f0802f7;
  public static final int coui_expander_group = 0x7f0802f8;
  public static final int coui_fast_scroller_message_background = 0x7f0802f9;
  public static final int coui_fast_scroller_slide_bar_background = 0x7f0802fa;
  public static final int coui_fast_scroller_union = 0x7f0802fb;
  public static final int coui_free_bottom_alert_dialog_background = 0x7f0802fc;
  public static final int coui_grid_selector_background = 0x7f0802fd;
  public static final int coui_grid_selector_background_focus = 0x7f0802fe;
  public static final int coui_grid_selector_background_pressed = 0x7f0802ff;
  public static final int coui_ic_chevron_end = 0x7f080300;
  public static final int coui_ic_chevron_start = 0x7f080301;
  public static final int coui_icon_btn_check = 0x7f080302;
  public static final int coui_icon_btn_check_off_normal = 0x7f080303;
  public static final int coui_icon_btn_check_on_normal = 0x7f080304;
  public static final int coui_icon_btn_selected_to_unselected = 0x7f080305;
  public static final int coui_icon_btn_unselected_to_selected = 0x7f080306;
  public static final int coui_install_load_progress_circle_load = 0x7f080307;
  public static final int coui_install_load_progress_circle_pause = 0x7f080308;
  public static final int coui_install_load_progress_circle_reload = 0x7f080309;
  public static final int coui_list_preference_bg = 0x7f08030a;
  public static final int coui_list_selector_background = 0x7f08030b;
  public static final int coui_list_selector_background_disabled = 0x7f08030c;
  public static final int coui_list_selector_background_transition = 0x7f08030d;
  public static final int coui_list_statusbar_bg = 0x7f08030e;
  public static final int coui_list_toolbar_bg = 0x7f08030f;
  public static final int coui_lock_pattern_inner_circle = 0x7f080310;
  public static final int coui_lock_pattern_outer_circle = 0x7f080311;
  public static final int coui_menu_background = 0x7f080312;
  public static final int coui_menu_dropdown_panel = 0x7f080313;
  /**
   * This is a blank final like the one above, assigned 0x7f080314 in the static block, which falls
   * between 0x7f080313 and 0x7f080315. The same limits apply: it is not a compile-time constant.
   */
  public static final int coui_menu_ic_cancel;
  public static final int coui_menu_ic_cancel_disable = 0x7f080315;
  public static final int coui_menu_ic_cancel_normal = 0x7f080316;
  public static final int coui_menu_ic_checkbox = 0x7f080317;
  public static final int coui_menu_ic_checkbox_selected = 0x7f080318;
  public static final int coui_menu_ic_save = 0x7f080319;
  public static final int coui_menu_ic_save_disable = 0x7f08031a;
  /**
   * The value jumps from 0x7f08031a to 0x7f08031c, so 0x7f08031b is held by no field in this
   * class.
   */
  public static final int coui_menu_ic_save_normal = 0x7f08031c;
  public static final int coui_navigation_item_icon = 0x7f08031d;
  public static final int coui_navigation_popup_bg = 0x7f08031e;
  public static final int coui_number_keyboard_blur_circle = 0x7f08031f;
  public static final int coui_number_keyboard_delete = 0x7f080320;
  public static final int coui_number_keyboard_normal_circle = 0x7f080321;
  public static final int coui_page_indicator_dot = 0x7f080322;
  public static final int coui_page_indicator_dot_stroke = 0x7f080323;
  public static final int coui_pane_fold_normal = 0x7f080324;
  public static final int coui_pane_icon_bg = 0x7f080325;
  public static final int coui_panel_bg_with_shadow = 0x7f080326;
  /**
   * This is another blank final, set to 0x7f080327 in the static block, between its neighbours
   * 0x7f080326 and 0x7f080328. From the next field, 112 fields run without a break up to
   * 0x7f080397.
   */
  public static final int coui_panel_bg_without_shadow;
  public static final int coui_panel_drag_view = 0x7f080328;
  public static final int coui_panel_nine_patch_bg_with_shadow = 0x7f080329;
  public static final int coui_popup_list_bottom_normal = 0x7f08032a;
  public static final int coui_popup_list_bottom_pressed = 0x7f08032b;
  public static final int coui_popup_list_bottom_selector = 0x7f08032c;
  public static final int coui_popup_list_center_normal = 0x7f08032d;
  public static final int coui_popup_list_center_pressed = 0x7f08032e;
  public static final int coui_popup_list_center_selector = 0x7f08032f;
  public static final int coui_popup_list_selector = 0x7f080330;
  public static final int coui_popup_list_top_normal = 0x7f080331;
  public static final int coui_popup_list_top_pressed = 0x7f080332;
  public static final int coui_popup_list_top_selector = 0x7f080333;
  public static final int coui_popup_window_bg = 0x7f080334;
  public static final int coui_preference_bg_selector = 0x7f080335;
  public static final int coui_progress_horizontal = 0x7f080336;
  public static final int coui_progress_indeterminate_horizontal = 0x7f080337;
  public static final int coui_progressbar_bg_full = 0x7f080338;
  public static final int coui_progressbar_indeterminate1 = 0x7f080339;
  public static final int coui_progressbar_indeterminate2 = 0x7f08033a;
  public static final int coui_progressbar_indeterminate3 = 0x7f08033b;
  public static final int coui_progressbar_progress_full = 0x7f08033c;
  public static final int coui_rate_star_big_half = 0x7f08033d;
  public static final int coui_rate_star_big_off = 0x7f08033e;
  public static final int coui_rate_star_big_on = 0x7f08033f;
  public static final int coui_rate_star_small_half = 0x7f080340;
  public static final int coui_rate_star_small_off = 0x7f080341;
  public static final int coui_rate_star_small_on = 0x7f080342;
  public static final int coui_ratingbar_drawable_big = 0x7f080343;
  public static final int coui_ratingbar_drawable_small = 0x7f080344;
  public static final int coui_recommended_last_bg = 0x7f080345;
  public static final int coui_round_image_view_shadow = 0x7f080346;
  public static final int coui_scrollbar_handle_vertical = 0x7f080347;
  public static final int coui_scrollbar_handle_vertical_dark = 0x7f080348;
  public static final int coui_scrollbar_thumb = 0x7f080349;
  public static final int coui_search_clear_selector = 0x7f08034a;
  public static final int coui_search_view_close_button_selector = 0x7f08034b;
  public static final int coui_search_view_cursor = 0x7f08034c;
  public static final int coui_search_view_icon = 0x7f08034d;
  public static final int coui_searchview_cancel_button_bg = 0x7f08034e;
  public static final int coui_searchview_corner_rect_bg = 0x7f08034f;
  public static final int coui_searchview_edit_background = 0x7f080350;
  public static final int coui_searchview_textfield_default = 0x7f080351;
  public static final int coui_searchview_textfield_disable = 0x7f080352;
  public static final int coui_searchview_voice = 0x7f080353;
  public static final int coui_searchview_voice_normal = 0x7f080354;
  public static final int coui_searchview_voice_pressed = 0x7f080355;
  public static final int coui_seek_thumb = 0x7f080356;
  public static final int coui_seek_thumb_disable = 0x7f080357;
  public static final int coui_seek_thumb_normal = 0x7f080358;
  public static final int coui_shape_btn_check = 0x7f080359;
  public static final int coui_shape_btn_check_off_disabled = 0x7f08035a;
  public static final int coui_shape_btn_check_off_normal = 0x7f08035b;
  public static final int coui_shape_checkbox_part_to_unselected = 0x7f08035c;
  public static final int coui_shape_checkbox_selected_to_unselected = 0x7f08035d;
  public static final int coui_shape_checkbox_state = 0x7f08035e;
  public static final int coui_shape_checkbox_unselected_to_part = 0x7f08035f;
  public static final int coui_shape_checkbox_unselected_to_selected = 0x7f080360;
  public static final int coui_simple_lock_filled_rectangle_icon = 0x7f080361;
  public static final int coui_simple_lock_outlined_rectangle_icon = 0x7f080362;
  public static final int coui_simple_lock_transparent_filled_rectangle_icon = 0x7f080363;
  public static final int coui_simple_lock_transparent_outlined_rectangle_icon = 0x7f080364;
  public static final int coui_slide_copy_background = 0x7f080365;
  public static final int coui_slide_delete_background = 0x7f080366;
  public static final int coui_slide_rename_background = 0x7f080367;
  public static final int coui_slide_view_delete = 0x7f080368;
  public static final int coui_snack_bar_background = 0x7f080369;
  public static final int coui_spinner_dropdown_background = 0x7f08036a;
  public static final int coui_spinner_dropdown_background_down = 0x7f08036b;
  public static final int coui_spinner_dropdown_background_up = 0x7f08036c;
  public static final int coui_support_menu_item_cover = 0x7f08036d;
  public static final int coui_tab_navigation_view_bg = 0x7f08036e;
  public static final int coui_tab_navigation_view_bg_dark = 0x7f08036f;
  public static final int coui_tablayout_bg = 0x7f080370;
  public static final int coui_tablayout_bg_dark = 0x7f080371;
  public static final int coui_text_cursor_default = 0x7f080372;
  public static final int coui_text_select_left_default = 0x7f080373;
  public static final int coui_text_select_left_tint = 0x7f080374;
  public static final int coui_text_select_middle_default = 0x7f080375;
  public static final int coui_text_select_middle_tint = 0x7f080376;
  public static final int coui_text_select_right_default = 0x7f080377;
  public static final int coui_text_select_right_tint = 0x7f080378;
  public static final int coui_tool_tips_arrow_down = 0x7f080379;
  public static final int coui_tool_tips_arrow_left = 0x7f08037a;
  public static final int coui_tool_tips_arrow_right = 0x7f08037b;
  public static final int coui_tool_tips_arrow_up = 0x7f08037c;
  public static final int coui_tool_tips_background = 0x7f08037d;
  public static final int coui_tool_tips_delete_icon = 0x7f08037e;
  public static final int coui_toolbar_menu_bg = 0x7f08037f;
  public static final int coui_toolbar_menu_icon_more = 0x7f080380;
  public static final int coui_toolbar_menu_icon_more_disable = 0x7f080381;
  public static final int coui_toolbar_menu_icon_more_normal = 0x7f080382;
  public static final int coui_toolbar_menu_icon_more_pressed = 0x7f080383;
  public static final int coui_toolbar_text_menu_bg = 0x7f080384;
  public static final int coui_touch_search_popup_bg = 0x7f080385;
  public static final int coui_touchsearch_collect_normal = 0x7f080386;
  public static final int coui_touchsearch_point = 0x7f080387;
  public static final int coui_touchsearch_second_name_background = 0x7f080388;
  public static final int coui_touchsearch_second_name_bg = 0x7f080389;
  public static final int coui_window_background_selector = 0x7f08038a;
  public static final int coui_window_background_with_card_selector = 0x7f08038b;
  public static final int coui_window_bg_with_card = 0x7f08038c;
  public static final int coui_with_card_toolbar_bg = 0x7f08038d;
  public static final int design_fab_background = 0x7f08038e;
  public static final int design_ic_visibility = 0x7f08038f;
  public static final int design_ic_visibility_off = 0x7f080390;
  public static final int design_password_eye = 0x7f080391;
  public static final int design_snackbar_background = 0x7f080392;
  public static final int dragshadow_layout_background = 0x7f080393;
  public static final int drm = 0x7f080394;
  public static final int empty_file = 0x7f080395;
  public static final int empty_recent = 0x7f080396;
  public static final int empty_search = 0x7f080397;
  /**
   * This is a blank final, assigned 0x7f080398 below, which follows 0x7f080397 and precedes
   * 0x7f080399, so the long unbroken run continues through it.
   */
  public static final int external_icon;
  public static final int fail_result = 0x7f080399;
  public static final int file_album_set_card_case = 0x7f08039a;
  public static final int file_bbm_icon = 0x7f08039b;
  public static final int file_browser_scan_grid_item_bg = 0x7f08039c;
  /**
   * Here 0x7f08039c is followed by 0x7f08039e, skipping one value. The twenty fields from here to
   * 0x7f0803b2 then step by exactly one.
   */
  public static final int file_facebook_icon = 0x7f08039e;
  public static final int file_grid_thumbnail_doc_error_rect = 0x7f08039f;
  public static final int file_grid_thumbnail_doc_error_square = 0x7f0803a0;
  public static final int file_imo_icon = 0x7f0803a1;
  public static final int file_line_icon = 0x7f0803a2;
  public static final int file_messager_plus_icon = 0x7f0803a3;
  public static final int file_telegram_icon = 0x7f0803a4;
  public static final int file_whatsapp_icon = 0x7f0803a5;
  public static final int file_zalo_icon = 0x7f0803a6;
  public static final int grid_album_set_card_case = 0x7f0803a7;
  public static final int grid_checkbox_select_none_bg = 0x7f0803a8;
  public static final int guide_document_ui_btn_bg = 0x7f0803a9;
  public static final int ic_arrow_down_24dp = 0x7f0803aa;
  public static final int ic_category_apk = 0x7f0803ab;
  public static final int ic_category_archive = 0x7f0803ac;
  public static final int ic_category_audio = 0x7f0803ad;
  public static final int ic_category_doc = 0x7f0803ae;
  public static final int ic_category_oaps = 0x7f0803af;
  public static final int ic_category_pic = 0x7f0803b0;
  public static final int ic_category_video = 0x7f0803b1;
  public static final int ic_clock_black_24dp = 0x7f0803b2;
  /**
   * The value 0x7f0803b3 is skipped before this field.
   */
  public static final int ic_coui_btn_next = 0x7f0803b4;
  /**
   * The field names do not follow strict alphabetical order here, since the next name sorts before
   * this one, but the values still rise: 0x3b5 here, then 0x3b7 after one skipped value. Order of
   * values, not of names, is what holds across the whole table.
   */
  public static final int ic_teltalix_btn = 0x7f0803b5;
  public static final int ic_drm_thumb = 0x7f0803b7;
  public static final int ic_edit_text_delete = 0x7f0803b8;
  public static final int ic_edit_text_delete_search_view = 0x7f0803b9;
  /**
   * This field jumps from 0x3b9 to 0x3bc, skipping two values. The next 26 fields run unbroken up
   * to 0x7f0803d6.
   */
  public static final int ic_file_apk_icon = 0x7f0803bc;
  public static final int ic_file_audio = 0x7f0803bd;
  public static final int ic_file_audio_err_icon = 0x7f0803be;
  public static final int ic_file_calendar_icon = 0x7f0803bf;
  public static final int ic_file_compress_7z = 0x7f0803c0;
  public static final int ic_file_compress_jar = 0x7f0803c1;
  public static final int ic_file_compress_rar = 0x7f0803c2;
  public static final int ic_file_compress_zip = 0x7f0803c3;
  public static final int ic_file_doc = 0x7f0803c4;
  public static final int ic_file_ebook_icon = 0x7f0803c5;
  public static final int ic_file_excl = 0x7f0803c6;
  public static final int ic_file_folder_icon = 0x7f0803c7;
  public static final int ic_file_html_icon = 0x7f0803c8;
  public static final int ic_file_image_def_icon = 0x7f0803c9;
  public static final int ic_file_image_err_icon = 0x7f0803ca;
  public static final int ic_file_lrc_icon = 0x7f0803cb;
  public static final int ic_file_other_icon = 0x7f0803cc;
  public static final int ic_file_pdf = 0x7f0803cd;
  public static final int ic_file_ppt = 0x7f0803ce;
  public static final int ic_file_sms_icon = 0x7f0803cf;
  public static final int ic_file_theme_icon = 0x7f0803d0;
  public static final int ic_file_torrent_icon = 0x7f0803d1;
  public static final int ic_file_txt = 0x7f0803d2;
  public static final int ic_file_vcard_icon = 0x7f0803d3;
  public static final int ic_file_video_def_icon = 0x7f0803d4;
  public static final int ic_file_video_err_icon = 0x7f0803d5;
  public static final int ic_keyboard_black_24dp = 0x7f0803d6;
  /**
   * The value 0x3d7 is skipped before this field, and the one after jumps to 0x3de, passing over
   * five values (0x3d9 through 0x3dd).
   */
  public static final int ic_launcher_filemanager = 0x7f0803d8;
  public static final int ic_mtrl_checked_circle = 0x7f0803de;
  public static final int ic_mtrl_chip_checked_black = 0x7f0803df;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0803e0;
  public static final int ic_mtrl_chip_close_circle = 0x7f0803e1;
  public static final int ic_otg_storage = 0x7f0803e2;
  /**
   * The value jumps from 0x7f0803e2 to 0x7f0803e7, leaving four values between them with no field.
   */
  public static final int ic_sd_storage = 0x7f0803e7;
  public static final int ic_search_clear_normal = 0x7f0803e8;
  public static final int ic_search_clear_pressed = 0x7f0803e9;
  public static final int ic_sort_popup_icon_checked = 0x7f0803ea;
  public static final int ic_sort_popup_icon_uncheck = 0x7f0803eb;
  public static final int icon_fast_scroll = 0x7f0803ec;
  /**
   * This is the last of the five blank finals, set to 0x7f0803ed in the static block, between
   * 0x7f0803ec above and 0x7f0803ee below. As with the others, it cannot serve where Java requires
   * a constant expression.
   */
  public static final int internal_icon;
  public static final int item_video_duration_view_bg = 0x7f0803ee;
  /**
   * From here to the end of this group the steps are uneven: 0x3ee to 0x3f0, 0x3f1 to 0x3f4, and
   * 0x3f6 to 0x3f8. Each step skips one or two values.
   */
  public static final int main_category_apk = 0x7f0803f0;
  public static final int main_category_apk_bg = 0x7f0803f1;
  public static final int main_category_audio = 0x7f0803f4;
  public static final int main_category_audio_bg = 0x7f0803f5;
  public static final int main_category_bluetooth = 0x7f0803f6;
  public static final int main_category_compress = 0x7f0803f8;
  public static final int main_category_compress_bg = 0x7f0803f9;
  public static final int main_category_default_bg = 0x7f0803fa;
  public static final int main_category_document = 0x7f0803fb;
  public static final int main_category_document_bg = 0x7f0803fc;
  public static final int main_category_download = 0x7f0803fd;
  /**
   * The sequence goes from 0x7f0803fd to 0x7f080400, skipping two values. The seven fields from
   * here then run without a break to 0x7f080407.
   */
  public static final int main_category_other = 0x7f080400;
  public static final int main_category_picture = 0x7f080401;
  public static final int main_category_picture_bg = 0x7f080402;
  public static final int main_category_qq = 0x7f080403;
  public static final int main_category_share = 0x7f080404;
  public static final int main_category_vedio = 0x7f080405;
  public static final int main_category_vedio_bg = 0x7f080406;
  public static final int main_category_wechat = 0x7f080407;
  /**
   * This field's value is 0x7f080409, with 0x408 skipped. The 21 fields from here step by one up
   * to 0x7f08041e.
   */
  public static final int material_cursor_drawable = 0x7f080409;
  public static final int material_ic_calendar_black_24dp = 0x7f08040a;
  public static final int material_ic_clear_black_24dp = 0x7f08040b;
  public static final int material_ic_edit_black_24dp = 0x7f08040c;
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08040d;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08040e;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08040f;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080410;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080411;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080412;
  public static final int menu_choice_ok_disabled = 0x7f080413;
  public static final int menu_choice_ok_normal = 0x7f080414;
  public static final int mtrl_dialog_background = 0x7f080415;
  public static final int mtrl_dropdown_arrow = 0x7f080416;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080417;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080418;
  public static final int mtrl_ic_cancel = 0x7f080419;
  public static final int mtrl_ic_error = 0x7f08041a;
  public static final int mtrl_navigation_bar_item_background = 0x7f08041b;
  public static final int mtrl_popupmenu_background = 0x7f08041c;
  public static final int mtrl_popupmenu_background_dark = 0x7f08041d;
  public static final int mtrl_tabs_default_indicator = 0x7f08041e;
  /**
   * This field jumps from 0x41e to 0x421, skipping two values. The 23 fields from here step by one
   * up to 0x7f080438.
   */
  public static final int navigation_empty_icon = 0x7f080421;
  public static final int no_search = 0x7f080422;
  public static final int notification_action_background = 0x7f080423;
  public static final int notification_bg = 0x7f080424;
  public static final int notification_bg_low = 0x7f080425;
  public static final int notification_bg_low_normal = 0x7f080426;
  public static final int notification_bg_low_pressed = 0x7f080427;
  public static final int notification_bg_normal = 0x7f080428;
  public static final int notification_bg_normal_pressed = 0x7f080429;
  public static final int notification_icon_background = 0x7f08042a;
  public static final int notification_template_icon_bg = 0x7f08042b;
  public static final int notification_template_icon_low_bg = 0x7f08042c;
  public static final int notification_tile_bg = 0x7f08042d;
  public static final int notify_panel_notification_icon_bg = 0x7f08042e;
  public static final int path_bar_left_gradient = 0x7f08042f;
  public static final int path_bar_left_gradient_pop_night = 0x7f080430;
  public static final int path_bar_right_gradient = 0x7f080431;
  public static final int path_bar_right_gradient_pop_night = 0x7f080432;
  public static final int pathbar_middle_img = 0x7f080433;
  public static final int pc_connect_icon = 0x7f080434;
  public static final int permission_reject_back_icon = 0x7f080435;
  public static final int permission_reject_layout_icon = 0x7f080436;
  public static final int permission_settin_btn_bg = 0x7f080437;
  public static final int preference_list_divider_material = 0x7f080438;
  /**
   * The values 0x439 and, two fields later, 0x43c are skipped. From 0x7f08043d the fields run
   * unbroken to the end.
   */
  public static final int recommended_text_ripple_bg = 0x7f08043a;
  public static final int red_dot_stroke_circle = 0x7f08043b;
  public static final int search_linear_divider = 0x7f08043d;
  public static final int select_list_item_background_selector = 0x7f08043e;
  public static final int shortcut_search = 0x7f08043f;
  public static final int sort_popup_icon_selector = 0x7f080440;
  public static final int statusbar_bg = 0x7f080441;
  public static final int success_result = 0x7f080442;
  public static final int switch_custom_track_off = 0x7f080443;
  public static final int switch_custom_track_off_disable = 0x7f080444;
  public static final int switch_custom_track_on = 0x7f080445;
  public static final int switch_custom_track_on_disable = 0x7f080446;
  public static final int switch_loading = 0x7f080447;
  public static final int switch_themed_checked_drawable = 0x7f080448;
  public static final int switch_themed_loading_checked_background = 0x7f080449;
  public static final int switch_themed_loading_unchecked_background = 0x7f08044a;
  public static final int switch_themed_unchecked_drawable = 0x7f08044b;
  public static final int switch_track_background = 0x7f08044c;
  public static final int test_custom_background = 0x7f08044d;
  public static final int text_ripple_bg = 0x7f08044e;
  public static final int thumbnail_icon = 0x7f08044f;
  public static final int thumbnail_load_default_place_holder = 0x7f080450;
  public static final int tooltip_frame_dark = 0x7f080451;
  /**
   * This is the highest id in the table. It closes the span of 549 values that began at
   * 0x7f08022e, 51 of which no field holds.
   */
  public static final int tooltip_frame_light = 0x7f080452;

  static {
    // The static block runs once, when the class is first initialized, and is the only place the
    // five blank finals get their values. Java requires each of them to be assigned exactly once
    // here: dropping an assignment or adding a second one is a compile error. Any code that reads
    // one of these five fields triggers this initialization first, so callers always see the
    // assigned value rather than a default zero.
    coui_back_arrow = 0x7f0802c0;
    // This value, 0x7f080314, fills the slot between the ids on either side of the cancel icon's
    // declaration, keeping the table strictly ascending.
    coui_menu_ic_cancel = 0x7f080314;
    // The value 0x7f080327 is one above the preceding field's 0x7f080326 and one below the
    // following field's 0x7f080328.
    coui_panel_bg_without_shadow = 0x7f080327;
    // The value 0x7f080398 fills the one-value slot between the fields declared around this name.
    external_icon = 0x7f080398;
    // The value 0x7f0803ed follows 0x7f0803ec and precedes 0x7f0803ee, so no other field holds it.
    internal_icon = 0x7f0803ed;
  }
}
