/*
 * Fetches information about a device described by an ArcDeviceReq and chooses one of three view
 * outcomes from the reply. Success shows the returned info, a failure whose arg1 is 3009 asks the
 * view to refresh the device, and any other failure shows the empty state.
 */
package app.device.presenter;

import android.content.Context;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceInfo;
import com.mm.android.mobilecommon.entity.arc.ArcDeviceReq;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.contract.ArcDeviceInfoView;
import app.contract.ArcDevicePresenter;
import app.devicecontrol.ArcDeviceQuery;
import app.devicecontrol.ArcDeviceQueryImpl;

public class DeviceInfoPresenter<T extends ArcDeviceInfoView,M extends ArcDeviceQuery> extends BasePresenter<T> implements ArcDevicePresenter
{

    private Context context;
    private M query;

    public DeviceInfoPresenter(Context context, T deviceInfoView){
    	super(deviceInfoView);
        this.context = context;
        // Always creates an ArcDeviceQueryImpl and casts it to M.
        this.query = (M)new ArcDeviceQueryImpl();
    }

    @Override
    public void addArcDevice(ArcDeviceReq arcDeviceReq) {

        LCBusinessHandler handler = new LCBusinessHandler(context) {

            @Override
            public void handleBusiness(Message msg) {
                // The dialog is hidden here even though this method never shows one, so the caller
                // is expected to show it.
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showArcDeviceInfo((ArcDeviceInfo) msg.obj);
                } else {
                	// For failures the code in arg1, not in what, picks between the refresh and
                	// empty outcomes.
                	if (msg.arg1 == 3009) {
                		mView.get().refreshArcDevice();
                	} else {
                		mView.get().showArcDeviceEmpty();
                	}
                }
            }
        };
        query.getArcDeviceInfo(arcDeviceReq, handler);
    }
}
