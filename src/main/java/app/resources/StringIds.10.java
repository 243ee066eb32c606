package app.resources;

/**
 * Holds int identifiers, one per text entry, under fixed field names. Callers refer to each entry
 * by its exact field name, so the names must stay as spelled, odd spellings included. A public
 * static final int with a constant initializer is a compile-time constant, so Java copies its
 * value into every class that reads it. Changing a number here therefore reaches those classes
 * only after they are recompiled too.
 */
public final class StringIds {
    /**
     * The values step up by one per declared field, in declaration order. For example, this field
     * holds 2131824204 and permission_title, sixteen fields further down, holds 2131824220, a
     * difference of exactly 16. Fields are declared in name order, so a name's place in the list
     * and its number move together.
     */
    public static final int permission_go_to_setting = 2131824204;
    public static final int permission_gps_login_tips = 2131824205;
    public static final int permission_gps_tips = 2131824206;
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
    /**
     * The sequence carries straight across prefix groups with no gap. This last permission_ field
     * is 2131824223, and the first person_ field below is 2131824224.
     */
    public static final int permission_write_stotage = 2131824223;
    public static final int person_center = 2131824224;
    public static final int person_center_enjoy_more_service = 2131824225;
    public static final int person_login_empty_tips = 2131824226;
    public static final int person_motion_zone = 2131824227;
    public static final int person_motion_zone_tips = 2131824228;
    public static final int person_name = 2131824229;
    public static final int personal_alarm_ring = 2131824230;
    public static final int personal_msg_name = 2131824231;
    /**
     * The pgm_ and phone_ groups follow the same one-step rule: pgm_config_name is 2131824232 and
     * phone_manage_alarm, six fields later, is 2131824238.
     */
    public static final int pgm_config_name = 2131824232;
    public static final int pgm_config_open_state = 2131824233;
    public static final int pgm_config_state_close;
    public static final int pgm_config_state_open;
    public static final int phone_manage;
    public static final int phone_manage_add_failed;
    public static final int phone_manage_alarm = 2131824238;
    public static final int phone_manage_delete_failed;
    public static final int phone_manage_edit_failed;
    public static final int phone_manage_error = 2131824241;
    public static final int phone_manage_exit;
    public static final int phone_manage_max;
    public static final int phone_manage_operate = 2131824244;
    public static final int phone_manage_phone = 2131824245;
    public static final int phone_manage_tips = 2131824246;
    public static final int phone_number;
    public static final int phone_open_tips = 2131824248;
    public static final int phone_test = 2131824249;
    public static final int pic_download_reload = 2131824250;
    public static final int picture_in_picture = 2131824251;
    public static final int picture_in_picture_close_tip = 2131824252;
    public static final int picture_in_picture_tip = 2131824253;
    public static final int pin_code_error = 2131824254;
    public static final int pin_code_right = 2131824255;
    public static final int pir_light_not_support;
    public static final int pir_region;
    public static final int pircam_dialog_msg = 2131824258;
    public static final int platform_upgrade_fail_tip = 2131824259;
    public static final int platform_upgrade_tip = 2131824260;
    /**
     * Names that share a prefix are ordered shortest first, so platform_upgrade_tip comes before
     * tip1, tip2 and tip3. The numbers follow that order: 2131824260 through 2131824263.
     */
    public static final int platform_upgrade_tip1 = 2131824261;
    public static final int platform_upgrade_tip2 = 2131824262;
    public static final int platform_upgrade_tip3 = 2131824263;
    /**
     * The play_ group starts here at 2131824264. playback_channel_collection, twenty-eight fields
     * later, is 2131824292, which keeps the step at one per field across the play_module_ and
     * playback_ names.
     */
    public static final int play_all = 2131824264;
    public static final int play_error_camera_offline = 2131824265;
    public static final int play_error_no_camera = 2131824266;
    public static final int play_module_alarm_video_record_delete_msg = 2131824267;
    public static final int play_module_alarm_video_record_query_failed;
    public static final int play_module_alarm_video_records_delete_tip = 2131824269;
    public static final int play_module_channel_talk = 2131824270;
    public static final int play_module_click_to_buy_cloud = 2131824271;
    public static final int play_module_common_no_authority = 2131824272;
    public static final int play_module_common_tip_loading = 2131824273;
    public static final int play_module_continue_download = 2131824274;
    public static final int play_module_delete_all_conflict = 2131824275;
    public static final int play_module_delete_failed;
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
    public static final int playback_channel_maxnum;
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
    public static final int please_input_email_or_phone = 2131824304;
    public static final int please_log_ipc_through_web_to_configure = 2131824305;
    public static final int please_modify_name = 2131824306;
    public static final int port_can_not_be_empty = 2131824307;
    public static final int post_event_time = 2131824308;
    public static final int power_fault_detection = 2131824309;
    public static final int pre_event_time = 2131824310;
    public static final int prevent_pressing = 2131824311;
    public static final int preview_alarm_box_link_ipc = 2131824312;
    public static final int preview_atmost_open_max_camera;
    public static final int preview_atmost_open_max_view = 2131824314;
    public static final int preview_bitrate = 2131824315;
    public static final int preview_chn_already_open;
    public static final int preview_cloud_pwd_error = 2131824317;
    public static final int preview_feamrate = 2131824318;
    public static final int preview_flashlight_off;
    public static final int preview_flashlight_on;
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
    public static final int preview_talk;
    public static final int preview_talk_already_opend;
    public static final int preview_talk_failed = 2131824338;
    public static final int preview_talk_format_not_support = 2131824339;
    public static final int preview_talk_not_supportd = 2131824340;
    public static final int preview_wired_device = 2131824341;
    /**
     * Ordering is by plain character comparison. "primary" sorts after every "preview_" name
     * because 'i' comes after 'e', and its number 2131824342 directly follows preview_wired_device
     * at 2131824341.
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
     * The from_bottom variants sort before pull_label because 'f' comes before 'p'. They also take
     * the lower numbers: 2131824363 to 2131824365 here, then 2131824366 to 2131824368 for the
     * plain labels.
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
    /**
     * The push_ block is the largest run in the class. It starts here at 2131824372 and ends at
     * push_vto_message with 2131824524, 152 fields and 152 steps later.
     */
    public static final int push_all_alarm = 2131824372;
    public static final int push_all_message = 2131824373;
    public static final int push_box_message = 2131824374;
    public static final int push_camera_message = 2131824375;
    public static final int push_cancel_face_fever_prompt = 2131824376;
    public static final int push_cancel_push;
    public static final int push_cancel_push_failed;
    public static final int push_center_account = 2131824379;
    public static final int push_center_local = 2131824380;
    public static final int push_center_subscribe = 2131824381;
    public static final int push_channel_name;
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
    public static final int push_push_failed;
    public static final int push_push_success;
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
    public static final int push_smoke_smoke_alarm = 2131824437;
    public static final int push_smoke_staff_absent = 2131824438;
    public static final int push_smoke_staff_calling = 2131824439;
    public static final int push_stranger = 2131824440;
    public static final int push_subscribe_face_fever_prompt = 2131824441;
    public static final int push_subscribe_failed;
    /**
     * Every push_type_ entry sits in one contiguous stretch, from push_type at 2131824443 to
     * push_type_wired_alarm_acloss at 2131824521. The block is 78 fields long, so the numbers span
     * 78.
     */
    public static final int push_type = 2131824443;
    public static final int push_type_abalarmsound = 2131824444;
    public static final int push_type_active_infrared = 2131824445;
    public static final int push_type_alarm_box = 2131824446;
    public static final int push_type_alarm_offline = 2131824447;
    public static final int push_type_alarm_parts_self_check = 2131824448;
    /**
     * Uppercase letters sort before lowercase ones here, as in plain character-code comparison.
     * That is why telrilor_ModuleLost and telrilor_SensorAbnormal come ahead of telrilor_invade,
     * whose number 2131824451 is higher than both.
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
    /**
     * The same case rule puts crossLine ahead of crossregion, because 'L' sorts before 'r'.
     */
    public static final int push_type_crossLine_detection;
    public static final int push_type_crossregion_detection;
    public static final int push_type_crossregion_detection_cross = 2131824461;
    public static final int push_type_crossregion_detection_disappear = 2131824462;
    public static final int push_type_curtain_sensor = 2131824463;
    public static final int push_type_difference_in_temperature = 2131824464;
    public static final int push_type_disk_alarm;
    public static final int push_type_door_bell = 2131824466;
    public static final int push_type_door_magnetism = 2131824467;
    public static final int push_type_duress = 2131824468;
    public static final int push_type_face_alarm;
    public static final int push_type_face_comparison = 2131824470;
    public static final int push_type_face_detection = 2131824471;
    public static final int push_type_fever_warning = 2131824472;
    public static final int push_type_fire_alarm = 2131824473;
    public static final int push_type_firewaring = 2131824474;
    public static final int push_type_gas_sensor = 2131824475;
    public static final int push_type_high_humidity = 2131824476;
    public static final int push_type_high_humidity_simulate = 2131824477;
    public static final int push_type_high_temperature = 2131824478;
    public static final int push_type_high_temperature_simulate = 2131824479;
    public static final int push_type_hotspot_warning = 2131824480;
    public static final int push_type_intelligent = 2131824481;
    public static final int push_type_intrusion_alarm = 2131824482;
    public static final int push_type_left_detection;
    public static final int push_type_lehead_detection = 2131824484;
    public static final int push_type_low_humidity = 2131824485;
    public static final int push_type_low_humidity_simulate = 2131824486;
    public static final int push_type_low_power_alarm_kind = 2131824487;
    public static final int push_type_low_power_alarm_title = 2131824488;
    public static final int push_type_low_temperature = 2131824489;
    public static final int push_type_low_temperature_simulate = 2131824490;
    public static final int push_type_net_alarm = 2131824491;
    public static final int push_type_net_alarm_kind = 2131824492;
    public static final int push_type_over_voltage = 2131824493;
    public static final int push_type_part_switch = 2131824494;
    public static final int push_type_perimeter = 2131824495;
    public static final int push_type_pic_outline;
    public static final int push_type_pic_outside;
    public static final int push_type_prevent_remove = 2131824498;
    public static final int push_type_pwd_safe = 2131824499;
    public static final int push_type_queue_num = 2131824500;
    public static final int push_type_queue_stay = 2131824501;
    public static final int push_type_quick_move = 2131824502;
    public static final int push_type_scenechange;
    /**
     * A name that is a prefix of another sorts first. push_type_sensor_alarm_kind at 2131824504
     * comes just before push_type_simulate at 2131824505 because 'e' comes before 'i'.
     */
    public static final int push_type_sensor_alarm_kind = 2131824504;
    public static final int push_type_simulate = 2131824505;
    public static final int push_type_smartmotionhuman;
    public static final int push_type_smartmotionvehicle;
    public static final int push_type_smartmotionvehicleandperson = 2131824508;
    public static final int push_type_smoking_sensor = 2131824509;
    public static final int push_type_steal = 2131824510;
    public static final int push_type_switch = 2131824511;
    public static final int push_type_takenaway_detection;
    public static final int push_type_temperature = 2131824513;
    public static final int push_type_thermal_imaging = 2131824514;
    public static final int push_type_under_voltage = 2131824515;
    public static final int push_type_unfocus_detection;
    public static final int push_type_unkown_alarm = 2131824517;
    public static final int push_type_urgency_button;
    public static final int push_type_vedio_motion;
    public static final int push_type_voltage_detection = 2131824520;
    public static final int push_type_wired_alarm_acloss = 2131824521;
    public static final int push_update_prompt = 2131824522;
    public static final int push_update_prompt_ios = 2131824523;
    public static final int push_vto_message = 2131824524;
    /**
     * The digits in this name are part of the identifier only. The field's value, 2131824525, is
     * simply the next step after push_vto_message.
     */
    public static final int pwd_must_length_32 = 2131824525;
    /**
     * The q and r groups continue the same sequence. qrcode_tip at 2131824526 follows
     * pwd_must_length_32 at 2131824525 directly.
     */
    public static final int qrcode_tip = 2131824526;
    public static final int quick_connection = 2131824527;
    public static final int quick_connection_text1 = 2131824528;
    public static final int quick_connection_text1_des = 2131824529;
    public static final int quick_connection_text2 = 2131824530;
    public static final int quick_connection_text2_des = 2131824531;
    public static final int quick_connection_text3 = 2131824532;
    public static final int quick_connection_text3_des = 2131824533;
    public static final int quick_ddns;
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
    /**
     * The remote_ group starts at 2131824554. remote_advanced_option follows at 2131824555, and
     * the group keeps the one-step order through the remote_type_ names at the end.
     */
    public static final int remote = 2131824554;
    public static final int remote_advanced_option = 2131824555;
    public static final int remote_alarm_in;
    public static final int remote_alarm_out;
    public static final int remote_chn_already_open = 2131824558;
    public static final int remote_chn_audio = 2131824559;
    public static final int remote_chn_bit_rate = 2131824560;
    public static final int remote_chn_bit_rate_not_null;
    public static final int remote_chn_bit_rate_range;
    public static final int remote_chn_bit_rate_type = 2131824563;
    public static final int remote_chn_cfg = 2131824564;
    public static final int remote_chn_chn_name = 2131824565;
    public static final int remote_chn_chn_name_null;
    public static final int remote_chn_chn_name_too_long;
    public static final int remote_chn_chn_num = 2131824568;
    public static final int remote_chn_chose;
    public static final int remote_chn_config_connection = 2131824570;
    public static final int remote_chn_encode_type = 2131824571;
    public static final int remote_chn_frame_rate = 2131824572;
    public static final int remote_chn_img_quality = 2131824573;
    public static final int remote_chn_num;
    public static final int remote_chn_open_channel_first = 2131824575;
    public static final int remote_chn_open_failed = 2131824576;
    public static final int remote_chn_resolution = 2131824577;
    public static final int remote_chn_video = 2131824578;
    public static final int remote_chn_video_audio = 2131824579;
    public static final int remote_config_internal_port = 2131824580;
    public static final int remote_config_third_ddns_tip = 2131824581;
    public static final int remote_control_time_section_tip;
    public static final int remote_copy_time = 2131824583;
    public static final int remote_dejitter;
    public static final int remote_dejitter_time = 2131824585;
    public static final int remote_delay;
    public static final int remote_delay_tiem = 2131824587;
    public static final int remote_detect_time;
    public static final int remote_enable = 2131824589;
    public static final int remote_modify_flashlight = 2131824590;
    public static final int remote_motion_sensitivity = 2131824591;
    public static final int remote_net_setting_third_ddns = 2131824592;
    public static final int remote_net_setting_third_ddns_tip = 2131824593;
    public static final int remote_net_setting_upnp = 2131824594;
    public static final int remote_net_setting_upnp_tip = 2131824595;
    public static final int remote_no_alarm_out;
    public static final int remote_pir_detail_duration = 2131824597;
    public static final int remote_pir_detail_mode = 2131824598;
    public static final int remote_pir_detail_mode_flick;
    public static final int remote_pir_detail_mode_solid;
    public static final int remote_record;
    /**
     * The "recotd" spelling is part of the name and has to match callers exactly. These three
     * fields are ordered alarm, motion, normal, at 2131824602, 2131824603 and 2131824604.
     */
    public static final int remote_recotd_type_alarm = 2131824602;
    public static final int remote_recotd_type_motion = 2131824603;
    public static final int remote_recotd_type_normal = 2131824604;
    public static final int remote_region = 2131824605;
    public static final int remote_second;
    public static final int remote_sensitivity;
    /**
     * The sensor type variants sort by suffix: nc at 2131824609 comes before no at 2131824610
     * because 'c' comes before 'o'.
     */
    public static final int remote_sensor_type = 2131824608;
    public static final int remote_sensor_type_nc = 2131824609;
    public static final int remote_sensor_type_no = 2131824610;
    public static final int remote_snaptshot = 2131824611;
    public static final int remote_type_account = 2131824612;
    public static final int remote_type_account_pwd_modify = 2131824613;
    public static final int remote_type_alarm = 2131824614;
    /**
     * The uppercase suffix PIR sorts ahead of the lowercase "in". That is why
     * remote_type_alarm_PIR has 2131824615 and remote_type_alarm_in has 2131824616.
     */
    public static final int remote_type_alarm_PIR = 2131824615;
    public static final int remote_type_alarm_in = 2131824616;
    public static final int remote_type_alarm_ipc;
    public static final int remote_type_alarm_ipc_outline;
}
