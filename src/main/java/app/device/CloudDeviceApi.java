/*
 * Wraps the device and account cloud services behind CloudServiceApi. Most methods fill one
 * request bean, send it and either map the reply into an app entity or throw BusinessException
 * with code 9 when the reply is missing. Requests that carry the open-platform token from getToken
 * go through ApiRequestHelper or PlaybackWindowManager, and account, gateway and sharing requests
 * go through ApiClient2, CloudRequestSender or DmsApiClient. Those clients are shared singletons:
 * configureClient, setHost, setServerUrl and setLoginAuth set their host and credentials, so they
 * must run before any request. Some methods reset CloudRequestSender's host and keys just before
 * sending, and that setup stays in place for later calls.
 */
package app.device;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import com.talberel.autonet.dhplaysdkmodule.bean.DeleteTerminalByAccountResp;
import com.talberel.autonet.dhplaysdkmodule.bean.GetCountriesResp;
import com.talberel.autonet.dhplaysdkmodule.bean.GetRegisterInfoResp;
import com.talberel.autonet.dhplaysdkmodule.bean.ModifyTerminalNameResp;
import com.talberel.autonet.dhplaysdkmodule.bean.SetTerminalBindConfigureResp;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.cloud.file.GetFileToken;
import com.telberen.client.api.cloud.message.DeleteDCloudDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.DeleteDCloudDeviceAlarmMessageByTime;
import com.telberen.client.api.cloud.message.GetDCloudDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.GetDCloudDeviceLatestAlarmMessage;
import com.telberen.client.api.cloud.message.GetDCloudSystemMessageDetail;
import com.telberen.client.api.cloud.message.GetDCloudSystemMessageList;
import com.telberen.client.api.cloud.message.GetDCloudUserLatestMessage;
import com.telberen.client.api.cloud.message.GetUserPushMessageList;
import com.telberen.client.api.common.validcode.CheckValidCode;
import com.telberen.client.api.common.validcode.GetValidCode;
import com.telberen.client.api.dclouddms.alarmgateway.AddCommunicationList;
import com.telberen.client.api.dclouddms.alarmgateway.AddRoom;
import com.telberen.client.api.dclouddms.alarmgateway.AddScenseMode;
import com.telberen.client.api.dclouddms.alarmgateway.AddSmartDev;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteCommunicationList;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteRoom;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteScenseMode;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteSmartDev;
import com.telberen.client.api.dclouddms.alarmgateway.GetWiredNetwork;
import com.telberen.client.api.dclouddms.alarmgateway.SetAllAreaAlarmMode;
import com.telberen.client.api.dclouddms.alarmgateway.SetCellular;
import com.telberen.client.api.dclouddms.alarmgateway.SetDisableBeepLinkage;
import com.telberen.client.api.dclouddms.alarmgateway.SetWiredNetwork;
import com.telberen.client.api.dclouddms.alarmgateway.TestPhone;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateAreaArmMode;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateCommunicationList;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateGateway;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateRoom;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateScenseMode;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAccessoryStatus;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAddApInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAllAreaRoomInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetApUpgradeProgress;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAreaArmModeInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetChassisIntrusion;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetDisableBeepLinkage;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetOneNetworkInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetScenseMode;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevInfo;
import com.telberen.client.api.dclouduser.abnormal.AbnormalConfirmRepair;
import com.telberen.client.api.dclouduser.abnormal.AbnormalList;
import com.telberen.client.api.dclouduser.abnormal.AbnormalScore;
import com.telberen.client.api.dclouduser.account.AccountUpGrade;
import com.telberen.client.api.dclouduser.account.CheckAccountOwner;
import com.telberen.client.api.dclouduser.account.CheckAccountState;
import com.telberen.client.api.dclouduser.account.Login;
import com.telberen.client.api.dclouduser.device.GetAccessControlNum;
import com.telberen.client.api.dclouduser.device.GetFaceLibrary;
import com.telberen.client.api.dclouduser.device.OpenAccessControl;
import com.telberen.client.api.dclouduser.device.SubscribeDeviceErrorCheck;
import com.telberen.client.api.dclouduser.devicemanager.BindDevice;
import com.telberen.client.api.dclouduser.devicemanager.GetStreamConfig;
import com.telberen.client.api.dclouduser.devicemanager.ModifyDeviceName;
import com.telberen.client.api.dclouduser.devicemanager.UnBindDevice;
import com.telberen.client.api.dclouduser.help.AddFeedback;
import com.telberen.client.api.dclouduser.help.GetKeywordQueryNum;
import com.telberen.client.api.dclouduser.help.UploadImageForFeedback;
import com.telberen.client.api.dclouduser.info.CheckUserNickname;
import com.telberen.client.api.dclouduser.info.UpdatePhoneConfig;
import com.telberen.client.api.dclouduser.info.UploadImage;
import com.telberen.client.api.dclouduser.msgmanager.SubscriptionOperation;
import com.telberen.client.api.dclouduser.msgmanager.SubscriptionQuery;
import com.telberen.client.api.dclouduser.room.AddUserIntoRoom;
import com.telberen.client.api.dclouduser.room.CheckUserByEmail;
import com.telberen.client.api.dclouduser.room.GetRoomByRoomId;
import com.telberen.client.api.dclouduser.room.UnBindVTO;
import com.telberen.client.api.dclouduser.share.DeleteShareDevice;
import com.telberen.client.api.dclouduser.share.GetCompanyInfoById;
import com.telberen.client.api.dclouduser.share.GetDeviceSharedInfo;
import com.telberen.client.api.dclouduser.share.GetShareCompanyInfo;
import com.telberen.client.api.dclouduser.share.SetBatchShareDevice;
import com.telberen.client.api.dclouduser.share.SetShareDevice;
import com.telberen.client.api.dclouduser.share.getShareDeviceByOwnerEmail;
import com.telberen.client.api.user.account.BindEmailOrPhone;
import com.telberen.client.api.user.account.CheckCancellation;
import com.telberen.client.api.user.account.ExchangeEmailOrPhone;
import com.telberen.client.api.user.account.ForgetPassword;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.Logout;
import com.telberen.client.api.user.account.ModifyPassword;
import com.telberen.client.api.user.account.Register;
import com.telberen.client.api.user.account.ThirdAccountAuth;
import com.telberen.client.api.user.account.ThirdAccountBindEmailOrPhone;
import com.telberen.client.api.user.account.UnbindEmailOrPhone;
import com.telberen.client.api.user.info.GetUserInfo;
import com.telberen.client.api.user.info.ModifyUserCountry;
import com.telberen.client.api.user.info.ModifyUserNickname;
import com.telberen.client.api.user.info.UpdateUserIcon;
import com.telberen.client.api.user.push.GetClientPushConfig;
import com.telberen.client.api.user.push.SetClientPushConfig;
import com.telberen.client.api.user.push.UpdateClientPushConfig;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.lorreno.opensdk.api.bean.AlarmMessageList;
import com.lorreno.opensdk.api.bean.AlarmPushSwitchGet;
import com.lorreno.opensdk.api.bean.AlarmPushSwitchSet;
import com.lorreno.opensdk.api.bean.BellsLinkageList;
import com.lorreno.opensdk.api.bean.BindDeviceInfo;
import com.lorreno.opensdk.api.bean.ControlDeviceWifi;
import com.lorreno.opensdk.api.bean.ControlMovePTZ;
import com.lorreno.opensdk.api.bean.CurrentDeviceWifi;
import com.lorreno.opensdk.api.bean.DeleteDeviceAlarmMessage;
import com.lorreno.opensdk.api.bean.DeleteDeviceAlarmMessageByTime;
import com.lorreno.opensdk.api.bean.DeviceAbilityEnableConfig;
import com.lorreno.opensdk.api.bean.DeviceAbilityEnableQuery;
import com.lorreno.opensdk.api.bean.DeviceAlarmGearSet;
import com.lorreno.opensdk.api.bean.DeviceOpenDetailList;
import com.lorreno.opensdk.api.bean.DeviceOpenList;
import com.lorreno.opensdk.api.bean.DeviceRingtoneSet;
import com.lorreno.opensdk.api.bean.DeviceStorage;
import com.lorreno.opensdk.api.bean.DoorbellLinkageDelete;
import com.lorreno.opensdk.api.bean.DoorbellsTestRing;
import com.lorreno.opensdk.api.bean.GetDeviceAlarmParam;
import com.lorreno.opensdk.api.bean.GetDeviceCameraStatus;
import com.lorreno.opensdk.api.bean.GetDoorbellMusicVolume;
import com.lorreno.opensdk.api.bean.GetLatestAlarmMessage;
import com.lorreno.opensdk.api.bean.LightGearSet;
import com.lorreno.opensdk.api.bean.LightTimeGet;
import com.lorreno.opensdk.api.bean.LightTimeSet;
import com.lorreno.opensdk.api.bean.LightWorkModeList;
import com.lorreno.opensdk.api.bean.ListDoorbellMusic;
import com.lorreno.opensdk.api.bean.ModifyDevicePwd;
import com.lorreno.opensdk.api.bean.OtherRingTypeNotify;
import com.lorreno.opensdk.api.bean.PirSensitivityList;
import com.lorreno.opensdk.api.bean.PirSensitivitySet;
import com.lorreno.opensdk.api.bean.QueryCloudRecordBitmap;
import com.lorreno.opensdk.api.bean.QueryLocalRecordBitmap;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;
import com.lorreno.opensdk.api.bean.QueryOpenDeviceChannelInfo;
import com.lorreno.opensdk.api.bean.RecoverSDCard;
import com.lorreno.opensdk.api.bean.RemoteDeviceUpgradeProgressGet;
import com.lorreno.opensdk.api.bean.ResetRecordSecretKey;
import com.lorreno.opensdk.api.bean.SearchLightTimeSectionGet;
import com.lorreno.opensdk.api.bean.SearchLightTimeSectionSet;
import com.lorreno.opensdk.api.bean.SetDeviceAlarmRegion;
import com.lorreno.opensdk.api.bean.SetDeviceAlarmSensitivity;
import com.lorreno.opensdk.api.bean.SetDeviceCameraStatus;
import com.lorreno.opensdk.api.bean.SetDoorbellMusic;
import com.lorreno.opensdk.api.bean.SetDoorbellMusicVolume;
import com.lorreno.opensdk.api.bean.SetRecordSecretKey;
import com.lorreno.opensdk.api.bean.SirenGet;
import com.lorreno.opensdk.api.bean.SirenStart;
import com.lorreno.opensdk.api.bean.SirenStop;
import com.lorreno.opensdk.api.bean.TimeZoneConfigByDay;
import com.lorreno.opensdk.api.bean.TimeZoneConfigByWeek;
import com.lorreno.opensdk.api.bean.TimeZoneQueryByDay;
import com.lorreno.opensdk.api.bean.UnBindDeviceInfo;
import com.lorreno.opensdk.api.bean.UpgradeDevice;
import com.lorreno.opensdk.api.bean.UpgradeProcessDevice;
import com.lorreno.opensdk.api.bean.VerifyPassword;
import com.lorreno.opensdk.api.bean.WifiAround;
import com.lorreno.opensdk.api.bean.WifiCheckAddrGet;
import com.lorreno.opensdk.api.client.BaseResponse;
import com.lorreno.opensdk.api.client.ClientEnvironment;
import com.mm.android.mobilecommon.cloud.bean.AccountState;
import com.mm.android.mobilecommon.entity.ChannelsElement;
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
import com.mm.android.mobilecommon.entity.TimeSlice;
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
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.UpdateSmartDevReq;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.cloud.OpenApiResponse;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceBindResult;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo;
import com.mm.android.mobilecommon.entity.message.BreakMessageInfo;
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
import com.mm.android.mobilecommon.entity.things.MotionRegionInfo;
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
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.MD5Helper;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean;
import com.mm.android.mobilecommon.verifylogin.entity.CheckAccountOwnerInfo;
import com.mm.android.mobilecommon.verifylogin.network.LogicTPDataAdapter;
import com.mm.android.mobilecommon.verifylogin.utils.APPInfoUtils;
import app.cloud.CloudServiceApi;
import provider.AppContext;
import network.NetManager;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 云端：设备
 */
public class CloudDeviceApi implements CloudServiceApi {

    /**
     * Reads the open-platform token from the AppContext user info on each call rather than caching
     * it. A token replaced after login is therefore picked up by the next request without any
     * extra step here.
     */
    private String getToken() {
        LogHelper.d("blue","getToken = " + AppContext.getInstance().getUserInfo().getOpenUserToken(), null);
        return  AppContext.getInstance().getUserInfo().getOpenUserToken();
    }

    /**
     * Sends the token and device id through ApiRequestHelper.request. A null reply or a reply
     * without data throws code 9. Otherwise ResponseConverter turns the data into a
     * ResponseMapInfo, the same result type that getLightTime returns.
     */
    @Override
    public ResponseMapInfo getSearchLightWorkMode(String deviceId, int timeout) throws BusinessException {
        LightWorkModeList lightWorkModeList = new LightWorkModeList();
        lightWorkModeList.data.token = getToken();
        lightWorkModeList.data.deviceId = deviceId;
        LightWorkModeList.Response response = (LightWorkModeList.Response) ApiRequestHelper.request(lightWorkModeList, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertLightWorkModes(response.data);
    }

    /**
     * The body is empty: no request is sent, the arguments are ignored and the method neither
     * returns a value nor throws.
     */
    @Override
    public void bindDeviceInfo(String clientPushId, String terminalUuid, int accountChangeTyp) throws BusinessException {
        // Nothing to do for this implementation.
    }

    /**
     * Only encryptCode goes into the request, as its deviceId, along with the token; the serial,
     * product id, device user and password are not placed in it. The two bind-state return codes
     * are answered locally. Any other return code must come with data, which
     * convertUnBindDeviceInfo maps.
     */
    @Override
    public DeviceAddInfo getDeviceBindInfo(String encryptCode, String deviceSN, String productID, String devUsername, String devPasswd, int timeout) throws BusinessException {
        UnBindDeviceInfo unBindDeviceInfo = new UnBindDeviceInfo();
        unBindDeviceInfo.data.token = getToken();
        unBindDeviceInfo.data.deviceId = encryptCode;

        UnBindDeviceInfo.Response response = (UnBindDeviceInfo.Response) ApiRequestHelper
                .request(unBindDeviceInfo, timeout);
        if (response == null ) {
            throw new BusinessException(9);
        }
        // DV1003 and DV1001 short-circuit here because these replies may carry no usable body.
        // Every other code, including "0", takes the first branch and needs response.data.
        if (!"DV1003".equals(response.getApiRetCode())
                && !"DV1001".equals(response.getApiRetCode())) {
            if (response.data == null) {
                throw new BusinessException(9);
            }
            return ResponseConverter.convertUnBindDeviceInfo(response.data);
        } else {
            // Builds the result locally instead of converting the reply, so only bind status, bind
            // account and device model are set on it.
            DeviceAddInfo deviceMode = new DeviceAddInfo();
            if ("DV1003".equals(response.getApiRetCode())) {
                // DV1003 gives "bindByMe" with empty strings for account and model, so callers see
                // "" rather than null for these two fields.
                deviceMode.setBindStatus("bindByMe");
                deviceMode.setBindAcount("");
                deviceMode.setDeviceModel("");
            } else if ("DV1001".equals(response.getApiRetCode())) {
                deviceMode.setBindStatus("bindByOther");
                // In the "bindByOther" case the owner account is copied from the response body
                // when one is present, and the device model is left empty.
                deviceMode.setBindAcount(response.data != null ? response.data.owner : "");
                deviceMode.setDeviceModel("");
            }
            return deviceMode;
        }
    }

    /**
     * Sends the push id and this terminal's id from APPInfoUtils. Unlike most methods here it
     * never throws on a missing reply: the result is true when ApiClient2.send returned an object
     * and false when it returned null.
     */
    @Override
    public boolean logout(String deviceKey, int timeout) throws BusinessException {
        Logout logout = new Logout();
        logout.data.clientPushId = deviceKey;
        logout.data.terminalUuid = APPInfoUtils.getTerminalID();
        return (Logout.Response) ApiClient2.getInstance().send(logout, timeout) != null;
    }

    /**
     * The title argument is used as the device code, and accounts are always identified by type
     * "userId". The account list, operate type and cancel reason come from shareInfoList; only the
     * first entry's operate type and reason are read.
     */
    @Override
    public boolean deleteDeviceShare(String title, String url, List<ShareInfo> shareInfoList, int timeout) throws BusinessException {
        DeleteShareDevice deleteShareDevice = new DeleteShareDevice();
        deleteShareDevice.data.deviceCode = title;
        deleteShareDevice.data.accountType = "userId";
        if (shareInfoList != null && !shareInfoList.isEmpty()) {
            // Joins the accounts with commas in list order: accounts "a", "b", "c" give "a,b,c".
            // While the joined text is still empty the next account replaces it instead of being
            // appended, so "" followed by "x" gives "x" with no leading comma.
            String temp = "";
            for (ShareInfo info : shareInfoList) {
                if (TextUtils.isEmpty(temp)) {
                    temp = info.getAccount();
                } else {
                    temp = temp + "," + info.getAccount();
                }
            }
            deleteShareDevice.data.account = temp;
        }
        // With a null or empty list no account field is set at all and the operate type falls back
        // to "0".
        if (shareInfoList != null && !shareInfoList.isEmpty()) {
            deleteShareDevice.data.operateType = !TextUtils.isEmpty(shareInfoList.get(0).getOperateType()) ?
                    shareInfoList.get(0).getOperateType() : "0";
            // The reason field is set only when the first entry has a non-empty cancel reason.
            if (!TextUtils.isEmpty(shareInfoList.get(0).getCancelReason())) {
                deleteShareDevice.data.reason = shareInfoList.get(0).getCancelReason();
            }
        } else {
            deleteShareDevice.data.operateType = "0";
        }
        // Only a null reply is treated as failure; the reply body is not inspected and true is
        // returned otherwise.
        DeleteShareDevice.Response response = (DeleteShareDevice.Response) ApiClient2.getInstance().send(deleteShareDevice, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Updates the gateway's heartbeat interval and offline count, which are copied through
     * unchanged. The device user and password are run through ApiRequestHelper.encrypt with the
     * gateway id as the second argument.
     */
    @Override
    public boolean setArcHeartbeat(String id, String devUser, String devPasswd, int heartbeatInterval, int heartbeatOfflineTimes, int timeout) throws BusinessException {
        UpdateGateway updateGateway = new UpdateGateway();
        updateGateway.data.deviceId = id;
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

    /**
     * Builds one list element per DeviceEntity, using its serial as both the device code and the
     * key for encoding that device's user name and real password. The shared account, end time,
     * functions and operate type apply to the whole batch. deviceList must not be null, and an
     * empty list sends an empty deviceList. Returns the userId from the reply.
     */
    @Override
    public String setBatchShareDevice(List<DeviceEntity> deviceList, String account, String opretetType,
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
        return response.data.userId;
    }

    /**
     * Copies the account type code, the account and the validation code from accountInfo. Any
     * non-null reply counts as success.
     */
    @Override
    public boolean unbindEmailOrPhone(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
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

    /**
     * Sends the zone index and time zone, plus the daylight-saving window only when both times are
     * present. Start "03-01 02:00" with an empty end sends neither field, so the device gets a
     * zone change with no saving period.
     */
    @Override
    public boolean setTimeZoneByDay(String deviceId, String zoneId, String timeZone, String startTime, String endTime, int timeout) throws BusinessException {
        TimeZoneConfigByDay timeZoneConfigByDay = new TimeZoneConfigByDay();
        timeZoneConfigByDay.data.token = getToken();
        timeZoneConfigByDay.data.deviceId = deviceId;
        timeZoneConfigByDay.data.areaIndex = zoneId;
        timeZoneConfigByDay.data.timeZone = timeZone;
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

    /**
     * Same field mapping as unbindEmailOrPhone, sent as a BindEmailOrPhone request; any non-null
     * reply gives true.
     */
    @Override
    public boolean bindEmailOrPhone(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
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

    /**
     * Reads the day-based zone settings written by setTimeZoneByDay. Missing data throws code 9,
     * and ResponseConverter maps the data into SummerTimeInfo.
     */
    @Override
    public SummerTimeInfo getSummerTimeInfo(String deviceID, int timeout) throws BusinessException {
        TimeZoneQueryByDay timeZoneQueryByDay = new TimeZoneQueryByDay();
        timeZoneQueryByDay.data.token = getToken();
        timeZoneQueryByDay.data.deviceId = deviceID;
        TimeZoneQueryByDay.Response response = (TimeZoneQueryByDay.Response) ApiRequestHelper.request(timeZoneQueryByDay, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.convertSummerTime(response.data);
    }

    /**
     * UpdateSmartDev is shared by the setArcPart* family. Each method fills deviceId, encoded
     * credentials and sn, plus the one setting it changes, here the record flag. A null reply
     * throws. A reply without data returns false, and otherwise the server's result flag is
     * returned.
     */
    @Override
    public boolean setArcPartRecordEnable(String id, String devUser, String devPasswd, String sn, boolean smartDevListRecordEnable, int timeout) throws BusinessException {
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
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    /**
     * Removes one room from the gateway. The reply must carry data, but its content is not read;
     * any reply with data yields true.
     */
    @Override
    public boolean deleteArcArea(String id, String devUser, String devPasswd, int roomId, int timeout) throws BusinessException {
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
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * The request carries only the token and the device id, so channelId does not affect which
     * upgrade runs. Success requires the API return code "0"; any other code throws code 9 even
     * though a reply arrived.
     */
    @Override
    public boolean executeUpgrade(String deviceId, String channelId, int timeout) throws BusinessException {
        UpgradeDevice upgradeDevice = new UpgradeDevice();
        upgradeDevice.data.token = getToken();
        upgradeDevice.data.deviceId = deviceId;
        BaseResponse response = (UpgradeDevice.Response) ApiRequestHelper.request(upgradeDevice, timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends only the device code. Only a null reply throws, so response.data reaches
     * convertDeviceShareInfo even when it is null.
     */
    @Override
    public DeviceShareInfo getDeviceShareInfo(String deviceCode,String channel,int timeout) throws BusinessException{
        GetDeviceSharedInfo deleteShareDevice = new GetDeviceSharedInfo();
        deleteShareDevice.data.deviceCode = deviceCode;
        GetDeviceSharedInfo.Response response = (GetDeviceSharedInfo.Response) ApiClient2.getInstance().send(deleteShareDevice, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertDeviceShareInfo(response.data);
    }
    /**
     * mobileState is sent as the mobile number field. The SMS and call event type lists are copied
     * as given, including null. updateArcPhone and deleteArcPhone address the entries this creates
     * by index.
     */
    @Override
    public boolean addArcPhone(String deviceID, String devUser, String devPasswd, String mobileState, List<String> smsEventType, List<String> callEventType, int timeout) throws BusinessException {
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

    /**
     * Fetches one system message by id and copies msgId, title, content, image URL, link and time
     * into a new UniSystemMessageInfo. The time string is turned into a stamp by
     * TimeUtils.getResponseStamp.
     */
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
        messageInfo.setId(response.data.msgId);
        messageInfo.setTitle(response.data.title);
        messageInfo.setContent(response.data.content);
        messageInfo.setImgURL(response.data.imgUrl);
        messageInfo.setURL(response.data.url);
        messageInfo.setTime(TimeUtils.getResponseStamp(response.data.time));
        return messageInfo;
    }

    /**
     * Sets a new password using a validation code through the ForgetPassword request. The account
     * type code, account, code and new password come from accountInfo.
     */
    @Override
    public boolean resetPassword(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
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

    /**
     * The gear level is sent as decimal text, so gear 3 becomes "3". Only a null reply throws.
     */
    @Override
    public boolean setMotionDetectStall(String deviceID, String channelId, int gear, int timeout) throws BusinessException {
        DeviceAlarmGearSet deviceAlarmGearSet = new DeviceAlarmGearSet();
        deviceAlarmGearSet.data.token = getToken();
        deviceAlarmGearSet.data.deviceId = deviceID;
        deviceAlarmGearSet.data.channelId = channelId;
        deviceAlarmGearSet.data.gear = String.valueOf(gear);
        DeviceAlarmGearSet.Response response = (DeviceAlarmGearSet.Response) ApiRequestHelper.request(deviceAlarmGearSet, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Writes the alarm push switch for one channel; getPushRemindSwitch reads the same flag back.
     */
    @Override
    public boolean setPushRemindSwitch(String deviceId, String channel, boolean operation, int timeout)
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

    /**
     * Builds one parameter element per gateway request, with credentials encoded against that
     * gateway's id. An element is added only after both encodings succeed, so a device whose
     * encoding fails is left out and the result can hold fewer entries than deviceReqs. The list
     * must not be null.
     */
    @Override
    public List<ArcDeviceInfo> queryArcDevices(List<ArcDeviceReq> deviceReqs, int timeout) throws BusinessException {
        GetListInfo getListInfo = new GetListInfo();
        List<GetListInfo.RequestData.ParamElement> param = new ArrayList<>();
        for (ArcDeviceReq deviceReq : deviceReqs) {
            GetListInfo.RequestData.ParamElement paramElement = new GetListInfo
                    .RequestData.ParamElement();
            paramElement.deviceId = deviceReq.getDeviceId();
            try {
                LogUtil.i("deviceReq.getDevUser(): " + deviceReq.getDevUser());
                paramElement.devUser = ApiRequestHelper.encrypt(deviceReq.getDevUser(), deviceReq.getDeviceId());
                paramElement.devPassword = ApiRequestHelper.encrypt(deviceReq.getDevPassword(), deviceReq.getDeviceId());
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
        return ResponseConverter.convertListInfo(response.data.results);
    }

    /**
     * Goes through LogicTPDataAdapter instead of an HTTP client in this class, so no timeout
     * applies here. A null reply throws code 9. Any code other than 10000 is rethrown as the
     * BusinessException code itself, so callers can tell the server's reason apart.
     */
    @Override
    public Boolean confirmPrivacyConsent(Boolean agreed, String deviceId, String custToken,
                                                String devUserName) throws BusinessException {
        SetTerminalBindConfigureResp dataResult = LogicTPDataAdapter.setTerminalBindConfigure(agreed, deviceId, custToken, devUserName);

        if (dataResult == null) {
            throw new BusinessException(9);
        }
        if (dataResult.code != 10000) {
            throw new BusinessException(dataResult.code);
        }

        return Boolean.TRUE;
    }

    /**
     * Returns the enable flag from the reply. A missing reply or missing data throws rather than
     * defaulting to false.
     */
    @Override
    public boolean getPushRemindSwitch(String deviceId, String channelId, int timeout) throws BusinessException {
        AlarmPushSwitchGet alarmPushGet = new AlarmPushSwitchGet();
        alarmPushGet.data.token = getToken();
        alarmPushGet.data.deviceId = deviceId;
        alarmPushGet.data.channelId = channelId;
        AlarmPushSwitchGet.Response response = (AlarmPushSwitchGet.Response) ApiRequestHelper.request(alarmPushGet, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.enable;
    }

    /**
     * Unlike setTimeZoneByDay, the begin and end times are always sent, even when null or empty.
     */
    @Override
    public boolean setTimeZoneByWeek(String deviceID, String zoneId, String timeZone, String startTime, String endTime, int timeout) throws BusinessException {
        TimeZoneConfigByWeek timeZoneConfigByWeek = new TimeZoneConfigByWeek();
        timeZoneConfigByWeek.data.token = getToken();
        timeZoneConfigByWeek.data.deviceId = deviceID;
        timeZoneConfigByWeek.data.areaIndex = zoneId;
        timeZoneConfigByWeek.data.timeZone = timeZone;
        timeZoneConfigByWeek.data.beginSunTime = startTime;
        timeZoneConfigByWeek.data.endSunTime = endTime;

        TimeZoneConfigByWeek.Response response = (TimeZoneConfigByWeek.Response) ApiRequestHelper.request(timeZoneConfigByWeek, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Same UpdateSmartDev flow as setArcPartRecordEnable, changing only the LED indication flag.
     */
    @Override
    public boolean setArcPartLedIndication(String id, String devUser, String devPasswd, String sn, boolean smartDevListLedIndication, int timeout) throws BusinessException {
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
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    /**
     * The credentials are sent twice: encoded with encryptDeviceAuth keyed by deviceId, and also
     * as plain name and pwd fields. roomIds is passed through as given, including null or empty,
     * whereas getArcSetModeDetail drops an empty list. Both a null reply and missing data throw.
     */
    @Override
    public ArcSetModeBean setArcAreaMode(String deviceId, String authName, String authPassword, String profile, String mode, List<Integer> roomIds, int timeoutSeconds) throws BusinessException {
        SetAllAreaAlarmMode setAllAreaAlarmMode = new SetAllAreaAlarmMode();
        setAllAreaAlarmMode.data.deviceId = deviceId;
        try {
            setAllAreaAlarmMode.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            setAllAreaAlarmMode.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        setAllAreaAlarmMode.data.profile = profile;
        setAllAreaAlarmMode.data.mode = mode;
        setAllAreaAlarmMode.data.roomIds = roomIds;
        setAllAreaAlarmMode.data.name = authName;
        setAllAreaAlarmMode.data.pwd = authPassword;
        SetAllAreaAlarmMode.Response response = (SetAllAreaAlarmMode.Response) ApiClient2.getInstance().request(setAllAreaAlarmMode, timeoutSeconds);
        if (response != null && response.data != null) {
            return ResponseConverter.convertAreaAlarmMode(response.data);
        }
        throw new BusinessException(9);
    }

    /**
     * Returns the doorbell volume percent sent by the device; setMusicVolume writes the same
     * value.
     */
    @Override
    public int getMusicVolume(String deviceId, int timeoutSeconds) throws BusinessException {
        GetDoorbellMusicVolume volume = new GetDoorbellMusicVolume();
        volume.data.token = getToken();
        volume.data.deviceId = deviceId;
        GetDoorbellMusicVolume.Response response = (GetDoorbellMusicVolume.Response) ApiRequestHelper.sendRequest(volume, timeoutSeconds);

        if (response != null && response.data != null) {
            return response.data.percent;
        }
        throw new BusinessException(9);
    }

    /**
     * Returns the room id the gateway assigned to the new room, which deleteArcArea and
     * updateRoomAreas later use. The credentials are also sent in plain name and pwd fields.
     */
    @Override
    public int addArcArea(String deviceId, String authName, String authPassword, String roomName, int timeoutSeconds) throws BusinessException {
        AddRoom addRoom = new AddRoom();
        addRoom.data.deviceId = deviceId;
        try {
            // Same encryption of name and password as in setArcAreaMode, keyed by deviceId.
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
            return response.data.roomId;
        }
        throw new BusinessException(9);
    }

    /**
     * The whole response, not just its data, is given to convertWifiAround, after both have been
     * checked for null.
     */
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

    /**
     * Copies three flags, bound devices, shared devices and open-platform user, into
     * AccountCancellationInfo.
     */
    @Override
    public AccountCancellationInfo getCancellationStatus(int timeoutSeconds) throws BusinessException {
        CheckCancellation checkCancellation = new CheckCancellation();
        CheckCancellation.Response response = (CheckCancellation.Response) ApiClient2.getInstance().request(checkCancellation, timeoutSeconds);
        if (response != null && response.data != null) {
            AccountCancellationInfo accountCancellationInfo = new AccountCancellationInfo();
            accountCancellationInfo.setHasBindDev(response.data.bHaveBindDev);
            accountCancellationInfo.setHasShareDev(response.data.bHaveShareDev);
            accountCancellationInfo.setOpenPlatformUser(response.data.bOpenUser);
            return accountCancellationInfo;
        }
        throw new BusinessException(9);
    }

    /**
     * Looks up a user by email and converts the reply into a RoomMemberBean, as used when adding
     * room members.
     */
    @Override
    public RoomMemberBean getUserByEmail(String userEmail, int timeoutSeconds) throws BusinessException {
        CheckUserByEmail checkUserByEmail = new CheckUserByEmail();
        checkUserByEmail.data.userEmail = userEmail;
        CheckUserByEmail.Response response = (CheckUserByEmail.Response) ApiClient2.getInstance().request(checkUserByEmail, timeoutSeconds);
        if (response != null && response.data != null) {
            return ResponseConverter.convertCheckUserByEmail(response.data);
        }
        throw new BusinessException(9);
    }

    /**
     * Any non-null reply counts as success; the return code is not checked here.
     */
    @Override
    public boolean modifyPassword(String oldPassword, String newPassword, int timeoutSeconds) throws BusinessException {
        ModifyPassword modifyPassword = new ModifyPassword();
        modifyPassword.data.oldPassword = oldPassword;
        modifyPassword.data.newPassword = newPassword;
        ModifyPassword.Response response = (ModifyPassword.Response) ApiClient2.getInstance().request(modifyPassword, timeoutSeconds);
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Reads the Wi-Fi the device is currently joined to; operateDeviceWifi changes it.
     */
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

    /**
     * Only a non-null reply is required. stopSiren, which stops the siren without a channel list,
     * also requires return code "0".
     */
    @Override
    public boolean stopChannelsSiren(String deviceId, List<Integer> channels, int timeoutSeconds) throws BusinessException {
        SirenStop sirenStop = new SirenStop();
        sirenStop.data.token = getToken();
        sirenStop.data.deviceId = deviceId;
        sirenStop.data.channels = channels;
        SirenStop.Response response = (SirenStop.Response) ApiRequestHelper.sendRequest(sirenStop, timeoutSeconds);
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * The old and new passwords are sent as given rather than encoded. Success requires return
     * code "0".
     */
    @Override
    public boolean changeDevicePassword(String deviceId, String userName, String oldPassword, String newPassword, int timeoutSeconds) throws BusinessException {
        ModifyDevicePwd modifyDevicePwd = new ModifyDevicePwd();
        modifyDevicePwd.data.token = getToken();
        modifyDevicePwd.data.deviceId = deviceId;
        modifyDevicePwd.data.username = userName;
        modifyDevicePwd.data.newPwd = newPassword;
        modifyDevicePwd.data.oldPwd = oldPassword;
        ModifyDevicePwd.Response response = (ModifyDevicePwd.Response) ApiRequestHelper.sendRequest(modifyDevicePwd, timeoutSeconds);
        // As in operateDeviceWifi, only a return code of "0" counts as success; any other code
        // throws.
        if (response != null && "0".equals(response.getApiRetCode())) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Sends an AbnormalScore request, passing id, appraise, userName and userAccount straight into
     * its fields. True needs a reply with data.
     */
    @Override
    public boolean updateDeviceAlias(String id, String appraise, String userName, String userAccount, int timeoutSeconds) throws BusinessException {
        AbnormalScore abnormalScore = new AbnormalScore();
        abnormalScore.data.id = id;
        abnormalScore.data.appraise = appraise;
        abnormalScore.data.userName = userName;
        abnormalScore.data.userAccount = userAccount;
        AbnormalScore.Response response = (AbnormalScore.Response) ApiClient2.getInstance().request(abnormalScore, timeoutSeconds);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Sends only the new nickname; a non-null reply gives true.
     */
    @Override
    public boolean modifyUserNickname(String nickName, int timeout) throws BusinessException {
        ModifyUserNickname modifyUserNickname = new ModifyUserNickname();
        modifyUserNickname.data.nickname = nickName;
        ModifyUserNickname.Response response = (ModifyUserNickname.Response) ApiClient2.getInstance().request(modifyUserNickname, timeout);
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Queries the message subscription of one user on one device; the reply data is converted by
     * convertSubscription. updateDeviceAccessMap writes this subscription.
     */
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

    /**
     * Removes one accessory, identified by serial, from the gateway. The result is the server's
     * result flag, and a missing reply or data throws.
     */
    @Override
    public boolean deleteArcPart(String deviceId, String authName, String authPassword, String sn, int timeout) throws BusinessException {
        DeleteSmartDev deleteSmartDev = new DeleteSmartDev();
        deleteSmartDev.data.deviceId = deviceId;
        try {
            deleteSmartDev.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            deleteSmartDev.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        deleteSmartDev.data.sn = sn;
        DeleteSmartDev.Response response = (DeleteSmartDev.Response) ApiClient2.getInstance().request(deleteSmartDev, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    /**
     * Same UpdateSmartDev flow as the other setArcPart* methods, changing only the RSSI value.
     */
    @Override
    public boolean setArcPartRssi(String deviceId, String authName, String authPassword, String sn, int rssi, int timeout) throws BusinessException {
        UpdateSmartDev updateSmartDev = new UpdateSmartDev();
        updateSmartDev.data.deviceId = deviceId;
        try {
            updateSmartDev.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            updateSmartDev.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        updateSmartDev.data.sn = sn;
        updateSmartDev.data.smartDevListRssi = rssi;
        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.getInstance().request(updateSmartDev, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    /**
     * Goes through CloudRequestSender, which uses whatever host and keys were last set on that
     * singleton by setLoginAuth, searchHelperResults or another caller. topicId is not placed in
     * the request. Three flags from the reply are copied into CheckAccountOwnerInfo.
     */
    @Override
    public CheckAccountOwnerInfo checkAccountOwner(String account, String areaCode, String topicId, int timeout) throws BusinessException {
        CheckAccountOwner checkAccountOwner = new CheckAccountOwner();
        checkAccountOwner.data.account = account;
        checkAccountOwner.data.areaCode = areaCode;
        CheckAccountOwner.Response response = (CheckAccountOwner.Response) CloudRequestSender.getInstance().request(checkAccountOwner, timeout);
        if (response != null && response.data != null) {
            CheckAccountOwnerInfo checkAccountOwnerInfo = new CheckAccountOwnerInfo();
            checkAccountOwnerInfo.setUpgradeable(response.data.upgradeable);
            checkAccountOwnerInfo.setImouRegister(response.data.imouRegister);
            checkAccountOwnerInfo.setNotExist(response.data.isNotExist);
            return checkAccountOwnerInfo;
        }
        throw new BusinessException(9);
    }

    /**
     * Sends a TestPhone request for the communication list entry at index, with testType copied as
     * given. Any non-null reply returns true.
     */
    @Override
    public boolean modifyDevicePassword(String deviceId, String authName, String authPassword, int index, String testType, int timeout) throws BusinessException {
        TestPhone testPhone = new TestPhone();
        testPhone.data.deviceId = deviceId;
        try {
            testPhone.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            testPhone.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        testPhone.data.index = index;
        testPhone.data.testType = testType;

        TestPhone.Response response = (TestPhone.Response) ApiClient2.getInstance().request(testPhone, timeout);
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Reads the system status check flag from the area arm-mode info; setArcSystemCheckEnable
     * writes it.
     */
    @Override
    public boolean getArcSystemCheckEnable(String deviceId, String authName, String authPassword, int timeout) throws BusinessException {
        GetAreaArmModeInfo getAreaArmModeInfo = new GetAreaArmModeInfo();
        getAreaArmModeInfo.data.deviceId = deviceId;
        try {
            getAreaArmModeInfo.data.devUser = ApiRequestHelper.encryptDeviceAuth(authName, deviceId);
            getAreaArmModeInfo.data.devPassword = ApiRequestHelper.encryptDeviceAuth(authPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetAreaArmModeInfo.Response response = (GetAreaArmModeInfo.Response) ApiClient2.getInstance().request(getAreaArmModeInfo, timeout);
        // Same split as setArcPartRssi: a null response throws, and missing data gives false
        // rather than an exception.
        if (response == null) {
            throw new BusinessException(9);
        }
        if (response.data != null) {
            return response.data.systemStatusCheckEnable;
        }
        return false;
    }

    /**
     * Returns null without sending a request.
     */
    @Override
    public List<UniClientLoginInfo> getClientLoginList(int page, int timeout) throws BusinessException {
        return null;
    }

    /**
     * Joins or leaves a network depending on linkType. ssid, bssid and password are sent as given,
     * and success requires return code "0".
     */
    @Override
    public boolean operateDeviceWifi(String deviceId, String ssid, String bssid, String linkType, String password, int timeout) throws BusinessException {
        ControlDeviceWifi controlDeviceWifi = new ControlDeviceWifi();
        controlDeviceWifi.data.token = getToken();
        controlDeviceWifi.data.deviceId = deviceId;
        controlDeviceWifi.data.ssid = ssid;
        controlDeviceWifi.data.bssid = bssid;
        // Only "connect", in any letter case, sets linkEnable; a null, empty or other value gives
        // false.
        controlDeviceWifi.data.linkEnable = StringUtils.notNullNorEmpty(linkType) && linkType.equalsIgnoreCase("connect");
        controlDeviceWifi.data.password = password;
        ControlDeviceWifi.Response response = (ControlDeviceWifi.Response) ApiRequestHelper.sendRequest(controlDeviceWifi, timeout);
        if (response != null && "0".equals(response.getApiRetCode())) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Fetches the maintenance company list with GetShareCompanyInfo and converts the data into
     * MaintainServiceInfo entries.
     */
    @Override
    public List<MaintainServiceInfo> getMaintainServices(int timeout) throws BusinessException {
        GetShareCompanyInfo getShareCompanyInfo = new GetShareCompanyInfo();
        GetShareCompanyInfo.Response response = (GetShareCompanyInfo.Response) ApiClient2.getInstance().request(getShareCompanyInfo, timeout);
        if (response != null && response.data != null) {
            return ResponseConverter.convertShareCompanyInfos(response.data);
        }
        throw new BusinessException(9);
    }

    /**
     * The status text must be present: "on" gives true and any other non-empty value gives false.
     * An empty status is treated like a missing reply and throws.
     */
    @Override
    public boolean getDeviceEnable(String deviceId, String channelId, String enableType, int timeout) throws BusinessException {
        GetDeviceCameraStatus deviceCameraStatus = new GetDeviceCameraStatus();
        deviceCameraStatus.data.token = getToken();
        deviceCameraStatus.data.deviceId = deviceId;
        deviceCameraStatus.data.channelId = channelId;
        deviceCameraStatus.data.enableType = enableType;
        GetDeviceCameraStatus.Response response = (GetDeviceCameraStatus.Response) ApiRequestHelper.sendRequest(deviceCameraStatus, timeout);
        if (response != null && response.data != null && !TextUtils.isEmpty(response.data.status)) {
            return "on".equals(response.data.status);
        }

        throw new BusinessException(9);
    }

    /**
     * Returns null without sending a request.
     */
    @Override
    public List<LocalDeviceToCloudEntity> getLocalDeviceBindings(int timeout) throws BusinessException {
        return null;
    }

    /**
     * Binds an email or phone to a third-party account and returns the updated user taken from the
     * whole reply.
     */
    @Override
    public UniUserInfo bindThirdAccountEmailOrPhone(UniAccountUniversalInfo uniAccountUniversalInfo, int timeout) throws BusinessException {
        ThirdAccountBindEmailOrPhone accountBindEmailOrPhone = new ThirdAccountBindEmailOrPhone();
        accountBindEmailOrPhone.data.type = uniAccountUniversalInfo.getAccountType().type;
        accountBindEmailOrPhone.data.account = uniAccountUniversalInfo.getAccount();
        accountBindEmailOrPhone.data.validCode = uniAccountUniversalInfo.getValideCode();
        ThirdAccountBindEmailOrPhone.Response response = (ThirdAccountBindEmailOrPhone.Response) ApiClient2.getInstance().request(accountBindEmailOrPhone, timeout);
        if (response != null && response.data != null) {
            return AccountConverter.convertUserInfo(response);
        }
        throw new BusinessException(9);
    }

    /**
     * Reads the light-duration setting; setLightTime writes the index form of it.
     */
    @Override
    public ResponseMapInfo getLightTime(String deviceId, int timeout) throws BusinessException {
        LightTimeGet lightTimeGet = new LightTimeGet();
        lightTimeGet.data.token = getToken();
        lightTimeGet.data.deviceId = deviceId;
        LightTimeGet.Response response = (LightTimeGet.Response) ApiRequestHelper.sendRequest(lightTimeGet, timeout);
        if (response != null && response.data != null) {
            return ResponseConverter.convertLightTimeGet(response.data);
        }
        throw new BusinessException(9);
    }

    /**
     * Returns false without sending a request.
     */
    @Override
    public boolean deleteCloudRecords(List<RecordInfo> records, String recordStartTime, String recordEndTime, String recordId, int timeout) throws BusinessException {
        return false;
    }

    /**
     * Returns null without sending a request.
     */
    @Override
    public List<ServerInfo> getServerList(int timeout) throws BusinessException {
        return null;
    }

    /**
     * beginTime is parsed with TimeUtils.getResponseTime, and ApiRequestHelper.shouldUseOpenApi on
     * that value picks the service. The open-API path sends the token and needs only a non-null
     * reply. The cloud path sends no token and also needs reply data.
     */
    @Override
    public boolean deleteDeviceAlarmMessagesByTime(String deviceId, String channelId, String beginTime, String endTime, int timeout) throws BusinessException {
        // The begin time decides whether the open API or the cloud service deletes the messages
        if (ApiRequestHelper.shouldUseOpenApi(TimeUtils.getResponseTime(beginTime))) {
            DeleteDeviceAlarmMessageByTime deleteDeviceAlarmMessageByTime = new DeleteDeviceAlarmMessageByTime();
            deleteDeviceAlarmMessageByTime.data.token = getToken();
            deleteDeviceAlarmMessageByTime.data.beginTime = beginTime;
            deleteDeviceAlarmMessageByTime.data.endTime = endTime;
            deleteDeviceAlarmMessageByTime.data.channelId = channelId;
            deleteDeviceAlarmMessageByTime.data.deviceId = deviceId;
            DeleteDeviceAlarmMessageByTime.Response response = (DeleteDeviceAlarmMessageByTime.Response) ApiRequestHelper.sendRequest(deleteDeviceAlarmMessageByTime, timeout);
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

        // Reached only when the chosen path's reply check failed; both paths share this single
        // failure exit.
        throw new BusinessException(9);
    }

    /**
     * Before sending, this repoints the shared CloudRequestSender at server config 101 with client
     * type "phone" and maintenanceType, and loads the LoginModule keys. That setup stays in place,
     * so later CloudRequestSender calls from other methods use these settings too.
     */
    @Override
    public List<HelperSearchResultWrap> searchHelperResults(String language, String keywordName, String maintenanceType, int timeout) throws BusinessException {
        GetKeywordQueryNum getKeywordQueryNum = new GetKeywordQueryNum();
        GetKeywordQueryNum.RequestData requestData = getKeywordQueryNum.data;
        requestData.language = language;
        requestData.keywordName = keywordName;
        CloudRequestSender.getInstance().init(AppContext.getInstance().getServerConfig(101), "phone", "", "", "", maintenanceType, 1);
        CloudRequestSender.getInstance().setAccessKeys(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        GetKeywordQueryNum.Response response = (GetKeywordQueryNum.Response) CloudRequestSender.getInstance().request(getKeywordQueryNum, timeout);
        if (response != null && response.data != null) {
            return ResponseConverter.convertKeywordItems(response.data.itemName);
        }
        throw new BusinessException(9);
    }

    /**
     * Sends an UnBindVTO request: notifyAccount is sent as the user email and sendMsgFlag as the
     * flag for deleting cloud service messages. True needs reply data.
     */
    @Override
    public boolean setDeviceNotifyEnabled(String deviceId, String notifyAccount, String type, boolean sendMsgFlag, int timeout)
            throws BusinessException {
        UnBindVTO request=new UnBindVTO();
        request.data.deviceId=deviceId;
        request.data.userEmail=notifyAccount;
        request.data.type=type;
        request.data.delCloudServiceMsg=sendMsgFlag;
        UnBindVTO.Response response=(UnBindVTO.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return true;
    }

    /**
     * Copies the upgrade percent and status into a new UpgradeStatusInfo.
     * getUpgradeStatusForDevice does the same for an accessory identified by serial.
     */
    @Override
    public UpgradeStatusInfo getUpgradeStatus(String deviceId, int timeout)
            throws BusinessException {
        UpgradeProcessDevice request=new UpgradeProcessDevice();
        request.data.token=getToken();
        request.data.deviceId=deviceId;
        UpgradeProcessDevice.Response response=(UpgradeProcessDevice.Response)ApiRequestHelper.request(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        UpgradeStatusInfo info=new UpgradeStatusInfo();
        info.setPercent(response.data.percent);
        info.setStatus(response.data.status);
        return info;
    }

    /**
     * ApiRequestHelper.isOpenSdkEnabled(-1L) picks the service. Both branches build the same
     * per-device elements of device id, channel ids and AP ids, and list must not be null. The
     * open-API branch converts only response.data, while the cloud branch gives the whole response
     * to its converter.
     */
    @Override
    public List<UniChannelLatestMessageInfo> getChannelLatestMessages(List<UniChannelLatestMessageParams> list, int timeout)
            throws BusinessException {
        if(ApiRequestHelper.isOpenSdkEnabled(-1L)){
            GetLatestAlarmMessage request=new GetLatestAlarmMessage();
            request.data.token=getToken();
            ArrayList<GetLatestAlarmMessage.RequestData.DeviceListElement> deviceList=new ArrayList<GetLatestAlarmMessage.RequestData.DeviceListElement>();
            for(UniChannelLatestMessageParams params : list){
                GetLatestAlarmMessage.RequestData.DeviceListElement element=new GetLatestAlarmMessage.RequestData.DeviceListElement();
                element.deviceId=params.getDeviceId();
                element.channelIds=params.getChannelIds();
                element.apIds=params.getApIds();
                deviceList.add(element);
            }
            request.data.deviceList=deviceList;
            GetLatestAlarmMessage.Response response=(GetLatestAlarmMessage.Response)ApiRequestHelper.request(request, timeout);
            if(response==null) throw new BusinessException(9);
            return ResponseConverter.convertLatestAlarms(response.data);
        }else{
            GetDCloudDeviceLatestAlarmMessage request=new GetDCloudDeviceLatestAlarmMessage();
            ArrayList<GetDCloudDeviceLatestAlarmMessage.RequestData.DeviceListElement> deviceList=new ArrayList<GetDCloudDeviceLatestAlarmMessage.RequestData.DeviceListElement>();
            for(UniChannelLatestMessageParams params : list){
                GetDCloudDeviceLatestAlarmMessage.RequestData.DeviceListElement element=new GetDCloudDeviceLatestAlarmMessage.RequestData.DeviceListElement();
                element.deviceId=params.getDeviceId();
                element.channelIds=params.getChannelIds();
                element.apIds=params.getApIds();
                deviceList.add(element);
            }
            request.data.deviceList=deviceList;
            GetDCloudDeviceLatestAlarmMessage.Response response=(GetDCloudDeviceLatestAlarmMessage.Response)ApiClient2.getInstance().send(request, timeout);
            if(response==null) throw new BusinessException(9);
            return ResponseConverter.convertDeviceLatestAlarms(response);
        }
    }

    /**
     * A null eventType is sent as an empty type string. The bitmap in the reply is turned into a
     * boolean array by AccountConverter.parseBitmap; getCloudRecordBitmap does the same for cloud
     * records.
     */
    @Override
    public boolean[] getLocalRecordBitmap(String deviceId, String channelId, int year, int month,
            RecordInfo.RecordEventType eventType, int timeout) throws BusinessException {
        QueryLocalRecordBitmap request=new QueryLocalRecordBitmap();
        request.data.token=getToken();
        request.data.deviceId=deviceId;
        request.data.channelId=channelId;
        request.data.year=year;
        request.data.month=month;
        request.data.type=eventType==null?"":eventType.getDescription();
        QueryLocalRecordBitmap.Response response=(QueryLocalRecordBitmap.Response)ApiRequestHelper.request(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return AccountConverter.parseBitmap(response.data.bitmap);
    }

    /**
     * Only the time zone offset goes into the Login request; the coordinates and flag are not
     * sent. The whole reply is converted into the user info.
     */
    @Override
    public UniUserInfo login(int timeZone, double longitude,
            double latitude, boolean flag, int timeout) throws BusinessException {
        Login request=new Login();
        request.data.timezoneOffset=timeZone;
        Login.Response response=(Login.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return ResponseConverter.convertLogin(response);
    }

    /**
     * Sends a single-element bell list, -1 when isAll is true and -2 otherwise. The result follows
     * the usual UpdateSmartDev rule: null reply throws and missing data gives false.
     */
    @Override
    public boolean setArcPartBellEnable(String deviceId, String userName,
            String password, String sn, boolean isAll, int timeout)
            throws BusinessException {
        UpdateSmartDev request=new UpdateSmartDev();
        request.data.deviceId=deviceId;
        try {
            request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn=sn;
        ArrayList<Integer> list=new ArrayList<Integer>();
        if(isAll)
            list.add(-1);
        else
            list.add(-2);
        request.data.wirelessDevConfigBellEnable=list;
        UpdateSmartDev.Response response=(UpdateSmartDev.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null) throw new BusinessException(9);
        return response.data==null?false:response.data.result;
    }

    /**
     * The device id is sent as the door id, and the linked chimes in the reply are converted by
     * convertBellsLinkage.
     */
    @Override
    public List<RelateChimeInfo> getRelatedChimes(String deviceId, int timeout)
            throws BusinessException {
        BellsLinkageList request=new BellsLinkageList();
        request.data.token=getToken();
        request.data.doorId=deviceId;
        BellsLinkageList.Response response=(BellsLinkageList.Response)ApiRequestHelper.request(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return ResponseConverter.convertBellsLinkage(response.data);
    }

    /**
     * Sets the alarm delay flag and explicitly clears alarmArmProfile, so only the delay setting
     * is carried in this update.
     */
    @Override
    public boolean setArcPartAlarmDelay(String deviceId, String userName,
            String password, String sn, boolean alarmDelayEnable, int timeout) throws BusinessException {
        UpdateSmartDev request=new UpdateSmartDev();
        request.data.deviceId=deviceId;
        try {
            request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn=sn;
        request.data.alarmDelayEnable=alarmDelayEnable;
        request.data.alarmArmProfile=null;
        UpdateSmartDev.Response response=(UpdateSmartDev.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null) throw new BusinessException(9);
        return response.data==null?false:response.data.result;
    }

    /**
     * Returns null without sending a request.
     */
    @Override
    public List<VideoMessageInfo> getVideoMessages(long beginTime,
            String tokenCode, String userAccount, int page, int pagenum) throws BusinessException {
        return null;
    }

    /**
     * simConfig must not be null. Each of the four SIM sections is added only when its bean
     * exists. The first carries only the activate flag, and sections one to three also carry APN,
     * auth mode, user name, password and dial number. A null reply throws; otherwise true.
     */
    @Override
    public boolean updateSimNetwork(String deviceId, String userName,
            String password, ArcSIMNetWorkBean simConfig, int timeout) throws BusinessException {
        SetCellular request=new SetCellular();
        request.data.deviceId=deviceId;
        try {
            request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        if(simConfig.getSimBean()!=null){
            SetCellular.RequestData.W3g w3g=new SetCellular.RequestData.W3g();
            w3g.activate=simConfig.getSimBean().isEnable();
            request.data.w3g=w3g;
        }
        if(simConfig.getSim1Bean()!=null){
            SetCellular.RequestData.W3g1 w3g1=new SetCellular.RequestData.W3g1();
            w3g1.activate=simConfig.getSim1Bean().isEnable();
            w3g1.apn=simConfig.getSim1Bean().getApn();
            w3g1.authMode=simConfig.getSim1Bean().getAuthMode();
            w3g1.userName=simConfig.getSim1Bean().getUserName();
            w3g1.password=simConfig.getSim1Bean().getPassword();
            w3g1.dailNumber=simConfig.getSim1Bean().getDailNumber();
            request.data.w3g1=w3g1;
        }
        if(simConfig.getSim2Bean()!=null){
            SetCellular.RequestData.W3g2 w3g2=new SetCellular.RequestData.W3g2();
            w3g2.activate=simConfig.getSim2Bean().isEnable();
            w3g2.apn=simConfig.getSim2Bean().getApn();
            w3g2.authMode=simConfig.getSim2Bean().getAuthMode();
            w3g2.userName=simConfig.getSim2Bean().getUserName();
            w3g2.password=simConfig.getSim2Bean().getPassword();
            w3g2.dailNumber=simConfig.getSim2Bean().getDailNumber();
            request.data.w3g2=w3g2;
        }
        if(simConfig.getSim3Bean()!=null){
            SetCellular.RequestData.W3g3 w3g3=new SetCellular.RequestData.W3g3();
            w3g3.activate=simConfig.getSim3Bean().isEnable();
            w3g3.apn=simConfig.getSim3Bean().getApn();
            w3g3.authMode=simConfig.getSim3Bean().getAuthMode();
            w3g3.userName=simConfig.getSim3Bean().getUserName();
            w3g3.password=simConfig.getSim3Bean().getPassword();
            w3g3.dailNumber=simConfig.getSim3Bean().getDailNumber();
            request.data.w3g3=w3g3;
        }
        SetCellular.Response response=(SetCellular.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null) throw new BusinessException(9);
        return true;
    }

    /**
     * The mode argument is sent as the sense method; the serial, type and model are copied as
     * given. Returns the server's result flag.
     */
    @Override
    public boolean addArcPart(String deviceId, String userName,
            String password, String sn, String type, String mode, String model, int timeout) throws BusinessException {
        AddSmartDev request=new AddSmartDev();
        request.data.deviceId=deviceId;
        try {
            request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn=sn;
        request.data.type=type;
        request.data.senseMethod=mode;
        request.data.model=model;
        AddSmartDev.Response response=(AddSmartDev.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return response.data.result;
    }

    /**
     * The whole reply, not just its data, is passed to convertPirSensitivity.
     */
    @Override
    public PIRAreaInfo getPirAreaInfo(String deviceId, int timeout)
            throws BusinessException {
        PirSensitivityList request=new PirSensitivityList();
        request.data.token=getToken();
        request.data.deviceId=deviceId;
        PirSensitivityList.Response response=(PirSensitivityList.Response)ApiRequestHelper.request(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return ResponseConverter.convertPirSensitivity(response);
    }

    /**
     * Fetches every area and room defined on the gateway with encoded credentials and converts the
     * reply data into AreaRoomBean entries.
     */
    @Override
    public ArrayList<AreaRoomBean> getAreaRooms(String deviceId,
            String userName, String password, int timeout)
            throws BusinessException {
        GetAllAreaRoomInfo request=new GetAllAreaRoomInfo();
        request.data.deviceId=deviceId;
        try {
            request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetAllAreaRoomInfo.Response response=(GetAllAreaRoomInfo.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return ResponseConverter.convertAreaRooms(response.data);
    }

    /**
     * The type argument is sent as the country field; the account type code, account, valid code
     * and password come from bindInfo. Any non-null reply gives true.
     */
    @Override
    public boolean register(UniAccountUniversalInfo bindInfo, String type, int timeout) throws BusinessException {
        Register request=new Register();

        request.data.type=bindInfo.getAccountType().type;
        request.data.account=bindInfo.getAccount();
        request.data.validCode=bindInfo.getValideCode();
        request.data.password=bindInfo.getPassword();

        request.data.country=type;
        Register.Response response=(Register.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null) throw new BusinessException(9);
        return true;
    }

    /**
     * Sends an UnBindDevice request for deviceId and returns true when the reply carries data;
     * anything else throws.
     */
    @Override
    public boolean checkDeviceOnline(String deviceId, int timeout)
            throws BusinessException {
        UnBindDevice request=new UnBindDevice();
        request.data.deviceId=deviceId;
        UnBindDevice.Response response=(UnBindDevice.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return true;
    }

    /**
     * Calls LogicTPDataAdapter.deleteTerminal with the list and password. Code 10000 is success,
     * and any other code is narrowed to int and thrown as the exception code.
     */
    @Override
    public Boolean checkAccountsExist(List<String> list, String csmPwd) throws BusinessException {
        //deleteTerminal 删除终端TP协议
        DeleteTerminalByAccountResp response= LogicTPDataAdapter.deleteTerminal(list,csmPwd);
        if(response==null)
            throw new BusinessException(9);
        if(response.code!=10000L)
            throw new BusinessException((int)response.code);
        return true;
    }

    /**
     * Sends an AbnormalConfirmRepair request: the device id is sent as id, address as userName,
     * contactPhoneNum as userAccount and level0 as solved. level1 is not placed in the request.
     */
    @Override
    public boolean updateDeviceAddress(String deviceId, String address, String contactPhoneNum, String level0, String level1, int timeout)
            throws BusinessException {
        AbnormalConfirmRepair request=new AbnormalConfirmRepair();
        request.data.id=deviceId;
        request.data.userName=address;
        request.data.userAccount=contactPhoneNum;
        request.data.solved=level0;
        AbnormalConfirmRepair.Response response=(AbnormalConfirmRepair.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return true;
    }


    /**
     * Returns the device code list from the reply as is, which can be null if the server omits it.
     */
    @Override
    public List<String> getShareDevicesByOwnerEmail(String ownerEmail, int timeout)
            throws BusinessException {
        getShareDeviceByOwnerEmail request=new getShareDeviceByOwnerEmail();
        request.data.ownerEmail=ownerEmail;
        getShareDeviceByOwnerEmail.Response response=(getShareDeviceByOwnerEmail.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return response.data.deviceCodeList;
    }

    /**
     * roomId is sent as the message id to page from, offset as the count, and the int named token
     * is the timeout passed to ApiClient2.send.
     */
    @Override
    public List<UniSystemMessageInfo> getSystemMessages(long roomId, int offset, int token)
            throws BusinessException {
        GetDCloudSystemMessageList request=new GetDCloudSystemMessageList();
        request.data.count=offset;
        request.data.msgId=roomId;
        GetDCloudSystemMessageList.Response response=(GetDCloudSystemMessageList.Response)ApiClient2.getInstance().send(request, token);
        if(response==null) throw new BusinessException(9);
        return ResponseConverter.convertSystemMessages(response);
    }

    /**
     * Sends the single device id in the deviceIds field and converts the info list in the reply.
     */
    @Override
    public List<DeviceStreamConfig> getStreamConfigs(String deviceId, int timeout) throws BusinessException{
        GetStreamConfig request=new GetStreamConfig();
        request.data.deviceIds=deviceId;
        GetStreamConfig.Response response=(GetStreamConfig.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return ResponseConverter.convertStreamConfigs(response.data.info);
    }

    /**
     * Only a null reply throws; response.data goes to convertSmartDeviceInfo even when null.
     */
    @Override
    public ArcPartInfo getArcPartInfo(String deviceId,String userName, String password, String sn,int timeout) throws BusinessException {
        GetSmartDevInfo request=new GetSmartDevInfo();
        request.data.deviceId=deviceId;
        try {
            request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn=sn;
        GetSmartDevInfo.Response response=(GetSmartDevInfo.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null) throw new BusinessException(9);
        return ResponseConverter.convertSmartDeviceInfo(response.data);
    }

    /**
     * Sends the same SetAllAreaAlarmMode request as setArcAreaMode, with sn as the profile and
     * type as the mode, but encodes the credentials with encrypt instead of encryptDeviceAuth.
     * roomIds is set only when the list has at least one entry.
     */
    @Override
    public ArcSetModeBean getArcSetModeDetail(String deviceId, String userName,
            String password, String sn, String type, List<Integer> roomIds, int timeout) throws BusinessException {
        SetAllAreaAlarmMode request=new SetAllAreaAlarmMode();
        request.data.deviceId=deviceId;
        try {
            request.data.devUser=ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword=ApiRequestHelper.encrypt(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.profile=sn;
        request.data.mode=type;
        request.data.name=userName;
        request.data.pwd=password;
        if(roomIds!=null && roomIds.size()>0)
            request.data.roomIds=roomIds;

        SetAllAreaAlarmMode.Response response=(SetAllAreaAlarmMode.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null||response.data==null) throw new BusinessException(9);
        return ResponseConverter.convertAreaAlarmMode(response.data);
    }

    /**
     * Asks for the latest user message of each type in list. The reply is mapped into a map of
     * message info by convertUserLatestMessages.
     */
    @Override
    public HashMap<String, UniPushCenterMessageInfo> getPushCenterMessages(
            List<String> list, int timeout) throws BusinessException {
        GetDCloudUserLatestMessage request=new GetDCloudUserLatestMessage();
        request.data.msgType=list;
        GetDCloudUserLatestMessage.Response response=(GetDCloudUserLatestMessage.Response)ApiClient2.getInstance().send(request, timeout);
        if(response==null) throw new BusinessException(9);
        return ResponseConverter.convertUserLatestMessages(response);
    }


    /**
     * Calls LogicTPDataAdapter.reNameTerminal with the terminal id, new name and password. Code
     * 10000 is success and any other code is thrown as the exception code.
     */
    @Override
    public Boolean checkPhoneRegistered(String terminalId,
                                        String newName, String csmPwd) throws BusinessException {
        //TP终端
        ModifyTerminalNameResp response= LogicTPDataAdapter.reNameTerminal(terminalId,newName,csmPwd);
        if(response==null)
            throw new BusinessException(9);
        if(response.code!=10000)
            throw new BusinessException((int)response.code);
        return true;
    }

    /**
     * The returned bean mixes caller data, email and open user id, with the userId and userName
     * from the reply.
     */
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
            RoomMemberBean bean = new RoomMemberBean();
            bean.setUserEmail(userEmail);
            bean.setUserId(response.data.userId);
            bean.setUserName(response.data.userName);
            bean.setUserOpenUserId(openUserId);
            return bean;
        }
        throw new BusinessException(9);
    }

    /**
     * Only the host name is taken from cloudUrl; the port always comes from AppContext. The same
     * host and https flag go to ApiClient2 and LCOpenSDK_Api, then NetManager is rebuilt with the
     * full URL and the session is reset. A malformed URL is rethrown unchecked.
     */
    @Override
    public void setServerUrl(String cloudUrl) {
        try {
            java.net.URL url = new java.net.URL(cloudUrl);
            // The flag is 1 only for the protocol "https"; "http" or any other protocol gives 0.
            int isHttps = url.getProtocol().equals("https") ? 1 : 0;
            ApiClient2.instance().setHost(url.getHost() + ":" + AppContext.instance().getPort(), isHttps);
            LCOpenSDK_Api.setHost(url.getHost() + ":" + AppContext.instance().getPort(), isHttps);
            NetManager.instance().reInitNet(cloudUrl);
            AppContext.getSession().reset();
        } catch (java.net.MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * config is sent as the serial. The arm profile list holds a single entry: "AtHome" when
     * isAdmin is true, otherwise "Outdoor".
     */
    @Override
    public boolean setArcPartHomeArmed(String deviceId, String username, String password, String config,
                                       boolean isAdmin, int timeoutMs) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        request.data.sn = config;
        List<String> profiles = new ArrayList<>();
        if (isAdmin) {
            profiles.add("AtHome");
            request.data.alarmArmProfile = profiles;
        } else {
            profiles.add("Outdoor");
            request.data.alarmArmProfile = profiles;
        }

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
     * Stops the siren on the whole device with no channel list, and success requires return code
     * "0".
     */
    @Override
    public boolean stopSiren(String deviceId, int timeoutMs) throws BusinessException {
        SirenStop request = new SirenStop();
        request.data.token = getToken();
        request.data.deviceId = deviceId;

        SirenStop.Response response = (SirenStop.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null && "0".equals(response.getApiRetCode())) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * The relate type is fixed to "device" here, while setRelatedBellMusic takes it from its
     * caller. Success requires return code "0".
     */
    @Override
    public boolean setBellMusic(String deviceId, int level, int timeoutMs) throws BusinessException {
        SetDoorbellMusic request = new SetDoorbellMusic();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.index = level;
        request.data.relateType = "device";

        SetDoorbellMusic.Response response = (SetDoorbellMusic.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null && "0".equals(response.getApiRetCode())) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Sets up CloudRequestSender with server id 101, client type "phone", config and the
     * LoginModule keys before sending. Unlike checkAccountOwner, a missing reply returns false
     * instead of throwing.
     */
    @Override
    public boolean checkAccountUpgradeable(String account, String config, int timeoutMs) throws BusinessException {
        CheckAccountOwner request = new CheckAccountOwner();
        request.data.account = account;

        CloudRequestSender.instance().requestVerifyCode(
            AppContext.instance().getServerId(101), "phone", "", "", "", config, 1);
        CloudRequestSender.instance().setCredentials(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);

        CheckAccountOwner.Response response = (CheckAccountOwner.Response) CloudRequestSender.instance().send(request, timeoutMs);
        if (response != null && response.data != null) {
            return response.data.upgradeable;
        }
        return false;
    }

    /**
     * config is sent as the gear type and level as decimal text, so level 2 becomes "2".
     */
    @Override
    public boolean setGear(String deviceId, String config, int level, int timeoutMs) throws BusinessException {
        LightGearSet request = new LightGearSet();
        request.data.deviceId = deviceId;
        request.data.token = getToken();
        request.data.type = config;
        request.data.value = String.valueOf(level);

        LightGearSet.Response response = (LightGearSet.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Returns null without sending a request.
     */
    @Override
    public UpdateAndAdInfo getUpdateAndAdInfo(int timeoutMs) throws BusinessException {
        return null;
    }

    /**
     * Loads the signed-in user's profile and converts the whole reply with
     * AccountConverter.convertUserInfo.
     */
    @Override
    public UniUserInfo getUserInfo(int timeoutMs) throws BusinessException {
        GetUserInfo request = new GetUserInfo();

        GetUserInfo.Response response = (GetUserInfo.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null && response.data != null) {
            return AccountConverter.convertUserInfo(response);
        }
        throw new BusinessException(9);
    }

    /**
     * The credentials go into devName and devPassword after encryptCredential keyed by deviceId;
     * the face library data is converted by convertFaceLibrary.
     */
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

    /**
     * Also carries the status and receive times, which setClientPushConfig does not send. Any
     * non-null reply gives true.
     */
    @Override
    public boolean updateClientPushConfig(String appKey, String clientPushId, String language, String timeFormat, String sound,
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

        if ((UpdateClientPushConfig.Response) ApiClient2.instance().execute(request, timeoutMs) != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * ApiClient2 gets the given host and type. The ApiRequestHelper endpoint is rebuilt from
     * AppContext host name and port, not from the host argument, so the two clients can point at
     * different hosts.
     */
    @Override
    public void setHost(String host, int type) {
        ApiClient2.instance().setHost(host, type);
        ApiRequestHelper.setEndpoint(
            AppContext.instance().getHostName() + ":" + AppContext.instance().getPort(),
            AppContext.instance().getAppKey(),
            AppContext.instance().getSecret());
    }

    /**
     * TimeUtils.getResponseTime on startTime, checked by ApiRequestHelper.isTimeValid, picks the
     * open-API path with a token or the cloud path without one. Both send the same time window,
     * alarm id range and count, and each branch throws when its reply is null.
     */
    @Override
    public List<UniAlarmMessageInfo> getDeviceAlarmMessages(String deviceId, String channelId, String startTime, String endTime, long startId, long endId, int limit, int timeoutMs) throws BusinessException {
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

    /**
     * Sends a single-element subsystem list holding policyId, with config as the serial.
     */
    @Override
    public boolean setArcPartSubsystem(String deviceId, String username, String password, String config,
                                    int policyId, int timeoutMs) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // Same credential handling as setArcPartHomeArmed.
            request.data.devUser = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        request.data.sn = config;
        List<Integer> policies = new ArrayList<>();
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
     * The body is empty: nothing is sent and nothing is thrown.
     */
    @Override
    public void deleteBind(String sessionId, int timeoutMs) throws BusinessException {
    }

    /**
     * results is an output list: true is appended only when the return code is "0". The device
     * list is converted and returned whenever data is present, even with another code. bindId and
     * limit are sent as decimal text.
     */
    @Override
    public List<DHDeviceLite> getDeviceLiteList(ArrayList<Boolean> results, long bindId, int limit, String type, String needApInfo, int timeoutMs) throws BusinessException {
        DeviceOpenList request = new DeviceOpenList();
        request.data.token = getToken();
        request.data.bindId = String.valueOf(bindId);
        request.data.limit = String.valueOf(limit);
        request.data.type = type;
        request.data.needApInfo = needApInfo;

        DeviceOpenList.Response response = (DeviceOpenList.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null && response.data != null) {
            if ("0".equals(response.getApiRetCode())) {
                LogHelper.d("blue", "DCloud deviceBasicListPageGet reqResult set true", null);
                results.add(Boolean.valueOf(true));
            }
            return ResponseConverter.convertDeviceOpenList(response.data);
        }
        throw new BusinessException(9);
    }

    /**
     * Converts the login name, then hands it to ApiClient2, ClientEnvironment and
     * CloudRequestSender. userName must not be null.
     */
    @Override
    public void setLoginAuth(String userName, String password) {
        // Convert the login name prefix into the DCloud user form
        if (userName.startsWith("token/")) {
            // "token/abc" becomes "uuid\abc" and "default/abc" becomes "default\abc"; other names
            // pass unchanged. replace removes every occurrence of the prefix, not only the leading
            // one.
            userName = "uuid\\" + userName.replace("token/", "");
        } else if (userName.startsWith("default/")) {
            userName = "default\\" + userName.replace("default/", "");
        }

        ApiClient2.instance().setAuth(userName, password);
        LogHelper.d("blue", "ClientEnvironment userName = " + userName, null);
        // ClientEnvironment keeps the converted name and the lowercase MD5 of the password, while
        // ApiClient2 got the plain password.
        ClientEnvironment.setDcloudUser(userName);
        ClientEnvironment.setDclouPwd(MD5Helper.encodeToLowerCase(password));
        // CloudRequestSender takes the converted name and plain password as its access keys;
        // searchHelperResults and addFeedback later replace them with the LoginModule keys.
        setAccessKeys(userName, password);
    }

    /**
     * Sends the telberen BindDevice request with key as the code and returns true when the reply
     * carries data.
     */
    @Override
    public boolean checkDeviceOwner(String deviceId, String key, int timeoutMs) throws BusinessException {
        BindDevice request = new BindDevice();
        request.data.deviceId = deviceId;
        request.data.code = key;

        BindDevice.Response response = (BindDevice.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Asks for the light time sections of the listed channels; the whole reply goes to
     * convertLightTimeSections.
     */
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

    /**
     * Sends the volume-test flag with config as the serial; scheduleId is not placed in the
     * request.
     */
    @Override
    public boolean setArcPartVolumeTest(String deviceId, String username, String password, String config,
            String scheduleId, boolean enabled, int timeoutMs) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = deviceId;
        try {
            // Same credential handling as setArcPartHomeArmed.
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
     * Returns null without sending a request.
     */
    @Override
    public UpdatePlatformInfo getUpdatePlatformInfo(String platform, String version, int timeoutMs) throws BusinessException {
        return null;
    }

    /**
     * Copies eight scene fields from config, which must not be null, including profileSceneId. Any
     * non-null reply gives true.
     */
    @Override
    public boolean addArcTimeDefence(String deviceId, String username, String password, ArcTimeDefenceBean config, int timeoutMs) throws BusinessException {
        AddScenseMode request = new AddScenseMode();
        request.data.deviceId = deviceId;
        try {
            // Same credential handling as setArcPartHomeArmed.
            request.data.devUser = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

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

    /**
     * The time value is sent as decimal text in the index field.
     */
    @Override
    public boolean setLightTime(String deviceId, int time, int timeoutMs) throws BusinessException {
        LightTimeSet request = new LightTimeSet();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.index = String.valueOf(time);

        LightTimeSet.Response response = (LightTimeSet.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Copies column, region, row, sensitivity and stall from the reply into MotionRegionInfo.
     */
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

    /**
     * Only a null reply throws; response.data reaches convertBindDeviceInfo even when null.
     */
    @Override
    public DeviceAddInfo getDeviceDetailsInfo(String deviceId, int timeoutMs) throws BusinessException {
        BindDeviceInfo request = new BindDeviceInfo();
        request.data.token = getToken();
        request.data.deviceId = deviceId;

        BindDeviceInfo.Response response = (BindDeviceInfo.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null) {
            return ResponseConverter.convertBindDeviceInfo(response.data);
        }
        throw new BusinessException(9);
    }

    /**
     * Pages user push messages from msgId with the given count and converts the whole reply.
     */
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

    /**
     * Sends an OpenAccessControl request with doorIndex as text, so door 1 becomes "1". True needs
     * reply data.
     */
    @Override
    public boolean setDeviceAlarmSwitch(String deviceId, String username, String password, int doorIndex, int timeoutMs) throws BusinessException {
        OpenAccessControl request = new OpenAccessControl();
        request.data.deviceId = deviceId;
        try {
            // Same credential handling as setArcPartHomeArmed.
            request.data.devName = ApiRequestHelper.encryptCredential(username, deviceId);
            request.data.devPassword = ApiRequestHelper.encryptCredential(password, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        request.data.doorIndex = String.valueOf(doorIndex);

        OpenAccessControl.Response response = (OpenAccessControl.Response) ApiClient2.instance().execute(request, timeoutMs);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * Returns false without sending a request.
     */
    @Override
    public boolean deleteUserDevice(String deviceId, int timeoutMs) throws BusinessException {
        return false;
    }

    /**
     * Only the first channel's countdown is used, so channels [1, 2] return channel 1's time. A
     * reply with no channels throws. The local time string in the reply is converted to a stamp.
     */
    @Override
    public SoundCameraStatusInfo startChannelsSiren(String deviceId, String clientLocalTime, List<Integer> channels, int timeoutMs) throws BusinessException {
        SirenStart request = new SirenStart();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.channels = channels;
        request.data.clientLocalTime = clientLocalTime;

        SirenStart.Response response = (SirenStart.Response) ApiRequestHelper.sendRequest(request, timeoutMs);
        if (response != null && response.data != null) {
            List<SirenStart.ResponseData.ChannelsElement> channelList = response.data.channels;
            if (channelList != null && !channelList.isEmpty()) {
                SoundCameraStatusInfo info = new SoundCameraStatusInfo();
                info.setCountDownTime(response.data.channels.get(0).time);
                info.setClientLocalTime(TimeUtils.changeTimeStrToStamp(response.data.clientLocalTime));
                return info;
            }
        }
        throw new BusinessException(9);
    }

    /**
     * Returns null without sending a request.
     */
    @Override
    public UniImageValidCodeInfo getImageValidCode(int width, int height, int timeoutMs) throws BusinessException {
        return null;
    }

    /**
     * Credentials here are encoded by PlaybackWindowManager.encrypt keyed by deviceId. A null
     * reply throws, and a reply without data reads as false. setArcBeepDisabled writes the same
     * enable field.
     */
    @Override
    public boolean getArcBeepDisabled(
            String deviceId, String devUser, String devPassword, int timeout)
            throws BusinessException {
        GetDisableBeepLinkage param = new GetDisableBeepLinkage();
        param.data.deviceId = deviceId;
        try {
            param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
            param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetDisableBeepLinkage.Response response =
                (GetDisableBeepLinkage.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return null != response.data ? response.data.enable : false;
    }
    /**
     * Same UpdateSmartDev flow, changing only the alarm duration.
     */
    @Override
    public boolean setArcPartAlarmDuration(
            String deviceId, String devUser, String devPassword, String sn, int smartDevListDuration, int timeout)
            throws BusinessException {
        UpdateSmartDev param = new UpdateSmartDev();
        param.data.deviceId = deviceId;
        try {
            param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
            param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        param.data.sn = sn;
        param.data.smartDevListDuration = smartDevListDuration;
        UpdateSmartDev.Response response =
                (UpdateSmartDev.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        // As in getArcBeepDisabled, a reply without data reads as false rather than as an error.
        return null != response.data ? response.data.result : false;
    }
    /**
     * The user name and password are sent as given with the token. Success requires return code
     * "0".
     */
    @Override
    public boolean verifyDevicePassword(String deviceId, String username, String password, int timeout)
            throws BusinessException {
        VerifyPassword param = new VerifyPassword();
        param.data.token = getToken();
        param.data.deviceId = deviceId;
        param.data.username = username;
        param.data.password = password;
        BaseResponse response = (VerifyPassword.Response) PlaybackWindowManager.request(param, timeout);
        if (null == response || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }
    /**
     * Page size, page number and account are sent as text and the abnormal list data is converted.
     */
    @Override
    public BreakMessageInfo getBreakMessageInfo(String pageSize, String pageNum, String userAccount, int timeout)
            throws BusinessException {
        AbnormalList param = new AbnormalList();
        param.data.pageSize = pageSize;
        param.data.pageNum = pageNum;
        param.data.userAccount = userAccount;
        AbnormalList.Response response =
                (AbnormalList.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertAbnormalList(response.data);
    }
    /**
     * Never throws: a missing reply gives two empty lists. The first list holds, for each section,
     * a header entry followed by its countries. The second holds the short names of countries
     * marked to be shown.
     */
    @Override
    public Pair<List<AreaCodeBean>, List<String>> getAreaCodeList() {
        GetCountriesResp response = LogicTPDataAdapter.getCountries();
        List<AreaCodeBean> list = new ArrayList<>();
        List<String> codeList = new ArrayList<>();
        if (null == response || null == response.data || null == response.data.getResults()) {
            return new Pair<>(list, codeList);
        }
        for (GetCountriesResp.DataBean.ResultsBean resultsBean : response.data.getResults()) {
            String title = TextUtils.isEmpty(resultsBean.sectionTitle) ? "" : resultsBean.sectionTitle;
            // A section header is an AreaCodeBean with the title, three empty strings and "-1" in
            // the dialing-code slot.
            list.add(new AreaCodeBean(title, "", "", "", "-1"));
            for (GetCountriesResp.DataBean.ResultsBean.CountryListBean countryListBean : resultsBean
                    .getCountryList()) {
                // Countries without a short or full name are skipped entirely, so they appear in
                // neither list.
                if (TextUtils.isEmpty(countryListBean.getShortName())
                        || TextUtils.isEmpty(countryListBean.getFullName())) {
                    continue;
                }
                // A missing dialing code becomes "" so the bean never holds null there.
                String internationalCode = TextUtils.isEmpty(countryListBean.getInternationalDialingCode())
                        ? "" : countryListBean.getInternationalDialingCode();
                list.add(new AreaCodeBean(countryListBean.getShortName(),
                        countryListBean.getFullName(),
                        countryListBean.getFormat(),
                        countryListBean.getIsDCloud(), internationalCode));
                // Only isShow equal to "true" in any letter case adds the short name to the second
                // list.
                if (countryListBean.getIsShow().equalsIgnoreCase("true")) {
                    codeList.add(countryListBean.getShortName());
                }
            }
        }
        return new Pair<>(list, codeList);
    }
    /**
     * Looks up a company by code and converts the reply data into CompanyInfo.
     */
    @Override
    public CompanyInfo getCompanyInfo(String companyCode, int timeout) throws BusinessException {
        GetCompanyInfoById param = new GetCompanyInfoById();
        param.data.companyCode = companyCode;
        GetCompanyInfoById.Response response =
                (GetCompanyInfoById.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertCompanyInfo(response.data);
    }
    /**
     * Uploads the feedback picture for the user and returns the converted image info.
     */
    @Override
    public UploadImageInfo uploadFeedbackImage(String pic, String userId, int timeout)
            throws BusinessException {
        UploadImageForFeedback param = new UploadImageForFeedback();
        param.data.pic = pic;
        param.data.userId = userId;
        UploadImageForFeedback.Response response =
                (UploadImageForFeedback.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertFeedbackImage(response.data);
    }

    /**
     * Returns null without sending a request.
     */
    @Override
    public List<UniLinkageMessageInfo> getApLinkageMessages(String deviceId, String channelId, long messageTimeRnd, int timeout) throws BusinessException {
        return null;
    }

    /**
     * Reads the status of one accessory, identified by serial, with PlaybackWindowManager-encoded
     * credentials.
     */
    @Override
    public ArcGetAccessoryStatus getAccessoryStatus(String deviceId, String devUser, String devPassword,String sn,int timeout)
            throws BusinessException {
        GetAccessoryStatus param = new GetAccessoryStatus();
        param.data.deviceId = deviceId;
        try {
            param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
            param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        param.data.sn = sn;
        GetAccessoryStatus.Response response =
                (GetAccessoryStatus.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertAccessoryStatus(response.data);
    }

    /**
     * Only a null reply throws; the data, possibly null, is passed to convertScenseModes.
     */
    @Override
    public ArrayList<ArcTimeDefenceBean> getArcTimeDefenceList(String deviceId, String devUser, String devPassword, int timeout)
            throws BusinessException {
        GetScenseMode param = new GetScenseMode();
        param.data.deviceId = deviceId;
        try {
            param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
            param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetScenseMode.Response response =
                (GetScenseMode.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertScenseModes(response.data);
    }

    /**
     * Same fields as updateClientPushConfig apart from status and receive times; any non-null
     * reply gives true.
     */
    @Override
    public boolean setClientPushConfig(String appKey, String clientPushId, String language, String timeFormat, String sound, int timezoneOffset, int timeout)
            throws BusinessException {
        SetClientPushConfig param = new SetClientPushConfig();
        param.data.appKey = appKey;
        param.data.clientPushId = clientPushId;
        param.data.language = language;
        param.data.timeFormat = timeFormat;
        param.data.sound = sound;
        param.data.timezoneOffset = timezoneOffset;
        SetClientPushConfig.Response response =
                (SetClientPushConfig.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Pages through room members with currPage and pageSize and converts the data.
     */
    @Override
    public List<RoomMemberBean> getRoomMembers(String deviceId, String roomId, int currPage, int pageSize, int timeout) throws BusinessException {
        GetRoomByRoomId param = new GetRoomByRoomId();
        param.data.deviceId = deviceId;
        param.data.roomId = roomId;
        param.data.currPage = currPage;
        param.data.pageSize = pageSize;
        GetRoomByRoomId.Response response =
                (GetRoomByRoomId.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertRoomMembers(response.data);
    }
    /**
     * Calls LogicTPDataAdapter with the area code and account. It returns the product text, or ""
     * when data or product is missing; only a null reply throws.
     */
    @Override
    public String getRegisterInfo(UniAccountUniversalInfo info) throws BusinessException {
        GetRegisterInfoResp response = LogicTPDataAdapter.getRegisterInfo(info.getAreaCode(), info.getAccount());
        if (null == response) {
            throw new BusinessException(9);
        }
        if (null != response.getData() && !TextUtils.isEmpty(response.getData().getProduct())) {
            return response.getData().getProduct();
        } else {
            return "";
        }
    }

    /**
     * Returns false without sending a request.
     */
    @Override
    public boolean addUserDevice(LocalDeviceToCloudEntity entity, int timeout) throws BusinessException {
        return false;
    }
    /**
     * Sends only the country; any non-null reply gives true.
     */
    @Override
    public boolean modifyUserCountry(String country, int timeout)
            throws BusinessException {
        ModifyUserCountry param = new ModifyUserCountry();
        param.data.country = country;
        ModifyUserCountry.Response response =
                (ModifyUserCountry.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }
    /**
     * The time comes from headImg, and -1 is used when it is empty.
     * PlaybackWindowManager.useOpenSdk on that time picks the service. The open path sends the
     * token and needs only a reply, while the cloud path sends alarmIds and needs reply data.
     */
    @Override
    public boolean deleteDeviceAlarmMessagesByIds(String deviceId, String channelId, List<Long> alarmId, int timeout, String headImg) throws BusinessException {
        long responseTime = -1;
        if (!TextUtils.isEmpty(headImg)) {
            responseTime = TimeUtils.getResponseTime(headImg);
        }
        // The message time decides which service deletes the alarm.
        if (PlaybackWindowManager.useOpenSdk(responseTime)) {
            // On this path a non-null response alone counts as success; the API return code is not
            // checked here, unlike in verifyDevicePassword.
            DeleteDeviceAlarmMessage param = new DeleteDeviceAlarmMessage();
            param.data.token = getToken();
            param.data.alarmId = alarmId;
            param.data.channelId = channelId;
            param.data.deviceId = deviceId;
            DeleteDeviceAlarmMessage.Response response =
                    (DeleteDeviceAlarmMessage.Response) PlaybackWindowManager.request(param, timeout);
            if (null == response) {
                throw new BusinessException(9);
            }
            return true;
        } else {
            DeleteDCloudDeviceAlarmMessage param = new DeleteDCloudDeviceAlarmMessage();
            param.data.alarmIds = alarmId;
            param.data.channelId = channelId;
            param.data.deviceId = deviceId;
            DeleteDCloudDeviceAlarmMessage.Response response =
                    (DeleteDCloudDeviceAlarmMessage.Response) ApiClient2.getInstance().request(param, timeout);
            if (null == response || null == response.data) {
                throw new BusinessException(9);
            }
            return true;
        }
    }
    /**
     * Of the UpdateSmartDevReq fields only device id, credentials, serial and the SOS flag are
     * sent.
     */
    @Override
    public boolean updateSmartDevice(UpdateSmartDevReq req, int timeout)
            throws BusinessException {
        UpdateSmartDev param = new UpdateSmartDev();
        param.data.deviceId = req.getDeviceId();
        try {
            param.data.devUser = PlaybackWindowManager.encrypt(req.getDevUser(), req.getDeviceId());
            param.data.devPassword = PlaybackWindowManager.encrypt(req.getDevPassword(), req.getDeviceId());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        param.data.sn = req.getSn();
        param.data.smartDevListSosEnable = req.isSmartDevListSosEnable();
        UpdateSmartDev.Response response =
                (UpdateSmartDev.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return null != response.data ? response.data.result : false;
    }

    /**
     * Uploads the device picture and converts the reply data into UploadImageBean.
     */
    @Override
    public UploadImageBean uploadDeviceImage(String deviceId, String pic, int timeout) throws BusinessException {
        UploadImage param = new UploadImage();
        param.data.deviceId = deviceId;
        param.data.pic = pic;
        UploadImage.Response response =
                (UploadImage.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertUploadImage(response.data);

    }

    /**
     * Reads an accessory's upgrade progress by device id and serial.
     */
    @Override
    public UpgradeStatusInfo getApUpgradeProgress(String deviceId, String sn, int timeout) throws BusinessException {
        GetApUpgradeProgress param = new GetApUpgradeProgress();
        param.data.deviceId = deviceId;
        param.data.sn = sn;
        GetApUpgradeProgress.Response response =
                (GetApUpgradeProgress.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertApUpgradeProgress(response.data);
    }

    /**
     * Writes the system status check flag; any non-null reply gives true.
     */
    @Override
    public boolean setArcSystemCheckEnable(String deviceId, String devUser, String devPassword,boolean result, int timeout)
            throws BusinessException {
        UpdateAreaArmMode param = new UpdateAreaArmMode();
        param.data.deviceId = deviceId;
        try {
            param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
            param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        param.data.systemStatusCheckEnable = result;
        UpdateAreaArmMode.Response response =
                (UpdateAreaArmMode.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sets credentials on ApiClient2 only, without the name conversion or ClientEnvironment
     * updates done by setLoginAuth.
     */
    @Override
    public void setAuth(String devUser, String devPassword) {
        ApiClient2.getInstance().setAuth(devUser, devPassword);
    }

    /**
     * Returns false without sending a request.
     */
    @Override
    public boolean deleteApAlarmMessagesByIds(String deviceId, String channelId, List<Long> messageIds, int timeout) throws BusinessException {
        return false;
    }
    /**
     * Writes one enable type for a channel; getDeviceEnable reads it back as "on".
     */
    @Override
    public boolean setDeviceEnable(String deviceId, String channelId, String enableType, boolean enable, int timeout)
            throws BusinessException {
        SetDeviceCameraStatus param = new SetDeviceCameraStatus();
        param.data.token = getToken();
        param.data.deviceId = deviceId;
        param.data.channelId = channelId;
        param.data.enableType = enableType;
        param.data.enable = enable;
        // Uses the same return-code rule as verifyDevicePassword: only "0" passes.
        BaseResponse response = (SetDeviceCameraStatus.Response) PlaybackWindowManager.request(param, timeout);
        if (null == response || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * channelId is added only when non-empty. The reply data is converted into RingstoneConfig
     * through AccountConverter.convert with a Gson TypeToken.
     */
    @Override
    public RingstoneConfig getRingstoneConfig(String deviceId, String channelId, String relateType,int timeout) throws BusinessException {
        ListDoorbellMusic param = new ListDoorbellMusic();
        param.data.token = getToken();
        param.data.deviceId = deviceId;
        param.data.relateType = relateType;
        if (!TextUtils.isEmpty(channelId)) {
            param.data.channelId = channelId;
        }
        ListDoorbellMusic.Response response =
                (ListDoorbellMusic.Response) PlaybackWindowManager.request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return (RingstoneConfig) AccountConverter.convert(response.data, new TypeToken<RingstoneConfig>() {}.getType());
    }

    /**
     * Reads network info for one gateway with its credentials encoded against its id.
     */
    @Override
    public ArcDeviceInfo getArcDeviceInfo(ArcDeviceReq req, int timeout)
            throws BusinessException {
        GetOneNetworkInfo param = new GetOneNetworkInfo();
        param.data.deviceId = req.getDeviceId();
        try {
            param.data.devUser = PlaybackWindowManager.encrypt(req.getDevUser(), req.getDeviceId());
            param.data.devPassword = PlaybackWindowManager.encrypt(req.getDevPassword(), req.getDeviceId());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetOneNetworkInfo.Response response =
                (GetOneNetworkInfo.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return ResponseConverter.convertOneNetworkInfo(response.data);
    }

    /**
     * Sends the full room list, one element per bean with enable, id, name and zone. areaRoomBeans
     * must not be null. Reply data must be present for true.
     */
    @Override
    public boolean updateRoomAreas(String deviceId, String devUser, String devPassword, List<AreaRoomBean> areaRoomBeans, int timeout)
            throws BusinessException {
        UpdateRoom param = new UpdateRoom();
        param.data.deviceId = deviceId;
        try {
            param.data.devUser = PlaybackWindowManager.encrypt(devUser, deviceId);
            param.data.devPassword = PlaybackWindowManager.encrypt(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        List<UpdateRoom.RequestData.RoomsElement> rooms = new ArrayList<>();
        for (AreaRoomBean areaRoomBean: areaRoomBeans) {
            UpdateRoom.RequestData.RoomsElement element = new UpdateRoom.RequestData.RoomsElement();
            element.enable = areaRoomBean.isEnable();
            element.roomId = areaRoomBean.getId();
            element.roomName = areaRoomBean.getName();
            element.zone = areaRoomBean.getZone();
            rooms.add(element);
        }
        param.data.rooms = rooms;
        UpdateRoom.Response response =
                (UpdateRoom.Response) ApiClient2.getInstance().request(param, timeout);
        if (null == response || null == response.data) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * The body is empty: the context is not stored.
     */
    @Override
    public void init(Context context) {

    }
    /**
     * Removes the listed bells from a door. Success requires return code "0".
     */
    @Override
    public boolean deleteBellLinkage(String doorId, List<String> bellIds, int timeout)
            throws BusinessException {
        DoorbellLinkageDelete param = new DoorbellLinkageDelete();
        param.data.token = getToken();
        param.data.doorId = doorId;
        param.data.bellIds = bellIds;
        BaseResponse response = (DoorbellLinkageDelete.Response) PlaybackWindowManager.request(param, timeout);
        if (null == response || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Builds one element per device with its channel id list. businessId is passed as the second
     * argument of PlaybackWindowManager.request, and the token is given again to the converter.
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
            return ResponseConverter.convertDeviceOpenDetails(response.data, this.getToken());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sends the same DeleteSmartDev request as deleteArcPart for devSN. A null reply throws;
     * missing data gives false.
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
            return response.data != null ? response.data.result : false;
        }
    }

    /**
     * The enum constant's name is sent as the business type. The reply data is converted into
     * UploadInfo with a Gson TypeToken.
     */
    @Override
    public UploadInfo getUploadInfo(UploadInfo.UploadType businessType, int num, int businessId) throws BusinessException {
        GetFileToken getFileToken = new GetFileToken();
        getFileToken.data.businessType = businessType.name();
        getFileToken.data.number = num;
        GetFileToken.Response response = (GetFileToken.Response) ApiClient2.getInstance().request(getFileToken, businessId);
        if (response != null && response.data != null) {
            return (UploadInfo) AccountConverter.convert(response.data, new TypeToken<UploadInfo>(){}.getType());
        } else {
            throw new BusinessException(9);
        }
    }

    /**
     * Sets both the disarm delay and the arm delay in one UpdateSmartDev request.
     */
    @Override
    public boolean setArcPartDelay(String deviceId, String deviceUserName, String devicePassword, String devSN, int alarmDisableDelay, int alarmEnableDelay, int businessId) throws BusinessException {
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
     * Points CloudRequestSender at URL 101 with the token argument before sending. A missing reply
     * returns null instead of throwing, so callers must check for null. A reply without a result
     * list gives an empty list. Two results give two AccountState entries in server order.
     */
    @Override
    public List<AccountState> getAccountStates(ArrayList<String> uniAccounts, String token, int businessId) throws BusinessException {
        CheckAccountState checkAccountState = new CheckAccountState();
        CheckAccountState.RequestData data = checkAccountState.data;
        data.accounts = uniAccounts;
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
     * Reads one accessory's upgrade progress by serial and copies percent and status.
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
     * The usage enum's name is sent with the account type code and account; any non-null reply
     * gives true.
     */
    @Override
    public boolean requestValidCode(UniAccountUniversalInfo uniAccount, int businessId) throws BusinessException {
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
     * Unlike getLocalRecordBitmap, no event type is sent. The bitmap is converted by
     * AccountConverter.toBooleanArray.
     */
    @Override
    public boolean[] getCloudRecordBitmap(String deviceId, String channelId, int year, int month, RecordInfo.RecordEventType eventType, int businessId) throws BusinessException {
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

    @Override
    public boolean setAbilityStatus(String deviceId, String channelId, AbilityStatusInfo statusInfo, int businessId) throws BusinessException {
        // A null statusInfo returns false before any request is built.
        if (statusInfo == null) {
            return false;
        } else {
            DeviceAbilityEnableConfig deviceAbilityEnableConfig = new DeviceAbilityEnableConfig();
            deviceAbilityEnableConfig.data.token = this.getToken();
            deviceAbilityEnableConfig.data.deviceId = deviceId;
            // An empty channelId writes device-level abilities from the device map; a null map
            // sends an empty device list.
            if (TextUtils.isEmpty(channelId)) {
                List<DeviceAbilityEnableConfig.RequestData.DeviceElement> deviceAbilityList = new ArrayList<>();
                HashMap<String, String> deviceMap = statusInfo.getDeviceMap();
                if (deviceMap != null) {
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
                // Both "-1" and any other id send one entry per channel
                if ("-1".equals(channelId)) {
                    abilityList = new ArrayList();
                    SparseArray<HashMap<String, String>> channelArray = statusInfo.getChannelArray();

                    // Each SparseArray key becomes a channel id with one detail per map entry.
                    // Keys 0 and 2 give two elements, channel 0 and channel 2. Detail order
                    // follows HashMap iteration and is not fixed.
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
                }
            }

            DeviceAbilityEnableConfig.Response response = (DeviceAbilityEnableConfig.Response) PlaybackWindowManager.request(deviceAbilityEnableConfig, businessId);
            // Success requires return code "0"; any other outcome throws code 9.
            if(response != null && "0".equals(response.getApiRetCode())) {
                return true;
            } else {
                throw new BusinessException(9);
            }
        }
    }

    /**
     * Like addArcTimeDefence, but the profile id is taken from getTimeProfileId and no scene id is
     * sent.
     */
    @Override
    public boolean updateArcTimeDefence(String deviceId, String devUser, String devPassword, ArcTimeDefenceBean timeDefence, int businessId) throws BusinessException {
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
     * Only the first ShareInfo is read, so shareInfos must hold at least one entry. The
     * credentials are keyed by deviceCode, and deviceId is not placed in the request. Returns the
     * userId from the reply.
     */
    @Override
    public String addDeviceShare(String devName, String devPassword, String deviceCode, String deviceId, List<ShareInfo> shareInfos, int businessId) throws BusinessException {
        SetShareDevice setShareDevice = new SetShareDevice();
        SetShareDevice.RequestData data = setShareDevice.data;
        data.deviceCode = deviceCode;
        data.account = shareInfos.get(0).getAccount();
        // Operate types "1", "2" and "3" are passed on together with the end time. Anything else,
        // including empty, becomes "0" and no end time is sent. "2" keeps its end time, while "5"
        // is sent as "0".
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
        if(response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.userId;
    }

    /**
     * The channel number is sent as text, and the result string from the reply is returned as is.
     */
    @Override
    public String formatStorage(String deviceId, int channelNumber, int businessId) throws BusinessException {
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
     * Sends both the new and the old key. A reply with code "0" gives true. Otherwise, when the
     * body parses into an OpenApiResponse with a result, that result's code is thrown so callers
     * see the server's reason. Any other case throws code 9.
     */
    @Override
    public boolean addSecretKey(String deviceId, String oldPass, String tag, int businessId) throws BusinessException {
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
     * Sends the same SetRecordSecretKey request as addSecretKey, but leaves oldSecretKey unset.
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
     * eventType is sent as the entry index and identifies which communication entry is replaced.
     */
    @Override
    public boolean updateArcPhone(String deviceId, String userName, String password, int eventType, String phoneNum, List<String> smsEventTypes, List<String> callEventTypes, int businessId) throws BusinessException {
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
     * Unlike getRingstoneConfig, no relate type or channel is sent and the data is converted into
     * a RingsInfo list.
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
     * Sends DHCP, IP, mask, gateway and DNS from the bean as given; any non-null reply gives true.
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
     * No device id goes into this request; the index is sent as text with the bell ids. Success
     * requires return code "0".
     */
    @Override
    public boolean testLinkedBellRing(int index, List<String> ids, int businessId) throws BusinessException {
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
     * Sends the ring type as an integer; any non-null reply gives true.
     */
    @Override
    public boolean setThirdRingType(String deviceId, int mode, int businessId) throws BusinessException {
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
     * usage is sent as the relate type and bellId as the music index; chnId is not placed in the
     * request.
     */
    @Override
    public boolean setRelatedBellMusic(String deviceId, String chnId, int bellId, String usage, int businessId) throws BusinessException {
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

    /**
     * Copies each channel's time slices into rule elements. data.getChannels and each channel's
     * rules must not be null. The int i is passed to ApiRequestHelper.send as its second argument.
     */
    @Override
    public boolean setLightTimeSection(String device_id, final LightTimeSectionInfo data, int i) throws BusinessException {
        SearchLightTimeSectionSet request = new SearchLightTimeSectionSet();
        request.data.token = getToken();
        request.data.deviceId = device_id;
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

    /**
     * The second parameter is encoded as devUser and password as devPassword, both keyed by
     * device_id. mode is sent as the scene id to delete.
     */
    @Override
    public boolean deleteArcTimeDefence(String device_id, String channelId, String password, int mode, int requestCode) throws BusinessException {
        DeleteScenseMode request = new DeleteScenseMode();
        request.data.deviceId = device_id;

        try {
            request.data.devUser = ApiRequestHelper.encode(channelId, device_id);
            request.data.devPassword = ApiRequestHelper.encode(password, device_id);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.scenseId = mode;
        DeleteScenseMode.Response response = (DeleteScenseMode.Response) ApiClient2.getInstance().send(request, requestCode);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Changes the keys on the CloudRequestSender singleton only. addFeedback later replaces
     * them with the LoginModule keys.
     */
    public void setAccessKeys(String ak, String sk) {
        CloudRequestSender.getInstance().setAccessKeys(ak, sk);
    }

    /**
     * Sends the telberen ModifyDeviceName request: model is sent as the device id, deviceType as
     * the name and id as the channel id. True needs reply data.
     */
    @Override
    public boolean queryDeviceVersion( String model, final String deviceType,final String id,int requestCode) throws BusinessException {


        ModifyDeviceName request = new ModifyDeviceName();
        request.data.deviceId = model;
        request.data.name = deviceType;
        request.data.channelId =id;
        ModifyDeviceName.Response response = (ModifyDeviceName.Response) ApiClient2.getInstance().send(request, requestCode);
        if (response != null && response.data != null) {
            return true;
        }
        throw new BusinessException(9);
    }

    /**
     * The relate type enum's name is sent, and channel only when non-empty. Success requires
     * return code "0".
     */
    @Override
    public boolean addSound(String deviceSn, String channel, final UploadRingRequest data, int i) throws BusinessException {
        DeviceRingtoneSet request = new DeviceRingtoneSet();
        request.data.token = getToken();
        request.data.deviceId = deviceSn;
        request.data.name = data.getName();
        request.data.type = data.getRingType();
        request.data.url = data.getUrl();
        request.data.relateType = data.getRelateType().name();
        if (!TextUtils.isEmpty(channel)) {
            request.data.channelId = channel;
        }
        DeviceRingtoneSet.Response response = (DeviceRingtoneSet.Response) ApiRequestHelper.send(request, i);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * exChangeId is sent as the account, eMailOrPhone as the signature and phoneCountryCode as the
     * country. The whole reply is converted.
     */
    @Override
    public UniUserInfo upgradeAccount( String exChangeId,final String eMailOrPhone, final String password, final String phoneCountryCode, final int requestCode) throws BusinessException {
        AccountUpGrade request = new AccountUpGrade();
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

    /**
     * Requests device-level abilities from the list and per-channel abilities from the map. The
     * request itself is passed to the converter with the reply.
     */
    @Override
    public AbilityStatusInfo getAbilityStatusByMap( String deviceSn, final List<String> abilities,Map<String,List<String>> channelAbility, final int requestCode) throws BusinessException {
        DeviceAbilityEnableQuery request = new DeviceAbilityEnableQuery();
        request.data.token = getToken();
        request.data.deviceId = deviceSn;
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
                // Channel keys must be decimal: "2" becomes 2, and a non-numeric key throws
                // NumberFormatException before anything is sent.
                channelElement.channelId = Integer.valueOf(channelId);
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

    /**
     * Uploads the new icon picture and converts the reply into the user icon.
     */
    @Override
    public UniUserInfo.UserIcon updateUserIcon( String pic,int requestCode) throws BusinessException {
        UpdateUserIcon request = new UpdateUserIcon();
        request.data.pic = pic;
        UpdateUserIcon.Response response = (UpdateUserIcon.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return  AccountConverter.toUserIcon(response);
    }

    /**
     * Returns the access token from the reply. exchangeEmailOrPhone sends infoOld.getValideCode()
     * in its accessToken field.
     */
    @Override
    public String checkValidCode( UniAccountUniversalInfo infoOld,final int requestCode) throws BusinessException {
        CheckValidCode request = new CheckValidCode();
        request.data.type = infoOld.getAccountType().type;
        request.data.account = infoOld.getAccount();
        request.data.validCode = infoOld.getValideCode();
        request.data.usage = infoOld.getUsage().name();

        CheckValidCode.Response response = (CheckValidCode.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null) {
            throw new BusinessException(9);
        }
        return response.data.accessToken;

    }

    /**
     * Combines old type and account, the access token read from infoOld's valid code, and the new
     * type, account and code. Any non-null reply gives true.
     */
    @Override
    public boolean exchangeEmailOrPhone( UniAccountUniversalInfo infoOld, UniAccountUniversalInfo infoNew, int requestCode) throws BusinessException {
        ExchangeEmailOrPhone request = new ExchangeEmailOrPhone();
        request.data.oldType = infoOld.getAccountType().type;

        request.data.oldAccount = infoOld.getAccount();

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

    /**
     * Resets the record secret key to appSecretKey. Success requires return code "0".
     */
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
     * Each argument is copied only when non-empty, into fields in this order: content, createBy,
     * country, email, model, picUrls, system, version. alarmType also fills the sixth
     * CloudRequestSender setup argument, the slot searchHelperResults fills with maintenanceType.
     * Returns the result from the reply.
     */
    @Override
    public int addFeedback(String attachUrl, String deveice_id, String deviceNo, String vendor, String model, String deviceSn, String channel, String alarmType, int requestCode) throws BusinessException {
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

        // Resets CloudRequestSender to config 101 and the LoginModule keys, replacing keys left by
        // setLoginAuth.
        CloudRequestSender.getInstance().setClientInfo(AppContext.getInstance().getConfig(101), "phone", "", "", "", alarmType, 1);
        CloudRequestSender.getInstance().setAccessKeys(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        AddFeedback.Response response = (AddFeedback.Response) CloudRequestSender.getInstance().send(request, requestCode);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    /**
     * eMail is sent as the new name and devicePin as the channel id when non-empty. Success
     * requires return code "0".
     */
    @Override
    public boolean setDeviceName( String deviceSn, String devicePin, String eMail, int requestCode) throws BusinessException {
        // Fully qualified because the imported ModifyDeviceName is the telberen bean used by
        // queryDeviceVersion.
        com.lorreno.opensdk.api.bean.ModifyDeviceName request = new com.lorreno.opensdk.api.bean.ModifyDeviceName();
        request.data.token = getToken();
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

    /**
     * vendor is sent as the device id, deviceSn as the channel id and phoneCountryCode as the
     * region text. Any non-null reply gives true.
     */
    @Override
    public boolean setMotionDetectRegion( String vendor, String deviceSn, String phoneCountryCode, int requestCode) throws BusinessException {
        SetDeviceAlarmRegion request = new SetDeviceAlarmRegion();
        request.data.token = getToken();
        request.data.deviceId = vendor;
        request.data.channelId = deviceSn;
        request.data.region = phoneCountryCode;

        SetDeviceAlarmRegion.Response response = (SetDeviceAlarmRegion.Response) ApiRequestHelper.send(request, requestCode);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Returns null without sending a request.
     */
    @Override
    public String getDeviceCode(String deviceSn, int requestCode) throws BusinessException {
       return null;
    }

    /**
     * Configures ApiClient2, CloudRequestSender and ApiRequestHelper, then stores a client
     * description JSON in ClientEnvironment for later requests. appId must not be null.
     */
    @Override
    public void configureClient(String appId, String deviceID, String channel, String deviceModel, String picUrl, String version, String appKey, int logCode) {
        // A host ending in ":443" gives flag 1 for all three clients; any other port gives 0.
        boolean sslFlag = appId.endsWith(":443");// whether the host uses https
        ApiClient2.getInstance().init(appId, channel, deviceModel, picUrl, version, appKey, sslFlag ? 1 : 0);

        // An empty deviceID falls back to the AppContext default host for CloudRequestSender.
        String strDeviceId = TextUtils.isEmpty(deviceID) ? AppContext.getInstance().getDefaultHost() : deviceID;
        CloudRequestSender.getInstance().init(strDeviceId, sslFlag ? 1 : 0);
        ApiRequestHelper.init(AppContext.getInstance().getHost() + ":" + AppContext.getInstance().getPort(), AppContext.getInstance().getApiKey(), AppContext.getInstance().getApiSecret());

        try {
            // uaInfo
            JSONObject uaobject = new JSONObject();
            String clientVersion = appKey;
            // The version gets a leading "V" only when missing: "5.2" becomes "V5.2" and "V5.2"
            // stays.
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

    /**
     * Returns false without sending a request.
     */
    @Override
    public boolean deleteCloudRecordsByTime( String action, long time, long i2, String deviceSn, String recordId, int requestCode) throws BusinessException {
        return false;
    }


    /**
     * deviceId is sent as the app key and AppKey as the push id. Status, language, time format,
     * sound, offset and receive times are copied from the reply.
     */
    @Override
    public UniPushConfigInfo getPushConfig( String deviceId, String AppKey, int requestCode) throws BusinessException {
        GetClientPushConfig request = new GetClientPushConfig();
        request.data.appKey = deviceId;
        request.data.clientPushId = AppKey;

        GetClientPushConfig.Response response = (GetClientPushConfig.Response) ApiClient2.getInstance().send(request, requestCode);
        if (response == null) {
            throw new BusinessException(9);
        }
        UniPushConfigInfo uniPushConfigInfo = new UniPushConfigInfo();
        uniPushConfigInfo.setStatus(response.data.status);
        uniPushConfigInfo.setLanguage(response.data.language);
        uniPushConfigInfo.setTimeFormat(response.data.timeFormat);
        uniPushConfigInfo.setSound(response.data.sound);
        uniPushConfigInfo.setTimezoneOffset(response.data.timezoneOffset);
        uniPushConfigInfo.setReceiveTime(response.data.receiveTime);

        return uniPushConfigInfo;
    }

    /**
     * Sends GetAccessControlNum with token and mode encoded against push_id as devName and
     * devPassword. Returns accessControlNum from the reply.
     */
    @Override
    public String getCloudToken( String push_id, String token, String mode, int requestCode) throws BusinessException {
        GetAccessControlNum request = new GetAccessControlNum();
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

    /**
     * Fetches the login token and converts the reply with AccountConverter.toLoginInfo.
     */
    @Override
    public UniLoginInfo getLoginInfo( int requestCode) throws BusinessException {
        GetToken request = new GetToken();
        GetToken.Response response = (GetToken.Response) ApiClient2.getInstance().send(request, requestCode);

        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return AccountConverter.toLoginInfo(response);

    }

    /**
     * The first parameter is sent as the device id and keys the encoding of the next two as
     * credentials. alarmType is sent as the serial and mode as the sensitivity.
     */
    @Override
    public boolean setArcPartSensitivity( String password, String deviceApSsid, String devicePasswordOld, String alarmType, int mode, int requestCode) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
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
        if (response.data != null) {
            return response.data.result;
        } else {
            return false;
        }
    }

    /**
     * Parameters map as in setArcPartSensitivity. A null reply throws, and otherwise the alarm
     * bell flag or false is returned.
     */
    @Override
    public boolean getArcTamperAlarm( String password, String deviceApSsid, String devicePasswordOld, int requestCode) throws BusinessException {
        GetChassisIntrusion request = new GetChassisIntrusion();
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
        // As in setArcPartSensitivity, a response without data returns false instead of throwing.
        if (response.data != null) {
            return response.data.alarmBellEnable;
        } else {
            return false;
        }
    }

    /**
     * Only device, channel and posDesc, as the operation, are sent, with a fixed duration of
     * "500"; the location values stay out of the request. Success requires return code "0".
     */
    @Override
    public boolean movePtz(String deviceId, String channelId, double longitude, double latitude, double altitude, long geoTimeStamp, String posDesc, int logCode) throws BusinessException {
        ControlMovePTZ request = new ControlMovePTZ();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId + "";
        request.data.duration = String.valueOf(500);
        request.data.operation = posDesc;

        BaseResponse response = (ControlMovePTZ.Response) ApiRequestHelper.send(request, logCode);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Turns level 1 to 5 into sensitivity and threshold, then sends them for the channel. Level 3,
     * for example, sends 60 and 8.
     */
    @Override
    public boolean setMotionDetectSensitivity(String strTitleContent, String strMsg, int alarmType, int logCode) throws BusinessException {
        // sensitivity level 1..5 mapped to sensitive value and threshold
        int sensitive = 0;
        int threshold = 0;
        // Levels outside 1 to 5 match no case and send 0 and 0.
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

    /**
     * Returns false without sending a request.
     */
    @Override
    public boolean modifyUserDevice( LocalDeviceToCloudEntity entity, int i) throws BusinessException {
        return false;
    }
    /**
     * The second parameter is encoded as devUser and password as devPassword, keyed by deviceSn.
     * Only a null reply throws.
     */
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
        return  ResponseConverter.convertWiredNetwork(response.data);
    }

    /**
     * Tag for the LogUtil output in configureClient and queryLocalRecords.
     */
    private static final String TAG = CloudDeviceApi.class.getSimpleName();

    /**
     * Several ids can be sent, but only the first reported device sets the result.
     */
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
        // An empty device list or any status other than "online", ignoring case, leaves "offline".
        if (devices != null && devices.size() > 0 && "online".equalsIgnoreCase(response.data.devices.get(0).status)) {
            info.setStatus("online");
        }

        return info;
    }

    /**
     * The body is empty; no client state is released.
     */
    @Override
    public void uninit() {
    }

    /**
     * Returns null without sending a request.
     */
    @Override
    public List<RelateDeviceInfo> getRelatedDevices(int status, int type, int timeout) {
        return null;
    }

    /**
     * Maps the requested type to a server event type and sends the time window and a paging range.
     * The records are then converted with reqParam.
     */
    @Override
    public List<RecordInfo> queryLocalRecords(RecReqParams reqParam, int timeout) throws BusinessException {
        String type = reqParam.getRecordEventType();
        LogUtil.d(TAG, "getDeviceRecords is enter" + reqParam.getStart()
                + "-" + (reqParam.getStart() + reqParam.getLimit() - 1) + "--strType:" + type);
        // An empty event type becomes "all", which stays unless reqParam.getType matches one of
        // the known types below.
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
        // Both times are formatted as "yyyy-MM-dd HH:mm:ss".
        queryLocalRecords.data.beginTime = TimeUtils.long2String(reqParam.getStartTime(), "yyyy-MM-dd HH:mm:ss");
        queryLocalRecords.data.endTime = TimeUtils.long2String(reqParam.getEndTime(), "yyyy-MM-dd HH:mm:ss");
        // The range is inclusive: start 1 with limit 10 gives "1-10".
        queryLocalRecords.data.queryRange = reqParam.getStart() + "-" + (reqParam.getStart() + reqParam.getLimit() - 1);
        QueryLocalRecords.Response response = (QueryLocalRecords.Response) ApiRequestHelper.request(queryLocalRecords, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toRecordInfoList(response.data.records, reqParam);
    }

    /**
     * Builds one event element per event type, with one cid element per channel id and that cid's
     * groups. Sent through DmsApiClient with firstInvoke 0.
     */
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
                // A cid missing from mapCid2Groups gets null groups.
                cidsElement.groups = mapCid2Groups.get(cid);
                eventsElement.cids.add(cidsElement);
            }
            eventsElements.add(eventsElement);
        }
        request.data.events = eventsElements;
        request.data.firstInvoke = 0;
        SubscriptionOperation.Response response = (SubscriptionOperation.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends the third-party type code and auth code through DmsApiClient and converts the reply to
     * UniLoginInfo.
     */
    @Override
    public UniLoginInfo loginThirdAccount(UniAccountUniversalInfo.ThirdAccountType thirdAccountType, String code, int timeout) throws BusinessException {
        ThirdAccountAuth request = new ThirdAccountAuth();
        request.data.type = thirdAccountType.type;
        request.data.authCode = code;

        ThirdAccountAuth.Response response = (ThirdAccountAuth.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return AccountConverter.toUniLoginInfo(response);
    }

    /**
     * Returns false without sending a request.
     */
    @Override
    public boolean setDeviceAccessList(String bindCode, String token, String deviceUser, String devPassword, List<String> arrAccessList, int timeout) throws BusinessException {
        return false;
    }

    /**
     * Each SparseBooleanArray key becomes an index with "on" or "off". {1: true, 3: false} gives
     * index 1 on and index 3 off. Success requires return code "0".
     */
    @Override
    public boolean setPirRadius(String bindCode, int pirFrequency, SparseBooleanArray flagsForceEnableChannels, int timeout) throws BusinessException {
        PirSensitivitySet request = new PirSensitivitySet();
        request.data.token = getToken();
        List<PirSensitivitySet.RequestData.ShapedEnableElement> reqShapedEnableElements = new ArrayList<>();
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

    /**
     * Return codes other than "0", DV1003 and DV1001 throw. The result's text fields are set to
     * "", and the bind status is set only for the two bind codes.
     */
    @Override
    public DeviceBindResult bindDevice(String code, String bindCode, String fwVersion, String hardWare, String deviceIp, String netMask, String subscribeMode, String imei, String userId, int timeout) throws BusinessException {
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
        result.setDeviceName("");
        result.setUserAccount("");
        result.setRecordSaveDays("");
        result.setStreamType("");
        result.setServiceTime("");

        return result;
    }

    /**
     * Sends CheckUserNickname with userId through DmsApiClient and returns the int result.
     */
    @Override
    public int getDeviceCodeSetting(String userId, int timeout) throws BusinessException {
        CheckUserNickname request = new CheckUserNickname();
        request.data.userId = userId;

        CheckUserNickname.Response response = (CheckUserNickname.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return response.data.result;
    }

    /**
     * Returns false without sending a request.
     */
    @Override
    public boolean checkImageValidCode(String bindCode, String secretKey, String olderToken, int timeout) throws BusinessException {
        return false;
    }

    /**
     * The countdown text in the reply must be decimal, or Integer.parseInt throws
     * NumberFormatException. Light states are true only for "on".
     */
    @Override
    public SoundCameraStatusInfo getSirenLightsStatus(String deviceNo, String mobileTime, int timeout) throws BusinessException {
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
        info.setCountDownTime(Integer.parseInt(response.data.time));
        info.setClientLocalTime(TimeUtils.changeTimeStrToStamp(response.data.clientLocalTime));
        info.setWhiteLightOn("on".equals(response.data.whiteLight));
        info.setSearchLightOn("on".equals(response.data.searchLight));

        return info;
    }

    /**
     * Returns the address from the reply as is.
     */
    @Override
    public String getWifiCheckAddr(int timeout) throws BusinessException {
        WifiCheckAddrGet request = new WifiCheckAddrGet();
        request.data.token = getToken();

        WifiCheckAddrGet.Response response = (WifiCheckAddrGet.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return response.data.addr;
    }

    /**
     * isDisable is sent as the enable field that getArcBeepDisabled reads. Any non-null reply
     * gives true.
     */
    @Override
    public boolean setArcBeepDisabled(String ip, String deviceUser, String devPassword, boolean isDisable, int timeout) throws BusinessException {
        SetDisableBeepLinkage request = new SetDisableBeepLinkage();
        request.data.deviceId = ip;
        try {
            request.data.devUser = ApiRequestHelper.encode(deviceUser, ip);
            request.data.devPassword = ApiRequestHelper.encode(devPassword, ip);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.enable = isDisable;

        SetDisableBeepLinkage.Response response = (SetDisableBeepLinkage.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    /**
     * mobileIp is sent as the config content, and the result text is returned.
     */
    @Override
    public String updatePhoneConfig(String mobileIp, int timeout) throws BusinessException {
        UpdatePhoneConfig request = new UpdatePhoneConfig();
        request.data.configContent = mobileIp;

        UpdatePhoneConfig.Response response = (UpdatePhoneConfig.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return response.data.result;
    }

    /**
     * Sends the external alarm flag through DmsApiClient; null reply throws and missing data gives
     * false.
     */
    @Override
    public boolean setArcPartExtAlarm(String deviceId, String deviceUser, String devPassword, String sn, boolean isShareWithFamily, int timeout) throws BusinessException {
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

        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    /**
     * pushId is sent as the client local time.
     */
    @Override
    public SoundCameraStatusInfo startSiren(String bindCode, String pushId, int timeout) throws BusinessException {
        SirenStart request = new SirenStart();
        request.data.token = getToken();
        request.data.deviceId = bindCode;
        request.data.clientLocalTime = pushId;

        SirenStart.Response response = (SirenStart.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        SoundCameraStatusInfo info = new SoundCameraStatusInfo();
        // Here time is used as returned, without the parsing done in getSirenLightsStatus.
        // The device id is not set on this info.
        info.setCountDownTime(response.data.time);
        info.setClientLocalTime(TimeUtils.changeTimeStrToStamp(response.data.clientLocalTime));

        return info;
    }

    /**
     * Success requires return code "0".
     */
    @Override
    public boolean setMusicVolume(String deviceId, int doorbellVolume, int timeout) throws BusinessException {
        SetDoorbellMusicVolume request = new SetDoorbellMusicVolume();
        request.data.token = getToken();
        request.data.deviceId = deviceId;
        request.data.percent = doorbellVolume;

        SetDoorbellMusicVolume.Response response = (SetDoorbellMusicVolume.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }

        return true;
    }

    /**
     * userCode and bindDevName are encoded as credentials. ftpPort is sent as the serial and
     * strDevGBId as the new name.
     */
    @Override
    public boolean setArcPartName(String bindCode, String userCode, String bindDevName, String ftpPort, String strDevGBId, int timeout) throws BusinessException {
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.deviceId = bindCode;
        try {
            request.data.devUser = ApiRequestHelper.encode(userCode, bindCode);
            request.data.devPassword = ApiRequestHelper.encode(bindDevName, bindCode);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.sn = ftpPort;
        request.data.name = strDevGBId;

        UpdateSmartDev.Response response = (UpdateSmartDev.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        // As in setArcPartExtAlarm, missing data yields false and only a null reply throws.
        if (response.data != null) {
            return response.data.result;
        }
        return false;
    }

    /**
     * token is sent as the serial of the accessory.
     */
    @Override
    public ArcPartUpgrade getArcPartUpgrade(String deviceId, String token, int timeout) throws BusinessException {
        GetAddApInfo request = new GetAddApInfo();
        request.data.deviceId = deviceId;
        request.data.sn = token;

        GetAddApInfo.Response response = (GetAddApInfo.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toArcPartUpgrade(response.data);
    }

    /**
     * alarmMode is sent as the index of the communication entry to remove.
     */
    @Override
    public boolean deleteArcPhone(String deviceId, String deviceUser, String devPassword, int alarmMode, int timeout) throws BusinessException {
        DeleteCommunicationList request = new DeleteCommunicationList();
        request.data.deviceId = deviceId;
        try {
            request.data.devUser = ApiRequestHelper.encode(deviceUser, deviceId);
            request.data.devPassword = ApiRequestHelper.encode(devPassword, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        request.data.index = alarmMode;

        DeleteCommunicationList.Response response = (DeleteCommunicationList.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    /**
     * totalBytes and usedBytes are boxed into a two-entry list: total 64 and used 16 give [64,
     * 16].
     */
    @Override
    public List<Long> getStorageCapacity(String ip, int timeout) throws BusinessException {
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

    /**
     * Sends SubscribeDeviceErrorCheck with credentials encoded against the device code. True needs
     * reply data.
     */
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
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return true;
    }

    /**
     * devPassword and token are encoded as devUser and devPassword, and deviceUser is sent as the
     * room id.
     */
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
        request.data.roomId = deviceUser;

        GetSmartDevInfo.Response response = (GetSmartDevInfo.Response) DmsApiClient.getInstance().request(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }

        return ResponseConverter.toAlarmPartList(response.data);
    }

    /**
     * Sends only the old key with no new key, unlike addSecretKey. Success requires return code
     * "0".
     */
    @Override
    public boolean deleteSecretKey(String bindCode, String oldSecretKey, int timeout) throws BusinessException {
        SetRecordSecretKey request = new SetRecordSecretKey();
        request.data.token = getToken();
        request.data.deviceId = bindCode;
        request.data.oldSecretKey = oldSecretKey;

        SetRecordSecretKey.Response response = (SetRecordSecretKey.Response) ApiRequestHelper.request(request, timeout);
        if (response == null || !"0".equals(response.getApiRetCode())) {
            throw new BusinessException(9);
        }

        return true;
    }

}
