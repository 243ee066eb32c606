/*
 * Declares the lookups and settings the playback screens share: devices and channels from local
 * and cloud stores, window split and maximised-window settings, the memory-preview list, stored
 * passwords, stream types and login mode. In PlaybackDataSourceImpl, the setter and getter for
 * each setting meet in one preference file, and loginDevice is the only call that answers
 * asynchronously, through its Handler.
 */
package app.playback.datasource;

import android.os.Handler;

import com.mm.android.mobilecommon.cloud.db.entity.MemoryPreviewEntity;
import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Channel;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.DoorDevice;

import java.util.List;

import record.FetchResult;

/**
 * 回放操作接口
 */

public interface PlaybackDataSource {

    void setPreSplit(int pre);

    Device getDeviceByChannel(int channelId);

    boolean isMemorySwitchOn();

    Channel getChannel(int did, int index);

    /**
     * In PlaybackDataSourceImpl this and getMaxWindowChannelId read the same saved value and
     * differ only in the default when none is saved: 0 here, -1000 there.
     */
    int getMaxWindowChannel();

    ChannelEntity getChannelEntity(int channelId);

    int getLoginMode();

    int getMaxWindowChannelId();

    void setMemorySwitch(boolean state);

    void loginDevice(String ip, String username, String password, final Handler handler);

    void savePlaybackMaxWindow(boolean bmaxwindow, int maxwindowindex);

    List<MemoryPreviewEntity> getMemoryPreviewList2();

    void updateLocalStreamType(int channelId, int streamtype);

    Channel getChannelById(int channelId);

    DeviceEntity getCloudDevice(int deviceId);

    DoorDevice getDoorDevice(int channelId);

    void updateDevicePassword(int channelId, String password);

    int getPreSplit();

    boolean isPlaybackMaxWindow();

    void savePreviewMaxWindow(boolean value, int videoChannel);

    int getSplitMode();

    List<ChannelEntity> getChannelListBySn(String source);

    Device getDevice(int deviceId);

    void updateDeviceLoginMode(int deviceId, int loginMode);

    void updateCloudStreamType(int fragmentId, int streamType);

    ChannelEntity getChannelBySnAndNum(String sn, int channelNumber);

    boolean isPreviewMaxWindow();

    FetchResult getCloudRecords(boolean ai);

    DeviceEntity getDeviceBySn(String deviceSn);

    /** Snapshots a capture takes: 0 one, 1 a burst of three, 2 a burst of five (the local setting). */
    int getCaptureMode();

}
