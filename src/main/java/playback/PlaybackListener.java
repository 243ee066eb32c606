/*
 * Receives PlaybackController's events: record start, the queried time ranges, each shown picture
 * with its progress, play state changes, the end of playback and numbered failures. Several of
 * these arrive on the controller's timer thread.
 */
package playback;

import android.util.Pair;

import com.company.NetSDK.NET_TIME;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.ArrayList;

public interface PlaybackListener {
    void onRecordStart(Device device, int channel);
    void onTimeRanges(ArrayList<Pair<NET_TIME, NET_TIME>> ranges);
    void onSnapshotSaved(String path);
    void onProgress(int index, NET_TIME record);
    void onPlayingChanged(boolean playing);
    void onFinish();
    void onFailure(int type, int detail);
}
