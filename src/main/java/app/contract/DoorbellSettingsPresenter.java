/*
 * Presenter contract for doorbells: select one by position, refresh, pass in a list of
 * AboutDSInfo, and read back an int count.
 */
package app.contract;

import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

import java.util.List;

public interface DoorbellSettingsPresenter extends IBasePresenter {
    void selectDoorbell(int position);
    void refreshDoorbell();
    void showDoorbellInfos(List<AboutDSInfo> infos);
    int getDoorbellCount();
}
