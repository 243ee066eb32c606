/*
 * Reads and changes one device channel's ringtone through a RingtoneRelationImpl model.
 * dispatchIntentData has to run first, because it sets deviceSN, channelNum and relateType, which
 * every model call uses. selectArcSwitch updates the ring relation and, on success, calls
 * toggleArcSwitch, which fetches the config and shows it with the name of its selected ring.
 * setArcSwitch saves a chosen index and shows either the given name or an empty state. Each
 * request opens a wait dialog that its handler closes.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.contract.ArcSwitchPresenter;
import app.contract.RingtoneView;
import app.devicecontrol.RingtoneRelationImpl;
import app.devicecontrol.RingtoneRelationService;
import app.resources.StringIds;
import com.mm.android.mobilecommon.base.handler.DHBaseHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.ring.RingstoneConfig;
import com.mm.android.mobilecommon.mvp.BasePresenter;

public class RingtonePresenter2<T extends RingtoneView,F extends RingtoneRelationService> extends BasePresenter<T> implements ArcSwitchPresenter {

    /**
     * The cast to F is unchecked, so the model is a RingtoneRelationImpl whatever F is.
     */
    protected F model = (F)new RingtoneRelationImpl();

    private int channelNum;

    private Device.RelateType relateType;

    private String deviceSN;

    private Context context;

    public RingtonePresenter2(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public boolean isArcSwitchLocked() {
        // Returns a constant; no state is consulted. isArcSwitchOn does the same.
        return true;
    }

    @Override
    public void selectArcSwitch(final int ringIndex) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        DHBaseHandler handler=new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // On success the config is fetched again so the view shows the new ring. This
                    // opens a second wait dialog just after the first one closes.
                    toggleArcSwitch();
                } else if(msg.arg1==3060){
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTipInt(msg.arg1));
                }else{
                    mView.get().showToastInfo(StringIds.mobile_common_bec_operate_fail);
                }
            }
        };
        model.updateRelation(relateType, deviceSN, channelNum, ringIndex, handler);
    }

    @Override
    public void toggleArcSwitch() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    // A success reply whose obj is not a RingstoneConfig leaves the view
                    // unchanged, with no toast.
                    if (msg.obj instanceof RingstoneConfig) {
                        //拿到默认配置，并返回给界面去展示默认配置的铃声名字
                        RingstoneConfig config = (RingstoneConfig)msg.obj;
                        mView.get().showRingtoneConfig(config);
                        mView.get().showRingtoneName(resolveRingName(RingtonePresenter2.this, config),false);
                    }
                } else {
                    mView.get().showToastInfo(StringIds.mobile_common_bec_operate_fail);
                }
            }
        };
        model.getRingtoneConfig(deviceSN,channelNum,relateType,handler);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null){
            //deviceSN,channelNum,relateType
            deviceSN=intent.getStringExtra("deviceSN");
            // A missing channelNum extra becomes -1. relateType is set to device whatever the
            // intent holds. A null intent leaves all three fields as they were.
            channelNum =intent.getIntExtra("channelNum",-1);
            relateType= Device.RelateType.device;
        }
    }


    @Override
    public boolean isArcSwitchOn() {
        return true;
    }

    @Override
    public void setArcSwitch(final int index, final String name) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        DHBaseHandler handler = new DHBaseHandler(mView) {

            @Override
            protected void handleBussiness(Message msg) {
                mView.get().hideProgressDialog();
                if (msg.what == 1) {
                    mView.get().showToastInfo(StringIds.motion_area_save_succeed);
                    // The name shown comes from the caller, not from the reply.
                    mView.get().showRingtoneName(name,true);
                } else {
                    mView.get().showToastInfo(StringIds.motion_area_save_failed);
                    // On failure the view is also cleared of any ring name.
                    mView.get().showRingtoneEmpty();
                }
            }
        };
        model.checkRelation(deviceSN, channelNum, index,relateType,  handler);
    }

    /**
     * Static entry point used by the handler in toggleArcSwitch; it delegates to the given
     * presenter's findRingName.
     */
    static String resolveRingName(RingtonePresenter2 presenter, RingstoneConfig config) {
        return presenter.findRingName(config);
    }

    private String findRingName(RingstoneConfig config) {
        // Linear scan for the first ring whose index equals the config's ringIndex. For example,
        // indexes 0, 1, 2 with ringIndex 1 give the second ring's name. No match returns an empty
        // string.
        for (RingstoneConfig.RingBean ringBean : config.getList()) {
            if(ringBean.getIndex() == config.getRingIndex()){
                return ringBean.getName();
            }
        }
        return "";
    }
}
