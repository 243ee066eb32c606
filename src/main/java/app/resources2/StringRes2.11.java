package app.resources2;

// This file holds one section of the StringRes2 class: the constant ids for string resources, some of them with their values set in a static block.
public final class StringRes2 {
    /**
     * Every field in this class is a public static final int, so it holds only ids and no state. A
     * field declared without an initializer, like this one, is a blank final. It must be assigned
     * exactly once in the static block below, or the class does not compile. Its value comes from
     * that block rather than from a constant expression, so it is not a compile-time constant.
     * Callers read it at run time and cannot use it as a switch case label or an annotation value.
     */
    public static final int Common_Region_Code;
    public static final int Common_Send_Again;
    public static final int Common_Verification_Code_Delay;
    public static final int Me_Draw_Gesture;
    public static final int Me_Gesture_Confirm;
    public static final int Me_Gesture_Draw;
    public static final int Me_Gesture_DrawConfirm;
    public static final int Me_Gesture_FirstSettingFinsh;
    public static final int Me_Gesture_NotMatchDrawAgain;
    public static final int PasswordStrength;
    public static final int User_Register_Privacy_Custom_Tip;
    public static final int User_Register_Privacy_Tip;
    public static final int User_Register_Service_Custom_Policy;
    /**
     * Names are listed in plain character order, so capitalised names such as
     * User_Register_Service_Custom_Policy come before lowercase ones. The ids rise in the same
     * order: 2131820886 for that name, 2131821169 for this one.
     */
    public static final int alarm_operation_please_select_country_split;
    public static final int telrilor_config_sound_middle;
    public static final int already_register_in_other_produt;
    public static final int app_version_update_not_update;
    public static final int app_version_update_software_update;
    public static final int app_version_update_update;
    public static final int app_version_update_update_content;
    public static final int common_alert_hint;
    public static final int common_button_cancel;
    public static final int common_button_close;
    public static final int common_button_confirm;
    public static final int common_button_know;
    public static final int common_button_next_step;
    public static final int common_button_open;
    public static final int common_button_setting;
    public static final int common_cancel;
    public static final int common_login;
    public static final int common_msg_user_not_exist;
    public static final int common_network_exception;
    public static final int common_password_inconformity_rules;
    public static final int common_save;
    public static final int common_second_hint;
    public static final int dev_msg_username_null;
    public static final int device_force_change_pwd_strong;
    public static final int device_force_change_pwd_weak;
    public static final int device_password_rule;
    public static final int dolynk_pass_privacy_policy;
    public static final int door_db_tip_go_login;
    public static final int mobile_common_bec_account_save_icon_fail;
    public static final int mobile_common_bec_common_account_error;
    public static final int mobile_common_bec_common_tip;
    public static final int mobile_common_bec_operate_fail;
    public static final int mobile_common_bec_operate_success;
    public static final int mobile_common_bec_user_freeze;
    public static final int mobile_common_bec_utc_time_error;
    public static final int mobile_common_cancel;
    public static final int mobile_common_confirm;
    public static final int mobile_common_media_play_common_image_valid_error;
    public static final int mobile_flutter_bind_portal_success;
    public static final int mobile_flutter_mailAndTelTitleTip;
    public static final int mobile_flutter_privacy_policy_title;
    public static final int nextToCouse;
    public static final int pattern_check_pswd_err;
    public static final int permission_gps_tips;
    public static final int permission_refused_tips;
    public static final int please_input_email_or_phone;
    public static final int setting_login;
    public static final int slider_captcha_verify_fail;
    public static final int smartconfig_next;
    public static final int terms_Conditions;
    public static final int third_account_login_please_input_valid_code;
    public static final int third_account_login_verification_code_send_to;
    public static final int upgrade_start;
    public static final int user_account_apply_export;
    public static final int user_account_bind_terminal_tip;
    public static final int user_account_bind_terminal_verify;
    public static final int user_account_cancellation;
    public static final int user_account_cancellation_check_failed;
    public static final int user_account_cancellation_confirm;
    public static final int user_account_common_none;
    public static final int user_account_info_bind_account_success;
    public static final int user_account_info_bind_email_address;
    public static final int user_account_info_bind_phone_number;
    public static final int user_account_info_change_account;
    public static final int user_account_info_change_account_success;
    /**
     * From here on many fields carry their value inline. An int final with a constant initializer
     * is a compile-time constant, and javac copies the number into every class that uses it.
     * Changing it here without recompiling those classes leaves them with the old number. These
     * fields can serve as switch case labels, which the blank finals above cannot.
     */
    public static final int user_account_info_do_you_confirm_to_change_email_address = 2131825248;
    public static final int user_account_info_do_you_confirm_to_change_phone_number = 2131825249;
    public static final int user_account_info_do_you_confirm_to_unbind_email_adress = 2131825250;
    public static final int user_account_info_do_you_confirm_to_unbind_facebook = 2131825251;
    public static final int user_account_info_do_you_confirm_to_unbind_phone_number = 2131825252;
    public static final int user_account_info_do_you_confirm_to_unbind_wechat = 2131825253;
    /**
     * This field and the other blank finals in this run get, in the static block, the numbers left
     * between their inline neighbours. For example, 2131825253 above plus 1 gives 2131825254 here,
     * and the next field holds 2131825255. Moving a field between the static block and an inline
     * initializer keeps its value but changes whether callers inline it.
     */
    public static final int user_account_info_email_address;
    public static final int user_account_info_email_address_or_phone = 2131825255;
    public static final int user_account_info_export;
    public static final int user_account_info_export_tip = 2131825257;
    public static final int user_account_info_facebook = 2131825258;
    public static final int user_account_info_head_shot = 2131825259;
    public static final int user_account_info_head_shot_update_failed = 2131825260;
    public static final int user_account_info_modify_nickname = 2131825261;
    public static final int user_account_info_nickname_modify = 2131825262;
    public static final int user_account_info_nickname_modify_criterion = 2131825263;
    public static final int user_account_info_not_found_picture_applicaiton_tip = 2131825264;
    public static final int user_account_info_phone_number = 2131825265;
    public static final int user_account_info_phone_number_discontinuation_hint = 2131825266;
    public static final int user_account_info_please_bind_email_for_account_safe = 2131825267;
    public static final int user_account_info_please_bind_email_for_normal_use = 2131825268;
    public static final int user_account_info_please_input_nickname = 2131825269;
    public static final int user_account_info_select_from_album = 2131825270;
    public static final int user_account_info_take_picture = 2131825271;
    /**
     * Set in the static block to 2131825272 and 2131825273, the two numbers between 2131825271
     * above and 2131825274 below.
     */
    public static final int user_account_info_the_same_email_address;
    public static final int user_account_info_the_same_phone_number;
    public static final int user_account_info_unbind = 2131825274;
    public static final int user_account_info_unbind_account_failed = 2131825275;
    public static final int user_account_info_unbind_account_success;
    public static final int user_account_info_update_failed;
    public static final int user_account_info_update_success;
    public static final int user_account_info_username;
    public static final int user_account_info_verify_email_address;
    public static final int user_account_info_verify_phone_number;
    public static final int user_account_info_wechat = 2131825282;
    public static final int user_account_manager = 2131825283;
    public static final int user_account_my_device = 2131825284;
    public static final int user_account_personal_info = 2131825285;
    public static final int user_account_safe_account_and_security;
    public static final int user_account_safe_cloud_decode = 2131825287;
    public static final int user_account_safe_cloud_decode_description = 2131825288;
    public static final int user_account_safe_determine_the_closure;
    public static final int user_account_safe_do_you_close_fingerprint_login;
    public static final int user_account_safe_fingerprint_login;
    public static final int user_account_safe_fingerprint_login_close_success;
    public static final int user_account_safe_fingerprint_login_description = 2131825293;
    public static final int user_account_safe_fingerprint_login_open_success = 2131825294;
    public static final int user_account_safe_fingerprint_try_again;
    public static final int user_account_safe_fingerprint_verify_failed;
    public static final int user_account_safe_login_history_records = 2131825297;
    public static final int user_account_safe_modify_password;
    public static final int user_account_safe_modify_password_faild;
    public static final int user_account_safe_modify_password_success;
    public static final int user_account_safe_not_recorded_the_fingerprint_tip = 2131825301;
    public static final int user_account_safe_please_input_old_pwd = 2131825302;
    public static final int user_account_safe_please_input_you_current_pwd = 2131825303;
    public static final int user_account_safe_please_set_new_pwd = 2131825304;
    public static final int user_account_safe_set_new_pwd = 2131825305;
    public static final int user_account_valid_code_sent_to_email_address;
    public static final int user_experience = 2131825307;
    public static final int user_experience_alert = 2131825308;
    public static final int user_experience_description = 2131825309;
    public static final int user_experience_enter = 2131825310;
    public static final int user_experience_survey = 2131825311;
    public static final int user_fingerprint_app_fingerprint_login;
    public static final int user_fingerprint_do_you_open_fingerprint_login;
    public static final int user_fingerprint_fingerprint_forbid_tip = 2131825314;
    public static final int user_fingerprint_not_support_fingerprint;
    public static final int user_fingerprint_open_fingerprint_login_help_hints;
    public static final int user_forget_pwd_forget_pwd;
    public static final int user_forget_pwd_forget_pwd_success;
    public static final int user_forget_pwd_get_password_by_email;
    public static final int user_forget_pwd_get_password_by_phone;
    public static final int user_improvement_plan = 2131825321;
    public static final int user_improvement_plan_tip = 2131825322;
    public static final int user_improvement_plan_tip2 = 2131825323;
    public static final int user_improvement_tip = 2131825324;
    public static final int user_info = 2131825325;
    public static final int user_login_forget_password_symbol = 2131825326;
    public static final int user_login_register;
    public static final int user_login_token_invalid = 2131825328;
    public static final int user_module_welcome;
    public static final int user_protect_guide = 2131825330;
    public static final int user_pwd_login_account_locked;
    public static final int user_pwd_login_account_locked_for_5mins = 2131825332;
    public static final int user_pwd_login_forget_pwd = 2131825333;
    public static final int user_pwd_login_get_password_by_forget_pwd_when_login_failed;
    public static final int user_pwd_login_incorrect_username_or_password = 2131825335;
    public static final int user_pwd_login_login = 2131825336;
    public static final int user_pwd_login_other_ways_to_login = 2131825337;
    public static final int user_pwd_login_please_input_password = 2131825338;
    public static final int user_pwd_login_please_input_phone_or_email;
    public static final int user_pwd_login_register;
    public static final int user_register_country_select = 2131825341;
    public static final int user_register_or_forget_pwd_please_input_email;
    public static final int user_register_or_forget_pwd_please_input_password = 2131825343;
    public static final int user_register_or_forget_pwd_please_input_phone;
    public static final int user_register_or_forget_pwd_pwd_set_criterion = 2131825345;
    public static final int user_register_or_forget_pwd_pwd_setted_too_simple;
    public static final int user_register_privacy_policy;
    public static final int user_register_read_and_complied_terms_of_agreement;
    public static final int user_register_register_account;
    public static final int user_register_register_failed_and_login_now;
    public static final int user_register_register_failed_for_exist_email;
    public static final int user_register_register_failed_for_exist_phone;
    public static final int user_register_register_success;
    public static final int user_register_service_policy;
    public static final int user_third_login_login_failed = 2131825355;
    public static final int user_third_login_weixin_low_version = 2131825356;
    public static final int user_third_login_weixin_not_installed = 2131825357;
    public static final int user_touch_login_click_to_login_by_touch_id = 2131825358;
    public static final int user_touch_login_login_using_pwd = 2131825359;
    public static final int user_touch_login_not_using_touch_id;
    public static final int user_touch_login_please_login_using_pwd_for_too_many_failed_attempts;
    public static final int user_touch_login_please_turn_on_touch_id_in_system_settings;
    public static final int user_touch_login_please_verify_touch_id;
    public static final int user_verify_valid_code_input_captcha_code = 2131825364;
    public static final int user_verify_valid_code_operation_time_out;
    public static final int user_verify_valid_code_please_input_valid_code = 2131825366;
    public static final int user_verify_valid_code_refetch_valid_code = 2131825367;
    public static final int user_verify_valid_code_valid_code_sent;
    public static final int user_verify_valid_code_valid_code_sent_to_email_address;
    public static final int user_verify_valid_code_valid_code_sent_to_phone_number;
    /**
     * From here to zone_state_unknown the ids form an unbroken run: 2131825371 through 2131825445
     * gives 75 values for 75 fields. All of them are inline except web_cos_errorcode_DC10010107.
     */
    public static final int variable = 2131825371;
    public static final int variable_rate = 2131825372;
    public static final int vehicle_license_recognition = 2131825373;
    public static final int verify_pwd_not_support = 2131825374;
    public static final int video = 2131825375;
    public static final int video_adapter_screen_size = 2131825376;
    public static final int video_channel = 2131825377;
    public static final int video_channel_tip = 2131825378;
    public static final int video_planned = 2131825379;
    public static final int video_play_size = 2131825380;
    public static final int video_play_size_tip = 2131825381;
    public static final int video_playback_title = 2131825382;
    public static final int video_recheck_switch = 2131825383;
    public static final int video_setting = 2131825384;
    public static final int video_title = 2131825385;
    public static final int view_favorite_title = 2131825386;
    public static final int view_leave_word = 2131825387;
    public static final int view_preview = 2131825388;
    public static final int view_view = 2131825389;
    public static final int visible_smoking_alarm = 2131825390;
    public static final int visual_inter_conversation_favorite_channel_maxnum = 2131825391;
    public static final int voice_alarm = 2131825392;
    public static final int voice_setting = 2131825393;
    public static final int voide_size_orgin = 2131825394;
    public static final int volume = 2131825395;
    public static final int wait_add_camera = 2131825396;
    public static final int warning_signal = 2131825397;
    public static final int watch_video = 2131825398;
    public static final int water_leakage_alarm = 2131825399;
    public static final int water_leakage_detected = 2131825400;
    public static final int water_leakage_restored = 2131825401;
    public static final int web_cos_accountExit_msg = 2131825402;
    public static final int web_cos_empty_noAuth = 2131825403;
    /**
     * Set to 2131825404 in the static block, the number between its neighbours 2131825403 and
     * 2131825405.
     */
    public static final int web_cos_errorcode_DC10010107;
    public static final int wed = 2131825405;
    public static final int wed_week = 2131825406;
    public static final int welcome_join_user_improvement_plan = 2131825407;
    public static final int what_is_cloud_storage = 2131825408;
    public static final int white_light_mode = 2131825409;
    public static final int white_light_off = 2131825410;
    public static final int white_light_on = 2131825411;
    public static final int whole_all = 2131825412;
    public static final int wifi_change_check_later = 2131825413;
    public static final int wifi_config_failed = 2131825414;
    public static final int wifi_config_failed_tips1 = 2131825415;
    public static final int wifi_config_failed_tips2 = 2131825416;
    public static final int wifi_config_failed_tips3 = 2131825417;
    public static final int wifi_config_failed_tips4 = 2131825418;
    public static final int wifi_config_failed_tips5 = 2131825419;
    public static final int wifi_config_ssid = 2131825420;
    public static final int wifi_config_succeed = 2131825421;
    public static final int wifi_connect_fail_tv = 2131825422;
    public static final int wifi_fault_detection = 2131825423;
    public static final int wifi_setting = 2131825424;
    public static final int wired_alarm_device = 2131825425;
    public static final int wireless_strength = 2131825426;
    public static final int wireless_strength_adjust = 2131825427;
    public static final int worse = 2131825428;
    public static final int worst = 2131825429;
    public static final int x_recycler_click_load_more = 2131825430;
    public static final int x_recycler_data_empty = 2131825431;
    public static final int x_recycler_load_error = 2131825432;
    public static final int x_recycler_load_more_message = 2131825433;
    public static final int x_recycler_more_not = 2131825434;
    public static final int yg_sensity_faile = 2131825435;
    public static final int yg_temp_faile = 2131825436;
    public static final int zone_config_arm_name = 2131825437;
    public static final int zone_config_bypass = 2131825438;
    public static final int zone_config_ipc = 2131825439;
    public static final int zone_config_sensor_state = 2131825440;
    public static final int zone_state_antimask = 2131825441;
    public static final int zone_state_open = 2131825442;
    public static final int zone_state_shortcircuit = 2131825443;
    public static final int zone_state_tamper = 2131825444;
    /**
     * The largest id here, 2131825445, is 15,658,202 below Integer.MAX_VALUE (2147483647), so
     * every id in this class is a positive int.
     */
    public static final int zone_state_unknown = 2131825445;

    static {
        // Runs once, when the class is initialized, which happens on the first read of any blank
        // final above. Reading only the inline constants does not trigger it, because their values
        // are already copied into the caller. The assignments follow the declaration order, but
        // the order carries no meaning, since no assignment reads another field. Each blank final
        // must appear here exactly once: leaving one out or assigning it twice is a compile error.
        Common_Region_Code = 2131820607;
        Common_Send_Again = 2131820608;
        Common_Verification_Code_Delay = 2131820609;
        // Ids in this block are not consecutive from one name to the next. After 2131820609 the
        // next one is 2131820764, so a value cannot be taken as its neighbour's plus one. Only
        // within runs such as 2131825289 to 2131825292 do neighbours differ by exactly 1.
        Me_Draw_Gesture = 2131820764;
        Me_Gesture_Confirm = 2131820765;
        Me_Gesture_Draw = 2131820766;
        Me_Gesture_DrawConfirm = 2131820767;
        Me_Gesture_FirstSettingFinsh = 2131820768;
        Me_Gesture_NotMatchDrawAgain = 2131820769;
        PasswordStrength = 2131820797;
        User_Register_Privacy_Custom_Tip = 2131820884;
        User_Register_Privacy_Tip = 2131820885;
        User_Register_Service_Custom_Policy = 2131820886;
        alarm_operation_please_select_country_split = 2131821169;
        telrilor_config_sound_middle = 2131821210;
        already_register_in_other_produt = 2131821240;
        app_version_update_not_update = 2131821253;
        app_version_update_software_update = 2131821254;
        app_version_update_update = 2131821256;
        app_version_update_update_content = 2131821257;
        common_alert_hint = 2131821551;
        common_button_cancel = 2131821553;
        common_button_close = 2131821554;
        common_button_confirm = 2131821555;
        common_button_know = 2131821558;
        common_button_next_step = 2131821559;
        common_button_open = 2131821560;
        common_button_setting = 2131821561;
        common_cancel = 2131821562;
        common_login = 2131821596;
        common_msg_user_not_exist = 2131821637;
        common_network_exception = 2131821643;
        common_password_inconformity_rules = 2131821653;
        common_save = 2131821658;
        common_second_hint = 2131821659;
        dev_msg_username_null = 2131821916;
        device_force_change_pwd_strong = 2131822129;
        device_force_change_pwd_weak = 2131822132;
        device_password_rule = 2131822476;
        dolynk_pass_privacy_policy = 2131822624;
        door_db_tip_go_login = 2131822632;
        mobile_common_bec_account_save_icon_fail = 2131823657;
        mobile_common_bec_common_account_error = 2131823665;
        mobile_common_bec_common_tip = 2131823686;
        mobile_common_bec_operate_fail = 2131823740;
        mobile_common_bec_operate_success = 2131823741;
        mobile_common_bec_user_freeze = 2131823768;
        mobile_common_bec_utc_time_error = 2131823789;
        mobile_common_cancel = 2131823790;
        mobile_common_confirm = 2131823794;
        mobile_common_media_play_common_image_valid_error = 2131823812;
        mobile_flutter_bind_portal_success = 2131823838;
        mobile_flutter_mailAndTelTitleTip = 2131823839;
        mobile_flutter_privacy_policy_title = 2131823840;
        nextToCouse = 2131824030;
        pattern_check_pswd_err = 2131824156;
        permission_gps_tips = 2131824206;
        permission_refused_tips = 2131824209;
        please_input_email_or_phone = 2131824304;
        setting_login = 2131824736;
        slider_captcha_verify_fail = 2131824796;
        smartconfig_next = 2131824807;
        terms_Conditions = 2131824970;
        third_account_login_please_input_valid_code = 2131825118;
        third_account_login_verification_code_send_to = 2131825119;
        upgrade_start = 2131825203;
        user_account_apply_export = 2131825211;
        user_account_bind_terminal_tip = 2131825212;
        user_account_bind_terminal_verify = 2131825213;
        user_account_cancellation = 2131825214;
        user_account_cancellation_check_failed = 2131825216;
        user_account_cancellation_confirm = 2131825217;
        user_account_common_none = 2131825236;
        user_account_info_bind_account_success = 2131825240;
        user_account_info_bind_email_address = 2131825241;
        user_account_info_bind_phone_number = 2131825242;
        user_account_info_change_account = 2131825244;
        user_account_info_change_account_success = 2131825245;
        // From here to the end of the block, each value fills a number left free between inline
        // constants in the declarations. For example, 2131825276 to 2131825281 fill the six
        // numbers between user_account_info_unbind_account_failed (2131825275) and
        // user_account_info_wechat (2131825282). A new value given to one of these fields must not
        // equal any other id in the class. Otherwise two names would become interchangeable to any
        // code that compares ids.
        user_account_info_email_address = 2131825254;
        user_account_info_export = 2131825256;
        user_account_info_the_same_email_address = 2131825272;
        user_account_info_the_same_phone_number = 2131825273;
        user_account_info_unbind_account_success = 2131825276;
        user_account_info_update_failed = 2131825277;
        user_account_info_update_success = 2131825278;
        user_account_info_username = 2131825279;
        user_account_info_verify_email_address = 2131825280;
        user_account_info_verify_phone_number = 2131825281;
        user_account_safe_account_and_security = 2131825286;
        user_account_safe_determine_the_closure = 2131825289;
        user_account_safe_do_you_close_fingerprint_login = 2131825290;
        user_account_safe_fingerprint_login = 2131825291;
        user_account_safe_fingerprint_login_close_success = 2131825292;
        user_account_safe_fingerprint_try_again = 2131825295;
        user_account_safe_fingerprint_verify_failed = 2131825296;
        user_account_safe_modify_password = 2131825298;
        user_account_safe_modify_password_faild = 2131825299;
        user_account_safe_modify_password_success = 2131825300;
        user_account_valid_code_sent_to_email_address = 2131825306;
        user_fingerprint_app_fingerprint_login = 2131825312;
        user_fingerprint_do_you_open_fingerprint_login = 2131825313;
        user_fingerprint_not_support_fingerprint = 2131825315;
        user_fingerprint_open_fingerprint_login_help_hints = 2131825316;
        user_forget_pwd_forget_pwd = 2131825317;
        user_forget_pwd_forget_pwd_success = 2131825318;
        user_forget_pwd_get_password_by_email = 2131825319;
        user_forget_pwd_get_password_by_phone = 2131825320;
        user_login_register = 2131825327;
        user_module_welcome = 2131825329;
        user_pwd_login_account_locked = 2131825331;
        user_pwd_login_get_password_by_forget_pwd_when_login_failed = 2131825334;
        user_pwd_login_please_input_phone_or_email = 2131825339;
        user_pwd_login_register = 2131825340;
        user_register_or_forget_pwd_please_input_email = 2131825342;
        user_register_or_forget_pwd_please_input_phone = 2131825344;
        user_register_or_forget_pwd_pwd_setted_too_simple = 2131825346;
        user_register_privacy_policy = 2131825347;
        user_register_read_and_complied_terms_of_agreement = 2131825348;
        user_register_register_account = 2131825349;
        user_register_register_failed_and_login_now = 2131825350;
        user_register_register_failed_for_exist_email = 2131825351;
        user_register_register_failed_for_exist_phone = 2131825352;
        user_register_register_success = 2131825353;
        user_register_service_policy = 2131825354;
        user_touch_login_not_using_touch_id = 2131825360;
        user_touch_login_please_login_using_pwd_for_too_many_failed_attempts = 2131825361;
        user_touch_login_please_turn_on_touch_id_in_system_settings = 2131825362;
        user_touch_login_please_verify_touch_id = 2131825363;
        user_verify_valid_code_operation_time_out = 2131825365;
        user_verify_valid_code_valid_code_sent = 2131825368;
        user_verify_valid_code_valid_code_sent_to_email_address = 2131825369;
        user_verify_valid_code_valid_code_sent_to_phone_number = 2131825370;
        // The largest value set in this block. Every field declared after this one is given its id
        // inline.
        web_cos_errorcode_DC10010107 = 2131825404;
    }
}
