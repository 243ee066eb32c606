/*
 * Event for device-management screens that carries an action string and an optional Bundle,
 * delivered through the default greenrobot EventBus. A caller builds it with one of the action
 * constants below, either alone or with a Bundle of arguments, then calls notifyEvent() for a
 * normal post or notifyEvent(true) for a sticky post. Receivers read the action through the
 * BaseEvent side and the extras through getBundle(). The Bundle is the event's only state of its
 * own and can be replaced after construction with setBundle.
 */
package com.mm.android.mobilecommon.dmss.devicemanager;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备管理主页相关
 */
public class DeviceManagerCommonEvent extends BaseEvent {
    /**设备列表刷新命令*/
    public static final String DEVICE_ADD_OVER_REFRESH_ACTION = "device_add_over_refresh_action";
    
    /**
     * Each constant here is a static final String set from a literal, so it is a compile-time
     * constant. Classes that use it get the literal compiled in, and changing a value means
     * recompiling every user.
     */
    public static final String DEVICE_LIST_SMOOTH_SCROLL_TOP = "device_list_smooth_scroll_top";
    /**
     * 导入设备列表刷新命令
     */
    public static final String CLOUD_IMPORT_ACTION = "cloud_import_action";

    /**
     * "public final static" means the same as "public static final"; the modifier order has no
     * effect.
     */
    public final static String DEVICE_PERSONAL_MANAGER_ACTION = "device_personal_manager_action";

    /**
     * The FLAG_KEY constants have the shape of Bundle keys, while the ACTION constants are action
     * values; each pair below has a different literal, so the two never compare equal.
     */
    public static final String DEVICE_MANAGER_3PAGE_FLAG_KEY = "device_manager_3page_flag_key";

    public static final String DEVICE_MANAGER_3PAGE_ACTION = "device_manager_3page_action";

    public static final String DEVICE_MANAGER_RESULT_FLAG_KEY = "device_manager_result_flag_key";

    /**
     * The USB and camera variants differ only in their literal, so code that handles both must
     * check each constant on its own.
     */
    public static final String DEVICE_MANAGER_GET_USB_CAP_ACTION = "device_manager_get_usb_cap_action";
    public static final String DEVICE_MANAGER_GET_CAMERA_CAP_ACTION = "device_manager_get_camera_cap_action";

    public static final String DEVICE_MANAGER_RESULT_ACTION = "device_manager_result_action";

    /**
     * The FRAGMENT_FLAG and RESULT_FLAG constants come in pairs with different literals, so a
     * match on one never catches the other.
     */
    public static final String DEVICE_MANAGER_MODIFY_PWD_FRAGMENT_FLAG = "device_manager_modify_pwd_fragment_flag";

    /**
     * The literal is shortened to "device_mgr" and does not follow the field name, so code must
     * compare against the constant and not a literal rebuilt from the name.
     */
    public static final String DEVICE_MANAGER_GOTO_SOLAR_LIST_WITH_NEW_NAME = "device_mgr_goto_solar_list_with_new_name";

    public static final String DEVICE_MANAGER_SOLAR_SETTING = "device_manager_solar_setting";

    public static final String DEVICE_MANAGER_SOLAR_DETAIL = "device_manager_solar_detail";

    public static final String DEVICE_MANAGER_LINKED_DEVICE_LIST_FRAGMENT_FLAG = "device_manager_linked_device_list_fragment_flag";

    public static final String DEVICE_MANAGER_LINK_DEVICE_LIST_RESULT_FLAG = "device_manager_link_device_list_result_flag";

    public static final String DEVICE_MANAGER_ABOUT_GATEWAY_PART_FRAGMENT_FLAG = "device_manager_about_gateway_part_fragment_flag";

    public static final String DEVICE_MANAGER_ALARM_SOUND_LIST_FRAGMENT_FLAG = "device_manager_alarm_sound_list_fragment_flag";

    public static final String DEVICE_MANAGER_ALARM_SOUND_LIST_RESULT_FLAG = "device_manager_alarm_sound_list_result_flag";

    public static final String LEAVE_WORD_IMG_UPDATE = "leave_word_img_update";

    public static final String REFRESH_ARC_DETAIL_ALARM_PART_LIST_ACTION = "refresh_arc_detail_alarm_part_list_action";

    public static final String DEVICE_MANAGER_MODIFY_AREA_CONFIG_FRAGMENT_FLAG = "device_manager_modify_area_config_fragment_flag";

    public static final String DEVICE_MANAGER_MODIFY_AREA_CONFIG_RESULT_FLAG = "device_manager_modify_area_config_result_flag";

    public static final String DEVICE_MANAGER_PGM_MODIFY_CONFIG_FRAGMENT_FLAG = "device_manager_pgm_modify_config_fragment_flag";

    public static final String DEVICE_MANAGER_SECURITY_ZONES_ABOUT_FRAGMENT_FLAG = "device_manager_security_zones_about_fragment_flag";

    public static final String DEVICE_MANAGER_MODIFY_AREA_NAME_FRAGMENT_FLAG = "device_manager_modify_area_name_fragment_flag";

    public static final String DEVICE_MANAGER_MODIFY_AREA_NAME_RESULT_FLAG = "device_manager_modify_area_name_result_flag";
    
    
    /**
     * The literal reads "vale", not "value". Matching works only through this constant, not a
     * string spelled from the field name.
     */
    public static final String DEVICE_MANAGER_WHITE_LIGHT_VALUE_FRAGMENT_FLAG = "device_manager_white_light_vale_fragment_flag";

    public static final String DEVICE_MANAGER_WHITE_LIGHT_VALUE_RESULT_FLAG = "device_manager_white_light_vale_result_flag";
    
    public static final String DEVICE_MANAGER_MODIFY_ZONE_NAME_FRAGMENT_FLAG = "device_manager_modify_zone_name_fragment_flag";

    public static final String DEVICE_MANAGER_MODIFY_ZONE_NAME_RESULT_FLAG = "device_manager_modify_zone_name_result_flag";

    public static final String DEVICE_MANAGER_MODIFY_ZONE_CONFIG_FRAGMENT_FLAG = "device_manager_modify_zone_config_fragment_flag";

    public static final String DEVICE_MANAGER_MODIFY_ZONE_CONFIG_RESULT_FLAG = "device_manager_modify_zone_config_result_flag";

    public static final String DEVICE_MANAGER_DETECTION_SENSITIVITY_FRAGMENT_FLAG = "device_manager_detection_sensitivity_fragment_flag";

    public static final String DEVICE_MANAGER_DETECTION_SENSITIVITY_RESULT_FLAG = "device_manager_detection_sensitivity_result_flag";

    /**
     * These two literals differ only in "area" versus "zone".
     */
    public static final String MODIFY_WIRED_ALARM_DEVICE_AREA_NAME = "modify_wired_alarm_device_area_name";

    public static final String MODIFY_WIRED_ALARM_DEVICE_ZONE_NAME = "modify_wired_alarm_device_zone_name";

    /**刷新安防首页的防区信息*/
    public static final String REFRESH_ARC_AREA_ACTION = "refresh_arc_area_action";

    /**
     * The DEVICE_ARC_PART_MODIFY_* group below follows one pattern: the suffix of each literal is
     * the field-name suffix in lower case, with no separators.
     */
    public static final String ADD_ALARM_PART_ACTION = "add_alarm_part_action";

    public static final String DEVICE_MODIFY_NICK_NAME_SUCCESS = "device_modify_nick_name_success";

    public static final String DEVICE_ARC_PART_MODIFY_VOLUME_STATE = "device_arc_part_modify_volume_state";

    /**
     * The "only refresh home" literal is a longer string than DEVICE_ARC_PART_DELETE's, so an
     * equality check on one does not match the other.
     */
    public static final String DEVICE_ARC_PART_DELETE_ONLY_REFRESH_HOME = "device_arc_part_delete_only_refresh_home";

    public static final String DEVICE_ARC_PART_DELETE = "device_arc_part_delete";

    public static final String DEVICE_ARC_PART_MODIFYNAME = "device_arc_part_modifyname";

    public static final String DEVICE_ARC_PART_MODIFY_SOSALARM = "device_arc_part_modify_sosalarm";

    public static final String DEVICE_ARC_PART_MODIFY_EXTERNALDETECTORACCESS = "device_arc_part_modify_externaldetectoraccess";

    public static final String DEVICE_ARC_PART_MODIFY_HOMEMODESWITCH = "device_arc_part_modify_homemodeswitch";

    public static final String DEVICE_ARC_PART_MODIFY_SUBSYSTEM = "device_arc_part_modify_subsystem";

    public static final String DEVICE_ARC_PART_MODIFY_ALARMDURATION = "device_arc_part_modify_alarmduration";

    public static final String DEVICE_ARC_PART_MODIFY_ALARMLINKAGEVIDEO = "device_arc_part_modify_alarmlinkagevideo";

    public static final String DEVICE_ARC_PART_MODIFY_ALARMLINKAGESINGLE = "device_arc_part_modify_alarmlinkagesingle";

    public static final String DEVICE_ARC_PART_UPGRADE_SUCCESS = "device_arc_part_upgrade_success";

    public static final String UPDATE_ARC_ALL_DEFENCE_SHOW_STATUS = "update_arc_all_defence_show_status";

    public static final String IMPORT_DEVICE_CARD_ACTION = "import_device_card_action";

    public static final String DEVICE_ARC_PART_MODIFY_POWERLAUNCH = "device_arc_part_modify_powerlaunch";

    public static final String DEVICE_ARC_PART_MODIFY_DEFENCESWITCH24H = "device_arc_part_modify_defenceswitch24h";

    public static final String DEVICE_ARC_PART_MODIFY_HOMEMODESTARTSWITCH = "device_arc_part_modify_homemodestartswitch";

    public static final String DEVICE_ARC_PART_MODIFY_ENTEREXITDELAYTIME = "device_arc_part_modify_enterexitdelaytime";

    public static final String DEVICE_ARC_PART_MODIFY_SENSITIVITY = "device_arc_part_modify_sensitivity";

    public static final String DEVICE_ARC_PART_MODIFY_LEDINDICATION  = "device_arc_part_modify_ledindication";

    public static final String ACCOUNT_UPGRADE_TIPS_ACTION = "account_upgrade_tips_action";

    /**修改通道名称命令*/
    public static final String MODIFY_CHANNEL_NAME_ACTION = "mofify_channel_name_action";
    
    /**删除本地设备*/
    public static final String DEVICE_DELETE_LOCAL_ACTION = "device_delete_local_action";
    /**删除云设备*/
    public static final String DEVICE_DELETE_CLOUD_ACTION = "device_delete_cloud_action";
    /**设备截图命令*/
    public static final String DEVICE_SNAPSHOT_ACTION = "device_snapshot_action";

    /**
     * The two bell-config values differ only in their middle words.
     */
    public static final String BELL_CONFIG_SOUND_INDEX_SELECT_ACTION = "bell_config_sound_index_select_action";

    public static final String BELL_CONFIG_ABOUT_SELECT_ACTION = "bell_config_about_select_action";

    /**
     * Stays null when the one-argument constructor is used and setBundle is never called.
     */
    private Bundle bundle;

    /**
     * The action goes only to BaseEvent, and the Bundle stays null.
     */
    public DeviceManagerCommonEvent(String ac) {
        super(ac);
    }

    /**
     * Posts on the default bus, which sends the event to the subscribers registered for this event
     * type at the time of the call.
     */
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }

    /**
     * Stores the Bundle reference as given, so later changes to that Bundle show in the event.
     */
    public DeviceManagerCommonEvent(String ac, Bundle bundle) {
        super(ac);
        this.bundle = bundle;
    }

    /**
     * With true, the event is posted sticky, so the bus keeps it as the latest event of this class
     * and also gives it to subscribers that register later. With false, the call posts nothing;
     * use notifyEvent() for a plain post.
     */
    public void notifyEvent(boolean isBackGround) {
        if(isBackGround)EventBus.getDefault().postSticky(this);
    }

    /**
     * Returns null for events built without a Bundle, so receivers must check before reading
     * extras.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Replaces the extras after construction; a later post carries whatever Bundle is set at that
     * time.
     */
    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
