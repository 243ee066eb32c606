/*
 * Presenter contract for choosing a device. loadDevices fills the choices, selectAt and onSelect
 * pick one, getDevice and getNames expose the result, and onActivityResult takes results handed
 * over from an Activity.
 */
package app.ui;

import android.content.Intent;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface DeviceSelectPresenter extends IBasePresenter {

    void loadDevices();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSelect();

    void setCount(int count);

    DeviceEntity getDevice();

    void selectAt(int index);

    ArrayList<String> getNames();

}
