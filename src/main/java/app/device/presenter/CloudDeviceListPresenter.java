/*
 * Builds a list of cloud devices that can be offered for pairing. The full device list arrives as
 * a serializable intent extra, and if it is non-empty a background task filters it and posts the
 * devices that pass to the view. The task finds the account from the user's email, or the phone
 * number if the email is empty. It asks the settings manager for the ring serials tied to that
 * account and drops devices already in that list. The result builds up in cloudDevices, which
 * getDevices returns.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;

import app.contract.DevicePresenter2;
import app.contract.DeviceView;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.businesstip.UniBusinessErrorTip;
import com.mm.android.mobilecommon.entity.db.Device;
import com.mm.android.mobilecommon.entity.user.UniUserInfo;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BaseRxOnSubscribe;
import com.mm.android.mobilecommon.thread.RxThread;
import com.mm.android.mobilecommon.utils.LogHelper;

import java.util.ArrayList;
import java.util.List;

import provider.AppContext;

public class CloudDeviceListPresenter<T extends DeviceView> extends BasePresenter<T> implements DevicePresenter2 {

    private Context context;

    private RxThread rxThread;

    private List<Device> devices;
    /**
     * Created once in the constructor, so getDevices returns a list even before any load.
     */
    private List<Device> cloudDevices;

    public CloudDeviceListPresenter(T t, Context context) {
        super(t);
        this.context = context;
        rxThread = new RxThread();
        cloudDevices = new ArrayList<>();
    }

    @Override
    public ArrayList<Device> getDevices() {
        // The cast holds because cloudDevices is the ArrayList created in the constructor.
        return (ArrayList<Device>) cloudDevices;
    }


    public void loadCloudDevices() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        LCBusinessHandler handler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if(msg.what == 1) {
                    mView.get().showDevices((List<Device>) msg.obj);
                }else {
                    // Any what other than 1 is treated as a failure whose obj is a
                    // BusinessException, which is turned into a readable tip.
                    mView.get().showToastInfo(UniBusinessErrorTip.getErrorTip((BusinessException) msg.obj, context), 0);
                }
            }
        };
        BaseRxOnSubscribe subscribe1 = new BaseRxOnSubscribe(handler) {
            @Override
            public void doTask() throws BusinessException{
                UniUserInfo userInfo = AppContext.getUserManager().getUserInfo();
                String account = "";
                // Email wins when present; for example, an empty email with phone "555" gives
                // account "555".
                if (!TextUtils.isEmpty(userInfo.getEmail())) {
                    account = userInfo.getEmail();
                } else {
                    account = userInfo.getPhone();
                }
                List<String> onRings = AppContext.getDeviceSettingManager().getRingSNList(account, 15000);
                // keep online, not shared, non-ring cloud devices with penetrate ability that are not bound yet
                for (Device d : devices) {

                    // Devices not from the cloud, or whose online flag is not exactly the string
                    // "true", are skipped before any other test.
                    if (!d.isFromCloud() || !"true".equals(d.getCloudDevice().getIsOnline())) {
                        continue;
                    }

                    boolean has = false;
                    // Serials match ignoring case, so a ring entry "ab12" excludes a device whose
                    // serial is "AB12".
                    for (String sn : onRings) {
                        if (sn.equalsIgnoreCase(d.getCloudDevice().getSN())) {
                            has = true;
                        }
                    }
                    // A device is kept only if it is not already in the ring list, its shared flag
                    // is not 1, its type is not 6, and it reports the "DHPenetrate" ability.
                    if (!has &&
                            d.isFromCloud() &&
                            d.getCloudDevice().getIsShared() != 1 &&
                            d.getCloudDevice().getDeviceType() != 6 &&
                            d.getCloudDevice().hasAbility("DHPenetrate")) {

                        cloudDevices.add(d);
                    }
                }
                LogHelper.d("blue", "initData cloudDevice:" + cloudDevices.size(), null);
                handler.obtainMessage(1,cloudDevices).sendToTarget();
            }
        };
        rxThread.createThread(subscribe1);
    }

    @Override
    public void dispatchIntentData(Intent data) {
        super.dispatchIntentData(data);
        if(data != null) {
            devices = (List<Device>) (data.getSerializableExtra("devices"));
            if(devices != null && devices.size() > 0) {
                LogHelper.d("blue", "alldevices: " + devices.size(), null);
                loadCloudDevices();
            }else {
                mView.get().showDevices(new ArrayList<>());
                LogHelper.d("blue", "alldevices: 0", null);
            }
        }

    }

    @Override
    public void reload() {
        // Calls uninit on the shared RxThread; no new load is started here.
        if(rxThread != null) {
            rxThread.uninit();
        }
    }
}
