/*
 * Presenter contract for a device info page with refresh, back and index selection, exposing the
 * current DeviceEntity through getDevice.
 */
package app.ui;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface DeviceInfoPresenter extends IBasePresenter {

    void onRefresh();

    void onBack();

    void selectIndex(int index);

    DeviceEntity getDevice();

}
