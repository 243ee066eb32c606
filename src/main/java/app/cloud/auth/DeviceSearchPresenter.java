/*
 * Presenter contract returning the DeviceListBean entries found for a keyword, as an ArrayList.
 */
package app.cloud.auth;

import com.mm.android.mobilecommon.entity.cloud.DeviceListBean;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;

public interface DeviceSearchPresenter extends IBasePresenter {

    ArrayList<DeviceListBean> queryDevices(String keyword);
}
