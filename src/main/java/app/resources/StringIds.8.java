package app.resources;

/**
 * String resource identifiers.
 */
public final class StringIds {
    /**
     * Each field given a number here is a compile-time constant, so javac copies the value into
     * every class that reads it. Changing a number without recompiling those classes leaves them
     * holding the old value.
     */
    public static final int message_goods_take_no_vehicle = 2131823487;
    public static final int message_goods_take_package = 2131823488;
    public static final int message_headdate_friday;
    public static final int message_headdate_monday;
    public static final int message_headdate_saturday;
    public static final int message_headdate_sunday;
    public static final int message_headdate_thursday;
    public static final int message_headdate_tuesday;
    public static final int message_headdate_wednesday;
    /**
     * The run of one per line holds through this group, from 2131823496 here to 2131823501 for
     * message_linkage_videomonitor. Two adjacent numbered lines always differ by exactly one.
     */
    public static final int message_linkage_cloudqueryfailed = 2131823496;
    public static final int message_linkage_devicenotfound = 2131823497;
    public static final int message_linkage_ignorealarm = 2131823498;
    public static final int message_linkage_titleforheader = 2131823499;
    public static final int message_linkage_turinoffalarmaudiofailed = 2131823500;
    public static final int message_linkage_videomonitor = 2131823501;
    public static final int message_logging_in = 2131823502;
    public static final int message_mailbox = 2131823503;
    public static final int message_message_deletefailed;
    public static final int message_message_deletemsg;
    /**
     * This value is 2131823506, one less than message_message_deletesuccess at 2131823507. Code
     * that tells these entries apart compares the int values, not the wording of the names.
     */
    public static final int message_message_deletemsg_title = 2131823506;
    public static final int message_message_deletesuccess = 2131823507;
    public static final int message_message_emptymsg = 2131823508;
    public static final int message_message_godetail = 2131823509;
    public static final int message_message_initfailed = 2131823510;
    public static final int message_message_list_newmsgandclickedupdate = 2131823511;
    public static final int message_message_list_pulldowntorefreshfail = 2131823512;
    public static final int message_message_logintip = 2131823513;
    public static final int message_message_markedreadfail = 2131823514;
    public static final int message_message_nomoremsg = 2131823515;
    public static final int message_message_receiveauthoritydevice = 2131823516;
    public static final int message_message_receivenewmessage = 2131823517;
    public static final int message_message_receiveshareddevice = 2131823518;
    public static final int message_message_receivetranfereddevice = 2131823519;
    public static final int message_message_title = 2131823520;
    public static final int message_message_videomsg = 2131823521;
    /**
     * This entry and the other cancel-like names are separate fields with distinct values,
     * 2131823522 here. Picking one by its meaning rather than its exact name would pick a
     * different number.
     */
    public static final int message_module_common_cancel = 2131823522;
    public static final int message_module_lorreno_shop_website = 2131823523;
    public static final int message_module_lorreno_shop_website_dvl = 2131823524;
    public static final int message_module_lorreno_shop_website_func = 2131823525;
    public static final int message_module_login_login = 2131823526;
    public static final int message_module_message_center_lorreno_shop = 2131823527;
    public static final int message_module_message_center_lorreno_tip = 2131823528;
    public static final int message_module_personal = 2131823529;
    public static final int message_module_system = 2131823530;
    public static final int message_msg_del_confirm;
    /**
     * This is 2131823532, and the message_msgtype_ block that follows starts at 2131823533,
     * continuing the same step of one.
     */
    public static final int message_msg_flag_read = 2131823532;
    public static final int message_msgtype_alarmlocal = 2131823533;
    public static final int message_msgtype_alarmpir = 2131823534;
    public static final int message_msgtype_beopeneddoor = 2131823535;
    public static final int message_msgtype_checkalarm = 2131823536;
    public static final int message_msgtype_checkalarmcontent = 2131823537;
    public static final int message_msgtype_deviceoffline = 2131823538;
    public static final int message_msgtype_deviceonline = 2131823539;
    public static final int message_msgtype_deviceshare = 2131823540;
    public static final int message_msgtype_devicetransferfrom = 2131823541;
    public static final int message_msgtype_faultalarm = 2131823542;
    public static final int message_msgtype_human = 2131823543;
    public static final int message_msgtype_humandetect = 2131823544;
    public static final int message_msgtype_magnetomeralarm = 2131823545;
    public static final int message_msgtype_movealarm = 2131823546;
    public static final int message_msgtype_nomovealarm = 2131823547;
    public static final int message_msgtype_nozigbeeair = 2131823548;
    public static final int message_msgtype_objectmoved = 2131823549;
    public static final int message_msgtype_opendoorabnormal = 2131823550;
    public static final int message_msgtype_packageexpirationcontent = 2131823551;
    public static final int message_msgtype_packageexpirationtitle = 2131823552;
    public static final int message_msgtype_pressthedoor = 2131823553;
    public static final int message_msgtype_relationshipover = 2131823554;
    public static final int message_msgtype_sensorabnormal = 2131823555;
    public static final int message_msgtype_smokealarm = 2131823556;
    public static final int message_msgtype_smokealarmcontent = 2131823557;
    public static final int message_msgtype_unbindcontent = 2131823558;
    public static final int message_msgtype_unbindtitle = 2131823559;
    public static final int message_msgtype_unknownalarm = 2131823560;
    public static final int message_msgtype_urgencyalarm = 2131823561;
    public static final int message_msgtype_videomotion = 2131823562;
    public static final int message_msgtype_videomsg = 2131823563;
    public static final int message_msgtype_wateralarm = 2131823564;
    public static final int message_msgtype_wateralarmcontent = 2131823565;
    public static final int message_msgtype_wirelessdevlowpower = 2131823566;
    public static final int message_niceday_msgtip = 2131823567;
    public static final int message_niceday_title = 2131823568;
    public static final int message_no_alarm_message_tip = 2131823569;
    public static final int message_no_alarm_message_tip2 = 2131823570;
    public static final int message_no_video_tip = 2131823571;
    public static final int message_notification_banner = 2131823572;
    public static final int message_notification_banner_tip = 2131823573;
    public static final int message_notification_state_lid_enabled = 2131823574;
    public static final int message_notification_state_lid_enabled_new = 2131823575;
    public static final int message_parking_detection = 2131823576;
    public static final int message_part_enable_distamper = 2131823577;
    public static final int message_part_enable_distamper_new = 2131823578;
    public static final int message_part_enable_reactivated = 2131823579;
    public static final int message_people_gathering = 2131823580;
    public static final int message_personalpush_clickbuycloudstorage = 2131823581;
    public static final int message_personalpush_clickbuyshareplan = 2131823582;
    public static final int message_pircam_upload_failed_tip = 2131823583;
    public static final int message_pircam_upload_ing_tip = 2131823584;
    public static final int message_primary_atp_fualt = 2131823585;
    public static final int message_primary_atp_restored = 2131823586;
    public static final int message_push_audio_alarm = 2131823587;
    public static final int message_push_audio_crashing_glass = 2131823588;
    public static final int message_push_audio_cry = 2131823589;
    public static final int message_push_audio_explosion = 2131823590;
    public static final int message_push_audio_gunshot = 2131823591;
    public static final int message_push_audio_scream = 2131823592;
    public static final int message_push_battery_low = 2131823593;
    public static final int message_push_battery_normal = 2131823594;
    public static final int message_push_storage_overload = 2131823595;
    public static final int message_push_video_loss = 2131823596;
    public static final int message_pushcentermsg_failetogetmsg = 2131823597;
    public static final int message_pushconfig_timesettip = 2131823598;
    public static final int message_sd_card_alarm = 2131823599;
    public static final int message_sd_card_not_enough = 2131823600;
    public static final int message_secondary_atp_fualt = 2131823601;
    public static final int message_secondary_atp_restored = 2131823602;
    public static final int message_smoke_dev_remove = 2131823603;
    public static final int message_smoke_exit_occupied = 2131823604;
    public static final int message_smoke_fire_control_offline_fault = 2131823605;
    public static final int message_smoke_fire_ext_check_fault = 2131823606;
    public static final int message_smoke_firework_alarm = 2131823607;
    public static final int message_smoke_goods_move = 2131823608;
    public static final int message_smoke_heat_imaging_temper = 2131823609;
    public static final int message_smoke_humi_alarm = 2131823610;
    public static final int message_smoke_play_mobile_phone = 2131823611;
    public static final int message_smoke_sensor_fault = 2131823612;
    public static final int message_smoke_smoke_alarm = 2131823613;
    public static final int message_smoke_staff_absent = 2131823614;
    public static final int message_smoke_staff_calling = 2131823615;
    public static final int message_storage_overload = 2131823616;
    public static final int message_submit_evaluate = 2131823617;
    public static final int message_test_report_triggered = 2131823618;
    public static final int message_title_someone_gohome = 2131823619;
    public static final int message_title_someone_is_intimidated = 2131823620;
    public static final int message_title_someone_try_to_open_the_door = 2131823621;
    public static final int message_transfer_device_title = 2131823622;
    public static final int message_transfer_failed_title = 2131823623;
    public static final int message_transfer_success_title = 2131823624;
    public static final int message_transferred_devices_tip = 2131823625;
    public static final int message_unsuccessful_arming_attempted_by = 2131823626;
    public static final int message_video_loss = 2131823627;
    public static final int message_videomsg_nodeviceforvideomsg = 2131823628;
    public static final int message_voip_call_phone = 2131823629;
    public static final int message_voip_call_phone_tip = 2131823630;
    /**
     * Names starting with messgae_ sort after every message_ name, because 'a' comes before 'g' at
     * the fifth letter. Their values continue the same run: 2131823630 on the line before,
     * 2131823631 here.
     */
    public static final int messgae_access_type = 2131823631;
    public static final int messgae_alarm_type = 2131823632;
    public static final int messgae_all_type = 2131823633;
    public static final int messgae_camera_type = 2131823634;
    public static final int messgae_door_type = 2131823635;
    /**
     * The mian_menu_ names sort after the messgae_ names and before mine_, and keep the run going
     * at 2131823636 and 2131823637.
     */
    public static final int mian_menu_camera = 2131823636;
    public static final int mian_menu_door = 2131823637;
    /**
     * The mine_tools_ entries run from 2131823638 to 2131823649 in name order, with no gaps among
     * the shown values.
     */
    public static final int mine_tools_wifi_check_connect_delay = 2131823638;
    public static final int mine_tools_wifi_check_connect_wifi = 2131823639;
    public static final int mine_tools_wifi_check_connect_wifi_next = 2131823640;
    public static final int mine_tools_wifi_check_disconnect = 2131823641;
    public static final int mine_tools_wifi_check_downloade = 2131823642;
    public static final int mine_tools_wifi_check_failed = 2131823643;
    public static final int mine_tools_wifi_check_good = 2131823644;
    public static final int mine_tools_wifi_check_tip = 2131823645;
    public static final int mine_tools_wifi_check_uploade = 2131823646;
    public static final int mine_tools_wifi_check_waitting = 2131823647;
    public static final int mine_tools_wifi_check_warning = 2131823648;
    public static final int mine_tools_wifi_connect = 2131823649;
    /**
     * The mobile_common_bec_ group picks up at 2131823650, one past mine_tools_wifi_connect at
     * 2131823649. Within the group, names with a shared prefix such as account_, common_ or
     * device_ sit next to each other only because of that sorting.
     */
    public static final int mobile_common_bec_account_email_bind = 2131823650;
    public static final int mobile_common_bec_account_email_error = 2131823651;
    public static final int mobile_common_bec_account_email_exist = 2131823652;
    public static final int mobile_common_bec_account_email_is_none = 2131823653;
    public static final int mobile_common_bec_account_password_error;
    public static final int mobile_common_bec_account_phone_bind = 2131823655;
    public static final int mobile_common_bec_account_phone_error = 2131823656;
    public static final int mobile_common_bec_account_save_icon_fail;
    public static final int mobile_common_bec_account_single_account = 2131823658;
    public static final int mobile_common_bec_add_bind_device_error_tip = 2131823659;
    public static final int mobile_common_bec_add_device_valid_error = 2131823660;
    public static final int mobile_common_bec_add_family_face_limit = 2131823661;
    public static final int mobile_common_bec_ap_device_offline = 2131823662;
    public static final int mobile_common_bec_ap_linkage_limit = 2131823663;
    public static final int mobile_common_bec_cloud_storage_no_default = 2131823664;
    public static final int mobile_common_bec_common_account_error = 2131823665;
    public static final int mobile_common_bec_common_account_exist = 2131823666;
    public static final int mobile_common_bec_common_account_freeze = 2131823667;
    public static final int mobile_common_bec_common_auth_error = 2131823668;
    public static final int mobile_common_bec_common_auth_expire = 2131823669;
    public static final int mobile_common_bec_common_bad_request = 2131823670;
    public static final int mobile_common_bec_common_device_not_found = 2131823671;
    public static final int mobile_common_bec_common_failed_tip = 2131823672;
    public static final int mobile_common_bec_common_forbidden = 2131823673;
    public static final int mobile_common_bec_common_get_valid_code_too_often = 2131823674;
    public static final int mobile_common_bec_common_invalid_account = 2131823675;
    public static final int mobile_common_bec_common_network_unusual = 2131823676;
    public static final int mobile_common_bec_common_not_found = 2131823677;
    public static final int mobile_common_bec_common_null_point = 2131823678;
    /**
     * This value is 2131823679, and it lies in the same bec_ group as the failure entries around
     * it. Nothing in the number itself marks an entry as success or failure.
     */
    public static final int mobile_common_bec_common_ok = 2131823679;
    public static final int mobile_common_bec_common_password_error = 2131823680;
    public static final int mobile_common_bec_common_precondition_failed = 2131823681;
    public static final int mobile_common_bec_common_send_valid_upper_limit = 2131823682;
    public static final int mobile_common_bec_common_server_error = 2131823683;
    public static final int mobile_common_bec_common_service_unavailable = 2131823684;
    public static final int mobile_common_bec_common_timeout;
    public static final int mobile_common_bec_common_tip = 2131823686;
    public static final int mobile_common_bec_common_unknown = 2131823687;
    public static final int mobile_common_bec_dev_manager_cam_wifi_null = 2131823688;
    public static final int mobile_common_bec_dev_manager_snapkey_no_more = 2131823689;
    public static final int mobile_common_bec_dev_manager_snapkey_times_over_limit = 2131823690;
    public static final int mobile_common_bec_device_add_by_other = 2131823691;
    public static final int mobile_common_bec_device_add_by_yourself = 2131823692;
    public static final int mobile_common_bec_device_appeal_repeat_commit = 2131823693;
    public static final int mobile_common_bec_device_cloud_storage_card_charge_already = 2131823694;
    public static final int mobile_common_bec_device_cloud_storage_card_expired = 2131823695;
    public static final int mobile_common_bec_device_cloud_storage_card_not_exist = 2131823696;
    public static final int mobile_common_bec_device_cloud_storage_error_tip = 2131823697;
    public static final int mobile_common_bec_device_custom_encryption = 2131823698;
    public static final int mobile_common_bec_device_has_deleted = 2131823699;
    public static final int mobile_common_bec_device_linkage_limit = 2131823700;
    public static final int mobile_common_bec_device_no_link = 2131823701;
    public static final int mobile_common_bec_device_not_added = 2131823702;
    public static final int mobile_common_bec_device_not_bind_or_channel_not_exist = 2131823703;
    public static final int mobile_common_bec_device_not_exist = 2131823704;
    public static final int mobile_common_bec_device_not_found = 2131823705;
    public static final int mobile_common_bec_device_not_unbind_device_form_mine = 2131823706;
    public static final int mobile_common_bec_device_offline;
    public static final int mobile_common_bec_device_project_not_match = 2131823708;
    public static final int mobile_common_bec_device_regcode_error = 2131823709;
    public static final int mobile_common_bec_device_ring_is_usering = 2131823710;
    public static final int mobile_common_bec_device_ring_repeat;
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
    /**
     * This is 2131823741, directly after the bec_operate_ entry above it, which sorts just before
     * it by name.
     */
    public static final int mobile_common_bec_operate_success = 2131823741;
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
    public static final int mobile_common_bec_user_freeze = 2131823768;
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
    public static final int mobile_common_bec_user_single_sign_error;
    public static final int mobile_common_bec_user_third_account_bind_others = 2131823782;
    public static final int mobile_common_bec_user_third_account_not_bind = 2131823783;
    public static final int mobile_common_bec_user_third_account_valid_failed = 2131823784;
    public static final int mobile_common_bec_user_valid_error = 2131823785;
    public static final int mobile_common_bec_user_valid_is_expired = 2131823786;
    public static final int mobile_common_bec_user_valid_is_limit = 2131823787;
    public static final int mobile_common_bec_user_valid_send_failed = 2131823788;
    public static final int mobile_common_bec_utc_time_error = 2131823789;
    public static final int mobile_common_cancel;
    /**
     * This constant, 2131823791, starts the mobile_common_ entries outside the bec_ group. Those
     * sort after it because "bec" comes before "check".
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
    public static final int mobile_common_download_manager_retry;
    public static final int mobile_common_download_manager_use_mobile_msg = 2131823809;
    public static final int mobile_common_download_manager_wait_download = 2131823810;
    public static final int mobile_common_file_rename_invalid_null = 2131823811;
    public static final int mobile_common_media_play_common_image_valid_error;
    public static final int mobile_common_media_play_common_query_again = 2131823813;
    public static final int mobile_common_media_play_mobile_network_tip_continue_play = 2131823814;
    public static final int mobile_common_media_play_mobile_network_tip_message = 2131823815;
    public static final int mobile_common_media_play_mobile_network_tip_title = 2131823816;
    /**
     * The last shown value is 2131823817. Over the file that is 331 steps of one from 2131823487,
     * matching one number per line from the first field to this one.
     */
    public static final int mobile_common_mobile_network_share_tip_message = 2131823817;
}
