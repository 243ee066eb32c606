/*
 * Lets a doorbell view choose among listed devices and sends the checked serials together with the
 * current device's SN. dispatchIntentData supplies the device, onRefresh fills the view with
 * unchecked entries, selectIndex records an optional index, and onBack saves. With an index set,
 * onBack first sends a device-state request and goes on to the batch save only on a true reply.
 * All replies come back through Handlers that drive the view's progress dialog, toasts and
 * refresh.
 */
package app.devicesetup;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.doorbell.AboutDSInfo;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;
import app.device4.DeviceService;
import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.DeviceInfoPresenter;
import app.ui.DoorbellView;

public class DeviceSelectPresenter<T extends DoorbellView, F extends DeviceService> extends BasePresenter<T> implements DeviceInfoPresenter {
    /**
     * Always a DeviceSettings, whatever F is declared as; the cast to F is unchecked.
     */
    private F model;
    private DeviceEntity device;
    private ArrayList<AboutDSInfo> roundList;
    /**
     * -1 means no index was selected, which makes onBack skip the configureDevice step.
     */
    private int curIndex = -1;

    public DeviceSelectPresenter(T view) {
        super(view);
        model = (F) new DeviceSettings();
    }


    /**
     * Sends the serials with this device's SN; reply code 20000 counts as success and anything
     * else as failure. The Handler binds to the calling thread's Looper, so call this from a
     * thread with a Looper, and device must already be set.
     */
    public void sendSelectedDevices(final List<String> selectedSNs) {
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                // When the view is no longer active, only the progress dialog is closed, so no
                // toast or refresh reaches it.
                if (!mView.get().isViewActive()) {
                    mView.get().hideProgressDialog();
                    return;
                }
                if (msg.what == 20000) {
                    //Success
                    mView.get().showToastInfo(R.string.common_msg_save_cfg_success, 20000);
                    mView.get().hideProgressDialog();
                    mView.get().refresh();
                } else {
                    //fail
                    mView.get().hideProgressDialog();
                    mView.get().showToastInfo(R.string.common_msg_save_cfg_failed, 0);
                }
            }
        };
        this.model.requestBatchInfo(this.device.getSN(), selectedSNs, handler);
    }

    /**
     * Reads the checked state from the view at call time rather than from roundList; with nothing
     * checked it reports success without sending a request.
     */
    private void saveSelectedDevices() {
        List<String> selectedSNs = new ArrayList<String>();
        for (AboutDSInfo doorbell : mView.get().getDoorbells()) {
            if (doorbell.isChecked()) {
                selectedSNs.add(doorbell.getSn());
            }
        }
        if (selectedSNs.size() > 0) {
            sendSelectedDevices(selectedSNs);
        } else {
            mView.get().showToastInfo(R.string.common_msg_save_cfg_success, 20000);
            mView.get().hideProgressDialog();
            mView.get().refresh();
        }

    }


    @Override
    public void onRefresh() {
        List<DeviceEntity> list = DeviceDao.getInstance(AppContext.getAppProvider().getContext(), AppContext.getUserProvider().getUsername(3)).getAllDeviceListWithNeedWithOutShared(6);
        // Each refresh replaces roundList with new, unchecked entries, so earlier ticks in the
        // view are lost.
        roundList = new ArrayList<>();
        AboutDSInfo info;
        for (DeviceEntity round : list) {
            info = new AboutDSInfo();
            info.setChecked(false);
            info.setSn(round.getSN());
            info.setName(round.getDeviceName());
            roundList.add(info);
        }
        mView.get().showDoorbells(roundList);
    }


    @Override
    public void onBack() {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        List<String> selectedSNs = new ArrayList<>();
        for (AboutDSInfo doorbell : mView.get().getDoorbells()) {
            if (doorbell.isChecked()) {
                selectedSNs.add(doorbell.getSn());
            }
        }


        // The serials gathered above are used only when no index is set; on the configure path,
        // saveSelectedDevices gathers them again after the reply.
        if (curIndex != -1) {
            configureDevice(curIndex);
        } else {
            if (selectedSNs.size() > 0) {
                sendSelectedDevices(selectedSNs);
            } else {
                mView.get().showToastInfo(R.string.common_msg_save_cfg_success, 20000);
                mView.get().hideProgressDialog();
                mView.get().refresh();
            }
        }

    }

    @Override
    public DeviceEntity getDevice() {
        return device;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            this.device = (DeviceEntity) intent.getSerializableExtra("deviceEntity");
        }
    }


    /**
     * On what 1 the reply object must be a Boolean: true continues to the batch save and false
     * reports failure. Any other what shows an error tip chosen from arg1. The progress dialog
     * opened by onBack stays up across the chained save.
     */
    public void configureDevice(final int index) {
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (mView.get().isViewActive()) {
                    if (msg.what == 1) {
                        //Success
                        if ((boolean) msg.obj == true) {
                            callSaveSelected(DeviceSelectPresenter.this);
                        } else {
                            mView.get().hideProgressDialog();
                            mView.get().showToastInfo(R.string.common_msg_save_cfg_failed, 0);
                        }
                    } else {
                        //fail
                        mView.get().hideProgressDialog();
                        mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                    }
                } else {
                    mView.get().hideProgressDialog();
                }
            }
        };
        model.requestDeviceState(device.getSN(), index, handler);

    }

    @Override
    public void selectIndex(int index) {
        curIndex = index;
    }

    /**
     * Runs saveSelectedDevices on the given presenter, which the configure handler passes as its
     * outer instance.
     */
    static void callSaveSelected(DeviceSelectPresenter delegate) {
        delegate.saveSelectedDevices();
    }
}
