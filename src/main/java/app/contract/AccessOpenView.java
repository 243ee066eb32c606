/*
 * View contract for a list of AccessControlOpenRecord entries; the show and append calls take the
 * same list and long endTime parameters.
 */
package app.contract;

import com.mm.android.devicemodule.devicemanager_base.entity.AccessControlOpenRecord;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface AccessOpenView extends IBaseView {
    void showAccessOpenRecords(List<AccessControlOpenRecord> accessControlOpenRecords, long endTime);
    void appendAccessOpenRecords(List<AccessControlOpenRecord> accessControlOpenRecords, long endTime);
    void selectAccessOpen(int index);
}
