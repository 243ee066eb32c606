/*
 * Passes access-record queries and deletions to a DeviceAccessModelImpl and routes each query
 * reply to the view. queryRecords takes a findHandle that chooses between showing a new list and
 * appending to the one already shown.
 */
package app.device.presenter;

import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

import app.contract.AccessOpenView;
import app.devicecontrol.DeviceAccessModel;
import app.devicecontrol.DeviceAccessModelImpl;

public class RecordPresenter<T extends AccessOpenView,M extends DeviceAccessModel> extends BasePresenter<T> implements app.contract.RecordPresenter {


    protected M model;

    public RecordPresenter(T view) {
        super(view);
        // Unchecked cast: M must be a type DeviceAccessModelImpl fits.
        model = (M) new DeviceAccessModelImpl();
    }

    @Override
    public void queryRecords(Device device, final long findHandle, int requestCount, int type, int startYear, int startMonth, int startDay, int endHour, int endMinute) {
        DHBaseHandler searchHandler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                // A what of 1 is success, with the records under "openRecords" and the next handle
                // under "findHandle" in the message data.
                if (msg.what == 1) {
                    Bundle data = msg.getData();
                    // A success without a data bundle changes nothing in the view.
                    if (data != null) {
                        ArrayList records = data.getParcelableArrayList("openRecords");
                        long recordPos = data.getLong("findHandle");
                        // A findHandle of 0 starts a new find and goes to showAccessOpenRecords,
                        // any other continues it and goes to appendAccessOpenRecords. The handle
                        // returned in the reply is passed along with the records.
                        if (findHandle == 0) {
                            mView.get().showAccessOpenRecords(records, recordPos);
                        } else {
                            mView.get().appendAccessOpenRecords(records, recordPos);
                        }
                    }

                } else {
                    // Any other what hands msg.obj, which must be an Integer, to selectAccessOpen.
                    mView.get().selectAccessOpen((Integer) msg.obj);
                }
            }
        };
        model.queryRecords(device, searchHandler, findHandle, requestCount, type, startYear, startMonth, startDay, endHour, endMinute);
    }

    @Override
    public void deleteRecord(long id) {
        // The handler ignores every reply, so deleteRecord reports nothing to the view.
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
            }
        };
        model.deleteRecord(id, handler);
    }


}
