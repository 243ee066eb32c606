/*
 * Event for sending other screens to the playback and related pages. It pairs an action string
 * with an optional Bundle and is posted on the default greenrobot EventBus. A sender builds it
 * with one of the action constants and optional extras, then calls notifyEvent(), and subscribers
 * on the default bus receive the instance. The constants are public static fields that, except for
 * the region one, are not final, so they are not compile-time constants and are read each time
 * they are used.
 */
package com.mm.android.mobilecommon.dmss.event;

import android.os.Bundle;

import com.mm.android.mobilecommon.eventbus.event.BaseEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 其他界面直接跳转到播放页面的事件通道
 */

public class DMSSCommonEvent extends BaseEvent {

    /**
     * 从其他页面跳转到播放页面
     */
    public static String OTHER_PLAY_PAGE_START = "other_play_page_start";

    /**
     * 从其他页面跳转到告警盒子页面
     */
    public static String OTHER_TELRILOR_PAGE_START = "other_alarbox_page_start";

    /**
     * 从主页进入设备管理
     */
    public static String OTHER_GO_DEVICE_MANAGER_START = "other_go_device_manager_start";

    /**
     * 从门禁详情页进入门禁回看
     */
    public static String OTHER_DOORACCESS_PAGE_START = "other_dooraccess_page_start";

    /**
     * The two GO_MAIN_PAGE literals differ only in the "_from_playactivity" suffix.
     */
    public static String GO_MAIN_PAGE_ACTION = "go_main_page_action";

    public static String GO_MAIN_PAGE_ACTION_FROM_PLAYACTIVITY = "go_main_page_action_from_playactivity";

    /**
     * The literal is spelled "mofify" and does not follow the field name; compare against the
     * constant.
     */
    public static String SHARE_MODIFY_PERMISSION = "share_mofify_permission";

    /**
     * 刷新设备列表
     */
    public static String LIST_REFRESH_ACTION = "list_refresh_action";

    /**
     * 设备分享给其他用户
     */
    public static String SHARE_TO_OTHER_USER = "share_to_other_user";

    /**
     * 设备分享给其他公司
     */
    public static String SHARE_TO_OTHER_COMPANY = "share_to_other_company";

    /**
     * 分享保留
     */
    public static String SHARE_DEPOSIT_REPEAT = "share_deposit_repeat";

    /**
     * 分享继续
     */
    public static String SHARE_DEPOSIT_CONTINUE = "share_deposit_continue";

    /**
     * 分享删除
     */
    public static String SHARE_DEPOSIT_DELETE = "share_deposit_delete";

    /**
     * 分享取消
     */
    public static String SHARE_DEPOSIT_CANCEL = "share_deposit_cancel";

    /**
     * 云升级通知
     */
    public static String DEVICE_CLOUD_UPGRAD = "upgradeComplete";

    /**
     * 设备删除
     */
    public static String DEVICE_DELETED = "device_deleted";

    /**
     * 多点存放
     */
    public static String MULTI_DEPOSIT = "multi_deposit";

    /**
     * Unlike most literals here, this one uses mixed case, and string matching is case-sensitive.
     */
    public static String CHECKUPGRADERESULT_ACTION = "checkUpgradeResult_action";

    /**
     * The three VIDEO_ENCRY_PASSWORD values differ only in their modify, open or close word.
     */
    public static String VIDEO_ENCRY_PASSWORD_MODIFY_ACTION = "video_encry_password_modify_action";
    public static String VIDEO_ENCRY_PASSWORD_OPEN_ACTION = "video_encry_password_open_action";
    public static String VIDEO_ENCRY_PASSWORD_CLOSE_ACTION = "video_encry_password_close_action";

    public static String CHANGE_DARK_THEME_ACTION = "change_dark_theme_action";

    /**
     * 设备密码修改消息
     */
    public static String DEVICE_PWD_MODIFY = "device_pwd_modify";

    /**
     * 查询局部广播设备名称是否变化
     */
    public static String DEVICE_NAME_MODITY = "device_name_modify";

    /**
     * The field name says "MODITY" while the literal says "modify".
     */
    public static String DEVICE_PREVIEW_STREAM_MODITY = "device_preview_stream_modify";

    /**
     * The literal begins with a capital letter, unlike its neighbours.
     */
    public static String ALARM_MESSAGE_ITEM_CLICK = "Alarm_message_item_click";

    public static String CREATE_DEVICE_CARD = "create_device_card";

    public static String USER_HEAD_IMG_UPDATE = "user_head_img_update";

    public static String PERSONAL_DETAIL_ACTION = "personal_detail_action";

    public static String UPDATE_PLATFORM_ACTION = "update_platform_action";

    public static String POPWINDOW_FROM_PICTUIRES = "popwindow_from_pictuires";

    /**
     * The literal is spelled "photofraph", unlike the field name, so only the constant matches it.
     */
    public static String POPWINDOW_FROM_PHOTOGRAPH = "popwindow_from_photofraph";

    public static String DEVICE_ONLINE_OFFLINE_ACTION = "device_online_offline_action";

    public static String ADD_GO_CLOSE_LIST = "add_go_close_list";

    /**
     * The only final constant in this class; the name ends in the digit zero, not the letter O.
     */
    public static final String H5_SELECT_REGI0N = "h5_select_region";

    public static String SIREN_LIGHT_MSG_RECEIVED = "siren_light_msg_received";

    /**
     * The literal is "calling_hungup_received" with no "_msg" part, unlike the field name.
     */
    public static String CALLING_HUNGUP_MSG_RECEIVED = "calling_hungup_received";

    /**
     * Package-private, so classes in this package can read or set it directly without the
     * accessors. It is null when no Bundle was given.
     */
    Bundle bundle;

    public DMSSCommonEvent(String ac) {
        super(ac);
    }

    /**
     * Non-sticky post on the default bus; this class has no sticky variant.
     */
    public void notifyEvent() {
        EventBus.getDefault().post(this);
    }

    public DMSSCommonEvent(String ac, Bundle bundle) {
        super(ac);
        this.bundle = bundle;
    }

    /**
     * May return null, so check it before reading extras.
     */
    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }
}
