/*
 * Drives an on/off switch for one device channel. The intent extras give the serial and channel
 * number, and these start a read of the current state at once. Later toggles write the new state
 * back. Each request goes through the model with its own callback handler. The handler hides the
 * progress dialog, ignores the reply if the view is no longer active, and otherwise updates the
 * checked state or shows a failure toast.
 */
package app.device.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import app.contract.CheckView;
import app.contract.WifiSwitchPresenter;
import app.devicecontrol.AsyncDeviceConfig;
import app.resources.StringIds;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.mvp.BasePresenter;

import app.devicecontrol.DeviceConfigModel;

public class ChannelEnablePresenter<T extends CheckView, F extends DeviceConfigModel> extends BasePresenter<T> implements WifiSwitchPresenter {
    /**
     * The concrete model is always AsyncDeviceConfig, cast unchecked to F.
     */
    protected F model = (F) new AsyncDeviceConfig();
    private Context context;
    private LCBusinessHandler configHandler;
    private LCBusinessHandler switchHandler;

    private String deviceSN;
    private String channelNum;

    public ChannelEnablePresenter(T view, Context context) {
        super(view);
        this.context = context;
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        if(intent != null) {
            deviceSN = intent.getStringExtra("deviceSN");
            channelNum = intent.getStringExtra("channelNum");
            // Loading starts only when an intent arrives, so deviceSN and channelNum are set
            // before the model is asked.
            loadConfig();
        }
    }

    public void loadConfig() {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        // Cancelling and clearing the old handler stops a late reply from an earlier load from
        // overwriting the state shown for this one.
        if (null != configHandler) {
            configHandler.cancle();
            configHandler.removeCallbacksAndMessages(null);
            configHandler = null;
        }
        configHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                // The dialog is hidden before this check, so it is dismissed even when the view is
                // no longer active.
                if(!mView.get().isViewActive()) {
                    return;
                }
                if(msg.what == 1) {
                    boolean isOpened = (boolean) msg.obj;
                    mView.get().setLoadingChecked(isOpened);
                } else {
                    mView.get().showToastInfo(StringIds.common_msg_get_cfg_failed, 0);
                }
            }
        };
        model.checkLogin(deviceSN, channelNum, configHandler);
    }

    @Override
    public void setWifiEnabled(final boolean enabled) {
        mView.get().showProgressDialog(StringIds.common_msg_wait, false);
        if (null != switchHandler) {
            switchHandler.cancle();
            switchHandler = null;
        }

        switchHandler = new LCBusinessHandler(context) {
            @Override
            public void handleBusiness(Message msg) {
                mView.get().hideProgressDialog();
                if(!mView.get().isViewActive()) {
                    return;
                }
                if(msg.what == 1) {
                    boolean result = (boolean) msg.obj;
                    if (result) {
                        mView.get().setLoadingChecked(enabled);
                    }
                } else {
                    // On failure the switch is set back to the opposite of the requested value.
                    // When the call succeeds but reports false, the switch is left as it is.
                    mView.get().setLoadingChecked(!enabled);
                    mView.get().showToastInfo(StringIds.mobile_common_bec_operate_fail);
                }
            }
        };
        model.setDeviceFlag(deviceSN, channelNum, enabled, switchHandler);
    }
}
