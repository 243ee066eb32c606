/*
 * View contract that receives solar system results from the app's own model package: the list
 * result, the detail result, or just a name.
 */
package app.contract;

import com.mm.android.mobilecommon.mvp.IBaseView;

import app.solar.model.SolarSystemDetailResult;
import app.solar.model.SolarSystemListResult;

public interface ContactView extends IBaseView {
    void showContact(SolarSystemListResult solarSystemListResult);
    void showContactDetail(SolarSystemDetailResult solarSystemDetailResult);
    void showContactName(String solarSystemName);
}
