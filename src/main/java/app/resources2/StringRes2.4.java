package app.resources2;

/**
 * Holds int constants, one per named entry. Each field is a static final int with a literal value,
 * so it is a compile-time constant: classes that read it copy the number into their own code, and
 * changing a value here only takes effect in those classes once they are recompiled as well.
 */
public final class StringRes2 {
    /**
     * The values rise by exactly one from each line to the next, in the same order as the names.
     * For example, ddns_modify is 2131821785 and ddns_p2p is 2131821786. The last entry,
     * device_function_common_load_fail, is 2131822165, which is 380 above this first value.
     */
    public static final int ddns_modify = 2131821785;
    public static final int ddns_p2p = 2131821786;
    public static final int ddns_phone = 2131821787;
    public static final int ddns_quick = 2131821788;
    public static final int ddns_real_name = 2131821789;
    public static final int ddns_register = 2131821790;
    public static final int ddns_register_country_null = 2131821791;
    public static final int ddns_register_failed = 2131821792;
    public static final int ddns_register_not_agree = 2131821793;
    public static final int ddns_register_p2p_username_invalid = 2131821794;
    public static final int ddns_register_psw_invalid = 2131821795;
    public static final int ddns_register_psw_null = 2131821796;
    public static final int ddns_register_success = 2131821797;
    public static final int ddns_register_success_check_email = 2131821798;
    public static final int ddns_register_username = 2131821799;
    public static final int ddns_register_username_exist = 2131821800;
    public static final int ddns_register_username_user = 2131821801;
    public static final int ddns_reset = 2131821802;
    public static final int ddns_upload = 2131821803;
    public static final int ddns_upload_not_finish = 2131821804;
    public static final int ddns_uploading = 2131821805;
    /**
     * "deal_agreee" keeps its spelling as it stands. Code refers to the field by this exact name,
     * so a rename has to change every caller along with it.
     */
    public static final int deal_agreee = 2131821806;
    public static final int deal_refuse = 2131821807;
    public static final int deal_time = 2131821808;
    public static final int deal_time_out = 2131821809;
    public static final int debug_model = 2131821810;
    public static final int debug_model_tip = 2131821811;
    public static final int decode_qr_error = 2131821812;
    public static final int default_favorite = 2131821813;
    public static final int default_page_tip_access = 2131821814;
    public static final int default_page_tip_alarm = 2131821815;
    public static final int default_page_tip_door = 2131821816;
    public static final int default_page_tip_str = 2131821817;
    public static final int default_set_up_later = 2131821818;
    public static final int defence = 2131821819;
    public static final int defence_disarm_link_scene = 2131821820;
    public static final int defence_disarm_link_scene_tip = 2131821821;
    public static final int defence_disarm_link_scene_tip_old = 2131821822;
    public static final int defence_id = 2131821823;
    public static final int defence_instructions = 2131821824;
    public static final int defence_is_setting_please_dis = 2131821825;
    public static final int defence_link = 2131821826;
    public static final int defence_not_setting = 2131821827;
    public static final int defence_status = 2131821828;
    public static final int defence_tip = 2131821829;
    public static final int defence_without_psw = 2131821830;
    public static final int defence_without_psw_tips = 2131821831;
    public static final int delayed_time = 2131821832;
    public static final int delete_room_error_tip = 2131821833;
    public static final int delete_select = 2131821834;
    public static final int delete_success = 2131821835;
    public static final int deposit_account_exists_other_area_tip = 2131821836;
    public static final int deposit_bcf = 2131821837;
    public static final int deposit_cancel = 2131821838;
    public static final int deposit_cancel_failed = 2131821839;
    public static final int deposit_cancel_ornot = 2131821840;
    public static final int deposit_cancel_reason_hint = 2131821841;
    public static final int deposit_cancel_success = 2131821842;
    public static final int deposit_cancel_tips = 2131821843;
    public static final int deposit_continue = 2131821844;
    public static final int deposit_continue_success = 2131821845;
    public static final int deposit_day = 2131821846;
    public static final int deposit_edit_tips = 2131821847;
    public static final int deposit_end_time = 2131821848;
    public static final int deposit_end_time_tips = 2131821849;
    public static final int deposit_failed = 2131821850;
    public static final int deposit_failed_tips = 2131821851;
    public static final int deposit_fix_tips = 2131821852;
    public static final int deposit_has_deposit = 2131821853;
    public static final int deposit_message = 2131821854;
    public static final int deposit_no_device = 2131821855;
    public static final int deposit_only_one = 2131821856;
    public static final int deposit_operation = 2131821857;
    public static final int deposit_operation_tips = 2131821858;
    public static final int deposit_or_share_max = 2131821859;
    public static final int deposit_or_share_max_hint = 2131821860;
    public static final int deposit_period = 2131821861;
    public static final int deposit_playback = 2131821862;
    public static final int deposit_preview = 2131821863;
    public static final int deposit_receive_message = 2131821864;
    public static final int deposit_set_success = 2131821865;
    public static final int deposit_settings = 2131821866;
    public static final int deposit_state_checking = 2131821867;
    public static final int deposit_state_continue_checking = 2131821868;
    public static final int deposit_status_change = 2131821869;
    public static final int deposit_status_change_txt = 2131821870;
    public static final int deposit_success = 2131821871;
    public static final int deposit_support_company = 2131821872;
    public static final int deposit_time_hint = 2131821873;
    public static final int deposit_tips = 2131821874;
    public static final int deposit_to = 2131821875;
    public static final int deposit_to_it_already = 2131821876;
    public static final int deposit_unpaas_reason = 2131821877;
    public static final int detect_time_title = 2131821878;
    public static final int detect_white_light_lighting_tips = 2131821879;
    public static final int detector_max_limit = 2131821880;
    public static final int detector_test = 2131821881;
    public static final int detector_test_tip = 2131821882;
    public static final int detector_test_tip_dual = 2131821883;
    public static final int dev_add_device = 2131821884;
    public static final int dev_address = 2131821885;
    public static final int dev_create_device_card = 2131821886;
    public static final int dev_device_card_title = 2131821887;
    public static final int dev_fun_alarmout = 2131821888;
    public static final int dev_fun_channel_setting = 2131821889;
    public static final int dev_fun_edit = 2131821890;
    public static final int dev_fun_hdd = 2131821891;
    public static final int dev_import_cancel = 2131821892;
    public static final int dev_import_cloud_dev = 2131821893;
    public static final int dev_import_device_list = 2131821894;
    public static final int dev_import_num = 2131821895;
    public static final int dev_import_suc = 2131821896;
    public static final int dev_insert_database_error = 2131821897;
    public static final int dev_ip = 2131821898;
    public static final int dev_link_test = 2131821899;
    public static final int dev_model = 2131821900;
    public static final int dev_msg_delete = 2131821901;
    public static final int dev_msg_dev_exsit = 2131821902;
    public static final int dev_msg_device_id_error = 2131821903;
    public static final int dev_msg_device_id_invalid = 2131821904;
    public static final int dev_msg_device_with_push = 2131821905;
    public static final int dev_msg_has_deleted = 2131821906;
    public static final int dev_msg_ip_null = 2131821907;
    public static final int dev_msg_name_null = 2131821908;
    public static final int dev_msg_no_preview = 2131821909;
    public static final int dev_msg_no_save = 2131821910;
    public static final int dev_msg_password_invalid = 2131821911;
    public static final int dev_msg_port_invalid = 2131821912;
    public static final int dev_msg_port_null = 2131821913;
    public static final int dev_msg_sn_null = 2131821914;
    public static final int dev_msg_username_invalid = 2131821915;
    public static final int dev_msg_username_null;
    public static final int dev_name = 2131821917;
    public static final int dev_ouput_max = 2131821918;
    public static final int dev_password = 2131821919;
    public static final int dev_port = 2131821920;
    public static final int dev_qrcode_desc = 2131821921;
    public static final int dev_qrcode_tips = 2131821922;
    public static final int dev_qrcode_title = 2131821923;
    public static final int dev_qrcode_wrong_list = 2131821924;
    public static final int dev_room_name = 2131821925;
    public static final int dev_scan = 2131821926;
    public static final int dev_sdcard_format = 2131821927;
    public static final int dev_sdcard_format_confirm = 2131821928;
    public static final int dev_sdcard_format_success = 2131821929;
    public static final int dev_sdcard_get_faile = 2131821930;
    public static final int dev_sdcard_nocard = 2131821931;
    public static final int dev_sdcard_save_state = 2131821932;
    public static final int dev_sdcard_state = 2131821933;
    public static final int dev_sdcard_unuse = 2131821934;
    public static final int dev_sdcard_used = 2131821935;
    public static final int dev_sn = 2131821936;
    public static final int dev_start_preview = 2131821937;
    public static final int dev_state_disconnected = 2131821938;
    public static final int dev_stream_extra = 2131821939;
    public static final int dev_stream_main = 2131821940;
    public static final int dev_stream_type = 2131821941;
    public static final int dev_test_ret_ok = 2131821942;
    public static final int dev_type = 2131821943;
    public static final int dev_type_smart_cinfig = 2131821944;
    public static final int dev_username = 2131821945;
    /**
     * "devcei_" lands between the "dev_" and "device_" entries. Underscore sorts before "c", and
     * "c" sorts before "i".
     */
    public static final int devcei_function_about_ring = 2131821946;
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
    /**
     * device_add_detail_port and device_add_detail_port_1 are separate entries with their own
     * values, 2131821962 and 2131821963. Neither is an alias of the other.
     */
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
    public static final int device_add_kown_tag = 2131821979;
    public static final int device_add_lock_tag = 2131821980;
    public static final int device_add_login_error_count = 2131821981;
    public static final int device_add_module_add_target = 2131821982;
    public static final int device_add_no_prompt_again = 2131821983;
    public static final int device_add_onlien_no_wifi_refresh = 2131821984;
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
    /**
     * The numbered tips 1 to 4 are four independent constants with rising values. Code that picks
     * one by number has to name each field itself, since nothing here maps a number to a field.
     */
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
    public static final int device_add_soft_ap_connect_hotspot = 2131822005;
    public static final int device_add_soft_ap_step3_password_tip = 2131822006;
    public static final int device_add_soft_ap_step5_wifi_list_tip = 2131822007;
    public static final int device_add_soft_ap_step6_wifi_pwd_tip = 2131822008;
    public static final int device_add_soft_ap_step7_cellular_error_tip1 = 2131822009;
    public static final int device_add_soft_ap_step7_cellular_error_tip2 = 2131822010;
    public static final int device_add_soft_ap_step7_cellular_error_tip3 = 2131822011;
    public static final int device_add_soft_ap_step7_error = 2131822012;
    /**
     * The step7 error tips 1 to 4 of "soft_ap" are separate from the "softap_step7" tips further
     * down. The two groups have different names and different values, so swapping one group for
     * the other in code changes which entry is used.
     */
    public static final int device_add_soft_ap_step7_error_tip1 = 2131822013;
    public static final int device_add_soft_ap_step7_error_tip2 = 2131822014;
    public static final int device_add_soft_ap_step7_error_tip3 = 2131822015;
    public static final int device_add_soft_ap_step7_error_tip4 = 2131822016;
    public static final int device_add_soft_ap_step7_restart_device = 2131822017;
    public static final int device_add_soft_ap_step7_restart_tip = 2131822018;
    public static final int device_add_soft_ap_wifi_auto_fill_tip = 2131822019;
    public static final int device_add_soft_ap_wifi_error_tip = 2131822020;
    /**
     * "softap7" follows all the "soft_ap_" names because underscore sorts before "a". That puts
     * this entry after device_add_soft_ap_wifi_error_tip and before the "softap_" group.
     */
    public static final int device_add_softap7_light_state = 2131822021;
    public static final int device_add_softap_guide_tip2 = 2131822022;
    public static final int device_add_softap_step2_26_error_tips = 2131822023;
    public static final int device_add_softap_step2_db_error_tips = 2131822024;
    public static final int device_add_softap_step2_error_next = 2131822025;
    public static final int device_add_softap_step2_error_tips1 = 2131822026;
    /**
     * The upper-case parts "C26" and "DB11" sort ahead of lower-case "tip1", so these two come
     * before device_add_softap_step7_error_tip1. "C" also sorts before "D", which keeps C26 ahead
     * of DB11.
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
    public static final int device_alarm_sensitivity = 2131822064;
    public static final int device_alarm_sensitivity_tip = 2131822065;
    /**
     * Values keep rising across the change of prefix from "device_add_" to "device_alarm_". The
     * prefixes group names for reading only and have no effect on the numbers.
     */
    public static final int device_alarm_type_header_motion = 2131822066;
    public static final int device_appeal_unbind_tip = 2131822067;
    public static final int device_arc_accessory = 2131822068;
    public static final int device_arc_add_fitting = 2131822069;
    public static final int device_arc_area_detail_move = 2131822070;
    public static final int device_arc_area_name = 2131822071;
    public static final int device_arc_area_setting = 2131822072;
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
    public static final int device_delete_push_cancel = 2131822118;
    public static final int device_deposit_code = 2131822119;
    public static final int device_detail = 2131822120;
    public static final int device_detail_custom_response = 2131822121;
    public static final int device_detail_default_response = 2131822122;
    public static final int device_detail_linkage_video = 2131822123;
    public static final int device_detail_online_status = 2131822124;
    public static final int device_detail_online_status_online = 2131822125;
    public static final int device_detail_online_status_outline = 2131822126;
    public static final int device_force_change_pwd_middle = 2131822127;
    public static final int device_force_change_pwd_save = 2131822128;
    public static final int device_force_change_pwd_strong;
    public static final int device_force_change_pwd_tips = 2131822130;
    public static final int device_force_change_pwd_title = 2131822131;
    public static final int device_force_change_pwd_weak;
    public static final int device_function_about_device = 2131822133;
    public static final int device_function_about_ring_cancel = 2131822134;
    public static final int device_function_about_ring_cancel_tips = 2131822135;
    public static final int device_function_about_ringtone = 2131822136;
    public static final int device_function_about_vto = 2131822137;
    public static final int device_function_add_about_ring = 2131822138;
    public static final int device_function_add_share_hint = 2131822139;
    public static final int device_function_add_share_max = 2131822140;
    public static final int device_function_add_share_not_to_self = 2131822141;
    public static final int device_function_add_share_tips = 2131822142;
    public static final int device_function_add_shared_account = 2131822143;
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
    public static final int device_function_back_tips = 2131822159;
    public static final int device_function_bell_setting = 2131822160;
    public static final int device_function_brightness = 2131822161;
    public static final int device_function_cancel_share_tips = 2131822162;
    public static final int device_function_choose_mode = 2131822163;
    public static final int device_function_color_temp = 2131822164;
    public static final int device_function_common_load_fail = 2131822165;
}
