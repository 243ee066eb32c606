/*
 * Loads the devices of one type through a DeviceQueryManager and hands them to the view in two
 * asynchronous steps. The handler in loadDeviceType refills both lists, with originDevices keeping
 * the unfiltered result, and then passes the working list to filterDevices. The handler in
 * filterDevices replaces the devices field with the list the model returns and shows both lists.
 * The two fields are shared by both handlers, so a second load started before the first finishes
 * refills the same lists.
 */
package app.main;

import android.os.Message;

import com.mm.android.devicemodule.devicebase.helper.DeviceConstantHelper;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;

import app.main.mvp.DeviceTypePresenter;
import app.main.mvp.DeviceListView;

import app.devicecontrol.DeviceQueryManager;

import java.util.ArrayList;
import java.util.List;

public class DeviceListPresenter<T extends DeviceListView, M extends DeviceQueryManager> extends BasePresenter<T> implements DeviceTypePresenter {

    private M model;
    private List<Device> devices = new ArrayList<>();
    private List<Device> originDevices = new ArrayList<Device>();

    public DeviceListPresenter(T iMvpView) {
        super(iMvpView);
        // The model is always a DeviceQueryManager whatever M is bound to; the cast is unchecked.
        model = (M) new DeviceQueryManager();
    }

    @Override
    public void loadDeviceType(DeviceConstantHelper.DeviceType deviceType) {
        DHBaseHandler mHandler = new DHBaseHandler<T>(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                // Both lists are cleared before the result is checked, so a failed reply shows two
                // empty lists rather than the previous ones.
                devices.clear();
                originDevices.clear();
                if (msg.what == 1) {
                    List<Device> deviceList = (List<Device>) msg.obj;
                    // Both lists start with the same elements; only devices is later replaced by
                    // the filtered result, while originDevices keeps the full set for the view.
                    originDevices.addAll(deviceList);
                    devices.addAll(deviceList);
                    LogUtil.d("jdoe", "getDeviceDataByType orginDevices" + originDevices.size() + "--" + devices.size());
                    // The field is passed here; inside filterDevices the parameter of the same
                    // name shadows it.
                    filterDevices(devices);
                } else {
                    mView.get().showDevices(devices, originDevices);
                }
            }
        };
        model.setDeviceType(deviceType, false, mHandler);
    }

    public void filterDevices(final List<Device> devices) {
        DHBaseHandler mHandler = new DHBaseHandler<T>(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                if (msg.what == 1) {
                    ArrayList<Device> deviceList = (ArrayList<Device>) msg.obj;
                    // The field now refers to the model's list itself. On a failed filter the view
                    // gets the unfiltered list from the first step instead.
                    DeviceListPresenter.this.devices = deviceList;
                    mView.get().showDevices(DeviceListPresenter.this.devices, originDevices);
                } else {
                    mView.get().showDevices(DeviceListPresenter.this.devices, originDevices);
                }
            }
        };
        model.addDevices(devices, mHandler);
    }
}
