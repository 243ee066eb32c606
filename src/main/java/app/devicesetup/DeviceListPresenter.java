/*
 * Reads every device stored for the current user from DeviceDao on each call and returns a new
 * list of the type-6 entries that pass the serial filter.
 */
package app.devicesetup;

import android.content.Intent;

import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;
import app.ui.BaseDialogView;

public class DeviceListPresenter<T extends BaseDialogView> extends BasePresenter<T> implements app.ui.DeviceListPresenter {

    private List<String> filterSnList = new ArrayList<>();

    public DeviceListPresenter(T view) {
        super(view);
    }


    // Devices of type 6 whose serial number is not in the filter list
    @Override
    public List<DeviceEntity> getDevices() {
        // The DAO is looked up anew with the app context and getUsername(3), so the result
        // reflects the database at call time.
        List<DeviceEntity> deviceEntityAll = DeviceDao.getInstance(AppContext.getAppProvider().getContext(), AppContext.getUserProvider().getUsername(3)).getALLDeviceList();
        List<DeviceEntity> deviceEntitys = new ArrayList<>();
        for (DeviceEntity device : deviceEntityAll) {
            if (device.getDeviceType() != 6) {
                continue;
            }
            // An empty filter keeps every type-6 device; otherwise a device is dropped when any
            // entry equals its SN, e.g. filter [A] drops SN A and keeps SN B.
            if (filterSnList.size() == 0) {
                deviceEntitys.add(device);
            } else {
                boolean isNeed = false;
                for (String sn : filterSnList) {
                    if (sn.equals(device.getSN())) {
                        isNeed = true;
                    }
                }
                if (!isNeed) {
                    deviceEntitys.add(device);
                }
            }
        }
        return deviceEntitys;
    }


    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
    }
}
