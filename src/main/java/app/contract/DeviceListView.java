/*
 * View contract for a device list; showDeviceList carries an isDataSetChange flag with the list,
 * and single devices can be shown or removed.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceListView extends IBaseView {
    void showDeviceList(List<Device> list, boolean isDataSetChange);
    void showDeviceDetail(Device device);
    void setDeviceListEnabled(boolean enabled);
    void showDeviceListEmpty();
    void setDeviceListVisible(boolean visible);
    void setDeviceListLoading(boolean loading);
    void refreshDeviceList();
    void clearDeviceList();
    void removeDeviceItem(Device device);
}
