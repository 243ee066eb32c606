/*
 * View contract that renders a list of DeviceEntity objects, with a separate showEmpty call for
 * the case of no devices.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DeviceListView extends IBaseView {

    void showDevices(List<DeviceEntity> devices);

    void showEmpty();

}
