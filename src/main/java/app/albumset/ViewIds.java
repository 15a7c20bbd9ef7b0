/*
 * Holds a flat table of named int identifiers as public static fields, with no methods, so other
 * code reads each one directly by class and field name. Most fields are compile-time constants
 * whose values are copied into any class that reads them when that class is compiled, while twelve
 * blank finals get their values in the static initializer at the end and are read from this class
 * at run time. Values run from 2131296257 to 2131297213 and mostly rise with the names' ASCII
 * order, uppercase before lowercase. The only ordering rule is that this class is initialized the
 * first time one of those twelve non-constant fields is read.
 */
package app.albumset;

/**
 * Final, so it cannot be subclassed; no constructor is declared, so Java supplies a public
 * no-argument one, but an instance would carry nothing because every member is static. The table
 * holds 674 fields: 662 initialized where declared and 12 left blank for the static block. A new
 * field needs a value not already present here, since any code comparing these ints cannot tell
 * two equal ones apart.
 */
public final class ViewIds {
  /**
   * The smallest value in the table, 2131296257. The uppercase names come first because their
   * values sort ahead of every lowercase name, matching ASCII where B (66) precedes a (97);
   * BOTTOM_START follows at 2131296258.
   */
  public static final int BOTTOM_END = 2131296257;
  
  public static final int BOTTOM_START = 2131296258;
  
  /**
   * Jumps from 2131296258 to 2131296262, leaving 2131296259 through 2131296261 absent from this
   * table, so adjacent declarations do not imply adjacent values and no field can be derived by
   * adding an offset to another.
   */
  public static final int NO_DEBUG = 2131296262;
  
  /**
   * SHOW_ALL, SHOW_PATH and SHOW_PROGRESS take 2131296264 to 2131296266 as a contiguous run, with
   * 2131296263 before it and 2131296267 after it absent from this table.
   */
  public static final int SHOW_ALL = 2131296264;
  
  public static final int SHOW_PATH = 2131296265;
  
  public static final int SHOW_PROGRESS = 2131296266;
  
  /**
   * END sorts before START in ASCII, which is why TOP_END is 2131296268 and TOP_START is
   * 2131296269, and likewise BOTTOM_END sits below BOTTOM_START; the relative size of these values
   * follows the spelling of the names and nothing else in the shown code.
   */
  public static final int TOP_END = 2131296268;
  
  public static final int TOP_START = 2131296269;
  
  /**
   * First lowercase name, at 2131296270, directly after TOP_START at 2131296269, so the uppercase
   * and lowercase groups meet without a gap.
   */
  public static final int abl = 2131296270;
  
  /**
   * Value 2131296274 follows abl at 2131296270, so 2131296271 to 2131296273 are absent from this
   * table; accessibility_action_clickable_span then takes the next value, 2131296275.
   */
  public static final int accelerate = 2131296274;
  
  public static final int accessibility_action_clickable_span = 2131296275;
  
  /**
   * Starts a run of 32 fields, suffixes 0 through 31, that fills 2131296276 to 2131296307 without
   * a gap, but the values follow the names as text rather than the suffix as a number: _0 is
   * 2131296276, _1 is 2131296277, then _10 is 2131296278, and _2 only arrives at 2131296288.
   */
  public static final int accessibility_custom_action_0 = 2131296276;
  
  public static final int accessibility_custom_action_1 = 2131296277;
  
  /**
   * Placed right after _1 because the string _10 sorts before _2; code that maps a suffix n to the
   * _0 value plus n would land on this field for n equal to 2, since 2131296276 plus 2 is
   * 2131296278.
   */
  public static final int accessibility_custom_action_10 = 2131296278;
  
  public static final int accessibility_custom_action_11 = 2131296279;
  
  public static final int accessibility_custom_action_12 = 2131296280;
  
  public static final int accessibility_custom_action_13 = 2131296281;
  
  public static final int accessibility_custom_action_14 = 2131296282;
  
  public static final int accessibility_custom_action_15 = 2131296283;
  
  public static final int accessibility_custom_action_16 = 2131296284;
  
  public static final int accessibility_custom_action_17 = 2131296285;
  
  public static final int accessibility_custom_action_18 = 2131296286;
  
  public static final int accessibility_custom_action_19 = 2131296287;
  
  /**
   * Value 2131296288 is the _0 value 2131296276 plus 12, not plus 2, because the ten names _10
   * through _19 sit between _1 and _2 in text order.
   */
  public static final int accessibility_custom_action_2 = 2131296288;
  
  public static final int accessibility_custom_action_20 = 2131296289;
  
  public static final int accessibility_custom_action_21 = 2131296290;
  
  public static final int accessibility_custom_action_22 = 2131296291;
  
  public static final int accessibility_custom_action_23 = 2131296292;
  
  public static final int accessibility_custom_action_24 = 2131296293;
  
  public static final int accessibility_custom_action_25 = 2131296294;
  
  public static final int accessibility_custom_action_26 = 2131296295;
  
  public static final int accessibility_custom_action_27 = 2131296296;
  
  public static final int accessibility_custom_action_28 = 2131296297;
  
  public static final int accessibility_custom_action_29 = 2131296298;
  
  /**
   * After _29 at 2131296298 comes _3 at 2131296299, then _30 and _31 at 2131296300 and 2131296301,
   * leaving only the single-digit names 4 through 9 for the rest of the run.
   */
  public static final int accessibility_custom_action_3 = 2131296299;
  
  public static final int accessibility_custom_action_30 = 2131296300;
  
  public static final int accessibility_custom_action_31 = 2131296301;
  
  /**
   * From here to _9 the offset from _0 is the suffix plus 22: _4 is 2131296276 plus 26 and _9 is
   * 2131296276 plus 31, the last value of the run at 2131296307.
   */
  public static final int accessibility_custom_action_4 = 2131296302;
  
  public static final int accessibility_custom_action_5 = 2131296303;
  
  public static final int accessibility_custom_action_6 = 2131296304;
  
  public static final int accessibility_custom_action_7 = 2131296305;
  
  public static final int accessibility_custom_action_8 = 2131296306;
  
  public static final int accessibility_custom_action_9 = 2131296307;
  
  /**
   * The character 0 (48) sorts before D (68) and underscore (95), so action0 at 2131296308
   * precedes actionDown, actionDownUp and actionUp at 2131296309 to 2131296311, which in turn
   * precede every action_ name starting at 2131296312.
   */
  public static final int action0 = 2131296308;
  
  public static final int actionDown = 2131296309;
  
  public static final int actionDownUp = 2131296310;
  
  public static final int actionUp = 2131296311;
  
  public static final int action_bar = 2131296312;
  
  public static final int action_bar_activity_content = 2131296313;
  
  public static final int action_bar_container = 2131296314;
  
  public static final int action_bar_root = 2131296315;
  
  public static final int action_bar_spinner = 2131296316;
  
  public static final int action_bar_subtitle = 2131296317;
  
  public static final int action_bar_title = 2131296318;
  
  /**
   * Value 2131296323 follows action_bar_title at 2131296318, so the four values 2131296319 to
   * 2131296322 are absent from this table.
   */
  public static final int action_container = 2131296323;
  
  public static final int action_context_bar = 2131296324;
  
  public static final int action_divider = 2131296325;
  
  public static final int action_encryption = 2131296329;
  
  public static final int action_image = 2131296332;
  
  public static final int action_menu_divider = 2131296333;
  
  public static final int action_menu_presenter = 2131296334;
  
  public static final int action_mode_bar = 2131296335;
  
  public static final int action_mode_bar_stub = 2131296336;
  
  public static final int action_mode_close_button = 2131296337;
  
  public static final int action_select_all = 2131296341;
  
  /**
   * Blank final: the static initializer below gives it 2131296342, between action_select_all at
   * 2131296341 and action_text at 2131296344. With no initializer here it is not a constant
   * variable, so code elsewhere reads it from this class at run time and cannot use it as a switch
   * case label.
   */
  public static final int action_setting;
  
  public static final int action_text = 2131296344;
  
  /**
   * Blank final set to 2131296349 in the static block; the letter b (98) sorts after underscore
   * (95), which places every actionbar name after every action_ name, and 2131296345 to 2131296348
   * are absent from this table.
   */
  public static final int actionbar_edit;
  
  /**
   * With actionbar_search, one of a pair of blank finals that the static block sets to the
   * consecutive values 2131296352 and 2131296353; each blank declaration must be matched by
   * exactly one assignment there or the class does not compile.
   */
  public static final int actionbar_scan_mode;
  
  public static final int actionbar_search;
  
  /**
   * Initialized where declared at 2131296356, after actionbar_search at 2131296353, so unlike the
   * blank finals around it this value is copied into readers at their compile time; 2131296354 and
   * 2131296355 are absent from this table.
   */
  public static final int actions = 2131296356;
  
  public static final int activity_chooser_view_content = 2131296357;
  
  public static final int activity_divider_line = 2131296358;
  
  public static final int ad_container_top = 2131296359;
  
  public static final int add = 2131296360;
  
  /**
   * album_icon, album_name and album_num are blank finals that the static block sets to
   * 2131296361, 2131296362 and 2131296363, a contiguous run between add at 2131296360 and
   * alertTitle at 2131296364.
   */
  public static final int album_icon;
  
  public static final int album_name;
  
  public static final int album_num;
  
  /**
   * T (84) sorts before underscore (95), so alertTitle at 2131296364 comes one value ahead of
   * alert_title_scroll_view at 2131296365.
   */
  public static final int alertTitle = 2131296364;
  
  public static final int alert_title_scroll_view = 2131296365;
  
  public static final int aligned = 2131296366;
  
  /**
   * Value 2131296368 follows aligned at 2131296366, leaving 2131296367 absent from this table.
   */
  public static final int allSelected = 2131296368;
  
  public static final int allStates = 2131296369;
  
  public static final int amPm = 2131296371;
  
  public static final int animateToEnd = 2131296372;
  
  public static final int animateToStart = 2131296373;
  
  public static final int animated_cancel_button = 2131296374;
  
  public static final int animated_hint = 2131296375;
  
  public static final int animated_hint_layout = 2131296376;
  
  public static final int animated_search_icon = 2131296377;
  
  public static final int animated_search_view = 2131296378;
  
  public static final int animator = 2131296379;
  
  public static final int another_name_view = 2131296380;
  
  public static final int antiClockwise = 2131296381;
  
  public static final int anticipate = 2131296382;
  
  /**
   * Blank final set to 2131296385 in the static block, between anticipate at 2131296382 and arc at
   * 2131296386, so 2131296383 and 2131296384 are absent from this table.
   */
  public static final int appbar_layout;
  
  public static final int arc = 2131296386;
  
  public static final int asConfigured = 2131296396;
  
  public static final int assignment = 2131296397;
  
  public static final int async = 2131296398;
  
  public static final int auto = 2131296399;
  
  public static final int autoComplete = 2131296400;
  
  public static final int autoCompleteToEnd = 2131296401;
  
  public static final int autoCompleteToStart = 2131296402;
  
  public static final int automatic = 2131296403;
  
  public static final int barrier = 2131296404;
  
  public static final int baseline = 2131296405;
  
  public static final int bestChoice = 2131296408;
  
  public static final int bigRoundButton = 2131296409;
  
  public static final int blocking = 2131296410;
  
  public static final int body = 2131296412;
  
  public static final int bottom = 2131296413;
  
  public static final int bottom_bar = 2131296414;
  
  public static final int bottom_sheet_dialog = 2131296415;
  
  public static final int bottom_sheet_toolbar = 2131296416;
  
  public static final int bounce = 2131296417;
  
  public static final int btn_confirm = 2131296421;
  
  public static final int buttonPanel = 2131296425;
  
  public static final int button_layout = 2131296427;
  
  public static final int calendar = 2131296430;
  
  public static final int callMeasure = 2131296431;
  
  public static final int cancel_action = 2131296433;
  
  public static final int cancel_button = 2131296434;
  
  public static final int cancel_divider = 2131296435;
  
  public static final int carryVelocity = 2131296436;
  
  /**
   * The step from carryVelocity at 2131296436 to center at 2131296447 leaves ten values,
   * 2131296437 through 2131296446, absent from this table.
   */
  public static final int center = 2131296447;
  
  public static final int center_vertical = 2131296449;
  
  public static final int chain = 2131296450;
  
  public static final int chain2 = 2131296451;
  
  public static final int check_box_layout = 2131296453;
  
  public static final int checkbox = 2131296454;
  
  public static final int checkbox_password = 2131296455;
  
  public static final int checked = 2131296456;
  
  public static final int checkedtextview = 2131296457;
  
  public static final int chip = 2131296468;
  
  public static final int chip1 = 2131296469;
  
  public static final int chip2 = 2131296470;
  
  public static final int chip3 = 2131296471;
  
  public static final int chip_group = 2131296472;
  
  public static final int chronometer = 2131296473;
  
  public static final int circle = 2131296474;
  
  public static final int circle_center = 2131296475;
  
  public static final int clear_text = 2131296476;
  
  public static final int click = 2131296477;
  
  public static final int clockwise = 2131296480;
  
  public static final int close = 2131296481;
  
  public static final int closest = 2131296482;
  
  public static final int collapsable = 2131296488;
  
  public static final int confirm_button = 2131296492;
  
  public static final int constraint = 2131296493;
  
  public static final int container = 2131296494;
  
  public static final int content = 2131296495;
  
  public static final int contentPanel = 2131296496;
  
  public static final int contentTv = 2131296497;
  
  public static final int contiguous = 2131296499;
  
  public static final int continuousVelocity = 2131296500;
  
  public static final int coordinator = 2131296501;
  
  /**
   * Blank final set to 2131296502 in the static block, one above coordinator at 2131296501 and one
   * below cos at 2131296503; coordinator is a prefix of coordinator_layout, so it sorts first.
   */
  public static final int coordinator_layout;
  
  public static final int cos = 2131296503;
  
  /**
   * Opens a run of coui_ names that takes 2131296504 through 2131296529 without a gap, ended by
   * counterclockwise at 2131296530.
   */
  public static final int coui_appbar_subtitle_content = 2131296504;
  
  public static final int coui_dialog_button_divider_1 = 2131296505;
  
  public static final int coui_dialog_button_divider_2 = 2131296506;
  
  public static final int coui_draggable_vertical_linear_layout = 2131296507;
  
  public static final int coui_floating_button_child_fab = 2131296508;
  
  public static final int coui_floating_button_label = 2131296509;
  
  public static final int coui_floating_button_label_container = 2131296510;
  
  public static final int coui_floating_button_main_fab = 2131296511;
  
  public static final int coui_global_theme = 2131296512;
  
  public static final int coui_head_mark = 2131296513;
  
  public static final int coui_panel_content_layout = 2131296514;
  
  public static final int coui_popup_list_view = 2131296515;
  
  public static final int coui_preference = 2131296516;
  
  public static final int coui_preference_listview = 2131296517;
  
  public static final int coui_preference_widget_jump = 2131296518;
  
  public static final int coui_security_alert_dialog_checkbox = 2131296519;
  
  public static final int coui_security_alertdialog_statement = 2131296520;
  
  public static final int coui_statusText1 = 2131296521;
  
  public static final int coui_statusText_select = 2131296522;
  
  public static final int coui_tail_mark = 2131296523;
  
  public static final int coui_time_picker_ampm = 2131296524;
  
  public static final int coui_time_picker_date = 2131296525;
  
  public static final int coui_time_picker_hour = 2131296526;
  
  public static final int coui_time_picker_minute = 2131296527;
  
  public static final int coui_timepicker_hour_text = 2131296528;
  
  public static final int coui_timepicker_minute_text = 2131296529;
  
  public static final int counterclockwise = 2131296530;
  
  public static final int currentState = 2131296531;
  
  public static final int custom = 2131296532;
  
  public static final int customPanel = 2131296533;
  
  public static final int cut = 2131296534;
  
  public static final int date_picker_actions = 2131296535;
  
  public static final int date_picker_day_picker = 2131296536;
  
  public static final int date_picker_header = 2131296537;
  
  public static final int date_picker_header_month = 2131296538;
  
  public static final int date_picker_header_month_layout = 2131296539;
  
  public static final int date_picker_year_picker = 2131296540;
  
  public static final int day = 2131296541;
  
  public static final int day_picker_view_pager = 2131296542;
  
  public static final int decelerate = 2131296543;
  
  public static final int decelerateAndComplete = 2131296544;
  
  public static final int decor_content_parent = 2131296546;
  
  public static final int defaultSmallRoundButton = 2131296547;
  
  public static final int defaultType = 2131296548;
  
  public static final int default_activity_button = 2131296549;
  
  public static final int defualtUpOrDown = 2131296550;
  
  public static final int deltaRelative = 2131296551;
  
  public static final int design_bottom_sheet = 2131296553;
  
  public static final int design_menu_item_action_area = 2131296554;
  
  public static final int design_menu_item_action_area_stub = 2131296555;
  
  public static final int design_menu_item_text = 2131296556;
  
  public static final int design_navigation_view = 2131296557;
  
  public static final int detail_tv = 2131296558;
  
  public static final int dialog_button = 2131296560;
  
  public static final int disjoint = 2131296568;
  
  public static final int dismissIv = 2131296569;
  
  public static final int divider_line = 2131296570;
  
  public static final int dragAnticlockwise = 2131296572;
  
  public static final int dragClockwise = 2131296573;
  
  public static final int dragDown = 2131296574;
  
  public static final int dragEnd = 2131296575;
  
  public static final int dragLeft = 2131296576;
  
  public static final int dragRight = 2131296577;
  
  public static final int dragStart = 2131296578;
  
  public static final int dragUp = 2131296579;
  
  public static final int drag_img = 2131296580;
  
  public static final int dragshadow_item_count = 2131296581;
  
  public static final int dragshadow_item_cover = 2131296582;
  
  public static final int dragshadow_item_details = 2131296583;
  
  public static final int dragshadow_item_title = 2131296584;
  
  public static final int dropdown_menu = 2131296586;
  
  public static final int easeIn = 2131296587;
  
  public static final int easeInOut = 2131296588;
  
  public static final int easeOut = 2131296589;
  
  public static final int east = 2131296590;
  
  public static final int edit_query = 2131296592;
  
  public static final int edittext_container = 2131296593;
  
  public static final int elastic = 2131296594;
  
  public static final int empty_center_icon = 2131296596;
  
  public static final int empty_des_tv = 2131296597;
  
  public static final int empty_eav = 2131296599;
  
  public static final int empty_title_tv = 2131296601;
  
  public static final int empty_toolbar_layout = 2131296602;
  
  public static final int empty_view_layout = 2131296603;
  
  public static final int emptybottle = 2131296604;
  
  public static final int end = 2131296607;
  
  public static final int endToStart = 2131296608;
  
  public static final int end_padder = 2131296609;
  
  public static final int expand = 2131296613;
  
  public static final int expand_activities_button = 2131296614;
  
  public static final int expanded_menu = 2131296615;
  
  public static final int fade = 2131296616;
  
  public static final int failUpOrDown = 2131296617;
  
  public static final int file_duration_tv = 2131296620;
  
  public static final int file_grid_item_icon = 2131296621;
  
  public static final int file_grid_item_layout = 2131296622;
  
  public static final int file_list_item_detail = 2131296623;
  
  public static final int file_list_item_icon = 2131296624;
  
  public static final int file_list_item_title = 2131296625;
  
  public static final int fill = 2131296627;
  
  public static final int filled = 2131296630;
  
  public static final int first_panel_container = 2131296635;
  
  public static final int fixed = 2131296637;
  
  public static final int fixedCollapsed = 2131296638;
  
  public static final int fixedExpanded = 2131296639;
  
  public static final int flip = 2131296640;
  
  public static final int floating = 2131296641;
  
  public static final int footer_layout = 2131296643;
  
  public static final int footer_view = 2131296644;
  
  public static final int forever = 2131296645;
  
  public static final int four = 2131296646;
  
  /**
   * Value 2131296648 follows four at 2131296646, leaving 2131296647 absent from this table.
   */
  public static final int fragment_container_view_tag = 2131296648;
  
  public static final int frost = 2131296649;
  
  public static final int ghost_view = 2131296653;
  
  public static final int ghost_view_holder = 2131296654;
  
  public static final int glide_custom_view_target_tag = 2131296655;
  
  public static final int glide_fail_tag_id = 2131296656;
  
  public static final int glide_tag_id = 2131296657;
  
  public static final int gone = 2131296658;
  
  public static final int gridview_scrollchoice_checkbox = 2131296662;
  
  public static final int group_divider = 2131296663;
  
  public static final int guide_btn = 2131296672;
  
  public static final int guide_center = 2131296673;
  
  public static final int guide_des = 2131296674;
  
  public static final int guide_icon = 2131296675;
  
  public static final int guide_title = 2131296676;
  
  public static final int guideline = 2131296677;
  
  public static final int hardware = 2131296678;
  
  public static final int head = 2131296679;
  
  public static final int header_title = 2131296685;
  
  public static final int home = 2131296688;
  
  public static final int honorRequest = 2131296690;
  
  public static final int horizontal_only = 2131296692;
  
  public static final int hour = 2131296693;
  
  public static final int icon = 2131296694;
  
  public static final int icon_frame = 2131296700;
  
  public static final int icon_group = 2131296701;
  
  public static final int ignore = 2131296708;
  
  public static final int ignoreRequest = 2131296709;
  
  public static final int image = 2131296710;
  
  public static final int img_layout = 2131296711;
  
  public static final int img_red_dot = 2131296712;
  
  public static final int immediateStop = 2131296713;
  
  public static final int included = 2131296714;
  
  public static final int info = 2131296715;
  
  public static final int input_layout = 2131296717;
  
  public static final int installGift = 2131296718;
  
  public static final int invisible = 2131296719;
  
  public static final int inward = 2131296720;
  
  public static final int italic = 2131296721;
  
  public static final int item_touch_helper_previous_elevation = 2131296722;
  
  public static final int itemdiver = 2131296723;
  
  public static final int iv_snack_bar_icon = 2131296725;
  
  public static final int jumpToEnd = 2131296726;
  
  public static final int jumpToStart = 2131296727;
  
  public static final int jump_icon_red_dot = 2131296728;
  
  public static final int jump_mark = 2131296729;
  
  public static final int labeled = 2131296732;
  
  public static final int large = 2131296733;
  
  public static final int largeCircle = 2131296734;
  
  public static final int largeOval = 2131296735;
  
  public static final int largerCircle = 2131296736;
  
  public static final int layout = 2131296737;
  
  public static final int left = 2131296738;
  
  public static final int leftToRight = 2131296739;
  
  public static final int line = 2131296741;
  
  public static final int line1 = 2131296742;
  
  public static final int line3 = 2131296743;
  
  public static final int linear = 2131296744;
  
  public static final int listMode = 2131296745;
  
  public static final int listPanel = 2131296746;
  
  public static final int list_item = 2131296747;
  
  public static final int listview_scrollchoice_checkbox = 2131296751;
  
  public static final int loadingView = 2131296752;
  
  public static final int loading_progress_bar = 2131296753;
  
  public static final int loading_tips = 2131296754;
  
  /**
   * Blank final set to 2131296764 in the static block, one below main_layout at 2131296765; the
   * nine values 2131296755 to 2131296763 after loading_tips at 2131296754 are absent from this
   * table.
   */
  public static final int main_frame;
  
  public static final int main_layout = 2131296765;
  
  public static final int mark_dir = 2131296773;
  
  public static final int mark_file_list_item_detail = 2131296774;
  
  public static final int masked = 2131296778;
  
  public static final int match_constraint = 2131296779;
  
  public static final int match_parent = 2131296780;
  
  public static final int material_clock_display = 2131296781;
  
  public static final int material_clock_face = 2131296782;
  
  public static final int material_clock_hand = 2131296783;
  
  public static final int material_clock_period_am_button = 2131296784;
  
  public static final int material_clock_period_pm_button = 2131296785;
  
  public static final int material_clock_period_toggle = 2131296786;
  
  public static final int material_hour_text_input = 2131296787;
  
  public static final int material_hour_tv = 2131296788;
  
  public static final int material_label = 2131296789;
  
  public static final int material_minute_text_input = 2131296790;
  
  public static final int material_minute_tv = 2131296791;
  
  public static final int material_textinput_timepicker = 2131296792;
  
  public static final int material_timepicker_cancel_button = 2131296793;
  
  public static final int material_timepicker_container = 2131296794;
  
  public static final int material_timepicker_edit_text = 2131296795;
  
  public static final int material_timepicker_mode_button = 2131296796;
  
  public static final int material_timepicker_ok_button = 2131296797;
  
  public static final int material_timepicker_view = 2131296798;
  
  public static final int material_value_index = 2131296799;
  
  public static final int media_actions = 2131296800;
  
  public static final int medium = 2131296801;
  
  public static final int message = 2131296805;
  
  public static final int middle = 2131296806;
  
  public static final int middleCircle = 2131296807;
  
  public static final int mini = 2131296808;
  
  public static final int minute = 2131296809;
  
  public static final int month = 2131296810;
  
  public static final int month_grid = 2131296811;
  
  public static final int month_navigation_bar = 2131296812;
  
  public static final int month_navigation_fragment_toggle = 2131296813;
  
  public static final int month_navigation_next = 2131296814;
  
  public static final int month_navigation_previous = 2131296815;
  
  public static final int month_title = 2131296816;
  
  public static final int month_view = 2131296817;
  
  public static final int motion_base = 2131296818;
  
  /**
   * Value 2131296823 follows motion_base at 2131296818, so 2131296819 to 2131296822 are absent
   * from this table before the mtrl_ run that continues through 2131296845.
   */
  public static final int mtrl_anchor_parent = 2131296823;
  
  public static final int mtrl_calendar_day_selector_frame = 2131296824;
  
  public static final int mtrl_calendar_days_of_week = 2131296825;
  
  public static final int mtrl_calendar_frame = 2131296826;
  
  public static final int mtrl_calendar_main_pane = 2131296827;
  
  public static final int mtrl_calendar_months = 2131296828;
  
  public static final int mtrl_calendar_selection_frame = 2131296829;
  
  public static final int mtrl_calendar_text_input_frame = 2131296830;
  
  public static final int mtrl_calendar_year_selector_frame = 2131296831;
  
  public static final int mtrl_card_checked_layer_id = 2131296832;
  
  public static final int mtrl_child_content_container = 2131296833;
  
  public static final int mtrl_internal_children_alpha_tag = 2131296834;
  
  public static final int mtrl_motion_snapshot_view = 2131296835;
  
  public static final int mtrl_picker_fullscreen = 2131296836;
  
  public static final int mtrl_picker_header = 2131296837;
  
  public static final int mtrl_picker_header_selection_text = 2131296838;
  
  public static final int mtrl_picker_header_title_and_selection = 2131296839;
  
  public static final int mtrl_picker_header_toggle = 2131296840;
  
  public static final int mtrl_picker_text_input_date = 2131296841;
  
  public static final int mtrl_picker_text_input_range_end = 2131296842;
  
  public static final int mtrl_picker_text_input_range_start = 2131296843;
  
  public static final int mtrl_picker_title_text = 2131296844;
  
  public static final int mtrl_view_tag_bottom_padding = 2131296845;
  
  public static final int multiply = 2131296846;
  
  public static final int navigation_bar_item_icon_view = 2131296848;
  
  public static final int navigation_bar_item_labels_group = 2131296849;
  
  public static final int navigation_bar_item_large_label_view = 2131296850;
  
  public static final int navigation_bar_item_small_label_view = 2131296851;
  
  public static final int navigation_copy = 2131296852;
  
  public static final int navigation_cut = 2131296853;
  
  public static final int navigation_decompress = 2131296854;
  
  public static final int navigation_delete = 2131296856;
  
  public static final int navigation_header_container = 2131296857;
  
  public static final int navigation_more = 2131296858;
  
  /**
   * Value 2131296860 follows navigation_more at 2131296858; within the navigation_ names,
   * 2131296855 and 2131296859 are absent from this table.
   */
  public static final int navigation_send = 2131296860;
  
  public static final int neverCompleteToEnd = 2131296865;
  
  public static final int neverCompleteToStart = 2131296866;
  
  public static final int next = 2131296867;
  
  public static final int noLine = 2131296868;
  
  public static final int noPoint = 2131296869;
  
  public static final int noState = 2131296871;
  
  public static final int nomal = 2131296872;
  
  public static final int none = 2131296874;
  
  public static final int normal = 2131296875;
  
  public static final int normalLable = 2131296876;
  
  public static final int north = 2131296878;
  
  public static final int notification_background = 2131296879;
  
  public static final int notification_main_column = 2131296880;
  
  public static final int notification_main_column_container = 2131296881;
  
  public static final int off = 2131296882;
  
  public static final int on = 2131296883;
  
  public static final int open = 2131296885;
  
  public static final int outline = 2131296890;
  
  public static final int outward = 2131296891;
  
  public static final int oval = 2131296892;
  
  public static final int overshoot = 2131296893;
  
  public static final int packed = 2131296894;
  
  public static final int paddingMode = 2131296895;
  
  public static final int page_indicator_dot = 2131296896;
  
  public static final int panel_container = 2131296897;
  
  public static final int panel_content = 2131296898;
  
  public static final int panel_outside = 2131296899;
  
  public static final int parallax = 2131296900;
  
  public static final int parent = 2131296901;
  
  public static final int parentPanel = 2131296902;
  
  public static final int parentRelative = 2131296903;
  
  public static final int parent_matrix = 2131296907;
  
  public static final int partSelected = 2131296908;
  
  public static final int part_normal = 2131296909;
  
  public static final int password_toggle = 2131296910;
  
  public static final int path = 2131296911;
  
  public static final int pathRelative = 2131296912;
  
  public static final int path_bar = 2131296913;
  
  public static final int path_bar_left_gradient_img = 2131296914;
  
  public static final int path_bar_right_gradient_img = 2131296915;
  
  public static final int path_layout = 2131296916;
  
  public static final int path_scroll_view = 2131296917;
  
  public static final int percent = 2131296920;
  
  public static final int permission_root_layout = 2131296921;
  
  public static final int permission_setting_btn = 2131296922;
  
  public static final int pickers = 2131296929;
  
  public static final int pin = 2131296930;
  
  public static final int pointWithNum = 2131296932;
  
  public static final int ponitOnly = 2131296933;
  
  public static final int popup_item_imageView = 2131296934;
  
  public static final int popup_item_textView = 2131296935;
  
  public static final int popup_list_window_item_icon = 2131296936;
  
  public static final int popup_list_window_item_title = 2131296937;
  
  public static final int porgress_tag_id = 2131296938;
  
  public static final int position = 2131296939;
  
  public static final int postLayout = 2131296940;
  
  public static final int preference_bottom = 2131296941;
  
  public static final int prev = 2131296942;
  
  public static final int privacy_link = 2131296943;
  
  public static final int privacy_policy_text = 2131296944;
  
  public static final int progress = 2131296945;
  
  public static final int progress_circular = 2131296946;
  
  public static final int progress_horizontal = 2131296947;
  
  public static final int radio = 2131296948;
  
  public static final int radio_button = 2131296949;
  
  public static final int radio_layout = 2131296950;
  
  public static final int radio_off = 2131296951;
  
  public static final int radio_on = 2131296952;
  
  public static final int radius = 2131296953;
  
  public static final int reMeasureMode = 2131296955;
  
  public static final int recommended_recycler_view = 2131296959;
  
  public static final int rect = 2131296960;
  
  public static final int rectangle = 2131296961;
  
  public static final int rectangles = 2131296962;
  
  public static final int recycle_bin_navigation_delete_all = 2131296965;
  
  public static final int recycle_bin_navigation_delete_forever = 2131296966;
  
  public static final int recycle_bin_navigation_details = 2131296967;
  
  public static final int recycle_bin_navigation_restore = 2131296968;
  
  /**
   * Blank final set to 2131296970 in the static block; recycle_bin names come first because
   * underscore (95) sorts before r (114), and 2131296969 and 2131296971 on either side are absent
   * from this table.
   */
  public static final int recycler_view;
  
  public static final int red_dot = 2131296972;
  
  public static final int restart = 2131296975;
  
  public static final int reverse = 2131296978;
  
  public static final int reverseSawtooth = 2131296979;
  
  public static final int right = 2131296980;
  
  public static final int rightToLeft = 2131296981;
  
  public static final int right_icon = 2131296982;
  
  public static final int right_side = 2131296983;
  
  public static final int root_path = 2131296989;
  
  public static final int root_path_mark = 2131296990;
  
  public static final int round = 2131296992;
  
  public static final int roundRect = 2131296993;
  
  public static final int rounded = 2131296994;
  
  /**
   * Value 2131296995 is followed in declaration order by rl_content with the smaller 2131296984,
   * so the field order here is not strictly ascending by value and code cannot assume a sorted
   * sequence when reading these fields in declaration order.
   */
  public static final int row_index_key = 2131296995;
  
  /**
   * Its value 2131296984 fits text order, between right_side at 2131296983 and root_path at
   * 2131296989, even though the declaration sits after row_index_key at 2131296995.
   */
  public static final int rl_content = 2131296984;
  
  /**
   * Value 2131297000 follows row_index_key at 2131296995, leaving 2131296996 to 2131296999 absent
   * from this table.
   */
  public static final int save_non_transition_alpha = 2131297000;
  
  public static final int save_overlay_view = 2131297001;
  
  public static final int sawtooth = 2131297002;
  
  public static final int scale = 2131297003;
  
  public static final int screen = 2131297004;
  
  public static final int scrollIndicatorDown = 2131297006;
  
  public static final int scrollIndicatorUp = 2131297007;
  
  public static final int scrollView = 2131297008;
  
  public static final int scroll_text = 2131297009;
  
  public static final int scrollable = 2131297011;
  
  public static final int search_badge = 2131297018;
  
  public static final int search_bar = 2131297019;
  
  public static final int search_button = 2131297020;
  
  public static final int search_close_btn = 2131297021;
  
  public static final int search_edit_frame = 2131297022;
  
  public static final int search_go_btn = 2131297028;
  
  public static final int search_mag_icon = 2131297033;
  
  public static final int search_plate = 2131297034;
  
  public static final int search_src_text = 2131297035;
  
  public static final int search_voice_btn = 2131297036;
  
  public static final int secondary = 2131297037;
  
  public static final int seekbar = 2131297038;
  
  public static final int seekbar_value = 2131297039;
  
  public static final int select_dialog_listview = 2131297041;
  
  public static final int selected = 2131297043;
  
  public static final int selected_normal = 2131297044;
  
  public static final int selection_type = 2131297046;
  
  public static final int shadow = 2131297047;
  
  public static final int sharedValueSet = 2131297049;
  
  public static final int sharedValueUnset = 2131297050;
  
  public static final int shortcut = 2131297051;
  
  public static final int sin = 2131297055;
  
  public static final int single_card = 2131297056;
  
  public static final int six = 2131297057;
  
  public static final int skipped = 2131297059;
  
  public static final int slide = 2131297060;
  
  public static final int small = 2131297061;
  
  public static final int smallCircle = 2131297062;
  
  public static final int smallCircleButton = 2131297063;
  
  public static final int smallOval = 2131297064;
  
  public static final int snack_bar = 2131297065;
  
  public static final int snackbar_action = 2131297066;
  
  public static final int snackbar_text = 2131297067;
  
  public static final int software = 2131297070;
  
  public static final int south = 2131297071;
  
  public static final int spacer = 2131297072;
  
  public static final int special_effects_controller_view_tag = 2131297073;
  
  public static final int spinner = 2131297074;
  
  public static final int spline = 2131297075;
  
  public static final int split_action_bar = 2131297076;
  
  public static final int spread = 2131297077;
  
  public static final int spread_inside = 2131297078;
  
  public static final int spring = 2131297079;
  
  public static final int square = 2131297080;
  
  public static final int src_atop = 2131297081;
  
  public static final int src_in = 2131297082;
  
  public static final int src_over = 2131297083;
  
  public static final int standard = 2131297084;
  
  public static final int start = 2131297085;
  
  public static final int startHorizontal = 2131297086;
  
  public static final int startToEnd = 2131297087;
  
  public static final int startVertical = 2131297088;
  
  public static final int staticLayout = 2131297091;
  
  public static final int staticPostLayout = 2131297092;
  
  public static final int status_bar_latest_event_content = 2131297093;
  
  public static final int stop = 2131297094;
  
  public static final int stretch = 2131297095;
  
  public static final int submenuarrow = 2131297097;
  
  public static final int submit_area = 2131297098;
  
  public static final int summary_text2 = 2131297099;
  
  public static final int switchWidget = 2131297102;
  
  public static final int switch_layout = 2131297103;
  
  public static final int tab = 2131297104;
  
  public static final int tabMode = 2131297105;
  
  public static final int tab_layout = 2131297106;
  
  /**
   * Starts a contiguous run of 13 tag_ names from 2131297107 to 2131297119, ended by tail at
   * 2131297120.
   */
  public static final int tag_accessibility_actions = 2131297107;
  
  public static final int tag_accessibility_clickable_spans = 2131297108;
  
  public static final int tag_accessibility_heading = 2131297109;
  
  public static final int tag_accessibility_pane_title = 2131297110;
  
  public static final int tag_on_apply_window_listener = 2131297111;
  
  public static final int tag_on_receive_content_listener = 2131297112;
  
  public static final int tag_on_receive_content_mime_types = 2131297113;
  
  public static final int tag_screen_reader_focusable = 2131297114;
  
  public static final int tag_state_description = 2131297115;
  
  public static final int tag_transition_group = 2131297116;
  
  public static final int tag_unhandled_key_event_manager = 2131297117;
  
  public static final int tag_unhandled_key_listeners = 2131297118;
  
  public static final int tag_window_insets_animation_callback = 2131297119;
  
  public static final int tail = 2131297120;
  
  /**
   * The four test_ names take 2131297121 to 2131297124 in a contiguous run directly after tail.
   */
  public static final int test_checkbox_android_button_tint = 2131297121;
  
  public static final int test_checkbox_app_button_tint = 2131297122;
  
  public static final int test_radiobutton_android_button_tint = 2131297123;
  
  public static final int test_radiobutton_app_button_tint = 2131297124;
  
  public static final int text = 2131297125;
  
  /**
   * The character 2 (50) sorts before S (83) and underscore (95), which is why text2 at 2131297126
   * precedes textSpacerNoButtons at 2131297128 and every text_ name; 2131297127 is absent from
   * this table.
   */
  public static final int text2 = 2131297126;
  
  public static final int textSpacerNoButtons = 2131297128;
  
  public static final int textSpacerNoTitle = 2131297129;
  
  public static final int text_input_end_icon = 2131297132;
  
  public static final int text_input_error = 2131297133;
  
  public static final int text_input_error_icon = 2131297134;
  
  public static final int text_input_start_icon = 2131297135;
  
  public static final int text_layout = 2131297136;
  
  public static final int textinput_counter = 2131297137;
  
  public static final int textinput_error = 2131297138;
  
  public static final int textinput_helper_text = 2131297139;
  
  public static final int textinput_placeholder = 2131297140;
  
  public static final int textinput_prefix_text = 2131297141;
  
  public static final int textinput_suffix_text = 2131297142;
  
  public static final int time = 2131297143;
  
  public static final int time_pickers = 2131297144;
  
  public static final int tips = 2131297145;
  
  public static final int title = 2131297146;
  
  public static final int titleDividerNoCustom = 2131297147;
  
  public static final int title_template = 2131297148;
  
  public static final int title_tv = 2131297149;
  
  public static final int title_view_container = 2131297150;
  
  public static final int tool = 2131297152;
  
  /**
   * Blank final set to 2131297153 in the static block, between tool at 2131297152 and
   * toolbar_animation_id at 2131297154, so it fills the one value that separates them.
   */
  public static final int toolbar;
  
  public static final int toolbar_animation_id = 2131297154;
  
  public static final int top = 2131297155;
  
  public static final int topPanel = 2131297156;
  
  public static final int top_back_icon = 2131297157;
  
  public static final int touch_outside = 2131297158;
  
  public static final int touchsearch_popup_container = 2131297159;
  
  public static final int touchsearch_popup_content_name = 2131297160;
  
  public static final int touchsearch_popup_content_scrollview = 2131297161;
  
  public static final int touchsearch_popup_content_textview = 2131297162;
  
  public static final int transition_current_scene = 2131297165;
  
  public static final int transition_layout_save = 2131297166;
  
  public static final int transition_position = 2131297167;
  
  public static final int transition_scene_layoutid_cache = 2131297168;
  
  public static final int transition_transform = 2131297169;
  
  public static final int triangle = 2131297170;
  
  public static final int tv_snack_bar_action = 2131297171;
  
  public static final int tv_snack_bar_content = 2131297172;
  
  public static final int txt_content = 2131297173;
  
  public static final int txt_exit = 2131297174;
  
  public static final int txt_statement = 2131297175;
  
  public static final int txt_title = 2131297176;
  
  public static final int unSelected = 2131297177;
  
  public static final int unchecked = 2131297178;
  
  public static final int unclick = 2131297179;
  
  public static final int uniform = 2131297180;
  
  public static final int unlabeled = 2131297181;
  
  public static final int unselected = 2131297182;
  
  public static final int unselected_normal = 2131297183;
  
  /**
   * Value 2131297184 with upingOrDowning at 2131297185; 2131297186 to 2131297188 are absent from
   * this table before verticalType at 2131297189.
   */
  public static final int up = 2131297184;
  
  public static final int upingOrDowning = 2131297185;
  
  public static final int verticalType = 2131297189;
  
  public static final int vertical_only = 2131297190;
  
  public static final int view_offset_helper = 2131297192;
  
  public static final int view_transition = 2131297196;
  
  public static final int view_tree_lifecycle_owner = 2131297197;
  
  public static final int view_tree_saved_state_registry_owner = 2131297198;
  
  public static final int view_tree_view_model_store_owner = 2131297199;
  
  public static final int visible = 2131297200;
  
  public static final int visible_removing_fragment_view_tag = 2131297201;
  
  public static final int waitUpOrDown = 2131297202;
  
  public static final int west = 2131297203;
  
  public static final int withinBounds = 2131297205;
  
  public static final int wrap = 2131297206;
  
  public static final int wrap_content = 2131297207;
  
  public static final int wrap_content_constrained = 2131297208;
  
  public static final int x_left = 2131297209;
  
  public static final int x_right = 2131297210;
  
  public static final int year = 2131297211;
  
  public static final int year_picker = 2131297212;
  
  /**
   * The largest value here, 2131297213. The table spans 2131296257 to 2131297213, 957 values for
   * 674 fields, so at least 283 values in that range are absent from it, and Integer.MAX_VALUE
   * 2147483647 is still 16186434 above this value.
   */
  public static final int zero_corner_chip = 2131297213;
  
  // Assigned at class init so these ids are not inlined as compile-time constants.
  static {
    // Each assignment here is the only write to its blank final and runs once when the class is
    // initialized; Java rejects both a second assignment and a missing one, so removing a line
    // means giving that declaration an initializer instead.
    action_setting = 2131296342;
    // The block assigns only literals and calls nothing, so no other class's initializer can run
    // partway through it and read one of these fields while it still holds its default 0.
    actionbar_edit = 2131296349;
    actionbar_scan_mode = 2131296352;
    actionbar_search = 2131296353;
    // Sets album_icon, and the next two lines set album_name and album_num, to three consecutive
    // values from 2131296361; add at 2131296360 and alertTitle at 2131296364 already hold the
    // values on either side.
    album_icon = 2131296361;
    album_name = 2131296362;
    album_num = 2131296363;
    // Value 2131296385 lies between anticipate at 2131296382 and arc at 2131296386 in the
    // initialized fields.
    appbar_layout = 2131296385;
    coordinator_layout = 2131296502;
    main_frame = 2131296764;
    // Value 2131296970 sits between recycle_bin_navigation_restore at 2131296968 and red_dot at
    // 2131296972.
    recycler_view = 2131296970;
    // Last of the twelve assignments and the largest of them, 2131297153; it lies between tool at
    // 2131297152 and toolbar_animation_id at 2131297154.
    toolbar = 2131297153;
  }
}
