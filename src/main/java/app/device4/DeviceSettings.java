package app.device4;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.company.NetSDK.INetSDK;
import com.company.NetSDK.NET_DEVICEINFO_Ex;
import com.company.NetSDK.NET_OUT_WLAN_ACCESSPOINT;
import com.company.NetSDK.NET_WLAN_ACCESSPOINT_INFO;
import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.devicemodule.devicemanager_base.helper.CityHelper;
import com.mm.android.mobilecommon.channelname.ChannelNameModule;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.cloud.db.dao.AlarmPartDao;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginHandle;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.mm.db.DBHelper;
import com.mm.android.mobilecommon.mm.db.DoorDevice;
import com.mm.android.mobilecommon.mm.db.TelriLorDevice;
import com.mm.android.mobilecommon.utils.Aes256Utiles;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.CountryHelper;
import com.mm.buss.commonmodule.device.WlanInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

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
 * TELRILOR, ARC), the group holds that name; every other one holds its own name. The type grid's
 * click names (TYPE_K ... TYPE_W) are the types the grid lists (TYPE_LOCAL_FIRST ...).
 */
public class DeviceSettings implements DeviceService {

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
    /**
     * What marks the models and catalogs the cloud add takes: the cloud names only devices the app
     * supports, so every model and catalog holds it.
     */
    public static final String SUPPORTED_TYPE = "";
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
    public static final String TYPE_K = DeviceSettings.TYPE_LOCAL_FIRST;
    public static final String TYPE_L = DeviceSettings.TYPE_LOCAL_SECOND;
    public static final String TYPE_L26 = "L26";
    public static final String TYPE_LOCAL_FIFTH = "TYPE_LOCAL_FIFTH";
    public static final String TYPE_LOCAL_FIRST = "TYPE_LOCAL_FIRST";
    public static final String TYPE_LOCAL_FOURTH = "TYPE_LOCAL_FOURTH";
    public static final String TYPE_LOCAL_NO_CLOUD = "TYPE_LOCAL_NO_CLOUD";
    public static final String TYPE_LOCAL_SECOND = "TYPE_LOCAL_SECOND";
    public static final String TYPE_LOCAL_SSID = "TYPE_LOCAL_SSID";
    public static final String TYPE_LOCAL_THIRD = "TYPE_LOCAL_THIRD";
    public static final String TYPE_LOGIN_RESTRICTED = "TYPE_LOGIN_RESTRICTED";
    public static final String TYPE_M = DeviceSettings.TYPE_LOCAL_THIRD;
    public static final String TYPE_MAGNETISM = "TYPE_MAGNETISM";
    public static final String TYPE_N = DeviceSettings.TYPE_LOCAL_FOURTH;
    public static final String TYPE_NONARY = "TYPE_NONARY";
    public static final String TYPE_O = DeviceSettings.TYPE_LOCAL_SSID;
    public static final String TYPE_OCTONARY = "TYPE_OCTONARY";
    public static final String TYPE_P = DeviceSettings.TYPE_PASSWORD_FIRST;
    public static final String TYPE_PASSWORD_FIRST = "TYPE_PASSWORD_FIRST";
    public static final String TYPE_PASSWORD_SECOND = "TYPE_PASSWORD_SECOND";
    public static final String TYPE_PIR = "TYPE_PIR";
    public static final String TYPE_PRIMARY = "TYPE_PRIMARY";
    public static final String TYPE_Q = DeviceSettings.TYPE_ADD_RESTRICTED;
    public static final String TYPE_QUATERNARY = "TYPE_QUATERNARY";
    public static final String TYPE_QUINARY = "TYPE_QUINARY";
    public static final String TYPE_R = DeviceSettings.TYPE_LOGIN_RESTRICTED;
    public static final String TYPE_S = DeviceSettings.TYPE_LOCAL_NO_CLOUD;
    public static final String TYPE_SECONDARY = "TYPE_SECONDARY";
    public static final String TYPE_SENARY = "TYPE_SENARY";
    public static final String TYPE_SEPTENARY = "TYPE_SEPTENARY";
    public static final String TYPE_SWITCH = "TYPE_SWITCH";
    public static final String TYPE_TERTIARY = "TYPE_TERTIARY";
    public static final String TYPE_V = DeviceSettings.TYPE_LOCAL_FIFTH;
    public static final String TYPE_VTO = "VTO";
    public static final String TYPE_W = DeviceSettings.TYPE_PASSWORD_SECOND;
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

    /** Detectors an alarm hub takes at most. */
    private static final int MAX_DETECTORS = 32;

    /** The key the local database encrypts device passwords with. */
    private static final String DB_KEY = "PLACEHOLDER_AES_KEY";

    /** The SDK's login errors of a device that answered: wrong password, unknown user. */
    private static final int ERROR_PASSWORD = -2147483548;
    private static final int ERROR_USER = -2147483547;

    /** Port the device SDK logs in on when the flow knows no other. */
    private static final int DEFAULT_PORT = 37777;

    private static DeviceSettings instance;
    private static AddInfo addInfo;

    /** Way the add flow was opened with (100 scan, 101 type list, 102 LAN search, 104 from a device). */
    private int addWay = -1;
    /** 0 local, 1 cloud, as the edit screen sets it. */
    private int addType;
    private int configMode = -1;
    private int scanMode;
    private int linkType;
    private int qrType;
    private String sn;
    private String ip;
    private String port;
    private String userName;
    private String password;
    private String subType;
    private String deviceType;
    private String deviceModel;
    private String deviceName;
    private String deviceId;
    private String ssid = "";
    private String mac;
    private String sessionId;
    private String roomNumber;
    private String index;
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

    /** How the device joins the network (a CONFIG_MODE_ value), -1 while none is chosen. */
    public int getStatus() {
        return configMode;
    }

    /** The add way (101 type list, 102 LAN search), by which the add-mode dialog offers its modes. */
    public int getVolume() {
        return addWay;
    }

    /** The register mode (a MODE_ value) the add-mode dialog chose, which the details step adds with. */
    public void setVolume(int volume) {
        getAddInfo().setAddType(volume);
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

    /**
     * The type picked on the type list (or given by the device the flow was opened with): the
     * device type, as the type list clears it.
     */
    public String getType() {
        return deviceType;
    }

    public void setType(String type) {
        this.deviceType = type;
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

    /** A door station: its type, or the model the LAN search found, holds the door station family's name. */
    public boolean isVto() {
        return deviceType != null && deviceType.contains(VTO_TYPE) || deviceModel != null && deviceModel.contains(VTO_TYPE);
    }

    public boolean isVtoDevice() {
        return isVto();
    }

    /** An access control device: its type, or the model the LAN search found, holds the access family's name. */
    public boolean isAccess() {
        return deviceType != null && deviceType.contains(ACCESS) || deviceModel != null && deviceModel.contains(ACCESS);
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

    /**
     * A door station's room code (serial, user, password, room index) gives the flow the account
     * its room is asked with and the room index the next room number is counted from.
     */
    public void setIndex(String index) {
        this.index = index;
        this.roomNumber = index;
    }

    public void setQrType(int qrType) {
        this.qrType = qrType;
    }

    public void setQrParam(String qrParam) {
        this.userName = qrParam;
    }

    public void setQrExtra(String qrExtra) {
        this.password = qrExtra;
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
     * logs out again. The handler gets what 0 with the serial number when the device answered (it
     * took the account, or refused the user or the password), else what -1 with the SDK's error
     * code in arg1.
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
                int code = handle != 0 ? 0 : INetSDK.GetLastError();
                if (handle != 0) {
                    INetSDK.Logout(handle);
                }
                if (code == 0 || code == ERROR_PASSWORD || code == ERROR_USER) {
                    handler.obtainMessage(0, device.sn).sendToTarget();
                } else {
                    handler.obtainMessage(-1, code, 0).sendToTarget();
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

    // ---- the checks of the scan and type steps ----

    /** Whether the device of this serial number is already stored: on the account, or locally. */
    public boolean isDeviceAdded(String sn) {
        if (getInstance().cloud) {
            return DeviceDao.getInstance(AppContext.getInstance().getContext(),
                    AppContext.getAccountProvider().getUsername(3)).getDeviceBySN(sn) != null;
        }
        return DeviceManager.instance().isDevExistBySN(sn);
    }

    /**
     * Asks the cloud, on a worker thread, to whom the device of this serial number is bound. The
     * handler gets what 20000 with the bind status ("BindStatus"), the owner ("BindAcount"), the
     * model ("deviceModel") and the catalog ("catalog") in its data, else what -1 with the
     * cloud's error code in arg1.
     */
    public void checkSn(final String sn, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceAddInfo info = AppContext.getCloudService().getDeviceBindInfo(sn, "", "", "", "", CLOUD_TIMEOUT);
                    Bundle data = new Bundle();
                    data.putString("BindStatus", info.getBindStatus());
                    data.putString("BindAcount", info.getBindAcount());
                    data.putString("deviceModel", info.getDeviceModel() == null ? "" : info.getDeviceModel());
                    data.putString("catalog", info.getCatalog() == null ? "" : info.getCatalog());
                    android.os.Message msg = handler.obtainMessage(20000);
                    msg.setData(data);
                    msg.sendToTarget();
                } catch (BusinessException e) {
                    handler.obtainMessage(-1, e.errorCode, 0).sendToTarget();
                }
            }
        }).start();
    }

    /**
     * The add module the device belongs to, by CommonHelper's type codes for its type and model
     * (-99 when unknown); -1 while the flow has no serial number.
     */
    public int getDeviceModule() {
        return TextUtils.isEmpty(sn) ? -1 : CommonHelper.getDevTypeCodeBySerial(deviceType, deviceModel);
    }

    /** The typed serial number can be taken further once the flow has one. */
    public boolean hasNextStep() {
        return !TextUtils.isEmpty(sn);
    }

    /** A device from a code that carries an index and a show field (QR type 1) is added to an account only. */
    public boolean needCloudAccount() {
        return qrType == 1;
    }

    /** Whether the hub of this serial number already holds as many detectors as it takes. */
    public boolean checkDetectorLimit(String hubSn) {
        return AlarmPartDao.getInstance(AppContext.getInstance().getContext(), AppContext.getAccountProvider().getUsername(3))
                .getArcDeviceGateWayPartsByDeviceSn(hubSn).size() >= MAX_DETECTORS;
    }

    /** The account's stored device of the flow's serial number, null when the account has none. */
    public DeviceEntity getCloudDevice() {
        return DeviceDao.getInstance(AppContext.getInstance().getContext(), AppContext.getAccountProvider().getUsername(3))
                .getDeviceBySN(getInstance().sn);
    }

    /**
     * Logs in to the account's device of the flow's serial number on a worker thread. The
     * handler gets what 0 when the device answered, else what -1 with the SDK's error in arg1.
     */
    public void checkLogin(final Handler handler) {
        final DeviceEntity device = getCloudDevice();
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginHandle login = LoginModule.instance().getLoginCloudHandle(device,
                        AppContext.getAccountProvider().getLoginPassword());
                if (login.handle != 0) {
                    handler.obtainMessage(0).sendToTarget();
                } else {
                    handler.obtainMessage(-1, login.errorCode, 0).sendToTarget();
                }
            }
        }).start();
    }

    // ---- what the steps keep about the device ----

    /** The password the device was given: the stored device of this serial number takes it. */
    public void saveDevice(String sn, String password) {
        updateDevicePwd(sn, password);
    }

    /** Stores the device's new password on the locally stored device of this serial number, if any. */
    public void updateDevicePwd(String sn, String password) {
        Device device = DeviceManager.instance().getDeviceBySN(sn);
        if (device != null) {
            DeviceManager.instance().updateDevicePwd(Aes256Utiles.encrypt(DB_KEY, password), device.getId());
        }
    }

    /** The MAC address of the flow's device, when the serial number is the flow's. */
    public void saveDeviceMac(String sn, String mac) {
        if (TextUtils.equals(sn, getInstance().sn)) {
            getInstance().mac = mac;
        }
    }

    /** The cloud server a newly initialised device is told to register with; null when none is known. */
    public ServerInfo getServerInfo(Context context) {
        List<ServerInfo> servers = AppContext.getServerListProvider().getServerList();
        return servers == null || servers.isEmpty() ? null : servers.get(0);
    }

    public String getCountryName(String countryCode) {
        return CountryHelper.getCountryName(countryCode);
    }

    /**
     * Sends the device's time zone (the city of {@code areaIndex}) and, when {@code summerTimeOpen},
     * its summer time from {@code startTime} to {@code endTime} to the cloud on a worker thread, by
     * day or, for type 2, by week. The handler gets what 1 when it is set, 99 for a summer time
     * that begins when it ends, else -1.
     */
    public void setSummerTime(final Handler handler, final String startTime, final String endTime, final int areaIndex,
                              final int summerTimeType, final String sn, final boolean summerTimeOpen) {
        if (summerTimeOpen && TextUtils.equals(startTime, endTime)) {
            handler.obtainMessage(99).sendToTarget();
            return;
        }
        final String timeZone = CityHelper.getHelper().getCityByIndex(AppContext.getInstance().getContext(), areaIndex).getTimeZone();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String begin = summerTimeOpen ? startTime : "";
                String end = summerTimeOpen ? endTime : "";
                try {
                    boolean done = summerTimeType == 2
                            ? AppContext.getCloudService().setTimeZoneByWeek(sn, String.valueOf(areaIndex), timeZone, begin, end, CLOUD_TIMEOUT)
                            : AppContext.getCloudService().setTimeZoneByDay(sn, String.valueOf(areaIndex), timeZone, begin, end, CLOUD_TIMEOUT);
                    handler.obtainMessage(done ? 1 : -1).sendToTarget();
                } catch (BusinessException e) {
                    handler.obtainMessage(-1, e.errorCode, 0).sendToTarget();
                }
            }
        }).start();
    }

    // ---- DeviceService: the local database ----

    /**
     * A device to log in to and add: {@code name} is its name, {@code address} its address (the
     * serial number for a P2P add) and {@code port} its port. Door devices (add-info kind 1) and
     * alarm boxes (kinds 2 and 3) get their own classes; a door device keeps the room number the
     * details step shows ({@code room}, empty when it asked none) with the room code's index. It
     * carries the id the next stored device gets, under which its login is kept.
     */
    @Override
    public Device createDevice(String name, String address, String port, String user, String password, String room) {
        int kind = getAddInfo().getDeviceType();
        Device device = kind == 1 ? new DoorDevice() : kind == 2 || kind == 3 ? new TelriLorDevice() : new Device();
        device.setType(kind == 1 || kind == 4 ? kind : 0);
        device.setUid(UUID.randomUUID().toString().trim());
        device.setDeviceType(toLoginType(getAddInfo().getAddType()));
        device.setDeviceName(name);
        device.setIp(address);
        device.setPort(TextUtils.isEmpty(port) ? String.valueOf(DEFAULT_PORT) : port);
        device.setUserName(user);
        device.setPassWord(password);
        device.setChannelCount(1);
        device.setPreviewType(1);
        device.setPlaybackType(2);
        device.setId(DBHelper.instance().getSequence("devices") + 1);
        if (kind == 1 && !TextUtils.isEmpty(room)) {
            ((DoorDevice) device).setmRoomNo(getInstance().index);
            ((DoorDevice) device).setmShowRoomNo(room);
        }
        return device;
    }

    /** Device.deviceType of an add type: 0 P2P (serial number), 1 quick DDNS, 2 DDNS, 3 IP/domain. */
    private static int toLoginType(int addType) {
        switch (addType) {
            case ADD_TYPE_SN:
                return 0;
            case ADD_TYPE_ADDRESS:
                return 2;
            case ADD_TYPE_ADDRESS_ALT:
                return 1;
            default:
                return 3;
        }
    }

    /** Stores the logged-in device with the channel names it reports, and returns its id. */
    @Override
    public int addDevice(Device device, Context context, LoginHandle loginHandle) {
        List<String> names = new ArrayList<>();
        if (ChannelNameModule.instance().getChannelNames(loginHandle.handle, -1, names) != 0 || names.isEmpty()) {
            names.clear();
            for (int i = 0; i < Math.max(1, loginHandle.channelNumber); i++) {
                names.add(String.format(java.util.Locale.US, "%s %02d", device.getDeviceName(), i + 1));
            }
        }
        device.setChannelCount(names.size());
        int id = store(device);
        ChannelManager.instance().insertChannelsByDid(id, names.toArray(new String[0]));
        return id;
    }

    /** An access-control device: stored as any other logged-in device. */
    @Override
    public int addSpecialDevice(Device device, Context context, LoginHandle loginHandle) {
        return addDevice(device, context, loginHandle);
    }

    /** A door device: stored with its one channel. */
    @Override
    public int addSimpleDevice(Device device) {
        int id = store(device);
        ChannelManager.instance().insertChannelsByDid(id, new String[]{device.getDeviceName()});
        return id;
    }

    /** An alarm box: stored without channels (its parts are stored by the caller). */
    @Override
    public int addTelriLor(Device device) {
        return store(device);
    }

    private int store(Device device) {
        synchronized (DBHelper.instance()) {
            DeviceManager.instance().addDevice(device);
            int id = DBHelper.instance().getSequence("devices");
            device.setId(id);
            return id;
        }
    }

    @Override
    public ArrayList<Integer> getChannelIds(int deviceId) {
        return new ArrayList<>(ChannelManager.instance().getNormalChannelIdsByDid(deviceId));
    }

    /** Whether a device of this serial number is stored locally (any kind). */
    @Override
    public boolean isEnabled(String sn, int type) {
        return DeviceManager.instance().isDevExistBySN(sn);
    }

    @Override
    public boolean isNameExist(String name, int type) {
        return DeviceManager.instance().isNameExist(name, type);
    }

    /** Renames the locally stored device of this serial number. */
    @Override
    public void renameDevice(String sn, String name) {
        Device device = DeviceManager.instance().getDeviceBySN(sn);
        if (device != null) {
            device.setDeviceName(name);
            DeviceManager.instance().updateDevice(device);
        }
    }

    // ---- DeviceService: the doorbell's rings on the cloud ----

    /** Links the listed chimes to the doorbell; the handler gets what 20000, or -1. */
    @Override
    public void requestBatchInfo(final String sn, final List<String> chimes, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean done = AppContext.getCloudService().addBellLinkage(sn, chimes, CLOUD_TIMEOUT);
                    handler.obtainMessage(done ? 20000 : -1).sendToTarget();
                } catch (BusinessException e) {
                    handler.obtainMessage(-1, e.errorCode, 0).sendToTarget();
                }
            }
        }).start();
    }

    /** Sets the doorbell's ring sound; the handler gets what 20000, or -1. */
    @Override
    public void requestChannelInfo(final String sn, final int ringIndex, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    boolean done = AppContext.getCloudService().setBellMusic(sn, ringIndex, CLOUD_TIMEOUT);
                    handler.obtainMessage(done ? 20000 : -1).sendToTarget();
                } catch (BusinessException e) {
                    handler.obtainMessage(-1, e.errorCode, 0).sendToTarget();
                }
            }
        }).start();
    }

    /** The doorbell's rings: the handler gets what 20000 with the list, or -1. */
    @Override
    public void requestDeviceInfo(final String sn, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    List<RingsInfo> rings = AppContext.getCloudService().getRingsInfo(sn, CLOUD_TIMEOUT);
                    handler.obtainMessage(20000, rings).sendToTarget();
                } catch (BusinessException e) {
                    handler.obtainMessage(-1, e.errorCode, 0).sendToTarget();
                }
            }
        }).start();
    }

    /** Sets the doorbell's volume: the handler gets what 1 with the result, or -1 with the error in arg1. */
    @Override
    public void requestDeviceState(final String sn, final int volume, final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handler.obtainMessage(1, AppContext.getCloudService().setSearchLightWorkMode(sn, volume, CLOUD_TIMEOUT)).sendToTarget();
                } catch (BusinessException e) {
                    handler.obtainMessage(-1, e.errorCode, 0).sendToTarget();
                }
            }
        }).start();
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
        private String accountTag = "";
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

        /** Kind of device: 1 door device (door station or doorbell), 2 and 3 alarm boxes, 4 access control, 0 any other. */
        public int getDeviceType() {
            return getInstance().doorDevice || getInstance().isVto() ? 1 : getInstance().isAccess() ? 4 : deviceType;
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

        /** The room index of a door station's room code; its room number is then asked of the device. */
        public String getRoomConfig() {
            return getInstance().index;
        }

        public String getPageTag() {
            return pageTag;
        }

        public boolean isChecked() {
            return checked;
        }
    }
}
