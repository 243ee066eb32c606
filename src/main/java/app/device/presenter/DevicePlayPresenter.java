/*
 * Holds a Device taken from a bundle or an intent and drives two asynchronous requests for a disk
 * view. setDeviceName fetches a list of record times for a uuid on an RxThread worker and hands it
 * to a DHBaseHandler, which hides the progress dialog and shows the ids. refreshDevice registers
 * this presenter with the HddStateHelper singleton and asks it for the stored device's hard-disk
 * state, which comes back through onHddStateChanged. The device must be set by dispatchIntentData
 * or dispatchBundleData before refreshDevice runs.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.company.NetSDK.SDK_HARDDISK_STATE;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.List;

import app.contract.DeviceInfoPresenter2;
import app.contract.DiskView;
import app.device.hdd.HddStateHelper;
import provider.AppContext;
import app.resources.StringIds;

public class DevicePlayPresenter<T extends DiskView> extends BasePresenter<T> implements DeviceInfoPresenter2, HddStateHelper.OnHddStateListener {

    private Device device;
    private boolean isFromPlayPage;
    private boolean noChannelNum;
    /**
     * Stays -1 unless the device has type 0, has more than one channel, and the intent carries a
     * channelNum.
     */
    private int channelNum = -1;

    public DevicePlayPresenter(T view) {
        super(view);
    }

    @Override
    public void onHddStateChanged(int hddState, SDK_HARDDISK_STATE state) {
        mView.get().showDiskState(hddState, state);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            device = (Device) bundle.getSerializable("device");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            device = (Device) intent.getSerializableExtra("device");
            isFromPlayPage = intent.getBooleanExtra("is_from_play_page", false);
            // device is used without a null check, so the intent must carry a Device under
            // "device".
            if (device.getType() == 0 && device.getChannelCount() > 1) {
                channelNum = intent.getIntExtra("channelNum", -1);
            }
            // noChannelNum is read from the raw extra whatever the device type. For example, a
            // single-channel device with channelNum 2 gets false here while channelNum stays -1.
            noChannelNum = intent.getIntExtra("channelNum", -1) == -1;
        }

    }

    @Override
    public void setDeviceName(final String uuid) {

        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        fetchRecordTimes(uuid, new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                DevicePlayPresenter.this.mView.get().hideProgressDialog();
                // what 1 is the success message posted by fetchRecordTimes, with the list as obj.
                // Any other what is read as a count in arg1.
                if (msg.what == 1) {
                    List<Long> ids = (List<Long>) msg.obj;
                    DevicePlayPresenter.this.mView.get().showDiskIds(ids);
                } else {
                    DevicePlayPresenter.this.mView.get().showDiskCount(msg.arg1);
                }

            }
        });
    }

    /**
     * Calls getRecordTimes off the main thread with a 15 000 ms timeout and posts the list to the
     * handler as message what 1.
     */
    private void fetchRecordTimes(final String uuid, final DHBaseHandler baseHandler) {

        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(baseHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<Long> recordTimes = AppContext.getDeviceService().getRecordTimes(uuid, 15 * 1000);
                // With a null handler the fetched list is dropped and nothing is posted.
                if (baseHandler != null) {
                    baseHandler.obtainMessage(1, recordTimes).sendToTarget();
                }
            }
        };

        new RxThread().createThread(baseRxOnSubscribe);
    }

    @Override
    public void refreshDevice() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // The listener is registered before the request, so the state reported for this device
        // reaches onHddStateChanged.
        HddStateHelper.getInstance().setListener(this);
        HddStateHelper.getInstance().requestHddState(device);

    }

}
