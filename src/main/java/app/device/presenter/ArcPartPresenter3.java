/*
 * Presenter for one alarm part of a device. It takes the device, the part and the part's
 * ArcPartInfo from an Intent or a restored Bundle, and toBundle writes the same three keys back so
 * that state can round-trip. The set methods only edit the cached ArcPartInfo in memory and mostly
 * hand it straight back to the view's showPartInfo; none of them sends anything to the device.
 * refreshArcPart and renamePart go through the model with a handler that updates the view.
 * checkAreaRoomsEnabled loads area data on a background thread when none came with the Intent. A
 * dispatch method must run first, because the calls that reach the model or the network return
 * without doing anything while device is null.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.arc.ArcPartInfo;
import com.mm.android.mobilecommon.entity.arc.AreaRoomBean;
import com.mm.android.mobilecommon.entity.cloud.AlarmPartEntity;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import app.contract.AlarmPartView2;
import app.devicecontrol.ArcPartModel;
import app.devicecontrol.DeviceSettingsImpl;
import provider.AppContext;
import app.resources.StringIds;

public class ArcPartPresenter3<T extends AlarmPartView2, M extends ArcPartModel> extends BasePresenter<T> {
    /**
     * Always a DeviceSettingsImpl, set in the constructor; the cast to M is unchecked, so the type
     * argument callers choose does not change which implementation is used.
     */
    protected M model;
    private AlarmPartEntity alarmPart;
    private DeviceEntity device;
    /**
     * Working copy of the part configuration: the set methods mutate it in place and
     * refreshArcPart replaces it with the fetched object; it stays null until a dispatch or a
     * refresh supplies it.
     */
    private ArcPartInfo arcPartInfo;
    /**
     * Area list handed over in the Intent under allAreaDatas; it serves only as a cache for
     * checkAreaRoomsEnabled, is never filled by the fetch there and is not stored by toBundle.
     */
    private ArrayList<AreaRoomBean> areaRooms = null;

    public ArcPartPresenter3(T mView) {
        super(mView);
        model = (M) new DeviceSettingsImpl();
    }


    /**
     * 设置外置报警使能
     *
     * @param enable 外置报警使能
     */
    public void setExtAlarmEnable(boolean enable) {
        // Same pattern as most setters here: the change is applied only when a config is loaded,
        // but showPartInfo is called regardless, so the view can receive null.
        if (arcPartInfo != null) {
            arcPartInfo.setExtAlarmEnable(enable);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置延时使能
     *
     * @param enable 延时使能
     */
    public void setDelayEnable(boolean enable) {
        if (arcPartInfo != null) {
            arcPartInfo.setDelayEnable(enable);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置布防模式
     *
     * @param atHome 在家配置
     */
    public void setArmProfile(boolean atHome) {
        // Replaces the whole profile list with a single entry, AtHome for true and Outdoor
        // otherwise, so any profiles stored before are dropped.
        if (arcPartInfo != null) {
            List<String> list = new ArrayList<>();
            if (atHome) {
                list.add("AtHome");
            } else {
                list.add("Outdoor");
            }
            arcPartInfo.setArmProfile(list);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置灯光使能
     *
     * @param enable 灯光使能
     */
    public void setLedIndication(boolean enable) {
        if (arcPartInfo != null) {
            arcPartInfo.setLedIndication(enable);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置信号强度
     *
     * @param rssi 信号强度
     */
    public void setRssi(int rssi) {
        if (arcPartInfo != null) {
            arcPartInfo.setRssi(rssi);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置SOS功能
     *
     * @param enable SOS使能
     */
    public void setSosEnable(boolean enable) {
        if (arcPartInfo != null) {
            arcPartInfo.setSosEnable(enable);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置灵敏度
     * @param sensitivity 灵敏度
     */
    public void setSensitivity(int sensitivity) {
        if (arcPartInfo != null) {
            arcPartInfo.setSensitivity(sensitivity);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置所属分组
     * @param subsystems 所属分组
     */
    public void setSubSystems(int subsystems) {
        if (arcPartInfo != null) {
            // Wraps the single group number in a one-element list, discarding any groups stored
            // before.
            List<Integer> list = new ArrayList<>();
            list.add(subsystems);
            arcPartInfo.setSubSystems(list);
        }
    }

    /**
     * 设置音量/提示音
     * @param volume 音量
     * @param enable 是否有提示音
     */
    public void setVolumeAndBeep(int volume, boolean enable) {
        // Both values are written together, so a caller changing only the volume must pass the
        // current beep flag to keep it.
        if (arcPartInfo != null) {
            arcPartInfo.setVolume(volume);
            arcPartInfo.setBeepIndication(enable);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    @Override
    public void dispatchBundleData(Bundle bundle) {
        // Restores the three objects saved by toBundle under the same keys; areaRooms is not part
        // of the bundle, so after a restore checkAreaRoomsEnabled falls back to fetching.
        super.dispatchBundleData(bundle);
        if (bundle != null) {
            device = (DeviceEntity) bundle.getSerializable("device");
            alarmPart = (AlarmPartEntity) bundle.getSerializable("device_part");
            arcPartInfo = (ArcPartInfo) bundle.getSerializable("ArcPartInfo");
        }
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // Each field is overwritten from the extras, so an Intent missing a key clears a value set
        // earlier, and a missing allAreaDatas leaves areaRooms null, which checkAreaRoomsEnabled
        // treats like an empty list.
        if (intent != null) {
            areaRooms = (ArrayList<AreaRoomBean>) intent.getSerializableExtra("allAreaDatas");
            device = (DeviceEntity) intent.getSerializableExtra("device");
            alarmPart = (AlarmPartEntity) intent.getSerializableExtra("device_part");
            LogUtil.d("ArcPartPresenter", "mPartSn:" + alarmPart + "--mDevice:" + device);
            arcPartInfo = (ArcPartInfo) intent.getSerializableExtra("ArcPartInfo");
        }
    }

    /**
     * Tells the view whether any area is armed. hidePartLoading is called only for a non-empty
     * list with no armed area. Does nothing when device is null.
     */
    public void checkAreaRoomsEnabled() {
        if (device == null) {
            return;
        }
        // The handler closes this dialog on every branch before looking at the result.
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                // what 1 carries the area list; any other what is reported as a failure to read
                // the configuration.
                if (1 == msg.what) {
                    List<AreaRoomBean> allAreaDatas = (List<AreaRoomBean>) msg.obj;
                    if (allAreaDatas != null && allAreaDatas.size() > 0) {
                        List<AreaRoomBean> enableList = new ArrayList<>();
                        for (AreaRoomBean data : allAreaDatas) {
                            // An area counts as armed when it is enabled and its mode equals p1 or
                            // T, ignoring case; for example, enabled areas with modes P1 and x
                            // give one armed area, so the disarm-first toast is shown.
                            if (data.isEnable() && ("p1".equalsIgnoreCase(data.getMode()) || "T".equalsIgnoreCase(data.getMode()))) {
                                enableList.add(data);
                            }
                        }
                        // 有已布防的区域时提示先撤防
                        if (enableList.size() > 0) {
                            mView.get().showToastInfo(StringIds.defence_is_setting_please_dis, Toast.LENGTH_SHORT);
                        } else {
                            mView.get().hidePartLoading();
                        }
                    } else {
                        // A successful reply with a null or empty list is reported the same way as
                        // a failed request.
                        mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, Toast.LENGTH_SHORT);
                }
            }
        };

        // A non-empty cached list is posted straight to the handler with no network access;
        // otherwise the list is fetched on a new RxThread.
        if (areaRooms != null && areaRooms.size() != 0){
            handler.obtainMessage(1, areaRooms).sendToTarget();
        }else {
            BaseRxOnSubscribe request = new BaseRxOnSubscribe(handler) {
                @Override
                public void doTask() throws BusinessException {
                    String password = device.getRealPwd();
                    // The fetched list goes only to the handler and is not kept in areaRooms, so
                    // each call without Intent data fetches again.
                    ArrayList<AreaRoomBean> data = AppContext.businessService().getAreaRooms(device.getSN(), device.getUserName(), password, 30000);
                    handler.obtainMessage(1, data).sendToTarget();
                }
            };
            RxThread rxThread = new RxThread();
            rxThread.createThread(request);
        }

    }

    /**
     * Fetches the part configuration through the model with the device credentials and the part
     * serial; alarmPart is dereferenced here, so it must be set whenever device is.
     */
    public void refreshArcPart() {
        if (device != null) {
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();

            LogUtil.d("ArcPartPresenter", "mPartSn:" + alarmPart + "--sn:" + sn + "--userName:" + userName);
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    // Re-enables the part controls and closes the dialog whether the fetch
                    // succeeded or not.
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        ArcPartInfo arcPartInfo = (ArcPartInfo) msg.obj;
                        // Assigns the outer field, which the local shadows, so later set calls
                        // edit the freshly fetched configuration.
                        ArcPartPresenter3.this.arcPartInfo = arcPartInfo;
                        mView.get().showPartInfo(arcPartInfo);
                    } else {
                        mView.get().showToastInfo(StringIds.text_get_failed);
                    }
                }
            };
            model.getPartInfo(sn, userName, password, alarmPart.getSn(), handler);
        }

    }

    /**
     * Returns an empty string rather than null when no part was supplied.
     */
    public String getPartName() {
        if (alarmPart != null) {
            return alarmPart.getName();
        }
        return "";
    }

    /**
     * Packs the current state for saving; arcPartInfo may carry edits made by the set methods that
     * were never sent to the device.
     */
    public Bundle toBundle() {
        Bundle data = new Bundle();
        data.putSerializable("device", device);
        data.putSerializable("device_part", alarmPart);
        data.putSerializable("ArcPartInfo", arcPartInfo);
        return data;
    }

    public void renamePart(final String name) {
        if (device != null) {
            String sn = device.getSN();
            String userName = device.getUserName();
            String password = device.getRealPwd();
            mView.get().showProgressDialog(StringIds.common_msg_wait, false);
            DHBaseHandler handler = new DHBaseHandler(mView) {
                @Override
                protected void handleBussiness(Message msg) {
                    mView.get().setPartEnabled(true);
                    mView.get().hideProgressDialog();
                    if (msg.what == 1) {
                        // msg.obj carries the rename result as a Boolean; on success the view gets
                        // the device, the new name and the part serial, while alarmPart keeps its
                        // old name unless setName is also called.
                        boolean result = (boolean) msg.obj;
                        LogUtil.d("ArcPartPresenter", "modifyArcPartName result:" + msg.obj);
                        if (result) {
                            mView.get().showPartDevice(device.toDevice(), name, alarmPart.getSn());
                        } else {
                            mView.get().showToastInfo(StringIds.emap_save_failed);
                        }
                    } else {
                        mView.get().showToastInfo(StringIds.emap_save_failed);
                    }
                }
            };
            model.renameDevice(sn, userName, password, alarmPart.getSn(), name, handler);
        }
    }

    public void showPartDetail() {
        mView.get().showPartEntity(alarmPart);
    }

    /**
     * Asks the view for part-type specific error handling when a part is known, and for the
     * loading state when the device is shared (getIsShared equals 1); both can happen in one call.
     */
    public void showPartInfo() {
        if (alarmPart != null) {
            mView.get().showPartError(alarmPart.getType());
        }
        if (device != null && device.getIsShared() == 1) {
            mView.get().showPartLoading();
        }
    }

    /**
     * 设置持续时间
     *
     * @param duration 持续时间
     */
    public void setDuration(int duration) {
        if (arcPartInfo != null) {
            arcPartInfo.setDuration(duration);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置响铃使能
     *
     * @param enable 是否打开
     */
    public void setBellEnable(boolean enable) {
        if (arcPartInfo != null) {
            // Stores a one-element list holding -1 when enabled and -2 when disabled; these are
            // the only two values produced here.
            ArrayList<Integer> list = new ArrayList<>();
            if (enable) {
                list.add(-1);
            } else {
                list.add(-2);
            }
            arcPartInfo.setBellEnable(list);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置录像使能
     *
     * @param enable 录像使能开关
     */
    public void setRecordEnable(boolean enable) {
        // Updates only the cached config; the view is not refreshed.
        if (arcPartInfo != null) {
            arcPartInfo.setRecordEnable(enable);
        }
    }

    /**
     * 设置名字
     *
     * @param name 名称
     */
    public void setName(String name) {
        // Renames both the part entity and its config so getPartName and showPartInfo agree;
        // nothing is sent to the device here, renamePart does that.
        if (alarmPart != null) {
            alarmPart.setName(name);
        }
        if (arcPartInfo != null) {
            arcPartInfo.setName(name);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置全天报警
     *
     * @param enable 是否全天报警
     */
    public void setFullDayAlarm(boolean enable) {
        if (arcPartInfo != null) {
            arcPartInfo.setFullDayAlarm(enable);
        }
        mView.get().showPartInfo(arcPartInfo);
    }

    /**
     * 设置布撤防延时
     *
     * @param disarm 撤防延时
     * @param arm    布防延时
     */
    public void setDelays(int disarm, int arm) {
        // Argument order is disarm then arm, mapped to DisableDelay and EnableDelay; for example
        // setDelays(10, 30) sets a disarm delay of 10 and an arm delay of 30.
        if (arcPartInfo != null) {
            arcPartInfo.setDisableDelay(disarm);
            arcPartInfo.setEnableDelay(arm);
        }
        mView.get().showPartInfo(arcPartInfo);
    }
}
