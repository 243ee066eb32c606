package models;

import com.mm.android.mobilecommon.entity.cloud.ChannelEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;

import java.util.LinkedList;
import java.util.List;

/**
 * The signed-in user's cloud devices and their channels, as stored locally.
 */
public interface DeviceListModel {
    List<DeviceEntity> getDevices();

    LinkedList<ChannelEntity> getChannels(String sn);
}
