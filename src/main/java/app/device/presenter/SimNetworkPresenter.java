/*
 * Reads and writes the SIM network settings of one device. dispatchIntentData looks the device up
 * in the local database by the serial in the intent. queryNetwork and setSimCards then pass its
 * serial, user name and password to the settings manager in a background task. The simBean field
 * is shared: a query replaces it with the device's reply, and an update writes the three given SIM
 * entries into it before sending it.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.contract.SimPresenter;
import app.contract.SimView;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcSIMNetWorkBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import provider.AppContext;

public class SimNetworkPresenter<T extends SimView> extends BasePresenter<T> implements SimPresenter {

    private Context context;

    private ArcSIMNetWorkBean simBean;

    public SimNetworkPresenter(T t, Context context) {
        super(t);
        this.context = context;
        // Starts as an empty bean, so setSimCards can fill it even if no query has run yet.
        simBean = new ArcSIMNetWorkBean();
    }

    /**
     * Stays null until dispatchIntentData runs, and both background tasks read it, so that call
     * must come first.
     */
    private DeviceEntity device;

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if(data == null) {
            return;
        }
        // The serial is read as a serializable extra and cast, so it must have been stored as a
        // String.
        String devSN = (String) data.getSerializableExtra("deviceSN");
        device = DeviceDao.getInstance(context, AppContext.getAccountManager().getUsername(3)).getDeviceBySN(devSN);
    }

    @Override
    public void setSimCards(final ArcSIMNetWorkBean.ArcSIMBean simBean, final ArcSIMNetWorkBean.ArcSIMBean simBean1, final ArcSIMNetWorkBean.ArcSIMBean simBean2) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        LCBusinessHandler simHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if(msg.what == 1) {
                    // Any what of 1 leads to the loading view; the boolean returned by the update
                    // is not checked here.
                    mView.get().showSimLoading();
                }else {
                    // Failures carry a BusinessException in obj, which is turned into a tip for
                    // the user.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe simSubscribe = new BaseRxOnSubscribe(simHandler) {
            @Override
            public void doTask() throws BusinessException{
                final String sn = device.getSN();
                final String usrName = device.getUserName();
                final String psw = device.getRealPwd();
                // The field must be qualified because the parameter simBean shadows it.
                SimNetworkPresenter.this.simBean.setSimBean(simBean);
                SimNetworkPresenter.this.simBean.setSim1Bean(simBean1);
                SimNetworkPresenter.this.simBean.setSim2Bean(simBean2);
                // The whole shared bean is sent, including any values left in it by an earlier
                // query.
                boolean result = AppContext.getDeviceSettingManager().updateSimNetwork(sn,usrName,psw,SimNetworkPresenter.this.simBean,15000);
                simHandler.obtainMessage(1,result).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(simSubscribe);
    }

    @Override
    public void queryNetwork() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        LCBusinessHandler wifiBusinessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if(msg.what == 1) {
                    // The reply replaces the shared bean, so a later setSimCards builds on what
                    // the device reported.
                    simBean = (ArcSIMNetWorkBean)msg.obj;
                    mView.get().showSimNetwork(simBean);
                }else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe setNetworkSubscribe = new BaseRxOnSubscribe(wifiBusinessHandler) {
            @Override
            public void doTask() throws BusinessException{
                final String sn = device.getSN();
                final String usrName = device.getUserName();
                final String psw = device.getRealPwd();
                ArcSIMNetWorkBean result = AppContext.getDeviceSettingManager().getSimNetworkInfo(sn,usrName,psw,30000);
                wifiBusinessHandler.obtainMessage(1,result).sendToTarget();
            }
        };
        // Each call creates its own RxThread for its own task.
        RxThread thread = new RxThread();
        thread.createThread(setNetworkSubscribe);
    }
}
