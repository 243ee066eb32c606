package app.resources2;

/**
 * Holds one int constant per string name and nothing else. Each value here is a compile-time
 * constant, so javac copies the number into every class that reads it. Editing a value changes
 * callers only once they are recompiled as well. Values rise by one in declaration order, which
 * follows the names alphabetically, e.g. 2131823709, 2131823710, 2131823711. Keep every value
 * unique: two names sharing a number could not be told apart where a caller compares ids.
 */
public final class StringRes2 {
    /**
     * First value of the run. The last entry, no_device_before_deposit, is 2131824037, so the run
     * covers 2131824037 - 2131823709 + 1 = 329 numbers, one per declaration in this class. All of
     * them stay positive and well inside int: this one is 15659938 below Integer.MAX_VALUE
     * (2147483647).
     */
    public static final int mobile_common_bec_device_regcode_error = 2131823709;

    public static final int mobile_common_bec_device_ring_is_usering = 2131823710;

    public static final int mobile_common_bec_device_ring_repeat = 2131823711;

    public static final int mobile_common_bec_device_share_info_error = 2131823712;

    public static final int mobile_common_bec_device_share_more_than_limit = 2131823713;

    public static final int mobile_common_bec_device_unlock_no_more = 2131823714;

    public static final int mobile_common_bec_device_update_channel_fail = 2131823715;

    public static final int mobile_common_bec_device_upgrade_address_error = 2131823716;

    public static final int mobile_common_bec_device_upgrade_not = 2131823717;

    public static final int mobile_common_bec_discovery_live_activity_no_more = 2131823718;

    public static final int mobile_common_bec_discovery_live_activity_not_exist = 2131823719;

    public static final int mobile_common_bec_discovery_live_activity_source_not_exist = 2131823720;

    public static final int mobile_common_bec_discovery_live_activity_un_init_error = 2131823721;

    public static final int mobile_common_bec_discovery_live_detail_comment_no_more = 2131823722;

    public static final int mobile_common_bec_discovery_live_detail_comment_not_comment_info = 2131823723;

    public static final int mobile_common_bec_friend_add_friend_not_exists = 2131823724;

    public static final int mobile_common_bec_friend_add_invalidate_add = 2131823725;

    public static final int mobile_common_bec_friend_add_invalidate_refuse = 2131823726;

    public static final int mobile_common_bec_friend_add_not_exists = 2131823727;

    public static final int mobile_common_bec_friend_already_added = 2131823728;

    public static final int mobile_common_bec_friend_no_found = 2131823729;

    public static final int mobile_common_bec_friend_save_friend_failed = 2131823730;

    public static final int mobile_common_bec_live_share_exist = 2131823731;

    public static final int mobile_common_bec_live_share_expire_time_invalid = 2131823732;

    public static final int mobile_common_bec_live_share_update_end_time_failed = 2131823733;

    public static final int mobile_common_bec_media_play_camera_version_not_support = 2131823734;

    public static final int mobile_common_bec_media_play_cloud_build_not_complete = 2131823735;

    public static final int mobile_common_bec_message_no_more = 2131823736;

    public static final int mobile_common_bec_message_page_size_too_big = 2131823737;

    public static final int mobile_common_bec_no_phone = 2131823738;

    public static final int mobile_common_bec_no_such_medium_error = 2131823739;

    public static final int mobile_common_bec_operate_fail;

    public static final int mobile_common_bec_operate_success;

    /**
     * The count carries on across the two declarations above without an initializer. 2131823739 on
     * mobile_common_bec_no_such_medium_error plus three gives this 2131823742, so each declaration
     * still takes its own step. Adding a name anywhere in the middle therefore means picking a
     * number outside 2131823709..2131824037 or moving every later one.
     */
    public static final int mobile_common_bec_record_cloud_storage_not_found = 2131823742;

    public static final int mobile_common_bec_record_share_limit = 2131823743;

    public static final int mobile_common_bec_report_device_unbind_table = 2131823744;

    public static final int mobile_common_bec_report_for_bind_device_not_delete = 2131823745;

    public static final int mobile_common_bec_report_for_open_strategy_not_delete = 2131823746;

    public static final int mobile_common_bec_report_name_not_match = 2131823747;

    public static final int mobile_common_bec_report_not_exist = 2131823748;

    public static final int mobile_common_bec_report_not_match = 2131823749;

    public static final int mobile_common_bec_report_rename_not_duplicate = 2131823750;

    public static final int mobile_common_bec_report_strategy_not_duplicate_get = 2131823751;

    public static final int mobile_common_bec_report_strategy_not_exist = 2131823752;

    public static final int mobile_common_bec_report_third_pay_type_not_support = 2131823753;

    public static final int mobile_common_bec_request_content_length_not_exist = 2131823754;

    public static final int mobile_common_bec_request_content_md5_error = 2131823755;

    public static final int mobile_common_bec_request_frequency_limit_of_ip = 2131823756;

    public static final int mobile_common_bec_request_frequency_limit_of_user = 2131823757;

    public static final int mobile_common_bec_request_illegal_content_type = 2131823758;

    public static final int mobile_common_bec_request_method_not_support_error = 2131823759;

    public static final int mobile_common_bec_request_params_format_error = 2131823760;

    public static final int mobile_common_bec_third_email_bind = 2131823761;

    public static final int mobile_common_bec_third_email_exist = 2131823762;

    public static final int mobile_common_bec_third_exist = 2131823763;

    public static final int mobile_common_bec_third_not_bind_account = 2131823764;

    public static final int mobile_common_bec_third_phone_exist = 2131823765;

    public static final int mobile_common_bec_user_account_error = 2131823766;

    public static final int mobile_common_bec_user_account_free = 2131823767;

    public static final int mobile_common_bec_user_freeze;

    /**
     * Same stepping as above: 2131823767 before the uninitialized mobile_common_bec_user_freeze,
     * then 2131823769 here.
     */
    public static final int mobile_common_bec_user_get_user_not_exist = 2131823769;

    public static final int mobile_common_bec_user_get_user_not_lorreno_user = 2131823770;

    public static final int mobile_common_bec_user_get_valid_code_too_many = 2131823771;

    public static final int mobile_common_bec_user_invalid_account = 2131823772;

    public static final int mobile_common_bec_user_invalid_phone = 2131823773;

    public static final int mobile_common_bec_user_invalid_unbind_third_account_not_the_same = 2131823774;

    public static final int mobile_common_bec_user_invalid_valid_code = 2131823775;

    public static final int mobile_common_bec_user_name_exist = 2131823776;

    public static final int mobile_common_bec_user_password_error = 2131823777;

    public static final int mobile_common_bec_user_phone_exist = 2131823778;

    public static final int mobile_common_bec_user_save_icon_failed = 2131823779;

    public static final int mobile_common_bec_user_send_validation_over_ten_times = 2131823780;

    public static final int mobile_common_bec_user_single_sign_error = 2131823781;

    public static final int mobile_common_bec_user_third_account_bind_others = 2131823782;

    public static final int mobile_common_bec_user_third_account_not_bind = 2131823783;

    public static final int mobile_common_bec_user_third_account_valid_failed = 2131823784;

    public static final int mobile_common_bec_user_valid_error = 2131823785;

    public static final int mobile_common_bec_user_valid_is_expired = 2131823786;

    public static final int mobile_common_bec_user_valid_is_limit = 2131823787;

    public static final int mobile_common_bec_user_valid_send_failed = 2131823788;

    public static final int mobile_common_bec_utc_time_error;

    public static final int mobile_common_cancel;

    /**
     * Two declarations above without a value sit between 2131823788 and this 2131823791, again one
     * number each.
     */
    public static final int mobile_common_check_tool = 2131823791;

    public static final int mobile_common_clear = 2131823792;

    public static final int mobile_common_common_never_remind = 2131823793;

    public static final int mobile_common_confirm;

    public static final int mobile_common_continue = 2131823795;

    public static final int mobile_common_device_pwd_rule = 2131823796;

    public static final int mobile_common_download_manager_cancel_download = 2131823797;

    public static final int mobile_common_download_manager_continue_download = 2131823798;

    public static final int mobile_common_download_manager_download_failure = 2131823799;

    public static final int mobile_common_download_manager_download_list = 2131823800;

    public static final int mobile_common_download_manager_file_not_exist = 2131823801;

    public static final int mobile_common_download_manager_if_cancel_download = 2131823802;

    public static final int mobile_common_download_manager_if_clear_list = 2131823803;

    public static final int mobile_common_download_manager_no_download_task = 2131823804;

    public static final int mobile_common_download_manager_open = 2131823805;

    public static final int mobile_common_download_manager_prepare_clear_running_task = 2131823806;

    public static final int mobile_common_download_manager_prepare_logout_cancel_running_task = 2131823807;

    public static final int mobile_common_download_manager_retry = 2131823808;

    public static final int mobile_common_download_manager_use_mobile_msg = 2131823809;

    public static final int mobile_common_download_manager_wait_download = 2131823810;

    public static final int mobile_common_file_rename_invalid_null = 2131823811;

    public static final int mobile_common_media_play_common_image_valid_error;

    /**
     * 2131823811 on the previous initialized line plus two gives 2131823813, one step for the
     * declaration without a value in between.
     */
    public static final int mobile_common_media_play_common_query_again = 2131823813;

    public static final int mobile_common_media_play_mobile_network_tip_continue_play = 2131823814;

    public static final int mobile_common_media_play_mobile_network_tip_message = 2131823815;

    public static final int mobile_common_media_play_mobile_network_tip_title = 2131823816;

    public static final int mobile_common_mobile_network_share_tip_message = 2131823817;

    public static final int mobile_common_no_network = 2131823818;

    public static final int mobile_common_password = 2131823819;

    public static final int mobile_common_share_result_cancel = 2131823820;

    public static final int mobile_common_share_result_failed = 2131823821;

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

    public static final int mobile_flutter_bind_portal_success;

    public static final int mobile_flutter_mailAndTelTitleTip;

    public static final int mobile_flutter_privacy_policy_title;

    /**
     * Three declarations without a value lie between 2131823837 and 2131823841, one step each.
     */
    public static final int mobile_net_fault_detection = 2131823841;

    public static final int mode_home = 2131823842;

    public static final int mode_home_start = 2131823843;

    public static final int mode_home_start_tip = 2131823844;

    public static final int mode_home_tip = 2131823845;

    public static final int modify_deposit_permission = 2131823846;

    public static final int modify_later_account = 2131823847;

    public static final int modify_name_tips = 2131823848;

    public static final int mon = 2131823849;

    public static final int mon_week = 2131823850;

    public static final int more_change_country_confirm = 2131823851;

    public static final int more_clear_country = 2131823852;

    public static final int more_clear_country_confirm = 2131823853;

    public static final int more_reset_pwd = 2131823854;

    public static final int more_reset_pwd_tips1 = 2131823855;

    public static final int more_reset_pwd_tips2 = 2131823856;

    public static final int more_reset_request_failed = 2131823857;

    public static final int more_reset_request_success = 2131823858;

    public static final int more_reset_scan_failed = 2131823859;

    public static final int more_reset_scan_success = 2131823860;

    public static final int motion_area_clear_tip = 2131823861;

    public static final int motion_area_get_region_failed = 2131823862;

    public static final int motion_area_not_saved_tip = 2131823863;

    public static final int motion_area_save_failed = 2131823864;

    public static final int motion_area_save_succeed = 2131823865;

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
     * The mtrl_ names join the same numbering with no gap. msg_video_alalrm is 2131823893 and this
     * is 2131823894, so these names and the app's own strings draw on one sequence and must never
     * repeat a value between them.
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

    public static final int multi_deposit_max = 2131823957;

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

    public static final int nextToCouse;

    /**
     * 2131824029 on new_splash_guide_tips3 plus two gives 2131824031, counting nextToCouse as one
     * step even without a value.
     */
    public static final int next_day = 2131824031;

    public static final int no_accessories_add = 2131824032;

    public static final int no_alarm_input = 2131824033;

    public static final int no_camera_fav_tip = 2131824034;

    public static final int no_camera_play_tip = 2131824035;

    public static final int no_check_device = 2131824036;

    /**
     * Highest value shown, 2131824037. A name sorting after this one would take 2131824038 if the
     * one-step rule is kept.
     */
    public static final int no_device_before_deposit = 2131824037;
}
