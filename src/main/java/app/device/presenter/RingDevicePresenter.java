/*
 * Lets the user pick a ring type for one device and lists ring devices that can still be linked to
 * it. The device serial and the list of already linked ring serials arrive either by bundle or by
 * intent. setDeviceIndex writes the chosen type through the settings service, and getDevices
 * filters the local device database. setNames sends a batch update whose reply goes to the shared
 * handler field. getDeviceCount reports ringType, the last type the device confirmed.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import app.contract.DeviceSelectPresenter;
import app.contract.FinishView;
import app.devicecontrol.DeviceSettingsService;
import app.devicecontrol.DeviceSettingsServiceImpl;
import app.resources.StringIds;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;

public class RingDevicePresenter<T extends FinishView, F extends DeviceSettingsService> extends BasePresenter<T> implements DeviceSelectPresenter {
    /**
     * Starts at 0 and changes only when setDeviceIndex gets a successful reply.
     */
    protected int ringType;

    private String devSN;
    private List<String> aboutedRingList;

    private F model = (F) new DeviceSettingsServiceImpl();

    public RingDevicePresenter(T t) {
        super(t);
    }

    @Override
    public void setDeviceIndex(final int i) {
        // Choosing the current type again sends nothing; with ringType 2, choosing 2 returns at
        // once while choosing 1 sends a request.
        if (ringType == i) {
            return;
        }
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // The no-argument Handler binds to the looper of the thread that creates it, so the reply
        // is handled on that thread.
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if(!mView.get().isViewActive()) {
                    return;
                }
                if(msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        ringType = i;
                        mView.get().showToastInfo(StringIds.emap_save_success);
                    }
                } else {
                    // On failure the error code in arg1 is mapped to a tip, and ringType is left
                    // unchanged.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }
            }
        };
        model.setDeviceParam(devSN, i, handler);
    }

    @Override
    public int getDeviceCount() {
        return ringType;
    }

    @Override
    public List<DeviceEntity> getDevices() {

        // Reads every device stored in the local database for the current account.
        List<DeviceEntity> deviceList = DeviceDao.getInstance(AppContext.getAppManager().getAppContext(), AppContext.getAccountManager().getUsername(3)).getALLDeviceList();

        // ring devices (type 6) that are not in the associated list yet
        List<DeviceEntity> deviceEntities =  new ArrayList<DeviceEntity>();
        for (DeviceEntity entity:deviceList) {
            if (entity.getDeviceType() == 6) {
                // An empty linked list means every type 6 device is offered.
                if (aboutedRingList.size() == 0)
                {
                    deviceEntities.add(entity);
                    continue;
                }
                else {
                    boolean hasAdded = false;
                    for (String sn: aboutedRingList) {
                        // Serials are compared case-sensitively here; with linked list ["X1"] and
                        // ring devices "X1" and "X2", only "X2" is returned.
                        if (sn.equals(entity.getSN())) {
                            hasAdded = true;
                        }
                    }
                    if (!hasAdded)
                        deviceEntities.add(entity);
                }

            }
        }
        return deviceEntities;
    }

    @Override
    public void setNames(List<String> deviceNames) {
        // The reply goes to the handler field below, not to a handler made for this call.
        this.model.batchUpdateDevices(devSN,deviceNames,handler);
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        super.dispatchBundleData(data);
        if(data != null) {
            devSN = data.getString("devSN");
            aboutedRingList = (List<String>) data.getSerializable("aboutedRingList");
        }
    }
    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if(data != null) {
            devSN = data.getStringExtra("devSN");
            aboutedRingList = (List<String>) data.getSerializableExtra("aboutedRingList");
        }
    }

    /**
     * Created with the presenter, so it exists before any setNames call. A what of 20000 counts as
     * success and closes the screen; anything else shows the save-failed toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 20000) {
                mView.get().showToastInfo(StringIds.common_msg_save_cfg_success, 20000);
                mView.get().showFinished();
            } else {
                mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
            }
        }
    };

}
