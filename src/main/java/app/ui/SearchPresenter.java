/*
 * Presenter contract that starts and stops a device search and adds a chosen DeviceSearchInfo
 * result.
 */
package app.ui;

import com.mm.android.deviceaddbase.bean.DeviceSearchInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SearchPresenter extends IBasePresenter {
    public void startSearch();

    public void stopSearch();

    public void addDevice(DeviceSearchInfo deviceSearchInfo);
}
