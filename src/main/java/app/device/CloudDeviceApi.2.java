package app.device;

import android.text.TextUtils;
import com.telberen.client.api.cloud.message.DeleteDCloudDeviceAlarmMessageByTime;
import com.telberen.client.api.dclouddms.alarmgateway.AddRoom;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteSmartDev;
import com.telberen.client.api.dclouddms.alarmgateway.SetAllAreaAlarmMode;
import com.telberen.client.api.dclouddms.alarmgateway.TestPhone;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAreaArmModeInfo;
import com.telberen.client.api.dclouduser.abnormal.AbnormalScore;
import com.telberen.client.api.dclouduser.account.CheckAccountOwner;
import com.telberen.client.api.dclouduser.help.GetKeywordQueryNum;
import com.telberen.client.api.dclouduser.msgmanager.SubscriptionQuery;
import com.telberen.client.api.dclouduser.room.CheckUserByEmail;
import com.telberen.client.api.dclouduser.share.GetShareCompanyInfo;
import com.telberen.client.api.user.account.CheckCancellation;
import com.telberen.client.api.user.account.ModifyPassword;
import com.telberen.client.api.user.account.ThirdAccountBindEmailOrPhone;
import com.telberen.client.api.user.info.ModifyUserNickname;
import com.lorreno.opensdk.api.bean.ControlDeviceWifi;
import com.lorreno.opensdk.api.bean.CurrentDeviceWifi;
import com.lorreno.opensdk.api.bean.DeleteDeviceAlarmMessageByTime;
import com.lorreno.opensdk.api.bean.GetDeviceCameraStatus;
import com.lorreno.opensdk.api.bean.GetDoorbellMusicVolume;
import com.lorreno.opensdk.api.bean.LightTimeGet;
import com.lorreno.opensdk.api.bean.ModifyDevicePwd;
import com.lorreno.opensdk.api.bean.SirenStop;
import com.lorreno.opensdk.api.bean.WifiAround;
import com.mm.android.mobilecommon.entity.HelperSearchResultWrap;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.MaintainServiceInfo;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.ServerInfo;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniClientLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.verifylogin.entity.CheckAccountOwnerInfo;

import app.cloud.CloudServiceApi;
import config.AppContext;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * Requests go out by two routes. Those built from opensdk beans carry a token from getToken() and
 * go through ApiRequestHelper.sendRequest. The others carry no token and go through ApiClient2 or
 * CloudRequestSender. Every failure below is reported as BusinessException(9), so callers cannot
 * tell a null response from a response with no data.
 */
public class CloudDeviceApi implements CloudServiceApi {

    @Override
    public ArcSetModeBean getArcSetMode(String deviceId, String authName, String authPassword, String profile, String mode, List<Integer> roomIds, int timeoutSeconds) throws BusinessException {
        SetAllAreaAlarmMode setAllAreaAlarmMode = new SetAllAreaAlarmMode();
        setAllAreaAlarmMode.data.deviceId = deviceId;
        try {
            // Both device credentials are encrypted with deviceId as the second input, so the same
            // name gives a different value for each device.
            setAllAreaAlarmMode.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            setAllAreaAlarmMode.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        setAllAreaAlarmMode.data.profile = profile;
        setAllAreaAlarmMode.data.mode = mode;
        setAllAreaAlarmMode.data.roomIds = roomIds;
        // name and pwd take the unencrypted values, alongside the encrypted devUser and
        // devPassword set above.
        setAllAreaAlarmMode.data.name = authName;
        setAllAreaAlarmMode.data.pwd = authPassword;
        SetAllAreaAlarmMode.Response response = (SetAllAreaAlarmMode.Response) ApiClient2.getInstance().request(setAllAreaAlarmMode, timeoutSeconds);
        if (response != null && response.data != null) {
            // A null response or a response without data never reaches the converter; both throw
            // code 9 instead.
            return ResponseConverter.convertAreaAlarmMode(response.data);
        }
        throw new BusinessException(9);
    }

    @Override
    public int getDeviceStatusCode(String deviceId, int timeoutSeconds) throws BusinessException {
        GetDoorbellMusicVolume volume = new GetDoorbellMusicVolume();
        volume.data.token = getToken();
        volume.data.deviceId = deviceId;
        GetDoorbellMusicVolume.Response response = (GetDoorbellMusicVolume.Response) ApiRequestHelper.sendRequest(volume, timeoutSeconds);

        if (response != null && response.data != null) {
            // The value returned is the percent field of the doorbell music volume response.
            return response.data.percent;
        }
        throw new BusinessException(9);
    }

    @Override
    public int getDeviceVersionCode(String deviceId, String authName, String authPassword, String roomName, int timeoutSeconds) throws BusinessException {
        AddRoom addRoom = new AddRoom();
        addRoom.data.deviceId = deviceId;
        try {
            // Same encryption of name and password as in getArcSetMode, keyed by deviceId.
            addRoom.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            addRoom.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        addRoom.data.roomName = roomName;
        addRoom.data.name = authName;
        addRoom.data.pwd = authPassword;
        AddRoom.Response response = (AddRoom.Response) ApiClient2.getInstance().request(addRoom, timeoutSeconds);

        if (response != null && response.data != null) {
            // Returns the roomId from the response for the room named roomName.
            return response.data.roomId;
        }
        throw new BusinessException(9);
    }

    @Override
    public WifiConfig getWifiConfig(String deviceId, int timeoutSeconds) throws BusinessException {
        WifiAround wifiAround = new WifiAround();
        wifiAround.data.token = getToken();
        wifiAround.data.deviceId = deviceId;

        WifiAround.Response response = (WifiAround.Response) ApiRequestHelper.sendRequest(wifiAround, timeoutSeconds);
        if (response != null && response.data != null) {
            return ResponseConverter.convertWifiAround(response);
        }
        throw new BusinessException(9);
    }

    @Override
    public AccountCancellationInfo getCancellationStatus(int timeoutSeconds) throws BusinessException {
        CheckCancellation checkCancellation = new CheckCancellation();
        CheckCancellation.Response response = (CheckCancellation.Response) ApiClient2.getInstance().request(checkCancellation, timeoutSeconds);
        if (response != null && response.data != null) {
            // Copies three flags from the response: whether the account has bound devices, has
            // shared devices, and is an open platform user.
            AccountCancellationInfo accountCancellationInfo = new AccountCancellationInfo();
            accountCancellationInfo.setHasBindDev(response.data.bHaveBindDev);
            accountCancellationInfo.setHasShareDev(response.data.bHaveShareDev);
            accountCancellationInfo.setOpenPlatformUser(response.data.bOpenUser);
            return accountCancellationInfo;
        }
        throw new BusinessException(9);
    }

    @Override
    public RoomMemberBean getRoomMember(String userEmail, int timeoutSeconds) throws BusinessException {
        CheckUserByEmail checkUserByEmail = new CheckUserByEmail();
        checkUserByEmail.data.userEmail = userEmail;
        CheckUserByEmail.Response response = (CheckUserByEmail.Response) ApiClient2.getInstance().request(checkUserByEmail, timeoutSeconds);
        if (response != null && response.data != null) {
            return ResponseConverter.convertCheckUserByEmail(response.data);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean deleteRoomMember(String oldPassword, String newPassword, int timeoutSeconds) throws BusinessException {
        ModifyPassword modifyPassword = new ModifyPassword();
        modifyPassword.data.oldPassword = oldPassword;
        modifyPassword.data.newPassword = newPassword;
        ModifyPassword.Response response = (ModifyPassword.Response) ApiClient2.getInstance().request(modifyPassword, timeoutSeconds);
        // Any non-null response counts as success; response.data is not inspected.
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public CurWifiInfo getCurrentWifi(String deviceId, int timeoutSeconds) throws BusinessException {
        CurrentDeviceWifi currentDeviceWifi = new CurrentDeviceWifi();
        currentDeviceWifi.data.token = getToken();
        currentDeviceWifi.data.deviceId = deviceId;
        CurrentDeviceWifi.Response response = (CurrentDeviceWifi.Response) ApiRequestHelper.sendRequest(currentDeviceWifi, timeoutSeconds);
        if (response != null && response.data != null) {
            return ResponseConverter.convertCurrentWifi(response);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setChannelSubscriptions(String deviceId, List<Integer> channels, int timeoutSeconds) throws BusinessException {
        SirenStop sirenStop = new SirenStop();
        sirenStop.data.token = getToken();
        sirenStop.data.deviceId = deviceId;
        sirenStop.data.channels = channels;
        SirenStop.Response response = (SirenStop.Response) ApiRequestHelper.sendRequest(sirenStop, timeoutSeconds);
        // Any non-null response counts as success, whatever the channels list holds.
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean updateDeviceLocation(String deviceId, String userName, String oldPassword, String newPassword, int timeoutSeconds) throws BusinessException {
        ModifyDevicePwd modifyDevicePwd = new ModifyDevicePwd();
        modifyDevicePwd.data.token = getToken();
        modifyDevicePwd.data.deviceId = deviceId;
        modifyDevicePwd.data.username = userName;
        modifyDevicePwd.data.newPwd = newPassword;
        modifyDevicePwd.data.oldPwd = oldPassword;
        ModifyDevicePwd.Response response = (ModifyDevicePwd.Response) ApiRequestHelper.sendRequest(modifyDevicePwd, timeoutSeconds);
        // As in resetDevicePassword, only a return code of "0" counts as success; any other code
        // throws.
        if (response != null && "0".equals(response.getApiRetCode())) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean updateDeviceAlias(String id, String appraise, String userName, String userAccount, int timeoutSeconds) throws BusinessException {
        AbnormalScore abnormalScore = new AbnormalScore();
        abnormalScore.data.id = id;
        abnormalScore.data.appraise = appraise;
        abnormalScore.data.userName = userName;
        abnormalScore.data.userAccount = userAccount;
        AbnormalScore.Response response = (AbnormalScore.Response) ApiClient2.getInstance().request(abnormalScore, timeoutSeconds);
        // Unlike the password and nickname calls, success here also needs response.data to be
        // present.
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setPushEnabled(String nickName, int timeout) throws BusinessException {
        ModifyUserNickname modifyUserNickname = new ModifyUserNickname();
        modifyUserNickname.data.nickname = nickName;
        ModifyUserNickname.Response response = (ModifyUserNickname.Response) ApiClient2.getInstance().request(modifyUserNickname, timeout);
        // Any non-null response counts as success.
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public SubscribeFullBean getSubscribeDetail(String userId, String deviceId, int timeout) throws BusinessException {
        SubscriptionQuery subscriptionQuery = new SubscriptionQuery();
        subscriptionQuery.data.userId = userId;
        subscriptionQuery.data.deviceId = deviceId;
        SubscriptionQuery.Response response = (SubscriptionQuery.Response) ApiClient2.getInstance().request(subscriptionQuery, timeout);
        if (response != null && response.data != null) {
            return ResponseConverter.convertSubscription(response.data);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean updateDeviceUserInfo(String deviceId, String authName, String authPassword, String sn, int timeout) throws BusinessException {
        DeleteSmartDev deleteSmartDev = new DeleteSmartDev();
        deleteSmartDev.data.deviceId = deviceId;
        try {
            // Same device credential encryption as above, keyed by deviceId.
            deleteSmartDev.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            deleteSmartDev.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        deleteSmartDev.data.sn = sn;
        DeleteSmartDev.Response response = (DeleteSmartDev.Response) ApiClient2.getInstance().request(deleteSmartDev, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean updateDeviceSecurity(String deviceId, String authName, String authPassword, String sn, int rssi, int timeout) throws BusinessException {
        UpdateSmartDev updateSmartDev = new UpdateSmartDev();
        updateSmartDev.data.deviceId = deviceId;
        try {
            // Same device credential encryption as above, keyed by deviceId.
            updateSmartDev.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            updateSmartDev.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        updateSmartDev.data.sn = sn;
        // The rssi argument is sent as smartDevListRssi.
        updateSmartDev.data.smartDevListRssi = rssi;
        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.getInstance().request(updateSmartDev, timeout);
        // A null response throws, but a response without data returns false below, so false means
        // the call went through without a result.
        if (response == null) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public CheckAccountOwnerInfo checkAccountOwner(String account, String areaCode, String topicId, int timeout) throws BusinessException {
        CheckAccountOwner checkAccountOwner = new CheckAccountOwner();
        checkAccountOwner.data.account = account;
        checkAccountOwner.data.areaCode = areaCode;
        // Sent through CloudRequestSender rather than ApiClient2, so it uses whatever
        // configuration that shared sender currently holds.
        CheckAccountOwner.Response response = (CheckAccountOwner.Response) CloudRequestSender.getInstance().request(checkAccountOwner, timeout);
        if (response != null && response.data != null) {
            CheckAccountOwnerInfo checkAccountOwnerInfo = new CheckAccountOwnerInfo();
            // Three flags are copied across: upgradeable, the register flag and isNotExist.
            checkAccountOwnerInfo.setUpgradeable(response.data.upgradeable);
            checkAccountOwnerInfo.setImouRegister(response.data.imouRegister);
            checkAccountOwnerInfo.setNotExist(response.data.isNotExist);
            return checkAccountOwnerInfo;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean modifyDevicePassword(String deviceId, String authName, String authPassword, int index, String testType, int timeout) throws BusinessException {
        TestPhone testPhone = new TestPhone();
        testPhone.data.deviceId = deviceId;
        try {
            // Same device credential encryption as above, keyed by deviceId.
            testPhone.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            testPhone.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // index and testType are sent as given; nothing here checks their range or content.
        testPhone.data.index = index;
        testPhone.data.testType = testType;

        TestPhone.Response response = (TestPhone.Response) ApiClient2.getInstance().request(testPhone, timeout);
        // Any non-null response counts as success.
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean verifyAccountPassword(String deviceId, String authName, String authPassword, int timeout) throws BusinessException {
        GetAreaArmModeInfo getAreaArmModeInfo = new GetAreaArmModeInfo();
        getAreaArmModeInfo.data.deviceId = deviceId;
        try {
            // Same device credential encryption as above, keyed by deviceId.
            getAreaArmModeInfo.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            getAreaArmModeInfo.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetAreaArmModeInfo.Response response = (GetAreaArmModeInfo.Response) ApiClient2.getInstance().request(getAreaArmModeInfo, timeout);
        // Same split as updateDeviceSecurity: a null response throws, and missing data gives false
        // rather than an exception.
        if (response == null) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.systemStatusCheckEnable;
        }
        return false;
    }

    @Override
    public List<UniClientLoginInfo> getClientLoginList(int page, int timeout) throws BusinessException {
        return null;
    }

    @Override
    public boolean resetDevicePassword(String deviceId, String ssid, String bssid, String linkType, String password, int timeout) throws BusinessException {
        ControlDeviceWifi controlDeviceWifi = new ControlDeviceWifi();
        controlDeviceWifi.data.token = getToken();
        controlDeviceWifi.data.deviceId = deviceId;
        controlDeviceWifi.data.ssid = ssid;
        controlDeviceWifi.data.bssid = bssid;
        // linkEnable is true only when linkType equals "connect", ignoring case. A null or empty
        // linkType gives false without calling equalsIgnoreCase, and any other text, such as
        // "disconnect", also gives false.
        controlDeviceWifi.data.linkEnable = StringUtils.notNullNorEmpty(linkType) && linkType.equalsIgnoreCase("connect");
        controlDeviceWifi.data.password = password;
        ControlDeviceWifi.Response response = (ControlDeviceWifi.Response) ApiRequestHelper.sendRequest(controlDeviceWifi, timeout);
        // Success is judged by the API return code alone, and response.data is not read. Any code
        // other than "0" throws the same exception as a null response.
        if (response != null && "0".equals(response.getApiRetCode())) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public List<MaintainServiceInfo> getMaintainServices(int timeout) throws BusinessException {
        GetShareCompanyInfo getShareCompanyInfo = new GetShareCompanyInfo();
        GetShareCompanyInfo.Response response = (GetShareCompanyInfo.Response) ApiClient2.getInstance().request(getShareCompanyInfo, timeout);
        if (response != null && response.data != null) {
            return ResponseConverter.convertShareCompanyInfos(response.data);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setDeviceNotify(String deviceId, String channelId, String enableType, int timeout) throws BusinessException {
        GetDeviceCameraStatus deviceCameraStatus = new GetDeviceCameraStatus();
        deviceCameraStatus.data.token = getToken();
        deviceCameraStatus.data.deviceId = deviceId;
        deviceCameraStatus.data.channelId = channelId;
        deviceCameraStatus.data.enableType = enableType;
        GetDeviceCameraStatus.Response response = (GetDeviceCameraStatus.Response) ApiRequestHelper.sendRequest(deviceCameraStatus, timeout);
        // A missing or empty status throws rather than returning false. Otherwise only an exact,
        // case-sensitive "on" gives true, so "ON" or "off" both give false.
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.status)) {
            return "on".equals(response.data.status);
        }

        throw new BusinessException(9);
    }

    @Override
    public List<LocalDeviceToCloudEntity> getLocalDeviceBindings(int timeout) throws BusinessException {
        return null;
    }

    @Override
    public UniUserInfo getUserInfo2(UniAccountUniversalInfo uniAccountUniversalInfo, int timeout) throws BusinessException {
        ThirdAccountBindEmailOrPhone accountBindEmailOrPhone = new ThirdAccountBindEmailOrPhone();
        // uniAccountUniversalInfo and its account type must both be non-null, or this line throws
        // NullPointerException before any request is sent.
        accountBindEmailOrPhone.data.type = uniAccountUniversalInfo.getAccountType().type;
        accountBindEmailOrPhone.data.account = uniAccountUniversalInfo.getAccount();
        accountBindEmailOrPhone.data.validCode = uniAccountUniversalInfo.getValideCode();
        ThirdAccountBindEmailOrPhone.Response response = (ThirdAccountBindEmailOrPhone.Response) ApiClient2.getInstance().request(accountBindEmailOrPhone, timeout);
        if (response != null && response.data != null) {
            // The converter receives the whole response, not just response.data.
            return AccountConverter.convertUserInfo(response);
        }
        throw new BusinessException(9);
    }

    @Override
    public ResponseMapInfo fetchSecondaryResponseMap(String deviceId, int timeout) throws BusinessException {
        LightTimeGet lightTimeGet = new LightTimeGet();
        lightTimeGet.data.token = getToken();
        lightTimeGet.data.deviceId = deviceId;
        LightTimeGet.Response response = (LightTimeGet.Response) ApiRequestHelper.sendRequest(lightTimeGet, timeout);
        // A null response or missing data throws code 9; otherwise only response.data is passed to
        // the converter.
        if (response != null && response.data != null) {
            return ResponseConverter.convertLightTimeGet(response.data);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean saveRecordInfos(List<RecordInfo> records, String recordStartTime, String recordEndTime, String recordId, int timeout) throws BusinessException {
        return false;
    }

    @Override
    public List<ServerInfo> getServerList(int timeout) throws BusinessException {
        return null;
    }

    @Override
    public boolean updateDeviceServer(String deviceId, String channelId, String beginTime, String endTime, int timeout) throws BusinessException {
        // The begin time decides whether the open API or the cloud service deletes the messages
        if (ApiRequestHelper.shouldUseOpenApi(TimeUtils.getResponseTime(beginTime))) {
            DeleteDeviceAlarmMessageByTime deleteDeviceAlarmMessageByTime = new DeleteDeviceAlarmMessageByTime();
            deleteDeviceAlarmMessageByTime.data.token = getToken();
            deleteDeviceAlarmMessageByTime.data.beginTime = beginTime;
            deleteDeviceAlarmMessageByTime.data.endTime = endTime;
            deleteDeviceAlarmMessageByTime.data.channelId = channelId;
            deleteDeviceAlarmMessageByTime.data.deviceId = deviceId;
            DeleteDeviceAlarmMessageByTime.Response response = (DeleteDeviceAlarmMessageByTime.Response) ApiRequestHelper.sendRequest(deleteDeviceAlarmMessageByTime, timeout);
            // On the open API route any non-null response counts as deleted, while the cloud route
            // below also needs response.data. Either failure falls through to the single throw at
            // the end.
            if (response != null) {
                return true;
            }
        } else {
            DeleteDCloudDeviceAlarmMessageByTime deleteDCloudDeviceAlarmMessageByTime = new DeleteDCloudDeviceAlarmMessageByTime();
            deleteDCloudDeviceAlarmMessageByTime.data.beginTime = beginTime;
            deleteDCloudDeviceAlarmMessageByTime.data.endTime = endTime;
            deleteDCloudDeviceAlarmMessageByTime.data.channelId = channelId;
            deleteDCloudDeviceAlarmMessageByTime.data.deviceId = deviceId;
            DeleteDCloudDeviceAlarmMessageByTime.Response response = (DeleteDCloudDeviceAlarmMessageByTime.Response) ApiClient2.getInstance().request(deleteDCloudDeviceAlarmMessageByTime, timeout);
            if (response != null && response.data != null) {
                return true;
            }
        }

        throw new BusinessException(9);
    }

    @Override
    public List<HelperSearchResultWrap> searchHelperResults(String language, String keywordName, String maintenanceType, int timeout) throws BusinessException {
        GetKeywordQueryNum getKeywordQueryNum = new GetKeywordQueryNum();
        // requestData is the request's own data object, not a copy, so the fields set below are
        // what gets sent.
        GetKeywordQueryNum.RequestData requestData = getKeywordQueryNum.data;
        requestData.language = language;
        requestData.keywordName = keywordName;
        // CloudRequestSender is reconfigured on every search, and init and setAccessKeys must both
        // run before request. The sender comes from getInstance, so this server config and these
        // access keys are shared with later callers of the same instance, checkAccountOwner among
        // them.
        CloudRequestSender.getInstance().init(AppContext.getInstance().getServerConfig(101), "phone", "", "", "", maintenanceType, 1);
        CloudRequestSender.getInstance().setAccessKeys(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        GetKeywordQueryNum.Response response = (GetKeywordQueryNum.Response) CloudRequestSender.getInstance().request(getKeywordQueryNum, timeout);
        if (response != null && response.data != null) {
            // Only the itemName list is converted; other fields of response.data are dropped here.
            return ResponseConverter.convertKeywordItems(response.data.itemName);
        }
        throw new BusinessException(9);
    }
}
