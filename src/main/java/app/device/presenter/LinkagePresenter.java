/*
 * Reads and writes a device's white-light linkage switch and brightness gear through the device
 * API, with the device taken from a bundle or an intent. Each call builds a BaseRxOnSubscribe task
 * that runs on the shared RxThread and posts its result to one of three handler fields:
 * stateHandler for the switch-state query, switchHandler for the switch write and gearHandler for
 * the gear list. gear is shared by gearHandler, selectChannel and getSelectedCount, so whichever
 * of a query result or a user choice comes last wins.
 */
package app.device.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.entity.GearInfo;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.AbilityStatusInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.contract.ChannelSelectPresenter;
import app.contract.RecordPlanView;
import provider.AppContext;
import app.resources.StringIds;

/**
 * @desc 联动设置逻辑处理层
 */
public class LinkagePresenter<T extends RecordPlanView> extends BasePresenter<T> implements ChannelSelectPresenter {
    private Device device;
    private RxThread rxThread;
    /**
     * Brightness gear value. It is set from the first entry of the gear query or by selectChannel,
     * and read by getSelectedCount.
     */
    private int gear;//选择的

    public LinkagePresenter(T baseView) {
        super(baseView);
        rxThread = new RxThread();
    }

    @Override
    public void dispatchBundleData(Bundle data) {
        if(data != null) {
            // One of the two dispatch methods must supply the device before any task runs, since
            // every task reads device.getIp().
            device = (Device)data.getSerializable("device");
        }
    }

    @Override
    public void dispatchIntentData(Intent data) {
        if(data != null) {
            device = (Device)data.getSerializableExtra("device");
        }
    }

    /**
     * 获取选中的state
     */
    @Override
    public int getSelectedCount() {
        return gear;
    }

    /**
     * 选择当前access
     */
    @Override
    public void selectChannel(int access) {
        gear = access;
    }

    /**
     * 设置全局联动配置
     */
    @Override
    public void setSelectAll(final boolean selectAll) {
        mView.get().showProgressDialog(StringIds.common_msg_wait,false);
        // Reports through switchHandler, which also hides the progress dialog shown just above.
        BaseRxOnSubscribe rxOnSubscribe = new BaseRxOnSubscribe(switchHandler) {
            @Override
            public void doTask() throws BusinessException {
                AbilityStatusInfo abilityStatusInfo = new AbilityStatusInfo();
                HashMap<String, String> deviceMap = new HashMap<>();
                // true writes "on" and false writes "off" under the linkageWhiteLight key.
                deviceMap.put("linkageWhiteLight",selectAll ? "on" : "off");
                abilityStatusInfo.setDeviceMap(deviceMap);
                boolean isSuc = AppContext.getDeviceApi().setAbilityStatus(device.getIp(),"",abilityStatusInfo,15000);
                // When getHander returns null, no message is posted, so switchHandler never runs
                // and this path does not hide the progress dialog.
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1,isSuc).sendToTarget();
                }
            }
        } ;

        rxThread.createThread(rxOnSubscribe);
    }

    /**
     * 查询白光联动开关状态
     */
    @Override
    public void cancelSelection() {
        BaseRxOnSubscribe baseRxOnSubscribe = new BaseRxOnSubscribe(stateHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> itemList = new ArrayList<>();
                itemList.add("linkageWhiteLight");
                AbilityStatusInfo abilityInfo = AppContext.getDeviceApi().getAbilityStatusByMap(device.getIp(),itemList,null,15000);
                Handler hander = getHander();
                // No message is sent when the result or its map is null, so the view keeps its
                // current state.
                if (hander != null && abilityInfo != null && abilityInfo.getDeviceMap() != null) {
                    // Any value other than "on" (case ignored), including a missing key, is posted
                    // as false.
                    hander.obtainMessage(1,"on".equalsIgnoreCase(abilityInfo.getDeviceMap().get("linkageWhiteLight"))).sendToTarget();
                }
            }
        };
        rxThread.createThread(baseRxOnSubscribe);

    }

    /**
     * 查询亮度档位
     */
    @Override
    public void confirmSelection() {

        BaseRxOnSubscribe updateTask = new BaseRxOnSubscribe(gearHandler) {
            @Override
            public void doTask() throws BusinessException {
                List<String> itemList = new ArrayList<String>();
                itemList.add("bright");
                List<GearInfo> infoList = AppContext.getDeviceApi().getGearInfoList(device.getIp(),itemList,15000);
                // Posts the list as returned; gearHandler handles the empty case.
                Handler hander = getHander();
                if (hander != null) {
                    hander.obtainMessage(1,infoList).sendToTarget();
                }
            }
        };
        rxThread.createThread(updateTask);
    }

    @Override
    public Device getDevice() {
        return device;
    }

    //联动状态Handler监听返回
    private DHBaseHandler stateHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            if (msg.what == 1) {
                // The payload is the Boolean posted by cancelSelection, unboxed here.
                boolean linkageWhiteLight = (boolean)msg.obj;
                mView.get().setPlanEnabled(linkageWhiteLight);
            } else {
                mView.get().showPlanEmpty();
            }
        }
    };

    //联动开关Handler监听返回
    private DHBaseHandler switchHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            mView.get().hideProgressDialog();
            if (msg.what == 1) {
                boolean isSuc = (boolean)msg.obj;
                if (isSuc) {
                    mView.get().showPlanError();
                } else {
                    mView.get().showPlanLoading();
                }
            } else {
                mView.get().showPlanLoading();
            }
        }
    };

    //可设档位集合Handler监听返回
    private DHBaseHandler gearHandler = new DHBaseHandler(mView) {
        @Override
        protected void handleBussiness(Message msg) {
            if (msg.what == 1) {
                List<GearInfo> infoList = (List<GearInfo>)msg.obj;
                // Only the first gear entry is used. For example, entries with values 3 and 5 set
                // gear to 3 and select it in the view; an empty list only hides the loading state.
                if (infoList.size() > 0) {
                    gear = infoList.get(0).getValue();
                    //选择当前
                    mView.get().selectPlanType(gear);
                } else {
                    mView.get().hidePlanLoading();
                }
            } else {
                mView.get().hidePlanLoading();
            }
        }
    };

}
