package resources;

// Resource IDs for device function, device and device module strings.
public final class StringRes {
    /**
     * Each value is a compile-time constant, so classes that read it copy the number into their
     * own compiled code. If a value here changes, every class that uses it must be recompiled, or
     * it will keep the old number.
     */
    public static final int device_function_control_failed = 2131822166;
    public static final int device_function_delete_notification_failed_tip = 2131822167;
    public static final int device_function_device_set = 2131822168;
    public static final int device_function_dusk_to_dawn = 2131822169;
    public static final int device_function_dusk_to_dawn_mode_tip = 2131822170;
    public static final int device_function_edit = 2131822171;
    public static final int device_function_edit_save_and_login = 2131822172;
    public static final int device_function_enable = 2131822173;
    public static final int device_function_event_mode = 2131822174;
    public static final int device_function_event_mode_tip = 2131822175;
    public static final int device_function_fire_alarm = 2131822176;
    public static final int device_function_floodlight_brightness_setting = 2131822177;
    public static final int device_function_frame_reverse = 2131822178;
    public static final int device_function_frame_reverse_tip = 2131822179;
    public static final int device_function_getpirdata_fail = 2131822180;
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
    public static final int device_function_manual = 2131822191;
    public static final int device_function_manual_mode_tip = 2131822192;
    public static final int device_function_manual_mode_tip2 = 2131822193;
    public static final int device_function_manual_mode_tip_new = 2131822194;
    public static final int device_function_motion_activation = 2131822195;
    public static final int device_function_motion_activation_mode_tip = 2131822196;
    public static final int device_function_motion_area = 2131822197;
    public static final int device_function_motion_setting = 2131822198;
    public static final int device_function_normal_set = 2131822199;
    public static final int device_function_open_door_record = 2131822200;
    public static final int device_function_open_door_record_no = 2131822201;
    public static final int device_function_other = 2131822202;
    public static final int device_function_pir_all_close_tip = 2131822203;
    public static final int device_function_pir_mode = 2131822204;
    public static final int device_function_pir_mode_tip = 2131822205;
    public static final int device_function_pir_setting = 2131822206;
    public static final int device_function_play_set = 2131822207;
    public static final int device_function_ring_add_ring = 2131822208;
    public static final int device_function_ring_add_ring2 = 2131822209;
    public static final int device_function_ring_sound_config = 2131822210;
    public static final int device_function_ring_sound_config_tips = 2131822211;
    /**
     * The four ring-volume entries sort as high, low, middle, silent. That is name order, not
     * loudness order. Map a volume level to its string explicitly rather than adding an offset to
     * one of these values.
     */
    public static final int device_function_ring_volume_config_high = 2131822212;
    public static final int device_function_ring_volume_config_low = 2131822213;
    public static final int device_function_ring_volume_config_middle = 2131822214;
    public static final int device_function_ring_volume_config_silent = 2131822215;
    public static final int device_function_schedule_mode = 2131822216;
    public static final int device_function_schedule_mode_tip1 = 2131822217;
    public static final int device_function_schedule_mode_tip_new = 2131822218;
    public static final int device_function_sd_manager = 2131822219;
    public static final int device_function_searchlight_setting = 2131822220;
    public static final int device_function_setmode_fail = 2131822221;
    public static final int device_function_setmode_success = 2131822222;
    public static final int device_function_setpirdata_success = 2131822223;
    public static final int device_function_settime_fail = 2131822224;
    public static final int device_function_settime_success = 2131822225;
    public static final int device_function_share = 2131822226;
    public static final int device_function_share_add = 2131822227;
    public static final int device_function_share_be_shared = 2131822228;
    public static final int device_function_share_cancel_error = 2131822229;
    public static final int device_function_share_cancel_success = 2131822230;
    public static final int device_function_share_error = 2131822231;
    public static final int device_function_share_has_share = 2131822232;
    public static final int device_function_share_list_fail = 2131822233;
    public static final int device_function_share_max = 2131822234;
    public static final int device_function_share_no_user = 2131822235;
    public static final int device_function_share_success = 2131822236;
    public static final int device_function_share_user_not_exist = 2131822237;
    public static final int device_function_shared_user = 2131822238;
    public static final int device_function_siren_ring_save_fail = 2131822239;
    public static final int device_function_siren_ring_save_success = 2131822240;
    public static final int device_function_siren_sound_setting = 2131822241;
    public static final int device_function_siren_switch_setfail = 2131822242;
    public static final int device_function_siren_switch_setting = 2131822243;
    public static final int device_function_siren_switch_tag = 2131822244;
    public static final int device_function_snooze = 2131822245;
    public static final int device_function_stall_value = 2131822246;
    public static final int device_function_temp_cold = 2131822247;
    public static final int device_function_temp_warm = 2131822248;
    public static final int device_function_update_share_tips = 2131822249;
    public static final int device_function_upgrade_has_new = 2131822250;
    public static final int device_function_upgrade_no_new = 2131822251;
    public static final int device_function_volume = 2131822252;
    public static final int device_function_whitelight_setting = 2131822253;
    public static final int device_function_whitelight_switch_setfail = 2131822254;
    public static final int device_function_whitelight_switch_setting = 2131822255;
    public static final int device_function_whitelight_value_setting = 2131822256;
    public static final int device_function_xvr_protect = 2131822257;
    public static final int device_function_xvr_protect_new = 2131822258;
    public static final int device_function_xvr_protect_new2 = 2131822259;
    /**
     * The step of one continues across the change of prefix. device_function_xvr_protect_new2 is
     * 2131822259 and this entry is 2131822260, so a prefix boundary is not a gap in the numbering.
     */
    public static final int device_hot_pwd_tips = 2131822260;
    public static final int device_id = 2131822261;
    public static final int device_import_list_pwd_tips = 2131822262;
    public static final int device_in_black_list = 2131822263;
    public static final int device_init_china_tips = 2131822264;
    public static final int device_init_device_model = 2131822265;
    public static final int device_init_email = 2131822266;
    public static final int device_init_failed = 2131822267;
    public static final int device_init_failed_by_ap_disconnect = 2131822268;
    public static final int device_init_initializing = 2131822269;
    public static final int device_init_not_init = 2131822270;
    public static final int device_init_password_hint = 2131822271;
    public static final int device_init_password_hint2 = 2131822272;
    public static final int device_init_phone = 2131822273;
    public static final int device_init_search_failed = 2131822274;
    public static final int device_init_searching = 2131822275;
    public static final int device_init_sn = 2131822276;
    public static final int device_init_succeed = 2131822277;
    public static final int device_item_other_share = 2131822278;
    public static final int device_keep_live_time = 2131822279;
    public static final int device_limit = 2131822280;
    public static final int device_logcat = 2131822281;
    public static final int device_manager_alarm_message_warn = 2131822282;
    public static final int device_manager_confirm_stop_synchronize = 2131822283;
    public static final int device_manager_continue_synchronize = 2131822284;
    public static final int device_manager_device_ring_name_is_null = 2131822285;
    public static final int device_manager_electronic_chime = 2131822286;
    public static final int device_manager_encryption_nvr_tip = 2131822287;
    public static final int device_manager_encryption_risk_tip_content = 2131822288;
    public static final int device_manager_export_device_pwd_set = 2131822289;
    public static final int device_manager_export_device_tips = 2131822290;
    public static final int device_manager_format_fail = 2131822291;
    public static final int device_manager_linkage_one_chime = 2131822292;
    public static final int device_manager_list_navigation = 2131822293;
    public static final int device_manager_mechanical_chime = 2131822294;
    public static final int device_manager_no_about_doorbell = 2131822295;
    public static final int device_manager_no_ring_tone = 2131822296;
    public static final int device_manager_notifications = 2131822297;
    public static final int device_manager_offline_forbid_linkage = 2131822298;
    public static final int device_manager_online_add_type = 2131822299;
    public static final int device_manager_quick_response_is_limit = 2131822300;
    public static final int device_manager_record_reply_tip1 = 2131822301;
    public static final int device_manager_record_ring_tip1 = 2131822302;
    public static final int device_manager_record_ring_tip2 = 2131822303;
    public static final int device_manager_relate_third_party_chime = 2131822304;
    public static final int device_manager_ring_is_limit = 2131822305;
    public static final int device_manager_ring_name = 2131822306;
    public static final int device_manager_ring_record_again = 2131822307;
    public static final int device_manager_ring_record_custom = 2131822308;
    public static final int device_manager_sensitive_current = 2131822309;
    public static final int device_manager_stop_synchronize = 2131822310;
    public static final int device_manager_synchronize = 2131822311;
    public static final int device_manager_synchronize_progress = 2131822312;
    public static final int device_manager_synchronize_result = 2131822313;
    public static final int device_manager_whitelightvalue_current = 2131822314;
    public static final int device_matching = 2131822315;
    public static final int device_mod_pwd_tip = 2131822316;
    public static final int device_mod_pwd_title = 2131822317;
    public static final int device_mode_switch_label = 2131822318;
    public static final int device_model = 2131822319;
    public static final int device_modify_password_rule_no_sn = 2131822320;
    /**
     * The device_module_ group starts at 2131822321 and runs without a gap to 2131822460 at
     * device_module_web_control_blue_card. That makes 140 entries in one unbroken block.
     */
    public static final int device_module_add_about_bell = 2131822321;
    public static final int device_module_add_about_sound = 2131822322;
    public static final int device_module_add_tips = 2131822323;
    public static final int device_module_alarm_area_title = 2131822324;
    public static final int device_module_arc_deposit_ever_permission = 2131822325;
    public static final int device_module_arc_select_one_room = 2131822326;
    public static final int device_module_awake_device = 2131822327;
    public static final int device_module_awake_device_fail = 2131822328;
    public static final int device_module_awake_device_sleeping = 2131822329;
    public static final int device_module_awake_device_success = 2131822330;
    /**
     * The awake-time entries appear in name order: add_schedule, everyday, from_to_end,
     * interval_day, interval_night and so on. This is not the order a schedule screen would show
     * them in. Build any such list from the field names rather than by counting up from the first
     * value.
     */
    public static final int device_module_awake_time_add_schedule = 2131822331;
    public static final int device_module_awake_time_everyday = 2131822332;
    public static final int device_module_awake_time_from_to_end = 2131822333;
    public static final int device_module_awake_time_interval_day = 2131822334;
    public static final int device_module_awake_time_interval_night = 2131822335;
    public static final int device_module_awake_time_quantum_save_tip = 2131822336;
    public static final int device_module_awake_time_quantum_set = 2131822337;
    public static final int device_module_awake_time_schedule = 2131822338;
    public static final int device_module_awake_time_weekday = 2131822339;
    public static final int device_module_awake_time_weekend = 2131822340;
    public static final int device_module_blue_card_open_sending = 2131822341;
    public static final int device_module_blue_card_open_way = 2131822342;
    public static final int device_module_blue_card_open_way_auto = 2131822343;
    public static final int device_module_blue_card_open_way_auto_tip1 = 2131822344;
    public static final int device_module_blue_card_open_way_swag = 2131822345;
    public static final int device_module_blue_card_open_way_swag_tip1 = 2131822346;
    public static final int device_module_blue_card_permission_tip = 2131822347;
    public static final int device_module_blue_card_permission_tip2 = 2131822348;
    public static final int device_module_blue_card_register_code = 2131822349;
    public static final int device_module_blue_card_register_code_copy = 2131822350;
    public static final int device_module_blue_card_register_code_expiration_time = 2131822351;
    public static final int device_module_blue_card_register_code_user_tip = 2131822352;
    public static final int device_module_blue_card_rename_fail = 2131822353;
    public static final int device_module_blue_card_rename_success = 2131822354;
    public static final int device_module_blue_card_setting = 2131822355;
    public static final int device_module_change_device_password_sc_tip = 2131822356;
    public static final int device_module_close = 2131822357;
    public static final int device_module_common_ignore = 2131822358;
    public static final int device_module_common_title_hour = 2131822359;
    public static final int device_module_custom_video_encryption = 2131822360;
    public static final int device_module_custom_video_encryption_tips = 2131822361;
    public static final int device_module_device_access_channel_num = 2131822362;
    public static final int device_module_device_add_type = 2131822363;
    public static final int device_module_device_alarm_operation = 2131822364;
    public static final int device_module_device_alarm_operation_tips = 2131822365;
    public static final int device_module_device_arc_deposit_receive_msg = 2131822366;
    public static final int device_module_device_can_access_channel_num = 2131822367;
    public static final int device_module_device_card_input_pwd_tip = 2131822368;
    public static final int device_module_device_card_pwd_rule_tip = 2131822369;
    public static final int device_module_device_channel = 2131822370;
    public static final int device_module_device_deposit_support_company = 2131822371;
    public static final int device_module_device_deposit_time = 2131822372;
    public static final int device_module_device_filter_all = 2131822373;
    public static final int device_module_device_health_diagnosis = 2131822374;
    public static final int device_module_device_health_diagnosis_tips = 2131822375;
    public static final int device_module_device_name = 2131822376;
    public static final int device_module_device_pwd = 2131822377;
    public static final int device_module_device_scan_qr = 2131822378;
    public static final int device_module_device_scan_sn_qr = 2131822379;
    public static final int device_module_door_access_get_temp_password_fail = 2131822380;
    public static final int device_module_door_access_password_expire = 2131822381;
    public static final int device_module_door_access_recreate_password = 2131822382;
    public static final int device_module_door_access_select_end_time = 2131822383;
    public static final int device_module_door_access_select_start_time = 2131822384;
    public static final int device_module_door_access_set_temp_password_fail = 2131822385;
    public static final int device_module_door_access_temp_password_time_interval_max_30_tip = 2131822386;
    public static final int device_module_door_access_temp_password_time_interval_max_tip = 2131822387;
    public static final int device_module_door_access_temp_password_time_interval_mim_tip = 2131822388;
    public static final int device_module_door_access_temporary_password = 2131822389;
    public static final int device_module_door_access_temporary_password_tip = 2131822390;
    /**
     * The door-state strings sort as always_close, always_open, normal, open. Neighbouring values
     * here do not mean neighbouring door states.
     */
    public static final int device_module_door_always_close = 2131822391;
    public static final int device_module_door_always_open = 2131822392;
    public static final int device_module_door_normal = 2131822393;
    public static final int device_module_door_open = 2131822394;
    public static final int device_module_ds_close = 2131822395;
    public static final int device_module_ds_expand = 2131822396;
    public static final int device_module_fill_light_config = 2131822397;
    public static final int device_module_function_alarm_out_tips = 2131822398;
    public static final int device_module_function_deposit_tips = 2131822399;
    public static final int device_module_function_share_tips = 2131822400;
    public static final int device_module_i_know = 2131822401;
    public static final int device_module_input_password_title = 2131822402;
    public static final int device_module_input_password_title_hint = 2131822403;
    public static final int device_module_link_channel = 2131822404;
    public static final int device_module_linkage_chime_box = 2131822405;
    public static final int device_module_linkage_ringtone = 2131822406;
    public static final int device_module_list_refresh_tip = 2131822407;
    public static final int device_module_load_more = 2131822408;
    public static final int device_module_local_device_cancel_push_alarm_tip = 2131822409;
    public static final int device_module_modify_deposit_service = 2131822410;
    public static final int device_module_msg_notification = 2131822411;
    public static final int device_module_mtu_of_device = 2131822412;
    public static final int device_module_mtu_of_phone = 2131822413;
    public static final int device_module_mtu_set_tip = 2131822414;
    public static final int device_module_mtu_title = 2131822415;
    public static final int device_module_no_access_control_device = 2131822416;
    public static final int device_module_no_bell = 2131822417;
    public static final int device_module_no_device_tip = 2131822418;
    public static final int device_module_no_device_tip_lead = 2131822419;
    public static final int device_module_no_search_device_tip = 2131822420;
    public static final int device_module_open = 2131822421;
    public static final int device_module_pgm_title_name = 2131822422;
    public static final int device_module_preview = 2131822423;
    public static final int device_module_preview_config = 2131822424;
    public static final int device_module_ringtone = 2131822425;
    public static final int device_module_rtsp_over_tls = 2131822426;
    public static final int device_module_save_alarm_sound_tip = 2131822427;
    public static final int device_module_select_all = 2131822428;
    public static final int device_module_select_date_time = 2131822429;
    public static final int device_module_set_awake_time_quantum_tip = 2131822430;
    public static final int device_module_setting_connecting_wifi = 2131822431;
    public static final int device_module_setting_current_wifi = 2131822432;
    public static final int device_module_setting_device_offline = 2131822433;
    public static final int device_module_setting_get_wifi_empty = 2131822434;
    public static final int device_module_setting_join_wifi = 2131822435;
    public static final int device_module_setting_phone_no_wifi = 2131822436;
    public static final int device_module_setting_select_wifi_add = 2131822437;
    public static final int device_module_start_telrilor = 2131822438;
    public static final int device_module_stream_config = 2131822439;
    public static final int device_module_stream_playback = 2131822440;
    public static final int device_module_stream_preview = 2131822441;
    public static final int device_module_time_pick_end_date = 2131822442;
    public static final int device_module_time_pick_start_date = 2131822443;
    public static final int device_module_time_pick_start_date_tips = 2131822444;
    public static final int device_module_time_zone_tip = 2131822445;
    public static final int device_module_unselect_all = 2131822446;
    public static final int device_module_video_frame_rate = 2131822447;
    /**
     * The 25fps and 30fps labels sit one apart (2131822448 and 2131822449) only because their
     * names sort that way. Nothing about the frame rate itself is encoded in the number.
     */
    public static final int device_module_video_frame_rate_25fps = 2131822448;
    public static final int device_module_video_frame_rate_30fps = 2131822449;
    public static final int device_module_video_frame_rate_tip = 2131822450;
    public static final int device_module_vth_call = 2131822451;
    public static final int device_module_vth_custom_defence = 2131822452;
    public static final int device_module_vth_name = 2131822453;
    public static final int device_module_vth_sleeping_defence = 2131822454;
    public static final int device_module_web_asc_door = 2131822455;
    public static final int device_module_web_asc_door_no_tip = 2131822456;
    public static final int device_module_web_asc_door_num = 2131822457;
    public static final int device_module_web_asc_open_door = 2131822458;
    public static final int device_module_web_asc_open_door_record = 2131822459;
    public static final int device_module_web_control_blue_card = 2131822460;
    /**
     * These fields are referred to exactly as spelled. Renaming one here means renaming every
     * reference to it in the same change, or callers will stop compiling.
     */
    public static final int device_moudle_clouddev_othershare = 2131822461;
    public static final int device_moudle_clouddev_prefiex = 2131822462;
    public static final int device_move = 2131822463;
    /**
     * The mudule_dvice_filter_ entries sort after device_move because "mu" follows "mo". They
     * therefore sit apart from the device_module_device_filter_all entry at 2131822373.
     */
    public static final int device_mudule_dvice_filter_alarm_type = 2131822464;
    public static final int device_mudule_dvice_filter_all_type = 2131822465;
    public static final int device_mudule_dvice_filter_camera_type = 2131822466;
    public static final int device_mudule_dvice_filter_door_type = 2131822467;
    public static final int device_name_exist = 2131822468;
    public static final int device_net_config_error_tips = 2131822469;
    public static final int device_not_config = 2131822470;
    public static final int device_operation = 2131822471;
    public static final int device_operation_tips = 2131822472;
    public static final int device_operation_tips2 = 2131822473;
    public static final int device_part_glassbreak_checked_tip1 = 2131822474;
    public static final int device_part_glassbreak_checked_tip2 = 2131822475;
    public static final int device_password_rule;
    /**
     * From here to the end of the class the values again rise by one per line. They go from
     * 2131822477 here to 2131822525 at device_settings_cloud_upgrade_upgrading, which is 48 steps
     * across 48 lines.
     */
    public static final int device_password_rule_combine_1 = 2131822477;
    public static final int device_password_rule_combine_2 = 2131822478;
    public static final int device_password_rule_length = 2131822479;
    public static final int device_privacy_mode_close = 2131822480;
    public static final int device_privacy_mode_open = 2131822481;
    public static final int device_privacy_mode_tip = 2131822482;
    /**
     * The password-rule strings (admin, max, min, modify) are separate entries. A rule shown to
     * the user needs each one chosen by name. The min/max pair is listed max first only because of
     * name order.
     */
    public static final int device_pwd_rule_admin = 2131822483;
    public static final int device_pwd_rule_max = 2131822484;
    public static final int device_pwd_rule_min = 2131822485;
    public static final int device_pwd_rule_modify = 2131822486;
    /**
     * The strength entries sort as blue, red, yellow. That is colour-name order, not
     * weak-to-strong order, so pick the string for a strength level by name.
     */
    public static final int device_pwd_strength_blue = 2131822487;
    public static final int device_pwd_strength_red = 2131822488;
    public static final int device_pwd_strength_yellow = 2131822489;
    public static final int device_record_save_tip = 2131822490;
    public static final int device_restart = 2131822491;
    public static final int device_restart_success = 2131822492;
    public static final int device_schedule_time_limit_six_tip = 2131822493;
    public static final int device_search_local = 2131822494;
    public static final int device_set_new_psd = 2131822495;
    public static final int device_setting_auto_tracking = 2131822496;
    public static final int device_setting_auto_tracking_tips = 2131822497;
    public static final int device_setting_clear_notification = 2131822498;
    public static final int device_setting_clear_notification_tip = 2131822499;
    public static final int device_setting_device_language_desc = 2131822500;
    public static final int device_setting_device_language_title = 2131822501;
    public static final int device_setting_pin_code_title = 2131822502;
    public static final int device_setting_power_off_check_delay_desc = 2131822503;
    public static final int device_setting_power_off_check_delay_title = 2131822504;
    public static final int device_setting_roaming_title = 2131822505;
    public static final int device_setting_sim_card_status_title = 2131822506;
    public static final int device_setting_wide_dynamic = 2131822507;
    public static final int device_setting_wide_dynamic_tips = 2131822508;
    public static final int device_setting_working_mode = 2131822509;
    /**
     * The cloud upgrade status strings (complete, download, faild, installing, success, upgrading
     * and the rest) are ordered by name, not by the stages of an upgrade. Do not step through them
     * by adding to a value to follow progress.
     */
    public static final int device_settings_cloud_logcat_title = 2131822510;
    public static final int device_settings_cloud_upgrade = 2131822511;
    public static final int device_settings_cloud_upgrade_complete = 2131822512;
    public static final int device_settings_cloud_upgrade_current_version = 2131822513;
    public static final int device_settings_cloud_upgrade_download = 2131822514;
    public static final int device_settings_cloud_upgrade_faild = 2131822515;
    public static final int device_settings_cloud_upgrade_get_state_error = 2131822516;
    public static final int device_settings_cloud_upgrade_hints = 2131822517;
    public static final int device_settings_cloud_upgrade_installing = 2131822518;
    public static final int device_settings_cloud_upgrade_latest_version = 2131822519;
    public static final int device_settings_cloud_upgrade_no_sup = 2131822520;
    public static final int device_settings_cloud_upgrade_no_update = 2131822521;
    public static final int device_settings_cloud_upgrade_no_version = 2131822522;
    public static final int device_settings_cloud_upgrade_success = 2131822523;
    public static final int device_settings_cloud_upgrade_title = 2131822524;
    public static final int device_settings_cloud_upgrade_upgrading = 2131822525;
}
