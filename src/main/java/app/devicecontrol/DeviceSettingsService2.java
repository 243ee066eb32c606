/*
 * Declares device-settings calls, each reporting to the given Handler: querying a device's status,
 * updating six item ids for one channel, and deleting a device.
 */
package app.devicecontrol;

import android.os.Handler;

public interface DeviceSettingsService2 {

    // 请求设备状况
    void queryDeviceStatus(final int onlineStatus, final Handler h, final long deviceId);

    // 更新设备设置
    void updateSettings(final long itemId0, final long itemId1, final long itemId2, final long itemId3, final long itemId4,
                               final long itemId5, final int chnId, final Handler h);

    // 删除设备
    void deleteDevice(final long deviceID, final Handler h);
}
