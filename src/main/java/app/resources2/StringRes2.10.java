package app.resources2;

/**
 * Holds only int constants, one per named string entry. Each is a compile-time constant, so Java
 * copies the literal into every class that reads it. Changing a value here has no effect on those
 * classes until they are recompiled too.
 */
public final class StringRes2 {
    /**
     * Values go up by one per line in declaration order: solar_gzzt is 2131824840 and
     * solar_id_label is 2131824841. That run of assignments continues unbroken across the name
     * groups below. Keep every value distinct. Two names sharing one number cannot be told apart
     * by anything keyed on the int, and both can no longer appear as case labels in the same
     * switch, which needs distinct constants.
     */
    public static final int solar_gzzt = 2131824840;
    public static final int solar_id_label = 2131824841;
    public static final int solar_jrzfdl = 2131824842;
    public static final int solar_kzq = 2131824843;
    public static final int solar_list_empty_list = 2131824844;
    public static final int solar_list_title = 2131824845;
    public static final int solar_other_parameters = 2131824846;
    public static final int solar_realtime = 2131824847;
    public static final int solar_ssfdl = 2131824848;
    public static final int solar_ssydl = 2131824849;
    public static final int solar_statistic = 2131824850;
    public static final int solar_this_month = 2131824851;
    public static final int solar_this_year = 2131824852;
    public static final int solar_today = 2131824853;
    public static final int solar_tyn = 2131824854;
    public static final int solar_voltage = 2131824855;
    public static final int solar_wd = 2131824856;
    public static final int solar_xdc = 2131824857;
    public static final int solar_xdczt = 2131824858;
    public static final int solar_ydl_chart_title = 2131824859;
    public static final int solar_zdcddl = 2131824860;
    public static final int solar_zdmc = 2131824861;
    public static final int solar_zljfdl = 2131824862;
    public static final int solar_zrzfdl = 2131824863;
    /**
     * The run does not restart between prefix groups. someone_broke_in follows solar_zrzfdl
     * directly, 2131824863 then 2131824864. Inserting a name here with a fresh value must not
     * reuse a number already held further down.
     */
    public static final int someone_broke_in = 2131824864;
    public static final int sos_alarm = 2131824865;
    public static final int sos_alarm_tip = 2131824866;
    public static final int sos_status = 2131824867;
    public static final int sound_set = 2131824868;
    public static final int sound_set_tips = 2131824869;
    public static final int splash_click_into = 2131824870;
    public static final int splash_country_recommend_country = 2131824871;
    public static final int splash_country_select_change = 2131824872;
    public static final int splash_country_select_search = 2131824873;
    public static final int splash_country_select_title = 2131824874;
    public static final int splash_country_tips = 2131824875;
    public static final int splash_new_experience = 2131824876;
    /**
     * This srl_ block is matched header/footer pairs of the same stage, such as failed, finish,
     * loading, pulling, refreshing and release. Each is a separate constant, so a caller must pick
     * the header or footer name itself. One cannot be derived from the other by offset without
     * relying on the current ordering.
     */
    public static final int srl_component_falsify = 2131824877;
    public static final int srl_content_empty = 2131824878;
    public static final int srl_footer_failed = 2131824879;
    public static final int srl_footer_finish = 2131824880;
    public static final int srl_footer_loading = 2131824881;
    public static final int srl_footer_nothing = 2131824882;
    public static final int srl_footer_pulling = 2131824883;
    public static final int srl_footer_refreshing = 2131824884;
    public static final int srl_footer_release = 2131824885;
    public static final int srl_header_failed = 2131824886;
    public static final int srl_header_finish = 2131824887;
    public static final int srl_header_loading = 2131824888;
    public static final int srl_header_pulling = 2131824889;
    public static final int srl_header_refreshing = 2131824890;
    public static final int srl_header_release = 2131824891;
    /**
     * srl_header_secondary and srl_header_update have no footer counterpart in this class.
     */
    public static final int srl_header_secondary = 2131824892;
    public static final int srl_header_update = 2131824893;
    public static final int start_check = 2131824894;
    public static final int start_default_view = 2131824895;
    public static final int start_default_view_tip = 2131824896;
    public static final int start_pair_failed = 2131824897;
    public static final int status_bar_notification_info_overflow = 2131824898;
    public static final int stereo_behavior_analysis = 2131824899;
    public static final int stop_check = 2131824900;
    public static final int storage_abnormal = 2131824901;
    public static final int storage_empty = 2131824902;
    public static final int storage_normal = 2131824903;
    public static final int storage_reboot = 2131824904;
    public static final int stream_hd = 2131824905;
    public static final int stream_sd = 2131824906;
    public static final int stream_type = 2131824907;
    public static final int stress_alarm = 2131824908;
    public static final int sub_system_all = 2131824909;
    public static final int subnet_mask = 2131824910;
    public static final int subnet_mask_not_null = 2131824911;
    public static final int subnet_mask_not_right = 2131824912;
    public static final int subscribe_channel = 2131824913;
    public static final int subscribe_clear = 2131824914;
    public static final int subscribe_device = 2131824915;
    public static final int subscribe_manager = 2131824916;
    public static final int subscribe_manager_tips = 2131824917;
    public static final int subscribe_types = 2131824918;
    public static final int such_as_share = 2131824919;
    public static final int sun = 2131824920;
    public static final int sun_week = 2131824921;
    public static final int supply_shortens_battery_life = 2131824922;
    public static final int sure_delete_content = 2131824923;
    public static final int switch_off_by_desc = 2131824924;
    public static final int switch_on_by_desc = 2131824925;
    public static final int switching_alarm_curtain = 2131824926;
    public static final int switching_alarm_door = 2131824927;
    public static final int switching_alarm_infrared = 2131824928;
    public static final int switching_alarm_smoking = 2131824929;
    public static final int switching_alarm_urgency = 2131824930;
    public static final int switching_alarm_water = 2131824931;
    public static final int syn_gate_wifi_param_tv = 2131824932;
    public static final int synchronize_local = 2131824933;
    public static final int synchronize_local_add_cloud = 2131824934;
    public static final int synchronize_local_add_cloud_detail = 2131824935;
    public static final int synchronize_local_add_local = 2131824936;
    public static final int synchronize_local_add_local_detail = 2131824937;
    public static final int synchronize_local_different = 2131824938;
    public static final int system_benn_armed_malfunctions_by = 2131824939;
    public static final int system_benn_armed_malfunctions_by_schedule = 2131824940;
    public static final int system_benn_armed_malfunctions_using = 2131824941;
    public static final int system_integrity_check = 2131824942;
    public static final int system_integrity_check_off_tip = 2131824943;
    public static final int system_integrity_check_on_tip = 2131824944;
    /**
     * The _new variant is its own entry with its own number, 2131824945 against 2131824944 for the
     * name above it. Switching a caller from one to the other changes which string it resolves,
     * not just a label.
     */
    public static final int system_integrity_check_on_tip_new = 2131824945;
    public static final int system_msg_name = 2131824946;
    public static final int system_state_check = 2131824947;
    public static final int tab_camera = 2131824948;
    public static final int tab_pcm = 2131824949;
    public static final int take_photo = 2131824950;
    /**
     * The three numbered talk_end_state entries are independent constants that happen to be
     * adjacent, 2131824951 to 2131824953. Code that chose one by adding an index to the first
     * would break if an entry were ever inserted between them.
     */
    public static final int talk_end_state1 = 2131824951;
    public static final int talk_end_state2 = 2131824952;
    public static final int talk_end_state3 = 2131824953;
    public static final int talk_session_existed = 2131824954;
    public static final int talking_tip = 2131824955;
    public static final int tamper_status = 2131824956;
    public static final int target_ip = 2131824957;
    public static final int tcp_port = 2131824958;
    public static final int temp_alarm = 2131824959;
    public static final int temp_high_centigrade = 2131824960;
    public static final int temp_limlt_tip = 2131824961;
    public static final int temp_lower_centigrade = 2131824962;
    public static final int temper_over_high = 2131824963;
    public static final int temper_over_high_alone = 2131824964;
    public static final int temper_type_high = 2131824965;
    public static final int temper_type_low = 2131824966;
    public static final int temperature = 2131824967;
    public static final int temperature_c = 2131824968;
    public static final int temperature_rh = 2131824969;
    public static final int terms_Conditions;
    public static final int test_mode = 2131824971;
    public static final int test_mode_over = 2131824972;
    public static final int test_mode_start = 2131824973;
    public static final int text_5_minute_error = 2131824974;
    public static final int text_account_relate = 2131824975;
    public static final int text_add_card_tips = 2131824976;
    public static final int text_add_device_key = 2131824977;
    public static final int text_add_device_key_scan_tips = 2131824978;
    public static final int text_add_member_owner = 2131824979;
    public static final int text_add_new_member = 2131824980;
    public static final int text_add_new_member_tip = 2131824981;
    public static final int text_all_area_arm = 2131824982;
    public static final int text_all_area_disarm = 2131824983;
    public static final int text_arc_add_new_user = 2131824984;
    public static final int text_arc_add_new_user_holding_code = 2131824985;
    public static final int text_arc_add_new_user_input_digital_rule = 2131824986;
    public static final int text_arc_add_new_user_input_holding_code_rule = 2131824987;
    public static final int text_arc_add_new_user_input_pwd_rule = 2131824988;
    public static final int text_arc_set_mode_detail_error = 2131824989;
    public static final int text_arc_set_mode_error_dialog_arm = 2131824990;
    public static final int text_arc_set_mode_error_dialog_check = 2131824991;
    public static final int text_arc_set_mode_error_dialog_title = 2131824992;
    public static final int text_arc_user_arming_authority = 2131824993;
    public static final int text_arming_authority = 2131824994;
    public static final int text_associated_users = 2131824995;
    public static final int text_authority = 2131824996;
    public static final int text_auto_sleep_countdown_tip = 2131824997;
    public static final int text_battery_adapter = 2131824998;
    public static final int text_bind_device_qrcode_tips = 2131824999;
    /**
     * The number-suffixed name is a separate entry from the unsuffixed one above, 2131825000
     * against 2131824999, not an alias of it.
     */
    public static final int text_bind_device_qrcode_tips1 = 2131825000;
    public static final int text_bind_platform = 2131825001;
    public static final int text_bind_platform_status = 2131825002;
    public static final int text_cancel_prepare_sleep = 2131825003;
    public static final int text_card_id = 2131825004;
    public static final int text_cellular_apn = 2131825005;
    public static final int text_cellular_auth_mode = 2131825006;
    public static final int text_cellular_dail_number = 2131825007;
    public static final int text_cellular_password = 2131825008;
    /**
     * text_cellular_sim, sim1 and sim2 are three distinct entries. The unsuffixed name is not a
     * shorthand for either numbered one.
     */
    public static final int text_cellular_sim = 2131825009;
    public static final int text_cellular_sim1 = 2131825010;
    public static final int text_cellular_sim2 = 2131825011;
    public static final int text_cellular_user_name = 2131825012;
    public static final int text_change_area_mode_setting_title = 2131825013;
    public static final int text_chime_status = 2131825014;
    public static final int text_cms = 2131825015;
    public static final int text_confirm_wake_up_device = 2131825016;
    public static final int text_create_new_area = 2131825017;
    public static final int text_delete_member = 2131825018;
    public static final int text_delete_relate_key_tips = 2131825019;
    public static final int text_device_already_sleep = 2131825020;
    public static final int text_device_key_manager = 2131825021;
    public static final int text_device_key_relation_tips = 2131825022;
    public static final int text_device_sleep_power_saving = 2131825023;
    public static final int text_device_vto_add_member_fail_dmss_shared = 2131825024;
    public static final int text_device_vto_no_room = 2131825025;
    public static final int text_device_vto_offline = 2131825026;
    public static final int text_device_vto_pwd_error = 2131825027;
    public static final int text_disarm_authority = 2131825028;
    public static final int text_email_already_exist = 2131825029;
    public static final int text_email_already_exist_in_other_room = 2131825030;
    public static final int text_email_not_exist = 2131825031;
    public static final int text_external_input = 2131825032;
    public static final int text_external_input1 = 2131825033;
    public static final int text_external_input2 = 2131825034;
    public static final int text_external_input_type = 2131825035;
    public static final int text_gateway = 2131825036;
    public static final int text_get_failed = 2131825037;
    public static final int text_goods_testing = 2131825038;
    public static final int text_goto_bind_platform = 2131825039;
    public static final int text_goto_reset_pwd = 2131825040;
    public static final int text_helper_search_result_item = 2131825041;
    public static final int text_helper_search_result_tip = 2131825042;
    public static final int text_home_devices = 2131825043;
    public static final int text_home_hi = 2131825044;
    public static final int text_input_dmss_password_error = 2131825045;
    public static final int text_member = 2131825046;
    public static final int text_member_count = 2131825047;
    public static final int text_mode_control = 2131825048;
    public static final int text_mode_panic = 2131825049;
    public static final int text_network_setting = 2131825050;
    public static final int text_no_storage = 2131825051;
    public static final int text_output_mode = 2131825052;
    public static final int text_output_type = 2131825053;
    public static final int text_person_management = 2131825054;
    public static final int text_play_used_memory_height = 2131825055;
    public static final int text_please_input_dmss_password = 2131825056;
    public static final int text_please_input_same_pwd = 2131825057;
    public static final int text_ptz_preset_invalid_value = 2131825058;
    public static final int text_pulses = 2131825059;
    public static final int text_pwd_reset = 2131825060;
    public static final int text_pwd_reset_device_list_tip = 2131825061;
    public static final int text_pwd_reset_tip = 2131825062;
    public static final int text_pwd_reset_tool = 2131825063;
    public static final int text_relate_device_key_reset_pwd_msg = 2131825064;
    public static final int text_relate_device_key_reset_pwd_title = 2131825065;
    public static final int text_repeat_relate_device = 2131825066;
    public static final int text_repetition = 2131825067;
    public static final int text_reset_device_key = 2131825068;
    public static final int text_reset_device_key_scan_tips = 2131825069;
    public static final int text_reset_device_qrcode_tips = 2131825070;
    public static final int text_reset_device_qrcode_tips1 = 2131825071;
    public static final int text_reset_other_method = 2131825072;
    public static final int text_reset_password = 2131825073;
    public static final int text_reset_pwd_desc = 2131825074;
    public static final int text_room = 2131825075;
    public static final int text_scan_qrcode = 2131825076;
    public static final int text_scene_name = 2131825077;
    public static final int text_scene_setting = 2131825078;
    public static final int text_security_code = 2131825079;
    public static final int text_select_time = 2131825080;
    public static final int text_setting_prefabrication_point_error_tips = 2131825081;
    public static final int text_special_device_sdcard_status1 = 2131825082;
    public static final int text_special_device_sdcard_type1 = 2131825083;
    public static final int text_steady_state = 2131825084;
    public static final int text_tamper_alarm_ing = 2131825085;
    public static final int text_tamper_no_alarm = 2131825086;
    public static final int text_tool_manager = 2131825087;
    public static final int text_un_relate_device = 2131825088;
    public static final int text_unbind_platform = 2131825089;
    public static final int text_upgrade_failed = 2131825090;
    public static final int text_upgrade_success = 2131825091;
    public static final int text_user_manual = 2131825092;
    public static final int text_video_time_length_tips = 2131825093;
    public static final int text_wake_up_device = 2131825094;
    public static final int text_wifi = 2131825095;
    public static final int text_wired_network = 2131825096;
    public static final int text_wired_network_setting = 2131825097;
    public static final int text_wired_network_setting_cellular = 2131825098;
    public static final int text_wired_network_setting_dhcp = 2131825099;
    public static final int text_wired_network_setting_dns = 2131825100;
    public static final int text_wired_network_setting_dns2 = 2131825101;
    public static final int text_wired_network_setting_gateway = 2131825102;
    public static final int text_wired_network_setting_ip_address = 2131825103;
    public static final int text_wired_network_setting_mac = 2131825104;
    public static final int text_wired_network_setting_subnet_mask = 2131825105;
    public static final int third_account_bind_apple = 2131825106;
    public static final int third_account_bind_facebook = 2131825107;
    public static final int third_account_bind_google = 2131825108;
    public static final int third_account_bind_line = 2131825109;
    public static final int third_account_cancel_bind = 2131825110;
    public static final int third_account_login_add_account_msg_tip = 2131825111;
    public static final int third_account_login_add_account_msg_title = 2131825112;
    public static final int third_account_login_bind_phone_email = 2131825113;
    public static final int third_account_login_bind_title = 2131825114;
    public static final int third_account_login_has_bind_third_account = 2131825115;
    public static final int third_account_login_please_input_psw_tip = 2131825116;
    public static final int third_account_login_please_input_psw_title = 2131825117;
    public static final int third_account_login_please_input_valid_code;
    public static final int third_account_login_verification_code_send_to;
    public static final int third_account_unbind_by_other_tip = 2131825120;
    public static final int third_account_unbind_content = 2131825121;
    public static final int third_account_unbind_title = 2131825122;
    public static final int this_version_not_support = 2131825123;
    public static final int thu = 2131825124;
    public static final int thu_week = 2131825125;
    public static final int thx_evaluate = 2131825126;
    public static final int tilt_alarm = 2131825127;
    public static final int tilt_alarm_delay = 2131825128;
    public static final int tilt_angle = 2131825129;
    public static final int tilt_detected = 2131825130;
    public static final int tilt_detector = 2131825131;
    public static final int tilt_detector_setting = 2131825132;
    public static final int tilt_link = 2131825133;
    /**
     * These duration names are not in numeric order of the duration they name. Alphabetical order
     * puts time_1_hour, time_2_hours, time_30_mins, time_4_hours and then time_8_hours. Their int
     * values follow that declaration order, so the values cannot be used to sort durations.
     */
    public static final int time_1_hour = 2131825134;
    public static final int time_2_hours = 2131825135;
    public static final int time_30_mins = 2131825136;
    public static final int time_4_hours = 2131825137;
    public static final int time_8_hours = 2131825138;
    public static final int time_defence = 2131825139;
    public static final int time_defence_add = 2131825140;
    public static final int time_defence_add_area_select = 2131825141;
    public static final int time_defence_add_failed = 2131825142;
    public static final int time_defence_add_hint = 2131825143;
    public static final int time_defence_add_order_home = 2131825144;
    public static final int time_defence_add_order_no = 2131825145;
    public static final int time_defence_add_order_out = 2131825146;
    public static final int time_defence_add_order_set = 2131825147;
    public static final int time_defence_add_time_set = 2131825148;
    public static final int time_defence_alert = 2131825149;
    public static final int time_defence_delete_failed = 2131825150;
    public static final int time_defence_edit_failed = 2131825151;
    public static final int time_defence_max = 2131825152;
    public static final int time_defence_no_select_area = 2131825153;
    public static final int time_defence_no_select_repeat = 2131825154;
    public static final int time_defence_no_select_time = 2131825155;
    public static final int time_defence_tips = 2131825156;
    public static final int time_link_scene = 2131825157;
    public static final int time_link_scene_tip = 2131825158;
    public static final int time_link_title = 2131825159;
    public static final int time_section = 2131825160;
    public static final int time_section_tip = 2131825161;
    public static final int time_section_tip_end = 2131825162;
    public static final int time_snooze_until_end_day = 2131825163;
    public static final int time_test_tv = 2131825164;
    public static final int timing_test_config = 2131825165;
    public static final int transfer_resubscribe_tint = 2131825166;
    public static final int transfer_update_failured_tint = 2131825167;
    public static final int transfer_update_tint = 2131825168;
    public static final int transfer_x_devices_you = 2131825169;
    public static final int trigger_interval = 2131825170;
    public static final int tripwire_alarm = 2131825171;
    public static final int tripwire_alarm_stopped = 2131825172;
    public static final int try_once_more = 2131825173;
    public static final int tue = 2131825174;
    public static final int tue_week = 2131825175;
    public static final int tv_leakage_detection_status = 2131825176;
    public static final int tv_pin = 2131825177;
    public static final int tv_retransmissions_deadline = 2131825178;
    public static final int tv_unlimited = 2131825179;
    public static final int tv_wifi_net_title = 2131825180;
    public static final int tv_wifi_password_title = 2131825181;
    public static final int unauthorized = 2131825182;
    public static final int unbind_msg_tips = 2131825183;
    public static final int under_test = 2131825184;
    public static final int uni_setting_alarm_operation = 2131825185;
    public static final int unpaired_devices = 2131825186;
    public static final int unparied_message = 2131825187;
    /**
     * unparied_message_new is a separate entry one above unparied_message, 2131825188 against
     * 2131825187.
     */
    public static final int unparied_message_new = 2131825188;
    public static final int unsuccessful_arming = 2131825189;
    public static final int unsuccessful_arming_attempt_using = 2131825190;
    public static final int up_down_check = 2131825191;
    public static final int update_event = 2131825192;
    public static final int update_event_alarm = 2131825193;
    public static final int update_event_bcf = 2131825194;
    public static final int update_event_broke = 2131825195;
    public static final int update_event_event = 2131825196;
    public static final int update_later = 2131825197;
    public static final int update_now = 2131825198;
    public static final int upgrade_cancel = 2131825199;
    public static final int upgrade_enable = 2131825200;
    public static final int upgrade_fail = 2131825201;
    public static final int upgrade_progress_tip = 2131825202;
    public static final int upgrade_start;
    public static final int upgrade_success = 2131825204;
    public static final int upgrade_system = 2131825205;
    public static final int upgradeing = 2131825206;
    public static final int upgreade = 2131825207;
    public static final int upload_failed_tip = 2131825208;
    public static final int upload_load_file_tip = 2131825209;
    public static final int upload_success_tip = 2131825210;
    public static final int user_account_apply_export;
    public static final int user_account_bind_terminal_tip;
    public static final int user_account_bind_terminal_verify;
    public static final int user_account_cancellation;
    /**
     * The many user_account_cancellation_tip variants are all independent entries. The suffixes
     * _1, _1_1, _2_NODH and _4_3 are part of the name only. Nothing in this class links a base
     * entry to its suffixed forms, so each must be referenced by its full name.
     */
    public static final int user_account_cancellation_apply = 2131825215;
    public static final int user_account_cancellation_check_failed;
    public static final int user_account_cancellation_confirm;
    public static final int user_account_cancellation_failed_tip = 2131825218;
    public static final int user_account_cancellation_failed_tip_1 = 2131825219;
    public static final int user_account_cancellation_failed_tip_1_1 = 2131825220;
    public static final int user_account_cancellation_failed_tip_2 = 2131825221;
    public static final int user_account_cancellation_failed_tip_2_1 = 2131825222;
    public static final int user_account_cancellation_tip = 2131825223;
    public static final int user_account_cancellation_tip_1 = 2131825224;
    public static final int user_account_cancellation_tip_1_1 = 2131825225;
    public static final int user_account_cancellation_tip_2 = 2131825226;
    public static final int user_account_cancellation_tip_2_1 = 2131825227;
    /**
     * The _NODH entries sit inside the same run as their neighbours: 2131825228 follows tip_2_1
     * and precedes tip_3. Renaming or moving one keeps its number only if the literal is carried
     * with it.
     */
    public static final int user_account_cancellation_tip_2_NODH = 2131825228;
    public static final int user_account_cancellation_tip_3 = 2131825229;
    public static final int user_account_cancellation_tip_3_1 = 2131825230;
    public static final int user_account_cancellation_tip_3_NODH = 2131825231;
    public static final int user_account_cancellation_tip_4 = 2131825232;
    public static final int user_account_cancellation_tip_4_1 = 2131825233;
    public static final int user_account_cancellation_tip_4_2 = 2131825234;
    public static final int user_account_cancellation_tip_4_3 = 2131825235;
    public static final int user_account_common_none;
    public static final int user_account_head_portrait = 2131825237;
    public static final int user_account_info_account_info = 2131825238;
    public static final int user_account_info_bind = 2131825239;
    public static final int user_account_info_bind_account_success;
    public static final int user_account_info_bind_email_address;
    public static final int user_account_info_bind_phone_number;
    /**
     * user_account_info_change, change_account and change_account_success are distinct entries.
     * The shorter name is not a prefix lookup for the longer ones.
     */
    public static final int user_account_info_change = 2131825243;
    public static final int user_account_info_change_account;
    public static final int user_account_info_change_account_success;
    public static final int user_account_info_country = 2131825246;
    public static final int user_account_info_default_country = 2131825247;
}
