/*
 * Holds a fixed table of named int identifiers for drawable entries, as public static final fields
 * that other code reads by name. Nothing here computes or looks anything up: the class only ties
 * each name to one hexadecimal value. Every value begins with 0x7f08, and the values rise strictly
 * from the first field to the last, so no two names share a value. All but two fields are
 * compile-time constants. The other two are blank finals filled in by the static initializer at
 * the end, which changes how other classes see them.
 */
package app.resources;

/**
 * Declared final, so it cannot be subclassed, and every member is static, so callers write
 * DrawableIds.name and never need an instance. Most fields are constant variables, so the Java
 * compiler copies their values into each class that reads them. A changed value here only reaches
 * those callers after they are recompiled.
 */
public final class DrawableIds {
  /**
   * Values follow the field names sorted character by character. abc_ab_share sorts before
   * abc_action because 'b' precedes 'c', and its value 0x7f080007 is the lowest in the class. A
   * new field keeps this ordering only if its value lies between its neighbours' values, and the
   * compiler does not check that.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  /**
   * Values are not dense. 0x7f08000b lies between abc_btn_check_material (0x7f08000a) and this
   * field but belongs to no field here, so code must not get one identifier by adding one to
   * another across such a gap.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  /**
   * The three star sizes, full shape then half shape, take 0x7f080028 through 0x7f08002d. Name
   * order puts every full-star size before any half-star size, so sizes of one shape are
   * consecutive and the two shapes are not interleaved.
   */
  public static final int abc_ic_star_black_16dp = 0x7f080028;

  public static final int abc_ic_star_black_36dp = 0x7f080029;

  public static final int abc_ic_star_black_48dp = 0x7f08002a;

  public static final int abc_ic_star_half_black_16dp = 0x7f08002b;

  public static final int abc_ic_star_half_black_36dp = 0x7f08002c;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002d;

  public static final int abc_ic_voice_search_api_material = 0x7f08002e;

  public static final int abc_item_background_holo_dark = 0x7f08002f;

  public static final int abc_item_background_holo_light = 0x7f080030;

  public static final int abc_list_divider_material = 0x7f080031;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080032;

  public static final int abc_list_focused_holo = 0x7f080033;

  public static final int abc_list_longpressed_holo = 0x7f080034;

  public static final int abc_list_pressed_holo_dark = 0x7f080035;

  public static final int abc_list_pressed_holo_light = 0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;

  public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;

  public static final int abc_list_selector_holo_dark = 0x7f08003b;

  public static final int abc_list_selector_holo_light = 0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003e;

  public static final int abc_ratingbar_indicator_material = 0x7f08003f;

  public static final int abc_ratingbar_material = 0x7f080040;

  public static final int abc_ratingbar_small_material = 0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;

  public static final int abc_seekbar_thumb_material = 0x7f080047;

  public static final int abc_seekbar_tick_mark_material = 0x7f080048;

  public static final int abc_seekbar_track_material = 0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;

  public static final int abc_spinner_textfield_background_material = 0x7f08004b;

  public static final int abc_switch_thumb_material = 0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;

  public static final int abc_tab_indicator_material = 0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;

  public static final int abc_text_cursor_material = 0x7f080050;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;

  public static final int abc_textfield_search_material = 0x7f08005b;

  /**
   * Last field of the abc_ names. The next field jumps from 0x7f08005c to 0x7f0800f4, and no field
   * in this class holds a value in between.
   */
  public static final int abc_vector_test = 0x7f08005c;

  public static final int ic_audiotrack_dark = 0x7f0800f4;

  public static final int ic_audiotrack_light = 0x7f0800f5;

  public static final int ic_dialog_close_dark = 0x7f080104;

  public static final int ic_dialog_close_light = 0x7f080105;

  /**
   * The sixteen ic_group_collapse fields, 00 through 15, are contiguous: index n has the value
   * 0x7f080106 + n, so index 12 gives 0x7f080106 + 12 = 0x7f080112. Code that steps through them
   * by arithmetic depends on that run staying unbroken.
   */
  public static final int ic_group_collapse_00 = 0x7f080106;

  public static final int ic_group_collapse_01 = 0x7f080107;

  public static final int ic_group_collapse_02 = 0x7f080108;

  public static final int ic_group_collapse_03 = 0x7f080109;

  public static final int ic_group_collapse_04 = 0x7f08010a;

  public static final int ic_group_collapse_05 = 0x7f08010b;

  public static final int ic_group_collapse_06 = 0x7f08010c;

  public static final int ic_group_collapse_07 = 0x7f08010d;

  public static final int ic_group_collapse_08 = 0x7f08010e;

  public static final int ic_group_collapse_09 = 0x7f08010f;

  public static final int ic_group_collapse_10 = 0x7f080110;

  public static final int ic_group_collapse_11 = 0x7f080111;

  public static final int ic_group_collapse_12 = 0x7f080112;

  public static final int ic_group_collapse_13 = 0x7f080113;

  public static final int ic_group_collapse_14 = 0x7f080114;

  public static final int ic_group_collapse_15 = 0x7f080115;

  /**
   * The expand run starts right after collapse_15 (0x7f080115) and sits 16 above the collapse run.
   * expand_n equals collapse_n + 0x10, as expand_07 = 0x7f08010d + 0x10 = 0x7f08011d shows.
   */
  public static final int ic_group_expand_00 = 0x7f080116;

  public static final int ic_group_expand_01 = 0x7f080117;

  public static final int ic_group_expand_02 = 0x7f080118;

  public static final int ic_group_expand_03 = 0x7f080119;

  public static final int ic_group_expand_04 = 0x7f08011a;

  public static final int ic_group_expand_05 = 0x7f08011b;

  public static final int ic_group_expand_06 = 0x7f08011c;

  public static final int ic_group_expand_07 = 0x7f08011d;

  public static final int ic_group_expand_08 = 0x7f08011e;

  public static final int ic_group_expand_09 = 0x7f08011f;

  public static final int ic_group_expand_10 = 0x7f080120;

  public static final int ic_group_expand_11 = 0x7f080121;

  public static final int ic_group_expand_12 = 0x7f080122;

  public static final int ic_group_expand_13 = 0x7f080123;

  public static final int ic_group_expand_14 = 0x7f080124;

  public static final int ic_group_expand_15 = 0x7f080125;

  /**
   * Each media icon comes as a dark and light pair with dark first, because 'dark' sorts before
   * 'light'. The pause, play and stop pairs take six consecutive values starting at 0x7f08012b.
   */
  public static final int ic_media_pause_dark = 0x7f08012b;

  public static final int ic_media_pause_light = 0x7f08012c;

  public static final int ic_media_play_dark = 0x7f08012d;

  public static final int ic_media_play_light = 0x7f08012e;

  public static final int ic_media_stop_dark = 0x7f08012f;

  public static final int ic_media_stop_light = 0x7f080130;

  /**
   * The connected sequence holds indices 00 to 30, each with dark then light, giving 62
   * consecutive values from 0x7f080139 to 0x7f080176. Index n maps to 0x7f080139 + 2n for dark and
   * one more for light. Index 5 gives 0x7f080139 + 10 = 0x7f080143 and 0x7f080144, matching the
   * fields below.
   */
  public static final int ic_mr_button_connected_00_dark = 0x7f080139;

  public static final int ic_mr_button_connected_00_light = 0x7f08013a;

  public static final int ic_mr_button_connected_01_dark = 0x7f08013b;

  public static final int ic_mr_button_connected_01_light = 0x7f08013c;

  public static final int ic_mr_button_connected_02_dark = 0x7f08013d;

  public static final int ic_mr_button_connected_02_light = 0x7f08013e;

  public static final int ic_mr_button_connected_03_dark = 0x7f08013f;

  public static final int ic_mr_button_connected_03_light = 0x7f080140;

  public static final int ic_mr_button_connected_04_dark = 0x7f080141;

  public static final int ic_mr_button_connected_04_light = 0x7f080142;

  public static final int ic_mr_button_connected_05_dark = 0x7f080143;

  public static final int ic_mr_button_connected_05_light = 0x7f080144;

  public static final int ic_mr_button_connected_06_dark = 0x7f080145;

  public static final int ic_mr_button_connected_06_light = 0x7f080146;

  public static final int ic_mr_button_connected_07_dark = 0x7f080147;

  public static final int ic_mr_button_connected_07_light = 0x7f080148;

  public static final int ic_mr_button_connected_08_dark = 0x7f080149;

  public static final int ic_mr_button_connected_08_light = 0x7f08014a;

  public static final int ic_mr_button_connected_09_dark = 0x7f08014b;

  public static final int ic_mr_button_connected_09_light = 0x7f08014c;

  public static final int ic_mr_button_connected_10_dark = 0x7f08014d;

  public static final int ic_mr_button_connected_10_light = 0x7f08014e;

  public static final int ic_mr_button_connected_11_dark = 0x7f08014f;

  public static final int ic_mr_button_connected_11_light = 0x7f080150;

  public static final int ic_mr_button_connected_12_dark = 0x7f080151;

  public static final int ic_mr_button_connected_12_light = 0x7f080152;

  public static final int ic_mr_button_connected_13_dark = 0x7f080153;

  public static final int ic_mr_button_connected_13_light = 0x7f080154;

  public static final int ic_mr_button_connected_14_dark = 0x7f080155;

  public static final int ic_mr_button_connected_14_light = 0x7f080156;

  public static final int ic_mr_button_connected_15_dark = 0x7f080157;

  public static final int ic_mr_button_connected_15_light = 0x7f080158;

  public static final int ic_mr_button_connected_16_dark = 0x7f080159;

  public static final int ic_mr_button_connected_16_light = 0x7f08015a;

  public static final int ic_mr_button_connected_17_dark = 0x7f08015b;

  public static final int ic_mr_button_connected_17_light = 0x7f08015c;

  public static final int ic_mr_button_connected_18_dark = 0x7f08015d;

  public static final int ic_mr_button_connected_18_light = 0x7f08015e;

  public static final int ic_mr_button_connected_19_dark = 0x7f08015f;

  public static final int ic_mr_button_connected_19_light = 0x7f080160;

  public static final int ic_mr_button_connected_20_dark = 0x7f080161;

  public static final int ic_mr_button_connected_20_light = 0x7f080162;

  public static final int ic_mr_button_connected_21_dark = 0x7f080163;

  public static final int ic_mr_button_connected_21_light = 0x7f080164;

  public static final int ic_mr_button_connected_22_dark = 0x7f080165;

  public static final int ic_mr_button_connected_22_light = 0x7f080166;

  public static final int ic_mr_button_connected_23_dark = 0x7f080167;

  public static final int ic_mr_button_connected_23_light = 0x7f080168;

  public static final int ic_mr_button_connected_24_dark = 0x7f080169;

  public static final int ic_mr_button_connected_24_light = 0x7f08016a;

  public static final int ic_mr_button_connected_25_dark = 0x7f08016b;

  public static final int ic_mr_button_connected_25_light = 0x7f08016c;

  public static final int ic_mr_button_connected_26_dark = 0x7f08016d;

  public static final int ic_mr_button_connected_26_light = 0x7f08016e;

  public static final int ic_mr_button_connected_27_dark = 0x7f08016f;

  public static final int ic_mr_button_connected_27_light = 0x7f080170;

  public static final int ic_mr_button_connected_28_dark = 0x7f080171;

  public static final int ic_mr_button_connected_28_light = 0x7f080172;

  public static final int ic_mr_button_connected_29_dark = 0x7f080173;

  public static final int ic_mr_button_connected_29_light = 0x7f080174;

  public static final int ic_mr_button_connected_30_dark = 0x7f080175;

  public static final int ic_mr_button_connected_30_light = 0x7f080176;

  /**
   * The connecting sequence follows at once with the same layout of 31 index pairs: dark is
   * 0x7f080177 + 2n and light adds one. It ends at index 30 light, 0x7f080177 + 60 + 1 =
   * 0x7f0801b4.
   */
  public static final int ic_mr_button_connecting_00_dark = 0x7f080177;

  public static final int ic_mr_button_connecting_00_light = 0x7f080178;

  public static final int ic_mr_button_connecting_01_dark = 0x7f080179;

  public static final int ic_mr_button_connecting_01_light = 0x7f08017a;

  public static final int ic_mr_button_connecting_02_dark = 0x7f08017b;

  public static final int ic_mr_button_connecting_02_light = 0x7f08017c;

  public static final int ic_mr_button_connecting_03_dark = 0x7f08017d;

  public static final int ic_mr_button_connecting_03_light = 0x7f08017e;

  public static final int ic_mr_button_connecting_04_dark = 0x7f08017f;

  public static final int ic_mr_button_connecting_04_light = 0x7f080180;

  public static final int ic_mr_button_connecting_05_dark = 0x7f080181;

  public static final int ic_mr_button_connecting_05_light = 0x7f080182;

  public static final int ic_mr_button_connecting_06_dark = 0x7f080183;

  public static final int ic_mr_button_connecting_06_light = 0x7f080184;

  public static final int ic_mr_button_connecting_07_dark = 0x7f080185;

  public static final int ic_mr_button_connecting_07_light = 0x7f080186;

  public static final int ic_mr_button_connecting_08_dark = 0x7f080187;

  public static final int ic_mr_button_connecting_08_light = 0x7f080188;

  public static final int ic_mr_button_connecting_09_dark = 0x7f080189;

  public static final int ic_mr_button_connecting_09_light = 0x7f08018a;

  /**
   * Worked check of the connecting layout: index 10 gives 0x7f080177 + 20 = 0x7f08018b for dark
   * and 0x7f08018c for light.
   */
  public static final int ic_mr_button_connecting_10_dark = 0x7f08018b;

  public static final int ic_mr_button_connecting_10_light = 0x7f08018c;

  public static final int ic_mr_button_connecting_11_dark = 0x7f08018d;

  public static final int ic_mr_button_connecting_11_light = 0x7f08018e;

  public static final int ic_mr_button_connecting_12_dark = 0x7f08018f;

  public static final int ic_mr_button_connecting_12_light = 0x7f080190;

  public static final int ic_mr_button_connecting_13_dark = 0x7f080191;

  public static final int ic_mr_button_connecting_13_light = 0x7f080192;

  public static final int ic_mr_button_connecting_14_dark = 0x7f080193;

  public static final int ic_mr_button_connecting_14_light = 0x7f080194;

  public static final int ic_mr_button_connecting_15_dark = 0x7f080195;

  public static final int ic_mr_button_connecting_15_light = 0x7f080196;

  public static final int ic_mr_button_connecting_16_dark = 0x7f080197;

  public static final int ic_mr_button_connecting_16_light = 0x7f080198;

  public static final int ic_mr_button_connecting_17_dark = 0x7f080199;

  public static final int ic_mr_button_connecting_17_light = 0x7f08019a;

  public static final int ic_mr_button_connecting_18_dark = 0x7f08019b;

  public static final int ic_mr_button_connecting_18_light = 0x7f08019c;

  public static final int ic_mr_button_connecting_19_dark = 0x7f08019d;

  public static final int ic_mr_button_connecting_19_light = 0x7f08019e;

  public static final int ic_mr_button_connecting_20_dark = 0x7f08019f;

  public static final int ic_mr_button_connecting_20_light = 0x7f0801a0;

  public static final int ic_mr_button_connecting_21_dark = 0x7f0801a1;

  public static final int ic_mr_button_connecting_21_light = 0x7f0801a2;

  public static final int ic_mr_button_connecting_22_dark = 0x7f0801a3;

  public static final int ic_mr_button_connecting_22_light = 0x7f0801a4;

  public static final int ic_mr_button_connecting_23_dark = 0x7f0801a5;

  public static final int ic_mr_button_connecting_23_light = 0x7f0801a6;

  public static final int ic_mr_button_connecting_24_dark = 0x7f0801a7;

  public static final int ic_mr_button_connecting_24_light = 0x7f0801a8;

  public static final int ic_mr_button_connecting_25_dark = 0x7f0801a9;

  public static final int ic_mr_button_connecting_25_light = 0x7f0801aa;

  public static final int ic_mr_button_connecting_26_dark = 0x7f0801ab;

  public static final int ic_mr_button_connecting_26_light = 0x7f0801ac;

  public static final int ic_mr_button_connecting_27_dark = 0x7f0801ad;

  public static final int ic_mr_button_connecting_27_light = 0x7f0801ae;

  public static final int ic_mr_button_connecting_28_dark = 0x7f0801af;

  public static final int ic_mr_button_connecting_28_light = 0x7f0801b0;

  public static final int ic_mr_button_connecting_29_dark = 0x7f0801b1;

  public static final int ic_mr_button_connecting_29_light = 0x7f0801b2;

  public static final int ic_mr_button_connecting_30_dark = 0x7f0801b3;

  public static final int ic_mr_button_connecting_30_light = 0x7f0801b4;

  /**
   * After both sequences the names carry no index. The dark and light pairs go on with disabled
   * and disconnected, each dark value odd and its light partner the next even value, as in the
   * sequences above.
   */
  public static final int ic_mr_button_disabled_dark = 0x7f0801b5;

  public static final int ic_mr_button_disabled_light = 0x7f0801b6;

  public static final int ic_mr_button_disconnected_dark = 0x7f0801b7;

  public static final int ic_mr_button_disconnected_light = 0x7f0801b8;

  /**
   * ic_mr_button_grey has no dark or light twin and takes the single value 0x7f0801b9. Code that
   * pairs ic_mr_button entries by variant finds no partner for this one.
   */
  public static final int ic_mr_button_grey = 0x7f0801b9;

  /**
   * The ic_vol_type fields are ordered by name, not by pair. speaker_dark, speaker_group_dark,
   * speaker_group_light and speaker_light take 0x7f0801d2 to 0x7f0801d5, so the speaker dark and
   * light values are three apart while the group pair is adjacent.
   */
  public static final int ic_vol_type_speaker_dark = 0x7f0801d2;

  public static final int ic_vol_type_speaker_group_dark = 0x7f0801d3;

  public static final int ic_vol_type_speaker_group_light = 0x7f0801d4;

  public static final int ic_vol_type_speaker_light = 0x7f0801d5;

  public static final int ic_vol_type_tv_dark = 0x7f0801d6;

  public static final int ic_vol_type_tv_light = 0x7f0801d7;

  /**
   * The mr_ fields run consecutively from 0x7f0801e6 through 0x7f0801f9. This includes the two
   * values assigned in the static block, which fill 0x7f0801f0 and 0x7f0801f1 between the dialog
   * background pair and the media pause pair.
   */
  public static final int mr_button_connected_dark = 0x7f0801e6;

  public static final int mr_button_connected_light = 0x7f0801e7;

  public static final int mr_button_connecting_dark = 0x7f0801e8;

  public static final int mr_button_connecting_light = 0x7f0801e9;

  public static final int mr_button_dark = 0x7f0801ea;

  public static final int mr_button_light = 0x7f0801eb;

  public static final int mr_dialog_close_dark = 0x7f0801ec;

  public static final int mr_dialog_close_light = 0x7f0801ed;

  public static final int mr_dialog_material_background_dark = 0x7f0801ee;

  public static final int mr_dialog_material_background_light = 0x7f0801ef;

  /**
   * Blank final with no initializer, so Java requires the static block below to assign it exactly
   * once before class initialization completes. It is not a constant variable, so a reference from
   * another class is read at run time rather than inlined, and that read triggers initialization
   * of this class. It also cannot serve as a switch case label or an annotation element value.
   */
  public static final int mr_group_collapse;

  /**
   * Treated the same as mr_group_collapse. If the static block left out its assignment, the class
   * would fail to compile rather than quietly hold zero.
   */
  public static final int mr_group_expand;

  /**
   * From here on the fields are constant variables again and callers inline them; only the two
   * fields above behave differently where they are used.
   */
  public static final int mr_media_pause_dark = 0x7f0801f2;

  public static final int mr_media_pause_light = 0x7f0801f3;

  public static final int mr_media_play_dark = 0x7f0801f4;

  public static final int mr_media_play_light = 0x7f0801f5;

  public static final int mr_media_stop_dark = 0x7f0801f6;

  public static final int mr_media_stop_light = 0x7f0801f7;

  public static final int mr_vol_type_audiotrack_dark = 0x7f0801f8;

  public static final int mr_vol_type_audiotrack_light = 0x7f0801f9;

  /**
   * The notification fields start at 0x7f080205, after a gap that follows 0x7f0801f9, and run
   * without a break. A name that extends another, such as notification_bg_low after
   * notification_bg, sorts and numbers after its shorter prefix.
   */
  public static final int notification_action_background = 0x7f080205;

  public static final int notification_bg = 0x7f080206;

  public static final int notification_bg_low = 0x7f080207;

  public static final int notification_bg_low_normal = 0x7f080208;

  public static final int notification_bg_low_pressed = 0x7f080209;

  public static final int notification_bg_normal = 0x7f08020a;

  public static final int notification_bg_normal_pressed = 0x7f08020b;

  public static final int notification_icon_background = 0x7f08020c;

  public static final int notification_template_icon_bg = 0x7f08020d;

  public static final int notification_template_icon_low_bg = 0x7f08020e;

  public static final int notification_tile_bg = 0x7f08020f;

  /**
   * notify_panel follows the notification_ names because 'y' sorts after 'i' where the two
   * prefixes first differ. It continues the run without a break at 0x7f080210.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f080210;

  /**
   * The tooltip pair ends the table, and tooltip_frame_light, 0x7f08023e, is the largest value
   * here. A new field whose name sorts after it needs a larger value to keep the ascending order.
   */
  public static final int tooltip_frame_dark = 0x7f08023d;

  public static final int tooltip_frame_light = 0x7f08023e;

  // Assigned at class initialization, so these two are not compile-time constants.
  static {
    // Until this line runs, a read of mr_group_collapse made during circular class initialization
    // sees the default 0. Once the block finishes, both fields keep their values for the life of
    // the class.
    mr_group_collapse = 0x7f0801f0;
    // Takes the value right after mr_group_collapse, so collapse and expand occupy 0x7f0801f0 and
    // 0x7f0801f1 in name order. Swapping the two statements would change neither value.
    mr_group_expand = 0x7f0801f1;
  }
}
