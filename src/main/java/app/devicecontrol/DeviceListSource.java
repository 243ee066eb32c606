/*
 * Declares a device list that can be read directly or loaded asynchronously into a Handler. The
 * list is filtered by device type, search and selection flags and a filter string, and the
 * interface also covers a count, a selected index, a keyword and a single-device update.
 */
package app.devicecontrol;

import android.os.Handler;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.entity.db.Device;

import java.util.List;

public interface DeviceListSource {

    public List<Device> getDevices(DeviceConstantHelper.DeviceType deviceType, boolean isSearch, boolean isSelect, String filterDevice);

    public void loadDevices(DeviceConstantHelper.DeviceType deviceType, boolean isSearch, boolean isSelect, String filterDevice, Handler handler);

    public int getDeviceCount();

    public void selectIndex(int idx);

    public void setKeyword(String keyword);

    public void updateDevice(Device mFocusDevice, Handler mHandler);
}
