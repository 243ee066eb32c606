package app.resources;

// String resource identifiers.
public final class StringIds {
    /**
     * Each initialized constant here is a literal assigned to a public static final int, so it is
     * a compile-time constant. Java copies the number into every class that reads it, and a class
     * compiled against an older value keeps that value until it is recompiled. Values go up in
     * declaration order, and in the run opened here each one is exactly one above the line before.
     * For example, iOS11 is the eleventh entry, so it is 2131823054 + 10 = 2131823064.
     */
    public static final int iOS101 = 2131823054;
    public static final int iOS102 = 2131823055;
    public static final int iOS103 = 2131823056;
    public static final int iOS104 = 2131823057;
    public static final int iOS105 = 2131823058;
    public static final int iOS106 = 2131823059;
    public static final int iOS107 = 2131823060;
    public static final int iOS108 = 2131823061;
    public static final int iOS109 = 2131823062;
    /**
     * The names are ordered by character code, not by their numeric suffix. Digits sort before
     * uppercase letters, so iOS109 comes before iOS10S and gets 2131823062, while iOS10S gets
     * 2131823063. A new name inserted by reading the digits as a number would break that ascending
     * order.
     */
    public static final int iOS10S = 2131823063;
    /**
     * iOS11 follows iOS10S and not iOS109, because the third character after "iOS" is compared
     * first: '1' comes after '0', whatever follows it.
     */
    public static final int iOS11 = 2131823064;
    public static final int iOS110 = 2131823065;
    public static final int iOS111 = 2131823066;
    public static final int iOS112 = 2131823067;
    public static final int iOS113 = 2131823068;
    public static final int iOS114 = 2131823069;
    public static final int iOS115 = 2131823070;
    public static final int iOS116 = 2131823071;
    public static final int iOS117 = 2131823072;
    public static final int iOS118 = 2131823073;
    public static final int iOS119 = 2131823074;
    public static final int iOS12 = 2131823075;
    public static final int iOS120 = 2131823076;
    public static final int iOS121 = 2131823077;
    public static final int iOS122 = 2131823078;
    public static final int iOS123 = 2131823079;
    public static final int iOS124 = 2131823080;
    public static final int iOS125 = 2131823081;
    public static final int iOS126 = 2131823082;
    public static final int iOS127 = 2131823083;
    public static final int iOS128 = 2131823084;
    public static final int iOS129 = 2131823085;
    public static final int iOS13 = 2131823086;
    public static final int iOS130 = 2131823087;
    public static final int iOS131 = 2131823088;
    public static final int iOS132 = 2131823089;
    public static final int iOS133 = 2131823090;
    public static final int iOS134 = 2131823091;
    public static final int iOS135 = 2131823092;
    public static final int iOS136 = 2131823093;
    public static final int iOS137 = 2131823094;
    public static final int iOS14 = 2131823095;
    public static final int iOS15 = 2131823096;
    public static final int iOS15S = 2131823097;
    public static final int iOS16 = 2131823098;
    public static final int iOS17 = 2131823099;
    public static final int iOS18 = 2131823100;
    public static final int iOS19 = 2131823101;
    /**
     * iOS1M comes after iOS19 and before iOS2 because 'M' sorts above every digit. That puts it at
     * 2131823102, directly before iOS2 at 2131823103.
     */
    public static final int iOS1M = 2131823102;
    /**
     * Single-digit suffixes such as iOS2 sort before iOS20, because a shorter name that is a
     * prefix of a longer one comes first. That gives iOS2 = 2131823103 and iOS20 = 2131823104.
     */
    public static final int iOS2 = 2131823103;
    public static final int iOS20 = 2131823104;
    public static final int iOS20S = 2131823105;
    public static final int iOS21 = 2131823106;
    public static final int iOS22 = 2131823107;
    public static final int iOS23 = 2131823108;
    public static final int iOS24 = 2131823109;
    public static final int iOS25 = 2131823110;
    public static final int iOS25S = 2131823111;
    public static final int iOS26 = 2131823112;
    public static final int iOS27 = 2131823113;
    public static final int iOS28 = 2131823114;
    public static final int iOS29 = 2131823115;
    public static final int iOS2M = 2131823116;
    public static final int iOS3 = 2131823117;
    public static final int iOS30 = 2131823118;
    public static final int iOS30S = 2131823119;
    public static final int iOS31 = 2131823120;
    public static final int iOS32 = 2131823121;
    public static final int iOS33 = 2131823122;
    public static final int iOS34 = 2131823123;
    public static final int iOS35 = 2131823124;
    public static final int iOS35S = 2131823125;
    public static final int iOS36 = 2131823126;
    public static final int iOS37 = 2131823127;
    public static final int iOS38 = 2131823128;
    public static final int iOS39 = 2131823129;
    public static final int iOS4 = 2131823130;
    public static final int iOS40 = 2131823131;
    public static final int iOS40S = 2131823132;
    public static final int iOS41 = 2131823133;
    public static final int iOS42 = 2131823134;
    public static final int iOS43 = 2131823135;
    public static final int iOS44 = 2131823136;
    public static final int iOS45 = 2131823137;
    public static final int iOS45S = 2131823138;
    public static final int iOS46 = 2131823139;
    public static final int iOS47 = 2131823140;
    public static final int iOS48 = 2131823141;
    public static final int iOS49 = 2131823142;
    public static final int iOS5 = 2131823143;
    public static final int iOS50 = 2131823144;
    public static final int iOS50S = 2131823145;
    public static final int iOS51 = 2131823146;
    public static final int iOS52 = 2131823147;
    public static final int iOS53 = 2131823148;
    public static final int iOS54 = 2131823149;
    public static final int iOS55 = 2131823150;
    public static final int iOS55S = 2131823151;
    public static final int iOS56 = 2131823152;
    public static final int iOS57 = 2131823153;
    public static final int iOS58 = 2131823154;
    public static final int iOS59 = 2131823155;
    public static final int iOS5M = 2131823156;
    /**
     * iOS5M (2131823156) comes before iOS5S (2131823157) because 'M' is below 'S', and both come
     * before iOS6 because '5' is below '6'.
     */
    public static final int iOS5S = 2131823157;
    public static final int iOS6 = 2131823158;
    public static final int iOS60 = 2131823159;
    public static final int iOS60S = 2131823160;
    public static final int iOS61 = 2131823161;
    public static final int iOS62 = 2131823162;
    public static final int iOS63 = 2131823163;
    public static final int iOS64 = 2131823164;
    public static final int iOS65 = 2131823165;
    public static final int iOS66 = 2131823166;
    public static final int iOS67 = 2131823167;
    public static final int iOS68 = 2131823168;
    public static final int iOS69 = 2131823169;
    public static final int iOS7 = 2131823170;
    public static final int iOS70 = 2131823171;
    public static final int iOS71 = 2131823172;
    public static final int iOS72 = 2131823173;
    public static final int iOS73 = 2131823174;
    public static final int iOS74 = 2131823175;
    public static final int iOS75 = 2131823176;
    public static final int iOS76 = 2131823177;
    public static final int iOS77 = 2131823178;
    public static final int iOS78 = 2131823179;
    public static final int iOS79 = 2131823180;
    public static final int iOS8 = 2131823181;
    public static final int iOS80 = 2131823182;
    public static final int iOS81 = 2131823183;
    public static final int iOS82 = 2131823184;
    public static final int iOS83 = 2131823185;
    public static final int iOS84 = 2131823186;
    public static final int iOS85 = 2131823187;
    public static final int iOS86 = 2131823188;
    public static final int iOS87 = 2131823189;
    public static final int iOS88 = 2131823190;
    public static final int iOS89 = 2131823191;
    public static final int iOS9 = 2131823192;
    public static final int iOS90 = 2131823193;
    public static final int iOS91 = 2131823194;
    public static final int iOS92 = 2131823195;
    public static final int iOS93 = 2131823196;
    public static final int iOS94 = 2131823197;
    public static final int iOS95 = 2131823198;
    public static final int iOS96 = 2131823199;
    public static final int iOS97 = 2131823200;
    public static final int iOS98 = 2131823201;
    public static final int iOS99 = 2131823202;
    /**
     * This is the first lowercase-led name after the iOS run. In "iOS..." the second character 'O'
     * is uppercase and sorts below the 'c' of "icon", so all 149 iOS constants, 2131823054 through
     * 2131823202, come first. This one continues at 2131823203.
     */
    public static final int icon_content_description = 2131823203;
    public static final int ignore_simple_sound = 2131823204;
    public static final int image = 2131823205;
    public static final int image_playback_title = 2131823206;
    /**
     * import_ names come before in_ names because 'm' is below 'n' at the second character. They
     * also come after image_ names, because "ima" is below "imp".
     */
    public static final int import_device_card_success = 2131823207;
    public static final int import_device_hint = 2131823208;
    /**
     * in_living sorts before index_ because '_' (95) is below 'd' (100) at the third character.
     */
    public static final int in_living = 2131823209;
    public static final int index_add_device = 2131823210;
    public static final int index_fav_title = 2131823211;
    public static final int index_no_device_tag = 2131823212;
    public static final int index_no_device_tag_2 = 2131823213;
    public static final int index_no_group_tag = 2131823214;
    public static final int index_no_group_tag_2 = 2131823215;
    public static final int infrared_mode;
    public static final int init_ap_step1_tips1 = 2131823217;
    public static final int init_ap_step1_tips2 = 2131823218;
    public static final int init_ap_step2_tips = 2131823219;
    public static final int init_device_already = 2131823220;
    public static final int init_device_cloud_exit_tips = 2131823221;
    public static final int init_device_not_add_tips = 2131823222;
    public static final int init_device_not_search_ap_tips = 2131823223;
    public static final int init_device_not_search_tips = 2131823224;
    public static final int init_device_not_success_tips = 2131823225;
    public static final int init_help_pop_tips1 = 2131823226;
    public static final int init_help_pop_tips2 = 2131823227;
    public static final int init_type_connect_type_tips = 2131823228;
    public static final int init_type_connect_type_tips2 = 2131823229;
    public static final int init_wifi_5g_tips1 = 2131823230;
    public static final int init_wifi_5g_tips2 = 2131823231;
    public static final int init_wifi_close_tips = 2131823232;
    public static final int init_wifi_tips = 2131823233;
    public static final int input_current = 2131823234;
    public static final int input_device_or_channel_tip = 2131823235;
    public static final int input_favorite_name = 2131823236;
    public static final int input_pin_error_tip = 2131823237;
    public static final int input_pin_tip = 2131823238;
    public static final int input_pulse_param_tip = 2131823239;
    public static final int input_quick_response_name_hint = 2131823240;
    public static final int input_scene_name_hint = 2131823241;
    public static final int input_type = 2131823242;
    public static final int input_type_sensor = 2131823243;
    public static final int input_type_tamper = 2131823244;
    public static final int input_voltage = 2131823245;
    public static final int intelligent_mode;
    /**
     * intrusion_ names come after input_ and intelligent_ names: at the third character 't' is
     * above 'p', and at the fourth 'r' is above 'e'.
     */
    public static final int intrusion_alarm_button_pressed = 2131823247;
    public static final int intrusion_alarm_stopped = 2131823248;
    public static final int invalid_param_tip = 2131823249;
    public static final int invalid_wifi_name = 2131823250;
    public static final int invalid_wifi_pwd = 2131823251;
    public static final int ip_address_illegality = 2131823252;
    public static final int ip_can_not_be_empty = 2131823253;
    public static final int ip_config = 2131823254;
    public static final int ip_domian;
    public static final int ip_domian_input_error = 2131823256;
    public static final int ip_not_right;
    public static final int ip_not_right2 = 2131823258;
    public static final int ip_protocol = 2131823259;
    /**
     * ipc_ names come after ip_ names because '_' is below 'c'. Among them ipc_alarm (2131823260)
     * precedes ipc_channel (2131823261).
     */
    public static final int ipc_alarm = 2131823260;
    public static final int ipc_channel = 2131823261;
    public static final int item_view_role_description = 2131823262;
    public static final int join_the_collect = 2131823263;
    public static final int key_can_not_be_empty = 2131823264;
    public static final int key_str = 2131823265;
    public static final int keyboard_alarm = 2131823266;
    public static final int keypad_code = 2131823267;
    public static final int launch_power;
    /**
     * lcdkey_ names come before learn_more (2131823273) and led_ names because 'c' is below 'e' at
     * the second character.
     */
    public static final int lcdkey_battery_fault = 2131823269;
    public static final int lcdkey_battery_restored = 2131823270;
    public static final int lcdkey_locked = 2131823271;
    public static final int lcdkey_unlocked = 2131823272;
    public static final int learn_more = 2131823273;
    public static final int leave_word;
    public static final int led_brightness = 2131823275;
    public static final int led_brightness_tip = 2131823276;
    public static final int led_indicator = 2131823277;
    public static final int led_tip_description = 2131823278;
    public static final int lid_closed = 2131823279;
    public static final int lid_is_open = 2131823280;
    public static final int light_color = 2131823281;
    public static final int light_not_flash = 2131823282;
    public static final int light_not_flash_add_again = 2131823283;
    public static final int link_area = 2131823284;
    public static final int link_chime_box = 2131823285;
    public static final int link_ipc_select_tip;
    public static final int link_output = 2131823287;
    public static final int link_relay_switch = 2131823288;
    public static final int link_warning = 2131823289;
    public static final int link_wireless_box = 2131823290;
    public static final int live_capture_fail_for_memory = 2131823291;
    public static final int live_capture_success = 2131823292;
    public static final int live_sdcard_disable_use = 2131823293;
    public static final int livepreview_function_paas_not_support;
    public static final int livepreview_function_share_not_support_pir = 2131823295;
    public static final int loading = 2131823296;
    public static final int local = 2131823297;
    public static final int local_add_tips = 2131823298;
    public static final int local_cfg_close = 2131823299;
    public static final int local_cfg_display_type = 2131823300;
    public static final int local_cfg_display_type_capability = 2131823301;
    public static final int local_cfg_display_type_compatible = 2131823302;
    public static final int local_cfg_hard_decoding = 2131823303;
    public static final int local_cfg_modify_pwd = 2131823304;
    public static final int local_cfg_open = 2131823305;
    public static final int local_cfg_preplayback_time = 2131823306;
    public static final int local_cfg_ptz_step = 2131823307;
    public static final int local_cfg_push_time = 2131823308;
    public static final int local_cfg_pwd_protect = 2131823309;
    public static final int local_cfg_snapshot_mode = 2131823310;
    public static final int local_device;
    public static final int local_file_cloud_copy_success = 2131823312;
    public static final int local_file_cloud_share_copy_link = 2131823313;
    public static final int local_file_cloud_share_faild = 2131823314;
    public static final int local_file_clould_account = 2131823315;
    public static final int local_file_clould_chn_list = 2131823316;
    public static final int local_file_clould_dev_list = 2131823317;
    public static final int local_file_clould_download_failed = 2131823318;
    public static final int local_file_clould_file_list = 2131823319;
    public static final int local_file_clould_get_chn_failed = 2131823320;
    public static final int local_file_clould_get_dev_failed = 2131823321;
    public static final int local_file_clould_get_file_downloading = 2131823322;
    public static final int local_file_clould_get_file_failed = 2131823323;
    public static final int local_file_clould_password = 2131823324;
    public static final int local_file_clould_remember_password = 2131823325;
    public static final int local_file_clould_type = 2131823326;
    public static final int local_file_empty = 2131823327;
    public static final int local_file_menu_send = 2131823328;
    public static final int local_file_pic = 2131823329;
    public static final int local_file_play_failed = 2131823330;
    public static final int local_file_play_no_i_frame = 2131823331;
    public static final int local_file_select_count = 2131823332;
    public static final int local_file_tag_photo = 2131823333;
    public static final int local_file_tag_video = 2131823334;
    public static final int local_file_video = 2131823335;
    /**
     * Within local_network_permission_ the suffixes compare by character code and ignore case
     * style. addDevice comes before device because 'a' is below 'd', and subTitle comes last among
     * them.
     */
    public static final int local_network_permission_addDevice = 2131823336;
    public static final int local_network_permission_device = 2131823337;
    public static final int local_network_permission_preview = 2131823338;
    public static final int local_network_permission_request = 2131823339;
    public static final int local_network_permission_setting = 2131823340;
    public static final int local_network_permission_subTitle = 2131823341;
    public static final int local_pic = 2131823342;
    public static final int local_setting_denoise = 2131823343;
    /**
     * localfile_ comes after local_setting_denoise because '_' (95) sorts below 'f' (102). Every
     * local_ name is therefore numbered before any localfile_ name.
     */
    public static final int localfile_export_downloading_tips = 2131823344;
    public static final int localfile_grid_header_today = 2131823345;
    public static final int localfile_grid_header_yesterday = 2131823346;
    public static final int localfile_image_tab = 2131823347;
    public static final int localfile_share_downloading_tips = 2131823348;
    public static final int localfile_share_safe_tips = 2131823349;
    public static final int localfile_video_tab = 2131823350;
    /**
     * location_of_mobile_phone comes after the localfile_ names and before lock_nvr: at the fourth
     * character, 'a' is below 'f' in "localf", and "loca" sorts below "lock".
     */
    public static final int location_of_mobile_phone = 2131823351;
    public static final int lock_nvr = 2131823352;
    public static final int lock_nvr_delete = 2131823353;
    public static final int lock_nvr_edit_tips = 2131823354;
    public static final int log_account = 2131823355;
    public static final int log_describe = 2131823356;
    public static final int log_type = 2131823357;
    /**
     * login_by_other and its two suffixed forms are adjacent, at 2131823358 through 2131823360,
     * because a name that is a prefix of another sorts first. The longer variants then follow in
     * character order: "_login_now" before "_not_deal_now".
     */
    public static final int login_by_other = 2131823358;
    public static final int login_by_other_login_now = 2131823359;
    public static final int login_by_other_not_deal_now = 2131823360;
    public static final int login_device_how_to_upgrade = 2131823361;
    public static final int login_device_safe_mode_continue = 2131823362;
    public static final int login_device_safe_mode_not_surpport = 2131823363;
    public static final int login_device_safe_mode_upgrade = 2131823364;
    public static final int login_input_email = 2131823365;
    public static final int login_out_and_register_d = 2131823366;
    public static final int login_out_of_max_con = 2131823367;
    /**
     * The login_ names after this point keep ascending: login_safe is 2131823369, and the run of
     * values after it continues to logout_toast at 2131823377.
     */
    public static final int login_psw_error;
    public static final int login_safe = 2131823369;
    public static final int login_sys_version_error = 2131823370;
    public static final int login_system_busy = 2131823371;
    public static final int login_timeout = 2131823372;
    public static final int login_user_in_black_list = 2131823373;
    public static final int login_user_locked = 2131823374;
    public static final int login_user_logined = 2131823375;
    public static final int logout_tag = 2131823376;
    public static final int logout_toast = 2131823377;
    public static final int long_press = 2131823378;
    public static final int longclick_talk_to_device = 2131823379;
    public static final int low = 2131823380;
    public static final int low_phone_memory = 2131823381;
    /**
     * m3_sys_ names come before main_ names because the digit '3' sorts below every letter. That
     * places them at 2131823382 through 2131823392, between low_phone_memory and main_menu_alarm.
     */
    public static final int m3_sys_motion_easing_emphasized = 2131823382;
    public static final int m3_sys_motion_easing_emphasized_accelerate = 2131823383;
    public static final int m3_sys_motion_easing_emphasized_decelerate = 2131823384;
    public static final int m3_sys_motion_easing_emphasized_path_data = 2131823385;
    public static final int m3_sys_motion_easing_legacy = 2131823386;
    public static final int m3_sys_motion_easing_legacy_accelerate = 2131823387;
    public static final int m3_sys_motion_easing_legacy_decelerate = 2131823388;
    public static final int m3_sys_motion_easing_linear = 2131823389;
    public static final int m3_sys_motion_easing_standard = 2131823390;
    public static final int m3_sys_motion_easing_standard_accelerate = 2131823391;
    public static final int m3_sys_motion_easing_standard_decelerate = 2131823392;
    public static final int main_menu_alarm = 2131823393;
    public static final int main_menu_alarm_all;
    public static final int maintain_service = 2131823395;
    public static final int make_scene_transition_animation_play_image;
    public static final int malicious_alarm = 2131823397;
    public static final int manual_mode = 2131823398;
    public static final int manual_test_tv = 2131823399;
    public static final int manual_trigger_test_report = 2131823400;
    public static final int material_clock_display_divider = 2131823401;
    public static final int material_clock_toggle_content_description = 2131823402;
    /**
     * material_hour_24h_suffix comes before material_hour_selection and material_hour_suffix
     * because '2' is below 's'. The digit in a name decides its slot, so 24h is at 2131823403 and
     * selection at 2131823404.
     */
    public static final int material_hour_24h_suffix = 2131823403;
    public static final int material_hour_selection = 2131823404;
    public static final int material_hour_suffix = 2131823405;
    public static final int material_minute_selection = 2131823406;
    public static final int material_minute_suffix = 2131823407;
    public static final int material_motion_easing_accelerated = 2131823408;
    public static final int material_motion_easing_decelerated = 2131823409;
    public static final int material_motion_easing_emphasized = 2131823410;
    public static final int material_motion_easing_linear = 2131823411;
    public static final int material_motion_easing_standard = 2131823412;
    public static final int material_slider_range_end = 2131823413;
    public static final int material_slider_range_start = 2131823414;
    public static final int material_slider_value = 2131823415;
    public static final int material_timepicker_am = 2131823416;
    public static final int material_timepicker_clock_mode_description = 2131823417;
    public static final int material_timepicker_hour = 2131823418;
    public static final int material_timepicker_minute = 2131823419;
    public static final int material_timepicker_pm = 2131823420;
    public static final int material_timepicker_select_time = 2131823421;
    public static final int material_timepicker_text_input_mode_description = 2131823422;
    /**
     * mdp_ names start at 2131823423, right after the material_timepicker_ names. The second
     * character 'd' sorts below 'e', which places them ahead of me_ and med_.
     */
    public static final int mdp_clear = 2131823423;
    public static final int mdp_close = 2131823424;
    public static final int mdp_details = 2131823425;
    public static final int mdp_drag_it_here_to_move_it = 2131823426;
    public static final int mdp_file_explorer = 2131823427;
    public static final int mdp_loading = 2131823428;
    public static final int mdp_no_more_leave_tip = 2131823429;
    public static final int mdp_xlistview_footer_hint_leave_message = 2131823430;
    public static final int mdp_xlistview_footer_hint_normal = 2131823431;
    public static final int mdp_xlistview_footer_hint_ready = 2131823432;
    public static final int mdp_xlistview_footer_no_more = 2131823433;
    public static final int mdp_xlistview_header_hint_loading = 2131823434;
    public static final int mdp_xlistview_header_hint_more = 2131823435;
    public static final int mdp_xlistview_header_hint_normal = 2131823436;
    public static final int mdp_xlistview_header_hint_ready = 2131823437;
    public static final int mdp_xlistview_header_last_time = 2131823438;
    /**
     * me_ names come before med_ names because '_' (95) is below 'd' (100). They also come before
     * mdp_ names? No: mdp_ sorts first because 'd' is below 'e' in the second position. So the
     * order here is mdp_, then me_, then med_.
     */
    public static final int me_more_func = 2131823439;
    public static final int me_more_func_alexa = 2131823440;
    public static final int me_more_func_google_home = 2131823441;
    public static final int me_person_info_collect = 2131823442;
    public static final int me_system_permission_setting = 2131823443;
    public static final int me_third_part_info_collect = 2131823444;
    /**
     * med_OverMaxNum comes before medical_alarm because '_' is below 'i'. Its uppercase 'O' does
     * not matter, since the names already differ at the fourth character.
     */
    public static final int med_OverMaxNum = 2131823445;
    public static final int medical_alarm = 2131823446;
    public static final int medical_alarm_is_pressed = 2131823447;
    /**
     * menu_setting_ names come before message_ names because 'n' is below 's' at the third
     * character. menu_setting_edit_over_7_toast (2131823450) comes before menu_setting_edit_toast
     * (2131823451) because 'o' is below 't'.
     */
    public static final int menu_setting_edit_index = 2131823448;
    public static final int menu_setting_edit_other = 2131823449;
    public static final int menu_setting_edit_over_7_toast = 2131823450;
    public static final int menu_setting_edit_toast = 2131823451;
    public static final int menu_setting_tips = 2131823452;
    /**
     * message_ names continue the ascending sequence. message_abnormal_audio_input is 2131823453,
     * and each following message_ constant here is one higher, up to message_goods_move at
     * 2131823486.
     */
    public static final int message_abnormal_audio_input = 2131823453;
    public static final int message_addfriend_acceptrequest = 2131823454;
    public static final int message_addfriend_receiverequest = 2131823455;
    public static final int message_alarm_push_enable_tip = 2131823456;
    public static final int message_alarm_push_open_tip = 2131823457;
    public static final int message_arc_communication_fault = 2131823458;
    public static final int message_armed_while_the_system_was_abnormal_by = 2131823459;
    public static final int message_audio_anomaly_detection = 2131823460;
    public static final int message_audio_mutation = 2131823461;
    public static final int message_audio_mutation_action = 2131823462;
    public static final int message_brow_date_expire_title = 2131823463;
    public static final int message_brow_share_title = 2131823464;
    public static final int message_cancel_brow_share_title = 2131823465;
    public static final int message_center_not_subscribe = 2131823466;
    public static final int message_check_type_live = 2131823467;
    public static final int message_common_action_analysis = 2131823468;
    /**
     * message_content_db10_low_power comes before message_content_low_power_of_ names because 'd'
     * is below 'l'. Among the latter, alkelec comes before litelec because 'a' is below 'l'.
     */
    public static final int message_content_db10_low_power = 2131823469;
    public static final int message_content_low_power_of_alkelec = 2131823470;
    public static final int message_content_low_power_of_litelec = 2131823471;
    public static final int message_deposit_entrust_permission = 2131823472;
    public static final int message_deposit_expiry_date = 2131823473;
    public static final int message_device_alarm_push = 2131823474;
    public static final int message_device_alarm_push_tip = 2131823475;
    public static final int message_device_locked = 2131823476;
    public static final int message_device_unlocked = 2131823477;
    public static final int message_external_alarm = 2131823478;
    public static final int message_external_power_failure = 2131823479;
    public static final int message_external_power_restored = 2131823480;
    public static final int message_fire_alarm = 2131823481;
    public static final int message_format_storage_title = 2131823482;
    public static final int message_go_evaluate = 2131823483;
    /**
     * The goods_ names are ordered leaving_no_vehicle, then leaving_package, then move. 'l' is
     * below 'm', and within "leaving_" the 'n' is below 'p'. That places them at 2131823484
     * through 2131823486.
     */
    public static final int message_goods_leaving_no_vehicle = 2131823484;
    public static final int message_goods_leaving_package = 2131823485;
    public static final int message_goods_move = 2131823486;
}
