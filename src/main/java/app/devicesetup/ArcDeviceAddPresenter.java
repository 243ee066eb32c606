/*
 * Adds a detector to an ARC device in two background steps. dispatchBundleData reads the ARC
 * device, the detector serial and the detector type from the DeviceSettings singleton. It shows
 * the matching name and icon, and enables saving only when the account has at least one ARC
 * device. startScan then loads the ARC device's area rooms and calls pairDevice when none is
 * armed; pairDevice asks the ARC service to add the detector and reports the result to the view.
 * Both steps make their network call in an RxThread task and handle the reply in a handler that
 * first hides the progress dialog.
 */
package app.devicesetup;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;
import app.device4.DeviceSettings;
import com.mm.android.DMSSVDP.R;
import app.ui.SaveView;
import app.ui.ScanPresenter;

/**
 * presenter of adding an arc device
 *
 */
public class ArcDeviceAddPresenter<T extends SaveView> extends BasePresenter<T> implements ScanPresenter {
    private String deviceSn;
    private String deviceType;
    /**
     * Set only by dispatchBundleData; startScan and pairDevice dereference it inside their tasks,
     * so that method must run before either of them.
     */
    private DeviceEntity deviceEntity;// ARC device the detector is added to
    private Context context;

    public ArcDeviceAddPresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    /**
     * Loads the area rooms of the ARC device and pairs the detector
     * only if no enabled area is in mode "p1" or "T".
     */
    @Override
    public void startScan() {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                // What 1 carries the area room list posted by doTask below; any other value is
                // shown as a configuration load failure.
                if (1 == msg.what) {
                    @SuppressWarnings("unchecked")
                    List<AreaRoomBean> arbList = (List<AreaRoomBean>) msg.obj;
                    if ((arbList != null) && (arbList.size() > 0)) {
                        List<AreaRoomBean> setArbList = new ArrayList<>();
                        for (AreaRoomBean arb : arbList) {
                            // The mode match ignores case, so an enabled area in mode "P1" or "t"
                            // also counts, while a disabled area is skipped whatever its mode.
                            // Example: areas (enabled, "p1") and (disabled, "T") give one match,
                            // so pairing is blocked.
                            if ((arb.isEnable()) && (("p1".equalsIgnoreCase(arb.getMode())) || ("T".equalsIgnoreCase(arb.getMode())))) {
                                setArbList.add(arb);
                            }
                        }

                        // Pairing starts only from this branch, so a single armed area is enough
                        // to stop it.
                        if (setArbList.size() > 0) {
                            mView.get().showToastInfo(R.string.defence_is_setting_please_dis, Toast.LENGTH_SHORT);
                        } else {
                            pairDevice();
                        }
                    } else {
                        // A null or empty room list is treated like a failed load, not as "nothing
                        // armed".
                        mView.get().showToastInfo(R.string.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    // business error
                    mView.get().showToastInfo(R.string.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = deviceEntity.getSN();
                String username = deviceEntity.getUserName();
                String password = deviceEntity.getRealPwd();
                // 30 * 1000 = 30000 ms, twice the 15000 ms that pairDevice allows for adding the
                // detector.
                int timeout = 30 * 1000;
                List<AreaRoomBean> arbList = AppContext.getArcService().getAreaRooms(sn, username, password, timeout);
                handler.obtainMessage(1, arbList).sendToTarget();
            }
        };
        new RxThread().createThread(rxSubscribe);
    }

    /**
     * @return true if the ARC device has been loaded
     */
    @Override
    public boolean isScanning() {
        // True once dispatchBundleData has read a non-null ARC device; it does not reflect whether
        // a request is running.
        return deviceEntity != null;
    }

    /**
     * Parental class implementation, loads the device data and shows the detector to add
     * @param bundle Bundle or extra information from previous page
     */
    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        // All three values come from the shared DeviceSettings singleton, not from the bundle, so
        // it must be filled before this page opens.
        deviceEntity = DeviceSettings.getInstance().getArcDevice();
        deviceSn =  DeviceSettings.getInstance().getDeviceSn();
        deviceType =  DeviceSettings.getInstance().getDeviceType();
        // The remote control name and icon are the defaults, so a type that matches no constant
        // still shows them.
        String name = context.getString(R.string.add_detector_find_gatecontrol);
        int resid = R.drawable.devicemanager_adddevice_detector_control_n;
        // deviceType must not be null, and the first contains match wins. For example, a type
        // containing both the door magnetism and the PIR constants is shown as door magnetism.
        if (deviceType.contains(DeviceSettings.DOOR_MAGNETISM_TYPE)) {
            name = context.getString(R.string.add_detector_find_gatemagnetism);
            resid = R.drawable.devicemanager_adddevice_detector_gatemagnetism_n;
        } else if (deviceType.contains(DeviceSettings.PIR_TYPE)) {
            name = context.getString(R.string.add_detector_find_gatepir);
            resid = R.drawable.devicemanager_adddevice_detector_pir_n;
        } else if (deviceType.contains(DeviceSettings.ALARM_BELL_TYPE)) {
            name = context.getString(R.string.add_detector_find_gatewaring);
            resid = R.drawable.devicemanager_adddevice_detector_warning_n;
        } else if (deviceType.contains(DeviceSettings.REMOTE_CONTROL_TYPE)) {
            name = context.getString(R.string.add_detector_find_gatecontrol);
            resid = R.drawable.devicemanager_adddevice_detector_control_n;
        }

        mView.get().showSaveResult(name, deviceSn, resid);
        List<DeviceEntity> devices = DeviceDao.getInstance(AppContext.getAppService().getAppContext(), AppContext.getAccountService().getUsername(3)).getARCDeviceList();
        // Saving stays disabled when the local database holds no ARC device for the current
        // account.
        mView.get().setSaveEnabled(devices.size() > 0);
    }

    /**
     * pair a detector to the ARC device
     */
    public void pairDevice() {
        mView.get().showProgressDialog(R.string.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (1 == msg.what) {
                    // Unboxing requires msg.obj to be a Boolean; doTask below always posts one
                    // with what 1.
                    boolean pairStatus = (Boolean) msg.obj;
                    if (pairStatus) {
                        // pair success
                        DeviceSettings.getInstance().onDevicePaired(deviceEntity);
                        mView.get().showSaved();
                    } else {
                        // pair error
                        mView.get().showToastInfo(R.string.start_pair_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    // business error
                    BusinessException exception = (BusinessException)msg.obj;
                    // Any other what value must carry a BusinessException in obj, which is turned
                    // into a localized message here.
                    String errorTip = UniBusinessErrorTip.getErrorTip(exception, context);
                    mView.get().showToastInfo(errorTip, Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe rxSubscribe = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = deviceEntity.getSN();
                String username = deviceEntity.getUserName();
                String password = deviceEntity.getRealPwd();
                // The detector serial and type are read again from DeviceSettings when the task
                // runs, not taken from the fields set in dispatchBundleData. A later change to the
                // singleton therefore changes what gets paired.
                String devName = DeviceSettings.getInstance().getDeviceSn();
                String currentType = DeviceSettings.getInstance().getDeviceType();

                // The PIR values are the defaults when the type matches none of the four
                // constants; the branches below use the same first-match order as
                // dispatchBundleData.
                String deviceSubType = "PassiveInfrared";
                String deviceCategory = "Defence";
                String deviceModel = "ARD1233-W2";

                if (currentType.contains(DeviceSettings.DOOR_MAGNETISM_TYPE)) {
                    deviceSubType = "DoorMagnetism";
                    deviceCategory = "Magnetomer";
                    deviceModel = "ARD323-W2";
                }
                else if (currentType.contains(DeviceSettings.PIR_TYPE)) {
                    deviceSubType = "PassiveInfrared";
                    deviceCategory = "Defence";
                    deviceModel = "ARD1233-W2";
                }
                else if (currentType.contains(DeviceSettings.ALARM_BELL_TYPE)) {
                    deviceSubType = "AlarmBell";
                    deviceCategory = "AlarmBell";
                    deviceModel = "ARA12-W2";
                }
                else if (currentType.contains(DeviceSettings.REMOTE_CONTROL_TYPE)) {
                    deviceSubType = "RemoteControl";
                    deviceCategory = "RemoteControl";
                    deviceModel = "ARA24-W2";
                }

                // 15 * 1000 = 15000 ms is passed to addArcPart as its timeout.
                int timeout = 15 * 1000;
                boolean bindStatus = AppContext.getArcService().addArcPart(sn, username, password, devName, deviceCategory, deviceSubType, deviceModel, timeout);
                handler.obtainMessage(1, bindStatus).sendToTarget();
            }
        };
        new RxThread().createThread(rxSubscribe);
    }
}
