/*
 * Reads and writes device alarm flags for a settings view through the PlayPresenter methods; the
 * names stand as they are. setMute and pausePlay write and read beep-disabled. setFullscreen and
 * capture write and read system-check. setRecord and stopPlay write and read tamper alarm.
 * setSound changes only the local all-defence flag. dispatchIntentData must run first, because
 * every task reads deviceEntity and getTitle reads device. The write methods show a wait dialog
 * and report failures through an LCBusinessHandler. The read methods use a DHBaseHandler with no
 * dialog and ignore any what other than 1. Every request runs on the one shared rxThread.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.dmss.devicemanager.DeviceManagerCommonEvent;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.AppConstant;

import app.contract.PlayPresenter;
import app.contract.SwitchView;
import provider.AppContext;
import app.resources.StringIds;

public class DeviceDefencePresenter<T extends SwitchView>  extends BasePresenter<T> implements PlayPresenter {
    private  Context context;
    private Device device;
    private DeviceEntity deviceEntity;
    /**
     * Created once in the constructor and reused by every request below.
     */
    private RxThread rxThread;

    public DeviceDefencePresenter(T view,Context context) {
        super(view);
        this.context=context;
        rxThread=new RxThread();
    }

    @Override
    public void setMute(final boolean mute) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().setVisibleState(mute);
                    } else {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    BusinessException exception = (BusinessException) msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context, new int[0]), Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = deviceEntity.getSN();
                String username = deviceEntity.getUserName();
                String realPwd = deviceEntity.getRealPwd();
                boolean result = AppContext.arcConfigService().setArcBeepDisabled(sn, username, realPwd, mute, 15*1000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };

        rxThread.createThread(baseRxOnSubscribe);

    }

    @Override
    public void capture() {
        DHBaseHandler handler = new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                if(msg.what == 1){
                    boolean result = (boolean)msg.obj;
                    if(result){
                        mView.get().setBlur(true);
                    }else{
                        mView.get().setBlur(false);
                    }
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = deviceEntity.getSN();
                String username = deviceEntity.getUserName();
                String realPwd = deviceEntity.getRealPwd();
                boolean result = AppContext.arcConfigService().getArcSystemCheckEnable(sn, username, realPwd, 15*1000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);


    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            device = (Device) intent.getSerializableExtra(AppConstant.DEVICE);
            // The cloud SN inside the serialized Device selects the DeviceEntity cached for the
            // current account. This step needs the Device extra to be present.
            deviceEntity = DeviceDao.getInstance(context, AppContext.accountService().getUsername(3)).getDeviceBySN(device.getCloudDevice().getSN());
            // An allDefence of 0 counts as shown, matching setSound, which stores 0 when sound is
            // true.
            mView.get().setLoading(deviceEntity.getAllDefence() == 0);
        }
    }

    @Override
    public String getTitle() {
        // Uses the Device set in dispatchIntentData, so it is only valid after that call.
        return device.getCloudDevice().getSN();
    }

    @Override
    public void stopPlay() {
        DHBaseHandler handler=new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                if(msg.what == 1){
                    boolean result = (boolean)msg.obj;
                    mView.get().setEnabledState(result);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = deviceEntity.getSN();
                String username = deviceEntity.getUserName();
                String realPwd = deviceEntity.getRealPwd();
                boolean result = AppContext.arcConfigService().getArcTamperAlarm(sn, username, realPwd, 15*1000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);



    }

    @Override
    public void setRecord(final boolean record) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler=new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().setEnabledState(record);
                    } else {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    BusinessException exception = (BusinessException) msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context, new int[0]), Toast.LENGTH_SHORT);
                }
            }
        };
        BaseRxOnSubscribe baseRxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = deviceEntity.getSN();
                String username =deviceEntity.getUserName();
                String realPwd = deviceEntity.getRealPwd();
                boolean result = AppContext.arcConfigService().setArcTamperAlarm(sn, username, realPwd, record, 15*1000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }

    @Override
    public void setFullscreen(final boolean fullscreen) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        final LCBusinessHandler handler=new LCBusinessHandler(context) {

            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().setBlur(fullscreen);
                    } else {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, Toast.LENGTH_SHORT);
                    }
                } else {
                    BusinessException exception = (BusinessException) msg.obj;
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip(exception, context, new int[0]), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = deviceEntity.getSN();
                String username =deviceEntity.getUserName();
                String realPwd = deviceEntity.getRealPwd();
                boolean result = AppContext.arcConfigService().setArcSystemCheckEnable(sn, username, realPwd, fullscreen, 15*1000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);


    }

    @Override
    public void setSound(boolean sound) {
        DeviceDao deviceDao = DeviceDao.getInstance(context, AppContext.accountService().getUsername(3));
        if(deviceEntity != null){
            int result = deviceDao.updateDeviceAllDefence(deviceEntity.getSN(), sound ? 0 : 1);
            // If no row was updated, or deviceEntity is null, neither the view nor listeners are
            // told anything.
            if(result > 0){
                mView.get().setLoading(sound);

                Bundle bundle = new Bundle();
                bundle.putBoolean("allDefenceShow", sound);
                // Listeners for this event name receive the new show state in the bundle under
                // "allDefenceShow".
                new DeviceManagerCommonEvent("update_arc_all_defence_show_status", bundle).notifyEvent();
            }
        }

    }

    @Override
    public void pausePlay() {
        DHBaseHandler handler=new DHBaseHandler(mView) {
            @Override
            protected void handleBussiness(Message msg) {
                if(msg.what == 1){
                    boolean result = (boolean)msg.obj;
                    mView.get().setVisibleState(result);
                }
            }
        };

        BaseRxOnSubscribe baseRxOnSubscribe=new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = deviceEntity.getSN();
                String username = deviceEntity.getUserName();
                String realPwd = deviceEntity.getRealPwd();

                boolean result = AppContext.arcConfigService().getArcBeepDisabled(sn, username, realPwd, 15*1000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        rxThread.createThread(baseRxOnSubscribe);
    }
}
