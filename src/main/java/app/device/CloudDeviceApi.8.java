package app.device;

import android.text.TextUtils;
import android.util.SparseBooleanArray;
import app.cloud.CloudServiceApi;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteCommunicationList;
import com.telberen.client.api.dclouddms.alarmgateway.SetDisableBeepLinkage;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAddApInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevInfo;
import com.telberen.client.api.dclouduser.device.SubscribeDeviceErrorCheck;
import com.telberen.client.api.dclouduser.info.CheckUserNickname;
import com.telberen.client.api.dclouduser.info.UpdatePhoneConfig;
import com.telberen.client.api.dclouduser.msgmanager.SubscriptionOperation;
import com.telberen.client.api.user.account.ThirdAccountAuth;
import com.lorreno.opensdk.api.bean.DeviceStorage;
import com.lorreno.opensdk.api.bean.PirSensitivitySet;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;
import com.lorreno.opensdk.api.bean.QueryOpenDeviceChannelInfo;
import com.lorreno.opensdk.api.bean.SetDoorbellMusicVolume;
import com.lorreno.opensdk.api.bean.SetRecordSecretKey;
import com.lorreno.opensdk.api.bean.SirenGet;
import com.lorreno.opensdk.api.bean.SirenStart;
import com.lorreno.opensdk.api.bean.WifiCheckAddrGet;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.RelateDeviceInfo;
import com.mm.android.mobilecommon.entity.SoundCameraStatusInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniLoginInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Each method sends one request and maps its reply. Requests that carry getToken() go through
 * ApiRequestHelper, and the rest go through the DmsApiClient singleton. Every failure path throws
 * BusinessException with the same code 9, so callers cannot tell one failure from another by its
 * code.
 */
public class CloudDeviceApi implements CloudServiceApi {
    private static final String TAG = CloudDeviceApi.class.getSimpleName();

    @Override
    public DeviceAddInfo queryDeviceOnlineStatus(String deviceIds, int timeout) throws BusinessException {
        QueryOpenDeviceChannelInfo request = new QueryOpenDeviceChannelInfo();
        request.data.token = getToken();
        request.data.deviceIds = deviceIds;

        QueryOpenDeviceChannelInfo.Response response = (QueryOpenDeviceChannelInfo.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        // Offline unless the first reported device is online
        DeviceAddInfo info = new DeviceAddInfo();
        info.setStatus("offline");
        List<QueryOpenDeviceChannelInfo.ResponseData.DevicesElement> devices = response.data.devices;
        // Case is ignored, so "Online" also counts. An absent or empty device list keeps the
        // status "offline". Only the first device is examined, even when deviceIds names several.
        if (devices != null && devices.size() > 0 && "online".equalsIgnoreCase(response.data.devices.get(0).status)) {
            info.setStatus("online");
        }

        return info;
    }

    @Override
    public void uninit() {
    }

    @Override
    public List<RelateDeviceInfo> getRelatedDevices(int status, int type, int timeout) {
        // Returns null, not an empty list, without sending any request. Callers must check for
        // null.
        return null;
    }

    @Override
    public List<RecordInfo> queryRecordList(RecReqParams reqParam, int timeout) throws BusinessException {
        String type = reqParam.getRecordEventType();
        // This logs the event type before it is defaulted, so an empty or null value shows here
        // even though "all" is sent.
        LogUtil.d(TAG, "getDeviceRecords is enter" + reqParam.getStart()
                + "-" + (reqParam.getStart() + reqParam.getLimit() - 1) + "--strType:" + type);
        if (TextUtils.isEmpty(type)) {
            type = "all";
        }
        // Map the requested record type to the server's event type
        if (TextUtils.equals(reqParam.getType(), RecordInfo.RecordEventType.DeviceEvent.getDescription())) {
            type = "videomotion";
        } else if (TextUtils.equals(reqParam.getType(), RecordInfo.RecordEventType.DeviceManual.getDescription())) {
            type = "normal";
        } else if (TextUtils.equals(reqParam.getType(), RecordInfo.RecordEventType.DeviceHeaderDetect.getDescription())) {
            type = "human";
        } else if (TextUtils.equals(reqParam.getType(), RecordInfo.RecordEventType.SmdTypeHuman.getDescription())) {
            type = "smdTypeHuman";
        } else if (TextUtils.equals(reqParam.getType(), RecordInfo.RecordEventType.SmdTypeVehicle.getDescription())) {
            type = "smdTypeVehicle";
        } else if (TextUtils.equals(reqParam.getType(), RecordInfo.RecordEventType.SmdTypeHumanAndVehicle.getDescription())) {
            type = "smdTypeHumanAndVehicle";
        }

        QueryLocalRecords queryLocalRecords = new QueryLocalRecords();
        queryLocalRecords.data.token = getToken();
        queryLocalRecords.data.deviceId = reqParam.getDeviceSn();
        queryLocalRecords.data.channelId = reqParam.getChannelNum() + "";
        queryLocalRecords.data.type = type;
        // Both ends of the window use the same pattern, down to the second.
        queryLocalRecords.data.beginTime = TimeUtils.long2String(reqParam.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        queryLocalRecords.data.endTime = TimeUtils.long2String(reqParam.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // The range is inclusive at both ends: start 0 and limit 10 give "0-9", and start 20 with
        // limit 5 gives "20-24". The log line above builds the same string, so keep the two in
        // step.
        queryLocalRecords.data.queryRange = reqParam.getStart() + "-" + (reqParam.getStart() + reqParam.getLimit() - 1);
        QueryLocalRecords.Response response = (QueryLocalRecords.Response) ApiRequestHelper.request(queryLocalRecords, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toRecordInfoList(response.data.records, reqParam);
    }

    @Override
    public boolean updateDeviceAccessMap(String userId, String bindCode, String status,
                                         Map<String, List<Integer>> mapDevEventType2MapCidType,
                                         Map<Integer, List<String>> mapCid2Groups, int timeout) throws BusinessException {
        SubscriptionOperation request = new SubscriptionOperation();
        request.data.userId = userId;
        request.data.deviceId = bindCode;
        request.data.messageSwitch = status;
        List<SubscriptionOperation.RequestData.EventsElement> eventsElements = new ArrayList<>();
        for (Map.Entry<String, List<Integer>> entry : mapDevEventType2MapCidType.entrySet()) {
            SubscriptionOperation.RequestData.EventsElement eventsElement = new SubscriptionOperation.RequestData.EventsElement();
            eventsElement.type = entry.getKey();
            for (Integer cid : entry.getValue()) {
                SubscriptionOperation.RequestData.EventsElement.CidsElement cidsElement = new SubscriptionOperation.RequestData.EventsElement.CidsElement();
                cidsElement.cid = cid;
                // A cid missing from mapCid2Groups gets null groups, not an empty list.
                cidsElement.groups = mapCid2Groups.get(cid);
                eventsElement.cids.add(cidsElement);
            }
            eventsElements.add(eventsElement);
        }
        request.data.events = eventsElements;
        // Always sent as 0 from this path.
        request.data.firstInvoke = 0;
        // No token is set on this request; it goes through DmsApiClient instead.
        SubscriptionOperation.Response response = (SubscriptionOperation.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UniLoginInfo loginThirdAccount(UniAccountUniversalInfo.ThirdAccountType thirdAccountType, String code, int timeout) throws BusinessException {
        ThirdAccountAuth request = new ThirdAccountAuth();
        // The account type's type value and the auth code are the only fields sent.
        request.data.type = thirdAccountType.type;
        request.data.authCode = code;

        ThirdAccountAuth.Response response = (ThirdAccountAuth.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return AccountConverter.toUniLoginInfo(response);
    }

    @Override
    public boolean setDeviceAccessList(String bindCode, String token, String deviceUser, String devPassword, List<String> arrAccessList, int timeout) throws BusinessException {
        // Returns false without sending any request.
        return false;
    }

    /**
     * Success here needs return code "0", which is stricter than the null-data checks used
     * elsewhere.
     */
    @Override
    public boolean setDeviceSparseFlags(String bindCode, int pirFrequency, SparseBooleanArray flagsForceEnableChannels, int timeout) throws BusinessException {
        PirSensitivitySet request = new PirSensitivitySet();
        request.data.token = getToken();
        List<PirSensitivitySet.RequestData.ShapedEnableElement> reqShapedEnableElements = new ArrayList<>();
        // SparseBooleanArray keeps its keys sorted, so the elements go out in ascending channel
        // order. An empty array sends an empty list, not null.
        for (int i = 0; i < flagsForceEnableChannels.size(); i++) {
            PirSensitivitySet.RequestData.ShapedEnableElement element = new PirSensitivitySet.RequestData.ShapedEnableElement();
            element.index = flagsForceEnableChannels.keyAt(i);
            element.enable = (flagsForceEnableChannels.valueAt(i) ? "on" : "off");
            reqShapedEnableElements.add(element);
        }
        request.data.deviceId = bindCode;
        request.data.sensitivity = pirFrequency;
        request.data.shapedEnable = reqShapedEnableElements;
        PirSensitivitySet.Response response = (PirSensitivitySet.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public DeviceBindResult bindDeviceWithDetails(String code, String bindCode, String fwVersion, String hardWare, String deviceIp, String netMask, String subscribeMode, String imei, String userId, int timeout) throws BusinessException {
        com.lorreno.opensdk.api.bean.BindDevice request = new com.lorreno.opensdk.api.bean.BindDevice();
        request.data.token = getToken();
        request.data.deviceId = code;
        request.data.code = bindCode;
        com.lorreno.opensdk.api.bean.BindDevice.Response response = (com.lorreno.opensdk.api.bean.BindDevice.Response) ApiRequestHelper.request(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        // "DV1003": already bound to this account, "DV1001": bound to another account
        if (!"0".equals(response.getApiRetCode())
                && !"DV1003".equals(response.getApiRetCode())
                && !"DV1001".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }

        DeviceBindResult result = new DeviceBindResult();
        if ("DV1003".equals(response.getApiRetCode())) {
            result.setBindStatus("bindByMe");
        } else if ("DV1001".equals(response.getApiRetCode())) {
            result.setBindStatus("bindByOther");
        }
        // Empty strings rather than null, so callers can read these fields without null checks.
        result.setDeviceName("");
        result.setUserAccount("");
        result.setRecordSaveDays("");
        result.setStreamType("");
        result.setServiceTime("");

        return result;
    }

    @Override
    public int getDeviceCodeSetting(String userId, int timeout) throws BusinessException {
        CheckUserNickname request = new CheckUserNickname();
        request.data.userId = userId;

        CheckUserNickname.Response response = (CheckUserNickname.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        // The int result is returned exactly as the server sent it.
        return response.data.result;
    }

    @Override
    public boolean deleteDeviceRecord(String bindCode, String secretKey, String olderToken, int timeout) throws BusinessException {
        // Returns false without sending any request.
        return false;
    }

    @Override
    public SoundCameraStatusInfo getSoundCameraStatusByKey(String deviceNo, String mobileTime, int timeout) throws BusinessException {
        SirenGet request = new SirenGet();
        request.data.token = getToken();
        request.data.deviceId = deviceNo;
        request.data.clientLocalTime = mobileTime;

        SirenGet.Response response = (SirenGet.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        SoundCameraStatusInfo info = new SoundCameraStatusInfo();
        info.setDeviceId(deviceNo);
        // Integer.parseInt throws an unchecked NumberFormatException, not BusinessException, when
        // time is null or not numeric.
        info.setCountDownTime(Integer.parseInt(response.data.time));
        info.setClientLocalTime(TimeUtils.changeTimeStrToStamp(response.data.clientLocalTime));
        // Only the exact lowercase "on" counts as on; null or any other value gives false.
        info.setWhiteLightOn("on".equals(response.data.whiteLight));
        info.setSearchLightOn("on".equals(response.data.searchLight));

        return info;
    }

    @Override
    public String getServerToken(int timeout) throws BusinessException {
        WifiCheckAddrGet request = new WifiCheckAddrGet();
        request.data.token = getToken();

        WifiCheckAddrGet.Response response = (WifiCheckAddrGet.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        // The address is returned as received and may be null if the reply has no addr.
        return response.data.addr;
    }

    @Override
    public boolean setDeviceZone(String ip, String deviceUser, String devPassword, boolean isDisable, int timeout) throws BusinessException {
        SetDisableBeepLinkage request = new SetDisableBeepLinkage();
        request.data.deviceId = ip;
        // If encoding throws, the exception is only printed. The credential fields stay unset and
        // the request is still sent. The same applies to every encode block below. The second
        // argument to encode is always the id sent in the same request.
        try {
            request.data.devUser = ApiRequestHelper.encode(deviceUser, ip);
            request.data.devPassword = ApiRequestHelper.encode(devPassword, ip);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // isDisable is passed to enable as given, without inverting it.
        request.data.enable = isDisable;

        SetDisableBeepLinkage.Response response = (SetDisableBeepLinkage.Response) DmsApiClient.getInstance().request(request, timeout);
        // Only a null reply throws. The reply body is never inspected, so any non-null reply
        // returns true.
        if (response == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public String getDeviceAccessCode(String mobileIp, int timeout) throws BusinessException {
        UpdatePhoneConfig request = new UpdatePhoneConfig();
        // mobileIp is sent as configContent, and the reply's result string is returned unchanged.
        request.data.configContent = mobileIp;

        UpdatePhoneConfig.Response response = (UpdatePhoneConfig.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return response.data.result;
    }

    @Override
    public boolean updateDeviceCredentials(String deviceId, String deviceUser, String devPassword, String sn, boolean isShareWithFamily, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encode(deviceUser, deviceId);
            request.data.devPassword = ApiRequestHelper.encode(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        request.data.smartDevListExtAlarmEnable = isShareWithFamily;

        UpdateSmartDev.Response response = (UpdateSmartDev.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        // A reply without data gives false instead of throwing; only a null reply throws.
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public SoundCameraStatusInfo getSoundCameraStatusDetail(String bindCode, String pushId, int timeout) throws BusinessException {
        SirenStart request = new SirenStart();
        request.data.token = getToken();
        request.data.deviceId = bindCode;
        // pushId is sent as the client local time.
        request.data.clientLocalTime = pushId;

        SirenStart.Response response = (SirenStart.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        SoundCameraStatusInfo info = new SoundCameraStatusInfo();
        // Here time is used as returned, without the parsing done in getSoundCameraStatusByKey.
        // The device id is not set on this info.
        info.setCountDownTime(response.data.time);
        info.setClientLocalTime(TimeUtils.changeTimeStrToStamp(response.data.clientLocalTime));

        return info;
    }

    @Override
    public boolean setDeviceLightSwitch(String deviceId, int doorbellVolume, int timeout) throws BusinessException {
        SetDoorbellMusicVolume request = new SetDoorbellMusicVolume();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        // The value goes out as percent with no range check here. Any return code other than "0"
        // throws.
        request.data.percent = doorbellVolume;

        SetDoorbellMusicVolume.Response response = (SetDoorbellMusicVolume.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public boolean updateDeviceSharing(String bindCode, String userCode, String bindDevName, String ftpPort, String strDevGBId, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = bindCode;
        try {
            request.data.devUser = ApiRequestHelper.encode(userCode, bindCode);
            request.data.devPassword = ApiRequestHelper.encode(bindDevName, bindCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // ftpPort is sent as sn, and strDevGBId is sent as name.
        request.data.sn = ftpPort;
        request.data.name = strDevGBId;

        UpdateSmartDev.Response response = (UpdateSmartDev.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        // As in updateDeviceCredentials, missing data yields false and only a null reply throws.
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public ArcPartUpgrade getArcPartUpgrade(String deviceId, String token, int timeout) throws BusinessException {
        GetAddApInfo request = new GetAddApInfo();
        request.data.deviceId = deviceId;
        // token is sent as the request's sn.
        request.data.sn = token;

        GetAddApInfo.Response response = (GetAddApInfo.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toArcPartUpgrade(response.data);
    }

    @Override
    public boolean setDeviceAlarmMode(String deviceId, String deviceUser, String devPassword, int alarmMode, int timeout) throws BusinessException {
        DeleteCommunicationList request = new DeleteCommunicationList();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encode(deviceUser, deviceId);
            request.data.devPassword = ApiRequestHelper.encode(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // alarmMode is sent as the index field of the request.
        request.data.index = alarmMode;

        DeleteCommunicationList.Response response = (DeleteCommunicationList.Response) DmsApiClient.getInstance().request(request, timeout);
        // Any non-null reply returns true, whatever it contains.
        if (response == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public List<Long> getMessageIds(String ip, int timeout) throws BusinessException {
        DeviceStorage request = new DeviceStorage();
        request.data.token = getToken();
        request.data.deviceId = ip;

        DeviceStorage.Response response = (DeviceStorage.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        // Total bytes first, then used bytes
        List<Long> result = new ArrayList<>(2);
        result.add(Long.valueOf(response.data.totalBytes));
        result.add(Long.valueOf(response.data.usedBytes));

        return result;
    }

    @Override
    public boolean verifyDeviceOwnership(String bindCodeKey, String deviceUser, String devPassword, int timeout) throws BusinessException {
        SubscribeDeviceErrorCheck request = new SubscribeDeviceErrorCheck();
        request.data.deviceCode = bindCodeKey;
        try {
            request.data.devName = ApiRequestHelper.encode(deviceUser, bindCodeKey);
            request.data.devPassword = ApiRequestHelper.encode(devPassword, bindCodeKey);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        SubscribeDeviceErrorCheck.Response response = (SubscribeDeviceErrorCheck.Response) DmsApiClient.getInstance().request(request, timeout);
        // Non-null data is the only check; its contents are not read.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    @Override
    public List<AlarmPartEntity> getAlarmParts(String bindCode, String devPassword, String token, Integer deviceUser, int timeout) throws BusinessException {
        GetSmartDevInfo request = new GetSmartDevInfo();
        request.data.deviceId = bindCode;
        try {
            request.data.devUser = ApiRequestHelper.encode(devPassword, bindCode);
            request.data.devPassword = ApiRequestHelper.encode(token, bindCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The Integer argument deviceUser is sent as roomId.
        request.data.roomId = deviceUser;

        GetSmartDevInfo.Response response = (GetSmartDevInfo.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toAlarmPartList(response.data);
    }

    @Override
    public boolean setDeviceBind(String bindCode, String oldSecretKey, int timeout) throws BusinessException {
        SetRecordSecretKey request = new SetRecordSecretKey();
        request.data.token = getToken();
        request.data.deviceId = bindCode;
        // Success requires return code "0", and a null reply throws as well.
        request.data.oldSecretKey = oldSecretKey;

        SetRecordSecretKey.Response response = (SetRecordSecretKey.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }

        return true;
    }
}
