package app.resources;

/**
 * Holds one int constant per name, listed in plain character order of the names, with values
 * rising by one from entry to entry. Each field with a literal initializer is a compile-time
 * constant, so the value is copied into every class that reads it when that class is compiled.
 * Changing a number here therefore does not reach already-built callers until they are recompiled
 * too. Being constants, these values can also serve directly as case labels in a switch.
 */
public final class StringIds {
	/**
	 * Lowest value in the list. Each following entry is one higher, so door_calling_title is
	 * 0x7f110824 and door_chime is 0x7f110826. The top byte is 0x7f, which leaves the int sign bit
	 * clear, so every value here is positive and compares the same way as a signed or an unsigned
	 * number.
	 */
	public static final int door_alarm_setting = 0x7f110823;
	public static final int door_calling_title = 0x7f110824;
	public static final int door_cancel_prepush;
	public static final int door_chime = 0x7f110826;
	public static final int door_db_login_tips = 0x7f110827;
	public static final int door_db_tip_go_login = 0x7f110828;
	public static final int door_db_tips = 0x7f110829;
	public static final int door_detector_setting = 0x7f11082a;
	public static final int door_device_other_connection_type = 0x7f11082b;
	public static final int door_magnetism_chime_tip = 0x7f11082c;
	public static final int door_open_makesure = 0x7f11082d;
	public static final int door_paas_talk_pwd_error = 0x7f11082e;
	public static final int door_quick_response = 0x7f11082f;
	public static final int door_select_title = 0x7f110830;
	public static final int door_status = 0x7f110831;
	public static final int door_time_out = 0x7f110832;
	public static final int door_us_db_tips;
	public static final int double_button = 0x7f110834;
	public static final int double_press = 0x7f110835;
	public static final int download_image_error = 0x7f110836;
	public static final int download_tip = 0x7f110837;
	public static final int download_tip_go = 0x7f110838;
	public static final int download_to_album_success = 0x7f110839;
	public static final int download_update = 0x7f11083a;
	public static final int drawer_layout_my_space = 0x7f11083b;
	public static final int drawer_layout_visual = 0x7f11083c;
	public static final int drawer_layout_visual_intercom = 0x7f11083d;
	public static final int drop_down_refresh = 0x7f11083e;
	public static final int duration_of_alarm_tone = 0x7f11083f;
	public static final int easyviewlite_download = 0x7f110840;
	public static final int easyviewlite_download_tips = 0x7f110841;
	public static final int edited_by_manager = 0x7f110842;
	/**
	 * Mixed-case names are kept exactly as written. Lookups by field name or by reflection must
	 * use this spelling, because Java names are case sensitive. The entry still sorts by raw
	 * character code: "emailHintText" falls after "edited_by_manager" because 'm' is greater than
	 * 'd'.
	 */
	public static final int emailHintText = 0x7f110843;
	public static final int emap_channel_notbind = 0x7f110844;
	public static final int emap_chn_already_bind = 0x7f110845;
	public static final int emap_image_invalid = 0x7f110846;
	public static final int emap_name = 0x7f110847;
	public static final int emap_save_failed;
	public static final int emap_save_success;
	public static final int emap_unnamed = 0x7f11084a;
	public static final int emergency_test = 0x7f11084b;
	public static final int enable_control_tip = 0x7f11084c;
	public static final int enable_control_tip_alarmbell = 0x7f11084d;
	public static final int enable_control_tip_remotecontrol_ledkeypad = 0x7f11084e;
	public static final int enable_tip_value_close = 0x7f11084f;
	public static final int enable_tip_value_exclude_dismantle = 0x7f110850;
	public static final int enable_tip_value_open = 0x7f110851;
	public static final int enable_value_close = 0x7f110852;
	public static final int enable_value_exclude_dismantle = 0x7f110853;
	public static final int enable_value_open = 0x7f110854;
	public static final int enabled = 0x7f110855;
	public static final int encrypt_str = 0x7f110856;
	public static final int enter_defence_45second_tip = 0x7f110857;
	public static final int enter_defence_tip1 = 0x7f110858;
	public static final int enter_defence_tip2 = 0x7f110859;
	public static final int enter_delayed_time = 0x7f11085a;
	public static final int enter_exit_defence_sound = 0x7f11085b;
	public static final int enter_exit_defence_sound_tip = 0x7f11085c;
	public static final int error = 0x7f11085d;
	public static final int error_a11y_label = 0x7f11085e;
	public static final int error_icon_content_description = 0x7f11085f;
	public static final int error_ip_address = 0x7f110860;
	public static final int error_name_is_null;
	public static final int error_network_disconnect = 0x7f110862;
	public static final int evaluate_failed = 0x7f110863;
	public static final int event_time_before_after_cannot_be_0 = 0x7f110864;
	public static final int exit_defence_tip1 = 0x7f110865;
	public static final int exit_defence_tip2 = 0x7f110866;
	public static final int exit_delayed_time = 0x7f110867;
	public static final int exit_test = 0x7f110868;
	public static final int exposed_dropdown_menu_content_description = 0x7f110869;
	public static final int external_alarm_status = 0x7f11086a;
	public static final int external_contact_closed = 0x7f11086b;
	public static final int external_contact_is_open = 0x7f11086c;
	public static final int external_detector = 0x7f11086d;
	public static final int external_detector_access = 0x7f11086e;
	public static final int external_detector_setting = 0x7f11086f;
	public static final int external_exalarm_start = 0x7f110870;
	public static final int external_exalarm_stop = 0x7f110871;
	public static final int external_input_link = 0x7f110872;
	public static final int external_lid_closed = 0x7f110873;
	public static final int external_lid_is_open = 0x7f110874;
	public static final int external_lid_was_closed = 0x7f110875;
	public static final int external_lid_was_open = 0x7f110876;
	public static final int external_power_failure = 0x7f110877;
	public static final int external_power_restored = 0x7f110878;
	public static final int external_power_status = 0x7f110879;
	public static final int external_power_supply = 0x7f11087a;
	public static final int external_power_test = 0x7f11087b;
	public static final int external_tamper = 0x7f11087c;
	public static final int external_tamper_state = 0x7f11087d;
	public static final int external_tamper_type = 0x7f11087e;
	public static final int external_tamper_wiring_type = 0x7f11087f;
	public static final int fab_transformation_scrim_behavior = 0x7f110880;
	public static final int fab_transformation_sheet_behavior = 0x7f110881;
	public static final int face_detail_more = 0x7f110882;
	public static final int face_detect_detail_ori_loss = 0x7f110883;
	public static final int face_result_beard = 0x7f110884;
	public static final int face_result_beard_have = 0x7f110885;
	public static final int face_result_beard_no = 0x7f110886;
	public static final int face_result_expression = 0x7f110887;
	public static final int face_result_expression_angry = 0x7f110888;
	public static final int face_result_expression_calm = 0x7f110889;
	public static final int face_result_expression_confused = 0x7f11088a;
	public static final int face_result_expression_disgusted = 0x7f11088b;
	public static final int face_result_expression_happy = 0x7f11088c;
	public static final int face_result_expression_other = 0x7f11088d;
	public static final int face_result_expression_sad = 0x7f11088e;
	public static final int face_result_expression_scared = 0x7f11088f;
	public static final int face_result_expression_smile = 0x7f110890;
	public static final int face_result_expression_surprised = 0x7f110891;
	public static final int face_result_glasses = 0x7f110892;
	public static final int face_result_has_glasses = 0x7f110893;
	public static final int face_result_masks = 0x7f110894;
	public static final int face_result_masks_have = 0x7f110895;
	public static final int face_result_masks_no = 0x7f110896;
	public static final int face_result_no_glasses = 0x7f110897;
	public static final int face_result_sex = 0x7f110898;
	public static final int face_result_sex_man = 0x7f110899;
	public static final int face_result_sex_woman = 0x7f11089a;
	public static final int facedb_name;
	public static final int failed_reason_solve1 = 0x7f11089c;
	public static final int failed_reason_solve2 = 0x7f11089d;
	public static final int failed_reason_solve2_new = 0x7f11089e;
	public static final int failed_reason_solve3 = 0x7f11089f;
	public static final int failed_reason_tip1 = 0x7f1108a0;
	public static final int failed_reason_tip2 = 0x7f1108a1;
	public static final int failed_reason_tip3 = 0x7f1108a2;
	public static final int failed_switch_off_by_desc = 0x7f1108a3;
	public static final int failed_switch_on_by_desc = 0x7f1108a4;
	public static final int faq_text = 0x7f1108a5;
	public static final int fault_detection = 0x7f1108a6;
	public static final int fav_channel_fail = 0x7f1108a7;
	public static final int fav_channel_success = 0x7f1108a8;
	public static final int fav_choose_channel = 0x7f1108a9;
	public static final int fav_choose_channel_tag = 0x7f1108aa;
	public static final int fav_choose_channel_tip = 0x7f1108ab;
	public static final int fav_delete_tips = 0x7f1108ac;
	public static final int fav_group_rename = 0x7f1108ad;
	public static final int fav_name = 0x7f1108ae;
	public static final int fav_no_device_tips = 0x7f1108af;
	public static final int fav_save_max_camera = 0x7f1108b0;
	public static final int fav_select_all = 0x7f1108b1;
	public static final int fav_success = 0x7f1108b2;
	public static final int favorite_channel_maxnum = 0x7f1108b3;
	public static final int favorite_file_create = 0x7f1108b4;
	public static final int favorite_file_create_title = 0x7f1108b5;
	public static final int favorite_play = 0x7f1108b6;
	public static final int fcm_fallback_notification_channel_label = 0x7f1108b7;
	public static final int feedback_agree = 0x7f1108b8;
	public static final int feedback_contact = 0x7f1108b9;
	public static final int feedback_may = 0x7f1108ba;
	public static final int feedback_more_picture = 0x7f1108bb;
	public static final int feedback_must = 0x7f1108bc;
	public static final int feedback_opinion = 0x7f1108bd;
	public static final int feedback_upimg_tip = 0x7f1108be;
	public static final int fgh_mask_bottom = 0x7f1108bf;
	public static final int fgh_mask_top_pull = 0x7f1108c0;
	public static final int fgh_mask_top_release = 0x7f1108c1;
	public static final int fgh_text_game_over = 0x7f1108c2;
	public static final int fgh_text_loading = 0x7f1108c3;
	public static final int fgh_text_loading_failed = 0x7f1108c4;
	public static final int fgh_text_loading_finish = 0x7f1108c5;
	public static final int file_video_title = 0x7f1108c6;
	public static final int fill_light_wheel_picker_tips = 0x7f1108c7;
	public static final int filter_black_white_effect = 0x7f1108c8;
	public static final int filter_cool_effect = 0x7f1108c9;
	public static final int filter_dispersion_effect = 0x7f1108ca;
	public static final int filter_mirror_effect = 0x7f1108cb;
	public static final int filter_mosaic_effect = 0x7f1108cc;
	public static final int filter_negative_effect = 0x7f1108cd;
	public static final int fire_alarm = 0x7f1108ce;
	public static final int fire_detected = 0x7f1108cf;
	public static final int fire_detected_msg = 0x7f1108d0;
	public static final int first_ip = 0x7f1108d1;
	public static final int first_ip_can_not_be_empty = 0x7f1108d2;
	public static final int first_ip_domain_name = 0x7f1108d3;
	public static final int first_ip_not_right = 0x7f1108d4;
	public static final int first_module_new_splash_guide_tips_one_1 = 0x7f1108d5;
	public static final int first_module_new_splash_guide_tips_one_2 = 0x7f1108d6;
	public static final int first_module_new_splash_guide_tips_one_3 = 0x7f1108d7;
	public static final int first_module_new_splash_guide_tips_one_4 = 0x7f1108d8;
	public static final int first_module_new_splash_guide_tips_second_1 = 0x7f1108d9;
	public static final int first_module_new_splash_guide_tips_second_2 = 0x7f1108da;
	public static final int first_module_new_splash_guide_tips_second_3 = 0x7f1108db;
	public static final int first_module_new_splash_guide_tips_second_4 = 0x7f1108dc;
	public static final int first_port_can_not_be_empty = 0x7f1108dd;
	public static final int fish_eye_vr_tip = 0x7f1108de;
	public static final int fisheye_end = 0x7f1108df;
	public static final int fisheye_start = 0x7f1108e0;
	public static final int fix_device_function_motion_setting;
	public static final int follow_system = 0x7f1108e2;
	public static final int follow_system_tip = 0x7f1108e3;
	public static final int forbidden_heart_distance = 0x7f1108e4;
	public static final int force_arming = 0x7f1108e5;
	public static final int formate_disk = 0x7f1108e6;
	public static final int fri = 0x7f1108e7;
	public static final int fri_week = 0x7f1108e8;
	/**
	 * Capital letters sort before lower-case ones in this ordering. 'E' is 0x45 and 'a' is 0x61,
	 * so fun_E_MAP (0x7f1108e9) comes before fun_alarm_box_manager (0x7f1108eb) even though e
	 * follows a in the alphabet. An entry added here should follow the same character-code rule,
	 * or the value sequence stops matching the name order.
	 */
	public static final int fun_E_MAP = 0x7f1108e9;
	public static final int fun_alarm_box;
	public static final int fun_alarm_box_manager = 0x7f1108eb;
	public static final int fun_alarm_manager = 0x7f1108ec;
	public static final int fun_alarm_out;
	public static final int fun_alarm_trigger_auto;
	public static final int fun_alarm_trigger_manual = 0x7f1108ef;
	public static final int fun_alarm_trigger_off = 0x7f1108f0;
	public static final int fun_cloud_storage = 0x7f1108f1;
	public static final int fun_commonly_used = 0x7f1108f2;
	public static final int fun_dev_manage;
	public static final int fun_device;
	public static final int fun_event_list = 0x7f1108f5;
	public static final int fun_favorite = 0x7f1108f6;
	public static final int fun_feedback = 0x7f1108f7;
	public static final int fun_gateway_info;
	public static final int fun_gateway_part_info;
	public static final int fun_general_setting = 0x7f1108fa;
	public static final int fun_help = 0x7f1108fb;
	public static final int fun_help_door = 0x7f1108fc;
	public static final int fun_home = 0x7f1108fd;
	public static final int fun_local_config = 0x7f1108fe;
	public static final int fun_local_files = 0x7f1108ff;
	public static final int fun_local_manager = 0x7f110900;
	public static final int fun_message_center = 0x7f110901;
	public static final int fun_more = 0x7f110902;
	public static final int fun_pic_playback = 0x7f110903;
	public static final int fun_playback;
	public static final int fun_preview;
	public static final int fun_push_config = 0x7f110906;
	public static final int fun_remote_config = 0x7f110907;
	public static final int fun_soundonly = 0x7f110908;
	public static final int fun_subscribe = 0x7f110909;
	public static final int function_alarm_sound_tips = 0x7f11090a;
	public static final int function_defense_set_tips = 0x7f11090b;
	public static final int function_delete_with_converter_deposit = 0x7f11090c;
	public static final int function_delete_with_deposit1 = 0x7f11090d;
	public static final int function_delete_with_deposit2 = 0x7f11090e;
	public static final int function_notifi_tips = 0x7f11090f;
	public static final int function_quick_responese_tips = 0x7f110910;
	public static final int function_sub_multi = 0x7f110911;
	public static final int function_sub_tips = 0x7f110912;
	/**
	 * Same rule as the fun_ entries. "gDMSSHD" sorts after "function_sub_tips" ('g' > 'f') and
	 * before "gas_detected" ('D' < 'a'). That places the four gDMSS names between the function_
	 * and gas_ groups, with values 0x7f110913 to 0x7f110916.
	 */
	public static final int gDMSSHD = 0x7f110913;
	public static final int gDMSSHDLite = 0x7f110914;
	public static final int gDMSSLite = 0x7f110915;
	public static final int gDMSSPlus = 0x7f110916;
	public static final int gas_detected = 0x7f110917;
	public static final int gas_leak_button_pressed = 0x7f110918;
	public static final int gas_leak_detected = 0x7f110919;
	public static final int gate_area;
	public static final int gate_detector;
	public static final int gate_msg_area = 0x7f11091c;
	public static final int gate_msg_from = 0x7f11091d;
	public static final int gate_msg_time = 0x7f11091e;
	public static final int gate_part_device_id = 0x7f11091f;
	public static final int gate_set;
	public static final int gate_state;
	public static final int gatecontrol_detector;
	public static final int gatemagnetism_detector;
	public static final int gateoutwarning_detector = 0x7f110924;
	public static final int gatepir_detector;
	public static final int gatepircam_detector = 0x7f110926;
	public static final int gaterepeater_detector = 0x7f110927;
	public static final int gatewarning_detector;
	public static final int gateway_add_ipc = 0x7f110929;
	public static final int gateway_ap_mode_error_tip = 0x7f11092a;
	public static final int gateway_camera;
	public static final int gateway_channel = 0x7f11092c;
	public static final int gateway_fault_close_tip = 0x7f11092d;
	public static final int gateway_fault_tip = 0x7f11092e;
	public static final int gateway_fault_tip_new = 0x7f11092f;
	public static final int gateway_intrusion_detection = 0x7f110930;
	public static final int gateway_not_null = 0x7f110931;
	public static final int gateway_panic_button_pressed_tip = 0x7f110932;
	public static final int gateway_part_alarm;
	public static final int gateway_part_curtain;
	public static final int gateway_part_door_lock;
	public static final int gateway_part_emergency = 0x7f110936;
	public static final int gateway_part_infrared;
	public static final int gateway_part_smoking;
	public static final int gateway_part_unknown = 0x7f110939;
	public static final int gateway_part_water;
	public static final int gateway_usb;
	public static final int gateway_wifi_bottom_tip = 0x7f11093c;
	public static final int gateway_wifi_enable_fail_tip = 0x7f11093d;
	public static final int gateway_wifi_result_bottom_tip = 0x7f11093e;
	/**
	 * The name is used as it stands. It sorts after every gateway_ entry because at the fourth
	 * character 'e' is greater than 'e'... then 'w' against 'y': "gat" < "gay". So it takes
	 * 0x7f11093f, one above gateway_wifi_result_bottom_tip.
	 */
	public static final int gayeway_not_right = 0x7f11093f;
	public static final int general_motion_zone = 0x7f110940;
	public static final int general_motion_zone_tips = 0x7f110941;
	public static final int general_set_auto_play = 0x7f110942;
	public static final int general_set_memory_playback = 0x7f110943;
	public static final int general_set_memory_playback_tip = 0x7f110944;
	public static final int general_setting_default_preview = 0x7f110945;
	public static final int general_setting_default_preview_tips = 0x7f110946;
	/**
	 * Upper-case "VTO" puts both get_VTOInfo entries before get_arcpartinfo_failed ('V' is 0x56,
	 * 'a' is 0x61). Their values 0x7f110947 and 0x7f110948 sit directly below 0x7f110949 for that
	 * reason.
	 */
	public static final int get_VTOInfo_failed = 0x7f110947;
	public static final int get_VTOInfo_success = 0x7f110948;
	public static final int get_arcpartinfo_failed = 0x7f110949;
	public static final int getcontactlist_failed;
	public static final int getpgmconfig_failed;
	public static final int getway = 0x7f11094c;
	public static final int getzoneconfig_failed;
	public static final int glass_break_alarm_start = 0x7f11094e;
	public static final int glass_break_alarm_stop = 0x7f11094f;
	public static final int glass_break_external_input_alarm_start = 0x7f110950;
	public static final int glass_break_external_input_alarm_stop = 0x7f110951;
	public static final int glass_break_external_lid_alarm_start = 0x7f110952;
	public static final int glass_break_external_lid_alarm_stop = 0x7f110953;
	public static final int glass_break_sensitivity = 0x7f110954;
	public static final int go_add_part = 0x7f110955;
	public static final int go_connect = 0x7f110956;
	public static final int go_download_plus = 0x7f110957;
	public static final int go_upgrade = 0x7f110958;
	public static final int go_upgrade_tip = 0x7f110959;
	public static final int go_user_pwd_login_register = 0x7f11095a;
	public static final int good = 0x7f11095b;
	public static final int goodes_move = 0x7f11095c;
	public static final int goods_action = 0x7f11095d;
	public static final int goods_box_package = 0x7f11095e;
	public static final int goods_leaving = 0x7f11095f;
	public static final int goods_no_vehicle = 0x7f110960;
	public static final int goods_object = 0x7f110961;
	public static final int goods_take = 0x7f110962;
	public static final int green_light_not_light = 0x7f110963;
	public static final int green_light_not_light_tip1 = 0x7f110964;
	public static final int green_light_not_light_tip2 = 0x7f110965;
	public static final int green_light_not_light_try_next = 0x7f110966;
	public static final int group_title = 0x7f110967;
	public static final int guide_video_dialog_desc1 = 0x7f110968;
	public static final int guide_video_dialog_desc2 = 0x7f110969;
	public static final int guide_video_dialog_desc2_android = 0x7f11096a;
	public static final int guide_video_dialog_desc3 = 0x7f11096b;
	public static final int guide_video_dialog_desc4 = 0x7f11096c;
	public static final int guide_video_dialog_desc4_android = 0x7f11096d;
	public static final int guide_video_dialog_new_user = 0x7f11096e;
	public static final int guide_video_dialog_title = 0x7f11096f;
	public static final int gx_auth_compatible_mode = 0x7f110970;
	public static final int gx_auth_dlg_tip = 0x7f110971;
	public static final int gx_auth_safe_mode = 0x7f110972;
	public static final int gx_auth_tip = 0x7f110973;
	public static final int gx_authorization_mode = 0x7f110974;
	public static final int gx_login_with_compatible_mode_fail;
	public static final int gx_login_with_safe_mode_fail = 0x7f110976;
	public static final int gx_play_with_compatible_mode_fail = 0x7f110977;
	public static final int gx_play_with_safe_mode_fail = 0x7f110978;
	public static final int has_auth_control = 0x7f110979;
	public static final int hdd_report_disk;
	public static final int hdd_report_disk_name = 0x7f11097b;
	public static final int hdd_report_disk_state = 0x7f11097c;
	public static final int hdd_report_disk_status_offline;
	public static final int hdd_report_disk_status_other;
	public static final int hdd_report_disk_status_running;
	public static final int hdd_report_fee_capacity = 0x7f110980;
	public static final int hdd_report_get_info_failed = 0x7f110981;
	public static final int hdd_report_no_disk = 0x7f110982;
	public static final int hdd_report_total_capacity = 0x7f110983;
	public static final int heart_distance = 0x7f110984;
	public static final int heart_keep;
	public static final int heart_keep_into_delay = 0x7f110986;
	public static final int heart_keep_into_tips = 0x7f110987;
	public static final int heart_keep_no_part;
	public static final int heart_keep_out_delay = 0x7f110989;
	public static final int heart_keep_out_tips = 0x7f11098a;
	/**
	 * "help_Protection" comes first among the help_ names because 'P' sorts before every
	 * lower-case letter. That gives it 0x7f11098b, one below help_about_policy at 0x7f11098c.
	 */
	public static final int help_Protection = 0x7f11098b;
	public static final int help_about_policy = 0x7f11098c;
	public static final int help_about_protocol = 0x7f11098d;
	public static final int help_declare = 0x7f11098e;
	public static final int help_new_function_about = 0x7f11098f;
	public static final int help_new_function_introduction = 0x7f110990;
	public static final int help_title_about = 0x7f110991;
	public static final int help_version_code = 0x7f110992;
	public static final int helper_search_rminding = 0x7f110993;
	public static final int hide_bottom_view_on_scroll_behavior = 0x7f110994;
	public static final int high_level_device_permission = 0x7f110995;
	public static final int high_level_device_permission_operate = 0x7f110996;
	public static final int high_level_device_permission_operate_tips = 0x7f110997;
	public static final int hijacking_code_password_cannot_same = 0x7f110998;
	public static final int hint_request_login = 0x7f110999;
	public static final int history_message = 0x7f11099a;
	public static final int history_play_no_device = 0x7f11099b;
	public static final int history_play_no_local_memory = 0x7f11099c;
	public static final int history_play_no_memmory = 0x7f11099d;
	public static final int hold_up_button_pressed = 0x7f11099e;
	public static final int home_add_device_tip = 0x7f11099f;
	public static final int home_bar_home = 0x7f1109a0;
	public static final int home_click_login = 0x7f1109a1;
	public static final int home_expand_more = 0x7f1109a2;
	public static final int home_long_drag = 0x7f1109a3;
	public static final int home_menu_alarm = 0x7f1109a4;
	public static final int home_menu_cloud = 0x7f1109a5;
	public static final int home_menu_door = 0x7f1109a6;
	public static final int home_menu_favorites = 0x7f1109a7;
	public static final int home_menu_file = 0x7f1109a8;
	public static final int home_menu_liveview = 0x7f1109a9;
	public static final int home_menu_message = 0x7f1109aa;
	public static final int home_menu_more = 0x7f1109ab;
	public static final int home_menu_picture = 0x7f1109ac;
	public static final int home_menu_preview = 0x7f1109ad;
	public static final int home_menu_video = 0x7f1109ae;
	public static final int home_mode_active_by_schedule = 0x7f1109af;
	public static final int home_mode_actived_by_schedule = 0x7f1109b0;
	public static final int home_mode_actived_using = 0x7f1109b1;
	public static final int home_mode_activied_by = 0x7f1109b2;
	public static final int home_mode_link = 0x7f1109b3;
	public static final int home_module_account_device = 0x7f1109b4;
	public static final int home_module_channel_online_num = 0x7f1109b5;
	public static final int home_module_device_deposit = 0x7f1109b6;
	public static final int home_module_device_deposit_to = 0x7f1109b7;
	public static final int home_module_device_not_pass = 0x7f1109b8;
	public static final int home_module_device_share = 0x7f1109b9;
	public static final int home_module_device_share_from = 0x7f1109ba;
	public static final int home_module_device_share_from_unknown = 0x7f1109bb;
	public static final int home_module_device_share_time = 0x7f1109bc;
	public static final int home_module_device_share_to = 0x7f1109bd;
	public static final int home_module_device_share_to_num = 0x7f1109be;
	public static final int home_module_device_shared_num_of_all = 0x7f1109bf;
	public static final int home_search_channel_from;
	public static final int home_sign_in_tip = 0x7f1109c1;
	public static final int hosted_state_ing = 0x7f1109c2;
	public static final int hot_tips = 0x7f1109c3;
	public static final int hub_offline = 0x7f1109c4;
	public static final int hub_online = 0x7f1109c5;
	public static final int hum_alarm = 0x7f1109c6;
	public static final int hum_density_alarm = 0x7f1109c7;
	public static final int hum_limit_density_alarm = 0x7f1109c8;
	public static final int hum_num_limit_alarm = 0x7f1109c9;
	/**
	 * Digits inside names are compared character by character, not as numbers. So iOS10 and iOS100
	 * come right after iOS1 and before any iOS2: "iOS1" is a prefix of "iOS10", and '0' is less
	 * than any later digit. A maintainer looking for the next number after iOS1 should expect
	 * iOS10 here rather than iOS2.
	 */
	public static final int iOS0 = 0x7f1109ca;
	public static final int iOS1 = 0x7f1109cb;
	public static final int iOS10 = 0x7f1109cc;
	/**
	 * Highest value in the list. From 0x7f110823 to 0x7f1109cd is 0x1aa, which is 426 steps, one
	 * per name after the first. Adjacent names therefore never leave a spare value between them. A
	 * name inserted in the middle cannot take a free number without moving the ones after it, and
	 * any moved value only reaches callers once they are recompiled.
	 */
	public static final int iOS100 = 0x7f1109cd;
}
