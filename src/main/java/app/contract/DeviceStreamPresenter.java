/*
 * Presenter contract for device stream settings: it takes device lists, a selected device, option
 * flags by position, credentials and a DeviceType, and applies a list of DeviceStreamConfig.
 */
package app.contract;

import android.content.Context;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper.DeviceType;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.stream.DeviceStreamConfig;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface DeviceStreamPresenter extends IBasePresenter {
    void addStreamDevices(List<Device> devices);
    void selectStreamDevice(Device device);
    void setStreamDevices(List<Device> devices);
    void setStreamOption(int position, boolean isSelect);
    void setStreamCredentials(String username, String password);
    /**
     * Any Context satisfies this signature, whatever the parameter's name suggests.
     */
    void applyStreamConfig(Context deviceStreamListActivity, List<DeviceStreamConfig> groupConfigs);
    void dismissStream();
    boolean isStreamEnabled();
    void setStreamType(DeviceType deviceType);
}
