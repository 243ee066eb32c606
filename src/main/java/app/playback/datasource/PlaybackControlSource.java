package app.playback.datasource;

import android.os.Handler;

import com.mm.android.mobilecommon.mm.db.Group;
import com.mm.android.playmodule.dipatcher.PTZDispatcher;
import com.mm.android.playmodule.helper.WindowInfo;

import java.util.List;

import playback.control.PlayWindowController;

/**
 * The device features the play windows use: siren and lights, PTZ, doors, the saved window layout
 * and ability queries; methods taking a Handler report their results through it rather than by
 * return value.
 */
public interface PlaybackControlSource extends PlaybackDataSource {

    void startSiren(WindowInfo windowInfo, boolean isOpen, String streamType, Handler handler);

    void saveWindowLayout(boolean isDoor, int split, List<WindowInfo> windowList, Handler handler);

    void queryAccessGroupCount(WindowInfo windowInfo, Handler handler);

    void switchLeTrackRule(WindowInfo windowInfo, Handler handler);

    void setRealPlayPolicy(int windowIndex, PlayWindowController controller, int playPolicy, Handler handler);

    void queryWiperSupport(WindowInfo windowInfo, Handler handler);

    void queryPtzPermission(WindowInfo windowInfo, boolean isCloudMask, Handler handler);

    void sendPtzStep(int control, byte params1, byte params2, WindowInfo windowInfo);

    void getMotionRegion(String deviceSn, String searchDate, Handler handler);

    void openDoor(WindowInfo windowInfo, int time, Handler handler);

    void controlPtz(PTZDispatcher.PtzOperationType zoom, boolean start, WindowInfo windowInfo, boolean manualPtzing, int speed);

    void sendDoorControl(WindowInfo windowInfo, int control, Handler handler);

    Group getGroup(int deviceId);

    List<Group> getGroupList(int deviceId);

    void setLightSwitch(WindowInfo windowInfo, boolean isOpen, Handler handler);

    void queryMessageUploadAbility(WindowInfo windowInfo, Handler handler);

    void getSoundLightStatus(WindowInfo windowInfo, String time, Handler handler);

    void stopSiren(WindowInfo windowInfo, boolean isOpen, Handler handler);

    /**
     * Horizontal and vertical speeds are passed separately as bytes.
     */
    void sendPtzCommand(int control, boolean isStop, byte hbSpeed, byte vcSpeed, WindowInfo windowInfo);

    void loadWindowLayout(boolean isCloudMask, Handler handler);

    void querySirenLightSupport(WindowInfo windowInfo, boolean isCloudDevice, Handler handler);

    void loginChannel(String ip, String username, String passWord, Handler handler);

    /** Drops the login kept for the device with serial sn, so that the next query logs in again. */
    void logoutDevice(String sn);

}
