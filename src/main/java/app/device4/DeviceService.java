package app.device4;

import android.content.Context;
import android.os.Handler;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.login.LoginHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Queries return nothing and deliver their results through the supplied Handler. The session
 * methods (login, logout, reconnect, disconnect) return an int status instead.
 */
public interface DeviceService {
    void requestBatchInfo(String uuid, List<String> list, Handler handler);
    void requestChannelInfo(String uuid, int channelId, Handler handler);
    void requestDeviceInfo(String uuid, Handler handler);
    void requestDeviceState(String uuid, int channelId, Handler handler);

    boolean isEnabled(String uuid, int channelId);
    boolean isSupported(String uuid, int channelId);

    ArrayList<Integer> queryChannelIds(int channelId);
    void renameDevice(String uuid, String name);

    Device createDevice(String uuid, String name, String deviceId, String ip, String password, String token);
    int loginDevice(Device device, Context context, LoginHandle loginHandle);

    int logoutDevice(Device device);
    int reconnectDevice(Device device, Context context, LoginHandle loginHandle);
    int disconnectDevice(Device device);
}
