/*
 * Gives each named entry a unique int. Values ascend in declaration order: 2131034112 and
 * 2131034113 come first, then the sequence jumps to 2131034122 at animations_rtl and climbs by one
 * up to 2131034138. Three fields are blank finals filled in by the static initializer.
 */
package app.resources;

public final class BoolRes {
    public static final int abc_action_bar_embed_tabs = 2131034112;
    public static final int abc_config_actionMenuItemAllCaps = 2131034113;
    public static final int animations_rtl;
    public static final int config_materialPreferenceIconSpaceReserved = 2131034123;
    public static final int coui_button_anim_enable = 2131034124;
    public static final int coui_config_actionMenuItemAllCaps = 2131034125;
    public static final int coui_support_elegant_text_height = 2131034126;
    public static final int coui_switch_theme_enable = 2131034127;
    public static final int file_note_rtl = 2131034128;
    public static final int is_coui_bottom_sheet_dialog_in_big_screen = 2131034129;
    public static final int is_coui_bottom_sheet_ime_adjust_in_constraint_layout = 2131034130;
    public static final int is_dialog_preference_immersive = 2131034131;
    public static final int is_ignore_nav_height_in_panel_ime_adjust = 2131034132;
    public static final int is_immersive_theme = 2131034133;
    public static final int is_seek_bar_support_progress_highlight = 2131034134;
    public static final int is_status_white;
    public static final int is_tablet;
    public static final int list_status_white_enabled = 2131034137;
    public static final int mtrl_btn_textappearance_all_caps = 2131034138;

    static {
        // Assigns animations_rtl, is_status_white and is_tablet exactly once at class
        // initialization. These are not constant expressions, so unlike the inline fields they
        // cannot be used as switch case labels.
        animations_rtl = 2131034122;
        is_status_white = 2131034135;
        is_tablet = 2131034136;
    }
}
