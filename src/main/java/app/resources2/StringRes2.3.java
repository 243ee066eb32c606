package app.resources2;

/**
 * String resource identifiers.
 */
public final class StringRes2 {
  /**
   * Each identifier here is exactly one greater than the one above it, and the names run in
   * alphabetical order. For example, battery_low is 2131821373 and battery_low_power_start is
   * 2131821374. The last entry, ddns_mac_dev_null, is 2131821784, so these 412 names fill 412
   * consecutive values. Inserting or renaming an entry shifts every value below it.
   */
  public static final int battery_low=2131821373;
  /**
   * Every field with an initializer is a static final int set from a literal, which makes it a
   * compile-time constant. Java copies the number into each class that reads it, so after a value
   * changes, those classes must be recompiled or they keep the old number. Being constants, they
   * can also serve as switch case labels.
   */
  public static final int battery_low_power_start=2131821374;
  public static final int battery_low_power_stop=2131821375;
  public static final int before_next=2131821376;
  public static final int before_next_close_ap=2131821377;
  public static final int before_next_close_ap_tip=2131821378;
  public static final int before_next_do1=2131821379;
  public static final int before_next_do2=2131821380;
  public static final int before_next_keyfob_tips2=2131821381;
  public static final int best=2131821382;
  public static final int better=2131821383;
  public static final int bind_device=2131821384;
  public static final int bind_device_failed=2131821385;
  public static final int bind_device_num_lowest_limit=2131821386;
  public static final int bind_fail_error=2131821387;
  public static final int bind_fail_error_1=2131821388;
  public static final int bind_fail_error_2=2131821389;
  public static final int bit_ate_error_tips=2131821390;
  public static final int bit_rate=2131821391;
  public static final int bit_rate_type=2131821392;
  public static final int blacklist_alarm=2131821393;
  public static final int bluetooth_card_delete_hint=2131821394;
  public static final int bluetooth_card_register_code_explanation=2131821395;
  public static final int bottom_bar_index=2131821396;
  public static final int bottom_bar_me=2131821397;
  public static final int bottom_bar_message=2131821398;
  public static final int bottom_bar_record=2131821399;
  public static final int bottom_sheet_behavior=2131821400;
  public static final int bottomsheet_action_collapse=2131821401;
  public static final int bottomsheet_action_expand=2131821402;
  public static final int bottomsheet_action_expand_halfway=2131821403;
  public static final int bottomsheet_drag_handle_clicked=2131821404;
  public static final int bottomsheet_drag_handle_content_description=2131821405;
  public static final int break_begin_time=2131821406;
  public static final int break_deal_period=2131821407;
  public static final int break_fix_time=2131821408;
  public static final int break_has_fix=2131821409;
  public static final int break_msg=2131821410;
  public static final int break_msg_channel_offline=2131821411;
  public static final int break_msg_device_offline=2131821412;
  public static final int break_msg_device_temperature_exception=2131821413;
  public static final int break_msg_disk_exception=2131821414;
  public static final int break_msg_image_exception=2131821415;
  public static final int break_msg_recording_exception=2131821416;
  public static final int break_msg_voltage_exception=2131821417;
  public static final int break_not_fix=2131821418;
  public static final int break_order_fix=2131821419;
  public static final int break_type=2131821420;
  public static final int bshare_cancel_msg=2131821421;
  public static final int bshare_msg=2131821422;
  public static final int bypass_state_active=2131821423;
  public static final int bypass_state_bypassed=2131821424;
  public static final int bypass_state_isolated=2131821425;
  public static final int bypass_state_off=2131821426;
  public static final int bypass_state_test=2131821427;
  /**
   * cache_data_clear (2131821428) and clear_cache (2131821495) are separate identifiers despite
   * the similar names. Code comparing identifiers must treat them as different values.
   */
  public static final int cache_data_clear=2131821428;
  public static final int calendar_default=2131821429;
  public static final int calendar_select_title=2131821430;
  public static final int call_hang_up=2131821431;
  public static final int call_notification_answer_action=2131821432;
  public static final int call_notification_answer_video_action=2131821433;
  public static final int call_notification_decline_action=2131821434;
  public static final int call_notification_hang_up_action=2131821435;
  public static final int call_notification_incoming_text=2131821436;
  public static final int call_notification_ongoing_text=2131821437;
  public static final int call_notification_screening_text=2131821438;
  public static final int call_test_failed=2131821439;
  public static final int call_test_success=2131821440;
  public static final int cancel_add_camera=2131821441;
  public static final int cancel_add_card_failed=2131821442;
  public static final int cancel_application1=2131821443;
  public static final int cancel_application1_failed=2131821444;
  public static final int cancel_application1_ornot=2131821445;
  public static final int cancel_application1_success=2131821446;
  public static final int cancel_application2=2131821447;
  public static final int cancel_application2_failed=2131821448;
  public static final int cancel_application2_ornot=2131821449;
  public static final int cancel_application2_success=2131821450;
  public static final int cancel_deposti_before_delete=2131821451;
  public static final int cancel_deposti_before_delete2=2131821452;
  /**
   * cancel_pair and cancel_pair_failed are adjacent values (2131821453 and 2131821454). That is
   * only because of alphabetical order, not because a failure id is always the success id plus
   * one. Compare cancel_application1 (2131821443) with cancel_application1_failed (2131821444) and
   * cancel_application1_success (2131821446).
   */
  public static final int cancel_pair=2131821453;
  public static final int cancel_pair_failed=2131821454;
  public static final int cancel_wait=2131821455;
  public static final int capture_device=2131821456;
  public static final int capture_image_quality=2131821457;
  public static final int capture_module_error=2131821458;
  public static final int capture_setting=2131821459;
  public static final int capture_test=2131821460;
  public static final int capture_time=2131821461;
  public static final int capture_tip_tv=2131821462;
  public static final int capture_wait_msg=2131821463;
  public static final int car_normal=2131821464;
  public static final int car_stop_check=2131821465;
  public static final int car_trust=2131821466;
  public static final int car_untrust=2131821467;
  public static final int center_account=2131821468;
  public static final int center_account_3_16=2131821469;
  public static final int center_account_can_not_be_empty=2131821470;
  public static final int change_config_net_way=2131821471;
  public static final int channel_talk_close=2131821472;
  public static final int channel_talk_open=2131821473;
  public static final int character_counter_content_description=2131821474;
  public static final int character_counter_overflowed_content_description=2131821475;
  public static final int character_counter_pattern=2131821476;
  /**
   * check is 2131821477 and check_VTO is 2131821478. Upper-case letters in a name still sort here
   * as the listing shows, so sorting names with a different rule will not reproduce this
   * numbering.
   */
  public static final int check=2131821477;
  public static final int check_VTO=2131821478;
  public static final int check_device_problem=2131821479;
  public static final int check_exit_tips=2131821480;
  public static final int check_fail_tip=2131821481;
  public static final int check_failed_reason=2131821482;
  public static final int check_failed_text=2131821483;
  public static final int check_ing_text=2131821484;
  public static final int check_net_problem=2131821485;
  public static final int check_no_subscribe=2131821486;
  public static final int check_other_problem=2131821487;
  public static final int check_over=2131821488;
  public static final int check_problems=2131821489;
  public static final int check_success_text=2131821490;
  /**
   * The four checkversion_ identifiers run 2131821491 to 2131821494. Their order is alphabetical
   * (alreadynew, check, checking, failed), not the order of the steps they name.
   */
  public static final int checkversion_alreadynew=2131821491;
  public static final int checkversion_check=2131821492;
  public static final int checkversion_checking=2131821493;
  public static final int checkversion_failed=2131821494;
  public static final int clear_cache=2131821495;
  public static final int clear_text_end_icon_content_description=2131821496;
  public static final int click_config_network=2131821497;
  public static final int close_24_defence_tips=2131821498;
  public static final int closed=2131821499;
  public static final int closing_action_detected=2131821500;
  public static final int cloud_add_devcie_config_title=2131821501;
  public static final int cloud_add_device_bind_by_others=2131821502;
  public static final int cloud_add_device_bind_by_others_back=2131821503;
  public static final int cloud_add_device_bind_by_others_new=2131821504;
  public static final int cloud_add_device_bind_repeat=2131821505;
  public static final int cloud_add_device_bound_by_self=2131821506;
  public static final int cloud_add_device_default=2131821507;
  public static final int cloud_add_device_no_register=2131821508;
  public static final int cloud_add_device_not_support=2131821509;
  public static final int cloud_add_device_p2p_offline=2131821510;
  public static final int cloud_add_device_settings_summertime_rule=2131821511;
  public static final int cloud_add_device_summer_time=2131821512;
  public static final int cloud_add_device_summer_time_from=2131821513;
  public static final int cloud_add_device_summer_time_hint=2131821514;
  public static final int cloud_add_device_summer_time_to=2131821515;
  public static final int cloud_add_device_time_zone=2131821516;
  public static final int cloud_add_device_time_zone_default_hint=2131821517;
  public static final int cloud_add_device_time_zone_exit=2131821518;
  public static final int cloud_create_no_device=2131821519;
  public static final int cloud_delete_device_error=2131821520;
  public static final int cloud_device=2131821521;
  public static final int cloud_device_again_pwd=2131821522;
  public static final int cloud_device_list_refresh_fail_toast=2131821523;
  public static final int cloud_device_modify_dev_name_fail=2131821524;
  public static final int cloud_device_modify_dev_name_success=2131821525;
  public static final int cloud_device_name=2131821526;
  public static final int cloud_device_new_pwd=2131821527;
  public static final int cloud_device_old_pwd=2131821528;
  public static final int cloud_device_remove_tag=2131821529;
  public static final int cloud_device_timearea_setting=2131821530;
  public static final int cloud_disk_account_null=2131821531;
  public static final int cloud_disk_downdload_progress=2131821532;
  public static final int cloud_disk_login=2131821533;
  public static final int cloud_disk_login_fail=2131821534;
  public static final int cloud_disk_login_title_name=2131821535;
  public static final int cloud_disk_offline=2131821536;
  public static final int cloud_disk_password_null=2131821537;
  public static final int cloud_no_package_go_buy=2131821538;
  public static final int cloud_no_package_tips=2131821539;
  public static final int cloud_pwd_valid_tips=2131821540;
  public static final int cloud_service_connect_time=2131821541;
  public static final int cloud_storage_my_order=2131821542;
  public static final int cloud_storage_order_details=2131821543;
  public static final int cloud_storage_underline=2131821544;
  public static final int cloud_valid_code_send=2131821545;
  public static final int cms_domain_name=2131821546;
  public static final int cms_set_ip=2131821547;
  public static final int code_rate=2131821548;
  public static final int commit_failed=2131821549;
  public static final int commit_success=2131821550;
  /**
   * common_alert_hint, and the other common_ fields written without a value, have no literal and
   * are not compile-time constants. Their neighbours in the sequence (2131821550 above, 2131821552
   * below) do not fix their value by themselves, so nothing should be computed from that gap.
   */
  public static final int common_alert_hint;
  public static final int common_breakup_toast=2131821552;
  public static final int common_button_cancel;
  public static final int common_button_close;
  public static final int common_button_confirm;
  public static final int common_button_done=2131821556;
  public static final int common_button_get_valid_code=2131821557;
  public static final int common_button_know;
  public static final int common_button_next_step;
  public static final int common_button_open;
  public static final int common_button_setting;
  public static final int common_cancel;
  public static final int common_canceled=2131821563;
  public static final int common_close=2131821564;
  public static final int common_confirm=2131821565;
  public static final int common_confirm_upload=2131821566;
  public static final int common_connect_failed=2131821567;
  public static final int common_detail=2131821568;
  public static final int common_dev_list=2131821569;
  public static final int common_device_permission=2131821570;
  public static final int common_device_permission_playback=2131821571;
  public static final int common_device_permission_playback_tips=2131821572;
  public static final int common_device_permission_preview=2131821573;
  public static final int common_device_permission_preview_tips=2131821574;
  public static final int common_exit=2131821575;
  public static final int common_file_uploading=2131821576;
  public static final int common_forbidden=2131821577;
  public static final int common_general=2131821578;
  /**
   * The common_google_play_services_ block covers 2131821579 to 2131821593, 15 consecutive values.
   * Each is still a separate name, so code must use the named constant and not an offset from the
   * first one.
   */
  public static final int common_google_play_services_enable_button=2131821579;
  public static final int common_google_play_services_enable_text=2131821580;
  public static final int common_google_play_services_enable_title=2131821581;
  public static final int common_google_play_services_install_button=2131821582;
  public static final int common_google_play_services_install_text=2131821583;
  public static final int common_google_play_services_install_title=2131821584;
  public static final int common_google_play_services_notification_channel_name=2131821585;
  public static final int common_google_play_services_notification_ticker=2131821586;
  public static final int common_google_play_services_unknown_issue=2131821587;
  public static final int common_google_play_services_unsupported_text=2131821588;
  public static final int common_google_play_services_update_button=2131821589;
  public static final int common_google_play_services_update_text=2131821590;
  public static final int common_google_play_services_update_title=2131821591;
  public static final int common_google_play_services_updating_text=2131821592;
  public static final int common_google_play_services_wear_update_text=2131821593;
  public static final int common_leave_feedback=2131821594;
  public static final int common_link_channel=2131821595;
  public static final int common_login;
  public static final int common_login_failed=2131821597;
  public static final int common_logout=2131821598;
  public static final int common_minute=2131821599;
  public static final int common_msg_cannot_save=2131821600;
  public static final int common_msg_checkout_event_failed=2131821601;
  public static final int common_msg_confirm_pwd_null=2131821602;
  public static final int common_msg_connect_timeout=2131821603;
  public static final int common_msg_connecting=2131821604;
  public static final int common_msg_del_allfile_confirm=2131821605;
  public static final int common_msg_del_allpush_confirm=2131821606;
  public static final int common_msg_del_confirm=2131821607;
  public static final int common_msg_dev_not_supported=2131821608;
  public static final int common_msg_exit_app=2131821609;
  public static final int common_msg_get_cfg=2131821610;
  public static final int common_msg_get_cfg_failed=2131821611;
  public static final int common_msg_illeagl_unicode=2131821612;
  public static final int common_msg_low_memory=2131821613;
  public static final int common_msg_no_network=2131821614;
  public static final int common_msg_no_permission=2131821615;
  public static final int common_msg_no_sdcard=2131821616;
  public static final int common_msg_opening=2131821617;
  public static final int common_msg_pwd_modify_dif_pwd=2131821618;
  public static final int common_msg_pwd_modify_dif_pwd_tip=2131821619;
  public static final int common_msg_pwd_modify_exceed_times=2131821620;
  public static final int common_msg_pwd_modify_faild=2131821621;
  public static final int common_msg_pwd_modify_login_error=2131821622;
  public static final int common_msg_pwd_modify_low_safe=2131821623;
  public static final int common_msg_pwd_modify_not_allowed=2131821624;
  public static final int common_msg_pwd_modify_pwd_error=2131821625;
  public static final int common_msg_pwd_modify_pwd_not_null=2131821626;
  public static final int common_msg_pwd_modify_success=2131821627;
  public static final int common_msg_request_timeout=2131821628;
  public static final int common_msg_return_data_error=2131821629;
  public static final int common_msg_save_cfg=2131821630;
  public static final int common_msg_save_cfg_failed=2131821631;
  public static final int common_msg_save_cfg_success=2131821632;
  public static final int common_msg_sdcard_full=2131821633;
  public static final int common_msg_sdk_init_error=2131821634;
  public static final int common_msg_title=2131821635;
  public static final int common_msg_unknow_error=2131821636;
  public static final int common_msg_user_not_exist;
  public static final int common_msg_wait=2131821638;
  public static final int common_name_exist=2131821639;
  public static final int common_name_input=2131821640;
  public static final int common_name_invalid=2131821641;
  public static final int common_name_null=2131821642;
  public static final int common_network_exception;
  public static final int common_no_name=2131821644;
  public static final int common_no_project=2131821645;
  public static final int common_normal=2131821646;
  public static final int common_not_deal=2131821647;
  public static final int common_not_now=2131821648;
  public static final int common_open=2131821649;
  public static final int common_open_on_phone=2131821650;
  public static final int common_open_wifi_tip=2131821651;
  public static final int common_or=2131821652;
  public static final int common_password_inconformity_rules;
  public static final int common_pic=2131821654;
  public static final int common_refuse=2131821655;
  public static final int common_request_fail=2131821656;
  public static final int common_root_toast=2131821657;
  public static final int common_save;
  public static final int common_second_hint;
  public static final int common_setting=2131821660;
  public static final int common_share=2131821661;
  public static final int common_signin_button_text=2131821662;
  public static final int common_signin_button_text_long=2131821663;
  public static final int common_stranger=2131821664;
  public static final int common_thank_you=2131821665;
  /**
   * The month titles are in alphabetical order, not calendar order. common_titile_january is
   * 2131821670 while common_titile_february is 2131821669 and common_titile_april is 2131821666.
   * Adding a month number to the january value does not give the right month.
   */
  public static final int common_titile_april=2131821666;
  public static final int common_titile_august=2131821667;
  public static final int common_titile_december=2131821668;
  public static final int common_titile_february=2131821669;
  public static final int common_titile_january=2131821670;
  public static final int common_titile_july=2131821671;
  public static final int common_titile_june=2131821672;
  public static final int common_titile_march=2131821673;
  public static final int common_titile_may=2131821674;
  public static final int common_titile_november=2131821675;
  public static final int common_titile_october=2131821676;
  public static final int common_titile_september=2131821677;
  /**
   * common_title_comma through common_title_year (2131821678 to 2131821689) are also alphabetical,
   * not ordered by unit size. common_title_day is 2131821680, but common_title_hour is 2131821682
   * and common_title_second is 2131821686, so size comparisons cannot be based on these numbers.
   */
  public static final int common_title_comma=2131821678;
  public static final int common_title_date=2131821679;
  public static final int common_title_day=2131821680;
  public static final int common_title_del=2131821681;
  public static final int common_title_hour=2131821682;
  public static final int common_title_minute=2131821683;
  public static final int common_title_month=2131821684;
  /**
   * common_title_oral_day (2131821685) is a different identifier from common_title_day
   * (2131821680). The two are not interchangeable.
   */
  public static final int common_title_oral_day=2131821685;
  public static final int common_title_second=2131821686;
  public static final int common_title_time=2131821687;
  public static final int common_title_week=2131821688;
  public static final int common_title_year=2131821689;
  /**
   * The common_tool_ entries run from 2131821690 to 2131821710, with the transfer-related names
   * mixed among the device-related ones by alphabetical order. A range check on these numbers
   * would not match a group of related messages.
   */
  public static final int common_tool_batch_transfer=2131821690;
  public static final int common_tool_delete_local_device_tip=2131821691;
  public static final int common_tool_delete_local_fail_tip=2131821692;
  public static final int common_tool_delete_local_success_tip=2131821693;
  public static final int common_tool_device_bound=2131821694;
  public static final int common_tool_device_bound_by_other=2131821695;
  public static final int common_tool_device_locked_tip=2131821696;
  public static final int common_tool_device_not_exit=2131821697;
  public static final int common_tool_device_offline_tip=2131821698;
  public static final int common_tool_device_pass_not_online=2131821699;
  public static final int common_tool_device_transfer_failed_tip=2131821700;
  public static final int common_tool_device_unregister_pass_tip=2131821701;
  public static final int common_tool_please_input_pwd_error_tip=2131821702;
  public static final int common_tool_start_transfer=2131821703;
  public static final int common_tool_transfer=2131821704;
  public static final int common_tool_transfer_exit_tip=2131821705;
  /**
   * common_tool_transfer_max_10 (2131821706) and common_tool_transfer_max_10_label (2131821707)
   * are two identifiers. Code that shows one of them does not get the other.
   */
  public static final int common_tool_transfer_max_10=2131821706;
  public static final int common_tool_transfer_max_10_label=2131821707;
  public static final int common_tool_transfer_no_device_tip=2131821708;
  public static final int common_tool_transfer_tip=2131821709;
  public static final int common_tool_transfer_tip2=2131821710;
  public static final int common_trusteeship=2131821711;
  /**
   * common_username_not_exist (2131821712) and common_msg_user_not_exist are separate fields. The
   * second has no literal value here, so the two must not be assumed equal or ordered.
   */
  public static final int common_username_not_exist=2131821712;
  public static final int common_username_null=2131821713;
  public static final int common_username_too_long=2131821714;
  public static final int communication_error=2131821715;
  public static final int communication_normal=2131821716;
  public static final int communication_test_tv=2131821717;
  public static final int company_addr=2131821718;
  public static final int company_contract=2131821719;
  public static final int company_info=2131821720;
  public static final int company_logo=2131821721;
  public static final int company_name=2131821722;
  public static final int config_ddns_open_tip=2131821723;
  public static final int confirm_break_fix=2131821724;
  public static final int confirm_break_fix_tips=2131821725;
  public static final int confirm_fix=2131821726;
  public static final int confirm_fix_failed=2131821727;
  public static final int confirm_restart_check=2131821728;
  public static final int confirm_wifi_pwd_right=2131821729;
  public static final int confirm_wifi_pwd_right2=2131821730;
  public static final int connect_to_wifi=2131821731;
  public static final int connect_to_wifi_switch_tv=2131821732;
  public static final int connect_wifi_tip_network_error=2131821733;
  public static final int connection_lost=2131821734;
  public static final int connection_restored=2131821735;
  public static final int constant=2131821736;
  public static final int consume_electric_energy=2131821737;
  public static final int contain_VTO=2131821738;
  public static final int control_authority=2131821739;
  public static final int control_authority_room_number=2131821740;
  public static final int copy_success=2131821741;
  public static final int countdown_tip=2131821742;
  public static final int counting_period=2131821743;
  public static final int cputure_dialog_tip=2131821744;
  public static final int create_cloud_storage=2131821745;
  public static final int create_new_area=2131821746;
  public static final int create_new_group=2131821747;
  public static final int create_new_scene=2131821748;
  public static final int current_evaluate=2131821749;
  public static final int current_no_favorite=2131821750;
  public static final int custom_modify_video_encryption_passwrd=2131821751;
  public static final int custom_send_code_to_mail=2131821752;
  public static final int custom_send_code_to_mail_tip=2131821753;
  public static final int custom_video_encryption_dialog_tip=2131821754;
  public static final int custom_video_encryption_exit_tip=2131821755;
  public static final int cv_app_name=2131821756;
  public static final int dark_color=2131821757;
  public static final int dark_theme=2131821758;
  public static final int dark_theme_tip=2131821759;
  public static final int dataBase_pic=2131821760;
  public static final int davplayer_notice=2131821761;
  public static final int db11_call_event=2131821762;
  public static final int dclould_connected=2131821763;
  /**
   * ddns_ is a complete field name and a valid Java identifier, and its value is 2131821764. It is
   * not a prefix that selects the ddns_ entries below it.
   */
  public static final int ddns_=2131821764;
  public static final int ddns_agree=2131821765;
  public static final int ddns_auto_login=2131821766;
  public static final int ddns_company_address=2131821767;
  public static final int ddns_company_name=2131821768;
  public static final int ddns_country=2131821769;
  public static final int ddns_declare=2131821770;
  public static final int ddns_dev_ddns=2131821771;
  public static final int ddns_dev_refresh=2131821772;
  public static final int ddns_device=2131821773;
  public static final int ddns_device_added=2131821774;
  /**
   * ddns_easy4ip (2131821775) and ddns_easy4ip_easyviewer (2131821776) are adjacent only because
   * of alphabetical order.
   */
  public static final int ddns_easy4ip=2131821775;
  public static final int ddns_easy4ip_easyviewer=2131821776;
  public static final int ddns_empty_dev=2131821777;
  public static final int ddns_find_pwd=2131821778;
  public static final int ddns_find_pwd_failed=2131821779;
  public static final int ddns_find_pwd_success=2131821780;
  public static final int ddns_invalid_email=2131821781;
  public static final int ddns_login=2131821782;
  public static final int ddns_logout=2131821783;
  public static final int ddns_mac_dev_null=2131821784;
}
