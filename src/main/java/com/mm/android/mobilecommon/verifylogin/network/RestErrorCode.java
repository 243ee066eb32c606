/*
 * Integer result codes grouped by area: common results at 1000 to 1002, user codes in the 1100s,
 * device codes in the 1300s, open-platform network codes in the 9000s, gateway codes in the 2000s,
 * friend codes in the 1700s, cloud storage in the 1600s, and single codes at 3001 and 5001 plus
 * cloud live in the 1500s. The class holds only public constants, so code compares a server code
 * against them with ==. Nothing here maps a code to a message.
 */
package com.mm.android.mobilecommon.verifylogin.network;

/**
 * API错误码
 */
public class RestErrorCode {
    // ----------------------------------------- 公共错误 ------------------------------------------------
    public static final int SUCCESS = 1000;
    /**
     * These three values sit one apart, from 1000 to 1002. The network-failure code 11 that
     * RetrofitHelper sets on a caught exception is a separate value and is not listed here.
     */
    public static final int UNKNOWN_ERROR = 1001;
    public static final int REQUEST_TIME_OUT = 1002;

    // ----------------------------------------- 用户错误 ------------------------------------------------
    public static final int USER_LOGINNAME_EXIST = 1100;                        //用户登录名已经存在
    /**
     * User codes run from 1100 to 1151 with gaps: 1113, 1114, 1117 to 1124, 1126, 1127 and 1129 to
     * 1149 have no constant here, so a code in that range does not always have a name.
     */
    public static final int USER_PHONE_EXIST = 1101;                            //手机号已经存在
    public static final int VALID_CODE_ERROR = 1102;                            //验证码错误
    public static final int VALID_CODE_SEND_FAILED = 1103;                      //验证码发送失败
    public static final int SAVE_HEAD_PIC_FAILED = 1104;                        //保存头像失败
    public static final int THIRD_ACCOUNT_VALID_FAILED = 1105;                  //第三方账号认证失败
    public static final int THIRD_ACCOUNT_BIND_OTHERS = 1106;                   //第三方账号已经绑定了其他账号
    public static final int USER_FREEZE = 1107;                                 //用户被冻结
    public static final int THIRD_ACCOUNT_NOT_BIND = 1108;                      //第三方账号没有绑定
    public static final int USER_PASSWORD_ERROR = 1109;                         //密码错误
    public static final int GET_VALIDCODE_TOO_MANY = 1110;                      //获取验证码太频繁
    public static final int USER_NOT_EXIST = 1111;                              //用户不存在
    public static final int USER_SINGLE_SIGN_ERROR = 1112;                      //单点登录凭证错误
    public static final int SEND_VALIDATION_OVER_TEN_TIMES = 1115;              //发送验证码超过10次
    public static final int USER_IN_BOUND_BY_THE_OTHER= 1116;                   // 用户已经被其他人绑定了
    /**
     * Declared before INVALID_ACCOUNT even though its value, 1128, is higher. The lines are not in
     * numeric order, so search by value rather than by position.
     */
    public static final int UNBINDE_THIRD_ACCOUNT_NOT_THE_SAME = 1128;          //解绑的第三方账号不一致
    public static final int INVALID_ACCOUNT = 1125;                             //无效账号
    /**
     * 1150 and 1151 form their own pair for input limits and expiry of the validation code,
     * separate from VALID_CODE_ERROR at 1102.
     */
    public static final int VALID_CODE_ILLEGAL_INPIT_TIMES_IS_LIMIT = 1150;     //验证码输入错误次数达到限制
    public static final int VALID_CODE_EXPIRED = 1151;                          // 验证码过期，请重新获取

    // ----------------------------------------- 设备错误 ------------------------------------------------
    public static final int DEVICE_NOT_EXIST = 1301;          // 设备不存在
    /**
     * Shares its description with ADD_DEVICE_RC_CODE_ERROR at 1315, but the two are distinct
     * values, so a check for one does not catch the other.
     */
    public static final int DEVICE_REGCODE_ERROR = 1302;      // 注册码格式错误
    public static final int DEVICE_ADDBYYOURSELF = 1303;      // 设备已被自己添加
    public static final int DEVICE_PROJECT_NOT_MATCH = 1304;  // 设备公有云编码不匹配
    public static final int DEVICE_NOT_ADDED = 1305;          // 设备没有添加
    public static final int DEVICE_ADDBYOTHER = 1306;         // 设备已被其他人添加
    public static final int  BUILD_DEVICE_SHARE_INFO_ERROR= 1307;   //生成设备分享的信息失败
    public static final int  UPDATE_CHANNEL_FAIL= 1308;   //修改设备通道权限失败
    /**
     * DEVICE_OFFLINE (1309) and AP_DEVICE_OFFLINE (1321) are separate codes; by its description,
     * the second one applies only during AP linkage.
     */
    public static final int DEVICE_OFFLINE = 1309;            // 设备不在线
    public static final int SHARE_USER_NOT_EXIST = 1310;      // 接收分享用户不存在
    public static final int DEVICE_NOT_SUPPORT = 1311;        // 设备不支持该功能
    public static final int DEVICE_GETPUBLICLIVE_INVALID = 1312;      // 设备探测异常
    public static final int DEVICE_SHARE_MORE_THAN_LIMIT = 1313;      // 设备被分享数目超过限制
    public static final int ADD_DEVICE_SN_CODE_CONFLICT = 1314;      //SN码一样的设备已经被添加
    public static final int ADD_DEVICE_RC_CODE_ERROR = 1315;      //注册码格式错误
    public static final int AP_LINKAGE_DEVICE_LIMIT = 1316; //AP接入设备，允许关联的设备超过可关联设备数上限
    public static final int DEVICE_LINKAGE_AP_LIMIT = 1317; //被关联的设备已超过可被关联的次数上限
    public static final int DEVICE_PUBLIC_LIVE_EXPIRE_TIME_INVALID = 1318; //设备直播有效期非法
    /**
     * Device codes jump from 1318 to 1320 and from 1321 to 1324, so 1319, 1322 and 1323 have no
     * constant.
     */
    public static final int DEVICE_ALREADY_DELETED = 1320; // 设备已经删除
    public static final int AP_DEVICE_OFFLINE = 1321; // AP关联时，AP离线
    public static final int ADD_DEVICE_BIND_MROE_THAN_TEN = 1324; // 设备绑定次数超限
    public static final int ADD_DEVICE_BIND_MROE_THAN_TEN_TWICE = 1325; // 再次绑定次数超限
    public static final int ADD_DEVICE_IP_ERROR = 1326; //IP不合法
    /**
     * 1327 closes the device group, so device codes here span 1301 to 1327.
     */
    public static final int DEVICE_PANORAMA_KEY_ERROR = 1327; // 编码错误
    // ----------------------------------------- 开放平台网络错误 -------------------------------------------
    public static final int IP_LOCKED = 9000;                               //IP被锁定
    /**
     * 9050 is declared before 9025 and 9026, so this group is not sorted by value either.
     */
    public static final int DEVICE_RTSP_AUTH_FAILED = 9050;                 //RTSP鉴权失败
    public static final int REQUEST_FREQUENCY_LIMIT_OF_IP = 9025;           //对ip请求频率限制
    public static final int REQUEST_FREQUENCY_LIMIT_OF_USER = 9026;         //对用户请求频率限制

    // ----------------------------------------- 0P网关错误 --------------------------------------------
    public static final int INVALID_ACCESSTOCKEN = 2000;                    //AccessToken校验未通过
    /**
     * 2000, 2001 and 2004 are the only gateway codes here; 2002 and 2003 are not defined.
     */
    public static final int UNKOWN_USERNAME = 2001;                         //平台未找到该用户名对应用户ID
    public static final int THIRD_TOKEN_INVALID = 2004;                     //租户三方token校验未通过

    // ----------------------------------------- 好友相关--------------------------------------------
    public static final int FRIEND_NOT_FOUND = 1701;                        //(被)添加的好友不存在
    /**
     * Friend codes run from 1701 to 1706 without gaps and resume at 1709 to 1712, so 1707 and 1708
     * have no constant.
     */
    public static final int MY_FRIEND_EXCEED_ALLOW = 1702;                  //自已添加好友个数超过限制
    public static final int OTHER_FRIEND_EXCEED_ALLOW = 1703;               //好友的好友超过限制
    public static final int SAVE_FRIEND_FAIL = 1704;                        //保存好友失败
    public static final int FRIEND_ALREADY_ADDED = 1705;                    //对方已经是自己的好友
    public static final int FRIEND_HAS_NO_BOX = 1706;                       //对方没有盒子
    public static final int ADDFRIEND_REQUEST_HAD_HANDLE = 1709;            //添加好友请求已经处理
    public static final int ADDFRIEND_REQUEST_NOT_EXIST = 1710;             //添加好友请求不存在
    public static final int ADDFRIEND_REQUEST_INVALIDATE_ADD = 1711;        //添加好友请求暂时无效,导致不能加为好友
    public static final int ADDFRIEND_REQUEST_INVALIDATE_REFUSE = 1712;     //添加好友请求暂时无效,导致不能拒绝加为好友
    // ----------------------------------------- 好友相关--------------------------------------------

    // ----------------------------------------- 云存储相关--------------------------------------------
    public static final int CLOUD_STORAGE_CARD_NOT_EXIST = 1601;                    //云存储卡不存在
    /**
     * Cloud storage codes split into card states at 1601 to 1605, with 1604 absent, and recording
     * and sharing limits at 1621 and 1622.
     */
    public static final int CLOUD_STORAGE_CARD_CHARGE_ALREADY = 1602;               //云存储已经充值成功
    public static final int CLOUD_STORAGE_CARD_EXPIRED = 1603;                      //云存储已经到期
    public static final int CLOUD_STORAGE_NO_DEFALT = 1605;                         //云存储未设置默认值
    public static final int CLOUD_STORAGE_RECORD_NOT_FOUND = 1621;                  //云录像文件不存在
    public static final int SHARE_VIDEO_LIMIT = 1622;                               //云存储视频分享受限
    // ----------------------------------------- 云存储相关--------------------------------------------

    // ----------------------------------------- 轨迹相关--------------------------------------------
    public static final int START_PANOSCAN_TOO_MUCH = 3001;         // 发起全景轨迹过多
    // ----------------------------------------- 轨迹相关--------------------------------------------
    public static final int SNAPKEY_TIMES_OVER_LIMIT = 5001;         // 快照解锁超过次数限制

    // ----------------------------------------- 云直播相关--------------------------------------------
    public static final int LIVE_ACTIVITY_SOURCE_NOT_EXIST = 1502;      //云直播的视频源未找到
    /**
     * The cloud live codes are 1502 and 1504; 1503 has no constant.
     */
    public static final int LIVE_ACTIVITY_NOT_EXIST = 1504;             //云直播的活动未找到
    // ----------------------------------------- 云直播相关--------------------------------------------

}
