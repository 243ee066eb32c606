package app.resources2;

// This file is an excerpt of a larger class of string resource IDs. It holds the
// constants for entries from no_device_tips through push_smoke_staff_absent.
public final class StringRes2 {

    /**
     * Every constant here takes the value of the one above it plus one, from 2131824038 at
     * no_device_tips to 2131824438 at push_smoke_staff_absent. 2131824438 − 2131824038 = 400, so
     * the range holds 401 consecutive values. Adding or removing an entry in the middle moves
     * every later value by one, so no two names may share a number.
     */
    public static final int no_device_tips = 2131824038;

    /**
     * These fields are static final ints with constant initializers, so javac treats them as
     * compile-time constants. It copies the number into each class that uses them. If a value
     * changes here, every user must be recompiled, or it keeps the old number. Being constants,
     * they can also serve as case labels in a switch.
     */
    public static final int no_linked_ipc = 2131824039;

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

    /**
     * Field names are what referencing code compiles against. Correcting a spelling such as
     * not_seartch_wifi_reason is a rename, and every use must change with it. This entry follows
     * not_search_wifi_reason_tips2 because, after the shared "sear", 'c' comes before 't'.
     */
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

    public static final int open_access_failed = 2131824072;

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

    public static final int other_alarm = 2131824085;

    public static final int outdoor_curtain_detector = 2131824086;

    public static final int outdoor_windows_detector = 2131824087;

    public static final int output_module_tv = 2131824088;

    public static final int output_state = 2131824089;

    public static final int overcurrent_protection_restored = 2131824090;

    public static final int overcurrent_protection_triggered = 2131824091;

    public static final int overheat_protection_restored = 2131824092;

    public static final int overheat_protection_triggered = 2131824093;

    /**
     * Names are ordered by raw character code, not case-insensitively. Uppercase 'P' (80) sorts
     * before lowercase 'p' (112). So overvoltage_Protection_triggered takes 2131824094, ahead of
     * overvoltage_protection_restored at 2131824095, even though "restored" would come first if
     * case were ignored.
     */
    public static final int overvoltage_Protection_triggered = 2131824094;

    public static final int overvoltage_protection_restored = 2131824095;

    public static final int p2p_offline_detection = 2131824096;

    /**
     * '2' (50) sorts before '_' (95), and '_' sorts before 'a' (97). That gives the order
     * p2p_offline_detection 2131824096, p_to_p 2131824097, padlite_download_tips 2131824098.
     */
    public static final int p_to_p = 2131824097;

    public static final int padlite_download_tips = 2131824098;

    public static final int page_arc_smoke_stop_alarm = 2131824099;

    public static final int page_arc_smoke_stop_alarm_tip = 2131824100;

    public static final int paired_devices = 2131824101;

    public static final int pairing_please_wait = 2131824102;

    public static final int panic_button_pressed_on = 2131824103;

    public static final int panic_is_pressed = 2131824104;

    public static final int panic_was_pressed = 2131824105;

    /**
     * A name that is a prefix of another comes first. This group therefore runs has, has1,
     * has1_new, has2, has2_new, has3, has3_new, taking 2131824106 through 2131824112 in that
     * order.
     */
    public static final int pari_failed_resaon_has = 2131824106;

    public static final int pari_failed_resaon_has1 = 2131824107;

    public static final int pari_failed_resaon_has1_new = 2131824108;

    public static final int pari_failed_resaon_has2 = 2131824109;

    public static final int pari_failed_resaon_has2_new = 2131824110;

    public static final int pari_failed_resaon_has3 = 2131824111;

    public static final int pari_failed_resaon_has3_new = 2131824112;

    public static final int part_add_complete = 2131824113;

    public static final int part_detail_alarm = 2131824114;

    public static final int part_detail_alarm_enable = 2131824115;

    public static final int part_detail_alarm_enable_failed = 2131824116;

    public static final int part_detail_curtain_sensor = 2131824117;

    public static final int part_detail_del_part_failed = 2131824118;

    public static final int part_detail_detect_area = 2131824119;

    public static final int part_detail_detector = 2131824120;

    public static final int part_detail_device_module_enable = 2131824121;

    public static final int part_detail_flood_detector = 2131824122;

    public static final int part_detail_key_manager = 2131824123;

    public static final int part_detail_key_manager_bluetooth = 2131824124;

    public static final int part_detail_key_manager_card = 2131824125;

    public static final int part_detail_key_manager_code = 2131824126;

    public static final int part_detail_key_manager_finger = 2131824127;

    public static final int part_detail_key_manager_title = 2131824128;

    public static final int part_detail_link_device = 2131824129;

    public static final int part_detail_link_device_no = 2131824130;

    public static final int part_detail_link_device_preview = 2131824131;

    public static final int part_detail_link_preview = 2131824132;

    public static final int part_detail_magnetomer = 2131824133;

    public static final int part_detail_mobile_sensor = 2131824134;

    public static final int part_detail_red = 2131824135;

    public static final int part_detail_remotecontrol = 2131824136;

    public static final int part_detail_select_link_device = 2131824137;

    public static final int part_detail_smartlock = 2131824138;

    public static final int part_detail_smoke_detector = 2131824139;

    public static final int part_detail_triple_tech_pir_detector = 2131824140;

    public static final int part_detail_wireless_repeater = 2131824141;

    /**
     * The mixed case in part_enable_disTamper is part of the name, and it sets the position. 'T'
     * (84) sorts before 'a' (97), so this entry takes 2131824142, ahead of part_enable_disable at
     * 2131824143.
     */
    public static final int part_enable_disTamper = 2131824142;

    public static final int part_enable_disable = 2131824143;

    public static final int part_enable_disable2 = 2131824144;

    public static final int part_enable_enable = 2131824145;

    public static final int part_exit = 2131824146;

    public static final int part_relay = 2131824147;

    public static final int part_state_offline = 2131824148;

    public static final int part_state_online = 2131824149;

    public static final int password_toggle_content_description = 2131824150;

    public static final int path_is = 2131824151;

    public static final int path_password_eye = 2131824152;

    public static final int path_password_eye_mask_strike_through = 2131824153;

    public static final int path_password_eye_mask_visible = 2131824154;

    public static final int path_password_strike_through = 2131824155;

    public static final int pattern_check_pswd_err;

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

    public static final int pb_start_play = 2131824177;

    public static final int pb_start_time = 2131824178;

    public static final int pb_starttime_endtime = 2131824179;

    public static final int pb_time = 2131824180;

    public static final int pb_time_invalid = 2131824181;

    public static final int pb_time_restrict = 2131824182;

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

    public static final int permission_camera_tips = 2131824194;

    public static final int permission_camera_tips2 = 2131824195;

    public static final int permission_cancel = 2131824196;

    public static final int permission_denied = 2131824197;

    public static final int permission_denied_with_naac = 2131824198;

    public static final int permission_dev_param_setting = 2131824199;

    public static final int permission_dialog_msg = 2131824200;

    public static final int permission_dialog_title = 2131824201;

    public static final int permission_ensure = 2131824202;

    public static final int permission_forever = 2131824203;

    public static final int permission_go_to_setting = 2131824204;

    public static final int permission_gps_login_tips = 2131824205;

    public static final int permission_gps_tips;

    public static final int permission_location = 2131824207;

    public static final int permission_phone_state = 2131824208;

    public static final int permission_refused_tips;

    public static final int permission_reject = 2131824210;

    public static final int permission_storage = 2131824211;

    public static final int permission_storage_device_message_picture_tips = 2131824212;

    public static final int permission_storage_picture_appeal_cancel_tips = 2131824213;

    public static final int permission_storage_picture_feedback_tips = 2131824214;

    public static final int permission_storage_picture_head_tips = 2131824215;

    public static final int permission_storage_scan_picture_tips = 2131824216;

    public static final int permission_storage_tips = 2131824217;

    public static final int permission_switch_control = 2131824218;

    public static final int permission_switch_control_tip = 2131824219;

    public static final int permission_title = 2131824220;

    public static final int permission_video_link_dev = 2131824221;

    public static final int permission_video_link_dev_tip = 2131824222;

    public static final int permission_write_stotage = 2131824223;

    public static final int person_center = 2131824224;

    public static final int person_center_enjoy_more_service = 2131824225;

    public static final int person_login_empty_tips = 2131824226;

    public static final int person_motion_zone = 2131824227;

    public static final int person_motion_zone_tips = 2131824228;

    public static final int person_name = 2131824229;

    public static final int personal_alarm_ring = 2131824230;

    public static final int personal_msg_name = 2131824231;

    public static final int pgm_config_name = 2131824232;

    public static final int pgm_config_open_state = 2131824233;

    public static final int pgm_config_state_close = 2131824234;

    public static final int pgm_config_state_open = 2131824235;

    public static final int phone_manage = 2131824236;

    public static final int phone_manage_add_failed = 2131824237;

    public static final int phone_manage_alarm = 2131824238;

    public static final int phone_manage_delete_failed = 2131824239;

    public static final int phone_manage_edit_failed = 2131824240;

    public static final int phone_manage_error = 2131824241;

    public static final int phone_manage_exit = 2131824242;

    public static final int phone_manage_max = 2131824243;

    public static final int phone_manage_operate = 2131824244;

    public static final int phone_manage_phone = 2131824245;

    public static final int phone_manage_tips = 2131824246;

    public static final int phone_number = 2131824247;

    public static final int phone_open_tips = 2131824248;

    public static final int phone_test = 2131824249;

    public static final int pic_download_reload = 2131824250;

    public static final int picture_in_picture = 2131824251;

    public static final int picture_in_picture_close_tip = 2131824252;

    public static final int picture_in_picture_tip = 2131824253;

    public static final int pin_code_error = 2131824254;

    public static final int pin_code_right = 2131824255;

    public static final int pir_light_not_support = 2131824256;

    public static final int pir_region = 2131824257;

    public static final int pircam_dialog_msg = 2131824258;

    public static final int platform_upgrade_fail_tip = 2131824259;

    public static final int platform_upgrade_tip = 2131824260;

    public static final int platform_upgrade_tip1 = 2131824261;

    public static final int platform_upgrade_tip2 = 2131824262;

    public static final int platform_upgrade_tip3 = 2131824263;

    public static final int play_all = 2131824264;

    public static final int play_error_camera_offline = 2131824265;

    public static final int play_error_no_camera = 2131824266;

    public static final int play_module_alarm_video_record_delete_msg = 2131824267;

    public static final int play_module_alarm_video_record_query_failed = 2131824268;

    public static final int play_module_alarm_video_records_delete_tip = 2131824269;

    public static final int play_module_channel_talk = 2131824270;

    public static final int play_module_click_to_buy_cloud = 2131824271;

    public static final int play_module_common_no_authority = 2131824272;

    public static final int play_module_common_tip_loading = 2131824273;

    public static final int play_module_continue_download = 2131824274;

    public static final int play_module_delete_all_conflict = 2131824275;

    public static final int play_module_delete_failed = 2131824276;

    public static final int play_module_delete_success = 2131824277;

    public static final int play_module_device_talk = 2131824278;

    public static final int play_module_download_manager_starting_download = 2131824279;

    public static final int play_module_fav_tips = 2131824280;

    public static final int play_module_input_dev_pwd_hint_tip = 2131824281;

    public static final int play_module_input_dev_pwd_title_tip = 2131824282;

    public static final int play_module_media_play_no_record_here = 2131824283;

    public static final int play_module_pb_selcted_filer = 2131824284;

    public static final int play_module_preview_list_tips = 2131824285;

    public static final int play_module_preview_more = 2131824286;

    public static final int play_module_record_query_alarm_record_no_more = 2131824287;

    public static final int play_module_talk_title = 2131824288;

    public static final int play_module_unlock_dev_pwd_tip = 2131824289;

    public static final int play_module_video_busy_line = 2131824290;

    public static final int play_module_video_hang_up = 2131824291;

    public static final int playback_channel_collection = 2131824292;

    public static final int playback_channel_maxnum = 2131824293;

    public static final int playback_cut_time_invalid = 2131824294;

    public static final int playback_download_cut_video_title = 2131824295;

    public static final int playback_open_audio_failed = 2131824296;

    public static final int playback_record = 2131824297;

    public static final int playback_stop_record_tips = 2131824298;

    public static final int playback_time_invalid = 2131824299;

    public static final int playback_time_too_long = 2131824300;

    public static final int player_resolution_not_supportd = 2131824301;

    public static final int please_choose_the_device_to_buy_cloud_storage = 2131824302;

    public static final int please_evaluate = 2131824303;

    public static final int please_input_email_or_phone;

    public static final int please_log_ipc_through_web_to_configure = 2131824305;

    public static final int please_modify_name = 2131824306;

    public static final int port_can_not_be_empty = 2131824307;

    public static final int post_event_time = 2131824308;

    public static final int power_fault_detection = 2131824309;

    public static final int pre_event_time = 2131824310;

    public static final int prevent_pressing = 2131824311;

    public static final int preview_alarm_box_link_ipc = 2131824312;

    public static final int preview_atmost_open_max_camera = 2131824313;

    public static final int preview_atmost_open_max_view = 2131824314;

    public static final int preview_bitrate = 2131824315;

    public static final int preview_chn_already_open = 2131824316;

    public static final int preview_cloud_pwd_error = 2131824317;

    public static final int preview_feamrate = 2131824318;

    public static final int preview_flashlight_off = 2131824319;

    public static final int preview_flashlight_on = 2131824320;

    public static final int preview_group_name = 2131824321;

    public static final int preview_help_back = 2131824322;

    public static final int preview_input_fav_name = 2131824323;

    public static final int preview_netadapt_setting = 2131824324;

    public static final int preview_netadapt_setting_failed = 2131824325;

    public static final int preview_netadapt_setting_succeed = 2131824326;

    public static final int preview_preset_point = 2131824327;

    public static final int preview_preset_point_input = 2131824328;

    public static final int preview_preset_point_range = 2131824329;

    public static final int preview_recoding = 2131824330;

    public static final int preview_resolution = 2131824331;

    public static final int preview_snapshot_failed = 2131824332;

    public static final int preview_snapshot_failed_check_sdcard = 2131824333;

    public static final int preview_snapshot_success = 2131824334;

    public static final int preview_stream_define = 2131824335;

    public static final int preview_talk = 2131824336;

    public static final int preview_talk_already_opend = 2131824337;

    public static final int preview_talk_failed = 2131824338;

    public static final int preview_talk_format_not_support = 2131824339;

    public static final int preview_talk_not_supportd = 2131824340;

    public static final int preview_wired_device = 2131824341;

    /**
     * The prefix rule again: primary (2131824342) comes before primary_atp_fualt (2131824343) and
     * primary_atp_restored (2131824344).
     */
    public static final int primary = 2131824342;

    public static final int primary_atp_fualt = 2131824343;

    public static final int primary_atp_restored = 2131824344;

    public static final int priority_cellular = 2131824345;

    public static final int privacy_content_1 = 2131824346;

    public static final int privacy_content_2 = 2131824347;

    public static final int privacy_content_3 = 2131824348;

    public static final int privacy_content_easyview_1 = 2131824349;

    public static final int privacy_content_easyview_2 = 2131824350;

    public static final int privacy_content_easyview_3 = 2131824351;

    public static final int privacy_policy_content_tip = 2131824352;

    public static final int privacy_read_content = 2131824353;

    public static final int privacy_title = 2131824354;

    public static final int private_policy = 2131824355;

    public static final int protect_link_warning = 2131824356;

    public static final int protect_link_warning_tips = 2131824357;

    public static final int psd_protection_confirm_psd = 2131824358;

    public static final int psd_protection_creat_psd = 2131824359;

    public static final int psd_protection_enter_new_psd = 2131824360;

    public static final int psd_protection_enter_psd = 2131824361;

    public static final int psd_protection_new_psd_not_null = 2131824362;

    /**
     * Within the pull_to_refresh group, the from_bottom entries come first because 'f' sorts
     * before 'p'. The three from_bottom labels take 2131824363 to 2131824365, and the plain pull,
     * refreshing and release labels take 2131824366 to 2131824368.
     */
    public static final int pull_to_refresh_from_bottom_pull_label = 2131824363;

    public static final int pull_to_refresh_from_bottom_refreshing_label = 2131824364;

    public static final int pull_to_refresh_from_bottom_release_label = 2131824365;

    public static final int pull_to_refresh_pull_label = 2131824366;

    public static final int pull_to_refresh_refreshing_label = 2131824367;

    public static final int pull_to_refresh_release_label = 2131824368;

    public static final int pulse_duration = 2131824369;

    public static final int pulse_duration_time_tip = 2131824370;

    public static final int pulses_number = 2131824371;

    public static final int push_all_alarm = 2131824372;

    public static final int push_all_message = 2131824373;

    public static final int push_box_message = 2131824374;

    public static final int push_camera_message = 2131824375;

    public static final int push_cancel_face_fever_prompt = 2131824376;

    public static final int push_cancel_push = 2131824377;

    public static final int push_cancel_push_failed = 2131824378;

    public static final int push_center_account = 2131824379;

    public static final int push_center_local = 2131824380;

    public static final int push_center_subscribe = 2131824381;

    public static final int push_channel_name = 2131824382;

    public static final int push_check = 2131824383;

    public static final int push_check_tool = 2131824384;

    public static final int push_chn_not_exist = 2131824385;

    public static final int push_clear_message = 2131824386;

    public static final int push_closed = 2131824387;

    public static final int push_config_tips = 2131824388;

    public static final int push_delete_push = 2131824389;

    public static final int push_detail = 2131824390;

    public static final int push_device_name = 2131824391;

    public static final int push_device_type = 2131824392;

    public static final int push_device_type_unknown = 2131824393;

    public static final int push_door_acecss_tips = 2131824394;

    public static final int push_door_call = 2131824395;

    public static final int push_face = 2131824396;

    public static final int push_image_notover = 2131824397;

    public static final int push_link_camera = 2131824398;

    public static final int push_message_alarm_pir = 2131824399;

    public static final int push_message_detail_title = 2131824400;

    public static final int push_message_time = 2131824401;

    public static final int push_message_type = 2131824402;

    public static final int push_msg_appear = 2131824403;

    public static final int push_msg_by = 2131824404;

    public static final int push_msg_cross = 2131824405;

    public static final int push_msg_disappear = 2131824406;

    public static final int push_msg_high_temperature = 2131824407;

    public static final int push_msg_low_temperature = 2131824408;

    public static final int push_msg_new_user = 2131824409;

    public static final int push_msg_no_video_file = 2131824410;

    public static final int push_msg_no_video_file_tip = 2131824411;

    public static final int push_msg_normal_temperature = 2131824412;

    public static final int push_msg_video_size_exceeds_limit = 2131824413;

    public static final int push_msg_video_size_exceeds_limit_tip = 2131824414;

    public static final int push_msg_was_added_in = 2131824415;

    public static final int push_msg_was_edited_by = 2131824416;

    public static final int push_msg_was_removed_from = 2131824417;

    public static final int push_no_data = 2131824418;

    public static final int push_no_record_open_preview = 2131824419;

    public static final int push_other_alarm = 2131824420;

    public static final int push_period = 2131824421;

    public static final int push_period_invalid = 2131824422;

    public static final int push_push_failed = 2131824423;

    public static final int push_push_success = 2131824424;

    public static final int push_re_subscribe_wait = 2131824425;

    public static final int push_refresh_prompt = 2131824426;

    public static final int push_smoke_dev_remove = 2131824427;

    public static final int push_smoke_exit_occupied = 2131824428;

    public static final int push_smoke_fire_control_offline_fault = 2131824429;

    public static final int push_smoke_fire_ext_check_fault = 2131824430;

    public static final int push_smoke_firework_alarm = 2131824431;

    public static final int push_smoke_goods_move = 2131824432;

    public static final int push_smoke_heat_imaging_temper = 2131824433;

    public static final int push_smoke_humi_alarm = 2131824434;

    public static final int push_smoke_play_mobile_phone = 2131824435;

    public static final int push_smoke_sensor_fault = 2131824436;

    /**
     * The prefix rule again: the push_smoke_ entries sort by the character after the shared
     * prefix.
     */
    public static final int push_smoke_smoke_alarm = 2131824437;

    /**
     * Last entry of this class, at 2131824438, the top of the range given above.
     */
    public static final int push_smoke_staff_absent = 2131824438;
}
