/*
 * Presenter that drives access actions for a Device through a DeviceAccessModelImpl, with a
 * DHBaseHandler per request that treats msg.what == 1 as success. removeDevice calls openAccess,
 * updateDeviceState calls getOpenRecords, and setDeviceVisible calls queryAccessInfo.
 * dispatchBundleData chooses the device the view shows: first the passed device, then the one
 * whose IP is stored in AppContext.accessConfig(), then the first device from DeviceManager. It
 * writes the chosen IP back, so later calls without a device reuse it.
 */
package app.device.presenter;

import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.cloud.db.DeviceManager;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.utils.LogUtil;

import app.contract.AccessRecordView;
import app.contract.DevicePresenter;
import app.devicecontrol.DeviceAccessModel;
import app.devicecontrol.DeviceAccessModelImpl;
import app.resources.StringIds;

import provider.AppContext;

import java.util.ArrayList;
import java.util.List;

public class DeviceAccessPresenter<T extends AccessRecordView, M extends DeviceAccessModel> extends BasePresenter<T> implements DevicePresenter {

    protected M model;
    /**
     * Set when removeDevice starts and read by its handler to time the dialog.
     */
    private long startTime;

    public DeviceAccessPresenter(T view) {
        super(view);
        model = (M) new DeviceAccessModelImpl();
    }

    @Override
    public void removeDevice(Device device) {
        startTime = System.currentTimeMillis();
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        DHBaseHandler accessRecordHandler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {

                // keep the progress dialog visible for at least 1.5 s
                final long delayTime = System.currentTimeMillis() - startTime > 1500 ? 0 : 1500;
                // delayTime is 0 once more than 1500 ms have passed, and otherwise a full 1500 ms
                // rather than the remainder. A reply at 400 ms closes the dialog 1500 ms later, at
                // about 1900 ms, while a reply at 2000 ms closes it at once.
                postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        mView.get().cancelProgressDialog();
                    }
                }, delayTime);
                // The loading state is updated right away, while the dialog closes only after the
                // delay.
                if (msg.what == 1) {
                    Boolean boData = (Boolean) msg.obj;
                    mView.get().setAccessLoading(boData);
                } else {
                    mView.get().showToastInfo(StringIds.open_access_failed);
                    mView.get().setAccessLoading(false);

                }

            }
        };
        model.openAccess(device, accessRecordHandler);

    }


    @Override
    public void dispatchBundleData(Bundle bundleData) {
        super.dispatchBundleData(bundleData);
        if (bundleData != null) {


            Device device = (Device) bundleData.getSerializable("device");
            // play_show_settings defaults to true when the bundle lacks it; setAccessEnabled is
            // called only when a device was passed in.
            boolean isPlayShowSetting = bundleData.getBoolean("play_show_settings", true);
            // Read before any branch writes it, so it holds the IP saved by an earlier call.
            String ip = AppContext.accessConfig().getAccessDeviceIp();

            if (device != null) {
                // An explicit device takes priority, and its IP is saved for later calls that
                // arrive without one.
                AppContext.accessConfig().setAccessDeviceIp(device.getIp());
                mView.get().showAccessDevice(device);
                mView.get().setAccessEnabled(isPlayShowSetting);
            } else {
                if (ip != null) {
                    // The stored IP is matched against the devices from DeviceManager, and the
                    // first match is shown.
                    List<Device> allDevice = DeviceManager.instance().getAllDevice(4);
                    for (int i = 0; i < allDevice.size(); i++) {
                        if (ip.equals(allDevice.get(i).getIp())) {
                            mView.get().showAccessDevice(allDevice.get(i));
                            device = allDevice.get(i);
                            break;
                        }
                    }
                    // No device matched the stored IP, so the first device is shown and its IP
                    // stored, or the view refreshes if the list is empty. For example, if three
                    // devices exist and none matches, device 0 is shown and its IP saved.
                    if (device == null) {
                        if (allDevice.size() == 0) {
                            mView.get().refreshAccessRecords();
                            return;
                        }
                        mView.get().showAccessDevice(allDevice.get(0));
                        AppContext.accessConfig().setAccessDeviceIp(allDevice.get(0).getIp());
                    }
                } else {
                    List<Device> allDevice = DeviceManager.instance().getAllDevice(4);
                    if (allDevice == null || allDevice.size() == 0) {
                        mView.get().refreshAccessRecords();
                    } else {
                        mView.get().showAccessDevice(allDevice.get(0));
                        AppContext.accessConfig().setAccessDeviceIp(allDevice.get(0).getIp());
                    }
                }

            }
        }
    }


    @Override
    public void updateDeviceState(Device device, int decodeType, boolean isGuard) {
        LogUtil.d("dev","getAccessDeviceOpenRecords device:"+device+"--count:"+decodeType+"--showLoading:"+isGuard);
        // A null device returns without sending a request or touching the view.
        if (device == null) {
            return;
        }
        DHBaseHandler accessRecordHandler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {

                    // Records arrive in the message Bundle under openRecords; a null Bundle only
                    // hides the dialog.
                    Bundle b = msg.getData();
                    if (b != null) {
                        ArrayList openRecords = b.getParcelableArrayList("openRecords");
                        mView.get().showAccessList(openRecords);
                    }


                } else {
                    // On failure, an Integer in obj goes to selectAccessRecord; anything else
                    // becomes -1.
                    if (msg.obj instanceof Integer) {
                        mView.get().selectAccessRecord(((Integer) msg.obj).intValue());
                    } else {
                        mView.get().selectAccessRecord(-1);
                    }
                }

            }
        };
        model.getOpenRecords(device, accessRecordHandler, decodeType);
    }


    @Override
    public void setDeviceVisible(final Device device, boolean show) {

        if (device == null) {
            return;
        }

        // The dialog is shown only when show is true, and the handler hides it only on failure;
        // success does not hide it here.
        if (show) {
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        }
        DHBaseHandler accessRecordHandler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                if (msg.what == 1) {
                    // arg1 and arg2 are passed unchanged to showAccessDetail.
                    mView.get().showAccessDetail(device, msg.arg1, msg.arg2);
                } else {
                    mView.get().hideProgressDialog();

                    if (msg.obj instanceof Integer) {
                        mView.get().showAccessCount(((Integer) msg.obj).intValue());
                    } else {
                        mView.get().showAccessCount(-1);
                    }
                }
            }
        };

        model.queryAccessInfo(device, accessRecordHandler);
    }

}
