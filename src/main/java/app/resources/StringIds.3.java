package app.resources;

// String resource ids.
public final class StringIds {
    /**
     * Every field given a literal here is a compile-time constant, so javac copies the number into
     * each class that reads it. After changing a value, recompile the classes that use it, or they
     * keep the old number. These constants can also serve as switch case labels. Two fields
     * sharing a value would make a switch over them fail to compile and make the two entries
     * impossible to tell apart.
     */
    public final static int bottom_bar_record = 2131821399;
    /**
     * The assigned values rise by exactly one from each name to the next in name order. For
     * example, bottom_bar_record is 2131821399 and this field is 2131821400. A value that breaks
     * the step, or repeats an earlier one, would show up as a jump or a repeat in this run.
     */
    public final static int bottom_sheet_behavior = 2131821400;
    public final static int bottomsheet_action_collapse = 2131821401;
    public final static int bottomsheet_action_expand = 2131821402;
    public final static int bottomsheet_action_expand_halfway = 2131821403;
    public final static int bottomsheet_drag_handle_clicked = 2131821404;
    public final static int bottomsheet_drag_handle_content_description = 2131821405;
    public final static int break_begin_time = 2131821406;
    public final static int break_deal_period = 2131821407;
    public final static int break_fix_time = 2131821408;
    public final static int break_has_fix = 2131821409;
    public final static int break_msg = 2131821410;
    public final static int break_msg_channel_offline = 2131821411;
    public final static int break_msg_device_offline = 2131821412;
    public final static int break_msg_device_temperature_exception = 2131821413;
    public final static int break_msg_disk_exception = 2131821414;
    public final static int break_msg_image_exception = 2131821415;
    public final static int break_msg_recording_exception = 2131821416;
    public final static int break_msg_voltage_exception = 2131821417;
    public final static int break_not_fix = 2131821418;
    public final static int break_order_fix = 2131821419;
    public final static int break_type = 2131821420;
    public final static int bshare_cancel_msg = 2131821421;
    public final static int bshare_msg = 2131821422;

    public final static int bypass_state_active;
    public final static int bypass_state_bypassed;
    public final static int bypass_state_isolated;
    public final static int bypass_state_off;
    public final static int bypass_state_test;

    public final static int cache_data_clear = 2131821428;

    public final static int calendar_default;
    public final static int calendar_select_title = 2131821430;
    public final static int call_hang_up = 2131821431;

    public final static int call_notification_answer_action = 2131821432;
    public final static int call_notification_answer_video_action = 2131821433;
    public final static int call_notification_decline_action = 2131821434;
    public final static int call_notification_hang_up_action = 2131821435;
    public final static int call_notification_incoming_text = 2131821436;
    public final static int call_notification_ongoing_text = 2131821437;
    public final static int call_notification_screening_text = 2131821438;
    public final static int call_test_failed;
    public final static int call_test_success;
    public final static int cancel_add_camera = 2131821441;
    public final static int cancel_add_card_failed = 2131821442;

    public final static int cancel_application1;
    public final static int cancel_application1_failed;
    public final static int cancel_application1_ornot;
    public final static int cancel_application1_success;
    public final static int cancel_application2;
    public final static int cancel_application2_failed;
    public final static int cancel_application2_ornot;
    public final static int cancel_application2_success;

    public final static int cancel_deposti_before_delete = 2131821451;
    public final static int cancel_deposti_before_delete2;


    public final static int cancel_pair = 2131821453;
    public final static int cancel_pair_failed = 2131821454;
    public final static int cancel_wait = 2131821455;
    public final static int capture_device = 2131821456;
    public final static int capture_image_quality = 2131821457;

    public final static int capture_module_error;
    public final static int capture_setting = 2131821459;
    public final static int capture_test = 2131821460;
    public final static int capture_time = 2131821461;
    public final static int capture_tip_tv = 2131821462;
    public final static int capture_wait_msg = 2131821463;
    public final static int car_normal = 2131821464;
    public final static int car_stop_check = 2131821465;
    public final static int car_trust = 2131821466;
    public final static int car_untrust = 2131821467;
    public final static int center_account = 2131821468;
    public final static int center_account_3_16 = 2131821469;
    public final static int center_account_can_not_be_empty = 2131821470;
    public final static int change_config_net_way = 2131821471;
    public final static int channel_talk_close = 2131821472;
    public final static int channel_talk_open = 2131821473;

    public final static int character_counter_content_description = 2131821474;
    public final static int character_counter_overflowed_content_description = 2131821475;
    public final static int character_counter_pattern = 2131821476;
    /**
     * A name that is a prefix of another sorts first, so check (2131821477) comes before check_VTO
     * (2131821478). The same holds for ddns_ (2131821764) and ddns_agree (2131821765).
     */
    public final static int check = 2131821477;
    /**
     * Names are ordered by character code, so uppercase letters sort before lowercase ones. That
     * is why check_VTO (2131821478) comes ahead of check_device_problem (2131821479), and
     * contain_VTO follows consume_electric_energy rather than preceding it.
     */
    public final static int check_VTO = 2131821478;
    public final static int check_device_problem = 2131821479;
    public final static int check_exit_tips = 2131821480;
    public final static int check_fail_tip = 2131821481;
    public final static int check_failed_reason = 2131821482;
    public final static int check_failed_text = 2131821483;
    public final static int check_ing_text = 2131821484;
    public final static int check_net_problem = 2131821485;
    public final static int check_no_subscribe = 2131821486;
    public final static int check_other_problem = 2131821487;
    public final static int check_over;
    public final static int check_problems = 2131821489;
    public final static int check_success_text = 2131821490;
    public final static int checkversion_alreadynew = 2131821491;
    public final static int checkversion_check = 2131821492;
    public final static int checkversion_checking = 2131821493;
    public final static int checkversion_failed = 2131821494;
    public final static int clear_cache = 2131821495;
    public final static int clear_text_end_icon_content_description = 2131821496;
    public final static int click_config_network = 2131821497;
    public final static int close_24_defence_tips;
    public final static int closed = 2131821499;
    public final static int closing_action_detected = 2131821500;
    public final static int cloud_add_devcie_config_title;
    public final static int cloud_add_device_bind_by_others;
    public final static int cloud_add_device_bind_by_others_back;
    public final static int cloud_add_device_bind_by_others_new = 2131821504;

    public final static int cloud_add_device_bind_repeat;
    public final static int cloud_add_device_bound_by_self;


    public final static int cloud_add_device_default = 2131821507;
    public final static int cloud_add_device_no_register;
    public final static int cloud_add_device_not_support;
    public final static int cloud_add_device_p2p_offline;
    public final static int cloud_add_device_settings_summertime_rule;
    public final static int cloud_add_device_summer_time;
    public final static int cloud_add_device_summer_time_from = 2131821513;
    public final static int cloud_add_device_summer_time_hint = 2131821514;
    public final static int cloud_add_device_summer_time_to = 2131821515;
    public final static int cloud_add_device_time_zone;

    public final static int cloud_add_device_time_zone_default_hint = 2131821517;
    public final static int cloud_add_device_time_zone_exit = 2131821518;
    public final static int cloud_create_no_device = 2131821519;
    public final static int cloud_delete_device_error;
    public final static int cloud_device;
    public final static int cloud_device_again_pwd = 2131821522;

    public final static int cloud_device_list_refresh_fail_toast;
    public final static int cloud_device_modify_dev_name_fail;
    public final static int cloud_device_modify_dev_name_success;
    public final static int cloud_device_name;
    public final static int cloud_device_new_pwd = 2131821527;
    public final static int cloud_device_old_pwd = 2131821528;
    public final static int cloud_device_remove_tag = 2131821529;
    public final static int cloud_device_timearea_setting = 2131821530;
    public final static int cloud_disk_account_null = 2131821531;
    public final static int cloud_disk_downdload_progress = 2131821532;
    public final static int cloud_disk_login = 2131821533;
    public final static int cloud_disk_login_fail = 2131821534;
    public final static int cloud_disk_login_title_name = 2131821535;
    public final static int cloud_disk_offline = 2131821536;
    public final static int cloud_disk_password_null = 2131821537;
    public final static int cloud_no_package_go_buy = 2131821538;
    public final static int cloud_no_package_tips = 2131821539;
    public final static int cloud_pwd_valid_tips = 2131821540;
    public final static int cloud_service_connect_time = 2131821541;
    public final static int cloud_storage_my_order = 2131821542;
    public final static int cloud_storage_order_details = 2131821543;
    public final static int cloud_storage_underline = 2131821544;
    public final static int cloud_valid_code_send = 2131821545;
    public final static int cms_domain_name = 2131821546;
    public final static int cms_set_ip = 2131821547;
    public final static int code_rate = 2131821548;
    public final static int commit_failed = 2131821549;
    public final static int commit_success = 2131821550;
    public final static int common_alert_hint = 2131821551;
    public final static int common_breakup_toast = 2131821552;
    public final static int common_button_cancel = 2131821553;
    public final static int common_button_close;
    public final static int common_button_confirm = 2131821555;
    public final static int common_button_done = 2131821556;
    public final static int common_button_get_valid_code = 2131821557;
    public final static int common_button_know;
    public final static int common_button_next_step = 2131821559;
    public final static int common_button_open;
    public final static int common_button_setting = 2131821561;
    public final static int common_cancel;
    public final static int common_canceled = 2131821563;
    public final static int common_close = 2131821564;
    public final static int common_confirm;
    public final static int common_confirm_upload = 2131821566;
    public final static int common_connect_failed;
    public final static int common_detail = 2131821568;

    public final static int common_dev_list;
    public final static int common_device_permission = 2131821570;
    public final static int common_device_permission_playback = 2131821571;
    public final static int common_device_permission_playback_tips = 2131821572;
    public final static int common_device_permission_preview = 2131821573;
    public final static int common_device_permission_preview_tips = 2131821574;
    public final static int common_exit = 2131821575;


    /**
     * Blank lines between fields have no effect on the values. The count carries straight on from
     * common_exit at 2131821575 to 2131821576 here.
     */
    public final static int common_file_uploading = 2131821576;
    public final static int common_forbidden = 2131821577;
    public final static int common_general = 2131821578;
    public final static int common_google_play_services_enable_button = 2131821579;
    public final static int common_google_play_services_enable_text = 2131821580;
    public final static int common_google_play_services_enable_title = 2131821581;
    public final static int common_google_play_services_install_button = 2131821582;
    public final static int common_google_play_services_install_text = 2131821583;
    public final static int common_google_play_services_install_title = 2131821584;
    public final static int common_google_play_services_notification_channel_name = 2131821585;
    public final static int common_google_play_services_notification_ticker = 2131821586;
    public final static int common_google_play_services_unknown_issue = 2131821587;
    public final static int common_google_play_services_unsupported_text = 2131821588;
    public final static int common_google_play_services_update_button = 2131821589;
    public final static int common_google_play_services_update_text = 2131821590;
    public final static int common_google_play_services_update_title = 2131821591;
    public final static int common_google_play_services_updating_text = 2131821592;
    public final static int common_google_play_services_wear_update_text = 2131821593;
    public final static int common_leave_feedback = 2131821594;
    public final static int common_link_channel = 2131821595;
    public final static int common_login = 2131821596;

    public final static int common_login_failed;
    public final static int common_logout = 2131821598;
    public final static int common_minute;
    public final static int common_msg_cannot_save = 2131821600;
    public final static int common_msg_checkout_event_failed = 2131821601;
    public final static int common_msg_confirm_pwd_null = 2131821602;
    public final static int common_msg_connect_timeout;
    public final static int common_msg_connecting;
    public final static int common_msg_del_allfile_confirm = 2131821605;
    public final static int common_msg_del_allpush_confirm = 2131821606;
    public final static int common_msg_del_confirm;
    public final static int common_msg_dev_not_supported = 2131821608;
    public final static int common_msg_exit_app = 2131821609;
    public final static int common_msg_get_cfg;
    public final static int common_msg_get_cfg_failed;
    public final static int common_msg_illeagl_unicode = 2131821612;


    public final static int common_msg_low_memory = 2131821613;
    public final static int common_msg_no_network = 2131821614;
    public final static int common_msg_no_permission;
    public final static int common_msg_no_sdcard = 2131821616;
    public final static int common_msg_opening = 2131821617;
    public final static int common_msg_pwd_modify_dif_pwd;

    public final static int common_msg_pwd_modify_dif_pwd_tip = 2131821619;
    public final static int common_msg_pwd_modify_exceed_times = 2131821620;
    public final static int common_msg_pwd_modify_faild;
    public final static int common_msg_pwd_modify_login_error = 2131821622;
    public final static int common_msg_pwd_modify_low_safe = 2131821623;
    public final static int common_msg_pwd_modify_not_allowed = 2131821624;


    public final static int common_msg_pwd_modify_pwd_error;
    public final static int common_msg_pwd_modify_pwd_not_null = 2131821626;
    public final static int common_msg_pwd_modify_success;
    public final static int common_msg_request_timeout = 2131821628;
    public final static int common_msg_return_data_error;
    public final static int common_msg_save_cfg;
    public final static int common_msg_save_cfg_failed;
    public final static int common_msg_save_cfg_success;

    public final static int common_msg_sdcard_full = 2131821633;
    public final static int common_msg_sdk_init_error = 2131821634;

    public final static int common_msg_title = 2131821635;
    public final static int common_msg_unknow_error = 2131821636;
    public final static int common_msg_user_not_exist = 2131821637;
    public final static int common_msg_wait;
    public final static int common_name_exist = 2131821639;
    public final static int common_name_input = 2131821640;
    public final static int common_name_invalid;
    public final static int common_name_null = 2131821642;
    public final static int common_network_exception;
    public final static int common_no_name = 2131821644;
    public final static int common_no_project;
    public final static int common_normal;
    public final static int common_not_deal = 2131821647;
    public final static int common_not_now = 2131821648;
    public final static int common_open = 2131821649;
    public final static int common_open_on_phone = 2131821650;
    public final static int common_open_wifi_tip = 2131821651;
    public final static int common_or = 2131821652;
    public final static int common_password_inconformity_rules;

    public final static int common_pic = 2131821654;
    public final static int common_refuse = 2131821655;
    public final static int common_request_fail = 2131821656;
    public final static int common_root_toast = 2131821657;
    public final static int common_save;
    public final static int common_second_hint;
    public final static int common_setting;
    public final static int common_share = 2131821661;
    public final static int common_signin_button_text = 2131821662;
    public final static int common_signin_button_text_long = 2131821663;
    public final static int common_stranger;
    public final static int common_thank_you = 2131821665;
    /**
     * The month fields follow name order, not calendar order. common_titile_april is 2131821666
     * while common_titile_january is 2131821670, so a month's id cannot be found by adding a month
     * index to the january value. Each month has to be named directly.
     */
    public final static int common_titile_april = 2131821666;
    public final static int common_titile_august = 2131821667;
    public final static int common_titile_december = 2131821668;
    public final static int common_titile_february = 2131821669;

    public final static int common_titile_january = 2131821670;
    public final static int common_titile_july = 2131821671;
    public final static int common_titile_june = 2131821672;
    public final static int common_titile_march = 2131821673;
    public final static int common_titile_may = 2131821674;
    public final static int common_titile_november = 2131821675;
    public final static int common_titile_october = 2131821676;
    public final static int common_titile_september = 2131821677;
    public final static int common_title_comma;
    public final static int common_title_date;

    /**
     * The time-unit titles are also in name order, not size order. common_title_day (2131821680)
     * comes before common_title_hour (2131821682), and common_title_year (2131821689) is last, so
     * the numeric order of these ids says nothing about unit size.
     */
    public final static int common_title_day = 2131821680;
    public final static int common_title_del;
    public final static int common_title_hour = 2131821682;
    public final static int common_title_minute = 2131821683;
    public final static int common_title_month = 2131821684;
    public final static int common_title_oral_day = 2131821685;
    public final static int common_title_second = 2131821686;
    public final static int common_title_time = 2131821687;
    public final static int common_title_week = 2131821688;

    public final static int common_title_year = 2131821689;
    public final static int common_tool_batch_transfer = 2131821690;
    public final static int common_tool_delete_local_device_tip = 2131821691;
    public final static int common_tool_delete_local_fail_tip = 2131821692;
    public final static int common_tool_delete_local_success_tip = 2131821693;
    public final static int common_tool_device_bound = 2131821694;
    public final static int common_tool_device_bound_by_other = 2131821695;
    public final static int common_tool_device_locked_tip = 2131821696;

    public final static int common_tool_device_not_exit = 2131821697;
    public final static int common_tool_device_offline_tip = 2131821698;
    public final static int common_tool_device_pass_not_online = 2131821699;
    public final static int common_tool_device_transfer_failed_tip = 2131821700;

    public final static int common_tool_device_unregister_pass_tip = 2131821701;

    public final static int common_tool_please_input_pwd_error_tip = 2131821702;
    public final static int common_tool_start_transfer = 2131821703;
    public final static int common_tool_transfer = 2131821704;
    public final static int common_tool_transfer_exit_tip = 2131821705;
    public final static int common_tool_transfer_max_10 = 2131821706;
    public final static int common_tool_transfer_max_10_label = 2131821707;
    public final static int common_tool_transfer_no_device_tip = 2131821708;
    public final static int common_tool_transfer_tip = 2131821709;
    public final static int common_tool_transfer_tip2 = 2131821710;
    public final static int common_trusteeship = 2131821711;
    public final static int common_username_not_exist = 2131821712;
    public final static int common_username_null = 2131821713;
    public final static int common_username_too_long = 2131821714;
    public final static int communication_error = 2131821715;
    public final static int communication_normal = 2131821716;

    public final static int communication_test_tv = 2131821717;
    public final static int company_addr = 2131821718;
    public final static int company_contract = 2131821719;
    public final static int company_info;
    public final static int company_logo = 2131821721;
    public final static int company_name = 2131821722;
    public final static int config_ddns_open_tip = 2131821723;
    public final static int confirm_break_fix = 2131821724;
    public final static int confirm_break_fix_tips = 2131821725;
    public final static int confirm_fix = 2131821726;
    public final static int confirm_fix_failed = 2131821727;
    public final static int confirm_restart_check = 2131821728;
    public final static int confirm_wifi_pwd_right = 2131821729;
    public final static int confirm_wifi_pwd_right2 = 2131821730;
    public final static int connect_to_wifi = 2131821731;
    public final static int connect_to_wifi_switch_tv = 2131821732;
    public final static int connect_wifi_tip_network_error = 2131821733;
    public final static int connection_lost = 2131821734;
    public final static int connection_restored = 2131821735;
    public final static int constant = 2131821736;
    public final static int consume_electric_energy = 2131821737;
    public final static int contain_VTO = 2131821738;
    public final static int control_authority;
    public final static int control_authority_room_number = 2131821740;
    public final static int copy_success = 2131821741;
    public final static int countdown_tip = 2131821742;
    public final static int counting_period = 2131821743;
    public final static int cputure_dialog_tip = 2131821744;
    public final static int create_cloud_storage = 2131821745;
    public final static int create_new_area = 2131821746;
    public final static int create_new_group = 2131821747;
    public final static int create_new_scene = 2131821748;
    public final static int current_evaluate = 2131821749;
    public final static int current_no_favorite = 2131821750;
    public final static int custom_modify_video_encryption_passwrd;
    public final static int custom_send_code_to_mail;

    public final static int custom_send_code_to_mail_tip;
    public final static int custom_video_encryption_dialog_tip = 2131821754;
    public final static int custom_video_encryption_exit_tip = 2131821755;
    public final static int cv_app_name = 2131821756;
    public final static int dark_color = 2131821757;
    public final static int dark_theme = 2131821758;
    public final static int dark_theme_tip = 2131821759;
    public final static int dataBase_pic = 2131821760;
    public final static int davplayer_notice = 2131821761;
    public final static int db11_call_event = 2131821762;
    public final static int dclould_connected = 2131821763;
    /**
     * The name ends in an underscore, and it still keeps its place in the sequence. Since it is a
     * prefix of every other ddns_ name, it takes the lowest value of that group.
     */
    public final static int ddns_ = 2131821764;
    public final static int ddns_agree = 2131821765;
    public final static int ddns_auto_login = 2131821766;
    public final static int ddns_company_address = 2131821767;
    public final static int ddns_company_name = 2131821768;
    public final static int ddns_country = 2131821769;
    public final static int ddns_declare = 2131821770;
    public final static int ddns_dev_ddns = 2131821771;
    public final static int ddns_dev_refresh = 2131821772;
    public final static int ddns_device = 2131821773;
    public final static int ddns_device_added = 2131821774;
    public final static int ddns_easy4ip = 2131821775;
    public final static int ddns_easy4ip_easyviewer = 2131821776;
    public final static int ddns_empty_dev = 2131821777;
    public final static int ddns_find_pwd = 2131821778;
    public final static int ddns_find_pwd_failed = 2131821779;
    public final static int ddns_find_pwd_success = 2131821780;
    public final static int ddns_invalid_email = 2131821781;
    public final static int ddns_login = 2131821782;
    public final static int ddns_logout = 2131821783;
    public final static int ddns_mac_dev_null = 2131821784;
    public final static int ddns_modify = 2131821785;
    public final static int ddns_p2p = 2131821786;
    public final static int ddns_phone = 2131821787;
    public final static int ddns_quick = 2131821788;
    public final static int ddns_real_name = 2131821789;
    public final static int ddns_register = 2131821790;
    public final static int ddns_register_country_null = 2131821791;
    public final static int ddns_register_failed = 2131821792;
    public final static int ddns_register_not_agree = 2131821793;
    public final static int ddns_register_p2p_username_invalid = 2131821794;
    public final static int ddns_register_psw_invalid = 2131821795;
    public final static int ddns_register_psw_null = 2131821796;
    public final static int ddns_register_success = 2131821797;
    public final static int ddns_register_success_check_email = 2131821798;
    public final static int ddns_register_username = 2131821799;
    public final static int ddns_register_username_exist = 2131821800;
    public final static int ddns_register_username_user = 2131821801;
    public final static int ddns_reset = 2131821802;
    public final static int ddns_upload = 2131821803;
    public final static int ddns_upload_not_finish = 2131821804;
    public final static int ddns_uploading = 2131821805;
    public final static int deal_agreee = 2131821806;
    public final static int deal_refuse = 2131821807;
    public final static int deal_time = 2131821808;
    public final static int deal_time_out = 2131821809;
    public final static int debug_model = 2131821810;
    public final static int debug_model_tip = 2131821811;
    public final static int decode_qr_error;
    public final static int default_favorite = 2131821813;
    public final static int default_page_tip_access = 2131821814;
    public final static int default_page_tip_alarm = 2131821815;
    public final static int default_page_tip_door = 2131821816;
    public final static int default_page_tip_str = 2131821817;
    public final static int default_set_up_later = 2131821818;
    public final static int defence = 2131821819;
    public final static int defence_disarm_link_scene = 2131821820;
    public final static int defence_disarm_link_scene_tip = 2131821821;
    public final static int defence_disarm_link_scene_tip_old = 2131821822;
    public final static int defence_id = 2131821823;
    public final static int defence_instructions = 2131821824;
    public final static int defence_is_setting_please_dis;
    public final static int defence_link = 2131821826;
    public final static int defence_not_setting = 2131821827;
    public final static int defence_status = 2131821828;
    public final static int defence_tip = 2131821829;
    public final static int defence_without_psw = 2131821830;
    public final static int defence_without_psw_tips = 2131821831;
    public final static int delayed_time;
    public final static int delete_room_error_tip = 2131821833;
    public final static int delete_select = 2131821834;
    public final static int delete_success = 2131821835;
    public final static int deposit_account_exists_other_area_tip = 2131821836;
    public final static int deposit_bcf = 2131821837;

}
