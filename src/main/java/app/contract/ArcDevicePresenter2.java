/*
 * Presenter contract for adding a device, deleting an entry by request and list position, and
 * saving a device's area choice. saveDeviceArea takes the AreaRoomBean list, the chosen bean and a
 * boxed Integer index, so that index may be null.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcDeleteArcReq;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface ArcDevicePresenter2 extends IBasePresenter {
    void addDevice(ArcDeviceReq arcDeviceReq);

    void deleteArc(ArcDeleteArcReq arcDeleteArcReq, int position);

    void saveDeviceArea(DeviceEntity deviceEntity, List<AreaRoomBean> list, AreaRoomBean areaRoomBean, Integer index);
}
