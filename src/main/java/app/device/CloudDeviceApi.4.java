package app.device;
import com.telberen.client.api.cloud.message.GetDCloudDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.GetUserPushMessageList;
import com.telberen.client.api.dclouddms.alarmgateway.AddScenseMode;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouduser.account.CheckAccountOwner;
import com.telberen.client.api.dclouduser.device.GetFaceLibrary;
import com.telberen.client.api.dclouduser.device.OpenAccessControl;
import com.telberen.client.api.dclouduser.devicemanager.BindDevice;
import com.telberen.client.api.dclouduser.room.AddUserIntoRoom;
import com.telberen.client.api.user.info.GetUserInfo;
import com.telberen.client.api.user.push.UpdateClientPushConfig;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.lorreno.opensdk.api.bean.AlarmMessageList;
import com.lorreno.opensdk.api.bean.BindDeviceInfo;
import com.lorreno.opensdk.api.bean.DeviceOpenList;
import com.lorreno.opensdk.api.bean.GetDeviceAlarmParam;
import com.lorreno.opensdk.api.bean.LightGearSet;
import com.lorreno.opensdk.api.bean.LightTimeSet;
import com.lorreno.opensdk.api.bean.SearchLightTimeSectionGet;
import com.lorreno.opensdk.api.bean.SetDoorbellMusic;
import com.lorreno.opensdk.api.bean.SirenStart;
import com.lorreno.opensdk.api.bean.SirenStop;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.UpdateAndAdInfo;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.TimeUtils;
import app.cloud.CloudServiceApi;
import core.AppContext;
import network.NetManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Cloud API implementation for device, account and message requests.
 */
public class CloudDeviceApi implements CloudServiceApi {

    @Override
    public RoomMemberBean addRoomMember(String deviceId, String roomId, String userName, String userEmail,
                                       String openUserId, String userId, int timeoutMs) throws BusinessException {
        AddUserIntoRoom request = new AddUserIntoRoom();
        request.data.deviceId = deviceId;
        request.data.roomId = roomId;
        request.data.userEmail = userEmail;
        request.data.userOpenUserId = openUserId;
        request.data.userId = userId;
        request.data.userName = userName;

        AddUserIntoRoom.Response response = (AddUserIntoRoom.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null && response.data != null) {
            // Email and open user id are echoed from the arguments, while user id and name come
            // from the server response.
            RoomMemberBean bean = new RoomMemberBean();
            bean.setUserEmail(userEmail);
            bean.setUserId(response.data.userId);
            bean.setUserName(response.data.userName);
            bean.setUserOpenUserId(openUserId);
            return bean;
        }
        // A null response or missing data throws code 9, the failure code used throughout this
        // class.
        throw new BusinessException(9);
    }

    @Override
    public void clearTokenCache(String cloudUrl) {
        try {
            java.net.URL url = new java.net.URL(cloudUrl);
            // Only the exact protocol "https" gives flag 1; any other scheme gives 0.
            int isHttps = url.getProtocol().equals("https") ? 1 : 0;
            ApiClient2.instance().setHost(url.getHost() + ":" + AppContext.instance().getPort(), isHttps);
            LCOpenSDK_Api.setHost(url.getHost() + ":" + AppContext.instance().getPort(), isHttps);
            // Both API clients are pointed at the new host before the network layer is
            // re-initialised and the session is reset last.
            NetManager.instance().reInitNet(cloudUrl);
            AppContext.getSession().reset();
        } catch (java.net.MalformedURLException e) {
            // URL parsing is the first step, so a malformed URL throws before any host or session
            // state has changed.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean updateAccountProfile(String deviceId, String username, String password, String config,
                                       boolean isAdmin, int timeoutMs) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // On UnsupportedEncodingException the trace is only printed and the request is still
            // sent. Both credentials are encrypted with deviceId as the second argument.
            request.data.devUser = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        request.data.sn = config;
        List<String> profiles = new ArrayList<>();
        // Admin maps to the single profile "AtHome", everyone else to "Outdoor", so the list
        // always holds exactly one entry.
        if (isAdmin) {
            profiles.add("AtHome");
            request.data.alarmArmProfile = profiles;
        } else {
            profiles.add("Outdoor");
            request.data.alarmArmProfile = profiles;
        }

        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.instance().execute(request, timeoutMs);
        // A null response throws, but a response without data returns false. So false can mean
        // either a rejected update or an empty payload.
        if (response != null) {
            if (response.data != null) {
                return response.data.result;
            }
            return false;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setDeviceLock(String deviceId, int timeoutMs) throws BusinessException {
        SirenStop request = new SirenStop();
        request.data.token = getToken();
        request.data.deviceId = deviceId;

        SirenStop.Response response = (SirenStop.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        // Success requires return code "0"; any other code throws the same exception as a null
        // response.
        if (response != null && "0".equals(response.getApiRetCode())) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setDeviceCapability(String deviceId, int level, int timeoutMs) throws BusinessException {
        SetDoorbellMusic request = new SetDoorbellMusic();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.index = level;
        // relateType is always "device".
        request.data.relateType = "device";

        SetDoorbellMusic.Response response = (SetDoorbellMusic.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null && "0".equals(response.getApiRetCode())) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setDeviceWarnLevel(String account, String config, int timeoutMs) throws BusinessException {
        CheckAccountOwner request = new CheckAccountOwner();
        request.data.account = account;

        // The verify-code request goes out before the sender is switched to LoginModule's request
        // keys and before the ownership check is sent.
        CloudRequestSender.instance().requestVerifyCode(
            AppContext.instance().getServerId(101), "phone", "", "", "", config, 1);
        CloudRequestSender.instance().setCredentials(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);

        // Unlike most methods here, a null response or missing data returns false instead of
        // throwing.
        CheckAccountOwner.Response response = (CheckAccountOwner.Response) CloudRequestSender.instance().send(request, timeoutMs);
        if (response != null && response.data != null) {
            // The result is the response's upgradeable flag.
            return response.data.upgradeable;
        }
        return false;
    }

    @Override
    public boolean setDeviceStorage(String deviceId, String config, int level, int timeoutMs) throws BusinessException {
        LightGearSet request = new LightGearSet();
        request.data.deviceId = deviceId;
        request.data.token = getToken();
        request.data.type = config;
        // level is sent as a string, for example 2 becomes "2".
        request.data.value = String.valueOf(level);

        LightGearSet.Response response = (LightGearSet.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        // Any non-null response counts as success; the return code is not checked.
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Always returns null without a request, so callers must handle null.
     */
    @Override
    public UpdateAndAdInfo getUpdateAndAdInfo(int timeoutMs) throws BusinessException {
        return null;
    }

    @Override
    public UniUserInfo getUserInfo(int timeoutMs) throws BusinessException {
        GetUserInfo request = new GetUserInfo();

        GetUserInfo.Response response = (GetUserInfo.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null && response.data != null) {
            return AccountConverter.convertUserInfo(response);
        }
        throw new BusinessException(9);
    }

    @Override
    public FaceDBCloudInfo getFaceLibrary(String deviceId, String username, String password, int timeoutMs) throws BusinessException {
        GetFaceLibrary request = new GetFaceLibrary();
        request.data.deviceId = deviceId;
        try {
            request.data.devName = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        GetFaceLibrary.Response response = (GetFaceLibrary.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null && response.data != null) {
            return ResponseConverter.convertFaceLibrary(response.data);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean createDeviceBinding(String appKey, String clientPushId, String language, String timeFormat, String sound,
            int status, int timezoneOffset, List<String> receiveTime, int timeoutMs) throws BusinessException {
        UpdateClientPushConfig request = new UpdateClientPushConfig();
        request.data.appKey = appKey;
        request.data.clientPushId = clientPushId;
        request.data.language = language;
        request.data.timeFormat = timeFormat;
        request.data.sound = sound;
        request.data.status = status;
        request.data.timezoneOffset = timezoneOffset;
        request.data.receiveTime = receiveTime;

        // Success means only that a response arrived; its content is not read.
        if ((UpdateClientPushConfig.Response) ApiClient2.instance().execute(request, timeoutMs) != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public void notifyDeviceEvent(String host, int type) {
        ApiClient2.instance().setHost(host, type);
        // The host argument goes only to ApiClient2. The open-SDK endpoint is rebuilt from
        // AppContext's host name, port, app key and secret.
        ApiRequestHelper.setEndpoint(
            AppContext.instance().getHostName() + ":" + AppContext.instance().getPort(),
            AppContext.instance().getAppKey(),
            AppContext.instance().getSecret());
    }

    @Override
    public List<UniAlarmMessageInfo> getAlarmMessagesByRange(String deviceId, String channelId, String startTime, String endTime, long startId, long endId, int limit, int timeoutMs) throws BusinessException {
        // The start time picks the backend. A valid time uses the open-SDK call with a token;
        // otherwise the cloud alarm API is used without one. Both send the same range, id bounds
        // and count, and both throw on a null response.
        if (ApiRequestHelper.isTimeValid(TimeUtils.getResponseTime(startTime))) {
            AlarmMessageList request = new AlarmMessageList();
            request.data.token = getToken();
            request.data.deviceId = deviceId;
            request.data.channelId = channelId;
            request.data.beginTime = startTime;
            request.data.endTime = endTime;
            request.data.beginAlarmId = startId;
            request.data.endAlarmId = endId;
            request.data.count = limit;

            AlarmMessageList.Response response = (AlarmMessageList.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
            if (response != null) {
                return ResponseConverter.convertAlarmMessages(response);
            }
            throw new BusinessException(9);
        } else {
            GetDCloudDeviceAlarmMessage request = new GetDCloudDeviceAlarmMessage();
            request.data.deviceId = deviceId;
            request.data.channelId = channelId;
            request.data.beginTime = startTime;
            request.data.endTime = endTime;
            request.data.beginAlarmId = startId;
            request.data.endAlarmId = endId;
            request.data.count = limit;

            GetDCloudDeviceAlarmMessage.Response response = (GetDCloudDeviceAlarmMessage.Response) ApiClient2.instance().execute(request, timeoutMs);
            if (response != null) {
                return ResponseConverter.convertCloudDeviceAlarms(response);
            }
            throw new BusinessException(9);
        }
    }

    @Override
    public boolean updateCloudPolicy(String deviceId, String username, String password, String config,
                                    int policyId, int timeoutMs) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // Same credential handling as updateAccountProfile.
            request.data.devUser = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        request.data.sn = config;
        List<Integer> policies = new ArrayList<>();
        // The single policy id is wrapped in a one-element list.
        policies.add(policyId);
        request.data.smartDevListSubSystems = policies;

        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null) {
            if (response.data != null) {
                return response.data.result;
            }
            return false;
        }
        throw new BusinessException(9);
    }

    /**
     * Does nothing and sends no request.
     */
    @Override
    public void resetCloudSession(String sessionId, int timeoutMs) throws BusinessException {
    }

    @Override
    public List<DHDeviceLite> getDeviceLiteList(ArrayList<Boolean> results, long bindId, int limit, String type, String needApInfo, int timeoutMs) throws BusinessException {
        DeviceOpenList request = new DeviceOpenList();
        request.data.token = getToken();
        // bindId and limit are sent as decimal strings, for example 25 becomes "25".
        request.data.bindId = String.valueOf(bindId);
        request.data.limit = String.valueOf(limit);
        request.data.type = type;
        request.data.needApInfo = needApInfo;

        DeviceOpenList.Response response = (DeviceOpenList.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null && response.data != null) {
            // The flag is appended only when the return code is "0". The converted list is still
            // returned for any other code, so callers must check results to tell the cases apart.
            if ("0".equals(response.getApiRetCode())) {
                LogHelper.d("blue", "DCloud deviceBasicListPageGet reqResult set true", null);
                results.add(Boolean.valueOf(true));
            }
            return ResponseConverter.convertDeviceOpenList(response.data);
        }
        throw new BusinessException(9);
    }

    @Override
    public void notifyAccountEvent(String userName, String password) {
        // Convert the login name prefix into the DCloud user form
        if (userName.startsWith("token/")) {
            // The login prefix is rewritten into the backslash form, for example "token/abc"
            // becomes "uuid\abc" and "default/x" becomes "default\x". replace() strips every
            // "token/" or "default/" in the name, not only the leading one. A null userName throws
            // a NullPointerException here.
            userName = "uuid\\" + userName.replace("token/", "");
        } else if (userName.startsWith("default/")) {
            userName = "default\\" + userName.replace("default/", "");
        }

        // ApiClient2 gets the plain password, while ClientEnvironment stores its lower-case MD5
        // form. Both must be changed together if the credential format changes.
        ApiClient2.instance().setAuth(userName, password);
        LogHelper.d("blue", "ClientEnvironment userName = " + userName, null);
        ClientEnvironment.setDcloudUser(userName);
        ClientEnvironment.setDclouPwd(MD5Helper.encodeToLowerCase(password));
        setAccessKeys(userName, password);
    }

    @Override
    public boolean checkDeviceOwner(String deviceId, String key, int timeoutMs) throws BusinessException {
        BindDevice request = new BindDevice();
        request.data.deviceId = deviceId;
        request.data.code = key;

        // Any response carrying data counts as success; the data itself is not inspected.
        BindDevice.Response response = (BindDevice.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public LightTimeSectionInfo getLightTimeSection(String deviceId, List<Integer> channels, int timeoutMs) throws BusinessException {
        SearchLightTimeSectionGet request = new SearchLightTimeSectionGet();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.channels = channels;

        SearchLightTimeSectionGet.Response response = (SearchLightTimeSectionGet.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null && response.data != null) {
            return ResponseConverter.convertLightTimeSections(response);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean updateDeviceSchedule(String deviceId, String username, String password, String config,
            String scheduleId, boolean enabled, int timeoutMs) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // Same credential handling as updateAccountProfile.
            request.data.devUser = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        request.data.sn = config;
        request.data.smartDevListVolumeTest = enabled;

        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null) {
            if (response.data != null) {
                return response.data.result;
            }
            return false;
        }
        throw new BusinessException(9);
    }

    /**
     * Always returns null without a request.
     */
    @Override
    public UpdatePlatformInfo getUpdatePlatformInfo(String platform, String version, int timeoutMs) throws BusinessException {
        return null;
    }

    @Override
    public boolean setArcTimeDefence(String deviceId, String username, String password, ArcTimeDefenceBean config, int timeoutMs) throws BusinessException {
        AddScenseMode request = new AddScenseMode();
        request.data.deviceId = deviceId;
        try {
            // Same credential handling as updateAccountProfile.
            request.data.devUser = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // config must be non-null, since every field is read from it.
        request.data.timeEnable = config.isTimeEnable();
        request.data.timeName = config.getTimeName();
        request.data.time = config.getTime();
        request.data.timeProfileId = config.getTimeProfileId();
        request.data.timeRepeatDay = config.getTimeRepeatDay();
        request.data.profileSceneId = config.getProfileSceneId();
        request.data.profileName = config.getProfileName();
        request.data.profileAddress = config.getProfileAddress();

        if ((AddScenseMode.Response) ApiClient2.instance().execute(request, timeoutMs) != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setDeviceParam(String deviceId, int time, int timeoutMs) throws BusinessException {
        LightTimeSet request = new LightTimeSet();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        // time is sent in the index field as a decimal string.
        request.data.index = String.valueOf(time);

        LightTimeSet.Response response = (LightTimeSet.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        // Any non-null response counts as success; the return code is not checked.
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public MotionRegionInfo getMotionRegion(String deviceId, String channelId, int timeoutMs) throws BusinessException {
        GetDeviceAlarmParam request = new GetDeviceAlarmParam();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;

        GetDeviceAlarmParam.Response response = (GetDeviceAlarmParam.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null && response.data != null) {
            MotionRegionInfo info = new MotionRegionInfo();
            info.setColumn(response.data.column);
            info.setRegion(response.data.region);
            info.setRow(response.data.row);
            info.setSensitive(response.data.sensitive);
            info.setStall(response.data.stall);
            return info;
        }
        throw new BusinessException(9);
    }

    @Override
    public DeviceAddInfo getDeviceAddState(String deviceId, int timeoutMs) throws BusinessException {
        BindDeviceInfo request = new BindDeviceInfo();
        request.data.token = getToken();
        request.data.deviceId = deviceId;

        BindDeviceInfo.Response response = (BindDeviceInfo.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        // response.data goes to the converter without a null check, unlike most calls here.
        if (response != null) {
            return ResponseConverter.convertBindDeviceInfo(response.data);
        }
        throw new BusinessException(9);
    }

    @Override
    public List<UniUserPushMessageInfo> getUserPushMessages(long msgId, int count, int timeoutMs) throws BusinessException {
        GetUserPushMessageList request = new GetUserPushMessageList();
        request.data.msgId = msgId;
        request.data.count = count;

        GetUserPushMessageList.Response response = (GetUserPushMessageList.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null) {
            return AccountConverter.convertUserPushMessages(response);
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean setDeviceAlarmSwitch(String deviceId, String username, String password, int doorIndex, int timeoutMs) throws BusinessException {
        OpenAccessControl request = new OpenAccessControl();
        request.data.deviceId = deviceId;
        try {
            // Same credential handling as updateAccountProfile.
            request.data.devName = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // doorIndex is sent as a decimal string.
        request.data.doorIndex = String.valueOf(doorIndex);

        OpenAccessControl.Response response = (OpenAccessControl.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Always returns false without a request.
     */
    @Override
    public boolean deleteDeviceShare(String deviceId, int timeoutMs) throws BusinessException {
        return false;
    }

    @Override
    public SoundCameraStatusInfo getSoundCameraStatus(String deviceId, String clientLocalTime, List<Integer> channels, int timeoutMs) throws BusinessException {
        SirenStart request = new SirenStart();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.channels = channels;
        request.data.clientLocalTime = clientLocalTime;

        SirenStart.Response response = (SirenStart.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null && response.data != null) {
            // Only the first channel's countdown time is used. A missing or empty channel list is
            // treated like a failed call and throws.
            List<SirenStart.ResponseData.ChannelsElement> channelList = response.data.channels;
            if (channelList != null && !channelList.isEmpty()) {
                SoundCameraStatusInfo info = new SoundCameraStatusInfo();
                info.setCountDownTime(response.data.channels.get(0).time);
                // The local time comes from the response, not from the argument, and is converted
                // to a timestamp.
                info.setClientLocalTime(TimeUtils.changeTimeStrToStamp(response.data.clientLocalTime));
                return info;
            }
        }
        throw new BusinessException(9);
    }

    /**
     * Always returns null without a request.
     */
    @Override
    public UniImageValidCodeInfo getImageValidCode(int width, int height, int timeoutMs) throws BusinessException {
        return null;
    }
}
