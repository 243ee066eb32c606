/*
 * Callback contract, with no behaviour of its own, for a view that takes play-mode changes, window
 * switches and setup, live play of a device channel, record playback over a date range, stopping
 * all windows and PTZ control. Windows are identified by index or by the play module's WindowInfo.
 */
package app.playback.control;

import android.content.Context;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.WindowInfo;

import java.util.Date;

public interface PlaybackViewListener {

    void onPlayModeChanged(int mode);

    void updateWindowState(WindowInfo playerInfo, boolean byStream);

    void switchWindow(int index, WindowInfo playerInfo);

    void configureWindow(int mode, boolean speed, int type, boolean playback);

    void playDevice(Device device, int channelId, int streamType, int index, String password);

    /**
     * The meanings of the int codes type and recType are left to the implementer; the range comes
     * as two Dates.
     */
    void playRecord(int type, Date startTime, Date endTime, int channelId, int recType);

    void stopAllWindows();

    void openPlayback(String deviceId, int channelId, Context context);

    void controlPtz(PTZDispatcher.PtzOperationType operation, boolean isStart, WindowInfo playerInfo, boolean fromPlayback);
}
