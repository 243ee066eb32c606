/*
 * Holds one cloud device as an ORMLite row in the CloudDevices table, plus runtime state that
 * lives only in memory. Fields marked with DatabaseField are stored; the others (network, battery,
 * channel names, share accounts, time zone) are lost once the record is reloaded from the
 * database. The comma-separated ability string is parsed on first use into a cached list, and
 * hasAbility reads that list. Two password paths use AES256 through Easy4IpComponentApi:
 * cloudFreePwd is keyed by the MD5 of the current global username, and getRealPwd uses a token
 * that DeviceManager looks up by serial number. toDevice turns the record into a Device with an
 * offset id, and equality depends on sn alone.
 */
package com.mm.android.mobilecommon.entity.cloud;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.GlobalCommonProviderData;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ORMLite builds instances through the implicit no-argument constructor and fills the annotated
 * fields from the columns, so any explicit constructor added here must keep a no-argument one.
 */
@DatabaseTable(tableName = DeviceEntity.TAB_NAME)
public class DeviceEntity implements Serializable {
    public static final int BELONG_CCTV = 0;// 监控 ipc
    public static final int BELONG_DOOR = 1;// 门口机
    public static final int BELONG_TELRILOR = 2;
    /**
     * Offset added to the database id in toDevice, so a cloud record with id 7 becomes a Device
     * with id 1000007.
     */
    public static final int CLOUD_DEVICE_BASE = 1000000;
    /**
     * Changing this value makes instances serialized under the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;
    public static final String TAB_NAME = "CloudDevices";
    /**
     * These column-name constants are read by the DatabaseField annotations below, so editing one
     * renames the stored column and leaves existing rows under the old name.
     */
    public static final String COL_ID = "id";
    public static final String COL_SN = "sn";// 设备序列号
    public static final String COL_UNAME = "username";// 用户名

    public static final String COL_DEV_COVER_PATH = "devCoverPath";// 设备壁纸路径
    public static final String COL_DEV_FROM_ACCOUT = "deviceFromAccount";// 设备所属主账号

    public static final String COL_PWD = "password";// 密码
    /**
     * Column for deviceEncryptPwd. The stored schema uses this text, so it must stay as it is even
     * though it does not match the field name.
     */
    public static final String COL_DEV_ENCRYPT_PWD = "devEncryptMode";
    public static final String COL_CLASS = "classtype";// 类型
    public static final String COL_PORT = "port";// 端口
    public static final String COL_RTSP_PORT = "rtspPort";// rtsp端口
    public static final String COL_CHN_COUNT = "channelcount";// 通道个数
    public static final String COL_SORT = "sort";// 排序
    public static final String COL_DEV_IS_SHARED = "devcieIsShared";// 是否被共享
    public static final String COL_DEV_VER = "devver";// 设备版本
    public static final String COL_DEV_NAME = "devicename";// 设备名称
    public static final String COL_PLAYBACK_TYPE = "playbackType";// 回放码流类型
    public static final String COL_PREVIEW_TYPE = "previewType";// 预览码流类型
    public static final String COL_VIDEOPLAYSTREAM_SIZE = "videoPlayStreamSize";
    public static final String COL_BELONG_MODULE = "belongModule";
    public static final String COL_IS_COVER_NEED_DOWN = "isCoverNeedDown"; // 封面是否需要下载 0-不需要 1-需要
    public static final String COL_DEV_COVER_MODE = "devCoverMode";// 设备壁纸展示方式
    public static final String COL_DEV_COVER_MD5 = "devCoverMd5";// 设备壁纸图片校验过的md5
    /**
     * Column for decodeAes256Token, kept short as written; changing it renames the stored column.
     */
    public static final String COL_DECODE_AES256_TOKEN = "dA2T"; // AES256 解密用的 token

    public static final String COL_IS_ONLINE = "isOnline";/* 设备是否在线 */
    public static final String COL_ALARM_LOCAL_COUNT = "alarmLocalCount";   //本地告警数量
    public static final String COL_PANOURL = "panoUrl";// 全景地址
    public static final String COL_ALARMSUNSCRIPTION = "alarmSubscription";// 是否订阅由报警服务器推送过来的设备报警信息
    public static final String COL_DEV_PLATFORM = "devPlatform";// 设备所属平台类型
    public static final String COL_DEV_TYPE = "devType";// 设备类型
    public static final String COL_ENCRYPTMODE = "encryptmode";// 加密模式
    public static final String COL_CAPACITY = "capacity";// 设备支持能力集合
    public static final String COL_ALL_DEFENCE = "allDefence";
    public static final String COL_CLASS_OF_DEVICE = "classOfDevice";// 设备所属类型
    public static final String COL_CLOUD_FREE_PWD = "cloudFreePwd";
    /**
     * The database assigns this on insert, so it stays 0 on an object that has not been created
     * yet; toDevice builds the Device id from it.
     */
    @DatabaseField(columnName = DeviceEntity.COL_ID, generatedId = true)
    private int id;

    @DatabaseField(columnName = DeviceEntity.COL_SORT)
    private int sort;

    /**
     * A row cannot be inserted without a serial number; sn is also the only input to equals and
     * hashCode.
     */
    @DatabaseField(canBeNull = false, columnName = DeviceEntity.COL_SN)
    private String sn;
    @DatabaseField(columnName = COL_DEV_VER)
    private String devVer;
    /**
     * No DatabaseField annotation, so this value lives only on the in-memory object.
     */
    private String paasToken;

    @DatabaseField(columnName = COL_UNAME)
    private String userName;
    @DatabaseField(columnName = COL_DEV_ENCRYPT_PWD)
    private String deviceEncryptPwd;
    /**
     * getRealPwd treats this stored value as AES256 ciphertext, while toDevice copies it
     * unchanged.
     */
    @DatabaseField(columnName = COL_PWD)
    private String passWord;
    @DatabaseField(columnName = COL_BELONG_MODULE)
    private int belongModule; // 设备所属模块
    @DatabaseField(columnName = COL_CLASS)
    private String classType;
    @DatabaseField(columnName = COL_PORT)
    private String port;
    @DatabaseField(columnName = COL_RTSP_PORT)
    private int rtspPort;
    @DatabaseField(columnName = COL_CHN_COUNT)
    private int channelCount;
    @DatabaseField(columnName = COL_DEV_TYPE)
    private int devType;/* 设备类型 */

    @DatabaseField(columnName = COL_DEV_COVER_MODE)
    private int devCoverMode;/* 设备壁纸展示方式 */
    @DatabaseField(columnName = COL_DEV_COVER_PATH)
    private String devCoverPath;/* 壁纸路径 */
    @DatabaseField(columnName = COL_DEV_COVER_MD5)
    private String devCoverMd5;/* 图片校验过的md5 */
    @DatabaseField(columnName = COL_IS_COVER_NEED_DOWN)
    private int isCoverNeedDown;
    @DatabaseField(columnName = COL_DEV_FROM_ACCOUT)
    private String fromAccount;
    @DatabaseField(columnName = COL_DEV_NAME)
    private String deviceName;
    @DatabaseField(columnName = COL_PLAYBACK_TYPE)
    private int playbackType;
    @DatabaseField(columnName = COL_PREVIEW_TYPE)
    private int previewType;

    @DatabaseField(columnName = COL_VIDEOPLAYSTREAM_SIZE)
    private int videoPlayStreamSize;
    /**
     * Not persisted; it is set and read only through its accessors.
     */
    private String openChannelsArray;

    /**
     * Stored as a String, not a boolean, so callers compare its text.
     */
    @DatabaseField(columnName = COL_IS_ONLINE)
    private String isOnline;/* 设备是否在线 */
    @DatabaseField(columnName = COL_ALARM_LOCAL_COUNT)//本地告警消息统计
    private int alarmLocalCount;

    @DatabaseField(columnName = COL_DEV_IS_SHARED)    // 设备是否分享
    private int isShared;

    @DatabaseField(columnName = COL_PANOURL)
    private String panoUrl;

    /**
     * 是否订阅由报警服务器推送过来的设备报警信息
     */
    @DatabaseField(columnName = COL_ALARMSUNSCRIPTION)
    private String alarmSunscription;

    // 设备当前所处地区索引
    private int areaIndex;

    /**
     * 编码方式：不加密和加密
     */
    @DatabaseField(columnName = COL_ENCRYPTMODE)
    private int encryptMode;

    /**
     * 设备支持的能力集合
     */
    @DatabaseField(columnName = COL_CAPACITY)
    private String capacity;

    // 由 ability 按逗号拆分得到的能力列表，首次使用时生成
    private List<String> abilityArray;

    @DatabaseField(columnName = COL_DEV_PLATFORM)
    private int devPlatform;

    /**
     * These connectivity fields and the ones after them up to storageState are not persisted, so a
     * record read back from the database has them null or 0.
     */
    private String ethState;
    private String wifiState;
    private String cellularState;
    private int wifiIntensity;

    private int cellulIntensity;
    private int storageState;

    /**
     * COL_DEV_HAS_ACCOUNTS is declared further down, but it is a compile-time constant, so the
     * annotation may reference it before its declaration.
     */
    @DatabaseField(columnName = COL_DEV_HAS_ACCOUNTS)
    private int hasAccounts;    /*此设备是否有子账号*/
    /**
     * Not persisted; getShareAccounts returns this same list reference.
     */
    private List<SharedAccountEntity> shareAccounts;

    @DatabaseField(columnName = COL_ALL_DEFENCE)
    private int allDefence;

    /**
     * Holds ciphertext. The setter encrypts and the getter decrypts, while ORMLite reads and
     * writes the field directly, so the column keeps the encrypted form.
     */
    @DatabaseField(columnName = COL_CLOUD_FREE_PWD)
    private String cloudFreePwd;    /*以当前用户名的 MD5 为密钥，AesEncrypt256 加密后保存*/

    /**
     * getRealPwd does not read this field; it gets its token from DeviceManager by serial number.
     */
    @DatabaseField(columnName = COL_DECODE_AES256_TOKEN)
    private String decodeAes256Token;


    /**
     * 电池类型
     */
    private Integer powerType;

    /**
     * 电池电量百分比
     */
    private Integer batteryPercent;

    /**
     * Not persisted, so it reads 0 after a reload from the database.
     */
    private int timeZone;               //时区偏移量

    public static final String COL_DEV_HAS_ACCOUNTS = "deviceHasAccounts";
    public static final String COL_ABILITY = "ability";
    /**
     * Raw comma-separated ability list that getAbilityArray parses.
     */
    @DatabaseField(columnName = COL_ABILITY)
    private String ability;

    /**
     * These fields are in-memory only, like the state fields above.
     */
    private List<String> channelNames;
    private String beginSunTime;
    private String endSumTime;

    /**
     * Parses ability on the first call and returns the cached list afterwards, so ability should
     * be set before the first call here or to hasAbility.
     */
    public List<String> getAbilityArray() {
        if (abilityArray == null) {
            abilityArray = transferAbilityArrayByStr(ability);
        }
        return abilityArray;
    }

    /**
     *
     * @param str 逗号分隔
     * @return list
     */
    private List<String> transferAbilityArrayByStr(String str) {
        // Always returns a new mutable list and never null; a null or empty string gives an empty
        // list.
        List<String> abilityArray = new ArrayList<String>();
        if (TextUtils.isEmpty(str)) return abilityArray;
        // The split does no trimming, so "PTZ, AudioTalk" yields "PTZ" and " AudioTalk" with a
        // leading space. Trailing empty pieces are dropped, so "PTZ,," yields just ["PTZ"].
        String[] arr = str.split(",");
        Collections.addAll(abilityArray, arr);
        return abilityArray;
    }

    /**
     * Decrypts with the MD5 of the username that is logged in at call time. An empty or null
     * stored value returns "", and a value stored while a different username was active is
     * decrypted with a different key.
     */
    public String getCloudFreePwd() {
        return !TextUtils.isEmpty(cloudFreePwd) ?
                Easy4IpComponentApi.instance().AesDecrypt256(MD5Helper.encode(GlobalCommonProviderData.getInstance().getUsername()), cloudFreePwd) : "";
    }

    public void setCloudFreePwd(String cloudFreePwd) {
        // Encrypts with the same username-derived key as the getter. A null or empty argument
        // stores "" rather than null.
        this.cloudFreePwd = !TextUtils.isEmpty(cloudFreePwd) ? Easy4IpComponentApi.instance().AesEncrypt256(MD5Helper.encode(GlobalCommonProviderData.getInstance().getUsername()), cloudFreePwd) : "";
    }


    public String getRealPwd() {
        // The key comes from DeviceManager for this serial number, not from decodeAes256Token, and
        // the stored passWord is passed as the ciphertext without an empty check.
        return Easy4IpComponentApi.instance().AesDecrypt256(DeviceManager.instance().getDeviceDecodeAes256Token(getSN()), getPassWord());
    }

    /**
     *
     * @param abilityKey ={@link DeviceEntity.Ability}
     * @return 设备是否支持该能力
     */
    public boolean hasAbility(String abilityKey) {
        // A null or empty key returns false without parsing. Otherwise List.contains compares with
        // String.equals, so the match is exact and case-sensitive: "ptz" does not match "PTZ".
        return !TextUtils.isEmpty(abilityKey) && (getAbilityArray().contains(abilityKey));
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // getClass is used instead of instanceof, so a subclass instance never equals a
        // DeviceEntity.
        if (obj == null || getClass() != obj.getClass()) return false;

        DeviceEntity that = (DeviceEntity) obj;

        // Only sn is compared, so two rows with different ids but the same serial number are
        // equal; this.sn must be non-null here.
        return sn.equals(that.sn);
    }

    @Override
    public int hashCode() {
        // The hash is derived from sn alone, the same field that equals compares.
        return CommonHelper.strToHash(sn);
    }

    /**
     * Builds a new Device from the stored fields; the password is passed in its stored form, not
     * through getRealPwd.
     */
    public Device toDevice() {
        Device device = new Device();
        device.setId(id + CLOUD_DEVICE_BASE);
        // The serial number serves as both the Device ip and its uid.
        device.setIp(sn);
        device.setPort(port);
        device.setUserName(userName);
        device.setPassWord(passWord);
        device.setDeviceName(deviceName);
        device.setPreviewType(previewType);
        device.setPlaybackType(playbackType);
        device.setVideoPlayStreamSize(videoPlayStreamSize);
        device.setChannelCount(channelCount);

        // Only devType values 5, 6 and 12 give Device type 1; every other value, including 0,
        // gives type 0.
        if (5 == devType ||
                6 == devType ||
                12 == devType) {
            device.setType(1);
        } else {
            device.setType(0);
        }
        // The Device deviceType is always 0 here, regardless of this record's devType.
        device.setDeviceType(0);
        // Only the exact string "1" turns the alarm on; null or any other text turns it off
        // without throwing.
        device.setAlarm("1".equals(alarmSunscription)); //是否订阅报警
        device.setUid(sn);
        device.setHasVTO(false);//默认
        // Gives the Device a reference to this record and marks it as coming from the cloud.
        device.setCloudDevice(this);
        device.setFromCloud(true);

        return device;
    }

    // Getter & Setter

    public String getAbility() {
        return ability;
    }

    public void setAbility(String ability) {
        this.ability = ability;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    /**
     * Accessor for sn; equality and the DeviceManager token lookup both depend on this value.
     */
    public String getSN() {
        return sn;
    }

    public void setSN(String sn) {
        this.sn = sn;
    }

    public String getDevVer() {
        return devVer;
    }

    public void setDevVer(String devVer) {
        this.devVer = devVer;
    }

    public String getPaasToken() {
        return paasToken;
    }

    public void setPaasToken(String paasToken) {
        this.paasToken = paasToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDeviceEncryptPwd() {
        return deviceEncryptPwd;
    }

    public void setDeviceEncryptPwd(String deviceEncryptPwd) {
        this.deviceEncryptPwd = deviceEncryptPwd;
    }

    public String getPassWord() {
        return passWord;
    }

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public int getBelongModule() {
        return belongModule;
    }

    public void setBelongModule(int belongModule) {
        this.belongModule = belongModule;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public int getRtspPort() {
        return rtspPort;
    }

    public void setRtspPort(int rtspPort) {
        this.rtspPort = rtspPort;
    }

    public int getChannelCount() {
        return channelCount;
    }

    public void setChannelCount(int channelCount) {
        this.channelCount = channelCount;
    }

    /**
     * Returns devType, the field that toDevice maps to Device type 0 or 1.
     */
    public int getDeviceType() {
        return devType;
    }

    public void setDeviceType(int devType) {
        this.devType = devType;
    }

    public int getDevCoverMode() {
        return devCoverMode;
    }

    public void setDevCoverMode(int devCoverMode) {
        this.devCoverMode = devCoverMode;
    }

    public String getDevCoverPath() {
        return devCoverPath;
    }

    public void setDevCoverPath(String devCoverPath) {
        this.devCoverPath = devCoverPath;
    }

    public String getDevCoverMd5() {
        return devCoverMd5;
    }

    public void setDevCoverMd5(String devCoverMd5) {
        this.devCoverMd5 = devCoverMd5;
    }

    public int getIsCoverNeedDown() {
        return isCoverNeedDown;
    }

    public void setIsCoverNeedDown(int isCoverNeedDown) {
        this.isCoverNeedDown = isCoverNeedDown;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getPlaybackType() {
        return playbackType;
    }

    public void setPlaybackType(int playbackType) {
        this.playbackType = playbackType;
    }

    public int getPreviewType() {
        return previewType;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public int getVideoPlayStreamSize() {
        return videoPlayStreamSize;
    }

    public void setVideoPlayStreamSize(int videoPlayStreamSize) {
        this.videoPlayStreamSize = videoPlayStreamSize;
    }

    public String getOpenChannelsArray() {
        return openChannelsArray;
    }

    public void setOpenChannelsArray(String openChannelsArray) {
        this.openChannelsArray = openChannelsArray;
    }

    /**
     * Returns the raw online text as stored.
     */
    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public int getAlarmLocalCount() {
        return alarmLocalCount;
    }

    public void setAlarmLocalCount(int alarmLocalCount) {
        this.alarmLocalCount = alarmLocalCount;
    }

    public int getIsShared() {
        return isShared;
    }

    public void setIsShared(int isShared) {
        this.isShared = isShared;
    }

    public String getPanoUrl() {
        return panoUrl;
    }

    public void setPanoUrl(String panoUrl) {
        this.panoUrl = panoUrl;
    }

    /**
     * Returns the raw subscription text; toDevice treats only "1" as subscribed.
     */
    public String getAlarmSunscription() {
        return alarmSunscription;
    }

    public void setAlarmSunscription(String alarmSunscription) {
        this.alarmSunscription = alarmSunscription;
    }

    public int getAreaIndex() {
        return areaIndex;
    }

    public void setAreaIndex(int areaIndex) {
        this.areaIndex = areaIndex;
    }

    public int getEncryptMode() {
        return encryptMode;
    }

    public void setEncryptMode(int encryptMode) {
        this.encryptMode = encryptMode;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }


    public int getDevPlatform() {
        return devPlatform;
    }

    public void setDevPlatform(int devPlatform) {
        this.devPlatform = devPlatform;
    }

    public String getEthState() {
        return ethState;
    }

    public void setEthState(String ethState) {
        this.ethState = ethState;
    }

    public String getWifiState() {
        return wifiState;
    }

    public void setWifiState(String wifiState) {
        this.wifiState = wifiState;
    }

    public String getCellularState() {
        return cellularState;
    }

    public void setCellularState(String cellularState) {
        this.cellularState = cellularState;
    }

    public int getWifiIntensity() {
        return wifiIntensity;
    }

    public void setWifiIntensity(int wifiIntensity) {
        this.wifiIntensity = wifiIntensity;
    }

    public int getCellulIntensity() {
        return cellulIntensity;
    }

    public void setCellulIntensity(int cellulIntensity) {
        this.cellulIntensity = cellulIntensity;
    }

    public int getStorageState() {
        return storageState;
    }

    public void setStorageState(int storageState) {
        this.storageState = storageState;
    }

    public int getHasAccounts() {
        return hasAccounts;
    }

    public void setHasAccounts(int hasAccounts) {
        this.hasAccounts = hasAccounts;
    }

    /**
     * Returns the stored list itself, so changes made by the caller affect this object.
     */
    public List<SharedAccountEntity> getShareAccounts() {
        return shareAccounts;
    }

    public void setShareAccounts(List<SharedAccountEntity> shareAccounts) {
        this.shareAccounts = shareAccounts;
    }

    public int getAllDefence() {
        return allDefence;
    }

    public void setAllDefence(int allDefence) {
        this.allDefence = allDefence;
    }

    public String getDecodeAes256Token() {
        return decodeAes256Token;
    }

    public void setDecodeAes256Token(String decodeAes256Token) {
        this.decodeAes256Token = decodeAes256Token;
    }

    /**
     * May return null; assigning the result to an int unboxes it and throws NullPointerException.
     */
    public Integer getPowerType() {
        return powerType;
    }

    public void setPowerType(Integer powerType) {
        this.powerType = powerType;
    }

    public List<String> getChannelNames() {
        return channelNames;
    }

    public void setChannelNames(List<String> channelNames) {
        this.channelNames = channelNames;
    }

    /**
     * May return null, so check before unboxing, as with powerType.
     */
    public Integer getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(Integer batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    public String getBeginSunTime() {
        return beginSunTime;
    }

    public void setBeginSunTime(String beginSunTime) {
        this.beginSunTime = beginSunTime;
    }

    public String getEndSumTime() {
        return endSumTime;
    }

    /**
     * Writes endSumTime even though the parameter is named endSunTime.
     */
    public void setEndSumTime(String endSunTime) {
        this.endSumTime = endSunTime;
    }

    /**
     * Constant names use exact lower camel case, so name() yields strings such as smartLocate and
     * aiCar.
     */
    public enum AbilitysSwitch {
        smartLocate,
        smartTrack,
        autoZoomFocus,
        localRecord,
        regularCruise,
        motionDetect,
        headerDetect,
        hoveringAlarm,
        beOpenedDoor,
        closeCamera,
        humanDetect,
        mobileDetect,
        alarmPIR,
        linkageWhiteLight,
        localStorageEnable,
        breathingLight,
        linkageSiren,
        aiHuman,
        openDoorByFace,
        openDoorByTouch,
        wideDynamic,
        linkDevAlarm,
        linkAccDevAlarm,
        abAlarmSound,
        playSound,
        audioEncodeControl,
        infraredLight,
        instantDisAlarm,
        whiteLight,
        searchLight,
        aiCar,//车辆打标
        smdHuman,//人体移动侦测
        smdVehicle,//车辆移动侦测
    }

    /**
     * Per the hasAbility Javadoc, ability keys come from these constants via name(). smartTrack
     * and SmartTrack are separate constants with different strings, so a device listing only one
     * of them does not match the other.
     */
    public enum Ability {
        smartTrack,
        SmartTrack,//ipc智能跟踪
        PTZ,
        //对讲
        AudioTalk,
        AudioTalkV1,  //对讲
        whiteLight,
        searchLight
    }

}
