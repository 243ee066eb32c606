/*
 * Presenter contract whose one method returns a list of DeviceListBean entries.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.entity.cloud.DeviceListBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface DeviceListPresenter extends IBasePresenter {

    List<DeviceListBean> getDeviceList();
}
