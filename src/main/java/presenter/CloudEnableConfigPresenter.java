package presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mm.android.mobilecommon.base.handler.LCBusinessHandler;
import com.mm.android.mobilecommon.exception.BusinessException;
import com.mm.android.mobilecommon.mvp.BasePresenter;
import com.mm.android.mobilecommon.thread.BusinessRunnable;

import app.message.MessageManager;
import app.message.contract.ActionView;
import app.message.contract.SelectionPresenter;
import provider.AppContext;

/**
 * The cloud push switches of a cloud device's channel (extras "deviceId" serial, "channelId",
 * "deviceName"): motion detection and smart motion detection. A switch is turned with the cloud
 * service's alarm switch call; the row shows the new state, or its error when the cloud refused.
 */
public class CloudEnableConfigPresenter<T extends ActionView> extends BasePresenter<T> implements SelectionPresenter {
    /** The alarm types the cloud switches: motion detection, smart motion detection. */
    private static final int MOTION = 0;
    private static final int SMD = 1;

    private String deviceId;
    private String channelId;

    public CloudEnableConfigPresenter(Context context, T view) {
        super(view);
    }

    @Override
    public void dispatchIntentData(Intent intent) {
        super.dispatchIntentData(intent);
        deviceId = intent.getStringExtra("deviceId");
        channelId = intent.getStringExtra("channelId");
        String name = intent.getStringExtra("deviceName");
        mView.get().showText(name == null ? "" : name);
        mView.get().showStop();
        mView.get().showStart();
    }

    /** Turns the motion detection push on or off. */
    @Override
    public void setEditMode(boolean on) {
        turn(MOTION, on);
    }

    /** Turns the smart motion detection push on or off. */
    @Override
    public void setSelectAll(boolean on) {
        turn(SMD, on);
    }

    private void turn(final int type, final boolean on) {
        final LCBusinessHandler handler = new LCBusinessHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (mView.get() == null) {
                    return;
                }
                boolean ok = msg.what == 1 && Boolean.TRUE.equals(msg.obj);
                if (type == MOTION) {
                    mView.get().showToggle(on, !ok);
                } else {
                    mView.get().showState(on, !ok);
                }
            }
        };
        new BusinessRunnable(handler) {
            @Override
            public void doBusiness() throws BusinessException {
                boolean ok = AppContext.getCloudServiceApi().setDeviceAlarmSwitch(deviceId, channelId, String.valueOf(type),
                        on ? 1 : 0, MessageManager.REQUEST_TIMEOUT);
                handler.obtainMessage(1, ok).sendToTarget();
            }
        };
    }
}
