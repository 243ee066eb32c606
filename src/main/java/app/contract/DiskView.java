/*
 * View contract showing a disk count, a list of Long disk ids, and one indexed disk state.
 */
package app.contract;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.mvp.IBaseView;

import java.util.List;

public interface DiskView extends IBaseView {
    void showDiskCount(int count);

    void showDiskIds(List<Long> list);

    void showDiskState(int index, SDK_HARDDISK_STATE diskState);
}
