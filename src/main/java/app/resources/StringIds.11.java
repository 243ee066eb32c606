package app.resources;

/**
 * Holds named int identifiers as static fields. Fields with an initializer are compile-time
 * constants, so Java copies their values into every class that uses them. Changing a number here
 * does not reach those classes until they are recompiled.
 */
public final class StringIds {
    /**
     * A field with no initializer is not a constant expression. References to it read the field at
     * run time rather than copying a number in. It also cannot be used as a case label in a
     * switch, while the initialized fields can.
     */
    public static final int remote_type_alarm_ipc_outside;
    public static final int remote_type_alarm_light;
    /**
     * Each shown value is one more than the declaration above it, counting the fields that have no
     * initializer. For example, remote_type_camera below is 2131824625, four above this
     * 2131824621, with three declarations in between.
     */
    public static final int remote_type_alarm_linkage = 2131824621;
    public static final int remote_type_alarm_local;
    public static final int remote_type_alarm_network;
    public static final int remote_type_telrilor_alarm_in;
    public static final int remote_type_camera = 2131824625;
    public static final int remote_type_camera_stream = 2131824626;
    public static final int remote_type_intellect_animal = 2131824627;
    public static final int remote_type_intellect_car = 2131824628;
    public static final int remote_type_intellect_person = 2131824629;
    /**
     * No two shown values are equal, so a number maps back to a single name. Between neighbouring
     * declarations there is no unused number left for a new entry.
     */
    public static final int remote_type_storage = 2131824630;
    public static final int remote_type_storage_time = 2131824631;
    public static final int remote_type_video_detect = 2131824632;
    public static final int remote_type_video_detect_blind;
    public static final int remote_type_video_detect_motion;
    public static final int remote_upnp_config_tip = 2131824635;
    public static final int remote_upnp_map_failed = 2131824636;
    public static final int remote_upnp_map_success = 2131824637;
    /**
     * The sequence runs on without gaps across the change in name prefix. 2131824638 here directly
     * follows 2131824637 above it.
     */
    public static final int removed_by_manager = 2131824638;
    public static final int report_log_success = 2131824639;
    public static final int report_log_tip = 2131824640;
    public static final int request_add_card_error = 2131824641;
    public static final int request_add_control_scene_number_error = 2131824642;
    public static final int request_add_defence_scene_number_error = 2131824643;
    public static final int request_add_scene_number_error = 2131824644;
    public static final int request_card_error = 2131824645;
    public static final int request_card_number_error = 2131824646;
    public static final int request_config_not_modify_error = 2131824647;
    public static final int request_control_scene_exit_error = 2131824648;
    public static final int request_holding_code_error = 2131824649;
    public static final int request_holding_code_rep_error = 2131824650;
    public static final int request_limit_verify_error = 2131824651;
    public static final int request_modify_admin_user = 2131824652;
    public static final int request_modify_admin_user_limit = 2131824653;
    public static final int request_modify_defence_error = 2131824654;
    public static final int request_pwd_error = 2131824655;
    public static final int request_pwd_valid_error = 2131824656;
    public static final int request_user_group_error = 2131824657;
    public static final int request_user_limit_error = 2131824658;
    public static final int request_user_not_exist_error = 2131824659;
    public static final int request_user_number_error = 2131824660;
    public static final int request_user_type_error = 2131824661;
    public static final int request_user_username_error = 2131824662;
    public static final int request_username_error = 2131824663;
    public static final int reset_motion_default = 2131824664;
    public static final int reset_notification_tip = 2131824665;
    public static final int reset_statistics = 2131824666;
    public static final int restart_check = 2131824667;
    public static final int resubscribe_action = 2131824668;
    public static final int resubscribe_failure_device = 2131824669;
    public static final int rf_hd_connection_failed = 2131824670;
    public static final int rf_hd_connection_restored = 2131824671;
    public static final int rf_hd_test = 2131824672;
    public static final int rf_hd_test_tip = 2131824673;
    public static final int rf_hd_tip = 2131824674;
    public static final int rf_jamming = 2131824675;
    public static final int room_add = 2131824676;
    public static final int room_remove = 2131824677;
    /**
     * sat and sat_week sit on consecutive values, 2131824678 and 2131824679. The same pairing
     * appears for sun and sun_week.
     */
    public static final int sat = 2131824678;
    public static final int sat_week = 2131824679;
    public static final int save_to_pic = 2131824680;
    public static final int save_to_system_gallery;
    public static final int sba_distance = 2131824682;
    public static final int sba_fight = 2131824683;
    public static final int sba_man_num = 2131824684;
    public static final int sba_stay = 2131824685;
    public static final int sba_tumble = 2131824686;
    public static final int scan_deposit_code = 2131824687;
    public static final int scene_alarm_type_external_input = 2131824688;
    public static final int scene_alarm_type_open_alarm = 2131824689;
    public static final int scene_switch_state = 2131824690;
    public static final int scene_time_repeat = 2131824691;
    public static final int schedule_time_delete_item_tip;
    public static final int schedule_time_max_item_tip;
    public static final int schedule_time_repeat_tip = 2131824694;
    public static final int sd_card_error = 2131824695;
    public static final int sd_card_restored = 2131824696;
    public static final int search_error_tips = 2131824697;
    public static final int search_menu_title = 2131824698;
    public static final int search_module_clean_history_record = 2131824699;
    public static final int search_module_history_record;
    public static final int searchbar_scrolling_view_behavior = 2131824701;
    public static final int searchview_clear_text_content_description = 2131824702;
    public static final int searchview_navigation_content_description = 2131824703;
    public static final int second_ip = 2131824704;
    public static final int second_ip_domain_name = 2131824705;
    public static final int second_ip_not_right = 2131824706;
    public static final int secondary = 2131824707;
    public static final int secondary_atp_fualt = 2131824708;
    public static final int secondary_atp_restored = 2131824709;
    public static final int select_country_tip = 2131824710;
    public static final int send_alarm_fail = 2131824711;
    public static final int send_alarm_success = 2131824712;
    public static final int send_valid_code = 2131824713;
    public static final int sensitivity;
    public static final int sensor_fails = 2131824715;
    public static final int sensor_input_type = 2131824716;
    public static final int set_list_privacy = 2131824717;
    public static final int set_memory_playback_sure = 2131824718;
    public static final int set_memory_playback_tip = 2131824719;
    /**
     * Four declarations in a row have no initializer. The next initialized value, 2131824724, is
     * five above set_memory_playback_tip at 2131824719, one step for each of these four and one
     * for itself.
     */
    public static final int setareaconfig_failed;
    public static final int setcontactlist_failed;
    public static final int setcontactlist_success;
    public static final int setpgmconfig_failed;
    /**
     * The 1x and 3x capture modes differ by one, 2131824724 and 2131824725. The value carries no
     * magnitude, so the "3" in the name does not show up in the number.
     */
    public static final int setting_capture_mode_1x = 2131824724;
    public static final int setting_capture_mode_3x = 2131824725;
    /**
     * For levels 0 to 4, level n equals denoise_0 plus n. For example, denoise_3 is 2131824726 + 3
     * = 2131824729. denoise_no comes after level 4 at 2131824731, so it is not below level 0.
     */
    public static final int setting_denoise_level_denoise_0 = 2131824726;
    public static final int setting_denoise_level_denoise_1 = 2131824727;
    public static final int setting_denoise_level_denoise_2 = 2131824728;
    public static final int setting_denoise_level_denoise_3 = 2131824729;
    public static final int setting_denoise_level_denoise_4 = 2131824730;
    public static final int setting_denoise_level_denoise_no = 2131824731;
    public static final int setting_feedback = 2131824732;
    public static final int setting_gps_location = 2131824733;
    public static final int setting_help_feedback = 2131824734;
    public static final int setting_location_on = 2131824735;
    public static final int setting_login = 2131824736;
    public static final int setting_login_tag = 2131824737;
    /**
     * Values follow declaration order, and that order is by name, not by duration: 10S, 15S, 1M,
     * 2M, 30S, 5M. Comparing these ids does not compare times, because 1M (2131824740) is lower
     * than 30S (2131824742).
     */
    public static final int setting_push_time_10S = 2131824738;
    public static final int setting_push_time_15S = 2131824739;
    public static final int setting_push_time_1M = 2131824740;
    public static final int setting_push_time_2M = 2131824741;
    public static final int setting_push_time_30S = 2131824742;
    public static final int setting_push_time_5M = 2131824743;
    public static final int setting_step_5_recommend = 2131824744;
    public static final int setting_system_message = 2131824745;
    public static final int setzoneconfig_failed;
    /**
     * share_base_per is one below share_check, which sits between it and share_high_per. The base
     * and high entries therefore differ by three, not one.
     */
    public static final int share_base_per = 2131824747;
    public static final int share_check = 2131824748;
    public static final int share_failed;
    public static final int share_high_per = 2131824750;
    public static final int share_no_account_tip = 2131824751;
    public static final int share_notification = 2131824752;
    public static final int share_or_deposit = 2131824753;
    public static final int share_permission = 2131824754;
    public static final int share_repeat = 2131824755;
    public static final int share_setting_add_tips1 = 2131824756;
    public static final int share_setting_add_tips2 = 2131824757;
    public static final int share_setting_add_tips2_new = 2131824758;
    public static final int share_setting_add_tips3 = 2131824759;
    public static final int share_setting_add_tips4 = 2131824760;
    public static final int share_settings = 2131824761;
    /**
     * From here to share_to_other_company, only share_to_companys has a number (2131824769).
     * References to the others read the field at run time.
     */
    public static final int share_tip1;
    public static final int share_tip2;
    public static final int share_tip_register;
    public static final int share_tip_title;
    public static final int share_tip_upgrade;
    public static final int share_to_company_end_time_no;
    public static final int share_to_company_submit;
    public static final int share_to_companys = 2131824769;
    public static final int share_to_other_company;
    public static final int share_to_other_user = 2131824771;
    public static final int shock_alarm = 2131824772;
    public static final int shock_detected = 2131824773;
    public static final int shock_detector = 2131824774;
    public static final int shock_detector_setting = 2131824775;
    public static final int shock_link = 2131824776;
    public static final int show_device_list = 2131824777;
    public static final int sia_protocol = 2131824778;
    public static final int sia_protocol_arc_title = 2131824779;
    public static final int side_sheet_accessibility_pane_title = 2131824780;
    public static final int side_sheet_behavior = 2131824781;
    public static final int similarity = 2131824782;
    public static final int single_channel_detector = 2131824783;
    public static final int single_channel_pro_detector = 2131824784;
    public static final int single_check_tv_time = 2131824785;
    public static final int single_check_tv_time_second = 2131824786;
    public static final int single_check_tv_tip_2 = 2131824787;
    public static final int single_emergency_button = 2131824788;
    public static final int single_intensity = 2131824789;
    public static final int single_intensity_check;
    public static final int single_intensity_check_tip1;
    public static final int single_intensity_checking_tip1;
    public static final int single_strength_check_tv_tip_2 = 2131824793;
    public static final int siren_off = 2131824794;
    public static final int siren_on = 2131824795;
    public static final int slider_captcha_verify_fail = 2131824796;
    public static final int slip_test = 2131824797;
    public static final int slip_test_tip = 2131824798;
    public static final int smart_detection;
    public static final int smartconfig_config_success;
    /**
     * smartconfig_step1, step2 and step3 are not evenly numbered among their _text entries as
     * constants. Only step2 and the three _text fields have values here: 2131824812, 2131824813,
     * 2131824814 and 2131824816.
     */
    public static final int smartconfig_hint_ssid_pad = 2131824801;
    public static final int smartconfig_msg_audio_tip = 2131824802;
    public static final int smartconfig_msg_config_faild = 2131824803;
    public static final int smartconfig_msg_config_faild_detail = 2131824804;
    public static final int smartconfig_msg_no_wifi;
    public static final int smartconfig_msg_tips = 2131824806;
    public static final int smartconfig_next;
    public static final int smartconfig_restart;
    public static final int smartconfig_retry;
    public static final int smartconfig_ssid = 2131824810;
    public static final int smartconfig_step1;
    public static final int smartconfig_step1_text = 2131824812;
    /**
     * Within the initialized pairs, each step's _text field is one above its step field. For
     * example, step2 is 2131824813 and step2_text is 2131824814.
     */
    public static final int smartconfig_step2 = 2131824813;
    public static final int smartconfig_step2_text = 2131824814;
    public static final int smartconfig_step3;
    public static final int smartconfig_step3_text = 2131824816;
    public static final int smartconfig_title = 2131824817;
    public static final int smd_enable_failed = 2131824818;
    public static final int smd_mutual_exclusion = 2131824819;
    public static final int smoke_sensitivity_setting = 2131824820;
    public static final int sms_test_failed;
    public static final int sms_test_success;
    public static final int softap_exit_tips = 2131824823;
    public static final int software_version = 2131824824;
    public static final int solar_alarm_low_battery = 2131824825;
    public static final int solar_alarm_nattery_sufficiently_charged = 2131824826;
    public static final int solar_cdzt = 2131824827;
    public static final int solar_controller_offline;
    public static final int solar_detail_btn_ss = 2131824829;
    public static final int solar_detail_btn_tj = 2131824830;
    public static final int solar_dqfdgl = 2131824831;
    public static final int solar_drzddy = 2131824832;
    public static final int solar_drzgdl = 2131824833;
    public static final int solar_drzgdy = 2131824834;
    public static final int solar_electricity = 2131824835;
    public static final int solar_fdl_chart_title = 2131824836;
    public static final int solar_fz = 2131824837;
    public static final int solar_getdata_error;
    public static final int solar_gl = 2131824839;
    public static final int solar_gzzt = 2131824840;
    public static final int solar_id_label = 2131824841;
    public static final int solar_jrzfdl = 2131824842;
    public static final int solar_kzq = 2131824843;
    public static final int solar_list_empty_list = 2131824844;
    public static final int solar_list_title;
    public static final int solar_other_parameters = 2131824846;
    public static final int solar_realtime = 2131824847;
    public static final int solar_ssfdl = 2131824848;
    public static final int solar_ssydl = 2131824849;
    public static final int solar_statistic = 2131824850;
    public static final int solar_this_month;
    public static final int solar_this_year;
    public static final int solar_today;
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
     * Footer and header entries do not share a fixed offset. failed, finish and loading differ by
     * 7 (for example 2131824879 and 2131824886). pulling, refreshing and release differ by 6 (for
     * example 2131824885 and 2131824891), because footer_nothing has no header partner.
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
    /**
     * header_secondary and header_update have no footer counterpart, so the header run is longer
     * than the footer run by one entry.
     */
    public static final int srl_header_failed = 2131824886;
    public static final int srl_header_finish = 2131824887;
    public static final int srl_header_loading = 2131824888;
    public static final int srl_header_pulling = 2131824889;
    public static final int srl_header_refreshing = 2131824890;
    public static final int srl_header_release = 2131824891;
    public static final int srl_header_secondary = 2131824892;
    public static final int srl_header_update = 2131824893;
    public static final int start_check = 2131824894;
    public static final int start_default_view = 2131824895;
    public static final int start_default_view_tip = 2131824896;
    public static final int start_pair_failed = 2131824897;
    public static final int status_bar_notification_info_overflow = 2131824898;
    public static final int stereo_behavior_analysis = 2131824899;
    public static final int stop_check;
    public static final int storage_abnormal = 2131824901;
    public static final int storage_empty = 2131824902;
    public static final int storage_normal = 2131824903;
    public static final int storage_reboot = 2131824904;
    /**
     * stream_hd and stream_sd are adjacent at 2131824905 and 2131824906. stream_type follows at
     * 2131824907 and is not part of the choice between them.
     */
    public static final int stream_hd = 2131824905;
    public static final int stream_sd = 2131824906;
    public static final int stream_type = 2131824907;
    public static final int stress_alarm = 2131824908;
    public static final int sub_system_all;
    public static final int subnet_mask = 2131824910;
    public static final int subnet_mask_not_null = 2131824911;
    public static final int subnet_mask_not_right = 2131824912;
    public static final int subscribe_channel = 2131824913;
    public static final int subscribe_clear;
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
    public static final int system_integrity_check_off_tip;
    public static final int system_integrity_check_on_tip;
    public static final int system_integrity_check_on_tip_new = 2131824945;
    public static final int system_msg_name = 2131824946;
    public static final int system_state_check = 2131824947;
    public static final int tab_camera = 2131824948;
    public static final int tab_pcm;
    public static final int take_photo = 2131824950;
    /**
     * End state n equals talk_end_state1 plus n minus 1. For example, state3 is 2131824951 + 2 =
     * 2131824953.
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
    /**
     * The high and low centigrade entries are two apart, 2131824960 and 2131824962, with
     * temp_limlt_tip between them.
     */
    public static final int temp_high_centigrade = 2131824960;
    public static final int temp_limlt_tip = 2131824961;
    public static final int temp_lower_centigrade = 2131824962;
    public static final int temper_over_high;
    public static final int temper_over_high_alone;
    /**
     * temper_type_high and temper_type_low are consecutive. The two fields above them have no
     * initializer and cannot be switch labels, while these two can.
     */
    public static final int temper_type_high = 2131824965;
    public static final int temper_type_low = 2131824966;
    public static final int temperature = 2131824967;
    public static final int temperature_c = 2131824968;
    public static final int temperature_rh = 2131824969;
    public static final int terms_Conditions = 2131824970;
    public static final int test_mode = 2131824971;
    public static final int test_mode_over;
    public static final int test_mode_start;
    public static final int text_5_minute_error = 2131824974;
    public static final int text_account_relate = 2131824975;
    public static final int text_add_card_tips = 2131824976;
    public static final int text_add_device_key = 2131824977;
    public static final int text_add_device_key_scan_tips = 2131824978;
    public static final int text_add_member_owner;
    public static final int text_add_new_member = 2131824980;
    public static final int text_add_new_member_tip;
    public static final int text_all_area_arm = 2131824982;
    public static final int text_all_area_disarm = 2131824983;
    public static final int text_arc_add_new_user = 2131824984;
    public static final int text_arc_add_new_user_holding_code = 2131824985;
    public static final int text_arc_add_new_user_input_digital_rule = 2131824986;
    public static final int text_arc_add_new_user_input_holding_code_rule = 2131824987;
    public static final int text_arc_add_new_user_input_pwd_rule = 2131824988;
    /**
     * The four text_arc_set_mode entries have no initializer. text_arc_user_arming_authority at
     * 2131824993 is five above text_arc_add_new_user_input_pwd_rule at 2131824988.
     */
    public static final int text_arc_set_mode_detail_error;
    public static final int text_arc_set_mode_error_dialog_arm;
    public static final int text_arc_set_mode_error_dialog_check;
    public static final int text_arc_set_mode_error_dialog_title;
    public static final int text_arc_user_arming_authority = 2131824993;
    public static final int text_arming_authority = 2131824994;
    public static final int text_associated_users = 2131824995;
    public static final int text_authority = 2131824996;
    public static final int text_auto_sleep_countdown_tip = 2131824997;
    public static final int text_battery_adapter = 2131824998;
    public static final int text_bind_device_qrcode_tips = 2131824999;
    public static final int text_bind_device_qrcode_tips1;
    public static final int text_bind_platform = 2131825001;
    public static final int text_bind_platform_status = 2131825002;
    public static final int text_cancel_prepare_sleep = 2131825003;
    public static final int text_card_id = 2131825004;
    public static final int text_cellular_apn = 2131825005;
    public static final int text_cellular_auth_mode = 2131825006;
    public static final int text_cellular_dail_number = 2131825007;
    public static final int text_cellular_password = 2131825008;
    /**
     * text_cellular_sim precedes sim1 and sim2 on consecutive values: 2131825009, 2131825010,
     * 2131825011. sim n equals text_cellular_sim plus n for n of 1 and 2.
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
    public static final int text_delete_member;
    public static final int text_delete_relate_key_tips = 2131825019;
    public static final int text_device_already_sleep = 2131825020;
    public static final int text_device_key_manager = 2131825021;
    public static final int text_device_key_relation_tips = 2131825022;
    public static final int text_device_sleep_power_saving = 2131825023;
    /**
     * Four text_device_vto entries in a row have no initializer. text_disarm_authority, at
     * 2131825028, is five above text_device_sleep_power_saving at 2131825023.
     */
    public static final int text_device_vto_add_member_fail_dmss_shared;
    public static final int text_device_vto_no_room;
    public static final int text_device_vto_offline;
    public static final int text_device_vto_pwd_error;
    public static final int text_disarm_authority = 2131825028;
    public static final int text_email_already_exist;
    public static final int text_email_already_exist_in_other_room = 2131825030;
    public static final int text_email_not_exist;
    public static final int text_external_input = 2131825032;
    /**
     * external_input1 and external_input2 are one and two above text_external_input (2131825032).
     * text_external_input_type follows at 2131825035.
     */
    public static final int text_external_input1 = 2131825033;
    public static final int text_external_input2 = 2131825034;
    public static final int text_external_input_type = 2131825035;
    public static final int text_gateway = 2131825036;
    public static final int text_get_failed;
    public static final int text_goods_testing = 2131825038;
    public static final int text_goto_bind_platform = 2131825039;
    public static final int text_goto_reset_pwd = 2131825040;
    public static final int text_helper_search_result_item = 2131825041;
    public static final int text_helper_search_result_tip = 2131825042;
    public static final int text_home_devices = 2131825043;
    public static final int text_home_hi;
    public static final int text_input_dmss_password_error = 2131825045;
    public static final int text_member;
    public static final int text_member_count;
    public static final int text_mode_control = 2131825048;
    public static final int text_mode_panic = 2131825049;
    public static final int text_network_setting;
    public static final int text_no_storage;
    public static final int text_output_mode = 2131825052;
    public static final int text_output_type = 2131825053;
    public static final int text_person_management;
    public static final int text_play_used_memory_height = 2131825055;
    public static final int text_please_input_dmss_password = 2131825056;
    public static final int text_please_input_same_pwd = 2131825057;
    /**
     * 2131825058 is the highest value in the class.
     */
    public static final int text_ptz_preset_invalid_value = 2131825058;
}
