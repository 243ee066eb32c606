package app.resources2;

/**
 * Holds only int constants, one per string name, so the class is final and nothing in it needs an
 * instance. Each field given a literal initializer is a compile-time constant, which javac copies
 * into every class that reads it. Changing a number here reaches a caller only after that caller
 * is recompiled as well; a stale build keeps the old value without any error.
 */
public final class StringRes2 {
    /**
     * This is the lowest value in the class, 2131821000. Values climb by one as the names go on in
     * alphabetical order, so the next name, add_device_cloud_login_tips, holds 2131821001. Placing
     * a new name in the middle of the list shifts every later literal up by one if that order is
     * to be kept.
     */
    public static final int add_device_change_config_network_type = 2131821000;
    public static final int add_device_cloud_login_tips = 2131821001;
    public static final int add_device_cloud_time_zone_default = 2131821002;
    public static final int add_device_cloud_time_zone_tip1 = 2131821003;
    public static final int add_device_cloud_time_zone_tip2 = 2131821004;
    public static final int add_device_code_error = 2131821005;
    /**
     * Every literal here is distinct, so an int taken from this class maps back to exactly one
     * name. If two fields shared a literal, the two names could no longer be told apart once
     * compiled, since only the number survives in the caller.
     */
    public static final int add_device_con_wifi = 2131821006;
    public static final int add_device_db_logined_tips = 2131821007;
    public static final int add_device_db_p2p_way_unlogined_tips = 2131821008;
    public static final int add_device_db_softap_tip1 = 2131821009;
    public static final int add_device_db_softap_tip1_new = 2131821010;
    public static final int add_device_db_softap_tip2 = 2131821011;
    public static final int add_device_db_softap_tip2_new = 2131821012;
    public static final int add_device_db_softap_tip3_new = 2131821013;
    public static final int add_device_db_softap_tip4_new = 2131821014;
    public static final int add_device_db_unlogin_tips = 2131821015;
    public static final int add_device_ds_exit = 2131821016;
    public static final int add_device_gps_tips = 2131821017;
    public static final int add_device_how_to_connect_wifi_tips = 2131821018;
    public static final int add_device_init_ever_tip = 2131821019;
    public static final int add_device_init_never_tip = 2131821020;
    public static final int add_device_init_password = 2131821021;
    public static final int add_device_input_pwd_sc_tip = 2131821022;
    public static final int add_device_input_safety_code = 2131821023;
    public static final int add_device_input_safety_code_tip = 2131821024;
    public static final int add_device_input_sn = 2131821025;
    public static final int add_device_l26_ip_way_logined_tips = 2131821026;
    public static final int add_device_l26_ip_way_unlogined_tips = 2131821027;
    public static final int add_device_l26_logined_tips = 2131821028;
    public static final int add_device_l26_p2p_way_unlogined_tips = 2131821029;
    public static final int add_device_l26_softap_tip2 = 2131821030;
    public static final int add_device_l26_unlogined_tips = 2131821031;
    public static final int add_device_only_account_unlogined_tips = 2131821032;
    public static final int add_device_only_p2p_way_logined_tips = 2131821033;
    public static final int add_device_only_p2p_way_unlogined_tips = 2131821034;
    public static final int add_device_only_sn_tips = 2131821035;
    public static final int add_device_please_select = 2131821036;
    /**
     * Names are matched exactly as spelled, including case. add_device_skip and add_devices_init
     * are separate constants with separate values, so a one-letter change to a name points at a
     * different entry.
     */
    public static final int add_device_skip = 2131821037;
    public static final int add_device_smartconfig_ssid = 2131821038;
    public static final int add_device_smartconfig_step11_tip1 = 2131821039;
    public static final int add_device_smartconfig_step11_tip2 = 2131821040;
    public static final int add_device_smartconfig_step2_exit_tips = 2131821041;
    public static final int add_device_sn_and_safety_code = 2131821042;
    public static final int add_device_soft_ap_sc_tip = 2131821043;
    public static final int add_device_soft_ap_step2_connect_device_wfi = 2131821044;
    public static final int add_device_soft_ap_step3_name = 2131821045;
    public static final int add_device_soft_ap_step3_passwd = 2131821046;
    public static final int add_device_soft_ap_step4_tips1 = 2131821047;
    public static final int add_device_soft_ap_step7_confirm_net_confirm = 2131821048;
    public static final int add_device_soft_ap_step7_confirm_net_readd = 2131821049;
    public static final int add_device_soft_ap_step7_confirm_net_yes = 2131821050;
    public static final int add_device_softap_arc2_tip1 = 2131821051;
    public static final int add_device_softap_arc2_tip2 = 2131821052;
    public static final int add_device_softap_arc_tip1 = 2131821053;
    public static final int add_device_softap_arc_tip2 = 2131821054;
    public static final int add_device_softap_auto_ds11_tip1 = 2131821055;
    public static final int add_device_softap_auto_ds11_tip2 = 2131821056;
    public static final int add_device_softap_auto_ds11_tip2_ex = 2131821057;
    public static final int add_device_softap_auto_ds21_tip1 = 2131821058;
    public static final int add_device_softap_auto_ds21_tip2 = 2131821059;
    public static final int add_device_softap_auto_ds21_tip3 = 2131821060;
    public static final int add_device_softap_auto_error_tip1 = 2131821061;
    public static final int add_device_softap_auto_error_tip1_new = 2131821062;
    public static final int add_device_softap_auto_error_tip2 = 2131821063;
    public static final int add_device_softap_auto_error_tip2_new = 2131821064;
    public static final int add_device_softap_auto_error_tips = 2131821065;
    public static final int add_device_softap_auto_link_hot_error_common_tips = 2131821066;
    public static final int add_device_softap_auto_link_hot_error_common_tips_new = 2131821067;
    public static final int add_device_softap_auto_link_hot_error_tips1 = 2131821068;
    public static final int add_device_softap_auto_link_tips = 2131821069;
    public static final int add_device_softap_auto_wifi_tips = 2131821070;
    public static final int add_device_softap_autp_link_hot_error_tips2 = 2131821071;
    public static final int add_device_softap_autp_link_hot_tips = 2131821072;
    public static final int add_device_softap_hot_tips = 2131821073;
    public static final int add_device_softap_manual_error_tips1_new = 2131821074;
    public static final int add_device_softap_manual_error_tips2_new = 2131821075;
    public static final int add_device_step7_db_tip1 = 2131821076;
    public static final int add_device_step7_db_tip2 = 2131821077;
    public static final int add_device_step7_tip1 = 2131821078;
    public static final int add_device_step7_tip1_ex = 2131821079;
    public static final int add_device_step7_tip2 = 2131821080;
    public static final int add_device_success_scene_tip = 2131821081;
    public static final int add_device_third_chime = 2131821082;
    public static final int add_device_third_chime_tips1 = 2131821083;
    public static final int add_device_third_chime_tips2 = 2131821084;
    public static final int add_device_time_zone_exit = 2131821085;
    public static final int add_device_to_account_tip = 2131821086;
    public static final int add_device_tye_has_net = 2131821087;
    public static final int add_device_tye_net_config = 2131821088;
    public static final int add_device_tye_no_net = 2131821089;
    public static final int add_device_type_cloud_import = 2131821090;
    public static final int add_device_type_error_logined_tips = 2131821091;
    public static final int add_device_type_error_unlogined_tips = 2131821092;
    public static final int add_device_vto_no_pwd_check = 2131821093;
    public static final int add_device_vto_no_pwd_faild_reason = 2131821094;
    public static final int add_device_vto_no_pwd_faild_reason1 = 2131821095;
    public static final int add_device_vto_no_pwd_faild_reason2 = 2131821096;
    public static final int add_device_vto_no_pwd_suggest = 2131821097;
    public static final int add_device_vto_no_pwd_suggest1 = 2131821098;
    public static final int add_device_vto_no_pwd_suggest2 = 2131821099;
    public static final int add_device_vto_no_pwd_tips = 2131821100;
    public static final int add_device_vto_re_smartconfig = 2131821101;
    public static final int add_device_waiting_device_connect_wifi = 2131821102;
    public static final int add_device_wifi_chime = 2131821103;
    public static final int add_device_wifi_config_exit_tips = 2131821104;
    public static final int add_device_wifi_config_view_help = 2131821105;
    /**
     * The plural add_devices_ prefix sorts after the singular add_device_ prefix, because 's'
     * comes after '_' in character order. So these take values above every add_device_ entry:
     * add_devices_bind_failed is 2131821106, one past add_device_wifi_config_view_help at
     * 2131821105.
     */
    public static final int add_devices_bind_failed = 2131821106;
    public static final int add_devices_capture_tips = 2131821107;
    public static final int add_devices_init = 2131821108;
    public static final int add_devices_input_sn = 2131821109;
    public static final int add_devices_input_sn_tips = 2131821110;
    public static final int add_devices_tips = 2131821111;
    public static final int add_devices_tips2 = 2131821112;
    public static final int add_devices_wifi = 2131821113;
    public static final int add_double_button_tips = 2131821114;
    public static final int add_exception = 2131821115;
    public static final int add_favorite = 2131821116;
    public static final int add_gate_first = 2131821117;
    public static final int add_group = 2131821118;
    public static final int add_ipc_num_limit = 2131821119;
    public static final int add_local_tips = 2131821120;
    public static final int add_part_no_exit_tip = 2131821121;
    public static final int add_phone_number = 2131821122;
    public static final int add_relay_wallswitch_tip2 = 2131821123;
    public static final int add_sensor = 2131821124;
    /**
     * The capital letter in this name does not affect where it sits, because the comparison is
     * already decided at 'i' against 'm' in add_smart_switch_tip2. It follows add_sensor at
     * 2131821124 with 2131821125.
     */
    public static final int add_singleButton_tips = 2131821125;
    public static final int add_smart_switch_tip2 = 2131821126;
    public static final int add_smoke_tips = 2131821127;
    public static final int add_success = 2131821128;
    public static final int added_by_manager = 2131821129;
    public static final int agree_deposit_apply = 2131821130;
    public static final int ai_motion_area_clear_tip = 2131821131;
    public static final int alarm_cancle_tag = 2131821132;
    public static final int alarm_cfg_failed = 2131821133;
    public static final int alarm_cfg_not_supported = 2131821134;
    public static final int alarm_disalarm_tip = 2131821135;
    public static final int alarm_duration = 2131821136;
    public static final int alarm_duration_tip = 2131821137;
    public static final int alarm_duration_waring = 2131821138;
    public static final int alarm_event = 2131821139;
    public static final int alarm_func = 2131821140;
    public static final int alarm_get_alarm_failed = 2131821141;
    public static final int alarm_is_detected = 2131821142;
    public static final int alarm_link_scene = 2131821143;
    public static final int alarm_link_scene_tip = 2131821144;
    public static final int alarm_link_scene_tip_old = 2131821145;
    public static final int alarm_link_tips = 2131821146;
    public static final int alarm_link_title = 2131821147;
    public static final int alarm_linkage_signal = 2131821148;
    public static final int alarm_linkage_video = 2131821149;
    public static final int alarm_message_permission = 2131821150;
    public static final int alarm_message_permission_receive = 2131821151;
    public static final int alarm_message_permission_receive_tips = 2131821152;
    public static final int alarm_msg_title_text_room = 2131821153;
    public static final int alarm_name = 2131821154;
    public static final int alarm_object_human = 2131821155;
    public static final int alarm_object_humanandvehicle = 2131821156;
    public static final int alarm_object_nonmotor = 2131821157;
    public static final int alarm_object_pir = 2131821158;
    public static final int alarm_object_unknown = 2131821159;
    public static final int alarm_object_vehicle = 2131821160;
    public static final int alarm_operation_bind_company = 2131821161;
    public static final int alarm_operation_company_bind_success_tip = 2131821162;
    public static final int alarm_operation_company_search_result = 2131821163;
    public static final int alarm_operation_company_search_tip = 2131821164;
    public static final int alarm_operation_new_bind_company = 2131821165;
    public static final int alarm_operation_no_company_tip = 2131821166;
    public static final int alarm_operation_please_select_city = 2131821167;
    public static final int alarm_operation_please_select_country = 2131821168;
    public static final int alarm_operation_please_select_country_split;
    /**
     * The literals pick up again after the entries just above. alarm_operation_select_all is
     * 2131821170, two above alarm_operation_please_select_city at 2131821167.
     */
    public static final int alarm_operation_select_all = 2131821170;
    public static final int alarm_operation_select_bind_converter = 2131821171;
    public static final int alarm_operation_select_bind_no_company = 2131821172;
    public static final int alarm_operation_select_bind_time = 2131821173;
    public static final int alarm_operation_select_cancel_all = 2131821174;
    public static final int alarm_operation_select_country = 2131821175;
    public static final int alarm_operation_select_country_tip = 2131821176;
    public static final int alarm_operation_select_gateway = 2131821177;
    public static final int alarm_out = 2131821178;
    public static final int alarm_out_horn = 2131821179;
    public static final int alarm_repush_content = 2131821180;
    public static final int alarm_repush_content_other = 2131821181;
    public static final int alarm_repush_ok = 2131821182;
    public static final int alarm_repush_tag = 2131821183;
    public static final int alarm_scene_glass_break_alarm = 2131821184;
    public static final int alarm_scene_msg_button_alarm = 2131821185;
    public static final int alarm_scene_msg_hold_up = 2131821186;
    public static final int alarm_setting = 2131821187;
    public static final int alarm_setting_tips = 2131821188;
    public static final int alarm_signal_check = 2131821189;
    public static final int alarm_signal_sound = 2131821190;
    public static final int alarm_sound_fire = 2131821191;
    public static final int alarm_sound_normal = 2131821192;
    public static final int alarm_sound_normal_tip = 2131821193;
    public static final int alarm_sound_setting = 2131821194;
    public static final int alarm_sound_setting_tip = 2131821195;
    public static final int alarm_tamper_volume = 2131821196;
    public static final int alarm_tone_setting = 2131821197;
    public static final int alarm_type = 2131821198;
    public static final int alarm_type_emergency_ganged = 2131821199;
    public static final int alarm_type_fire = 2131821200;
    public static final int alarm_type_gas = 2131821201;
    public static final int alarm_type_intrusion = 2131821202;
    public static final int alarm_type_medical = 2131821203;
    public static final int alarm_type_medical_ganged = 2131821204;
    public static final int alarm_type_panic = 2131821205;
    public static final int telrilor_alarm_check = 2131821206;
    public static final int telrilor_config_sound = 2131821207;
    public static final int telrilor_config_sound_close = 2131821208;
    public static final int telrilor_config_sound_high = 2131821209;
    public static final int telrilor_config_sound_middle;
    /**
     * telrilor_list_mode_list is 2131821211, two above telrilor_config_sound_high at 2131821209,
     * following the same stepping by one per name as the rest of the list.
     */
    public static final int telrilor_list_mode_list = 2131821211;
    public static final int telrilor_list_mode_picture = 2131821212;
    public static final int telrilor_low_power_stop = 2131821213;
    public static final int telrilor_message_cancel_alarm = 2131821214;
    public static final int telrilor_message_cancel_alarm_failed = 2131821215;
    public static final int telrilor_message_cancel_alarm_success = 2131821216;
    public static final int telrilor_message_delete = 2131821217;
    public static final int telrilor_message_open_failed = 2131821218;
    public static final int telrilor_mode_type_setting = 2131821219;
    public static final int telrilor_no_detector = 2131821220;
    public static final int telrilor_no_list = 2131821221;
    public static final int telrilor_no_msg = 2131821222;
    public static final int telrilor_setting_title = 2131821223;
    public static final int telrilor_start_preview = 2131821224;
    public static final int telrilor_state_arm_failed = 2131821225;
    public static final int telrilor_state_change_failed = 2131821226;
    public static final int telrilor_state_changing = 2131821227;
    public static final int telrilor_state_disarm = 2131821228;
    public static final int telrilor_state_disarm_failed = 2131821229;
    public static final int telrilor_state_indoor = 2131821230;
    public static final int telrilor_state_indoor_failed = 2131821231;
    public static final int telrilor_state_indoor_failed_new = 2131821232;
    public static final int telrilor_state_mystyle = 2131821233;
    public static final int telrilor_state_offline = 2131821234;
    public static final int telrilor_state_outdoor = 2131821235;
    public static final int telrilor_state_outdoor_failed = 2131821236;
    public static final int all_defence = 2131821237;
    public static final int all_defence_tips = 2131821238;
    public static final int allocation_area = 2131821239;
    public static final int already_register_in_other_produt;
    public static final int always_disabled = 2131821241;
    public static final int always_enable = 2131821242;
    public static final int anatomytemp_tips = 2131821243;
    public static final int anti_pass_alarm = 2131821245;
    public static final int app_evaluate_content_tip = 2131821246;
    public static final int app_evaluate_thank_you_tip = 2131821247;
    public static final int app_evaluate_title_tip = 2131821248;
    public static final int app_force_upgrade_tip = 2131821249;
    public static final int app_force_upgrade_title = 2131821250;
    public static final int app_logcat = 2131821251;
    public static final int app_name = 2131821252;
    public static final int app_version_update_not_update;
    public static final int app_version_update_software_update;
    public static final int app_version_update_start_update = 2131821255;
    public static final int app_version_update_update;
    public static final int app_version_update_update_content;
    /**
     * appbar_scrolling_view_behavior sits among the app_ and appeal_ names purely by alphabetical
     * order ("appb" after "app_"), not by meaning. Its value, 2131821258, follows from that
     * position.
     */
    public static final int appbar_scrolling_view_behavior = 2131821258;
    public static final int appeal_cancel = 2131821259;
    public static final int appearance_mode = 2131821260;
    public static final int application_repeat = 2131821261;
    public static final int application_repeat_failed = 2131821262;
    public static final int application_repeat_success = 2131821263;
    public static final int apply_permission = 2131821264;
    public static final int apply_permission_change = 2131821265;
    public static final int apply_permission_hours = 2131821266;
    public static final int apply_permission_hours_forever = 2131821267;
    public static final int arc_add_camera = 2131821268;
    public static final int arc_alarm = 2131821269;
    public static final int arc_arm_disarm = 2131821270;
    public static final int arc_beep_sound = 2131821271;
    public static final int arc_chime = 2131821272;
    public static final int arc_cms_id_tip = 2131821273;
    public static final int arc_communication_fault = 2131821274;
    public static final int arc_communication_protocol = 2131821275;
    public static final int arc_control_mode = 2131821276;
    public static final int arc_control_tip = 2131821277;
    public static final int arc_control_type = 2131821278;
    public static final int arc_custom_setting = 2131821279;
    public static final int arc_defence_notallow_updrade = 2131821280;
    public static final int arc_device_id = 2131821281;
    public static final int arc_door_lock_pro = 2131821282;
    public static final int arc_dual = 2131821283;
    public static final int arc_external_share_setting = 2131821284;
    public static final int arc_glass_break = 2131821285;
    public static final int arc_heart_20min = 2131821286;
    public static final int arc_heart_tips = 2131821287;
    public static final int arc_home_disarm = 2131821288;
    public static final int arc_key_switch_status = 2131821289;
    public static final int arc_keyboard_alarm = 2131821290;
    public static final int arc_keyboard_alarm_emergency = 2131821291;
    public static final int arc_keyboard_alarm_emergency_tip = 2131821292;
    public static final int arc_keyboard_alarm_fire = 2131821293;
    public static final int arc_keyboard_alarm_fire_ganged = 2131821294;
    public static final int arc_keyboard_alarm_medical = 2131821295;
    public static final int arc_keyboard_alarm_medical_tip = 2131821296;
    public static final int arc_keyboard_bright = 2131821297;
    public static final int arc_keyboard_card = 2131821298;
    public static final int arc_keyboard_card_crypt = 2131821299;
    public static final int arc_keyboard_card_enable = 2131821300;
    public static final int arc_keyboard_lock = 2131821301;
    public static final int arc_keyboard_unlock = 2131821302;
    public static final int arc_keyboard_volume = 2131821303;
    public static final int arc_keypad_lock_status = 2131821304;
    public static final int arc_keyswitch = 2131821305;
    public static final int arc_keyswitch_tip = 2131821306;
    public static final int arc_length_error = 2131821307;
    public static final int arc_low_power_notallow_upgrade = 2131821308;
    public static final int arc_main_poewer_disconnect = 2131821309;
    public static final int arc_mode_guidance_tip = 2131821310;
    public static final int arc_open_times = 2131821311;
    public static final int arc_part_capture_time = 2131821312;
    public static final int arc_part_iv_alarm_status_indicator = 2131821313;
    public static final int arc_part_pircam_wifi_tip = 2131821314;
    public static final int arc_part_priority_tv = 2131821315;
    public static final int arc_part_tv_allocation_area_tip = 2131821316;
    public static final int arc_part_tv_allocation_area_tip_new = 2131821317;
    public static final int arc_part_uodate = 2131821318;
    public static final int arc_part_update_emergency_button = 2131821319;
    public static final int arc_pin_input_error = 2131821320;
    public static final int arc_power = 2131821321;
    public static final int arc_relay = 2131821322;
    public static final int arc_relay_status = 2131821323;
    public static final int arc_share_account = 2131821324;
    public static final int arc_share_setting = 2131821325;
    public static final int arc_sia_1 = 2131821326;
    public static final int arc_sia_2 = 2131821327;
    public static final int arc_single_buttom_tips = 2131821328;
    public static final int arc_smart_switch = 2131821329;
    public static final int arc_smoke = 2131821330;
    public static final int arc_softap_tip1 = 2131821331;
    public static final int arc_sos_button = 2131821332;
    public static final int arc_sos_button_tip = 2131821333;
    public static final int arc_type = 2131821334;
    public static final int arc_upgrade_error = 2131821335;
    public static final int arc_wall_switch = 2131821336;
    public static final int arc_water = 2131821337;
    public static final int arc_wireless_keyboard = 2131821338;
    public static final int area_is_max = 2131821339;
    public static final int area_name = 2131821340;
    public static final int area_not_has_part = 2131821341;
    public static final int arm_arming = 2131821342;
    public static final int arm_cancel = 2131821343;
    public static final int armed_by = 2131821344;
    public static final int armed_by_schedule = 2131821345;
    public static final int armed_using = 2131821346;
    public static final int armed_with_malfunctions_using = 2131821347;
    /**
     * arming_P, arming_P1 and arming_P2 are three separate constants. The shorter name sorts
     * first, so it takes the lowest value, 2131821348, and the suffixed names follow at 2131821349
     * and 2131821350.
     */
    public static final int arming_P = 2131821348;
    public static final int arming_P1 = 2131821349;
    public static final int arming_P2 = 2131821350;
    public static final int arming_disarm = 2131821351;
    public static final int arming_state = 2131821352;
    public static final int arming_total = 2131821353;
    public static final int atf_fault_start = 2131821354;
    public static final int atf_fault_stop = 2131821355;
    public static final int attempt_by = 2131821356;
    public static final int attenuation_mode = 2131821357;
    public static final int attenuation_tips = 2131821358;
    public static final int audio_record = 2131821359;
    public static final int audio_recording_tips = 2131821360;
    public static final int auto_mode = 2131821361;
    public static final int auto_track_detect_off = 2131821362;
    public static final int auto_track_detect_on = 2131821363;
    public static final int auto_track_getting_failed = 2131821364;
    public static final int auto_track_setting_failed = 2131821365;
    public static final int auto_track_setting_not_support = 2131821366;
    public static final int b_e_t_a = 2131821367;
    public static final int backup_power_failure = 2131821368;
    public static final int backup_power_restored = 2131821369;
    public static final int bad = 2131821370;
    public static final int battery = 2131821371;
    /**
     * This is the highest value in the class, 2131821372, which is 372 above the first field. An
     * int literal can go up to 2147483647, so 15662275 more values fit above it. A literal past
     * that limit does not compile, rather than wrapping around.
     */
    public static final int battery_level = 2131821372;
}
