/*
 * Holds a flat table of named int identifiers: no methods, no mutable state, and every member is
 * static, so nothing needs an instance. Most fields take a hexadecimal literal at their
 * declaration, which makes them compile-time constants that javac copies into each class reading
 * them. The rest are blank finals that the closing static block assigns once during class
 * initialization, so callers fetch those from this class at run time. Together the two groups form
 * one rising sequence that tracks the ASCII order of the field names, with gaps where no field
 * takes a value.
 */
package app.resources2;

/**
 * Marked final so no subclass can extend it, and every field is static, so callers name the class
 * directly. A read such as ViewIds.title is replaced by its literal when the caller is compiled,
 * while ViewIds.toolbar loads the field when the code runs.
 */
public final class ViewIds {
  /**
   * The upper-case names hold the smallest values, 0x7f090001 through 0x7f09000d, matching ASCII
   * order, which puts capital letters before lower-case ones; the first lower-case name, abl,
   * continues at 0x7f09000e.
   */
  public static final int BOTTOM_END=0x7f090001;

  public static final int BOTTOM_START=0x7f090002;

  /**
   * Values are not dense: between BOTTOM_START and this field, 0x7f090003 to 0x7f090005 belong to
   * no field, and 0x7f090007 before SHOW_ALL is also unheld. Code that indexes an array by the low
   * bits of these ids has to allow for empty slots.
   */
  public static final int NO_DEBUG=0x7f090006;

  public static final int SHOW_ALL=0x7f090008;

  public static final int SHOW_PATH=0x7f090009;

  public static final int SHOW_PROGRESS=0x7f09000a;

  /**
   * 0x7f09000b is skipped between SHOW_PROGRESS (0x7f09000a) and this field, the third hole in the
   * upper-case run.
   */
  public static final int TOP_END=0x7f09000c;

  public static final int TOP_START=0x7f09000d;

  public static final int abl=0x7f09000e;

  /**
   * After abl at 0x7f09000e the next value is this 0x7f090012, so 0x7f09000f to 0x7f090011 belong
   * to no field; names that sit next to each other need not have consecutive values.
   */
  public static final int accelerate=0x7f090012;

  public static final int accessibility_action_clickable_span=0x7f090013;

  /**
   * The 32 accessibility_custom_action fields run from 0x7f090014 to 0x7f090033 in the text order
   * of their suffixes, not numeric order. So an id cannot be computed as this base plus n:
   * 0x7f090014 + 2 gives 0x7f090016, which is accessibility_custom_action_10, not _2.
   */
  public static final int accessibility_custom_action_0=0x7f090014;

  public static final int accessibility_custom_action_1=0x7f090015;

  /**
   * Follows _1 (0x7f090015) directly because the text "10" sorts before "2"; _10 to _19 fill
   * 0x7f090016 to 0x7f09001f.
   */
  public static final int accessibility_custom_action_10=0x7f090016;

  public static final int accessibility_custom_action_11=0x7f090017;

  public static final int accessibility_custom_action_12=0x7f090018;

  public static final int accessibility_custom_action_13=0x7f090019;

  public static final int accessibility_custom_action_14=0x7f09001a;

  public static final int accessibility_custom_action_15=0x7f09001b;

  public static final int accessibility_custom_action_16=0x7f09001c;

  public static final int accessibility_custom_action_17=0x7f09001d;

  public static final int accessibility_custom_action_18=0x7f09001e;

  public static final int accessibility_custom_action_19=0x7f09001f;

  /**
   * Lands at 0x7f090020, only after the whole _10 to _19 block, which puts it 12 steps above _0
   * rather than 2.
   */
  public static final int accessibility_custom_action_2=0x7f090020;

  public static final int accessibility_custom_action_20=0x7f090021;

  public static final int accessibility_custom_action_21=0x7f090022;

  public static final int accessibility_custom_action_22=0x7f090023;

  public static final int accessibility_custom_action_23=0x7f090024;

  public static final int accessibility_custom_action_24=0x7f090025;

  public static final int accessibility_custom_action_25=0x7f090026;

  public static final int accessibility_custom_action_26=0x7f090027;

  public static final int accessibility_custom_action_27=0x7f090028;

  public static final int accessibility_custom_action_28=0x7f090029;

  public static final int accessibility_custom_action_29=0x7f09002a;

  /**
   * Likewise _3 sits at 0x7f09002b, right after _29. The remaining suffixes _30, _31 and then _4
   * to _9 close the run at 0x7f090033.
   */
  public static final int accessibility_custom_action_3=0x7f09002b;

  public static final int accessibility_custom_action_30=0x7f09002c;

  public static final int accessibility_custom_action_31=0x7f09002d;

  public static final int accessibility_custom_action_4=0x7f09002e;

  public static final int accessibility_custom_action_5=0x7f09002f;

  public static final int accessibility_custom_action_6=0x7f090030;

  public static final int accessibility_custom_action_7=0x7f090031;

  public static final int accessibility_custom_action_8=0x7f090032;

  public static final int accessibility_custom_action_9=0x7f090033;

  /**
   * Starts the action names at 0x7f090034, right after accessibility_custom_action_9. "acc" sorts
   * before "act", and the digit 0 sorts before the capital D of actionDown.
   */
  public static final int action0=0x7f090034;

  public static final int actionDown=0x7f090035;

  public static final int actionDownUp=0x7f090036;

  public static final int actionUp=0x7f090037;

  public static final int action_bar=0x7f090038;

  public static final int action_bar_activity_content=0x7f090039;

  public static final int action_bar_container=0x7f09003a;

  public static final int action_bar_root=0x7f09003b;

  public static final int action_bar_spinner=0x7f09003c;

  public static final int action_bar_subtitle=0x7f09003d;

  public static final int action_bar_title=0x7f09003e;

  /**
   * Holds 0x7f09003f. The next two names, action_cancel and action_cleanup_garbage, get 0x7f090040
   * and 0x7f090041 in the static block, and action_cloud resumes inline at 0x7f090042, so the two
   * ways of declaring fields interleave within one sequence.
   */
  public static final int action_bluetooth=0x7f09003f;

  /**
   * A blank final, so Java requires the static block to assign it exactly once. Because it is not
   * a constant variable, it cannot appear as a case label in a switch, whereas an inline field
   * such as action_cloud can.
   */
  public static final int action_cancel;

  public static final int action_cleanup_garbage;

  public static final int action_cloud=0x7f090042;

  public static final int action_container=0x7f090043;

  public static final int action_context_bar=0x7f090044;

  public static final int action_divider=0x7f090045;

  /**
   * No field takes 0x7f090046, which lies between action_divider (0x7f090045) and this one.
   */
  public static final int action_download=0x7f090047;

  /**
   * Distinct from action_encryption (0x7f090049) one line down despite the shared stem. This one
   * is assigned 0x7f090048 in the static block, so mixing the two up silently targets a different
   * id.
   */
  public static final int action_encrypt;

  public static final int action_encryption=0x7f090049;

  public static final int action_favorite;

  public static final int action_file_browser;

  public static final int action_image=0x7f09004c;

  public static final int action_menu_divider=0x7f09004d;

  public static final int action_menu_presenter=0x7f09004e;

  public static final int action_mode_bar=0x7f09004f;

  public static final int action_mode_bar_stub=0x7f090050;

  public static final int action_mode_close_button=0x7f090051;

  public static final int action_new_folder=0x7f090052;

  public static final int action_pc_connect=0x7f090053;

  public static final int action_recycle_bin;

  public static final int action_select_all;

  public static final int action_setting;

  public static final int action_share=0x7f090057;

  public static final int action_text=0x7f090058;

  public static final int action_to_cloud_disk=0x7f090059;

  public static final int action_to_otg_storage=0x7f09005a;

  public static final int action_to_phone_space=0x7f09005b;

  public static final int action_to_sd_card=0x7f09005c;

  /**
   * Sorts after the action_ names because "_" (95) comes before "b" (98) in ASCII. Its value,
   * 0x7f09005f, comes from the static block, which leaves 0x7f09005d and 0x7f09005e unheld after
   * action_to_sd_card.
   */
  public static final int actionbar_recent_edit;

  public static final int actionbar_search;

  /**
   * With actionbar_recent_edit at 0x7f09005f and actionbar_search at 0x7f090061, this field's
   * 0x7f090064 leaves 0x7f090060, 0x7f090062 and 0x7f090063 unheld.
   */
  public static final int actions=0x7f090064;

  public static final int activity_chooser_view_content=0x7f090065;

  public static final int activity_divider_line=0x7f090066;

  public static final int ad_container_top=0x7f090067;

  public static final int add=0x7f090068;

  public static final int alertTitle=0x7f09006c;

  public static final int alert_title_scroll_view=0x7f09006d;

  public static final int aligned=0x7f09006e;

  public static final int allSelected=0x7f090070;

  public static final int allStates=0x7f090071;

  public static final int amPm=0x7f090073;

  public static final int animateToEnd=0x7f090074;

  public static final int animateToStart=0x7f090075;

  public static final int animated_cancel_button=0x7f090076;

  public static final int animated_hint=0x7f090077;

  public static final int animated_hint_layout=0x7f090078;

  public static final int animated_search_icon=0x7f090079;

  public static final int animated_search_view=0x7f09007a;

  public static final int animator=0x7f09007b;

  public static final int another_name_view=0x7f09007c;

  public static final int antiClockwise=0x7f09007d;

  public static final int anticipate=0x7f09007e;

  /**
   * Three similarly named ids sit side by side: this one (0x7f09007f, set in the static block),
   * appbar (0x7f090080) and appbar_layout (0x7f090081). Capital B sorts before lower-case b, which
   * puts this one first, and using the wrong one of the three addresses a different id.
   */
  public static final int appBarLayout;

  public static final int appbar=0x7f090080;

  public static final int appbar_layout=0x7f090081;

  public static final int arc=0x7f090082;

  public static final int arrow_bluetooth_bin=0x7f090083;

  public static final int arrow_cloud_storage=0x7f090084;

  public static final int arrow_download_bin=0x7f090085;

  public static final int arrow_encrypt_storage=0x7f090086;

  public static final int arrow_favorite_bin=0x7f090087;

  public static final int arrow_pc_connect_bin=0x7f090088;

  public static final int arrow_phone=0x7f090089;

  public static final int arrow_recycle_bin=0x7f09008a;

  public static final int arrow_share_bin=0x7f09008b;

  public static final int asConfigured=0x7f09008c;

  public static final int assignment=0x7f09008d;

  public static final int async=0x7f09008e;

  public static final int auto=0x7f09008f;

  public static final int autoComplete=0x7f090090;

  public static final int autoCompleteToEnd=0x7f090091;

  public static final int autoCompleteToStart=0x7f090092;

  public static final int automatic=0x7f090093;

  public static final int barrier=0x7f090094;

  public static final int baseline=0x7f090095;

  public static final int bestChoice=0x7f090098;

  public static final int bigRoundButton=0x7f090099;

  public static final int blocking=0x7f09009a;

  public static final int bluetooth_bin_title=0x7f09009b;

  public static final int body=0x7f09009c;

  public static final int bottom=0x7f09009d;

  public static final int bottom_bar=0x7f09009e;

  public static final int bottom_sheet_dialog=0x7f09009f;

  public static final int bottom_sheet_toolbar=0x7f0900a0;

  public static final int bounce=0x7f0900a1;

  /**
   * Its 0x7f0900a5 follows bounce at 0x7f0900a1, so 0x7f0900a2 to 0x7f0900a4 are unheld.
   * confirm_button, further down at 0x7f0900ec, is a separate value.
   */
  public static final int btn_confirm=0x7f0900a5;

  public static final int button1=0x7f0900a6;

  public static final int button2=0x7f0900a7;

  public static final int button3=0x7f0900a8;

  public static final int buttonPanel=0x7f0900a9;

  public static final int button_divider=0x7f0900aa;

  public static final int button_layout=0x7f0900ab;

  public static final int calendar=0x7f0900ae;

  public static final int callMeasure=0x7f0900af;

  /**
   * Part of a run of separate values: cancel 0x7f0900b0, cancel_action 0x7f0900b1 and
   * cancel_button 0x7f0900b2. These are unrelated to action_cancel (0x7f090040) and
   * animated_cancel_button (0x7f090076) elsewhere.
   */
  public static final int cancel=0x7f0900b0;

  public static final int cancel_action=0x7f0900b1;

  public static final int cancel_button=0x7f0900b2;

  public static final int cancel_divider=0x7f0900b3;

  public static final int carryVelocity=0x7f0900b4;

  public static final int category_apk=0x7f0900b5;

  public static final int category_archive=0x7f0900b6;

  public static final int category_audio=0x7f0900b7;

  public static final int category_doc=0x7f0900b8;

  public static final int category_flow=0x7f0900b9;

  public static final int category_oaps=0x7f0900ba;

  public static final int category_pic=0x7f0900bb;

  /**
   * Gets 0x7f0900bc from the static block, between the inline category_pic (0x7f0900bb) and
   * category_super_title (0x7f0900bd).
   */
  public static final int category_super_app_layout;

  public static final int category_super_title=0x7f0900bd;

  public static final int category_video=0x7f0900be;

  public static final int center=0x7f0900bf;

  public static final int center_vertical=0x7f0900c1;

  public static final int chain=0x7f0900c2;

  public static final int chain2=0x7f0900c3;

  public static final int check_box_layout=0x7f0900c5;

  /**
   * Set to 0x7f0900c6 in the static block, between check_box_layout (0x7f0900c5) and
   * checkbox_password (0x7f0900c7). check_box_layout comes first because "_" sorts before "b".
   */
  public static final int checkbox;

  public static final int checkbox_password=0x7f0900c7;

  public static final int checked=0x7f0900c8;

  public static final int checkedtextview=0x7f0900c9;

  /**
   * Assigned 0x7f0900cf in the static block. After checkedtextview at 0x7f0900c9, the values
   * 0x7f0900ca to 0x7f0900ce are held by no field, and child_right_text skips on to 0x7f0900d2.
   */
  public static final int child_left_text;

  public static final int child_right_text;

  public static final int child_title_layout;

  public static final int chip=0x7f0900d4;

  public static final int chip1=0x7f0900d5;

  public static final int chip2=0x7f0900d6;

  public static final int chip3=0x7f0900d7;

  public static final int chip_group=0x7f0900d8;

  public static final int chronometer=0x7f0900d9;

  public static final int circle=0x7f0900da;

  public static final int circle_center=0x7f0900db;

  public static final int clear_text=0x7f0900dc;

  public static final int click=0x7f0900dd;

  public static final int clockwise=0x7f0900e0;

  public static final int close=0x7f0900e1;

  public static final int closest=0x7f0900e2;

  /**
   * This field and the two cloud_disk_storage_ fields below take 0x7f0900e3 to 0x7f0900e5 from the
   * static block. cloud_storage_desc and cloud_storage_title, whose names lack "disk", are
   * separate inline constants at 0x7f0900e6 and 0x7f0900e7.
   */
  public static final int cloud_disk_storage;

  public static final int cloud_disk_storage_space_desc;

  public static final int cloud_disk_storage_title;

  public static final int cloud_storage_desc=0x7f0900e6;

  public static final int cloud_storage_title=0x7f0900e7;

  public static final int collapsable=0x7f0900e8;

  /**
   * Static-block value 0x7f0900ea; 0x7f0900e9, between collapsable and this field, belongs to no
   * field.
   */
  public static final int collapsingToolbarLayout;

  public static final int color_sau_dialog_description_head=0x7f0900eb;

  public static final int confirm_button=0x7f0900ec;

  public static final int constraint=0x7f0900ed;

  public static final int container=0x7f0900ee;

  public static final int content=0x7f0900ef;

  public static final int contentPanel=0x7f0900f0;

  public static final int contentTv=0x7f0900f1;

  public static final int content_container;

  public static final int contiguous=0x7f0900f3;

  public static final int continuousVelocity=0x7f0900f4;

  public static final int coordinator=0x7f0900f5;

  /**
   * Not the same id as coordinator just above: that one is the inline constant 0x7f0900f5, while
   * this blank final receives 0x7f0900f6.
   */
  public static final int coordinator_layout;

  public static final int cos=0x7f0900f7;

  public static final int coui_appbar_subtitle_content=0x7f0900f8;

  public static final int coui_dialog_button_divider_1=0x7f0900f9;

  public static final int coui_dialog_button_divider_2=0x7f0900fa;

  public static final int coui_draggable_vertical_linear_layout=0x7f0900fb;

  public static final int coui_floating_button_child_fab=0x7f0900fc;

  public static final int coui_floating_button_label=0x7f0900fd;

  public static final int coui_floating_button_label_container=0x7f0900fe;

  public static final int coui_floating_button_main_fab=0x7f0900ff;

  public static final int coui_global_theme=0x7f090100;

  public static final int coui_head_mark=0x7f090101;

  public static final int coui_panel_content_layout=0x7f090102;

  public static final int coui_popup_list_view=0x7f090103;

  public static final int coui_preference=0x7f090104;

  public static final int coui_preference_listview=0x7f090105;

  public static final int coui_preference_widget_jump=0x7f090106;

  public static final int coui_security_alert_dialog_checkbox=0x7f090107;

  public static final int coui_security_alertdialog_statement=0x7f090108;

  public static final int coui_statusText1=0x7f090109;

  public static final int coui_statusText_select=0x7f09010a;

  public static final int coui_tail_mark=0x7f09010b;

  public static final int coui_time_picker_ampm=0x7f09010c;

  public static final int coui_time_picker_date=0x7f09010d;

  public static final int coui_time_picker_hour=0x7f09010e;

  public static final int coui_time_picker_minute=0x7f09010f;

  public static final int coui_timepicker_hour_text=0x7f090110;

  public static final int coui_timepicker_minute_text=0x7f090111;

  /**
   * Three similar names carry separate values: antiClockwise is 0x7f09007d, clockwise is
   * 0x7f0900e0 and this one is 0x7f090112.
   */
  public static final int counterclockwise=0x7f090112;

  public static final int currentState=0x7f090113;

  public static final int custom=0x7f090114;

  public static final int customPanel=0x7f090115;

  public static final int cut=0x7f090116;

  public static final int date_picker_actions=0x7f090117;

  public static final int date_picker_day_picker=0x7f090118;

  public static final int date_picker_header=0x7f090119;

  public static final int date_picker_header_month=0x7f09011a;

  public static final int date_picker_header_month_layout=0x7f09011b;

  public static final int date_picker_year_picker=0x7f09011c;

  public static final int day=0x7f09011d;

  public static final int day_picker_view_pager=0x7f09011e;

  public static final int decelerate=0x7f09011f;

  public static final int decelerateAndComplete=0x7f090120;

  public static final int decor_content_parent=0x7f090122;

  public static final int defaultSmallRoundButton=0x7f090123;

  public static final int defaultType=0x7f090124;

  public static final int default_activity_button=0x7f090125;

  public static final int defualtUpOrDown=0x7f090126;

  public static final int deltaRelative=0x7f090127;

  public static final int design_bottom_sheet=0x7f090129;

  public static final int design_menu_item_action_area=0x7f09012a;

  public static final int design_menu_item_action_area_stub=0x7f09012b;

  public static final int design_menu_item_text=0x7f09012c;

  public static final int design_navigation_view=0x7f09012d;

  public static final int detail_tv=0x7f09012e;

  public static final int detialrv=0x7f09012f;

  public static final int dialog_button=0x7f090130;

  public static final int dialog_description=0x7f090131;

  public static final int disjoint=0x7f090138;

  public static final int dismissIv=0x7f090139;

  public static final int divider_line=0x7f09013a;

  public static final int download_bin_title=0x7f09013b;

  public static final int dragAnticlockwise=0x7f09013c;

  public static final int dragClockwise=0x7f09013d;

  public static final int dragDown=0x7f09013e;

  public static final int dragEnd=0x7f09013f;

  public static final int dragLeft=0x7f090140;

  public static final int dragRight=0x7f090141;

  public static final int dragStart=0x7f090142;

  public static final int dragUp=0x7f090143;

  public static final int drag_img=0x7f090144;

  public static final int dragshadow_item_count=0x7f090145;

  public static final int dragshadow_item_cover=0x7f090146;

  public static final int dragshadow_item_details=0x7f090147;

  public static final int dragshadow_item_title=0x7f090148;

  public static final int dropdown_menu=0x7f09014a;

  public static final int easeIn=0x7f09014b;

  public static final int easeInOut=0x7f09014c;

  public static final int easeOut=0x7f09014d;

  public static final int east=0x7f09014e;

  /**
   * A blank final set to 0x7f09014f. A read of it from another class loads the field at run time
   * and first makes the JVM initialize ViewIds, running the static block. Reading east or
   * edit_query, on either side of it, uses a literal copied in at compile time instead.
   */
  public static final int edit_mode;

  public static final int edit_query=0x7f090150;

  public static final int edittext_container=0x7f090151;

  public static final int elastic=0x7f090152;

  public static final int empty_bottom_tip=0x7f090153;

  public static final int empty_center_icon=0x7f090154;

  public static final int empty_des_tv=0x7f090155;

  public static final int empty_divider=0x7f090156;

  public static final int empty_eav=0x7f090157;

  /**
   * Its static-block value, 0x7f090158, sits inside the empty_ run between empty_eav (0x7f090157)
   * and empty_title_tv (0x7f090159). Further on, empty_toolbar_layout's 0x7f09015a separates it
   * from empty_view_layout at 0x7f09015b.
   */
  public static final int empty_iv;

  public static final int empty_title_tv=0x7f090159;

  public static final int empty_toolbar_layout=0x7f09015a;

  public static final int empty_view_layout;

  public static final int emptybottle;

  public static final int encrypt_file_browser;

  public static final int encrypt_storage_title;

  public static final int end=0x7f09015f;

  public static final int endToStart=0x7f090160;

  public static final int end_padder=0x7f090161;

  public static final int expand=0x7f090165;

  public static final int expand_activities_button=0x7f090166;

  public static final int expanded_menu=0x7f090167;

  public static final int fade=0x7f090168;

  public static final int failUpOrDown=0x7f090169;

  public static final int favorite_bin_title=0x7f09016a;

  public static final int favorite_file_browser;

  public static final int file_duration_tv;

  public static final int file_grid_item_icon;

  public static final int file_grid_item_layout=0x7f09016e;

  /**
   * Set to 0x7f09016f in the static block. mark_file_list_item_detail, further down, is a
   * different inline constant, 0x7f090206, so the longer name is not an alias of this one.
   */
  public static final int file_list_item_detail;

  public static final int file_list_item_icon;

  public static final int file_list_item_title;

  public static final int file_name_edit=0x7f090172;

  public static final int fill=0x7f090173;

  public static final int filled=0x7f090176;

  public static final int first_panel_container=0x7f09017b;

  public static final int fixed=0x7f09017d;

  public static final int fixedCollapsed=0x7f09017e;

  public static final int fixedExpanded=0x7f09017f;

  public static final int flip=0x7f090180;

  public static final int floating=0x7f090181;

  public static final int footer_layout=0x7f090183;

  public static final int footer_view=0x7f090184;

  public static final int forever=0x7f090185;

  public static final int four=0x7f090186;

  public static final int fragment_container_view_tag=0x7f090188;

  public static final int frost=0x7f090189;

  public static final int ghost_view=0x7f09018d;

  public static final int ghost_view_holder=0x7f09018e;

  public static final int glide_custom_view_target_tag=0x7f09018f;

  public static final int glide_fail_tag_id=0x7f090190;

  public static final int glide_tag_id=0x7f090191;

  public static final int gone=0x7f090192;

  public static final int gridview_scrollchoice_checkbox;

  public static final int group_divider=0x7f090197;

  public static final int guide_btn=0x7f0901a0;

  public static final int guide_center=0x7f0901a1;

  public static final int guide_des=0x7f0901a2;

  public static final int guide_icon=0x7f0901a3;

  public static final int guide_title=0x7f0901a4;

  public static final int guideline=0x7f0901a5;

  public static final int hardware=0x7f0901a6;

  public static final int head=0x7f0901a7;

  public static final int header_title=0x7f0901ad;

  public static final int home=0x7f0901b0;

  public static final int honorRequest=0x7f0901b2;

  public static final int horizontal=0x7f0901b3;

  public static final int horizontal_only=0x7f0901b4;

  public static final int hour=0x7f0901b5;

  public static final int icon=0x7f0901b6;

  public static final int icon_bluetooth_bin=0x7f0901b7;

  public static final int icon_cloud=0x7f0901b8;

  public static final int icon_download_bin=0x7f0901b9;

  public static final int icon_encrypt=0x7f0901ba;

  public static final int icon_favorite_bin=0x7f0901bb;

  public static final int icon_frame=0x7f0901bc;

  public static final int icon_group=0x7f0901bd;

  public static final int icon_layout=0x7f0901be;

  public static final int icon_pc_connect_bin=0x7f0901bf;

  public static final int icon_phone_storage=0x7f0901c0;

  public static final int icon_recycle_bin=0x7f0901c1;

  public static final int icon_share_bin=0x7f0901c2;

  public static final int ignore=0x7f0901c4;

  public static final int ignoreRequest=0x7f0901c5;

  public static final int image=0x7f0901c6;

  public static final int img_layout=0x7f0901c7;

  public static final int img_red_dot=0x7f0901c8;

  public static final int immediateStop=0x7f0901c9;

  public static final int included=0x7f0901ca;

  public static final int info=0x7f0901cb;

  public static final int inputViewDialogFileName=0x7f0901cc;

  public static final int input_layout=0x7f0901cd;

  public static final int installGift=0x7f0901ce;

  public static final int invisible=0x7f0901cf;

  public static final int inward=0x7f0901d0;

  public static final int italic=0x7f0901d1;

  public static final int item_touch_helper_previous_elevation=0x7f0901d2;

  public static final int itemdiver=0x7f0901d3;

  public static final int iv_header;

  public static final int iv_snack_bar_icon=0x7f0901d5;

  public static final int jumpToEnd=0x7f0901d6;

  public static final int jumpToStart=0x7f0901d7;

  public static final int jump_icon_red_dot=0x7f0901d8;

  public static final int jump_mark=0x7f0901d9;

  public static final int labeled=0x7f0901dc;

  public static final int large=0x7f0901dd;

  public static final int largeCircle=0x7f0901de;

  public static final int largeOval=0x7f0901df;

  public static final int largerCircle=0x7f0901e0;

  public static final int layout=0x7f0901e1;

  public static final int left=0x7f0901e2;

  public static final int leftToRight=0x7f0901e3;

  public static final int line=0x7f0901e5;

  public static final int line1=0x7f0901e6;

  public static final int line3=0x7f0901e7;

  public static final int linear=0x7f0901e8;

  public static final int listMode=0x7f0901e9;

  public static final int listPanel=0x7f0901ea;

  public static final int list_item=0x7f0901eb;

  /**
   * Together with list_item_sub_desc and list_item_title, it takes 0x7f0901ec to 0x7f0901ee from
   * the static block, directly after the inline list_item at 0x7f0901eb.
   * listview_scrollchoice_checkbox follows at 0x7f0901ef, while gridview_scrollchoice_checkbox is
   * far lower, at 0x7f090196.
   */
  public static final int list_item_icon;

  public static final int list_item_sub_desc;

  public static final int list_item_title;

  public static final int listview_scrollchoice_checkbox;

  public static final int loadingView=0x7f0901f0;

  public static final int loading_progress_bar=0x7f0901f1;

  public static final int loading_tips=0x7f0901f2;

  /**
   * Opens the main_ run, where inline and static-block fields alternate. This field and
   * main_category_item get 0x7f0901f4 and 0x7f0901f5 from the block, main_category_layout and
   * main_category_oaps are inline at 0x7f0901f6 and 0x7f0901f7, and the run ends at
   * main_tab_recently, 0x7f090203. No field holds 0x7f0901f3, 0x7f0901fc or 0x7f090204.
   */
  public static final int main_ad_vsub;

  public static final int main_category_item;

  public static final int main_category_layout=0x7f0901f6;

  public static final int main_category_oaps=0x7f0901f7;

  public static final int main_category_recycler_view;

  public static final int main_category_recycler_view_container=0x7f0901f9;

  public static final int main_category_scroll_view=0x7f0901fa;

  public static final int main_category_super_recycler_view;

  public static final int main_layout=0x7f0901fd;

  public static final int main_questionnaire_card_vstub;

  public static final int main_recent_empty_ll;

  public static final int main_storage_layout;

  public static final int main_storage_scroll_view;

  public static final int main_tab_category;

  public static final int main_tab_recently;

  public static final int mark_dir=0x7f090205;

  public static final int mark_file_list_item_detail=0x7f090206;

  public static final int masked=0x7f09020a;

  public static final int match_constraint=0x7f09020b;

  public static final int match_parent=0x7f09020c;

  public static final int material_clock_display=0x7f09020d;

  public static final int material_clock_face=0x7f09020e;

  public static final int material_clock_hand=0x7f09020f;

  public static final int material_clock_period_am_button=0x7f090210;

  public static final int material_clock_period_pm_button=0x7f090211;

  public static final int material_clock_period_toggle=0x7f090212;

  public static final int material_hour_text_input=0x7f090213;

  public static final int material_hour_tv=0x7f090214;

  public static final int material_label=0x7f090215;

  public static final int material_minute_text_input=0x7f090216;

  public static final int material_minute_tv=0x7f090217;

  public static final int material_textinput_timepicker=0x7f090218;

  public static final int material_timepicker_cancel_button=0x7f090219;

  public static final int material_timepicker_container=0x7f09021a;

  public static final int material_timepicker_edit_text=0x7f09021b;

  public static final int material_timepicker_mode_button=0x7f09021c;

  public static final int material_timepicker_ok_button=0x7f09021d;

  public static final int material_timepicker_view=0x7f09021e;

  public static final int material_value_index=0x7f09021f;

  public static final int media_actions=0x7f090220;

  public static final int medium=0x7f090221;

  /**
   * Receives 0x7f090224 from the static block. Between medium (0x7f090221) and this field,
   * 0x7f090222 and 0x7f090223 are held by no field.
   */
  public static final int menus_browser;

  public static final int message=0x7f090225;

  public static final int middle=0x7f090226;

  public static final int middleCircle=0x7f090227;

  public static final int mini=0x7f090228;

  public static final int minute=0x7f090229;

  public static final int month=0x7f09022a;

  public static final int month_grid=0x7f09022b;

  public static final int month_navigation_bar=0x7f09022c;

  public static final int month_navigation_fragment_toggle=0x7f09022d;

  public static final int month_navigation_next=0x7f09022e;

  public static final int month_navigation_previous=0x7f09022f;

  public static final int month_title=0x7f090230;

  public static final int month_view=0x7f090231;

  public static final int motion_base=0x7f090232;

  public static final int mtrl_anchor_parent=0x7f090237;

  public static final int mtrl_calendar_day_selector_frame=0x7f090238;

  public static final int mtrl_calendar_days_of_week=0x7f090239;

  public static final int mtrl_calendar_frame=0x7f09023a;

  public static final int mtrl_calendar_main_pane=0x7f09023b;

  public static final int mtrl_calendar_months=0x7f09023c;

  public static final int mtrl_calendar_selection_frame=0x7f09023d;

  public static final int mtrl_calendar_text_input_frame=0x7f09023e;

  public static final int mtrl_calendar_year_selector_frame=0x7f09023f;

  public static final int mtrl_card_checked_layer_id=0x7f090240;

  public static final int mtrl_child_content_container=0x7f090241;

  public static final int mtrl_internal_children_alpha_tag=0x7f090242;

  public static final int mtrl_motion_snapshot_view=0x7f090243;

  public static final int mtrl_picker_fullscreen=0x7f090244;

  public static final int mtrl_picker_header=0x7f090245;

  public static final int mtrl_picker_header_selection_text=0x7f090246;

  public static final int mtrl_picker_header_title_and_selection=0x7f090247;

  public static final int mtrl_picker_header_toggle=0x7f090248;

  public static final int mtrl_picker_text_input_date=0x7f090249;

  public static final int mtrl_picker_text_input_range_end=0x7f09024a;

  public static final int mtrl_picker_text_input_range_start=0x7f09024b;

  public static final int mtrl_picker_title_text=0x7f09024c;

  public static final int mtrl_view_tag_bottom_padding=0x7f09024d;

  public static final int multiply=0x7f09024e;

  public static final int name_tv=0x7f09024f;

  public static final int navigation_bar_item_icon_view=0x7f090250;

  public static final int navigation_bar_item_labels_group=0x7f090251;

  public static final int navigation_bar_item_large_label_view=0x7f090252;

  public static final int navigation_bar_item_small_label_view=0x7f090253;

  /**
   * Starts the navigation_ ids, which are mostly blank finals: copy 0x7f090254, cut 0x7f090255,
   * delete 0x7f090258, more 0x7f09025a, send 0x7f09025c, tab 0x7f09025e and tool 0x7f09025f. The
   * inline decompress (0x7f090256) and header_container (0x7f090259) sit among them, and no field
   * holds 0x7f090257, 0x7f09025b, 0x7f09025d or 0x7f090260.
   */
  public static final int navigation_copy;

  public static final int navigation_cut;

  public static final int navigation_decompress=0x7f090256;

  public static final int navigation_delete;

  public static final int navigation_header_container=0x7f090259;

  public static final int navigation_more;

  public static final int navigation_send;

  public static final int navigation_tab;

  public static final int navigation_tool;

  public static final int neverCompleteToEnd=0x7f090261;

  public static final int neverCompleteToStart=0x7f090262;

  public static final int next=0x7f090263;

  public static final int noLine=0x7f090264;

  public static final int noPoint=0x7f090265;

  public static final int noState=0x7f090267;

  /**
   * Three neighbouring names carry different values: this field is 0x7f090268, nomal_mode is
   * 0x7f090269 (set in the static block), and normal is 0x7f09026b, with the field none at
   * 0x7f09026a between them.
   */
  public static final int nomal=0x7f090268;

  public static final int nomal_mode;

  public static final int none=0x7f09026a;

  public static final int normal=0x7f09026b;

  public static final int normalLable=0x7f09026c;

  public static final int normal_bottom_sheet_toolbar=0x7f09026d;

  public static final int north=0x7f09026e;

  public static final int notification_background=0x7f09026f;

  public static final int notification_main_column=0x7f090270;

  public static final int notification_main_column_container=0x7f090271;

  public static final int off=0x7f090272;

  public static final int on=0x7f090273;

  public static final int open=0x7f090275;

  /**
   * First of four otg_ blank finals, at 0x7f090276 to 0x7f090279. open (0x7f090275) and outline
   * (0x7f09027a) bracket them with no hole.
   */
  public static final int otg_external_storage_space_desc;

  public static final int otg_external_storage_title;

  public static final int otg_storage;

  public static final int otg_storage_space_progress;

  public static final int outline=0x7f09027a;

  public static final int outward=0x7f09027b;

  public static final int oval=0x7f09027c;

  public static final int overshoot=0x7f09027d;

  public static final int packed=0x7f09027e;

  public static final int paddingMode=0x7f09027f;

  public static final int page_indicator_dot=0x7f090280;

  public static final int panel_container=0x7f090281;

  public static final int panel_content=0x7f090282;

  public static final int panel_outside=0x7f090283;

  public static final int parallax=0x7f090284;

  public static final int parent=0x7f090285;

  public static final int parentPanel=0x7f090286;

  public static final int parentRelative=0x7f090287;

  /**
   * This field, parent_expend and parent_left_text take 0x7f090288 to 0x7f09028a from the static
   * block. They sit between the inline parentRelative (0x7f090287) and parent_matrix (0x7f09028b),
   * because capital letters sort before "_" and "_" sorts before lower case.
   */
  public static final int parent_container;

  public static final int parent_expend;

  public static final int parent_left_text;

  public static final int parent_matrix=0x7f09028b;

  public static final int partSelected=0x7f09028c;

  public static final int part_normal=0x7f09028d;

  public static final int password_toggle=0x7f09028e;

  public static final int path=0x7f09028f;

  public static final int pathRelative=0x7f090290;

  public static final int path_bar=0x7f090291;

  public static final int path_bar_left_gradient_img=0x7f090292;

  public static final int path_bar_right_gradient_img=0x7f090293;

  public static final int path_layout=0x7f090294;

  public static final int path_scroll_view=0x7f090295;

  public static final int pc_connect_bin_title=0x7f090296;

  public static final int percent=0x7f090298;

  public static final int permission_root_layout=0x7f090299;

  public static final int permission_setting_btn=0x7f09029a;

  /**
   * This field, phone_storage_desc, phone_storage_space_desc and phone_storage_space_progress are
   * blank finals at 0x7f09029b to 0x7f09029e. phone_storage_title is an inline constant at
   * 0x7f09029f, so of this family only the title can be used where Java demands a constant
   * expression.
   */
  public static final int phone_storage;

  public static final int phone_storage_desc;

  public static final int phone_storage_space_desc;

  public static final int phone_storage_space_progress;

  public static final int phone_storage_title=0x7f09029f;

  public static final int phone_title=0x7f0902a0;

  public static final int pickers=0x7f0902a1;

  public static final int pin=0x7f0902a2;

  public static final int pinned_header_container;

  public static final int pointWithNum=0x7f0902a4;

  public static final int ponitOnly=0x7f0902a5;

  public static final int popup_item_imageView=0x7f0902a6;

  public static final int popup_item_textView=0x7f0902a7;

  public static final int popup_list_window_item_icon=0x7f0902a8;

  public static final int popup_list_window_item_title=0x7f0902a9;

  /**
   * Receives 0x7f0902aa in the static block. It is placed after popup_list_window_item_title
   * (0x7f0902a9) and before position (0x7f0902ab), since "r" sorts before "s".
   */
  public static final int porgress_tag_id;

  public static final int position=0x7f0902ab;

  public static final int postLayout=0x7f0902ac;

  public static final int preference_bottom=0x7f0902ad;

  public static final int prev=0x7f0902ae;

  public static final int privacy_link=0x7f0902af;

  public static final int privacy_policy_text=0x7f0902b0;

  public static final int progress=0x7f0902b1;

  public static final int progress_circular=0x7f0902b2;

  public static final int progress_horizontal=0x7f0902b3;

  public static final int radio=0x7f0902b4;

  public static final int radio_button=0x7f0902b5;

  public static final int radio_layout=0x7f0902b6;

  public static final int radio_off=0x7f0902b7;

  public static final int radio_on=0x7f0902b8;

  public static final int radius=0x7f0902b9;

  public static final int reMeasureMode=0x7f0902bb;

  public static final int recent_bl;

  public static final int recent_bottom_tip_layout=0x7f0902bd;

  public static final int recent_recycle_view;

  public static final int recommended_recycler_view=0x7f0902bf;

  public static final int rect=0x7f0902c0;

  public static final int rectangle=0x7f0902c1;

  public static final int rectangles=0x7f0902c2;

  /**
   * Together with recycle_bin_file_browser, it takes 0x7f0902c3 and 0x7f0902c4 from the static
   * block. The four recycle_bin_navigation_ ids (0x7f0902c5 to 0x7f0902c8) and recycle_bin_title
   * (0x7f0902c9) are inline constants. action_recycle_bin, arrow_recycle_bin and icon_recycle_bin
   * are separate values elsewhere.
   */
  public static final int recycle_bin_desc;

  public static final int recycle_bin_file_browser;

  public static final int recycle_bin_navigation_delete_all=0x7f0902c5;

  public static final int recycle_bin_navigation_delete_forever=0x7f0902c6;

  public static final int recycle_bin_navigation_details=0x7f0902c7;

  public static final int recycle_bin_navigation_restore=0x7f0902c8;

  public static final int recycle_bin_title=0x7f0902c9;

  public static final int recycler_view=0x7f0902ca;

  public static final int red_dot=0x7f0902cc;

  public static final int repeat_alert=0x7f0902cd;

  public static final int replace_file_cb=0x7f0902ce;

  public static final int restart=0x7f0902cf;

  public static final int reverse=0x7f0902d2;

  public static final int reverseSawtooth=0x7f0902d3;

  public static final int right=0x7f0902d4;

  public static final int rightToLeft=0x7f0902d5;

  public static final int right_icon=0x7f0902d6;

  public static final int right_side=0x7f0902d7;

  public static final int rl_content=0x7f0902d8;

  public static final int rlist_item_expand_desp;

  public static final int rlist_item_expand_icon;

  public static final int rlist_item_expand_layout;

  public static final int root_layout;

  public static final int root_path=0x7f0902dd;

  public static final int root_path_mark=0x7f0902de;

  public static final int round=0x7f0902e0;

  public static final int roundRect=0x7f0902e1;

  public static final int rounded=0x7f0902e2;

  public static final int row_index_key=0x7f0902e3;

  public static final int sau_dialog_description=0x7f0902e4;

  public static final int sau_dialog_network_prompt=0x7f0902e5;

  public static final int sau_dialog_size=0x7f0902e6;

  public static final int sau_dialog_vername=0x7f0902e7;

  public static final int save_non_transition_alpha=0x7f0902e8;

  public static final int save_overlay_view=0x7f0902e9;

  public static final int sawtooth=0x7f0902ea;

  public static final int scale=0x7f0902eb;

  public static final int screen=0x7f0902ec;

  /**
   * The scroll names show ASCII order at work: scrollIndicatorDown 0x7f0902ee, scrollIndicatorUp
   * 0x7f0902ef, scrollView 0x7f0902f0, scroll_text 0x7f0902f1, scrollable 0x7f0902f3 and
   * scrollview 0x7f0902f4. scrollView and scrollview are distinct fields because Java names are
   * case-sensitive. 0x7f0902ed and 0x7f0902f2 are held by no field.
   */
  public static final int scrollIndicatorDown=0x7f0902ee;

  public static final int scrollIndicatorUp=0x7f0902ef;

  public static final int scrollView=0x7f0902f0;

  public static final int scroll_text=0x7f0902f1;

  public static final int scrollable=0x7f0902f3;

  public static final int scrollview=0x7f0902f4;

  /**
   * This field and the next three sd_card_storage_ fields take 0x7f0902f5 to 0x7f0902f8 from the
   * static block. 0x7f0902f9 is held by no field before search_badge at 0x7f0902fa.
   */
  public static final int sd_card_storage;

  public static final int sd_card_storage_space_desc;

  public static final int sd_card_storage_space_progress;

  public static final int sd_card_storage_title;

  public static final int search_badge=0x7f0902fa;

  public static final int search_bar=0x7f0902fb;

  public static final int search_button=0x7f0902fc;

  public static final int search_close_btn=0x7f0902fd;

  public static final int search_edit_frame=0x7f0902fe;

  /**
   * Jumps from search_edit_frame (0x7f0902fe) to 0x7f090304, the widest hole in the search_ ids:
   * 0x7f0902ff to 0x7f090303 belong to no field. search_mag_icon then skips again, to 0x7f090309.
   */
  public static final int search_go_btn=0x7f090304;

  public static final int search_mag_icon=0x7f090309;

  public static final int search_plate=0x7f09030a;

  public static final int search_src_text=0x7f09030b;

  public static final int search_voice_btn=0x7f09030c;

  public static final int secondary=0x7f09030d;

  public static final int seekbar=0x7f09030e;

  public static final int seekbar_value=0x7f09030f;

  public static final int select_button=0x7f090310;

  public static final int select_dialog_listview=0x7f090311;

  public static final int selected=0x7f090313;

  public static final int selected_normal=0x7f090314;

  public static final int selection_type=0x7f090316;

  public static final int shadow=0x7f090317;

  public static final int share_bin_title=0x7f090318;

  public static final int sharedValueSet=0x7f090319;

  public static final int sharedValueUnset=0x7f09031a;

  public static final int shortcut=0x7f09031b;

  public static final int sin=0x7f09031f;

  public static final int single_card=0x7f090320;

  public static final int six=0x7f090321;

  public static final int skipped=0x7f090323;

  public static final int slide=0x7f090324;

  public static final int small=0x7f090325;

  public static final int smallCircle=0x7f090326;

  public static final int smallCircleButton=0x7f090327;

  public static final int smallOval=0x7f090328;

  public static final int snack_bar=0x7f090329;

  public static final int snackbar_action=0x7f09032a;

  public static final int snackbar_text=0x7f09032b;

  public static final int software=0x7f09032e;

  public static final int south=0x7f09032f;

  public static final int spacer=0x7f090330;

  public static final int special_effects_controller_view_tag=0x7f090331;

  public static final int spinner=0x7f090332;

  public static final int spline=0x7f090333;

  public static final int split_action_bar=0x7f090334;

  public static final int spread=0x7f090335;

  public static final int spread_inside=0x7f090336;

  public static final int spring=0x7f090337;

  public static final int square=0x7f090338;

  public static final int src_atop=0x7f090339;

  public static final int src_in=0x7f09033a;

  public static final int src_over=0x7f09033b;

  public static final int standard=0x7f09033c;

  public static final int start=0x7f09033d;

  public static final int startHorizontal=0x7f09033e;

  public static final int startToEnd=0x7f09033f;

  public static final int startVertical=0x7f090340;

  public static final int staticLayout=0x7f090343;

  public static final int staticPostLayout=0x7f090344;

  public static final int status_bar_latest_event_content=0x7f090345;

  public static final int stop=0x7f090346;

  public static final int stretch=0x7f090347;

  public static final int sub_title=0x7f090348;

  public static final int submenuarrow=0x7f090349;

  public static final int submit_area=0x7f09034a;

  public static final int summary_text2=0x7f09034b;

  /**
   * Static-block value 0x7f09034c, just after summary_text2 (0x7f09034b); 0x7f09034d is unheld
   * before switchWidget at 0x7f09034e. It is a separate id from category_super_title (0x7f0900bd).
   */
  public static final int supper_app_title;

  public static final int switchWidget=0x7f09034e;

  public static final int switch_layout=0x7f09034f;

  public static final int tab=0x7f090350;

  public static final int tabMode=0x7f090351;

  public static final int tab_layout=0x7f090352;

  public static final int tag_accessibility_actions=0x7f090353;

  public static final int tag_accessibility_clickable_spans=0x7f090354;

  public static final int tag_accessibility_heading=0x7f090355;

  public static final int tag_accessibility_pane_title=0x7f090356;

  public static final int tag_on_apply_window_listener=0x7f090357;

  public static final int tag_on_receive_content_listener=0x7f090358;

  public static final int tag_on_receive_content_mime_types=0x7f090359;

  public static final int tag_screen_reader_focusable=0x7f09035a;

  public static final int tag_state_description=0x7f09035b;

  public static final int tag_transition_group=0x7f09035c;

  public static final int tag_unhandled_key_event_manager=0x7f09035d;

  public static final int tag_unhandled_key_listeners=0x7f09035e;

  public static final int tag_window_insets_animation_callback=0x7f09035f;

  public static final int tail=0x7f090360;

  public static final int test_checkbox_android_button_tint=0x7f090361;

  public static final int test_checkbox_app_button_tint=0x7f090362;

  public static final int test_radiobutton_android_button_tint=0x7f090363;

  public static final int test_radiobutton_app_button_tint=0x7f090364;

  public static final int text=0x7f090365;

  public static final int text2=0x7f090366;

  public static final int textSpacerNoButtons=0x7f090368;

  public static final int textSpacerNoTitle=0x7f090369;

  public static final int text_input_end_icon=0x7f09036c;

  public static final int text_input_error=0x7f09036d;

  public static final int text_input_error_icon=0x7f09036e;

  public static final int text_input_start_icon=0x7f09036f;

  public static final int text_layout=0x7f090370;

  public static final int textinput_counter=0x7f090371;

  public static final int textinput_error=0x7f090372;

  public static final int textinput_helper_text=0x7f090373;

  public static final int textinput_placeholder=0x7f090374;

  public static final int textinput_prefix_text=0x7f090375;

  public static final int textinput_suffix_text=0x7f090376;

  public static final int time=0x7f090377;

  public static final int time_pickers=0x7f090378;

  public static final int tips=0x7f090379;

  public static final int title=0x7f09037a;

  public static final int titleDividerNoCustom=0x7f09037b;

  public static final int title_template=0x7f09037c;

  public static final int title_tv=0x7f09037d;

  public static final int title_view_container=0x7f09037e;

  public static final int tool=0x7f090380;

  /**
   * A blank final, 0x7f090381, wedged between the inline tool (0x7f090380) and
   * toolbar_animation_id (0x7f090382). Because it is not a constant, a switch over these ids
   * cannot give it a case label and has to test it with an if.
   */
  public static final int toolbar;

  public static final int toolbar_animation_id=0x7f090382;

  public static final int top=0x7f090383;

  public static final int topPanel=0x7f090384;

  public static final int top_back_icon=0x7f090385;

  public static final int touch_outside=0x7f090386;

  public static final int touchsearch_popup_container=0x7f090387;

  public static final int touchsearch_popup_content_name=0x7f090388;

  public static final int touchsearch_popup_content_scrollview=0x7f090389;

  public static final int touchsearch_popup_content_textview=0x7f09038a;

  public static final int transition_current_scene=0x7f09038d;

  public static final int transition_layout_save=0x7f09038e;

  public static final int transition_position=0x7f09038f;

  public static final int transition_scene_layoutid_cache=0x7f090390;

  public static final int transition_transform=0x7f090391;

  public static final int triangle=0x7f090392;

  public static final int tv_snack_bar_action=0x7f090393;

  public static final int tv_snack_bar_content=0x7f090394;

  public static final int txt_content=0x7f090395;

  public static final int txt_exit=0x7f090396;

  public static final int txt_statement=0x7f090397;

  public static final int txt_title=0x7f090398;

  /**
   * Case matters: this field is 0x7f090399, and unselected below is 0x7f09039e, a separate field.
   * Likewise, selected (0x7f090313), allSelected (0x7f090070) and partSelected (0x7f09028c) each
   * have their own value.
   */
  public static final int unSelected=0x7f090399;

  public static final int unchecked=0x7f09039a;

  public static final int unclick=0x7f09039b;

  public static final int uniform=0x7f09039c;

  public static final int unlabeled=0x7f09039d;

  public static final int unselected=0x7f09039e;

  public static final int unselected_normal=0x7f09039f;

  public static final int up=0x7f0903a0;

  public static final int upingOrDowning=0x7f0903a1;

  public static final int value_tv=0x7f0903a3;

  public static final int vertical=0x7f0903a4;

  public static final int verticalType=0x7f0903a5;

  public static final int vertical_only=0x7f0903a6;

  /**
   * Static-block value 0x7f0903a7, between vertical_only (0x7f0903a6) and view_offset_helper
   * (0x7f0903a8). view_pager_container shares the words but is its own blank final, at 0x7f0903a9.
   */
  public static final int viewPager;

  public static final int view_offset_helper=0x7f0903a8;

  public static final int view_pager_container;

  public static final int view_placeholder;

  public static final int view_transition=0x7f0903ac;

  public static final int view_tree_lifecycle_owner=0x7f0903ad;

  public static final int view_tree_saved_state_registry_owner=0x7f0903ae;

  public static final int view_tree_view_model_store_owner=0x7f0903af;

  public static final int visible=0x7f0903b0;

  public static final int visible_removing_fragment_view_tag=0x7f0903b1;

  public static final int waitUpOrDown=0x7f0903b2;

  public static final int west=0x7f0903b3;

  public static final int withinBounds=0x7f0903b5;

  public static final int wrap=0x7f0903b6;

  public static final int wrap_content=0x7f0903b7;

  public static final int wrap_content_constrained=0x7f0903b8;

  public static final int x_left=0x7f0903b9;

  public static final int x_right=0x7f0903ba;

  public static final int year=0x7f0903bb;

  public static final int year_picker=0x7f0903bc;

  /**
   * Holds the largest value in the class, 0x7f0903bd, and the smallest is BOTTOM_END at
   * 0x7f090001. So every value lies between 0x7f090001 and 0x7f0903bd and is a positive int.
   */
  public static final int zero_corner_chip=0x7f0903bd;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Java requires each blank final declared above to be assigned exactly once here. Dropping a
    // line fails compilation with an uninitialized-variable error, and a second assignment or an
    // added initializer at the declaration fails too. No assignment reads another field, so the
    // order of these lines does not change any result.
    action_cancel=0x7f090040;
    action_cleanup_garbage=0x7f090041;
    action_encrypt=0x7f090048;
    action_favorite=0x7f09004a;
    action_file_browser=0x7f09004b;
    action_recycle_bin=0x7f090054;
    action_select_all=0x7f090055;
    action_setting=0x7f090056;
    actionbar_recent_edit=0x7f09005f;
    actionbar_search=0x7f090061;
    appBarLayout=0x7f09007f;
    category_super_app_layout=0x7f0900bc;
    checkbox=0x7f0900c6;
    child_left_text=0x7f0900cf;
    child_right_text=0x7f0900d2;
    child_title_layout=0x7f0900d3;
    cloud_disk_storage=0x7f0900e3;
    cloud_disk_storage_space_desc=0x7f0900e4;
    cloud_disk_storage_title=0x7f0900e5;
    collapsingToolbarLayout=0x7f0900ea;
    content_container=0x7f0900f2;
    coordinator_layout=0x7f0900f6;
    // Callers load this value at run time, so changing it here takes effect in other classes
    // without recompiling them. The inline constants above differ: their old literals stay in
    // already compiled callers until those callers are rebuilt.
    edit_mode=0x7f09014f;
    empty_iv=0x7f090158;
    empty_view_layout=0x7f09015b;
    emptybottle=0x7f09015c;
    encrypt_file_browser=0x7f09015d;
    encrypt_storage_title=0x7f09015e;
    favorite_file_browser=0x7f09016b;
    file_duration_tv=0x7f09016c;
    file_grid_item_icon=0x7f09016d;
    file_list_item_detail=0x7f09016f;
    file_list_item_icon=0x7f090170;
    file_list_item_title=0x7f090171;
    gridview_scrollchoice_checkbox=0x7f090196;
    iv_header=0x7f0901d4;
    list_item_icon=0x7f0901ec;
    list_item_sub_desc=0x7f0901ed;
    list_item_title=0x7f0901ee;
    listview_scrollchoice_checkbox=0x7f0901ef;
    main_ad_vsub=0x7f0901f4;
    main_category_item=0x7f0901f5;
    main_category_recycler_view=0x7f0901f8;
    main_category_super_recycler_view=0x7f0901fb;
    main_questionnaire_card_vstub=0x7f0901fe;
    main_recent_empty_ll=0x7f0901ff;
    main_storage_layout=0x7f090200;
    main_storage_scroll_view=0x7f090201;
    main_tab_category=0x7f090202;
    main_tab_recently=0x7f090203;
    menus_browser=0x7f090224;
    navigation_copy=0x7f090254;
    navigation_cut=0x7f090255;
    navigation_delete=0x7f090258;
    navigation_more=0x7f09025a;
    navigation_send=0x7f09025c;
    navigation_tab=0x7f09025e;
    navigation_tool=0x7f09025f;
    nomal_mode=0x7f090269;
    otg_external_storage_space_desc=0x7f090276;
    otg_external_storage_title=0x7f090277;
    otg_storage=0x7f090278;
    otg_storage_space_progress=0x7f090279;
    parent_container=0x7f090288;
    parent_expend=0x7f090289;
    parent_left_text=0x7f09028a;
    phone_storage=0x7f09029b;
    phone_storage_desc=0x7f09029c;
    phone_storage_space_desc=0x7f09029d;
    phone_storage_space_progress=0x7f09029e;
    pinned_header_container=0x7f0902a3;
    // Like the rest of this block, it runs once, when ViewIds is first initialized. Reading this
    // field from another class triggers that initialization, while reading an inline constant such
    // as position does not.
    porgress_tag_id=0x7f0902aa;
    recent_bl=0x7f0902bc;
    recent_recycle_view=0x7f0902be;
    recycle_bin_desc=0x7f0902c3;
    recycle_bin_file_browser=0x7f0902c4;
    rlist_item_expand_desp=0x7f0902d9;
    rlist_item_expand_icon=0x7f0902da;
    rlist_item_expand_layout=0x7f0902db;
    root_layout=0x7f0902dc;
    sd_card_storage=0x7f0902f5;
    sd_card_storage_space_desc=0x7f0902f6;
    sd_card_storage_space_progress=0x7f0902f7;
    sd_card_storage_title=0x7f0902f8;
    supper_app_title=0x7f09034c;
    // Its 0x7f090381 is one above tool and one below toolbar_animation_id, so values assigned here
    // slot into the same sequence as the inline ones.
    toolbar=0x7f090381;
    viewPager=0x7f0903a7;
    view_pager_container=0x7f0903a9;
    // The last and largest value set in the block, 0x7f0903ab. Every higher value, up to
    // zero_corner_chip's 0x7f0903bd, comes from an inline constant.
    view_placeholder=0x7f0903ab;
  }
}
