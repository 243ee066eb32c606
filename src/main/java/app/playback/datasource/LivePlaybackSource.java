/*
 * Adds device-side playback calls whose results arrive as Handler messages: a cancellable wait,
 * backup-rights checks and time-range download.
 */
package app.playback.datasource;

import android.os.Handler;

import com.company.NetSDK.NET_TIME;
import com.mm.android.playmodule.helper.WindowInfo;

public interface LivePlaybackSource extends PlaybackDataSource {


    void startWaitingTask(Handler handler);

    /**
     * Passing false ends a wait begun by startWaitingTask.
     */
    void setWaitingFlag(boolean b);

    void queryRights(WindowInfo windowInfo, Handler handler);

    void downloadByTime(WindowInfo windowInfo, int channelId, NET_TIME startNetTime, NET_TIME endNetTime, String filePath, Handler handler);
}
