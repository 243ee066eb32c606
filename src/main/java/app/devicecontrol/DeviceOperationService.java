/*
 * Declares the device-list operations: pushing stream configurations, initialising devices,
 * switching the device type, and adding, deleting or modifying devices. Each method except
 * setStreamConfigs takes a handler, and setStreamConfigs takes a context instead. Implementations
 * decide how and when results reach that handler.
 */
package app.devicecontrol;

import android.content.Context;
import android.os.Handler;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;

import java.util.List;

public interface DeviceOperationService {
    /**
     * 设置码流配置
     *
     * @param context       上下文
     * @param deviceConfigs 存放配置数据的列表
     */
    void setStreamConfigs(final Context context, final List<DeviceStreamConfig> deviceConfigs);

    /**
     * The only operation that takes the mobile-common DHBaseHandler rather than a plain
     * android.os.Handler.
     */
    void initDevices(final DHBaseHandler handler);

    void setDeviceType(DeviceConstantHelper.DeviceType type, boolean isClearCache, Handler h);

    void deleteDevices(List<Device> devices, Handler h);

    void addDevices(List<Device> devices, Handler h);

    void modifyDevice(Device device, Handler h);
}
