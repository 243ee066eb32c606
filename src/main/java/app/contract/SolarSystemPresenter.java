/*
 * Presenter contract to refresh, select by int index, and return a SolarSystemItem.
 */
package app.contract;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SolarSystemPresenter extends IBasePresenter {
    void refreshSolarSystem();
    SolarSystemItem getSolarSystemItem();
    void selectSolarSystem(int index);
}
