/*
 * Declares a table of named int constants and nothing else: there are no methods, and no state
 * changes once the class is initialized. Every value here has 0x7f06 as its upper sixteen bits,
 * and the lower sixteen bits climb down the list, from 0x0000 for M10 to 0x06f1 for
 * weixin_grid_vertical_spacing, with numbers skipped in many places. Most fields are constant
 * variables under the Java language rules, so the compiler copies their numbers into any class
 * that reads them. Three fields are instead assigned in the static block at the end, so callers
 * read them from this class at run time, after it has been initialized.
 */
package app.resource5;

/**
 * The class is final, so it cannot be subclassed, and every member is static, so it is used as
 * DimenIds.NAME and never through an instance. Because almost every field is a compile-time
 * constant, changing one of those numbers here does not reach classes already compiled against the
 * old number; they keep the inlined value until they are recompiled too. The three fields filled
 * in by the static block are the exception: callers look those up at run time.
 */
public final class DimenIds {
    /**
     * The list starts here at the lowest value, 0x7f060000, which is 127 × 16777216 + 6 × 65536 =
     * 2131099648 in decimal. The top byte 0x7f is below 0x80, so every value in this class is a
     * positive int and none of them needs long arithmetic or unsigned handling. M10 comes before
     * M9 because names sort by character code and '1' (0x31) precedes '9' (0x39); the values
     * follow that same order.
     */
    public static final int M10 = 0x7f060000;
    /**
     * The number after 0x7f060000 here is 0x7f060002; no field in this class holds 0x7f060001.
     * Neighbouring names therefore do not differ by exactly one in value, and code must never get
     * one constant by adding 1 to another. Each field has to be referred to by its own name.
     */
    public static final int M9 = 0x7f060002;
    /**
     * Uppercase names come first in this table because uppercase letters (0x41 to 0x5a) have lower
     * character codes than lowercase ones (0x61 to 0x7a). TD05 and TD07 follow M9 with consecutive
     * values 0x7f060003 and 0x7f060004.
     */
    public static final int TD05 = 0x7f060003;
    public static final int TD07 = 0x7f060004;
    /**
     * Lowercase names begin here at 0x7f060005, directly after TD07's 0x7f060004. From here to
     * abc_text_size_title_material_toolbar at 0x7f060056, each line's value is one more than the
     * line before. Its lower half therefore equals 5 plus the number of lines below
     * a_key_to_move_image_padding.
     */
    public static final int a_key_to_move_image_padding = 0x7f060005;
    /**
     * The abc_ run starts at 0x7f060006 and ends at 0x7f060056 on
     * abc_text_size_title_material_toolbar. That is 0x56 − 0x06 + 1 = 81 consecutive values with
     * no skips. Names within the run sort by character code: abc_action_bar_content_inset_material
     * comes before abc_action_bar_content_inset_with_nav because 'm' precedes 'w'.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f060006;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f060007;
    public static final int abc_action_bar_default_height_material = 0x7f060008;
    public static final int abc_action_bar_default_padding_end_material = 0x7f060009;
    public static final int abc_action_bar_default_padding_start_material = 0x7f06000a;
    public static final int abc_action_bar_elevation_material = 0x7f06000b;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06000c;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f06000d;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f06000e;
    public static final int abc_action_bar_stacked_max_height = 0x7f06000f;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f060010;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f060011;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f060012;
    public static final int abc_action_button_min_height_material = 0x7f060013;
    public static final int abc_action_button_min_width_material = 0x7f060014;
    public static final int abc_action_button_min_width_overflow_material = 0x7f060015;
    public static final int abc_alert_dialog_button_bar_height = 0x7f060016;
    public static final int abc_alert_dialog_button_dimen = 0x7f060017;
    public static final int abc_button_inset_horizontal_material = 0x7f060018;
    public static final int abc_button_inset_vertical_material = 0x7f060019;
    public static final int abc_button_padding_horizontal_material = 0x7f06001a;
    public static final int abc_button_padding_vertical_material = 0x7f06001b;
    /**
     * The word "min" in this name is only part of the name; the constant is an int like every
     * other, and nothing in this class clamps it or compares it with anything.
     */
    public static final int abc_cascading_menus_min_smallest_width = 0x7f06001c;
    public static final int abc_config_prefDialogWidth = 0x7f06001d;
    public static final int abc_control_corner_material = 0x7f06001e;
    public static final int abc_control_inset_material = 0x7f06001f;
    public static final int abc_control_padding_material = 0x7f060020;
    public static final int abc_dialog_corner_radius_material = 0x7f060021;
    public static final int abc_dialog_fixed_height_major = 0x7f060022;
    public static final int abc_dialog_fixed_height_minor = 0x7f060023;
    public static final int abc_dialog_fixed_width_major = 0x7f060024;
    public static final int abc_dialog_fixed_width_minor = 0x7f060025;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f060026;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f060027;
    public static final int abc_dialog_min_width_major = 0x7f060028;
    public static final int abc_dialog_min_width_minor = 0x7f060029;
    public static final int abc_dialog_padding_material = 0x7f06002a;
    public static final int abc_dialog_padding_top_material = 0x7f06002b;
    public static final int abc_dialog_title_divider_material = 0x7f06002c;
    /**
     * Names ending in alpha, such as this one, have the same int type and the same 0x7f06 upper
     * half as the others. No field here carries a float or a fraction; what the number stands for
     * is up to the code that reads it.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f06002d;
    public static final int abc_disabled_alpha_material_light = 0x7f06002e;
    public static final int abc_dropdownitem_icon_width = 0x7f06002f;
    public static final int abc_dropdownitem_text_padding_left = 0x7f060030;
    public static final int abc_dropdownitem_text_padding_right = 0x7f060031;
    public static final int abc_edit_text_inset_bottom_material = 0x7f060032;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f060033;
    public static final int abc_edit_text_inset_top_material = 0x7f060034;
    public static final int abc_floating_window_z = 0x7f060035;
    public static final int abc_list_item_height_large_material = 0x7f060036;
    public static final int abc_list_item_height_material = 0x7f060037;
    public static final int abc_list_item_height_small_material = 0x7f060038;
    public static final int abc_list_item_padding_horizontal_material = 0x7f060039;
    public static final int abc_panel_menu_list_width = 0x7f06003a;
    public static final int abc_progress_bar_height_material = 0x7f06003b;
    public static final int abc_search_view_preferred_height = 0x7f06003c;
    public static final int abc_search_view_preferred_width = 0x7f06003d;
    public static final int abc_seekbar_track_background_height_material = 0x7f06003e;
    public static final int abc_seekbar_track_progress_height_material = 0x7f06003f;
    public static final int abc_select_dialog_padding_start_material = 0x7f060040;
    /**
     * abc_star_big, abc_star_medium and abc_star_small hold 0x7f060041, 0x7f060042 and 0x7f060043.
     * Their order follows the spelling, "big" < "medium" < "small", not any idea of size, so the
     * larger value is not the larger star in any sense this class defines.
     */
    public static final int abc_star_big = 0x7f060041;
    public static final int abc_star_medium = 0x7f060042;
    public static final int abc_star_small = 0x7f060043;
    public static final int abc_switch_padding = 0x7f060044;
    /**
     * The text size constants from here through abc_text_size_title_material_toolbar run from
     * 0x7f060045 to 0x7f060056, which is 18 values. The "_1_" and "_2_" inside names like
     * abc_text_size_body_1_material are only characters of the name and have no numeric link to
     * the value.
     */
    public static final int abc_text_size_body_1_material = 0x7f060045;
    public static final int abc_text_size_body_2_material = 0x7f060046;
    public static final int abc_text_size_button_material = 0x7f060047;
    public static final int abc_text_size_caption_material = 0x7f060048;
    public static final int abc_text_size_display_1_material = 0x7f060049;
    public static final int abc_text_size_display_2_material = 0x7f06004a;
    public static final int abc_text_size_display_3_material = 0x7f06004b;
    public static final int abc_text_size_display_4_material = 0x7f06004c;
    public static final int abc_text_size_headline_material = 0x7f06004d;
    public static final int abc_text_size_large_material = 0x7f06004e;
    public static final int abc_text_size_medium_material = 0x7f06004f;
    public static final int abc_text_size_menu_header_material = 0x7f060050;
    public static final int abc_text_size_menu_material = 0x7f060051;
    public static final int abc_text_size_small_material = 0x7f060052;
    public static final int abc_text_size_subhead_material = 0x7f060053;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f060054;
    public static final int abc_text_size_title_material = 0x7f060055;
    public static final int abc_text_size_title_material_toolbar = 0x7f060056;
    /**
     * action_bar_size is 0x7f060057, the value right after the last abc_ entry at 0x7f060056. The
     * next field, action_mode_style_height, is 0x7f060059, so no field in this class holds
     * 0x7f060058.
     */
    public static final int action_bar_size = 0x7f060057;
    /**
     * No field here holds 0x7f06005a or 0x7f06005b: the next value,
     * akeytomove_btn_main_margin_bottom, is 0x7f06005c.
     */
    public static final int action_mode_style_height = 0x7f060059;
    /**
     * The akeytomove_ run goes from 0x7f06005c to 0x7f06007a on akeytomove_title_width without a
     * skip, which is 0x7a − 0x5c + 1 = 31 values. Its names sort the same way as everywhere else:
     * akeytomove_btn_main_margin_bottom comes before akeytomove_btn_margin_bottom because 'm' in
     * "main" is compared against 'm' in "margin" and then 'a' = 'a', then 'i' < 'r'.
     */
    public static final int akeytomove_btn_main_margin_bottom = 0x7f06005c;
    public static final int akeytomove_btn_margin_bottom = 0x7f06005d;
    public static final int akeytomove_btn_text_size = 0x7f06005e;
    public static final int akeytomove_choice_avaliable_title_top = 0x7f06005f;
    public static final int akeytomove_choice_btn_bg_height = 0x7f060060;
    public static final int akeytomove_choice_checkbox_margin = 0x7f060061;
    public static final int akeytomove_choice_file_size_end = 0x7f060062;
    public static final int akeytomove_choice_group_icon_margin_start = 0x7f060063;
    public static final int akeytomove_choice_group_title_width = 0x7f060064;
    public static final int akeytomove_choice_item_min_height = 0x7f060065;
    public static final int akeytomove_choice_jump_margin_end = 0x7f060066;
    public static final int akeytomove_choice_last_item_padding_bottom = 0x7f060067;
    public static final int akeytomove_choice_photo_margin = 0x7f060068;
    public static final int akeytomove_choice_selected_title_top = 0x7f060069;
    public static final int akeytomove_choice_textsize_margin_start = 0x7f06006a;
    public static final int akeytomove_choice_title_min_height = 0x7f06006b;
    public static final int akeytomove_choice_title_text_size = 0x7f06006c;
    public static final int akeytomove_choice_title_top = 0x7f06006d;
    public static final int akeytomove_divide_line_margin_top = 0x7f06006e;
    public static final int akeytomove_group_margin_end = 0x7f06006f;
    public static final int akeytomove_group_margin_start = 0x7f060070;
    public static final int akeytomove_img_height = 0x7f060071;
    public static final int akeytomove_img_margin_top = 0x7f060072;
    public static final int akeytomove_line_spacing_extra = 0x7f060073;
    public static final int akeytomove_list_item_text_margin = 0x7f060074;
    public static final int akeytomove_listview_margin_top = 0x7f060075;
    public static final int akeytomove_picture_height = 0x7f060076;
    public static final int akeytomove_tip_margin_top = 0x7f060077;
    public static final int akeytomove_tip_text_size = 0x7f060078;
    public static final int akeytomove_title_text_size = 0x7f060079;
    public static final int akeytomove_title_width = 0x7f06007a;
    /**
     * album_grid_space is 0x7f06007b, right after akeytomove_title_width's 0x7f06007a, because
     * "al" sorts after "ak".
     */
    public static final int album_grid_space = 0x7f06007b;
    /**
     * The col_3, col_5 and col_6 suffixes are part of the names only. The values 0x7f06007c,
     * 0x7f06007d and 0x7f06007e are consecutive and carry no column count; reading 3, 5 or 6 out
     * of the number is not possible.
     */
    public static final int album_set_grid_item_horizontal_spacing_col_3 = 0x7f06007c;
    public static final int album_set_grid_item_horizontal_spacing_col_5 = 0x7f06007d;
    public static final int album_set_grid_item_horizontal_spacing_col_6 = 0x7f06007e;
    /**
     * album_set_grid_item_margin_top is 0x7f06007f and the next value,
     * album_set_grid_padding_bottom, is 0x7f060081, so no field in this class holds 0x7f060080.
     */
    public static final int album_set_grid_item_margin_top = 0x7f06007f;
    /**
     * This run continues with 0x7f060081 to 0x7f060085 and then skips again. No field here holds
     * 0x7f060086 or 0x7f060088 (see the next two values, 0x7f060087 and 0x7f060089).
     */
    public static final int album_set_grid_padding_bottom = 0x7f060081;
    public static final int album_set_grid_padding_left_col_3 = 0x7f060082;
    public static final int album_set_grid_padding_left_col_5 = 0x7f060083;
    public static final int album_set_grid_padding_left_col_6 = 0x7f060084;
    public static final int album_set_grid_radius = 0x7f060085;
    /**
     * album_set_item_title_text_size sits alone at 0x7f060087, with no field here on 0x7f060086
     * before it or 0x7f060088 after it.
     */
    public static final int album_set_item_title_text_size = 0x7f060087;
    /**
     * The alert_dialog_ run covers 0x7f060089 to 0x7f06009b on
     * alert_dialog_single_list_text_margin_end, which is 0x9b − 0x89 + 1 = 19 consecutive values.
     */
    public static final int alert_dialog_bottom_corner_radius = 0x7f060089;
    public static final int alert_dialog_center_corner_radius = 0x7f06008a;
    /**
     * alert_dialog_central_max_height, ..._big_screen and ..._normal_screen hold 0x7f06008b,
     * 0x7f06008c and 0x7f06008d. Their order comes from the name suffixes, "" < "_big" <
     * "_normal", and not from any sizing rule in this class.
     */
    public static final int alert_dialog_central_max_height = 0x7f06008b;
    public static final int alert_dialog_central_max_height_big_screen = 0x7f06008c;
    public static final int alert_dialog_central_max_height_normal_screen = 0x7f06008d;
    public static final int alert_dialog_first_item_padding_top_offset = 0x7f06008e;
    public static final int alert_dialog_item_padding_offset = 0x7f06008f;
    public static final int alert_dialog_list_item_min_height = 0x7f060090;
    public static final int alert_dialog_list_item_padding_bottom = 0x7f060091;
    public static final int alert_dialog_list_item_padding_left = 0x7f060092;
    public static final int alert_dialog_list_item_padding_right = 0x7f060093;
    public static final int alert_dialog_list_item_padding_top = 0x7f060094;
    public static final int alert_dialog_list_last_item_padding_offset = 0x7f060095;
    public static final int alert_dialog_padding_bottom = 0x7f060096;
    public static final int alert_dialog_single_list_last_item_padding_bottom = 0x7f060097;
    public static final int alert_dialog_single_list_padding_left = 0x7f060098;
    public static final int alert_dialog_single_list_padding_right = 0x7f060099;
    public static final int alert_dialog_single_list_padding_vertical = 0x7f06009a;
    public static final int alert_dialog_single_list_text_margin_end = 0x7f06009b;
    /**
     * The two android_preference_switch_ fields take 0x7f06009c and 0x7f06009d and end this
     * consecutive stretch.
     */
    public static final int android_preference_switch_loading_margin_start = 0x7f06009c;
    public static final int android_preference_switch_margin_left = 0x7f06009d;
    /**
     * appbar_layout_height is 0x7f0600a8, while the line above holds 0x7f06009d. So no field here
     * holds any of the 0xa8 − 0x9d − 1 = 10 values from 0x7f06009e to 0x7f0600a7.
     */
    public static final int appbar_layout_height = 0x7f0600a8;
    /**
     * appcompat_dialog_background_inset is 0x7f0600b0, after appbar_layout_height's 0x7f0600a8.
     * That leaves the seven values 0x7f0600a9 to 0x7f0600af without a name in this class. The name
     * sorts after "appbar" because 'c' (0x63) comes after 'b' (0x62).
     */
    public static final int appcompat_dialog_background_inset = 0x7f0600b0;
    /**
     * bar_height and bar_width take 0x7f0600b1 and 0x7f0600b2, straight after 0x7f0600b0.
     */
    public static final int bar_height = 0x7f0600b1;
    public static final int bar_width = 0x7f0600b2;
    public static final int bottom_choice_dialog_message_margin_end = 0x7f0600b3;
    public static final int bottom_choice_dialog_message_margin_start = 0x7f0600b4;
    public static final int bottom_dialog_scroll_fading_edge_length = 0x7f0600b5;
    public static final int bottom_dialog_scroll_padding_bottom = 0x7f0600b6;
    public static final int bottom_dialog_scroll_padding_top = 0x7f0600b7;
    /**
     * button_fill_alpha is 0x7f0600ba, after bottom_dialog_scroll_padding_top at 0x7f0600b7. No
     * field here holds 0x7f0600b8 or 0x7f0600b9.
     */
    public static final int button_fill_alpha = 0x7f0600ba;
    /**
     * The calendar_picker_ fields run from 0x7f0600bb to 0x7f0600cc, which is 0xcc − 0xbb + 1 = 18
     * consecutive values. calendar_picker_max_width is 0x7f0600c5 and calendar_picker_min_width is
     * 0x7f0600c6; nothing in this class checks that the value named max is paired with a larger
     * measure than the one named min.
     */
    public static final int calendar_picker_current_day_radius = 0x7f0600bb;
    public static final int calendar_picker_current_day_stroke_radius = 0x7f0600bc;
    public static final int calendar_picker_day_height = 0x7f0600bd;
    public static final int calendar_picker_day_min_col_padding = 0x7f0600be;
    public static final int calendar_picker_day_of_week_height = 0x7f0600bf;
    public static final int calendar_picker_day_of_week_text_size = 0x7f0600c0;
    public static final int calendar_picker_day_text_size = 0x7f0600c1;
    public static final int calendar_picker_day_width = 0x7f0600c2;
    public static final int calendar_picker_list_year_activated_label_size = 0x7f0600c3;
    public static final int calendar_picker_list_year_label_size = 0x7f0600c4;
    public static final int calendar_picker_max_width = 0x7f0600c5;
    public static final int calendar_picker_min_width = 0x7f0600c6;
    public static final int calendar_picker_month_height = 0x7f0600c7;
    public static final int calendar_picker_month_padding_start = 0x7f0600c8;
    public static final int calendar_picker_month_text_size = 0x7f0600c9;
    public static final int calendar_picker_padding_horizontal = 0x7f0600ca;
    public static final int calendar_picker_padding_top = 0x7f0600cb;
    public static final int calendar_picker_textinput_margin_left = 0x7f0600cc;
    /**
     * The three cardview_ fields hold 0x7f0600cd, 0x7f0600ce and 0x7f0600cf, in name order compat
     * < default_elevation < default_radius.
     */
    public static final int cardview_compat_inset_shadow = 0x7f0600cd;
    public static final int cardview_default_elevation = 0x7f0600ce;
    public static final int cardview_default_radius = 0x7f0600cf;
    /**
     * category_edit_mode_padding_end is 0x7f0600d3. No field in this class holds 0x7f0600d0,
     * 0x7f0600d1 or 0x7f0600d2, between cardview_default_radius at 0x7f0600cf and this line.
     */
    public static final int category_edit_mode_padding_end = 0x7f0600d3;
    /**
     * category_top_padding is 0x7f0600d6, three above 0x7f0600d3, so no field here holds
     * 0x7f0600d4 or 0x7f0600d5.
     */
    public static final int category_top_padding = 0x7f0600d6;
    public static final int center_dialog_scroll_fading_edge_length = 0x7f0600d7;
    public static final int center_dialog_scroll_padding_bottom = 0x7f0600d8;
    public static final int center_dialog_scroll_padding_top = 0x7f0600d9;
    /**
     * child_icon_margin_start is 0x7f0600de, after center_dialog_scroll_padding_top at 0x7f0600d9.
     * That leaves the four values 0x7f0600da to 0x7f0600dd without a name in this class.
     */
    public static final int child_icon_margin_start = 0x7f0600de;
    public static final int circle_padding = 0x7f0600df;
    public static final int clock_face_margin_start = 0x7f0600e0;
    /**
     * color_lock_pattern_view_max_translate_y is 0x7f0600e8, after clock_face_margin_start at
     * 0x7f0600e0. No field here holds the seven values 0x7f0600e1 to 0x7f0600e7.
     */
    public static final int color_lock_pattern_view_max_translate_y = 0x7f0600e8;
    /**
     * common_margin is 0x7f0600ec, four above 0x7f0600e8, so no field here holds 0x7f0600e9,
     * 0x7f0600ea or 0x7f0600eb.
     */
    public static final int common_margin = 0x7f0600ec;
    public static final int compat_button_inset_horizontal_material = 0x7f0600ed;
    public static final int compat_button_inset_vertical_material = 0x7f0600ee;
    public static final int compat_button_padding_horizontal_material = 0x7f0600ef;
    public static final int compat_button_padding_vertical_material = 0x7f0600f0;
    public static final int compat_control_corner_material = 0x7f0600f1;
    public static final int compat_notification_large_icon_max_height = 0x7f0600f2;
    public static final int compat_notification_large_icon_max_width = 0x7f0600f3;
    public static final int content_margin_bottom = 0x7f0600f4;
    public static final int content_margin_top = 0x7f0600f5;
    /**
     * This camel-case name sorts ahead of every coui_ name because its fifth character 'T' (0x54)
     * has a lower code than '_' (0x5f). So it takes 0x7f0600f6, right before
     * coui_action_bar_menu_max_width at 0x7f0600f7.
     */
    public static final int couiToolTipsCancelButtonInsects = 0x7f0600f6;
    /**
     * The coui_ fields run from 0x7f0600f7 to coui_upload_or_download_strokewidth at 0x7f060328.
     * The one break is a single skip at 0x7f06011e, so this stretch holds 0x328 − 0xf7 = 561
     * fields over 562 numbers.
     */
    public static final int coui_action_bar_menu_max_width = 0x7f0600f7;
    public static final int coui_action_bar_navigation_padding_end_material = 0x7f0600f8;
    public static final int coui_action_bar_navigation_padding_start_material = 0x7f0600f9;
    public static final int coui_action_menu_item_min_width = 0x7f0600fa;
    public static final int coui_action_menu_item_view_margin_end = 0x7f0600fb;
    public static final int coui_action_menu_text_extra_padding = 0x7f0600fc;
    public static final int coui_actionbar_menuitemview_item_spacing = 0x7f0600fd;
    public static final int coui_actionbar_menuview_padding = 0x7f0600fe;
    public static final int coui_alert_dialog_bg_padding_left = 0x7f0600ff;
    public static final int coui_alert_dialog_bg_radius = 0x7f060100;
    public static final int coui_alert_dialog_builder_content_max_height = 0x7f060101;
    public static final int coui_alert_dialog_builder_content_max_height_with_adapter = 0x7f060102;
    public static final int coui_alert_dialog_builder_content_min_height = 0x7f060103;
    public static final int coui_alert_dialog_builder_message_text_size = 0x7f060104;
    public static final int coui_alert_dialog_builder_title_scroll_max_height = 0x7f060105;
    public static final int coui_alert_dialog_builder_with_button_min_height = 0x7f060106;
    public static final int coui_alert_dialog_button_height = 0x7f060107;
    public static final int coui_alert_dialog_button_horizontal_padding = 0x7f060108;
    public static final int coui_alert_dialog_button_padding = 0x7f060109;
    public static final int coui_alert_dialog_button_padding_bottom = 0x7f06010a;
    public static final int coui_alert_dialog_button_padding_top = 0x7f06010b;
    public static final int coui_alert_dialog_button_vertical_padding = 0x7f06010c;
    public static final int coui_alert_dialog_checkbox_margin_left = 0x7f06010d;
    public static final int coui_alert_dialog_content_panel_padding_top = 0x7f06010e;
    public static final int coui_alert_dialog_divider_margin_top = 0x7f06010f;
    public static final int coui_alert_dialog_editext_padding_bottom = 0x7f060110;
    public static final int coui_alert_dialog_horizontal_button_divider_vertical_margin = 0x7f060111;
    public static final int coui_alert_dialog_message_padding_left = 0x7f060112;
    public static final int coui_alert_dialog_summary_text_size = 0x7f060113;
    public static final int coui_alert_dialog_title_margin_bottom = 0x7f060114;
    public static final int coui_alert_dialog_title_margin_top = 0x7f060115;
    public static final int coui_alert_dialog_vertical_button_divider_horizontal_margin = 0x7f060116;
    public static final int coui_alert_dialog_vertical_button_divider_vertical_margin = 0x7f060117;
    public static final int coui_alert_dialog_vertical_button_min_height = 0x7f060118;
    public static final int coui_alert_dialog_vertical_button_padding_vertical = 0x7f060119;
    public static final int coui_appbar_divider_collapsed_margin_horizontal = 0x7f06011a;
    public static final int coui_appbar_divider_expanded_margin_horizontal = 0x7f06011b;
    public static final int coui_appbar_divider_height = 0x7f06011c;
    /**
     * coui_appbar_end_padding_bottom is 0x7f06011d and the next line,
     * coui_appbar_start_padding_bottom, is 0x7f06011f. No field in this class holds 0x7f06011e.
     */
    public static final int coui_appbar_end_padding_bottom = 0x7f06011d;
    public static final int coui_appbar_start_padding_bottom = 0x7f06011f;
    public static final int coui_appbar_subtitle_collapsed_margin_top = 0x7f060120;
    public static final int coui_appbar_subtitle_text_size = 0x7f060121;
    public static final int coui_appbar_title_collapsed_margin_bottom = 0x7f060122;
    public static final int coui_appbar_title_collapsed_margin_end = 0x7f060123;
    public static final int coui_appbar_title_collapsed_margin_start = 0x7f060124;
    public static final int coui_appbar_title_collapsed_margin_top = 0x7f060125;
    public static final int coui_appbar_title_collapsed_text_size = 0x7f060126;
    public static final int coui_appbar_title_expanded_height = 0x7f060127;
    public static final int coui_appbar_title_expanded_margin_bottom = 0x7f060128;
    public static final int coui_appbar_title_expanded_margin_end = 0x7f060129;
    public static final int coui_appbar_title_expanded_margin_start = 0x7f06012a;
    public static final int coui_appbar_title_expanded_margin_top = 0x7f06012b;
    public static final int coui_appbar_title_expanded_text_size = 0x7f06012c;
    public static final int coui_appbar_title_icon_margin = 0x7f06012d;
    public static final int coui_appbar_title_icon_size = 0x7f06012e;
    public static final int coui_appbar_title_margin_start = 0x7f06012f;
    public static final int coui_appbar_title_toolbar_height = 0x7f060130;
    public static final int coui_autocomplete_text_size = 0x7f060131;
    public static final int coui_bordless_btn_stroke_width = 0x7f060132;
    public static final int coui_bottom_alert_dialog_message_text_size = 0x7f060133;
    public static final int coui_bottom_dialog_button_panel_text_size = 0x7f060134;
    public static final int coui_bottom_sheet_bg_bottom_corner_radius = 0x7f060135;
    public static final int coui_bottom_sheet_bg_top_corner_radius = 0x7f060136;
    public static final int coui_bottom_sheet_ime_half_threshold = 0x7f060137;
    public static final int coui_bottom_sheet_margin_bottom_default = 0x7f060138;
    public static final int coui_bottom_sheet_margin_bottom_with_navigationbar = 0x7f060139;
    public static final int coui_bottom_sheet_margin_vertical_without_status_bar = 0x7f06013a;
    public static final int coui_btn_checkbox_padding_left = 0x7f06013b;
    public static final int coui_btn_drawable_expand_offset = 0x7f06013c;
    public static final int coui_btn_drawable_radius_large = 0x7f06013d;
    public static final int coui_btn_drawable_radius_small = 0x7f06013e;
    /**
     * The min in coui_btn_large_height_min and the three fields after it is part of each name
     * only. The four values 0x7f06013f to 0x7f060142 are consecutive ints, and nothing here ties a
     * height to its matching width.
     */
    public static final int coui_btn_large_height_min = 0x7f06013f;
    public static final int coui_btn_large_width_min = 0x7f060140;
    public static final int coui_btn_small_height_min = 0x7f060141;
    public static final int coui_btn_small_width_min = 0x7f060142;
    public static final int coui_btn_text_size = 0x7f060143;
    public static final int coui_button_alert_dialog_builder_message_text_size = 0x7f060144;
    public static final int coui_button_radius_offset = 0x7f060145;
    public static final int coui_card_list_item_left_padding = 0x7f060146;
    public static final int coui_card_list_item_right_padding = 0x7f060147;
    public static final int coui_center_dialog_button_panel_text_size = 0x7f060148;
    public static final int coui_circle_loading_large_strokewidth = 0x7f060149;
    public static final int coui_circle_loading_medium_strokewidth = 0x7f06014a;
    public static final int coui_circle_loading_strokewidth = 0x7f06014b;
    public static final int coui_common_category_text_padding_bottom = 0x7f06014c;
    public static final int coui_common_category_text_padding_top = 0x7f06014d;
    public static final int coui_corner_radius = 0x7f06014e;
    public static final int coui_corner_radius_small = 0x7f06014f;
    public static final int coui_datepicker_height = 0x7f060150;
    public static final int coui_datepicker_width_day = 0x7f060151;
    public static final int coui_datepicker_width_month = 0x7f060152;
    public static final int coui_datepicker_width_year = 0x7f060153;
    public static final int coui_delete_alert_dialog_button_height = 0x7f060154;
    public static final int coui_delete_alert_dialog_button_text_size = 0x7f060155;
    public static final int coui_delete_alert_dialog_divider_height = 0x7f060156;
    public static final int coui_dialog_background_corner_radius = 0x7f060157;
    public static final int coui_dialog_builder_button_content_divider_margin_bottom = 0x7f060158;
    public static final int coui_dialog_builder_button_content_divider_margin_horizontal = 0x7f060159;
    public static final int coui_dialog_builder_button_content_divider_margin_top = 0x7f06015a;
    public static final int coui_dialog_builder_divider_margin_horizontal = 0x7f06015b;
    public static final int coui_dialog_button_height = 0x7f06015c;
    public static final int coui_dialog_button_text_size = 0x7f06015d;
    public static final int coui_dialog_content_max_width = 0x7f06015e;
    public static final int coui_dialog_content_text_size_large = 0x7f06015f;
    public static final int coui_dialog_content_text_size_small = 0x7f060160;
    public static final int coui_dialog_layout_margin_horizontal = 0x7f060161;
    public static final int coui_dialog_layout_margin_vertical = 0x7f060162;
    public static final int coui_dialog_layout_max_width_big_screen = 0x7f060163;
    public static final int coui_dialog_max_height = 0x7f060164;
    public static final int coui_dialog_max_height_landscape = 0x7f060165;
    public static final int coui_dialog_max_width = 0x7f060166;
    public static final int coui_dialog_max_width_in_bottom_free = 0x7f060167;
    public static final int coui_dialog_msg_text_size = 0x7f060168;
    public static final int coui_dialog_scrollview_height = 0x7f060169;
    public static final int coui_dialog_title_min_height = 0x7f06016a;
    public static final int coui_dialog_title_text_size = 0x7f06016b;
    /**
     * coui_dot_diameter, coui_dot_diameter_large and coui_dot_diameter_small hold 0x7f06016c,
     * 0x7f06016d and 0x7f06016e. The plain name comes first because a shorter name that is a
     * prefix of a longer one sorts before it.
     */
    public static final int coui_dot_diameter = 0x7f06016c;
    public static final int coui_dot_diameter_large = 0x7f06016d;
    public static final int coui_dot_diameter_small = 0x7f06016e;
    public static final int coui_dot_horizontal_offset = 0x7f06016f;
    public static final int coui_dot_stroke_width = 0x7f060170;
    public static final int coui_edit_text_drawable_padding = 0x7f060171;
    public static final int coui_edit_text_height_min = 0x7f060172;
    public static final int coui_edit_text_shake_amplitude = 0x7f060173;
    public static final int coui_edittext_text_size = 0x7f060174;
    public static final int coui_ellipsis_diameter = 0x7f060175;
    public static final int coui_ellipsis_diameter_small = 0x7f060176;
    public static final int coui_fast_scroller_bar_background_scale_x_offset = 0x7f060177;
    public static final int coui_fast_scroller_bar_thumb_translate_x = 0x7f060178;
    public static final int coui_fast_scroller_default_height = 0x7f060179;
    public static final int coui_fast_scroller_default_vertical_margin_end = 0x7f06017a;
    public static final int coui_fast_scroller_default_width = 0x7f06017b;
    public static final int coui_fast_scroller_margin = 0x7f06017c;
    public static final int coui_fast_scroller_max_message_width = 0x7f06017d;
    public static final int coui_fast_scroller_message_background_center_y = 0x7f06017e;
    public static final int coui_fast_scroller_message_background_internal_padding = 0x7f06017f;
    public static final int coui_fast_scroller_message_background_top_offset = 0x7f060180;
    public static final int coui_fast_scroller_message_margin_end = 0x7f060181;
    public static final int coui_fast_scroller_message_minimum_width = 0x7f060182;
    public static final int coui_fast_scroller_message_text_padding = 0x7f060183;
    public static final int coui_fast_scroller_message_text_size = 0x7f060184;
    public static final int coui_fast_scroller_minimum_range = 0x7f060185;
    public static final int coui_fast_scroller_scale_end_height = 0x7f060186;
    public static final int coui_fast_scroller_scale_end_width = 0x7f060187;
    public static final int coui_fast_scroller_thumb_bottom_margin = 0x7f060188;
    public static final int coui_fast_scroller_thumb_top_margin = 0x7f060189;
    public static final int coui_fast_scroller_union_clip_rect_top = 0x7f06018a;
    public static final int coui_fast_scroller_union_height = 0x7f06018b;
    public static final int coui_fast_scroller_union_width = 0x7f06018c;
    public static final int coui_floating_button_close_elevation = 0x7f06018d;
    public static final int coui_floating_button_fab_mini_size = 0x7f06018e;
    public static final int coui_floating_button_fab_normal_size = 0x7f06018f;
    public static final int coui_floating_button_fab_side_margin = 0x7f060190;
    public static final int coui_floating_button_item_first_bottom_margin = 0x7f060191;
    public static final int coui_floating_button_item_label_background_radius = 0x7f060192;
    public static final int coui_floating_button_item_label_label_text_margin_bottom = 0x7f060193;
    public static final int coui_floating_button_item_label_label_text_margin_end = 0x7f060194;
    public static final int coui_floating_button_item_label_label_text_margin_start = 0x7f060195;
    public static final int coui_floating_button_item_label_label_text_margin_top = 0x7f060196;
    public static final int coui_floating_button_item_label_label_text_max_width = 0x7f060197;
    public static final int coui_floating_button_item_label_label_text_size = 0x7f060198;
    public static final int coui_floating_button_item_normal_bottom_margin = 0x7f060199;
    public static final int coui_floating_button_item_stroke_width = 0x7f06019a;
    public static final int coui_floating_button_open_elevation = 0x7f06019b;
    public static final int coui_floating_button_press_z = 0x7f06019c;
    public static final int coui_floating_button_size = 0x7f06019d;
    public static final int coui_free_alert_dialog_single_btn_padding_bottom_offset = 0x7f06019e;
    public static final int coui_free_alert_dialog_single_btn_padding_vertical = 0x7f06019f;
    public static final int coui_full_page_statement_button_margin = 0x7f0601a0;
    public static final int coui_full_page_statement_button_margin_top = 0x7f0601a1;
    public static final int coui_full_page_statement_button_text_size = 0x7f0601a2;
    public static final int coui_full_page_statement_button_width = 0x7f0601a3;
    public static final int coui_full_page_statement_content_margin = 0x7f0601a4;
    public static final int coui_full_page_statement_content_padding = 0x7f0601a5;
    public static final int coui_full_page_statement_exit_button_margin_bottom = 0x7f0601a6;
    public static final int coui_full_page_statement_icon_margin_bottom = 0x7f0601a7;
    public static final int coui_full_page_statement_icon_size = 0x7f0601a8;
    public static final int coui_full_page_statement_margin_bottom = 0x7f0601a9;
    public static final int coui_full_page_statement_margin_top = 0x7f0601aa;
    public static final int coui_full_page_statement_padding_bottom = 0x7f0601ab;
    public static final int coui_full_page_statement_padding_horizontal = 0x7f0601ac;
    public static final int coui_full_page_statement_padding_top = 0x7f0601ad;
    public static final int coui_full_page_statement_scroll_fade_length = 0x7f0601ae;
    public static final int coui_full_page_statement_scroll_max_height = 0x7f0601af;
    public static final int coui_full_page_statement_scroll_padding = 0x7f0601b0;
    public static final int coui_full_page_statement_text_button_height = 0x7f0601b1;
    public static final int coui_full_page_statement_text_button_padding = 0x7f0601b2;
    public static final int coui_full_page_statement_text_size = 0x7f0601b3;
    /**
     * coui_height is 0x7f0601b4 and coui_height_small is 0x7f0601b5, following the prefix rule:
     * the shorter name takes the lower value.
     */
    public static final int coui_height = 0x7f0601b4;
    public static final int coui_height_small = 0x7f0601b5;
    public static final int coui_hint_red_dot_ellipsis_spacing = 0x7f0601b6;
    public static final int coui_hint_red_dot_large_text_size = 0x7f0601b7;
    public static final int coui_hint_red_dot_navi_small_width = 0x7f0601b8;
    public static final int coui_hint_red_dot_rect_radius = 0x7f0601b9;
    public static final int coui_hint_red_dot_small_text_size = 0x7f0601ba;
    public static final int coui_hint_text_size = 0x7f0601bb;
    public static final int coui_hint_text_size_small = 0x7f0601bc;
    public static final int coui_input_edit_error_text_has_title_padding_bottom = 0x7f0601bd;
    public static final int coui_input_edit_error_text_no_title_padding_bottom = 0x7f0601be;
    public static final int coui_input_edit_text_error_padding_bottom = 0x7f0601bf;
    public static final int coui_input_edit_text_has_title_padding_bottom = 0x7f0601c0;
    public static final int coui_input_edit_text_has_title_padding_top = 0x7f0601c1;
    public static final int coui_input_edit_text_has_title_preference_padding_bottom = 0x7f0601c2;
    public static final int coui_input_edit_text_no_title_padding_bottom = 0x7f0601c3;
    public static final int coui_input_edit_text_no_title_padding_top = 0x7f0601c4;
    public static final int coui_input_edit_text_padding_end = 0x7f0601c5;
    public static final int coui_input_preference_button_layout_margin_bottom = 0x7f0601c6;
    public static final int coui_input_preference_button_margin_start = 0x7f0601c7;
    public static final int coui_input_preference_padding_end = 0x7f0601c8;
    public static final int coui_input_preference_padding_start = 0x7f0601c9;
    public static final int coui_input_preference_stroke_width = 0x7f0601ca;
    public static final int coui_input_preference_text_size = 0x7f0601cb;
    public static final int coui_input_preference_title_max_width = 0x7f0601cc;
    public static final int coui_input_preference_title_padding_top = 0x7f0601cd;
    public static final int coui_install_download_progress_circle_height = 0x7f0601ce;
    public static final int coui_install_download_progress_circle_round_border_radius = 0x7f0601cf;
    public static final int coui_install_download_progress_circle_width = 0x7f0601d0;
    public static final int coui_install_download_progress_default_circle_radius = 0x7f0601d1;
    public static final int coui_install_download_progress_height = 0x7f0601d2;
    public static final int coui_install_download_progress_height_large = 0x7f0601d3;
    public static final int coui_install_download_progress_round_border_radius = 0x7f0601d4;
    public static final int coui_install_download_progress_round_border_radius_offset = 0x7f0601d5;
    public static final int coui_install_download_progress_round_border_radius_small = 0x7f0601d6;
    public static final int coui_install_download_progress_textsize = 0x7f0601d7;
    public static final int coui_install_download_progress_textsize_large = 0x7f0601d8;
    public static final int coui_install_download_progress_width = 0x7f0601d9;
    public static final int coui_install_download_progress_width_in_foreign_language = 0x7f0601da;
    public static final int coui_install_download_progress_width_large = 0x7f0601db;
    public static final int coui_large_width = 0x7f0601dc;
    public static final int coui_large_width_small = 0x7f0601dd;
    public static final int coui_list_card_head_or_tail_padding = 0x7f0601de;
    public static final int coui_list_dialog_list_margin_bottom = 0x7f0601df;
    public static final int coui_list_dialog_list_panel_margin_top = 0x7f0601e0;
    public static final int coui_list_dialog_toolbar_height = 0x7f0601e1;
    public static final int coui_list_item_divider_left_margin = 0x7f0601e2;
    public static final int coui_list_item_divider_right_margin = 0x7f0601e3;
    public static final int coui_list_item_left_padding = 0x7f0601e4;
    public static final int coui_list_item_normal_height = 0x7f0601e5;
    public static final int coui_list_item_right_padding = 0x7f0601e6;
    public static final int coui_list_popupwindow_horizontal_off = 0x7f0601e7;
    public static final int coui_list_popupwindow_vertical_off = 0x7f0601e8;
    public static final int coui_list_to_ex_bottom_padding = 0x7f0601e9;
    public static final int coui_list_to_ex_top_padding = 0x7f0601ea;
    public static final int coui_listview_divider_inset_left = 0x7f0601eb;
    public static final int coui_listview_scrollchoice_left_offset = 0x7f0601ec;
    public static final int coui_listview_scrollchoice_right_offset = 0x7f0601ed;
    public static final int coui_loading_alert_dialog_max_width = 0x7f0601ee;
    public static final int coui_loading_btn_circle_radius = 0x7f0601ef;
    public static final int coui_loading_btn_circle_spacing = 0x7f0601f0;
    public static final int coui_loading_cancelable_dialog_padding_bottom = 0x7f0601f1;
    public static final int coui_loading_dialog_min_width = 0x7f0601f2;
    public static final int coui_loading_dialog_padding_bottom = 0x7f0601f3;
    public static final int coui_loading_dialog_padding_top = 0x7f0601f4;
    public static final int coui_loading_dialog_progress_height = 0x7f0601f5;
    public static final int coui_loading_dialog_progress_width = 0x7f0601f6;
    public static final int coui_loading_view_default_height = 0x7f0601f7;
    public static final int coui_loading_view_default_length = 0x7f0601f8;
    public static final int coui_loading_view_default_width = 0x7f0601f9;
    public static final int coui_loading_view_large_height = 0x7f0601fa;
    public static final int coui_loading_view_large_width = 0x7f0601fb;
    public static final int coui_loading_view_medium_height = 0x7f0601fc;
    public static final int coui_loading_view_medium_width = 0x7f0601fd;
    public static final int coui_loading_view_refresh_height = 0x7f0601fe;
    public static final int coui_loading_view_refresh_width = 0x7f0601ff;
    /**
     * coui_lock_pattern_outer_circle_max_alpha sits at 0x7f060200, which is 512 above the base
     * 0x7f060000. The low sixteen bits cross from 0x01ff to 0x0200 here, and the 0x7f06 upper half
     * is unchanged.
     */
    public static final int coui_lock_pattern_outer_circle_max_alpha = 0x7f060200;
    public static final int coui_lock_pattern_outer_circle_max_dark_alpha = 0x7f060201;
    public static final int coui_lock_pattern_view_height = 0x7f060202;
    public static final int coui_lock_pattern_view_horizontal_padding = 0x7f060203;
    public static final int coui_lock_pattern_view_vertical_padding = 0x7f060204;
    public static final int coui_lock_pattern_view_width = 0x7f060205;
    public static final int coui_lottie_loading_view_large_height = 0x7f060206;
    public static final int coui_lottie_loading_view_large_width = 0x7f060207;
    public static final int coui_lottie_loading_view_small_height = 0x7f060208;
    public static final int coui_lottie_loading_view_small_width = 0x7f060209;
    public static final int coui_max_end_value_height = 0x7f06020a;
    public static final int coui_max_end_value_width = 0x7f06020b;
    public static final int coui_medium_width = 0x7f06020c;
    public static final int coui_medium_width_small = 0x7f06020d;
    public static final int coui_min_end_value_size = 0x7f06020e;
    public static final int coui_navigation_icon_margin_top = 0x7f06020f;
    public static final int coui_navigation_icon_size = 0x7f060210;
    public static final int coui_navigation_item_height = 0x7f060211;
    public static final int coui_navigation_item_normalLable_margin_start = 0x7f060212;
    public static final int coui_navigation_item_padding = 0x7f060213;
    public static final int coui_navigation_item_text_size = 0x7f060214;
    public static final int coui_navigation_popup_horizontal_margin = 0x7f060215;
    public static final int coui_navigation_popup_item_min_width = 0x7f060216;
    public static final int coui_navigation_popup_item_used_space = 0x7f060217;
    public static final int coui_navigation_popup_max_height = 0x7f060218;
    public static final int coui_navigation_popup_text_size = 0x7f060219;
    public static final int coui_navigation_popup_vertical_margin = 0x7f06021a;
    public static final int coui_navigation_shadow_height = 0x7f06021b;
    public static final int coui_navigation_tip_text_size = 0x7f06021c;
    /**
     * coui_numberPicker_width_bigger (0x7f06021d) comes before
     * coui_number_keyboard_finish_text_size (0x7f06021f) because 'P' (0x50) has a lower code than
     * '_' (0x5f). coui_numberpicker_height, with lowercase 'p' (0x70), sorts after all
     * coui_number_ names and takes 0x7f060229.
     */
    public static final int coui_numberPicker_width_bigger = 0x7f06021d;
    public static final int coui_numberPicker_width_biggest = 0x7f06021e;
    public static final int coui_number_keyboard_finish_text_size = 0x7f06021f;
    public static final int coui_number_picker_text_margin_start = 0x7f060220;
    public static final int coui_number_picker_text_width = 0x7f060221;
    public static final int coui_number_picker_unit_min_width = 0x7f060222;
    public static final int coui_number_picker_view_max_width = 0x7f060223;
    /**
     * Several fields differ only in letter case or underscores, for example
     * coui_number_picker_width_bigger at 0x7f060225 and coui_numberPicker_width_bigger at
     * 0x7f06021d. Java treats them as separate fields with separate values, so a caller has to use
     * the exact spelling it means.
     */
    public static final int coui_number_picker_width_big = 0x7f060224;
    public static final int coui_number_picker_width_bigger = 0x7f060225;
    public static final int coui_number_picker_width_biggest = 0x7f060226;
    public static final int coui_number_picker_width_middle = 0x7f060227;
    public static final int coui_number_picker_width_small = 0x7f060228;
    /**
     * The coui_numberpicker_ group continues from 0x7f060229 to coui_numberpicker_width_middle at
     * 0x7f060234, twelve consecutive values after every coui_number_picker_ name.
     */
    public static final int coui_numberpicker_height = 0x7f060229;
    public static final int coui_numberpicker_ignore_bar_height = 0x7f06022a;
    public static final int coui_numberpicker_ignore_bar_spacing = 0x7f06022b;
    public static final int coui_numberpicker_ignore_bar_width = 0x7f06022c;
    public static final int coui_numberpicker_padding = 0x7f06022d;
    public static final int coui_numberpicker_padding_top = 0x7f06022e;
    public static final int coui_numberpicker_textSize_big = 0x7f06022f;
    public static final int coui_numberpicker_textSize_middle = 0x7f060230;
    public static final int coui_numberpicker_textSize_small = 0x7f060231;
    public static final int coui_numberpicker_unit_textSize = 0x7f060232;
    public static final int coui_numberpicker_width_big = 0x7f060233;
    public static final int coui_numberpicker_width_middle = 0x7f060234;
    public static final int coui_numeric_keyboard_dark_circle_max_alpha = 0x7f060235;
    public static final int coui_numeric_keyboard_dark_circle_max_dark_alpha = 0x7f060236;
    public static final int coui_numeric_keyboard_line_height = 0x7f060237;
    public static final int coui_numeric_keyboard_max_translate_y = 0x7f060238;
    public static final int coui_numeric_keyboard_view_height = 0x7f060239;
    public static final int coui_numeric_keyboard_view_horizontal_padding = 0x7f06023a;
    public static final int coui_numeric_keyboard_view_vertical_padding = 0x7f06023b;
    public static final int coui_numeric_keyboard_view_width = 0x7f06023c;
    public static final int coui_option_dialog_listview_text2_padding_top = 0x7f06023d;
    public static final int coui_page_indicator_dot_size = 0x7f06023e;
    public static final int coui_page_indicator_dot_spacing = 0x7f06023f;
    public static final int coui_page_indicator_dot_stroke_width = 0x7f060240;
    public static final int coui_panel_bottom_bar_padding_bottom = 0x7f060241;
    public static final int coui_panel_bottom_bar_padding_top = 0x7f060242;
    public static final int coui_panel_bottom_button_vertical_padding = 0x7f060243;
    public static final int coui_panel_drag_view_height = 0x7f060244;
    public static final int coui_panel_drag_view_width = 0x7f060245;
    public static final int coui_panel_full_screen_padding_top = 0x7f060246;
    /**
     * coui_panel_max_height is 0x7f060247, and the three entries after it hold 0x7f060248 to
     * 0x7f06024a. The words max and min in these names stay labels; nothing here compares the
     * values.
     */
    public static final int coui_panel_max_height = 0x7f060247;
    public static final int coui_panel_min_padding_top = 0x7f060248;
    public static final int coui_panel_normal_padding_top = 0x7f060249;
    public static final int coui_panel_pull_up_max_offset = 0x7f06024a;
    public static final int coui_plain_text_content_margin_top = 0x7f06024b;
    public static final int coui_plain_text_padding_side = 0x7f06024c;
    public static final int coui_plain_text_padding_top = 0x7f06024d;
    public static final int coui_plain_text_title_margin_top = 0x7f06024e;
    public static final int coui_popup_list_fading_edge_length = 0x7f06024f;
    public static final int coui_popup_list_padding_vertical = 0x7f060250;
    public static final int coui_popup_list_window_checkbox_height = 0x7f060251;
    public static final int coui_popup_list_window_checkbox_width = 0x7f060252;
    public static final int coui_popup_list_window_content_min_width_with_checkbox = 0x7f060253;
    public static final int coui_popup_list_window_content_radius = 0x7f060254;
    public static final int coui_popup_list_window_item_checkbox_margin_end = 0x7f060255;
    public static final int coui_popup_list_window_item_checkbox_margin_start = 0x7f060256;
    public static final int coui_popup_list_window_item_icon_margin_left = 0x7f060257;
    public static final int coui_popup_list_window_item_icon_margin_right = 0x7f060258;
    public static final int coui_popup_list_window_item_min_height = 0x7f060259;
    public static final int coui_popup_list_window_item_padding_top_and_bottom = 0x7f06025a;
    public static final int coui_popup_list_window_item_title_margin_left = 0x7f06025b;
    public static final int coui_popup_list_window_item_title_margin_right = 0x7f06025c;
    public static final int coui_popup_list_window_item_title_margin_with_no_icon = 0x7f06025d;
    public static final int coui_popup_list_window_item_title_text_size = 0x7f06025e;
    public static final int coui_popup_list_window_max_width = 0x7f06025f;
    public static final int coui_popup_list_window_min_width = 0x7f060260;
    public static final int coui_popup_list_window_red_dot_margin_end = 0x7f060261;
    public static final int coui_popup_list_window_red_dot_margin_start = 0x7f060262;
    public static final int coui_preference_card_margin_horizontal = 0x7f060263;
    public static final int coui_preference_card_radius = 0x7f060264;
    public static final int coui_preference_category_text_height = 0x7f060265;
    public static final int coui_preference_category_text_padding_left = 0x7f060266;
    public static final int coui_preference_category_text_size = 0x7f060267;
    public static final int coui_preference_checkbox_margin_left = 0x7f060268;
    public static final int coui_preference_checkbox_margin_right = 0x7f060269;
    public static final int coui_preference_fragment_item_padding_side = 0x7f06026a;
    public static final int coui_preference_group_padding = 0x7f06026b;
    public static final int coui_preference_icon_margin_bottom = 0x7f06026c;
    public static final int coui_preference_icon_margin_right = 0x7f06026d;
    public static final int coui_preference_icon_margin_top = 0x7f06026e;
    public static final int coui_preference_icon_max_radius = 0x7f06026f;
    public static final int coui_preference_icon_min_radius = 0x7f060270;
    public static final int coui_preference_mark_margin_left = 0x7f060271;
    public static final int coui_preference_status_text_max_width = 0x7f060272;
    public static final int coui_preference_text_margin_left = 0x7f060273;
    public static final int coui_progress_cancelable_dialog_padding_bottom = 0x7f060274;
    public static final int coui_progress_dialog_padding_bottom = 0x7f060275;
    public static final int coui_progress_dialog_padding_top = 0x7f060276;
    public static final int coui_roundimageView_src_width = 0x7f060277;
    public static final int coui_roundimageview_default_radius = 0x7f060278;
    public static final int coui_search_cancel_button_bg_padding_horizontal = 0x7f060279;
    public static final int coui_search_cancel_button_bg_padding_vertical = 0x7f06027a;
    public static final int coui_search_cancel_button_bg_radius = 0x7f06027b;
    public static final int coui_search_linear_divider_width = 0x7f06027c;
    public static final int coui_search_view_anim_margin_normal = 0x7f06027d;
    public static final int coui_search_view_auto_complete_padding_end = 0x7f06027e;
    public static final int coui_search_view_cancel_btn_margin = 0x7f06027f;
    public static final int coui_search_view_cancel_divider_margin_start = 0x7f060280;
    public static final int coui_search_view_cancel_margin = 0x7f060281;
    public static final int coui_search_view_cancel_margin_end = 0x7f060282;
    public static final int coui_search_view_cancel_text_size = 0x7f060283;
    public static final int coui_search_view_corner = 0x7f060284;
    /**
     * coui_search_view_cursor_width is 0x7f060285. coui_searchview_ names follow every
     * coui_search_view_ name, starting at 0x7f060293, because the first character that differs is
     * '_' (0x5f) against 'v' (0x76).
     */
    public static final int coui_search_view_cursor_width = 0x7f060285;
    public static final int coui_search_view_height = 0x7f060286;
    public static final int coui_search_view_hint_padding_end = 0x7f060287;
    public static final int coui_search_view_hint_padding_start = 0x7f060288;
    public static final int coui_search_view_hint_text_paddding_right = 0x7f060289;
    public static final int coui_search_view_icon_size = 0x7f06028a;
    public static final int coui_search_view_input_text_size = 0x7f06028b;
    public static final int coui_search_view_limit_padding_right = 0x7f06028c;
    public static final int coui_search_view_margin_left = 0x7f06028d;
    public static final int coui_search_view_margin_right = 0x7f06028e;
    public static final int coui_search_view_min_height = 0x7f06028f;
    public static final int coui_search_view_search_icon_margin = 0x7f060290;
    public static final int coui_search_view_text_hint_size = 0x7f060291;
    public static final int coui_search_view_text_size = 0x7f060292;
    /**
     * coui_searchview_cancel_button_bg_radius at 0x7f060293 and
     * coui_search_cancel_button_bg_radius at 0x7f06027b are separate fields with different values,
     * even though their names differ only in the "view" part.
     */
    public static final int coui_searchview_cancel_button_bg_radius = 0x7f060293;
    public static final int coui_searchview_text_hint_size = 0x7f060294;
    public static final int coui_searchview_text_size = 0x7f060295;
    public static final int coui_section_seekbar_progress_padding_horizontal = 0x7f060296;
    public static final int coui_section_seekbar_tick_mark_radius = 0x7f060297;
    public static final int coui_security_alert_dialog_checkbox_margin_top = 0x7f060298;
    public static final int coui_security_alert_dialog_checkbox_text_size = 0x7f060299;
    public static final int coui_security_alert_dialog_content_panel_padding_bottom = 0x7f06029a;
    public static final int coui_security_alert_dialog_statement_text_size = 0x7f06029b;
    public static final int coui_seekbar_background_radius = 0x7f06029c;
    public static final int coui_seekbar_popup_text_height = 0x7f06029d;
    public static final int coui_seekbar_popup_text_margin_bottom = 0x7f06029e;
    public static final int coui_seekbar_popup_text_size_small = 0x7f06029f;
    public static final int coui_seekbar_progress_padding_horizontal = 0x7f0602a0;
    public static final int coui_seekbar_progress_pressed_padding_horizontal = 0x7f0602a1;
    public static final int coui_seekbar_progress_radius = 0x7f0602a2;
    public static final int coui_seekbar_progress_scale_radius = 0x7f0602a3;
    public static final int coui_seekbar_thumb_in_scale_radius = 0x7f0602a4;
    public static final int coui_seekbar_thumb_out_radius = 0x7f0602a5;
    public static final int coui_seekbar_view_max_width = 0x7f0602a6;
    public static final int coui_seekbar_view_min_height = 0x7f0602a7;
    public static final int coui_selected_background_horizontal_padding = 0x7f0602a8;
    public static final int coui_selected_background_radius = 0x7f0602a9;
    public static final int coui_selected_offset = 0x7f0602aa;
    public static final int coui_side_pane_layout_icon_margin_start = 0x7f0602ab;
    public static final int coui_side_pane_layout_icon_margin_top = 0x7f0602ac;
    public static final int coui_side_pane_layout_icon_padding = 0x7f0602ad;
    public static final int coui_side_pane_layout_icon_size = 0x7f0602ae;
    public static final int coui_side_pane_layout_toolbar_margin_start = 0x7f0602af;
    public static final int coui_single_input_edit_text_has_title_padding_bottom = 0x7f0602b0;
    public static final int coui_single_input_edit_text_has_title_padding_top = 0x7f0602b1;
    public static final int coui_single_input_edit_text_padding_vertical = 0x7f0602b2;
    public static final int coui_single_input_title_padding_top = 0x7f0602b3;
    public static final int coui_slide_selector_item_height = 0x7f0602b4;
    public static final int coui_slide_view_item_padding = 0x7f0602b5;
    public static final int coui_slide_view_padding_right = 0x7f0602b6;
    public static final int coui_slide_view_text_padding = 0x7f0602b7;
    public static final int coui_slide_view_text_size = 0x7f0602b8;
    public static final int coui_slideview_group_round_radius = 0x7f0602b9;
    public static final int coui_slideview_menuitem_width = 0x7f0602ba;
    public static final int coui_slideview_over_slide_delete = 0x7f0602bb;
    public static final int coui_slideview_quick_delete = 0x7f0602bc;
    public static final int coui_slideview_text_padding = 0x7f0602bd;
    public static final int coui_slideview_textsize = 0x7f0602be;
    public static final int coui_slideview_touch_slop = 0x7f0602bf;
    /**
     * coui_sliding_pane_width is 0x7f0602c0, right after coui_slideview_touch_slop at 0x7f0602bf,
     * because "slidi" sorts after "slide" ('i' 0x69 > 'e' 0x65).
     */
    public static final int coui_sliding_pane_width = 0x7f0602c0;
    public static final int coui_small_width = 0x7f0602c1;
    public static final int coui_small_width_small = 0x7f0602c2;
    public static final int coui_snack_bar_action_margin_horizontal = 0x7f0602c3;
    public static final int coui_snack_bar_action_margin_top_horizontal = 0x7f0602c4;
    public static final int coui_snack_bar_action_margin_vertical = 0x7f0602c5;
    public static final int coui_snack_bar_action_max_width = 0x7f0602c6;
    public static final int coui_snack_bar_action_multi_line_content_long_interval = 0x7f0602c7;
    public static final int coui_snack_bar_action_multi_line_interval = 0x7f0602c8;
    public static final int coui_snack_bar_background_radius = 0x7f0602c9;
    public static final int coui_snack_bar_child_margin_horizontal = 0x7f0602ca;
    public static final int coui_snack_bar_child_margin_vertical = 0x7f0602cb;
    public static final int coui_snack_bar_context_margin_start_with_icon = 0x7f0602cc;
    public static final int coui_snack_bar_icon_height = 0x7f0602cd;
    public static final int coui_snack_bar_icon_margin_top_horizontal = 0x7f0602ce;
    public static final int coui_snack_bar_icon_width = 0x7f0602cf;
    public static final int coui_snack_bar_margin_bottom = 0x7f0602d0;
    public static final int coui_snack_bar_max_width = 0x7f0602d1;
    public static final int coui_snack_bar_off_screen_width_offset = 0x7f0602d2;
    public static final int coui_snack_bar_padding_ver = 0x7f0602d3;
    public static final int coui_snack_bar_width = 0x7f0602d4;
    public static final int coui_spinner_loading_height = 0x7f0602d5;
    public static final int coui_spinner_loading_width = 0x7f0602d6;
    public static final int coui_support_menu_item_height = 0x7f0602d7;
    public static final int coui_support_menu_item_textsize = 0x7f0602d8;
    public static final int coui_support_menu_item_width = 0x7f0602d9;
    public static final int coui_support_menu_padding_bottom = 0x7f0602da;
    public static final int coui_support_menu_padding_top = 0x7f0602db;
    public static final int coui_support_menu_text_max_length = 0x7f0602dc;
    public static final int coui_support_menu_text_padding_side = 0x7f0602dd;
    public static final int coui_support_menu_text_padding_top = 0x7f0602de;
    public static final int coui_support_menu_view_padding_bottom = 0x7f0602df;
    public static final int coui_support_menu_width = 0x7f0602e0;
    public static final int coui_switch_padding = 0x7f0602e1;
    public static final int coui_switch_preference_dot_margin_start = 0x7f0602e2;
    public static final int coui_tablayout_default_resize_height = 0x7f0602e3;
    public static final int coui_tablayout_indicator_padding = 0x7f0602e4;
    public static final int coui_tabwidget_maxwidth_first_level = 0x7f0602e5;
    public static final int coui_tabwidget_maxwidth_second_level = 0x7f0602e6;
    public static final int coui_tabwidget_min_width = 0x7f0602e7;
    public static final int coui_text_cursor_width = 0x7f0602e8;
    public static final int coui_text_padding_vertical = 0x7f0602e9;
    public static final int coui_textinput_corner_radius = 0x7f0602ea;
    public static final int coui_textinput_hint_text_size = 0x7f0602eb;
    public static final int coui_textinput_label_cutout_padding = 0x7f0602ec;
    public static final int coui_textinput_line_padding = 0x7f0602ed;
    public static final int coui_textinput_line_padding_middle = 0x7f0602ee;
    public static final int coui_textinput_line_padding_top = 0x7f0602ef;
    public static final int coui_textinput_rect_padding_middle = 0x7f0602f0;
    public static final int coui_textinput_stroke_width = 0x7f0602f1;
    public static final int coui_textview_content_text_size = 0x7f0602f2;
    public static final int coui_textview_text_size = 0x7f0602f3;
    public static final int coui_time_picker_date_width = 0x7f0602f4;
    public static final int coui_time_picker_focus_text_height = 0x7f0602f5;
    public static final int coui_time_picker_height = 0x7f0602f6;
    public static final int coui_time_picker_normal_text_height = 0x7f0602f7;
    public static final int coui_timepicker_height = 0x7f0602f8;
    public static final int coui_timepicker_text_size = 0x7f0602f9;
    /**
     * coui_title_bar_height is 0x7f0602fa; coui_title_text_size follows at 0x7f0602fb because 'b'
     * precedes 't'.
     */
    public static final int coui_title_bar_height = 0x7f0602fa;
    public static final int coui_title_text_size = 0x7f0602fb;
    public static final int coui_tool_navigation_edge_item_default_padding = 0x7f0602fc;
    public static final int coui_tool_navigation_edge_item_padding = 0x7f0602fd;
    public static final int coui_tool_navigation_item_default_height = 0x7f0602fe;
    public static final int coui_tool_navigation_item_height = 0x7f0602ff;
    public static final int coui_tool_navigation_item_icon_margin_horizontal = 0x7f060300;
    public static final int coui_tool_navigation_item_min_width = 0x7f060301;
    public static final int coui_tool_tips_delete_icon_padding = 0x7f060302;
    public static final int coui_tool_tips_delete_icon_size = 0x7f060303;
    public static final int coui_toolbar_menu_bg_padding_horizontal = 0x7f060304;
    public static final int coui_toolbar_menu_bg_padding_vertical = 0x7f060305;
    public static final int coui_toolbar_menu_bg_radius = 0x7f060306;
    public static final int coui_toolbar_menu_icon_size = 0x7f060307;
    public static final int coui_toolbar_menu_icon_top_padding = 0x7f060308;
    public static final int coui_toolbar_menu_red_dot_horizontal_offset = 0x7f060309;
    public static final int coui_toolbar_menu_red_dot_vertical_offset = 0x7f06030a;
    public static final int coui_toolbar_menu_red_dot_with_big_number_horizontal_offset = 0x7f06030b;
    public static final int coui_toolbar_menu_red_dot_with_number_horizontal_offset = 0x7f06030c;
    public static final int coui_toolbar_menu_red_dot_with_number_vertical_offset = 0x7f06030d;
    public static final int coui_toolbar_subtitle_text_size = 0x7f06030e;
    public static final int coui_toolbar_text_menu_bg_padding_horizontal = 0x7f06030f;
    public static final int coui_toolbar_text_menu_bg_padding_vertical = 0x7f060310;
    public static final int coui_toolbar_text_menu_bg_radius = 0x7f060311;
    public static final int coui_toolbar_title_text_size = 0x7f060312;
    public static final int coui_touchsearch_background_width = 0x7f060313;
    public static final int coui_touchsearch_char_offset = 0x7f060314;
    public static final int coui_touchsearch_each_item_height = 0x7f060315;
    public static final int coui_touchsearch_item_spacing = 0x7f060316;
    public static final int coui_touchsearch_key_textsize = 0x7f060317;
    public static final int coui_touchsearch_min_height = 0x7f060318;
    public static final int coui_touchsearch_popup_first_default_height = 0x7f060319;
    public static final int coui_touchsearch_popup_first_default_width = 0x7f06031a;
    public static final int coui_touchsearch_popup_first_key_padding_bottom = 0x7f06031b;
    public static final int coui_touchsearch_popup_second_text_height = 0x7f06031c;
    public static final int coui_touchsearch_popupname_max_height = 0x7f06031d;
    public static final int coui_touchsearch_popupwin_default_offset = 0x7f06031e;
    public static final int coui_touchsearch_popupwin_first_textsize = 0x7f06031f;
    public static final int coui_touchsearch_popupwin_margin = 0x7f060320;
    public static final int coui_touchsearch_popupwin_right_margin = 0x7f060321;
    public static final int coui_touchsearch_popupwin_second_marginEnd = 0x7f060322;
    public static final int coui_touchsearch_popupwin_second_textsize = 0x7f060323;
    public static final int coui_touchsearch_right_margin = 0x7f060324;
    public static final int coui_touchsearch_touch_end_gap = 0x7f060325;
    public static final int coui_touchsearch_touch_padding_end = 0x7f060326;
    public static final int coui_touchsearch_touch_padding_start = 0x7f060327;
    /**
     * coui_upload_or_download_strokewidth, at 0x7f060328, closes the coui_ run; default_dimension
     * takes the next value, 0x7f060329.
     */
    public static final int coui_upload_or_download_strokewidth = 0x7f060328;
    public static final int default_dimension = 0x7f060329;
    /**
     * default_margin is 0x7f06032c, after default_dimension at 0x7f060329. So no field in this
     * class holds 0x7f06032a or 0x7f06032b.
     */
    public static final int default_margin = 0x7f06032c;
    /**
     * default_margin_narrow is 0x7f06032e, leaving 0x7f06032d without a name in this class.
     * default_navgation_bar_height then takes 0x7f06032f.
     */
    public static final int default_margin_narrow = 0x7f06032e;
    public static final int default_navgation_bar_height = 0x7f06032f;
    /**
     * design_appbar_elevation is 0x7f060338, after default_navgation_bar_height at 0x7f06032f.
     * That leaves the eight values 0x7f060330 to 0x7f060337 without a name in this class. The
     * design_ run then goes without a break up to design_textinput_caption_translate_y at
     * 0x7f060366.
     */
    public static final int design_appbar_elevation = 0x7f060338;
    /**
     * design_bottom_navigation_active_item_max_width at 0x7f060339 sorts before ..._min_width at
     * 0x7f06033a only because "max" < "min". The class makes no check that one number relates to
     * the other.
     */
    public static final int design_bottom_navigation_active_item_max_width = 0x7f060339;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f06033a;
    public static final int design_bottom_navigation_active_text_size = 0x7f06033b;
    public static final int design_bottom_navigation_elevation = 0x7f06033c;
    public static final int design_bottom_navigation_height = 0x7f06033d;
    public static final int design_bottom_navigation_icon_size = 0x7f06033e;
    public static final int design_bottom_navigation_item_max_width = 0x7f06033f;
    public static final int design_bottom_navigation_item_min_width = 0x7f060340;
    public static final int design_bottom_navigation_label_padding = 0x7f060341;
    public static final int design_bottom_navigation_margin = 0x7f060342;
    public static final int design_bottom_navigation_shadow_height = 0x7f060343;
    public static final int design_bottom_navigation_text_size = 0x7f060344;
    public static final int design_bottom_sheet_elevation = 0x7f060345;
    public static final int design_bottom_sheet_modal_elevation = 0x7f060346;
    public static final int design_bottom_sheet_peek_height_min = 0x7f060347;
    public static final int design_fab_border_width = 0x7f060348;
    public static final int design_fab_elevation = 0x7f060349;
    public static final int design_fab_image_size = 0x7f06034a;
    public static final int design_fab_size_mini = 0x7f06034b;
    public static final int design_fab_size_normal = 0x7f06034c;
    public static final int design_fab_translation_z_hovered_focused = 0x7f06034d;
    public static final int design_fab_translation_z_pressed = 0x7f06034e;
    public static final int design_navigation_elevation = 0x7f06034f;
    public static final int design_navigation_icon_padding = 0x7f060350;
    public static final int design_navigation_icon_size = 0x7f060351;
    public static final int design_navigation_item_horizontal_padding = 0x7f060352;
    public static final int design_navigation_item_icon_padding = 0x7f060353;
    public static final int design_navigation_max_width = 0x7f060354;
    public static final int design_navigation_padding_bottom = 0x7f060355;
    public static final int design_navigation_separator_vertical_padding = 0x7f060356;
    public static final int design_snackbar_action_inline_max_width = 0x7f060357;
    public static final int design_snackbar_action_text_color_alpha = 0x7f060358;
    public static final int design_snackbar_background_corner_radius = 0x7f060359;
    public static final int design_snackbar_elevation = 0x7f06035a;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f06035b;
    public static final int design_snackbar_max_width = 0x7f06035c;
    public static final int design_snackbar_min_width = 0x7f06035d;
    public static final int design_snackbar_padding_horizontal = 0x7f06035e;
    public static final int design_snackbar_padding_vertical = 0x7f06035f;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f060360;
    public static final int design_snackbar_text_size = 0x7f060361;
    public static final int design_tab_max_width = 0x7f060362;
    public static final int design_tab_scrollable_min_width = 0x7f060363;
    public static final int design_tab_text_size = 0x7f060364;
    public static final int design_tab_text_size_2line = 0x7f060365;
    public static final int design_textinput_caption_translate_y = 0x7f060366;
    /**
     * The detail_floating_ fields take 0x7f060367 to 0x7f06036b, straight after the design_ run.
     */
    public static final int detail_floating_arrow_overflow = 0x7f060367;
    public static final int detail_floating_content_text_size = 0x7f060368;
    public static final int detail_floating_min_width = 0x7f060369;
    public static final int detail_floating_text_margin = 0x7f06036a;
    public static final int detail_floating_viewport_offset_bottom = 0x7f06036b;
    /**
     * dimen_0dp is 0x7f06038d, after detail_floating_viewport_offset_bottom at 0x7f06036b. So no
     * field here holds any of the 0x38c − 0x36c + 1 = 33 values from 0x7f06036c to 0x7f06038c, the
     * largest skip in this table so far. Also, the digits in dimen_ names are not related to their
     * values: dimen_0dp is 0x7f06038d and dimen_10dp is 0x7f06038e.
     */
    public static final int dimen_0dp = 0x7f06038d;
    public static final int dimen_10dp = 0x7f06038e;
    public static final int dimen_11dp = 0x7f06038f;
    public static final int dimen_12dp = 0x7f060390;
    public static final int dimen_13dp = 0x7f060391;
    /**
     * dimen_140dp (0x7f060392) comes before dimen_14dp (0x7f060393) because, after "dimen_14", '0'
     * (0x30) has a lower code than 'd' (0x64). Sorting is by characters, not by the number written
     * in the name, so dimen_1dp does not take the lowest dimen_ value: it is 0x7f060397.
     */
    public static final int dimen_140dp = 0x7f060392;
    public static final int dimen_14dp = 0x7f060393;
    public static final int dimen_15dp = 0x7f060394;
    public static final int dimen_16dp = 0x7f060395;
    public static final int dimen_18dp = 0x7f060396;
    /**
     * dimen_1dp sits at 0x7f060397, after dimen_18dp, because "1d" sorts after "18" ('d' > '8').
     * Callers have to use the name and must never compute a position from the digits.
     */
    public static final int dimen_1dp = 0x7f060397;
    public static final int dimen_20dp = 0x7f060398;
    public static final int dimen_21dp = 0x7f060399;
    public static final int dimen_23dp = 0x7f06039a;
    public static final int dimen_24dp = 0x7f06039b;
    public static final int dimen_28dp = 0x7f06039c;
    public static final int dimen_29dp = 0x7f06039d;
    public static final int dimen_2dp = 0x7f06039e;
    public static final int dimen_30dp = 0x7f06039f;
    public static final int dimen_31dp = 0x7f0603a0;
    public static final int dimen_32dp = 0x7f0603a1;
    public static final int dimen_36dp = 0x7f0603a2;
    public static final int dimen_3dp = 0x7f0603a3;
    public static final int dimen_40dp = 0x7f0603a4;
    public static final int dimen_41dp = 0x7f0603a5;
    public static final int dimen_4dp = 0x7f0603a6;
    public static final int dimen_58dp = 0x7f0603a7;
    public static final int dimen_5dp = 0x7f0603a8;
    public static final int dimen_60dp = 0x7f0603a9;
    public static final int dimen_64dp = 0x7f0603aa;
    public static final int dimen_6dp = 0x7f0603ab;
    public static final int dimen_7dp = 0x7f0603ac;
    public static final int dimen_84dp = 0x7f0603ad;
    public static final int dimen_8dp = 0x7f0603ae;
    /**
     * dimen_9dp at 0x7f0603af is the last dimen_ entry. The 35 dimen_ fields fill 0x7f06038d
     * through 0x7f0603af in a row: 0x3af − 0x38d + 1 = 35.
     */
    public static final int dimen_9dp = 0x7f0603af;
    /**
     * disabled_alpha_material_dark and ..._light here (0x7f0603b0, 0x7f0603b1) are separate fields
     * from abc_disabled_alpha_material_dark and ..._light (0x7f06002d, 0x7f06002e). Sharing a name
     * suffix does not make two values equal.
     */
    public static final int disabled_alpha_material_dark = 0x7f0603b0;
    public static final int disabled_alpha_material_light = 0x7f0603b1;
    public static final int divider_background_height = 0x7f0603b2;
    public static final int divider_height = 0x7f0603b3;
    public static final int divider_width_change_offset = 0x7f0603b4;
    public static final int divider_width_start_count_offset = 0x7f0603b5;
    public static final int drag_shadow_blur_radius = 0x7f0603b6;
    public static final int drag_shadow_item_cover_margin_bottom = 0x7f0603b7;
    public static final int drag_shadow_item_cover_margin_start = 0x7f0603b8;
    public static final int drag_shadow_item_cover_margin_top = 0x7f0603b9;
    public static final int drag_shadow_item_cover_radius = 0x7f0603ba;
    public static final int drag_shadow_item_cover_width = 0x7f0603bb;
    public static final int drag_shadow_item_date_size = 0x7f0603bc;
    public static final int drag_shadow_item_details_margin_bottom = 0x7f0603bd;
    public static final int drag_shadow_item_details_margin_start = 0x7f0603be;
    public static final int drag_shadow_item_details_margin_top = 0x7f0603bf;
    public static final int drag_shadow_item_layout_height = 0x7f0603c0;
    public static final int drag_shadow_item_layout_margin_end = 0x7f0603c1;
    public static final int drag_shadow_item_layout_margin_top = 0x7f0603c2;
    public static final int drag_shadow_item_layout_padding = 0x7f0603c3;
    public static final int drag_shadow_item_layout_width = 0x7f0603c4;
    public static final int drag_shadow_item_title_size = 0x7f0603c5;
    public static final int drag_shadow_itemcount_min_width = 0x7f0603c6;
    public static final int drag_shadow_layout_background_radius = 0x7f0603c7;
    public static final int drag_shadow_layout_background_stride_width = 0x7f0603c8;
    public static final int drag_shadow_padding = 0x7f0603c9;
    /**
     * duration_text_size is 0x7f0603cb, after drag_shadow_padding at 0x7f0603c9. No field here
     * holds 0x7f0603ca.
     */
    public static final int duration_text_size = 0x7f0603cb;
    public static final int empty_content_img_height = 0x7f0603cc;
    public static final int empty_content_img_width = 0x7f0603cd;
    /**
     * fastscroll_default_thickness is 0x7f0603d0, after empty_content_img_width at 0x7f0603cd. No
     * field here holds 0x7f0603ce or 0x7f0603cf.
     */
    public static final int fastscroll_default_thickness = 0x7f0603d0;
    public static final int fastscroll_margin = 0x7f0603d1;
    public static final int fastscroll_minimum_range = 0x7f0603d2;
    /**
     * fifty_dp_below_max_height is 0x7f0603d3. Its name spells a measure in words, but the field
     * is an int like every other, and the number is not fifty or derived from fifty.
     */
    public static final int fifty_dp_below_max_height = 0x7f0603d3;
    public static final int file_browser_grid_edge_space = 0x7f0603d4;
    public static final int file_browser_grid_item_detail_top = 0x7f0603d5;
    public static final int file_browser_grid_item_horizontal_spacing = 0x7f0603d6;
    public static final int file_browser_grid_item_margin_bottom = 0x7f0603d7;
    public static final int file_browser_grid_item_margin_top = 0x7f0603d8;
    /**
     * file_browser_icon_size is 0x7f0603da, after file_browser_grid_item_margin_top at 0x7f0603d8.
     * No field here holds 0x7f0603d9.
     */
    public static final int file_browser_icon_size = 0x7f0603da;
    public static final int file_browser_img_size = 0x7f0603db;
    /**
     * file_doc_grid_bg_border is 0x7f0603de, after file_browser_img_size at 0x7f0603db. No field
     * here holds 0x7f0603dc or 0x7f0603dd.
     */
    public static final int file_doc_grid_bg_border = 0x7f0603de;
    public static final int file_doc_grid_bg_radius = 0x7f0603df;
    public static final int file_doc_grid_margin_left = 0x7f0603e0;
    public static final int file_doc_grid_margin_title = 0x7f0603e1;
    public static final int file_doc_grid_margin_top = 0x7f0603e2;
    public static final int file_doc_grid_padding_left = 0x7f0603e3;
    public static final int file_doc_grid_padding_top = 0x7f0603e4;
    public static final int file_doc_grid_size_height = 0x7f0603e5;
    public static final int file_doc_grid_size_width = 0x7f0603e6;
    public static final int file_list_adapter_folder_max_size = 0x7f0603e7;
    public static final int file_list_bg_radius = 0x7f0603e8;
    public static final int file_list_bottom_padding = 0x7f0603e9;
    /**
     * file_list_item_another_name_padding_top is 0x7f0603eb, after file_list_bottom_padding at
     * 0x7f0603e9. No field here holds 0x7f0603ea. The file_list_ run that follows also skips
     * 0x7f0603ee, 0x7f0603f3, 0x7f0603f4 and 0x7f0603f9 to 0x7f0603fb.
     */
    public static final int file_list_item_another_name_padding_top = 0x7f0603eb;
    public static final int file_list_item_detail_margin_top = 0x7f0603ec;
    public static final int file_list_item_detail_text_size = 0x7f0603ed;
    /**
     * file_list_item_info_margin is 0x7f0603ef, after file_list_item_detail_text_size at
     * 0x7f0603ed. No field here holds 0x7f0603ee.
     */
    public static final int file_list_item_info_margin = 0x7f0603ef;
    public static final int file_list_item_info_margin_top = 0x7f0603f0;
    /**
     * file_list_item_info_selected_width_new (0x7f0603f1) and ..._new_new (0x7f0603f2) are two
     * separate fields; the longer name takes the next value by the prefix rule.
     */
    public static final int file_list_item_info_selected_width_new = 0x7f0603f1;
    public static final int file_list_item_info_selected_width_new_new = 0x7f0603f2;
    /**
     * file_list_item_title_text_size is 0x7f0603f5, after 0x7f0603f2. No field here holds
     * 0x7f0603f3 or 0x7f0603f4.
     */
    public static final int file_list_item_title_text_size = 0x7f0603f5;
    public static final int file_list_photo_right_layout_margin_end = 0x7f0603f6;
    public static final int file_list_photo_right_layout_margin_vertical = 0x7f0603f7;
    public static final int file_list_right_layout_margin_vertical = 0x7f0603f8;
    /**
     * file_list_video_icon_width is 0x7f0603fc, four above file_list_right_layout_margin_vertical
     * at 0x7f0603f8. No field here holds 0x7f0603f9, 0x7f0603fa or 0x7f0603fb.
     */
    public static final int file_list_video_icon_width = 0x7f0603fc;
    /**
     * file_list_video_right_layout_margin_vertical is 0x7f0603ff, so no field here holds
     * 0x7f0603fd or 0x7f0603fe. The next line, file_listview_icon_margin_top, crosses to
     * 0x7f060400, which is 1024 above the base.
     */
    public static final int file_list_video_right_layout_margin_vertical = 0x7f0603ff;
    public static final int file_listview_icon_margin_top = 0x7f060400;
    /**
     * filebrowser_divider_width_change_offset is 0x7f060402, after file_listview_icon_margin_top
     * at 0x7f060400. No field here holds 0x7f060401. "filebrowser" sorts after "file_" because 'b'
     * (0x62) > '_' (0x5f).
     */
    public static final int filebrowser_divider_width_change_offset = 0x7f060402;
    public static final int filebrowser_divider_width_start_count_offset = 0x7f060403;
    public static final int filebrowser_line_alpha_range_change_offset = 0x7f060404;
    /**
     * font_size_10 is 0x7f060409, after filebrowser_line_alpha_range_change_offset at 0x7f060404,
     * leaving 0x7f060405 to 0x7f060408 without a name here. The numbers in font_size_10 through
     * font_size_16 are only characters; their values are the consecutive 0x7f060409 to 0x7f06040c.
     */
    public static final int font_size_10 = 0x7f060409;
    public static final int font_size_12 = 0x7f06040a;
    public static final int font_size_14 = 0x7f06040b;
    public static final int font_size_16 = 0x7f06040c;
    public static final int fop_default_margin = 0x7f06040d;
    public static final int fop_detail_item_info_margin_top = 0x7f06040e;
    public static final int fop_detail_recycler_info_text_size = 0x7f06040f;
    public static final int fop_detail_recycler_title_text_size = 0x7f060410;
    public static final int fop_dialog_bottom_margin = 0x7f060411;
    public static final int fop_dialog_detail_title_height = 0x7f060412;
    public static final int fop_dialog_edit_margin_bottom = 0x7f060413;
    public static final int fop_dialog_edit_margin_start = 0x7f060414;
    public static final int fop_dialog_edit_margin_top = 0x7f060415;
    public static final int fop_dialog_recent_delete_tv_top = 0x7f060416;
    /**
     * fop_dimen_12dp (0x7f060417) comes before fop_dimen_8dp (0x7f060418) because '1' precedes
     * '8'. As with the dimen_ fields, the digits give no way to compute the value.
     */
    public static final int fop_dimen_12dp = 0x7f060417;
    public static final int fop_dimen_8dp = 0x7f060418;
    public static final int fop_font_size_12 = 0x7f060419;
    public static final int fop_font_size_15 = 0x7f06041a;
    public static final int fop_font_size_16 = 0x7f06041b;
    public static final int fop_replace_button_padding = 0x7f06041c;
    public static final int fop_replace_button_padding_bottom = 0x7f06041d;
    public static final int fop_replace_button_padding_top = 0x7f06041e;
    public static final int fop_toolbar_height = 0x7f06041f;
    /**
     * ftp_btn_height is 0x7f060422, after fop_toolbar_height at 0x7f06041f. No field here holds
     * 0x7f060420 or 0x7f060421.
     */
    public static final int ftp_btn_height = 0x7f060422;
    public static final int ftp_btn_margin_bottom = 0x7f060423;
    /**
     * ftp_btn_width is 0x7f060425, after ftp_btn_margin_bottom at 0x7f060423. No field here holds
     * 0x7f060424.
     */
    public static final int ftp_btn_width = 0x7f060425;
    /**
     * This is a blank final: it has no initializer here, and the static block sets it to
     * 0x7f060431. It is therefore not a constant variable, so callers read it from this class at
     * run time rather than getting it compiled in, and it cannot serve as a case label in a
     * switch. The value still fits the name order: it lies between ftp_btn_width's 0x7f060425 and
     * full_page_statement_icon_margin_top's 0x7f060432, with 0x7f060426 to 0x7f060430 (11 values)
     * unnamed in this class.
     */
    public static final int ftp_text_margin_bottom;
    /**
     * full_page_statement_icon_margin_top is 0x7f060432, one above the 0x7f060431 that the static
     * block gives ftp_text_margin_bottom.
     */
    public static final int full_page_statement_icon_margin_top = 0x7f060432;
    public static final int full_page_statement_name = 0x7f060433;
    /**
     * The glide_ fields, 0x7f060434 and 0x7f060435, start right after full_page_statement_name's
     * 0x7f060433. Words such as max_size in these names are only labels.
     */
    public static final int glide_grid_real_max_size = 0x7f060434;
    public static final int glide_mpg_max_size = 0x7f060435;
    public static final int grid_check_box_size = 0x7f060436;
    /**
     * The grid_guide_coulmn_ names keep the spelling "coulmn"; callers must use it exactly as
     * written. These fields hold 0x7f060437 to 0x7f06043b.
     */
    public static final int grid_guide_coulmn_card_margin_end = 0x7f060437;
    public static final int grid_guide_coulmn_card_margin_start = 0x7f060438;
    public static final int grid_guide_coulmn_default_margin_end = 0x7f060439;
    public static final int grid_guide_coulmn_default_margin_start = 0x7f06043a;
    public static final int grid_guide_coulmn_gap = 0x7f06043b;
    public static final int grid_item_img_margin_size = 0x7f06043c;
    public static final int grid_item_video_duration_height = 0x7f06043d;
    public static final int grid_item_video_duration_width = 0x7f06043e;
    public static final int grid_recent_item_sub_text_size = 0x7f06043f;
    public static final int grid_recent_item_text_size = 0x7f060440;
    public static final int guide_file_empty_btn_size = 0x7f060441;
    /**
     * highlight_alpha_material_colored is 0x7f060443, after guide_file_empty_btn_size at
     * 0x7f060441. No field here holds 0x7f060442.
     */
    public static final int highlight_alpha_material_colored = 0x7f060443;
    public static final int highlight_alpha_material_dark = 0x7f060444;
    public static final int highlight_alpha_material_light = 0x7f060445;
    public static final int hint_alpha_material_dark = 0x7f060446;
    public static final int hint_alpha_material_light = 0x7f060447;
    public static final int hint_pressed_alpha_material_dark = 0x7f060448;
    public static final int hint_pressed_alpha_material_light = 0x7f060449;
    public static final int inner_circle_width = 0x7f06044a;
    /**
     * The three item_touch_helper_ fields hold 0x7f06044b to 0x7f06044d. Words in their names such
     * as velocity and per_frame describe nothing the class itself checks; each is a plain int.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f06044b;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f06044c;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f06044d;
    /**
     * line_alpha_range_change_offset is 0x7f06044f, after item_touch_helper_swipe_escape_velocity
     * at 0x7f06044d. No field here holds 0x7f06044e.
     */
    public static final int line_alpha_range_change_offset = 0x7f06044f;
    public static final int line_width_range_count_height = 0x7f060450;
    /**
     * Like ftp_text_margin_bottom, this blank final gets its value, 0x7f060451, in the static
     * block. It is one above line_width_range_count_height at 0x7f060450, and the next named
     * value, list_title, is 0x7f060454, so no field here holds 0x7f060452 or 0x7f060453. Because
     * it is not a constant variable, it cannot appear in a switch case or an annotation argument.
     */
    public static final int list_fading_edge_height;
    /**
     * list_title at 0x7f060454 sorts after list_fading_edge_height because 't' > 'f'.
     */
    public static final int list_title = 0x7f060454;
    public static final int loading_full_page_lottie_height = 0x7f060455;
    public static final int loading_tip_top_margin = 0x7f060456;
    public static final int lock_pattern_dot_line_width = 0x7f060457;
    public static final int lock_pattern_dot_size = 0x7f060458;
    /**
     * main_category_recycler_view_margin_top is 0x7f060478, after lock_pattern_dot_size at
     * 0x7f060458. That leaves the 0x477 − 0x459 + 1 = 31 values from 0x7f060459 to 0x7f060477
     * without a name in this class.
     */
    public static final int main_category_recycler_view_margin_top = 0x7f060478;
    /**
     * main_detail_text_size is 0x7f060487, fifteen above 0x7f060478. No field here holds the 14
     * values 0x7f060479 to 0x7f060486.
     */
    public static final int main_detail_text_size = 0x7f060487;
    /**
     * main_image_height is 0x7f06048a, so no field here holds 0x7f060488 or 0x7f060489.
     * main_image_width follows at 0x7f06048b.
     */
    public static final int main_image_height = 0x7f06048a;
    public static final int main_image_width = 0x7f06048b;
    /**
     * main_storage_space_text_size is 0x7f06049e, after main_image_width at 0x7f06048b. No field
     * here holds the 0x49d − 0x48c + 1 = 18 values from 0x7f06048c to 0x7f06049d.
     */
    public static final int main_storage_space_text_size = 0x7f06049e;
    /**
     * main_tip_margin_right is 0x7f0604a3, so no field here holds 0x7f06049f to 0x7f0604a2.
     * main_title_max_width then takes 0x7f0604a4.
     */
    public static final int main_tip_margin_right = 0x7f0604a3;
    public static final int main_title_max_width = 0x7f0604a4;
    /**
     * margin_top is 0x7f0604a8, after main_title_max_width at 0x7f0604a4. No field here holds
     * 0x7f0604a5, 0x7f0604a6 or 0x7f0604a7.
     */
    public static final int margin_top = 0x7f0604a8;
    public static final int margin_vertical = 0x7f0604a9;
    /**
     * The material_ fields run without a skip from 0x7f0604aa to
     * material_timepicker_dialog_buttons_margin_top at 0x7f0604cc, which is 0x4cc − 0x4aa + 1 = 35
     * values.
     */
    public static final int material_bottom_sheet_max_width = 0x7f0604aa;
    public static final int material_clock_display_padding = 0x7f0604ab;
    public static final int material_clock_face_margin_top = 0x7f0604ac;
    public static final int material_clock_hand_center_dot_radius = 0x7f0604ad;
    public static final int material_clock_hand_padding = 0x7f0604ae;
    public static final int material_clock_hand_stroke_width = 0x7f0604af;
    public static final int material_clock_number_text_size = 0x7f0604b0;
    public static final int material_clock_period_toggle_height = 0x7f0604b1;
    public static final int material_clock_period_toggle_margin_left = 0x7f0604b2;
    public static final int material_clock_period_toggle_width = 0x7f0604b3;
    public static final int material_clock_size = 0x7f0604b4;
    public static final int material_cursor_inset_bottom = 0x7f0604b5;
    public static final int material_cursor_inset_top = 0x7f0604b6;
    public static final int material_cursor_width = 0x7f0604b7;
    public static final int material_emphasis_disabled = 0x7f0604b8;
    public static final int material_emphasis_high_type = 0x7f0604b9;
    public static final int material_emphasis_medium = 0x7f0604ba;
    /**
     * The 1_3 and 2_0 inside these names are only characters. The four
     * material_filled_edittext_font_ values 0x7f0604bb to 0x7f0604be are consecutive, and no
     * number in the name appears in the value.
     */
    public static final int material_filled_edittext_font_1_3_padding_bottom = 0x7f0604bb;
    public static final int material_filled_edittext_font_1_3_padding_top = 0x7f0604bc;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 0x7f0604bd;
    public static final int material_filled_edittext_font_2_0_padding_top = 0x7f0604be;
    public static final int material_font_1_3_box_collapsed_padding_top = 0x7f0604bf;
    public static final int material_font_2_0_box_collapsed_padding_top = 0x7f0604c0;
    public static final int material_helper_text_default_padding_top = 0x7f0604c1;
    public static final int material_helper_text_font_1_3_padding_horizontal = 0x7f0604c2;
    public static final int material_helper_text_font_1_3_padding_top = 0x7f0604c3;
    public static final int material_input_text_to_prefix_suffix_padding = 0x7f0604c4;
    public static final int material_text_view_test_line_height = 0x7f0604c5;
    public static final int material_text_view_test_line_height_override = 0x7f0604c6;
    public static final int material_textinput_default_width = 0x7f0604c7;
    public static final int material_textinput_max_width = 0x7f0604c8;
    public static final int material_textinput_min_width = 0x7f0604c9;
    public static final int material_time_picker_minimum_screen_height = 0x7f0604ca;
    public static final int material_time_picker_minimum_screen_width = 0x7f0604cb;
    public static final int material_timepicker_dialog_buttons_margin_top = 0x7f0604cc;
    public static final int max_center_button_width = 0x7f0604cd;
    /**
     * mtrl_alert_dialog_background_inset_bottom is 0x7f0604cf, after max_center_button_width at
     * 0x7f0604cd. No field here holds 0x7f0604ce. From here the mtrl_ run goes without a break to
     * mtrl_transition_shared_axis_slide_distance at 0x7f060591.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f0604cf;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f0604d0;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f0604d1;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f0604d2;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f0604d3;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f0604d4;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f0604d5;
    public static final int mtrl_badge_radius = 0x7f0604d6;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f0604d7;
    public static final int mtrl_badge_text_size = 0x7f0604d8;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f0604d9;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f0604da;
    public static final int mtrl_badge_with_text_radius = 0x7f0604db;
    /**
     * mtrl_bottomappbar_fabOffsetEndMode (0x7f0604dc) comes before
     * mtrl_bottomappbar_fab_bottom_margin (0x7f0604dd) because 'O' (0x4f) sorts before '_' (0x5f).
     */
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f0604dc;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f0604dd;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f0604de;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0604df;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f0604e0;
    public static final int mtrl_bottomappbar_height = 0x7f0604e1;
    public static final int mtrl_btn_corner_radius = 0x7f0604e2;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f0604e3;
    public static final int mtrl_btn_disabled_elevation = 0x7f0604e4;
    public static final int mtrl_btn_disabled_z = 0x7f0604e5;
    public static final int mtrl_btn_elevation = 0x7f0604e6;
    public static final int mtrl_btn_focused_z = 0x7f0604e7;
    public static final int mtrl_btn_hovered_z = 0x7f0604e8;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f0604e9;
    public static final int mtrl_btn_icon_padding = 0x7f0604ea;
    public static final int mtrl_btn_inset = 0x7f0604eb;
    public static final int mtrl_btn_letter_spacing = 0x7f0604ec;
    public static final int mtrl_btn_max_width = 0x7f0604ed;
    public static final int mtrl_btn_padding_bottom = 0x7f0604ee;
    public static final int mtrl_btn_padding_left = 0x7f0604ef;
    public static final int mtrl_btn_padding_right = 0x7f0604f0;
    public static final int mtrl_btn_padding_top = 0x7f0604f1;
    public static final int mtrl_btn_pressed_z = 0x7f0604f2;
    public static final int mtrl_btn_snackbar_margin_horizontal = 0x7f0604f3;
    public static final int mtrl_btn_stroke_size = 0x7f0604f4;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f0604f5;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f0604f6;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f0604f7;
    public static final int mtrl_btn_text_size = 0x7f0604f8;
    public static final int mtrl_btn_z = 0x7f0604f9;
    /**
     * The mtrl_calendar_ fields take 0x7f0604fa to 0x7f060523, which is 0x523 − 0x4fa + 1 = 42
     * consecutive values. mtrl_calendar_day_height reaches 0x7f060500, and the low sixteen bits
     * pass 0x0500 there.
     */
    public static final int mtrl_calendar_action_confirm_button_min_width = 0x7f0604fa;
    public static final int mtrl_calendar_action_height = 0x7f0604fb;
    public static final int mtrl_calendar_action_padding = 0x7f0604fc;
    public static final int mtrl_calendar_bottom_padding = 0x7f0604fd;
    public static final int mtrl_calendar_content_padding = 0x7f0604fe;
    public static final int mtrl_calendar_day_corner = 0x7f0604ff;
    public static final int mtrl_calendar_day_height = 0x7f060500;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f060501;
    public static final int mtrl_calendar_day_today_stroke = 0x7f060502;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f060503;
    public static final int mtrl_calendar_day_width = 0x7f060504;
    public static final int mtrl_calendar_days_of_week_height = 0x7f060505;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f060506;
    public static final int mtrl_calendar_header_content_padding = 0x7f060507;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f060508;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f060509;
    public static final int mtrl_calendar_header_height = 0x7f06050a;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f06050b;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f06050c;
    public static final int mtrl_calendar_header_text_padding = 0x7f06050d;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f06050e;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f06050f;
    public static final int mtrl_calendar_landscape_header_width = 0x7f060510;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f060511;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f060512;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f060513;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f060514;
    public static final int mtrl_calendar_navigation_height = 0x7f060515;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f060516;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f060517;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f060518;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f060519;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f06051a;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f06051b;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f06051c;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f06051d;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f06051e;
    public static final int mtrl_calendar_year_corner = 0x7f06051f;
    public static final int mtrl_calendar_year_height = 0x7f060520;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f060521;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f060522;
    public static final int mtrl_calendar_year_width = 0x7f060523;
    public static final int mtrl_card_checked_icon_margin = 0x7f060524;
    public static final int mtrl_card_checked_icon_size = 0x7f060525;
    public static final int mtrl_card_corner_radius = 0x7f060526;
    public static final int mtrl_card_dragged_z = 0x7f060527;
    public static final int mtrl_card_elevation = 0x7f060528;
    public static final int mtrl_card_spacing = 0x7f060529;
    public static final int mtrl_chip_pressed_translation_z = 0x7f06052a;
    public static final int mtrl_chip_text_size = 0x7f06052b;
    public static final int mtrl_edittext_rectangle_top_offset = 0x7f06052c;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f06052d;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f06052e;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f06052f;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f060530;
    public static final int mtrl_extended_fab_corner_radius = 0x7f060531;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f060532;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f060533;
    public static final int mtrl_extended_fab_elevation = 0x7f060534;
    public static final int mtrl_extended_fab_end_padding = 0x7f060535;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f060536;
    public static final int mtrl_extended_fab_icon_size = 0x7f060537;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f060538;
    public static final int mtrl_extended_fab_min_height = 0x7f060539;
    public static final int mtrl_extended_fab_min_width = 0x7f06053a;
    public static final int mtrl_extended_fab_start_padding = 0x7f06053b;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f06053c;
    public static final int mtrl_extended_fab_top_padding = 0x7f06053d;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f06053e;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f06053f;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f060540;
    public static final int mtrl_fab_elevation = 0x7f060541;
    public static final int mtrl_fab_min_touch_target = 0x7f060542;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f060543;
    public static final int mtrl_fab_translation_z_pressed = 0x7f060544;
    /**
     * The mtrl_high_ripple_ and mtrl_low_ripple_ alpha fields hold 0x7f060545 to 0x7f060548 and
     * 0x7f06054a to 0x7f06054d, with mtrl_large_touch_target at 0x7f060549 between them because
     * "la" sorts between "hi" and "lo".
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7f060545;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f060546;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f060547;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f060548;
    public static final int mtrl_large_touch_target = 0x7f060549;
    public static final int mtrl_low_ripple_default_alpha = 0x7f06054a;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f06054b;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f06054c;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f06054d;
    public static final int mtrl_min_touch_target_size = 0x7f06054e;
    public static final int mtrl_navigation_bar_item_default_icon_size = 0x7f06054f;
    public static final int mtrl_navigation_bar_item_default_margin = 0x7f060550;
    public static final int mtrl_navigation_elevation = 0x7f060551;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f060552;
    public static final int mtrl_navigation_item_icon_padding = 0x7f060553;
    public static final int mtrl_navigation_item_icon_size = 0x7f060554;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f060555;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f060556;
    public static final int mtrl_navigation_rail_active_text_size = 0x7f060557;
    public static final int mtrl_navigation_rail_compact_width = 0x7f060558;
    public static final int mtrl_navigation_rail_default_width = 0x7f060559;
    public static final int mtrl_navigation_rail_elevation = 0x7f06055a;
    public static final int mtrl_navigation_rail_icon_margin = 0x7f06055b;
    public static final int mtrl_navigation_rail_icon_size = 0x7f06055c;
    public static final int mtrl_navigation_rail_margin = 0x7f06055d;
    public static final int mtrl_navigation_rail_text_bottom_margin = 0x7f06055e;
    public static final int mtrl_navigation_rail_text_size = 0x7f06055f;
    /**
     * The mtrl_progress_circular_ fields go from 0x7f060560 to 0x7f06056b. The size words in names
     * such as extra_small and medium set only their sort order, for example inset,
     * inset_extra_small, inset_medium, inset_small.
     */
    public static final int mtrl_progress_circular_inset = 0x7f060560;
    public static final int mtrl_progress_circular_inset_extra_small = 0x7f060561;
    public static final int mtrl_progress_circular_inset_medium = 0x7f060562;
    public static final int mtrl_progress_circular_inset_small = 0x7f060563;
    public static final int mtrl_progress_circular_radius = 0x7f060564;
    public static final int mtrl_progress_circular_size = 0x7f060565;
    public static final int mtrl_progress_circular_size_extra_small = 0x7f060566;
    public static final int mtrl_progress_circular_size_medium = 0x7f060567;
    public static final int mtrl_progress_circular_size_small = 0x7f060568;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 0x7f060569;
    public static final int mtrl_progress_circular_track_thickness_medium = 0x7f06056a;
    public static final int mtrl_progress_circular_track_thickness_small = 0x7f06056b;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f06056c;
    public static final int mtrl_progress_track_thickness = 0x7f06056d;
    public static final int mtrl_shape_corner_size_large_component = 0x7f06056e;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f06056f;
    public static final int mtrl_shape_corner_size_small_component = 0x7f060570;
    public static final int mtrl_slider_halo_radius = 0x7f060571;
    public static final int mtrl_slider_label_padding = 0x7f060572;
    public static final int mtrl_slider_label_radius = 0x7f060573;
    public static final int mtrl_slider_label_square_side = 0x7f060574;
    public static final int mtrl_slider_thumb_elevation = 0x7f060575;
    public static final int mtrl_slider_thumb_radius = 0x7f060576;
    public static final int mtrl_slider_track_height = 0x7f060577;
    public static final int mtrl_slider_track_side_padding = 0x7f060578;
    public static final int mtrl_slider_track_top = 0x7f060579;
    public static final int mtrl_slider_widget_height = 0x7f06057a;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f06057b;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f06057c;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f06057d;
    public static final int mtrl_snackbar_margin = 0x7f06057e;
    public static final int mtrl_snackbar_message_margin_horizontal = 0x7f06057f;
    public static final int mtrl_snackbar_padding_horizontal = 0x7f060580;
    public static final int mtrl_switch_thumb_elevation = 0x7f060581;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f060582;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f060583;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f060584;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f060585;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f060586;
    public static final int mtrl_textinput_counter_margin_start = 0x7f060587;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f060588;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f060589;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f06058a;
    public static final int mtrl_toolbar_default_height = 0x7f06058b;
    public static final int mtrl_tooltip_arrowSize = 0x7f06058c;
    public static final int mtrl_tooltip_cornerSize = 0x7f06058d;
    public static final int mtrl_tooltip_minHeight = 0x7f06058e;
    public static final int mtrl_tooltip_minWidth = 0x7f06058f;
    public static final int mtrl_tooltip_padding = 0x7f060590;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f060591;
    /**
     * notification_action_icon_size is 0x7f060593, after
     * mtrl_transition_shared_axis_slide_distance at 0x7f060591. No field here holds 0x7f060592.
     */
    public static final int notification_action_icon_size = 0x7f060593;
    public static final int notification_action_text_size = 0x7f060594;
    public static final int notification_big_circle_margin = 0x7f060595;
    public static final int notification_content_margin_start = 0x7f060596;
    public static final int notification_large_icon_height = 0x7f060597;
    public static final int notification_large_icon_width = 0x7f060598;
    public static final int notification_main_column_padding_top = 0x7f060599;
    public static final int notification_media_narrow_margin = 0x7f06059a;
    public static final int notification_right_icon_size = 0x7f06059b;
    public static final int notification_right_side_padding_top = 0x7f06059c;
    public static final int notification_small_icon_background_padding = 0x7f06059d;
    public static final int notification_small_icon_size_as_large = 0x7f06059e;
    public static final int notification_subtext_size = 0x7f06059f;
    public static final int notification_top_pad = 0x7f0605a0;
    public static final int notification_top_pad_large_text = 0x7f0605a1;
    public static final int number_keyboard_number_size = 0x7f0605a2;
    /**
     * one_px is 0x7f0605a4, after number_keyboard_number_size at 0x7f0605a2. No field here holds
     * 0x7f0605a3. Its name speaks of one pixel, but the field itself is just this int, not the
     * number 1.
     */
    public static final int one_px = 0x7f0605a4;
    /**
     * operation_btn_background_height is 0x7f0605a6, so no field here holds 0x7f0605a5.
     */
    public static final int operation_btn_background_height = 0x7f0605a6;
    public static final int operation_btn_height = 0x7f0605a7;
    /**
     * operation_btn_margin_bottom is 0x7f0605a9, after operation_btn_height at 0x7f0605a7. No
     * field here holds 0x7f0605a8.
     */
    public static final int operation_btn_margin_bottom = 0x7f0605a9;
    public static final int operation_btn_width = 0x7f0605aa;
    /**
     * oppo_list_item_text_margin is 0x7f0605b0, after operation_btn_width at 0x7f0605aa. No field
     * here holds the five values 0x7f0605ab to 0x7f0605af.
     */
    public static final int oppo_list_item_text_margin = 0x7f0605b0;
    /**
     * outer_circle_stroke_width is 0x7f0605b2, so no field here holds 0x7f0605b1.
     * outer_circle_width follows at 0x7f0605b3 because 's' < 'w'.
     */
    public static final int outer_circle_stroke_width = 0x7f0605b2;
    public static final int outer_circle_width = 0x7f0605b3;
    public static final int overflow_button_padding_horizontal = 0x7f0605b4;
    public static final int panel_min_top_margin = 0x7f0605b5;
    public static final int path_bar_gradient_width = 0x7f0605b6;
    public static final int path_bar_root_max_width = 0x7f0605b7;
    public static final int path_btn_padding_horizontal = 0x7f0605b8;
    public static final int pathbar_height = 0x7f0605b9;
    /**
     * permission_back_icon_size is 0x7f0605bb, after pathbar_height at 0x7f0605b9. No field here
     * holds 0x7f0605ba.
     */
    public static final int permission_back_icon_size = 0x7f0605bb;
    public static final int permission_description_margin = 0x7f0605bc;
    /**
     * preference_divider_height is 0x7f0605be, after permission_description_margin at 0x7f0605bc.
     * No field here holds 0x7f0605bd.
     */
    public static final int preference_divider_height = 0x7f0605be;
    public static final int preference_divider_margin_end = 0x7f0605bf;
    public static final int preference_divider_margin_horizontal = 0x7f0605c0;
    public static final int preference_divider_width = 0x7f0605c1;
    public static final int preference_divider_width_change_offset = 0x7f0605c2;
    public static final int preference_divider_width_start_count_offset = 0x7f0605c3;
    public static final int preference_dropdown_padding_start = 0x7f0605c4;
    /**
     * preference_icon_minWidth is 0x7f0605c6, after preference_dropdown_padding_start at
     * 0x7f0605c4. No field here holds 0x7f0605c5.
     */
    public static final int preference_icon_minWidth = 0x7f0605c6;
    public static final int preference_line_alpha_range_change_offset = 0x7f0605c7;
    public static final int preference_seekbar_padding_horizontal = 0x7f0605c8;
    public static final int preference_seekbar_padding_vertical = 0x7f0605c9;
    public static final int preference_seekbar_value_minWidth = 0x7f0605ca;
    public static final int privacy_content_horizontal_space = 0x7f0605cb;
    public static final int privacy_content_text_size = 0x7f0605cc;
    public static final int privacy_policy_link_max_height = 0x7f0605cd;
    public static final int privacy_policy_text_line_space = 0x7f0605ce;
    public static final int privacy_policy_text_max_height = 0x7f0605cf;
    public static final int privacy_tip_text_size = 0x7f0605d0;
    public static final int privacy_tip_vertical_space = 0x7f0605d1;
    /**
     * recent_bt_card_round_conner_radius is 0x7f0605d6, after privacy_tip_vertical_space at
     * 0x7f0605d1. No field here holds the four values 0x7f0605d2 to 0x7f0605d5. The spelling
     * "conner" in the name is part of the field name and must be used as written.
     */
    public static final int recent_bt_card_round_conner_radius = 0x7f0605d6;
    public static final int recent_checkbox_end_margin = 0x7f0605d7;
    /**
     * recent_folder_margin_top is 0x7f0605e0, after recent_checkbox_end_margin at 0x7f0605d7. No
     * field here holds the eight values 0x7f0605d8 to 0x7f0605df.
     */
    public static final int recent_folder_margin_top = 0x7f0605e0;
    /**
     * recent_grid_item_space_horizontal is 0x7f0605e3, so no field here holds 0x7f0605e1 or
     * 0x7f0605e2.
     */
    public static final int recent_grid_item_space_horizontal = 0x7f0605e3;
    public static final int recent_grid_item_space_vertical = 0x7f0605e4;
    public static final int recent_grid_margin_horizontal = 0x7f0605e5;
    /**
     * recommended_preference_list_card_radius is 0x7f0605fb, after recent_grid_margin_horizontal
     * at 0x7f0605e5. That leaves the 0x5fa − 0x5e6 + 1 = 21 values from 0x7f0605e6 to 0x7f0605fa
     * without a name in this class. The recommended_ run then goes without a skip to 0x7f06060b.
     */
    public static final int recommended_preference_list_card_radius = 0x7f0605fb;
    public static final int recommended_preference_list_item_common_margin_start = 0x7f0605fc;
    public static final int recommended_preference_list_item_common_margin_vertical = 0x7f0605fd;
    public static final int recommended_preference_list_item_head_bottom_margin = 0x7f0605fe;
    public static final int recommended_preference_list_item_height_common = 0x7f0605ff;
    public static final int recommended_preference_list_item_height_head = 0x7f060600;
    public static final int recommended_preference_list_item_text_size_common = 0x7f060601;
    public static final int recommended_preference_list_item_text_size_head = 0x7f060602;
    /**
     * recommended_recyclerView_ names (from 0x7f060603) sort after recommended_preference_ names
     * because 'r' > 'p'. Inside the group, margin_end comes before margin_start and padding_bottom
     * before padding_end, all by character order.
     */
    public static final int recommended_recyclerView_margin_end = 0x7f060603;
    public static final int recommended_recyclerView_margin_start = 0x7f060604;
    public static final int recommended_recyclerView_padding_bottom = 0x7f060605;
    public static final int recommended_recyclerView_padding_end = 0x7f060606;
    public static final int recommended_recyclerView_padding_start = 0x7f060607;
    public static final int recommended_recyclerView_padding_top = 0x7f060608;
    public static final int recommended_text_ripple_bg_padding_horizontal = 0x7f060609;
    public static final int recommended_text_ripple_bg_padding_vertical = 0x7f06060a;
    public static final int recommended_text_ripple_bg_radius = 0x7f06060b;
    public static final int recycle_bin_list_bottom_padding = 0x7f06060c;
    /**
     * responsive_ui_extend_hierarchy_parent_width is 0x7f060612, after
     * recycle_bin_list_bottom_padding at 0x7f06060c. No field here holds the five values
     * 0x7f06060d to 0x7f060611.
     */
    public static final int responsive_ui_extend_hierarchy_parent_width = 0x7f060612;
    public static final int responsive_ui_gutter = 0x7f060613;
    public static final int responsive_ui_gutter_half = 0x7f060614;
    /**
     * Names ending in _negative or _half are separate ints from their plain forms. For example,
     * responsive_ui_gutter is 0x7f060613 and responsive_ui_gutter_negative is 0x7f060616, and none
     * is computed from another by sign change or halving.
     */
    public static final int responsive_ui_gutter_half_negative = 0x7f060615;
    public static final int responsive_ui_gutter_negative = 0x7f060616;
    public static final int responsive_ui_margin_large = 0x7f060617;
    public static final int responsive_ui_margin_large_half = 0x7f060618;
    public static final int responsive_ui_margin_negative = 0x7f060619;
    public static final int responsive_ui_margin_negative_half = 0x7f06061a;
    public static final int responsive_ui_margin_small = 0x7f06061b;
    public static final int responsive_ui_margin_small_half = 0x7f06061c;
    public static final int responsive_ui_margin_small_negative = 0x7f06061d;
    public static final int responsive_ui_margin_small_negative_half = 0x7f06061e;
    /**
     * rlist_tiem_sub_desc_margin_top is 0x7f060620, after responsive_ui_margin_small_negative_half
     * at 0x7f06061e. No field here holds 0x7f06061f. The spelling "tiem" is part of the name.
     */
    public static final int rlist_tiem_sub_desc_margin_top = 0x7f060620;
    public static final int scan_grid_bg_radius = 0x7f060621;
    /**
     * security_dialog_checkbox_text_size is 0x7f060631, after scan_grid_bg_radius at 0x7f060621.
     * No field here holds the 15 values 0x7f060622 to 0x7f060630.
     */
    public static final int security_dialog_checkbox_text_size = 0x7f060631;
    public static final int security_dialog_msg_text_size = 0x7f060632;
    public static final int security_dialog_statement_text_size = 0x7f060633;
    public static final int selectdir_divider_width_change_offset = 0x7f060634;
    public static final int selectdir_divider_width_start_count_offset = 0x7f060635;
    public static final int selectdir_line_alpha_range_change_offset = 0x7f060636;
    /**
     * selector_tip_height is 0x7f060638, after selectdir_line_alpha_range_change_offset at
     * 0x7f060636. No field here holds 0x7f060637. "selectdir" sorts before "selector" because 'd'
     * < 'o'.
     */
    public static final int selector_tip_height = 0x7f060638;
    /**
     * sort_item_padding_right is 0x7f060649, after selector_tip_height at 0x7f060638. No field
     * here holds the 16 values 0x7f060639 to 0x7f060648.
     */
    public static final int sort_item_padding_right = 0x7f060649;
    public static final int sort_item_padding_right_out = 0x7f06064a;
    public static final int sort_item_text_size = 0x7f06064b;
    public static final int sort_list_padding_top = 0x7f06064c;
    /**
     * subtitle_corner_radius is 0x7f06064e, after sort_list_padding_top at 0x7f06064c. No field
     * here holds 0x7f06064d.
     */
    public static final int subtitle_corner_radius = 0x7f06064e;
    public static final int subtitle_outline_width = 0x7f06064f;
    public static final int subtitle_shadow_offset = 0x7f060650;
    public static final int subtitle_shadow_radius = 0x7f060651;
    /**
     * The support_ run goes without a skip from 0x7f060652 to
     * support_preference_widget_focus_jump_padding_top at 0x7f06068f, which is 0x68f − 0x652 + 1 =
     * 62 values. Sharing a suffix with an abc_ field, such as abc_dialog_padding_material at
     * 0x7f06002a, does not link support_abc_dialog_padding_material's value to it.
     */
    public static final int support_abc_action_bar_navigation_padding_start_material = 0x7f060652;
    public static final int support_abc_dialog_padding_material = 0x7f060653;
    public static final int support_abc_dropdownitem_text_padding_left = 0x7f060654;
    public static final int support_abc_dropdownitem_text_padding_right = 0x7f060655;
    public static final int support_abc_edit_text_inset_bottom_material = 0x7f060656;
    public static final int support_abc_edit_text_inset_horizontal_material = 0x7f060657;
    public static final int support_abc_edit_text_inset_top_material = 0x7f060658;
    public static final int support_abc_text_size_body_1_material = 0x7f060659;
    public static final int support_abc_text_size_button_material = 0x7f06065a;
    public static final int support_abc_text_size_headline_material = 0x7f06065b;
    public static final int support_abc_text_size_large_material = 0x7f06065c;
    public static final int support_abc_text_size_medium_material = 0x7f06065d;
    public static final int support_abc_text_size_small_material = 0x7f06065e;
    public static final int support_abc_text_size_subhead_material = 0x7f06065f;
    public static final int support_preference_category_layout_content_padding_bottom = 0x7f060660;
    public static final int support_preference_category_layout_content_padding_end = 0x7f060661;
    public static final int support_preference_category_layout_content_padding_top = 0x7f060662;
    public static final int support_preference_category_layout_content_with_arrow_padding_end = 0x7f060663;
    public static final int support_preference_category_layout_divider_height = 0x7f060664;
    public static final int support_preference_category_layout_divider_margin_end = 0x7f060665;
    public static final int support_preference_category_layout_divider_margin_start = 0x7f060666;
    public static final int support_preference_category_layout_divider_parent_height = 0x7f060667;
    public static final int support_preference_category_layout_img_margin_start = 0x7f060668;
    public static final int support_preference_category_layout_title_margin_end = 0x7f060669;
    public static final int support_preference_category_layout_title_margin_start = 0x7f06066a;
    public static final int support_preference_category_layout_tv_edit = 0x7f06066b;
    public static final int support_preference_category_layout_tv_title = 0x7f06066c;
    public static final int support_preference_category_layout_with_end_icon_padding_end = 0x7f06066d;
    public static final int support_preference_category_padding_top = 0x7f06066e;
    public static final int support_preference_category_title_size = 0x7f06066f;
    public static final int support_preference_detail_preference_padding_left = 0x7f060670;
    public static final int support_preference_detail_preference_padding_right = 0x7f060671;
    public static final int support_preference_dialog_edittext_margin_bottom = 0x7f060672;
    public static final int support_preference_dialog_edittext_margin_horizontal = 0x7f060673;
    public static final int support_preference_dialog_edittext_margin_top = 0x7f060674;
    public static final int support_preference_dialog_edittext_min_height = 0x7f060675;
    public static final int support_preference_dialog_edittext_toolbar_height = 0x7f060676;
    public static final int support_preference_focus_title_padding = 0x7f060677;
    /**
     * The spelling "botttom" in this name is part of the field name; the field differs from
     * support_preference_foot_preference_padding_top at 0x7f060679 only by name and value.
     */
    public static final int support_preference_foot_preference_padding_botttom = 0x7f060678;
    public static final int support_preference_foot_preference_padding_top = 0x7f060679;
    public static final int support_preference_icon_red_dot_margin_top = 0x7f06067a;
    public static final int support_preference_image_padding_start = 0x7f06067b;
    public static final int support_preference_listview_item_checkTextView_padding_bottom = 0x7f06067c;
    public static final int support_preference_listview_item_checkTextView_padding_left = 0x7f06067d;
    public static final int support_preference_listview_item_checkTextView_padding_right = 0x7f06067e;
    public static final int support_preference_listview_item_checkTextView_padding_top = 0x7f06067f;
    public static final int support_preference_listview_margin_top = 0x7f060680;
    public static final int support_preference_margin_between_line = 0x7f060681;
    public static final int support_preference_mark_checkbox_margin_end = 0x7f060682;
    public static final int support_preference_min_height = 0x7f060683;
    public static final int support_preference_red_dot_jump_icon_margin_start = 0x7f060684;
    public static final int support_preference_red_dot_margin_start = 0x7f060685;
    public static final int support_preference_summary_size = 0x7f060686;
    public static final int support_preference_text_content_padding_bottom = 0x7f060687;
    public static final int support_preference_text_content_padding_top = 0x7f060688;
    public static final int support_preference_title_narrow_padding_start = 0x7f060689;
    public static final int support_preference_title_padding_end = 0x7f06068a;
    public static final int support_preference_title_padding_start = 0x7f06068b;
    public static final int support_preference_title_size = 0x7f06068c;
    public static final int support_preference_widget_focus_jump_margin_start = 0x7f06068d;
    public static final int support_preference_widget_focus_jump_padding_bottom = 0x7f06068e;
    public static final int support_preference_widget_focus_jump_padding_top = 0x7f06068f;
    /**
     * tab_searchview_margin_top is 0x7f060691, after
     * support_preference_widget_focus_jump_padding_top at 0x7f06068f. No field here holds
     * 0x7f060690.
     */
    public static final int tab_searchview_margin_top = 0x7f060691;
    public static final int tablayout_background_padding = 0x7f060692;
    public static final int tablayout_fade_edge_length = 0x7f060693;
    public static final int tablayout_large_layout_height = 0x7f060694;
    public static final int tablayout_large_min_divider = 0x7f060695;
    public static final int tablayout_large_tab_max_width = 0x7f060696;
    public static final int tablayout_large_text_size = 0x7f060697;
    public static final int tablayout_long_text_view_height = 0x7f060698;
    public static final int tablayout_middle_indicator_background_height = 0x7f060699;
    public static final int tablayout_middle_text_size = 0x7f06069a;
    public static final int tablayout_min_margin = 0x7f06069b;
    public static final int tablayout_normal_text_view_height = 0x7f06069c;
    public static final int tablayout_selected_indicator_height = 0x7f06069d;
    public static final int tablayout_small_layout_height = 0x7f06069e;
    public static final int tablayout_small_min_divider = 0x7f06069f;
    public static final int tablayout_small_tab_max_width = 0x7f0606a0;
    public static final int tablayout_small_text_size = 0x7f0606a1;
    public static final int temp_selector_tip_height = 0x7f0606a2;
    /**
     * The test_ fields run from 0x7f0606a3 to 0x7f0606ae. They are ordinary public constants like
     * the rest, and nothing in this class limits where they can be used.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f0606a3;
    public static final int test_navigation_bar_active_item_max_width = 0x7f0606a4;
    public static final int test_navigation_bar_active_item_min_width = 0x7f0606a5;
    public static final int test_navigation_bar_active_text_size = 0x7f0606a6;
    public static final int test_navigation_bar_elevation = 0x7f0606a7;
    public static final int test_navigation_bar_height = 0x7f0606a8;
    public static final int test_navigation_bar_icon_size = 0x7f0606a9;
    public static final int test_navigation_bar_item_max_width = 0x7f0606aa;
    public static final int test_navigation_bar_item_min_width = 0x7f0606ab;
    public static final int test_navigation_bar_label_padding = 0x7f0606ac;
    public static final int test_navigation_bar_shadow_height = 0x7f0606ad;
    public static final int test_navigation_bar_text_size = 0x7f0606ae;
    public static final int text_ripple_bg_padding_horizontal = 0x7f0606af;
    public static final int text_ripple_bg_padding_vertical = 0x7f0606b0;
    public static final int text_ripple_bg_radius = 0x7f0606b1;
    /**
     * text_size_twelve_sp is 0x7f0606b3, after text_ripple_bg_radius at 0x7f0606b1. No field here
     * holds 0x7f0606b2. The word "twelve" in the name is not the value.
     */
    public static final int text_size_twelve_sp = 0x7f0606b3;
    /**
     * toolBarHeight is 0x7f0606b8, after text_size_twelve_sp at 0x7f0606b3, so no field here holds
     * 0x7f0606b4 to 0x7f0606b7. The camel-case toolBar names sort before tool_ because 'B' (0x42)
     * < '_' (0x5f), and tool_ names sort before toolbar_ because '_' (0x5f) < 'b' (0x62).
     */
    public static final int toolBarHeight = 0x7f0606b8;
    public static final int toolBarHeightLarge = 0x7f0606b9;
    public static final int tool_navigation_translation = 0x7f0606ba;
    public static final int tool_tips_content_text_size = 0x7f0606bb;
    public static final int tool_tips_dismiss_background_corner = 0x7f0606bc;
    public static final int tool_tips_dismiss_background_height = 0x7f0606bd;
    public static final int tool_tips_dismiss_background_width = 0x7f0606be;
    public static final int tool_tips_max_width = 0x7f0606bf;
    public static final int toolbar_center_title_padding_left = 0x7f0606c0;
    /**
     * toolbar_divider_height (0x7f0606c1) and toolbar_divider_line_height (0x7f0606c2) are
     * distinct fields. The name with the shorter remaining part after "divider_" sorts first
     * because 'h' < 'l'.
     */
    public static final int toolbar_divider_height = 0x7f0606c1;
    public static final int toolbar_divider_line_height = 0x7f0606c2;
    public static final int toolbar_edge_icon_menu_item_margin = 0x7f0606c3;
    public static final int toolbar_edge_text_menu_item_margin = 0x7f0606c4;
    public static final int toolbar_elevation = 0x7f0606c5;
    public static final int toolbar_height = 0x7f0606c6;
    public static final int toolbar_height_title_below = 0x7f0606c7;
    public static final int toolbar_horizontal_padding = 0x7f0606c8;
    public static final int toolbar_icon_item_horizontal_offset = 0x7f0606c9;
    public static final int toolbar_item_vertical_offset = 0x7f0606ca;
    /**
     * toolbar_margin_top is 0x7f0606cc, after toolbar_item_vertical_offset at 0x7f0606ca. No field
     * here holds 0x7f0606cb.
     */
    public static final int toolbar_margin_top = 0x7f0606cc;
    public static final int toolbar_menu_overflow_button_padding = 0x7f0606cd;
    public static final int toolbar_min_height = 0x7f0606ce;
    public static final int toolbar_normal_menu_padding_left = 0x7f0606cf;
    public static final int toolbar_normal_menu_padding_right = 0x7f0606d0;
    public static final int toolbar_overflow_menu_padding = 0x7f0606d1;
    /**
     * toolbar_subtitle_final_margin_bottom is 0x7f0606d3, after toolbar_overflow_menu_padding at
     * 0x7f0606d1. No field here holds 0x7f0606d2.
     */
    public static final int toolbar_subtitle_final_margin_bottom = 0x7f0606d3;
    public static final int toolbar_subtitle_height = 0x7f0606d4;
    public static final int toolbar_support_title_margin_start = 0x7f0606d5;
    public static final int toolbar_tab_height = 0x7f0606d6;
    public static final int toolbar_title_edit_mode_margin = 0x7f0606d7;
    /**
     * The _final_ and _init_ pairs for toolbar titles (0x7f0606d8 to 0x7f0606dd) are six separate
     * ints. "final" sorts before "init", so each final value is three below its init partner, for
     * example 0x7f0606da and 0x7f0606dd for the text sizes.
     */
    public static final int toolbar_title_final_height = 0x7f0606d8;
    public static final int toolbar_title_final_margin_bottom = 0x7f0606d9;
    public static final int toolbar_title_final_text_size = 0x7f0606da;
    public static final int toolbar_title_init_height = 0x7f0606db;
    public static final int toolbar_title_init_margin_bottom = 0x7f0606dc;
    public static final int toolbar_title_init_text_size = 0x7f0606dd;
    public static final int toolbar_title_margin_start_and_end = 0x7f0606de;
    public static final int toolbar_title_margin_top = 0x7f0606df;
    public static final int toolbar_title_start_change_offset = 0x7f0606e0;
    public static final int toolbar_title_width_diff = 0x7f0606e1;
    public static final int toolbar_title_with_subtitle_margin_top = 0x7f0606e2;
    public static final int toolbar_top_padding = 0x7f0606e3;
    public static final int toolbar_with_tab_margin_top = 0x7f0606e4;
    /**
     * The tooltip_ fields take 0x7f0606e5 to 0x7f0606ec and sort after every toolbar_ name because
     * 't' (0x74) > 'b' (0x62).
     */
    public static final int tooltip_corner_radius = 0x7f0606e5;
    public static final int tooltip_horizontal_padding = 0x7f0606e6;
    public static final int tooltip_margin = 0x7f0606e7;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f0606e8;
    public static final int tooltip_precise_anchor_threshold = 0x7f0606e9;
    public static final int tooltip_vertical_padding = 0x7f0606ea;
    public static final int tooltip_y_offset_non_touch = 0x7f0606eb;
    public static final int tooltip_y_offset_touch = 0x7f0606ec;
    /**
     * video_duration_text_size is 0x7f0606ee, after tooltip_y_offset_touch at 0x7f0606ec. No field
     * here holds 0x7f0606ed. The separate field duration_text_size at 0x7f0603cb shares its suffix
     * but not its value.
     */
    public static final int video_duration_text_size = 0x7f0606ee;
    /**
     * weixin_grid_icon_size is 0x7f0606f0, so no field here holds 0x7f0606ef.
     */
    public static final int weixin_grid_icon_size = 0x7f0606f0;
    /**
     * The third blank final is set to 0x7f0606f1 in the static block. That is one above
     * weixin_grid_icon_size's 0x7f0606f0 and the highest value in the class, 0x6f1 = 1777 above
     * the base 0x7f060000, which makes it 2131101425 in decimal. Being assigned at class
     * initialization, it is read at run time and cannot serve as a switch case label.
     */
    public static final int weixin_grid_vertical_spacing;

    static {
        // Java requires each blank static final to be assigned exactly once before the class
        // finishes initializing, and this block is where that happens for the three fields
        // declared without initializers. Removing any of these assignments would stop the class
        // from compiling, and assigning one a second time would too. Because these values come
        // from a static initializer rather than constant expressions, the first use of any of the
        // three triggers initialization of DimenIds.
        ftp_text_margin_bottom = 0x7f060431;
        // Assigns the 0x7f060451 that places list_fading_edge_height between
        // line_width_range_count_height and list_title in value order.
        list_fading_edge_height = 0x7f060451;
        // Assigns the last and highest value, keeping weixin_grid_vertical_spacing after
        // weixin_grid_icon_size in the same name order the other fields follow.
        weixin_grid_vertical_spacing = 0x7f0606f1;
    }
}
