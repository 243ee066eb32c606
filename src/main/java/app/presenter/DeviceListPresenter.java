/*
 * Collects devices and their channels into a list that the view reads through getDeviceList.
 * Either dispatch method reads the "module" value, then appends every device whose platform value
 * is above 1, paired with the channels the model returns for its serial number. The list lives
 * across calls and only grows; an entry that is already present, by DeviceListBean equality, is
 * not added again.
 */
package app.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceListBean;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import app.cloud.auth.ContentView;
import models.DeviceListModel;
import models.DeviceListModelImpl;

public class DeviceListPresenter<T extends ContentView, F extends DeviceListModel> extends BasePresenter<T> implements
        app.cloud.auth.DeviceListPresenter {

    protected F model;

    /**
     * Returned directly rather than as a copy, so callers see entries added by later dispatch
     * calls.
     */
    private List<DeviceListBean> deviceList = new ArrayList<>();

    private String module;


    public DeviceListPresenter(T view) {
        super(view);
        initModel();
    }

    @Override
    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    protected void initModel() {
        model = (F) new DeviceListModelImpl();
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        // A null bundle leaves module unchanged, but the device list is still built from the
        // model.
        if(null != bundle) {
            module = bundle.getString("module");
        }
        List<DeviceEntity> deviceEntities = model.getDevices();
        for(int i = 0; i < deviceEntities.size(); i++) {
            // Unlike the channel search presenter, this keeps devices with empty names and null
            // channel lists.
            if(deviceEntities.get(i).getDevPlatform() > 1) {
                DeviceListBean deviceListBean = new DeviceListBean();
                deviceListBean.setDeviceEntity(deviceEntities.get(i));
                deviceListBean.setChannelEntities(model.getChannels(deviceEntities.get(i).getSN()));

                // Stops repeats when both dispatch methods run, or when one of them runs more than
                // once.
                if(!deviceList.contains(deviceListBean)) {
                    deviceList.add(deviceListBean);
                }
            }
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // A null intent leaves module unchanged, but the device list is still built from the
        // model.
        if(null != intent) {
            module = intent.getStringExtra("module");
        }
        List<DeviceEntity> deviceEntities = model.getDevices();
        for(int i = 0; i < deviceEntities.size(); i++) {
            if(deviceEntities.get(i).getDevPlatform() > 1) {
                DeviceListBean deviceListBean = new DeviceListBean();
                deviceListBean.setDeviceEntity(deviceEntities.get(i));
                deviceListBean.setChannelEntities(model.getChannels(deviceEntities.get(i).getSN()));

                if(!deviceList.contains(deviceListBean)) {
                    deviceList.add(deviceListBean);
                }
            }
        }
    }
}
