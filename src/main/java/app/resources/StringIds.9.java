package app.resources;

// String resource IDs.
public final class StringIds {
    /**
     * Values rise by exactly one per entry in declaration order, and entries are in character
     * order of their names. For example, this entry is 2131823818, the next is 2131823819 and
     * mobile_common_share_result_cancel is 2131823820. A field added, removed or renamed mid-list
     * moves every later neighbour's place, so keep values and order in step. Each initialized
     * field is a compile-time constant: javac copies its value into every class that reads it, so
     * changing a value here has no effect on a caller until that caller is recompiled. Being
     * constants, they are also legal as switch case labels.
     */
    public static final int mobile_common_no_network = 2131823818;
    public static final int mobile_common_password = 2131823819;
    public static final int mobile_common_share_result_cancel = 2131823820;
    public static final int mobile_common_share_result_failed;
    public static final int mobile_common_share_result_failed_vdp_shared = 2131823822;
    public static final int mobile_common_share_result_succ = 2131823823;
    public static final int mobile_common_share_upload_failed = 2131823824;
    public static final int mobile_common_share_uploading_video = 2131823825;
    public static final int mobile_common_sticky_header_today = 2131823826;
    public static final int mobile_common_sticky_header_yesterday = 2131823827;
    public static final int mobile_common_tip_compress = 2131823828;
    public static final int mobile_common_tip_compress_failed = 2131823829;
    public static final int mobile_common_tip_permission_camera = 2131823830;
    public static final int mobile_common_tip_permission_camera_storage = 2131823831;
    public static final int mobile_common_tip_permission_storage = 2131823832;
    public static final int mobile_common_tip_type_not_image = 2131823833;
    public static final int mobile_common_title_del = 2131823834;
    public static final int mobile_common_vdp_shared_account = 2131823835;
    public static final int mobile_common_wifi_check_tool = 2131823836;
    public static final int mobile_data_usage = 2131823837;
    public static final int mobile_flutter_bind_portal_success = 2131823838;
    public static final int mobile_flutter_mailAndTelTitleTip = 2131823839;
    public static final int mobile_flutter_privacy_policy_title = 2131823840;
    public static final int mobile_net_fault_detection = 2131823841;
    public static final int mode_home = 2131823842;
    public static final int mode_home_start = 2131823843;
    public static final int mode_home_start_tip = 2131823844;
    public static final int mode_home_tip = 2131823845;
    public static final int modify_deposit_permission = 2131823846;
    public static final int modify_later_account = 2131823847;
    public static final int modify_name_tips = 2131823848;
    /**
     * A name that is a prefix of another sorts first. mon is 2131823849, mon_week is 2131823850,
     * and more_change_country_confirm follows at 2131823851 because 'n' precedes 'r'.
     */
    public static final int mon = 2131823849;
    public static final int mon_week = 2131823850;
    public static final int more_change_country_confirm = 2131823851;
    public static final int more_clear_country = 2131823852;
    public static final int more_clear_country_confirm = 2131823853;
    public static final int more_reset_pwd;
    public static final int more_reset_pwd_tips1 = 2131823855;
    public static final int more_reset_pwd_tips2;
    public static final int more_reset_request_failed = 2131823857;
    public static final int more_reset_request_success = 2131823858;
    public static final int more_reset_scan_failed = 2131823859;
    public static final int more_reset_scan_success = 2131823860;
    public static final int motion_area_clear_tip = 2131823861;
    public static final int motion_area_get_region_failed = 2131823862;
    public static final int motion_area_not_saved_tip = 2131823863;
    public static final int motion_area_save_failed;
    public static final int motion_area_save_succeed;
    public static final int motion_zone_add_max_tip = 2131823866;
    public static final int motion_zone_delete_none_tip = 2131823867;
    public static final int motions_detected = 2131823868;
    public static final int motions_stopped = 2131823869;
    public static final int move_alarm = 2131823870;
    public static final int move_alarm_linkage = 2131823871;
    public static final int mp4_convert_erroe_sdcard_full = 2131823872;
    public static final int mp4_convert_result = 2131823873;
    public static final int mp4_converting = 2131823874;
    public static final int mp4_msg_error = 2131823875;
    public static final int mp4_save_path = 2131823876;
    public static final int msg_all_read = 2131823877;
    public static final int msg_all_read_tip = 2131823878;
    public static final int msg_battery_better = 2131823879;
    public static final int msg_duress = 2131823880;
    public static final int msg_help = 2131823881;
    public static final int msg_more_help_tip = 2131823882;
    public static final int msg_more_help_tip1 = 2131823883;
    public static final int msg_more_help_tip2 = 2131823884;
    public static final int msg_not_receive = 2131823885;
    public static final int msg_not_receive_tip = 2131823886;
    public static final int msg_not_receive_tip1 = 2131823887;
    public static final int msg_notification = 2131823888;
    public static final int msg_open_tips = 2131823889;
    public static final int msg_pir_alarm = 2131823890;
    public static final int msg_set = 2131823891;
    public static final int msg_sub_tips = 2131823892;
    public static final int msg_video_alalrm = 2131823893;
    /**
     * The mtrl_ block keeps the same one-step sequence as the rest. Its first entry is 2131823894,
     * right after msg_video_alalrm at 2131823893, because "msg" sorts before "mtrl" ('s' precedes
     * 't').
     */
    public static final int mtrl_badge_numberless_content_description = 2131823894;
    public static final int mtrl_checkbox_button_icon_path_checked = 2131823895;
    public static final int mtrl_checkbox_button_icon_path_group_name = 2131823896;
    public static final int mtrl_checkbox_button_icon_path_indeterminate = 2131823897;
    public static final int mtrl_checkbox_button_icon_path_name = 2131823898;
    public static final int mtrl_checkbox_button_path_checked = 2131823899;
    public static final int mtrl_checkbox_button_path_group_name = 2131823900;
    public static final int mtrl_checkbox_button_path_name = 2131823901;
    public static final int mtrl_checkbox_button_path_unchecked = 2131823902;
    public static final int mtrl_checkbox_state_description_checked = 2131823903;
    public static final int mtrl_checkbox_state_description_indeterminate = 2131823904;
    public static final int mtrl_checkbox_state_description_unchecked = 2131823905;
    public static final int mtrl_chip_close_icon_content_description = 2131823906;
    public static final int mtrl_exceed_max_badge_number_content_description = 2131823907;
    public static final int mtrl_exceed_max_badge_number_suffix = 2131823908;
    public static final int mtrl_picker_a11y_next_month = 2131823909;
    public static final int mtrl_picker_a11y_prev_month = 2131823910;
    public static final int mtrl_picker_announce_current_range_selection = 2131823911;
    public static final int mtrl_picker_announce_current_selection = 2131823912;
    public static final int mtrl_picker_announce_current_selection_none = 2131823913;
    public static final int mtrl_picker_cancel = 2131823914;
    public static final int mtrl_picker_confirm = 2131823915;
    public static final int mtrl_picker_date_header_selected = 2131823916;
    public static final int mtrl_picker_date_header_title = 2131823917;
    public static final int mtrl_picker_date_header_unselected = 2131823918;
    public static final int mtrl_picker_day_of_week_column_header = 2131823919;
    public static final int mtrl_picker_end_date_description = 2131823920;
    public static final int mtrl_picker_invalid_format = 2131823921;
    public static final int mtrl_picker_invalid_format_example = 2131823922;
    public static final int mtrl_picker_invalid_format_use = 2131823923;
    public static final int mtrl_picker_invalid_range = 2131823924;
    public static final int mtrl_picker_navigate_to_current_year_description = 2131823925;
    public static final int mtrl_picker_navigate_to_year_description = 2131823926;
    public static final int mtrl_picker_out_of_range = 2131823927;
    public static final int mtrl_picker_range_header_only_end_selected = 2131823928;
    public static final int mtrl_picker_range_header_only_start_selected = 2131823929;
    public static final int mtrl_picker_range_header_selected = 2131823930;
    public static final int mtrl_picker_range_header_title = 2131823931;
    public static final int mtrl_picker_range_header_unselected = 2131823932;
    public static final int mtrl_picker_save = 2131823933;
    public static final int mtrl_picker_start_date_description = 2131823934;
    public static final int mtrl_picker_text_input_date_hint = 2131823935;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131823936;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131823937;
    public static final int mtrl_picker_text_input_day_abbr = 2131823938;
    public static final int mtrl_picker_text_input_month_abbr = 2131823939;
    public static final int mtrl_picker_text_input_year_abbr = 2131823940;
    public static final int mtrl_picker_today_description = 2131823941;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2131823942;
    public static final int mtrl_picker_toggle_to_day_selection = 2131823943;
    public static final int mtrl_picker_toggle_to_text_input_mode = 2131823944;
    public static final int mtrl_picker_toggle_to_year_selection = 2131823945;
    public static final int mtrl_switch_thumb_group_name = 2131823946;
    public static final int mtrl_switch_thumb_path_checked = 2131823947;
    public static final int mtrl_switch_thumb_path_morphing = 2131823948;
    public static final int mtrl_switch_thumb_path_name = 2131823949;
    public static final int mtrl_switch_thumb_path_pressed = 2131823950;
    public static final int mtrl_switch_thumb_path_unchecked = 2131823951;
    public static final int mtrl_switch_track_decoration_path = 2131823952;
    public static final int mtrl_switch_track_path = 2131823953;
    public static final int mtrl_timepicker_cancel = 2131823954;
    public static final int mtrl_timepicker_confirm = 2131823955;
    public static final int multi_deposit = 2131823956;
    public static final int multi_deposit_max;
    public static final int multi_device_list = 2131823958;
    public static final int my_module_check_tool_device_transfer = 2131823959;
    public static final int my_module_check_tool_dns = 2131823960;
    public static final int my_module_check_tool_dns_checking = 2131823961;
    public static final int my_module_check_tool_dns_fail = 2131823962;
    public static final int my_module_check_tool_dns_ip_input_tip = 2131823963;
    public static final int my_module_check_tool_dns_reset = 2131823964;
    public static final int my_module_check_tool_operator_domain_name = 2131823965;
    public static final int my_module_create_device_card_tip = 2131823966;
    public static final int my_module_deposit_thailand_not_support_tip = 2131823967;
    public static final int my_module_device_export = 2131823968;
    public static final int my_module_device_under_account = 2131823969;
    public static final int my_module_device_under_account_learn_reset_password = 2131823970;
    public static final int my_module_device_under_account_learn_reset_password_detail = 2131823971;
    public static final int my_module_feedback_problem = 2131823972;
    public static final int my_module_feedback_system_log = 2131823973;
    public static final int my_module_feedback_system_log_tip = 2131823974;
    public static final int my_module_feedback_upload_log = 2131823975;
    public static final int my_module_feedback_upload_log_tip = 2131823976;
    public static final int my_module_hard_decoding_tip = 2131823977;
    public static final int my_module_my_files = 2131823978;
    public static final int my_module_no_file = 2131823979;
    public static final int my_module_not_login = 2131823980;
    public static final int my_module_oauth_login = 2131823981;
    public static final int my_module_oauth_login_fail = 2131823982;
    public static final int my_module_oauth_login_tip = 2131823983;
    public static final int my_module_other_device_reset = 2131823984;
    /**
     * Numeric suffixes here compare as characters, not as numbers. step_1_1 through step_1_3
     * (2131823986 to 2131823988) precede step_2 (2131823989), and step_2_3_1 and step_2_3_2 follow
     * step_2_2.
     */
    public static final int my_module_other_device_reset_step_1 = 2131823985;
    public static final int my_module_other_device_reset_step_1_1 = 2131823986;
    public static final int my_module_other_device_reset_step_1_2 = 2131823987;
    public static final int my_module_other_device_reset_step_1_3 = 2131823988;
    public static final int my_module_other_device_reset_step_2 = 2131823989;
    public static final int my_module_other_device_reset_step_2_1 = 2131823990;
    public static final int my_module_other_device_reset_step_2_2 = 2131823991;
    public static final int my_module_other_device_reset_step_2_3_1 = 2131823992;
    public static final int my_module_other_device_reset_step_2_3_2 = 2131823993;
    public static final int my_module_other_third_login = 2131823994;
    public static final int my_module_picture_and_video = 2131823995;
    public static final int my_module_register_phone_no = 2131823996;
    public static final int my_module_reset_device_password_tip = 2131823997;
    public static final int my_module_reset_device_password_title = 2131823998;
    public static final int my_module_setting_capture_mode_tips = 2131823999;
    public static final int my_module_setting_denoise_tips = 2131824000;
    public static final int my_module_setting_help_center = 2131824001;
    public static final int my_module_setting_ptz_tips = 2131824002;
    public static final int my_module_setting_push_time_tips = 2131824003;
    public static final int my_module_setting_user_manual_download = 2131824004;
    public static final int my_module_share_device_qr_tip = 2131824005;
    public static final int my_module_third_account_login = 2131824006;
    public static final int my_module_user_country_mail = 2131824007;
    public static final int my_module_user_manual = 2131824008;
    public static final int my_module_user_manual_download_fail = 2131824009;
    public static final int my_module_user_manual_download_success = 2131824010;
    public static final int my_qr_info = 2131824011;
    public static final int name_already_exist_input_again = 2131824012;
    public static final int name_setting_error = 2131824013;
    public static final int network_fail_reason = 2131824014;
    public static final int new_card_of = 2131824015;
    public static final int new_privacy_agreement = 2131824016;
    public static final int new_privacy_agreement_easyviewer = 2131824017;
    public static final int new_privacy_handy_hint = 2131824018;
    public static final int new_privacy_handy_hint_content = 2131824019;
    public static final int new_privacy_handy_hint_content_easyviewer = 2131824020;
    public static final int new_privacy_policy = 2131824021;
    public static final int new_privacy_policy_easyviewer = 2131824022;
    public static final int new_privacy_software_permission_policy = 2131824023;
    public static final int new_privacy_special_hint = 2131824024;
    public static final int new_privacy_special_hint_content = 2131824025;
    public static final int new_privacy_special_hint_content_easyviewer = 2131824026;
    public static final int new_splash_guide_tips1 = 2131824027;
    public static final int new_splash_guide_tips2 = 2131824028;
    public static final int new_splash_guide_tips3 = 2131824029;
    /**
     * '_' (0x5F) sorts after 'T' (0x54). So nextToCouse, 2131824030, comes before next_day,
     * 2131824031, even though both start with "next". A mixed-case name slots in by code point,
     * not by any case-folded order.
     */
    public static final int nextToCouse = 2131824030;
    public static final int next_day = 2131824031;
    public static final int no_accessories_add = 2131824032;
    public static final int no_alarm_input = 2131824033;
    public static final int no_camera_fav_tip = 2131824034;
    public static final int no_camera_play_tip = 2131824035;
    public static final int no_check_device = 2131824036;
    public static final int no_device_before_deposit = 2131824037;
    public static final int no_device_tips = 2131824038;
    public static final int no_linked_ipc;
    public static final int no_record_info = 2131824040;
    public static final int no_share_devices = 2131824041;
    public static final int no_visit_permission = 2131824042;
    public static final int no_wifi_tips = 2131824043;
    public static final int non_devices_add_sure = 2131824044;
    public static final int non_devices_to_add_tip = 2131824045;
    public static final int non_linked_ipc = 2131824046;
    public static final int non_wifi_play_check_message = 2131824047;
    public static final int non_wifi_play_check_text = 2131824048;
    public static final int non_wifi_play_continue_tip = 2131824049;
    public static final int non_wifi_play_stop = 2131824050;
    public static final int non_wifi_play_sure = 2131824051;
    public static final int non_wifi_play_tip = 2131824052;
    public static final int not_contain_VTO = 2131824053;
    public static final int not_resubscribe_now = 2131824054;
    public static final int not_search_wifi_reason_tips1 = 2131824055;
    public static final int not_search_wifi_reason_tips2 = 2131824056;
    public static final int not_seartch_wifi_reason = 2131824057;
    public static final int not_upgrade = 2131824058;
    public static final int notification_state_lid_enabled = 2131824059;
    public static final int nvr_open_dhcp = 2131824060;
    public static final int nvr_setting_high = 2131824061;
    public static final int nvr_unbind = 2131824062;
    public static final int nvr_unbind_msg = 2131824063;
    public static final int nvr_uninitialized = 2131824064;
    public static final int one_link_several_chimes = 2131824065;
    public static final int online_search = 2131824066;
    public static final int online_search_ip = 2131824067;
    public static final int online_search_no_device = 2131824068;
    public static final int online_search_p2p = 2131824069;
    public static final int online_status = 2131824070;
    public static final int only = 2131824071;
    public static final int open_access_failed;
    public static final int open_access_success = 2131824073;
    public static final int open_door_failed = 2131824074;
    public static final int open_door_success = 2131824075;
    public static final int open_source_info = 2131824076;
    public static final int open_source_licence = 2131824077;
    public static final int open_source_modify = 2131824078;
    public static final int open_source_no = 2131824079;
    public static final int opening_action_detected = 2131824080;
    public static final int opening_detected = 2131824081;
    public static final int operate_mode = 2131824082;
    public static final int order_be_confirm = 2131824083;
    public static final int order_be_evaluate = 2131824084;
    public static final int other_alarm;
    public static final int outdoor_curtain_detector = 2131824086;
    public static final int outdoor_windows_detector = 2131824087;
    public static final int output_module_tv = 2131824088;
    public static final int output_state = 2131824089;
    public static final int overcurrent_protection_restored = 2131824090;
    public static final int overcurrent_protection_triggered = 2131824091;
    public static final int overheat_protection_restored = 2131824092;
    public static final int overheat_protection_triggered = 2131824093;
    /**
     * Names compare character by character in ASCII, where uppercase comes before lowercase ('P'
     * is 0x50, 'p' is 0x70). That is why this entry, 2131824094, sits ahead of
     * overvoltage_protection_restored, 2131824095. Java identifiers are case-sensitive, so a
     * reference spelled with a lowercase p names a different field.
     */
    public static final int overvoltage_Protection_triggered = 2131824094;
    public static final int overvoltage_protection_restored = 2131824095;
    public static final int p2p_offline_detection = 2131824096;
    public static final int p_to_p;
    public static final int padlite_download_tips = 2131824098;
    public static final int page_arc_smoke_stop_alarm = 2131824099;
    public static final int page_arc_smoke_stop_alarm_tip = 2131824100;
    public static final int paired_devices = 2131824101;
    public static final int pairing_please_wait = 2131824102;
    public static final int panic_button_pressed_on = 2131824103;
    public static final int panic_is_pressed = 2131824104;
    public static final int panic_was_pressed = 2131824105;
    public static final int pari_failed_resaon_has = 2131824106;
    public static final int pari_failed_resaon_has1 = 2131824107;
    /**
     * The "_new" variants fall between their base and the next number. has1 is 2131824107,
     * has1_new is 2131824108 and has2 is 2131824109. Inserting another has1_* name would push has2
     * and everything after it up by one.
     */
    public static final int pari_failed_resaon_has1_new = 2131824108;
    public static final int pari_failed_resaon_has2 = 2131824109;
    public static final int pari_failed_resaon_has2_new = 2131824110;
    public static final int pari_failed_resaon_has3 = 2131824111;
    public static final int pari_failed_resaon_has3_new = 2131824112;
    public static final int part_add_complete = 2131824113;
    public static final int part_detail_alarm;
    public static final int part_detail_alarm_enable = 2131824115;
    public static final int part_detail_alarm_enable_failed = 2131824116;
    public static final int part_detail_curtain_sensor;
    public static final int part_detail_del_part_failed;
    public static final int part_detail_detect_area;
    public static final int part_detail_detector = 2131824120;
    public static final int part_detail_device_module_enable = 2131824121;
    public static final int part_detail_flood_detector;
    public static final int part_detail_key_manager = 2131824123;
    public static final int part_detail_key_manager_bluetooth = 2131824124;
    public static final int part_detail_key_manager_card;
    public static final int part_detail_key_manager_code;
    public static final int part_detail_key_manager_finger;
    public static final int part_detail_key_manager_title;
    public static final int part_detail_link_device = 2131824129;
    public static final int part_detail_link_device_no;
    public static final int part_detail_link_device_preview = 2131824131;
    public static final int part_detail_link_preview = 2131824132;
    public static final int part_detail_magnetomer;
    public static final int part_detail_mobile_sensor;
    public static final int part_detail_red;
    public static final int part_detail_remotecontrol;
    public static final int part_detail_select_link_device;
    public static final int part_detail_smartlock;
    public static final int part_detail_smoke_detector;
    public static final int part_detail_triple_tech_pir_detector;
    public static final int part_detail_wireless_repeater;
    public static final int part_enable_disTamper = 2131824142;
    public static final int part_enable_disable = 2131824143;
    public static final int part_enable_disable2 = 2131824144;
    public static final int part_enable_enable = 2131824145;
    public static final int part_exit = 2131824146;
    public static final int part_relay = 2131824147;
    public static final int part_state_offline;
    public static final int part_state_online;
    public static final int password_toggle_content_description = 2131824150;
    public static final int path_is = 2131824151;
    public static final int path_password_eye = 2131824152;
    public static final int path_password_eye_mask_strike_through = 2131824153;
    public static final int path_password_eye_mask_visible = 2131824154;
    public static final int path_password_strike_through = 2131824155;
    public static final int pattern_check_pswd_err = 2131824156;
    public static final int pb_already_first = 2131824157;
    public static final int pb_already_last = 2131824158;
    public static final int pb_create_file_failed = 2131824159;
    public static final int pb_download_confirm = 2131824160;
    public static final int pb_end_time = 2131824161;
    public static final int pb_no_record = 2131824162;
    public static final int pb_pick_date = 2131824163;
    public static final int pb_pick_time = 2131824164;
    public static final int pb_picture_time_invalid = 2131824165;
    public static final int pb_play_next_failed = 2131824166;
    public static final int pb_play_pre_failed = 2131824167;
    public static final int pb_record_alarm = 2131824168;
    public static final int pb_record_all = 2131824169;
    public static final int pb_record_finish = 2131824170;
    public static final int pb_record_motion = 2131824171;
    public static final int pb_record_normal = 2131824172;
    public static final int pb_record_smart = 2131824173;
    public static final int pb_record_type = 2131824174;
    public static final int pb_sdcard_not_exist = 2131824175;
    public static final int pb_start_download_record = 2131824176;
    public static final int pb_start_play;
    public static final int pb_start_time = 2131824178;
    public static final int pb_starttime_endtime = 2131824179;
    public static final int pb_time = 2131824180;
    public static final int pb_time_invalid = 2131824181;
    public static final int pb_time_restrict;
    public static final int periodic_cloth_disarm = 2131824183;
    public static final int peripheral_match = 2131824184;
    public static final int permission_alarm_emergency_tip = 2131824185;
    public static final int permission_alarm_notification_type = 2131824186;
    public static final int permission_alarm_notification_type_tip = 2131824187;
    public static final int permission_audio_tips = 2131824188;
    public static final int permission_btn_next = 2131824189;
    public static final int permission_camera = 2131824190;
    public static final int permission_camera_appeal_cancel_tips = 2131824191;
    public static final int permission_camera_feedback_tips = 2131824192;
    public static final int permission_camera_head_tips = 2131824193;
    public static final int permission_camera_tips;
    public static final int permission_camera_tips2 = 2131824195;
    public static final int permission_cancel = 2131824196;
    public static final int permission_denied = 2131824197;
    public static final int permission_denied_with_naac = 2131824198;
    public static final int permission_dev_param_setting = 2131824199;
    public static final int permission_dialog_msg = 2131824200;
    public static final int permission_dialog_title = 2131824201;
    public static final int permission_ensure = 2131824202;
    /**
     * This is the highest value in the list, 2131824203, which is 385 above the first entry at
     * 2131823818. Every value fits a Java int, whose maximum is 2147483647, with 15659444 to
     * spare. An integer literal above that maximum would not compile as an int.
     */
    public static final int permission_forever = 2131824203;
}
