/*
 * Drives a notice view that picks rings and a ring index for one device and saves them.
 * onActivityResult takes the picks from two child screens and enables the view's action once
 * either is set. loadDevices then saves the rings through a batch request and, if an index was
 * chosen, chains a second request for it before dismissing. setCount sends a separate device-state
 * request, and onSelect asks for confirmation before closing. Every reply arrives on a Handler
 * bound to the calling thread.
 */
package app.devicesetup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.dialog.CommonAlertDialog;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import java.util.ArrayList;

import app.device4.DeviceService;
import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.NoticeView;

public class RingSelectPresenter<T extends NoticeView, F extends DeviceService> extends BasePresenter<T> implements app.ui.DeviceSelectPresenter {

    /**
     * -1 means no ring index was chosen; it comes from the request-99 result and decides whether
     * saveRings chains saveRingIndex.
     */
    private int ringIndex = -1;
    protected F model;
    private Context context;
    private DeviceEntity device;
    /**
     * Starts empty, then is replaced by the request-9 result, which may be null when that extra is
     * absent.
     */
    private ArrayList<String> selectedRings;
    private int volume = -1;


    public RingSelectPresenter(T view, Context context) {
        super(view);
        this.context = context;
        model = (F) new DeviceSettings();
        selectedRings = new ArrayList<>();
    }



    /**
     * Opens the progress dialog, sends count as a device-state request for this device, and closes
     * the dialog on any reply before checking the view. It toasts success only when what is 1 and
     * the Boolean reply is true; a false reply shows nothing, and other codes show an error tip
     * from arg1.
     */
    @Override
    public void setCount(int count) {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if (!mView.get().isViewActive()) {
                    return;
                }
                if (msg.what == 1) {
                    if ((boolean) msg.obj == true) {
                        mView.get().showToastInfo(R.string.common_msg_save_cfg_success);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }
            }
        };
        model.requestDeviceState(device.getSN(), count, handler);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick leaves the current state unchanged.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            selectedRings = (ArrayList<String>) data.getSerializableExtra("selectedRings");
            if (selectedRings != null && selectedRings.size() > 0) {
                mView.get().showTitle(String.valueOf(selectedRings.size()));
            } else {
                mView.get().showTitle(context.getString(R.string.add_device_please_select));
            }
            // The action stays disabled only when there are no rings and no index; e.g. no rings
            // with ringIndex 1 still enables it.
            if ((selectedRings == null || selectedRings.size() <= 0) && ringIndex == -1) {
                mView.get().setEnabled(false);
            } else {
                mView.get().setEnabled(true);
            }
        }

        if (requestCode == 99 && resultCode == Activity.RESULT_OK) {
            ringIndex = data.getIntExtra("index", -1);
            if (ringIndex != -1) {
                // Only indexes 0 to 2 have a label; any other non-negative value leaves the notice
                // as it was, though the action is still enabled below.
                switch (ringIndex) {
                    case 0:
                        mView.get().showNotice("Ringtone 1");
                        break;
                    case 1:
                        mView.get().showNotice("Ringtone 2");
                        break;
                    case 2:
                        mView.get().showNotice("Ringtone 3");
                        break;
                }
            } else {
                mView.get().showNotice(context.getString(R.string.add_device_please_select));
            }
            if ((selectedRings == null || selectedRings.size() <= 0) && ringIndex == -1) {
                mView.get().setEnabled(false);
            } else {
                mView.get().setEnabled(true);
            }
        }
    }

    /**
     * Returns the field itself, so callers see and can change the presenter's list; it may be null
     * after a result without rings.
     */
    @Override
    public ArrayList<String> getNames() {
        return selectedRings;
    }


    /**
     * Requires device and a non-null selectedRings; reply code 20000 counts as success.
     * saveRingIndex opens its own progress dialog, so this handler closes its dialog first.
     */
    public void saveRings() {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 20000) {
                    if (ringIndex != -1) {
                        saveRingIndex();
                    } else {
                        mView.get().showToastInfo(R.string.common_msg_save_cfg_success, 20000);
                        mView.get().dismiss();
                    }
                } else {
                    //fail
                    mView.get().showToastInfo(R.string.common_msg_save_cfg_failed, 0);
                }
            }
        };
        this.model.requestBatchInfo(this.device.getSN(), selectedRings, handler);
    }

    @Override
    public void onSelect() {
        // Confirmation before leaving: the positive button dismisses the whole view, and the
        // negative one closes only this dialog.
        CommonAlertDialog.Builder builder = new CommonAlertDialog.Builder(context);
        builder.setCancelable(false);
        builder.setMessage(R.string.add_device_ds_exit);
        builder.setPositiveButton(R.string.device_add_exit_confirm, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int i) {
                mView.get().dismiss();
            }
        }).setNegativeButton(R.string.common_cancel, new CommonAlertDialog.OnClickListener() {
            @Override
            public void onClick(CommonAlertDialog dialog, int i) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public DeviceEntity getDevice() {
        return device;
    }


    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if (data != null) {
            this.device = (DeviceEntity) data.getSerializableExtra("deviceEntity");
        }
    }


    /**
     * Sends ringIndex for this device. It runs from saveRings after the rings request succeeded,
     * so a failure here shows a toast and leaves the view open.
     */
    public void saveRingIndex() {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        @SuppressLint("HandlerLeak")
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 20000) {
                    //Success
                    mView.get().showToastInfo(R.string.common_msg_save_cfg_success, 20000);
                    mView.get().dismiss();
                } else {
                    //fail
                    mView.get().showToastInfo(R.string.common_msg_save_cfg_failed, 0);
                }
            }
        };
        this.model.requestChannelInfo(this.device.getSN(), ringIndex, handler);
    }

    @Override
    public void selectAt(int index) {
        volume = index;
    }

    @Override
    public void loadDevices() {
        // Entry point for saving: with no rings chosen it only shows a prompt, even when a ring
        // index is set, so saveRingIndex is reached only through a successful rings save.
        if (selectedRings != null && selectedRings.size() > 0) {
            saveRings();
        } else {
            mView.get().showToastInfo(R.string.add_device_about_ds_please_select, 0);
        }
    }
}
