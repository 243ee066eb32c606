package app.resources;

/**
 * Resource id constants for deposit, device and device-add strings.
 */
public final class StringIds {
    /**
     * Fields are sorted by name in plain character-code order, and every initialized value rises
     * by exactly one per declaration in that order. A new field belongs at its sorted position,
     * with a value that keeps the step of one.
     */
    public static final int deposit_cancel;
    public static final int deposit_cancel_failed;
    public static final int deposit_cancel_ornot;
    /**
     * A static final int with a constant initializer is a compile-time constant. Java copies its
     * value into every class that reads it, so changing a number here has no effect on a caller
     * until that caller is recompiled.
     */
    public static final int deposit_cancel_reason_hint = 2131821841;
    public static final int deposit_cancel_success;
    /**
     * This value is two above deposit_cancel_reason_hint because one declaration sits between
     * them. Throughout the list, the gap between two initialized values equals the number of
     * declarations between them.
     */
    public static final int deposit_cancel_tips = 2131821843;
    public static final int deposit_continue;
    public static final int deposit_continue_success;
    public static final int deposit_day;
    public static final int deposit_edit_tips = 2131821847;
    public static final int deposit_end_time = 2131821848;
    public static final int deposit_end_time_tips;
    /**
     * Initialized values are all distinct. That matters because two equal constants used as labels
     * in the same switch fail to compile. Equal constants also make two strings impossible to tell
     * apart by id.
     */
    public static final int deposit_failed = 2131821850;
    public static final int deposit_failed_tips = 2131821851;
    public static final int deposit_fix_tips = 2131821852;
    public static final int deposit_has_deposit = 2131821853;
    public static final int deposit_message = 2131821854;
    public static final int deposit_no_device = 2131821855;
    public static final int deposit_only_one;
    public static final int deposit_operation = 2131821857;
    public static final int deposit_operation_tips = 2131821858;
    public static final int deposit_or_share_max;
    public static final int deposit_or_share_max_hint = 2131821860;
    public static final int deposit_period;
    public static final int deposit_playback = 2131821862;
    public static final int deposit_preview = 2131821863;
    public static final int deposit_receive_message = 2131821864;
    public static final int deposit_set_success;
    public static final int deposit_settings = 2131821866;
    public static final int deposit_state_checking;
    public static final int deposit_state_continue_checking;
    public static final int deposit_status_change = 2131821869;
    public static final int deposit_status_change_txt = 2131821870;
    /**
     * Worked example: 2131821871 − 2131821841 = 30, and deposit_success is declared 30 fields
     * after deposit_cancel_reason_hint.
     */
    public static final int deposit_success = 2131821871;
    public static final int deposit_support_company = 2131821872;
    public static final int deposit_time_hint = 2131821873;
    public static final int deposit_tips = 2131821874;
    public static final int deposit_to = 2131821875;
    public static final int deposit_to_it_already;
    public static final int deposit_unpaas_reason;
    public static final int detect_time_title;
    /**
     * The detect_ fields sort before detector_ because "detect" is a prefix of "detector", and a
     * shorter prefix sorts first.
     */
    public static final int detect_white_light_lighting_tips = 2131821879;
    public static final int detector_max_limit = 2131821880;
    public static final int detector_test;
    public static final int detector_test_tip = 2131821882;
    public static final int detector_test_tip_dual = 2131821883;
    /**
     * The dev_ group comes after detector_ because 'v' is greater than 't' at the fourth
     * character. Ids continue from the last detector_ field without restarting.
     */
    public static final int dev_add_device;
    public static final int dev_address = 2131821885;
    public static final int dev_create_device_card = 2131821886;
    public static final int dev_device_card_title;
    public static final int dev_fun_alarmout = 2131821888;
    public static final int dev_fun_channel_setting = 2131821889;
    public static final int dev_fun_edit = 2131821890;
    public static final int dev_fun_hdd = 2131821891;
    public static final int dev_import_cancel = 2131821892;
    public static final int dev_import_cloud_dev = 2131821893;
    public static final int dev_import_device_list;
    public static final int dev_import_num;
    public static final int dev_import_suc = 2131821896;
    public static final int dev_insert_database_error;
    public static final int dev_ip = 2131821898;
    public static final int dev_link_test = 2131821899;
    public static final int dev_model = 2131821900;
    public static final int dev_msg_delete;
    public static final int dev_msg_dev_exsit;
    public static final int dev_msg_device_id_error = 2131821903;
    public static final int dev_msg_device_id_invalid = 2131821904;
    public static final int dev_msg_device_with_push = 2131821905;
    public static final int dev_msg_has_deleted = 2131821906;
    public static final int dev_msg_ip_null;
    public static final int dev_msg_name_null;
    public static final int dev_msg_no_preview;
    public static final int dev_msg_no_save = 2131821910;
    public static final int dev_msg_password_invalid;
    public static final int dev_msg_port_invalid;
    public static final int dev_msg_port_null;
    public static final int dev_msg_sn_null;
    public static final int dev_msg_username_invalid;
    public static final int dev_msg_username_null;
    /**
     * Worked example: dev_name is 76 declarations after deposit_cancel_reason_hint, and 2131821841
     * + 76 = 2131821917.
     */
    public static final int dev_name = 2131821917;
    public static final int dev_ouput_max;
    public static final int dev_password = 2131821919;
    public static final int dev_port = 2131821920;
    public static final int dev_qrcode_desc = 2131821921;
    public static final int dev_qrcode_tips = 2131821922;
    public static final int dev_qrcode_title;
    public static final int dev_qrcode_wrong_list;
    public static final int dev_room_name = 2131821925;
    public static final int dev_scan;
    public static final int dev_sdcard_format = 2131821927;
    public static final int dev_sdcard_format_confirm;
    public static final int dev_sdcard_format_success;
    public static final int dev_sdcard_get_faile;
    public static final int dev_sdcard_nocard;
    public static final int dev_sdcard_save_state = 2131821932;
    public static final int dev_sdcard_state;
    public static final int dev_sdcard_unuse = 2131821934;
    public static final int dev_sdcard_used = 2131821935;
    public static final int dev_sn = 2131821936;
    public static final int dev_start_preview;
    public static final int dev_state_disconnected;
    public static final int dev_stream_extra;
    public static final int dev_stream_main;
    public static final int dev_stream_type = 2131821941;
    public static final int dev_test_ret_ok = 2131821942;
    public static final int dev_type = 2131821943;
    public static final int dev_type_smart_cinfig;
    public static final int dev_username = 2131821945;
    /**
     * This name sorts after every dev_ field because '_' (code 95) is less than 'c' (code 99). It
     * also sorts before device_ because "devce" is less than "devic" at the fifth character.
     */
    public static final int devcei_function_about_ring;
    /**
     * The device_add_ block runs without a gap from 2131821947 to 2131822063, one id per
     * declaration.
     */
    public static final int device_add_add_channel = 2131821947;
    public static final int device_add_app_not_support = 2131821948;
    public static final int device_add_bellring = 2131821949;
    public static final int device_add_cancel_configure = 2131821950;
    public static final int device_add_change_config_network_way = 2131821951;
    public static final int device_add_change_config_softap = 2131821952;
    public static final int device_add_change_config_wired = 2131821953;
    public static final int device_add_change_config_wireless = 2131821954;
    public static final int device_add_change_softap = 2131821955;
    public static final int device_add_change_wired = 2131821956;
    public static final int device_add_change_wireless = 2131821957;
    public static final int device_add_close_guide_tip = 2131821958;
    public static final int device_add_connect_network_tip = 2131821959;
    public static final int device_add_detail_address = 2131821960;
    public static final int device_add_detail_mode_ip = 2131821961;
    public static final int device_add_detail_port = 2131821962;
    public static final int device_add_detail_port_1 = 2131821963;
    public static final int device_add_detail_pwd = 2131821964;
    public static final int device_add_detail_room_not_get = 2131821965;
    public static final int device_add_detail_room_reload = 2131821966;
    public static final int device_add_exit_confirm = 2131821967;
    public static final int device_add_exit_net_config = 2131821968;
    public static final int device_add_exit_tips = 2131821969;
    public static final int device_add_failed = 2131821970;
    public static final int device_add_go_home_label = 2131821971;
    public static final int device_add_init_dhcp_tip = 2131821972;
    public static final int device_add_init_email = 2131821973;
    public static final int device_add_init_email_tip = 2131821974;
    public static final int device_add_init_tips = 2131821975;
    public static final int device_add_input_confirm_pwd = 2131821976;
    public static final int device_add_input_pwd = 2131821977;
    public static final int device_add_is_offline_tips = 2131821978;
    public static final int device_add_kown_tag;
    public static final int device_add_lock_tag;
    public static final int device_add_login_error_count;
    public static final int device_add_module_add_target = 2131821982;
    public static final int device_add_no_prompt_again = 2131821983;
    public static final int device_add_onlien_no_wifi_refresh;
    public static final int device_add_online_no_wifi = 2131821985;
    public static final int device_add_online_no_wifi_tips = 2131821986;
    public static final int device_add_only_to_cloud = 2131821987;
    public static final int device_add_only_to_local = 2131821988;
    public static final int device_add_or_not = 2131821989;
    public static final int device_add_other_wifi = 2131821990;
    public static final int device_add_part_type_error = 2131821991;
    public static final int device_add_scan_connect_failed = 2131821992;
    public static final int device_add_sim_not_exit_tip = 2131821993;
    public static final int device_add_smartconfig_arc_tip = 2131821994;
    public static final int device_add_smartconfig_arc_tip1 = 2131821995;
    public static final int device_add_smartconfig_arc_tip2 = 2131821996;
    public static final int device_add_smartconfig_arc_tip3 = 2131821997;
    public static final int device_add_smartconfig_arc_tip4 = 2131821998;
    public static final int device_add_smartconfig_step0_error_connect_wifi = 2131821999;
    public static final int device_add_smartconfig_step0_error_tips = 2131822000;
    public static final int device_add_smartconfig_step0_pad_error_tips = 2131822001;
    public static final int device_add_smartconfig_step1_wifi_pwd = 2131822002;
    public static final int device_add_smartconfig_step1_wifi_ssid = 2131822003;
    public static final int device_add_smartconfig_step2_connting = 2131822004;
    /**
     * soft_ap names sort before softap names because '_' (95) is less than 'a' (97). The two
     * spellings therefore form separate runs, even though they read alike.
     */
    public static final int device_add_soft_ap_connect_hotspot = 2131822005;
    public static final int device_add_soft_ap_step3_password_tip = 2131822006;
    public static final int device_add_soft_ap_step5_wifi_list_tip = 2131822007;
    public static final int device_add_soft_ap_step6_wifi_pwd_tip = 2131822008;
    public static final int device_add_soft_ap_step7_cellular_error_tip1 = 2131822009;
    public static final int device_add_soft_ap_step7_cellular_error_tip2 = 2131822010;
    public static final int device_add_soft_ap_step7_cellular_error_tip3 = 2131822011;
    public static final int device_add_soft_ap_step7_error = 2131822012;
    public static final int device_add_soft_ap_step7_error_tip1 = 2131822013;
    public static final int device_add_soft_ap_step7_error_tip2 = 2131822014;
    public static final int device_add_soft_ap_step7_error_tip3 = 2131822015;
    public static final int device_add_soft_ap_step7_error_tip4 = 2131822016;
    public static final int device_add_soft_ap_step7_restart_device = 2131822017;
    public static final int device_add_soft_ap_step7_restart_tip = 2131822018;
    public static final int device_add_soft_ap_wifi_auto_fill_tip = 2131822019;
    public static final int device_add_soft_ap_wifi_error_tip = 2131822020;
    /**
     * A digit sorts before '_', since '7' is code 55. That is why softap7 precedes softap_guide
     * here.
     */
    public static final int device_add_softap7_light_state = 2131822021;
    public static final int device_add_softap_guide_tip2 = 2131822022;
    public static final int device_add_softap_step2_26_error_tips = 2131822023;
    public static final int device_add_softap_step2_db_error_tips = 2131822024;
    public static final int device_add_softap_step2_error_next = 2131822025;
    public static final int device_add_softap_step2_error_tips1 = 2131822026;
    /**
     * Upper-case letters sort before lower-case ones. C26 (2131822027) and DB11 (2131822028)
     * therefore precede tip1 (2131822029) in the same step7 group.
     */
    public static final int device_add_softap_step7_error_C26_tip3 = 2131822027;
    public static final int device_add_softap_step7_error_DB11_tip3 = 2131822028;
    public static final int device_add_softap_step7_error_tip1 = 2131822029;
    public static final int device_add_softap_step7_error_tip2 = 2131822030;
    public static final int device_add_softap_step7_error_tips = 2131822031;
    public static final int device_add_softap_step_tips = 2131822032;
    public static final int device_add_softap_wifi_connect_tips = 2131822033;
    public static final int device_add_softap_wifi_device_spot = 2131822034;
    public static final int device_add_softap_wifi_list_not_get_reason = 2131822035;
    public static final int device_add_softap_wifi_list_not_get_tip1 = 2131822036;
    public static final int device_add_softap_wifi_list_not_get_tip2 = 2131822037;
    public static final int device_add_switch_network_type_tip = 2131822038;
    public static final int device_add_switch_network_way = 2131822039;
    public static final int device_add_title = 2131822040;
    public static final int device_add_type = 2131822041;
    public static final int device_add_type_access_control = 2131822042;
    public static final int device_add_type_hub = 2131822043;
    public static final int device_add_type_intrusion_hub = 2131822044;
    public static final int device_add_type_not_support = 2131822045;
    public static final int device_add_type_other_ipc = 2131822046;
    public static final int device_add_type_smart_lock = 2131822047;
    public static final int device_add_type_video_door = 2131822048;
    public static final int device_add_type_vto = 2131822049;
    public static final int device_add_user_no_permission_tip = 2131822050;
    public static final int device_add_way_tips = 2131822051;
    public static final int device_add_wifi_tip = 2131822052;
    public static final int device_add_wired_arc_tip1 = 2131822053;
    public static final int device_add_wired_arc_tip2 = 2131822054;
    public static final int device_add_wired_arc_tip3 = 2131822055;
    public static final int device_add_wired_arc_tip4 = 2131822056;
    public static final int device_add_wired_pad_step2_tip = 2131822057;
    public static final int device_add_wired_step1_tip = 2131822058;
    public static final int device_add_wired_step1_tip2 = 2131822059;
    public static final int device_add_wired_step2_error = 2131822060;
    public static final int device_add_wired_step2_error1 = 2131822061;
    public static final int device_add_wired_step2_error2 = 2131822062;
    public static final int device_add_wired_step2_tip = 2131822063;
    /**
     * device_add_ ends and device_alarm_ begins because 'd' is less than 'l' after "device_a". The
     * ids step from 2131822063 to 2131822064.
     */
    public static final int device_alarm_sensitivity = 2131822064;
    public static final int device_alarm_sensitivity_tip = 2131822065;
    public static final int device_alarm_type_header_motion = 2131822066;
    public static final int device_appeal_unbind_tip = 2131822067;
    public static final int device_arc_accessory = 2131822068;
    public static final int device_arc_add_fitting = 2131822069;
    public static final int device_arc_area_detail_move;
    public static final int device_arc_area_name;
    public static final int device_arc_area_setting;
    /**
     * device_arc_battery_capacity is 2131822073, three above device_arc_add_fitting's 2131822069
     * plus the three declarations between them. That again confirms the step of one.
     */
    public static final int device_arc_battery_capacity = 2131822073;
    public static final int device_arc_gsm_linked_status = 2131822074;
    public static final int device_arc_gsm_signal_strength = 2131822075;
    public static final int device_arc_lte_linked_status = 2131822076;
    public static final int device_arc_lte_signal_strength = 2131822077;
    public static final int device_arc_main_power_status = 2131822078;
    public static final int device_arc_network_cable_linked_status = 2131822079;
    public static final int device_arc_program_version = 2131822080;
    public static final int device_arc_sim_card_status = 2131822081;
    public static final int device_arc_tamper_status = 2131822082;
    public static final int device_arc_wifi_linked_status = 2131822083;
    public static final int device_arc_wifi_signal_strength = 2131822084;
    public static final int device_auto_check = 2131822085;
    public static final int device_auto_check_tag1 = 2131822086;
    public static final int device_auto_check_tag2 = 2131822087;
    public static final int device_awake_config = 2131822088;
    public static final int device_battery = 2131822089;
    public static final int device_bind = 2131822090;
    public static final int device_bind_linmit = 2131822091;
    public static final int device_brow_days = 2131822092;
    public static final int device_brow_period = 2131822093;
    public static final int device_button_update_tip = 2131822094;
    public static final int device_buy_evidence = 2131822095;
    public static final int device_buy_evidence_tips = 2131822096;
    public static final int device_cancel_seeting = 2131822097;
    public static final int device_cancel_share = 2131822098;
    public static final int device_close_privacy_mode_tip = 2131822099;
    /**
     * device_cloud_access, device_cloud_access_easyviewer and device_cloud_access_easyviewer_tag
     * show that a name sorts directly before any longer name it is a prefix of.
     */
    public static final int device_cloud_access = 2131822100;
    public static final int device_cloud_access_easyviewer = 2131822101;
    public static final int device_cloud_access_easyviewer_tag = 2131822102;
    public static final int device_cloud_access_fail = 2131822103;
    public static final int device_cloud_access_tag = 2131822104;
    public static final int device_cloud_update = 2131822105;
    public static final int device_compatible_ok = 2131822106;
    public static final int device_compatible_upgrade = 2131822107;
    public static final int device_compatible_upgrade_later = 2131822108;
    public static final int device_compatible_upgrade_now = 2131822109;
    public static final int device_configed = 2131822110;
    public static final int device_confirm_new_psd = 2131822111;
    public static final int device_connect_net_success = 2131822112;
    public static final int device_connection_type = 2131822113;
    public static final int device_cover_img = 2131822114;
    public static final int device_cover_need_sn = 2131822115;
    public static final int device_ddns_save_change_tip = 2131822116;
    public static final int device_ddns_update_time = 2131822117;
    public static final int device_delete_push_cancel;
    public static final int device_deposit_code = 2131822119;
    public static final int device_detail = 2131822120;
    public static final int device_detail_custom_response = 2131822121;
    public static final int device_detail_default_response = 2131822122;
    public static final int device_detail_linkage_video = 2131822123;
    public static final int device_detail_online_status = 2131822124;
    public static final int device_detail_online_status_online;
    public static final int device_detail_online_status_outline;
    /**
     * Middle, strong and weak follow the alphabet, not strength order. Callers cannot rely on id
     * order to rank these labels.
     */
    public static final int device_force_change_pwd_middle = 2131822127;
    public static final int device_force_change_pwd_save;
    public static final int device_force_change_pwd_strong = 2131822129;
    public static final int device_force_change_pwd_tips = 2131822130;
    public static final int device_force_change_pwd_title;
    public static final int device_force_change_pwd_weak = 2131822132;
    public static final int device_function_about_device = 2131822133;
    public static final int device_function_about_ring_cancel = 2131822134;
    public static final int device_function_about_ring_cancel_tips;
    public static final int device_function_about_ringtone;
    public static final int device_function_about_vto;
    public static final int device_function_add_about_ring = 2131822138;
    public static final int device_function_add_share_hint;
    public static final int device_function_add_share_max;
    public static final int device_function_add_share_not_to_self;
    public static final int device_function_add_share_tips;
    public static final int device_function_add_shared_account;
    public static final int device_function_alarm_config_detail = 2131822144;
    public static final int device_function_alarm_push = 2131822145;
    public static final int device_function_alarm_set = 2131822146;
    public static final int device_function_alarm_volume = 2131822147;
    public static final int device_function_alerts = 2131822148;
    public static final int device_function_area_setting = 2131822149;
    public static final int device_function_audio_detection_sensitivity_tip = 2131822150;
    public static final int device_function_audio_detection_setting = 2131822151;
    public static final int device_function_audio_detection_setting_tip = 2131822152;
    public static final int device_function_awake_setting = 2131822153;
    public static final int device_function_awake_setting_time_interval = 2131822154;
    public static final int device_function_awake_setting_time_interval_tip = 2131822155;
    public static final int device_function_awake_setting_time_quantum = 2131822156;
    public static final int device_function_awake_setting_time_quantum_tip = 2131822157;
    public static final int device_function_awake_up_tip = 2131822158;
    public static final int device_function_back_tips;
    public static final int device_function_bell_setting;
    public static final int device_function_brightness = 2131822161;
    public static final int device_function_cancel_share_tips;
    public static final int device_function_choose_mode;
    public static final int device_function_color_temp = 2131822164;
    public static final int device_function_common_load_fail;
    public static final int device_function_control_failed;
    public static final int device_function_delete_notification_failed_tip = 2131822167;
    public static final int device_function_device_set = 2131822168;
    public static final int device_function_dusk_to_dawn;
    public static final int device_function_dusk_to_dawn_mode_tip;
    public static final int device_function_edit;
    public static final int device_function_edit_save_and_login;
    public static final int device_function_enable = 2131822173;
    public static final int device_function_event_mode = 2131822174;
    public static final int device_function_event_mode_tip = 2131822175;
    public static final int device_function_fire_alarm = 2131822176;
    public static final int device_function_floodlight_brightness_setting = 2131822177;
    public static final int device_function_frame_reverse = 2131822178;
    public static final int device_function_frame_reverse_tip = 2131822179;
    public static final int device_function_getpirdata_fail;
    public static final int device_function_intercom_volume = 2131822181;
    public static final int device_function_keyboard_lock = 2131822182;
    public static final int device_function_keyboard_lock_number = 2131822183;
    public static final int device_function_keyboard_lock_number_tip = 2131822184;
    public static final int device_function_keyboard_lock_text = 2131822185;
    public static final int device_function_keyboard_lock_time = 2131822186;
    public static final int device_function_keyboard_lock_time_tip = 2131822187;
    public static final int device_function_keyboard_lock_tip = 2131822188;
    public static final int device_function_light_duration = 2131822189;
    public static final int device_function_light_time = 2131822190;
    public static final int device_function_manual;
    public static final int device_function_manual_mode_tip;
    /**
     * A name ending in a digit, such as tip2, sorts before tip_new because '2' is less than '_'.
     * The same holds for schedule_mode_tip1 ahead of schedule_mode_tip_new.
     */
    public static final int device_function_manual_mode_tip2 = 2131822193;
    public static final int device_function_manual_mode_tip_new = 2131822194;
    public static final int device_function_motion_activation;
    public static final int device_function_motion_activation_mode_tip;
    public static final int device_function_motion_area = 2131822197;
    public static final int device_function_motion_setting = 2131822198;
    public static final int device_function_normal_set = 2131822199;
    public static final int device_function_open_door_record;
    public static final int device_function_open_door_record_no;
    public static final int device_function_other = 2131822202;
    public static final int device_function_pir_all_close_tip;
    public static final int device_function_pir_mode = 2131822204;
    public static final int device_function_pir_mode_tip = 2131822205;
    public static final int device_function_pir_setting = 2131822206;
    public static final int device_function_play_set = 2131822207;
    /**
     * ring_add_ring (2131822208) sorts before ring_add_ring2 (2131822209), the prefix rule again.
     */
    public static final int device_function_ring_add_ring = 2131822208;
    public static final int device_function_ring_add_ring2 = 2131822209;
    public static final int device_function_ring_sound_config;
    public static final int device_function_ring_sound_config_tips;
    public static final int device_function_ring_volume_config_high;
    public static final int device_function_ring_volume_config_low;
    public static final int device_function_ring_volume_config_middle;
    /**
     * The volume labels silent, high, low and middle are kept in alphabetical position, not
     * loudness order. Only silent carries an initializer among them.
     */
    public static final int device_function_ring_volume_config_silent = 2131822215;
    public static final int device_function_schedule_mode;
    public static final int device_function_schedule_mode_tip1;
    public static final int device_function_schedule_mode_tip_new = 2131822218;
    public static final int device_function_sd_manager = 2131822219;
    public static final int device_function_searchlight_setting;
    public static final int device_function_setmode_fail;
    public static final int device_function_setmode_success;
    public static final int device_function_setpirdata_success;
    public static final int device_function_settime_fail;
    public static final int device_function_settime_success;
    public static final int device_function_share;
    public static final int device_function_share_add = 2131822227;
    public static final int device_function_share_be_shared;
    public static final int device_function_share_cancel_error;
    public static final int device_function_share_cancel_success;
    public static final int device_function_share_error = 2131822231;
    public static final int device_function_share_has_share;
    public static final int device_function_share_list_fail;
    /**
     * device_function_share_max is 2131822234 and device_function_share_error is 2131822231. The
     * three-step difference matches the three declarations from share_error up to share_max.
     */
    public static final int device_function_share_max = 2131822234;
    public static final int device_function_share_no_user = 2131822235;
    public static final int device_function_share_success;
    public static final int device_function_share_user_not_exist = 2131822237;
    public static final int device_function_shared_user = 2131822238;
    public static final int device_function_siren_ring_save_fail;
    public static final int device_function_siren_ring_save_success;
    public static final int device_function_siren_sound_setting = 2131822241;
    public static final int device_function_siren_switch_setfail;
    /**
     * This is the largest value shown, 2131822243. It stays below Integer.MAX_VALUE (2147483647)
     * by 15661404, so the one-per-field step cannot overflow int within any list of realistic
     * size.
     */
    public static final int device_function_siren_switch_setting = 2131822243;
    public static final int device_function_siren_switch_tag;
}
