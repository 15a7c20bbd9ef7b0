/*
 * Holds a flat table of named int constants, one per identifier, with no methods, state or
 * behavior. Every value shares the upper half 0x7f0a and differs only in the low 16 bits, which
 * run from 0x0001 to 0x03bd, and no two fields share a value. The first block is listed in rising
 * value order, with names in case-sensitive character order, and a second block after the blank
 * line fills holes left in that sequence. Each field is static final with a literal initializer,
 * so Java treats it as a compile-time constant and copies the number into any class that reads it,
 * which must be recompiled to see a changed value.
 */
package app.res4;

/**
 * Only static constants live here, so callers read them as ViewIds.NAME and never need an
 * instance. Marking the class final stops a subclass from inheriting the table and adding its own
 * numbers beside it.
 */
public final class ViewIds {
  /**
   * Subtracting the shared 0x7f0a0000 leaves an offset, here 1, not 0. In decimal 0x7f0a0000 is
   * 32522 × 65536 = 2,131,361,792, so this field is 2,131,361,793, and that decimal form is what
   * Integer.toString or string concatenation prints.
   */
  public static final int BOTTOM_END = 0x7f0a0001;
  public static final int BOTTOM_START = 0x7f0a0002;
  /**
   * Offsets are not contiguous: BOTTOM_START is 2 and NO_DEBUG is 6, so 3, 4 and 5 have no name in
   * this class. Because every value is a constant expression, several of these fields can serve as
   * case labels in one switch, and that switch compiles only while their values differ.
   */
  public static final int NO_DEBUG = 0x7f0a0006;
  public static final int SHOW_ALL = 0x7f0a0008;
  public static final int SHOW_PATH = 0x7f0a0009;
  public static final int SHOW_PROGRESS = 0x7f0a000a;
  public static final int TOP_END = 0x7f0a000c;
  public static final int TOP_START = 0x7f0a000d;
  /**
   * The eight all-uppercase names above come before every lowercase name because uppercase letters
   * precede lowercase ones in character order. abl at offset 0x0e is the first lowercase entry,
   * and accelerate at 0x12 leaves 0x0f to 0x11 unnamed.
   */
  public static final int abl = 0x7f0a000e;
  public static final int accelerate = 0x7f0a0012;
  public static final int accessibility_action_clickable_span = 0x7f0a0013;
  /**
   * The names accessibility_custom_action_0 through _31 fill 32 consecutive offsets, 0x14 to 0x33
   * (0x33 − 0x14 + 1 = 32). They are numbered in name order, not numeric order, so _1 at 0x15 is
   * followed by _10 at 0x16 rather than by _2.
   */
  public static final int accessibility_custom_action_0 = 0x7f0a0014;
  public static final int accessibility_custom_action_1 = 0x7f0a0015;
  public static final int accessibility_custom_action_10 = 0x7f0a0016;
  public static final int accessibility_custom_action_11 = 0x7f0a0017;
  public static final int accessibility_custom_action_12 = 0x7f0a0018;
  public static final int accessibility_custom_action_13 = 0x7f0a0019;
  public static final int accessibility_custom_action_14 = 0x7f0a001a;
  public static final int accessibility_custom_action_15 = 0x7f0a001b;
  public static final int accessibility_custom_action_16 = 0x7f0a001c;
  public static final int accessibility_custom_action_17 = 0x7f0a001d;
  public static final int accessibility_custom_action_18 = 0x7f0a001e;
  public static final int accessibility_custom_action_19 = 0x7f0a001f;
  /**
   * Turning an index n into one of these fields has to go through the name, not arithmetic on _0's
   * value. Worked case: _2 comes after the twelve names _0, _1 and _10 to _19, so it is 0x14 + 12
   * = 0x20, while 0x14 + 2 = 0x16 is _10.
   */
  public static final int accessibility_custom_action_2 = 0x7f0a0020;
  public static final int accessibility_custom_action_20 = 0x7f0a0021;
  public static final int accessibility_custom_action_21 = 0x7f0a0022;
  public static final int accessibility_custom_action_22 = 0x7f0a0023;
  public static final int accessibility_custom_action_23 = 0x7f0a0024;
  public static final int accessibility_custom_action_24 = 0x7f0a0025;
  public static final int accessibility_custom_action_25 = 0x7f0a0026;
  public static final int accessibility_custom_action_26 = 0x7f0a0027;
  public static final int accessibility_custom_action_27 = 0x7f0a0028;
  public static final int accessibility_custom_action_28 = 0x7f0a0029;
  public static final int accessibility_custom_action_29 = 0x7f0a002a;
  public static final int accessibility_custom_action_3 = 0x7f0a002b;
  public static final int accessibility_custom_action_30 = 0x7f0a002c;
  public static final int accessibility_custom_action_31 = 0x7f0a002d;
  public static final int accessibility_custom_action_4 = 0x7f0a002e;
  public static final int accessibility_custom_action_5 = 0x7f0a002f;
  public static final int accessibility_custom_action_6 = 0x7f0a0030;
  public static final int accessibility_custom_action_7 = 0x7f0a0031;
  public static final int accessibility_custom_action_8 = 0x7f0a0032;
  public static final int accessibility_custom_action_9 = 0x7f0a0033;
  /**
   * Names that share the prefix action order by the next character: action0 comes before
   * actionDown because '0' (0x30) precedes 'D' (0x44), and the values follow the same order, 0x34
   * then 0x35.
   */
  public static final int action0 = 0x7f0a0034;
  public static final int actionDown = 0x7f0a0035;
  public static final int actionDownUp = 0x7f0a0036;
  public static final int actionUp = 0x7f0a0037;
  /**
   * action_bar comes after actionUp because '_' (0x5f) sorts after 'U' (0x55). The action_bar_
   * names that follow take the consecutive offsets 0x38 to 0x3e.
   */
  public static final int action_bar = 0x7f0a0038;
  public static final int action_bar_activity_content = 0x7f0a0039;
  public static final int action_bar_container = 0x7f0a003a;
  public static final int action_bar_root = 0x7f0a003b;
  public static final int action_bar_spinner = 0x7f0a003c;
  public static final int action_bar_subtitle = 0x7f0a003d;
  public static final int action_bar_title = 0x7f0a003e;
  /**
   * Offset 0x3f between action_bar_title and action_cancel has no name anywhere in this class, and
   * neither do 0x41 and 0x42 before action_container at 0x43.
   */
  public static final int action_cancel = 0x7f0a0040;
  public static final int action_container = 0x7f0a0043;
  public static final int action_context_bar = 0x7f0a0044;
  public static final int action_divider = 0x7f0a0045;
  /**
   * action_encryption at 0x49 follows action_divider at 0x45, so 0x46 to 0x48 stay unnamed.
   */
  public static final int action_encryption = 0x7f0a0049;
  public static final int action_image = 0x7f0a004c;
  public static final int action_menu_divider = 0x7f0a004d;
  public static final int action_menu_presenter = 0x7f0a004e;
  public static final int action_mode_bar = 0x7f0a004f;
  public static final int action_mode_bar_stub = 0x7f0a0050;
  public static final int action_mode_close_button = 0x7f0a0051;
  public static final int action_new_folder = 0x7f0a0052;
  /**
   * The run from action_new_folder at 0x52 to action_text at 0x58 skips 0x53 to 0x57. The second
   * block places action_select_all at 0x55, inside that gap.
   */
  public static final int action_text = 0x7f0a0058;
  /**
   * actions comes after action_text because '_' (0x5f) sorts before 's' (0x73) at the seventh
   * character. The gap 0x59 to 0x63 before it holds actionbar_edit at 0x5d from the second block,
   * which also fits by name since 'b' lies between '_' and 's'.
   */
  public static final int actions = 0x7f0a0064;
  public static final int activity_chooser_view_content = 0x7f0a0065;
  public static final int activity_divider_line = 0x7f0a0066;
  public static final int ad_container_top = 0x7f0a0067;
  public static final int add = 0x7f0a0068;
  public static final int alertTitle = 0x7f0a006c;
  public static final int alert_title_scroll_view = 0x7f0a006d;
  public static final int aligned = 0x7f0a006e;
  public static final int allSelected = 0x7f0a0070;
  public static final int allStates = 0x7f0a0071;
  public static final int amPm = 0x7f0a0073;
  public static final int animateToEnd = 0x7f0a0074;
  public static final int animateToStart = 0x7f0a0075;
  public static final int animated_cancel_button = 0x7f0a0076;
  public static final int animated_hint = 0x7f0a0077;
  public static final int animated_hint_layout = 0x7f0a0078;
  public static final int animated_search_icon = 0x7f0a0079;
  public static final int animated_search_view = 0x7f0a007a;
  public static final int animator = 0x7f0a007b;
  public static final int another_name_view = 0x7f0a007c;
  public static final int antiClockwise = 0x7f0a007d;
  public static final int anticipate = 0x7f0a007e;
  /**
   * appbar is 0x80 and arc is 0x82, and the second block's appbar_layout takes 0x81. Merged, the
   * three form an unbroken run in both value and name order.
   */
  public static final int appbar = 0x7f0a0080;
  public static final int arc = 0x7f0a0082;
  /**
   * asConfigured at 0x8c follows arc at 0x82, so nine offsets, 0x83 to 0x8b, have no name here.
   */
  public static final int asConfigured = 0x7f0a008c;
  public static final int assignment = 0x7f0a008d;
  public static final int async = 0x7f0a008e;
  public static final int auto = 0x7f0a008f;
  public static final int autoComplete = 0x7f0a0090;
  public static final int autoCompleteToEnd = 0x7f0a0091;
  public static final int autoCompleteToStart = 0x7f0a0092;
  public static final int automatic = 0x7f0a0093;
  public static final int barrier = 0x7f0a0094;
  public static final int baseline = 0x7f0a0095;
  public static final int bestChoice = 0x7f0a0098;
  public static final int bigRoundButton = 0x7f0a0099;
  public static final int blocking = 0x7f0a009a;
  public static final int body = 0x7f0a009c;
  public static final int bottom = 0x7f0a009d;
  public static final int bottom_bar = 0x7f0a009e;
  public static final int bottom_sheet_dialog = 0x7f0a009f;
  public static final int bottom_sheet_toolbar = 0x7f0a00a0;
  public static final int bounce = 0x7f0a00a1;
  public static final int btn_confirm = 0x7f0a00a5;
  /**
   * Digits sort before uppercase letters, and uppercase letters sort before '_'. With the second
   * block merged in, that gives button1, button2, button3, buttonPanel, button_divider,
   * button_layout, button_parent on the seven consecutive offsets 0xa6 to 0xac.
   */
  public static final int button1 = 0x7f0a00a6;
  public static final int button2 = 0x7f0a00a7;
  public static final int button3 = 0x7f0a00a8;
  public static final int buttonPanel = 0x7f0a00a9;
  public static final int button_layout = 0x7f0a00ab;
  public static final int calendar = 0x7f0a00ae;
  public static final int callMeasure = 0x7f0a00af;
  public static final int cancel = 0x7f0a00b0;
  public static final int cancel_action = 0x7f0a00b1;
  public static final int cancel_button = 0x7f0a00b2;
  public static final int cancel_divider = 0x7f0a00b3;
  public static final int carryVelocity = 0x7f0a00b4;
  /**
   * center at 0xbf follows carryVelocity at 0xb4, which leaves ten offsets, 0xb5 to 0xbe, unnamed.
   * That is the widest hole in this part of the list.
   */
  public static final int center = 0x7f0a00bf;
  public static final int center_vertical = 0x7f0a00c1;
  public static final int chain = 0x7f0a00c2;
  public static final int chain2 = 0x7f0a00c3;
  public static final int check_box_layout = 0x7f0a00c5;
  public static final int checkbox = 0x7f0a00c6;
  public static final int checkbox_password = 0x7f0a00c7;
  public static final int checked = 0x7f0a00c8;
  public static final int checkedtextview = 0x7f0a00c9;
  public static final int chip = 0x7f0a00d4;
  public static final int chip1 = 0x7f0a00d5;
  public static final int chip2 = 0x7f0a00d6;
  public static final int chip3 = 0x7f0a00d7;
  public static final int chip_group = 0x7f0a00d8;
  public static final int chronometer = 0x7f0a00d9;
  public static final int circle = 0x7f0a00da;
  public static final int circle_center = 0x7f0a00db;
  public static final int clear_text = 0x7f0a00dc;
  public static final int click = 0x7f0a00dd;
  public static final int clockwise = 0x7f0a00e0;
  public static final int close = 0x7f0a00e1;
  public static final int closest = 0x7f0a00e2;
  public static final int collapsable = 0x7f0a00e8;
  public static final int confirm_button = 0x7f0a00ec;
  public static final int constraint = 0x7f0a00ed;
  /**
   * container at 0xee and contentPanel at 0xf0 bracket content at 0xef from the second block.
   * "container" precedes "content" because 'a' precedes 'e' at the fifth character.
   */
  public static final int container = 0x7f0a00ee;
  public static final int contentPanel = 0x7f0a00f0;
  public static final int contentTv = 0x7f0a00f1;
  public static final int contiguous = 0x7f0a00f3;
  public static final int continuousVelocity = 0x7f0a00f4;
  public static final int coordinator = 0x7f0a00f5;
  public static final int cos = 0x7f0a00f7;
  /**
   * The names sharing the prefix coui_ run unbroken from 0xf8 to 0x111, which is 0x111 − 0xf8 + 1
   * = 26 offsets for the 26 fields down to coui_timepicker_minute_text.
   */
  public static final int coui_appbar_subtitle_content = 0x7f0a00f8;
  public static final int coui_dialog_button_divider_1 = 0x7f0a00f9;
  public static final int coui_dialog_button_divider_2 = 0x7f0a00fa;
  public static final int coui_draggable_vertical_linear_layout = 0x7f0a00fb;
  public static final int coui_floating_button_child_fab = 0x7f0a00fc;
  public static final int coui_floating_button_label = 0x7f0a00fd;
  public static final int coui_floating_button_label_container = 0x7f0a00fe;
  public static final int coui_floating_button_main_fab = 0x7f0a00ff;
  public static final int coui_global_theme = 0x7f0a0100;
  public static final int coui_head_mark = 0x7f0a0101;
  public static final int coui_panel_content_layout = 0x7f0a0102;
  public static final int coui_popup_list_view = 0x7f0a0103;
  public static final int coui_preference = 0x7f0a0104;
  public static final int coui_preference_listview = 0x7f0a0105;
  public static final int coui_preference_widget_jump = 0x7f0a0106;
  public static final int coui_security_alert_dialog_checkbox = 0x7f0a0107;
  public static final int coui_security_alertdialog_statement = 0x7f0a0108;
  public static final int coui_statusText1 = 0x7f0a0109;
  public static final int coui_statusText_select = 0x7f0a010a;
  public static final int coui_tail_mark = 0x7f0a010b;
  public static final int coui_time_picker_ampm = 0x7f0a010c;
  public static final int coui_time_picker_date = 0x7f0a010d;
  public static final int coui_time_picker_hour = 0x7f0a010e;
  public static final int coui_time_picker_minute = 0x7f0a010f;
  /**
   * coui_time_picker_minute comes before coui_timepicker_hour_text because '_' (0x5f) sorts before
   * 'p' (0x70) at the tenth character.
   */
  public static final int coui_timepicker_hour_text = 0x7f0a0110;
  public static final int coui_timepicker_minute_text = 0x7f0a0111;
  /**
   * counterclockwise follows every coui_ name because "coun" sorts after "coui" ('n' after 'i'),
   * and its value, 0x112, continues straight on from 0x111.
   */
  public static final int counterclockwise = 0x7f0a0112;
  public static final int currentState = 0x7f0a0113;
  public static final int custom = 0x7f0a0114;
  public static final int customPanel = 0x7f0a0115;
  public static final int cut = 0x7f0a0116;
  public static final int date_picker_actions = 0x7f0a0117;
  public static final int date_picker_day_picker = 0x7f0a0118;
  public static final int date_picker_header = 0x7f0a0119;
  public static final int date_picker_header_month = 0x7f0a011a;
  public static final int date_picker_header_month_layout = 0x7f0a011b;
  public static final int date_picker_year_picker = 0x7f0a011c;
  public static final int day = 0x7f0a011d;
  public static final int day_picker_view_pager = 0x7f0a011e;
  public static final int decelerate = 0x7f0a011f;
  public static final int decelerateAndComplete = 0x7f0a0120;
  public static final int decor_content_parent = 0x7f0a0122;
  public static final int defaultSmallRoundButton = 0x7f0a0123;
  public static final int defaultType = 0x7f0a0124;
  public static final int default_activity_button = 0x7f0a0125;
  /**
   * defualtUpOrDown sorts after default_activity_button because 'u' follows 'a' at the fourth
   * character, and before deltaRelative because 'f' precedes 'l' at the third.
   */
  public static final int defualtUpOrDown = 0x7f0a0126;
  public static final int deltaRelative = 0x7f0a0127;
  public static final int design_bottom_sheet = 0x7f0a0129;
  public static final int design_menu_item_action_area = 0x7f0a012a;
  public static final int design_menu_item_action_area_stub = 0x7f0a012b;
  public static final int design_menu_item_text = 0x7f0a012c;
  public static final int design_navigation_view = 0x7f0a012d;
  public static final int detail_tv = 0x7f0a012e;
  public static final int detialrv = 0x7f0a012f;
  public static final int dialog_button = 0x7f0a0130;
  public static final int dialog_description = 0x7f0a0131;
  public static final int disjoint = 0x7f0a0138;
  public static final int dismissIv = 0x7f0a0139;
  public static final int divider_line = 0x7f0a013a;
  public static final int dragAnticlockwise = 0x7f0a013c;
  public static final int dragClockwise = 0x7f0a013d;
  public static final int dragDown = 0x7f0a013e;
  public static final int dragEnd = 0x7f0a013f;
  public static final int dragLeft = 0x7f0a0140;
  public static final int dragRight = 0x7f0a0141;
  public static final int dragStart = 0x7f0a0142;
  public static final int dragUp = 0x7f0a0143;
  public static final int drag_img = 0x7f0a0144;
  public static final int dragshadow_item_count = 0x7f0a0145;
  public static final int dragshadow_item_cover = 0x7f0a0146;
  public static final int dragshadow_item_details = 0x7f0a0147;
  public static final int dragshadow_item_title = 0x7f0a0148;
  public static final int dropdown_menu = 0x7f0a014a;
  public static final int easeIn = 0x7f0a014b;
  public static final int easeInOut = 0x7f0a014c;
  public static final int easeOut = 0x7f0a014d;
  public static final int east = 0x7f0a014e;
  public static final int edit_query = 0x7f0a0150;
  public static final int edittext_container = 0x7f0a0151;
  public static final int elastic = 0x7f0a0152;
  public static final int empty_center_icon = 0x7f0a0154;
  public static final int empty_des_tv = 0x7f0a0155;
  public static final int empty_eav = 0x7f0a0157;
  public static final int empty_title_tv = 0x7f0a0159;
  public static final int empty_toolbar_layout = 0x7f0a015a;
  public static final int empty_view_layout = 0x7f0a015b;
  /**
   * emptybottle follows empty_view_layout because '_' (0x5f) sorts before 'b' (0x62). Its value,
   * 0x15c, continues directly from 0x15b.
   */
  public static final int emptybottle = 0x7f0a015c;
  public static final int end = 0x7f0a015f;
  public static final int endToStart = 0x7f0a0160;
  public static final int end_padder = 0x7f0a0161;
  public static final int expand = 0x7f0a0165;
  public static final int expand_activities_button = 0x7f0a0166;
  public static final int expanded_menu = 0x7f0a0167;
  public static final int fade = 0x7f0a0168;
  public static final int failUpOrDown = 0x7f0a0169;
  /**
   * The file_ names skip 0x170 and 0x171 between file_list_item_detail at 0x16f and file_name_edit
   * at 0x172. The second block fills both with file_list_item_icon and file_list_item_title.
   */
  public static final int file_duration_tv = 0x7f0a016c;
  public static final int file_grid_item_icon = 0x7f0a016d;
  public static final int file_grid_item_layout = 0x7f0a016e;
  public static final int file_list_item_detail = 0x7f0a016f;
  public static final int file_name_edit = 0x7f0a0172;
  public static final int fill = 0x7f0a0173;
  public static final int filled = 0x7f0a0176;
  public static final int first_panel_container = 0x7f0a017b;
  public static final int fixed = 0x7f0a017d;
  public static final int fixedCollapsed = 0x7f0a017e;
  public static final int fixedExpanded = 0x7f0a017f;
  public static final int flip = 0x7f0a0180;
  public static final int floating = 0x7f0a0181;
  public static final int footer_layout = 0x7f0a0183;
  public static final int footer_view = 0x7f0a0184;
  public static final int forever = 0x7f0a0185;
  public static final int four = 0x7f0a0186;
  public static final int fragment_container_view_tag = 0x7f0a0188;
  public static final int frost = 0x7f0a0189;
  public static final int ghost_view = 0x7f0a018d;
  public static final int ghost_view_holder = 0x7f0a018e;
  public static final int glide_custom_view_target_tag = 0x7f0a018f;
  public static final int glide_fail_tag_id = 0x7f0a0190;
  public static final int glide_tag_id = 0x7f0a0191;
  public static final int gone = 0x7f0a0192;
  public static final int gridview_scrollchoice_checkbox = 0x7f0a0196;
  public static final int group_divider = 0x7f0a0197;
  public static final int guide_btn = 0x7f0a01a0;
  public static final int guide_center = 0x7f0a01a1;
  public static final int guide_des = 0x7f0a01a2;
  public static final int guide_icon = 0x7f0a01a3;
  public static final int guide_title = 0x7f0a01a4;
  public static final int guideline = 0x7f0a01a5;
  public static final int hardware = 0x7f0a01a6;
  public static final int head = 0x7f0a01a7;
  public static final int header_title = 0x7f0a01ad;
  public static final int home = 0x7f0a01b0;
  public static final int honorRequest = 0x7f0a01b2;
  public static final int horizontal_only = 0x7f0a01b4;
  public static final int hour = 0x7f0a01b5;
  public static final int icon = 0x7f0a01b6;
  public static final int icon_frame = 0x7f0a01bc;
  public static final int icon_group = 0x7f0a01bd;
  public static final int icon_layout = 0x7f0a01be;
  public static final int ignore = 0x7f0a01c4;
  public static final int ignoreRequest = 0x7f0a01c5;
  public static final int image = 0x7f0a01c6;
  public static final int img_layout = 0x7f0a01c7;
  public static final int img_red_dot = 0x7f0a01c8;
  public static final int immediateStop = 0x7f0a01c9;
  public static final int included = 0x7f0a01ca;
  public static final int info = 0x7f0a01cb;
  public static final int inputViewDialogFileName = 0x7f0a01cc;
  public static final int input_layout = 0x7f0a01cd;
  public static final int installGift = 0x7f0a01ce;
  public static final int invisible = 0x7f0a01cf;
  public static final int inward = 0x7f0a01d0;
  public static final int italic = 0x7f0a01d1;
  /**
   * item_touch_helper_previous_elevation precedes itemdiver because '_' sorts before 'd', and
   * iv_snack_bar_icon comes after both because "iv" follows "it".
   */
  public static final int item_touch_helper_previous_elevation = 0x7f0a01d2;
  public static final int itemdiver = 0x7f0a01d3;
  public static final int iv_snack_bar_icon = 0x7f0a01d5;
  public static final int jumpToEnd = 0x7f0a01d6;
  public static final int jumpToStart = 0x7f0a01d7;
  public static final int jump_icon_red_dot = 0x7f0a01d8;
  public static final int labeled = 0x7f0a01dc;
  public static final int large = 0x7f0a01dd;
  public static final int largeCircle = 0x7f0a01de;
  public static final int largeOval = 0x7f0a01df;
  public static final int largerCircle = 0x7f0a01e0;
  public static final int layout = 0x7f0a01e1;
  public static final int left = 0x7f0a01e2;
  public static final int leftToRight = 0x7f0a01e3;
  public static final int line = 0x7f0a01e5;
  public static final int line1 = 0x7f0a01e6;
  public static final int line3 = 0x7f0a01e7;
  public static final int linear = 0x7f0a01e8;
  public static final int listMode = 0x7f0a01e9;
  public static final int listPanel = 0x7f0a01ea;
  public static final int list_item = 0x7f0a01eb;
  public static final int loadingView = 0x7f0a01f0;
  public static final int loading_progress_bar = 0x7f0a01f1;
  public static final int loading_tips = 0x7f0a01f2;
  /**
   * main_layout at 0x1fd follows loading_tips at 0x1f2, so ten offsets, 0x1f3 to 0x1fc, carry no
   * name in this class.
   */
  public static final int main_layout = 0x7f0a01fd;
  public static final int mark_dir = 0x7f0a0205;
  /**
   * From masked at 0x20a through medium at 0x221, all 24 offsets are taken (0x221 − 0x20a + 1 =
   * 24), including the whole material_ group. After medium, 0x222 to 0x224 are free again before
   * message at 0x225.
   */
  public static final int masked = 0x7f0a020a;
  public static final int match_constraint = 0x7f0a020b;
  public static final int match_parent = 0x7f0a020c;
  public static final int material_clock_display = 0x7f0a020d;
  public static final int material_clock_face = 0x7f0a020e;
  public static final int material_clock_hand = 0x7f0a020f;
  public static final int material_clock_period_am_button = 0x7f0a0210;
  public static final int material_clock_period_pm_button = 0x7f0a0211;
  public static final int material_clock_period_toggle = 0x7f0a0212;
  public static final int material_hour_text_input = 0x7f0a0213;
  public static final int material_hour_tv = 0x7f0a0214;
  public static final int material_label = 0x7f0a0215;
  public static final int material_minute_text_input = 0x7f0a0216;
  public static final int material_minute_tv = 0x7f0a0217;
  public static final int material_textinput_timepicker = 0x7f0a0218;
  public static final int material_timepicker_cancel_button = 0x7f0a0219;
  public static final int material_timepicker_container = 0x7f0a021a;
  public static final int material_timepicker_edit_text = 0x7f0a021b;
  public static final int material_timepicker_mode_button = 0x7f0a021c;
  public static final int material_timepicker_ok_button = 0x7f0a021d;
  public static final int material_timepicker_view = 0x7f0a021e;
  public static final int material_value_index = 0x7f0a021f;
  public static final int media_actions = 0x7f0a0220;
  public static final int medium = 0x7f0a0221;
  public static final int message = 0x7f0a0225;
  public static final int middle = 0x7f0a0226;
  public static final int middleCircle = 0x7f0a0227;
  public static final int mini = 0x7f0a0228;
  public static final int minute = 0x7f0a0229;
  public static final int month = 0x7f0a022a;
  public static final int month_grid = 0x7f0a022b;
  public static final int month_navigation_bar = 0x7f0a022c;
  public static final int month_navigation_fragment_toggle = 0x7f0a022d;
  public static final int month_navigation_next = 0x7f0a022e;
  public static final int month_navigation_previous = 0x7f0a022f;
  public static final int month_title = 0x7f0a0230;
  public static final int month_view = 0x7f0a0231;
  public static final int motion_base = 0x7f0a0232;
  /**
   * The mtrl_ names run unbroken from 0x237 to 0x24d, 23 offsets for 23 fields. motion_base at
   * 0x232 precedes them because "mo" sorts before "mt", and 0x233 to 0x236 have no name here.
   */
  public static final int mtrl_anchor_parent = 0x7f0a0237;
  public static final int mtrl_calendar_day_selector_frame = 0x7f0a0238;
  public static final int mtrl_calendar_days_of_week = 0x7f0a0239;
  public static final int mtrl_calendar_frame = 0x7f0a023a;
  public static final int mtrl_calendar_main_pane = 0x7f0a023b;
  public static final int mtrl_calendar_months = 0x7f0a023c;
  public static final int mtrl_calendar_selection_frame = 0x7f0a023d;
  public static final int mtrl_calendar_text_input_frame = 0x7f0a023e;
  public static final int mtrl_calendar_year_selector_frame = 0x7f0a023f;
  public static final int mtrl_card_checked_layer_id = 0x7f0a0240;
  public static final int mtrl_child_content_container = 0x7f0a0241;
  public static final int mtrl_internal_children_alpha_tag = 0x7f0a0242;
  public static final int mtrl_motion_snapshot_view = 0x7f0a0243;
  public static final int mtrl_picker_fullscreen = 0x7f0a0244;
  public static final int mtrl_picker_header = 0x7f0a0245;
  public static final int mtrl_picker_header_selection_text = 0x7f0a0246;
  public static final int mtrl_picker_header_title_and_selection = 0x7f0a0247;
  public static final int mtrl_picker_header_toggle = 0x7f0a0248;
  public static final int mtrl_picker_text_input_date = 0x7f0a0249;
  public static final int mtrl_picker_text_input_range_end = 0x7f0a024a;
  public static final int mtrl_picker_text_input_range_start = 0x7f0a024b;
  public static final int mtrl_picker_title_text = 0x7f0a024c;
  public static final int mtrl_view_tag_bottom_padding = 0x7f0a024d;
  public static final int multiply = 0x7f0a024e;
  public static final int name_tv = 0x7f0a024f;
  public static final int navigation_bar_item_icon_view = 0x7f0a0250;
  public static final int navigation_bar_item_labels_group = 0x7f0a0251;
  public static final int navigation_bar_item_large_label_view = 0x7f0a0252;
  public static final int navigation_bar_item_small_label_view = 0x7f0a0253;
  /**
   * Among the navigation_ names, 0x256 and 0x25f are filled from the second block by
   * navigation_decompress and navigation_tool. Offsets 0x257, 0x25b, 0x25d, 0x25e and 0x260 have
   * no name here.
   */
  public static final int navigation_copy = 0x7f0a0254;
  public static final int navigation_cut = 0x7f0a0255;
  public static final int navigation_delete = 0x7f0a0258;
  public static final int navigation_header_container = 0x7f0a0259;
  public static final int navigation_more = 0x7f0a025a;
  public static final int navigation_send = 0x7f0a025c;
  public static final int neverCompleteToEnd = 0x7f0a0261;
  public static final int neverCompleteToStart = 0x7f0a0262;
  public static final int next = 0x7f0a0263;
  public static final int noLine = 0x7f0a0264;
  public static final int noPoint = 0x7f0a0265;
  public static final int noState = 0x7f0a0267;
  /**
   * nomal precedes none because 'm' sorts before 'n' at the fourth character, and normal,
   * normalLable, normal_bottom_sheet_toolbar follow in that order because 'L' (0x4c) sorts before
   * '_' (0x5f).
   */
  public static final int nomal = 0x7f0a0268;
  public static final int none = 0x7f0a026a;
  public static final int normal = 0x7f0a026b;
  public static final int normalLable = 0x7f0a026c;
  public static final int normal_bottom_sheet_toolbar = 0x7f0a026d;
  public static final int north = 0x7f0a026e;
  public static final int notification_background = 0x7f0a026f;
  public static final int notification_main_column = 0x7f0a0270;
  public static final int notification_main_column_container = 0x7f0a0271;
  public static final int off = 0x7f0a0272;
  public static final int on = 0x7f0a0273;
  public static final int open = 0x7f0a0275;
  public static final int outline = 0x7f0a027a;
  public static final int outward = 0x7f0a027b;
  public static final int oval = 0x7f0a027c;
  public static final int overshoot = 0x7f0a027d;
  public static final int packed = 0x7f0a027e;
  public static final int paddingMode = 0x7f0a027f;
  public static final int page_indicator_dot = 0x7f0a0280;
  public static final int panel_container = 0x7f0a0281;
  public static final int panel_content = 0x7f0a0282;
  public static final int panel_outside = 0x7f0a0283;
  public static final int parallax = 0x7f0a0284;
  public static final int parent = 0x7f0a0285;
  public static final int parentPanel = 0x7f0a0286;
  public static final int parentRelative = 0x7f0a0287;
  public static final int parent_matrix = 0x7f0a028b;
  public static final int partSelected = 0x7f0a028c;
  public static final int part_normal = 0x7f0a028d;
  public static final int password_toggle = 0x7f0a028e;
  public static final int path = 0x7f0a028f;
  public static final int pathRelative = 0x7f0a0290;
  public static final int path_bar_left_gradient_img = 0x7f0a0292;
  public static final int path_bar_right_gradient_img = 0x7f0a0293;
  public static final int path_layout = 0x7f0a0294;
  public static final int path_scroll_view = 0x7f0a0295;
  public static final int percent = 0x7f0a0298;
  public static final int permission_root_layout = 0x7f0a0299;
  public static final int permission_setting_btn = 0x7f0a029a;
  public static final int pickers = 0x7f0a02a1;
  public static final int pin = 0x7f0a02a2;
  public static final int pointWithNum = 0x7f0a02a4;
  /**
   * ponitOnly follows pointWithNum because 'n' sorts after 'i' at the third character. The next
   * two fields, popup_ and porgress_ names, continue the value sequence 0x2a5, 0x2a6 and so on.
   */
  public static final int ponitOnly = 0x7f0a02a5;
  public static final int popup_item_imageView = 0x7f0a02a6;
  public static final int popup_item_textView = 0x7f0a02a7;
  public static final int popup_list_window_item_icon = 0x7f0a02a8;
  public static final int popup_list_window_item_title = 0x7f0a02a9;
  /**
   * porgress_tag_id precedes position because 'r' sorts before 's' at the third character, and
   * postLayout follows position because 't' sorts after 'i' at the fourth.
   */
  public static final int porgress_tag_id = 0x7f0a02aa;
  public static final int position = 0x7f0a02ab;
  public static final int postLayout = 0x7f0a02ac;
  public static final int preference_bottom = 0x7f0a02ad;
  public static final int prev = 0x7f0a02ae;
  public static final int privacy_link = 0x7f0a02af;
  public static final int privacy_policy_text = 0x7f0a02b0;
  public static final int progress = 0x7f0a02b1;
  public static final int progress_circular = 0x7f0a02b2;
  public static final int progress_horizontal = 0x7f0a02b3;
  public static final int radio = 0x7f0a02b4;
  public static final int radio_button = 0x7f0a02b5;
  public static final int radio_layout = 0x7f0a02b6;
  public static final int radio_off = 0x7f0a02b7;
  public static final int radio_on = 0x7f0a02b8;
  public static final int radius = 0x7f0a02b9;
  public static final int reMeasureMode = 0x7f0a02bb;
  public static final int recommended_recycler_view = 0x7f0a02bf;
  public static final int rect = 0x7f0a02c0;
  public static final int rectangle = 0x7f0a02c1;
  public static final int rectangles = 0x7f0a02c2;
  /**
   * The recycle_bin_navigation_ names, 0x2c5 to 0x2c8, come before recycler_view at 0x2ca from the
   * second block, because '_' sorts before 'r' at the eighth character.
   */
  public static final int recycle_bin_navigation_delete_all = 0x7f0a02c5;
  public static final int recycle_bin_navigation_delete_forever = 0x7f0a02c6;
  public static final int recycle_bin_navigation_details = 0x7f0a02c7;
  public static final int recycle_bin_navigation_restore = 0x7f0a02c8;
  public static final int red_dot = 0x7f0a02cc;
  public static final int repeat_alert = 0x7f0a02cd;
  public static final int replace_file_cb = 0x7f0a02ce;
  public static final int restart = 0x7f0a02cf;
  public static final int reverse = 0x7f0a02d2;
  public static final int reverseSawtooth = 0x7f0a02d3;
  public static final int right = 0x7f0a02d4;
  public static final int rightToLeft = 0x7f0a02d5;
  public static final int right_icon = 0x7f0a02d6;
  public static final int right_side = 0x7f0a02d7;
  public static final int rl_content = 0x7f0a02d8;
  public static final int root_path = 0x7f0a02dd;
  public static final int root_path_mark = 0x7f0a02de;
  public static final int round = 0x7f0a02e0;
  public static final int roundRect = 0x7f0a02e1;
  public static final int rounded = 0x7f0a02e2;
  /**
   * row_index_key at 0x2e3 ends a run of four from round at 0x2e0. save_non_transition_alpha
   * resumes at 0x2e8, which leaves 0x2e4 to 0x2e7 unnamed.
   */
  public static final int row_index_key = 0x7f0a02e3;
  public static final int save_non_transition_alpha = 0x7f0a02e8;
  public static final int save_overlay_view = 0x7f0a02e9;
  public static final int sawtooth = 0x7f0a02ea;
  public static final int scale = 0x7f0a02eb;
  public static final int screen = 0x7f0a02ec;
  public static final int scrollIndicatorDown = 0x7f0a02ee;
  public static final int scrollIndicatorUp = 0x7f0a02ef;
  public static final int scrollView = 0x7f0a02f0;
  public static final int scroll_text = 0x7f0a02f1;
  public static final int scrollable = 0x7f0a02f3;
  public static final int scrollview = 0x7f0a02f4;
  public static final int search_badge = 0x7f0a02fa;
  public static final int search_bar = 0x7f0a02fb;
  public static final int search_button = 0x7f0a02fc;
  public static final int search_close_btn = 0x7f0a02fd;
  public static final int search_edit_frame = 0x7f0a02fe;
  /**
   * search_go_btn at 0x304 follows search_edit_frame at 0x2fe, so five offsets, 0x2ff to 0x303,
   * are skipped. search_mag_icon then jumps again to 0x309.
   */
  public static final int search_go_btn = 0x7f0a0304;
  public static final int search_mag_icon = 0x7f0a0309;
  public static final int search_plate = 0x7f0a030a;
  public static final int search_src_text = 0x7f0a030b;
  public static final int search_voice_btn = 0x7f0a030c;
  public static final int secondary = 0x7f0a030d;
  public static final int seekbar = 0x7f0a030e;
  public static final int seekbar_value = 0x7f0a030f;
  public static final int select_button = 0x7f0a0310;
  public static final int select_dialog_listview = 0x7f0a0311;
  public static final int selected = 0x7f0a0313;
  public static final int selected_normal = 0x7f0a0314;
  public static final int selection_type = 0x7f0a0316;
  public static final int shadow = 0x7f0a0317;
  public static final int sharedValueSet = 0x7f0a0319;
  public static final int sharedValueUnset = 0x7f0a031a;
  public static final int shortcut = 0x7f0a031b;
  public static final int sin = 0x7f0a031f;
  public static final int single_card = 0x7f0a0320;
  public static final int six = 0x7f0a0321;
  public static final int skipped = 0x7f0a0323;
  public static final int slide = 0x7f0a0324;
  public static final int small = 0x7f0a0325;
  public static final int smallCircle = 0x7f0a0326;
  public static final int smallCircleButton = 0x7f0a0327;
  public static final int smallOval = 0x7f0a0328;
  public static final int snack_bar = 0x7f0a0329;
  public static final int snackbar_action = 0x7f0a032a;
  public static final int snackbar_text = 0x7f0a032b;
  public static final int software = 0x7f0a032e;
  public static final int south = 0x7f0a032f;
  public static final int spacer = 0x7f0a0330;
  public static final int special_effects_controller_view_tag = 0x7f0a0331;
  public static final int spinner = 0x7f0a0332;
  public static final int spline = 0x7f0a0333;
  public static final int split_action_bar = 0x7f0a0334;
  public static final int spread = 0x7f0a0335;
  public static final int spread_inside = 0x7f0a0336;
  public static final int spring = 0x7f0a0337;
  public static final int square = 0x7f0a0338;
  public static final int src_atop = 0x7f0a0339;
  public static final int src_in = 0x7f0a033a;
  public static final int src_over = 0x7f0a033b;
  public static final int standard = 0x7f0a033c;
  public static final int start = 0x7f0a033d;
  public static final int startHorizontal = 0x7f0a033e;
  public static final int startToEnd = 0x7f0a033f;
  public static final int startVertical = 0x7f0a0340;
  public static final int staticLayout = 0x7f0a0343;
  public static final int staticPostLayout = 0x7f0a0344;
  public static final int status_bar_latest_event_content = 0x7f0a0345;
  public static final int stop = 0x7f0a0346;
  public static final int stretch = 0x7f0a0347;
  public static final int sub_title = 0x7f0a0348;
  public static final int submenuarrow = 0x7f0a0349;
  public static final int submit_area = 0x7f0a034a;
  public static final int summary_text2 = 0x7f0a034b;
  public static final int switchWidget = 0x7f0a034e;
  public static final int switch_layout = 0x7f0a034f;
  public static final int tab = 0x7f0a0350;
  public static final int tabMode = 0x7f0a0351;
  public static final int tab_layout = 0x7f0a0352;
  /**
   * The tag_ names occupy 13 consecutive offsets, 0x353 to 0x35f, and tail at 0x360 follows right
   * after, because "tai" sorts after "tag".
   */
  public static final int tag_accessibility_actions = 0x7f0a0353;
  public static final int tag_accessibility_clickable_spans = 0x7f0a0354;
  public static final int tag_accessibility_heading = 0x7f0a0355;
  public static final int tag_accessibility_pane_title = 0x7f0a0356;
  public static final int tag_on_apply_window_listener = 0x7f0a0357;
  public static final int tag_on_receive_content_listener = 0x7f0a0358;
  public static final int tag_on_receive_content_mime_types = 0x7f0a0359;
  public static final int tag_screen_reader_focusable = 0x7f0a035a;
  public static final int tag_state_description = 0x7f0a035b;
  public static final int tag_transition_group = 0x7f0a035c;
  public static final int tag_unhandled_key_event_manager = 0x7f0a035d;
  public static final int tag_unhandled_key_listeners = 0x7f0a035e;
  public static final int tag_window_insets_animation_callback = 0x7f0a035f;
  public static final int tail = 0x7f0a0360;
  public static final int test_checkbox_android_button_tint = 0x7f0a0361;
  public static final int test_checkbox_app_button_tint = 0x7f0a0362;
  public static final int test_radiobutton_android_button_tint = 0x7f0a0363;
  public static final int test_radiobutton_app_button_tint = 0x7f0a0364;
  /**
   * text, text2 and textSpacerNoButtons order as shown because the end of the string sorts first,
   * then '2' (0x32), then 'S' (0x53). Offset 0x367 between text2 and textSpacerNoButtons has no
   * name.
   */
  public static final int text = 0x7f0a0365;
  public static final int text2 = 0x7f0a0366;
  public static final int textSpacerNoButtons = 0x7f0a0368;
  public static final int textSpacerNoTitle = 0x7f0a0369;
  public static final int text_input_end_icon = 0x7f0a036c;
  public static final int text_input_error = 0x7f0a036d;
  public static final int text_input_error_icon = 0x7f0a036e;
  public static final int text_input_start_icon = 0x7f0a036f;
  public static final int text_layout = 0x7f0a0370;
  public static final int textinput_counter = 0x7f0a0371;
  public static final int textinput_error = 0x7f0a0372;
  public static final int textinput_helper_text = 0x7f0a0373;
  public static final int textinput_placeholder = 0x7f0a0374;
  public static final int textinput_prefix_text = 0x7f0a0375;
  public static final int textinput_suffix_text = 0x7f0a0376;
  public static final int time = 0x7f0a0377;
  public static final int time_pickers = 0x7f0a0378;
  public static final int tips = 0x7f0a0379;
  public static final int title = 0x7f0a037a;
  public static final int titleDividerNoCustom = 0x7f0a037b;
  public static final int title_template = 0x7f0a037c;
  public static final int title_tv = 0x7f0a037d;
  public static final int title_view_container = 0x7f0a037e;
  /**
   * tool at 0x380 and top at 0x383 bracket toolbar and toolbar_animation_id from the second block
   * at 0x381 and 0x382. The names fit between them too, because "too" sorts before "top".
   */
  public static final int tool = 0x7f0a0380;
  public static final int top = 0x7f0a0383;
  public static final int topPanel = 0x7f0a0384;
  public static final int top_back_icon = 0x7f0a0385;
  public static final int touch_outside = 0x7f0a0386;
  public static final int touchsearch_popup_container = 0x7f0a0387;
  public static final int touchsearch_popup_content_name = 0x7f0a0388;
  public static final int touchsearch_popup_content_scrollview = 0x7f0a0389;
  public static final int touchsearch_popup_content_textview = 0x7f0a038a;
  public static final int transition_current_scene = 0x7f0a038d;
  public static final int transition_layout_save = 0x7f0a038e;
  public static final int transition_position = 0x7f0a038f;
  public static final int transition_scene_layoutid_cache = 0x7f0a0390;
  public static final int transition_transform = 0x7f0a0391;
  public static final int triangle = 0x7f0a0392;
  public static final int tv_snack_bar_action = 0x7f0a0393;
  public static final int tv_snack_bar_content = 0x7f0a0394;
  public static final int txt_content = 0x7f0a0395;
  public static final int txt_exit = 0x7f0a0396;
  public static final int txt_statement = 0x7f0a0397;
  public static final int txt_title = 0x7f0a0398;
  /**
   * unSelected (0x399) and unselected (0x39e) differ only in the case of one letter. Java
   * identifiers are case-sensitive, so they are two separate fields with different values, and a
   * reference must spell the case exactly.
   */
  public static final int unSelected = 0x7f0a0399;
  public static final int unchecked = 0x7f0a039a;
  public static final int unclick = 0x7f0a039b;
  public static final int uniform = 0x7f0a039c;
  public static final int unlabeled = 0x7f0a039d;
  public static final int unselected = 0x7f0a039e;
  public static final int unselected_normal = 0x7f0a039f;
  public static final int up = 0x7f0a03a0;
  public static final int upingOrDowning = 0x7f0a03a1;
  public static final int value_tv = 0x7f0a03a3;
  public static final int verticalType = 0x7f0a03a5;
  public static final int vertical_only = 0x7f0a03a6;
  public static final int view_offset_helper = 0x7f0a03a8;
  public static final int view_transition = 0x7f0a03ac;
  public static final int view_tree_lifecycle_owner = 0x7f0a03ad;
  public static final int view_tree_saved_state_registry_owner = 0x7f0a03ae;
  public static final int view_tree_view_model_store_owner = 0x7f0a03af;
  /**
   * visible at 0x3b0 is followed by visible_removing_fragment_view_tag at 0x3b1, since a name that
   * is a prefix of another sorts first.
   */
  public static final int visible = 0x7f0a03b0;
  public static final int visible_removing_fragment_view_tag = 0x7f0a03b1;
  public static final int waitUpOrDown = 0x7f0a03b2;
  public static final int west = 0x7f0a03b3;
  public static final int withinBounds = 0x7f0a03b5;
  public static final int wrap = 0x7f0a03b6;
  public static final int wrap_content = 0x7f0a03b7;
  public static final int wrap_content_constrained = 0x7f0a03b8;
  public static final int x_left = 0x7f0a03b9;
  public static final int x_right = 0x7f0a03ba;
  public static final int year = 0x7f0a03bb;
  public static final int year_picker = 0x7f0a03bc;
  /**
   * This field holds the largest value in the class, 0x7f0a03bd = 2,131,361,792 + 957 =
   * 2,131,362,749. That is still below Integer.MAX_VALUE, 2,147,483,647, so every constant here is
   * a positive int and compares correctly with < and >.
   */
  public static final int zero_corner_chip = 0x7f0a03bd;

  /**
   * The 19 fields from here down sit apart from the sorted list above, and each takes an offset
   * that list leaves unused. Each one also falls exactly where both its name and its value would
   * belong in the first block, so merging the two blocks gives one list ordered by both, with no
   * repeated value.
   */
  public static final int action_select_all = 0x7f0a0055;
  public static final int actionbar_edit = 0x7f0a005d;
  public static final int appbar_layout = 0x7f0a0081;
  public static final int button_divider = 0x7f0a00aa;
  public static final int button_parent = 0x7f0a00ac;
  /**
   * content at 0xef closes the single-offset hole between container at 0xee and contentPanel at
   * 0xf0.
   */
  public static final int content = 0x7f0a00ef;
  /**
   * coordinator_layout at 0xf6 sits between coordinator (0xf5) and cos (0xf7). By name, a prefix
   * sorts first and "coo" sorts before "cos".
   */
  public static final int coordinator_layout = 0x7f0a00f6;
  /**
   * decompress_button at 0x121 lies between decelerateAndComplete (0x120) and decor_content_parent
   * (0x122). By name, "dece" sorts before "deco" and "decom" before "decor".
   */
  public static final int decompress_button = 0x7f0a0121;
  /**
   * file_list_item_icon and file_list_item_title take 0x170 and 0x171, after file_list_item_detail
   * at 0x16f and before file_name_edit at 0x172.
   */
  public static final int file_list_item_icon = 0x7f0a0170;
  public static final int file_list_item_title = 0x7f0a0171;
  public static final int jump_mark = 0x7f0a01d9;
  /**
   * listview_scrollchoice_checkbox at 0x1ef falls between list_item (0x1eb) and loadingView
   * (0x1f0). "list_" sorts before "listv" because '_' precedes 'v', so 0x1ec to 0x1ee remain
   * unnamed.
   */
  public static final int listview_scrollchoice_checkbox = 0x7f0a01ef;
  public static final int mark_file_list_item_detail = 0x7f0a0206;
  public static final int navigation_decompress = 0x7f0a0256;
  public static final int navigation_tool = 0x7f0a025f;
  public static final int path_bar = 0x7f0a0291;
  /**
   * recycler_view at 0x2ca leaves 0x2c9 and 0x2cb unnamed, with recycle_bin_navigation_restore at
   * 0x2c8 and red_dot at 0x2cc on either side.
   */
  public static final int recycler_view = 0x7f0a02ca;
  public static final int toolbar = 0x7f0a0381;
  /**
   * toolbar_animation_id at 0x382 is the last free offset before top at 0x383. With it, the span
   * from tool at 0x380 to touchsearch_popup_content_textview at 0x38a has every offset named.
   */
  public static final int toolbar_animation_id = 0x7f0a0382;
}
