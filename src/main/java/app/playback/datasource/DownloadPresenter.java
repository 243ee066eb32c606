/*
 * Hands a device channel's time-range recording to the given PlaybackController from a background
 * task on the inherited runner; the task gets a null Handler, so no result is posted back.
 */
package app.playback.datasource;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;

import playback.PlaybackController;

public class DownloadPresenter extends PlaybackDataSourceImpl implements DownloadRecordSource {

    @Override
    public void downloadRecord(final PlaybackController controller, final Device device, final int channelId, final NET_TIME startNetTime, final NET_TIME endNetTime) {
        BaseRxOnSubscribe task = new BaseRxOnSubscribe(null) {
            @Override
            public void doTask() {
                // Ids of 1000000 and up mark cloud devices, which go to startPlayback; lower ids
                // go to startDownload.
                if (device.getId() >= 1000000) {
                    controller.startPlayback(device, channelId, startNetTime, endNetTime);
                } else {
                    controller.startDownload(device, channelId, startNetTime, endNetTime);
                }
            }
        };
        taskRunner.createThread(task);
    }
}
