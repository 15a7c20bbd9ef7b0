/*
 * Holds named int identifiers as public static final fields of a final class that has no methods
 * and no instance fields, so callers only ever read the values by name. Most fields are set inline
 * and so are compile-time constants, which javac copies as literals into every class that reads
 * them. A group of blank finals gets its values in the static initializer instead, so readers load
 * those fields at run time, and the first such read initializes this class. Every literal shares
 * the upper half 0x7F09, and the values mostly rise in the same order as the names.
 */
package app.res2;

/**
 * No constructor is declared, so the compiler supplies a public no-argument one, but an instance
 * carries nothing because every field is static.
 */
public final class ViewIds
{
	/**
	 * Names appear to sort in character-code order, with uppercase letters before lowercase, so
	 * TOP_END and TOP_START head the main list with 0x7F09000C and 0x7F09000D. BOTTOM_END,
	 * BOTTOM_START, NO_DEBUG and the SHOW_ fields are declared at the end but hold even smaller
	 * values.
	 */
	public final static int TOP_END = 0x7F09000C;

	public final static int TOP_START = 0x7F09000D;

	/**
	 * No field in this class holds 0x7F09000F, 0x7F090010 or 0x7F090011, so the next value after
	 * this one is accelerate at 0x7F090012, not abl plus one.
	 */
	public final static int abl = 0x7F09000E;

	public final static int accelerate = 0x7F090012;

	public final static int accessibility_action_clickable_span = 0x7F090013;

	/**
	 * The numbered fields follow string order, not numeric order. _1 is 0x7F090015, _10 is
	 * 0x7F090016, and _2 is 0x7F090020. Code that maps an index n to a field cannot simply add n
	 * to _0. For example, _0 plus 2 gives 0x7F090016, which is _10.
	 */
	public final static int accessibility_custom_action_0 = 0x7F090014;

	public final static int accessibility_custom_action_1 = 0x7F090015;

	public final static int accessibility_custom_action_10 = 0x7F090016;

	public final static int accessibility_custom_action_11 = 0x7F090017;

	public final static int accessibility_custom_action_12 = 0x7F090018;

	public final static int accessibility_custom_action_13 = 0x7F090019;

	public final static int accessibility_custom_action_14 = 0x7F09001A;

	public final static int accessibility_custom_action_15 = 0x7F09001B;

	public final static int accessibility_custom_action_16 = 0x7F09001C;

	public final static int accessibility_custom_action_17 = 0x7F09001D;

	public final static int accessibility_custom_action_18 = 0x7F09001E;

	public final static int accessibility_custom_action_19 = 0x7F09001F;

	public final static int accessibility_custom_action_2 = 0x7F090020;

	public final static int accessibility_custom_action_20 = 0x7F090021;

	public final static int accessibility_custom_action_21 = 0x7F090022;

	public final static int accessibility_custom_action_22 = 0x7F090023;

	public final static int accessibility_custom_action_23 = 0x7F090024;

	public final static int accessibility_custom_action_24 = 0x7F090025;

	public final static int accessibility_custom_action_25 = 0x7F090026;

	public final static int accessibility_custom_action_26 = 0x7F090027;

	public final static int accessibility_custom_action_27 = 0x7F090028;

	public final static int accessibility_custom_action_28 = 0x7F090029;

	public final static int accessibility_custom_action_29 = 0x7F09002A;

	public final static int accessibility_custom_action_3 = 0x7F09002B;

	public final static int accessibility_custom_action_30 = 0x7F09002C;

	public final static int accessibility_custom_action_31 = 0x7F09002D;

	public final static int accessibility_custom_action_4 = 0x7F09002E;

	public final static int accessibility_custom_action_5 = 0x7F09002F;

	public final static int accessibility_custom_action_6 = 0x7F090030;

	public final static int accessibility_custom_action_7 = 0x7F090031;

	public final static int accessibility_custom_action_8 = 0x7F090032;

	public final static int accessibility_custom_action_9 = 0x7F090033;

	/**
	 * In character codes 'D' (0x44) and '0' (0x30) come before '_' (0x5F), so action0, actionDown
	 * and actionUp sit below action_bar in both position and value.
	 */
	public final static int action0 = 0x7F090034;

	public final static int actionDown = 0x7F090035;

	public final static int actionDownUp = 0x7F090036;

	public final static int actionUp = 0x7F090037;

	public final static int action_bar = 0x7F090038;

	public final static int action_bar_activity_content = 0x7F090039;

	public final static int action_bar_container = 0x7F09003A;

	public final static int action_bar_root = 0x7F09003B;

	public final static int action_bar_spinner = 0x7F09003C;

	public final static int action_bar_subtitle = 0x7F09003D;

	public final static int action_bar_title = 0x7F09003E;

	/**
	 * The value jumps from 0x7F09003E to 0x7F090040 here. No field in this class holds 0x7F09003F.
	 */
	public final static int action_cancel = 0x7F090040;

	public final static int action_container = 0x7F090043;

	public final static int action_context_bar = 0x7F090044;

	public final static int action_divider = 0x7F090045;

	public final static int action_encryption = 0x7F090049;

	public final static int action_image = 0x7F09004C;

	public final static int action_menu_divider = 0x7F09004D;

	public final static int action_menu_presenter = 0x7F09004E;

	public final static int action_mode_bar = 0x7F09004F;

	public final static int action_mode_bar_stub = 0x7F090050;

	public final static int action_mode_close_button = 0x7F090051;

	/**
	 * The statically assigned action_select_all (0x7F090055) and action_setting (0x7F090056) fall
	 * between action_mode_close_button and this field. actionbar_edit, actionbar_search and
	 * actionbar_sort (0x7F09005D, 0x7F090061, 0x7F090063) fall between this field and actions,
	 * keeping those five in the same name-to-value order as the inline fields.
	 */
	public final static int action_text = 0x7F090058;

	public final static int actions = 0x7F090064;

	public final static int activity_chooser_view_content = 0x7F090065;

	public final static int activity_divider_line = 0x7F090066;

	public final static int ad_container_top = 0x7F090067;

	public final static int add = 0x7F090068;

	public final static int alertTitle = 0x7F09006C;

	public final static int alert_title_scroll_view = 0x7F09006D;

	public final static int aligned = 0x7F09006E;

	public final static int allSelected = 0x7F090070;

	public final static int allStates = 0x7F090071;

	public final static int amPm = 0x7F090073;

	public final static int animateToEnd = 0x7F090074;

	public final static int animateToStart = 0x7F090075;

	public final static int animated_cancel_button = 0x7F090076;

	public final static int animated_hint = 0x7F090077;

	public final static int animated_hint_layout = 0x7F090078;

	public final static int animated_search_icon = 0x7F090079;

	public final static int animated_search_view = 0x7F09007A;

	public final static int animator = 0x7F09007B;

	public final static int another_name_view = 0x7F09007C;

	public final static int antiClockwise = 0x7F09007D;

	public final static int anticipate = 0x7F09007E;

	/**
	 * Blank final whose value 0x7F09007F is set in the static block, between anticipate
	 * (0x7F09007E) and appbar_layout (0x7F090081). Java names are case-sensitive, so appBarLayout
	 * and appbar_layout are separate fields with different values, and a caller that picks the
	 * wrong spelling gets the other number.
	 */
	public final static int appBarLayout;

	public final static int appbar_layout = 0x7F090081;

	public final static int arc = 0x7F090082;

	public final static int asConfigured = 0x7F09008C;

	public final static int assignment = 0x7F09008D;

	public final static int async = 0x7F09008E;

	public final static int auto = 0x7F09008F;

	public final static int autoComplete = 0x7F090090;

	public final static int autoCompleteToEnd = 0x7F090091;

	public final static int autoCompleteToStart = 0x7F090092;

	public final static int automatic = 0x7F090093;

	public final static int barrier = 0x7F090094;

	public final static int baseline = 0x7F090095;

	public final static int bestChoice = 0x7F090098;

	public final static int bigRoundButton = 0x7F090099;

	public final static int blocking = 0x7F09009A;

	public final static int body = 0x7F09009C;

	public final static int bottom = 0x7F09009D;

	public final static int bottom_bar = 0x7F09009E;

	public final static int bottom_sheet_dialog = 0x7F09009F;

	public final static int bottom_sheet_toolbar = 0x7F0900A0;

	public final static int bounce = 0x7F0900A1;

	public final static int btn_confirm = 0x7F0900A5;

	public final static int button1 = 0x7F0900A6;

	public final static int button2 = 0x7F0900A7;

	public final static int button3 = 0x7F0900A8;

	public final static int buttonPanel = 0x7F0900A9;

	public final static int button_layout = 0x7F0900AB;

	public final static int calendar = 0x7F0900AE;

	public final static int callMeasure = 0x7F0900AF;

	public final static int cancel = 0x7F0900B0;

	public final static int cancel_action = 0x7F0900B1;

	public final static int cancel_button = 0x7F0900B2;

	public final static int cancel_divider = 0x7F0900B3;

	public final static int carryVelocity = 0x7F0900B4;

	/**
	 * center jumps from carryVelocity's 0x7F0900B4 to 0x7F0900BF, so the ten values in between
	 * have no field here.
	 */
	public final static int center = 0x7F0900BF;

	public final static int center_vertical = 0x7F0900C1;

	public final static int chain = 0x7F0900C2;

	public final static int chain2 = 0x7F0900C3;

	public final static int check_box_layout = 0x7F0900C5;

	public final static int checkbox = 0x7F0900C6;

	public final static int checkbox_password = 0x7F0900C7;

	public final static int checked = 0x7F0900C8;

	public final static int checkedtextview = 0x7F0900C9;

	public final static int chip = 0x7F0900D4;

	public final static int chip1 = 0x7F0900D5;

	public final static int chip2 = 0x7F0900D6;

	public final static int chip3 = 0x7F0900D7;

	public final static int chip_group = 0x7F0900D8;

	public final static int chronometer = 0x7F0900D9;

	public final static int circle = 0x7F0900DA;

	public final static int circle_center = 0x7F0900DB;

	public final static int clear_text = 0x7F0900DC;

	public final static int click = 0x7F0900DD;

	public final static int clockwise = 0x7F0900E0;

	public final static int close = 0x7F0900E1;

	public final static int closest = 0x7F0900E2;

	public final static int collapsable = 0x7F0900E8;

	public final static int confirm_button = 0x7F0900EC;

	public final static int constraint = 0x7F0900ED;

	public final static int container = 0x7F0900EE;

	public final static int content = 0x7F0900EF;

	public final static int contentPanel = 0x7F0900F0;

	public final static int contentTv = 0x7F0900F1;

	public final static int contiguous = 0x7F0900F3;

	public final static int continuousVelocity = 0x7F0900F4;

	public final static int coordinator = 0x7F0900F5;

	/**
	 * Blank final set to 0x7F0900F6 in the static block, one above coordinator (0x7F0900F5) and
	 * one below cos (0x7F0900F7). Because it is not a compile-time constant, it cannot be a case
	 * label, whereas coordinator can.
	 */
	public final static int coordinator_layout;

	public final static int cos = 0x7F0900F7;

	public final static int coui_appbar_subtitle_content = 0x7F0900F8;

	public final static int coui_dialog_button_divider_1 = 0x7F0900F9;

	public final static int coui_dialog_button_divider_2 = 0x7F0900FA;

	public final static int coui_draggable_vertical_linear_layout = 0x7F0900FB;

	public final static int coui_floating_button_child_fab = 0x7F0900FC;

	public final static int coui_floating_button_label = 0x7F0900FD;

	public final static int coui_floating_button_label_container = 0x7F0900FE;

	public final static int coui_floating_button_main_fab = 0x7F0900FF;

	public final static int coui_global_theme = 0x7F090100;

	public final static int coui_head_mark = 0x7F090101;

	public final static int coui_panel_content_layout = 0x7F090102;

	public final static int coui_popup_list_view = 0x7F090103;

	public final static int coui_preference = 0x7F090104;

	public final static int coui_preference_listview = 0x7F090105;

	public final static int coui_preference_widget_jump = 0x7F090106;

	public final static int coui_security_alert_dialog_checkbox = 0x7F090107;

	public final static int coui_security_alertdialog_statement = 0x7F090108;

	public final static int coui_statusText1 = 0x7F090109;

	public final static int coui_statusText_select = 0x7F09010A;

	public final static int coui_tail_mark = 0x7F09010B;

	public final static int coui_time_picker_ampm = 0x7F09010C;

	public final static int coui_time_picker_date = 0x7F09010D;

	public final static int coui_time_picker_hour = 0x7F09010E;

	public final static int coui_time_picker_minute = 0x7F09010F;

	public final static int coui_timepicker_hour_text = 0x7F090110;

	public final static int coui_timepicker_minute_text = 0x7F090111;

	public final static int counterclockwise = 0x7F090112;

	public final static int currentState = 0x7F090113;

	public final static int custom = 0x7F090114;

	public final static int customPanel = 0x7F090115;

	public final static int cut = 0x7F090116;

	public final static int date_picker_actions = 0x7F090117;

	public final static int date_picker_day_picker = 0x7F090118;

	public final static int date_picker_header = 0x7F090119;

	public final static int date_picker_header_month = 0x7F09011A;

	public final static int date_picker_header_month_layout = 0x7F09011B;

	public final static int date_picker_year_picker = 0x7F09011C;

	public final static int day = 0x7F09011D;

	public final static int day_picker_view_pager = 0x7F09011E;

	public final static int decelerate = 0x7F09011F;

	public final static int decelerateAndComplete = 0x7F090120;

	public final static int decor_content_parent = 0x7F090122;

	public final static int defaultSmallRoundButton = 0x7F090123;

	public final static int defaultType = 0x7F090124;

	public final static int default_activity_button = 0x7F090125;

	public final static int defualtUpOrDown = 0x7F090126;

	public final static int deltaRelative = 0x7F090127;

	public final static int design_bottom_sheet = 0x7F090129;

	public final static int design_menu_item_action_area = 0x7F09012A;

	public final static int design_menu_item_action_area_stub = 0x7F09012B;

	public final static int design_menu_item_text = 0x7F09012C;

	public final static int design_navigation_view = 0x7F09012D;

	public final static int detail_tv = 0x7F09012E;

	public final static int detialrv = 0x7F09012F;

	public final static int dialog_button = 0x7F090130;

	public final static int dialog_description = 0x7F090131;

	public final static int disjoint = 0x7F090138;

	public final static int dismissIv = 0x7F090139;

	public final static int divider_line = 0x7F09013A;

	public final static int dragAnticlockwise = 0x7F09013C;

	public final static int dragClockwise = 0x7F09013D;

	public final static int dragDown = 0x7F09013E;

	public final static int dragEnd = 0x7F09013F;

	public final static int dragLeft = 0x7F090140;

	public final static int dragRight = 0x7F090141;

	public final static int dragStart = 0x7F090142;

	public final static int dragUp = 0x7F090143;

	public final static int drag_img = 0x7F090144;

	public final static int dragshadow_item_count = 0x7F090145;

	public final static int dragshadow_item_cover = 0x7F090146;

	public final static int dragshadow_item_details = 0x7F090147;

	public final static int dragshadow_item_title = 0x7F090148;

	public final static int drm_icon = 0x7F090149;

	public final static int dropdown_menu = 0x7F09014A;

	public final static int easeIn = 0x7F09014B;

	public final static int easeInOut = 0x7F09014C;

	public final static int easeOut = 0x7F09014D;

	public final static int east = 0x7F09014E;

	public final static int edit_query = 0x7F090150;

	public final static int edittext_container = 0x7F090151;

	public final static int elastic = 0x7F090152;

	public final static int empty_center_icon = 0x7F090154;

	public final static int empty_des_tv = 0x7F090155;

	public final static int empty_eav = 0x7F090157;

	public final static int empty_title_tv = 0x7F090159;

	public final static int empty_toolbar_layout = 0x7F09015A;

	public final static int empty_view_layout = 0x7F09015B;

	public final static int emptybottle = 0x7F09015C;

	public final static int end = 0x7F09015F;

	public final static int endToStart = 0x7F090160;

	public final static int end_padder = 0x7F090161;

	public final static int expand = 0x7F090165;

	public final static int expand_activities_button = 0x7F090166;

	public final static int expanded_menu = 0x7F090167;

	public final static int fade = 0x7F090168;

	public final static int failUpOrDown = 0x7F090169;

	public final static int file_duration_tv = 0x7F09016C;

	public final static int file_grid_item_icon = 0x7F09016D;

	public final static int file_grid_item_layout = 0x7F09016E;

	/**
	 * These three blank finals get the consecutive values 0x7F09016F, 0x7F090170 and 0x7F090171,
	 * between file_grid_item_layout and file_name_edit. mark_file_list_item_detail is a separate
	 * inline field at 0x7F090206.
	 */
	public final static int file_list_item_detail;

	public final static int file_list_item_icon;

	public final static int file_list_item_title;

	public final static int file_name_edit = 0x7F090172;

	public final static int fill = 0x7F090173;

	public final static int filled = 0x7F090176;

	public final static int first_panel_container = 0x7F09017B;

	public final static int fixed = 0x7F09017D;

	public final static int fixedCollapsed = 0x7F09017E;

	public final static int fixedExpanded = 0x7F09017F;

	public final static int flip = 0x7F090180;

	public final static int floating = 0x7F090181;

	public final static int footer_layout = 0x7F090183;

	public final static int footer_view = 0x7F090184;

	public final static int forever = 0x7F090185;

	public final static int four = 0x7F090186;

	public final static int fragment_container_view_tag = 0x7F090188;

	public final static int frost = 0x7F090189;

	public final static int ghost_view = 0x7F09018D;

	public final static int ghost_view_holder = 0x7F09018E;

	public final static int glide_custom_view_target_tag = 0x7F09018F;

	public final static int glide_fail_tag_id = 0x7F090190;

	/**
	 * Blank final set to 0x7F090191 in the static block, between glide_fail_tag_id (0x7F090190)
	 * and gone (0x7F090192).
	 */
	public final static int glide_tag_id;

	public final static int gone = 0x7F090192;

	public final static int gridview_scrollchoice_checkbox = 0x7F090196;

	public final static int group_divider = 0x7F090197;

	public final static int guide_btn = 0x7F0901A0;

	public final static int guide_center = 0x7F0901A1;

	public final static int guide_des = 0x7F0901A2;

	public final static int guide_icon = 0x7F0901A3;

	public final static int guide_title = 0x7F0901A4;

	public final static int guideline = 0x7F0901A5;

	public final static int hardware = 0x7F0901A6;

	public final static int head = 0x7F0901A7;

	/**
	 * header_layout, header_tips_count_view and header_view are blank finals set to 0x7F0901AB,
	 * 0x7F0901AC and 0x7F0901AE. header_title stays inline at 0x7F0901AD between them, so only
	 * header_title is usable in a switch.
	 */
	public final static int header_layout;

	public final static int header_tips_count_view;

	public final static int header_title = 0x7F0901AD;

	public final static int header_view;

	public final static int home = 0x7F0901B0;

	public final static int honorRequest = 0x7F0901B2;

	public final static int horizontal_only = 0x7F0901B4;

	public final static int hour = 0x7F0901B5;

	public final static int icon = 0x7F0901B6;

	public final static int icon_frame = 0x7F0901BC;

	public final static int icon_group = 0x7F0901BD;

	public final static int ignore = 0x7F0901C4;

	public final static int ignoreRequest = 0x7F0901C5;

	public final static int image = 0x7F0901C6;

	public final static int img_layout = 0x7F0901C7;

	public final static int img_red_dot = 0x7F0901C8;

	public final static int immediateStop = 0x7F0901C9;

	public final static int included = 0x7F0901CA;

	public final static int info = 0x7F0901CB;

	public final static int inputViewDialogFileName = 0x7F0901CC;

	public final static int input_layout = 0x7F0901CD;

	public final static int installGift = 0x7F0901CE;

	public final static int invisible = 0x7F0901CF;

	public final static int inward = 0x7F0901D0;

	public final static int italic = 0x7F0901D1;

	public final static int item_touch_helper_previous_elevation = 0x7F0901D2;

	public final static int itemdiver = 0x7F0901D3;

	public final static int iv_snack_bar_icon = 0x7F0901D5;

	public final static int jumpToEnd = 0x7F0901D6;

	public final static int jumpToStart = 0x7F0901D7;

	public final static int jump_icon_red_dot = 0x7F0901D8;

	public final static int jump_mark = 0x7F0901D9;

	public final static int labeled = 0x7F0901DC;

	public final static int large = 0x7F0901DD;

	public final static int largeCircle = 0x7F0901DE;

	public final static int largeOval = 0x7F0901DF;

	public final static int largerCircle = 0x7F0901E0;

	public final static int layout = 0x7F0901E1;

	public final static int left = 0x7F0901E2;

	public final static int leftToRight = 0x7F0901E3;

	public final static int line = 0x7F0901E5;

	public final static int line1 = 0x7F0901E6;

	public final static int line3 = 0x7F0901E7;

	public final static int linear = 0x7F0901E8;

	public final static int listMode = 0x7F0901E9;

	public final static int listPanel = 0x7F0901EA;

	public final static int list_item = 0x7F0901EB;

	/**
	 * Blank final set to 0x7F0901EF, while gridview_scrollchoice_checkbox is an inline constant.
	 * The two behave differently in switch labels and in whether callers copy the number at
	 * compile time.
	 */
	public final static int listview_scrollchoice_checkbox;

	public final static int loadingView = 0x7F0901F0;

	public final static int loading_progress_bar = 0x7F0901F1;

	public final static int loading_tips = 0x7F0901F2;

	/**
	 * Blank final at 0x7F0901FC, just below the inline main_layout at 0x7F0901FD.
	 */
	public final static int main_frame;

	public final static int main_layout = 0x7F0901FD;

	public final static int mark_dir = 0x7F090205;

	public final static int mark_file_list_item_detail = 0x7F090206;

	public final static int masked = 0x7F09020A;

	public final static int match_constraint = 0x7F09020B;

	public final static int match_parent = 0x7F09020C;

	public final static int material_clock_display = 0x7F09020D;

	public final static int material_clock_face = 0x7F09020E;

	public final static int material_clock_hand = 0x7F09020F;

	public final static int material_clock_period_am_button = 0x7F090210;

	public final static int material_clock_period_pm_button = 0x7F090211;

	public final static int material_clock_period_toggle = 0x7F090212;

	public final static int material_hour_text_input = 0x7F090213;

	public final static int material_hour_tv = 0x7F090214;

	public final static int material_label = 0x7F090215;

	public final static int material_minute_text_input = 0x7F090216;

	public final static int material_minute_tv = 0x7F090217;

	public final static int material_textinput_timepicker = 0x7F090218;

	public final static int material_timepicker_cancel_button = 0x7F090219;

	public final static int material_timepicker_container = 0x7F09021A;

	public final static int material_timepicker_edit_text = 0x7F09021B;

	public final static int material_timepicker_mode_button = 0x7F09021C;

	public final static int material_timepicker_ok_button = 0x7F09021D;

	public final static int material_timepicker_view = 0x7F09021E;

	public final static int material_value_index = 0x7F09021F;

	public final static int media_actions = 0x7F090220;

	public final static int medium = 0x7F090221;

	public final static int message = 0x7F090225;

	public final static int middle = 0x7F090226;

	public final static int middleCircle = 0x7F090227;

	public final static int mini = 0x7F090228;

	public final static int minute = 0x7F090229;

	public final static int month = 0x7F09022A;

	public final static int month_grid = 0x7F09022B;

	public final static int month_navigation_bar = 0x7F09022C;

	public final static int month_navigation_fragment_toggle = 0x7F09022D;

	public final static int month_navigation_next = 0x7F09022E;

	public final static int month_navigation_previous = 0x7F09022F;

	public final static int month_title = 0x7F090230;

	public final static int month_view = 0x7F090231;

	public final static int motion_base = 0x7F090232;

	public final static int mtrl_anchor_parent = 0x7F090237;

	public final static int mtrl_calendar_day_selector_frame = 0x7F090238;

	public final static int mtrl_calendar_days_of_week = 0x7F090239;

	public final static int mtrl_calendar_frame = 0x7F09023A;

	public final static int mtrl_calendar_main_pane = 0x7F09023B;

	public final static int mtrl_calendar_months = 0x7F09023C;

	public final static int mtrl_calendar_selection_frame = 0x7F09023D;

	public final static int mtrl_calendar_text_input_frame = 0x7F09023E;

	public final static int mtrl_calendar_year_selector_frame = 0x7F09023F;

	public final static int mtrl_card_checked_layer_id = 0x7F090240;

	public final static int mtrl_child_content_container = 0x7F090241;

	public final static int mtrl_internal_children_alpha_tag = 0x7F090242;

	public final static int mtrl_motion_snapshot_view = 0x7F090243;

	public final static int mtrl_picker_fullscreen = 0x7F090244;

	public final static int mtrl_picker_header = 0x7F090245;

	public final static int mtrl_picker_header_selection_text = 0x7F090246;

	public final static int mtrl_picker_header_title_and_selection = 0x7F090247;

	public final static int mtrl_picker_header_toggle = 0x7F090248;

	public final static int mtrl_picker_text_input_date = 0x7F090249;

	public final static int mtrl_picker_text_input_range_end = 0x7F09024A;

	public final static int mtrl_picker_text_input_range_start = 0x7F09024B;

	public final static int mtrl_picker_title_text = 0x7F09024C;

	public final static int mtrl_view_tag_bottom_padding = 0x7F09024D;

	public final static int multiply = 0x7F09024E;

	public final static int name_tv = 0x7F09024F;

	public final static int navigation_bar_item_icon_view = 0x7F090250;

	public final static int navigation_bar_item_labels_group = 0x7F090251;

	public final static int navigation_bar_item_large_label_view = 0x7F090252;

	public final static int navigation_bar_item_small_label_view = 0x7F090253;

	public final static int navigation_copy = 0x7F090254;

	public final static int navigation_cut = 0x7F090255;

	public final static int navigation_decompress = 0x7F090256;

	/**
	 * Blank final at 0x7F090257, between navigation_decompress and navigation_delete.
	 * navigation_tool, also blank, gets 0x7F09025F.
	 */
	public final static int navigation_def;

	public final static int navigation_delete = 0x7F090258;

	public final static int navigation_header_container = 0x7F090259;

	public final static int navigation_more = 0x7F09025A;

	public final static int navigation_send = 0x7F09025C;

	public final static int navigation_tool;

	public final static int neverCompleteToEnd = 0x7F090261;

	public final static int neverCompleteToStart = 0x7F090262;

	public final static int next = 0x7F090263;

	public final static int noLine = 0x7F090264;

	public final static int noPoint = 0x7F090265;

	public final static int noState = 0x7F090267;

	/**
	 * nomal (0x7F090268) and normal (0x7F09026B) are separate fields with separate values. Code
	 * that looks one up by name gets only that one's number.
	 */
	public final static int nomal = 0x7F090268;

	public final static int none = 0x7F09026A;

	public final static int normal = 0x7F09026B;

	public final static int normalLable = 0x7F09026C;

	public final static int normal_bottom_sheet_toolbar = 0x7F09026D;

	public final static int north = 0x7F09026E;

	public final static int notification_background = 0x7F09026F;

	public final static int notification_main_column = 0x7F090270;

	public final static int notification_main_column_container = 0x7F090271;

	public final static int off = 0x7F090272;

	public final static int on = 0x7F090273;

	public final static int open = 0x7F090275;

	public final static int outline = 0x7F09027A;

	public final static int outward = 0x7F09027B;

	public final static int oval = 0x7F09027C;

	public final static int overshoot = 0x7F09027D;

	public final static int packed = 0x7F09027E;

	public final static int paddingMode = 0x7F09027F;

	public final static int page_indicator_dot = 0x7F090280;

	public final static int panel_container = 0x7F090281;

	public final static int panel_content = 0x7F090282;

	public final static int panel_outside = 0x7F090283;

	public final static int parallax = 0x7F090284;

	public final static int parent = 0x7F090285;

	public final static int parentPanel = 0x7F090286;

	public final static int parentRelative = 0x7F090287;

	public final static int parent_matrix = 0x7F09028B;

	public final static int partSelected = 0x7F09028C;

	public final static int part_normal = 0x7F09028D;

	public final static int password_toggle = 0x7F09028E;

	public final static int path = 0x7F09028F;

	public final static int pathRelative = 0x7F090290;

	public final static int path_bar = 0x7F090291;

	public final static int path_bar_left_gradient_img = 0x7F090292;

	public final static int path_bar_right_gradient_img = 0x7F090293;

	public final static int path_layout = 0x7F090294;

	public final static int path_scroll_view = 0x7F090295;

	public final static int percent = 0x7F090298;

	public final static int permission_root_layout = 0x7F090299;

	public final static int permission_setting_btn = 0x7F09029A;

	public final static int pickers = 0x7F0902A1;

	public final static int pin = 0x7F0902A2;

	public final static int pointWithNum = 0x7F0902A4;

	public final static int ponitOnly = 0x7F0902A5;

	public final static int popup_item_imageView = 0x7F0902A6;

	public final static int popup_item_textView = 0x7F0902A7;

	public final static int popup_list_window_item_icon = 0x7F0902A8;

	public final static int popup_list_window_item_title = 0x7F0902A9;

	public final static int porgress_tag_id = 0x7F0902AA;

	public final static int position = 0x7F0902AB;

	public final static int postLayout = 0x7F0902AC;

	public final static int preference_bottom = 0x7F0902AD;

	public final static int prev = 0x7F0902AE;

	public final static int privacy_link = 0x7F0902AF;

	public final static int privacy_policy_text = 0x7F0902B0;

	/**
	 * Blank final at 0x7F0902B1, one below the inline progress_circular at 0x7F0902B2.
	 */
	public final static int progress;

	public final static int progress_circular = 0x7F0902B2;

	public final static int progress_horizontal = 0x7F0902B3;

	public final static int radio = 0x7F0902B4;

	public final static int radio_button = 0x7F0902B5;

	public final static int radio_layout = 0x7F0902B6;

	public final static int radio_off = 0x7F0902B7;

	public final static int radio_on = 0x7F0902B8;

	public final static int radius = 0x7F0902B9;

	public final static int reMeasureMode = 0x7F0902BB;

	public final static int recommended_recycler_view = 0x7F0902BF;

	public final static int rect = 0x7F0902C0;

	public final static int rectangle = 0x7F0902C1;

	public final static int rectangles = 0x7F0902C2;

	/**
	 * The four recycle_bin_navigation_ fields and recycler_view are blank finals. They take
	 * 0x7F0902C5 through 0x7F0902C8 and 0x7F0902CA in the static block, between rectangles
	 * (0x7F0902C2) and red_dot (0x7F0902CC).
	 */
	public final static int recycle_bin_navigation_delete_all;

	public final static int recycle_bin_navigation_delete_forever;

	public final static int recycle_bin_navigation_details;

	public final static int recycle_bin_navigation_restore;

	public final static int recycler_view;

	public final static int red_dot = 0x7F0902CC;

	public final static int repeat_alert = 0x7F0902CD;

	public final static int replace_file_cb = 0x7F0902CE;

	public final static int restart = 0x7F0902CF;

	public final static int reverse = 0x7F0902D2;

	public final static int reverseSawtooth = 0x7F0902D3;

	public final static int right = 0x7F0902D4;

	public final static int rightToLeft = 0x7F0902D5;

	public final static int right_icon = 0x7F0902D6;

	public final static int right_side = 0x7F0902D7;

	public final static int rl_content = 0x7F0902D8;

	/**
	 * Blank final at 0x7F0902DC, just below root_path at 0x7F0902DD.
	 */
	public final static int root_layout;

	public final static int root_path = 0x7F0902DD;

	public final static int root_path_mark = 0x7F0902DE;

	public final static int round = 0x7F0902E0;

	public final static int roundRect = 0x7F0902E1;

	public final static int rounded = 0x7F0902E2;

	public final static int row_index_key = 0x7F0902E3;

	public final static int save_non_transition_alpha = 0x7F0902E8;

	public final static int save_overlay_view = 0x7F0902E9;

	public final static int sawtooth = 0x7F0902EA;

	public final static int scale = 0x7F0902EB;

	public final static int screen = 0x7F0902EC;

	public final static int scrollIndicatorDown = 0x7F0902EE;

	public final static int scrollIndicatorUp = 0x7F0902EF;

	/**
	 * scrollView (0x7F0902F0) and scrollview (0x7F0902F4) differ only in case and are distinct
	 * fields.
	 */
	public final static int scrollView = 0x7F0902F0;

	public final static int scroll_text = 0x7F0902F1;

	public final static int scrollable = 0x7F0902F3;

	public final static int scrollview = 0x7F0902F4;

	public final static int search_badge = 0x7F0902FA;

	public final static int search_bar = 0x7F0902FB;

	public final static int search_button = 0x7F0902FC;

	public final static int search_close_btn = 0x7F0902FD;

	public final static int search_edit_frame = 0x7F0902FE;

	/**
	 * The value jumps from search_edit_frame's 0x7F0902FE to 0x7F090304, and again to 0x7F090309
	 * at search_mag_icon.
	 */
	public final static int search_go_btn = 0x7F090304;

	public final static int search_mag_icon = 0x7F090309;

	public final static int search_plate = 0x7F09030A;

	public final static int search_src_text = 0x7F09030B;

	public final static int search_voice_btn = 0x7F09030C;

	public final static int secondary = 0x7F09030D;

	public final static int seekbar = 0x7F09030E;

	public final static int seekbar_value = 0x7F09030F;

	public final static int select_dialog_listview = 0x7F090311;

	public final static int selected = 0x7F090313;

	public final static int selected_normal = 0x7F090314;

	public final static int selection_type = 0x7F090316;

	public final static int shadow = 0x7F090317;

	public final static int sharedValueSet = 0x7F090319;

	public final static int sharedValueUnset = 0x7F09031A;

	public final static int shortcut = 0x7F09031B;

	public final static int sin = 0x7F09031F;

	public final static int single_card = 0x7F090320;

	public final static int six = 0x7F090321;

	public final static int skipped = 0x7F090323;

	public final static int slide = 0x7F090324;

	public final static int small = 0x7F090325;

	public final static int smallCircle = 0x7F090326;

	public final static int smallCircleButton = 0x7F090327;

	public final static int smallOval = 0x7F090328;

	public final static int snack_bar = 0x7F090329;

	public final static int snackbar_action = 0x7F09032A;

	public final static int snackbar_text = 0x7F09032B;

	public final static int software = 0x7F09032E;

	public final static int south = 0x7F09032F;

	public final static int spacer = 0x7F090330;

	public final static int special_effects_controller_view_tag = 0x7F090331;

	public final static int spinner = 0x7F090332;

	public final static int spline = 0x7F090333;

	public final static int split_action_bar = 0x7F090334;

	public final static int spread = 0x7F090335;

	public final static int spread_inside = 0x7F090336;

	public final static int spring = 0x7F090337;

	public final static int square = 0x7F090338;

	public final static int src_atop = 0x7F090339;

	public final static int src_in = 0x7F09033A;

	public final static int src_over = 0x7F09033B;

	public final static int standard = 0x7F09033C;

	public final static int start = 0x7F09033D;

	public final static int startHorizontal = 0x7F09033E;

	public final static int startToEnd = 0x7F09033F;

	public final static int startVertical = 0x7F090340;

	public final static int staticLayout = 0x7F090343;

	public final static int staticPostLayout = 0x7F090344;

	public final static int status_bar_latest_event_content = 0x7F090345;

	public final static int stop = 0x7F090346;

	public final static int stretch = 0x7F090347;

	public final static int sub_title = 0x7F090348;

	public final static int submenuarrow = 0x7F090349;

	public final static int submit_area = 0x7F09034A;

	public final static int summary_text2 = 0x7F09034B;

	public final static int switchWidget = 0x7F09034E;

	public final static int switch_layout = 0x7F09034F;

	public final static int tab = 0x7F090350;

	public final static int tabMode = 0x7F090351;

	public final static int tab_layout = 0x7F090352;

	/**
	 * The tag_ fields take the thirteen consecutive values 0x7F090353 through 0x7F09035F with no
	 * gaps, so a range check over that span matches exactly these fields.
	 */
	public final static int tag_accessibility_actions = 0x7F090353;

	public final static int tag_accessibility_clickable_spans = 0x7F090354;

	public final static int tag_accessibility_heading = 0x7F090355;

	public final static int tag_accessibility_pane_title = 0x7F090356;

	public final static int tag_on_apply_window_listener = 0x7F090357;

	public final static int tag_on_receive_content_listener = 0x7F090358;

	public final static int tag_on_receive_content_mime_types = 0x7F090359;

	public final static int tag_screen_reader_focusable = 0x7F09035A;

	public final static int tag_state_description = 0x7F09035B;

	public final static int tag_transition_group = 0x7F09035C;

	public final static int tag_unhandled_key_event_manager = 0x7F09035D;

	public final static int tag_unhandled_key_listeners = 0x7F09035E;

	public final static int tag_window_insets_animation_callback = 0x7F09035F;

	public final static int tail = 0x7F090360;

	public final static int test_checkbox_android_button_tint = 0x7F090361;

	public final static int test_checkbox_app_button_tint = 0x7F090362;

	public final static int test_radiobutton_android_button_tint = 0x7F090363;

	public final static int test_radiobutton_app_button_tint = 0x7F090364;

	public final static int text = 0x7F090365;

	public final static int text2 = 0x7F090366;

	public final static int textSpacerNoButtons = 0x7F090368;

	public final static int textSpacerNoTitle = 0x7F090369;

	public final static int text_input_end_icon = 0x7F09036C;

	public final static int text_input_error = 0x7F09036D;

	public final static int text_input_error_icon = 0x7F09036E;

	public final static int text_input_start_icon = 0x7F09036F;

	public final static int text_layout = 0x7F090370;

	public final static int textinput_counter = 0x7F090371;

	public final static int textinput_error = 0x7F090372;

	public final static int textinput_helper_text = 0x7F090373;

	public final static int textinput_placeholder = 0x7F090374;

	public final static int textinput_prefix_text = 0x7F090375;

	public final static int textinput_suffix_text = 0x7F090376;

	public final static int time = 0x7F090377;

	public final static int time_pickers = 0x7F090378;

	public final static int tips = 0x7F090379;

	public final static int title = 0x7F09037A;

	public final static int titleDividerNoCustom = 0x7F09037B;

	public final static int title_template = 0x7F09037C;

	public final static int title_tv = 0x7F09037D;

	public final static int title_view_container = 0x7F09037E;

	public final static int tool = 0x7F090380;

	/**
	 * toolbar and toolbar_animation_id are blank finals set to 0x7F090381 and 0x7F090382, between
	 * tool (0x7F090380) and top (0x7F090383). A switch that needs them must use if/else instead of
	 * case labels.
	 */
	public final static int toolbar;

	public final static int toolbar_animation_id;

	public final static int top = 0x7F090383;

	public final static int topPanel = 0x7F090384;

	public final static int top_back_icon = 0x7F090385;

	public final static int touch_outside = 0x7F090386;

	public final static int touchsearch_popup_container = 0x7F090387;

	public final static int touchsearch_popup_content_name = 0x7F090388;

	public final static int touchsearch_popup_content_scrollview = 0x7F090389;

	public final static int touchsearch_popup_content_textview = 0x7F09038A;

	public final static int transition_current_scene = 0x7F09038D;

	public final static int transition_layout_save = 0x7F09038E;

	public final static int transition_position = 0x7F09038F;

	public final static int transition_scene_layoutid_cache = 0x7F090390;

	public final static int transition_transform = 0x7F090391;

	public final static int triangle = 0x7F090392;

	public final static int tv_snack_bar_action = 0x7F090393;

	public final static int tv_snack_bar_content = 0x7F090394;

	public final static int txt_content = 0x7F090395;

	public final static int txt_exit = 0x7F090396;

	public final static int txt_statement = 0x7F090397;

	public final static int txt_title = 0x7F090398;

	/**
	 * unSelected (0x7F090399) and unselected (0x7F09039E) differ only in case and hold different
	 * values.
	 */
	public final static int unSelected = 0x7F090399;

	public final static int unchecked = 0x7F09039A;

	public final static int unclick = 0x7F09039B;

	public final static int uniform = 0x7F09039C;

	public final static int unlabeled = 0x7F09039D;

	public final static int unselected = 0x7F09039E;

	public final static int unselected_normal = 0x7F09039F;

	public final static int up = 0x7F0903A0;

	public final static int upingOrDowning = 0x7F0903A1;

	public final static int value_tv = 0x7F0903A3;

	public final static int verticalType = 0x7F0903A5;

	public final static int vertical_only = 0x7F0903A6;

	public final static int view_offset_helper = 0x7F0903A8;

	public final static int view_transition = 0x7F0903AC;

	public final static int view_tree_lifecycle_owner = 0x7F0903AD;

	public final static int view_tree_saved_state_registry_owner = 0x7F0903AE;

	public final static int view_tree_view_model_store_owner = 0x7F0903AF;

	public final static int visible = 0x7F0903B0;

	public final static int visible_removing_fragment_view_tag = 0x7F0903B1;

	public final static int waitUpOrDown = 0x7F0903B2;

	public final static int west = 0x7F0903B3;

	public final static int withinBounds = 0x7F0903B5;

	public final static int wrap = 0x7F0903B6;

	public final static int wrap_content = 0x7F0903B7;

	public final static int wrap_content_constrained = 0x7F0903B8;

	public final static int x_left = 0x7F0903B9;

	public final static int x_right = 0x7F0903BA;

	public final static int year = 0x7F0903BB;

	public final static int year_picker = 0x7F0903BC;

	/**
	 * At 0x7F0903BD this is the largest value in the class. The blank finals top out at
	 * 0x7F090382.
	 */
	public final static int zero_corner_chip = 0x7F0903BD;

	/**
	 * The modifier order static final is equivalent to final static above, and lowercase hex
	 * digits give the same numbers. These values, 0x7F090006 to 0x7F09000A, lie below TOP_END, and
	 * 0x7F090007 and 0x7F09000B have no field.
	 */
	public static final int NO_DEBUG = 0x7f090006;
	public static final int SHOW_ALL = 0x7f090008;
	public static final int SHOW_PATH = 0x7f090009;
	public static final int SHOW_PROGRESS = 0x7f09000a;

	/**
	 * BOTTOM_END (0x7F090001) is the smallest value in the class. No field holds 0x7F090003
	 * through 0x7F090005.
	 */
	public static final int BOTTOM_END = 0x7f090001;
	public static final int BOTTOM_START = 0x7f090002;


	/**
	 * These are blank finals, declared final with no initializer. The compiler requires each one
	 * to be definitely assigned exactly once before the static initializer completes. Dropping or
	 * duplicating its assignment below is a compile error.
	 */
	public final static int action_select_all;

	public final static int action_setting;

	public final static int actionbar_edit;

	public final static int actionbar_search;

	public final static int actionbar_sort;

	// Assigned here rather than inline, so these are not compile-time constants
	static
	{
		// No assignment here reads another field, so the order of these lines does not affect the
		// results. A read of one of these fields from another class first initializes ViewIds,
		// which runs this block, so outside readers see the assigned numbers rather than the
		// default 0. Moving a field from here to an inline initializer makes it a constant again.
		// Moving an inline field here leaves classes compiled earlier holding the old copied
		// literal until they are recompiled.
		action_select_all = 0x7F090055;
		action_setting = 0x7F090056;
		actionbar_edit = 0x7F09005D;
		actionbar_search = 0x7F090061;
		actionbar_sort = 0x7F090063;
		appBarLayout = 0x7F09007F;
		coordinator_layout = 0x7F0900F6;
		file_list_item_detail = 0x7F09016F;
		file_list_item_icon = 0x7F090170;
		file_list_item_title = 0x7F090171;
		glide_tag_id = 0x7F090191;
		header_layout = 0x7F0901AB;
		header_tips_count_view = 0x7F0901AC;
		header_view = 0x7F0901AE;
		listview_scrollchoice_checkbox = 0x7F0901EF;
		main_frame = 0x7F0901FC;
		navigation_def = 0x7F090257;
		navigation_tool = 0x7F09025F;
		progress = 0x7F0902B1;
		recycle_bin_navigation_delete_all = 0x7F0902C5;
		recycle_bin_navigation_delete_forever = 0x7F0902C6;
		recycle_bin_navigation_details = 0x7F0902C7;
		recycle_bin_navigation_restore = 0x7F0902C8;
		recycler_view = 0x7F0902CA;
		root_layout = 0x7F0902DC;
		toolbar = 0x7F090381;
		toolbar_animation_id = 0x7F090382;
	}

}
