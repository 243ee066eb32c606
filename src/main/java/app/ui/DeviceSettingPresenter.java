/*
 * Presenter contract that takes a device name and an address as strings, with a start call and an
 * int index getter.
 */
package app.ui;

import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceSettingPresenter extends IBasePresenter {

    int getIndex();

    void setDeviceName(String name);

    void setAddress(String address);

    void start();

}
