/*
 * Presenter contract that loads a SolarSystemItem using an input string and returns it.
 */
package app.contract;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.mvp.IBasePresenter;

public interface SolarSystemPresenter2 extends IBasePresenter {
    SolarSystemItem getSolarSystemItem();

    void loadSolarSystem(String inStr);
}
