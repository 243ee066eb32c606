package app.device;
import android.os.Build;
import android.text.TextUtils;
import com.telberen.client.api.common.validcode.CheckValidCode;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteScenseMode;
import com.telberen.client.api.dclouddms.alarmgateway.GetWiredNetwork;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetChassisIntrusion;
import com.telberen.client.api.dclouduser.account.AccountUpGrade;
import com.telberen.client.api.dclouduser.device.GetAccessControlNum;
import com.telberen.client.api.dclouduser.devicemanager.ModifyDeviceName;
import com.telberen.client.api.dclouduser.help.AddFeedback;
import com.telberen.client.api.user.account.ExchangeEmailOrPhone;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.info.UpdateUserIcon;
import com.telberen.client.api.user.push.GetClientPushConfig;
import com.lorreno.opensdk.api.bean.ControlMovePTZ;
import com.lorreno.opensdk.api.bean.DeviceAbilityEnableQuery;
import com.lorreno.opensdk.api.bean.DeviceRingtoneSet;
import com.lorreno.opensdk.api.bean.ResetRecordSecretKey;
import com.lorreno.opensdk.api.bean.SearchLightTimeSectionSet;
import com.lorreno.opensdk.api.bean.SetDeviceAlarmRegion;
import com.lorreno.opensdk.api.bean.SetDeviceAlarmSensitivity;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.mm.android.mobilecommon.entity.ChannelsElement;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.UploadRingRequest;
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.mobilecommon.entity.message.UniPushConfigInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.verifylogin.utils.APPInfoUtils;

import app.cloud.CloudServiceApi;
import app.environment.AppContext;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements CloudServiceApi by filling request beans and sending them through ApiRequestHelper,
 * ApiClient2 or CloudRequestSender. Every call throws BusinessException(9) when no response comes
 * back. Some methods also require response data or API return code "0".
 */
public class CloudDeviceApi implements CloudServiceApi {
    private static final String TAG;

    @Override
    public boolean setLightTimeSection(String device_id, final LightTimeSectionInfo data, int i) throws BusinessException {
        SearchLightTimeSectionSet request = new SearchLightTimeSectionSet();
        request.data.token = getToken();
        request.data.deviceId = device_id;
        // Copies each channel and its time slices one to one, keeping their order. An empty
        // channel list sends an empty channels list, and a null one throws NullPointerException.
        List<SearchLightTimeSectionSet.RequestData.ChannelsElement> channels = new ArrayList<>();
        List<ChannelsElement> orgChannels = data.getChannels();
        SearchLightTimeSectionSet.RequestData.ChannelsElement channelsElement;
        for (ChannelsElement channel : orgChannels) {
            channelsElement = new SearchLightTimeSectionSet.RequestData.ChannelsElement();
            channelsElement.channelId = channel.getChannelId();
            List<SearchLightTimeSectionSet.RequestData.ChannelsElement.RulesElement> rules = new ArrayList<>();
            SearchLightTimeSectionSet.RequestData.ChannelsElement.RulesElement rulesElement;
            for (TimeSlice slice : channel.getRules()) {
                rulesElement = new SearchLightTimeSectionSet.RequestData.ChannelsElement.RulesElement();
                rulesElement.beginTime = slice.getBeginTime();
                rulesElement.endTime = slice.getEndTime();
                rulesElement.period = slice.getPeriod();
                rules.add(rulesElement);
            }
            channelsElement.rules = rules;
            channels.add(channelsElement);
        }
        request.data.channels = channels;
        SearchLightTimeSectionSet.Response response = (SearchLightTimeSectionSet.Response) ApiRequestHelper.send(request, i);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setDeviceIdleMode(String device_id, String channelId, String password, int mode, int requestCode) throws BusinessException {
        DeleteScenseMode request = new DeleteScenseMode();
        request.data.deviceId = device_id;

        try {
            // Both credentials use the device id as the second encode argument. If encoding throws
            // UnsupportedEncodingException, that field stays unset and the request is still sent.
            request.data.devUser = ApiRequestHelper.encode(channelId, device_id);
            request.data.devPassword = ApiRequestHelper.encode(password, device_id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The mode value is sent as scenseId on a DeleteScenseMode request.
        request.data.scenseId = mode;
        DeleteScenseMode.Response response = (DeleteScenseMode.Response) ApiClient2.getInstance().send(request, requestCode);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Changes the keys on the CloudRequestSender singleton only. getDeviceErrorCode later replaces
     * them with the LoginModule keys.
     */
    public void setAccessKeys(String ak, String sk) {
        CloudRequestSender.getInstance().setAccessKeys(ak, sk);
    }

    @Override
    public boolean queryDeviceVersion( String model, final String deviceType,final String id,int requestCode) throws BusinessException {


        ModifyDeviceName request = new ModifyDeviceName();
        // Sends a ModifyDeviceName request: model becomes deviceId, deviceType name and id
        // channelId. Success needs response data, not just a response.
        request.data.deviceId = model;
        request.data.name = deviceType;
        request.data.channelId =id;
        ModifyDeviceName.Response response = (ModifyDeviceName.Response) ApiClient2.getInstance().send(request, requestCode);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    @Override
    public boolean uploadRingRequest(String deviceSn, String channel, final UploadRingRequest data, int i) throws BusinessException {
        DeviceRingtoneSet request = new DeviceRingtoneSet();
        request.data.token = getToken();
        request.data.deviceId = deviceSn;
        request.data.name = data.getName();
        request.data.type = data.getRingType();
        request.data.url = data.getUrl();
        request.data.relateType = data.getRelateType().name();
        // An empty channel leaves channelId unset. A null relate type throws NullPointerException
        // on the line above.
        if (!TextUtils.isEmpty(channel)) {
            request.data.channelId = channel;
        }
        DeviceRingtoneSet.Response response = (DeviceRingtoneSet.Response) ApiRequestHelper.send(request, i);
        // Success needs API return code "0". A non-null response with any other code still throws.
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UniUserInfo getUserByPhone( String exChangeId,final String eMailOrPhone, final String password, final String phoneCountryCode, final int requestCode) throws BusinessException {
        AccountUpGrade request = new AccountUpGrade();
        // exChangeId is sent as the account and eMailOrPhone as the signature.
        request.data.account = exChangeId;
        request.data.signature = eMailOrPhone;
        request.data.password = password;
        request.data.country = phoneCountryCode;

        AccountUpGrade.Response response = (AccountUpGrade.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertAccountUpGrade(response);


    }

    @Override
    public AbilityStatusInfo getAbilityStatusByMap( String deviceSn, final List<String> abilities,Map<String,List<String>> channelAbility, final int requestCode) throws BusinessException {
        DeviceAbilityEnableQuery request = new DeviceAbilityEnableQuery();
        request.data.token = getToken();
        request.data.deviceId = deviceSn;
        // A null or empty abilities list adds no device elements. A channel-only query is still
        // sent.
        if (abilities != null && !abilities.isEmpty()) {
            for (String ability : abilities) {
                DeviceAbilityEnableQuery.RequestData.DeviceElement element = new DeviceAbilityEnableQuery.RequestData.DeviceElement();
                element.type = ability;
                request.data.device.add(element);
            }
        }
        if(channelAbility !=null &&!channelAbility.keySet().isEmpty()){
            for(String channelId:channelAbility.keySet()){
                DeviceAbilityEnableQuery.RequestData.ChannelsElement channelElement = new DeviceAbilityEnableQuery.RequestData.ChannelsElement();
                List<String>  abilityList =channelAbility.get(channelId);
                // Map keys must be decimal strings. A key such as "a" throws NumberFormatException
                // before anything is sent.
                channelElement.channelId = Integer.valueOf(channelId);
                // The map's own list object is assigned to the request, not a copy.
                channelElement.type =abilityList;
                request.data.channels.add(channelElement);
            }
        }

        DeviceAbilityEnableQuery.Response response = (DeviceAbilityEnableQuery.Response) ApiRequestHelper.send(request, requestCode);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertAbilityEnable(request,response);
    }

    @Override
    public UniUserInfo.UserIcon getUserIcon( String pic,int requestCode) throws BusinessException {
        UpdateUserIcon request = new UpdateUserIcon();
        request.data.pic = pic;
        UpdateUserIcon.Response response = (UpdateUserIcon.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return  AccountConverter.toUserIcon(response);
    }

    @Override
    public String getAccountToken( UniAccountUniversalInfo infoOld,final int requestCode) throws BusinessException {
        CheckValidCode request = new CheckValidCode();
        request.data.type = infoOld.getAccountType().type;
        request.data.account = infoOld.getAccount();
        request.data.validCode = infoOld.getValideCode();
        request.data.usage = infoOld.getUsage().name();

        CheckValidCode.Response response = (CheckValidCode.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null) {
            throw new BusinessException(9);
        }
        // Only a null response is checked. A response without data throws NullPointerException
        // here, not BusinessException.
        return response.data.accessToken;

    }

    @Override
    public boolean compareAccountInfo( UniAccountUniversalInfo infoOld, UniAccountUniversalInfo infoNew, int requestCode) throws BusinessException {
        ExchangeEmailOrPhone request = new ExchangeEmailOrPhone();
        request.data.oldType = infoOld.getAccountType().type;

        request.data.oldAccount = infoOld.getAccount();

        // The old account's valid-code value is sent in the accessToken field.
        request.data.accessToken = infoOld.getValideCode();
        request.data.newType = infoNew.getAccountType().type;
        request.data.newAccount = infoNew.getAccount();
        request.data.newValidCode = infoNew.getValideCode();

        ExchangeEmailOrPhone.Response response = (ExchangeEmailOrPhone.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setDeviceDefault( String deviceSn, String appSecretKey, int requestCode) throws BusinessException {
        ResetRecordSecretKey request = new ResetRecordSecretKey();
        request.data.token = getToken();
        request.data.deviceId = deviceSn;
        request.data.secretKey = appSecretKey;

        BaseResponse response = (ResetRecordSecretKey.Response) ApiRequestHelper.send(request, requestCode);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Parameters map to feedback fields: attachUrl to content, deveice_id to createBy, deviceNo to
     * country, vendor to email, model to model, deviceSn to picUrls, channel to system and
     * alarmType to version. A null or empty value leaves its field unset.
     */
    @Override
    public int getDeviceErrorCode(String attachUrl, String deveice_id, String deviceNo, String vendor, String model, String deviceSn, String channel, String alarmType, int requestCode) throws BusinessException {
        AddFeedback request = new AddFeedback();
        if (!TextUtils.isEmpty(attachUrl)) {
            request.data.content = attachUrl;
        }
        if (!TextUtils.isEmpty(deveice_id)) {
            request.data.createBy = deveice_id;
        }
        if (!TextUtils.isEmpty(deviceNo)) {
            request.data.country = deviceNo;
        }
        if (!TextUtils.isEmpty(vendor)) {
            request.data.email = vendor;
        }
        if (!TextUtils.isEmpty(model)) {
            request.data.model = model;
        }
        if (!TextUtils.isEmpty(deviceSn)) {
            request.data.picUrls = deviceSn;
        }
        if (!TextUtils.isEmpty(channel)) {
            request.data.system = channel;
        }
        if (!TextUtils.isEmpty(alarmType)) {
            request.data.version = alarmType;
        }

        // Every feedback call overwrites CloudRequestSender's client info and replaces its access
        // keys with the LoginModule keys. These stay in effect for later CloudRequestSender
        // requests and undo an earlier setAccessKeys call.
        CloudRequestSender.getInstance().setClientInfo(AppContext.getInstance().getConfig(101), "phone", "", "", "", alarmType, 1);
        CloudRequestSender.getInstance().setAccessKeys(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        AddFeedback.Response response = (AddFeedback.Response) CloudRequestSender.getInstance().send(request, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Returns the server's integer result, not a success flag.
        return response.data.result;
    }

    @Override
    public boolean verifyDevicePin( String deviceSn, String devicePin, String eMail, int requestCode) throws BusinessException {
        // Fully qualified because the imported ModifyDeviceName is the telberen bean used by
        // queryDeviceVersion.
        com.lorreno.opensdk.api.bean.ModifyDeviceName request = new com.lorreno.opensdk.api.bean.ModifyDeviceName();
        request.data.token = getToken();
        // An empty devicePin leaves channelId unset. deviceSn becomes deviceId and eMail becomes
        // name.
        if (!TextUtils.isEmpty(devicePin)) {
            request.data.channelId = devicePin;
        }
        request.data.name = eMail;
        request.data.deviceId = deviceSn;

        BaseResponse response = (com.lorreno.opensdk.api.bean.ModifyDeviceName.Response) ApiRequestHelper.send(request, requestCode);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean verifyDeviceSecret( String vendor, String deviceSn, String phoneCountryCode, int requestCode) throws BusinessException {
        SetDeviceAlarmRegion request = new SetDeviceAlarmRegion();
        request.data.token = getToken();
        // vendor becomes deviceId, deviceSn channelId and phoneCountryCode region.
        request.data.deviceId = vendor;
        request.data.channelId = deviceSn;
        request.data.region = phoneCountryCode;

        SetDeviceAlarmRegion.Response response = (SetDeviceAlarmRegion.Response) ApiRequestHelper.send(request, requestCode);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String getDeviceSecret(String deviceSn, int requestCode) throws BusinessException {
       return null;
    }

    /**
     * Configures all three senders (ApiClient2, CloudRequestSender, ApiRequestHelper) and the
     * client UA string that the other methods send with. A null appId or appKey throws
     * NullPointerException before anything is set.
     */
    @Override
    public void reportDeviceStatus(String appId, String deviceID, String channel, String deviceModel, String picUrl, String version, String appKey, int logCode) {
        // Only a literal ":443" suffix selects SSL: "host:443" gives 1, "host:80" or a bare "host"
        // gives 0.
        boolean sslFlag = appId.endsWith(":443");// whether the host uses https
        ApiClient2.getInstance().init(appId, channel, deviceModel, picUrl, version, appKey, sslFlag ? 1 : 0);

        String strDeviceId = TextUtils.isEmpty(deviceID) ? AppContext.getInstance().getDefaultHost() : deviceID;
        CloudRequestSender.getInstance().init(strDeviceId, sslFlag ? 1 : 0);
        // ApiRequestHelper gets its base from AppContext host and port, not from appId, so the two
        // can point at different servers.
        ApiRequestHelper.init(AppContext.getInstance().getHost() + ":" + AppContext.getInstance().getPort(), AppContext.getInstance().getApiKey(), AppContext.getInstance().getApiSecret());

        try {
            // uaInfo
            JSONObject uaobject = new JSONObject();
            String clientVersion = appKey;
            // Adds the "V" prefix only once: "1.2.0" becomes "V1.2.0", and "V1.2.0" stays as it
            // is.
            if (!clientVersion.startsWith("V")) {
                clientVersion = "V" + appKey;
            }
            uaobject.put("clientType", channel);
            uaobject.put("clientVersion", clientVersion);
            uaobject.put("clientOV", "Android " + Build.VERSION.RELEASE);
            uaobject.put("clientOS", "Android");
            uaobject.put("terminalModel", APPInfoUtils.getTerminalName());
            uaobject.put("terminalId", APPInfoUtils.getTerminalID());
            uaobject.put("appid", AppContext.getInstance().getAppId());
            uaobject.put("project", "Base");
            uaobject.put("language", AppContext.getInstance().getLanguage());
            uaobject.put("clientProtocolVersion", "V6.0.0");
            uaobject.put("timezoneOffset", String.valueOf(TimeUtils.getTimeZone()));
            LogHelper.d("blue", "ClientEnvironment ClientUaInfo = " + uaobject.toString(), null);
            ClientEnvironment.setClientUaInfo(uaobject.toString());
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        LogUtil.d(TAG, "server host = " + appId + " clientUaInfo = " + ClientEnvironment.getClientUaInfo());
    }

    @Override
    public boolean updateRecordTime( String action, long time, long i2, String deviceSn, String recordId, int requestCode) throws BusinessException {
        return false;
    }


    @Override
    public UniPushConfigInfo getPushConfig( String deviceId, String AppKey, int requestCode) throws BusinessException {
        GetClientPushConfig request = new GetClientPushConfig();
        request.data.appKey = deviceId;
        request.data.clientPushId = AppKey;

        GetClientPushConfig.Response response = (GetClientPushConfig.Response) ApiClient2.getInstance().send(request, requestCode);
        if (response == null) {
            throw new BusinessException(9);
        }
        // Only a null response is checked. A response without data throws NullPointerException
        // while copying fields, not BusinessException.
        UniPushConfigInfo uniPushConfigInfo = new UniPushConfigInfo();
        uniPushConfigInfo.setStatus(response.data.status);
        uniPushConfigInfo.setLanguage(response.data.language);
        uniPushConfigInfo.setTimeFormat(response.data.timeFormat);
        uniPushConfigInfo.setSound(response.data.sound);
        uniPushConfigInfo.setTimezoneOffset(response.data.timezoneOffset);
        uniPushConfigInfo.setReceiveTime(response.data.receiveTime);

        return uniPushConfigInfo;
    }

    @Override
    public String getCloudToken( String push_id, String token, String mode, int requestCode) throws BusinessException {
        GetAccessControlNum request = new GetAccessControlNum();
        // push_id is the device id and the encode argument. token is encoded into devName and mode
        // into devPassword.
        request.data.deviceId = push_id;

        try {
            request.data.devName = ApiRequestHelper.encode(token, push_id);
            request.data.devPassword = ApiRequestHelper.encode(mode, push_id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        GetAccessControlNum.Response response = (GetAccessControlNum.Response) ApiClient2.getInstance().send(request, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.accessControlNum;
    }

    @Override
    public UniLoginInfo getLoginInfo( int requestCode) throws BusinessException {
        GetToken request = new GetToken();
        GetToken.Response response = (GetToken.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return AccountConverter.toLoginInfo(response);

    }

    @Override
    public boolean setDeviceAudioMode( String password, String deviceApSsid, String devicePasswordOld, String alarmType, int mode, int requestCode) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        // password is the device id and the encode argument. deviceApSsid becomes devUser,
        // devicePasswordOld devPassword, alarmType sn and mode the sensitivity.
        request.data.deviceId = password;

        try {
            request.data.devUser = ApiRequestHelper.encode(deviceApSsid, password);
            request.data.devPassword = ApiRequestHelper.encode(devicePasswordOld, password);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = alarmType;
        request.data.smartDevListSensitivity = mode;

        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.getInstance().send(request, requestCode);
        if (response == null) {
            throw new BusinessException(9);
        }
        // Only a missing response throws. A response without data returns false, the same as a
        // false result from the device.
        if (response.data != null) {
            return response.data.result;
        } else {
            return false;
        }
    }

    @Override
    public boolean setDeviceMotion( String password, String deviceApSsid, String devicePasswordOld, int requestCode) throws BusinessException {
        GetChassisIntrusion request = new GetChassisIntrusion();
        // password is the device id and the encode argument. deviceApSsid becomes devUser and
        // devicePasswordOld devPassword.
        request.data.deviceId = password;

        try {
            request.data.devUser = ApiRequestHelper.encode(deviceApSsid, password);
            request.data.devPassword = ApiRequestHelper.encode(devicePasswordOld, password);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetChassisIntrusion.Response response = (GetChassisIntrusion.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null) {
            throw new BusinessException(9);
        }
        // As in setDeviceAudioMode, a response without data returns false instead of throwing.
        if (response.data != null) {
            return response.data.alarmBellEnable;
        } else {
            return false;
        }
    }

    @Override
    public boolean setDeviceGeoLocation(String deviceId, String channelId, double longitude, double latitude, double altitude, long geoTimeStamp, String posDesc, int logCode) throws BusinessException {
        ControlMovePTZ request = new ControlMovePTZ();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        // Appending "" turns a null channelId into the string "null" rather than leaving the field
        // null.
        request.data.channelId = channelId + "";
        request.data.duration = String.valueOf(500);
        request.data.operation = posDesc;

        BaseResponse response = (ControlMovePTZ.Response) ApiRequestHelper.send(request, logCode);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setDeviceRoomMap(String strTitleContent, String strMsg, int alarmType, int logCode) throws BusinessException {
        // sensitivity level 1..5 mapped to sensitive value and threshold
        int sensitive = 0;
        int threshold = 0;
        // Higher levels raise sensitive and lower threshold, e.g. level 3 sends 60 and 8. Any
        // alarmType outside 1..5 leaves both at 0, and the request is still sent.
        switch (alarmType) {
            case 1:
                sensitive = 40;
                threshold = 20;
                break;
            case 2:
                sensitive = 40;
                threshold = 8;
                break;
            case 3:
                sensitive = 60;
                threshold = 8;
                break;
            case 4:
                sensitive = 70;
                threshold = 3;
                break;
            case 5:
                sensitive = 80;
                threshold = 1;
                break;
        }
        SetDeviceAlarmSensitivity request = new SetDeviceAlarmSensitivity();
        request.data.token = getToken();
        request.data.deviceId = strTitleContent;
        request.data.channelId = strMsg;

        request.data.sensitive = sensitive;
        request.data.threshold = threshold;

        SetDeviceAlarmSensitivity.Response response = (SetDeviceAlarmSensitivity.Response) ApiRequestHelper.send(request, logCode);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean unbindLocalDevice( LocalDeviceToCloudEntity entity, int i) throws BusinessException {
        return false;
    }
    @Override
    public ArcWiredNetWorkBean getArcWiredNetwork( String deviceSn, String channelId,final String password, int requestCode)throws BusinessException{
        GetWiredNetwork request =new GetWiredNetwork();
        request.data.deviceId=deviceSn;
        try {
            request.data.devUser = ApiRequestHelper.encode(channelId, deviceSn);
            request.data.devPassword=ApiRequestHelper.encode(password, deviceSn);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetWiredNetwork.Response response = (GetWiredNetwork.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null) {
            throw new BusinessException(9);
        }
        // response.data is passed on unchecked and may be null.
        return  ResponseConverter.convertWiredNetwork(response.data);
    }
}
