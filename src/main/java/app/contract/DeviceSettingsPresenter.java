/*
 * Presenter contract for device settings; openDeviceSettings and bindDevice take a Device, and the
 * setters take credentials, an option flag, a DeviceType, a name and an enabled flag.
 * isDeviceOnline and getDeviceIndex report values back.
 */
package app.contract;

import android.content.Context;
import android.os.Bundle;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceSettingsPresenter extends IBasePresenter {
    /**
     * playType is an AppDefine.PlayType ordinal.
     */
    void restoreDeviceState(Bundle bundle, int playType);
    void setDeviceCredentials(String username, String password);
    /**
     * option is a raw int, and this contract fixes no range for it.
     */
    void setDeviceOption(int option, boolean isCheck);
    void openDeviceSettings(Device device, Context context);
    void refreshDeviceSettings();
    void setDeviceType(DeviceType deviceType);
    void setDeviceName(String deviceName);
    void setDeviceEnabled(boolean deviceEnable);
    boolean isDeviceOnline();
    int getDeviceIndex();
    void bindDevice(Device device);
    void dismissDeviceSettings();
}
