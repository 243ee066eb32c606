/*
 * Drives the edit screen for one part attached to a device, holding the device, the part and the
 * part's info read from an Intent or a Bundle. Toggles from the view become model requests, and
 * plain edits only change the local info object. Most remote setters read the device's serial,
 * user name and password, show a wait dialog and pass the part serial plus a handler to one model
 * call. The handler re-enables the part controls, hides the dialog, then either posts a
 * DeviceManagerCommonEvent and toggles the matching switch, or shows a toast. Remote methods do
 * nothing until a dispatch method has set the device.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.ArcPartUpgrade;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import app.contract.ArcPartView;
import app.devicecontrol.ArcPartModel;
import app.devicecontrol.DeviceSettingsImpl;
import provider.AppContext;
import app.resources.StringIds;

public class ArcPartEditPresenter<T extends ArcPartView, M extends ArcPartModel> extends BasePresenter<T> {
    /**
     * Created in the constructor as a DeviceSettingsImpl cast to M; because of erasure that cast
     * is not checked when the presenter is built.
     */
    protected M                 model;
    /**
     * Set only by dispatchIntentData or dispatchBundleData; while it is null every remote method
     * below returns without doing anything.
     */
    private DeviceEntity        device;
    /**
     * Supplies the part serial that every model call and the upgrade query target.
     */
    private AlarmPartEntity     devicePart;
    /**
     * Local settings model that the non-remote setters edit and createBundle carries forward.
     */
    private ArcPartInfo         arcPartInfo;

    public ArcPartEditPresenter(T view) {
        super(view);
        model = (M) new DeviceSettingsImpl();
    }

    /**
     * Asks the model to remove this part from the device. Only a result with what equal to 1 and a
     * true payload counts as a deletion; any other result gets the same failure toast.
     */
    public void deleteArcPart() {
        if (device != null) {
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler delPartHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    // Runs first on every outcome so the controls come back whatever the result.
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        boolean success = (Boolean) (msg.obj);
                        LogUtil.d("ArcPartEditPresenter", "deleteArcPart result:" + msg.obj);
                        // Re-reads the device field when the result arrives, so a device cleared
                        // in the meantime is reported as a failure.
                        if (success && device != null) {
                            mView.get().onPartDeleted(device.toDevice());
                        } else {
                            mView.get().showToastInfo(StringIds.play_module_delete_failed);
                        }
                    } else {
                        mView.get().showToastInfo(StringIds.play_module_delete_failed);
                    }
                }
            };

            // The request is keyed by the device's credentials plus the serial of the part to
            // remove.
            model.removeDevice(sn, userName, password, devicePart.getSn(), delPartHandler);
        }
    }

    /**
     * Fetches upgrade data for the part on a worker thread created by RxThread. No wait dialog is
     * shown, and the handler acts only on what 1, so any other result leaves the view unchanged.
     */
    public void checkArcPartUpgrade() {
        if (device != null) {
            // Declared final so the anonymous subscriber below can post its result to it.
            final DHBaseHandler getUpgradeHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    if (1 == msg.what) {
                        ArcPartUpgrade upgrade = (ArcPartUpgrade) msg.obj;
                        mView.get().showUpgradeInfo(upgrade);
                    }
                }
            };

            BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(getUpgradeHandler) {
                @Override
                public void doTask() throws BusinessException {
                    ArcPartUpgrade upgrade = AppContext.getDeviceService().getArcPartUpgrade(device.getSN(), devicePart.getSn(), 30000);
                    // Uses what 1, the value the handler above treats as success; sendToTarget
                    // hands the message to the handler's own looper rather than running the
                    // callback on the worker thread.
                    getUpgradeHandler.obtainMessage(1, upgrade).sendToTarget();
                }
            };
            new RxThread().createThread(rxOnSubscribe);
        }
    }

    /**
     * Writes under the same three keys that dispatchBundleData reads, so the state survives a save
     * and restore; null fields are stored as null.
     */
    public Bundle createBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);
        bundle.putSerializable("device_part", devicePart);
        bundle.putSerializable("ArcPartInfo", arcPartInfo);
        return bundle;
    }

	/**
	 * Returns an empty string rather than null when no part has been received.
	 */
	public String getPartSn() {
        if (devicePart != null) {
            return devicePart.getSn();
        }
	    return "";
    }

    /**
     * Unlike the other switch setters, success here depends only on what being 1; the payload is
     * never read. A failed call shows text_get_failed instead of device_function_control_failed.
     */
    public void setSosAlarm(final boolean status) {
        if (device != null) {
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            LogUtil.d("ArcPartEditPresenter", "mPartSn:" + devicePart + "--sn:" + sn + "--userName:" + userName);

            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler sosAlarmHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("bool_param", status);
                        // Listeners receive the requested value under bool_param; status is
                        // captured as final so the handler can read it later.
                        EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_sosalarm", bundle));
                        // The view is asked to toggle the switch and is not given status, so its
                        // current state decides the result.
                        mView.get().toggleSosAlarmSwitch();
                    } else {
                        mView.get().showToastInfo(StringIds.text_get_failed);
                    }
                }
            };
            model.updateSmartDevice(sn, userName, password, devicePart.getSn(), status, sosAlarmHandler);
        }
    }

    public void showPartInfo() {
        if (arcPartInfo != null) {
            mView.get().showPartInfo(arcPartInfo);
        }
    }

    public void showPartType() {
        if (devicePart != null) {
            mView.get().showPartType(devicePart.getType());
        }
    }

	/**
	 * Changes only the local info object and the view. No model call is made, so the value leaves
	 * this presenter only through arcPartInfo, for example via createBundle.
	 */
	public void changeDuration(int duration) {
        arcPartInfo.setDuration(duration);
        mView.get().showAlarmDuration(duration);
    }

	/**
	 * Sends the single-alarm linkage switch through model.setDeviceVideo and follows the shared
	 * pattern: a true payload posts the event and toggles the switch, and a false payload or any
	 * other what shows the control-failed toast.
	 */
	public void setAlarmLinkageSingle(final boolean status) {

        if (device != null) {
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            LogUtil.d("ArcPartEditPresenter", "mPartSn:" + devicePart + "--sn:" + sn + "--userName:" + userName);

            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler alarmLinkageSingleHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();

                    if (msg.what == 1) {
                        boolean isSuccess = (Boolean) msg.obj;
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bool_param", status);
                            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_alarmlinkagesingle", bundle));
                            mView.get().toggleAlarmLinkageSignalSwitch();
                        } else
                            mView.get().showToastInfo(StringIds.device_function_control_failed);
                    } else {
                        mView.get().showToastInfo(StringIds.device_function_control_failed);
                    }

                }
            };
            model.setDeviceVideo(sn, userName, password, devicePart.getSn(), status, alarmLinkageSingleHandler);
        }

    }

    /**
     * Renames both local copies, each only if present, and updates the view even when neither copy
     * exists.
     */
    public void renamePart(String name) {
		if(devicePart != null) {
            devicePart.setName(name);
        }
		if(arcPartInfo!=null) {
            arcPartInfo.setName(name);
        }
        mView.get().showPartName(name);
    }

    /**
     * Sends the 24-hour defence switch through model.setDeviceEnabled. It is the only remote
     * setter here that writes a successful result back into arcPartInfo, so a later createBundle
     * carries the new full-day value.
     */
    public void setDefenceSwitch24h(final boolean status) {

        if (device != null) {

            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            LogUtil.d("ArcPartEditPresenter", "mPartSn:" + devicePart + "--sn:" + sn + "--userName:" + userName);

            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler defenceSwitch24hHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();

                    if (msg.what == 1) {
                        boolean isSuccess = (Boolean) msg.obj;
                        if (isSuccess) {

                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bool_param", status);
                            // Adds the part serial to the event so listeners can tell which part
                            // changed.
                            bundle.putString("alarmPartSN", devicePart.getSn());

                            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_defenceswitch24h", bundle));
                            if (arcPartInfo != null) {
                                arcPartInfo.setFullDayAlarm(status);
                            }
                            mView.get().toggleDefence24hSwitch();
                        } else {
                            mView.get().showToastInfo(StringIds.device_function_control_failed);
                        }
                    } else {
                        mView.get().showToastInfo(StringIds.device_function_control_failed);
                    }

                }
            };
            model.setDeviceEnabled(sn, userName, password, devicePart.getSn(), status, defenceSwitch24hHandler);
        }

    }

    /**
     * Argument order matters: id becomes the disable delay and id2 the enable delay. Both are
     * stored locally only.
     */
    public void setArmingDelays(int id, int id2) {
        arcPartInfo.setDisableDelay(id);
        arcPartInfo.setEnableDelay(id2);
    }

    /**
     * Sends the external-detector-access switch through model.setDeviceState; success and failure
     * follow the shared pattern.
     */
    public void setExternalDetectorAccess(final boolean status) {

        if (device != null) {
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            LogUtil.d("ArcPartEditPresenter", "mPartSn:" + devicePart + "--sn:" + sn + "--userName:" + userName);

            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler externalDetectorAccessHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        boolean isSuccess = (Boolean) msg.obj;
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bool_param", status);
                            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_externaldetectoraccess", bundle));
                            mView.get().toggleExternalDetectorAccessSwitch();
                        } else {
                            mView.get().showToastInfo(StringIds.device_function_control_failed);
                        }
                    } else {
                        mView.get().showToastInfo(StringIds.device_function_control_failed);
                    }

                }
            };
            model.setDeviceState(sn, userName, password, devicePart.getSn(), status, externalDetectorAccessHandler);
        }
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            device = (DeviceEntity) bundle.getSerializable("device");
            devicePart = (AlarmPartEntity) bundle.getSerializable("device_part");
            arcPartInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            device = (DeviceEntity) intent.getSerializableExtra("device");
            devicePart = (AlarmPartEntity) intent.getSerializableExtra("device_part");
            LogUtil.d("ArcPartEditPresenter", "mPartSn:" + devicePart + "--mDevice:" + device);
            arcPartInfo = (ArcPartInfo) intent.getSerializableExtra("ArcPartInfo");
        }
    }

    /**
     * Sends the home-mode-start switch through model.setDeviceAlarm and posts
     * device_arc_part_modify_homemodestartswitch on a true result.
     */
    public void setHomeModeStart(final boolean status) {
        if (device != null) {
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            LogUtil.d("ArcPartEditPresenter", "mPartSn:" + devicePart + "--sn:" + sn + "--userName:" + userName);
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler homeModeStartHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        boolean isSuccess = (Boolean) msg.obj;
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bool_param", status);
                            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_homemodestartswitch", bundle));
                            mView.get().toggleHomeModeStartSwitch();
                        } else
                            mView.get().showToastInfo(StringIds.device_function_control_failed);

                    } else {
                        mView.get().showToastInfo(StringIds.device_function_control_failed);
                    }

                }
            };
            model.setDeviceAlarm(sn, userName, password, devicePart.getSn(), status, homeModeStartHandler);
        }
    }

    /**
     * Sends the home-mode switch through model.setDeviceOption; the event name differs from
     * setHomeModeStart only by the missing start suffix.
     */
    public void setHomeMode(final boolean status) {
        if (device != null) {
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            LogUtil.d("ArcPartEditPresenter", "mPartSn:" + devicePart + "--sn:" + sn + "--userName:" + userName);
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler homeModeHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        boolean isSuccess = (Boolean) msg.obj;
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bool_param", status);
                            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_homemodeswitch", bundle));
                            mView.get().toggleHomeModeSwitch();
                        } else
                            mView.get().showToastInfo(StringIds.device_function_control_failed);
                    } else {
                        mView.get().showToastInfo(StringIds.device_function_control_failed);
                    }

                }
            };

            model.setDeviceOption(sn, userName, password, devicePart.getSn(), status, homeModeHandler);
        }
    }

    /**
     * Sends the LED indication switch through model.setDeviceFlag; success and failure follow the
     * shared pattern.
     */
    public void setLedIndication(final boolean status) {
        if (device != null) {
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            LogUtil.d("ArcPartEditPresenter", "mPartSn:" + devicePart + "--sn:" + sn + "--userName:" + userName);
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler ledIndicationHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        boolean isSuccess = (Boolean) msg.obj;
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bool_param", status);
                            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_ledindication", bundle));
                            mView.get().toggleLedIndicationSwitch();
                        } else
                            mView.get().showToastInfo(StringIds.device_function_control_failed);
                    } else {
                        mView.get().showToastInfo(StringIds.device_function_control_failed);
                    }

                }
            };
            model.setDeviceFlag(sn, userName, password, devicePart.getSn(), status, ledIndicationHandler);
        }
    }

    /**
     * Sends the video alarm linkage switch through model.bindDevice; success and failure follow
     * the shared pattern.
     */
    public void setAlarmLinkageVideo(final boolean status) {
        if (device != null) {
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            LogUtil.d("ArcPartEditPresenter", "mPartSn:" + devicePart + "--sn:" + sn + "--userName:" + userName);

            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler alarmLinkageVideoHandler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();

                    if (msg.what == 1) {
                        boolean isSuccess = (Boolean) msg.obj;
                        if (isSuccess) {
                            Bundle bundle = new Bundle();
                            bundle.putBoolean("bool_param", status);
                            EventBus.getDefault().post(new DeviceManagerCommonEvent("device_arc_part_modify_alarmlinkagevideo", bundle));
                            mView.get().toggleAlarmLinkageVideoSwitch();
                        } else
                            mView.get().showToastInfo(StringIds.device_function_control_failed);
                    } else {
                        mView.get().showToastInfo(StringIds.device_function_control_failed);
                    }

                }
            };
            model.bindDevice(sn, userName, password, devicePart.getSn(), status, alarmLinkageVideoHandler);
        }
    }

    /**
     * Stores the index as the part's rssi locally and shows the same index as launch power; no
     * request is sent.
     */
    public void setSignalStrength(int index) {
        arcPartInfo.setRssi(index);
        mView.get().showLaunchPower(index);
    }

    /**
     * Stores the value locally only; unlike setSignalStrength it does not update the view.
     */
    public void setSensitivity(int val) {
        arcPartInfo.setSensitivity(val);
    }

    /**
     * Replaces any existing subsystem list with a one-element list, for example groupId 3 gives
     * [3] and drops earlier entries. It does nothing when no info object is held.
     */
    public void setSubSystem(int groupId) {
        if (arcPartInfo != null) {
            List<Integer> subSystems =new ArrayList<>();
            subSystems.add(groupId);
            arcPartInfo.setSubSystems(subSystems);
        }
    }

    /**
     * Stores both values locally in one step; no request is sent and the view is not updated.
     */
    public void setVolumeAndBeep(int volume, boolean isSupportBeep) {
        arcPartInfo.setVolume(volume);
        arcPartInfo.setBeepIndication(isSupportBeep);
    }
}
