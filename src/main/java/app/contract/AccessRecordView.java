/*
 * View contract a presenter calls to show access control records, their count and a device, and to
 * set the view's enabled and loading states.
 */
package app.contract;

import com.mm.android.devicemodule.devicemanager_base.entity.AccessControlOpenRecord;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface AccessRecordView extends IBaseView {
    void showAccessCount(int openRecordCount);
    /**
     * Takes the Device together with a channel id and an index in one call.
     */
    void showAccessDetail(Device device, int channelId, int index);
    void showAccessList(List<AccessControlOpenRecord> accessControlOpenRecords);
    void selectAccessRecord(int index);
    void setAccessEnabled(boolean enabled);
    void refreshAccessRecords();
    void setAccessLoading(boolean isloading);
    void showAccessDevice(Device device);
}
