package app.device;

import android.text.TextUtils;
import android.util.SparseArray;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.cloud.file.GetFileToken;
import com.telberen.client.api.common.validcode.GetValidCode;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteSmartDev;
import com.telberen.client.api.dclouddms.alarmgateway.SetWiredNetwork;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateCommunicationList;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateScenseMode;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouduser.account.CheckAccountState;
import com.telberen.client.api.dclouduser.share.SetShareDevice;
import com.lorreno.opensdk.api.bean.DeviceAbilityEnableConfig;
import com.lorreno.opensdk.api.bean.DeviceOpenDetailList;
import com.lorreno.opensdk.api.bean.DoorbellsTestRing;
import com.lorreno.opensdk.api.bean.ListDoorbellMusic;
import com.lorreno.opensdk.api.bean.OtherRingTypeNotify;
import com.lorreno.opensdk.api.bean.QueryCloudRecordBitmap;
import com.lorreno.opensdk.api.bean.RecoverSDCard;
import com.lorreno.opensdk.api.bean.RemoteDeviceUpgradeProgressGet;
import com.lorreno.opensdk.api.bean.SetDoorbellMusic;
import com.lorreno.opensdk.api.bean.SetRecordSecretKey;
import com.mm.android.mobilecommon.cloud.bean.AccountState;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.UploadInfo;
import com.mm.android.mobilecommon.entity.VerifyEncryptInfo;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList;
import com.mm.android.mobilecommon.entity.cloud.OpenApiResponse;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.entity.share.ShareInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.JsonUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.cloud.CloudServiceApi;
import app.common.AppContext;

/**
 * Each method builds one request object, fills its data, sends it and maps the response. Requests
 * that carry getToken() go through PlaybackWindowManager.request. The others go through the
 * ApiClient2 or CloudRequestSender singletons. Most failures surface as BusinessException with
 * code 9.
 */
public class CloudDeviceApi implements CloudServiceApi {

    /**
     * Builds one element per device, in devList order, each with that device's channel ids. An
     * empty devList sends an empty device list. A missing response or missing data throws code 9.
     */
    @Override
    public DeviceAndChannelEntityList getDeviceAndChannels(List<DHDeviceLite> devList, int businessId) throws BusinessException {
        DeviceOpenDetailList deviceOpenDetailList = new DeviceOpenDetailList();
        DeviceOpenDetailList.RequestData data = deviceOpenDetailList.data;
        data.token = getToken();
        List<DeviceOpenDetailList.RequestData.DeviceListElement> list = new ArrayList<>();
        for (DHDeviceLite deviceLite : devList) {
            DeviceOpenDetailList.RequestData.DeviceListElement element = new DeviceOpenDetailList.RequestData.DeviceListElement();
            element.deviceId = deviceLite.getDeviceId();
            element.channelList = deviceLite.getChannelIds();
            list.add(element);
        }

        deviceOpenDetailList.data.deviceList = list;
        DeviceOpenDetailList.Response response = (DeviceOpenDetailList.Response) PlaybackWindowManager.request(deviceOpenDetailList, businessId);
        if (response != null && response.data != null) {
            // The token is passed on to the converter as well, so the converted entities carry the
            // same token that was used for the request.
            return ResponseConverter.convertDeviceOpenDetails(response.data, this.getToken());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Credentials are encrypted with deviceId before they go into the DeleteSmartDev request. A
     * null response throws. A response without data returns false instead of throwing.
     */
    @Override
    public boolean updateAccountBinding(String deviceId, String deviceUserName, String devicePassword, String devSN, int businessId) throws BusinessException {
        DeleteSmartDev deleteSmartDev = new DeleteSmartDev();
        DeleteSmartDev.RequestData data = deleteSmartDev.data;
        data.deviceId = deviceId;
        try {
            data.devUser = PlaybackWindowManager.encrypt(deviceUserName, deviceId);
            data.devPassword = PlaybackWindowManager.encrypt(devicePassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        deleteSmartDev.data.sn = devSN;
        DeleteSmartDev.Response response = (DeleteSmartDev.Response) ApiClient2.getInstance().request(deleteSmartDev, businessId);
        if (response == null) {
            throw new BusinessException(9);
        } else {
            // A null response and a response with empty data are treated differently: only the
            // first is an error.
            return response.data != null ? response.data.result : false;
        }
    }

    /**
     * businessType goes over the wire as the enum constant's name(), so renaming a constant
     * changes what the server receives.
     */
    @Override
    public UploadInfo getUploadInfo(UploadInfo.UploadType businessType, int num, int businessId) throws BusinessException {
        GetFileToken getFileToken = new GetFileToken();
        getFileToken.data.businessType = businessType.name();
        getFileToken.data.number = num;
        GetFileToken.Response response = (GetFileToken.Response) ApiClient2.getInstance().request(getFileToken, businessId);
        if (response != null && response.data != null) {
            // The anonymous TypeToken subclass keeps the generic type available at runtime for the
            // converter.
            return (UploadInfo) AccountConverter.convert(response.data, new TypeToken<UploadInfo>(){}.getType());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Encrypts the credentials with deviceId and sends both alarm delays unchanged in one
     * UpdateSmartDev request. Result handling is the same as updateAccountBinding: a null response
     * throws, and missing data returns false.
     */
    @Override
    public boolean setDeviceAccess(String deviceId, String deviceUserName, String devicePassword, String devSN, int alarmDisableDelay, int alarmEnableDelay, int businessId) throws BusinessException {
        UpdateSmartDev updateSmartDev = new UpdateSmartDev();
        UpdateSmartDev.RequestData data = updateSmartDev.data;
        data.deviceId = deviceId;

        try {
            data.devUser = PlaybackWindowManager.encrypt(deviceUserName, deviceId);
            data.devPassword = PlaybackWindowManager.encrypt(devicePassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        data.sn = devSN;
        data.alarmDisableDelay = alarmDisableDelay;
        updateSmartDev.data.alarmEnableDelay = alarmEnableDelay;
        UpdateSmartDev.Response response = (UpdateSmartDev.Response)((UpdateSmartDev.Response) ApiClient2.getInstance().request(updateSmartDev, businessId));
        if (response == null) {
            throw new BusinessException(9);
        } else {
            return response.data != null ? response.data.result : false;
        }
    }

    /**
     * Rebuilds the shared CloudRequestSender singleton with the caller's token and the LoginModule
     * keys before sending. This changes state other callers of the singleton also see. Unlike most
     * methods here, a missing response or missing data returns null instead of throwing. A null
     * result list gives an empty list, and entries keep the server's order.
     */
    @Override
    public List<AccountState> getAccountStates(ArrayList<String> uniAccounts, String token, int businessId) throws BusinessException {
        CheckAccountState checkAccountState = new CheckAccountState();
        CheckAccountState.RequestData data = checkAccountState.data;
        data.accounts = uniAccounts;
        // The init and setKeys calls come before the request so that this request goes out with
        // this configuration.
        CloudRequestSender.getInstance().init(AppContext.getInstance().getUrl(101), "phone", "", "", "", token, 1);
        CloudRequestSender.getInstance().setKeys(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        CheckAccountState.Response response = (CheckAccountState.Response) ((CheckAccountState.Response) CloudRequestSender.getInstance().request(checkAccountState, businessId));

        List<AccountState> accStates;
        if (response != null && response.data != null) {
            List<CheckAccountState.ResponseData.ResultElement> results = response.data.result;
            List<AccountState> _accStates = new ArrayList<>();
            if(results != null) {
                for (int i = 0; i < results.size(); i++) {
                    AccountState as = new AccountState();
                    as.setAccount(results.get(i).account);
                    as.setState(results.get(i).state);
                    _accStates.add(as);
                }
            }
            accStates = _accStates;
        } else {
            accStates = null;
        }

        return accStates;
    }

    /**
     * Copies only percent and status from the progress response into a new UpgradeStatusInfo. A
     * missing response or missing data throws.
     */
    @Override
    public UpgradeStatusInfo getUpgradeStatusForDevice(String deviceId, String devSN, int businessId) throws BusinessException {
        RemoteDeviceUpgradeProgressGet deviceUpgradeProgressGet = new RemoteDeviceUpgradeProgressGet();
        deviceUpgradeProgressGet.data.token = this.getToken();
        RemoteDeviceUpgradeProgressGet.RequestData data = deviceUpgradeProgressGet.data;
        data.deviceId = deviceId;
        data.sn = devSN;
        RemoteDeviceUpgradeProgressGet.Response response = (RemoteDeviceUpgradeProgressGet.Response) PlaybackWindowManager.request(deviceUpgradeProgressGet, businessId);
        if (response != null && response.data != null) {
            UpgradeStatusInfo statusInfo = new UpgradeStatusInfo();
            statusInfo.setPercent(response.data.percent);
            statusInfo.setStatus(response.data.status);
            return statusInfo;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends a GetValidCode request built from the account's type, account and usage name. Any
     * non-null response counts as success; its contents are not inspected.
     */
    @Override
    public boolean logoutCurrentAccount(UniAccountUniversalInfo uniAccount, int businessId) throws BusinessException {
        GetValidCode getValidCode = new GetValidCode();
        GetValidCode.RequestData data = getValidCode.data;
        data.type = uniAccount.getAccountType().type;
        data.account = uniAccount.getAccount();
        data.usage = uniAccount.getUsage().name();
        GetValidCode.Response response = (GetValidCode.Response) ApiClient2.getInstance().request(getValidCode, businessId);
        if(response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }

    }

    /**
     * Queries the cloud record bitmap for one device channel and month. The bitmap is turned into
     * booleans by AccountConverter.toBooleanArray. A missing response or missing data throws.
     */
    @Override
    public boolean[] queryRecordEventStates(String deviceId, String channelId, int year, int month, RecordInfo.RecordEventType eventType, int businessId) throws BusinessException {
        QueryCloudRecordBitmap queryCloudRecordBitmap = new QueryCloudRecordBitmap();
        queryCloudRecordBitmap.data.token = this.getToken();
        QueryCloudRecordBitmap.RequestData data = queryCloudRecordBitmap.data;
        data.deviceId = deviceId;
        data.channelId = channelId;
        data.year = year;
        data.month = month;
        QueryCloudRecordBitmap.Response response = (QueryCloudRecordBitmap.Response) PlaybackWindowManager.request(queryCloudRecordBitmap, businessId);
        if (response != null && response.data != null) {
            return AccountConverter.toBooleanArray(response.data.bitmap);
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * A null statusInfo returns false without any request. An empty or null channelId sends
     * device-level abilities from getDeviceMap(). Any other channelId sends channel-level
     * abilities from getChannelArray(). Success needs the API return code "0"; a missing response
     * or any other code throws.
     */
    @Override
    public boolean setAbilityStatus(String deviceId, String channelId, AbilityStatusInfo statusInfo, int businessId) throws BusinessException {
        if (statusInfo == null) {
            return false;
        } else {
            DeviceAbilityEnableConfig deviceAbilityEnableConfig = new DeviceAbilityEnableConfig();
            deviceAbilityEnableConfig.data.token = this.getToken();
            deviceAbilityEnableConfig.data.deviceId = deviceId;
            if (TextUtils.isEmpty(channelId)) {
                List<DeviceAbilityEnableConfig.RequestData.DeviceElement> deviceAbilityList = new ArrayList<>();
                HashMap<String, String> deviceMap = statusInfo.getDeviceMap();
                // A null device map still sends an empty device list instead of skipping the
                // field.
                if (deviceMap != null) {
                    // HashMap iteration order is unspecified, so the order of ability entries in
                    // the request can differ between runs.
                    Iterator deviceKeyIterator = deviceMap.keySet().iterator();

                    while (deviceKeyIterator.hasNext()) {
                        String key = (String) deviceKeyIterator.next();
                        DeviceAbilityEnableConfig.RequestData.DeviceElement element = new DeviceAbilityEnableConfig.RequestData.DeviceElement();
                        element.type = key;
                        element.enable = deviceMap.get(key);
                        deviceAbilityList.add(element);
                    }
                }

                deviceAbilityEnableConfig.data.device = deviceAbilityList;
            } else {
                List abilityList;
                int i;
                Iterator channelKeyIterator;
                String key;
                // "-1" sends one entry per channel; any other id merges all channels into a single entry
                if ("-1".equals(channelId)) {
                    abilityList = new ArrayList();
                    SparseArray<HashMap<String, String>> channelArray = statusInfo.getChannelArray();

                    for (i = 0; i < channelArray.size(); ++i) {
                        DeviceAbilityEnableConfig.RequestData.ChannelsElement element = new DeviceAbilityEnableConfig.RequestData.ChannelsElement();
                        List<DeviceAbilityEnableConfig.RequestData.ChannelsElement.DetailElement> detail = new ArrayList();
                        HashMap<String, String> channelMap = (HashMap) channelArray.valueAt(i);
                        channelKeyIterator = channelMap.keySet().iterator();

                        while (channelKeyIterator.hasNext()) {
                            key = (String) channelKeyIterator.next();
                            DeviceAbilityEnableConfig.RequestData.ChannelsElement.DetailElement de = new DeviceAbilityEnableConfig.RequestData.ChannelsElement.DetailElement();
                            de.type = key;
                            de.enable = channelMap.get(key);
                            detail.add(de);
                        }

                        element.channelId = channelArray.keyAt(i);
                        element.detail = detail;
                        abilityList.add(element);
                    }

                    deviceAbilityEnableConfig.data.channels = abilityList;
                } else {
                    abilityList = new ArrayList();
                    DeviceAbilityEnableConfig.RequestData.ChannelsElement element = new DeviceAbilityEnableConfig.RequestData.ChannelsElement();
                    SparseArray<HashMap<String, String>> channelArray = statusInfo.getChannelArray();

                    for (i = 0; i < channelArray.size(); ++i) {
                        List<DeviceAbilityEnableConfig.RequestData.ChannelsElement.DetailElement> detail = new ArrayList();
                        HashMap<String, String> channelMap = (HashMap) channelArray.valueAt(i);
                        channelKeyIterator = channelMap.keySet().iterator();

                        while (channelKeyIterator.hasNext()) {
                            key = (String) channelKeyIterator.next();
                            DeviceAbilityEnableConfig.RequestData.ChannelsElement.DetailElement de = new DeviceAbilityEnableConfig.RequestData.ChannelsElement.DetailElement();
                            de.type = key;
                            de.enable = channelMap.get(key);
                            detail.add(de);
                        }

                        element.channelId = channelArray.keyAt(i);
                        element.detail = detail;
                    }

                    abilityList.add(element);
                    deviceAbilityEnableConfig.data.channels = abilityList;
                }
            }

            DeviceAbilityEnableConfig.Response response = (DeviceAbilityEnableConfig.Response) PlaybackWindowManager.request(deviceAbilityEnableConfig, businessId);
            // Success is decided only by the API return code "0". Any other code throws code 9,
            // whatever the body holds.
            if(response != null && "0".equals(response.getApiRetCode())) {
                return true;
            } else {
                throw new BusinessException(9);
            }
        }
    }

    /**
     * timeDefence must be non-null, because its fields are read unguarded. Any non-null response
     * counts as success, without checking the return code.
     */
    @Override
    public boolean setArcTimeDefenceById(String deviceId, String devUser, String devPassword, ArcTimeDefenceBean timeDefence, int businessId) throws BusinessException {
        UpdateScenseMode updateScenseMode = new UpdateScenseMode();
        UpdateScenseMode.RequestData data = updateScenseMode.data;
        data.deviceId = deviceId;
        try {
            data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
            data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        data.timeEnable = timeDefence.isTimeEnable();
        data.profileId = timeDefence.getTimeProfileId();
        data.timeName = timeDefence.getTimeName();
        data.time = timeDefence.getTime();
        data.timeRepeatDay = timeDefence.getTimeRepeatDay();
        data.profileName = timeDefence.getProfileName();
        data.profileAddress = timeDefence.getProfileAddress();
        UpdateScenseMode.Response response = (UpdateScenseMode.Response) ApiClient2.getInstance().request(updateScenseMode, businessId);
        if(response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Only the first ShareInfo is read, so shareInfos must hold at least one entry or get(0)
     * throws. devName and devPassword are encrypted with deviceCode, not deviceId as in the other
     * methods. The return value is the userId from the response data.
     */
    @Override
    public String buildShareToken(String devName, String devPassword, String deviceCode, String deviceId, List<ShareInfo> shareInfos, int businessId) throws BusinessException {
        SetShareDevice setShareDevice = new SetShareDevice();
        SetShareDevice.RequestData data = setShareDevice.data;
        data.deviceCode = deviceCode;
        data.account = shareInfos.get(0).getAccount();
        // Only operate types "1", "2" and "3" pass through together with their end time. Null,
        // empty or any other value is sent as "0", and endTime is left unset.
        if (!TextUtils.isEmpty(shareInfos.get(0).getOperateType()) && ("1".equals(shareInfos.get(0).getOperateType()) || "2".equals(shareInfos.get(0).getOperateType()) || "3".equals(shareInfos.get(0).getOperateType()))) {
            setShareDevice.data.operateType = shareInfos.get(0).getOperateType();
            setShareDevice.data.endTime = shareInfos.get(0).getEndTime();
            setShareDevice.data.functions = shareInfos.get(0).getFunctions();
        } else {
            setShareDevice.data.operateType = "0";
            setShareDevice.data.functions = shareInfos.get(0).getFunctions();
        }

        try {
            setShareDevice.data.devName = PlaybackWindowManager.encrypt(devName, deviceCode);
            setShareDevice.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        SetShareDevice.Response response = (SetShareDevice.Response) ApiClient2.getInstance().request(setShareDevice, businessId);
        if(response == null) {
            throw new BusinessException(9);
        }
        return response.data.userId;
    }

    /**
     * channelNumber is sent as its decimal string, so 3 becomes "3". The result string comes
     * straight from the response data.
     */
    @Override
    public String getDeviceFieldValue(String deviceId, int channelNumber, int businessId) throws BusinessException {
        RecoverSDCard recoverSDCard = new RecoverSDCard();
        recoverSDCard.data.token = this.getToken();
        RecoverSDCard.RequestData data = recoverSDCard.data;
        data.deviceId = deviceId;
        data.channelId = String.valueOf(channelNumber);
        RecoverSDCard.Response response = (RecoverSDCard.Response) PlaybackWindowManager.request(recoverSDCard, businessId);
        if (response != null && response.data != null) {
            return response.data.result;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * On a non-"0" return code, the response body is parsed as an OpenApiResponse, and the
     * server's own result code is thrown. Code 9 is used only when there is no response, no body,
     * or no parsable result.
     */
    @Override
    public boolean updateDeviceTag(String deviceId, String oldPass, String tag, int businessId) throws BusinessException {
        SetRecordSecretKey setRecordSecretKey = new SetRecordSecretKey();
        setRecordSecretKey.data.token = this.getToken();
        SetRecordSecretKey.RequestData data = setRecordSecretKey.data;
        data.deviceId = deviceId;
        data.secretKey = tag;
        data.oldSecretKey = oldPass;
        SetRecordSecretKey.Response response = (SetRecordSecretKey.Response)PlaybackWindowManager.request(setRecordSecretKey, businessId);
        if (response != null && "0".equals(response.getApiRetCode())) {
            return true;
        } else if (response != null && response.getBody() != null) {
            OpenApiResponse openApiResponse = (OpenApiResponse)JsonUtil.parseJSON(response.getBody(), OpenApiResponse.class);
            if (openApiResponse != null && openApiResponse.getResult() != null) {
                throw new BusinessException(openApiResponse.getResult().getCode());
            } else {
                throw new BusinessException(9);
            }
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends the same SetRecordSecretKey request as updateDeviceTag, but leaves oldSecretKey unset.
     * The result is either a VerifyEncryptInfo marked valid (return code "0") or an exception. An
     * invalid result is never returned.
     */
    @Override
    public VerifyEncryptInfo getVerifyEncryptInfo(String deviceId, String encryptKey, int businessId) throws BusinessException {
        SetRecordSecretKey setRecordSecretKey = new SetRecordSecretKey();
        setRecordSecretKey.data.token = this.getToken();
        SetRecordSecretKey.RequestData data = setRecordSecretKey.data;
        data.deviceId = deviceId;
        data.secretKey = encryptKey;
        SetRecordSecretKey.Response response = (SetRecordSecretKey.Response)PlaybackWindowManager.request(setRecordSecretKey, businessId);
        if(response != null && "0".equals(response.getApiRetCode())) {
            VerifyEncryptInfo verityEncryptInfo = new VerifyEncryptInfo();
            verityEncryptInfo.setValid(true);
            return verityEncryptInfo;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * eventType is sent as the entry's index. The SMS and call event lists are passed through
     * unchanged. Any non-null response counts as success.
     */
    @Override
    public boolean updatePushRules(String deviceId, String userName, String password, int eventType, String phoneNum, List<String> smsEventTypes, List<String> callEventTypes, int businessId) throws BusinessException {
        UpdateCommunicationList updateCommunicationList = new UpdateCommunicationList();
        UpdateCommunicationList.RequestData data = updateCommunicationList.data;
        data.deviceId = deviceId;
        try {
            data.devUser = PlaybackWindowManager.encrypt(userName, deviceId);
            data.devPassword = PlaybackWindowManager.encrypt(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        data.index = eventType;
        data.mobile = phoneNum;
        data.smsEventType = smsEventTypes;
        data.callEventType = callEventTypes;
        UpdateCommunicationList.Response response = (UpdateCommunicationList.Response) ApiClient2.getInstance().request(updateCommunicationList, businessId);
        if(response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }


    /**
     * Ring conversion is left to ResponseConverter. A missing response or missing data throws.
     */
    @Override
    public List<RingsInfo> getRingsInfo(String deviceId, int businessId) throws BusinessException {
        ListDoorbellMusic listDoorbellMusic = new ListDoorbellMusic();
        listDoorbellMusic.data.token = this.getToken();
        listDoorbellMusic.data.deviceId = deviceId;
        ListDoorbellMusic.Response response = (ListDoorbellMusic.Response)PlaybackWindowManager.request(listDoorbellMusic, businessId);
        if (response != null && response.data != null) {
            return ResponseConverter.convertDoorbellRings(response.data);
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * wiredNetWork must be non-null. All of its address fields are copied as they are, even when
     * DHCP is enabled. Any non-null response counts as success.
     */
    @Override
    public boolean setArcWiredNetwork(String deviceId, String devUser, String devPassword, ArcWiredNetWorkBean wiredNetWork, int businessId) throws BusinessException {
        SetWiredNetwork setWiredNetWork = new SetWiredNetwork();
        SetWiredNetwork.RequestData data = setWiredNetWork.data;
        data.deviceId = deviceId;
        try {
            data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
            data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        data.dhcpEnable = wiredNetWork.isDhcpEnable();
        data.ipAddress = wiredNetWork.getIpAddress();
        data.subnetMask = wiredNetWork.getSubnetMask();
        data.defaultGateway = wiredNetWork.getDefaultGateway();
        data.dnsServers = wiredNetWork.getDnsServers();
        SetWiredNetwork.Response response = (SetWiredNetwork.Response) ApiClient2.getInstance().request(setWiredNetWork, businessId);
        if (response != null ) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * index is sent as a decimal string, so 1 becomes "1". Success needs return code "0".
     */
    @Override
    public boolean updateRoomDevices(int index, List<String> ids, int businessId) throws BusinessException {
        DoorbellsTestRing doorbellTestRing = new DoorbellsTestRing();
        doorbellTestRing.data.token = this.getToken();
        doorbellTestRing.data.index = String.valueOf(index);
        doorbellTestRing.data.bellIds = ids;
        DoorbellsTestRing.Response response = (DoorbellsTestRing.Response)PlaybackWindowManager.request(doorbellTestRing, businessId);
        if(response != null && "0".equals(response.getApiRetCode())) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends mode as the OtherRingTypeNotify type. Unlike the other token-based calls here, the
     * return code is not checked: any non-null response returns true.
     */
    @Override
    public boolean setDeviceRecordMode(String deviceId, int mode, int businessId) throws BusinessException {
        OtherRingTypeNotify otherRingTypeNotify = new OtherRingTypeNotify();
        otherRingTypeNotify.data.token = this.getToken();
        OtherRingTypeNotify.RequestData data = otherRingTypeNotify.data;
        data.deviceId = deviceId;
        data.type = mode;
        OtherRingTypeNotify.Response response = (OtherRingTypeNotify.Response)PlaybackWindowManager.request(otherRingTypeNotify, businessId);
        if(response != null) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * bellId is sent as index and usage as relateType. Success needs return code "0".
     */
    @Override
    public boolean setDeviceUsage(String deviceId, String chnId, int bellId, String usage, int businessId) throws BusinessException {
        SetDoorbellMusic setDoorbellMusic = new SetDoorbellMusic();
        setDoorbellMusic.data.token = this.getToken();
        SetDoorbellMusic.RequestData data = setDoorbellMusic.data;
        data.deviceId = deviceId;
        data.index = bellId;
        data.relateType = usage;
        SetDoorbellMusic.Response response =(SetDoorbellMusic.Response)PlaybackWindowManager.request(setDoorbellMusic, businessId);
        if(response != null && "0".equals(response.getApiRetCode())) {
            return true;
        } else {
            throw new BusinessException(9);
        }
    }
}
