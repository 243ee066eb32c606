package app.resources2;

/**
 * Holds only int constants, one per name, with values rising by exactly one from field to field in
 * the order written. That order is alphabetical by name, with uppercase sorting before lowercase.
 * The class is final, so it cannot be subclassed, but it declares no constructor of its own.
 */
public final class StringRes2 {
    /**
     * Every initialized field here is a compile-time constant, so javac copies the number into
     * each class that reads it. Changing a value has no effect on a caller until that caller is
     * recompiled too.
     */
    public static final int device_signature_timeout_error_tip = 2131822526;
    /**
     * Each entry is the previous entry plus one. For example, 2131822526 + 1 = 2131822527, and
     * this step holds down the whole file.
     */
    public static final int device_sn = 2131822527;
    public static final int device_sn_not_exist = 2131822528;
    public static final int device_soft_ap_config = 2131822529;
    public static final int device_soft_ap_config_net = 2131822530;
    public static final int device_soft_ap_current_wifi = 2131822531;
    public static final int device_soft_ap_exit_tips = 2131822532;
    public static final int device_soft_ap_go_wifi_config = 2131822533;
    /**
     * Because the values are consecutive, a new name slotted into alphabetical order here would
     * shift every later value by one. Any recompiled caller would then see different numbers for
     * the names below it.
     */
    public static final int device_soft_ap_init = 2131822534;
    /**
     * The step1 to step8 names sort by step number only while the steps stay single digits. A
     * step10 would sort between step1 and step2.
     */
    public static final int device_soft_ap_step1_instruction = 2131822535;
    public static final int device_soft_ap_step1_open_device_wifi = 2131822536;
    /**
     * Callers must reference this name with its exact spelling, since Java matches field names
     * literally.
     */
    public static final int device_soft_ap_step2_connect_device_wfi = 2131822537;
    public static final int device_soft_ap_step2_connect_wifi_tips = 2131822538;
    public static final int device_soft_ap_step2_getinfo_failed = 2131822539;
    public static final int device_soft_ap_step2_no_wifi = 2131822540;
    public static final int device_soft_ap_step2_no_wifi_state = 2131822541;
    public static final int device_soft_ap_step3_device_info = 2131822542;
    public static final int device_soft_ap_step4_arc_tips1 = 2131822543;
    public static final int device_soft_ap_step4_error_confirm1 = 2131822544;
    public static final int device_soft_ap_step4_error_confirm2 = 2131822545;
    public static final int device_soft_ap_step4_error_nowifi = 2131822546;
    public static final int device_soft_ap_step4_error_pwderror = 2131822547;
    public static final int device_soft_ap_step4_error_tryagain = 2131822548;
    public static final int device_soft_ap_step4_tips1 = 2131822549;
    public static final int device_soft_ap_step4_tips2 = 2131822550;
    public static final int device_soft_ap_step5_wifi_list_none = 2131822551;
    public static final int device_soft_ap_step5_wifi_list_select = 2131822552;
    public static final int device_soft_ap_step5_wifi_list_tips1 = 2131822553;
    public static final int device_soft_ap_step5_wifi_list_tips2 = 2131822554;
    public static final int device_soft_ap_step6_edit_ssid_name = 2131822555;
    public static final int device_soft_ap_step6_edit_ssid_network_pwd = 2131822556;
    public static final int device_soft_ap_step7_confirm_error_tips1 = 2131822557;
    public static final int device_soft_ap_step7_confirm_error_tips2 = 2131822558;
    public static final int device_soft_ap_step7_confirm_net_confirm = 2131822559;
    public static final int device_soft_ap_step7_confirm_net_readd = 2131822560;
    public static final int device_soft_ap_step7_confirm_net_tips = 2131822561;
    public static final int device_soft_ap_step7_confirm_net_yes = 2131822562;
    public static final int device_soft_ap_step8_device_name_null = 2131822563;
    public static final int device_soft_ap_wifi_connected_next = 2131822564;
    /**
     * Uppercase sorts before lowercase, so "Uninitialized" lands ahead of "crash" in this run.
     */
    public static final int device_status_Uninitialized = 2131822565;
    public static final int device_status_crash = 2131822566;
    public static final int device_status_ip_abnormal = 2131822567;
    public static final int device_status_linkable = 2131822568;
    public static final int device_talk_close = 2131822569;
    public static final int device_talk_open = 2131822570;
    public static final int device_top = 2131822571;
    public static final int device_top_cancel = 2131822572;
    public static final int device_top_cancel_tip = 2131822573;
    public static final int device_top_tip = 2131822574;
    /**
     * The short alphanumeric suffixes in this device_type run are used as they stand. Each one is
     * only a distinct key.
     */
    public static final int device_type_a42 = 2131822575;
    public static final int device_type_alarm_hub = 2131822576;
    public static final int device_type_alarm_hub2 = 2131822577;
    public static final int device_type_alarm_main = 2131822578;
    public static final int device_type_asc = 2131822579;
    public static final int device_type_ball = 2131822580;
    public static final int device_type_c26 = 2131822581;
    public static final int device_type_door = 2131822582;
    public static final int device_type_door_access = 2131822583;
    public static final int device_type_dvr = 2131822584;
    public static final int device_type_f46 = 2131822585;
    public static final int device_type_floodlight = 2131822586;
    public static final int device_type_in_black_list = 2131822587;
    public static final int device_type_ivss = 2131822588;
    public static final int device_type_l26 = 2131822589;
    public static final int device_type_smoke = 2131822590;
    public static final int device_type_vth = 2131822591;
    public static final int device_type_wifi = 2131822592;
    public static final int device_type_wiless_camera = 2131822593;
    public static final int device_type_wired = 2131822594;
    public static final int device_type_wired_camera = 2131822595;
    public static final int device_type_wireless = 2131822596;
    public static final int device_type_xvr = 2131822597;
    /**
     * Callers must reference this name exactly as it is spelled.
     */
    public static final int device_upgrade_alreay_latest_version = 2131822598;
    public static final int device_volume = 2131822599;
    public static final int device_wifi_network = 2131822600;
    /**
     * Callers must reference this name exactly as it is spelled.
     */
    public static final int device_wired_connecttion_type = 2131822601;
    public static final int device_working_mode_awake = 2131822602;
    public static final int device_working_mode_config = 2131822603;
    public static final int device_working_mode_energy_conservation = 2131822604;
    public static final int device_working_mode_normal = 2131822605;
    /**
     * This name sorts after every device_ name because "devie" follows "devic", so its value
     * continues the run directly.
     */
    public static final int deviec_add_failed_reason = 2131822606;
    public static final int dialog_add_or_not = 2131822607;
    public static final int dialog_keypad_upgrade_msg = 2131822608;
    public static final int dialog_keypad_upgrade_title = 2131822609;
    public static final int dialog_snooze_alerts = 2131822610;
    public static final int disarm_link = 2131822611;
    public static final int disarm_status_disabled = 2131822612;
    public static final int disarm_status_link = 2131822613;
    public static final int disarm_status_link_tip = 2131822614;
    public static final int disarmed_by = 2131822615;
    public static final int disarmed_by_schedule = 2131822616;
    public static final int disarmed_using = 2131822617;
    public static final int disk_format_storage = 2131822618;
    public static final int disk_storage_capacity = 2131822619;
    public static final int distribute_area = 2131822620;
    public static final int disturb_message_remind = 2131822621;
    public static final int disturb_message_remind_tip = 2131822622;
    public static final int disturb_time_settings = 2131822623;
    public static final int dolynk_pass_privacy_policy;
    public static final int door_alarm = 2131822625;
    public static final int door_alarm_linkage = 2131822626;
    public static final int door_alarm_setting = 2131822627;
    public static final int door_calling_title = 2131822628;
    public static final int door_cancel_prepush = 2131822629;
    public static final int door_chime = 2131822630;
    public static final int door_db_login_tips = 2131822631;
    public static final int door_db_tip_go_login;
    public static final int door_db_tips = 2131822633;
    public static final int door_detector_setting = 2131822634;
    public static final int door_device_other_connection_type = 2131822635;
    public static final int door_magnetism_chime_tip = 2131822636;
    public static final int door_open_makesure = 2131822637;
    public static final int door_paas_talk_pwd_error = 2131822638;
    public static final int door_quick_response = 2131822639;
    public static final int door_select_title = 2131822640;
    public static final int door_status = 2131822641;
    public static final int door_time_out = 2131822642;
    public static final int door_us_db_tips = 2131822643;
    public static final int double_button = 2131822644;
    public static final int double_press = 2131822645;
    public static final int download_image_error = 2131822646;
    public static final int download_tip = 2131822647;
    public static final int download_tip_go = 2131822648;
    public static final int download_to_album_success = 2131822649;
    public static final int download_update = 2131822650;
    public static final int drawer_layout_my_space = 2131822651;
    public static final int drawer_layout_visual = 2131822652;
    public static final int drawer_layout_visual_intercom = 2131822653;
    public static final int drop_down_refresh = 2131822654;
    public static final int duration_of_alarm_tone = 2131822655;
    public static final int easyviewlite_download = 2131822656;
    public static final int easyviewlite_download_tips = 2131822657;
    public static final int edited_by_manager = 2131822658;
    /**
     * This camelCase name still sorts by character code. 'H' precedes the lowercase letters, but
     * the "emai" prefix already places it after "edited".
     */
    public static final int emailHintText = 2131822659;
    public static final int emap_channel_notbind = 2131822660;
    public static final int emap_chn_already_bind = 2131822661;
    public static final int emap_image_invalid = 2131822662;
    public static final int emap_name = 2131822663;
    public static final int emap_save_failed = 2131822664;
    public static final int emap_save_success = 2131822665;
    public static final int emap_unnamed = 2131822666;
    public static final int emergency_test = 2131822667;
    public static final int enable_control_tip = 2131822668;
    public static final int enable_control_tip_alarmbell = 2131822669;
    public static final int enable_control_tip_remotecontrol_ledkeypad = 2131822670;
    public static final int enable_tip_value_close = 2131822671;
    public static final int enable_tip_value_exclude_dismantle = 2131822672;
    public static final int enable_tip_value_open = 2131822673;
    public static final int enable_value_close = 2131822674;
    public static final int enable_value_exclude_dismantle = 2131822675;
    public static final int enable_value_open = 2131822676;
    public static final int enabled = 2131822677;
    public static final int encrypt_str = 2131822678;
    public static final int enter_defence_45second_tip = 2131822679;
    public static final int enter_defence_tip1 = 2131822680;
    public static final int enter_defence_tip2 = 2131822681;
    public static final int enter_delayed_time = 2131822682;
    public static final int enter_exit_defence_sound = 2131822683;
    public static final int enter_exit_defence_sound_tip = 2131822684;
    /**
     * A name this short is still a distinct field. No two names in the file share a value, so a
     * lookup by value identifies a single name.
     */
    public static final int error = 2131822685;
    public static final int error_a11y_label = 2131822686;
    public static final int error_icon_content_description = 2131822687;
    public static final int error_ip_address = 2131822688;
    public static final int error_name_is_null = 2131822689;
    public static final int error_network_disconnect = 2131822690;
    public static final int evaluate_failed = 2131822691;
    public static final int event_time_before_after_cannot_be_0 = 2131822692;
    public static final int exit_defence_tip1 = 2131822693;
    public static final int exit_defence_tip2 = 2131822694;
    public static final int exit_delayed_time = 2131822695;
    public static final int exit_test = 2131822696;
    public static final int exposed_dropdown_menu_content_description = 2131822697;
    public static final int external_alarm_status = 2131822698;
    public static final int external_contact_closed = 2131822699;
    public static final int external_contact_is_open = 2131822700;
    public static final int external_detector = 2131822701;
    public static final int external_detector_access = 2131822702;
    public static final int external_detector_setting = 2131822703;
    public static final int external_exalarm_start = 2131822704;
    public static final int external_exalarm_stop = 2131822705;
    public static final int external_input_link = 2131822706;
    public static final int external_lid_closed = 2131822707;
    public static final int external_lid_is_open = 2131822708;
    public static final int external_lid_was_closed = 2131822709;
    public static final int external_lid_was_open = 2131822710;
    public static final int external_power_failure = 2131822711;
    public static final int external_power_restored = 2131822712;
    public static final int external_power_status = 2131822713;
    public static final int external_power_supply = 2131822714;
    public static final int external_power_test = 2131822715;
    public static final int external_tamper = 2131822716;
    public static final int external_tamper_state = 2131822717;
    public static final int external_tamper_type = 2131822718;
    public static final int external_tamper_wiring_type = 2131822719;
    /**
     * Values stay unique even where names share a long common prefix. Here the pair differs only
     * in "scrim" and "sheet", and they get 2131822720 and 2131822721.
     */
    public static final int fab_transformation_scrim_behavior = 2131822720;
    public static final int fab_transformation_sheet_behavior = 2131822721;
    public static final int face_detail_more = 2131822722;
    public static final int face_detect_detail_ori_loss = 2131822723;
    public static final int face_result_beard = 2131822724;
    public static final int face_result_beard_have = 2131822725;
    public static final int face_result_beard_no = 2131822726;
    public static final int face_result_expression = 2131822727;
    public static final int face_result_expression_angry = 2131822728;
    public static final int face_result_expression_calm = 2131822729;
    public static final int face_result_expression_confused = 2131822730;
    public static final int face_result_expression_disgusted = 2131822731;
    public static final int face_result_expression_happy = 2131822732;
    public static final int face_result_expression_other = 2131822733;
    public static final int face_result_expression_sad = 2131822734;
    public static final int face_result_expression_scared = 2131822735;
    public static final int face_result_expression_smile = 2131822736;
    public static final int face_result_expression_surprised = 2131822737;
    public static final int face_result_glasses = 2131822738;
    public static final int face_result_has_glasses = 2131822739;
    public static final int face_result_masks = 2131822740;
    public static final int face_result_masks_have = 2131822741;
    public static final int face_result_masks_no = 2131822742;
    public static final int face_result_no_glasses = 2131822743;
    public static final int face_result_sex = 2131822744;
    public static final int face_result_sex_man = 2131822745;
    public static final int face_result_sex_woman = 2131822746;
    public static final int facedb_name = 2131822747;
    public static final int failed_reason_solve1 = 2131822748;
    public static final int failed_reason_solve2 = 2131822749;
    public static final int failed_reason_solve2_new = 2131822750;
    public static final int failed_reason_solve3 = 2131822751;
    public static final int failed_reason_tip1 = 2131822752;
    public static final int failed_reason_tip2 = 2131822753;
    public static final int failed_reason_tip3 = 2131822754;
    public static final int failed_switch_off_by_desc = 2131822755;
    public static final int failed_switch_on_by_desc = 2131822756;
    public static final int faq_text = 2131822757;
    public static final int fault_detection = 2131822758;
    public static final int fav_channel_fail = 2131822759;
    public static final int fav_channel_success = 2131822760;
    public static final int fav_choose_channel = 2131822761;
    public static final int fav_choose_channel_tag = 2131822762;
    public static final int fav_choose_channel_tip = 2131822763;
    public static final int fav_delete_tips = 2131822764;
    public static final int fav_group_rename = 2131822765;
    public static final int fav_name = 2131822766;
    public static final int fav_no_device_tips = 2131822767;
    public static final int fav_save_max_camera = 2131822768;
    public static final int fav_select_all = 2131822769;
    public static final int fav_success = 2131822770;
    public static final int favorite_channel_maxnum = 2131822771;
    public static final int favorite_file_create = 2131822772;
    public static final int favorite_file_create_title = 2131822773;
    public static final int favorite_play = 2131822774;
    public static final int fcm_fallback_notification_channel_label = 2131822775;
    public static final int feedback_agree = 2131822776;
    public static final int feedback_contact = 2131822777;
    public static final int feedback_may = 2131822778;
    public static final int feedback_more_picture = 2131822779;
    public static final int feedback_must = 2131822780;
    public static final int feedback_opinion = 2131822781;
    public static final int feedback_upimg_tip = 2131822782;
    public static final int fgh_mask_bottom = 2131822783;
    public static final int fgh_mask_top_pull = 2131822784;
    public static final int fgh_mask_top_release = 2131822785;
    public static final int fgh_text_game_over = 2131822786;
    public static final int fgh_text_loading = 2131822787;
    public static final int fgh_text_loading_failed = 2131822788;
    public static final int fgh_text_loading_finish = 2131822789;
    public static final int file_video_title = 2131822790;
    public static final int fill_light_wheel_picker_tips = 2131822791;
    public static final int filter_black_white_effect = 2131822792;
    public static final int filter_cool_effect = 2131822793;
    public static final int filter_dispersion_effect = 2131822794;
    public static final int filter_mirror_effect = 2131822795;
    public static final int filter_mosaic_effect = 2131822796;
    public static final int filter_negative_effect = 2131822797;
    public static final int fire_alarm = 2131822798;
    public static final int fire_detected = 2131822799;
    public static final int fire_detected_msg = 2131822800;
    public static final int first_ip = 2131822801;
    public static final int first_ip_can_not_be_empty = 2131822802;
    public static final int first_ip_domain_name = 2131822803;
    public static final int first_ip_not_right = 2131822804;
    public static final int first_module_new_splash_guide_tips_one_1 = 2131822805;
    public static final int first_module_new_splash_guide_tips_one_2 = 2131822806;
    public static final int first_module_new_splash_guide_tips_one_3 = 2131822807;
    public static final int first_module_new_splash_guide_tips_one_4 = 2131822808;
    public static final int first_module_new_splash_guide_tips_second_1 = 2131822809;
    public static final int first_module_new_splash_guide_tips_second_2 = 2131822810;
    public static final int first_module_new_splash_guide_tips_second_3 = 2131822811;
    public static final int first_module_new_splash_guide_tips_second_4 = 2131822812;
    public static final int first_port_can_not_be_empty = 2131822813;
    public static final int fish_eye_vr_tip = 2131822814;
    public static final int fisheye_end = 2131822815;
    public static final int fisheye_start = 2131822816;
    public static final int fix_device_function_motion_setting = 2131822817;
    public static final int follow_system = 2131822818;
    public static final int follow_system_tip = 2131822819;
    public static final int forbidden_heart_distance = 2131822820;
    public static final int force_arming = 2131822821;
    public static final int formate_disk = 2131822822;
    /**
     * The fri and fri_week entries are separate constants with adjacent values, 2131822823 and
     * 2131822824, not aliases of one entry.
     */
    public static final int fri = 2131822823;
    public static final int fri_week = 2131822824;
    /**
     * "fun_E_MAP" sorts before "fun_alarm..." because the uppercase 'E' has a lower character code
     * than 'a'.
     */
    public static final int fun_E_MAP = 2131822825;
    public static final int fun_alarm_box = 2131822826;
    public static final int fun_alarm_box_manager = 2131822827;
    public static final int fun_alarm_manager = 2131822828;
    public static final int fun_alarm_out = 2131822829;
    public static final int fun_alarm_trigger_auto = 2131822830;
    public static final int fun_alarm_trigger_manual = 2131822831;
    public static final int fun_alarm_trigger_off = 2131822832;
    public static final int fun_cloud_storage = 2131822833;
    public static final int fun_commonly_used = 2131822834;
    public static final int fun_dev_manage = 2131822835;
    public static final int fun_device = 2131822836;
    public static final int fun_event_list = 2131822837;
    public static final int fun_favorite = 2131822838;
    public static final int fun_feedback = 2131822839;
    public static final int fun_gateway_info = 2131822840;
    public static final int fun_gateway_part_info = 2131822841;
    public static final int fun_general_setting = 2131822842;
    public static final int fun_help = 2131822843;
    public static final int fun_help_door = 2131822844;
    public static final int fun_home = 2131822845;
    public static final int fun_local_config = 2131822846;
    public static final int fun_local_files = 2131822847;
    public static final int fun_local_manager = 2131822848;
    public static final int fun_message_center = 2131822849;
    public static final int fun_more = 2131822850;
    public static final int fun_pic_playback = 2131822851;
    public static final int fun_playback = 2131822852;
    public static final int fun_preview = 2131822853;
    public static final int fun_push_config = 2131822854;
    public static final int fun_remote_config = 2131822855;
    public static final int fun_soundonly = 2131822856;
    public static final int fun_subscribe = 2131822857;
    public static final int function_alarm_sound_tips = 2131822858;
    public static final int function_defense_set_tips = 2131822859;
    public static final int function_delete_with_converter_deposit = 2131822860;
    public static final int function_delete_with_deposit1 = 2131822861;
    public static final int function_delete_with_deposit2 = 2131822862;
    public static final int function_notifi_tips = 2131822863;
    /**
     * Callers must reference this name exactly as it is spelled.
     */
    public static final int function_quick_responese_tips = 2131822864;
    public static final int function_sub_multi = 2131822865;
    public static final int function_sub_tips = 2131822866;
    /**
     * These four g-prefixed names sort before "gas_" because 'D' is uppercase and precedes 'a'.
     * They are used here only as names.
     */
    public static final int gDMSSHD = 2131822867;
    public static final int gDMSSHDLite = 2131822868;
    public static final int gDMSSLite = 2131822869;
    public static final int gDMSSPlus = 2131822870;
    public static final int gas_detected = 2131822871;
    public static final int gas_leak_button_pressed = 2131822872;
    public static final int gas_leak_detected = 2131822873;
    public static final int gate_area = 2131822874;
    public static final int gate_detector = 2131822875;
    public static final int gate_msg_area = 2131822876;
    public static final int gate_msg_from = 2131822877;
    public static final int gate_msg_time = 2131822878;
    public static final int gate_part_device_id = 2131822879;
    public static final int gate_set = 2131822880;
    public static final int gate_state = 2131822881;
    public static final int gatecontrol_detector = 2131822882;
    public static final int gatemagnetism_detector = 2131822883;
    public static final int gateoutwarning_detector = 2131822884;
    public static final int gatepir_detector = 2131822885;
    public static final int gatepircam_detector = 2131822886;
    public static final int gaterepeater_detector = 2131822887;
    public static final int gatewarning_detector = 2131822888;
    public static final int gateway_add_ipc = 2131822889;
    public static final int gateway_ap_mode_error_tip = 2131822890;
    public static final int gateway_camera = 2131822891;
    public static final int gateway_channel = 2131822892;
    public static final int gateway_fault_close_tip = 2131822893;
    public static final int gateway_fault_tip = 2131822894;
    public static final int gateway_fault_tip_new = 2131822895;
    public static final int gateway_intrusion_detection = 2131822896;
    public static final int gateway_not_null = 2131822897;
    public static final int gateway_panic_button_pressed_tip = 2131822898;
    public static final int gateway_part_alarm = 2131822899;
    public static final int gateway_part_curtain = 2131822900;
    public static final int gateway_part_door_lock = 2131822901;
    public static final int gateway_part_emergency = 2131822902;
    public static final int gateway_part_infrared = 2131822903;
    public static final int gateway_part_smoking = 2131822904;
    public static final int gateway_part_unknown = 2131822905;
    public static final int gateway_part_water = 2131822906;
    public static final int gateway_usb = 2131822907;
    public static final int gateway_wifi_bottom_tip = 2131822908;
    public static final int gateway_wifi_enable_fail_tip = 2131822909;
    public static final int gateway_wifi_result_bottom_tip = 2131822910;
    /**
     * This name sorts after every "gateway_" entry because "gaye" follows "gate". Callers must use
     * the spelling as written.
     */
    public static final int gayeway_not_right = 2131822911;
    public static final int general_motion_zone = 2131822912;
    public static final int general_motion_zone_tips = 2131822913;
    public static final int general_set_auto_play = 2131822914;
    public static final int general_set_memory_playback = 2131822915;
    public static final int general_set_memory_playback_tip = 2131822916;
    public static final int general_setting_default_preview = 2131822917;
    public static final int general_setting_default_preview_tips = 2131822918;
    /**
     * "get_VTOInfo_failed" precedes "get_VTOInfo_success" and "get_arcpartinfo_failed" because
     * uppercase 'V' sorts before lowercase 'a'.
     */
    public static final int get_VTOInfo_failed = 2131822919;
    public static final int get_VTOInfo_success = 2131822920;
    public static final int get_arcpartinfo_failed = 2131822921;
    /**
     * The last value, 2131822922, is 2131822526 + 396, which matches the 397 fields listed from
     * the first to here. It also stays below Integer.MAX_VALUE (2147483647) by 15660725, so there
     * is room for more consecutive entries without int overflow.
     */
    public static final int getcontactlist_failed = 2131822922;
}
