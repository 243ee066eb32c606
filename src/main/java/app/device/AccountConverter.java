package app.device;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import com.google.gson.Gson;
import com.mm.android.mobilecommon.utils.CommonHelper;
import com.mm.android.mobilecommon.entity.ChannelsElement;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.HelperSearchResultWrap;
import com.mm.android.mobilecommon.entity.LightTimeSectionInfo;
import com.mm.android.mobilecommon.entity.LocalDeviceToCloudEntity;
import com.mm.android.mobilecommon.entity.PIRAreaInfo;
import com.mm.android.mobilecommon.entity.RecReqParams;
import com.mm.android.mobilecommon.entity.RecordInfo;
import com.mm.android.mobilecommon.entity.ResponseMapInfo;
import com.mm.android.mobilecommon.entity.RestApiUtil;
import com.mm.android.mobilecommon.entity.SummerTimeInfo;
import com.mm.android.mobilecommon.entity.TimeSlice;
import com.mm.android.mobilecommon.entity.UniChannelInfo;
import com.mm.android.mobilecommon.entity.UploadImageInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceAndChannelEntityList;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.device.DHDeviceLite;
import com.mm.android.mobilecommon.entity.deviceadd.Channel;
import com.mm.android.mobilecommon.entity.deviceadd.DeviceAddInfo;
import com.mm.android.mobilecommon.entity.doorbell.RingsInfo;
import com.mm.android.mobilecommon.entity.main.UpdatePlatformInfo;
import com.mm.android.mobilecommon.entity.message.UniAlarmMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniChannelLatestMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniLinkageMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniPushCenterMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniSystemMessageInfo;
import com.mm.android.mobilecommon.entity.message.UniUserPushMessageInfo;
import com.mm.android.mobilecommon.entity.message.VideoMessageInfo;
import com.mm.android.mobilecommon.entity.share.DeviceShareInfo;
import com.mm.android.mobilecommon.entity.share.ShareFriendInfo;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.entity.user.UniClientLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniImageValidCodeInfo;
import com.mm.android.mobilecommon.entity.user.UniLoginInfo;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.entity.vto.RoomMemberBean;
import com.mm.android.mobilecommon.entity.vto.VtoRoomBean;
import com.telberen.client.api.dclouduser.room.GetRoomByRoomId;
import com.telberen.client.api.dclouduser.room.GetRoomList;
import com.mm.android.mobilecommon.entity.wifi.CurWifiInfo;
import com.mm.android.mobilecommon.entity.wifi.WifiConfig;
import com.mm.android.mobilecommon.entity.wifi.WifiInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.utils.TimeUtils;
import com.mm.easy4IpApi.Easy4IpComponentApi;
import com.telberen.client.api.cloud.message.GetApAlarmMessage;
import com.telberen.client.api.cloud.message.GetApLinkageMessage;
import com.telberen.client.api.cloud.message.GetDeviceAlarmMessage;
import com.telberen.client.api.cloud.message.GetDeviceLatestAlarmMessage;
import com.telberen.client.api.cloud.message.GetSystemMessageList;
import com.telberen.client.api.cloud.message.GetUserLatestMessage;
import com.telberen.client.api.cloud.message.GetUserPushMessageList;
import com.telberen.client.api.cloud.message.GetVideoMessageList;
import com.telberen.client.api.cloud.record.QueryCloudRecords;
import com.telberen.client.api.common.validcode.GetImageValidCode;
import com.telberen.client.api.dclouduser.account.AccountUpGrade;
import com.telberen.client.api.dclouduser.help.GetKeywordQueryNum;
import com.telberen.client.api.dclouduser.help.UploadImageForFeedback;
import com.telberen.client.api.dclouduseroperate.reminder.MessagePush;
import com.telberen.client.api.device.ability.AbilityEnableQuery;
import com.telberen.client.api.device.list.DeviceBasicListPageGet;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceId;
import com.telberen.client.api.device.list.DeviceDetailsInfoGetByDeviceIds;
import com.telberen.client.api.device.manager.UserDeviceInfoToBindGet;
import com.telberen.client.api.device.time.TimeZoneQueryByDay;
import com.telberen.client.api.dmss.manage.UserDevicesGet;
import com.telberen.client.api.share.device.DeviceShareGetPlus;
import com.telberen.client.api.things.control.GetGear;
import com.telberen.client.api.things.record.GetLocalRecords;
import com.telberen.client.api.transfer.alarm.PirRadiusGet;
import com.telberen.client.api.transfer.device.LightTimeGet;
import com.telberen.client.api.transfer.device.SearchLightTimeSectionGet;
import com.telberen.client.api.transfer.device.SearchLightWorkModeGet;
import com.telberen.client.api.transfer.doorbell.BellMusicQuery;
import com.telberen.client.api.transfer.wifi.WifiCurrentConnectionInfo;
import com.telberen.client.api.transfer.wifi.WifiInfos;
import com.telberen.client.api.user.account.GetLoginHistory;
import com.telberen.client.api.user.account.GetToken;
import com.telberen.client.api.user.account.Login;
import com.telberen.client.api.user.account.ThirdAccountAuth;
import com.telberen.client.api.user.account.ThirdAccountBindEmailOrPhone;
import com.telberen.client.api.user.info.GetUserInfo;
import com.telberen.client.api.user.info.UpdateUserIcon;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import provider.AppContext;

/**
 * Turns the cloud REST SDK's responses (com.telberen.client.api.*) into the app's entities for
 * CloudServiceImpl. Converters that take a whole response give an empty entity or list for a null
 * response or data; the ones that take response.data expect CloudServiceImpl to have checked it.
 */
public final class AccountConverter {
    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private AccountConverter() {
    }

    /**
     * Copies a response part into an object of the given type through its JSON form, so fields of
     * the same name carry over. A null source gives null.
     */
    public static Object convertByJson(Object source, Type type) {
        if (source == null) {
            return null;
        }
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(source), type);
    }

    /**
     * The month's record bitmap, one character a day from the 1st: '1' marks a day with records.
     * A null bitmap gives an empty array.
     */
    public static boolean[] toBitmapFlags(String bitmap) {
        if (bitmap == null) {
            return new boolean[0];
        }
        boolean[] flags = new boolean[bitmap.length()];
        for (int i = 0; i < flags.length; i++) {
            flags[i] = bitmap.charAt(i) == '1';
        }
        return flags;
    }

    /**
     * One DHDeviceLite per listed device, with its bind id and its AP and channel ids (as lists and
     * comma-joined). Null data gives an empty list.
     */
    public static List<DHDeviceLite> toDeviceLites(DeviceBasicListPageGet.ResponseData data) {
        List<DHDeviceLite> lites = new ArrayList<>();
        if (data == null || data.deviceList == null) {
            return lites;
        }
        for (DeviceBasicListPageGet.ResponseData.DeviceListElement element : data.deviceList) {
            DHDeviceLite lite = new DHDeviceLite();
            lite.setDeviceId(element.deviceId);
            lite.setBindId(element.bindId);
            List<String> apIds = element.apIds == null ? new ArrayList<String>() : element.apIds;
            List<String> channelIds = element.channelIds == null ? new ArrayList<String>() : element.channelIds;
            lite.setApIdList(apIds);
            lite.setApIds(TextUtils.join(",", apIds));
            lite.setChannelIdList(channelIds);
            lite.setChannelIds(TextUtils.join(",", channelIds));
            lites.add(lite);
        }
        return lites;
    }

    /** The local devices saved to the account, one entity per listed device. */
    public static List<LocalDeviceToCloudEntity> toLocalDeviceEntities(UserDevicesGet.Response response) {
        List<LocalDeviceToCloudEntity> entities = new ArrayList<>();
        if (response == null || response.data == null || response.data.deviceList == null) {
            return entities;
        }
        for (UserDevicesGet.ResponseData.DeviceListElement element : response.data.deviceList) {
            entities.add((LocalDeviceToCloudEntity) convertByJson(element, LocalDeviceToCloudEntity.class));
        }
        return entities;
    }

    /** The light's work mode per index, with the index now in use. */
    public static ResponseMapInfo toSearchLightWorkModeMap(SearchLightWorkModeGet.ResponseData data) {
        ResponseMapInfo mapInfo = new ResponseMapInfo();
        mapInfo.setIndex(Integer.valueOf(data.index));
        TreeMap<Integer, String> modes = new TreeMap<>();
        for (SearchLightWorkModeGet.ResponseData.ValuesElement value : data.values) {
            modes.put(Integer.valueOf(value.index), value.mode);
        }
        mapInfo.setResponseMap(modes);
        return mapInfo;
    }

    /** The light's on time per index, in whole minutes (the cloud gives seconds), with the index now in use. */
    public static ResponseMapInfo toLightTimeMap(LightTimeGet.ResponseData data) {
        ResponseMapInfo mapInfo = new ResponseMapInfo();
        mapInfo.setIndex(Integer.valueOf(data.index));
        TreeMap<Integer, String> times = new TreeMap<>();
        for (LightTimeGet.ResponseData.ValuesElement value : data.values) {
            times.put(Integer.valueOf(value.index), String.valueOf(Integer.parseInt(value.time) / 60));
        }
        mapInfo.setResponseMap(times);
        return mapInfo;
    }

    /** The device's time zone and summer time, by day and by week (zone 0 for a device whose zone was never set). */
    public static SummerTimeInfo toSummerTimeInfo(TimeZoneQueryByDay.ResponseData data) {
        SummerTimeInfo info = new SummerTimeInfo();
        info.setAreaIndex(data.areaIndex);
        info.setTimeZone(TextUtils.isEmpty(data.timeZone) ? 0 : Integer.parseInt(data.timeZone));
        info.setMode(data.mode);
        info.setBeginSumTime(data.beginSunTime);
        info.setEndSumTime(data.endSunTime);
        info.setBeginWeekSumTime(data.beginWeekSunTime);
        info.setEndWeekSumTime(data.endWeekSunTime);
        return info;
    }

    /** The device's share counts and the accounts it is shared with. */
    public static DeviceShareInfo toDeviceShareInfo(DeviceShareGetPlus.ResponseData data) {
        DeviceShareInfo info = new DeviceShareInfo();
        info.setAllowShareCount(data.allowShareCount);
        info.setLeftShareCount(data.leftShareCount);
        info.setShareCount(String.valueOf(data.shareCount));
        ArrayList<ShareFriendInfo> friends = new ArrayList<>();
        for (DeviceShareGetPlus.ResponseData.ShareInfoListElement element : data.shareInfoList) {
            ShareFriendInfo friend = new ShareFriendInfo();
            friend.setUserId(element.userId);
            friend.setAccount(element.account);
            friend.setAccountStatus(element.accountStatus);
            friend.setShareTime(String.valueOf(element.shareTime));
            friend.setFunction(RestApiUtil.StringToFunction(element.functions));
            friend.setShareType(element.shareType);
            friends.add(friend);
        }
        info.setShareFriendInfolist(friends);
        return info;
    }

    /** The networks the device sees; enable is true only for "true" in any case. */
    public static WifiConfig toWifiConfig(WifiInfos.Response response) {
        WifiConfig config = new WifiConfig();
        if (response == null || response.data == null) {
            return config;
        }
        config.setEnable(Boolean.valueOf(response.data.enable));
        List<WifiInfo> infos = new ArrayList<>();
        for (WifiInfos.ResponseData.WLanElement w : response.data.wLan) {
            WifiInfo info = new WifiInfo();
            info.setSSID(w.ssid);
            info.setBSSID(w.bssid);
            info.setIntensity(w.intensity);
            info.setAuth(w.auth);
            info.setStatus(String.valueOf(w.linkStatus));
            infos.add(info);
        }
        config.setWifiInfos(infos);
        return config;
    }

    /** The network the device is on; a non-numeric intensity is left out. */
    public static CurWifiInfo toCurWifiInfo(WifiCurrentConnectionInfo.Response response) {
        CurWifiInfo info = new CurWifiInfo();
        if (response == null || response.data == null) {
            return info;
        }
        try {
            info.setIntensity(Integer.parseInt(response.data.intensity));
        } catch (NumberFormatException e) {
            // no intensity given
        }
        info.setLinkEnable(response.data.linkEnable);
        info.setSigStrength(response.data.sigStrength);
        info.setSSID(response.data.ssid);
        return info;
    }

    /** Whether the device exists and to whom it is bound, before a bind. */
    public static DeviceAddInfo toBindDeviceAddInfo(UserDeviceInfoToBindGet.ResponseData data) {
        DeviceAddInfo info = new DeviceAddInfo();
        info.setDeviceExist(data.deviceExist);
        info.setBindStatus(data.bindStatus);
        info.setBindAcount(data.owner);
        info.setAccessType(data.accessType);
        info.setStatus(data.status);
        info.setDeviceModel(data.deviceModel);
        info.setModelName(data.modelName);
        info.setCatalog(data.catalog);
        info.setAbility(stripBrackets(data.ability));
        info.setType(data.type);
        info.setChannelNum(parseInt(data.channelNum));
        info.setPort(data.port);
        return info;
    }

    /** A bound device's ability and channels. Null data gives an empty entity. */
    public static DeviceAddInfo toDetailDeviceAddInfo(DeviceDetailsInfoGetByDeviceId.ResponseData data) {
        DeviceAddInfo info = new DeviceAddInfo();
        if (data == null) {
            return info;
        }
        info.setAbility(stripBrackets(data.ability));
        if (data.channels != null && !data.channels.isEmpty()) {
            ArrayList<Channel> channels = new ArrayList<>();
            for (DeviceDetailsInfoGetByDeviceId.ResponseData.ChannelsElement element : data.channels) {
                Channel channel = new Channel();
                channel.ability = element.channelAbility;
                channel.channelId = element.channelId;
                channel.channelName = element.channelName;
                channels.add(channel);
            }
            info.channels = channels;
        }
        info.setChannelNum(parseInt(data.channelNum));
        return info;
    }

    /** The account as sign-in answers it. */
    public static UniUserInfo toLoginUserInfo(Login.Response response) {
        return response == null ? new UniUserInfo() : toUser(response.data);
    }

    /** The signed-in account's details. */
    public static UniUserInfo toUserInfo(GetUserInfo.Response response) {
        return response == null ? new UniUserInfo() : toUser(response.data);
    }

    /** The account after a third-party account was bound to a mail address or phone. */
    public static UniUserInfo toThirdBindUserInfo(ThirdAccountBindEmailOrPhone.Response response) {
        return response == null ? new UniUserInfo() : toUser(response.data);
    }

    /** The session the cloud handed out for the signed-in account. */
    public static UniLoginInfo toTokenLoginInfo(GetToken.Response response) {
        return response == null ? new UniLoginInfo() : toLogin(response.data);
    }

    /** The session the cloud handed out after a third-party sign-in. */
    public static UniLoginInfo toThirdLoginInfo(ThirdAccountAuth.Response response) {
        return response == null ? new UniLoginInfo() : toLogin(response.data);
    }

    /** The avatar the cloud now keeps for the account. */
    public static UniUserInfo.UserIcon toUserIcon(UpdateUserIcon.Response response) {
        UniUserInfo.UserIcon icon = new UniUserInfo.UserIcon();
        if (response == null || response.data == null) {
            return icon;
        }
        icon.avatarUrl = response.data.avatarUrl;
        icon.avatarMD5 = response.data.avatarMD5;
        return icon;
    }

    /** The account's sign-in history, one entry per client. */
    public static List<UniClientLoginInfo> toClientLoginInfos(GetLoginHistory.Response response) {
        List<UniClientLoginInfo> infos = new ArrayList<>();
        if (response == null || response.data == null || response.data.loginHistory == null) {
            return infos;
        }
        for (GetLoginHistory.ResponseData.LoginHistoryElement element : response.data.loginHistory) {
            infos.add((UniClientLoginInfo) convertByJson(element, UniClientLoginInfo.class));
        }
        return infos;
    }

    /** The gears the device offers, one per type asked for. */
    public static List<GearInfo> toGearInfos(GetGear.ResponseData data) {
        List<GearInfo> gears = new ArrayList<>();
        if (data == null || data.gears == null) {
            return gears;
        }
        for (GetGear.ResponseData.GearsElement element : data.gears) {
            gears.add((GearInfo) convertByJson(element, GearInfo.class));
        }
        return gears;
    }

    /** The cloud records found, on the device and channel asked for. */
    public static List<RecordInfo> toCloudRecordInfos(List<QueryCloudRecords.ResponseData.RecordsElement> records,
                                                      RecReqParams params) {
        List<RecordInfo> infos = new ArrayList<>();
        if (records == null) {
            return infos;
        }
        for (QueryCloudRecords.ResponseData.RecordsElement record : records) {
            RecordInfo info = new RecordInfo();
            info.setId(record.recordId);
            info.region = record.region;
            info.setDeviceSnCode(params.getDeviceSn());
            info.setChannelIndex("" + params.getChannelNum());
            info.setStartTime(TimeUtils.changeTimeStrToStamp(record.beginTime, TIME_PATTERN));
            info.setEndTime(TimeUtils.changeTimeStrToStamp(record.endTime, TIME_PATTERN));
            info.setSize(record.size);
            info.setDevPlatform(params.getPlatform());
            infos.add(info);
        }
        return infos;
    }

    /**
     * The device's own records found. "normal", "videomotion" and "human" map to their event
     * types, anything else to SaasDeviceAll; an end before the start is moved 6 s later.
     */
    public static List<RecordInfo> toLocalRecordInfos(List<GetLocalRecords.ResponseData.RecordsElement> records,
                                                      RecReqParams params) {
        List<RecordInfo> infos = new ArrayList<>();
        if (records == null) {
            return infos;
        }
        for (GetLocalRecords.ResponseData.RecordsElement record : records) {
            RecordInfo info = new RecordInfo();
            info.setDeviceSnCode(params.getDeviceSn());
            info.setChannelIndex("" + params.getChannelNum());
            info.setType(RecordInfo.RecordType.DeviceLocal);
            long start = TimeUtils.changeTimeStrToStamp(record.beginTime, TIME_PATTERN);
            long end = TimeUtils.changeTimeStrToStamp(record.endTime, TIME_PATTERN);
            if (end < start) {
                end += 6000L;
            }
            info.setStartTime(start);
            info.setEndTime(end);
            info.setFileName(record.recordId);
            info.setSize(record.fileLength);
            RecordInfo.RecordEventType eventType = RecordInfo.RecordEventType.SaasDeviceAll;
            if ("normal".equals(record.type)) {
                eventType = RecordInfo.RecordEventType.DeviceNormal;
            } else if ("videomotion".equals(record.type)) {
                eventType = RecordInfo.RecordEventType.DeviceDetect;
            } else if ("human".equals(record.type)) {
                eventType = RecordInfo.RecordEventType.DeviceHuman;
            }
            info.setEventType(eventType);
            info.setDevPlatform(params.getPlatform());
            infos.add(info);
        }
        return infos;
    }

    /** The alarm messages of the device's channels. */
    public static List<UniAlarmMessageInfo> toDeviceAlarmMessages(GetDeviceAlarmMessage.Response response) {
        List<UniAlarmMessageInfo> infos = new ArrayList<>();
        if (response == null || response.data == null || response.data.alarms == null) {
            return infos;
        }
        for (GetDeviceAlarmMessage.ResponseData.AlarmsElement e : response.data.alarms) {
            infos.add(toAlarm(e.alarmId, e.deviceId, e.channelId, e.type, e.time, e.picUrl, e.thumbUrl, e.token));
        }
        return infos;
    }

    /** The alarm messages of the alarm hub's parts (APs). */
    public static List<UniAlarmMessageInfo> toApAlarmMessages(GetApAlarmMessage.Response response) {
        List<UniAlarmMessageInfo> infos = new ArrayList<>();
        if (response == null || response.data == null || response.data.alarms == null) {
            return infos;
        }
        for (GetApAlarmMessage.ResponseData.AlarmsElement e : response.data.alarms) {
            UniAlarmMessageInfo info = toAlarm(e.alarmId, e.deviceId, e.apId, e.type, e.time, e.picUrl, e.thumbUrl, e.token);
            info.setSensorName(e.sensorName);
            info.setSensorSN(e.sensorSn);
            info.setAreaName(e.areaName);
            infos.add(info);
        }
        return infos;
    }

    /**
     * The latest alarm of each channel (time in ms, as the message list shows it), with its unread
     * count and the name the account's device list keeps for the channel (the device's for "-1").
     */
    public static List<UniChannelLatestMessageInfo> toChannelLatestMessages(GetDeviceLatestAlarmMessage.Response response) {
        List<UniChannelLatestMessageInfo> infos = new ArrayList<>();
        if (response == null || response.data == null || response.data.alarms == null) {
            return infos;
        }
        for (GetDeviceLatestAlarmMessage.ResponseData.AlarmsElement e : response.data.alarms) {
            UniChannelLatestMessageInfo info = new UniChannelLatestMessageInfo();
            info.setId(e.alarmId);
            info.setDeviceId(e.deviceId);
            info.setChildId(e.channelId);
            info.setAlarmMessageType(e.type);
            info.setUnReadCount(e.unread);
            info.setPicurlArray(e.picUrl);
            info.setTime(TimeUtils.getResponseTime(e.time));
            try {
                UniChannelInfo channel = AppContext.getChannelProvider().queryChannelInfo(e.deviceId, e.channelId);
                info.setName(channel == null || channel.getName() == null ? "" : channel.getName());
            } catch (BusinessException ex) {
                info.setName("");
            }
            infos.add(info);
        }
        return infos;
    }

    /** The alarm hub's linkage messages (a part's alarm and the channel it set recording). */
    public static List<UniLinkageMessageInfo> toLinkageMessages(GetApLinkageMessage.Response response) {
        List<UniLinkageMessageInfo> infos = new ArrayList<>();
        if (response == null || response.data == null || response.data.messages == null) {
            return infos;
        }
        for (GetApLinkageMessage.ResponseData.MessagesElement e : response.data.messages) {
            infos.add((UniLinkageMessageInfo) convertByJson(e, UniLinkageMessageInfo.class));
        }
        return infos;
    }

    /** The device's video messages (recorded clips). */
    public static List<VideoMessageInfo> toVideoMessages(GetVideoMessageList.Response response) {
        List<VideoMessageInfo> infos = new ArrayList<>();
        if (response == null || response.data == null || response.data.messages == null) {
            return infos;
        }
        for (GetVideoMessageList.ResponseData.MessagesElement e : response.data.messages) {
            VideoMessageInfo info = (VideoMessageInfo) convertByJson(e, VideoMessageInfo.class);
            info.setId(e.msgId);
            info.mChannelName = e.channelName;
            infos.add(info);
        }
        return infos;
    }

    /** The system messages (notices to all users). */
    public static List<UniSystemMessageInfo> toSystemMessages(GetSystemMessageList.Response response) {
        List<UniSystemMessageInfo> infos = new ArrayList<>();
        if (response == null || response.data == null || response.data.messages == null) {
            return infos;
        }
        for (GetSystemMessageList.ResponseData.MessagesElement e : response.data.messages) {
            UniSystemMessageInfo info = new UniSystemMessageInfo();
            info.setId(e.msgId);
            info.setTitle(e.title);
            info.setContent(e.content);
            info.setURL(e.url);
            info.setImgURL(e.imgUrl);
            info.setTime(TimeUtils.getResponseStamp(e.time));
            infos.add(info);
        }
        return infos;
    }

    /** The latest message of each push type, keyed by the type's name. */
    public static HashMap<String, UniPushCenterMessageInfo> toPushCenterMessages(GetUserLatestMessage.Response response) {
        HashMap<String, UniPushCenterMessageInfo> messages = new HashMap<>();
        if (response == null || response.data == null || response.data.messages == null) {
            return messages;
        }
        for (GetUserLatestMessage.ResponseData.MessagesElement e : response.data.messages) {
            UniPushCenterMessageInfo info = new UniPushCenterMessageInfo();
            info.setId(e.msgId);
            info.mMsgType = UniPushCenterMessageInfo.convertStrToType(e.msgType);
            info.mTitle = e.title;
            info.mContentTitle = e.content;
            info.setTime(TimeUtils.getResponseStamp(e.time));
            messages.put(info.mMsgType.name(), info);
        }
        return messages;
    }

    /** The messages pushed to the user. */
    public static List<UniUserPushMessageInfo> toUserPushMessages(GetUserPushMessageList.Response response) {
        List<UniUserPushMessageInfo> infos = new ArrayList<>();
        if (response == null || response.data == null || response.data.messages == null) {
            return infos;
        }
        for (GetUserPushMessageList.ResponseData.MessagesElement e : response.data.messages) {
            UniUserPushMessageInfo info = new UniUserPushMessageInfo();
            info.setId(e.msgId);
            info.setTitle(e.title);
            info.setContent(e.content);
            info.setType(e.type);
            info.setTime(TimeUtils.getResponseStamp(e.time));
            infos.add(info);
        }
        return infos;
    }

    /** The PIR radius and which of its zones are on ("on" in any case). */
    public static PIRAreaInfo toPirAreaInfo(PirRadiusGet.Response response) {
        PIRAreaInfo info = new PIRAreaInfo();
        if (response == null || response.data == null) {
            return info;
        }
        info.setRadius(response.data.radius);
        if (response.data.shapedEnable != null) {
            SparseBooleanArray zones = new SparseBooleanArray();
            for (PirRadiusGet.ResponseData.ShapedEnableElement e : response.data.shapedEnable) {
                zones.put(e.index, "on".equalsIgnoreCase(e.enable));
            }
            info.setBoolArray(zones);
        }
        return info;
    }

    /** The light's on-time rules per channel. */
    public static LightTimeSectionInfo toLightTimeSectionInfo(SearchLightTimeSectionGet.Response response) {
        LightTimeSectionInfo info = new LightTimeSectionInfo();
        if (response == null || response.data == null || response.data.channels == null) {
            return info;
        }
        for (SearchLightTimeSectionGet.ResponseData.ChannelsElement channel : response.data.channels) {
            ChannelsElement element = new ChannelsElement();
            element.setChannelId(channel.channelId);
            List<TimeSlice> rules = new ArrayList<>();
            for (SearchLightTimeSectionGet.ResponseData.ChannelsElement.RulesElement rule : channel.rules) {
                rules.add(new TimeSlice(rule.period, rule.beginTime, rule.endTime));
            }
            element.setRules(rules);
            info.getChannels().add(element);
        }
        return info;
    }

    /** The picture code to show, its id and how long it holds. */
    public static UniImageValidCodeInfo toImageValidCodeInfo(GetImageValidCode.Response response) {
        UniImageValidCodeInfo info = new UniImageValidCodeInfo();
        if (response == null || response.data == null) {
            return info;
        }
        info.setCodeId(response.data.codeId);
        info.setImage(response.data.image);
        info.setExpiredTime(response.data.expiredTime);
        return info;
    }

    /** The listed devices and their channels; a device shared with the account is marked shared. */
    public static DeviceAndChannelEntityList toDeviceAndChannelList(DeviceDetailsInfoGetByDeviceIds.ResponseData data) {
        DeviceAndChannelEntityList list = new DeviceAndChannelEntityList();
        if (data == null || data.deviceList == null) {
            return list;
        }
        for (DeviceDetailsInfoGetByDeviceIds.ResponseData.DeviceListElement element : data.deviceList) {
            DeviceEntity device = new DeviceEntity();
            device.setSN(element.deviceId);
            device.setDeviceName(element.name);
            device.setIsShared("share".equals(element.shareStatus) ? 1 : 0);
            // the kind of device by its catalog (a camera when none is given) and model
            device.setDeviceType(CommonHelper.getDevTypeCodeBySerial(element.catalog == null || element.catalog.isEmpty() ? "IPC" : element.catalog.toUpperCase(), element.deviceModel));
            device.setAbility(element.ability);
            // the platform by how the device is reached, as the twin converter reads it: P2P 0, PaaS 2, others 1
            device.setDevPlatform("P2P".equalsIgnoreCase(element.accessType) ? 0 : "PaaS".equalsIgnoreCase(element.accessType) ? 2 : 1);
            // online as the twin reads it: a P2P device always counts as online
            device.setIsOnline(String.valueOf("P2P".equalsIgnoreCase(element.accessType) || "online".equalsIgnoreCase(element.status)));
            // the alarm push as the phone keeps it: "1" on, "0" off
            device.setAlarmSunscription("on".equalsIgnoreCase(element.alarmSubscription) ? "1" : "0");
            // the device login the cloud keeps for the account, as the twin reads it: the password kept
            // encrypted with the account's login password as key, that key kept with it
            String token = AppContext.getUserProvider().getLoginPassword();
            device.setUserName(element.devLoginName);
            device.setPassWord(Easy4IpComponentApi.instance().AesEncrypt256(token, element.devLoginPassword));
            device.setDecodeAes256Token(token);
            device.setPort(element.streamPort == null || element.streamPort.isEmpty() ? "37777" : element.streamPort);
            int count = 0;
            if (element.channels != null) {
                for (DeviceDetailsInfoGetByDeviceIds.ResponseData.ChannelElement c : element.channels) {
                    ChannelEntity channel = new ChannelEntity();
                    channel.setDeviceSN(element.deviceId);
                    channel.setNum(Integer.parseInt(c.channelId));
                    channel.setName(c.channelName);
                    list.getChannelEntities().add(channel);
                    count++;
                }
            }
            // a device with no channels (a chime) counts one, as the twin converter gives it
            device.setChannelCount(count == 0 ? 1 : count);
            list.getDeviceEntities().add(device);
        }
        return list;
    }

    /** The doorbell's rings; the one in use is checked. */
    public static List<RingsInfo> toRingsInfos(BellMusicQuery.Response response) {
        List<RingsInfo> rings = new ArrayList<>();
        if (response == null || response.data == null || response.data.list == null) {
            return rings;
        }
        for (BellMusicQuery.ResponseData.ListElement e : response.data.list) {
            RingsInfo ring = new RingsInfo();
            ring.setIndex(e.index);
            ring.setRingsName(e.name);
            ring.setChecked(e.index == response.data.ringIndex);
            rings.add(ring);
        }
        return rings;
    }

    /**
     * Pairs each returned enable flag with the ability type asked for at the same place in the
     * request: the device's abilities by type, each channel's by channel id and type.
     */
    public static AbilityStatusInfo toAbilityStatusInfo(AbilityEnableQuery request, AbilityEnableQuery.Response response) {
        AbilityStatusInfo info = new AbilityStatusInfo();
        if (response == null || response.data == null) {
            return info;
        }
        if (response.data.device != null && response.data.device.size() == request.data.device.size()) {
            HashMap<String, String> deviceMap = new HashMap<>();
            for (int i = 0; i < response.data.device.size(); i++) {
                deviceMap.put(request.data.device.get(i).type, response.data.device.get(i).enable);
            }
            info.setDeviceMap(deviceMap);
        }
        if (response.data.channels != null && response.data.channels.size() == request.data.channels.size()) {
            SparseArray<HashMap<String, String>> channelArray = new SparseArray<>();
            for (int i = 0; i < response.data.channels.size(); i++) {
                AbilityEnableQuery.ResponseData.ChannelsElement channel = response.data.channels.get(i);
                List<String> types = request.data.channels.get(i).type;
                HashMap<String, String> channelMap = new HashMap<>();
                for (int k = 0; k < channel.detail.size() && k < types.size(); k++) {
                    channelMap.put(types.get(k), channel.detail.get(k).enable);
                }
                channelArray.put(channel.channelId, channelMap);
            }
            info.setChannelArray(channelArray);
        }
        return info;
    }

    /** The help topics found for a keyword, with how often each was asked. */
    public static List<HelperSearchResultWrap> toHelperSearchResults(List<GetKeywordQueryNum.ResponseData.ItemNameElement> items) {
        List<HelperSearchResultWrap> results = new ArrayList<>();
        if (items == null) {
            return results;
        }
        for (GetKeywordQueryNum.ResponseData.ItemNameElement e : items) {
            HelperSearchResultWrap result = new HelperSearchResultWrap();
            result.setCount(e.count);
            result.setHelperTyep(e.item);
            results.add(result);
        }
        return results;
    }

    /** The platform's update notice: its mark and id. */
    public static UpdatePlatformInfo toUpdatePlatformInfo(MessagePush.ResponseData data) {
        UpdatePlatformInfo info = new UpdatePlatformInfo();
        info.setMessageMark(data.messageMark);
        info.setUuid(data.uuid);
        return info;
    }

    /** Where the cloud keeps the picture sent with feedback. */
    public static UploadImageInfo toUploadImageInfo(UploadImageForFeedback.ResponseData data) {
        UploadImageInfo info = new UploadImageInfo();
        info.setAvatarUrl(data.avatarUrl);
        return info;
    }

    /** The account after its upgrade; a response without data gives an empty account. */
    public static UniUserInfo toUpgradedUserInfo(AccountUpGrade.Response response) {
        UniUserInfo user = toUser(response.data);
        if (response.data != null) {
            user.setToken(response.data.token);
        }
        return user;
    }

    private static UniAlarmMessageInfo toAlarm(long alarmId, String deviceId, String childId, String type, String time,
                                               List<String> picUrl, String thumbUrl, String token) {
        UniAlarmMessageInfo info = new UniAlarmMessageInfo();
        info.setId(alarmId);
        info.setDeviceId(deviceId);
        info.setChildId(childId);
        info.setAlarmMessageType(type);
        info.setTime(TimeUtils.getResponseStamp(time));
        // The alarm lists store and page by this text ("yyyy-MM-dd HH:mm:ss").
        info.setTimeStr(TimeUtils.changeTimeFormat2Standard(time));
        info.setPicurlArray(picUrl);
        info.setThumbUrl(thumbUrl);
        info.setToken(token);
        return info;
    }

    /** The account fields the user responses share, copied from whichever response carries them. */
    private static UniUserInfo toUser(Object data) {
        UniUserInfo user = new UniUserInfo();
        UserFields f = (UserFields) convertByJson(data, UserFields.class);
        if (f == null) {
            return user;
        }
        user.setUserId(f.userId);
        user.setUsername(f.username);
        user.setNickName(f.nickname);
        user.setPhone(f.phone);
        user.setEmail(f.email);
        user.setAreaCode(f.areaCode);
        user.setCountry(f.country);
        user.setEntryUrl(f.entryUrl);
        user.setConfig(f.config);
        user.setOpenUserId(f.openUserId);
        user.setOpenUserToken(f.openUserToken);
        user.setLoginAreaCode(f.loginAreaCode);
        user.setLoginPhone(f.loginPhone);
        user.setLoginEmail(f.loginEmail);
        user.setSseUrl(f.sseUrl);
        UniUserInfo.UserIcon icon = new UniUserInfo.UserIcon();
        icon.avatarUrl = f.avatarUrl;
        icon.avatarMD5 = f.avatarMD5;
        user.setUserIcon(icon);
        return user;
    }

    private static UniLoginInfo toLogin(Object data) {
        UniLoginInfo login = (UniLoginInfo) convertByJson(data, UniLoginInfo.class);
        return login == null ? new UniLoginInfo() : login;
    }

    private static String stripBrackets(String ability) {
        return TextUtils.isEmpty(ability) ? "" : ability.replaceAll("[\\[\\]]", "");
    }

    /** A count the cloud sends as text; empty or non-numeric text gives 0. */
    private static int parseInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The account fields the user responses carry under these names. */
    private static final class UserFields {
        long userId;
        String username;
        String nickname;
        String phone;
        String email;
        String areaCode;
        String country;
        String entryUrl;
        String config;
        String openUserId;
        String openUserToken;
        String loginAreaCode;
        String loginPhone;
        String loginEmail;
        String sseUrl;
        String avatarUrl;
        String avatarMD5;
    }

    /** The rooms of a door station, in the cloud's order. */
    public static List<VtoRoomBean> toVtoRooms(GetRoomList.ResponseData data) {
        List<VtoRoomBean> rooms = new ArrayList<>();
        for (GetRoomList.ResponseData.ResultElement e : data.result) {
            VtoRoomBean room = new VtoRoomBean();
            room.setRoomId(e.roomId);
            room.setPersonNum(e.userCount);
            room.setRoomName(e.roomName);
            rooms.add(room);
        }
        return rooms;
    }

    /** The members of a room of a door station. */
    public static List<RoomMemberBean> toRoomMembers(GetRoomByRoomId.ResponseData data) {
        List<RoomMemberBean> members = new ArrayList<>();
        for (GetRoomByRoomId.ResponseData.ResultElement e : data.result) {
            RoomMemberBean bean = new RoomMemberBean();
            bean.setUserId(e.userId);
            bean.setUserName(e.userName);
            bean.setUserEmail(e.userEmail);
            bean.setUserOpenUserId(e.userOpenUserId);
            members.add(bean);
        }
        return members;
    }
}
