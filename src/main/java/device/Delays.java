/*
 * Maps each CloudServiceApi call onto one cloud request object. A method fills the request's data
 * fields from its arguments, sends it with the caller's timeout, casts the reply to the matching
 * Response type and turns it into a return value, often through ResponseConverter. Requests that
 * carry a token from getToken() go through ApiRequestHelper.send. Device requests that need device
 * credentials first encrypt the user name and password with ApiRequestHelper.encrypt, passing
 * deviceId as the second argument, and go through the ApiClient2 singleton. getKeywordHighLight
 * goes through CloudRequestSender, which it configures first. The class declares no fields, so the
 * only shared state is in the sender singletons it calls.
 */
package device;
import android.text.TextUtils;
import app.cloud.CloudServiceApi;
import provider.AppContext;
import com.telberen.client.api.cloud.message.GetUserPushMessageDetail;
import com.telberen.client.api.dclouddms.alarmgateway.GetCellular;
import com.telberen.client.api.dclouddms.alarmgateway.GetWifiList;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateChassisIntrusion;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgateway.UpgradeAp;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetCommunicationList;
import com.telberen.client.api.dclouduser.abnormal.AbnormalDetails;
import com.telberen.client.api.dclouduser.devicemanager.SetStreamConfig;
import com.telberen.client.api.dclouduser.help.SetKeywordHighLight;
import com.telberen.client.api.dclouduser.info.SetUnbindOrder;
import com.telberen.client.api.dclouduser.room.DelUserIntoRoom;
import com.telberen.client.api.dclouduser.room.GetRoomList;
import com.telberen.client.api.user.account.Cancellation;
import com.telberen.client.api.user.account.ExportAccountInfo;
import com.telberen.client.api.user.account.UnbindThirdAccount;
import com.lorreno.opensdk.api.bean.DeviceOnline;
import com.lorreno.opensdk.api.bean.DeviceRingtoneDelete;
import com.lorreno.opensdk.api.bean.DeviceVersionList;
import com.lorreno.opensdk.api.bean.DoorbellLinkageAdd;
import com.lorreno.opensdk.api.bean.DoorsLinkageList;
import com.lorreno.opensdk.api.bean.LightGearList;
import com.lorreno.opensdk.api.bean.LightWorkModeSet;
import com.lorreno.opensdk.api.bean.OtherRingTypeList;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.ArcWifiNetWorkBean;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.doorbell.DoorInfo;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfigReq;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.user.AccountCancellationInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.vto.VtoRoomBean;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements CloudServiceApi with two transports. telberen requests go through ApiClient2. lorreno
 * opensdk beans carry getToken() and go through ApiRequestHelper.send. Every method throws
 * BusinessException(9) when the response fails its check.
 */
public class Delays implements CloudServiceApi {

    /**
     * Returns the itemName echoed back in the response data, not the keyword text. A null response
     * or null data raises BusinessException(9).
     */
    @Override
    public String getKeywordHighLight(String language, String itemName, String keywordName, String lang, int timeoutSec) throws
            BusinessException {
        SetKeywordHighLight request = new SetKeywordHighLight();
        // requestData and request.data are the same object, so the keywordName write through
        // request.data below lands in the same place as the itemName and language writes.
        SetKeywordHighLight.RequestData requestData = request.data;
        requestData.itemName = itemName;
        requestData.language = language;
        // keywordName is set only when it is neither null nor empty, so an empty argument leaves
        // the request field at whatever default the request class gives it.
        if (StringUtils.notNullNorEmpty(keywordName)) {
            request.data.keywordName = keywordName;
        }
        // The shared CloudRequestSender is reconfigured on every call with config value 101, the
        // fixed client type "phone" and the caller's lang. Settings left on the singleton by an
        // earlier caller are therefore overwritten before this request goes out. Note that
        // language goes into the request body while lang goes only into this sender configuration.
        CloudRequestSender.getInstance().configure(AppContext.getInstance().getConfigValue(101), "phone", "", "", "", lang, 1);
        // The access keys come from LoginModule constants and are set on the same singleton after
        // configure and before request, so both calls must stay ahead of the send.
        CloudRequestSender.getInstance().setAccessKeys(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        SetKeywordHighLight.Response response =
                (SetKeywordHighLight.Response) CloudRequestSender.getInstance().request(request, timeoutSec);
        if (response != null && response.data != null) {
            return response.data.itemName;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Returns the server's result flag as is. Only a missing response or missing data throws, so a
     * false result reaches the caller as false, not as an exception.
     */
    @Override
    public boolean executeApUpgrade(String deviceId, String sn, String packageUrl, int timeoutSec) throws
            BusinessException {
        UpgradeAp request = new UpgradeAp();
        request.data.deviceId = deviceId;
        request.data.sn = sn;
        request.data.packageUrl = packageUrl;
        UpgradeAp.Response response = (UpgradeAp.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return response.data.result;
        }
    }

    /**
     * Returns the raw type number from the reply without mapping it. A null response or null data
     * throws instead of returning a default.
     */
    @Override
    public int getThirdRingType(String deviceId, int timeoutSec) throws BusinessException {
        OtherRingTypeList request = new OtherRingTypeList();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        OtherRingTypeList.Response response = (OtherRingTypeList.Response) ApiRequestHelper.send(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        } else {
            return response.data.type;
        }
    }

    /**
     * Success is judged only by a non-null response. Unlike executeApUpgrade, the response data is
     * never read, so any reply at all makes this method return true.
     */
    @Override
    public boolean setArcTamperAlarm(String deviceId, String userName, String userPass, boolean enable, int timeoutSec) throws
            BusinessException {
        UpdateChassisIntrusion request = new UpdateChassisIntrusion();
        request.data.deviceId = deviceId;
        try {
            // Both credentials are encrypted with deviceId as the second argument. Every
            // credentialed request in this class repeats this pattern, except getVtoRooms, which
            // stores the encrypted name under a different field.
            request.data.devUser = ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword = ApiRequestHelper.encrypt(userPass, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.alarmBellEnable = enable;
        UpdateChassisIntrusion.Response response =
                (UpdateChassisIntrusion.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Like setArcTamperAlarm, any non-null reply counts as success and its data is not inspected.
     */
    @Override
    public boolean setSearchLightWorkMode(String deviceId, int type, int timeoutSec) throws BusinessException {
        LightWorkModeSet request = new LightWorkModeSet();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        // The int mode is sent as its decimal string, so type 2 is sent as index "2" and type -1
        // as "-1".
        request.data.index = String.valueOf(type);
        LightWorkModeSet.Response response = (LightWorkModeSet.Response) ApiRequestHelper.send(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    /**
     * The enum's type field is what is sent, not its name(). A null thirdAccountType throws
     * NullPointerException here, before any request is built or sent.
     */
    @Override
    public boolean unbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType thirdAccountType, String authCode, int
            timeoutSec) throws BusinessException {
        UnbindThirdAccount request = new UnbindThirdAccount();
        request.data.type = thirdAccountType.type;
        request.data.authCode = authCode;
        UnbindThirdAccount.Response response =
                (UnbindThirdAccount.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        } else {
            return true;
        }
    }

    @Override
    public boolean setUnbindOrder(String deviceId, String deviceImageUrl, String buyImageUrl, String
            smallDeviceImageUrl, String smallBuyImageUrl,
                                      String applyEmail, int timeoutSec) throws BusinessException {
        // Unlike unbindThirdAccount, success here also needs non-null response data, though the
        // data's content is not read.
        SetUnbindOrder request = new SetUnbindOrder();
        request.data.deviceId = deviceId;
        request.data.deviceImageUrl = deviceImageUrl;
        // The three optional image URLs become empty strings when null, while deviceImageUrl and
        // applyEmail pass through unchanged, null included.
        request.data.buyImageUrl = buyImageUrl == null ? "" : buyImageUrl;
        request.data.smallDeviceImageUrl = smallDeviceImageUrl == null ? "" : smallDeviceImageUrl;
        request.data.smallBuyImageUrl = smallBuyImageUrl == null ? "" : smallBuyImageUrl;
        request.data.applyEmail = applyEmail;
        SetUnbindOrder.Response response = (SetUnbindOrder.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response != null && response.data != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * A null reply throws, but a reply without data returns false instead of throwing. The caller
     * must therefore treat false as either a refused change or a reply with no data.
     */
    @Override
    public boolean setArcPartVolume(String deviceId, String userName, String userPass, String sn, int volume,
                                            boolean wIndication, int timeoutSec) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword = ApiRequestHelper.encrypt(userPass, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        // Only the volume and beep-indication fields are filled. setArcPartFullDayAlarm and
        // setArcPartTest build the same UpdateSmartDev request and differ only in which data
        // fields they fill.
        request.data.smartDevListVolume = volume;
        request.data.smartDevListBeepIndication = wIndication;
        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    /**
     * Uses the same UpdateSmartDev request as setArcPartVolume, with the same result handling:
     * throw on a null reply, false when data is missing, otherwise the server's result flag.
     */
    @Override
    public boolean setArcPartFullDayAlarm(String deviceId, String userName, String userPass, String sn, boolean
            wIndication, int timeoutSec) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword = ApiRequestHelper.encrypt(userPass, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        // Here wIndication feeds the full-day alarm flag, not the beep indication it sets in
        // setArcPartVolume.
        request.data.wirelessDevConfigFullDayAlarm = wIndication;
        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    /**
     * A third use of UpdateSmartDev, with the same null-reply and missing-data handling as the two
     * methods above.
     */
    @Override
    public boolean setArcPartTest(String deviceId, String userName, String userPass, String sn,
                                          String testFunctionType, boolean enable, int timeoutSec)
            throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword = ApiRequestHelper.encrypt(userPass, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = sn;
        // testEnable and testFunctionType pass through as given. The function type is a free
        // String, so no check of its value happens here.
        request.data.testEnable = enable;
        request.data.testFunctionType = testFunctionType;
        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    /**
     * Also checks the API return code. A reply whose getApiRetCode() is anything but "0", null
     * included, counts as failure, because "0".equals(null) is false.
     */
    @Override
    public boolean addBellLinkage(String doorId, List<String> bellIds, int timeout) throws
            BusinessException {
        DoorbellLinkageAdd request = new DoorbellLinkageAdd();
        request.data.token = getToken();
        request.data.doorId = doorId;
        request.data.bellIds = bellIds;
        // The reply is cast to DoorbellLinkageAdd.Response but held as BaseResponse, since only
        // the return code is read.
        BaseResponse response = (DoorbellLinkageAdd.Response) ApiRequestHelper.send(request, timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean deleteSound(Device.RelateType type, String deviceId, String channelId, int index,
                                     int timeoutSec)
            throws
            BusinessException {
        DeviceRingtoneDelete request = new DeviceRingtoneDelete();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.index = index;
        // relateType carries the enum constant's name() string, so renaming a Device.RelateType
        // constant changes what is sent.
        request.data.relateType = type.name();
        // TextUtils.isEmpty treats null and "" alike, so either leaves channelId unset in the
        // request.
        if (!TextUtils.isEmpty(channelId)) {
            request.data.channelId = channelId;
        }
        DeviceRingtoneDelete.Response response =
                (DeviceRingtoneDelete.Response) ApiRequestHelper.send(request, timeoutSec);
        // As in addBellLinkage, success needs the return code "0" as well as a non-null response.
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * A non-null reply is handed to ResponseConverter.convertCommunicationList even when its data
     * is null. Handling that case is left to the converter.
     */
    @Override
    public ArrayList<ArcPhoneBean> getArcPhoneList(String deviceId, String userName, String userPass, int timeoutSec)
            throws BusinessException {
        GetCommunicationList request = new GetCommunicationList();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword = ApiRequestHelper.encrypt(userPass, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetCommunicationList.Response response =
                (GetCommunicationList.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertCommunicationList(response.data);
    }

    @Override
    public List<ArcWifiNetWorkBean> getArcWifiList(String deviceId, String userName, String userPass, int timeoutSec)
            throws
            BusinessException {
        // Only a null reply throws. The reply data, possibly null, goes straight to
        // ResponseConverter.convertWifiList.
        GetWifiList request = new GetWifiList();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword = ApiRequestHelper.encrypt(userPass, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The interface name and SSID field are fixed values, not taken from the arguments, so
        // every call sends the same query apart from the device and its credentials.
        request.data.name = "eth2";
        request.data.ssid = "*";
        GetWifiList.Response response = (GetWifiList.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertWifiList(response.data);
    }

    /**
     * deviceIds is a single String sent as given. Unlike getArcWifiList, a null data field here
     * throws before the converter is reached.
     */
    @Override
    public UpgradeInfo getUpgradeInfo(String deviceIds, int timeoutSec) throws BusinessException {
        DeviceVersionList request = new DeviceVersionList();
        request.data.token = getToken();
        request.data.deviceIds = deviceIds;
        DeviceVersionList.Response response = (DeviceVersionList.Response) ApiRequestHelper.send(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertDeviceVersion(response.data);
    }

    @Override
    public boolean deleteApAlarmMessagesByTime(String deviceId, String userName, String userPass, String token, int timeoutSec)
            throws BusinessException {
        return false;
    }

    @Override
    public ArcSIMNetWorkBean getSimNetworkInfo(String deviceId, String userName, String userPass, int timeoutSec)
            throws
            BusinessException {
        // Same flow as getArcPhoneList: encrypted credentials, ApiClient2, and a throw only on a
        // null reply before ResponseConverter.convertCellular.
        GetCellular request = new GetCellular();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword = ApiRequestHelper.encrypt(userPass, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetCellular.Response response = (GetCellular.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertCellular(response.data);
    }

    @Override
    public List<RecordInfo> queryCloudRecords(RecReqParams request, int timeoutSec) throws BusinessException {
        return null;
    }

    @Override
    public List<UniAlarmMessageInfo> getApAlarmMessages(String beginTime, String endTime, String msgSource, String
            pageBean, long count, long period, int msgState, int msgLevel) throws BusinessException {
        return null;
    }

    @Override
    public boolean deleteVideoMessages(List<Long> messageIdList, int timeoutSec) throws BusinessException {
        return false;
    }

    @Override
    public UniUserPushMessageInfo getUserPushMessage(long id, int timeoutSec) throws BusinessException {
        // Needs only the message id. A reply without data throws rather than returning an empty
        // info object.
        GetUserPushMessageDetail request = new GetUserPushMessageDetail();
        request.data.msgId = id;
        GetUserPushMessageDetail.Response response =
                (GetUserPushMessageDetail.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // The fields are copied one by one into a new UniUserPushMessageInfo. Only time is
        // transformed, through TimeUtils.getResponseStamp, before it is stored.
        UniUserPushMessageInfo info = new UniUserPushMessageInfo();
        info.setId(response.data.msgId);
        info.setTitle(response.data.title);
        info.setContent(response.data.content);
        info.setType(response.data.type);
        info.setTime(TimeUtils.getResponseStamp(response.data.time));
        return info;
    }

    @Override
    public AccountCancellationInfo requestAccountCancellation(UniAccountUniversalInfo info, int timeoutSec) throws
            BusinessException {
        Cancellation request = new Cancellation();
        // info.getAccountType() must not return null, or this line throws NullPointerException
        // before the request is sent.
        request.data.type = info.getAccountType().type;
        request.data.account = info.getAccount();
        request.data.validCode = info.getValideCode();
        // areaCode is sent only when non-empty, so an account with a null or empty area code
        // leaves the field unset.
        if (!TextUtils.isEmpty(info.getAreaCode())) {
            request.data.areaCode = info.getAreaCode();
        }
        Cancellation.Response response = (Cancellation.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Only two flags from the reply are kept, copied into a new AccountCancellationInfo:
        // bHaveBindDev and bOpenUser.
        AccountCancellationInfo accountCancellationInfo = new AccountCancellationInfo();
        accountCancellationInfo.setHasBindDev(response.data.bHaveBindDev);
        accountCancellationInfo.setOpenPlatformUser(response.data.bOpenUser);
        return accountCancellationInfo;
    }

    @Override
    public boolean exportAccountInfo(UniAccountUniversalInfo info, int timeoutSec) throws BusinessException {
        // Fills the same account fields as requestAccountCancellation but never sends areaCode.
        // Any non-null reply counts as success.
        ExportAccountInfo request = new ExportAccountInfo();
        request.data.type = info.getAccountType().type;
        request.data.account = info.getAccount();
        request.data.validCode = info.getValideCode();
        ExportAccountInfo.Response response =
                (ExportAccountInfo.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null) {
            throw new BusinessException(9);
        } else {
            return true;
        }
    }

    @Override
    public List<DoorInfo> getDoorList(String bellId, int timeoutSec) throws BusinessException {
        // Sends the token and bell id. A null reply or null data throws, and otherwise
        // ResponseConverter.convertDoorsLinkage builds the list.
        DoorsLinkageList request = new DoorsLinkageList();
        request.data.token = getToken();
        request.data.bellId = bellId;
        DoorsLinkageList.Response response = (DoorsLinkageList.Response) ApiRequestHelper.send(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertDoorsLinkage(response.data);
    }

    @Override
    public BreakMsgBean getBreakMessage(String id, int timeoutSec) throws BusinessException {
        // Goes through ApiClient2 without a token. The data must be non-null before it reaches
        // ResponseConverter.convertAbnormalDetails.
        AbnormalDetails request = new AbnormalDetails();
        request.data.id = id;
        AbnormalDetails.Response response = (AbnormalDetails.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertAbnormalDetails(response.data);
    }

    @Override
    public DeviceAddInfo getDeviceAddInfo(String deviceId, int timeoutSec) throws BusinessException {
        DeviceOnline request = new DeviceOnline();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        DeviceOnline.Response response = (DeviceOnline.Response) ApiRequestHelper.send(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        // The onLine code maps "0" to "offline" and "1" to "online". Any other value, null
        // included, leaves the status unset on the new DeviceAddInfo, so callers can receive an
        // object without a status.
        if ("0".equals(response.data.onLine)) {
            deviceAddInfo.setStatus("offline");
        } else if ("1".equals(response.data.onLine)) {
            deviceAddInfo.setStatus("online");
        }
        return deviceAddInfo;
    }

    @Override
    public List<VtoRoomBean> getVtoRooms(String userName, String userPass, String deviceId, int currPage, int
            pageSize, String searchKey, int refresh, int timeoutSec) throws BusinessException {
        // The paging and search arguments (currPage, pageSize, searchKey, refresh) pass through
        // unchanged, with no range check here.
        GetRoomList request = new GetRoomList();
        request.data.deviceId = deviceId;
        request.data.currPage = currPage;
        request.data.pageSize = pageSize;
        request.data.searchKey = searchKey;
        request.data.refresh = refresh;
        try {
            // Unlike the other credentialed requests, the encrypted user name goes into devName
            // rather than devUser.
            request.data.devName = ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword = ApiRequestHelper.encrypt(userPass, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetRoomList.Response response = (GetRoomList.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertRoomList(response.data);
    }

    @Override
    public boolean removeUserFromRoom(String deviceId, String roomId, String userEmail, String userOpenUserId,
                                      int timeoutSec) throws
            BusinessException {
        // The email and open user id are both sent as given, and either may be null. Success needs
        // non-null data, but the data itself is not read.
        DelUserIntoRoom request = new DelUserIntoRoom();
        request.data.deviceId = deviceId;
        request.data.roomId = roomId;
        request.data.userEmail = userEmail;
        request.data.userOpenUserId = userOpenUserId;
        DelUserIntoRoom.Response response = (DelUserIntoRoom.Response) ApiClient2.getInstance().request(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String setStreamConfig(DeviceStreamConfigReq request, int timeoutSec) throws BusinessException {
        SetStreamConfig req = new SetStreamConfig();
        req.data.deviceId = request.getDeviceId();
        // A null channelArray or channelId becomes an empty string, while deviceId and enable pass
        // through unchanged. The method returns the result string from the reply data.
        req.data.channelArray = request.getChannelArray() == null ? "" : request.getChannelArray();
        req.data.channelId = request.getChannelId() != null ? request.getChannelId() : "";
        req.data.enable = request.getEnable();
        SetStreamConfig.Response response = (SetStreamConfig.Response) ApiClient2.getInstance().request(req, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public List<GearInfo> getGearInfoList(String deviceId, List<String> gearTypeList, int timeoutSec) throws
            BusinessException {
        // The gear type list is sent as is in the type field, so a null or empty list is not
        // caught here. The reply goes to ResponseConverter.convertLightGears once its data is
        // known to be non-null.
        LightGearList request = new LightGearList();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.type = gearTypeList;
        LightGearList.Response response = (LightGearList.Response) ApiRequestHelper.send(request, timeoutSec);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertLightGears(response.data);
    }
}
