/*
 * View contract for an alarm part screen: the presenter pushes the device with its username and
 * password, part info or an entity, loading state, an enabled flag and error text.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

public interface AlarmPartView2 extends IBaseView {
    void showPartDevice(Device device, String username, String password);
    void showPartInfo(ArcPartInfo arcPartInfo);
    void showPartLoading();
    void showPartEntity(AlarmPartEntity partEntity);
    void hidePartLoading();
    void setPartEnabled(boolean enabled);
    void showPartError(String errorMsg);
}
