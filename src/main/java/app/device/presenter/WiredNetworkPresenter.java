/*
 * Loads and saves a device's wired network settings for a WiredView. Each service call runs inside
 * a BaseRxOnSubscribe task started on a new RxThread, and the result comes back through an
 * LCBusinessHandler. dispatchIntentData must run before refreshWired or setWiredNetwork, because
 * both tasks read the device credentials from the device field without a null check. Each
 * operation first shows a progress dialog, which the handler hides whatever the outcome. Message
 * code 1 carries the result, and any other code is treated as a BusinessException that becomes an
 * error toast.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcWiredNetWorkBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import app.contract.WiredPresenter;
import app.contract.WiredView;
import app.resources.StringIds;
import provider.AppContext;

public class WiredNetworkPresenter<T extends WiredView> extends
        BasePresenter<T> implements WiredPresenter{
    /**
     * Set only in dispatchIntentData, so it stays null until that method receives a non-null
     * intent.
     */
    private DeviceEntity device;

    private Context context;
    /**
     * Holds the last settings that were read from the device or successfully written to it, and is
     * updated only inside the handlers.
     */
    private ArcWiredNetWorkBean wiredNetInfo;

    public WiredNetworkPresenter(T baseView, Context context) {
        super(baseView);
        this.context = context;
    }

    @Override
    public void refreshWired() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler  handler = new LCBusinessHandler(context){
            @Override
            public void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                // Code 1 is the success message posted by doTask below; a null payload is stored
                // but nothing is shown.
                if (message.what == 1) {
                    wiredNetInfo = (ArcWiredNetWorkBean) message.obj;
                    if (wiredNetInfo != null) {
                        mView.get().showWiredNetwork(wiredNetInfo);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj,context), 0);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
               String sn = device.getSN();
               String username = device.getUserName();
               String pwd = device.getRealPwd();
               // The serial, user name and real password identify the device, and 15000 is passed
               // as the timeout argument; the result, which may be null, is posted as code 1.
               ArcWiredNetWorkBean netWorkBean = AppContext.deviceService().getArcWiredNetwork(sn,username,pwd,15000);
               handler.obtainMessage(1, netWorkBean).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(task);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        // A null intent leaves device unchanged, so an earlier lookup stays in effect.
        if (intent != null) {
            String sn = (String) intent.getSerializableExtra("deviceSN");
            // The device is looked up by serial in the DAO instance for the account user name
            // returned by getUsername(3).
            device = DeviceDao.getInstance(context, AppContext.accountService().getUsername(3)).getDeviceBySN(sn);
        }
    }

    @Override
    public void setWiredNetwork(ArcWiredNetWorkBean wiredNetwork) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler  handler = new LCBusinessHandler(context){
            @Override
            public void handleBusiness(Message message) {
                mView.get().hideProgressDialog();
                if (message.what == 1) {
                    // The unboxing relies on doTask always posting a Boolean under code 1, which
                    // it does.
                    boolean result = (Boolean) message.obj;
                    if (result) {
                        // Only a confirmed write replaces the stored settings; a false result
                        // keeps the previous ones and shows the save-failed toast.
                        wiredNetInfo = wiredNetwork;
                        mView.get().showWiredStatus();
                    } else {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
                    }
                } else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) message.obj,context), 0);
                }
            }
        };

        BaseRxOnSubscribe task = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String sn = device.getSN();
                String username = device.getUserName();
                String pwd = device.getRealPwd();
                // The caller's bean is sent as is, with the same credentials and timeout value as
                // the read.
                boolean result = AppContext.deviceService().setArcWiredNetwork(sn,username,pwd,wiredNetwork,15000);
                handler.obtainMessage(1, result).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        thread.createThread(task);
    }
}
