/*
 * Converts cloud-API and SDK response beans into the app's entity objects, with one static method
 * per response type that builds a fresh result and copies fields across, sometimes reshaping lists
 * into maps or joined strings. Many converters return an empty result for a null or empty input,
 * while others read the response directly and need it non-null. A few do more than copy.
 * convertDeviceOpenDetails decrypts each device's play token and stores an encrypted device
 * password, and the latest-alarm converters look up channel names through the device provider.
 * convertAccountUpGrade saves login state through the user and login providers. Private helpers
 * convert nested lists (alarm parts, SIM info, area-mode details, zone abnormals, device faults)
 * for the public converters, and convertLocalRecords hands each element to convertLocalRecord.
 */
package app.device;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.telberen.client.api.cloud.message.GetDCloudDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.GetDCloudDeviceLatestAlarmMessage;
import com.telberen.client.api.cloud.message.GetDCloudSystemMessageList;
import com.telberen.client.api.cloud.message.GetDCloudUserLatestMessage;
import com.telberen.client.api.dclouddms.alarmgateway.GetCellular;
import com.telberen.client.api.dclouddms.alarmgateway.GetWifiList;
import com.telberen.client.api.dclouddms.alarmgateway.GetWiredNetwork;
import com.telberen.client.api.dclouddms.alarmgateway.SetAllAreaAlarmMode;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAccessoryStatus;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAddApInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetAllAreaRoomInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetApUpgradeProgress;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetCommunicationList;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetListInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetOneNetworkInfo;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetScenseMode;
import com.telberen.client.api.dclouddms.alarmgatewayview.GetSmartDevInfo;
import com.telberen.client.api.dclouduser.abnormal.AbnormalDetails;
import com.telberen.client.api.dclouduser.abnormal.AbnormalList;
import com.telberen.client.api.dclouduser.account.AccountUpGrade;
import com.telberen.client.api.dclouduser.account.Login;
import com.telberen.client.api.dclouduser.device.GetFaceLibrary;
import com.telberen.client.api.dclouduser.devicemanager.GetStreamConfig;
import com.telberen.client.api.dclouduser.help.GetKeywordQueryNum;
import com.telberen.client.api.dclouduser.help.UploadImageForFeedback;
import com.telberen.client.api.dclouduser.info.UploadImage;
import com.telberen.client.api.dclouduser.msgmanager.SubscriptionQuery;
import com.telberen.client.api.dclouduser.room.CheckUserByEmail;
import com.telberen.client.api.dclouduser.room.GetRoomByRoomId;
import com.telberen.client.api.dclouduser.room.GetRoomList;
import com.telberen.client.api.dclouduser.share.GetCompanyInfoById;
import com.telberen.client.api.dclouduser.share.GetDeviceSharedInfo;
import com.telberen.client.api.dclouduser.share.GetShareCompanyInfo;
import com.telberen.client.api.dclouduseroperate.reminder.MessagePush;
import com.lorreno.opensdk.LCOpenSDK_Api;
import com.lorreno.opensdk.api.bean.AlarmMessageList;
import com.lorreno.opensdk.api.bean.BellsLinkageList;
import com.lorreno.opensdk.api.bean.BindDeviceInfo;
import com.lorreno.opensdk.api.bean.CurrentDeviceWifi;
import com.lorreno.opensdk.api.bean.DeviceAbilityEnableQuery;
import com.lorreno.opensdk.api.bean.DeviceOpenDetailList;
import com.lorreno.opensdk.api.bean.DeviceOpenList;
import com.lorreno.opensdk.api.bean.DeviceVersionList;
import com.lorreno.opensdk.api.bean.DoorsLinkageList;
import com.lorreno.opensdk.api.bean.GetLatestAlarmMessage;
import com.lorreno.opensdk.api.bean.LightGearList;
import com.lorreno.opensdk.api.bean.LightTimeGet;
import com.lorreno.opensdk.api.bean.LightWorkModeList;
import com.lorreno.opensdk.api.bean.ListDoorbellMusic;
import com.lorreno.opensdk.api.bean.PirSensitivityList;
import com.lorreno.opensdk.api.bean.QueryLocalRecords;
import com.lorreno.opensdk.api.bean.SearchLightTimeSectionGet;
import com.lorreno.opensdk.api.bean.TimeZoneQueryByDay;
import com.lorreno.opensdk.api.bean.UnBindDeviceInfo;
import com.lorreno.opensdk.api.bean.WifiAround;
import com.mm.android.mobilecommon.entity.ChannelsElement;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.HelperSearchResultWrap;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.MaintainServiceInfo;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.RestApiUtil;
import com.mm.android.mobilecommon.entity.SubscribeBean;
import com.mm.android.mobilecommon.entity.SubscribeFullBean;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.UniChannelInfo;
import com.mm.android.mobilecommon.entity.UploadImageInfo;
import com.mm.android.mobilecommon.entity.telrilor.SimInfoBean;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcGetAccessoryStatus;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.arc.ArcPhoneBean;
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.ArcTimeDefenceBean;
import com.mm.android.mobilecommon.entity.arc.ArcWifiNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.arc.mode.ArcSetModeBean;
import com.mm.android.mobilecommon.entity.arc.mode.DetailElement;
import com.mm.android.mobilecommon.entity.arc.mode.DeviceFaultElement;
import com.mm.android.mobilecommon.entity.arc.mode.ZoneAbnormalElement;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.deviceadd.Channel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.doorbell.DoorInfo;
import com.mm.android.mobilecommon.entity.doorbell.RelateChimeInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo;
import com.mm.android.mobilecommon.entity.message.BreakMessageInfo;
import com.mm.android.mobilecommon.entity.message.BreakMsgBean;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.entity.share.CompanyInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.stream.ChannelStreamConfig;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.entity.things.UpgradeInfo;
import com.mm.android.mobilecommon.entity.things.UpgradeStatusInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.DimouInfo;
import com.mm.android.mobilecommon.entity.user.UniAccountUniversalInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.user.UploadImageBean;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.entity.vto.VtoRoomBean;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mm.db.FaceDBCloudInfo;
import com.mm.android.mobilecommon.mm.db.FaceDBInfo;
import com.mm.android.mobilecommon.nosaas.oem.OEMMoudle;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.utils.LogHelper;
import com.mm.android.mobilecommon.utils.LogUtil;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.easy4IpApi.Easy4IpComponentApi;

import provider.AppContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * Holds only static converters and keeps no fields of its own, so no converter depends on an
 * earlier call to another.
 */
public class ResponseConverter {

    /**
     * Builds a DeviceAddInfo from a bind response. A null response yields a blank DeviceAddInfo
     * with nothing set, and the channel list stays unset when the response lists no channels.
     */
    public static DeviceAddInfo convertBindDeviceInfo(BindDeviceInfo.ResponseData responseData) {
        DeviceAddInfo deviceAddInfo = new DeviceAddInfo();
        if (null == responseData){
            return deviceAddInfo;
        }
        // Strips every square bracket from the ability text, e.g. "[A,B]" gives "A,B"; a null or
        // empty ability becomes "" rather than null.
        deviceAddInfo.setAbility(!TextUtils.isEmpty(responseData.ability) ? responseData.ability.replaceAll("[\\[\\]]","") : "");
        List<BindDeviceInfo.ResponseData.ChannelsElement> elements = responseData.channels;
        if (null != elements && elements.size() > 0){
            ArrayList<Channel> channels = new ArrayList<>();
            // Copies each channel's ability, id and name into a new Channel in response order; no
            // other channel fields are carried over.
            for(int i = 0 ; i < responseData.channels.size() ; i++){
                Channel channel = new Channel();
                channel.ability = responseData.channels.get(i).channelAbility;
                channel.channelId = responseData.channels.get(i).channelId;
                channel.channelName = responseData.channels.get(i).channelName;
                channels.add(channel);
            }
            deviceAddInfo.channels = channels;
        }
        // The channel count is copied as sent and is not checked against the size of the channel
        // list.
        deviceAddInfo.setChannelNum(responseData.channelNum);
        return deviceAddInfo;
    }


    /**
     * Builds a DeviceAddInfo from an unbind-query response. The response must be non-null because
     * its fields are read directly.
     */
    public static DeviceAddInfo convertUnBindDeviceInfo(UnBindDeviceInfo.ResponseData responseData){
        DeviceAddInfo addInfo = new DeviceAddInfo();
        addInfo.setDeviceExist(responseData.deviceExist);
        addInfo.setBindStatus(responseData.bindStatus);
        addInfo.setAccessType(responseData.accessType);
        addInfo.setStatus(responseData.status);
        addInfo.setDeviceModel(responseData.deviceModel);
        addInfo.setModelName(responseData.modelName);
        addInfo.setCatalog(responseData.catalog);
        // Uses the same bracket stripping as convertBindDeviceInfo, with "" for a null or empty
        // ability.
        addInfo.setAbility(!TextUtils.isEmpty(responseData.ability) ? responseData.ability.replaceAll("[\\[\\]]","") : "");
        addInfo.setType(responseData.type);
        // The channel count arrives as text. Null, empty or unparsable text leaves it at 0, e.g.
        // "4" gives 4, while "x" gives 0 after the stack trace is printed.
        int channelNum = 0;
        if (!TextUtils.isEmpty(responseData.channelNum)){
            try{
                channelNum = Integer.parseInt(responseData.channelNum);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        addInfo.setChannelNum(channelNum);
        addInfo.setPort(responseData.port);

        return addInfo;
    }


    /**
     * Flattens the detailed device list into device and channel entities held in one
     * DeviceAndChannelEntityList. chipInfo is passed to the SDK to decrypt each device's play
     * token. A null or empty list returns the empty container.
     */
    public static DeviceAndChannelEntityList convertDeviceOpenDetails(DeviceOpenDetailList.ResponseData responseData , String chipInfo){
        DeviceAndChannelEntityList entities = new DeviceAndChannelEntityList();
        if (null == responseData || null == responseData.deviceList || responseData.deviceList.size() == 0){
            return entities;
        }

        for(DeviceOpenDetailList.ResponseData.DeviceListElement element : responseData.deviceList){
            // Both lists are taken from the container itself, so the devices and channels appended
            // below end up in the returned object.
            LinkedList<DeviceEntity> deviceEntities = entities.getDeviceEntities();
            LinkedList<ChannelEntity> channelEntities = entities.getChannelEntities();

            int deviceType;
            // A missing or empty catalog defaults to "IPC"; any other catalog is upper-cased
            // before the type-code lookup with the device model.
            String device_catalog = (null == element.catalog || element.catalog.isEmpty()) ? "IPC" : element.catalog.toUpperCase();
            deviceType = CommonHelper.getDevTypeCodeBySerial(device_catalog,element.deviceModel);
            // only devices of type 12 that are not shared to the user are converted
            if (deviceType == 12){
                if ("share".equalsIgnoreCase(element.shareStatus)) {
                    continue;
                }
                DeviceEntity deviceEntity = new DeviceEntity();
                String device_SN = element.deviceId;
                String deviceName = element.name;

                LogHelper.d("blue","deviceId = " + element.deviceId, null);
                // Decrypts the device's play token with chipInfo and the device id. The resulting
                // text is parsed as JSON holding login name, login password, stream port and
                // encrypt mode.
                String decryptPlayCodeStr = LCOpenSDK_Api.decryptPlayCode(chipInfo,element.deviceId,element.playToken,5000);
                String devLoginName = "";
                String devLoginPassword = "";
                String streamPort = "";
                int encryptMode = 0;
                // org.json getString throws on a missing key. When a key is absent, the fields
                // after it keep their defaults: empty strings, and 0 for the encrypt mode.
                try {
                    JSONObject jsonObject = new JSONObject(decryptPlayCodeStr);
                    devLoginName = jsonObject.getString("devLoginName");
                    devLoginPassword = jsonObject.getString("devLoginPassword");
                    streamPort = jsonObject.getString("streamPort");
                    encryptMode = Integer.parseInt(jsonObject.getString("encryptMode"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // A null or empty stream port falls back to the fixed default port string.
                if (streamPort == null || "".equals(streamPort)) {
                    streamPort = "37777";
                }

                String ability = element.ability;
                // The channel count is the number of listed channels, or 0 when the list is
                // absent.
                int channelCount = 0;
                if (element.channels != null) {
                    channelCount = element.channels.size();
                }

                if ("share".equalsIgnoreCase(element.shareStatus)) {
                    deviceEntity.setIsShared(1);
                }

                // Online status is kept as the strings "true" or "false". Only a case-insensitive
                // "online" counts as online at this point.
                String isOnline;
                if ("online".equalsIgnoreCase(element.status)) {
                    isOnline = "true";
                } else {
                    isOnline = "false";
                }

                // Platform code by access type. P2P gives 0 and forces the device online whatever
                // its status. The next two checked types give 1 and 2. Any other or null access
                // type gives 1.
                int devPlatform = 0;
                if ("P2P".equalsIgnoreCase(element.accessType)) {
                    devPlatform = 0;
                    isOnline = "true";
                } else if ("Easy4IP".equalsIgnoreCase(element.accessType)) {
                    devPlatform = 1;
                } else if ("PaaS".equalsIgnoreCase(element.accessType)) {
                    devPlatform = 2;
                } else {
                    devPlatform = 1;
                }

                deviceEntity.setSN(device_SN);
                deviceEntity.setDeviceName(deviceName);
                deviceEntity.setUserName(devLoginName);
                
                // The stored login password is read for every device. When it is null or empty the
                // method returns at once: devices added in earlier iterations are kept, and this
                // device and all later ones are not added.
                String token = AppContext.getUserProvider().getLoginPassword();

                if (null == token || 0 == token.length()) {
                    return entities;
                }
                // Passes the login password and the decrypted device password, in that order, to
                // AesEncrypt256 and stores the result as the entity's password. The login password
                // itself is stored alongside it.
                String pass = Easy4IpComponentApi.instance().AesEncrypt256(token, devLoginPassword);

                deviceEntity.setDecodeAes256Token(token);
                LogUtil.i("check token DeviceTaskList");
                deviceEntity.setPassWord(pass);
                deviceEntity.setChannelCount(channelCount);
                deviceEntity.setEncryptMode(encryptMode);
                deviceEntity.setCapacity(ability);
                deviceEntity.setPort(streamPort);
                // The alarm subscription flag, playback type 2 and preview type 3 are the same
                // fixed values for every converted device.
                deviceEntity.setAlarmSunscription("true");
                deviceEntity.setPlaybackType(2);
                deviceEntity.setPreviewType(3);

                List<String> channelNames = new LinkedList<>();
                // With no listed channels the entity still reports one channel, named "<default
                // name> 1". Names here are unpadded, e.g. 3 channels give "<default> 1",
                // "<default> 2" and "<default> 3". The local channelCount stays 0, so the else
                // branch below makes no ChannelEntity for such a device.
                if (channelCount == 0) {
                    deviceEntity.setChannelCount(1);
                    channelNames.add(OEMMoudle.instance().getDefaultChnName() + " 1");
                } else {
                    for (int i = 0; i < channelCount; i++) {
                        channelNames.add(OEMMoudle.instance().getDefaultChnName() + " " + (i + 1));
                    }
                }

                deviceEntity.setAbility(element.ability);
                deviceEntity.setChannelNames(channelNames);
                deviceEntity.setIsOnline(isOnline);
                deviceEntity.setDevPlatform(devPlatform);
                deviceEntity.setDeviceType(deviceType);

                // Only platform 2 builds channel entities from the listed channels, with their own
                // ids, names, status and abilities. Lower platforms get synthesized channels
                // numbered from 0.
                if (devPlatform >= 2) {
                    List<DeviceOpenDetailList.ResponseData.DeviceListElement.ChannelsElement> channels = element.channels;

                    if (channels != null) {
                        for (int j = 0; j < channels.size(); j++) {
                            DeviceOpenDetailList.ResponseData.DeviceListElement.ChannelsElement channelsElement = channels.get(j);
                            // Channel ids are text parsed as integers after trimming, so " 2 "
                            // gives 2; non-numeric text throws NumberFormatException.
                            int channelID = Integer.valueOf(channelsElement.channelId.trim());

                            ChannelEntity channelEntity = new ChannelEntity();
                            channelEntity.setDeviceSN(device_SN);
                            channelEntity.setNum(channelID);

                            String channelName = "";
                            // Looks up the first listed channel with the same id. With duplicate
                            // ids, each duplicate takes the name of the earliest entry.
                            for (int i = 0; i < channels.size(); i++) {
                                DeviceOpenDetailList.ResponseData.DeviceListElement.ChannelsElement channelsElement1 = channels.get(i);
                                int channelId1 = Integer.valueOf(channelsElement1.channelId.trim());
                                if (channelID == channelId1) {
                                    channelName = channelsElement1.channelName;
                                    break;
                                }
                            }

                            // An empty name becomes the default name followed by the id plus one,
                            // padded to two digits, e.g. id 0 gives "<default> 01".
                            if ("".equals(channelName)) {
                                channelName = String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), channelID + 1);
                            }
                            channelEntity.setName(channelName);

                            // online status codes: 0 online, 1 offline, 2 upgrading, 3 sleep
                            if ("online".equalsIgnoreCase(channelsElement.status)) {
                                channelEntity.setOnlineStatus(0);
                            } else if ("offline".equalsIgnoreCase(channelsElement.status)) {
                                channelEntity.setOnlineStatus(1);
                            } else if ("upgrading".equalsIgnoreCase(channelsElement.status)) {
                                channelEntity.setOnlineStatus(2);
                            } else if ("sleep".equalsIgnoreCase(channelsElement.status)) {
                                channelEntity.setOnlineStatus(3);
                            } else {
                                // Any other status, including null, is treated as offline (1).
                                channelEntity.setOnlineStatus(1);
                            }

                            channelEntity.setShareFunctions(channelsElement.shareFunctions);
                            channelEntity.setAbility(channelsElement.ability);
                            channelEntities.add(channelEntity);
                        }
                    }
                } else {
                    // Synthesized channels are numbered 0 to channelCount-1 and get padded names
                    // starting at 01. Each has the fixed ability "PTZ,AudioTalk" and the first
                    // listed channel's share functions.
                    for (int i = 0; i < channelCount; i++) {
                        ChannelEntity channelEntity = new ChannelEntity();
                        channelEntity.setDeviceSN(device_SN);
                        channelEntity.setNum(i);
                        channelEntity.setName(String.format(Locale.US, "%s %02d", OEMMoudle.instance().getDefaultChnName(), i + 1));
                        channelEntity.setAbility("PTZ,AudioTalk");
                        if (element.channels != null && element.channels.size() > 0) {
                            channelEntity.setShareFunctions(element.channels.get(0).shareFunctions);
                        }
                        channelEntities.add(channelEntity);
                    }
                }
                // The device is appended after its channels, and only for devices that passed the
                // type and share checks above.
                deviceEntities.add(deviceEntity);
            }
        }
     return entities;
    }

    /**
     * Maps each company entry to a MaintainServiceInfo in response order. Null or empty input
     * gives an empty list.
     */
    public static List<MaintainServiceInfo> convertShareCompanyInfos(GetShareCompanyInfo.ResponseData responseData){
        List<MaintainServiceInfo> infos = new ArrayList<>();
        if (null == responseData || null == responseData.companyInfos || responseData.companyInfos.size() <= 0 ){
            return infos;
        }
        for(GetShareCompanyInfo.ResponseData.CompanyInfosElement companyInfosElement : responseData.companyInfos){
            MaintainServiceInfo maintainServiceInfo = new MaintainServiceInfo();
            maintainServiceInfo.setCompanyAddress(companyInfosElement.companyAddress);
            maintainServiceInfo.setCompanyEmail(companyInfosElement.companyEmail);
            maintainServiceInfo.setCompanyId(companyInfosElement.companyId);
            maintainServiceInfo.setCompanyLogo(companyInfosElement.companyLogo);
            maintainServiceInfo.setCompanyName(companyInfosElement.companyName);
            maintainServiceInfo.setCompanyTelephone(companyInfosElement.companyTelephone);
            infos.add(maintainServiceInfo);
        }
        return infos;
    }

    /**
     * Copies the message mark and uuid. A null response gives an UpdatePlatformInfo with neither
     * set.
     */
    public static UpdatePlatformInfo convertMessagePush(MessagePush.ResponseData data){
        UpdatePlatformInfo info = new UpdatePlatformInfo();
        if (null == data){
            return info;
        }
        info.setMessageMark(data.messageMark);
        info.setUuid(data.uuid);

        return info;
    }

    /**
     * Copies the user id, open user id and name; the email field of the bean is left unset. The
     * data must be non-null.
     */
    public static RoomMemberBean convertCheckUserByEmail(CheckUserByEmail.ResponseData data){
        RoomMemberBean bean = new RoomMemberBean();
        bean.setUserId(data.userId);
        bean.setUserOpenUserId(data.userOpenUserId);
        bean.setUserName(data.userName);

        return bean;
    }

    // Maps a subscription event type to its alarm id, -1 for unknown types
    private static int toAlarmId(String alarmKey) {

        // A switch on a String throws NullPointerException on a null key, so the type must be
        // non-null. Matching is case-sensitive, and ids 1, 7 and 8 are never returned.
        switch (alarmKey) {
            case "videoMotion":
                return 0;
            case "crossRegionDetection":
                return 2;
            case "crossLineDetection":
                return 3;
            case "transfer_SceneChange":
                return 4;
            case "videoBlind":
                return 5;
            case "aiFaceDetect":
                return 6;

            case "transfer_VideoUnFocus":
                return 9;
            case "transfer_TrafficJunction":
                return 10;
            case "transfer_NetMonitorAbort":
                return 11;
            case "transfer_LeftDetection":
                return 12;
            case "transfer_TakenAwayDetection":
                return 13;
            case "transfer_StorageNotExist":
                return 14;
            case "transfer_StorageLowSpace":
                return 15;
            case "transfer_StorageFailure":
                return 16;

            case "smdHuman":
                return 17;
            case "smdVehicle":
                return 18;

            case "transfer_AlarmIPC":
                return 19;
        }
        return -1;
    }

    /**
     * Copies the accessory status fields one to one. A null response yields an object holding only
     * its field defaults.
     */
    public static ArcGetAccessoryStatus convertAccessoryStatus(GetAccessoryStatus.ResponseData responseData){
        ArcGetAccessoryStatus getAccessoryStatus = new ArcGetAccessoryStatus();
        if (null == responseData){
            return getAccessoryStatus;
        }
        getAccessoryStatus.ambientTemperature = responseData.ambientTemperature;
        getAccessoryStatus.sn = responseData.sn;
        getAccessoryStatus.tamper = responseData.tamper;
        getAccessoryStatus.doorState = responseData.doorState;
        getAccessoryStatus.online = responseData.online;
        getAccessoryStatus.name = responseData.name;
        getAccessoryStatus.model = responseData.model;
        getAccessoryStatus.lockStatus = responseData.lockStatus;
        getAccessoryStatus.batteryPercent = responseData.batteryPercent;
        getAccessoryStatus.intensity = responseData.intensity;

        return getAccessoryStatus;
    }

    /**
     * Copies the access point's status, version and upgrade fields; isExist is written through
     * setExist.
     */
    public static ArcPartUpgrade convertApInfo(GetAddApInfo.ResponseData responseData){
        ArcPartUpgrade arcPartUpgrade = new ArcPartUpgrade();
        if (null == responseData){
            return arcPartUpgrade;
        }
        arcPartUpgrade.setAppId(responseData.appId);
        arcPartUpgrade.setApStatus(responseData.apStatus);
        arcPartUpgrade.setApVersion(responseData.apVersion);
        arcPartUpgrade.setCanBeUpgrade(responseData.canBeUpgrade);
        arcPartUpgrade.setExist(responseData.isExist);
        arcPartUpgrade.setUpgradeDescription(responseData.upgradeDescription);
        arcPartUpgrade.setUpgradeUrl(responseData.upgradeUrl);
        arcPartUpgrade.setUpgradeVersion(responseData.upgradeVersion);

        return arcPartUpgrade;
    }

    /**
     * Copies percent, status and version. Null input gives a blank UpgradeStatusInfo.
     */
    public static UpgradeStatusInfo convertApUpgradeProgress(GetApUpgradeProgress.ResponseData responseData){
        UpgradeStatusInfo statusInfo = new UpgradeStatusInfo();
        if (null == responseData){
            return statusInfo;
        }
        statusInfo.setPercent(responseData.percent);
        statusInfo.setStatus(responseData.status);
        statusInfo.setVersion(responseData.version);
        return statusInfo;
    }

    /**
     * Converts every area in results, in order. responseData and its results list must be
     * non-null.
     */
    public static ArrayList<AreaRoomBean> convertAreaRooms(GetAllAreaRoomInfo.ResponseData responseData){
        ArrayList<AreaRoomBean> areas = new ArrayList<>();
        for(int i = 0 ; i < responseData.results.size(); i++){
            AreaRoomBean areaBean = new AreaRoomBean();
            areaBean.setId(responseData.results.get(i).id);
            areaBean.setName(responseData.results.get(i).name);
            areaBean.setMode(responseData.results.get(i).mode);
            areaBean.setEnable(responseData.results.get(i).enable);
            areaBean.setZone(responseData.results.get(i).zone);
            areas.add(areaBean);
        }

        return areas;
    }

    /**
     * Copies each abnormal-detail field into a BreakMsgBean. The field set is the same as the
     * per-item mapping in convertAbnormalList, so a field added to one belongs in the other too.
     */
    public static BreakMsgBean convertAbnormalDetails(AbnormalDetails.ResponseData responseData){
        BreakMsgBean breakMsgBean = new BreakMsgBean();
        breakMsgBean.setId(responseData.id);
        breakMsgBean.setAbnormalType(responseData.abnormalType);
        breakMsgBean.setDeviceId(responseData.deviceId);
        breakMsgBean.setSolved(responseData.solved);
        breakMsgBean.setDeviceType(responseData.deviceType);
        breakMsgBean.setHandleUser(responseData.handleUser);
        breakMsgBean.setAbnormalBeginTime(responseData.abnormalBeginTime);
        breakMsgBean.setAbnormalHandleTime(responseData.abnormalHandleTime);
        breakMsgBean.setHandlingTime(responseData.handlingTime);
        breakMsgBean.setUserName(responseData.userName);
        breakMsgBean.setAppraise(responseData.appraise);
        breakMsgBean.setExceptionType(responseData.exceptionType);

        return breakMsgBean;
    }

    /**
     * Copies the paging values, then converts each pageData entry in order. pageData must be
     * non-null because the loop reads it directly.
     */
    public static BreakMessageInfo convertAbnormalList(AbnormalList.ResponseData responseData){
        BreakMessageInfo messageInfo = new BreakMessageInfo();
        messageInfo.setCurrentPage(responseData.currentPage);
        messageInfo.setPageSize(responseData.pageSize);
        messageInfo.setTotalPage(responseData.totalPage);
        messageInfo.setTotalRows(responseData.totalRows);

        List<BreakMsgBean> list = new ArrayList<>();
        for(AbnormalList.ResponseData.PageDataElement d : responseData.pageData){
            BreakMsgBean breakMsgBean = new BreakMsgBean();
            breakMsgBean.setId(d.id);
            breakMsgBean.setAbnormalType(d.abnormalType);
            breakMsgBean.setDeviceId(d.deviceId);
            breakMsgBean.setSolved(d.solved);
            breakMsgBean.setDeviceType(d.deviceType);
            breakMsgBean.setHandleUser(d.handleUser);
            breakMsgBean.setAbnormalBeginTime(d.abnormalBeginTime);
            breakMsgBean.setAbnormalHandleTime(d.abnormalHandleTime);
            breakMsgBean.setHandlingTime(d.handlingTime);
            breakMsgBean.setUserName(d.userName);
            breakMsgBean.setAppraise(d.appraise);
            breakMsgBean.setExceptionType(d.exceptionType);
            list.add(breakMsgBean);
        }
        messageInfo.setBreakMsgBeans(list);

        return messageInfo;
    }

    /**
     * Copies the company contact fields. responseData must be non-null.
     */
    public static CompanyInfo convertCompanyInfo(GetCompanyInfoById.ResponseData responseData){
        CompanyInfo companyInfo = new CompanyInfo();
        companyInfo.setCompanyEmail(responseData.companyEmail);
        companyInfo.setCompanyTelephone(responseData.companyTelephone);
        companyInfo.setCompanyId(responseData.companyId);
        companyInfo.setCompanyName(responseData.companyName);
        companyInfo.setCompanyAddress(responseData.companyAddress);
        companyInfo.setCompanyLogo(responseData.companyLogo);

        return companyInfo;
    }

    /**
     * Uses only the first version entry. An empty list gives a blank UpgradeInfo, and the list
     * itself must be non-null.
     */
    public static UpgradeInfo convertDeviceVersion(DeviceVersionList.ResponseData responseData){
        UpgradeInfo upgradeInfo = new UpgradeInfo();
        if (responseData.deviceVersionList.size() <= 0){
            return upgradeInfo;
        }
        DeviceVersionList.ResponseData.DeviceVersionListElement versionsElement = responseData.deviceVersionList.get(0);
        upgradeInfo.setCurrentVersion(versionsElement.version);
        upgradeInfo.setCanBeUpgrade(versionsElement.canBeUpgrade);
        // The upgrade description, URL and version are filled only when an upgrade is offered.
        // Only then is upgradeInfo read; otherwise those fields stay unset.
        if (versionsElement.canBeUpgrade){
            upgradeInfo.setUpgradeDescription(versionsElement.upgradeInfo.description);
            upgradeInfo.setUpgradeUrl(versionsElement.upgradeInfo.packageUrl);
            upgradeInfo.setUpgradeVersion(versionsElement.upgradeInfo.version);
        }
        return upgradeInfo;
    }

    /**
     * Copies the group-push flag and each face group's id and name. groupList must be non-null.
     */
    public static FaceDBCloudInfo convertFaceLibrary(GetFaceLibrary.ResponseData responseData){
        FaceDBCloudInfo faceDBCloudInfo = new FaceDBCloudInfo();
        faceDBCloudInfo.setSupportPushByGroup(responseData.supportPushByGroup);
        ArrayList<FaceDBInfo> infos = new ArrayList<>();

        for(GetFaceLibrary.ResponseData.GroupListElement element : responseData.groupList){
            FaceDBInfo faceDBInfo = new FaceDBInfo();
            faceDBInfo.setGroupId(element.groupId);
            faceDBInfo.setGroupName(element.groupName);
            infos.add(faceDBInfo);
        }

        faceDBCloudInfo.setFaceDBInfos(infos);
        return faceDBCloudInfo;
    }

    /**
     * Converts every result but returns only the first, or null when results are absent or empty.
     * All other converted entries are discarded.
     */
    public static ArcPartInfo convertSmartDeviceInfo(GetSmartDevInfo.ResponseData responseData){
        List<ArcPartInfo> deviceInfos = new ArrayList<>();
        List<GetSmartDevInfo.ResponseData.ResultsElement> results = responseData.results;
        if (results != null && results.size() > 0) {
            for (int i = 0; i < responseData.results.size(); i++) {
                GetSmartDevInfo.ResponseData.ResultsElement resultsElement = responseData.results.get(i);
                ArcPartInfo arcDeviceInfo = new ArcPartInfo();
                arcDeviceInfo.setName(resultsElement.name);
                arcDeviceInfo.setModel(resultsElement.model);
                arcDeviceInfo.setSn(resultsElement.sn);
                arcDeviceInfo.setSubSystems(resultsElement.subSystems);
                arcDeviceInfo.setRssi(resultsElement.rssi);
                arcDeviceInfo.setEnable(resultsElement.enable);
                arcDeviceInfo.setType(resultsElement.type);
                arcDeviceInfo.setShortAddr(resultsElement.shortAddr);
                arcDeviceInfo.setMac(resultsElement.mac);
                arcDeviceInfo.setBatteryPercent(resultsElement.batteryPercent);
                arcDeviceInfo.setLockStatus(resultsElement.lockStatus);
                arcDeviceInfo.setDoorState(resultsElement.doorState);
                arcDeviceInfo.setOnline(resultsElement.online);
                arcDeviceInfo.setIntensity(resultsElement.intensity);
                arcDeviceInfo.setTamper(resultsElement.tamper);
                arcDeviceInfo.setExtAlarmEnable(resultsElement.extAlarmEnable);
                arcDeviceInfo.setExternalAlarm(resultsElement.externalAlarm);
                arcDeviceInfo.setLedIndication(resultsElement.ledIndication);
                arcDeviceInfo.setBeepIndication(resultsElement.beepIndication);
                arcDeviceInfo.setSensitivity(resultsElement.sensitivity);
                arcDeviceInfo.setVolume(resultsElement.volume);
                arcDeviceInfo.setVolumeTest(resultsElement.volumeTest);
                arcDeviceInfo.setTemperature(resultsElement.temperature);
                arcDeviceInfo.setAmbientTemperature(resultsElement.ambientTemperature);
                arcDeviceInfo.setSosEnable(resultsElement.sosEnable);
                arcDeviceInfo.setDefenceAreaType(resultsElement.defenceAreaType);
                arcDeviceInfo.setDuration(resultsElement.duration);
                arcDeviceInfo.setEnableDelay(resultsElement.enableDelay);
                arcDeviceInfo.setDisableDelay(resultsElement.disableDelay);
                arcDeviceInfo.setFullDayAlarm(resultsElement.fullDayAlarm);
                arcDeviceInfo.setBellEnable(resultsElement.bellEnable);
                arcDeviceInfo.setVersion(resultsElement.version);
                arcDeviceInfo.setRecordEnable(resultsElement.recordEnable);
                arcDeviceInfo.setRecordChannels(resultsElement.recordChannels);
                arcDeviceInfo.setTestEnable(resultsElement.testEnable);
                arcDeviceInfo.setTestFunctionType(resultsElement.testFunctionType);
                arcDeviceInfo.setHeartbeatInterval(resultsElement.heartbeatInterval);
                arcDeviceInfo.setHeartbeatOfflineTimes(resultsElement.heartbeatOfflineTimes);
                arcDeviceInfo.setDelayEnable(resultsElement.delayEnable);
                arcDeviceInfo.setArmProfile(resultsElement.armProfile);
                deviceInfos.add(arcDeviceInfo);
            }
        }

        if (deviceInfos.size()>0){
            return deviceInfos.get(0);
        }
        return null;
    }

    /**
     * Pairs each keyword item with its count. Null or empty input gives an empty list.
     */
    public static List<HelperSearchResultWrap> convertHelperSearchResults(List<GetKeywordQueryNum.ResponseData.ItemNameElement> list){
        List<HelperSearchResultWrap> lists = new ArrayList<>();
        if (null == list || list.size() <= 0){
            return lists;
        }
        for(GetKeywordQueryNum.ResponseData.ItemNameElement e : list){
            HelperSearchResultWrap resultWrap = new HelperSearchResultWrap();
            resultWrap.setCount(e.count);
            resultWrap.setHelperTyep(e.item);
            lists.add(resultWrap);
        }
        return lists;
    }

    /**
     * Builds an index-sorted map from each value's index to its time divided by 60 with integer
     * division, e.g. time "150" gives "2" and "59" gives "0". The top-level index and each value's
     * index and time must be numeric text.
     */
    public static ResponseMapInfo convertLightTimeGet(LightTimeGet.ResponseData responseData){
        ResponseMapInfo mapInfo = new ResponseMapInfo();
        mapInfo.setIndex(Integer.valueOf(responseData.index));
        TreeMap<Integer,String> responseMap = new TreeMap<>();
        for(int i = 0; i < responseData.values.size(); i++){
            String time = responseData.values.get(i).time;
            int index = Integer.valueOf(time) / 60;
            // A repeated index keeps only the last value, because TreeMap.put replaces the earlier
            // one.
            responseMap.put(Integer.valueOf(responseData.values.get(i).index), String.valueOf(index));
        }
        mapInfo.setResponseMap(responseMap);
        return mapInfo;
    }

    /**
     * Keeps the id and name of each linked door. infos must be non-null.
     */
    public static List<DoorInfo> convertDoorsLinkage(DoorsLinkageList.ResponseData responseData){
        List<DoorInfo> infos = new ArrayList<>();
        DoorInfo doorInfo;
        for(DoorsLinkageList.ResponseData.InfosElement e : responseData.infos){
            doorInfo = new DoorInfo();
            doorInfo.setDoorId(e.doorId);
            doorInfo.setDoorName(e.doorName);
            infos.add(doorInfo);
        }
        return infos;
    }

    /**
     * Keeps only each linked bell's id, stored as its SN. infos must be non-null.
     */
    public static List<RelateChimeInfo> convertBellsLinkage(BellsLinkageList.ResponseData responseData){
        List<RelateChimeInfo> infos = new ArrayList<>();
        RelateChimeInfo chimeInfo;
        for(BellsLinkageList.ResponseData.InfosElement e : responseData.infos){
            chimeInfo = new RelateChimeInfo();
            chimeInfo.setBellSN(e.bellId);
            infos.add(chimeInfo);
        }
        return infos;
    }

    /**
     * Each phone's index is its 0-based position in the response list, not a value sent by the
     * server.
     */
    public static ArrayList<ArcPhoneBean> convertCommunicationList(GetCommunicationList.ResponseData responseData){
        ArrayList<ArcPhoneBean> arrayList = new ArrayList<>();
        for(int i = 0 ; i < responseData.mobiles.size() ; i++){
            ArcPhoneBean arcPhoneBean = new ArcPhoneBean();
            arcPhoneBean.setIndex(i);
            arcPhoneBean.setPhoneNum(responseData.mobiles.get(i).mobile);
            arcPhoneBean.setSmsEventType(responseData.mobiles.get(i).smsEventType);
            arcPhoneBean.setCallEventType(responseData.mobiles.get(i).callEventType);
            arrayList.add(arcPhoneBean);
        }
        return arrayList;
    }

    /**
     * Builds the same index-sorted map as convertLightTimeGet, but the values are the mode text
     * without any conversion. A repeated index keeps the last mode.
     */
    public static ResponseMapInfo convertLightWorkModes(LightWorkModeList.ResponseData responseData){
        ResponseMapInfo mapInfo = new ResponseMapInfo();
        mapInfo.setIndex(Integer.valueOf(responseData.index));
        TreeMap<Integer,String> treeMap = new TreeMap<>();
        for(int i = 0; i < responseData.values.size(); i++){
            treeMap.put(Integer.valueOf(responseData.values.get(i).index), responseData.values.get(i).mode);
        }
        mapInfo.setResponseMap(treeMap);
        return mapInfo;
    }

    /**
     * Each share count is read inside a try block, so a read that throws falls back to 0 instead
     * of aborting the conversion.
     */
    public static DeviceShareInfo convertDeviceShareInfo(GetDeviceSharedInfo.ResponseData responseData){
        DeviceShareInfo deviceShareInfo = new DeviceShareInfo();
        int cloudShareCnt = 0;
        try {
            cloudShareCnt = responseData.allowShareCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceShareInfo.setAllowShareCount(cloudShareCnt);
        int leftShareCount = 0;
        try {
            leftShareCount = responseData.leftShareCount;
        } catch (Exception e) {
            e.printStackTrace();
        }
        deviceShareInfo.setLeftShareCount(leftShareCount);
        // shareCount is stored as text, and so is each friend's shareTime below.
        deviceShareInfo.setShareCount(String.valueOf(responseData.shareCount));

        ArrayList<ShareFriendInfo> shareFriendInfoArrayList = new ArrayList<>();

        // Each shared user keeps its account details, its functions parsed by
        // RestApiUtil.StringToFunction, and its deposit status, end date and refusal reason.
        // shareInfoList must be non-null.
        for (GetDeviceSharedInfo.ResponseData.ShareInfoListElement element : responseData.shareInfoList){
            ShareFriendInfo shareFriendInfo = new ShareFriendInfo();
            shareFriendInfo.setUserId(element.userId);
            shareFriendInfo.setAccount(element.account);
            shareFriendInfo.setAccountStatus(element.accountStatus);
            shareFriendInfo.setShareTime(String.valueOf(element.shareTime));
            shareFriendInfo.setFunction(RestApiUtil.StringToFunction(element.functions));
            shareFriendInfo.setShareType(element.shareType);
            shareFriendInfo.setCompanyName(element.companyName);
            shareFriendInfo.setCompanyId(element.companyId);
            shareFriendInfo.setDepositStatus(element.status);
            shareFriendInfo.setDepositEndDate(element.date);
            shareFriendInfo.setRefuseReason(element.reason);

            shareFriendInfoArrayList.add(shareFriendInfo);
        }

        deviceShareInfo.setShareFriendInfolist(shareFriendInfoArrayList);

        return deviceShareInfo;
    }

    /**
     * Builds a subscription bean for every event that is not a face comparison. Each bean's alarm
     * id comes from toAlarmId, so unmatched types carry -1.
     */
    public static SubscribeFullBean convertSubscription(SubscriptionQuery.ResponseData responseData){
        SubscribeFullBean subscribeFullBean = new SubscribeFullBean();
        subscribeFullBean.setFirstInvoke(responseData.firstInvoke);
        subscribeFullBean.setMessageSwitch(responseData.messageSwitch);
        List<SubscribeBean> subscribeBeanList = new ArrayList<>();
        for (SubscriptionQuery.ResponseData.EventsElement element : responseData.events){
            // face comparison events are not listed as subscriptions
            if ("aiAFaceCompa".equals(element.type) || "aiSFaceCompa".equals(element.type) || "aiFriendFaceCompa".equals(element.type) || "aiStrangerFaceCompa".equals(element.type)){
                continue;
            }
            SubscribeBean subscribeBean = new SubscribeBean();
            int alarmId = toAlarmId(element.type);
            subscribeBean.setAlarmId(alarmId);
            Map<Integer,List<String>> faceMap = new HashMap<>();
            List<Integer> list = new ArrayList<>();
            // Each channel entry adds its cid to the channel list and maps the cid to its face
            // groups. A repeated cid appears twice in the list but keeps only the last groups in
            // the map.
            for (SubscriptionQuery.ResponseData.EventsElement.CidsElement light : element.cids){
                list.add(Integer.valueOf(light.cid));
                faceMap.put(light.cid,light.groups);
            }
            subscribeBean.setNums(list);
            subscribeBean.setFaceDBs(faceMap);
            subscribeBeanList.add(subscribeBean);
        }

        subscribeFullBean.setEvents(subscribeBeanList);
        return subscribeFullBean;
    }


    /**
     * Copies each timed scene profile in response order. results must be non-null.
     */
    public static ArrayList<ArcTimeDefenceBean> convertScenseModes(GetScenseMode.ResponseData responseData){
        ArrayList<ArcTimeDefenceBean> arrayList = new ArrayList<>();
        for(GetScenseMode.ResponseData.ResultsElement r : responseData.results){
            ArcTimeDefenceBean arcTimeDefenceBean = new ArcTimeDefenceBean();
            arcTimeDefenceBean.setTimeEnable(r.timeEnable);
            arcTimeDefenceBean.setTimeName(r.timeName);
            arcTimeDefenceBean.setTime(r.time);
            arcTimeDefenceBean.setTimeProfileId(r.timeProfileId);
            arcTimeDefenceBean.setTimeRepeatDay(r.timeRepeatDay);
            arcTimeDefenceBean.setProfileSceneId(r.profileSceneId);
            arcTimeDefenceBean.setProfileName(r.profileName);
            arcTimeDefenceBean.setProfileAddress(r.profileAddress);
            arcTimeDefenceBean.setProfileAddressName(r.profileAddressName);
            arrayList.add(arcTimeDefenceBean);
        }
        return arrayList;
    }


    /**
     * Reads alarms from response.data, so response and its data must be non-null. A null alarm
     * list gives an empty list.
     */
    public static List<UniAlarmMessageInfo> convertAlarmMessages(AlarmMessageList.Response response){
        List<UniAlarmMessageInfo> alarmMessageInfos = new ArrayList<>();
        List<AlarmMessageList.ResponseData.AlarmsElement> elements = response.data.alarms;
        if (null == elements ){
            return alarmMessageInfos;
        }
        for(AlarmMessageList.ResponseData.AlarmsElement e : elements){
            UniAlarmMessageInfo messageInfo = new UniAlarmMessageInfo();
            messageInfo.setId(e.alarmId);
            messageInfo.setAlarmMessageType(e.type);
            messageInfo.setPicurlArray(e.picUrl);
            messageInfo.setThumbUrl(e.thumbUrl);
            messageInfo.setToken(e.token);
            // The time is stored twice: as the value TimeUtils.getResponseTime derives, and as the
            // standard formatted string.
            messageInfo.setTime(TimeUtils.getResponseTime(e.time));
            messageInfo.setTimeStr(TimeUtils.changeTimeFormat2Standard(e.time));
            messageInfo.setRemark(e.remark);
            alarmMessageInfos.add(messageInfo);
        }
        return alarmMessageInfos;
    }

    /**
     * Copies the avatar and small-picture URLs together with their MD5 values.
     */
    public static UploadImageBean convertUploadImage(UploadImage.ResponseData responseData){
        UploadImageBean uploadImageBean = new UploadImageBean();
        uploadImageBean.setAvatarMD5(responseData.avatarMD5);
        uploadImageBean.setAvatarUrl(responseData.avatarUrl);
        uploadImageBean.setSmallPicMD5(responseData.smallPicMD5);
        uploadImageBean.setSmallPicUrl(responseData.smallPicUrl);
        return uploadImageBean;
    }

    /**
     * Uses the same mapping as convertAlarmMessages, plus nickname, sensor, area, talk time and
     * end state fields.
     */
    public static List<UniAlarmMessageInfo> convertCloudDeviceAlarms(GetDCloudDeviceAlarmMessage.Response response){
        List<UniAlarmMessageInfo> alarmMessageInfos = new ArrayList<>();
        List<GetDCloudDeviceAlarmMessage.ResponseData.AlarmsElement> elements = response.data.alarms;
        if (null == elements ){
            return alarmMessageInfos;
        }
        for(GetDCloudDeviceAlarmMessage.ResponseData.AlarmsElement e : elements){
            UniAlarmMessageInfo messageInfo = new UniAlarmMessageInfo();
            messageInfo.setId(e.alarmId);
            messageInfo.setAlarmMessageType(e.type);
            messageInfo.setPicurlArray(e.picUrl);
            messageInfo.setThumbUrl(e.thumbUrl);
            messageInfo.setToken(e.token);
            messageInfo.setTime(TimeUtils.getResponseTime(e.time));
            messageInfo.setTimeStr(TimeUtils.changeTimeFormat2Standard(e.time));
            messageInfo.setRemark(e.remark);
            messageInfo.setNickName(e.nickName);
            messageInfo.setSensorName(e.sensorName);
            messageInfo.setAreaName(e.areaName);
            messageInfo.setSensorSN(e.sensorSn);
            messageInfo.setTalkTime(e.talkTime);
            messageInfo.setEndState(e.endState);
            alarmMessageInfos.add(messageInfo);
        }
        return alarmMessageInfos;
    }

    /**
     * Only the uploaded image's URL is kept.
     */
    public static UploadImageInfo convertFeedbackImage(UploadImageForFeedback.ResponseData responseData){
        UploadImageInfo uploadImageInfo = new UploadImageInfo();
        uploadImageInfo.setAvatarUrl(responseData.avatarUrl);
        return uploadImageInfo;
    }

    /**
     * Returns null, not an empty list, for a null source list.
     */
    public static List<RecordInfo> convertLocalRecords(List<QueryLocalRecords.ResponseData.RecordsElement> srcList,
                                                       RecReqParams params) {
        List<RecordInfo> dstList;
        if (srcList == null) {
            return null;
        }
        dstList = new ArrayList<>();
        RecordInfo recordInfo;
        for (QueryLocalRecords.ResponseData.RecordsElement record : srcList) {
            // A null entry ends the loop, so entries after it are dropped: [a, null, b] yields one
            // record, converted from a.
            if (record == null) {
                break;
            }
            recordInfo = convertLocalRecord(record, params);
            dstList.add(recordInfo);
        }

        return dstList;
    }

    /**
     * Keeps the SSID, encryption and strength of each network. results must be non-null.
     */
    public static List<ArcWifiNetWorkBean> convertWifiList(GetWifiList.ResponseData responseData){
        List<ArcWifiNetWorkBean> list = new ArrayList<>();
        for(GetWifiList.ResponseData.ResultsElement element : responseData.results){
            ArcWifiNetWorkBean wifi = new ArcWifiNetWorkBean();
            wifi.setSsid(element.ssid);
            wifi.setEncryption(element.encryption);
            wifi.setStrength(element.strength);
            list.add(wifi);
        }
        return list;
    }


    /**
     * Flattens each device's channel alarms and then its access-point alarms into one list, so for
     * each device the channel entries come first.
     */
    public static List<UniChannelLatestMessageInfo> convertLatestAlarms(GetLatestAlarmMessage.ResponseData responseData){
        List<UniChannelLatestMessageInfo> latestMessageInfos = new ArrayList<>();
        List<GetLatestAlarmMessage.ResponseData.AlarmListElement> alarmList = responseData.alarmList;
        if (null == alarmList){
            return latestMessageInfos;
        }
        for(GetLatestAlarmMessage.ResponseData.AlarmListElement a : alarmList){
            if (null != a.channelAlarms && a.channelAlarms.size() > 0){
                for(GetLatestAlarmMessage.ResponseData.AlarmListElement.ChannelAlarmsElement c : a.channelAlarms){
                    UniChannelLatestMessageInfo latestMessage = new UniChannelLatestMessageInfo();
                    latestMessage.setDeviceId(a.deviceId);
                    latestMessage.setChildId(c.channelId);
                    latestMessage.setId(c.alarmId);
                    String channelName = "";
                    try {
                        // Channel names come from the device provider's channel info, not from the
                        // response. A BusinessException is printed and the name stays empty.
                        UniChannelInfo channelInfo = (UniChannelInfo)AppContext.getDeviceProvider().getChannelInfo(a.deviceId, c.channelId);
                        if (null != channelInfo){
                            channelName = channelInfo.getName();
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                    // Null or empty names are normalized to "" so the setter never receives null.
                    if (TextUtils.isEmpty(channelName)){
                        channelName = "";
                    }
                    latestMessage.setName(channelName);
                    latestMessage.setAlarmMessageType(c.type);
                    latestMessage.setUnReadCount(c.unread);
                    latestMessage.setToken(c.token);
                    latestMessage.setTime(TimeUtils.getResponseTime(c.time));
                    latestMessage.setThumbUrl(c.thumbUrl);
                    latestMessage.setPicurlArray(c.picUrl);
                    // The child type stores an enum ordinal: Channel for these entries, Ap for
                    // access-point alarms.
                    latestMessage.setChildType(UniChannelLatestMessageInfo.ChildType.Channel.ordinal());

                    latestMessageInfos.add(latestMessage);
                }
            }
            if (null != a.apAlarms && a.apAlarms.size() > 0){
                for(GetLatestAlarmMessage.ResponseData.AlarmListElement.ApAlarmsElement c : a.apAlarms){
                    UniChannelLatestMessageInfo latestMessage = new UniChannelLatestMessageInfo();
                    latestMessage.setDeviceId(a.deviceId);
                    // Access-point alarms carry their own name and linkage data but no token,
                    // thumbnail or picture URLs.
                    latestMessage.setChildId(c.apId);
                    latestMessage.setId(c.alarmId);
                    latestMessage.setName(c.name);
                    latestMessage.setAlarmMessageType(c.type);
                    latestMessage.setUnReadCount(c.unread);
                    latestMessage.setTime(TimeUtils.getResponseTime(c.time));
                    latestMessage.setHasLinkage(c.hasLinkage);
                    latestMessage.setApType(c.apType);
                    latestMessage.setChildType(UniChannelLatestMessageInfo.ChildType.Ap.ordinal());

                    latestMessageInfos.add(latestMessage);
                }
            }
        }
        return latestMessageInfos;
    }

    /**
     * Keys each message by its type's enum name, so only the last message of each type is kept.
     */
    public static HashMap<String,UniPushCenterMessageInfo> convertUserLatestMessages(GetDCloudUserLatestMessage.Response response){
        HashMap<String,UniPushCenterMessageInfo> hashMap = new HashMap<>();
        List<GetDCloudUserLatestMessage.ResponseData.MessagesElement> elements = response.data.messages;
        if (null == elements){
            return hashMap;
        }
        for(GetDCloudUserLatestMessage.ResponseData.MessagesElement e : elements){
            // A UniPushCenterMessageInfo is created through its base type and cast back when
            // stored.
            UniMessageInfo messageInfo = new UniPushCenterMessageInfo();
            messageInfo.setId(e.msgId);
            messageInfo.mMsgType = UniPushCenterMessageInfo.convertStrToType(e.msgType);
            hashMap.put(messageInfo.mMsgType.name(),(UniPushCenterMessageInfo)messageInfo);
        }
        return hashMap;
    }

    /**
     * Flattens this cloud response the same way as convertLatestAlarms. Channel alarms here also
     * carry nickname, sensor and area fields.
     */
    public static List<UniChannelLatestMessageInfo> convertDeviceLatestAlarms(GetDCloudDeviceLatestAlarmMessage.Response response){
        List<UniChannelLatestMessageInfo> latestMessageInfos = new ArrayList<>();
        List<GetDCloudDeviceLatestAlarmMessage.ResponseData.AlarmListElement> alarmList = response.data.alarmList;
        if (null == alarmList){
            return latestMessageInfos;
        }
        for(GetDCloudDeviceLatestAlarmMessage.ResponseData.AlarmListElement a : alarmList){
            if (null != a.chnAlarms && a.chnAlarms.size() > 0){
                for(GetDCloudDeviceLatestAlarmMessage.ResponseData.AlarmListElement.ChnAlarmsElement c : a.chnAlarms){
                    UniChannelLatestMessageInfo latestMessage = new UniChannelLatestMessageInfo();
                    latestMessage.setDeviceId(a.deviceId);
                    latestMessage.setChildId(c.channelId);
                    latestMessage.setId(c.alarmId);
                    String channelName = "";
                    try {
                        UniChannelInfo channelInfo = (UniChannelInfo)AppContext.getDeviceProvider().getChannelInfo(a.deviceId, c.channelId);
                        if (null != channelInfo){
                            channelName = channelInfo.getName();
                        }
                    } catch (BusinessException e) {
                        e.printStackTrace();
                    }
                    if (TextUtils.isEmpty(channelName)){
                        channelName = "";
                    }
                    latestMessage.setName(channelName);
                    latestMessage.setAlarmMessageType(c.type);
                    latestMessage.setUnReadCount(c.unread);
                    latestMessage.setToken(c.token);
                    latestMessage.setTime(TimeUtils.getResponseTime(c.time));
                    latestMessage.setThumbUrl(c.thumbUrl);
                    latestMessage.setPicurlArray(c.picUrl);
                    latestMessage.setChildType(UniChannelLatestMessageInfo.ChildType.Channel.ordinal());
                    latestMessage.setNickName(c.nickName);
                    latestMessage.setSensorName(c.sensorName);
                    latestMessage.setAreaName(c.areaName);
                    latestMessage.setSensorSN(c.sensorSn);

                    latestMessageInfos.add(latestMessage);
                }
            }
            if (null != a.apAlarms && a.apAlarms.size() > 0){
                for(GetDCloudDeviceLatestAlarmMessage.ResponseData.AlarmListElement.ApAlarmsElement c : a.apAlarms){
                    UniChannelLatestMessageInfo latestMessage = new UniChannelLatestMessageInfo();
                    latestMessage.setDeviceId(a.deviceId);
                    latestMessage.setChildId(c.apId);
                    latestMessage.setId(c.alarmId);
                    latestMessage.setName(c.name);
                    latestMessage.setAlarmMessageType(c.type);
                    latestMessage.setUnReadCount(c.unread);
                    latestMessage.setTime(TimeUtils.getResponseTime(c.time));
                    latestMessage.setHasLinkage(c.hasLinkage);
                    latestMessage.setApType(c.apType);
                    latestMessage.setChildType(UniChannelLatestMessageInfo.ChildType.Ap.ordinal());

                    latestMessageInfos.add(latestMessage);
                }
            }
        }
        return latestMessageInfos;
    }

    /**
     * The device serial and channel come from the request parameters, not the record, so every
     * record from one query shares them.
     */
    public static RecordInfo convertLocalRecord(QueryLocalRecords.ResponseData.RecordsElement record,
                                                RecReqParams params) {
        RecordInfo recordInfo = new RecordInfo();
        recordInfo.setDeviceSnCode(params.getDeviceSn());
        recordInfo.setChannelIndex("" + params.getChannelNum());
        recordInfo.setType(RecordInfo.RecordType.DeviceLocal);

        // Both times are parsed with the pattern yyyy-MM-dd HH:mm:ss.
        long start = TimeUtils.changeTimeStrToStamp(record.beginTime, "yyyy-MM-dd HH:mm:ss");
        long end = TimeUtils.changeTimeStrToStamp(record.endTime, "yyyy-MM-dd HH:mm:ss");
        // When the end precedes the start, 6000 is added to the end, e.g. start 10000 and end 4000
        // give end 10000.
        if (end < start) {
            end += 6000L;
        }

        recordInfo.setStartTime(start);
        recordInfo.setEndTime(end);
        recordInfo.setFileName(record.recordId);
        recordInfo.setSize(record.fileLength);

        // Case-sensitive type match: "normal", "videomotion" and "human" each get their own event
        // type, and any other type keeps SaasDeviceAll. record.type must be non-null.
        RecordInfo.RecordEventType eventType = RecordInfo.RecordEventType.SaasDeviceAll;
        if (record.type.equals("normal")) {
            eventType = RecordInfo.RecordEventType.DeviceNormal;
        } else if (record.type.equals("videomotion")) {
            eventType = RecordInfo.RecordEventType.DeviceDetect;
        } else if (record.type.equals("human")) {
            eventType = RecordInfo.RecordEventType.DeviceHuman;
        }

        recordInfo.setEventType(eventType);
        recordInfo.setDevPlatform(params.getPlatform());
        return recordInfo;
    }

    /**
     * Rebuilds per-type enable flags for the device and for each channel by pairing response
     * entries with the request that produced them.
     */
    public static AbilityStatusInfo convertAbilityEnable(DeviceAbilityEnableQuery requestData,DeviceAbilityEnableQuery.Response response){
        AbilityStatusInfo infos = new AbilityStatusInfo();
        if (null == response || null == response.data){
            return infos;
        }
        // response entries are matched to the request entries by position
        if (null != response.data.device && response.data.device.size() == requestData.data.device.size()){
            // Pairs the request type at position j with the response enable at the same position.
            HashMap<String,String> deviceMap = new HashMap<>();
            int j = 0;
            for(DeviceAbilityEnableQuery.ResponseData.DeviceElement e : response.data.device){
                deviceMap.put(requestData.data.device.get(j).type,e.enable);
                j++;
            }
            infos.setDeviceMap(deviceMap);
        }

        List<DeviceAbilityEnableQuery.ResponseData.ChannelsElement> channelsElements = response.data.channels;
        // For channels, response channel n pairs with request channel n, and detail k pairs with
        // that request channel's type k. Each response channel must have no more details than its
        // request has types. Example: request types [a, b] and response channel 3 with enables
        // [on, off] give array[3] = {a: on, b: off}.
        if (null != channelsElements && response.data.channels.size() == requestData.data.channels.size()){
            SparseArray<HashMap<String,String>> sparseArray = new SparseArray<>();
            HashMap<String,String> channelMap;
            int nInit = 0;
            for(DeviceAbilityEnableQuery.ResponseData.ChannelsElement c : response.data.channels){
                channelMap = new HashMap<>();
                int channelId = c.channelId;
                int k = 0;
                for (DeviceAbilityEnableQuery.ResponseData.ChannelsElement.DetailElement d : c.detail){
                    channelMap.put(requestData.data.channels.get(nInit).type.get(k),d.enable);
                    k++;
                }

                // Keyed by the response's channel id, not by position. A repeated channel id
                // replaces the earlier map.
                sparseArray.put(channelId,channelMap);
                nInit++;
            }
            infos.setChannelArray(sparseArray);
        }
        return infos;
    }

    /**
     * Copies the network status fields and converts the SIM list through convertSimInfos, which
     * gives an empty list when no SIM data is present.
     */
    public static ArcDeviceInfo convertOneNetworkInfo(GetOneNetworkInfo.ResponseData responseData){
        ArcDeviceInfo arcDeviceInfo = new ArcDeviceInfo();
        arcDeviceInfo.setDeviceId(responseData.deviceId);
        arcDeviceInfo.setName(responseData.name);
        arcDeviceInfo.setBatteryPercent(responseData.batteryPercent);
        arcDeviceInfo.setPowerType(responseData.powerType);
        arcDeviceInfo.setTamper(responseData.tamper);
        arcDeviceInfo.setWifiIntensity(responseData.wifiIntensity);
        arcDeviceInfo.setWifiSignal(responseData.wifiSignal);
        arcDeviceInfo.setCellulSignal(responseData.cellulSignal);
        arcDeviceInfo.setCellulIntensity(responseData.cellulIntensity);
        arcDeviceInfo.setEthState(responseData.ethState);
        arcDeviceInfo.setWifiState(responseData.wifiState);
        arcDeviceInfo.setCellularState(responseData.cellularState);
        arcDeviceInfo.setThirdGFlux(responseData.thirdGFlux);
        arcDeviceInfo.setThirdGfluxByTime(responseData.thirdGfluxByTime);
        arcDeviceInfo.setVersion(responseData.version);
        arcDeviceInfo.setSimInfo(convertSimInfos(responseData.simInfo));

        return arcDeviceInfo;
    }


    /**
     * Converts each gateway entry together with its parts. Null or empty results give an empty
     * list.
     */
    public static List<ArcDeviceInfo> convertListInfo(List<GetListInfo.ResponseData.ResultsElement> results){
        List<ArcDeviceInfo> arcDeviceInfos = new ArrayList<>();
        if (null == results || results.size() <= 0){
            return arcDeviceInfos;

        }
        for(GetListInfo.ResponseData.ResultsElement e : results){
            ArcDeviceInfo arcDeviceInfo = new ArcDeviceInfo();
            arcDeviceInfo.setDeviceId(e.deviceId);
            arcDeviceInfo.setName(e.name);
            arcDeviceInfo.setBatteryPercent(e.batteryPercent);
            arcDeviceInfo.setPowerType(e.powerType);
            arcDeviceInfo.setTamper(e.tamper);
            arcDeviceInfo.setWifiIntensity(e.wifiIntensity);
            arcDeviceInfo.setWifiSignal(e.wifiSignal);
            arcDeviceInfo.setCellulSignal(e.cellulSignal);
            arcDeviceInfo.setCellulIntensity(e.cellulIntensity);
            arcDeviceInfo.setEthState(e.ethState);
            arcDeviceInfo.setWifiState(e.wifiState);
            arcDeviceInfo.setCellularState(e.cellularState);
            // The entry's device id is given to every one of its parts as their device SN.
            arcDeviceInfo.setSystemInfoList(convertAlarmParts(e.deviceId,e.systemInfoList));
            arcDeviceInfos.add(arcDeviceInfo);
        }
        return arcDeviceInfos;
    }

    /**
     * Copies the arm result and converts the detail and fault lists. Null lists become empty lists
     * rather than null.
     */
    public static ArcSetModeBean convertAreaAlarmMode(SetAllAreaAlarmMode.ResponseData responseData){
        ArcSetModeBean modeBean = new ArcSetModeBean();
        if (null == responseData){
            return modeBean;
        }
        modeBean.setArmResult(responseData.armResult);
        modeBean.setDetail(convertDetailElements(responseData.detail));
        modeBean.setDeviceFault(convertDeviceFaults(responseData.deviceFault));

        return modeBean;
    }

    /**
     * A null response or null data gives a blank CurWifiInfo.
     */
    public static CurWifiInfo convertCurrentWifi(CurrentDeviceWifi.Response response){
        CurWifiInfo curWifiInfo = new CurWifiInfo();
        if (null == response || null == response.data){
            return curWifiInfo;
        }
        try{
            curWifiInfo.setIntensity(Integer.valueOf(response.data.intensity));
        }catch (Exception e){
            // a non-numeric intensity is ignored
        }
        curWifiInfo.setLinkEnable(response.data.linkEnable);
        curWifiInfo.setSigStrength(response.data.sigStrength);
        curWifiInfo.setSSID(response.data.ssid);

        return curWifiInfo;
    }

    /**
     * Copies the id, name, email and open user id of each member. responseData itself must be
     * non-null.
     */
    public static List<RoomMemberBean> convertRoomMembers(GetRoomByRoomId.ResponseData responseData){
        List<RoomMemberBean> roomMemberBeans = new ArrayList<>();
        List<GetRoomByRoomId.ResponseData.ResultElement> response = responseData.result;
        if (null == response || response.size() <= 0){
            return roomMemberBeans;
        }
        for(GetRoomByRoomId.ResponseData.ResultElement element : responseData.result){
            RoomMemberBean bean = new RoomMemberBean();
            bean.setUserId(element.userId);
            bean.setUserName(element.userName);
            bean.setUserEmail(element.userEmail);
            bean.setUserOpenUserId(element.userOpenUserId);
            roomMemberBeans.add(bean);
        }
        return roomMemberBeans;
    }

    /**
     * Each device keeps its enable flag. Its channel list is set only when channels exist and is
     * otherwise left unset.
     */
    public static List<DeviceStreamConfig> convertStreamConfigs(List<GetStreamConfig.ResponseData.InfoElement> infoElementList){
        List<DeviceStreamConfig> deviceStreamConfigs = new ArrayList<>();
        if (null == infoElementList || infoElementList.size() <= 0){
            return deviceStreamConfigs;
        }
        for(GetStreamConfig.ResponseData.InfoElement e: infoElementList){
            DeviceStreamConfig deviceStreamConfig = new DeviceStreamConfig();
            deviceStreamConfig.setDeviceId(e.deviceId);
            deviceStreamConfig.setEnable(e.enable);
            if (null != e.channels && e.channels.size() > 0){
                List<ChannelStreamConfig> channelStreamConfigs = new ArrayList<>();
                for(GetStreamConfig.ResponseData.InfoElement.ChannelsElement channel : e.channels){
                    ChannelStreamConfig channelStreamConfig = new ChannelStreamConfig();
                    channelStreamConfig.setChannelId(channel.channelId);
                    channelStreamConfig.setEnable(channel.enable);
                    channelStreamConfigs.add(channelStreamConfig);
                }
                deviceStreamConfig.setChannels(channelStreamConfigs);
            }
            deviceStreamConfigs.add(deviceStreamConfig);
        }
        return deviceStreamConfigs;
    }

    /**
     * Maps each room to a VtoRoomBean, using userCount as the person count. responseData must be
     * non-null.
     */
    public static List<VtoRoomBean> convertRoomList(GetRoomList.ResponseData responseData){
        List<VtoRoomBean> roomBeans = new ArrayList<>();
        List<GetRoomList.ResponseData.ResultElement> resultElements = responseData.result;
        if (null == resultElements || resultElements.size() <= 0){
            return roomBeans;
        }
        for(GetRoomList.ResponseData.ResultElement e : responseData.result){
            VtoRoomBean vtoRoomBean = new VtoRoomBean();
            vtoRoomBean.setRoomId(e.roomId);
            vtoRoomBean.setPersonNum(e.userCount);
            vtoRoomBean.setRoomName(e.roomName);
            roomBeans.add(vtoRoomBean);
        }
        return roomBeans;
    }

    /**
     * The sensitivity value is stored as the area radius.
     */
    public static PIRAreaInfo convertPirSensitivity(PirSensitivityList.Response response){
        PIRAreaInfo piraAreaInfo = new PIRAreaInfo();
        if (null == response || null == response.data){
            return piraAreaInfo;
        }
        piraAreaInfo.setRadius(response.data.sensitivity);
        if (null != response.data.shapedEnable){
            SparseBooleanArray array = new SparseBooleanArray();
            for(PirSensitivityList.ResponseData.ShapedEnableElement e : response.data.shapedEnable){
                // Each shaped-area index is true only for a case-insensitive "on"; any other
                // value, including null, is false. Without shapedEnable the boolean array is not
                // set.
                array.put(e.index, "on".equalsIgnoreCase(e.enable));
            }
            piraAreaInfo.setBoolArray(array);
        }
        return piraAreaInfo;
    }

    /**
     * Uses TimeUtils.getResponseStamp for the time, unlike the alarm converters, which use
     * getResponseTime.
     */
    public static List<UniSystemMessageInfo> convertSystemMessages(GetDCloudSystemMessageList.Response response){
        List<UniSystemMessageInfo> systemMessageInfos = new ArrayList<>();
        List<GetDCloudSystemMessageList.ResponseData.MessagesElement> messagesElements = response.data.messages;
        if (null == messagesElements){
            return systemMessageInfos;
        }
        for(GetDCloudSystemMessageList.ResponseData.MessagesElement e : messagesElements){
            UniSystemMessageInfo uniSystemMessageInfo = new UniSystemMessageInfo();
            uniSystemMessageInfo.setId(e.msgId);
            uniSystemMessageInfo.setTitle(e.title);
            uniSystemMessageInfo.setURL(e.url);
            uniSystemMessageInfo.setTime(TimeUtils.getResponseStamp(e.time));
            systemMessageInfos.add(uniSystemMessageInfo);
        }
        return systemMessageInfos;
    }

    /**
     * Marks as checked each ring whose index equals ringIndex, so several rings can be checked
     * when indexes repeat. list must be non-null.
     */
    public static List<RingsInfo> convertDoorbellRings(ListDoorbellMusic.ResponseData responseData){
        List<RingsInfo> ringsInfos = new ArrayList<>();
        if (null == responseData){
            return ringsInfos;
        }
        int ringIndex = responseData.ringIndex;
        for(ListDoorbellMusic.ResponseData.ListElement e : responseData.list){
            RingsInfo ring = new RingsInfo();
            int index = e.index;
            ring.setIndex(index);
            ring.setRingsName(e.name);
            ring.setChecked(ringIndex == index);
            ringsInfos.add(ring);
        }
        return ringsInfos;
    }

    /**
     * timeZone is text parsed with Integer.parseInt, e.g. "8" gives 8 and "-5" gives -5; other
     * text throws NumberFormatException. The response's SunTime fields feed the SumTime setters.
     */
    public static SummerTimeInfo convertSummerTime(TimeZoneQueryByDay.ResponseData responseData){
        SummerTimeInfo summerTimeInfo = new SummerTimeInfo();
        summerTimeInfo.setAreaIndex(responseData.areaIndex);
        summerTimeInfo.setTimeZone(Integer.parseInt(responseData.timeZone));
        summerTimeInfo.setMode(responseData.mode);
        summerTimeInfo.setBeginSumTime(responseData.beginSunTime);
        summerTimeInfo.setEndSumTime(responseData.endSunTime);
        summerTimeInfo.setBeginWeekSumTime(responseData.beginWeekSunTime);
        summerTimeInfo.setEndWeekSumTime(responseData.endWeekSunTime);

        return summerTimeInfo;
    }

    /**
     * A null response or null data gives a blank WifiConfig; otherwise wLan must be non-null.
     */
    public static WifiConfig convertWifiAround(WifiAround.Response response){
        WifiConfig wifiConfig = new WifiConfig();
        if (null == response || null == response.data){
            return wifiConfig;
        }
        wifiConfig.setEnable(Boolean.valueOf(response.data.enable));
        List<WifiInfo> wifiInfos = new ArrayList<>();
        for(WifiAround.ResponseData.WLanElement w : response.data.wLan){
            WifiInfo wifiInfo = new WifiInfo();
            wifiInfo.setSSID(w.ssid);
            wifiInfo.setBSSID(w.bssid);
            wifiInfo.setIntensity(w.intensity);
            wifiInfo.setAuth(w.auth);
            // The link status is stored as text through String.valueOf.
            wifiInfo.setStatus(String.valueOf(w.linkStatus));
            wifiInfos.add(wifiInfo);
        }
        wifiConfig.setWifiInfos(wifiInfos);

        return wifiConfig;
    }

    /**
     * Each gear value is numeric text parsed with Integer.parseInt. gear must be non-null.
     */
    public static List<GearInfo> convertLightGears(LightGearList.ResponseData responseData){
        List<GearInfo> gearInfos = new ArrayList<>();
        for(int i = 0; i < responseData.gear.size(); i++ ){
            GearInfo gearInfo = new GearInfo();
            gearInfo.setType(responseData.gear.get(i).type);
            gearInfo.setValue(Integer.parseInt(responseData.gear.get(i).value));
            gearInfos.add(gearInfo);
        }
        return gearInfos;
    }

    /**
     * Copies each part's fields, plus the owning device SN and the alarm state. Null or empty
     * input gives an empty list.
     */
    private static List<AlarmPartEntity> convertAlarmParts(String deviceSn,List<GetListInfo.ResponseData.ResultsElement.SystemInfoListElement> alarmParts){
        List<AlarmPartEntity> partList = new ArrayList<>();
        if (alarmParts != null && alarmParts.size() > 0) {
            for (GetListInfo.ResponseData.ResultsElement.SystemInfoListElement part : alarmParts) {
                AlarmPartEntity alarmPart = new AlarmPartEntity();
                alarmPart.setName(part.name);
                alarmPart.setModel(part.model);
                alarmPart.setSn(part.sn);
                alarmPart.setShortAddr(part.shortAddr);
                alarmPart.setMac(part.mac);
                alarmPart.setBatteryPercent(part.batteryPercent);
                alarmPart.setLockStatus(part.lockStatus);
                alarmPart.setDoorState(part.doorState);
                alarmPart.setOnline(part.online);
                alarmPart.setIntensity(part.intensity);
                alarmPart.setSensitivity(part.sensitivity);
                alarmPart.setTamper(part.tamper);
                alarmPart.setTemperature(part.temperature);
                alarmPart.setSosEnable(part.sosEnable);
                alarmPart.setDefenceAreaType(part.defenceAreaType);
                alarmPart.setEnableDelay(part.enableDelay);
                alarmPart.setDisableDelay(part.disableDelay);
                alarmPart.setFullDayAlarm(part.fullDayAlarm);
                alarmPart.setVersion(part.version);
                alarmPart.setType(part.type);
                alarmPart.setDeviceSn(deviceSn);
                alarmPart.setAlarmState(part.alarmState);
                partList.add(alarmPart);
            }
        }
        return partList;
    }

    /**
     * Each detail's zone-abnormal list is converted as well, so the result holds fully converted
     * nested lists.
     */
    private static List<DetailElement> convertDetailElements(List<SetAllAreaAlarmMode.ResponseData.DetailElement> elementList){
        List<DetailElement> detailElements = new ArrayList<>();
        if (null == elementList || elementList.size() <= 0){
            return detailElements;
        }
        for (SetAllAreaAlarmMode.ResponseData.DetailElement d : elementList) {
            DetailElement ele = new DetailElement();
            ele.setArea(d.area);
            ele.setAlarmSource(d.alarmSource);
            ele.setZoneAbnormal(convertZoneAbnormals(d.zoneAbnormal));
            detailElements.add(ele);
        }
        return detailElements;
    }

    /**
     * Keeps the name and reason of each faulty device.
     */
    private static List<DeviceFaultElement> convertDeviceFaults(List<SetAllAreaAlarmMode.ResponseData.DeviceFaultElement> elementList){
        List<DeviceFaultElement> deviceFaultElements = new ArrayList<>();
        if (null == elementList || elementList.size() <= 0){
            return deviceFaultElements;
        }
        for (SetAllAreaAlarmMode.ResponseData.DeviceFaultElement d : elementList) {
            DeviceFaultElement ele = new DeviceFaultElement();
            ele.setName(d.name);
            ele.setReason(d.reason);
            deviceFaultElements.add(ele);
        }
        return deviceFaultElements;
    }

    /**
     * Appends one entry per channel to the list returned by getChannels(), with a TimeSlice per
     * rule built from period, begin time and end time. channels and each rules list must be
     * non-null.
     */
    public static LightTimeSectionInfo convertLightTimeSections(SearchLightTimeSectionGet.Response response){
        LightTimeSectionInfo lightTimeSectionInfo = new LightTimeSectionInfo();
        if (null == response || null == response.data){
            return lightTimeSectionInfo;
        }
        for(SearchLightTimeSectionGet.ResponseData.ChannelsElement channelsList : response.data.channels){
            ChannelsElement elements = new ChannelsElement();
            elements.setChannelId(channelsList.channelId);

            List<TimeSlice> list = new ArrayList<>();
            for(SearchLightTimeSectionGet.ResponseData.ChannelsElement.RulesElement timeProfile : channelsList.rules){
                TimeSlice timeSlice = new TimeSlice(timeProfile.period,timeProfile.beginTime,timeProfile.endTime);
                list.add(timeSlice);
            }
            elements.setRules(list);
            lightTimeSectionInfo.getChannels().add(elements);
        }
        return lightTimeSectionInfo;
    }

    /**
     * Keeps the index and status of each SIM.
     */
    private static List<SimInfoBean> convertSimInfos(List<GetOneNetworkInfo.ResponseData.SimInfoElement> infoElementList){
        List<SimInfoBean> simInfoList = new ArrayList<>();
        if (null == infoElementList || infoElementList.size() <= 0){
            return simInfoList;
        }
        for(GetOneNetworkInfo.ResponseData.SimInfoElement e : infoElementList){
            SimInfoBean simInfo = new SimInfoBean();
            simInfo.setIndex(e.index);
            simInfo.setStatus(e.status);
            simInfoList.add(simInfo);
        }
        return simInfoList;
    }

    /**
     * Keeps the index, name and reason of each abnormal zone.
     */
    private static List<ZoneAbnormalElement> convertZoneAbnormals(List<SetAllAreaAlarmMode.ResponseData.DetailElement.ZoneAbnormalElement> elementList){
        List<ZoneAbnormalElement> zoneAbnormalElements = new ArrayList<>();
        if (null == elementList || elementList.size() <= 0){
            return zoneAbnormalElements;
        }
        for(SetAllAreaAlarmMode.ResponseData.DetailElement.ZoneAbnormalElement z : elementList){
            ZoneAbnormalElement ele = new ZoneAbnormalElement();
            ele.setIndex(z.index);
            ele.setName(z.name);
            ele.setReason(z.reason);
            zoneAbnormalElements.add(ele);
        }
        return zoneAbnormalElements;
    }

    /**
     * Unlike convertLogin, this also persists the session. It saves the last login platform, the
     * login client and account, the session id and the user info, then updates the login
     * provider's token.
     */
    public static UniUserInfo convertAccountUpGrade(AccountUpGrade.Response response){
        UniUserInfo accountInfo = new UniUserInfo();
        accountInfo.setUserType(0);

        accountInfo.setUserId(response.data.userId);
        accountInfo.setPhone(response.data.phone);
        accountInfo.setAreaCode(response.data.areaCode);
        accountInfo.setEntryUrl(response.data.entryUrl);
        accountInfo.setCountry(response.data.country);
        accountInfo.setEmail(response.data.email);
        accountInfo.setNickName(response.data.nickname);
        accountInfo.setOpenUserId(response.data.openUserId);
        accountInfo.setOpenUserToken(response.data.openUserToken);

        UniUserInfo.UserIcon usersicon = new UniUserInfo.UserIcon();
        usersicon.avatarUrl = response.data.avatarUrl;
        usersicon.avatarMD5 = response.data.avatarMD5;
        accountInfo.setUserIcon(usersicon);

        // The saved account name prefixes the username with "token/", e.g. "abc" becomes
        // "token/abc".
        String loginAccount = "token/" + response.data.username;
        String loginToken = response.data.token;
        String clientSessionId = response.data.sessionId;

        // The credentials are saved before the user info, and the login provider's token is
        // updated last, using the same account and token.
        AppContext.getUserProvider().saveUserLastLoginPlatform(AppContext.getLoginProvider().getLoginPlatform());
        AppContext.getUserProvider().setLoginClient(loginAccount, loginToken);
        AppContext.getUserProvider().saveLoginAccount(loginAccount, loginToken);
        AppContext.getUserProvider().saveClientSessionId(clientSessionId);

        AppContext.getUserProvider().saveUserInfo(accountInfo);
        AppContext.getLoginProvider().updateLoginToken(loginAccount, loginToken);

        return accountInfo;
    }


    /**
     * Builds the user from a login response without saving anything. The user type starts at 0 and
     * changes only when third-party accounts are listed.
     */
    public static UniUserInfo convertLogin(Login.Response response){
        UniUserInfo accountInfo = new UniUserInfo();
        accountInfo.setUserType(0);

        accountInfo.setUserId(response.data.userId);
        accountInfo.setPhone(response.data.phone);
        accountInfo.setAreaCode(response.data.areaCode);
        accountInfo.setEntryUrl(response.data.entryUrl);
        accountInfo.setCountry(response.data.country);
        accountInfo.setEmail(response.data.email);
        accountInfo.setNickName(response.data.nickname);
        accountInfo.setOpenUserId(response.data.openUserId);
        accountInfo.setOpenUserToken(response.data.openUserToken);

        UniUserInfo.UserIcon usersicon = new UniUserInfo.UserIcon();
        usersicon.avatarUrl = response.data.avatarUrl;
        usersicon.avatarMD5 = response.data.avatarMD5;
        accountInfo.setUserIcon(usersicon);
        accountInfo.setConfig(response.data.config);

        // Each third-party account sets its nickname and the user type, so the last one decides:
        // an account whose type matches the checked enum entry sets type 2, any other sets type 1.
        // thirdAccounts must be non-null.
        for(Login.ResponseData.ThirdAccountsElement thirdAccount : response.data.thirdAccounts){
            if (TextUtils.equals(thirdAccount.type, UniAccountUniversalInfo.ThirdAccountType.Weixin.type)){
                accountInfo.setWeixinName(thirdAccount.nickname);
                accountInfo.setUserType(2);
            }else {
                accountInfo.setFacebookName(thirdAccount.nickname);
                accountInfo.setUserType(1);
            }
        }

        // The extra info keeps only the two flags from the response; its other two arguments are
        // null.
        if (null != response.data.dimouInfo){
            accountInfo.setDimouInfo(new DimouInfo(response.data.dimouInfo.upgradeable, response.data.dimouInfo.imouRegister
                    , null, null));
        }

        accountInfo.setLoginAreaCode(response.data.loginAreaCode);
        accountInfo.setLoginPhone(response.data.loginPhone);
        accountInfo.setLoginEmail(response.data.loginEmail);

        accountInfo.setSseUrl(response.data.sseUrl);
        return accountInfo;
    }


    /**
     * Builds the cellular bean. Each of the four SIM configs is converted only when present, and
     * an absent one leaves its matching bean unset.
     */
    public static ArcSIMNetWorkBean convertCellular(GetCellular.ResponseData responseData){
        ArcSIMNetWorkBean arcSIMNetWorkBean = new ArcSIMNetWorkBean();
        arcSIMNetWorkBean.setAllEnable(responseData.enable);
        if (null != responseData.w3g){
            ArcSIMNetWorkBean.ArcSIMBean simBean = new ArcSIMNetWorkBean.ArcSIMBean();
            simBean.setEnable(responseData.w3g.activate);
            simBean.setApn(responseData.w3g.apn);
            simBean.setAuthMode(responseData.w3g.authMode);
            simBean.setUserName(responseData.w3g.userName);
            simBean.setPassword(responseData.w3g.password);
            simBean.setDailNumber(responseData.w3g.dailNumber);
            arcSIMNetWorkBean.setSimBean(simBean);
        }
        if (null != responseData.w3g1){
            ArcSIMNetWorkBean.ArcSIMBean simBean1 = new ArcSIMNetWorkBean.ArcSIMBean();
            simBean1.setEnable(responseData.w3g1.activate);
            simBean1.setApn(responseData.w3g1.apn);
            simBean1.setAuthMode(responseData.w3g1.authMode);
            simBean1.setUserName(responseData.w3g1.userName);
            simBean1.setPassword(responseData.w3g1.password);
            simBean1.setDailNumber(responseData.w3g1.dailNumber);
            arcSIMNetWorkBean.setSim1Bean(simBean1);
        }

        if (null != responseData.w3g2){
            ArcSIMNetWorkBean.ArcSIMBean simBean2 = new ArcSIMNetWorkBean.ArcSIMBean();
            simBean2.setEnable(responseData.w3g2.activate);
            simBean2.setApn(responseData.w3g2.apn);
            simBean2.setAuthMode(responseData.w3g2.authMode);
            simBean2.setUserName(responseData.w3g2.userName);
            simBean2.setPassword(responseData.w3g2.password);
            simBean2.setDailNumber(responseData.w3g2.dailNumber);
            arcSIMNetWorkBean.setSim2Bean(simBean2);
        }

        if (null != responseData.w3g3){
            ArcSIMNetWorkBean.ArcSIMBean simBean3 = new ArcSIMNetWorkBean.ArcSIMBean();
            simBean3.setEnable(responseData.w3g3.activate);
            simBean3.setApn(responseData.w3g3.apn);
            simBean3.setAuthMode(responseData.w3g3.authMode);
            simBean3.setUserName(responseData.w3g3.userName);
            simBean3.setPassword(responseData.w3g3.password);
            simBean3.setDailNumber(responseData.w3g3.dailNumber);
            arcSIMNetWorkBean.setSim3Bean(simBean3);
        }
        return arcSIMNetWorkBean;
    }

    /**
     * Copies the wired network addressing fields. responseData must be non-null.
     */
    public static ArcWiredNetWorkBean convertWiredNetwork(GetWiredNetwork.ResponseData responseData){
        ArcWiredNetWorkBean bean = new ArcWiredNetWorkBean();
        bean.setDhcpEnable(responseData.dhcpEnable);
        bean.setIpAddress(responseData.ipAddress);
        bean.setSubnetMask(responseData.subnetMask);
        bean.setDefaultGateway(responseData.defaultGateway);
        bean.setDnsServers(responseData.dnsServers);
        return bean;
    }


    /**
     * Applies the same per-part mapping as convertAlarmParts to every result, but without a device
     * SN or alarm state.
     */
    public static List<AlarmPartEntity> convertSmartDevices(GetSmartDevInfo.ResponseData responseData){
        List<AlarmPartEntity> partList = new ArrayList<>();
        List<GetSmartDevInfo.ResponseData.ResultsElement> results = responseData.results;
        if (results != null && results.size() > 0) {
            for (GetSmartDevInfo.ResponseData.ResultsElement rst : responseData.results) {
                AlarmPartEntity part = new AlarmPartEntity();
                part.setName(rst.name);
                part.setModel(rst.model);
                part.setSn(rst.sn);
                part.setShortAddr(rst.shortAddr);
                part.setMac(rst.mac);
                part.setBatteryPercent(rst.batteryPercent);
                part.setLockStatus(rst.lockStatus);
                part.setDoorState(rst.doorState);
                part.setOnline(rst.online);
                part.setIntensity(rst.intensity);
                part.setSensitivity(rst.sensitivity);
                part.setTamper(rst.tamper);
                part.setTemperature(rst.temperature);
                part.setSosEnable(rst.sosEnable);
                part.setDefenceAreaType(rst.defenceAreaType);
                part.setEnableDelay(rst.enableDelay);
                part.setDisableDelay(rst.disableDelay);
                part.setFullDayAlarm(rst.fullDayAlarm);
                part.setVersion(rst.version);
                part.setType(rst.type);
                partList.add(part);
            }
        }
        return partList;
    }

    /**
     * Turns each device into a DHDeviceLite whose channel ids and AP ids are joined with commas,
     * e.g. channels 0, 1, 2 give "0,1,2" and an empty list gives "". channels and aplist must be
     * non-null.
     */
    public static List<DHDeviceLite> convertDeviceOpenList(DeviceOpenList.ResponseData responseData){
        List<DHDeviceLite> dHDeviceLites = new ArrayList<>();
        if (null == responseData || null == responseData.deviceList || responseData.deviceList.size() == 0){
            return dHDeviceLites;
        }
        for(DeviceOpenList.ResponseData.DeviceListElement d : responseData.deviceList){
            DHDeviceLite dHDeviceLite = new DHDeviceLite();
            dHDeviceLite.setBindId(d.bindId);
            dHDeviceLite.setDeviceId(d.deviceId);
            StringBuilder channelIds = new StringBuilder();
            int index = 0;
            for(DeviceOpenList.ResponseData.DeviceListElement.ChannelsElement channels : d.channels){
                index++;
                channelIds.append(String.valueOf(channels.channelId));
                // A comma follows each id except the last, because index counts the ids written so
                // far.
                if (index < d.channels.size()){
                    channelIds.append(",");
                }
            }
            dHDeviceLite.setChannelIds(channelIds.toString());

            StringBuilder apIds = new StringBuilder();
            int ap = 0;
            for(DeviceOpenList.ResponseData.DeviceListElement.AplistElement apList : d.aplist){
                ap++;
                apIds.append(apList.apId);
                if (ap < d.aplist.size()){
                    apIds.append(",");
                }
            }
            dHDeviceLite.setApIds(apIds.toString());
            dHDeviceLites.add(dHDeviceLite);
        }
        return dHDeviceLites;
    }

}
