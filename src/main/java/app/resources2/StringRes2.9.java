package app.resources2;

// String resource identifiers for push notification types, remote settings, requests,
// sharing, smart configuration and solar messages.
public final class StringRes2 {
    /**
     * Each value is a compile-time constant, so any class that reads it gets the number copied in
     * when that class is compiled. Changing a value here leaves already compiled callers on the
     * old number until they are rebuilt. The numbers rise by one per entry in listing order. For
     * example, push_smoke_staff_calling is 2131824439 and push_type, four entries later, is
     * 2131824443.
     */
    public static final int push_smoke_staff_calling = 2131824439;
    public static final int push_stranger = 2131824440;
    public static final int push_subscribe_face_fever_prompt = 2131824441;
    public static final int push_subscribe_failed = 2131824442;
    public static final int push_type = 2131824443;
    public static final int push_type_abalarmsound = 2131824444;
    public static final int push_type_active_infrared = 2131824445;
    public static final int push_type_alarm_box = 2131824446;
    public static final int push_type_alarm_offline = 2131824447;
    public static final int push_type_alarm_parts_self_check = 2131824448;
    /**
     * Java names are case sensitive, so these mixed-case names must be written exactly as
     * declared. A lowercase spelling such as push_type_telrilor_modulelost is a different
     * identifier and would not compile against this class. Entries with capitals also list before
     * lowercase ones, which is why ModuleLost and SensorAbnormal come ahead of invade.
     */
    public static final int push_type_telrilor_ModuleLost = 2131824449;
    public static final int push_type_telrilor_SensorAbnormal = 2131824450;
    public static final int push_type_telrilor_invade = 2131824451;
    public static final int push_type_telrilor_rcemergencycall = 2131824452;
    public static final int push_type_telrilor_wireLessDevLowPower = 2131824453;
    public static final int push_type_anatomytemp_detect = 2131824454;
    public static final int push_type_audio_alarm = 2131824455;
    public static final int push_type_audio_detection = 2131824456;
    public static final int push_type_audio_mutation = 2131824457;
    public static final int push_type_coldspot_warning = 2131824458;
    public static final int push_type_crossLine_detection = 2131824459;
    public static final int push_type_crossregion_detection = 2131824460;
    public static final int push_type_crossregion_detection_cross = 2131824461;
    public static final int push_type_crossregion_detection_disappear = 2131824462;
    public static final int push_type_curtain_sensor = 2131824463;
    public static final int push_type_difference_in_temperature = 2131824464;
    public static final int push_type_disk_alarm = 2131824465;
    public static final int push_type_door_bell = 2131824466;
    public static final int push_type_door_magnetism = 2131824467;
    public static final int push_type_duress = 2131824468;
    public static final int push_type_face_alarm = 2131824469;
    public static final int push_type_face_comparison = 2131824470;
    public static final int push_type_face_detection = 2131824471;
    public static final int push_type_fever_warning = 2131824472;
    public static final int push_type_fire_alarm = 2131824473;
    public static final int push_type_firewaring = 2131824474;
    public static final int push_type_gas_sensor = 2131824475;
    public static final int push_type_high_humidity = 2131824476;
    /**
     * Each reading has its own _simulate entry one id above the plain one. high_humidity is
     * 2131824476 and high_humidity_simulate is 2131824477. Choosing one never resolves to the
     * other.
     */
    public static final int push_type_high_humidity_simulate = 2131824477;
    public static final int push_type_high_temperature = 2131824478;
    public static final int push_type_high_temperature_simulate = 2131824479;
    public static final int push_type_hotspot_warning = 2131824480;
    public static final int push_type_intelligent = 2131824481;
    public static final int push_type_intrusion_alarm = 2131824482;
    public static final int push_type_left_detection = 2131824483;
    public static final int push_type_lehead_detection = 2131824484;
    public static final int push_type_low_humidity = 2131824485;
    public static final int push_type_low_humidity_simulate = 2131824486;
    /**
     * The _kind and _title entries are separate ids next to each other, at 2131824487 and
     * 2131824488. Using one in place of the other gives a different string.
     */
    public static final int push_type_low_power_alarm_kind = 2131824487;
    public static final int push_type_low_power_alarm_title = 2131824488;
    public static final int push_type_low_temperature = 2131824489;
    public static final int push_type_low_temperature_simulate = 2131824490;
    public static final int push_type_net_alarm = 2131824491;
    public static final int push_type_net_alarm_kind = 2131824492;
    public static final int push_type_over_voltage = 2131824493;
    public static final int push_type_part_switch = 2131824494;
    public static final int push_type_perimeter = 2131824495;
    public static final int push_type_pic_outline = 2131824496;
    public static final int push_type_pic_outside = 2131824497;
    public static final int push_type_prevent_remove = 2131824498;
    public static final int push_type_pwd_safe = 2131824499;
    public static final int push_type_queue_num = 2131824500;
    public static final int push_type_queue_stay = 2131824501;
    public static final int push_type_quick_move = 2131824502;
    public static final int push_type_scenechange = 2131824503;
    public static final int push_type_sensor_alarm_kind = 2131824504;
    public static final int push_type_simulate = 2131824505;
    public static final int push_type_smartmotionhuman = 2131824506;
    public static final int push_type_smartmotionvehicle = 2131824507;
    public static final int push_type_smartmotionvehicleandperson = 2131824508;
    public static final int push_type_smoking_sensor = 2131824509;
    public static final int push_type_steal = 2131824510;
    public static final int push_type_switch = 2131824511;
    public static final int push_type_takenaway_detection = 2131824512;
    public static final int push_type_temperature = 2131824513;
    public static final int push_type_thermal_imaging = 2131824514;
    public static final int push_type_under_voltage = 2131824515;
    public static final int push_type_unfocus_detection = 2131824516;
    public static final int push_type_unkown_alarm = 2131824517;
    public static final int push_type_urgency_button = 2131824518;
    public static final int push_type_vedio_motion = 2131824519;
    public static final int push_type_voltage_detection = 2131824520;
    public static final int push_type_wired_alarm_acloss = 2131824521;
    /**
     * The push_type_* block ends just above this line. push_update_prompt and
     * push_update_prompt_ios are separate ids, at 2131824522 and 2131824523.
     */
    public static final int push_update_prompt = 2131824522;
    public static final int push_update_prompt_ios = 2131824523;
    public static final int push_vto_message = 2131824524;
    public static final int pwd_must_length_32 = 2131824525;
    public static final int qrcode_tip = 2131824526;
    public static final int quick_connection = 2131824527;
    /**
     * The numbered texts and their _des entries alternate in the same way. text1 is 2131824528 and
     * its _des is 2131824529. text3 is 2131824532, which is text1 plus 4.
     */
    public static final int quick_connection_text1 = 2131824528;
    public static final int quick_connection_text1_des = 2131824529;
    public static final int quick_connection_text2 = 2131824530;
    public static final int quick_connection_text2_des = 2131824531;
    public static final int quick_connection_text3 = 2131824532;
    public static final int quick_connection_text3_des = 2131824533;
    public static final int quick_ddns = 2131824534;
    public static final int quick_response_already_send = 2131824535;
    public static final int rain_brush_control_success = 2131824536;
    public static final int rain_brush_unsupport = 2131824537;
    public static final int re_subcrible_never_show = 2131824538;
    public static final int re_subcrible_tips = 2131824539;
    public static final int re_subscribe_tag = 2131824540;
    public static final int rec_fire = 2131824541;
    public static final int rec_medical = 2131824542;
    public static final int receive_msg_url_fail = 2131824543;
    public static final int record_start = 2131824544;
    public static final int record_stop_success = 2131824545;
    public static final int recording = 2131824546;
    public static final int refresh_page_again = 2131824547;
    public static final int refuse_deposit_apply = 2131824548;
    public static final int register_d_add_device = 2131824549;
    public static final int register_policy = 2131824550;
    public static final int register_type_phone = 2131824551;
    public static final int regular_reporting_cycle = 2131824552;
    public static final int release_load_more = 2131824553;
    public static final int remote = 2131824554;
    public static final int remote_advanced_option = 2131824555;
    public static final int remote_alarm_in = 2131824556;
    public static final int remote_alarm_out = 2131824557;
    public static final int remote_chn_already_open = 2131824558;
    public static final int remote_chn_audio = 2131824559;
    public static final int remote_chn_bit_rate = 2131824560;
    /**
     * The validation messages for the bit rate are ids of their own, apart from
     * remote_chn_bit_rate. Passing remote_chn_bit_rate where a check expects _not_null or _range
     * shows the field label instead of the message.
     */
    public static final int remote_chn_bit_rate_not_null = 2131824561;
    public static final int remote_chn_bit_rate_range = 2131824562;
    public static final int remote_chn_bit_rate_type = 2131824563;
    public static final int remote_chn_cfg = 2131824564;
    public static final int remote_chn_chn_name = 2131824565;
    public static final int remote_chn_chn_name_null = 2131824566;
    public static final int remote_chn_chn_name_too_long = 2131824567;
    public static final int remote_chn_chn_num = 2131824568;
    public static final int remote_chn_chose = 2131824569;
    public static final int remote_chn_config_connection = 2131824570;
    public static final int remote_chn_encode_type = 2131824571;
    public static final int remote_chn_frame_rate = 2131824572;
    public static final int remote_chn_img_quality = 2131824573;
    public static final int remote_chn_num = 2131824574;
    public static final int remote_chn_open_channel_first = 2131824575;
    public static final int remote_chn_open_failed = 2131824576;
    public static final int remote_chn_resolution = 2131824577;
    public static final int remote_chn_video = 2131824578;
    public static final int remote_chn_video_audio = 2131824579;
    public static final int remote_config_internal_port = 2131824580;
    public static final int remote_config_third_ddns_tip = 2131824581;
    public static final int remote_control_time_section_tip = 2131824582;
    public static final int remote_copy_time = 2131824583;
    public static final int remote_dejitter = 2131824584;
    public static final int remote_dejitter_time = 2131824585;
    public static final int remote_delay = 2131824586;
    public static final int remote_delay_tiem = 2131824587;
    public static final int remote_detect_time = 2131824588;
    public static final int remote_enable = 2131824589;
    public static final int remote_modify_flashlight = 2131824590;
    public static final int remote_motion_sensitivity = 2131824591;
    public static final int remote_net_setting_third_ddns = 2131824592;
    public static final int remote_net_setting_third_ddns_tip = 2131824593;
    public static final int remote_net_setting_upnp = 2131824594;
    public static final int remote_net_setting_upnp_tip = 2131824595;
    public static final int remote_no_alarm_out = 2131824596;
    public static final int remote_pir_detail_duration = 2131824597;
    public static final int remote_pir_detail_mode = 2131824598;
    public static final int remote_pir_detail_mode_flick = 2131824599;
    public static final int remote_pir_detail_mode_solid = 2131824600;
    public static final int remote_record = 2131824601;
    public static final int remote_recotd_type_alarm = 2131824602;
    public static final int remote_recotd_type_motion = 2131824603;
    public static final int remote_recotd_type_normal = 2131824604;
    public static final int remote_region = 2131824605;
    public static final int remote_second = 2131824606;
    public static final int remote_sensitivity = 2131824607;
    public static final int remote_sensor_type = 2131824608;
    public static final int remote_sensor_type_nc = 2131824609;
    public static final int remote_sensor_type_no = 2131824610;
    public static final int remote_snaptshot = 2131824611;
    public static final int remote_type_account = 2131824612;
    public static final int remote_type_account_pwd_modify = 2131824613;
    public static final int remote_type_alarm = 2131824614;
    /**
     * remote_type_alarm_PIR keeps its capital letters. It is listed before the lowercase alarm_*
     * entries, at 2131824615, one above remote_type_alarm.
     */
    public static final int remote_type_alarm_PIR = 2131824615;
    public static final int remote_type_alarm_in = 2131824616;
    public static final int remote_type_alarm_ipc = 2131824617;
    public static final int remote_type_alarm_ipc_outline = 2131824618;
    public static final int remote_type_alarm_ipc_outside = 2131824619;
    public static final int remote_type_alarm_light = 2131824620;
    public static final int remote_type_alarm_linkage = 2131824621;
    public static final int remote_type_alarm_local = 2131824622;
    public static final int remote_type_alarm_network = 2131824623;
    public static final int remote_type_telrilor_alarm_in = 2131824624;
    public static final int remote_type_camera = 2131824625;
    public static final int remote_type_camera_stream = 2131824626;
    public static final int remote_type_intellect_animal = 2131824627;
    public static final int remote_type_intellect_car = 2131824628;
    public static final int remote_type_intellect_person = 2131824629;
    public static final int remote_type_storage = 2131824630;
    public static final int remote_type_storage_time = 2131824631;
    public static final int remote_type_video_detect = 2131824632;
    public static final int remote_type_video_detect_blind = 2131824633;
    public static final int remote_type_video_detect_motion = 2131824634;
    public static final int remote_upnp_config_tip = 2131824635;
    public static final int remote_upnp_map_failed = 2131824636;
    public static final int remote_upnp_map_success = 2131824637;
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
    /**
     * rf_hd_test and rf_hd_test_tip are separate entries one id apart. A screen that shows both
     * needs both references.
     */
    public static final int rf_hd_test = 2131824672;
    public static final int rf_hd_test_tip = 2131824673;
    public static final int rf_hd_tip = 2131824674;
    public static final int rf_jamming = 2131824675;
    public static final int room_add = 2131824676;
    public static final int room_remove = 2131824677;
    /**
     * sat and sat_week are distinct ids at 2131824678 and 2131824679. A caller has to pick the one
     * matching the form it shows.
     */
    public static final int sat = 2131824678;
    public static final int sat_week = 2131824679;
    public static final int save_to_pic = 2131824680;
    public static final int save_to_system_gallery = 2131824681;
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
    public static final int schedule_time_delete_item_tip = 2131824692;
    public static final int schedule_time_max_item_tip = 2131824693;
    public static final int schedule_time_repeat_tip = 2131824694;
    public static final int sd_card_error = 2131824695;
    public static final int sd_card_restored = 2131824696;
    public static final int search_error_tips = 2131824697;
    public static final int search_menu_title = 2131824698;
    public static final int search_module_clean_history_record = 2131824699;
    public static final int search_module_history_record = 2131824700;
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
    public static final int sensitivity = 2131824714;
    public static final int sensor_fails = 2131824715;
    public static final int sensor_input_type = 2131824716;
    public static final int set_list_privacy = 2131824717;
    public static final int set_memory_playback_sure = 2131824718;
    public static final int set_memory_playback_tip = 2131824719;
    public static final int setareaconfig_failed = 2131824720;
    public static final int setcontactlist_failed = 2131824721;
    public static final int setcontactlist_success = 2131824722;
    public static final int setpgmconfig_failed = 2131824723;
    /**
     * The capture mode entries are consecutive, with 1x at 2131824724 and 3x at 2131824725.
     * Nothing sits between them for other multipliers.
     */
    public static final int setting_capture_mode_1x = 2131824724;
    public static final int setting_capture_mode_3x = 2131824725;
    /**
     * Denoise levels 0 to 4 sit at consecutive values from 2131824726 to 2131824730. Adding a
     * level to setting_denoise_level_denoise_0 therefore reaches the matching entry only for 0 to
     * 4. Adding 5 gives 2131824731, which is setting_denoise_level_denoise_no.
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
    public static final int setting_login;
    public static final int setting_login_tag = 2131824737;
    /**
     * The push time entries are listed by name, not by duration, so their ids do not follow the
     * length of time. The order runs 10S, 15S, 1M, 2M, 30S, 5M. For example, setting_push_time_1M
     * is 2131824740, which is below setting_push_time_30S at 2131824742. Code that needs durations
     * in order cannot sort these ids to get it.
     */
    public static final int setting_push_time_10S = 2131824738;
    public static final int setting_push_time_15S = 2131824739;
    public static final int setting_push_time_1M = 2131824740;
    public static final int setting_push_time_2M = 2131824741;
    public static final int setting_push_time_30S = 2131824742;
    public static final int setting_push_time_5M = 2131824743;
    public static final int setting_step_5_recommend = 2131824744;
    public static final int setting_system_message = 2131824745;
    public static final int setzoneconfig_failed = 2131824746;
    public static final int share_base_per = 2131824747;
    public static final int share_check = 2131824748;
    public static final int share_failed = 2131824749;
    public static final int share_high_per = 2131824750;
    public static final int share_no_account_tip = 2131824751;
    public static final int share_notification = 2131824752;
    public static final int share_or_deposit = 2131824753;
    public static final int share_permission = 2131824754;
    public static final int share_repeat = 2131824755;
    /**
     * share_setting_add_tips2 and share_setting_add_tips2_new are distinct ids at 2131824757 and
     * 2131824758. Switching between them changes which string is shown, not the numbering of tips3
     * or tips4.
     */
    public static final int share_setting_add_tips1 = 2131824756;
    public static final int share_setting_add_tips2 = 2131824757;
    public static final int share_setting_add_tips2_new = 2131824758;
    public static final int share_setting_add_tips3 = 2131824759;
    public static final int share_setting_add_tips4 = 2131824760;
    public static final int share_settings = 2131824761;
    public static final int share_tip1 = 2131824762;
    public static final int share_tip2 = 2131824763;
    public static final int share_tip_register = 2131824764;
    public static final int share_tip_title = 2131824765;
    public static final int share_tip_upgrade = 2131824766;
    public static final int share_to_company_end_time_no = 2131824767;
    public static final int share_to_company_submit = 2131824768;
    public static final int share_to_companys = 2131824769;
    public static final int share_to_other_company = 2131824770;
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
    /**
     * single_check_tv_time and single_check_tv_time_second are separate ids one apart. The second
     * is not derived from the first at run time.
     */
    public static final int single_check_tv_time_second = 2131824786;
    public static final int single_check_tv_tip_2 = 2131824787;
    public static final int single_emergency_button = 2131824788;
    public static final int single_intensity = 2131824789;
    public static final int single_intensity_check = 2131824790;
    public static final int single_intensity_check_tip1 = 2131824791;
    public static final int single_intensity_checking_tip1 = 2131824792;
    public static final int single_strength_check_tv_tip_2 = 2131824793;
    public static final int siren_off = 2131824794;
    public static final int siren_on = 2131824795;
    public static final int slider_captcha_verify_fail;
    public static final int slip_test = 2131824797;
    public static final int slip_test_tip = 2131824798;
    public static final int smart_detection = 2131824799;
    public static final int smartconfig_config_success = 2131824800;
    public static final int smartconfig_hint_ssid_pad = 2131824801;
    public static final int smartconfig_msg_audio_tip = 2131824802;
    public static final int smartconfig_msg_config_faild = 2131824803;
    public static final int smartconfig_msg_config_faild_detail = 2131824804;
    public static final int smartconfig_msg_no_wifi = 2131824805;
    public static final int smartconfig_msg_tips = 2131824806;
    public static final int smartconfig_next;
    public static final int smartconfig_restart = 2131824808;
    public static final int smartconfig_retry = 2131824809;
    public static final int smartconfig_ssid = 2131824810;
    /**
     * Step titles and their texts alternate, so each step id sits two above the one before. step1
     * is 2131824811, step2 is 2131824813 and step3 is 2131824815, which is step1 plus 4. Each
     * _text id is its step id plus one.
     */
    public static final int smartconfig_step1 = 2131824811;
    public static final int smartconfig_step1_text = 2131824812;
    public static final int smartconfig_step2 = 2131824813;
    public static final int smartconfig_step2_text = 2131824814;
    public static final int smartconfig_step3 = 2131824815;
    public static final int smartconfig_step3_text = 2131824816;
    public static final int smartconfig_title = 2131824817;
    public static final int smd_enable_failed = 2131824818;
    public static final int smd_mutual_exclusion = 2131824819;
    public static final int smoke_sensitivity_setting = 2131824820;
    public static final int sms_test_failed = 2131824821;
    public static final int sms_test_success = 2131824822;
    public static final int softap_exit_tips = 2131824823;
    public static final int software_version = 2131824824;
    public static final int solar_alarm_low_battery = 2131824825;
    public static final int solar_alarm_nattery_sufficiently_charged = 2131824826;
    public static final int solar_cdzt = 2131824827;
    public static final int solar_controller_offline = 2131824828;
    /**
     * The solar detail button entries are adjacent ids, 2131824829 and 2131824830. They are used
     * as they stand, like the other solar names below.
     */
    public static final int solar_detail_btn_ss = 2131824829;
    public static final int solar_detail_btn_tj = 2131824830;
    public static final int solar_dqfdgl = 2131824831;
    public static final int solar_drzddy = 2131824832;
    public static final int solar_drzgdl = 2131824833;
    public static final int solar_drzgdy = 2131824834;
    public static final int solar_electricity = 2131824835;
    public static final int solar_fdl_chart_title = 2131824836;
    public static final int solar_fz = 2131824837;
    public static final int solar_getdata_error = 2131824838;
    public static final int solar_gl = 2131824839;
}
