package app.device.media;

import android.os.Bundle;

import com.mm.android.mobilecommon.dmss.AppDefine;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mm.db.ChannelManager;
import com.mm.android.mobilecommon.utils.TimeUtils;

import java.util.Date;
import java.util.List;

import provider.AppContext;

/**
 * Plays a device's recordings: opens the play screen's recording playback (play type
 * playback_video) on the device's first channel for today, as the preview's playback button does.
 */
public class DeviceMediaService {
    private static final DeviceMediaService INSTANCE = new DeviceMediaService();

    public static DeviceMediaService getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the playback of device's recordings of today. mode is the record type the page lists
     * (an AppDefine.RecordType, -1 for all). A device without channels opens the page on channel
     * -1, which queries nothing.
     */
    public void playRecord(Device device, int mode, DeviceMediaContract.PlayListener listener) {
        List<Integer> channelIds = ChannelManager.instance().getNormalChannelIdsByDid(device.getId());
        Date now = new Date();
        Bundle bundle = new Bundle();
        bundle.putInt("channelId", channelIds.isEmpty() ? -1 : channelIds.get(0));
        bundle.putInt("playbackType", mode);
        bundle.putSerializable("startTime", TimeUtils.getBeginDate(now));
        bundle.putSerializable("endTime", TimeUtils.getEndDate(now));
        AppContext.getPlayModule().startPlay(bundle, AppDefine.PlayType.playback_video.ordinal());
    }
}
