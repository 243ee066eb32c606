/*
 * View contract with one callback that renders a list of Device records.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceView extends IBaseView {
    void showDevices(List<Device> list);
}
