package app.device4;

import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.buss.commonmodule.device.WlanInfo;

import java.util.List;

import provider.AppContext;

/**
 * What the add-device flow knows about the device being added, from the first screen to the last:
 * one shared instance ({@link #getInstance()}, also reached as {@link #instance()} and
 * {@link #getDeviceInfo()}), emptied by {@link #reset()} when an add flow starts or ends. The
 * details screen keeps its own part in {@link #getAddInfo()}. Presenters also build plain
 * instances of their own to run the checks ({@link #checkLocalOnline(Handler)} ...), which read
 * the shared instance.
 * <p>
 * The string constants are matched by substring against device types, models, SSIDs and account
 * tags. Where the presenters show a family name for a group of them (DB, L26, C26, DS, VTO,
 * TELRILOR, ARC), the group holds that name; every other one holds its own name.
 */
public class DeviceSettings {

    public static final String ACCESS = "ACCESS";
    public static final String ACCESS_TYPE = "ACCESS_TYPE";
    public static final String ACCOUNT_TYPE_EIGHTH = "ACCOUNT_TYPE_EIGHTH";
    public static final String ACCOUNT_TYPE_FIFTH = "ACCOUNT_TYPE_FIFTH";
    public static final String ACCOUNT_TYPE_FIRST = "ACCOUNT_TYPE_FIRST";
    public static final String ACCOUNT_TYPE_FOURTH = "ACCOUNT_TYPE_FOURTH";
    public static final String ACCOUNT_TYPE_NINTH = "ACCOUNT_TYPE_NINTH";
    public static final String ACCOUNT_TYPE_SECOND = "ACCOUNT_TYPE_SECOND";
    public static final String ACCOUNT_TYPE_SEVENTH = "ACCOUNT_TYPE_SEVENTH";
    public static final String ACCOUNT_TYPE_SIXTH = "ACCOUNT_TYPE_SIXTH";
    public static final String ACCOUNT_TYPE_TENTH = "ACCOUNT_TYPE_TENTH";
    public static final String ACCOUNT_TYPE_THIRD = "ACCOUNT_TYPE_THIRD";
    public static final String ALARMCP = "ALARMCP";
    public static final String ALARM_BELL_TYPE = "ALARM_BELL_TYPE";
    public static final String ALARM_BOX_TYPE = "TELRILOR";
    public static final String ALARM_CP_TYPE = "ALARM_CP_TYPE";
    public static final String ALARM_STATION_TYPE = "ALARM_STATION_TYPE";
    public static final String ARC = "ARC";
    public static final String ARC_ABILITY = "ARC";
    public static final String ARC_TIP_TYPE = "ARC";
    public static final String BIND_DEVICE_TYPE = "BIND_DEVICE_TYPE";
    public static final String C26_TIP_TYPE_1 = "C26";
    public static final String C26_TIP_TYPE_2 = "C26";
    public static final String C26_TIP_TYPE_3 = "C26";
    public static final String C26_TIP_TYPE_4 = "C26";
    public static final String C26_TIP_TYPE_5 = "C26";
    public static final String C26_TYPE = "C26";
    public static final String C26_TYPE_1 = "C26";
    public static final String C26_TYPE_2 = "C26";
    public static final String C26_TYPE_3 = "C26";
    public static final String C26_TYPE_A = "C26";
    public static final String C26_TYPE_B = "C26";
    public static final String C26_TYPE_C = "C26";
    public static final String CLOUD_MAIN = "CLOUD_MAIN";
    public static final String CLOUD_SECOND = "CLOUD_SECOND";
    public static final String CLOUD_THIRD = "CLOUD_THIRD";
    public static final String CONTROL = "CONTROL";
    public static final String DB11 = "DB";
    public static final String DB11_TIP_TYPE_1 = "DB";
    public static final String DB11_TIP_TYPE_2 = "DB";
    public static final String DB11_TIP_TYPE_3 = "DB";
    public static final String DB_TYPE_1 = "DB";
    public static final String DB_TYPE_2 = "DB";
    public static final String DB_TYPE_A = "DB";
    public static final String DB_TYPE_B = "DB";
    public static final String DEVICE_TYPE_ALARM_HOST = "DEVICE_TYPE_ALARM_HOST";
    public static final String DEVICE_TYPE_OTHER = "DEVICE_TYPE_OTHER";
    public static final String DEVICE_TYPE_PRIMARY = "DEVICE_TYPE_PRIMARY";
    public static final String DEVICE_TYPE_SECONDARY = "DEVICE_TYPE_SECONDARY";
    public static final String DOOR_MAGNETISM_TYPE = "DOOR_MAGNETISM_TYPE";
    public static final String DOOR_MAGNET_TYPE = "DOOR_MAGNET_TYPE";
    public static final String DS11 = "DS11";
    public static final String DS2 = "DS2";
    public static final String DS_MODEL_TYPE = "DS";
    public static final String DS_TYPE_1 = "DS";
    public static final String DS_TYPE_2 = "DS";
    public static final String GATEWAY_TYPE = "GATEWAY_TYPE";
    public static final String GATE_MAGNETISM = "GATE_MAGNETISM";
    public static final String HCVR = "HCVR";
    public static final String HIDE_KEYWORD = "HIDE_KEYWORD";
    public static final String IPC_WIRED = "IPC_WIRED";
    public static final String IPC_WIRELESS = "IPC_WIRELESS";
    public static final String L26_TYPE = "L26";
    public static final String L26_TYPE_1 = "L26";
    public static final String L26_TYPE_2 = "L26";
    public static final String L26_TYPE_A = "L26";
    public static final String L26_TYPE_B = "L26";
    public static final String LOGIN_DEVICE_TYPE_1 = "LOGIN_DEVICE_TYPE_1";
    public static final String LOGIN_DEVICE_TYPE_2 = "LOGIN_DEVICE_TYPE_2";
    public static final String LOGIN_DEVICE_TYPE_3 = "LOGIN_DEVICE_TYPE_3";
    public static final String LOGIN_DEVICE_TYPE_4 = "LOGIN_DEVICE_TYPE_4";
    public static final String LOGIN_DEVICE_TYPE_5 = "LOGIN_DEVICE_TYPE_5";
    public static final String LOGIN_DEVICE_TYPE_6 = "LOGIN_DEVICE_TYPE_6";
    public static final String LOGIN_DEVICE_TYPE_7 = "LOGIN_DEVICE_TYPE_7";
    public static final String LOGIN_DEVICE_TYPE_8 = "LOGIN_DEVICE_TYPE_8";
    public static final String LOGIN_DEVICE_TYPE_9 = "LOGIN_DEVICE_TYPE_9";
    public static final String MORE_OPTIONS_TYPE = "MORE_OPTIONS_TYPE";
    public static final String NVR = "NVR";
    public static final String PANO = "PANO";
    public static final String PANO2 = "PANO2";
    public static final String PIR = "PIR";
    public static final String PIR_TYPE = "PIR_TYPE";
    public static final String PTZ = "PTZ";
    public static final String PTZ2 = "PTZ2";
    public static final String REMOTE_CONTROL_TYPE = "REMOTE_CONTROL_TYPE";
    public static final String SELF_NAMED_TYPE = "SELF_NAMED_TYPE";
    public static final String SOFT_AP_TYPE = "SOFT_AP_TYPE";
    public static final String SUPPORTED_TYPE = "SUPPORTED_TYPE";
    public static final String SWITCH = "SWITCH";
    public static final String TAG_HIDE_OPTIONS = "TAG_HIDE_OPTIONS";
    public static final String TAG_MAIN = "TAG_MAIN";
    public static final String TAG_MAIN_ALT = "TAG_MAIN_ALT";
    public static final String TAG_MAIN_OTHER = "TAG_MAIN_OTHER";
    public static final String TAG_SECOND = "TAG_SECOND";
    public static final String TAG_THIRD = "TAG_THIRD";
    public static final String TAG_THIRD_ALT = "TAG_THIRD_ALT";
    public static final String TELRILOR_TYPE = "TELRILOR";
    public static final String TITLE_KEYWORD = "TITLE_KEYWORD";
    public static final String TYPE_0_108_FIFTH = "TYPE_0_108_FIFTH";
    public static final String TYPE_0_108_FIRST = "TYPE_0_108_FIRST";
    public static final String TYPE_0_108_FOURTH = "TYPE_0_108_FOURTH";
    public static final String TYPE_0_108_SECOND = "TYPE_0_108_SECOND";
    public static final String TYPE_0_108_THIRD = "TYPE_0_108_THIRD";
    public static final String TYPE_3_10_FIRST = "TYPE_3_10_FIRST";
    public static final String TYPE_3_10_SECOND = "TYPE_3_10_SECOND";
    public static final String TYPE_3_10_THIRD = "TYPE_3_10_THIRD";
    public static final String TYPE_ACCESS = "TYPE_ACCESS";
    public static final String TYPE_ADD_RESTRICTED = "TYPE_ADD_RESTRICTED";
    public static final String TYPE_ALARM_CP = "TYPE_ALARM_CP";
    public static final String TYPE_ALARM_STATION = "TYPE_ALARM_STATION";
    public static final String TYPE_ARC = "ARC";
    public static final String TYPE_C26 = "C26";
    public static final String TYPE_CLOUD_FIRST = "TYPE_CLOUD_FIRST";
    public static final String TYPE_CLOUD_FOURTH = "TYPE_CLOUD_FOURTH";
    public static final String TYPE_CLOUD_SECOND = "TYPE_CLOUD_SECOND";
    public static final String TYPE_CLOUD_THIRD = "TYPE_CLOUD_THIRD";
    public static final String TYPE_CONTROL = "TYPE_CONTROL";
    public static final String TYPE_DENARY = "TYPE_DENARY";
    public static final String TYPE_DEVICE_11 = "TYPE_DEVICE_11";
    public static final String TYPE_DEVICE_5 = "TYPE_DEVICE_5";
    public static final String TYPE_DEVICE_6 = "TYPE_DEVICE_6";
    public static final String TYPE_DEVICE_8 = "TYPE_DEVICE_8";
    public static final String TYPE_DEVICE_9 = "TYPE_DEVICE_9";
    public static final String TYPE_DEVICE_DEFAULT = "TYPE_DEVICE_DEFAULT";
    public static final String TYPE_DS_ALT = "DS";
    public static final String TYPE_ELEVEN = "TYPE_ELEVEN";
    public static final String TYPE_GATEWAY = "TYPE_GATEWAY";
    public static final String TYPE_IPC_A = "TYPE_IPC_A";
    public static final String TYPE_IPC_B = "TYPE_IPC_B";
    public static final String TYPE_IPC_WIRED = "TYPE_IPC_WIRED";
    public static final String TYPE_IPC_WIRELESS = "TYPE_IPC_WIRELESS";
    public static final String TYPE_K = "TYPE_K";
    public static final String TYPE_L = "TYPE_L";
    public static final String TYPE_L26 = "L26";
    public static final String TYPE_LOCAL_FIFTH = "TYPE_LOCAL_FIFTH";
    public static final String TYPE_LOCAL_FIRST = "TYPE_LOCAL_FIRST";
    public static final String TYPE_LOCAL_FOURTH = "TYPE_LOCAL_FOURTH";
    public static final String TYPE_LOCAL_NO_CLOUD = "TYPE_LOCAL_NO_CLOUD";
    public static final String TYPE_LOCAL_SECOND = "TYPE_LOCAL_SECOND";
    public static final String TYPE_LOCAL_SSID = "TYPE_LOCAL_SSID";
    public static final String TYPE_LOCAL_THIRD = "TYPE_LOCAL_THIRD";
    public static final String TYPE_LOGIN_RESTRICTED = "TYPE_LOGIN_RESTRICTED";
    public static final String TYPE_M = "TYPE_M";
    public static final String TYPE_MAGNETISM = "TYPE_MAGNETISM";
    public static final String TYPE_N = "TYPE_N";
    public static final String TYPE_NONARY = "TYPE_NONARY";
    public static final String TYPE_O = "TYPE_O";
    public static final String TYPE_OCTONARY = "TYPE_OCTONARY";
    public static final String TYPE_P = "TYPE_P";
    public static final String TYPE_PASSWORD_FIRST = "TYPE_PASSWORD_FIRST";
    public static final String TYPE_PASSWORD_SECOND = "TYPE_PASSWORD_SECOND";
    public static final String TYPE_PIR = "TYPE_PIR";
    public static final String TYPE_PRIMARY = "TYPE_PRIMARY";
    public static final String TYPE_Q = "TYPE_Q";
    public static final String TYPE_QUATERNARY = "TYPE_QUATERNARY";
    public static final String TYPE_QUINARY = "TYPE_QUINARY";
    public static final String TYPE_R = "TYPE_R";
    public static final String TYPE_S = "TYPE_S";
    public static final String TYPE_SECONDARY = "TYPE_SECONDARY";
    public static final String TYPE_SENARY = "TYPE_SENARY";
    public static final String TYPE_SEPTENARY = "TYPE_SEPTENARY";
    public static final String TYPE_SWITCH = "TYPE_SWITCH";
    public static final String TYPE_TERTIARY = "TYPE_TERTIARY";
    public static final String TYPE_V = "TYPE_V";
    public static final String TYPE_VTO = "VTO";
    public static final String TYPE_W = "TYPE_W";
    public static final String TYPE_WARNING = "TYPE_WARNING";
    public static final String TYPE_XVR = "TYPE_XVR";
    public static final String TYPE_XVR_ALT = "TYPE_XVR_ALT";
    public static final String TYPE_XVR_ALT2 = "TYPE_XVR_ALT2";
    public static final String VTH = "VTH";
    public static final String VTO_TYPE = "VTO";
    public static final String WARNING = "WARNING";
    public static final String WIRED_IPC_TYPE = "WIRED_IPC_TYPE";
    public static final String WIRELESS_IPC_TYPE = "WIRELESS_IPC_TYPE";
    public static final String XVR = "XVR";
    public static final String XVR_ALT_TYPE = "XVR_ALT_TYPE";
    public static final String XVR_EXTRA_TYPE = "XVR_EXTRA_TYPE";
    public static final String XVR_TYPE = "XVR_TYPE";


    /** Register modes the details screen offers; the add types of {@link AddInfo} are these. */
    public static final int MODE_IP_DOMAIN = 0;
    public static final int MODE_P2P = 1;
    public static final int MODE_DDNS = 2;
    public static final int MODE_QUICK_DDNS = 3;
    public static final int MODE_IP = 4;

    public static final int ADD_TYPE_IP = MODE_IP_DOMAIN;
    public static final int ADD_TYPE_SN = MODE_P2P;
    public static final int ADD_TYPE_ADDRESS = MODE_DDNS;
    public static final int ADD_TYPE_ADDRESS_ALT = MODE_QUICK_DDNS;
    public static final int ADD_TYPE_GATEWAY = MODE_IP;

    /** How the device joins the network; -1 while none is chosen. */
    public static final int CONFIG_MODE_WIRED = 0;
    public static final int CONFIG_MODE_SMART_CONFIG = 1;
    public static final int CONFIG_MODE_SOFTAP = 2;

    /** Time a cloud request of the add flow may take, in milliseconds. */
    private static final int CLOUD_TIMEOUT = 15000;

    /** Port the device SDK logs in on when the flow knows no other. */
    private static final int DEFAULT_PORT = 37777;

    private static DeviceSettings instance;
    private static AddInfo addInfo;

    /** Way the add flow was opened with (100 scan, 101 type list, 102 LAN search, 104 from a device). */
    private int addWay = -1;
    /** 0 local, 1 cloud, as the edit screen sets it; the type list compares it with the add ways too. */
    private int addType;
    private int configMode = -1;
    private int scanMode;
    private int linkType;
    private int status;
    private int volume;
    private int qrType;
    private String sn;
    private String ip;
    private String port;
    private String userName;
    private String password;
    private String type;
    private String subType;
    private String deviceType;
    private String deviceModel;
    private String deviceName;
    private String deviceId;
    private String ssid;
    private String mac;
    private String sessionId;
    private String roomNumber;
    private String index;
    private String qrParam;
    private String qrExtra;
    private String sc;
    private String show;
    private String onlineResult;
    private boolean cloud;
    private boolean doorDevice;
    private boolean needInit;
    private boolean initialized;
    private boolean manualInput;
    private long loginHandle;
    private long softapLoginHandle = -1;
    private NET_OUT_WLAN_ACCESSPOINT accessPoint;
    private NET_WLAN_ACCESSPOINT_INFO accessPointInfo;
    private List<WlanInfo> wlanList;
    private WlanInfo wlanInfo;
    private DeviceEntity gateDevice;

    public static synchronized DeviceSettings getInstance() {
        if (instance == null) {
            instance = new DeviceSettings();
        }
        return instance;
    }

    public static DeviceSettings instance() {
        return getInstance();
    }

    public static DeviceSettings getDeviceInfo() {
        return getInstance();
    }

    public static synchronized AddInfo getAddInfo() {
        if (addInfo == null) {
            addInfo = new AddInfo();
        }
        return addInfo;
    }

    /** Forgets everything about the last add flow. */
    public static synchronized void reset() {
        instance = null;
        addInfo = null;
    }

    /** The device's hotspot is named by the SSID the flow knows for the device. */
    public static String getSoftApSsid() {
        return getInstance().getDeviceSsid();
    }

    public static String getHotspotSsid() {
        return getInstance().getDeviceSsid();
    }

    /**
     * The model of a device the LAN search found: its detailed type, else its type; empty when it
     * reported neither.
     */
    public static String resolveDeviceModel(DeviceSearchInfo info) {
        return TextUtils.isEmpty(info.getDetailType()) ? info.getDeviceType() : info.getDetailType();
    }

    public int getAddWay() {
        return addWay;
    }

    public void setAddWay(int addWay) {
        this.addWay = addWay;
    }

    /** The add way under the names the steps read it by. */
    public void setStep(int step) {
        this.addWay = step;
    }

    public void setEntryType(int entryType) {
        this.addWay = entryType;
    }

    public int getEntryType() {
        return addWay;
    }

    public int getAddMode() {
        return addWay;
    }

    public int getKind() {
        return addWay;
    }

    public int getMode() {
        return addWay;
    }

    public int getState() {
        return addWay;
    }

    public int getLocalTaskId() {
        return addWay;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }

    public void setConfigMode(int configMode) {
        this.configMode = configMode;
    }

    public boolean isSoftAp() {
        return configMode == CONFIG_MODE_SOFTAP;
    }

    public boolean isApMode() {
        return isSoftAp();
    }

    public boolean isSoftApConfigFlow() {
        return isSoftAp();
    }

    public int getScanMode() {
        return scanMode;
    }

    public int getLinkType() {
        return linkType;
    }

    public int getStatus() {
        return status;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /** The serial number, whichever name a step gives it. */
    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getDeviceSn() {
        return sn;
    }

    public void setDeviceSn(String sn) {
        this.sn = sn;
    }

    public String getSerialNumber() {
        return sn;
    }

    public void setSerialNumber(String sn) {
        this.sn = sn;
    }

    /** The serial number may be typed only when no step has brought one. */
    public boolean isSnEditable() {
        return TextUtils.isEmpty(sn);
    }

    public void setManualInput(boolean manualInput) {
        this.manualInput = manualInput;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /** On the device's own hotspot the gateway is the device. */
    public void setGatewayIp(String gatewayIp) {
        this.ip = gatewayIp;
    }

    public String getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUsername() {
        return userName;
    }

    public void setUsername(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDevicePwd(String password) {
        this.password = password;
    }

    /** The hotspot of a soft-AP device takes the device password. */
    public String getSoftApPassword() {
        return password;
    }

    /** The type picked on the type list (or given by the device the flow was opened with). */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /** The device's type as the QR code, the search or the cloud reports it. */
    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    /** For a detector the device type is the detector kind. */
    public String getDetectorTypes() {
        return deviceType;
    }

    /** What the device can do, as far as the add flow knows it: its type (an ARC hub's holds "ARC"). */
    public String getAbilities() {
        return deviceType;
    }

    /** The alarm hub a detector is added to: the one the flow was opened from, then the one picked. */
    public void setAboutGateDevice(DeviceEntity gateDevice) {
        this.gateDevice = gateDevice;
    }

    /** The hub picked for pairing. */
    public void saveDevice(DeviceEntity gateDevice) {
        this.gateDevice = gateDevice;
    }

    /** The hub a detector was paired with. */
    public void onDevicePaired(DeviceEntity gateDevice) {
        this.gateDevice = gateDevice;
    }

    public DeviceEntity getDevice() {
        return gateDevice;
    }

    public DeviceEntity getArcDevice() {
        return gateDevice;
    }

    public boolean isVto() {
        return deviceType != null && deviceType.contains(VTO_TYPE);
    }

    public boolean isVtoDevice() {
        return isVto();
    }

    public String getDeviceModel() {
        return deviceModel;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public String getModel() {
        return deviceModel;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isCloud() {
        return cloud;
    }

    public void setCloud(boolean cloud) {
        this.cloud = cloud;
    }

    public boolean isCloudDevice() {
        return cloud;
    }

    public boolean isCloudFlow() {
        return cloud;
    }

    /** Set by a successful online check. */
    public boolean isCloudOnline() {
        return onlineResult != null;
    }

    public void setOnlineResult(String onlineResult) {
        this.onlineResult = onlineResult;
    }

    /** The SSID of the device's network (its hotspot in the soft-AP flow). */
    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getDeviceSsid() {
        return ssid;
    }

    public String getMac() {
        return mac;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getRoomNumber() {
        return roomNumber;
    }

    public void setRoomNumber(String roomNumber) {
        this.roomNumber = roomNumber;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public void setQrType(int qrType) {
        this.qrType = qrType;
    }

    public void setQrParam(String qrParam) {
        this.qrParam = qrParam;
    }

    public void setQrExtra(String qrExtra) {
        this.qrExtra = qrExtra;
    }

    public void setSc(String sc) {
        this.sc = sc;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setDoorDevice(boolean doorDevice) {
        this.doorDevice = doorDevice;
    }

    public void setNeedInit(boolean needInit) {
        this.needInit = needInit;
    }

    public void setInitRequired(boolean initRequired) {
        this.needInit = initRequired;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public long getLoginHandle() {
        return loginHandle;
    }

    public void setLoginHandle(long loginHandle) {
        this.loginHandle = loginHandle;
    }

    public long getSoftapLoginHandle() {
        return softapLoginHandle;
    }

    public void setSoftapLoginHandle(long softapLoginHandle) {
        this.softapLoginHandle = softapLoginHandle;
    }

    public NET_OUT_WLAN_ACCESSPOINT getAccessPoint() {
        return accessPoint;
    }

    public void setAccessPoint(NET_OUT_WLAN_ACCESSPOINT accessPoint) {
        this.accessPoint = accessPoint;
    }

    public NET_WLAN_ACCESSPOINT_INFO getAccessPointInfo() {
        return accessPointInfo;
    }

    public void setAccessPointInfo(NET_WLAN_ACCESSPOINT_INFO accessPointInfo) {
        this.accessPointInfo = accessPointInfo;
    }

    /** Wi-Fi can be configured once the device has reported the networks it sees. */
    public boolean isWlanEnabled() {
        return wlanList != null && !wlanList.isEmpty();
    }

    public List<WlanInfo> getWlanList() {
        return wlanList;
    }

    public void setWlanList(List<WlanInfo> wlanList) {
        this.wlanList = wlanList;
    }

    public WlanInfo getWlanInfo() {
        return wlanInfo;
    }

    public void setWlanInfo(WlanInfo wlanInfo) {
        this.wlanInfo = wlanInfo;
    }

    /**
     * Logs in to the device of the shared instance (address, port, account) on a worker thread and
     * logs out again. The handler gets what 0 with the serial number when the device answered,
     * else what -1 with the SDK's error code in arg1.
     */
    public void checkLocalOnline(final Handler handler) {
        final DeviceSettings device = getInstance();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int devicePort = TextUtils.isEmpty(device.port) ? DEFAULT_PORT : Integer.parseInt(device.port);
                Integer error = 0;
                long handle = INetSDK.LoginEx2(device.ip, devicePort, device.userName, device.password, 0, null,
                        new NET_DEVICEINFO_Ex(), error);
                if (handle != 0) {
                    INetSDK.Logout(handle);
                    handler.obtainMessage(0, device.sn).sendToTarget();
                } else {
                    handler.obtainMessage(-1, INetSDK.GetLastError(), 0).sendToTarget();
                }
            }
        }).start();
    }

    /** The device check of a device reached on the local network. */
    public void checkDeviceOnline(Handler handler) {
        checkLocalOnline(handler);
    }

    /**
     * Asks the cloud whether the device of the shared instance is online, on a worker thread. The
     * handler gets what 0 with the serial number (the device's id on the cloud) when it is, else
     * what -1, with the cloud's exception in obj when it could not answer.
     */
    public void checkCloudOnline(final Handler handler) {
        final String deviceSn = getInstance().sn;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (AppContext.getCloudService().checkDeviceOnline(deviceSn, CLOUD_TIMEOUT)) {
                        handler.obtainMessage(0, deviceSn).sendToTarget();
                    } else {
                        handler.obtainMessage(-1).sendToTarget();
                    }
                } catch (BusinessException e) {
                    handler.obtainMessage(-1, e).sendToTarget();
                }
            }
        }).start();
    }

    /** Drops the pending session of the device {@code sn} when it is the one named. */
    public void cancelSession(String sn, String sessionId) {
        DeviceSettings device = getInstance();
        if (sessionId != null && sessionId.equals(device.sessionId) && TextUtils.equals(sn, device.sn)) {
            device.sessionId = null;
        }
    }

    /**
     * The details screen's part of the add flow. Way, serial number, address, account and room
     * are the shared instance's.
     */
    public static class AddInfo {
        private int addType = ADD_TYPE_SN;
        private int deviceType;
        private int forceMode;
        private int roomFlag;
        private String accountTag;
        private String roomConfig;
        private String pageTag;
        private boolean checked;

        public int getAddWay() {
            return getInstance().addWay;
        }

        public int getAddType() {
            return addType;
        }

        public void setAddType(int addType) {
            this.addType = addType;
        }

        /** Kind of device: 1 gateway, 2 and 3 door devices, 4 alarm device, 0 any other. */
        public int getDeviceType() {
            return deviceType;
        }

        public int getForceMode() {
            return forceMode;
        }

        public int getRoomFlag() {
            return roomFlag;
        }

        public String getAccountTag() {
            return accountTag;
        }

        public void setAccountTag(String accountTag) {
            this.accountTag = accountTag;
        }

        /** The device is on the default cloud when no account tag moves it elsewhere. */
        public boolean isDefaultCloud() {
            return TextUtils.isEmpty(accountTag);
        }

        public String getSn() {
            return getInstance().sn;
        }

        public String getIp() {
            return getInstance().ip;
        }

        public String getUsername() {
            return getInstance().userName;
        }

        public String getPassword() {
            return getInstance().password;
        }

        public String getRoomNumber() {
            return getInstance().roomNumber;
        }

        public String getRoomConfig() {
            return roomConfig;
        }

        public String getPageTag() {
            return pageTag;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
