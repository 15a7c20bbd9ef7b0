/*
 * Gives each named entry a unique int. Values ascend with declaration order from 2131361792 to
 * 2131361858, skipping 2131361794 and 2131361796, so every field is distinct. Four fields are
 * blank finals given values in the static initializer. The rest are inline constants that the
 * compiler copies into calling classes.
 */
package app.resources;

public final class IntegerRes {
    public static final int abc_config_activityDefaultDur = 2131361792;
    public static final int abc_config_activityShortDur = 2131361793;
    /**
     * The sequence jumps here from 2131361793 to 2131361795, and the next field jumps again to
     * 2131361797. After that it climbs by one with no further gaps.
     */
    public static final int app_bar_elevation_anim_duration = 2131361795;
    public static final int bottom_sheet_slide_duration = 2131361797;
    public static final int cancel_button_image_alpha = 2131361798;
    public static final int config_tooltipAnimTime = 2131361799;
    public static final int couiBlueIdentifier = 2131361800;
    public static final int couiGreenIdentifier = 2131361801;
    public static final int couiOrangeIdentifier = 2131361802;
    public static final int couiRedIdentifier = 2131361803;
    public static final int couiSkyBlueIdentifier = 2131361804;
    public static final int couiYellowIdentifier = 2131361805;
    public static final int coui_animation_time_flashing = 2131361806;
    public static final int coui_animation_time_loop = 2131361807;
    public static final int coui_animation_time_moment = 2131361808;
    public static final int coui_animation_time_move = 2131361809;
    public static final int coui_animation_time_move_fast = 2131361810;
    public static final int coui_animation_time_move_slow = 2131361811;
    /**
     * This blank final gets 2131361812 from the static block. That fills the slot between
     * coui_animation_time_move_slow at 2131361811 and coui_animation_time_move_veryslow at
     * 2131361813.
     */
    public static final int coui_animation_time_move_veryfast;
    public static final int coui_animation_time_move_veryslow = 2131361813;
    public static final int coui_floating_button_item_label_label_text_max_line = 2131361814;
    public static final int coui_snack_bar_action_text_max_lines = 2131361815;
    public static final int coui_touchsearch_popupwin_default_top_mincoordinate = 2131361816;
    public static final int design_snackbar_text_max_lines = 2131361817;
    public static final int design_tab_indicator_anim_duration_ms = 2131361818;
    /**
     * These two blank finals get 2131361819 and 2131361820 in the static block. They sit between
     * design_tab_indicator_anim_duration_ms at 2131361818 and
     * grid_guide_coulmn_bottom_sheet_dialog at 2131361821.
     */
    public static final int files_filter_duration_values;
    public static final int files_filter_size_values;
    public static final int grid_guide_coulmn_bottom_sheet_dialog = 2131361821;
    public static final int grid_guide_coulmn_preference = 2131361822;
    public static final int hide_password_duration = 2131361823;
    public static final int inner_responsive_ui_column_12 = 2131361824;
    public static final int inner_responsive_ui_column_2 = 2131361825;
    public static final int inner_responsive_ui_column_4 = 2131361826;
    public static final int inner_responsive_ui_column_8 = 2131361827;
    public static final int inner_responsive_ui_extend_hierarchy_parent_width_300 = 2131361828;
    public static final int inner_responsive_ui_extend_hierarchy_parent_width_360 = 2131361829;
    /**
     * Also assigned in the static block, to 2131361830, between
     * inner_responsive_ui_extend_hierarchy_parent_width_360 at 2131361829 and
     * material_motion_duration_long_1 at 2131361831.
     */
    public static final int is_oneplus;
    public static final int material_motion_duration_long_1 = 2131361831;
    public static final int material_motion_duration_long_2 = 2131361832;
    public static final int material_motion_duration_medium_1 = 2131361833;
    public static final int material_motion_duration_medium_2 = 2131361834;
    public static final int material_motion_duration_short_1 = 2131361835;
    public static final int material_motion_duration_short_2 = 2131361836;
    public static final int material_motion_path = 2131361837;
    public static final int mtrl_badge_max_character_count = 2131361838;
    public static final int mtrl_btn_anim_delay_ms = 2131361839;
    public static final int mtrl_btn_anim_duration_ms = 2131361840;
    public static final int mtrl_calendar_header_orientation = 2131361841;
    public static final int mtrl_calendar_selection_text_lines = 2131361842;
    public static final int mtrl_calendar_year_selector_span = 2131361843;
    public static final int mtrl_card_anim_delay_ms = 2131361844;
    public static final int mtrl_card_anim_duration_ms = 2131361845;
    public static final int mtrl_chip_anim_duration = 2131361846;
    public static final int mtrl_tab_indicator_anim_duration_ms = 2131361847;
    public static final int responsive_ui_column_count = 2131361848;
    public static final int responsive_ui_extend_hierarchy_child_weight = 2131361849;
    public static final int responsive_ui_extend_hierarchy_parent_weight = 2131361850;
    public static final int show_password_duration = 2131361851;
    public static final int status_bar_notification_info_maxnum = 2131361852;
    public static final int support_abc_config_activityDefaultDur = 2131361853;
    public static final int support_abc_config_activityShortDur = 2131361854;
    public static final int support_menu_click_select_time = 2131361855;
    public static final int theme_statusbar_icon_tint_boolean = 2131361856;
    public static final int toolbar_title_final_font_variation = 2131361857;
    /**
     * This is the highest value in the class, 2131361858. With the two skipped slots, the 65
     * fields span a range of 67 numbers starting at 2131361792.
     */
    public static final int toolbar_title_init_font_variation = 2131361858;

    static {
        // Sets the four blank finals exactly once when IntegerRes is initialized. Another class
        // that reads one of them triggers that initialization first, while reading an inline field
        // does not.
        coui_animation_time_move_veryfast = 2131361812;
        files_filter_duration_values = 2131361819;
        files_filter_size_values = 2131361820;
        is_oneplus = 2131361830;
    }
}
