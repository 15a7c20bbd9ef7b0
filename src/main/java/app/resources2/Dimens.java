/*
 * Holds a flat table of named int constants and has no methods. Nearly every field is given a
 * literal value where it is declared, which makes it a compile-time constant that Java copies into
 * any class that reads it. A smaller group of fields is declared blank and assigned in the static
 * initializer at the end. Readers of those fields fetch the value at run time, and that read is
 * what starts this class's initialization. A rename breaks callers at compile time, but a changed
 * value in an inline field reaches callers only after they are recompiled.
 */
package app.resources2;

/**
 * Each field is public static final int, so the class works only as a namespace. Declaring it
 * final stops a subclass from adding to it or hiding its names.
 */
public final class Dimens {

    /**
     * Declarations run in character-code order of name. That is why M10 comes before M9: '1' sorts
     * before '9'. Uppercase names such as these sort ahead of the lowercase names below. Along
     * that order the values rise too, here from 2131165184 for M10 to 2131165186 for M9.
     */
    public static final int M10 = 2131165184;
    /**
     * M9 holds 2131165186, so no field in this stretch holds 2131165185. Code that steps from one
     * field's value to the next by adding one would land on a number that no field here declares.
     */
    public static final int M9 = 2131165186;
    /**
     * TD05 and TD07 hold 2131165187 and 2131165188, one apart, even though their names end in 05
     * and 07. Go by the value each field holds, not by the digits in its name.
     */
    public static final int TD05 = 2131165187;
    public static final int TD07 = 2131165188;
    /**
     * From here the values rise by exactly one per line, from 2131165190 through the abc_ group
     * and on to 2131165273 at action_mode_style_height. So within this run a field's position and
     * its value move together.
     */
    public static final int abc_action_bar_content_inset_material = 2131165190;
    public static final int abc_action_bar_content_inset_with_nav = 2131165191;
    public static final int abc_action_bar_default_height_material = 2131165192;
    public static final int abc_action_bar_default_padding_end_material = 2131165193;
    public static final int abc_action_bar_default_padding_start_material = 2131165194;
    public static final int abc_action_bar_elevation_material = 2131165195;
    public static final int abc_action_bar_icon_vertical_padding_material = 2131165196;
    public static final int abc_action_bar_overflow_padding_end_material = 2131165197;
    public static final int abc_action_bar_overflow_padding_start_material = 2131165198;
    public static final int abc_action_bar_stacked_max_height = 2131165199;
    public static final int abc_action_bar_stacked_tab_max_width = 2131165200;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 2131165201;
    public static final int abc_action_bar_subtitle_top_margin_material = 2131165202;
    public static final int abc_action_button_min_height_material = 2131165203;
    public static final int abc_action_button_min_width_material = 2131165204;
    public static final int abc_action_button_min_width_overflow_material = 2131165205;
    public static final int abc_alert_dialog_button_bar_height = 2131165206;
    public static final int abc_alert_dialog_button_dimen = 2131165207;
    public static final int abc_button_inset_horizontal_material = 2131165208;
    public static final int abc_button_inset_vertical_material = 2131165209;
    public static final int abc_button_padding_horizontal_material = 2131165210;
    public static final int abc_button_padding_vertical_material = 2131165211;
    public static final int abc_cascading_menus_min_smallest_width = 2131165212;
    public static final int abc_config_prefDialogWidth = 2131165213;
    public static final int abc_control_corner_material = 2131165214;
    public static final int abc_control_inset_material = 2131165215;
    public static final int abc_control_padding_material = 2131165216;
    public static final int abc_dialog_corner_radius_material = 2131165217;
    public static final int abc_dialog_fixed_height_major = 2131165218;
    public static final int abc_dialog_fixed_height_minor = 2131165219;
    public static final int abc_dialog_fixed_width_major = 2131165220;
    public static final int abc_dialog_fixed_width_minor = 2131165221;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 2131165222;
    public static final int abc_dialog_list_padding_top_no_title = 2131165223;
    public static final int abc_dialog_min_width_major = 2131165224;
    public static final int abc_dialog_min_width_minor = 2131165225;
    public static final int abc_dialog_padding_material = 2131165226;
    public static final int abc_dialog_padding_top_material = 2131165227;
    public static final int abc_dialog_title_divider_material = 2131165228;
    /**
     * This field holds 2131165229, while disabled_alpha_material_dark further down holds
     * 2131166128. The two names differ only by the abc_ prefix, but they are separate constants
     * with different values and cannot be swapped for each other.
     */
    public static final int abc_disabled_alpha_material_dark = 2131165229;
    public static final int abc_disabled_alpha_material_light = 2131165230;
    public static final int abc_dropdownitem_icon_width = 2131165231;
    public static final int abc_dropdownitem_text_padding_left = 2131165232;
    public static final int abc_dropdownitem_text_padding_right = 2131165233;
    public static final int abc_edit_text_inset_bottom_material = 2131165234;
    public static final int abc_edit_text_inset_horizontal_material = 2131165235;
    public static final int abc_edit_text_inset_top_material = 2131165236;
    public static final int abc_floating_window_z = 2131165237;
    public static final int abc_list_item_height_large_material = 2131165238;
    public static final int abc_list_item_height_material = 2131165239;
    public static final int abc_list_item_height_small_material = 2131165240;
    public static final int abc_list_item_padding_horizontal_material = 2131165241;
    public static final int abc_panel_menu_list_width = 2131165242;
    public static final int abc_progress_bar_height_material = 2131165243;
    public static final int abc_search_view_preferred_height = 2131165244;
    public static final int abc_search_view_preferred_width = 2131165245;
    public static final int abc_seekbar_track_background_height_material = 2131165246;
    public static final int abc_seekbar_track_progress_height_material = 2131165247;
    public static final int abc_select_dialog_padding_start_material = 2131165248;
    public static final int abc_star_big = 2131165249;
    public static final int abc_star_medium = 2131165250;
    public static final int abc_star_small = 2131165251;
    public static final int abc_switch_padding = 2131165252;
    public static final int abc_text_size_body_1_material = 2131165253;
    public static final int abc_text_size_body_2_material = 2131165254;
    public static final int abc_text_size_button_material = 2131165255;
    public static final int abc_text_size_caption_material = 2131165256;
    public static final int abc_text_size_display_1_material = 2131165257;
    public static final int abc_text_size_display_2_material = 2131165258;
    public static final int abc_text_size_display_3_material = 2131165259;
    public static final int abc_text_size_display_4_material = 2131165260;
    public static final int abc_text_size_headline_material = 2131165261;
    public static final int abc_text_size_large_material = 2131165262;
    public static final int abc_text_size_medium_material = 2131165263;
    public static final int abc_text_size_menu_header_material = 2131165264;
    public static final int abc_text_size_menu_material = 2131165265;
    public static final int abc_text_size_small_material = 2131165266;
    public static final int abc_text_size_subhead_material = 2131165267;
    public static final int abc_text_size_subtitle_material_toolbar = 2131165268;
    public static final int abc_text_size_title_material = 2131165269;
    public static final int abc_text_size_title_material_toolbar = 2131165270;
    /**
     * action_bar_size holds 2131165271 and is a separate constant from
     * abc_action_bar_default_height_material (2131165192) and toolbar_height (2131166918). Code
     * that wants one of them must name that field exactly.
     */
    public static final int action_bar_size = 2131165271;
    public static final int action_file_browser_padding_start = 2131165272;
    public static final int action_mode_style_height = 2131165273;
    /**
     * The value jumps from 2131165273 on the line above to 2131165307 here. Declaration order
     * still matches rising values, but the numbers are not contiguous across groups.
     */
    public static final int album_grid_space = 2131165307;
    public static final int album_set_grid_item_horizontal_spacing_col_3 = 2131165308;
    public static final int album_set_grid_item_horizontal_spacing_col_5 = 2131165309;
    public static final int album_set_grid_item_horizontal_spacing_col_6 = 2131165310;
    public static final int album_set_grid_item_margin_top = 2131165311;
    /**
     * album_set_grid_item_margin_top is 2131165311 and this field is 2131165313, so 2131165312
     * belongs to no field in this class. Adding one to a neighbour's value does not reliably give
     * the next field.
     */
    public static final int album_set_grid_padding_bottom = 2131165313;
    public static final int album_set_grid_padding_left_col_3 = 2131165314;
    public static final int album_set_grid_padding_left_col_5 = 2131165315;
    public static final int album_set_grid_padding_left_col_6 = 2131165316;
    public static final int album_set_grid_radius = 2131165317;
    /**
     * The value here is 2131165319 and the one above is 2131165317, skipping 2131165318. No field
     * in this class claims that gap.
     */
    public static final int album_set_item_title_text_size = 2131165319;
    public static final int alert_dialog_bottom_corner_radius = 2131165321;
    public static final int alert_dialog_center_corner_radius = 2131165322;
    public static final int alert_dialog_central_max_height = 2131165323;
    public static final int alert_dialog_central_max_height_big_screen = 2131165324;
    public static final int alert_dialog_central_max_height_normal_screen = 2131165325;
    public static final int alert_dialog_first_item_padding_top_offset = 2131165326;
    public static final int alert_dialog_item_padding_offset = 2131165327;
    public static final int alert_dialog_list_item_min_height = 2131165328;
    public static final int alert_dialog_list_item_padding_bottom = 2131165329;
    public static final int alert_dialog_list_item_padding_left = 2131165330;
    public static final int alert_dialog_list_item_padding_right = 2131165331;
    public static final int alert_dialog_list_item_padding_top = 2131165332;
    public static final int alert_dialog_list_last_item_padding_offset = 2131165333;
    public static final int alert_dialog_padding_bottom = 2131165334;
    public static final int alert_dialog_single_list_last_item_padding_bottom = 2131165335;
    public static final int alert_dialog_single_list_padding_left = 2131165336;
    public static final int alert_dialog_single_list_padding_right = 2131165337;
    public static final int alert_dialog_single_list_padding_vertical = 2131165338;
    public static final int alert_dialog_single_list_text_margin_end = 2131165339;
    public static final int android_preference_switch_loading_margin_start = 2131165340;
    public static final int android_preference_switch_margin_left = 2131165341;
    /**
     * appbar_layout_height (2131165352) and the appbar_title_* fields that follow are distinct
     * from the coui_appbar_* fields further down. For example, appbar_title_expanded_height is
     * 2131165354 while coui_appbar_title_expanded_height is 2131165479.
     */
    public static final int appbar_layout_height = 2131165352;
    public static final int appbar_listview_padding_top = 2131165353;
    public static final int appbar_title_expanded_height = 2131165354;
    public static final int appbar_title_expanded_margin_bottom = 2131165355;
    public static final int appbar_title_expanded_margin_end = 2131165356;
    public static final int appbar_title_expanded_margin_start = 2131165357;
    public static final int appbar_title_expanded_margin_top = 2131165358;
    public static final int appbar_title_toolbar_height = 2131165359;
    public static final int appcompat_dialog_background_inset = 2131165360;
    public static final int bar_height = 2131165361;
    public static final int bar_width = 2131165362;
    public static final int bottom_choice_dialog_message_margin_end = 2131165363;
    public static final int bottom_choice_dialog_message_margin_start = 2131165364;
    public static final int bottom_dialog_scroll_fading_edge_length = 2131165365;
    public static final int bottom_dialog_scroll_padding_bottom = 2131165366;
    public static final int bottom_dialog_scroll_padding_top = 2131165367;
    public static final int bottom_margin = 2131165368;
    public static final int bottom_tab_navigation_padding_bottom = 2131165369;
    public static final int button_fill_alpha = 2131165370;
    public static final int calendar_picker_current_day_radius = 2131165371;
    public static final int calendar_picker_current_day_stroke_radius = 2131165372;
    public static final int calendar_picker_day_height = 2131165373;
    public static final int calendar_picker_day_min_col_padding = 2131165374;
    public static final int calendar_picker_day_of_week_height = 2131165375;
    public static final int calendar_picker_day_of_week_text_size = 2131165376;
    public static final int calendar_picker_day_text_size = 2131165377;
    public static final int calendar_picker_day_width = 2131165378;
    public static final int calendar_picker_list_year_activated_label_size = 2131165379;
    public static final int calendar_picker_list_year_label_size = 2131165380;
    public static final int calendar_picker_max_width = 2131165381;
    public static final int calendar_picker_min_width = 2131165382;
    public static final int calendar_picker_month_height = 2131165383;
    public static final int calendar_picker_month_padding_start = 2131165384;
    public static final int calendar_picker_month_text_size = 2131165385;
    public static final int calendar_picker_padding_horizontal = 2131165386;
    public static final int calendar_picker_padding_top = 2131165387;
    public static final int calendar_picker_textinput_margin_left = 2131165388;
    /**
     * The three cardview_ entries hold consecutive values, 2131165389 to 2131165391. The next
     * value in order, 2131165395, is assigned to category_edit_mode_padding_end in the static
     * initializer, not on its own line.
     */
    public static final int cardview_compat_inset_shadow = 2131165389;
    public static final int cardview_default_elevation = 2131165390;
    public static final int cardview_default_radius = 2131165391;
    /**
     * Declared blank, this field gets 2131165395 only when the static initializer runs, so it is
     * not a constant expression. It cannot be a switch case label or an annotation argument, and
     * every read goes through the field at run time. Its value still falls between
     * cardview_default_radius (2131165391) and category_super_title_margin_top (2131165397),
     * matching the order of the lines around it.
     */
    public static final int category_edit_mode_padding_end;
    public static final int category_super_title_margin_top = 2131165397;
    public static final int category_top_padding = 2131165398;
    public static final int center_dialog_scroll_fading_edge_length = 2131165399;
    public static final int center_dialog_scroll_padding_bottom = 2131165400;
    public static final int center_dialog_scroll_padding_top = 2131165401;
    public static final int child_icon_margin_start = 2131165406;
    public static final int circle_padding = 2131165407;
    public static final int clock_face_margin_start = 2131165408;
    public static final int color_lock_pattern_view_max_translate_y = 2131165416;
    public static final int color_text_ripple_bg_padding_horizontal = 2131165417;
    public static final int color_text_ripple_bg_padding_vertical = 2131165418;
    public static final int color_text_ripple_bg_radius = 2131165419;
    public static final int common_margin = 2131165420;
    public static final int compat_button_inset_horizontal_material = 2131165421;
    public static final int compat_button_inset_vertical_material = 2131165422;
    public static final int compat_button_padding_horizontal_material = 2131165423;
    public static final int compat_button_padding_vertical_material = 2131165424;
    public static final int compat_control_corner_material = 2131165425;
    public static final int compat_notification_large_icon_max_height = 2131165426;
    public static final int compat_notification_large_icon_max_width = 2131165427;
    public static final int content_margin_bottom = 2131165428;
    public static final int content_margin_top = 2131165429;
    /**
     * couiToolTipsCancelButtonInsects sorts before every coui_ name because 'T' (84) has a lower
     * character code than '_' (95). Its value, 2131165430, is likewise below the coui_ values that
     * follow.
     */
    public static final int couiToolTipsCancelButtonInsects = 2131165430;
    /**
     * The coui_ group runs from here to coui_upload_or_download_strokewidth at 2131165992, with
     * values rising line by line. Names inside it sort by character code, so coui_appbar_* comes
     * before coui_autocomplete_*.
     */
    public static final int coui_action_bar_menu_max_width = 2131165431;
    public static final int coui_action_bar_navigation_padding_end_material = 2131165432;
    public static final int coui_action_bar_navigation_padding_start_material = 2131165433;
    public static final int coui_action_menu_item_min_width = 2131165434;
    public static final int coui_action_menu_item_view_margin_end = 2131165435;
    public static final int coui_action_menu_text_extra_padding = 2131165436;
    public static final int coui_actionbar_menuitemview_item_spacing = 2131165437;
    public static final int coui_actionbar_menuview_padding = 2131165438;
    public static final int coui_alert_dialog_bg_padding_left = 2131165439;
    public static final int coui_alert_dialog_bg_radius = 2131165440;
    public static final int coui_alert_dialog_builder_content_max_height = 2131165441;
    public static final int coui_alert_dialog_builder_content_max_height_with_adapter = 2131165442;
    public static final int coui_alert_dialog_builder_content_min_height = 2131165443;
    public static final int coui_alert_dialog_builder_message_text_size = 2131165444;
    public static final int coui_alert_dialog_builder_title_scroll_max_height = 2131165445;
    public static final int coui_alert_dialog_builder_with_button_min_height = 2131165446;
    public static final int coui_alert_dialog_button_height = 2131165447;
    public static final int coui_alert_dialog_button_horizontal_padding = 2131165448;
    public static final int coui_alert_dialog_button_padding = 2131165449;
    public static final int coui_alert_dialog_button_padding_bottom = 2131165450;
    public static final int coui_alert_dialog_button_padding_top = 2131165451;
    public static final int coui_alert_dialog_button_vertical_padding = 2131165452;
    public static final int coui_alert_dialog_checkbox_margin_left = 2131165453;
    public static final int coui_alert_dialog_content_panel_padding_top = 2131165454;
    public static final int coui_alert_dialog_divider_margin_top = 2131165455;
    public static final int coui_alert_dialog_editext_padding_bottom = 2131165456;
    public static final int coui_alert_dialog_horizontal_button_divider_vertical_margin = 2131165457;
    public static final int coui_alert_dialog_message_padding_left = 2131165458;
    public static final int coui_alert_dialog_summary_text_size = 2131165459;
    public static final int coui_alert_dialog_title_margin_bottom = 2131165460;
    public static final int coui_alert_dialog_title_margin_top = 2131165461;
    public static final int coui_alert_dialog_vertical_button_divider_horizontal_margin = 2131165462;
    public static final int coui_alert_dialog_vertical_button_divider_vertical_margin = 2131165463;
    public static final int coui_alert_dialog_vertical_button_min_height = 2131165464;
    public static final int coui_alert_dialog_vertical_button_padding_vertical = 2131165465;
    public static final int coui_appbar_divider_collapsed_margin_horizontal = 2131165466;
    public static final int coui_appbar_divider_expanded_margin_horizontal = 2131165467;
    public static final int coui_appbar_divider_height = 2131165468;
    public static final int coui_appbar_end_padding_bottom = 2131165469;
    public static final int coui_appbar_margin_top = 2131165470;
    public static final int coui_appbar_start_padding_bottom = 2131165471;
    public static final int coui_appbar_subtitle_collapsed_margin_top = 2131165472;
    public static final int coui_appbar_subtitle_text_size = 2131165473;
    public static final int coui_appbar_title_collapsed_margin_bottom = 2131165474;
    public static final int coui_appbar_title_collapsed_margin_end = 2131165475;
    public static final int coui_appbar_title_collapsed_margin_start = 2131165476;
    public static final int coui_appbar_title_collapsed_margin_top = 2131165477;
    public static final int coui_appbar_title_collapsed_text_size = 2131165478;
    /**
     * coui_appbar_title_expanded_height (2131165479) and appbar_title_expanded_height (2131165354)
     * share a suffix but are different constants. A caller picks one by the full name, and the
     * values do not match.
     */
    public static final int coui_appbar_title_expanded_height = 2131165479;
    public static final int coui_appbar_title_expanded_margin_bottom = 2131165480;
    public static final int coui_appbar_title_expanded_margin_end = 2131165481;
    public static final int coui_appbar_title_expanded_margin_start = 2131165482;
    public static final int coui_appbar_title_expanded_margin_top = 2131165483;
    public static final int coui_appbar_title_expanded_text_size = 2131165484;
    public static final int coui_appbar_title_icon_margin = 2131165485;
    public static final int coui_appbar_title_icon_size = 2131165486;
    public static final int coui_appbar_title_margin_start = 2131165487;
    public static final int coui_appbar_title_toolbar_height = 2131165488;
    public static final int coui_autocomplete_text_size = 2131165489;
    public static final int coui_bordless_btn_stroke_width = 2131165490;
    public static final int coui_bottom_alert_dialog_message_text_size = 2131165491;
    public static final int coui_bottom_dialog_button_panel_text_size = 2131165492;
    public static final int coui_bottom_sheet_bg_bottom_corner_radius = 2131165493;
    public static final int coui_bottom_sheet_bg_top_corner_radius = 2131165494;
    public static final int coui_bottom_sheet_ime_half_threshold = 2131165495;
    public static final int coui_bottom_sheet_margin_bottom_default = 2131165496;
    public static final int coui_bottom_sheet_margin_bottom_with_navigationbar = 2131165497;
    public static final int coui_bottom_sheet_margin_vertical_without_status_bar = 2131165498;
    public static final int coui_btn_checkbox_padding_left = 2131165499;
    public static final int coui_btn_drawable_expand_offset = 2131165500;
    public static final int coui_btn_drawable_radius_large = 2131165501;
    public static final int coui_btn_drawable_radius_small = 2131165502;
    public static final int coui_btn_large_height_min = 2131165503;
    public static final int coui_btn_large_width_min = 2131165504;
    public static final int coui_btn_small_height_min = 2131165505;
    public static final int coui_btn_small_width_min = 2131165506;
    public static final int coui_btn_text_size = 2131165507;
    public static final int coui_button_alert_dialog_builder_message_text_size = 2131165508;
    public static final int coui_button_radius_offset = 2131165509;
    public static final int coui_card_list_item_left_padding = 2131165510;
    public static final int coui_card_list_item_right_padding = 2131165511;
    public static final int coui_center_dialog_button_panel_text_size = 2131165512;
    public static final int coui_circle_loading_large_strokewidth = 2131165513;
    public static final int coui_circle_loading_medium_strokewidth = 2131165514;
    public static final int coui_circle_loading_strokewidth = 2131165515;
    public static final int coui_common_category_text_padding_bottom = 2131165516;
    public static final int coui_common_category_text_padding_top = 2131165517;
    public static final int coui_corner_radius = 2131165518;
    public static final int coui_corner_radius_small = 2131165519;
    public static final int coui_datepicker_height = 2131165520;
    public static final int coui_datepicker_width_day = 2131165521;
    public static final int coui_datepicker_width_month = 2131165522;
    public static final int coui_datepicker_width_year = 2131165523;
    public static final int coui_delete_alert_dialog_button_height = 2131165524;
    public static final int coui_delete_alert_dialog_button_text_size = 2131165525;
    public static final int coui_delete_alert_dialog_divider_height = 2131165526;
    public static final int coui_dialog_background_corner_radius = 2131165527;
    public static final int coui_dialog_builder_button_content_divider_margin_bottom = 2131165528;
    public static final int coui_dialog_builder_button_content_divider_margin_horizontal = 2131165529;
    public static final int coui_dialog_builder_button_content_divider_margin_top = 2131165530;
    public static final int coui_dialog_builder_divider_margin_horizontal = 2131165531;
    public static final int coui_dialog_button_height = 2131165532;
    public static final int coui_dialog_button_text_size = 2131165533;
    public static final int coui_dialog_content_max_width = 2131165534;
    public static final int coui_dialog_content_text_size_large = 2131165535;
    public static final int coui_dialog_content_text_size_small = 2131165536;
    public static final int coui_dialog_layout_margin_horizontal = 2131165537;
    public static final int coui_dialog_layout_margin_vertical = 2131165538;
    public static final int coui_dialog_layout_max_width_big_screen = 2131165539;
    public static final int coui_dialog_max_height = 2131165540;
    public static final int coui_dialog_max_height_landscape = 2131165541;
    public static final int coui_dialog_max_width = 2131165542;
    public static final int coui_dialog_max_width_in_bottom_free = 2131165543;
    public static final int coui_dialog_msg_text_size = 2131165544;
    public static final int coui_dialog_scrollview_height = 2131165545;
    public static final int coui_dialog_title_min_height = 2131165546;
    public static final int coui_dialog_title_text_size = 2131165547;
    public static final int coui_dot_diameter = 2131165548;
    public static final int coui_dot_diameter_large = 2131165549;
    public static final int coui_dot_diameter_small = 2131165550;
    public static final int coui_dot_horizontal_offset = 2131165551;
    public static final int coui_dot_stroke_width = 2131165552;
    public static final int coui_edit_text_drawable_padding = 2131165553;
    public static final int coui_edit_text_height_min = 2131165554;
    public static final int coui_edit_text_shake_amplitude = 2131165555;
    public static final int coui_edittext_text_size = 2131165556;
    public static final int coui_ellipsis_diameter = 2131165557;
    public static final int coui_ellipsis_diameter_small = 2131165558;
    public static final int coui_fast_scroller_bar_background_scale_x_offset = 2131165559;
    public static final int coui_fast_scroller_bar_thumb_translate_x = 2131165560;
    public static final int coui_fast_scroller_default_height = 2131165561;
    public static final int coui_fast_scroller_default_vertical_margin_end = 2131165562;
    public static final int coui_fast_scroller_default_width = 2131165563;
    public static final int coui_fast_scroller_margin = 2131165564;
    public static final int coui_fast_scroller_max_message_width = 2131165565;
    public static final int coui_fast_scroller_message_background_center_y = 2131165566;
    public static final int coui_fast_scroller_message_background_internal_padding = 2131165567;
    public static final int coui_fast_scroller_message_background_top_offset = 2131165568;
    public static final int coui_fast_scroller_message_margin_end = 2131165569;
    public static final int coui_fast_scroller_message_minimum_width = 2131165570;
    public static final int coui_fast_scroller_message_text_padding = 2131165571;
    public static final int coui_fast_scroller_message_text_size = 2131165572;
    public static final int coui_fast_scroller_minimum_range = 2131165573;
    public static final int coui_fast_scroller_scale_end_height = 2131165574;
    public static final int coui_fast_scroller_scale_end_width = 2131165575;
    public static final int coui_fast_scroller_thumb_bottom_margin = 2131165576;
    public static final int coui_fast_scroller_thumb_top_margin = 2131165577;
    public static final int coui_fast_scroller_union_clip_rect_top = 2131165578;
    public static final int coui_fast_scroller_union_height = 2131165579;
    public static final int coui_fast_scroller_union_width = 2131165580;
    public static final int coui_floating_button_close_elevation = 2131165581;
    public static final int coui_floating_button_fab_mini_size = 2131165582;
    public static final int coui_floating_button_fab_normal_size = 2131165583;
    public static final int coui_floating_button_fab_side_margin = 2131165584;
    public static final int coui_floating_button_item_first_bottom_margin = 2131165585;
    public static final int coui_floating_button_item_label_background_radius = 2131165586;
    public static final int coui_floating_button_item_label_label_text_margin_bottom = 2131165587;
    public static final int coui_floating_button_item_label_label_text_margin_end = 2131165588;
    public static final int coui_floating_button_item_label_label_text_margin_start = 2131165589;
    public static final int coui_floating_button_item_label_label_text_margin_top = 2131165590;
    public static final int coui_floating_button_item_label_label_text_max_width = 2131165591;
    public static final int coui_floating_button_item_label_label_text_size = 2131165592;
    public static final int coui_floating_button_item_normal_bottom_margin = 2131165593;
    public static final int coui_floating_button_item_stroke_width = 2131165594;
    public static final int coui_floating_button_open_elevation = 2131165595;
    public static final int coui_floating_button_press_z = 2131165596;
    public static final int coui_floating_button_size = 2131165597;
    public static final int coui_free_alert_dialog_single_btn_padding_bottom_offset = 2131165598;
    public static final int coui_free_alert_dialog_single_btn_padding_vertical = 2131165599;
    public static final int coui_full_page_statement_button_margin = 2131165600;
    public static final int coui_full_page_statement_button_margin_top = 2131165601;
    public static final int coui_full_page_statement_button_text_size = 2131165602;
    public static final int coui_full_page_statement_button_width = 2131165603;
    public static final int coui_full_page_statement_content_margin = 2131165604;
    public static final int coui_full_page_statement_content_padding = 2131165605;
    public static final int coui_full_page_statement_exit_button_margin_bottom = 2131165606;
    public static final int coui_full_page_statement_icon_margin_bottom = 2131165607;
    public static final int coui_full_page_statement_icon_size = 2131165608;
    public static final int coui_full_page_statement_margin_bottom = 2131165609;
    public static final int coui_full_page_statement_margin_top = 2131165610;
    public static final int coui_full_page_statement_padding_bottom = 2131165611;
    public static final int coui_full_page_statement_padding_horizontal = 2131165612;
    public static final int coui_full_page_statement_padding_top = 2131165613;
    public static final int coui_full_page_statement_scroll_fade_length = 2131165614;
    public static final int coui_full_page_statement_scroll_max_height = 2131165615;
    public static final int coui_full_page_statement_scroll_padding = 2131165616;
    public static final int coui_full_page_statement_text_button_height = 2131165617;
    public static final int coui_full_page_statement_text_button_padding = 2131165618;
    public static final int coui_full_page_statement_text_size = 2131165619;
    /**
     * coui_height holds 2131165620 and coui_height_small holds 2131165621, one above it. The
     * _small suffix says nothing about the relation between the two int values stored here.
     */
    public static final int coui_height = 2131165620;
    public static final int coui_height_small = 2131165621;
    public static final int coui_hint_red_dot_ellipsis_spacing = 2131165622;
    public static final int coui_hint_red_dot_large_text_size = 2131165623;
    public static final int coui_hint_red_dot_navi_small_width = 2131165624;
    public static final int coui_hint_red_dot_rect_radius = 2131165625;
    public static final int coui_hint_red_dot_small_text_size = 2131165626;
    public static final int coui_hint_text_size = 2131165627;
    public static final int coui_hint_text_size_small = 2131165628;
    public static final int coui_input_edit_error_text_has_title_padding_bottom = 2131165629;
    public static final int coui_input_edit_error_text_no_title_padding_bottom = 2131165630;
    public static final int coui_input_edit_text_error_padding_bottom = 2131165631;
    public static final int coui_input_edit_text_has_title_padding_bottom = 2131165632;
    public static final int coui_input_edit_text_has_title_padding_top = 2131165633;
    public static final int coui_input_edit_text_has_title_preference_padding_bottom = 2131165634;
    public static final int coui_input_edit_text_no_title_padding_bottom = 2131165635;
    public static final int coui_input_edit_text_no_title_padding_top = 2131165636;
    public static final int coui_input_edit_text_padding_end = 2131165637;
    public static final int coui_input_preference_button_layout_margin_bottom = 2131165638;
    public static final int coui_input_preference_button_margin_start = 2131165639;
    public static final int coui_input_preference_padding_end = 2131165640;
    public static final int coui_input_preference_padding_start = 2131165641;
    public static final int coui_input_preference_stroke_width = 2131165642;
    public static final int coui_input_preference_text_size = 2131165643;
    public static final int coui_input_preference_title_max_width = 2131165644;
    public static final int coui_input_preference_title_padding_top = 2131165645;
    public static final int coui_install_download_progress_circle_height = 2131165646;
    public static final int coui_install_download_progress_circle_round_border_radius = 2131165647;
    public static final int coui_install_download_progress_circle_width = 2131165648;
    public static final int coui_install_download_progress_default_circle_radius = 2131165649;
    public static final int coui_install_download_progress_height = 2131165650;
    public static final int coui_install_download_progress_height_large = 2131165651;
    public static final int coui_install_download_progress_round_border_radius = 2131165652;
    public static final int coui_install_download_progress_round_border_radius_offset = 2131165653;
    public static final int coui_install_download_progress_round_border_radius_small = 2131165654;
    public static final int coui_install_download_progress_textsize = 2131165655;
    public static final int coui_install_download_progress_textsize_large = 2131165656;
    public static final int coui_install_download_progress_width = 2131165657;
    public static final int coui_install_download_progress_width_in_foreign_language = 2131165658;
    public static final int coui_install_download_progress_width_large = 2131165659;
    public static final int coui_large_width = 2131165660;
    public static final int coui_large_width_small = 2131165661;
    public static final int coui_list_card_head_or_tail_padding = 2131165662;
    public static final int coui_list_dialog_list_margin_bottom = 2131165663;
    public static final int coui_list_dialog_list_panel_margin_top = 2131165664;
    public static final int coui_list_dialog_toolbar_height = 2131165665;
    public static final int coui_list_item_divider_left_margin = 2131165666;
    public static final int coui_list_item_divider_right_margin = 2131165667;
    public static final int coui_list_item_left_padding = 2131165668;
    public static final int coui_list_item_normal_height = 2131165669;
    public static final int coui_list_item_right_padding = 2131165670;
    public static final int coui_list_popupwindow_horizontal_off = 2131165671;
    public static final int coui_list_popupwindow_vertical_off = 2131165672;
    public static final int coui_list_to_ex_bottom_padding = 2131165673;
    public static final int coui_list_to_ex_top_padding = 2131165674;
    public static final int coui_listview_divider_inset_left = 2131165675;
    public static final int coui_listview_scrollchoice_left_offset = 2131165676;
    public static final int coui_listview_scrollchoice_right_offset = 2131165677;
    public static final int coui_loading_alert_dialog_max_width = 2131165678;
    public static final int coui_loading_btn_circle_radius = 2131165679;
    public static final int coui_loading_btn_circle_spacing = 2131165680;
    public static final int coui_loading_cancelable_dialog_padding_bottom = 2131165681;
    public static final int coui_loading_dialog_min_width = 2131165682;
    public static final int coui_loading_dialog_padding_bottom = 2131165683;
    public static final int coui_loading_dialog_padding_top = 2131165684;
    public static final int coui_loading_dialog_progress_height = 2131165685;
    public static final int coui_loading_dialog_progress_width = 2131165686;
    public static final int coui_loading_view_default_height = 2131165687;
    public static final int coui_loading_view_default_length = 2131165688;
    public static final int coui_loading_view_default_width = 2131165689;
    public static final int coui_loading_view_large_height = 2131165690;
    public static final int coui_loading_view_large_width = 2131165691;
    public static final int coui_loading_view_medium_height = 2131165692;
    public static final int coui_loading_view_medium_width = 2131165693;
    public static final int coui_loading_view_refresh_height = 2131165694;
    public static final int coui_loading_view_refresh_width = 2131165695;
    public static final int coui_lock_pattern_outer_circle_max_alpha = 2131165696;
    public static final int coui_lock_pattern_outer_circle_max_dark_alpha = 2131165697;
    public static final int coui_lock_pattern_view_height = 2131165698;
    public static final int coui_lock_pattern_view_horizontal_padding = 2131165699;
    public static final int coui_lock_pattern_view_vertical_padding = 2131165700;
    public static final int coui_lock_pattern_view_width = 2131165701;
    public static final int coui_lottie_loading_view_large_height = 2131165702;
    public static final int coui_lottie_loading_view_large_width = 2131165703;
    public static final int coui_lottie_loading_view_small_height = 2131165704;
    public static final int coui_lottie_loading_view_small_width = 2131165705;
    public static final int coui_max_end_value_height = 2131165706;
    public static final int coui_max_end_value_width = 2131165707;
    public static final int coui_medium_width = 2131165708;
    public static final int coui_medium_width_small = 2131165709;
    public static final int coui_min_end_value_size = 2131165710;
    public static final int coui_navigation_icon_margin_top = 2131165711;
    public static final int coui_navigation_icon_size = 2131165712;
    public static final int coui_navigation_item_height = 2131165713;
    public static final int coui_navigation_item_normalLable_margin_start = 2131165714;
    public static final int coui_navigation_item_padding = 2131165715;
    public static final int coui_navigation_item_text_size = 2131165716;
    public static final int coui_navigation_popup_horizontal_margin = 2131165717;
    public static final int coui_navigation_popup_item_min_width = 2131165718;
    public static final int coui_navigation_popup_item_used_space = 2131165719;
    public static final int coui_navigation_popup_max_height = 2131165720;
    public static final int coui_navigation_popup_text_size = 2131165721;
    public static final int coui_navigation_popup_vertical_margin = 2131165722;
    public static final int coui_navigation_shadow_height = 2131165723;
    public static final int coui_navigation_tip_text_size = 2131165724;
    /**
     * coui_numberPicker_width_bigger (2131165725) sorts before the coui_number_* names because 'P'
     * (80) is below '_' (95). It is a different constant from coui_number_picker_width_bigger
     * (2131165733), despite the similar name.
     */
    public static final int coui_numberPicker_width_bigger = 2131165725;
    public static final int coui_numberPicker_width_biggest = 2131165726;
    public static final int coui_number_keyboard_finish_text_size = 2131165727;
    public static final int coui_number_picker_text_margin_start = 2131165728;
    public static final int coui_number_picker_text_width = 2131165729;
    public static final int coui_number_picker_unit_min_width = 2131165730;
    public static final int coui_number_picker_view_max_width = 2131165731;
    /**
     * coui_number_picker_width_big (2131165732) and coui_numberpicker_width_big (2131165747)
     * differ only by an underscore in the name. They are still separate constants, so replacing
     * one with the other changes the value a caller gets.
     */
    public static final int coui_number_picker_width_big = 2131165732;
    public static final int coui_number_picker_width_bigger = 2131165733;
    public static final int coui_number_picker_width_biggest = 2131165734;
    /**
     * coui_number_picker_width_middle holds 2131165735 and coui_numberpicker_width_middle holds
     * 2131165748. These are a second pair of look-alike names with different values.
     */
    public static final int coui_number_picker_width_middle = 2131165735;
    public static final int coui_number_picker_width_small = 2131165736;
    public static final int coui_numberpicker_height = 2131165737;
    public static final int coui_numberpicker_ignore_bar_height = 2131165738;
    public static final int coui_numberpicker_ignore_bar_spacing = 2131165739;
    public static final int coui_numberpicker_ignore_bar_width = 2131165740;
    public static final int coui_numberpicker_padding = 2131165741;
    public static final int coui_numberpicker_padding_top = 2131165742;
    public static final int coui_numberpicker_textSize_big = 2131165743;
    public static final int coui_numberpicker_textSize_middle = 2131165744;
    public static final int coui_numberpicker_textSize_small = 2131165745;
    public static final int coui_numberpicker_unit_textSize = 2131165746;
    /**
     * coui_numberpicker_width_big (2131165747) and coui_numberpicker_width_middle (2131165748)
     * close the coui_numberpicker_ run. They are the third spelling variant alongside
     * coui_number_picker_ and coui_numberPicker_.
     */
    public static final int coui_numberpicker_width_big = 2131165747;
    public static final int coui_numberpicker_width_middle = 2131165748;
    public static final int coui_numeric_keyboard_dark_circle_max_alpha = 2131165749;
    public static final int coui_numeric_keyboard_dark_circle_max_dark_alpha = 2131165750;
    public static final int coui_numeric_keyboard_line_height = 2131165751;
    public static final int coui_numeric_keyboard_max_translate_y = 2131165752;
    public static final int coui_numeric_keyboard_view_height = 2131165753;
    public static final int coui_numeric_keyboard_view_horizontal_padding = 2131165754;
    public static final int coui_numeric_keyboard_view_vertical_padding = 2131165755;
    public static final int coui_numeric_keyboard_view_width = 2131165756;
    public static final int coui_option_dialog_listview_text2_padding_top = 2131165757;
    public static final int coui_page_indicator_dot_size = 2131165758;
    public static final int coui_page_indicator_dot_spacing = 2131165759;
    public static final int coui_page_indicator_dot_stroke_width = 2131165760;
    public static final int coui_panel_bottom_bar_padding_bottom = 2131165761;
    public static final int coui_panel_bottom_bar_padding_top = 2131165762;
    public static final int coui_panel_bottom_button_vertical_padding = 2131165763;
    public static final int coui_panel_drag_view_height = 2131165764;
    public static final int coui_panel_drag_view_width = 2131165765;
    public static final int coui_panel_full_screen_padding_top = 2131165766;
    public static final int coui_panel_max_height = 2131165767;
    public static final int coui_panel_min_padding_top = 2131165768;
    public static final int coui_panel_normal_padding_top = 2131165769;
    public static final int coui_panel_pull_up_max_offset = 2131165770;
    public static final int coui_plain_text_content_margin_top = 2131165771;
    public static final int coui_plain_text_padding_side = 2131165772;
    public static final int coui_plain_text_padding_top = 2131165773;
    public static final int coui_plain_text_title_margin_top = 2131165774;
    public static final int coui_popup_list_fading_edge_length = 2131165775;
    public static final int coui_popup_list_padding_vertical = 2131165776;
    public static final int coui_popup_list_window_checkbox_height = 2131165777;
    public static final int coui_popup_list_window_checkbox_width = 2131165778;
    public static final int coui_popup_list_window_content_min_width_with_checkbox = 2131165779;
    public static final int coui_popup_list_window_content_radius = 2131165780;
    public static final int coui_popup_list_window_item_checkbox_margin_end = 2131165781;
    public static final int coui_popup_list_window_item_checkbox_margin_start = 2131165782;
    public static final int coui_popup_list_window_item_icon_margin_left = 2131165783;
    public static final int coui_popup_list_window_item_icon_margin_right = 2131165784;
    public static final int coui_popup_list_window_item_min_height = 2131165785;
    public static final int coui_popup_list_window_item_padding_top_and_bottom = 2131165786;
    public static final int coui_popup_list_window_item_title_margin_left = 2131165787;
    public static final int coui_popup_list_window_item_title_margin_right = 2131165788;
    public static final int coui_popup_list_window_item_title_margin_with_no_icon = 2131165789;
    public static final int coui_popup_list_window_item_title_text_size = 2131165790;
    public static final int coui_popup_list_window_max_width = 2131165791;
    public static final int coui_popup_list_window_min_width = 2131165792;
    public static final int coui_popup_list_window_red_dot_margin_end = 2131165793;
    public static final int coui_popup_list_window_red_dot_margin_start = 2131165794;
    public static final int coui_preference_card_margin_horizontal = 2131165795;
    public static final int coui_preference_card_radius = 2131165796;
    public static final int coui_preference_category_text_height = 2131165797;
    public static final int coui_preference_category_text_padding_left = 2131165798;
    public static final int coui_preference_category_text_size = 2131165799;
    public static final int coui_preference_checkbox_margin_left = 2131165800;
    public static final int coui_preference_checkbox_margin_right = 2131165801;
    public static final int coui_preference_fragment_item_padding_side = 2131165802;
    public static final int coui_preference_group_padding = 2131165803;
    public static final int coui_preference_icon_margin_bottom = 2131165804;
    public static final int coui_preference_icon_margin_right = 2131165805;
    public static final int coui_preference_icon_margin_top = 2131165806;
    public static final int coui_preference_icon_max_radius = 2131165807;
    public static final int coui_preference_icon_min_radius = 2131165808;
    public static final int coui_preference_mark_margin_left = 2131165809;
    public static final int coui_preference_status_text_max_width = 2131165810;
    public static final int coui_preference_text_margin_left = 2131165811;
    public static final int coui_progress_cancelable_dialog_padding_bottom = 2131165812;
    public static final int coui_progress_dialog_padding_bottom = 2131165813;
    public static final int coui_progress_dialog_padding_top = 2131165814;
    public static final int coui_roundimageView_src_width = 2131165815;
    public static final int coui_roundimageview_default_radius = 2131165816;
    public static final int coui_search_cancel_button_bg_padding_horizontal = 2131165817;
    public static final int coui_search_cancel_button_bg_padding_vertical = 2131165818;
    /**
     * coui_search_cancel_button_bg_radius holds 2131165819, while
     * coui_searchview_cancel_button_bg_radius holds 2131165843. The two are separate constants
     * that any caller must tell apart by name.
     */
    public static final int coui_search_cancel_button_bg_radius = 2131165819;
    public static final int coui_search_linear_divider_width = 2131165820;
    public static final int coui_search_view_anim_margin_normal = 2131165821;
    public static final int coui_search_view_auto_complete_padding_end = 2131165822;
    public static final int coui_search_view_cancel_btn_margin = 2131165823;
    public static final int coui_search_view_cancel_divider_margin_start = 2131165824;
    public static final int coui_search_view_cancel_margin = 2131165825;
    public static final int coui_search_view_cancel_margin_end = 2131165826;
    public static final int coui_search_view_cancel_text_size = 2131165827;
    public static final int coui_search_view_corner = 2131165828;
    public static final int coui_search_view_cursor_width = 2131165829;
    public static final int coui_search_view_height = 2131165830;
    public static final int coui_search_view_hint_padding_end = 2131165831;
    public static final int coui_search_view_hint_padding_start = 2131165832;
    public static final int coui_search_view_hint_text_paddding_right = 2131165833;
    public static final int coui_search_view_icon_size = 2131165834;
    public static final int coui_search_view_input_text_size = 2131165835;
    public static final int coui_search_view_limit_padding_right = 2131165836;
    public static final int coui_search_view_margin_left = 2131165837;
    public static final int coui_search_view_margin_right = 2131165838;
    public static final int coui_search_view_min_height = 2131165839;
    public static final int coui_search_view_search_icon_margin = 2131165840;
    /**
     * coui_search_view_text_hint_size (2131165841) and coui_search_view_text_size (2131165842)
     * have counterparts further down spelled coui_searchview_ (2131165844 and 2131165845). All
     * four values are different.
     */
    public static final int coui_search_view_text_hint_size = 2131165841;
    public static final int coui_search_view_text_size = 2131165842;
    public static final int coui_searchview_cancel_button_bg_radius = 2131165843;
    /**
     * coui_searchview_text_hint_size is 2131165844, three above coui_search_view_text_hint_size's
     * 2131165841. The underscore between search and view changes which constant a caller reads.
     */
    public static final int coui_searchview_text_hint_size = 2131165844;
    public static final int coui_searchview_text_size = 2131165845;
    public static final int coui_section_seekbar_progress_padding_horizontal = 2131165846;
    public static final int coui_section_seekbar_tick_mark_radius = 2131165847;
    public static final int coui_security_alert_dialog_checkbox_margin_top = 2131165848;
    public static final int coui_security_alert_dialog_checkbox_text_size = 2131165849;
    public static final int coui_security_alert_dialog_content_panel_padding_bottom = 2131165850;
    public static final int coui_security_alert_dialog_statement_text_size = 2131165851;
    public static final int coui_seekbar_background_radius = 2131165852;
    public static final int coui_seekbar_popup_text_height = 2131165853;
    public static final int coui_seekbar_popup_text_margin_bottom = 2131165854;
    public static final int coui_seekbar_popup_text_size_small = 2131165855;
    public static final int coui_seekbar_progress_padding_horizontal = 2131165856;
    public static final int coui_seekbar_progress_pressed_padding_horizontal = 2131165857;
    public static final int coui_seekbar_progress_radius = 2131165858;
    public static final int coui_seekbar_progress_scale_radius = 2131165859;
    public static final int coui_seekbar_thumb_in_scale_radius = 2131165860;
    public static final int coui_seekbar_thumb_out_radius = 2131165861;
    public static final int coui_seekbar_view_max_width = 2131165862;
    public static final int coui_seekbar_view_min_height = 2131165863;
    public static final int coui_selected_background_horizontal_padding = 2131165864;
    public static final int coui_selected_background_radius = 2131165865;
    public static final int coui_selected_offset = 2131165866;
    public static final int coui_side_pane_layout_icon_margin_start = 2131165867;
    public static final int coui_side_pane_layout_icon_margin_top = 2131165868;
    public static final int coui_side_pane_layout_icon_padding = 2131165869;
    public static final int coui_side_pane_layout_icon_size = 2131165870;
    public static final int coui_side_pane_layout_toolbar_margin_start = 2131165871;
    public static final int coui_single_input_edit_text_has_title_padding_bottom = 2131165872;
    public static final int coui_single_input_edit_text_has_title_padding_top = 2131165873;
    public static final int coui_single_input_edit_text_padding_vertical = 2131165874;
    public static final int coui_single_input_title_padding_top = 2131165875;
    public static final int coui_slide_selector_item_height = 2131165876;
    public static final int coui_slide_view_item_padding = 2131165877;
    public static final int coui_slide_view_padding_right = 2131165878;
    public static final int coui_slide_view_text_padding = 2131165879;
    public static final int coui_slide_view_text_size = 2131165880;
    public static final int coui_slideview_group_round_radius = 2131165881;
    public static final int coui_slideview_menuitem_width = 2131165882;
    public static final int coui_slideview_over_slide_delete = 2131165883;
    public static final int coui_slideview_quick_delete = 2131165884;
    public static final int coui_slideview_text_padding = 2131165885;
    public static final int coui_slideview_textsize = 2131165886;
    public static final int coui_slideview_touch_slop = 2131165887;
    public static final int coui_sliding_pane_width = 2131165888;
    public static final int coui_small_width = 2131165889;
    public static final int coui_small_width_small = 2131165890;
    public static final int coui_snack_bar_action_margin_horizontal = 2131165891;
    public static final int coui_snack_bar_action_margin_top_horizontal = 2131165892;
    public static final int coui_snack_bar_action_margin_vertical = 2131165893;
    public static final int coui_snack_bar_action_max_width = 2131165894;
    public static final int coui_snack_bar_action_multi_line_content_long_interval = 2131165895;
    public static final int coui_snack_bar_action_multi_line_interval = 2131165896;
    public static final int coui_snack_bar_background_radius = 2131165897;
    public static final int coui_snack_bar_child_margin_horizontal = 2131165898;
    public static final int coui_snack_bar_child_margin_vertical = 2131165899;
    public static final int coui_snack_bar_context_margin_start_with_icon = 2131165900;
    public static final int coui_snack_bar_icon_height = 2131165901;
    public static final int coui_snack_bar_icon_margin_top_horizontal = 2131165902;
    public static final int coui_snack_bar_icon_width = 2131165903;
    public static final int coui_snack_bar_margin_bottom = 2131165904;
    public static final int coui_snack_bar_max_width = 2131165905;
    public static final int coui_snack_bar_off_screen_width_offset = 2131165906;
    public static final int coui_snack_bar_padding_ver = 2131165907;
    public static final int coui_snack_bar_width = 2131165908;
    public static final int coui_spinner_loading_height = 2131165909;
    public static final int coui_spinner_loading_width = 2131165910;
    public static final int coui_support_menu_item_height = 2131165911;
    public static final int coui_support_menu_item_textsize = 2131165912;
    public static final int coui_support_menu_item_width = 2131165913;
    public static final int coui_support_menu_padding_bottom = 2131165914;
    public static final int coui_support_menu_padding_top = 2131165915;
    public static final int coui_support_menu_text_max_length = 2131165916;
    public static final int coui_support_menu_text_padding_side = 2131165917;
    public static final int coui_support_menu_text_padding_top = 2131165918;
    public static final int coui_support_menu_view_padding_bottom = 2131165919;
    public static final int coui_support_menu_width = 2131165920;
    public static final int coui_switch_padding = 2131165921;
    public static final int coui_switch_preference_dot_margin_start = 2131165922;
    public static final int coui_tablayout_default_resize_height = 2131165923;
    public static final int coui_tablayout_indicator_padding = 2131165924;
    public static final int coui_tabwidget_maxwidth_first_level = 2131165925;
    public static final int coui_tabwidget_maxwidth_second_level = 2131165926;
    public static final int coui_tabwidget_min_width = 2131165927;
    public static final int coui_text_cursor_width = 2131165928;
    public static final int coui_text_padding_vertical = 2131165929;
    public static final int coui_textinput_corner_radius = 2131165930;
    public static final int coui_textinput_hint_text_size = 2131165931;
    public static final int coui_textinput_label_cutout_padding = 2131165932;
    public static final int coui_textinput_line_padding = 2131165933;
    public static final int coui_textinput_line_padding_middle = 2131165934;
    public static final int coui_textinput_line_padding_top = 2131165935;
    public static final int coui_textinput_rect_padding_middle = 2131165936;
    public static final int coui_textinput_stroke_width = 2131165937;
    public static final int coui_textview_content_text_size = 2131165938;
    public static final int coui_textview_text_size = 2131165939;
    public static final int coui_time_picker_date_width = 2131165940;
    public static final int coui_time_picker_focus_text_height = 2131165941;
    /**
     * coui_time_picker_height holds 2131165942, and coui_timepicker_height, two lines down, holds
     * 2131165944. The names differ by one underscore, and the values differ.
     */
    public static final int coui_time_picker_height = 2131165942;
    public static final int coui_time_picker_normal_text_height = 2131165943;
    public static final int coui_timepicker_height = 2131165944;
    public static final int coui_timepicker_text_size = 2131165945;
    /**
     * coui_title_bar_height (2131165946) is one of several height constants with similar names,
     * alongside toolBarHeight (2131166904) and toolbar_height (2131166918). Each holds its own
     * value.
     */
    public static final int coui_title_bar_height = 2131165946;
    public static final int coui_title_text_size = 2131165947;
    public static final int coui_tool_navigation_edge_item_default_padding = 2131165948;
    public static final int coui_tool_navigation_edge_item_padding = 2131165949;
    public static final int coui_tool_navigation_item_default_height = 2131165950;
    public static final int coui_tool_navigation_item_height = 2131165951;
    public static final int coui_tool_navigation_item_icon_margin_horizontal = 2131165952;
    public static final int coui_tool_navigation_item_min_width = 2131165953;
    public static final int coui_tool_tips_delete_icon_padding = 2131165954;
    public static final int coui_tool_tips_delete_icon_size = 2131165955;
    public static final int coui_toolbar_menu_bg_padding_horizontal = 2131165956;
    public static final int coui_toolbar_menu_bg_padding_vertical = 2131165957;
    public static final int coui_toolbar_menu_bg_radius = 2131165958;
    public static final int coui_toolbar_menu_icon_size = 2131165959;
    public static final int coui_toolbar_menu_icon_top_padding = 2131165960;
    public static final int coui_toolbar_menu_red_dot_horizontal_offset = 2131165961;
    public static final int coui_toolbar_menu_red_dot_vertical_offset = 2131165962;
    public static final int coui_toolbar_menu_red_dot_with_big_number_horizontal_offset = 2131165963;
    public static final int coui_toolbar_menu_red_dot_with_number_horizontal_offset = 2131165964;
    public static final int coui_toolbar_menu_red_dot_with_number_vertical_offset = 2131165965;
    public static final int coui_toolbar_subtitle_text_size = 2131165966;
    public static final int coui_toolbar_text_menu_bg_padding_horizontal = 2131165967;
    public static final int coui_toolbar_text_menu_bg_padding_vertical = 2131165968;
    public static final int coui_toolbar_text_menu_bg_radius = 2131165969;
    public static final int coui_toolbar_title_text_size = 2131165970;
    public static final int coui_touchsearch_background_width = 2131165971;
    public static final int coui_touchsearch_char_offset = 2131165972;
    public static final int coui_touchsearch_each_item_height = 2131165973;
    public static final int coui_touchsearch_item_spacing = 2131165974;
    public static final int coui_touchsearch_key_textsize = 2131165975;
    public static final int coui_touchsearch_min_height = 2131165976;
    public static final int coui_touchsearch_popup_first_default_height = 2131165977;
    public static final int coui_touchsearch_popup_first_default_width = 2131165978;
    public static final int coui_touchsearch_popup_first_key_padding_bottom = 2131165979;
    public static final int coui_touchsearch_popup_second_text_height = 2131165980;
    public static final int coui_touchsearch_popupname_max_height = 2131165981;
    public static final int coui_touchsearch_popupwin_default_offset = 2131165982;
    public static final int coui_touchsearch_popupwin_first_textsize = 2131165983;
    public static final int coui_touchsearch_popupwin_margin = 2131165984;
    public static final int coui_touchsearch_popupwin_right_margin = 2131165985;
    public static final int coui_touchsearch_popupwin_second_marginEnd = 2131165986;
    public static final int coui_touchsearch_popupwin_second_textsize = 2131165987;
    public static final int coui_touchsearch_right_margin = 2131165988;
    public static final int coui_touchsearch_touch_end_gap = 2131165989;
    public static final int coui_touchsearch_touch_padding_end = 2131165990;
    public static final int coui_touchsearch_touch_padding_start = 2131165991;
    /**
     * coui_upload_or_download_strokewidth, at 2131165992, is the last coui_ entry.
     * default_dimension follows at 2131165993 with no gap.
     */
    public static final int coui_upload_or_download_strokewidth = 2131165992;
    public static final int default_dimension = 2131165993;
    /**
     * Blank here, default_height is set to 2131165994 in the static initializer, between
     * default_dimension (2131165993) and default_large_title_size (2131165995). Reading it from
     * another class makes the JVM initialize this class first; reading an inline field such as
     * default_dimension does not.
     */
    public static final int default_height;
    public static final int default_large_title_size = 2131165995;
    /**
     * default_margin is blank here and set to 2131165996 in the static initializer. The next line,
     * default_margin_narrow, holds 2131165998, so 2131165997 has no field.
     */
    public static final int default_margin;
    public static final int default_margin_narrow = 2131165998;
    public static final int default_navgation_bar_height = 2131165999;
    public static final int default_status_and_tool_bar_height = 2131166001;
    public static final int default_title_below_toolbar_height = 2131166004;
    public static final int description_head_top_margin = 2131166006;
    public static final int description_top_margin = 2131166007;
    /**
     * The design_ group runs from 2131166008 to design_textinput_caption_translate_y at
     * 2131166054, one value per line. detail_floating_* continues straight on from 2131166055.
     */
    public static final int design_appbar_elevation = 2131166008;
    public static final int design_bottom_navigation_active_item_max_width = 2131166009;
    public static final int design_bottom_navigation_active_item_min_width = 2131166010;
    public static final int design_bottom_navigation_active_text_size = 2131166011;
    public static final int design_bottom_navigation_elevation = 2131166012;
    /**
     * design_bottom_navigation_height (2131166013) and test_navigation_bar_height (2131166888)
     * have parallel names but are separate constants with unrelated values.
     */
    public static final int design_bottom_navigation_height = 2131166013;
    public static final int design_bottom_navigation_icon_size = 2131166014;
    public static final int design_bottom_navigation_item_max_width = 2131166015;
    public static final int design_bottom_navigation_item_min_width = 2131166016;
    public static final int design_bottom_navigation_label_padding = 2131166017;
    public static final int design_bottom_navigation_margin = 2131166018;
    public static final int design_bottom_navigation_shadow_height = 2131166019;
    public static final int design_bottom_navigation_text_size = 2131166020;
    public static final int design_bottom_sheet_elevation = 2131166021;
    public static final int design_bottom_sheet_modal_elevation = 2131166022;
    public static final int design_bottom_sheet_peek_height_min = 2131166023;
    public static final int design_fab_border_width = 2131166024;
    public static final int design_fab_elevation = 2131166025;
    public static final int design_fab_image_size = 2131166026;
    public static final int design_fab_size_mini = 2131166027;
    public static final int design_fab_size_normal = 2131166028;
    public static final int design_fab_translation_z_hovered_focused = 2131166029;
    public static final int design_fab_translation_z_pressed = 2131166030;
    public static final int design_navigation_elevation = 2131166031;
    public static final int design_navigation_icon_padding = 2131166032;
    public static final int design_navigation_icon_size = 2131166033;
    public static final int design_navigation_item_horizontal_padding = 2131166034;
    public static final int design_navigation_item_icon_padding = 2131166035;
    public static final int design_navigation_max_width = 2131166036;
    public static final int design_navigation_padding_bottom = 2131166037;
    public static final int design_navigation_separator_vertical_padding = 2131166038;
    public static final int design_snackbar_action_inline_max_width = 2131166039;
    public static final int design_snackbar_action_text_color_alpha = 2131166040;
    public static final int design_snackbar_background_corner_radius = 2131166041;
    public static final int design_snackbar_elevation = 2131166042;
    public static final int design_snackbar_extra_spacing_horizontal = 2131166043;
    public static final int design_snackbar_max_width = 2131166044;
    public static final int design_snackbar_min_width = 2131166045;
    public static final int design_snackbar_padding_horizontal = 2131166046;
    public static final int design_snackbar_padding_vertical = 2131166047;
    public static final int design_snackbar_padding_vertical_2lines = 2131166048;
    public static final int design_snackbar_text_size = 2131166049;
    public static final int design_tab_max_width = 2131166050;
    public static final int design_tab_scrollable_min_width = 2131166051;
    public static final int design_tab_text_size = 2131166052;
    public static final int design_tab_text_size_2line = 2131166053;
    public static final int design_textinput_caption_translate_y = 2131166054;
    public static final int detail_floating_arrow_overflow = 2131166055;
    public static final int detail_floating_content_text_size = 2131166056;
    public static final int detail_floating_min_width = 2131166057;
    public static final int detail_floating_text_margin = 2131166058;
    public static final int detail_floating_viewport_offset_bottom = 2131166059;
    /**
     * dimen_0dp holds 2131166093; the int stored here is that value, not the number in the name.
     * The dimen_ run then climbs one per line in character-code order of name, which is why
     * dimen_140dp sits between dimen_13dp and dimen_14dp.
     */
    public static final int dimen_0dp = 2131166093;
    public static final int dimen_10dp = 2131166094;
    public static final int dimen_11dp = 2131166095;
    public static final int dimen_12dp = 2131166096;
    public static final int dimen_13dp = 2131166097;
    public static final int dimen_140dp = 2131166098;
    public static final int dimen_14dp = 2131166099;
    public static final int dimen_15dp = 2131166100;
    /**
     * dimen_16dp is left blank and set to 2131166101 in the static initializer, between dimen_15dp
     * (2131166100) and dimen_18dp (2131166102). Unlike its inline neighbours, it cannot appear as
     * a switch case label.
     */
    public static final int dimen_16dp;
    public static final int dimen_18dp = 2131166102;
    /**
     * dimen_1dp (2131166103) comes after dimen_18dp because names are compared one character at a
     * time and '_' (95) sorts above '8' (56). The ordering is by text, not by the number in the
     * name.
     */
    public static final int dimen_1dp = 2131166103;
    public static final int dimen_20dp = 2131166104;
    public static final int dimen_21dp = 2131166105;
    public static final int dimen_23dp = 2131166106;
    public static final int dimen_24dp = 2131166107;
    public static final int dimen_28dp = 2131166108;
    public static final int dimen_29dp = 2131166109;
    public static final int dimen_2dp = 2131166110;
    public static final int dimen_30dp = 2131166111;
    public static final int dimen_31dp = 2131166112;
    public static final int dimen_32dp = 2131166113;
    public static final int dimen_36dp = 2131166114;
    public static final int dimen_3dp = 2131166115;
    public static final int dimen_40dp = 2131166116;
    public static final int dimen_41dp = 2131166117;
    public static final int dimen_4dp = 2131166118;
    public static final int dimen_58dp = 2131166119;
    public static final int dimen_5dp = 2131166120;
    public static final int dimen_60dp = 2131166121;
    public static final int dimen_64dp = 2131166122;
    public static final int dimen_6dp = 2131166123;
    public static final int dimen_7dp = 2131166124;
    public static final int dimen_84dp = 2131166125;
    /**
     * dimen_8dp is blank and receives 2131166126 in the static initializer, between dimen_84dp
     * (2131166125) and dimen_9dp (2131166127). It is a different constant from fop_dimen_8dp
     * (2131166232).
     */
    public static final int dimen_8dp;
    public static final int dimen_9dp = 2131166127;
    /**
     * disabled_alpha_material_dark and disabled_alpha_material_light hold 2131166128 and
     * 2131166129. They are separate from abc_disabled_alpha_material_dark and
     * abc_disabled_alpha_material_light (2131165229 and 2131165230).
     */
    public static final int disabled_alpha_material_dark = 2131166128;
    public static final int disabled_alpha_material_light = 2131166129;
    public static final int divider_background_height = 2131166130;
    public static final int divider_height = 2131166131;
    public static final int divider_width_change_offset = 2131166132;
    public static final int divider_width_start_count_offset = 2131166133;
    public static final int drag_shadow_blur_radius = 2131166134;
    public static final int drag_shadow_item_cover_margin_bottom = 2131166135;
    public static final int drag_shadow_item_cover_margin_start = 2131166136;
    public static final int drag_shadow_item_cover_margin_top = 2131166137;
    public static final int drag_shadow_item_cover_radius = 2131166138;
    public static final int drag_shadow_item_cover_width = 2131166139;
    public static final int drag_shadow_item_date_size = 2131166140;
    public static final int drag_shadow_item_details_margin_bottom = 2131166141;
    public static final int drag_shadow_item_details_margin_start = 2131166142;
    public static final int drag_shadow_item_details_margin_top = 2131166143;
    public static final int drag_shadow_item_layout_height = 2131166144;
    public static final int drag_shadow_item_layout_margin_end = 2131166145;
    public static final int drag_shadow_item_layout_margin_top = 2131166146;
    public static final int drag_shadow_item_layout_padding = 2131166147;
    public static final int drag_shadow_item_layout_width = 2131166148;
    public static final int drag_shadow_item_title_size = 2131166149;
    public static final int drag_shadow_itemcount_min_width = 2131166150;
    public static final int drag_shadow_layout_background_radius = 2131166151;
    public static final int drag_shadow_layout_background_stride_width = 2131166152;
    public static final int drag_shadow_padding = 2131166153;
    public static final int duration_text_size = 2131166155;
    public static final int empty_content_img_height = 2131166156;
    public static final int empty_content_img_width = 2131166157;
    public static final int fastscroll_default_thickness = 2131166160;
    public static final int fastscroll_margin = 2131166161;
    public static final int fastscroll_minimum_range = 2131166162;
    public static final int fifty_dp_below_max_height = 2131166163;
    public static final int file_browser_grid_edge_space = 2131166164;
    public static final int file_browser_grid_item_detail_top = 2131166165;
    public static final int file_browser_grid_item_horizontal_spacing = 2131166166;
    public static final int file_browser_grid_item_margin_bottom = 2131166167;
    public static final int file_browser_grid_item_margin_top = 2131166168;
    public static final int file_browser_icon_size = 2131166170;
    public static final int file_browser_img_size = 2131166171;
    public static final int file_doc_grid_bg_border = 2131166174;
    public static final int file_doc_grid_bg_radius = 2131166175;
    public static final int file_doc_grid_margin_left = 2131166176;
    public static final int file_doc_grid_margin_title = 2131166177;
    public static final int file_doc_grid_margin_top = 2131166178;
    public static final int file_doc_grid_padding_left = 2131166179;
    public static final int file_doc_grid_padding_top = 2131166180;
    public static final int file_doc_grid_size_height = 2131166181;
    public static final int file_doc_grid_size_width = 2131166182;
    public static final int file_list_adapter_folder_max_size = 2131166183;
    /**
     * file_list_bg_radius is blank here and set to 2131166184 in the static initializer, between
     * file_list_adapter_folder_max_size (2131166183) and file_list_bottom_padding (2131166185).
     */
    public static final int file_list_bg_radius;
    public static final int file_list_bottom_padding = 2131166185;
    public static final int file_list_item_another_name_padding_top = 2131166187;
    public static final int file_list_item_detail_margin_top = 2131166188;
    public static final int file_list_item_detail_text_size = 2131166189;
    public static final int file_list_item_info_margin = 2131166191;
    public static final int file_list_item_info_margin_top = 2131166192;
    public static final int file_list_item_info_selected_width_new = 2131166193;
    public static final int file_list_item_info_selected_width_new_new = 2131166194;
    public static final int file_list_item_title_text_size = 2131166197;
    public static final int file_list_photo_right_layout_margin_end = 2131166198;
    public static final int file_list_photo_right_layout_margin_vertical = 2131166199;
    public static final int file_list_right_layout_margin_vertical = 2131166200;
    public static final int file_list_video_icon_width = 2131166204;
    public static final int file_list_video_right_layout_margin_vertical = 2131166207;
    public static final int file_listview_icon_margin_top = 2131166208;
    public static final int filebrowser_divider_width_change_offset = 2131166210;
    public static final int filebrowser_divider_width_start_count_offset = 2131166211;
    public static final int filebrowser_line_alpha_range_change_offset = 2131166212;
    public static final int font_line_space_0 = 2131166214;
    public static final int font_line_space_1 = 2131166215;
    public static final int font_line_space_2 = 2131166216;
    /**
     * font_size_10 through font_size_16 hold 2131166217 to 2131166220, one per line. The
     * fop_font_size_* fields further down (from 2131166233) are a separate set and do not share
     * values with these.
     */
    public static final int font_size_10 = 2131166217;
    public static final int font_size_12 = 2131166218;
    public static final int font_size_14 = 2131166219;
    public static final int font_size_16 = 2131166220;
    public static final int fop_default_margin = 2131166221;
    public static final int fop_detail_item_info_margin_top = 2131166222;
    public static final int fop_detail_recycler_info_text_size = 2131166223;
    public static final int fop_detail_recycler_title_text_size = 2131166224;
    public static final int fop_dialog_bottom_margin = 2131166225;
    public static final int fop_dialog_detail_title_height = 2131166226;
    public static final int fop_dialog_edit_margin_bottom = 2131166227;
    public static final int fop_dialog_edit_margin_start = 2131166228;
    public static final int fop_dialog_edit_margin_top = 2131166229;
    public static final int fop_dialog_recent_delete_tv_top = 2131166230;
    /**
     * fop_dimen_12dp (2131166231) and fop_dimen_8dp (2131166232) are distinct from dimen_12dp
     * (2131166096) and dimen_8dp (2131166126). Dropping the fop_ prefix from a reference changes
     * the value read.
     */
    public static final int fop_dimen_12dp = 2131166231;
    public static final int fop_dimen_8dp = 2131166232;
    /**
     * fop_font_size_12 holds 2131166233, not the 2131166218 that font_size_12 holds. The shared
     * suffix does not make them interchangeable.
     */
    public static final int fop_font_size_12 = 2131166233;
    public static final int fop_font_size_15 = 2131166234;
    public static final int fop_font_size_16 = 2131166235;
    public static final int fop_replace_button_padding = 2131166236;
    public static final int fop_replace_button_padding_bottom = 2131166237;
    public static final int fop_replace_button_padding_top = 2131166238;
    public static final int fop_toolbar_height = 2131166239;
    public static final int ftp_btn_height = 2131166242;
    public static final int ftp_btn_margin_bottom = 2131166243;
    public static final int ftp_btn_width = 2131166245;
    public static final int ftp_text_margin_bottom = 2131166257;
    public static final int full_page_statement_icon_margin_top = 2131166258;
    public static final int full_page_statement_name = 2131166259;
    public static final int glide_grid_real_max_size = 2131166260;
    public static final int glide_mpg_max_size = 2131166261;
    public static final int grid_check_box_size = 2131166262;
    public static final int grid_guide_coulmn_card_margin_end = 2131166263;
    public static final int grid_guide_coulmn_card_margin_start = 2131166264;
    public static final int grid_guide_coulmn_default_margin_end = 2131166265;
    public static final int grid_guide_coulmn_default_margin_start = 2131166266;
    public static final int grid_guide_coulmn_gap = 2131166267;
    public static final int grid_item_img_margin_size = 2131166268;
    public static final int grid_item_video_duration_height = 2131166269;
    public static final int grid_item_video_duration_width = 2131166270;
    public static final int grid_recent_item_sub_text_size = 2131166271;
    public static final int grid_recent_item_text_size = 2131166272;
    public static final int guide_file_empty_btn_size = 2131166273;
    /**
     * height_360 holds 2131166274 and width_640 at the end holds 2131166962. As with the dimen_
     * fields, the number in the name is not the int stored here.
     */
    public static final int height_360 = 2131166274;
    public static final int highlight_alpha_material_colored = 2131166275;
    public static final int highlight_alpha_material_dark = 2131166276;
    public static final int highlight_alpha_material_light = 2131166277;
    public static final int hint_alpha_material_dark = 2131166278;
    public static final int hint_alpha_material_light = 2131166279;
    public static final int hint_pressed_alpha_material_dark = 2131166280;
    public static final int hint_pressed_alpha_material_light = 2131166281;
    public static final int inner_circle_width = 2131166282;
    public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166283;
    public static final int item_touch_helper_swipe_escape_max_velocity = 2131166284;
    public static final int item_touch_helper_swipe_escape_velocity = 2131166285;
    public static final int left_margin = 2131166286;
    public static final int line_alpha_range_change_offset = 2131166287;
    public static final int line_width_range_count_height = 2131166288;
    public static final int list_fading_edge_height = 2131166289;
    public static final int list_title = 2131166292;
    public static final int loading_full_page_lottie_height = 2131166293;
    public static final int loading_tip_top_margin = 2131166294;
    public static final int lock_pattern_dot_line_width = 2131166295;
    public static final int lock_pattern_dot_size = 2131166296;
    /**
     * main_app_Layout_translate_y is blank and set to 2131166297 in the static initializer. It
     * sorts before main_app_layout_expand_height (2131166298) because 'L' (76) is below 'l' (108),
     * and it follows lock_pattern_dot_size (2131166296).
     */
    public static final int main_app_Layout_translate_y;
    public static final int main_app_layout_expand_height = 2131166298;
    public static final int main_card_margin = 2131166299;
    public static final int main_category_app_bg_radius = 2131166300;
    public static final int main_category_app_item_background_radius = 2131166301;
    public static final int main_category_app_item_h_margin = 2131166302;
    public static final int main_category_app_item_min_height = 2131166303;
    public static final int main_category_app_item_min_width = 2131166304;
    public static final int main_category_app_item_text_size = 2131166305;
    public static final int main_category_app_parent_padding_left = 2131166306;
    public static final int main_category_browser_min_height = 2131166308;
    public static final int main_category_browser_single_line_min_height = 2131166309;
    public static final int main_category_content_margin = 2131166310;
    public static final int main_category_horizontal_padding = 2131166311;
    public static final int main_category_item_clicked_radius = 2131166312;
    public static final int main_category_item_icon_size_height = 2131166313;
    public static final int main_category_item_icon_size_width = 2131166314;
    public static final int main_category_item_min_height = 2131166315;
    public static final int main_category_item_min_margin_top = 2131166316;
    public static final int main_category_item_min_width = 2131166317;
    public static final int main_category_item_sub = 2131166318;
    public static final int main_category_item_title_size_height = 2131166319;
    public static final int main_category_item_title_width = 2131166320;
    public static final int main_category_phone_space_clean_max_width = 2131166322;
    public static final int main_category_phone_space_desc_max_width = 2131166323;
    public static final int main_category_phone_space_min_height = 2131166324;
    public static final int main_category_phone_space_padding = 2131166325;
    public static final int main_category_phone_space_progress_height = 2131166326;
    /**
     * main_category_phone_space_progress_radius is blank and gets 2131166327 in the static
     * initializer, between main_category_phone_space_progress_height (2131166326) and
     * main_category_recycler_view_margin_top (2131166328).
     */
    public static final int main_category_phone_space_progress_radius;
    public static final int main_category_recycler_view_margin_top = 2131166328;
    public static final int main_category_source_item_padding_horizontal = 2131166329;
    public static final int main_category_source_item_padding_vertical = 2131166330;
    public static final int main_category_source_padding_bottom = 2131166331;
    public static final int main_category_sub_desc_margin_top = 2131166332;
    public static final int main_category_sub_desc_min_height = 2131166333;
    public static final int main_category_super_img_padding = 2131166334;
    public static final int main_category_super_img_size = 2131166335;
    public static final int main_category_title_text_size = 2131166336;
    public static final int main_category_type_title_min_height = 2131166337;
    public static final int main_category_view_padding_bottom = 2131166338;
    public static final int main_category_view_padding_top = 2131166339;
    public static final int main_category_viewpager_padding_top = 2131166340;
    public static final int main_cloud_disk_storage_width = 2131166341;
    public static final int main_detail_text_size = 2131166343;
    public static final int main_image_height = 2131166346;
    public static final int main_image_width = 2131166347;
    public static final int main_larger_title = 2131166349;
    public static final int main_menu_sub_text_size = 2131166351;
    public static final int main_menu_text_size = 2131166352;
    public static final int main_otg_and_sd_storage_width = 2131166356;
    public static final int main_other_storage_width = 2131166357;
    public static final int main_phone_storage_width = 2131166358;
    public static final int main_recent_footer_vertical_padding = 2131166359;
    public static final int main_recent_header_margin_top = 2131166360;
    public static final int main_recent_img_size_height = 2131166361;
    public static final int main_recent_img_size_width = 2131166362;
    public static final int main_storage_height = 2131166363;
    public static final int main_storage_min_height = 2131166364;
    public static final int main_storage_position_min_height = 2131166365;
    public static final int main_storage_space_text_size = 2131166366;
    public static final int main_supper_app_item_margin = 2131166368;
    public static final int main_tab_height = 2131166369;
    public static final int main_tip_margin_right = 2131166371;
    public static final int main_title_max_width = 2131166372;
    public static final int main_tool_bar_padding = 2131166374;
    public static final int margin_top = 2131166376;
    public static final int margin_vertical = 2131166377;
    public static final int material_bottom_sheet_max_width = 2131166378;
    public static final int material_clock_display_padding = 2131166379;
    public static final int material_clock_face_margin_top = 2131166380;
    public static final int material_clock_hand_center_dot_radius = 2131166381;
    public static final int material_clock_hand_padding = 2131166382;
    public static final int material_clock_hand_stroke_width = 2131166383;
    public static final int material_clock_number_text_size = 2131166384;
    public static final int material_clock_period_toggle_height = 2131166385;
    public static final int material_clock_period_toggle_margin_left = 2131166386;
    public static final int material_clock_period_toggle_width = 2131166387;
    public static final int material_clock_size = 2131166388;
    public static final int material_cursor_inset_bottom = 2131166389;
    public static final int material_cursor_inset_top = 2131166390;
    public static final int material_cursor_width = 2131166391;
    public static final int material_emphasis_disabled = 2131166392;
    public static final int material_emphasis_high_type = 2131166393;
    public static final int material_emphasis_medium = 2131166394;
    public static final int material_filled_edittext_font_1_3_padding_bottom = 2131166395;
    public static final int material_filled_edittext_font_1_3_padding_top = 2131166396;
    public static final int material_filled_edittext_font_2_0_padding_bottom = 2131166397;
    public static final int material_filled_edittext_font_2_0_padding_top = 2131166398;
    public static final int material_font_1_3_box_collapsed_padding_top = 2131166399;
    public static final int material_font_2_0_box_collapsed_padding_top = 2131166400;
    public static final int material_helper_text_default_padding_top = 2131166401;
    public static final int material_helper_text_font_1_3_padding_horizontal = 2131166402;
    public static final int material_helper_text_font_1_3_padding_top = 2131166403;
    public static final int material_input_text_to_prefix_suffix_padding = 2131166404;
    public static final int material_text_view_test_line_height = 2131166405;
    public static final int material_text_view_test_line_height_override = 2131166406;
    public static final int material_textinput_default_width = 2131166407;
    public static final int material_textinput_max_width = 2131166408;
    public static final int material_textinput_min_width = 2131166409;
    public static final int material_time_picker_minimum_screen_height = 2131166410;
    public static final int material_time_picker_minimum_screen_width = 2131166411;
    public static final int material_timepicker_dialog_buttons_margin_top = 2131166412;
    public static final int max_center_button_width = 2131166413;
    /**
     * The mtrl_ group starts at 2131166415 and runs to mtrl_transition_shared_axis_slide_distance
     * at 2131166609. The line above, max_center_button_width, is 2131166413, so 2131166414 belongs
     * to no field.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 2131166415;
    public static final int mtrl_alert_dialog_background_inset_end = 2131166416;
    public static final int mtrl_alert_dialog_background_inset_start = 2131166417;
    public static final int mtrl_alert_dialog_background_inset_top = 2131166418;
    public static final int mtrl_alert_dialog_picker_background_inset = 2131166419;
    public static final int mtrl_badge_horizontal_edge_offset = 2131166420;
    public static final int mtrl_badge_long_text_horizontal_padding = 2131166421;
    public static final int mtrl_badge_radius = 2131166422;
    public static final int mtrl_badge_text_horizontal_edge_offset = 2131166423;
    public static final int mtrl_badge_text_size = 2131166424;
    public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 2131166425;
    public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset = 2131166426;
    public static final int mtrl_badge_with_text_radius = 2131166427;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 2131166428;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 2131166429;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 2131166430;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 2131166431;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 2131166432;
    public static final int mtrl_bottomappbar_height = 2131166433;
    public static final int mtrl_btn_corner_radius = 2131166434;
    public static final int mtrl_btn_dialog_btn_min_width = 2131166435;
    public static final int mtrl_btn_disabled_elevation = 2131166436;
    public static final int mtrl_btn_disabled_z = 2131166437;
    public static final int mtrl_btn_elevation = 2131166438;
    public static final int mtrl_btn_focused_z = 2131166439;
    public static final int mtrl_btn_hovered_z = 2131166440;
    public static final int mtrl_btn_icon_btn_padding_left = 2131166441;
    public static final int mtrl_btn_icon_padding = 2131166442;
    public static final int mtrl_btn_inset = 2131166443;
    public static final int mtrl_btn_letter_spacing = 2131166444;
    public static final int mtrl_btn_max_width = 2131166445;
    public static final int mtrl_btn_padding_bottom = 2131166446;
    public static final int mtrl_btn_padding_left = 2131166447;
    public static final int mtrl_btn_padding_right = 2131166448;
    public static final int mtrl_btn_padding_top = 2131166449;
    public static final int mtrl_btn_pressed_z = 2131166450;
    public static final int mtrl_btn_snackbar_margin_horizontal = 2131166451;
    public static final int mtrl_btn_stroke_size = 2131166452;
    public static final int mtrl_btn_text_btn_icon_padding = 2131166453;
    public static final int mtrl_btn_text_btn_padding_left = 2131166454;
    public static final int mtrl_btn_text_btn_padding_right = 2131166455;
    public static final int mtrl_btn_text_size = 2131166456;
    public static final int mtrl_btn_z = 2131166457;
    public static final int mtrl_calendar_action_confirm_button_min_width = 2131166458;
    public static final int mtrl_calendar_action_height = 2131166459;
    public static final int mtrl_calendar_action_padding = 2131166460;
    public static final int mtrl_calendar_bottom_padding = 2131166461;
    public static final int mtrl_calendar_content_padding = 2131166462;
    public static final int mtrl_calendar_day_corner = 2131166463;
    public static final int mtrl_calendar_day_height = 2131166464;
    public static final int mtrl_calendar_day_horizontal_padding = 2131166465;
    public static final int mtrl_calendar_day_today_stroke = 2131166466;
    public static final int mtrl_calendar_day_vertical_padding = 2131166467;
    public static final int mtrl_calendar_day_width = 2131166468;
    public static final int mtrl_calendar_days_of_week_height = 2131166469;
    public static final int mtrl_calendar_dialog_background_inset = 2131166470;
    public static final int mtrl_calendar_header_content_padding = 2131166471;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 2131166472;
    public static final int mtrl_calendar_header_divider_thickness = 2131166473;
    public static final int mtrl_calendar_header_height = 2131166474;
    public static final int mtrl_calendar_header_height_fullscreen = 2131166475;
    public static final int mtrl_calendar_header_selection_line_height = 2131166476;
    public static final int mtrl_calendar_header_text_padding = 2131166477;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 2131166478;
    public static final int mtrl_calendar_header_toggle_margin_top = 2131166479;
    public static final int mtrl_calendar_landscape_header_width = 2131166480;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 2131166481;
    public static final int mtrl_calendar_month_horizontal_padding = 2131166482;
    public static final int mtrl_calendar_month_vertical_padding = 2131166483;
    public static final int mtrl_calendar_navigation_bottom_padding = 2131166484;
    public static final int mtrl_calendar_navigation_height = 2131166485;
    public static final int mtrl_calendar_navigation_top_padding = 2131166486;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 2131166487;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 2131166488;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 2131166489;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 2131166490;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 2131166491;
    public static final int mtrl_calendar_text_input_padding_top = 2131166492;
    public static final int mtrl_calendar_title_baseline_to_top = 2131166493;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 2131166494;
    public static final int mtrl_calendar_year_corner = 2131166495;
    public static final int mtrl_calendar_year_height = 2131166496;
    public static final int mtrl_calendar_year_horizontal_padding = 2131166497;
    public static final int mtrl_calendar_year_vertical_padding = 2131166498;
    public static final int mtrl_calendar_year_width = 2131166499;
    public static final int mtrl_card_checked_icon_margin = 2131166500;
    public static final int mtrl_card_checked_icon_size = 2131166501;
    public static final int mtrl_card_corner_radius = 2131166502;
    public static final int mtrl_card_dragged_z = 2131166503;
    public static final int mtrl_card_elevation = 2131166504;
    public static final int mtrl_card_spacing = 2131166505;
    public static final int mtrl_chip_pressed_translation_z = 2131166506;
    public static final int mtrl_chip_text_size = 2131166507;
    public static final int mtrl_edittext_rectangle_top_offset = 2131166508;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 2131166509;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 2131166510;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 2131166511;
    public static final int mtrl_extended_fab_bottom_padding = 2131166512;
    public static final int mtrl_extended_fab_corner_radius = 2131166513;
    public static final int mtrl_extended_fab_disabled_elevation = 2131166514;
    public static final int mtrl_extended_fab_disabled_translation_z = 2131166515;
    public static final int mtrl_extended_fab_elevation = 2131166516;
    public static final int mtrl_extended_fab_end_padding = 2131166517;
    public static final int mtrl_extended_fab_end_padding_icon = 2131166518;
    public static final int mtrl_extended_fab_icon_size = 2131166519;
    public static final int mtrl_extended_fab_icon_text_spacing = 2131166520;
    public static final int mtrl_extended_fab_min_height = 2131166521;
    public static final int mtrl_extended_fab_min_width = 2131166522;
    public static final int mtrl_extended_fab_start_padding = 2131166523;
    public static final int mtrl_extended_fab_start_padding_icon = 2131166524;
    public static final int mtrl_extended_fab_top_padding = 2131166525;
    public static final int mtrl_extended_fab_translation_z_base = 2131166526;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 2131166527;
    public static final int mtrl_extended_fab_translation_z_pressed = 2131166528;
    public static final int mtrl_fab_elevation = 2131166529;
    public static final int mtrl_fab_min_touch_target = 2131166530;
    public static final int mtrl_fab_translation_z_hovered_focused = 2131166531;
    public static final int mtrl_fab_translation_z_pressed = 2131166532;
    public static final int mtrl_high_ripple_default_alpha = 2131166533;
    public static final int mtrl_high_ripple_focused_alpha = 2131166534;
    public static final int mtrl_high_ripple_hovered_alpha = 2131166535;
    public static final int mtrl_high_ripple_pressed_alpha = 2131166536;
    public static final int mtrl_large_touch_target = 2131166537;
    public static final int mtrl_low_ripple_default_alpha = 2131166538;
    public static final int mtrl_low_ripple_focused_alpha = 2131166539;
    public static final int mtrl_low_ripple_hovered_alpha = 2131166540;
    public static final int mtrl_low_ripple_pressed_alpha = 2131166541;
    public static final int mtrl_min_touch_target_size = 2131166542;
    public static final int mtrl_navigation_bar_item_default_icon_size = 2131166543;
    public static final int mtrl_navigation_bar_item_default_margin = 2131166544;
    public static final int mtrl_navigation_elevation = 2131166545;
    public static final int mtrl_navigation_item_horizontal_padding = 2131166546;
    public static final int mtrl_navigation_item_icon_padding = 2131166547;
    public static final int mtrl_navigation_item_icon_size = 2131166548;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 2131166549;
    public static final int mtrl_navigation_item_shape_vertical_margin = 2131166550;
    public static final int mtrl_navigation_rail_active_text_size = 2131166551;
    public static final int mtrl_navigation_rail_compact_width = 2131166552;
    public static final int mtrl_navigation_rail_default_width = 2131166553;
    public static final int mtrl_navigation_rail_elevation = 2131166554;
    public static final int mtrl_navigation_rail_icon_margin = 2131166555;
    public static final int mtrl_navigation_rail_icon_size = 2131166556;
    public static final int mtrl_navigation_rail_margin = 2131166557;
    public static final int mtrl_navigation_rail_text_bottom_margin = 2131166558;
    public static final int mtrl_navigation_rail_text_size = 2131166559;
    public static final int mtrl_progress_circular_inset = 2131166560;
    public static final int mtrl_progress_circular_inset_extra_small = 2131166561;
    public static final int mtrl_progress_circular_inset_medium = 2131166562;
    public static final int mtrl_progress_circular_inset_small = 2131166563;
    public static final int mtrl_progress_circular_radius = 2131166564;
    public static final int mtrl_progress_circular_size = 2131166565;
    public static final int mtrl_progress_circular_size_extra_small = 2131166566;
    public static final int mtrl_progress_circular_size_medium = 2131166567;
    public static final int mtrl_progress_circular_size_small = 2131166568;
    public static final int mtrl_progress_circular_track_thickness_extra_small = 2131166569;
    public static final int mtrl_progress_circular_track_thickness_medium = 2131166570;
    public static final int mtrl_progress_circular_track_thickness_small = 2131166571;
    public static final int mtrl_progress_indicator_full_rounded_corner_radius = 2131166572;
    public static final int mtrl_progress_track_thickness = 2131166573;
    public static final int mtrl_shape_corner_size_large_component = 2131166574;
    public static final int mtrl_shape_corner_size_medium_component = 2131166575;
    public static final int mtrl_shape_corner_size_small_component = 2131166576;
    public static final int mtrl_slider_halo_radius = 2131166577;
    public static final int mtrl_slider_label_padding = 2131166578;
    public static final int mtrl_slider_label_radius = 2131166579;
    public static final int mtrl_slider_label_square_side = 2131166580;
    public static final int mtrl_slider_thumb_elevation = 2131166581;
    public static final int mtrl_slider_thumb_radius = 2131166582;
    public static final int mtrl_slider_track_height = 2131166583;
    public static final int mtrl_slider_track_side_padding = 2131166584;
    public static final int mtrl_slider_track_top = 2131166585;
    public static final int mtrl_slider_widget_height = 2131166586;
    public static final int mtrl_snackbar_action_text_color_alpha = 2131166587;
    public static final int mtrl_snackbar_background_corner_radius = 2131166588;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 2131166589;
    public static final int mtrl_snackbar_margin = 2131166590;
    public static final int mtrl_snackbar_message_margin_horizontal = 2131166591;
    public static final int mtrl_snackbar_padding_horizontal = 2131166592;
    public static final int mtrl_switch_thumb_elevation = 2131166593;
    public static final int mtrl_textinput_box_corner_radius_medium = 2131166594;
    public static final int mtrl_textinput_box_corner_radius_small = 2131166595;
    public static final int mtrl_textinput_box_label_cutout_padding = 2131166596;
    public static final int mtrl_textinput_box_stroke_width_default = 2131166597;
    public static final int mtrl_textinput_box_stroke_width_focused = 2131166598;
    public static final int mtrl_textinput_counter_margin_start = 2131166599;
    public static final int mtrl_textinput_end_icon_margin_start = 2131166600;
    public static final int mtrl_textinput_outline_box_expanded_padding = 2131166601;
    public static final int mtrl_textinput_start_icon_margin_end = 2131166602;
    public static final int mtrl_toolbar_default_height = 2131166603;
    /**
     * mtrl_tooltip_arrowSize through mtrl_tooltip_padding (2131166604 to 2131166608) are separate
     * from the tooltip_* group near the end (2131166949 to 2131166956) and from tool_tips_*
     * (2131166907 to 2131166911).
     */
    public static final int mtrl_tooltip_arrowSize = 2131166604;
    public static final int mtrl_tooltip_cornerSize = 2131166605;
    public static final int mtrl_tooltip_minHeight = 2131166606;
    public static final int mtrl_tooltip_minWidth = 2131166607;
    public static final int mtrl_tooltip_padding = 2131166608;
    public static final int mtrl_transition_shared_axis_slide_distance = 2131166609;
    public static final int navigation_min_height = 2131166610;
    public static final int notification_action_icon_size = 2131166611;
    public static final int notification_action_text_size = 2131166612;
    public static final int notification_big_circle_margin = 2131166613;
    public static final int notification_content_margin_start = 2131166614;
    public static final int notification_large_icon_height = 2131166615;
    public static final int notification_large_icon_width = 2131166616;
    public static final int notification_main_column_padding_top = 2131166617;
    public static final int notification_media_narrow_margin = 2131166618;
    public static final int notification_right_icon_size = 2131166619;
    public static final int notification_right_side_padding_top = 2131166620;
    public static final int notification_small_icon_background_padding = 2131166621;
    public static final int notification_small_icon_size_as_large = 2131166622;
    public static final int notification_subtext_size = 2131166623;
    public static final int notification_top_pad = 2131166624;
    public static final int notification_top_pad_large_text = 2131166625;
    public static final int number_keyboard_number_size = 2131166626;
    /**
     * one_px holds 2131166628. Like every field here, it is an int identifier whose value need not
     * match the number its name suggests.
     */
    public static final int one_px = 2131166628;
    public static final int operation_btn_background_height = 2131166630;
    public static final int operation_btn_height = 2131166631;
    public static final int operation_btn_margin_bottom = 2131166633;
    public static final int operation_btn_width = 2131166634;
    public static final int outer_circle_stroke_width = 2131166642;
    public static final int outer_circle_width = 2131166643;
    public static final int overflow_button_padding_horizontal = 2131166644;
    public static final int panel_min_top_margin = 2131166645;
    public static final int path_bar_gradient_width = 2131166646;
    public static final int path_bar_root_max_width = 2131166647;
    public static final int path_btn_padding_horizontal = 2131166648;
    public static final int pathbar_height = 2131166649;
    public static final int permission_back_icon_size = 2131166651;
    public static final int permission_description_margin = 2131166652;
    public static final int preference_divider_height = 2131166654;
    public static final int preference_divider_margin_end = 2131166655;
    public static final int preference_divider_margin_horizontal = 2131166656;
    public static final int preference_divider_width = 2131166657;
    public static final int preference_divider_width_change_offset = 2131166658;
    public static final int preference_divider_width_start_count_offset = 2131166659;
    public static final int preference_dropdown_padding_start = 2131166660;
    public static final int preference_icon_minWidth = 2131166662;
    public static final int preference_line_alpha_range_change_offset = 2131166663;
    public static final int preference_seekbar_padding_horizontal = 2131166664;
    public static final int preference_seekbar_padding_vertical = 2131166665;
    public static final int preference_seekbar_value_minWidth = 2131166666;
    public static final int privacy_content_horizontal_space = 2131166667;
    public static final int privacy_content_text_size = 2131166668;
    public static final int privacy_policy_link_max_height = 2131166669;
    public static final int privacy_policy_text_line_space = 2131166670;
    public static final int privacy_policy_text_max_height = 2131166671;
    public static final int privacy_tip_text_size = 2131166672;
    public static final int privacy_tip_vertical_space = 2131166673;
    /**
     * pull_refresh_head_bottom_padding, pull_refresh_head_top_padding and
     * pull_refresh_max_drag_distance are all blank and set to 2131166674, 2131166675 and
     * 2131166676 in the static initializer. They directly follow privacy_tip_vertical_space at
     * 2131166673.
     */
    public static final int pull_refresh_head_bottom_padding;
    public static final int pull_refresh_head_top_padding;
    public static final int pull_refresh_max_drag_distance;
    /**
     * recent_bt_card_round_conner_radius is blank and set to 2131166678 in the static initializer.
     * With 2131166676 above and recent_checkbox_end_margin's 2131166679 below, 2131166677 is held
     * by no field.
     */
    public static final int recent_bt_card_round_conner_radius;
    public static final int recent_checkbox_end_margin = 2131166679;
    public static final int recent_child_content_title_margin = 2131166680;
    public static final int recent_expand_item_margin_top = 2131166681;
    public static final int recent_expand_item_text_size = 2131166682;
    public static final int recent_file_item_bottm_padding = 2131166683;
    public static final int recent_file_item_height = 2131166684;
    public static final int recent_file_item_tiltle_min_width = 2131166685;
    public static final int recent_file_list_bottom_margin = 2131166686;
    public static final int recent_file_list_top_margin = 2131166687;
    /**
     * recent_folder_margin_top is blank and receives 2131166688 in the static initializer, between
     * recent_file_list_top_margin (2131166687) and recent_folder_name_max_witdh (2131166689).
     */
    public static final int recent_folder_margin_top;
    public static final int recent_folder_name_max_witdh = 2131166689;
    public static final int recent_folder_title_height = 2131166690;
    /**
     * The three recent_grid_* fields are blank and set to 2131166691, 2131166692 and 2131166693 in
     * the static initializer. Because none is a constant expression, none can be a switch case
     * label, although neighbours such as recent_folder_title_height (2131166690) can.
     */
    public static final int recent_grid_item_space_horizontal;
    public static final int recent_grid_item_space_vertical;
    public static final int recent_grid_margin_horizontal;
    /**
     * recent_group_div_height (2131166694) and recent_group_div_hight (2131166695) are two fields
     * whose names differ by one letter. Each holds its own value, and the names sort 'e' before
     * 'i'.
     */
    public static final int recent_group_div_height = 2131166694;
    public static final int recent_group_div_hight = 2131166695;
    public static final int recent_group_div_line_height = 2131166696;
    public static final int recent_group_divider_margin_top = 2131166697;
    public static final int recent_icon_size = 2131166698;
    public static final int recent_img_list_top_margin = 2131166700;
    public static final int recent_list_bottom_tip = 2131166701;
    public static final int recent_list_child_title_size = 2131166702;
    public static final int recent_list_child_title_ver_padding = 2131166703;
    public static final int recent_list_file_icon_height = 2131166704;
    public static final int recent_list_img_def_height = 2131166705;
    public static final int recent_list_item_expand_height = 2131166706;
    public static final int recent_list_show_all_default_height = 2131166707;
    public static final int recent_list_title_vertical_padding = 2131166708;
    public static final int recent_list_ver_padding = 2131166709;
    public static final int recent_multimg_item_width = 2131166710;
    public static final int recent_single_img_height = 2131166711;
    public static final int recent_single_img_width = 2131166712;
    public static final int recent_title_item_height = 2131166713;
    public static final int recnet_file_item_text_pading = 2131166714;
    /**
     * The recommended_ group runs from 2131166715 to 2131166731 without gaps.
     * recnet_file_item_text_pading (2131166714) precedes it because 'n' (110) sorts below 'o'
     * (111).
     */
    public static final int recommended_preference_list_card_radius = 2131166715;
    public static final int recommended_preference_list_item_common_margin_start = 2131166716;
    public static final int recommended_preference_list_item_common_margin_vertical = 2131166717;
    public static final int recommended_preference_list_item_head_bottom_margin = 2131166718;
    public static final int recommended_preference_list_item_height_common = 2131166719;
    public static final int recommended_preference_list_item_height_head = 2131166720;
    public static final int recommended_preference_list_item_text_size_common = 2131166721;
    public static final int recommended_preference_list_item_text_size_head = 2131166722;
    public static final int recommended_recyclerView_margin_end = 2131166723;
    public static final int recommended_recyclerView_margin_start = 2131166724;
    public static final int recommended_recyclerView_padding_bottom = 2131166725;
    public static final int recommended_recyclerView_padding_end = 2131166726;
    public static final int recommended_recyclerView_padding_start = 2131166727;
    public static final int recommended_recyclerView_padding_top = 2131166728;
    public static final int recommended_text_ripple_bg_padding_horizontal = 2131166729;
    public static final int recommended_text_ripple_bg_padding_vertical = 2131166730;
    public static final int recommended_text_ripple_bg_radius = 2131166731;
    public static final int recycle_bin_list_bottom_padding = 2131166732;
    public static final int responsive_ui_extend_hierarchy_parent_width = 2131166738;
    /**
     * responsive_ui_gutter (2131166739), responsive_ui_gutter_half (2131166740),
     * responsive_ui_gutter_half_negative (2131166741) and responsive_ui_gutter_negative
     * (2131166742) are four separate constants. The _negative forms hold their own positive ints,
     * not the negation of the plain ones.
     */
    public static final int responsive_ui_gutter = 2131166739;
    public static final int responsive_ui_gutter_half = 2131166740;
    public static final int responsive_ui_gutter_half_negative = 2131166741;
    public static final int responsive_ui_gutter_negative = 2131166742;
    public static final int responsive_ui_margin_large = 2131166743;
    public static final int responsive_ui_margin_large_half = 2131166744;
    public static final int responsive_ui_margin_negative = 2131166745;
    public static final int responsive_ui_margin_negative_half = 2131166746;
    public static final int responsive_ui_margin_small = 2131166747;
    public static final int responsive_ui_margin_small_half = 2131166748;
    public static final int responsive_ui_margin_small_negative = 2131166749;
    public static final int responsive_ui_margin_small_negative_half = 2131166750;
    public static final int right_margin = 2131166751;
    public static final int rlist_tiem_sub_desc_margin_top = 2131166752;
    /**
     * scan_grid_bg_radius is blank and set to 2131166753 in the static initializer, right after
     * rlist_tiem_sub_desc_margin_top (2131166752). The next inline field,
     * security_dialog_checkbox_text_size, jumps to 2131166769.
     */
    public static final int scan_grid_bg_radius;
    public static final int security_dialog_checkbox_text_size = 2131166769;
    public static final int security_dialog_msg_text_size = 2131166770;
    public static final int security_dialog_statement_text_size = 2131166771;
    public static final int selectdir_divider_width_change_offset = 2131166772;
    public static final int selectdir_divider_width_start_count_offset = 2131166773;
    public static final int selectdir_line_alpha_range_change_offset = 2131166774;
    public static final int selector_tip_height = 2131166776;
    public static final int sort_item_padding_right = 2131166793;
    public static final int sort_item_padding_right_out = 2131166794;
    public static final int sort_item_text_size = 2131166795;
    public static final int sort_list_padding_top = 2131166796;
    public static final int standard_scroll_height = 2131166797;
    public static final int subtitle_corner_radius = 2131166798;
    public static final int subtitle_outline_width = 2131166799;
    public static final int subtitle_shadow_offset = 2131166800;
    public static final int subtitle_shadow_radius = 2131166801;
    /**
     * The support_abc_* fields are separate from the abc_* fields near the top. For example,
     * support_abc_dialog_padding_material holds 2131166803 and abc_dialog_padding_material holds
     * 2131165226.
     */
    public static final int support_abc_action_bar_navigation_padding_start_material = 2131166802;
    public static final int support_abc_dialog_padding_material = 2131166803;
    public static final int support_abc_dropdownitem_text_padding_left = 2131166804;
    public static final int support_abc_dropdownitem_text_padding_right = 2131166805;
    public static final int support_abc_edit_text_inset_bottom_material = 2131166806;
    public static final int support_abc_edit_text_inset_horizontal_material = 2131166807;
    public static final int support_abc_edit_text_inset_top_material = 2131166808;
    public static final int support_abc_text_size_body_1_material = 2131166809;
    public static final int support_abc_text_size_button_material = 2131166810;
    public static final int support_abc_text_size_headline_material = 2131166811;
    public static final int support_abc_text_size_large_material = 2131166812;
    public static final int support_abc_text_size_medium_material = 2131166813;
    public static final int support_abc_text_size_small_material = 2131166814;
    public static final int support_abc_text_size_subhead_material = 2131166815;
    public static final int support_preference_category_layout_content_padding_bottom = 2131166816;
    public static final int support_preference_category_layout_content_padding_end = 2131166817;
    public static final int support_preference_category_layout_content_padding_top = 2131166818;
    public static final int support_preference_category_layout_content_with_arrow_padding_end = 2131166819;
    public static final int support_preference_category_layout_divider_height = 2131166820;
    public static final int support_preference_category_layout_divider_margin_end = 2131166821;
    public static final int support_preference_category_layout_divider_margin_start = 2131166822;
    public static final int support_preference_category_layout_divider_parent_height = 2131166823;
    public static final int support_preference_category_layout_img_margin_start = 2131166824;
    public static final int support_preference_category_layout_title_margin_end = 2131166825;
    public static final int support_preference_category_layout_title_margin_start = 2131166826;
    public static final int support_preference_category_layout_tv_edit = 2131166827;
    public static final int support_preference_category_layout_tv_title = 2131166828;
    public static final int support_preference_category_layout_with_end_icon_padding_end = 2131166829;
    public static final int support_preference_category_padding_top = 2131166830;
    public static final int support_preference_category_title_size = 2131166831;
    public static final int support_preference_detail_preference_padding_left = 2131166832;
    public static final int support_preference_detail_preference_padding_right = 2131166833;
    public static final int support_preference_dialog_edittext_margin_bottom = 2131166834;
    public static final int support_preference_dialog_edittext_margin_horizontal = 2131166835;
    public static final int support_preference_dialog_edittext_margin_top = 2131166836;
    public static final int support_preference_dialog_edittext_min_height = 2131166837;
    public static final int support_preference_dialog_edittext_toolbar_height = 2131166838;
    public static final int support_preference_focus_title_padding = 2131166839;
    public static final int support_preference_foot_preference_padding_botttom = 2131166840;
    public static final int support_preference_foot_preference_padding_top = 2131166841;
    public static final int support_preference_icon_red_dot_margin_top = 2131166842;
    public static final int support_preference_image_padding_start = 2131166843;
    public static final int support_preference_listview_item_checkTextView_padding_bottom = 2131166844;
    public static final int support_preference_listview_item_checkTextView_padding_left = 2131166845;
    public static final int support_preference_listview_item_checkTextView_padding_right = 2131166846;
    public static final int support_preference_listview_item_checkTextView_padding_top = 2131166847;
    public static final int support_preference_listview_margin_top = 2131166848;
    public static final int support_preference_margin_between_line = 2131166849;
    public static final int support_preference_mark_checkbox_margin_end = 2131166850;
    public static final int support_preference_min_height = 2131166851;
    public static final int support_preference_red_dot_jump_icon_margin_start = 2131166852;
    public static final int support_preference_red_dot_margin_start = 2131166853;
    public static final int support_preference_summary_size = 2131166854;
    public static final int support_preference_text_content_padding_bottom = 2131166855;
    public static final int support_preference_text_content_padding_top = 2131166856;
    public static final int support_preference_title_narrow_padding_start = 2131166857;
    public static final int support_preference_title_padding_end = 2131166858;
    public static final int support_preference_title_padding_start = 2131166859;
    public static final int support_preference_title_size = 2131166860;
    public static final int support_preference_widget_focus_jump_margin_start = 2131166861;
    public static final int support_preference_widget_focus_jump_padding_bottom = 2131166862;
    public static final int support_preference_widget_focus_jump_padding_top = 2131166863;
    public static final int tab_searchview_margin_top = 2131166865;
    public static final int tablayout_background_padding = 2131166866;
    public static final int tablayout_fade_edge_length = 2131166867;
    public static final int tablayout_large_layout_height = 2131166868;
    public static final int tablayout_large_min_divider = 2131166869;
    public static final int tablayout_large_tab_max_width = 2131166870;
    public static final int tablayout_large_text_size = 2131166871;
    public static final int tablayout_long_text_view_height = 2131166872;
    public static final int tablayout_middle_indicator_background_height = 2131166873;
    public static final int tablayout_middle_text_size = 2131166874;
    public static final int tablayout_min_margin = 2131166875;
    public static final int tablayout_normal_text_view_height = 2131166876;
    public static final int tablayout_selected_indicator_height = 2131166877;
    public static final int tablayout_small_layout_height = 2131166878;
    public static final int tablayout_small_min_divider = 2131166879;
    public static final int tablayout_small_tab_max_width = 2131166880;
    public static final int tablayout_small_text_size = 2131166881;
    public static final int temp_selector_tip_height = 2131166882;
    /**
     * The test_* entries (2131166883 to 2131166894) are ordinary public constants like the rest.
     * Nothing in this class limits who may read them.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 2131166883;
    public static final int test_navigation_bar_active_item_max_width = 2131166884;
    public static final int test_navigation_bar_active_item_min_width = 2131166885;
    public static final int test_navigation_bar_active_text_size = 2131166886;
    public static final int test_navigation_bar_elevation = 2131166887;
    public static final int test_navigation_bar_height = 2131166888;
    public static final int test_navigation_bar_icon_size = 2131166889;
    public static final int test_navigation_bar_item_max_width = 2131166890;
    public static final int test_navigation_bar_item_min_width = 2131166891;
    public static final int test_navigation_bar_label_padding = 2131166892;
    public static final int test_navigation_bar_shadow_height = 2131166893;
    public static final int test_navigation_bar_text_size = 2131166894;
    public static final int text_ripple_bg_padding_horizontal = 2131166895;
    public static final int text_ripple_bg_padding_vertical = 2131166896;
    public static final int text_ripple_bg_radius = 2131166897;
    public static final int text_size = 2131166898;
    public static final int text_size_twelve_sp = 2131166899;
    public static final int title_alpha_rang_min_count_height = 2131166901;
    public static final int title_margin_top_change_offset = 2131166902;
    /**
     * toolBarHeight (2131166904) and toolBarHeightLarge (2131166905) sort ahead of
     * tool_navigation_translation and toolbar_*. 'B' (66) is below '_' (95), which is below 'b'
     * (98), so toolbar_height (2131166918) comes much later.
     */
    public static final int toolBarHeight = 2131166904;
    public static final int toolBarHeightLarge = 2131166905;
    public static final int tool_navigation_translation = 2131166906;
    public static final int tool_tips_content_text_size = 2131166907;
    public static final int tool_tips_dismiss_background_corner = 2131166908;
    public static final int tool_tips_dismiss_background_height = 2131166909;
    public static final int tool_tips_dismiss_background_width = 2131166910;
    public static final int tool_tips_max_width = 2131166911;
    public static final int toolbar_center_title_padding_left = 2131166912;
    public static final int toolbar_divider_height = 2131166913;
    public static final int toolbar_divider_line_height = 2131166914;
    public static final int toolbar_edge_icon_menu_item_margin = 2131166915;
    public static final int toolbar_edge_text_menu_item_margin = 2131166916;
    public static final int toolbar_elevation = 2131166917;
    public static final int toolbar_height = 2131166918;
    public static final int toolbar_height_title_below = 2131166919;
    public static final int toolbar_horizontal_padding = 2131166920;
    public static final int toolbar_icon_item_horizontal_offset = 2131166921;
    public static final int toolbar_item_vertical_offset = 2131166922;
    public static final int toolbar_margin_top = 2131166924;
    public static final int toolbar_menu_overflow_button_padding = 2131166925;
    public static final int toolbar_min_height = 2131166926;
    public static final int toolbar_normal_menu_padding_left = 2131166927;
    public static final int toolbar_normal_menu_padding_right = 2131166928;
    public static final int toolbar_overflow_menu_padding = 2131166929;
    public static final int toolbar_subtitle_final_margin_bottom = 2131166931;
    public static final int toolbar_subtitle_height = 2131166932;
    public static final int toolbar_support_title_margin_start = 2131166933;
    public static final int toolbar_tab_height = 2131166934;
    public static final int toolbar_title_edit_mode_margin = 2131166935;
    public static final int toolbar_title_final_height = 2131166936;
    public static final int toolbar_title_final_margin_bottom = 2131166937;
    public static final int toolbar_title_final_text_size = 2131166938;
    public static final int toolbar_title_init_height = 2131166939;
    public static final int toolbar_title_init_margin_bottom = 2131166940;
    public static final int toolbar_title_init_text_size = 2131166941;
    public static final int toolbar_title_margin_start_and_end = 2131166942;
    public static final int toolbar_title_margin_top = 2131166943;
    public static final int toolbar_title_start_change_offset = 2131166944;
    public static final int toolbar_title_width_diff = 2131166945;
    public static final int toolbar_title_with_subtitle_margin_top = 2131166946;
    public static final int toolbar_top_padding = 2131166947;
    public static final int toolbar_with_tab_margin_top = 2131166948;
    public static final int tooltip_corner_radius = 2131166949;
    public static final int tooltip_horizontal_padding = 2131166950;
    public static final int tooltip_margin = 2131166951;
    public static final int tooltip_precise_anchor_extra_offset = 2131166952;
    public static final int tooltip_precise_anchor_threshold = 2131166953;
    public static final int tooltip_vertical_padding = 2131166954;
    public static final int tooltip_y_offset_non_touch = 2131166955;
    public static final int tooltip_y_offset_touch = 2131166956;
    public static final int top_margin = 2131166957;
    public static final int video_duration_text_size = 2131166958;
    /**
     * weixin_grid_icon_size (2131166960) and weixin_grid_vertical_spacing (2131166961) sit just
     * before the final entry. video_duration_text_size above holds 2131166958, so 2131166959 has
     * no field.
     */
    public static final int weixin_grid_icon_size = 2131166960;
    public static final int weixin_grid_vertical_spacing = 2131166961;
    /**
     * width_640 closes the list at 2131166962. Like height_360, the number in its name is not the
     * value stored.
     */
    public static final int width_640 = 2131166962;

    static {
        // The static initializer runs once, when the class is initialized, and gives each blank
        // final above its only value. Java's definite-assignment rules reject the class if a blank
        // static final is left unassigned or assigned twice, so a new blank field needs exactly
        // one line here. Until this block has run, code inside the class that reads these fields
        // could see zero.
        category_edit_mode_padding_end = 2131165395;
        // default_height and default_margin get 2131165994 and 2131165996 here, matching their
        // place in the declaration order above.
        default_height = 2131165994;
        default_margin = 2131165996;
        // dimen_16dp and dimen_8dp get 2131166101 and 2131166126, filling the places between their
        // inline dimen_ neighbours. Changing a number here reaches callers without recompiling
        // them, because these fields are not inlined.
        dimen_16dp = 2131166101;
        dimen_8dp = 2131166126;
        // file_list_bg_radius receives 2131166184, one above file_list_adapter_folder_max_size's
        // 2131166183.
        file_list_bg_radius = 2131166184;
        // main_app_Layout_translate_y and main_category_phone_space_progress_radius receive
        // 2131166297 and 2131166327. Each is one above the inline field declared just before it.
        main_app_Layout_translate_y = 2131166297;
        main_category_phone_space_progress_radius = 2131166327;
        // The three pull_refresh_* values are consecutive, 2131166674 to 2131166676, matching
        // their consecutive declarations.
        pull_refresh_head_bottom_padding = 2131166674;
        pull_refresh_head_top_padding = 2131166675;
        pull_refresh_max_drag_distance = 2131166676;
        // recent_bt_card_round_conner_radius gets 2131166678, so it is not adjacent in value to
        // pull_refresh_max_drag_distance's 2131166676.
        recent_bt_card_round_conner_radius = 2131166678;
        // recent_folder_margin_top gets 2131166688, between the inline values 2131166687 and
        // 2131166689.
        recent_folder_margin_top = 2131166688;
        // The recent_grid_* values run 2131166691 to 2131166693, in the same order as the field
        // declarations.
        recent_grid_item_space_horizontal = 2131166691;
        recent_grid_item_space_vertical = 2131166692;
        recent_grid_margin_horizontal = 2131166693;
        // scan_grid_bg_radius is the last assignment, at 2131166753. Once this line runs, every
        // blank final in the class has been given its value.
        scan_grid_bg_radius = 2131166753;
    }
}
