/*
 * Declares the single call that starts a time-range transfer through a PlaybackController, on top
 * of the shared playback lookups.
 */
package app.playback.datasource;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.db.Device;

import playback.PlaybackController;

public interface DownloadRecordSource extends PlaybackDataSource {

    void downloadRecord(PlaybackController playbackController, Device device, int channelId, NET_TIME startNetTime, NET_TIME endNetTime);

}
