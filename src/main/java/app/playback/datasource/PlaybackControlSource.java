package app.playback.datasource;

import android.os.Handler;

import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.WindowInfo;

import java.util.List;

import playback.control.PlayWindowController;

/**
 * Window-level playback control; methods taking a Handler report their results through it rather
 * than by return value.
 */
public interface PlaybackControlSource extends PlaybackDataSource {

    void setWindowStream(WindowInfo windowInfo, boolean isHd, String sn, Handler handler);

    void openWindows(boolean playpitcure, int position, List<WindowInfo> windowDataList, Handler handler);

    void stopPlayback(WindowInfo windowInfo, Handler handler);

    void pausePlayback(WindowInfo windowInfo, Handler handler);

    void getDeviceRecords(int memserver, PlayWindowController playWindowController, int type, Handler handler);

    void resumePlayback(WindowInfo windowInfo, Handler handler);

    void setPlaySpeed(WindowInfo windowInfo, boolean fast, Handler handler);

    /**
     * Brightness is an int but contrast and saturation are bytes, so those two are limited to
     * -128..127 by their type.
     */
    void setDisplayParams(int brightness, byte contrast, byte saturation, WindowInfo windowInfo);

    void searchRecord(String id, String startTime, Handler handler);

    void seekPlayback(WindowInfo windowInfo, int duration, Handler handler);

    void controlPtz(PTZDispatcher.PtzOperationType zoom, boolean start, WindowInfo windowInfo, boolean manualPtzing, int speed);

    void jumpToTime(WindowInfo windowInfo, int duration, Handler handler);

    Group getGroup(int deviceId);

    List<Group> getGroupList(int deviceId);

    void saveSnapshot(WindowInfo windowInfo, boolean useServer, Handler handler);

    void closeWindow(WindowInfo windowInfo, Handler handler);

    void exportVideo(WindowInfo windowInfo, String videoPath, Handler handler);

    void toggleAudio(WindowInfo windowInfo, boolean open, Handler handler);

    /**
     * Horizontal and vertical speeds are passed separately as bytes.
     */
    void setPtzSpeed(int direction, boolean manualPtzing, byte hbSpeed, byte vcSpeed, WindowInfo windowInfo);

    void switchStream(boolean btn_playinfo_stream, Handler handler);

    void setPlayState(WindowInfo windowInfo, boolean manualIvsControl, Handler handler);

    void loginChannel(String ip, String username, String passWord, Handler handler);

    /** Drops the login kept for the device with serial sn, so that the next query logs in again. */
    void resetDevice(String sn);

}
