/*
 * Loads the Wi-Fi network list for one device on a worker task. dispatchIntentData looks up the
 * device record from the "deviceSN" extra through DeviceDao. onRefresh later uses that record's
 * serial and credentials for getArcWifiList, so the intent must be dispatched first. On what 1 the
 * handler only hides the wait dialog; on any other what it also shows an error tip.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.widget.Toast;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcWifiNetWorkBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.List;

import app.contract.PlainPageView;
import app.contract.RefreshPresenter22;
import provider.AppContext;
import app.resources.StringIds;

public class WifiNetworkPresenter2<T extends PlainPageView> extends BasePresenter<T> implements RefreshPresenter22 {
    private Context context;
    /**
     * Null until dispatchIntentData finds a record; onRefresh reads it inside the worker task.
     */
    private DeviceEntity device;

    public WifiNetworkPresenter2(T t, Context context) {
        super(t);
        this.context = context;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if (intent != null) {
            // The serial is read as a Serializable extra and cast to String.
            String deviceSN = (String) intent.getSerializableExtra("deviceSN");
            device = DeviceDao.getInstance(context, AppContext.getAccountModule().getUsername(3)).getDeviceBySN(deviceSN);
        }
    }

    @Override
    public void onRefresh() {
        mView.get().showProgressDialog(StringIds.common_msg_wait,false);
        final LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // Any reply other than what 1 is treated as carrying a BusinessException in obj
                // for the error tip.
                if (msg.what != 1) {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), Toast.LENGTH_SHORT);
                }
            }
        };

        BaseRxOnSubscribe request = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException {
                String deviceSn = device.getSN();
                String userName = device.getUserName();
                String realPwd = device.getRealPwd();
                // Called with 30000 as its last argument, and the resulting list is posted as what
                // 1.
                List<ArcWifiNetWorkBean> bean = AppContext.getDeviceModule().getArcWifiList(deviceSn, userName, realPwd, 30000);
                handler.obtainMessage(1, bean).sendToTarget();
            }
        };

        new RxThread().createThread(request);
    }
}
