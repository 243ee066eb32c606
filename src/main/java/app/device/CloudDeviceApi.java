package app.device;

import android.text.TextUtils;
import com.talberel.autonet.dhplaysdkmodule.bean.SetTerminalBindConfigureResp;
import com.telberen.client.api.cloud.message.GetDCloudSystemMessageDetail;
import com.telberen.client.api.dclouddms.alarmgateway.AddCommunicationList;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteRoom;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateGateway;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo;
import com.telberen.client.api.dclouduser.share.DeleteShareDevice;
import com.telberen.client.api.dclouduser.share.GetDeviceSharedInfo;
import com.telberen.client.api.dclouduser.share.SetBatchShareDevice;
import com.telberen.client.api.user.account.BindEmailOrPhone;
import com.telberen.client.api.user.account.ForgetPassword;
import com.telberen.client.api.user.account.Logout;
import com.telberen.client.api.user.account.UnbindEmailOrPhone;
import com.lorreno.opensdk.api.bean.AlarmPushSwitchGet;
import com.lorreno.opensdk.api.bean.AlarmPushSwitchSet;
import com.lorreno.opensdk.api.bean.DeviceAlarmGearSet;
import com.lorreno.opensdk.api.bean.LightWorkModeList;
import com.lorreno.opensdk.api.bean.TimeZoneConfigByDay;
import com.lorreno.opensdk.api.bean.TimeZoneConfigByWeek;
import com.lorreno.opensdk.api.bean.TimeZoneQueryByDay;
import com.lorreno.opensdk.api.bean.UnBindDeviceInfo;
import com.lorreno.opensdk.api.bean.UpgradeDevice;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.verifylogin.network.LogicTPDataAdapter;
import com.mm.android.mobilecommon.verifylogin.utils.APPInfoUtils;
import app.cloud.CloudServiceApi;
import app.AppContext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 云端：设备
 */
public class CloudDeviceApi implements CloudServiceApi {

    private static final String TAG = "d";

    /**
     * The token is read from the current user info on every call and is never cached, so a change
     * of user takes effect on the next request.
     */
    private String getToken() {
        LogHelper.d("blue","getToken = " + AppContext.getInstance().getUserInfo().getOpenUserToken(), null);
        return  AppContext.getInstance().getUserInfo().getOpenUserToken();
    }

    @Override
    public ResponseMapInfo fetchResponseMap(String deviceId, int timeout) throws BusinessException {
        LightWorkModeList lightWorkModeList = new LightWorkModeList();
        lightWorkModeList.data.token = getToken();
        lightWorkModeList.data.deviceId = deviceId;
        LightWorkModeList.Response response = (LightWorkModeList.Response) ApiRequestHelper.request(lightWorkModeList, timeout);
        // A response without a body is rejected here, because the converter needs the light mode
        // data.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertLightWorkModes(response.data);
    }

    @Override
    public void notifyAccountChanged(String clientPushId, String terminalUuid, int accountChangeTyp) throws BusinessException {
        // Nothing to do for this implementation.
    }

    @Override
    public DeviceAddInfo addDeviceWithCode(String encryptCode, String deviceSN, String productID, String devUsername, String devPasswd, int timeout) throws BusinessException {
        UnBindDeviceInfo unBindDeviceInfo = new UnBindDeviceInfo();
        unBindDeviceInfo.data.token = getToken();
        unBindDeviceInfo.data.deviceId = encryptCode;

        UnBindDeviceInfo.Response response = (UnBindDeviceInfo.Response) ApiRequestHelper
                .request(unBindDeviceInfo, timeout);
        if (response == null ) {
            throw new BusinessException(9);
        }
        // Any return code other than DV1003 or DV1001 is treated as an ordinary result: the
        // response body must be present and is converted. Those two codes instead build a
        // DeviceAddInfo locally, with DV1003 becoming "bindByMe" and DV1001 becoming
        // "bindByOther".
        if (!"DV1003".equals(response.getApiRetCode())
                && !"DV1001".equals(response.getApiRetCode())) {
            if (response.data == null) {
                throw new BusinessException(9);
            }
            return ResponseConverter.convertUnBindDeviceInfo(response.data);
        } else {
            DeviceAddInfo deviceMode = new DeviceAddInfo();
            if ("DV1003".equals(response.getApiRetCode())) {
                deviceMode.setBindStatus("bindByMe");
                deviceMode.setBindAcount("");
                deviceMode.setDeviceModel("");
            } else if ("DV1001".equals(response.getApiRetCode())) {
                deviceMode.setBindStatus("bindByOther");
                // In the "bindByOther" case the owner account is copied from the response body,
                // and the device model is left empty.
                deviceMode.setBindAcount(response.data.owner);
                deviceMode.setDeviceModel("");
            }
            return deviceMode;
        }
    }

    @Override
    public boolean checkAccountBound(String deviceKey, int timeout) throws BusinessException {
        Logout logout = new Logout();
        logout.data.clientPushId = deviceKey;
        logout.data.terminalUuid = APPInfoUtils.getTerminalID();
        // Sends a Logout request for this push id and the terminal id. The result is true when any
        // response comes back and false when none does; this method never throws on a null
        // response.
        return (Logout.Response) ApiClient2.getInstance().send(logout, timeout) != null;
    }

    @Override
    public boolean shareDevices(String title, String url, List<ShareInfo> shareInfoList, int timeout) throws BusinessException {
        DeleteShareDevice deleteShareDevice = new DeleteShareDevice();
        deleteShareDevice.data.deviceCode = title;
        deleteShareDevice.data.accountType = "userId";
        if (shareInfoList != null && !shareInfoList.isEmpty()) {
            String temp = "";
            // Builds a comma-separated account list, e.g. ["a","b","c"] gives "a,b,c". While the
            // running value is still empty, the next account replaces it rather than being
            // appended, so ["", "b"] gives "b" with no leading comma.
            for (ShareInfo info : shareInfoList) {
                if (TextUtils.isEmpty(temp)) {
                    temp = info.getAccount();
                } else {
                    temp = temp + "," + info.getAccount();
                }
            }
            deleteShareDevice.data.account = temp;
        }
        // The operate type and cancel reason come from the first entry only; later entries add
        // just their accounts. If the list is null or empty, operateType falls back to "0" and no
        // account is set.
        if (shareInfoList != null && !shareInfoList.isEmpty()) {
            deleteShareDevice.data.operateType = !TextUtils.isEmpty(shareInfoList.get(0).getOperateType()) ?
                    shareInfoList.get(0).getOperateType() : "0";
            if (!TextUtils.isEmpty(shareInfoList.get(0).getCancelReason())) {
                deleteShareDevice.data.reason = shareInfoList.get(0).getCancelReason();
            }
        } else {
            deleteShareDevice.data.operateType = "0";
        }
        // Only a missing response fails; the return code is not inspected, so any response counts
        // as success.
        DeleteShareDevice.Response response = (DeleteShareDevice.Response) ApiClient2.getInstance().send(deleteShareDevice, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean updateCloudStatus(String id, String devUser, String devPasswd, int heartbeatInterval, int heartbeatOfflineTimes, int timeout) throws BusinessException {
        UpdateGateway updateGateway = new UpdateGateway();
        updateGateway.data.deviceId = id;
        // Credentials are encrypted with the device id as the second argument. If encoding fails,
        // the exception is only printed, the credential fields stay unset, and the request is
        // still sent.
        try {
            updateGateway.data.devUser = ApiRequestHelper.encrypt(devUser, id);
            updateGateway.data.devPassword = ApiRequestHelper.encrypt(devPasswd, id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        updateGateway.data.heartbeatInterval = heartbeatInterval;
        updateGateway.data.heartbeatOfflineTimes = heartbeatOfflineTimes;
        UpdateGateway.Response response = (UpdateGateway.Response) ApiClient2.getInstance().send(updateGateway, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String buildDeviceListToken(List<DeviceEntity> deviceList, String account, String opretetType,
                                       String functions, String endTime, int timeout) throws BusinessException {
        SetBatchShareDevice setBatchShareDevice = new SetBatchShareDevice();
        setBatchShareDevice.data.account = account;
        setBatchShareDevice.data.endTime = endTime;
        setBatchShareDevice.data.functions = functions;
        setBatchShareDevice.data.operateType = opretetType;
        List<SetBatchShareDevice.RequestData.DeviceListElement> elementList = new ArrayList<>();
        for (DeviceEntity entity : deviceList) {
            SetBatchShareDevice.RequestData.DeviceListElement deviceListElement = new SetBatchShareDevice.RequestData.DeviceListElement();
            deviceListElement.deviceCode = entity.getSN();
            deviceListElement.deviceName = entity.getDeviceName();
            try {
                // Each device's credentials are encrypted with its own SN, not one shared value,
                // so every element has to be encoded separately.
                deviceListElement.devName = ApiRequestHelper.encrypt(entity.getUserName(), entity.getSN());
                deviceListElement.devPassword = ApiRequestHelper.encrypt(entity.getRealPwd(), entity.getSN());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            elementList.add(deviceListElement);
        }
        setBatchShareDevice.data.deviceList = elementList;
        SetBatchShareDevice.Response response = (SetBatchShareDevice.Response) ApiClient2
                .getInstance().send(setBatchShareDevice, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // The result is the userId from the response body. A missing response or missing body
        // throws.
        return response.data.userId;
    }

    @Override
    public boolean bindAccountInfo(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        // Sends an UnbindEmailOrPhone request built from the account type, account and
        // verification code. Any non-null response counts as success.
        UnbindEmailOrPhone unbindEmailOrPhone = new UnbindEmailOrPhone();
        unbindEmailOrPhone.data.type = accountInfo.getAccountType().type;
        unbindEmailOrPhone.data.account = accountInfo.getAccount();
        unbindEmailOrPhone.data.validCode = accountInfo.getValideCode();
        UnbindEmailOrPhone.Response response = (UnbindEmailOrPhone.Response) ApiClient2
                .getInstance().send(unbindEmailOrPhone, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean verifyPhoneNumber(String deviceId, String zoneId, String timeZone, String startTime, String endTime, int timeout) throws BusinessException {
        TimeZoneConfigByDay timeZoneConfigByDay = new TimeZoneConfigByDay();
        timeZoneConfigByDay.data.token = getToken();
        timeZoneConfigByDay.data.deviceId = deviceId;
        timeZoneConfigByDay.data.areaIndex = zoneId;
        timeZoneConfigByDay.data.timeZone = timeZone;
        // The sun times are sent only when both are non-empty. If either one is missing, neither
        // is sent, and the request carries only the zone id and time zone.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            timeZoneConfigByDay.data.beginSunTime = startTime;
            timeZoneConfigByDay.data.endSunTime = endTime;
        }

        TimeZoneConfigByDay.Response response = (TimeZoneConfigByDay.Response) ApiRequestHelper.request(timeZoneConfigByDay, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean unbindAccountInfo(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        // Sends a BindEmailOrPhone request built from the same three fields. Any non-null response
        // counts as success.
        BindEmailOrPhone bindEmailOrPhone = new BindEmailOrPhone();
        bindEmailOrPhone.data.type = accountInfo.getAccountType().type;
        bindEmailOrPhone.data.account = accountInfo.getAccount();
        bindEmailOrPhone.data.validCode = accountInfo.getValideCode();
        BindEmailOrPhone.Response response = (BindEmailOrPhone.Response) ApiClient2
                .getInstance().send(bindEmailOrPhone, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public SummerTimeInfo getSummerTimeInfo(String deviceID, int timeout) throws BusinessException {
        TimeZoneQueryByDay timeZoneQueryByDay = new TimeZoneQueryByDay();
        timeZoneQueryByDay.data.token = getToken();
        timeZoneQueryByDay.data.deviceId = deviceID;
        TimeZoneQueryByDay.Response response = (TimeZoneQueryByDay.Response) ApiRequestHelper.request(timeZoneQueryByDay, timeout);
        // The converter needs the body, so a missing body throws just as a missing response does.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.convertSummerTime(response.data);
    }

    @Override
    public boolean updateDeviceRecordPolicy(String id, String devUser, String devPasswd, String sn, boolean smartDevListRecordEnable, int timeout) throws BusinessException {
        UpdateSmartDev updateSmartDev = new UpdateSmartDev();
        updateSmartDev.data.deviceId = id;
        try {
            updateSmartDev.data.devUser = ApiRequestHelper.encrypt(devUser, id);
            updateSmartDev.data.devPassword = ApiRequestHelper.encrypt(devPasswd, id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        updateSmartDev.data.sn = sn;
        updateSmartDev.data.smartDevListRecordEnable = smartDevListRecordEnable;

        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.getInstance().send(updateSmartDev, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        // A missing response throws, but a response without a body returns false. Otherwise the
        // server-reported result is passed back as is.
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    @Override
    public boolean setDeviceAlarmEnabled(String id, String devUser, String devPasswd, int roomId, int timeout) throws BusinessException {
        DeleteRoom deleteRoom = new DeleteRoom();
        deleteRoom.data.deviceId = id;
        try {
            deleteRoom.data.devUser = ApiRequestHelper.encrypt(devUser, id);
            deleteRoom.data.devPassword = ApiRequestHelper.encrypt(devPasswd, id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        deleteRoom.data.roomId = roomId;

        DeleteRoom.Response response = (DeleteRoom.Response) ApiClient2.getInstance().send(deleteRoom, timeout);
        // This request also requires a response body, even though nothing from the body is
        // returned.
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean deleteChannelShare(String deviceId, String channelId, int timeout) throws BusinessException {
        UpgradeDevice upgradeDevice = new UpgradeDevice();
        upgradeDevice.data.token = getToken();
        upgradeDevice.data.deviceId = deviceId;
        BaseResponse response = (UpgradeDevice.Response) ApiRequestHelper.request(upgradeDevice, timeout);
        // Success here requires both a response and an API return code of exactly "0". Any other
        // code throws, unlike most methods in this class, which accept any non-null response.
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public DeviceShareInfo getDeviceShareInfo(String deviceCode,String channel,int timeout) throws BusinessException{
        GetDeviceSharedInfo deleteShareDevice = new GetDeviceSharedInfo();
        deleteShareDevice.data.deviceCode = deviceCode;
        GetDeviceSharedInfo.Response response = (GetDeviceSharedInfo.Response) ApiClient2.getInstance().send(deleteShareDevice, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        // Only the response itself is checked; its body is passed to the converter even when it is
        // null.
        return ResponseConverter.convertDeviceShareInfo(response.data);
    }
    @Override
    public boolean updateShareMembers(String deviceID, String devUser, String devPasswd, String mobileState, List<String> smsEventType, List<String> callEventType, int timeout) throws BusinessException {
        AddCommunicationList addCommunicationList = new AddCommunicationList();
        addCommunicationList.data.deviceId = deviceID;
        try {
            addCommunicationList.data.devUser = ApiRequestHelper.encrypt(devUser, deviceID);
            addCommunicationList.data.devPassword = ApiRequestHelper.encrypt(devPasswd, deviceID);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        addCommunicationList.data.mobile = mobileState;
        addCommunicationList.data.smsEventType = smsEventType;
        addCommunicationList.data.callEventType = callEventType;

        AddCommunicationList.Response response = (AddCommunicationList.Response) ApiClient2.getInstance().send(addCommunicationList, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UniSystemMessageInfo getSystemMessage(long id, int timeout) throws BusinessException {
        GetDCloudSystemMessageDetail getDCloudSystemMessageDetail = new GetDCloudSystemMessageDetail();
        getDCloudSystemMessageDetail.data.msgId = id;

        GetDCloudSystemMessageDetail.Response response = (GetDCloudSystemMessageDetail
                .Response) ApiClient2.getInstance().send(getDCloudSystemMessageDetail, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        UniSystemMessageInfo messageInfo = new UniSystemMessageInfo();
        // The body fields are read without a check for a null body, so a non-null response must
        // carry one.
        messageInfo.setId(response.data.msgId);
        messageInfo.setTitle(response.data.title);
        messageInfo.setContent(response.data.content);
        messageInfo.setImgURL(response.data.imgUrl);
        messageInfo.setURL(response.data.url);
        // The server time is converted to a stamp through TimeUtils rather than copied directly.
        messageInfo.setTime(TimeUtils.getResponseStamp(response.data.time));
        return messageInfo;
    }

    @Override
    public boolean checkAccountValidity(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        // Sends a ForgetPassword request that also carries the new password. Any non-null response
        // counts as success.
        ForgetPassword forgetPassword = new ForgetPassword();
        forgetPassword.data.type = accountInfo.getAccountType().type;
        forgetPassword.data.account = accountInfo.getAccount();
        forgetPassword.data.validCode = accountInfo.getValideCode();
        forgetPassword.data.password = accountInfo.getPassword();

        ForgetPassword.Response response = (ForgetPassword.Response) ApiClient2
                .getInstance().send(forgetPassword, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setDeviceTimeZone(String deviceID, String channelId, int gear, int timeout) throws BusinessException {
        DeviceAlarmGearSet deviceAlarmGearSet = new DeviceAlarmGearSet();
        deviceAlarmGearSet.data.token = getToken();
        deviceAlarmGearSet.data.deviceId = deviceID;
        deviceAlarmGearSet.data.channelId = channelId;
        // The gear is sent in string form, e.g. 3 becomes "3".
        deviceAlarmGearSet.data.gear = String.valueOf(gear);
        DeviceAlarmGearSet.Response response = (DeviceAlarmGearSet.Response) ApiRequestHelper.request(deviceAlarmGearSet, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setDeviceSwitchState(String deviceId, String channel, boolean operation, int timeout)
            throws BusinessException {
        AlarmPushSwitchSet alarmPushSet = new AlarmPushSwitchSet();
        alarmPushSet.data.token = getToken();
        alarmPushSet.data.deviceId = deviceId;
        alarmPushSet.data.channelId = channel;
        alarmPushSet.data.enable = operation;
        AlarmPushSwitchSet.Response response = (AlarmPushSwitchSet.Response) ApiRequestHelper.request(alarmPushSet, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<ArcDeviceInfo> queryArcDevices(List<ArcDeviceReq> deviceReqs, int timeout) throws BusinessException {
        GetListInfo getListInfo = new GetListInfo();
        List<GetListInfo.RequestData.ParamElement> param = new ArrayList<>();
        // One param element is built per request entry, with the credentials encrypted using that
        // entry's device id.
        for (ArcDeviceReq deviceReq : deviceReqs) {
            GetListInfo.RequestData.ParamElement paramElement = new GetListInfo
                    .RequestData.ParamElement();
            paramElement.deviceId = deviceReq.getDeviceId();
            try {
                LogUtil.i("deviceReq.getDevUser(): " + deviceReq.getDevUser());
                paramElement.devUser = ApiRequestHelper.encrypt(deviceReq.getDevUser(), deviceReq.getDeviceId());
                paramElement.devPassword = ApiRequestHelper.encrypt(deviceReq.getDevPassword(), deviceReq.getDeviceId());
                // The element is added only after both credentials are encrypted. If encoding
                // fails for one device, that device is left out of the request, and the result can
                // cover fewer devices than were asked for.
                param.add(paramElement);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        getListInfo.data.param = param;

        GetListInfo.Response response = (GetListInfo.Response) ApiClient2.getInstance().send(getListInfo, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Conversion uses only the results list from the body.
        return ResponseConverter.convertListInfo(response.data.results);
    }

    @Override
    public Boolean confirmPrivacyConsent(Boolean agreed, String deviceId, String custToken,
                                                String devUserName) throws BusinessException {
        // This request carries no timeout and goes through LogicTPDataAdapter rather than the API
        // clients used elsewhere in this class.
        SetTerminalBindConfigureResp dataResult = LogicTPDataAdapter.setTerminalBindConfigure(agreed, deviceId, custToken, devUserName);

        if (dataResult == null) {
            throw new BusinessException(9);
        }
        // Only code 10000 counts as success. Any other code is rethrown as the exception's own
        // code, so callers see the server's value rather than the generic one.
        if (dataResult.code != 10000) {
            throw new BusinessException(dataResult.code);
        }

        return Boolean.TRUE;
    }

    @Override
    public boolean removeDeviceShare(String deviceId, String channelId, int timeout) throws BusinessException {
        AlarmPushSwitchGet alarmPushGet = new AlarmPushSwitchGet();
        alarmPushGet.data.token = getToken();
        alarmPushGet.data.deviceId = deviceId;
        alarmPushGet.data.channelId = channelId;
        AlarmPushSwitchGet.Response response = (AlarmPushSwitchGet.Response) ApiRequestHelper.request(alarmPushGet, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Returns the push switch state reported by the server, not whether the call succeeded. A
        // missing response or body throws instead of returning false.
        return response.data.enable;
    }

    @Override
    public boolean updateDeviceOwner(String deviceID, String zoneId, String timeZone, String startTime, String endTime, int timeout) throws BusinessException {
        TimeZoneConfigByWeek timeZoneConfigByWeek = new TimeZoneConfigByWeek();
        timeZoneConfigByWeek.data.token = getToken();
        timeZoneConfigByWeek.data.deviceId = deviceID;
        timeZoneConfigByWeek.data.areaIndex = zoneId;
        timeZoneConfigByWeek.data.timeZone = timeZone;
        // Unlike the by-day variant, the begin and end sun times are always sent as given, even
        // when empty or null.
        timeZoneConfigByWeek.data.beginSunTime = startTime;
        timeZoneConfigByWeek.data.endSunTime = endTime;

        TimeZoneConfigByWeek.Response response = (TimeZoneConfigByWeek.Response) ApiRequestHelper.request(timeZoneConfigByWeek, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setCloudRecordEnabled(String id, String devUser, String devPasswd, String sn, boolean smartDevListLedIndication, int timeout) throws BusinessException {
        UpdateSmartDev updateSmartDev = new UpdateSmartDev();
        updateSmartDev.data.deviceId = id;
        try {
            updateSmartDev.data.devUser = ApiRequestHelper.encrypt(devUser, id);
            updateSmartDev.data.devPassword = ApiRequestHelper.encrypt(devPasswd, id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        updateSmartDev.data.sn = sn;
        updateSmartDev.data.smartDevListLedIndication = smartDevListLedIndication;

        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.getInstance().send(updateSmartDev, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        // Same rule as the record-policy update: a null response throws, a null body yields false,
        // otherwise the body's result is returned.
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

}
