/*
 * Presenter contract that loads device details and takes a DeviceEntity to show.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceDetailPresenter extends IBasePresenter {

    void loadDetail();

    void showDevice(DeviceEntity device);

}
