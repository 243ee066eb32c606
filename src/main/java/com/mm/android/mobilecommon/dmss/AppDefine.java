/*
 * Collects the shared constants of the mobile client in one interface: buffer and window limits,
 * push-message type strings, Bundle and SharedPreferences keys, activity request and result codes,
 * device states, record types and alarm identifiers, grouped into nested interfaces and enums.
 * Every field in an interface is implicitly public static final, and every field here except
 * CPU_NUMS is a compile-time constant. javac copies such constants into each class that reads
 * them, so a changed value reaches a using class only after that class is recompiled. Nothing here
 * checks that values are unique, so any needed distinctness is kept by hand.
 */
package com.mm.android.mobilecommon.dmss;

public interface AppDefine {
    /**
     * 30 * 1024 is a constant expression folded at compile time to 30720, so the multiplication
     * costs nothing at run time.
     */
    int    BUFFERLEN                   = 30 * 1024;                                             // 内部缓存区大小
    /**
     * Equals SplitModeDefine.SPLIT_MODE_SIXTEEN, the largest split mode defined further down.
     */
    int    SURFACEVIEW_COUNT           = 16;                                                    // 最大支持同时预览通道个数
    int    WINDOWCOUNT                  = 256;
    /**
     * 1920 * 1080 evaluates to 2073600, a pixel count rather than a width or a height, so it is
     * comparable with a frame's width multiplied by its height, not with either side alone.
     */
    int    MAX_RESOLUTION                = 1920 * 1080;                                           // 最大支持分辨率
    int    CHANNELBUFLEN               = 1024;
    /**
     * NORMALMODE and PUSHMODE take the distinct values 0 and 1, so a single int field can record
     * which of the two modes is active.
     */
    int    NORMALMODE                   = 0;
    int    PUSHMODE                      = 1;
    String VERSION_LITE                 = "lite";                                                // lite版本标志
    String VERSION_PLUS                 = "plus";                                                // plus版本标志
    /**
     * Unlike every other field here, this is not a compile-time constant: availableProcessors()
     * runs once, when the interface is first initialized, and the result stays fixed for the life
     * of the process even if the number of cores the runtime reports changes later.
     */
    int    CPU_NUMS                      = Runtime.getRuntime().availableProcessors();// CPU核心数

    /**
     * The four volume levels rise 0, 60, 80, 100, so the highest level is 100 and silent is 0.
     */
    int    VOLUME_SILENT                 = 0;
    int    VOLUME_LOW                   = 60;
    int    VOLUME_MIDDLE                 = 80;
    int    VOLUME_HIGH                   = 100;

    /* 通知相关. */
    String DATE_FORMAT                  = "yyyy-MM-dd HH:mm";

    int    SHOW_MAX_TIPS                 = 8;
    int    SHOW_HOR_MAX_TIPS             = 5;
    /**
     * The warning and success codes are 0 and 20000; since they differ, a single int can say which
     * kind of toast to show.
     */
    int    TOAST_WARING_CODE             = 0;                                                     // 警告失败
    int    TOAST_COMPLETE_CODE         = 20000;                                                 // 操作成功

    /**
     * Each push type value is an exact event name. Java string comparison is case-sensitive, so
     * for example "VideoMotion" here and "videoMotion" in AlarmTypeDCloud.VIDEO_MOTION_TYPE are
     * different strings and never match each other.
     */
    String PUSH_TYPE_VIDEO_MOTION      = "VideoMotion";                                         // 动态检测
    String PUSH_TYPE_QUICK_MOVE        = "MoveDetection";                                       // 快速移动
    String PUSH_TYPE_VIDEO_BLIND       = "VideoBlind";                                          // 视频遮挡
    String PUSH_TYPE_VIDEO_ABNORMAL_DETECTION       = "VideoAbnormalDetection";           // 视频异常
    String PUSH_TYPE_ALARM_LOCAL       = "AlarmLocal";                                          // 本地报警
    String PUSH_TYPE_STORAGE_NOT_EXIST = "StorageNotExist";                                     // 存储设备不存在
    String PUSH_TYPE_STORAGE_FAILURE   = "StorageFailure";                                      // 存储设备故障
    String PUSH_TYPE_STORAGE_LOW_SPACE = "StorageLowSpace";                                     // 存储设备空间不足
    String PUSH_TYPE_VIDEO_LOSS        = "VideoLoss";                                           // 视频丢失
    String PUSH_TYPE_ALARM_BOX         = "TelriLorAlarm";                                       // 报警主机
    String PUSH_TYPE_DOOR_NOT_CLOSED   = "DoorNotClosed";                                       // 防盗门未关闭
    String PUSH_TYPE_LOW_POWER         = "BatteryLowPower";                                     // 外接供电欠压
    String PUSH_TYPE_SENSORABNORMAL    = "SensorAbnormal";                                      // 外接传感器异常
    /**
     * The five Coaxial push types that follow all begin with "Coaxial", so a prefix test on that
     * word matches every one of them, and also nothing else in this list.
     */
    String PUSH_TYPE_HIGH_TEMP = "CoaxialHighTemperatureAlarm";

    String PUSH_TYPE_LOW_TEMP = "CoaxialLowTemperatureAlarm";

    String PUSH_TYPE_HIGH_HUM = "CoaxialHighHumidityAlarm";

    String PUSH_TYPE_LOW_HUM = "CoaxialLowHumidityAlarm";

    String PUSH_TYPE_SWITCH_VALUE = "CoaxialAlarmLocal";

    String PUSH_TYPE_CALL_NOANSWERED    = "CallNoAnswered";                                   //未接来电

    String PUSH_TYPE_FIRE              = "FireWarning";                                         // 火点警告
    String PUSH_TYPE_TEMPERATURE       = "HeatImagingTemper";                                   // 红外热成像检测温度
    /**
     * PUSH_NOANSWER_CALL and PUSH_DB_CALL (3 and 4) continue after PUSH_PLAYBACK_VIDEO,
     * PUSH_PLAYBACK_PIC and PUSH_PREVIEW (0, 1, 2), so these five ints are all distinct and can be
     * switch cases together.
     */
    int    PUSH_NOANSWER_CALL           = 3;
    int    PUSH_DB_CALL                 = 4;

    String PUSH_IS_WIRED_ALARM_DEVICE   = "isWiredAlarmDevice";                              // 是否为有线设备推送
    int    PUSH_PLAYBACK_VIDEO           = 0;
    int    PUSH_PLAYBACK_PIC             = 1;
    int    PUSH_PREVIEW                   = 2;

    /**
     * This string is the same as IntentKey.PUSH_IS_VTO, so the two constants are interchangeable
     * wherever only the text matters.
     */
    String PUSH_TYPE_NOANSWER_CALL      = "NoAnswerCall";

    String PUSH_TYPE_RROFILEALARM_TRANSMIT = "ProfileAlarmTransmit";
    String PUSH_TYPE_DISTANCE_DETECTION   = "DistanceDetection";                                 // 间距检测
    String PUSH_TYPE_TUMBLE_DETECTION      = "TumbleDetection";                                   // 跌倒检测
    String PUSH_TYPE_FACE_DETECTION        = "FaceDetection";                                     // 人脸检测
    String PUSH_TYPE_UNFOCUS_DETECTION     = "VideoUnFocus";                                      // 失焦检测
    String PUSH_TYPE_SCENE_CHANGE        = "SceneChange";
    /**
     * Built from PUSH_TYPE_FACE_COMPARISON, then "::", then PUSH_TYPE_FACE_DETECTION; as a result
     * startsWith(PUSH_TYPE_FACE_COMPARISON) is true for both this value and FACE_COMPARISON
     * itself, while equals tells them apart.
     */
    String PUSH_TYPE_FACE_EVENT = "FaceComparision::FaceDetection";
    String PUSH_TYPE_FACE_COMPARISON = "FaceComparision";

    /**
     * AlarmTypeDCloud.IPC_OUT_ALARM_TYPE is this value with "transfer_" in front; several other
     * transfer_ types there relate to push types in this list the same way.
     */
    String PUSH_TYPE_IPC_OUTSIDE         = "AlarmIPC";                                      // IPC对外报警
    String PUSH_TYPE_IPC_OUTLINE         = "NetMonitorAbort";
    String PUSH_TYPE_AREAALARM           = "AreaAlarm";
    String PUSH_TYPE_TRAFFIC_JUNCTION    = "TrafficJunction";                             // 交通路口
    String PUSH_TYPE_MANNUM_DETECTION    = "ManNumDetection";
 
    String PUSH_TYPE_HIGH_TEMPERATURE    = "HighTemperature";                            // 高温预警

    String PUSH_TYPE_LOW_TEMPERATURE     = "LowTemperature";
    String PUSH_TYPE_MODULELOST          = "ModuleLost";                                        // 模块丢失
    String PUSH_TYPE_DURESS_ALARM        = "Duress";                              // 胁迫报警
    String PUSH_TYPE_TAMPER_ALARM        = "ChassisIntruded";                              // 防拆报警

    String PUSH_TYPE_ANTI_PASS_ALARM     = "AccessControl";                                // 门禁非法刷卡卡号报警
    String PUSH_TYPE_BLACK_LIST_ALARM    = "AccessControlBlacklist";                      // 门禁非法刷卡黑名单报警
    String PUSH_TYPE_FEVER               = "FaceOverHeating";                             // 门禁人体温度异常报警
    String PUSH_TYPE_MALICIOUS_ALARM     = "MaliciousAccessControl";                      // 恶意刷卡报警
    String PUSH_TYPE_NET_ALARM           = "AlarmNet";                                     // 网络报警
    String PUSH_TYPE_SYSTEM_TAMPER       = "SystemTamper";                                // 系统防拆报警（恢复出厂设置）
    String PUSH_TYPE_ZONE_MODULE_LOST    = "ZoneModuleLost";                              // 移动报警模块丢失
    String PUSH_TYPE_LOWSYSTEMBATTERY    = "LowSystemBattery";
    String PUSH_TYPE_PARTSSELFCHECK      = "PartsSelfCheck";
    String PUSH_TYPE_ACLOSS              = "ACLoss";
    String PUSH_TYPE_OVER_VOLTAGE        = "OverVoltage";
    String PUSH_TYPE_UNDER_VOLTAGE       = "UnderVoltage";
    String PUSH_TYPE_WIRELESSDEVLOWPOWER = "WireLessDevLowPower";                         // 无线设备低电量报警
    String PUSH_TYPE_SOLAR               = "SCADADevAlarm";                               // 光伏设备报警
    String PUSH_TYPE_PHONECALL_DETECTION = "PhoneCallDetect";                             // 打电话检测
    String PUSH_TYPE_SMOKING_DETECTION   = "SmokingDetect";                               // 抽烟检测
    String PUSH_TYPE_LEFT_DETECTION   = "LeftDetection";                                 // 物品遗留检测
    String PUSH_TYPE_LEHEAD_DETECTION   = "LeHeadDetection";                                 // 头连检测
    String PUSH_TYPE_STAY_DETECTION   = "StayDetection";                                 // 逗留检测
    String PUSH_TYPE_TAKEAWAY_DETECTION   = "TakenAwayDetection";                                 // 物品丢失检测
    String PUSH_TYPE_CAR_STOP_CHECK = "ParkingDetection";                                // 停车检测
    String PUSH_TYPE_IGNORE_INVITE = "IgnoreInvite";
    String PUSH_TYPE_CROSS_LINE_DETECTION  = "CrossLineDetection";                        // 越线检测
    String PUSH_TYPE_CROSS_REFION_DETECTION = "CrossRegionDetection";                 // 越界检测
    String PUSH_TYPE_UP_DOWN_CHECK = "WanderDetection";                                  // 徘徊检测
    String PUSH_TYPE_FIGHT_DETECTION = "FightDetection";                                // 斗殴检测
    String PUSH_TYPE_QUEUE_STAY_DETECTION  = "QueueStayDetection";                       // 排队逗留
    String PUSH_TYPE_QUEUE_NUM_DETECTION   = "QueueNumDetection";                        // 排队人数
    String PUSH_TYPE_AUDIO_DETECTION     = "AudioAnomaly";                              // 语音异常侦测
    String PUSH_TYPE_AUDIO_MUTATION      = "AudioMutation";                            // 声强突变
    String PUSH_TYPE_HOT_SPOT            = "HotSpotWarning";                           // 热点预警
    String PUSH_TYPE_COLD_SPOT           = "ColdSpotWarning";                          // 冷点预警
    String PUSH_TYPE_RCEMERGENCYCALL     = "RCEmergencyCall";                           // 遥控器呼叫报警
    String PUSH_TYPE_DIFFERENCE_IN_TEMPERATURE = "BetweenRulesTemperDiffAlarm";
    String PUSH_TYPE_VISIBLE_SMOKING           = "SmokeDetection";                          //可见光烟雾

    String PUSH_TYPE_ANATOTEMP_DETECT           = "AnatomyTempDetectToPhone";
    /**
     * "SmartMotionHuman" and "SmartMotionVehicle" both begin with "SmartMotion" but neither equals
     * PUSH_TYPE_VIDEO_MOTION, so a test for plain motion does not match them.
     */
    String PUSH_TYPE_VIDEO_MOTION_HUMAN = "SmartMotionHuman";                               // 人
    String PUSH_TYPE_VIDEO_MOTION_VEHICLE = "SmartMotionVehicle";                             // 车

    String PUSH_TYPE_BREAK_IN = "BreakIn";                              //打破通道

    /**
     * Together with PUSH_RETURN (100), the four request values form the contiguous block 100 to
     * 104 with no repeats.
     */
    int    PUSH_REQUEST_PLAYBACK        = 101;
    int    PUSH_REQUEST_PLAYBACK_IMG    = 102;
    int    PUSH_REQUEST_DISK            = 103;
    int    PUSH_REQUEST_REAPLAY         = 104;
    int    PUSH_RETURN                 = 100;

    /**
     * Playback streams are numbered from 1 while preview streams below start at 0, so
     * PREVIEW_SUB_STREAM (1) has the same value as PLAYBACK_MAIN_STREAM (1); mixing the two groups
     * selects the wrong stream.
     */
    int    PLAYBACK_MAIN_STREAM           = 1;/* 回放主码流. */
    int    PLAYBACK_SUB_STREAM           = 2;/* 回放子码流. */

    int    PREVIEW_MAIN_STREAM         = 0;
    int    PREVIEW_SUB_STREAM             = 1;

    int    SHARE_ACCOUNT_LIST           = 1000;

    /**
     * This is the four-letter text "NULL", not a Java null reference: a check such as s == null
     * never matches it, and only equals("NULL") does.
     */
    String STRING_NULL                 = "NULL";                                                // null字符串
    String OPEN_MULTI_CHANNELS         = "multiopen";                                       // 上层多通道轮询标志
    String OPEN_ONE_CHANNEL            = "singleopen";

    /**
     * Fixed at 3 and not derived from CPU_NUMS, so the pool size stays the same on every device.
     */
    int    POOL_SIZE                    = 3;                                                     // 处理异步任务的线程池大小

    interface WaitTime {
        /**
         * The values are 5000 and 10000, which match the seconds in the names when read as
         * milliseconds.
         */
        int TIME_OUT_5SEC = 5000;
        int TIME_OUT_10SEC = 10 * 1000;
    }

    /**
     * Feature names compared as exact text; SMART_TRACK here equals
     * DeviceAbility.SMART_TRACK_PAAS, and TRAFFIC_JUNCTION equals PUSH_TYPE_TRAFFIC_JUNCTION.
     */
    interface OemFunction {
        String AUDIO_DETECT = "AudioDetect";
        String ALARM_OUT = "AlarmOut";
        String HDD_ALARM = "HddAlarm";
        String CAM_MASKING = "CamMasking";
        String COLOR_SETTING = "ColorSetting";
        String LOW_POWER_ALARM = "LowPowerAlarm";
        String SENSOR_ALARM = "SensorAlarm";
        String SOLAR_ALARM = "SolarAlarm";
        String NETADAPT = "NetAdapt";
        String REAL_PLAYBACK = "Playback";                                              // 实时回放
        String FOCUS = "Focus";                                                              // 自动对焦
        String ROTATE = "Rotate";                                                          // 画面翻转
        String WIPER = "Wiper";                                                              // 雨刷
        String PTZ = "PTZ";
        String PTZ_ZOOM = "Zoom";                                                          // 变倍
        String FISHEYE = "FishEye";
        String DEFOCUS = "Defocus";
        String IVS = "IVS";
        String TRAFFIC_JUNCTION = "TrafficJunction";
        String SBA = "SBA";
        String SMART_TRACK = "SmartTrack";
        String FACE_DETECT = "FaceDetect";
        String PIR_LIGHT_SOUND = "LightSound";                                   // 声光报警
        String THERMAL_IMAGE = "ThermalImage";                                 // 热成像
        String VOLTAGE_TEST = "VoltageTest";                                        // 电压检测
        /**
         * "Video_Loss" contains an underscore, so it is a different string from
         * PUSH_TYPE_VIDEO_LOSS ("VideoLoss") and the two never compare equal.
         */
        String VIDEO_LOSS = "Video_Loss";
        String NETWORK_ALARM = "NetworkAlarm";
    }


    /**
     * 门禁能力集所用常量
     */
    interface localAbility {

        /**
         * These ability names differ from one another, so a set of supported abilities can hold
         * all three without collision.
         */
        String ARM_DISARM = "ArmDisArm";
        String ASSOCIATED_GATEWAY_USB = "AGUSB";
        String ASSOCIATED_GATEWAY_CAMERA = "AGCamera";

    }

    interface AccountShareTipType {

        /**
         * The general case is -1, outside the specific tips 1 to 3, so it can never be mistaken
         * for one of them.
         */
        int SHARE_ERROR_TIP_COMMON = -1;//如果返回值为其他，显示简单的提示，根据返回功能码，翻译含义
        int SHARE_ERROR_TIP1 = 1;//提示有两种：你的账号，对方的
        int SHARE_ERROR_TIP2 = 2;//提示三种，邀请过于频繁
        int SHARE_ERROR_TIP3 = 3;//提示三种，账号已存在

    }

    /**
     * SMART_TRACK ("smartTrack") and SMART_TRACK_PAAS ("SmartTrack") differ only in the case of
     * the first letter; because String.equals is case-sensitive, each matches only its own
     * spelling, while PTZ has the same text as OemFunction.PTZ.
     */
    interface DeviceAbility {

        /**
         * P2P 设备音频对讲能力
         */
        String AUDIO_TALK = "AudioTalk";

        /**
         * P2P 设备PTZ操作能力
         */
        String PTZ = "PTZ";

        /**
         * P2P 设备智能追踪能力
         */
        String SMART_TRACK = "smartTrack";

        /**
         * PAAS 设备智能追踪能力
         */
        String SMART_TRACK_PAAS = "SmartTrack";

    }

    interface ScadaFunction {
        // 光伏场景特有
        int SCADA_SOLAR = 19;

        /**
         * The codes are held as eight-digit strings rather than ints, so they are compared as text
         * with equals, and their digits are kept exactly as written.
         */
        String SOLAR_ST_YYDL = "20138001";// 一月用电
        String SOLAR_ST_NYDL = "20139001";// 年用电

        String SOLAR_RT_FZDL = "20135001";// 负载电流
        String SOLAR_RT_FZDY = "20134001";// 负载电压
        String SOLAR_RT_FZGL = "20136001";// 负载功率
        String SOLAR_RT_FZGZZT = "20137001";// 负载工作状态
        String SOLAR_RT_XDCGZZT = "20133001";// 蓄电池工作状态
        String SOLAR_RT_XDCDY = "20107001";// 蓄电池电压
        String SOLAR_RT_XDCDRZDDY = "20130001";// 蓄电池充电阀值电压
        String SOLAR_RT_TYNGZZT = "20124001";// 太阳能工作状态
        String SOLAR_RT_ZLJFDL = "20128001";// 直流机放电量
        /**
         * Has the same value, "20125001", as SOLAR_ST_RFDL below, so a lookup by this value cannot
         * tell the two keys apart, and they cannot both be case labels in one switch on String.
         */
        String SOLAR_RT_JRZFDL = "20125001";// 交/直流转放电量
        String SOLAR_RT_XDCZDCDDL = "20141001";// 蓄电池最大充电电流
        String SOLAR_RT_XDCDL = "20106001";// 蓄电池电流
        String SOLAR_RT_KZQGZZT = "20140001";// 控制器工作状态
        String SOLAR_RT_XDCDRZGDY = "20129001";// 蓄电池充电阀值电压
        String SOLAR_RT_BATTERY_PLANT = "20131001";// 蓄电池缺陷项
        String SOLAR_RT_CHARGING_STATUS = "20132001";// 蓄电池充电状态
        String SOLAR_RT_DQFDGL = "20123001";// 当前发电功率
        String SOLAR_RT_TYNDY = "20122001";// 太阳能电压
        String SOLAR_RT_TYNDL = "20121001";// 太阳能电流
        String SOLAR_RT_KZQWD = "20105001";// 控制器温度
        String SOLAR_ST_RFDL = "20125001";// 日放电量
        String SOLAR_ST_RYDL = "20119001";// 日用电量
        String SOLAR_ST_YFDL = "20126001";// 月放电量
        String SOLAR_ST_NFDL = "20127001";// 年放电量
    }

    /**
     * Bundle keys for player state; a Bundle stores one value per key, so keys that share text
     * share a slot.
     */
    interface PlayerFlagDefine {
        String FULL_SCREEN_GUIDE = "full_screen_guide";//全屏引导
        String STATUS_FRAME = "framePlay";//IPC单帧
        String AUDIO_IS_ON = "audioIsOn";//默认音频是否打开
        String SNAPSHOT_PATH = "snapshotPath";
        String PREVIEW_WINCELL = "winCell";//当前选中的窗口

        String RECORD_SNAPSHOT_PATH = "recordSnapshotPath";

        String RECORD_START_TIME = "startTime";
        /**
         * Same text as PREVIEW_WINCELL ("winCell"), so putting both into one Bundle leaves only
         * the value that was written last.
         */
        String PLAYBACK_WINCELL = "winCell";
        String PLAYBACK_RECORD_CURRENT_INDEX = "record_current_index";
        String PLAYBACK_DATE_RECORDTYPE = "date_recordtype";

        String PLAYBACK_RECORD_REQUEST_CELL = "recordRequestCell"; // 录像地址进行查询用的(云存储使用)
        String CLOUD_DEVICE_STATE = "cloudDeviceState"; // 设备是否为分享设备，cloud设备独有
        String STATUS_SEEK = "status_seek"; // 系统时间进度表
        String WAITING_PREIVEW = "waiting_preview";
    }

    interface FilePathDefine {
        /**
         * Every subfolder name ends with "/", so a file name can be appended directly; joining one
         * onto a base path that itself ends in "/" gives a double slash.
         */
        String SNAPSHOT = "snapshot/";
        String VIDEO = "video/";
        String DOOR = "door/";
        String CACHE = "cache/";
        String THUMb = "thumb/";
        String COVER = "cover/";
    }

    /**
     * Preference keys; HOME_LIST_MODE is upper-case while the others are lower-case, and since
     * keys are matched exactly, the spelling here is the spelling stored.
     */
    interface SharedDefine {
        String ADD_DEVICE_CONFIG = "adddeviceconfig";
        String CHILD_HOST = "child_host";
        String SHSRED_DSS_PSD = "dss_password";
        String SHSRED_IS_FIRST_SELECT_COUNTRY = "is_first_select_country";
        String SHSRED_AlARM_CONFIG = "alarm_config";
        String SHSRED_DSS_CONFIG = "dss_config";
        String SHSRED_CLOUD_CONFIG = "cloud_config";
        String SHSRED_SPLASH_GUIDE = "start_guide";
        String SHSRED_PREVIEW_GUIDE = "preview_guide";
        String SHSRED_DOOR_PREVIEW_GUIDE = "door_preview_guide";
        String SHSRED_PUSH_MESSAGE = "pushMessage";
        String SUMMER_DEFAULT_CONFIG = "summerDefConfig";
        String IS_SUMMER_DEF_SETTING = "isSummerDefSet";
        String INTERFACE_CACHE = "interface_cache";
        String SHSRED_TCP_RELAY_INFO = "tcp_relay_info";
        String HOME_LIST_MODE = "HOME_LIST_MODE";
        String SHSRED_IS_REPLACE = "is_replace";
        String GREY_RELEASE_CONFIG = "grey_release_config";
        String SHSRED_IN_MEMORY_POSITION = "in_memory_position";
    }

    /**
     * The constant names are lower-case on purpose of matching: name() and valueOf() use them
     * exactly, and ordinal() follows declaration order, so reordering changes ordinals and
     * renaming breaks any saved name.
     */
    enum PlayType {
        preview, playback, playback_img, playback_video, door, door_calling, cloud, file,
        message, access, config_preview
    }

    /**
     * Ordinals run NORMAL 0, REFRASH 1, PROGRESSBAR 2, NONE 3; the comma after NONE is allowed by
     * the enum grammar and adds no constant.
     */
    enum CENTER_ICON_MODE {
        NORMAL,           //正常播放片
        REFRASH,    //转圈图片
        PROGRESSBAR,    //转圈图片
        NONE,             //无图片
    }

    /**
     * Two separate numbering families live here: RECORD_FILE_TYPE_* and RECORD_TYPE_*. Both use -1
     * for all and 0 to 2 alike, but they diverge from 3 upward, so values must not be carried from
     * one family to the other.
     */
    interface RecordType {
        int    RECORD_FILE_TYPE_ALL             = -1;
        int    RECORD_FILE_TYPE_NORMAL       = 0;
        int    RECORD_FILE_TYPE_ALARM         = 1;
        int    RECORD_FILE_TYPE_MOTION     = 2;
        int    RECORD_FILE_TYPE_SMART         = 3;
        int    RECORD_FILE_TYPE_SMDHUMAN = 5;//人形
        /**
         * Vehicle is 4 and human is 5 even though human is declared first; in the other family, 4
         * is RECORD_TYPE_PIC, which shows why the families must stay apart.
         */
        int    RECORD_FILE_TYPE_SMDVEHICLE = 4;//汽车

        /**
         * This family runs -1 through 5 with no gaps and no repeats, so a value can index an array
         * after adding one.
         */
        int    RECORD_TYPE_ALL                 = -1;
        int    RECORD_TYPE_NORMAL           = 0;
        int    RECORD_TYPE_ALARM             = 1;
        int    RECORD_TYPE_MOTION             = 2;
        int    RECORD_TYPE_CARDNUM         = 3;
        int    RECORD_TYPE_PIC                 = 4;
        int    RECORD_TYPE_INTELLIGENT     = 5;
    }

    /**
     * Event ids for handler messages; each is an int, and two of them share a value, noted below.
     */
    interface EventId {
        int EVENT_OPEN_PREVIEW_CHANNEL = 0;

        int EVENT_OPEN_PREVIEW_VIEW = 1;
        int EVENT_SHOWTOAST = 2;
        int EVENT_SHOWPROGRESS = 3;
        int EVENT_HIDEPROGRESS = 4;
        int EVENT_START_PREVIEW = 5;
        int EVENT_LOGIN_CLOUD_ACCOUNT = 6;
        int EVENT_DELETE_DEVICE = 7;
        int EVENT_DEVICE_CANCEL = 8;
        int EVENT_PUSH_PUSHTYPE = 9;

        int EVENT_PUSH_VIDEO_MOTION = 10;

        int    EVENT_PUSH_VIDEO_BLIND       = 11;
        int    EVENT_PUSH_FACE_DETECT        = 12;
        int    EVENT_PUSH_ALARM_LOCAL        = 13;
        int    EVENT_PUSH_STORAGE            = 14;
        /**
         * Has the same value, 14, as EVENT_PUSH_STORAGE just above, so a switch cannot list both
         * as separate cases and a receiver cannot tell them apart by id alone.
         */
        int    EVENT_MODIFY_ALARMOUT_NAME    = 14;
        int    EVENT_ENCODETYPE_SPINNER      = 15;
        int    EVENT_RESOLUTION_SPINNER      = 16;
        int    EVENT_FRAMERATE_SPINNER       = 17;
        int    EVENT_BITRATETYPE_SPINNER     = 18;
        int    EVENT_QUALITY_SPINNER         = 19;
        int    EVENT_BITRATE_SPINNER         = 20;
        /**
         * No constant in this group takes 21; the ids jump from EVENT_BITRATE_SPINNER (20) to 22.
         */
        int    EVENT_PUSH_NEW_MESSAGE_NUM    = 22;
        int    EVENT_PUSH_NEW_MESSAGE        = 23;
        int    EVENT_DEVICETYPE_SPINNER      = 24;
        int    EVENT_LIVE_STREAM_SPINNER     = 25;
        int    EVENT_PLAYBACK_STREAM_SPINNER = 26;
        int    EVENT_REFRESH_DEVICELIST      = 27;
        int    EVENT_TEST_ADD_DEVICE         = 28;
        int    EVENT_UPDATE_DEVICE            = 29;
        int    EVENT_ACCOUNTTYPE_SPINNER     = 30;
        int    EVENT_CONFIG_CHANGE           = 31;
        int    EVENT_LOCALSET_PTZ_SPINNER    = 32;
        int    EVENT_LOCALSET_CAPTURE_SPINNER= 33;

        int    EVENT_LOCALSET_PUSH_SPINNER  = 34;
        int    EVENT_LOCALSET_REALTIME_SPINNER = 35;
        int    EVENT_LOCALSET_PROTECTION_SPINNER = 36;
        int    EVENT_DISKTITLE_SPINNER       = 37;
        int    EVENT_DELETE_DEVICE_SUCCESS      = 38;
        int    EVENT_GUIDE_LIVE                 = 39;
        int    EVENT_GUIDE_PLAYBACK             = 40;
        int    EVENT_REPUSH_SAVE                = 41;
        int    EVENT_REPUSH_CANCLE              = 42;
        int    EVENT_HIDE_ALARMOUT              = 43;
        int    EVENT_DOWNLOAD_CUT              = 44;
    }

    /**
     * 传递Bundle所用key
     */
    interface IntentKey {
        /**
         * Bundle and Intent extra keys; a key is matched by exact text, so the value written by
         * the sender must be the one read by the receiver.
         */
        String ACCOUNT_INFO = "ACCOUNT_INFO";
        String ENABLE_USER_DEBUG = "userDebugEnable";
        String DEV_NAME = "devName";
        String DEV_USERNAME = "devUsername";
        String DEV_PWD = "devPassword";
        String DEV_SN = "devSN";
        String SOURCE = "source";
        String BLIND_DETECT = "blindDetect";
        String MOTION_DETECT = "motionDetect";
        String SHSRED_ENABLE_FLURRY = "flurryEnable";
        String FAV_GROUP_NAME = "fav_group_name";
        String DEVICE_ID = "deviceId";
        String DEVICE_TYPE = "deviceType";
        String CHANNEL_ID = "channel_id";
        String PASSWORD_TYPE = "password_type";
        String FROM_INDEX = "fromIndex";
        String CHANNEL_NAME = "channelName";
        String CHANNEL_NUM = "channelNum";
        String SOURCE_MODULE = "sourceModule";
        /**
         * "Position" here and MENU_POSTION's "position" differ only in case, so they name two
         * separate Bundle entries.
         */
        String POSITION = "Position";
        String MENU_POSTION = "position";
        String RESULT = "result";
        String ALARM_INFO = "alarmMotionInfo";
        String ALARM_NET_INFO = "alamrNetInfo";
        String DATA_TYPE = "data_type";
        String PUSH_PUSH_MSG = "msg";
        String PUSH_PUSH_TIME = "pushTime";
        String PUSH_PUSH_TYPE = "pushType";
        String ONLY_PLAY_SHOW_SETTINGS = "only_play_show_settings";
        String PUSH_IS_GOTO_PUSHTAB = "isGoToPushTab";
        String PUSH_IS_WIRE_ALARM = "isPushWireAlarm";
        String PUSH_IS_WIRE_ALARM_SINGLE = "isWireAlarmSingle";
        String PUSH_IS_PUSH_EVENT = "isPushEvent";
        String PUSH_IS_ALARM_BOX = "isPushTelriLor";
        String PUSH_IS_ALARM_BOX_PUSH_EVENT = "isTelriLorPushEvent";
        String DEV_PREVIEW_TYPE = "devPreviewType";
        String DEV_PLAYBACK_TYPE = "devPlaybackType";
        String CHANNEL_NAMES = "channelNames";
        String CHANNEL_IDS = "openChannels";
        String PLAY_PARAM = "play_param";
        String PUSH_IS_REPUSH = "isRepush";
        String GUIDE_ISFIRTIN = "isFirstIn";
        String GUIDE_CAN_CANCLE = "isCanCanle";
        String REGION_INTO = "regionInfo";
        String IS_GO_TO_HOME = "is_go_to_home";
        String IS_FROM_NOTIFY = "is_from_notify";
        String TIME = "time";
        String TYPE = "type";
        /**
         * The text equals PUSH_TYPE_NOANSWER_CALL, so one string serves as both a push type and an
         * extra key.
         */
        String PUSH_IS_VTO = "NoAnswerCall";
        String SSID = "ssid";
        String SSID_PWD = "ssidPassword";
        String VTO_PUSH_FLAG = "vto_push_flag";
        String DEVICE = "device";
        String DEVICE_PART = "device_part";
        String CHILD_ID = "childId";
        String DVR_TYPE = "dvrType";
        String CHILD_NAME = "childName";
        String AREA_CODE = "area_code";
        String MSG_NOTIFY_TIME = "msg_notify_time";
        String MAIN_PAGE_DATA = "mainPageData";
        String RECORD_PLAN = "recordPlan";
        String DEV_PLAYVIDEOSIZE = "playVideoSize";
        String FLASH_LIGHT_INFO = "flashLightInfo";
        String ENCODE_INFO = "encode_info";
        String ENCODE_CAPS = "encode_caps";

        String ACTION_INTENT_DISCONNECT = "disconnect";
        String ALARM_BOX_INFO = "telriLorInfo";
        String ALARM_BOX_PART_INFO = "alarmPartInfo";
        String BOOL_PARAM = "bool_param";
        String INTEGER_PARAM = "integer_param";
        String INTEGER_PARAM2 = "integer_param2";
        String STRING_PARAM = "string_param";
        String SERIA_PARAM = "seria_param";

        /**
         * The value is a comma-separated list; for "0,1,2", split(",") yields the three strings
         * "0", "1" and "2".
         */
        String CHOSED_CHANNELS = "usefulChannel";// 例如 "0,1,2"
        String TALK_ID = "talkId";

        String PART_NAME = "alarmPartName";
        String PART_SN = "alarmPartSN";
        String ALARMIN_COUNT = "alarmInCount";
        String ALARMOUT_COUNT = "alarmOutCount";
        String ALARM_BOX_ALARM_ENABLE = "telriLorAlarmEnable";
        String ALARM_BOX_STATE_INFO = "telriLorStateInfo";
        String IS_NEED_HIDE_SMDHUMANANDVEHICLE = "is_need_hide_smdHumanAndVehicle";
        String ALARM_TIME = "alarmTime";
        String ATTACH_EXTERNAL_ACTIVITY = "attach_external_activity";
        String ALARM_OUT_CHANNEL = "alarmout_channel";
        String GO_GENERAL_SETTINGS = "go_general_settings";
        /**
         * 弹框返回值
         */
        String SCAN_MODULE_TYPE = "scanModuleType";
        String PASS_SINGLE_CHANNEL_DISK = "pass_single_channel_disk";
        /**
         * intent转跳来源（用来标志转跳）
         */
        String FROM_HOME_PAGE = "from_home_page";
        String FROM_HOME_HISTORY_PLAY = "from_home_history_play";
        String FROM_PLAYACTIVITY = "from_playactivity";
        String FROM_REMOTE_CONTROL = "fromRemoteControl";
        String MAIN_PAGE_INDEX = "main_page_index";

        String PLAY_TYPE = "play_type";
        String NEED_TOP_MARGIN = "needTopMargin";
        String FROM_ACTIVITY = "from_activity";
        String CHOOSE_MODE = "chooseMode";
        String PBEXTANDINFO = "PBExtandInfo";
        String ENCODE_VIDEO_STANDAR = "encode_video_standar";

        String DISK_INFO = "disk_info";
        String DISK_STORAGE_INFO = "disk_storage_info";

        String PLAYBACK_RECORD_INFOS = "playback_record_infos";
        String PLAYBACK_RECORD_INFOS_PLAY = "PLAYBACK_RECORD_INFOS_PLAY";
        String PLAYBACK_ONE_HOUR = "playback_one_hour";
        String IS_NORTHAMERICA_DEVICE = "is_northAmerica_device";
        String IS_FROM_PLAY_PAGE = "is_from_play_page";
        String RECORD_PARAM = "record_param";
        String DATA_FROM_PARAM = "data_form_param";
        String PLAY_DEVICE_PARAM = "play_device_alarm";
        String PLAY_SHOW_NONE = "play_show_none";
        String PLAY_SHOW_SETTINGS = "play_show_settings";

        String PLAY_WITH_SINGLE_WINDOW = "play_with_single_window";

        String SELECT_AREA_TYPE = "select_area_type";
        String OPEN_AREA_SELECT_FROM_REGISTER = "open_area_select_from_register";
        String FROM_MESSAGE_PLAYBACK_VIEW = "from_message_playback_view";
        String IS_H5_START_ACTIVITY = "is_h5_start_activity";
        String IS_PAAS = "is_paas";
        String IS_FROM_NEW_AREA_DETECT = "is_from_new_area_detect";
        String HIDE_FISHEYE = "hide_fisheye";

        String IS_DEVICE_LIST_REQUESTING = "mDeviceListIsRequest";

        String LINK_CHANNEL_IDS = "link_Channel_Ids";//绑定通道的id

        String SNAPSHOT_GOTO_LOCAL_FILE = "snapshot_goto_local_file";
        String STATUS_BACKGROUND = "status_background";
        String SUMMER_TIME_FROM = "from_time";
        String SUMMER_TIME_TO = "to_time";
        String SUMMER_TIME_TYPE = "summer_time_type";
        String UID = "uid";
    }

    /**
     * The int groups do not overlap: dialogs take 1 to 6 and 51 to 52, push sources take 7 to 11,
     * and add types take 100 to 105, so one int field can carry any of them without ambiguity.
     */
    interface IntentValue {
        // 添加设备方式标志（待完善）
        int DEVICE_ADD_TYPE_SCAN = 100;
        int DEVICE_ADD_TYPE_IPDDNS = 101;
        int DEVICE_ADD_TYPE_WIFISEARCH = 102;
        int DEVICE_ADD_TYPE_CLOUD_IMPORT = 103;
        int DEVICE_ADD_TYPE_SETTING_NET_CONFIG = 104;
        int DEVICE_ADD_TYPE_DETECTOR = 105;

        int DIALOG_PSD_PROTECTION = 1;
        int DIALOG_MODIFY_ALARMOUT = 2;
        int DIALOG_ADD_EMAP = 3;
        int DIALOG_MODIFY_EMAP = 4;
        int DIALOG_ADD_GROUP = 5;
        int DIALOG_MODIFY_GROUP = 6;

        int DIALOG_ADD_CCTV_GROUP = 51;
        int DIALOG_ADD_VTO_GROUP = 52;

        int PUSH_RESOURCE_CCTV = 7;
        int PUSH_RESOURCE_DOOR = 8;
        int PUSH_RESOURCE_DOOR_CALL = 9;
        int PUSH_RESOURCE_ALRAMBOX = 10;
        int PUSH_RESOURCE_SOFTAP_TELRILOR = 11;
    }

    /**
     * Request and result codes for activity results; every int in this interface has a different
     * value, and all are at least 100, so none equals the platform's RESULT_OK (-1) or
     * RESULT_CANCELED (0).
     */
    interface IntentCode {
        /**
         * Paired codes differ by one: each request code is even and its result code is the next
         * odd number, as in 100/101 through 106/107.
         */
        int ALARMOUT_CONFIG_REQUEST_CODE = 100;
        int ALARMOUT_CONFIG_RESULT_CODE = 101;
        int MDY_ALARMOUT_REQUEST_CODE = 102;
        int MDY_ALARMOUT_RESULT_CODE = 103;
        int QUERY_DISK_REQUEST_CODE = 104;
        int QUERY_DISK_RESULT_CODE = 105;
        int CHANNEL_CONFIG_REQUEST_CODE = 106;
        int CHANNEL_CONFIG_RESULT_CODE = 107;
        /**
         * From here the request codes step by two (108, 110, 112 and so on), leaving each odd
         * neighbor unused in this group.
         */
        int ENCODE_MODE_REQUEST_CODE = 108;
        int RESOLUTION_REQUEST_CODE = 110;
        int FRAME_RATE_REQUEST_CODE = 112;
        int BIT_RATE_CONTROL_REQUEST_CODE = 114;
        int QUALITY_REQUEST_CODE = 116;
        int COMMON_SPINNER_REQUEST_CODE = 118;
        /**
         * Shares its name with SharedDefine.ADD_DEVICE_CONFIG, which is a String; the two are
         * reached only through their nested interface names.
         */
        int ADD_DEVICE_CONFIG = 156;
        /**
         * 添加设备
         */
        int DEVICE_ADD_REQUEST_CODE = 146;

        /**
         * 云升级
         */
        int DEVICE_UPDATA_REQUEST_CODE = 144;

        int LINK_DEVICE_SELECT_REQUEST_CODE = 150;

        int DIALOG_REQUEST_CODE = 142;

        int PUSH_SELECT_REQUEST_CODE = 148;

        int PART_DELETE_REQUEST_CODE = 152;

        int PUSH_REQUEST_CODE = 128;
        int PUSH_SUCCESS_RESUIL_CODE = 129;
        int PUSH_CANLCE_RESUIL_CODE = 130;

        int SETTING_PTZ_REQUEST_CODE = 132;
        int SETTING_CAPTURE_REQUEST_CODE = 134;
        int SETTING_PUSH_REQUEST_CODE = 136;
        int SETTING_PLAYBACK_REQUEST_CODE = 138;
        int SETTING_DENOISE_CODE = 139;
        int UPDATE_PASSWORD_REQUEST_CODE = 140;//修改密码

        int OPEN_DEVICE_LIST = 120;
        int CAPTUER_DEVICE_CAED_REQUEST_CODE = 121;

        int OPEN_TALK_LIST_REQUEST_CODE = 122;

        int CAPTUER_REQUEST_CODE = 124;
        /**
         * The sharing and authorization codes fill 213 to 220 exactly once each, though not in
         * declaration order.
         */
        int CHANGE_AUTHORIZATION_MODE_DONE = 214;
        int ADD_SHARE_ACCOUNT_OVER = 217;
        int CANCEL_SHARE_ACCOUNT_COMPANY_OVER = 220;
        int READD_SHARE_ACCOUNT_COMPANY_OVER = 219;
        int ADD_SHARE_ACCOUNT_COMPANY_OVER = 218;

        int AUTHORIZATION_MODE = 213;
        int FACEDB_SPINNER_REQUEST_CODE = 216;


        int MODIFY_CHANNEL_NAME = 215;

        int SMARTCONFIG_REQUEST_CODE = 126;
        int CHANNGE_SELECTCOUNTRY_REQUEST_CODE = 125;
        int FORCE_CHANGE_PWD = 127;

        int CLOUD_PWD_FORGET_REQUEST_CODE = 161;
        int CLOUD_PWD_FORGET_CONFIRM_RESULT_CODE = 163;

        int TELRILOR_CONFIG_SOUND_REQUEST_CODE = 154;


        int DEVICE_SETTINGS_TIME_ZONE = 158;
        int DEVICE_SETTINGS_SUMMER_TIME = 160;


        /**
         * 306 sits within the 300 to 308 block used by the network configuration codes below, as
         * does OPEN_DATE_REQUEST_CODE (307); each value in the block is still used once.
         */
        int ADD_DEVICE_UNI_DEFAULT_REQUEST_CODE = 306;
        // 添加设备
        int DEVICE_SETTING_NET_CONFIG_REQUEST = 300;
        int DEVICE_SETTING_NET_CONFIG_FINISH = 301;
        int DEVICE_SETTING_NET_CONFIG_PWD_SUCCESS = 302;
        int DEVICE_SETTING_NET_CONFIG_PWD_REQUEST = 303;
        int DEVICE_SETTING_NET_CONFIG_REQUEST_FROM_FUNCTION = 304;
        int DEVICE_SETTING_NET_CONFIG_RESULT_TO_FUNCTION = 305;
        int DEVICE_SETTING_NET_WAIT_SUCCESS = 308;


        // 配置向导进入设备方式界面
        int SETTING_START_DEFAULT_VIEW = 400;

        // 从主页编辑列表进入设备功能界面的请求码
        int DEVICE_FUNCTION_EDIT_CODE = 200;
        int DEVICE_FUNCTION_SHARE_CODE = 201;
        int DEVICE_FUNCTION_CLOUD_UPGRADE_CODE = 202;
        int DEVICE_FUNCTION_TIME_ZONE_CODE = 203;
        int DEVICE_FUNCTION_REMOTE_CONFIG_CODE = 204;
        int DEVICE_FUNCTION_ALARMOUT_CODE = 206;
        int DEVICE_FUNCTION_SD_MANAGER_CODE = 207;
        int DEVICE_FUNCTION_STREAM_CONFIG_CODE = 208;
        /**
         * These three strings equal IntentKey.DEVICE_ID, IntentKey.DEV_SN and IntentKey.TYPE, so a
         * value put under either constant is read back under the other.
         */
        String DEVICE_ID = "deviceId";
        String DEV_SN = "devSN";
        String TYPE = "type";

        int OPEN_DATE_REQUEST_CODE = 307;
    }


    /**
     * 服务器识别手机平台标志
     */
    interface Platform {
        /**
         * The two platform values, 100 and 101, are distinct.
         */
        int PLATFORM_DCLOUD = 101;
        int PLATFORM_LORRENO = 100;
    }

    interface AccountState {
        String REGISTERED = "registered";           //已注册
        String UNREGISTERED = "unregistered";       //未注册
        String UPGRADEABLE = "upgradeable";         //可升级
    }

    /**
     * 设备状态
     */
    interface DeviceState {
        /**
         * Known states run 0 to 3, and the no-cache value is -1, outside that range, so it cannot
         * be mistaken for a real state.
         */
        int DEVICE_STATE_ONLINE = 0;
        int DEVICE_STATE_OFFLINE = 1;
        int DEVICE_STATE_NOTP2P = 2;
        int DEVICE_STATE_UNKNOWN = 3;
        int DEVICE_STATE_NOCACHE = -1; // 服务器没有设备状态的缓存
    }

    interface SplitModeDefine {
        /**
         * The modes are declared out of numeric order (4, 6, 16, 9), so their order in the source
         * says nothing about their size.
         */
        int SPLIT_MODE_FOUR = 4;
        int SPLIT_MODE_SIX = 6;
        int SPLIT_MODE_SIXTEEN = 16;
        int SPLIT_MODE_NINE = 9;
    }

    /**
     * 时间段所用定义(每天的时间段数量、一周的天数和包括节日在内的天数)
     *
     */
    interface TimeSection {
        /**
         * A weekly table sized DAYS_OF_WEEK_WITH_HOLIDAY by MAX_COUNT_OF_TS holds 8 × 6 = 48
         * sections; the eighth row is the one beyond the seven weekdays.
         */
        int MAX_COUNT_OF_TS = 6;

        int DAYS_OF_WEEK = 7;
        int DAYS_OF_WEEK_WITH_HOLIDAY = 8;
    }

    interface TAG {
        /**
         * Log tag string.
         */
        String C2DM_TAG = "C2DM";
    }


    /**
     * Dcloud平台 报警推送消息中"alarmType"字段的所有定义
     */
    interface AlarmTypeDCloud {
        /**
         * These values start with a lower-case letter, unlike the PUSH_TYPE strings, so
         * "crossLineDetection" here does not equal PUSH_TYPE_CROSS_LINE_DETECTION
         * ("CrossLineDetection").
         */
        String CROSSLINE_DETECTION_TYPE = "crossLineDetection";     //跨线
        String CROSSREGION_DETECTION_TYPE = "crossRegionDetection"; //越界
        String OFFLINE_TYPE = "offline";                            //掉线
        String SMD_HUMAN_TYPE = "smdHuman";                         //人形
        String SMD_VEHICLE_TYPE = "smdVehicle";                     //车辆
        String VIDEO_BLIND_TYPE = "videoBlind";                     //视频遮挡
        String VIDEO_MOTION_TYPE = "videoMotion";                   //视频移动


        /**
         * The transfer_ values are "transfer_" followed by a PUSH_TYPE string, such as
         * "transfer_StorageFailure" from PUSH_TYPE_STORAGE_FAILURE, so the suffix after the prefix
         * can be compared with that list.
         */
        String IPC_OUT_ALARM_TYPE = "transfer_AlarmIPC";            //IPC对外报警
        String TRANSFER_NET_MONITOR_ABORT_TYPE = "transfer_NetMonitorAbort";       //离线
        String TRANSFER_SCENE_CHANGE_TYPE = "transfer_SceneChange";                  //场景变化
        String LEFT_TYPE = "transfer_LeftDetection";                             //物品遗留
        String TAKEN_AWAY_TYPE = "transfer_TakenAwayDetection";                           //物品丢失
        String UNFOCUS_TYPE = "transfer_VideoUnFocus";                             //失焦
        String TRANSFER_STORAGE_NOT_EXIT_TYPE = "transfer_StorageNotExist";              //无存储设备
        String TRANSFER_STORAGE_FAILURE_TYPE = "transfer_StorageFailure";                //存储设备故障
        String TRANSFER_STORAGE_LOW_SPACE_TYPE = "transfer_StorageLowSpace";                 //存储空间不足
        String TRAFFIC_JUNCTION = "transfer_TrafficJunction";                           //交通路口


        /**
         * The light and siren values come in on/off pairs, but the siren-on value is spelled
         * "sirenON", with upper-case ON, while the off value is "sirenOff"; an exact match needs
         * each spelling as written.
         */
        String WHITELIGHT_ON_TYPE = "whiteLightOn";                                 //开灯
        String WHITELIGHT_OFF_TYPE = "whiteLightOff";                                //关灯
        String SIREN_ON_TYPE = "sirenON";                                     //开警笛
        String SIREN_OFF_TYPE = "sirenOff";                                    //关警笛

        /**
         * The ai values share the prefix "ai" and then name the target and whether it is a line or
         * an area rule; every one of them is a distinct string.
         */
        String AI_S_FACE_COMPA_TYPE = "aiSFaceCompa";
        String AI_A_FACE_COMPA_TYPE = "aiAFaceCompa";
        String AI_STRANGER_FACE_COMPA_TYPE = "aiStrangerFaceCompa";
        String AI_FRIEND_FACE_COMPA_TYPE = "aiFriendFaceCompa";
        String AI_VEH_LINE_TYPE = "aiVehLine";
        String AI_UNKNOWN_LINE_TYPE = "aiUnknownLine";
        String AI_PER_LINE_TYPE = "aiPerLine";
        String AI_VEH_AREA_TYPE = "aiVehArea";
        String AI_NON_VEH_AREA = "aiNonVehArea";
        String AI_UNKNOWN_AREA = "aiUnknownArea";
        String AI_FACE_DETECT_TYPE = "aiFaceDetect";                     //人脸检测
        String AI_NON_VEH_LINE_TYPE = "aiNonVehLine";
        String AI_PER_AREA_TYPE = "aiPerArea";

        String CALL_EVENT_TYPE = "callEvent";
    }

    /**
     * 报警类型编号
     */
    interface AlarmId {
        /**
         * The ids run from 0 to 19 with no gaps or repeats, so each one can index an array of 20
         * entries directly.
         */
        int VIDEO_MOTION_ID = 0;
        int SMART_MOTION_ID = 1;
        int CROSS_REGION_ID = 2;
        int CROSS_LINE_ID = 3;
        int SCENE_CHANGE_ID = 4;
        int VIDEO_BLIND_ID = 5;
        int FACE_EVENT_ID = 6;
        int STORAGE_ID = 7;
        int OTHER_ALARM_ID = 8;
        int UN_FOCUS_ID = 9;
        int TRAFFIC_JUNCTION_ID = 10;
        int CHANNEL_OFFLINE_ID = 11;
        int THING_LEFT_ID = 12;
        int THING_MISS_ID = 13;
        int NO_DISK_ID = 14;
        int DISK_FULL_ID = 15;
        int DISK_FAILURE_ID = 16;
        int SMART_HUMAN_ID = 17;
        int SMART_VEHICLE_ID = 18;
        int IPC_OUT_ALARM_ID = 19;
    }
}
