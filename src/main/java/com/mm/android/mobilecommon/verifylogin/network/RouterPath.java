/*
 * Central table of route strings used for activities, event services and module providers, each a
 * path that starts with a slash. Everything is a static constant, and constants are read as
 * RouterPath.NAME. Of the sixteen names ending in _PROVIDER, eleven end in /module/provider, while
 * PAY_PROVIDER and Flutter_BRIDGE_PROVIDER do not end in provider at all, so the path cannot be
 * derived from the name.
 */
package com.mm.android.mobilecommon.verifylogin.network;

public final class RouterPath {
    /**
     * The only instance, since the constructor is private. It has no instance fields, so it
     * carries no data of its own.
     */
    public static final RouterPath INSTANCE = new RouterPath();

    private RouterPath() {
    }

    /**
     * ACTIVITY_MAIN shares its first segment, frame, with SERVICE_FRAME, so that segment covers
     * both a screen route and a service route.
     */
    public static final String ACTIVITY_MAIN = "/frame/main";
    /**
     * USER_KICK_OUT below uses a different first segment, dhlogin, not user.
     */
    public static final String ACTIVITY_LOGIN = "/user/login";
    public static final String ACTIVITY_SMB_SEARCH = "/moduleHome/search";

    /**
     * 项目配置
     */
    public static final String PROJECT_CONFIG = "/project/config";

    /**
     * 登录
     */
    public static final String USER_KICK_OUT = "/dhlogin/kickout";

    /**
     * All six SERVICE_ entries end in /event and differ only in their first segment.
     */
    public static final String SERVICE_FRAME = "/frame/event";
    public static final String SERVICE_MODULE_SPACE = "/moduleSpace/event";
    public static final String SERVICE_TAB_HOME = "/frameTabHome/event";
    public static final String SERVICE_TAB_MESSAGE = "/frameTabMessage/event";
    public static final String SERVICE_TAB_SHOPPING_MALL = "/frameTabShoppingMall/event";
    public static final String SERVICE_TAB_MY = "/frameTabMy/event";

    /**
     *  UI
     */
    public static final String DHCORE_WEBVIEW ="/dhCoreCommon/webview";

    /**
     * 用户
     */
    public static final String SERVICE_USER ="/user/service";

    /**
     * 扫码添加设备
     */
    public static final String ACTIVITY_ADD_DEVICE_SCAN_CODE = "/deviceSmbAdd/activity/scanActivity";

    /**
     * 支付模块
     */
    public static final String PAY_PROVIDER="/dhpay/service";



    /**
     * H5
     */
    public static final String H5_PROVIDER = "/h5/module/provider";
    /**
     * RN
     */
    public static final String RN_PROVIDER = "/rn/module/provider";
    /**
     * Flutter_bridge
     */
    public static final String Flutter_BRIDGE_PROVIDER = "/flutter/bridge";
    /**
     * app_bridge
     */
    public static final String APP_BRIDGE_PROVIDER = "/app_bridge/module/provider";

    /**
     * message
     */
    public static final String MESSAGE_PROVIDER = "/message/module/provider";


    /**
     * home
     */
    public static final String HOME_PROVIDER = "/home/module/provider";


    /**
     * device_play
     */
    public static final String DEVICE_PLAY_PROVIDER = "/device_play/module/provider";

    /**
     * device_multi_window_play
     */
    public static final String DEVICE_MULTI_WINDOW_PLAY_PROVIDER = "/device_multi_window_play/module/provider";

    /**
     * device_detection
     */
    public static final String DEVICE_DETECTION_PROVIDER = "/device_detection/provider";

    /**
     * device_home
     */
    public static final String DEVICE_HOME_PROVIDER = "/device_home/module/provider";


    /**
     * device_smb_set
     */
    public static final String DEVICE_SMB_SET_PROVIDER = "/device_smb_set/module/provider";


    /**
     * device_add
     */
    public static final String DEVICE_ADD_PROVIDER = "/device_add/module/provider";


    /**
     * device_smb_add
     */
    public static final String DEVICE_SMB_ADD_PROVIDER = "/device_smb_add/module/provider";

    /**
     * play
     */
    public static final String PLAY_GO_ACTIVITY_PROVIDER = "/play/goActivity/provider";


    /**
     * request 网络请求信息
     */
    public static final String REQUEST_PARAMS_PROVIDER = "/request/params/provider";
}
