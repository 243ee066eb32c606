/*
 * Builds a UniChannelInfo view model from a cloud ChannelEntity, enriching it with the owning
 * DeviceEntity that is looked up by serial number in the current account's device database. When
 * the device is found, it drives share state, online state, cover image, display name and the
 * ability string. When it is missing, each of these falls back to a default. There is one static
 * method and no shared state.
 */
package app.common.util;

import android.text.TextUtils;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.RestApiUtil;
import com.mm.android.mobilecommon.entity.UniChannelInfo;
import com.mm.android.mobilecommon.entity.UniDeviceInfo;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.utils.AppConstant;
import com.mm.android.mobilecommon.utils.SDCardUtil;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import provider.AppContext;

/**
 * Channel info converter.
 */
public class ChannelInfoConverter {

    /**
     * Returns null for null input. The device lookup runs on every call.
     */
    public static UniChannelInfo toUniChannelInfo(ChannelEntity channel) {
        if (channel == null) {
            return null;
        }
        UniChannelInfo object = new UniChannelInfo();
        DeviceEntity device = DeviceDao.getInstance(AppContext.app()
                .getContext(), AppContext.account().getUsername(3)).getDeviceBySN(channel.getDeviceSN());

        // isShare is 1 for a shared device and 4 otherwise. The same value feeds setShare,
        // setShareState and the uuid.
        int isShare = 4;
        if (device != null && device.getIsShared() == 1) {
            isShare = 1;
        }

        object.setShare(isShare == 1);
        object.setShareState(isShare);
        String onlineState = "online";
        // A missing device or platform 0 reports "online". Any other platform takes the device's
        // own online string.
        if (device == null || device.getDevPlatform() == 0) {
            onlineState = "online";
        } else {
            onlineState = device.getIsOnline();
        }
        // Per-channel status overrides the device state for hubs (0 is offline, anything else
        // online) and for multi-channel devices on platform 2 or above. For the latter, statuses
        // other than 0, 1 and 4 keep the device-level state.
        if (device != null) {
            if (device.getDeviceType() == AppConstant.HUB_TYPE) {
                //hub
                if (channel.getOnlineStatus() == 0) {
                    onlineState = "offline";
                } else {
                    onlineState = "online";
                }
            } else {
                //多通道
                if (device.getDevPlatform() >= 2 && device.getChannelCount() > 1) {
                    if (channel.getOnlineStatus() == 0) {
                        onlineState = "offline";
                    } else if (channel.getOnlineStatus() == 1) {
                        onlineState = "online";
                    } else if (channel.getOnlineStatus() == 4) {
                        onlineState = "sleep";
                    }
                }
            }
        }
        // Example: serial "ABC", not shared, channel 2 gives "ABC$4$2".
        String uuid = channel.getDeviceSN() + "$" + isShare + "$" + channel.getNum();
        object.setUuid(uuid);
        object.setState(onlineState);
        String channelPath = ImageDownloader.Scheme.FILE.wrap
                (SDCardUtil.getThumbPath() + channel.getDeviceSN() + "_" + channel.getNum() + ".jpg");
        // The device cover, named by the serial alone, is used only for channel 0 of a
        // single-channel device with cover mode 1. Every other case uses the per-channel thumbnail
        // "SN_num.jpg".
        boolean useDevCover = device != null && device.getDevCoverMode() == 1 && channel.getNum() == 0
                && device.getChannelCount() == 1;
        object.setBackgroudImgURL(useDevCover
                ? ImageDownloader.Scheme.FILE.wrap(SDCardUtil.getThumbPath() + device.getSN() + ".jpg")
                : channelPath);
        object.setDeviceSnCode(channel.getDeviceSN());
        object.setIndex(channel.getNum());
        // Multi-channel devices get "DeviceName-ChannelName". Otherwise the name is the device
        // name, or "" without a device.
        if (device != null && device.getChannelCount() > 1) {
            object.setName(device.getDeviceName() + "-" + channel.getName());
        } else {
            object.setName((device != null) ? device.getDeviceName() : "");
        }
        object.setDeviceUuid(channel.getDeviceSN());
        String ability = channel.getAbility();
        if (device != null) {
            // The device abilities are appended directly after the channel ones with no separator.
            // "UnsupportLiveShare" is then added, comma-separated when the string is non-empty.
            // Without a device the channel ability is kept as is.
            ability += device.getAbility();
            if (!TextUtils.isEmpty(ability)) {
                ability += ",UnsupportLiveShare";
            } else {
                ability += "UnsupportLiveShare";
            }
        }
        object.setAbility(ability);
        // The encryption flag comes from a substring match on "HSEncrypt" anywhere in the combined
        // ability string.
        if (ability.contains("HSEncrypt")) {
            object.setEncrypt(1);
        } else {
            object.setEncrypt(0);
        }
        // Cloud states other than 1, 2 and 3 leave the storage state unset.
        switch (channel.getCloudState()) {
            case 1:
                //未开通
                object.setCloudStorageState(UniChannelInfo.CloudStorageState.NoneOpen);
                break;
            case 2:
                //使用中
                object.setCloudStorageState(UniChannelInfo.CloudStorageState.Useing);
                break;
            case 3:
                //异常
                object.setCloudStorageState(UniChannelInfo.CloudStorageState.Fail);
                break;
        }
        // Every channel gets the same fixed share-function set, converted from the comma list to
        // an int bit value by RestApiUtil.
        int functions = RestApiUtil.StringToFunction("videoMonitor,configure,alarmMsg,videoRecord,realtime,localVideoRecord,seniorConfigure");
        object.setExtandAttributeValue(UniDeviceInfo.Share.ShareFunctions.name(), functions);
        return object;
    }
}
