package app.device;

import android.os.Handler;

import com.mm.android.mobilecommon.base.IBaseProvider;
import com.mm.android.mobilecommon.exception.BusinessException;

/**
 * The account's devices, as device info objects of type T, looked up by serial number.
 */
public interface DeviceProvider<T> extends IBaseProvider {
    void reloadDevice(String deviceId, boolean isRefresh, Handler callback);

    boolean checkDeviceInfo(T deviceInfo);

    void refreshDevice(String deviceId, boolean onlyRefresh, Handler callback);

    boolean isSharedDevice(String deviceId);

    /** The device's password for the cloud free play; "" for an unknown device. */
    String getCloudFreePwd(String deviceId);

    /** The device's id among the app's devices. */
    int getDeviceId(String deviceId);

    boolean isSpecialDevice(String deviceId);

    boolean needAccountUpgrade() throws BusinessException;
}
