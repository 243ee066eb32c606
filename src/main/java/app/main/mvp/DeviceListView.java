/*
 * View contract that receives a user's own devices and shared devices as two separate lists.
 */
package app.main.mvp;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceListView extends IBaseView {
    void showDevices(List<Device> myDevices, List<Device> shareDevices);
}
