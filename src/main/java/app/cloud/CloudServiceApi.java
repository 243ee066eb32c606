package app.cloud;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import androidx.fragment.app.Fragment;

import app.devicecontrol.DeviceQueryManager;

import com.mm.android.base.devicemain.DeviceSdkInitializer;
import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.bean.AccountState;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.HelperSearchResultWrap;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.MaintainServiceInfo;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RelateDeviceInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.UpdateAndAdInfo;
import com.mm.android.mobilecommon.entity.UploadImageInfo;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.ArcGetAccessoryStatus;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.arc.ArcWifiNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.UpdateSmartDevReq;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.doorbell.DoorInfo;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo;
import com.mm.android.mobilecommon.entity.message.BreakMessageInfo;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageParams;
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushConfigInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.entity.message.VideoMessageInfo;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfigReq;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniClientLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo;
import com.mm.android.mobilecommon.entity.user.UniLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.user.UploadImageBean;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.entity.vto.VtoRoomBean;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.mm.android.mobilecommon.verifylogin.common.SharedPreferAppUtility;
import com.mm.android.mobilecommon.verifylogin.entity.CheckAccountOwnerInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import provider.AppContext;

/**
 * Every method that declares BusinessException reports failure through it, so callers must handle
 * that type at each call. Where an int timeout parameter appears, it is always the last one. Only
 * a handful of methods take no timeout or declare no exception; those are marked below.
 */
public interface CloudServiceApi extends IBaseProvider {
    /**
     * getSearchLightWorkMode and getLightTime have exactly the same parameter and return
     * types, so a call to the wrong one still compiles and gives no warning.
     */
    ResponseMapInfo getSearchLightWorkMode(String deviceId, int timeout) throws BusinessException;

    void bindDeviceInfo(String account, String value, int timeout) throws BusinessException;

    /**
     * Five String parameters run in a row, so an argument in the wrong position compiles.
     */
    DeviceAddInfo getDeviceBindInfo(String deviceId, String code, String productId, String model, String extra, int timeout) throws BusinessException;

    /** A sign-in, reported to the statistics provider (reportLogin) with the user type in place of the server. */
    default void reportLoginInfo(String account, int userType, String client, String model, String system, String extra,
                                 String key, int result) {
        AppContext.getReportProvider().reportLogin(account, String.valueOf(userType), client, model, system, extra, key, result);
    }

    /** The device's bind and online state: {@link #getDeviceBindInfo}, under the name its callers use. */
    default DeviceAddInfo queryDeviceAddInfo(String deviceId, String code, String productId, String model, String extra, int timeout) throws BusinessException {
        return getDeviceBindInfo(deviceId, code, productId, model, extra, timeout);
    }

    boolean logout(String account, int timeout) throws BusinessException;

    boolean deleteDeviceShare(String deviceId, String channelId, List<ShareInfo> shareInfos, int timeout) throws BusinessException;

    /** Cancels the device's shares with the given accounts: {@link #deleteDeviceShare}, under the name its callers use. */
    default boolean cancelDeviceShare(String deviceId, String channelId, List<ShareInfo> shareInfos, int timeout) throws BusinessException {
        return deleteDeviceShare(deviceId, channelId, shareInfos, timeout);
    }

    boolean setArcHeartbeat(String deviceId, String channelId, String productId, int status, int type, int timeout) throws BusinessException;

    /**
     * The result comes back as a String. The device list is the first parameter, followed by four
     * String parameters whose order is unchecked.
     */
    String setBatchShareDevice(List<DeviceEntity> devices, String account, String token, String productId, String extra, int timeout) throws BusinessException;

    /** Shares several devices with one account at once: {@link #setBatchShareDevice}. */
    default String batchShareDevices(List<DeviceEntity> devices, String account, String operateType, String functions, String endTime, int timeout) throws BusinessException {
        return setBatchShareDevice(devices, account, operateType, functions, endTime, timeout);
    }

    boolean unbindEmailOrPhone(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;

    boolean setTimeZoneByDay(String phone, String areaCode, String code, String account, String extra, int timeout) throws BusinessException;

    /** Sets the device's time zone and a summer time given by dates: {@link #setTimeZoneByDay}. */
    default boolean setSummerTimeByDay(String deviceId, String areaIndex, String timeZone, String beginTime, String endTime, int timeout) throws BusinessException {
        return setTimeZoneByDay(deviceId, areaIndex, timeZone, beginTime, endTime, timeout);
    }

    boolean bindEmailOrPhone(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;

    SummerTimeInfo getSummerTimeInfo(String deviceId, int timeout) throws BusinessException;

    boolean setArcPartRecordEnable(String deviceId, String channelId, String productId, String policy, boolean enabled, int timeout) throws BusinessException;

    boolean deleteArcArea(String deviceId, String channelId, String productId, int alarmType, int timeout) throws BusinessException;

    boolean executeUpgrade(String deviceId, String channelId, int timeout) throws BusinessException;

    /**
     * Starts the device's firmware upgrade from the package the version query offered:
     * {@link #executeUpgrade}, which sends the upgrade request (UpgradeExcute).
     */
    default boolean upgradeDevice(String deviceId, String packageUrl, int timeout) throws BusinessException {
        return executeUpgrade(deviceId, packageUrl, timeout);
    }

    DeviceShareInfo getDeviceShareInfo(String deviceId, String channelId, int timeout) throws BusinessException;

    /**
     * addedMembers and removedMembers are both List<String>, so passing them in swapped order
     * compiles.
     */
    boolean addArcPhone(String deviceId, String channelId, String productId, String account, List<String> addedMembers, List<String> removedMembers, int timeout) throws BusinessException;

    UniSystemMessageInfo getSystemMessage(long messageId, int timeout) throws BusinessException;

    boolean resetPassword(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;

    boolean setMotionDetectStall(String deviceId, String timeZone, int offset, int timeout) throws BusinessException;

    boolean setPushRemindSwitch(String deviceId, String channelId, boolean enabled, int timeout) throws BusinessException;

    /** Switches a channel's message push on or off: {@link #setPushRemindSwitch}, under the name its callers use. */
    default boolean setDeviceFlag(String deviceId, String channelId, boolean enabled, int timeout) throws BusinessException {
        return setPushRemindSwitch(deviceId, channelId, enabled, timeout);
    }

    List<ArcDeviceInfo> queryArcDevices(List<ArcDeviceReq> requests, int timeout) throws BusinessException;

    /**
     * Both agreed and the result are boxed Boolean, so the types admit null. Unboxing a null
     * result into boolean throws NullPointerException. There is no timeout parameter.
     */
    Boolean confirmPrivacyConsent(Boolean agreed, String account, String version, String extra) throws BusinessException;

    boolean getPushRemindSwitch(String deviceId, String account, int timeout) throws BusinessException;

    boolean setTimeZoneByWeek(String deviceId, String productId, String account, String code, String extra, int timeout) throws BusinessException;

    /** Sets the device's time zone and a summer time given by weeks: {@link #setTimeZoneByWeek}. */
    default boolean setSummerTimeByWeek(String deviceId, String areaIndex, String timeZone, String beginTime, String endTime, int timeout) throws BusinessException {
        return setTimeZoneByWeek(deviceId, areaIndex, timeZone, beginTime, endTime, timeout);
    }

    boolean setArcPartLedIndication(String deviceId, String channelId, String productId, String type, boolean enabled, int timeout) throws BusinessException;

    /**
     * setArcAreaMode and getArcSetModeDetail take the same seven parameters in the same order and
     * return the same type. The compiler cannot tell a mix-up between them.
     */
    ArcSetModeBean setArcAreaMode(String deviceId, String productId, String mode, String areaId, String extra, List<Integer> areas, int timeout) throws BusinessException;

    int getMusicVolume(String deviceId, int timeout) throws BusinessException;

    /** The ring volume of a doorbell: {@link #getMusicVolume}, under the name its callers use. */
    default int queryIntValue(String deviceId, int timeout) throws BusinessException {
        return getMusicVolume(deviceId, timeout);
    }

    int addArcArea(String deviceId, String productId, String model, String version, int timeout) throws BusinessException;

    WifiConfig getWifiConfig(String deviceId, int timeout) throws BusinessException;

    AccountCancellationInfo getCancellationStatus(int timeout) throws BusinessException;

    RoomMemberBean getUserByEmail(String memberId, int timeout) throws BusinessException;

    boolean modifyPassword(String roomId, String memberId, int timeout) throws BusinessException;

    CurWifiInfo getCurrentWifi(String deviceId, int timeout) throws BusinessException;

    /** The network the device is on: {@link #getCurrentWifi}, under the name its callers use. */
    default CurWifiInfo getCurWifiInfo(String deviceId, int timeout) throws BusinessException {
        return getCurrentWifi(deviceId, timeout);
    }

    boolean stopChannelsSiren(String deviceId, List<Integer> channels, int timeout) throws BusinessException;

    boolean changeDevicePassword(String deviceId, String channelId, String productId, String location, int timeout) throws BusinessException;

    boolean updateDeviceAlias(String deviceId, String channelId, String productId, String alias, int timeout) throws BusinessException;

    boolean modifyUserNickname(String deviceId, int timeout) throws BusinessException;

    /**
     * Changes the account's nickname ({@link #modifyUserNickname}) on a worker thread: what 1 when
     * done, else what 2 with the BusinessException.
     */
    default void modifyNickName(final String nickname, Handler handler) {
        new RxThread().createThread(new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                boolean done = modifyUserNickname(nickname, 15000);
                if (getHander() != null) {
                    getHander().obtainMessage(1, done).sendToTarget();
                }
            }
        });
    }

    SubscribeFullBean getSubscribeDetail(String deviceId, String channelId, int timeout) throws BusinessException;

    /** The account's subscriptions on a device: {@link #getSubscribeDetail}, under the name its callers use. */
    default SubscribeFullBean getSubscribeInfo(String userId, String deviceId, int timeout) throws BusinessException {
        return getSubscribeDetail(userId, deviceId, timeout);
    }

    boolean deleteArcPart(String deviceId, String productId, String userName, String userInfo, int timeout) throws BusinessException;

    boolean setArcPartRssi(String deviceId, String channelId, String productId, String value, int mode, int timeout) throws BusinessException;

    CheckAccountOwnerInfo checkAccountOwner(String account, String deviceId, String productId, int timeout) throws BusinessException;

    boolean modifyDevicePassword(String deviceId, String productId, String password, int type, String extra, int timeout) throws BusinessException;

    boolean getArcSystemCheckEnable(String account, String password, String code, int timeout) throws BusinessException;

    /**
     * pageSize and timeout are both int, so swapping them compiles.
     */
    List<UniClientLoginInfo> getClientLoginList(int pageSize, int timeout) throws BusinessException;

    boolean operateDeviceWifi(String deviceId, String productId, String account, String password, String code, int timeout) throws BusinessException;

    /** Joins the device to a Wi-Fi network (or leaves it): {@link #operateDeviceWifi}, under the name its callers use. */
    default boolean modifyDeviceWifi(String deviceId, String ssid, String bssid, String linkType, String password, int timeout) throws BusinessException {
        return operateDeviceWifi(deviceId, ssid, bssid, linkType, password, timeout);
    }

    List<MaintainServiceInfo> getMaintainServices(int timeout) throws BusinessException;

    boolean getDeviceEnable(String deviceId, String channelId, String productId, int timeout) throws BusinessException;

    List<LocalDeviceToCloudEntity> getLocalDeviceBindings(int timeout) throws BusinessException;

    UniUserInfo bindThirdAccountEmailOrPhone(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;

    ResponseMapInfo getLightTime(String deviceId, int timeout) throws BusinessException;

    /**
     * The records list comes first and deviceId second, unlike most methods here, which start with
     * deviceId.
     */
    boolean deleteCloudRecords(List<RecordInfo> records, String deviceId, String channelId, String productId, int timeout) throws BusinessException;

    List<ServerInfo> getServerList(int timeout) throws BusinessException;

    /**
     * host and port are both String, so the port is passed as text and a swap with host compiles.
     */
    boolean deleteDeviceAlarmMessagesByTime(String deviceId, String productId, String host, String port, int timeout) throws BusinessException;

    List<HelperSearchResultWrap> searchHelperResults(String keyword, String language, String category, int timeout) throws BusinessException;

    String getKeywordHighLight(String deviceId, String channelId, String productId, String account, int timeout) throws BusinessException;

    int getThirdRingType(String account, int timeout) throws BusinessException;

    boolean setUnbindOrder(String deviceId, String channelId, String productId, String account, String password, String extra, int timeout) throws BusinessException;

    UniUserPushMessageInfo getUserPushMessage(long messageId, int timeout) throws BusinessException;

    AccountCancellationInfo requestAccountCancellation(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;

    BreakMsgBean getBreakMessage(String messageId, int timeout) throws BusinessException;

    /**
     * getDeviceAddInfo, getDeviceDetailsInfo and getDeviceAddDetail share one signature and one
     * return type. Picking the wrong name compiles cleanly.
     */
    DeviceAddInfo getDeviceAddInfo(String deviceId, int timeout) throws BusinessException;

    /** The online state of a device shared with the account: {@link #getDeviceAddInfo}. */
    default DeviceAddInfo getSharedDeviceAddInfo(String deviceId, int timeout) throws BusinessException {
        return getDeviceAddInfo(deviceId, timeout);
    }

    boolean exportAccountInfo(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;

    boolean deleteVideoMessages(List<Long> messageIds, int timeout) throws BusinessException;

    List<DoorInfo> getDoorList(String deviceId, int timeout) throws BusinessException;

    String setStreamConfig(DeviceStreamConfigReq request, int timeout) throws BusinessException;

    /** Sets the stream the device sends per channel: {@link #setStreamConfig}, under the name its callers use. */
    default String modifyDeviceStreamConfig(DeviceStreamConfigReq request, int timeout) throws BusinessException {
        return setStreamConfig(request, timeout);
    }

    ArcSIMNetWorkBean getSimNetworkInfo(String deviceId, String productId, String partId, int timeout) throws BusinessException;

    boolean addBellLinkage(String deviceId, List<String> groups, int timeout) throws BusinessException;

    /**
     * relateType comes before deviceId here. channelIndex is an int directly before the int
     * timeout, so the two can be swapped without a compile error.
     */
    boolean deleteSound(Device.RelateType relateType, String deviceId, String relatedDeviceId, int channelIndex, int timeout) throws BusinessException;

    boolean setArcPartVolume(String deviceId, String channelId, String productId, String schedule, int type, boolean enabled, int timeout) throws BusinessException;

    /**
     * The return type is the concrete ArrayList, so callers may rely on ArrayList methods without
     * copying.
     */
    ArrayList<ArcPhoneBean> getArcPhoneList(String deviceId, String productId, String partId, int timeout) throws BusinessException;

    UpgradeInfo getUpgradeInfo(String deviceId, int timeout) throws BusinessException;

    /**
     * getApAlarmMessages and getDeviceAlarmMessages have identical signatures. Within each,
     * startTime and endTime are both long, and count and timeout are both int, so swapping either
     * pair compiles.
     */
    List<UniAlarmMessageInfo> getApAlarmMessages(String deviceId, String channelId, String productId, String type, long startTime, long endTime, int count, int timeout) throws BusinessException;

    // The alarm lists delete by these names; times are "yyyy-MM-dd HH:mm:ss" (request time) texts.

    /** Deletes a channel's alarm messages in the time range: {@link #deleteDeviceAlarmMessagesByTime}. */
    default boolean deleteAllAlarmMessages(String deviceId, String channelId, String beginTime, String endTime, int timeout) throws BusinessException {
        return deleteDeviceAlarmMessagesByTime(deviceId, channelId, beginTime, endTime, timeout);
    }

    /** Deletes an accessory's alarm messages in the time range: {@link #deleteApAlarmMessagesByTime}. */
    default boolean deleteAllApAlarmMessages(String deviceId, String apId, String beginTime, String endTime, int timeout) throws BusinessException {
        return deleteApAlarmMessagesByTime(deviceId, apId, beginTime, endTime, timeout);
    }

    /** Deletes a channel's alarm messages of the ids: {@link #deleteDeviceAlarmMessagesByIds}. */
    default boolean deleteAlarmMessages(String deviceId, String channelId, List<Long> alarmIds, int timeout, String beginTime) throws BusinessException {
        return deleteDeviceAlarmMessagesByIds(deviceId, channelId, alarmIds, timeout, beginTime);
    }

    /** Deletes an accessory's alarm messages of the ids: {@link #deleteApAlarmMessagesByIds}. */
    default boolean deleteApAlarmMessages(String deviceId, String apId, List<Long> alarmIds, int timeout) throws BusinessException {
        return deleteApAlarmMessagesByIds(deviceId, apId, alarmIds, timeout);
    }

    /** Deletes the listed alarm messages of a channel; with none listed, all of the channel's. */
    default boolean syncChannelMessages(String deviceId, String channelId, List<Long> alarmIds, int timeout, String beginTime) throws BusinessException {
        return deleteDeviceAlarmMessagesByIds(deviceId, channelId, alarmIds, timeout, beginTime);
    }

    default boolean syncApMessages(String deviceId, String apId, List<Long> alarmIds, int timeout) throws BusinessException {
        return deleteApAlarmMessagesByIds(deviceId, apId, alarmIds, timeout);
    }

    /**
     * roomType, pageIndex, pageSize and timeout are all int, with keyword between pageIndex and
     * pageSize. Only that String breaks up the run, so int mix-ups compile.
     */
    List<VtoRoomBean> getVtoRooms(String deviceId, String productId, String buildingId, int roomType, int pageIndex, String keyword, int pageSize, int timeout) throws BusinessException;

    boolean updateDeviceSettings(String deviceId, String channelId, String productId, String value, int timeout) throws BusinessException;

    boolean setSearchLightWorkMode(String deviceId, int volume, int timeout) throws BusinessException;

    boolean unbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType accountType, String token, int timeout) throws BusinessException;

    boolean deleteApAlarmMessagesByTime(String deviceId, String productId, String account, String code, int timeout) throws BusinessException;

    boolean executeApUpgrade(String deviceId, String productId, String account, int timeout) throws BusinessException;

    boolean setArcPartFullDayAlarm(String deviceId, String channelId, String productId, String config, boolean enabled, int timeout) throws BusinessException;

    boolean setArcPartTest(String deviceId, String channelId, String productId, String account, String password, boolean encrypted, int timeout) throws BusinessException;

    boolean setArcTamperAlarm(String deviceId, String channelId, String productId, boolean enabled, int timeout) throws BusinessException;

    List<ArcWifiNetWorkBean> getArcWifiList(String deviceId, String productId, String partId, int timeout) throws BusinessException;

    List<GearInfo> getGearInfoList(String deviceId, List<String> gearNames, int timeout) throws BusinessException;

    /**
     * queryCloudRecords and queryLocalRecords have identical signatures, so the compiler cannot tell them
     * apart.
     */
    List<RecordInfo> queryCloudRecords(RecReqParams params, int timeout) throws BusinessException;

    boolean setDeviceNotifyEnabled(String deviceId, String channelId, String productId, boolean enabled, int timeout) throws BusinessException;

    UpgradeStatusInfo getUpgradeStatus(String deviceId, int timeout) throws BusinessException;

    List<UniChannelLatestMessageInfo> getChannelLatestMessages(List<UniChannelLatestMessageParams> params, int timeout) throws BusinessException;

    /**
     * getLocalRecordBitmap and getCloudRecordBitmap share this signature. year and month are plain
     * ints next to each other, and a swapped pair still compiles.
     */
    boolean[] getLocalRecordBitmap(String deviceId, String channelId, int year, int month, RecordInfo.RecordEventType eventType, int timeout) throws BusinessException;

    /**
     * longitude comes before latitude, and both are double, so a swapped pair compiles.
     */
    UniUserInfo login(int type, double longitude, double latitude, boolean enabled, int timeout) throws BusinessException;

    boolean setArcPartBellEnable(String account, String email, String code, String password, boolean verified, int timeout) throws BusinessException;

    List<RelateChimeInfo> getRelatedChimes(String deviceId, int timeout) throws BusinessException;

    boolean setArcPartAlarmDelay(String account, String email, String code, String password, boolean verified, int timeout) throws BusinessException;

    /**
     * startId is a long and comes first, before deviceId. count is an int next to the int timeout.
     */
    List<VideoMessageInfo> getVideoMessages(long startId, String deviceId, String channelId, int count, int timeout) throws BusinessException;

    boolean updateSimNetwork(String deviceId, String productId, String partId, ArcSIMNetWorkBean network, int timeout) throws BusinessException;

    boolean addArcPart(String deviceId, String channelId, String productId, String name, String model, String version, String extra, int timeout) throws BusinessException;

    PIRAreaInfo getPirAreaInfo(String deviceId, int timeout) throws BusinessException;

    /** {@link #getPirAreaInfo}. */
    default PIRAreaInfo getPirArea(String deviceId, int timeout) throws BusinessException {
        return getPirAreaInfo(deviceId, timeout);
    }

    /** Sets the PIR radius and which of its zones are on: {@link #setPirRadius}. */
    default boolean setPirArea(String deviceId, int radius, SparseBooleanArray zones, int timeout) throws BusinessException {
        return setPirRadius(deviceId, radius, zones, timeout);
    }

    ArrayList<AreaRoomBean> getAreaRooms(String deviceId, String productId, String partId, int timeout) throws BusinessException;

    /** The areas and rooms of a hub, read with its user and password: {@link #getAreaRooms}. */
    default ArrayList<AreaRoomBean> getAreaRoomList(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        return getAreaRooms(deviceId, devUser, devPassword, timeout);
    }

    boolean register(UniAccountUniversalInfo accountInfo, String code, int timeout) throws BusinessException;

    boolean checkDeviceOnline(String deviceId, int timeout) throws BusinessException;

    /**
     * Unbinds the device of the serial number from the account; deleteCloudService tells whether
     * its cloud storage service goes with it.
     */
    boolean unbindDevice(String deviceId, String account, String productType, boolean deleteCloudService, int timeout) throws BusinessException;

    /**
     * The result is a boxed Boolean, so the type allows null; guard before unboxing. No timeout is
     * passed.
     */
    Boolean checkAccountsExist(List<String> accounts, String areaCode) throws BusinessException;

    boolean updateDeviceAddress(String deviceId, String channelId, String productId, String address, String extra, int timeout) throws BusinessException;

    List<String> getShareDevicesByOwnerEmail(String deviceId, int timeout) throws BusinessException;

    /**
     * startId is long and count is int. count and timeout are adjacent ints.
     */
    List<UniSystemMessageInfo> getSystemMessages(long startId, int count, int timeout) throws BusinessException;

    List<DeviceStreamConfig> getStreamConfigs(String deviceId, int timeout) throws BusinessException;

    ArcPartInfo getArcPartInfo(String deviceId, String productId, String partId, String partType, int timeout) throws BusinessException;

    ArcSetModeBean getArcSetModeDetail(String deviceId, String productId, String mode, String areaId, String extra, List<Integer> areas, int timeout) throws BusinessException;

    /**
     * The return type is the concrete HashMap, keyed by String.
     */
    HashMap<String, UniPushCenterMessageInfo> getPushCenterMessages(List<String> types, int timeout) throws BusinessException;

    /**
     * The result is a boxed Boolean, so the type allows null. Like checkAccountsExist, it takes no
     * timeout.
     */
    Boolean checkPhoneRegistered(String phone, String areaCode, String extra) throws BusinessException;

    RoomMemberBean addRoomMember(String deviceId, String productId, String roomId, String name, String phone, String extra, int timeout) throws BusinessException;

    /** Takes a member out of a room of a door station. */
    Boolean removeRoomMember(String deviceId, String roomId, String userEmail, String userOpenUserId, int timeout) throws BusinessException;

    /**
     * No BusinessException is declared and no timeout is taken, so callers need no handler for
     * that type.
     */
    void setServerUrl(String key);

    boolean setArcPartHomeArmed(String account, String nickname, String avatar, String extra, boolean enabled, int timeout) throws BusinessException;

    boolean stopSiren(String deviceId, int timeout) throws BusinessException;

    boolean setBellMusic(String deviceId, int capability, int timeout) throws BusinessException;

    UpdateAndAdInfo getUpdateAndAdInfo(int timeout) throws BusinessException;

    boolean checkAccountUpgradeable(String deviceId, String channelId, int timeout) throws BusinessException;

    boolean setGear(String deviceId, String channelId, int storageType, int timeout) throws BusinessException;

    UniUserInfo getCurrentUserInfo(int timeout) throws BusinessException;

    FaceDBCloudInfo getFaceDbInfo(String deviceId, String productId, String faceDbId, int timeout) throws BusinessException;

    /** The device's face library on the cloud, read with its user and password: {@link #getFaceDbInfo}. */
    default FaceDBCloudInfo getFaceDBCloudInfo(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        return getFaceDbInfo(deviceId, devUser, devPassword, timeout);
    }

    boolean updateClientPushConfig(String deviceId, String channelId, String productId, String name, String extra, int type, int index, List<String> values, int timeout) throws BusinessException;

    /**
     * The method returns void and declares no BusinessException, so there is no result or failure
     * for the caller to check.
     */
    void setHost(String deviceId, int eventType);

    List<UniAlarmMessageInfo> getDeviceAlarmMessages(String deviceId, String channelId, String productId, String type, long startTime, long endTime, int count, int timeout) throws BusinessException;

    boolean setArcPartSubsystem(String deviceId, String channelId, String productId, String policy, int type, int timeout) throws BusinessException;

    void deleteBind(String deviceId, int timeout) throws BusinessException;

    /**
     * results must be an ArrayList<Boolean>; a List of another implementation type will not
     * compile. lastId is a long next to the int count, so the two are not interchangeable.
     */
    List<DHDeviceLite> getDeviceLiteList(ArrayList<Boolean> results, long lastId, int count, String type, String extra, int timeout) throws BusinessException;

    /**
     * This returns void and declares no exception. Callers get no outcome back.
     */
    void setLoginAuth(String account, String event);

    /** Signs the REST client in: {@link #setLoginAuth}, under the name its callers use. */
    default void setLoginInfo(String account, String password) {
        setLoginAuth(account, password);
    }

    boolean checkDeviceOwner(String deviceId, String account, int timeout) throws BusinessException;

    LightTimeSectionInfo getLightTimeSection(String deviceId, List<Integer> sections, int timeout) throws BusinessException;

    boolean setArcPartVolumeTest(String deviceId, String channelId, String productId, String schedule, String extra, boolean enabled, int timeout) throws BusinessException;

    UpdatePlatformInfo getUpdatePlatformInfo(String appVersion, String platform, int timeout) throws BusinessException;

    boolean addArcTimeDefence(String deviceId, String productId, String partId, ArcTimeDefenceBean timeDefence, int timeout) throws BusinessException;

    boolean setLightTime(String deviceId, int value, int timeout) throws BusinessException;

    MotionRegionInfo getMotionRegion(String deviceId, String channelId, int timeout) throws BusinessException;

    DeviceAddInfo getDeviceDetailsInfo(String deviceId, int timeout) throws BusinessException;

    List<UniUserPushMessageInfo> getUserPushMessages(long startId, int count, int timeout) throws BusinessException;

    boolean setDeviceAlarmSwitch(String deviceId, String channelId, String productId, int state, int timeout) throws BusinessException;

    boolean deleteUserDevice(String deviceId, int timeout) throws BusinessException;

    /** Removes the cloud copy of a local device synchronized to the account: {@link #deleteUserDevice}. */
    default boolean removeSynchronizedDevice(String key, int timeout) throws BusinessException {
        return deleteUserDevice(key, timeout);
    }

    SoundCameraStatusInfo startChannelsSiren(String deviceId, String channelId, List<Integer> types, int timeout) throws BusinessException;

    /**
     * width comes before height, and both are int next to the int timeout.
     */
    UniImageValidCodeInfo getImageValidCode(int width, int height, int timeout) throws BusinessException;

    boolean getArcBeepDisabled(String account, String areaCode, String type, int timeout) throws BusinessException;

    boolean setArcPartAlarmDuration(String deviceId, String channelId, String productId, String value, int type, int timeout) throws BusinessException;

    boolean verifyDevicePassword(String account, String areaCode, String type, int timeout) throws BusinessException;

    BreakMessageInfo getBreakMessageInfo(String deviceId, String channelId, String messageId, int timeout) throws BusinessException;

    /**
     * This method takes no timeout and declares no BusinessException. In the returned Pair, first
     * holds the AreaCodeBean list and second the String list.
     */
    Pair<List<AreaCodeBean>, List<String>> getAreaCodeList();

    /** The countries the cloud offers and those that sign in by phone: {@link #getAreaCodeList}. */
    default Pair<List<AreaCodeBean>, List<String>> getCountries() {
        return getAreaCodeList();
    }

    CompanyInfo getCompanyInfo(String companyId, int timeout) throws BusinessException;

    UploadImageInfo uploadFeedbackImage(String deviceId, String imagePath, int timeout) throws BusinessException;

    List<UniLinkageMessageInfo> getApLinkageMessages(String deviceId, String channelId, long startTime, int timeout) throws BusinessException;

    ArcGetAccessoryStatus getAccessoryStatus(String deviceId, String productId, String partId, String partType, int timeout) throws BusinessException;

    ArrayList<ArcTimeDefenceBean> getArcTimeDefenceList(String deviceId, String productId, String partId, int timeout) throws BusinessException;

    boolean setClientPushConfig(String deviceId, String channelId, String productId, String key, String value, int type, int timeout) throws BusinessException;

    /**
     * pageIndex, pageSize and timeout are three adjacent ints, so their order is not checked by
     * the compiler.
     */
    List<RoomMemberBean> getRoomMembers(String deviceId, String roomId, int pageIndex, int pageSize, int timeout) throws BusinessException;

    /**
     * No timeout parameter is taken here, though BusinessException is still declared.
     */
    String getRegisterInfo(UniAccountUniversalInfo accountInfo) throws BusinessException;

    boolean addUserDevice(LocalDeviceToCloudEntity device, int timeout) throws BusinessException;

    boolean modifyUserCountry(String deviceId, int timeout) throws BusinessException;

    /**
     * No timeout parameter is taken here. channelIds are Long values, not Strings as in most other
     * id parameters.
     */
    boolean deleteDeviceAlarmMessagesByIds(String deviceId, String productId, List<Long> channelIds, int type, String extra) throws BusinessException;

    boolean updateSmartDevice(UpdateSmartDevReq request, int timeout) throws BusinessException;

    UploadImageBean uploadDeviceImage(String account, String imagePath, int timeout) throws BusinessException;

    UpgradeStatusInfo getApUpgradeProgress(String deviceId, String key, int timeout) throws BusinessException;

    boolean setArcSystemCheckEnable(String deviceId, String channelId, String ip, boolean enabled, int timeout) throws BusinessException;

    /**
     * The method returns void and declares no BusinessException.
     */
    void setAuth(String tag, String message);

    boolean deleteApAlarmMessagesByIds(String deviceId, String channelId, List<Long> messageIds, int timeout) throws BusinessException;

    boolean setDeviceEnable(String deviceId, String ssid, String password, boolean enabled, int timeout) throws BusinessException;

    RingstoneConfig getRingstoneConfig(String deviceId, String channelId, String productId, int timeout) throws BusinessException;

    ArcDeviceInfo getArcDeviceInfo(ArcDeviceReq request, int timeout) throws BusinessException;

    boolean updateRoomAreas(String deviceId, String productId, String partId, List<AreaRoomBean> areas, int timeout) throws BusinessException;

    boolean deleteBellLinkage(String deviceId, List<String> rooms, int timeout) throws BusinessException;

    DeviceAndChannelEntityList getDeviceAndChannels(List<DHDeviceLite> devices, int timeout) throws BusinessException;

    boolean updateAccountBinding(String account, String type, String code, String extra, int timeout) throws BusinessException;

    /**
     * The uploadType enum comes first, so only the two trailing ints (count and timeout) can be
     * swapped unnoticed.
     */
    UploadInfo getUploadInfo(UploadInfo.UploadType uploadType, int count, int timeout) throws BusinessException;

    boolean setArcPartDelay(String deviceId, String channelId, String productId, String account, int type, int value, int timeout) throws BusinessException;

    /**
     * accounts is typed as ArrayList<String>, so a List of another implementation type must be
     * copied into an ArrayList first.
     */
    List<AccountState> getAccountStates(ArrayList<String> accounts, String areaCode, int timeout) throws BusinessException;

    UpgradeStatusInfo getUpgradeStatusForDevice(String deviceId, String productId, int timeout) throws BusinessException;

    boolean requestValidCode(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;

    /** Requests a code for the account: {@link #requestValidCode}, under the name its callers use. */
    default boolean getValidCode(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        return requestValidCode(accountInfo, timeout);
    }

    boolean[] getCloudRecordBitmap(String deviceId, String channelId, int year, int month, RecordInfo.RecordEventType eventType, int timeout) throws BusinessException;

    boolean setAbilityStatus(String deviceId, String channelId, AbilityStatusInfo abilityStatus, int timeout) throws BusinessException;

    /**
     * addArcTimeDefence and updateArcTimeDefence have identical signatures. Calling the wrong one
     * is not a compile error.
     */
    boolean updateArcTimeDefence(String deviceId, String productId, String partId, ArcTimeDefenceBean timeDefence, int timeout) throws BusinessException;

    String addDeviceShare(String deviceId, String channelId, String productId, String account, List<ShareInfo> shareInfos, int timeout) throws BusinessException;

    /** Shares the device with the given accounts: {@link #addDeviceShare}, under the name its callers use. */
    default String modifyDeviceShare(String user, String password, String deviceId, String channelId, List<ShareInfo> shareInfos, int timeout) throws BusinessException {
        return addDeviceShare(user, password, deviceId, channelId, shareInfos, timeout);
    }

    /** Shares the device with the given accounts: {@link #modifyDeviceShare}. */
    default String shareDeviceToUsers(String user, String password, String deviceId, String channelId, List<ShareInfo> shareInfos, int timeout) throws BusinessException {
        return modifyDeviceShare(user, password, deviceId, channelId, shareInfos, timeout);
    }

    String formatStorage(String deviceId, int field, int timeout) throws BusinessException;

    /** Formats the device's storage and gives its state: {@link #formatStorage}, under the name its callers use. */
    default String queryStringValue(String deviceId, int index, int timeout) throws BusinessException {
        return formatStorage(deviceId, index, timeout);
    }

    boolean addSecretKey(String deviceId, String secretKey, String accessToken, int timeout) throws BusinessException;

    /**
     * Sets the device's video encryption password, with the access token a check of the old one
     * gave: {@link #addSecretKey}, under the name its callers use.
     */
    default boolean setEncryptionPassword(String deviceId, String secretKey, String accessToken, int timeout) throws BusinessException {
        return addSecretKey(deviceId, secretKey, accessToken, timeout);
    }

    /** Sets a new video encryption password with the token a verification code gave: {@link #addSecretKey}. */
    default boolean modifyVideoEncryptPasswordWithMode(String deviceId, String secretKey, String accessToken, int timeout) throws BusinessException {
        return addSecretKey(deviceId, secretKey, accessToken, timeout);
    }

    /** Sets a new video encryption password without a token: {@link #addSecretKey}. */
    default boolean modifyVideoEncryptPassword(String deviceId, String secretKey, int timeout) throws BusinessException {
        return addSecretKey(deviceId, secretKey, "", timeout);
    }

    VerifyEncryptInfo getVerifyEncryptInfo(String deviceId, String productId, int timeout) throws BusinessException;

    /**
     * addedRules and removedRules are both List<String>, so a swap between them is not caught at
     * compile time.
     */
    boolean updateArcPhone(String deviceId, String channelId, String productId, int type, String extra, List<String> addedRules, List<String> removedRules, int timeout) throws BusinessException;

    List<RingsInfo> getRingsInfo(String deviceId, int timeout) throws BusinessException;

    /** The index of the ring a chime plays: the checked one of {@link #getRingsInfo}, 0 when none is. */
    default int getChimeRingIndex(String deviceId, int timeout) throws BusinessException {
        for (RingsInfo ring : getRingsInfo(deviceId, timeout)) {
            if (ring.isChecked()) {
                return ring.getIndex();
            }
        }
        return 0;
    }

    boolean setArcWiredNetwork(String deviceId, String productId, String partId, ArcWiredNetWorkBean network, int timeout) throws BusinessException;

    boolean testLinkedBellRing(int roomId, List<String> deviceIds, int timeout) throws BusinessException;

    boolean setThirdRingType(String deviceId, int mode, int timeout) throws BusinessException;

    boolean setRelatedBellMusic(String deviceId, String channelId, int type, String value, int timeout) throws BusinessException;

    boolean setLightTimeSection(String deviceId, LightTimeSectionInfo timeSection, int timeout) throws BusinessException;

    /** {@link #setLightTimeSection}. */
    default boolean setLightTimeSectionInfo(String deviceId, LightTimeSectionInfo timeSection, int timeout) throws BusinessException {
        return setLightTimeSection(deviceId, timeSection, timeout);
    }

    boolean deleteArcTimeDefence(String deviceId, String channelId, String productId, int mode, int timeout) throws BusinessException;

    boolean queryDeviceVersion(String deviceId, String productId, String version, int timeout) throws BusinessException;

    boolean addSound(String deviceId, String productId, UploadRingRequest request, int timeout) throws BusinessException;

    UniUserInfo upgradeAccount(String phone, String areaCode, String code, String extra, int timeout) throws BusinessException;

    /**
     * abilities is a flat list, and channelAbilities maps a String key to a list. The types
     * differ, so they cannot be swapped by mistake.
     */
    AbilityStatusInfo getAbilityStatusByMap(String deviceId, List<String> abilities, Map<String, List<String>> channelAbilities, int timeout) throws BusinessException;

    /** Whether device and channel abilities are switched on: {@link #getAbilityStatusByMap}. */
    default AbilityStatusInfo getAbilityStatus(String deviceId, List<String> abilities, Map<String, List<String>> channelAbilities, int timeout) throws BusinessException {
        return getAbilityStatusByMap(deviceId, abilities, channelAbilities, timeout);
    }

    UniUserInfo.UserIcon updateUserIcon(String account, int timeout) throws BusinessException;

    String checkValidCode(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException;

    /**
     * Both arguments have the same type, so the compiler does not enforce the old-then-new order.
     */
    boolean exchangeEmailOrPhone(UniAccountUniversalInfo oldAccountInfo, UniAccountUniversalInfo newAccountInfo, int timeout) throws BusinessException;

    boolean setDeviceDefault(String deviceId, String channelId, int timeout) throws BusinessException;

    /**
     * All eight leading parameters are String, including port. Any reordering compiles, so
     * arguments must follow the declared order exactly.
     */
    int addFeedback(String deviceId, String channelId, String productId, String account, String password, String ip, String port, String extra, int timeout) throws BusinessException;

    /**
     * setDeviceName and setMotionDetectRegion both take three Strings and an int and return
     * boolean. A name passed to the region setting, or the reverse, compiles.
     */
    boolean setDeviceName(String deviceId, String productId, String pin, int timeout) throws BusinessException;

    /** Renames a channel of the device on the cloud: {@link #setDeviceName}. */
    default boolean setChannelName(String deviceId, String channelId, String name, int timeout) throws BusinessException {
        return setDeviceName(deviceId, channelId, name, timeout);
    }

    /** Renames the device (channel "" or null) or one of its channels: {@link #setDeviceName}. */
    default boolean modifyDeviceName(String deviceId, String name, String channelId, int timeout) throws BusinessException {
        return setDeviceName(deviceId, channelId, name, timeout);
    }

    boolean setMotionDetectRegion(String deviceId, String productId, String secret, int timeout) throws BusinessException;

    String getDeviceCode(String deviceId, int timeout) throws BusinessException;

    /**
     * This returns void with no declared exception. The final int is type, not a timeout, so it
     * breaks the trailing-timeout pattern.
     */
    void configureClient(String deviceId, String channelId, String productId, String status, String model, String version, String extra, int type);

    /**
     * Points the REST client at a server with the client's description:
     * {@link #configureClient}, under the name its callers use.
     */
    default void initRestClient(String host, String appId, String clientType, String clientOV, String terminalModel,
                                String clientVersion, String appKey, int https) {
        configureClient(host, appId, clientType, clientOV, terminalModel, clientVersion, appKey, https);
    }

    /** Points the REST client at a server with the client's description: {@link #initRestClient}. */
    default void updateClientInfo(String host, String appId, String clientType, String clientOV, String terminalModel,
                                  String clientVersion, String appKey, int https) {
        initRestClient(host, appId, clientType, clientOV, terminalModel, clientVersion, appKey, https);
    }

    /** Points the REST client at a server with the client's description: {@link #initRestClient}. */
    default void initClient(String host, String appId, String clientType, String clientOV, String terminalModel,
                            String clientVersion, String appKey, int https) {
        initRestClient(host, appId, clientType, clientOV, terminalModel, clientVersion, appKey, https);
    }

    /** Points the REST client at a server with the client's description: {@link #initRestClient}. */
    default void setClientInfo(String host, String appId, String clientType, String clientOV, String terminalModel,
                               String clientVersion, String appKey, int https) {
        initRestClient(host, appId, clientType, clientOV, terminalModel, clientVersion, appKey, https);
    }

    /**
     * Signs in again with the stored account and the phone's time zone offset, as the login
     * screen does for a linked (dimou) account: {@link #login}.
     */
    default UniUserInfo dimouLogin(int timezoneOffset, double longitude, double latitude, boolean locationSwitch, int timeout) throws BusinessException {
        return login(timezoneOffset, longitude, latitude, locationSwitch, timeout);
    }

    /**
     * The two long times come between deviceId and channelId here. Most other methods lead with
     * deviceId, channelId and productId together, so copying an argument list from a neighbour
     * puts the values in the wrong slots.
     */
    boolean deleteCloudRecordsByTime(String deviceId, long startTime, long endTime, String channelId, String productId, int timeout) throws BusinessException;

    UniPushConfigInfo getPushConfig(String deviceId, String channelId, int timeout) throws BusinessException;

    /** The phone's push config on the cloud, by sender id and push token: {@link #getPushConfig}. */
    default UniPushConfigInfo getClientPushConfig(String appKey, String clientPushId, int timeout) throws BusinessException {
        return getPushConfig(appKey, clientPushId, timeout);
    }

    /** Stores the phone's push config on the cloud (UpdateClientPushConfig): {@link #updateClientPushConfig}. */
    default boolean updatePushConfig(String appKey, String clientPushId, String userId, String timeFormat, String tag,
                                     int status, int timezoneOffset, List<String> deviceSns, int timeout) throws BusinessException {
        return updateClientPushConfig(appKey, clientPushId, userId, timeFormat, tag, status, timezoneOffset, deviceSns, timeout);
    }

    String getCloudToken(String deviceId, String channelId, String productId, int timeout) throws BusinessException;

    UniLoginInfo getLoginInfo(int timeout) throws BusinessException;

    boolean setArcPartSensitivity(String deviceId, String channelId, String productId, String value, int mode, int timeout) throws BusinessException;

    boolean getArcTamperAlarm(String deviceId, String channelId, String productId, int timeout) throws BusinessException;

    /**
     * The order is longitude, latitude, altitude (all double), then time as a long. Swapping any
     * two of the three doubles compiles.
     */
    boolean movePtz(String deviceId, String channelId, double longitude, double latitude, double altitude, long time, String address, int timeout) throws BusinessException;

    boolean setMotionDetectSensitivity(String deviceId, String roomId, int index, int timeout) throws BusinessException;

    boolean modifyUserDevice(LocalDeviceToCloudEntity device, int timeout) throws BusinessException;

    /** Saves a local device's changed login to the account's copy: {@link #modifyUserDevice} sends that modify request. */
    default boolean modifyLocalDeviceToCloud(LocalDeviceToCloudEntity device, int timeout) throws BusinessException {
        return modifyUserDevice(device, timeout);
    }

    /** Same as {@link #modifyLocalDeviceToCloud}, for a door station. */
    default boolean modifyDevice(LocalDeviceToCloudEntity device, int timeout) throws BusinessException {
        return modifyUserDevice(device, timeout);
    }

    /** Uploads a local device to the account (the device list's synchronize dialog): {@link #addUserDevice}. */
    default boolean syncLocalDeviceToCloud(LocalDeviceToCloudEntity device, int timeout) throws BusinessException {
        return addUserDevice(device, timeout);
    }

    /** The serial numbers of the devices the account already deposited with others: {@link #getShareDevicesByOwnerEmail}. */
    default List<String> getRingSNList(String account, int timeout) throws BusinessException {
        return getShareDevicesByOwnerEmail(account, timeout);
    }

    /** Keeps the address of the alarm hub whose page is open. */
    default void setCurrentDeviceSn(String ip) {
        AppContext.getConnectionProvider().setDeviceIp(ip);
    }

    /** Leaves the page the fragment shows (its title's back button). */
    default void goBack(Fragment fragment) {
        if (fragment.getActivity() != null) {
            fragment.getActivity().finish();
        }
    }

    /**
     * Opens the device picker of the kind given ("singleopen_access": one access control device)
     * for the fragment's result 120, with the device of the given id picked.
     */
    default void openDeviceList(Fragment fragment, int deviceId, String type) {
        ArrayList<Integer> picked = new ArrayList<>();
        picked.add(deviceId);
        AppContext.getDialogProvider().openChannelPicker(fragment, picked, type, false);
    }

    ArcWiredNetWorkBean getArcWiredNetwork(String deviceId, String productId, String partId, int timeout) throws BusinessException;

    DeviceAddInfo getDeviceAddDetail(String deviceId, int timeout) throws BusinessException;

    /**
     * The three int parameters are adjacent, so a swap between page index, page size and timeout
     * compiles.
     */
    List<RelateDeviceInfo> getRelatedDevices(int pageIndex, int pageSize, int timeout) throws BusinessException;

    List<RecordInfo> queryLocalRecords(RecReqParams params, int timeout) throws BusinessException;

    /**
     * accessByAccount maps String to List<Integer> and accountsByAccess maps Integer to
     * List<String>. Because the types differ, passing the maps in swapped order does not compile.
     */
    boolean updateDeviceAccessMap(String deviceId, String channelId, String productId, Map<String, List<Integer>> accessByAccount, Map<Integer, List<String>> accountsByAccess, int timeout) throws BusinessException;

    UniLoginInfo loginThirdAccount(UniAccountUniversalInfo.ThirdAccountType accountType, String token, int timeout) throws BusinessException;

    boolean setDeviceAccessList(String deviceId, String channelId, String productId, String account, List<String> accessList, int timeout) throws BusinessException;

    /** Sets the channel filter of an alarm hub's Wi-Fi network: {@link #setDeviceAccessList}. */
    default boolean setWifiFilter(String deviceId, String user, String password, String ssid, List<String> filter, int timeout) throws BusinessException {
        return setDeviceAccessList(deviceId, user, password, ssid, filter, timeout);
    }

    /**
     * SparseBooleanArray.get returns false for a key that was never put. An absent key and a key
     * set to false look the same unless the keys are walked with size and keyAt.
     */
    boolean setPirRadius(String deviceId, int type, SparseBooleanArray flags, int timeout) throws BusinessException;

    /**
     * longitude and latitude are passed as Strings, in that order, after model. A swap with each
     * other or with the neighbouring name or model Strings compiles.
     */
    DeviceBindResult bindDevice(String deviceId, String productId, String code, String account, String password, String name, String model, String longitude, String latitude, int timeout) throws BusinessException;

    /** Keeps a bound device's serial number and password on the backup bind server. */
    boolean backupBindDevice(String deviceId, String devicePassword, int timeout) throws BusinessException;

    /** Switches the account's messages of a device on or off ("on", "off"). */
    boolean subscribeDeviceMessage(String userId, String deviceId, String status, HashMap<String, String> channelTypes,
                                   HashMap<String, String> extras, int timeout) throws BusinessException;

    /** Registers the phone's push token for the messages of the devices related to the account. */
    boolean registerPushToken(String pushToken, int timeout) throws BusinessException;

    /** Has the cloud check a bound device for errors, with the device's RTSP account. */
    boolean subscribeDeviceErrorCheck(String deviceId, String userName, String password, int timeout) throws BusinessException;

    int getDeviceCodeSetting(String deviceId, int timeout) throws BusinessException;

    /** Whether the user has a deposit nickname: {@link #getDeviceCodeSetting}, under the name its callers use. */
    default int queryShareState(String userId, int timeout) throws BusinessException {
        return getDeviceCodeSetting(userId, timeout);
    }

    boolean checkImageValidCode(String deviceId, String channelId, String recordId, int timeout) throws BusinessException;

    SoundCameraStatusInfo getSirenLightsStatus(String deviceId, String key, int timeout) throws BusinessException;

    String getWifiCheckAddr(int timeout) throws BusinessException;

    boolean setArcBeepDisabled(String deviceId, String channelId, String zone, boolean enabled, int timeout) throws BusinessException;

    String updatePhoneConfig(String deviceId, int timeout) throws BusinessException;

    /** Saves the phone's settings (an UpdatePhoneConfig as JSON) on the account: {@link #updatePhoneConfig}. */
    default String updatePhone(String config, int timeout) throws BusinessException {
        return updatePhoneConfig(config, timeout);
    }

    /**
     * A help document (Base64 HTML) by type, with the keyword highlighted, in the language, for
     * the account of the token: {@link #getKeywordHighLight} (language, item, keyword, account).
     */
    default String queryInfo(String token, String documentType, String keyword, String language, int timeout) throws BusinessException {
        return getKeywordHighLight(language, documentType, keyword, token, timeout);
    }

    /** The help topics that match the keyword in the language: {@link #searchHelperResults} (language, keyword, account). */
    default List<HelperSearchResultWrap> searchHelpers(String token, String keyword, String language, int timeout) throws BusinessException {
        return searchHelperResults(language, keyword, token, timeout);
    }

    /**
     * Sends feedback (text, account, country, email, app version, picture URLs, phone and model):
     * {@link #addFeedback}; returns the cloud's result code.
     */
    default int submitFeedback(String content, String account, String country, String email, String appVersion,
                               String picUrls, String system, String model, int timeout) throws BusinessException {
        return addFeedback(content, account, country, email, appVersion, picUrls, system, model, timeout);
    }

    /**
     * Turns the account's message push on (1) or off (0) for the period "HH:mm-HH:mm": the alarm
     * push provider's setPushSubscribeState, which answers the handler.
     */
    default void setSubscribeState(int state, String period, Handler handler) {
        AppContext.getAlarmPushView().setPushSubscribeState(state, period, handler);
    }

    /** Keeps the push state the cloud accepted: the alarm push provider's setAlarmEnabled. */
    default void saveSubscribeState(boolean subscribed) {
        AppContext.getAlarmPushView().setAlarmEnabled(subscribed);
    }

    boolean setArcPartExtAlarm(String deviceId, String productId, String account, String password, boolean encrypted, int timeout) throws BusinessException;

    SoundCameraStatusInfo startSiren(String deviceId, String channelId, int timeout) throws BusinessException;

    boolean setMusicVolume(String deviceId, int state, int timeout) throws BusinessException;

    /** Sets the ring volume of a doorbell: {@link #setMusicVolume}, under the name its callers use. */
    default boolean sendBoolCommand(String deviceId, int volume, int timeout) throws BusinessException {
        return setMusicVolume(deviceId, volume, timeout);
    }

    boolean setArcPartName(String deviceId, String channelId, String productId, String account, String permission, int timeout) throws BusinessException;

    ArcPartUpgrade getArcPartUpgrade(String deviceId, String partId, int timeout) throws BusinessException;

    boolean deleteArcPhone(String deviceId, String channelId, String productId, int mode, int timeout) throws BusinessException;

    List<Long> getStorageCapacity(String deviceId, int timeout) throws BusinessException;

    /** A device's cloud storage, total and used bytes: {@link #getStorageCapacity} asks for it. */
    default List<Long> getRecordTimes(String deviceId, int timeout) throws BusinessException {
        return getStorageCapacity(deviceId, timeout);
    }

    boolean verifyDeviceOwnership(String deviceId, String productId, String account, int timeout) throws BusinessException;

    /**
     * partIndex is a boxed Integer, so the type admits null. Code that unboxes it would throw
     * NullPointerException on null.
     */
    List<AlarmPartEntity> getAlarmParts(String deviceId, String productId, String partType, Integer partIndex, int timeout) throws BusinessException;

    boolean deleteSecretKey(String deviceId, String productId, int timeout) throws BusinessException;

    // The device module's part of the start (MyApplication, DeviceSdkInitializer, PushAlarmManager).
    /** Whether the app runs in its tablet layout. */
    default boolean isPad() {
        return AppContext.getInstance().isPad();
    }

    /**
     * Loads the stream configs of the account's cloud devices in the background
     * ({@link DeviceQueryManager#initDevices}) and stores them in the device and channel tables.
     */
    default void initDevices() {
        final DeviceQueryManager queryManager = new DeviceQueryManager();
        queryManager.initDevices(new DHBaseHandler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    handleBussiness(msg);
                }
            }

            @Override
            protected void handleBussiness(Message msg) {
                queryManager.setStreamConfigs(AppContext.getInstance().getAppContext(), (List<DeviceStreamConfig>) msg.obj);
            }
        });
    }

    /**
     * The file of a channel's preview thumbnail, SN_channel.jpg in the thumbnail folder, as the
     * channel list shows it; the same for a cloud (channel id above 1000000) and a local channel.
     */
    default String getPreviewImagePath(String deviceSn, int channel, boolean cloudChannel, boolean hd, String extra) {
        return SDCardUtil.getThumbPath() + deviceSn + "_" + channel + ".jpg";
    }

    /** Told once the Easy4Ip SDK is set up: points it at the cloud servers the last sign-in stored. */
    default void onEasy4IpInit() {
        DeviceSdkInitializer.getInstance().applyServerAddresses(SharedPreferAppUtility.getServiceAddress());
    }

    /** Turns the device's video encryption off: {@link #deleteSecretKey}, under the name its callers use. */
    default boolean resetDevicePassword(String deviceId, String accessToken, int timeout) throws BusinessException {
        return deleteSecretKey(deviceId, accessToken, timeout);
    }
    /** Opens lock doorIndex of the cloud door station, signing in with its account. */
    boolean openDoor(String deviceId, String userName, String password, int doorIndex, int timeout) throws BusinessException;

    /** The access control groups of the cloud device, as the device reports them; null when it has none. */
    String getAccessControlGroups(String deviceId, String userName, String password, int timeout) throws BusinessException;

    /** Switches the channel's light of the given ability (white light or search light) on or off. */
    boolean setLightEnable(String deviceId, String channelId, String ability, boolean enable, int timeout) throws BusinessException;

    /**
     * Switches an ability (e.g. "linkDevAlarm", the siren sounding with the alarms) of the device
     * (channelId empty) or of one channel on or off: {@link #setAbilityStatus}.
     */
    default boolean setAlarmLinkEnable(String deviceId, String channelId, String ability, boolean enable, int timeout) throws BusinessException {
        AbilityStatusInfo info = new AbilityStatusInfo();
        HashMap<String, String> state = new HashMap<>();
        state.put(ability, enable ? "on" : "off");
        if (TextUtils.isEmpty(channelId)) {
            info.setDeviceMap(state);
        } else {
            SparseArray<HashMap<String, String>> channels = new SparseArray<>();
            channels.put(Integer.parseInt(channelId), state);
            info.setChannelArray(channels);
        }
        return setAbilityStatus(deviceId, channelId, info, timeout);
    }

    /** Whether an ability of one channel is on: {@link #getAbilityStatusByMap}. */
    default boolean getAlarmLinkEnable(String deviceId, String channelId, String ability, int timeout) throws BusinessException {
        Map<String, List<String>> wanted = new HashMap<>();
        wanted.put(channelId, Collections.singletonList(ability));
        AbilityStatusInfo info = getAbilityStatusByMap(deviceId, null, wanted, timeout);
        HashMap<String, String> state = info.getChannelArray() == null ? null : info.getChannelArray().get(Integer.parseInt(channelId));
        return state != null && "on".equalsIgnoreCase(state.get(ability));
    }

    /** Whether code is the device code of the cloud channel. */
    boolean verifyDeviceCode(String deviceId, String channelId, String code, int timeout) throws BusinessException;
}
