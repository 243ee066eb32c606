package app.device4;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * The add-device flow's model (DeviceSettings): the doorbell ring requests deliver their results
 * through the supplied Handler; the add methods store a device in the local database and return
 * the id it was stored under.
 */
public interface DeviceService {
    void requestBatchInfo(String uuid, List<String> list, Handler handler);
    void requestChannelInfo(String uuid, int channelId, Handler handler);
    void requestDeviceInfo(String uuid, Handler handler);
    void requestDeviceState(String uuid, int channelId, Handler handler);

    boolean isEnabled(String uuid, int channelId);
    boolean isNameExist(String name, int type);

    ArrayList<Integer> getChannelIds(int deviceId);
    void renameDevice(String uuid, String name);

    Device createDevice(String uuid, String name, String deviceId, String ip, String password, String token);
    int addDevice(Device device, Context context, LoginHandle loginHandle);

    int addSimpleDevice(Device device);
    int addSpecialDevice(Device device, Context context, LoginHandle loginHandle);
    int addTelriLor(Device device);
}
