/*
 * Implements CloudServiceApi as a long list of cloud calls, each of which builds one typed request
 * object, fills its data fields from the arguments and sends it. Most calls go through the shared
 * ApiClient2 client with the caller's timeout. A few account, help, feedback and platform calls go
 * through CloudRequestSender, which each such method sets up with config value 101 and gives the
 * access key to before sending. A null response, and in most methods a null data block, raises
 * BusinessException(9); results are copied into app entities by hand or by AccountConverter, often
 * through JSON. Alarm-hub calls encrypt the hub account with hubAuth, and part settings share
 * updateSmartDev. setServerUrl, setHost, setAuth, setLoginAuth and configureClient change the
 * host, auth and app settings of the shared clients that every later request uses.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.talberel.autonet.dhplaysdkmodule.bean.GetCountriesResp;
import com.talberel.autonet.dhplaysdkmodule.bean.GetRegisterInfoResp;
import com.google.gson.reflect.TypeToken;
import com.telberen.client.api.dclouddms.alarmgateway.AddCommunicationList;
import com.telberen.client.api.dclouddms.alarmgateway.AddRoom;
import com.telberen.client.api.dclouddms.alarmgateway.AddScenseMode;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteCommunicationList;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteRoom;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteScenseMode;
import com.telberen.client.api.dclouddms.alarmgateway.DeleteSmartDev;
import com.telberen.client.api.dclouddms.alarmgateway.GetCellular;
import com.telberen.client.api.dclouddms.alarmgateway.SetAllAreaAlarmMode;
import com.telberen.client.api.dclouddms.alarmgateway.SetCellular;
import com.telberen.client.api.dclouddms.alarmgateway.SetDisableBeepLinkage;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateAreaArmMode;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateChassisIntrusion;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateGateway;
import com.telberen.client.api.dclouddms.alarmgateway.SetWiredNetwork;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateCommunicationList;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateRoom;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateScenseMode;
import com.telberen.client.api.dclouddms.alarmgateway.UpdateSmartDev;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAccessoryStatus;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAddApInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAllAreaRoomInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetOneNetworkInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAreaArmModeInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetChassisIntrusion;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetDisableBeepLinkage;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetCommunicationList;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetScenseMode;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevInfo;
import com.telberen.client.api.dclouddms.alarmgateway.GetWiredNetwork;
import com.telberen.client.api.cloud.file.GetFileToken;
import com.telberen.client.api.cloud.message.DeleteApAlarmMessage;
import com.telberen.client.api.cloud.message.DeleteApAlarmMessageByTime;
import com.telberen.client.api.cloud.message.DeleteDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.DeleteDeviceAlarmMessageByTime;
import com.telberen.client.api.cloud.message.DeleteVideoMessage;
import com.telberen.client.api.cloud.message.GetApAlarmMessage;
import com.telberen.client.api.cloud.message.GetApLinkageMessage;
import com.telberen.client.api.cloud.message.GetDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.GetDeviceLatestAlarmMessage;
import com.telberen.client.api.cloud.message.GetSystemMessageDetail;
import com.telberen.client.api.cloud.message.GetSystemMessageList;
import com.telberen.client.api.cloud.message.GetUserLatestMessage;
import com.telberen.client.api.cloud.message.GetUserPushMessageDetail;
import com.telberen.client.api.cloud.message.GetUserPushMessageList;
import com.telberen.client.api.cloud.message.GetVideoMessageList;
import com.telberen.client.api.cloud.record.DeleteCloudRecordByRecordIds;
import com.telberen.client.api.cloud.record.DeleteCloudRecordByTime;
import com.telberen.client.api.cloud.record.QueryCloudRecordBitmap;
import com.telberen.client.api.cloud.record.QueryCloudRecords;
import com.telberen.client.api.common.service.GetNoticeList;
import com.telberen.client.api.common.service.GetServerConfig;
import com.telberen.client.api.common.validcode.CheckImageValidCode;
import com.telberen.client.api.common.validcode.CheckValidCode;
import com.telberen.client.api.common.validcode.GetImageValidCode;
import com.telberen.client.api.common.validcode.GetValidCode;
import com.telberen.client.api.dclouduser.share.getShareDeviceByOwnerEmail;
import com.telberen.client.api.dclouduser.account.AccountUpGrade;
import com.telberen.client.api.dclouduser.devicemanager.SetStreamConfig;
import com.telberen.client.api.dclouduser.devicemanager.UnBindDevice;
import com.telberen.client.api.dclouduser.room.AddUserIntoRoom;
import com.telberen.client.api.dclouduser.room.CheckUserByEmail;
import com.telberen.client.api.dclouduser.room.DelUserIntoRoom;
import com.telberen.client.api.dclouduser.room.GetRoomByRoomId;
import com.telberen.client.api.dclouduser.room.GetRoomList;
import com.telberen.client.api.dclouduser.share.SetBatchShareDevice;
import com.telberen.client.api.dclouduser.account.CheckAccountOwner;
import com.telberen.client.api.dclouduser.account.CheckAccountState;
import com.telberen.client.api.dclouduser.help.AddFeedback;
import com.telberen.client.api.dclouduser.help.GetKeywordQueryNum;
import com.telberen.client.api.dclouduser.help.SetKeywordHighLight;
import com.telberen.client.api.dclouduser.help.UploadImageForFeedback;
import com.telberen.client.api.dclouduser.info.SetUnbindOrder;
import com.telberen.client.api.dclouduser.info.UpdatePhoneConfig;
import com.telberen.client.api.dclouduser.info.UploadImage;
import com.telberen.client.api.dclouduser.share.GetShareCompanyInfo;
import com.telberen.client.api.dclouduseroperate.reminder.MessagePush;
import com.telberen.client.api.device.ability.AbilityEnableConfig;
import com.telberen.client.api.device.ability.AbilityEnableQuery;
import com.telberen.client.api.device.doorbell.LinkageAdd;
import com.telberen.client.api.device.doorbell.LinkageByBellIdGet;
import com.telberen.client.api.device.doorbell.LinkageByDoorIdGet;
import com.telberen.client.api.device.doorbell.LinkageDelete;
import com.telberen.client.api.device.doorbell.LinkedBellTestRing;
import com.telberen.client.api.device.info.GetPushRemindSwitch;
import com.telberen.client.api.device.info.SetPushRemindSwitch;
import com.telberen.client.api.device.list.DeviceBasicListPageGet;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceIds;
import com.telberen.client.api.device.manage.DeleteBind;
import com.telberen.client.api.device.manage.DeviceInfoBind;
import com.telberen.client.api.device.manage.GetCode;
import com.telberen.client.api.device.manage.GetDeviceInfoBind;
import com.telberen.client.api.device.manager.DeviceNameModify;
import com.telberen.client.api.device.manager.DeviceVersionGet;
import com.telberen.client.api.device.manager.UserDeviceBind;
import com.telberen.client.api.device.manager.UserDeviceInfoToBindGet;
import com.telberen.client.api.dclouddms.alarmgateway.AddSmartDev;
import com.telberen.client.api.device.manager.DeviceBindBackup;
import com.telberen.client.api.device.manager.DeviceErrorCheckSubscribe;
import com.telberen.client.api.device.manager.DeviceMessageSubscribe;
import com.telberen.client.api.device.password.PasswordModify;
import com.telberen.client.api.device.password.VerifyPassword;
import com.telberen.client.api.device.time.TimeZoneConfigByDay;
import com.telberen.client.api.device.time.TimeZoneConfigByWeek;
import com.telberen.client.api.device.time.TimeZoneQueryByDay;
import com.telberen.client.api.dmss.manage.UserDeviceAdd;
import com.telberen.client.api.dmss.manage.UserDeviceDel;
import com.telberen.client.api.dmss.manage.UserDeviceModify;
import com.telberen.client.api.dmss.manage.UserDevicesGet;
import com.telberen.client.api.share.device.DeviceShareGetPlus;
import com.telberen.client.api.share.device.ShareDeviceAdd;
import com.telberen.client.api.share.device.ShareDeviceDelete;
import com.telberen.client.api.things.ap.ExecuteApUpgrade;
import com.telberen.client.api.things.ap.GetApUpgradeProgress;
import com.telberen.client.api.things.control.GetGear;
import com.telberen.client.api.things.control.SetGear;
import com.telberen.client.api.things.control.StartSiren;
import com.telberen.client.api.things.control.StopSiren;
import com.telberen.client.api.things.enable.TransferGetEnable;
import com.telberen.client.api.things.enable.TransferSetEnable;
import com.telberen.client.api.things.media.SecretKeyAdd;
import com.telberen.client.api.things.media.SecretKeyDelete;
import com.telberen.client.api.things.media.SecretKeyVerify;
import com.telberen.client.api.things.ptz.PtzMove;
import com.telberen.client.api.play.AccessControlGroupsGet;
import com.telberen.client.api.play.DeviceCodeVerify;
import com.telberen.client.api.play.DoorOpen;
import com.telberen.client.api.play.LightEnableSet;
import com.telberen.client.api.things.record.GetLocalRecordBitmap;
import com.telberen.client.api.things.record.GetLocalRecords;
import com.telberen.client.api.transfer.alarm.MotionDetectParamGet;
import com.telberen.client.api.transfer.alarm.MotionDetectRegionSet;
import com.telberen.client.api.transfer.alarm.MotionDetectSensitiveSet;
import com.telberen.client.api.transfer.alarm.MotionDetectStallSet;
import com.telberen.client.api.transfer.alarm.PirRadiusGet;
import com.telberen.client.api.transfer.alarm.PirRadiusSet;
import com.telberen.client.api.transfer.device.AddSound;
import com.telberen.client.api.transfer.device.BellSoundQuery;
import com.telberen.client.api.transfer.device.ChannelsSirenStart;
import com.telberen.client.api.transfer.device.ChannelsSirenStop;
import com.telberen.client.api.transfer.device.DeleteSound;
import com.telberen.client.api.transfer.device.LightTimeGet;
import com.telberen.client.api.transfer.device.LightTimeSet;
import com.telberen.client.api.transfer.device.SearchLightTimeSectionGet;
import com.telberen.client.api.transfer.device.SearchLightTimeSectionSet;
import com.telberen.client.api.transfer.device.SearchLightWorkModeGet;
import com.telberen.client.api.transfer.device.SearchLightWorkModeSet;
import com.telberen.client.api.transfer.device.SirenLightsStatusQuery;
import com.telberen.client.api.transfer.device.StorageCapacityGet;
import com.telberen.client.api.transfer.device.StorageFormat;
import com.telberen.client.api.transfer.doorbell.BellMusicConfig;
import com.telberen.client.api.transfer.doorbell.BellMusicQuery;
import com.telberen.client.api.transfer.doorbell.MusicVolumeSizeConfig;
import com.telberen.client.api.transfer.doorbell.MusicVolumeSizeQuery;
import com.telberen.client.api.transfer.doorbell.ThirdRingTypeQuery;
import com.telberen.client.api.transfer.doorbell.ThirldRingTypeNotify;
import com.telberen.client.api.transfer.upgrade.RemoteUpgradePercentGet;
import com.telberen.client.api.transfer.upgrade.UpgradeExcute;
import com.telberen.client.api.transfer.upgrade.UpgradePercentGet;
import com.telberen.client.api.transfer.wifi.WifiCheckAddrGet;
import com.telberen.client.api.transfer.wifi.WifiCurrentConnectionInfo;
import com.telberen.client.api.transfer.wifi.WifiInfos;
import com.telberen.client.api.transfer.wifi.WifiOperate;
import com.telberen.client.api.user.account.BindEmailOrPhone;
import com.telberen.client.api.user.account.Cancellation;
import com.telberen.client.api.user.account.CheckCancellation;
import com.telberen.client.api.user.account.ExchangeEmailOrPhone;
import com.telberen.client.api.user.account.ExportAccountInfo;
import com.telberen.client.api.user.account.ForgetPassword;
import com.telberen.client.api.user.account.GetLoginHistory;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.Login;
import com.telberen.client.api.user.account.Logout;
import com.telberen.client.api.user.account.ModifyPassword;
import com.telberen.client.api.user.account.Register;
import com.telberen.client.api.user.account.ThirdAccountAuth;
import com.telberen.client.api.user.account.ThirdAccountBindEmailOrPhone;
import com.telberen.client.api.user.account.UnbindEmailOrPhone;
import com.telberen.client.api.user.account.UnbindThirdAccount;
import com.telberen.client.api.user.info.GetUserInfo;
import com.telberen.client.api.user.info.ModifyUserCountry;
import com.telberen.client.api.user.info.ModifyUserNickname;
import com.telberen.client.api.user.info.UpdateUserIcon;
import com.telberen.client.api.user.push.GetClientPushConfig;
import com.telberen.client.api.user.push.SetClientPushConfig;
import com.telberen.client.api.user.push.UpdateClientPushConfig;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.mm.android.mobilecommon.cloud.bean.AccountState;
import com.mm.android.mobilecommon.entity.ChannelsElement;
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
import com.mm.android.mobilecommon.login.LoginModule;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.utils.JsonUtil;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.StringUtils;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.android.mobilecommon.verifylogin.entity.AreaCodeBean;
import com.mm.android.mobilecommon.verifylogin.entity.CheckAccountOwnerInfo;
import com.mm.android.mobilecommon.verifylogin.network.ApiClient;
import com.mm.android.mobilecommon.verifylogin.network.LogicTPDataAdapter;

import provider.AppContext;
import app.cloud.CloudServiceApi;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 云服务实现
 */
public class CloudServiceImpl implements CloudServiceApi {

    /**
     * Reads the search light's work mode of deviceId with a SearchLightWorkModeGet request. A
     * missing response or data block raises BusinessException(9); otherwise
     * AccountConverter.toSearchLightWorkModeMap turns the data into the ResponseMapInfo the caller
     * gets. setSearchLightWorkMode writes the mode as an index string.
     */
    @Override
    public ResponseMapInfo getSearchLightWorkMode(String deviceId, int timeout) throws BusinessException {
        SearchLightWorkModeGet request = new SearchLightWorkModeGet();
        request.data.deviceId = deviceId;

        SearchLightWorkModeGet.Response response = (SearchLightWorkModeGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toSearchLightWorkModeMap(response.data);
    }

    /**
     * Sends the serial number and the sv value as the SN and SV fields of a DeviceInfoBind
     * request. Nothing is returned: only a null response raises BusinessException(9), so an answer
     * without a data block still counts as success and the method simply returns.
     */
    @Override
    public void bindDeviceInfo(String sn, String sv, int timeout) throws BusinessException {
        DeviceInfoBind request = new DeviceInfoBind();
        request.data.SN = sn;
        request.data.SV = sv;

        DeviceInfoBind.Response response = (DeviceInfoBind.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
    }

    /**
     * Asks the cloud for the bind information of deviceId, passing the code model, model name and
     * IMEI code as given. getDeviceAddInfo and checkDeviceOnline reuse this method with empty
     * strings for every field but deviceId and timeout. Only a null response raises
     * BusinessException(9) here; the response's data block is handed to
     * AccountConverter.toBindDeviceAddInfo to build the DeviceAddInfo.
     */
    @Override
    public DeviceAddInfo getDeviceBindInfo(String deviceId, String deviceCodeModel, String deviceModelName, String imeiCode, String requestId, int timeout) throws BusinessException {
        LogUtil.d("lyw","userDeviceInfoToBindGet is enter deviceId:"+deviceId+"--deviceCodeModel:"+deviceCodeModel+"--imeiCode:"+imeiCode+"--requestId:"+requestId+"--timeout:"+timeout);
        UserDeviceInfoToBindGet request = new UserDeviceInfoToBindGet();
        UserDeviceInfoToBindGet.RequestData data = request.data;
        data.deviceId = deviceId;
        data.deviceCodeModel = deviceCodeModel;
        data.deviceModelName = deviceModelName;
        data.imeiCode = imeiCode;

        UserDeviceInfoToBindGet.Response response = (UserDeviceInfoToBindGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }

        return AccountConverter.toBindDeviceAddInfo(response.data);
    }

    /**
     * Sends a Logout request carrying clientPushId. Unlike most calls in this class it does not
     * raise BusinessException(9) itself on a null response: it returns false then, and true for
     * any answer at all, whatever its data holds.
     */
    @Override
    public boolean logout(String clientPushId, int timeout) throws BusinessException {
        Logout request = new Logout();
        request.data.clientPushId = clientPushId;
        Logout.Response response = (Logout.Response) ApiClient2.getClient().sendRequest(request, timeout);
        return response != null;
    }

    /**
     * Removes shares of deviceId, narrowed to one channel when channelId is non-empty. Each
     * ShareInfo becomes one element carrying its account, account type and functions, in list
     * order. A null response raises BusinessException(9); otherwise the result is true, since the
     * answer's data is not read. addDeviceShare builds its share elements the same way.
     */
    @Override
    public boolean deleteDeviceShare(String deviceId, String channelId, List<ShareInfo> shareInfos, int timeout) throws BusinessException {
        ShareDeviceDelete request = new ShareDeviceDelete();
        request.data.deviceId = deviceId;

        // An empty or null channelId leaves the request's channelId at the value the new request
        // object already holds.
        if (!TextUtils.isEmpty(channelId)){
            request.data.channelId = channelId;
        }

        // With a null or empty shareInfos no list is built and request.data.shareInfos keeps the
        // request object's own value, rather than being set to an empty list.
        if (shareInfos != null && !shareInfos.isEmpty()){
            List<ShareDeviceDelete.RequestData.ShareInfosElement> list = new ArrayList<>();
            ShareDeviceDelete.RequestData.ShareInfosElement element;
            for (ShareInfo shareInfo : shareInfos) {
                element = new ShareDeviceDelete.RequestData.ShareInfosElement();
                element.account = shareInfo.getAccount();
                element.accountType = shareInfo.getAccountType();
                element.functions = shareInfo.getFunctions();
                list.add(element);
            }
            request.data.shareInfos = list;
        }
        ShareDeviceDelete.Response response = (ShareDeviceDelete.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /** The hub's heartbeat: its interval (heartbeatInterval, in seconds) and the missed beats (heartbeatOfflineTimes) after which it counts as offline. */
    @Override
    public boolean setArcHeartbeat(String deviceId, String devUser, String devPassword, int heartbeatInterval, int heartbeatOfflineTimes, int timeout) throws BusinessException {
        // Both hub credentials go through hubAuth, which encrypts them with deviceId; an encoding
        // failure there raises BusinessException(9) before anything is sent. The interval and
        // offline count are passed unchecked, and the response is only tested for null, so any
        // answer counts as success.
        UpdateGateway request = new UpdateGateway();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.heartbeatInterval = heartbeatInterval;
        request.data.heartbeatOfflineTimes = heartbeatOfflineTimes;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Shares several devices with one account in a single SetBatchShareDevice request.
     * operateType, functions and endTime are set once at request level, so they hold for every
     * device in deviceList. Each device element carries its serial number, name and encrypted user
     * name and password. A null response or data block raises BusinessException(9); otherwise the
     * cloud's userId from the answer is returned.
     */
    @Override
    public String setBatchShareDevice(List<DeviceEntity> deviceList, String account, String operateType,
                                       String functions, String endTime, int timeout) throws BusinessException {
        SetBatchShareDevice request = new SetBatchShareDevice();
        request.data.account = account;
        request.data.endTime = endTime;
        request.data.functions = functions;
        request.data.operateType = operateType;
        List<SetBatchShareDevice.RequestData.DeviceListElement> elements = new ArrayList<>();
        // deviceList is walked directly, so the caller must pass a non-null list; an empty list
        // sends an empty deviceList.
        for (DeviceEntity entity : deviceList) {
            SetBatchShareDevice.RequestData.DeviceListElement element = new SetBatchShareDevice.RequestData.DeviceListElement();
            // deviceCode takes the entity's serial number (getSN), the same value used below as
            // the encryption key for that device's credentials.
            element.deviceCode = entity.getSN();
            element.deviceName = entity.getDeviceName();
            try {
                // Each device's credentials are encrypted with its own serial number.
                element.devName = ApiRequestHelper.encrypt(entity.getUserName(), entity.getSN());
                element.devPassword = ApiRequestHelper.encrypt(entity.getRealPwd(), entity.getSN());
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            elements.add(element);
        }
        request.data.deviceList = elements;
        SetBatchShareDevice.Response response = (SetBatchShareDevice.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.userId;
    }

    /**
     * 解绑邮箱或手机号
     * @param accountInfo 解绑账号信息
     * @param timeout 接口超时时间
     */
    @Override
    public boolean unbindEmailOrPhone(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        // type is the type field of the account's type enum, and getValideCode supplies the code
        // sent as validCode. Only a null response raises BusinessException(9); the answer's data
        // is not read.
        UnbindEmailOrPhone request = new UnbindEmailOrPhone();
        request.data.type = accountInfo.getAccountType().type;
        request.data.account = accountInfo.getAccount();
        request.data.validCode = accountInfo.getValideCode();
        UnbindEmailOrPhone.Response response = (UnbindEmailOrPhone.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sets the device's time zone and area index with a TimeZoneConfigByDay request. Only a null
     * response raises BusinessException(9); the answer's data is not read. getSummerTimeInfo reads
     * these day-based settings back.
     */
    @Override
    public boolean setTimeZoneByDay(String deviceId, String areaIndex, String timeZone, String beginSunTime, String endSunTime, int timeout) throws BusinessException {
        TimeZoneConfigByDay request = new TimeZoneConfigByDay();
        TimeZoneConfigByDay.RequestData data = request.data;
        data.deviceId = deviceId;
        data.areaIndex = areaIndex;
        data.timeZone = timeZone;
        // The summer-time window is sent only when both begin and end are non-empty: passing
        // either one null or empty leaves both fields out of the request, so a half-filled window
        // is never sent. setTimeZoneByWeek, by contrast, always sends both.
        if (!TextUtils.isEmpty(beginSunTime) && !TextUtils.isEmpty(endSunTime)){
            request.data.beginSunTime = beginSunTime;
            request.data.endSunTime = endSunTime;
        }
        TimeZoneConfigByDay.Response response = (TimeZoneConfigByDay.Response)ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends type, account and valid code in a BindEmailOrPhone request, the same three fields
     * unbindEmailOrPhone sends. Only a null response raises BusinessException(9), and the answer's
     * data is not read.
     */
    @Override
    public boolean bindEmailOrPhone(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        BindEmailOrPhone request = new BindEmailOrPhone();
        request.data.type = accountInfo.getAccountType().type;
        request.data.account = accountInfo.getAccount();
        request.data.validCode = accountInfo.getValideCode();
        BindEmailOrPhone.Response response = (BindEmailOrPhone.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Queries the device's day-based time zone settings (TimeZoneQueryByDay). A missing response
     * or data block raises BusinessException(9); AccountConverter.toSummerTimeInfo turns the data
     * into the SummerTimeInfo returned.
     */
    @Override
    public SummerTimeInfo getSummerTimeInfo(String deviceId, int timeout) throws BusinessException {
        TimeZoneQueryByDay request = new TimeZoneQueryByDay();
        request.data.deviceId = deviceId;
        TimeZoneQueryByDay.Response response = (TimeZoneQueryByDay.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toSummerTimeInfo(response.data);
    }

    /** Whether the part partSn records on its linked camera when it alarms. */
    @Override
    public boolean setArcPartRecordEnable(String deviceId, String devUser, String devPassword, String partSn, boolean recordEnable, int timeout) throws BusinessException {
        // Only smartDevListRecordEnable is set on the fresh request; updateSmartDev then adds the
        // hub id, encrypted hub account and partSn, sends it and returns the cloud's result flag.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.smartDevListRecordEnable = recordEnable;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    /** Deletes the hub's area roomId. */
    @Override
    public boolean deleteArcArea(String deviceId, String devUser, String devPassword, int roomId, int timeout) throws BusinessException {
        // Unlike some hub calls, an answer without a data block also raises BusinessException(9).
        // The data is not read further, so any answer that has one counts as success and true is
        // returned.
        DeleteRoom request = new DeleteRoom();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.roomId = roomId;
        DeleteRoom.Response response = (DeleteRoom.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * packageUrl goes inside the request's nested content block rather than directly into data.
     * Both a null response and a null data block raise BusinessException(9); the answer is not
     * read further. getUpgradeStatus reads percent and status through UpgradePercentGet.
     */
    @Override
    public boolean executeUpgrade(String deviceId, String packageUrl, int timeout) throws BusinessException {
        UpgradeExcute request = new UpgradeExcute();
        request.data.deviceId = deviceId;
        request.data.content.packageUrl = packageUrl;
        UpgradeExcute.Response response = (UpgradeExcute.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Reads the share settings of deviceId, or of channelId within it, through DeviceShareGetPlus.
     * Unlike deleteDeviceShare and addDeviceShare, channelId is set even when null or empty. A
     * missing response or data block raises BusinessException(9);
     * AccountConverter.toDeviceShareInfo builds the result.
     */
    @Override
    public DeviceShareInfo getDeviceShareInfo(String deviceId, String channelId, int timeout) throws BusinessException {
        DeviceShareGetPlus request = new DeviceShareGetPlus();
        request.data.channelId = channelId;
        request.data.deviceId = deviceId;
        DeviceShareGetPlus.Response response = (DeviceShareGetPlus.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toDeviceShareInfo(response.data);
    }

    /** Adds the alarm phone number mobile, with the events it gets as SMS and as calls. */
    @Override
    public boolean addArcPhone(String deviceId, String devUser, String devPassword, String mobile, List<String> smsEventTypes, List<String> callEventTypes, int timeout) throws BusinessException {
        // The SMS and call event type lists are assigned as given, so a null list goes out as
        // null. The answer is only tested for null, so any response counts as success.
        // updateArcPhone sends the same fields plus an index to change an existing number.
        AddCommunicationList request = new AddCommunicationList();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.mobile = mobile;
        request.data.smsEventType = smsEventTypes;
        request.data.callEventType = callEventTypes;
        AddCommunicationList.Response response = (AddCommunicationList.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Fetches one system message by id and copies id, title, content, image URL and link URL into
     * a UniSystemMessageInfo. The time string from the answer goes through
     * TimeUtils.getResponseStamp to become a timestamp. Only a null response raises
     * BusinessException(9).
     */
    @Override
    public UniSystemMessageInfo getSystemMessage(long messageId, int timeout) throws BusinessException {
        GetSystemMessageDetail request = new GetSystemMessageDetail();
        request.data.msgId = messageId;
        GetSystemMessageDetail.Response response = (GetSystemMessageDetail.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        UniSystemMessageInfo systemMessageInfo = new UniSystemMessageInfo();
        systemMessageInfo.setId(response.data.msgId);
        systemMessageInfo.setTitle(response.data.title);
        systemMessageInfo.setContent(response.data.content);
        systemMessageInfo.setImgURL(response.data.imgUrl);
        systemMessageInfo.setURL(response.data.url);
        systemMessageInfo.setTime(TimeUtils.getResponseStamp(response.data.time));
        return systemMessageInfo;
    }

    /**
     * Sends account type, account, valid code and the new password as given in a ForgetPassword
     * request. Only a null response raises BusinessException(9); any other answer returns true
     * without its data being read.
     */
    @Override
    public boolean resetPassword(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        ForgetPassword request = new ForgetPassword();
        request.data.type = accountInfo.getAccountType().type;
        request.data.account = accountInfo.getAccount();
        request.data.validCode = accountInfo.getValideCode();
        request.data.password = accountInfo.getPassword();
        ForgetPassword.Response response = (ForgetPassword.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * stall is placed in the nested content block for deviceId and channelId and passed unchecked.
     * Only a null response raises BusinessException(9), so any other answer returns true.
     */
    @Override
    public boolean setMotionDetectStall(String deviceId, String channelId, int stall, int timeout) throws BusinessException {
        MotionDetectStallSet request = new MotionDetectStallSet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.content.stall = stall;
        MotionDetectStallSet.Response response = (MotionDetectStallSet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Writes the push reminder flag of deviceId and channelId. Only a null response raises
     * BusinessException(9). getPushRemindSwitch reads the same enable flag back.
     */
    @Override
    public boolean setPushRemindSwitch(String deviceId, String channelId, boolean enable, int timeout) throws BusinessException {
        SetPushRemindSwitch request = new SetPushRemindSwitch();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.enable = enable;
        SetPushRemindSwitch.Response response = (SetPushRemindSwitch.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /** The listed hubs' state, each with its parts (tagged with the hub's serial). */
    @Override
    public List<ArcDeviceInfo> queryArcDevices(List<ArcDeviceReq> requests, int timeout) throws BusinessException {
        // One GetListInfo request carries a ParamElement for each hub in requests, in list order,
        // each with credentials encrypted against that hub's own id. A single encoding failure in
        // hubAuth therefore aborts the whole query with BusinessException(9) before anything is
        // sent. requests must be non-null; an empty list sends an empty param list.
        GetListInfo request = new GetListInfo();
        for (ArcDeviceReq req : requests) {
            GetListInfo.RequestData.ParamElement param = new GetListInfo.RequestData.ParamElement();
            param.deviceId = req.getDeviceId();
            param.devUser = hubAuth(req.getDevUser(), req.getDeviceId());
            param.devPassword = hubAuth(req.getDevPassword(), req.getDeviceId());
            request.data.param.add(param);
        }
        GetListInfo.Response response = (GetListInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // convertByJson maps the answer's results through JSON onto the element type the TypeToken
        // carries; the anonymous TypeToken subclass is how Gson keeps the generic
        // List<ArcDeviceInfo> type at runtime, which a plain class literal cannot.
        List<ArcDeviceInfo> hubs = (List<ArcDeviceInfo>) AccountConverter.convertByJson(response.data.results, new TypeToken<List<ArcDeviceInfo>>() {}.getType());
        for (ArcDeviceInfo hub : hubs) {
            // For each hub, every part in its system info list gets that hub's deviceId as device
            // serial, so parts from several hubs stay distinguishable once they leave this method.
            for (AlarmPartEntity part : hub.getSystemInfoList()) {
                part.setDeviceSn(hub.getDeviceId());
            }
        }
        return hubs;
    }

    @Override
    public Boolean confirmPrivacyConsent(Boolean aBoolean, String s, String s1, String s2) throws BusinessException {
        return true;
    }

    /**
     * Reads the push reminder flag of deviceId and channelId. A missing response or data block
     * raises BusinessException(9); otherwise the answer's enable boolean is returned as is.
     * setPushRemindSwitch writes the same flag.
     */
    @Override
    public boolean getPushRemindSwitch(String deviceId, String channelId, int timeout) throws BusinessException {
        GetPushRemindSwitch request = new GetPushRemindSwitch();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        GetPushRemindSwitch.Response response = (GetPushRemindSwitch.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return response.data.enable;
    }

    /**
     * Unlike setTimeZoneByDay, the summer-time begin and end are always placed in the request,
     * even when null or empty, so the week-based call cannot leave them out. Only a null response
     * raises BusinessException(9).
     */
    @Override
    public boolean setTimeZoneByWeek(String deviceId, String areaIndex, String timeZone, String beginSunTime, String endSunTime, int timeout) throws BusinessException {
        TimeZoneConfigByWeek request = new TimeZoneConfigByWeek();
        TimeZoneConfigByWeek.RequestData data = request.data;
        data.deviceId = deviceId;
        data.areaIndex = areaIndex;
        data.timeZone = timeZone;
        data.beginSunTime = beginSunTime;
        data.endSunTime = endSunTime;
        TimeZoneConfigByWeek.Response response = (TimeZoneConfigByWeek.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }


    /** Whether the part partSn lights its indicator. */
    @Override
    public boolean setArcPartLedIndication(String deviceId, String devUser, String devPassword, String partSn, boolean ledIndication, int timeout) throws BusinessException {
        // Only smartDevListLedIndication is set here; updateSmartDev fills in the hub id, the
        // encrypted account and the part serial, then returns the cloud's result flag rather than
        // a plain true.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.smartDevListLedIndication = ledIndication;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    /**
     * Sets the areas roomIds (every area when empty) to the given mode ("T" away, "p1" home, "D" disarm) with
     * the given profile ("Auto", or "Force" to arm despite faults). armResult 0: the areas took the mode.
     */
    @Override
    public ArcSetModeBean setArcAreaMode(String deviceId, String devUser, String devPassword, String profile, String mode, List<Integer> roomIds, int timeout) throws BusinessException {
        // mode, profile and roomIds are passed to SetAllAreaAlarmMode as given, with no check
        // against the known values. A missing response or data block raises BusinessException(9);
        // the data is then mapped through JSON onto ArcSetModeBean. getArcSetModeDetail calls this
        // method with the same arguments.
        SetAllAreaAlarmMode request = new SetAllAreaAlarmMode();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.profile = profile;
        request.data.mode = mode;
        request.data.roomIds = roomIds;
        request.data.name = devUser;
        request.data.pwd = devPassword;
        SetAllAreaAlarmMode.Response response = (SetAllAreaAlarmMode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (ArcSetModeBean) AccountConverter.convertByJson(response.data, ArcSetModeBean.class);
    }

    /**
     * Returns the volume percent the device reports through MusicVolumeSizeQuery. A missing
     * response or data block raises BusinessException(9). setMusicVolume writes the same percent
     * field.
     */
    @Override
    public int getMusicVolume(String deviceId, int timeout) throws BusinessException {
        MusicVolumeSizeQuery request = new MusicVolumeSizeQuery();
        request.data.deviceId = deviceId;
        MusicVolumeSizeQuery.Response response = (MusicVolumeSizeQuery.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return response.data.percent;
    }

    /** Adds an area named roomName to the hub; returns its id. */
    @Override
    public int addArcArea(String deviceId, String devUser, String devPassword, String roomName, int timeout) throws BusinessException {
        // Sends the area name with the hub id and the encrypted hub account. A missing response or
        // data block raises BusinessException(9); the id the answer gives in data.roomId is
        // returned, and deleteArcArea and setArcAreaMode take such ids.
        AddRoom request = new AddRoom();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.roomName = roomName;
        request.data.name = devUser;
        request.data.pwd = devPassword;
        AddRoom.Response response = (AddRoom.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.roomId;
    }

    /**
     * Lists the Wi-Fi networks the device reports through WifiInfos. A missing response or data
     * block raises BusinessException(9); AccountConverter.toWifiConfig receives the whole
     * response, not just its data block.
     */
    @Override
    public WifiConfig getWifiConfig(String deviceId, int timeout) throws BusinessException {
        WifiInfos request = new WifiInfos();
        request.data.deviceId = deviceId;
        WifiInfos.Response response = (WifiInfos.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toWifiConfig(response);
    }

    /**
     * Checks whether the account can be cancelled. A missing response or data block raises
     * BusinessException(9). Three flags are copied: bound devices, shared devices and open
     * platform user, from bHaveBindDev, bHaveShareDev and bOpenUser.
     */
    @Override
    public AccountCancellationInfo getCancellationStatus(int timeout) throws BusinessException {
        CheckCancellation request = new CheckCancellation();
        CheckCancellation.Response response = (CheckCancellation.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        AccountCancellationInfo accountCancellationInfo = new AccountCancellationInfo();
        accountCancellationInfo.setHasBindDev(response.data.bHaveBindDev);
        accountCancellationInfo.setHasShareDev(response.data.bHaveShareDev);
        accountCancellationInfo.setOpenPlatformUser(response.data.bOpenUser);
        return accountCancellationInfo;
    }

    @Override
    public RoomMemberBean getUserByEmail(String userEmail, int timeout) throws BusinessException {
        // Looks up a user by e-mail address. A missing response or data block raises
        // BusinessException(9). Only user id, open user id and name are copied into the
        // RoomMemberBean; the e-mail itself is not set on it, unlike in addRoomMember.
        CheckUserByEmail request = new CheckUserByEmail();
        request.data.userEmail = userEmail;
        CheckUserByEmail.Response response = (CheckUserByEmail.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        RoomMemberBean bean = new RoomMemberBean();
        bean.setUserId(response.data.userId);
        bean.setUserOpenUserId(response.data.userOpenUserId);
        bean.setUserName(response.data.userName);
        return bean;
    }

    @Override
    public boolean modifyPassword(String oldPassword, String newPassword, int timeout) throws BusinessException {
        // Sends the old and new password as given in a ModifyPassword request. Only a null
        // response raises BusinessException(9); any other answer returns true.
        ModifyPassword request = new ModifyPassword();
        request.data.oldPassword = oldPassword;
        request.data.newPassword = newPassword;
        ModifyPassword.Response response = (ModifyPassword.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Reads the Wi-Fi connection the device currently uses. A missing response or data block
     * raises BusinessException(9); AccountConverter.toCurWifiInfo gets the whole response.
     */
    @Override
    public CurWifiInfo getCurrentWifi(String deviceId, int timeout) throws BusinessException {
        WifiCurrentConnectionInfo request = new WifiCurrentConnectionInfo();
        request.data.deviceId = deviceId;
        WifiCurrentConnectionInfo.Response response = (WifiCurrentConnectionInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toCurWifiInfo(response);
    }

    /**
     * Stops the siren on the listed channels, which go into the nested content block. Only a null
     * response raises BusinessException(9). startChannelsSiren starts it with the same kind of
     * channel list.
     */
    @Override
    public boolean stopChannelsSiren(String deviceId, List<Integer> channels, int timeout) throws BusinessException {
        ChannelsSirenStop request = new ChannelsSirenStop();
        request.data.deviceId = deviceId;
        request.data.content.channels = channels;
        ChannelsSirenStop.Response response = (ChannelsSirenStop.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean changeDevicePassword(String deviceId, String username, String oldPassword, String newPassword, int timeout) throws BusinessException {
        // username, old password and new password are sent as given in a PasswordModify request.
        // Both a null response and a null data block raise BusinessException(9); the data is not
        // read further, so success is always true.
        PasswordModify request = new PasswordModify();
        request.data.deviceId = deviceId;
        request.data.username = username;
        request.data.oldPassword = oldPassword;
        request.data.newPassword = newPassword;
        PasswordModify.Response response = (PasswordModify.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean updateDeviceAlias(String s, String s1, String s2, String s3, int i) throws BusinessException {
        return false;
    }

    /**
     * Sends the new nickname as given. Only a null response raises BusinessException(9); any other
     * answer returns true.
     */
    @Override
    public boolean modifyUserNickname(String nickname, int timeout) throws BusinessException {
        ModifyUserNickname request = new ModifyUserNickname();
        request.data.nickname = nickname;
        ModifyUserNickname.Response response = (ModifyUserNickname.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public SubscribeFullBean getSubscribeDetail(String s, String s1, int i) throws BusinessException {
        return null;
    }

    /** Removes the part partSn from the hub. */
    @Override
    public boolean deleteArcPart(String deviceId, String devUser, String devPassword, String partSn, int timeout) throws BusinessException {
        // Removes the part by serial number. A missing response or data block raises
        // BusinessException(9); otherwise the answer's own result flag is returned, so false comes
        // from the cloud's answer, not from a failed send, which throws instead.
        DeleteSmartDev request = new DeleteSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.sn = partSn;
        DeleteSmartDev.Response response = (DeleteSmartDev.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    /** The launch (radio) power of the part partSn. */
    @Override
    public boolean setArcPartRssi(String deviceId, String devUser, String devPassword, String partSn, int rssi, int timeout) throws BusinessException {
        // Only smartDevListRssi is set; the value is passed to updateSmartDev unchecked, and that
        // helper adds hub id, account and serial before sending.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.smartDevListRssi = rssi;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    /**
     * Sends through CloudRequestSender, set up and given the access key first as the other sender
     * calls here do. A null response or missing data raises BusinessException(9).
     */
    @Override
    public CheckAccountOwnerInfo checkAccountOwner(String account, String areaCode, String extra, int timeout) throws BusinessException {
        // Only account and areaCode are set on the request; extra reaches the cloud only as the
        // sixth setup argument of the sender below.
        CheckAccountOwner request = new CheckAccountOwner();
        CheckAccountOwner.RequestData data = request.data;
        data.account = account;
        data.areaCode = areaCode;
        CloudRequestSender.getSender().setup(AppContext.getConfig().getConfigValue(101), "phone", "", "", "", extra, 1);
        CloudRequestSender.getSender().setAccessKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        CheckAccountOwner.Response response = (CheckAccountOwner.Response) CloudRequestSender.getSender().send(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        // Three flags are copied from the answer into CheckAccountOwnerInfo: upgradeable, the
        // register flag and isNotExist, the last one through setNotExist. checkAccountUpgradeable
        // sends the same request type but keeps only upgradeable.
        CheckAccountOwnerInfo info = new CheckAccountOwnerInfo();
        info.setUpgradeable(response.data.upgradeable);
        info.setImouRegister(response.data.imouRegister);
        info.setNotExist(response.data.isNotExist);
        return info;
    }

    @Override
    public boolean modifyDevicePassword(String s, String s1, String s2, int i, String s3, int i1) throws BusinessException {
        return false;
    }

    /** Whether the hub checks its system before arming. */
    @Override
    public boolean getArcSystemCheckEnable(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // Reads the hub's arm-mode info but returns only systemStatusCheckEnable. Only a null
        // response raises BusinessException(9); an answer without a data block reads as false
        // rather than as an error. setArcSystemCheckEnable writes the flag through
        // UpdateAreaArmMode.
        GetAreaArmModeInfo request = new GetAreaArmModeInfo();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        GetAreaArmModeInfo.Response response = (GetAreaArmModeInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return response.data != null && response.data.systemStatusCheckEnable;
    }

    @Override
    public List<UniClientLoginInfo> getClientLoginList(int count, int timeout) throws BusinessException {
        // count is the number of login history entries asked for. A missing response or data block
        // raises BusinessException(9); AccountConverter.toClientLoginInfos builds the list from
        // the whole response.
        GetLoginHistory request = new GetLoginHistory();
        request.data.count = count;
        GetLoginHistory.Response response = (GetLoginHistory.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toClientLoginInfos(response);
    }

    @Override
    public boolean operateDeviceWifi(String deviceId, String ssid, String bssid, String link, String password, int timeout) throws BusinessException {
        // SSID, BSSID, the link value and password go into the nested content block as given. Only
        // a null response raises BusinessException(9), so any answer returns true.
        WifiOperate request = new WifiOperate();
        WifiOperate.RequestData data = request.data;
        data.deviceId = deviceId;
        data.content.BSSID = bssid;
        data.content.SSID = ssid;
        data.content.link = link;
        data.content.password = password;
        WifiOperate.Response response = (WifiOperate.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /** The maintenance companies the cloud offers (GetShareCompanyInfo). */
    @Override
    public List<MaintainServiceInfo> getMaintainServices(int timeout) throws BusinessException {
        // The request carries no fields of its own. A missing response or data block raises
        // BusinessException(9). Each companyInfos element becomes one MaintainServiceInfo with id,
        // name, address, e-mail, telephone and logo, in the order of the answer.
        GetShareCompanyInfo.Response response = (GetShareCompanyInfo.Response) ApiClient2.getClient().sendRequest(new GetShareCompanyInfo(), timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        List<MaintainServiceInfo> infos = new ArrayList<>();
        for (GetShareCompanyInfo.ResponseData.CompanyInfosElement e : response.data.companyInfos) {
            MaintainServiceInfo info = new MaintainServiceInfo();
            info.setCompanyId(e.companyId);
            info.setCompanyName(e.companyName);
            info.setCompanyAddress(e.companyAddress);
            info.setCompanyEmail(e.companyEmail);
            info.setCompanyTelephone(e.companyTelephone);
            info.setCompanyLogo(e.companyLogo);
            infos.add(info);
        }
        return infos;
    }

    /**
     * Reads one enable switch, named by type, of deviceId and channelId. The answer's enable is a
     * string: only "on" maps to true and any other non-empty value to false, while a missing or
     * empty value raises BusinessException(9). setDeviceEnable writes the same "on" and "off"
     * strings.
     */
    @Override
    public boolean getDeviceEnable(String deviceId, String channelId, String type, int timeout) throws BusinessException {
        TransferGetEnable request = new TransferGetEnable();
        TransferGetEnable.RequestData data = request.data;
        data.deviceId = deviceId;
        data.channelId = channelId;
        data.type = type;
        TransferGetEnable.Response response = (TransferGetEnable.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null || TextUtils.isEmpty(response.data.enable)){
            throw new BusinessException(9);
        }
        return "on".equals(response.data.enable);
    }

    /**
     * Unlike most calls, a missing deviceList also raises BusinessException(9), besides a missing
     * response or data block; AccountConverter.toLocalDeviceEntities then gets the whole response,
     * so an empty list reaches it only when the cloud sends one.
     */
    @Override
    public List<LocalDeviceToCloudEntity> getLocalDeviceBindings(int timeout) throws BusinessException {
        UserDevicesGet request = new UserDevicesGet();
        UserDevicesGet.Response response = (UserDevicesGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null || response.data.deviceList == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toLocalDeviceEntities(response);
    }

    @Override
    public UniUserInfo bindThirdAccountEmailOrPhone(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        // Sends type, account and valid code, as bindEmailOrPhone does, but in a
        // ThirdAccountBindEmailOrPhone request. A missing response or data block raises
        // BusinessException(9); AccountConverter.toThirdBindUserInfo builds the user info.
        ThirdAccountBindEmailOrPhone request = new ThirdAccountBindEmailOrPhone();
        request.data.type = accountInfo.getAccountType().type;
        request.data.account = accountInfo.getAccount();
        request.data.validCode = accountInfo.getValideCode();
        ThirdAccountBindEmailOrPhone.Response response = (ThirdAccountBindEmailOrPhone.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toThirdBindUserInfo(response);
    }

    /**
     * Reads the light time setting of deviceId. A missing response or data block raises
     * BusinessException(9); AccountConverter.toLightTimeMap turns the data into a ResponseMapInfo.
     * setLightTime writes an index string.
     */
    @Override
    public ResponseMapInfo getLightTime(String deviceId, int timeout) throws BusinessException {
        LightTimeGet request = new LightTimeGet();
        request.data.deviceId = deviceId;
        LightTimeGet.Response response = (LightTimeGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toLightTimeMap(response.data);
    }

    @Override
    public boolean deleteCloudRecords(List<RecordInfo> recordInfos, String deviceId, String channelId, String type, int timeout) throws BusinessException {
        // Each RecordInfo contributes its id and region, in list order, to the records list the
        // new request already holds. A missing response or data block raises BusinessException(9);
        // the data is not read further.
        DeleteCloudRecordByRecordIds request = new DeleteCloudRecordByRecordIds();
        for (RecordInfo info : recordInfos){
            DeleteCloudRecordByRecordIds.RequestData.RecordsElement recordInfo = new DeleteCloudRecordByRecordIds.RequestData.RecordsElement();
            recordInfo.recordId = info.getId();
            recordInfo.region = info.getRegion();
            request.data.records.add(recordInfo);
        }
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.type = type;
        DeleteCloudRecordByRecordIds.Response response = (DeleteCloudRecordByRecordIds.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<ServerInfo> getServerList(int timeout) throws BusinessException {
        // type is sent as an empty string. A missing response or data block raises
        // BusinessException(9). Each services entry becomes a ServerInfo with its type, its host
        // stored as ip, and its port, in the order of the answer.
        GetServerConfig request = new GetServerConfig();
        request.data.type = "";
        GetServerConfig.Response response = (GetServerConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        List<ServerInfo> serverInfos = new ArrayList<>();
        for (int i = 0; i < response.data.services.size(); i++){
            ServerInfo serverInfo = new ServerInfo();
            serverInfo.setType(response.data.services.get(i).type);
            serverInfo.setIp(response.data.services.get(i).host);
            serverInfo.setPort(response.data.services.get(i).port);
            serverInfos.add(serverInfo);
        }
        return serverInfos;
    }

    @Override
    public boolean deleteDeviceAlarmMessagesByTime(String deviceId, String channelId, String beginTime, String endTime, int timeout) throws BusinessException {
        // Deletes alarm messages of deviceId and channelId between beginTime and endTime, both
        // strings passed as given. Only a null response raises BusinessException(9).
        DeleteDeviceAlarmMessageByTime request = new DeleteDeviceAlarmMessageByTime();
        request.data.beginTime = beginTime;
        request.data.endTime = endTime;
        request.data.channelId = channelId;
        request.data.deviceId = deviceId;
        DeleteDeviceAlarmMessageByTime.Response response = (DeleteDeviceAlarmMessageByTime.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * The shared CloudRequestSender is set up and given the access key on every call before send,
     * with extra as the sixth setup argument. The same three steps, in the same order, appear in every
     * sender call in this class.
     */
    @Override
    public List<HelperSearchResultWrap> searchHelperResults(String language, String keywordName, String extra, int timeout) throws BusinessException {
        // language and keywordName are sent as given. A missing response or data block raises
        // BusinessException(9); the answer's itemName value goes to
        // AccountConverter.toHelperSearchResults.
        GetKeywordQueryNum request = new GetKeywordQueryNum();
        request.data.language = language;
        request.data.keywordName = keywordName;
        CloudRequestSender.getSender().setup(AppContext.getConfig().getConfigValue(101), "phone", "", "", "", extra, 1);
        CloudRequestSender.getSender().setAccessKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        GetKeywordQueryNum.Response response = (GetKeywordQueryNum.Response) CloudRequestSender.getSender().send(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toHelperSearchResults(response.data.itemName);
    }

    @Override
    public String getKeywordHighLight(String language, String itemName, String keywordName, String extra, int timeout) throws BusinessException {
        // itemName and language are always set; keywordName only when StringUtils.notNullNorEmpty
        // passes, so null or empty leaves the field at the request's value. The sender is set up
        // with extra first, and the answer's itemName string is returned.
        SetKeywordHighLight request = new SetKeywordHighLight();
        request.data.itemName = itemName;
        request.data.language = language;
        if (StringUtils.notNullNorEmpty(keywordName)){
            request.data.keywordName = keywordName;
        }
        CloudRequestSender.getSender().setup(AppContext.getConfig().getConfigValue(101), "phone", "", "", "", extra, 1);
        CloudRequestSender.getSender().setAccessKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        SetKeywordHighLight.Response response = (SetKeywordHighLight.Response) CloudRequestSender.getSender().send(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return response.data.itemName;
    }

    @Override
    public int getThirdRingType(String deviceId, int timeout) throws BusinessException {
        // Returns the ring type number as the device reports it. A missing response or data block
        // raises BusinessException(9). setThirdRingType writes the type through a
        // ThirldRingTypeNotify request.
        ThirdRingTypeQuery request = new ThirdRingTypeQuery();
        request.data.deviceId = deviceId;
        ThirdRingTypeQuery.Response response = (ThirdRingTypeQuery.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return response.data.type;
    }

    /**
     * Appeals the binding of a device another account holds (SetUnbindOrder): the device's and the
     * purchase's photos (with their thumbnails) as uploaded, and the e-mail the answer goes to.
     */
    @Override
    public boolean setUnbindOrder(String deviceId, String deviceImageUrl, String buyImageUrl, String smallDeviceImageUrl,
                                      String smallBuyImageUrl, String applyEmail, int timeout) throws BusinessException {
        // Every field is sent as given. Both a null response and a null data block raise
        // BusinessException(9); the data is not read further, so success is always true.
        // uploadDeviceImage returns photo and thumbnail URLs of the kind sent here.
        SetUnbindOrder request = new SetUnbindOrder();
        request.data.deviceId = deviceId;
        request.data.deviceImageUrl = deviceImageUrl;
        request.data.buyImageUrl = buyImageUrl;
        request.data.smallDeviceImageUrl = smallDeviceImageUrl;
        request.data.smallBuyImageUrl = smallBuyImageUrl;
        request.data.applyEmail = applyEmail;
        SetUnbindOrder.Response response = (SetUnbindOrder.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UniUserPushMessageInfo getUserPushMessage(long messageId, int timeout) throws BusinessException {
        // Fetches one push message by id. A missing response or data block raises
        // BusinessException(9). Id, title, content and type are copied; the time string becomes a
        // timestamp through TimeUtils.getResponseStamp, as in getSystemMessage.
        GetUserPushMessageDetail request = new GetUserPushMessageDetail();
        request.data.msgId = messageId;
        GetUserPushMessageDetail.Response response = (GetUserPushMessageDetail.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response ==null || response.data == null){
            throw new BusinessException(9);
        }
        UniUserPushMessageInfo userPushMessageInfo = new UniUserPushMessageInfo();
        userPushMessageInfo.setId(response.data.msgId);
        userPushMessageInfo.setTitle(response.data.title);
        userPushMessageInfo.setContent(response.data.content);
        userPushMessageInfo.setType(response.data.type);
        userPushMessageInfo.setTime(TimeUtils.getResponseStamp(response.data.time));
        return userPushMessageInfo;
    }

    @Override
    public AccountCancellationInfo requestAccountCancellation(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        // Requests cancellation of the account proved by type, account and valid code; areaCode is
        // set only when non-empty. A missing response or data block raises BusinessException(9).
        Cancellation request = new Cancellation();
        request.data.type = accountInfo.getAccountType().type;
        request.data.account = accountInfo.getAccount();
        request.data.validCode = accountInfo.getValideCode();
        if (!TextUtils.isEmpty(accountInfo.getAreaCode())){
            request.data.areaCode = accountInfo.getAreaCode();
        }
        Cancellation.Response response = (Cancellation.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        // Unlike getCancellationStatus, only the bound-device and open-platform flags are copied
        // here; the shared-device flag is left unset on the new bean.
        AccountCancellationInfo accountCancellationInfo = new AccountCancellationInfo();
        accountCancellationInfo.setHasBindDev(response.data.bHaveBindDev);
        accountCancellationInfo.setOpenPlatformUser(response.data.bOpenUser);
        return accountCancellationInfo;
    }

    @Override
    public BreakMsgBean getBreakMessage(String s, int i) throws BusinessException {
        return null;
    }

    /** A device's bind and online state, as the bind check reads it (UserDeviceInfoToBindGet). */
    @Override
    public DeviceAddInfo getDeviceAddInfo(String deviceId, int timeout) throws BusinessException {
        // Passes empty strings for code model, model name, IMEI and request id, so only deviceId
        // and timeout vary.
        return getDeviceBindInfo(deviceId, "", "", "", "", timeout);
    }

    @Override
    public boolean exportAccountInfo(UniAccountUniversalInfo account, int timeout) throws BusinessException {
        // Sends type, account and valid code in an ExportAccountInfo request. Only a null response
        // raises BusinessException(9); any other answer returns true.
        ExportAccountInfo request = new ExportAccountInfo();
        request.data.type = account.getAccountType().type;
        request.data.account = account.getAccount();
        request.data.validCode = account.getValideCode();
        ExportAccountInfo.Response response = (ExportAccountInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean deleteVideoMessages(List<Long> msgIds, int timeout) throws BusinessException {
        // Deletes video messages by id; msgIds is assigned as given. Only a null response raises
        // BusinessException(9).
        DeleteVideoMessage request = new DeleteVideoMessage();
        request.data.msgIds = msgIds;
        DeleteVideoMessage.Response response = (DeleteVideoMessage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<DoorInfo> getDoorList(String bellId, int timeout) throws BusinessException {
        // Lists the doors linked to bellId. A missing response or data block raises
        // BusinessException(9). The answer's infos are mapped through JSON onto a List of
        // DoorInfo. getRelatedChimes goes the other way, from a door id to its chimes.
        LinkageByBellIdGet request = new LinkageByBellIdGet();
        request.data.bellId = bellId;
        LinkageByBellIdGet.Response response = (LinkageByBellIdGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return (List<DoorInfo>) AccountConverter.convertByJson(response.data.infos, new TypeToken<List<DoorInfo>>() {}.getType());
    }

    @Override
    public String setStreamConfig(DeviceStreamConfigReq configReq, int timeout) throws BusinessException {
        SetStreamConfig request = new SetStreamConfig();
        // Sends device id, channel array, channel id and enable as the request bean holds them. A
        // missing response or data block raises BusinessException(9); the answer's result string
        // is returned as is.
        request.data.deviceId = configReq.getDeviceId();
        // A missing channel array or channel id is sent as "".
        request.data.channelArray = configReq.getChannelArray() == null ? "" : configReq.getChannelArray();
        request.data.channelId = configReq.getChannelId() != null ? configReq.getChannelId() : "";
        request.data.enable = configReq.getEnable();
        SetStreamConfig.Response response = (SetStreamConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    /** The hub's cellular network: the switch and the SIM cards' dial-up settings. */
    @Override
    public ArcSIMNetWorkBean getSimNetworkInfo(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // Reads the hub's cellular settings with the encrypted hub account. A missing response or
        // data block raises BusinessException(9).
        GetCellular request = new GetCellular();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        GetCellular.Response response = (GetCellular.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // The overall switch comes from d.enable. The w3g, w3g1 and w3g2 blocks each become a SIM
        // bean only when present, so an absent block leaves that bean unset; updateSimNetwork
        // writes the same three blocks back.
        GetCellular.ResponseData d = response.data;
        ArcSIMNetWorkBean bean = new ArcSIMNetWorkBean();
        bean.setAllEnable(d.enable);
        if (d.w3g != null) {
            bean.setSimBean(simCard(d.w3g.activate, d.w3g.apn, d.w3g.authMode, d.w3g.userName, d.w3g.password, d.w3g.dailNumber));
        }
        if (d.w3g1 != null) {
            bean.setSim1Bean(simCard(d.w3g1.activate, d.w3g1.apn, d.w3g1.authMode, d.w3g1.userName, d.w3g1.password, d.w3g1.dailNumber));
        }
        if (d.w3g2 != null) {
            bean.setSim2Bean(simCard(d.w3g2.activate, d.w3g2.apn, d.w3g2.authMode, d.w3g2.userName, d.w3g2.password, d.w3g2.dailNumber));
        }
        return bean;
    }

    /** One SIM card's dial-up settings as the cellular answer gives them (ResponseConverter.convertCellular's form). */
    private static ArcSIMNetWorkBean.ArcSIMBean simCard(boolean enable, String apn, String authMode, String userName,
                                                       String password, String dailNumber) {
        ArcSIMNetWorkBean.ArcSIMBean sim = new ArcSIMNetWorkBean.ArcSIMBean();
        // enable receives the answer's activate flag, the same flag updateSimNetwork sends back as
        // activate.
        sim.setEnable(enable);
        sim.setApn(apn);
        sim.setAuthMode(authMode);
        sim.setUserName(userName);
        sim.setPassword(password);
        sim.setDailNumber(dailNumber);
        return sim;
    }

    @Override
    public boolean addBellLinkage(String doorId, List<String> bellIds, int timeout) throws BusinessException {
        // Links the listed bells to doorId. A missing response or data block raises
        // BusinessException(9). deleteBellLinkage sends the same door and bell list to remove the
        // links.
        LinkageAdd request = new LinkageAdd();
        request.data.doorId = doorId;
        request.data.bellIds = bellIds;
        LinkageAdd.Response response = (LinkageAdd.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean deleteSound(Device.RelateType relateType, String deviceId, String chan, int index, int timeout) throws BusinessException {
        // relateType is sent as the enum constant's name. When chan is non-empty, the device id is
        // sent a second time as sn together with chan; otherwise neither field is set.
        // getRingstoneConfig, setRelatedBellMusic and addSound treat chan the same way.
        DeleteSound request = new DeleteSound();
        request.data.deviceId = deviceId;
        request.data.content.index = index;
        request.data.content.relateType = relateType.name();
        if (!TextUtils.isEmpty(chan)){
            request.data.content.sn = deviceId;
            request.data.content.chan = chan;
        }
        DeleteSound.Response response = (DeleteSound.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /** The volume of the part partSn and whether it beeps. */
    @Override
    public boolean setArcPartVolume(String deviceId, String devUser, String devPassword, String partSn, int volume, boolean beepIndication, int timeout) throws BusinessException {
        // volume and beepIndication are set together on one request, so both change in the same
        // update; updateSmartDev adds hub id, account and part serial.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.smartDevListVolume = volume;
        request.data.smartDevListBeepIndication = beepIndication;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    /** The hub's alarm phone numbers; each one's index is its position in the list. */
    @Override
    public ArrayList<ArcPhoneBean> getArcPhoneList(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // Reads the hub's alarm phone list with the encrypted hub account. A missing response or
        // data block raises BusinessException(9).
        GetCommunicationList request = new GetCommunicationList();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        GetCommunicationList.Response response = (GetCommunicationList.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Each mobiles entry becomes an ArcPhoneBean with its number and SMS and call event types,
        // in answer order.
        ArrayList<ArcPhoneBean> phones = new ArrayList<>();
        for (GetCommunicationList.ResponseData.MobilesElement mobile : response.data.mobiles) {
            ArcPhoneBean phone = new ArcPhoneBean();
            // phones.size() before the add is the entry's zero-based position: the third number
            // gets index 2. updateArcPhone and deleteArcPhone take this index.
            phone.setIndex(phones.size());
            phone.setPhoneNum(mobile.mobile);
            phone.setSmsEventType(mobile.smsEventType);
            phone.setCallEventType(mobile.callEventType);
            phones.add(phone);
        }
        return phones;
    }

    @Override
    public UpgradeInfo getUpgradeInfo(String deviceId, int timeout) throws BusinessException {
        // Reads the device's firmware version and upgrade offer. A missing response or data block
        // raises BusinessException(9).
        DeviceVersionGet request = new DeviceVersionGet();
        request.data.deviceId = deviceId;
        DeviceVersionGet.Response response = (DeviceVersionGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        LogUtil.d("lyw","deviceVersionGet response:"+response+"--"+response.data);
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        upgradeInfo.setCurrentVersion(response.data.version);
        upgradeInfo.setCanBeUpgrade(response.data.canBeUpgrade);
        // Description, package URL and new version are copied only when canBeUpgrade is true;
        // otherwise the bean holds just the current version and the false flag. executeUpgrade
        // takes such a package URL.
        if (response.data.canBeUpgrade){
            upgradeInfo.setUpgradeDescription(response.data.upgradeInfo.description);
            upgradeInfo.setUpgradeUrl(response.data.upgradeInfo.packageUrl);
            upgradeInfo.setUpgradeVersion(response.data.upgradeInfo.version);
        }
        return upgradeInfo;
    }

    @Override
    public List<UniAlarmMessageInfo> getApAlarmMessages(String deviceId, String apId, String beginTime, String endTime, long beginAlarmId, long endAlarmId, int count, int timeout) throws BusinessException {
        // Pages alarm messages of one ap under deviceId by a time range and an alarm id range,
        // with count, all sent as given. Only a null response raises BusinessException(9);
        // AccountConverter.toApAlarmMessages builds the list from the whole response.
        GetApAlarmMessage request = new GetApAlarmMessage();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.beginTime = beginTime;
        request.data.endTime = endTime;
        request.data.beginAlarmId = beginAlarmId;
        request.data.endAlarmId = endAlarmId;
        request.data.count = count;
        GetApAlarmMessage.Response response = (GetApAlarmMessage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toApAlarmMessages(response);
    }

    @Override
    public List<VtoRoomBean> getVtoRooms(String userName, String userPass, String deviceId, int currPage, int pageSize,
                                         String searchKey, int refresh, int timeout) throws BusinessException {
        // Pages the rooms of deviceId; currPage, pageSize, searchKey and refresh are sent as
        // given. A missing response or data block raises BusinessException(9);
        // AccountConverter.toVtoRooms builds the list.
        GetRoomList request = new GetRoomList();
        request.data.deviceId = deviceId;
        request.data.currPage = currPage;
        request.data.pageSize = pageSize;
        request.data.searchKey = searchKey;
        request.data.refresh = refresh;
        try {
            // The user name goes in devName; both are encrypted with the device id.
            request.data.devName = ApiRequestHelper.encrypt(userName, deviceId);
            request.data.devPassword = ApiRequestHelper.encrypt(userPass, deviceId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        GetRoomList.Response response = (GetRoomList.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return AccountConverter.toVtoRooms(response.data);
    }

    @Override
    public boolean updateDeviceSettings(String s, String s1, String s2, String s3, int i) throws BusinessException {
        return false;
    }

    @Override
    public boolean setSearchLightWorkMode(String deviceId, int index, int timeout) throws BusinessException {
        // index is sent as its decimal string, e.g. 2 becomes "2". Only a null response raises
        // BusinessException(9). getSearchLightWorkMode reads the mode back as a map.
        SearchLightWorkModeSet request = new SearchLightWorkModeSet();
        request.data.deviceId = deviceId;
        request.data.content.index = String.valueOf(index);
        SearchLightWorkModeSet.Response response = (SearchLightWorkModeSet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean unbindThirdAccount(UniAccountUniversalInfo.ThirdAccountType accountType, String authCode, int timeout) throws BusinessException {
        // Sends the third-party account type and authCode in an UnbindThirdAccount request. Only a
        // null response raises BusinessException(9).
        UnbindThirdAccount request = new UnbindThirdAccount();
        request.data.type = accountType.type;
        request.data.authCode = authCode;
        UnbindThirdAccount.Response response = (UnbindThirdAccount.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean deleteApAlarmMessagesByTime(String deviceId, String apId, String beginTime, String endTime, int timeout) throws BusinessException {
        // Deletes alarm messages of one ap between beginTime and endTime. Only a null response
        // raises BusinessException(9).
        DeleteApAlarmMessageByTime request = new DeleteApAlarmMessageByTime();
        request.data.apId = apId;
        request.data.deviceId = deviceId;
        request.data.beginTime = beginTime;
        request.data.endTime = endTime;
        DeleteApAlarmMessageByTime.Response response = (DeleteApAlarmMessageByTime.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean executeApUpgrade(String deviceId, String apId, String packageUrl, int timeout) throws BusinessException {
        // Starts an upgrade of one ap from packageUrl. Unlike executeUpgrade, a missing response
        // returns false instead of raising BusinessException(9), and any answer returns true.
        // getApUpgradeProgress reads percent, status and version.
        ExecuteApUpgrade request = new ExecuteApUpgrade();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        request.data.packageUrl = packageUrl;
        ExecuteApUpgrade.Response response = (ExecuteApUpgrade.Response) ApiClient2.getClient().sendRequest(request, timeout);
        return response != null ? true : false;
    }

    /** Whether the part partSn alarms around the clock. */
    @Override
    public boolean setArcPartFullDayAlarm(String deviceId, String devUser, String devPassword, String partSn, boolean fullDayAlarm, int timeout) throws BusinessException {
        // Only wirelessDevConfigFullDayAlarm is set; updateSmartDev adds hub id, encrypted account
        // and part serial and returns the answer's result flag.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.wirelessDevConfigFullDayAlarm = fullDayAlarm;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    /** Turns the test testFunctionType ("Sensitivity", "SignalCheck" ...) of the part partSn on or off. */
    @Override
    public boolean setArcPartTest(String deviceId, String devUser, String devPassword, String partSn, String testFunctionType, boolean testEnable, int timeout) throws BusinessException {
        // testFunctionType and testEnable are set together on one request and passed unchecked;
        // updateSmartDev sends them with the hub id, account and part serial.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.testFunctionType = testFunctionType;
        request.data.testEnable = testEnable;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    /** Turns the hub's tamper alarm (its case opened) on or off. */
    @Override
    public boolean setArcTamperAlarm(String deviceId, String devUser, String devPassword, boolean alarmBellEnable, int timeout) throws BusinessException {
        // Writes the tamper alarm switch with the encrypted hub account. Only a null response
        // raises BusinessException(9). getArcTamperAlarm reads the same alarmBellEnable flag back.
        UpdateChassisIntrusion request = new UpdateChassisIntrusion();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.alarmBellEnable = alarmBellEnable;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<ArcWifiNetWorkBean> getArcWifiList(String s, String s1, String s2, int i) throws BusinessException {
        return null;
    }

    @Override
    public List<GearInfo> getGearInfoList(String deviceId, List<String> type, int timeout) throws BusinessException {
        // type lists the gear types asked for and is assigned as given. A missing response or data
        // block raises BusinessException(9); AccountConverter.toGearInfos builds the list. setGear
        // writes one type and value.
        GetGear request = new GetGear();
        request.data.deviceId = deviceId;
        request.data.type = type;
        GetGear.Response response = (GetGear.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toGearInfos(response.data);
    }

    @Override
    public List<RecordInfo> queryCloudRecords(RecReqParams recReqParams, int timeout) throws BusinessException {
        // The channel number becomes a string by concatenation, e.g. 0 gives "0". Start and end
        // times pass through TimeUtils.getNewRequestTime. recordId is sent as -1, and count and
        // type come from the params.
        QueryCloudRecords request = new QueryCloudRecords();
        request.data.deviceId = recReqParams.getDeviceSn();
        request.data.channelId = recReqParams.getChannelNum() + "";
        request.data.localBeginTime = TimeUtils.getNewRequestTime(recReqParams.getStartTime());
        request.data.localEndTime = TimeUtils.getNewRequestTime(recReqParams.getEndTime());
        request.data.recordId = -1L;
        request.data.count = recReqParams.getCount();
        request.data.type = recReqParams.getType();
        LogUtil.d("SaasService", "recordId=" + recReqParams.getRecordId());
        QueryCloudRecords.Response response = (QueryCloudRecords.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        // The params are passed to AccountConverter together with the records, so the conversion
        // can use the request's device and channel.
        return AccountConverter.toCloudRecordInfos(response.data.records, recReqParams);
    }

    @Override
    public boolean setDeviceNotifyEnabled(String s, String s1, String s2, boolean b, int i) throws BusinessException {
        return false;
    }

    @Override
    public UpgradeStatusInfo getUpgradeStatus(String deviceId, int timeout) throws BusinessException {
        // Copies percent and status from UpgradePercentGet into a new UpgradeStatusInfo. A missing
        // response or data block raises BusinessException(9). getApUpgradeProgress also copies a
        // version; getUpgradeStatusForDevice asks through a content sn.
        UpgradePercentGet request = new UpgradePercentGet();
        request.data.deviceId = deviceId;
        UpgradePercentGet.Response response = (UpgradePercentGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null ||response.data == null){
            throw new BusinessException(9);
        }
        UpgradeStatusInfo upgradeStatusInfo = new UpgradeStatusInfo();
        upgradeStatusInfo.setPercent(response.data.percent);
        upgradeStatusInfo.setStatus(response.data.status);
        return upgradeStatusInfo;
    }

    @Override
    public List<UniChannelLatestMessageInfo> getChannelLatestMessages(List<UniChannelLatestMessageParams> params, int timeout) throws BusinessException {
        // One device element is built per params entry, in order, each with the device id, channel
        // ids and ap ids as given. Only a null response raises BusinessException(9);
        // AccountConverter.toChannelLatestMessages builds the list.
        GetDeviceLatestAlarmMessage request = new GetDeviceLatestAlarmMessage();
        GetDeviceLatestAlarmMessage.RequestData.DeviceListElement deviceListElement;
        ArrayList<GetDeviceLatestAlarmMessage.RequestData.DeviceListElement> list = new ArrayList<>();
        for (UniChannelLatestMessageParams param : params) {
            deviceListElement = new GetDeviceLatestAlarmMessage.RequestData.DeviceListElement();
            deviceListElement.deviceId = param.getDeviceId();
            deviceListElement.channelIds = param.getChannelIds();
            deviceListElement.apIds = param.getApIds();
            list.add(deviceListElement);
        }
        request.data.deviceList = list;

        GetDeviceLatestAlarmMessage.Response response = (GetDeviceLatestAlarmMessage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toChannelLatestMessages(response);
    }

    @Override
    public boolean[] getLocalRecordBitmap(String deviceId, String channelId, int year, int month, RecordInfo.RecordEventType recordEventType, int timeout) throws BusinessException {
        // A null event type is sent as ""; otherwise its description is sent. A missing response
        // or data block raises BusinessException(9). AccountConverter.toBitmapFlags turns the
        // answer's bitmap into the boolean array returned, as getCloudRecordBitmap does for cloud
        // records.
        GetLocalRecordBitmap request = new GetLocalRecordBitmap();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.year = year;
        request.data.month = month;
        request.data.type = recordEventType == null ? "" : recordEventType.getDescription();

        GetLocalRecordBitmap.Response response = (GetLocalRecordBitmap.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toBitmapFlags(response.data.bitmap);
    }

    @Override
    public UniUserInfo login(int timezoneOffset, double longitude, double latitude, boolean locationSwitch, int timeout) throws BusinessException {
        // timezoneOffset goes into the Login request. A missing response or data block raises
        // BusinessException(9); AccountConverter.toLoginUserInfo builds the user from the whole
        // response.
        Login request = new Login();
        request.data.timezoneOffset = timezoneOffset;
        Login.Response response = (Login.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toLoginUserInfo(response);
    }

    /** Whether an alarm of the part partSn sounds the sirens (-1 on, -2 off). */
    @Override
    public boolean setArcPartBellEnable(String deviceId, String devUser, String devPassword, String partSn, boolean bellEnable, int timeout) throws BusinessException {
        // A fresh one-element list replaces whatever the request held, so the part gets exactly
        // one code per update; updateSmartDev adds the hub id, account and part serial.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.wirelessDevConfigBellEnable = new ArrayList<>();
        request.data.wirelessDevConfigBellEnable.add(bellEnable ? -1 : -2);
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    @Override
    public List<RelateChimeInfo> getRelatedChimes(String doorId, int timeout) throws BusinessException {
        // Lists the chimes linked to doorId. A missing response or data block raises
        // BusinessException(9). The answer's infos are mapped through JSON onto RelateChimeInfo.
        LinkageByDoorIdGet request = new LinkageByDoorIdGet();
        request.data.doorId = doorId;
        LinkageByDoorIdGet.Response response = (LinkageByDoorIdGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        List<RelateChimeInfo> list = (List<RelateChimeInfo>) AccountConverter.convertByJson(response.data.infos, new TypeToken<List<RelateChimeInfo>>() {}.getType());
        // Each chime gets doorId as its doorbell id, since that is the door that was asked about.
        // When the JSON mapping gives null, null is returned and the loop is skipped.
        if (list != null){
            for (RelateChimeInfo chimeInfo : list) {
                chimeInfo.setDoorbellId(doorId);
            }
        }
        return list;
    }

    /** Whether the part partSn alarms after the entry delay in home mode. */
    @Override
    public boolean setArcPartAlarmDelay(String deviceId, String devUser, String devPassword, String partSn, boolean alarmDelayEnable, int timeout) throws BusinessException {
        // Only alarmDelayEnable is set; updateSmartDev adds hub id, encrypted account and part
        // serial and returns the answer's result flag.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.alarmDelayEnable = alarmDelayEnable;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    @Override
    public List<VideoMessageInfo> getVideoMessages(long startMsgId, String deviceId, String channelId, int count, int timeout) throws BusinessException {
        // Pages video messages of deviceId and channelId; startMsgId and count are sent as msgId
        // and count. Only a null response raises BusinessException(9);
        // AccountConverter.toVideoMessages builds the list.
        GetVideoMessageList request = new GetVideoMessageList();
        request.data.msgId = startMsgId;
        request.data.count = count;
        request.data.channelId = channelId;
        request.data.deviceId = deviceId;
        GetVideoMessageList.Response response = (GetVideoMessageList.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toVideoMessages(response);
    }

    /** Sets the hub's cellular switch and the dial-up settings of each SIM card the bean holds. */
    @Override
    public boolean updateSimNetwork(String deviceId, String devUser, String devPassword, ArcSIMNetWorkBean arcSIMNetWorkBean, int timeout) throws BusinessException {
        // Writes the cellular settings with the encrypted hub account. Each SIM block goes into
        // the request only when the bean holds that SIM, so a null bean leaves its block unset.
        SetCellular request = new SetCellular();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        if (arcSIMNetWorkBean.getSimBean() != null) {
            request.data.w3g = new SetCellular.RequestData.W3g();
            // For the w3g block only the activate flag is sent; APN, auth mode, user name,
            // password and dial number are sent for the w3g1 and w3g2 blocks.
            request.data.w3g.activate = arcSIMNetWorkBean.getSimBean().isEnable();
        }
        ArcSIMNetWorkBean.ArcSIMBean sim1 = arcSIMNetWorkBean.getSim1Bean();
        if (sim1 != null) {
            request.data.w3g1 = new SetCellular.RequestData.W3g1();
            request.data.w3g1.activate = sim1.isEnable();
            request.data.w3g1.apn = sim1.getApn();
            request.data.w3g1.authMode = sim1.getAuthMode();
            request.data.w3g1.userName = sim1.getUserName();
            request.data.w3g1.password = sim1.getPassword();
            request.data.w3g1.dailNumber = sim1.getDailNumber();
        }
        ArcSIMNetWorkBean.ArcSIMBean sim2 = arcSIMNetWorkBean.getSim2Bean();
        if (sim2 != null) {
            request.data.w3g2 = new SetCellular.RequestData.W3g2();
            request.data.w3g2.activate = sim2.isEnable();
            request.data.w3g2.apn = sim2.getApn();
            request.data.w3g2.authMode = sim2.getAuthMode();
            request.data.w3g2.userName = sim2.getUserName();
            request.data.w3g2.password = sim2.getPassword();
            request.data.w3g2.dailNumber = sim2.getDailNumber();
        }
        // Only a null response raises BusinessException(9); the answer is not read, so any
        // response counts as success.
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /** Pairs a part (a detector, siren ...) with the alarm hub: its serial number, class, type and model. */
    @Override
    public boolean addArcPart(String deviceId, String devUser, String devPassword, String partSn, String partClass,
                                    String partType, String partModel, int timeout) throws BusinessException {
        // partClass is sent as type and partType as senseMethod, with partModel as model. Only a
        // null response raises BusinessException(9), so any answer returns true.
        AddSmartDev request = new AddSmartDev();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.sn = partSn;
        request.data.type = partClass;
        request.data.senseMethod = partType;
        request.data.model = partModel;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public PIRAreaInfo getPirAreaInfo(String deviceId, int timeout) throws BusinessException {
        // Reads the PIR radius settings of deviceId. A missing response or data block raises
        // BusinessException(9); AccountConverter.toPirAreaInfo gets the whole response.
        // setPirRadius writes radius and shaped enables.
        PirRadiusGet request = new PirRadiusGet();
        request.data.deviceId = deviceId;
        PirRadiusGet.Response response = (PirRadiusGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toPirAreaInfo(response);
    }

    /** The hub's areas, each with its mode and the zero-based zones (part short address - 1) it holds. */
    @Override
    public ArrayList<AreaRoomBean> getAreaRooms(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // Reads every area with the encrypted hub account. A missing response or data block raises
        // BusinessException(9). The results are mapped through JSON onto an ArrayList of
        // AreaRoomBean; updateRoomAreas writes such beans back.
        GetAllAreaRoomInfo request = new GetAllAreaRoomInfo();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        GetAllAreaRoomInfo.Response response = (GetAllAreaRoomInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (ArrayList<AreaRoomBean>) AccountConverter.convertByJson(response.data.results, new TypeToken<ArrayList<AreaRoomBean>>() {}.getType());
    }

    @Override
    public boolean register(UniAccountUniversalInfo accountInfo, String country, int timeout) throws BusinessException {
        // Sends type, account, valid code, password, country and the account's area code as given.
        // Only a null response raises BusinessException(9); any other answer returns true.
        Register request = new Register();
        request.data.type = accountInfo.getAccountType().type;
        request.data.account = accountInfo.getAccount();
        request.data.validCode = accountInfo.getValideCode();
        request.data.password = accountInfo.getPassword();
        request.data.country = country;
        request.data.areaCode = accountInfo.getAreaCode();
        Register.Response response = (Register.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Compares the bind info's status string with the name of DeviceAddInfo.Status.online. The
     * comparison runs on the constant's name, so a null status gives false, as does any other
     * status. Bind-info failures propagate as they do in getDeviceBindInfo.
     */
    @Override
    public boolean checkDeviceOnline(String deviceId, int timeout) throws BusinessException {
        return DeviceAddInfo.Status.online.name().equals(getDeviceBindInfo(deviceId, "", "", "", "", timeout).getStatus());
    }

    @Override
    public boolean unbindDevice(String deviceId, String account, String productType, boolean deleteCloudService, int timeout) throws BusinessException {
        // Sends deviceId in an UnBindDevice request. Only a null response raises
        // BusinessException(9); any other answer returns true.
        UnBindDevice request = new UnBindDevice();
        request.data.deviceId = deviceId;
        UnBindDevice.Response response = (UnBindDevice.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public Boolean checkAccountsExist(List<String> list, String s) throws BusinessException {
        return true;
    }

    @Override
    public boolean updateDeviceAddress(String s, String s1, String s2, String s3, String s4, int i) throws BusinessException {
        return false;
    }

    @Override
    public List<String> getShareDevicesByOwnerEmail(String ownerEmail, int timeout) throws BusinessException {
        // Lists the devices shared by the owner with ownerEmail. A missing response or data block
        // raises BusinessException(9); the answer's deviceCodeList is returned as is, null
        // included.
        getShareDeviceByOwnerEmail request = new getShareDeviceByOwnerEmail();
        request.data.ownerEmail = ownerEmail;
        getShareDeviceByOwnerEmail.Response response = (getShareDeviceByOwnerEmail.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.deviceCodeList;
    }

    @Override
    public List<UniSystemMessageInfo> getSystemMessages(long startMessageId, int count, int timeout) throws BusinessException {
        // Pages system messages starting from startMessageId, count at a time. Only a null
        // response raises BusinessException(9); AccountConverter.toSystemMessages builds the list.
        GetSystemMessageList request = new GetSystemMessageList();
        request.data.count = count;
        request.data.msgId = startMessageId;
        GetSystemMessageList.Response response = (GetSystemMessageList.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toSystemMessages(response);
    }

    @Override
    public List<DeviceStreamConfig> getStreamConfigs(String s, int i) throws BusinessException {
        return null;
    }

    /** The settings and state of the hub's part partSn. */
    @Override
    public ArcPartInfo getArcPartInfo(String deviceId, String devUser, String devPassword, String partSn, int timeout) throws BusinessException {
        // Reads one part by its serial with the encrypted hub account. A missing response or data
        // block raises BusinessException(9).
        GetSmartDevInfo request = new GetSmartDevInfo();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.sn = partSn;
        GetSmartDevInfo.Response response = (GetSmartDevInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // An empty results list also raises BusinessException(9); otherwise only the first result
        // is mapped, through JSON, onto ArcPartInfo. getAlarmParts sends the same request type
        // with roomId instead of sn.
        if (response.data.results.isEmpty()) {
            throw new BusinessException(9);
        }
        return (ArcPartInfo) AccountConverter.convertByJson(response.data.results.get(0), ArcPartInfo.class);
    }

    /**
     * Delegates to setArcAreaMode with the same arguments, so it sends the same
     * SetAllAreaAlarmMode request and returns its mapped answer.
     */
    @Override
    public ArcSetModeBean getArcSetModeDetail(String deviceId, String devUser, String devPassword, String profile, String mode, List<Integer> roomIds, int timeout) throws BusinessException {
        return setArcAreaMode(deviceId, devUser, devPassword, profile, mode, roomIds, timeout);
    }

    @Override
    public HashMap<String, UniPushCenterMessageInfo> getPushCenterMessages(List<String> msgType, int timeout) throws BusinessException {
        // msgType lists the message types asked for. Only a null response raises
        // BusinessException(9); AccountConverter.toPushCenterMessages builds a map keyed by String
        // from the whole response.
        GetUserLatestMessage request = new GetUserLatestMessage();
        request.data.msgType = msgType;
        GetUserLatestMessage.Response response = (GetUserLatestMessage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toPushCenterMessages(response);
    }

    @Override
    public Boolean checkPhoneRegistered(String s, String s1, String s2) throws BusinessException {
        return false;
    }

    @Override
    public RoomMemberBean addRoomMember(String deviceId, String roomId, String userName, String userEmail,
                                       String openUserId, String userId, int timeout) throws BusinessException {
        // Sends device, room, e-mail, open user id, user id and user name as given. A missing
        // response or data block raises BusinessException(9).
        AddUserIntoRoom request = new AddUserIntoRoom();
        request.data.deviceId = deviceId;
        request.data.roomId = roomId;
        request.data.userEmail = userEmail;
        request.data.userOpenUserId = openUserId;
        request.data.userId = userId;
        request.data.userName = userName;
        AddUserIntoRoom.Response response = (AddUserIntoRoom.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Email and open user id are the ones given; user id and name are the cloud's.
        RoomMemberBean bean = new RoomMemberBean();
        bean.setUserEmail(userEmail);
        bean.setUserId(response.data.userId);
        bean.setUserName(response.data.userName);
        bean.setUserOpenUserId(openUserId);
        return bean;
    }

    @Override
    public Boolean removeRoomMember(String deviceId, String roomId, String userEmail, String userOpenUserId, int timeout) throws BusinessException {
        // Removes a room member identified by e-mail and open user id. A missing response or data
        // block raises BusinessException(9); otherwise true is returned.
        DelUserIntoRoom request = new DelUserIntoRoom();
        request.data.deviceId = deviceId;
        request.data.roomId = roomId;
        request.data.userEmail = userEmail;
        request.data.userOpenUserId = userOpenUserId;
        DelUserIntoRoom.Response response = (DelUserIntoRoom.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Points the clients at the host of cloudUrl, with the port from AppContext's config. The
     * scheme picks the second setHost argument: "https" gives 1, any other scheme 0. For a URL
     * with scheme https and host h, ApiClient2 and LCOpenSDK_Api get "h:" plus the port, and 1. A
     * malformed URL is rethrown as RuntimeException before any client changes.
     */
    @Override
    public void setServerUrl(String cloudUrl) {
        try {
            URL url = new URL(cloudUrl);
            int safe;
            // The scheme comparison is exact, so an upper-case "HTTPS" would give 0; java.net.URL
            // may lower-case it while parsing.
            if (url.getProtocol().equals("https")) {
                safe = 1;
            } else {
                safe = 0;
            }
           ApiClient2.getClient().setHost(url.getHost() + ":" + AppContext.getConfig().getServerPort(), safe);
            LCOpenSDK_Api.setHost(url.getHost() + ":" + AppContext.getConfig().getServerPort(), safe);
            // ApiClient gets the whole cloudUrl, scheme included, with ":" and the port appended,
            // not just the host the other two clients get.
            ApiClient.getInstance().reInitNet(cloudUrl + ":" + AppContext.getConfig().getServerPort());
            // The host observer is told only after all three clients hold the new host, so
            // listeners see a consistent state.
            AppContext.getHostObserver().onHostChanged();
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /** Whether the part partSn is armed in home mode. */
    @Override
    public boolean setArcPartHomeArmed(String deviceId, String devUser, String devPassword, String partSn, boolean homeArmed, int timeout) throws BusinessException {
        // The profile list is rebuilt on every call: true sends ["Home"] and false sends an empty
        // list. updateSmartDev adds the hub id, encrypted account and part serial.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.alarmArmProfile = new ArrayList<>();
        if (homeArmed) {
            request.data.alarmArmProfile.add("Home");
        }
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    @Override
    public boolean stopSiren(String deviceId, int timeout) throws BusinessException {
        // Stops the siren of deviceId. Only a null response raises BusinessException(9).
        // startSiren starts it.
        StopSiren request = new StopSiren();
        request.data.deviceId = deviceId;
        StopSiren.Response response = (StopSiren.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setBellMusic(String deviceId, int index, int timeout) throws BusinessException {
        // index goes into the content block without a relateType, sn or chan. A missing response
        // or data block raises BusinessException(9). setRelatedBellMusic sends the same request
        // type with a relateType and an optional channel.
        BellMusicConfig request = new BellMusicConfig();
        request.data.deviceId = deviceId;
        request.data.content.index = index;
        BellMusicConfig.Response response = (BellMusicConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UpdateAndAdInfo getUpdateAndAdInfo(int timeout) throws BusinessException {
        // The request carries no fields. The raw response body, not a data block, is parsed with
        // JsonUtil into UpdateAndAdInfo; a null response or a null or empty body raises
        // BusinessException(9).
        GetNoticeList request = new GetNoticeList();
        GetNoticeList.Response response = (GetNoticeList.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || StringUtils.isNullOrEmpty(response.getBody())){
            throw new BusinessException(9);
        }
        UpdateAndAdInfo result = JsonUtil.parseJSON(response.getBody(), UpdateAndAdInfo.class);
        return result;
    }

    /**
     * Returns the upgradeable flag from an account owner check. A null response or missing data
     * returns false rather than throwing. The shared sender is set up with extra before sending.
     */
    @Override
    public boolean checkAccountUpgradeable(String account, String extra, int timeout) throws BusinessException {
        // Only account is set, with no area code, unlike checkAccountOwner; the sender is set up
        // with extra and the access key before sending.
        CheckAccountOwner checkAccountOwnerRequest = new CheckAccountOwner();
        checkAccountOwnerRequest.data.account = account;
        CloudRequestSender.getSender().setup(AppContext.getConfig().getConfigValue(101), "phone", "", "", "", extra, 1);
        CloudRequestSender.getSender().setAccessKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        CheckAccountOwner.Response checkAccountOwnerResponse = (CheckAccountOwner.Response) CloudRequestSender.getSender().send(checkAccountOwnerRequest, timeout);
        if (checkAccountOwnerResponse != null && checkAccountOwnerResponse.data != null) {
            return checkAccountOwnerResponse.data.upgradeable;
        }
        return false;
    }

    @Override
    public boolean setGear(String deviceId, String type, int value, int timeout) throws BusinessException {
        // Writes one gear value of the given type. Only a null response raises
        // BusinessException(9). getGearInfoList reads gears by a list of types.
        SetGear request = new SetGear();
        request.data.deviceId = deviceId;
        request.data.type = type;
        request.data.value = value;
        SetGear.Response response = (SetGear.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UniUserInfo getCurrentUserInfo(int timeout) throws BusinessException {
        // Reads the logged-in user's info. A missing response or data block raises
        // BusinessException(9); AccountConverter.toUserInfo builds the user from the whole
        // response.
        GetUserInfo request = new GetUserInfo();
        GetUserInfo.Response response = (GetUserInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toUserInfo(response);
    }

    @Override
    public FaceDBCloudInfo getFaceDbInfo(String s, String s1, String s2, int i) throws BusinessException {
        return null;
    }

    @Override
    public boolean updateClientPushConfig(String appKey, String clientPushId, String language, String timeFormat, String sound, int status, int timezoneOffset, List<String> receiveTime, int timeout) throws BusinessException {
        // Unlike setClientPushConfig, this also sends status and receiveTime, besides app key,
        // push id, language, time format, sound and offset. Only a null response raises
        // BusinessException(9).
        UpdateClientPushConfig request = new UpdateClientPushConfig();
        request.data.appKey = appKey;
        request.data.clientPushId = clientPushId;
        request.data.language = language;
        request.data.timeFormat = timeFormat;
        request.data.sound = sound;
        request.data.status = status;
        request.data.timezoneOffset = timezoneOffset;
        request.data.receiveTime = receiveTime;
        UpdateClientPushConfig.Response response = (UpdateClientPushConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Changes only ApiClient2's host and port. Unlike setServerUrl, the other clients keep
     * their current host and no observer is notified.
     */
    @Override
    public void setHost(String host, int port) {
         ApiClient2.getClient().setHost(host, port);
    }

    @Override
    public List<UniAlarmMessageInfo> getDeviceAlarmMessages(String deviceId, String channelId, String beginTime, String endTime, long beginAlarmId, long endAlarmId, int count, int timeout) throws BusinessException {
        // Pages alarm messages of deviceId and channelId by a time range and an alarm id range,
        // with count. Only a null response raises BusinessException(9);
        // AccountConverter.toDeviceAlarmMessages builds the list.
        GetDeviceAlarmMessage request = new GetDeviceAlarmMessage();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.beginTime = beginTime;
        request.data.endTime = endTime;
        request.data.beginAlarmId = beginAlarmId;
        request.data.endAlarmId = endAlarmId;
        request.data.count = count;
        GetDeviceAlarmMessage.Response response = (GetDeviceAlarmMessage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toDeviceAlarmMessages(response);
    }

    /** The subsystem (area) the part partSn answers to. */
    @Override
    public boolean setArcPartSubsystem(String deviceId, String devUser, String devPassword, String partSn, int subSystem, int timeout) throws BusinessException {
        // The single subsystem is wrapped in a fresh one-element list, e.g. 2 becomes [2];
        // updateSmartDev adds the hub id, account and part serial.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.smartDevListSubSystems = new ArrayList<>();
        request.data.smartDevListSubSystems.add(subSystem);
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    @Override
    public void deleteBind(String deviceId, int timeout) throws BusinessException {
        // deviceId is sent in the SN field. Nothing is returned: only a null response raises
        // BusinessException(9).
        DeleteBind request = new DeleteBind();
        request.data.SN = deviceId;
        DeleteBind.Response response = (DeleteBind.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
    }

    @Override
    public List<DHDeviceLite> getDeviceLiteList(ArrayList<Boolean> reqResult, long bindId, int limit, String type, String needApInfo, int timeout) throws BusinessException {
        // Pages basic device entries from bindId, limit at a time, with type and needApInfo as
        // given. Only a null response raises BusinessException(9).
        DeviceBasicListPageGet request = new DeviceBasicListPageGet();
        request.data.bindId = bindId;
        request.data.limit = limit;
        request.data.type = type;
        request.data.needApInfo = needApInfo;
        DeviceBasicListPageGet.Response response = (DeviceBasicListPageGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        // When the answer's return code equals 10000, true is appended to reqResult, so the caller
        // must pass a non-null list and can check it afterwards; any other code leaves the list as
        // it was, and the converted devices are returned in both cases.
        if (response.getApiRetCode() == 10000){
            LogHelper.d("blue","deviceBasicListPageGet reqResult set true",null);
            reqResult.add(true);
        }
        return AccountConverter.toDeviceLites(response.data);
    }

    /**
     * Rewrites a prefixed id before handing it to ApiClient2.setAuth: "token/abc" becomes
     * "uuid\abc", and "default/abc" becomes "default\abc"; any other id passes unchanged.
     * String.replace removes every occurrence of the prefix text, not only the leading one.
     * deviceId must be non-null.
     */
    @Override
    public void setLoginAuth(String deviceId, String token) {
        if (deviceId.startsWith("token/")){
            deviceId = "uuid\\" + deviceId.replace("token/", "");
        }else if (deviceId.startsWith("default/")){
            deviceId = "default\\" + deviceId.replace("default/","");
        }
        ApiClient2.getClient().setAuth(deviceId,token);
    }

    @Override
    public boolean checkDeviceOwner(String s, String s1, int i) throws BusinessException {
        return false;
    }

    @Override
    public LightTimeSectionInfo getLightTimeSection(String deviceId, List<Integer> channels, int timeout) throws BusinessException {
        // Reads the search light time sections of the listed channels. A missing response or data
        // block raises BusinessException(9); AccountConverter.toLightTimeSectionInfo gets the
        // whole response. setLightTimeSection writes them back.
        SearchLightTimeSectionGet request = new SearchLightTimeSectionGet();
        request.data.deviceId = deviceId;
        request.data.content.channels = channels;
        SearchLightTimeSectionGet.Response response = (SearchLightTimeSectionGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toLightTimeSectionInfo(response);
    }

    /** Whether the siren partSn sounds a volume test. */
    @Override
    public boolean setArcPartVolumeTest(String deviceId, String devUser, String devPassword, String partSn, String s4, boolean volumeTest, int timeout) throws BusinessException {
        // Only smartDevListVolumeTest is set; updateSmartDev adds hub id, encrypted account and
        // part serial and returns the answer's result flag.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.smartDevListVolumeTest = volumeTest;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    @Override
    public UpdatePlatformInfo getUpdatePlatformInfo(String country, String deviceId, int timeout) throws BusinessException {
        // type "01" is sent with the country; deviceId reaches the cloud only as the sixth setup
        // argument of CloudRequestSender.
        MessagePush request = new MessagePush();
        request.data.country = country;
        request.data.type = "01";
        CloudRequestSender.getSender().setup(AppContext.getConfig().getConfigValue(101), "phone", "", "", "", deviceId, 1);
        CloudRequestSender.getSender().setAccessKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        MessagePush.Response response = (MessagePush.Response) CloudRequestSender.getSender().send(request, timeout);
        // Unlike most sender calls here, a missing response or data block returns null instead of
        // raising BusinessException(9), so callers must check for null.
        if (response == null || response.data == null){
            return null;
        }
        return AccountConverter.toUpdatePlatformInfo(response.data);
    }

    /** Adds a timed-arming plan to the hub. */
    @Override
    public boolean addArcTimeDefence(String deviceId, String devUser, String devPassword, ArcTimeDefenceBean arcTimeDefenceBean, int timeout) throws BusinessException {
        // Adds a timed-arming plan with the encrypted hub account. Every plan field is copied from
        // the bean, including timeProfileId and profileSceneId; updateArcTimeDefence sends
        // timeProfileId as profileId and no scene id. Only a null response raises
        // BusinessException(9).
        AddScenseMode request = new AddScenseMode();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.timeEnable = arcTimeDefenceBean.isTimeEnable();
        request.data.timeName = arcTimeDefenceBean.getTimeName();
        request.data.time = arcTimeDefenceBean.getTime();
        request.data.timeRepeatDay = arcTimeDefenceBean.getTimeRepeatDay();
        request.data.profileName = arcTimeDefenceBean.getProfileName();
        request.data.profileAddress = arcTimeDefenceBean.getProfileAddress();
        request.data.timeProfileId = arcTimeDefenceBean.getTimeProfileId();
        request.data.profileSceneId = arcTimeDefenceBean.getProfileSceneId();
        AddScenseMode.Response response = (AddScenseMode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setLightTime(String deviceId, int index, int timeout) throws BusinessException {
        // index is sent as its decimal string, e.g. 3 becomes "3". Only a null response raises
        // BusinessException(9). getLightTime reads the setting back as a map.
        LightTimeSet request = new LightTimeSet();
        request.data.deviceId = deviceId;
        request.data.content.index = String.valueOf(index);
        LightTimeSet.Response response = (LightTimeSet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public MotionRegionInfo getMotionRegion(String deviceId, String channelId, int timeout) throws BusinessException {
        // Reads the motion detection settings of deviceId and channelId. A missing response or
        // data block raises BusinessException(9); the data is mapped through JSON onto
        // MotionRegionInfo.
        MotionDetectParamGet request = new MotionDetectParamGet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        MotionDetectParamGet.Response response = (MotionDetectParamGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return (MotionRegionInfo) AccountConverter.convertByJson(response.data, new TypeToken<MotionRegionInfo>() {}.getType());
    }

    /**
     * 查询设备添加状态
     * @param deviceId 设备Id
     * @param timeout 接口超时时间
     */
    @Override
    public DeviceAddInfo getDeviceDetailsInfo(String deviceId, int timeout) throws BusinessException {
        // Only a null response raises BusinessException(9); the data block goes to
        // AccountConverter.toDetailDeviceAddInfo as the answer gives it.
        DeviceDetailsInfoGetByDeviceId request = new DeviceDetailsInfoGetByDeviceId();
        request.data.deviceId = deviceId;

        DeviceDetailsInfoGetByDeviceId.Response response = (DeviceDetailsInfoGetByDeviceId.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toDetailDeviceAddInfo(response.data);
    }

    @Override
    public List<UniUserPushMessageInfo> getUserPushMessages(long lastMessageId, int count, int timeout) throws BusinessException {
        // Pages push messages from lastMessageId, count at a time. Only a null response raises
        // BusinessException(9); AccountConverter.toUserPushMessages builds the list.
        GetUserPushMessageList request = new GetUserPushMessageList();
        request.data.msgId = lastMessageId;
        request.data.count = count;
        GetUserPushMessageList.Response response = (GetUserPushMessageList.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toUserPushMessages(response);
    }

    @Override
    public boolean setDeviceAlarmSwitch(String s, String s1, String s2, int i, int i1) throws BusinessException {
        return false;
    }

    @Override
    public boolean deleteUserDevice(String did, int timeout) throws BusinessException {
        // Deletes the user's device entry by did, the same id addUserDevice and modifyUserDevice
        // send. A missing response or data block raises BusinessException(9).
        UserDeviceDel request = new UserDeviceDel();
        request.data.did = did;
        UserDeviceDel.Response response = (UserDeviceDel.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public SoundCameraStatusInfo startChannelsSiren(String deviceId, String clientLocalTime, List<Integer> channels, int timeout) throws BusinessException {
        // Starts the siren on the listed channels, sending the client's local time in the content
        // block.
        ChannelsSirenStart request = new ChannelsSirenStart();
        request.data.deviceId = deviceId;
        request.data.content.clientLocalTime = clientLocalTime;
        request.data.content.channels = channels;
        ChannelsSirenStart.Response response = (ChannelsSirenStart.Response) ApiClient2.getClient().sendRequest(request, timeout);
        // An answer without channels, or with an empty channel list, raises BusinessException(9)
        // as well as a missing response or data block.
        if (response == null || response.data == null || response.data.channels == null || response.data.channels.isEmpty()){
            throw new BusinessException(9);
        }
        SoundCameraStatusInfo cameraStatusInfo = new SoundCameraStatusInfo();
        // Only the first channel's time becomes the countdown, whatever the number of channels
        // asked for; the answer's clientLocalTime string becomes a timestamp through
        // TimeUtils.changeTimeStrToStamp.
        cameraStatusInfo.setCountDownTime(response.data.channels.get(0).time);
        cameraStatusInfo.setClientLocalTime(TimeUtils.changeTimeStrToStamp(response.data.clientLocalTime));
        return cameraStatusInfo;
    }

    @Override
    public UniImageValidCodeInfo getImageValidCode(int width, int height, int timeout) throws BusinessException {
        // width and height are sent as given. Only a null response raises BusinessException(9);
        // AccountConverter.toImageValidCodeInfo builds the result from the whole response.
        GetImageValidCode request = new GetImageValidCode();
        request.data.width = width;
        request.data.height = height;
        GetImageValidCode.Response response = (GetImageValidCode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toImageValidCodeInfo(response);
    }

    /** Whether the hub's beep is off (its sound switch). */
    @Override
    public boolean getArcBeepDisabled(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // Reads the beep switch with the encrypted hub account. Only a null response raises
        // BusinessException(9); an answer without a data block reads as false, otherwise the
        // answer's enable flag is returned as is.
        GetDisableBeepLinkage request = new GetDisableBeepLinkage();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        GetDisableBeepLinkage.Response response = (GetDisableBeepLinkage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return response.data != null && response.data.enable;
    }

    /** How long the siren partSn sounds, in seconds. */
    @Override
    public boolean setArcPartAlarmDuration(String deviceId, String devUser, String devPassword, String partSn, int duration, int timeout) throws BusinessException {
        // Only smartDevListDuration is set, unchecked; updateSmartDev adds hub id, encrypted
        // account and part serial.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.smartDevListDuration = duration;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    @Override
    public boolean verifyDevicePassword(String deviceId, String username, String password, int timeout) throws BusinessException {
        // Sends device id, user name and password as given. Both a null response and a null data
        // block raise BusinessException(9); any answer with data returns true.
        VerifyPassword request = new VerifyPassword();
        request.data.deviceId = deviceId;
        request.data.username = username;
        request.data.password = password;
        VerifyPassword.Response response = (VerifyPassword.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public BreakMessageInfo getBreakMessageInfo(String s, String s1, String s2, int i) throws BusinessException {
        return null;
    }

    @Override
    public Pair<List<AreaCodeBean>, List<String>> getAreaCodeList() {
        // Builds a flat list from LogicTPDataAdapter.getCountries: each section first adds a
        // header bean, then one bean per usable country. Countries whose isShow is "true", in any
        // case, also go into the hot list by short name. A null answer, data block or results list
        // gives two empty lists.
        GetCountriesResp getCountriesResp = LogicTPDataAdapter.getCountries();
        List<AreaCodeBean> areaCodeList = new ArrayList<>();
        List<String> hotCountries = new ArrayList<>();
        if (getCountriesResp != null && getCountriesResp.data != null && getCountriesResp.data.getResults() != null) {
            String sectionTitle = "";
            for (GetCountriesResp.DataBean.ResultsBean resultsBean : getCountriesResp.data.getResults()) {
                sectionTitle = TextUtils.isEmpty(resultsBean.sectionTitle)?"":resultsBean.sectionTitle;
                // The header bean holds the section title and empty strings, with "-1" as its last
                // field, where a country bean holds its dialing code or "".
                areaCodeList.add(new AreaCodeBean(sectionTitle, "", "", "", "-1"));
                for (GetCountriesResp.DataBean.ResultsBean.CountryListBean countryListBean : resultsBean.getCountryList()) {
                    String phoneAreaCode = "";
                    // Countries missing a short or a full name are skipped entirely, so they
                    // appear neither in the list nor among the hot countries.
                    if (TextUtils.isEmpty(countryListBean.getShortName()) || TextUtils.isEmpty(countryListBean.getFullName()))
                        continue;
                    // An empty dialing code stays "", e.g. a country without one is added with ""
                    // as its last field.
                    if(!TextUtils.isEmpty(countryListBean.getInternationalDialingCode()))
                    {
                        phoneAreaCode = countryListBean.getInternationalDialingCode();
                    }
                    areaCodeList.add(new AreaCodeBean(countryListBean.getShortName(), countryListBean.getFullName(), countryListBean.getFormat(), countryListBean.getIsDCloud(), phoneAreaCode));
                    if (countryListBean.getIsShow().equalsIgnoreCase("true")) {
                        hotCountries.add(countryListBean.getShortName());
                    }
                }
            }
        }

        return new Pair<>(areaCodeList, hotCountries);
    }

    @Override
    public CompanyInfo getCompanyInfo(String s, int i) throws BusinessException {
        return null;
    }

    @Override
    public UploadImageInfo uploadFeedbackImage(String pic, String userId, int timeout) throws BusinessException {
        // Uploads a feedback picture for userId; pic is sent as given. A missing response or data
        // block raises BusinessException(9); AccountConverter.toUploadImageInfo builds the result.
        UploadImageForFeedback request = new UploadImageForFeedback();
        request.data.pic = pic;
        request.data.userId = userId;
        UploadImageForFeedback.Response response = (UploadImageForFeedback.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toUploadImageInfo(response.data);
    }

    @Override
    public List<UniLinkageMessageInfo> getApLinkageMessages(String deviceId, String apId, long alarmId, int timeout) throws BusinessException {
        // Reads the linkage messages of one alarm of ap apId under deviceId. Only a null response
        // raises BusinessException(9); AccountConverter.toLinkageMessages builds the list.
        GetApLinkageMessage request = new GetApLinkageMessage();
        request.data.alarmId = alarmId;
        request.data.apId = apId;
        request.data.deviceId = deviceId;
        GetApLinkageMessage.Response response = (GetApLinkageMessage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toLinkageMessages(response);
    }

    /** The status part partSn reports: its signal, battery, tamper, door and online state. */
    @Override
    public ArcGetAccessoryStatus getAccessoryStatus(String deviceId, String devUser, String devPassword, String partSn, int timeout) throws BusinessException {
        // Reads one part's status by serial with the encrypted hub account. A missing response or
        // data block raises BusinessException(9); the data is mapped through JSON onto
        // ArcGetAccessoryStatus.
        GetAccessoryStatus request = new GetAccessoryStatus();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.sn = partSn;
        GetAccessoryStatus.Response response = (GetAccessoryStatus.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (ArcGetAccessoryStatus) AccountConverter.convertByJson(response.data, ArcGetAccessoryStatus.class);
    }

    /** The hub's timed-arming plans. */
    @Override
    public ArrayList<ArcTimeDefenceBean> getArcTimeDefenceList(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // Reads the plans with the encrypted hub account. A missing response or data block raises
        // BusinessException(9). The results are mapped through JSON onto an ArrayList of
        // ArcTimeDefenceBean, the bean addArcTimeDefence and updateArcTimeDefence take.
        GetScenseMode request = new GetScenseMode();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        GetScenseMode.Response response = (GetScenseMode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (ArrayList<ArcTimeDefenceBean>) AccountConverter.convertByJson(response.data.results, new TypeToken<ArrayList<ArcTimeDefenceBean>>() {}.getType());
    }

    @Override
    public boolean setClientPushConfig(String appKey, String clientPushId, String language, String timeFormat, String sound, int timezoneOffset, int timeout) throws BusinessException {
        // Sends app key, push id, language, time format, sound and time zone offset. Only a null
        // response raises BusinessException(9). registerPushToken reuses this request type with
        // only the push id set.
        SetClientPushConfig request = new SetClientPushConfig();
        request.data.appKey = appKey;
        request.data.clientPushId = clientPushId;
        request.data.language = language;
        request.data.timeFormat = timeFormat;
        request.data.sound = sound;
        request.data.timezoneOffset = timezoneOffset;
        SetClientPushConfig.Response response = (SetClientPushConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<RoomMemberBean> getRoomMembers(String deviceId, String roomId, int currPage, int pageSize, int timeout) throws BusinessException {
        // Pages the members of roomId in deviceId with currPage and pageSize. A missing response
        // or data block raises BusinessException(9); AccountConverter.toRoomMembers builds the
        // list.
        GetRoomByRoomId request = new GetRoomByRoomId();
        request.data.deviceId = deviceId;
        request.data.roomId = roomId;
        request.data.currPage = currPage;
        request.data.pageSize = pageSize;
        GetRoomByRoomId.Response response = (GetRoomByRoomId.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return AccountConverter.toRoomMembers(response.data);
    }

    @Override
    public String getRegisterInfo(UniAccountUniversalInfo accountInfo) throws BusinessException {
        // Reads the register info of the account's area code and account through
        // LogicTPDataAdapter. No answer at all raises BusinessException(9); an answer without data
        // or with an empty product gives "", otherwise the product string is returned.
        GetRegisterInfoResp getRegisterInfoResp = LogicTPDataAdapter.getRegisterInfo(accountInfo.getAreaCode(), accountInfo.getAccount());
        if (getRegisterInfoResp == null){
            throw new BusinessException(9);
        }
        if (getRegisterInfoResp.getData() == null || TextUtils.isEmpty(getRegisterInfoResp.getData().getProduct())){
            return "";
        }
        return getRegisterInfoResp.getData().getProduct();
    }

    /**
     * Copies every field of bindDevice into an add request. The modify request in
     * modifyUserDevice copies the same fields, so both lists must change together.
     */
    @Override
    public boolean addUserDevice(LocalDeviceToCloudEntity bindDevice, int timeout) throws BusinessException {
        UserDeviceAdd request = new UserDeviceAdd();
        request.data.did = bindDevice.getDid();
        request.data.deviceAddType = bindDevice.getDeviceAddType();
        request.data.moduleType = bindDevice.getModuleType();
        // deviceSerialNumber is filled from getDeviceSN and deviceUserName from getDeviceUser; the
        // other fields keep matching names on both sides.
        request.data.deviceSerialNumber = bindDevice.getDeviceSN();
        request.data.deviceDdnsDomain = bindDevice.getDeviceDdnsDomain();
        request.data.deviceIp = bindDevice.getDeviceIp();
        request.data.devicePort = bindDevice.getDevicePort();
        request.data.deviceUserName = bindDevice.getDeviceUser();
        request.data.devicePassword = bindDevice.getDevicePassword();
        request.data.deviceName = bindDevice.getDeviceName();
        request.data.channelCount = bindDevice.getChannelCount();
        request.data.previewType = bindDevice.getPreviewType();
        request.data.playbackType = bindDevice.getPlaybackType();
        request.data.isSupportPreview = bindDevice.getIsSupportPreview();
        request.data.hasVto = bindDevice.getHasVTO();
        request.data.soundOnly = bindDevice.getSoundOnly();
        request.data.roomName = bindDevice.getRoomName();
        request.data.showRoomName = bindDevice.getShowRoomName();
        request.data.extra = bindDevice.getExtra();
        // Both a null response and a null data block raise BusinessException(9); the data is not
        // read further, so success is always true.
        UserDeviceAdd.Response response = (UserDeviceAdd.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean modifyUserCountry(String country, int timeout) throws BusinessException {
        // Sends the new country as given. Only a null response raises BusinessException(9).
        ModifyUserCountry request = new ModifyUserCountry();
        request.data.country = country;
        ModifyUserCountry.Response response = (ModifyUserCountry.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean deleteDeviceAlarmMessagesByIds(String deviceId, String channelId, List<Long> alarmIds, int timeout, String s) throws BusinessException {
        // Deletes alarm messages of deviceId and channelId by id; alarmIds is assigned as given.
        // Only a null response raises BusinessException(9).
        DeleteDeviceAlarmMessage request = new DeleteDeviceAlarmMessage();
        request.data.alarmIds = alarmIds;
        request.data.channelId = channelId;
        request.data.deviceId = deviceId;
        DeleteDeviceAlarmMessage.Response response = (DeleteDeviceAlarmMessage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean updateSmartDevice(UpdateSmartDevReq req, int timeout) {
        return false;
    }

    /** Uploads a photo (Base64 JPEG) for the device, as an appeal sends it; the cloud answers its and its thumbnail's address. */
    @Override
    public UploadImageBean uploadDeviceImage(String deviceId, String pic, int timeout) throws BusinessException {
        // Uploads pic for deviceId. A missing response or data block raises BusinessException(9).
        // The photo URL, thumbnail URL and thumbnail MD5 are copied; setUnbindOrder takes photo
        // and thumbnail URLs.
        UploadImage request = new UploadImage();
        request.data.deviceId = deviceId;
        request.data.pic = pic;
        UploadImage.Response response = (UploadImage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        UploadImageBean bean = new UploadImageBean();
        bean.setAvatarUrl(response.data.avatarUrl);
        bean.setSmallPicUrl(response.data.smallPicUrl);
        bean.setSmallPicMD5(response.data.smallPicMD5);
        return bean;
    }

    @Override
    public UpgradeStatusInfo getApUpgradeProgress(String deviceId, String apId, int timeout) throws BusinessException {
        // Reads the upgrade progress of one ap. A missing response or data block raises
        // BusinessException(9). Version, percent and status are copied, one field more than
        // getUpgradeStatus copies.
        GetApUpgradeProgress request = new GetApUpgradeProgress();
        request.data.deviceId = deviceId;
        request.data.apId = apId;
        GetApUpgradeProgress.Response response = (GetApUpgradeProgress.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        UpgradeStatusInfo upgradeStatusInfo = new UpgradeStatusInfo();
        upgradeStatusInfo.setVersion(response.data.version);
        upgradeStatusInfo.setPercent(response.data.percent);
        upgradeStatusInfo.setStatus(response.data.status);
        return upgradeStatusInfo;
    }

    /** Turns the hub's system check before arming on or off. */
    @Override
    public boolean setArcSystemCheckEnable(String deviceId, String devUser, String devPassword, boolean systemStatusCheckEnable, int timeout) throws BusinessException {
        // Writes the check switch with the encrypted hub account. Only a null response raises
        // BusinessException(9). getArcSystemCheckEnable reads it back from the arm-mode info.
        UpdateAreaArmMode request = new UpdateAreaArmMode();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.systemStatusCheckEnable = systemStatusCheckEnable;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Passes the key and value straight to ApiClient2.setAuth.
     */
    @Override
    public void setAuth(String typeKey, String typeValue) {
        ApiClient2.getClient().setAuth(typeKey, typeValue);
    }

    @Override
    public boolean deleteApAlarmMessagesByIds(String deviceId, String apId, List<Long> alarmIds, int timeout) throws BusinessException {
        // Deletes alarm messages of one ap by id. Only a null response raises
        // BusinessException(9).
        DeleteApAlarmMessage request = new DeleteApAlarmMessage();
        request.data.apId = apId;
        request.data.deviceId = deviceId;
        request.data.alarmIds = alarmIds;
        DeleteApAlarmMessage.Response response = (DeleteApAlarmMessage.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setDeviceEnable(String deviceId, String channelId, String type, boolean enable, int timeout) throws BusinessException {
        // Writes one enable switch, named by type; channelId is set only when non-empty.
        TransferSetEnable request = new TransferSetEnable();
        request.data.deviceId = deviceId;
        if (!TextUtils.isEmpty(channelId)){
            request.data.channelId = channelId;
        }
        request.data.type = type;
        // true becomes "on" and false "off", the strings getDeviceEnable reads back, where "on" is
        // the only value read as true.
        request.data.enable = enable ? "on" : "off";
        TransferSetEnable.Response response = (TransferSetEnable.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public RingstoneConfig getRingstoneConfig(String deviceId, String chan, String relateType, int timeout) throws BusinessException {
        // Reads the ring tone settings; as in deleteSound, a non-empty chan also sends the device
        // id as sn. A missing response or data block raises BusinessException(9), and the data is
        // mapped through JSON onto RingstoneConfig.
        BellSoundQuery request = new BellSoundQuery();
        request.data.deviceId = deviceId;
        request.data.content.relateType = relateType;
        if (!TextUtils.isEmpty(chan)){
            request.data.content.sn = deviceId;
            request.data.content.chan = chan;
        }
        BellSoundQuery.Response response = (BellSoundQuery.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return (RingstoneConfig) AccountConverter.convertByJson(response.data, new TypeToken<RingstoneConfig>() {}.getType());
    }

    /** The hub's state: power, battery, tamper, links and their signal, SIM cards and firmware. */
    @Override
    public ArcDeviceInfo getArcDeviceInfo(ArcDeviceReq req, int timeout) throws BusinessException {
        // Reads one hub's state with its credentials encrypted against its own id. A missing
        // response or data block raises BusinessException(9); the data is mapped through JSON onto
        // ArcDeviceInfo. queryArcDevices reads several hubs in one request.
        GetOneNetworkInfo request = new GetOneNetworkInfo();
        request.data.deviceId = req.getDeviceId();
        request.data.devUser = hubAuth(req.getDevUser(), req.getDeviceId());
        request.data.devPassword = hubAuth(req.getDevPassword(), req.getDeviceId());
        GetOneNetworkInfo.Response response = (GetOneNetworkInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (ArcDeviceInfo) AccountConverter.convertByJson(response.data, ArcDeviceInfo.class);
    }


    /** Writes the name, switch and zones of each area in areas. */
    @Override
    public boolean updateRoomAreas(String deviceId, String devUser, String devPassword, List<AreaRoomBean> areas, int timeout) throws BusinessException {
        UpdateRoom request = new UpdateRoom();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        // Each area becomes one room element with its enable flag, id, name and zone, in list
        // order; an empty list sends only the hub fields. areas must be non-null.
        for (AreaRoomBean area : areas) {
            UpdateRoom.RequestData.RoomsElement room = new UpdateRoom.RequestData.RoomsElement();
            room.enable = area.isEnable();
            room.roomId = area.getId();
            room.roomName = area.getName();
            room.zone = area.getZone();
            request.data.rooms.add(room);
        }
        // Both a null response and a null data block raise BusinessException(9); the data is not
        // read further, so success is always true.
        UpdateRoom.Response response = (UpdateRoom.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public void init(Context context) {

    }

    @Override
    public boolean deleteBellLinkage(String doorId, List<String> bellIds, int timeout) throws BusinessException {
        // Removes the links between doorId and the listed bells. A missing response or data block
        // raises BusinessException(9).
        LinkageDelete request = new LinkageDelete();
        request.data.doorId = doorId;
        request.data.bellIds = bellIds;

        LinkageDelete.Response response = (LinkageDelete.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public DeviceAndChannelEntityList getDeviceAndChannels(List<DHDeviceLite> deviceEntities, int timeout) throws BusinessException {
        // One element per DHDeviceLite carries its device id with its ap and channel id lists.
        // Only a null response raises BusinessException(9);
        // AccountConverter.toDeviceAndChannelList builds the result from the data block.
        DeviceDetailsInfoGetByDeviceIds request = new DeviceDetailsInfoGetByDeviceIds();
        List<DeviceDetailsInfoGetByDeviceIds.RequestData.DeviceListElement> deviceList = new ArrayList<>();
        for (DHDeviceLite dhDeviceLite : deviceEntities) {
            DeviceDetailsInfoGetByDeviceIds.RequestData.DeviceListElement deviceListElement = new DeviceDetailsInfoGetByDeviceIds.RequestData.DeviceListElement();
            deviceListElement.deviceId = dhDeviceLite.getDeviceId();
            deviceListElement.apList = dhDeviceLite.getApIdList();
            deviceListElement.channelList = dhDeviceLite.getChannelIdList();
            deviceList.add(deviceListElement);
        }
        request.data.deviceList = deviceList;
        DeviceDetailsInfoGetByDeviceIds.Response response = (DeviceDetailsInfoGetByDeviceIds.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toDeviceAndChannelList(response.data);
    }

    @Override
    public boolean updateAccountBinding(String s, String s1, String s2, String s3, int i) {
        return false;
    }

    @Override
    public UploadInfo getUploadInfo(UploadInfo.UploadType uploadType, int number, int timeout) throws BusinessException {
        // businessType is the upload type's enum name and number is sent as given. A missing
        // response or data block raises BusinessException(9); the data is mapped through JSON onto
        // UploadInfo.
        GetFileToken request = new GetFileToken();
        request.data.businessType = uploadType.name();
        request.data.number = number;
        GetFileToken.Response response = (GetFileToken.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return (UploadInfo) AccountConverter.convertByJson(response.data, new TypeToken<UploadInfo>() {}.getType());
    }

    /** The exit (disable) and entry (enable) delays of the part partSn, in seconds. */
    @Override
    public boolean setArcPartDelay(String deviceId, String devUser, String devPassword, String partSn, int disableDelay, int enableDelay, int timeout) throws BusinessException {
        // Both delays are set together on one request, so a single update changes both;
        // updateSmartDev adds hub id, encrypted account and part serial.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.alarmDisableDelay = disableDelay;
        request.data.alarmEnableDelay = enableDelay;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    @Override
    public List<AccountState> getAccountStates(ArrayList<String> accounts, String cloudServer, int timeout) throws BusinessException {
        // Goes through CloudRequestSender with cloudServer as the sixth setup argument.
        CheckAccountState request = new CheckAccountState();
        request.data.accounts = accounts;
        CloudRequestSender.getSender().setup(AppContext.getConfig().getConfigValue(101), "phone", "", "", "", cloudServer, 1);
        CloudRequestSender.getSender().setAccessKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        CheckAccountState.Response response = (CheckAccountState.Response) CloudRequestSender.getSender().send(request, timeout);
        // Each result element becomes an AccountState with its account and state, in answer order.
        // A null result list gives an empty list, and a missing response or data block gives null
        // rather than BusinessException(9).
        if (response != null && response.data != null) {
            List<CheckAccountState.ResponseData.ResultElement> result = response.data.result;
            List<AccountState> list = new ArrayList<>();
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    AccountState accountState = new AccountState();
                    accountState.setAccount(result.get(i).account);
                    accountState.setState(result.get(i).state);
                    list.add(accountState);
                }
            }
            return list;
        }
        return null;
    }

    @Override
    public UpgradeStatusInfo getUpgradeStatusForDevice(String deviceId, String sn, int timeout) throws BusinessException {
        // Same as getUpgradeStatus but through RemoteUpgradePercentGet, with sn inside the content
        // block. A missing response or data block raises BusinessException(9); percent and status
        // are copied.
        RemoteUpgradePercentGet request = new RemoteUpgradePercentGet();
        request.data.deviceId = deviceId;
        request.data.content.sn = sn;
        RemoteUpgradePercentGet.Response response = (RemoteUpgradePercentGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        UpgradeStatusInfo upgradeStatusInfo = new UpgradeStatusInfo();
        upgradeStatusInfo.setPercent(response.data.percent);
        upgradeStatusInfo.setStatus(response.data.status);
        return upgradeStatusInfo;
    }

    @Override
    public boolean requestValidCode(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        // usage is the enum name of the account's usage, and areaCode is sent even when null. Only
        // a null response raises BusinessException(9).
        GetValidCode request = new GetValidCode();
        request.data.type = accountInfo.getAccountType().type;
        request.data.account = accountInfo.getAccount();
        request.data.usage = accountInfo.getUsage().name();
        request.data.areaCode = accountInfo.getAreaCode();
        GetValidCode.Response response = (GetValidCode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Same request shape and null handling as getLocalRecordBitmap, but reads the cloud record bitmap
     * instead of the local one.
     */
    @Override
    public boolean[] getCloudRecordBitmap(String deviceId, String channelId, int year, int month, RecordInfo.RecordEventType recordEventType, int timeout) throws BusinessException {
        QueryCloudRecordBitmap request = new QueryCloudRecordBitmap();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.year = year;
        request.data.month = month;
        request.data.type = recordEventType == null ? "" : recordEventType.getDescription();
        QueryCloudRecordBitmap.Response response = (QueryCloudRecordBitmap.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toBitmapFlags(response.data.bitmap);
    }

    /**
     * Builds one AbilityEnableConfig in one of three shapes chosen by channelId. An empty
     * channelId gives device-level type and enable pairs from getDeviceMap. "-1" and any other
     * value both build one channel element per entry of getChannelArray, each with the type and
     * enable pairs of its map. A null enableAbility returns false without sending.
     */
    @Override
    public boolean setAbilityStatus(String deviceId, String channelId, AbilityStatusInfo enableAbility, int timeout) throws BusinessException {
        if(enableAbility==null)
        {
            return false;
        }
        AbilityEnableConfig request = new AbilityEnableConfig();
        request.data.deviceId = deviceId;
        // With an empty channelId a null device map sends an empty device list.
        if(TextUtils.isEmpty(channelId)) {
            List<AbilityEnableConfig.RequestData.DeviceElement> deviceElementList = new ArrayList<>();
            HashMap<String, String> abilityMap = enableAbility.getDeviceMap();
            if (abilityMap != null) {
                for (String type : abilityMap.keySet()) {
                    AbilityEnableConfig.RequestData.DeviceElement deviceElement = new AbilityEnableConfig.RequestData.DeviceElement();
                    deviceElement.type = type;
                    deviceElement.enable = abilityMap.get(type);
                    deviceElementList.add(deviceElement);
                }
            }
            request.data.device = deviceElementList;
        }else if("-1".equals(channelId)) {
            List<AbilityEnableConfig.RequestData.ChannelsElement> channelsElements = new ArrayList<>();
            for (int i = 0; i < enableAbility.getChannelArray().size(); ++i) {
                AbilityEnableConfig.RequestData.ChannelsElement channelsElement = new AbilityEnableConfig.RequestData.ChannelsElement();
                List<AbilityEnableConfig.RequestData.ChannelsElement.DetailElement> detailElements = new ArrayList<>();
                HashMap<String, String> deviceMap = enableAbility.getChannelArray().valueAt(i);
                for (String type : deviceMap.keySet()) {
                    AbilityEnableConfig.RequestData.ChannelsElement.DetailElement element = new AbilityEnableConfig.RequestData.ChannelsElement.DetailElement();
                    element.type = type;
                    element.enable = deviceMap.get(type);
                    detailElements.add(element);
                }
                // keyAt gives the channel number the SparseArray is keyed by: keys 0 and 3 send
                // channels 0 and 3, each with its own type list.
                channelsElement.channelId = enableAbility.getChannelArray().keyAt(i);
                channelsElement.detail = detailElements;
                channelsElements.add(channelsElement);
            }
            request.data.channels = channelsElements;
        }else{
            List<AbilityEnableConfig.RequestData.ChannelsElement> channelsElements = new ArrayList<>();
            SparseArray<HashMap<String,String>> sparseArray = enableAbility.getChannelArray();
            for (int i = 0; i<sparseArray.size();++i){
                AbilityEnableConfig.RequestData.ChannelsElement channelsElement = new AbilityEnableConfig.RequestData.ChannelsElement();
                List<AbilityEnableConfig.RequestData.ChannelsElement.DetailElement> detailElements = new ArrayList<>();
                HashMap<String,String> deviceMap = sparseArray.valueAt(i);
                for (String type : deviceMap.keySet()) {
                    AbilityEnableConfig.RequestData.ChannelsElement.DetailElement element = new AbilityEnableConfig.RequestData.ChannelsElement.DetailElement();
                    element.type = type;
                    element.enable = deviceMap.get(type);
                    detailElements.add(element);
                }
                channelsElement.channelId = sparseArray.keyAt(i);
                channelsElement.detail = detailElements;
                channelsElements.add(channelsElement);
            }
            request.data.channels = channelsElements;
        }
        // Both a null response and a null data block raise BusinessException(9); the data is not
        // read further.
        AbilityEnableConfig.Response response = (AbilityEnableConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /** Changes the hub's timed-arming plan of the bean's timeProfileId. */
    @Override
    public boolean updateArcTimeDefence(String deviceId, String devUser, String devPassword, ArcTimeDefenceBean arcTimeDefenceBean, int timeout) throws BusinessException {
        // Changes a plan with the encrypted hub account. timeProfileId goes into profileId, and
        // unlike addArcTimeDefence no scene id is sent. Only a null response raises
        // BusinessException(9).
        UpdateScenseMode request = new UpdateScenseMode();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.timeEnable = arcTimeDefenceBean.isTimeEnable();
        request.data.timeName = arcTimeDefenceBean.getTimeName();
        request.data.time = arcTimeDefenceBean.getTime();
        request.data.timeRepeatDay = arcTimeDefenceBean.getTimeRepeatDay();
        request.data.profileName = arcTimeDefenceBean.getProfileName();
        request.data.profileAddress = arcTimeDefenceBean.getProfileAddress();
        request.data.profileId = arcTimeDefenceBean.getTimeProfileId();
        UpdateScenseMode.Response response = (UpdateScenseMode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String addDeviceShare(String s, String s1, String deviceId, String channelId, List<ShareInfo> shareInfos, int timeout) throws BusinessException {
        // Shares deviceId, narrowed to a channel when channelId is non-empty, building share
        // elements the same way deleteDeviceShare does. A missing response or data block raises
        // BusinessException(9); the answer's userId is returned.
        ShareDeviceAdd request = new ShareDeviceAdd();
        request.data.deviceId = deviceId;
        if (!TextUtils.isEmpty(channelId)){
            request.data.channelId = channelId;
        }
        if (shareInfos != null && !shareInfos.isEmpty()){
            List<ShareDeviceAdd.RequestData.ShareInfosElement> list = new ArrayList<>();
            ShareDeviceAdd.RequestData.ShareInfosElement element;
            for (ShareInfo shareInfo : shareInfos) {
                element = new ShareDeviceAdd.RequestData.ShareInfosElement();
                element.account = shareInfo.getAccount();
                element.accountType = shareInfo.getAccountType();
                element.functions = shareInfo.getFunctions();
                list.add(element);
            }
            request.data.shareInfos = list;
        }
        ShareDeviceAdd.Response response = (ShareDeviceAdd.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return response.data.userId;
    }

    @Override
    public String formatStorage(String deviceId, int index, int timeout) throws BusinessException {
        // Sends deviceId in a StorageFormat request. A missing response or data block raises
        // BusinessException(9); the answer's status string is returned as is.
        StorageFormat request = new StorageFormat();
        request.data.deviceId = deviceId;
        StorageFormat.Response response = (StorageFormat.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return response.data.status;
    }

    @Override
    public boolean addSecretKey(String deviceId, String secretKey, String accessToken, int timeout) throws BusinessException {
        // Sends device id, access token and secret key as given. A missing response or data block
        // raises BusinessException(9). deleteSecretKey removes a key by access token.
        SecretKeyAdd request = new SecretKeyAdd();
        request.data.deviceId = deviceId;
        request.data.accessToken = accessToken;
        request.data.secretKey = secretKey;
        SecretKeyAdd.Response response = (SecretKeyAdd.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public VerifyEncryptInfo getVerifyEncryptInfo(String deviceId, String secretKey, int timeout) throws BusinessException {
        // Checks secretKey for deviceId. A missing response or data block raises
        // BusinessException(9).
        SecretKeyVerify request = new SecretKeyVerify();
        request.data.deviceId = deviceId;
        request.data.secretKey = secretKey;
        SecretKeyVerify.Response response = (SecretKeyVerify.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        VerifyEncryptInfo verifyEncryptInfo = new VerifyEncryptInfo();
        verifyEncryptInfo.setValid(response.data.valid);
        // The access token is copied only when valid is true, so an invalid key leaves it unset on
        // the result.
        if (response.data.valid){
            verifyEncryptInfo.setAccessToken(response.data.accessToken);
        }
        return verifyEncryptInfo;
    }

    /** Changes the hub's alarm phone number index to mobile, with its SMS and call events. */
    @Override
    public boolean updateArcPhone(String deviceId, String devUser, String devPassword, int index, String mobile, List<String> smsEventTypes, List<String> callEventTypes, int timeout) throws BusinessException {
        // index is the position getArcPhoneList assigned; mobile and both event lists replace that
        // entry's values. Only a null response raises BusinessException(9).
        UpdateCommunicationList request = new UpdateCommunicationList();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.index = index;
        request.data.mobile = mobile;
        request.data.smsEventType = smsEventTypes;
        request.data.callEventType = callEventTypes;
        UpdateCommunicationList.Response response = (UpdateCommunicationList.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<RingsInfo> getRingsInfo(String deviceId, int timeout) throws BusinessException {
        // Reads the bell ring list of deviceId. A missing response or data block raises
        // BusinessException(9); AccountConverter.toRingsInfos gets the whole response.
        BellMusicQuery request = new BellMusicQuery();
        request.data.deviceId = deviceId;
        BellMusicQuery.Response response = (BellMusicQuery.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toRingsInfos(response);
    }

    /** Writes the hub's wired network settings. */
    @Override
    public boolean setArcWiredNetwork(String deviceId, String devUser, String devPassword, ArcWiredNetWorkBean arcWiredNetWorkBean, int timeout) throws BusinessException {
        // DHCP flag, address, mask, gateway and DNS servers come from the bean as it holds them.
        // Only a null response raises BusinessException(9). getArcWiredNetwork reads them back.
        SetWiredNetwork request = new SetWiredNetwork();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.dhcpEnable = arcWiredNetWorkBean.isDhcpEnable();
        request.data.ipAddress = arcWiredNetWorkBean.getIpAddress();
        request.data.subnetMask = arcWiredNetWorkBean.getSubnetMask();
        request.data.defaultGateway = arcWiredNetWorkBean.getDefaultGateway();
        request.data.dnsServers = arcWiredNetWorkBean.getDnsServers();
        SetWiredNetwork.Response response = (SetWiredNetwork.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean testLinkedBellRing(int index, List<String> bellIds, int timeout) throws BusinessException {
        // index is sent as its decimal string to the listed bells. A missing response or data
        // block raises BusinessException(9). The two log lines bracket the request, so a missing
        // second line in the log marks a failed test ring.
        LinkedBellTestRing request = new LinkedBellTestRing();
        request.data.index = String.valueOf(index);
        request.data.bellIds = bellIds;
        LogUtil.i("33084","  linkedBellTestRing start");
        LinkedBellTestRing.Response response = (LinkedBellTestRing.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        LogUtil.i("33084","  linkedBellTestRing success");
        return true;
    }

    @Override
    public boolean setThirdRingType(String deviceId, int type, int timeout) throws BusinessException {
        // type goes into the content block of a ThirldRingTypeNotify request. A missing response
        // or data block raises BusinessException(9). getThirdRingType reads it back.
        ThirldRingTypeNotify request = new ThirldRingTypeNotify();
        request.data.deviceId = deviceId;
        request.data.content.type = type;
        ThirldRingTypeNotify.Response response = (ThirldRingTypeNotify.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setRelatedBellMusic(String deviceId, String chan, int index, String relateType, int timeout) throws BusinessException {
        // Like setBellMusic, but also sends relateType as given, and, when chan is non-empty, the
        // device id as sn with chan.
        BellMusicConfig request = new BellMusicConfig();
        request.data.deviceId = deviceId;
        request.data.content.index = index;
        request.data.content.relateType = relateType;
        if (!TextUtils.isEmpty(chan)){
            request.data.content.sn = deviceId;
            request.data.content.chan = chan;
        }
        BellMusicConfig.Response response = (BellMusicConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setLightTimeSection(String deviceId, LightTimeSectionInfo timeSectionInfo, int timeout) throws BusinessException {
        // Rebuilds the channel and rule lists from timeSectionInfo: each channel gives a request
        // channel with its id, and each TimeSlice a rule with begin time, end time and period, in
        // order. A missing response or data block raises BusinessException(9).
        SearchLightTimeSectionSet request = new SearchLightTimeSectionSet();
        List<SearchLightTimeSectionSet.RequestData.Content.ChannelsElement> channels = new ArrayList<>();
        SearchLightTimeSectionSet.RequestData.Content.ChannelsElement channelsElement;
        SearchLightTimeSectionSet.RequestData.Content.ChannelsElement.RulesElement rule;
        request.data.deviceId = deviceId;
        List<SearchLightTimeSectionSet.RequestData.Content.ChannelsElement.RulesElement> lightRules;
        List<ChannelsElement> lightChannels = timeSectionInfo.getChannels();
        for (ChannelsElement channel : lightChannels) {
            channelsElement = new SearchLightTimeSectionSet.RequestData.Content.ChannelsElement();
            channelsElement.channelId = channel.getChannelId();
            lightRules = new ArrayList<>();
            List<TimeSlice> rules = channel.getRules();
            for (TimeSlice rule1 : rules) {
                rule = new SearchLightTimeSectionSet.RequestData.Content.ChannelsElement.RulesElement();
                rule.beginTime = rule1.getBeginTime();
                rule.endTime = rule1.getEndTime();
                rule.period = rule1.getPeriod();
                lightRules.add(rule);
            }
            channelsElement.rules = lightRules;
            channels.add(channelsElement);
        }
        request.data.content.channels = channels;
        SearchLightTimeSectionSet.Response response = (SearchLightTimeSectionSet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /** Deletes the hub's timed-arming plan sceneId. */
    @Override
    public boolean deleteArcTimeDefence(String deviceId, String devUser, String devPassword, int sceneId, int timeout) throws BusinessException {
        DeleteScenseMode request = new DeleteScenseMode();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        // The scene id goes into the request field spelled scenseId; only a null response raises
        // BusinessException(9).
        request.data.scenseId = sceneId;
        DeleteScenseMode.Response response = (DeleteScenseMode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean queryDeviceVersion(String s, String s1, String s2, int i) throws BusinessException {
        return false;
    }

    @Override
    public boolean addSound(String deviceId, String chan, UploadRingRequest uploadRingRequest, int timeout) throws BusinessException {
        // Name, ring type, URL and relateType name come from uploadRingRequest; a non-empty chan
        // also sends the device id as sn, as in deleteSound. A missing response or data block
        // raises BusinessException(9).
        AddSound request = new AddSound();
        request.data.deviceId = deviceId;
        request.data.content.name = uploadRingRequest.getName();
        request.data.content.type = uploadRingRequest.getRingType();
        request.data.content.url = uploadRingRequest.getUrl();
        request.data.content.relateType = uploadRingRequest.getRelateType().name();
        if (!TextUtils.isEmpty(chan)){
            request.data.content.sn = deviceId;
            request.data.content.chan = chan;
        }
        AddSound.Response response = (AddSound.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Sends an account upgrade request. timestamp goes in the password field and areaCode in the
     * country field. Only a null response raises BusinessException(9), and the user info is built
     * by AccountConverter.
     */
    @Override
    public UniUserInfo upgradeAccount(String account, String signature, String timestamp, String areaCode, int timeout) throws BusinessException {
        AccountUpGrade request = new AccountUpGrade();
        request.data.account = account;
        request.data.signature = signature;
        request.data.password = timestamp;
        request.data.country = areaCode;

        // The converter gets the whole response; any non-null answer goes on to
        // AccountConverter.toUpgradedUserInfo.
        AccountUpGrade.Response response = (AccountUpGrade.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toUpgradedUserInfo(response);
    }

    @Override
    public AbilityStatusInfo getAbilityStatusByMap(String deviceId, List<String> enableList, Map<String, List<String>> enableMap, int timeout) throws BusinessException {
        // Device-level types come from enableList, one element each; null or empty adds none.
        AbilityEnableQuery request = new AbilityEnableQuery();
        request.data.deviceId = deviceId;
        if(enableList!=null &&!enableList.isEmpty()){
            for (String enableKey : enableList) {
                AbilityEnableQuery.RequestData.DeviceElement element = new AbilityEnableQuery.RequestData.DeviceElement();
                element.type = enableKey;
                request.data.device.add(element);
            }
        }

        // Channel-level types come from enableMap; each key is parsed with Integer.valueOf, so "2"
        // gives channel 2 and a non-numeric key throws NumberFormatException before anything is
        // sent.
        if(enableMap!=null && !enableMap.keySet().isEmpty()){
            for (String channelId : enableMap.keySet()) {
                AbilityEnableQuery.RequestData.ChannelsElement channelsElement = new AbilityEnableQuery.RequestData.ChannelsElement();
                List<String> types = enableMap.get(channelId);
                channelsElement.channelId = Integer.valueOf(channelId);
                channelsElement.type = types;
                request.data.channels.add(channelsElement);
            }
        }

        AbilityEnableQuery.Response response = (AbilityEnableQuery.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        // AccountConverter.toAbilityStatusInfo receives the request as well as the response, so
        // the types asked for are available next to the answer.
        return AccountConverter.toAbilityStatusInfo(request, response);
    }

    @Override
    public UniUserInfo.UserIcon updateUserIcon(String pic, int timeout) throws BusinessException {
        // Sends the picture as given. A missing response or data block raises
        // BusinessException(9); AccountConverter.toUserIcon builds the icon from the whole
        // response.
        UpdateUserIcon request = new UpdateUserIcon();
        request.data.pic = pic;
        UpdateUserIcon.Response response = (UpdateUserIcon.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toUserIcon(response);
    }

    @Override
    public String checkValidCode(UniAccountUniversalInfo accountInfo, int timeout) throws BusinessException {
        // Sends type, account, valid code and usage name. Only a null response raises
        // BusinessException(9); the answer's accessToken is returned. exchangeEmailOrPhone sends
        // the old account's getValideCode value as its accessToken.
        CheckValidCode request = new CheckValidCode();
        request.data.type = accountInfo.getAccountType().type;
        request.data.account = accountInfo.getAccount();
        request.data.validCode = accountInfo.getValideCode();
        request.data.usage = accountInfo.getUsage().name();

        CheckValidCode.Response response = (CheckValidCode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return response.data.accessToken;
    }

    @Override
    public boolean exchangeEmailOrPhone(UniAccountUniversalInfo oldAccount, UniAccountUniversalInfo newAccount, int timeout) throws BusinessException {
        // The old account's getValideCode value goes into accessToken, while the new account's
        // goes into newValidCode. Only a null response raises BusinessException(9).
        ExchangeEmailOrPhone request = new ExchangeEmailOrPhone();
        request.data.oldType = oldAccount.getAccountType().type;
        request.data.oldAccount = oldAccount.getAccount();
        request.data.accessToken = oldAccount.getValideCode();
        request.data.newType = newAccount.getAccountType().type;
        request.data.newAccount = newAccount.getAccount();
        request.data.newValidCode = newAccount.getValideCode();
        ExchangeEmailOrPhone.Response response = (ExchangeEmailOrPhone.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setDeviceDefault(String s, String s1, int i) throws BusinessException {
        return false;
    }

    @Override
    public int addFeedback(String content, String createBy, String country, String email, String model, String picUrls, String system, String userId, int timeout) throws BusinessException {
        // Each text field is set only when non-empty, so null and "" leave it at the request's
        // value. userId is not in the request; it is the sixth setup argument of
        // CloudRequestSender. A missing response or data block raises BusinessException(9); the
        // answer's result number is returned.
        AddFeedback request = new AddFeedback();
        if (!TextUtils.isEmpty(content)){
            request.data.content = content;
        }
        if (!TextUtils.isEmpty(createBy)){
            request.data.createBy = createBy;
        }
        if (!TextUtils.isEmpty(country)){
            request.data.country = country;
        }
        if (!TextUtils.isEmpty(email)){
            request.data.email = email;
        }
        if (!TextUtils.isEmpty(model)){
            request.data.model = model;
        }
        if (!TextUtils.isEmpty(picUrls)){
            request.data.picUrls = picUrls;
        }
        if (!TextUtils.isEmpty(system)){
            request.data.system = system;
        }
        CloudRequestSender.getSender().setup(AppContext.getConfig().getConfigValue(101), "phone", "", "", "", userId, 1);
        CloudRequestSender.getSender().setAccessKey(LoginModule.REQUEST_AK, LoginModule.REQUEST_SK);
        AddFeedback.Response response = (AddFeedback.Response) CloudRequestSender.getSender().send(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    @Override
    public boolean setDeviceName(String deviceId, String channelId, String name, int timeout) throws BusinessException {
        // Sends the new name for deviceId, with channelId included only when non-empty. Only a
        // null response raises BusinessException(9).
        DeviceNameModify request = new DeviceNameModify();
        request.data.deviceId = deviceId;
        if (!TextUtils.isEmpty(channelId)){
            request.data.channelId = channelId;
        }
        request.data.name = name;
        DeviceNameModify.Response response = (DeviceNameModify.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean setMotionDetectRegion(String deviceId, String channelId, String areas, int timeout) throws BusinessException {
        // areas is one string sent as content.region for deviceId and channelId. Only a null
        // response raises BusinessException(9). getMotionRegion reads the settings back.
        MotionDetectRegionSet request = new MotionDetectRegionSet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.content.region = areas;
        MotionDetectRegionSet.Response response = (MotionDetectRegionSet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String getDeviceCode(String deviceInfo, int timeout) throws BusinessException {
        // Sends deviceInfo in the DeviceInfo field. A missing response or data block raises
        // BusinessException(9); the answer's code string is returned.
        GetCode request = new GetCode();
        request.data.DeviceInfo = deviceInfo;
        GetCode.Response response = (GetCode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return response.data.code;
    }

    /**
     * Passes the event settings to ApiClient2 and starts CloudRequestSender's app with appId, or
     * with the configured app id when appId is null or empty; both clients get the same timeout.
     */
    @Override
    public void configureClient(String deviceId, String appId, String appShortName, String eventType, String eventChannel, String eventMsg, String eventAction, int timeout) {
        ApiClient2.getClient().configure(deviceId,appShortName, eventType, eventChannel, eventMsg, eventAction, timeout);

        String appIdL = !TextUtils.isEmpty(appId) ? appId : AppContext.getConfig().getAppId();
        CloudRequestSender.getSender().initApp(appIdL, timeout);
    }

    @Override
    public boolean deleteCloudRecordsByTime(String channelId, long beginTime, long endTime, String deviceId, String type,int timeout) throws BusinessException {
        // Deletes cloud records of deviceId and channelId between two times, converted with
        // TimeUtils.getNewRequestTime as in queryCloudRecords. A missing response or data block
        // raises BusinessException(9).
        DeleteCloudRecordByTime request = new DeleteCloudRecordByTime();
        request.data.channelId = channelId;
        request.data.localBeginTime = TimeUtils.getNewRequestTime(beginTime);
        request.data.localEndTime = TimeUtils.getNewRequestTime(endTime);
        request.data.deviceId = deviceId;
        request.data.type = type;
        DeleteCloudRecordByTime.Response response = (DeleteCloudRecordByTime.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public UniPushConfigInfo getPushConfig(String appKey, String clientPushId, int timeout) throws BusinessException {
        // Reads the push config of appKey and clientPushId. Only a null response raises
        // BusinessException(9). Status, language, time format, sound, time zone offset and receive
        // times are copied, the fields updateClientPushConfig writes.
        GetClientPushConfig request = new GetClientPushConfig();
        request.data.appKey = appKey;
        request.data.clientPushId = clientPushId;

        GetClientPushConfig.Response response = (GetClientPushConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        UniPushConfigInfo pushConfigInfo = new UniPushConfigInfo();
        pushConfigInfo.setStatus(response.data.status);
        pushConfigInfo.setLanguage(response.data.language);
        pushConfigInfo.setTimeFormat(response.data.timeFormat);
        pushConfigInfo.setSound(response.data.sound);
        pushConfigInfo.setTimezoneOffset(response.data.timezoneOffset);
        pushConfigInfo.setReceiveTime(response.data.receiveTime);
        return pushConfigInfo;
    }

    @Override
    public String getCloudToken(String s, String s1, String s2, int i) throws BusinessException {
        return null;
    }

    @Override
    public UniLoginInfo getLoginInfo(int timeout) throws BusinessException {
        // The request carries no fields. A missing response or data block raises
        // BusinessException(9); AccountConverter.toTokenLoginInfo builds the login info from the
        // whole response.
        GetToken request = new GetToken();
        GetToken.Response response = (GetToken.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toTokenLoginInfo(response);
    }

    /** The sensitivity of the detector partSn. */
    @Override
    public boolean setArcPartSensitivity(String deviceId, String devUser, String devPassword, String partSn, int sensitivity, int timeout) throws BusinessException {
        // Only smartDevListSensitivity is set, unchecked; updateSmartDev adds hub id, encrypted
        // account and part serial.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.smartDevListSensitivity = sensitivity;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    /** Whether the hub's tamper alarm is on. */
    @Override
    public boolean getArcTamperAlarm(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // Reads the tamper switch with the encrypted hub account. Only a null response raises
        // BusinessException(9); an answer without a data block reads as false.
        GetChassisIntrusion request = new GetChassisIntrusion();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        GetChassisIntrusion.Response response = (GetChassisIntrusion.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return response.data != null && response.data.alarmBellEnable;
    }

    @Override
    public boolean movePtz(String deviceId, String channelId, double horizontal, double vertical, double zoom, long duration, String side, int timeout) throws BusinessException {
        // The channel id becomes a string by concatenation, so a null channelId is sent as "null".
        // Horizontal, vertical, zoom and duration go as given. A missing response or data block
        // raises BusinessException(9).
        PtzMove controlRequest = new PtzMove();
        controlRequest.data.deviceId = deviceId;
        controlRequest.data.channelId = "" + channelId;
        controlRequest.data.vertical = vertical;
        controlRequest.data.horizontal = horizontal;
        controlRequest.data.zoom = zoom;
        controlRequest.data.duration = duration;
        PtzMove.Response controlResponse = (PtzMove.Response) ApiClient2.getClient().sendRequest(controlRequest, timeout);
        if (controlResponse == null || controlResponse.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Maps a level from 1 to 5 onto a sensitive and threshold pair: 1 gives 40 and 20, 2 gives 40
     * and 8, 3 gives 60 and 8, 4 gives 70 and 3, 5 gives 80 and 1. Any other level leaves both at
     * 0, and the pair is still sent. Only a null response raises BusinessException(9).
     */
    @Override
    public boolean setMotionDetectSensitivity(String deviceId, String channelId, int level, int timeout) throws BusinessException {
        int sensitive = 0;
        int threshold = 0;
        switch (level){
            case 1:
                sensitive = 40;
                threshold = 20;
                break;
            case  2:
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
        MotionDetectSensitiveSet request = new MotionDetectSensitiveSet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.content.sensitive = sensitive;
        request.data.content.threshold = threshold;
        MotionDetectSensitiveSet.Response response = (MotionDetectSensitiveSet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /**
     * Copies every field of unBindDevice into a modify request. This field list mirrors
     * addUserDevice.
     */
    @Override
    public boolean modifyUserDevice(LocalDeviceToCloudEntity unBindDevice, int timeout) throws BusinessException {
        UserDeviceModify request = new UserDeviceModify();
        // deviceSerialNumber comes from getDeviceSN and deviceUserName from getDeviceUser, the
        // same mapping addUserDevice uses.
        request.data.did = unBindDevice.getDid();
        request.data.deviceAddType = unBindDevice.getDeviceAddType();
        request.data.moduleType = unBindDevice.getModuleType();
        request.data.deviceSerialNumber = unBindDevice.getDeviceSN();
        request.data.deviceDdnsDomain = unBindDevice.getDeviceDdnsDomain();
        request.data.deviceIp = unBindDevice.getDeviceIp();
        request.data.devicePort = unBindDevice.getDevicePort();
        request.data.deviceUserName = unBindDevice.getDeviceUser();
        request.data.devicePassword = unBindDevice.getDevicePassword();
        request.data.deviceName = unBindDevice.getDeviceName();
        request.data.channelCount = unBindDevice.getChannelCount();
        request.data.previewType = unBindDevice.getPreviewType();
        request.data.playbackType = unBindDevice.getPlaybackType();
        request.data.isSupportPreview = unBindDevice.getIsSupportPreview();
        request.data.hasVto = unBindDevice.getHasVTO();
        request.data.soundOnly = unBindDevice.getSoundOnly();
        request.data.roomName = unBindDevice.getRoomName();
        request.data.showRoomName = unBindDevice.getShowRoomName();
        request.data.extra = unBindDevice.getExtra();
        // Both a null response and a null data block raise BusinessException(9); the data is not
        // read further, so success is always true.
        UserDeviceModify.Response response = (UserDeviceModify.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /** The hub's wired network settings. */
    @Override
    public ArcWiredNetWorkBean getArcWiredNetwork(String deviceId, String devUser, String devPassword, int timeout) throws BusinessException {
        // Reads the wired settings with the encrypted hub account. A missing response or data
        // block raises BusinessException(9); the data is mapped through JSON onto
        // ArcWiredNetWorkBean, the bean setArcWiredNetwork takes.
        GetWiredNetwork request = new GetWiredNetwork();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        GetWiredNetwork.Response response = (GetWiredNetwork.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (ArcWiredNetWorkBean) AccountConverter.convertByJson(response.data, ArcWiredNetWorkBean.class);
    }

    @Override
    public DeviceAddInfo getDeviceAddDetail(String s, int i) throws BusinessException {
        return null;
    }

    @Override
    public void uninit() {

    }

    @Override
    public List<RelateDeviceInfo> getRelatedDevices(int pageNo, int size, int timeout) throws BusinessException {
        // pageNo and size are sent as the strings page and prePage, e.g. 1 and 20 become "1" and
        // "20". A missing response or data block raises BusinessException(9).
        List<RelateDeviceInfo> relateDeviceInfoList = new ArrayList<>();
        GetDeviceInfoBind request = new GetDeviceInfoBind();
        request.data.page = String.valueOf(pageNo);
        request.data.prePage = String.valueOf(size);
        GetDeviceInfoBind.Response response = (GetDeviceInfoBind.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        // A null sninfo gives an empty list, and null elements are skipped, so every returned
        // entry has the serial and state of a real element.
        if (response.data.sninfo != null) {
            for (GetDeviceInfoBind.ResponseData.SninfoElement sninfoElement : response.data.sninfo) {
                if (sninfoElement == null){
                    continue;
                }
                RelateDeviceInfo relateDeviceInfo = new RelateDeviceInfo();
                relateDeviceInfo.setSn(sninfoElement.sn);
                relateDeviceInfo.setState(sninfoElement.state);
                relateDeviceInfoList.add(relateDeviceInfo);
            }
        }
        return relateDeviceInfoList;
    }

    /**
     * Picks the type string for local records. An empty getRecordEventType first falls back to
     * "all". If it matches one of six known descriptions, the cloud's name for that type replaces
     * the value.
     */
    @Override
    public List<RecordInfo> queryLocalRecords(RecReqParams recReqParams, int timeout) throws BusinessException {
        // Worked through: a null or empty type first becomes "all"; a DeviceManual description
        // becomes "normal"; a non-empty value that matches none of the six is sent as it is.
        String eventType = recReqParams.getRecordEventType();
        if (TextUtils.isEmpty(eventType)) {
            eventType = "all";
        }
        if (TextUtils.equals(recReqParams.getRecordEventType(), RecordInfo.RecordEventType.DeviceEvent.getDescription())) {
            eventType = "videomotion";
        } else if (TextUtils.equals(recReqParams.getRecordEventType(), RecordInfo.RecordEventType.DeviceManual.getDescription())) {
            eventType = "normal";
        } else if(TextUtils.equals(recReqParams.getRecordEventType(),RecordInfo.RecordEventType.DeviceHeaderDetect.getDescription())) {
            eventType = "human";
        } else if(TextUtils.equals(recReqParams.getRecordEventType(),RecordInfo.RecordEventType.SmdTypeHuman.getDescription())) {
            eventType = "smdTypeHuman";
        } else if(TextUtils.equals(recReqParams.getRecordEventType(),RecordInfo.RecordEventType.SmdTypeVehicle.getDescription())){
            eventType = "smdTypeVehicle";
        } else if(TextUtils.equals(recReqParams.getRecordEventType(),RecordInfo.RecordEventType.SmdTypeHumanAndVehicle.getDescription())){
            eventType = "smdTypeHumanAndVehicle";
        }

        // The channel number is sent as a string, and start and end times pass through
        // TimeUtils.getNewRequestTime; start and limit page the results. A missing response or
        // data block raises BusinessException(9).
        GetLocalRecords request = new GetLocalRecords();
        request.data.deviceId = recReqParams.getDeviceSn();
        request.data.channelId = "" + recReqParams.getChannelNum();
        request.data.type = eventType;
        request.data.beginTime = TimeUtils.getNewRequestTime(recReqParams.getStartTime());
        request.data.endTime = TimeUtils.getNewRequestTime(recReqParams.getEndTime());
        request.data.start = recReqParams.getStart();
        request.data.limit = recReqParams.getLimit();
        GetLocalRecords.Response response = (GetLocalRecords.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toLocalRecordInfos(response.data.records, recReqParams);
    }

    @Override
    public boolean updateDeviceAccessMap(String s, String s1, String s2, Map<String, List<Integer>> map, Map<Integer, List<String>> map1, int i) throws BusinessException {
        return false;
    }

    @Override
    public UniLoginInfo loginThirdAccount(UniAccountUniversalInfo.ThirdAccountType thirdAccountType, String authCode, int timeout) throws BusinessException {
        // Sends the third-party account type and authCode. A missing response or data block raises
        // BusinessException(9); AccountConverter.toThirdLoginInfo builds the login info.
        ThirdAccountAuth request = new ThirdAccountAuth();
        request.data.type = thirdAccountType.type;
        request.data.authCode = authCode;
        ThirdAccountAuth.Response response = (ThirdAccountAuth.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return AccountConverter.toThirdLoginInfo(response);
    }

    @Override
    public boolean setDeviceAccessList(String s, String s1, String s2, String s3, List<String> list, int i) throws BusinessException {
        return false;
    }

    @Override
    public boolean setPirRadius(String deviceId, int radius, SparseBooleanArray shapedEnables, int timeout) throws BusinessException {
        // Each entry of shapedEnables becomes an element with its key as index and "on" or "off"
        // as enable: entries 0 true and 2 false send index 0 on and index 2 off. A missing
        // response or data block raises BusinessException(9).
        PirRadiusSet request = new PirRadiusSet();
        List<PirRadiusSet.RequestData.Content.ShapedEnableElement> shapedEnableList = new ArrayList<>();
        PirRadiusSet.RequestData.Content.ShapedEnableElement shapedEnableElement;
        for (int i = 0; i < shapedEnables.size(); i++){
            shapedEnableElement = new PirRadiusSet.RequestData.Content.ShapedEnableElement();
            shapedEnableElement.index = shapedEnables.keyAt(i);
            shapedEnableElement.enable = shapedEnables.valueAt(i) ? "on" : "off";
            shapedEnableList.add(shapedEnableElement);
        }
        request.data.deviceId = deviceId;
        request.data.content.radius = radius;
        request.data.content.shapedEnable = shapedEnableList;
        PirRadiusSet.Response response = (PirRadiusSet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean backupBindDevice(String deviceId, String devicePassword, int timeout) throws BusinessException {
        // Sends deviceId and devicePassword as given. Only a null response raises
        // BusinessException(9).
        DeviceBindBackup request = new DeviceBindBackup();
        request.data.deviceId = deviceId;
        request.data.devicePassword = devicePassword;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean subscribeDeviceMessage(String userId, String deviceId, String status, HashMap<String, String> channelTypes,
                                          HashMap<String, String> extras, int timeout) throws BusinessException {
        // Sends userId, deviceId and status in a DeviceMessageSubscribe request. Only a null
        // response raises BusinessException(9).
        DeviceMessageSubscribe request = new DeviceMessageSubscribe();
        request.data.userId = userId;
        request.data.deviceId = deviceId;
        request.data.status = status;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean registerPushToken(String pushToken, int timeout) throws BusinessException {
        // Reuses SetClientPushConfig with only clientPushId set; every other field stays at the
        // new request's value. Only a null response raises BusinessException(9).
        SetClientPushConfig request = new SetClientPushConfig();
        request.data.clientPushId = pushToken;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean subscribeDeviceErrorCheck(String deviceId, String userName, String password, int timeout) throws BusinessException {
        // Sends device id, user name and password as given. Only a null response raises
        // BusinessException(9).
        DeviceErrorCheckSubscribe request = new DeviceErrorCheckSubscribe();
        request.data.deviceId = deviceId;
        request.data.userName = userName;
        request.data.password = password;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public DeviceBindResult bindDevice(String deviceId, String code, String deviceKey, String imeiCode, String longitude, String latitude, String deviceUserName, String devicePwd, String s, int timeout) throws BusinessException {
        // Binds deviceId with code, device key, IMEI, position strings and device login, all as
        // given. Only a null response raises BusinessException(9); status, name, account, record
        // days and stream type are copied from the answer.
        UserDeviceBind requestdata = new UserDeviceBind();
        requestdata.data.deviceId = deviceId;
        requestdata.data.code = code;
        requestdata.data.deviceKey = deviceKey;
        requestdata.data.longitude = longitude;
        requestdata.data.latitude = latitude;
        requestdata.data.deviceUsername = deviceUserName;
        requestdata.data.devicePassword = devicePwd;
        requestdata.data.imeiCode = imeiCode;
        UserDeviceBind.Response response = (UserDeviceBind.Response) ApiClient2.getClient().sendRequest(requestdata, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        DeviceBindResult deviceBindResult = new DeviceBindResult();
        deviceBindResult.setBindStatus(response.data.bindStatus);
        deviceBindResult.setDeviceName(response.data.deviceName);
        deviceBindResult.setUserAccount(response.data.userAccount);
        deviceBindResult.setRecordSaveDays(response.data.recordSaveDays);
        deviceBindResult.setStreamType(response.data.streamType);
        // The service time in seconds becomes whole days: "172800" gives "2" and "100000" gives
        // "1", since the division by 86400 is integer. "-1" passes through unchanged, an empty or
        // null value gives "", and any other non-numeric text throws NumberFormatException.
        deviceBindResult.setServiceTime("-1".equals(response.data.seviceTime) ? response.data.seviceTime : (TextUtils.isEmpty(response.data.seviceTime) ? "" : Integer.valueOf(response.data.seviceTime) / (24 * 60 * 60 )+""));
        return deviceBindResult;
    }

    @Override
    public int getDeviceCodeSetting(String deviceId, int timeout) throws BusinessException {
        return 0;
    }

    @Override
    public boolean checkImageValidCode(String codeId, String code, String usage, int timeout) throws BusinessException {
        // Sends the image code's id, the typed code and usage. Only a null response raises
        // BusinessException(9). getImageValidCode requests the image.
        CheckImageValidCode request = new CheckImageValidCode();
        request.data.codeId = codeId;
        request.data.code = code;
        request.data.usage = usage;
        CheckImageValidCode.Response response = (CheckImageValidCode.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public SoundCameraStatusInfo getSirenLightsStatus(String deviceId, String clientLocalTime, int timeout) throws BusinessException {
        // Reads the siren and light state, sending the client's local time. A missing response or
        // data block raises BusinessException(9).
        SirenLightsStatusQuery request = new SirenLightsStatusQuery();
        request.data.deviceId = deviceId;
        request.data.content.clientLocalTime = clientLocalTime;
        SirenLightsStatusQuery.Response response = (SirenLightsStatusQuery.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        SoundCameraStatusInfo cameraStatusInfo = new SoundCameraStatusInfo();
        cameraStatusInfo.setDeviceId(deviceId);
        cameraStatusInfo.setCountDownTime(response.data.time);
        cameraStatusInfo.setClientLocalTime(TimeUtils.changeTimeStrToStamp(response.data.clientLocalTime));
        // Each light counts as on only for the exact string "on"; any other value, null included,
        // gives false.
        cameraStatusInfo.setWhiteLightOn("on".equals(response.data.whiteLight));
        cameraStatusInfo.setSearchLightOn("on".equals(response.data.searchLight));
        return cameraStatusInfo;
    }

    @Override
    public String getWifiCheckAddr(int timeout) throws BusinessException {
        // The request carries no fields. A missing response or data block raises
        // BusinessException(9); the answer's addr string is returned.
        WifiCheckAddrGet request = new WifiCheckAddrGet();
        WifiCheckAddrGet.Response response = (WifiCheckAddrGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return response.data.addr;
    }

    /** Turns the hub's beep (its sound switch) off when beepDisabled is true. */
    @Override
    public boolean setArcBeepDisabled(String deviceId, String devUser, String devPassword, boolean beepDisabled, int timeout) throws BusinessException {
        // beepDisabled is sent in the enable field with the encrypted hub account;
        // getArcBeepDisabled returns that same field. Only a null response raises
        // BusinessException(9).
        SetDisableBeepLinkage request = new SetDisableBeepLinkage();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.enable = beepDisabled;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String updatePhoneConfig(String configContent, int timeout) throws BusinessException {
        // Sends configContent as given. A missing response or data block raises
        // BusinessException(9); the answer's result string is returned.
        UpdatePhoneConfig request = new UpdatePhoneConfig();
        request.data.configContent = configContent;
        UpdatePhoneConfig.Response response = (UpdatePhoneConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return response.data.result;
    }

    /** Whether the part partSn takes an external detector. */
    @Override
    public boolean setArcPartExtAlarm(String deviceId, String devUser, String devPassword, String partSn, boolean extAlarmEnable, int timeout) throws BusinessException {
        // Only smartDevListExtAlarmEnable is set; updateSmartDev adds the hub id, encrypted
        // account and part serial.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.smartDevListExtAlarmEnable = extAlarmEnable;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    @Override
    public SoundCameraStatusInfo startSiren(String deviceId, String clientLocalTime, int timeout) throws BusinessException {
        // Starts the siren of deviceId with the client's local time. Only a null response raises
        // BusinessException(9). The countdown is the answer's own time value, not a channel's as
        // in startChannelsSiren.
        StartSiren request = new StartSiren();
        request.data.deviceId = deviceId;
        request.data.clientLocalTime = clientLocalTime;
        StartSiren.Response response = (StartSiren.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null){
            throw new BusinessException(9);
        }
        SoundCameraStatusInfo cameraStatusInfo = new SoundCameraStatusInfo();
        cameraStatusInfo.setCountDownTime(response.data.time);
        cameraStatusInfo.setClientLocalTime(TimeUtils.changeTimeStrToStamp(response.data.clientLocalTime));
        return cameraStatusInfo;
    }

    @Override
    public boolean setMusicVolume(String deviceId, int percent, int timeout) throws BusinessException {
        // percent goes into the content block. A missing response or data block raises
        // BusinessException(9). getMusicVolume reads it back.
        MusicVolumeSizeConfig request = new MusicVolumeSizeConfig();
        request.data.deviceId = deviceId;
        request.data.content.percent = percent;
        MusicVolumeSizeConfig.Response response = (MusicVolumeSizeConfig.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    /** Renames the hub's part partSn to name. */
    @Override
    public boolean setArcPartName(String deviceId, String devUser, String devPassword, String partSn, String name, int timeout) throws BusinessException {
        // Only name is set; updateSmartDev adds hub id, encrypted account and part serial and
        // returns the answer's result flag.
        UpdateSmartDev request = new UpdateSmartDev();
        request.data.name = name;
        return updateSmartDev(request, deviceId, devUser, devPassword, partSn, timeout);
    }

    /** The firmware part partSn of hub deviceId runs, and the newer one offered for it, if any. */
    @Override
    public ArcPartUpgrade getArcPartUpgrade(String deviceId, String partSn, int timeout) throws BusinessException {
        // Only the hub id and part serial are sent, with no hub account. A missing response or
        // data block raises BusinessException(9); the data is mapped through JSON onto
        // ArcPartUpgrade.
        GetAddApInfo request = new GetAddApInfo();
        request.data.deviceId = deviceId;
        request.data.sn = partSn;
        GetAddApInfo.Response response = (GetAddApInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        return (ArcPartUpgrade) AccountConverter.convertByJson(response.data, ArcPartUpgrade.class);
    }

    /** Deletes the hub's alarm phone number index. */
    @Override
    public boolean deleteArcPhone(String deviceId, String devUser, String devPassword, int index, int timeout) throws BusinessException {
        // index is the zero-based position getArcPhoneList assigned. Only a null response raises
        // BusinessException(9).
        DeleteCommunicationList request = new DeleteCommunicationList();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.index = index;
        DeleteCommunicationList.Response response = (DeleteCommunicationList.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public List<Long> getStorageCapacity(String deviceId, int timeout) throws BusinessException {
        // Reads storage sizes of deviceId. A missing response or data block raises
        // BusinessException(9).
        StorageCapacityGet request = new StorageCapacityGet();
        request.data.deviceId = deviceId;
        StorageCapacityGet.Response response = (StorageCapacityGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        // The returned list always holds two entries: total bytes first, used bytes second.
        List<Long> totalAndUseBytes = new ArrayList<>(2);
        totalAndUseBytes.add(response.data.totalBytes);
        totalAndUseBytes.add(response.data.usedBytes);
        return totalAndUseBytes;
    }

    @Override
    public boolean verifyDeviceOwnership(String s, String s1, String s2, int i) throws BusinessException {
        return false;
    }

    /** The parts of the hub's area roomId, or of every area when roomId is null. */
    @Override
    public List<AlarmPartEntity> getAlarmParts(String deviceId, String devUser, String devPassword, Integer roomId, int timeout) throws BusinessException {
        // Same GetSmartDevInfo request as getArcPartInfo, but with roomId set and no serial; a
        // null roomId is sent as null. A missing response or data block raises
        // BusinessException(9).
        GetSmartDevInfo request = new GetSmartDevInfo();
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.roomId = roomId;
        GetSmartDevInfo.Response response = (GetSmartDevInfo.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        List<AlarmPartEntity> parts = (List<AlarmPartEntity>) AccountConverter.convertByJson(response.data.results, new TypeToken<List<AlarmPartEntity>>() {}.getType());
        // Every part gets deviceId as its device serial, as queryArcDevices does for its hubs'
        // parts.
        for (AlarmPartEntity part : parts) {
            part.setDeviceSn(deviceId);
        }
        return parts;
    }

    @Override
    public boolean deleteSecretKey(String deviceId, String accessToken, int timeout) throws BusinessException {
        // Removes the key bound to accessToken for deviceId. A missing response or data block
        // raises BusinessException(9).
        SecretKeyDelete request = new SecretKeyDelete();
        request.data.deviceId = deviceId;
        request.data.accessToken = accessToken;
        SecretKeyDelete.Response response = (SecretKeyDelete.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null){
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean openDoor(String deviceId, String userName, String password, int doorIndex, int timeout) throws BusinessException {
        // Sends device id, user name, password and door index as given. Only a null response
        // raises BusinessException(9), so any answer returns true.
        DoorOpen request = new DoorOpen();
        request.data.deviceId = deviceId;
        request.data.userName = userName;
        request.data.password = password;
        request.data.doorIndex = doorIndex;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public String getAccessControlGroups(String deviceId, String userName, String password, int timeout) throws BusinessException {
        // Sends the device login as given. Only a null response raises BusinessException(9); a
        // missing data block gives null, otherwise the groups string is returned.
        AccessControlGroupsGet request = new AccessControlGroupsGet();
        request.data.deviceId = deviceId;
        request.data.userName = userName;
        request.data.password = password;
        AccessControlGroupsGet.Response response = (AccessControlGroupsGet.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return response.data == null ? null : response.data.groups;
    }

    @Override
    public boolean setLightEnable(String deviceId, String channelId, String ability, boolean enable, int timeout) throws BusinessException {
        // Sends the ability name and enable flag for deviceId and channelId. Only a null response
        // raises BusinessException(9).
        LightEnableSet request = new LightEnableSet();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.ability = ability;
        request.data.enable = enable;
        if (ApiClient2.getClient().sendRequest(request, timeout) == null) {
            throw new BusinessException(9);
        }
        return true;
    }

    @Override
    public boolean verifyDeviceCode(String deviceId, String channelId, String code, int timeout) throws BusinessException {
        // Only a null response raises BusinessException(9); a missing data block gives false,
        // otherwise the answer's result flag is returned.
        DeviceCodeVerify request = new DeviceCodeVerify();
        request.data.deviceId = deviceId;
        request.data.channelId = channelId;
        request.data.code = code;
        DeviceCodeVerify.Response response = (DeviceCodeVerify.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null) {
            throw new BusinessException(9);
        }
        return response.data != null && response.data.result;
    }

    /** The hub's account as the alarm-hub requests carry it: encrypted with the hub's serial number. */
    private static String hubAuth(String text, String deviceId) throws BusinessException {
        // Wraps ApiRequestHelper.encryptDeviceAuth so an encoding failure becomes
        // BusinessException(9); every hub call encrypts both credentials through here before
        // building its request, so they fail before sending.
        try {
            return ApiRequestHelper.encryptDeviceAuth(text, deviceId);
        } catch (UnsupportedEncodingException e) {
            throw new BusinessException(9);
        }
    }

    /** Sends a change of the hub's part partSn; the fields request already holds are what change. */
    private boolean updateSmartDev(UpdateSmartDev request, String deviceId, String devUser, String devPassword, String partSn, int timeout) throws BusinessException {
        // The helper adds hub id, encrypted account and part serial on top of whatever fields the
        // caller already set on the fresh request.
        request.data.deviceId = deviceId;
        request.data.devUser = hubAuth(devUser, deviceId);
        request.data.devPassword = hubAuth(devPassword, deviceId);
        request.data.sn = partSn;
        UpdateSmartDev.Response response = (UpdateSmartDev.Response) ApiClient2.getClient().sendRequest(request, timeout);
        if (response == null || response.data == null) {
            throw new BusinessException(9);
        }
        // Returns the answer's result flag, so false means an answer arrived but reported no
        // success, while a missing response or data block raises BusinessException(9).
        return response.data.result;
    }
}
