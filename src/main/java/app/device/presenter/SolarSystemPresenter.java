/*
 * Presents solar system data for one item passed in through the intent. dispatchIntentData stores
 * that item in the SolarSystemService and shows its name. selectSolarSystem queries a page of list
 * data and refreshSolarSystem queries real-time detail. Each query builds a handler that accepts
 * only its own message code and passes the result object to the view.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.devicemodule.devicemanager_base.entity.SolarSystemItem;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract.ContactView;
import app.devicecontrol.SolarSystemService;
import app.devicecontrol.SolarSystemServiceImpl;
import app.solar.model.SolarSystemDetailResult;
import app.solar.model.SolarSystemListResult;

public class SolarSystemPresenter<T extends ContactView> extends BasePresenter<T>  implements app.contract.SolarSystemPresenter {

    private SolarSystemService repository;

    public SolarSystemPresenter(T view) {
        super(view);
        repository = new SolarSystemServiceImpl();
    }

    @Override
    public void selectSolarSystem(int page) {
        DHBaseHandler deviceDetailHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                // Only code 3149891 is handled; any other code leaves the view unchanged.
                if (msg.what == 3149891) {
                    SolarSystemListResult result = (SolarSystemListResult) msg.obj;
                    mView.get().showContact(result);
                }
            }
        };
        repository.querySolarSystemData(deviceDetailHandler,page);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // The intent must carry a "solar_item"; stored in the service, it is what
        // getSolarSystemItem returns.
        SolarSystemItem item = (SolarSystemItem) intent.getSerializableExtra("solar_item");
        repository.setSolarSystemItem(item);
        mView.get().showContactName(item.getName());
    }

    @Override
    public SolarSystemItem getSolarSystemItem() {
        return repository.getSolarSystemItem();
    }

    @Override
    public void refreshSolarSystem() {
        DHBaseHandler deviceDetailHandler = new DHBaseHandler(mView){
            @Override
            protected void handleBussiness(Message msg) {
                // Only code 3149890 carries the detail result; other codes are ignored.
                if ( msg.what == 3149890){
                    SolarSystemDetailResult result = (SolarSystemDetailResult) msg.obj;
                    mView.get().showContactDetail(result);
                }
            }
        };
        repository.queryRealTimeData(deviceDetailHandler);
    }
}
