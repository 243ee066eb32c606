/*
 * Applies an access filter to the Wi-Fi network given in the intent. dispatchIntentData looks up
 * the device by its serial, takes the network bean from the intent and shows its SSID as the
 * title. applyFilter then sends a background request that sets the access list for that SSID. A
 * true result shows nothing, false shows a save-failed toast, and an exception shows its error
 * tip.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.contract.FilterPresenter;
import app.contract.TitleView;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.cloud.db.dao.DeviceDao;
import com.mm.android.mobilecommon.entity.arc.ArcWifiNetWorkBean;
import com.mm.android.mobilecommon.entity.cloud.DeviceEntity;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;

public class WifiNetworkPresenter<T extends TitleView> extends BasePresenter<T> implements FilterPresenter {

    private Context context;

    /**
     * Set only from the intent; applyFilter reads its SSID, so the bean must be delivered before a
     * filter is applied.
     */
    private ArcWifiNetWorkBean wifiBean;

    public WifiNetworkPresenter(T t, Context context) {
        super(t);
        this.context = context;
    }

    private DeviceEntity device;

    @Override
    public void applyFilter(final String filter) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);

        LCBusinessHandler wifiBusinessHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if(msg.what == 1) {
                    boolean result = (boolean)msg.obj;
                    if(!result) {
                        mView.get().showToastInfo(StringIds.common_msg_save_cfg_failed, 0);
                    }
                }else {
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe setWifiSubscribe = new BaseRxOnSubscribe(wifiBusinessHandler) {
            @Override
            public void doTask() throws BusinessException{
                final String sn = device.getSN();
                final String usrName = device.getUserName();
                final String psw = device.getRealPwd();
                // The single filter string becomes a one-element list; filter "A" is sent as
                // ["A"].
                List<String> filterChannel = new ArrayList<>();
                filterChannel.add(filter);
                boolean result = AppContext.getDeviceSettingManager().setDeviceAccessList(sn,
                        usrName,
                        psw,
                        wifiBean.getSsid(),
                        filterChannel,
                        15000);

                wifiBusinessHandler.obtainMessage(1,result).sendToTarget();
            }
        };
        RxThread thread = new RxThread();
        // Each call creates its own RxThread for its own task.
        thread.createThread(setWifiSubscribe);
    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if(data == null) {
            return;
        }
        // Read as a serializable extra and cast, so the serial must have been stored as a String.
        String devSN = (String) data.getSerializableExtra("deviceSN");
        device = DeviceDao.getInstance(context, AppContext.getAccountManager().getUsername(3)).getDeviceBySN(devSN);
        wifiBean = (ArcWifiNetWorkBean) data.getSerializableExtra("arcWifiNetWorkBean");
        // Without a bean, the title is left as it is.
        if(wifiBean != null) {
            mView.get().showTitle(wifiBean.getSsid());
        }

    }
}
