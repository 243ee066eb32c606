/*
 * Builds the device list for a search view, pairing each device with its channels from a
 * ChannelDeviceModel. queryDevices keeps only devices whose platform value is above 1 and whose
 * name is not empty. It looks up each device's channels by serial number, then skips any device
 * already in the result and any device whose channel lookup returned null.
 */
package app.presenter;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceListBean;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import app.cloud.auth.DeviceSearchPresenter;
import app.cloud.auth.PlaceholderView;
import models.ChannelDeviceModel;

public class ChannelDevicePresenter<T extends PlaceholderView, F extends ChannelDeviceModel> extends BasePresenter<T> implements DeviceSearchPresenter {

    protected F model;

    public ChannelDevicePresenter(T view) {
        super(view);

        initModel();
    }

    private void initModel() {
        model = (F) new ChannelDeviceModel();
    }

    @Override
    public ArrayList<DeviceListBean> queryDevices(String filter) {
        List<DeviceEntity> deviceEntities = model.getDevices();
        ArrayList<DeviceListBean> deviceListBeans = new ArrayList<DeviceListBean>();
        for (int i = 0; i < deviceEntities.size(); i++) {
            // Devices with platform 0 or 1 are dropped here, as are devices whose name is null or
            // an empty string.
            if (deviceEntities.get(i).getDevPlatform() > 1 && deviceEntities.get(i).getDeviceName() != null && !deviceEntities.get(i).getDeviceName().equals("")) {
                DeviceListBean deviceListBean = new DeviceListBean();
                deviceListBean.setDeviceEntity(deviceEntities.get(i));

                deviceListBean.setChannelEntities(model.getChannels(deviceEntities.get(i).getSN()));
                // Duplicates are judged by DeviceListBean.equals.
                if (!deviceListBeans.contains(deviceListBean)) {
                    // A null channel list keeps the device out of the result, but an empty list is
                    // still added.
                    if (deviceListBean.getChannelEntities() != null) {
                        deviceListBeans.add(deviceListBean);
                    }
                }
            }
        }
        LogHelper.d("blue","getDeviceListBeans = "+ deviceListBeans.size(),null);
        return deviceListBeans;
    }
}
