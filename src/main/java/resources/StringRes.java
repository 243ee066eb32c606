/*
 * Maps each string name to a fixed int ID, stored as public static final int fields with no
 * methods and no mutable state. The values form two runs: the device_ names from
 * device_function_control_failed to device_settings_cloud_upgrade_upgrading cover 2131822166
 * through 2131822525, and the names from log_account to mobile_common_bec_device_project_not_match
 * cover 2131823355 through 2131823708. Within each run the literals climb by one from field to
 * field in declaration order, and the names follow ASCII sort order. Five fields copy the
 * same-named field of app.resources2.StringRes2 instead of holding a literal, and each of them
 * sits exactly where its run skips one number.
 */
package resources;

// Resource IDs for device function, device and device module strings.
public final class StringRes {
    /**
     * First literal of the lower run. A field's value here is 2131822166 plus its position counted
     * from zero in this run; for example, device_function_device_set is two fields down, so it is
     * 2131822168. Each literal is independent, so inserting, deleting or reordering a field does
     * not renumber its neighbours. Any edit must keep values distinct, because two names that
     * share an ID cannot be told apart by value.
     */
    public static final int device_function_control_failed = 2131822166;
    /**
     * Literal-initialized static final ints are compile-time constants under Java rules. Their
     * values are copied into every class that reads them when that class is compiled. If a number
     * here is changed, the callers still hold the old number until they are recompiled. The same
     * rule lets these fields serve as switch case labels.
     */
    public static final int device_function_delete_notification_failed_tip = 2131822167;
    public static final int device_function_device_set = 2131822168;
    public static final int device_function_dusk_to_dawn = 2131822169;
    /**
     * Mode names pair with a matching _mode_tip entry directly after them, as with dusk_to_dawn at
     * 2131822169 and dusk_to_dawn_mode_tip at 2131822170. The pairing comes from sort order alone,
     * because a shorter name sorts before any longer name that extends it.
     */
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
    /**
     * The seven keyboard_lock entries run from 2131822182 to 2131822188. The bare name comes first
     * and keyboard_lock_tip comes last, because "tip" sorts after "number", "text" and "time".
     * Code that needs one of these must name it directly; the IDs do not follow the order of use
     * in a screen.
     */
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
    /**
     * Three variants of the manual-mode tip hold separate IDs: plain tip 2131822192, tip2
     * 2131822193 and tip_new 2131822194. The character '2' sorts before '_' in ASCII, so tip2
     * lands ahead of tip_new.
     */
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
    /**
     * ring_add_ring and ring_add_ring2 are adjacent, 2131822208 and 2131822209, because a name
     * sorts before its extension by a digit.
     */
    public static final int device_function_ring_add_ring = 2131822208;
    public static final int device_function_ring_add_ring2 = 2131822209;
    public static final int device_function_ring_sound_config = 2131822210;
    public static final int device_function_ring_sound_config_tips = 2131822211;
    /**
     * The four volume levels are sorted by name, not by loudness. high is 2131822212, low
     * 2131822213, middle 2131822214 and silent 2131822215. Stepping an index from low to high by
     * adding to the ID would therefore not visit the levels in volume order.
     */
    public static final int device_function_ring_volume_config_high = 2131822212;
    public static final int device_function_ring_volume_config_low = 2131822213;
    public static final int device_function_ring_volume_config_middle = 2131822214;
    public static final int device_function_ring_volume_config_silent = 2131822215;
    public static final int device_function_schedule_mode = 2131822216;
    /**
     * schedule_mode_tip1 (2131822217) precedes schedule_mode_tip_new (2131822218) for the same
     * reason as the manual-mode tips: a digit sorts before an underscore.
     */
    public static final int device_function_schedule_mode_tip1 = 2131822217;
    public static final int device_function_schedule_mode_tip_new = 2131822218;
    public static final int device_function_sd_manager = 2131822219;
    public static final int device_function_searchlight_setting = 2131822220;
    /**
     * For each operation the failure text has the lower ID, because "fail" sorts before "success".
     * setmode_fail is 2131822221 and setmode_success is 2131822222, while settime_fail and
     * settime_success are 2131822224 and 2131822225. setpirdata_success sits between the two pairs
     * at 2131822223, and getpirdata_fail is far earlier at 2131822180.
     */
    public static final int device_function_setmode_fail = 2131822221;
    public static final int device_function_setmode_success = 2131822222;
    public static final int device_function_setpirdata_success = 2131822223;
    public static final int device_function_settime_fail = 2131822224;
    public static final int device_function_settime_success = 2131822225;
    /**
     * device_function_share starts a block of 13 share names, 2131822226 through
     * device_function_shared_user at 2131822238. "share_" sorts before "shared", so every share_
     * entry comes before shared_user.
     */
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
    /**
     * The siren entries run from 2131822239 to 2131822244. In the switch pair, setfail
     * (2131822242) precedes setting (2131822243) because 'f' sorts before 't'. The whitelight
     * switch pair below follows the same order.
     */
    public static final int device_function_siren_ring_save_fail = 2131822239;
    public static final int device_function_siren_ring_save_success = 2131822240;
    public static final int device_function_siren_sound_setting = 2131822241;
    public static final int device_function_siren_switch_setfail = 2131822242;
    public static final int device_function_siren_switch_setting = 2131822243;
    public static final int device_function_siren_switch_tag = 2131822244;
    public static final int device_function_snooze = 2131822245;
    public static final int device_function_stall_value = 2131822246;
    /**
     * temp_cold and temp_warm are 2131822247 and 2131822248. Both are plain IDs that carry no
     * temperature value.
     */
    public static final int device_function_temp_cold = 2131822247;
    public static final int device_function_temp_warm = 2131822248;
    public static final int device_function_update_share_tips = 2131822249;
    /**
     * upgrade_has_new (2131822250) and upgrade_no_new (2131822251) are separate IDs, so a caller
     * picks one by condition rather than by any offset.
     */
    public static final int device_function_upgrade_has_new = 2131822250;
    public static final int device_function_upgrade_no_new = 2131822251;
    public static final int device_function_volume = 2131822252;
    public static final int device_function_whitelight_setting = 2131822253;
    public static final int device_function_whitelight_switch_setfail = 2131822254;
    public static final int device_function_whitelight_switch_setting = 2131822255;
    public static final int device_function_whitelight_value_setting = 2131822256;
    /**
     * Three xvr_protect variants occupy 2131822257 to 2131822259. The bare name precedes _new,
     * which precedes _new2.
     */
    public static final int device_function_xvr_protect = 2131822257;
    public static final int device_function_xvr_protect_new = 2131822258;
    public static final int device_function_xvr_protect_new2 = 2131822259;
    /**
     * The prefix shortens from device_function_ to other device_ names, but the numbering
     * continues without a gap. device_hot_pwd_tips takes 2131822260, directly after
     * device_function_xvr_protect_new2 at 2131822259.
     */
    public static final int device_hot_pwd_tips = 2131822260;
    public static final int device_id = 2131822261;
    public static final int device_import_list_pwd_tips = 2131822262;
    public static final int device_in_black_list = 2131822263;
    /**
     * The device_init_ group has 14 fields, from device_init_china_tips at 2131822264 to
     * device_init_succeed at 2131822277. They are ordered by name, not by the stages of an
     * initialization flow.
     */
    public static final int device_init_china_tips = 2131822264;
    public static final int device_init_device_model = 2131822265;
    public static final int device_init_email = 2131822266;
    public static final int device_init_failed = 2131822267;
    public static final int device_init_failed_by_ap_disconnect = 2131822268;
    public static final int device_init_initializing = 2131822269;
    public static final int device_init_not_init = 2131822270;
    /**
     * password_hint and password_hint2 are adjacent, 2131822271 and 2131822272, because the digit
     * extension sorts directly after the shorter name.
     */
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
    /**
     * The device_manager_ group spans 33 fields, 2131822282 through
     * device_manager_whitelightvalue_current at 2131822314.
     */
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
    /**
     * record_reply_tip1 (2131822301) sorts before record_ring_tip1 and record_ring_tip2
     * (2131822302, 2131822303) because "reply" sorts before "ring".
     */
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
    /**
     * device_mod_pwd_tip, device_mod_pwd_title, device_mode_switch_label, device_model and
     * device_modify_password_rule_no_sn fall between device_matching and device_module_. After
     * "mod", '_' sorts before 'e', and "mode_" sorts before "model".
     */
    public static final int device_mod_pwd_tip = 2131822316;
    public static final int device_mod_pwd_title = 2131822317;
    public static final int device_mode_switch_label = 2131822318;
    public static final int device_model = 2131822319;
    public static final int device_modify_password_rule_no_sn = 2131822320;
    /**
     * The device_module_ group is the largest prefix group in the lower run. It has 140 fields,
     * from device_module_add_about_bell at 2131822321 to device_module_web_control_blue_card at
     * 2131822460.
     */
    public static final int device_module_add_about_bell = 2131822321;
    public static final int device_module_add_about_sound = 2131822322;
    public static final int device_module_add_tips = 2131822323;
    public static final int device_module_alarm_area_title = 2131822324;
    public static final int device_module_arc_deposit_ever_permission = 2131822325;
    public static final int device_module_arc_select_one_room = 2131822326;
    public static final int device_module_awake_device = 2131822327;
    /**
     * awake_device_fail, awake_device_sleeping and awake_device_success take 2131822328 to
     * 2131822330. Unlike many pairs here, the failure, in-progress and success IDs have no other
     * name between them.
     */
    public static final int device_module_awake_device_fail = 2131822328;
    public static final int device_module_awake_device_sleeping = 2131822329;
    public static final int device_module_awake_device_success = 2131822330;
    /**
     * Ten awake_time entries run from 2131822331 to 2131822340. weekday (2131822339) and weekend
     * (2131822340) close the group because "week" sorts last among these suffixes.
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
    /**
     * The blue_card names form a 15-field block, 2131822341 to 2131822355. The register_code names
     * stay together at 2131822349 to 2131822352 because they share the longer prefix.
     */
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
    /**
     * The door_access entries cover 11 fields, 2131822380 to 2131822390. get_temp_password_fail
     * and set_temp_password_fail are separated by five fields, because the other door_access names
     * sort between "get" and "set".
     */
    public static final int device_module_door_access_get_temp_password_fail = 2131822380;
    public static final int device_module_door_access_password_expire = 2131822381;
    public static final int device_module_door_access_recreate_password = 2131822382;
    public static final int device_module_door_access_select_end_time = 2131822383;
    public static final int device_module_door_access_select_start_time = 2131822384;
    public static final int device_module_door_access_set_temp_password_fail = 2131822385;
    /**
     * interval_max_30_tip (2131822386) precedes interval_max_tip (2131822387) because '3' sorts
     * before 't'. interval_mim_tip follows at 2131822388 because "mim" sorts after "max".
     */
    public static final int device_module_door_access_temp_password_time_interval_max_30_tip = 2131822386;
    public static final int device_module_door_access_temp_password_time_interval_max_tip = 2131822387;
    public static final int device_module_door_access_temp_password_time_interval_mim_tip = 2131822388;
    public static final int device_module_door_access_temporary_password = 2131822389;
    public static final int device_module_door_access_temporary_password_tip = 2131822390;
    /**
     * The four door state names, always_close, always_open, normal and open, are 2131822391 to
     * 2131822394. Their order comes from sorting, not from any state numbering.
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
    /**
     * Seven setting_ names about Wi-Fi run from 2131822431 to 2131822437.
     */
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
    /**
     * The frame-rate title, the two rate labels and the tip are 2131822447 to 2131822450. The
     * 25fps and 30fps labels are plain IDs; the rates appear only in their names.
     */
    public static final int device_module_video_frame_rate = 2131822447;
    public static final int device_module_video_frame_rate_25fps = 2131822448;
    public static final int device_module_video_frame_rate_30fps = 2131822449;
    public static final int device_module_video_frame_rate_tip = 2131822450;
    public static final int device_module_vth_call = 2131822451;
    public static final int device_module_vth_custom_defence = 2131822452;
    public static final int device_module_vth_name = 2131822453;
    public static final int device_module_vth_sleeping_defence = 2131822454;
    /**
     * Five web_asc names, 2131822455 to 2131822459, sort by suffix, so door, door_no_tip and
     * door_num precede open_door and open_door_record.
     */
    public static final int device_module_web_asc_door = 2131822455;
    public static final int device_module_web_asc_door_no_tip = 2131822456;
    public static final int device_module_web_asc_door_num = 2131822457;
    public static final int device_module_web_asc_open_door = 2131822458;
    public static final int device_module_web_asc_open_door_record = 2131822459;
    public static final int device_module_web_control_blue_card = 2131822460;
    /**
     * The device_moudle_ and device_mudule_dvice_ names are spelled as shown, and Java code must
     * reference them with exactly that spelling. Their sort position follows the spelling.
     * device_moudle_clouddev_othershare is 2131822461, right after the last device_module_ field,
     * and device_move at 2131822463 separates them from the four filter names at 2131822464 to
     * 2131822467.
     */
    public static final int device_moudle_clouddev_othershare = 2131822461;
    public static final int device_moudle_clouddev_prefiex = 2131822462;
    public static final int device_move = 2131822463;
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
    /**
     * Copies the same-named field of app.resources2.StringRes2 instead of a literal. It is a
     * compile-time constant only if that field is one. Otherwise it is not inlined into callers
     * and cannot be a case label, and reading it during this class's initialization first
     * initializes StringRes2. The literal sequence skips 2131822476 here, going from 2131822475
     * above to 2131822477 below.
     */
    public static final int device_password_rule = app.resources2.StringRes2.device_password_rule;
    /**
     * Resumes the literal sequence at 2131822477, one past the skipped number. Subsequent fields
     * keep the same base-plus-position rule as the top of the run.
     */
    public static final int device_password_rule_combine_1 = 2131822477;
    public static final int device_password_rule_combine_2 = 2131822478;
    public static final int device_password_rule_length = 2131822479;
    public static final int device_privacy_mode_close = 2131822480;
    public static final int device_privacy_mode_open = 2131822481;
    public static final int device_privacy_mode_tip = 2131822482;
    /**
     * In the device_pwd_rule_ group, max (2131822484) comes before min (2131822485) because 'a'
     * sorts before 'i'. Code must not assume the lower ID is the minimum rule.
     */
    public static final int device_pwd_rule_admin = 2131822483;
    public static final int device_pwd_rule_max = 2131822484;
    public static final int device_pwd_rule_min = 2131822485;
    public static final int device_pwd_rule_modify = 2131822486;
    /**
     * The three strength colours are blue 2131822487, red 2131822488 and yellow 2131822489, in
     * alphabetical order. This is not a ranking of password strength.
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
    /**
     * Fourteen device_setting_ names run from 2131822496 to 2131822509. Because '_' sorts before
     * 's', all of them precede the device_settings_ names that follow.
     */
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
     * The 16 device_settings_ names close the lower run, from 2131822510 to 2131822525. All but
     * the first belong to the cloud_upgrade set.
     */
    public static final int device_settings_cloud_logcat_title = 2131822510;
    /**
     * cloud_upgrade has 15 entries, 2131822511 through 2131822525. complete, current_version and
     * download precede faild and get_state_error by sort order, so the IDs do not track upgrade
     * progress.
     */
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
    /**
     * Last field of the lower run. 2131822525 - 2131822166 + 1 = 360 values, which matches the 360
     * fields declared since device_function_control_failed, counting the one copied field.
     */
    public static final int device_settings_cloud_upgrade_upgrading = 2131822525;
    /**
     * The upper run starts here at 2131823355, which is 830 above the previous field. Java ignores
     * the changed spacing around '=' and the blank lines, and the literals again climb by one per
     * field.
     */
    public static final int log_account=2131823355;

    public static final int log_describe=2131823356;

    public static final int log_type=2131823357;

    /**
     * The login_ group has 18 fields, from login_by_other at 2131823358 to login_user_logined at
     * 2131823375. login_by_other and its two follow-ups, login_now and not_deal_now, are adjacent.
     */
    public static final int login_by_other=2131823358;

    public static final int login_by_other_login_now=2131823359;

    public static final int login_by_other_not_deal_now=2131823360;

    public static final int login_device_how_to_upgrade=2131823361;

    /**
     * The three safe_mode names are 2131823362 to 2131823364, listed in the order continue,
     * not_surpport, upgrade. The names are spelled as shown and must be referenced that way.
     */
    public static final int login_device_safe_mode_continue=2131823362;

    public static final int login_device_safe_mode_not_surpport=2131823363;

    public static final int login_device_safe_mode_upgrade=2131823364;

    public static final int login_input_email=2131823365;

    public static final int login_out_and_register_d=2131823366;

    public static final int login_out_of_max_con=2131823367;

    public static final int login_psw_error=2131823368;

    public static final int login_safe=2131823369;

    public static final int login_sys_version_error=2131823370;

    public static final int login_system_busy=2131823371;

    public static final int login_timeout=2131823372;

    public static final int login_user_in_black_list=2131823373;

    public static final int login_user_locked=2131823374;

    public static final int login_user_logined=2131823375;

    /**
     * logout_tag and logout_toast follow login_ directly because "logi" sorts before "logo".
     * long_press comes next because "logo" sorts before "long".
     */
    public static final int logout_tag=2131823376;

    public static final int logout_toast=2131823377;

    public static final int long_press=2131823378;

    public static final int longclick_talk_to_device=2131823379;

    /**
     * low (2131823380) precedes low_phone_memory (2131823381) because a name sorts before any name
     * that extends it.
     */
    public static final int low=2131823380;

    public static final int low_phone_memory=2131823381;

    /**
     * The 11 m3_sys_motion_easing_ fields take 2131823382 to 2131823392. They sort after
     * low_phone_memory and before main_menu_alarm because '3' sorts after 'l' in the first gap and
     * before 'a' of "main".
     */
    public static final int m3_sys_motion_easing_emphasized=2131823382;

    public static final int m3_sys_motion_easing_emphasized_accelerate=2131823383;

    public static final int m3_sys_motion_easing_emphasized_decelerate=2131823384;

    /**
     * The emphasized_path_data name sits among the emphasized variants, at 2131823385, because
     * "path" sorts after "decelerate".
     */
    public static final int m3_sys_motion_easing_emphasized_path_data=2131823385;

    public static final int m3_sys_motion_easing_legacy=2131823386;

    public static final int m3_sys_motion_easing_legacy_accelerate=2131823387;

    public static final int m3_sys_motion_easing_legacy_decelerate=2131823388;

    public static final int m3_sys_motion_easing_linear=2131823389;

    public static final int m3_sys_motion_easing_standard=2131823390;

    public static final int m3_sys_motion_easing_standard_accelerate=2131823391;

    public static final int m3_sys_motion_easing_standard_decelerate=2131823392;

    /**
     * main_menu_alarm and main_menu_alarm_all are 2131823393 and 2131823394. They are separated
     * from the mian_menu_ names far below by the spelling of the prefix.
     */
    public static final int main_menu_alarm=2131823393;

    public static final int main_menu_alarm_all=2131823394;

    public static final int maintain_service=2131823395;

    public static final int make_scene_transition_animation_play_image=2131823396;

    public static final int malicious_alarm=2131823397;

    /**
     * manual_mode, manual_test_tv and manual_trigger_test_report are 2131823398 to 2131823400.
     * They are unrelated to the device_function_manual entries in the lower run, which hold
     * different IDs.
     */
    public static final int manual_mode=2131823398;

    public static final int manual_test_tv=2131823399;

    public static final int manual_trigger_test_report=2131823400;

    /**
     * The material_ names form a 22-field block from 2131823401 to 2131823422. The clock, hour,
     * minute, motion_easing, slider and timepicker subsets each stay contiguous.
     */
    public static final int material_clock_display_divider=2131823401;

    public static final int material_clock_toggle_content_description=2131823402;

    public static final int material_hour_24h_suffix=2131823403;

    public static final int material_hour_selection=2131823404;

    public static final int material_hour_suffix=2131823405;

    public static final int material_minute_selection=2131823406;

    public static final int material_minute_suffix=2131823407;

    public static final int material_motion_easing_accelerated=2131823408;

    public static final int material_motion_easing_decelerated=2131823409;

    public static final int material_motion_easing_emphasized=2131823410;

    public static final int material_motion_easing_linear=2131823411;

    public static final int material_motion_easing_standard=2131823412;

    /**
     * range_end (2131823413) precedes range_start (2131823414) because 'e' sorts before 's'. These
     * IDs do not run from start to end.
     */
    public static final int material_slider_range_end=2131823413;

    public static final int material_slider_range_start=2131823414;

    public static final int material_slider_value=2131823415;

    /**
     * Seven timepicker names run from 2131823416 to 2131823422. am and pm are five apart because
     * clock_mode_description, hour and minute sort between them.
     */
    public static final int material_timepicker_am=2131823416;

    public static final int material_timepicker_clock_mode_description=2131823417;

    public static final int material_timepicker_hour=2131823418;

    public static final int material_timepicker_minute=2131823419;

    public static final int material_timepicker_pm=2131823420;

    public static final int material_timepicker_select_time=2131823421;

    public static final int material_timepicker_text_input_mode_description=2131823422;

    /**
     * The mdp_ block has 16 fields, 2131823423 to 2131823438. It includes four xlistview footer
     * names at 2131823430 to 2131823433 and five header names at 2131823434 to 2131823438.
     */
    public static final int mdp_clear=2131823423;

    public static final int mdp_close=2131823424;

    public static final int mdp_details=2131823425;

    public static final int mdp_drag_it_here_to_move_it=2131823426;

    public static final int mdp_file_explorer=2131823427;

    public static final int mdp_loading=2131823428;

    public static final int mdp_no_more_leave_tip=2131823429;

    public static final int mdp_xlistview_footer_hint_leave_message=2131823430;

    public static final int mdp_xlistview_footer_hint_normal=2131823431;

    public static final int mdp_xlistview_footer_hint_ready=2131823432;

    public static final int mdp_xlistview_footer_no_more=2131823433;

    public static final int mdp_xlistview_header_hint_loading=2131823434;

    public static final int mdp_xlistview_header_hint_more=2131823435;

    public static final int mdp_xlistview_header_hint_normal=2131823436;

    public static final int mdp_xlistview_header_hint_ready=2131823437;

    public static final int mdp_xlistview_header_last_time=2131823438;

    /**
     * Six me_ names run from 2131823439 to 2131823444. me_more_func precedes its alexa and
     * google_home extensions.
     */
    public static final int me_more_func=2131823439;

    public static final int me_more_func_alexa=2131823440;

    public static final int me_more_func_google_home=2131823441;

    public static final int me_person_info_collect=2131823442;

    public static final int me_system_permission_setting=2131823443;

    public static final int me_third_part_info_collect=2131823444;

    /**
     * med_OverMaxNum keeps its mixed case as written, and Java names are case-sensitive. It sorts
     * after the me_ names and before medical_alarm because '_' sorts before 'i'.
     */
    public static final int med_OverMaxNum=2131823445;

    public static final int medical_alarm=2131823446;

    public static final int medical_alarm_is_pressed=2131823447;

    /**
     * Five menu_setting names run from 2131823448 to 2131823452. edit_over_7_toast precedes
     * edit_toast because '7' sorts before 't'.
     */
    public static final int menu_setting_edit_index=2131823448;

    public static final int menu_setting_edit_other=2131823449;

    public static final int menu_setting_edit_over_7_toast=2131823450;

    public static final int menu_setting_edit_toast=2131823451;

    public static final int menu_setting_tips=2131823452;

    /**
     * The message_ prefix covers 178 fields in the upper run, from message_abnormal_audio_input at
     * 2131823453 to message_voip_call_phone_tip at 2131823630.
     */
    public static final int message_abnormal_audio_input=2131823453;

    public static final int message_addfriend_acceptrequest=2131823454;

    public static final int message_addfriend_receiverequest=2131823455;

    public static final int message_alarm_push_enable_tip=2131823456;

    public static final int message_alarm_push_open_tip=2131823457;

    public static final int message_arc_communication_fault=2131823458;

    public static final int message_armed_while_the_system_was_abnormal_by=2131823459;

    public static final int message_audio_anomaly_detection=2131823460;

    public static final int message_audio_mutation=2131823461;

    public static final int message_audio_mutation_action=2131823462;

    public static final int message_brow_date_expire_title=2131823463;

    public static final int message_brow_share_title=2131823464;

    public static final int message_cancel_brow_share_title=2131823465;

    public static final int message_center_not_subscribe=2131823466;

    public static final int message_check_type_live=2131823467;

    public static final int message_common_action_analysis=2131823468;

    /**
     * The three low-power contents are 2131823469 to 2131823471. They are separate IDs, so a
     * caller chooses among them by name.
     */
    public static final int message_content_db10_low_power=2131823469;

    public static final int message_content_low_power_of_alkelec=2131823470;

    public static final int message_content_low_power_of_litelec=2131823471;

    public static final int message_deposit_entrust_permission=2131823472;

    public static final int message_deposit_expiry_date=2131823473;

    public static final int message_device_alarm_push=2131823474;

    public static final int message_device_alarm_push_tip=2131823475;

    public static final int message_device_locked=2131823476;

    public static final int message_device_unlocked=2131823477;

    public static final int message_external_alarm=2131823478;

    public static final int message_external_power_failure=2131823479;

    public static final int message_external_power_restored=2131823480;

    public static final int message_fire_alarm=2131823481;

    public static final int message_format_storage_title=2131823482;

    public static final int message_go_evaluate=2131823483;

    public static final int message_goods_leaving_no_vehicle=2131823484;

    public static final int message_goods_leaving_package=2131823485;

    public static final int message_goods_move=2131823486;

    public static final int message_goods_take_no_vehicle=2131823487;

    public static final int message_goods_take_package=2131823488;

    /**
     * The weekday headers are sorted by name, not weekday order. friday is the lowest at
     * 2131823489, monday is 2131823490, sunday is 2131823492 and wednesday is the highest at
     * 2131823495. Adding an offset to one day's ID does not give the next day.
     */
    public static final int message_headdate_friday=2131823489;

    public static final int message_headdate_monday=2131823490;

    public static final int message_headdate_saturday=2131823491;

    public static final int message_headdate_sunday=2131823492;

    public static final int message_headdate_thursday=2131823493;

    public static final int message_headdate_tuesday=2131823494;

    public static final int message_headdate_wednesday=2131823495;

    /**
     * Six message_linkage_ names run from 2131823496 to 2131823501. The misspelled-looking
     * turinoffalarmaudiofailed must be referenced exactly as declared.
     */
    public static final int message_linkage_cloudqueryfailed=2131823496;

    public static final int message_linkage_devicenotfound=2131823497;

    public static final int message_linkage_ignorealarm=2131823498;

    public static final int message_linkage_titleforheader=2131823499;

    public static final int message_linkage_turinoffalarmaudiofailed=2131823500;

    public static final int message_linkage_videomonitor=2131823501;

    public static final int message_logging_in=2131823502;

    public static final int message_mailbox=2131823503;

    /**
     * The doubled message_message_ prefix has 18 fields, 2131823504 to 2131823521. Because
     * "message_" sorts before "module_", the whole group precedes the message_module_ block.
     */
    public static final int message_message_deletefailed=2131823504;

    public static final int message_message_deletemsg=2131823505;

    public static final int message_message_deletemsg_title=2131823506;

    public static final int message_message_deletesuccess=2131823507;

    public static final int message_message_emptymsg=2131823508;

    public static final int message_message_godetail=2131823509;

    public static final int message_message_initfailed=2131823510;

    public static final int message_message_list_newmsgandclickedupdate=2131823511;

    public static final int message_message_list_pulldowntorefreshfail=2131823512;

    public static final int message_message_logintip=2131823513;

    public static final int message_message_markedreadfail=2131823514;

    public static final int message_message_nomoremsg=2131823515;

    public static final int message_message_receiveauthoritydevice=2131823516;

    public static final int message_message_receivenewmessage=2131823517;

    public static final int message_message_receiveshareddevice=2131823518;

    public static final int message_message_receivetranfereddevice=2131823519;

    public static final int message_message_title=2131823520;

    public static final int message_message_videomsg=2131823521;

    /**
     * Nine message_module_ names run from 2131823522 to 2131823530. The three lorreno_shop_website
     * names are adjacent because the shorter name sorts first.
     */
    public static final int message_module_common_cancel=2131823522;

    public static final int message_module_lorreno_shop_website=2131823523;

    public static final int message_module_lorreno_shop_website_dvl=2131823524;

    public static final int message_module_lorreno_shop_website_func=2131823525;

    public static final int message_module_login_login=2131823526;

    public static final int message_module_message_center_lorreno_shop=2131823527;

    public static final int message_module_message_center_lorreno_tip=2131823528;

    public static final int message_module_personal=2131823529;

    public static final int message_module_system=2131823530;

    public static final int message_msg_del_confirm=2131823531;

    public static final int message_msg_flag_read=2131823532;

    /**
     * The message_msgtype_ group spans 34 fields, from alarmlocal at 2131823533 to
     * wirelessdevlowpower at 2131823566. The order is by name, so the IDs carry no alarm priority.
     */
    public static final int message_msgtype_alarmlocal=2131823533;

    public static final int message_msgtype_alarmpir=2131823534;

    public static final int message_msgtype_beopeneddoor=2131823535;

    /**
     * checkalarm and checkalarmcontent are adjacent, 2131823536 and 2131823537, as are smokealarm
     * with smokealarmcontent and wateralarm with wateralarmcontent. In each pair the title has the
     * lower ID.
     */
    public static final int message_msgtype_checkalarm=2131823536;

    public static final int message_msgtype_checkalarmcontent=2131823537;

    public static final int message_msgtype_deviceoffline=2131823538;

    public static final int message_msgtype_deviceonline=2131823539;

    public static final int message_msgtype_deviceshare=2131823540;

    public static final int message_msgtype_devicetransferfrom=2131823541;

    public static final int message_msgtype_faultalarm=2131823542;

    public static final int message_msgtype_human=2131823543;

    public static final int message_msgtype_humandetect=2131823544;

    public static final int message_msgtype_magnetomeralarm=2131823545;

    public static final int message_msgtype_movealarm=2131823546;

    public static final int message_msgtype_nomovealarm=2131823547;

    public static final int message_msgtype_nozigbeeair=2131823548;

    public static final int message_msgtype_objectmoved=2131823549;

    public static final int message_msgtype_opendoorabnormal=2131823550;

    /**
     * For packageexpiration and unbind, the content name has the lower ID because "content" sorts
     * before "title". packageexpirationcontent is 2131823551 and packageexpirationtitle is
     * 2131823552, so that order is reversed from the checkalarm pairs.
     */
    public static final int message_msgtype_packageexpirationcontent=2131823551;

    public static final int message_msgtype_packageexpirationtitle=2131823552;

    public static final int message_msgtype_pressthedoor=2131823553;

    public static final int message_msgtype_relationshipover=2131823554;

    public static final int message_msgtype_sensorabnormal=2131823555;

    public static final int message_msgtype_smokealarm=2131823556;

    public static final int message_msgtype_smokealarmcontent=2131823557;

    public static final int message_msgtype_unbindcontent=2131823558;

    public static final int message_msgtype_unbindtitle=2131823559;

    public static final int message_msgtype_unknownalarm=2131823560;

    public static final int message_msgtype_urgencyalarm=2131823561;

    public static final int message_msgtype_videomotion=2131823562;

    public static final int message_msgtype_videomsg=2131823563;

    public static final int message_msgtype_wateralarm=2131823564;

    public static final int message_msgtype_wateralarmcontent=2131823565;

    public static final int message_msgtype_wirelessdevlowpower=2131823566;

    public static final int message_niceday_msgtip=2131823567;

    public static final int message_niceday_title=2131823568;

    public static final int message_no_alarm_message_tip=2131823569;

    public static final int message_no_alarm_message_tip2=2131823570;

    public static final int message_no_video_tip=2131823571;

    public static final int message_notification_banner=2131823572;

    public static final int message_notification_banner_tip=2131823573;

    /**
     * The lid_enabled variant and its _new form are 2131823574 and 2131823575. The
     * part_enable_distamper pair below follows the same pattern at 2131823577 and 2131823578.
     */
    public static final int message_notification_state_lid_enabled=2131823574;

    public static final int message_notification_state_lid_enabled_new=2131823575;

    public static final int message_parking_detection=2131823576;

    public static final int message_part_enable_distamper=2131823577;

    public static final int message_part_enable_distamper_new=2131823578;

    public static final int message_part_enable_reactivated=2131823579;

    public static final int message_people_gathering=2131823580;

    public static final int message_personalpush_clickbuycloudstorage=2131823581;

    public static final int message_personalpush_clickbuyshareplan=2131823582;

    public static final int message_pircam_upload_failed_tip=2131823583;

    public static final int message_pircam_upload_ing_tip=2131823584;

    /**
     * The primary fault and restore pair is 2131823585 and 2131823586, and the secondary pair is
     * 2131823601 and 2131823602. Within each pair the fault name comes first, since "fualt" sorts
     * before "restored".
     */
    public static final int message_primary_atp_fualt=2131823585;

    public static final int message_primary_atp_restored=2131823586;

    /**
     * Ten message_push_ names run from 2131823587 to 2131823596. The six audio names stay
     * contiguous, followed by battery_low, battery_normal, storage_overload and video_loss.
     */
    public static final int message_push_audio_alarm=2131823587;

    public static final int message_push_audio_crashing_glass=2131823588;

    public static final int message_push_audio_cry=2131823589;

    public static final int message_push_audio_explosion=2131823590;

    public static final int message_push_audio_gunshot=2131823591;

    public static final int message_push_audio_scream=2131823592;

    public static final int message_push_battery_low=2131823593;

    public static final int message_push_battery_normal=2131823594;

    public static final int message_push_storage_overload=2131823595;

    public static final int message_push_video_loss=2131823596;

    public static final int message_pushcentermsg_failetogetmsg=2131823597;

    public static final int message_pushconfig_timesettip=2131823598;

    public static final int message_sd_card_alarm=2131823599;

    public static final int message_sd_card_not_enough=2131823600;

    public static final int message_secondary_atp_fualt=2131823601;

    public static final int message_secondary_atp_restored=2131823602;

    /**
     * Thirteen message_smoke_ names run from 2131823603 to 2131823615. smoke_smoke_alarm at
     * 2131823613 is distinct from message_msgtype_smokealarm at 2131823556.
     */
    public static final int message_smoke_dev_remove=2131823603;

    public static final int message_smoke_exit_occupied=2131823604;

    public static final int message_smoke_fire_control_offline_fault=2131823605;

    public static final int message_smoke_fire_ext_check_fault=2131823606;

    public static final int message_smoke_firework_alarm=2131823607;

    public static final int message_smoke_goods_move=2131823608;

    public static final int message_smoke_heat_imaging_temper=2131823609;

    public static final int message_smoke_humi_alarm=2131823610;

    public static final int message_smoke_play_mobile_phone=2131823611;

    public static final int message_smoke_sensor_fault=2131823612;

    public static final int message_smoke_smoke_alarm=2131823613;

    public static final int message_smoke_staff_absent=2131823614;

    public static final int message_smoke_staff_calling=2131823615;

    public static final int message_storage_overload=2131823616;

    public static final int message_submit_evaluate=2131823617;

    public static final int message_test_report_triggered=2131823618;

    public static final int message_title_someone_gohome=2131823619;

    public static final int message_title_someone_is_intimidated=2131823620;

    public static final int message_title_someone_try_to_open_the_door=2131823621;

    /**
     * The transfer names run from 2131823622 to 2131823625: transfer_device_title,
     * transfer_failed_title, transfer_success_title and transferred_devices_tip. "transfer_" sorts
     * before "transferred".
     */
    public static final int message_transfer_device_title=2131823622;

    public static final int message_transfer_failed_title=2131823623;

    public static final int message_transfer_success_title=2131823624;

    public static final int message_transferred_devices_tip=2131823625;

    public static final int message_unsuccessful_arming_attempted_by=2131823626;

    public static final int message_video_loss=2131823627;

    public static final int message_videomsg_nodeviceforvideomsg=2131823628;

    public static final int message_voip_call_phone=2131823629;

    public static final int message_voip_call_phone_tip=2131823630;

    /**
     * The five messgae_ names, 2131823631 to 2131823635, sort after every message_ name because
     * 'a' sorts before 'g' at the fifth letter. They are unrelated by value to messgae-like names
     * elsewhere.
     */
    public static final int messgae_access_type=2131823631;

    public static final int messgae_alarm_type=2131823632;

    public static final int messgae_all_type=2131823633;

    public static final int messgae_camera_type=2131823634;

    public static final int messgae_door_type=2131823635;

    /**
     * mian_menu_camera and mian_menu_door are 2131823636 and 2131823637. They are placed by their
     * spelling after the messgae_ group, not beside main_menu_alarm.
     */
    public static final int mian_menu_camera=2131823636;

    public static final int mian_menu_door=2131823637;

    /**
     * Twelve mine_tools_wifi names run from 2131823638 to 2131823649. check_connect_wifi precedes
     * check_connect_wifi_next because the shorter name sorts first.
     */
    public static final int mine_tools_wifi_check_connect_delay=2131823638;

    public static final int mine_tools_wifi_check_connect_wifi=2131823639;

    public static final int mine_tools_wifi_check_connect_wifi_next=2131823640;

    public static final int mine_tools_wifi_check_disconnect=2131823641;

    public static final int mine_tools_wifi_check_downloade=2131823642;

    public static final int mine_tools_wifi_check_failed=2131823643;

    public static final int mine_tools_wifi_check_good=2131823644;

    public static final int mine_tools_wifi_check_tip=2131823645;

    public static final int mine_tools_wifi_check_uploade=2131823646;

    public static final int mine_tools_wifi_check_waitting=2131823647;

    public static final int mine_tools_wifi_check_warning=2131823648;

    public static final int mine_tools_wifi_connect=2131823649;

    /**
     * The mobile_common_bec_ prefix closes the class with 59 fields, 2131823650 through
     * 2131823708, including three that copy from StringRes2.
     */
    public static final int mobile_common_bec_account_email_bind=2131823650;

    public static final int mobile_common_bec_account_email_error=2131823651;

    public static final int mobile_common_bec_account_email_exist=2131823652;

    public static final int mobile_common_bec_account_email_is_none=2131823653;

    public static final int mobile_common_bec_account_password_error=2131823654;

    public static final int mobile_common_bec_account_phone_bind=2131823655;

    public static final int mobile_common_bec_account_phone_error=2131823656;

    /**
     * Like device_password_rule, this field copies from app.resources2.StringRes2. The literal
     * sequence skips 2131823657 here, from 2131823656 on phone_error to 2131823658 on
     * single_account.
     */
    public static final int mobile_common_bec_account_save_icon_fail = app.resources2.StringRes2.mobile_common_bec_account_save_icon_fail;

    public static final int mobile_common_bec_account_single_account=2131823658;

    public static final int mobile_common_bec_add_bind_device_error_tip=2131823659;

    public static final int mobile_common_bec_add_device_valid_error=2131823660;

    public static final int mobile_common_bec_add_family_face_limit=2131823661;

    public static final int mobile_common_bec_ap_device_offline=2131823662;

    public static final int mobile_common_bec_ap_linkage_limit=2131823663;

    public static final int mobile_common_bec_cloud_storage_no_default=2131823664;

    /**
     * Copies from StringRes2. The literal sequence skips 2131823665, between
     * cloud_storage_no_default at 2131823664 and common_account_exist at 2131823666. It is the
     * first of 23 common_ names, which run to common_unknown at 2131823687.
     */
    public static final int mobile_common_bec_common_account_error = app.resources2.StringRes2.mobile_common_bec_common_account_error;

    public static final int mobile_common_bec_common_account_exist=2131823666;

    public static final int mobile_common_bec_common_account_freeze=2131823667;

    public static final int mobile_common_bec_common_auth_error=2131823668;

    public static final int mobile_common_bec_common_auth_expire=2131823669;

    public static final int mobile_common_bec_common_bad_request=2131823670;

    public static final int mobile_common_bec_common_device_not_found=2131823671;

    public static final int mobile_common_bec_common_failed_tip=2131823672;

    public static final int mobile_common_bec_common_forbidden=2131823673;

    public static final int mobile_common_bec_common_get_valid_code_too_often=2131823674;

    public static final int mobile_common_bec_common_invalid_account=2131823675;

    public static final int mobile_common_bec_common_network_unusual=2131823676;

    public static final int mobile_common_bec_common_not_found=2131823677;

    public static final int mobile_common_bec_common_null_point=2131823678;

    public static final int mobile_common_bec_common_ok=2131823679;

    public static final int mobile_common_bec_common_password_error=2131823680;

    public static final int mobile_common_bec_common_precondition_failed=2131823681;

    public static final int mobile_common_bec_common_send_valid_upper_limit=2131823682;

    public static final int mobile_common_bec_common_server_error=2131823683;

    public static final int mobile_common_bec_common_service_unavailable=2131823684;

    public static final int mobile_common_bec_common_timeout=2131823685;

    /**
     * The third copied field in this prefix group. The literal sequence skips 2131823686, between
     * common_timeout at 2131823685 and common_unknown at 2131823687.
     */
    public static final int mobile_common_bec_common_tip = app.resources2.StringRes2.mobile_common_bec_common_tip;

    public static final int mobile_common_bec_common_unknown=2131823687;

    public static final int mobile_common_bec_dev_manager_cam_wifi_null=2131823688;

    public static final int mobile_common_bec_dev_manager_snapkey_no_more=2131823689;

    public static final int mobile_common_bec_dev_manager_snapkey_times_over_limit=2131823690;

    /**
     * Eighteen mobile_common_bec_device_ names run from 2131823691 to 2131823708. device_not_found
     * at 2131823705 and common_device_not_found at 2131823671 are separate IDs under different
     * prefixes.
     */
    public static final int mobile_common_bec_device_add_by_other=2131823691;

    public static final int mobile_common_bec_device_add_by_yourself=2131823692;

    public static final int mobile_common_bec_device_appeal_repeat_commit=2131823693;

    public static final int mobile_common_bec_device_cloud_storage_card_charge_already=2131823694;

    public static final int mobile_common_bec_device_cloud_storage_card_expired=2131823695;

    public static final int mobile_common_bec_device_cloud_storage_card_not_exist=2131823696;

    public static final int mobile_common_bec_device_cloud_storage_error_tip=2131823697;

    public static final int mobile_common_bec_device_custom_encryption=2131823698;

    public static final int mobile_common_bec_device_has_deleted=2131823699;

    public static final int mobile_common_bec_device_linkage_limit=2131823700;

    public static final int mobile_common_bec_device_no_link=2131823701;

    public static final int mobile_common_bec_device_not_added=2131823702;

    public static final int mobile_common_bec_device_not_bind_or_channel_not_exist=2131823703;

    public static final int mobile_common_bec_device_not_exist=2131823704;

    public static final int mobile_common_bec_device_not_found=2131823705;

    public static final int mobile_common_bec_device_not_unbind_device_form_mine=2131823706;

    public static final int mobile_common_bec_device_offline=2131823707;

    /**
     * Last field of the class. 2131823708 - 2131823355 + 1 = 354, which matches the 354 fields
     * declared since log_account, counting the three copied fields.
     */
    public static final int mobile_common_bec_device_project_not_match=2131823708;
}
