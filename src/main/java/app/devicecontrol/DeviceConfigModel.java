package app.devicecontrol;

import android.os.Handler;

/**
 * Channel switches of a cloud device; each call answers on the given handler.
 */
public interface DeviceConfigModel {
    void checkLogin(String userName, String deviceBean, Handler hander);

    void setDeviceFlag(String pFlag, String deviceId, boolean status, Handler handler);
}
