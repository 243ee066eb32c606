/*
 * Presenter contract that exposes a DeviceEntity and a name list, with calls to refresh the names
 * and to set them from a list.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.ArrayList;
import java.util.List;

public interface NamePresenter2 extends IBasePresenter {
    DeviceEntity getDeviceEntity();

    ArrayList<String> getNameList();

    void refreshNames();

    void setNames(List<String> list);
}
